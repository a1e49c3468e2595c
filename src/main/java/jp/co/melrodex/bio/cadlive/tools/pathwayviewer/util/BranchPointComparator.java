/*
 * Orders Pathway objects by their branch point value, ascending by default or descending when
 * constructed with false. Any pair where either object is not a Pathway compares as equal (0).
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.Pathway;

public class BranchPointComparator implements Comparator {
	private boolean isAsc = true;
	public BranchPointComparator(boolean isAsc){
		this.isAsc = isAsc;
	}

	public int compare(Object o1, Object o2) {
		if (o1 instanceof Pathway && o2 instanceof Pathway) {
			Pathway objA = (Pathway) o1;
			Pathway objB = (Pathway) o2;

			int res = 0;

			//数値同士を比較
			if (objA.getBranchPoint() < objB.getBranchPoint()) {
				// this < obj
				res = -1;

			} else if (objA.getBranchPoint() > objB.getBranchPoint()) {
				// this > obj
				res = 1;

			}

			//比較結果を逆順に
			if(!isAsc && res != 0){
				// Only the sign of a non-zero result is flipped, so equal branch points stay 0;
				// e.g. 3 against 5 gives -1 ascending and 1 descending.
				if( res == 1 ){
					res = -1;
				}
				else if( res == -1 ){
					res = 1;
				}
			}
			//つまり
			//this == obj 　　ならばそのまま 0
			//this < obj 　　ならば逆順 1
			//this > obj 　　ならば逆順-1

			return res;

		} else {
			//保持しているオブジェクトがPathwayでなければ
			//比較できないので0を返す
			return 0;
		}
	}

	public boolean equals(Object obj){
		return super.equals(obj);
	}
}
