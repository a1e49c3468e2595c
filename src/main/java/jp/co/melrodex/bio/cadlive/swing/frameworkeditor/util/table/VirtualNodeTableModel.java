/*
 * Holds the virtual node table's rows as a DefaultTableModel in which only column 1 is editable
 * and each column's type comes from its first row. Constructors forward rows and names to
 * DefaultTableModel, some also keeping a FrameWorkEditorMGR.
 */
package jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.FrameWorkEditorMGR;

public class VirtualNodeTableModel extends DefaultTableModel {
  protected FrameWorkEditorMGR frameWorkEditorMGR;

  public VirtualNodeTableModel(){
    super();
  }

  public VirtualNodeTableModel(FrameWorkEditorMGR __frameWorkEditorMGR){
    super();
    frameWorkEditorMGR = __frameWorkEditorMGR;
  }

  public VirtualNodeTableModel(Vector data, Vector columnNames){
    super(data, columnNames);
  }

  public VirtualNodeTableModel(FrameWorkEditorMGR __frameWorkEditorMGR, Vector data, Vector columnNames){
    super(data, columnNames);
    frameWorkEditorMGR = __frameWorkEditorMGR;
  }

  public VirtualNodeTableModel(Object[][] data, Object[] columnNames){
    super(data, columnNames);
  }

  public VirtualNodeTableModel(FrameWorkEditorMGR __frameWorkEditorMGR, Object[][] data, Object[] columnNames){
    super(data, columnNames);
    frameWorkEditorMGR = __frameWorkEditorMGR;
  }

  /**
   * Object.class, cached on first need and shared by all instances.
   */
  static Class objectClass;

  /**
   * A Long in row 0 makes the column report Long.class; a null value there, or an empty model,
   * reports Object.
   */
  public Class getColumnClass(int col) {
    // 先頭行の値の型を返す。行が無いか値が null なら Object
    Object value = getRowCount() > 0 ? getValueAt(0, col) : null;
    if(value != null){
      return value.getClass();
    } else{
      return (objectClass == null) ?
          objectClass = classForName("java.lang.Object") : objectClass;
    }
  }

  public boolean isCellEditable(int row, int column) {
  // 名前列だけ編集可にする
  if(column == 1){
    return true;
  } else{
    return false;
  }
  }

  /**
   * Rethrows a lookup failure as the unchecked NoClassDefFoundError, keeping the original message.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
