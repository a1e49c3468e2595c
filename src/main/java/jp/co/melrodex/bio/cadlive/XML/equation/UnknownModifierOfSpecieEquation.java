/*
 * Builds equations for this reaction type, for which no chemical equation is produced: the
 * Reaction path sets it to an empty string, and the string path returns one. The modifier reaction
 * equation on a Reaction is built from modifier, reactants, arrow and products through inherited
 * helpers. Its string form joins the modifier name, a conjunction and the product names.
 * instance() supplies one shared generator.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

/**
 *	UnknownModifierOfSpecie
 */
public class UnknownModifierOfSpecieEquation extends EquationGenerator {

	protected final static String CHEMMICAL_EQUATION_ARROW = "";
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = "";
	
	/**
	 * The shared instance, created lazily by instance().
	 */
	protected static UnknownModifierOfSpecieEquation equationGenerator = null;
	
	/**
	 *	UnknownModifierOfSpecie用の 化学反応式、状態変化式 生成クラスを生成する
	 */
	protected UnknownModifierOfSpecieEquation() {
		super();
	}
	
	/**
	 *	UnknownModifierOfSpecie用の 化学反応式、状態変化式 生成クラスのインスタンスを取得する
	 */
	public static UnknownModifierOfSpecieEquation instance() {
		// The first call creates the generator, and later calls return the same object.
		if (equationGenerator == null) {
			equationGenerator = new UnknownModifierOfSpecieEquation();
		}
		return equationGenerator;
	}
	
	/**
	 *	UnknownModifierOfSpecie用の 化学反応式を生成しセットする
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {
		// Sets an empty chemical equation for every reaction of this type, replacing any earlier
		// value.
		reaction.setChemicalEquation("");
	}
	
	/**
	 *	UnknownModifierOfSpecie用の 化学反応式を生成し、BFWReaction にセットする
	 *		未対応
	 */
	protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {}

	/**
	 *	UnknownModifierOfSpecie用の　状態変化式を生成しセットする
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		// Built for every reaction, with no modifier complex check, in the fixed order: modifier,
		// reactants, arrow, products.
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}
	
	/**
	 *	UnknownModifierOfSpecie用の　状態変化式を生成し、BFWReaction にセットする
	 *		未対応
	 */
	protected void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {}
	
	/**
	 *	UnknownModifierOfSpecie用の　状態変化式を生成し、文字列として返す
	 */
	public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		StringBuffer equationBuff = new StringBuffer("");
		// Unlike the Reaction path, this string form leaves out the reactants: modifier name, the
		// conjunction keyed by modifierType, then product names. Products P1 and P2 give name,
		// conjunction, P1, PLUS, P2.
		equationBuff.append(modifierSpecieName);
		equationBuff.append((String)modifierConjunctionTable.get(modifierType));
		// productNameList must not be null, because its size is read without a check.
		// reactantNameList is never read here.
		for (int i = 0; i < productNameList.size(); i++) {
			if (i != 0) {
				equationBuff.append(PLUS);
			}
			equationBuff.append((String)productNameList.get(i));
		}
		return equationBuff.toString();
	}
	
	/**
	 *	UnknownModifierOfSpecie用の　化学反応式を生成し、文字列として返す
	 *		※空文字列を返す
	 */
	public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// The chemical equation of this type is always an empty string.
		return "";
	}
	
}
