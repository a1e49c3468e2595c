/*
 * Builds both equations for the multi form of reversible conversion by passing the " <> " arrow to
 * the inherited generators; the players are valid only when both sides have at least one.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

/**
 * 
 * REV_Conversion_multiオブジェクトのための方程式を生成するためのクラスです.
 * 
 */
public class RevConversionMultiEquation extends EquationGenerator {
	
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String CHEMMICAL_EQUATION_ARROW = " <> ";
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " <> ";


	protected static RevConversionMultiEquation equationGenerator = null;

	/**
	 * 
	 * このクラスのインスタンス生成を許可しないためにprotectedとしています。
	 * 
	 */
	protected RevConversionMultiEquation() {
		
	}
	
	/**
	 * Returns the single shared object, and creates it on the first call.
	 */
	public static RevConversionMultiEquation instance() {
		if (equationGenerator == null)
			equationGenerator = new RevConversionMultiEquation();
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
