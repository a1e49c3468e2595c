/*
 * Builds two equation strings for a Reaction from its modifier, reactants and products and stores
 * them on the reaction, with one shared instance handed out by instance(). Each builder writes the
 * arrow constant, then the modifier part and the reactant part, the arrow again, and finally the
 * product part. These parts come from appendModifier and appendSpecie, which receive the species
 * list.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

/**
 * @description	Specie短縮化式生成クラス(活性化) 
 */
public class ActivationOfSpecie extends EquationGenerator{
	
	protected static final String CHEMMICAL_EQUATION_ARROW				= "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW		= "";
	
	protected static ActivationOfSpecie equationGenerator = null;
	
	/**
	 * コンストラクタ 
	 */
	protected ActivationOfSpecie() {
	}

	/**
	 * ActivationOfSpecie インスタンス 
	 * @return	equationGenerator
	 */
	public static ActivationOfSpecie instance() {
		
		// The first call creates the instance, and every later call returns that same object.
		if (equationGenerator == null) {
			   equationGenerator = new ActivationOfSpecie();
		}
	   	return equationGenerator;
	}
	
	/**
	 * void 物質生成のための化学反応式 
	 * 
	 * @param	reaction								reaction
	 * @param	specieList								specieList
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {
		
		// The chemical equation is built only when the reaction is convertible and has no modifier
		// complex; otherwise it is set to null, so code reading getChemicalEquation must handle
		// null for this generator.
		if (reaction.getIsConvertible() && reaction.getModifierComplex() == null) {
			
			StringBuffer chemicalEquationBuff = new StringBuffer(CHEMMICAL_EQUATION_ARROW);
			appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);
			appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);
			chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
			appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);	
				
			reaction.setChemicalEquation(chemicalEquationBuff.toString());
			
		} else {
			
			reaction.setChemicalEquation(null);
		}
	}
	
	/**
	 * void 修飾反応式 
	 * 
	 * @param	reaction								reaction
	 * @param	specieList								specieList
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
        
		// No convertible or complex check here, so every reaction passed in gets a modifier
		// equation string.
		StringBuffer modifierReactionEquationBuff = new StringBuffer(MODIFIER_REACTION_EQUATION_ARROW);
        appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
        appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
        modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
        appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
        
        reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}
}
