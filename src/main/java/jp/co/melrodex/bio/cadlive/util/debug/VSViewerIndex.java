package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;

import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * VSViewerの左フレーム(index)に表示するViewer一覧を出力するクラス。
 * Each link opens a viewer page in the right frame ("list").
 */
public class VSViewerIndex
{
    ////////////////////////////////////////////////////////////////////////////
    // 定数変数の宣言
    ////////////////////////////////////////////////////////////////////////////
    /**
     * 生成する HTML ファイル名
     */
    public static final String  FILE = "data/VSViewerIndex.html";

    /**
     * Viewer pages written by VSViewer, in the order it writes them. Each name
     * is a page data/<name>Viewer.html beside this index, so the links are relative.
     */
    private static final String[] VIEWERS = {
        "VSpecies", "VBiologicalProcess", "VCellularLayout", "VPanelInformation",
        "VColorInfomation", "VPlayer", "VReaction", "VRegulator",
        "VReactionEquation", "VChemicalEquation", "VLineStatus", "VWhitebox",
        "VBFWDomain", "VBFWNode", "VBFWDividedProtein", "VBFWReaction",
        "VBFWReactionReference", "VBFWInnerLink",
        "StoredVBFWNode", "StoredVBFWDomain", "StoredVBFWReaction", "StoredVBFWInnerLink",
        "StoredVWhitebox", "StoredVPlayer", "StoredVReaction", "StoredVRegulator"
    };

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
    private static final String REP_DETAIL       = "<!-- %%% REP_DETAIL %%% -->";
    private static final String REP_NAME         = "%%% REP_Name %%%";

    /**
     *HTMLテンプレート宣言
     */
    private static final String TEMPLATE = 
        "<html>                                            \n" +
        "    <head>                                        \n" +
        "        <title>VSViewerIndex</title>              \n" +
        "    <body>                                        \n" +
        "<!-- %%% CUT_DETAIL_BEGIN %%% -->\n" +
        "        <a href=\"%%% REP_Name %%%Viewer.html\" target=\"list\">%%% REP_Name %%%</a><br>\n" +
        "<!-- %%% DEL_DETAIL_END %%% -->\n" +
        "<!-- %%% REP_DETAIL %%% -->\n" +
        "    </body>                                       \n" +
        "</html>                                           \n";

    ////////////////////////////////////////////////////////////////////////////
    // インスタンス変数の宣言
    ////////////////////////////////////////////////////////////////////////////
    /**
     *VSViewerIndex用インスタンス変数
     */
    protected static VSViewerIndex viewer;


    ////////////////////////////////////////////////////////////////////////////
    // コンストラクタ
    ////////////////////////////////////////////////////////////////////////////
    /**
     *構築子
     */
    protected VSViewerIndex(){
    }

    ////////////////////////////////////////////////////////////////////////////
    // インスタンスメソッド
    ////////////////////////////////////////////////////////////////////////////
    /** 
     * このクラスのインスタンスを取得する。
     * @return このクラスのインスタンス
     */
    public static VSViewerIndex instance(){
        // Created on the first call; later calls return the same instance.
        if( viewer == null ){
            viewer = new VSViewerIndex();
        }
        return viewer;
    }

    /**
     * Viewer一覧をHTMLファイルへ書き込む。
     * @throws InterruptedException HTMLファイル書き込み中にスレッドに割り込みが入った場合
     * @throws FileLockException HTMLファイル書き込み中にHTMLファイルがロックされていた場合
     * @throws IOException HTMLファイルの書き込みに失敗した場合
     */
    public void write() throws InterruptedException,FileLockException,IOException {
        FileTool.write( FILE, makeFileValue() );
    }

    /**
     * Viewer一覧をHTMLテンプレートへ反映させる。
     * @return 生成したHTML
     */
    private String makeFileValue(){
        HtmlTool htmlTool = new HtmlTool();
        htmlTool.setHTML(TEMPLATE);
        // テンプレートの明細行を削除 (the cut line is the template of every link)
        String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN,CUT_DETAIL_END,0);

        StringBuffer detailBuff = new StringBuffer("");

        for( int i=0; i<VIEWERS.length; i++ ){
            // A fresh HtmlTool per link; replaceString fills both places of the name.
            HtmlTool workHtmlTool = new HtmlTool();
            workHtmlTool.setHTML(cutTemplate);
            workHtmlTool.replaceString(REP_NAME,VIEWERS[i]);

            detailBuff.append(workHtmlTool.getHTML());
        }

        // All links go in at the REP_DETAIL mark.
        htmlTool.replaceString(REP_DETAIL,detailBuff.toString());

        return htmlTool.getHTML();
    }
}
