/*
 * Holds the ID of one whitebox, zero until setWhiteboxID assigns a value.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

public class StoredWhitebox {

  private int whiteboxID = 0;

  public int getWhiteboxID() {
    return whiteboxID;
  }

  public void setWhiteboxID(int whiteboxID) {
    this.whiteboxID = whiteboxID;
  }
}
