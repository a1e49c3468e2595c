/*
 * Renders a Vector of VLineStatus objects as a fourteen-column HTML table and writes it to FILE
 * for debug inspection. write calls makeFileValue, which loads TEMPLATE into an HtmlTool and
 * extracts the block between CUT_DETAIL_BEGIN and CUT_DETAIL_END as a row template. For each
 * element it fills a copy of that row: identifiers, then line category, direction and player id,
 * then four coordinate pairs. The filled rows are joined in list order and substituted for the
 * REP_DETAIL marker. instance() creates a single object lazily and reuses it through the static
 * viewer field; the class has no instance fields, so every write rebuilds the page from TEMPLATE.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * Vector形式のVLineStatusデータ一覧を表示するクラス
 */
public class VLineStatusViewer
{
    ////////////////////////////////////////////////////////////////////////////
    // 定数変数の宣言
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 生成する HTML ファイル名
     */
    public static final String  FILE = "data/VLineStatusViewer.html";
    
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
     * Each placeholder must match the text inside its td in TEMPLATE exactly. Adding a column
     * means adding a header cell, a row cell, a constant here and a replaceString call, all in the
     * same position.
     */
    private static final String REP_SPECIES_ID      = "%%% REP_Species_ID %%%";
    private static final String REP_BIOLOGICAL_ID   = "%%% REP_BiologicalProcess_ID %%%";
    /**
     * Reaction_id is the third column, between the two identifier columns and the LineStatus
     * group.
     */
    private static final String REP_REACTION_ID     = "%%% REP_Reaction_id %%%";
    private static final String REP_CAT             = "%%% REP_LineStatus_cat %%%";
    private static final String REP_DIRECTION       = "%%% REP_LineStatus_direction %%%";
    private static final String REP_PLAYER_ID       = "%%% REP_LineStatus_playerid %%%";
    /**
     * Four coordinate pairs, cx1/cy1 through cx4/cy4, follow LineStatus_playerid as eight separate
     * columns in the order of the header cells.
     */
    private static final String REP_SEG_X1          = "%%% REP_SegmentStatus_cx1 %%%";
    private static final String REP_SEG_Y1          = "%%% REP_SegmentStatus_cy1 %%%";
    private static final String REP_SEG_X2          = "%%% REP_SegmentStatus_cx2 %%%";
    private static final String REP_SEG_Y2          = "%%% REP_SegmentStatus_cy2 %%%";
    private static final String REP_SEG_X3          = "%%% REP_SegmentStatus_cx3 %%%";
    private static final String REP_SEG_Y3          = "%%% REP_SegmentStatus_cy3 %%%";
    private static final String REP_SEG_X4          = "%%% REP_SegmentStatus_cx4 %%%";
    private static final String REP_SEG_Y4          = "%%% REP_SegmentStatus_cy4 %%%";
    
    /**
     *HTMLテンプレート宣言
     */
    private static final String TEMPLATE =
        "<html>                                            \n" +
        "    <head>                                        \n" +
        "        <title>VLineStatus</title>          \n" +
        "    <body>                                        \n" +
        "        <table border=1>                          \n" +
        "            <tr>                                  \n" +
        "                <th>Species_ID</th>               \n" +
        "                <th>BiologicalProcess_ID</th>     \n" +
        "                <th>Reaction_id</th>              \n" +
        "                <th>LineStatus_cat</th>           \n" +
        "                <th>LineStatus_direction</th>     \n" +
        "                <th>LineStatus_playerid</th>      \n" +
        "                <th>SegmentStatus_cx1</th>        \n" +
        "                <th>SegmentStatus_cy1</th>        \n" +
        "                <th>SegmentStatus_cx2</th>        \n" +
        "                <th>SegmentStatus_cy2</th>        \n" +
        "                <th>SegmentStatus_cx3</th>        \n" +
        "                <th>SegmentStatus_cy3</th>        \n" +
        "                <th>SegmentStatus_cx4</th>        \n" +
        "                <th>SegmentStatus_cy4</th>        \n" +
        "            </tr>                                 \n" +
        "<!-- %%% CUT_DETAIL_BEGIN %%% -->\n" +
        "            <tr>                                  \n" +
        "                <td>%%% REP_Species_ID %%%</td>\n" +
        "                <td>%%% REP_BiologicalProcess_ID %%%</td>\n" +
        "                <td>%%% REP_Reaction_id %%%</td>\n" +
        "                <td>%%% REP_LineStatus_cat %%%</td>\n" +
        "                <td>%%% REP_LineStatus_direction %%%</td>\n" +
        "                <td>%%% REP_LineStatus_playerid %%%</td>\n" +
        "                <td>%%% REP_SegmentStatus_cx1 %%%</td>\n" +
        "                <td>%%% REP_SegmentStatus_cy1 %%%</td>\n" +
        "                <td>%%% REP_SegmentStatus_cx2 %%%</td>\n" +
        "                <td>%%% REP_SegmentStatus_cy2 %%%</td>\n" +
        "                <td>%%% REP_SegmentStatus_cx3 %%%</td>\n" +
        "                <td>%%% REP_SegmentStatus_cy3 %%%</td>\n" +
        "                <td>%%% REP_SegmentStatus_cx4 %%%</td>\n" +
        "                <td>%%% REP_SegmentStatus_cy4 %%%</td>\n" +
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
     *VLineStatusViewer用インスタンス変数
     */
    protected static VLineStatusViewer viewer;
    
    
    ////////////////////////////////////////////////////////////////////////////
    // コンストラクタ
    ////////////////////////////////////////////////////////////////////////////
    /**
     *構築子
     */
    protected VLineStatusViewer(){
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // インスタンスメソッド
    ////////////////////////////////////////////////////////////////////////////
    /** 
     * このクラスのインスタンスを取得する。
     * @return このクラスのインスタンス
     */
    public static VLineStatusViewer instance(){
        // The object is created on the first call only, and later calls return that same object.
        // Sharing it does no harm, because the page is built entirely in local variables of
        // makeFileValue.
        if( viewer == null ){
            viewer = new VLineStatusViewer();
        }
        // Every caller receives this one object, which the static field keeps for the life of the
        // class.
        return viewer;
    }

    /**
     * VLineStatusデータをHTMLファイルへ書き込む。
     * @param vlineStatusList 書き込むVLineStatus
     * @throws InterruptedException HTMLファイル書き込み中にスレッドに割り込みが入った場合
     * @throws FileLockException HTMLファイル書き込み中にHTMLファイルがロックされていた場合
     * @throws IOException HTMLファイルの書き込みに失敗した場合
     */
    public void write( Vector vlineStatusList ) throws InterruptedException,FileLockException,IOException {
        // The HTML is fully built before FileTool.write is called. A failure while building it
        // therefore stops before any write is attempted.
        FileTool.write( FILE, makeFileValue(vlineStatusList) );
    }
    
    /**
     * VLineStatusデータをHTMLテンプレートへ反映させる。
     * @param vlineStatusList 書き込むVLineStatusデータ
     * @return 生成したHTML
     */
    private String makeFileValue( Vector vlineStatusList ){
        HtmlTool htmlTool = new HtmlTool();
        // htmlTool holds the whole page. It supplies the row template first and, at the end,
        // receives the generated rows.
        htmlTool.setHTML(TEMPLATE);
        // テンプレートの明細行を削除
        String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN,CUT_DETAIL_END,0);
        
        // テンプレートへリソースを書き込み
        StringBuffer detailBuff = new StringBuffer("");
        
        // A null list throws NullPointerException at size(). An empty list leaves detailBuff
        // empty, so the table has only its header row. Rows come out in index order.
        for( int i=0; i<vlineStatusList.size(); i++ ){
            // A new HtmlTool for each element starts from an unfilled copy of cutTemplate, so
            // values from earlier elements cannot leak into this row.
            HtmlTool workHtmlTool = new HtmlTool();
            workHtmlTool.setHTML(cutTemplate);
            // An element of any other class throws ClassCastException here, and no page is
            // produced for the whole list.
            VLineStatus vlineStatus = (VLineStatus) vlineStatusList.get(i);
            // The first three replacements fill the identifier columns: species, biological
            // process and reaction.
            workHtmlTool.replaceString(REP_SPECIES_ID,vlineStatus.getSpecies_ID());
            workHtmlTool.replaceString(REP_BIOLOGICAL_ID,vlineStatus.getBiologicalProcess_ID());
            workHtmlTool.replaceString(REP_REACTION_ID,vlineStatus.getReaction_id());
            // Category, direction and player id fill the three LineStatus columns, in that order.
            workHtmlTool.replaceString(REP_CAT,vlineStatus.getLineStatus_cat());
            workHtmlTool.replaceString(REP_DIRECTION,vlineStatus.getLineStatus_direction());
            workHtmlTool.replaceString(REP_PLAYER_ID,vlineStatus.getLineStatus_playerid());
            // The eight segment coordinates are written x then y for points 1 to 4, matching the
            // order of the header row.
            workHtmlTool.replaceString(REP_SEG_X1,vlineStatus.getSegmentStatus_cx1());
            workHtmlTool.replaceString(REP_SEG_Y1,vlineStatus.getSegmentStatus_cy1());
            workHtmlTool.replaceString(REP_SEG_X2,vlineStatus.getSegmentStatus_cx2());
            workHtmlTool.replaceString(REP_SEG_Y2,vlineStatus.getSegmentStatus_cy2());
            workHtmlTool.replaceString(REP_SEG_X3,vlineStatus.getSegmentStatus_cx3());
            workHtmlTool.replaceString(REP_SEG_Y3,vlineStatus.getSegmentStatus_cy3());
            workHtmlTool.replaceString(REP_SEG_X4,vlineStatus.getSegmentStatus_cx4());
            workHtmlTool.replaceString(REP_SEG_Y4,vlineStatus.getSegmentStatus_cy4());
            
            // Rows are appended directly, with no separator, so the spacing between rows comes
            // from the row block's own text.
            detailBuff.append(workHtmlTool.getHTML());
        }
        
        // The REP_DETAIL marker sits just before the closing table tag, so the joined rows land
        // after the header row inside the table.
        htmlTool.replaceString(REP_DETAIL,detailBuff.toString());
        
        // The finished page is returned as one string, which write passes straight to FileTool.
        return htmlTool.getHTML();
    }
}
