/*
 * Handles the Zoom In button: raises the viewer's magnification index, shows the new percentage,
 * sets which buttons are enabled and repaints the ViewerPanel.
 */
package jp.co.melrodex.bio.cadlive.swing.layerviewer;

import java.awt.event.ActionEvent;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;

class LayerViewer_zoomIn_actionAdapter extends LVButtonActionListener {
	public LayerViewer_zoomIn_actionAdapter(LayerViewer adaptee) {
		super(adaptee);
	}
	public void actionPerformed(ActionEvent e) {
		// ZoomIn
		getLayerViewer().setMagnificationZoomIn();
		getLayerViewer().zoomMagnification.setText(NCConfiguration.MAGNIFICATIONS[getLayerViewer().getMagnification()] + "%");
		
		// Only index 6 disables Zoom In; any other result enables both buttons, so Zoom Out comes
		// back after leaving index 0.
		if (getLayerViewer().getMagnification() == 6) {
			getLayerViewer().zoomIn.setEnabled(false);
		}
		else {
			getLayerViewer().zoomOut.setEnabled(true);
			getLayerViewer().zoomIn.setEnabled(true);
		}
		getLayerViewer().getViewerPanel().repaint();
	}
}
