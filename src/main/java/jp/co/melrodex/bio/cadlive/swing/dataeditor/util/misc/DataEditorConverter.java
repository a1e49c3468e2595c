/*
 * Converts between the model objects held in static vectors on MainPanel (players, reactions,
 * reaction equations, chemical equations, regulators) and the row vectors shown in the DataEditor
 * player and reaction tables. The two getToSelected methods build one Vector of column values per
 * table row. The two setToVirtualSymbol methods walk edited rows and write changes back into the
 * matching model objects, matched by player id or by reaction id plus regulator id. Players with
 * material_no 9 or 10 are handled specially: duplicates are hidden when rows are built, and their
 * values are kept in step with partner players. The convertible flag of transcription or
 * translation equations is mirrored across a player's two reactions.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.misc;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table.SelectedPlayerTable;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table.SelectedReactionTable;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.util.misc.StringTool;

public class DataEditorConverter
{

	public DataEditorConverter()
	{
	}

	/**
	 * Builds the Player table rows from MainPanel.commPlayer.
	 * @return Vector of Player table data
	 */
	static public Vector getToSelectedPlayerData()
	{
		// A null shared list is treated as empty, so the result is an empty Vector rather than an
		// exception.
		final Vector vplayerList =
			MainPanel.commPlayer != null
				? MainPanel.commPlayer
				: new Vector();

		// displayList is both the result and the list canSelectedPlayerSet checks against, so each
		// player is compared only with rows accepted earlier in commPlayer order.
		Vector displayList = new Vector(vplayerList.size());

		for(int i = 0; i < vplayerList.size(); i++){

			/**
			 * material_no が 9, 10 の VPlayer で、同じ名前・material・cellular_component の
			 * ものが既に表示リストにある場合は DataEditor では表示しない。
			 */
			final Vector row = new Vector(SelectedPlayerTable.COL_NAMES.length);
			// setSize fills every column with null, so the setElementAt calls below can write
			// columns in any order; a column that is never written stays null.
			row.setSize(SelectedPlayerTable.COL_NAMES.length);

			final VPlayer player = (VPlayer)vplayerList.elementAt(i);
			// A rejected player's prepared row is simply dropped, so the result can have fewer
			// rows than commPlayer has players.
			if(canSelectedPlayerSet(player, displayList)){

				row.setElementAt(player.getSpecies_ID(),           0);
				row.setElementAt(player.getBiologicalProcess_ID(), 1);
				row.setElementAt(player.getReaction_id(),          2);
				row.setElementAt(player.getTopTag(),               3);
				row.setElementAt(player.getRegulator_id(),         4);
				row.setElementAt(player.getPlayer_id(),            5);
				// Column 6 holds the name after parseString; canSelectedPlayerSet later compares
				// this cell with the raw name of a later player.
				row.setElementAt(StringTool.parseString(player.getPlayerName()),      6);

				String massBalance = StringTool.parseString(player.getPlayer_massBalance());
				String change = StringTool.parseString(player.getPlayer_change());
				String decomposition = StringTool.parseString(player.getPlayer_decomposition());
				String stedystate = StringTool.parseString(player.getPlayer_stedystate());
				// For material_no "16" the four values in columns 10 to 13 are shown blank, and
				// setToVirtualSymbolPlayer does not write them back for such players.
				if(player.getMaterial_no().equals("16")){
					massBalance = "";
					change = "";
					decomposition = "";
					stedystate = "";
				}
				row.setElementAt(massBalance, 10);
				row.setElementAt(change, 11);
				row.setElementAt(decomposition, 12);
				row.setElementAt(stedystate, 13);

				// Columns 7, 8 and 9 hold material, classification and cellular component; writing
				// them after columns 10 to 13 works only because the row was pre-sized.
				row.setElementAt(StringTool.parseString(player.getMaterial_classification()), 8);
				row.setElementAt(StringTool.parseString(player.getMaterial()),                7);
				row.setElementAt(StringTool.parseString(player.getCellularComponent()),       9);

				displayList.addElement(row);
			}
		}

		return displayList;
	}


	/**
	 * Builds the Reaction table rows from MainPanel.commReaction.
	 * @return Vector of Reaction table data
	 */
	static public Vector getToSelectedReactionData()
	{
		final Vector vreactionList =
			MainPanel.commReaction != null
				? MainPanel.commReaction
				: new Vector();

		final Vector displayList = new Vector(vreactionList.size());

		for(int i = 0; i < vreactionList.size(); i++){
			final VReaction vreaction =
				(VReaction)vreactionList.elementAt(i);

			if(vreaction.getReactionAttribute() == null
			 || vreaction.getReactionAttribute_no() == null){
			 	//reaction_attribute_noが空欄の反応式はDataEditorでは
			 	//表示しない
				continue;
			}

			// One row is made per reaction equation, so a reaction with three equations yields
			// three rows that share the same reaction id in column 2.
			final Vector vreactionEquationList =
				VReactionEquation.getVReactionEquationList(
					MainPanel.commREquation, vreaction.getReaction_id());

			for(int j = 0; j < vreactionEquationList.size(); j++){
				final VReactionEquation vreactionEquation =
					(VReactionEquation) vreactionEquationList.get(j);

				// The chemical equation is found by the same reaction id and regulator id as the
				// equation; its text fills column 10.
				final VChemicalEquation vchemicalEquation
					= VChemicalEquation.getVChemicalEquation(
						MainPanel.commCEquation,
						vreactionEquation.getReaction_id(),
						vreactionEquation.getRegulator_id());;

				//vreactionEquationの調節因子と色々比較するのでStringTool.parseStringで''にしておく
				final String regulatorID = StringTool.parseString(vreactionEquation.getRegulator_id());

				final Vector row = new Vector(SelectedReactionTable.COL_NAMES.length);
				row.setSize(SelectedReactionTable.COL_NAMES.length);

				row.setElementAt(vreactionEquation.getSpecies_ID(),           0);
				row.setElementAt(vreactionEquation.getBiologicalProcess_ID(), 1);
				row.setElementAt(vreactionEquation.getReaction_id(),          2);
				row.setElementAt(regulatorID, 3);
				row.setElementAt(StringTool.parseString(vreactionEquation.getReactionEquation()),    5);
				row.setElementAt(StringTool.parseString(vreactionEquation.getEquation_attribute()),  7);
				row.setElementAt(StringTool.parseString(vreactionEquation.getReaction_name()),       4);
				// Column 8 holds the flag as the text "true" or "false";
				// setToVirtualSymbolReaction parses it back with Boolean.valueOf.
				row.setElementAt("" + vreactionEquation.getIsConvertible(), 8);

				/**
				 * VReactionEquationに調節因子が存在する場合のみ、VRegulatorのisTotalも表示する
				 */
				if(regulatorID.length() != 0){
					final VRegulator vregulator =
						VRegulator.getVRegulator(MainPanel.commRegulator, regulatorID);
					// An id that names no regulator gives a blank column 9, the same as an
					// equation without a regulator; a blank cell later leaves isTotal unchanged.
					if(vregulator != null){
						row.setElementAt("" + vregulator.getIsTotal(), 9);
					}else{
						row.setElementAt("", 9);
					}
				}else{
					row.setElementAt("", 9);
				}

				// The layer comes from the reaction, not the equation, so every row of one
				// reaction shows the same value.
				row.setElementAt(StringTool.parseString(vreaction.getReaction_layer()), 6); // table : reaction_layer

				row.setElementAt(StringTool.parseString(vchemicalEquation.getChemicalEquation()), 10); // table : chemicalequation

				displayList.addElement(row);
			}
		}

		return displayList;
	}


	/**
	 *
	 * @param vplayerList in DataEditor player table data
	 */
	static public void setToVirtualSymbolPlayer(final Vector vplayerList)
	{
		// Each edited row updates only the first VPlayer whose player id equals column 5; rows
		// with no match change nothing. Unlike getToSelectedPlayerData, this reads
		// MainPanel.commPlayer without a null check.
		for(int i = 0; i < vplayerList.size(); i++){
			final Vector vector = (Vector)vplayerList.elementAt(i);

			for(int j = 0; j < MainPanel.commPlayer.size(); j++){
				final VPlayer vplayer
					= (VPlayer)MainPanel.commPlayer.elementAt(j);

				if(!vplayer.getPlayer_id().equals(vector.elementAt(5))){
					continue;
				}

				// The name is captured before editing so the call at the end can tell whether it
				// changed, which decides the direction setOptionCOH copies values.
				final String oldPlayerName = vplayer.getPlayerName();

				String elem;
				elem = (String)vector.elementAt(6);
				if(StringTool.parseString(elem).length() != 0){
					// A blank name cell keeps the old name; otherwise each space becomes an
					// underscore, e.g. "heat shock" is stored as "heat_shock".
					elem = StringTool.replaceString(elem, " ", "_");
					vplayer.setPlayerName(elem);
				}

				/**
				 * materialが空欄の場合はothersにしておく
				 */
				elem = (String)vector.elementAt(7);
				if(StringTool.parseString(elem).length() == 0){
					elem = "others";
				}
				// Material is always overwritten, with "others" standing in for a blank cell.
				vplayer.setMaterial(elem);

				elem = (String)vector.elementAt(8);
				if(StringTool.parseString(elem).length() != 0){
					vplayer.setMaterial_classification(elem);
				}

				/**
				 * material_no == 16 の場合はCOHの値を反映しない
				 */
				if(!vplayer.getMaterial_no().equals("16")){
					// Columns 10 to 12 overwrite only when non-blank, so clearing one of these
					// cells keeps the previous value.
					elem = (String)vector.elementAt(10);
					if(StringTool.parseString(elem).length() != 0){
						vplayer.setPlayer_massBalance(elem);
					}
					elem = (String)vector.elementAt(11);
					if(StringTool.parseString(elem).length() != 0){
						vplayer.setPlayer_change(elem);
					}
					elem = (String)vector.elementAt(12);
					if(StringTool.parseString(elem).length() != 0){
						vplayer.setPlayer_decomposition(elem);
					}
					// Column 13 is written unconditionally, so a blank or null steady-state cell
					// replaces the stored value.
					elem = (String)vector.elementAt(13);
					vplayer.setPlayer_stedystate(elem);
				}

				// Runs after every field is set so the partner synchronisation sees the edited
				// values.
				setOptionCOH(vplayer, !oldPlayerName.equals(vplayer.getPlayerName()));
				break;
			}
		}
	}


	/**
	 * ReactionテーブルのeditedData -> MainPanel.commReaction, MainPanel.commREquation, MainPanel.commCEquation
	 * に変換する
	 * @param editedDataList in DataEditor reaction table data
	 */
	static public void setToVirtualSymbolReaction(final Vector editedDataList)
	{
		// These keep only the last equation whose flag changed, across all reactions; the initial
		// true is read only when a reaction id has been recorded with it.
		boolean changedIsConvertible = true;
		String changedIsConvertibleReactionID = null;
		String changedIsConvertibleEquationType = null;

		for(int i = 0; i < MainPanel.commReaction.size(); i++){
			final VReaction vreaction = (VReaction)MainPanel.commReaction.get(i);

			final Vector vreactionEquationList
				= VReactionEquation.getVReactionEquationList(
					MainPanel.commREquation, vreaction.getReaction_id());

			final Vector vchemicalEquationList
				= VChemicalEquation.getVChemicalEquationList(
					MainPanel.commCEquation, vreaction.getReaction_id());

			// Rows are picked by column 2; a reaction with no edited rows is left unchanged.
			final Vector rowListByReactionID
				= getRowListByReactionID(editedDataList, vreaction.getReaction_id());

			boolean isSetLayer = false;

			for(int j = 0; j < rowListByReactionID.size(); j++){
				final Vector row = (Vector)rowListByReactionID.get(j);

				// Only the first row whose layer differs updates the reaction; isSetLayer then
				// blocks later rows, so of two differing layers the first one wins.
				if(!isSetLayer && !vreaction.getReaction_layer().equals(row.get(6))){
					vreaction.setReaction_layer((String)row.get(6));
					isSetLayer = true;
				}

				// Boolean.valueOf yields true only for "true" in any letter case; null or other
				// text yields false.
				final boolean isCinvertible = Boolean.valueOf((String)row.get(8)).booleanValue();

				// The equation is matched by reaction id in column 2 and regulator id in column 3;
				// the chemical equation below uses the same key.
				final VReactionEquation vreactionEquation
					= VReactionEquation.getVReactionEquation(vreactionEquationList, (String)row.get(2), (String)row.get(3));
				// Example: if one row turns reaction A from false to true and a later row turns
				// reaction B from true to false, only B's id, type and false reach the mirroring
				// step below.
				if(vreactionEquation.getIsConvertible() != isCinvertible){
					changedIsConvertible = isCinvertible;
					changedIsConvertibleReactionID = vreactionEquation.getReaction_id();
					changedIsConvertibleEquationType = vreactionEquation.getEquation_attribute();
				}
				vreactionEquation.setIsConvertible(isCinvertible);

				final VChemicalEquation vchemicalEquation
					= VChemicalEquation.getVChemicalEquation(vchemicalEquationList, (String)row.get(2), (String)row.get(3));
				vchemicalEquation.setIsConvertible(isCinvertible);

				final String regulatorID = StringTool.parseString((String)row.get(3));
				if(regulatorID.length() != 0){
					final String strIsTotal = StringTool.parseString((String)row.get(9));
					final VRegulator vregulator
						= VRegulator.getVRegulator(MainPanel.commRegulator, regulatorID);
					// isTotal is updated only when the regulator exists and the cell is non-blank,
					// so a blank cell keeps the stored value.
					if(vregulator != null
					 && strIsTotal.length() != 0){
						vregulator.setIsTotal(Boolean.valueOf(strIsTotal).booleanValue());
					}
				}
			}
		}

		/**
		 * Reaction table のIsConvertible列との整合性合わせ。
		 * transcription, translation の反応式で変更された場合は、該当playerの
		 * Transcription, Translation両方の反応式に同じ値を設定する。
		 */
		if(StringTool.parseString(changedIsConvertibleReactionID).length() != 0
			&&StringTool.parseString(changedIsConvertibleEquationType).length() != 0){
			// Mirroring applies only to equations whose attribute is exactly "transcription" or
			// "translation".
			if(changedIsConvertibleEquationType.equals("transcription")
				|| changedIsConvertibleEquationType.equals("translation")){
				// Only the first player whose transcriptional or translational reaction id equals
				// the recorded id is processed, because of the break below.
				for(int i = 0; i < MainPanel.commPlayer.size(); i++){
					final VPlayer vplayer =
						(VPlayer)MainPanel.commPlayer.get(i);
					if(changedIsConvertibleReactionID.equals(vplayer.getTranscriptionalReaction_id())
					 || changedIsConvertibleReactionID.equals(vplayer.getTranslationalReaction_id())){
						Vector vreactionEquationList = null;
						Vector vchemicalEquationList = null;

						vreactionEquationList =
							VReactionEquation.getVReactionEquationList(
								MainPanel.commREquation, vplayer.getTranslationalReaction_id());

						vchemicalEquationList
							= VChemicalEquation.getVChemicalEquationList(
								MainPanel.commCEquation, vplayer.getTranslationalReaction_id());
						// The same flag goes to every equation of both the translational and the
						// transcriptional reaction of that player, keeping the two consistent.
						setIsConvertible(vreactionEquationList, vchemicalEquationList, changedIsConvertible);

						vreactionEquationList =
							VReactionEquation.getVReactionEquationList(
								MainPanel.commREquation, vplayer.getTranscriptionalReaction_id());

						vchemicalEquationList
							= VChemicalEquation.getVChemicalEquationList(
								MainPanel.commCEquation, vplayer.getTranscriptionalReaction_id());
						setIsConvertible(vreactionEquationList, vchemicalEquationList, changedIsConvertible);

						break;
					}

				}
			}
		}
	}

	/**
	 * Sets the flag on every element of both lists.
	 */
	private static void setIsConvertible(final Vector vreactionEquationList, final Vector vchemicalEquationList, final boolean isConvertible)
	{
		// If either list is null or empty, neither list is updated.
		if(vreactionEquationList == null || vreactionEquationList.size() == 0
		 || vchemicalEquationList == null || vchemicalEquationList.size() == 0){
			return;
		}

		// The loop runs to the longer list; e.g. with 3 reaction equations and 2 chemical
		// equations it runs 3 times and the last pass touches only the reaction list.
		int loopCount = vreactionEquationList.size();
		if(loopCount < vchemicalEquationList.size()){
			loopCount = vchemicalEquationList.size();
		}

		for(int i = 0; i < loopCount; i++){
			if(i < vreactionEquationList.size()){
				final VReactionEquation vreactionEquation =
					(VReactionEquation)vreactionEquationList.get(i);
				vreactionEquation.setIsConvertible(isConvertible);
			}

			if(i < vchemicalEquationList.size()){
				final VChemicalEquation vchemicalEquation =
					(VChemicalEquation)vchemicalEquationList.get(i);
				vchemicalEquation.setIsConvertible(isConvertible);
			}
		}
	}

	/**
	 * Returns a new Vector holding the rows whose column 2 equals reactionID, in their original
	 * order; the row objects are the same instances as in rowList.
	 */
	private static Vector getRowListByReactionID(Vector rowList, String reactionID)
	{
		final Vector rowListByReactionID = new Vector();

		for(int i = 0; i < rowList.size(); i++){
			final Vector row = (Vector)rowList.get(i);
			final String reactionIDByRow = (String)row.get(2);
			if(reactionIDByRow.equals(reactionID)){
				rowListByReactionID.addElement(row);
			}
		}

		return rowListByReactionID;
	}

	/**
	 * A blank value becomes null; any other value is returned unchanged.
	 */
	static protected String toNull(String org)
	{
		return StringTool.parseString(org).length() == 0
					? null
					: org;
	}

	/**
	 * consist of same molecules checking
	 */
	private static boolean canSelectedPlayerSet(final VPlayer vplayer, final Vector settingList)
	{
		/**
		 * consist of の合成物しか考慮しない
		 */
		if(!isOption(vplayer)){
			return true;
		}

		for(int i = 0; i < settingList.size(); i++){
			final Vector row = (Vector)settingList.elementAt(i);

			// The earlier row's option status, material_no and cellular component number are found
			// by looking up its player id in column 5 in commPlayer.
			if(isOption((String)row.elementAt(5)) &&
				isSameCellularComponentNoAndMaterial(vplayer, (String)row.elementAt(5))){
				/**
				 * consist of同じで
				 * playerNameも同じの場合のみfalseを返す
				 */
				if(((String) row.elementAt(6)).equals(vplayer.getPlayerName())){
					return false;
				}
			}

		}
		return true;
	}

	private static boolean isOption(String playerID)
	{
		// Only the first player with the id is checked; an id not found counts as not an option.
		for(int i = 0; i < MainPanel.commPlayer.size(); i++){
			final VPlayer vplayer =
				(VPlayer)MainPanel.commPlayer.elementAt(i);
			if(vplayer.getPlayer_id().equals(playerID)){
				return isOption(vplayer);
			}
		}
		return false;
	}

	private static boolean isSameCellularComponentNoAndMaterial(final VPlayer vplayer, String playerID)
	{
		for(int i = 0; i < MainPanel.commPlayer.size(); i++){
			final VPlayer commvplayer =
				(VPlayer)MainPanel.commPlayer.elementAt(i);
			if(commvplayer.getPlayer_id().equals(playerID)){
				// Only the first player with the id is compared; the break stops the search even
				// when its numbers differ.
				if(commvplayer.getCellularComponent_no().equals(vplayer.getCellularComponent_no())
					&& commvplayer.getMaterial_no().equals(vplayer.getMaterial_no())){
					return true;
				}
				break;
			}
		}
		return false;
	}

	/**
	 * consist of が自動的に設定されるVPlayerか判断
	 * @param vplayer material_no をセットしておく
	 * @return material_no が 9 または 10 の場合 true
	 */
	private static boolean isOption(VPlayer vplayer)
	{
		// material_no is compared as text, so only the exact strings "9" and "10" count.
		if(!vplayer.getMaterial_no().equals("9")
			&& !vplayer.getMaterial_no().equals("10")){
			return false;
		}
		else{
			return true;
		}
	}

	/**
	 * 同じ名前・material・cellular_component のoption playerとの間でCOHの値を揃える。
	 * 名前が変わった場合は既存のplayerの値を受け取り、そうでなければ既存のplayerへ値を渡す。
	 */
	private static void setOptionCOH(final VPlayer vplayer, final boolean isChangeName)
	{
		if(!isOption(vplayer)){
			return;
		}

		// Partners are other option players sharing name, material_no and cellular component
		// number but having a different player id.
		for(int i = 0; i < MainPanel.commPlayer.size(); i++){
			final VPlayer commvplayer =
				(VPlayer)MainPanel.commPlayer.elementAt(i);

			if(!isOption(commvplayer)){
				continue;
			}

			if(commvplayer.getPlayerName().equals(vplayer.getPlayerName()) &&
				commvplayer.getMaterial_no().equals(vplayer.getMaterial_no()) &&
				commvplayer.getCellularComponent_no().equals(vplayer.getCellularComponent_no()) &&
				!commvplayer.getPlayer_id().equals(vplayer.getPlayer_id())){

				// With an unchanged name the edited values are pushed to each partner; with a
				// changed name vplayer adopts a partner's values, so if several match, the last
				// one in commPlayer wins.
				if(!isChangeName){
					setPlayerProperty(commvplayer, vplayer);
				}
				else{
					setPlayerProperty(vplayer, commvplayer);
				}
			}
		}
	}

	/**
	 * Copies the four values and the material classification from source to target; name, material
	 * and ids are not copied.
	 */
	private static void setPlayerProperty(VPlayer targetVPlayer, VPlayer sourceVPlayer)
	{
		targetVPlayer.setPlayer_massBalance(sourceVPlayer.getPlayer_massBalance());
		targetVPlayer.setPlayer_change(sourceVPlayer.getPlayer_change());
		targetVPlayer.setPlayer_decomposition(sourceVPlayer.getPlayer_decomposition());
		targetVPlayer.setPlayer_stedystate(sourceVPlayer.getPlayer_stedystate());
		targetVPlayer.setMaterial_classification(sourceVPlayer.getMaterial_classification());
	}

	private static boolean isCoordinate(final String coordinate)
	{
		final String editedCoordinate = StringTool.parseString(coordinate);
		if(editedCoordinate.length() == 0){
			return false;
		}
		// Accepts a non-blank string only when StringTool.getInt gives zero or more for it.
		if(StringTool.getInt(editedCoordinate) < 0){
			return false;
		}
		return true;
	}
}
