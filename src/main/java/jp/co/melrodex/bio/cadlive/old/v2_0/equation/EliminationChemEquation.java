/*
 * Elimination generator that passes the one-way arrow " > " to the inherited reaction and chemical
 * equation builders, with its single instance created lazily by instance(). Its validation matches
 * EliminationEquation, which uses " <-> " instead.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

public class EliminationChemEquation extends EquationGenerator 
{

	// 分子反応式の矢印
	protected final static String CHEMMICAL_EQUATION_ARROW = " > ";

	// 修飾反応式の矢印	
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " > ";
    
	// FIXME このフィールドは必要？
	// 分子反応式の複合体の矢印	
	protected final static String MODIFIER_COMPLEX_ARROW = " <-> ";	
	
	/** シングルトン */
	protected static EliminationChemEquation equationGenerator;
	
	protected EliminationChemEquation()
	{
		
	}
	
	public static EliminationChemEquation instance()
	{
		if(equationGenerator == null) 
		{
			equationGenerator 
				= new EliminationChemEquation();
		}
		return equationGenerator;			
	}
	
	protected void generateReactionEquation()
	{
		generateReactionEquation(EliminationChemEquation.MODIFIER_REACTION_EQUATION_ARROW);
	}
	
	protected void generateChemicalEquation()
	{
		generateChemicalEquation(EliminationChemEquation.CHEMMICAL_EQUATION_ARROW);
	}

	/**
	 * Requires at least one player on each side, so one left and two right players pass. Both
	 * lists must be non-null since size() is called on them directly.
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
