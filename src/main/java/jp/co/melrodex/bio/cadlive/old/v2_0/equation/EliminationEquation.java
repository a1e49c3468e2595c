/*
 * Elimination generator that hands the reversible arrow " <-> " to the inherited arrow-taking
 * builders for both equations. It is kept as a lazily created singleton returned by instance().
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

public class EliminationEquation extends EquationGenerator 
{

	// 分子反応式の矢印
	protected final static String CHEMMICAL_EQUATION_ARROW = " <-> ";

	// 修飾反応式の矢印	
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " <-> ";
	
	/** シングルトン */
	protected static EliminationEquation equationGenerator;
	
	protected EliminationEquation()
	{
		
	}
	
	public static EliminationEquation instance()
	{
		if(equationGenerator == null) 
		{
			equationGenerator 
				= new EliminationEquation();
		}
		return equationGenerator;			
	}
	
	protected void generateReactionEquation()
	{
		generateReactionEquation(EliminationEquation.MODIFIER_REACTION_EQUATION_ARROW);			
	}
	
	protected void generateChemicalEquation()
	{
		generateChemicalEquation(EliminationEquation.CHEMMICAL_EQUATION_ARROW);		
	}

	/**
	 * Passes when each side has one or more players, and an empty list on either side fails. Both
	 * lists must be non-null.
	 */
	protected boolean isValidPlayers()
	{
		// 解離反応の場合は左辺１以上、右辺１以上
		if((prePlayerList.size() >= 1) 
	    && (afterPlayerList.size() >= 1))	
		{
			return true;
		}							
		return false;
	}

}
