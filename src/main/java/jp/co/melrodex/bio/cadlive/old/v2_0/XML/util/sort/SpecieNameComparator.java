/*
 * Sorts Specie objects by name, with the constructor flag picking ascending or descending order. A
 * pair where either side is not a Specie returns 0.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.sort;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Specie;

/**
 * specieのnameをソートするための比較対象とする
 */
public class SpecieNameComparator implements Comparator {

    private boolean isAsc = true;  //▲がtrue

    public SpecieNameComparator(boolean isAsc){
        this.isAsc = isAsc;
    }

    public int compare(Object o1, Object o2) {
        
        if (o1 instanceof Specie && o2 instanceof Specie) {

            Specie specie1 = (Specie)o1;
            Specie specie2 = (Specie)o2;

            int res = specie1.getName().compareTo(specie2.getName());
            
            // The reversal keeps only the sign, so descending results are always -1, 0 or 1.
            // Ascending results keep whatever magnitude compareTo produced.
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
