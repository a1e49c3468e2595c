/*
 * A panel showing species rows in a titled, scrollable SelectedPlayerTable tied to a DataEditor.
 * It also copies the table's rows out as vectors of row vectors. reload replaces the table
 * contents. getData reads rows in unsorted model order and getSortedData reads them in displayed
 * order. getDuplicationData scans the sorted rows for pairs that agree on columns 6 and 9 but
 * differ elsewhere, looking up the column 5 IDs in the shared MainPanel.commPlayer list.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table.SelectedPlayerTable;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.util.misc.Converter;
import jp.co.melrodex.bio.util.swing.table.SortedTableModel;

/**
 * Title: SpeciesEditorPanel
 * Description: 種編集用パネル
 */
public class SpeciesEditorPanel extends JPanel {

	protected static final BorderLayout LAYOUT = new BorderLayout();

	// タイトル用フィールド.
	protected static final String TITLE = "  ListOfSpecies";
	protected static final Dimension TITLE_SIZE = new Dimension(100, 25);
	private static final Font FONT = new Font("Dialog", Font.BOLD, 12);

	private DataEditor dataEditor;
	protected JLabel titleLabel;	// タイトル用ラベル.
	protected JScrollPane scrollPane;
	protected SelectedPlayerTable table;	// 種編集用テーブル.


	/**
	 * Default コンストラクタ
	 */
	public SpeciesEditorPanel(DataEditor dom) {
		dataEditor = dom;
		titleLabel = new JLabel();
		scrollPane = new JScrollPane();
		// The table must exist before jbInit runs, because jbInit places it in the scroll pane's
		// viewport.
		table = new SelectedPlayerTable(dataEditor);
		jbInit();
	}

	/**
	 * コンポーネントの初期化を行う
	 */
	protected void jbInit() {
		this.setLayout(LAYOUT);

		titleLabel.setPreferredSize(TITLE_SIZE);
		titleLabel.setText(TITLE);
		titleLabel.setFont(FONT);

		scrollPane.getViewport().add(table, null);

		this.add(titleLabel, BorderLayout.NORTH);
		this.add(scrollPane, BorderLayout.CENTER);
	}


	/**
	 * テーブルオブジェクトを返す
	 * @return 種編集テーブルオブジェクト
	 */
	public SelectedPlayerTable getTable() {
		return table;
	}


	/**
	 * 種編集用テーブルを更新する
	 * @param data 表示データ
	 */
	public void reload(Vector data) {
		// Column headers come from SelectedPlayerTable.COL_NAMES on every reload, so each data row
		// must follow that column order.
		table.setModel(
			data,
			Converter.convertArrayToVector(SelectedPlayerTable.COL_NAMES));
	}

	/**
	 * テーブルデータを取得する
	 * @return Vector 表示データ
	 */
	public Vector getData() {
		// テーブルモデルから取得したデータを設定する.
		int rowCount = table.getModel().getRowCount();
		Vector rowList = new Vector(rowCount);

		// The row count comes from the table's model, but the values come from the original model
		// behind the SortedTableModel at the same index, so rows come out in unsorted order; the
		// cast throws if the model is not a SortedTableModel.
		for (int row = 0; row < rowCount; row++) {
			int colCount = table.getModel().getColumnCount();
			Vector list = new Vector(colCount);

			for (int col = 0; col < colCount; col++) {
			    // ソート前の元モデルから値を取得する
			    Object o = ((SortedTableModel)table.getModel()).getOriginalModel().getValueAt(row, col);

			    list.addElement(o);
			}
			rowList.addElement(list);
		}
		return rowList;
	}

	/**
	 * Same copy as getData but read through the sorted model, so rows follow the order currently
	 * shown.
	 */
	public Vector getSortedData() {
		int rowCount = table.getModel().getRowCount();
		Vector rowList = new Vector(rowCount);

		for (int row = 0; row < rowCount; row++) {
			int colCount = table.getModel().getColumnCount();
			Vector list = new Vector(colCount);

			for (int col = 0; col < colCount; col++) {
			    // ソート後の表示順で値を取得する
			    Object o = ((SortedTableModel)table.getModel()).getValueAt(row, col);

			    list.addElement(o);
			}
			rowList.addElement(list);
		}
		return rowList;
	}

	/**
	 * Returns each sorted row that conflicts with at least one other row, keeping at most one row
	 * per column 5 value. Example: rows A and B share columns 6 and 9 but differ in column 8; A is
	 * added when it meets B, and then B is added too unless its column 5 equals A's.
	 */
	public Vector getDuplicationData() {
		Vector data = getSortedData();
		Vector rowList = new Vector();
		for (int i = 0; i < data.size(); i++) {
			Vector row = (Vector) data.get(i);
			if (!isSetup(rowList, row)) {
				for (int j = 0; j < data.size(); j++) {
					if (j != i) {
						Vector row2 = (Vector) data.elementAt(j);
						if (isDuplicationData(row, row2)) {
							rowList.addElement(row);
							// One conflicting partner is enough to list the row.
							break;
						}
					}
				}
			}
		}
		return rowList;
	}

	private boolean isSetup(Vector setupList, Vector row) {
		for (int i = 0; i < setupList.size(); i++) {
			Vector rowSetupList = (Vector) setupList.elementAt(i);
			if (rowSetupList.elementAt(5).equals(row.elementAt(5)))
				return true;
		}
		return false;
	}

	/**
	 * A pair conflicts when columns 6 and 9 match but the column 5 players differ in material or
	 * any of columns 8 and 10 to 13 differ; pairs that match on all of these return false.
	 */
	private boolean isDuplicationData(Vector row, Vector row2) {

		if (row.elementAt(6).equals(row2.elementAt(6)) &&
			row.elementAt(9).equals(row2.elementAt(9)) ) {
			if ((!isSameMaterial((String) row.elementAt(5), (String) row2.elementAt(5)) ||
				!row.elementAt(8).equals(row2.elementAt(8)) ||
				!row.elementAt(10).equals(row2.elementAt(10)) ||
				!row.elementAt(11).equals(row2.elementAt(11)) ||
				!row.elementAt(12).equals(row2.elementAt(12)) ||
				!row.elementAt(13).equals(row2.elementAt(13))  ))
			return true;
		}
		return false;
	}


	/**
	 * Looks both IDs up in the shared MainPanel.commPlayer list and stops once both are found. If
	 * either ID is missing, or the two IDs are equal so only the first is set, the result is
	 * false, which isDuplicationData counts as a difference.
	 */
	private boolean isSameMaterial(String playerID1, String playerID2) {
		VPlayer vplayer1 = null;
		VPlayer vplayer2 = null;
		for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
			VPlayer vplayer = (VPlayer) MainPanel.commPlayer.elementAt(i);
			if (vplayer.getPlayer_id().equals(playerID1)) {
				vplayer1 = vplayer;
				if (vplayer2 != null)
					break;
			} else if (vplayer.getPlayer_id().equals(playerID2)) {
				vplayer2 = vplayer;
				if (vplayer1 != null)
					break;
			}
		}

		if ( vplayer1 != null && vplayer2 != null ) {
			// Equal material and material number match; separately, material numbers "9" and "10"
			// match each other even when the materials differ, e.g. "9" with "10" returns true.
			if (vplayer1.getMaterial().equals(vplayer2.getMaterial()) &&
				vplayer1.getMaterial_no().equals(vplayer2.getMaterial_no()))
				return true;
			else if( (vplayer1.getMaterial_no().equals("9") || vplayer1.getMaterial_no().equals("10"))
				 && (vplayer2.getMaterial_no().equals("9") || vplayer2.getMaterial_no().equals("10")) )
				return true;
		}
		return false;
	}
}
