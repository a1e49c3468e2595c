/*
 * Data holder for one reaction modifier: an ID, a type string, the referenced specie and an
 * isTotal flag, with string constants for four modifier types and for the texts true and false.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

//  =============================================================
/**
 * Modifier of a reaction.
 * 
 */
public class Modifier {
	    // modifierType
	public static final String ENZYME			   			= "enzyme";
	public static final String ACTIVATOR	 				= "activator";
	public static final String INHIBITOR				    = "inhibitor";
	public static final String UNKNOWN_MODIFIER			= "unknown_modifier";
		// isTotal
	public static final String ISTOTAL_TRUE					= "true";
	public static final String ISTOTAL_FALSE				= "false";
	    // 変数 
	private int modifierID	 			= 0;
	/**
	 * A new modifier starts with ID 0, type enzyme, no specie reference and isTotal true.
	 */
	private String modifierType				= ENZYME;
	private SpecieReference specieReference	= null;
	private boolean isTotal					= true;

	//  =============================================================
	/**
	 * コンストラクタ
	 */
	public Modifier(){};

	//  =============================================================
	public int getModifierID() 					{ return modifierID; }
	public String getModifierType() 			{ return modifierType; }
	public SpecieReference getSpecieReference() { return specieReference; }
	public boolean getIsTotal() 				{ return isTotal; }

	public void setModifierID(int modifierID) 							     { this.modifierID = modifierID; }
	/**
	 * Any string is accepted; nothing here limits it to the four type constants.
	 */
	public void setModifierType(String modifierType) 						 { this.modifierType = modifierType; }
	public void setSpecieReference(SpecieReference specieReference) 		 { this.specieReference = specieReference; }
	public void setIsTotal(boolean isTotal) 	 							 { this.isTotal = isTotal; }

}
