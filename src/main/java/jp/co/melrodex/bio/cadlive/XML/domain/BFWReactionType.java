package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * BFW反応タイプの定数
 */

public class BFWReactionType {
	/** BINDING(V) */
	public static final String BINDING = "virtual_binding";
	/** BINDING_CHEM(CV) */
	public static final String BINDING_CHEM = "virtual_binding_with_stoichiometric_changes";
	/** ASSOCIATION(V) */
	public static final String ASSOCIATION = "virtual_homo_association_or_modification";
	/** ASSOCIATION_CHEM(CV) */
	public static final String ASSOCIATION_CHEM = "virtual_homo_association_or_modification_with_stoichiometric_changes";
	/** ELIMINATION(V) */
	public static final String ELIMINATION = "virtual_elimination";
	/** ELIMINATION_CHEM(CV) */
	public static final String ELIMINATION_CHEM = "virtual_elimination_with_stoichiometric_changes";
}
