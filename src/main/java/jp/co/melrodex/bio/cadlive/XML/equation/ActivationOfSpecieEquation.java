/*
 * Builds equation text for an activation between species. The reaction-based modifier step writes
 * the modifier, the reactant species, the class's arrow constant and the product species into the
 * modifier reaction equation. The two-argument chemical step stores the arrow constant alone as
 * the chemical equation. String-based overloads work from plain names, and instance() hands out
 * one shared object.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

public class ActivationOfSpecieEquation extends EquationGenerator
{

	protected static final String CHEMMICAL_EQUATION_ARROW = "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";

	protected static ActivationOfSpecieEquation equationGenerator = null;

	protected ActivationOfSpecieEquation()
	{

	}

	/**
	 * Creates the single instance on the first call and returns it on every later call.
	 */
	public static ActivationOfSpecieEquation instance()
	{

		if ( equationGenerator == null )
		{

			equationGenerator = new ActivationOfSpecieEquation();

		}
		return equationGenerator;
	}

	protected void makeChemicalEquation( Reaction reaction,Vector specieList )
	{
		reaction.setChemicalEquation( CHEMMICAL_EQUATION_ARROW );
	}

	protected void makeChemicalEquation( BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList )
	{

	}

	/**
	 * Reactants and products are both resolved as species against specieList, with the arrow
	 * constant placed between them.
	 */
	protected void makeModifierReactionEquation( Reaction reaction,Vector specieList )
	{
		StringBuffer modifierReactionEquationBuff = new StringBuffer( "" );

		appendModifier( modifierReactionEquationBuff, reaction.getModifier(),specieList );
		appendSpecie( modifierReactionEquationBuff, reaction.getListOfReactants(),specieList );
		modifierReactionEquationBuff.append( MODIFIER_REACTION_EQUATION_ARROW );
		appendSpecie( modifierReactionEquationBuff, reaction.getListOfProducts(),specieList );
		reaction.setModifierReactionEquation( modifierReactionEquationBuff.toString() );
	}

	protected void makeModifierReactionEquation( BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodeList, Vector bfwInnerLinkList )
	{

	}

	/**
	 * Writes modifierSpecieName, the table string for modifierType, then the product names joined
	 * by PLUS, so products rather than reactants follow the modifier; e.g. E with products P and Q
	 * gives E, the table string, P, PLUS, Q.
	 */
	public String makeModifierReactionEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName,
																							Vector reactantNameList, Vector productNameList )
	{
		StringBuffer equationBuff = new StringBuffer( "" );
		equationBuff.append( modifierSpecieName );
		equationBuff.append( (String) modifierConjunctionTable.get( modifierType ) );
		for ( int i = 0;i < productNameList.size();i++ )
		{
			if ( i != 0 )
			{
				equationBuff.append( PLUS );
			}
			equationBuff.append( (String) productNameList.get( i ) );
		}
		return equationBuff.toString();
	}

	/**
	 * Returns an empty string whatever the arguments.
	 */
	public String makeChemicalEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName,
																				Vector reactantNameList, Vector productNameList )
	{
		return "";
	}

}
