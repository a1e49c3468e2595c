package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** SmallMoleculeSquareクラス用 マウスアダプタ
 * @see SmallMoleculeSquare
 */
class SetSmallmoleculePlayerNamePopupMenuMouseAdapter
													extends MouseAdapter {

	/** 対応するSmallMoleculeSquare */
	private SmallMoleculeSquare smallMoleculeSquare;

	/**
	 * <code>SetSmallmoleculePlayerNamePopupMenuMouseAdapter</code> 
	 * コンストラクタです。
	 * 
	 * @param smallMoleculeSquare 親となるSmallMoleculeSquare
	 */
	public SetSmallmoleculePlayerNamePopupMenuMouseAdapter(
											SmallMoleculeSquare smallMoleculeSquare){
		this.smallMoleculeSquare = smallMoleculeSquare;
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
		// The square is updated on mouse release only. Press and click do nothing, so each
		// press-release pair gives exactly one update.
		smallMoleculeSquare.updateSmallMoleculeOption();
	}
}
