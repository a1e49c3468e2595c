/*
 * Binding generator that passes the reversible arrow " <-> " to the inherited reaction and
 * chemical equation builders. instance() creates the single object on first use and returns it
 * afterwards.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

public class BindingEquation extends EquationGenerator 
{
	protected final static String CHEMMICAL_EQUATION_ARROW = " <-> ";
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " <-> ";

	/** シングルトン */
	protected static BindingEquation equationGenerator;
	
	protected BindingEquation()
	{
		
	}
	
	public static BindingEquation instance()
	{
		if(equationGenerator == null) 
		{
			equationGenerator 
				= new BindingEquation();
		}
		return equationGenerator;			
	}
	
	protected void generateReactionEquation()
	{
		generateReactionEquation(BindingEquation.MODIFIER_REACTION_EQUATION_ARROW);
	}

	protected void generateChemicalEquation()
	{
		generateChemicalEquation(BindingEquation.CHEMMICAL_EQUATION_ARROW);		
	}
	
	/**
	 * Needs two or more left players and one or more right ones, and both lists must be non-null.
	 */
	protected boolean isValidPlayers()
	{
		// 結合反応の場合は左辺２以上、右辺１以上
		if((prePlayerList.size() >= 2) 
		    && (afterPlayerList.size() >= 1))	
		{
			return true;
		}							
		return false;
	}

}
