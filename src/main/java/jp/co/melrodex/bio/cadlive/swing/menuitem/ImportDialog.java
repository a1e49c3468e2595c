/*
 * A JFileChooser set up to open a single XML import file; it starts in the working directory
 * unless a path is given. showDialog forwards to showOpenDialog, so callers get the standard
 * chooser return codes and read the choice through getSelectedFile.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class ImportDialog extends JFileChooser {

    public ImportDialog()
    {
    	super(".");
    	init();
    }

    public ImportDialog(String currentDirectoryPath)
    {
    	super(currentDirectoryPath);
    	init();
    }

    private void init()
    {
	 	ImportFilter filter = new ImportFilter();
	    setFileSelectionMode(JFileChooser.FILES_ONLY);
	    setDialogType(JFileChooser.OPEN_DIALOG);
	    setFileFilter(filter);
    }

    public int showDialog(Component parent){
        return showOpenDialog(parent);
    }


/**
 * Matches files case-insensitively by a name ending in "xml" with no dot, and always shows
 * directories so the user can navigate.
 */
class ImportFilter extends FileFilter
{

	String extensions = "xml";
	String description = "Import file (.xml)";

	public ImportFilter()
	{
	}

	public boolean accept(File f)
	{
		if (f.isDirectory()) 
		{
			return true;
		}
		String strName = f.getName().toLowerCase();
		for (int intCnt=0; intCnt<extensions.length(); intCnt++)
		{
			if (strName.endsWith(extensions)) 
			{
				return true;
			}
		}
		return false;
	}

	public String getDescription()
	{
		return description;
	}
}

   /*テスト用のメイン*/
    public static void main(String[] args){
      // Opens the chooser with no parent, as a standalone check of the dialog.
      ImportDialog id = new ImportDialog();
      id.showDialog(null);
    }

}
