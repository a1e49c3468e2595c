/*
 * Builds transport reactions, where every species is written with its compartment in parentheses,
 * as in M(ext) -> M(cell). The reaction equation is assembled here: an optional regulator prefix,
 * then addPlayerForTransport for each side, joined by ' -> '. The chemical equation goes to the
 * inherited builder with ' => '. Both sides need at least one species.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.util.VPlayerIndex;

public class TransportEquation extends EquationGenerator {
	protected final static String CHEMMICAL_EQUATION_ARROW  	= " => ";

	protected final static String MODIFIER_REACTION_EQUATION_ARROW  = " -> ";


	protected final static String MODIFIER_COMPLEX_ARROW = " <-> ";


	//	反応式の例
	//		M(ext) -> M(cell)

	protected static TransportEquation equationGenerator;

	protected TransportEquation(){
	}

	public static TransportEquation instance(){
		if( equationGenerator == null){
			equationGenerator = new TransportEquation();
		}

		return equationGenerator;
	}

    protected void generateReactionEquation() {

        StringBuffer equationBuff = new StringBuffer("");

        if (regulatorPlayer != null) {
            equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
        	equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
        }

        addPlayerForTransport(equationBuff,prePlayerList);
        equationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
        addPlayerForTransport(equationBuff,afterPlayerList);

        // The VReactionEquation is created on first use and refilled on later calls.
        if(reactionEquation == null){
        	reactionEquation = new VReactionEquation();
        }

        setDefaultVReactionEquation(reactionEquation);
    	reactionEquation.setEquation_attribute(vreaction.getReactionAttribute());
    	reactionEquation.setReactionEquation(equationBuff.toString());
    }

    protected void generateChemicalEquation() {
    	generateChemicalEquation(CHEMMICAL_EQUATION_ARROW);
    }

    // 係数と化学種名に、所在するコンパートメントを括弧付きで添えて並べる
    protected void addPlayerForTransport(StringBuffer equationBuff,Vector playerIndexList){
		// A null list writes nothing, so that side of the equation is left blank.
		if( playerIndexList == null){
			return;
		}

		for(int i = 0; i < playerIndexList.size(); i++){
			// PLUS goes between entries and never before the first one.
			if( i != 0){
				equationBuff.append(PLUS);
			}

			VPlayerIndex vplayerIndex = (VPlayerIndex)playerIndexList.get(i);
			VPlayer vplayer = vplayerIndex.getVPlayer();
			String coefficient = "";
			// getIDIndex selects this occurrence's slot in the player's per-occurrence lists. The
			// tag decides whether the coefficient comes from the before-reaction or after-reaction
			// numbers. Any other tag leaves the coefficient empty.
			String topTag = (String)vplayer.getTopTag().get(vplayerIndex.getIDIndex());
			if( topTag.equals("PreReaction")){
				coefficient = (String)vplayer.getOptionTextString_PreNumber().get(vplayerIndex.getIDIndex());
			}
			else if( topTag.equals("AfterReaction")){
				coefficient = (String)vplayer.getOptionTextString_AfterNumber().get(vplayerIndex.getIDIndex());
			}

			// Take a coefficient text of '2', name M, and compartment cell. The code appends '2',
			// then 'M', then '(cell)', giving '2M(cell)'. A coefficient equal to
			// IGNORE_COEFFICIENT is dropped, which gives 'M(cell)'.
			if(!coefficient.equals(IGNORE_COEFFICIENT)){
				equationBuff.append(coefficient);
			}

			equationBuff.append(vplayer.getPlayerName());

			equationBuff.append("("+vplayer.getCellularComponent()+")");
		}
    }

	protected boolean isValidPlayers() {
		if ((prePlayerList.size() >= 1) && (afterPlayerList.size() >= 1)) {

			return true;

		} else {
			return false;
		}
	}

}
