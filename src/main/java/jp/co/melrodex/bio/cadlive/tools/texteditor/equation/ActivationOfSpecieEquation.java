/*
 * Builds a reaction's chemical equation and modifier-reaction equation and stores both on the
 * Reaction, through one lazily created shared instance. Both strings follow the same order: the
 * arrow constant, the modifier and reactant parts, the arrow, then the product part. The only
 * difference from ActivationOfSpecie is what a reaction that is not convertible, or that has a
 * modifier complex, receives as its chemical equation.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

/**
 * @description	Specie短縮化式生成クラス(活性化) 
 */
public class ActivationOfSpecieEquation extends EquationGenerator{
	
	protected static final String CHEMMICAL_EQUATION_ARROW				= "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW		= "";
	
	protected static ActivationOfSpecieEquation equationGenerator = null;
	
	/**
	 * コンストラクタ 
	 */
	protected ActivationOfSpecieEquation() {
	}

	/**
	 * ActivationOfSpecieEquation インスタンス 
	 * @return	equationGenerator
	 */
	public static ActivationOfSpecieEquation instance() {
		
		// The first call creates the instance, and every later call returns that same object.
		if (equationGenerator == null) {
			   equationGenerator = new ActivationOfSpecieEquation();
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
		
		// Built only for convertible reactions without a modifier complex. Any other reaction gets
		// the arrow constant alone rather than null, so its chemical equation is never null after
		// this call.
		if (reaction.getIsConvertible() && reaction.getModifierComplex() == null) {
			
			StringBuffer chemicalEquationBuff = new StringBuffer(CHEMMICAL_EQUATION_ARROW);
			appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);
			appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);
			chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
			appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);	
				
			reaction.setChemicalEquation(chemicalEquationBuff.toString());
			
		} else {	
			reaction.setChemicalEquation(CHEMMICAL_EQUATION_ARROW);
		}
	}
	
	/**
	 * void 修飾反応式 
	 * 
	 * @param	reaction								reaction
	 * @param	specieList								specieList
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
        
		// Always built, whatever the convertible and complex state; the modifier comes first,
		// ahead of the reactants.
		StringBuffer modifierReactionEquationBuff = new StringBuffer(MODIFIER_REACTION_EQUATION_ARROW);
        appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
        appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
        modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
        appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
        
        reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}
}
