/*
 * Generates binding equations with " <-> " in both strings, through a shared lazily created
 * instance and the inherited generators that take an arrow.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class BindingEquation extends EquationGenerator{

	protected static final String CHEMMICAL_EQUATION_ARROW   = " <-> ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " <-> ";

	protected static BindingEquation equationGenerator;

	protected BindingEquation(){
	}

	/**
	 * Creates the instance on the first call and returns that same one after.
	 */
	public static BindingEquation instance(){
		if(equationGenerator ==null){
			equationGenerator = new BindingEquation();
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
		// Needs two or more pre players and one or more after players, and both lists must be
		// non-null.
		if((prePlayerList.size() < 2) || (afterPlayerList.size() < 1)){
			return false;
		}
		return true;
	}

}
