/*
 * Defines the sub-class names a species can carry, as string constants that
 * SpecieClass.getSpecieClass matches against, and a mutable record pairing one sub-class name with
 * three integers r, g and b. Both constructors set the three integers to 0, and only the
 * one-argument constructor sets the name. All values are stored through plain setters with no
 * range check.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

/**
 * @description	物質サブクラスクラス 
 */
public class SpecieSubClass {

    /**
     * SpecieClass.getSpecieClass compares incoming text against these values, so changing one
     * changes which input strings are recognised; this one and DNA_TRANSCRIPTION both map to the
     * DNA_gene class.
     */
    public final static String DNA_PROTEIN_SYNTHESIS     = "DNA_protein_synthesis";
    public final static String DNA_TRANSCRIPTION         = "DNA_transcription";
    public final static String DNA_PROMOTER              = "DNA_promoter";
    public final static String DNA_ENHANCER              = "DNA_enhancer";
    public final static String DNA_OTHERS                = "DNA_others";
    public final static String RNA                       = "RNA";
    public final static String PROTEIN                   = "protein";
    public final static String METABOLITE                = "metabolite";
    public final static String ENVIRONMENTAL_FACTOR      = "environmental_factor";
    public final static String ION_SIGNAL                = "ion_signal";
    public final static String COMPLEX                   = "complex";
    public final static String MODIFIED                  = "modified";
    public final static String SMALL_MOLECULE            = "small_molecule";
    /**
     * Grouped with SMALL_MOLECULE: both map to the small_compound class.
     */
    public final static String TEXT_OPTION            	 = "text_option";
    public final static String OTHERS                    = "others";

    /**
     * Stays null unless set through the one-argument constructor or setSpecieSubClass.
     */
    private String specieSubClass;
    private int r;
    private int g;
    private int b;

    /**
     * コンストラクタ 
     */
    public SpecieSubClass() {
    
    	// The no-argument form leaves the name unset; callers are expected to fill it through
    	// setSpecieSubClass.
    	this.specieSubClass = null;
    	this.r = 0;
    	this.g = 0;
    	this.b = 0;
    }

    /**
     * コンストラクタ 
     */
    public SpecieSubClass(String specieSubClass) {
        
        this.specieSubClass = specieSubClass;
        this.r = 0;
        this.g = 0;
        this.b = 0;
    }

    /**
     * getter 
     * @return String specieSubClass
     */
    public String getSpecieSubClass() {
        return specieSubClass;
    }

    /**
     * getter 
     * @return int r
     */
    public int getR() {
        return r;
    }

    /**
     * getter 
     * @return int g
     */
    public int getG() {
        return g;
    }

    /**
     * getter 
     * @return int b
     */
    public int getB() {
        return b;
    }

    /**
     * setter 
     * 
     * @param	specieSubClass								specieSubClass
     */
    public void setSpecieSubClass(String specieSubClass) {
        this.specieSubClass = specieSubClass;
    }

    /**
     * setter 
     * 
     * @param	r								r
     */
    public void setR(int r) {
        this.r = r;
    }

    /**
     * setter 
     * 
     * @param	g								g
     */
    public void setG(int g) {
        this.g = g;
    }

    /**
     * setter 
     * 
     * @param	b								b
     */
    public void setB(int b) {
        this.b = b;
    }
}
