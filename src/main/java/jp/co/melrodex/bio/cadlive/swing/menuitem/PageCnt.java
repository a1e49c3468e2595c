/*
 * Estimates how many printed pages the Reaction and Player tables need by laying out their rows
 * without drawing anything. getPageCnt takes the rows from MakeData and sizes each column from the
 * image width and PrintData's width ratios. It then uses makeCellData to split each cell into
 * pieces sized from the column's character count. A row is ten units high per piece of its tallest
 * cell. Rows are stacked under a 60-unit header and the title row until the running height passes
 * the image height less 40, and then a new page begins. The two tables never share a page, so the
 * result is the reaction pages plus the player pages.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.util.Vector;

public class PageCnt {

	static final int CELL_CHARA = 18 ;   //セルの最大文字数
	static final int CELL_CHARA_PLAYER = 16 ;   //セルの最大文字数

	/**
	 * Each character is taken as 4.0 units wide, so a column w units wide holds (int)(w / 4.0)
	 * characters; the 20-unit number column holds 5.
	 */
	static final double CHARA_WIDTH = 4.0 ;   //1文字の幅
	/**
	 * Height added at the top of every page before the title row is measured.
	 */
	static final int HEADER = 60 ;   //ヘッダー部分の幅

    /**
     * Scratch values shared by both passes of getPageCnt; intHeightMax is reset before each title
     * row and each data row is measured.
     */
    int intHeight = 0 ;
	int intHeightMax = 0 ;  //コンポーネント最大値
	int intPageCnt = Integer.MIN_VALUE;  //作成中ページ
	/**
	 * 印刷に必要なページ数を返す
	 * @param dblPageWidthIn ページ幅
	 * @param dblPageHeightIn ページの高さ
	 * @param dblImagexIn 印刷開始時のｘ軸座標
	 * @param dblImageyIn 印刷開始時のｙ軸座標
	 * @param dblImageWidthIn 画像部分の横幅
	 * @param dblImageHeightIn 画像部分の高さ
	 * @return ページ数
	 */

 public long getPageCnt(double dblPageWidthIn, double dblPageHeightIn,
	 double dblImagexIn, double dblImageyIn, double dblImageWidthIn,
	 double dblImageHeightIn) {
	 	long lngPageCount = 0;

		//セルの最大幅を設定
		double  dblReactionPoint[] = new double[4];  // Table内の文字数

		//Playerの各列名の文字数
		double  dblPlayerPoint[] = new double[4];

		//Reactionの各セルの許容ポイント数
		double  dblReactionWidth[] = new double[8];

		//Playerの各セルの許容ポイント数
		double  dblPlayerWidth[] = new double[9];

		//印字スタートX/Y軸座標
		double dblPageWidth = dblPageWidthIn ;
		double dblPageHeight = dblPageHeightIn ;
		double dblImageX = dblImagexIn ;
		double dblImageY = dblImageyIn ;
		double dblImageWidth = dblImageWidthIn ;
		double dblImageHeight = dblImageHeightIn ;

		double dblPrintWidth = dblImageX + 10 ;
		double dblPrintHeight = dblImageY ;

		// Column 0 holds the row number and gets a fixed 20 units; the other seven reaction
		// columns take their share of dblImageWidth from PrintData.TABLE_WIDTH_REACTION, one entry
		// per column of MakeData.getReaction.
		dblReactionWidth[0] = 20 ;
		dblReactionWidth[1] = dblImageWidth * PrintData.TABLE_WIDTH_REACTION[1] ;
		dblReactionWidth[2] = dblImageWidth * PrintData.TABLE_WIDTH_REACTION[2] ;
		dblReactionWidth[3] = dblImageWidth * PrintData.TABLE_WIDTH_REACTION[3] ;
		dblReactionWidth[4] = dblImageWidth * PrintData.TABLE_WIDTH_REACTION[4] ;
		dblReactionWidth[5] = dblImageWidth * PrintData.TABLE_WIDTH_REACTION[5] ;
		dblReactionWidth[6] = dblImageWidth * PrintData.TABLE_WIDTH_REACTION[6] ;
		dblReactionWidth[7] = dblImageWidth * PrintData.TABLE_WIDTH_REACTION[7] ;

		// Nine entries, matching the nine columns of MakeData.getPleyer; column i of a row is
		// sized by entry i.
		dblPlayerWidth[0] = 20 ;
		dblPlayerWidth[1] = dblImageWidth * PrintData.TABLE_WIDTH_PLAYER[1] ;
		dblPlayerWidth[2] = dblImageWidth * PrintData.TABLE_WIDTH_PLAYER[2] ;
		dblPlayerWidth[3] = dblImageWidth * PrintData.TABLE_WIDTH_PLAYER[3] ;
		dblPlayerWidth[4] = dblImageWidth * PrintData.TABLE_WIDTH_PLAYER[4] ;
		dblPlayerWidth[5] = dblImageWidth * PrintData.TABLE_WIDTH_PLAYER[5] ;
		dblPlayerWidth[6] = dblImageWidth * PrintData.TABLE_WIDTH_PLAYER[6] ;
		dblPlayerWidth[7] = dblImageWidth * PrintData.TABLE_WIDTH_PLAYER[7] ;
		dblPlayerWidth[8] = dblImageWidth * PrintData.TABLE_WIDTH_PLAYER[8] ;

		// MakeData reads MainPanel.DE when created, so MainPanel.DE must be set when pages are
		// counted.
		MakeData clsMakeData = new MakeData();

		//取得データから配列を作成する
		Vector vctReaction = clsMakeData.getReaction() ;
		Vector vctPlayer = clsMakeData.getPleyer() ;


		//セルデータ行数カウンタ
		int intReactionRowCnt ;   //列数カウンタ
		int intReactionCnt ;  //印刷行カウンタ
		int intReactionChara ;   //文字数カウンタ

		int intPlayerRowCnt ;   //列数カウンタ
		int intPlayerCnt ;  //印刷行カウンタ
		int intPlayerChara ;   //文字数カウンタ

		String strReacitonData ;  //データ
		Vector vctReactionData ;  //データ
		Vector vctReactionTitle = new Vector() ;  //セルデータ（１行分）
		Vector vctReactionRecord = new Vector() ;  //セルデータ（１行分）
		String strPlayerData ;  //データ
		Vector vctPlayerData ;  //データ
		Vector vctPlayerTitle = new Vector() ;  // セルデータ（１行分）
		Vector vctPlayerRecord = new Vector() ;  // セルデータ（１行分）

		intReactionCnt = 0 ;  //行番号初期化

		// storeReCnt is the first data row of the next page; it starts at 1 because row 0 of
		// vctReaction is the title row, which is measured again at the top of every page.
		int storeReCnt = 1;
		//リアクションのページ数取得
		while ( intReactionCnt < vctReaction.size() ) {
			dblPrintHeight = dblPrintHeight + HEADER ;
			intReactionRowCnt = 0 ;
			intHeightMax = 0 ;
			dblPrintWidth = dblImageX + 10 ;
			// intReactionRowCnt is still 0 here, so this always fetches the title row.
			vctReactionTitle = (Vector)vctReaction.elementAt(intReactionRowCnt) ;

			while ( intReactionRowCnt < vctReactionTitle.size() ) {
				//現在の列の文字数と行数計算

				// データ取得
				strReacitonData = MakeData.CutNull((String)vctReactionTitle.elementAt(intReactionRowCnt)) ;

				//セルの文字数と行数計算用処理
				intReactionChara = (int)(dblReactionWidth[intReactionRowCnt] / CHARA_WIDTH) ;
				vctReactionData = makeCellData(strReacitonData,intReactionChara);

				//セルの行数計算（セル内改行を含めた総行数）
				if (vctReactionData.size() == 0) {
					strReacitonData = MakeData.CutNull((String)vctReactionData.elementAt(0));
				} else {

					// A cell split into n pieces needs 10 n units; the row takes the height of its
					// tallest cell.
					intHeight = vctReactionData.size() * 10 ;  //10:文字高さには入れない余白

					//行サイズの決定
					if (intHeight > intHeightMax) {
						intHeightMax = intHeight ;
					}
					intHeight = 0 ;
				}
				dblPrintWidth = dblPrintWidth + (dblImageWidth-10) / 11 ;

				intReactionRowCnt = intReactionRowCnt + 1 ;
			}
			vctReactionRecord.clear();
			dblPrintHeight = dblPrintHeight + intHeightMax ;

			// Resume at the first row not yet placed: 1 on the first page, and the row that
			// overflowed on later pages.
			intReactionCnt=storeReCnt;
			while ( intReactionCnt < vctReaction.size() ) {
				intReactionRowCnt = 0 ;
				vctReactionRecord = (Vector)vctReaction.elementAt(intReactionCnt) ;
				intHeightMax = 0 ;
				dblPrintWidth = dblImageX + 10 ;

				while ( intReactionRowCnt < vctReactionRecord.size() ) {

					// データ取得
					strReacitonData = MakeData.CutNull((String)vctReactionRecord.elementAt(intReactionRowCnt)) ;

					//セルの文字数と行数計算用処理
					intReactionChara = (int)(dblReactionWidth[intReactionRowCnt] / CHARA_WIDTH) ;
					vctReactionData = makeCellData(strReacitonData,intReactionChara);

					//セルの行数計算（セル内改行を含めた総行数）
					if (vctReactionData.size() == 0) {
						strReacitonData = MakeData.CutNull((String)vctReactionData.elementAt(0));
					} else {
						intHeight = vctReactionData.size() * 10 ;  //10:文字高さには入れない余白

						//行サイズの決定
						if (intHeight > intHeightMax) {
							intHeightMax = intHeight ;
						}
						intHeight = 0 ;
					}
					dblPrintWidth = dblPrintWidth + (dblImageWidth-10) / 11 ;

					intReactionRowCnt = intReactionRowCnt + 1 ;
				}
				vctReactionRecord = new Vector();

				// The check uses the height reached before the current row is added, so the row
				// that crosses the limit is still placed and the next row starts a new page.
				// Example: with dblImageY 0, dblImageHeight 200, a 20-unit title and 10-unit rows,
				// a page starts at 80; rows 1 to 9 bring it to 170, and row 10 finds 170 > 160 and
				// begins page 2.
				if (dblPrintHeight > dblImageHeight-40 ) {
					dblPrintHeight = dblImageY ;
					storeReCnt=intReactionCnt;
					vctReactionRecord.clear();
					break;
				}
				dblPrintHeight = dblPrintHeight + intHeightMax ;
				intHeightMax = 0 ;

				intReactionCnt = intReactionCnt + 1;
			}
			// Reset so the next page, or the first player page, starts at the top of the image.
			dblPrintHeight = dblImageY ;
			lngPageCount = lngPageCount + 1 ;

		}

		// The player pass repeats the reaction pass with its own row counter, column widths and
		// resume index, starting on a fresh page.
		int storePlCnt=1;
		intPlayerCnt = 0 ;

		//プレイヤーのページ数取得
		while ( intPlayerCnt < vctPlayer.size() ) {
			dblPrintHeight = dblPrintHeight + HEADER ;
			intPlayerRowCnt = 0 ;
			intHeightMax = 0 ;
			dblPrintWidth = dblImageX + 10 ;
			// intPlayerRowCnt is 0 here, so this is the title row of vctPlayer, measured again on
			// every player page.
			vctPlayerTitle = (Vector)vctPlayer.elementAt(intPlayerRowCnt) ;
			while ( intPlayerRowCnt < vctPlayerTitle.size() ) {

				//現在の列の文字数と行数計算
				// データ取得
				strPlayerData = MakeData.CutNull((String)vctPlayerTitle.elementAt(intPlayerRowCnt)) ;

				//セルの文字数と行数計算用処理
				intPlayerChara = (int)(dblPlayerWidth[intPlayerRowCnt] / CHARA_WIDTH) ;
				vctPlayerData = makeCellData(strPlayerData,intPlayerChara);


				//セルの行数計算（セル内改行を含めた総行数）
				if (vctPlayerData.size() == 0) {
					strPlayerData = MakeData.CutNull((String)vctPlayerData.elementAt(0));
				} else {
					intHeight = vctPlayerData.size() * 10 ;  //10:文字高さには入れない余白

					//行サイズの決定
					if (intHeight > intHeightMax) {
						intHeightMax = intHeight ;
					}
					intHeight = 0 ;
				}


				dblPrintWidth = dblPrintWidth + (dblImageWidth-10) / 11 ;

				intPlayerRowCnt = intPlayerRowCnt + 1 ;
			}

			vctPlayerRecord.clear();
			dblPrintHeight = dblPrintHeight + intHeightMax ;

			intPlayerCnt=storePlCnt;
			while ( intPlayerCnt < vctPlayer.size() ) {
				intPlayerRowCnt = 0 ;

				vctPlayerRecord = (Vector)vctPlayer.elementAt(intPlayerCnt) ;
				intHeightMax = 0 ;
				dblPrintWidth = dblImageX + 10 ;

				while ( intPlayerRowCnt < vctPlayerRecord.size() ) {

					// データ取得
					strPlayerData = MakeData.CutNull((String)vctPlayerRecord.elementAt(intPlayerRowCnt)) ;

					//セルの文字数と行数計算用処理
					intPlayerChara = (int)(dblPlayerWidth[intPlayerRowCnt] / CHARA_WIDTH) ;
					vctPlayerData = makeCellData(strPlayerData,intPlayerChara);

					//セルの行数計算（セル内改行を含めた総行数）
					if (vctPlayerData.size() == 0) {
						strPlayerData = MakeData.CutNull((String)vctPlayerData.elementAt(0));
					} else {
						intHeight = vctPlayerData.size() * 10 ;  //10:文字高さには入れない余白

						//行サイズの決定
						if (intHeight > intHeightMax) {
							intHeightMax = intHeight ;
						}
						intHeight = 0 ;
					}
					dblPrintWidth = dblPrintWidth + (dblImageWidth-10) / 11 ;

					intPlayerRowCnt = intPlayerRowCnt + 1 ;
				}
				vctPlayerRecord = new Vector();

				// Same overflow rule as for reactions; storePlCnt keeps the row that starts the
				// next player page.
				if (dblPrintHeight > dblImageHeight-40 ) {
					storePlCnt=intPlayerCnt;
					dblPrintHeight = dblImageY ;
					vctPlayerRecord.clear();
					break;
				}
				dblPrintHeight = dblPrintHeight + intHeightMax ;
				intHeightMax = 0 ;

				intPlayerCnt = intPlayerCnt + 1;
			}
			// Player pages are added to the reaction pages already counted.
			lngPageCount = lngPageCount + 1 ;
		}
	return Math.round(lngPageCount) ;
 }

 /**
  * Splits a cell into consecutive pieces: the first holds intChara + 1 characters, each later one
  * intChara, and the remainder comes last. For "abcdefghij" with intChara 3 the pieces are "abcd",
  * "efg" and "hij". At least one piece is always added, an empty string for an empty cell, so
  * every row measures at least 10 units.
  */
 public Vector makeCellData(String strCelldata,int intChara) {
	 	Vector vctCellData = new Vector();

 		int intStartLength = 0;
 		int intEndLength = intChara + 1;
//Vectorのリストに入れつたの文字列を保存する
 		while ((strCelldata.length() > intEndLength) == true) {
 			vctCellData.addElement(strCelldata.substring(intStartLength, intEndLength));
			intStartLength = intEndLength;
 			intEndLength = intEndLength + intChara;
 		}

		vctCellData.addElement(strCelldata.substring(intStartLength, strCelldata.length()));
 		return vctCellData;
	 }
}
