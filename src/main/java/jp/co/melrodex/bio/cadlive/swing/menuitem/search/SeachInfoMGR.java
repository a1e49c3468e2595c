/*
 * Starts background model work and relays its progress to the viewer. run first reports -1 for
 * both counts, then starts a ModelManagerWrap at minimum priority with this object as its Progress
 * sink, and returns. Each report stores the counts and starts a new ProgressUpdator thread, which
 * moves the update onto the event dispatch thread.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import jp.co.melrodex.bio.cadlive.swing.util.ModelManagerWrap;
import jp.co.melrodex.bio.cadlive.util.Progress;

public class SeachInfoMGR extends Thread implements Progress {
	
	private DataViewerDialog dataViewer;
	
	protected int allCount;
	protected int endCount;

	public SeachInfoMGR(DataViewerDialog dataViewer) {
		this.dataViewer = dataViewer;
		this.allCount=0;
		this.endCount=0;
	}
    
    public int getAllCount(){
    	return this.allCount;
    }

    public int getEndCount(){
    	return this.endCount;
    }
	
	/* (非 Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		allCount=-1;
		endCount=-1;
		report(allCount, endCount);
		ModelManagerWrap wrap = new ModelManagerWrap(this);
		wrap.setPriority(Thread.MIN_PRIORITY);
		wrap.start();
	}
	
	/* (非 Javadoc)
	 * @see jp.co.melrodex.bio.cadlive.util.Progress#report(int, int)
	 */
	public synchronized void report(int allCount, int endCount) {
		this.allCount=allCount;
		this.endCount=endCount;
		ProgressUpdator updator = new ProgressUpdator(allCount, endCount, dataViewer); 
		updator.setPriority(Thread.MIN_PRIORITY);
		updator.start();
	}

}
