/*
 * Builds degradation equations from the inherited players, regulator and reaction through one
 * lazily created instance. The reaction text uses " -> " and writes "&" for an empty product side.
 * The chemical text first runs the inherited generator with " --> " and then sets its own text,
 * which depends on whether there is a regulator and a regulator complex. Both strings take the
 * attribute from vreaction.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;

public class DegradationEquation extends EquationGenerator{

	protected static final String CHEMMICAL_EQUATION_ARROW   = " --> ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " -> ";
	protected static final String MODIFIER_COMPLEX_ARROW = " <-> ";
	protected static final String AMPERSAND = "&";

	protected static DegradationEquation equationGenerator;

	protected DegradationEquation(){
	}

	/**
	 * Creates the instance lazily and returns the same one each time.
	 */
	public static DegradationEquation instance(){
		if(equationGenerator ==null){
			equationGenerator = new DegradationEquation();
		}
		return equationGenerator;
	}

	protected void generateReactionEquation(){
		StringBuffer equationBuff = new StringBuffer();
		// With a regulator, the string starts with its name and the conjunction mapped from its
		// attribute.
		if(regulatorPlayer != null){
			equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName()); //Player Name
			equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		}
		addPlayer(equationBuff,prePlayerList);
		equationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		// An empty after list writes "&" after the arrow. For example, pre [A] with no products
		// and no regulator gives A, as written by addPlayer, followed by " -> &".
		if(afterPlayerList.size() == 0){
			equationBuff.append(AMPERSAND);
		}else{
			addPlayer(equationBuff,afterPlayerList);
		}
		if(reactionEquation == null){
			reactionEquation = new VReactionEquation();
		}
		setDefaultVReactionEquation(reactionEquation);
		reactionEquation.setEquation_attribute(vreaction.getReactionAttribute());
		reactionEquation.setReactionEquation(equationBuff.toString());
	}

	protected void generateChemicalEquation(){
		// Runs the inherited generator first. The text below then replaces the chemical equation
		// string.
		generateChemicalEquation(CHEMMICAL_EQUATION_ARROW);
		StringBuffer equationBuff = new StringBuffer();
		// With no regulator the text is pre players, " --> ", after players.
		if(regulatorPlayer == null){
			addPlayer(equationBuff,prePlayerList);
			equationBuff.append(CHEMMICAL_EQUATION_ARROW);
			addPlayer(equationBuff,afterPlayerList);
		}else if(regulatorComplexPlayer != null){
			equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
			equationBuff.append(PLUS);
			addPlayer(equationBuff,prePlayerList);
			equationBuff.append(MODIFIER_COMPLEX_ARROW);
			equationBuff.append(regulatorComplexPlayer.getVPlayer().getPlayerName());
			equationBuff.append(CHEMMICAL_EQUATION_ARROW);
			equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
			if(afterPlayerList.size() != 0){
				equationBuff.append(PLUS);
				addPlayer(equationBuff,afterPlayerList);
			}
		}
		if(chemicalEquation == null){
			chemicalEquation = new VChemicalEquation();
		}
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute(vreaction.getReactionAttribute());
		chemicalEquation.setChemicalEquation(equationBuff.toString());
	}

	protected boolean isValidPlayers(){
		// Only the pre list's size can fail this, so at least one pre player is needed and any
		// after list, including an empty one, is accepted.
		if((prePlayerList.size() < 1) || ((afterPlayerList != null) && (afterPlayerList.size() < 0))){
			return false;
		}
		return true;
	}

}
