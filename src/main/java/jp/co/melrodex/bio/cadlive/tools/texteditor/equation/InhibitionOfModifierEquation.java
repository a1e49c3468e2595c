/*
 * Builds the equations for an inhibition_of_modifier reaction, whose reactant entries point at
 * other reactions instead of species. It overrides makeEquation to call three-argument versions
 * that also receive the full reaction list. The chemical equation is set to "", and the
 * modifier-reaction equation names the modifier species followed by the referenced reactions.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;
import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.ReactionReference;

public class InhibitionOfModifierEquation extends EquationGenerator {
	protected static final String CHEMMICAL_EQUATION_ARROW = "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";
	
	protected static InhibitionOfModifierEquation equationGenerator;
	
	protected InhibitionOfModifierEquation() {
	}
	
	public static InhibitionOfModifierEquation instance() {
		if (equationGenerator == null) {
			equationGenerator = new InhibitionOfModifierEquation();
		}
		return equationGenerator;
	}
	
	public void makeEquation(Reaction reaction, Vector specieList, Vector reactionList) {
		makeChemicalEquation(reaction, specieList, reactionList);
		makeModifierReactionEquation(reaction, specieList, reactionList);
	}

	protected void makeChemicalEquation(Reaction reaction, Vector specieList, Vector reactionList) {
		reaction.setChemicalEquation("");
	}
	
	/**
	 * These empty bodies satisfy the abstract methods; makeEquation in this class calls the
	 * three-argument overloads instead.
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {
	}

	/**
	 * Example: an inhibitor modifier on species I, with reactants that reference reactions R1 and
	 * R2, gives "I -|| R1 + R2". The arrow is empty and products are not appended.
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList, Vector reactionList) {
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);

		// listOfReactants
		appendReaction(modifierReactionEquationBuff, reaction.getListOfReactants(), reactionList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}

	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
	}

	/**
	 * Each entry is cast to ReactionReference and looked up by ID in the full reaction list, and
	 * that reaction's name is written; a null list adds nothing.
	 */
	protected void appendReaction(StringBuffer equation, Vector reactionReferenceList, Vector reactionList) {
		if (reactionReferenceList != null) {
			for (int i = 0; i < reactionReferenceList.size(); i++) {
				ReactionReference reactionReference = (ReactionReference)reactionReferenceList.get(i);
				Reaction reaction = Reaction.getReaction(reactionList, reactionReference.getReactionID());
				if (i != 0) {
					equation.append(PLUS);
				}
				equation.append(reaction.getReactionName());
			}			
		}
	}
	
}
