package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

/**
 * StoredVReaction.java
 *
 * リアクションに関する情報を保存
 */

public class StoredVReaction {

	/**
	 * Defaults to the empty string, not null, until set.
	 */
	private String vreactionID = "";	// リアクションID

	/**
	 * リアクションIDのゲッタ
	 * @return
	 */
	public String getVReactionID(){
		return vreactionID;
	}

	/**
	 * リアクションIDのセッタ
	 * @param vreactionID
	 */
	public void setVReactionID(String vreactionID){
		this.vreactionID = vreactionID;
	}

}
