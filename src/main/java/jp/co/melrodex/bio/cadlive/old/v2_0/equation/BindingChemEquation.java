/*
 * Binding generator that passes the one-way arrow " > " for both equations to the inherited
 * arrow-taking builders. It is held as a lazily created singleton and shares its validation rule
 * with BindingEquation.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

public class BindingChemEquation extends EquationGenerator 
{

	protected final static String CHEMMICAL_EQUATION_ARROW = " > ";
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " > ";
    
	// FIXME ChemEquationには複合体画作れないはずなので、この定数は使用されず。削除？
	protected final static String MODIFIER_COMPLEX_ARROW = " <-> ";	
	
	/** シングルトン */
	protected static BindingChemEquation equationGenerator;
	
	protected BindingChemEquation()
	{
		
	}
	
	public static BindingChemEquation instance()
	{
		if(equationGenerator == null) 
		{
			equationGenerator 
				= new BindingChemEquation();
		}
		return equationGenerator;			
	}
	
	protected void generateReactionEquation()
	{
		generateReactionEquation(BindingChemEquation.MODIFIER_REACTION_EQUATION_ARROW);
	}
	
	protected void generateChemicalEquation()
	{
		generateChemicalEquation(BindingChemEquation.CHEMMICAL_EQUATION_ARROW);		
	}

	/**
	 * At least two left players and one right player are required. One left player fails even with
	 * a right player, which is stricter than association's one-player minimum.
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
