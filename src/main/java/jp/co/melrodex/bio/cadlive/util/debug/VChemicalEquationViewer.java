/*
 * Renders a Vector of VChemicalEquation objects as an eight-column HTML table and writes the page
 * to FILE. write passes the list to makeFileValue, which takes the block between TEMPLATE's
 * CUT_DETAIL markers as a row template. It fills a fresh copy per element and puts the joined rows
 * in place of REP_DETAIL. One shared viewer comes from instance(); it has no instance fields, so
 * each write reflects only the list passed in.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * class VChemicalEquationViewer
 *   VChemicalEquationList の情報をファイルに出力します。<p>
 *   出力先は data/VChemicalEquationViewer.html<p>
 *   VChemicalEquationViewer は Singleton パターンです。<p>
 *   <jp>
 */
public class VChemicalEquationViewer   {

    //////////////////////////////////////////////////////////////////////////
    // Class Field

    /** 出力先のファイル名 */
    public static final String FILE = "data/VChemicalEquationViewer.html";

    //////////////////////////////////////////////////////////////////////////
    // Internal Class Field

    /** 定数群 */
    private static final String CUT_DETAIL_BEGIN    = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";
    /**
     * TEMPLATE is built from these same marker constants, so removeString always receives the
     * exact text in the page; editing a value here changes both sides.
     */
    private static final String CUT_DETAIL_END    = "<!-- %%% DEL_DETAIL_END %%% -->";
    /**
     * This marker follows the row block and is where the generated rows land; as an HTML comment
     * it does not show in the page.
     */
    private static final String REP_DETAIL       = "<!-- %%% REP_DETAIL %%% -->";
    /**
     * The eight cell placeholders are written out literally in TEMPLATE's row block rather than
     * through these constants, so each value here must stay identical to its text there for
     * replaceString to match it.
     */
    private static final String REP_SPECIES_ID = "%%% REP_Species_ID %%%";
    private static final String REP_BIOLOGICAL_ID       = "%%% REP_BiologicalProcess_ID %%%";
    private static final String REP_REACTION_ID = "%%% REP_Reaction_id %%%";
    private static final String REP_REG_ID = "%%% REP_Regulator_id %%%";
    private static final String REP_EQUATION = "%%% REP_ChemicalEquation %%%";
    private static final String REP_ATTRIBUTE = "%%% REP_Equation_attribute %%%";
    private static final String REP_REACTION_NAME = "%%% REP_Reaction_name %%%";
    private static final String REP_ISCONVERTIBLE = "%%% REP_IsConvertible %%%";

    /** テンプレート */
    private static final String TEMPLATE =
"<html>                                            \n" +
"    <head>                                        \n" +
"        <title>VChemicalEquation</title>          \n" +
"    <body>                                        \n" +
"        <table border=1>                          \n" +
"            <tr>                                  \n" +
"                <th>Species_ID</th>               \n" +
"                <th>BiologicalProcess_ID</th>     \n" +
"                <th>Reaction_id</th>              \n" +
"                <th>Regulator_id</th>             \n" +
"                <th>ChemicalEquation</th>         \n" +
"                <th>Equation_attribute</th>       \n" +
"                <th>Reaction_name</th>            \n" +
"                <th>IsConvertible</th>            \n" +
"            </tr>                                 \n" +
CUT_DETAIL_BEGIN + "\n" +
"            <tr>                                  \n" +
"                <td>%%% REP_Species_ID %%%</td>   \n" +
"                <td>%%% REP_BiologicalProcess_ID %%%</td>\n" +
"                <td>%%% REP_Reaction_id %%%</td>  \n" +
"                <td>%%% REP_Regulator_id %%%</td>       \n" +
"                <td>%%% REP_ChemicalEquation %%%</td>     \n" +
"                <td>%%% REP_Equation_attribute %%%</td>    \n" +
"                <td>%%% REP_Reaction_name %%%</td>\n" +
"                <td>%%% REP_IsConvertible %%%</td>\n" +
"            </tr>                                 \n" +
CUT_DETAIL_END + "\n" +
REP_DETAIL + "\n" +
"        </table>                                  \n" +
"    </body>                                       \n" +
"</html>                                           \n";

    //////////////////////////////////////////////////////////////////////////
    // Class Field

    /** 自己 */
    protected static VChemicalEquationViewer viewer;

    //////////////////////////////////////////////////////////////////////////
    // Constructor

    /**
     * コンストラクタ
     */
    protected VChemicalEquationViewer()    {
    }//VChemicalEquationViewer()

    /**
     * インスタンスを取得します。<p>
     * <jp>
     * @return インスタンス
     */
    public static VChemicalEquationViewer instance()    {
        // The viewer is created on the first call only; every later call returns that same object.
        if ( viewer == null )   {
            viewer = new VChemicalEquationViewer();
        }//if
        return viewer;
    }//instance()

    //////////////////////////////////////////////////////////////////////////
    // Public Method

    /**
     * chemicalEquationList の情報をファイルに出力します。<p>
     * <jp>
     * @param chemicalEquationList 出力対象のリスト
     * @throws InterruptedException ファイルのロックに失敗した場合のエラー
     * @throws FileLockException ファイルのロックに失敗した場合のエラー
     * @throws IOException IO のエラー
     */
    public void write(Vector chemicalEquationList)
    throws InterruptedException, FileLockException, IOException {
        // The page is rendered completely before FileTool.write runs, so lock or IO failures come
        // only after rendering; a null list throws NullPointerException in makeFileValue before
        // any file access.
        FileTool.write(FILE, makeFileValue(chemicalEquationList));
    }//write(Vector)

    //////////////////////////////////////////////////////////////////////////
    // Internal Method

    /**
     * リストの情報からHTMLを生成します。<p>
     * <jp>
     * @param chemicalEquationList 出力対象のリスト
     * @return HTML文字列
     */
    private String makeFileValue(Vector chemicalEquationList) {
        // htmlTool keeps the outer page, whose REP_DETAIL marker receives the rendered rows at the
        // end.
        HtmlTool htmlTool = new HtmlTool();

        /* テンプレートを一旦保持 */
        htmlTool.setHTML(TEMPLATE);

        /* 部分部分で行ループ */
        final String cutTemplate
            = htmlTool.removeString(
                CUT_DETAIL_BEGIN,
                CUT_DETAIL_END,
                0 );
        // Rows are appended in the Vector's index order, which is the table's row order; an empty
        // list appends nothing, and an empty string replaces REP_DETAIL.
        final StringBuffer detailBuff = new StringBuffer("");
        for ( int i = 0; i < chemicalEquationList.size(); i++ )  {
            // A fresh HtmlTool per element restarts from the unfilled cutTemplate; sharing one
            // would leave no placeholders after the first row, and every row would show the first
            // element's values.
            HtmlTool workHtmlTool = new HtmlTool();
            workHtmlTool.setHTML(cutTemplate);

            /* バリューオブジェクトから情報取得 */
            VChemicalEquation chemicalEquation = (VChemicalEquation)chemicalEquationList.get(i);
            // The cast above throws ClassCastException for any element that is not a
            // VChemicalEquation; each getter fills the cell in its header's column, e.g.
            // getRegulator_id fills the fourth column, Regulator_id.
            workHtmlTool.replaceString(REP_SPECIES_ID,chemicalEquation.getSpecies_ID());
            workHtmlTool.replaceString(REP_BIOLOGICAL_ID,chemicalEquation.getBiologicalProcess_ID());
            workHtmlTool.replaceString(REP_REACTION_ID,chemicalEquation.getReaction_id());
            workHtmlTool.replaceString(REP_REG_ID,chemicalEquation.getRegulator_id());
            workHtmlTool.replaceString(REP_EQUATION,chemicalEquation.getChemicalEquation());
            workHtmlTool.replaceString(REP_ATTRIBUTE,chemicalEquation.getEquation_attribute());
            workHtmlTool.replaceString(REP_REACTION_NAME,chemicalEquation.getReaction_name());
            // Unlike the other cells, this value is concatenated onto an empty string first, which
            // turns it into text whatever its type; if it is a boolean true, the cell reads true.
            workHtmlTool.replaceString(REP_ISCONVERTIBLE,""+chemicalEquation.getIsConvertible());

            /* バッファに格納 */
            detailBuff.append(workHtmlTool.getHTML());

        }//for

        /* 元々あったREP_DETAILを抜いておく */
        htmlTool.replaceString(REP_DETAIL,detailBuff.toString());

        /* 戻る */
        return htmlTool.getHTML();
    }//makeFileValue(Vector)

}//VChemicalEquationViewer
