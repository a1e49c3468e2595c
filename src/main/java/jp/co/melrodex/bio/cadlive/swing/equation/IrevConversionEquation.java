/*
 * Produces irreversible conversion equations by passing " > " to the shared base builders. Both
 * the reaction and chemical forms use that arrow. A single shared instance is created on first
 * use.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class IrevConversionEquation extends EquationGenerator{

	//-------------------------------------------------------------
	//constant
	protected static final String CHEMMICAL_EQUATION_ARROW = " > ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";
	protected static final String MODIFIER_COMPLEX_ARROW = " <-> ";

	protected static IrevConversionEquation equationGenerator;

	protected IrevConversionEquation(){
	}

	public static IrevConversionEquation instance(){
		if(equationGenerator == null) equationGenerator = new IrevConversionEquation();
		return equationGenerator;
	}

	protected void generateReactionEquation(){
		generateReactionEquation(CHEMMICAL_EQUATION_ARROW);
	}

	protected void generateChemicalEquation(){
		generateChemicalEquation(MODIFIER_REACTION_EQUATION_ARROW);
	}

	protected boolean isValidPlayers(){
		// Needs at least one player on each side. Both lists must be set, since their sizes are
		// read directly.
		if(prePlayerList.size() >= 1 && afterPlayerList.size() >= 1){
			return true;
		}else{
			return false;
		}
	}
}
