/*
 * Builds the display strings for irreversible_conversion reactions, using " > " as the arrow in
 * both equations. The 2D builders read a Reaction and the species list, use the inherited helpers
 * to turn species IDs into names, and store the results on the Reaction; a reaction with a
 * modifier complex gets no chemical equation. The 3D variants pass plain name lists and this
 * class's arrows to the shared builders in EquationGenerator. instance() creates one object on
 * first call and returns it afterwards.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;

// 2D表用の、irreversible_conversionのequation生成クラス。
public class IrevConversionEquation extends EquationGenerator {

	/**
	 * One-way arrow; the two 3D equations differ in how the modifier and complex are written, not
	 * in the arrow.
	 */
	protected static final String CHEMMICAL_EQUATION_ARROW        = " > ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";

	/**
	 * Filled lazily by instance(), which the manager's static table calls when it loads.
	 */
	protected static IrevConversionEquation equationGenerator;

	protected IrevConversionEquation() {}

	public static IrevConversionEquation instance() {
		if( equationGenerator == null ) {
			equationGenerator = new IrevConversionEquation();
		}
		return equationGenerator;
	}

	/**
	 * E.g. activator X, reactant A with stoichiometry "3" and product B give "X ->> 3A > B".
	 */
	protected void makeChemicalEquation( Reaction reaction, Vector specieList ) {
		if( reaction.getModifierComplex() == null ) {
			StringBuffer chemicalEquationBuff = new StringBuffer( "" );
			appendModifier( chemicalEquationBuff, reaction.getModifier(), specieList );
			appendSpecie( chemicalEquationBuff, reaction.getListOfReactants(), specieList );
			chemicalEquationBuff.append( CHEMMICAL_EQUATION_ARROW );
			appendSpecie( chemicalEquationBuff, reaction.getListOfProducts(), specieList );
			
			reaction.setChemicalEquation( chemicalEquationBuff.toString() );
		} else {
			// modifierComplexがある場合はchemicalEquationを空にする。
			reaction.setChemicalEquation( "" );
		}
	}

	/**
	 * Written whether or not a modifier complex exists; the complex itself does not appear in this
	 * string.
	 */
	protected void makeModifierReactionEquation( Reaction reaction, Vector specieList ) {
		StringBuffer modifierReactionEquationBuff = new StringBuffer( "" );
		appendModifier( modifierReactionEquationBuff, reaction.getModifier(), specieList );
		appendSpecie( modifierReactionEquationBuff, reaction.getListOfReactants(), specieList );
		modifierReactionEquationBuff.append( MODIFIER_REACTION_EQUATION_ARROW );
		appendSpecie( modifierReactionEquationBuff, reaction.getListOfProducts(), specieList );
		reaction.setModifierReactionEquation( modifierReactionEquationBuff.toString() );
	}

	
	/*
	 * irreversible_conversion
	 * Vector reactantNameList : 反応に関与する種のリストを渡す
	 * Vector productNameList  : 反応で生成された種のリストを渡す
	 */
	// 3D用メソッド
	public String makeModifierReactionEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList ) {
		// E.g. ("E", "enzyme", [S], [P]) gives "E -() S > P".
		return makeModifierReactionEquation( reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW );
	}

	/*
	 * irreversible_conversion
	 * reactantNameList : 反応に関与する種のリストを渡す（Vector)
	 * productNameList  : 反応で生成された種のリストを渡す（Vector)
	 */
	// 3D用メソッド
	public String makeChemicalEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList ) {
		// E.g. modifier E, reactant S, complex ES, product P gives "E + S <-> ES > P", the complex
		// always joined by the reversible symbol.
		return makeChemicalEquation( reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW );
	}

}
