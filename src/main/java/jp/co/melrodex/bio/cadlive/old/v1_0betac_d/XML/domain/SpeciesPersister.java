/*
 * Reads every SpeciesName element into a Species object, taking the enclosing element's id
 * attribute as the species id and the value of the first child node as the name. The Document is
 * obtained through DomManager and DomainMGR's transformer, and results follow document order.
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

public class SpeciesPersister {
    public static Vector getAll(String xml) 
	throws InterruptedException, IOException, TransformerException {

	DomManager domMGR = new DomManager(xml);
	DOMResult domResult = domMGR.read(DomainMGR.getTransformer(domMGR));
	Document doc = (Document)domResult.getNode();
	NodeList found = doc.getElementsByTagName("SpeciesName");
	Vector v_Species = new Vector();

	for (int i=0; i<found.getLength(); i++) {
	    Species spec = new Species();
	    Node node = found.item(i);
	    Node parent = node.getParentNode();

	    // Species_IDの取得
	    NamedNodeMap nnm = parent.getAttributes();
	    int len = nnm.getLength();
	    for (int j=0; j<len; j++) {
		// The id stays null when the enclosing element has no id attribute.
		if (nnm.item(j).getNodeName().equals("id")){
		    spec.setSpecies_ID(nnm.item(j).getNodeValue());
		}
	    }
	    
	    // Only the first child is read: text broken up by a comment can keep just its first piece,
	    // and an element as first child gives a null name under DOM rules.
	    Node childnode = node.getFirstChild();
	    // SpeciesNameの取得
	    if (childnode != null){
		spec.setSpeciesName(childnode.getNodeValue());
	    }
	    else{
		// An empty SpeciesName gets the empty string rather than null.
		spec.setSpeciesName("");
	    }
	    v_Species.addElement(spec);
	}
	return v_Species;
    }
    
    /**
     * Prints a fixed greeting and then args[0], so at least one argument is required.
     */
    public void main(String[] args){
	System.out.println("Hello!World!");
	System.out.println(args[0]);
    }
}
