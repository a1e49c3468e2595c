package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** VirtualSmallMoleculeSquareクラス用 マウスアダプタ
 * @see VirtualSmallMoleculeSquare
 */
class SetVSmallmoleculePlayerNamePopupMenuMouseAdapter
													extends MouseAdapter {

	/** 対応するVirtualSmallMoleculeSquare */
	private VirtualSmallMoleculeSquare virtualSmallMoleculeSquare;

	/**
	 * <code>SetVSmallmoleculePlayerNamePopupMenuMouseAdapter</code> 
	 * コンストラクタです。
	 * 
	 * @param virtualSmallMoleculeSquare 親となるVirtualSmallMoleculeSquare
	 */
	public SetVSmallmoleculePlayerNamePopupMenuMouseAdapter(
											VirtualSmallMoleculeSquare virtualSmallMoleculeSquare){
		this.virtualSmallMoleculeSquare = virtualSmallMoleculeSquare;
	}

	/**
	 * マウスクリックイベントです。
	 * 
	 * @param e イベント
	 */
	public void mouseClicked(MouseEvent e){}

	/**
	 * マウスプレスイベントです。
	 * 
	 * @param e イベント
	 */
	public void mousePressed(MouseEvent e){
	}

	/**
	 * マウスリリースイベントです。
	 * 
	 * @param e イベント
	 */
	public void mouseReleased(MouseEvent e){
		// The virtual square is updated on mouse release only. Press and click do nothing, so each
		// press-release pair gives exactly one update.
		virtualSmallMoleculeSquare.updateSmallMoleculeOption();
	}
}
