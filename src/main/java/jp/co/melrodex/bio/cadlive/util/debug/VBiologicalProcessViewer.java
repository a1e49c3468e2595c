/*
 * Renders a Vector of VBiologicalProcess objects as an HTML table and writes the page to FILE.
 * write passes the list to makeFileValue, which loads TEMPLATE into an HtmlTool and takes the
 * block between the CUT_DETAIL markers as a one-row template. It fills a fresh copy of that row
 * per element and puts the joined rows where REP_DETAIL sits. Callers reach one shared viewer
 * through instance(); it has no instance fields, so each call builds the whole page from the list
 * it is given.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * class VBiologicalProcessViewer
 *   VBiologicalProcessList の情報をファイルに出力します。<p>
 *   出力先は data/VBiologicalProcessViewer.html<p>
 *   VBiologicalProcessViewer は Singleton パターンです。<p>
 *   <jp>
 */
public class VBiologicalProcessViewer   {

    //////////////////////////////////////////////////////////////////////////
    // Class Field

    /** 出力先のファイル名 */
    public static final String FILE = "data/VBiologicalProcessViewer.html";

    //////////////////////////////////////////////////////////////////////////
    // Internal Class Field

    /** 定数群 */
    private static final String CUT_DETAIL_BEGIN    = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";
    /**
     * Both markers are joined into TEMPLATE through these constants, so the strings handed to
     * removeString match the template by construction; editing a value here changes both places at
     * once.
     */
    private static final String CUT_DETAIL_END    = "<!-- %%% DEL_DETAIL_END %%% -->";
    /**
     * This marker follows the end marker and is where the generated rows go; being an HTML
     * comment, it does not show in the rendered page.
     */
    private static final String REP_DETAIL       = "<!-- %%% REP_DETAIL %%% -->";
    /**
     * The four cell placeholders are typed out literally in TEMPLATE's row block, not built from
     * these constants, so each value must stay character-for-character equal to its text there for
     * replaceString to find it.
     */
    private static final String REP_SPECIES_ID = "%%% REP_Species_ID %%%";
    private static final String REP_BIOLOGICAL_ID       = "%%% REP_BiologicalProcess_ID %%%";
    private static final String REP_NAME     = "%%% REP_BiologicalProcessName %%%";
    private static final String REP_ANNOTATION = "%%% REP_Annotation %%%";

    /** テンプレート */
    private static final String TEMPLATE =
"<html>                                            \n" +
"    <head>                                        \n" +
"        <title>VBiologicalProcess</title>          \n" +
"    <body>                                        \n" +
"        <table border=1>                          \n" +
"            <tr>                                  \n" +
"                <th>Species_ID</th>               \n" +
"                <th>BiologicalProcess_ID</th>     \n" +
"                <th>BiologicalProcessName</th>    \n" +
"                <th>Annotation</th>               \n" +
"            </tr>                                 \n" +
CUT_DETAIL_BEGIN + "\n" +
"            <tr>                                  \n" +
"                <td>%%% REP_Species_ID %%%</td>\n" +
"                <td>%%% REP_BiologicalProcess_ID %%%</td>\n" +
"                <td>%%% REP_BiologicalProcessName %%%</td>\n" +
"                <td>%%% REP_Annotation %%%</td>\n" +
"            </tr>                                 \n" +
CUT_DETAIL_END + "\n" +
REP_DETAIL + "\n" +
"        </table>                                  \n" +
"    </body>                                       \n" +
"</html>                                           \n";

    //////////////////////////////////////////////////////////////////////////
    // Class Field

    /** 自己 */
    protected static VBiologicalProcessViewer viewer;

    //////////////////////////////////////////////////////////////////////////
    // Constructor

    /**
     * コンストラクタ
     */
    protected VBiologicalProcessViewer()    {
    }//VBiologicalProcessViewer()

    /**
     * インスタンスを取得します。<p>
     * <jp>
     * @return インスタンス
     */
    public static VBiologicalProcessViewer instance()    {
        // The viewer is created on the first call only; every later call returns that same object.
        if ( viewer == null )   {
            viewer = new VBiologicalProcessViewer();
        }//if
        return viewer;
    }//instance()

    //////////////////////////////////////////////////////////////////////////
    // Public Method

    /**
     * vbiologicalProcessList の情報をファイルに出力します。<p>
     * <jp>
     * @param vbiologicalProcessList 出力対象のリスト
     * @throws InterruptedException ファイルのロックに失敗した場合のエラー
     * @throws FileLockException ファイルのロックに失敗した場合のエラー
     * @throws IOException IO のエラー
     */
    public void write(Vector vbiologicalProcessList)
    throws InterruptedException, FileLockException, IOException {
        // The whole page is built in memory before FileTool.write runs, so lock or IO failures
        // come only after rendering; a null list throws NullPointerException inside makeFileValue
        // before the file is touched.
        FileTool.write(FILE, makeFileValue(vbiologicalProcessList));
    }//write(Vector)

    //////////////////////////////////////////////////////////////////////////
    // Internal Method

    /**
     * リストの情報からHTMLを生成します。<p>
     * <jp>
     * @param vbiologicalProcessList 出力対象のリスト
     * @return HTML文字列
     */
    private String makeFileValue(Vector vbiologicalProcessList) {
        // htmlTool holds the outer page, whose REP_DETAIL marker later receives all rendered rows.
        HtmlTool htmlTool = new HtmlTool();

        /* テンプレートを一旦保持 */
        htmlTool.setHTML(TEMPLATE);

        /* 部分部分で行ループ */
        final String cutTemplate
            = htmlTool.removeString(
                CUT_DETAIL_BEGIN,
                CUT_DETAIL_END,
                0 );
        // Rows are appended in the Vector's index order, which becomes the table's row order; with
        // an empty list nothing is appended and an empty string replaces REP_DETAIL.
        final StringBuffer detailBuff = new StringBuffer("");
        for ( int i = 0; i < vbiologicalProcessList.size(); i++ )  {
            // A new HtmlTool per element starts each row from the untouched cutTemplate; reusing
            // one tool would leave no placeholders after the first row, so every row would repeat
            // the first element's values.
            HtmlTool workHtmlTool = new HtmlTool();
            workHtmlTool.setHTML(cutTemplate);

            /* バリューオブジェクトから情報取得 */
            VBiologicalProcess vbiologicalProcess = (VBiologicalProcess)vbiologicalProcessList.get(i);
            // The cast above throws ClassCastException for any element that is not a
            // VBiologicalProcess; each getter fills the cell in the same column as its header,
            // e.g. getBiologicalProcessName fills the third column, BiologicalProcessName.
            workHtmlTool.replaceString(REP_SPECIES_ID,vbiologicalProcess.getSpecies_ID());
            workHtmlTool.replaceString(REP_BIOLOGICAL_ID,vbiologicalProcess.getBiologicalProcess_ID());
            workHtmlTool.replaceString(REP_NAME,vbiologicalProcess.getBiologicalProcessName());
            workHtmlTool.replaceString(REP_ANNOTATION,vbiologicalProcess.getAnnotation());

            /* バッファに格納 */
            detailBuff.append(workHtmlTool.getHTML());

        }//for

        /* 元々あったREP_DETAILを抜いておく */
        htmlTool.replaceString(REP_DETAIL,detailBuff.toString());

        /* 戻る */
        return htmlTool.getHTML();
    }//makeFileValue(Vector)

}//VBiologicalProcessViewer
