/*
 * Handles the zoom-out button. It calls NCConfiguration.setMagnificationZoomOut to change the
 * shared magnification index and shows the matching MAGNIFICATIONS entry with "%" in the label. It
 * then updates which zoom buttons are enabled and repaints.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.event.ActionEvent;

class NetworkConstructor_zoomOut_actionAdapter extends NCButtonActionListener{

	public NetworkConstructor_zoomOut_actionAdapter(NetworkConstructor adaptee){
		super(adaptee);
	}


	public void actionPerformed(ActionEvent e){
		/* 倍率を変更 */
		NCConfiguration.setMagnificationZoomOut();
		getNetworkConstructor().zoomMagnification.setText(String
				.valueOf(String.valueOf(String.valueOf(NCConfiguration
						.MAGNIFICATIONS[NCConfiguration.getMagnification()])))
				.concat("%"));
		// At index 0 only zoom-out is disabled. Any other index re-enables both buttons, which
		// restores zoom-in after stepping down from index 6.
		if (NCConfiguration.getMagnification() == 0) {
			getNetworkConstructor().zoomOut.setEnabled(false);
		} else {
			getNetworkConstructor().zoomOut.setEnabled(true);
			getNetworkConstructor().zoomIn.setEnabled(true);
		}
		getNetworkConstructor().getImagePanel().repaint();
	}
}
