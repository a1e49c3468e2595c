/*
 * Orders Specie objects by the String order of their species class, ascending or descending as
 * chosen in the constructor.
 */
package jp.co.melrodex.bio.cadlive.XML.util.sort;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.XML.domain.Specie;

public class SpecieClassComparator implements Comparator {

	//昇順か否か
	private boolean isAsc = true;

	public SpecieClassComparator(boolean isAsc) {
		this.isAsc = isAsc;
	}

	public int compare(Object o1, Object o2)
	{
		if(o1 instanceof Specie && o2 instanceof Specie)
		{
			Specie s1=(Specie)o1;
			Specie s2=(Specie)o2;

			// String.compareTo is case-sensitive and compares character codes. A null class on the
			// first species throws NullPointerException.
			int res = s1.getSpecieClass().compareTo(s2.getSpecieClass());

			// Descending order turns any positive result into -1 and any negative result into 1.
			if (isAsc == false && res != 0) {
				if (res > 0)         res = -1;
				else if (res < 0)    res = 1;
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
