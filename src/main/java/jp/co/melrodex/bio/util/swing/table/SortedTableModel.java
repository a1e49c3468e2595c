/*
 * Shows a DefaultTableModel in sorted order without moving its rows: rowIndex maps each display
 * row to a model row, and cell reads, writes and edit checks go through it. sortByColumn reorders
 * rowIndex with ColumnComparator and reports a whole-table change. Each mutator forwards to the
 * wrapped model, then calls jbInit to size rowIndex to the new row count; insertRow first shifts
 * the order so the new row appears at the requested display row.
 */
package jp.co.melrodex.bio.util.swing.table;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * カラムSORTCLASS
 */
public class SortedTableModel extends AbstractTableModel implements
   TableModelListener {
   /** TABLE MODEL */
   protected DefaultTableModel tableModel;
   /** 表示順の行に対応する元モデルの行番号 */
   protected Integer[] rowIndex;

   /**
    * SortedTableModelインスタンス生成。
    * @param tableModel TABLE MODEL
    */
   public SortedTableModel(DefaultTableModel tableModel) {
      // The model is stored before jbInit, which registers this object as its listener and builds
      // the first order; the rows are then sorted by column 0, ascending.
      this.tableModel = tableModel;
      jbInit();
      //最初列を指定
      sortByColumn(0, true);
   }

   public void jbInit() {
      // Registered once only, however often this runs.
      tableModel.removeTableModelListener(this);
      tableModel.addTableModelListener(this);
      int rc = tableModel.getRowCount();
      Integer[] rowIndex2 = new Integer[rc];
      // When the count grows or stays, old entries are kept and new model rows are appended in
      // model order: rowIndex [2,0,1] with four rows gives [2,0,1,3]; after a shrink to two rows
      // the order resets to [0,1].
      for (int i = 0; i < rc; i++) {
         // 行数が減った場合は旧順序が範囲外の行を含み得るため引き継がない
         if (rowIndex != null && rowIndex.length <= rc && i < rowIndex.length) {
            rowIndex2[i] = rowIndex[i];
         } else {
            rowIndex2[i] = new Integer(i);
         }
      }
      rowIndex = rowIndex2;
   }

   public TableModel getOriginalModel() {
      return tableModel;
   }

   public Object getValueAt(int row, int column) {
      int r = rowIndex[row].intValue();
      return tableModel.getValueAt(r, column);
   }

   public void setValueAt(Object aValue, int row, int column) {
      int r = rowIndex[row].intValue();
      tableModel.setValueAt(aValue, r, column);
   }

   /**
    * Sort
    * @param column sort index
    * @param ascending true false
    */
   public void sortByColumn(int column, boolean ascending) {
      // Arrays.sort on objects is stable, so rows the comparator calls equal, such as two nulls,
      // keep their current display order.
      Arrays.sort(rowIndex, new ColumnComparator(tableModel, column, ascending));
      fireTableChanged(new TableModelEvent(this));
   }

   public void tableChanged(TableModelEvent e) {
      // An event of one model row is passed on with the display row that shows it; other events
      // are passed on unchanged, with the wrapped model's row numbers.
      for (int i = 0; e.getFirstRow() == e.getLastRow() && i < rowIndex.length; i++) {
         // Linear scan for the display row; with rowIndex [2,0,1], an update of model row 0 is
         // re-fired as display row 1.
         if (rowIndex[i].intValue() == e.getFirstRow()) {
            e = new TableModelEvent(this, i, i, e.getColumn(), e.getType());
            break;
         }
      }
      fireTableChanged(e);
   }

   public Vector getDataVector() {
      Vector dataVector = new Vector(tableModel.getDataVector().size());
      for (int i = 0; i < rowIndex.length; i++) {
         // Elements are the wrapped model's own row Vectors, gathered in display order.
         dataVector.addElement(tableModel.getDataVector().elementAt(rowIndex[i].
            intValue()));
      }
      return dataVector;
   }

   public void setDataVector(Vector newData, Vector columnNames) {
      tableModel.setDataVector(newData, columnNames);
      jbInit();
   }

   public void setDataVector(Object[][] newData, Object[] columnNames) {
      tableModel.setDataVector(newData, columnNames);
      jbInit();
   }

   public void newDataAvailable(TableModelEvent event) {
      tableModel.newDataAvailable(event);
      jbInit();
   }

   public void newRowsAdded(TableModelEvent event) {
      tableModel.newRowsAdded(event);
      jbInit();
   }

   public void rowsRemoved(TableModelEvent event) {
      tableModel.rowsRemoved(event);
      jbInit();
   }

   public void setColumnIdentifiers(Vector newIdentifiers) {
      tableModel.setColumnIdentifiers(newIdentifiers);
      jbInit();
   }

   public void setColumnIdentifiers(Object[] newIdentifiers) {
      tableModel.setColumnIdentifiers(newIdentifiers);
      jbInit();
   }

   public void setNumRows(int newSize) {
      tableModel.setNumRows(newSize);
      jbInit();
   }

   public void setRowCount(int rowCount) {
      tableModel.setRowCount(rowCount);
      jbInit();
   }

   public void setColumnCount(int columnCount) {
      tableModel.setColumnCount(columnCount);
      jbInit();
   }

   public void addColumn(Object columnName) {
      tableModel.addColumn(columnName);
      jbInit();
   }

   public void addColumn(Object columnName, Vector columnData) {
      tableModel.addColumn(columnName, columnData);
      jbInit();
   }

   public void addColumn(Object columnName, Object[] columnData) {
      tableModel.addColumn(columnName, columnData);
      jbInit();
   }

   public void addRow(Vector rowData) {
      tableModel.addRow(rowData);
      jbInit();
   }

   public void addRow(Object[] rowData) {
      tableModel.addRow(rowData);
      jbInit();
   }

   public void insertRow(int row, Vector rowData) {
      int r = insertOrder(row);
      tableModel.insertRow(r, rowData);
      // rowIndex already holds one entry per row here, so jbInit keeps the whole order.
      jbInit();
   }

   public void insertRow(int row, Object[] rowData) {
      int r = insertOrder(row);
      tableModel.insertRow(r, rowData);
      jbInit();
   }

   /**
    * The model row a new row at display row goes in before, or the row count to append. The order
    * is updated first: model rows from there on move down one, and the new row is shown at row.
    */
   private int insertOrder(int row) {
      // Example: rowIndex [2,0,1] and an insert at display row 1 give r = 0; entries at or above 0
      // shift to [3,1,2], and 0 goes in at position 1, giving [3,0,1,2]. A row past the end makes
      // insertElementAt throw before rowIndex or the wrapped model changes.
      int r = (row < rowIndex.length) ? rowIndex[row].intValue() : tableModel.getRowCount();
      Vector order = new Vector();
      for (int i = 0; i < rowIndex.length; i++) {
         order.addElement(new Integer(rowIndex[i].intValue() < r ? rowIndex[i].intValue() : rowIndex[i].intValue() + 1));
      }
      order.insertElementAt(new Integer(r), row);
      rowIndex = (Integer[]) order.toArray(new Integer[0]);
      return r;
   }

   public void moveRow(int startIndex, int endIndex, int toIndex) {
      // The indices go to the wrapped model unmapped, as model rows; with the row count unchanged,
      // jbInit leaves rowIndex as it was.
      tableModel.moveRow(startIndex, endIndex, toIndex);
      jbInit();
   }

   public void removeRow(int row) {
      int r = rowIndex[row].intValue();
      tableModel.removeRow(r);
      // The row count has shrunk, so jbInit resets the display to model order until the next sort.
      jbInit();
   }

   public int getRowCount() {
      return tableModel.getRowCount();
   }

   public int getColumnCount() {
      return tableModel.getColumnCount();
   }

   public String getColumnName(int column) {
      return tableModel.getColumnName(column);
   }

   public boolean isCellEditable(int row, int column) {
      int r = rowIndex[row].intValue();
      return tableModel.isCellEditable(r, column);
   }
}
