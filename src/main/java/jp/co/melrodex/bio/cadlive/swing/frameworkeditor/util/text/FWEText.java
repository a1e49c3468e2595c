/*
 * General framework editor text field that listens to its own Enter key and focus loss. It calls
 * the event() hook only when the text differs from the last recorded value. inputValue holds that
 * value: setText updates it without calling event(), and each handler refreshes it after event()
 * runs.
 */
package jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.text;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.FrameWorkEditorMGR;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * <p> フレームワークエディタ用の汎用テキストフィールド
 */
public class FWEText extends JTextField implements ActionListener, FocusListener {
	/** テキスト領域に使用する、フォントクラス */
	protected static final Font TEXT_FONT = new Font("SansSerif", Font.PLAIN, 12);
	
	/** フレームワークエディタマネージャークラス */
	protected FrameWorkEditorMGR frameWorkEditorMGR;
	
	/** 入力値 */
	protected String inputValue;
	
	/** 新規フラグ trueの場合は新規 falseの場合は既存のID*/
	protected boolean isNew = true;
	
	/**
	 * コンストラクタ
	 */
	public FWEText(FrameWorkEditorMGR frameWorkEditorMGR) {
		this.frameWorkEditorMGR = frameWorkEditorMGR;
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * コンポーネント初期化
	 * @exception Exception コンポーネント初期化失敗
	 */
	private void jbInit() throws Exception {
		// Records the starting text, so the first Enter or focus loss fires only on a real change.
		inputValue = this.getText();
		
		// The field is its own listener, so a subclass only needs to override event().
		this.addActionListener(this);
		this.addFocusListener(this);
	}
	
	/**
	 * 値を設定する。
	 * @param text 設定値
	 */
	public void setText(String text) {
		super.setText(text);
		// Text set by code becomes the new baseline, so it never triggers event().
		inputValue = text;
	}
	
	/**
	 * 該当イベント
	 * @param e アクションイベント
	 */
	public void actionPerformed(ActionEvent e) {
		if (!StringTool.parseString(inputValue).equals(this.getText())) {
			event();
			// Recorded after event() runs, so a second Enter with the same text does nothing.
			inputValue = this.getText();
		}
	}

	/**
	 * フォーカス追加イベント
	 * @param e フォーカスイベント
	 */
	public void focusGained(FocusEvent e) {
	}
	
	/**
	 * フォーカス喪失イベント
	 * @param e フォーカスイベント
	 */
	public void focusLost(FocusEvent e) {
		if (!StringTool.parseString(inputValue).equals(this.getText())) {
			event();
			inputValue = this.getText();
		}
	}
	
	/**
	 * イベント
	 */
	protected void event() {}
	
}
