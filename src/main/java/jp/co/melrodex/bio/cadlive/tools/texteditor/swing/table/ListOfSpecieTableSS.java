package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.SpeciesListPanel;

/**
 * Read-only species list for one compartment. A double-click opens the selected species.
 */
public class ListOfSpecieTableSS extends JTable {
	private SpeciesListPanel speciesListPanel;
	private ListOfSpeciesTable listOfSpeciesTable;
	private String compartment;
	private Vector vTable;

	public ListOfSpecieTableSS() {
	}

	/**
	 * @param speciesListPanel
	 * @param vTable species of the compartment
	 * @param compartment
	 */
	public ListOfSpecieTableSS(SpeciesListPanel speciesListPanel, Vector vTable, String compartment) {
		this();
		this.speciesListPanel = speciesListPanel;
		this.compartment = compartment;
		// The listener is added once; reModelingTable only replaces the model.
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					doubleClickAction();
				}
			}
		});
		reModelingTable(vTable);
	}

	public ListOfSpeciesTable getListOfSpeciesTable() {
		return listOfSpeciesTable;
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	/**
	 * @param vTable species of the compartment, in row order
	 */
	public void reModelingTable(Vector vTable) {
		this.vTable = vTable;
		listOfSpeciesTable = new ListOfSpeciesTable(vTable, compartment);
		setModel(listOfSpeciesTable);
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setShowGrid(true);

		// 各列の幅
		TableColumnModel tableModel = getColumnModel();
		TableColumn tableColumn = tableModel.getColumn(0); // specie ID
		tableColumn.setPreferredWidth(70);
		tableColumn = tableModel.getColumn(1); // specie name
		tableColumn.setPreferredWidth(300);
		tableColumn = tableModel.getColumn(2); // class
		tableColumn.setPreferredWidth(200);

		// 行の高さの設定
		setRowHeight(20);
	}

	public void doubleClickAction() {
		// The row index is used directly as a vTable index; vTable holds only this compartment.
		int row = getSelectedRow();
		if (row >= 0 && vTable.size() > row) {
			Specie specie = (Specie) vTable.get(row);
			speciesListPanel.updateSpecie(Integer.toString(specie.getSpecieID()));
		}
	}

}
