/*
 * Builds one-way text equations joined by " > " for virtual elimination reactions, through one
 * lazily created instance of this EquationGenerator subclass. Only BFWReaction input produces
 * output: the inherited appendBFWSpecie writes reactant text, then the arrow is added, then
 * product text. The result is stored on the reaction's equation object as both the chemical and
 * the modifier equation. The plain Reaction overloads leave the reaction unchanged. The public
 * string-based methods pass names and this arrow to inherited overloads and return what those
 * build.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

public class VirtualEliminationChemEquation extends EquationGenerator{
	/**
	 * The two arrows are identical, so the chemical and modifier strings for a BFWReaction are
	 * equal.
	 */
	protected static final String CHEMMICAL_EQUATION_ARROW = " > ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";
	
	/**
	 * Each generator class keeps its own field, so this singleton is distinct from the binding
	 * ones; it is created on the first instance() call.
	 */
	protected static VirtualEliminationChemEquation equationGenerator = null;
	
	protected VirtualEliminationChemEquation(){
		
	}
	
	public static VirtualEliminationChemEquation instance(){
		if(equationGenerator == null){
			equationGenerator = new VirtualEliminationChemEquation();
		}
		
		return equationGenerator;
	}

	
	/**
	 * Neither plain Reaction overload writes anything; callers get equations only for a
	 * BFWReaction.
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList){
	}
	/**
	 * Reactants must go in before the arrow and products after it, because all three are appended
	 * to one buffer.
	 */
	protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList){
		StringBuffer chemicalEquationBuff = new StringBuffer("");
		appendBFWSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
		appendBFWSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);

		reaction.getEquation().setChemicalEquation(chemicalEquationBuff.toString());			
	}
	
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList){
	}
	
	/**
	 * Uses no modifier text, only reactants, arrow and products, and then stores the result
	 * through the equation object's modifier setter.
	 */
	protected void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList){
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		appendBFWSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendBFWSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		reaction.getEquation().setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}

	public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList){
		return makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName,
				reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW);
	}
	public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList){
		return makeChemicalEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName,
				reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW);
	}
	
}
