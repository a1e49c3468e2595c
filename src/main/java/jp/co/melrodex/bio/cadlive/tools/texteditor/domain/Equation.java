package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

/**
 * 方程式クラス
 *
 *
 */
public class Equation {


	/** 化学反応式 */
	private String chemicalEquation = "";

	/** 修飾反応の方程式／微分方程式を使う場合 */
	private String modifierReactionEquation = "";


	/**
	 * コンストラクタです。
	 */
	public Equation() {

	}


	/** 化学反応式への取得 */
	public String getChemicalEquation(){ return this.chemicalEquation; }
	/** 修飾反応の方程式／微分方程式を使う場合取得 */
	public String getModifierReactionEquation(){ return this.modifierReactionEquation; }

	/** 化学反応式への設定 */
	public void setChemicalEquation(String s){this.chemicalEquation = s; }
	/** 修飾反応の方程式／微分方程式を使う場合設定 */
	public void setModifierReactionEquation(String s){this.modifierReactionEquation = s; }


}
