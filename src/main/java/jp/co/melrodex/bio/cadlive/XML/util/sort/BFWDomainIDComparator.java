/*
 * Orders VBFWDomain objects by domain ID, ascending or descending as chosen in the constructor.
 */
package jp.co.melrodex.bio.cadlive.XML.util.sort;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;

public class BFWDomainIDComparator implements Comparator {

	//昇順か否か
	private boolean isAsc = true;

	public BFWDomainIDComparator(boolean isAsc) {
		this.isAsc = isAsc;
	}

	/**
	 * Returns -1, 0 or 1. If either argument is not a VBFWDomain it returns 0, so such elements
	 * count as equal to everything.
	 */
	public int compare(Object o1, Object o2)
	{
		if(o1 instanceof VBFWDomain && o2 instanceof VBFWDomain)
		{
			VBFWDomain domain1=(VBFWDomain)o1;
			VBFWDomain domain2=(VBFWDomain)o2;

			//比較結果が0なら同じとみなす
			//比較結果が0より大きい場合はdomain1が大きいとみなす
			int res = 0;

			if(domain1.getDomainID() < domain2.getDomainID())				//domain1<domain2
			{
				res=-1;
			}
			else if(domain1.getDomainID() > domain2.getDomainID())		//domain1>domain2
			{
				res=1;
			}

			// Descending order swaps the sign, so IDs 3 and 5 give -1 ascending and 1 descending,
			// and ties stay 0.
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

	/**
	 * Delegates to Object.equals, so comparators are equal only when they are the same instance.
	 */
	public boolean equals(Object obj)
	{
		return super.equals(obj);
	}
}
