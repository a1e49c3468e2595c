/*
 * Renders a list of VBFWReaction objects as one HTML table and writes it to a fixed file path.
 * Callers get the shared object from instance() and call write(), which passes the list to
 * makeFileValue(). That method loads TEMPLATE into an HtmlTool and takes the block between the
 * first marker pair as a row template. It fills a fresh copy of that template for each reaction,
 * with IDs, name, type, validity, participant counts, line coordinates and the modifier equation.
 * It then puts the joined rows at the REP_DETAIL marker and returns the page text for FileTool to
 * store. The HtmlTool steps match those of the node viewer in the same package; only the columns
 * and the values put into them differ.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

public class VBFWReactionViewer {
	/**
	 * Relative path, so where the file lands depends on the working directory of the running
	 * process; every write() call targets this same path.
	 */
	public static final String FILE = "data/VBFWReactionViewer.html";
	/**
	 * Marks the start and end of the row block that makeFileValue() takes as its per-reaction
	 * template; TEMPLATE is built from these same constants, so the markers always match.
	 */
	private static final String CUT_DETAIL_BEGIN = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";
	private static final String CUT_DETAIL_END = "<!-- %%% DEL_DETAIL_END %%% -->";
	/**
	 * Second pair brackets an empty row; makeFileValue() hands this pair to removeString on the
	 * page and keeps nothing it returns.
	 */
	private static final String CUT_DETAIL_BEGIN2 = "<!-- %%% CUT_DETAIL_BEGIN2 %%% -->";
	private static final String CUT_DETAIL_END2 = "<!-- %%% DEL_DETAIL_END2 %%% -->";
	/**
	 * Point in the page where the concatenated rows of all reactions are placed.
	 */
	private static final String REP_DETAIL = "<!-- %%% REP_DETAIL %%% -->";
	/**
	 * Occurs in all fourteen cells of the row template; it is filled with an empty string, so each
	 * cell's rowspan ends up with no value.
	 */
	private static final String REP_ROWSPAN					= "%%% REP_ROWSPAN %%%";
	private static final String REP_REACTION_ID				= "%%% REP_Reaction_ID %%%";
	private static final String REP_ADD_REACTION_ID			= "%%% REP_Add_Reaction_ID %%%";
	private static final String REP_GROUP_ID				= "%%% REP_Group_ID %%%";
	private static final String REP_REACTION_NAME			= "%%% REP_Reaction_Name %%%";
	private static final String REP_REACTION_TYPE			= "%%% REP_Reaction_Type %%%";
	private static final String REP_IS_VALID				= "%%% REP_Is_Valid %%%";
	/**
	 * The reactants and products columns show how many entries each list holds, not the entries
	 * themselves.
	 */
	private static final String REP_LIST_OF_REACTANTS		= "%%% REP_List_Of_Reactants %%%";
	private static final String REP_LIST_OF_PRODUCTS		= "%%% REP_List_Of_Products %%%";
	/**
	 * The five line placeholders are filled from the reaction's line location, or all with empty
	 * strings when there is none.
	 */
	private static final String REP_LINE_X1					= "%%% REP_LINE_X1 %%%";
	private static final String REP_LINE_X2					= "%%% REP_LINE_X2 %%%";
	private static final String REP_LINE_Y1					= "%%% REP_LINE_Y1 %%%";
	private static final String REP_LINE_Y2					= "%%% REP_LINE_Y2 %%%";
	private static final String REP_LINE_INDEX				= "%%% REP_LINE_INDEX %%%";
	private static final String REP_EQUATION				= "%%% REP_Equation %%%";
	
 	// general template //
 	private static final String TEMPLATE = 
		"<html>                                                                             \n" +
		"    <head>                                                                         \n" +
		"        <title>VPlayer</title>                                                     \n" + 
		"    <body>                                                                         \n" +
		"        <table border=1>                                                           \n" +
		"            <tr>                                                                   \n" +
		"                <th>reaction_ID</th>                                               \n" +
		"                <th>Add_reaction_ID</th>                                           \n" +
		"                <th>group_ID</th>                                                  \n" +
		"                <th>reaction_name</th>                                             \n" +
		"                <th>reaction_type</th>                                             \n" +
		"                <th>is_valid</th>                                             \n" +
		"                <th>listOfReactants</th>                                           \n" +
		"                <th>listOfProducts</th>                                            \n" +
		"                <th>X1</th>                                                  \n" +
		"                <th>X2</th>                                                  \n" +
		"                <th>Y1</th>                                                  \n" +
		"                <th>Y2</th>                                                  \n" +
		"                <th>index</th>                                                  \n" +
		"                <th>Equation</th>                                                  \n" +
		"            </tr>                                                                  \n" +
		CUT_DETAIL_BEGIN + "\n" +
		"            <tr>                                                                   \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_REACTION_ID + "</td>       \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_ADD_REACTION_ID + "</td>   \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_GROUP_ID + "</td>          \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_REACTION_NAME + "</td>     \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_REACTION_TYPE + "</td>     \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_IS_VALID + "</td>     \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_LIST_OF_REACTANTS + "</td> \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_LIST_OF_PRODUCTS + "</td>  \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_LINE_X1 + "</td>          \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_LINE_X2 + "</td>          \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_LINE_Y1 + "</td>          \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_LINE_Y2 + "</td>          \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_LINE_INDEX + "</td>          \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_EQUATION + "</td>          \n" +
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
	 * Holds the object handed out by instance(); null until the first call.
	 */
	protected static VBFWReactionViewer viewer;



	protected VBFWReactionViewer() {
	}

	//------------------------------------------------//
	// instance() this class will be Singleton.
	//------------------------------------------------//
	public static VBFWReactionViewer instance() {
		// Builds the object only on the first request, so later calls return the same one.
		if (viewer == null) {
			viewer = new VBFWReactionViewer();
		}
		return viewer;
	}

	//---- viewer ----//
	public void write(Vector vreactionList)
	throws InterruptedException, FileLockException, IOException {
		// The whole page is built before FileTool is called, so a failure while building, such as
		// a null equation or an element that is not a VBFWReaction, is thrown before any write is
		// attempted.
		FileTool.write(FILE, makeFileValue(vreactionList));
	}

	/**
	 * With an empty list the loop does not run, so REP_DETAIL receives an empty string and the
	 * page has only the header row.
	 */
	private String makeFileValue(Vector vreactionList) {
		HtmlTool htmlTool = new HtmlTool();
		htmlTool.setHTML(TEMPLATE);

		// 「var」タグワークHTMLの取り出し。
		String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN, CUT_DETAIL_END, 0);
		// Made only for its effect on htmlTool; nothing it returns is kept.
		htmlTool.removeString(CUT_DETAIL_BEGIN2, CUT_DETAIL_END2, 0);

		// Collects the filled rows in the order of the Vector's indexes.
		StringBuffer detailBuff = new StringBuffer("");
		for (int i = 0; i < vreactionList.size(); i++) {
			// Each reaction gets its own HtmlTool loaded with the unfilled row template, so its
			// placeholders are never overwritten by the previous reaction's values.
			HtmlTool workHtmlTool = new HtmlTool();
			workHtmlTool.setHTML(cutTemplate);
			VBFWReaction vreaction = (VBFWReaction)vreactionList.get(i);
			
			// ・タグを置き換え。
			workHtmlTool.replaceString(REP_REACTION_ID, Integer.toString(vreaction.getReactionID()));
			workHtmlTool.replaceString(REP_ADD_REACTION_ID, vreaction.getAdditionalReactionID());
			// The group ID is an int written as decimal text, so group 7 gives a cell reading 7.
			workHtmlTool.replaceString(REP_GROUP_ID, Integer.toString(vreaction.getGroupID()));
			workHtmlTool.replaceString(REP_REACTION_NAME, vreaction.getReactionName());
			workHtmlTool.replaceString(REP_REACTION_TYPE, vreaction.getReactionType());
			workHtmlTool.replaceString(REP_IS_VALID, "" + String.valueOf(vreaction.getIsValid()));
			// Only the size of each list is shown; a reaction with three reactants and one product
			// gets cells reading 3 and 1. Both getters must return non-null lists, or size()
			// throws before the row is finished.
			workHtmlTool.replaceString(REP_LIST_OF_REACTANTS, Integer.toString(vreaction.getListOfReactants().size()));
			workHtmlTool.replaceString(REP_LIST_OF_PRODUCTS, Integer.toString(vreaction.getListOfProducts().size()));
			// Without this check a reaction that has no line location would throw on the first
			// getter. With it, such a reaction gets five blank cells, while a line from (10, 20)
			// to (30, 40) with index 2 fills X1 10, X2 30, Y1 20, Y2 40 and index 2.
			if(vreaction.getLineLocation()!=null) {
				workHtmlTool.replaceString(REP_LINE_X1, Integer.toString(vreaction.getLineLocation().getX1()));
				workHtmlTool.replaceString(REP_LINE_X2, Integer.toString(vreaction.getLineLocation().getX2()));
				workHtmlTool.replaceString(REP_LINE_Y1, Integer.toString(vreaction.getLineLocation().getY1()));
				workHtmlTool.replaceString(REP_LINE_Y2, Integer.toString(vreaction.getLineLocation().getY2()));
				workHtmlTool.replaceString(REP_LINE_INDEX, Integer.toString(vreaction.getLineLocation().getIndex()));
			}else {
				// Blank values are still needed here, so the five line placeholders do not stay in
				// the row as literal marker text.
				workHtmlTool.replaceString(REP_LINE_X1, "");
				workHtmlTool.replaceString(REP_LINE_X2, "");
				workHtmlTool.replaceString(REP_LINE_Y1, "");
				workHtmlTool.replaceString(REP_LINE_Y2, "");
				workHtmlTool.replaceString(REP_LINE_INDEX, "");
			}
			// Takes the modifier form of the reaction's equation; getEquation() is called without
			// a null check, so every reaction in the list must have one.
			workHtmlTool.replaceString(REP_EQUATION, vreaction.getEquation().getModifierReactionEquation());


			//---- その他 ----//
			workHtmlTool.replaceString(REP_ROWSPAN, "");

			// The appended text is this reaction's finished row.
			detailBuff.append(workHtmlTool.getHTML());
		}

		// 「？？？」タグを置き換え。
		htmlTool.replaceString(REP_DETAIL, detailBuff.toString());

		// Page text with the joined rows at the place of the REP_DETAIL marker.
		return htmlTool.getHTML();
	}


}
