/*
 * Orders Reaction objects by reaction type through that value's own compareTo, with a constructor
 * flag choosing ascending or descending order. Pairs involving a non-Reaction compare as equal.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.sort;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;

/**
 * reactionのreactiontypeをソートするための比較対象とする
 */
public class ReactionTypeComparator implements Comparator {

    private boolean isAsc = true;  //▲がtrue

    
    public ReactionTypeComparator(boolean isAsc){
        this.isAsc = isAsc;
    }
    
    public int compare(Object o1, Object o2) {
        
        if (o1 instanceof Reaction && o2 instanceof Reaction) {

            Reaction reaction1 = (Reaction)o1;
            Reaction reaction2 = (Reaction)o2;

            int res = reaction1.getReactionType().compareTo(reaction2.getReactionType());
            
            // In descending mode any nonzero result is collapsed to -1 or 1 with its sign flipped,
            // so 7 becomes -1. Ascending mode returns the raw compareTo value.
            if (!isAsc && 0 != res) {
                if (res > 0) {
                    res = -1;
                } else {
                    if (res < 0) {
                        res = 1;
                    }
                }
            }
            return res ;
            
        }

        return 0;
    }  

    public boolean equals(Object obj) {
        return super.equals(obj);
    }  
}
