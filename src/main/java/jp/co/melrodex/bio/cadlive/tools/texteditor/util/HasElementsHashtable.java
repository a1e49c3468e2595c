/*
 * Gives one shared table from entity subsystem keys to the has-elements flag, built lazily by
 * instance(). Only complex and modifier_complex map to TRUE; the other twelve keys map to FALSE.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Hashtable;

/**
 * Hashtable of entity subsystem order to if it has literal's elements.
 */
public class HasElementsHashtable extends Hashtable{
	protected static HasElementsHashtable thisInstance = null;
	
	protected HasElementsHashtable() {
		putData();
	}
	
	/**
	 * Unlike the mass balance and total amount tables, others and black_box get no entry here, so
	 * get returns null for them rather than FALSE.
	 */
	protected void putData() {
		Boolean value = null;
		value = Boolean.FALSE;
		this.put("DNA_gene",value);
		value = Boolean.FALSE;
		this.put("DNA_promoter",value);
		value = Boolean.FALSE;
		this.put("DNA_enhancer",value);
		value = Boolean.FALSE;
		this.put("DNA_others",value);
		value = Boolean.FALSE;
		this.put("RNA",value);
		value = Boolean.FALSE;
		this.put("protein",value);
		value = Boolean.FALSE;
		this.put("metabolite",value);
		value = Boolean.FALSE;
		this.put("environmental_factor",value);
		value = Boolean.FALSE;
		this.put("ion_signal",value);
		value = Boolean.TRUE;
		this.put("complex",value);
		value = Boolean.TRUE;
		this.put("modifier_complex",value);
		value = Boolean.FALSE;
		this.put("modified",value);
		value = Boolean.FALSE;
		this.put("small_molecule",value);
		value = Boolean.FALSE;
		this.put("text_option",value);
	}
	
	public static HasElementsHashtable instance() {
		if(thisInstance == null) {
			thisInstance = new HasElementsHashtable();
		}
		
		return thisInstance;
	}
}
