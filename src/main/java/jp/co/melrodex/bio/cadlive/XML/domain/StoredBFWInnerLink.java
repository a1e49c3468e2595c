/*
 * Holds a single int linker ID, zero until setLinkerID assigns one.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

public class StoredBFWInnerLink {
  private int linkerID = 0;

  public int getLinkerID() {
    return linkerID;
  }

  public void setLinkerID(int linkerID) {
    this.linkerID = linkerID;
  }
}
