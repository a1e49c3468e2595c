/*
 * Cell editor whose combo box lists reference choices, either reactions that carry a modifier or
 * species, each shown as an HTML row, between a leading empty item and a trailing Delete item.
 * setComboList fills the combo box and vReferenceList in step, so each ReferenceSet keeps the id,
 * the type and the exact text shown. When the selection changes, itemStateChanged finds the entry
 * whose text matches and sends its type and id to the owning table through recieveCombo. Species
 * filtering looks up the static model held by TextEditorManager.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.CommonSS;

/**
 * Reactionsテーブル用のReferenceComboBoxを管理する
 */
public class ReferenceCombo extends DefaultCellEditor implements ItemListener 
{//ReferenceCombo
	/** リストの横幅*/
	private String tableWidth = "400";
	
	/** リファレンステーブル*/
	private Vector vReferenceList;
	
	/** 選択アイテム*/
	private String selectedItem = "";
	
	/** 所属しているテーブル*/
	protected CommonSS belongTable;

	/** リファレンス用Combo*/
	public JComboBox combobox;
	
	/**
	 * 所属しているtableを返す
	 * @return CommonSS
	 */
	public CommonSS getBelongTable()
	{
		return belongTable;
	}
	
	/**
	 * 何もしない
	 * @param selectedItem String
	 */
	public void setDefaultSelectedItem( String selectedItem )
	{
	}

	/**
	 * コンストラクタ
	 * @param table CommonSS
	 * @param comboBox JComboBox
	 * @param specieList Vector
	 * @param reactionList Vector
	 * @param flgList Vector
	 */
	public ReferenceCombo(CommonSS table, JComboBox comboBox, Vector specieList, Vector reactionList, Vector flgList) 
	{
		// The combo box handed to DefaultCellEditor is the same one that setComboList fills next.
		super(comboBox);
		setComboList( comboBox, specieList, reactionList, tableWidth, flgList );
		this.belongTable = table;
	} //コンストラクタ
	
	/**
	 * Comboboxの中身をVectorの値で設定する。
	 * Model内のSpecieのnameとcompartを組み合わせた値のコンボボックス
	 * @param comboBox JComboBox
	 * @param specieList Vector
	 * @param tableWidth String
	 */
	public void setComboList(JComboBox comboBox, Vector specieList, Vector reactionList, String tableWidth, Vector flgList) 
	{//public
		//先頭に何もないComboBoxを設定する
		comboBox.addItem( "" );

		// If either list is null, only the empty item is added, vReferenceList stays null and no
		// listener is registered. Otherwise flgList must hold a Boolean, a Boolean and an Integer
		// at indexes 0 to 2.
		if ( (specieList != null) && (reactionList != null) ) 
		{//AllOK
			Boolean comboReference = (Boolean)flgList.get( 0 );
			Boolean entryMode = (Boolean)flgList.get( 1 );
			Integer groupID = (Integer)flgList.get( 2 );
			vReferenceList = new Vector();
			// The Boolean flags are auto-unboxed; only when both are true is the list built from
			// reactions instead of species.
			if ( comboReference && entryMode ) 
			{//リファレンスリストがReagctionsで
				//入力モードがCellEditorモードの時
				//Model内のReactionのリファレンスVector
				for ( int k=0; k<reactionList.size(); k++ ) 
				{//for
					Reaction reaction = (Reaction)reactionList.get( k );
					// A reaction is offered only if hasModifier passes and its group ID differs
					// from the given groupID. Example: with groupID 3, a reaction in group 3 is
					// skipped even when it has a modifier.
					if ( hasModifier( reaction )&&(groupID.intValue() != reaction.getGroupID()) )
					{//TRUE
						//表示用文字列を作成
						StringBuffer reactionName = new StringBuffer( "<html><table width=" );
						// The row is an HTML table of width tableWidth, which is 400 here, with 10
						// percent for the reaction name and 90 percent for its modifier equation.
						reactionName.append( tableWidth );
						reactionName.append( "><tr><td width=10%><font face=\"Helvetica\">" );
						reactionName.append( reaction.getReactionName() );
						reactionName.append( "</font></td><td width=90%><font face=\"Helvetica\">" );
						reactionName.append( reaction.getModifierReactionEquation() );
						reactionName.append( "</font></td></tr></table></html>" );

						ReferenceSet referenceSet = new ReferenceSet();
						referenceSet.id = reaction.getReactionID();
						// Type 1 marks a reaction, 2 marks a species and -1 the Delete item;
						// recieveCombo gets this value along with the id.
						referenceSet.type = 1;
						referenceSet.combo = reactionName.toString(); 
						vReferenceList.add( referenceSet );
						comboBox.addItem( referenceSet.combo );
					}//TRUE
				}//for
			}//リファレンスリストがReagctionsで
			else 
			{//リファレンスリストがSpeciesで
				//入力モードがechnical Details モードの時
				for ( int k=0; k<specieList.size(); k++ ) 
				{//for
					Specie specie = (Specie)specieList.get( k );
					//シミュレーションモード時にComplex,ModifierComplexは
					//リファレンスとしてもう使用しない為、削除する
					if ( !("complex".equals(specie.getSpecieClass()))||isListOfSpecie(specie.getSpecieID()) ) 
					{//TEST_RUN
						// modifier_complex species are always left out, and black_box species are
						// kept only when entryMode is true. Example: with entryMode false, a
						// black_box species is skipped.
						if ( !("modifier_complex".equals(specie.getSpecieClass()))&&
							 ((entryMode==true)||!("black_box".equals(specie.getSpecieClass()))) 
						   ) 
						{//TEST_RUN
							//表示用文字列を生成
							StringBuffer specieName = new StringBuffer( "<html><table width=" );
							specieName.append( tableWidth );
							specieName.append( "><tr><td width=80%><font face=\"Helvetica\">" );
							specieName.append( specie.getName() );
							specieName.append( "</font></td><td width=20%><font face=\"Helvetica\">" );
							specieName.append( specie.getCompartment() );
							specieName.append( "</font></td></tr></table></html>" );

							ReferenceSet referenceSet = new ReferenceSet();
							referenceSet.id = specie.getSpecieID();
							referenceSet.type = 2;
							referenceSet.combo = specieName.toString();
							vReferenceList.add( referenceSet );
							comboBox.addItem( referenceSet.combo );
						}//TEST_RUN
					}//TEST_RUN
				}//for
			}//リファレンスリストがSpeciesで
			//最後にデータ削除用のダミーアイテムを設定する。
			ReferenceSet referenceSet = new ReferenceSet();
			// The Delete item gets id -1 and type -1 and is reported to the table through the same
			// recieveCombo call as real entries.
			referenceSet.id = -1;
			referenceSet.type = -1;
			referenceSet.combo = "[Delete]";
			vReferenceList.add( referenceSet );
			comboBox.addItem( referenceSet.combo );
			// The listener is added only after every item is in, so the selection of the first
			// added item does not reach itemStateChanged during filling.
			this.combobox = comboBox;
			combobox.addItemListener(this);
		}//AllOK
	}//setComboList(JComboBox comboBox, Vector specieList, String tableWidth)

	/**
	 * specieIDがModel内のSpecies一覧に存在するかを判定する
	 * @param specieID int
	 * @return boolean
	 */
	private boolean isListOfSpecie( int specieID )
	{//private
		// Linear scan of the model's species, comparing IDs with ==; an empty model returns false.
		Vector vSpecie = TextEditorManager.getModel().getListOfSpecies();
		for ( int k=0; k<vSpecie.size(); k++ )
		{//for
			Specie specie = (Specie)vSpecie.get( k );
			if ( specieID == specie.getSpecieID() )	return true;
		}//for
		return false;
	}//isListOfSpecie( int specieID )

	/**
	 * reactionにmodifierが設定されているか否かをチェック
	 * @param reaction Reaction
	 * @return boolean
	 */
	private boolean hasModifier( Reaction reaction )
	{//private
		// True only when the reaction has a modifier, the modifier has a species reference, and
		// that reference's species ID is zero or more.
		Modifier modifier = reaction.getModifier();
		if ( modifier == null )
		{//nullは存在しない
			return false;
		}//nullは存在しない
		SpecieReference specieReference = modifier.getSpecieReference();
		if ( specieReference == null )
		{//nullの場合は存在しない
			return false;
		}//nullの場合は存在しない
		if ( specieReference.getSpecieID() < 0 )
		{//初期値以下の場合は存在しない
			return false;
		}//初期値以下の場合は存在しない
		return true;
	}//hasModifier( Reaction reaction )

	/**
	 * コンボボックスの選択した値をtableに通知する
	 * @param e ItemEvent
	 */
	public void itemStateChanged(ItemEvent e) 
	{//public
		// A null stored value is treated as empty before the comparison.
		if ( this.selectedItem == null ) this.selectedItem = "";
		//選択したアイテムと以前と同じものならば処理を行わない
		if ( this.selectedItem.equals(((String)combobox.getSelectedItem())) )	return;
		this.selectedItem = ((String)combobox.getSelectedItem());
		//所属しているtableに選択したSpecieを知らせる
		for ( int k=0; k<vReferenceList.size(); k++ )
		{//for
			ReferenceSet referenceSet = (ReferenceSet)vReferenceList.get( k );
			// Entries are matched by their display text, so if two entries render the same text
			// the first one is reported. The leading empty item has no entry and is never
			// reported.
			if ( selectedItem.equals( referenceSet.combo ) )
			{
				belongTable.recieveCombo( referenceSet.type, referenceSet.id );
				return;
			}
		}//for
	}//itemStateChanged(ItemEvent e)

}//ReferenceCombo
