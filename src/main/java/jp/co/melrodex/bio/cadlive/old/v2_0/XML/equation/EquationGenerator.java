/*
 * Base of the per-type generators, holding the shared symbols and the code that turns species into
 * equation text. For 2D tables, makeEquation(Reaction, ...) calls the subclass's chemical builder
 * and then its modifier-reaction builder, each writing onto the Reaction, and subclasses assemble
 * their strings from appendModifier, appendSpecie and getStoichiometry. For 3D views, makeEquation
 * with name lists returns a new Equation, and the arrow-taking builders give subclasses a common
 * layout into which they pass their own arrows. The conjunction table maps modifier types to their
 * symbols.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Equation;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.SpecieReference;
import jp.co.melrodex.bio.util.misc.StringTool;

public abstract class EquationGenerator {
	
	protected static final String PLUS                    = " + ";
	protected static final String ENZYME                  = " -() ";
	protected static final String ACTIVATOR               = " ->> ";
	protected static final String INHIBITOR               = " -|| ";

	protected static final String MODIFIER_COMPLEX_ARROW  = " <-> ";
	/**
	 * Keys are modifier types; a type not listed gives null, which StringBuffer.append writes as
	 * the text "null".
	 */
	protected static Hashtable modifierConjunctionTable = new Hashtable();

	static {
		modifierConjunctionTable.put( "enzyme", ENZYME );
		modifierConjunctionTable.put( "activator", ACTIVATOR );
		modifierConjunctionTable.put( "inhibitor", INHIBITOR );
	}

	
	protected EquationGenerator() {}
	
	
	/**
	 * Chemical equation first, then modifier-reaction; reactionList is passed on for subclasses
	 * that override this to look up referenced reactions.
	 */
	public void makeEquation( Reaction reaction, Vector specieList, Vector reactionList ) {
		makeChemicalEquation( reaction, specieList );
		makeModifierReactionEquation( reaction, specieList );
	}

	protected abstract void makeChemicalEquation( Reaction reaction, Vector specieList );

	protected abstract void makeModifierReactionEquation( Reaction reaction, Vector specieList );

	
	/**
	 * Writes the name followed by the conjunction, e.g. "E -() " for an enzyme E; nothing is
	 * written when there is no modifier or no species reference, so the equation then starts at
	 * the reactants.
	 */
	protected void appendModifier( StringBuffer equation, Modifier modifier, Vector specieList ) {
		if( modifier != null && modifier.getSpecieReference() != null ) {
			String conjunction = (String)modifierConjunctionTable.get( modifier.getModifierType() );
			Specie specie      = Specie.getSpecie( specieList, modifier.getSpecieReference().getSpecieID() );
			equation.append( specie.getName() ).append( conjunction );
		}
	}
	
	/**
	 * Terms are joined by " + " and each is prefixed by its stoichiometry, e.g. A (1) and B (2)
	 * give "A + 2B"; a null list writes nothing.
	 */
	protected void appendSpecie( StringBuffer equation, Vector specieReferenceList, Vector specieList ) {
		if( specieReferenceList != null ) {
			for( int i = 0; i < specieReferenceList.size(); i ++ ) {
				SpecieReference specieReference = (SpecieReference)specieReferenceList.get( i );
				Specie specie      = Specie.getSpecie( specieList, specieReference.getSpecieID() );
				if( i != 0 ) {
					equation.append( PLUS );
				}
				equation.append( getStoichiometry( specieReference ) );
				equation.append( specie.getName() );
			}
		}
	}

	protected String getStoichiometry( SpecieReference specieReference ) {
		// Exact string match, so only "1" is dropped; "2" is written with no space before the
		// name, and "1.0" is kept as it is.
		if( specieReference.getStoichiometry().equals( "1" ) ) {
			return "";
		} else {
			return specieReference.getStoichiometry();
		}
	}

	
	
	// 3D用メソッド
	public Equation makeEquation( 
								String reactionType, 
								String modifierSpecieName,
								String modifierType, 
								String modifierComplexName, 
								Vector reactantNameList, 
								Vector productNameList ) {
		// Defaults to building both equations.
		return makeEquation( reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, true );
	}

	// 3D用メソッド
	public Equation makeEquation( 
								String reactionType, 
								String modifierSpecieName,
								String modifierType, 
								String modifierComplexName, 
								Vector reactantNameList, 
								Vector productNameList,
								boolean isChemicalEquationWith ) {
		// The modifier-reaction equation is always built; the chemical one only when
		// isChemicalEquationWith is true, otherwise chemicalEquation keeps its initial value.
		String  modifierReactionEquation = makeModifierReactionEquation( reactionType, modifierSpecieName, modifierType, 
										modifierComplexName, reactantNameList, productNameList );
		String  chemicalEquation         = "";
		if( isChemicalEquationWith ) {
			chemicalEquation = makeChemicalEquation( reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList );
		}
		Equation equation = new Equation();
		equation.setModifierReactionEquation( modifierReactionEquation );
		equation.setChemicalEquation( chemicalEquation );
		return equation;
	}

	// 3D用メソッド
	public abstract String makeModifierReactionEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList );

	// 3D用メソッド
	public String makeModifierReactionEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList, String arrow ) {
		StringBuffer equationBuff = new StringBuffer( "" );
		// The modifier is written only when the name, after StringTool.parseString, has non-zero
		// length, and it is followed by its type's conjunction.
		if( StringTool.parseString( modifierSpecieName ).length() != 0 ) {
			equationBuff.append( modifierSpecieName ).append( (String)modifierConjunctionTable.get( modifierType ) );
		}
		for( int i = 0; i < reactantNameList.size(); i ++ ) {
			if( i != 0 ) equationBuff.append( PLUS );
			equationBuff.append( (String)reactantNameList.get( i ) );
		}
		// Example: ("E", "enzyme", [A, B], [C], " > ") gives "E -() A + B > C"; with no modifier
		// and empty name lists the result is just the arrow.
		equationBuff.append( arrow );
		for( int i = 0; i < productNameList.size(); i ++ ) {
			if( i != 0 ) equationBuff.append( PLUS );
			equationBuff.append( (String)productNameList.get( i ) );
		}
		return equationBuff.toString();
	}

	// 3D用メソッド
	public abstract String makeChemicalEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList );
	
	// 3D用メソッド
	public String makeChemicalEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList, String arrow  ) {
		StringBuffer equationBuff = new StringBuffer( "" );
		// Unlike the modifier-reaction form, the modifier joins the reactants with " + ", as a
		// participant.
		if( StringTool.parseString( modifierSpecieName ).length() != 0 ) {
			equationBuff.append( modifierSpecieName ).append( PLUS );
		}
		for( int i = 0; i < reactantNameList.size(); i ++ ) {
			if( i != 0 ) equationBuff.append( PLUS );
			equationBuff.append( (String)reactantNameList.get( i ) );
		}
		// The complex goes after the reactants and before the arrow, e.g. modifier E, reactant S,
		// complex ES, arrow " > ", product P gives "E + S <-> ES > P".
		if( StringTool.parseString( modifierComplexName ).length() != 0 ) {
			equationBuff.append( MODIFIER_COMPLEX_ARROW ).append( modifierComplexName );
		}
		equationBuff.append( arrow );
		for( int i = 0; i < productNameList.size(); i ++ ) {
			if( i != 0 ) equationBuff.append( PLUS );
			equationBuff.append( (String)productNameList.get( i ) );
		}
		return equationBuff.toString();
	}
}
