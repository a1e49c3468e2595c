/*
 * Maps a species sub-class name to its class name. Two groups are merged: DNA_protein_synthesis
 * and DNA_transcription become DNA_gene, and small_molecule and text_option become small_compound.
 * Each remaining branch returns a constant whose text equals the matched sub-class text, and an
 * unknown value is returned unchanged, so in effect only the two merged groups change the string.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

/**
 * @description	クラスフィカチオンクラス 
 */
public class SpecieClass {

    public final static String DNA_GENE                  = "DNA_gene";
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
    public final static String SMALL_COMPOUND            = "small_compound";
    public final static String OTHERS                    = "others";
    
    /**
     * コンストラクタ 
     */
    public SpecieClass() {
    }
    
    /**
     * SpecieClass 
     * Specieのクラスタイプからクラスフィカチオンのクラスタイプを取得して返します。 
     * 
     * @param 	Specieのクラスタイプ
     * @return	クラスフィカチオンのクラスタイプ
     */
    public static String getSpecieClass(String specieSubClass){
    	
    	// equals is called on the argument, so a null sub-class throws NullPointerException. For
    	// example, "DNA_transcription" matches here and returns "DNA_gene", while "DNA_promoter"
    	// falls through to its own branch and comes back as "DNA_promoter".
    	if (specieSubClass.equals(SpecieSubClass.DNA_PROTEIN_SYNTHESIS) || 
    		specieSubClass.equals(SpecieSubClass.DNA_TRANSCRIPTION)) {
    		    		
    		return SpecieClass.DNA_GENE;
    		
    	}else if(specieSubClass.equals(SpecieSubClass.SMALL_MOLECULE) || 
                 specieSubClass.equals(SpecieSubClass.TEXT_OPTION)) {
               	 
   	    	return SpecieClass.SMALL_COMPOUND;

        }else if(specieSubClass.equals(SpecieSubClass.DNA_PROMOTER)) {
    	  
    		return SpecieClass.DNA_PROMOTER;
    	  
    	}else if(specieSubClass.equals(SpecieSubClass.DNA_ENHANCER)) {
    	  
    		return SpecieClass.DNA_ENHANCER;
    	  
    	}else if(specieSubClass.equals(SpecieSubClass.DNA_OTHERS)) {
    	  
    		return SpecieClass.DNA_OTHERS;
    	  
    	}else if(specieSubClass.equals(SpecieSubClass.RNA)) {
    	  
    		return SpecieClass.RNA;
    	  
    	}else if(specieSubClass.equals(SpecieSubClass.PROTEIN)) {
    	  
    		return SpecieClass.PROTEIN;
    	  
    	}else if(specieSubClass.equals(SpecieSubClass.METABOLITE)) {
    	  
    		return SpecieClass.METABOLITE;
    	  
    	}else if(specieSubClass.equals(SpecieSubClass.ENVIRONMENTAL_FACTOR)) {
    	  
    		return SpecieClass.ENVIRONMENTAL_FACTOR;
    	  
    	}else if(specieSubClass.equals(SpecieSubClass.ION_SIGNAL)) {
    	  
    		return SpecieClass.ION_SIGNAL;
    	  
    	}else if(specieSubClass.equals(SpecieSubClass.COMPLEX)) {
    	  
    		return SpecieClass.COMPLEX;
    	  
    	}else if(specieSubClass.equals(SpecieSubClass.MODIFIED)) {
    	  
    		return SpecieClass.MODIFIED;
    	  
    	}else if(specieSubClass.equals(SpecieSubClass.OTHERS)) {
    	  
    		return SpecieClass.OTHERS;
      
    	}else{
    		
        	// Unmatched strings, such as a misspelled sub-class, pass through unchanged as the
        	// class rather than falling back to OTHERS.
        	return specieSubClass;
        }
    }
}
