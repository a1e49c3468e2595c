/*
 * Adds a string reaction ID to StoredBFWReaction. setReactionID stores the integer in the
 * superclass and derives the string by prefixing "br", so 5 becomes "br5". setAdditionalReactionID
 * can replace that string separately, and it stays null until either setter is called.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import jp.co.melrodex.bio.cadlive.XML.domain.StoredBFWReaction;

/**
 * StoredVBFWReaction.java
 *
 * BFWデータに保存するリアクション
 */
public class StoredVBFWReaction extends StoredBFWReaction{

	private String additionalReactionID = null;  // BFWデータに依存しない追加情報

	/**
	 * リアクションIdのゲッタ
	 * @return
	 */
	public int getReactionID(){
	    return super.getReactionID();
	}

	/**
	 * リアクションIdのゲッタ
	 * @return
	 */
	public String getAdditionalReactionID(){
		return additionalReactionID;
	}

	/**
	 * リアクションIdのセッタ
	 * @param reactionID
	 */
	public void setReactionID(int reactionID){
        super.setReactionID(reactionID);
		setAdditionalReactionID("br"+Integer.toString(reactionID));
	}

	/**
	 * リアクションIdのセッタ
	 * @param additionalReactionID
	 */
	public void setAdditionalReactionID(String additionalReactionID){
		this.additionalReactionID = additionalReactionID;
	}

}
