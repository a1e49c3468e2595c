/*
 * Orders VPlayer objects by the String order of their player names, ascending or descending as
 * chosen at construction; pairs that are not both VPlayers compare as equal.
 */
package jp.co.melrodex.bio.cadlive.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;

public class SVPlayerIDComparator implements Comparator {
    private boolean isAsc = true;

    public SVPlayerIDComparator(boolean isAsc) {
        this.isAsc = isAsc;
    }

    public int compare(Object o1, Object o2) {
        if (o1 instanceof VPlayer && o2 instanceof VPlayer) {
            VPlayer vPlayer1 = (VPlayer) o1;
            VPlayer vPlayer2 = (VPlayer) o2;
            int res = 0;
            // compareTo is evaluated up to twice and reduced to -1, 0 or 1, which the descending
            // swap below depends on.
            if(vPlayer1.getPlayerName().compareTo(vPlayer2.getPlayerName()) < 0) {
            	res = -1;
            } else if(vPlayer1.getPlayerName().compareTo(vPlayer2.getPlayerName()) > 0) {
            	res = 1;
            } else {
            	res = 0;
            }
            // 降順の場合
            if (!this.isAsc && res != 0) {
                // Swapping only 1 and -1 is enough because res is already normalized; equal names
                // stay 0 in either direction.
                if (res == 1) {
                    res = -1;
                 } else if (res == -1) {
                    res = 1;
                }
            }
            return res;
        }
    	// Any other type combination is treated as equal.
    	return 0;
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
