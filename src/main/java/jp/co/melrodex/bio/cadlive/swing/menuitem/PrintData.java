/*
 * Renders a printed model report through Java printing: header lines, then a table of reactions
 * and a table of species, spread over as many pages as needed. print draws only on the second call
 * for a given page index, tracking the previous index in int_page_cnt. It always answers
 * PAGE_EXISTS, so the end of the report is signalled only by int_endflg becoming 1. Progress
 * between pages lives in static fields of SelectDialog: int_print_status chooses the reaction
 * table (0) or the species table, and pReactionCount and pPlayerCount count records already
 * printed. Rows come from a new MakeData on each call; cell text is wrapped by makeCellData, and
 * getNCData supplies the header lines.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.SelectDialog;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 *　出力データを作成します。 
 *
 */
public class PrintData implements Printable {

	// イメージサイズ
	public static final int IMAGE_X = 0; // X座標
	public static final int IMAGE_Y = 1; // Y座標
	public static final int IMAGE_WIDTH = 2; // 幅
	public static final int IMAGE_HEIGTH = 3; // 高さ

	// ヘッダ等文字数
	public static final int CELL_CHARA = 18;
	public static final int CELL_CHARA_PLAYER = 16;

	// No列の文字幅
	public static final int CHARA_NO_WIDTH = 3;
	// 文字の幅（横）
	public static final double CHARA_WIDTH = 4F;

	// テーブルの横幅割合：reaction
	double dbl_width = 0; // 描画中のX座標
	/* 列名 */
	public static final int REACTION_TABLE_REACTION_NAME = 1; // reaction名
	/**
	 * Indices into TABLE_WIDTH_REACTION; index 0 is the No column, whose width print fixes at 20
	 * units instead of reading its fraction.
	 */
	public static final int REACTION_TABLE_REACTION_EQU = 2; // 反応式
	public static final int REACTION_TABLE_REACTION_LEYER = 3; // species Leyer
	public static final int REACTION_TABLE_REACTION_TYPE = 4; // reactionType
	public static final int REACTION_TABLE_ISCONVERTIBLE = 5; // 可逆反応
	public static final int REACTION_TABLE_ISTOTAL = 6; // 総括反応
	public static final int REACTION_TABLE_CHEMICAL_EQU = 7; // クライアントの化学式
	/* 列の幅割合 */
	public static final double TABLE_WIDTH_REACTION[] = {
			0.024, // No
			0.060, // reaction名
			0.258, // 反応式
			0.060, // species Leyer
			0.170, // reactionType
			0.060, // 可逆反応
			0.060, // 総括反応
			0.258 // クライアントの化学式
	};

	// テーブルの横幅割合：player
	/* 列名 */
	public static final int PLAYER_NO = 0; // No
	/**
	 * Indices into TABLE_WIDTH_PLAYER; print reads the fractions at 1 to 8 and uses a fixed width
	 * of 20 for column 0.
	 */
	public static final int PLAYER_PLAYER_NAME = 1; // Player名
	public static final int PLAYER_MATERIAL = 2; // 物質
	public static final int PLAYER_MATERIAL_CLASS = 3; // 物質クラス
	public static final int PLAYER_CELLUER_COMPONENT = 4; // 細胞内成分
	public static final int PLAYER_MASS_BALANCE = 5; // マスバランス
	public static final int PLAYER_CHENGE = 6; // 変化
	public static final int PLAYER_DECOMPOSITION = 7; // 分解
	public static final int PLAYER_STEDY_STATE = 8; // 定常状態

	/* 列の幅割合 */
	public static final double TABLE_WIDTH_PLAYER[] = {
			0.034, // No
			0.166, // Player名
			0.100, // 物質
			0.100, // 物質クラス
			0.100, // 細胞内成分
			0.100, // マスバランス
			0.100, // 変化
			0.100, // 分解
			0.100 // 定常状態
	};

	// フラグ
	int int_hight = 0; // セルの縦幅（複数セル指定の場合）
	/**
	 * Height of the tallest cell in the row just drawn, always a multiple of 10; the next row's
	 * baseline moves down by this much. int_hight counts the lines of the current cell. Both are
	 * fields kept between calls and are reset before each table.
	 */
	int int_hight_max = 0; // 数セルの縦幅（テーブル）
	/**
	 * Page index of the previous call; print draws only when called again with that same index.
	 * Starting at Integer.MIN_VALUE means the first call never draws.
	 */
	int int_page_cnt = Integer.MIN_VALUE;; // 最終印刷ページ数
	/**
	 * Static, so shared by every instance; set to 1 only when the species table finishes on the
	 * page being drawn.
	 */
	public static int int_endflg = 0; // 最終印刷ページの場合１

	/**
	 * 出力データを作成します
	 *
	 * @param  java.awt.Graphics g,java.awt.print.PageFormat fmt,int ページ数
	 * @return 常に PAGE_EXISTS（最終ページの場合は int_endflg に１をたてる）
	 */
	public int print(Graphics g, PageFormat fmt, int pageIndex) {

		// Cleared on every call, so it reads 1 only right after the call that completes the
		// species table.
		int_endflg = 0;
		// 同じページの２回目の呼び出しで描画する
		if (pageIndex == int_page_cnt) {

			// テーブルの座標格納
			// テーブルの始点X、始点Y、幅、テーブルの高さ（縦）
			double dbl_reaction_point[] = new double[4];
			// Each array is filled as its table is laid out; index 3, the table height, is set
			// only after the last row.
			double dbl_player_point[] = new double[4];

			// ページの横幅・高さを取得
			fmt.getWidth();
			fmt.getHeight();

			// 印刷可能領域の座標・サイズを取得
			double dbl_image_x = fmt.getImageableX();
			double dbl_image_y = fmt.getImageableY();
			double dbl_image_width = fmt.getImageableWidth();
			double dbl_image_heigth = fmt.getImageableHeight();

			// Text starts 10 units right of the imageable left edge; the table frame is later
			// placed 3 units left of that.
			double dbl_print_width = dbl_image_x + 10;
			double dbl_print_heigth = dbl_image_y;

			Graphics2D graphcs_2d = (Graphics2D) g;

			// 情報の抽出
			MakeData cls_makedata = new MakeData();
			Vector vct_player = cls_makedata.getPleyer();

			// テーブルの縦軸を設定
			final double dbl_reaction_width[] = new double[] {
					20, // No カラム
					dbl_image_width * TABLE_WIDTH_REACTION[REACTION_TABLE_REACTION_NAME], // 名前
					dbl_image_width * TABLE_WIDTH_REACTION[REACTION_TABLE_REACTION_EQU], // 反応式
					dbl_image_width * TABLE_WIDTH_REACTION[REACTION_TABLE_REACTION_LEYER], // species Leyer
					dbl_image_width * TABLE_WIDTH_REACTION[REACTION_TABLE_REACTION_TYPE], // reactionType
					dbl_image_width * TABLE_WIDTH_REACTION[REACTION_TABLE_ISCONVERTIBLE], // 可逆
					dbl_image_width * TABLE_WIDTH_REACTION[REACTION_TABLE_ISTOTAL], // 総括
					dbl_image_width * TABLE_WIDTH_REACTION[REACTION_TABLE_CHEMICAL_EQU] // クライアントの化学式
			};
			// Nine widths matching TABLE_WIDTH_PLAYER; with an imageable width of 500, the Player
			// name column is 83 units and each later column 50.
			final double dbl_player_width[] = new double[] {
					20, // No カラム
					dbl_image_width * TABLE_WIDTH_PLAYER[PLAYER_PLAYER_NAME], // Player名
					dbl_image_width * TABLE_WIDTH_PLAYER[PLAYER_MATERIAL], // 物質
					dbl_image_width * TABLE_WIDTH_PLAYER[PLAYER_MATERIAL_CLASS], // 物質クラス
					dbl_image_width * TABLE_WIDTH_PLAYER[PLAYER_CELLUER_COMPONENT], // 細胞内成分
					dbl_image_width * TABLE_WIDTH_PLAYER[PLAYER_MASS_BALANCE], // マスバランス
					dbl_image_width * TABLE_WIDTH_PLAYER[PLAYER_CHENGE], // 変化
					dbl_image_width * TABLE_WIDTH_PLAYER[PLAYER_DECOMPOSITION], // 分解
					dbl_image_width * TABLE_WIDTH_PLAYER[PLAYER_STEDY_STATE] // 定常状態
			};

			// Thin 0.5 stroke for row and column lines; each frame is drawn afterwards with a 1.0
			// stroke.
			graphcs_2d.setStroke(new BasicStroke(0.5F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f));
			graphcs_2d.setColor(Color.black);
			// 7-point font; lines are laid out every 10 units, so each wrapped line of a cell adds
			// 10 to its row height.
			graphcs_2d.setFont(new Font("MS Gothic", 0, 7));

			// NC情報の出力
			Vector vct_ncdata = getNCData();

			// Ｙ座標を繰り上げる
			for (int int_cnt = 0; int_cnt < vct_ncdata.size(); int_cnt++) {
				// Header lines fall 10, 20 and 30 units below the imageable top, one per entry
				// from getNCData.
				dbl_print_heigth += 10;
				// 1行目に日付、2行目にページ番号を出力
				if (int_cnt == 0) {
					// Date and 1-based page number sit at x equal to the imageable width, on the
					// first and second header lines.
					graphcs_2d.drawString(SelectDialog.str_print_date, (int) dbl_image_width, (int) dbl_print_heigth);
				} else if (int_cnt == 1) {
					graphcs_2d.drawString(pageIndex + 1 + " page", (int) dbl_image_width, (int) dbl_print_heigth);
				}
				String str_ncdata = (String) vct_ncdata.elementAt(int_cnt);
				graphcs_2d.drawString(str_ncdata, (int) (dbl_print_width), (int) dbl_print_heigth);
			}

			// Reactionの出力
			if (SelectDialog.int_print_status == 0) {
				// One Vector per record; column i of a record is drawn in the width
				// dbl_reaction_width[i], so a record can have at most eight columns.
				Vector vct_reaction = cls_makedata.getReaction();

				// Ｙ座標を繰り上げる
				dbl_print_heigth += 20;
				graphcs_2d.drawString("<Reaction>", (int) (dbl_print_width), (int) dbl_print_heigth);
				dbl_print_heigth += 10; // テーブル用スペース

				// カラムの縦幅のリセット
				int_hight_max = 0;

				// テーブルを描く
				int_hight = 0;

				dbl_print_width = dbl_image_x + 10;
				// Frame origin is 3 units left of the text and 5 above the first baseline; the
				// frame is the imageable width less 20 wide.
				dbl_reaction_point[0] = dbl_print_width - 3;
				dbl_reaction_point[1] = dbl_print_heigth - 5;
				dbl_reaction_point[2] = dbl_image_width - 20;

				for (int int_reaction_cnt = 0; int_reaction_cnt < vct_reaction
						.size(); int_reaction_cnt++) {
					// 前ページまでに出力したレコードを読み飛ばす
					if (int_reaction_cnt == 1) {
						// At index 1 the loop jumps past the records printed on earlier pages;
						// with pReactionCount at 40, record 0 is followed by record 41. Record 0
						// is never skipped, so it heads every page.
						int_reaction_cnt = int_reaction_cnt + SelectDialog.pReactionCount;
					}

					// The baseline moves down by the previous row's height before the bottom
					// check, so a row that would start below the limit is left, uncounted, for the
					// next page.
					Vector vct_reaction_record = (Vector) vct_reaction.elementAt(int_reaction_cnt);

					// テーブルの座標を指定
					dbl_print_heigth = dbl_print_heigth + int_hight_max;

					// カラムの縦幅のリセット
					int_hight_max = 0;
					dbl_print_width = dbl_image_x + 10;

					// ページ最下部に達した場合改ページ
					if (dbl_print_heigth > dbl_image_heigth - 40) {

						/* 列の区切り線 */
						dbl_width = dbl_reaction_point[0];
						// Page-break path: column lines and frame run down to the imageable height
						// because the table continues; int_print_status stays 0, so the next page
						// resumes the reaction table.
						for (int int_reaction_width = 0; int_reaction_width < 8; int_reaction_width++) {
							Rectangle2D rect_column = new Rectangle2D.Double(dbl_width,
									dbl_reaction_point[1] - 3, 0.05,
									dbl_image_heigth - dbl_reaction_point[1] + 3);
							graphcs_2d.draw(rect_column);
							// Eight lines at the left edge of each column; the table's right edge
							// comes from the outer frame.
							dbl_width = dbl_width + dbl_reaction_width[int_reaction_width];
						}

						graphcs_2d.setStroke(new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f));
						// レコードの枠
						Rectangle2D rect_reaction = new Rectangle2D.Double(dbl_reaction_point[0],
								dbl_reaction_point[1] - 3, dbl_reaction_point[2], dbl_image_heigth
										- dbl_reaction_point[1] + 3);
						graphcs_2d.draw(rect_reaction);

						// Remembering the index makes a repeat call for this page draw it again,
						// while the next index first gets a call that draws nothing.
						int_page_cnt = pageIndex;
						return PAGE_EXISTS;
					}

					// レコードの内線を描く
					if (int_reaction_cnt > 0) {
						// Row separator 10 units above the baseline, drawn above every row except
						// record 0.
						Rectangle2D rect_reaction_line = new Rectangle2D.Double(dbl_reaction_point[0],
								dbl_print_heigth - 10, dbl_reaction_point[2], 0.05);
						graphcs_2d.draw(rect_reaction_line);
					}

					dbl_width = dbl_print_width;

					for (int int_reaction_col_cnt = 0; int_reaction_col_cnt < vct_reaction_record.size(); int_reaction_col_cnt++) {
						String str_reaciton_data = MakeData
								.CutNull((String) vct_reaction_record.elementAt(int_reaction_col_cnt));

						// 列のサイズに応じて文字数を算出
						Math.round(dbl_reaction_width[int_reaction_col_cnt] / CHARA_WIDTH);
						// Characters per line are column width divided by CHARA_WIDTH, truncated:
						// a 129-unit equation column gives 32, the fixed No column 5.
						int int_reaction_chara = (int) (dbl_reaction_width[int_reaction_col_cnt] / CHARA_WIDTH);
						// 複数セルの場合複数行表記
						Vector vct_reaction_data = makeCellData(str_reaciton_data,
								int_reaction_chara);

						if (vct_reaction_data.size() == 0) {
							MakeData.CutNull((String) vct_reaction_data.elementAt(0));

							// 最初のセルはNoで幅が決まっているので、文字数で表記を変える
							if (int_reaction_col_cnt == 0) {
								if (int_reaction_cnt < 1000) {
									graphcs_2d.drawString(str_reaciton_data, (int) dbl_width +
											Math.round(CHARA_NO_WIDTH),
											(int) dbl_print_heigth + int_hight);
								} else if (int_reaction_cnt < 100) {
									graphcs_2d.drawString(str_reaciton_data, (int) dbl_width +
											Math.round(CHARA_NO_WIDTH) * 2,
											(int) dbl_print_heigth + int_hight);
								} else if (int_reaction_cnt < 10) {
									graphcs_2d.drawString(str_reaciton_data, (int) dbl_width +
											Math.round(CHARA_NO_WIDTH) * 3,
											(int) dbl_print_heigth + int_hight);
								}
							}
							graphcs_2d.drawString(str_reaciton_data, (int) dbl_width, (int) dbl_print_heigth);

						} else {
							// Each wrapped piece goes int_hight units below the row baseline, 10
							// more than the piece before.
							for (int int_reaction_cell = 0; int_reaction_cell < vct_reaction_data.size(); int_reaction_cell++) {
								String str_vct_reaction = MakeData
										.CutNull((String) vct_reaction_data.elementAt(int_reaction_cell));

								// 最初のセルはNoで幅が決まっているので、文字数で表記を変える
								if (int_reaction_col_cnt == 0) {
									// 最初のセルをNoで文字列が右詰に表示
									if (int_reaction_cnt < 10) {
										// No column is right-aligned by loop index: below 10
										// shifted 9 units, below 100 by 6, below 1000 by 3; at
										// 1000 or more nothing is drawn in that column.
										graphcs_2d.drawString(str_vct_reaction, (int) dbl_width +
												Math.round(CHARA_NO_WIDTH) * 3,
												(int) dbl_print_heigth + int_hight);
									} else if (int_reaction_cnt < 100) {
										graphcs_2d.drawString(str_vct_reaction, (int) dbl_width +
												Math.round(CHARA_NO_WIDTH) * 2,
												(int) dbl_print_heigth + int_hight);
									} else if (int_reaction_cnt < 1000) {
										graphcs_2d.drawString(str_vct_reaction, (int) dbl_width +
												Math.round(CHARA_NO_WIDTH),
												(int) dbl_print_heigth + int_hight);
									}
								}

								else {
									graphcs_2d.drawString(str_vct_reaction, (int) dbl_width,
											(int) dbl_print_heigth + int_hight);
								}

								// int_hight_max grows only while this cell has more lines than any
								// earlier cell in the row, so it ends at 10 times the largest line
								// count; cells of 3 and 1 lines leave 30.
								int_hight = int_hight + 10;
								if (int_hight > int_hight_max) {
									int_hight_max = int_hight_max + 10;
								}
							}
							// Reset so the next column's text starts on the row baseline.
							int_hight = 0;
						}
						// Next column starts at the running sum of the widths so far.
						dbl_width = dbl_width + dbl_reaction_width[int_reaction_col_cnt];
					}

					vct_reaction_record.clear();

					if (int_reaction_cnt > 0) {
						// Counts only records after record 0, so the jump at index 1 on the next
						// page lands right after the last record printed.
						SelectDialog.pReactionCount = SelectDialog.pReactionCount + 1;
					}
				}

				// テーブルの縦軸を表示・・・最後のレコード線＋縦軸の半分
				dbl_reaction_point[3] = dbl_print_heigth - dbl_reaction_point[1] + int_hight_max;

				// テーブルの縦軸を設定・・・ページが改まった場合１Ｒ分繰り下げ
				if (pageIndex > 0) {
					// Height runs from the frame top to the last baseline plus the last row's
					// height; on pages after the first, one more row height is added.
					dbl_reaction_point[3] += int_hight_max;
				}

				/* 列の区切り線 */
				dbl_width = dbl_reaction_point[0];
				// Unlike the page-break path, column lines stop at the table height instead of the
				// page bottom.
				for (int int_reaction_width = 0; int_reaction_width < 8; int_reaction_width++) {
					Rectangle2D rect_column = new Rectangle2D.Double(dbl_width, dbl_reaction_point[1] - 3,
							0.05, dbl_reaction_point[3] + 3);
					graphcs_2d.draw(rect_column);
					dbl_width = dbl_width + dbl_reaction_width[int_reaction_width];
				}

				graphcs_2d.setStroke(new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f));
				// レコードの枠
				Rectangle2D rect_reaction = new Rectangle2D.Double(dbl_reaction_point[0], dbl_reaction_point[1] - 3,
						dbl_reaction_point[2], dbl_reaction_point[3] + 3);
				graphcs_2d.draw(rect_reaction);

				// Ｙ座標を繰り上げる
				if (pageIndex > 0) {
					dbl_print_heigth += 20;
				}
				int_page_cnt = pageIndex;
				// Reaction table finished: this call returns at once, so the species table is
				// drawn only by a later call, on the next page.
				SelectDialog.int_print_status = 1;
				return PAGE_EXISTS;
			}

			// Playerの出力 -------------------------------------------------
			graphcs_2d.setStroke(new BasicStroke(0.5F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f));

			// Reached only when int_print_status is not 0, that is, after the reaction table has
			// been completed.
			vct_player = cls_makedata.getPleyer(); // Player情報の取得
			// Y座標の繰り上げ
			dbl_print_heigth += 20;
			dbl_print_width = fmt.getImageableX() + 10;
			graphcs_2d.drawString("<Specie>", (int) dbl_print_width, (int) dbl_print_heigth);
			dbl_print_heigth += 10; // テーブル用スペース

			// カラムの縦幅のリセット
			int_hight_max = 0;
			int_hight = 0;

			// テーブルの座標を格納
			dbl_player_point[0] = dbl_print_width - 3;
			dbl_player_point[1] = dbl_print_heigth - 5;
			dbl_player_point[2] = dbl_image_width - 20;

			// Same layout and skipping as the reaction loop, with pPlayerCount in place of
			// pReactionCount.
			for (int int_player_cnt = 0; int_player_cnt < vct_player.size(); int_player_cnt++) {
				// 前ページまでに出力したレコードを読み飛ばす
				if (int_player_cnt == 1) {
					int_player_cnt = int_player_cnt + SelectDialog.pPlayerCount;
				}

				Vector vct_player_record = (Vector) vct_player.elementAt(int_player_cnt);

				// テーブルの座標を指定
				dbl_print_heigth = dbl_print_heigth + int_hight_max;

				// カラムの縦幅のリセット
				int_hight_max = 0;
				dbl_print_width = dbl_image_x + 10;

				// ページ最下部に達した場合改ページ
				if (dbl_print_heigth > dbl_image_heigth - 40) {

					/* 列の区切り線 */
					dbl_width = dbl_player_point[0];
					// Page-break path for the species table, with nine column lines down to the
					// imageable height.
					for (int int_player_width = 0; int_player_width < 9; int_player_width++) {
						Rectangle2D rect_column = new Rectangle2D.Double(dbl_width,
								dbl_player_point[1] - 3, 0.05, dbl_image_heigth - dbl_player_point[1] + 3);
						graphcs_2d.draw(rect_column);
						dbl_width = dbl_width + dbl_player_width[int_player_width];
					}

					graphcs_2d.setStroke(new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f));
					// レコードの枠
					Rectangle2D rect_player = new Rectangle2D.Double(dbl_player_point[0],
							dbl_player_point[1] - 3, dbl_player_point[2], dbl_image_heigth -
									dbl_player_point[1] + 3);
					graphcs_2d.draw(rect_player);

					// int_endflg stays 0 here, so the species table continues on the next page.
					int_page_cnt = pageIndex;
					return PAGE_EXISTS;
				}

				// レコードの内線を描く
				if (int_player_cnt > 0) {
					Rectangle2D rect_player_line = new Rectangle2D.Double(dbl_player_point[0],
							dbl_print_heigth - 10, dbl_player_point[2], 0.05);
					graphcs_2d.draw(rect_player_line);
				}

				dbl_width = dbl_print_width;

				// レコード数分の情報を抜き出す
				for (int int_player_col_cnt = 0; int_player_col_cnt < vct_player_record.size(); int_player_col_cnt++) {
					String str_player_data = MakeData
							.CutNull((String) vct_player_record.elementAt(int_player_col_cnt));

					// 列のサイズに応じて文字数を算出
					int int_player_chara = (int) (dbl_player_width[int_player_col_cnt] / CHARA_WIDTH);

					// 複数セルの場合複数行表記
					Vector vct_player_data = makeCellData(str_player_data, int_player_chara);

					if (vct_player_data.size() == 0) {
						MakeData.CutNull((String) vct_player_data.elementAt(0));

						graphcs_2d.drawString(str_player_data, (int) dbl_width, (int) dbl_print_heigth);

					} else {
						for (int int_player_cell = 0; int_player_cell < vct_player_data.size(); int_player_cell++) {
							String str_vct_player = MakeData.CutNull((String) vct_player_data.elementAt(int_player_cell));

							// 最初のセルはNoで幅が決まっているので、文字数で表記を変える
							if (int_player_col_cnt == 0) {
								// 最初のセルをNoで文字列が右詰に表示
								if (int_player_cnt < 10) {
									// Same right alignment of the No column as in the reaction
									// table: 9, 6 or 3 units by loop index.
									graphcs_2d.drawString(str_vct_player, (int) dbl_width +
											Math.round(CHARA_NO_WIDTH) * 3,
											(int) dbl_print_heigth + int_hight);
								} else if (int_player_cnt < 100) {
									graphcs_2d.drawString(str_vct_player, (int) dbl_width +
											Math.round(CHARA_NO_WIDTH) * 2,
											(int) dbl_print_heigth + int_hight);
								} else if (int_player_cnt < 1000) {
									graphcs_2d.drawString(str_vct_player, (int) dbl_width +
											Math.round(CHARA_NO_WIDTH),
											(int) dbl_print_heigth + int_hight);
								}

							}

							else {
								graphcs_2d.drawString(str_vct_player, (int) dbl_width,
										(int) dbl_print_heigth + int_hight);
							}

							int_hight = int_hight + 10;
							if (int_hight > int_hight_max) {
								int_hight_max = int_hight_max + 10;
							}
						}
						int_hight = 0;
					}

					// グラフィックス座標を伸ばす
					dbl_width = dbl_width + dbl_player_width[int_player_col_cnt];
				}

				if (int_player_cnt > 0) {
					// Counts records after record 0, as pReactionCount does for reactions.
					SelectDialog.pPlayerCount = SelectDialog.pPlayerCount + 1;
				}

				vct_player_record.clear();
			}

			// テーブルの縦軸を表示・・・最後のレコード線＋縦軸の半分
			dbl_player_point[3] = dbl_print_heigth - dbl_player_point[1] + int_hight_max;

			/* 列の区切り線 */
			dbl_width = dbl_player_point[0];
			// Column lines end at the last row plus its height; no extra row height is added on
			// later pages, unlike the reaction table.
			for (int int_player_width = 0; int_player_width < 9; int_player_width++) {
				Rectangle2D rect_column = new Rectangle2D.Double(dbl_width, dbl_player_point[1] - 3, 0.05,
						dbl_player_point[3] + 3);
				graphcs_2d.draw(rect_column);
				dbl_width = dbl_width + dbl_player_width[int_player_width];
			}

			graphcs_2d.setStroke(new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f));
			// レコード枠
			Rectangle2D rect_player = new Rectangle2D.Double(dbl_player_point[0], dbl_player_point[1] - 3,
					dbl_player_point[2], dbl_player_point[3] + 3);
			graphcs_2d.draw(rect_player);
			// The only place the end-of-report flag is set.
			int_endflg = 1;
			int_page_cnt = pageIndex;
			return PAGE_EXISTS;
		}
		
		// First call for a page index: nothing is drawn and the index is remembered, so the next
		// call with the same index draws the page.
		int_page_cnt = pageIndex;
		return PAGE_EXISTS;
	}

	/**
	 * NC情報（ヘッダ行）を作成します
	 */
	public Vector getNCData() {

		// NCデータを追加
		Vector vct_ncdata = new Vector();
		// Model name and annotation are read from the first entry of MainPanel.commBProcess.
		VSpecies vs = (VSpecies) MainPanel.commSpecies.get(0);
		VBiologicalProcess vbp = (VBiologicalProcess) MainPanel.commBProcess.get(0);

		// ベクタに印刷したいデータを追加
		vct_ncdata.addElement("CADLIVE");
		// Three header lines in all; print draws the date beside the first and the page number
		// beside the second.
		vct_ncdata.addElement("Model Name:"
				.concat(String.valueOf(StringTool.parseString(vbp.getBiologicalProcessName()))));
		vct_ncdata.addElement("Model Info:"
				.concat(String.valueOf(StringTool.parseString(vbp.getAnnotation()))));

		// 作成したVectorオブジェクトを返す
		return vct_ncdata;

	}

	/***********************************************************************************
	 * makeCellData : セルのデータを指定した文字数ごとに分割
	 *
	 * @param str_celldata：セルのデータ
	 * @param int_Chara：分割する文字数
	 */
	public Vector makeCellData(String str_celldata, int int_Chara) {
		// Splits text into lines: the first piece is int_Chara + 1 characters, later ones
		// int_Chara, and the tail is always added, so the result has at least one entry and an
		// empty string yields one empty entry. With "ABCDEFGHIJ" and 4, the pieces are "ABCDE",
		// "FGHI" and "J".
		Vector vct_celldata = new Vector();
		int int_start_length = 0;
		int int_end_length = int_Chara + 1;

		// 指定された文字数で分割
		while ((str_celldata.length()) > (int_end_length)) {
			// The loop test is strictly greater, so a string exactly int_Chara + 1 long stays in
			// one piece.
			vct_celldata.addElement(str_celldata.substring(int_start_length, int_end_length));
			int_start_length = int_end_length;
			int_end_length = int_end_length + int_Chara;
		}

		// Remainder of at most int_Chara characters, or the whole string when no split took place.
		vct_celldata.addElement(str_celldata.substring(int_start_length, str_celldata
				.length()));

		return vct_celldata;
	}
}
