/*
 * Builds the two text forms of a translation reaction, the chemical equation and the modifier
 * reaction (state change) equation. It either stores them on a Reaction or returns them as
 * strings. On the Reaction path, modifier, reactants, arrow and products are appended in that
 * order to one StringBuffer through inherited helpers, and the result is set on the reaction. The
 * string path hands this class's arrow to an inherited overload, and instance() hands out one
 * shared generator.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

/**
 *	Translation
 */
public class TranslationEquation extends EquationGenerator {

	/**
	 * Both arrows of this class are the same ' -> ' text, so the chemical and modifier equations
	 * of a translation look alike between reactants and products.
	 */
	protected final static String CHEMMICAL_EQUATION_ARROW = " -> ";
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " -> ";
	
	/**
	 * The shared instance. It stays null until the first call to instance() and is reused after
	 * that.
	 */
	protected static TranslationEquation equationGenerator = null;
	
	/**
	 *	Translation用の 化学反応式、状態変化式 生成クラスを生成する
	 */
	protected TranslationEquation() {
		super();
	}
	
	/**
	 *	Translation用の 化学反応式、状態変化式 生成クラスのインスタンスを取得する
	 */
	public static TranslationEquation instance() {
		// The first call creates the generator, and every later call returns that same object.
		if (equationGenerator == null) {
			equationGenerator = new TranslationEquation();
		}
		return equationGenerator;
	}

	/**
	 *	Translation用の 化学反応式を生成しセットする<BR>
	 *		該当反応のModifierがSpecieIDの場合のみ
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {
		// A chemical equation is only built when the reaction has no modifier complex. Otherwise
		// the field is set to an empty string, so a value set earlier is replaced.
		if (reaction.getModifierComplex() == null) {
			StringBuffer chemicalEquationBuff = new StringBuffer("");
			appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);
			appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);
			// The arrow must be appended between the two appendSpecie calls, because reactants and
			// products share one buffer and are told apart only by their position around it.
			chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
			appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);
			reaction.setChemicalEquation(chemicalEquationBuff.toString());
		} else {
			reaction.setChemicalEquation("");
		}
	}
	
	/**
	 *	Translation用の 化学反応式を生成し、BFWReaction にセットする
	 *		未対応
	 */
	protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
	//		[未対応] とする
	}

	/**
	 *	Translation用の　状態変化式を生成しセットする
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
		// Uses the same layout as the chemical equation, but without the modifier complex check,
		// so this text is built for every reaction passed in.
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}
	
	/**
	 *	Translation用の　状態変化式を生成し、BFWReaction にセットする
	 *		未対応
	 */
	protected void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
	//		[未対応] とする
	}

	/**
	 *	Translation用の　状態変化式を生成し、文字列として返す
	 */
	public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// Delegates to the inherited seven-argument overload and supplies this class's modifier
		// arrow.
		return makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW);
	}
	/**
	 *	Translation用の　化学反応式を生成し、文字列として返す
	 */
	public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// Delegates to the inherited seven-argument overload and supplies this class's chemical
		// arrow.
		return makeChemicalEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW);
	}
	
}
