/*
 * Builds a two-way chemical equation and modifier-reaction equation for a Reaction and stores both
 * on it, through a lazily created shared instance. Each string is the modifier part and reactant
 * part, then " <-> ", then the product part. The arrow is written only once because the buffer
 * starts from "" rather than from the arrow constant.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

/**
 * @description	Reaction短縮化式生成クラス(結合) 
 */
public class AssociationEquation extends EquationGenerator{
	
	protected static final String CHEMMICAL_EQUATION_ARROW				= " <-> ";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW		= " <-> ";
	
	protected static AssociationEquation equationGenerator = null;
	
	/**
	 * コンストラクタ 
	 */
	protected AssociationEquation() {
	}

	/**
	 * AssociationEquation インスタンス 
	 * @return	equationGenerator
	 */
	public static AssociationEquation instance() {
		
		// The first call creates the instance, and every later call returns that same object.
		if (equationGenerator == null) {
			   equationGenerator = new AssociationEquation();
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
		
		// Only a convertible reaction with no modifier complex gets a chemical equation; any other
		// reaction gets "", so the value is never null.
		if (reaction.getIsConvertible() && reaction.getModifierComplex() == null) {
			
			StringBuffer chemicalEquationBuff = new StringBuffer("");
			appendModifier(chemicalEquationBuff, reaction.getModifier(), specieList);
			appendSpecie(chemicalEquationBuff, reaction.getListOfReactants(), specieList);
			chemicalEquationBuff.append(CHEMMICAL_EQUATION_ARROW);
			appendSpecie(chemicalEquationBuff, reaction.getListOfProducts(), specieList);	
				
			reaction.setChemicalEquation(chemicalEquationBuff.toString());
			
		} else {
			
			reaction.setChemicalEquation("");
		}
	}
	
	/**
	 * void 修飾反応式 
	 * 
	 * @param	reaction								reaction
	 * @param	specieList								specieList
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
        
		// Built for every reaction, with the same layout as the chemical equation but without its
		// convertible and complex check.
		StringBuffer modifierReactionEquationBuff = new StringBuffer("");
        appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
        appendSpecie(modifierReactionEquationBuff, reaction.getListOfReactants(), specieList);
        modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
        appendSpecie(modifierReactionEquationBuff, reaction.getListOfProducts(), specieList);
        
        reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}
}
