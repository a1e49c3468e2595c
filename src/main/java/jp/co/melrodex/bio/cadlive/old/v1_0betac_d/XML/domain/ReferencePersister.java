/*
 * Parses an XML source into a DOM Document using DomManager and the transformer from DomainMGR. It
 * then walks every BiologicalProcess element and builds one Reference for each Reference element
 * inside its direct Reaction children. Each Reference carries the id attribute of the
 * BiologicalProcess's parent element, the BiologicalProcess's own id, the enclosing Reaction's id,
 * and the text of the Reference element.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.util.Vector;

import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReferencePersister {
	// XMLファイルからReferenceを読込む
	public static Vector getAll(String xml)
		throws java.lang.InterruptedException, java.io.IOException, javax.xml.transform.TransformerException {
		
		Vector v_REF = null;
		String s_Species_ID = new String();
		String s_BiologicalProcess_ID = new String();
		String s_Reaction_id = new String();


		DomManager domMGR = new DomManager(xml);
		DOMResult domResult = domMGR.read(DomainMGR.getTransformer(domMGR));
		Document doc = (Document)domResult.getNode();
		// getElementsByTagName matches BiologicalProcess elements at any depth, in document order,
		// so the output keeps that order.
		NodeList found = doc.getElementsByTagName("BiologicalProcess"); // データの取得

		v_REF = new Vector(); // Referenceの配列
		for (int i=0; i<found.getLength(); i++) {
 			Node node = found.item(i); // BiologicalProcess_ID
 			// Resetting per process means a missing id attribute yields an empty string rather
 			// than the previous process's id; s_Reaction_id is not reset, so a Reaction without an
 			// id keeps the one read before it.
 			s_Species_ID = new String();
 			s_BiologicalProcess_ID = new String();
 			Node parent = node.getParentNode(); // Species_ID

 			NamedNodeMap nnm = parent.getAttributes();
 			int len = nnm.getLength();
 			for (int j=0; j<len; j++){
 				if(nnm.item(j).getNodeName().equals("id")){ // SPECIies ID
 					s_Species_ID=nnm.item(j).getNodeValue();
 				}
 			}

 			nnm = node.getAttributes();
			len = nnm.getLength();
			for (int j=0; j<len; j++){
				if(nnm.item(j).getNodeName().equals("id")){ // BiologicalProcess_ID
					s_BiologicalProcess_ID=nnm.item(j).getNodeValue();
				}
			}

			// Only direct children named Reaction are examined; text nodes and other elements
			// between them are skipped.
			for(Node childnode = node.getFirstChild(); childnode != null;childnode = childnode.getNextSibling()){
				if(childnode.getNodeName().equals("Reaction")){
	 				nnm = childnode.getAttributes();
					len = nnm.getLength();
					for (int h=0; h<len; h++){
						if(nnm.item(h).getNodeName().equals("id")){ // Reaction
							s_Reaction_id=nnm.item(h).getNodeValue();
						}
					}
					for(Node childnode2 = childnode.getFirstChild(); childnode2 != null;childnode2 = childnode2.getNextSibling()){
						if(childnode2.getNodeName().equals("Reference")){
							Reference ref = new Reference();
							ref.setSpecies_ID(s_Species_ID);
							ref.setBiologicalProcess_ID(s_BiologicalProcess_ID);
							ref.setReaction_id(s_Reaction_id);
							// For <Reference>abc</Reference> the first child is a text node and
							// the value is "abc"; for <Reference/> there is no child, so "" is
							// stored instead.
							Node childnode3 = childnode2.getFirstChild();
							if(childnode3 != null){
								ref.setReference(childnode3.getNodeValue());
							}else{
								ref.setReference("");
							}
							v_REF.addElement(ref);
						}
					} // Reference
				} // Reaction
			} // BiologicalProcess
		}

		// When no BiologicalProcess element exists, the result is an empty Vector, not null.
		return v_REF;
	}

	/**
	 * It prints args[0], so calling it with an empty array throws ArrayIndexOutOfBoundsException.
	 */
	public void main(String[] args) {
	    System.out.println( "Hello!World!" );
	    System.out.println( args[0] );
	}
}
