/*
 * Renders a list of VPlayer objects as an HTML debug table and writes it to a fixed file. The
 * built-in template holds a header row and two marked row blocks. makeFileValue takes those blocks
 * out to use as row patterns: one for each player and one for each extra reaction entry. It fills
 * their %%% placeholders from each player's getters, joins the filled rows, and puts them back at
 * the REP_DETAIL marker. A player with several reaction ids gets one full row whose player-wide
 * cells span all its rows, then short rows that carry only the columns indexed by reaction.
 * Callers get the shared viewer through instance() and then call write.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * Keeps no state between calls. Every render starts from the constant TEMPLATE, so each write call
 * rebuilds the whole file from the list it is given.
 */
public class VPlayerViewer {

    /**
     * Relative output path. Each write replaces the file's content with a full table built from
     * the list passed in.
     */
    public static final String FILE = "data/VPlayerViewer.html";

    /**
     * Comment markers around the full-row block in TEMPLATE. The begin and end strings must match
     * the text placed around that block exactly, because they are the keys used to cut it out. The
     * end marker's text is used as it stands.
     */
    private static final String CUT_DETAIL_BEGIN = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";
    private static final String CUT_DETAIL_END = "<!-- %%% DEL_DETAIL_END %%% -->";
    /**
     * Same role for the short continuation-row block, which carries only the five columns that
     * change with each reaction entry.
     */
    private static final String CUT_DETAIL_BEGIN2 = "<!-- %%% CUT_DETAIL_BEGIN2 %%% -->";
    private static final String CUT_DETAIL_END2 = "<!-- %%% DEL_DETAIL_END2 %%% -->";
    /**
     * Spot where the joined detail rows go once both row blocks have been taken out of the working
     * template.
     */
    private static final String REP_DETAIL = "<!-- %%% REP_DETAIL %%% -->";
    /**
     * Filled with the number of table rows one player takes up, so its player-wide cells stretch
     * down beside its continuation rows.
     */
    private static final String REP_ROWSPAN = "%%% REP_ROWSPAN %%%";

    private static final String REP_SPECIES_ID = "%%% REP_Species_ID %%%";
    private static final String REP_BIOLOGICAL_ID = "%%% REP_BiologicalProcess_ID %%%";

    private static final String REP_REACTION_ID = "%%% REP_Reaction_id %%%";
    private static final String REP_TOPTAG = "%%% REP_TopTag %%%";
    private static final String REP_REG_ID = "%%% REP_Regulator_id %%%";

    private static final String REP_PLAYER_ID = "%%% REP_Player_id %%%";

    private static final String REP_CHANGE = "%%% REP_Player_change %%%";
    private static final String REP_DECOMPOSITION = "%%% REP_Player_decomposition %%%";
    private static final String REP_STEDYSTATE = "%%% REP_Player_stedystate %%%";

    private static final String REP_NAME = "%%% REP_PlayerName %%%";

    private static final String REP_BFW_NAME = "%%% REP_BFWName %%%";

    private static final String REP_MASS_BALANCE = "%%% REP_Player_massBalance %%%";

    private static final String REP_MATERIAL = "%%% REP_Material %%%";
    private static final String REP_MATERIAL_NO = "%%% REP_Material_no %%%";
    private static final String REP_MATERIALCLASS = "%%% REP_Material_classification %%%";
    private static final String REP_MATERIAL_AUTO = "%%% REP_Material_auto %%%";

    private static final String REP_COMPONENT = "%%% REP_CellularComponent %%%";
    private static final String REP_COMPONENT_NO = "%%% REP_CellularComponent_no %%%";

    private static final String REP_TRANSCRIPTIONAL_ID = "%%% REP_TranscriptionalReaction_id %%%";
    private static final String REP_TRANSLATION_ID = "%%% REP_TranslationalReaction_id %%%";
    private static final String REP_DECOMPOSITION_ID = "%%% REP_DecompositionalReaction_id %%%";
    private static final String REP_ISUPPERCOMPRESSION = "%%% REP_IsUpperCompression %%%";

    private static final String REP_LOCATION_X = "%%% REP_Location_x %%%";
    private static final String REP_LOCATION_Y = "%%% REP_Location_y %%%";

    private static final String REP_PRE_NUM = "%%% REP_OptionTextString_PreNumber %%%";
    private static final String REP_AFTER_NUM = "%%% REP_OptionTextString_AfterNumber %%%";

    private static final String REP_LINE_X1 = "%%% REP_LineLocation_x1 %%%";
    private static final String REP_LINE_Y1 = "%%% REP_LineLocation_y1 %%%";
    private static final String REP_LINE_X2 = "%%% REP_LineLocation_x2 %%%";
    private static final String REP_LINE_Y2 = "%%% REP_LineLocation_y2 %%%";
    private static final String REP_LINE_SEG = "%%% REP_LineLocation_segment %%%";

    /**
     * The header's column order must match the cell order in the full-row block. The short block
     * fills only Reaction_id, TopTag, Regulator_id and the two OptionTextString cells. HTML table
     * layout places those five cells in the columns not covered by the rowspan cells above. That
     * is why these five use rowspan=1 in both blocks: they change with each reaction entry.
     */
    private static final String TEMPLATE =
          "<html>                                                                             \n"
        + "    <head>                                                                         \n"
        + "        <title>VPlayer</title>                                                     \n"
        + "    <body>                                                                         \n"
        + "        <table border=1>                                                           \n"
        + "            <tr>                                                                   \n"
        + "                <th>Reaction_id</th>                                               \n"
        + "                <th>TopTag</th>                                                    \n"
        + "                <th>Regulator_id</th>                                              \n"
        + "                <th>Player_id</th>                                                 \n"
        + "                <th>PlayerName</th>                                                \n"
        + "                <th>BFWName</th>                                                \n"
        + "                <th>Material</th>                                                  \n"
        + "                <th>Material_no</th>                                               \n"
        + "                <th>Player_change</th>                                             \n"
        + "                <th>Player_decomposition</th>                                      \n"
        + "                <th>Player_stedystate</th>                                         \n"
        + "                <th>Player_massBalance</th>                                        \n"
        + "                <th>Material_classification</th>                                   \n"
        + "                <th>Material_auto</th>                                             \n"
        + "                <th>CellularComponent</th>                                         \n"
        + "                <th>CellularComponent_no</th>                                      \n"
        + "                <th>TranscriptionalReaction_id</th>                                \n"
        + "                <th>TranslationalReaction_id</th>                                  \n"
        + "                <th>DecompositionalReaction_id</th>                                \n"
        + "                <th>IsUpperCompression</th>                                        \n"
        + "                <th>Location_x</th>                                                \n"
        + "                <th>Location_y</th>                                                \n"
        + "                <th>OptionTextString_PreNumber</th>                                \n"
        + "                <th>OptionTextString_AfterNumber</th>                              \n"
        + "                <th>LineLocation_x1</th>                                           \n"
        + "                <th>LineLocation_y1</th>                                           \n"
        + "                <th>LineLocation_x2</th>                                           \n"
        + "                <th>LineLocation_y2</th>                                           \n"
        + "                <th>LineLocation_segment</th>                                      \n"
        + "            </tr>                                                                  \n"
        + CUT_DETAIL_BEGIN + "\n"
        + "            <tr>                                                                   \n"
        + "                <td rowspan=1>" + REP_REACTION_ID + "</td>       \n"
        + "                <td rowspan=1>" + REP_TOPTAG + "</td>            \n"
        + "                <td rowspan=1>" + REP_REG_ID + "</td>            \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_PLAYER_ID + "</td>         \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_NAME + "</td>              \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_BFW_NAME + "</td>              \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_MATERIAL + "</td>          \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_MATERIAL_NO + "</td>       \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_CHANGE + "</td>            \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_DECOMPOSITION + "</td>     \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_STEDYSTATE + "</td>        \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_MASS_BALANCE + "</td>      \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_MATERIALCLASS + "</td>     \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_MATERIAL_AUTO + "</td>     \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_COMPONENT + "</td>         \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_COMPONENT_NO + "</td>      \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_TRANSCRIPTIONAL_ID + "</td>\n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_TRANSLATION_ID + "</td>    \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_DECOMPOSITION_ID + "</td>  \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_ISUPPERCOMPRESSION + "</td>\n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_LOCATION_X + "</td>        \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_LOCATION_Y + "</td>        \n"
        + "                <td rowspan=1>" + REP_PRE_NUM + "</td>           \n"
        + "                <td rowspan=1>" + REP_AFTER_NUM + "</td>         \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_LINE_X1 + "</td>           \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_LINE_Y1 + "</td>           \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_LINE_X2 + "</td>           \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_LINE_Y2 + "</td>           \n"
        + "                <td rowspan=" + REP_ROWSPAN + ">" + REP_LINE_SEG + "</td>          \n"
        + "            </tr>                                                                  \n"
        + CUT_DETAIL_END +"\n"
        + CUT_DETAIL_BEGIN2 + "\n"
        + "            <tr>                                                                   \n"
        + "                <td rowspan=1>" + REP_REACTION_ID + "</td>       \n"
        + "                <td rowspan=1>" + REP_TOPTAG + "</td>            \n"
        + "                <td rowspan=1>" + REP_REG_ID + "</td>            \n"
        + "                <td rowspan=1>" + REP_PRE_NUM + "</td>           \n"
        + "                <td rowspan=1>" + REP_AFTER_NUM + "</td>         \n"
        + "            </tr>                                                                  \n"
        + CUT_DETAIL_END2 +"\n"
        + REP_DETAIL +"\n"
        + "        </table>                                                                   \n"
        + "    </body>                                                                        \n"
        + "</html>                                                                            \n";

    /**
     * Shared instance, created lazily and returned by instance().
     */
    protected static VPlayerViewer viewer;
    
    /**
     * Not public, so code outside this package and its subclasses must go through instance().
     */
    protected VPlayerViewer() {
    }
    
    /**
     * Creates the viewer on the first call and returns that same object on every later call.
     */
    public static VPlayerViewer instance() {
        if (viewer == null) {
            viewer = new VPlayerViewer();
        }
        return viewer;
    }
    
    /**
     * Builds the whole HTML string before calling FileTool.write. A failure during rendering, such
     * as a ClassCastException on an element that is not a VPlayer, therefore never reaches the
     * file. The checked exceptions come from FileTool.write.
     */
    public void write(Vector vplayerList) throws InterruptedException, FileLockException, IOException {
        FileTool.write(FILE, makeFileValue(vplayerList));
    }

    /**
     * Expects every element of vplayerList to be a VPlayer whose list getters hold Strings. The
     * lists from getTopTag, getRegulator_id, getOptionTextString_PreNumber and
     * getOptionTextString_AfterNumber are read at the same indexes as getReaction_id, so each
     * needs at least as many entries. An empty vplayerList gives a page with only the header row
     * and nothing inserted at REP_DETAIL.
     */
    private String makeFileValue(Vector vplayerList) {
        // This tool holds the page skeleton. Its REP_DETAIL marker is filled only at the end, once
        // every player's rows have been built.
        HtmlTool htmlTool = new HtmlTool();
        htmlTool.setHTML(TEMPLATE);
        //削除のための文字列を取得
        String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN,
                                                   CUT_DETAIL_END,
                                                   0);

        // The short-row block returned here is the pattern for every reaction entry after the
        // first. Taking both blocks out before any filling keeps their placeholders unfilled, so
        // they can be reused for each player.
        String cutTemplate2 = htmlTool.removeString(CUT_DETAIL_BEGIN2,
                                                   CUT_DETAIL_END2,
                                                   0);

        // Collects the filled rows of all players in list order.
        StringBuffer detailBuff = new StringBuffer("");
        for (int i = 0; i < vplayerList.size(); i++) {
            // A new tool for each player, loaded from the unfilled block, so placeholders filled
            // for one player are present again for the next.
            HtmlTool workHtmlTool = new HtmlTool();
            workHtmlTool.setHTML(cutTemplate);
            VPlayer vplayer = (VPlayer)vplayerList.get(i);

            // Only entry 0 of the reaction-indexed lists goes into the full row. A player with no
            // reaction ids gets empty cells in these three columns instead.
            if (vplayer.getReaction_id().size() != 0) {
                workHtmlTool.replaceString(REP_REACTION_ID, (String)(vplayer.getReaction_id().get(0)));
                workHtmlTool.replaceString(REP_TOPTAG, (String)(vplayer.getTopTag().get(0)));
                workHtmlTool.replaceString(REP_REG_ID, (String)(vplayer.getRegulator_id().get(0)));
            } else {
                workHtmlTool.replaceString(REP_REACTION_ID, "");
                workHtmlTool.replaceString(REP_TOPTAG, "");
                workHtmlTool.replaceString(REP_REG_ID, "");
            }

            // Player-wide values are written once per player, into the cells that carry
            // REP_ROWSPAN.
            workHtmlTool.replaceString(REP_PLAYER_ID          , vplayer.getPlayer_id()              );
            workHtmlTool.replaceString(REP_NAME               , vplayer.getPlayerName()             );
            workHtmlTool.replaceString(REP_BFW_NAME           , vplayer.getBFWName()                );
            workHtmlTool.replaceString(REP_CHANGE             , vplayer.getPlayer_change()          );
            workHtmlTool.replaceString(REP_DECOMPOSITION      , vplayer.getPlayer_decomposition()   );
            workHtmlTool.replaceString(REP_STEDYSTATE         , vplayer.getPlayer_stedystate()      );
            workHtmlTool.replaceString(REP_MASS_BALANCE       , vplayer.getPlayer_massBalance()     );
            workHtmlTool.replaceString(REP_MATERIAL           , vplayer.getMaterial()               );
            workHtmlTool.replaceString(REP_MATERIAL_NO        , vplayer.getMaterial_no()            );
            workHtmlTool.replaceString(REP_MATERIALCLASS      , vplayer.getMaterial_classification());
            workHtmlTool.replaceString(REP_MATERIAL_AUTO      , vplayer.getMaterial_auto()          );
            workHtmlTool.replaceString(REP_COMPONENT          , vplayer.getCellularComponent()      );
            workHtmlTool.replaceString(REP_COMPONENT_NO       , vplayer.getCellularComponent_no()   );
            workHtmlTool.replaceString(REP_TRANSCRIPTIONAL_ID , vplayer.getTranscriptionalReaction_id() );
            workHtmlTool.replaceString(REP_TRANSLATION_ID     , vplayer.getTranslationalReaction_id()   );
            workHtmlTool.replaceString(REP_DECOMPOSITION_ID   , vplayer.getDecompositionalReaction_id() );
            // Appending "" turns the getter's value into its string form for the template.
            workHtmlTool.replaceString(REP_ISUPPERCOMPRESSION , vplayer.getIsUpperCompression() + "");
            workHtmlTool.replaceString(REP_LOCATION_X         , vplayer.getLocation_x()             );
            workHtmlTool.replaceString(REP_LOCATION_Y         , vplayer.getLocation_y()             );

            // The check uses the size of getReaction_id, not the size of the option-text lists.
            // Those lists are therefore read at index 0 whenever at least one reaction id exists.
            if (vplayer.getReaction_id().size() != 0) {
                workHtmlTool.replaceString(REP_PRE_NUM           , (String)(vplayer.getOptionTextString_PreNumber()).get(0));
                workHtmlTool.replaceString(REP_AFTER_NUM         , (String)(vplayer.getOptionTextString_AfterNumber()).get(0));
            } else {
                workHtmlTool.replaceString(REP_PRE_NUM, "");
                workHtmlTool.replaceString(REP_AFTER_NUM, "");
            }

            workHtmlTool.replaceString(REP_LINE_X1            , vplayer.getLineLocation_x1()        );
            workHtmlTool.replaceString(REP_LINE_Y1            , vplayer.getLineLocation_y1()        );
            workHtmlTool.replaceString(REP_LINE_X2            , vplayer.getLineLocation_x2()        );
            workHtmlTool.replaceString(REP_LINE_Y2            , vplayer.getLineLocation_y2()        );
            workHtmlTool.replaceString(REP_LINE_SEG           , vplayer.getLineLocation_segment()   );
            // The row count is the number of reaction ids, with a floor of 1 so a player with none
            // still gets one valid row. For example, 3 ids give rowspan=3 (this row plus two
            // continuation rows), and 0 ids give rowspan=1 with no continuation rows.
            workHtmlTool.replaceString(REP_ROWSPAN            , Math.max(1, vplayer.getReaction_id().size()) + "");

            // The full row is appended before its continuation rows, so they follow it directly
            // under its spanned cells.
            detailBuff.append(workHtmlTool.getHTML());

            //カウント2から表示
            for (int j = 1; j < vplayer.getReaction_id().size(); j++) {
                // j starts at 1 because entry 0 is already in the full row. With 3 reaction ids, j
                // takes the values 1 and 2, adding two short rows built from the second block.
                HtmlTool workHtmlTool2 = new HtmlTool();
                workHtmlTool2.setHTML(cutTemplate2);

                // All five lists are read at the same index j, pairing each reaction id with its
                // own top tag, regulator id and option text.
                String reactionID = (String)(vplayer.getReaction_id().get(j));
                String topTag = (String)(vplayer.getTopTag().get(j));
                String regulatorID = (String)(vplayer.getRegulator_id().get(j));
                String preNum = (String)(vplayer.getOptionTextString_PreNumber().get(j));
                String afterNum = (String)(vplayer.getOptionTextString_AfterNumber().get(j));

                workHtmlTool2.replaceString(REP_REACTION_ID, reactionID);
                workHtmlTool2.replaceString(REP_TOPTAG, topTag);
                workHtmlTool2.replaceString(REP_REG_ID, regulatorID);
                workHtmlTool2.replaceString(REP_PRE_NUM, preNum);
                workHtmlTool2.replaceString(REP_AFTER_NUM, afterNum);

                detailBuff.append(workHtmlTool2.getHTML());
            }
        }

        // All rows go in with one replacement of the single marker, which sits after the header
        // where the row blocks were in the template.
        htmlTool.replaceString(REP_DETAIL, detailBuff.toString());
        // Returns the filled page, which write passes to FileTool.
        return htmlTool.getHTML();
    }
}
