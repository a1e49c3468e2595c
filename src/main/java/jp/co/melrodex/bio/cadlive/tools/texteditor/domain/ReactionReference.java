/*
 * Pairs a reaction ID with a reaction name; a Reaction can hold these in its reactant list
 * alongside SpecieReference entries.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

/**
 * 反応参照クラス
 * 
 * 
 */
public class ReactionReference {


	/** 反応ID */
	private int reactionID = 0;

	/** 反応名 */
	private String reactionName = null;



	/**
	 * コンストラクタです。
	 */
	public ReactionReference() {

	}


	/** 反応ID */
	public int getReactionID(){ return this.reactionID; }
	public String getReactionName(){ return this.reactionName; }

	/** 反応ID */
	public void setReactionID(int i){ this.reactionID = i; }
	public void setReactionName(String s){ this.reactionName = s; }


}
