/*
 * Builds the row data for the printed Reaction and Player tables from MainPanel.DE. That field is
 * read once, when the object is created, so it must be set by then. Each getter returns a Vector
 * of rows: the first row holds the column titles, and each later row holds one numbered record.
 * Null cells are replaced by empty strings through CutNull. PageCnt uses these rows to count
 * pages, and the column order matches its width arrays: eight columns for reactions and nine for
 * players.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table.SelectedPlayerTable;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table.SelectedReactionTable;

public class MakeData {

	static final int COLUMN_CNT_REACTION = 6 ;
	static final int COLUMN_CNT_PLAYER = 8 ;

	/**
	 * Captured at construction; a later change to MainPanel.DE is not seen by this instance.
	 */
	DataEditor clsDataEdit = MainPanel.DE;

 /**
  * Row 0 is the title row: No. followed by SelectedReactionTable.COL_NAMES[4] to [10], eight cells
  * in all. Each later row is one record from data set 2 of the editor.
  */
 public Vector getReaction() {
	Vector vctReactionRow = new Vector() ;  //Reactionテーブルにセットするデータ（データ行リスト×データ列リスト）
	Vector vctReactionCol = new Vector(SelectedReactionTable.COL_NAMES.length + 1) ;  //Reactionテーブルのデータ列（１列分）
	Vector vctReaction = new Vector() ;  //Reactionテーブルのデータ全て
	Vector vctReactionRecord = new Vector() ;  //Reactionテーブルデータ１行分
	int intReactionCnt ;  //Reactionテーブルデータ行回数

	//Reactionテーブルデータの取得
	vctReaction = clsDataEdit.getData(2) ;

	//列名の作成
	vctReactionCol.addElement("No.");
	vctReactionCol.addElement(SelectedReactionTable.COL_NAMES[4]) ;
	vctReactionCol.addElement(SelectedReactionTable.COL_NAMES[5]) ;
	vctReactionCol.addElement(SelectedReactionTable.COL_NAMES[6]) ;
	vctReactionCol.addElement(SelectedReactionTable.COL_NAMES[7]) ;
	vctReactionCol.addElement(SelectedReactionTable.COL_NAMES[8]) ;
	vctReactionCol.addElement(SelectedReactionTable.COL_NAMES[9]) ;
	vctReactionCol.addElement(SelectedReactionTable.COL_NAMES[10]) ;
	// A copy is stored because vctReactionCol is cleared and refilled for every record; storing
	// the vector itself would leave every row pointing at one list holding only the last record.
	vctReactionRow.addElement(new Vector(vctReactionCol)) ;

	//取得データの数だけデータ行を作成
	for (intReactionCnt = 0; intReactionCnt < vctReaction.size(); intReactionCnt++ ) {
		vctReactionCol.clear() ;  //データ列初期化

		//取得データの１行を取得
		vctReactionRecord = (Vector)vctReaction.elementAt(intReactionCnt) ;

		//データ列の作成
		vctReactionCol.addElement(" " + Integer.toString(intReactionCnt + 1)) ;
		// Each record must hold at least eleven elements, and those read must be Strings or null,
		// or elementAt or the cast throws.
		vctReactionCol.addElement(CutNull((String)vctReactionRecord.elementAt(4))) ;
		vctReactionCol.addElement(CutNull((String)vctReactionRecord.elementAt(5))) ;
		vctReactionCol.addElement(CutNull((String)vctReactionRecord.elementAt(6))) ;
		vctReactionCol.addElement(CutNull((String)vctReactionRecord.elementAt(7))) ;
		vctReactionCol.addElement(CutNull((String)vctReactionRecord.elementAt(8))) ;
		vctReactionCol.addElement(CutNull((String)vctReactionRecord.elementAt(9))) ;
		vctReactionCol.addElement(CutNull((String)vctReactionRecord.elementAt(10))) ;
		vctReactionRow.addElement(new Vector(vctReactionCol)) ;
	}

	return vctReactionRow; 

 }

//Playerのデータ作成
 public Vector getPleyer() {
	// Same layout as getReaction, built from data set 1: the title row is No. plus
	// SelectedPlayerTable.COL_NAMES[6] to [13], nine cells in all.
	Vector vctPlayerRow = new Vector() ;  //Playerテーブルにセットするデータ（データ行リスト×データ列リスト）
	Vector vctPlayerCol = new Vector(SelectedPlayerTable.COL_NAMES.length + 1) ;  //Playerテーブルのデータ列（１列分）
	Vector vctPlayer = new Vector() ;  //Playerテーブルのデータ全て
	Vector vctPlayerRecord = new Vector() ;  //Playerテーブルデータ１行分
	int intPlayerCnt ;  //Playerテーブルデータ行回数


	//Playerテーブルデータの取得
	vctPlayer = clsDataEdit.getData(1) ;

	//列名の作成
	vctPlayerCol.addElement("No.");
	vctPlayerCol.addElement(SelectedPlayerTable.COL_NAMES[6]) ;
	vctPlayerCol.addElement(SelectedPlayerTable.COL_NAMES[7]) ;
	vctPlayerCol.addElement(SelectedPlayerTable.COL_NAMES[8]) ;
	vctPlayerCol.addElement(SelectedPlayerTable.COL_NAMES[9]) ;
	vctPlayerCol.addElement(SelectedPlayerTable.COL_NAMES[10]) ;
	vctPlayerCol.addElement(SelectedPlayerTable.COL_NAMES[11]) ;
	vctPlayerCol.addElement(SelectedPlayerTable.COL_NAMES[12]) ;
	vctPlayerCol.addElement(SelectedPlayerTable.COL_NAMES[13]) ;
	vctPlayerRow.addElement(new Vector(vctPlayerCol)) ;

	//取得データの数だけデータ行を作成
	for (intPlayerCnt = 0; intPlayerCnt < vctPlayer.size(); intPlayerCnt++ ) {
		vctPlayerCol.clear() ;  //データ列初期化

		//取得データの１行を取得
		vctPlayerRecord = (Vector)vctPlayer.elementAt(intPlayerCnt) ;

		//データ列の作成
		vctPlayerCol.addElement(" " + Integer.toString(intPlayerCnt + 1)) ;
		// Record positions 6 to 13 become output columns 1 to 8, so each record must hold at least
		// fourteen elements.
		vctPlayerCol.addElement(CutNull((String)vctPlayerRecord.elementAt(6))) ;
		vctPlayerCol.addElement(CutNull((String)vctPlayerRecord.elementAt(7))) ;
		vctPlayerCol.addElement(CutNull((String)vctPlayerRecord.elementAt(8))) ;
		vctPlayerCol.addElement(CutNull((String)vctPlayerRecord.elementAt(9))) ;
		vctPlayerCol.addElement(CutNull((String)vctPlayerRecord.elementAt(10))) ;
		vctPlayerCol.addElement(CutNull((String)vctPlayerRecord.elementAt(11))) ;
		vctPlayerCol.addElement(CutNull((String)vctPlayerRecord.elementAt(12))) ;
		vctPlayerCol.addElement(CutNull((String)vctPlayerRecord.elementAt(13))) ;
		vctPlayerRow.addElement(new Vector(vctPlayerCol)) ;
	}

	return vctPlayerRow; 

 }
 /**
  * Lets PageCnt.makeCellData, which calls length() on its input, receive every cell without a
  * separate null check.
  */
 public static String CutNull(String strBrforeNull) {
	 // セルのデータがnullの場合、空文字に変換する
	 String strAfterNull;
	 if (strBrforeNull == null) {
		 strAfterNull = "";
	 } else {
		 strAfterNull = strBrforeNull;
	 }
	 return strAfterNull;
 }
}
