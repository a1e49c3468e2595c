/*
 * Toggles which symbol icon is selected in the owning NetworkConstructor when an icon is clicked,
 * and flips icon backgrounds to match. An icon whose symbol type is "17" makes the handler call
 * addVWhitebox at once and then drop the selection again.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.event.MouseEvent;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.Square;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

class NetworkConstructor_symbolIconPanel_mouseAdapter extends SymbolIconMouseAdapter{

	shapeIf shape = new Square();
	NetworkConstructor_symbolIconPanel_mouseAdapter(NetworkConstructor adaptee){
		setNetworkConstructor(adaptee);
	}


	/**
	 * The listener must sit only on SymbolIconPanel components, because the event source is cast
	 * to that type. Clicking the selected icon deselects it. Clicking a different icon resets the
	 * old icon's background before the new one is selected.
	 */
	public void mouseClicked(MouseEvent e){
		if (getNetworkConstructor().getSelectedIcon() == null) { /* クリック前は選択アイコンなし */
			getNetworkConstructor().setSelectedIcon((SymbolIconPanel) e.getComponent());
			/* 選択アイコンを選択 */
			getNetworkConstructor().getSelectedIcon().changeBackGround();
		} else if (getNetworkConstructor().getSelectedIcon().equals((SymbolIconPanel) e.getComponent())) {
			getNetworkConstructor().getSelectedIcon().changeBackGround();
			/* 選択アイコンを非選択に */
			getNetworkConstructor().setSelectedIcon(null); /* 選択アイコンの解除 */
		} else { /* クリック前と別のアイコンを選択済み */
			getNetworkConstructor().getSelectedIcon().changeBackGround(); /* クリック前選択アイコンを非選択に */
			getNetworkConstructor().setSelectedIcon(null); /* 選択アイコンの解除 */
			getNetworkConstructor().setSelectedIcon((SymbolIconPanel) e.getComponent());
			/* 選択アイコンを選択 */
			getNetworkConstructor().getSelectedIcon().changeBackGround();
		}
		/* 選択したアイコンがホワイトボックスなら */
		if (getNetworkConstructor().getSelectedIcon() != null
				&& getNetworkConstructor().getSelectedIcon()
						.getSymbol().getType().equals("17")) {
			// The selection is cleared whether or not the add succeeds. Only success shows the WB
			// control and sets the builder's WB status.
			boolean isSuccess = getNetworkConstructor().addVWhitebox();
			/* 選択を解除して選択状態バックグラウンドの色を通常のものに戻す */
			getNetworkConstructor().getSelectedIcon().changeBackGround();
			getNetworkConstructor().setSelectedIcon(null); /* 選択アイコンの解除 */

			/* WBボタンの状態をセットする */
			if(isSuccess){
				getNetworkConstructor().getMainPanel();
				MainPanel.WB.setVisible(true);
				getNetworkConstructor().getMainPanel().getGNetBuilder().setWBStatus(true);
			}
		}
	}
}
