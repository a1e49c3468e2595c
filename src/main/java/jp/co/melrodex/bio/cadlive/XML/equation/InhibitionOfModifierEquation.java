/*
 * Builds equation text for an inhibition whose target is a reaction. makeEquation blanks the
 * chemical equation, then writes a modifier-reaction equation. That equation is the modifier
 * followed by the names of the reactions that the reactant list references, resolved by ID against
 * the supplied reaction list. The two-argument and BFWReaction overloads do nothing. The String
 * overloads return text built from supplied names without touching a Reaction.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReactionReference;

public class InhibitionOfModifierEquation extends EquationGenerator {
    protected static final String CHEMMICAL_EQUATION_ARROW = "";
    protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";

    /**
     * Created on the first instance() call; later calls return the same object.
     */
    protected static InhibitionOfModifierEquation equationGenerator;

    protected InhibitionOfModifierEquation() {
        super();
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

    /**
     * Overwrites any earlier chemical equation with an empty string.
     */
    protected void makeChemicalEquation(Reaction reaction, Vector specieList, Vector reactionList) {
        reaction.setChemicalEquation("");
    }

    protected void makeChemicalEquation(Reaction reaction, Vector specieList) {}

    protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {}

    /**
     * For modifier E referencing reactions R1 and R2, the text is E's modifier part, R1, PLUS, R2,
     * then this class's arrow constant; no products follow.
     */
    protected void makeModifierReactionEquation(Reaction reaction, Vector specieList, Vector reactionList) {
        StringBuffer modifierReactionEquationBuff = new StringBuffer("");
        appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
        appendReaction(modifierReactionEquationBuff, reaction.getListOfReactants(), reactionList);
        modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
        reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
    }

    protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {}

    protected void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {}

    /**
     * Entries must be ReactionReference objects. Each ID is looked up in reactionList and that
     * reaction's name is appended, with PLUS only between names. A null list appends nothing.
     */
    protected void appendReaction(StringBuffer equation, Vector reactionReferenceList, Vector reactionList) {
        if (reactionReferenceList != null) {
            for (int i=0; i<reactionReferenceList.size(); i++) {
                ReactionReference reactionReference = (ReactionReference) reactionReferenceList.get(i);
                Reaction reaction = Reaction.getReaction(reactionList, reactionReference.getReactionID());
                if (i!=0) equation.append(PLUS);
                equation.append(reaction.getReactionName());
            }
        }
    }

    /**
     * Only the modifier name, its conjunction and the reactant names are used. A null
     * reactantNameList throws NullPointerException, and if the table returns null for
     * modifierType, StringBuffer appends "null". Example: "E", conjunction C and ["A","B"] give E,
     * C, A, PLUS, B.
     */
    public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
        StringBuffer equationBuff = new StringBuffer("");
        equationBuff.append(modifierSpecieName);
        equationBuff.append((String) EquationGenerator.modifierConjunctionTable.get(modifierType));

        for(int i=0; i<reactantNameList.size(); i++) {
            if(i!=0) equationBuff.append(PLUS);
            equationBuff.append((String) reactantNameList.get(i));
        }
        return equationBuff.toString();
    }

    /**
     * Returns exactly the same text as the String makeModifierReactionEquation above for the same
     * arguments.
     */
    public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
        StringBuffer equationBuff = new StringBuffer("");
        equationBuff.append(modifierSpecieName);
        equationBuff.append((String) EquationGenerator.modifierConjunctionTable.get(modifierType));

        for(int i=0; i<reactantNameList.size(); i++) {
            if(i!=0) equationBuff.append(PLUS);
            equationBuff.append((String) reactantNameList.get(i));
        }

        return equationBuff.toString();
    }
}
