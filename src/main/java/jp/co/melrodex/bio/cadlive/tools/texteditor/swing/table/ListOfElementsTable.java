/*
 * Table model for the element rows of a species entry. setTableData turns each SpecieReference
 * into a name/compartment/stoichiometry row through the editor's species lookup, and always ends
 * with one blank row for adding a new element. getData maps the rows back through
 * Specie.getSpecieByNameAndCompatment by name and compartment. getTableData hands out the row
 * objects themselves for ListOfElementsTableSS to read.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;

public class ListOfElementsTable  extends CommonTableModel  {

	private static final String SPECIE_NAME = "SpecieName";
	private static final String COMPARTMENT = "Compartment";
	private static final String STOICHIOMETRY = "stoichiometry";
	/**
	 * The view that owns this model, passed in by the constructor.
	 */
	private ListOfElementsTableSS listOfElementsTableSS;

public Vector getData() {
		Vector elementsList = new Vector();
		Vector spesies = TextEditorManager.getModel().getListOfSpecies();
		for (int i = 0; i < data.size(); i++) {
			ElementsData elementsData = (ElementsData) data.get(i);
			// Each slot holds the Vector that the lookup returns, one per row in row order,
			// including the trailing blank row.
			elementsList.add(Specie.getSpecieByNameAndCompatment(spesies, elementsData.getspecieName(), elementsData.getcompartment()));
		}
		return elementsList;
	}

	/**
 * @param listOfElementsTableSS
 * @param vecElements
 */
	public ListOfElementsTable(ListOfElementsTableSS listOfElementsTableSS, Vector vecElements) {
		this.listOfElementsTableSS = listOfElementsTableSS;
		columnNames = new String[] { SPECIE_NAME, COMPARTMENT, STOICHIOMETRY };
		setTableData(vecElements);

	}

	public void setTableData(Vector vecElements) {
		// Null or empty input still yields one blank row, so the table always has a row to edit.
		if (vecElements == null || vecElements.size() < 1) {
			ElementsData spesiesData = new ElementsData("", "", "");
			data.add(spesiesData);
		} else {
			for (int k = 0; k < vecElements.size(); k++) {
				SpecieReference specieReference = (SpecieReference) vecElements.get(k);
				// Null references, and IDs with no matching specie, get no row at all.
				if (specieReference == null)
					continue;
				Specie specie = TextEditorManager.getModel().getSpecieBySpecieID(specieReference.getSpecieID());
				if (specie != null) {
					ElementsData spesiesData = new ElementsData(specie.getName(), specie.getCompartment(), specieReference.getStoichiometry());
					data.add(spesiesData);
				}
			}
			// Rows are appended after any existing ones; nothing in this method clears data, so
			// each call adds to it.
			ElementsData spesiesData = new ElementsData("", "", "");
			data.add(spesiesData);
		}
	}

	/**
	 * Returns a new Vector holding the same row objects. Replacing a slot in it leaves data
	 * unchanged, while edits made inside a row object do show in the table.
	 */
	public Vector getTableData() {
		Vector elementsList = new Vector();
		for (int i = 0; i < data.size(); i++) {
			ElementsData elementsData = (ElementsData) data.get(i);
			elementsList.add(elementsData);
		}
		return elementsList;
	}
}
