/*
 * Table model listing the ID, name and class of the species whose compartment equals the one given
 * to the constructor.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Specie;

public class ListOfSpeciesTable extends CommonTableModel {

	private String compartment;

	public ListOfSpeciesTable() {
		columnNames = new String[] { "SpecieID", "SpecieName", "Class" };
	}

	/**
	 * Specie 一覧をセットする
	 * @param vTable
	 */
	public ListOfSpeciesTable(Vector vTable, String compartment) {
		this();
		this.compartment = compartment;
		setListOfSpeciesData(vTable);
	}
	
	/**
	 * @param vTable
	 */
	public void setListOfSpeciesData(Vector vTable) {
		if (vTable == null) return;

		for (int k = 0; k < vTable.size(); k++) {
			Specie specie = (Specie) vTable.get(k);
			// compartment must be non-null, which the no-argument constructor does not ensure;
			// species in other compartments are skipped.
			if (compartment.equals(specie.getCompartment())) {
				add(new ListOfSpeciesData(Integer.toString(specie.getSpecieID()), specie.getName(), specie.getSpecieClass()));
			}
		}	
	}

}
