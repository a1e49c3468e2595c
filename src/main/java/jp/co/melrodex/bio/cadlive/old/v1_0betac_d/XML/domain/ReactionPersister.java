/*
 * Builds one Reaction object for every Reaction element that is a direct child of a
 * BiologicalProcess element in the parsed document. Each BiologicalProcess contributes its own id
 * and its parent node's id. The Reaction's attributes, and its ReactionAttribute, Verification,
 * Comment, LineLocation, SegmentStatus, Concentration and Binding child elements, are copied into
 * it through the setters. Names are matched exactly and case-sensitively, and anything
 * unrecognised is ignored. The returned Vector is new on each call and keeps document order.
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

public class ReactionPersister{

		public static Vector getAll(String xml)  throws InterruptedException, IOException, TransformerException{
		
			// Reset for each loop iteration: a BiologicalProcess, or its parent, with no id
			// attribute gets "" as the id.
			String s_Species_ID           = new String();
			String s_BiologicalProcess_ID = new String();

			//DOM構造体をつくる
			DomManager domMGR = new DomManager(xml);
			// The document comes from DomManager.read run with DomainMGR's transformer. The cast
			// to Document fails with ClassCastException if read returns a different node type.
			DOMResult domResult = domMGR.read(DomainMGR.getTransformer(domMGR));
			Document doc = (Document)domResult.getNode();



			// getElementsByTagName finds BiologicalProcess elements at any depth, in document
			// order. A nested one is processed in its own right, and each contributes only its
			// direct Reaction children.
			NodeList found = doc.getElementsByTagName("BiologicalProcess");
			Vector v_React = new Vector();
			for(int i =0;i < found.getLength();i++)
			{

				Node node = found.item(i);
				s_Species_ID           = new String();
				s_BiologicalProcess_ID = new String();
				
				Node parent = node.getParentNode();							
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
				Node childnode = node.getFirstChild();
				while(childnode!= null)
				{
					// Each matching child gets a new Reaction, so values set for one Reaction
					// never carry over into the next.
					if(childnode.getNodeName().equals("Reaction"))
					{
						Reaction reac = new Reaction();
						reac.setSpecies_ID(s_Species_ID);
						reac.setBiologicalProcess_ID(s_BiologicalProcess_ID);

						nnm = childnode.getAttributes();
						len = nnm.getLength();
						// Each attribute triggers at most one setter. XML forbids duplicate
						// attribute names, so no field can be set twice here.
						for(int h=0;h<len;h++)
						{
							if(nnm.item(h).getNodeName().equals("id"))
								reac.setReaction_id(nnm.item(h).getNodeValue());
							else if(nnm.item(h).getNodeName().equals("type"))
								reac.setReaction_type(nnm.item(h).getNodeValue());
							else if(nnm.item(h).getNodeName().equals("path"))
								reac.setReaction_path(nnm.item(h).getNodeValue());
							else if(nnm.item(h).getNodeName().equals("layer"))
								reac.setReaction_layer(nnm.item(h).getNodeValue());
						}
						// Child elements are handled in sibling order. A later element with the
						// same name overwrites the values set by an earlier one.
						Node childnode2 = childnode.getFirstChild();
						while(childnode2 != null)
						{
							if(childnode2.getNodeName().equals("ReactionAttribute"))
							{
								// The no attribute is read only when ReactionAttribute has a child
								// node. An empty ReactionAttribute sets both the text and no to
								// "", even if a no attribute is present.
								Node childnode3 = childnode2.getFirstChild();
									if(childnode3 != null)
									{
									 	reac.setReactionAttribute(childnode3.getNodeValue());
									 	nnm = childnode2.getAttributes();
										len = nnm.getLength();
								
										for(int h=0;h<len;h++)
										{
											if(nnm.item(h).getNodeName().equals("no"))
												reac.setReactionAttribute_no(nnm.item(h).getNodeValue());
										}
									}
									else
									{
									 	reac.setReactionAttribute("");
									 	reac.setReactionAttribute_no("");
									}
							}
							else if(childnode2.getNodeName().equals("Verification"))
							{
								// Verification and Comment each keep the value of their first
								// child node, or "" when the element is empty.
								Node childnode3 = childnode2.getFirstChild();
								if(childnode3 != null)
									reac.setVerification(childnode3.getNodeValue());
								else
									reac.setVerification("");
							}
							else if(childnode2.getNodeName().equals("Comment"))
							{
								Node childnode3 = childnode2.getFirstChild();
								if(childnode3 != null)
									reac.setComment(childnode3.getNodeValue());
								else
									reac.setComment("");
							}
							else if(childnode2.getNodeName().equals("LineLocation"))
							{
								// LineLocation attributes are copied one at a time. Any that are
								// absent stay null rather than "".
								nnm = childnode2.getAttributes();
								len = nnm.getLength();
								for(int h=0;h<len;h++)
								{
									if(nnm.item(h).getNodeName().equals("x1"))
										reac.setLineLocation_x1(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("y1"))
										reac.setLineLocation_y1(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("x2"))
										reac.setLineLocation_x2(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("y2"))
										reac.setLineLocation_y2(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("segment"))
										reac.setLineLocation_segment(nnm.item(h).getNodeValue());
								}
							}
							else if(childnode2.getNodeName().equals("SegmentStatus"))
							{
								nnm = childnode2.getAttributes();
								len = nnm.getLength();
								for(int h=0;h<len;h++)
								{
									if(nnm.item(h).getNodeName().equals("cx1"))
										reac.setSegmentStatus_cx1(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("cy1"))
										reac.setSegmentStatus_cy1(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("cx2"))
										reac.setSegmentStatus_cx2(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("cy2"))
										reac.setSegmentStatus_cy2(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("cx3"))
										reac.setSegmentStatus_cx3(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("cy3"))
										reac.setSegmentStatus_cy3(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("cx4"))
										reac.setSegmentStatus_cx4(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("cy4"))
										reac.setSegmentStatus_cy4(nnm.item(h).getNodeValue());
								}
							}
							else if(childnode2.getNodeName().equals("Concentration"))
							{
								// Concentration and Binding both use attributes named x and y. The
								// enclosing element name decides which pair is set.
								nnm = childnode2.getAttributes();
								len = nnm.getLength();
								for(int h=0;h<len;h++)
								{
									if(nnm.item(h).getNodeName().equals("x"))
										reac.setConcentration_x(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("y"))
										reac.setConcentration_y(nnm.item(h).getNodeValue());
								}
							}
							else if(childnode2.getNodeName().equals("Binding"))
							{
								nnm = childnode2.getAttributes();
								len = nnm.getLength();
								for(int h=0;h<len;h++)
								{
									if(nnm.item(h).getNodeName().equals("x"))
										reac.setBinding_x(nnm.item(h).getNodeValue());
									else if(nnm.item(h).getNodeName().equals("y"))
										reac.setBinding_y(nnm.item(h).getNodeValue());
								}
							}
							childnode2 = childnode2.getNextSibling();
						}
						// The Reaction is added after all its children are read, even when none of
						// them matched. A bare Reaction still appears, carrying only its ids and
						// its own attributes.
						v_React.addElement(reac);
					}
					childnode = childnode.getNextSibling();
				}
			}
			return v_React;
		}


		/**
		 * Prints a greeting and args[0]. Called with an empty argument array, it throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public void main(String args[]){
			System.out.println("Hello!World!");
			System.out.println(args[0]);
		}

}
