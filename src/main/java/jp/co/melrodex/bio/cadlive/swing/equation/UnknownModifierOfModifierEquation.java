/*
 * Builds text for a regulator that acts on another regulation rather than on a species. The
 * reaction equation is the regulator's name, its conjunction text, and a reference to the parent
 * regulation. The chemical equation is empty text. Both carry the fixed attribute
 * 'unknown_modification_of_modifier' instead of the reaction's own attribute. The reaction is
 * valid only when there are no species and a regulator is present.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.util.misc.StringTool;

public class UnknownModifierOfModifierEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= "";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = "";



	protected static UnknownModifierOfModifierEquation equationGenerator;

	protected UnknownModifierOfModifierEquation(){
	}

	public static UnknownModifierOfModifierEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new UnknownModifierOfModifierEquation();
		}

		return equationGenerator;
	}

	protected void generateReactionEquation() {

        StringBuffer equationBuff = new StringBuffer("");

        // Unlike most generators, this prefix is written without a null check, and isValidPlayers
        // returns false when regulatorPlayer is null. For example, a parent ID of rg3 ends the
        // text with '#3'.
        equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
        equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
        // 親の調節関係IDを "#番号" の形で参照する
        equationBuff.append(StringTool.replaceString(vregulator.getParent_Regulator_id(), "rg", "#"));

        if(reactionEquation == null){
        	reactionEquation = new VReactionEquation();
        }

        setDefaultVReactionEquation(reactionEquation);
    	reactionEquation.setEquation_attribute("unknown_modification_of_modifier");
    	reactionEquation.setReactionEquation(equationBuff.toString());
	}

	protected void generateChemicalEquation() {
        // Nothing is ever appended to this buffer, so the chemical equation is always the empty
        // string.
        StringBuffer equationBuff = new StringBuffer("");

        if(chemicalEquation == null){
        	chemicalEquation = new VChemicalEquation();
        }

        setDefaultVChemicalEquation(chemicalEquation);
    	chemicalEquation.setEquation_attribute("unknown_modification_of_modifier");
    	chemicalEquation.setChemicalEquation(equationBuff.toString());
	}

	/**
	 * This writes the same regulator name, conjunction, and parent reference as the reaction
	 * equation, but into the chemical equation and tagged 'activation_of_modifier'.
	 */
	protected void generateChemicalEquation2() {

		StringBuffer equationBuff = new StringBuffer("");

    	equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
    	equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
    	equationBuff.append(StringTool.replaceString(vregulator.getParent_Regulator_id(), "rg", "#"));

        if(chemicalEquation == null){
        	chemicalEquation = new VChemicalEquation();
        }

        setDefaultVChemicalEquation(chemicalEquation);
    	chemicalEquation.setEquation_attribute("activation_of_modifier");
    	chemicalEquation.setChemicalEquation(equationBuff.toString());

    }


	protected boolean isValidPlayers() {
		// A null list counts as empty. Any species before or after the arrow rejects the reaction.
		if((prePlayerList != null) && (prePlayerList.size() != 0)){
			return false;
		}

		if((afterPlayerList != null) && (afterPlayerList.size() != 0)){
			return false;
		}

		//regulatorPlayerは必ず必要
		if(regulatorPlayer == null){
			return false;
		}

		return true;
	}

}
