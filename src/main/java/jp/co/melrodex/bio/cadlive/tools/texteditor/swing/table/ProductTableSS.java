package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.EntryReactionPanel;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox.SpecieNameCombo;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.editor.StoichiometryEditor;
import jp.co.melrodex.bio.util.misc.NumericTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * This class has a vector of line data (Alfa).<br>
 * This class control data in {@link ProductsTable} by using the vector.
 */
public class ProductTableSS extends JTable implements CommonSS
{

	private EntryReactionPanel entryReactionPanel;
	private ProductsTable productsTable;

	/**
	 * This is the method to fetch value of data.
	 *
	 * @return	value of data.
	 */
	public Vector getData(){
		return productsTable.getData();
	}

	/**
	 * This is the method to fetch value of entryReactionPanel.
	 *
	 * @return	value of entryReactionPanel.
	 * * @see EntryReactionPanel
	 */
	public EntryReactionPanel getEntryReactionPanel(){return this.entryReactionPanel;}

	/**
	 * Constructor
	 *
	 * @param	entryReactionPanel		instance of EntryReactionPanel
	 * * @param	vecProducts		Vector of products
	 */
	public ProductTableSS(EntryReactionPanel entryReactionPanel, Vector vecProducts)
	{
		super();

		this.entryReactionPanel = entryReactionPanel;
		// The panel must be set before the model is built. jbInit runs after setModel so that
		// columns 0 to 2 exist.
		this.productsTable = new ProductsTable( this, vecProducts);
		this.setModel( this.productsTable);
		jbInit();
	}

	/**
	 * Make a JTable, create comboboxes for column.
	 */
	private void jbInit()
	{
		this.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
		this.setShowGrid( true);
		TableColumnModel tableModel = this.getColumnModel();
		TableColumn tableColumn;

		tableColumn = tableModel.getColumn(0);
		tableColumn.setPreferredWidth( 440);
		tableColumn.setCellEditor(
			new SpecieNameCombo(this,
			new JComboBox(),
			this.entryReactionPanel.getSpeciesList(),
			this.entryReactionPanel.getEntryMode()));

		tableColumn = tableModel.getColumn(1);
		tableColumn.setPreferredWidth( 130);

		tableColumn = tableModel.getColumn(2);
		tableColumn.setPreferredWidth( 80);
		tableColumn.setCellEditor( new StoichiometryEditor(this, new JTextField()));

		setRowHeight( 20);
	}

	/**
	 * This is the method to get information from the combobox in specie name table.
	 * This method overrides the method in Interface "CommonSS".
	 *
	 * @param	specieID of a selected specie in combobox.
	 */
	public void recieveCombo(int specieID)
	{
		// With a row selected but no cell being edited, only the stoichiometry is written back.
		if (this.getSelectedRow() == -1 || this.getEditingRow() == -1)
		{
			if (this.getSelectedRow() > -1)
			{
				this.setStoichiometryData();
			}
			return;
		}

		Specie 		specie 			= null;
		Reaction 	reaction 		= entryReactionPanel.getLocalReaction();

		//Fetch specie
		Vector vec = TextEditorManager.getModel().getListOfSpecies();
		for ( int k = 0; k< vec.size(); k++)
		{
			Specie vSpecie = (Specie) vec.get( k);
			if ( specieID == vSpecie.getSpecieID())
			{
				specie = vSpecie;
				break;
			}
		}

		Vector vData = this.productsTable.getData();
		if (specie != null)
		{
			SpecieReference specieReference = new SpecieReference();
			specieReference.setSpecieID( specie.getSpecieID());
			ProductsData selectRowProductsData = (ProductsData) this.productsTable.getTableData().get( this.getSelectedRow());

			// An empty stoichiometry defaults to "1".
			if ( selectRowProductsData.getstoichiometry().equals( ""))
			{
				specieReference.setStoichiometry( "1");
            } else
			{
				specieReference.setStoichiometry( selectRowProductsData.getstoichiometry());
			}
			// Rows are written back to the reaction before the selected row is replaced, so this
			// pass sees the old row content.
			this.setStoichiometryData();

			ProductsData productsData = new ProductsData(specie.getSpecieID(), specie.getName(), specie.getCompartment(),
					specieReference.getStoichiometry());
			vData.setElementAt( productsData, this.getSelectedRow());

			// Rows map to product list positions by index. A row at or past the list size is
			// appended at the end. For example, with 2 products, selecting row 4 appends at index
			// 2, not 4.
			if ( reaction.getListOfProducts().size() <= this.getSelectedRow())
			{
				Vector list = reaction.getListOfProducts();
				list.addElement( specieReference);
				reaction.setListOfProducts( list);
			} else
			{
				Vector list = reaction.getListOfProducts();
				list.setElementAt( specieReference, this.getSelectedRow());
				reaction.setListOfProducts( list);
			}
		} else  if(reaction.getListOfProducts().size() > this.getSelectedRow())
		{
			reaction.getListOfProducts().removeElementAt( this.getSelectedRow());
		}
		// The reactant table is written back before the message refresh reads the reaction.
		entryReactionPanel.getReactantTableSS().setStoichiometryData();
		entryReactionPanel.receiveShowMessage( null, entryReactionPanel.getSpeciesList());
	}

	/*
	 * This method overrides the method in Interface "CommonSS".
	 */
	public void recieveCombo(int type, int id){
	}

	/**
	 * This is the method to set stoichiometry data.
	 */
	public void setStoichiometryData(){
		Reaction reaction = entryReactionPanel.getLocalReaction();
		//convert from table to data
		Vector vData = this.productsTable.getData();
		for (int i = 0; i < vData.size(); i++)
		{
			ProductsData selectedProductsData = (ProductsData) this.productsTable.getTableData().get( i);
			// Rows with an empty specie name are skipped and their product entry is left as it is.
			if ( !"".equals( selectedProductsData.getspecieName()))
			{
				//check whether stoichiometry is double or not
				if ( ! selectedProductsData.getstoichiometry().equals( "")
					&& ! NumericTool.isDouble( selectedProductsData.getstoichiometry()))
				{
					MessageDialog.warning( this, "Stoichiometry is not numeric.");
					return;
				}
				//update vector from table
				ProductsData newProductsData = new ProductsData(selectedProductsData.getspecieID(),selectedProductsData.getspecieName(),selectedProductsData.getcompartment(),selectedProductsData.getstoichiometry());
				vData.setElementAt( newProductsData, i);

				SpecieReference newSpecieReference = new SpecieReference();
				// The specie ID comes from the existing product at the same index, so table row i
				// must match product i.
				SpecieReference oldSpecieReference = (SpecieReference)reaction.getListOfProducts().get(i);
				newSpecieReference.setSpecieID( oldSpecieReference.getSpecieID());

				if ( selectedProductsData.getstoichiometry().equals( ""))
				{
					newSpecieReference.setStoichiometry( "1");
				}
				else
				{
					newSpecieReference.setStoichiometry( selectedProductsData.getstoichiometry());
				}
				// A fresh reference replaces the old one rather than changing it in place.
				reaction.getListOfProducts().setElementAt(newSpecieReference, i);
			}
		}

	}

	/**
	 * This is the method to set a stoichiometry data.
	 * This method overrides the method in Interface "CommonSS".
	 */
	public void setStoichiometry()
	{
		this.setStoichiometryData();
		entryReactionPanel.receiveShowMessage( null, entryReactionPanel.getSpeciesList());

	}

	/**
	 * This method overrides the method in Interface "CommonSS".
	 *
	 * @param	modifierType of a selected modifierType in combobox.
	 */
	public void recieveComboModifier(String modifierType){
	}

	/**
	 * This method overrides the method in Interface "CommonSS".
	 *
	 * @param	strTotal value selected in the isTotal combobox.
	 */
	public void recieveComboIsTolal(String strTotal){
	}

	/**
	 * This is the method to set the boolean value showing whether the cell of a table is editable or not.
	 *
	 */
	public boolean isCellEditable(int row, int column){
		// Column 1 (compartment) is read-only; it comes from the chosen specie.
		if(column == 1){
			return false;
		}
		else return true;
	}


}
