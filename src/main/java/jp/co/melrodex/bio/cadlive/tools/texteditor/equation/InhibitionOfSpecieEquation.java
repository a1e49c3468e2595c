/*
 * Builds the equation strings for the "inhibition_of_specie" type, as registered in
 * EquationGenerateMGR through the singleton from instance(). Both arrows are empty, so after the
 * modifier part the reactant terms run straight into any product terms.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

public class InhibitionOfSpecieEquation extends EquationGenerator {
	protected static final String CHEMMICAL_EQUATION_ARROW = "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";
	
	protected static InhibitionOfSpecieEquation equationGenerator;
	
	protected InhibitionOfSpecieEquation() {
	}
	
	public static InhibitionOfSpecieEquation instance() {
		if (equationGenerator == null) {
			equationGenerator = new InhibitionOfSpecieEquation();
		}
		return equationGenerator;
	}
	
	/**
	 * When the group's main reaction has this type, the manager sets the flag only if no reaction
	 * in the group has a species modifier or is a modifier-of-modifier reaction; otherwise "" is
	 * stored. Example: reactant A alone, with no modifier, gives "A".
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
	 * This equation is filled in regardless of the convertible flag.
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
