/*
 * Builds the display strings for elimination reactions, writing each as a reversible equation
 * joined by " <-> ". For the 2D table it reads a Reaction and the species list, the inherited
 * helpers appendModifier and appendSpecie turn species IDs into names, and the results are stored
 * back on the Reaction. The 3D variants take plain name lists and hand them, with this class's
 * arrows, to the shared builders in EquationGenerator. instance() creates one object on first call
 * and returns it afterwards, and the manager's table holds it under "elimination".
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;

// 2D表用の、eliminationのequation生成クラス。
public class EliminationEquation extends EquationGenerator {

	/**
	 * Both arrows are the same reversible symbol; the two 3D equations differ in how the modifier
	 * and modifier complex are written, not in the arrow.
	 */
	protected static final String CHEMMICAL_EQUATION_ARROW        = " <-> ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " <-> ";

	/**
	 * Filled lazily by instance(); the manager's static table calls instance() when it loads, so
	 * the object normally exists before any equation is built.
	 */
	protected static EliminationEquation equationGenerator;

	protected EliminationEquation() {}

	public static EliminationEquation instance() {
		if( equationGenerator == null ) {
			equationGenerator = new EliminationEquation();
		}
		return equationGenerator;
	}

	/**
	 * With enzyme E, reactants A and B (B with stoichiometry "2") and product C the result is "E
	 * -() A + 2B <-> C"; the modifier part is skipped when the reaction has no modifier species.
	 */
	protected void makeChemicalEquation( Reaction reaction, Vector specieList ) {
		// A reaction with a modifier complex gets no chemical equation, so only the
		// modifier-reaction equation describes it.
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
	 * Unlike the chemical equation, this one is written even when a modifier complex exists,
	 * because the complex never appears in the 2D string.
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
	 * elimination
	 *
	 * reactantNameList : 反応に関与する種のリストを渡す（Vector)
	 * productNameList  : 反応で生成された種のリストを渡す（Vector)
	 */
	// 3D用メソッド
	public String makeModifierReactionEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList ) {
		// The modifier is joined by its type's conjunction, e.g. ("E", "enzyme", [A], [B]) gives
		// "E -() A <-> B".
		return makeModifierReactionEquation( reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW );
	}

	/*
	 * elimination
	 *
	 * reactantNameList : 反応に関与する種のリストを渡す（Vector)
	 * productNameList  : 反応で生成された種のリストを渡す（Vector)
	 */
	// 3D用メソッド
	public String makeChemicalEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList ) {
		// The shared builder writes the modifier with " + " and puts the complex before the arrow,
		// e.g. modifier E, reactant S, complex ES, product P gives "E + S <-> ES <-> P".
		return makeChemicalEquation( reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW  );
	}

}
