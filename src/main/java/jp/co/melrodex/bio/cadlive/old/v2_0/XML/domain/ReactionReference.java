/*
 * Points at another reaction by ID and name, so a reaction can list a reaction among its
 * reactants, and it reports itself through ReferenceIF as REACTION_TYPE.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

public class ReactionReference implements ReferenceIF {
	private int		reactionID	 	   = 0;
	private String  reactionName       = null;

	public int getReactionID(){
		return reactionID;
	}
	public String getReactionName(){
		return reactionName;
	}
	
	public void setReactionID(int reactionID){
		this.reactionID = reactionID;
	}
	public void setReactionName(String reactionName){
		this.reactionName = reactionName;
	}
	
	public int getReferenceType() {
		return ReferenceIF.REACTION_TYPE;
	}
}
