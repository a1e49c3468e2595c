/*
 * Builds the equation strings for a species-activation reaction from the inherited player,
 * regulator and reaction fields, through one lazily created instance. The reaction text is the
 * regulator prefix, if any, followed by the after players. The chemical text is only the arrow
 * constant. Both equation objects take the attribute from vreaction.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;

public class ActivationOfSpecieEquation extends EquationGenerator{

	protected static final String CHEMMICAL_EQUATION_ARROW   = "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";

	protected static ActivationOfSpecieEquation equationGenerator;

	protected ActivationOfSpecieEquation(){
	}

	/**
	 * Creates the instance lazily and hands back that same object on later calls.
	 */
	public static ActivationOfSpecieEquation instance(){
		if(equationGenerator ==null){
			equationGenerator = new ActivationOfSpecieEquation();
		}
		return equationGenerator;
	}

	protected void generateReactionEquation(){
		StringBuffer equationBuff = new StringBuffer(MODIFIER_REACTION_EQUATION_ARROW);
		// The regulator prefix is optional here, though isValidPlayers requires a regulator.
		if(regulatorPlayer != null){
			equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName()); //Player Name
			equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		}
		// Only the after players are written. The pre players never appear in this equation.
		addPlayer(equationBuff,afterPlayerList);
		if(reactionEquation == null){
			reactionEquation = new VReactionEquation();
		}
		setDefaultVReactionEquation(reactionEquation);
		reactionEquation.setEquation_attribute(vreaction.getReactionAttribute());
		reactionEquation.setReactionEquation(equationBuff.toString());
	}

	protected void generateChemicalEquation(){
		if(chemicalEquation == null){
			chemicalEquation = new VChemicalEquation();
		}
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute(vreaction.getReactionAttribute());
		chemicalEquation.setChemicalEquation(CHEMMICAL_EQUATION_ARROW);
	}

	protected boolean isValidPlayers(){
		// Needs no pre players, exactly one after player, and a regulator. afterPlayerList must be
		// non-null because its size is read directly.
		if(((prePlayerList != null) && (prePlayerList.size() != 0)) || (afterPlayerList.size() != 1) || (regulatorPlayer == null)){
			return false;
		}
		return true;
	}

}
