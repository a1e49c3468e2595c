package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.filechooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter of XMLFileChooser: folders and *.xml files.
 */
public class XMLFilter extends FileFilter {

	private static final String EXTENSION = ".xml";
	private static final String DESCRIPTION = "XML file (.xml)";

	public XMLFilter() {
	}

	/**
	 * Directories pass so the chooser can browse. The name is lowered, so "DATA.XML" also matches.
	 */
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		return f.getName().toLowerCase().endsWith(EXTENSION);
	}

	public String getDescription() {
		return DESCRIPTION;
	}
}
