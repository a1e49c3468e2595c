/*
 * Builds elimination text with the two-way ' <-> ' arrow for both equation texts, using the
 * inherited generateVBFW builders and a lazily created singleton.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class VirtualEliminationEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= " <-> ";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = " <-> ";


	protected static VirtualEliminationEquation equationGenerator;

	protected VirtualEliminationEquation(){
	}

	public static VirtualEliminationEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new VirtualEliminationEquation();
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
		// One reactant and one product are enough. An empty reactant or product list in
		// vBFWreaction fails.
		if ((vBFWreaction.getListOfReactants().size() >= 1) && (vBFWreaction.getListOfProducts().size() >= 1)) {
			return true;
		} else {
			return false;
		}
	}

}
