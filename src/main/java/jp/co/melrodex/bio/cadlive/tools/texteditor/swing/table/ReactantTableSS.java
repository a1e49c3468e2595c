/*
 * Shows and edits the reactants of the EntryReactionPanel's local reaction as a four-column table:
 * hidden ID, species or reaction, compartment or layer, and stoichiometry. A ReactantsTable model
 * backs the table. Choices from the reference combo editor arrive through recieveCombo, which
 * writes a SpecieReference or ReactionReference into the reaction's reactant list at the selected
 * row's index. It then re-syncs the product table's stoichiometry and asks the panel to refresh
 * its message.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReactionReference;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.EntryReactionPanel;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox.ReferenceCombo;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.editor.StoichiometryEditor;
import jp.co.melrodex.bio.util.misc.CommonACCY;
import jp.co.melrodex.bio.util.misc.NumericTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;
import jp.co.melrodex.bio.util.swing.table.TableTool;

/**
 * 説  明：ReactantTableSS.<br>
 */

public class ReactantTableSS extends JTable implements CommonSS {
	/**
	 * Panel that owns the local reaction being edited and supplies the species list, the mode
	 * flags and the product table.
	 */
	private EntryReactionPanel entryReactionPanel;
	private ReactantsTable reactantTableModel;

	public Vector getData(){
		return reactantTableModel.getData();
	}


	public EntryReactionPanel getEntryReactionPanel(){
		return entryReactionPanel;
	}
	/**
	 * コンストラクタ
	 */
	public ReactantTableSS(EntryReactionPanel entryReactionPanel, Vector vecReactants) {
		this.entryReactionPanel = entryReactionPanel;
		// setModel must come before jbInit, because jbInit configures the columns that JTable
		// builds from the model.
		reactantTableModel = new ReactantsTable(this, vecReactants);
		setModel(reactantTableModel);
		jbInit();
	}

	/**
	 * コンポーネント初期化
	 */
	private void jbInit() {
		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.setShowGrid(true);

		TableColumnModel tableModel = getColumnModel();

		// ID
		TableColumn tableColumn = tableModel.getColumn(0);
		tableColumn.setPreferredWidth(0);
		// The ID column stays in the model so each row keeps its ID, but it is hidden from view.
		TableTool.hidden(tableColumn);

		// SpecieName/Reaction
		tableColumn = tableModel.getColumn(1);
		tableColumn.setPreferredWidth(440);

		// register comboBox
		Vector flgList  = new Vector();
		// Flags handed to the combo editor in this order: the combo-reference flag, the entry
		// mode, then the local reaction's group ID.
		flgList.add(new Boolean(entryReactionPanel.getComboReference()));
		flgList.add(new Boolean(entryReactionPanel.getEntryMode()));
		flgList.add(new Integer(entryReactionPanel.getLocalReaction().getGroupID()));
		// In species mode the name column gets no reference combo and keeps the default editor.
		if(!entryReactionPanel.getSpecieMode()){
			tableColumn.setCellEditor(new ReferenceCombo(this,
					new JComboBox(),
					entryReactionPanel.getSpeciesList(),
					TextEditorManager.getModel().getListOfReactions(),
					flgList));
		}

		// Compartment/Layer
		tableColumn = tableModel.getColumn(2);
		tableColumn.setPreferredWidth(130);

		// stoichiometry
		tableColumn = tableModel.getColumn(3);
		tableColumn.setPreferredWidth(80);
		// Stoichiometry cells are edited through a text field wrapped by StoichiometryEditor.
		tableColumn.setCellEditor(new StoichiometryEditor(this, new JTextField()));

		setRowHeight( 20 );

	}

	/**
	 * Empty; this table handles combo choices through the two-argument form.
	 */
	public void recieveCombo(int specieID){
	}
	/**
	 * type 2 means a species and type 1 a reaction, and a negative id clears the choice. The
	 * method only acts while a row is both selected and being edited; otherwise a selected row
	 * just has its stoichiometry rebuilt.
	 */
	public void recieveCombo(int type, int id){
		if( getSelectedRow() != -1 && getEditingRow() != -1 ) {
			Reaction localReaction = entryReactionPanel.getLocalReaction();
			Vector vData = reactantTableModel.getData();

			// A negative id removes the reference at the selected index if the reaction has one
			// there; for example, clearing row 1 of a reaction with three reactants leaves two.
			if(id < 0){
				if( localReaction.getListOfReactants().size() > getSelectedRow() ){
					localReaction.getListOfReactants().removeElementAt( getSelectedRow() );
				}
			}else{
				// 2: Specie
				if(type ==  2){

					Specie specie = null;
					Vector vec 	  = TextEditorManager.getModel().getListOfSpecies();
					// Linear search by ID; if nothing matches, specie stays null and the reaction
					// is not changed.
					for( int k = 0; k < vec.size(); k++ ) {
						Specie vSpecie = (Specie) vec.get( k );
						if(id == vSpecie.getSpecieID()){
							specie =  vSpecie;
							break;
						}
					}
					if( specie != null ){
						SpecieReference specieReference = new SpecieReference();
						// combo value
						specieReference.setSpecieID(specie.getSpecieID());

						ReactantsData selectRowReactantsData = (ReactantsData)reactantTableModel.getTableData().get(getSelectedRow());
						// A blank stoichiometry cell defaults to "1", while a cell holding "2.5"
						// keeps that text.
						if(selectRowReactantsData.getstoichiometry().equals("")){
							specieReference.setStoichiometry("1");
						}else{
							specieReference.setStoichiometry(selectRowReactantsData.getstoichiometry());
						}

						setStoichiometryData();

						// ReactantsData
						ReactantsData reactantsData = new ReactantsData(2,Integer.toString(specie.getSpecieID()),specie.getName(),specie.getCompartment(),specieReference.getStoichiometry());
						vData.setElementAt(reactantsData, getSelectedRow());
						// Row indexes match reactant-list indexes, so a choice in the blank last
						// row (for example row 2 when there are two reactants) appends instead of
						// replacing.
						if( localReaction.getListOfReactants().size() <= getSelectedRow()  ){
							Vector list = localReaction.getListOfReactants();
							list.addElement(specieReference );
							localReaction.setListOfReactants(list);
						} else {
							Vector list = localReaction.getListOfReactants();
							list.setElementAt(specieReference, getSelectedRow());
							localReaction.setListOfReactants(list);
						}
					}
				// 1: Reaction
				}else if(type ==  1 ){

					Reaction reaction = null;
					Vector vec 	 = TextEditorManager.getModel().getListOfReactions();
					for( int k = 0; k < vec.size(); k++ ) {
						Reaction vReaction = (Reaction) vec.get( k );
						if(id == vReaction.getReactionID()){
							reaction =  vReaction;
							break;
						}
					}
					if(reaction != null){
						ReactionReference reactionReference = new ReactionReference();
						reactionReference.setReactionID(reaction.getReactionID());

						// ReactantsData
						ReactantsData reactantsData = new ReactantsData(1,Integer.toString(reaction.getReactionID()),reaction.getModifierReactionEquation(),reaction.getLayer(),"");
						vData.setElementAt(reactantsData, getSelectedRow());

						if( localReaction.getListOfReactants().size() <= getSelectedRow()  ){
							Vector list = localReaction.getListOfReactants();
							list.addElement(reactionReference );
							localReaction.setListOfReactants(list);
						}else{
							Vector list = localReaction.getListOfReactants();
							list.setElementAt(reactionReference, getSelectedRow());
							localReaction.setListOfReactants(list);
						}
					}
				}
			}
			// Products are re-synced and the panel message refreshed after every combo choice,
			// including a clear.
			entryReactionPanel.getProductTableSS().setStoichiometryData();
			entryReactionPanel.receiveShowMessage(null, entryReactionPanel.getSpeciesList());
		}else{
			if( getSelectedRow() > -1 )setStoichiometryData();
		}
	}

	/**
	 * Walks every row and rebuilds the SpecieReference at the same index of the local reaction's
	 * reactant list for each named species row (type 2). It keeps the old species ID when that
	 * entry is already a species reference; otherwise it looks up the row's ID in the model and
	 * uses 0 if none is found. An empty stoichiometry becomes "1".
	 */
	public void setStoichiometryData() {
		Reaction reaction = entryReactionPanel.getLocalReaction();
		Vector vData = reactantTableModel.getData();
		for( int i = 0; i < vData.size(); i++ ) {
			ReactantsData selectedReactantsData = (ReactantsData)reactantTableModel.getTableData().get( i );
			if(selectedReactantsData.getType() == 2 && !"".equals(selectedReactantsData.getspecieName())){
				// A non-numeric stoichiometry shows a warning and stops the whole pass. Rows
				// before it are already rewritten; the row itself and later rows stay as they
				// were.
				if(!selectedReactantsData.getstoichiometry().equals("") && !NumericTool.isDouble(selectedReactantsData.getstoichiometry())){
					MessageDialog.warning(this, "Stoichiometry is not numeric.");
					return;
				}
				// ReactantsData
				ReactantsData reactantsData = new ReactantsData(2,
															   selectedReactantsData.getID(),
															   selectedReactantsData.getspecieName(),
															   selectedReactantsData.getcompartment(),
															   selectedReactantsData.getstoichiometry());
				vData.setElementAt(reactantsData, i);


				// SpecieReference
				SpecieReference newSpecieReference = new SpecieReference();
				// combo value
				if(((ReferenceIF)reaction.getListOfReactants().get(i)).getReferenceType() == ReferenceIF.SPECIE_TYPE){
					SpecieReference oldSpecieReference = (SpecieReference)reaction.getListOfReactants().get(i);
					newSpecieReference.setSpecieID(oldSpecieReference.getSpecieID());
				}else{
					Vector vSpecie = TextEditorManager.getModel().getListOfSpecies();
					Specie specie = Specie.getSpecie(vSpecie, CommonACCY.changeStringToInt(reactantsData.getID()));
					if(specie != null){
						newSpecieReference.setSpecieID(specie.getSpecieID());
					}else{
						newSpecieReference.setSpecieID(0);
					}
				}
				if(selectedReactantsData.getstoichiometry().equals("")){
					newSpecieReference.setStoichiometry("1");
				}else {
					newSpecieReference.setStoichiometry(selectedReactantsData.getstoichiometry());
				}

				// set
				reaction.getListOfReactants().setElementAt(newSpecieReference, i);
			}
		}
	}


	/**
	 * Rebuilds the reactant references and refreshes the panel message, without touching the
	 * product table.
	 */
	public void setStoichiometry(){
		setStoichiometryData();

		entryReactionPanel.receiveShowMessage(null, entryReactionPanel.getSpeciesList());
	}
	public void recieveComboIsTolal(String strTotal){
	}
	public void recieveComboModifier(String modifierType) {
	}



	/**
	 * ID・Compartment/Layer カラムは編集不可
	 */
	public boolean isCellEditable(int row, int column) {
		// Columns 0 (ID) and 2 (compartment or layer) come from the chosen reference, so only the
		// name and stoichiometry columns take input.
		if(column == 0 ||
		   column == 2	)
			return false;
		return true;
	}
}
