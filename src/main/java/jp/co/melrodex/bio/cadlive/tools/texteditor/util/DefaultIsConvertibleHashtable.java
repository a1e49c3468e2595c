/*
 * Holds one shared table from reaction keys to a Boolean convertibility flag. instance() creates
 * and fills it once by calling the protected constructor, which calls putData. Fifteen reaction
 * keys map to TRUE. Seven keys, the activation, inhibition and unknown ones, map to FALSE.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Hashtable;

/**
 * Hashtable of isConvertible order.
 */
public class DefaultIsConvertibleHashtable extends Hashtable{
	/**
	 * Stays null until the first instance() call. After that, every caller gets this same mutable
	 * table, so a put by one caller is seen by all.
	 */
	protected static DefaultIsConvertibleHashtable thisInstance = null;
	
	protected DefaultIsConvertibleHashtable() {
		putData();
	}
	
	/**
	 * Hashtable rejects null values, so each entry must get TRUE or FALSE. A reaction key left out
	 * here gives null from get rather than FALSE, and unboxing that null would throw.
	 */
	protected void putData() {
		Boolean value = null;
		value = Boolean.TRUE;
		this.put("binding",value);
		value = Boolean.TRUE;
		this.put("binding_with_stoichiometric_changes",value);
		value = Boolean.TRUE;
		this.put("homo_association_or_modification",value);
		value = Boolean.TRUE;
		this.put("homo_association_or_modification_with_stoichiometric_changes",value);
		value = Boolean.TRUE;
		this.put("elimination",value);
		value = Boolean.TRUE;
		this.put("elimination_with_stoichiometric_changes",value);
		value = Boolean.TRUE;
		this.put("reversible_conversion",value);
		value = Boolean.TRUE;
		this.put("irreversible_conversion",value);
		value = Boolean.TRUE;
		this.put("reversible_conversion_regarding_multicomponent",value);
		value = Boolean.TRUE;
		this.put("irreversible_conversion_regarding_multicomponent",value);
		value = Boolean.TRUE;
		this.put("transport",value);
		value = Boolean.TRUE;
		this.put("option_transport",value);
		value = Boolean.TRUE;
		this.put("transcription",value);
		value = Boolean.TRUE;
		this.put("translation",value);
		value = Boolean.TRUE;
		this.put("degradation",value);
		value = Boolean.FALSE;
		this.put("inhibition_of_specie",value);
		value = Boolean.FALSE;
		this.put("activation_of_specie",value);
		value = Boolean.FALSE;
		this.put("inhibition_of_modifier",value);
		value = Boolean.FALSE;
		this.put("activation_of_modifier",value);
		value = Boolean.FALSE;
		this.put("unknown_modification_of_modifier",value);
		value = Boolean.FALSE;
		this.put("unknown_modifier_of_specie",value);
		value = Boolean.FALSE;
		this.put("unknown_reaction",value);
	}
	
	public static DefaultIsConvertibleHashtable instance() {
		if(thisInstance == null) {
			thisInstance = new DefaultIsConvertibleHashtable();
		}
		
		return thisInstance;
	}
}
