/*
 * Runs model loading on a separate thread: run calls ModelManager.instanceWithProgress with true
 * and the Progress handed to the constructor, so the calling thread stays free while progress is
 * reported; any exception is only printed.
 */
package jp.co.melrodex.bio.cadlive.swing.util;

import jp.co.melrodex.bio.cadlive.XML.domain.ModelManager;
import jp.co.melrodex.bio.cadlive.util.Progress;

/**
 * ModelManagerWrap.java
 *
 * 新規モデル画面でモデルを読み込むときに進行状態を表示
 */

public class ModelManagerWrap extends Thread{

	/** 進行状態の表示クラス */
    private Progress progress;

	/**
	 * コンストラクタ
	 * @param progress
	 */
	public ModelManagerWrap(Progress progress){
		this.progress = progress;
    }
	
    /* (非 Javadoc)
     * @see java.lang.Thread#run()
     */
    public void run(){
		try{
			ModelManager.instanceWithProgress(true, progress);
		}catch(Exception ex){
			ex.printStackTrace();
		}
    }

}
