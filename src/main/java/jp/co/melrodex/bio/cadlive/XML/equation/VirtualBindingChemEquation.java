/*
 * Builds one-way text equations joined by " > " for virtual binding reactions, using one lazily
 * created instance of this EquationGenerator subclass. For a BFWReaction, the inherited
 * appendBFWSpecie writes reactant text into a buffer, then the arrow is added, then product text,
 * and the result is stored on the reaction's equation object. For a plain Reaction, only the
 * modifier equation is built, with the modifier text written first by appendModifier. The public
 * string-based methods pass names plus this class's arrow to inherited overloads and return their
 * result.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

public class VirtualBindingChemEquation extends EquationGenerator{
	/**
	 * Both arrows are the same string, so for a BFWReaction the chemical and modifier equations
	 * built here come out identical.
	 */
	protected static final String CHEMMICAL_EQUATION_ARROW = " > ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";
	
	/**
	 * Declared on this class, so it is separate from the singletons of the sibling generators; it
	 * is created on the first instance() call and reused afterwards.
	 */
	protected static VirtualBindingChemEquation equationGenerator = null;
	
	protected VirtualBindingChemEquation(){
		
	}
	
	public static VirtualBindingChemEquation instance(){
		if(equationGenerator == null){
			equationGenerator = new VirtualBindingChemEquation();
		}
		
		return equationGenerator;
	}

	
	/**
	 * Leaves a plain Reaction's chemical equation untouched; only the BFWReaction overload writes
	 * one.
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList){
	}
	protected void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList){
		StringBuffer chemicalEquationBuff = new StringBuffer("");
		appendBFWSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
		appendBFWSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);

		reaction.getEquation().setChemicalEquation(chemicalEquationBuff.toString());			
	}
	
	/**
	 * All parts share one buffer, so the order is fixed: modifier text, then reactants, arrow and
	 * products. The result is set on the reaction itself, not on getEquation() as in the BFW
	 * overloads.
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList){
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
		reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}
	
	protected void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList){
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
		appendBFWSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		appendBFWSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		reaction.getEquation().setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}

	/**
	 * Delegates to the inherited seven-argument overload and supplies this class's arrow.
	 */
	public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList){
		return makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName,
				reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW);
	}
	public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList){
		return makeChemicalEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName,
				reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW);
	}
	
}
