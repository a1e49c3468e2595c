/*
 * Lists domain elements in a sortable JTable with five columns: two ID columns are passed to
 * TableTool.hidden, and only the short name column gets its own text-field editor. Each
 * constructor builds the shared COL_LIST editors, wraps a DomainElementTableModel in a
 * SortedTableModel and calls jbInit. jbInit installs the model, fixes the column layout, attaches
 * a header sort listener and then sets column widths and editors in cellInit. setModel(Vector,
 * Vector) repeats that sequence for new rows and then re-sorts by the stored column and direction.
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

public class DomainElementTable extends JTable {
  /**
   * Header labels in model order; their positions must match the index constants below and column
   * 3, the one DomainElementTableModel marks editable.
   */
  public static final Object[] COL_NAMES = new Object[]
    {"specieID", "domainElementID", "DomainFullName", "DomainName",
     "Class"};

  /**
   * Static, so every constructor and setModel(Vector, Vector) overwrites it and it holds the editors
   * of the most recently built or reloaded table; cellInit reads it.
   */
  public static Object[] COL_LIST;

  /**
   * Builds one editor per column in COL_NAMES order, and index 3 must be an FWENameText because
   * cellInit casts that entry. The editors get whatever frameWorkEditorMGR holds at call time,
   * which is null in the constructors that take no manager.
   */
  protected Object[] makeColList() {
    return new Object[]{
      new FWEText(frameWorkEditorMGR),
      new FWEText(frameWorkEditorMGR),
      new FWEText(frameWorkEditorMGR),
      new FWENameText(frameWorkEditorMGR),
      new FWEText(frameWorkEditorMGR)
    };
  }

  //モデル内でのカラムインデックス定義
  public static final int SPECIE_ID = 0;
  public static final int DOMAIN_ELEMENT_ID = 1;
  public static final int DOMAIN_FULL_NAME = 2;
  public static final int DOMAIN_NAME = 3;
  public static final int CLASS = 4;

  //テーブルモデル：型安全ソート付きテーブルラッパ
  protected SortedTableModel tableModel;
  protected FrameWorkEditorMGR frameWorkEditorMGR;

  /**
   * The sort column and direction are applied only by setModel(Vector, Vector); by default the
   * rows sort ascending by full name.
   */
  protected int sortedColmn = DOMAIN_FULL_NAME;
  protected boolean sortedAscending = true;


  public DomainElementTable() {
    // COL_LIST is filled before jbInit because cellInit reads the static array and would otherwise
    // install the editors of another table.
    COL_LIST = this.makeColList();
    tableModel = new SortedTableModel(new DomainElementTableModel(new Object[0][0], COL_NAMES));
    jbInit();
  }

  public DomainElementTable(FrameWorkEditorMGR __frameWorkEditorMGR) {
    // Assigned before makeColList so that the editors receive the manager.
    frameWorkEditorMGR = __frameWorkEditorMGR;
    COL_LIST = this.makeColList();
    tableModel
        = new SortedTableModel(new DomainElementTableModel(frameWorkEditorMGR, new Object[0][0], COL_NAMES));
    jbInit();
  }

  public DomainElementTable(Vector rowData) {
    COL_LIST = this.makeColList();
    tableModel = new SortedTableModel(new DomainElementTableModel(rowData, Converter.convertArrayToVector(COL_NAMES)));
    jbInit();
  }

  public DomainElementTable(FrameWorkEditorMGR __frameWorkEditorMGR, Vector rowData) {
    frameWorkEditorMGR = __frameWorkEditorMGR;
    COL_LIST = this.makeColList();
    tableModel = new SortedTableModel(new DomainElementTableModel(frameWorkEditorMGR, rowData, Converter.convertArrayToVector(COL_NAMES)));
    jbInit();
  }

  protected void jbInit(){
    jbInit(true);
  }

  protected void jbInit(boolean isSetDefaultSize) {
    // Installing a model makes JTable rebuild its TableColumns from it, so the header listener and
    // the column settings below must be applied again after every model swap.
    this.setModel(tableModel);

    // With auto-resize off, the preferred widths from cellInit are kept rather than being squeezed
    // into the viewport.
    this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    tableHeaderInit();
    cellInit(isSetDefaultSize);
  }

  protected void tableHeaderInit(){
    JTableHeader tabHead = this.getTableHeader();
    // A fixed column order keeps view positions equal to the model constants that cellInit passes
    // to getColumnModel().getColumn.
    tabHead.setReorderingAllowed(false);
    // jbInit runs again on each setModel(Vector, Vector), so sort listeners left by earlier runs
    // are removed first. Otherwise one header click would sort once per stale listener, each bound
    // to an old model.
    Object[] listeners = tabHead.getMouseListeners();
    for(int i=0; i<listeners.length; i++){
      if(listeners[i] instanceof FWEDoSortedMouseListener){
        tabHead.removeMouseListener((FWEDoSortedMouseListener)listeners[i]);
      }
    }
    tabHead.addMouseListener(new FWEDoSortedMouseListener(tableModel, this));
  }

  protected void cellInit(boolean isSetDefaultSize){
    int defaultWidth = 150;
    // Walks by position in COL_LIST, so the column model needs at least five columns or getColumn
    // throws. With five columns, 0 and 1 go to TableTool.hidden and 2 to 4 get widths of 300, 200
    // and 260.
    for(int i=0; i<COL_LIST.length;i++){
      switch(i){
        case SPECIE_ID:
          TableTool.hidden(this.getColumnModel().getColumn(SPECIE_ID));
          break;
        case DOMAIN_ELEMENT_ID:
          TableTool.hidden(this.getColumnModel().getColumn(DOMAIN_ELEMENT_ID));
          break;
        case DOMAIN_FULL_NAME:
          this.getColumnModel().getColumn(i).setPreferredWidth(300);
          break;
        case DOMAIN_NAME:
          this.getColumnModel().getColumn(i).setPreferredWidth(200);
          // Only this column gets the custom editor, the same column the model reports as
          // editable.
          setUpSportColumn(this.getColumnModel().getColumn(i), (FWENameText)COL_LIST[i], i);
          break;
        case CLASS:
          this.getColumnModel().getColumn(i).setPreferredWidth(260);
          break;
      }
    }
  }


  /**
   * colName replaces COL_NAMES for this model and must keep at least five entries in the same
   * order. COL_LIST is rebuilt before jbInit so that cellInit installs fresh editors.
   */
  public void setModel(Vector rowData, Vector colName){
    tableModel = new SortedTableModel(new DomainElementTableModel(frameWorkEditorMGR, rowData, colName));
    this.setModel(tableModel);
    COL_LIST = this.makeColList();
    jbInit(true);

    // Passes the column and direction last stored by setSortedColmn and setAscending to
    // sortByColumn.
    tableModel.sortByColumn(sortedColmn, sortedAscending);
  }

        public void setUpSportColumn(TableColumn sportColumn, FWEText text, int columnIndex) {
          // DefaultCellEditor only accepts a JTextField here, so FWEText is one; editing starts on
          // a double click and stops on Enter.
          sportColumn.setCellEditor(new DefaultCellEditor(text));
          setUpSportColumn(sportColumn, columnIndex);
        }

  // Set up the renderer for the text column cells.
  public void setUpSportColumn(TableColumn sportColumn, int columnIndex) {
    // A plain renderer replaces the one JTable would pick from getColumnClass, so cells show their
    // value's toString text.
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    sportColumn.setCellRenderer(renderer);
  }

  /**
   * Drops any edit in progress through JTable.editingCanceled, which removes the editor without
   * storing its value.
   */
  public void editCancel(ChangeEvent e){
    this.editingCanceled(e);
  }


  /**
   * Only stored here; the value takes effect at the next setModel(Vector, Vector).
   */
  public void setAscending(boolean __sortedAscending){
    this.sortedAscending = __sortedAscending;
  }

  public void setSortedColmn(int __sortedColmn){
    this.sortedColmn = __sortedColmn;
  }
}
