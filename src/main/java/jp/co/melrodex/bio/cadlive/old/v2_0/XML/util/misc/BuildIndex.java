/*
 * Rebuilds the model index from the data directory. submitBuildIndex holds a file lock while it
 * loads the existing index into biocadHolderIndexInfo, lists the .xml files, and reads each file's
 * model name and info through one BiocadHolderReader. If two files share a model name the run is
 * rejected; otherwise a fresh index is merged and stored. The merge updates loaded entries whose
 * file name matches a scanned file and writes each distinct model name once.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.misc;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.index.BiocadHolderIndex;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.index.IndexOverView;
import jp.co.melrodex.bio.util.misc.FileAccy;
import jp.co.melrodex.bio.util.misc.FileLock;

/**
 * BuildIndex【インデックスファイル自動作成クラス】
 * 
 */
public class BuildIndex extends BiocadIOControl {
	private static final String WARNING_DUPLICATE = "Model name is duplication.";
	/**
	 * One reader is reused for every file; scanBiocadData clears its flags before each read.
	 */
	BiocadHolderReader holderReader;

	/**
	 * コンストラクタ【インデックスファイル読み込みクラス】
	 */
	public BuildIndex() {
		super();
		holderReader = new BiocadHolderReader();
	}

	/**
	 * submitBuildIndex()【インデックスファイル作成】
	 * 
	 */
	public void submitBuildIndex() throws Exception {
		// A null index file name, or one shorter than five characters, stops the build before any
		// lock is taken or any file is read.
		if (indexFile == null || indexFile.length() < 5) {
			System.out
					.println("submitLoad():BuildIndex    IndexFileName is ".concat(String.valueOf(String.valueOf(indexFile))));
			System.out.println("                           submitLoad() task stopped.");
			return;
		}

		try {
			// The lock file path is relative to the working directory. The lock is released in the
			// finally block whether the build succeeds or throws.
			FileLock fLock = new FileLock("./.lock");
			fLock.lock(120000L);

			try {
				if (isExistFile(indexFile)) {
					loadIndexFile();
				}

				Vector vXMLFiles = selectXMLFiles(dataPath);
				// The loaded entries were already copied into biocadHolderIndexInfo, so replacing
				// biocadHolderIndex here loses nothing the merge needs.
				biocadHolderIndex = new BiocadHolderIndex(false);
				Vector biocadHolderIndexInfoShelter = scanBiocadData(vXMLFiles);
				// A duplicate model name aborts with an exception before store is called.
				if (!checkIndexInfo(biocadHolderIndexInfoShelter)) {
					throw new Exception();
				}
				addShelterData(biocadHolderIndex, biocadHolderIndexInfoShelter,
						biocadHolderIndexInfo);
				biocadHolderIndex.store();
			} catch (Exception e) {
				throw e;
			} finally {
				fLock.releaseLock();
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * selectXMLFiles()【XMLファイル選択】
	 * 
	 */
	private Vector selectXMLFiles(String dataPath) {
		File index = new File(indexFile);
		Vector vXmlFiles = FileAccy.scanDirectoryEX(dataPath);

		// Removal goes through the iterator, so the loop keeps its place in the Vector as elements
		// are dropped. What remains are regular files, other than the index file, whose names end
		// in .xml in any case.
		Iterator iXmlFiles = vXmlFiles.iterator();
		while (iXmlFiles.hasNext()) {
			File file = (File) iXmlFiles.next();
			if (!file.isFile()) {
				iXmlFiles.remove();
			} else if (file.getAbsolutePath()
					.equals(index.getAbsolutePath())) {
				iXmlFiles.remove();
			} else if (!checkExtension(file.getAbsolutePath(),XML_EXTENSION)) {
				iXmlFiles.remove();
			}
		}
		return vXmlFiles;
	}

	/**
	 * scanBiocadData()【XMLファイル一覧読み込み】
	 * 
	 * @param vXMLFiles
	 */
	private Vector scanBiocadData(Vector vXMLFiles) {
		Vector vIndexInfo = new Vector();
		IndexSchema schema;

		// Files that yield no schema are skipped. Each kept schema's xmlFile is the bare file
		// name.
		for (int k = 0; k < vXMLFiles.size(); k++) {
			File file = (File) vXMLFiles.elementAt(k);

			holderReader.clearFlag();
			schema = holderReader.readFile(file, dataPath);
			if (schema != null) {
				vIndexInfo.add(schema);
			}
		}
		return vIndexInfo;
	}

	/**
	 * checkIndexInfo() 【取得モデルファイルコンテンツの内容重複確認】
	 * 
	 * @param vIndexInfo
	 */
	private boolean checkIndexInfo(Vector vIndexInfo) {
		boolean noErrorFlg = true;

		// Every ordered pair is compared, so each duplicate is logged twice. For files A, B, A,
		// the pairs (0,2) and (2,0) both print and the result is false. Empty names never count as
		// duplicates.
		for (int k = 0; vIndexInfo != null && k < vIndexInfo.size(); k++) {
			IndexSchema schema = (IndexSchema) vIndexInfo.elementAt(k);

			for (int h = 0; vIndexInfo != null && h < vIndexInfo.size(); h++) {
				IndexSchema schema2 = (IndexSchema) vIndexInfo.elementAt(h);
				if (h != k && schema.modelName.equals(schema2.modelName)
						&& schema.modelName.length() > 0) {
					outErrorLog(WARNING_DUPLICATE, schema, schema2);
					noErrorFlg = false;
				}
			}
		}
		return noErrorFlg;
	}

	/**
	 * outErrorLog() 【内容重複出力】
	 * 
	 * @param errorCategory, schema, schema2
	 */
	private void outErrorLog(String errorCategory, IndexSchema schema,
			IndexSchema schema2) {
		System.out.println((new StringBuffer("BuildIndex::")).append(
				errorCategory).append("\n").toString()
				+ ("\t" + schema.modelName + " " + schema.modelInfo + "\n")
				+ ("\t" + "filename=" + schema.xmlFile));

		System.out.println("\t" + schema2.modelName + " " + schema2.modelInfo
				+ "\n" + "\t" + "filename=" + schema2.xmlFile + "\n");
	}

	/**
	 * outErrorLog() 【Modelエラー出力】
	 * 
	 * @param errorCategory, schema, id
	 */
	@SuppressWarnings("unused")
	private void outErrorLog(String errorCategory, IndexSchema schema, String id) {
		System.out.println((new StringBuffer("BuildIndex::")).append(
				errorCategory).append("\n").toString()
				+ ("\t" + schema.modelName + " " + schema.modelInfo + "\n")
				+ ("\t" + "filename=" + schema.xmlFile));

		System.out.println("\tError point --> " + id + "\n");
	}

	/**
	 * addShelterData()【詳細退避処理】
	 * 
	 * @param biocadHolderIndex, vIndexInfo, vShelter
	 */
	private void addShelterData(BiocadHolderIndex biocadHolderIndex,
			Vector vIndexInfo, Vector vShelter) {
		// 詳細データ退避
		for (int k = 0; vShelter != null && k < vShelter.size(); k++) {
			// Each scanned schema overwrites the loaded entry with the same xmlFile, so freshly
			// read model info replaces the stored info; the model name itself is not copied.
			IndexSchema schema = (IndexSchema) vShelter.get(k);
			this.matchingDetail(schema, schema.xmlFile, vIndexInfo);
		}

		// Only loaded entries are written to the new index. Entries with an empty name or file are
		// skipped, and when two share a model name the earlier one wins.
		for (int k = 0; vIndexInfo != null && k < vIndexInfo.size(); k++) {
			IndexSchema schema = (IndexSchema) vIndexInfo.get(k);
			if (schema.modelName == null || schema.xmlFile == null
					|| schema.modelName.length() < 1
					|| schema.xmlFile.length() < 1)
				continue;

			boolean isNewOverview = true;
			Vector vOverView = biocadHolderIndex.getBiocadHolderIndexInfo();
			for (int h = 0; h < vOverView.size(); h++) {
				IndexOverView index = (IndexOverView) vOverView.get(h);
				if (schema.modelName.equals(index.getModelName())) {
					isNewOverview = false;
					break;
				}
			}

			if (isNewOverview) {
				IndexOverView setOverview = new IndexOverView();
				setOverview.setModelName(schema.modelName);
				setOverview.setModelInfo(schema.modelInfo);
				// getName strips any directory, so the index stores bare file names.
				setOverview.setXMLFile(new File(schema.xmlFile).getName());
				setOverview.setAuthor(schema.author);
				setOverview.setIP(schema.ip);
				setOverview.setDate(schema.date);
				biocadHolderIndex.getBiocadHolderIndexInfo().add(setOverview);
			}
		}
	}

	/**
	 * matchingDetail()【Indexschema差分】
	 * 
	 * @param schema, xmlPath, vIndexInfo
	 */
	private void matchingDetail(IndexSchema schema, String xmlPath,
			Vector vIndexInfo) {
		if (schema == null || vIndexInfo == null || xmlPath == null)
			return;

		// Stops at the first entry whose xmlFile equals xmlPath exactly, including case; with no
		// match nothing changes.
		for (int k = 0; k < vIndexInfo.size(); k++) {
			IndexSchema schema2 = (IndexSchema) vIndexInfo.elementAt(k);
			if (schema2.xmlFile.equals(xmlPath)) {
				schema2.modelInfo = schema.modelInfo;
				schema2.xmlFile = schema.xmlFile;
				schema2.author = schema.author;
				schema2.ip = schema.ip;
				schema2.date = schema.date;
				break;
			}
		}
	}

	/**
	 * checkExtension()【拡張子チェック】
	 * 
	 * @param filename, extension
	 * @return true..存在する／false..他の拡張子
	 */
	private boolean checkExtension(String filename, String extension) {
		if (filename == null || extension == null || filename.length() < 1
				|| extension.length() < 1) {
			return false;
		}
		// Scans back to the last '.', and offset ends at -1 when there is none. Example:
		// /data/m1.Xml gives lastWord Xml, which matches XML ignoring case. A dot at index 0 is
		// rejected by the offset > 0 test.
		int offset = filename.length() - 1;
		for (; offset >= 0; offset--) {
			char ch = filename.charAt(offset);
			if (ch == '.') {
				break;
			}
		}

		if (offset > 0) {
			String lastWord = filename.substring(offset + 1);
			if (extension.toUpperCase().equals(lastWord.toUpperCase())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * main関数
	 */
	public static void main(String args[]) {
		BuildIndex bi;
		try {
			System.out.println("BuildIndex    start...");
			System.out.println("              creating IndexFile");
			bi = new BuildIndex();
			bi.submitBuildIndex();
			System.out
					.println("BuildIndex     create IndexFile Completed.");
			// The one-second pause happens only after a successful build.
			Thread.sleep(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
