package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;
import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.ReactionReference;

/**
 * @description	Reaction短縮化式生成クラス 
 */
public class ActivationOfModifierEquation extends EquationGenerator{
	
	/**
	 * makeChemicalEquation stores CHEMMICAL_EQUATION_ARROW itself as the chemical equation.
	 * MODIFIER_REACTION_EQUATION_ARROW opens and closes the modifier equation.
	 */
	protected static final String CHEMMICAL_EQUATION_ARROW				= "";
	protected static final String MODIFIER_REACTION_EQUATION_ARROW		= "";
	
	/**
	 * Each generator class keeps its own static instance, created on the first instance() call and
	 * reused afterwards.
	 */
	protected static ActivationOfModifierEquation equationGenerator = null;
	
	/**
	 * コンストラクタ 
	 */
	protected ActivationOfModifierEquation() {
	}

	/**
	 * ActivationOfModifierEquation インスタンス 
	 * @return	equationGenerator
	 */
	public static ActivationOfModifierEquation instance() {
		
		if (equationGenerator == null) {
			   equationGenerator = new ActivationOfModifierEquation();
		}
	   	return equationGenerator;
	}
	
	/**
	 * void 短縮化式生成 
	 * 
	 * @param	reaction								reaction
	 * @param	specieList								specieList
	 * @param	reactionList							reactionList
	 */
	public void makeEquation(Reaction reaction, Vector specieList, Vector reactionList) {
		// The chemical equation is set first, then the modifier equation. Both overwrite whatever
		// the reaction already held.
		makeChemicalEquation(reaction, specieList, reactionList);
		makeModifierReactionEquation(reaction, specieList, reactionList);
	}
	
	/**
	 * void 物質生成のための化学反応式 
	 * 
	 * @param	reaction								reaction
	 * @param	specieList								specieList
	 * @param	reactionList							reactionList
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList, Vector reactionList) {
		
		// No species are appended here. The chemical equation is always this constant, whatever
		// the reaction contains.
		reaction.setChemicalEquation(CHEMMICAL_EQUATION_ARROW);
	}
	
	/**
	 * void 物質生成のための化学反応式 
	 * 
	 * @param	reaction								reaction
	 * @param	specieList								specieList
	 */
	protected void makeChemicalEquation(Reaction reaction, Vector specieList) {
	}
	
	/**
	 * void 修飾反応式 
	 * 
	 * @param	reaction								reaction
	 * @param	specieList								specieList
	 * @param	reactionList							reactionList
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList, Vector reactionList) {
        
		StringBuffer modifierReactionEquationBuff = new StringBuffer(MODIFIER_REACTION_EQUATION_ARROW);
        appendModifier(modifierReactionEquationBuff, reaction.getModifier(), specieList);
        // Here listOfReactants is read as ReactionReference entries and resolved through
        // reactionList, so reaction names are appended, not species.
        appendReaction(modifierReactionEquationBuff, reaction.getListOfReactants(), reactionList);
        modifierReactionEquationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
        
        reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
	}

	/**
	 * void 修飾反応式 
	 * 
	 * @param	reaction								reaction
	 * @param	specieList								specieList
	 */
	protected void makeModifierReactionEquation(Reaction reaction, Vector specieList) {
	}

	/**
	 * void 反応追加 
	 * 
	 * @param	equation								StringBuffer
	 * @param	reactionReferenceList					Vector
	 * @param	reactionList							Vector
	 */
	protected void appendReaction(StringBuffer equation, Vector reactionReferenceList, Vector reactionList) {
	    
        // A null list appends nothing. Names are joined with " + " and have no leading separator;
        // for example, R1 and R2 give "R1 + R2".
        if (reactionReferenceList != null) {
            for (int i = 0; i < reactionReferenceList.size(); i++) {
            
            	ReactionReference reactionReference = (ReactionReference)reactionReferenceList.get(i);
                // Every referenced ID must exist in reactionList, because the found reaction is
                // used directly.
                Reaction reaction = Reaction.getReaction(reactionList, reactionReference.getReactionID());
                
                if(i != 0){
	                equation.append(PLUS);
                }
                
                equation.append(reaction.getReactionName());
            }
        }
	}	
}
