package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

/**
 * Transcription generator. The chemical form uses " -> " and the modifier reaction form uses " -->
 * ", so the two strings differ in their arrows.
 */
public class TranscriptionEquation extends EquationGenerator {

	/**
	 * 화합물공식의 e-arrow
	 */
	protected final static String CHEMMICAL_EQUATION_ARROW = " -> ";

	/**
	 * 변성작용화합물공식의 e-arrow
	 */
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " --> ";

	/**
	 * 전사반응 EquationGenerator의 인스턴트
	 */
	protected static TranscriptionEquation equationGenerator;

	/**
	 * [메세지] 생성자 호출 금지처리
	 *
	 */
	protected TranscriptionEquation() {

	}

	/**
	 * [메세지] 이 클래스의 유일한 인스턴트를 되돌려 보냅니다.
	 *
	 * @return
	 *	이 클래스의 유일한 인스턴트
	 */
	public static TranscriptionEquation instance() {

		// The single instance is created on the first call and reused after that. The protected
		// constructor forces access through this method.
		if (equationGenerator == null) {
			equationGenerator = new TranscriptionEquation();
		}

		return equationGenerator;
	}

	/**
	 * [메세지] Reaction 로부터 화합물식을 생성하고 「Reaction」의 화합물식에 설정합니다.
	 * 다만, 모디피아복합체가 존재하는 경우, 화합물식을 별도로 하지 않습니다.
	 *
	 * @param reaction	대상 Reaction
	 * @param specieList	Specie 혼합데이터 리스트
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {

		// Only convertible reactions with no modifier complex get a chemical equation.
		if ((reaction.getIsConvertible() == true) && (reaction.getModifierComplex() == null)) {
			final StringBuffer chemicalEquationBuff = new StringBuffer("");

			// Modifier 첨부
			appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);

			// Reactants Specie 첨부
			appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);

			// E-Arrow 첨부
			chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);

			// Products Specie 첨부
			appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);

			// 화학물식에 설정
			reaction.setChemicalEquation(chemicalEquationBuff.toString());
		} else {
			// Otherwise the chemical equation is reset to "", so an old value does not survive.
			reaction.setChemicalEquation("");
		}
	}

	/**
	 * [메세지] Reaction 로부터 변조작용화합물식을 생성하고, 「Reaction」의 변조작용화합물식에 설정합니다.
	 *
	 * @param reaction	대상 Reaction
	 * @param specieList	Specie 혼합데이터 리스트
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {

		// Built for every reaction with no checks. The " --> " arrow separates this form from the
		// " -> " chemical equation.
		final StringBuffer modifierReactionEquationBuff = new StringBuffer("");

		// Modifier 첨부
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);

		// Reactants Specie 첨부
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);

		// e-arrow 첨부
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);

		// Products Specie 첨부
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);

		// 변성작용화합물식에 설정
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}

}
