/*
 * Handles the Zoom Out button: lowers the magnification index, shows the new percentage, updates
 * the buttons and repaints the ViewerPanel.
 */
package jp.co.melrodex.bio.cadlive.swing.layerviewer;

import java.awt.event.ActionEvent;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;

class LayerViewer_zoomOut_actionAdapter extends LVButtonActionListener {
	public LayerViewer_zoomOut_actionAdapter(LayerViewer adaptee) {
		super(adaptee);
	}
	public void actionPerformed(ActionEvent e) {
		// ZoomOut
		getLayerViewer().setMagnificationZoomOut();
		getLayerViewer().zoomMagnification.setText(Integer.toString(NCConfiguration.MAGNIFICATIONS[getLayerViewer().getMagnification()]) + "%");
		
		// Only index 0 disables Zoom Out; a click from index 1 reaches 0 and disables it, and the
		// next Zoom In click enables it again.
		if (getLayerViewer().getMagnification() == 0) {
			getLayerViewer().zoomOut.setEnabled(false);
		}
		else {
			getLayerViewer().zoomOut.setEnabled(true);
			getLayerViewer().zoomIn.setEnabled(true);
		}
		getLayerViewer().getViewerPanel().repaint();
	}
}
