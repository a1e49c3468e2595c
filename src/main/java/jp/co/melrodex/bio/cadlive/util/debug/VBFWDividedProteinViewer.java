/*
 * Writes a debug HTML table to a fixed file with one row per VBFWDividedSpecie in a given Vector,
 * showing its specie ID, its additional specie ID and the size of its BFW domain list. Callers
 * take the shared viewer from instance() and call write, which has makeFileValue build the page
 * and FileTool.write store it. makeFileValue cuts the row block out of TEMPLATE, fills a fresh
 * copy for each specie, and puts the joined rows in place of the detail placeholder. Unlike the
 * nested loops of the stored-item viewers, there is one flat loop here.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDividedSpecie;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 *
 *  VBFWDividedProteinViewer is a debugging class.
 *
 */
public class VBFWDividedProteinViewer {

  /**
   *  file path
   */
  public static final String FILE
    = "data/VBFWDividedProteinViewer.html";

  /**
   * The first marker pair bounds the row block used as the per-specie template.
   */
  private static final String CUT_DETAIL_BEGIN
    = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";

  private static final String CUT_DETAIL_END
    = "<!-- %%% DEL_DETAIL_END %%% -->";

  /**
   * The second marker pair bounds an empty table row in TEMPLATE and is also passed to
   * removeString in makeFileValue.
   */
  private static final String CUT_DETAIL_BEGIN2
    = "<!-- %%% CUT_DETAIL_BEGIN2 %%% -->";

  private static final String CUT_DETAIL_END2
    = "<!-- %%% DEL_DETAIL_END2 %%% -->";

  private static final String REP_DETAIL
    = "<!-- %%% REP_DETAIL %%% -->";

  /**
   * Placeholder inside each cell's rowspan attribute; makeFileValue fills it with an empty string,
   * not a row count.
   */
  private static final String REP_ROWSPAN
    = "%%% REP_ROWSPAN %%%";

  private static final String REP_SPECIE_ID
    = "%%% REP_Node_ID %%%";

  private static final String REP_ADD_SPECIE_ID
    = "%%% REP_Add_Node_ID %%%";

  /**
   * The cell under the listOfBFWDomains header is filled with the domain list's size, not the list
   * itself.
   */
  private static final String REP_LIST_OF_DOMAIN
    = "%%% REP_list_Of_Domain %%%";

  /**
   * template
   */
  private static final String TEMPLATE
    = "<html>                                                                             \n" +
      "    <head>                                                                         \n" +
      "        <title>VPlayer</title>                                                     \n" +
      "    <body>                                                                         \n" +
      "        <table border=1>                                                           \n" +
      "            <tr>                                                                   \n" +
      "                <th>Specie_ID</th>                                                 \n" +
      "                <th>Add_Specie_ID</th>                                             \n" +
      "                <th>listOfBFWDomains</th>                                          \n" +
      "            </tr>                                                                  \n" +
      CUT_DETAIL_BEGIN + "\n" +
      "            <tr>                                                                   \n" +
      "                <td rowspan=" + REP_ROWSPAN + ">" + REP_SPECIE_ID + "</td>         \n" +
      "                <td rowspan=" + REP_ROWSPAN + ">" + REP_ADD_SPECIE_ID + "</td>     \n" +
      "                <td rowspan=" + REP_ROWSPAN + ">" + REP_LIST_OF_DOMAIN + "</td>    \n" +
      "            </tr>                                                                  \n" +
      CUT_DETAIL_END + "\n" +
      CUT_DETAIL_BEGIN2 + "\n" +
      "            <tr>                                                                   \n" +
      "            </tr>                                                                  \n" +
      CUT_DETAIL_END2 + "\n" +
      REP_DETAIL + "\n" +
      "        </table>                                                                   \n" +
      "    </body>                                                                        \n" +
      "</html>                                                                            \n";

  /**
   * singleton
   */
  protected static VBFWDividedProteinViewer viewer;


  /**
   * constructor
   */
  protected VBFWDividedProteinViewer() {
  }


  /**
   * returns the singleton instance
   *
   * @return viewer singleton instance
   */
  public static VBFWDividedProteinViewer instance() {

    // Created on the first call, then reused through the static field.
    if (viewer == null) {
      viewer = new VBFWDividedProteinViewer();
    }
    return viewer;
  }


  /**
   * writes vspecieList information to file
   *
   * @param vspecieList  VBFWDividedSpecies
   *
   * @throws InterruptedException
   * @throws FileLockException
   * @throws IOException
   */
  public void write(Vector vspecieList)
      throws InterruptedException, FileLockException, IOException {

    // makeFileValue finishes before FileTool.write is called, so an element that is not a
    // VBFWDividedSpecie throws ClassCastException and leaves the file unwritten.
    FileTool.write(FILE, makeFileValue(vspecieList));
  }


  /**
   * returns viewer information of vspecieList
   *
   * @param vspecieList  VBFWDividedSpecies
   *
   * @return viewer information of vspecieList
   */
  private String makeFileValue(Vector vspecieList) {

    HtmlTool htmlTool = new HtmlTool();
    htmlTool.setHTML(TEMPLATE);

    // The text returned for the first marker pair is the row template; each specie gets its own
    // HtmlTool loaded from it.
    String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN, CUT_DETAIL_END, 0);
    htmlTool.removeString(CUT_DETAIL_BEGIN2, CUT_DETAIL_END2, 0);
    StringBuffer detailBuff = new StringBuffer("");

    // One row per list element, in order: a list of 3 species gives 3 rows, and an empty list
    // gives none.
    for (int i = 0; i < vspecieList.size(); i++) {

      HtmlTool workHtmlTool = new HtmlTool();

      workHtmlTool.setHTML(cutTemplate);

      VBFWDividedSpecie vspecie = (VBFWDividedSpecie) vspecieList.get(i);
      {
        // getSpecieID gives an int, so Integer.toString turns it into text, while the additional
        // ID is passed to replaceString as returned; getListOfBFWDomainsSize is converted the same
        // way, so a specie with 4 domains shows 4.
        workHtmlTool.replaceString(REP_SPECIE_ID, Integer.toString(vspecie.getSpecieID()));
        workHtmlTool.replaceString(REP_ADD_SPECIE_ID, vspecie.getAdditionalSpecieID());
        workHtmlTool.replaceString(REP_LIST_OF_DOMAIN, Integer.toString(vspecie.getListOfBFWDomainsSize()));
      }
      // The rowspan placeholder is replaced after the data cells, with an empty string as its
      // value.
      workHtmlTool.replaceString(REP_ROWSPAN, "");

      detailBuff.append(workHtmlTool.getHTML());
    }

    // An empty specie list leaves detailBuff empty, so the detail placeholder becomes an empty
    // string and only the header part of the table stays.
    htmlTool.replaceString(REP_DETAIL, detailBuff.toString());

    return htmlTool.getHTML();
  }
}
