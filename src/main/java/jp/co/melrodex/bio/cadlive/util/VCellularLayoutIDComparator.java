/*
 * Orders VCellularLayout objects by their cellular layout ID read as a decimal integer, ascending
 * or descending as set at construction. Null IDs and non-layout arguments are handled before any
 * parsing.
 */
package jp.co.melrodex.bio.cadlive.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;

public class VCellularLayoutIDComparator implements Comparator {
	private boolean isAsc = true;

	public VCellularLayoutIDComparator(boolean isAsc) {
		this.isAsc = isAsc;
	}

	/* c1 < c2 の場合-1 */
	/* c1 = c2 の場合0 */
	/* c1 > c2 の場合1 */
	/* パラメータが不正な場合は0を返却する。*/
	public int compare(Object o1, Object o2) {
		// Either argument of another type makes the pair equal.
		if(! (o1 instanceof VCellularLayout && o2 instanceof VCellularLayout)){
			return 0;
		}
		
    
		VCellularLayout vcellularLayout1 = (VCellularLayout) o1;
		VCellularLayout vcellularLayout2 = (VCellularLayout) o2;
    
		// A null ID sorts before any non-null ID. Two null IDs compare as equal.
		if((vcellularLayout1.getCellularLayout_id() == null)
			|| (vcellularLayout2.getCellularLayout_id() == null)){
			// These early returns skip the descending swap, so null IDs sort first in both
			// directions.
			if(vcellularLayout1.getCellularLayout_id() != null) return 1;
			if(vcellularLayout2.getCellularLayout_id() != null) return -1;
			return 0;
		}
		
		// Numeric parsing puts "9" before "10", which String order would reverse; an ID that is
		// not a decimal integer throws NumberFormatException.
		int id1 = Integer.parseInt(vcellularLayout1.getCellularLayout_id());
		int id2 = Integer.parseInt(vcellularLayout2.getCellularLayout_id());
		
    
		// Equal IDs leave res at 0, which the swap below does not change.
		int res = 0;
		if (id1 < id2) {
			res = -1;
		} else if (id1 > id2) {
			res = 1;
		}

		// 降順の場合
		if (!this.isAsc && res != 0) {
			// Descending swaps 1 and -1, for example IDs 3 and 7 give -1 ascending and 1
			// descending.
			if (res == 1) {
				res = -1;
			} else if (res == -1) {
				res = 1;
			}
		}
    
		return res;
	}

	public boolean equals(Object obj) {
    	return super.equals(obj);
	}
}
