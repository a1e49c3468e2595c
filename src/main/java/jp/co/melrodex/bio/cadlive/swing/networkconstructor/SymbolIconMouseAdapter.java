/*
 * Mouse adapter base that holds the NetworkConstructor a subclass acts on. A subclass must set it
 * through setNetworkConstructor before events arrive.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.event.MouseAdapter;

class SymbolIconMouseAdapter extends MouseAdapter{
	private NetworkConstructor adaptee;

	public NetworkConstructor getNetworkConstructor(){
		return adaptee;
	}

	public void setNetworkConstructor(NetworkConstructor nc){
		adaptee = nc;
	}

}
