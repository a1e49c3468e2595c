/*
 * Builds the equation strings for an inhibition that acts on a modifier regulator, and writes them
 * into the inherited reactionEquation and chemicalEquation objects. instance() returns one shared
 * object, so every caller works on the same inherited state. The reaction equation joins three
 * parts: the regulator player's name, the conjunction looked up for the regulator attribute, and
 * the parent regulator id. The chemical equation is set empty, while generateChemicalEquation2
 * writes the reaction-style string into it instead. isValidPlayers accepts only a regulator player
 * with no pre- or after-reaction players.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * 
 * 修飾反応のInhibitionオブジェクトのための方程式を生成するためのクラスです。
 *
 */
public class InhibitionOfModifierEquation extends EquationGenerator {
	
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String CHEMMICAL_EQUATION_ARROW = "";
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";


	/**
	 * Filled lazily by instance(), and declared in this class so that it holds this generator's
	 * own single object.
	 */
	protected static InhibitionOfModifierEquation equationGenerator = null;

	/**
	 * 
	 * このクラスのインスタンス生成を許可しないためにprotectedとしています。
	 * 
	 */
	protected InhibitionOfModifierEquation() {
	}
	
	public static InhibitionOfModifierEquation instance() {
		if (equationGenerator == null)
			equationGenerator = new  InhibitionOfModifierEquation();
		return equationGenerator;
	}
	
	protected void generateReactionEquation() {
		StringBuffer equationBuff = new StringBuffer(CHEMMICAL_EQUATION_ARROW);
		
		// InhibitionではpreReaction線は無い
		// modifierRegulatorを付加
		equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
		// The conjunction text is chosen from the shared regulatorConjunctionTable by the
		// regulator's attribute.
		equationBuff.append(EquationGenerator.regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		// The parent regulator id is passed through StringTool.replaceString with "rg" and "#"
		// before it ends the equation.
		equationBuff.append(StringTool.replaceString(vregulator.getParent_Regulator_id(), "rg", "#"));
		
		// Reuses the existing equation object when there is one, so a repeat call overwrites its
		// contents rather than creating a new object.
		if (reactionEquation == null)
			reactionEquation = new VReactionEquation();
		
		// Defaults are applied first, so the attribute and equation string set after them are the
		// last values written.
		setDefaultVReactionEquation(reactionEquation);
		reactionEquation.setEquation_attribute("inhibition_of_modifier");
		reactionEquation.setReactionEquation(equationBuff.toString());
		
	
	}

	protected void generateChemicalEquation() {
		StringBuffer equationBuff = new StringBuffer("");
		
		if (chemicalEquation == null)
			chemicalEquation = new VChemicalEquation();
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute("inhibition_of_modifier");
		
		// 化学方程式は空文字とする
		chemicalEquation.setChemicalEquation(equationBuff.toString());
	
	}
	
	protected void generateChemicalEquation2() {
		StringBuffer equationBuff = new StringBuffer(CHEMMICAL_EQUATION_ARROW);
		
		// InhibitionではpreReaction線は無い
		// modifierRegulatorを付加
		equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
		equationBuff.append(EquationGenerator.regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		equationBuff.append(StringTool.replaceString(vregulator.getParent_Regulator_id(), "rg", "#"));
		
		
		if (chemicalEquation == null)
			chemicalEquation = new VChemicalEquation();
		
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute("inhibition_of_modifier");
		chemicalEquation.setChemicalEquation(equationBuff.toString());
		
	
	}

	/**
	 * Requires both player lists to be null or empty and a regulator player to be present; for
	 * example, a single pre-reaction player makes this return false even when a regulator exists.
	 */
	protected boolean isValidPlayers() {
		
		// InhibitionのpreReactionとafterReactionには通常Playerはない
		if (((prePlayerList != null) && (prePlayerList.size() != 0)) ||
			((afterPlayerList != null) && (afterPlayerList.size() != 0)))
			return false;
		
		// modifierRegulatorがあることを確認する
		if (regulatorPlayer == null)
			return false;
		
		return true;

	}

}
