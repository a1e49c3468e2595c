/*
 * Mutable holder for one species reference: a species ID, a stoichiometry string, two int values
 * cx and cy, and a LineLocation. Each value keeps its default of 0 or null until its setter runs.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

public class SpecieReference implements ReferenceIF {

  private int specieID = 0;
  private String stoichiometry = null;
  private int cx = 0;
  private int cy = 0;
  private LineLocation lineLocation = null;

  public int getSpecieID() {
    return specieID;
  }

  public String getStoichiometry() {
    return stoichiometry;
  }

  public int getCX() {
    return cx;
  }

  public int getCY() {
    return cy;
  }

  public LineLocation getLineLocation() {
    return lineLocation;
  }

  public void setSpecieID(int specieID) {
    this.specieID = specieID;
  }

  public void setStoichiometry(String stoichiometry) {
    this.stoichiometry = stoichiometry;
  }

  public void setCX(int cx) {
    this.cx = cx;
  }

  public void setCY(int cy) {
    this.cy = cy;
  }

  public void setLineLocation(LineLocation lineLocation) {
    this.lineLocation = lineLocation;
  }

  /**
   * Returns the fixed SPECIE_TYPE constant from ReferenceIF, so code that holds only a ReferenceIF
   * can tell this kind of reference apart.
   */
  public int getReferenceType() {
    return ReferenceIF.SPECIE_TYPE;
  }
}
