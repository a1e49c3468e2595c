/*
 * Writes association equations with the two-way " <-> " arrow, either onto a Reaction or as
 * strings built from name lists. The Reaction-based methods place the modifier and reactants
 * before the arrow and the products after it, resolving species through specieList with the
 * inherited append helpers. The chemical form is produced only when no modifier complex is set;
 * otherwise it becomes an empty string. The name-based overloads forward to seven-argument parent
 * overloads, passing " <-> " as the arrow. One shared instance is handed out by instance().
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;

public class AssociationEquation extends EquationGenerator
{

	/*---------------------------------------------------------------------------*
	 * constants
	 *---------------------------------------------------------------------------*/
	protected static final String CHEMMICAL_EQUATION_ARROW = " <-> ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " <-> ";

	/*---------------------------------------------------------------------------*
	 * fields
	 *---------------------------------------------------------------------------*/
	protected static AssociationEquation equationGenerator;


	protected AssociationEquation()
	{
	}


	/**
	 * Creates the shared generator on the first call and returns that object every time after.
	 */
	public static AssociationEquation instance()
	{
		if (equationGenerator == null)
		{
			equationGenerator = new AssociationEquation();
		}
		return equationGenerator;
	}


	protected void makeChemicalEquation(Reaction reaction, Vector specieList)
	{
		// A modifier complex blanks the chemical equation: an empty string is stored instead of a
		// built one.
		if (reaction.getModifierComplex() == null)
		{
			StringBuffer chemicalEquationBuff = new StringBuffer("");
			appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);
			appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);
			// " <-> " already carries spaces on both sides, so the reactant and product parts sit
			// directly against it.
			chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
			appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);

			reaction.setChemicalEquation(chemicalEquationBuff.toString());
		}
		else
		{
			reaction.setChemicalEquation("");
		}
	}


	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList)
	{
		// Built like the chemical form but with no complex check, so the modifier-reaction
		// equation is always replaced.
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);

		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}


	/**
	 * Forwards to the seven-argument parent overload with MODIFIER_REACTION_EQUATION_ARROW as the
	 * extra argument. The name lists are passed through unchanged.
	 */
	public String makeModifierReactionEquation(String reactionType
							, String modifierSpecieName
							, String modifierType
							, String modifierComplexName
							, Vector reactantNameList
							, Vector productNameList)
	{
		return makeModifierReactionEquation(reactionType
							, modifierSpecieName
							, modifierType
							, modifierComplexName
							, reactantNameList
							, productNameList
							, MODIFIER_REACTION_EQUATION_ARROW);
	}


	/**
	 * Chemical counterpart of the method above; it forwards with CHEMMICAL_EQUATION_ARROW.
	 */
	public String makeChemicalEquation(String reactionType
					, String modifierSpecieName
					, String modifierType
					, String modifierComplexName
					, Vector reactantNameList
					, Vector productNameList)
	{
		return makeChemicalEquation(reactionType
							, modifierSpecieName
							, modifierType
							, modifierComplexName
							, reactantNameList
							, productNameList
							, CHEMMICAL_EQUATION_ARROW);
	}
}
