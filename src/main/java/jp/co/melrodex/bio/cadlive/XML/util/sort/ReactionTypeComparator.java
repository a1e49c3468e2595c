/*
 * Orders Reaction objects by the compareTo order of their reaction type, ascending or descending
 * as chosen in the constructor.
 */
package jp.co.melrodex.bio.cadlive.XML.util.sort;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

public class ReactionTypeComparator implements Comparator {

	//昇順か否か
	private boolean isAsc = true;

	public ReactionTypeComparator(boolean isAsc) {
		this.isAsc = isAsc;
	}

	public int compare(Object o1, Object o2)
	{
		if(o1 instanceof Reaction && o2 instanceof Reaction)
		{
			Reaction r1=(Reaction)o1;
			Reaction r2=(Reaction)o2;

			// In ascending order the raw compareTo value is returned unchanged. A null type on the
			// first reaction throws NullPointerException.
			int res = r1.getReactionType().compareTo(r2.getReactionType());

			// Descending order maps any positive value to -1 and any negative value to 1.
			if (isAsc == false && res != 0) {
				if (res > 0)          res = -1;
				else if (res < 0)     res = 1;
			}
			return res;
		}
		else
		{
			return 0;
		}
	}

	public boolean equals(Object obj)
	{
		return super.equals(obj);
	}
}
