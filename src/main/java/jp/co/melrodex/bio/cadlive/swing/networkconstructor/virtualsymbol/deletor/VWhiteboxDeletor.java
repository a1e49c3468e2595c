/*
 * Works on the VModel whitebox table through one lazily created instance. remove takes out the
 * entry keyed by the whitebox symbol's id and returns the removed object, or null for a null
 * symbol. removeStoredDomain empties the stored domain table of a given virtual whitebox.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor;

import jp.co.melrodex.bio.cadlive.swing.symbol.whitebox.WhiteBoxSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;

public class VWhiteboxDeletor {
	private static VWhiteboxDeletor thisObject = null;
	
	public static VWhiteboxDeletor instance() {
		if(VWhiteboxDeletor.thisObject==null) {
			VWhiteboxDeletor.thisObject = new VWhiteboxDeletor();
		}
		return VWhiteboxDeletor.thisObject;
	}
	
	/**
	 * Remove the virtual whitebox object.
	 * When whitebox object were removed, 
	 * remove & output the virtual whitebox object.
	 * @param whitebox
	 */
	public VWhitebox remove(WhiteBoxSymbol whitebox){
		if(whitebox==null) {
			return null;
		}
		
		VModelMGR vmodelMGR = VModelMGR.instance();
		// Returns whatever the table's remove gives back for this id, cast to VWhitebox.
		return (VWhitebox) vmodelMGR.getVModel().getTableOfVWhiteboxes().remove(whitebox.getID());
	}
	
	public void removeStoredDomain(VWhitebox vWhitebox) {
		if(vWhitebox==null) {
			return;
		}
		
		VModelMGR vmodelMGR = VModelMGR.instance();
		// The table is cleared in place, so the whitebox object is kept but holds no stored
		// domains.
		vWhitebox.getTableOfStoredVBFWDomains().clear();
	}
	
	private void printErrorMessage(Object message){
	}
	private void printMessge(Object message){
	}
}
