/*
 * Table model behind GroupModifierTableSS, built from the panel's Modifier vector. setTableData
 * looks up each modifier's specie in the current model to make one row per modifier, keeping row i
 * aligned with modifier i, and then appends one blank row. The getters read rows back as Specie
 * objects, as the row objects themselves, or as isTotal strings. getData matches species by the
 * first row's name and compartment.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;

/**
 * Modifierの表の内容
 *
 */
public class GroupModifiersTable extends CommonTableModel{
	private static final String SPECIE_NAME = "SpecieName";
	private static final String COMPARTMENT = "Compartment";
	private static final String MODIFIER_TYPE = "modifierType";
	private static final String ISTOTAL = "isTotal";

	private GroupModifierTableSS modifierTableSS;

	public Vector getData() {
		Vector spesies = TextEditorManager.getModel().getListOfSpecies();
		// Uses only the first row; setTableData leaves at least one row after construction.
		GroupModifierData modifierData = (GroupModifierData)data.get(0);
		return Specie.getSpecieByNameAndCompatment(spesies, modifierData.getspecieName(), modifierData.getcompartment());
	}

	public Vector getTableData() {
		// 1つのreactionに複数のmodifierが存在する
		Vector modifierList = new Vector();
		// specieを見つけ出すため
		Vector vecSpecies = TextEditorManager.getModel().getListOfSpecies();
		for (int i = 0; i < this.data.size(); i++) {
			GroupModifierData groupModifierData = (GroupModifierData)data.get(i);
			modifierList.add(Specie.getSpecie(vecSpecies, groupModifierData.getSpecieID()));
		}
		return modifierList;
	}



	/**
	 * Returns a new Vector holding the same row objects, so changes made through a returned row
	 * change the table's row.
	 */
	public Vector getTableModifiersData() {
		// 1つのreactionに複数のmodifierが存在する
		Vector modifierList = new Vector();
		for (int i = 0; i < this.data.size(); i++) {
			GroupModifierData groupModifierData = (GroupModifierData)data.get(i);
			modifierList.add(groupModifierData);
		}
		return modifierList;
	}

	public Vector getTableModifiersIsTotalData() {
		// 1つのreactionに複数のmodifierが存在する
		Vector isTotalList = new Vector();
		for (int i = 0; i < this.data.size(); i++) {
			GroupModifierData groupModifierData = (GroupModifierData)data.get(i);
			// Each entry is "true" or "false" for a real modifier, or "" for placeholder and blank
			// rows.
			isTotalList.add(groupModifierData.getIsTotal());
		}
		return isTotalList;
	}

	public GroupModifiersTable(GroupModifierTableSS modifierTableSS, Vector vecModifier){
		super();
		this.modifierTableSS = modifierTableSS;
		final String[] names = { SPECIE_NAME, COMPARTMENT, MODIFIER_TYPE, ISTOTAL };
		columnNames = names;
		setTableData(vecModifier);
	}


	public void setTableData(Vector vecModifier) {
		if(vecModifier != null && vecModifier.size() >= 1){
			for(int i = 0; vecModifier.size() > i; i++){
				Modifier modifier = (Modifier)vecModifier.get(i);
				if(modifier.getSpecieReference() != null){
					SpecieReference specieReference = modifier.getSpecieReference();
					Model model= TextEditorManager.getModel();
				    Specie specie = model.getSpecieBySpecieID(specieReference.getSpecieID());
				    // A reference to a specie missing from the model, like a missing reference,
				    // still produces a "-" row with IDs -1, keeping row indexes aligned with the
				    // modifier vector.
				    if(specie == null){
				    	setTableData(new GroupModifierData(-1,-1,"-","","",""));
				    	continue;
				    }

				    String isTotal = "";
				    // The boolean becomes the "true" or "false" string that the isTotal combo
				    // offers.
				    if(modifier.getIsTotal()){
				    	isTotal = "true";
				    }else{
				    	isTotal = "false";
				    }
					setTableData(new GroupModifierData(modifier.getModifierID(), specie.getSpecieID(), specie.getName(), specie.getCompartment(), modifier.getModifierType(), isTotal));
				}else{
					setTableData(new GroupModifierData(-1,-1,"-","","",""));
				}
			}

	          // Added after all modifiers: two modifiers give three rows, the last with an empty
	          // name and IDs -1.
	          data.add(new GroupModifierData(-1,-1,"","","",""));

			//specieが存在しない場合の処理
		}else{
			// A null or empty vector yields just the blank row.
			setTableData(new GroupModifierData(-1,-1,"","","",""));
		}
	}

	public void setTableData(GroupModifierData modifierData) {
		data.add(modifierData);
	}
}
