/*
 * Builds translation-type reactions. Both the reaction and chemical equation texts come from the
 * inherited builders with the ' -> ' arrow. The singleton is created lazily by instance().
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

public class TranslationEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= " -> ";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = " -> ";



	protected static TranslationEquation equationGenerator;

	protected TranslationEquation(){
	}

	public static TranslationEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new TranslationEquation();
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
	 * At least one species must appear before and after the arrow.
	 */
	protected boolean isValidPlayers() {
		if ((prePlayerList.size() >= 1) && (afterPlayerList.size() >= 1)) {
			return true;
		} else {
			return false;
		}
	}

}
