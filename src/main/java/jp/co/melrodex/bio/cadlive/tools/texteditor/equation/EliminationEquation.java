/*
 * Builds the equation strings for an elimination reaction without stoichiometric changes. The
 * singleton from instance() is registered under "elimination" in EquationGenerateMGR. Both
 * equations use the two-way arrow " <-> " and are stored back on the Reaction in the order set by
 * the inherited makeEquation.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

public class EliminationEquation extends EquationGenerator {
	protected static final String CHEMMICAL_EQUATION_ARROW = " <-> ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " <-> ";
	
	protected static EliminationEquation equationGenerator;
	
	protected EliminationEquation() {
	}
	
	public static EliminationEquation instance() {
		if (equationGenerator == null) {
			equationGenerator = new EliminationEquation();
		}
		return equationGenerator;
	}
	
	/**
	 * When the group's main reaction is an elimination, the manager sets the flag only if no
	 * reaction in the group has a species modifier or is a modifier-of-modifier reaction. Example:
	 * reactant AB and products A and B give "AB <-> A + B".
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
	 * This equation is filled in every case, even when the chemical equation is blank.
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
