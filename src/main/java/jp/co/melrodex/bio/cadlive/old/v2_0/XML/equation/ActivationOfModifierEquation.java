/*
 * Builds the equation strings for a reaction whose reactant list holds references to other
 * reactions rather than species. The strings are either stored on a Reaction or returned from name
 * lists. makeEquation is the entry point for the Reaction form. It sets the chemical equation to
 * the arrow constant alone, then builds the modifier-reaction equation from the modifier and from
 * the names of the referenced reactions, which are looked up by ID in reactionList. The string
 * overloads work on names the caller has already resolved. instance() hands out one shared object.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.ReactionReference;

public class ActivationOfModifierEquation extends EquationGenerator
{

	/*---------------------------------------------------------------------------*
	 * constants
	 *---------------------------------------------------------------------------*/
	protected static final String CHEMMICAL_EQUATION_ARROW = "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";

	/*---------------------------------------------------------------------------*
	 * fields
	 *---------------------------------------------------------------------------*/
	protected static ActivationOfModifierEquation equationGenerator;


	protected ActivationOfModifierEquation()
	{
	}


	/**
	 * Creates the shared generator on the first call and returns that same object on every later
	 * call. The constructor is protected, so code outside this package and its subclasses has to
	 * go through here.
	 */
	public static ActivationOfModifierEquation instance()
	{
		if (equationGenerator == null)
		{
			equationGenerator = new ActivationOfModifierEquation();
		}
		return equationGenerator;
	}


	/**
	 * reactionList is passed down because the reactants are resolved as reactions, not as species.
	 * Both equation fields of the reaction are written here.
	 */
	public void makeEquation(Reaction reaction, Vector specieList, Vector reactionList)
	{
		makeChemicalEquation(reaction, specieList, reactionList);
		makeModifierReactionEquation(reaction, specieList, reactionList);
	}


	protected void makeChemicalEquation(Reaction reaction, Vector specieList, Vector reactionList)
	{
		reaction.setChemicalEquation(CHEMMICAL_EQUATION_ARROW);
	}


	/**
	 * The body is empty. The Reaction path in this class runs through the three-argument overloads
	 * that makeEquation calls, so this form sets nothing.
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList)
	{
	}


	/**
	 * The buffer opens and closes with the same arrow constant, with the modifier part and the
	 * reaction names in between. No products are added.
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList, Vector reactionList)
	{
		StringBuffer modifierReactionEquationBuff = new StringBuffer(MODIFIER_REACTION_EQUATION_ARROW);
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
		appendReaction(modifierReactionEquationBuff, reaction.getListOfReactants(), reactionList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);

		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}


	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList)
	{
	}


	/**
	 * Joins the names of the referenced reactions in list order. A null or empty reference list
	 * appends nothing. Each element is cast to ReactionReference, so any other type in the list
	 * throws ClassCastException.
	 */
	protected void appendReaction(StringBuffer equation, Vector reactionReferenceList, Vector reactionList)
	{
		if (reactionReferenceList != null)
		{
			for (int i = 0; i < reactionReferenceList.size(); i++)
			{
				ReactionReference reactionReference = (ReactionReference)reactionReferenceList.get(i);
				Reaction reaction = Reaction.getReaction(reactionList, reactionReference.getReactionID());

				// The separator goes before every name except the first, so three references give
				// name, PLUS, name, PLUS, name.
				if (i != 0)
				{
					equation.append(PLUS);
				}
				equation.append(reaction.getReactionName());
			}
		}
	}


	/**
	 * Assembles the arrow constant, the modifier name, the conjunction that
	 * modifierConjunctionTable maps modifierType to, and then the reactant names joined by PLUS.
	 * Products are not part of this string. reactantNameList must be non-null, because size() is
	 * called on it.
	 */
	public String makeModifierReactionEquation(String reactionType
							, String modifierSpecieName
							, String modifierType
							, String modifierComplexName
							, Vector reactantNameList
							, Vector productNameList)
	{
		StringBuffer equationBuff = new StringBuffer(MODIFIER_REACTION_EQUATION_ARROW);
		equationBuff.append(modifierSpecieName);
		equationBuff.append((String)modifierConjunctionTable.get(modifierType));

		for (int i = 0; i < reactantNameList.size(); i++)
		{
			if (i != 0)
			{
				equationBuff.append(PLUS);
			}
			equationBuff.append((String)reactantNameList.get(i));
		}

		return equationBuff.toString();
	}


	/**
	 * Same layout as the name-based modifier-reaction string above, but it opens with
	 * CHEMMICAL_EQUATION_ARROW. With an empty reactant list the result ends at the conjunction.
	 */
	public String makeChemicalEquation(String reactionType
					, String modifierSpecieName
					, String modifierType
					, String modifierComplexName
					, Vector reactantNameList
					, Vector productNameList)
	{
		StringBuffer equationBuff = new StringBuffer(CHEMMICAL_EQUATION_ARROW);
		equationBuff.append(modifierSpecieName);
		equationBuff.append((String)modifierConjunctionTable.get(modifierType));

		for (int i = 0; i < reactantNameList.size(); i++)
		{
			if (i != 0)
			{
				equationBuff.append(PLUS);
			}
			equationBuff.append((String)reactantNameList.get(i));
		}

		return equationBuff.toString();
	}
}
