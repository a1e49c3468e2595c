/*
 * Association generator whose reaction and chemical equations are built by the inherited
 * arrow-taking methods with the reversible arrow " <-> ". One instance is created on the first
 * call to instance() and reused.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

public class AssociationEquation extends EquationGenerator 
{

	// 分子反応式の矢印
	protected final static String CHEMMICAL_EQUATION_ARROW = " <-> ";

	// 修飾反応式の矢印	
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " <-> ";
	
	/** シングルトン */
	protected static AssociationEquation equationGenerator;
	
	protected AssociationEquation()
	{
		
	}
	
	public static AssociationEquation instance()
	{
		if(equationGenerator == null) 
		{
			equationGenerator 
				= new AssociationEquation();
		}
		return equationGenerator;			
	}
	
	protected void generateReactionEquation()
	{
		generateReactionEquation(AssociationEquation.MODIFIER_REACTION_EQUATION_ARROW);
	}
	
	protected void generateChemicalEquation()
	{
		generateChemicalEquation(AssociationEquation.CHEMMICAL_EQUATION_ARROW);	
	}

	/**
	 * Accepts one or more left and one or more right players. Two left and one right passes, but
	 * an empty right list fails.
	 */
	protected boolean isValidPlayers()
	{
		// 結合反応の場合は左辺１以上、右辺１以上
		if((prePlayerList.size() >= 1) 
		    && (afterPlayerList.size() >= 1))	
		{
			return true;
		}							
		return false;
	}
}
