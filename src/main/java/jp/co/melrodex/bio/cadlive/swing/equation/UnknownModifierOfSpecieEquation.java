/*
 * Builds text for a regulator that modifies a single species in an unknown way. The reaction
 * equation is the optional regulator prefix followed directly by the target species, with no
 * arrow. The chemical equation is empty text tagged with the reaction's attribute. The reaction is
 * valid only with no species before the arrow, exactly one after, and a regulator present.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;

public class UnknownModifierOfSpecieEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= "";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = "";



	protected static UnknownModifierOfSpecieEquation equationGenerator;

	protected UnknownModifierOfSpecieEquation(){
	}

	public static UnknownModifierOfSpecieEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new UnknownModifierOfSpecieEquation();
		}

		return equationGenerator;
	}

    protected void generateReactionEquation() {
        StringBuffer equationBuff = new StringBuffer("");

        if (regulatorPlayer != null) {
            equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
        	equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
        }

        // Only the after-list is written. For example, regulator R on species S gives R's name,
        // then the conjunction for R's attribute, then S.
        addPlayer(equationBuff,afterPlayerList);

        if(reactionEquation == null){
        	reactionEquation = new VReactionEquation();
        }

        setDefaultVReactionEquation(reactionEquation);
    	reactionEquation.setEquation_attribute(vreaction.getReactionAttribute());
    	reactionEquation.setReactionEquation(equationBuff.toString());

    }

    protected void generateChemicalEquation() {
    	if(chemicalEquation == null){
    		chemicalEquation = new VChemicalEquation();
        }

        setDefaultVChemicalEquation(chemicalEquation);
    	chemicalEquation.setEquation_attribute(vreaction.getReactionAttribute());
    	chemicalEquation.setChemicalEquation("");
    }

	protected boolean isValidPlayers() {
		if((prePlayerList != null) && (prePlayerList.size() != 0)){
			return false;
		}

		// Exactly one target is required, so zero targets fail and so do two.
		if(afterPlayerList.size() != 1){
			return false;
		}

		//regulatorPlayerは必ず必要
		if(regulatorPlayer == null){
			return false;
		}

		return true;
	}

}
