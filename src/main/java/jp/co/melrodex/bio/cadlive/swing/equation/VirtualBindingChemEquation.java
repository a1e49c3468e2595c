/*
 * Builds binding text with the ' > ' arrow through the inherited generateVBFW builders. The
 * singleton is created lazily, and validity depends on the counts in vBFWreaction's lists.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class VirtualBindingChemEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= " > ";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = " > ";


	protected final static String MODIFIER_COMPLEX_ARROW = " <-> ";


	protected static VirtualBindingChemEquation equationGenerator;

	protected VirtualBindingChemEquation(){
	}

	public static VirtualBindingChemEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new VirtualBindingChemEquation();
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
		// Binding needs two or more reactants. For example, A + B > AB passes, while A > AB fails
		// because it has only one reactant.
		if ((vBFWreaction.getListOfReactants().size() >= 2) && (vBFWreaction.getListOfProducts().size() >= 1)) {
			return true;
		} else {
			return false;
		}
	}
}
