/*
 * Produces the equation strings for a reaction in which a modifier acts on species, storing them
 * on a Reaction or returning them from name lists. For a Reaction, the chemical equation is the
 * arrow constant alone. The modifier-reaction equation is the arrow, the modifier, the reactants,
 * the arrow again and then the products, with species resolved through specieList by the inherited
 * append helpers. The name-based overloads return the arrow constant for the chemical form. For
 * the modifier form they return the modifier name, its conjunction and the product names.
 * instance() supplies one shared object.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;

public class ActivationOfSpecieEquation extends EquationGenerator
{

	/*---------------------------------------------------------------------------*
	 * constants
	 *---------------------------------------------------------------------------*/
	protected static final String CHEMMICAL_EQUATION_ARROW = "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";

	/*---------------------------------------------------------------------------*
	 * fields
	 *---------------------------------------------------------------------------*/
	protected static ActivationOfSpecieEquation equationGenerator;


	protected ActivationOfSpecieEquation()
	{
	}


	/**
	 * Lazily creates the single instance on first use and returns the same object afterwards.
	 */
	public static ActivationOfSpecieEquation instance()
	{
		if (equationGenerator == null)
		{
			equationGenerator = new ActivationOfSpecieEquation();
		}
		return equationGenerator;
	}


	protected void makeChemicalEquation(Reaction reaction, Vector specieList)
	{
		reaction.setChemicalEquation(CHEMMICAL_EQUATION_ARROW);
	}


	/**
	 * The reactants come before the second arrow and the products after it. The finished string
	 * replaces the reaction's modifier-reaction equation through its setter.
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList)
	{
		StringBuffer modifierReactionEquationBuff = new StringBuffer(MODIFIER_REACTION_EQUATION_ARROW);
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);

		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}


	/**
	 * Unlike the Reaction-based version, this string lists only the products after the
	 * conjunction. For example, modifier M with products P1 and P2 gives the arrow, M, the
	 * conjunction, P1, PLUS, P2. productNameList must not be null.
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


	/**
	 * Returns the arrow constant whatever arguments are passed.
	 */
	public String makeChemicalEquation(String reactionType
					, String modifierSpecieName
					, String modifierType
					, String modifierComplexName
					, Vector reactantNameList
					, Vector productNameList)
	{
		return CHEMMICAL_EQUATION_ARROW;
	}
}
