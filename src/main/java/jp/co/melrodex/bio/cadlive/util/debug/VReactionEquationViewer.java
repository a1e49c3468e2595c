/*
 * Renders a Vector of VReactionEquation objects as an HTML table and writes it to a fixed path for
 * inspection. write hands the list to makeFileValue. That method takes the row block between the
 * CUT_DETAIL markers of TEMPLATE and fills one copy per element, replacing each REP_ placeholder
 * with that element's getter value. It then joins the rows and puts them where REP_DETAIL stands.
 * The shared object comes from instance(), and each write builds the whole page from the given
 * list alone.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * VReactionEquationのデータをhtml表示するデバッグ用クラス．<BR>
 * 使い方：<BR>
 * write(テーブルにあるすべてのVReactionEquationを格納したVector);<BR>
 * とした後、<BR>
 * IEでdata/VReactionEquationViewer.htmlを開く。 
 */
public class VReactionEquationViewer {
    /**
     * Relative output path that write passes to FileTool.write together with the finished page
     * text.
     */
    public static final String FILE = "data/VReactionEquationViewer.html";
    
    /**
     * The BEGIN and END markers delimit the single row block that makeFileValue lifts out and
     * copies once per element; REP_DETAIL marks where the joined rows end up.
     */
    private static final String CUT_DETAIL_BEGIN = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";
    private static final String CUT_DETAIL_END = "<!-- %%% DEL_DETAIL_END %%% -->";
    private static final String REP_DETAIL =  "<!-- %%% REP_DETAIL %%% -->";
    
    /**
     * Placeholders inside the row block, one per td cell; each is replaced by the matching
     * VReactionEquation getter value for one element.
     */
    private static final String REP_SPECIES_ID = "%%% REP_Species_ID %%%";
    private static final String REP_BIOLOGICAL_ID = "%%% REP_BiologicalProcess_ID %%%";
    private static final String REP_REACTION_ID = "%%% REP_Reaction_id %%%";
    private static final String REP_REG_ID = "%%% REP_Regulator_id %%%";
    private static final String REP_EQUATION = "%%% REP_ReactionEquation %%%";
    private static final String REP_ATTRIBUTE = "%%% REP_Equation_attribute %%%";
    private static final String REP_REACTION_NAME = "%%% REP_Reaction_name %%%";
    private static final String REP_ISCONVERTIBLE = "%%% REP_IsConvertible %%%";

    
    /**
     * A header row names the eight columns, then comes the marked row block, then REP_DETAIL
     * inside the table; the th order must match the td order in the row block or values land under
     * the wrong heading.
     */
    private static final String TEMPLATE =
        "<html>                                            \n" +
        "    <head>                                        \n" +
        "        <title>VReactionEquation</title>          \n" +
        "    <body>                                        \n" +
        "        <table border=1>                          \n" +
        "            <tr>                                  \n" +
        "                <th>Species_ID</th>               \n" +
        "                <th>BiologicalProcess_ID</th>     \n" +
        "                <th>Reaction_id</th>              \n" +
        "                <th>Regulator_id</th>             \n" +
        "                <th>ReactionEquation</th>         \n" +
        "                <th>Equation_attribute</th>       \n" +
        "                <th>Reaction_name</th>            \n" +
        "                <th>IsConvertible</th>            \n" +
        "            </tr>                                 \n" +
        CUT_DETAIL_BEGIN + "\n" +
        "            <tr>                                  \n" +
        "                <td>"+REP_SPECIES_ID+"</td>   \n" +
        "                <td>"+REP_BIOLOGICAL_ID+"</td>\n" +
        "                <td>"+REP_REACTION_ID+"</td>  \n" +
        "                <td>"+REP_REG_ID+"</td>       \n" +
        "                <td>"+REP_EQUATION+"</td>     \n" +
        "                <td>"+REP_ATTRIBUTE+"</td>    \n" +
        "                <td>"+REP_REACTION_NAME+"</td>\n" +
        "                <td>"+REP_ISCONVERTIBLE+"</td>\n" +
        "            </tr>                                 \n" +
        CUT_DETAIL_END + "\n" +
        REP_DETAIL + "\n" +
        "        </table>                                  \n" +
        "    </body>                                       \n" +
        "</html>                                           \n";


    /**
     * Shared instance, created lazily by the first instance() call and returned by every later
     * one.
     */
    protected static VReactionEquationViewer viewer;
    
    /**
     * Protected, so code outside this package that is not a subclass has to obtain the viewer
     * through instance().
     */
    protected VReactionEquationViewer() {
    }
    
    public static VReactionEquationViewer instance(){
        if (viewer == null) {
            viewer = new VReactionEquationViewer();
        }
        return viewer;
    }
    
    /**
     * 配列のデータをhtml表示する。<BR>
     * 上書き実行できるので基本的にnewする必要はない。<BR>
     */
    public void write(Vector vreactionEquationList) throws InterruptedException, FileLockException, IOException {
        // The page is fully built before FileTool.write runs, so an exception in makeFileValue,
        // such as a ClassCastException, stops this call before any writing starts.
        FileTool.write(FILE, makeFileValue(vreactionEquationList));
    }

    /**
     * A null list throws NullPointerException at size(); an empty list skips the loop, so
     * REP_DETAIL receives an empty string and the table keeps only its header row.
     */
    private String makeFileValue(Vector vreactionEquationList) {
        HtmlTool htmlTool = new HtmlTool();
        htmlTool.setHTML(TEMPLATE);
        // The value removeString returns for the marker pair is the unfilled row template;
        // htmlTool is used again at the end for the REP_DETAIL replacement.
        String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN, CUT_DETAIL_END, 0);
        StringBuffer detailBuff = new StringBuffer("");
        for (int i = 0; i < vreactionEquationList.size(); i++) {
            // A fresh HtmlTool per element starts from the unfilled row template, so no value from
            // the previous element carries over.
            HtmlTool workHtmlTool = new HtmlTool();
            workHtmlTool.setHTML(cutTemplate);
            // Every element must be a VReactionEquation, or this cast throws ClassCastException.
            VReactionEquation equation = (VReactionEquation)vreactionEquationList.get(i);
            workHtmlTool.replaceString(REP_SPECIES_ID, equation.getSpecies_ID());
            workHtmlTool.replaceString(REP_BIOLOGICAL_ID, equation.getBiologicalProcess_ID());
            workHtmlTool.replaceString(REP_REACTION_ID, equation.getReaction_id());
            workHtmlTool.replaceString(REP_REG_ID, equation.getRegulator_id());
            workHtmlTool.replaceString(REP_EQUATION, equation.getReactionEquation());
            workHtmlTool.replaceString(REP_ATTRIBUTE, equation.getEquation_attribute());
            workHtmlTool.replaceString(REP_REACTION_NAME, equation.getReaction_name());
            // Concatenating with an empty string inserts the string form of getIsConvertible,
            // whatever type it returns.
            workHtmlTool.replaceString(REP_ISCONVERTIBLE, "" + equation.getIsConvertible());
        
            // 以上設定完了，詳細部分に追加
            detailBuff.append(workHtmlTool.getHTML());
        }
        // Rows are appended in Vector order, so a three-element list yields three filled rows, the
        // element at index 0 first.
        htmlTool.replaceString(REP_DETAIL, detailBuff.toString());
        return htmlTool.getHTML();
    }
}
