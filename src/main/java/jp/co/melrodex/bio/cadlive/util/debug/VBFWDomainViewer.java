/*
 * Writes a debug HTML page that lists every domain of every divided specie in a given list, with
 * one table row per domain. instance() hands out one shared viewer, and write() builds the page
 * through makeFileValue() and passes it to FileTool.write for the fixed path FILE. makeFileValue()
 * loads TEMPLATE into an HtmlTool and takes the block between the two cut markers as the row
 * template. It fills a fresh copy of that template for each domain and puts the joined rows in
 * place of the REP_DETAIL marker.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDividedSpecie;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * <p>Title: VBFWDomainViewer.java </p>
 * <p>Description: Debug viewer for the domains of VBFWDividedSpecie objects</p>
 * <p>Function: Writes the domain information as an HTML table</p>
 */
public class VBFWDomainViewer {
	/** Output file path */
	public static final String FILE = "data/VBFWDomainViewer.html";
	/** Start marker of the detail row template */
	private static final String CUT_DETAIL_BEGIN = "<!-- %%% CUT_DETAIL_BEGIN %%% -->";
	/** End marker of the detail row template */
	private static final String CUT_DETAIL_END = "<!-- %%% DEL_DETAIL_END %%% -->";
	/** Marker replaced by the detail rows */
	private static final String REP_DETAIL = "<!-- %%% REP_DETAIL %%% -->";
	/** Replacement key vSpecieID */
	private static final String REP_VSPECIE_ID = "%%% REP_VSpecieID %%%";
	/** Replacement key vDomainID */
	private static final String REP_VDOMAIN_ID = "%%% REP_VDomainID %%%";
	/** Replacement key vDomainIndex */
	private static final String REP_VDOMAIN_INDEX = "%%% REP_VDomainIndex %%%";
	/** Replacement key VDomainName */
	private static final String REP_VDOMAIN_NAME = "%%% REP_VDomainName %%%";
    /**
     * Replacement keys for the domain class and compartment columns, filled from getDomainClass()
     * and getCompartment().
     */
    private static final String REP_VDOMAIN_CLASS ="%%% REP_VDomainClass %%%";
    private static final String REP_VDOMAIN_COMPARTMENT="%%% REP_VDomainCompartment %%%";
	/** Replacement key VDomainCx */
	private static final String REP_VDOMAIN_CX = "%%% REP_VDomainCx %%%";
	/** Replacement key VDomainCy */
	private static final String REP_VDOMAIN_CY = "%%% REP_VDomainCy %%%";

	/**
	 * The marker and key strings inside must match the constants above character for character, or
	 * the cut and replace steps will not match them. The header cells and the detail cells must
	 * stay in the same eight-column order.
	 */
	private static final String TEMPLATE =
		"<html>                                                 \n"+
		"    <head>                                             \n"+
		"        <title>VBFWDomain</title>                      \n"+
		"    <body>                                             \n"+
		"        <table border=1>                               \n"+
		"            <tr>                                       \n"+
		"                <th>SpecieID</th>                      \n"+
		"                <th>VBFWDomainID</th>                  \n"+
		"                <th>VBFWDomainIndex</th>                  \n"+
		"                <th>VBFWDomainName</th>                \n"+
		"                <th>VBFWDomainClass</th>                \n"+
		"                <th>VBFWDomainCompartment</th>                \n"+
		"                <th>VBFWDomainCx</th>                \n"+
		"                <th>VBFWDomainCy</th>                \n"+
		"            </tr>                                      \n"+
		"<!-- %%% CUT_DETAIL_BEGIN %%% -->\n"+
		"            <tr>                                       \n"+
		"                <td>%%% REP_VSpecieID %%%</td>\n"+
		"                <td>%%% REP_VDomainID %%%</td>\n"+
		"                <td>%%% REP_VDomainIndex %%%</td>\n"+
		"                <td>%%% REP_VDomainName %%%</td>\n"+
		"                <td>%%% REP_VDomainClass %%%</td>\n"+
		"                <td>%%% REP_VDomainCompartment %%%</td>\n"+
		"                <td>%%% REP_VDomainCx %%%</td>\n"+
		"                <td>%%% REP_VDomainCy %%%</td>\n"+
		"            </tr>                                      \n"+
		"<!-- %%% DEL_DETAIL_END %%% -->\n"+
		"<!-- %%% REP_DETAIL %%% -->\n"+
		"        </table>                                       \n"+
		"    </body>                                            \n"+
		"</html>                                                \n";

	/**
	 * Shared instance handed out by instance(); it stays null until the first call.
	 */
	protected static VBFWDomainViewer viewer;
	/**
	 * Constructor
	 */
	protected VBFWDomainViewer(){
	}
	/**
	 * Returns the viewer
	 * @return viewer
	 */
	public static VBFWDomainViewer instance(){
		// The first call creates the viewer, and every later call returns that same object.
		if (viewer == null){
			viewer = new VBFWDomainViewer();
		}
		return viewer;
	}
	/**
	 * Writes the domain information to the file
	 * @param vBFWDividedProteinList
	 * @throws InterruptedException
	 * @throws FileLockException
	 * @throws IOException
	 */
	public void write(Vector vBFWDividedProteinList) throws InterruptedException, FileLockException, IOException{
		// The whole page is built in memory before FileTool.write runs. The declared checked
		// exceptions can only come from that call, because makeFileValue declares none.
		FileTool.write(FILE, makeFileValue(vBFWDividedProteinList));
	}

	/**
	 * Builds the file content
	 * @return HTML text
	 */
	private String makeFileValue(Vector vBFWDividedProteinList){
		// build the file content
		HtmlTool htmlTool = new HtmlTool();
		htmlTool.setHTML(TEMPLATE);
		// The text between CUT_DETAIL_BEGIN and CUT_DETAIL_END, searched from position 0, becomes
		// the row template with its placeholders still unfilled.
		String cutTemplate = htmlTool.removeString(CUT_DETAIL_BEGIN, CUT_DETAIL_END, 0);
		StringBuffer detailBuff = new StringBuffer("");
		// Each list element is cast to VBFWDividedSpecie, so any other type throws
		// ClassCastException. Two species with 3 and 2 domains yield 5 rows, while an empty list
		// or species without domains yield no detail rows.
		for (int i = 0; i < vBFWDividedProteinList.size(); i++){
			VBFWDividedSpecie vBFWDividedSpecie = (VBFWDividedSpecie)vBFWDividedProteinList.get(i);
			Vector vBFWDomainList = vBFWDividedSpecie.getListOfBFWDomains();
			for (int j = 0; j < vBFWDomainList.size(); j++){
				// A new HtmlTool per domain starts from the unfilled template, so no value carries
				// over from the previous row.
				HtmlTool workHtmlTool = new HtmlTool();
				workHtmlTool.setHTML(cutTemplate);
				VBFWDomain domain = (VBFWDomain)vBFWDomainList.get(j);
				// The specie ID column repeats the owning specie's additional ID on each of its
				// domain rows.
				workHtmlTool.replaceString(REP_VSPECIE_ID, vBFWDividedSpecie.getAdditionalSpecieID());
				workHtmlTool.replaceString(REP_VDOMAIN_ID, domain.getAdditionalDomainID());
				// Index and the CX/CY coordinates are ints and are turned into decimal text before
				// replacement.
				workHtmlTool.replaceString(REP_VDOMAIN_INDEX, Integer.toString(domain.getIndex()));
				workHtmlTool.replaceString(REP_VDOMAIN_NAME, domain.getName());
				workHtmlTool.replaceString(REP_VDOMAIN_CLASS, domain.getDomainClass());
				workHtmlTool.replaceString(REP_VDOMAIN_COMPARTMENT, domain.getCompartment());
				workHtmlTool.replaceString(REP_VDOMAIN_CX, Integer.toString(domain.getCX()));
				workHtmlTool.replaceString(REP_VDOMAIN_CY, Integer.toString(domain.getCY()));
				// Rows are appended in list order, species first and then their domains in order.
				detailBuff.append(workHtmlTool.getHTML());
			}
		}
		// All the filled rows replace the single REP_DETAIL marker at once, after which the page
		// text is returned as is.
		htmlTool.replaceString(REP_DETAIL, detailBuff.toString());
		return htmlTool.getHTML();
	}

}
