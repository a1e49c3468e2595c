/*
 * Orders Specie objects by the natural String order of their names, ascending or descending as
 * fixed at construction. Any pair in which either argument is not a Specie compares as equal.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Specie;

public class SpecieNameComparator implements Comparator {

    /**
     * True for ascending order; the constructor always overwrites this default.
     */
    private boolean isAsc = true;

    public SpecieNameComparator(boolean isAsc) {
        this.isAsc = isAsc;
    }

    public int compare(Object o1, Object o2) {
        if (o1 instanceof Specie && o2 instanceof Specie) {
            Specie specie1 = (Specie) o1;
            Specie specie2 = (Specie) o2;

            // String.compareTo may return any magnitude, for example "b" against "a" gives 1 and
            // "a" against "abc" gives -2.
            int res = specie1.getName().compareTo(specie2.getName());

            // 降順の場合
            if (!this.isAsc && res != 0) {
                // In descending order every positive result becomes -1 and every negative one
                // becomes 1, so "b" against "a" ends as -1.
                if (res > 0) {
                    res = -1;
                } else if (res < 0) {
                    res = 1;
                }
            }

            return res;
        }
        // Mixed or foreign types are reported as equal rather than rejected.
        return 0;
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
