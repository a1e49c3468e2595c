/*
 * Orders VWhitebox objects by the String order of their names, ascending or descending as set at
 * construction; pairs that are not both VWhiteboxes compare as equal.
 */
package jp.co.melrodex.bio.cadlive.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;

public class SVWhiteboxIDComparator implements Comparator {
    private boolean isAsc = true;

    public SVWhiteboxIDComparator(boolean isAsc) {
        this.isAsc = isAsc;
    }

    public int compare(Object o1, Object o2) {
        if (o1 instanceof VWhitebox && o2 instanceof VWhitebox) {
            VWhitebox vWhitebox1 = (VWhitebox) o1;
            VWhitebox vWhitebox2 = (VWhitebox) o2;
            int res = 0;
            // The name comparison is reduced to -1, 0 or 1 so the swap below covers every non-zero
            // case.
            if(vWhitebox1.getName().compareTo(vWhitebox2.getName()) < 0) {
            	res = -1;
            } else if(vWhitebox1.getName().compareTo(vWhitebox2.getName()) > 0) {
            	res = 1;
            } else {
                res = 0;
            }
            // 降順の場合
            if (!this.isAsc && res != 0) {
                // Descending swaps the sign; for example names "a" and "b" give -1 ascending and 1
                // descending.
                if (res == 1) {
                    res = -1;
                } else if (res == -1) {
                    res = 1;
                }
            }
            return res;
    	}
        // Non-VWhitebox arguments always compare as 0.
        return 0;
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
