/*
 * Handles the zoom-in button. It calls NCConfiguration.setMagnificationZoomIn to change the shared
 * magnification index and shows the matching MAGNIFICATIONS entry with "%" in the label. It then
 * updates which zoom buttons are enabled and repaints the image panel.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.event.ActionEvent;

class NetworkConstructor_zoomIn_actionAdapter extends NCButtonActionListener{

	public NetworkConstructor_zoomIn_actionAdapter(NetworkConstructor adaptee){
		super(adaptee);
	}


	public void actionPerformed(ActionEvent e){
		/* 倍率を変更 */
		NCConfiguration.setMagnificationZoomIn();
		getNetworkConstructor().zoomMagnification.setText(String
				.valueOf(String.valueOf(String.valueOf(NCConfiguration
						.MAGNIFICATIONS[NCConfiguration.getMagnification()])))
				.concat("%"));
		// Index 6 is where zoom-in is disabled. Any other index re-enables both buttons.
		if (NCConfiguration.getMagnification() == 6) {
			getNetworkConstructor().zoomIn.setEnabled(false);
		} else {
			getNetworkConstructor().zoomOut.setEnabled(true);
			getNetworkConstructor().zoomIn.setEnabled(true);
		}
		getNetworkConstructor().getImagePanel().repaint();
	}
}
