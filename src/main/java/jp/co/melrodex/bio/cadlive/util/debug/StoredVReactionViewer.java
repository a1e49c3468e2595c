/*
 * Writes a debug HTML table to a fixed file, with one row for each stored VReaction of each
 * VWhitebox in the given Vector, pairing the whitebox ID with the reaction ID. Callers get the
 * shared instance from instance() and call write, which builds the whole page in makeFileValue
 * before handing it to FileTool.write. makeFileValue takes the row template from between the two
 * cut markers, fills a fresh copy for each row, and puts the joined rows in place of the detail
 * placeholder.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 *
 *  StoredVReactionViewer is a debugging class.
 *
 */
public class StoredVReactionViewer {

  /**
   *  file path
   */
  public static final String FILE
    = "data/StoredVReactionViewer.html";

  /**
   * TEMPLATE is built by joining these marker constants, so changing a value here also changes the
   * template and the two stay in step.
   */
  private static final String CUT_DETAIL_BEGIN
    = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";

  private static final String CUT_DETAIL_END
    = "<!-- %%% DEL_DETAIL_END %%% -->";

  private static final String REP_DETAIL
    = "<!-- %%% REP_DETAIL %%% -->";

  private static final String REP_WHITEBOX_ID
    = "%%% REP_WhiteboxID %%%";

  private static final String REP_VREACTION_ID
    = "%%% REP_VReactionID %%%";

  /**
   * template
   */
  private static final String TEMPLATE
    = "<html>                                                 \n" +
      "    <head>                                             \n" +
      "        <title>VWhitebox</title>                       \n" +
      "    <body>                                             \n" +
      "        <table border=1>                               \n" +
      "            <tr>                                       \n" +
      "                <th>WhiteboxID</th>                    \n" +
      "                <th>VReactionID</th>                   \n" +
      "            </tr>                                      \n" +
      CUT_DETAIL_BEGIN + "\n" +
      "            <tr>                                       \n" +
      "                <td>" + REP_WHITEBOX_ID + "</td>\n" +
      "                <td>" + REP_VREACTION_ID + "</td>\n" +
      "            </tr>                                      \n" +
      CUT_DETAIL_END + "\n" +
      REP_DETAIL + "\n" +
      "        </table>                                       \n" +
      "    </body>                                            \n" +
      "</html>                                                \n";

  /**
   * singleton
   */
  protected static StoredVReactionViewer viewer;


  /**
   * constructor
   */
  protected StoredVReactionViewer() {
  }


  /**
   * returns the singleton instance
   *
   * @return viewer singleton instance
   */
  public static StoredVReactionViewer instance() {

    // Creates the instance on the first call; later calls return the object already held in the
    // static field.
    if (viewer == null) {
      viewer = new StoredVReactionViewer();
    }
    return viewer;
  }


  /**
   * writes vwhiteboxList information to file
   *
   * @param vwhiteboxList  VWhiteboxes
   *
   * @throws InterruptedException
   * @throws FileLockException
   * @throws IOException
   */
  public void write(Vector vwhiteboxList)
      throws InterruptedException, FileLockException, IOException {

    // The page is fully built before FileTool.write is called, so a failing cast or list access
    // leaves FILE unwritten; FileTool's three checked exceptions pass through to the caller.
    FileTool.write(FILE, makeFileValue(vwhiteboxList));
  }


  /**
   * returns viewer information of vwhiteboxList
   *
   * @param vwhiteboxList  VWhiteboxes
   *
   * @return viewer information of vwhiteboxList
   */
  private String makeFileValue(Vector vwhiteboxList) {

    HtmlTool htmlTool = new HtmlTool();
    htmlTool.setHTML(TEMPLATE);

    // The text removeString returns for the marker pair becomes the row template, and every row
    // loads a new HtmlTool from it so one row's replacements never reach the next.
    String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN, CUT_DETAIL_END, 0);
    StringBuffer detailBuff = new StringBuffer("");

    // Rows follow list order, grouped by whitebox: with whiteboxes holding 3 and 0 stored
    // reactions, three rows are made, all with the first whitebox's ID.
    for (int i = 0; i < vwhiteboxList.size(); i++) {


      VWhitebox vwhitebox = (VWhitebox) vwhiteboxList.get(i);
      Vector storedVReactionList = vwhitebox.getListOfStoredVReactions();

      for (int j = 0; j < storedVReactionList.size(); j++) {

        HtmlTool workHtmlTool = new HtmlTool();

        workHtmlTool.setHTML(cutTemplate);

        StoredVReaction storedVReaction = (StoredVReaction) storedVReactionList.get(j);
        {
          workHtmlTool.replaceString(REP_WHITEBOX_ID, vwhitebox.getWhiteboxID());
          workHtmlTool.replaceString(REP_VREACTION_ID, storedVReaction.getVReactionID());
        }
        detailBuff.append(workHtmlTool.getHTML());
      }
    }

    // With an empty list, or no stored reactions, detailBuff stays empty and the detail
    // placeholder is replaced by an empty string.
    htmlTool.replaceString(REP_DETAIL, detailBuff.toString());

    return htmlTool.getHTML();
  }
}
