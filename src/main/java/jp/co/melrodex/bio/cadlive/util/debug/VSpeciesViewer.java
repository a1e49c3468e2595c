/*
 * Builds a debug HTML page that lists VSpecies objects as a table of their ID and name, and writes
 * it to FILE. makeFileValue loads TEMPLATE and cuts out the sample row between the two CUT marks
 * to reuse as a row template. It fills one copy of that row for each element of the list, in
 * order, and puts the joined rows at the REP_DETAIL mark. write then hands the finished text to
 * FileTool. The object keeps no state between calls, and callers reach one shared instance through
 * instance().
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * Vector形式のVSpeciesデータ一覧を表示するクラス
 */
public class VSpeciesViewer
{
    ////////////////////////////////////////////////////////////////////////////
    // 定数変数の宣言
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 生成する HTML ファイル名
     */
    public static final String  FILE = "data/VSpeciesViewer.html";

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
    private static final String REP_SPECIES_ID      = "%%% REP_Species_ID %%%";
    /**
     * Each placeholder must match its text in TEMPLATE character for character, spaces and percent
     * signs included, since it is the string searched for when a row is filled.
     */
    private static final String REP_SPECIES_NAME    = "%%% REP_SpeciesName %%%";

    /**
     *HTMLテンプレート宣言
     */
    private static final String TEMPLATE = 
        "<html>                                            \n" +
        "    <head>                                        \n" +
        "        <title>VSpecies</title>                   \n" +
        "    <body>                                        \n" +
        "        <table border=1>                          \n" +
        "            <tr>                                  \n" +
        "                <th>Species_ID</th>               \n" +
        "                <th>SpeciesName</th>              \n" +
        "            </tr>                                 \n" +
        "<!-- %%% CUT_DETAIL_BEGIN %%% -->\n" +
        "            <tr>                                  \n" +
        "                <td>%%% REP_Species_ID %%%</td>\n" +
        "                <td>%%% REP_SpeciesName %%%</td>\n" +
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
     *VSpeciesViewer用インスタンス変数
     */
    protected static VSpeciesViewer viewer;


    ////////////////////////////////////////////////////////////////////////////
    // コンストラクタ
    ////////////////////////////////////////////////////////////////////////////
    /**
     *構築子
     */
    protected VSpeciesViewer(){
    }

    ////////////////////////////////////////////////////////////////////////////
    // インスタンスメソッド
    ////////////////////////////////////////////////////////////////////////////
    /** 
     * このクラスのインスタンスを取得する。
     * @return このクラスのインスタンス
     */
    public static VSpeciesViewer instance(){
        // The first call creates the instance and stores it in the static field; later calls
        // return that same object.
        if( viewer == null ){
            viewer = new VSpeciesViewer();
        }
        return viewer;
    }

    /**
     * VSpeciesデータをHTMLファイルへ書き込む。
     * @param vspeciesList 書き込むVSpecies
     * @throws InterruptedException HTMLファイル書き込み中にスレッドに割り込みが入った場合
     * @throws FileLockException HTMLファイル書き込み中にHTMLファイルがロックされていた場合
     * @throws IOException HTMLファイルの書き込みに失敗した場合
     */
    public void write( Vector vspeciesList ) throws InterruptedException,FileLockException,IOException {
        // The page is built in memory first, then written in one go.
        FileTool.write( FILE, makeFileValue(vspeciesList) );
    }

    /**
     * VSpeciesデータをHTMLテンプレートへ反映させる。
     * @param vspeciesList 書き込むVSpecies
     * @return 生成したHTML
     */
    private String makeFileValue( Vector vspeciesList ){
        // htmlTool holds the page that is returned at the end; the filled rows are put into it at
        // REP_DETAIL once the loop is done.
        HtmlTool htmlTool = new HtmlTool();
        htmlTool.setHTML(TEMPLATE);
        // テンプレートの明細行を削除 (the cut row is the template of every row)
        String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN,CUT_DETAIL_END,0);

        // テンプレートへリソースを書き込み
        StringBuffer detailBuff = new StringBuffer("");

        // An empty list skips the loop, so REP_DETAIL gets an empty string and the table shows
        // only its header row. A null list throws NullPointerException here, before write reaches
        // FileTool, so no file is written.
        for( int i=0; i<vspeciesList.size(); i++ ){
            // A fresh HtmlTool per row, loaded with the untouched row template.
            HtmlTool workHtmlTool = new HtmlTool();
            workHtmlTool.setHTML(cutTemplate);
            // Every element must be a VSpecies; any other type throws ClassCastException and no
            // page is produced.
            VSpecies vspecies = (VSpecies) vspeciesList.get(i);
            // Row i takes the values of element i, so the table rows follow the order of the list.
            workHtmlTool.replaceString(REP_SPECIES_ID,vspecies.getSpecies_ID());
            workHtmlTool.replaceString(REP_SPECIES_NAME,vspecies.getSpeciesName());

            // Once both placeholders are filled the row is complete, and it is appended after the
            // rows before it.
            detailBuff.append(workHtmlTool.getHTML());
        }

        // All rows go in at the REP_DETAIL mark.
        htmlTool.replaceString(REP_DETAIL,detailBuff.toString());

        // The returned text is the page with the sample row gone and one filled row per species in
        // its place.
        return htmlTool.getHTML();
    }
}
