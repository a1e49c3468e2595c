/*
 * Orders VCellularLayout objects by the integer value of their cellular layout ID, ascending or
 * descending according to the flag passed to the constructor. A pair in which either object is not
 * a VCellularLayout compares as equal, so such elements keep no defined position.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VCellularLayout;

/**
 * VCellularLayoutのソートを行う。
 */
public class VCellularLayoutIDComparator implements Comparator {

    // 昇順フラグ。trueの場合、ソートは昇順(デフォルト)。
    private boolean isAsc = true;

    public VCellularLayoutIDComparator(boolean isAsc) {
        this.isAsc = isAsc;
    }

    /**
     * VCellularLayoutをIDでソートする。
     * ＜補足＞
     *    VCellularLayoutは引数の１つ目よりも２つ目が大きい場合、-1を返す。
     *    ２つ目より大きい場合、1を返す。同一の場合、0を返す。
     *
     * @param o1 VCellularLayout
     * @param o2 VCellularLayout
     * @return int
     */
    public int compare(Object o1, Object o2) {

        if (o1 instanceof VCellularLayout && o2 instanceof VCellularLayout) {

            VCellularLayout vcellularLayout1             = (VCellularLayout)o1;
            VCellularLayout vcellularLayout2             = (VCellularLayout)o2;

            // IDのnullチェック
            if (vcellularLayout1.getCellularLayout_id() == null ||
                vcellularLayout2.getCellularLayout_id() == null) {
                // A null ID sorts before any non-null ID. Two null IDs compare as equal.
                if (vcellularLayout1.getCellularLayout_id() != null) {
                    return 1;
                }
                if (vcellularLayout2.getCellularLayout_id() != null) {
                    return -1;
                }
                return 0;
            }

            // IDs are compared as numbers, not as text: "12" against "3" gives 1 in ascending
            // order, where string order would put "12" first. An ID that is not an integer makes
            // parseInt throw NumberFormatException.
            int id1 = Integer.parseInt(vcellularLayout1.getCellularLayout_id());
            int id2 = Integer.parseInt(vcellularLayout2.getCellularLayout_id());

            int res = 0;
            if (id1 < id2) {
                res = -1;
            } else if(id1 > id2) {
                res = 1;
            }

            // 昇順指定で無かったら降順にする。
            if (!this.isAsc) {
                // Only the sign flips and equal IDs stay 0; the null-ID results returned earlier
                // are never reversed, so they keep their place in descending order too.
                if (res != 0) {
                    if (res == 1) {
                        res = -1;
                    } else if(res == -1) {
                        res = 1;
                    }
                }
            }
            return res;

        } else {
            return 0;
        }
    }

    /**
     * Delegates to Object identity, so two comparators with the same flag are not equal.
     */
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
