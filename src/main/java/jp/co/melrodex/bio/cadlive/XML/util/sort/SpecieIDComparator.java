/*
 * Orders Specie objects by species ID, ascending or descending as chosen in the constructor.
 */
package jp.co.melrodex.bio.cadlive.XML.util.sort;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.XML.domain.Specie;

public class SpecieIDComparator implements Comparator {

	//昇順か否か
	private boolean isAsc = true;

	public SpecieIDComparator(boolean isAsc) {
		this.isAsc = isAsc;
	}

	/**
	 * Returns -1, 0 or 1, and 0 when either argument is not a Specie, so such elements count as
	 * equal.
	 */
	public int compare(Object o1, Object o2)
	{
		if(o1 instanceof Specie && o2 instanceof Specie)
		{
			Specie specie1=(Specie)o1;
			Specie specie2=(Specie)o2;

			//比較結果が0なら同じとみなす
			//比較結果が0より大きい場合はspecie1が大きいとみなす
			int res = 0;

			if(specie1.getSpecieID() < specie2.getSpecieID())				//specie1<specie2
			{
				res=-1;
			}
			else if(specie1.getSpecieID() > specie2.getSpecieID())		//specie1>specie2
			{
				res=1;
			}

			// Descending order swaps the sign, so IDs 8 and 12 give -1 ascending and 1 descending.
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
