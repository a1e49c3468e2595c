/*
 * Builds elimination text with the ' > ' arrow through the inherited generateVBFW builders. The
 * singleton is created on first use, and validity is checked against vBFWreaction's lists.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class VirtualEliminationChemEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= " > ";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = " > ";


	protected final static String MODIFIER_COMPLEX_ARROW = " <-> ";


	protected static VirtualEliminationChemEquation equationGenerator;

	protected VirtualEliminationChemEquation(){
	}

	public static VirtualEliminationChemEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new VirtualEliminationChemEquation();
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
		// Unlike binding, elimination accepts a single reactant. For example, AB > A passes,
		// because it needs just one reactant and one product.
		if ((vBFWreaction.getListOfReactants().size() >= 1) && (vBFWreaction.getListOfProducts().size() >= 1)) {
			return true;
		} else {
			return false;
		}
	}

}
