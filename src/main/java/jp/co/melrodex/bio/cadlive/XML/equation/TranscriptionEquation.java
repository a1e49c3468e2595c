/*
 * Builds equation text for a transcription, with " -> " between the two sides. For a Reaction, the
 * chemical equation is the modifier, the reactants, the arrow and the products, or an empty string
 * when a modifier complex is present. The modifier-reaction equation uses the same order without
 * that check. The BFWReaction overloads do nothing, and both String overloads delegate to the
 * seven-argument makeModifierReactionEquation, one passing each arrow constant.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

public class TranscriptionEquation extends EquationGenerator {
    protected static final String CHEMMICAL_EQUATION_ARROW = " -> ";
    protected static final String MODIFIER_REACTION_EQUATION_ARROW = " -> ";

    /**
     * Created on the first instance() call and returned unchanged by every later one.
     */
    protected static TranscriptionEquation equationGenerator;

    protected TranscriptionEquation() {
        super();
    }

    public static TranscriptionEquation instance() {
        if (equationGenerator == null) {
            equationGenerator = new TranscriptionEquation();
        }
        return equationGenerator;
    }

    protected void makeChemicalEquation(Reaction reaction, Vector specieList) {
        // With a modifier complex the chemical equation becomes an empty string; without one it
        // gets the full text. Example: modifier E, reactant G and product M give E's part, G, " ->
        // ", M.
        if(reaction.getModifierComplex() == null){
            StringBuffer chemicalEquationBuff = new StringBuffer("");
            appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);
            appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);
            chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
            appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);
            reaction.setChemicalEquation(chemicalEquationBuff.toString());
        }else{
            reaction.setChemicalEquation("");
        }
    }

    protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
		// no processing
    }

    /**
     * Never checks the modifier complex, so it fills this field even for reactions whose chemical
     * equation is empty.
     */
    protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
        StringBuffer modifierReactionEquationBuff = new StringBuffer("");
        appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
        appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
        modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
        appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
        reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
    }

    protected void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
    	// no processing
    }

    /**
     * Adds the " -> " arrow as the seventh argument and returns the result unchanged.
     */
    public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
        return makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW);
    }

    public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
        return makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW);
    }
}
