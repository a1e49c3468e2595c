/*
 * Renders a Vector of VColorInfomation objects as an HTML table and writes it to FILE for debug
 * inspection. write calls makeFileValue, which loads TEMPLATE into an HtmlTool and takes the block
 * between CUT_DETAIL_BEGIN and CUT_DETAIL_END as a row template. It fills one copy of that row per
 * list element by replacing the REP_* placeholders with the element's getter values. The rows are
 * joined in list order and put in place of the REP_DETAIL marker. instance() creates one object on
 * first use and then reuses it from the static viewer field; the class has no instance fields, so
 * each write starts again from TEMPLATE.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VColorInfomation;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * Vector形式のVColorInfomationデータ一覧を表示するクラス
 */
public class VColorInfomationViewer
{
    ////////////////////////////////////////////////////////////////////////////
    // 定数変数の宣言
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 生成する HTML ファイル名
     */
    public static final String  FILE = "data/VColorInfomationViewer.html";
    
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
     * Cell placeholders of the row template, one per column. Each string must match the text
     * inside its td in TEMPLATE exactly, and the replacements below fill them in the same order as
     * the header cells.
     */
    private static final String REP_SPECIES_ID      = "%%% REP_Species_ID %%%";
    private static final String REP_BIOLOGICAL_ID   = "%%% REP_BiologicalProcess_ID %%%";
    private static final String REP_NO              = "%%% REP_PlayerColor_no %%%";
    private static final String REP_R               = "%%% REP_PlayerColor_R %%%";
    private static final String REP_G               = "%%% REP_PlayerColor_G %%%";
    private static final String REP_B               = "%%% REP_PlayerColor_B %%%";
    
    /**
     *HTMLテンプレート宣言
     */
    private static final String TEMPLATE = 
        "<html>                                            \n" +
        "    <head>                                        \n" +
        "        <title>VColorInfomation</title>           \n" +
        "    <body>                                        \n" +
        "        <table border=1>                          \n" +
        "            <tr>                                  \n" +
        "                <th>Species_ID</th>               \n" +
        "                <th>BiologicalProcess_ID</th>     \n" +
        "                <th>PlayerColor_no</th>           \n" +
        "                <th>PlayerColor_R</th>            \n" +
        "                <th>PlayerColor_G</th>            \n" +
        "                <th>PlayerColor_B</th>            \n" +
        "            </tr>                                 \n" +
        "<!-- %%% CUT_DETAIL_BEGIN %%% -->\n" +
        "            <tr>                                  \n" +
        "                <td>%%% REP_Species_ID %%%</td>\n" +
        "                <td>%%% REP_BiologicalProcess_ID %%%</td>\n" +
        "                <td>%%% REP_PlayerColor_no %%%</td>\n" +
        "                <td>%%% REP_PlayerColor_R %%%</td>\n" +
        "                <td>%%% REP_PlayerColor_G %%%</td>\n" +
        "                <td>%%% REP_PlayerColor_B %%%</td>\n" +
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
     *VColorInfomationViewer用インスタンス変数
     */
    protected static VColorInfomationViewer viewer;
    
    
    ////////////////////////////////////////////////////////////////////////////
    // コンストラクタ
    ////////////////////////////////////////////////////////////////////////////
    /**
     *構築子
     */
    protected VColorInfomationViewer(){
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // インスタンスメソッド
    ////////////////////////////////////////////////////////////////////////////
    /** 
     * このクラスのインスタンスを取得する。
     * @return このクラスのインスタンス
     */
    public static VColorInfomationViewer instance(){
        // The object is created on the first call only, and every later call returns the same
        // object. Sharing it does no harm, because write and makeFileValue keep all their working
        // data in local variables.
        if( viewer == null ){
            viewer = new VColorInfomationViewer();
        }
        return viewer;
    }

    /**
     * VColorInfomationデータをHTMLファイルへ書き込む。
     * @param vcolorInfomationList 書き込むVColorInfomation
     * @throws InterruptedException HTMLファイル書き込み中にスレッドに割り込みが入った場合
     * @throws FileLockException HTMLファイル書き込み中にHTMLファイルがロックされていた場合
     * @throws IOException HTMLファイルの書き込みに失敗した場合
     */
    public void write( Vector vcolorInfomationList ) throws InterruptedException,FileLockException,IOException {
        // makeFileValue is evaluated before FileTool.write is entered. If building the HTML
        // throws, for example a ClassCastException from an element of another type, no write is
        // attempted.
        FileTool.write( FILE, makeFileValue(vcolorInfomationList) );
    }
    
    /**
     * VColorInfomationデータをHTMLテンプレートへ反映させる。
     * @param vcolorInfomationList 書き込むVColorInfomation
     * @return 生成したHTML
     */
    private String makeFileValue( Vector vcolorInfomationList ){
        HtmlTool htmlTool = new HtmlTool();
        // htmlTool holds the full page. It is used first to extract the row block, and last to
        // receive the generated rows in place of REP_DETAIL.
        htmlTool.setHTML(TEMPLATE);
        // テンプレートの明細行を削除
        String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN,CUT_DETAIL_END,0);
        
        // テンプレートへリソースを書き込み
        StringBuffer detailBuff = new StringBuffer("");
        
        // A null list throws NullPointerException here. An empty list skips the loop and leaves
        // detailBuff empty, so the page shows only the header row. Index order makes the rows
        // appear in list order.
        for( int i=0; i<vcolorInfomationList.size(); i++ ){
            // A fresh HtmlTool per element gives each row its own copy of cutTemplate, so one
            // element's substituted values never carry into the next row.
            HtmlTool workHtmlTool = new HtmlTool();
            workHtmlTool.setHTML(cutTemplate);
            // Every element must be a VColorInfomation; any other type throws ClassCastException
            // and aborts the whole page.
            VColorInfomation vcolorInfomation = (VColorInfomation) vcolorInfomationList.get(i);
            // Six replacements, one per column, matching the six header cells of TEMPLATE.
            workHtmlTool.replaceString(REP_SPECIES_ID,vcolorInfomation.getSpecies_ID());
            workHtmlTool.replaceString(REP_BIOLOGICAL_ID,vcolorInfomation.getBiologicalProcess_ID());
            workHtmlTool.replaceString(REP_NO,vcolorInfomation.getPlayerColor_no());
            workHtmlTool.replaceString(REP_R,vcolorInfomation.getPlayerColor_R());
            workHtmlTool.replaceString(REP_G,vcolorInfomation.getPlayerColor_G());
            workHtmlTool.replaceString(REP_B,vcolorInfomation.getPlayerColor_B());
            
            // Rows are appended with no separator, so any line break between rows comes from the
            // row block itself.
            detailBuff.append(workHtmlTool.getHTML());
        }
        
        // The joined rows take the place of the REP_DETAIL marker, which sits just before the
        // closing table tag, so they follow the header row inside the table.
        htmlTool.replaceString(REP_DETAIL,detailBuff.toString());
        
        // The whole page is returned as one string for write to pass to FileTool.
        return htmlTool.getHTML();
    }
}
