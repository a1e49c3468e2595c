/*
 * Builds equation text for an irreversible conversion, with " > " as the arrow. For a Reaction,
 * the chemical equation is modifier, reactants, arrow and products, but it is set empty when the
 * reaction has a modifier complex. The modifier-reaction equation is built by the same steps with
 * no such check. The BFWReaction overloads do nothing, and the String overloads pass this class's
 * arrow to seven-argument forms of the same methods.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

public class IrevConversionEquation extends EquationGenerator {
    protected static final String CHEMMICAL_EQUATION_ARROW = " > ";
    protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";

    /**
     * Shared instance, created on the first call to instance().
     */
    protected static IrevConversionEquation equationGenerator;

    protected IrevConversionEquation() {
        super();
    }

    public static IrevConversionEquation instance() {
        if (equationGenerator == null) {
            equationGenerator = new IrevConversionEquation();
        }
        return equationGenerator;
    }

    protected void makeChemicalEquation(Reaction reaction, Vector specieList) {
        // A non-null modifier complex gives an empty chemical equation instead of the
        // modifier-reactant-product text.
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
     * Unlike makeChemicalEquation, this ignores the modifier complex. Example: modifier E,
     * reactant A and product C give E's text, A, " > ", C.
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
     * Passes the " > " modifier-reaction arrow as the seventh argument.
     */
    public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
        return makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW);
    }

    /**
     * Forwards with CHEMMICAL_EQUATION_ARROW, which in this class also holds " > ".
     */
    public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
        return makeChemicalEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW);
    }
}
