/*
 * Builds the equations of a virtual association reaction, with ' <-> ' as the arrow. The chemical
 * equation is only produced for a BFWReaction. The modifier reaction equation has both forms: on a
 * Reaction it starts with the modifier, and on a BFWReaction it leaves the modifier out. BFW text
 * comes from the inherited appendBFWSpecie helper with the species, divided species, node and
 * inner link lists, and is stored through getEquation(). The string overloads pass ' <-> ' on to
 * inherited overloads, and instance() supplies one shared generator.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

/**
 *	VirtualAssociation
 */
public class VirtualAssociationEquation extends EquationGenerator {

	/**
	 * Both equations use the same two-way arrow.
	 */
	protected final static String CHEMMICAL_EQUATION_ARROW = " <-> ";
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " <-> ";
	
	/**
	 * The shared instance, created lazily by instance().
	 */
	protected static VirtualAssociationEquation equationGenerator = null;
	
	/**
	 *	VirtualAssociation用の 化学反応式、状態変化式 生成クラスを生成する
	 */
	protected VirtualAssociationEquation() {
		super();
	}
	
	/**
	 *	VirtualAssociation用の 化学反応式、状態変化式 生成クラスのインスタンスを取得する
	 */
	public static VirtualAssociationEquation instance() {
		// The first call creates the generator, and later calls return the same object.
		if (equationGenerator == null) {
			equationGenerator = new VirtualAssociationEquation();
		}
		return equationGenerator;
	}
	
	/**
	 *	VirtualAssociation用の 化学反応式は BFWReaction のみ生成するので何もしない
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {}
	
	/**
	 *	VirtualAssociation用の 化学反応式を生成し、BFWReaction にセットする
	 */
	protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
		// Reactants, arrow and products only, with each side resolved with the species, divided
		// species, node and inner link lists.
		StringBuffer chemicalEquationBuff = new StringBuffer("");
		appendBFWSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
		appendBFWSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		// The result is stored through getEquation(), not on the reaction object itself.
		reaction.getEquation().setChemicalEquation(chemicalEquationBuff.toString());
	}

	/**
	 *	VirtualAssociation用の　状態変化式を生成しセットする
	 *		Modifierチェックは無し
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
		// Unlike the chemical equation, this form is also built for a plain Reaction. It starts
		// with the modifier text and is built without any modifier complex check.
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}
	
	/**
	 *	VirtualAssociation用の　状態変化式を生成し、BFWReaction にセットする
	 */
	protected void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
		// The BFW form leaves the modifier out, so for the same reaction it can differ from the
		// Reaction form only by that leading modifier part.
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
	//		Modifier 処理 無し
		appendBFWSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendBFWSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		// Stored on the equation object, next to the BFW chemical equation.
		reaction.getEquation().setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}

	/**
	 *	VirtualAssociation用の　状態変化式を生成し、文字列として返す
	 */
	public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// Passes the ' <-> ' arrow to the inherited seven-argument overload.
		return makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW);
	}
	/**
	 *	VirtualAssociation用の　化学反応式を生成し、文字列として返す
	 */
	public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// Passes the ' <-> ' arrow to the inherited seven-argument chemical overload.
		return makeChemicalEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW);
	}

}
