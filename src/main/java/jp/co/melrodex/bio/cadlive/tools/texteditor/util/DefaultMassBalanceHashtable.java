/*
 * Provides one shared table from entity subsystem keys to a default mass balance of on or off,
 * built lazily by instance(). Of its sixteen keys, seven map to on, including protein and
 * black_box. The other nine map to off, including DNA_gene and RNA.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Hashtable;

/**
 * Hashtable of entity subsystem order to default mass balance. 
 */
public class DefaultMassBalanceHashtable extends Hashtable{
	protected static DefaultMassBalanceHashtable thisInstance = null;
	
	protected DefaultMassBalanceHashtable() {
		putData();
	}
	
	/**
	 * Each put replaces any earlier value for that key, so listing a key twice keeps only the
	 * later string.
	 */
	protected void putData() {
		String value = "";
		value = "off";
		this.put("DNA_gene",value);
		value = "on";
		this.put("DNA_promoter",value);
		value = "on";
		this.put("DNA_enhancer",value);
		value = "on";
		this.put("DNA_others",value);
		value = "off";
		this.put("RNA",value);
		value = "on";
		this.put("protein",value);
		value = "off";
		this.put("metabolite",value);
		value = "off";
		this.put("environmental_factor",value);
		value = "off";
		this.put("ion_signal",value);
		value = "off";
		this.put("complex",value);
		value = "on";
		this.put("modifier_complex",value);
		value = "on";
		this.put("modified",value);
		value = "off";
		this.put("small_molecule",value);
		value = "off";
		this.put("text_option",value);
		value = "off";
		this.put("others",value);
		value = "on";
		this.put("black_box",value);
	}
	
	public static DefaultMassBalanceHashtable instance() {
		if(thisInstance == null) {
			thisInstance = new DefaultMassBalanceHashtable();
		}
		
		return thisInstance;
	}
}
