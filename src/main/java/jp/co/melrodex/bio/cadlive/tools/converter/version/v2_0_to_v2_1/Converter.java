/*
 * Upgrades saved model XML files to a new frame version. convert() refreshes the XML index, gets
 * every indexed XML file and runs convert(String) on each, then refreshes the index again so it
 * reflects the rewritten files. For each file, the model is loaded and rejected unless its frame
 * info is empty or "2.10". An accepted model has its gene layer names merged, is stamped with the
 * constructor's frame and frame info, and is stored back. Call setIsGUI and setParent before
 * converting; they decide whether a rejection is shown in an error dialog or printed.
 */
package jp.co.melrodex.bio.cadlive.tools.converter.version.v2_0_to_v2_1;

import java.awt.Component;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.index.CadliveHolderIndex;
import jp.co.melrodex.bio.cadlive.XML.util.misc.BuildIndex;
import jp.co.melrodex.bio.cadlive.tools.converter.version.ConverterIf;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class Converter implements ConverterIf {
    
	private  boolean isGUI = false;
	private Component parent = null;
	
	private String frame;
	private String frameInfo;
	
	/**
	 * Every model that passes the version check is given these two values, replacing what it had;
	 * main passes the frame info "2.10".
	 */
	public Converter(String frame,String frameInfo) {
		this.frame = frame;
		this.frameInfo = frameInfo;
	}
    
	public void setIsGUI(boolean isGUI){
		this.isGUI = isGUI;
	}
	
	public void setParent(Component parent){
		this.parent = parent;
	}
	
	/* (non Javadoc)
	 * XML形式で保存されたFolder、Modelに対してバージョン間の整合性をとる
	 */
	public void convert()throws Exception, FileLockException,
	ParserConfigurationException, InterruptedException,
	IOException, TransformerException{
		System.out.println("The conversion is started.....");
		// XMLインデックスの更新
		BuildIndex buildIndex = new BuildIndex();
		buildIndex.submitBuildIndex();
		
		// インデックスからXMLファイルの一覧を取得
		CadliveHolderIndex cadliveHolderIndex = new CadliveHolderIndex();
		Vector xmlFileList = cadliveHolderIndex.getXMLFiles();
		
		 // An exception from any one file propagates out of this loop, so the files after it stay
		 // unconverted and the second index refresh does not run.
		 for(int i = 0; i < xmlFileList.size(); i++) {
			this.convert((String)xmlFileList.get(i));
		 }
		 System.out.println("A new index file is created.....");
		// refresh Index
		BuildIndex buildIndex2 = new BuildIndex();
		buildIndex2.submitBuildIndex();
		System.out.println("The conversion was completed.");
	}
	
	/* (non Javadoc)
	 * 指定されたModelを現在のバージョンまで自動的に変換する。
	 * 変換後のxmlを返す。変換対象外の場合はnullを返す。
	 */
	public String convert(String xml)throws Exception, FileLockException,
	ParserConfigurationException, InterruptedException,
	IOException, TransformerException{
		System.out.println("\nThe conversion of ["+xml+"] is started.....");
	    
	    Model model = new Model(xml);
	    model.load();
		
		if(!this.isTargetVersion(model)){
			// 変換対象外
			String errorMessage = xml+" is not convertible.";
			if(this.isGUI)
				MessageDialog.error(this.parent,errorMessage);
			else
				System.out.println(errorMessage);
			return null;
		}

		// バージョンアップの際にXMLファイルで不整合が生じるものに対し
		// XMLファイルの書き換えを行う。
		// ***************************************************


		for(int i = 0; i < model.getListOfReactions().size(); i++) {
		Reaction reaction = model.getListOfReactions(i);

			// Change the names of gene layers
			if (reaction.getLayer().equals("gene0") || reaction.getLayer().equals("gene1") || reaction.getLayer().equals("gene_other"))
				reaction.setLayer("gene");

		}

		model.setFrame(this.frame);
		model.setFrameInfo(this.frameInfo);

		// The store comes after both the layer rewrite and the frame stamp, so the file on disk
		// receives both changes in one write.
		model.store();
		
		// ***************************************************

		System.out.println("The conversion of ["+xml+"] was completed.");
		// コンバートが成功したことを確認するためxmlを返す。
		return xml;
	}
	
	public static void main(String[] args){
		try{
			String xml = null;
			// With an argument, only that one file is converted and no index rebuild happens;
			// without one, the whole indexed set is converted.
			if(args.length >= 1){
				xml = args[0];
				System.out.println("XMLの指定がありました。");
			}
			
			Converter converter = new Converter("BIOCAD", "2.10");
			if (xml!=null)
				converter.convert(xml);
			else
				converter.convert();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	    
	/**
	 * A model qualifies when its frame info is null, empty, or exactly "2.10"; for "2.0" this
	 * returns false and the file is reported as not convertible.
	 */
	private boolean isTargetVersion(Model model){
		if(model.getFrameInfo() == null ||
			model.getFrameInfo().length() == 0)
			// frameInfoがない場合に変換対象となる。
			return true;
		if(model.getFrameInfo().equals("2.10"))
			return true;
	    return false;
	}

}
