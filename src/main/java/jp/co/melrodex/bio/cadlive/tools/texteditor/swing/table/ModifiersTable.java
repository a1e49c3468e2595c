package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;

/*
 * This class has a vector of line data (Alfa).<br>
 * This class include SPECIE_NAME, COMPARTMENT, modifierType, ISTOTAL.
 */
public class ModifiersTable extends CommonTableModel
{

	/**
	 * The header order must match the ModifierData column indices 0 to 3.
	 */
	private static final String SPECIE_NAME = "SpecieName";
	private static final String COMPARTMENT = "Compartment";
	private static final String MODIFIER_TYPE = "modifierType";
	private static final String ISTOTAL = "isTotal";

	private ModifierTableSS modifierTableSS;

	/*
	 * This is the method to fetch value of data.
	 *
	 * @return	value of data.
	 */
	public Vector getData()
	{
        this.modifierTableSS.getEntryReactionPanel().getEntryReaction().getTextEditorManager();
        Vector spesies = TextEditorManager.getModel().getListOfSpecies();
        // The table always holds exactly one row, because setTableData replaces it, so index 0 is
        // that row. The result is the species matching its name and compartment.
        ModifierData modifierData = (ModifierData) this.data.get(0);
		return Specie.getSpecieByNameAndCompatment(spesies, modifierData.getspecieName(), modifierData.getcompartment());
	}

	/*
	 * This is the method to fetch a vector data of a table.
	 *
	 * @return	a vector data of a table.
	 */
	public Vector getTableModifiersData()
	{
		Vector modifierList = new Vector();
		for (int i = 0; i < this.data.size(); i++)
		{
			ModifierData modifierData = (ModifierData)this.data.get(i);
			modifierList.add(modifierData);
		}
		return modifierList;
	}

	/*
	 * Constructor
	 *
	 * @param	modifierTableSS		instance of ModifierTableSS
	 * * @param	modifier		instance of Modifier
	 */
	public ModifiersTable( ModifierTableSS modifierTableSS, Modifier modifier)
	{
		super();

		// Assigned before setTableData, which reads the local reaction through this field.
		this.modifierTableSS = modifierTableSS;

		this.columnNames = new String[] { ModifiersTable.SPECIE_NAME, ModifiersTable.COMPARTMENT, ModifiersTable.MODIFIER_TYPE ,ModifiersTable.ISTOTAL};

		this.setTableData( modifier);
	}

	/*
	 * This is the method to make a data pattern in a line of a table.
	 *
	 * @param	modifier		instance of Modifier
	 */
	public void setTableData( Modifier modifier)
	{

		// The specie reference must resolve to a specie in the model, since its name and
		// compartment are read.
		if ( modifier != null &&  modifier.getSpecieReference() != null)
		{
			SpecieReference 	specieReference = modifier.getSpecieReference();
			Model 				model 			= TextEditorManager.getModel();
			Specie 				specie 			= model.getSpecieBySpecieID(specieReference.getSpecieID());

			String isTotal ="";
			// isTotal and the type come from the local reaction's modifier, not the argument. The
			// argument only supplies the specie reference.
			if ( this.modifierTableSS.getEntryReactionPanel().getLocalReaction().getModifier().getIsTotal())
			{
				isTotal = "true";
			}
			else
			{
				isTotal = "false";
			}
			this.setTableData( new ModifierData(specie.getName(),specie.getCompartment(),this.modifierTableSS.getEntryReactionPanel().getLocalReaction().getModifier().getModifierType(),isTotal));
		}
		else
		{
			// Without a reference, one blank row is shown so there is always a row to edit.
			this.setTableData( new ModifierData("","","",""));
		}
	}

	/*
	 * This is the method to set a data pattern of a line in a table
	 *
	 * @param	modifierData		data of a table
	 *  @see	ModifierData
	 */
	public void setTableData(ModifierData modifierData)
	{
		// Clearing first keeps the model at exactly one row.
		this.data.removeAllElements();
		this.data.add( modifierData);
	}
}
