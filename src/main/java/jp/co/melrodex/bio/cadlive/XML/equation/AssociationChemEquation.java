/*
 * Builds equation text for an association that uses " > " as its arrow. For a Reaction, the
 * modifier, reactant species, arrow and product species are always written into the modifier
 * reaction equation. They go into the chemical equation only when the reaction has no modifier
 * complex. The string-based overloads pass the arrow to inherited seven-argument versions, and
 * instance() returns one shared object.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

public class AssociationChemEquation extends EquationGenerator
{

	protected static final String CHEMMICAL_EQUATION_ARROW = " > ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";

	protected static AssociationChemEquation equationGenerator = null;

	protected AssociationChemEquation()
	{

	}

	/**
	 * Creates the object on the first call; every later call returns that same object.
	 */
	public static AssociationChemEquation instance()
	{

		if ( equationGenerator == null )
		{

			equationGenerator = new AssociationChemEquation();

		}
		return equationGenerator;
	}

	protected void makeChemicalEquation( Reaction reaction, Vector specieList )
	{
		// A reaction with a modifier complex gets an empty string as its chemical equation; only
		// reactions without one get the built text.
		if ( reaction.getModifierComplex() == null )
		{
			StringBuffer chemicalEquationBuff = new StringBuffer( "" );

			appendModifier( chemicalEquationBuff, reaction.getModifier(),specieList );
			appendSpecie( chemicalEquationBuff, reaction.getListOfReactants(),specieList );
			// The arrow sits between the reactant and product species, giving the modifier part,
			// then the reactants, then " > ", then the products.
			chemicalEquationBuff.append( CHEMMICAL_EQUATION_ARROW );
			appendSpecie( chemicalEquationBuff, reaction.getListOfProducts(),specieList );
			reaction.setChemicalEquation( chemicalEquationBuff.toString() );
		}
		else
		{
			reaction.setChemicalEquation( "" );
		}
	}

	protected void makeChemicalEquation( BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList )
	{

	}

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
	 * Delegates to the inherited seven-argument overload, passing " > " as the final argument; how
	 * the names are joined is decided there.
	 */
	public String makeModifierReactionEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName,
																							Vector reactantNameList, Vector productNameList )
	{
		return makeModifierReactionEquation( reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList,
																					 MODIFIER_REACTION_EQUATION_ARROW );
	}

	public String makeChemicalEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName,
																				Vector reactantNameList, Vector productNameList )
	{
		return makeChemicalEquation( reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList,
																 CHEMMICAL_EQUATION_ARROW );
	}
}
