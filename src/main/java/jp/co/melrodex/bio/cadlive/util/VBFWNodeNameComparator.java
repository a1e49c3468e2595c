/*
 * Orders VBFWNode objects by the String order of their names, ascending or descending as chosen at
 * construction; pairs that are not both VBFWNodes compare as equal.
 */
package jp.co.melrodex.bio.cadlive.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;

public class VBFWNodeNameComparator implements Comparator {
    private boolean isAsc = true;

    public VBFWNodeNameComparator(boolean isAsc) {
        this.isAsc = isAsc;
    }

    /* node1 < node2 の場合-1 */
    /* node1 = node2 の場合0 */
    /* node1 > node2 の場合1 */
    public int compare(Object o1, Object o2) {
        if (o1 instanceof VBFWNode && o2 instanceof VBFWNode) {
            VBFWNode node1 = (VBFWNode) o1;
            VBFWNode node2 = (VBFWNode) o2;
            
            int res = 0;
            // The name comparison can run twice; its result is clamped to -1, 0 or 1 so the
            // descending swap handles every case.
            if(node1.getName().compareTo(node2.getName()) < 0) {
            	res = -1;
            } else if(node1.getName().compareTo(node2.getName()) > 0) {
            	res = 1;
            } else {
                res = 0;
            }
    
            // 降順の場合
            if (!this.isAsc && res != 0) {
                // For names "x" and "y", ascending returns -1 and descending returns 1.
                if (res == 1) {
                    res = -1;
                } else if (res == -1) {
                    res = 1;
                }
            }
    
            return res;
		}
        // Foreign types compare as equal, leaving their order to the sort's stability.
        return 0;
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
