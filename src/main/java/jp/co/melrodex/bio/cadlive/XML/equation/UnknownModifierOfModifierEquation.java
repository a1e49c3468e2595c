/*
 * Builds equations for a reaction whose reactants are references to other reactions rather than
 * species. makeEquation takes the reaction list as an extra argument and first runs the chemical
 * step, which always sets an empty chemical equation. It then runs the modifier step, which writes
 * the modifier followed by the names of the referenced reactions. The two-argument Reaction
 * overloads and the BFW overloads of this class do nothing. The string methods work from name
 * lists instead, and instance() supplies one shared generator.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReactionReference;

public class UnknownModifierOfModifierEquation extends EquationGenerator {

	protected final static String CHEMMICAL_EQUATION_ARROW = "";
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = "";
	
	/**
	 * The shared instance, created lazily by instance().
	 */
	protected static UnknownModifierOfModifierEquation equationGenerator = null;
	
	/**
	 *	UnknownModifierOfModifier用の 化学反応式、状態変化式 生成クラスを生成する
	 */
	protected UnknownModifierOfModifierEquation() {
		super();
	}
	
	/**
	 *	UnknownModifierOfModifier用の 化学反応式、状態変化式 生成クラスのインスタンスを取得する
	 */
	public static UnknownModifierOfModifierEquation instance() {
		// The first call creates the generator, and later calls return the same object.
		if (equationGenerator == null) {
			equationGenerator = new UnknownModifierOfModifierEquation();
		}
		return equationGenerator;
	}
	
	
	/**
	 * The chemical equation is set before the modifier reaction equation. reactionList is passed
	 * to both, and the modifier step uses it to turn reaction references into names.
	 */
	public void makeEquation(Reaction reaction, Vector specieList, Vector reactionList) {
		makeChemicalEquation(reaction, specieList, reactionList);
		makeModifierReactionEquation(reaction, specieList, reactionList);
	}
	
	/**
	 *	UnknownModifierOfModifier用の 化学反応式を生成しセットする
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList, Vector reactionList) {
		// This type has no chemical equation, so the field is always set to an empty string.
		reaction.setChemicalEquation("");
	}
	
	/**
	 *	UnknownModifierOfModifier用では何もしない
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {}
	
	/**
	 *	UnknownModifierOfModifier用の 化学反応式を生成し、BFWReaction にセットする
	 *		未対応
	 */
	protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {}

	/**
	 *	UnknownModifierOfModifier用の　状態変化式を生成しセットする
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList, Vector reactionList) {
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		// The reactants are reaction references, resolved by appendReaction against reactionList
		// rather than against species. No product part is appended after the arrow.
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
		appendReaction(modifierReactionEquationBuff, reaction.getListOfReactants(), reactionList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}
	
	/**
	 *	UnknownModifierOfModifier用では何もしない
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {}

	/**
	 *	UnknownModifierOfModifier用の　状態変化式を生成し、BFWReaction にセットする
	 *		未対応
	 */
	protected void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {}
	
	/**
	 *	当Reactionの文字列を追加するメソッド
	 */
	protected void appendReaction(StringBuffer equation, Vector reactionReferenceList, Vector reactionList) {
		// A null reference list appends nothing.
		if (reactionReferenceList != null) {
			for (int i = 0; i < reactionReferenceList.size(); i++) {
				ReactionReference reactionReference = (ReactionReference)reactionReferenceList.get(i);
				// Each reference is looked up by reaction ID, and the returned reaction is used
				// without a null check, so every ID must be present in reactionList.
				Reaction reaction = Reaction.getReaction(reactionList, reactionReference.getReactionID());
				// PLUS goes before every name except the first. References to R1 and R2 give R1,
				// PLUS, R2.
				if (i != 0) {
					equation.append(PLUS);
				}
				equation.append(reaction.getReactionName());
			}
		}
	}
	
	/**
	 *	UnknownModifierOfModifier用の　状態変化式を生成し、文字列として返す
	 */
	public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// The text is the modifier name, then the conjunction that modifierConjunctionTable maps
		// modifierType to, then the reactant names. productNameList and modifierComplexName are
		// not used.
		StringBuffer equationBuff = new StringBuffer("");
		equationBuff.append(modifierSpecieName);
		equationBuff.append((String)modifierConjunctionTable.get(modifierType));
		// reactantNameList must not be null, since its size is read without a check. An empty list
		// leaves only the modifier name and conjunction.
		for (int i = 0; i < reactantNameList.size(); i++) {
			if (i != 0) {
				equationBuff.append(PLUS);
			}
			equationBuff.append((String)reactantNameList.get(i));
		}
		return equationBuff.toString();
	}
	
	/**
	 *	UnknownModifierOfModifier用の　化学反応式を生成し、文字列として返す
	 *		※空文字列を返す
	 */
	public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// The chemical equation of this type is always an empty string, whatever arguments are
		// passed.
		return "";
	}
	
}
