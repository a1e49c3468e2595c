/*
 * Provides one shared table from reaction keys to a Boolean saying whether the reaction has
 * products, built lazily by instance(). Fifteen reactions, from binding to degradation, map to
 * TRUE, and the four activation and inhibition reactions map to FALSE. The TRUE keys are the same
 * fifteen that DefaultIsConvertibleHashtable marks TRUE. The unknown_* keys found there have no
 * entry here, so get returns null for them.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Hashtable;

/**
 * Hashtable of reaction order to if it has literal's products.
 */
public class HasProductsHashtable extends Hashtable{
	protected static HasProductsHashtable thisInstance = null;
	
	protected HasProductsHashtable() {
		putData();
	}
	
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
	}
	
	/**
	 * The first call builds the table and runs putData; later calls return that same object.
	 */
	public static HasProductsHashtable instance() {
		if(thisInstance == null) {
			thisInstance = new HasProductsHashtable();
		}
		
		return thisInstance;
	}
}
