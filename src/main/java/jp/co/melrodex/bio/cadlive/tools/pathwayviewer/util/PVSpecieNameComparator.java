/*
 * Orders PVSpecie objects by name, ascending or descending as chosen at construction; a pair where
 * either is not a PVSpecie compares as 0.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.PVSpecie;

public class PVSpecieNameComparator implements Comparator {

	
	private boolean isAsc = true;
	
	public PVSpecieNameComparator(boolean isAsc) {
		this.isAsc = isAsc;
	}
	public int compare(Object o1, Object o2) {
		if( o1 instanceof PVSpecie && o2 instanceof PVSpecie ) {
			PVSpecie specie1 = ((PVSpecie)o1);
			PVSpecie specie2 = ((PVSpecie)o2);
			// compare(o1,o2)とcompare(o2,o1)の値が正負逆になる
			int res = 0;
			// The result is cut to -1, 0 or 1 before any flip, so "a" against "b" gives -1
			// ascending and 1 descending.
			if( specie1.getSpecieName().compareTo(specie2.getSpecieName()) < 0 ) {
				res = -1;
			}else if( specie1.getSpecieName().compareTo(specie2.getSpecieName()) > 0 ) {
				res = 1;
			}
			if( !isAsc && res != 0) {
				if( res == 1 ) {
					res = -1;
				}else if( res == -1 ) {
					res = 1;
				}
			}
			return res;
		}
		return 0;
	}
	
	public boolean equals(Object obj) {
		return super.equals(obj);
	}
}
