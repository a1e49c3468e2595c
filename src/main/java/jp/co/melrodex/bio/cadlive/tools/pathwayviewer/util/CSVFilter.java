package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * CSVファイル用フィルタ: shows folders and *.csv files.
 */
public class CSVFilter extends FileFilter {

	String extension = ".csv";
	String description = "CSV file (.csv)";

	public CSVFilter() {
	}

	// 表示可能なファイルか
	public boolean accept(File f) {
		// Directories pass so the chooser can browse. The name is lowered, so "DATA.CSV" matches too.
		if (f.isDirectory()) {
			return true;
		}
		return f.getName().toLowerCase().endsWith(extension);
	}

	// 説明文
	public String getDescription() {
		return description;
	}
}
