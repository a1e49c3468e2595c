/*
 * Base for button listeners: it stores the NetworkConstructor given at construction, and
 * subclasses fetch it through getNetworkConstructor inside actionPerformed.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

abstract class NCButtonActionListener implements ActionListener {
	private NetworkConstructor adaptee;
	public NetworkConstructor getNetworkConstructor() { return adaptee;}
	public void setNetworkConstructor( NetworkConstructor nc) { this.adaptee = nc;}
	public NCButtonActionListener(NetworkConstructor nc) {
		this.adaptee = nc;
	}
	public abstract void actionPerformed(ActionEvent e);
}
