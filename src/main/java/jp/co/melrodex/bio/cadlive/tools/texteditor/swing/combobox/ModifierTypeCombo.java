package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.CommonSS;

/**
 * Reactionsテーブル用のModifierTypeComboBoxを管理する
 */
public class ModifierTypeCombo extends DefaultCellEditor implements ItemListener 
{//public
	/** 選択したモディファイアタイプ*/
	private String selectedItem = "";
	
	/** 所属しているtable*/
	protected CommonSS belongTable;

	/** Modifierタイプ用Combo*/
	public JComboBox combobox;
	
	/**
	 * 所属しているテーブルを返す
	 * @return CommonSS
	 */
	public CommonSS getBelongTable()
	{
		return belongTable;
	}
	
	/**
	 * 選択Modifierタイプを設定
	 * @param selectedItem String
	 */
	public void setDefaultSelectedItem( String selectedItem )
	{
		// Records the current value, so showing it in the editor does not notify the table.
		this.selectedItem = selectedItem;
	}

	/**
	 * コンストラクタ
	 * @param comboBox JComboBox
	 * @param list Vector
	 */
	public ModifierTypeCombo(JComboBox comboBox, Vector list) 
	{
		super(comboBox);
		setComboList(comboBox,list);
	} //コンストラクタ
	
	/**
	 * コンストラクタ
	 * @param table CommonSS
	 * @param comboBox JComboBox
	 * @param list Vector
	 */
	public ModifierTypeCombo(CommonSS table, JComboBox comboBox, Vector list) 
	{
		this(comboBox, list);
		this.belongTable = table;
	} //コンストラクタ
	
	/**
	 * Comboboxの中身をVectorの値で設定する。
	 * Model内のReactionのModifierTypeの組み合わせ（activtor/inhibitor）のコンボボックス
	 * @param comboBox JComboBox
	 * @param list Vector
	 */
	public void setComboList(JComboBox comboBox, Vector list) 
	{//public
		// With a null list, no items and no listener are set, and combobox stays null.
		if ( list == null )	return ;
		for ( int k=0; k<list.size(); k++ ) 
		{//for
			String modifierType = (String)list.get( k );
			comboBox.addItem( modifierType );
		}//for
		this.combobox = comboBox;
		combobox.addItemListener(this);
	}//setComboList(JComboBox comboBox, Vector list) 
	/**
	 * コンボボックスの選択した値をtableに通知する
	 * @param e ItemEvent
	 */
	public void itemStateChanged(ItemEvent e) 
	{//public
		//選択したアイテムと以前と同じものならば処理を行わない
		if ( this.selectedItem.equals(((String)combobox.getSelectedItem())) )	return;
		// The deselect and select events of one change both see the new value, so only the first
		// reaches the table. belongTable is set only by the three-argument constructor.
		this.selectedItem = ((String)combobox.getSelectedItem());
		
		//所属しているtableに選択したModifierTypeを知らせる
		belongTable.recieveComboModifier((String)combobox.getSelectedItem());
		
	}//itemStateChanged(ItemEvent e)
}
