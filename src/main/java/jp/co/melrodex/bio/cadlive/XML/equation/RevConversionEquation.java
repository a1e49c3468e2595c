/*
 * Produces equation text for a reversible conversion, joining the reactant and product sides with
 * " <> ". On a Reaction, the chemical equation is the modifier, the reactants, the arrow and the
 * products, or an empty string once a modifier complex is present. The modifier-reaction equation
 * follows the same order without checking for a complex. The BFWReaction overloads do nothing, and
 * the String overloads hand this class's arrow to seven-argument forms of the same methods.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

public class RevConversionEquation extends EquationGenerator {
    protected static final String CHEMMICAL_EQUATION_ARROW = " <> ";
    protected static final String MODIFIER_REACTION_EQUATION_ARROW = " <> ";

    /**
     * Set by the first instance() call and reused by all later ones.
     */
    protected static RevConversionEquation equationGenerator;

    protected RevConversionEquation() {
        super();
    }

    public static RevConversionEquation instance() {
        if (equationGenerator == null) {
            equationGenerator = new RevConversionEquation();
        }
        return equationGenerator;
    }

    protected void makeChemicalEquation(Reaction reaction, Vector specieList) {
        // Only a reaction without a modifier complex gets the full chemical equation; otherwise
        // any earlier value is replaced by an empty string.
        if (reaction.getModifierComplex() == null) {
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

    protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
		// no processing
    }

    /**
     * Example: modifier E, reactant A and product B give E's modifier text, A, " <> ", B; a
     * modifier complex does not change this output.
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
     * Both String forms end up passing " <> ", because both arrow constants in this class hold
     * that text.
     */
    public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
        return makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW);
    }

    public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
        return makeChemicalEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW);
    }
}
