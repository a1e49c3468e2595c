/*
 * Reads an XML file through DomManager with the transformer from DomainMGR, then builds one
 * BiologicalProcess for each BiologicalProcess element, in document order. Each record takes its
 * species ID from the enclosing element's id attribute. Its own ID and GO value come from its
 * attributes, and its name and annotation come from child elements.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.util.Vector;

import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * Is a Domain Persister
 */
public class BiologicalProcessPersister{

	public static Vector getAll(String ifile)	throws 
																	InterruptedException,
																	java.io.IOException,
																	javax.xml.transform.TransformerException
	{//	main関数内から呼び出すXML読み込み
		DomManager domManager = new DomManager(ifile);
		DOMResult domResult = domManager.read(DomainMGR.getTransformer(domManager));
		Document document = (Document)(domResult.getNode());

		// getElementsByTagName searches the whole tree, so matching elements at any depth are
		// returned, in document order.
		NodeList list = document.getElementsByTagName("BiologicalProcess");
		Node parent, node, childnode;
		int			len, i, j;
		BiologicalProcess bp;
		Vector				v_BP;
		NamedNodeMap nnm;

		v_BP = new Vector();
		
		for(i=0 ; i < list.getLength() ; i++){
			bp = new BiologicalProcess();
			
			node = list.item(i);
			// The enclosing element supplies the species ID; if that element has no id attribute,
			// the species ID stays null.
			parent = node.getParentNode();

			nnm = parent.getAttributes();
			len = nnm.getLength();
			for( j=0 ; j < len ; j++ ){
				if( nnm.item(j).getNodeName().equals("id") ){
					bp.setSpecies_ID( nnm.item(j).getNodeValue() );
				}/*	if	end.	*/
			}/*	for	end.	*/
			nnm = node.getAttributes();
			len = nnm.getLength();
			for( j=0 ; j < len ; j++ ){
				if( nnm.item(j).getNodeName().equals("id") ){
					bp.setBiologicalProcess_ID( nnm.item(j).getNodeValue() );
				}
				else if( nnm.item(j).getNodeName().equals("GO") ){
					bp.setBiologicalProcess_GO( nnm.item(j).getNodeValue() );
				}/*	if	end.	*/
			}/*	for	end.	*/

			for( childnode = node.getFirstChild() ;
					childnode != null;
						childnode = childnode.getNextSibling() ){
				if( childnode.getNodeName().equals("BiologicalProcessName") ){
					// Only the first child node's value is taken. An empty BiologicalProcessName
					// element yields "", while an empty Annotation leaves that field null.
					Node childnode2= childnode.getFirstChild();
					if( childnode2 != null ){
						bp.setBiologicalProcessName( childnode2.getNodeValue() );
					}
					else{
						bp.setBiologicalProcessName( "" );
					}
				}
				else if( childnode.getNodeName().equals("Annotation") ){
					Node childnode2= childnode.getFirstChild();
					if( childnode2 != null ){
						bp.setAnnotation( childnode2.getNodeValue() );
					}
					// Scanning stops at the first Annotation child, so any sibling after it is
					// ignored, including a later BiologicalProcessName.
					break;	
				}/*	if	end.	*/
			}/*	for end.	*/

			// The returned Vector is empty when the file has no BiologicalProcess elements.
			v_BP.addElement(bp);
		}/*	for end.*/
		
		return v_BP;

	}/*	getAll()	end.	*/

	/**
	* main関数
	*/
	public void main(String[] args)
	{
		System.out.println("Hello!World!");
		System.out.println(args[0]);
		return;
	}
}
