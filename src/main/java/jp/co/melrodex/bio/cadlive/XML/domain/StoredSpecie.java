/*
 * Pairs a species ID with a reaction ID; both start at zero, and each setter changes only its own
 * field.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

public class StoredSpecie {

  private int specieID = 0;
  private int reactionID = 0;

  public int getSpecieID() {
    return specieID;
  }

  public void setSpecieID(int specieID) {
    this.specieID = specieID;
  }

  public int getReactionID() {
    return reactionID;
  }

  public void setReactionID(int reactionID) {
    this.reactionID = reactionID;
  }

}
