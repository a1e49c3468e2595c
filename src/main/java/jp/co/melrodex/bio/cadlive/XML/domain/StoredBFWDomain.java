/*
 * Holds a single int domain ID, zero until setDomainID is called.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

public class StoredBFWDomain {

  private int domainID = 0;

  public int getDomainID() {
    return domainID;
  }

  public void setDomainID(int domainID) {
    this.domainID = domainID;
  }
}
