/*
 * Builds a debug HTML table from a list of reactions and writes it to a fixed file, with one table
 * row for each reactant or product reference. A single lazily created instance is reached through
 * instance(); write() hands the list to makeFileValue() and passes the finished page to
 * FileTool.write. makeFileValue() loads the page template into an HtmlTool, takes the marked row
 * section out as a per-row template, and fills a fresh copy of it for every reference. All the
 * filled rows are joined in one buffer, and that buffer replaces the detail marker in the page.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomainReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VDummyReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecieReference;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * Holds only constants and the shared instance, so every call to write() renders the same template
 * for whatever list it receives.
 */
public class VBFWReactionReferenceViewer {
    /**
     * Relative path, so the file lands under the data folder of the process's working directory;
     * FileTool.write gets this name on every write, so each run is written to the same file.
     */
    public static final String FILE = "data/VBFWReactionReferenceViewer.html";


    /**
     * These marker pairs must match the TEMPLATE text character for character, because
     * removeString looks them up by text; the end markers read DEL rather than CUT, exactly as the
     * template spells them.
     */
    private static final String CUT_DETAIL_BEGIN = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";
    private static final String CUT_DETAIL_END = "<!-- %%% DEL_DETAIL_END %%% -->";
    private static final String CUT_DETAIL_BEGIN2 = "<!-- %%% CUT_DETAIL_BEGIN2 %%% -->";
    private static final String CUT_DETAIL_END2 = "<!-- %%% DEL_DETAIL_END2 %%% -->";
    /**
     * Placeholder where the joined detail rows are put back into the page, after the header row
     * and before the closing table tag.
     */
    private static final String REP_DETAIL = "<!-- %%% REP_DETAIL %%% -->";
    private static final String REP_ROWSPAN = "%%% REP_ROWSPAN %%%";
    /**
     * Each row placeholder appears once in the row section of TEMPLATE, so one replaceString call
     * per placeholder fills each cell of a row.
     */
    private static final String REP_ADD_REACTION_ID = "%%% REP_Add_Reaction_ID %%%";
    private static final String REP_REACTION_TYPE = "%%% REP_Reaction_Type %%%";
    private static final String REP_IS_VALID = "%%% REP_Is_Valid %%%";
    private static final String REP_LIST_OF_REACTANTS = "%%% REP_List_Of_Reactants %%%";
    private static final String REP_LIST_OF_PRODUCTS = "%%% REP_List_Of_Products %%%";
    private static final String REP_REACTANT_OR_PRODUCT = "%%% REP_REACTANT_OR_PRODUCT %%%";
    /**
     * Reference-column placeholders; their own text carries a doubled REP_ prefix, so any edit to
     * these constants must also be made in TEMPLATE.
     */
    private static final String REP_REFERENCE_TYPE = "%%% REP_REP_REFERENCE_TYPE %%%";
    private static final String REP_REFERENCE_ID = "%%% REP_REP_REFERENCE_ID %%%";
    private static final String REP_REFERENCE_STOICHIOMETRY = "%%% REP_REP_REFERENCE_STOICHIOMETRY %%%";
    private static final String REP_REFERENCE_CX = "%%% REP_REP_REFERENCE_CX %%%";
    private static final String REP_REFERENCE_CY = "%%% REP_REP_REFERENCE_CY %%%";
    private static final String REP_REFERENCE_LINE_X1 = "%%% REP_REP_REFERENCE_LINE_X1 %%%";
    private static final String REP_REFERENCE_LINE_X2 = "%%% REP_REP_REFERENCE_LINE_X2 %%%";
    private static final String REP_REFERENCE_LINE_Y1 = "%%% REP_REP_REFERENCE_LINE_Y1 %%%";
    private static final String REP_REFERENCE_LINE_Y2 = "%%% REP_REP_REFERENCE_LINE_Y2 %%%";
    private static final String REP_REFERENCE_LINE_INDEX = "%%% REP_REP_REFERENCE_LINE_INDEX %%%";


    /**
     * The first marked section holds one data row with a cell for each header column, sixteen in
     * all, and it becomes the per-row template; the second marked section holds an empty row that
     * is cut out and never used. Trailing spaces on each line are kept in the output and have no
     * effect on how the table renders.
     */
    private static final String TEMPLATE = "" +
    "<html>                                                                             \n" +
    "    <head>                                                                         \n" +
    "        <title>vbfwReaction</title>                                                     \n" +
    "    <body>                                                                         \n" +
    "        <table border=1>                                                           \n" +
    "            <tr>                                                                   \n" +
    "                <th>ReactionID</th>                                           \n" +
    "                <th>ReactionType</th>                                             \n" +
    "                <th>IsValid</th>                                             \n" +
    "                <th>Reactants</th>                                           \n" +
    "                <th>Products</th>                                            \n" +
    "                <th>R/P</th>                                            \n" +
    "                <th>RefType</th>                                            \n" +
    "                <th>RefID</th>                                            \n" +
    "                <th>Stoichiometry</th>                                            \n" +
    "                <th>CX</th>                                            \n" +
    "                <th>CY</th>                                            \n" +
    "                <th>LineX1</th>                                            \n" +
    "                <th>LineX2</th>                                            \n" +
    "                <th>LineY1</th>                                            \n" +
    "                <th>LineY2</th>                                            \n" +
    "                <th>LineIndex</th>                                            \n" +
    "            </tr>                                                                  \n" +
    "<!-- %%% CUT_DETAIL_BEGIN %%% -->\n" +
    "            <tr>                                                                   \n" +
    "                <td rowspan=1>%%% REP_Add_Reaction_ID %%%</td>   \n" +
    "                <td rowspan=1>%%% REP_Reaction_Type %%%</td>     \n" +
    "                <td rowspan=1>%%% REP_Is_Valid %%%</td>     \n" +
    "                <td rowspan=1>%%% REP_List_Of_Reactants %%%</td> \n" +
    "                <td rowspan=1>%%% REP_List_Of_Products %%%</td>  \n" +
    "                <td rowspan=1>%%% REP_REACTANT_OR_PRODUCT %%%</td>  \n" +
    "                <td rowspan=1>%%% REP_REP_REFERENCE_TYPE %%%</td>  \n" +
    "                <td rowspan=1>%%% REP_REP_REFERENCE_ID %%%</td>  \n" +
    "                <td rowspan=1>%%% REP_REP_REFERENCE_STOICHIOMETRY %%%</td>  \n" +
    "                <td rowspan=1>%%% REP_REP_REFERENCE_CX %%%</td>  \n" +
    "                <td rowspan=1>%%% REP_REP_REFERENCE_CY %%%</td>  \n" +
    "                <td rowspan=1>%%% REP_REP_REFERENCE_LINE_X1 %%%</td>  \n" +
    "                <td rowspan=1>%%% REP_REP_REFERENCE_LINE_X2 %%%</td>  \n" +
    "                <td rowspan=1>%%% REP_REP_REFERENCE_LINE_Y1 %%%</td>  \n" +
    "                <td rowspan=1>%%% REP_REP_REFERENCE_LINE_Y2 %%%</td>  \n" +
    "                <td rowspan=1>%%% REP_REP_REFERENCE_LINE_INDEX %%%</td>  \n" +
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
     * Shared instance, created on the first call to instance() and returned by every later call.
     */
    protected static VBFWReactionReferenceViewer viewer = null;

    /**
     * Protected, so callers outside the package and its subclasses go through instance() rather
     * than building their own viewer.
     */
    protected VBFWReactionReferenceViewer() {
    }

    /**
     * Lazy creation: the first call builds the viewer and stores it in the static field, and later
     * calls return that same object.
     */
    public static VBFWReactionReferenceViewer instance() {
        if (viewer == null)
            viewer = new VBFWReactionReferenceViewer();
        return viewer;
    }

    /**
     * Builds the whole page in memory first and then writes it in one call, so an exception from
     * the rendering step happens before the file is touched; FileTool's InterruptedException,
     * FileLockException and IOException are passed on to the caller.
     */
    public void write(Vector vbfwReactionList) throws InterruptedException, FileLockException, IOException {
        FileTool.write(FILE, makeFileValue(vbfwReactionList));
    }

    /**
     * Expects a Vector of VBFWReaction objects; any other element type fails at the cast, and a
     * null list fails at size(). An empty list produces the header row alone, because the detail
     * marker is replaced with an empty string.
     */
    private String makeFileValue(Vector vbfwReactionList) {
        // This tool holds the full page, and the page is only finished once REP_DETAIL is replaced
        // at the end of the method.
        HtmlTool htmlTool = new HtmlTool();
        htmlTool.setHTML(TEMPLATE);

        // The returned text is kept as cutTemplate and copied into a fresh HtmlTool for each row,
        // so filling one row never touches another row or the shared template.
        String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN, CUT_DETAIL_END, 0);
        // The second marked section is cut out as well; its return value is dropped, so the empty
        // row it holds never reaches the detail rows.
        htmlTool.removeString(CUT_DETAIL_BEGIN2, CUT_DETAIL_END2, 0);

        // detail
        StringBuffer detailBuff = new StringBuffer("");
        // Rows are appended in list order; within each reaction all reactant rows come first and
        // then all product rows. For example, a reaction with 2 reactants and 1 product gives
        // three rows: reactant 0, reactant 1, product 0.
        for (int i = 0; i < vbfwReactionList.size(); i++) {
            // The Vector is raw, so the cast is where a wrong element type shows up as a
            // ClassCastException.
            VBFWReaction vbfwReaction = (VBFWReaction)vbfwReactionList.get(i);
            // A null reactant list only skips the reactant rows; control still goes on to the
            // product rows below.
            if (vbfwReaction.getListOfReactants() != null) {
                for (int j = 0; j < vbfwReaction.getListOfReactants().size(); j++) {
                    // reaction
                    HtmlTool workHtmlTool = new HtmlTool();
                    // The per-row template is loaded into a new tool for each reference, because
                    // replacing a placeholder uses it up inside that tool's text.
                    workHtmlTool.setHTML(cutTemplate);

                    // reaction information
                    workHtmlTool.replaceString(REP_ADD_REACTION_ID, vbfwReaction.getAdditionalReactionID());
                    workHtmlTool.replaceString(REP_REACTION_TYPE,  vbfwReaction.getReactionType());
                    // Concatenating with an empty string turns the value from getIsValid into text
                    // for the cell.
                    workHtmlTool.replaceString(REP_IS_VALID, "" + vbfwReaction.getIsValid());
                    // Both count columns repeat on every row of a reaction. In the example of 2
                    // reactants and 1 product, each of the three rows shows 2 under Reactants and
                    // 1 under Products.
                    workHtmlTool.replaceString(REP_LIST_OF_REACTANTS, Integer.toString(vbfwReaction.getListOfReactants().size()));
                    // The product list is checked for null here because the reactant branch may
                    // run for a reaction that has no product list; in that case the Products cell
                    // is left empty.
                    workHtmlTool.replaceString(REP_LIST_OF_PRODUCTS, vbfwReaction.getListOfProducts() != null ? Integer.toString(vbfwReaction.getListOfProducts().size()) : "");
                    // Marks the row's origin so reactant and product rows can be told apart in the
                    // R/P column.
                    workHtmlTool.replaceString(REP_REACTANT_OR_PRODUCT, "reactant");

                    // reference
                    ReferenceIF reference = vbfwReaction.getListOfReactants(j);
                    // Branches on the runtime type of the reference. A reference that matches none
                    // of the four types still gets a row, but this code fills none of its
                    // reference columns, so those placeholders stay in the row as they are.
                    if (reference instanceof VBFWDomainReference) {
                        VBFWDomainReference vDomainRef = (VBFWDomainReference)reference;
                        // reference information
                        workHtmlTool.replaceString(REP_REFERENCE_TYPE, "VBFWDomainReference");
                        workHtmlTool.replaceString(REP_REFERENCE_ID, vDomainRef.getAdditionalDomainID());
                        workHtmlTool.replaceString(REP_REFERENCE_STOICHIOMETRY, vDomainRef.getStoichiometry());
                        workHtmlTool.replaceString(REP_REFERENCE_CX, Integer.toString(vDomainRef.getCX()));
                        workHtmlTool.replaceString(REP_REFERENCE_CY, Integer.toString(vDomainRef.getCY()));
                        // The line location may be null; in that case all five line cells are
                        // filled with empty strings, so no placeholder text is left in the row.
                        if (vDomainRef.getLineLocation() != null) {
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, Integer.toString(vDomainRef.getLineLocation().getX1()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, Integer.toString(vDomainRef.getLineLocation().getX2()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, Integer.toString(vDomainRef.getLineLocation().getY1()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, Integer.toString(vDomainRef.getLineLocation().getY2()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, Integer.toString(vDomainRef.getLineLocation().getIndex()));
                        } else {
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, "");
                        }
                    } else if (reference instanceof VBFWNodeReference) {
                        // Same cells as the domain branch, except the ID comes from
                        // getAdditionalNodeID.
                        VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
                        // reference information
                        workHtmlTool.replaceString(REP_REFERENCE_TYPE, "VBFWNodeReference");
                        workHtmlTool.replaceString(REP_REFERENCE_ID, vNodeRef.getAdditionalNodeID());
                        workHtmlTool.replaceString(REP_REFERENCE_STOICHIOMETRY, vNodeRef.getStoichiometry());
                        workHtmlTool.replaceString(REP_REFERENCE_CX, Integer.toString(vNodeRef.getCX()));
                        workHtmlTool.replaceString(REP_REFERENCE_CY, Integer.toString(vNodeRef.getCY()));
                        // Same null rule for the line location: filled numbers when it is present,
                        // five empty cells when it is null.
                        if (vNodeRef.getLineLocation() != null) {
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, Integer.toString(vNodeRef.getLineLocation().getX1()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, Integer.toString(vNodeRef.getLineLocation().getX2()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, Integer.toString(vNodeRef.getLineLocation().getY1()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, Integer.toString(vNodeRef.getLineLocation().getY2()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, Integer.toString(vNodeRef.getLineLocation().getIndex()));
                        } else {
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, "");
                        }
                    } else if (reference instanceof VSpecieReference) {
                        // Same cells again, with the ID taken from getAdditionalSpecieID.
                        VSpecieReference vSpecieRef = (VSpecieReference)reference;
                        // reference information
                        workHtmlTool.replaceString(REP_REFERENCE_TYPE, "VSpecieReference");
                        workHtmlTool.replaceString(REP_REFERENCE_ID, vSpecieRef.getAdditionalSpecieID());
                        workHtmlTool.replaceString(REP_REFERENCE_STOICHIOMETRY, vSpecieRef.getStoichiometry());
                        workHtmlTool.replaceString(REP_REFERENCE_CX, Integer.toString(vSpecieRef.getCX()));
                        workHtmlTool.replaceString(REP_REFERENCE_CY, Integer.toString(vSpecieRef.getCY()));
                        // When the line location is null the five line cells are blanked, just as
                        // in the branches above.
                        if (vSpecieRef.getLineLocation() != null) {
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, Integer.toString(vSpecieRef.getLineLocation().getX1()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, Integer.toString(vSpecieRef.getLineLocation().getX2()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, Integer.toString(vSpecieRef.getLineLocation().getY1()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, Integer.toString(vSpecieRef.getLineLocation().getY2()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, Integer.toString(vSpecieRef.getLineLocation().getIndex()));
                        } else {
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, "");
                        }
                    } else if (reference instanceof VDummyReference) {
                        // A dummy reference fills no ID, stoichiometry or centre values; only its
                        // line location, when present, is written out.
                        VDummyReference vDummyRef = (VDummyReference)reference;
                        // reference information
                        workHtmlTool.replaceString(REP_REFERENCE_TYPE, "VDummyReference");
                        // Empty strings are written instead of leaving these cells alone, so the
                        // placeholder text does not show up in the page.
                        workHtmlTool.replaceString(REP_REFERENCE_ID, "");
                        workHtmlTool.replaceString(REP_REFERENCE_STOICHIOMETRY, "");
                        workHtmlTool.replaceString(REP_REFERENCE_CX, "");
                        workHtmlTool.replaceString(REP_REFERENCE_CY, "");
                        // The line cells hold values only when the dummy reference has a line
                        // location; otherwise all five are left empty.
                        if (vDummyRef.getLineLocation() != null) {
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, Integer.toString(vDummyRef.getLineLocation().getX1()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, Integer.toString(vDummyRef.getLineLocation().getX2()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, Integer.toString(vDummyRef.getLineLocation().getY1()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, Integer.toString(vDummyRef.getLineLocation().getY2()));
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, Integer.toString(vDummyRef.getLineLocation().getIndex()));
                        } else {
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, "");
                        workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, "");
                        }
                    }

                    // Each filled row is appended as soon as it is built, so the buffer ends up
                    // holding the rows in the order the loops visit them.
                    detailBuff.append(workHtmlTool.getHTML());
                }
            }

            // A null product list ends the work on this reaction; the reactant rows it already
            // produced stay in the buffer.
            if (vbfwReaction.getListOfProducts() == null)
                continue;

            // Builds product rows the same way as reactant rows, taking a fresh copy of
            // cutTemplate for each product reference.
            for (int j = 0; j < vbfwReaction.getListOfProducts().size(); j++) {
                // reaction
                HtmlTool workHtmlTool = new HtmlTool();
                workHtmlTool.setHTML(cutTemplate);

                // reaction information
                workHtmlTool.replaceString(REP_ADD_REACTION_ID, vbfwReaction.getAdditionalReactionID());
                workHtmlTool.replaceString(REP_REACTION_TYPE,  vbfwReaction.getReactionType());
                workHtmlTool.replaceString(REP_IS_VALID, "" + vbfwReaction.getIsValid());
                // The reactant list is checked for null here because it may be missing even when
                // products exist; the Reactants cell is then left empty.
                workHtmlTool.replaceString(REP_LIST_OF_REACTANTS, vbfwReaction.getListOfReactants() != null ? Integer.toString(vbfwReaction.getListOfReactants().size()) : "");
                // No null check is needed, because the continue above only lets a reaction with a
                // product list reach this loop.
                workHtmlTool.replaceString(REP_LIST_OF_PRODUCTS, Integer.toString(vbfwReaction.getListOfProducts().size()));
                // The R/P column tells these rows apart from the reactant rows of the same
                // reaction.
                workHtmlTool.replaceString(REP_REACTANT_OR_PRODUCT, "product");

                // reference
                ReferenceIF reference = vbfwReaction.getListOfProducts(j);
                // Same runtime type dispatch as the reactant loop. References of any other type
                // get a row whose reference columns this code does not fill.
                if (reference instanceof VBFWDomainReference) {
                    VBFWDomainReference vDomainRef = (VBFWDomainReference)reference;
                    // reference information
                    workHtmlTool.replaceString(REP_REFERENCE_TYPE, "VBFWDomainReference");
                    workHtmlTool.replaceString(REP_REFERENCE_ID, vDomainRef.getAdditionalDomainID());
                    workHtmlTool.replaceString(REP_REFERENCE_STOICHIOMETRY, vDomainRef.getStoichiometry());
                    workHtmlTool.replaceString(REP_REFERENCE_CX, Integer.toString(vDomainRef.getCX()));
                    workHtmlTool.replaceString(REP_REFERENCE_CY, Integer.toString(vDomainRef.getCY()));
                    // Line cells are filled with the five line location values, or with empty
                    // strings when the location is null.
                    if (vDomainRef.getLineLocation() != null) {
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, Integer.toString(vDomainRef.getLineLocation().getX1()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, Integer.toString(vDomainRef.getLineLocation().getX2()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, Integer.toString(vDomainRef.getLineLocation().getY1()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, Integer.toString(vDomainRef.getLineLocation().getY2()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, Integer.toString(vDomainRef.getLineLocation().getIndex()));
                    } else {
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, "");
                    }
                } else if (reference instanceof VBFWNodeReference) {
                    VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
                    // reference information
                    workHtmlTool.replaceString(REP_REFERENCE_TYPE, "VBFWNodeReference");
                    workHtmlTool.replaceString(REP_REFERENCE_ID, vNodeRef.getAdditionalNodeID());
                    workHtmlTool.replaceString(REP_REFERENCE_STOICHIOMETRY, vNodeRef.getStoichiometry());
                    workHtmlTool.replaceString(REP_REFERENCE_CX, Integer.toString(vNodeRef.getCX()));
                    workHtmlTool.replaceString(REP_REFERENCE_CY, Integer.toString(vNodeRef.getCY()));
                    // The null rule for the node reference's line location is the same as in the
                    // reactant loop.
                    if (vNodeRef.getLineLocation() != null) {
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, Integer.toString(vNodeRef.getLineLocation().getX1()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, Integer.toString(vNodeRef.getLineLocation().getX2()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, Integer.toString(vNodeRef.getLineLocation().getY1()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, Integer.toString(vNodeRef.getLineLocation().getY2()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, Integer.toString(vNodeRef.getLineLocation().getIndex()));
                    } else {
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, "");
                    }
                } else if (reference instanceof VSpecieReference) {
                    VSpecieReference vSpecieRef = (VSpecieReference)reference;
                    // reference information
                    workHtmlTool.replaceString(REP_REFERENCE_TYPE, "VSpecieReference");
                    workHtmlTool.replaceString(REP_REFERENCE_ID, vSpecieRef.getAdditionalSpecieID());
                    workHtmlTool.replaceString(REP_REFERENCE_STOICHIOMETRY, vSpecieRef.getStoichiometry());
                    workHtmlTool.replaceString(REP_REFERENCE_CX, Integer.toString(vSpecieRef.getCX()));
                    workHtmlTool.replaceString(REP_REFERENCE_CY, Integer.toString(vSpecieRef.getCY()));
                    // The species reference's line cells follow the same rule: values when
                    // present, blanks when the location is null.
                    if (vSpecieRef.getLineLocation() != null) {
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, Integer.toString(vSpecieRef.getLineLocation().getX1()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, Integer.toString(vSpecieRef.getLineLocation().getX2()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, Integer.toString(vSpecieRef.getLineLocation().getY1()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, Integer.toString(vSpecieRef.getLineLocation().getY2()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, Integer.toString(vSpecieRef.getLineLocation().getIndex()));
                    } else {
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, "");
                    }
                } else if (reference instanceof VDummyReference) {
                    // As in the reactant loop, a dummy product reference leaves its ID,
                    // stoichiometry and centre cells empty.
                    VDummyReference vDummyRef = (VDummyReference)reference;
                    // reference information
                    workHtmlTool.replaceString(REP_REFERENCE_TYPE, "VDummyReference");
                    workHtmlTool.replaceString(REP_REFERENCE_ID, "");
                    workHtmlTool.replaceString(REP_REFERENCE_STOICHIOMETRY, "");
                    workHtmlTool.replaceString(REP_REFERENCE_CX, "");
                    workHtmlTool.replaceString(REP_REFERENCE_CY, "");
                    // Only the line location is reported for a dummy reference, and only when it
                    // is not null.
                    if (vDummyRef.getLineLocation() != null) {
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, Integer.toString(vDummyRef.getLineLocation().getX1()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, Integer.toString(vDummyRef.getLineLocation().getX2()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, Integer.toString(vDummyRef.getLineLocation().getY1()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, Integer.toString(vDummyRef.getLineLocation().getY2()));
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, Integer.toString(vDummyRef.getLineLocation().getIndex()));
                    } else {
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X1, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_X2, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y1, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_Y2, "");
                    workHtmlTool.replaceString(REP_REFERENCE_LINE_INDEX, "");
                    }
                }

                // Adds the finished product row after this reaction's reactant rows and before the
                // rows of the next reaction.
                detailBuff.append(workHtmlTool.getHTML());
            }
        }

        // Every row is inserted into the page in one replacement, at the position of the detail
        // marker.
        htmlTool.replaceString(REP_DETAIL, detailBuff.toString());

        // Returns the page text held by htmlTool; write() passes it to FileTool.write.
        return htmlTool.getHTML();
    }
}
