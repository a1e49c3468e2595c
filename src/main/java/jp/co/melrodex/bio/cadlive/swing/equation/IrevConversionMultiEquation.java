/*
 * Produces irreversible conversion equations for reactions with several players per side by
 * passing " > " to the shared base builders for both forms. It keeps a single lazily created
 * instance.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class IrevConversionMultiEquation extends EquationGenerator{
	//-------------------------------------------------------------
	//constant
	protected static final String CHEMMICAL_EQUATION_ARROW = " > ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";
	protected static final String MODIFIER_COMPLEX_ARROW = " <-> ";

	protected static IrevConversionMultiEquation equationGenerator;

	protected IrevConversionMultiEquation(){
	}

	public static IrevConversionMultiEquation instance(){
		if(equationGenerator == null) equationGenerator = new IrevConversionMultiEquation();
		return equationGenerator;
	}

	protected void generateReactionEquation(){
		generateReactionEquation(CHEMMICAL_EQUATION_ARROW);
	}

	protected void generateChemicalEquation(){
		generateChemicalEquation(MODIFIER_REACTION_EQUATION_ARROW);
	}

	protected boolean isValidPlayers(){
		// At least one pre and one after player are required. Both lists must be non-null because
		// their sizes are read directly.
		if(prePlayerList.size() >= 1 && afterPlayerList.size() >= 1){
			return true;
		}else{
			return false;
		}
	}
}
