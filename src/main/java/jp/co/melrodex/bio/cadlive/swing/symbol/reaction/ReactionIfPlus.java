/*
 * Base for reactions that carry a player shape and a virtual player. createNewVPlayer fills a new
 * VPlayer from MainPanel IDs, this reaction's player name and the player's cellular component and
 * centre. It stores the result in vplayer, which getPlayer returns. Subclasses supply
 * createVPlayer and the elimination lines.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.io.IOException;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;

/**
 * リアクションで、カンプレックス対応時のクラスです。
 */
public abstract class ReactionIfPlus
    extends ReactionIf {

    /** レギュレータ、コンプレックス対応記号 */
    private static final String REGULATOR_COMPLEX_EQUATION = ":";

	/** プレイヤー用 */
	protected shapeIf player;

	/** バーチャルプレイヤー用 */
	protected VPlayer vplayer = null;

	/** 削除用 */
	protected boolean deleteFlag;

	/**
	 * バーチャルプレイヤーを取得する
	 * @return バーチャルプレイヤー (VPlayer)
	 */
	public VPlayer getPlayer() {
	// Null until createNewVPlayer or a subclass assigns vplayer.
	return vplayer;
	}

	/**
	 * コンストラクタ
	 */
	public ReactionIfPlus() {
		super();
	}


	/**
	 * コンストラクタ、引き数付き
	 * @param attributeNo 属性番号
	 */
	public ReactionIfPlus(String attributeNo) {
		super(attributeNo);
	}






	/**
	 * コンプレックス、インスタンスを返す
	 * @return 修飾(shapeIf)
	 */
	public shapeIf getComplexOrModified() {
		//複合体の対応
		return player;
	}

	/**
	 * PlayerIDを決定する
	 * @param id プレイヤーID
	 */
	public void setPlayerID(String id) {
		// Requires player to be set; a null player throws NullPointerException.
		player.setID(id);
	}


	/**
	 * SBMLのワークシートで、バーチャルプレイヤーの新規をする
	 */
	public VPlayer createNewVPlayer() {
		// Any exception is printed, and the vplayer built so far is still returned. For example, a
		// null player stops the fill at the cellular component, leaving name and flags set but no
		// component or location.
		try {
			vplayer = new VPlayer();
			vplayer.setSpecies_ID(MainPanel.SPECIES_ID);
			vplayer.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);
			vplayer.setPlayerName(getPlayerName());
 	    	vplayer.setPlayer_massBalance("on");
 	    	vplayer.setPlayer_change("variable");
 	    	vplayer.setPlayer_decomposition("off");
    		vplayer.setMaterial("");
    		vplayer.setMaterial_no("");
 	    	vplayer.setCellularComponent(new String(player.getCellularComponent()));
 	    	vplayer.setCellularComponent_no(new String(player.getCellularComponentNo()));

			// The location is the player's centre, stored as text.
			vplayer.setLocation_x(String.valueOf(player.getCX()));
			vplayer.setLocation_y(String.valueOf(player.getCY()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vplayer;
	}

	/**
	 * バーチャルプレイヤーを作る
	 */
	public abstract VPlayer createVPlayer()
		throws IOException, ClassNotFoundException;



    	/**
    	 * eliminationのショートがったラインを取ります 。
    	 * @return EliminationLine
    	 */
	public abstract EliminationLine getEliminationLine();

	/**
     	 * eliminationのケミッカルがったラインを取ります。
    	 * @return EliminationChemLine
    	 */
	public abstract EliminationChemLine getEliminationChemLine();

}
