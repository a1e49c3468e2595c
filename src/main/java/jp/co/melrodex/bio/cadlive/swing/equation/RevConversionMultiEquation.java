/*
 * Builds reversible conversions between any number of species on each side. Both the reaction and
 * chemical equation texts come from the inherited builders, which are given the ' <> ' arrow. The
 * singleton is created on the first instance() call and reused after that.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class RevConversionMultiEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= " <> ";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = " <> ";

	//	任意個の化学種から任意個の化学種が変換される反応式の生成
	//		M <> N
	//		2 M <> 3 N
	//		2 M + 5 N <> Z
	//		M + N <> 2 Z


	protected static RevConversionMultiEquation equationGenerator;

	protected RevConversionMultiEquation(){
	}

	public static RevConversionMultiEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new RevConversionMultiEquation();
		}

		return equationGenerator;
	}

    protected void generateReactionEquation() {
    	generateReactionEquation(MODIFIER_REACTION_EQUATION_ARROW);
    }

    protected void generateChemicalEquation() {
    	generateChemicalEquation(CHEMMICAL_EQUATION_ARROW);
    }

	/**
	 * The reaction is accepted only when each side holds at least one species. An empty side on
	 * either end, such as 'M <> ' with nothing after the arrow, fails.
	 */
	protected boolean isValidPlayers() {
		if ((prePlayerList.size() >= 1) && (afterPlayerList.size() >= 1)) {
			return true;
		} else {
			return false;
		}
	}

}
