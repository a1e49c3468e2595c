/*
 * Builds equation text for an inhibition whose target is a species. Only the two-argument Reaction
 * overloads write anything. The chemical equation is always set empty, and the modifier-reaction
 * equation holds the modifier, the reactant species, this class's arrow and the product species.
 * The BFWReaction overloads do nothing. The String overloads return the modifier, its conjunction
 * and the product names, or an empty string for the chemical form.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

public class InhibitionOfSpecieEquation extends EquationGenerator {
    protected static final String CHEMMICAL_EQUATION_ARROW = "";
    protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";

    /**
     * Lazily created by instance() and shared by every later caller.
     */
    protected static InhibitionOfSpecieEquation equationGenerator;

    protected InhibitionOfSpecieEquation() {
        super();
    }

    public static InhibitionOfSpecieEquation instance() {
        if (equationGenerator == null) {
            equationGenerator = new InhibitionOfSpecieEquation();
        }
        return equationGenerator;
    }

    protected void makeChemicalEquation(Reaction reaction, Vector specieList) {
        reaction.setChemicalEquation("");
    }

    protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
    	// no processing
    }

    /**
     * Reactants are written before the arrow and products after it, both through appendSpecie
     * against specieList.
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
     * Unlike the Reaction-based equation, this reads productNameList, not reactantNameList.
     * Example: "E", conjunction C and products ["P","Q"] give E, C, P, PLUS, Q. A null
     * productNameList throws NullPointerException.
     */
    public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
        StringBuffer equationBuff = new StringBuffer("");
        equationBuff.append(modifierSpecieName);
        equationBuff.append((String) EquationGenerator.modifierConjunctionTable.get(modifierType));

        for(int i=0; i<productNameList.size(); i++) {
            if(i!=0) equationBuff.append(PLUS);
            equationBuff.append((String) productNameList.get(i));
        }
        return equationBuff.toString();
    }

    public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
        return "";
    }
}
