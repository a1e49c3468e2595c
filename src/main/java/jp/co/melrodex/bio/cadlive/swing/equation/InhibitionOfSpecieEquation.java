/*
 * Produces equations for a regulator acting on a single species. The reaction equation is the
 * regulator name, its connector and the one after player, with no arrow. The chemical equation is
 * always empty text with ids and attribute stamped. A shared lazily created instance holds the
 * state between calls.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;

public class InhibitionOfSpecieEquation extends EquationGenerator{

	//-------------------------------------------------------------
	//constant
	protected static final String CHEMMICAL_EQUATION_ARROW = "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";

	protected static InhibitionOfSpecieEquation equationGenerator;

	protected InhibitionOfSpecieEquation(){
	}

	/**
	 * Lazily creates and then reuses one shared instance.
	 */
	public static InhibitionOfSpecieEquation instance(){
		if(equationGenerator == null) equationGenerator = new InhibitionOfSpecieEquation();
		return equationGenerator;
	}

	protected void generateReactionEquation(){
		StringBuffer equationBuff = new StringBuffer("");

		if(regulatorPlayer != null){
			equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
			equationBuff.append((String)regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		}

		// Only the after list is written; validation guarantees it holds exactly one player and
		// the pre list is empty.
		addPlayer(equationBuff, afterPlayerList);


		if(reactionEquation == null) reactionEquation = new VReactionEquation();
		setDefaultVReactionEquation(reactionEquation);
		// Requires vreaction to be set, since the attribute is read from it.
		reactionEquation.setEquation_attribute(vreaction.getReactionAttribute());
		reactionEquation.setReactionEquation(equationBuff.toString());
	}

	protected void generateChemicalEquation(){
		StringBuffer equationBuff = new StringBuffer("");

		if(chemicalEquation == null) chemicalEquation = new VChemicalEquation();
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute(vreaction.getReactionAttribute());
		chemicalEquation.setChemicalEquation(equationBuff.toString());
	}

	protected boolean isValidPlayers(){
		// Valid only with no pre players, exactly one after player and a regulator player.
		// afterPlayerList must be set, since its size is read without a null check.
		if((prePlayerList != null && prePlayerList.size() != 0)
			|| (afterPlayerList.size() != 1)
			|| regulatorPlayer == null){
				return false;
			}
		else{
			return true;
		}
	}
}
