/*
 * Builds binding text with the ' <-> ' arrow, passing it to the inherited generateVBFW reaction
 * and chemical builders.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class VirtualBindingEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= " <-> ";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = " <-> ";


	protected static VirtualBindingEquation equationGenerator;

	protected VirtualBindingEquation(){
	}

	public static VirtualBindingEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new VirtualBindingEquation();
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
		// At least two reactants and one product are required. A single reactant, such as A <->
		// AB, is rejected.
		if ((vBFWreaction.getListOfReactants().size() >= 2) && (vBFWreaction.getListOfProducts().size() >= 1)) {
			return true;
		} else {
			return false;
		}
	}
}
