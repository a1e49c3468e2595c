package jp.co.melrodex.bio.util.swing.table;

import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * ヘッダのクリックで列ソートできるJTable
 */
public class DefaultSortedTable extends JTable {
   /** default width */
   private static int DEFAULT_WIDTH = 150;

   protected SortedTableModel tableModel;
   /** ヘッダのソート用リスナ */
   private DoSortedMouseListener sortListener;
   /** Cellリスト */
   protected Vector colList;
   /**
    * DefaultSortedTable
    */
   public DefaultSortedTable() {
      super();
      // colList must be set before setModel, because setModel runs init, whose cellInit reads it.
      this.colList = new Vector();
      setModel(new DefaultTableModel());
      init();
   }
   /**
    * DefaultSortedTable
    *
    * @param model model
    * @param cols Cellリスト
    */
   public DefaultSortedTable(DefaultTableModel model, Vector cols) {
      super(model);
      this.colList = cols;
      setModel(model);
      init();
   }

   /**
    * DefaultSortedTable
    *
    * @param data Tableデータ
    * @param colNames カラムNAME
    * @param cols Cellリスト
    */
   public DefaultSortedTable(Vector data, Vector colNames, Vector cols) {
      super();
      this.colList = cols;
      setModel(new DefaultTableModel(data, colNames));
      init();
   }

   /**
    * DefaultSortedTable
    *
    * @param data Tableデータ
    * @param colNames カラムNAME
    * @param cols Cellリスト
    * @param sortlColumnIndex sortカラム
    * @param ascending sort順 false：逆順、true：順
    */
   public DefaultSortedTable(Vector data, Vector colNames, Vector cols,
                       int sortlColumnIndex, boolean ascending) {
      this(data, colNames, cols);
      // The wrapper has already sorted column 0 ascending; rows that tie in this column keep that
      // order.
      tableModel.sortByColumn(sortlColumnIndex, ascending);
   }

   /**
    * DefaultSortedTable
    *
    * @param arryData Tableデータ
    * @param arycolNames カラムNAME
    * @param cols Cellリスト
    */
   public DefaultSortedTable(Object[][] arryData, Object[] arycolNames,
                       Vector cols) {
      this.colList = cols;
      setModel(new DefaultTableModel(arryData, arycolNames));
      init();
   }

   /**
    * DefaultSortedTable
    *
    * @param arryData Tableデータ
    * @param arycolNames カラムNAME
    * @param cols Cellリスト
    * @param sortlColumnIndex sortカラム
    * @param ascending sort順 false：逆順、true：順
    */
   public DefaultSortedTable(Object[][] arryData, Object[] arycolNames,
                       Vector cols, int sortlColumnIndex, boolean ascending) {
      this(arryData, arycolNames, cols);
      tableModel.sortByColumn(sortlColumnIndex, ascending);
   }

   /**
    * 初期化
    */
   protected void init() {
      // The field's type is SortedTableModel, so this calls JTable's setModel(TableModel): the
      // current wrapper is installed as it is and not wrapped again.
      setModel(tableModel);
      // With auto-resize off, columns keep the preferred widths set in cellInit instead of being
      // fitted to the viewport.
      setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      tableHeaderInit();
      cellInit();
   }

   /**
    * table Header初期化
    */
   protected void tableHeaderInit() {
      JTableHeader tableHead = getTableHeader();

      // Column dragging is off, so view and model column indexes stay the same.
      tableHead.setReorderingAllowed(false);
      if(sortListener != null){
         tableHead.removeMouseListener(sortListener);
      }
      sortListener = new DoSortedMouseListener(tableModel);
      tableHead.addMouseListener(sortListener);
   }

   /**
    * cell初期化
    */
   protected void cellInit() { //define sport columns
      int i;
      // colList must not have more entries than the table has columns, or getColumn throws for the
      // missing index. Columns past its end keep the default editor and renderer.
      for (i = 0; i < colList.size(); i++) {
         getColumnModel().getColumn(i).setPreferredWidth(DEFAULT_WIDTH);
         setUpSportColumn(getColumnModel().getColumn(i),
                          colList.elementAt(i), i);
      }
      // Without a cell list, every column still gets the default width.
      if (colList.size() == 0) {
         for (i = 0; i < getColumnCount(); i++) {
            getColumnModel().getColumn(i).setPreferredWidth(DEFAULT_WIDTH);
         }
      }
   }

   /**
    * cell設定
    * @param sportColumn カラム
    * @param component cell内容
    * @param columnIndex カラムIndex
    */
   protected void setUpSportColumn(TableColumn sportColumn, Object component,
                                   int columnIndex) {
      //Set up the editor for the sport cells.
      DefaultCellEditor defaultCellEditor = null;
      // Any other component leaves the editor null, so JTable picks the editor by column class.
      if (component instanceof JComboBox) { //Combo Box
         defaultCellEditor = new DefaultCellEditor( (JComboBox) component);
      } else if (component instanceof JTextField) { //Text Field
         defaultCellEditor = new DefaultCellEditor( (JTextField) component);
      } else if (component instanceof JCheckBox) { //Checke Box
         defaultCellEditor = new DefaultCellEditor( (JCheckBox) component);
      }
      sportColumn.setCellEditor(defaultCellEditor);

      //Set up the renderer for the sport cells.
      setUpSportColumn(sportColumn, columnIndex);
   }

   /**
    * cell設定
    *
    * @param sportColumn カラム
    * @param columnIndex カラムIndex
    */
   protected void setUpSportColumn(TableColumn sportColumn, int columnIndex) {
      //Set up the renderer for the sport cells.
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      // A plain renderer on every column replaces JTable's class-based renderers, so Boolean
      // values show as text.
      sportColumn.setCellRenderer(renderer);
   }

   /**
    * set Model
    *
    * @param model DefaultTableModel
    */
   public void setModel(DefaultTableModel model) {
      // Each call makes a new wrapper, and the wrapper sorts by column 0 ascending when it is
      // created.
      tableModel = new SortedTableModel(model);
      super.setModel(tableModel);
      init();
   }

   /**
    *
    * @param model DefaultTableModel
    * @param sortlColumnIndex sortカラム
    * @param ascending sort順
    */
   public void setModel(DefaultTableModel model, int sortlColumnIndex,
                        boolean ascending) {
      setModel(model);
      tableModel.sortByColumn(sortlColumnIndex, ascending);
   }

   /**
    * 行追加
    * @param rowData rowデータ
    */
   public void addRow(Vector rowData) {
      // The wrapper keeps the current order and adds the new row last, until the next sort.
      tableModel.addRow(rowData);
   }

   /**
    * 列 Data取得
    *
    * @param col 列NO
    * @return Vector 列Data
    */
   public Vector getColData(int col) {
      // Rows are read in display order, which is the current sort.
      Vector colData = new Vector();
      for (int row = 0; row < getRowCount(); row++) {
         colData.addElement(getValueAt(row, col));
      }
      return colData;
   }

   /**
    * 行 Data取得
    *
    * @param row 行NO
    * @return Vector 行Data
    */
   public Vector getRowData(int row) {
      Vector rowData = new Vector();
      for (int col = 0; col < getColumnCount(); col++) {
         rowData.addElement(getValueAt(row, col));
      }
      return rowData;
   }

   /**
    * すべてData
    *
    * @return Vector all Value
    */
   public Vector getAllData() {
      // One row Vector per display row, in the current sort order.
      Vector data = new Vector();
      for (int row = 0; row < getRowCount(); row++) {
         data.addElement(getRowData(row));
      }
      return data;
   }
}
