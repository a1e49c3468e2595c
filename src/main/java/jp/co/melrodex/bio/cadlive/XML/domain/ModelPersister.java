/*
 * Converts a Model to and from an XML file whose root element is sanac, with a model element
 * beneath it. load first produces the DTD next to the file and reads the file into a DOM through
 * DomManager. It then walks the tree top-down: one loader per element name creates a domain
 * object, copies the attributes it recognises through setters, recurses into the child elements it
 * knows, and adds the finished object to its parent. store runs the mirror path, building elements
 * from the Model's lists with the store and make*Element helpers and writing the tree through the
 * transformer set up by getTransformer. The only state is the file path, so every call opens its
 * own DomManager.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is Model's persist class.
 */
public class ModelPersister {

    /**
     * Path of the persistence XML file, fixed at construction. Both load and store open a fresh
     * DomManager on it, and the directory that contains it also receives sanac.dtd.
     */
    private String xml = null;

    /**
     * コンストラクタです。
     *
     * @param xml パーシテンスファイルのパス
     */
    public ModelPersister(String xml) {
        this.xml = xml;
    }

    /**
     * ロードします。
     *
     * @param model ロードするモデルクラス
     */
    public void load(Model model)
            throws FileLockException,
            InterruptedException,
            IOException,
            TransformerException {
        File f = new File(xml);
		// The DOCTYPE written by getTransformer names the relative system id sanac.dtd, so the DTD
		// is produced in the XML file's own directory before reading. getAbsoluteFile resolves a
		// relative path first, so a bare name such as model.xml resolves against the working
		// directory and the DTD lands there.
		SanacDTD.makeDTD(f.getAbsoluteFile().getParent() + "/" + "sanac.dtd");
        DomManager domMGR = new DomManager(xml);
        // Reading and writing share the same transformer setup. The DOMResult holds the parsed
        // tree, and the cast on the next line relies on its node being a Document.
        DOMResult doc = domMGR.read(getTransformer(domMGR));
		Document d = (Document)doc.getNode();

        // Frame data comes from the sanac root attributes and is read before the model elements.
        // Both passes search the whole document by tag name, so elements with these names are
        // found at any depth.
        loadFrameInfo(model, d);

        // getElementsByTagName returns matches in document order. A file written by store holds
        // exactly one model element. If there were several, each pass would write into the same
        // Model, so later name and modelInfo values replace earlier ones while the lists
        // accumulate.
        NodeList list = d.getElementsByTagName("model");
        Node node = null;

        for (int i = 0; i < list.getLength(); i++) {
            node = list.item(i);
            NamedNodeMap nnm = node.getAttributes();
            int l = nnm.getLength();
            // Attribute order in a NamedNodeMap is not defined, so every attribute is tested
            // against each known name. Unknown attributes are ignored, and absent ones leave the
            // Model's current value untouched.
            for (int j = 0; j < l; j++) {
                if      (nnm.item(j).getNodeName().equals("name"    )) { model.setName(nnm.item(j).getNodeValue());}
                else if (nnm.item(j).getNodeName().equals("modelInfo")) { model.setModelInfo(nnm.item(j).getNodeValue());}
            }

            Node node1 = null;
            Node node2 = null;

            // Children are visited as siblings in document order and dispatched by exact,
            // case-sensitive element name. Whitespace text nodes report the name #text and match
            // no branch, so the indentation the writer produces is skipped.
            for (node1 = node.getFirstChild(); node1 != null; node1 = node1.getNextSibling()) {
                if (node1.getNodeName() == null) continue;
                if      (node1.getNodeName().equals("panel"              )) { loadPanel(model, node1);}
                else if (node1.getNodeName().equals("listOfSymbols"      )) { loadListOfSymbols(model, node1);}
                else if (node1.getNodeName().equals("listOfCompartments" )) { loadListOfCompartments(model, node1);}
                else if (node1.getNodeName().equals("listOfSpecies"      )) { loadListOfSpecies(model, node1);}
                else if (node1.getNodeName().equals("listOfReactions"    )) {
                    // The layer attribute belongs to the list element, not to each Reaction, so it
                    // is read here and stamped onto every Reaction inside this list. store writes
                    // it as gene, protein or metabolic. When the attribute is absent, layer stays
                    // null. store writes one such list per non-empty layer, so a file holds at
                    // most three.
                    String layer = null;
                    NamedNodeMap nnm2 = node1.getAttributes();
                    int l2 = nnm2.getLength();
                    for (int j = 0; j < l2; j++) {
                        if (nnm2.item(j).getNodeName().equals("layer")) { layer = nnm2.item(j).getNodeValue();}
                    }
                    loadListOfReactions(model, node1, layer);
                }
                else if (node1.getNodeName().equals("listOfWhiteboxes"   )) { loadListOfWhiteboxes(model, node1);}
                else if (node1.getNodeName().equals("buildingFrameWork"  )) { loadBuildingFrameWork(model, node1);}
            }
        }
    }

    /**
     * Copies frame and frameInfo from every sanac element onto the Model. With a single root, as
     * store produces, that is one element. If either attribute is missing, the Model keeps its
     * earlier value.
     */
    private void loadFrameInfo(Model model, Document d) {
        NodeList list = d.getElementsByTagName("sanac");
        Node node = null;
        for (int i = 0; i < list.getLength(); i++) {
            node = list.item(i);
            NamedNodeMap nnm = node.getAttributes();
            int l = nnm.getLength();
            for (int j = 0; j < l; j++) {
                if      (nnm.item(j).getNodeName().equals("frame"    )) { model.setFrame(nnm.item(j).getNodeValue());}
                else if (nnm.item(j).getNodeName().equals("frameInfo")) { model.setFrameInfo(nnm.item(j).getNodeValue());}
            }
        }
    }

    // Panel
    private void loadPanel(Model model, Node panel) {
        // A new Panel replaces any Panel already on the Model. size and magnification are parsed
        // with Integer.parseInt, so a non-numeric value throws NumberFormatException. That
        // exception is unchecked and escapes load, leaving the Model partly filled.
        Panel p = new Panel();
        NamedNodeMap nnm = panel.getAttributes();
        int l = nnm.getLength();
        for (int i = 0; i < l; i++) {
            if      (nnm.item(i).getNodeName().equals("size"         )) { p.setSize(Integer.parseInt(nnm.item(i).getNodeValue()));}
            else if (nnm.item(i).getNodeName().equals("magnification")) { p.setMagnification(Integer.parseInt(nnm.item(i).getNodeValue()));}
        }
        model.setPanel(p);
    }

    // Compartment
    private void loadListOfCompartments(Model model, Node top) {
		// Only compartment children are read. Each becomes a Compartment whose colour parts R, G
		// and B are parsed as integers, while name and volume stay strings. Subcompartments are
		// read after the attributes, and the compartment is added to the Model only once it is
		// fully built.
		for (Node childnode = top.getFirstChild();
			childnode != null;
			childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("compartment")){
				Compartment compartment = new Compartment();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("name")){
						compartment.setName(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("volume")){
						compartment.setVolume(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("R")){
						// Example: R="255" becomes 255 through Integer.parseInt. A value such as
						// 1.5 or an empty string throws NumberFormatException instead.
						compartment.setR(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("G")){
						compartment.setG(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("B")){
						compartment.setB(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				// loadSubCompartment copies the compartment's name into each SubCompartment, so
				// the name attribute must already have been applied above. store writes no name on
				// subCompartment elements, so this copy is the only source of it.
				loadSubCompartment(compartment, childnode);
				model.addListOfCompartments(compartment);
			}
		}
    }

    // SubCompartment
    private void loadSubCompartment(Compartment compartment, Node top) {
		// Every subCompartment child becomes a SubCompartment, appended to the compartment in
		// document order. id, cx, cy, l, h and w are parsed as integers, while cat is kept as
		// text.
		for (Node childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("subCompartment")){
				SubCompartment subcompartment = new SubCompartment();
				subcompartment.setName(compartment.getName());
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("id")){
						subcompartment.setID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("cat")){
						subcompartment.setCat(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("cx")){
						subcompartment.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("cy")){
						subcompartment.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("l")){
						subcompartment.setL(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("h")){
						subcompartment.setH(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("w")){
						subcompartment.setW(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				compartment.addSubCompartment(subcompartment);
			}
		}
    }

    // Symbol
    private void loadListOfSymbols(Model model, Node top) {
        Node childnode = null;
		Node grandchildnode = null;
		// Each symbol child yields a Symbol keyed by its specieClass text, with integer R, G and B
		// colour parts. store omits listOfSymbols entirely when there are none, and an absent list
		// leaves the Model's symbols unchanged.
		for (childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("symbol")){
				Symbol sym = new Symbol();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("specieClass")){
						sym.setSpecieClass(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("R")){
						sym.setR(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("G")){
						sym.setG(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("B")){
						sym.setB(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				model.addListOfSymbols(sym);
			}
		}
    }

    // Specie
    private void loadListOfSpecies(Model model, Node top) {
        Node childnode = null;
		Node grandchildnode = null;
		// Species elements are matched under the capitalised name Specie, the name store writes.
		// specieID is parsed as an integer, while name, bfwname and compartment stay strings.
		// store writes bfwname only when it is set. Details and elements are read before the
		// Specie is added to the Model.
		for (childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("Specie")){
				Specie spe = new Specie();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("specieID")){
						spe.setSpecieID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("name")){
						spe.setName(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("bfwname")){
						spe.setBFWName(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("compartment")){
						spe.setCompartment(attr.item(ii).getNodeValue());
					}
				}
				loadSpecieDetail(spe, childnode);
				model.addListOfSpecies(spe);
			}
		}
    }

    /**
     * Reads the per-specie settings kept on a separate specieAttribute child, then the optional
     * listOfElements. store writes exactly one specieAttribute; if a file held more, later ones
     * would overwrite earlier values field by field. isVisible uses Boolean.valueOf, which yields
     * true only for the text true in any letter case, so any other text reads as false.
     */
    private void loadSpecieDetail(Specie spe, Node top) {
		for (Node childnode = top.getFirstChild();
			childnode != null;
			childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("specieAttribute")){
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("specieClass")){
						spe.setSpecieClass(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("massBalance")){
						spe.setMassBalance(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("totalAmount")){
						spe.setTotalAmount(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("decomposition")){
						spe.setDecomposition(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("initialAmount")){
						spe.setInitialAmount(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("isVisible")){
						spe.setIsVisible(Boolean.valueOf(attr.item(ii).getNodeValue()));
					}
				}
			}
			else if(childnode.getNodeName().equals("listOfElements")){
				loadListOfElements(spe, childnode);
			}
		}
    }

    // SpecieReference
    private void loadListOfElements(Specie spe, Node top) {
		// Each specieReference inside listOfElements becomes a SpecieReference with only specieID
		// and stoichiometry. The position, name and compartment attributes that store writes on
		// these elements are not read here.
		for (Node childnode = top.getFirstChild();
			childnode != null;
			childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("specieReference")){
				SpecieReference sr = new SpecieReference();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("specieID")){
						sr.setSpecieID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("stoichiometry")){
						sr.setStoichiometry(attr.item(ii).getNodeValue());
					}
				}
				spe.addListOfElements(sr);
			}
		}
    }

    // Reaction
    private void loadListOfReactions(Model model, Node top, String layer) {
		// Each Reaction element receives the list's layer first, then its own attributes.
		// reactionID must be applied before loadReactionDetail runs, because loadListOfModifiers
		// copies the reaction's ID into the Modifier. isConvertible and isVisible go through
		// Boolean.valueOf, so only true in any case counts as true.
		for (Node childnode = top.getFirstChild();
			childnode != null;
			childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("Reaction")){
				Reaction rea = new Reaction();
				rea.setLayer(layer);
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("reactionID")){
						rea.setReactionID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("groupID")){
						rea.setGroupID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("reactionType")){
						rea.setReactionType(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("isConvertible")){
						rea.setIsConvertible(Boolean.valueOf(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("reactionName")){
						rea.setReactionName(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("isVisible")){
						rea.setIsVisible(Boolean.valueOf(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("modifierReactionEquation")){
						rea.setModifierReactionEquation(attr.item(ii).getNodeValue());
					}
				}
				loadReactionDetail(rea, childnode);
				model.addListOfReactions(rea);
			}
		}
    }

    /**
     * Dispatches the children of one Reaction. The reactant, product and modifier lists add to the
     * reaction. lineLocation, modifierComplex and multiArmsReaction are single values, so when one
     * of those elements repeats, only the last one read is kept.
     */
    private void loadReactionDetail(Reaction rea, Node top) {
        Node childnode = null;
		Node grandchildnode = null;
		for (childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("listOfReactants")){
				loadListOfReactants(rea, childnode);
			}
			else if(childnode.getNodeName().equals("listOfProducts")){
				loadListOfProducts(rea, childnode);
			}
			else if(childnode.getNodeName().equals("listOfModifiers")){
				loadListOfModifiers(rea, childnode);
			}
			else if(childnode.getNodeName().equals("modifierComplex")){
				loadModifierComplex(rea, childnode);
			}
			else if(childnode.getNodeName().equals("lineLocation")){
				rea.setLineLocation(getLineLocation(childnode));
			}
			else if(childnode.getNodeName().equals("multiArmsReaction")){
				rea.setMultiArmsReaction(loadMultiArmsReaction(childnode));
			}
		}
    }

    // SpecieReference or ReactionReference
    private void loadListOfReactants(Reaction rea, Node top) {
        // Reactants may be specie references or references to another reaction, and both kinds go
        // into the same list in document order. store tells them apart by reference type, so that
        // mixed order survives a save and load.
        Node childnode = null;
		Node grandchildnode = null;
		for (childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("specieReference")){
				SpecieReference sr = new SpecieReference();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("specieID")){
						sr.setSpecieID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("stoichiometry")){
						sr.setStoichiometry(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("cx")){
						sr.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("cy")){
						sr.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				// A reference's drawn line is a nested lineLocation child rather than attributes.
				// If several are present the last one wins; if none is present, the reference
				// keeps no line location.
				for (grandchildnode=childnode.getFirstChild(); grandchildnode!=null; grandchildnode=grandchildnode.getNextSibling()){
					if(grandchildnode.getNodeName().equals("lineLocation")){
						sr.setLineLocation(getLineLocation(grandchildnode));
					}
				}
				rea.addListOfReactants(sr);
			}
			else if(childnode.getNodeName().equals("reactionReference")){
				ReactionReference rr = new ReactionReference();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("reactionID")){
						rr.setReactionID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				rea.addListOfReactants(rr);
			}
		}
    }

    // SpecieReference
    private void loadListOfProducts(Reaction rea, Node top) {
        // Products accept only specieReference children. This matches store, which writes products
        // purely from SpecieReference values; a reactionReference under listOfProducts is ignored.
        Node childnode = null;
		Node grandchildnode = null;
		for (childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("specieReference")){
				SpecieReference sr = new SpecieReference();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("specieID")){
						sr.setSpecieID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("stoichiometry")){
						sr.setStoichiometry(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("cx")){
						sr.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("cy")){
						sr.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				for (grandchildnode=childnode.getFirstChild(); grandchildnode!=null; grandchildnode=grandchildnode.getNextSibling()){
					if(grandchildnode.getNodeName().equals("lineLocation")){
						sr.setLineLocation(getLineLocation(grandchildnode));
					}
				}
				rea.addListOfProducts(sr);
			}
		}
    }

    // Modifier
    private void loadListOfModifiers(Reaction rea, Node top) {
        Node childnode = null;
		Node grandchildnode = null;
		// Each modifierSpecieReference fills one Modifier and its SpecieReference from a mix of
		// attributes: modifierType and isTotal go to the Modifier, the rest go to the reference. A
		// reaction holds one Modifier, so a second such element replaces the first. This matches
		// store, which always writes numberOfModifiers as 1.
		for (childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("modifierSpecieReference")){
				Modifier mod = new Modifier();
				SpecieReference sr = new SpecieReference();
				// The reaction's ID is available here because loadListOfReactions applies the
				// Reaction's attributes before calling loadReactionDetail. A Reaction element
				// without a reactionID attribute passes on whatever default the Reaction holds.
				mod.setModifierID(rea.getReactionID());
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("specieID")){
						sr.setSpecieID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("stoichiometry")){
						sr.setStoichiometry(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("modifierType")){
						mod.setModifierType(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("isTotal")){
						mod.setIsTotal(Boolean.valueOf(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("cx")){
						sr.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("cy")){
						sr.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				for (grandchildnode=childnode.getFirstChild(); grandchildnode!=null; grandchildnode=grandchildnode.getNextSibling()){
					if(grandchildnode.getNodeName().equals("lineLocation")){
						sr.setLineLocation(getLineLocation(grandchildnode));
					}
				}
				mod.setSpecieReference(sr);
				rea.setModifier(mod);
			}
		}
    }

    // ModifierComplex
    private void loadModifierComplex(Reaction rea, Node top) {
        Node childnode = null;
    	Node grandchildnode = null;
		// The modifier complex is a single SpecieReference, so with several specieReference
		// children the last replaces the others. Only specieID, stoichiometry and the centre
		// coordinates are read.
		for (childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("specieReference")){
				SpecieReference sr = new SpecieReference();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("specieID")){
						sr.setSpecieID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("stoichiometry")){
						sr.setStoichiometry(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("cx")){
						sr.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("cy")){
						sr.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				rea.setModifierComplex(sr);
			}
		}
    }

    /**
     * Builds a LineLocation from the node's integer attributes and its segmentStatus children. The
     * name guard returns null for any other element, so a caller passing the wrong element gets
     * null rather than an empty line. The callers here check the name before calling.
     */
    private LineLocation getLineLocation(Node top) {
        if (!top.getNodeName().equals("lineLocation")) return null;
		LineLocation line = new LineLocation();
		NamedNodeMap attr = top.getAttributes();
		int len = attr.getLength();
		for(int ii = 0; ii < len; ii++){
			if(attr.item(ii).getNodeName().equals("index")){
				line.setIndex(Integer.parseInt(attr.item(ii).getNodeValue()));
			}
			else if(attr.item(ii).getNodeName().equals("x1")){
				line.setX1(Integer.parseInt(attr.item(ii).getNodeValue()));
			}
			else if(attr.item(ii).getNodeName().equals("y1")){
				line.setY1(Integer.parseInt(attr.item(ii).getNodeValue()));
			}
			else if(attr.item(ii).getNodeName().equals("x2")){
				line.setX2(Integer.parseInt(attr.item(ii).getNodeValue()));
			}
			else if(attr.item(ii).getNodeName().equals("y2")){
				line.setY2(Integer.parseInt(attr.item(ii).getNodeValue()));
			}
			else if(attr.item(ii).getNodeName().equals("connectSegmentPoint")){
				line.setConnectSegmentPoint(Integer.parseInt(attr.item(ii).getNodeValue()));
			}
		}
        loadSegmentStatus(line, top);
        return line;
    }
    /**
     * Segment entries are appended in document order, and makeLineLocationElement writes them in
     * list order, so the sequence of segments survives a round trip. counter, x and y are parsed
     * as integers.
     */
    private void loadSegmentStatus(LineLocation line, Node top) {
		for (Node childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("segmentStatus")){
				SegmentStatus ss = new SegmentStatus();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("counter")){
						ss.setCounter(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("x")){
						ss.setX(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("y")){
						ss.setY(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				line.addSegmentStatusList(ss);
			}
		}
    }
    /**
     * A MultiArmsReaction is created even when cx or cy is missing; the missing coordinate keeps
     * whatever default the class sets. The element has no children to read.
     */
    private MultiArmsReaction loadMultiArmsReaction(Node top){
    	MultiArmsReaction mar = new MultiArmsReaction();
    	NamedNodeMap attr = top.getAttributes();
    	int len = attr.getLength();
    	for(int ii = 0; ii < len; ii++){
			if(attr.item(ii).getNodeName().equals("cx")){
				mar.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
			}
			else if(attr.item(ii).getNodeName().equals("cy")){
				mar.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
			}
    	}
    	return mar;
    }
    // Whitebox
    private void loadListOfWhiteboxes(Model model, Node top) {
        Node childnode = null;
				Node grandchildnode = null;
				// Each Whitebox element gets its ID, its isCompression flag (true only for true in
				// any case), its name and its centre coordinates. The stored item references
				// listed under it are read next, and the whitebox is added to the Model after both
				// steps.
				for (childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
					if(childnode.getNodeName().equals("Whitebox")){
						Whitebox wbox = new Whitebox();
						NamedNodeMap attr = childnode.getAttributes();
						int len = attr.getLength();
						for(int ii = 0; ii < len; ii++){
							if(attr.item(ii).getNodeName().equals("whiteboxID")){
								wbox.setWhiteboxID(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
							else if(attr.item(ii).getNodeName().equals("isCompression")){
								wbox.setIsCompression(Boolean.valueOf(attr.item(ii).getNodeValue()));
							}
							else if(attr.item(ii).getNodeName().equals("name")){
								wbox.setName(attr.item(ii).getNodeValue());
							}
							else if(attr.item(ii).getNodeName().equals("cx")){
								wbox.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
							else if(attr.item(ii).getNodeName().equals("cy")){
								wbox.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
						}
						loadWhiteboxDetail(wbox, childnode);
						model.addListOfWhiteboxes(wbox);
					}
				}
    }
    private void loadWhiteboxDetail(Whitebox wbox, Node top) {
		// A whitebox refers by ID to items of other kinds: species with their reaction, reactions,
		// modifiers keyed by reaction ID, nested whiteboxes, BFW nodes, domains, inner links and
		// BFW reactions. Each child becomes the matching Stored object and is appended to its own
		// list in document order. Only the ID attributes are read, and unknown children are
		// skipped.
		for (Node childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("storedSpecie")){
				StoredSpecie sspe = new StoredSpecie();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("specieID")){
						sspe.setSpecieID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("reactionID")){
						sspe.setReactionID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				wbox.addStoredSpecieList(sspe);
			}
			else if(childnode.getNodeName().equals("storedReaction")){
				StoredReaction srea = new StoredReaction();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("reactionID")){
						srea.setReactionID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				wbox.addStoredReactionList(srea);
			}
			else if(childnode.getNodeName().equals("storedModifier")){
				StoredModifier smod = new StoredModifier();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("reactionID")){
						smod.setReactionID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				wbox.addStoredModifierList(smod);
			}
			else if(childnode.getNodeName().equals("storedWhitebox")){
				StoredWhitebox swbox = new StoredWhitebox();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("whiteboxID")){
						swbox.setWhiteboxID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				wbox.addStoredWhiteboxList(swbox);
			}
			else if(childnode.getNodeName().equals("storedBFWNode")){
				StoredBFWNode sbn = new StoredBFWNode();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("nodeID")){
						sbn.setNodeID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				wbox.addStoredBFWNodeList(sbn);
			}
			else if(childnode.getNodeName().equals("storedBFWDomain")){
				StoredBFWDomain sbd = new StoredBFWDomain();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("domainID")){
						sbd.setDomainID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				wbox.addStoredBFWDomainList(sbd);
			}
			else if(childnode.getNodeName().equals("storedBFWInnerLink")){
				StoredBFWInnerLink sbil = new StoredBFWInnerLink();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("linkerID")){
						sbil.setLinkerID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				wbox.addStoredBFWInnerLinkList(sbil);
			}
			else if(childnode.getNodeName().equals("storedBFWReaction")){
				StoredBFWReaction sbr = new StoredBFWReaction();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("reactionID")){
						sbr.setReactionID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				wbox.addStoredBFWReactionList(sbr);
			}
		}
    }

    // BuildingFrameWork
    private void loadBuildingFrameWork(Model model, Node top) {
        Node childnode = null;
				Node grandchildnode = null;
				// The building framework element groups four independent lists, each dispatched by
				// name. store writes them in the order nodes, divided species, inner links,
				// reactions, but reading does not depend on that order.
				for (childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
					if(childnode.getNodeName().equals("listOfBFWNodes")){
						loadListOfBFWNodes(model, childnode);
					}
					else if(childnode.getNodeName().equals("listOfBFWDividedSpecies")){
						loadListOfBFWDividedSpecies(model, childnode);
					}
					else if(childnode.getNodeName().equals("listOfBFWInnerLinks")){
						loadListOfBFWInnerLinks(model, childnode);
					}
					else if(childnode.getNodeName().equals("listOfBFWReactions")){
						loadListOfBFWReactions(model, childnode);
					}
				}
    }

    // BFWNode
    private void loadListOfBFWNodes(Model model, Node top) {
		// BFWNode entries carry an integer nodeID and three text fields. nodeReference and
		// linkedNodeReference elements point at nodeID, and store looks it up with
		// getBFWNodeByNodeID to add name and compartment to node references.
		for (Node childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("BFWNode")){
				BFWNode node = new BFWNode();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("nodeID")){
						node.setNodeID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("name")){
						node.setName(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("compartment")){
						node.setCompartment(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("nodeClass")){
						node.setNodeClass(attr.item(ii).getNodeValue());
					}
				}
				model.addListOfBFWNodes(node);
			}
		}
    }

    // BFWDividedSpecie
    private void loadListOfBFWDividedSpecies(Model model, Node top) {
	// A divided specie is identified only by its specieID. Its domains come from the BFWDomain
	// children read in loadBFWDomain, and the specie is added to the Model after them.
	for (Node childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("BFWDividedSpecie")){
				BFWDividedSpecie species = new BFWDividedSpecie();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("specieID")){
						species.setSpecieID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				loadBFWDomain(species, childnode);
				model.addListOfBFWDividedSpecies(species);
			}
		}
    }

    // BFWDomain
    private void loadBFWDomain(BFWDividedSpecie species, Node top) {
	// Each BFWDomain carries an integer domainID, index and centre, plus name, domainClass and
	// compartment strings. domainReference elements refer to a domain by its domainID.
	for (Node childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("BFWDomain")){
				BFWDomain domain = new BFWDomain();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("domainID")){
						domain.setDomainID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("index")){
						domain.setIndex(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("cx")){
						domain.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("name")){
						domain.setName(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("domainClass")){
						domain.setDomainClass(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("compartment")){
						domain.setCompartment(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("cy")){
						domain.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("lineLocation")){
						domain.setLineLocation(getLineLocation(attr.item(ii)));
					}
				}
				// the line location is stored as a child element
				for (Node grandchildnode=childnode.getFirstChild(); grandchildnode!=null; grandchildnode=grandchildnode.getNextSibling()){
					if(grandchildnode.getNodeName().equals("lineLocation")){
						domain.setLineLocation(getLineLocation(grandchildnode));
					}
				}
				species.addListOfBFWDomains(domain);
			}
		}
    }

    // BFWInnerLink
    private void loadListOfBFWInnerLinks(Model model, Node top) {
	// An inner link holds a specieID, a centre and one list of linked references, which may mix
	// node and specie kinds. store separates the kinds by reference type, so document order is
	// kept within the single list.
	for (Node childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("BFWInnerLink")){
				BFWInnerLink link = new BFWInnerLink();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("specieID")){
						link.setSpecieID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("cx")){
						link.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("cy")){
						link.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				loadLinkedReference(link, childnode);
				model.addListOfBFWInnerLinks(link);
			}
		}
    }

    // BFWLinkedNodeReference or BFWLinkedSpecieReference
    private void loadLinkedReference(BFWInnerLink link, Node top) {
        Node childnode = null;
		Node grandchildnode = null;
		// Both reference kinds carry a linkerID alongside the target ID. store writes them without
		// name or compartment, because the linked-reference helpers pass no related object, so the
		// attributes read here are all that is expected.
		for (childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("linkedNodeReference")){
				BFWLinkedNodeReference bnr = new BFWLinkedNodeReference();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("linkerID")){
						bnr.setLinkerID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("nodeID")){
						bnr.setNodeID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("stoichiometry")){
						bnr.setStoichiometry(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("cx")){
						bnr.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("cy")){
						bnr.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				// As with other references, the drawn line sits in a nested lineLocation child,
				// and the last one found wins.
				for (Node child = childnode.getFirstChild(); child  != null; child = child.getNextSibling()){
					if(child.getNodeName().equals("lineLocation")){
						bnr.setLineLocation(getLineLocation(child));
					}
				}
				link.addLinkedReference(bnr);
			}
			else if(childnode.getNodeName().equals("linkedSpecieReference")){
				BFWLinkedSpecieReference bsr = new BFWLinkedSpecieReference();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("linkerID")){
						bsr.setLinkerID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("specieID")){
						bsr.setSpecieID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("stoichiometry")){
						bsr.setStoichiometry(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("cx")){
						bsr.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("cy")){
						bsr.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
				}
				for (Node child = childnode.getFirstChild(); child  != null; child = child.getNextSibling()){
					if(child.getNodeName().equals("lineLocation")){
						bsr.setLineLocation(getLineLocation(child));
					}
				}
				link.addLinkedReference(bsr);
			}
		}
    }

    // BFWReaction
    private void loadListOfBFWReactions(Model model, Node top) {
		// BFW reactions carry the same ID, group, type, name and equation attributes as layered
		// reactions, but no layer and no visibility or convertibility flags.
		for (Node childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("BFWReaction")){
				BFWReaction rea = new BFWReaction();
				NamedNodeMap attr = childnode.getAttributes();
				int len = attr.getLength();
				for(int ii = 0; ii < len; ii++){
					if(attr.item(ii).getNodeName().equals("reactionID")){
						rea.setReactionID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("groupID")){
						rea.setGroupID(Integer.parseInt(attr.item(ii).getNodeValue()));
					}
					else if(attr.item(ii).getNodeName().equals("reactionType")){
						rea.setReactionType(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("reactionName")){
						rea.setReactionName(attr.item(ii).getNodeValue());
					}
					else if(attr.item(ii).getNodeName().equals("modifierReactionEquation")){
						rea.setModifierReactionEquation(attr.item(ii).getNodeValue());
					}
				}
				loadBFWReactionDetail(rea, childnode);
				model.addListOfBFWReactions(rea);
			}
		}
    }

    /**
     * Reactant and product lists are built fresh by loadListOfBFWReferences and replace the
     * reaction's lists through setters rather than adding to them, so a repeated listOfReactants
     * keeps only the last one.
     */
    private void loadBFWReactionDetail(BFWReaction rea, Node top) {
        Node childnode = null;
		Node grandchildnode = null;
		for (childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
			if(childnode.getNodeName().equals("listOfReactants")){
				rea.setListOfReactants(loadListOfBFWReferences(childnode));
			}
			else if(childnode.getNodeName().equals("listOfProducts")){
				rea.setListOfProducts(loadListOfBFWReferences(childnode));
			}
			else if(childnode.getNodeName().equals("lineLocation")){
				rea.setLineLocation(getLineLocation(childnode));
			}
			else if(childnode.getNodeName().equals("multiArmsReaction")){
				rea.setMultiArmsReaction(loadMultiArmsReaction(childnode));
			}
		}
    }

    // List<SpecieReference or BFWNodeReference or BFWDomainReference or ReactionReference>
    private Vector loadListOfBFWReferences(Node top) {
        // Returns a raw Vector that mixes four reference kinds in document order. Specie, BFW node
        // and BFW domain references each carry optional stoichiometry, position and a nested
        // lineLocation; reaction references carry only a reactionID. A parent with none of these
        // children yields an empty Vector.
        Vector list = new Vector();

        Node childnode = null;
				Node grandchildnode = null;
				for (childnode = top.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()){
					if(childnode.getNodeName().equals("specieReference")){
						SpecieReference sr = new SpecieReference();
						NamedNodeMap attr = childnode.getAttributes();
						int len = attr.getLength();
						for(int ii = 0; ii < len; ii++){
							if(attr.item(ii).getNodeName().equals("specieID")){
								sr.setSpecieID(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
							else if(attr.item(ii).getNodeName().equals("stoichiometry")){
								sr.setStoichiometry(attr.item(ii).getNodeValue());
							}
							else if(attr.item(ii).getNodeName().equals("cx")){
								sr.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
							else if(attr.item(ii).getNodeName().equals("cy")){
								sr.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
						}
						for (grandchildnode=childnode.getFirstChild(); grandchildnode!=null; grandchildnode=grandchildnode.getNextSibling()){
							if(grandchildnode.getNodeName().equals("lineLocation")){
								sr.setLineLocation(getLineLocation(grandchildnode));
							}
						}
						list.addElement(sr);
					}
					else if(childnode.getNodeName().equals("nodeReference")){
						BFWNodeReference bnr = new BFWNodeReference();
						NamedNodeMap attr = childnode.getAttributes();
						int len = attr.getLength();
						for(int ii = 0; ii < len; ii++){
							if(attr.item(ii).getNodeName().equals("nodeID")){
								bnr.setNodeID(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
							else if(attr.item(ii).getNodeName().equals("stoichiometry")){
								bnr.setStoichiometry(attr.item(ii).getNodeValue());
							}
							else if(attr.item(ii).getNodeName().equals("cx")){
								bnr.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
							else if(attr.item(ii).getNodeName().equals("cy")){
								bnr.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
						}
						for (grandchildnode=childnode.getFirstChild(); grandchildnode!=null; grandchildnode=grandchildnode.getNextSibling()){
							if(grandchildnode.getNodeName().equals("lineLocation")){
								bnr.setLineLocation(getLineLocation(grandchildnode));
							}
						}
						list.addElement(bnr);
					}
					else if(childnode.getNodeName().equals("domainReference")){
						BFWDomainReference bdr = new BFWDomainReference();
						NamedNodeMap attr = childnode.getAttributes();
						int len = attr.getLength();
						for(int ii = 0; ii < len; ii++){
							if(attr.item(ii).getNodeName().equals("domainID")){
								bdr.setDomainID(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
							else if(attr.item(ii).getNodeName().equals("stoichiometry")){
								bdr.setStoichiometry(attr.item(ii).getNodeValue());
							}
							else if(attr.item(ii).getNodeName().equals("cx")){
								bdr.setCX(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
							else if(attr.item(ii).getNodeName().equals("cy")){
								bdr.setCY(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
						}
						for (grandchildnode=childnode.getFirstChild(); grandchildnode!=null; grandchildnode=grandchildnode.getNextSibling()){
							if(grandchildnode.getNodeName().equals("lineLocation")){
								bdr.setLineLocation(getLineLocation(grandchildnode));
							}
						}
						list.addElement(bdr);
					}
					else if(childnode.getNodeName().equals("reactionReference")){
						ReactionReference rr = new ReactionReference();
						NamedNodeMap attr = childnode.getAttributes();
						int len = attr.getLength();
						for(int ii = 0; ii < len; ii++){
							if(attr.item(ii).getNodeName().equals("reactionID")){
								rr.setReactionID(Integer.parseInt(attr.item(ii).getNodeValue()));
							}
						}
						list.addElement(rr);
					}
				}

        return list;
    }

    /**
     * Shared by load and store. Output is XML in the SJIS (Shift_JIS) encoding, indented and
     * marked standalone="no". The DOCTYPE gets public id sanac and system id sanac.dtd, the
     * relative name that load and store place beside the XML file.
     */
    private Transformer getTransformer(DomManager dom) throws IOException, TransformerException {
        Transformer transformer = dom.getTransformer();
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		transformer.setOutputProperty(OutputKeys.ENCODING, "SJIS");
		transformer.setOutputProperty(OutputKeys.STANDALONE, "no");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "sanac");
		transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "sanac.dtd");
		return transformer;
    }


    /**
     * ストアします。
     *
     * @param model ストアするモデルクラス
     */
    public void store(Model model)
            throws FileLockException,
            InterruptedException,
            IOException,
            ParserConfigurationException,
            TransformerException {
        // Builds a new Document from scratch, so the written tree holds only what the Model holds
        // now. The write happens only at the end, after the whole tree is assembled.
        DomManager domManager = new DomManager(xml);
        DocumentBuilder db = domManager.getDocumentBuilder();
        Document doc = db.newDocument();
        Element root = doc.createElement("sanac");
		// frame and frameInfo go on the root sanac element, where loadFrameInfo reads them back.
		root.setAttribute("frame",model.getFrame());
		if(model.getFrame() == null) {}
		root.setAttribute("frameInfo",model.getFrameInfo());
		if(model.getFrameInfo() == null) {}

        Element el = doc.createElement("model");
        el.setAttribute("name", model.getName());
		// A model without a name is not stored: the method returns before the DTD is made and
		// before DomManager.write is called.
		if(model.getName() == null) return;
		// Unlike frame and frameInfo, modelInfo is optional and is written only when set. When the
		// attribute is absent, load leaves the Model's value unchanged.
		if(model.getModelInfo() != null ){
			el.setAttribute("modelInfo", model.getModelInfo());
		}
        root.appendChild(el);

        	// Children are appended in a fixed order: panel, symbols, compartments, species, the
        	// three reaction layers, whiteboxes, then the building framework. load dispatches by
        	// name and does not depend on this order.
        	storePanel(doc,  el, model);
        	storeListOfSymbols(doc, el, model);
		storeListOfCompartments(doc, el, model);
        	storeListOfSpecies(doc, el, model);
	
      	// Reactions are stored per layer, one listOfReactions element each, tagged gene, protein
      	// or metabolic. storeListOfReactionsElement skips an empty layer, and load copies the tag
      	// back onto each reaction.
      	Vector geneReactions = model.getReactionLayerOfGene();
        	storeListOfReactionsElement(doc, el, model, geneReactions, "gene");

      	Vector proteinReactions = model.getReactionLayerOfProtein();
        	storeListOfReactionsElement(doc, el, model, proteinReactions, "protein");

        	Vector metabolicReactions = model.getReactionLayerOfMetabolic();
        	storeListOfReactionsElement(doc, el, model, metabolicReactions, "metabolic");


        	storeListOfWhiteboxes(doc, el, model);

		storeBuildingFrameWork(doc, el, model);

        // add root Element
        doc.appendChild(root);

        // dtd
		File f = new File(xml);
        // The DTD is generated only after the tree is built and just before writing. It goes
        // beside the target file, matching the system id declared in the DOCTYPE.
        SanacDTD.makeDTD(f.getAbsoluteFile().getParent() + "/" + "sanac.dtd");
        Transformer transformer = getTransformer(domManager);
        domManager.write(transformer, doc);
    }

    /**
     * No panel element is written when the Model has no Panel, and load then leaves the panel
     * unset.
     */
    private void storePanel(Document doc, Element el, Model model) {
        Panel p = model.getPanel();
        if (p == null) return;

        Element panel = doc.createElement("panel");
        panel.setAttribute("size", Integer.toString(p.getSize()));
        panel.setAttribute("magnification", Integer.toString(p.getMagnification()));

        el.appendChild(panel);
    }

    /**
     * Unlike symbols and whiteboxes, the compartment list is always written, with
     * numberOfCompartments 0 when empty. The count attribute is informational: load does not read
     * it and walks the children instead.
     */
    private void storeListOfCompartments(Document doc, Element el, Model model) {
        Element list = doc.createElement("listOfCompartments");
        list.setAttribute("numberOfCompartments", Integer.toString(model.getListOfCompartments().size()));

        Compartment c = null;
        SubCompartment s = null;

        for (int i = 0; i < model.getListOfCompartments().size(); i++) {
            c = model.getListOfCompartments(i);
            Element compartment = doc.createElement("compartment");
            compartment.setAttribute("name", c.getName());
		if(c.getName() == null) {}
            compartment.setAttribute("volume", c.getVolume());
		if(c.getVolume() == null) {}
            compartment.setAttribute("R", Integer.toString(c.getR()));
            compartment.setAttribute("G", Integer.toString(c.getG()));
            compartment.setAttribute("B", Integer.toString(c.getB()));

            // Subcompartment elements omit the compartment name; load restores it from the
            // enclosing compartment.
            for (int j = 0; j < c.getSubCompartment().size(); j++) {
                s = c.getSubCompartment(j);
                Element subCompartment = doc.createElement("subCompartment");
                subCompartment.setAttribute("id", Integer.toString(s.getID()));
                subCompartment.setAttribute("cat", s.getCat());
		if(s.getCat() == null) {}
                subCompartment.setAttribute("cx", Integer.toString(s.getCX()));
                subCompartment.setAttribute("cy", Integer.toString(s.getCY()));
                subCompartment.setAttribute("l", Integer.toString(s.getL()));
                subCompartment.setAttribute("h", Integer.toString(s.getH()));
                subCompartment.setAttribute("w", Integer.toString(s.getW()));
                compartment.appendChild(subCompartment);
            }
            list.appendChild(compartment);
        }
        el.appendChild(list);
    }

    private void storeListOfSymbols(Document doc, Element el, Model model){
	// An empty symbol list produces no element at all, which load treats the same as an empty
	// list.
	if(model.getListOfSymbols().size() == 0)return;
	Element list = doc.createElement("listOfSymbols");
	list.setAttribute("numberOfSymbols", Integer.toString(model.getListOfSymbols().size()));
	Symbol s = null;

	for(int i = 0; i < model.getListOfSymbols().size(); i++){
		s = model.getListOfSymbols(i);
		Element symbol = doc.createElement("symbol");
		symbol.setAttribute("specieClass",s.getSpecieClass());
		if(s.getSpecieClass() == null) {}
		symbol.setAttribute("R", Integer.toString(s.getR()));
		symbol.setAttribute("G", Integer.toString(s.getG()));
		symbol.setAttribute("B", Integer.toString(s.getB()));
		list.appendChild(symbol);
	}
	el.appendChild(list);
    }

    /**
     * The species list is always written, even with zero species. Each Specie element keeps its
     * identity on its own attributes and the remaining settings on one specieAttribute child.
     * bfwname and initialAmount are optional and written only when non-null.
     */
    private void storeListOfSpecies(Document doc, Element el, Model model) {
        Element list = doc.createElement("listOfSpecies");
        list.setAttribute("numberOfSpecies", Integer.toString(model.getListOfSpecies().size()));

        Specie s = null;

        for (int i = 0; i < model.getListOfSpecies().size(); i++) {
            s = model.getListOfSpecies(i);
            Element specie = doc.createElement("Specie");
            specie.setAttribute("specieID",     Integer.toString(s.getSpecieID()));
            specie.setAttribute("name",         s.getName());
		if(s.getBFWName() != null) specie.setAttribute("bfwname", s.getBFWName());
		if(s.getName() == null) {}
            specie.setAttribute("compartment",  s.getCompartment());
		if(s.getCompartment() == null) {}

            Element specieAttribute = doc.createElement("specieAttribute");
            specieAttribute.setAttribute("specieClass",     s.getSpecieClass());
		if(s.getSpecieClass() == null) {}
            specieAttribute.setAttribute("massBalance",     s.getMassBalance());
		if(s.getMassBalance() == null) {}
            specieAttribute.setAttribute("totalAmount",     s.getTotalAmount());
		if(s.getTotalAmount() == null) {}
            specieAttribute.setAttribute("decomposition",   s.getDecomposition());
		if(s.getDecomposition() == null) {}
		if(s.getInitialAmount() != null) specieAttribute.setAttribute("initialAmount", s.getInitialAmount());
            // Concatenating with an empty string turns the flag into the text true or false, which
            // load turns back with Boolean.valueOf.
            specieAttribute.setAttribute("isVisible",       s.getIsVisible() + "");
            specie.appendChild(specieAttribute);

            // listOfElements is written only when the specie has elements. Each reference goes
            // through makeSpecieReferenceElement, which also adds the referenced specie's name and
            // compartment; load reads back only specieID and stoichiometry.
            if (s.getListOfElements().size() != 0) {
                Element listOfElements = doc.createElement("listOfElements");
                listOfElements.setAttribute("numberOfElements", Integer.toString(s.getListOfElements().size()));

                for (int j = 0; j < s.getListOfElements().size(); j++) {
                    SpecieReference sr = s.getListOfElements(j);
                    Element specieReference = makeSpecieReferenceElement(doc, model, sr);
                    listOfElements.appendChild(specieReference);
                }

                specie.appendChild(listOfElements);
            }

            list.appendChild(specie);
        }
        el.appendChild(list);
    }


    /**
     * Writes one layer: rl holds that layer's reactions, and layer is the tag written on the list.
     * An empty layer yields no element. The steps below append reactants, products, modifiers, the
     * modifier complex, the line and the multi-arm centre in that order, each only when present.
     */
    private void storeListOfReactionsElement(Document doc, Element el, Model model, Vector rl, String layer) {
        if (rl.size() == 0) return;

        Element list = doc.createElement("listOfReactions");
        list.setAttribute("layer", layer);
        list.setAttribute("numberOfReactions", Integer.toString(rl.size()));

        Reaction r = null;

        for (int i = 0; i < rl.size(); i++) {
            // rl is a raw Vector, so each element is cast, and any entry that is not a Reaction
            // raises ClassCastException.
            r = (Reaction)rl.get(i);
            Element reaction = doc.createElement("Reaction");
            reaction.setAttribute("reactionID",          Integer.toString(r.getReactionID()));
            reaction.setAttribute("groupID",             Integer.toString(r.getGroupID()));
            reaction.setAttribute("reactionType",        r.getReactionType());
                if (r.getReactionType() == null) {}
            reaction.setAttribute("isConvertible",       r.getIsConvertible() + "");
            reaction.setAttribute("reactionName",        r.getReactionName());
                if (r.getReactionName() == null) {}
            reaction.setAttribute("isVisible",           r.getIsVisible() + "");
            reaction.setAttribute("modifierReactionEquation",      r.getModifierReactionEquation());
                if (r.getModifierReactionEquation() == null) {}

            storeListOfReactants      (doc, reaction, model, r);
            storeListOfProducts       (doc, reaction, model, r);
            storeListOfModifiers      (doc, reaction, model, r);
            storeModifierComplex      (doc, reaction, model, r);
            // lineLocation and multiArmsReaction are appended only when set. load restores them by
            // element name, so an absent element leaves that value unset on the reaction.
            if(r.getLineLocation() != null)
				reaction.appendChild(makeLineLocationElement(doc, r.getLineLocation()));
			if(r.getMultiArmsReaction() != null)
				storeMultiArmsReaction(doc, reaction, model, r.getMultiArmsReaction());

            list.appendChild(reaction);
        }
        el.appendChild(list);
    }

    /**
     * Reactant entries are written according to their reference type: specie references through
     * makeSpecieReferenceElement, reaction references through makeReactionReferenceElement.
     * Entries of any other type are left out, and no element is written when there are no
     * reactants.
     */
    private void storeListOfReactants(Document doc, Element reaction, Model model, Reaction r) {
        if (r.getListOfReactants().size() == 0) return;

        Element listOfReactants = doc.createElement("listOfReactants");
        listOfReactants.setAttribute("numberOfReactants", Integer.toString(r.getListOfReactants().size()));

        ReferenceIF reactantIF = null;

        for (int i = 0; i < r.getListOfReactants().size(); i++) {
            reactantIF = r.getListOfReactants(i);
            if (reactantIF.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
                SpecieReference sr = (SpecieReference)reactantIF;
                Element specieReference = makeSpecieReferenceElement(doc, model, sr);
                listOfReactants.appendChild(specieReference);
            } else if (reactantIF.getReferenceType() == ReferenceIF.REACTION_TYPE) {
                ReactionReference rr = (ReactionReference)reactantIF;
                Element reactionReference = makeReactionReferenceElement(doc, model, rr);
                listOfReactants.appendChild(reactionReference);
            }
        }
        reaction.appendChild(listOfReactants);
    }

    /**
     * Products are all SpecieReference values, so each goes through makeSpecieReferenceElement. An
     * empty product list writes nothing.
     */
    private void storeListOfProducts(Document doc, Element reaction, Model model, Reaction r) {
        if (r.getListOfProducts().size() == 0) return;

        Element listOfProducts = doc.createElement("listOfProducts");
        listOfProducts.setAttribute("numberOfProducts", Integer.toString(r.getListOfProducts().size()));

        SpecieReference sr = null;
        for (int i = 0; i < r.getListOfProducts().size(); i++) {
            sr = r.getListOfProducts(i);
            Element specieReference = makeSpecieReferenceElement(doc, model, sr);
            listOfProducts.appendChild(specieReference);
        }
        reaction.appendChild(listOfProducts);
    }


    /**
     * A reaction has at most one Modifier, so numberOfModifiers is always 1. Nothing is written
     * when the Modifier or its SpecieReference is missing. modifierType and isTotal are added to
     * the reference element, where load reads them back into the Modifier.
     */
    private void storeListOfModifiers(Document doc, Element reaction, Model model, Reaction r) {
        if (r.getModifier() == null || r.getModifier().getSpecieReference() == null) return;

        Element listOfModifiers   = doc.createElement("listOfModifiers");
        listOfModifiers.setAttribute("numberOfModifiers",  Integer.toString(1));

        Modifier m = r.getModifier();
        SpecieReference sr = m.getSpecieReference();
        Element modifierSpecieReference = makeModifierSpecieReferenceElement(doc, model, sr);
        modifierSpecieReference.setAttribute("modifierType", m.getModifierType());
		if(m.getModifierType() == null) {}
        modifierSpecieReference.setAttribute("isTotal", m.getIsTotal() + "");
        listOfModifiers.appendChild(modifierSpecieReference);

        reaction.appendChild(listOfModifiers);
    }
    
    /**
     * Only the multi-arm centre is stored, as cx and cy on an element with no children.
     */
    private void storeMultiArmsReaction(Document doc, Element reaction, Model model, MultiArmsReaction mar){
    	if(mar == null)return;
    	Element multiReaction = doc.createElement("multiArmsReaction");
    	multiReaction.setAttribute("cx", Integer.toString(mar.getCX()));
    	multiReaction.setAttribute("cy", Integer.toString(mar.getCY()));
    	reaction.appendChild(multiReaction);
    }
    /**
     * The modifier complex is a single specieReference wrapped in a modifierComplex element, and
     * it is omitted when the reaction has none.
     */
    private void storeModifierComplex(Document doc, Element reaction, Model model, Reaction r) {
        SpecieReference sr = r.getModifierComplex();
        if (sr == null) return;

        Element modifierComplex = doc.createElement("modifierComplex");
        Element specieReference   = makeSpecieReferenceElement(doc, model, sr);
        modifierComplex.appendChild(specieReference);
        reaction.appendChild(modifierComplex);
    }

    /**
     * No element is written when there are no whiteboxes. Each Whitebox gets its own attributes,
     * then its stored references grouped by kind: species, reactions, modifiers, whiteboxes, BFW
     * nodes, domains, inner links and BFW reactions. Each stored entry carries only the ID or IDs
     * that loadWhiteboxDetail reads back.
     */
    private void storeListOfWhiteboxes(Document doc, Element el, Model model) {
        if (model.getListOfWhiteboxes().size() == 0) return;
				Element list = doc.createElement("listOfWhiteboxes");
    		list.setAttribute("numberOfWhiteboxes", Integer.toString(model.getListOfWhiteboxes().size()));

        Whitebox w = null;
        StoredSpecie s = null;
        StoredReaction r = null;
        StoredModifier m = null;
        StoredWhitebox b = null;
        StoredBFWNode n = null;
        StoredBFWDomain d = null;
        StoredBFWInnerLink l = null;
        StoredBFWReaction t = null;

        for (int i = 0; i < model.getListOfWhiteboxes().size(); i++) {
            w = model.getListOfWhiteboxes(i);
            Element whitebox = doc.createElement("Whitebox");
            whitebox.setAttribute("whiteboxID", Integer.toString(w.getWhiteboxID()));
            whitebox.setAttribute("isCompression", w.getIsCompression() + "");
            whitebox.setAttribute("name", w.getName());
		if(w.getName() == null) {}
            whitebox.setAttribute("cx", Integer.toString(w.getCX()));
            whitebox.setAttribute("cy", Integer.toString(w.getCY()));

            // storedSpecie is the only stored kind with two IDs, the specie and its reaction, and
            // load keeps both.
            for (int j = 0; j < w.getStoredSpecieList().size(); j++) {
                s = w.getStoredSpecieList(j);
                Element storedSpecie = doc.createElement("storedSpecie");
                storedSpecie.setAttribute("specieID", Integer.toString(s.getSpecieID()));
                storedSpecie.setAttribute("reactionID", Integer.toString(s.getReactionID()));
                whitebox.appendChild(storedSpecie);
            }

            for (int j = 0; j < w.getStoredReactionList().size(); j++) {
                r = w.getStoredReactionList(j);
                Element storedReaction = doc.createElement("storedReaction");
                storedReaction.setAttribute("reactionID", Integer.toString(r.getReactionID()));
                whitebox.appendChild(storedReaction);
            }

            for (int j = 0; j < w.getStoredModifierList().size(); j++) {
                m = w.getStoredModifierList(j);
                Element storedModifier = doc.createElement("storedModifier");
                storedModifier.setAttribute("reactionID", Integer.toString(m.getReactionID()));
                whitebox.appendChild(storedModifier);
            }

            for (int j = 0; j < w.getStoredWhiteboxList().size(); j++) {
                b = w.getStoredWhiteboxList(j);
                Element storedWhitebox = doc.createElement("storedWhitebox");
                storedWhitebox.setAttribute("whiteboxID", Integer.toString(b.getWhiteboxID()));
                whitebox.appendChild(storedWhitebox);
            }

            for (int j = 0; j < w.getStoredBFWNodeList().size(); j++) {
                n = w.getStoredBFWNodeList(j);
                Element storedBFWNode = doc.createElement("storedBFWNode");
                storedBFWNode.setAttribute("nodeID", Integer.toString(n.getNodeID()));
                whitebox.appendChild(storedBFWNode);
            }

            for (int j = 0; j < w.getStoredBFWDomainList().size(); j++) {
                d = w.getStoredBFWDomainList(j);
                Element storedBFWDomain = doc.createElement("storedBFWDomain");
                storedBFWDomain.setAttribute("domainID", Integer.toString(d.getDomainID()));
                whitebox.appendChild(storedBFWDomain);
            }

            for (int j = 0; j < w.getStoredBFWInnerLinkList().size(); j++) {
                l = w.getStoredBFWInnerLinkList(j);
                Element storedBFWInnerLink = doc.createElement("storedBFWInnerLink");
                storedBFWInnerLink.setAttribute("linkerID", Integer.toString(l.getLinkerID()));
                whitebox.appendChild(storedBFWInnerLink);
            }

            for (int j = 0; j < w.getStoredBFWReactionList().size(); j++) {
                t = w.getStoredBFWReactionList(j);
                Element storedBFWReaction = doc.createElement("storedBFWReaction");
                storedBFWReaction.setAttribute("reactionID", Integer.toString(t.getReactionID()));
                whitebox.appendChild(storedBFWReaction);
            }

            list.appendChild(whitebox);
        }
        el.appendChild(list); 
    }

/**
 * Store buildingFrameWork
 */
    public void storeBuildingFrameWork(Document doc, Element el, Model model) {
        // The element is created before the emptiness check but appended only when at least one of
        // the four BFW lists has entries. Each helper below then skips its own list if that list
        // is empty.
        Element buildingFrameWork = doc.createElement("buildingFrameWork");

        if (model.getListOfBFWNodes().size() == 0 &&
            model.getListOfBFWDividedSpecies().size() == 0 &&
            model.getListOfBFWInnerLinks().size() == 0 &&
            model.getListOfBFWReactions().size() == 0) {
            return;
        }

        storeListOfBFWNodes(doc, buildingFrameWork, model);
        storeListOfBFWDividedSpecies(doc, buildingFrameWork, model);
        storeListOfBFWInnerLinks(doc, buildingFrameWork, model);
        storeListOfBFWReactions(doc, buildingFrameWork, model);

        el.appendChild(buildingFrameWork);
    }

    /**
     * Writes each BFWNode's integer nodeID and its name, compartment and nodeClass text. Node
     * references resolve through getBFWNodeByNodeID using this nodeID.
     */
    private void storeListOfBFWNodes(Document doc, Element buildingFrameWork, Model model) {
        if (model.getListOfBFWNodes().size() == 0) return;

        Element list = doc.createElement("listOfBFWNodes");
        list.setAttribute("numberOfBFWNodes", Integer.toString(model.getListOfBFWNodes().size()));

        BFWNode n = null;
        for (int i = 0; i < model.getListOfBFWNodes().size(); i++) {
            n = model.getListOfBFWNodes(i);
            Element bfwNode = doc.createElement("BFWNode");
            bfwNode.setAttribute("nodeID", Integer.toString(n.getNodeID()));
            bfwNode.setAttribute("name", n.getName());
                if (n.getName() == null) {}
            bfwNode.setAttribute("compartment", n.getCompartment());
                if (n.getCompartment() == null) {}
            bfwNode.setAttribute("nodeClass", n.getNodeClass());
                if (n.getNodeClass() == null) {}

            list.appendChild(bfwNode);
        }
        buildingFrameWork.appendChild(list);
    }

    /**
     * Each divided specie records numberOfDomains, but load ignores it and walks the BFWDomain
     * children instead. A domain's line is written as a nested lineLocation, and only when set,
     * which is the child form loadBFWDomain reads.
     */
    private void storeListOfBFWDividedSpecies(Document doc, Element buildingFrameWork, Model model) {
        if (model.getListOfBFWDividedSpecies().size() == 0) return;

        Element list = doc.createElement("listOfBFWDividedSpecies");
        list.setAttribute("numberOfBFWDividedSpecies", Integer.toString(model.getListOfBFWDividedSpecies().size()));

        BFWDividedSpecie bds = null;
        BFWDomain bd = null;

        for (int i = 0; i < model.getListOfBFWDividedSpecies().size(); i++) {
            bds = model.getListOfBFWDividedSpecies(i);
            Element bfwDividedSpecie = doc.createElement("BFWDividedSpecie");
            bfwDividedSpecie.setAttribute("specieID", Integer.toString(bds.getSpecieID()));
            bfwDividedSpecie.setAttribute("numberOfDomains", Integer.toString(bds.getListOfBFWDomainsSize()));

            for (int j = 0; j < bds.getListOfBFWDomainsSize(); j++) {
                bd = bds.getListOfBFWDomains(j);
                Element bfwDomain = doc.createElement("BFWDomain");
                bfwDomain.setAttribute("domainID", Integer.toString(bd.getDomainID()));
                bfwDomain.setAttribute("index", Integer.toString(bd.getIndex()));
                bfwDomain.setAttribute("name", bd.getName());
                    if (bd.getName() == null) {}
                bfwDomain.setAttribute("domainClass", bd.getDomainClass());
                bfwDomain.setAttribute("compartment", bd.getCompartment());
                    if (bd.getCompartment() == null) {}
                bfwDomain.setAttribute("cx", Integer.toString(bd.getCX()));
                bfwDomain.setAttribute("cy", Integer.toString(bd.getCY()));

                if (bd.getLineLocation() != null) {
                    bfwDomain.appendChild(makeLineLocationElement(doc, bd.getLineLocation()));
                }

                bfwDividedSpecie.appendChild(bfwDomain);
            }
            list.appendChild(bfwDividedSpecie);
        }
        buildingFrameWork.appendChild(list);
    }

    /**
     * Linked references are written by reference type: linked node references through
     * makeBFWLinkedNodeReferenceElement, linked specie references through
     * makeBFWLinkedSpecieReferenceElement. Other types are dropped.
     */
    private void storeListOfBFWInnerLinks(Document doc, Element buildingFrameWork, Model model) {
        if (model.getListOfBFWInnerLinks().size() == 0) return;

        Element list = doc.createElement("listOfBFWInnerLinks");
        list.setAttribute("numberOfBFWInnerLinks", Integer.toString(model.getListOfBFWInnerLinks().size()));

        BFWInnerLink l = null;
        ReferenceIF r = null;

        for (int i = 0; i < model.getListOfBFWInnerLinks().size(); i++) {
            l = model.getListOfBFWInnerLinks(i);
            Element bfwInnerLink = doc.createElement("BFWInnerLink");
            bfwInnerLink.setAttribute("specieID", 		Integer.toString(l.getSpecieID()));
            bfwInnerLink.setAttribute("cx", 			Integer.toString(l.getCX()));
            bfwInnerLink.setAttribute("cy", 			Integer.toString(l.getCY()));

            for (int j = 0; j < l.getLinkedReferenceSize(); j++) {
                r = l.getLinkedReference(j);
                if (r.getReferenceType() == ReferenceIF.BFW_LINKED_NODE_TYPE) {
                    Element linkedNodeReference = makeBFWLinkedNodeReferenceElement(doc, model, (BFWLinkedNodeReference)r);
                    bfwInnerLink.appendChild(linkedNodeReference);
                } else if (r.getReferenceType() == ReferenceIF.BFW_LINKED_SPECIE_TYPE) {
                    Element linkedSpecieReference = makeBFWLinkedSpecieReferenceElement(doc, model, (BFWLinkedSpecieReference)r);
                    bfwInnerLink.appendChild(linkedSpecieReference);
                }
            }
            list.appendChild(bfwInnerLink);
        }
        buildingFrameWork.appendChild(list);
    }

    /**
     * Parameter el receives the buildingFrameWork element here. r has the static type BFWReaction,
     * so the BFWReaction overloads of storeListOfReactants and storeListOfProducts below are
     * chosen at compile time.
     */
    private void storeListOfBFWReactions(Document doc, Element el, Model model) {
        if (model.getListOfBFWReactions().size() == 0) return;

        Element list = doc.createElement("listOfBFWReactions");
        list.setAttribute("numberOfBFWReactions", Integer.toString(model.getListOfBFWReactions().size()));

        BFWReaction r = null;

        for (int i = 0; i < model.getListOfBFWReactions().size(); i++) {
            r = model.getListOfBFWReactions(i);
            Element bfwReaction = doc.createElement("BFWReaction");
            bfwReaction.setAttribute("reactionID", Integer.toString(r.getReactionID()));
            bfwReaction.setAttribute("groupID", Integer.toString(r.getGroupID()));
            bfwReaction.setAttribute("reactionType", r.getReactionType());
                if (r.getReactionType() == null) {}
            bfwReaction.setAttribute("reactionName", r.getReactionName());
                if (r.getReactionName() == null) {}
            bfwReaction.setAttribute("modifierReactionEquation", r.getModifierReactionEquation());
                if (r.getModifierReactionEquation() == null) {}

            storeListOfReactants(doc, bfwReaction, model, r);
            storeListOfProducts (doc, bfwReaction, model, r);
            if(r.getLineLocation() != null)
				bfwReaction.appendChild(makeLineLocationElement(doc, r.getLineLocation()));
			if(r.getMultiArmsReaction() != null)
				storeMultiArmsReaction(doc, bfwReaction, model, r.getMultiArmsReaction());

            list.appendChild(bfwReaction);
        }

        el.appendChild(list);
    }

    /**
     * Builds the list element with its count, then hands it to storeListOfReferences. That method
     * appends the element to the reaction only if the list has entries, so an empty list produces
     * nothing even though the element is created.
     */
    private void storeListOfReactants(Document doc, Element bfwReaction, Model model, BFWReaction r) {
        Element listOfReactants = doc.createElement("listOfReactants");
        listOfReactants.setAttribute("numberOfReactants", Integer.toString(r.getListOfReactants().size()));
        storeListOfReferences(doc, bfwReaction, model, r.getListOfReactants(), listOfReactants);
    }
    /**
     * Follows the same pattern as the reactant variant, using listOfProducts and numberOfProducts.
     */
    private void storeListOfProducts(Document doc, Element bfwReaction, Model model, BFWReaction r) {
        Element listOfProducts = doc.createElement("listOfProducts");
        listOfProducts.setAttribute("numberOfProducts", Integer.toString(r.getListOfProducts().size()));
        storeListOfReferences(doc, bfwReaction, model, r.getListOfProducts(), listOfProducts);
    }

    /**
     * Dispatches each entry on its reference type to the matching make*Element helper and appends
     * the result to rls; entries of other types are skipped. rls is attached to the reaction only
     * at the end, so for an empty list or a null rls nothing is added.
     */
    private void storeListOfReferences(Document doc, Element reaction, Model model, Vector rl, Element rls) {
        if (rl.size() == 0 || rls == null) return;
        ReferenceIF reactantIF = null;

        for (int i = 0; i < rl.size(); i++) {
            // rl is a raw Vector, so each entry is cast to ReferenceIF, and an entry of another
            // class raises ClassCastException.
            reactantIF = (ReferenceIF)rl.get(i);

            if (reactantIF.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
                SpecieReference sr = (SpecieReference)reactantIF;
                Element specieReference = makeSpecieReferenceElement(doc, model, sr);
                rls.appendChild(specieReference);
            } else if (reactantIF.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
                BFWNodeReference nr = (BFWNodeReference)reactantIF;
                Element bfwNodeReference = makeBFWNodeReferenceElement(doc, model, nr);
                rls.appendChild(bfwNodeReference);
            } else if (reactantIF.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE) {
                BFWDomainReference dr = (BFWDomainReference)reactantIF;
                Element bfwDomainReference = makeBFWDomainReferenceElement(doc, model, dr);
                rls.appendChild(bfwDomainReference);
            } else if (reactantIF.getReferenceType() == ReferenceIF.REACTION_TYPE) {
                ReactionReference rr = (ReactionReference)reactantIF;
                Element reactionReference = makeReactionReferenceElement(doc, model, rr);
                rls.appendChild(reactionReference);
            }
        }
        reaction.appendChild(rls);
    }

    /**
     * linkerID is set first, then the shared specie-reference writer fills in the rest. Passing
     * null as the related specie leaves out name and compartment, which loadLinkedReference does
     * not read.
     */
    private Element makeBFWLinkedSpecieReferenceElement(Document doc, Model model, BFWLinkedSpecieReference bsr) {
        Element linkedSpecieReference = doc.createElement("linkedSpecieReference");
        linkedSpecieReference.setAttribute("linkerID", Integer.toString(bsr.getLinkerID()));
        linkedSpecieReference = makeSpecieReferenceElement(doc, model, bsr, linkedSpecieReference, null);
        return linkedSpecieReference;
    }
    /**
     * Looks up the referenced specie by ID so the element also shows its name and compartment.
     * When the lookup yields null, those two attributes are skipped and the rest is still written.
     */
    private Element makeSpecieReferenceElement(Document doc, Model model, SpecieReference sr) {
        Specie relationSpecie = model.getSpecieBySpecieID(sr.getSpecieID());
        Element specieReference = doc.createElement("specieReference");
        return makeSpecieReferenceElement(doc, model, sr, specieReference, relationSpecie);
    }
    /**
     * Fills an element supplied by the caller, so the same logic serves specieReference and
     * linkedSpecieReference. specieID, cx and cy are always written. stoichiometry is written only
     * when non-null, so load leaves it unset for such entries. The line location becomes a nested
     * child when present.
     */
    private Element makeSpecieReferenceElement(Document doc, Model model, SpecieReference sr, Element specieReference, Specie relationSpecie) {
        specieReference.setAttribute("specieID", Integer.toString(sr.getSpecieID()));
        if (relationSpecie != null) {
            specieReference.setAttribute("name", relationSpecie.getName());
                if (relationSpecie.getName() == null) {}
            specieReference.setAttribute("compartment", relationSpecie.getCompartment());
                if (relationSpecie.getCompartment() == null) {}
        }

        if (sr.getStoichiometry() != null) {
            specieReference.setAttribute("stoichiometry", sr.getStoichiometry());
        }

        specieReference.setAttribute("cx", Integer.toString(sr.getCX()));
        specieReference.setAttribute("cy", Integer.toString(sr.getCY()));

        if (sr.getLineLocation() != null) {
            specieReference.appendChild(makeLineLocationElement(doc, sr.getLineLocation()));
        }
        return specieReference;
    }
    /**
     * Has the same shape as the linked specie variant: linkerID first, then the node-reference
     * writer with no related node, so no name or compartment is written.
     */
    private Element makeBFWLinkedNodeReferenceElement(Document doc, Model model, BFWLinkedNodeReference bnr) {
        Element linkedNodeReference = doc.createElement("linkedNodeReference");
        linkedNodeReference.setAttribute("linkerID", Integer.toString(bnr.getLinkerID()));
        linkedNodeReference = makeBFWNodeReferenceElement(doc, model, bnr, linkedNodeReference, null);
        return linkedNodeReference;
    }
    /**
     * Resolves the node by nodeID to get its name and compartment, and writes under the element
     * name nodeReference that loadListOfBFWReferences expects.
     */
    private Element makeBFWNodeReferenceElement(Document doc, Model model, BFWNodeReference nr) {
        BFWNode relationBFWNode = model.getBFWNodeByNodeID(nr.getNodeID());
        Element bfwNodeReference = doc.createElement("nodeReference");
        return makeBFWNodeReferenceElement(doc, model, nr, bfwNodeReference, relationBFWNode);
    }
    /**
     * Follows the same rules as the specie-reference writer. nodeID, cx and cy are always written;
     * name and compartment only when the node is known; stoichiometry only when non-null; a nested
     * lineLocation when set.
     */
    private Element makeBFWNodeReferenceElement(Document doc, Model model, BFWNodeReference nr, Element bfwNodeReference, BFWNode relationBFWNode) {
        bfwNodeReference.setAttribute("nodeID", Integer.toString(nr.getNodeID()));
        if (relationBFWNode != null) {
            bfwNodeReference.setAttribute("name", relationBFWNode.getName());
                if (relationBFWNode.getName() == null) {}
            bfwNodeReference.setAttribute("compartment", relationBFWNode.getCompartment());
                if (relationBFWNode.getCompartment() == null) {}
        }

        if (nr.getStoichiometry() != null) {
            bfwNodeReference.setAttribute("stoichiometry", nr.getStoichiometry());
        }

        bfwNodeReference.setAttribute("cx", Integer.toString(nr.getCX()));
        bfwNodeReference.setAttribute("cy", Integer.toString(nr.getCY()));

        if (nr.getLineLocation() != null) {
            bfwNodeReference.appendChild(makeLineLocationElement(doc, nr.getLineLocation()));
        }
        return bfwNodeReference;
    }
    /**
     * Resolves the domain by domainID through getBFWDomainByDomainID and writes it as a
     * domainReference element.
     */
    private Element makeBFWDomainReferenceElement(Document doc, Model model, BFWDomainReference dr) {
        BFWDomain relationBFWDomain = model.getBFWDomainByDomainID(dr.getDomainID());
        Element bfwDomainReference = doc.createElement("domainReference");
        return makeBFWDomainReferenceElement(doc, model, dr, bfwDomainReference, relationBFWDomain);
    }

    /**
     * Follows the same rules as the other reference writers, keyed by domainID.
     */
    private Element makeBFWDomainReferenceElement(Document doc, Model model, BFWDomainReference dr, Element bfwDomainReference, BFWDomain relationBFWDomain) {
        bfwDomainReference.setAttribute("domainID", Integer.toString(dr.getDomainID()));
        if (relationBFWDomain != null) {
            bfwDomainReference.setAttribute("name", relationBFWDomain.getName());
                if (relationBFWDomain.getName() == null) {}
            bfwDomainReference.setAttribute("compartment", relationBFWDomain.getCompartment());
                if (relationBFWDomain.getCompartment() == null) {}
        }

        if (dr.getStoichiometry() != null) {
            bfwDomainReference.setAttribute("stoichiometry", dr.getStoichiometry());
        }

        bfwDomainReference.setAttribute("cx", Integer.toString(dr.getCX()));
        bfwDomainReference.setAttribute("cy", Integer.toString(dr.getCY()));

        if (dr.getLineLocation() != null) {
            bfwDomainReference.appendChild(makeLineLocationElement(doc, dr.getLineLocation()));
        }
        return bfwDomainReference;
    }

    /**
     * Writes the reaction ID plus the name of the reaction found by that ID. load reads back only
     * reactionID.
     */
    private Element makeReactionReferenceElement(Document doc, Model model, ReactionReference rr) {
        Reaction relationReaction = model.getReactionByReactionID(rr.getReactionID());
        Element reactionReference = doc.createElement("reactionReference");
        reactionReference.setAttribute("reactionID", Integer.toString(rr.getReactionID()));
        reactionReference.setAttribute("reactionName", relationReaction.getReactionName());
            if (relationReaction.getReactionName() == null) {}
        return reactionReference;
    }

    /**
     * Writes a modifierSpecieReference with the same attributes as a specie reference; the caller
     * then adds modifierType and isTotal to it.
     */
    private Element makeModifierSpecieReferenceElement(Document doc, Model model, SpecieReference sr) {
        Specie relationSpecie = model.getSpecieBySpecieID(sr.getSpecieID());
        Element modifierSpecieReference = doc.createElement("modifierSpecieReference");
        modifierSpecieReference.setAttribute("specieID", Integer.toString(sr.getSpecieID()));
        modifierSpecieReference.setAttribute("name", relationSpecie.getName());
            if (relationSpecie.getName() == null) {}
        modifierSpecieReference.setAttribute("compartment", relationSpecie.getCompartment());
            if (relationSpecie.getCompartment() == null) {}

        if (sr.getStoichiometry() != null) {
            modifierSpecieReference.setAttribute("stoichiometry", sr.getStoichiometry());
        }

        modifierSpecieReference.setAttribute("cx", Integer.toString(sr.getCX()));
        modifierSpecieReference.setAttribute("cy", Integer.toString(sr.getCY()));

        if (sr.getLineLocation() != null) {
            modifierSpecieReference.appendChild(makeLineLocationElement(doc, sr.getLineLocation()));
        }
        return modifierSpecieReference;
    }

    /**
     * Returns null for a null line, although the callers here check before calling. Writes the six
     * integer attributes that getLineLocation reads, then one segmentStatus child per entry in
     * list order, so load rebuilds the segments in the same sequence.
     */
    private Element makeLineLocationElement(Document doc, LineLocation l) {
        if (l == null) return null;
        Element lineLocation = doc.createElement("lineLocation");

        lineLocation.setAttribute("index",              Integer.toString(l.getIndex()));
        lineLocation.setAttribute("x1",                 Integer.toString(l.getX1()));
        lineLocation.setAttribute("y1",                 Integer.toString(l.getY1()));
        lineLocation.setAttribute("x2",                 Integer.toString(l.getX2()));
        lineLocation.setAttribute("y2",                 Integer.toString(l.getY2()));
        lineLocation.setAttribute("connectSegmentPoint",Integer.toString(l.getConnectSegmentPoint()));

        SegmentStatus ss = null;

        for (int i = 0; i < l.getSegmentStatusList().size(); i++) {
            ss = l.getSegmentStatusList(i);
            Element segmentStatus = doc.createElement("segmentStatus");
            segmentStatus.setAttribute("counter", Integer.toString(ss.getCounter()));
            segmentStatus.setAttribute("x",       Integer.toString(ss.getX()));
            segmentStatus.setAttribute("y",       Integer.toString(ss.getY()));

            lineLocation.appendChild(segmentStatus);
        }
        return lineLocation;
    }
}
