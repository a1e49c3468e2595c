/*
 * Table model behind GroupModifierComplexTableSS, filled from a vector of Specie objects paired by
 * index with the panel's modifier list. Each pair becomes a row with the specie's ID, name and
 * compartment when the modifier is an enzyme; otherwise it becomes a "-" row with ID -1.
 * getTableData maps rows back to Specie objects by ID, and getData looks up species matching the
 * first row's name and compartment.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;

/**
 * Modifier_Complexの表の内容
 *
 */
public class GroupModifierComplexesTable extends CommonTableModel{
	private GroupModifierComplexTableSS modifierComplexTableSS;

	public Vector getData() {
		Vector spesies = TextEditorManager.getModel().getListOfSpecies();
		// Only the first row is consulted. setTableData leaves at least one row after
		// construction, so data is not empty here.
		GroupModifierComplexesData modifierComplexesData = (GroupModifierComplexesData)data.get(0);
		return Specie.getSpecieByNameAndCompatment(spesies, modifierComplexesData.getspecieName(), modifierComplexesData.getcompartment());
	}

	public Vector getTableData() {
		// 1つのreactionに複数のmodifierが存在する
		Vector modifierComplexList = new Vector();
		// specieを見つけ出すため
		Vector vecSpecies = TextEditorManager.getModel().getListOfSpecies();
		for (int i = 0; i < this.data.size(); i++) {
			GroupModifierComplexesData groupModifierComplexesData = (GroupModifierComplexesData)data.get(i);
			modifierComplexList.add(Specie.getSpecie(vecSpecies, groupModifierComplexesData.getSpecieID()));
		}
		return modifierComplexList;
	}

	public GroupModifierComplexesTable(GroupModifierComplexTableSS modifierComplexTableSS, Vector vecModifierComplex){
		super();
		this.modifierComplexTableSS = modifierComplexTableSS;
		final String[] names = { "SpecieName", "Compartment" };
		columnNames = names;
		setTableData(vecModifierComplex);
	}

	/**
	 * complex_specieのテーブルデータセット
	 * @param vecModifierComplexSpecie
	 */
	public void setTableData(Vector vecModifierComplexSpecie) {
		// A null or empty vector yields a single blank row with ID -1, so the table still shows
		// one line.
		if(vecModifierComplexSpecie != null && vecModifierComplexSpecie.size() >= 1){
			Vector vecModifier = this.modifierComplexTableSS.getEntryReactionPanel().getVecModifier();
			for(int i = 0; vecModifierComplexSpecie.size() > i; i++){
				Specie specie = (Specie)vecModifierComplexSpecie.get(i);
				// Modifiers are read at the same index as species, so the i-th specie is treated
				// as belonging to the panel's i-th modifier.
				Modifier modifier = (Modifier)vecModifier.get(i);
				if(specie.getName()!= null && modifier != null && modifier.getModifierType().equals("enzyme")){
					Specie.getSpecie(this.modifierComplexTableSS.getEntryReactionPanel().getSpeciesList(), specie.getSpecieID());
					setTableData(new GroupModifierComplexesData(specie.getSpecieID(), specie.getName(), specie.getCompartment()));
				}else{
					data.add(new GroupModifierComplexesData(-1,"-",""));
				}
			}
		//specieが存在しない場合の処理
		}else{
			setTableData(new GroupModifierComplexesData(-1,"",""));
		}
	}

	public void setTableData(GroupModifierComplexesData modifierComplexesData) {
		data.add(modifierComplexesData);
	}
}
