/*
 * Holds a NetworkConstructor reference, while leaving all of MouseAdapter's empty event methods
 * unchanged.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.event.MouseAdapter;

class ImagePanelMouseAdapter extends MouseAdapter {
	private NetworkConstructor adaptee;
	public NetworkConstructor getNetworkConstructor() { return adaptee;}
	public void setNetworkConstructor( NetworkConstructor nc) { this.adaptee = nc;}
}
