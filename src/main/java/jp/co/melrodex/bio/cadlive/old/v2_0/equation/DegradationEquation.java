/*
 * Builds degradation equations. The reaction equation is the optional regulator name with its
 * conjunction, then the left players, " -> ", and the right players, or "&" when there are none.
 * For the chemical equation, the inherited builder first runs with " --> ", then its own text is
 * built and stored. Without a regulator this text reads left --> right. With a regulator and a
 * regulator complex it reads regulator + left <-> complex --> regulator + right.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReactionEquation;

public class DegradationEquation extends EquationGenerator 
{

	// 分子反応式の矢印
	protected final static String CHEMMICAL_EQUATION_ARROW = " --> ";

	// 修飾反応式の矢印	
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " -> ";

	// 分子反応式の複合体の矢印	
	protected final static String MODIFIER_COMPLEX_ARROW = " <-> ";
	
	// アンパサンド分子種	
	protected final static String AMPERSAND = "&";  
	
	/** シングルトン */
	protected static DegradationEquation equationGenerator;
	
	protected DegradationEquation()
	{
		
	}
	
	public static DegradationEquation instance()
	{
		if(equationGenerator == null) 
		{
			equationGenerator 
				= new DegradationEquation();
		}
		return equationGenerator;			
	}
	
    protected void generateReactionEquation()
	{
		StringBuffer equationBuff = new StringBuffer("");
		if(regulatorPlayer != null)
		{
			equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());		
			equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		}
		// The left players come straight after the optional regulator prefix, so a regulated
		// reaction reads regulator name, conjunction, left players, arrow, right side.
		addPlayer(equationBuff, prePlayerList);
		equationBuff.append(DegradationEquation.MODIFIER_REACTION_EQUATION_ARROW);
		//分解反応では右辺のplayerが存在しない場合、&（アンパサンド）分子種を記述
		if(afterPlayerList.size() == 0)
		{
			equationBuff.append(DegradationEquation.AMPERSAND);
		}
		else
		{
			addPlayer(equationBuff, afterPlayerList);
		}
		
		if(reactionEquation == null)
		{
			reactionEquation = new VReactionEquation();
		}
		setDefaultVReactionEquation(reactionEquation);
		reactionEquation.setEquation_attribute(vreaction.getReactionAttribute());			
		reactionEquation.setReactionEquation(equationBuff.toString());
	}
	
    protected void generateChemicalEquation()
	{
		// 親クラスのデフォルトのchemicalEquationの生成メソッドを呼ぶ
		generateChemicalEquation(DegradationEquation.CHEMMICAL_EQUATION_ARROW);

		// ここで分子反応式を生成する
		StringBuffer equationBuff = new StringBuffer("");
		if(regulatorPlayer == null)
		{
			addPlayer(equationBuff, prePlayerList);
			equationBuff.append(CHEMMICAL_EQUATION_ARROW);
			addPlayer(equationBuff, afterPlayerList); 
		}
		else
		{
			// When a regulator exists but regulatorComplexPlayer is null, nothing is appended, so
			// the chemical equation text is stored empty.
			if(regulatorComplexPlayer!=null)
			{
				equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
				equationBuff.append(PLUS);
				addPlayer(equationBuff, prePlayerList);
				equationBuff.append(MODIFIER_COMPLEX_ARROW);
				equationBuff.append(regulatorComplexPlayer.getVPlayer().getPlayerName());
				equationBuff.append(CHEMMICAL_EQUATION_ARROW);
				equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
				// PLUS is added only when right players follow, so the regulator name ends the
				// equation when the right side is empty.
				if(afterPlayerList.size() != 0)
				{
					equationBuff.append(PLUS);
				}
				addPlayer(equationBuff, afterPlayerList);
			}
		}
		if(chemicalEquation == null)
		{
			chemicalEquation = new VChemicalEquation();
		}
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute(vreaction.getReactionAttribute());			
		chemicalEquation.setChemicalEquation(equationBuff.toString());

	}
	
	/**
	 * size() is never negative, so the right-hand test passes for any list. The result therefore
	 * depends only on prePlayerList having at least one element, and prePlayerList must be
	 * non-null.
	 */
	protected boolean isValidPlayers()
	{
		// 分解反応の場合は左辺１以上、右辺０以上
		if((prePlayerList.size() >= 1) 
		    && (afterPlayerList == null || afterPlayerList.size() >= 0))	
		{
			return true;
		}
		return false;
	}
	
}
