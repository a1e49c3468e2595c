/*
 * Holds a single string regulator ID. It starts as an empty string rather than null, and the
 * setter stores whatever value it is given.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

/**
 * StoredVRegulator.java
 *
 * レギュレータに関する情報を保存
 */

public class StoredVRegulator  {

	private String vregulatorID = "";	// レギュレータID

	public StoredVRegulator() {
	}

	/**
	 * レギュレータIDのゲッタ
	 * @return
	 */
	public String getVRegulatorID(){
		return vregulatorID;
	}

	/**
	 * レギュレータIDのセッタ
	 * @param vregulatorID
	 */
	public void setVRegulatorID(String vregulatorID){
		this.vregulatorID = vregulatorID;
	}

}
