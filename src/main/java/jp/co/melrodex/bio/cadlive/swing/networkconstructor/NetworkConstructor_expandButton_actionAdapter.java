/*
 * Opens the NetworkConstructor's panel-expand dialog on every click, ignoring the event's details.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.event.ActionEvent;

class NetworkConstructor_expandButton_actionAdapter extends NCButtonActionListener {
	public NetworkConstructor_expandButton_actionAdapter (NetworkConstructor adaptee) {
		super(adaptee);
	}
	public void actionPerformed(ActionEvent e) {
		getNetworkConstructor().openPanelExpandDialog();
	}
}
