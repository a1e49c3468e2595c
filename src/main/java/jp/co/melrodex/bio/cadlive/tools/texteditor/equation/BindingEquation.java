/*
 * Builds the chemical and modifier-reaction equation strings for a binding reaction and stores
 * them on the Reaction. The inherited makeEquation runs makeChemicalEquation and then
 * makeModifierReactionEquation, and both use the two-way arrow " <-> ". The one shared instance
 * from instance() is registered under "binding" in EquationGenerateMGR.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

public class BindingEquation extends EquationGenerator {
	protected static final String CHEMMICAL_EQUATION_ARROW = " <-> ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " <-> ";
	
	protected static BindingEquation equationGenerator;
	
	protected BindingEquation() {
	}
	
	public static BindingEquation instance() {
		if (equationGenerator == null) {
			equationGenerator = new BindingEquation();
		}
		return equationGenerator;
	}
	
	/**
	 * A formula is written only when the reaction's group was marked convertible and the reaction
	 * has no modifier complex; any other reaction gets "". Example: enzyme E, reactants A and B
	 * (stoichiometry "2") and product C give "E -() A + 2B <-> C".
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
	 * This equation is built unconditionally, so it is filled in even when the chemical equation
	 * was left as "".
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
