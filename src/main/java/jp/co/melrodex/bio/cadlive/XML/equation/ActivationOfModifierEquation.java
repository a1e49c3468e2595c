/*
 * Builds equation text for an activation whose reactant references point at other reactions rather
 * than species. makeEquation first runs the three-argument chemical step, which stores the class's
 * arrow constant as the chemical equation. It then runs the modifier step, which writes the
 * modifier through the inherited appendModifier, then the referenced reactions' names joined by
 * PLUS, then the arrow constant, into the reaction's modifier reaction equation. String-based
 * overloads build text from plain names instead, and instance() hands out one shared object.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReactionReference;

public class ActivationOfModifierEquation extends EquationGenerator
{

	protected static final String CHEMMICAL_EQUATION_ARROW = "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";

	protected static ActivationOfModifierEquation equationGenerator = null;

	protected ActivationOfModifierEquation()
	{

	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ActivationOfModifierEquation instance()
	{

		if ( equationGenerator == null )
		{

			equationGenerator = new ActivationOfModifierEquation();

		}
		return equationGenerator;
	}

	/**
	 * Sets the chemical equation first, then the modifier reaction equation, both on the reaction
	 * passed in.
	 */
	public void makeEquation( Reaction reaction, Vector specieList, Vector reactionList )
	{
		makeChemicalEquation( reaction, specieList, reactionList );
		makeModifierReactionEquation( reaction, specieList, reactionList );
	}

	protected void makeChemicalEquation( Reaction reaction, Vector specieList, Vector reactionList )
	{
		reaction.setChemicalEquation( CHEMMICAL_EQUATION_ARROW );
	}

	protected void makeChemicalEquation( Reaction reaction, Vector specieList )
	{

	}

	protected void makeChemicalEquation( BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList )
	{

	}

	protected void makeModifierReactionEquation( Reaction reaction,Vector specieList, Vector reactionList )
	{
		StringBuffer modifierReactionEquationBuff = new StringBuffer( "" );

		appendModifier( modifierReactionEquationBuff, reaction.getModifier(),specieList );
		// Here the reactant list holds ReactionReference entries, so they are resolved against
		// reactionList rather than specieList.
		appendReaction( modifierReactionEquationBuff, reaction.getListOfReactants(),reactionList );
		modifierReactionEquationBuff.append( MODIFIER_REACTION_EQUATION_ARROW );

		reaction.setModifierReactionEquation( modifierReactionEquationBuff.toString() );
	}

	protected void makeModifierReactionEquation( Reaction reaction,Vector specieList )
	{

	}

	protected void makeModifierReactionEquation( BFWReaction reaction,Vector specieList, Vector dividedSpecieList, Vector bfwNodeList, Vector bfwInnerLinkList )
	{

	}

	/**
	 * A null reference list appends nothing. Each ReactionReference's ID is looked up in
	 * reactionList with Reaction.getReaction, and the found reaction's name is appended, with PLUS
	 * before every name but the first; e.g. references to reactions named R1 and R2 give R1, PLUS,
	 * R2.
	 */
	protected void appendReaction( StringBuffer equation,Vector reactionReferenceList,Vector reactionList )
	{
		if ( reactionReferenceList != null )
		{

			for ( int i = 0;i < reactionReferenceList.size();i++ )
			{
				ReactionReference reactionReference = (ReactionReference) reactionReferenceList.get( i );
				Reaction reaction = Reaction.getReaction( reactionList,reactionReference.getReactionID() );
				if ( i != 0 )
				{
					equation.append( PLUS );
				}
				equation.append( reaction.getReactionName() );
			}
		}
	}

	/**
	 * Writes modifierSpecieName, then the string that modifierConjunctionTable maps modifierType
	 * to, then the reactant names joined by PLUS; e.g. E with reactants A and B gives E, the table
	 * string, A, PLUS, B. An empty reactant list leaves only the first two parts.
	 */
	public String makeModifierReactionEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName,
																							Vector reactantNameList, Vector productNameList )
	{
		StringBuffer equationBuff = new StringBuffer( "" );
		equationBuff.append( modifierSpecieName );
		equationBuff.append( (String) modifierConjunctionTable.get( modifierType ) );
		for ( int i = 0;i < reactantNameList.size();i++ )
		{
			if ( i != 0 )
			{
				equationBuff.append( PLUS );
			}
			equationBuff.append( (String) reactantNameList.get( i ) );
		}
		return equationBuff.toString();
	}


	/**
	 * Produces the same text as the string-based makeModifierReactionEquation above, from the
	 * modifier name, the table lookup and the reactant names.
	 */
	public String makeChemicalEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName,
																				Vector reactantNameList, Vector productNameList )
	{

		StringBuffer equationBuff = new StringBuffer( "" );
		equationBuff.append( modifierSpecieName );
		equationBuff.append( (String) modifierConjunctionTable.get( modifierType ) );
		for ( int i = 0;i < reactantNameList.size();i++ )
		{
			if ( i != 0 )
			{
				equationBuff.append( PLUS );
			}
			equationBuff.append( (String) reactantNameList.get( i ) );
		}
		return equationBuff.toString();
	}

}
