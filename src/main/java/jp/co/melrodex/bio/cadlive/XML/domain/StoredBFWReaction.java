/*
 * Carries one reaction ID for a BFW reaction entry, zero until set.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

public class StoredBFWReaction {
  private int reactionID = 0;

  public int getReactionID() {
    return reactionID;
  }

  public void setReactionID(int reactionID) {
    this.reactionID = reactionID;
  }
}
