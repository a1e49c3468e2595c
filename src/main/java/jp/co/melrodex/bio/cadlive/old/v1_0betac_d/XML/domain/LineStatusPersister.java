/*
 * Reads an XML file into a DOM and turns each LineStatus element found under the fixed path
 * BiologicalProcess, Reaction, Concentration or Binding, LineStatus into a LineStatus object.
 * getAll walks every BiologicalProcess element in document order and descends only through direct
 * children, so LineStatus elements placed anywhere else are not collected. Ids from the enclosing
 * elements are carried down in local variables and stamped onto each object, and the result Vector
 * keeps document order.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * LineStatusクラスの永続化に関するクラス。
 */
public class LineStatusPersister{

	public LineStatusPersister() {
	}

	/**
	* 全LineStatusタグのListを取得します
	*/
	
	public static Vector getAll(String xml) 
			throws InterruptedException, IOException, TransformerException {
		// The first two are reset for each BiologicalProcess, so a parent or BiologicalProcess
		// without an id attribute gets an empty string. The Reaction id is not reset between loop
		// passes: a Reaction without an id attribute gets the value from the Reaction before it, or
		// an empty string if none came before.
		String s_Species_ID = new String();
		String s_BiologicalProcess_ID = new String();
		String s_Reaction_id = new String();

		//DomManager initialize & document acquisition
		DomManager domMGR = new DomManager(xml);
		// The document is obtained by passing DomainMGR's configured transformer to
		// DomManager.read and casting the node of the resulting DOMResult to a Document.
		DOMResult domResult = domMGR.read(DomainMGR.getTransformer(domMGR));
		Document doc = (Document)domResult.getNode();

		//Get all nodes
		NodeList found = doc.getElementsByTagName("BiologicalProcess");
		Vector v_LS = new Vector();
		for(int i=0; i<found.getLength(); i++){
			Node node = found.item(i);
			s_Species_ID = new String();
			s_BiologicalProcess_ID = new String();
			// The Species id is read from whatever element directly encloses the
			// BiologicalProcess, by scanning its attributes for one named id.
			Node parent = node.getParentNode();
			NamedNodeMap nnm = parent.getAttributes();
			int len = nnm.getLength();
			for(int j=0; j<len; j++){
				if(nnm.item(j).getNodeName().equals("id")){
					 s_Species_ID = nnm.item(j).getNodeValue();
				}
			}
			// nnm and len are reused at every nesting level. Each level reassigns them just before
			// its own attribute loop, so no level may rely on values that another level set.
			nnm = node.getAttributes();
			len = nnm.getLength();
			for(int j=0; j<len; j++){
				if(nnm.item(j).getNodeName().equals("id")){
					 s_BiologicalProcess_ID = nnm.item(j).getNodeValue();
				}
			}
			Node childnode = node.getFirstChild();
			while(childnode != null){
				// Only direct children named Reaction are examined; text nodes and other elements
				// are passed over by the sibling walk.
				if(childnode.getNodeName().equals("Reaction")){
					nnm = childnode.getAttributes();
					len = nnm.getLength();
					for(int h=0; h<len; h++){
						if(nnm.item(h).getNodeName().equals("id")){
							 s_Reaction_id = nnm.item(h).getNodeValue();
						}
					}
					Node childnode2 = childnode.getFirstChild();
					while(childnode2 != null){
						// Concentration and Binding are treated alike, and a LineStatus under
						// either gets the same enclosing ids.
						if(childnode2.getNodeName().equals("Concentration") || childnode2.getNodeName().equals("Binding")){
							Node childnode3 = childnode2.getFirstChild();
							while(childnode3 != null){
								if(childnode3.getNodeName().equals("LineStatus")){
									// One object is created per LineStatus element before its
									// attributes are read, so any attribute it lacks stays null.
									LineStatus ls = new LineStatus();
									ls.setSpecies_ID(s_Species_ID);
									ls.setBiologicalProcess_ID(s_BiologicalProcess_ID);
									ls.setReaction_id(s_Reaction_id);
									nnm = childnode3.getAttributes();
									len = nnm.getLength();
									for(int h=0; h<len; h++){
										if(nnm.item(h).getNodeName().equals("cat")){
											ls.setLineStatus_cat(nnm.item(h).getNodeValue());
										}else if(nnm.item(h).getNodeName().equals("direction")){
											 ls.setLineStatus_direction(nnm.item(h).getNodeValue());
										}else if(nnm.item(h).getNodeName().equals("playerid")){
											 ls.setLineStatus_playerid(nnm.item(h).getNodeValue());
										}
									}
									Node childnode4 = childnode3.getFirstChild();
									while(childnode4 != null){
										// If a LineStatus has several SegmentStatus children, they
										// are applied in order, and a later one overwrites any
										// coordinate an earlier one set; for example, cx1=10
										// followed by cx1=20 leaves 20.
										if(childnode4.getNodeName().equals("SegmentStatus")){
											nnm = childnode4.getAttributes();
											len = nnm.getLength();
											for(int h=0; h<len; h++){
												if(nnm.item(h).getNodeName().equals("cx1")){
													ls.setSegmentStatus_cx1(nnm.item(h).getNodeValue());
												 }else if(nnm.item(h).getNodeName().equals("cy1")){
													 ls.setSegmentStatus_cy1(nnm.item(h).getNodeValue());
												 }else if(nnm.item(h).getNodeName().equals("cx2")){
													 ls.setSegmentStatus_cx2(nnm.item(h).getNodeValue());
												 }else if(nnm.item(h).getNodeName().equals("cy2")){
													 ls.setSegmentStatus_cy2(nnm.item(h).getNodeValue());
												 }else if(nnm.item(h).getNodeName().equals("cx3")){
													 ls.setSegmentStatus_cx3(nnm.item(h).getNodeValue());
												 }else if(nnm.item(h).getNodeName().equals("cy3")){
													 ls.setSegmentStatus_cy3(nnm.item(h).getNodeValue());
												 }else if(nnm.item(h).getNodeName().equals("cx4")){
													 ls.setSegmentStatus_cx4(nnm.item(h).getNodeValue());
												 }else if(nnm.item(h).getNodeName().equals("cy4")){
													 ls.setSegmentStatus_cy4(nnm.item(h).getNodeValue());
												 }
											}
										}
										childnode4 = childnode4.getNextSibling();
									}
									// The object is added only after all its SegmentStatus
									// children are read, and its position follows the document
									// order of LineStatus elements.
									v_LS.addElement(ls);
								}
								childnode3 = childnode3.getNextSibling();
							}
						}
						childnode2 = childnode2.getNextSibling();
					}
				}
				childnode = childnode.getNextSibling();
			}
		}

		return v_LS;
	}

	public void main(String[] args) {
		System.out.println("Hello!World!");
		System.out.println(args[0]);
	}	
}
