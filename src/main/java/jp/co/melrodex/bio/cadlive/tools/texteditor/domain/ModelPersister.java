/*
 * Converts a Model to and from a nested XML layout whose root is a sanac element holding a model
 * element. load parses the XML into a DOM and walks it top-down, with one private loader per
 * element kind: each builds a domain object, copies the attributes it recognises, descends into
 * child elements and then hands the object to its parent. store walks the Model the other way,
 * builds a fresh DOM with one private builder per list and passes the finished document to
 * DomManager to write. Both directions share the constructor's xml string and the output settings
 * from getTransformer. References to species and reactions are written with extra name and
 * compartment fields looked up in the Model, and load does not read those fields back.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.cadlive.XML.domain.SubCompartment;
import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModelPersister {
	
	/**
	 * Passed unchanged to every DomManager this class creates, in both load and store, so one
	 * persister reads and writes through the same value.
	 */
	private String xml;

	public ModelPersister(String xml) {
		this.xml = xml;
	}
	
	/**
	 * Fills the given Model from the XML rather than creating a new one, so fields the document
	 * does not mention keep whatever values the caller's Model already had.
	 */
	public void load(Model model) throws TransformerException {
		
System.out.println("load(Model model) called..............................................");
		
		// The transformer from getTransformer is used for reading too, so read and write share one
		// configuration.
		DomManager domMGR = new DomManager(xml);
		DOMResult domResult = domMGR.read(getTransformer(domMGR));
		// The cast assumes the DOMResult node is a whole Document, which getElementsByTagName
		// below relies on.
		Document document = (Document)domResult.getNode();

		// getElementsByTagName searches every descendant, not only the root's children, so any
		// element named model anywhere in the tree is processed.
		NodeList nodeList = document.getElementsByTagName("model");
		Node firstlevelNode = null;
		NamedNodeMap nnMap = null;
		Node secondlevelNode = null;
		Node thirdlevelNode = null;

		for (int k=0; k<nodeList.getLength(); k++) {

			// With several model elements, each one runs the full pass below against the same
			// Model, so single-valued fields such as name and panel end up holding the last
			// element's values.
			firstlevelNode = nodeList.item(k);
			nnMap = firstlevelNode.getAttributes();
			int len = nnMap.getLength();
			// Attributes come back in no guaranteed order, so the whole map is scanned for name;
			// the break is enough because an element cannot carry two attributes with the same
			// name.
			for (int m=0; m<len; m++) {
				if(nnMap.item(m).getNodeName().equals("name")) {
					model.setName(nnMap.item(m).getNodeValue());
System.out.println("model.getName() : " + model.getName());
					break;
				}
			}
			
			// Children are walked as a linked sibling chain, which includes whitespace and other
			// text nodes between elements; their names, such as #text, match none of the branches
			// and they are skipped.
			for (secondlevelNode = firstlevelNode.getFirstChild(); secondlevelNode != null; secondlevelNode = secondlevelNode.getNextSibling()) {

				if (secondlevelNode.getNodeName() != null) {

					if(secondlevelNode.getNodeName().equals("modelInfo")) {
						// The value of modelInfo's first child node is used. An element with no
						// child gives a null node here, which is read as an empty string.
						thirdlevelNode = secondlevelNode.getFirstChild();
						model.setModelInfo(thirdlevelNode == null ? "" : thirdlevelNode.getNodeValue());
System.out.println("model.getModelInfo() : " + model.getModelInfo());
					}
					
					else if(secondlevelNode.getNodeName().equals("panel")) {
						// Each panel element builds a new Panel and replaces the Model's panel, so
						// the last panel element wins.
						loadPanel(model, secondlevelNode);
					}
					
					else if(secondlevelNode.getNodeName().equals("listOfCompartments")) {
						loadListOfCompartments(model, secondlevelNode);
					}
					
					else if(secondlevelNode.getNodeName().equals("listOfSubClasses")) {
						loadListOfSubClasses(model, secondlevelNode);
					}
					
					else if(secondlevelNode.getNodeName().equals("listOfSpecies")) {
						loadListOfSpecies(model, secondlevelNode);
					}
					
					else if(secondlevelNode.getNodeName().equals("listOfReactions")) {
						// Starts as null so a listOfReactions element without a layer attribute
						// passes null on to each of its reactions.
						String layer = null;
						// Reuses nnMap from the model-level loop; this is safe only because the
						// name lookup above has already finished with it.
						nnMap = secondlevelNode.getAttributes();
						int len2 = nnMap.getLength();
						for (int m=0; m<len2; m++) {
							if(nnMap.item(m).getNodeName().equals("layer")) {
								layer = nnMap.item(m).getNodeValue();
System.out.println("layer : " + layer);
							}
						}
						// The layer read from this list is stamped on every reaction inside it;
						// store later regroups reactions by layer into separate listOfReactions
						// elements.
						loadListOfReactions(model, secondlevelNode, layer);
					}
										
				}
				
			}
		}
	}

	/**
	 * Only size and magnification are read, both through Integer.parseInt, so a non-numeric value
	 * such as 1.5 throws NumberFormatException and stops the whole load.
	 */
	private void loadPanel(Model model, Node secondlevelNode) {

System.out.println("loadPanel(Model model, Node node) called.................");
		
		Panel panel = null;

		panel = new Panel();
		NamedNodeMap nnMap = secondlevelNode.getAttributes();
		int len = nnMap.getLength();
		for (int m=0; m<len; m++) {
			if(nnMap.item(m).getNodeName().equals("size")) {
				panel.setSize(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("panel.getSize() : " + panel.getSize());
			}
			else if(nnMap.item(m).getNodeName().equals("magnification")) {
				panel.setMagnification(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("panel.getMagnification() : " + panel.getMagnification());
			}
		}
		
		// The Panel is attached even when neither attribute is present, in which case it keeps the
		// defaults Panel's constructor gives it.
		model.setPanel(panel);
		
	}
	
	private void loadListOfCompartments(Model model, Node secondlevelNode) {
		
System.out.println("loadListOfCompartments(Model model, Node node) called.................");

		NamedNodeMap nnMap;

		for (Node childnode = secondlevelNode.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
			
			// Only compartment children are handled; any other child of listOfCompartments,
			// including whitespace text, is ignored.
			if(childnode.getNodeName().equals("compartment")) {
				
				Compartment compartment = new Compartment();
				nnMap = childnode.getAttributes();
				int len = nnMap.getLength();
				for (int m=0; m<len; m++) {
					if(nnMap.item(m).getNodeName().equals("name")) {
						compartment.setName(nnMap.item(m).getNodeValue());
System.out.println("compartment.getName() : " + compartment.getName());
					}
					else if(nnMap.item(m).getNodeName().equals("volume")) {
						compartment.setVolume(nnMap.item(m).getNodeValue());
System.out.println("compartment.getVolume() : " + compartment.getVolume());
					}
					else if(nnMap.item(m).getNodeName().equals("R")) {
						// The R, G and B attributes are parsed as integers, so any non-integer
						// text throws NumberFormatException.
						compartment.setR(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("compartment.getR() : " + compartment.getR());
					}
					else if(nnMap.item(m).getNodeName().equals("G")) {
						compartment.setG(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("compartment.getG() : " + compartment.getG());
					}
					else if(nnMap.item(m).getNodeName().equals("B")) {
						compartment.setB(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("compartment.getB() : " + compartment.getB());
					}
				}
				
				// This must come after the attribute loop, because loadSubCompartment copies the
				// compartment's name into each subCompartment and needs that name already set.
				loadSubCompartment(compartment, childnode);			

				// The compartment is added only after its subCompartments are attached, so the
				// Model never holds a partly built compartment.
				model.addListOfCompartments(compartment);

			}

		}
		
	}
	
	/**
	 * Builds one SubCompartment per subCompartment child. Each one receives the owning
	 * compartment's name plus integer id, cx, cy, l, h and w and the string cat attributes.
	 */
	private void loadSubCompartment(Compartment compartment, Node secondlevelNode) {
		
System.out.println("loadSubCompartment(Compartment compartment, Node node) called.........");
		
		NamedNodeMap nnMap;

		for (Node childnode = secondlevelNode.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
			if(childnode.getNodeName().equals("subCompartment")) {
				
				SubCompartment subCompartment = new SubCompartment();
				// The name comes from the parent compartment, not from an attribute; store does
				// not write a name on subCompartment, and this step puts it back on load.
				subCompartment.setName(compartment.getName());
System.out.println("subCompartment.getName() : " + subCompartment.getName());
				nnMap = childnode.getAttributes();
				int len = nnMap.getLength();
				for (int m=0; m<len; m++) {
					if(nnMap.item(m).getNodeName().equals("id")) {
						subCompartment.setID(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("subCompartment.getID() : " + subCompartment.getID());
					}
					else if(nnMap.item(m).getNodeName().equals("cat")) {
						subCompartment.setCat(nnMap.item(m).getNodeValue());
System.out.println("subCompartment.getCat() : " + subCompartment.getCat());
					}
					else if(nnMap.item(m).getNodeName().equals("cx")) {
						subCompartment.setCX(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("subCompartment.getCX() : " + subCompartment.getCX());
					}
					else if(nnMap.item(m).getNodeName().equals("cy")) {
						subCompartment.setCY(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("subCompartment.getCY() : " + subCompartment.getCY());
					}
					else if(nnMap.item(m).getNodeName().equals("l")) {
						subCompartment.setL(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("subCompartment.getL() : " + subCompartment.getL());
					}
					else if(nnMap.item(m).getNodeName().equals("h")) {
						subCompartment.setH(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("subCompartment.getH() : " + subCompartment.getH());
					}
					else if(nnMap.item(m).getNodeName().equals("w")) {
						subCompartment.setW(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("subCompartment.getW() : " + subCompartment.getW());
					}				
				}
				compartment.addSubCompartment(subCompartment);			
			}
		}

	}
	
	/**
	 * Each subClass element holds its label as text content and its colour as R, G and B
	 * attributes, for example a subClass element with text Gene and R, G and B set to 255, 0 and
	 * 0.
	 */
	private void loadListOfSubClasses(Model model, Node secondlevelNode) {
		
System.out.println("loadListOfSubClasses(Model model, Node node) called...................");
		
		NamedNodeMap nnMap;
		Node thirdlevelNode = null;

		for (Node childnode = secondlevelNode.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
			
			if(childnode.getNodeName().equals("subClass")) {
				
				SpecieSubClass specieSubClass = new SpecieSubClass();
				// The label is taken from the element's first child only, so it comes from the
				// first text node beneath subClass.
				thirdlevelNode = childnode.getFirstChild();
				specieSubClass.setSpecieSubClass(thirdlevelNode.getNodeValue());
System.out.println("specieSubClass.getSpecieSubClass() : " + specieSubClass.getSpecieSubClass());
				nnMap = childnode.getAttributes();
				int len = nnMap.getLength();
				for (int m=0; m<len; m++) {
					if(nnMap.item(m).getNodeName().equals("R")) {
						specieSubClass.setR(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("specieSubClass.getR() : " + specieSubClass.getR());
					}
					else if(nnMap.item(m).getNodeName().equals("G")) {
						specieSubClass.setG(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("specieSubClass.getG() : " + specieSubClass.getG());
					}
					else if(nnMap.item(m).getNodeName().equals("B")) {
						specieSubClass.setB(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("specieSubClass.getB() : " + specieSubClass.getB());
					}				
				}
			
				// Called once per subClass element in document order, the same order store writes
				// them back.
				model.addListOfSubClasses(specieSubClass);
			
			}

		}
		
	}
	
	/**
	 * Only direct children named Specie, with a capital S, are read; specieID is parsed as an
	 * integer, while name and compartment are kept as strings.
	 */
	private void loadListOfSpecies(Model model, Node secondlevelNode) {
		
System.out.println("loadListOfSpecies(Model model, Node node) called......................");

		NamedNodeMap nnMap;
		Node thirdlevelNode = null;

		for (Node childnode = secondlevelNode.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
			
			if(childnode.getNodeName().equals("Specie")) {
				
				Specie specie = new Specie();
				nnMap = childnode.getAttributes();
				int len = nnMap.getLength();
				for (int m=0; m<len; m++) {
					if(nnMap.item(m).getNodeName().equals("specieID")) {
						specie.setSpecieID(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("specie.getSpecieID() : " + specie.getSpecieID());
					}
					else if(nnMap.item(m).getNodeName().equals("name")) {
						specie.setName(nnMap.item(m).getNodeValue());
System.out.println("specie.getName() : " + specie.getName());
					}
					else if(nnMap.item(m).getNodeName().equals("compartment")) {
						specie.setCompartment(nnMap.item(m).getNodeValue());
System.out.println("specie.getCompartment() : " + specie.getCompartment());
					}				
				}
				
				// Nested details are read after the Specie's own attributes, so the loaders below
				// see the specieID already set.
				loadSpecieDetail(specie, childnode);
			
				model.addListOfSpecies(specie);
			
			}

		}
		
	}

	/**
	 * Reads a Specie's nested specieAttribute and listOfElements children. If specieAttribute
	 * appears more than once, each occurrence runs the same setters and the later values overwrite
	 * the earlier ones.
	 */
	private void loadSpecieDetail(Specie specie, Node secondlevelNode) {
		
System.out.println("loadSpecieDetail(Specie specie, Node node) called.....................");

		NamedNodeMap nnMap;

		for (Node childnode = secondlevelNode.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
			
			if(childnode.getNodeName().equals("specieAttribute")) {
			
				nnMap = childnode.getAttributes();
				int len = nnMap.getLength();
				for (int m=0; m<len; m++) {
					// All six specieAttribute values are stored as raw strings, with no number
					// parsing, so whatever text is present is kept as it is.
					if(nnMap.item(m).getNodeName().equals("class")) {
						specie.setSpecieClass(nnMap.item(m).getNodeValue());
System.out.println("specie.getSpecieClass() : " + specie.getSpecieClass());
					}
					else if(nnMap.item(m).getNodeName().equals("subClass")) {
						specie.setSpecieSubClass(nnMap.item(m).getNodeValue());
System.out.println("specie.getSpecieSubClass() : " + specie.getSpecieSubClass());
					}
					else if(nnMap.item(m).getNodeName().equals("massBalance")) {
						specie.setMassBalance(nnMap.item(m).getNodeValue());
System.out.println("specie.getMassBalance() : " + specie.getMassBalance());
					}
					else if(nnMap.item(m).getNodeName().equals("totalAmount")) {
						specie.setTotalAmount(nnMap.item(m).getNodeValue());
System.out.println("specie.getTotalAmount() : " + specie.getTotalAmount());
					}
					else if(nnMap.item(m).getNodeName().equals("decomposition")) {
						specie.setDecomposition(nnMap.item(m).getNodeValue());
System.out.println("specie.getDecomposition() : " + specie.getDecomposition());
					}
					else if(nnMap.item(m).getNodeName().equals("initialAmount")) {
						specie.setInitialAmount(nnMap.item(m).getNodeValue());
System.out.println("specie.getInitialAmount() : " + specie.getInitialAmount());
					}

				}
				
			}
			else if(childnode.getNodeName().equals("listOfElements")) {
				// The contents of listOfElements are specieReference entries that point at other
				// species by ID, gathered into this Specie's element list.
				loadListOfElements(specie, childnode);
			}

		}
		
	}

	/**
	 * Only specieID, stoichiometry and isVisible are read. The name and compartment attributes
	 * that store writes on each specieReference are ignored here, because they are derived from
	 * the referenced Specie.
	 */
	private void loadListOfElements(Specie specie, Node secondlevelNode) {
		
System.out.println("loadListOfElements(Specie specie, Node node) called...................");
		
		NamedNodeMap nnMap;
		
		for (Node childnode = secondlevelNode.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
			
			if(childnode.getNodeName().equals("specieReference")) {
				
				SpecieReference specieReference = new SpecieReference();
				nnMap = childnode.getAttributes();
				int len = nnMap.getLength();
				for (int m=0; m<len; m++) {
					if(nnMap.item(m).getNodeName().equals("specieID")) {
						specieReference.setSpecieID(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("specieReference.getSpecieID() : " + specieReference.getSpecieID());
					}
					else if(nnMap.item(m).getNodeName().equals("stoichiometry")) {
						specieReference.setStoichiometry(nnMap.item(m).getNodeValue());
System.out.println("specieReference.getStoichiometry() : " + specieReference.getStoichiometry());
					}
					else if(nnMap.item(m).getNodeName().equals("isVisible")) {
						// Boolean.valueOf gives true only for the text true in any letter case;
						// any other value, including yes or 1, gives false.
						specieReference.setIsVisible(Boolean.valueOf(nnMap.item(m).getNodeValue()));
System.out.println("specieReference.getIsVisible() : " + specieReference.getIsVisible());
					}				
				}
			
				specie.addListOfElements(specieReference);
			
			}

		}
		
	}
	
	/**
	 * Creates one Reaction per Reaction child, stamping each with the layer read from the
	 * enclosing listOfReactions, which may be null.
	 */
	private void loadListOfReactions(Model model, Node secondlevelNode, String layer) {
		
System.out.println("loadListOfReactions(Model model, Node node, String layer) called......");
		
		NamedNodeMap nnMap;

		for (Node childnode = secondlevelNode.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
			
			if(childnode.getNodeName().equals("Reaction")) {
				
				Reaction reaction = new Reaction();
				// The layer is set before the attributes, but no attribute here overwrites it, so
				// it always matches the enclosing list.
				reaction.setLayer(layer);
System.out.println("reaction.getLayer() : " + reaction.getLayer());
				nnMap = childnode.getAttributes();
				int len = nnMap.getLength();
				for (int m=0; m<len; m++) {
					if(nnMap.item(m).getNodeName().equals("reactionID")) {
						reaction.setReactionID(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("reaction.getReactionID() : " + reaction.getReactionID());
					}
					else if(nnMap.item(m).getNodeName().equals("groupID")) {
						reaction.setGroupID(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("reaction.getGroupID() : " + reaction.getGroupID());
					}
					else if(nnMap.item(m).getNodeName().equals("reactionType")) {
						reaction.setReactionType(nnMap.item(m).getNodeValue());
System.out.println("reaction.getReactionType() : " + reaction.getReactionType());
					}
					else if(nnMap.item(m).getNodeName().equals("reactionSubType")) {
						reaction.setReactionSubType(nnMap.item(m).getNodeValue());
System.out.println("reaction.getReactionSubType() : " + reaction.getReactionSubType());
					}
					else if(nnMap.item(m).getNodeName().equals("isConvertible")) {
						reaction.setIsConvertible(Boolean.valueOf(nnMap.item(m).getNodeValue()));
System.out.println("reaction.getIsConvertible() : " + reaction.getIsConvertible());
					}
					else if(nnMap.item(m).getNodeName().equals("reactionName")) {
						reaction.setReactionName(nnMap.item(m).getNodeValue());
System.out.println("reaction.getReactionName() : " + reaction.getReactionName());
					}
					else if(nnMap.item(m).getNodeName().equals("isVisible")) {
						reaction.setIsVisible(Boolean.valueOf(nnMap.item(m).getNodeValue()));
System.out.println("reaction.getIsVisible() : " + reaction.getIsVisible());
					}
				}
				
				// Details are loaded after the attribute loop, so reactionID is already set when
				// loadListOfModifiers copies it into the Modifier.
				loadReactionDetail(reaction, childnode);
			
				model.addListOfReactions(reaction);
			
			}

		}
		
	}
	
	/**
	 * Dispatches each child of a Reaction to its own loader by element name; children with other
	 * names are passed over without effect.
	 */
	private void loadReactionDetail(Reaction reaction, Node secondlevelNode) {
		
System.out.println("loadReactionDetail(Reaction reaction, Node node) called...............");

		NamedNodeMap nnMap;
		Node thirdlevelNode = null;

		for (Node childnode = secondlevelNode.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
			if(childnode.getNodeName().equals("modifierReactionEquation")) {
				thirdlevelNode = childnode.getFirstChild();
				// store always writes this element, but an empty equation produces an element with
				// no text child after a save and reload, so the null check turns that case back
				// into an empty string.
				reaction.setModifierReactionEquation(thirdlevelNode == null ? "" : thirdlevelNode.getNodeValue());
System.out.println("reaction.getModifierReactionEquation() : " + reaction.getModifierReactionEquation());
			}
			else if(childnode.getNodeName().equals("listOfReactants")) {
				loadListOfReactants(reaction, childnode);					
			}
			else if(childnode.getNodeName().equals("listOfProducts")) {
				loadListOfProducts(reaction, childnode);					
			}
			else if(childnode.getNodeName().equals("listOfModifiers")) {
				loadListOfModifiers(reaction, childnode);					
			}
			else if(childnode.getNodeName().equals("modifierComplex")) {
				loadModifierComplex(reaction, childnode);					
			}
			// lineLocation and multiArmsReaction are skipped.
			else if(childnode.getNodeName().equals("lineLocation")) {
			}
			else if(childnode.getNodeName().equals("multiArmsReaction")) {
			}
		}
		
	}

	/**
	 * Reactants may be species or other reactions, so both kinds are added to one reactant list in
	 * document order; the store side tells them apart again with instanceof.
	 */
	private void loadListOfReactants(Reaction reaction, Node secondlevelNode) {
		
System.out.println("loadListOfReactants(Reaction reaction, Node node) called..............");
		
		NamedNodeMap nnMap;
		Node thirdlevelNode = null;
		
		for (Node childnode = secondlevelNode.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
			if(childnode.getNodeName().equals("specieReference")) {
				
				SpecieReference specieReference = new SpecieReference();
				nnMap = childnode.getAttributes();
				int len = nnMap.getLength();
				for (int m=0; m<len; m++) {
					if(nnMap.item(m).getNodeName().equals("specieID")) {
						specieReference.setSpecieID(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("specieReference.getSpecieID() : " + specieReference.getSpecieID());
					}
					else if(nnMap.item(m).getNodeName().equals("stoichiometry")) {
						specieReference.setStoichiometry(nnMap.item(m).getNodeValue());
System.out.println("specieReference.getStoichiometry() : " + specieReference.getStoichiometry());
					}
					else if(nnMap.item(m).getNodeName().equals("isVisible")) {
						specieReference.setIsVisible(Boolean.valueOf(nnMap.item(m).getNodeValue()));
System.out.println("specieReference.getIsVisible() : " + specieReference.getIsVisible());
					}				
				}
			
				reaction.addListOfReactants(specieReference);
			
			}
			else if(childnode.getNodeName().equals("reactionReference")) {
				
				// A reactionReference keeps only the referenced reaction's ID; the reactionName
				// that store writes beside it is not read back.
				ReactionReference reactionReference = new ReactionReference();
				nnMap = childnode.getAttributes();
				int len = nnMap.getLength();
				for (int m=0; m<len; m++) {
					if(nnMap.item(m).getNodeName().equals("reactionID")) {
						reactionReference.setReactionID(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("reactionReference.getReactionID() : " + reactionReference.getReactionID());
					}
				}

				reaction.addListOfReactants(reactionReference);
			}
		}
		
	}
	
	/**
	 * Same attribute handling as for reactants, except that a product can only be a
	 * specieReference; any reactionReference here is skipped.
	 */
	private void loadListOfProducts(Reaction reaction, Node secondlevelNode) {
		
System.out.println("loadListOfProducts(Reaction reaction, Node node) called...............");

		NamedNodeMap nnMap;
		Node thirdlevelNode = null;

		for (Node childnode = secondlevelNode.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
			if(childnode.getNodeName().equals("specieReference")) {
				
				SpecieReference specieReference = new SpecieReference();
				nnMap = childnode.getAttributes();
				int len = nnMap.getLength();
				for (int m=0; m<len; m++) {
					if(nnMap.item(m).getNodeName().equals("specieID")) {
						specieReference.setSpecieID(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("specieReference.getSpecieID() : " + specieReference.getSpecieID());
					}
					else if(nnMap.item(m).getNodeName().equals("stoichiometry")) {
						specieReference.setStoichiometry(nnMap.item(m).getNodeValue());
System.out.println("specieReference.getStoichiometry() : " + specieReference.getStoichiometry());
					}
					else if(nnMap.item(m).getNodeName().equals("isVisible")) {
						specieReference.setIsVisible(Boolean.valueOf(nnMap.item(m).getNodeValue()));
System.out.println("specieReference.getIsVisible() : " + specieReference.getIsVisible());
					}				
				}
			
				reaction.addListOfProducts(specieReference);
			
			}
		}
		
	}
	
	/**
	 * Builds a Modifier that wraps one SpecieReference. The specie fields and the modifierType and
	 * isTotal fields arrive mixed together in the attributes of a single modifierSpecieReference
	 * element.
	 */
	private void loadListOfModifiers(Reaction reaction, Node secondlevelNode) {
		
System.out.println("loadListOfModifiers(Reaction reaction, Node node) called.............");

		NamedNodeMap nnMap;
		Node thirdlevelNode = null;

		for (Node childnode = secondlevelNode.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
			if(childnode.getNodeName().equals("modifierSpecieReference")) {
				
				Modifier modifier = new Modifier();
				SpecieReference specieReference = new SpecieReference();
				// The modifier's ID is the owning reaction's reactionID, which loadListOfReactions
				// has already parsed before this runs.
				modifier.setModifierID(reaction.getReactionID());
				nnMap = childnode.getAttributes();
				int len = nnMap.getLength();
				for (int m=0; m<len; m++) {
					if(nnMap.item(m).getNodeName().equals("specieID")) {
						specieReference.setSpecieID(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("specieReference.getSpecieID() : " + specieReference.getSpecieID());
					}
					else if(nnMap.item(m).getNodeName().equals("stoichiometry")) {
						specieReference.setStoichiometry(nnMap.item(m).getNodeValue());
System.out.println("specieReference.getStoichiometry() : " + specieReference.getStoichiometry());
					}
					else if(nnMap.item(m).getNodeName().equals("isVisible")) {
						specieReference.setIsVisible(Boolean.valueOf(nnMap.item(m).getNodeValue()));
System.out.println("specieReference.getIsVisible() : " + specieReference.getIsVisible());
					}
					else if(nnMap.item(m).getNodeName().equals("modifierType")) {
						modifier.setModifierType(nnMap.item(m).getNodeValue());
System.out.println("modifier.getModifierType() : " + modifier.getModifierType());
					}
					else if(nnMap.item(m).getNodeName().equals("isTotal")) {
						modifier.setIsTotal(Boolean.valueOf(nnMap.item(m).getNodeValue()));
System.out.println("modifier.getIsTotal() : " + modifier.getIsTotal());
					}
				}
			
				modifier.setSpecieReference(specieReference);
				// setModifier runs once per modifierSpecieReference element, and store writes only
				// the single modifier that getModifier returns, with numberOfModifiers fixed at 1.
				reaction.setModifier(modifier);
			
			}
		}
		
	}
	
	/**
	 * A modifierComplex is expected to wrap one specieReference; each one found is passed to
	 * setModifierComplex, and store writes back only the one that getModifierComplex returns.
	 */
	private void loadModifierComplex(Reaction reaction, Node secondlevelNode) {
		
System.out.println("loadModifierComplex(Reaction reaction, Node node) called.............");

		NamedNodeMap nnMap;
		Node thirdlevelNode = null;

		for (Node childnode = secondlevelNode.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
			if(childnode.getNodeName().equals("specieReference")) {
				
				SpecieReference specieReference = new SpecieReference();
				nnMap = childnode.getAttributes();
				int len = nnMap.getLength();
				for (int m=0; m<len; m++) {
					if(nnMap.item(m).getNodeName().equals("specieID")) {
						specieReference.setSpecieID(Integer.parseInt(nnMap.item(m).getNodeValue()));
System.out.println("specieReference.getSpecieID() : " + specieReference.getSpecieID());
					}
					else if(nnMap.item(m).getNodeName().equals("stoichiometry")) {
						specieReference.setStoichiometry(nnMap.item(m).getNodeValue());
System.out.println("specieReference.getStoichiometry() : " + specieReference.getStoichiometry());
					}
					else if(nnMap.item(m).getNodeName().equals("isVisible")) {
						specieReference.setIsVisible(Boolean.valueOf(nnMap.item(m).getNodeValue()));
System.out.println("specieReference.getIsVisible() : " + specieReference.getIsVisible());
					}				
				}
			
				reaction.setModifierComplex(specieReference);
			
			}
		}
		
	}
	
	/**
	 * Builds a complete document from the Model and hands it to DomManager.write; no DOM is kept
	 * between calls, so each store rebuilds the output from scratch.
	 */
	public void store(Model model) throws ParserConfigurationException, TransformerException {
		
		DomManager domManager = new DomManager(xml);
		DocumentBuilder documentBuilder = domManager.getDocumentBuilder();
		// A new, empty Document is used, so nothing from the XML that was loaded earlier is
		// carried over into the output.
		Document document = documentBuilder.newDocument();
		
		// The root is created here but attached to the document only at the end, after the whole
		// model subtree has been built under it.
		Element rootElement = document.createElement("sanac");
		
		Element modelElement = document.createElement("model");
		modelElement.setAttribute("name", model.getName());
		rootElement.appendChild(modelElement);
		
		Element modelInfoElement = document.createElement("modelInfo");;
		modelInfoElement.appendChild(document.createTextNode(model.getModelInfo()));
		modelElement.appendChild(modelInfoElement);
		
		Panel panel = model.getPanel();
		Element panelElement = document.createElement("panel");
System.out.println("panelElement : " + panelElement);
System.out.println("panel : " + panel);
		// The panel must be present, because its size and magnification are read without a null
		// check.
		panelElement.setAttribute("size", Integer.toString(panel.getSize()));
		panelElement.setAttribute("magnification", Integer.toString(panel.getMagnification()));
		modelElement.appendChild(panelElement);
		
		Element listOfCompartmentsElement = document.createElement("listOfCompartments");
		// The numberOf... count attributes written by store are for the reader's information only;
		// load walks the child elements and never reads these counts.
		listOfCompartmentsElement.setAttribute("numberOfCompartments", Integer.toString(model.getListOfCompartments().size()));
		for (int i=0; i<model.getListOfCompartments().size(); i++) {
			
			Compartment compartment = model.getListOfCompartments(i);
			Element compartmentElement = document.createElement("compartment");
			compartmentElement.setAttribute("name", compartment.getName());
			compartmentElement.setAttribute("volume", compartment.getVolume());

			compartmentElement.setAttribute("R", Integer.toString(compartment.getR()));
			compartmentElement.setAttribute("G", Integer.toString(compartment.getG()));
			compartmentElement.setAttribute("B", Integer.toString(compartment.getB()));
			
			// Each subCompartment is written without a name; on load it takes its name from the
			// parent compartment instead.
			for(int j=0; j<compartment.getSubCompartment().size(); j++){
				SubCompartment subCompartment = compartment.getSubCompartment(j);
				Element subCompartmentElement = document.createElement("subCompartment");
				subCompartmentElement.setAttribute("id", Integer.toString(subCompartment.getID()));
				subCompartmentElement.setAttribute("cat", subCompartment.getCat());
				subCompartmentElement.setAttribute("cx", Integer.toString(subCompartment.getCX()));
				subCompartmentElement.setAttribute("cy", Integer.toString(subCompartment.getCY()));
				subCompartmentElement.setAttribute("l", Integer.toString(subCompartment.getL()));
				subCompartmentElement.setAttribute("h", Integer.toString(subCompartment.getH()));
				subCompartmentElement.setAttribute("w", Integer.toString(subCompartment.getW()));
				compartmentElement.appendChild(subCompartmentElement);
			}
			listOfCompartmentsElement.appendChild(compartmentElement);
		}

		modelElement.appendChild(listOfCompartmentsElement);
		
		// listOfSubClasses and listOfSpecies are always written, even when empty, whereas
		// listOfElements and each listOfReactions are left out when they have no entries.
		Element listOfSubClassesElement = document.createElement("listOfSubClasses");
		for (int i=0; i<model.getListOfSubClasses().size(); i++) {
			
			SpecieSubClass specieSubClass = model.getListOfSubClasses(i);
			
			Element subClassElement = document.createElement("subClass");
			// The label goes in as a text node, which is exactly where loadListOfSubClasses reads
			// it from.
			subClassElement.appendChild(document.createTextNode(specieSubClass.getSpecieSubClass()));
			subClassElement.setAttribute("R", Integer.toString(specieSubClass.getR()));
			subClassElement.setAttribute("G", Integer.toString(specieSubClass.getG()));
			subClassElement.setAttribute("B", Integer.toString(specieSubClass.getB()));
			
			listOfSubClassesElement.appendChild(subClassElement);
		}
		
		modelElement.appendChild(listOfSubClassesElement);
		
		Element listOfSpeciesElement = document.createElement("listOfSpecies");
		
		for (int i=0; i<model.getListOfSpecies().size(); i++) {
			
			Specie specie = model.getListOfSpecies(i);
			
			Element specieElement = document.createElement("Specie");
			specieElement.setAttribute("specieID", Integer.toString(specie.getSpecieID()));
			specieElement.setAttribute("name", specie.getName());
			specieElement.setAttribute("compartment", specie.getCompartment());
			
			Element specieAttributeElement = document.createElement("specieAttribute");
			specieAttributeElement.setAttribute("class", specie.getSpecieClass());
			specieAttributeElement.setAttribute("subClass", specie.getSpecieSubClass());
			specieAttributeElement.setAttribute("massBalance", specie.getMassBalance());
			specieAttributeElement.setAttribute("totalAmount", specie.getTotalAmount());
			specieAttributeElement.setAttribute("decomposition", specie.getDecomposition());
			specieAttributeElement.setAttribute("initialAmount", specie.getInitialAmount());
			specieElement.appendChild(specieAttributeElement);

			// Leaving out an empty listOfElements is equivalent on load, because a missing element
			// simply adds nothing to the Specie's element list.
			if(specie.getListOfElements().size() != 0) {
			
				Element listOfElementsElement = document.createElement("listOfElements");
				listOfElementsElement.setAttribute("numberOfElements", Integer.toString(specie.getListOfElements().size()));
			
				for (int j=0; j<specie.getListOfElements().size(); j++) {
			
					SpecieReference specieReference = specie.getListOfElements(j);

					// Each element reference is written through the same builder as reactants and
					// products, so it carries the referenced species' name and compartment looked
					// up in the Model.
					Element specieReferenceElement = makeSpecieReferenceElement(document, model, specieReference);
			
					listOfElementsElement.appendChild(specieReferenceElement);
			
				}
			
				specieElement.appendChild(listOfElementsElement);
			}
			listOfSpeciesElement.appendChild(specieElement);
		}
		
		modelElement.appendChild(listOfSpeciesElement);
		
		// レィヤーごとに反応をまとめるようにする。
		Vector layerOfGeneReaction = model.getReactionLayerOfGene();
		// Layers are written in a fixed order, gene_expression then protein_interaction then
		// metabolic, and each layer name is stamped on its listOfReactions so that load can
		// restore it on every reaction.
		storeListOfReactionsElement(document, modelElement, model, layerOfGeneReaction, "gene_expression");
		Vector layerOfProteinReaction = model.getReactionLayerOfProtein();
		storeListOfReactionsElement(document, modelElement, model, layerOfProteinReaction, "protein_interaction");
		Vector layerOfMetabolicReaction = model.getReactionLayerOfMetabolic();
		storeListOfReactionsElement(document, modelElement, model, layerOfMetabolicReaction, "metabolic");
		
System.out.println("document.appendChild(rootElement)");
		// Attaching the root only at this point means the document is complete before it is handed
		// on to be written.
		document.appendChild(rootElement);
		
System.out.println("domManager.write(getTransformer(domManager), document)");
		// A fresh transformer is built with the same settings used for reading, so the written
		// file can be read back by load.
		domManager.write(getTransformer(domManager), document);
		
	}

	/**
	 * Writes one listOfReactions element for a single layer. Reactions are cast from the raw
	 * Vector, so the Vector must contain only Reaction objects or a ClassCastException is thrown.
	 */
	private void storeListOfReactionsElement(Document document, Element modelElement, Model model, Vector reactionList, String layer) {
		// もし渡された Vector が空ならば何もせずに返る。
		if(reactionList.size() == 0) {
			return;
		}
		// 渡されたレイヤーの listOfReactions element を作る。
		Element listOfReactionsElement = document.createElement("listOfReactions");
		// The layer attribute is what loadListOfReactions copies onto each reaction, so this value
		// survives a round trip through the file.
		listOfReactionsElement.setAttribute("layer", layer);
		listOfReactionsElement.setAttribute("numberOfReactions", Integer.toString(reactionList.size()));
		
		for (int i=0; i<reactionList.size(); i++) {
			
			Reaction reaction = (Reaction)reactionList.elementAt(i);
			
			Element reactionElement = document.createElement("Reaction");
			reactionElement.setAttribute("reactionID", Integer.toString(reaction.getReactionID()));
			reactionElement.setAttribute("groupID", Integer.toString(reaction.getGroupID()));
			reactionElement.setAttribute("reactionType", reaction.getReactionType());
			reactionElement.setAttribute("reactionSubType", reaction.getReactionSubType());
			// String concatenation writes true or false, exactly the text that Boolean.valueOf
			// turns back into true on load.
			reactionElement.setAttribute("isConvertible", ""+reaction.getIsConvertible());
			reactionElement.setAttribute("reactionName", reaction.getReactionName());
			reactionElement.setAttribute("isVisible", ""+reaction.getIsVisible());
			
			Element modifierReactionEquationElement = document.createElement("modifierReactionEquation");
			// Always written, even when the equation is empty, which is why the loader allows for
			// an element with no text child.
			modifierReactionEquationElement.appendChild(document.createTextNode(reaction.getModifierReactionEquation()));
			reactionElement.appendChild(modifierReactionEquationElement);
			
			// The call order sets the child order inside each Reaction element:
			// modifierReactionEquation, then reactants, products, modifiers and modifierComplex.
			storeListOfReactants(document, reactionElement, model, reaction);
			storeListOfProducts(document, reactionElement, model, reaction);
			storeListOfModifiers(document, reactionElement, model, reaction);
			storeModifierComplex(document, reactionElement, model, reaction);
			
			listOfReactionsElement.appendChild(reactionElement);
			
		}
		
		modelElement.appendChild(listOfReactionsElement);
	}

	/**
	 * Reactants are held as plain Objects because the list mixes SpecieReference and
	 * ReactionReference entries; each one is matched by type to the right element builder.
	 */
	private void storeListOfReactants(Document document, Element reactionElement, Model model, Reaction reaction) {
		// もし渡された反応に listOfReactants がなければ何もせずにリターン
		if(reaction.getListOfReactants().size() == 0) {
			return;
		}
		
		Element listOfReactantsElement = document.createElement("listOfReactants");
		listOfReactantsElement.setAttribute("numberOfReactants", Integer.toString(reaction.getListOfReactants().size()));
		
		Object reactant;
		for (int i=0; i<reaction.getListOfReactants().size(); i++) {
			reactant = reaction.getListOfReactants(i);
			// An entry that is neither type is left out of the output, although it is still
			// counted in numberOfReactants above.
			if(reactant instanceof SpecieReference) {
				SpecieReference specieReference = (SpecieReference)reactant;
				Element specieReferenceElement = makeSpecieReferenceElement(document, model, specieReference);
				listOfReactantsElement.appendChild(specieReferenceElement);
			}
			else if(reactant instanceof ReactionReference) {
				ReactionReference reactionReference = (ReactionReference)reactant;
				Element reactionReferenceElement = makeReactionReferenceElement(document, model, reactionReference);
				listOfReactantsElement.appendChild(reactionReferenceElement);
			}
		}
		
		reactionElement.appendChild(listOfReactantsElement);

	}
	
	/**
	 * Products are always SpecieReference objects, so no type check is needed, unlike for
	 * reactants.
	 */
	private void storeListOfProducts(Document document, Element reactionElement, Model model, Reaction reaction) {
		// もし渡された反応に listOfProducts がなければ何もせずにリターン
		if(reaction.getListOfProducts().size() == 0) {
			return;
		}
		
		Element llistOfProductsElement = document.createElement("listOfProducts");
		llistOfProductsElement.setAttribute("numberOfProducts", Integer.toString(reaction.getListOfProducts().size()));
		
		for (int i=0; i<reaction.getListOfProducts().size(); i++) {
			SpecieReference specieReference = reaction.getListOfProducts(i);
			Element specieReferenceElement = makeSpecieReferenceElement(document, model, specieReference);
			llistOfProductsElement.appendChild(specieReferenceElement);
		}
		
		reactionElement.appendChild(llistOfProductsElement);

	}

	/**
	 * Writes the reaction's single modifier, if there is one. The species part comes from
	 * makeModifierSpecieReferenceElement, and modifierType and isTotal are added on the same
	 * element, matching what loadListOfModifiers reads.
	 */
	private void storeListOfModifiers(Document document, Element reactionElement, Model model, Reaction reaction) {
		// もし渡された反応に listOfModifiers がなければ何もせずにリターン
		if(reaction.getModifier() == null || reaction.getModifier().getSpecieReference() == null) {
			return;
		}
		
		Element listOfModifiersElement = document.createElement("listOfModifiers");
		// The count is fixed at 1 because a Reaction exposes only one Modifier through
		// getModifier.
		listOfModifiersElement.setAttribute("numberOfModifiers", Integer.toString(1));
		
		Modifier modifier = reaction.getModifier();
		SpecieReference specieReference = modifier.getSpecieReference();
		Element modifierSpecieReferenceElement = makeModifierSpecieReferenceElement(document, model, specieReference);
		// These two attributes sit on the same element as the species fields, which is why the
		// loader reads all five from a single attribute map.
		modifierSpecieReferenceElement.setAttribute("modifierType", modifier.getModifierType());
		modifierSpecieReferenceElement.setAttribute("isTotal", ""+modifier.getIsTotal());
		listOfModifiersElement.appendChild(modifierSpecieReferenceElement);
		
		reactionElement.appendChild(listOfModifiersElement);
	}

	/**
	 * A null modifierComplex means no element is written at all, and loading such a reaction
	 * leaves the modifierComplex unset.
	 */
	private void storeModifierComplex(Document document, Element reactionElement, Model model, Reaction reaction) {
		// もし渡された反応に modifierComplex がなければ何もせずにリターン
		SpecieReference specieReference = reaction.getModifierComplex();
		if(specieReference == null) {
			return;
		}
		
		Element modifierComplexElement = document.createElement("modifierComplex");
		
		// The inner element uses the ordinary specieReference tag, which is the name
		// loadModifierComplex looks for.
		Element specieReferenceElement = makeSpecieReferenceElement(document, model, specieReference);
		modifierComplexElement.appendChild(specieReferenceElement);

		reactionElement.appendChild(modifierComplexElement);
	}

	/**
	 * Builds a specieReference element. specieID, stoichiometry and isVisible come from the
	 * reference itself, while name and compartment are looked up from the Specie with the same ID
	 * in the Model.
	 */
	private Element makeSpecieReferenceElement(Document document, Model model, SpecieReference specieReference) {
		// Expects the Model to return a Specie for every referenced ID, since its name and
		// compartment are read without a null check.
		Specie relationSpecie = model.getSpecieBySpecieID(specieReference.getSpecieID());
		Element specieReferenceElement = document.createElement("specieReference");
		specieReferenceElement.setAttribute("specieID", Integer.toString(specieReference.getSpecieID()));
		specieReferenceElement.setAttribute("name", relationSpecie.getName());
		specieReferenceElement.setAttribute("compartment", relationSpecie.getCompartment());
		specieReferenceElement.setAttribute("stoichiometry", specieReference.getStoichiometry());
		specieReferenceElement.setAttribute("isVisible", ""+specieReference.getIsVisible());
		return specieReferenceElement;
	}
	
	/**
	 * Writes a reference to another reaction by ID, adding that reaction's name taken from the
	 * Model; only reactionID is read back on load.
	 */
	private Element makeReactionReferenceElement(Document document, Model model, ReactionReference reactionReference) {
		Reaction relationReaction = model.getReactionByReactionID(reactionReference.getReactionID());
		Element reactionReferenceElement = document.createElement("reactionReference");
		reactionReferenceElement.setAttribute("reactionID", Integer.toString(reactionReference.getReactionID()));
		reactionReferenceElement.setAttribute("reactionName", relationReaction.getReactionName());
		return reactionReferenceElement;
	}

	/**
	 * Identical to makeSpecieReferenceElement except for the element name modifierSpecieReference,
	 * which is the name loadListOfModifiers looks for.
	 */
	private Element makeModifierSpecieReferenceElement(Document document, Model model, SpecieReference specieReference) {
		Specie relationSpecie = model.getSpecieBySpecieID(specieReference.getSpecieID());
		Element modifierSpecieReferenceElement = document.createElement("modifierSpecieReference");
		modifierSpecieReferenceElement.setAttribute("specieID", Integer.toString(specieReference.getSpecieID()));
		modifierSpecieReferenceElement.setAttribute("name", relationSpecie.getName());
		modifierSpecieReferenceElement.setAttribute("compartment", relationSpecie.getCompartment());
		modifierSpecieReferenceElement.setAttribute("stoichiometry", specieReference.getStoichiometry());
		modifierSpecieReferenceElement.setAttribute("isVisible", ""+specieReference.getIsVisible());
System.out.println("modifierSpecieReferenceElement : " + modifierSpecieReferenceElement);
		return modifierSpecieReferenceElement;
	}

	/**
	 * Takes a Transformer from the given DomManager and sets XML output, SJIS encoding, standalone
	 * yes, indentation and a DOCTYPE public identifier of sanac. The same settings are used by
	 * both load and store.
	 */
	private Transformer getTransformer(DomManager dom) throws TransformerException {
		Transformer t = dom.getTransformer();
		t.setOutputProperty(OutputKeys.METHOD, "xml");
		// SJIS is the encoding name written into the output declaration and used to encode the
		// serialised characters.
		t.setOutputProperty(OutputKeys.ENCODING, "SJIS");
		t.setOutputProperty(OutputKeys.STANDALONE, "yes");
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "sanac");
		return t;
	}

}
