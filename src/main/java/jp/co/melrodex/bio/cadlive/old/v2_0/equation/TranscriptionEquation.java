/*
 * Builds the equations for transcription. The reaction equation comes from the inherited generator
 * with the " -> " arrow. The chemical equation is assembled here from the optional regulator, the
 * pre-reaction players, the arrow and the after-reaction players. The players are valid only when
 * each side has at least one.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VChemicalEquation;

/**
 * 
 * Transcriptionオブジェクトのための方程式を生成するためのクラスです。
 * 
 */
public class TranscriptionEquation extends EquationGenerator {
	
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String CHEMMICAL_EQUATION_ARROW = " -> ";
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " -> ";


	protected static TranscriptionEquation equationGenerator = null;

	/**
	 * 
	 * このクラスのインスタンス生成を許可しないためにprotectedとしています。
	 * 
	 */
	protected TranscriptionEquation() {
		
		
	}
	
	public static TranscriptionEquation instance() {
		if (equationGenerator == null)
			equationGenerator = new TranscriptionEquation();
		return equationGenerator;
	}
	
	
	protected void generateReactionEquation() {
		generateReactionEquation(CHEMMICAL_EQUATION_ARROW);
	}
	

	protected void generateChemicalEquation() {
		StringBuffer equationBuff = new StringBuffer("");
		
		// Regulator text leads the chemical equation only when a regulator player exists, and its
		// conjunction comes from regulatorConjunctionTable by attribute.
		if (regulatorPlayer != null) {
			equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
			equationBuff.append(EquationGenerator.regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		}
		
		addPlayer(equationBuff, prePlayerList);
		
		// With no regulator, the buffer holds the pre-reaction text, then " -> ", then the
		// after-reaction text.
		equationBuff.append(CHEMMICAL_EQUATION_ARROW);
		addPlayer(equationBuff, afterPlayerList);
		
		// 生成されていなければnewをする
		if (chemicalEquation == null)
			chemicalEquation = new VChemicalEquation();
		// Defaults are applied before the attribute, which comes from the reaction rather than
		// from a fixed string.
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute(vreaction.getReactionAttribute());
		chemicalEquation.setChemicalEquation(equationBuff.toString());
	
	}

	protected boolean isValidPlayers() {
		
		// preReactionとafterReactionにPlayerが1つ以上あるなら
		if ((prePlayerList.size() >= 1) && (afterPlayerList.size() >= 1)) {
			return true;
		}
		
		return false;

	}

}
