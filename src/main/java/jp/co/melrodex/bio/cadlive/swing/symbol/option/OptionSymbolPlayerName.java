/*
 * Reads and writes the option settings XML file, whose path comes from CadliveIni under
 * "option"/"path", as four parallel lists in OptionSymbolPlayerNameMGR: each Player's Pre name,
 * After name, Junction key and Delete flag. load writes the DTD beside the file, parses the file
 * through DomManager, walks the children of every Player element, and hands the four lists to the
 * manager while setting the text-option lists to empty Vectors. store does the reverse: it builds
 * a fresh DOM with one Player per index of the manager's Pre list, rewrites the DTD and writes
 * through DomManager. Both methods write the DTD file first because the output DOCTYPE names it by
 * its bare file name, which points into the XML file's own directory.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.cadlive.util.CadliveIni;
import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OptionSymbolPlayerName{
	
	/**
	 * 登録された小分子プレーヤー名groupタグ.
	 * 例
	 * <Player id="1">
	 * </Player>
	 */
	private static final String PLAYER = "Player";
	
	/**
	 * 登録された小分子プレーヤー名groupタグ.
	 * 例
	 * <Pre name="Pre+P">
	 * </Pre>
	 */
	private static final String PRE = "Pre";

	/**
	 * 登録された小分子プレーヤー名groupタグ.
	 * 例
	 * <After name="A">
	 * </After>
	 */
	private static final String AFTER = "After";
	
	/**
	 * 登録された小分子プレーヤー名groupタグ.
	 * 例
	 * <Junction key="P">
	 * </Junction>
	 */
	private static final String JUNCTION = "Junction";
	
	/**
	 * 登録された小分子プレーヤー名groupタグ.
	 * 例
	 * <Delete flag="0">
	 * </Delete>
	 */
	private static final String DELETE = "Delete";
	
	/**
	 * 小分子プレーヤー名属性.
	 */
	private static final String PLAYER_ID = "id";
	
	/**
	 * 小分子プレーヤー名属性.
	 */
	private static final String NAME = "name";

	/**
	 * 小分子プレーヤー名属性.
	 */
	private static final String KEY = "key";

	/**
	 * 小分子プレーヤー名属性.
	 */
	private static final String DELETE_FLAG = "flag";

	/** DTDファイル名 */
	private static final String DTD_FILE = "OptionSymbolPlayerName.dtd";
	
		
	/** DTD格納用文字配列 */
	private static final String[] OPTION_PLAYER_NAME_DTD = {
		"<!ELEMENT OPTION_PLAYER_NAME (Player*) >",
		"",
		"<!ELEMENT Player (Pre?,After?,Junction?,Delete?) >",
		"<!ELEMENT Pre         (#PCDATA) >",
		"<!ELEMENT After       (#PCDATA) >",
		"<!ELEMENT Junction    (#PCDATA) >",
		"<!ELEMENT Delete      (#PCDATA) >",
		"",
		"<!ATTLIST Player      id      CDATA #REQUIRED>",
		"<!ATTLIST Pre         name    CDATA #REQUIRED>",
		"<!ATTLIST After       name    CDATA #REQUIRED>",
		"<!ATTLIST Junction    key     CDATA #REQUIRED>",
		"<!ATTLIST Delete      flag    CDATA #REQUIRED>"
		};

	/**
	 * OptionSymbolPlayerNameを構成する文字列の取得を行います。
	 * @return DTD文字列
	 **/
	public static String getDTD(){
		// Each DTD entry gets a trailing newline, so the blank entries become empty separator
		// lines and the result ends in "\n".
		StringBuffer dtdBuff = new StringBuffer("");
		for(int i = 0; i < OPTION_PLAYER_NAME_DTD.length; i++){
			dtdBuff.append(OPTION_PLAYER_NAME_DTD[i]).append("\n");
		}
		return dtdBuff.toString();
	}

	
	/**
	 * ファイル名から読み込みを行います。<br>
	 * 現段階では、オプション設定ファイルのみから読み込みを行い、テキストオプションファイルは作成・編集に未対応です。<br>
	 * このため、テキストオプションに関わるvectorは全て設定ファイルが無い状態で返されます。<br>
	 * @param mgr 読み込みを行うOptionSymbolPlayerNameMGR
	 * @exception InterruptedException
	 * @exception IOException
	 * @exception TransformerException
	 **/
	public void load(OptionSymbolPlayerNameMGR mgr)
	throws InterruptedException, IOException, TransformerException{
		
		//オプション設定ファイル
		File file = new File(CadliveIni.getFilePath("option", "path"));

		//DTDファイルを作成する。このDTDファイルは、オプション設定ファイルと同じ
		//ディレクトリに作成する。
		makeDTD(file.getAbsoluteFile().getParent() + "/" + DTD_FILE);

		//Domのオブジェクト作成
		DomManager domMGR = new DomManager(file.getPath());

		//Docオブジェクトの取得
		DOMResult domResult = domMGR.read(getTransformer(domMGR));
		// The cast assumes the read result node is the whole Document, so getElementsByTagName
		// below finds Player elements at any depth in the file.
		Document document = (Document)domResult.getNode();
	
 
		//Playerタグノードの取得
		NodeList found = document.getElementsByTagName(PLAYER);
	
		int i;
		
		//値取り出し用ベクター
		Vector preNameList = new Vector();
		// Each list grows on its own, one entry per matching child element, so index i means the
		// same Player in all four lists only when every Player has all four children.
		Vector afterNameList = new Vector();
		Vector junctionKeyNameList = new Vector();
		Vector deleteFlagList = new Vector();

		/* Playerタグ毎のループ */
		for (i = 0; i < found.getLength(); i++) {
			Node playerNode = found.item(i);
			NamedNodeMap nnm = playerNode.getAttributes();
			int len = nnm.getLength();

			// Only direct children are visited; whitespace between elements arrives as text nodes
			// named "#text", which match none of the four tags and are passed over.
			for (Node playerChildNode = playerNode.getFirstChild(); playerChildNode!=null; playerChildNode= playerChildNode.getNextSibling()) {
				if (playerChildNode.getNodeName() != null) {
					if(playerChildNode.getNodeName().equals(PRE)){
						getPrePlayerNames(playerChildNode, preNameList);
					}else if(playerChildNode.getNodeName().equals(AFTER)){
						getAfterPlayerNames(playerChildNode, afterNameList);
					}else if(playerChildNode.getNodeName().equals(JUNCTION)){
						getJunctionKeyPlayerNames(playerChildNode, junctionKeyNameList);
					}else if(playerChildNode.getNodeName().equals(DELETE)){
						getDeleteFlags(playerChildNode, deleteFlagList);
					}
				}
			}
		}
		// The manager's small-molecule lists are replaced by these new Vectors, so a load drops
		// any in-memory change that was not stored.
		mgr.setSmallMoleculePlayerNames(preNameList, afterNameList,
													junctionKeyNameList, deleteFlagList);

		// TEXT_OPTIONSは作成・編集に未対応なので今回は無視
		mgr.setTextOptionPlayerNames(new Vector(), new Vector(),
													new Vector(), new Vector());

	}
	
	
	/**
	 * 小分子Preプレーヤー名を取得します。<br>
	 * @param playerChildNode ノード情報
	 * @param preNameList 値が登録されるベクター
	 **/
	private void getPrePlayerNames(Node playerChildNode, Vector preNameList){
		NamedNodeMap nnm = playerChildNode.getAttributes();
		int len = nnm.getLength();
		// The loop scans every attribute for one named "name" instead of asking for it directly; a
		// Pre element without that attribute adds nothing to the list.
		for(int m = 0; m < len; m++){
			if(nnm.item(m).getNodeName() != null && nnm.item(m).getNodeName().equals(NAME)){
				preNameList.addElement(nnm.item(m).getNodeValue());
			}

		}
	}


	/**
	 * 小分子Afterプレーヤー名を取得します。<br>
	 * @param playerChildNode ノード情報
	 * @param afterNameList 値が登録されるベクター
	 **/
	private void getAfterPlayerNames(Node playerChildNode, Vector afterNameList){
		NamedNodeMap nnm = playerChildNode.getAttributes();
		int len = nnm.getLength();
		// Same scan as for Pre, collecting the "name" attribute of After.
		for(int m = 0; m < len; m++){
			if(nnm.item(m).getNodeName() != null && nnm.item(m).getNodeName().equals(NAME)){
				afterNameList.addElement(nnm.item(m).getNodeValue());
			}

		}
	}


	/**
	 * 小分子Junctionプレーヤー名を取得します。<br>
	 * @param playerChildNode ノード情報
	 * @param junctionKeyNameList 値が登録されるベクター
	 **/
	private void getJunctionKeyPlayerNames(Node playerChildNode, Vector junctionKeyNameList){
		NamedNodeMap nnm = playerChildNode.getAttributes();
		int len = nnm.getLength();
		// Same scan, but the attribute read from Junction is "key".
		for(int m = 0; m < len; m++){
			if(nnm.item(m).getNodeName() != null && nnm.item(m).getNodeName().equals(KEY)){
				junctionKeyNameList.addElement(nnm.item(m).getNodeValue());
			}

		}
	}

	
	/**
	 * 削除フラグを取得します。<br>
	 * @param playerChildNode ノード情報
	 * @param deleteFlagList 値が登録されるベクター
	 **/
	private void getDeleteFlags(Node playerChildNode, Vector deleteFlagList){
		NamedNodeMap nnm = playerChildNode.getAttributes();
		int len = nnm.getLength();
		// The flag text is kept as read, e.g. "0" or "1", matching the manager's EXISTS and
		// DELETED strings.
		for(int m = 0; m < len; m++){
			if(nnm.item(m).getNodeName() != null && nnm.item(m).getNodeName().equals(DELETE_FLAG)){
				deleteFlagList.addElement(nnm.item(m).getNodeValue());
			}

		}
	
	}
	
	/**
	 * XMLに従って、ファイル作成を行います。<br>
	 * <li>xmlヘッダ、DTD文まで出力します。<br>
	 * <li>DTDファイルは、指定したファイルのディレクトリに新たに作成することにします。<br>
	 * @param mgr ファイル作成を行うOptionSymbolPlayerNameMGR
	 * @exception InterruptedException
	 * @exception IOException
	 * @exception ParserConfigurationException 
	 * @exception TransformerException
	 **/
	public void store(OptionSymbolPlayerNameMGR mgr)
		throws InterruptedException, IOException, ParserConfigurationException, TransformerException {

		
		//オプション設定ファイル
		File file = new File(CadliveIni.getFilePath("option", "path"));

		//Domのオブジェクト作成
		DomManager domManager = new DomManager(file.getPath());

		//Documentの作成
		DocumentBuilder documentBuilder = domManager.getDocumentBuilder();
		// A new empty document is built rather than editing the loaded one, so the file is
		// regenerated entirely from the manager's lists.
		Document doc = documentBuilder.newDocument();

		//ROOT要素の作成
		Element group = doc.createElement("OPTION_PLAYER_NAME");
		doc.appendChild(group);
		
		//SmallMoleculeプレーヤーのループ
		for(int i = 0; i < mgr.getSmallMoleculePrePlayerNames().size(); i++){
			//<Player>の作成
			Element playerElement = doc.createElement(PLAYER);
			// The id is the 1-based position, e.g. the third entry gets id="3". Ids are renumbered
			// on every store, and load never reads them.
			playerElement.setAttribute(PLAYER_ID, Integer.toString(i + 1));
			group.appendChild(playerElement);

			//<Pre>の作成
			Element preElement = doc.createElement(PRE);
			// The same index is read from all four lists. Each must be at least as long as the Pre
			// list, or elementAt throws ArrayIndexOutOfBoundsException.
			preElement.setAttribute(NAME, mgr.getSmallMoleculePrePlayerNames(i));
			playerElement.appendChild(preElement);
			
			//<After>の作成
			Element afterElement = doc.createElement(AFTER);
			afterElement.setAttribute(NAME, mgr.getSmallMoleculeAfterPlayerNames(i));
			playerElement.appendChild(afterElement);
			
			//<Junction>の作成
			Element junctionElement = doc.createElement(JUNCTION);
			junctionElement.setAttribute(KEY, mgr.getSmallMoleculeJunctionKeyPlayerNames(i));
			playerElement.appendChild(junctionElement);

			//<Delete>の作成
			Element deleteElement = doc.createElement(DELETE);
			// Entries flagged "1" are written like any other and keep their flag.
			deleteElement.setAttribute(DELETE_FLAG, mgr.getSmallMoleculeDeleteFlags(i));
			playerElement.appendChild(deleteElement);
		}
		
		//テキストオプションは今回何も登録しない。

		//***************************************************************************
		// 出力を行います。
		//***************************************************************************

		//DTDファイルを作成する。このDTDファイルは、指定のファイルと同じディレクトリ
		//に作成する。
		makeDTD(file.getAbsoluteFile().getParent() + "/" + DTD_FILE);
	
		//出力処理
		domManager.write(getTransformer(domManager), doc);
	}

	
	/**
	 * OptionSymbolPlayerNameに設定済みの情報をプロパティとして保持しているTransformerを返します。
	 * @exception TransformerException
	 * @return プロパティ已設定済みのTransformer
	 */
	private Transformer getTransformer(DomManager dom) throws TransformerException{
		Transformer transformer = dom.getTransformer();
		// Output is indented XML in the SJIS encoding, declared as not standalone because it
		// refers to an external DTD.
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		transformer.setOutputProperty(OutputKeys.ENCODING, "SJIS");
		transformer.setOutputProperty(OutputKeys.STANDALONE, "no");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// The public id is the root element name, and the system id is the bare DTD file name that
		// makeDTD writes next to the option file.
		transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "OPTION_PLAYER_NAME");
		transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, DTD_FILE);
		return transformer;
	}

	/**
	 *　指定されたファイル名のDTDファイル生成を行います。<br>
	 * 
	 * @param fileName ファイル名
	 * @exception IOException
	 */
	private void makeDTD(String fileName) throws IOException{

		//Bufferedwriterの生成
		BufferedWriter bufWriter = new BufferedWriter(new FileWriter(fileName));

		//DTDファイルの生成
		bufWriter.write(getDTD());
		
		//文字列のバッファを解放
		bufWriter.close();
	}

	/**
	 * Runs a round trip, loading through the manager and storing straight back, so the option file
	 * is rewritten from its own parsed content.
	 */
	public static void main (String[] args){

		try{
			OptionSymbolPlayerNameMGR mgr = new OptionSymbolPlayerNameMGR();
	
			mgr.load();

			mgr.store();
		
		}catch(Exception e){
			e.printStackTrace();
		}


	}

}
