/*
 * Keeps an in-memory, ordered list of IndexOverView entries that pair model names with XML file
 * names, and loads or saves that list through a CadliveHolderIndexPersister created on first use.
 * Path lookups prefix each entry's file name with the GNetData path from CadliveIni. load() fills
 * the list from the index file and sets the loaded flag; store() writes the current list back.
 */
package jp.co.melrodex.bio.cadlive.XML.index;

import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.util.CadliveIni;

public class CadliveHolderIndex {
	
	private static CadliveHolderIndex cadliveHolderIndex;

	private Vector cadliveHolderIndexInfo;

	private CadliveHolderIndexPersister persister;

	/**
	 * True once load() has run; the boolean constructor leaves it false when told not to load.
	 */
	private boolean loadFlag;

	public CadliveHolderIndex() throws TransformerException {
		init();
		load();
	}

	public CadliveHolderIndex(boolean loadFlag) throws TransformerException {
		init();
		if(loadFlag) {
			load();
		}
		this.loadFlag = loadFlag;
	}

	protected void init() {
		cadliveHolderIndexInfo = new Vector();
		persister = null;
		loadFlag = false;
	}

	/**
	 * Returns the live Vector, so a caller's changes alter this index and what store() writes.
	 */
	public Vector getCadliveHolderIndexInfo() {
		return cadliveHolderIndexInfo;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for an index outside 0..size-1.
	 */
	public IndexOverView getCadliveHolderIndexInfo(int index) {
		return ((IndexOverView)cadliveHolderIndexInfo.elementAt(index));
	}

	public void setCadliveHolderIndexInfo(Vector cadliveHolderIndexInfo) {
		this.cadliveHolderIndexInfo = cadliveHolderIndexInfo;
	}

	public void setCadliveHolderIndexInfo(IndexOverView indexOverView, int index) {
		cadliveHolderIndexInfo.setElementAt(indexOverView, index);
	}

	public void addCadliveHolderIndexInfo(IndexOverView indexOverView) {
		cadliveHolderIndexInfo.addElement(indexOverView);
	}

	public boolean isLoad() {
		return loadFlag;
	}
	
	/*
	 * get XMLファイルのパスのリスト
	 */
	public Vector getXMLFiles() {
		Vector xmlFileList = new Vector();
		String rootPath = CadliveIni.getFilePath("GNetData", "path");
		for(int i = 0; i < cadliveHolderIndexInfo.size(); i++) {
			IndexOverView indexOverView = (IndexOverView)cadliveHolderIndexInfo.elementAt(i);
			// Plain concatenation with no separator added: a root of data/ and a file a.xml give
			// data/a.xml.
			StringBuffer pathBuff = new StringBuffer(rootPath);
			pathBuff.append(indexOverView.getXMLFile());
			xmlFileList.addElement(pathBuff.toString());
		}
		return xmlFileList;
	}
	
	/*
	 * @param modelName モデル名
	 * @return 対応するXMLファイル名
	 */
	public String getXMLFile(String modelName) {
		String rootPath = CadliveIni.getFilePath("GNetData", "path");
		for(int i = 0; i < cadliveHolderIndexInfo.size(); i++) {
			IndexOverView indexOverView = (IndexOverView)cadliveHolderIndexInfo.elementAt(i);
			// The first entry with that name wins, and a null modelName cannot be matched because
			// equals is called on it.
			if(modelName.equals(indexOverView.getModelName())) {
				StringBuffer pathBuff = new StringBuffer(rootPath);
				pathBuff.append(indexOverView.getXMLFile());
				return pathBuff.toString();
			}
		}
		return null;
	}

	/**
	 * The persister appends to the current list without clearing it, so a second load duplicates
	 * every entry.
	 */
	public void load() throws TransformerException {
		if(persister == null) {
			persister = new CadliveHolderIndexPersister();
		}
		persister.load(this);
		loadFlag = true;
	}

	public void store() throws ParserConfigurationException, TransformerException {
		if(persister == null) {
			persister = new CadliveHolderIndexPersister();
		}
		persister.store(this);
	}
}
