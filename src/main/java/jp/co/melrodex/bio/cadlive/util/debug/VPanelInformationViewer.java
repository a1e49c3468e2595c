/*
 * Renders a Vector of VPanelInformation objects as a four-column HTML table and writes it to FILE
 * for debug inspection. write calls makeFileValue, which loads TEMPLATE into an HtmlTool and takes
 * the block between CUT_DETAIL_BEGIN and CUT_DETAIL_END as a row template. Each element fills a
 * copy of that row with its two identifiers, Expand and Magnification. The rows are joined in list
 * order and replace the REP_DETAIL marker. instance() lazily creates one object and reuses it
 * through the static viewer field; the class has no instance fields, so every write starts from
 * TEMPLATE.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * Vector形式のVPanelInformationデータ一覧を表示するクラス
 */
public class VPanelInformationViewer
{
    ////////////////////////////////////////////////////////////////////////////
    // 定数変数の宣言
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 生成する HTML ファイル名
     */
    public static final String  FILE = "data/VPanelInformationViewer.html";
    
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
     * These placeholders must match the td contents of TEMPLATE exactly, and the replacements
     * below fill them in header order.
     */
    private static final String REP_SPECIES_ID      = "%%% REP_Species_ID %%%";
    private static final String REP_BIOLOGICAL_ID   = "%%% REP_BiologicalProcess_ID %%%";
    /**
     * Expand and Magnification fill the third and fourth columns.
     */
    private static final String REP_EXPAND          = "%%% REP_Expand %%%";
    private static final String REP_MAGNIFICATION   = "%%% REP_Magnification %%%";
    
    /**
     *HTMLテンプレート宣言
     */
    private static final String TEMPLATE = 
        "<html>                                            \n" +
        "    <head>                                        \n" +
        "        <title>VPanelInformation</title>          \n" +
        "    <body>                                        \n" +
        "        <table border=1>                          \n" +
        "            <tr>                                  \n" +
        "                <th>Species_ID</th>               \n" +
        "                <th>BiologicalProcess_ID</th>     \n" +
        "                <th>Expand</th>                   \n" +
        "                <th>Magnification</th>            \n" +
        "            </tr>                                 \n" +
        "<!-- %%% CUT_DETAIL_BEGIN %%% -->\n" +
        "            <tr>                                  \n" +
        "                <td>%%% REP_Species_ID %%%</td>\n" +
        "                <td>%%% REP_BiologicalProcess_ID %%%</td>\n" +
        "                <td>%%% REP_Expand %%%</td>\n" +
        "                <td>%%% REP_Magnification %%%</td>\n" +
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
     *VPanelInformationViewer用インスタンス変数
     */
    protected static VPanelInformationViewer viewer;
    
    
    ////////////////////////////////////////////////////////////////////////////
    // コンストラクタ
    ////////////////////////////////////////////////////////////////////////////
    /**
     *構築子
     */
    protected VPanelInformationViewer(){
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // インスタンスメソッド
    ////////////////////////////////////////////////////////////////////////////
    /** 
     * このクラスのインスタンスを取得する。
     * @return このクラスのインスタンス
     */
    public static VPanelInformationViewer instance(){
        // The object is created only on the first call, and later calls return the same one.
        // makeFileValue keeps all its data in local variables, so sharing the object carries
        // nothing over between writes.
        if( viewer == null ){
            viewer = new VPanelInformationViewer();
        }
        return viewer;
    }

    /**
     * VPanelInformationデータをHTMLファイルへ書き込む。
     * @param vpanelInformationList 書き込むVPanelInformation
     * @throws InterruptedException HTMLファイル書き込み中にスレッドに割り込みが入った場合
     * @throws FileLockException HTMLファイル書き込み中にHTMLファイルがロックされていた場合
     * @throws IOException HTMLファイルの書き込みに失敗した場合
     */
    public void write( Vector vpanelInformationList ) throws InterruptedException,FileLockException,IOException {
        // makeFileValue runs to completion before FileTool.write is entered. A null list or a
        // wrong element type therefore throws before any write is attempted.
        FileTool.write( FILE, makeFileValue(vpanelInformationList) );
    }
    
    /**
     * VPanelInformationデータをHTMLテンプレートへ反映させる。
     * @param vpanelInformationList 書き込むVPanelInformation
     * @return 生成したHTML
     */
    private String makeFileValue( Vector vpanelInformationList ){
        HtmlTool htmlTool = new HtmlTool();
        // htmlTool holds the full page. It yields the row template first and, at the end, receives
        // the joined rows.
        htmlTool.setHTML(TEMPLATE);
        // テンプレートの明細行を削除
        String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN,CUT_DETAIL_END,0);
        
        // テンプレートへリソースを書き込み
        StringBuffer detailBuff = new StringBuffer("");
        
        // An empty list leaves detailBuff empty, so only the header row is shown. Elements are
        // visited in index order, and that order is the row order.
        for( int i=0; i<vpanelInformationList.size(); i++ ){
            // A separate HtmlTool per element keeps each row's replacements on its own unfilled
            // copy of cutTemplate.
            HtmlTool workHtmlTool = new HtmlTool();
            workHtmlTool.setHTML(cutTemplate);
            // Any element that is not a VPanelInformation throws ClassCastException and aborts the
            // page.
            VPanelInformation vpanelInformation = (VPanelInformation) vpanelInformationList.get(i);
            workHtmlTool.replaceString(REP_SPECIES_ID,vpanelInformation.getSpecies_ID());
            workHtmlTool.replaceString(REP_BIOLOGICAL_ID,vpanelInformation.getBiologicalProcess_ID());
            // Expand and Magnification come last, matching their position in the header row.
            workHtmlTool.replaceString(REP_EXPAND,vpanelInformation.getExpand());
            workHtmlTool.replaceString(REP_MAGNIFICATION,vpanelInformation.getMagnification());
            
            // Rows are appended with no separator, so the row block's own text sets the spacing
            // between them.
            detailBuff.append(workHtmlTool.getHTML());
        }
        
        // The REP_DETAIL marker sits before the closing table tag, so the rows follow the header
        // inside the table.
        htmlTool.replaceString(REP_DETAIL,detailBuff.toString());
        
        // The whole page is returned as one string for write to hand to FileTool.
        return htmlTool.getHTML();
    }
}
