/*
 * Renders a list of VBFWNode objects as one HTML table and writes it to a fixed file path. Callers
 * get the shared object from instance() and call write(), which passes the list to
 * makeFileValue(). That method loads TEMPLATE into an HtmlTool, takes the block between the first
 * marker pair as a row template, and fills a fresh copy of it for each node. It then puts the
 * joined rows at the REP_DETAIL marker and returns the page text for FileTool to store.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

public class VBFWNodeViewer {
	/**
	 * Relative path, so where the file lands depends on the working directory of the running
	 * process; every write() call targets this same path.
	 */
	public static final String FILE = "data/VBFWNodeViewer.html";
	/**
	 * Marks the start and end of the row block that makeFileValue() takes as its per-node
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
	 * Point in the page where the concatenated rows of all nodes are placed.
	 */
	private static final String REP_DETAIL = "<!-- %%% REP_DETAIL %%% -->";
	/**
	 * Occurs in all eight cells of the row template; it is filled with an empty string, so each
	 * cell's rowspan ends up with no value.
	 */
	private static final String REP_ROWSPAN			= "%%% REP_ROWSPAN %%%";
	/**
	 * Each of these cell placeholders occurs once in the row template and is filled from the
	 * matching getter of the current node.
	 */
	private static final String REP_NODE_ID			= "%%% REP_Node_ID %%%";
	private static final String REP_ADD_NODE_ID		= "%%% REP_Add_Node_ID %%%";
	private static final String REP_NODE_NAME		= "%%% REP_Node_Name %%%";
	private static final String REP_COMPARTMENT		= "%%% REP_Compartment %%%";
	private static final String REP_NODE_CLASS		= "%%% REP_Node_Class %%%";
	private static final String REP_IS_VALID		= "%%% REP_Is_Valid %%%";
	private static final String REP_CX				= "%%% REP_Cx %%%";
	private static final String REP_CY				= "%%% REP_Cy %%%";
	
 	// general template //
 	private static final String TEMPLATE = 
		"<html>                                                                             \n" +
		"    <head>                                                                         \n" +
		"        <title>VPlayer</title>                                                     \n" + 
		"    <body>                                                                         \n" +
		"        <table border=1>                                                           \n" +
		"            <tr>                                                                   \n" +
		"                <th>Node_ID</th>                                                   \n" +
		"                <th>Add_Node_ID</th>                                               \n" +
		"                <th>Node_Name</th>                                                 \n" +
		"                <th>Compartment</th>                                               \n" +
		"                <th>Node_Class</th>                                                \n" +
		"                <th>Is_Valid</th>                                                  \n" +
		"                <th>Cx</th>                                                        \n" +
		"                <th>Cy</th>                                                        \n" +
		"            </tr>                                                                  \n" +
		CUT_DETAIL_BEGIN + "\n" +
		"            <tr>                                                                   \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_NODE_ID + "</td>           \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_ADD_NODE_ID + "</td>       \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_NODE_NAME + "</td>         \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_COMPARTMENT + "</td>       \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_NODE_CLASS + "</td>        \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_IS_VALID + "</td>          \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_CX + "</td>                \n" +
		"                <td rowspan=" + REP_ROWSPAN + ">" + REP_CY + "</td>                \n" +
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
	protected static VBFWNodeViewer viewer;



	protected VBFWNodeViewer() {
	}

	//------------------------------------------------//
	// instance() this class will be Singleton.
	//------------------------------------------------//
	public static VBFWNodeViewer instance() {
		// Builds the object only on the first request, so later calls return the same one.
		if (viewer == null) {
			viewer = new VBFWNodeViewer();
		}
		return viewer;
	}

	//---- viewer ----//
	public void write(Vector vnodeList)
	throws InterruptedException, FileLockException, IOException {
		// The whole page is built before FileTool is called, so an error while building, such as a
		// null element or an element that is not a VBFWNode, is thrown before any write is
		// attempted.
		FileTool.write(FILE, makeFileValue(vnodeList));
	}

	/**
	 * With an empty list the loop does not run, so REP_DETAIL receives an empty string and the
	 * page has only the header row.
	 */
	private String makeFileValue(Vector vnodeList) {
		HtmlTool htmlTool = new HtmlTool();
		htmlTool.setHTML(TEMPLATE);

		// 「var」タグワークHTMLの取り出し。
		String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN, CUT_DETAIL_END, 0);
		// Made only for its effect on htmlTool; nothing it returns is kept.
		htmlTool.removeString(CUT_DETAIL_BEGIN2, CUT_DETAIL_END2, 0);

		// Collects the filled rows in the order of the Vector's indexes.
		StringBuffer detailBuff = new StringBuffer("");
		for (int i = 0; i < vnodeList.size(); i++) {
			// Each node gets its own HtmlTool loaded with the unfilled row template, so its
			// placeholders are never overwritten by the previous node's values.
			HtmlTool workHtmlTool = new HtmlTool();
			workHtmlTool.setHTML(cutTemplate);
			VBFWNode vnode = (VBFWNode)vnodeList.get(i);
			
			// ・タグを置き換え。
			workHtmlTool.replaceString(REP_NODE_ID, Integer.toString(vnode.getNodeID()));
			workHtmlTool.replaceString(REP_ADD_NODE_ID, vnode.getAdditionalNodeID());
			workHtmlTool.replaceString(REP_NODE_NAME, vnode.getName());
			workHtmlTool.replaceString(REP_COMPARTMENT, vnode.getCompartment());
			workHtmlTool.replaceString(REP_IS_VALID, String.valueOf(vnode.getIsValid()));
			workHtmlTool.replaceString(REP_NODE_CLASS, vnode.getNodeClass());
			// The ints are written as decimal text, so a node with Cx 120 and Cy 45 gets cells
			// reading 120 and 45.
			workHtmlTool.replaceString(REP_CX, Integer.toString(vnode.getCx()));
			workHtmlTool.replaceString(REP_CY, Integer.toString(vnode.getCy()));

			//---- その他 ----//
			workHtmlTool.replaceString(REP_ROWSPAN, "");

			// The appended text is this node's finished row.
			detailBuff.append(workHtmlTool.getHTML());
		}

		// 「？？？」タグを置き換え。
		htmlTool.replaceString(REP_DETAIL, detailBuff.toString());

		// Page text with the joined rows at the place of the REP_DETAIL marker.
		return htmlTool.getHTML();
	}


}
