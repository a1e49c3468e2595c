/*
 * Collects the species-class names as string constants; Specie stores its class as a free string,
 * so nothing forces it to use one of these values.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

/**********************************************************************
 * 
 * Class to express the species class.
 * 
 **********************************************************************/
public class SpecieClass {
	public static final String DNA_GENE = "DNA_gene";
	public static final String DNA_PROMOTER = "DNA_promoter";
	public static final String DNA_ENHANCER = "DNA_enhancer";
	public static final String DNA_OTHERS = "DNA_others";
	public static final String RNA = "RNA";
	public static final String PROTEIN = "protein";
	public static final String METABOLITE = "metabolite";
	public static final String ENVIRONMENTAL_FACTOR = "environmental_factor";
	public static final String ION_SIGNAL = "ion_signal";
	public static final String COMPLEX = "complex";
	public static final String MODIFIER_COMPLEX = "modifier_complex";
	public static final String MODIFIED = "modified";
	/**
	 * Specie.getMaxSpecieID tests against this same text as a literal, so changing it here would
	 * stop small-molecule IDs from being shortened there.
	 */
	public static final String SMALL_MOLECULE = "small_molecule";
	public static final String TEXT_OPTION = "text_option";
	public static final String OTHERS = "others";
}

/******************************* EOF **********************************/
