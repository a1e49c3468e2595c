/*
 * Reads and writes the model index XML file at CadliveIni's index path, converting between its
 * model elements and the IndexOverView entries of a CadliveHolderIndex. Both load and store first
 * write the DTD text beside the index file. They then use a DomManager whose transformer is set
 * for XML output, SJIS encoding, indentation and a doctype naming that DTD. Loading appends one
 * entry per model element; storing builds a new document from the index's Vector and writes it
 * over the file.
 */
package jp.co.melrodex.bio.cadlive.XML.index;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.cadlive.util.CadliveIni;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CadliveHolderIndexPersister {

	private static String DTD_FILENAME = "index.dtd";

	private String xml;

	/**
	 * Each model needs name and modelinfo attributes and exactly one XMLFile followed by one
	 * Author, which needs ip and date; makeDocument writes empty strings rather than leave these
	 * required attributes out.
	 */
	private static final String DTD = "<!ELEMENT CadliveHolderIndex (model*) >\n" +
	"<!ATTLIST CadliveHolderIndex version CDATA #IMPLIED>\n" +

	"<!ELEMENT model (XMLFile,Author) >\n" +
	"<!ATTLIST model name CDATA #REQUIRED>\n" +
	"<!ATTLIST model modelinfo CDATA #REQUIRED>\n" +

	"<!ELEMENT XMLFile (#PCDATA) >\n" +
	"<!ELEMENT Author (#PCDATA) >\n" +
	"<!ATTLIST Author ip CDATA #REQUIRED>\n" +
	"<!ATTLIST Author date CDATA #REQUIRED>\n";

	public void load(CadliveHolderIndex cadliveHolderIndex) throws TransformerException {
		try {
			outputDTD();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		xml = CadliveIni.getFilePath("index", "path");
		DomManager domMGR = new DomManager(xml);

		DOMResult domResult = domMGR.read(getTransformer(domMGR));
		Document document = (Document)domResult.getNode();

		// Matches model elements at any depth, in document order.
		NodeList nodeList = document.getElementsByTagName("model");
		Node modelNode = null;

		loadModel(nodeList, cadliveHolderIndex);
	}

	private void loadModel(NodeList found, CadliveHolderIndex cadliveHolderIndex) {
		Node modelNode = null;
		for(int k = 0; k < found.getLength(); k++) {
			IndexOverView overview = new IndexOverView();
			modelNode = found.item(k);
			NamedNodeMap namedNodeMap = modelNode.getAttributes();
			int len = namedNodeMap.getLength();
			// Only name and modelinfo are read; any other attribute is ignored.
			for(int j = 0; j < len; j++) {
				if(namedNodeMap.item(j).getNodeName().equals("name"))
					overview.setModelName(namedNodeMap.item(j).getNodeValue());
				else if(namedNodeMap.item(j).getNodeName().equals("modelinfo"))
					overview.setModelInfo(namedNodeMap.item(j).getNodeValue());
			}

			Node modelChildNode = null;
			Node modelChildNode2 = null;
			modelChildNode = modelNode.getFirstChild(); // XMLFile, Author
			while(modelChildNode != null) {
				// Text nodes such as indentation whitespace are named #text, so they match neither
				// branch and are skipped.
				if(modelChildNode.getNodeName() != null) {
					if(modelChildNode.getNodeName().equals("XMLFile")) { // XMLファイル
						// The element's first child is its text, taken as the file name.
						modelChildNode2 = modelChildNode.getFirstChild(); // 値
						overview.setXMLFile(modelChildNode2.getNodeValue());
					}
					else if(modelChildNode.getNodeName().equals("Author"))
						loadAuthor(modelChildNode, overview);
				}
				modelChildNode = modelChildNode.getNextSibling();
			}
			// The entry is added even when attributes or children were absent, leaving those
			// fields null.
			cadliveHolderIndex.addCadliveHolderIndexInfo(overview);
		}
	}

	private void loadAuthor(Node authorNode, IndexOverView overview) {
		// An empty Author element has no child, so author stays null while ip and date are still
		// read.
		if(authorNode.getFirstChild() != null)
			overview.setAuthor(authorNode.getFirstChild().getNodeValue());
		NamedNodeMap namedNodeMap = authorNode.getAttributes();
		int len = namedNodeMap.getLength();
		for(int k = 0; k < len; k++) {
			if(namedNodeMap.item(k).getNodeName() != null) {
				if(namedNodeMap.item(k).getNodeName().equals("ip")) {
					overview.setIP(namedNodeMap.item(k).getNodeValue());
				}
				else if(namedNodeMap.item(k).getNodeName().equals("date")) {
					overview.setDate(namedNodeMap.item(k).getNodeValue());
				}
			}
		}
	}

	public void store(CadliveHolderIndex cadliveHolderIndex) throws ParserConfigurationException, TransformerException {
		try {
			outputDTD();
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing stops before the index file is written and lets the caller see the DTD
			// failure.
			throw new TransformerException(e);
		}
		xml = CadliveIni.getFilePath("index", "path");
		DomManager domManager = new DomManager(xml);
		DocumentBuilder documentBuilder = domManager.getDocumentBuilder();
		// A new document is built, so the file's previous contents are replaced, not merged.
		Document document = documentBuilder.newDocument();
		Element rootElement = document.createElement("CadliveHolderIndex");
		document.appendChild(rootElement);

		makeDocument(document, rootElement, cadliveHolderIndex);

		domManager.write(getTransformer(domManager), document);
	}

	private void makeDocument(Document doc, Element root, CadliveHolderIndex cadliveHolderIndex) throws TransformerException {
		Vector index = cadliveHolderIndex.getCadliveHolderIndexInfo();

		for(int k = 0; k < index.size(); k++) {
			IndexOverView overview = (IndexOverView)index.get(k);
			// Entries without an XMLFile are dropped, so a store followed by a load loses them.
			if(overview.getXMLFile() == null || overview.getXMLFile().length() <= 0)
				continue;

			Element modelElement = doc.createElement("model");

			if(overview.getModelName() != null && overview.getModelName().length() > 0)
				modelElement.setAttribute("name", overview.getModelName());
			else
				modelElement.setAttribute("name", "");

			if(overview.getModelInfo() != null && overview.getModelInfo().length() > 0)
				modelElement.setAttribute("modelinfo", overview.getModelInfo());
			else
				modelElement.setAttribute("modelinfo", "");

			// XMLFile is appended before Author, the order the DTD's content model requires.
			Element xmlFileElement = doc.createElement("XMLFile");
			xmlFileElement.appendChild(doc.createTextNode(parseString(overview.getXMLFile())));
			modelElement.appendChild(xmlFileElement);

			Element authorElement = doc.createElement("Author");
			// A null author becomes an empty text node through parseString.
			authorElement.appendChild(doc.createTextNode(parseString(overview.getAuthor())));
			if(overview.getIP() != null && overview.getIP().length() > 0)
				authorElement.setAttribute("ip", overview.getIP());
			else
				authorElement.setAttribute("ip", "");
			if(overview.getDate() != null && overview.getDate().length() > 0)
				authorElement.setAttribute("date", overview.getDate());
			else
				authorElement.setAttribute("date", "");
			modelElement.appendChild(authorElement);

			root.appendChild(modelElement);
		}
	}

	/**
	 * Rewrites the DTD on every call into the index file's directory, so an index path of
	 * /data/index.xml puts it at /data/index.dtd.
	 */
	public void outputDTD() throws FileLockException, InterruptedException, IOException {
		xml = CadliveIni.getFilePath("index", "path");
		File indexFile = new File(xml);
		File dtd = new File(indexFile.getAbsoluteFile().getParent() + "/" + DTD_FILENAME);
		FileTool.write(indexFile.getAbsoluteFile().getParent() + "/" + DTD_FILENAME, DTD);
	}

	/**
	 * Maps null to an empty string and returns any other value unchanged.
	 */
	private String parseString(String str) {
		if(str == null)
			str = "";
		return str;
	}

	private Transformer getTransformer(DomManager dom) throws TransformerException {
		Transformer transformer = dom.getTransformer();
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		transformer.setOutputProperty(OutputKeys.ENCODING, "SJIS");
		transformer.setOutputProperty(OutputKeys.STANDALONE, "no");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "CadliveHolderIndex");
		// The system identifier is the bare DTD file name, which resolves against the index file's
		// own directory, where outputDTD places it.
		transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, DTD_FILENAME);
		return transformer;
	}
}
