/*
 * Renders a Vector of VCellularLayout objects as a fifteen-column HTML table and writes the page
 * to FILE. write hands the list to makeFileValue, which takes the block between TEMPLATE's
 * CUT_DETAIL markers as a row template. It fills a fresh copy of that row per element with the
 * element's getter values and puts the joined rows in place of REP_DETAIL. instance() hands out
 * one shared viewer with no instance fields, so each call renders only the list it is given.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * class VCellularLayoutViewer
 *   VCellularLayoutList の情報をファイルに出力します。<p>
 *   出力先は data/VCellularLayoutViewer.html<p>
 *   VCellularLayoutViewer は Singleton パターンです。<p>
 *   <jp>
 */
public class VCellularLayoutViewer   {

    //////////////////////////////////////////////////////////////////////////
    // Class Field

    /** 出力先のファイル名 */
    public static final String FILE = "data/VCellularLayoutViewer.html";

    //////////////////////////////////////////////////////////////////////////
    // Internal Class Field

    /** 定数群 */
    private static final String CUT_DETAIL_BEGIN    = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";
    /**
     * The markers reach TEMPLATE through these same constants, so removeString is always given the
     * exact text that appears in the page; changing a value here changes both.
     */
    private static final String CUT_DETAIL_END    = "<!-- %%% DEL_DETAIL_END %%% -->";
    /**
     * REP_DETAIL sits after the row block and marks where the generated rows are inserted; as an
     * HTML comment it stays invisible in the page.
     */
    private static final String REP_DETAIL       = "<!-- %%% REP_DETAIL %%% -->";
    /**
     * The fifteen placeholders below are typed out literally in TEMPLATE's row block rather than
     * built from these constants, so renaming one here without editing the template hands
     * replaceString text that no longer occurs in the row.
     */
    private static final String REP_SPECIES_ID = "%%% REP_Species_ID %%%";
    private static final String REP_BIOLOGICAL_ID       = "%%% REP_BiologicalProcess_ID %%%";
    private static final String REP_ID = "%%% REP_CellularLayout_id %%%";
    /**
     * Each placeholder ends in a space and %%%, so this one is not a substring of REP_ID or
     * REP_NO; "%%% REP_CellularLayout %%%" cannot match inside "%%% REP_CellularLayout_id %%%",
     * and the order of their replacements does not matter.
     */
    private static final String REP_NAME     = "%%% REP_CellularLayout %%%";
    private static final String REP_NO = "%%% REP_CellularLayout_no %%%";
    private static final String REP_VOLUME = "%%% REP_Volume %%%";
    private static final String REP_CAT = "%%% REP_CellularLayout_cat %%%";
    private static final String REP_CX = "%%% REP_CellularLayout_cx %%%";
    private static final String REP_CY = "%%% REP_CellularLayout_cy %%%";
    private static final String REP_L = "%%% REP_CellularLayout_l %%%";
    private static final String REP_H = "%%% REP_CellularLayout_h %%%";
    private static final String REP_W = "%%% REP_CellularLayout_w %%%";
    private static final String REP_R = "%%% REP_CellularLayout_R %%%";
    private static final String REP_G = "%%% REP_CellularLayout_G %%%";
    private static final String REP_B = "%%% REP_CellularLayout_B %%%";

    /** テンプレート */
    private static final String TEMPLATE =
"<html>                                            \n" +
"    <head>                                        \n" +
"        <title>VCellularLayout</title>          \n" +
"    <body>                                        \n" +
"        <table border=1>                          \n" +
"            <tr>                                  \n" +
"                <th>Species_ID</th>               \n" +
"                <th>BiologicalProcess_ID</th>     \n" +
"                <th>CellularLayout_id</th>        \n" +
"                <th>CellularLayout</th>           \n" +
"                <th>CellularLayout_no</th>        \n" +
"                <th>Volume</th>                   \n" +
"                <th>CellularLayout_cat</th>       \n" +
"                <th>CellularLayout_cx</th>        \n" +
"                <th>CellularLayout_cy</th>        \n" +
"                <th>CellularLayout_l</th>         \n" +
"                <th>CellularLayout_h</th>         \n" +
"                <th>CellularLayout_w</th>         \n" +
"                <th>CellularLayout_R</th>         \n" +
"                <th>CellularLayout_G</th>         \n" +
"                <th>CellularLayout_B</th>         \n" +
"            </tr>                                 \n" +
CUT_DETAIL_BEGIN + "\n" +
"            <tr>                                  \n" +
"                <td>%%% REP_Species_ID %%%</td>   \n" +
"                <td>%%% REP_BiologicalProcess_ID %%%</td>\n" +
"                <td>%%% REP_CellularLayout_id %%%</td>           \n" +
"                <td>%%% REP_CellularLayout %%%</td>         \n" +
"                <td>%%% REP_CellularLayout_no %%%</td>           \n" +
"                <td>%%% REP_Volume %%%</td>       \n" +
"                <td>%%% REP_CellularLayout_cat %%%</td>          \n" +
"                <td>%%% REP_CellularLayout_cx %%%</td>           \n" +
"                <td>%%% REP_CellularLayout_cy %%%</td>           \n" +
"                <td>%%% REP_CellularLayout_l %%%</td>            \n" +
"                <td>%%% REP_CellularLayout_h %%%</td>            \n" +
"                <td>%%% REP_CellularLayout_w %%%</td>            \n" +
"                <td>%%% REP_CellularLayout_R %%%</td>            \n" +
"                <td>%%% REP_CellularLayout_G %%%</td>            \n" +
"                <td>%%% REP_CellularLayout_B %%%</td>            \n" +
"            </tr>                                 \n" +
CUT_DETAIL_END + "\n" +
REP_DETAIL + "\n" +
"        </table>                                  \n" +
"    </body>                                       \n" +
"</html>                                           \n";

    //////////////////////////////////////////////////////////////////////////
    // Class Field

    /** 自己 */
    protected static VCellularLayoutViewer viewer;

    //////////////////////////////////////////////////////////////////////////
    // Constructor

    /**
     * コンストラクタ
     */
    protected VCellularLayoutViewer()    {
    }//VCellularLayoutViewer()

    /**
     * インスタンスを取得します。<p>
     * <jp>
     * @return インスタンス
     */
    public static VCellularLayoutViewer instance()    {
        // The viewer is created on the first call only; later calls return that same object.
        if ( viewer == null )   {
            viewer = new VCellularLayoutViewer();
        }//if
        return viewer;
    }//instance()

    //////////////////////////////////////////////////////////////////////////
    // Public Method

    /**
     * cellularLayoutList の情報をファイルに出力します。<p>
     * <jp>
     * @param cellularLayoutList 出力対象のリスト
     * @throws InterruptedException ファイルのロックに失敗した場合のエラー
     * @throws FileLockException ファイルのロックに失敗した場合のエラー
     * @throws IOException IO のエラー
     */
    public void write(Vector cellularLayoutList)
    throws InterruptedException, FileLockException, IOException {
        // makeFileValue finishes the full page before FileTool.write runs, so lock and IO
        // exceptions come only after rendering; a null list throws NullPointerException during
        // rendering, before the file is touched.
        FileTool.write(FILE, makeFileValue(cellularLayoutList));
    }//write(Vector)

    //////////////////////////////////////////////////////////////////////////
    // Internal Method

    /**
     * リストの情報からHTMLを生成します。<p>
     * <jp>
     * @param cellularLayoutList 出力対象のリスト
     * @return HTML文字列
     */
    private String makeFileValue(Vector cellularLayoutList) {
        // This tool keeps the outer page; only its REP_DETAIL marker is replaced, once, after all
        // rows are built.
        HtmlTool htmlTool = new HtmlTool();

        /* テンプレートを一旦保持 */
        htmlTool.setHTML(TEMPLATE);

        /* 部分部分で行ループ */
        final String cutTemplate
            = htmlTool.removeString(
                CUT_DETAIL_BEGIN,
                CUT_DETAIL_END,
                0 );
        // Rows are appended in the Vector's index order, giving the table's row order; an empty
        // list appends nothing and an empty string is put in place of REP_DETAIL.
        final StringBuffer detailBuff = new StringBuffer("");
        for (int i = 0; i < cellularLayoutList.size(); i++)  {
            // Each element gets its own HtmlTool loaded with the untouched cutTemplate; a reused
            // tool would have no placeholders left after the first row, and every later row would
            // repeat the first element's values.
            HtmlTool workHtmlTool = new HtmlTool();
            workHtmlTool.setHTML(cutTemplate);

            /* バリューオブジェクトから情報取得 */
            VCellularLayout cellularLayout = (VCellularLayout)cellularLayoutList.get(i);
            // The cast above throws ClassCastException for any element that is not a
            // VCellularLayout; each call pairs a placeholder with the getter for the same column,
            // e.g. getVolume fills the sixth column, Volume.
            workHtmlTool.replaceString(REP_SPECIES_ID,cellularLayout.getSpecies_ID());
            workHtmlTool.replaceString(REP_BIOLOGICAL_ID,cellularLayout.getBiologicalProcess_ID());
            workHtmlTool.replaceString(REP_ID,cellularLayout.getCellularLayout_id());
            workHtmlTool.replaceString(REP_NAME,cellularLayout.getCellularLayout());
            workHtmlTool.replaceString(REP_NO,cellularLayout.getCellularLayout_no());
            workHtmlTool.replaceString(REP_VOLUME,cellularLayout.getVolume());
            workHtmlTool.replaceString(REP_CAT,cellularLayout.getCellularLayout_cat());
            // cx and cy, then l, h and w, fill columns eight to twelve in the same order as their
            // header cells.
            workHtmlTool.replaceString(REP_CX,cellularLayout.getCellularLayout_cx());
            workHtmlTool.replaceString(REP_CY,cellularLayout.getCellularLayout_cy());
            workHtmlTool.replaceString(REP_L,cellularLayout.getCellularLayout_l());
            workHtmlTool.replaceString(REP_H,cellularLayout.getCellularLayout_h());
            workHtmlTool.replaceString(REP_W,cellularLayout.getCellularLayout_w());
            // R, G and B fill the last three columns, thirteen to fifteen, each from its own
            // getter.
            workHtmlTool.replaceString(REP_R,cellularLayout.getCellularLayout_R());
            workHtmlTool.replaceString(REP_G,cellularLayout.getCellularLayout_G());
            workHtmlTool.replaceString(REP_B,cellularLayout.getCellularLayout_B());

            /* バッファに格納 */
            detailBuff.append(workHtmlTool.getHTML());

        }//for

        /* 元々あったREP_DETAILを抜いておく */
        htmlTool.replaceString(REP_DETAIL,detailBuff.toString());

        /* 戻る */
        return htmlTool.getHTML();
    }//makeFileValue(Vector)

}//VCellularLayoutViewer
