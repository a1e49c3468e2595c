/*
 * A file chooser for CSV output that shows only files passing CSVFilter and checks and normalizes
 * the path after a selection. The constructors differ only in title, selection mode and
 * approve-button text, and each one sets the title, mode and filter. getSelectedAbsolutePath runs
 * StringCheck on the selected file and shows an error dialog if the check fails. Otherwise it
 * appends .csv unless the name already ends with it in any letter case.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util;

import java.io.File;

import javax.swing.JFileChooser;

import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * CSV出力用ファイルチューザー
 */
public class CSVFileChooser extends JFileChooser {
	private	static final String DEFAULT_TITLE = "Export";
	private	static final int DEFAULT_MODE = FILES_ONLY;

	/**
	 * @param path 開くディレクトリ (null=デフォルトディレクトリが開かれる)
	 */
	public CSVFileChooser(String path) {
		this(path, DEFAULT_TITLE, DEFAULT_MODE);
	}
	/**
	 * @param path 開くディレクトリ (null=デフォルトディレクトリが開かれる)
	 * @param title ダイアログタイトル
	 */
	public CSVFileChooser(String path, String title) {
		this(path, title, DEFAULT_MODE);
	}
	/**
	 * @param path ファイルチューザーが開かれるパス（null = デフォルトパス）
	 * @param selectionMode　ファイルチューザーのモード
	 */
	public CSVFileChooser(String path, int selectionMode) {
		this(path, DEFAULT_TITLE, selectionMode);
	}
	/**
	 * @param path ファイルチューザーが開かれるパス（null = デフォルトパス）
	 * @param export エクスポート用（承認ボタンを"Export"にする）
	 */
	public CSVFileChooser(String path, boolean export) {
		this(path, DEFAULT_TITLE, DEFAULT_MODE, export);
	}
	/**
	 * @param path ファイルチューザーが開かれるパス（null = デフォルトパス）
	 * @param title タイトル
	 * @param selectionMode ファイルチューザーのモード
	 */
	public CSVFileChooser(String path, String title, int selectionMode) {
		super(path);

		setDialogTitle(title);
		setFileSelectionMode(selectionMode);
		setFileFilter(new CSVFilter());
	}

	public CSVFileChooser(String path, String title, int selectionMode, boolean export) {
		super(path);

		setDialogTitle(title);
		setFileSelectionMode(selectionMode);
		setFileFilter(new CSVFilter());
		// Only this four-argument constructor sets the approve button label, and it uses the
		// DEFAULT_TITLE string for it.
		super.setApproveButtonText(DEFAULT_TITLE);
	}

	/**
	 * 選択されたファイルの絶対パスを返す（拡張子.csvを付加）。
	 * @return Stringオブジェクト ファイルが選択されなかった時とファイル名が不正な場合にnullを返す。
	 */
	public String  getSelectedAbsolutePath() {
		File	file = getSelectedFile();
		if(file == null)
		{
			return null;
		}
		// An invalid name returns null after the error dialog, the same result as no selection, so
		// callers cannot tell the two cases apart.
		if(this.StringCheck(file) == false){
			MessageDialog.error(null, "The invalid character sequence is contained in the file name.(\\/:,;*?\"<>|)");
			return null;
		}
		return  addExtension(file.getAbsolutePath());
	}

	/** 文字列checkをする<br>
	 * @param file チェックするFileオブジェクト
	 * @return falseの時、親ディレクトリが存在しないか、ファイル名に¥/:,;*?"<>|という文字列が含まれている場合。
	 */
	public boolean StringCheck(File file){
		String parent = file.getParent();
		File parentFile = file.getParentFile();
		// A file with no parent directory is rejected.
		if(parent == null || file == null){
			return false;
		}
		// Keeps only the name after the parent directory and its separator; e.g. parent /tmp and
		// absolute path /tmp/out.csv give out.csv, the only part checked for forbidden characters.
		String path = file.getAbsolutePath().substring((parent).length() + 1,file.getAbsolutePath().length());
		// A name typed into a directory that does not exist is rejected here instead of failing
		// later when the file is written.
		if(!(parentFile.exists())){
			return false;
		}
		if(path.indexOf("\\" , 0) != -1){
			return false;
		}
		else if(path.indexOf("/" , 0) != -1){
			return false;
		}
		else if(path.indexOf(":" , 0) != -1){
			return false;
		}
		else if(path.indexOf("," , 0) != -1){
			return false;
		}
		else if(path.indexOf(";" , 0) != -1){
			return false;
		}
		else if(path.indexOf("*" , 0) != -1){
			return false;
		}
		else if(path.indexOf("?" , 0) != -1){
			return false;
		}
		else if(path.indexOf("\"" , 0) != -1){
			return false;
		}
		else if(path.indexOf("<" , 0) != -1){
			return false;
		}
		else if(path.indexOf(">" , 0) != -1){
			return false;
		}
		else if(path.indexOf("|" , 0) != -1){
			return false;
		}
		return true;
	}
	/**
	 * 拡張子を付加
	 * @param path ファイルパス
	 * @return Stringオブジェクト　.csvの拡張子を追加して返す。
	 */
	private String	addExtension(String path) {
		// The comparison ignores case, so DATA.CSV stays unchanged while data.txt becomes
		// data.txt.csv.
		if(!(path.toLowerCase().endsWith(".csv"))) {
			path += ".csv";
		}
		return  path;
	}
}
