/*
 * Table model listing one layer's reactions, one ListOfReactionsData row each, with group ID,
 * name, modifier equation and convertibility as text.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

public class ListOfReactionsTable extends CommonTableModel {

	private String layer;
	private String ISCONVERTIBLE_TRUE = "true";
	private String ISCONVERTIBLE_FALSE = "false";

	public ListOfReactionsTable() {
		columnNames = new String[] { "GroupID", "ReactionName", "ReactionEquation", "IsConvetible" };
	}

	/**
	 * Reaction 一覧をセットする
	 * @param vTable
	 */
	public ListOfReactionsTable(Vector vTable, String layerName) {
		this();
		layer = layerName;
		setListOfReactionsData(vTable);
	}

	/**
	 * @param vTable
	 */
	public void setListOfReactionsData(Vector vTable) {
		// A null list adds no rows.
		if (vTable == null) return;
		for (int k = 0; k < vTable.size(); k++) {
			Reaction reaction = (Reaction) vTable.get(k);
			String isConver = "";
			// layer must be non-null here or equals throws; the no-argument constructor leaves it
			// null.
			if(!layer.equals(reaction.getLayer()))	continue;
			if (reaction.getIsConvertible()) isConver = ISCONVERTIBLE_TRUE;
			else isConver = ISCONVERTIBLE_FALSE;
			// Group ID 7 becomes "7", and the flag becomes "true" or "false".
			add(new ListOfReactionsData(String.valueOf(reaction.getGroupID()), reaction.getReactionName(), reaction.getModifierReactionEquation(), isConver));
		}
	}

}
