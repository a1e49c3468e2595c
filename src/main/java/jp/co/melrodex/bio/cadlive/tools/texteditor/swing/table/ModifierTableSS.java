/*
 * Edits the single modifier of the local reaction held by an EntryReactionPanel as a one-row,
 * four-column JTable. The constructor builds a ModifiersTable model from the given Modifier, and
 * jbInit then installs combobox editors on the species, modifier type and isTotal columns. The
 * modifier type choices depend on the reaction's layer and reaction type. Each combobox is handed
 * this table as its CommonSS. The recieve methods write the chosen value into the panel's local
 * reaction and then ask the panel to refresh its display.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.EntryReactionPanel;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox.IsTotalCombo;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox.ModifierTypeCombo;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox.SpecieNameCombo;

/**
 * This class has a vector of line data (Alfa).<br>
 * This class control data in {@link ModifiersTable} by using the vector.
 */
public class ModifierTableSS extends JTable implements CommonSS
{
	/**
	 * Supplies the species list, entry mode and local reaction; every change made by this table is
	 * written to that local reaction, not to the table model.
	 */
	private EntryReactionPanel entryReactionPanel;

	/**
	 * Holds exactly one ModifierData row, because ModifiersTable.setTableData clears its data
	 * before adding the row.
	 */
	private ModifiersTable modifiersTableModel;
	/**
	 * Starts false and becomes true only when recieveComboIsTolal receives a value other than
	 * "true" or "false"; a later valid choice resets it to false.
	 */
	private boolean isTotalFlag = false;
	/**
	 * This is the method to fetch value of isTotalFlag.
	 *
	 * @return	value of isTotalFlag.
	 */

	public boolean getIsTotalFlag(){
		return this.isTotalFlag;
	}

	/**
	 * This is the method to fetch value of data.
	 *
	 * @return	value of data.
	 */
	public Vector getData(){
		// The model looks up the species whose name and compartment match the first row, so the
		// result can hold zero or several Specie objects.
		return modifiersTableModel.getData();
	}

	/*
	 * This is the method to fetch value of entryReactionPanel.
	 */
	public EntryReactionPanel getEntryReactionPanel(){ return this.entryReactionPanel;}

	/**
	 * Constructor
	 *
	 * @param	entryReactionPanel		instance of EntryReactionPanel
	 * * @param	modifier		instance of Modifier
	 */
	public ModifierTableSS(EntryReactionPanel entryReactionPanel, Modifier modifier)
	{
		super();
		this.entryReactionPanel = entryReactionPanel;

		// The model must exist before setModel, and jbInit needs the four columns it defines, so
		// these three steps must stay in this order.
		this.modifiersTableModel = new ModifiersTable( this, modifier);

		this.setModel( this.modifiersTableModel);
		jbInit(modifier);
	}

	/**
	 * Make a JTable, create comboboxes for column.
	 */
	public void jbInit(Modifier modifier)
	{

		// With automatic resizing off, the preferred widths set below are the widths actually
		// shown, and the table scrolls horizontally instead of squeezing columns.
		this.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
		this.setShowGrid( true);
		TableColumnModel tableModel = this.getColumnModel();
		TableColumn tableColumn;

		tableColumn = tableModel.getColumn(0);
		tableColumn.setPreferredWidth( 400);

		SpecieNameCombo specieNameCombo =
				new SpecieNameCombo(this,
				new JComboBox(),
				this.entryReactionPanel.getSpeciesList(),
				entryReactionPanel.getEntryMode());
		// When the modifier already references a species, that species' name is preselected in the
		// combobox; for a new modifier nothing is preselected.
		if (modifier != null && modifier.getSpecieReference() != null) {
					SpecieReference 	specieReference = modifier.getSpecieReference();
					Model 				model 			= TextEditorManager.getModel();
					Specie 				specie 			= model.getSpecieBySpecieID(specieReference.getSpecieID());
					specieNameCombo.setDefaultSelectedItem(specie.getName());
		}
		tableColumn.setCellEditor(specieNameCombo);

		// The compartment column gets no editor because isCellEditable makes it read-only; its
		// value comes from the chosen species.
		tableColumn = tableModel.getColumn(1);
		tableColumn.setPreferredWidth( 110);

		setRowHeight( 20);

		tableColumn = tableModel.getColumn(2);
		tableColumn.setPreferredWidth( 107);

		// The empty first entry lets the user leave the modifier type unset.
		Vector vModifierType = new Vector();
		vModifierType.add("");

		// This branch applies when the layer starts with "gene" or the reaction type is binding,
		// homo_association_or_modification, elimination or reversible_conversion. For those four
		// types the inner checks fall to the last case, giving "", activator, inhibitor. With a
		// gene layer and type "inhibition_of_modifier" the list is "", inhibitor. With a gene
		// layer and an unknown modification type it is only "". Enzyme is never offered here.
		if (  getEntryReactionPanel().getLocalReaction().getLayer() != null &&
			 ("gene".equals(getEntryReactionPanel().getLocalReaction().getLayer().substring(0,4))||
				getEntryReactionPanel().getLocalReaction().getReactionType().equals("binding")||
				getEntryReactionPanel().getLocalReaction().getReactionType().equals("homo_association_or_modification")||
				getEntryReactionPanel().getLocalReaction().getReactionType().equals("elimination")||
				getEntryReactionPanel().getLocalReaction().getReactionType().equals("reversible_conversion"))
			)
		{
			if (getEntryReactionPanel().getLocalReaction().getReactionType().equals("activation_of_modifier")){
				vModifierType.add("activator");
			}
			else if(getEntryReactionPanel().getLocalReaction().getReactionType().equals("inhibition_of_modifier")){
				vModifierType.add("inhibitor");
			}
			else if(!(getEntryReactionPanel().getLocalReaction().getReactionType().equals("unknown_modification_of_modifier")) &&
				!(getEntryReactionPanel().getLocalReaction().getReactionType().equals("unknown_modifier_of_specie")) ){
				vModifierType.add("activator");
				vModifierType.add("inhibitor");
			}
		}
		else if(getEntryReactionPanel().getLocalReaction().getReactionType() != null &&
			(getEntryReactionPanel().getLocalReaction().getReactionType().equals("activation_of_modifier") ||
			getEntryReactionPanel().getLocalReaction().getReactionType().equals("activation_of_specie")))
		{
			vModifierType.add("activator");
		}
		else if(getEntryReactionPanel().getLocalReaction().getReactionType() != null &&
			(getEntryReactionPanel().getLocalReaction().getReactionType().equals("inhibition_of_modifier")||
			getEntryReactionPanel().getLocalReaction().getReactionType().equals("inhibition_of_specie")))
		{
			vModifierType.add("inhibitor");
		}
		else if(getEntryReactionPanel().getLocalReaction().getReactionType() != null &&
			(getEntryReactionPanel().getLocalReaction().getReactionType().equals("unknown_modification_of_modifier") ||
			getEntryReactionPanel().getLocalReaction().getReactionType().equals("unknown_modifier_of_specie")))
			{
			// only the empty choice is offered for unknown modifications
		}
		else if(getEntryReactionPanel().getLocalReaction().getReactionType() != null &&
			(getEntryReactionPanel().getLocalReaction().getReactionType().equals("unknown_reaction")))
		{
			vModifierType.add("activator");
			vModifierType.add("inhibitor");
		}
		else
		{
			// Any other reaction type also allows enzyme. For example, irreversible_conversion
			// outside a gene layer yields "", activator, inhibitor, enzyme.
			vModifierType.add("activator");
			vModifierType.add("inhibitor");
			vModifierType.add("enzyme");
		}

		ModifierTypeCombo modifierTypeCombo =
				new ModifierTypeCombo(this,
				new JComboBox(),
				vModifierType);
		tableColumn.setCellEditor(modifierTypeCombo);

		// The isTotal column has no empty choice, so a normal selection is always "true" or
		// "false".
		tableColumn = tableModel.getColumn(3);
		tableColumn.setPreferredWidth( 50);
		Vector vIsTotal = new Vector();
		vIsTotal.add("true");
		vIsTotal.add("false");

		IsTotalCombo isTotalCombo =
				new IsTotalCombo(this,
				new JComboBox(),
				vIsTotal);
		tableColumn.setCellEditor(isTotalCombo);

	}


	/*
	 * This is the method to get information from the combobox in specie name table.
	 * This method overrides the method in Interface "CommonSS".
	 *
	 * @param	specieID of a selected specie in combobox.
	 */
	public void recieveCombo(int specieID){
		// Finds the species by a linear search of the model's species list by id; if no id
		// matches, specie stays null and the modifier is reset below.
		Specie 	specie 	= null;
		Reaction	reaction	= entryReactionPanel.getLocalReaction();

		//Fetch specie
		Vector vec = TextEditorManager.getModel().getListOfSpecies();
		for (int k= 0; k< vec.size(); k++)
		{
			Specie vSpecie = (Specie ) vec.get( k);
			if ( specieID == vSpecie.getSpecieID())
			{
				specie = vSpecie;
				break;
			}
		}

		//Set Reaction
		if (specie != null){
			ModifierData selectRowModifierData =
							(ModifierData) this.modifiersTableModel.getTableModifiersData().get( this.getSelectedRow());

			// The new reference always carries stoichiometry "1" and replaces the modifier's
			// previous reference.
			SpecieReference specieReference = new SpecieReference();
			specieReference.setSpecieID( specie.getSpecieID());
			specieReference.setStoichiometry( "1");
			reaction.getModifier().setSpecieReference( specieReference);
			// An activator, inhibitor or unknown_modifier type is reconciled with the reaction
			// type. Gene layers and the conversion-style types keep it unchanged. Activation types
			// force activator. Inhibition types force inhibitor, except that unknown_modifier
			// stays unknown_modifier. Unknown modification types force unknown_modifier. For
			// example, an inhibitor on an "activation_of_specie" reaction becomes activator. Types
			// matching no case are left as they were.
			if (!(reaction.getModifier().getModifierType().equals("enzyme"))&& !(reaction.getModifier().getModifierType().equals(""))){
			if (reaction.getModifier().getModifierType().equals("activator")){
				if (  reaction.getLayer() != null && "gene".equals(reaction.getLayer().substring(0,4)))
				{
					reaction.getModifier().setModifierType("activator");
				}
				else if(reaction.getReactionType().equals("binding")||
					reaction.getReactionType().equals("homo_association_or_modification")||
					reaction.getReactionType().equals("elimination")||
					reaction.getReactionType().equals("reversible_conversion")||
					reaction.getReactionType().equals("irreversible_conversion"))
				{
					reaction.getModifier().setModifierType("activator");

				}
				else if(reaction.getReactionType().equals("activation_of_modifier")||
						reaction.getReactionType().equals("activation_of_specie"))
				{
					reaction.getModifier().setModifierType("activator");
				}
				else if(reaction.getReactionType().equals("inhibition_of_modifier")||
						reaction.getReactionType().equals("inhibition_of_specie"))
				{
					reaction.getModifier().setModifierType("inhibitor");
				}
				else if(reaction.getReactionType().equals("unknown_modification_of_modifier")||
						reaction.getReactionType().equals("unknown_modifier_of_specie"))
				{
					reaction.getModifier().setModifierType("unknown_modifier");
				}
			}
			else if (reaction.getModifier().getModifierType().equals("inhibitor")){
				if (reaction.getLayer() != null && "gene".equals(reaction.getLayer().substring(0,4)))
				{
					reaction.getModifier().setModifierType("inhibitor");
				}
				else if(reaction.getReactionType().equals("binding")||
					reaction.getReactionType().equals("homo_association_or_modification")||
					reaction.getReactionType().equals("elimination")||
					reaction.getReactionType().equals("reversible_conversion")||
					reaction.getReactionType().equals("irreversible_conversion"))
				{
					reaction.getModifier().setModifierType("inhibitor");

				}
				else if(reaction.getReactionType().equals("inhibition_of_modifier")||
						reaction.getReactionType().equals("inhibition_of_specie"))
				{
					reaction.getModifier().setModifierType("inhibitor");
				}
				else if(reaction.getReactionType().equals("activation_of_modifier")||
						reaction.getReactionType().equals("activation_of_specie"))
				{
					reaction.getModifier().setModifierType("activator");
				}
				else if(reaction.getReactionType().equals("unknown_modification_of_modifier")||
						reaction.getReactionType().equals("unknown_modifier_of_specie"))
				{
					reaction.getModifier().setModifierType("unknown_modifier");
				}
			}
			else if (reaction.getModifier().getModifierType().equals("unknown_modifier")){
				if (reaction.getLayer() != null && "gene".equals(reaction.getLayer().substring(0,4)))
				{
					reaction.getModifier().setModifierType("unknown_modifier");
				}
				else if(reaction.getReactionType().equals("binding")||
					reaction.getReactionType().equals("homo_association_or_modification")||
					reaction.getReactionType().equals("elimination")||
					reaction.getReactionType().equals("reversible_conversion")||
					reaction.getReactionType().equals("irreversible_conversion"))
				{
					reaction.getModifier().setModifierType("unknown_modifier");

				}
				else if(reaction.getReactionType().equals("inhibition_of_modifier")||
						reaction.getReactionType().equals("inhibition_of_specie"))
				{
					reaction.getModifier().setModifierType("unknown_modifier");
				}
				else if(reaction.getReactionType().equals("activation_of_modifier")||
						reaction.getReactionType().equals("activation_of_specie"))
				{
					reaction.getModifier().setModifierType("activator");
				}
				else if(reaction.getReactionType().equals("unknown_modification_of_modifier")||
						reaction.getReactionType().equals("unknown_modifier_of_specie"))
				{
					reaction.getModifier().setModifierType("unknown_modifier");
				}
			}
		}
		else if(reaction.getModifier().getModifierType().equals("enzyme")||reaction.getModifier().getModifierType().equals("")){
			if(reaction.getReactionType().equals("activation_of_modifier")||
						reaction.getReactionType().equals("activation_of_specie")){
				reaction.getModifier().setModifierType("activator");
			}
			else if(reaction.getReactionType().equals("inhibition_of_modifier")||
						reaction.getReactionType().equals("inhibition_of_specie"))
			{
				reaction.getModifier().setModifierType("inhibitor");
			}
			else if(reaction.getReactionType().equals("unknown_modification_of_modifier")||
						reaction.getReactionType().equals("unknown_modifier_of_specie"))
			{
				reaction.getModifier().setModifierType("unknown_modifier");
			}
			else if ((reaction.getLayer() != null && "gene".equals(reaction.getLayer().substring(0,4)))||
					 reaction.getReactionType().equals("unknown_reaction"))
			{
				reaction.getModifier().setModifierType("activator");
			}

		}
		}

		else
		{
			// With no matching species, the reaction gets a fresh Modifier, which drops the
			// previous reference, type and isTotal setting.
			reaction.setModifier( new Modifier());
		}
		// The reactant and product tables push their current stoichiometry values into the
		// reaction before the panel redraws, so the display reflects all three tables.
		entryReactionPanel.getReactantTableSS().setStoichiometryData();
	    entryReactionPanel.getProductTableSS().setStoichiometryData();
		entryReactionPanel.receiveShowMessage( null, entryReactionPanel.getSpeciesList());
	}


	/*
	 * This method overrides the method in Interface "CommonSS".
	 */
	public void recieveCombo(int type, int id){
	}

	/**
	 * This is the method to get information from the modifier type combobox.
	 * This method overrides the method in Interface "CommonSS".
	 *
	 * @param	modifierType of a selected modifierType in combobox.
	 * @see		ModifierTypeCombo
	 */
	public void recieveComboModifier(String modifierType)
	{
		// Returns without changes unless a row is selected and a cell is being edited, so a
		// selection event outside an active edit leaves the reaction untouched.
		if (this.getSelectedRow() == -1 || this.getEditingRow() == -1)
		{
			return;
		}

		this.entryReactionPanel.getLocalReaction().getModifier().setModifierType( modifierType);

		// The modifier complex is kept only for enzyme; choosing activator, inhibitor or the empty
		// type clears it.
		if (!modifierType.equals( "enzyme"))
		{
			this.entryReactionPanel.getLocalReaction().setModifierComplex( null);
		}
		entryReactionPanel.receiveShowMessage( null, entryReactionPanel.getSpeciesList());

	}

	/**
	 * This is the method to get information from the isTotal combobox.
	 * This method overrides the method in Interface "CommonSS".
	 *
	 * @param	strTotal value selected in the isTotal combobox.
	 * @see		IsTotalCombo
	 */
	public void recieveComboIsTolal(String strTotal){
		// Maps "true" to true and "false" to false, both clearing isTotalFlag. Any other string,
		// such as "", stores false and sets isTotalFlag so callers can detect the unexpected
		// choice through getIsTotalFlag.
		boolean isTotal;
		if(strTotal.equals("true")){
					isTotal = true;
					isTotalFlag = false;
		}
		else if(strTotal.equals("false")){
					isTotal = false;
					isTotalFlag = false;
		}
		else{
			isTotal = false;
			isTotalFlag = true;
		}

		entryReactionPanel.getLocalReaction().getModifier().setIsTotal(isTotal);


	}
	/**
	 * This is the method to set stoichiometry.
	 * This method overrides the method in Interface "CommonSS".
	 *
	 */
	public void setStoichiometry(){
	}

	/**
	 * This is the method to set the boolean value showing whether the cell of a table is editable or not.
	 *
	 */
	public boolean isCellEditable(int row, int column){
		// The compartment column is read-only; every other column uses the editors installed in
		// jbInit.
		if(column == 1){
			return false;
		}
		else return true;
	}


}
