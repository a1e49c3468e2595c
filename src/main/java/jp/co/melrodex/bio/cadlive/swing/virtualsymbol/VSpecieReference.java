/*
 * Extends SpecieReference with a string id derived from the numeric one: setSpecieID also stores
 * "pl" plus the number, so 12 gives "pl12".
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;

public class VSpecieReference extends SpecieReference {
  
  private String additionalSpecieID = null;
  
  public int getSpecieID() {
    return super.getSpecieID();
  }
  
  public String getAdditionalSpecieID() {
    return additionalSpecieID;
  }
  
  public void setSpecieID(int specieID) {
    super.setSpecieID(specieID);
    this.setAdditionalSpecieID("pl" + Integer.toString(specieID));
  }
  
  public void setAdditionalSpecieID(String additionalSpecieID) {
    this.additionalSpecieID = additionalSpecieID;
  }
  
  
}
