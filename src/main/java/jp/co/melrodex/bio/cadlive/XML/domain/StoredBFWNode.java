/*
 * Carries one node ID, which stays zero until setNodeID runs.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

public class StoredBFWNode {

  private int nodeID = 0;

  public int getNodeID() {
    return nodeID;
  }

  public void setNodeID(int nodeID) {
    this.nodeID = nodeID;
  }

}
