/*
 * Builds only the modifier reaction equation for an unknown reaction, marked with the ' ?> '
 * arrow. The Reaction and BFW chemical overloads are empty, and the string form of the chemical
 * equation returns an empty string. The Reaction path appends modifier, reactants, arrow and
 * products through inherited helpers and stores the result. The string path delegates to an
 * inherited overload with the same arrow, and instance() supplies one shared generator.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

/**
 *	Unknown
 */
public class UnknownReactionEquation extends EquationGenerator {

	protected final static String CHEMMICAL_EQUATION_ARROW = "";
	/**
	 * ' ?> ' is the arrow that marks the modifier equation of an unknown reaction, and it differs
	 * from every other generator's arrow here.
	 */
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " ?> ";
	
	/**
	 * The shared instance, created lazily by instance().
	 */
	protected static UnknownReactionEquation equationGenerator = null;
	
	/**
	 *	Unknown用の 化学反応式、状態変化式 生成クラスを生成する
	 */
	protected UnknownReactionEquation() {
		super();
	}
	
	/**
	 *	Unknown用の 化学反応式、状態変化式 生成クラスのインスタンスを取得する
	 */
	public static UnknownReactionEquation instance() {
		// The first call creates the generator, and later calls return the same object.
		if (equationGenerator == null) {
			equationGenerator = new UnknownReactionEquation();
		}
		return equationGenerator;
	}
	
	/**
	 *	Unknown用の 化学反応式は生成しない
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {}
	
	/**
	 *	Unknown用の 化学反応式を生成し、BFWReaction にセットする
	 *		未対応
	 */
	protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {}

	/**
	 *	Unknown用の　状態変化式を生成しセットする
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		// The order is modifier, reactants, arrow, products, all in one buffer, with no modifier
		// complex check.
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}
	
	/**
	 *	Unknown用の　状態変化式を生成し、BFWReaction にセットする
	 *		未対応
	 */
	protected void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {}

	/**
	 *	Unknown用の　状態変化式を生成し、文字列として返す
	 */
	public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// Delegates to the inherited seven-argument overload and supplies the ' ?> ' arrow.
		return makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW);
	}
	/**
	 *	Unknown用の　化学反応式を生成し、文字列として返す
	 *		※空文字列を返す
	 */
	public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// Always returns an empty string, which matches the empty Reaction overload that writes no
		// chemical equation.
		return "";
	}
	
}
