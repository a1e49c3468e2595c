/*
 * Builds the reactants table model from a reaction's reference list, where a reaction reference
 * excludes species references. If any reaction reference is present, the table holds only that one
 * row. Otherwise each species reference found in the model becomes a row, followed by a blank
 * entry row. getData maps rows back to Specie or Reaction objects by parsing their text IDs, while
 * getTableData returns the row objects.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReactionReference;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.util.misc.CommonACCY;

/**
 * 説  明：ReactantsTable.<br>
 */

public class ReactantsTable extends CommonTableModel {

	/** カラム定数：ID */
	private static final String ID				= "ID";
	/** カラム定数：SpecieName/Reaction */
	private static final String SPECIE_NAME		= "Specie/Reaction";
	/** カラム定数：Compartment/Layer */
	private static final String COMPARTMENT		= "Compartment/Layer";
	/** カラム定数：stoichiometry */
	private static final String STOICHIOMETRY	= "stoichiometry";

	private ReactantTableSS reactantTableSS;


	/**
	 * Type 2 rows resolve to species; every other type, including the blank row (-1), goes through
	 * the reaction lookup.
	 */
	public Vector getData(){
		Vector reactantsList = new Vector();
		Vector spesies = TextEditorManager.getModel().getListOfSpecies();
		Vector reactions = TextEditorManager.getModel().getListOfReactions();
		for( int i = 0; i < data.size(); i++ ) {
			ReactantsData reactantsData = (ReactantsData)data.get( i );
			// 2: Specie
			if(reactantsData.getType() == 2){
				reactantsList.add(Specie.getSpecie(spesies, CommonACCY.changeStringToInt(reactantsData.getID())));
			}else{
				reactantsList.add(Reaction.getReaction(reactions, CommonACCY.changeStringToInt(reactantsData.getID())));
			}
		}
		return reactantsList;
	}

	public Vector getTableData(){
		Vector reactantsList = new Vector();
		for( int i = 0; i < data.size(); i++ ) {
			ReactantsData reactantsData = (ReactantsData)data.get( i );
			reactantsList.add(reactantsData);
		}
		return reactantsList;
	}


	// コンストラクタ
	public ReactantsTable(ReactantTableSS reactantTableSS, Vector vecReactants) {
		this.reactantTableSS = reactantTableSS;
		columnNames = new String[] { ID, SPECIE_NAME, COMPARTMENT, STOICHIOMETRY };
		setTableData(vecReactants);
	}


	public void setTableData(Vector vecReactants){
		// Replaces any earlier rows, so calling this again rebuilds the table instead of appending
		// to it.
		data = new Vector();
		if(vecReactants != null && vecReactants.size() >= 1){
			for(int k = 0; k < vecReactants.size(); k++){
				ReferenceIF reference = (ReferenceIF)vecReactants.get(k);
				// 1: Reaction の参照があればそれだけを残す
				if(reference != null && 1 == reference.getReferenceType()){

					ReactionReference reactionReference = (ReactionReference)reference;
					Reaction reaction = TextEditorManager.getModel().getReactionByReactionID(reactionReference.getReactionID());

					ReactantsData reactantsData = new ReactantsData(1,Integer.toString(reaction.getReactionID()),reaction.getModifierReactionEquation(),reaction.getLayer(),"");
					data.add( reactantsData );

					if(vecReactants.size() > 0){
						vecReactants.removeAllElements();
						vecReactants.add(reference);
					}
					return;
				}
			}
			// Second pass, reached only when there is no reaction reference; null entries and
			// species missing from the model add no row.
			for(int k = 0; k < vecReactants.size(); k++){
				ReferenceIF reference = (ReferenceIF)vecReactants.get(k);
				ReactantsData reactantsData = null;

				if(reference != null){
					// 2: Specie
					if(2 == reference.getReferenceType()){

						SpecieReference specieReference = (SpecieReference)reference;
						Specie specie = TextEditorManager.getModel().getSpecieBySpecieID(specieReference.getSpecieID());
						if(specie != null){
							reactantsData = new ReactantsData(2,Integer.toString(specie.getSpecieID()),specie.getName(),specie.getCompartment(),specieReference.getStoichiometry());
						}
					}
					if(reactantsData != null) data.add(reactantsData);
				}
			}
			// 入力用の空行
			ReactantsData reactantsData = new ReactantsData( -1, "", "","","" );
			data.add( reactantsData );
		}else{
			// Null or empty input gives just the blank row.
			ReactantsData reactantsData = new ReactantsData( -1, "", "","","" );
			data.add( reactantsData );
		}

	}
}
