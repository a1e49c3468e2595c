/*
 * Flattens the Regulator hierarchy of an XML model into a Vector of Regulator objects. getAll gets
 * a DOM Document through DomManager and DomainMGR's transformer and visits every BiologicalProcess
 * element. It walks each process's Reaction children and their Regulator children, copying the ids
 * of the enclosing element, the process and the reaction onto each Regulator, along with its own
 * attributes and its LineLocation and SegmentStatus coordinates. After adding a Regulator it hands
 * each Co-Regulator child to getCoRegulator, which fills a Regulator the same way, records its
 * parent's id and recurses into its own Co-Regulators. Every method appends to the one Vector, so
 * each parent comes directly before its descendants.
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

public class RegulatorPersister {
    /**
     * Only direct children are examined at each level: Reactions must sit directly under a
     * BiologicalProcess and Regulators directly under a Reaction, so such elements placed deeper
     * are never read. An input without BiologicalProcess elements yields an empty Vector.
     */
    public static Vector getAll(String xml) 
	throws InterruptedException, IOException, TransformerException {

	// These ids are kept across loop iterations and, except for the parent regulator id, are only
	// overwritten when an id attribute is found. An element without an id therefore inherits the id
	// of the previously read element of the same kind.
	String s_Species_ID = new String();
	String s_BiologicalProcess_ID = new String();
	String s_Reaction_id = new String();
	String s_Parent_Regulator_id = new String();

	DomManager domMGR = new DomManager(xml);
	DOMResult domResult = domMGR.read(DomainMGR.getTransformer(domMGR));
	Document doc = (Document)domResult.getNode();
	// getElementsByTagName matches at any depth and in document order, which sets the order of the
	// returned Vector.
	NodeList found = doc.getElementsByTagName("BiologicalProcess");
	Vector v_REG = new Vector();

	for (int i=0; i<found.getLength(); i++) {
	    Node node = found.item(i);
	    // The enclosing element's id, whatever that element is called, becomes the species id for
	    // everything under this process.
	    Node parent = node.getParentNode();

	    // Speciesデータ取得
	    NamedNodeMap nnm = parent.getAttributes();
	    int len = nnm.getLength();
	    for (int j=0; j<len; j++) {
		if (nnm.item(j).getNodeName().equals("id")) {
		    s_Species_ID = nnm.item(j).getNodeValue();
		}
	    }

	    // BiologicalProcessデータ取得
	    nnm = node.getAttributes();
	    len = nnm.getLength();
	    for (int j=0; j<len; j++) {
		if (nnm.item(j).getNodeName().equals("id")) {
		    s_BiologicalProcess_ID = nnm.item(j).getNodeValue();
		}
	    }

	    // Children are matched by node name, so text and comment nodes between elements are passed
	    // over.
	    Node childnode = node.getFirstChild();
	    while (childnode != null) {
		// Reactionデータ取得
		if (childnode.getNodeName().equals("Reaction")) {

		    nnm = childnode.getAttributes();
		    len = nnm.getLength();
		    for (int h=0; h<len; h++) {
			if (nnm.item(h).getNodeName().equals("id")) {
			    s_Reaction_id = nnm.item(h).getNodeValue();
			}
		    }

		    Node childnode2 = childnode.getFirstChild();
		    while (childnode2 != null) {

			// Regulatorデータ取得
			if (childnode2.getNodeName().equals("Regulator")) {

			    Regulator reg = new Regulator();
			    // Reset for each Regulator so that one Regulator's id is never passed to the
			    // Co-Regulators of the next one.
			    s_Parent_Regulator_id = new String();

			    // 各ID取得
			    reg.setSpecies_ID(s_Species_ID);
			    reg.setBiologicalProcess_ID(s_BiologicalProcess_ID);
			    reg.setReaction_id(s_Reaction_id);
			    
			    nnm = childnode2.getAttributes();
			    len = nnm.getLength();
			    // Other attributes of the Regulator are ignored, and values are stored as the raw
			    // attribute strings without parsing.
			    for (int k=0; k<len; k++) {
				if (nnm.item(k).getNodeName().equals("id")) {
				    reg.setRegulator_id(nnm.item(k).getNodeValue());
				    // Remembered as the parent for the Co-Regulators below. If this Regulator has
				    // no id, they get an empty parent id instead.
				    s_Parent_Regulator_id = nnm.item(k).getNodeValue();
				}
				else if (nnm.item(k).getNodeName().equals("attribute")) {
				    reg.setRegulator_attribute(nnm.item(k).getNodeValue());
				}
				else if (nnm.item(k).getNodeName().equals("regulatorComplexID")) {
				    reg.setRegulatorComplex_id(nnm.item(k).getNodeValue());
				}
			    }

			    // LineLocation、SegmentStatus取得
			    Node childnode3 = childnode2.getFirstChild();
			    // If a Regulator has several LineLocation or SegmentStatus children, each one
			    // overwrites only the attributes it carries, so for any given attribute the last
			    // element carrying it wins.
			    while (childnode3 !=null) {
			    
				if(childnode3.getNodeName().equals("LineLocation")){
				    nnm = childnode3.getAttributes();
				    len = nnm.getLength();
				    for (int h=0; h<len; h++) {
					if (nnm.item(h).getNodeName().equals("x1")) {
					    reg.setLineLocation_x1(nnm.item(h).getNodeValue());
					}
					else if (nnm.item(h).getNodeName().equals("y1")) {
					    reg.setLineLocation_y1(nnm.item(h).getNodeValue());
					}
					else if (nnm.item(h).getNodeName().equals("x2")) {
					    reg.setLineLocation_x2(nnm.item(h).getNodeValue());
					}
					else if (nnm.item(h).getNodeName().equals("y2")){
					    reg.setLineLocation_y2(nnm.item(h).getNodeValue());
					}
					else if (nnm.item(h).getNodeName().equals("segment")) {
					    reg.setLineLocation_segment(nnm.item(h).getNodeValue());
					}
				    }
				}
				if(childnode3.getNodeName().equals("SegmentStatus")){
				    nnm = childnode3.getAttributes();
				    len = nnm.getLength();
				    for (int h=0; h<len; h++) {
					if (nnm.item(h).getNodeName().equals("cx1")) {
					    reg.setSegmentStatus_cx1(nnm.item(h).getNodeValue());
					}
					else if (nnm.item(h).getNodeName().equals("cy1")) {
					    reg.setSegmentStatus_cy1(nnm.item(h).getNodeValue());
					}
					else if (nnm.item(h).getNodeName().equals("cx2")) {
					    reg.setSegmentStatus_cx2(nnm.item(h).getNodeValue());
					}
					else if (nnm.item(h).getNodeName().equals("cy2")) {
					    reg.setSegmentStatus_cy2(nnm.item(h).getNodeValue());
					}
					else if (nnm.item(h).getNodeName().equals("cx3")) {
					    reg.setSegmentStatus_cx3(nnm.item(h).getNodeValue());
					}
					else if (nnm.item(h).getNodeName().equals("cy3")) {
					    reg.setSegmentStatus_cy3(nnm.item(h).getNodeValue());
					}
					else if (nnm.item(h).getNodeName().equals("cx4")) {
					    reg.setSegmentStatus_cx4(nnm.item(h).getNodeValue());
					}
					else if (nnm.item(h).getNodeName().equals("cy4")) {
					    reg.setSegmentStatus_cy4(nnm.item(h).getNodeValue());
					}
				    }
				}
				childnode3 = childnode3.getNextSibling();
			    }
			
			    // Added before its Co-Regulators are visited, giving pre-order output: Regulator
			    // R1 holding Co-Regulator C1, which holds C2, followed by Regulator R2, produces
			    // [R1, C1, C2, R2], with C1's parent id R1 and C2's parent id C1.
			    v_REG.addElement(reg);

			    // Co-Regulatorの取得
			    childnode3 = childnode2.getFirstChild();
			    while (childnode3 !=null) {
				if (childnode3.getNodeName().equals("Co-Regulator")) {
				    getCoRegulator(childnode3, s_Species_ID, s_BiologicalProcess_ID, s_Reaction_id, s_Parent_Regulator_id, v_REG);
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
	return v_REG;
    }

    /**
     * Builds one Regulator from a Co-Regulator element using the ids passed down by the caller,
     * appends it to v_REG, then recurses into its nested Co-Regulators, so recursion depth equals
     * the nesting depth in the XML.
     */
    public static void getCoRegulator(Node childnode, 
				      String s_Species_ID, 
				      String s_BiologicalProcess_ID, 
				      String s_Reaction_id,
				      String s_Parent_Regulator_id,
				      Vector v_REG) 
	throws InterruptedException, IOException, TransformerException{

	// Stays null when this element has no id attribute, so its nested Co-Regulators then receive a
	// null parent id, unlike the empty string that getAll passes below a Regulator without an id.
	String newParent_Regulator_id = null;

	Regulator reg = new Regulator();

	// 各ID取得
	reg.setSpecies_ID(s_Species_ID);
	reg.setBiologicalProcess_ID(s_BiologicalProcess_ID);
	reg.setReaction_id(s_Reaction_id);
	// The caller's id becomes this entry's parent; the species, process and reaction ids pass down
	// the whole chain unchanged.
	reg.setParent_Regulator_id(s_Parent_Regulator_id);
	
	NamedNodeMap nnm = childnode.getAttributes();
	int len = nnm.getLength();
	for (int k=0; k<len; k++) {
	    if (nnm.item(k).getNodeName().equals("id")) {
		reg.setRegulator_id(nnm.item(k).getNodeValue());
		newParent_Regulator_id = nnm.item(k).getNodeValue();
	    }
	    else if (nnm.item(k).getNodeName().equals("attribute")) {
		reg.setRegulator_attribute(nnm.item(k).getNodeValue());
	    }
	    else if (nnm.item(k).getNodeName().equals("regulatorComplexID")) {
		reg.setRegulatorComplex_id(nnm.item(k).getNodeValue());
	    }
	}

	// LineLocation、SegmentStatus取得
	Node childnode2 = childnode.getFirstChild();
	// Same coordinate reading as in getAll: repeated LineLocation or SegmentStatus children
	// overwrite values attribute by attribute.
	while (childnode2 !=null) {
	    
	    if(childnode2.getNodeName().equals("LineLocation")){
		nnm = childnode2.getAttributes();
		len = nnm.getLength();
		for (int h=0; h<len; h++) {
		    if (nnm.item(h).getNodeName().equals("x1")) {
			reg.setLineLocation_x1(nnm.item(h).getNodeValue());
		    }
		    else if (nnm.item(h).getNodeName().equals("y1")) {
			reg.setLineLocation_y1(nnm.item(h).getNodeValue());
		    }
		    else if (nnm.item(h).getNodeName().equals("x2")) {
			reg.setLineLocation_x2(nnm.item(h).getNodeValue());
		    }
		    else if (nnm.item(h).getNodeName().equals("y2")){
			reg.setLineLocation_y2(nnm.item(h).getNodeValue());
		    }
		    else if (nnm.item(h).getNodeName().equals("segment")) {
			reg.setLineLocation_segment(nnm.item(h).getNodeValue());
		    }
		}
	    }
	    if(childnode2.getNodeName().equals("SegmentStatus")){
		nnm = childnode2.getAttributes();
		len = nnm.getLength();
		for (int h=0; h<len; h++) {
		    if (nnm.item(h).getNodeName().equals("cx1")) {
			reg.setSegmentStatus_cx1(nnm.item(h).getNodeValue());
		    }
		    else if (nnm.item(h).getNodeName().equals("cy1")) {
			reg.setSegmentStatus_cy1(nnm.item(h).getNodeValue());
		    }
		    else if (nnm.item(h).getNodeName().equals("cx2")) {
			reg.setSegmentStatus_cx2(nnm.item(h).getNodeValue());
		    }
		    else if (nnm.item(h).getNodeName().equals("cy2")) {
			reg.setSegmentStatus_cy2(nnm.item(h).getNodeValue());
		    }
		    else if (nnm.item(h).getNodeName().equals("cx3")) {
			reg.setSegmentStatus_cx3(nnm.item(h).getNodeValue());
		    }
		    else if (nnm.item(h).getNodeName().equals("cy3")) {
			reg.setSegmentStatus_cy3(nnm.item(h).getNodeValue());
		    }
		    else if (nnm.item(h).getNodeName().equals("cx4")) {
			reg.setSegmentStatus_cx4(nnm.item(h).getNodeValue());
		    }
		    else if (nnm.item(h).getNodeName().equals("cy4")) {
			reg.setSegmentStatus_cy4(nnm.item(h).getNodeValue());
		    }
		}
	    }
	    childnode2 = childnode2.getNextSibling();
	}
	
	// Appended before recursing, so the parent precedes its descendants in v_REG.
	v_REG.addElement(reg);
	// Co-Regulatorの取得
	childnode2 = childnode.getFirstChild();
	while (childnode2 !=null) {
	    if (childnode2.getNodeName().equals("Co-Regulator")) {
		getCoRegulator(childnode2, s_Species_ID, s_BiologicalProcess_ID, s_Reaction_id, newParent_Regulator_id, v_REG);
	    }
	    childnode2 = childnode2.getNextSibling();
	}
    }
	    
    /**
     * Prints a fixed greeting and then args[0], so an empty args array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void main(String[] args){
	System.out.println("Hello!World!");
	System.out.println(args[0]);
    }
}
