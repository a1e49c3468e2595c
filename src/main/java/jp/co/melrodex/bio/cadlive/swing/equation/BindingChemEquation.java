/*
 * Generates binding equations with " > " in both strings, through a shared lazily created instance
 * and the inherited generators that take an arrow.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class BindingChemEquation extends EquationGenerator{

	protected static final String CHEMMICAL_EQUATION_ARROW   = " > ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";
	protected static final String MODIFIER_COMPLEX_ARROW = " <-> ";

	protected static BindingChemEquation equationGenerator;

	protected BindingChemEquation(){
	}

	/**
	 * Creates the instance on first use and returns it after.
	 */
	public static BindingChemEquation instance(){
		if(equationGenerator ==null){
			equationGenerator = new BindingChemEquation();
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
		// Binding needs at least two pre players and one after player. For example, pre [A, B] and
		// after [AB] pass, while pre [A] fails.
		if((prePlayerList.size() < 2) || (afterPlayerList.size() < 1)){
			return false;
		}
		return true;
	}

}
