/*
 * Builds the equation strings for a degradation reaction and stores them on the Reaction. The
 * shared instance from instance() is registered under "degradation" in EquationGenerateMGR. Unlike
 * the binding and elimination generators, it uses two different arrows: " --> " for the chemical
 * equation and " -> " for the modifier-reaction equation.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

public class DegradationEquation extends EquationGenerator {
	protected static final String CHEMMICAL_EQUATION_ARROW = " --> ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " -> ";
	
	protected static DegradationEquation equationGenerator;
	
	protected DegradationEquation() {
	}
	
	public static DegradationEquation instance() {
		if (equationGenerator == null) {
			equationGenerator = new DegradationEquation();
		}
		return equationGenerator;
	}
	
	/**
	 * The chemical equation is set to "" unless the group is convertible and this reaction has no
	 * modifier complex. Example: enzyme E, reactant P and product Q give "E -() P --> Q".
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
	 * This equation is rebuilt whatever the convertible flag holds, so the same inputs give "E -()
	 * P -> Q".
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
