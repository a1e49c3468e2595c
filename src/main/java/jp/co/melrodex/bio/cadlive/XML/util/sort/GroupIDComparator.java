/*
 * Orders Reaction objects by group ID, ascending or descending as chosen in the constructor.
 */
package jp.co.melrodex.bio.cadlive.XML.util.sort;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

public class GroupIDComparator implements Comparator {

	//昇順か否か
	private boolean isAsc = true;

	public GroupIDComparator(boolean isAsc) {
		this.isAsc = isAsc;
	}

	/**
	 * Returns -1, 0 or 1, and 0 when either argument is not a Reaction, so mixed elements compare
	 * as equal.
	 */
	public int compare(Object o1, Object o2)
	{
		if(o1 instanceof Reaction && o2 instanceof Reaction)
		{
			Reaction reaction1=(Reaction)o1;
			Reaction reaction2=(Reaction)o2;

			//比較結果が0なら同じとみなす
			//比較結果が0より大きい場合はreaction1が大きいとみなす.
			int res = 0;

			if(reaction1.getGroupID() < reaction2.getGroupID())				//reaction1<reaction2
			{
				res=-1;
			}
			else if(reaction1.getGroupID() > reaction2.getGroupID())		//reaction1>reaction2
			{
				res=1;
			}

			// Descending order swaps the sign, so group IDs 4 and 1 give 1 ascending and -1
			// descending, and equal IDs stay 0.
			if (isAsc == false && res != 0) {
				if (res == 1)         res = -1;
				else if (res == -1)   res = 1;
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
