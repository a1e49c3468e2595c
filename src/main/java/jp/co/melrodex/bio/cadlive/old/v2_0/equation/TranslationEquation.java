/*
 * Builds both equations for translation by passing the " -> " arrow to the inherited generators,
 * and accepts the players only when each side has at least one.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

/**
 * 
 * Translationオブジェクトのための方程式を生成するためのクラスです。
 * 
 */
public class TranslationEquation extends EquationGenerator {
	
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String CHEMMICAL_EQUATION_ARROW = " -> ";
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " -> ";


	protected static TranslationEquation equationGenerator = null;

	/**
	 * 
	 * このクラスのインスタンス生成を許可しないためにprotectedとしています。
	 * 
	 */
	protected TranslationEquation() {
		
	}
	
	/**
	 * Returns the single shared object, and creates it on the first call.
	 */
	public static TranslationEquation instance() {
		if (equationGenerator == null)
			equationGenerator = new TranslationEquation();
		return equationGenerator;
	}
	
	
	protected void generateReactionEquation() {
		generateReactionEquation(CHEMMICAL_EQUATION_ARROW);
	}
	

	protected void generateChemicalEquation() {
		generateChemicalEquation(CHEMMICAL_EQUATION_ARROW);
	}


	protected boolean isValidPlayers() {
		
		// preReactionとafterReactionにPlayerが1つ以上あるなら
		if ((prePlayerList.size() >= 1) && (afterPlayerList.size() >= 1)) {
			return true;
		}
		
		return false;

	}

}
