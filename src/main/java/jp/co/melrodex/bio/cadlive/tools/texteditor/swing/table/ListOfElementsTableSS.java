/*
 * JTable for editing a species entry's elements. It wraps a ListOfElementsTable built from the
 * panel's SpecieReference vector, puts a specie-name combo editor on column 0 and a stoichiometry
 * editor on column 2, and keeps column 1 read-only. When recieveCombo gets a specie ID, it
 * resolves the specie, writes a SpecieReference for the selected row into the panel's element
 * vector, and has the panel show its message. setStoichiometryData copies each named row's
 * stoichiometry back into that same vector, which is the state the panel and this table share.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.EntrySpeciesPanel;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox.SpecieNameCombo;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.editor.StoichiometryEditor;

public class ListOfElementsTableSS extends JTable implements CommonSS {

	private EntrySpeciesPanel entrySpeciesPanel;
	private ListOfElementsTable elementsTableModel;
	
	/**
	 * @param entrySpeciesPanel
	 * @param vecElements
	 */
	public ListOfElementsTableSS(EntrySpeciesPanel entrySpeciesPanel,Vector vecElements) {
		this.entrySpeciesPanel = entrySpeciesPanel;
		// The model has to be installed before jbInit, which reads columns 0 to 2 from the column
		// model built from it.
		elementsTableModel = new ListOfElementsTable(this, vecElements); 
		setModel(elementsTableModel);
		jbInit();
	}
	
	private void jbInit(){
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setShowGrid(true);

		TableColumnModel tableModel = getColumnModel();
		TableColumn tableColumn = tableModel.getColumn(0);
		tableColumn.setPreferredWidth(270);
		SpecieNameCombo specieNameCombo = new SpecieNameCombo(this,new JComboBox(),TextEditorManager.getModel().getListOfSpecies(),"250",true);
		tableColumn.setCellEditor(specieNameCombo);
		tableColumn = tableModel.getColumn(1);
		tableColumn.setPreferredWidth(80);
		tableColumn = tableModel.getColumn(2);
		tableColumn.setPreferredWidth(80);
		tableColumn.setCellEditor(new StoichiometryEditor(this,new JTextField()));
		setRowHeight(20);
	}
	
	/**
	 * Handles a chosen specie ID. With a row selected and being edited, it stores or removes that
	 * row's element. With a row selected but not being edited, it only syncs stoichiometry. With
	 * no selection it does nothing.
	 */
	public void recieveCombo(int specieID) {
		Vector elements = entrySpeciesPanel.getVecElements();
		if( getSelectedRow()!=-1 &&  getEditingRow()!=-1 ){
			Specie specie = null;
			Vector vec = TextEditorManager.getModel().getListOfSpecies();
			// Linear search of the model's species by ID; with no match, specie stays null and the
			// row's element is removed below.
			for( int k =0; k<vec.size(); k++ ){
				Specie vSpecie = (Specie)vec.get(k);
				if( specieID == vSpecie.getSpecieID() ){
					specie = vSpecie;
					break;
				}
			}
			Vector vData = elementsTableModel.getTableData();
			if( specie != null ){
				SpecieReference specieReference = new SpecieReference();
				specieReference.setSpecieID(specie.getSpecieID());
				ElementsData selectRowElementsData = (ElementsData)elementsTableModel.getTableData().get(getSelectedRow());
				// A blank stoichiometry defaults to "1": a row showing "" gets "1", while a row
				// showing "2" keeps "2".
				if(selectRowElementsData.getstoichiometry().equals("")) specieReference.setStoichiometry("1");
				else	specieReference.setStoichiometry(selectRowElementsData.getstoichiometry());
				// stoichiometryの値を全部表示用データとvElementsの値に書き込む
				setStoichiometryData(elements);
				ElementsData elementsData = new ElementsData(specie.getName(), specie.getCompartment(), specieReference.getStoichiometry());
				vData.setElementAt(elementsData, getSelectedRow());
				// A selected row at or past the end of the vector, such as the trailing blank row,
				// appends the reference; otherwise it replaces one. For example, with two
				// elements, row 2 appends and row 1 replaces.
				if( elements.size() <= getSelectedRow() ){
					elements.addElement(specieReference);
					entrySpeciesPanel.setVecElements(elements);
				}
				else {
					elements.setElementAt(specieReference,getSelectedRow());
					entrySpeciesPanel.setVecElements(elements);
				}	
			}
			else {
				// Removal only happens when the vector has an entry at the selected index.
				if( entrySpeciesPanel.getVecElements().size() > getSelectedRow() )
					entrySpeciesPanel.getVecElements().removeElementAt(getSelectedRow());
			}
		
			entrySpeciesPanel.receiveShowMessage();
			
		}
		else if( getSelectedRow() >-1){
				setStoichiometryData(elements);
		}
	}

	public void recieveCombo(int type , int id) {
	}
	/**
	 * 
	 * 各行から、スペシーの名前とスペシーID、stoichiometryをとってvElementsにセットする
	 
	 */
	public void setStoichiometryData(Vector elements) {

		Vector vData = elementsTableModel.getData();
		// The loop runs once per table row, since getData returns one entry per row.
		for( int i=0; i<vData.size(); i++ ){
			ElementsData selectedElementsData = (ElementsData)elementsTableModel.getTableData().get(i);
			// Rows with a blank name, such as the trailing row, leave elements untouched.
			if(	!"".equals(selectedElementsData.getspecieName()) ){
				ElementsData newElementsData = new ElementsData(selectedElementsData.getspecieName(), selectedElementsData.getcompartment(), selectedElementsData.getstoichiometry());
				vData.setElementAt(newElementsData, i);
				SpecieReference newSpecieReference = new SpecieReference();
				// Every row that has a name must have an entry at the same index in elements, or
				// Vector.get throws ArrayIndexOutOfBoundsException.
				SpecieReference oldSpecieReference = (SpecieReference)elements.get(i);
				// The new reference keeps the old specie ID and takes the row's stoichiometry,
				// with a blank becoming "1".
				newSpecieReference.setSpecieID(oldSpecieReference.getSpecieID());
				if(selectedElementsData.getstoichiometry().equals("")) newSpecieReference.setStoichiometry("1");
				else	newSpecieReference.setStoichiometry(selectedElementsData.getstoichiometry());
				elements.setElementAt(newSpecieReference, i);	
			}
			
		}
	}

	public void recieveComboModifier(String modofierType) {
		return;
	};
	public void setStoichiometry() {
		return;
	};
	public void recieveComboIsTolal(String strTotal) {
		return;	
	};
	/**
	 * (非 Javadoc)
	 * @see javax.swing.JTable#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int row, int column) {
		// Compartment is read-only because recieveCombo fills it from the chosen specie.
		if( column == 1 )
			return false;
		else 
			return true;
	}

}
