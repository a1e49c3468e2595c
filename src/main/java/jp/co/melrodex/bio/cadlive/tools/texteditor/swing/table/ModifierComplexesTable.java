/*
 * Single-row table model for a reaction's modifier complex. The row is filled from the
 * EntryReactionPanel's modifier-complex specie, or left blank when there is none. getData looks
 * that row's name and compartment back up in the editor's species list.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.EntryReactionPanel;

public class ModifierComplexesTable extends CommonTableModel {
	

	private ModifierComplexTableSS modifierComplexTableSS;
	
	public Vector getData() {
			/* 読み込み処理 */
			EntryReactionPanel epl;
			ModifierComplexesData modifierComplexesData;
			epl = modifierComplexTableSS.getEntryReactionPanel();
			epl.getEntryReaction().getTextEditorManager();
			Vector spesies = TextEditorManager.getModel().getListOfSpecies();
			// Reads row 0 only, which the constructor always adds.
			modifierComplexesData=(ModifierComplexesData)data.get(0);
			return Specie.getSpecieByNameAndCompatment(spesies, modifierComplexesData.getspecieName(), modifierComplexesData.getcompartment());
	}

	/**
	 * @param modifierComplexTableSS
	 * @param modifiercomplex
	 */
	public ModifierComplexesTable(ModifierComplexTableSS modifierComplexTableSS, SpecieReference modifiercomplex) {
		// Must be set before setTableData, which reaches the panel through this field.
		this.modifierComplexTableSS = modifierComplexTableSS;
		columnNames = new String[] { "SpecieName", "Compartment" };
		setTableData(modifiercomplex);
	}

	/**
	 * @param modifiercomplex
	 */
	public void setTableData(SpecieReference modifiercomplex) {
		if (modifiercomplex == null) {
			setTableData( new ModifierComplexesData("", ""));
		} else {
			// The reference is checked only for null; the name and compartment come from the
			// panel's getModifierComplexSpecie, not from the reference.
			Specie modifierComplexSpecie = modifierComplexTableSS.getEntryReactionPanel().getModifierComplexSpecie();
			setTableData(new ModifierComplexesData(modifierComplexSpecie.getName(),modifierComplexSpecie.getCompartment()));
		}
	}
		
	public void setTableData(ModifierComplexesData modifierComplexesData) {
			// Appends without clearing, so rows from earlier calls stay.
			data.add(modifierComplexesData);
	}
	
}
