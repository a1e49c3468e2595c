/*
 * Orders Reaction objects by the natural order of their reaction type, reversed when isAsc is
 * false. Any pair in which either object is not a Reaction compares as equal.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

public class ReactionTypeComparator implements Comparator {
	
	/**
	 * 昇順か降順か
	 */
	private boolean isAsc = true;
	
	public ReactionTypeComparator(boolean isAsc) {
		this.isAsc = isAsc;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		if(o1 instanceof Reaction && o2 instanceof Reaction) {
			Reaction reaction1 = (Reaction)o1;
			Reaction reaction2 = (Reaction)o2;
			int res = reaction1.getReactionType().compareTo(reaction2.getReactionType());
			//昇順降順を合わす
			if(!isAsc && res != 0) {
				if(res > 0) res = -1;
				else if(res < 0) res = 1;
			}
			return res;
		}
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

}
