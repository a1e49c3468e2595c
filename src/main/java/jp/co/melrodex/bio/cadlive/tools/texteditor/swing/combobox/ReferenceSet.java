/*
 * Holds one reference entry: its ID, its type and its combo text.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox;

class ReferenceSet 
{
	/** ID*/
	public int id;
	/** 種類*/
	public int type;
	/** コンボアイテム名*/
	public String combo;

	public ReferenceSet()
	{
	}
}
