/*
 * Walks a parsed XML document and returns one ReactionEquation for each ReactionEquation element
 * that sits directly inside a Reaction, which in turn sits directly inside a BiologicalProcess
 * element. For each BiologicalProcess it first reads its own id and its parent's id. It then scans
 * that element's children and grandchildren, tagging each equation with those ids and the current
 * Reaction id. Only the first child node's value becomes the equation text.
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

public class ReactionEquationPersister{

		public static Vector getAll(String xml)  throws InterruptedException, IOException, TransformerException{
			// These start as empty strings. The species and process ids are reset for each
			// BiologicalProcess; the Reaction id is not reset per element, so a Reaction without an
			// id attribute inherits the id seen for the previous one.
			String s_Species_ID = new String();
			String s_BiologicalProcess_ID = new String();
			String s_Reaction_id = new String();

			//DOM構造体をつくる
			DomManager domMGR = new DomManager(xml);
			// read is given a transformer from DomainMGR. The resulting node is cast to Document,
			// which throws ClassCastException if read yields any other node type.
			DOMResult domResult = domMGR.read(DomainMGR.getTransformer(domMGR));
			Document doc = (Document)domResult.getNode();
			
			NodeList found = doc.getElementsByTagName("BiologicalProcess");

			Vector v_RE = new Vector();
			for(int i =0;i < found.getLength();i++)
			{

					Node node = found.item(i);
					s_Species_ID = new String();
					s_BiologicalProcess_ID = new String();
					Node parent = node.getParentNode();							// 親のidがSpecies_ID
					NamedNodeMap  nnm = parent.getAttributes();
					int len = nnm.getLength();
					for(int j=0;j<len;j++)
					{
						if(nnm.item(j).getNodeName().equals("id"))
							s_Species_ID = nnm.item(j).getNodeValue();
					}
					nnm = node.getAttributes();
					len = nnm.getLength();
					for(int j=0;j<len;j++)
					{
						if(nnm.item(j).getNodeName().equals("id"))
							s_BiologicalProcess_ID = nnm.item(j).getNodeValue();
					}
					// Only direct children named Reaction are entered. Text and comment nodes
					// report names such as #text, so they fail the test and are skipped.
					Node childnode = node.getFirstChild();
					while(childnode!= null)
					{
						if(childnode.getNodeName().equals("Reaction"))
						{
							nnm = childnode.getAttributes();
							len = nnm.getLength();
							for(int h=0;h<len;h++)
							{
								if(nnm.item(h).getNodeName().equals("id"))
									s_Reaction_id = nnm.item(h).getNodeValue();
							}

							Node childnode2 = childnode.getFirstChild();
							while(childnode2 != null)
							{
								// A Reaction with several ReactionEquation children yields one
								// object for each, all sharing the same ids; a Reaction with none
								// yields nothing.
								if(childnode2.getNodeName().equals("ReactionEquation"))
								{
									ReactionEquation re = new ReactionEquation();
									re.setSpecies_ID(s_Species_ID);
									re.setBiologicalProcess_ID(s_BiologicalProcess_ID);
									re.setReaction_id(s_Reaction_id);
									// For a text child, getNodeValue returns the string. If the
									// first child is an element, getNodeValue returns null, and
									// that null is stored.
									Node childnode3 = childnode2.getFirstChild();
									if(childnode3 != null)
										re.setReactionEquation(childnode3.getNodeValue());
									else
										re.setReactionEquation("");

									v_RE.addElement(re);
								}
								childnode2 = childnode2.getNextSibling();
							}
						}
						childnode = childnode.getNextSibling();
					}
			}
			return v_RE;
		}


		/**
		 * Prints a greeting and the first argument. Called with no arguments, args[0] throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public void main(String args[]){
			System.out.println("Hello!World!");
			System.out.println(args[0]);
		}
}
