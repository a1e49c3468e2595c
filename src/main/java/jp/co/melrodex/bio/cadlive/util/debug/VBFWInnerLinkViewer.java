/*
 * Writes a debug HTML page with one table row per linked reference of each inner link in a given
 * list. instance() returns one shared viewer, and write() builds the page with makeFileValue() and
 * hands it to FileTool.write for the fixed path FILE. makeFileValue() loads TEMPLATE into an
 * HtmlTool, takes the first marked block as the row template, and runs the same cut on the second
 * marked block without keeping its text. For each reference it fills a copy of the row with the
 * link's own fields plus the reference's fields. Those reference fields are read differently for
 * node, specie and dummy references, and the joined rows replace the REP_DETAIL marker.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedDummyReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedSpecieReference;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * Holds no instance fields, so each write() depends only on the list passed in; the single
 * instance is reached through instance().
 */
public class VBFWInnerLinkViewer {
    /** Output file path */
    public static final String FILE = "data/VBFWInnerLinkViewer.html";
    /** Start marker of the detail row template */
    private static final String CUT_DETAIL_BEGIN = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";
    /** End marker of the detail row template */
    private static final String CUT_DETAIL_END = "<!-- %%% DEL_DETAIL_END %%% -->";
    /** Start marker of the second row template */
    private static final String CUT_DETAIL_BEGIN2 = "<!-- %%% CUT_DETAIL_BEGIN2 %%% -->";
    /** End marker of the second row template */
    private static final String CUT_DETAIL_END2 = "<!-- %%% DEL_DETAIL_END2 %%% -->";
    /** Marker replaced by the detail rows */
    private static final String REP_DETAIL = "<!-- %%% REP_DETAIL %%% -->";
    /** Replacement key rowspan */
    private static final String REP_ROWSPAN = "%%% REP_ROWSPAN %%%";
    /** Replacement key vSpecieID */
    private static final String REP_SPECIE_ID = "%%% REP_Specie_ID %%%";
    /** Replacement key vAdditionalSpecieID */
    private static final String REP_ADD_SPECIE_ID = "%%% REP_Add_Specie_ID %%%";
    /** Replacement key ListOfLinkedReference */
    private static final String REP_LIST_OF_LINKED_REF = "%%% REP_List_Of_Linked_Ref %%%";
    /** Replacement key VInnerLinkCx */
    private static final String REP_CX = "%%% REP_Cx %%%";
    /** Replacement key VInnerLinkCy */
    private static final String REP_CY = "%%% REP_Cy %%%";
    /** Replacement key IsValid */
    private static final String REP_VALID="%%% REP_Valid %%%";

    /**
     * Keys for the six reference columns, filled in makeFileValue from whichever of the three
     * reference types the row's reference is.
     */
    private static final String REP_LINKER_ID="%%% REP_Linker_ID %%%";
    private static final String REP_ADD_LINKER_ID="%%% REP_Additional_Linker_ID %%%";
    private static final String REP_REFERENCE_TYPE="%%% REP_Reference_Type %%%";
    private static final String REP_REFERENCE_ID="%%% REP_Reference_Id %%%";
    private static final String REP_REFERENCE_CX="%%% REP_Reference_Cx %%%";
    private static final String REP_REFERENCE_CY="%%% REP_Reference_Cy %%%";

    /**
     * Every detail cell carries the rowspan key, and the second marked block holds only an empty
     * row. The header and detail cells must stay in the same twelve-column order.
     */
    private static final String TEMPLATE =
        "<html>                                                                             \n" +
        "    <head>                                                                         \n" +
        "        <title>VPlayer</title>                                                     \n" +
        "    <body>                                                                         \n" +
        "        <table border=1>                                                           \n" +
        "            <tr>                                                                   \n" +
        "                <th>specie_ID</th>                                                 \n" +
        "                <th>add_specie_ID</th>                                             \n" +
        "                <th>listOfLinkedReference</th>                                     \n" +
        "                <th>cx</th>                                                        \n" +
        "                <th>cy</th>                                                        \n" +
        "                <th>isValid</th>                                                        \n" +
        "                <th>Linker_ID</th>                                                        \n" +
        "                <th>Additional_Linker_ID</th>                                                        \n" +
        "                <th>Reference_Type</th>                                                        \n" +
        "                <th>Reference_ID</th>                                                        \n" +
        "                <th>Reference_Cx</th>                                                        \n" +
        "                <th>Reference_Cy</th>                                                        \n" +
        "            </tr>                                                                  \n" +
        "<!-- %%% CUT_DETAIL_BEGIN %%% -->\n" +
        "            <tr>                                                                   \n" +
        "                <td rowspan=%%% REP_ROWSPAN %%%>%%% REP_Specie_ID %%%</td>         \n" +
        "                <td rowspan=%%% REP_ROWSPAN %%%>%%% REP_Add_Specie_ID %%%</td>     \n" +
        "                <td rowspan=%%% REP_ROWSPAN %%%>%%% REP_List_Of_Linked_Ref %%%</td>\n" +
        "                <td rowspan=%%% REP_ROWSPAN %%%>%%% REP_Cx %%%</td>                \n" +
        "                <td rowspan=%%% REP_ROWSPAN %%%>%%% REP_Cy %%%</td>                \n" +
        "                <td rowspan=%%% REP_ROWSPAN %%%>%%% REP_Valid %%%</td>                \n" +
        "                <td rowspan=%%% REP_ROWSPAN %%%>%%% REP_Linker_ID %%%</td>                \n" +
        "                <td rowspan=%%% REP_ROWSPAN %%%>%%% REP_Additional_Linker_ID %%%</td>                \n" +
        "                <td rowspan=%%% REP_ROWSPAN %%%>%%% REP_Reference_Type %%%</td>                \n" +
        "                <td rowspan=%%% REP_ROWSPAN %%%>%%% REP_Reference_Id %%%</td>                \n" +
        "                <td rowspan=%%% REP_ROWSPAN %%%>%%% REP_Reference_Cx %%%</td>                \n" +
        "                <td rowspan=%%% REP_ROWSPAN %%%>%%% REP_Reference_Cy %%%</td>                \n" +
        "            </tr>                                                                  \n" +
        "<!-- %%% DEL_DETAIL_END %%% -->\n" +
        "<!-- %%% CUT_DETAIL_BEGIN2 %%% -->\n" +
        "            <tr>                                                                   \n" +
        "            </tr>                                                                  \n" +
        "<!-- %%% DEL_DETAIL_END2 %%% -->\n" +
        "<!-- %%% REP_DETAIL %%% -->\n" +
        "        </table>                                                                   \n" +
        "    </body>                                                                        \n" +
        "</html>                                                                            \n";

    /**
     * Shared instance handed out by instance(); it stays null until the first call.
     */
    protected static VBFWInnerLinkViewer viewer;
    /**
     * Constructor
     */
    protected VBFWInnerLinkViewer() {
    }

    /**
     * Returns the viewer
     * @return viewer
     */
    public static VBFWInnerLinkViewer instance() {
        // The first call creates the viewer, and every later call returns the same object.
        if (viewer == null) {
            viewer = new VBFWInnerLinkViewer();
        }
        return viewer;
    }

    /**
     * Writes the inner link information to the file
     * @param vBFWInnerLinkList
     * @throws InterruptedException
     * @throws FileLockException
     * @throws IOException
     */
    public void write(Vector vBFWInnerLinkList) throws InterruptedException,FileLockException,
            IOException {
        // The page is built fully in memory first. The checked exceptions declared here can only
        // come from FileTool.write, because makeFileValue declares none.
        FileTool.write(FILE, makeFileValue(vBFWInnerLinkList));
    }

    /**
     * Builds the file content
     * @return HTML text
     */
    private String makeFileValue(Vector vBFWInnerLinkList) {
        // build the file content
        HtmlTool htmlTool = new HtmlTool();
        htmlTool.setHTML(TEMPLATE);
        // The block between CUT_DETAIL_BEGIN and CUT_DETAIL_END, searched from position 0, is kept
        // as the row template for every reference.
        String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN,CUT_DETAIL_END,0);
        // The second marked block is cut the same way, but its returned text is not used anywhere.
        htmlTool.removeString(CUT_DETAIL_BEGIN2,CUT_DETAIL_END2,0);
        StringBuffer detailBuff = new StringBuffer("");

        // Each element is cast to VBFWInnerLink, so any other type throws ClassCastException.
        for(int i = 0; i < vBFWInnerLinkList.size(); i++) {
            VBFWInnerLink vBFWInnerLink = (VBFWInnerLink) vBFWInnerLinkList.get(i);
            // Rows are made per reference, not per link. Links with 3 and 0 references give 3
            // rows, all repeating the first link's own columns, and the second link gives none.
            for(int j = 0; j < vBFWInnerLink.getLinkedReferenceSize(); j++) {
                // A fresh HtmlTool per reference starts from the unfilled template, so nothing
                // from the previous row carries over.
                HtmlTool workHtmlTool = new HtmlTool();
                workHtmlTool.setHTML(cutTemplate);
                workHtmlTool.replaceString(REP_SPECIE_ID,Integer.toString(vBFWInnerLink.getSpecieID()));
                workHtmlTool.replaceString(REP_ADD_SPECIE_ID,vBFWInnerLink.getAdditionalSpecieID());
                // The list-of-linked-reference column shows the reference count, so the same
                // number appears on every row of one link.
                workHtmlTool.replaceString(REP_LIST_OF_LINKED_REF,Integer.toString(vBFWInnerLink.getLinkedReferenceSize()));
                workHtmlTool.replaceString(REP_CX,Integer.toString(vBFWInnerLink.getCX()));
                workHtmlTool.replaceString(REP_CY,Integer.toString(vBFWInnerLink.getCY()));
                // String concatenation turns whatever getIsValid() returns into text.
                workHtmlTool.replaceString(REP_VALID,""+vBFWInnerLink.getIsValid());
                // j runs from 0 to getLinkedReferenceSize() - 1, the same count the loop tests.
                ReferenceIF reference = vBFWInnerLink.getLinkedReference(j);
                // The branches are tested in order. A reference of any other type, or null,
                // matches none of them, so its six reference placeholders stay in the row as
                // written.
                if (reference instanceof VBFWLinkedNodeReference){
                    VBFWLinkedNodeReference node = (VBFWLinkedNodeReference)reference;
                    workHtmlTool.replaceString(REP_LINKER_ID,Integer.toString(node.getLinkerID()));
                    workHtmlTool.replaceString(REP_ADD_LINKER_ID,node.getAdditionalLinkerID());
                    workHtmlTool.replaceString(REP_REFERENCE_TYPE,Integer.toString(node.getReferenceType()));
                    // For a node reference, the reference ID column shows its additional node ID.
                    workHtmlTool.replaceString(REP_REFERENCE_ID,node.getAdditionalNodeID());
                    workHtmlTool.replaceString(REP_REFERENCE_CX,Integer.toString(node.getCX()));
                    workHtmlTool.replaceString(REP_REFERENCE_CY,Integer.toString(node.getCY()));
                } else if (reference instanceof VBFWLinkedSpecieReference){
                    VBFWLinkedSpecieReference specie = (VBFWLinkedSpecieReference)reference;
                    workHtmlTool.replaceString(REP_LINKER_ID,Integer.toString(specie.getLinkerID()));
                    workHtmlTool.replaceString(REP_ADD_LINKER_ID,specie.getAdditionalLinkerID());
                    workHtmlTool.replaceString(REP_REFERENCE_TYPE,Integer.toString(specie.getReferenceType()));
                    // For a specie reference, the reference ID column shows the referenced
                    // specie's additional ID rather than the link's own.
                    workHtmlTool.replaceString(REP_REFERENCE_ID,specie.getAdditionalSpecieID());
                    workHtmlTool.replaceString(REP_REFERENCE_CX,Integer.toString(specie.getCX()));
                    workHtmlTool.replaceString(REP_REFERENCE_CY,Integer.toString(specie.getCY()));
                } else if (reference instanceof VBFWLinkedDummyReference){
                    VBFWLinkedDummyReference dummy = (VBFWLinkedDummyReference)reference;
                    workHtmlTool.replaceString(REP_LINKER_ID,Integer.toString(dummy.getLinkerID()));
                    workHtmlTool.replaceString(REP_ADD_LINKER_ID,dummy.getAdditionalLinkerID());
                    workHtmlTool.replaceString(REP_REFERENCE_TYPE,Integer.toString(dummy.getReferenceType()));
                    // A dummy reference has no ID read here, so its reference ID cell is filled
                    // with an empty string.
                    workHtmlTool.replaceString(REP_REFERENCE_ID,"");
                    // A dummy has no CX/CY read here, so the coordinates come from the end point
                    // (X2, Y2) of its line location.
                    workHtmlTool.replaceString(REP_REFERENCE_CX,Integer.toString(dummy.getLineLocation().getX2()));
                    workHtmlTool.replaceString(REP_REFERENCE_CY,Integer.toString(dummy.getLineLocation().getY2()));
                }
                // The rowspan key is replaced by an empty string in all twelve cells. Each
                // reference therefore gets its own full row, with the link's columns repeated
                // instead of spanned.
                workHtmlTool.replaceString(REP_ROWSPAN,"");
                // Rows are appended in list order, by link and then by reference index.
                detailBuff.append(workHtmlTool.getHTML());
            }
        }
        // All filled rows replace the single REP_DETAIL marker, and the resulting page text is
        // returned.
        htmlTool.replaceString(REP_DETAIL,detailBuff.toString());
        return htmlTool.getHTML();
    }
}
