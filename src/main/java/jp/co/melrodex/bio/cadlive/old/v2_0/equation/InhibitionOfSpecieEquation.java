/*
 * Builds equations for an inhibition that acts on an ordinary reaction, and stores them in the
 * inherited reactionEquation and chemicalEquation objects of the single object returned by
 * instance(). The reaction equation is the optional regulator name and conjunction followed by the
 * after-reaction players. It is tagged with the reaction's own attribute, and the chemical
 * equation is always set empty.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReactionEquation;

/**
 * 
 * 通常の反応のInhibitionオブジェクトのための方程式を生成するためのクラスです。
 * 
 */
public class InhibitionOfSpecieEquation extends EquationGenerator {
	
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String CHEMMICAL_EQUATION_ARROW = "";
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";


	protected static InhibitionOfSpecieEquation equationGenerator = null;

	/**
	 * 
	 * このクラスのインスタンス生成を許可しないためにprotectedとしています。
	 * 
	 */
	protected InhibitionOfSpecieEquation() {
	}
	
	public static InhibitionOfSpecieEquation instance() {
		if (equationGenerator == null)
			equationGenerator = new InhibitionOfSpecieEquation();
		return equationGenerator;
	}
	
	
	protected void generateReactionEquation() {
		StringBuffer equationBuff = new StringBuffer(CHEMMICAL_EQUATION_ARROW);
		// Without a regulator player, the equation holds only the arrow prefix and the
		// after-reaction players.
		if (regulatorPlayer != null) {
			equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
			equationBuff.append(regulatorConjunctionTable
					.get(vregulator.getRegulator_attribute()));
		}
		
		
	
		// afterPlayerを追加
		addPlayer(equationBuff, afterPlayerList);
		
		if (reactionEquation == null)
			reactionEquation = new VReactionEquation();
		
		setDefaultVReactionEquation(reactionEquation);
		reactionEquation.setEquation_attribute(vreaction.getReactionAttribute());
		reactionEquation.setReactionEquation(equationBuff.toString());
	}

	protected void generateChemicalEquation() {
		// Inhibitionでは化学方程式は空文字とする
		
		// 生成されていなければnewをする
		if (chemicalEquation == null)
			chemicalEquation = new VChemicalEquation();
		
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute(vreaction.getReactionAttribute());
		
		chemicalEquation.setChemicalEquation("");
	
	}


	protected boolean isValidPlayers() {
		
		// preReactionにはPlayerがない
		// InhibitionのafterReactionには1つのPlayerだけ
		if ((prePlayerList != null) && (prePlayerList.size() != 0) ||
			(afterPlayerList.size() != 1))
			return false;
		
		if (regulatorPlayer == null)
			return false;
			
		return true;

	}

}
