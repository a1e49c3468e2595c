/*
 * Fixed string names for the classes a species can have, stored in Specie's specieClass and
 * compared by string equality. The DTD declares that attribute as free CDATA, so these values are
 * kept by the code and not checked by validation.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * Specie のクラス分けに使います。
 */
public class SpecieClass {

	public static final String DNA_GENE					= "DNA_gene";
	public static final String DNA_PROMOTER				= "DNA_promoter";
	public static final String DNA_ENHANCER				= "DNA_enhancer";
	public static final String DNA_OTHERS				= "DNA_others";

	public static final String RNA						= "RNA";

	public static final String PROTEIN					= "protein";

	public static final String METABOLITE				= "metabolite";

	public static final String ENVIRONMENTAL_FACTOR 	= "environmental_factor";

	public static final String ION_SIGNAL				= "ion_signal";

	public static final String COMPLEX					= "complex";
	public static final String MODIFIER_COMPLEX			= "modifier_complex";
	public static final String MODIFIED				    = "modified";

	/**
	 * getMaxSpecieID compares the ids of species with this class after dropping their first three
	 * digits.
	 */
	public static final String SMALL_MOLECULE			= "small_molecule";

	public static final String TEXT_OPTION				= "text_option";

	public static final String OTHERS					= "others";

	public static final String BLACK_BOX				= "black_box";

}
