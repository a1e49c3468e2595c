/*
 * Builds the text for inhibition_of_specie reactions, which carry no chemical equation of their
 * own. For 2D the modifier-reaction string is the modifier with its conjunction, then reactants,
 * the arrow constant and products, written onto the Reaction. For 3D only the modifier and the
 * products are shown, and the chemical equation is returned empty. instance() creates one object
 * on first call and returns it afterwards.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;

public class InhibitionOfSpecieEquation extends EquationGenerator {

	// 2D表用の、inhibition_of_specieのequation生成クラス。

	protected static final String CHEMMICAL_EQUATION_ARROW        = "";
	/**
	 * Placed between the reactant and product lists in the 2D modifier-reaction string.
	 */
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";

	protected static InhibitionOfSpecieEquation equationGenerator;

	protected InhibitionOfSpecieEquation() {}

	public static InhibitionOfSpecieEquation instance() {
		if( equationGenerator == null ) {
			equationGenerator = new InhibitionOfSpecieEquation();
		}
		return equationGenerator;
	}

	// chemicalEquationは空にする
	protected void makeChemicalEquation( Reaction reaction, Vector specieList ) {
		// Set for every reaction of this type, whatever its modifier or complex.
		reaction.setChemicalEquation( "" );
	}

	/**
	 * Modifier first, then reactants and products; a reaction with no modifier species starts
	 * directly at the reactants.
	 */
	protected void makeModifierReactionEquation( Reaction reaction, Vector specieList ) {
		StringBuffer modifierReactionEquationBuff = new StringBuffer( "" );
		appendModifier( modifierReactionEquationBuff, reaction.getModifier(), specieList );
		appendSpecie( modifierReactionEquationBuff, reaction.getListOfReactants(), specieList );
		modifierReactionEquationBuff.append( MODIFIER_REACTION_EQUATION_ARROW );
		appendSpecie( modifierReactionEquationBuff, reaction.getListOfProducts(), specieList );
		reaction.setModifierReactionEquation( modifierReactionEquationBuff.toString() );
	}

	// 3D用メソッド
	public String makeModifierReactionEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList ) {
		StringBuffer equationBuff = new StringBuffer( "" );
		equationBuff.append( modifierSpecieName ).append( (String)EquationGenerator.modifierConjunctionTable.get( modifierType ) );
		// productNameListを表示する
		for( int i = 0; i < productNameList.size(); i ++ ) {
			// E.g. modifier "I" of type "inhibitor" with products [X, Y] gives "I -|| X + Y",
			// whatever the reactant list holds.
			if( i != 0 ) equationBuff.append( EquationGenerator.PLUS );
			equationBuff.append( (String)productNameList.get( i ) );
		}
		return equationBuff.toString();
	}

	// 3D用メソッド 空の文字列を返す。
	public String makeChemicalEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList ) {
		return "";
	}
}
