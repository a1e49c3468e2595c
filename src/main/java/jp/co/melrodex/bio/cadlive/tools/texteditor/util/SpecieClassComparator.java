/*
 * Orders Specie objects by their specieClass string in natural String order, reversed when isAsc
 * is false; a pair that is not both Specie compares as equal.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Specie;

/** 
 * Comparator for comparing Specie objects by SpecieClass.
 */

public class SpecieClassComparator implements Comparator {

	private boolean isAsc = true;
	
	public SpecieClassComparator( boolean isAsc ) {
		this.isAsc = isAsc;
	}
	
	public int compare(Object arg0, Object arg1) {
		int res;
		if( arg0 instanceof Specie && arg1 instanceof Specie ) {
			Specie specie0 = (Specie)arg0;
			Specie specie1 = (Specie)arg1;
			// specieClass must not be null on either side, since compareTo is called on it; for
			// example "a" versus "b" gives a negative value.
			res = specie0.getSpecieClass().compareTo(specie1.getSpecieClass());
			// A zero result stays zero, so equal classes remain equal in descending order too.
			if( !this.isAsc && res != 0 )
			{
				// If comparing type is descending , reverse compare result
				res = -res;
			}
		} else {
			res = 0;
		}
		return res;
		
	}
	
	public boolean equals( Object obj )
	{
		return super.equals(obj);
	}
	

}
