/*
 * Builds both equations for an irreversible conversion by handing the " > " arrow to the inherited
 * generators, and treats the players as valid when each side has at least one.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

/**
 * 
 * Irev_conversionオブジェクトのための方程式を生成するためのクラスです。
 * 
 */
public class IrevConversionEquation extends EquationGenerator {
	
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String CHEMMICAL_EQUATION_ARROW = " > ";
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";
	/** 修飾反応発生時に使用されるコンプレックスを表す記号です。 */
	protected static final String MODIFIER_COMPLEX_ARROW = " <-> ";


	protected static IrevConversionEquation equationGenerator = null;

	/**
	 * 
	 * このクラスのインスタンス生成を許可しないためにprotectedとしています。
	 * 
	 */
	protected IrevConversionEquation() {		
	}
	
	
	/**
	 * Creates the object on the first call and returns that same object on every later call.
	 */
	public static IrevConversionEquation instance() {
		if (equationGenerator == null)
			equationGenerator = new IrevConversionEquation();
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
