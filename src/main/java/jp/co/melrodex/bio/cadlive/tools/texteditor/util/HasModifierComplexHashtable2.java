/*
 * Supplies one shared two-key table, built by instance(), that maps a reactant key and a reaction
 * key to one of the Integer codes FREE, NOT_NULL or NULL for the modifier complex. Key order is
 * reactant first, reaction second, the opposite of the gene modifier rule tables. putData covers
 * four reactant keys, gene0, gene1, protein and metabolic, across nineteen reactions, seventy-six
 * entries in all. Only protein and metabolic ever get FREE; gene0 and gene1 get NULL for every
 * reaction.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import jp.co.melrodex.bio.util.misc.Hashtable2;

/**
 * Hash table of key1 is reactant order, key2 is reaction order, value is if it must have modifiercomplex. 
 */

public class HasModifierComplexHashtable2 extends Hashtable2{
	/**
	 * The codes are built with new Integer, so they are separate objects from Integer.valueOf's
	 * cached values. Compare a looked-up code with equals, or use == only against these same
	 * fields.
	 */
	public final static Integer FREE = new Integer(0);
	public final static Integer NOT_NULL = new Integer(1);
	public final static Integer NULL = new Integer(2);
	/**
	 * Null until instance() first runs, then the single table shared by all callers.
	 */
	protected static HasModifierComplexHashtable2 thisInstance = null;
	
	/**
	 * putData runs before the constructor returns, so a table is never handed out empty.
	 */
	protected HasModifierComplexHashtable2() {
		putData();
	}
	
	/**
	 * Each put takes the code assigned just above it; value carries nothing forward between
	 * entries.
	 */
	protected void putData() {
		Integer value = null;
		value = NULL;
		this.put("gene0","binding",value);
		value = NULL;
		this.put("gene1","binding",value);
		value = NULL;
		this.put("protein","binding",value);
		value = NULL;
		this.put("metabolic","binding",value);
		value = NULL;
		this.put("gene0","binding_with_stoichiometric_changes",value);
		value = NULL;
		this.put("gene1","binding_with_stoichiometric_changes",value);
		// Binding with stoichiometric changes is the first reaction where protein and metabolic
		// become FREE. Plain binding kept all four reactants at NULL.
		value = FREE;
		this.put("protein","binding_with_stoichiometric_changes",value);
		value = FREE;
		this.put("metabolic","binding_with_stoichiometric_changes",value);
		value = NULL;
		this.put("gene0","homo_association_or_modification",value);
		value = NULL;
		this.put("gene1","homo_association_or_modification",value);
		value = NULL;
		this.put("protein","homo_association_or_modification",value);
		value = NULL;
		this.put("metabolic","homo_association_or_modification",value);
		value = NULL;
		this.put("gene0","homo_association_or_modification_with_stoichiometric_changes",value);
		value = NULL;
		this.put("gene1","homo_association_or_modification_with_stoichiometric_changes",value);
		value = FREE;
		this.put("protein","homo_association_or_modification_with_stoichiometric_changes",value);
		value = FREE;
		this.put("metabolic","homo_association_or_modification_with_stoichiometric_changes",value);
		value = NULL;
		this.put("gene0","elimination",value);
		value = NULL;
		this.put("gene1","elimination",value);
		value = NULL;
		this.put("protein","elimination",value);
		value = NULL;
		this.put("metabolic","elimination",value);
		value = NULL;
		this.put("gene0","elimination_with_stoichiometric_changes",value);
		value = NULL;
		this.put("gene1","elimination_with_stoichiometric_changes",value);
		value = FREE;
		this.put("protein","elimination_with_stoichiometric_changes",value);
		value = FREE;
		this.put("metabolic","elimination_with_stoichiometric_changes",value);
		value = NULL;
		this.put("gene0","reversible_conversion",value);
		value = NULL;
		this.put("gene1","reversible_conversion",value);
		value = NULL;
		this.put("protein","reversible_conversion",value);
		value = NULL;
		this.put("metabolic","reversible_conversion",value);
		value = NULL;
		this.put("gene0","irreversible_conversion",value);
		value = NULL;
		this.put("gene1","irreversible_conversion",value);
		// Irreversible conversion gives protein and metabolic FREE, but reversible conversion
		// above stays NULL for all four. The multicomponent pair below follows the same split.
		value = FREE;
		this.put("protein","irreversible_conversion",value);
		value = FREE;
		this.put("metabolic","irreversible_conversion",value);
		value = NULL;
		this.put("gene0","reversible_conversion_regarding_multicomponent",value);
		value = NULL;
		this.put("gene1","reversible_conversion_regarding_multicomponent",value);
		value = NULL;
		this.put("protein","reversible_conversion_regarding_multicomponent",value);
		value = NULL;
		this.put("metabolic","reversible_conversion_regarding_multicomponent",value);
		value = NULL;
		this.put("gene0","irreversible_conversion_regarding_multicomponent",value);
		value = NULL;
		this.put("gene1","irreversible_conversion_regarding_multicomponent",value);
		value = FREE;
		this.put("protein","irreversible_conversion_regarding_multicomponent",value);
		value = FREE;
		this.put("metabolic","irreversible_conversion_regarding_multicomponent",value);
		value = NULL;
		this.put("gene0","transport",value);
		value = NULL;
		this.put("gene1","transport",value);
		value = FREE;
		this.put("protein","transport",value);
		value = FREE;
		this.put("metabolic","transport",value);
		value = NULL;
		this.put("gene0","option_transport",value);
		value = NULL;
		this.put("gene1","option_transport",value);
		value = FREE;
		this.put("protein","option_transport",value);
		value = FREE;
		this.put("metabolic","option_transport",value);
		value = NULL;
		this.put("gene0","transcription",value);
		value = NULL;
		this.put("gene1","transcription",value);
		value = NULL;
		this.put("protein","transcription",value);
		value = NULL;
		this.put("metabolic","transcription",value);
		value = NULL;
		this.put("gene0","translation",value);
		value = NULL;
		this.put("gene1","translation",value);
		value = NULL;
		this.put("protein","translation",value);
		value = NULL;
		this.put("metabolic","translation",value);
		value = NULL;
		this.put("gene0","degradation",value);
		value = NULL;
		this.put("gene1","degradation",value);
		// Degradation is the last reaction with FREE entries. Over all groups, eight reactions
		// give FREE to protein and metabolic, sixteen entries in all, and the remaining sixty are
		// NULL.
		value = FREE;
		this.put("protein","degradation",value);
		value = FREE;
		this.put("metabolic","degradation",value);
		value = NULL;
		// The four activation and inhibition reactions are NULL for every reactant.
		this.put("gene0","inhibition_of_specie",value);
		value = NULL;
		this.put("gene1","inhibition_of_specie",value);
		value = NULL;
		this.put("protein","inhibition_of_specie",value);
		value = NULL;
		this.put("metabolic","inhibition_of_specie",value);
		value = NULL;
		this.put("gene0","activation_of_specie",value);
		value = NULL;
		this.put("gene1","activation_of_specie",value);
		value = NULL;
		this.put("protein","activation_of_specie",value);
		value = NULL;
		this.put("metabolic","activation_of_specie",value);
		value = NULL;
		this.put("gene0","inhibition_of_modifier",value);
		value = NULL;
		this.put("gene1","inhibition_of_modifier",value);
		value = NULL;
		this.put("protein","inhibition_of_modifier",value);
		value = NULL;
		this.put("metabolic","inhibition_of_modifier",value);
		value = NULL;
		this.put("gene0","activation_of_modifier",value);
		value = NULL;
		this.put("gene1","activation_of_modifier",value);
		value = NULL;
		this.put("protein","activation_of_modifier",value);
		value = NULL;
		this.put("metabolic","activation_of_modifier",value);
	}
	
	/**
	 * The first call builds and fills the table; later calls return the same object without
	 * running putData again.
	 */
	public static HasModifierComplexHashtable2 instance() {
		if(thisInstance == null) {
			thisInstance = new HasModifierComplexHashtable2();
		}
		
		return thisInstance;
	}
}
