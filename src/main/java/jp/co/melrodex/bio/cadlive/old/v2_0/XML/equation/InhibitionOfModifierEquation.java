/*
 * Builds the text for an inhibition_of_modifier reaction, whose reactants refer to other reactions
 * rather than species. It overrides makeEquation(Reaction, ...) to call its own three-argument
 * builders, which need the full reaction list to look reactions up by ID; the two-argument
 * builders required by the base class do nothing. The modifier-reaction string lists the modifier
 * with its conjunction and then the referenced reactions' names. The 3D methods build the same
 * modifier-plus-reactants text for both equations from plain names, with no arrow or products.
 * instance() creates one object on first call and returns it afterwards.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.ReactionReference;

public class InhibitionOfModifierEquation extends EquationGenerator {

	// 2D表用の、inhibition_of_modifierのequation生成クラス。

	protected static final String CHEMMICAL_EQUATION_ARROW        = "";
	/**
	 * Appended after the reaction names; no product list follows it.
	 */
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = "";

	protected static InhibitionOfModifierEquation equationGenerator;

	protected InhibitionOfModifierEquation() {}

	public static InhibitionOfModifierEquation instance() {
		if( equationGenerator == null ) {
			equationGenerator = new InhibitionOfModifierEquation();
		}
		return equationGenerator;
	}

	/**
	 * Replaces the base flow so that reactionList reaches the builders; the base path would call
	 * the empty two-argument methods.
	 */
	public void makeEquation( Reaction reaction, Vector specieList, Vector reactionList ) {
		makeChemicalEquation( reaction, specieList, reactionList );
		makeModifierReactionEquation( reaction, specieList, reactionList );
	}

	// chemicalEquationは空にする
	protected void makeChemicalEquation( Reaction reaction, Vector specieList, Vector reactionList ) {
		// Stores the arrow constant as the whole chemical equation, with nothing built around it.
		reaction.setChemicalEquation( CHEMMICAL_EQUATION_ARROW );
	}

	// 何もしない
	protected void makeChemicalEquation( Reaction reaction, Vector specieList ) {

	}

	protected void makeModifierReactionEquation( Reaction reaction, Vector specieList, Vector reactionList ) {
		StringBuffer modifierReactionEquationBuff = new StringBuffer( "" );
		appendModifier( modifierReactionEquationBuff, reaction.getModifier(), specieList );
		appendReaction( modifierReactionEquationBuff, reaction.getListOfReactants(), reactionList );
		modifierReactionEquationBuff.append( MODIFIER_REACTION_EQUATION_ARROW );
		reaction.setModifierReactionEquation( modifierReactionEquationBuff.toString() );
	}

	// 何もしない
	protected void makeModifierReactionEquation( Reaction reaction, Vector specieList ) {

	}

	protected void appendReaction( StringBuffer equation, Vector reactionReferenceList, Vector reactionList ) {
		if( reactionReferenceList != null ) {
			for( int i = 0; i < reactionReferenceList.size(); i ++ ) {
				ReactionReference reactionReference = (ReactionReference)reactionReferenceList.get( i );
				// References are resolved against the list passed in, which from the manager is
				// the whole model, so a referenced reaction may lie outside this group.
				Reaction reaction      = Reaction.getReaction( reactionList, reactionReference.getReactionID() );
				if( i != 0 ) {
					equation.append( PLUS );
				}
				equation.append( reaction.getReactionName() );
			}
		}
	}


	// 3D用メソッド
	public String makeModifierReactionEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList ) {
		StringBuffer equationBuff = new StringBuffer( "" );
		// Unlike the shared builder, the modifier part is written without checking the name's
		// length.
		equationBuff.append( modifierSpecieName ).append( (String)EquationGenerator.modifierConjunctionTable.get( modifierType ) );
		for( int i = 0; i < reactantNameList.size(); i ++ ) {
			if( i != 0 ) equationBuff.append( PLUS );
			equationBuff.append( (String)reactantNameList.get( i ) );
		}
		return equationBuff.toString();
	}

	// 3D用メソッド
	public String makeChemicalEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList ) {
		StringBuffer equationBuff = new StringBuffer( "" );
		// Same text as the modifier-reaction form, e.g. ("I", "inhibitor", [R1]) gives "I -|| R1";
		// the product list and complex name take no part.
		equationBuff.append( modifierSpecieName ).append( (String)EquationGenerator.modifierConjunctionTable.get( modifierType ) );
		for( int i = 0; i < reactantNameList.size(); i ++ ) {
			if( i != 0 ) equationBuff.append( PLUS );
			equationBuff.append( (String)reactantNameList.get( i ) );
		}
		return equationBuff.toString();
	}
}
