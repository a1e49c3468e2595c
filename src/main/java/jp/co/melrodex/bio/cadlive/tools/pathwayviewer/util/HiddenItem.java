/*
 * Pairs a shown value with a hidden payload that rides along unseen. Display, ordering, equality
 * and hash all use the value alone.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util;

public class HiddenItem implements Comparable {

	private Object value;
	private Object hidden;
	
	public HiddenItem(Object value,Object hidden) {
		this.value = value;
		this.hidden = hidden;
	}

	public Object getValue() {
		return value;
	}
	public Object getHidden() {
		return hidden;
	}
	public void setValue(Object value) {
		this.value = value;
	}
	public void setHidden(Object hidden) {
		this.hidden = hidden;
	}
	public String toString() { return value.toString(); }
	
	/**
	 * Yields 0 when the value is not Comparable. A non-HiddenItem argument is compared with the
	 * value directly.
	 */
	public int compareTo(Object o) {
		if( value instanceof Comparable ) {
			if( o instanceof HiddenItem ) {
				return ((Comparable)value).compareTo(((HiddenItem)o).getValue());
			} else {
				return ((Comparable)value).compareTo(o);
				
			}
		}
		return 0;
	}
	
	/**
	 * Two items with equal values are equal even when their hidden payloads differ.
	 */
	public boolean equals(Object obj) {
		
		if (obj instanceof HiddenItem) {
			return getValue().equals(((HiddenItem)obj).getValue());
		}
		else {
			return false;
		}
	}

	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}
	
	
	
	
	
}
