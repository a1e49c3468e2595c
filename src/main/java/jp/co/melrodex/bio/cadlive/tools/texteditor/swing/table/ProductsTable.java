/*
 * Builds the products table model from a reaction's species references, looking each species up in
 * the editor's current model, and ends with a blank row for entering a new product. getData turns
 * rows back into Specie objects by their ID, while getTableData returns the row objects themselves
 * in row order.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;

/**
 * 説  明：ProductsTable.<br>
 */

public class ProductsTable extends CommonTableModel {

	/** カラム定数：SpecieName */
	private static final String SPECIE_NAME		= "SpecieName";
	/** カラム定数：Compartment */
	private static final String COMPARTMENT		= "Compartment";
	/** カラム定数：stoichiometry */
	private static final String STOICHIOMETRY	= "stoichiometry";

	private ProductTableSS productTableSS;

	/**
	 * Each row's species ID is looked up in the model's species list, and the blank row with ID -1
	 * is looked up like any other.
	 */
	public Vector getData(){
		Vector productList = new Vector();
		Vector species = TextEditorManager.getModel().getListOfSpecies();
		for( int i = 0; i < data.size(); i++ ) {
			ProductsData productsData = (ProductsData)data.get( i );
			productList.add(Specie.getSpecie(species, productsData.getspecieID()));
		}
		return productList;
	}

	public Vector getTableData(){
		Vector productList = new Vector();
		for( int i = 0; i < data.size(); i++ ) {
			ProductsData productsData = (ProductsData)data.get( i );
			productList.add(productsData);
		}
		return productList;
	}

	// コンストラクタ
	public ProductsTable(ProductTableSS productTableSS, Vector vecProducts) {
		this.productTableSS = productTableSS;
		columnNames = new String[] { SPECIE_NAME, COMPARTMENT, STOICHIOMETRY };
		setTableData(vecProducts);
	}

	public void setTableData(Vector vecProducts){
		ProductsData productsData;
		if(vecProducts != null &&  vecProducts.size() >= 1 ){
			for(int k = 0; k < vecProducts.size(); k++){
				// References whose species is not found in the model add no row, so the row count
				// can be lower than the reference count.
				SpecieReference specieReference = (SpecieReference)vecProducts.get(k);
				if(specieReference != null){
					Specie specie = TextEditorManager.getModel().getSpecieBySpecieID(specieReference.getSpecieID());
					if(specie != null){
						productsData = new ProductsData(specie.getSpecieID(), specie.getName(),specie.getCompartment(),specieReference.getStoichiometry());
						data.add( productsData );
					}
				}
			}
			// 入力用の空行
			productsData = new ProductsData( -1, "", "","" );
			data.add( productsData );
		}else{
			// Null or empty input still gets the blank entry row, so there is somewhere to type a
			// first product.
			productsData = new ProductsData( -1, "", "","" );
			data.add( productsData );
		}
	}
}
