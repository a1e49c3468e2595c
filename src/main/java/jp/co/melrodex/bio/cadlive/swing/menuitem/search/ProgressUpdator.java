/*
 * Carries one pair of counts from a worker thread to the viewer's progress label and Search
 * button.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import javax.swing.SwingUtilities;

/**
 * Applies one progress snapshot to the viewer on the event dispatch thread.
 */
public class ProgressUpdator extends Thread {
	
	private DataViewerDialog dataViewer;
	private int allCount;
	private int endCount;

	public ProgressUpdator(int allCount, int endCount, DataViewerDialog dataViewer) {
		this.dataViewer = dataViewer;
		this.allCount=allCount;
		this.endCount=endCount;
	    
	}
		
	/* (非 Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// When started as a thread, run re-queues this same object on the event dispatch thread
		// and exits, so the Swing calls below run only there.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(this);
			return;
		}
		if (dataViewer == null || dataViewer.getProgress() == null){
			return;
		}
		// The result of setText decides the button state. True re-enables Search and hides the
		// search dialog, and false keeps Search disabled.
		boolean isEnd = dataViewer.getProgress()
				.setText(allCount, endCount);
		if (isEnd){
			if (dataViewer != null) {
				dataViewer.getSearchButton().setEnabled(true);
				dataViewer.setVisibleSearchDialog(false);
			}
		}else {
			if (dataViewer != null) {
				dataViewer.getSearchButton().setEnabled(false);
			}
		}
	}

}
