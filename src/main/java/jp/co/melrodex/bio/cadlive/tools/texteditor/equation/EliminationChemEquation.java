/*
 * Builds the equation strings for an elimination with stoichiometric changes. It is registered
 * under "elimination_with_stoichiometric_changes" in EquationGenerateMGR through the singleton
 * from instance(). Both equations use the arrow " > ", and the inherited makeEquation fills the
 * chemical equation first, then the modifier-reaction one.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

public class EliminationChemEquation extends EquationGenerator {
	protected static final String CHEMMICAL_EQUATION_ARROW = " > ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";
	
	protected static EliminationChemEquation equationGenerator;
	
	protected EliminationChemEquation() {
	}
	
	public static EliminationChemEquation instance() {
		if (equationGenerator == null) {
			equationGenerator = new EliminationChemEquation();
		}
		return equationGenerator;
	}
	
	/**
	 * When this reaction is its group's main reaction, the manager sets the flag only if some
	 * reaction in the group has a modifier complex. A complex on this reaction itself blanks the
	 * formula, so text is written only when the complex sits on another reaction of the group.
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {
		if (reaction.getIsConvertible() && reaction.getModifierComplex() == null) {
			StringBuffer chemicalEquationBuff = new StringBuffer("");
			appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);

			appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);
			chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
			appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);
			reaction.setChemicalEquation(chemicalEquationBuff.toString());
		} else {
			reaction.setChemicalEquation("");
		}
	}

	/**
	 * This equation is written regardless of the flag. Example: inhibitor I, reactant A and
	 * products B and C give "I -|| A > B + C".
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);

		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}

}
