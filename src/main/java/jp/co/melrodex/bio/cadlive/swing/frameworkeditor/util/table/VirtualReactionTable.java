/*
 * Shows virtual reactions in a three-column, read-only JTable backed by a
 * VirtualReactionTableModel wrapped in a SortedTableModel. Each constructor fills the static
 * COL_LIST, builds that model and calls jbInit. jbInit installs the model, locks column order,
 * attaches a header sort listener, hides the ID column and sizes the other two. setModel(Vector,
 * Vector) swaps the model, reruns that setup and re-sorts with the stored column and direction.
 */
package jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.JTableHeader;

import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.FrameWorkEditorMGR;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.event.FWEDoSortedMouseListener;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.text.FWEText;
import jp.co.melrodex.bio.util.misc.Converter;
import jp.co.melrodex.bio.util.swing.table.SortedTableModel;
import jp.co.melrodex.bio.util.swing.table.TableTool;

/**
 * <p>フレームワークエディタにて用いるバーチャル反応テーブルクラス</p>
 */
public class VirtualReactionTable extends JTable {
	/** カラム名の配置 */
	public static final Object[] COL_NAMES = {
		"reactionID",
		"VirtualReactionEquation",
		"ReactionType"
	};
	
	/** カラム表示用単語リスト */
	public static Object[] COL_LIST;
	
	/**
	 * カラム表示用単語リストを生成する。
	 * @return カラム表示用単語リスト
	 */
	protected Object[] makeColList() {
		// Reads frameWorkEditorMGR at call time, so the constructors without a manager create
		// these FWEText entries with a null manager.
		return new Object[]{
			new FWEText(frameWorkEditorMGR),
			new FWEText(frameWorkEditorMGR),
			new FWEText(frameWorkEditorMGR),
		};
	}
	
	/** 「反応ID」カラムの配置位置 */
	public static final int REACTION_ID = 0;
	
	/** 「VirtualReactionEquation」カラムの配置位置 */
	public static final int VIRTUAL_REACTION_EQUATION = 1;
	
	/** 「ReactionType」カラムの配置位置 */
	public static final int REACTION_TYPE = 2;
	
	/** テーブルモデル */
	protected SortedTableModel tableModel;
	
	/** フレームワークエディタマネージャークラス */
	protected FrameWorkEditorMGR frameWorkEditorMGR;
	
	/** ソート対象のカラム番号 */
	protected int sortedColmn = REACTION_ID;
	
	/** ソートの昇降順 */
	protected boolean sortedAscending = true;
	
	/** ヘッダーに登録したソート用マウスリスナー */
	private FWEDoSortedMouseListener sortedMouseListener;
	
	/**
	 * フレームワークエディタにて用いるバーチャル反応テーブルクラス
	 */
	public VirtualReactionTable() {
		// COL_LIST is static, so each new table replaces it for every table, and its length of
		// three bounds the loop in cellInit.
		COL_LIST = makeColList();
		tableModel = new SortedTableModel(new VirtualReactionTableModel(new Object[][]{}, COL_NAMES));
		jbInit();
	}

	/**
	 * フレームワークエディタにて用いるバーチャル反応テーブルクラス
	 * @param frameWorkEditorMGR フレームワークエディタマネージャークラス
	 */
	public VirtualReactionTable(FrameWorkEditorMGR frameWorkEditorMGR) {
		// Assigned before makeColList runs so that the column entries receive this manager.
		this.frameWorkEditorMGR = frameWorkEditorMGR;
		COL_LIST = makeColList();
		tableModel = new SortedTableModel(new VirtualReactionTableModel(
				frameWorkEditorMGR, new Object[][]{}, COL_NAMES));
		jbInit();
	}

	/**
	 * フレームワークエディタにて用いるバーチャル反応テーブルクラス
	 * @param data データ
	 */
	public VirtualReactionTable(Vector data) {
		COL_LIST = makeColList();
		tableModel = new SortedTableModel(new VirtualReactionTableModel(
				data, Converter.convertArrayToVector(COL_NAMES)));
		jbInit();
	}
	
	/**
	 * フレームワークエディタにて用いるバーチャル反応テーブルクラス
	 * @param frameWorkEditorMGR フレームワークエディタマネージャークラス
	 * @param data データ
	 */
	public VirtualReactionTable(FrameWorkEditorMGR frameWorkEditorMGR, Vector data) {
		this.frameWorkEditorMGR = frameWorkEditorMGR;
		COL_LIST = makeColList();
		tableModel = new SortedTableModel(new VirtualReactionTableModel(
				frameWorkEditorMGR, data, Converter.convertArrayToVector(COL_NAMES)));
		jbInit();
	}
	
	/**
	 * バーチャル反応テーブル画面 のコンポーネント初期化
	 */
	protected void jbInit() {
		jbInit(true);
	}
	
	/**
	 * バーチャル反応テーブル画面 のコンポーネント初期化
	 */
	protected void jbInit(boolean isSetDefaultSize) {
		this.setModel(tableModel);
		
		// 列幅の自動調整を行わない。
		this.setAutoResizeMode(AUTO_RESIZE_OFF);
		// テーブルヘッダー初期化
		tableHeaderInit();
		
		// 各カラム
		cellInit(isSetDefaultSize);
	}
	
	/**
	 * テーブルヘッダー初期化
	 */
	protected void tableHeaderInit() {
		JTableHeader tabHead = this.getTableHeader();		
		// 移動不可
		tabHead.setReorderingAllowed(false);
		// Setup reruns on every setModel, so the old listener is removed first; otherwise each
		// header click would fire once per earlier jbInit call.
		if (sortedMouseListener != null) {
			tabHead.removeMouseListener(sortedMouseListener);
		}
		// The listener is bound to the current tableModel, so it has to be rebuilt whenever
		// setModel swaps the model.
		sortedMouseListener = new FWEDoSortedMouseListener(tableModel, this);
		tabHead.addMouseListener(sortedMouseListener);
	}
	
	/**
	 * 各カラム初期化
	 */
	protected void cellInit(boolean isSetDefaultSize) {
		final int defaultWidth = 150;
		// The column model must hold at least three columns, because getColumn throws for an index
		// past the end; a column Vector shorter than three passed to setModel fails here.
		for (int i=0; i<COL_LIST.length; i++) {
			switch (i) {
				// The ID column stays in the model, so each row still carries its reaction ID, and
				// only its view column is hidden.
				case REACTION_ID:
					// 非表示化する。
					TableTool.hidden(this.getColumnModel().getColumn(REACTION_ID));
					break;
				case VIRTUAL_REACTION_EQUATION:
					// With auto-resize off, the columns keep their preferred widths instead of
					// being stretched to the table width, so the two visible columns ask for 764
					// pixels in total.
					this.getColumnModel().getColumn(i).setPreferredWidth(382);
					break;
				case REACTION_TYPE:
					this.getColumnModel().getColumn(i).setPreferredWidth(382);
					break;
			}
		}
	}

	/**
	 * テーブルモデルを設定する。
	 * @param data テーブルモデルを構成するためのデータ
	 * @param column 列タイトルを意味する。
	 */
	public void setModel(Vector data, Vector column) {
		tableModel = new SortedTableModel(new VirtualReactionTableModel(
									frameWorkEditorMGR, data, column));
		// JTable rebuilds its columns from the new model and drops the hidden ID column and the
		// widths, so jbInit(true) must apply them again.
		setModel(tableModel);
		jbInit(true);
		// Re-sorts by the column and direction last set through setSortedColmn and setAscending;
		// the defaults are column 0, ascending.
		tableModel.sortByColumn(sortedColmn, sortedAscending);
	}

	/**
	 * 編集をキャンセルする。
	 * @param e 変更イベントオブジェクト
	 */
	public void editCancel(ChangeEvent e) {
		// Delegates to JTable.editingCanceled, which removes any active cell editor without
		// storing its value.
		editingCanceled(e);
	}

	/**
	 * <p>ソートの昇降順を設定する
	 * @param sortedAscending true:昇順ソートする false:降順
	 */
	public void setAscending(boolean sortedAscending) {
		// Only stored here; this class applies it at the next setModel(Vector, Vector).
		this.sortedAscending = sortedAscending;
	}

	/**
	 * <p>ソート対象のカラム番号を設定する。</p>
	 */
	public void setSortedColmn(int sortedColmn) {
		this.sortedColmn = sortedColmn;
	}
	
}
