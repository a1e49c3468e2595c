/*
 * Builds both equations for the multi form of irreversible conversion by passing the " > " arrow
 * to the inherited generators; the players are valid only when each side has one or more.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

/**
 * 
 * Irev_conversion_multiオブジェクトのための方程式を生成するためのクラスです。
 * 
 */
public class IrevConversionMultiEquation extends EquationGenerator {
	
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String CHEMMICAL_EQUATION_ARROW = " > ";
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";
	/** 修飾反応発生時に使用されるコンプレックスを表す記号です。 */
	protected static final String MODIFIER_COMPLEX_ARROW = " <-> ";


	protected static IrevConversionMultiEquation equationGenerator = null;

	/**
	 * 
	 * このクラスのインスタンス生成を許可しないためにprotectedとしています。
	 * 
	 */
	protected IrevConversionMultiEquation() {
		
	}
	
	/**
	 * Creates the object on the first call and returns it afterwards, so its inherited state is
	 * shared by all callers.
	 */
	public static IrevConversionMultiEquation instance() {
		if (equationGenerator == null)
			equationGenerator = new IrevConversionMultiEquation();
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
