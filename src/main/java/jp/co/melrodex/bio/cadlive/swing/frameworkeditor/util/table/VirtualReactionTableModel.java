package jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.FrameWorkEditorMGR;

/**
 * <p>バーチャル反応編集テーブルのモデルオブジェクトクラス</p>
 */
public class VirtualReactionTableModel extends DefaultTableModel {
	/** フレームワークエディタマネージャークラス */
	protected FrameWorkEditorMGR frameWorkEditorMGR;
	
	/**
	 * コンストラクタ
	 */
	public VirtualReactionTableModel() {
		super();
	}
	
	/**
	 * コンストラクタ
	 * @param frameWorkEditorMGR フレームワークエディタマネージャークラス
	 */
	public VirtualReactionTableModel(FrameWorkEditorMGR frameWorkEditorMGR) {
		super();
		this.frameWorkEditorMGR = frameWorkEditorMGR;
	}
	
	/**
	 * コンストラクタ
	 * @param data データ
	 * @param names カラムタイトル配列
	 */
	public VirtualReactionTableModel(Vector data, Vector names) {
		super(data, names);
	}

	/**
	 * コンストラクタ
	 * @param frameWorkEditorMGR フレームワークエディタマネージャークラス
	 * @param data データ
	 * @param names カラムタイトル配列
	 */
	public VirtualReactionTableModel(
			FrameWorkEditorMGR frameWorkEditorMGR, Vector data, Vector names) {
		super(data, names);
		this.frameWorkEditorMGR = frameWorkEditorMGR;
	}
	
	/**
	 * コンストラクタ
	 * @param data データ
	 * @param names カラムタイトル配列
	 */
	public VirtualReactionTableModel(Object[][] data, Object[] names) {
		super(data, names);
	}
	
	/**
	 * コンストラクタ
	 * @param frameWorkEditorMGR フレームワークエディタマネージャークラス
	 * @param data データ
	 * @param names カラムタイトル配列
	 */
	public VirtualReactionTableModel(
			FrameWorkEditorMGR frameWorkEditorMGR, Object[][] data, Object[] names) {
		super(data, names);
		this.frameWorkEditorMGR = frameWorkEditorMGR;
	}
	
	/**
	 * クラス型を取得する。
	 * @param col 列
	 * @return クラス
	 */
	public Class getColumnClass(int col) {
		// The class is read from row 0, so every row of a column is assumed to share it. The model
		// must hold at least one row. A null first cell falls back to Object.
		Object value = getValueAt(0, col);
		// The Object class is looked up once and cached in the static objectClass field.
		return (value != null ? 
					value.getClass() : 
					(objectClass == null ?
						(objectClass=classForName("java.lang.Object")) : objectClass));
	}
	
	/**
	 * すべてのセルは編集不可。
	 * @param row 行
	 * @param column 列
	 */
	public boolean isCellEditable(int row, int column) {
		// Every cell is read-only, so the table never opens a cell editor.
		return false;
	}
	
	/** object クラス型 */
	static Class objectClass;
	
	/**
	 * クラス名を指定して Class オブジェクトを取得するユーティリティメソッド
	 * @param className クラス名
	 * @return クラス
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// The checked exception is rethrown as an error, so callers need no try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
