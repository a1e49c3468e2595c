/*
 * Builds one shared lookup table from entity subsystem keys to a default initial amount, filled
 * once on first use through instance(). Each of its fifteen keys maps to the same empty String. A
 * key not listed, such as black_box, gives null from get.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Hashtable;

/**
 * Hashtable of entity subsystem order to default initial amount.
 */
public class DefaultInitialAmountHashtable extends Hashtable{
	protected static DefaultInitialAmountHashtable thisInstance = null;
	
	/**
	 * putData runs here, so the table is full before instance() hands it out.
	 */
	protected DefaultInitialAmountHashtable() {
		putData();
	}
	
	protected void putData() {
		String value = "";
		value = "";
		this.put("DNA_gene",value);
		value = "";
		this.put("DNA_promoter",value);
		value = "";
		this.put("DNA_enhancer",value);
		value = "";
		this.put("DNA_others",value);
		value = "";
		this.put("RNA",value);
		value = "";
		this.put("protein",value);
		value = "";
		this.put("metabolite",value);
		value = "";
		this.put("environmental_factor",value);
		value = "";
		this.put("ion_signal",value);
		value = "";
		this.put("complex",value);
		value = "";
		this.put("modifier_complex",value);
		value = "";
		this.put("modified",value);
		value = "";
		this.put("small_molecule",value);
		value = "";
		this.put("text_option",value);
		value = "";
		this.put("others",value);
	}
	
	public static DefaultInitialAmountHashtable instance() {
		if(thisInstance == null) {
			thisInstance = new DefaultInitialAmountHashtable();
		}
		
		return thisInstance;
	}
}
