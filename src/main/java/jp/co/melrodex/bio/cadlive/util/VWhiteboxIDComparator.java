/*
 * Orders VWhitebox objects by the number that follows the first two characters of their whitebox
 * ID, ascending or descending as set at construction; pairs that are not both VWhiteboxes compare
 * as equal.
 */
package jp.co.melrodex.bio.cadlive.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;

/**
 * ホワイトボックスIDの順に昇順降順ソートするクラス
 *
 * 例）wb1 vs wb10
 *  ・昇順　-1
 *  ・降順　1
 * 
 */
public class VWhiteboxIDComparator implements Comparator {
    /**
     * True for ascending; the constructor always sets it.
     */
    private boolean isAsc = true;

    public VWhiteboxIDComparator(boolean isAsc) {
        this.isAsc = isAsc;
    }

    public int compare(Object o1, Object o2) {
        if (o1 instanceof VWhitebox && o2 instanceof VWhitebox) {
            VWhitebox vwhitebox1 = (VWhitebox) o1;
            VWhitebox vwhitebox2 = (VWhitebox) o2;

            // The first two characters are dropped whatever they are, so "wb10" becomes "10"; an
            // ID shorter than two characters makes substring throw.
            String strWhiteboxID1 = vwhitebox1.getWhiteboxID().substring("wb".length());
            String strWhiteboxID2 = vwhitebox2.getWhiteboxID().substring("wb".length());
            
            // Numeric comparison puts wb9 before wb10, which plain String order would reverse; a
            // remainder that is not a decimal integer throws NumberFormatException.
            int whiteboxID1 = Integer.parseInt(strWhiteboxID1);
            int whiteboxID2 = Integer.parseInt(strWhiteboxID2);
            
            int res = 0;
            if (whiteboxID1 < whiteboxID2) {
                res = -1;
            } else if (whiteboxID1 > whiteboxID2) {
                res = 1;
            } else {
            	res = 0;
            }
        
            // 降順の場合
            if (!this.isAsc && res != 0) {
                // Descending swaps 1 and -1, while equal IDs stay 0.
                if (res == 1) {
                   res = -1;
                } else if (res == -1) {
                   res = 1;
                }
            }
        
            return res;
		}
			
		// Mixed or foreign types compare as equal.
		return 0;
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
