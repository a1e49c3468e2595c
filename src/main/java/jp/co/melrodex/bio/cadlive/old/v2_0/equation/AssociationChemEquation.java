/*
 * Association generator that delegates to the inherited generateReactionEquation(String) and
 * generateChemicalEquation(String), passing the one-way arrow " > " for both. It is a lazily
 * created singleton, unlike AssociationEquation, which passes " <-> ".
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

public class AssociationChemEquation extends EquationGenerator 
{

	// 分子反応式の矢印
	protected final static String CHEMMICAL_EQUATION_ARROW = " > ";

	// 修飾反応式の矢印	
	protected final static String MODIFIER_REACTION_EQUATION_ARROW = " > ";
    
	// FIXME このフィールドは必要？
	// 分子反応式の複合体の矢印	
	protected final static String MODIFIER_COMPLEX_ARROW = " <-> ";	

	/** シングルトン */
	protected static AssociationChemEquation equationGenerator;
	
	protected AssociationChemEquation()
	{
		
	}
	
	public static AssociationChemEquation instance()
	{
		if(equationGenerator == null) 
		{
			equationGenerator 
				= new AssociationChemEquation();
		}
		return equationGenerator;			
	}
	
	protected void generateReactionEquation()
	{
		generateReactionEquation(AssociationChemEquation.MODIFIER_REACTION_EQUATION_ARROW);
	}
	
	protected void generateChemicalEquation()
	{
		generateChemicalEquation(AssociationChemEquation.CHEMMICAL_EQUATION_ARROW);		
	}

	/**
	 * Requires at least one player on each side. Both lists must be non-null because size() is
	 * called on them directly.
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
