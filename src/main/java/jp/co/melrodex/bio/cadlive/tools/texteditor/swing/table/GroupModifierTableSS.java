/*
 * Four-column modifier table for an EntryGroupReactionPanel; edits are written straight into the
 * panel's modifier vector. Row i of the GroupModifiersTable model matches element i of that
 * vector, and the model ends with one blank row for entering a new modifier. The combo editors
 * built in jbInit are given this table, and its recieveCombo callbacks update or append the
 * Modifier at the selected row. A specie change also refreshes reactant and product stoichiometry
 * and the panel's message.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.EntryGroupReactionPanel;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox.IsTotalCombo;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox.ModifierTypeCombo;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox.SpecieNameCombo;

/**
 * Modifierテーブル
 *
 */
public class GroupModifierTableSS extends JTable implements CommonSS{
	private EntryGroupReactionPanel entryGroupReactionPanel;
	private GroupModifiersTable modifiersTableModel;

	/**
	 * Set true only when recieveComboIsTolal gets a value other than "true" or "false"; either
	 * valid choice clears it.
	 */
	private boolean isTotalFlag = false;

	public boolean getIsTotalFlag(){
		return this.isTotalFlag;
	}

	public Vector getData() {
		return this.modifiersTableModel.getData();
	}

	public Vector getTableData() {
		return this.modifiersTableModel.getTableData();
	}

	public Vector getIsTotalData() {
		return this.modifiersTableModel.getTableModifiersIsTotalData();
	}

	public EntryGroupReactionPanel getEntryReactionPanel(){
		return this.entryGroupReactionPanel;
	}

	public GroupModifierTableSS(EntryGroupReactionPanel entryGroupReactionPanel, Vector vecModifier){
		this.entryGroupReactionPanel = entryGroupReactionPanel;
		this.modifiersTableModel = new GroupModifiersTable(this, vecModifier);
		setModel(modifiersTableModel);
		jbInit(vecModifier);
	}

	/**
	 * The specie combo receives the specie name of each existing modifier as a default selection,
	 * in vector order. Modifiers with no specie reference, or whose specie is missing from the
	 * model, are skipped.
	 */
	public void jbInit(Vector vecModifier){

		setAutoResizeMode(AUTO_RESIZE_OFF);
		setShowGrid(true);
		TableColumnModel tableModel = getColumnModel();
		TableColumn tableColumn = tableModel.getColumn(0);
		tableColumn.setPreferredWidth(385);
		SpecieNameCombo specieNameCombo = new SpecieNameCombo(this,
				new JComboBox(), entryGroupReactionPanel.getSpeciesList(), false);

		if(vecModifier != null && vecModifier.size() > 0){
			for(int i = 0; vecModifier.size() > i; i++){
				Modifier modifier = (Modifier)vecModifier.get(i);
				if(modifier != null &&  modifier.getSpecieReference()!= null){
					SpecieReference specieReference = modifier.getSpecieReference();
					Model model = TextEditorManager.getModel();
		        	Specie specie = model.getSpecieBySpecieID(specieReference.getSpecieID());
					if(specie != null){
						specieNameCombo.setDefaultSelectedItem(specie.getName());
					}
				}
			}
		}

		tableColumn.setCellEditor(specieNameCombo);
		tableColumn = tableModel.getColumn(1);
		tableColumn.setPreferredWidth(110);
		setRowHeight(20);
		tableColumn = tableModel.getColumn(2);
		tableColumn.setPreferredWidth(100);

		// geneレイヤーの場合はempty,activator,inhibitor、それ以外はempty,enzymeを選択
		Vector vModifierType = new Vector();
		vModifierType.add("");

		// A null layer counts as a non-gene layer and gets the enzyme list.
		if(this.getEntryReactionPanel().getLocalReaction().getLayer() != null && this.getEntryReactionPanel().getLocalReaction().getLayer().startsWith("gene")){
			vModifierType.add("activator");
			vModifierType.add("inhibitor");
		}else{
			vModifierType.add("enzyme");
		}

		ModifierTypeCombo modifierTypeCombo=new ModifierTypeCombo(this, new JComboBox(), vModifierType);
		tableColumn.setCellEditor(modifierTypeCombo);
		tableColumn = tableModel.getColumn(3);
		tableColumn.setPreferredWidth(57);

		// Offers only the two strings that recieveComboIsTolal maps to a boolean.
		Vector vIsTotal = new Vector();
		vIsTotal.add("true");
		vIsTotal.add("false");
		IsTotalCombo isTotalCombo = new IsTotalCombo(this, new JComboBox(), vIsTotal);
		tableColumn.setCellEditor(isTotalCombo);
	}


	/**
	 * ModifierComboから受け取ったデータを元にModifierデータを作成(Modifierは1つ)
	 */
	public void recieveCombo(int specieID) {
		// Acts only when a row is both selected and being edited. The selected row index then
		// addresses both the model rows and the panel's modifier vector.
		if(getSelectedRow() == -1 || getEditingRow() == -1){return;}

		Specie specie = null;
		Modifier modifier = null;
		Vector vecSpecie = TextEditorManager.getModel().getListOfSpecies();
		Vector vecModifier = entryGroupReactionPanel.getVecModifier();
		Vector vecModifierComplexSpecie = entryGroupReactionPanel.getVecModifierComplexSpecie();

		// The trailing blank row has no Modifier yet, so choosing a specie there appends a new
		// one. For example, with two modifiers and row 2 selected, the vector grows to three.
		if(vecModifier.size() > this.getSelectedRow()){
			modifier = (Modifier)vecModifier.get(this.getSelectedRow());
		}else{
			modifier = new Modifier();
			vecModifier.add(modifier);
		}

		// 選択されたSpecieを見つけ出すため
		for (int k = 0; k < vecSpecie.size(); k++) {
			Specie vSpecie = (Specie) vecSpecie.get(k);
			if (specieID == vSpecie.getSpecieID()) {
				specie = vSpecie;
				break;
			}
		}

		if(specie != null){
			this.modifiersTableModel.getTableData();
			GroupModifierData selectRowGroupModifierData = (GroupModifierData)this.modifiersTableModel.getTableModifiersData().get(this.getSelectedRow());
			Modifier oldModifier = (Modifier)vecModifier.get(this.getSelectedRow());
			boolean isTotal = false;

			// Each specie change builds a new reference with stoichiometry "1", replacing the old
			// one.
			SpecieReference specieReference = new SpecieReference();
			specieReference.setSpecieID(specie.getSpecieID());
			specieReference.setStoichiometry("1");
			modifier.setSpecieReference(specieReference);

			// A type other than enzyme, empty or activator is replaced by the row's displayed
			// type. Otherwise the type is reset to activator on a gene layer, or to enzyme
			// elsewhere. For example, an inhibitor on a gene layer keeps the row's type, while an
			// empty type on another layer becomes enzyme.
			if(!(modifier.getModifierType().equals("enzyme") ||
					modifier.getModifierType().equals("")||
					modifier.getModifierType().equals("activator"))){
			modifier.setModifierType(selectRowGroupModifierData.getModifierType());
			}else{
				if(entryGroupReactionPanel.getLocalReaction().getLayer() != null && entryGroupReactionPanel.getLocalReaction().getLayer().startsWith("gene")){
					modifier.setModifierType("activator");
				}else{
		      modifier.setModifierType("enzyme");
				}
			}
	    // isTotal ends up true if the table row says "true" or the modifier already has it set, so
	    // a specie change never clears it.
	    if(selectRowGroupModifierData.getIsTotal().equals("true") || modifier.getIsTotal()){
	    	isTotal = true;
	    }
			modifier.setIsTotal(isTotal);
			// The existing modifier ID is kept only if the old reference points to the row's
			// specie; a different specie gets ID 0.
			if(oldModifier.getSpecieReference()!= null && oldModifier.getSpecieReference().getSpecieID() == selectRowGroupModifierData.getSpecieID()){
				modifier.setModifierID(selectRowGroupModifierData.getModifierID());
			}else{
				modifier.setModifierID(0);
			}
			vecModifier.setElementAt(modifier, this.getSelectedRow());
		}else{
			// If the ID matches none of the model's species, this row's modifier is removed, along
			// with its complex-specie entry when one exists.
			vecModifier.removeElementAt(this.getSelectedRow());
			if(vecModifierComplexSpecie.size() > this.getSelectedRow()){
				vecModifierComplexSpecie.removeElementAt(this.getSelectedRow());
			}
		}

		// Reactant and product stoichiometry are refreshed after any specie change or removal,
		// then the panel message is updated.
		this.entryGroupReactionPanel.getReactantTableSS().setStoichiometryData();
		this.entryGroupReactionPanel.getProductTableSS().setStoichiometryData();

		this.entryGroupReactionPanel.receiveShowMessage(null, this.entryGroupReactionPanel.getSpeciesList());
	}

	public void recieveCombo(int type, int id) {
	}

	public void recieveComboModifier(String modifierType) {
		if (this.getSelectedRow() == -1 || this.getEditingRow() == -1) {
			return;
		}
		Vector vecModifier = entryGroupReactionPanel.getVecModifier();
		// The trailing blank row has no Modifier yet, so a type chosen there is dropped.
		if (vecModifier.size() <= this.getSelectedRow()) {
			return;
		}
		Modifier oldModifier = (Modifier) vecModifier.get(this.getSelectedRow());
		oldModifier.setModifierType(modifierType);
		vecModifier.setElementAt(oldModifier, this.getSelectedRow());
		// Unlike the isTotal callback, a type change also refreshes the panel message.
		this.entryGroupReactionPanel.receiveShowMessage(null, this.entryGroupReactionPanel.getSpeciesList());
	}

	public void recieveComboIsTolal(String strTotal) {
		if (this.getSelectedRow() == -1 || this.getEditingRow() == -1) {
			return;
		}
		Vector vecModifier = entryGroupReactionPanel.getVecModifier();
		if (vecModifier.size() <= this.getSelectedRow()) {
			return;
		}
		boolean isTotal = false;

		// "true" stores true and "false" stores false. Any other string, such as an empty one,
		// stores false and raises isTotalFlag.
		if(strTotal.equals("true")){
			isTotal = true;
			this.isTotalFlag = false;
		}else if(strTotal.equals("false")){
			isTotal = false;
			this.isTotalFlag = false;
		}else{
			isTotal = false;
			this.isTotalFlag = true;
		}

		GroupModifierData selectRowGroupModifierData = (GroupModifierData)this.modifiersTableModel.getTableModifiersData().get(this.getSelectedRow());
		Modifier oldModifier = (Modifier)vecModifier.get(this.getSelectedRow());
		oldModifier.setIsTotal(isTotal);
		vecModifier.setElementAt(oldModifier, this.getSelectedRow());
	}

	/**
	 * Column 1, the compartment, is read-only; the other three columns take edits through their
	 * combo editors.
	 */
	public boolean isCellEditable(int r,int c){
		if(c == 1){
			return false;
		}else{
			return true;
		}
	}

	public void setStoichiometry() {
	}

}
