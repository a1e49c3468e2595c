/*
 * Builds the equation strings for an activation-of-modifier reaction from the inherited player and
 * regulator fields. One lazily created instance is shared. Both equation objects are reused once
 * they exist, reset through setDefault..., then get the fixed attribute "activation_of_modifier".
 * The reaction text joins the regulator player's name, the conjunction that
 * regulatorConjunctionTable maps to the regulator's attribute, and the parent regulator id with
 * "rg" swapped for "#".
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.util.misc.StringTool;

public class ActivationOfModifierEquation extends EquationGenerator{

	protected static final String CHEMMICAL_EQUATION_ARROW   = "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";

	protected static ActivationOfModifierEquation equationGenerator;

	/**
	 * Protected so that callers go through instance().
	 */
	protected ActivationOfModifierEquation(){
	}

	/**
	 * Creates the instance on the first call and returns that same object every time after.
	 */
	public static ActivationOfModifierEquation instance(){
		if(equationGenerator ==null){
			equationGenerator = new ActivationOfModifierEquation();
		}
		return equationGenerator;
	}

	protected void generateReactionEquation(){
		// The order of appends gives arrow constant, then regulator name, then conjunction, then
		// parent id. regulatorPlayer and vregulator must be set before this runs.
		StringBuffer equationBuff = new StringBuffer(MODIFIER_REACTION_EQUATION_ARROW);
		equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName()); //Player Name
		equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		// Passes "rg" and "#" to StringTool.replaceString, which turns the parent regulator id
		// into the form used inside the equation.
		equationBuff.append( StringTool.replaceString(vregulator.getParent_Regulator_id(),"rg","#") );
		if(reactionEquation == null){
			reactionEquation = new VReactionEquation();
		}
		setDefaultVReactionEquation(reactionEquation);
		reactionEquation.setEquation_attribute("activation_of_modifier");
		reactionEquation.setReactionEquation(equationBuff.toString());
	}

	/**
	 * Sets the chemical equation to the arrow constant alone, with no player names.
	 */
	protected void generateChemicalEquation(){
		StringBuffer equationBuff = new StringBuffer(CHEMMICAL_EQUATION_ARROW);
		if(chemicalEquation == null){
			chemicalEquation = new VChemicalEquation();
		}
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute("activation_of_modifier");
		chemicalEquation.setChemicalEquation(equationBuff.toString());
	}

	/**
	 * Same text as generateReactionEquation, written to the chemical equation instead.
	 */
	protected void generateChemicalEquation2(){
		StringBuffer equationBuff = new StringBuffer(CHEMMICAL_EQUATION_ARROW);
		equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName()); //Player Name
		equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		equationBuff.append( StringTool.replaceString(vregulator.getParent_Regulator_id(),"rg","#") );
		if(chemicalEquation == null){
			chemicalEquation = new VChemicalEquation();
		}
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute("activation_of_modifier");
		chemicalEquation.setChemicalEquation(equationBuff.toString());
	}

	/**
	 * Valid only with a regulator and both player lists empty. A null list counts as empty.
	 */
	protected boolean isValidPlayers(){
		// For example, an empty pre list, a null after list and a set regulator give true, while
		// any one pre player gives false.
		if(((prePlayerList != null) && (prePlayerList.size() != 0)) || ((afterPlayerList != null) && (afterPlayerList.size() != 0)) || (regulatorPlayer == null)){
			return false;
		}
		return true;
	}

}
