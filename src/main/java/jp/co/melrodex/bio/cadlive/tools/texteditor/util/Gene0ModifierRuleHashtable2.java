/*
 * Supplies one shared two-key table, built by instance(), that records for each reaction key and
 * modifier key whether that modifier role lies on the gene0 side. putData fills nineteen reaction
 * keys with the three modifier keys enzyme, activator and inhibitor, giving fifty-seven entries,
 * and every entry is FALSE. Key order is reaction first, modifier second, the reverse of
 * HasModifierComplexHashtable2. The unknown_* reaction keys found in DefaultIsConvertibleHashtable
 * have no entries here.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import jp.co.melrodex.bio.util.misc.Hashtable2;

/**
 * Hash table of key1 is reaction order, key2 is modifier order, value is if modifierrole is gene0-side. 
 */

public class Gene0ModifierRuleHashtable2 extends Hashtable2{
	/**
	 * Holds the only table instance() builds. It is null until the first call, then shared by
	 * every caller, so changes made through put reach all of them.
	 */
	protected static Gene0ModifierRuleHashtable2 thisInstance = null;

	/**
	 * Protected so only instance() or a subclass creates a table; putData fills it before the
	 * constructor returns. A subclass override of putData would run here, before that subclass's
	 * own field initializers.
	 */
	protected Gene0ModifierRuleHashtable2() {		
		putData();
	}

	/**
	 * value is reassigned before every put and only its current Boolean is stored, so each put
	 * call stores just the Boolean set on the line above it.
	 */
	protected void putData() {
		Boolean value = null;
		//binding
 		value = Boolean.FALSE;
		// Every reaction group below repeats the same three modifier keys, so a reaction missing
		// one of them would have no entry for that pair.
		this.put("binding","enzyme",value);
 		value = Boolean.FALSE;
		this.put("binding","activator",value);
 		value = Boolean.FALSE;
		this.put("binding","inhibitor",value);
		//binding_with_stoichiometric_changes
 		value = Boolean.FALSE;
		this.put("binding_with_stoichiometric_changes","enzyme",value);
 		value = Boolean.FALSE;
		this.put("binding_with_stoichiometric_changes","activator",value);
 		value = Boolean.FALSE;
		this.put("binding_with_stoichiometric_changes","inhibitor",value);
		//homo_association_or_modification
 		value = Boolean.FALSE;
		this.put("homo_association_or_modification","enzyme",value);
 		value = Boolean.FALSE;
		this.put("homo_association_or_modification","activator",value);
 		value = Boolean.FALSE;
		this.put("homo_association_or_modification","inhibitor",value);
		//homo_association_or_modification_with_stoichiometric_changes
 		value = Boolean.FALSE;
		this.put("homo_association_or_modification_with_stoichiometric_changes","enzyme",value);
 		value = Boolean.FALSE;
		this.put("homo_association_or_modification_with_stoichiometric_changes","activator",value);
 		value = Boolean.FALSE;
		this.put("homo_association_or_modification_with_stoichiometric_changes","inhibitor",value);
		//elimination
 		value = Boolean.FALSE;
		this.put("elimination","enzyme",value);
 		value = Boolean.FALSE;
		this.put("elimination","activator",value);
 		value = Boolean.FALSE;
		this.put("elimination","inhibitor",value);
		//elimination_with_stoichiometric_changes
 		value = Boolean.FALSE;
		this.put("elimination_with_stoichiometric_changes","enzyme",value);
 		value = Boolean.FALSE;
		this.put("elimination_with_stoichiometric_changes","activator",value);
 		value = Boolean.FALSE;
		this.put("elimination_with_stoichiometric_changes","inhibitor",value);
		//reversible_conversion
 		value = Boolean.FALSE;
		this.put("reversible_conversion","enzyme",value);
 		value = Boolean.FALSE;
		this.put("reversible_conversion","activator",value);
 		value = Boolean.FALSE;
		this.put("reversible_conversion","inhibitor",value);
		//irreversible_conversion
 		value = Boolean.FALSE;
		this.put("irreversible_conversion","enzyme",value);
 		value = Boolean.FALSE;
		this.put("irreversible_conversion","activator",value);
 		value = Boolean.FALSE;
		this.put("irreversible_conversion","inhibitor",value);
		//reversible_conversion_regarding_multicomponent
 		value = Boolean.FALSE;
		this.put("reversible_conversion_regarding_multicomponent","enzyme",value);
 		value = Boolean.FALSE;
		this.put("reversible_conversion_regarding_multicomponent","activator",value);
 		value = Boolean.FALSE;
		this.put("reversible_conversion_regarding_multicomponent","inhibitor",value);
		//irreversible_conversion_regarding_multicomponent
 		value = Boolean.FALSE;
		this.put("irreversible_conversion_regarding_multicomponent","enzyme",value);
 		value = Boolean.FALSE;
		this.put("irreversible_conversion_regarding_multicomponent","activator",value);
 		value = Boolean.FALSE;
		this.put("irreversible_conversion_regarding_multicomponent","inhibitor",value);
		//transport
 		value = Boolean.FALSE;
		this.put("transport","enzyme",value);
 		value = Boolean.FALSE;
		this.put("transport","activator",value);
 		value = Boolean.FALSE;
		this.put("transport","inhibitor",value);
		//option_transport
 		value = Boolean.FALSE;
		this.put("option_transport","enzyme",value);
 		value = Boolean.FALSE;
		this.put("option_transport","activator",value);
 		value = Boolean.FALSE;
		this.put("option_transport","inhibitor",value);
		//transcription
 		value = Boolean.FALSE;
		// Transcription is FALSE for all three modifiers here, while Gene1ModifierRuleHashtable2
		// sets activator and inhibitor to TRUE for transcription. Across the two tables, no
		// reaction and modifier pair is TRUE in both.
		this.put("transcription","enzyme",value);
 		value = Boolean.FALSE;
		this.put("transcription","activator",value);
 		value = Boolean.FALSE;
		this.put("transcription","inhibitor",value);
		//translation
 		value = Boolean.FALSE;
		this.put("translation","enzyme",value);
 		value = Boolean.FALSE;
		this.put("translation","activator",value);
 		value = Boolean.FALSE;
		this.put("translation","inhibitor",value);
		//degradation
 		value = Boolean.FALSE;
		this.put("degradation","enzyme",value);
 		value = Boolean.FALSE;
		this.put("degradation","activator",value);
 		value = Boolean.FALSE;
		this.put("degradation","inhibitor",value);
		//activation_of_modifier
 		value = Boolean.FALSE;
		// The four activation and inhibition reactions also get all-FALSE entries, so they appear
		// in this table even though DefaultIsConvertibleHashtable marks them FALSE.
		this.put("activation_of_modifier","enzyme",value);
 		value = Boolean.FALSE;
		this.put("activation_of_modifier","activator",value);
 		value = Boolean.FALSE;
		this.put("activation_of_modifier","inhibitor",value);
		//inhibition_of_modifier
 		value = Boolean.FALSE;
		this.put("inhibition_of_modifier","enzyme",value);
 		value = Boolean.FALSE;
		this.put("inhibition_of_modifier","activator",value);
 		value = Boolean.FALSE;
		this.put("inhibition_of_modifier","inhibitor",value);
		//activation_of_specie
 		value = Boolean.FALSE;
		this.put("activation_of_specie","enzyme",value);
 		value = Boolean.FALSE;
		this.put("activation_of_specie","activator",value);
 		value = Boolean.FALSE;
		this.put("activation_of_specie","inhibitor",value);
		//inhibition_of_specie
 		value = Boolean.FALSE;
		this.put("inhibition_of_specie","enzyme",value);
 		value = Boolean.FALSE;
		this.put("inhibition_of_specie","activator",value);
 		value = Boolean.FALSE;
		this.put("inhibition_of_specie","inhibitor",value);
	}
	
	/**
	 * The first call builds and fills the table; later calls return the same object without
	 * running putData again.
	 */
	public static Gene0ModifierRuleHashtable2 instance() {
		if(thisInstance == null) {
			thisInstance = new Gene0ModifierRuleHashtable2();
		}
		
		return thisInstance;
	}
}
