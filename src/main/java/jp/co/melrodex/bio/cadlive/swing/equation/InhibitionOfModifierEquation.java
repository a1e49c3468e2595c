/*
 * Produces equations for a regulator that inhibits another regulator rather than a species. The
 * reaction equation names the regulator player, the attribute's connector and the parent regulator
 * id passed to StringTool.replaceString with "rg" and "#". generate leaves the chemical equation
 * text empty, while generate2 gives it the same text as the reaction equation. A single lazily
 * created instance holds all state, so callers must set every field before each run.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.util.misc.StringTool;

public class InhibitionOfModifierEquation extends EquationGenerator{
	//-------------------------------------------------------------
	//constant
	protected static final String CHEMMICAL_EQUATION_ARROW = "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";

	protected static InhibitionOfModifierEquation equationGenerator;

	protected InhibitionOfModifierEquation(){
	}

	/**
	 * The instance is created on first call and shared afterwards, so settings from one caller
	 * remain for the next unless overwritten.
	 */
	public static InhibitionOfModifierEquation instance(){
		if(equationGenerator == null) equationGenerator = new InhibitionOfModifierEquation();
		return equationGenerator;
	}

	/**
	 * Requires vregulator to be set, since its attribute and parent regulator id are read
	 * directly.
	 */
	protected void generateReactionEquation(){
		StringBuffer equationBuff = new StringBuffer("");

		equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
		equationBuff.append((String)regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		equationBuff.append(StringTool.replaceString(vregulator.getParent_Regulator_id(), "rg", "#"));

		if(reactionEquation == null) reactionEquation = new VReactionEquation();
		setDefaultVReactionEquation(reactionEquation);
		// The attribute is fixed here, not taken from a reaction, because vreaction may be null
		// for this kind.
		reactionEquation.setEquation_attribute("inhibition_of_modifier");
		reactionEquation.setReactionEquation(equationBuff.toString());
	}

	/**
	 * Stamps ids and the fixed attribute but writes an empty equation text.
	 */
	protected void generateChemicalEquation(){
		StringBuffer equationBuff = new StringBuffer("");

		if(chemicalEquation == null) chemicalEquation = new VChemicalEquation();
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute("inhibition_of_modifier");
		chemicalEquation.setChemicalEquation(equationBuff.toString());
	}

	/**
	 * Builds the same text as generateReactionEquation, so generate2 yields matching reaction and
	 * chemical strings.
	 */
	protected void generateChemicalEquation2(){
		StringBuffer equationBuff = new StringBuffer("");

		equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
		equationBuff.append((String)regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		equationBuff.append(StringTool.replaceString(vregulator.getParent_Regulator_id(), "rg", "#"));

		if(chemicalEquation == null) chemicalEquation = new VChemicalEquation();
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute("inhibition_of_modifier");
		chemicalEquation.setChemicalEquation(equationBuff.toString());
	}

	/**
	 * Rejected when the regulator player is missing or pre or after players are given.
	 */
	protected boolean isValidPlayers(){
		// Both player lists pass when null or empty.
		if((prePlayerList != null && prePlayerList.size() != 0)
			|| (afterPlayerList != null && afterPlayerList.size() != 0)
			|| regulatorPlayer == null){
				return false;
			}
		else{
			return true;
		}
	}

}
