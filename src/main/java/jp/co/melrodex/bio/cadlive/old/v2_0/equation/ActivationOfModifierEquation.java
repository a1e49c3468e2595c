/*
 * Builds the textual equations tagged with the attribute activation_of_modifier. The reaction
 * equation is the regulator player's name, then the conjunction for the regulator attribute, then
 * the parent regulator id passed through StringTool.replaceString with "rg" and "#". One lazily
 * created instance reuses the inherited reactionEquation and chemicalEquation objects, so each
 * generation call overwrites their text and attribute.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.util.misc.StringTool;

public class ActivationOfModifierEquation extends EquationGenerator 
{
	// 分子反応式の矢印
	protected final static String CHEMMICAL_EQUATION_ARROW = "";
	
	// 修飾反応式の矢印
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = "";

	/** シングルトン */
	protected static ActivationOfModifierEquation equationGenerator;
	
	protected ActivationOfModifierEquation()
	{
		
	}
	
	public static ActivationOfModifierEquation instance()
	{
		if(equationGenerator == null) 
		{
			equationGenerator 
				= new ActivationOfModifierEquation();
		}
		return equationGenerator;		
	}
	
    @SuppressWarnings("deprecation")
protected void generateReactionEquation()
	{
		StringBuffer equationBuff = new StringBuffer("");
		equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());		
		// The conjunction is looked up by the regulator's attribute. A key missing from
		// regulatorConjunctionTable puts the text null into the equation, because StringBuffer
		// appends null that way.
		equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		equationBuff.append(StringTool.replaceString(vregulator.getParent_Regulator_id(), "rg", "#"));		
		if(reactionEquation == null)
		{
			reactionEquation = new VReactionEquation();
		}
		setDefaultVReactionEquation(reactionEquation);
		reactionEquation.setEquation_attribute("activation_of_modifier");	
		reactionEquation.setReactionEquation(equationBuff.toString());
	}
	
    @SuppressWarnings("deprecation")
	protected void generateChemicalEquation()
	{
		// Nothing is appended to this buffer, so the chemical equation is stored with no text.
		// generateChemicalEquation2 writes the player, conjunction and parent id text instead.
		StringBuffer equationBuff = new StringBuffer("");
		
		if(chemicalEquation == null)
		{
			chemicalEquation = new VChemicalEquation();
		}
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute("activation_of_modifier");			
		chemicalEquation.setChemicalEquation(equationBuff.toString());		
	}

    @SuppressWarnings("deprecation")
protected void generateChemicalEquation2()
{
	StringBuffer equationBuff = new StringBuffer("");
	equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());		
	equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
	equationBuff.append(StringTool.replaceString(vregulator.getParent_Regulator_id(), "rg", "#"));		
	
	if(chemicalEquation == null)
	{
		chemicalEquation = new VChemicalEquation();
	}
	setDefaultVChemicalEquation(chemicalEquation);
	chemicalEquation.setEquation_attribute("activation_of_modifier");			
	chemicalEquation.setChemicalEquation(equationBuff.toString());		
}



	/**
	 * Valid only when a regulator player is present and both player lists are null or empty, since
	 * the equation is built solely from the regulator.
	 */
	protected boolean isValidPlayers()
	{
		// 制御反応は反応記号がなし。左辺右辺プレイヤーはゼロ。
		if(((prePlayerList != null) && (prePlayerList.size() != 0))
			|| ((afterPlayerList != null) && (afterPlayerList.size() != 0))
			|| regulatorPlayer == null) 
		{
			return false;
		}
		return true;
	}

}
