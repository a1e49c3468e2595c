package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

/**
 * Reversible conversion generator. It uses " <> " for both equation forms, so reading code can
 * tell reversible reactions from the " > " irreversible ones.
 */
public class RevConversionEquation extends EquationGenerator {

	/**
	 * 화합물공식의 e-arrow
	 */
	protected final static String CHEMMICAL_EQUATION_ARROW = " <> ";

	/**
	 * 변성 작용화합물식의 e-arrow
	 */
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " <> ";

	/**
	 * 가역반응 EquationGenerator의 인스턴스
	 */
	protected static RevConversionEquation equationGenerator;

	/**
	 * [메세지] 생성자의 호출을 금지합니다.
	 *
	 */
	protected RevConversionEquation() {

	}

	/**
	 * [메세지] 이 클래스의 유일한 인스턴스를 되돌려 보냅니다.
	 *
	 * @return
	 *	클래스의 유일한 인스턴스
	 */
	public static RevConversionEquation instance() {

		// The instance is created on the first request and returned unchanged after that. The
		// protected constructor routes other code through here.
		if (equationGenerator == null) {
			equationGenerator = new RevConversionEquation();
		}

		return equationGenerator;
	}

	/**
	 * [메세지] Reaction 로부터 화합물식을 생성합니다.「Reaction」의 화합물식에 설정합니다.
	 * 수식화합물이 존재하는 경우 화학물식을 추가 할 수 없습니다.
	 *
	 * @param reaction	대상 Reaction
	 * @param specieList	Specie 혼합데이터리스트
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {

		// The chemical equation requires a convertible reaction with no modifier complex. A
		// reaction failing either test skips building entirely.
		if ((reaction.getIsConvertible() == true) && (reaction.getModifierComplex() == null)) {
			final StringBuffer chemicalEquationBuff = new StringBuffer("");

			// Add Modifier.
			appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);

			// Add Reactants Specie.
			appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);

			// Add Arrow.
			chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);

			// Add Products Specie.
			appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);

			// Add Chemical Equation.
			reaction.setChemicalEquation(chemicalEquationBuff.toString());
		} else {
			// Writing "" replaces any stale chemical equation instead of leaving it in place.
			reaction.setChemicalEquation("");
		}
	}

	/**
	 * [메세지] Reaction 에서 변조작용 화합물식을 생성합니다.
	 * 「Reaction」의 변조 작용 화합물식에 설정합니다.
	 *
	 * @param reaction	대상 Reaction
	 * @param specieList	Specie 혼합데이터 리스트
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {

		// No guard applies here, so every reaction gets a modifier reaction equation. The pieces
		// go in the order modifier, reactants, arrow, products.
		final StringBuffer modifierReactionEquationBuff = new StringBuffer("");

		// Add Modifier.
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);

		// Add Reactants Specie.
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);

		// Add Arrow.
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);

		// Add Products Specie.
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);

		// Add Modifier Reaction Equation.
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}

}
