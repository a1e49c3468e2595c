/*
 * Data holder for one modifier of a reaction: an ID, a type, the SpecieReference it points to and
 * an isTotal flag.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

/**
 *  Model情報を<Model><listOfReactions><Reaction><listOfModifiers><SpecieReference><Modifier>
 */
public class Modifier {
  /**
   * Values for modifierType, which starts as ENZYME.
   */
  public static final String ENZYME = "enzyme";
  public static final String ACTIVATOR = "activator";
  public static final String INHIBITOR = "inhibitor";

  /**
   * Text forms of the isTotal flag; the field itself is a boolean that starts as true.
   */
  public static final String ISTOTAL_TRUE = "true";
  public static final String ISTOTAL_FALSE = "false";

  private int modifierID = 0;
  private String modifierType = ENZYME;
  /**
   * Stays null until setSpecieReference is called.
   */
  private SpecieReference specieReference = null;
  private boolean isTotal = true;

  // AccessMethod
  public int getModifierID(){return modifierID;}
  public String getModifierType() {return modifierType;}
  public SpecieReference getSpecieReference() {return specieReference;}
  public boolean getIsTotal(){return isTotal;}

  // ModifyMethod
  public void setModifierID(int modifierID){this.modifierID=modifierID;}
  public void setModifierType(String modifierType) {this.modifierType=modifierType;}
  public void setSpecieReference(SpecieReference specieReference) {this.specieReference=specieReference;}
  public void setIsTotal(boolean isTotal){this.isTotal = isTotal;}

}
