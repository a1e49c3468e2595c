/*
 * File chooser, filtered by an XMLFilter, that returns the chosen path with an .xml suffix forced
 * on. Every constructor funnels into the three-argument one, which fills in a default title and
 * files-only mode when they are not given. getSelectedAbsolutePath reads the chooser's selected
 * file once a dialog has closed.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.filechooser;

import java.io.File;

import javax.swing.JFileChooser;

public class XMLFileChooser extends JFileChooser {

    private static final String DEFAULT_TITLE = "XMLFileChooser";
    private static final int    DEFAULT_MODE  = JFileChooser.FILES_ONLY;


    public XMLFileChooser(String currentDirectoryPath) {
        this(currentDirectoryPath,DEFAULT_TITLE,DEFAULT_MODE);
    }

    public XMLFileChooser(String currentDirectoryPath, String title) {
        this(currentDirectoryPath, title, DEFAULT_MODE);
    }

    public XMLFileChooser(String currentDirectoryPath, int mode) {
        this(currentDirectoryPath, DEFAULT_TITLE, mode);
    }

    public XMLFileChooser(String currentDirectoryPath, String title, int mode) {
        super(currentDirectoryPath);
        setDialogTitle(title);
        setFileSelectionMode(mode);
        setFileFilter(new XMLFilter());
    }


    public String getSelectedAbsolutePath() {
        File file = getSelectedFile();
        if(file == null) {
        	return null;
        }

        return addExtension(file.getAbsolutePath());
    }

    /**
     * The check ignores case: "Data.XML" stays as it is, "data" becomes "data.xml", and
     * "a.xml.bak" becomes "a.xml.bak.xml".
     */
    private String addExtension(String fileName) {
        if(!fileName.toLowerCase().endsWith(".xml")) {
            fileName += ".xml";
        }
        return fileName;
    }

    /**
     * Manual demo: opens a save dialog in the working directory with Test.xml preselected, prints
     * a message if the user cancels, then prints whatever getSelectedAbsolutePath yields.
     */
    public static void main(String args[]) {
		try {
		    XMLFileChooser xmlFileChooser = new XMLFileChooser(".");

		    xmlFileChooser.setSelectedFile( new File("Test.xml"));

		    int Stat = xmlFileChooser.showSaveDialog(null);

		    if (Stat == JFileChooser.CANCEL_OPTION)
		    {
		        System.out.println( "\u30ad\u30e3\u30f3\u30bb\u30eb" );
		    }

		    System.out.println( xmlFileChooser.getSelectedAbsolutePath() );
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
    }
}
