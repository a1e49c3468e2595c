/*
 * Responds to the cellular button by taking the first species and first biological process from
 * the main panel. It runs the opening dialog's cellular-layout setup, copies their IDs and names
 * into the dialog, then shows it.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.event.ActionEvent;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;

class NetworkConstructor_cellularButton_actionAdapter extends NCButtonActionListener {
	public NetworkConstructor_cellularButton_actionAdapter (NetworkConstructor adaptee) {
		super(adaptee);
	}
	public void actionPerformed(ActionEvent e) {
		// firstElement throws NoSuchElementException if either vector is empty, before the dialog
		// is touched.
		VSpecies vSpecies = (VSpecies)(getNetworkConstructor().getMainPanel().commSpecies.firstElement());	// XMLバージョン
		VBiologicalProcess vBiologicalProcess = (VBiologicalProcess)(getNetworkConstructor().getMainPanel().commBProcess.firstElement());	// XMLバージョン
			getNetworkConstructor().getMainPanel().getOpeningDialog().setCellularLayout();
			getNetworkConstructor().getMainPanel().getOpeningDialog().setSpeciesID(vSpecies.getSpecies_ID());
			getNetworkConstructor().getMainPanel().getOpeningDialog().setSpeciesName(vSpecies.getSpeciesName());
			getNetworkConstructor().getMainPanel().getOpeningDialog().setBiologicalprocessID(vBiologicalProcess.getBiologicalProcess_ID());
			getNetworkConstructor().getMainPanel().getOpeningDialog().setBiologicalprocessName(vBiologicalProcess.getBiologicalProcessName());
			// The dialog is shown only after every field is set, so it opens with these values.
			getNetworkConstructor().getMainPanel().setVisibleOpeningDialog(true, false);
	}
}
