/*
 * A combo box of distinct molecules that edits the ignore-molecule table and asks it to add,
 * delete or reload rows. init takes PVSpecie objects from the table and keeps one per
 * class/compartment/name. It then adds a blank HiddenItem with hidden value -1, followed by one
 * "name<compartment>" item per species carrying a number parsed from its specie ID.
 * actionPerformed compares the chosen display value with the previous one. It calls addLine,
 * delLine or reload depending on whether the edited row is the last and whether the blank item was
 * chosen.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;

import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.PVSpecie;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.HiddenItem;

public class ComboMolecule extends JComboBox implements ActionListener {

	private SelectIgnoreMoleculeTable selectIgnoreMoleculeTable;

	private String selectedItem;
	
	public ComboMolecule() {
		addActionListener(this);
		init();

	}
	public ComboMolecule(SelectIgnoreMoleculeTable table) {

		selectIgnoreMoleculeTable = table;
		addActionListener(this);
		init();

	}
	private void init() {
		Vector listOfMolucule = new Vector();
		// Without a table, as with the no-argument constructor, the list is empty and only the
		// blank entry is added.
		Vector listOfPVSpecie = selectIgnoreMoleculeTable != null ? selectIgnoreMoleculeTable.getPVSpecieList() : new Vector();
		for (int i = 0; i < listOfPVSpecie.size(); i ++) {
			PVSpecie specie = (PVSpecie)listOfPVSpecie.get(i);
			if (isNewMoleculeSpecie(listOfMolucule, specie)) {
				listOfMolucule.addElement(specie);
			}
		}
		Vector hiddenList = new Vector(); 
		hiddenList.addElement(new HiddenItem("", new Integer(-1)));
		for (int i = 0; i < listOfMolucule.size(); i ++) {
			PVSpecie specie = (PVSpecie)listOfMolucule.get(i);
			String id = specie.getSpecieID();
			// The hidden number is the specie ID minus its first two characters: "ab12" gives 12.
			// new Integer throws NumberFormatException if the rest is not an integer.
			hiddenList.addElement(new HiddenItem("" + specie.getSpecieName() + "<" + specie.getCompartment() + ">" ,
												 new Integer(id.substring(2,id.length()))));
		}

		for (int i = 0; i < hiddenList.size(); i ++) {
			addItem(hiddenList.get(i));
		}
	}
	
	/**
	 * Duplicates are judged by specie class, compartment and name only; the ID is ignored, so the
	 * first species seen wins.
	 */
	public boolean isNewMoleculeSpecie(Vector listOfMolucule, PVSpecie molecule) {
		for (int k = 0; k < listOfMolucule.size(); k ++) {
			PVSpecie specie = (PVSpecie) listOfMolucule.get(k);
			if (molecule.getSpecieclass().equals(specie.getSpecieclass()) && 
				molecule.getCompartment().equals(specie.getCompartment()) &&
				molecule.getSpecieName().equals(specie.getSpecieName())
				) {
				return false;
			}
		}
		return true;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The first action event only primes selectedItem to an empty string, so it causes no
		// table change.
		if (selectedItem == null) {
			selectedItem = "";
			return;
		}

		HiddenItem selected = null;
		String value = "";
		if (getSelectedItem() instanceof HiddenItem ) {
			selected = (HiddenItem)getSelectedItem();
			value =  (String) selected.getValue();
		} else if (getSelectedItem() instanceof String ) {
			value =  (String) getSelectedItem();
		}

		if (selectedItem.equals(value)) {
			return;
		}
			
		selectedItem = value;

		// A plain String selection updates selectedItem but changes no rows.
		if (selected == null) return;

		boolean addFlg = false;
		// addFlg marks an edit on the table's last row.
		if (selectIgnoreMoleculeTable.getSelectedRow() ==
			selectIgnoreMoleculeTable.getRowCount() - 1) {
			addFlg = true;
		}
		
		boolean deleteFlg = false;
		// deleteFlg marks the blank entry (hidden -1) being chosen.
		if (((Integer)selected.getHidden()).toString().equals("-1")) {
			deleteFlg = true;
		}

		
		// Choosing the blank entry on the last row never changes the table, whatever the row
		// count.
		if (addFlg && deleteFlg) {
			if (selectIgnoreMoleculeTable.getRowCount() == 1) {
				return;
			}
		}
		
		if (addFlg && deleteFlg) {
			return;
		}
		// A molecule chosen on the last row appends a row, whether or not it is the only row.
		if (addFlg && !deleteFlg) {
			if (selectIgnoreMoleculeTable.getRowCount() == 1) {
				selectIgnoreMoleculeTable.addLine();
			} else {
				selectIgnoreMoleculeTable.addLine();
			}
		} else if (!addFlg && deleteFlg) {
			// Choosing the blank entry on any other row deletes it, unless the table has a single
			// row.
			if (selectIgnoreMoleculeTable.getRowCount() == 1) {
				return;
			} else {
				selectIgnoreMoleculeTable.delLine();
			}

		} else if (!addFlg && !deleteFlg) {
			// Choosing a molecule on a row other than the last asks the dialog to reload.
			selectIgnoreMoleculeTable.reload();
		}
	}

}
