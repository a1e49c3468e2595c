package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

/**
 * Translation generator. Its arrows are " -> " for the chemical equation and " --> " for the
 * modifier reaction equation, the same pair the transcription generator uses.
 */
public class TranslationEquation extends EquationGenerator {

	/**
	 * 화합물공식의 e-arrow
	 */
	protected final static String CHEMMICAL_EQUATION_ARROW = " -> ";

	/**
	 * 변조작용화합물식의 e-arrow
	 */
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " --> ";

	/**
	 * 번역반응 EquationGenerator의 인스턴트
	 */
	protected static TranslationEquation equationGenerator;

	/**
	 * [메세지] 생성자 호출 금지 처리합니다.
	 *
	 */
	protected TranslationEquation() {

	}

	/**
	 * [메세지]이 클래스의 유일한 인스턴트를 되돌려 보냅니다.
	 *
	 * @return
	 *	이 클래스의 유일한 인스턴트
	 */
	public static TranslationEquation instance() {

		// Lazily created on the first call and shared after that. The protected constructor keeps
		// callers on this accessor.
		if (equationGenerator == null) {
			equationGenerator = new TranslationEquation();
		}

		return equationGenerator;
	}

	/**
	 * [메세지]Reaction 로부터 화합물식을 생성하고 「Reaction」의 화합물식에 설정합니다.
	 * 다만 모디피아복합체가 존재하는 경우에는, 화합물식을 부가하지 않습니다.
	 *
	 * @param reaction 대상 Reaction
	 * @param specieList Specie 혼합데이터 리스트
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {

		// The chemical equation is built only when the reaction is convertible and
		// getModifierComplex() returns null.
		if ((reaction.getIsConvertible() == true) && (reaction.getModifierComplex() == null)) {
			final StringBuffer chemicalEquationBuff = new StringBuffer("");

			// Modifier 첨부
			appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);

			// Reactants Specie 첨부
			appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);

			// Arrow 첨부
			chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);

			// Products Specie 첨부
			appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);

			// Chemical Equation 설정
			reaction.setChemicalEquation(chemicalEquationBuff.toString());
		} else {
			// An empty string replaces any chemical equation from an earlier call.
			reaction.setChemicalEquation("");
		}
	}

	/**
	 * [메세지] Reaction 로부터 변조작용화합물식을 생성합니다.
	 * 「Reaction」의 변조작용화합물식에 설정합니다.
	 *
	 * @param reaction 대상 Reaction
	 * @param specieList Specie 혼합데이터 리스트
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {

		// No guard applies, so the modifier reaction equation is always rebuilt. The order is
		// modifier, reactants, " --> ", products.
		final StringBuffer modifierReactionEquationBuff = new StringBuffer("");

		// Modifier 첨부
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);

		// Reactants Specie 첨부
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);

		// Arrow 첨부
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);

		// Products Specie 첨부
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);

		// Modifier Reaction Equation에 설정
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}

}
