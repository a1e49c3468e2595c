/*
 * Builds a debug HTML page that lists VWhitebox objects as a five-column table of ID, name,
 * compression flag, CX and CY, and writes it to FILE. makeFileValue loads TEMPLATE and cuts out
 * the sample row between the CUT marks to use as a row template. It fills one copy of that row per
 * list element, in order, and inserts the joined rows at the REP_DETAIL mark. write passes the
 * finished text to FileTool. Callers reach one shared instance through instance().
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * Vector形式のVWhiteboxデータ一覧を表示するクラス
 * (the stored lists of each whitebox are shown by the StoredV*Viewer classes)
 */
public class VWhiteboxViewer
{
    ////////////////////////////////////////////////////////////////////////////
    // 定数変数の宣言
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 生成する HTML ファイル名
     */
    public static final String  FILE = "data/VWhiteboxViewer.html";

    /**
     *HTMLテンプレート削除開始マップ情報
     */
    private static final String CUT_DETAIL_BEGIN = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";

    /**
     *HTMLテンプレート削除終了マップ情報
     */
    private static final String CUT_DETAIL_END   = "<!-- %%% DEL_DETAIL_END %%% -->";

    /**
     *HTMLテンプレート置換対象マップ情報
     */
    private static final String REP_DETAIL          = "<!-- %%% REP_DETAIL %%% -->";
    /**
     * Placeholders of the detail row of TEMPLATE.
     */
    private static final String REP_WHITEBOX_ID     = "%%% REP_WhiteboxID %%%";
    /**
     * Each placeholder must match its text in the detail row of TEMPLATE exactly. Adding a column
     * takes a header cell, a detail cell with a new placeholder, and a replaceString call in
     * makeFileValue.
     */
    private static final String REP_NAME            = "%%% REP_Name %%%";
    private static final String REP_IS_COMPRESSION  = "%%% REP_IsCompression %%%";
    private static final String REP_CX              = "%%% REP_CX %%%";
    private static final String REP_CY              = "%%% REP_CY %%%";

    /**
     *HTMLテンプレート宣言
     */
    private static final String TEMPLATE = 
        "<html>                                            \n" +
        "    <head>                                        \n" +
        "        <title>VWhitebox</title>                  \n" +
        "    <body>                                        \n" +
        "        <table border=1>                          \n" +
        "            <tr>                                  \n" +
        "                <th>WhiteboxID</th>               \n" +
        "                <th>Name</th>                     \n" +
        "                <th>IsCompression</th>            \n" +
        "                <th>CX</th>                       \n" +
        "                <th>CY</th>                       \n" +
        "            </tr>                                 \n" +
        "<!-- %%% CUT_DETAIL_BEGIN %%% -->\n" +
        "            <tr>                                  \n" +
        "                <td>%%% REP_WhiteboxID %%%</td>\n" +
        "                <td>%%% REP_Name %%%</td>\n" +
        "                <td>%%% REP_IsCompression %%%</td>\n" +
        "                <td>%%% REP_CX %%%</td>\n" +
        "                <td>%%% REP_CY %%%</td>\n" +
        "            </tr>                                 \n" +
        "<!-- %%% DEL_DETAIL_END %%% -->\n" +
        "<!-- %%% REP_DETAIL %%% -->\n" +
        "        </table>                                  \n" +
        "    </body>                                       \n" +
        "</html>                                           \n";

    ////////////////////////////////////////////////////////////////////////////
    // インスタンス変数の宣言
    ////////////////////////////////////////////////////////////////////////////
    /**
     *VWhiteboxViewer用インスタンス変数
     */
    protected static VWhiteboxViewer viewer;


    ////////////////////////////////////////////////////////////////////////////
    // コンストラクタ
    ////////////////////////////////////////////////////////////////////////////
    /**
     *構築子
     */
    protected VWhiteboxViewer(){
    }

    ////////////////////////////////////////////////////////////////////////////
    // インスタンスメソッド
    ////////////////////////////////////////////////////////////////////////////
    /** 
     * このクラスのインスタンスを取得する。
     * @return このクラスのインスタンス
     */
    public static VWhiteboxViewer instance(){
        // The first call creates the instance and stores it in the static field; later calls
        // return that same object.
        if( viewer == null ){
            viewer = new VWhiteboxViewer();
        }
        return viewer;
    }

    /**
     * VWhiteboxデータをHTMLファイルへ書き込む。
     * @param vwhiteboxList 書き込むVWhitebox
     * @throws InterruptedException HTMLファイル書き込み中にスレッドに割り込みが入った場合
     * @throws FileLockException HTMLファイル書き込み中にHTMLファイルがロックされていた場合
     * @throws IOException HTMLファイルの書き込みに失敗した場合
     */
    public void write( Vector vwhiteboxList ) throws InterruptedException,FileLockException,IOException {
        // The page is built in memory first, then written in one go.
        FileTool.write( FILE, makeFileValue(vwhiteboxList) );
    }

    /**
     * VWhiteboxデータをHTMLテンプレートへ反映させる。
     * @param vwhiteboxList 書き込むVWhitebox
     * @return 生成したHTML
     */
    private String makeFileValue( Vector vwhiteboxList ){
        // htmlTool holds the full page that is returned at the end; the filled rows go into it at
        // REP_DETAIL after the loop.
        HtmlTool htmlTool = new HtmlTool();
        htmlTool.setHTML(TEMPLATE);
        // テンプレートの明細行を削除 (the cut row is the template of every row)
        String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN,CUT_DETAIL_END,0);

        // テンプレートへリソースを書き込み
        StringBuffer detailBuff = new StringBuffer("");

        // For an empty list the loop does not run, REP_DETAIL gets an empty string, and the table
        // keeps only its header row. A null list throws NullPointerException before any file is
        // written.
        for( int i=0; i<vwhiteboxList.size(); i++ ){
            // A fresh HtmlTool per row, loaded with the untouched row template.
            HtmlTool workHtmlTool = new HtmlTool();
            // Each row starts again from the unfilled row template, so the values of one whitebox
            // cannot carry over into the next.
            workHtmlTool.setHTML(cutTemplate);
            // Elements must be VWhitebox; any other type throws ClassCastException and no page is
            // produced.
            VWhitebox vwhitebox = (VWhitebox) vwhiteboxList.get(i);
            workHtmlTool.replaceString(REP_WHITEBOX_ID,vwhitebox.getWhiteboxID());
            workHtmlTool.replaceString(REP_NAME,vwhitebox.getName());
            // boolean and int values are turned into text
            workHtmlTool.replaceString(REP_IS_COMPRESSION,"" + vwhitebox.getIsCompression());
            // Joining with an empty string gives the value's text form; for example, a value of
            // 120 is written as 120 in its cell.
            workHtmlTool.replaceString(REP_CX,"" + vwhitebox.getCX());
            workHtmlTool.replaceString(REP_CY,"" + vwhitebox.getCY());

            // After the five replacements the row is complete, and it is appended so that rows
            // follow the order of the list.
            detailBuff.append(workHtmlTool.getHTML());
        }

        // All rows go in at the REP_DETAIL mark.
        htmlTool.replaceString(REP_DETAIL,detailBuff.toString());

        // The result is the page with the sample row removed and one filled row per whitebox in
        // its place.
        return htmlTool.getHTML();
    }
}
