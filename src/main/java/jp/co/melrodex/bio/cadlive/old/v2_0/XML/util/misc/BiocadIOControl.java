/*
 * Base for index builders. The constructor reads the index file path and the data directory path
 * from BiocadIni settings, and the class adds file and directory helpers. loadIndexFile turns each
 * entry of the current BiocadHolderIndex into an IndexSchema in biocadHolderIndexInfo, which
 * subclasses then merge with freshly scanned data.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.misc;

import java.io.File;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.index.BiocadHolderIndex;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.index.IndexOverView;
import jp.co.melrodex.bio.cadlive.old.v2_0.util.BiocadIni;

/**
 * BiocadIOControl【インデックスファイルI/Oコントローラ】
 * 
 */
public abstract class BiocadIOControl {
	protected static final String AUTHOR_ANONYMOUS = "anonymous";
	protected static final String AUTHOR_IPADDRESS = "UnknownHost";
	protected static final String XML_EXTENSION = "XML";

	protected String indexFile;
	protected String dataPath;
	protected BiocadHolderIndex biocadHolderIndex;
	/**
	 * Filled only by loadIndexFile and never cleared, so a second call appends the same entries
	 * again.
	 */
	protected Vector biocadHolderIndexInfo = new Vector();

	public BiocadIOControl() {
		super();
		indexFile = BiocadIni.getFilePath("index", "path");
		dataPath = BiocadIni.getFilePath("GNetData", "path");
	}

	/**
	 * getBiocadHolderIndex()【アクセサ】
	 * 
	 * @return biocadHolderIndex
	 */
	public BiocadHolderIndex getBiocadHolderIndex() {
		return this.biocadHolderIndex;
	}

	/**
	 * isExistFile()【ファイル有無確認】
	 * 
	 * @return true..存在する／false..存在しない
	 */
	protected boolean isExistFile(String fileName) {
		File checkFile = new File(fileName);
		return checkFile.exists();
	}

	/**
	 * isExistDirectry()【ディレクトリ存在確認】
	 * 
	 * @return true..存在／false..不在
	 */
	protected boolean isExistDirectry(String pathName) {
		File checkPath = new File(pathName + "/.");
		return checkPath.exists();
	}

	/**
	 * makeDirectry()【ディレクトリ作成】
	 * 
	 * @param directry ディレクトリ
	 * @return 常にtrue
	 */
	protected boolean makeDirectry(String directry) {
		File file = new File(directry);
		// The result of mkdirs is ignored, so a true return does not mean the directory was
		// created.
		file.mkdirs();
		return true;
	}

	protected void loadIndexFile() {
		try {
			// If building the index throws, a message is printed and biocadHolderIndexInfo keeps
			// its previous contents.
			biocadHolderIndex = new BiocadHolderIndex();
		} catch (Exception e) {
			System.out.println("IndexFile read error.");
			return;
		}
		Vector vIndex = biocadHolderIndex.getBiocadHolderIndexInfo();

		// Null entries are skipped. The six fields of each remaining entry are copied into a new
		// IndexSchema, appended in index order.
		for (int k = 0; vIndex != null && k < vIndex.size(); k++) {
			IndexOverView index = (IndexOverView) vIndex.elementAt(k);
			if (index == null)
				continue;
			IndexSchema schema = new IndexSchema();
			schema.modelName = index.getModelName();
			schema.modelInfo = index.getModelInfo();
			schema.xmlFile = index.getXMLFile();
			schema.author = index.getAuthor();
			schema.ip = index.getIP();
			schema.date = index.getDate();
			biocadHolderIndexInfo.add(schema);
		}
	}
}
