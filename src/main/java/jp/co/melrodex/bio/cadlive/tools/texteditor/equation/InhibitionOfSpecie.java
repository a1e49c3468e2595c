/*
 * Builds the equation strings for a species-inhibition reaction and stores them on the Reaction.
 * Both arrows are empty, so the reactant terms run straight into any product terms. It matches
 * InhibitionOfSpecieEquation except that a reaction that is not convertible gets a null chemical
 * equation instead of "".
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

public class InhibitionOfSpecie extends EquationGenerator {
	protected static final String CHEMMICAL_EQUATION_ARROW = "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";
	
	protected static InhibitionOfSpecie equationGenerator;
	
	protected InhibitionOfSpecie() {
	}
	
	public static InhibitionOfSpecie instance() {
		if (equationGenerator == null) {
			equationGenerator = new InhibitionOfSpecie();
		}
		return equationGenerator;
	}
	
	/**
	 * Example: inhibitor I, reactant A and a null or empty product list give "I -|| A". When the
	 * group is not convertible or this reaction has a modifier complex, null is stored.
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
			// 生成しない
			reaction.setChemicalEquation(null);
		}
	}

	/**
	 * This equation is built whatever the flag holds, from the same pieces as the chemical
	 * equation.
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
		 // listOfReactants
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}

}
