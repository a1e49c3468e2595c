/*
 * Writes an HTML debug table to FILE with one row for each stored inner link of each virtual
 * whitebox. write builds the complete page through makeFileValue and then hands it to
 * FileTool.write. makeFileValue gets the row markup from TEMPLATE by calling removeString with the
 * cut markers. It fills a separate copy of that markup with the whitebox ID and the link ID for
 * every inner link, then puts the joined rows at the REP_DETAIL marker. The lazily created
 * singleton in viewer is the only shared state.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * This viewer lists the stored innerlinks of each whitebox.
 *
 */
public class StoredVBFWInnerLinkViewer {
    /**
     * Output destination
     */
    public static final String FILE
        = "data/StoredVBFWInnerLinkViewer.html";

    /**
     * Identifier for locating cut-region 
     */
    private static final String CUT_DETAIL_BEGIN
        = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";

    /**
     * Identifier for locating cut-region 
     */
    private static final String CUT_DETAIL_END
        = "<!-- %%% DEL_DETAIL_END %%% -->";

    /**
     * Identifier for locating replaced-region 
     */
    private static final String REP_DETAIL
        = "<!-- %%% REP_DETAIL %%% -->";

    /**
     * Target of replacement. Whitebox-ID. 
     */
    private static final String REP_WHITEBOX_ID
        = "%%% REP_WhiteboxID %%%";

    /**
     * Target of replacement. VirtualInnerLink-ID. 
     */
    private static final String REP_VINNERLINK_ID
        = "%%% REP_VInnerLinkID %%%";

    /**
     * Template (model)
     */
    private static final String TEMPLATE
        = "<html>                                                 \n"
        + "    <head>                                             \n"
        + "        <title>VBFWInnerLink</title>                   \n"
        + "    <body>                                             \n"
        + "        <table border=1>                               \n"
        + "            <tr>                                       \n"
        + "                <th>WhiteboxID</th>                    \n"
        + "                <th>VBFWInnerLinkID</th>               \n"
        + "            </tr>                                      \n"
        + CUT_DETAIL_BEGIN + "\n"
        + "            <tr>                                       \n"
        + "                <td>" + REP_WHITEBOX_ID + "</td>"
        + "\n                <td>" + REP_VINNERLINK_ID + "</td>"
        + "\n            </tr>                                      \n"
        + CUT_DETAIL_END + "\n"
        + REP_DETAIL + "\n"
        + "        </table>                                       \n"
        + "    </body>                                            \n"
        + "</html>                                                \n";

    /**
     * Singleton pattern. 
     */
    protected static StoredVBFWInnerLinkViewer viewer;

    /**
     * Protected constructor in order to assure a singleton
     */
    protected StoredVBFWInnerLinkViewer () {
    }

    /**
     * Singleton pattern. 
     * @return StoredVBFWInnerLinkViewer
     */
    public static StoredVBFWInnerLinkViewer instance () {
        // The instance is built only when viewer is still null, so every caller after the first
        // gets the same object.
        if (viewer == null) {
            viewer = new StoredVBFWInnerLinkViewer();
        }
        return viewer;
    }

    /**
     * Writes the stored innerlinks of virtual whiteboxes to file.
     *
     * @param vwhiteboxList : list of VWhitebox
     */
    public void write (
        Vector vwhiteboxList
    ) throws InterruptedException, FileLockException, IOException {
        // The page string is complete before FileTool.write is called, so a failure while building
        // it, such as a ClassCastException or a NullPointerException on a null list, writes
        // nothing.
        FileTool.write(
            FILE, 
            makeFileValue(vwhiteboxList)
        );
    }

    /**
     * Edits file value
     *
     * @param vwhiteboxList : list of VWhitebox
     */
    private String makeFileValue (
        Vector vwhiteboxList
    ) {
        // htmlTool carries the whole page and must hold TEMPLATE before removeString is called; it
        // receives the rows only after both loops.
        HtmlTool htmlTool = new HtmlTool();
        htmlTool.setHTML(TEMPLATE);
        // Removes No.1 details from template
        String cutTemplate = htmlTool.removeString(
            CUT_DETAIL_BEGIN, 
            CUT_DETAIL_END,
            0
        );
        // Prepares No.1 details
        StringBuffer detailBuff = new StringBuffer(
            ""
        );
        // Output order is whitebox order, then the order of each whitebox's stored inner link
        // list. Example: whitebox W1 with links L1 and L2, and W2 with link L3, give three rows:
        // (W1, L1), (W1, L2), (W2, L3). An empty vwhiteboxList leaves just the header row.
        for (int i = 0; i < vwhiteboxList.size(); i++) {
            // A list element that is not a VWhitebox throws a ClassCastException here.
            VWhitebox vwhitebox = (VWhitebox) vwhiteboxList.get(i);
            Vector storedVBFWInnerLinkList
                = vwhitebox.getListOfStoredVBFWInnerLinks();
            // A whitebox with an empty inner link list adds no row at all, so it does not appear
            // in the table.
            for (
                int j = 0; j < storedVBFWInnerLinkList.size();
                j ++
            ) {
                // Each row gets its own HtmlTool, loaded with the unfilled cutTemplate, so the
                // placeholders are replaced on fresh markup every time.
                HtmlTool workHtmlTool = new HtmlTool();
                workHtmlTool.setHTML(cutTemplate); 
                // Gets stored virtual innerlink
                StoredVBFWInnerLink storedVBFWInnerLink 
                    = (StoredVBFWInnerLink) 
                        storedVBFWInnerLinkList.get(j);
                // Replaces to whiteboxID
                workHtmlTool.replaceString(
                    REP_WHITEBOX_ID, 
                    vwhitebox.getWhiteboxID()
                );
                // Replaces to virtual innerlinkID
                workHtmlTool.replaceString(
                    REP_VINNERLINK_ID, 
                    storedVBFWInnerLink.getAdditionalLinkerID()
                );
                // The filled rows are joined in detailBuff with nothing in between and are
                // inserted into the page once, at the end.
                detailBuff.append(workHtmlTool.getHTML());
            }
        }
        // Replaces No.1 details
        htmlTool.replaceString(
            REP_DETAIL, 
            detailBuff.toString()
        );
        // Because REP_DETAIL comes just before the closing table tag, the rows end up inside the
        // table, under the header row.
        return htmlTool.getHTML();
    }
}
