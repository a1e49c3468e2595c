/*
 * Saves the open model as XML and records it in an index of saved models. The MainPanel
 * constructor fills currentSchema from the first entry of MainPanel.commBProcess. submitSave then
 * takes a lock file, loads the index, and lets getSaveName choose between overwriting and adding
 * by model name. It then writes the XML, rebuilds the entry list in setIndexInfo and stores the
 * index. On any exception it restores or deletes the XML, rebuilds the index and shows an error. A
 * completed save or an exception clears setCurrentOK, so setCurrentIndexInfo must run again before
 * the next save.
 */
package jp.co.melrodex.bio.cadlive.XML.util.misc;

import java.io.File;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.index.CadliveHolderIndex;
import jp.co.melrodex.bio.cadlive.XML.index.IndexOverView;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.util.misc.FileLock;
import jp.co.melrodex.bio.util.misc.FileTool;

/**
 * CADLIVEを保存するクラス。
 */
public class CadliveSave extends CadliveIOControl{
	//------------------------------------------------------------
	//		プロパティ
	//------------------------------------------------------------
	private MainPanel mainPanel = null;		// GNetBuilderのメインパネル

	/**
	 * Set by getSaveName when the model name matches an index entry; it picks the update branch in
	 * setIndexInfo and, after a failure, decides whether the model name is cleared.
	 */
	private boolean xmlUpdate = false;		// インデックス変更の判断
	/**
	 * True only after setCurrentIndexInfo has filled currentSchema; submitSave and setIndexInfo
	 * refuse to run without it.
	 */
	private boolean setCurrentOK = false;	// カレントインデックス設定確認

	/**
	 * Index entry for the model being saved; getSaveName may replace its name, info and file with
	 * those of a matching entry.
	 */
	private IndexSchema currentSchema = null;	// カレントモデル情報スキーマ

	//------------------------------------------------------------
	//		コンストラクタ
	//------------------------------------------------------------
	/**
	 * デフォルトコンストラクタ。
	 */
	public CadliveSave(){
		super();
	}

	/**
	 * コンストラクタ。
	 * <p>
	 * 引数は、GNetBuilderのメインパネルのインスタンスです。
	 * プロパティ「mainPanel」が、このパネルに設定されます。
	 * </p>
	 * @param mainPanel GNetBuilderのメインパネル
	 */
	public CadliveSave(MainPanel mainPanel){
		this();
		//プロパティ初期化
		this.mainPanel = mainPanel;
		// Running this at construction readies the instance; the no-argument constructor leaves
		// currentSchema null and setCurrentOK false, so saving is then refused.
		setCurrentIndexInfo();
	}


	/**
	 * MetaVirtualSymbolから、カレントインデックス情報を設定する。
	 */
	public void setCurrentIndexInfo(){
		if(mainPanel == null) return;

		// Only the first process in the static MainPanel.commBProcess list supplies the name and
		// annotation.
		VBiologicalProcess vBiologicalProcess =
									(VBiologicalProcess)MainPanel.commBProcess.firstElement();

		currentSchema = new IndexSchema();

		currentSchema.modelName = vBiologicalProcess.getBiologicalProcessName();
		currentSchema.modelInfo = vBiologicalProcess.getAnnotation();
		currentSchema.author = jp.co.melrodex.bio.util.misc.SystemInfo.getUserName();
																// ユーザ名設定

		String filename = jp.co.melrodex.bio.util.misc.StringTool.replaceString(
								vBiologicalProcess.getBiologicalProcessName()," ","_");

		// The file name comes from the process name, not from the index; getSaveName later swaps
		// it for the listed file when the name is already indexed.
		currentSchema.xmlFile = filename + "." + XML_EXTENSION;	// XMLファイル設定

		// If the address lookup throws, the entry falls back to the AUTHOR_IPADDRESS constant so
		// the save can go on.
		try{
			currentSchema.ip = jp.co.melrodex.bio.util.misc.SystemInfo.getIPAddress();
		}catch(Exception e){
			currentSchema.ip = AUTHOR_IPADDRESS;
		}

		setCurrentOK = true;
	}

	/**
	 * 保存。
	 * <p>
	 * 核となる構造体をXML形式に変換してパス指定もしくはデフォルトにもとづいて保存する。
	 * </p>
	 * @return 保存の成功・失敗
	 */
	public boolean submitSave(){
		//確認
		if(!setCurrentOK) return false;
		// A missing index path, or one shorter than five characters, ends the save before any file
		// is touched.
		if((indexFile == null)||(indexFile.length() < 5)) return false;

		boolean xmlWriting = false;	// XML書き込み開始確認

		try{
			//インデックスファイルが存在しない場合は作成
			if(!isExistFile(indexFile)){
				// A missing index is built first so that loadIndexFile has a file to read.
				BuildIndex buildIndex = new BuildIndex();
				buildIndex.submitBuildIndex();
			}

			//相互排他ファイルのロック
			FileLock fLock = new FileLock("./.lock");
			// The lock is taken before the index is read and released in the finally below, so
			// every early return inside the block also releases it.
			fLock.lock(1000 * 120);

			try{
				//カレントインデックスの読み込み
				loadIndexFile();
				// An unreadable index stops the save, so it is not rewritten with this model alone.
				if(cadliveHolderIndex == null) return false;
				//保存ファイル名の取得
				if(!getSaveName()) return false;

				// The title takes the model name settled by getSaveName before the XML is written.
				mainPanel.setTitle(currentSchema.modelName);

				//CADLIVE構造の取得
				Model model = mainPanel.setToGNetComm();
				//XML保存
				xmlWriting = true;
				// xmlWriting is raised just before this call, so the rollback deletes the XML only
				// once writing could have begun.
				mainPanel.SaveXML(currentSchema.xmlFile,model);

				//インデックス情報設定
				if(!setIndexInfo()) return false;
				//インデックス保存
				cadliveHolderIndex.store();

			}finally{
				//相互排他ファイルの解錠
				fLock.releaseLock();
			}

		}catch(Exception e){
			// Any exception from building, locking, writing or storing the index lands here and
			// starts the rollback below.
			e.printStackTrace();

			try{
				//空でないバックアップがあればリストアし、なければXMLファイルを削除
				String xmlFileName = dataPath + "\\" + currentSchema.xmlFile;
				// The backup name replaces the text after the last dot with BAK, e.g.
				// dir\Cell_Cycle.abc gives dir\Cell_Cycle.BAK; with no dot, .BAK is appended.
				String backupFileName = xmlFileName;
				if(xmlFileName != null){
					int index = backupFileName.lastIndexOf(".");
					if(index != -1){
						backupFileName = backupFileName.substring(0,index)
														+ "." + "BAK";
					}else{
						backupFileName = backupFileName + "." + "BAK";
					}
					File backupFile = new File(backupFileName);

					// A non-empty backup is cloned back; an empty one is deleted with the XML;
					// with no backup only the XML is deleted, once its writing has begun.
					if(backupFile.exists()){
						Vector backupValue = FileTool.read(backupFileName);
						if(backupValue.size() != 0){
							FileTool.cloneFile(backupFileName,XML_EXTENSION);
						}else{
							FileTool.delete(xmlFileName);
							FileTool.delete(backupFileName);
						}
					}else{
						if(xmlWriting) FileTool.delete(xmlFileName);
					}
				}
				//インデックスファイルを更新する。
				BuildIndex buildIndex = new BuildIndex();
				// The index is rebuilt after the rollback so that the build runs against the files
				// left behind.
				buildIndex.submitBuildIndex();
				//新規保存ならモデル名をクリアしてメインパネルのタイトルへ設定
				if(!xmlUpdate){
					VBiologicalProcess vbiologicalProcess =
										(VBiologicalProcess)MainPanel.commBProcess.get(0);
					vbiologicalProcess.setBiologicalProcessName(null);

					mainPanel.setTitle(vbiologicalProcess.getBiologicalProcessName());
				}

			}catch(Exception ec){
				ec.printStackTrace();
			}finally{
				// The dialog appears even when the rollback itself throws, parented on the
				// GNetBuilder window when a panel exists.
				String message = "Save went wrong.";

				if(mainPanel != null){
					jp.co.melrodex.bio.util.swing.MessageDialog.error(
															mainPanel.getGNetBuilder(),message);
				}else{
					jp.co.melrodex.bio.util.swing.MessageDialog.error(null,message);
				}
			}
			setCurrentOK = false;
			return false;
		}

		setCurrentOK = false;
		return true;
	}

	/**
	 * インデックス情報にもとづいて保存ファイル名を取得する。
	 * <p>
	 * 保存に際して、新規保存と上書き保存では必要な処理が異なる。<br>
	 * <br>
	 * 新規保存の場合はインデックス情報へ情報追加が必要であり、<br>
	 * 上書き保存の場合はインデックス情報の変更が必要である。<br>
	 * <br>
	 * そこで、インデックス情報にモデル名が合致するものがあれば
	 * そのXMLファイルへの上書き保存とし、
	 * プロパティxmlUpdate（boolean）により知らせる。<br>
	 * <br>
	 * @return 保存OK/NG
	 */
	private boolean getSaveName(){
		String species = "";
		// Reset on each call so that a stale true from an earlier save cannot send a new model
		// down the update path.
		xmlUpdate = false;
		//インデックス情報がない場合返す。
		if(cadliveHolderIndexInfo == null) return false;

		//モデル名による上書き保存
		for(int k = 0; k < cadliveHolderIndexInfo.size(); k++){
			IndexSchema indexSchema =
								(IndexSchema)cadliveHolderIndexInfo.elementAt(k);

			// Matching is an exact equals on the model name, and the first match wins; its info
			// and XML file replace the current ones, so an overwrite goes to the file already
			// listed.
			if(currentSchema.modelName.equals(indexSchema.modelName)){
				currentSchema.modelName = indexSchema.modelName;
				currentSchema.modelInfo = indexSchema.modelInfo;
				currentSchema.xmlFile = indexSchema.xmlFile;
				xmlUpdate = true;
				return true;	//モデル名が合致したら返す。
			}
		}

		//モデル名が新しい場合
		if(currentSchema.xmlFile == null){
			currentSchema.xmlFile = "";
			return false;
		}

		return true;
	}

	/**
	 * インデックスファイルの保存セットを作る。
	 * <p>
	 * モデル情報が更新、あるいは新規追加される場合の保存セットを作る。
	 * また、メンバプロパティxmlUpdateにより、どちらの保存かを判断する。
	 * 状況は以下である。
	 * </p>
	 * <br>
	 * <p>
	 * 新規保存の場合<br>
	 * ・new CadliveHolderIndex(false)でインデックスのインスタンスをつくる。<br>
	 * ・その後、setCadliveHolderIndexInfo(Vector v)によってデータを渡す。<br>
	 * ・保存するとき、CadliveHolderIndex#store()をたたく。<br>
	 * </p>
	 * @return 保存のためのインデックスの変更の成功・失敗
	 */
	private boolean setIndexInfo(){
		// A fresh index object replaces the loaded one, and its entries are rebuilt from
		// cadliveHolderIndexInfo below.
		try{
			//インデックスのインスタンスをつくる
			cadliveHolderIndex = new CadliveHolderIndex(false);
		}catch(Exception e){
			return false;
		}

		if(cadliveHolderIndexInfo == null) return false;
		if(!setCurrentOK) return false;

		String beforeSpecies = "";

		//保存するインデックスセット用のVector
		Vector vIndexInfo = new Vector();

		//インデックス構造体からVectorを作る。
		for(int k = 0; k < cadliveHolderIndexInfo.size() ; k++){
			//インデックス構造体
			IndexSchema schema = (IndexSchema)cadliveHolderIndexInfo.get(k);
			//入力チェック
			//モデル名前かXMLファイルの指定がない場合は落とす。
			if(schema.modelName == null || schema.xmlFile == null) continue;
			// Entries with an empty model name or file are dropped, e.g. three loaded entries, one
			// with an empty file, yield two.
			if(schema.modelName.length() < 1 || schema.xmlFile.length() < 1) continue;
			//インデックスを作る
			IndexOverView setOverview = new IndexOverView();
			setOverview.setModelName(schema.modelName);		//モデル名
			setOverview.setModelInfo(schema.modelInfo);		//モデル情報
			setOverview.setXMLFile(schema.xmlFile);			//XMLファイル
			setOverview.setAuthor(schema.author);			//作成ユーザ
			setOverview.setIP(schema.ip);					//IPアドレス
			setOverview.setDate(schema.date);				//作成日
			//Vectorへ加える。
			vIndexInfo.add(setOverview);
		}

		//Vectorをインデックスへ設定する。
		cadliveHolderIndex.setCadliveHolderIndexInfo(vIndexInfo);

		//上書きの場合
		if(xmlUpdate){
			// Only the first entry with the same name is updated, with info, author, address and
			// the current time in milliseconds; its name and XML file stay as listed.
			for(int k = 0; k < vIndexInfo.size(); k++){
				//読み込んだインデックス
				IndexOverView schema = (IndexOverView)vIndexInfo.get(k);
				//モデル名の採否による判断
				if(currentSchema.modelName.equals(schema.getModelName())){
					//xmlUpdateが立っている場合比較終了
					if(xmlUpdate){
						schema.setModelInfo(currentSchema.modelInfo);
						schema.setAuthor(currentSchema.author);
						schema.setIP(currentSchema.ip);
						schema.setDate(new java.util.Date().getTime());
						break;
					}
				}
			}
		}else{
			//モデル名で比較
			boolean addOK = false;
			// The new-model path looks again for an entry of that name in the vector now held by
			// the index and updates it in place if found.
			Vector vIndexOverView = cadliveHolderIndex.getCadliveHolderIndexInfo();

			for(int h = 0; h < vIndexOverView.size(); h++){
				IndexOverView indexOverView =
										(IndexOverView)vIndexOverView.elementAt(h);
				//モデル名採否の比較確認
				if(!indexOverView.getModelName().equals(currentSchema.modelName)){
					continue;
				}
				//インデックスへ情報設定
				indexOverView.setModelName(currentSchema.modelName);		//モデル名
				indexOverView.setModelInfo(currentSchema.modelInfo);		//モデル情報
				indexOverView.setAuthor(currentSchema.author);				//作成ユーザ
				indexOverView.setXMLFile(currentSchema.xmlFile);			//XMLファイル
				indexOverView.setIP(currentSchema.ip);						//IPアドレス
				indexOverView.setDate(new java.util.Date().getTime());		//作成日
				addOK = true;
				break;
			}
			//保存セットへ加える。
			if(!addOK){
				// With no match, a new entry stamped with the current time is appended to
				// vIndexInfo, the vector handed to the index above.
				IndexOverView setOverview = new IndexOverView();
				setOverview.setModelName(currentSchema.modelName);			//モデル名
				setOverview.setModelInfo(currentSchema.modelInfo);			//モデル情報
				setOverview.setAuthor(currentSchema.author);				//作成ユーザ
				setOverview.setXMLFile(currentSchema.xmlFile);				//XMLファイル
				setOverview.setIP(currentSchema.ip);						//IPアドレス
				setOverview.setDate(new java.util.Date().getTime());		//作成日
				vIndexInfo.add(setOverview);
			}
		}

		return true;
	}





	//------------------------------------------------------------
	//		静的関数
	//------------------------------------------------------------
	public static void main(String args[]){
		// The no-argument constructor leaves setCurrentOK false, so this test prints false without
		// touching any file.
		CadliveSave gnetSave = new CadliveSave();

		System.out.println("Test save... " + gnetSave.submitSave());
	}
}
