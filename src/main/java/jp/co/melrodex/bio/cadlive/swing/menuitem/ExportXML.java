/*
 * Saves the current network model as an XML file. The constructor runs the whole flow: it asks for
 * a save path with a chooser limited to .xml, asks before overwriting an existing file, builds a
 * Model from the shared MainPanel lists and the VModelMGR lists, and stores the Model at that
 * path. An empty path stops the flow without a message. Any exception along the way is shown to
 * the user in an error dialog on the data editor.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.util.VSTranslator;
import jp.co.melrodex.bio.util.misc.FileLockException;

public class ExportXML
{

	/**
	 * Creating the object performs the export; the caller keeps no reference.
	 */
	public ExportXML()
    {	
		try 
		{
			String strFileName = getSaveFileName();
		    // An empty name is what getSaveFileName returns when the chooser is not approved.
		    if (strFileName.trim().length()  == 0)
		    {
		    	return;
		    }
		    if (CheckFile(strFileName) == false)
		    {
		    	return;
		    }
			ExportFile(strFileName);
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
			JOptionPane.showMessageDialog(MainPanel.DE, "Export failed.\n" + ex.toString(), "Export", JOptionPane.ERROR_MESSAGE);
		}

    }

	/**
	 * Returns "" unless the dialog is approved, otherwise the absolute path. The filter's
	 * description is fixed, so ".xml" is appended whenever the path lacks it: "/d/net" becomes
	 * "/d/net.xml" and "/d/net.xml" stays the same. The test is case-sensitive, so "/d/net.XML"
	 * becomes "/d/net.XML.xml".
	 */
	private String getSaveFileName() 
	{
		JFileChooser jFile = new JFileChooser(".");
	    ExportFilter filter = new ExportFilter();
	    String fileName = "";
	    String extension = "";

	    jFile.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    jFile.setDialogType(JFileChooser.SAVE_DIALOG);
	    jFile.setFileFilter(filter);
		int intret = jFile.showSaveDialog(MainPanel.DE);
		if (intret != JFileChooser.APPROVE_OPTION)
	    {
	    	return fileName;
	    }
		fileName = jFile.getSelectedFile().getAbsolutePath();
		if ("export file (.xml)".equals(filter.getDescription()))
		{
			if (fileName.endsWith(".xml"))
			{
				extension = "";
			}
			else
			{
				extension = ".xml";
			}
		}
		else
		{
			extension = "";
		}
		fileName += extension;
		
		return fileName;
	}

	/**
	 * getToModel reports a failure by returning null, and this turns it into an IOException so the
	 * constructor shows an error. The output path and frame metadata must be set before store
	 * writes the file.
	 */
	private void ExportFile(String strFileName) 
	throws FileLockException, InterruptedException, IOException, ParserConfigurationException, TransformerException
    {
		Model model = getToModel();
		if (model == null)
		{
			throw new IOException("The model could not be built for export.");
		}
		model.setXML(strFileName);
		model.setFrame("CADLIVE");
		model.setFrameInfo("2.15");
		model.store();			
    }


	/**
	 * Returns true without asking when nothing exists at the path or the path is a directory.
	 * Otherwise a result of 0 (YES_OPTION) allows overwriting, and No or closing the dialog
	 * cancels.
	 */
	private boolean CheckFile(String strFileName)
    {
	    File objFile = new File(strFileName);

	    if ((objFile.exists() == false) || (objFile.isDirectory() == true))
	    {
	    	return true;
	    }
		new JOptionPane();
		int ans = JOptionPane.showConfirmDialog(MainPanel.DE, "File is already exist. \n" + "Do you want to overwrite it?", "File Check", JOptionPane.YES_NO_OPTION);
		if (ans == 0)
		{
			// overwrite confirmed
			return true;
		}
		else
		{
			// overwrite declined
			return false;
		}

    }	
    /**
     * The steps run in order: set up the regulator complex cellular layout, generate equations,
     * hand the translator references to the MainPanel lists and the VModel whitebox, species,
     * node, reaction and inner-link lists, then convert. Any exception is logged and gives a null
     * result.
     */
    public Model getToModel() 
    {
    	Model model = null;
		try 
		{
 			AvailableData availableData = new AvailableData(null);
			availableData.setRegulatorComplexCellularLayout();
			EquationMGR equationMGR = new EquationMGR();
			equationMGR.GenerateEquation(null);
			VSTranslator translator = new VSTranslator(null);
			VModelMGR vModelMGR = VModelMGR.instance();
			Vector commWhitebox = vModelMGR.getVModel().getListOfVWhiteboxes();
			Vector commSpecie = vModelMGR.getVModel().getListOfVBFWSpecies();
			Vector commNode = vModelMGR.getVModel().getListOfVBFWNodes();
			Vector commBFWReaction = vModelMGR.getVModel().getListOfVBFWReactions();
			Vector commInnerLink = vModelMGR.getVModel().getListOfVBFWInnerLinks();
			translator.setReferenceToVS(
				MainPanel.commSpecies,
				MainPanel.commBProcess,
				MainPanel.commReaction,
				MainPanel.commPlayer,
				MainPanel.commRegulator,
				MainPanel.commREquation,
				MainPanel.commCEquation,
				MainPanel.commCLayout,
				MainPanel.commCInformation,
				MainPanel.commLStatus,
				MainPanel.commPanelInfo,
				commWhitebox,
				commSpecie,
				commNode,
				commBFWReaction,
				commInnerLink);
			model = translator.convert();
		} 
		catch (Exception e) 
		{
			System.out.println("getToModel:ExportXML  Error " + e.toString());
			e.printStackTrace();
		}	
		return model;
	}

/**
 * Shows directories so the user can move between them, and shows files whose lowercased name ends
 * in "xml". The match has no dot, so "notesxml" also passes.
 */
class ExportFilter extends FileFilter
{
	String extensions = "xml";
	String description = "export file (.xml)";

	public ExportFilter()
	{
	}

	public boolean accept(File f)
	{
		if (f.isDirectory()) 
		{
			return true;
		}
		String strName = f.getName().toLowerCase();
		for (int intCnt=0; intCnt<this.extensions.length(); intCnt++)
		{
			if (strName.endsWith(this.extensions)) 
			{
				return true;
			}
		}
		return false;
	}

	public String getDescription()
	{
		return this.description;
	}	
}
}
