package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

/**
 * Irreversible generator for multi reactions. It produces the same " > " strings as the single
 * form, so it is kept apart only so each reaction type maps to its own generator.
 */
public class IrevConversionMultiEquation extends EquationGenerator {

	/**
	 * 화합물공식의 e-arrow
	 */
	protected final static String CHEMMICAL_EQUATION_ARROW = " > ";

	/**
	 * 변성작용화합물식의 e-arrow
	 */
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " > ";

	/**
	 * 불가역반응 EquationGenerator의 인스턴트
	 */
	protected static IrevConversionMultiEquation equationGenerator;

	/**
	 * [메세지] 생성자 호출금지 처리
	 *
	 */
	protected IrevConversionMultiEquation() {

	}

	/**
	 * [메세지] 이 클래스의 유일한 인스턴스를 되돌려준다.
	 *
	 * @return
	 *	이 클래스의 유일한 인스턴스
	 */
	public static IrevConversionMultiEquation instance() {

		// Created lazily on the first call and shared after that. The protected constructor keeps
		// other callers on this method.
		if (equationGenerator == null) {
			equationGenerator = new IrevConversionMultiEquation();
		}

		return equationGenerator;
	}

	/**
	 * [메세지] Reaction 으로부터 화합물식을 생성하고 「Reaction」의 화합물식에 설정한다.
	 * 다만 모디피아복합체가 존재하는 경우에는 화합물식을 첨부하지 않는다.
	 *
	 * @param reaction	대상 Reaction
	 * @param specieList	Specie 혼합데이터 리스트
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {

		// Both conditions must hold: the reaction is convertible, and getModifierComplex() is
		// null. Otherwise no chemical equation is built.
		if ((reaction.getIsConvertible() == true) && (reaction.getModifierComplex() == null)) {
			final StringBuffer chemicalEquationBuff = new StringBuffer("");

			// Modifier 첨부
			appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);

			// Reactants Specie 첨부
			appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);

			// e-arrow 첨부
			chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);

			// Products Specie 첨부
			appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);

			// 화합물식에 설정
			reaction.setChemicalEquation(chemicalEquationBuff.toString());
		} else {
			// The empty string clears any equation left from an earlier call.
			reaction.setChemicalEquation("");
		}
	}

	/**
	 * [메세지] Reaction 으로부터 변성작용화합물식을 생성하고 「Reaction」의 변성작용화합물식에 설정한다.
	 *
	 * @param reaction	대상 Reaction
	 * @param specieList	Specie 혼합데이터 리스트
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {

		// Built without the convertibility or modifier-complex check. The order is modifier,
		// reactants, arrow, products, and it fixes the text layout.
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
