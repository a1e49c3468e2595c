/*
 * Lists species in a sortable JTable with five columns: the ID column is passed to
 * TableTool.hidden, and only the framework name column gets its own text-field editor.
 * Constructors build the shared COL_LIST editors, wrap a SpecieTableModel in a SortedTableModel
 * and run jbInit. jbInit installs the model, fixes the layout, replaces its header sort listener
 * and configures columns in cellInit. cellInit copies COL_LIST into colList on its first call, so
 * later reloads through setModel(Vector, Vector) reuse this table's own editors before re-sorting
 * by the stored column and direction.
 */
package jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table;

import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.FrameWorkEditorMGR;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.event.FWEDoSortedMouseListener;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.text.FWENameText;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.text.FWEText;
import jp.co.melrodex.bio.util.misc.Converter;
import jp.co.melrodex.bio.util.swing.table.SortedTableModel;
import jp.co.melrodex.bio.util.swing.table.TableTool;

public class SpecieTable extends JTable {
  /**
   * Header labels in model order, matching the index constants below and column 2, the only column
   * SpecieTableModel marks editable.
   */
  public static final Object[] COL_NAMES = new Object[]
      {"specieID", "SpecieName", "FrameWorkName", "SpecieClass", "InnerLink"};

  /**
   * Static, so every constructor overwrites it and it holds the editors of the most recently built
   * table; cellInit keeps this table's own editors in colList.
   */
  public static Object[] COL_LIST;

  /**
   * This table's own editors, fixed at the first cellInit so that tables built later, which
   * rewrite COL_LIST, don't change them.
   */
  private Object[] colList;
  /**
   * The listener this table added last, kept so that the next tableHeaderInit removes exactly that
   * one.
   */
  private FWEDoSortedMouseListener sortListener;

  /**
   * Index 2 must be an FWENameText because cellInit casts it. The editors receive the manager held
   * at call time, which is null in the constructors that take no manager.
   */
  protected Object[] makeColList() {
    return new Object[]{
      new FWEText(frameWorkEditorMGR),
      new FWEText(frameWorkEditorMGR),
      new FWENameText(frameWorkEditorMGR),
      new FWEText(frameWorkEditorMGR),
      new FWEText(frameWorkEditorMGR)
    };
  }

  //モデル内でのカラムインデックス定義
  public static final int SPECIES_ID = 0;
  public static final int SPECIES_NAME = 1;
  public static final int FRAME_WORK_NAME = 2;
  public static final int SPECIE_CLASS = 3;
  public static final int INNER_LINK = 4;

  //テーブルモデル：型安全ソート付きテーブルラッパ
  protected SortedTableModel tableModel;
  protected FrameWorkEditorMGR frameWorkEditorMGR;

  /**
   * Sort key read only by setModel(Vector, Vector); it defaults to ascending by species name.
   */
  protected int sortedColmn = SPECIES_NAME;
  protected boolean sortedAscending = true;


  public SpecieTable() {
    // COL_LIST is set before jbInit because this is when cellInit first copies it into colList.
    COL_LIST = this.makeColList();
    tableModel = new SortedTableModel(new SpecieTableModel(new Object[0][0], COL_NAMES));
    jbInit();
  }

  public SpecieTable(FrameWorkEditorMGR __frameWorkEditorMGR) {
    // Set before makeColList so that the editors get the manager.
    frameWorkEditorMGR = __frameWorkEditorMGR;
    COL_LIST = this.makeColList();
    tableModel
        = new SortedTableModel(new SpecieTableModel(frameWorkEditorMGR, new Object[0][0], COL_NAMES));
    jbInit();
  }

  public SpecieTable(Vector rowData) {
    COL_LIST = this.makeColList();
    tableModel = new SortedTableModel(new SpecieTableModel(rowData, Converter.convertArrayToVector(COL_NAMES)));
    jbInit();
  }

  public SpecieTable(FrameWorkEditorMGR __frameWorkEditorMGR, Vector rowData) {
    frameWorkEditorMGR = __frameWorkEditorMGR;
    COL_LIST = this.makeColList();
    tableModel = new SortedTableModel(new SpecieTableModel(frameWorkEditorMGR, rowData, Converter.convertArrayToVector(COL_NAMES)));
    jbInit();
  }

  protected void jbInit(){
    jbInit(true);
  }

  protected void jbInit(boolean isSetDefaultSize) {
    // Setting the model makes JTable rebuild its columns, so the widths and the editor must be
    // applied again afterwards in cellInit.
    this.setModel(tableModel);

    // Keeps the preferred widths from cellInit instead of fitting the columns to the viewport.
    this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    tableHeaderInit();
    cellInit(isSetDefaultSize);
  }

  protected void tableHeaderInit(){
    JTableHeader tabHead = this.getTableHeader();
    // A fixed order keeps view column positions equal to the model constants used in cellInit.
    tabHead.setReorderingAllowed(false);
    // Without this removal each reload would add another listener, and one header click would
    // trigger several sorts, some of them on discarded models.
    if (sortListener != null) tabHead.removeMouseListener(sortListener);
    sortListener = new FWEDoSortedMouseListener(tableModel, this);
    tabHead.addMouseListener(sortListener);
  }

  protected void cellInit(boolean isSetDefaultSize){
    int defaultWidth = 150;
    // Only the first call copies the array; after that the same editor instances go onto each
    // rebuilt column.
    if (colList == null) colList = COL_LIST;
    // The model needs at least colList.length columns, or getColumn throws.
    for(int i=0; i<colList.length;i++){
      switch(i){
        case SPECIES_ID:
          TableTool.hidden(this.getColumnModel().getColumn(SPECIES_ID));
          break;
        case SPECIES_NAME:
          // Visible columns 1 to 4 get widths of 250, 250, 150 and 250.
          this.getColumnModel().getColumn(i).setPreferredWidth(250);
          break;
        case FRAME_WORK_NAME:
          this.getColumnModel().getColumn(i).setPreferredWidth(250);
          setUpSportColumn(this.getColumnModel().getColumn(i), (FWENameText)colList[i], i);
          break;
        case SPECIE_CLASS:
          this.getColumnModel().getColumn(i).setPreferredWidth(150);
          break;
        case INNER_LINK:
          this.getColumnModel().getColumn(i).setPreferredWidth(250);
          break;
      }
    }
  }

        public void setUpSportColumn(TableColumn sportColumn, FWEText text, int columnIndex) {
          // DefaultCellEditor only accepts a JTextField here, so FWEText is one; editing starts on
          // a double click.
          sportColumn.setCellEditor(new DefaultCellEditor(text));
          setUpSportColumn(sportColumn, columnIndex);
        }

  // Set up the renderer for the text column cells.
  public void setUpSportColumn(TableColumn sportColumn, int columnIndex) {
    // Replaces the type-based default renderer with plain text from each value's toString.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    sportColumn.setCellRenderer(renderer);
  }

  public void setModel(Vector rowData, Vector colName){
    // COL_LIST is not rebuilt here, because cellInit keeps using colList; colName still needs at
    // least five entries in the original order.
    tableModel = new SortedTableModel(new SpecieTableModel(frameWorkEditorMGR, rowData, colName));
    this.setModel(tableModel);
    jbInit(true);

    // Applies the column and direction last set through setSortedColmn and setAscending.
    tableModel.sortByColumn(sortedColmn, sortedAscending);
  }


  public void editCancel(ChangeEvent e){
    // Cancels an active edit through JTable.editingCanceled, discarding what was typed.
    this.editingCanceled(e);
  }


  /**
   * Only stored here; the next setModel(Vector, Vector) applies it.
   */
  public void setAscending(boolean __sortedAscending){
    this.sortedAscending = __sortedAscending;
  }

  public void setSortedColmn(int __sortedColmn){
    this.sortedColmn = __sortedColmn;
  }
}
