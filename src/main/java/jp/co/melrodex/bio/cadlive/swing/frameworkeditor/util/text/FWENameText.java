/*
 * Framework-name field that passes each changed value reported by FWEText on to a
 * FrameWorkNameEditorLister.
 */
package jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.text;

import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.FrameWorkEditorMGR;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.event.FrameWorkNameEditorLister;

/**
 * <p> フレームワーク名編集用のテキストフィールド
 */
public class FWENameText extends FWEText {
	/** フレームワークエディタマネージャークラス */
	protected FrameWorkEditorMGR frameWorkEditorMGR;
	
	/** リスナー */
	protected FrameWorkNameEditorLister FWNlistener;
	
	/** 無限ループ対策用 */
	private static int listenerCount = 0;
	
	/**
	 * コンストラクタ
	 */
	public FWENameText(FrameWorkEditorMGR frameWorkEditorMGR) {
		super(frameWorkEditorMGR);
		this.FWNlistener = new FrameWorkNameEditorLister(frameWorkEditorMGR);
	}
	
	/**
	 * イベント
	 */
	public void event() {
		// The counter is static and shared by all instances, so a nested event() from any
		// FWENameText while the listener runs returns at once.
		listenerCount++;
		
		if (listenerCount>1) {
			return;
		}
		
		FWNlistener.event();
		
		// Re-arms the guard once the listener has returned.
		listenerCount = 0;
	}
	
}
