/*
 * Renders a list of VRegulator objects into one HTML table and writes it to a fixed file. TEMPLATE
 * holds the header row, one sample data row between two marker comments, and an insertion marker.
 * makeFileValue cuts the sample row out and fills a fresh copy of it for each list element by
 * replacing every placeholder with a getter value. It then joins the copies and puts them at the
 * insertion marker. write is the public entry point: it builds the whole page in memory and hands
 * it to FileTool in one call, and callers reach the shared object through instance().
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * VRegulator の一覧を HTML の表としてデータファイルへ出力するデバッグ用ビューアです。
 */
public class VRegulatorViewer {
  /* -------------------------------------
   * Fields.
   * ------------------------------------- */
  /** 出力先ファイル */
  public static final String FILE = "data/VRegulatorViewer.html";

  /**
   * Begin and end markers around the sample row in TEMPLATE; removeString finds the row by these
   * exact texts, and because TEMPLATE is built from the same constants, editing a constant keeps
   * both in step.
   */
  private static final String CUT_DETAIL_BEGIN = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";
  private static final String CUT_DETAIL_END   = "<!-- %%% DEL_DETAIL_END %%% -->";

  /**
   * Position where the filled rows are inserted; it sits after the end marker, so the rows follow
   * the header row in the table.
   */
  private static final String REP_DETAIL = "<!-- %%% REP_DETAIL %%% -->";


  /**
   * Per-cell placeholders, each appearing once in the sample row and replaced once per element;
   * every one ends in a space and %%%, so no placeholder text is contained in another and the
   * order of the replaceString calls in makeFileValue does not matter.
   */
  private static final String REP_SPECIES_ID = "%%% REP_Species_ID %%%";
  private static final String REP_BIOLOGICAL_ID = "%%% REP_BiologicalProcess_ID %%%";
  private static final String REP_REACTION_ID = "%%% REP_Reaction_id %%%";
  private static final String REP_PARENT_REG_ID = "%%% REP_Parent_Regulator_id %%%";
  private static final String REP_REG_ID = "%%% REP_Regulator_id %%%";
  private static final String REP_ATTRIBUTE = "%%% REP_Regulator_attribute %%%";
  private static final String REP_REGCOMPLEX_ID = "%%% REP_RegulatorComplex_id %%%";
  private static final String REP_ISTOTAL = "%%% REP_IsTotal %%%";
  private static final String REP_ISUPPERCOMPRESSION = "%%% REP_IsUpperCompression %%%";
  private static final String REP_LINE_X1 = "%%% REP_LineLocation_x1 %%%";
  private static final String REP_LINE_Y1 = "%%% REP_LineLocation_y1 %%%";
  private static final String REP_LINE_X2 = "%%% REP_LineLocation_x2 %%%";
  private static final String REP_LINE_Y2 = "%%% REP_LineLocation_y2 %%%";
  private static final String REP_LINE_SEG = "%%% REP_LineLocation_segment %%%";
  private static final String REP_SEG_CX1 = "%%% REP_SegmentStatus_cx1 %%%";
  private static final String REP_SEG_CY1 = "%%% REP_SegmentStatus_cy1 %%%";
  private static final String REP_SEG_CX2 = "%%% REP_SegmentStatus_cx2 %%%";
  private static final String REP_SEG_CY2 = "%%% REP_SegmentStatus_cy2 %%%";
  private static final String REP_SEG_CX3 = "%%% REP_SegmentStatus_cx3 %%%";
  private static final String REP_SEG_CY3 = "%%% REP_SegmentStatus_cy3 %%%";
  private static final String REP_SEG_CX4 = "%%% REP_SegmentStatus_cx4 %%%";
  private static final String REP_SEG_CY4 = "%%% REP_SegmentStatus_cy4 %%%";


  /**
   * Page skeleton with 22 header cells matched one-for-one and in the same order by 22 placeholder
   * cells in the sample row; adding a column means adding a th, a td placeholder, a constant and a
   * replaceString call together.
   */
  private static final String TEMPLATE =
  "<html>                                                 \n" +
  "    <head>                                             \n" +
  "        <title>VRegulator</title>                      \n" +
  "    <body>                                             \n" +
  "        <table border=1>                               \n" +
  "            <tr>                                       \n" +
  "                <th>Species_ID</th>                    \n" +
  "                <th>BiologicalProcess_ID</th>          \n" +
  "                <th>Reaction_id</th>                   \n" +
  "                <th>Parent_Regulator_id</th>           \n" +
  "                <th>Regulator_id</th>                  \n" +
  "                <th>Regulator_attribute</th>           \n" +
  "                <th>RegulatorComplex_id</th>           \n" +
  "                <th>IsTotal</th>                       \n" +
  "                <th>IsUpperCompression</th>            \n" +
  "                <th>LineLocation_x1</th>               \n" +
  "                <th>LineLocation_y1</th>               \n" +
  "                <th>LineLocation_x2</th>               \n" +
  "                <th>LineLocation_y2</th>               \n" +
  "                <th>LineLocation_segment</th>          \n" +
  "                <th>SegmentStatus_cx1</th>             \n" +
  "                <th>SegmentStatus_cy1</th>             \n" +
  "                <th>SegmentStatus_cx2</th>             \n" +
  "                <th>SegmentStatus_cy2</th>             \n" +
  "                <th>SegmentStatus_cx3</th>             \n" +
  "                <th>SegmentStatus_cy3</th>             \n" +
  "                <th>SegmentStatus_cx4</th>             \n" +
  "                <th>SegmentStatus_cy4</th>             \n" +
  "            </tr>                                      \n" +
  CUT_DETAIL_BEGIN + "\n" +
  "            <tr>                                       \n" +
  "                <td>" + REP_SPECIES_ID + "</td>        \n" +
  "                <td>" + REP_BIOLOGICAL_ID + "</td>     \n" +
  "                <td>" + REP_REACTION_ID + "</td>       \n" +
  "                <td>" + REP_PARENT_REG_ID + "</td>     \n" +
  "                <td>" + REP_REG_ID + "</td>            \n" +
  "                <td>" + REP_ATTRIBUTE + "</td>         \n" +
  "                <td>" + REP_REGCOMPLEX_ID + "</td>     \n" +
  "                <td>" + REP_ISTOTAL + "</td>           \n" +
  "                <td>" + REP_ISUPPERCOMPRESSION + "</td>\n" +
  "                <td>" + REP_LINE_X1 + "</td>           \n" +
  "                <td>" + REP_LINE_Y1 + "</td>           \n" +
  "                <td>" + REP_LINE_X2 + "</td>           \n" +
  "                <td>" + REP_LINE_Y2 + "</td>           \n" +
  "                <td>" + REP_LINE_SEG + "</td>          \n" +
  "                <td>" + REP_SEG_CX1 + "</td>           \n" +
  "                <td>" + REP_SEG_CY1 + "</td>           \n" +
  "                <td>" + REP_SEG_CX2 + "</td>           \n" +
  "                <td>" + REP_SEG_CY2 + "</td>           \n" +
  "                <td>" + REP_SEG_CX3 + "</td>           \n" +
  "                <td>" + REP_SEG_CY3 + "</td>           \n" +
  "                <td>" + REP_SEG_CX4 + "</td>           \n" +
  "                <td>" + REP_SEG_CY4 + "</td>           \n" +
  "            </tr>                                      \n" +
  CUT_DETAIL_END + "\n" +
  REP_DETAIL + "\n" +
  "        </table>                                       \n" +
  "    </body>                                            \n" +
  "</html>                                                \n";

  /** インスタンス */
  protected static VRegulatorViewer viewer;

  /** コンストラクタ */
  protected VRegulatorViewer() {
  }

  /* -------------------------------------
   * Methods.
   * ------------------------------------- */
  /**
   * インスタンスへアクセスします。
   * @return インスタンス
   */
  public static VRegulatorViewer instance() {
    // Created on the first call and returned unchanged on every later call, so all callers share
    // one object; it keeps no per-call state, since makeFileValue works only with locals.
    if (viewer==null) viewer = new VRegulatorViewer();
    return viewer;
  }

  /**
   * 引数のデータを出力します。
   * @param vregulatorList 出力対象
   * @throws InterruptedException スレッドの割込みが発生しました。
   * @throws FileLockException ロックが取得できなかった場合発生します。
   * @throws IOException ファイルが無い等の理由により存在しない場合。
   * @see jp.co.melrodex.bio.util.misc.FileLockException
   */
  public void write(Vector vregulatorList)
      throws InterruptedException, FileLockException, IOException {
    // The page is fully built before FileTool.write is called, so a ClassCastException or
    // NullPointerException raised while reading the list ends the call before anything is written;
    // FileTool's own exceptions pass through unchanged.
    FileTool.write(FILE, makeFileValue(vregulatorList));
  }

  /**
   * データ出力用の文字列を作成します。
   * @param vregulatorList 出力対象
   * @return 出力用文字列
   */
  private String makeFileValue(Vector vregulatorList) {
    // Holds the full page; only its sample row is cut out and its insertion marker filled, while
    // the header and closing tags stay as written.
    HtmlTool htmlTool = new HtmlTool();
    htmlTool.setHTML(TEMPLATE);

    // 繰り返し部分を取り出す
    String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN, CUT_DETAIL_END, 0);

    // Collects the filled rows in list order; for an empty list it stays empty, the insertion
    // marker becomes an empty string and the page shows only the header row, while a null list
    // fails at size().
    StringBuffer detailBuff = new StringBuffer("");
    for(int i=0;i<vregulatorList.size();i++) {
      // A new HtmlTool per element starts from the unfilled cutTemplate; reusing one would leave
      // the placeholders already replaced by the first element, so later elements would find
      // nothing to replace.
      HtmlTool workHtmlTool = new HtmlTool();
      workHtmlTool.setHTML(cutTemplate);

      // Every element must be a VRegulator, or this cast throws ClassCastException.
      VRegulator vregulator = (VRegulator)vregulatorList.get(i);      
      workHtmlTool.replaceString(REP_SPECIES_ID, vregulator.getSpecies_ID());
      workHtmlTool.replaceString(REP_BIOLOGICAL_ID, vregulator.getBiologicalProcess_ID());
      workHtmlTool.replaceString(REP_REACTION_ID, vregulator.getReaction_id());
      workHtmlTool.replaceString(REP_PARENT_REG_ID, vregulator.getParent_Regulator_id());
      workHtmlTool.replaceString(REP_REG_ID, vregulator.getRegulator_id());
      workHtmlTool.replaceString(REP_ATTRIBUTE, vregulator.getRegulator_attribute());
      workHtmlTool.replaceString(REP_REGCOMPLEX_ID, vregulator.getRegulatorComplex_id());
      // Concatenating with an empty string turns these two getter results into text, which
      // replaceString then takes like the other values.
      workHtmlTool.replaceString(REP_ISTOTAL, ""+vregulator.getIsTotal());
      workHtmlTool.replaceString(REP_ISUPPERCOMPRESSION, ""+vregulator.getIsUpperCompression());
      workHtmlTool.replaceString(REP_LINE_X1, vregulator.getLineLocation_x1());
      workHtmlTool.replaceString(REP_LINE_Y1, vregulator.getLineLocation_y1());
      workHtmlTool.replaceString(REP_LINE_X2, vregulator.getLineLocation_x2());
      workHtmlTool.replaceString(REP_LINE_Y2, vregulator.getLineLocation_y2());
      workHtmlTool.replaceString(REP_LINE_SEG, vregulator.getLineLocation_segment());
      workHtmlTool.replaceString(REP_SEG_CX1, vregulator.getSegmentStatus_cx1());
      workHtmlTool.replaceString(REP_SEG_CY1, vregulator.getSegmentStatus_cy1());
      workHtmlTool.replaceString(REP_SEG_CX2, vregulator.getSegmentStatus_cx2());
      workHtmlTool.replaceString(REP_SEG_CY2, vregulator.getSegmentStatus_cy2());
      workHtmlTool.replaceString(REP_SEG_CX3, vregulator.getSegmentStatus_cx3());
      workHtmlTool.replaceString(REP_SEG_CY3, vregulator.getSegmentStatus_cy3());
      workHtmlTool.replaceString(REP_SEG_CX4, vregulator.getSegmentStatus_cx4());
      workHtmlTool.replaceString(REP_SEG_CY4, vregulator.getSegmentStatus_cy4());
      // With two elements the buffer ends up holding two filled tr blocks, the first element's row
      // first, and they become the second and third rows of the table after the header.
      detailBuff.append(workHtmlTool.getHTML());

    }
    // Replaces the single insertion marker with all collected rows at once.
    htmlTool.replaceString(REP_DETAIL, detailBuff.toString());

    // Returns the completed page text, which write stores as the whole file content.
    return htmlTool.getHTML();
  }
}
