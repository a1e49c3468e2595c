/*
 * Handles reactions of unknown kind. The reaction equation comes from the inherited builder with
 * the ' ?> ' arrow. The chemical equation is left as empty text carrying the reaction's attribute.
 * At least one species is required on each side.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;

public class UnknownReactionEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= "";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = " ?> ";

	protected final static String MODIFIER_COMPLEX_ARROW = "";



	protected static UnknownReactionEquation equationGenerator;

	protected UnknownReactionEquation(){
	}

	public static UnknownReactionEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new UnknownReactionEquation();
		}

		return equationGenerator;
	}

    protected void generateReactionEquation() {
    	generateReactionEquation(MODIFIER_REACTION_EQUATION_ARROW);
    }

    protected void generateChemicalEquation() {
    	// The object is still created and given defaults, so chemicalEquation is non-null after
    	// this call even though its text is empty.
    	if(chemicalEquation == null){
    		chemicalEquation = new VChemicalEquation();
        }

        setDefaultVChemicalEquation(chemicalEquation);
    	chemicalEquation.setEquation_attribute(vreaction.getReactionAttribute());
    	chemicalEquation.setChemicalEquation("");
    }

	protected boolean isValidPlayers() {
		if ((prePlayerList.size() >= 1) && (afterPlayerList.size() >= 1)) {
			return true;
		} else {
			return false;
		}
	}

}
