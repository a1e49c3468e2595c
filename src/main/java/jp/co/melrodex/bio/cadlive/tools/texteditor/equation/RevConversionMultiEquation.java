package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

/**
 * Reversible generator for multi reactions. It writes " <> " in both forms, matching the single
 * reversible generator.
 */
public class RevConversionMultiEquation extends EquationGenerator {

	/**
	 * 화합물공식의 e-arrow
	 */
	protected final static String CHEMMICAL_EQUATION_ARROW = " <> ";

	/**
	 * 변성작용 화합물식의 e-arrow
	 */
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " <> ";

	/**
	 * 가역반응 EquationGenerator의 인스턴트
	 */
	protected static RevConversionMultiEquation equationGenerator;

	/**
	 * [메세지] 생성자 호출 금지처리
	 *
	 */
	protected RevConversionMultiEquation() {

	}

	/**
	 * [메세지] 이 클래스의 유일한 인스턴트를 되돌려 보냅니다.
	 *
	 * @return
	 *	이 클래스의 유일한 인스턴트
	 */
	public static RevConversionMultiEquation instance() {

		// Lazily created on the first call and reused after that. The protected constructor sends
		// outside callers to this method.
		if (equationGenerator == null) {
			equationGenerator = new RevConversionMultiEquation();
		}

		return equationGenerator;
	}

	/**
	 * [메세지] Reaction 로부터 화합물식을 생성합니다.
	 * 「Reaction」의 화합물식에 설정합니다.
	 * 모디피아복합체가 존재하는 경우, 화합물식을 별도로 하지 않습니다.
	 *
	 * @param reaction	대상 Reaction
	 * @param specieList	Specie 혼합데이터 리스트
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {

		// A chemical equation is produced only for convertible reactions without a modifier
		// complex.
		if ((reaction.getIsConvertible() == true) && (reaction.getModifierComplex() == null)) {
			final StringBuffer chemicalEquationBuff = new StringBuffer("");

			// add Modifier
			appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);

			// add Reactants Specie
			appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);

			// add e-arrow
			chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);

			// add Products Specie
			appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);

			// 화합물식에 설정합니다.
			reaction.setChemicalEquation(chemicalEquationBuff.toString());
		} else {
			// Non-qualifying reactions get an empty string, which overwrites anything set before.
			reaction.setChemicalEquation("");
		}
	}

	/**
	 * [메세지] Reaction 로부터 변성작용화합물식을 생성합니다.
	 * 「Reaction」의 변성작용화합물식에 설정합니다.
	 *
	 * @param reaction	대상 Reaction
	 * @param specieList	Specie 혼합데이터 리스트
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {

		// Built without any condition. The arrow includes its surrounding spaces, so the species
		// text is appended directly on either side of it.
		final StringBuffer modifierReactionEquationBuff = new StringBuffer("");

		// add Modifier
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);

		// add Reactants Specie
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);

		// add e-arrow
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);

		// add Products Specie
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);

		// 변성작용화합물식에 설정합니다.
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}
}
