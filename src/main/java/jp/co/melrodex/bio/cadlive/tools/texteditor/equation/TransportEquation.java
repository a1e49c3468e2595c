package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;
import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Specie;
import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.SpecieReference;

/**
 * Transport generator. The chemical equation uses " => ". The modifier reaction form uses " -> "
 * and lists each species with its compartment, since transport moves species between compartments.
 */
public class TransportEquation extends EquationGenerator {

	/**
	 * 화합물공식의 e-arrow
	 */
	protected final static String CHEMMICAL_EQUATION_ARROW = " => ";

	/**
	 * 변조 작용 화합물 공식의 e-arrow
	 */
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " -> ";

	/**
	 * 수송반응 EquationGenerator의 인스턴트
	 */
	protected static TransportEquation equationGenerator;

	/**
	 * [메세지]생성자 호출 금지처리
	 *
	 */
	protected TransportEquation() {

	}

	/**
	 * [메세지]이 클래스의 유일한 인스턴트를 되돌려준다.
	 *
	 * @return
	 *	이 클래스의 유일한 인스턴트
	 */
	public static TransportEquation instance() {

		// Created on the first call and reused after that. The protected constructor keeps other
		// code going through here.
		if (equationGenerator == null) {
			equationGenerator = new TransportEquation();
		}

		return equationGenerator;
	}

	/**
	 * [메세지]Reaction 에서 화합물식을 생성하고 「Reaction」의 화합물식에 설정합니다.
	 * 다만, 모디피아복합체가 존재하는 경우에는 화합물식을 부가하지 않습니다.
	 *
	 * @param reaction 대상 Reaction
	 * @param specieList Specie 혼합데이터 리스트
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {

		// Requires both a convertible reaction and no modifier complex before building.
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

			// Chemical Equation 에 설정
			reaction.setChemicalEquation(chemicalEquationBuff.toString());
		} else {
			// Reactions failing the test get "", which clears any previous chemical equation.
			reaction.setChemicalEquation("");
		}
	}

	/**
	 * [메세지]Reaction 로부터 변조 작용 화합물 식을 생성합니다.
	 * 「Reaction」의 변조 작용 화합물 식에 설정합니다.
	 *
	 * @param reaction 대상 Reaction
	 * @param specieList Specie 혼합데이터 리스트
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {

		// Unlike the other generators, species here go through
		// appendSpecieByModifierReactionEquation, so each name carries its compartment.
		final StringBuffer modifierReactionEquationBuff = new StringBuffer("");

		// Modifier 첨부
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);

		// Reactants Specie 첨부
		appendSpecieByModifierReactionEquation(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);

		// arrow 첨부
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);

		// Products Specie 첨부
		appendSpecieByModifierReactionEquation(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);

		// 修飾作用反応式に設定
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}

	/**
	 * [메세지]SpecieReference 리스트로부터 변조 작용 화합물 식용 화합물식(이름과 compartment)을 생성해, 첨부합니다.
	 *
	 * @param equation : 생성하는 화합물식의 참조
	 * @param specieReferenceList :  시약, 생성물의 SpecieReference 의 List
	 * @param specieList : Specie 마스터 데이터 리스트
	 */
	protected void appendSpecieByModifierReactionEquation(StringBuffer equation, Vector specieReferenceList, Vector specieList) {

		// A null list appends nothing and leaves the buffer as it was. An empty list also appends
		// nothing, because the loop never runs.
		if (specieReferenceList == null) {
			return;
		}

		// 화합물식에 Specie를 추가해 간다.
		for (int i = 0; i < specieReferenceList.size(); i++) {
			final SpecieReference specieReference = (SpecieReference) specieReferenceList.get(i);
			final Specie specie = Specie.getSpecie(specieList, specieReference.getSpecieID());

			// The separator is written before every species except the first, so there is never a
			// leading or trailing " + ".
			if (i != 0) {
				equation.append(PLUS);
			}

			// Each species is written as stoichiometry text, then name, then compartment in
			// parentheses. For example, references with names A and B, compartments c1 and c2, and
			// stoichiometry texts s1 and s2 give "s1A(c1) + s2B(c2)".
			equation.append(getStoichiometry(specieReference));
			equation.append(specie.getName());
			equation.append("(").append(specie.getCompartment()).append(")");
		}
	}
}
