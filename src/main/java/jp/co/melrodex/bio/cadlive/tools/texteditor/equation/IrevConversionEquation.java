package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

/**
 * Builds irreversible conversion equations. Both arrow constants are " > ", so the two equation
 * forms can only differ in whether they are built at all.
 */
public class IrevConversionEquation extends EquationGenerator {

	/**
	 * 化学反応式のアロー矢印
	 */
	protected final static String CHEMMICAL_EQUATION_ARROW = " > ";

	/**
	 * 修飾作用の化学反応式のアロー矢印
	 */
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " > ";

	/**
	 * 불가역 전화 반응 EquationGenerator의 인스턴트
	 */
	protected static IrevConversionEquation equationGenerator;

	/**
	 * [메세지] 생성자 호출 금지처리
	 *
	 */
	protected IrevConversionEquation() {

	}

	/**
	 * [메세지] 이 클래스의 유일한 인스턴트를 돌려보냅니다.
	 *
	 * @return
	 *  이 클래스의 유일한 인스턴트
	 */
	public static IrevConversionEquation instance() {

		// The single instance is created on the first call and reused after that. The constructor
		// is protected, so callers outside the package or subclasses must come through here.
		if (equationGenerator == null) {
			equationGenerator = new IrevConversionEquation();
		}

		return equationGenerator;
	}

	/**
	 * [메세지] Reaction으로부터 화학조성식을 생성「Reaction」화학조성식에 설정합니다.
	 * ModifierComplex가 존재하는 경우에는 화학조성식을 추가하지 않습니다.
	 *
	 * @param reaction 대상 Reaction
	 * @param specieList Specie 매스터 데이터의 리스트
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {

		// A chemical equation is built only when the reaction is convertible and has no modifier
		// complex.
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
			// Any other reaction gets an empty string, which overwrites an equation set on an
			// earlier pass.
			reaction.setChemicalEquation("");
		}
	}

	/**
	 * [메세지] Reaction으로부터 수식반응식을 생성「Reaction」수식반응식에 설정합니다.
	 *
	 * @param reaction 대상 Reaction
	 * @param specieList Specie 매스터 데이터의 리스트
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {

		// This equation is built for every reaction, with neither check. The arrow text carries
		// its own spaces, so the pieces are appended with no separators between them.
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
