/*
 * Writes the equation text for an irreversible conversion, with " > " between the reactant and
 * product sides. For a Reaction, makeChemicalEquation writes modifier, reactants, arrow and
 * products unless the reaction carries a modifier complex, in which case it stores an empty
 * string. makeModifierReactionEquation writes the same sequence with no complex check. The
 * BFWReaction overloads leave the reaction untouched, and the String overloads forward to
 * seven-argument forms with this class's own arrow constant.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

public class IrevConversionMultiEquation extends EquationGenerator
{

    protected static final String CHEMMICAL_EQUATION_ARROW = " > ";
    protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";

    /**
     * Null until instance() first runs; afterwards every call returns this one object.
     */
    protected static IrevConversionMultiEquation equationGenerator;

    protected IrevConversionMultiEquation()
    {
        super();
    }

    public static IrevConversionMultiEquation instance()
    {

        if(equationGenerator == null){
            equationGenerator = new IrevConversionMultiEquation();
        }

        return equationGenerator;
    }

    protected void makeChemicalEquation(Reaction reaction, Vector specieList)
    {
        // With a modifier complex set, the chemical equation is stored as an empty string and no
        // species are read.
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

    protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList)
    {
    	// no processing
    }

    /**
     * Uses the same order as the chemical form, but is written even when a modifier complex
     * exists: modifier text, reactants from getListOfReactants, the arrow, then products.
     */
    protected void makeModifierReactionEquation(Reaction reaction, Vector specieList)
    {
        StringBuffer modifierReactionEquationBuff = new StringBuffer("");

        appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
        appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);

        modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);

        appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
        reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
    }

    protected void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList)
    {
    	// no processing
    }

    /**
     * The seventh argument selects the arrow, here " > ".
     */
    public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList)
    {
        return makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW);
    }

    /**
     * Forwards with CHEMMICAL_EQUATION_ARROW, which in this class also holds " > ".
     */
    public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList)
    {
        return makeChemicalEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW);
    }
}
