/*
 * Renders a Vector of VReaction objects as a 24-column HTML table and writes it to a fixed path
 * for inspection. write passes the list to makeFileValue, which lifts the row block between the
 * CUT_DETAIL markers out of TEMPLATE. For each element it fills a fresh copy of that block by
 * replacing its 24 REP_ placeholders with the element's getter values. It then joins the filled
 * rows and puts them where REP_DETAIL stands in the page. Callers reach the shared object through
 * instance(), and every write builds the page from the given list alone.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * VReactionのデータをhtml表示するデバッグ用クラス．<BR>
 * 使い方：<BR>
 * write(テーブルにあるすべてのVReactionを格納したVector);<BR>
 * とした後、<BR>
 * IEでdata/VReactionViewer.htmlを開く。 
 */
public class VReactionViewer {
    /**
     * Relative output path handed to FileTool.write along with the finished page text.
     */
    public static final String FILE = "data/VReactionViewer.html";
    
    /**
     * The BEGIN and END markers bound the one row block that makeFileValue takes out and reuses
     * per element; REP_DETAIL is the spot in the table that receives the joined rows.
     */
    private static final String CUT_DETAIL_BEGIN = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";
    private static final String CUT_DETAIL_END = "<!-- %%% DEL_DETAIL_END %%% -->";
    private static final String REP_DETAIL =  "<!-- %%% REP_DETAIL %%% -->";
    
    /**
     * Placeholders inside the row block, 24 in all, matching the 24 td cells and the 24
     * replaceString calls in makeFileValue; adding a column needs a constant here, a th, a td and
     * a replaceString call.
     */
    private static final String REP_SPECIES_ID = "%%% REP_Species_ID %%%";
    private static final String REP_BIOLOGICAL_ID = "%%% REP_BiologicalProcess_ID %%%";
    private static final String REP_REACTION_ID = "%%% REP_Reaction_id %%%";
    private static final String REP_LAYER = "%%% REP_Reaction_layer %%%";
    private static final String REP_ATTRIBUTE = "%%% REP_ReactionAttribute %%%";
    private static final String REP_ATTRIBUTE_NO = "%%% REP_ReactionAttribute_no %%%";
    private static final String REP_ISUPPERCOMPRESSION = "%%% REP_IsUpperCompression %%%";
    /**
     * These five fill the LineLocation cells, in the same order as their headings.
     */
    private static final String REP_LINE_X1 = "%%% REP_LineLocation_x1 %%%";
    private static final String REP_LINE_Y1 = "%%% REP_LineLocation_y1 %%%";
    private static final String REP_LINE_X2 = "%%% REP_LineLocation_x2 %%%";
    private static final String REP_LINE_Y2 = "%%% REP_LineLocation_y2 %%%";
    private static final String REP_LINE_SEG = "%%% REP_LineLocation_segment %%%";
    /**
     * Eight SegmentStatus placeholders, paired as cx and cy for indexes 1 to 4.
     */
    private static final String REP_SEG_CX1 = "%%% REP_SegmentStatus_cx1 %%%";
    private static final String REP_SEG_CY1 = "%%% REP_SegmentStatus_cy1 %%%";
    private static final String REP_SEG_CX2 = "%%% REP_SegmentStatus_cx2 %%%";
    private static final String REP_SEG_CY2 = "%%% REP_SegmentStatus_cy2 %%%";
    private static final String REP_SEG_CX3 = "%%% REP_SegmentStatus_cx3 %%%";
    private static final String REP_SEG_CY3 = "%%% REP_SegmentStatus_cy3 %%%";
    private static final String REP_SEG_CX4 = "%%% REP_SegmentStatus_cx4 %%%";
    private static final String REP_SEG_CY4 = "%%% REP_SegmentStatus_cy4 %%%";
    /**
     * The last four cells, filled from getConcentration_x, getConcentration_y, getBinding_x and
     * getBinding_y.
     */
    private static final String REP_CONCENT_X = "%%% REP_Concentration_x %%%";
    private static final String REP_CONCENT_Y = "%%% REP_Concentration_y %%%";
    private static final String REP_BINDING_X = "%%% REP_Binding_x %%%";
    private static final String REP_BINDING_Y = "%%% REP_Binding_y %%%";
    
    /**
     * The header row lists the 24 column names, then comes the marked row block and REP_DETAIL
     * inside the table; the th and td orders must agree, or a value shows under the wrong heading.
     */
    private static final String TEMPLATE =
        "<html>                                                 \n" +
        "    <head>                                             \n" +
        "        <title>VReaction</title>                       \n" +
        "    <body>                                             \n" +
        "        <table border=1>                               \n" +
        "            <tr>                                       \n" +
        "                <th>Species_ID</th>                    \n" +
        "                <th>BiologicalProcess_ID</th>          \n" +
        "                <th>Reaction_id</th>                   \n" +
        "                <th>Reaction_layer</th>                \n" +
        "                <th>ReactionAttribute</th>             \n" +
        "                <th>ReactionAttribute_no</th>          \n" +
        "                <th>IsUpperCompression</th>            \n" +
        "                <th>LineLocation_x1</th>               \n" +
        "                <th>LineLocation_y1</th>               \n" +
        "                <th>LineLocation_x2</th>               \n" +
        "                <th>LineLocation_y2</th>               \n" +
        "                <th>LineLocation_segment</th>          \n" +
        "                <th>SegmentStatus_cx1</th>             \n" +
        "                <th>SegmentStatus_cy1</th>             \n" +
        "                <th>SegmentStatus_cx2</th>             \n" +
        "                <th>SegmentStatus_cy2</th>             \n" +
        "                <th>SegmentStatus_cx3</th>             \n" +
        "                <th>SegmentStatus_cy3</th>             \n" +
        "                <th>SegmentStatus_cx4</th>             \n" +
        "                <th>SegmentStatus_cy4</th>             \n" +
        "                <th>Concentration_x</th>               \n" +
        "                <th>Concentration_y</th>               \n" +
        "                <th>Binding_x</th>                     \n" +
        "                <th>Binding_y</th>                     \n" +
        "            </tr>                                      \n" +
        CUT_DETAIL_BEGIN + "\n" +
        "            <tr>                                       \n" +
        "                <td>"+REP_SPECIES_ID+"</td>        \n" +
        "                <td>"+REP_BIOLOGICAL_ID+"</td>     \n" +
        "                <td>"+REP_REACTION_ID+"</td>       \n" +
        "                <td>"+REP_LAYER+"</td>             \n" +
        "                <td>"+REP_ATTRIBUTE+"</td>         \n" +
        "                <td>"+REP_ATTRIBUTE_NO+"</td>      \n" +
        "                <td>"+REP_ISUPPERCOMPRESSION+"</td>\n" +
        "                <td>"+REP_LINE_X1+"</td>           \n" +
        "                <td>"+REP_LINE_Y1+"</td>           \n" +
        "                <td>"+REP_LINE_X2+"</td>           \n" +
        "                <td>"+REP_LINE_Y2+"</td>           \n" +
        "                <td>"+REP_LINE_SEG+"</td>          \n" +
        "                <td>"+REP_SEG_CX1+"</td>           \n" +
        "                <td>"+REP_SEG_CY1+"</td>           \n" +
        "                <td>"+REP_SEG_CX2+"</td>           \n" +
        "                <td>"+REP_SEG_CY2+"</td>           \n" +
        "                <td>"+REP_SEG_CX3+"</td>           \n" +
        "                <td>"+REP_SEG_CY3+"</td>           \n" +
        "                <td>"+REP_SEG_CX4+"</td>           \n" +
        "                <td>"+REP_SEG_CY4+"</td>           \n" +
        "                <td>"+REP_CONCENT_X+"</td>         \n" +
        "                <td>"+REP_CONCENT_Y+"</td>         \n" +
        "                <td>"+REP_BINDING_X+"</td>         \n" +
        "                <td>"+REP_BINDING_Y+"</td>         \n" +
        "            </tr>                                      \n" +
        CUT_DETAIL_END + "\n" +
        REP_DETAIL + "\n" +
        "        </table>                                       \n" +
        "    </body>                                            \n" +
        "</html>                                                \n";


    /**
     * Shared instance, created on the first instance() call and reused afterwards.
     */
    protected static VReactionViewer viewer;
    
    /**
     * Protected, so code outside this package that is not a subclass has to obtain the viewer
     * through instance().
     */
    protected VReactionViewer() {
    }
    
    /**
     * Returns the same object on every call once the first call has created it.
     */
    public static VReactionViewer instance(){
        if (viewer == null) {
            viewer = new VReactionViewer();
        }
        return viewer;
    }
    
    /**
     * 配列のデータをhtml表示する。<BR>
     * 上書き実行できるので基本的にnewする必要はない。<BR>
     */
    public void write(Vector vreactionList) throws InterruptedException, FileLockException, IOException {
        // makeFileValue runs before FileTool.write is entered, so if building the page throws, no
        // write is attempted for this call.
        FileTool.write(FILE, makeFileValue(vreactionList));
    }

    /**
     * A null list fails with NullPointerException at size(); an empty list never enters the loop,
     * so REP_DETAIL gets an empty string and the page shows only the header row.
     */
    private String makeFileValue(Vector vreactionList) {
        HtmlTool htmlTool = new HtmlTool();
        // This HtmlTool holds the full template and is used twice: once to take out the row block,
        // and at the end to place the rows at REP_DETAIL.
        htmlTool.setHTML(TEMPLATE);
        // The text returned for the marker pair is the unfilled row template that every element
        // starts from.
        String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN, CUT_DETAIL_END, 0);
        // Collects the filled rows in list order before they go into the page in one replacement.
        StringBuffer detailBuff = new StringBuffer("");
        // One pass per element; with two elements the buffer ends up holding two row blocks, the
        // element at index 0 first.
        for (int i = 0; i < vreactionList.size(); i++) {
            // A new HtmlTool per element begins from the unfilled template, so a placeholder
            // filled for one element never shows that value in the next row.
            HtmlTool workHtmlTool = new HtmlTool();
            workHtmlTool.setHTML(cutTemplate);
            // Every element must be a VReaction, or this cast throws ClassCastException and no
            // page is produced.
            VReaction vreaction = (VReaction)vreactionList.get(i);
            workHtmlTool.replaceString(REP_SPECIES_ID, vreaction.getSpecies_ID());
            workHtmlTool.replaceString(REP_BIOLOGICAL_ID, vreaction.getBiologicalProcess_ID());
            workHtmlTool.replaceString(REP_REACTION_ID, vreaction.getReaction_id());
            // The getters are called in the same order as the td cells, though each replaceString
            // targets its own placeholder, so the call order does not decide cell placement.
            workHtmlTool.replaceString(REP_LAYER, vreaction.getReaction_layer());
            workHtmlTool.replaceString(REP_ATTRIBUTE, vreaction.getReactionAttribute());
            workHtmlTool.replaceString(REP_ATTRIBUTE_NO, vreaction.getReactionAttribute_no());
            // The empty-string concatenation inserts the string form of getIsUpperCompression,
            // whatever type it returns.
            workHtmlTool.replaceString(REP_ISUPPERCOMPRESSION, "" + vreaction.getIsUpperCompression());
            // Coordinate and segment getters follow, x1, y1, x2, y2, then segment, each into its
            // own LineLocation cell.
            workHtmlTool.replaceString(REP_LINE_X1, vreaction.getLineLocation_x1());
            workHtmlTool.replaceString(REP_LINE_Y1, vreaction.getLineLocation_y1());
            workHtmlTool.replaceString(REP_LINE_X2, vreaction.getLineLocation_x2());
            workHtmlTool.replaceString(REP_LINE_Y2, vreaction.getLineLocation_y2());
            workHtmlTool.replaceString(REP_LINE_SEG, vreaction.getLineLocation_segment());
            // SegmentStatus values fill cx1 through cy4 in pairs, matching the eight placeholders
            // declared for them.
            workHtmlTool.replaceString(REP_SEG_CX1, vreaction.getSegmentStatus_cx1());
            workHtmlTool.replaceString(REP_SEG_CY1, vreaction.getSegmentStatus_cy1());
            workHtmlTool.replaceString(REP_SEG_CX2, vreaction.getSegmentStatus_cx2());
            workHtmlTool.replaceString(REP_SEG_CY2, vreaction.getSegmentStatus_cy2());
            workHtmlTool.replaceString(REP_SEG_CX3, vreaction.getSegmentStatus_cx3());
            workHtmlTool.replaceString(REP_SEG_CY3, vreaction.getSegmentStatus_cy3());
            workHtmlTool.replaceString(REP_SEG_CX4, vreaction.getSegmentStatus_cx4());
            workHtmlTool.replaceString(REP_SEG_CY4, vreaction.getSegmentStatus_cy4());
            // The Concentration and Binding pairs fill the last four cells of the row.
            workHtmlTool.replaceString(REP_CONCENT_X, vreaction.getConcentration_x());
            workHtmlTool.replaceString(REP_CONCENT_Y, vreaction.getConcentration_y());
            workHtmlTool.replaceString(REP_BINDING_X, vreaction.getBinding_x());
            workHtmlTool.replaceString(REP_BINDING_Y, vreaction.getBinding_y());
        
            // 以上設定完了，詳細部分に追加
            detailBuff.append(workHtmlTool.getHTML());
        }
        // All rows go in at once at REP_DETAIL, inside the table before its closing tag.
        htmlTool.replaceString(REP_DETAIL, detailBuff.toString());
        // The returned text is the complete page, which write then passes to FileTool.write.
        return htmlTool.getHTML();
    }
}
