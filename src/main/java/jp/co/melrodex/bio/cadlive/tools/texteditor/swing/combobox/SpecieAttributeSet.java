/*
 * Plain holder for a species ID, name and compartment, with combo display text.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox;

/**
 * ComboBoxの表示に使用するVectorのset
 */

class SpecieAttributeSet 
{
	public int specieID;
	public String specieName;
	public String compartment;
	public String combo;

	public SpecieAttributeSet()
	{
	}
}
