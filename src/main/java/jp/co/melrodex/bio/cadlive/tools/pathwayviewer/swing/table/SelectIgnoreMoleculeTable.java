/*
 * A two-column table (Name, SpecieClass) for choosing molecules to ignore, linked to a
 * SelectIgnoreMoleculeDialog. The Name column edits through a ComboMolecule built from the
 * dialog's species list. That combo calls back addLine, delLine and reload, which the table passes
 * on to the dialog. The dialog must be assigned before makeColList runs, because the combo's init
 * reads getPVSpecieList through this table.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.table;

import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.SelectIgnoreMoleculeDialog;

public class SelectIgnoreMoleculeTable extends JTable {

	private SelectIgnoreMoleculeDialog selectIgnoreMoleculeDialog;

	public static final Object[] COL_NAMES = {"Name",
											  "SpecieClass"
	};

	protected Object[] makeColList() {
		Object[] coloList = {new ComboMolecule(this), new JTextField()};
		return coloList;
	}

	public static final int NAME = 0;
	public static final int CLASS = 1;

	/**
	 * Static, so each new table replaces the editor components for the class. setColumnWidth reads
	 * it, so it must be assigned before SelectIgnoreMoleculeTableInit.
	 */
	public static Object[] COL_LIST;

	public Vector getPVSpecieList() {
		return selectIgnoreMoleculeDialog.getPVSpecieList();
	}
	
	public SelectIgnoreMoleculeTable(SelectIgnoreMoleculeDialog dialog) {
		super();
		selectIgnoreMoleculeDialog = dialog;
		// The combo built here calls getPVSpecieList, which needs the dialog assigned on the line
		// above.
		COL_LIST = makeColList();
		setModel( new SelectIgnoreMoleculeTableModel(new Object[][]{},this) );
		SelectIgnoreMoleculeTableInit();
	}

	public SelectIgnoreMoleculeTable(SelectIgnoreMoleculeDialog dialog, Object[][] data) {
		super( data,COL_NAMES );
		selectIgnoreMoleculeDialog = dialog;
		COL_LIST = makeColList();
		setModel( new SelectIgnoreMoleculeTableModel(data,this) );
		SelectIgnoreMoleculeTableInit();
	}


	protected void SelectIgnoreMoleculeTableInit() {
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setColumnWidth();
		getTableHeader().setReorderingAllowed( false );
		getTableHeader().setResizingAllowed( true );
	}

	private void setColumnWidth() {
		getColumnModel().getColumn(NAME).setPreferredWidth(250);
		getColumnModel().getColumn(CLASS).setPreferredWidth(120);
		// Only the Name column gets the combo editor. SpecieClass is kept read-only by the model.
		setUpSportColumn( getColumnModel().getColumn(NAME),(JComboBox)COL_LIST[NAME],NAME );
	}

	public void setUpSportColumn(TableColumn sportColumn, JComboBox combo, int columnIndex) {

		// DefaultCellEditor around a JComboBox ends editing as soon as an item is chosen, which
		// writes the value into the cell.
		sportColumn.setCellEditor(new DefaultCellEditor(combo));
		setUpSportColumn(sportColumn,columnIndex);
	}

	public void setUpSportColumn(TableColumn sportColumn, int columnIndex) {
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		// A plain DefaultTableCellRenderer shows the cell value's toString, so a chosen HiddenItem
		// displays through its own toString.
		sportColumn.setCellRenderer(renderer);

	}
	public void addLine() {
		selectIgnoreMoleculeDialog.addLine();
	}
	public void delLine() {
		selectIgnoreMoleculeDialog.delLine();
	}
	public void reload() {
		selectIgnoreMoleculeDialog.reload();
	}

}
