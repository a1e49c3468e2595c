/*
 * Turns a model's species and reactions into row vectors for the search viewer's two tables.
 * convert allocates fresh player and reaction vectors on every call and fills them through the two
 * toSearched methods. The getters hand those vectors out, so they return null until convert has
 * run. Each row is pre-sized to its table's column count and filled by fixed index, with the model
 * name in the last index used.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.util.misc.StringTool;

public class DataViewerConverter {
	
	private Vector playerData = null;
	private Vector reactionData = null;

	public Vector getPlayerData() {
		return playerData;
	}

	public Vector getReactionData() {
		return reactionData;
	}
	
	/**
	 * Replaces both result vectors, so data from a previous call is dropped rather than appended
	 * to.
	 */
	public void convert(String modelName, Vector specieList, Vector reactionList) {
		playerData = new Vector();
		reactionData = new Vector();

		this.toSearchedPlayerData(modelName, specieList, playerData);
		this.toSearchedReactionData(modelName, reactionList, reactionData);
		
	}

	/**
	 * Appends one row per species to data and leaves its existing entries in place. Indices 0 to 8
	 * are written, so SearchedPlayerTable.COL_NAMES must have at least nine entries or
	 * setElementAt throws. Every element of specieList must be a Specie.
	 */
	public void toSearchedPlayerData(String modelName,Vector specieList,Vector data){
		
		for(int i=0;i<specieList.size();i++){
			Specie specie=(Specie)specieList.get(i);

			Vector row=new Vector(SearchedPlayerTable.COL_NAMES.length);
			// setSize fills the row with nulls so the later setElementAt calls by index are legal;
			// capacity alone would leave the size at 0.
			row.setSize(SearchedPlayerTable.COL_NAMES.length);

			row.setElementAt(StringTool.parseString(specie.getName()),0);

			String massBalance = StringTool.parseString(specie.getMassBalance());
	        String totalAmount = StringTool.parseString(specie.getTotalAmount());
	        String decomposition = StringTool.parseString(specie.getDecomposition());
	        String initialAmount = StringTool.parseString(specie.getInitialAmount());
	        // Black-box species get blank amount columns. equals is called on the returned class,
	        // so a species with a null class throws here.
	        if(specie.getSpecieClass().equals("black_box")){
	        	massBalance = "";
	        	totalAmount = "";
	        	decomposition = "";
	        	initialAmount = "";
	        }
			row.setElementAt(massBalance,4);
			row.setElementAt(totalAmount,5);
			row.setElementAt(decomposition,6);
			row.setElementAt(initialAmount,7);

			// Class and material both derive from the species class. For DNA_promoter, column 1
			// gets DNA and column 2 gets promoter, while protein gives protein and an empty class.
			row.setElementAt(StringTool.parseString(this.getMaterialClass(specie.getSpecieClass())),2);
			row.setElementAt(StringTool.parseString(this.getMaterial(specie.getSpecieClass())),1);
			row.setElementAt(StringTool.parseString(this.getCellularLayout(specie.getCompartment())),3);
			
			row.setElementAt(StringTool.parseString(modelName),8);
	
			data.addElement(row);
		}
		
	}

	/**
	 * Follows the same pattern for reactions but writes indices 0 to 6, so
	 * SearchedReactionTable.COL_NAMES needs at least seven entries.
	 */
	public void toSearchedReactionData(String modelName,Vector reactionList,Vector data){
		
		for(int i=0;i<reactionList.size();i++){
			Reaction reaction=(Reaction)reactionList.get(i);

			Vector row=new Vector(SearchedReactionTable.COL_NAMES.length);
			row.setSize(SearchedReactionTable.COL_NAMES.length);

			row.setElementAt(StringTool.parseString(reaction.getModifierReactionEquation()),1);
			row.setElementAt(StringTool.parseString(reaction.getReactionType()),3);
			row.setElementAt(StringTool.parseString(reaction.getReactionName()),0);

			// Concatenating with an empty string stores the flag's string form, so the row holds
			// only strings.
			row.setElementAt(""+reaction.getIsConvertible(), 4);
			
			Modifier modifier = reaction.getModifier();
			// A reaction without a modifier gets an empty cell instead of a flag.
			if(modifier == null){
				row.setElementAt("", 5);
			}else {
				row.setElementAt(""+modifier.getIsTotal(), 5);
			}
			
			
			row.setElementAt(StringTool.parseString(reaction.getLayer()),2);
			row.setElementAt(StringTool.parseString(modelName),6);
			
			data.addElement(row);
		}
		
	}
	
	
	/**
	 * Accepts only the nine listed compartment names and returns each unchanged. Any other name is
	 * reported on standard output and gives null, and a null name throws because equals is called
	 * on it.
	 */
	private String getCellularLayout(String compartmentName){
		String cellularLayout=null;
		if(compartmentName.equals("environment")){
			cellularLayout="environment";
		}else if(compartmentName.equals("cytoplasm")){
			cellularLayout="cytoplasm";
		}else if(compartmentName.equals("nucleoplasm")){
			cellularLayout="nucleoplasm";
		}else if(compartmentName.equals("ER")){
			cellularLayout="ER";
		}else if(compartmentName.equals("mitochondria")){
			cellularLayout="mitochondria";
		}else if(compartmentName.equals("golgi")){
			cellularLayout="golgi";
		}else if(compartmentName.equals("chloroplast")){
			cellularLayout="chloroplast";
		}else if(compartmentName.equals("membrane")){
			cellularLayout="membrane";
		}else if(compartmentName.equals("others")){
			cellularLayout="others";
		}else{
			System.out.println("不明なCompartmentNameが検出されました！:"+toString()+":String getCellularLayout(String compartmentName)");
		}
		return cellularLayout;
	}

	/**
	 * Maps a species class to one of the names MaterialComb offers. The four DNA_ classes collapse
	 * to DNA and the other known classes map to themselves. Unknown classes are reported and give
	 * null.
	 */
	private String getMaterial(String specieClass){
		String material=null;
		if(specieClass.equals("DNA_gene")){
			material="DNA";
		}else if(specieClass.equals("DNA_promoter")){
			material="DNA";
		}else if(specieClass.equals("DNA_enhancer")){
			material="DNA";
		}else if(specieClass.equals("DNA_others")){
			material="DNA";
		}else if(specieClass.equals("RNA")){
			material="RNA";
		}else if(specieClass.equals("protein")){
			material="protein";
		}else if(specieClass.equals("metabolite")){
			material="metabolite";
		}else if(specieClass.equals("environmental_factor")){
			material="environmental_factor";
		}else if(specieClass.equals("ion_signal")){
			material="ion_signal";
		}else if(specieClass.equals("complex")){
			material="complex";
		}else if(specieClass.equals("modifier_complex")){
			material="modifier_complex";
		}else if(specieClass.equals("modified")){
			material="modified";
		}else if(specieClass.equals("small_molecule")){
			material="small_molecule";
		}else if(specieClass.equals("text_option")){
			material="text_option";
		}else if(specieClass.equals("others")){
			material="others";
		}else{
			System.out.println("不明なSpecieClassが検出されました！:"+toString()+":String getMaterial(String specieClass)");
		}
		return material;
	}
		
	/**
	 * Only the three DNA subtypes get a class. Everything else, including DNA_gene and unknown
	 * values, gives an empty string rather than null, and nothing is printed.
	 */
	private String getMaterialClass(String specieClass){
		String materialClass="";
		if(specieClass.equals("DNA_promoter")){
			materialClass="promoter";
		}else if(specieClass.equals("DNA_enhancer")){
			materialClass="enhancer";
		}else if(specieClass.equals("DNA_others")){
			materialClass="other";
		}
		return materialClass;
	}
			
	
	
}
