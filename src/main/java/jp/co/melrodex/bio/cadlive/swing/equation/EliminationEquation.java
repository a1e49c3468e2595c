/*
 * Generates elimination equations with " <-> " in both strings, through a shared lazily created
 * instance and the inherited generators that take an arrow.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class EliminationEquation extends EquationGenerator{

	protected static final String CHEMMICAL_EQUATION_ARROW   = " <-> ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " <-> ";

	protected static EliminationEquation equationGenerator;

	protected EliminationEquation(){
	}

	/**
	 * Creates the instance on the first call and returns that same one after.
	 */
	public static EliminationEquation instance(){
		if(equationGenerator ==null){
			equationGenerator = new EliminationEquation();
		}
		return equationGenerator;
	}

	protected void generateReactionEquation(){
		generateReactionEquation(CHEMMICAL_EQUATION_ARROW);
	}

	protected void generateChemicalEquation(){
		generateChemicalEquation(CHEMMICAL_EQUATION_ARROW);
	}

	protected boolean isValidPlayers(){
		// At least one pre and one after player are required, and both lists must be non-null.
		if((prePlayerList.size() < 1) || (afterPlayerList.size() < 1)){
			return false;
		}
		return true;
	}

}
