/*
 * Builds degradation equations in which the modifier appears on both sides of the chemical
 * equation and an absent product is written as an ampersand. The Reaction-based chemical form
 * resolves the modifier species by ID in specieList. It produces the modifier, PLUS, the
 * reactants, the modifier-complex arrow and complex name, " --> ", the modifier again and then the
 * products. The modifier-reaction form uses " -> " and puts AMPERSAND in place of a null or empty
 * product list. The name-based overloads follow the same layouts, but drop the modifier and
 * complex parts when StringTool.parseString gives their names zero length.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Specie;
import jp.co.melrodex.bio.util.misc.StringTool;

public class DegradationEquation extends EquationGenerator
{

	/*---------------------------------------------------------------------------*
	 * constants
	 *---------------------------------------------------------------------------*/
	protected static final String CHEMMICAL_EQUATION_ARROW = " --> ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " -> ";
	protected static final String AMPERSAND = "&";

	/*---------------------------------------------------------------------------*
	 * fields
	 *---------------------------------------------------------------------------*/
	protected static DegradationEquation equationGenerator;


	protected DegradationEquation()
	{
	}


	/**
	 * Creates the shared generator on the first call and returns that same object afterwards.
	 */
	public static DegradationEquation instance()
	{
		if (equationGenerator == null)
		{
			equationGenerator = new DegradationEquation();
		}
		return equationGenerator;
	}


	/**
	 * Without a modifier, a modifier specie reference or a modifier complex, the method returns
	 * without setting anything, so any chemical equation stored earlier stays.
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList)
	{
		if ((reaction.getModifier() == null) || (reaction.getModifier().getSpecieReference() == null)
			|| (reaction.getModifierComplex() == null))
		{
			return;
		}

		StringBuffer chemicalEquationBuff = new StringBuffer("");
		// The modifier's species is found by the ID in its species reference. Its name opens the
		// left side and is followed by PLUS before the reactants.
		Specie specie = Specie.getSpecie(specieList, reaction.getModifier().getSpecieReference().getSpecieID());
		chemicalEquationBuff.append(specie.getName());
		chemicalEquationBuff.append(PLUS);

		appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);

		if (reaction.getModifierComplex() != null)
		{
			chemicalEquationBuff.append(MODIFIER_COMPLEX_ARROW);
			Specie modifierComplex = Specie.getSpecie(specieList, reaction.getModifierComplex().getSpecieID());
			chemicalEquationBuff.append(modifierComplex.getName());
		}

		chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
		// The same species name is looked up again to open the right side, so the modifier shows
		// on both sides of " --> ".
		Specie specie2 = Specie.getSpecie(specieList, reaction.getModifier().getSpecieReference().getSpecieID());
		chemicalEquationBuff.append(specie2.getName());
		// PLUS follows the modifier only when products come after it. For example, modifier E,
		// reactant S, complex ES and no products end as " --> E".
		if ((reaction.getListOfProducts() != null) && (reaction.getListOfProducts().size() != 0))
		{
			chemicalEquationBuff.append(PLUS);
		}

		appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);

		reaction.setChemicalEquation(chemicalEquationBuff.toString());
	}


	/**
	 * Unlike the chemical form, this method has no early return and always stores a string, even
	 * without a modifier.
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList)
	{
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);

		// A null or empty product list is written as AMPERSAND, so such a reaction's equation ends
		// with " -> &".
		if ((reaction.getListOfProducts() != null) && (reaction.getListOfProducts().size() != 0))
		{
			appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
		}
		else
		{
			modifierReactionEquationBuff.append(AMPERSAND);
		}

		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}


	/**
	 * The modifier part is optional here. If parseString gives the modifier name zero length, the
	 * name and its conjunction are both left out. Neither name list may be null, because size() is
	 * called on each.
	 */
	public String makeModifierReactionEquation(String reactionType
							, String modifierSpecieName
							, String modifierType
							, String modifierComplexName
							, Vector reactantNameList
							, Vector productNameList)
	{
		StringBuffer equationBuff = new StringBuffer("");


		if (StringTool.parseString(modifierSpecieName).length() != 0)
		{
			equationBuff.append(modifierSpecieName);
			equationBuff.append((String)modifierConjunctionTable.get(modifierType));
		}


		for (int i = 0; i < reactantNameList.size(); i++)
		{
			if (i != 0)
			{
				equationBuff.append(PLUS);
			}
			equationBuff.append((String)reactantNameList.get(i));
		}

		equationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);

		for (int i = 0; i < productNameList.size(); i++)
		{
			if (i != 0)
			{
				equationBuff.append(PLUS);
			}
			equationBuff.append((String)productNameList.get(i));
		}
		// Marks an empty product side. For example, reactants A and B with a blank modifier name
		// give A, PLUS, B, " -> &".
		if (productNameList.size() == 0)
		{
			equationBuff.append(AMPERSAND);
		}

		return equationBuff.toString();
	}


	/**
	 * Unlike the Reaction-based chemical form, this returns a string even with no modifier or
	 * complex name. Whichever of those parts has zero length after parseString is simply skipped.
	 */
	public String makeChemicalEquation(String reactionType
					, String modifierSpecieName
					, String modifierType
					, String modifierComplexName
					, Vector reactantNameList
					, Vector productNameList)
	{
		StringBuffer equationBuff = new StringBuffer("");

		if (StringTool.parseString(modifierSpecieName).length() != 0)
		{
			equationBuff.append(modifierSpecieName);
			equationBuff.append(PLUS);
		}

		for (int i = 0; i < reactantNameList.size(); i++)
		{
			if (i != 0)
			{
				equationBuff.append(PLUS);
			}
			equationBuff.append((String)reactantNameList.get(i));
		}

		// The complex name, when present, is attached after the reactants via
		// MODIFIER_COMPLEX_ARROW, before the main arrow.
		if (StringTool.parseString(modifierComplexName).length() != 0)
		{
			equationBuff.append(MODIFIER_COMPLEX_ARROW);
			equationBuff.append(modifierComplexName);
		}

		equationBuff.append(CHEMMICAL_EQUATION_ARROW);

		if (StringTool.parseString(modifierSpecieName).length() != 0)
		{
			equationBuff.append(modifierSpecieName);

			// The modifier is repeated on the right, with PLUS only when products follow. For
			// example, E with reactant S, complex ES and product P gives E, PLUS, S,
			// MODIFIER_COMPLEX_ARROW, ES, " --> ", E, PLUS, P.
			if (productNameList.size() != 0)
			{
				equationBuff.append(PLUS);
			}
		}

		for (int i = 0; i < productNameList.size(); i++)
		{
			if (i != 0)
			{
				equationBuff.append(PLUS);
			}
			equationBuff.append((String)productNameList.get(i));
		}

		return equationBuff.toString();
	}
}
