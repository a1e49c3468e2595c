/*
 * Column-indexed read and write contract shared by the reactant and product row classes.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

interface TableData{

	String getValue(int col);

	void setData(Object value, int column);

}
