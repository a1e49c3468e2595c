/*
 * Moves data between a converter and the four tables of the editor window it creates, and
 * refreshes the main panel after names are edited. Each upload method asks the converter for rows
 * and replaces one table's model. Each download method copies one table's model back out as rows
 * of cell values. On a tab switch the reaction table and the selected table are reloaded;
 * uploadName writes the edited rows of the selected table back through the converter, regenerates
 * the equations and reloads the views.
 */
package jp.co.melrodex.bio.cadlive.swing.frameworkeditor;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.misc.FWEConverter;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.DomainElementTable;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.SpecieTable;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.VirtualNodeTable;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.VirtualReactionTable;
import jp.co.melrodex.bio.util.misc.Converter;
import jp.co.melrodex.bio.util.swing.table.SortedTableModel;

public class FrameWorkEditorMGR {
  /**
   * These values are the tab indices of the editor's tab pane; VIRTUAL_REACTION has no tab, so
   * only code that sets selectedTabType directly can use it.
   */
  public final static int DOMAIN_ELEMENT = 0;
  public final static int SPECIE = 1;
  public final static int VIRTUAL_NODE = 2;
  public final static int VIRTUAL_REACTION = 3;

  /**
   * Decides which table uploadName writes back, and is kept in step with tab switches by
   * updateSelectedTab.
   */
  private int selectedTabType;

  public MainPanel mainPanel;

  private FrameWorkEditor frameWorkEditor;
  private FWEConverter fWEConverter;
  public FrameWorkEditor getFWE(){
      return frameWorkEditor;
  }

  public int getSelectedTabType(){
      return selectedTabType;
  }

  public FrameWorkEditorMGR(MainPanel mainPanel) {
    super();
    this.mainPanel = mainPanel;
    // The converter is created before the editor because the editor's tables receive this manager
    // while the editor is being built.
    fWEConverter = new FWEConverter(this);
    // While this runs, frameWorkEditor is still null, so the change event fired by adding the
    // first tab is ignored by the guard in updateSelectedTab.
    frameWorkEditor = new FrameWorkEditor(this);
    //select Domain Tab
    selectedTabType = DOMAIN_ELEMENT;
  }

  /**
   * Returns four row lists in the fixed order domain, specie, virtual node, virtual reaction, each
   * built by its own download method.
   */
  public Vector download() {
    Vector tableData = new Vector();
    tableData.add(downloadDomainElementTable());
    tableData.add(downloadSpecieTable());
    tableData.add(downloadVirtualNodeTable());
    tableData.add(downloadVirtualReactionTable());
    return tableData;
  }

  /**
   * Reads the model in its stored row order, copying each cell value into a row vector; an empty
   * table gives an empty vector. The model must be a SortedTableModel or the cast below fails.
   */
  public Vector downloadDomainElementTable() {
    int rowCount = frameWorkEditor.domainElementTable.getModel().getRowCount() ;
    Vector rowList = new Vector(rowCount);
    for(int i=0; i < rowCount ; i++) {
        int colCount = frameWorkEditor.domainElementTable.getModel().getColumnCount();
        Vector row = new Vector(colCount);
        for(int j=0; j< colCount;j++) {
            Object value = ((SortedTableModel)(frameWorkEditor.domainElementTable.getModel())).getValueAt(i,j);
            row.addElement(value);
        }
        rowList.addElement(row);
    }
    return rowList;
  }

  public Vector downloadSpecieTable() {
    int rowCount = frameWorkEditor.specieTable.getModel().getRowCount() ;
    Vector rowList = new Vector(rowCount);
    for(int i=0; i < rowCount ; i++) {
        int colCount = frameWorkEditor.specieTable.getModel().getColumnCount();
        Vector row = new Vector(colCount);
        for(int j=0; j< colCount;j++) {
            Object value = ((SortedTableModel)(frameWorkEditor.specieTable.getModel())).getValueAt(i,j);
            row.addElement(value);            
        }
        rowList.addElement(row);
    }
    return rowList;
  }

  public Vector downloadVirtualNodeTable() {
    int rowCount = frameWorkEditor.virtualNodeTable.getModel().getRowCount();
    Vector rowList = new Vector(rowCount);
    for(int i=0; i < rowCount ; i++) {
        int colCount = frameWorkEditor.virtualNodeTable.getModel().getColumnCount();
        Vector row = new Vector(colCount);
        for(int j=0; j< colCount;j++) {
            Object value = ((SortedTableModel)(frameWorkEditor.virtualNodeTable.getModel())).getValueAt(i,j);
            row.addElement(value);            
        }
        rowList.addElement(row);
    }
    return rowList;
  }

  public Vector downloadVirtualReactionTable() {
    int rowCount = frameWorkEditor.virtualReactionTable.getModel().getRowCount();
    Vector rowList = new Vector(rowCount);
    for(int i=0; i < rowCount ; i++) {
        int colCount = frameWorkEditor.virtualReactionTable.getModel().getColumnCount();
        Vector row = new Vector(colCount);
        for(int j=0; j< colCount;j++) {
             Object value = ((SortedTableModel)(frameWorkEditor.virtualReactionTable.getModel())).getValueAt(i,j);
            row.addElement(value);            
        }
       rowList.addElement(row);
    }
    return rowList;
  }

  public void upload() {
    uploadDomainElementTable();
    uploadSpecieTable();
    uploadVirtualNodeTable();
    uploadVirtualReactionTable();
  }

  public void uploadDomainElementTable() {
    //conver to tableData
    Vector tableData = fWEConverter.getDomainElementTableData();
    // Replaces the whole model, so any unsaved edits in the table are dropped; the column names
    // come from the table class's COL_NAMES.
    frameWorkEditor.domainElementTable.setModel(tableData, Converter.convertArrayToVector(DomainElementTable.COL_NAMES) );
  }

  public void uploadSpecieTable() { 
    //conver to tableData
    Vector tableData = fWEConverter.getSpecieTableData();
    frameWorkEditor.specieTable.setModel(tableData, Converter.convertArrayToVector(SpecieTable.COL_NAMES) );
  }

  public void uploadVirtualNodeTable() {
    //conver to tableData
    Vector tableData = fWEConverter.getVirtualNodeTableData() ;
    frameWorkEditor.virtualNodeTable.setModel(tableData, Converter.convertArrayToVector( VirtualNodeTable.COL_NAMES));
  }

  public void uploadVirtualReactionTable() {
    //conver to tableData
    Vector tableData = fWEConverter.getVirtualReactionTableData() ;
    frameWorkEditor.virtualReactionTable.setModel(tableData, Converter.convertArrayToVector(VirtualReactionTable.COL_NAMES) );
  }

  /**
   * Only the selected table's edited rows are passed back to the converter and then reloaded from
   * it; the VIRTUAL_REACTION case writes nothing back.
   */
  public void uploadName() {
    switch(selectedTabType){
        case DOMAIN_ELEMENT:
            fWEConverter.setToDomainData(downloadDomainElementTable());
            uploadDomainElementTable();
            break;
        case SPECIE:
            fWEConverter.setToVirtualSpecieData(downloadSpecieTable());
            uploadSpecieTable();
            break;
        case VIRTUAL_NODE:
            fWEConverter.setToVirtualNodeData(downloadVirtualNodeTable());
            uploadVirtualNodeTable();
            break;
        case VIRTUAL_REACTION:
            break;
    }
    // Equations are regenerated from the available reactions after the write-back above, so they
    // are based on the updated data.
    EquationMGR equationMGR = new EquationMGR(mainPanel);
    equationMGR.GenerateEquation(equationMGR.AvailableReaction());
    // Reloaded after GenerateEquation so the reaction table shows data read after the equations
    // are rebuilt; the main panel reloads follow.
    uploadVirtualReactionTable(); 
    //update view
    mainPanel.reloadNC();    
    mainPanel.reloadDE();    
    mainPanel.reloadWhiteBoxWindow();
  }

  public void uploadAtrribute() {
  }

  /**
   * Called by the editor's tab listener; it returns early while the editor is still being built
   * (see the constructor).
   */
  public void updateSelectedTab(int selectedTabType) {
    // for solve the problem of initialize
    if(frameWorkEditor == null) return;  
    this.selectedTabType = selectedTabType;
    //常にUploadを実施
    uploadVirtualReactionTable();
    switch(selectedTabType){
        case DOMAIN_ELEMENT:
            uploadDomainElementTable();
            break;
        case SPECIE:
            uploadSpecieTable();
            break;
        case VIRTUAL_NODE:
            uploadVirtualNodeTable();
            break;
        // Reached for -1 (no tab selected) or any other index; it reloads all four tables, so the
        // reaction table is loaded twice.
        default:
            upload();
    }
  }
}
