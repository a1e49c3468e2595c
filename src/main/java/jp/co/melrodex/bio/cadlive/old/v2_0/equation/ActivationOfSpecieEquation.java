/*
 * Produces equations for a regulator acting on one species. The reaction equation is the optional
 * regulator name and its conjunction, followed by the right-hand players with no arrow. The
 * chemical equation is stored blank. Both take the reaction's own attribute and live in the
 * singleton's inherited fields, so every call overwrites them.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReactionEquation;

public class ActivationOfSpecieEquation extends EquationGenerator {

	// 分子反応式の矢印
	protected final static String CHEMMICAL_EQUATION_ARROW = "";
	
	// 修飾反応式の矢印
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = "";
	
	/** シングルトン */
	protected static ActivationOfSpecieEquation equationGenerator;
	
	protected ActivationOfSpecieEquation()
	{
		
	}
	
	public static ActivationOfSpecieEquation instance()
	{
		if(equationGenerator == null) 
		{
			equationGenerator 
				= new ActivationOfSpecieEquation();
		}
		return equationGenerator;		
	}
	
	
	@SuppressWarnings("deprecation")
    protected void generateReactionEquation()
	{
		StringBuffer equationBuff = new StringBuffer("");
		// With no regulator player the prefix is skipped, and the equation is just the right-hand
		// player names.
		if(regulatorPlayer != null)
		{
			equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());		
			equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		}
		addPlayer(equationBuff, afterPlayerList);
		if(reactionEquation == null)
		{
			reactionEquation = new VReactionEquation();
		}
		setDefaultVReactionEquation(reactionEquation);
		reactionEquation.setEquation_attribute(vreaction.getReactionAttribute());
		reactionEquation.setReactionEquation(equationBuff.toString());

	}
	
    @SuppressWarnings("deprecation")
    protected void generateChemicalEquation()
	{
		if(chemicalEquation == null)
		{
			chemicalEquation = new VChemicalEquation();
		}
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute(vreaction.getReactionAttribute());			
		chemicalEquation.setChemicalEquation("");
		
	}
	
	/**
	 * afterPlayerList is dereferenced without a null check, so it must be non-null. Exactly one
	 * right-hand player and a regulator player are required, and any left player fails.
	 */
	protected boolean isValidPlayers()
	{
		// 制御反応は反応記号がなし。左辺プレイヤーはゼロ。右辺が１だけ
		if(((prePlayerList != null) && (prePlayerList.size() != 0))
			|| (afterPlayerList.size() != 1)
			|| regulatorPlayer == null) 
		{
			return false;
		}
		return true;		
	}

}
