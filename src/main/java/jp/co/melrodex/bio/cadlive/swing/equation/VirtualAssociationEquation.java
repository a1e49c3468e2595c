/*
 * Builds association text with the two-way ' <-> ' arrow for both the reaction and chemical
 * equations, using the inherited generateVBFW builders. The singleton is created on the first
 * instance() call.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class VirtualAssociationEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= " <-> ";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = " <-> ";


	protected static VirtualAssociationEquation equationGenerator;

	protected VirtualAssociationEquation(){
	}

	public static VirtualAssociationEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new VirtualAssociationEquation();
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
		// Both of vBFWreaction's lists must be non-empty, for example at least A on one side and
		// AB on the other.
		if ((vBFWreaction.getListOfReactants().size() >= 1) && (vBFWreaction.getListOfProducts().size() >= 1)) {
			return true;
		} else {
			return false;
		}
	}
}
