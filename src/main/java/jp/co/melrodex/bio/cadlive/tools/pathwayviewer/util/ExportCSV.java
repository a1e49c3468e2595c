/*
 * Writes pathway search results to a CSV file at a path given to the constructor, and the
 * constructors do all the work. They first ask before overwriting an existing file, through
 * CheckFile. For a list of reached pathways, getExportData(Vector) writes the file directly: a
 * header row (model, start, end, maximum length), a column-title row, then one row per pathway
 * with its pathway text, depth and sign path. For one selected pathway, getExportData(Pathway)
 * only buffers rows in exportData, and ExportFile then writes them. A failure shows an error
 * dialog and ends construction early.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

import javax.swing.JOptionPane;

import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.PVSpecie;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.Pathway;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class ExportCSV {
	shapeCtrl shape;

	private		String		path;
	private		String		startName;
	private		String		endName;
	private		String		modelName;
	private		int 		length;
	/**
	 * Rows buffered for ExportFile. Each element is a Vector of Strings in which the separators
	 * are stored as separate comma cells, so cells are joined with nothing between them.
	 */
	private 	Vector 		exportData;

	private	static final String STRING_COMMA = ",";
	private	static final String STRING_PATHWAY = "PATHWAY";
	private	static final String STRING_LENGTH = "LENGTH";
	private	static final String STRING_SIGN_PATH = "SIGN_PATH";
	private	static final String STRING_START_SPECIE = "START";
	private	static final String STRING_END_SPECIE = "END";
	private	static final String STRING_MODEL = "Model";
	private static final String STRING_MAXIMUMLENGTH = "MAXIMUMLENGTH";

	public ExportCSV(String modelName, String startName, String endName,int length,String path, Vector listOfReachedPathway){
		this.modelName =modelName;
		this.startName = startName;
		this.endName = endName;
		this.length = length;
		exportData = new Vector();
		this.path = path;
		// A null path means nothing is checked or written.
		if (path==null) {
			return;
		}
		if (!this.CheckFile()){
			return;
		}

		// The list variant writes the file inside getExportData, so unlike the single-pathway
		// constructor it never calls ExportFile.
		if( !(getExportData(listOfReachedPathway)) ){
			return;
		}

	}

	public ExportCSV(String modelName, String startName, String endName,int length,String path,Pathway selectedPathway){
		this.modelName =modelName;
		this.startName = startName;
		this.endName = endName;
		this.length = length;
		exportData = new Vector();
		this.path = path;
		if (path==null) {
			return;
		}
		if (!this.CheckFile()){
			return;
		}
		if( !(getExportData(selectedPathway)) ){
			//error
			return;
		}
		// ExportFile must run after getExportData(Pathway), because only that method fills
		// exportData.
		if( !(ExportFile()) ){
			//error
			return;
		}

	}

	/**
	 * 蓄積した出力データをファイルに書き出す
	 * @return boolean 出力できたかどうか
	 */
	public boolean ExportFile() {
		OutputStreamWriter out = null;
		try {
			// FileOutputStream truncates an existing file, which CheckFile has already confirmed
			// with the user. The writer uses the platform default charset.
			out = new OutputStreamWriter(new FileOutputStream(path));

			for(int i=0;i<exportData.size();i++){
				Vector row = (Vector)exportData.get(i);
				for(int intCnt = 0;intCnt < row.size();intCnt ++){
					String strExportData = (String)row.elementAt(intCnt);
					out.write(strExportData);
				}
				// Each row ends with a bare "\n" on every platform.
				out.write("\n");
			}

			out.close();

		      return true;
		} catch (Exception e) {
		      if (e instanceof FileNotFoundException)
		      {
		    	  MessageDialog.error(null,"Export failed.\n");
		    	  e.printStackTrace();
		      }
		      else
		      {
		    	  MessageDialog.error(null,"Export failed.");
		    	  e.printStackTrace();
		      }
		      return false;
		} finally {
			// A second close after the normal one does no harm; this block covers the case where
			// writing threw before close was reached.
			if (out != null) {
				try { out.close(); } catch (Exception ex) { }
			}
		}

	}

	//到達を全て
	public boolean getExportData(Vector listOfReachedPathway) {
		OutputStreamWriter out = null;

		try{
			out = new OutputStreamWriter(new FileOutputStream(path));
			out.write(STRING_MODEL);
			out.write(STRING_COMMA);
			out.write(modelName);
			out.write(STRING_COMMA);
			out.write(STRING_START_SPECIE);
			out.write(STRING_COMMA);
			out.write(startName);
			out.write(STRING_COMMA);
			out.write(STRING_END_SPECIE);
			out.write(STRING_COMMA);
			out.write(endName);
			out.write(STRING_COMMA);
			out.write(STRING_MAXIMUMLENGTH);
			out.write(STRING_COMMA);
			out.write(String.valueOf(length));
			out.write("\n");
			out.write(STRING_PATHWAY);
			out.write(STRING_COMMA);
			out.write(STRING_LENGTH);
			out.write(STRING_COMMA);
			out.write(STRING_SIGN_PATH);
			out.write("\n");

			// Each element must be a Pathway. Any other type throws ClassCastException, which the
			// catch turns into the error dialog and false after part of the file has been written.
			for(int i=0;i<listOfReachedPathway.size();i++){
				Pathway pathway = (Pathway)listOfReachedPathway.get(i);
				out.write(pathway.getPathway() );
				out.write(STRING_COMMA);
				out.write(String.valueOf(pathway.getDepth())  );
				out.write(STRING_COMMA);
				out.write(String.valueOf(pathway.getSignpath())  );
				out.write("\n");
			}
			out.close();

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			MessageDialog.error(null,"Export failed.");
			return false;
		} finally {
			if (out != null) {
				try { out.close(); } catch (Exception ex) { }
			}
		}

	}

	//選択のみ
	public boolean getExportData(Pathway selectedPathway) {

		try{
			// Rows come out in this order: the same header as the list export, then SIGN_PATH and
			// LENGTH rows, a PATHWAY title row, and one name,sign row per species in getPVSpecies
			// order.
			Vector row = new Vector();
			row.addElement(STRING_MODEL);
			row.addElement(STRING_COMMA);
			row.addElement(modelName);
			row.addElement(STRING_COMMA);
			row.addElement(STRING_START_SPECIE);
			row.addElement(STRING_COMMA);
			row.addElement(startName);
			row.addElement(STRING_COMMA);
			row.addElement(STRING_END_SPECIE);
			row.addElement(STRING_COMMA);
			row.addElement(endName);
			row.addElement(STRING_COMMA);
			row.addElement(STRING_MAXIMUMLENGTH);
			row.addElement(STRING_COMMA);
			row.addElement(String.valueOf(length));
			exportData.addElement(row);

			row = new Vector();
			row.addElement(STRING_SIGN_PATH);
			row.addElement(STRING_COMMA);
			row.addElement(String.valueOf(selectedPathway.getSignpath() ));
			exportData.addElement(row);

			row = new Vector();
			row.addElement(STRING_LENGTH);
			row.addElement(STRING_COMMA);
			row.addElement(String.valueOf(selectedPathway.getDepth() ));
			exportData.addElement(row);

			row = new Vector();
			row.addElement(STRING_PATHWAY );
			exportData.addElement(row);

			Vector listOfPVSpecies = selectedPathway.getPVSpecies();
			for(int i=0;i<listOfPVSpecies.size();i++){
				PVSpecie species = (PVSpecie)listOfPVSpecies.get(i);
				row = new Vector();
				row.addElement(species.getSpecieName() );
				row.addElement(STRING_COMMA );
				row.addElement(String.valueOf(species.getSign() ));
				exportData.addElement(row);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			MessageDialog.error(null,"Export failed.");
			return false;
		}

	}




	/**
	 * NULLを出力しないように
	 * @param strBrforeNull : パラメータの文字列
	 * @return strAfterNull : RETURN文字列
	 */
	public String CutNull(String strBrforeNull){
		// Returns the empty string for null and the input unchanged otherwise.
		String strAfterNull = "";

		if(strBrforeNull == null){
			strAfterNull = "";
		}
		else{
			strAfterNull = strBrforeNull;
		}

		return strAfterNull;
	}

	/** CSV出力する時に、出力ファイルが既に存在するかをチェックし、存在すれば上書きを確認する
	* @return ファイルが存在しないか、ファイルが存在し上書きOKの場合、true
	*           ファイルが存在し上書きNGの場合、false
	*/
   public boolean CheckFile( ){
	   File objFile = new File(path);
	   // Only an existing file that is not a directory triggers the prompt. A missing path or an
	   // existing directory returns true without asking.
	   if (objFile.exists()){
	       if( !objFile.isDirectory() ) {
	    	   JOptionPane jCheck = new JOptionPane();

	           int ans = JOptionPane.showConfirmDialog(
	                   null,
	                   "File is already exist. \nDo you want to overwrite it?",
	                   "File Check",
	                   JOptionPane.YES_NO_OPTION );

	           // Any answer other than Yes, including closing the dialog, returns false and stops
	           // the export.
	           if(ans == JOptionPane.YES_OPTION) {
	               return true;
	               //処理を続行
	           }
	           else {
	               return false;
	           }
	       }
	   }
       return true;
   }
}
