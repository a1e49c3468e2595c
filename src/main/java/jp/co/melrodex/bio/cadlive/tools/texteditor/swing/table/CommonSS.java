/*
 * Callbacks a table implements so that editors holding a reference to it can hand back a chosen
 * specie, modifier type or isTotal value, or ask for a stoichiometry recompute, as
 * StoichiometryListener does.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

public interface CommonSS {
	/**
	 * specietreeviewからのコマンド
	 * * @param  specieID  選択されたspecieのID
	 */
	public void recieveCombo(int specieID);
	public void recieveCombo(int type, int id);
	public void recieveComboModifier(String selectedModifierName);
	public void recieveComboIsTolal(String selectedIsTotal);


    /**
     * 表示されているcompartment,specieNameからstoicheometryを計算しcombolist!とvecstoとを修正する。
     */
	public void setStoichiometry();
}
