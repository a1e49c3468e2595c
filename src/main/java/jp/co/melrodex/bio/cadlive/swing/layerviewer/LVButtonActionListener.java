/*
 * Base class for LayerViewer button listeners. It holds the viewer passed at construction,
 * subclasses read it through getLayerViewer, and setLayerViewer can point it at another viewer
 * later.
 */
package jp.co.melrodex.bio.cadlive.swing.layerviewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * LayerViewer クラスに含まれるボタンのアクションリスナ用抽象クラスです。
 * LayerViewerクラスを参照するgetLayerViewerメソッドを有する。
 */
abstract class LVButtonActionListener implements ActionListener{
	private LayerViewer adaptee;

	public LayerViewer getLayerViewer() {
		return adaptee;
	}

	public void setLayerViewer(LayerViewer lv) {
		adaptee = lv;
	}

	/**
	 * リスナーを登録するのと同時にLayerViewerクラスを登録する。
	 */
	public LVButtonActionListener(LayerViewer adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * ボタン押下時の処理
	 * @param e アクションイベント
	 */
	public abstract void actionPerformed(ActionEvent e);

}
