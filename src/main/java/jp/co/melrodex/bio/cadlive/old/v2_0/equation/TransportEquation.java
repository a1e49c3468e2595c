/*
 * Builds equations for transport, where each player is written with its cellular component in
 * parentheses. The reaction equation is assembled here from the optional regulator, the
 * pre-reaction players, the " -> " arrow and the after-reaction players, each side written by
 * addPlayerForTransport. The chemical equation comes from the inherited generator with the " => "
 * arrow instead. The players are valid only when each side has at least one.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.util.VPlayerIndex;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReactionEquation;

/**
 * 
 * 通常の反応のTransportオブジェクトのための方程式を生成するためのクラスです。
 * 
 */
public class TransportEquation extends EquationGenerator {
	
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String CHEMMICAL_EQUATION_ARROW = " => ";
	/** 反応方程式に使用する矢印の初期値 */
	protected static final String MODIFIER_REACTION_EQUATION_ARROW = " -> ";
	/** 修飾反応発生時に使用されるコンプレックスを表す記号です。 */
	protected static final String MODIFIER_COMPLEX_ARROW = " <-> ";


	protected static TransportEquation equationGenerator = null;

	/**
	 * 
	 * このクラスのインスタンス生成を許可しないためにprotectedとしています。
	 * 
	 */
	protected TransportEquation() {
		
		
	}
	
	public static TransportEquation instance() {
		if (equationGenerator == null)
			equationGenerator = new TransportEquation();
		return equationGenerator;
	}
	
	
	protected void generateReactionEquation() {
		StringBuffer equationBuff = new StringBuffer("");
		// The regulator name and conjunction come first only when a regulator player exists.
		if (regulatorPlayer != null) {
			equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
			equationBuff.append(EquationGenerator.regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		}
		
		// Transportでは各Playerに細胞内局在を付加する
		addPlayerForTransport(equationBuff, prePlayerList);
		// The reaction equation uses MODIFIER_REACTION_EQUATION_ARROW rather than the " => " arrow
		// of the chemical equation.
		equationBuff.append(MODIFIER_REACTION_EQUATION_ARROW);
		addPlayerForTransport(equationBuff, afterPlayerList);
		
		if (reactionEquation == null)
			reactionEquation = new VReactionEquation();
		
		setDefaultVReactionEquation(reactionEquation);
		reactionEquation.setEquation_attribute(vreaction.getReactionAttribute());
		reactionEquation.setReactionEquation(equationBuff.toString());
	
	}
	

	protected void generateChemicalEquation() {
		generateChemicalEquation(CHEMMICAL_EQUATION_ARROW);
	}



	/**
	 * 
	 * プレイヤーリストから方程式に付加する文字列を生成するメソッドです。
	 * ここではTransportで使用される固有のメソッドになります。
	 * 
	 */
	protected void addPlayerForTransport(StringBuffer equationBuff, Vector playerIndexList) {
		// A null list adds nothing to the buffer.
		if (playerIndexList == null)
			return;
		// Every entry after the first is preceded by PLUS. The coefficient is read at the player's
		// ID index from the pre- or after-number list, chosen by the top tag at that same index,
		// and it stays empty for any other tag.
		for (int i = 0; i < playerIndexList.size(); i++) {
			if (i != 0) {
				equationBuff.append(PLUS);
			}
			VPlayerIndex vplayerIndex = (VPlayerIndex)playerIndexList.get(i);
			VPlayer vplayer = vplayerIndex.getVPlayer();
			
			String coefficient = "";
			
			String topTag = (String)vplayer.getTopTag().get(vplayerIndex.getIDIndex());
			if (topTag.equals("PreReaction")) {
				coefficient = (String)vplayer.getOptionTextString_PreNumber().get(vplayerIndex.getIDIndex());
			} else if (topTag.equals("AfterReaction")) {
				coefficient = (String)vplayer.getOptionTextString_AfterNumber().get(vplayerIndex.getIDIndex());
			}
			// A coefficient equal to IGNORE_COEFFICIENT is left out; for example, a pre-reaction
			// player A with coefficient 2 in cytosol is written as 2A(cytosol).
			if (!coefficient.equals(IGNORE_COEFFICIENT))
				equationBuff.append(coefficient);
			equationBuff.append(vplayer.getPlayerName());
			equationBuff.append("(").append(vplayer.getCellularComponent()).append(")");
		}
	}


	protected boolean isValidPlayers() {
		
		// preReactionとafterReactionに1つ以上のPlayerがある
		if ((prePlayerList.size() >= 1) && (afterPlayerList.size() >= 1)) {
			return true;
		}
		
		return false;

	}
}
