package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

/**
 * StoredVPlayer.java
 *
 */

public class StoredVPlayer {

	private String vplayerID = "";	// プレイヤーID
	/**
	 * Both ids default to the empty string, not null, so the getters return null only if null is
	 * set.
	 */
	private String vreactionID = "";	// 関連づけられているリアクションID

	/**
	 * プレイヤーIDのゲッタ
	 * @return
	 */
	public String getVPlayerID(){
		return vplayerID;
	}

	/**
	 * プレイヤーIDのセッタ
	 * @param vplayerID
	 */
	public void setVPlayerID(String vplayerID){
		this.vplayerID = vplayerID;
	}

	/**
	 * 関連づけられているリアクションIDのゲッタ
	 * @return
	 */
	public String getVReactionID(){
		return vreactionID;
	}

	/**
	 * 関連づけられているリアクションIDのセッタ
	 * @param vreactionID
	 */
	public void setVReactionID(String vreactionID){
		this.vreactionID = vreactionID;
	}

}
