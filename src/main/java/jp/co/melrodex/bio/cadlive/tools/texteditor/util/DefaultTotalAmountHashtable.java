/*
 * Provides one shared table from entity subsystem keys to a default total amount, either constant
 * or variable, built lazily by instance(). Ten keys map to constant: the DNA kinds, metabolite,
 * environmental_factor, ion_signal, small_molecule, text_option and others. RNA, protein, complex,
 * modifier_complex, modified and black_box map to variable.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Hashtable;

/**
 * Hashtable of entity subsystem order to default total amount.
 */
public class DefaultTotalAmountHashtable extends Hashtable{
	protected static DefaultTotalAmountHashtable thisInstance = null;
	
	protected DefaultTotalAmountHashtable() {
		putData();
	}
	
	protected void putData() {
		String value = "";
		value = "constant";
		this.put("DNA_gene",value);
		value = "constant";
		this.put("DNA_promoter",value);
		value = "constant";
		this.put("DNA_enhancer",value);
		value = "constant";
		this.put("DNA_others",value);
		value = "variable";
		this.put("RNA",value);
		value = "variable";
		this.put("protein",value);
		value = "constant";
		this.put("metabolite",value);
		value = "constant";
		this.put("environmental_factor",value);
		value = "constant";
		this.put("ion_signal",value);
		value = "variable";
		this.put("complex",value);
		value = "variable";
		this.put("modifier_complex",value);
		value = "variable";
		this.put("modified",value);
		value = "constant";
		this.put("small_molecule",value);
		value = "constant";
		this.put("text_option",value);
		value = "constant";
		this.put("others",value);
		value = "variable";
		this.put("black_box",value);
	}
	
	/**
	 * Returns the same table on every call after the first; the first call builds it and runs
	 * putData.
	 */
	public static DefaultTotalAmountHashtable instance() {
		if(thisInstance == null) {
			thisInstance = new DefaultTotalAmountHashtable();
		}
		
		return thisInstance;
	}
}
