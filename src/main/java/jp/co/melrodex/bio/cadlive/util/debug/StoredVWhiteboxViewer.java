/*
 * Writes a debug HTML table to a fixed file showing, for every VWhitebox in a given Vector, each
 * stored VWhitebox it holds, one row per pair of whitebox IDs. Callers obtain the shared viewer
 * with instance() and call write, which builds the full page with makeFileValue and stores it
 * through FileTool.write. Rows are made by filling copies of the block cut out from TEMPLATE
 * between the two markers, and their joined text replaces the detail placeholder.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVWhitebox;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 *
 *  StoredVWhiteboxViewer is a debugging class.
 *
 */
public class StoredVWhiteboxViewer {

  /**
   *  file path
   */
  public static final String FILE
    = "data/StoredVWhiteboxViewer.html";

  private static final String CUT_DETAIL_BEGIN
    = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";

  private static final String CUT_DETAIL_END
    = "<!-- %%% DEL_DETAIL_END %%% -->";

  private static final String REP_DETAIL
    = "<!-- %%% REP_DETAIL %%% -->";

  private static final String REP_WHITEBOX_ID
    = "%%% REP_WhiteboxID %%%";

  /**
   * Per-row placeholder for the ID of the stored whitebox, the second column of each row.
   */
  private static final String REP_WHITEBOX_ID_STORED
    = "%%% REP_WhiteboxID_Stored %%%";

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
      "                <th>WhiteboxID(Stored)</th>            \n" +
      "            </tr>                                      \n" +
      CUT_DETAIL_BEGIN + "\n" +
      "            <tr>                                       \n" +
      "                <td>" + REP_WHITEBOX_ID + "</td>\n" +
      "                <td>" + REP_WHITEBOX_ID_STORED + "</td>\n" +
      "            </tr>                                      \n" +
      CUT_DETAIL_END + "\n" +
      REP_DETAIL + "\n" +
      "        </table>                                       \n" +
      "    </body>                                            \n" +
      "</html>                                                \n";

  /**
   * singleton
   */
  protected static StoredVWhiteboxViewer viewer;


  /**
   * constructor
   */
  protected StoredVWhiteboxViewer() {
  }


  /**
   * returns the singleton instance
   *
   * @return viewer singleton instance
   */
  public static StoredVWhiteboxViewer instance() {

    // Builds the viewer on first use and keeps it in the protected static field for later calls.
    if (viewer == null) {
      viewer = new StoredVWhiteboxViewer();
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

    // The page string is complete before FileTool.write runs; InterruptedException,
    // FileLockException and IOException from the write reach the caller.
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

    // The returned cut text is the row template; each row loads it into a new HtmlTool so every
    // row starts from unreplaced placeholders.
    String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN, CUT_DETAIL_END, 0);
    StringBuffer detailBuff = new StringBuffer("");

    // Outer loop over whiteboxes, inner loop over each one's stored whiteboxes; an owner with no
    // stored entries adds no row, so an owner with 0 and another with 2 give two rows.
    for (int i = 0; i < vwhiteboxList.size(); i++) {


      VWhitebox vwhitebox = (VWhitebox) vwhiteboxList.get(i);
      Vector storedVWhiteboxList = vwhitebox.getListOfStoredVWhiteboxes();
      {
        for (int j = 0; j < storedVWhiteboxList.size(); j++) {

          HtmlTool workHtmlTool = new HtmlTool();

          workHtmlTool.setHTML(cutTemplate);

          StoredVWhitebox storedVWhitebox = (StoredVWhitebox) storedVWhiteboxList.get(j);
          {
            // Concatenating with "" turns whatever getWhiteboxID returns into text, so a null
            // value would appear as the word null.
            workHtmlTool.replaceString(REP_WHITEBOX_ID, "" + vwhitebox.getWhiteboxID());
            workHtmlTool.replaceString(REP_WHITEBOX_ID_STORED, "" + storedVWhitebox.getWhiteboxID());
          }
          detailBuff.append(workHtmlTool.getHTML());
        }
      }
    }

    // When no rows were produced, the placeholder is replaced with an empty string.
    htmlTool.replaceString(REP_DETAIL, detailBuff.toString());

    return htmlTool.getHTML();
  }
}
