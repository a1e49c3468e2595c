/*
 * Orders BFWDomain objects by their index value, ascending or descending as chosen in the
 * constructor.
 */
package jp.co.melrodex.bio.cadlive.XML.util.sort;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWDomain;

public class BFWDomainIndexComparator implements Comparator {

	//昇順か否か
	private boolean isAsc = true;

	public BFWDomainIndexComparator(boolean isAsc) {
		this.isAsc = isAsc;
	}

	/**
	 * Returns -1, 0 or 1. If either argument is not a BFWDomain it returns 0, so such elements
	 * count as equal to anything.
	 */
	public int compare(Object o1, Object o2)
	{
		if(o1 instanceof BFWDomain && o2 instanceof BFWDomain)
		{
			BFWDomain domain1=(BFWDomain)o1;
			BFWDomain domain2=(BFWDomain)o2;

			//比較結果が0なら同じとみなす
			//比較結果が0より大きい場合はdomain1が大きいとみなす
			int res = 0;

			if(domain1.getIndex() < domain2.getIndex())				//domain1<domain2
			{
				res=-1;
			}
			else if(domain1.getIndex() > domain2.getIndex())		//domain1>domain2
			{
				res=1;
			}

			// Descending order swaps the sign, so indexes 2 and 7 give -1 ascending and 1
			// descending.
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
