/*
 * Builds equation text for transcription-type reactions. The reaction equation is passed to the
 * inherited builder with the ' -> ' arrow. The chemical equation is assembled here from an
 * optional regulator prefix, the species before the arrow, the arrow, and the species after it.
 * isValidPlayers accepts the reaction only when both sides are non-empty.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;

public class TranscriptionEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= " -> ";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = " -> ";



	protected static TranscriptionEquation equationGenerator;

	protected TranscriptionEquation(){
	}

	public static TranscriptionEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new TranscriptionEquation();
		}

		return equationGenerator;
	}

    protected void generateReactionEquation() {
    	generateReactionEquation(MODIFIER_REACTION_EQUATION_ARROW);
    }

    protected void generateChemicalEquation() {
        StringBuffer equationBuff = new StringBuffer("");

        // 調節因子があれば、その名前と調節関係を先頭に付ける
        if (regulatorPlayer != null) {
            equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
        	equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
        }
        addPlayer(equationBuff,prePlayerList);
        // This uses the modifier arrow constant, but both constants are ' -> ' here, so the text
        // comes out the same.
        equationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		addPlayer(equationBuff,afterPlayerList);

        // The VChemicalEquation is allocated once and then reused, so each later call overwrites
        // the fields of the same object.
        if(chemicalEquation == null){
        	chemicalEquation = new VChemicalEquation();
        }

        setDefaultVChemicalEquation(chemicalEquation);
    	chemicalEquation.setEquation_attribute(vreaction.getReactionAttribute());
    	chemicalEquation.setChemicalEquation(equationBuff.toString());
    }


	protected boolean isValidPlayers() {
		if ((prePlayerList.size() >= 1) && (afterPlayerList.size() >= 1)) {
			return true;
		} else {
			return false;
		}
	}


}
