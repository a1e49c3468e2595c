/*
 * Builds both equations for a reversible conversion by passing the " <> " arrow to the inherited
 * generators; the players are valid only when both sides have at least one.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

/**
 * 
 * REV_Conversionオブジェクトのための方程式を生成するためのクラスです。
 * 
 */
public class RevConversionEquation extends EquationGenerator {
	
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String CHEMMICAL_EQUATION_ARROW = " <> ";
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " <> ";


	protected static RevConversionEquation equationGenerator = null;

	/**
	 * 
	 * このクラスのインスタンス生成を許可しないためにprotectedとしています。
	 * 
	 */
	protected RevConversionEquation() {		
	}
	
	/**
	 * Later calls return the object made by the first call.
	 */
	public static RevConversionEquation instance() {
		if (equationGenerator == null)
			equationGenerator = new RevConversionEquation();
		return equationGenerator;
	}
	
	protected void generateReactionEquation() {
		generateReactionEquation(CHEMMICAL_EQUATION_ARROW);
	}

	protected void generateChemicalEquation() {
		generateChemicalEquation(CHEMMICAL_EQUATION_ARROW);
	}
	
	protected boolean isValidPlayers() {
		
		// preReactionとafterReactionに1つ以上のPlayerがある
		if ((prePlayerList.size() >= 1) && (afterPlayerList.size() >= 1)) {
			return true;
		}
		
		return false;

	}

}
