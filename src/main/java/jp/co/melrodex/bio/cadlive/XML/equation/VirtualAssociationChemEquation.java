/*
 * Builds the equations of a virtual association reaction only in its BFWReaction form, using ' > '
 * for both. Each BFW method appends reactants, the arrow and products through the inherited
 * appendBFWSpecie helper, passing it the species, divided species, node and inner link lists. The
 * text is stored on the object returned by getEquation(). The plain Reaction overloads are empty,
 * the string overloads pass ' > ' to inherited overloads, and instance() supplies one shared
 * generator.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

/**
 *	VirtualAssociationChem
 */
public class VirtualAssociationChemEquation extends EquationGenerator {

	/**
	 * The chemical and modifier arrows are the same ' > ' text.
	 */
	protected final static String CHEMMICAL_EQUATION_ARROW = " > ";
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " > ";
	
	/**
	 * The shared instance, created lazily by instance().
	 */
	protected static VirtualAssociationChemEquation equationGenerator = null;
	
	/**
	 *	VirtualAssociationChem用の 化学反応式、状態変化式 生成クラスを生成する
	 */
	protected VirtualAssociationChemEquation() {
		super();
	}
	
	/**
	 *	VirtualAssociationChem用の 化学反応式、状態変化式 生成クラスのインスタンスを取得する
	 */
	public static VirtualAssociationChemEquation instance() {
		// The first call creates the generator, and later calls return the same object.
		if (equationGenerator == null) {
			equationGenerator = new VirtualAssociationChemEquation();
		}
		return equationGenerator;
	}
	
	/**
	 *	VirtualAssociationChem用の 化学反応式は BFWReaction のみ生成するので何もしない
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {}
	
	/**
	 *	VirtualAssociationChem用の 化学反応式を生成し、BFWReaction にセットする
	 */
	protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
		// No modifier is written, only reactants, arrow and products, each side resolved with all
		// four lists.
		StringBuffer chemicalEquationBuff = new StringBuffer("");
		appendBFWSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
		appendBFWSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		// The result is stored through getEquation() rather than on the reaction itself, which is
		// where the Reaction overloads of the other generators put it.
		reaction.getEquation().setChemicalEquation(chemicalEquationBuff.toString());
	}

	/**
	 *	VirtualAssociationChem用の　状態変化式は BFWReaction のみ生成するので何もしない
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {}
	
	/**
	 *	VirtualAssociationChem用の　状態変化式を生成し、BFWReaction にセットする
	 */
	protected void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
		// Uses the same steps and the same arrow as the chemical equation above. The two methods
		// differ only in which setter on getEquation() receives the text.
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
	//		Modifier 処理 無し
		appendBFWSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendBFWSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		// Stored on the equation object, next to the chemical equation set by the other BFW
		// method.
		reaction.getEquation().setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}

	/**
	 *	VirtualAssociationChem用の　状態変化式を生成し、文字列として返す
	 */
	public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// Passes the ' > ' arrow to the inherited seven-argument overload.
		return makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW);
	}
	/**
	 *	VirtualAssociationChem用の　化学反応式を生成し、文字列として返す
	 */
	public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// Passes the ' > ' arrow to the inherited seven-argument chemical overload.
		return makeChemicalEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW);
	}

}
