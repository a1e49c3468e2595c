/*
 * Orders Reaction objects by their numeric group ID, ascending or descending as fixed at
 * construction, for use with raw-type sorts. compare gives -1, 0 or 1, and a pair where either
 * object is not a Reaction counts as equal.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.sort;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;

/**
 * reactionのgroupidをソートするための比較対象とする
 */
public class GroupIDComparator implements Comparator {

    private boolean isAsc = true;  //▲がtrue

    
    public GroupIDComparator(boolean isAsc){
        this.isAsc = isAsc;
    }
    
    public int compare(Object o1, Object o2) {
        
        if (o1 instanceof Reaction && o2 instanceof Reaction) {

            Reaction reaction1 = (Reaction)o1;
            Reaction reaction2 = (Reaction)o2;

            int res = 0;

            // obj1 < obj2 -1
            // obj1 = obj2 0
            // obj1 > obj2 1
            if (reaction1.getGroupID() < reaction2.getGroupID()) {
                res = -1;
            } else {
                if (reaction1.getGroupID() > reaction2.getGroupID()) {
                    res = 1;
                }
            }

            // Descending mode swaps the sign: group IDs 3 and 5 first give -1, which becomes 1, so
            // 5 sorts before 3.
            if (!isAsc && 0 != res) {
                if (1 == res) {
                    res = -1;
                } else {
                    if (-1 == res) {
                        res = 1;
                    }
                }
            }
            return res ;
            
        }

        return 0;
    }  

    /**
     * Object identity: two comparators are equal only when they are the same instance.
     */
    public boolean equals(Object obj) {
        return super.equals(obj);
    }  
}
