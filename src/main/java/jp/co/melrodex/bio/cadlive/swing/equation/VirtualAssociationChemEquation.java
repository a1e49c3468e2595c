/*
 * Builds association text with the ' > ' arrow through the inherited generateVBFW builders for
 * both equations. Validity is read from vBFWreaction's reactant and product lists rather than from
 * prePlayerList and afterPlayerList.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class VirtualAssociationChemEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= " > ";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = " > ";


	protected final static String MODIFIER_COMPLEX_ARROW = " <-> ";


	protected static VirtualAssociationChemEquation equationGenerator;

	protected VirtualAssociationChemEquation(){
	}

	public static VirtualAssociationChemEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new VirtualAssociationChemEquation();
		}

		return equationGenerator;
	}

    protected void generateReactionEquation() {
    	generateVBFWReactionEquation(MODIFIER_REACTION_EQUATION_ARROW);
    }

    protected void generateChemicalEquation() {
    	generateVBFWChemicalEquation(CHEMMICAL_EQUATION_ARROW);
    }

	protected boolean isValidPlayers() {
		// The reaction needs at least one reactant and one product; an empty list on either side
		// fails.
		if ((vBFWreaction.getListOfReactants().size() >= 1) && (vBFWreaction.getListOfProducts().size() >= 1)) {
			return true;
		} else {
			return false;
		}
	}
}
