/*
 * Builds the chemical and modifier reaction equations for a transport reaction, storing them on a
 * Reaction or returning them as strings. The chemical equation uses ' => ' and is only built when
 * the reaction has no modifier complex. The modifier reaction equation uses ' -> ' and writes
 * reactants and products through a helper of this class that adds each species' compartment in
 * parentheses after its name. The string overloads pass the matching arrow to inherited overloads,
 * and instance() supplies one shared generator.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;

/**
 *	Transport
 */
public class TransportEquation extends EquationGenerator {

	/**
	 * Transport is the only generator here whose chemical arrow differs from its modifier arrow,
	 * so the two equations of one reaction show different arrows.
	 */
	protected final static String CHEMMICAL_EQUATION_ARROW = " => ";
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " -> ";
	
	/**
	 * The shared instance. It stays null until instance() is first called.
	 */
	protected static TransportEquation equationGenerator = null;
	
	/**
	 *	Transport用の 化学反応式、状態変化式 生成クラスを生成する
	 */
	protected TransportEquation() {
		super();
	}
	
	/**
	 *	Transport用の 化学反応式、状態変化式 生成クラスのインスタンスを取得する
	 */
	public static TransportEquation instance() {
		// The first call creates the generator, and later calls return the same object.
		if (equationGenerator == null) {
			equationGenerator = new TransportEquation();
		}
		return equationGenerator;
	}
	
	/**
	 *	Transport用の 化学反応式を生成しセットする
	 *		該当反応のModifierがSpecieIDの場合のみ
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {
		// The chemical equation exists only when no modifier complex is set. Otherwise an empty
		// string replaces any earlier value.
		if (reaction.getModifierComplex() == null) {
			StringBuffer chemicalEquationBuff = new StringBuffer("");
			appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);
			appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);
			chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
			appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);
			reaction.setChemicalEquation(chemicalEquationBuff.toString());
		} else {
			reaction.setChemicalEquation("");
		}
	}
	
	/**
	 *	Transport用の 化学反応式を生成し、BFWReaction にセットする
	 *		未対応
	 */
	protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
	//		[未対応] とする
	}

	/**
	 *	Transport用の　状態変化式を生成しセットする
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
		// Reactants and products go through the compartment-aware helper instead of appendSpecie,
		// so each one shows where it sits. The modifier part still uses the inherited
		// appendModifier.
		appendSpecieByModifierReactionEquation(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendSpecieByModifierReactionEquation(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}
	
	/**
	 *	Transport用の　状態変化式を生成し、BFWReaction にセットする
	 *		未対応
	 */
	protected void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
	//		[未対応] とする
	}
	
	/**
	 *	当該Specieの文字列を追加するメソッド【状態変化式 用】
	 *		Specie名の後にコンパートメントを付加する
	 */
	protected void appendSpecieByModifierReactionEquation(StringBuffer equation, Vector specieReferenceList, Vector specieList) {
		// A null list appends nothing, and so does an empty list, because the loop body never
		// runs.
		if (specieReferenceList != null) {
			for (int i = 0; i < specieReferenceList.size(); i++) {
				// Each reference is resolved by its species ID against specieList. The result is
				// dereferenced without a check, so every referenced ID has to be found there.
				SpecieReference specieReference = (SpecieReference)specieReferenceList.get(i);
				Specie specie = Specie.getSpecie(specieList, specieReference.getSpecieID());
				// The separator goes before every entry except the first. Three references
				// therefore give: first, PLUS, second, PLUS, third.
				if (i != 0) {
					equation.append(PLUS);
				}
				// Each entry is the stoichiometry text, then the name, then the compartment in
				// parentheses. A species X in compartment C ends with 'X(C)' after whatever
				// getStoichiometry returns.
				equation.append(getStoichiometry(specieReference));
				equation.append(specie.getName());
				equation.append("(").append(specie.getCompartment()).append(")");
			}
		}
	}

	/**
	 *	Transport用の　状態変化式を生成し、文字列として返す
	 */
	public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// Passes the ' -> ' modifier arrow to the inherited seven-argument overload.
		return makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW);
	}
	/**
	 *	Transport用の　化学反応式を生成し、文字列として返す
	 */
	public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// Passes the ' => ' chemical arrow to the inherited seven-argument overload, so the string
		// form matches the stored chemical equation.
		return makeChemicalEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW);
	}

}
