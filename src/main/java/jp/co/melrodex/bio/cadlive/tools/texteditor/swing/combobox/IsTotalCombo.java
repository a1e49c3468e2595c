/*
 * Table cell editor whose combo box offers isTotal values taken from a Vector of strings. It
 * listens to its own combo and passes each new choice to the owning CommonSS table through
 * recieveComboIsTolal. selectedItem holds the last value so that a repeated event for the same
 * choice is dropped.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.CommonSS;

/**
 * isTotal選択用comboboxのcellEditor
 */
public class IsTotalCombo extends DefaultCellEditor implements ItemListener 
{//public
	/**
	 * Starts empty. setDefaultSelectedItem seeds it with the cell's current value so that choosing
	 * that value again is not reported.
	 */
	private String selectedItem = "";
	
	/** 所属しているTable */
	protected CommonSS belongTable;

	public JComboBox combobox;
	
	/**
	 * 所属しているTableを返す
	 * @return CommonSS
	 */
	public CommonSS getBelongTable()
	{
		return belongTable;
	}
	
	public void setDefaultSelectedItem( String selectedItem )
	{
		this.selectedItem = selectedItem;
	}

	/**
		 * コンストラクタ
		 * @param comboBox JComboBox
		 * @param list Vector
		 */
	public IsTotalCombo(JComboBox comboBox, Vector list) 
	{
		super(comboBox);
		setComboList(comboBox,list);
	} //コンストラクタ

	/**
	 * Only this constructor sets belongTable, which itemStateChanged dereferences on every new
	 * choice.
	 */
	public IsTotalCombo(CommonSS table, JComboBox comboBox, Vector list) 
	{
		this(comboBox, list);
		this.belongTable = table;
	} //コンストラクタ
	
	/**
	 * Comboboxの中身をVectorの値で設定する。
	 * Model内のisTotalの組み合わせ（Yes/No）のコンボボックス
	 * @param comboBox JComboBox
	 * @param list Vector
	 */
	public void setComboList(JComboBox comboBox, Vector list) 
	{//public
		// A null list adds no items, leaves the combobox field null and registers no listener.
		if ( list == null )	return ;
		for ( int k=0; k<list.size(); k++ ) 
		{//for
			String isTolal = (String)list.get( k );
			comboBox.addItem( isTolal );
		}//for
		this.combobox = comboBox;
		combobox.addItemListener(this);
	}//setComboList(JComboBox comboBox, Vector list)

	/**
	 * Comboボックスのアイテムが変更された場合発生します（選択したアイテムが変更されている）
	 */
	public void itemStateChanged(ItemEvent e) 
	{ // public
		//選択したアイテムと以前と同じものならば処理を行わない
		if ( this.selectedItem.equals(((String)combobox.getSelectedItem())) )	return;
		// Example: the stored value is Yes and the user picks No, so No is stored and reported; a
		// second event for No then returns at the check above.
		this.selectedItem = ((String)combobox.getSelectedItem());
		
		//所属しているtableに選択したISTOTALを知らせる
		belongTable.recieveComboIsTolal((String)combobox.getSelectedItem());
	}//itemStateChanged(ItemEvent e)
}
