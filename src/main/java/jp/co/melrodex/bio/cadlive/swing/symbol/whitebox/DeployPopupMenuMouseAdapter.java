/*
 * Listens on a popup menu item and asks its white box symbol to deploy when the mouse is released;
 * clicks and presses are ignored, so the action fires once per release.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.whitebox;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DeployPopupMenuMouseAdapter extends MouseAdapter {

	private WhiteBoxSymbol whiteBoxSymbol;

	public DeployPopupMenuMouseAdapter(final WhiteBoxSymbol whiteBoxSymbol) {
		this.whiteBoxSymbol = whiteBoxSymbol;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {
	}

	@Override
	public void mousePressed(final MouseEvent e) {
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		whiteBoxSymbol.deploy();
	}

}
