/*
 * Reads and writes a reaction-network Model as SBML level 2 XML at one file path. load parses the
 * file through DomManager, walks the model, compartment, species and reaction elements in document
 * order, and fills the given Model. store builds a fresh DOM from a Model and writes it back. Both
 * first write sbml.dtd beside the file and share the transformer settings from getTransformer.
 * During load, species are numbered and remembered by id in specieIDTable so that reactant,
 * product and modifier references become numeric species IDs; store turns those IDs back into
 * names through the Model.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.cadlive.XML.domain.Compartment;
import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SBMLPersister {
	/**
	 * Path of the SBML file; its parent directory is also where the DTD is written.
	 */
	private	String	xml	;

	public static final String XMLNS = "http://www.sbml.org/sbml/level2";
	public static final String LEVEL = "2";
	public static final String VERSION = "1";
	

	/**
	 * Maps a species id attribute to the Specie built for it; filled by loadListOfSpecies and read
	 * by the three reference loaders, and never cleared, so entries from an earlier load on the
	 * same instance remain.
	 */
	private Hashtable specieIDTable;//hashtable for utility
	/**
	 * Maps generated reaction names such as "#3" to their Reaction; it is filled during load but
	 * not read anywhere in this class.
	 */
	private Hashtable reactionIDTable;//hashtable for utility 
	/**
	 * Last species number handed out; it starts at 0 and is incremented before use, so the first
	 * species gets 1, and numbering continues across load calls on the same instance.
	 */
	private int specieID;
	/**
	 * Last reaction number handed out, following the same counting rule as specieID.
	 */
	private int reactionID;

	/**
	 * Creates a new SBMLPersister object.
	 *
	 * @param	inXml	path of the SBML file
	 */
	public SBMLPersister(String inXml) {
		xml	= inXml;
		specieIDTable = new Hashtable();
		reactionIDTable = new Hashtable();
		specieID = 0;
		reactionID = 0;
	}

	/**
	 * Reads the SBML file into the given model.
	 *
	 * @param	inModel	model to fill
	 */
	public	void	load(Model inModel )															
			throws	FileLockException, InterruptedException, IOException, TransformerException {


		File file = new File(xml);
		// The DTD goes into the XML file's own directory, which is where the relative system id
		// sbml.dtd set in getTransformer points.
		SbmlDTD.makeDTD(file.getAbsoluteFile().getParent() + "/" + SbmlDTD.DTD_FILE);

		DomManager	dom	= new DomManager(xml);
		// The DOMResult filled by the read holds the parsed Document as its node.
		DOMResult dOMResult = dom.read(getTransformer(dom));
		Document document = (Document)dOMResult.getNode();

		NodeList modelSet = document.getElementsByTagName("model");
		inModel.setFrame("TextEditor");
		inModel.setFrameInfo("2.31");

		Node modelNode = null ;
		// Every model element is processed into the same Model, so with several of them the lists
		// accumulate and the name ends up as the last model's id.
		for (int i = 0 ; i < modelSet.getLength() ; i++) {
		 	modelNode = modelSet.item(i);//<model id="testmodel">
			NamedNodeMap modelNodeMap = modelNode.getAttributes();
			int len = modelNodeMap.getLength();
			for (int j = 0; j < len; j++) {
				if (modelNodeMap.item(j).getNodeName().equals("id") ) {
					inModel.setName(modelNodeMap.item(j).getNodeValue());
				}
			}
			Node modelNodeChild = null;
			Node childNode = null;

			// Children are dispatched by element name; text and whitespace nodes match no branch
			// and are passed over.
			for (modelNodeChild = modelNode.getFirstChild();
				 (modelNodeChild != null);
				 modelNodeChild = modelNodeChild.getNextSibling()) {

if(modelNodeChild.getNodeName()!=null){
				// Species must come before reactions in document order, because the reference
				// loaders resolve species ids through specieIDTable as it stands at that moment.
				if(modelNodeChild.getNodeName().equals("listOfCompartments")) {
					loadListOfCompartments(inModel,modelNodeChild);
				} else if (modelNodeChild.getNodeName().equals("listOfSpecies")) {
					loadListOfSpecies(inModel,modelNodeChild);
				} else if (modelNodeChild.getNodeName().equals("listOfReactions")) {
					String sLayer = null;
					modelNodeChild.getAttributes();
					// Every loaded reaction is put in the "protein" layer, even though store
					// writes gene, protein and metabolic reactions into this one list.
					loadListOfReactions(inModel,modelNodeChild,"protein");
				}
			}
			}
		}
	}

	/**
	 * Copies each compartment's id into its name and its size attribute into its volume; an absent
	 * attribute leaves that setter uncalled, and other child elements are passed over.
	 */
	private	void	loadListOfCompartments(Model inModel,Node inNode) {
		for (Node childnode = inNode.getFirstChild();
				(childnode != null);
				childnode = childnode.getNextSibling()) {

				if(childnode.getNodeName().equals("compartment")) {
					Compartment compartment = new Compartment();
					NamedNodeMap nnm = childnode.getAttributes();
					int len = nnm.getLength();
					for (int i=0; i<len; i++) {
						if(nnm.item(i).getNodeName().equals("id")) {
							compartment.setName(nnm.item(i).getNodeValue());
						} else if (nnm.item(i).getNodeName().equals("size")) {
							compartment.setVolume(nnm.item(i).getNodeValue());
						}
					}
					inModel.addListOfCompartments(compartment);
				}
		}
	}

	/**
	 * Builds one Specie per species element, numbering it from specieID, and registers it by id so
	 * that later reaction references can find it.
	 */
	private	void	loadListOfSpecies(Model inModel,Node inNode) {
		Node childNode,childChildNode;
		for (childNode = inNode.getFirstChild();(childNode != null);childNode = childNode.getNextSibling()) {
			if(childNode.getNodeName().equals("species")) {
				Specie specie = new Specie();
				// For example, the third species element read by this instance gets specieID 3.
				specieID += 1;

				NamedNodeMap namedNodeMap = childNode.getAttributes();
				int len = namedNodeMap.getLength();
				for (int i = 0; i < len; i++) {

					specie.setSpecieID(specieID);
					if (namedNodeMap.item(i).getNodeName().equals("id")) {
						specie.setName(namedNodeMap.item(i).getNodeValue());
					} else if (namedNodeMap.item(i).getNodeName().equals("compartment")) {
						specie.setCompartment(namedNodeMap.item(i).getNodeValue());
					} else if (namedNodeMap.item(i).getNodeName().equals("initialAmount")) {
						specie.setInitialAmount(namedNodeMap.item(i).getNodeValue());
					}

					specie.setSpecieClass("");
					

				}
				// The key is the id attribute; a duplicate id replaces the earlier entry, so later
				// references resolve to the later species while both are still added to the model.
				specieIDTable.put(specie.getName(),specie);
				inModel.addListOfSpecies(specie);
			}
		}
	}

	/**
	 * Builds a Reaction per reaction element with generated ID, group and name, the given layer
	 * and fixed flags, then reads its reactant, product and modifier lists.
	 */
	private	void	loadListOfReactions(Model inModel,Node inNode,String inLayer) {
		Node childNode;
		for (childNode = inNode.getFirstChild();(childNode != null);childNode = childNode.getNextSibling()) {

			if(childNode.getNodeName().equals("reaction")) {
				Reaction reaction = new Reaction();
				reactionID += 1;
				reaction.setReactionID(reactionID);
				reaction.setGroupID(reaction.getReactionID());
				// The name is derived from the counter: the fifth reaction read gets ID 5, group 5
				// and name "#5", and store writes that name back as the reaction id.
				reaction.setReactionName("#" + reaction.getReactionID());
				reaction.setLayer(inLayer);
				reaction.setIsVisible(false);
				reaction.setIsConvertible(true);

				NamedNodeMap namedNodeMap = childNode.getAttributes();
				int len = namedNodeMap.getLength();
				for (int i = 0; i < len; i++) {
					// Boolean.valueOf yields true only for "true" in any letter case, so values
					// such as "1" or "yes" produce irreversible_conversion.
					if (namedNodeMap.item(i).getNodeName().equals("reversible")) {
						if(Boolean.valueOf(namedNodeMap.item(i).getNodeValue()).booleanValue()) {
							reaction.setReactionType("reversible_conversion");
						} else {
							reaction.setReactionType("irreversible_conversion");
						}
					}
					// When an attribute is seen and no reversible value has set a type yet, the
					// type falls back to reversible_conversion.
					if(reaction.getReactionType()==null||reaction.getReactionType().equals("")){
						reaction.setReactionType("reversible_conversion");
					}
					reactionIDTable.put(reaction.getReactionName(),reaction);
				}

				loadReactionDetail(reaction,childNode);

				inModel.addListOfReactions(reaction);
			}
		}
	}

	private	void	loadReactionDetail(Reaction inReaction,Node inChildNode) {
		Node childNode,childChildNode;
		for (childNode = inChildNode.getFirstChild();(childNode != null);childNode = childNode.getNextSibling()) {
			if(childNode.getNodeName().equals("listOfReactants")) {
				loadListOfReactants(inReaction,childNode);
			} else if(childNode.getNodeName().equals("listOfProducts")) {
				loadListOfProducts(inReaction,childNode);
			} else if(childNode.getNodeName().equals("listOfModifiers")) {
				loadListOfModifiers(inReaction,childNode);
			}
		}
	}

	/**
	 * The stoichiometry starts at "1", which matches the DTD default and the value store leaves
	 * out. A species attribute naming an id missing from specieIDTable makes the lookup return
	 * null, and the getSpecieID call on it then throws NullPointerException.
	 */
	private	void	loadListOfReactants(Reaction inReaction,Node inChildNode) {
		Node childNode,childChildNode;
		for (childNode = inChildNode.getFirstChild();(childNode != null);childNode = childNode.getNextSibling()) {

			if(childNode.getNodeName().equals("speciesReference")) {
				SpecieReference specieReference = new SpecieReference();
				specieReference.setStoichiometry("1");

				NamedNodeMap namedNodeMap = childNode.getAttributes();
				int len = namedNodeMap.getLength();
				for (int i = 0; i < len; i++) {
					if (namedNodeMap.item(i).getNodeName().equals("species")) {
						Specie tempSpecie = (Specie)specieIDTable.get(namedNodeMap.item(i).getNodeValue());
						specieReference.setSpecieID(tempSpecie.getSpecieID());
					} else if (namedNodeMap.item(i).getNodeName().equals("stoichiometry")) {
						specieReference.setStoichiometry(namedNodeMap.item(i).getNodeValue());
					}
				}
				inReaction.addListOfReactants(specieReference);
			}
		}
	}

	/**
	 * Handles products exactly as loadListOfReactants handles reactants, including the "1" default
	 * and the lookup through specieIDTable.
	 */
	private	void	loadListOfProducts(Reaction inReaction,Node inChildNode) {
		Node childNode,childChildNode;
		for (childNode = inChildNode.getFirstChild();(childNode != null);childNode = childNode.getNextSibling()) {
			if(childNode.getNodeName().equals("speciesReference")) {
				SpecieReference specieReference = new SpecieReference();
				specieReference.setStoichiometry("1");
				NamedNodeMap namedNodeMap = childNode.getAttributes();
				int len = namedNodeMap.getLength();
				for (int i = 0; i < len; i++) {
					if (namedNodeMap.item(i).getNodeName().equals("species")) {
						Specie tempSpecie = (Specie)specieIDTable.get(namedNodeMap.item(i).getNodeValue());
						specieReference.setSpecieID(tempSpecie.getSpecieID());
					} else if (namedNodeMap.item(i).getNodeName().equals("stoichiometry")) {
						specieReference.setStoichiometry(namedNodeMap.item(i).getNodeValue());
					}
				}
				inReaction.addListOfProducts(specieReference);
			}
		}
	}

	/**
	 * Wraps each modifierSpeciesReference in a Modifier whose ID is the reaction's ID and whose
	 * type is empty; the species lookup and the "1" default are the same as for reactants.
	 */
	private	void	loadListOfModifiers(Reaction inReaction,Node inChildNode) {
		Node childNode,childChildNode;
		for (childNode = inChildNode.getFirstChild();(childNode != null);childNode = childNode.getNextSibling()) {
			if(childNode.getNodeName().equals("modifierSpeciesReference")) {
				Modifier modifier = new Modifier();
				SpecieReference specieReference = new SpecieReference();
				specieReference.setStoichiometry("1");
				modifier.setModifierID(inReaction.getReactionID());
				modifier.setModifierType("");
				NamedNodeMap namedNodeMap = childNode.getAttributes();
				int len = namedNodeMap.getLength();
				for (int i = 0; i < len; i++) {
					if (namedNodeMap.item(i).getNodeName().equals("species")) {
						Specie tempSpecie = (Specie)specieIDTable.get(namedNodeMap.item(i).getNodeValue());
						specieReference.setSpecieID(tempSpecie.getSpecieID());
					} else if (namedNodeMap.item(i).getNodeName().equals("stoichiometry")) {
						specieReference.setStoichiometry(namedNodeMap.item(i).getNodeValue());
					}
				}
				modifier.setSpecieReference(specieReference);
				// setModifier is called once for each modifierSpeciesReference element, in
				// document order.
				inReaction.setModifier(modifier);
			}
		}
	}

	/**
	 * Writes the given model to the SBML file.
	 *
	 * @param	inModel	model to write
	 */
	public	void	store(Model inModel) 
			throws	FileLockException, InterruptedException, IOException, ParserConfigurationException, TransformerException {

		// Builds the whole document in memory first and only writes it at the end, after the DTD
		// has been refreshed.
		DomManager dom = new DomManager(xml);
		DocumentBuilder db = dom.getDocumentBuilder();
		
		Document doc = db.newDocument();
		Element sbml = doc.createElement("sbml");
		sbml.setAttribute("xmlns",XMLNS);
		sbml.setAttribute("level",LEVEL);
		sbml.setAttribute("version",VERSION);
		Element model = doc.createElement("model");
		model.setAttribute("id",inModel.getName());
		// Compartments, species and reactions are appended in that order, matching the child order
		// the DTD declares for model.
		sbml.appendChild(model);

		//listOfCompartments
		storeListOfCompartments(doc,model,inModel);

		//listOfSpecies
		storeListOfSpecies(doc,model,inModel);

		//listOfReactions
		Element listOfReactionsElement = doc.createElement("listOfReactions");

		Vector	reactionLayerOfGene	= inModel.getReactionLayerOfGene();
		// The three layer lists are written in the order gene, protein, metabolic into one
		// listOfReactions, so the layer is not kept in the file.
		storeListOfReactionsElement(doc,listOfReactionsElement,inModel,reactionLayerOfGene,"gene");

		Vector	reactionLayerOfProtein	= inModel.getReactionLayerOfProtein();
		storeListOfReactionsElement(doc,listOfReactionsElement,inModel,reactionLayerOfProtein,"protein");

		Vector	reactionLayerOfMetabolic	= inModel.getReactionLayerOfMetabolic();
		storeListOfReactionsElement(doc,listOfReactionsElement,inModel,reactionLayerOfMetabolic,"metabolic");

		// listOfReactions is appended even when all three layers are empty, so the model always
		// has that element.
		model.appendChild(listOfReactionsElement);
		
        // The root is attached only after its subtree is complete; a new Document from the builder
        // has no root element before this.
        doc.appendChild(sbml);
	
		File file = new File(xml);
		SbmlDTD.makeDTD(file.getAbsoluteFile().getParent()+"/" + SbmlDTD.DTD_FILE);
		dom.write(getTransformer(dom),doc);
	}

	private void storeListOfCompartments(Document doc,Element model,Model inModel) {
		Element listOfCompartmentsElement = doc.createElement("listOfCompartments");

		// Each compartment's name and volume become the id and size attributes, the same names
		// that loadListOfCompartments reads back.
		for(int c = 0;c < inModel.getListOfCompartments().size();c ++) {
			Compartment compartment = inModel.getListOfCompartments(c);

			Element compartmentElement = doc.createElement("compartment");
			compartmentElement.setAttribute("id",compartment.getName());
			if(compartment.getName()==null){
				System.out.println("compartment.getName()<id> == null");
			}
			compartmentElement.setAttribute("size",compartment.getVolume());
			if(compartment.getVolume()==null){
				System.out.println("compartment.getVolume()<size> == null");
			}
			listOfCompartmentsElement.appendChild(compartmentElement);
		}
		model.appendChild(listOfCompartmentsElement);
		
	}
	private void storeListOfSpecies(Document doc,Element model,Model inModel) {
		Element listOfSpeciesElement = doc.createElement("listOfSpecies");
		for (int s = 0;s < inModel.getListOfSpecies().size();s ++) {
			Specie specie = inModel.getListOfSpecies(s);
		    Element specieElement = doc.createElement("species");
		    specieElement.setAttribute("id",specie.getName());
		    specieElement.setAttribute("compartment",specie.getCompartment());
		    // initialAmount is written only when it is non-null and non-empty, so a species loaded
		    // without that attribute is stored without it again.
		    if(specie.getInitialAmount()!=null && !specie.getInitialAmount().equals("")) {
		    	specieElement.setAttribute("initialAmount",specie.getInitialAmount());
			}
		    listOfSpeciesElement.appendChild(specieElement);
		}
		model.appendChild(listOfSpeciesElement);
	}
	//listOfReactions
	private	void	storeListOfReactionsElement(
			Document doc,Element listOfReactionsElement,Model inModel,Vector reactionList,String	inLayerType) {
		if(reactionList.size()==0) return;
		for(int r = 0;r < reactionList.size();r ++) {
			Reaction reaction = (Reaction)(reactionList.get(r));
			Element reactionElement = doc.createElement("reaction");
			reactionElement.setAttribute("id",reaction.getReactionName());
			// The reversible flag is derived from the reaction type text by isReversible and not
			// stored separately.
			reactionElement.setAttribute("reversible",isReversible(reaction.getReactionType()));
			//listOfReactants
			storeListOfReactants(doc,reactionElement,inModel,reaction);
			//listOfProducts
			storeListOfProducts(doc,reactionElement,inModel,reaction);
			//listOfModifiers
			storeListOfModifiers(doc,reactionElement,inModel,reaction);

			listOfReactionsElement.appendChild(reactionElement);
		}		
	}

	private	void	storeListOfReactants(Document doc,Element reactionElement,Model inModel,Reaction reaction) {
		// An empty reactant list writes no listOfReactants element at all.
		if(reaction.getListOfReactants().size()==0) return;

		Element listOfReactantsElement = doc.createElement("listOfReactants");
		for(int r = 0;r < reaction.getListOfReactants().size();r++){
			ReferenceIF referenceIF = reaction.getListOfReactants(r);
			// only specie references are written
			if(referenceIF.getReferenceType()==ReferenceIF.SPECIE_TYPE){
				SpecieReference specieReference = (SpecieReference)referenceIF;
				Element speciesReferenceElement = makeSpecieReferenceElement(doc,inModel,specieReference);
				listOfReactantsElement.appendChild(speciesReferenceElement);
			}
		}
		reactionElement.appendChild(listOfReactantsElement);
	}

	private	void	storeListOfProducts(Document doc,Element reactionElement,Model inModel,Reaction reaction) {
		if(reaction.getListOfProducts().size()==0) return;

		Element llistOfProductsElement = doc.createElement("listOfProducts");
		for(int r = 0;r < reaction.getListOfProducts().size();r++) {
			SpecieReference specieReference = reaction.getListOfProducts(r);
			Element speciesReferenceElement = makeSpecieReferenceElement(doc,inModel,specieReference);
			llistOfProductsElement.appendChild(speciesReferenceElement);
		}
		reactionElement.appendChild(llistOfProductsElement);
	}
	
	private	void	storeListOfModifiers(Document doc,Element reactionElement,Model inModel,Reaction reaction){
		// A reaction without a modifier, or whose modifier has no species reference, gets no
		// listOfModifiers element; otherwise exactly one modifierSpeciesReference is written.
		if(reaction.getModifier()==null || reaction.getModifier().getSpecieReference()==null){
			return;
		}
		Element listOfModifiersElement = doc.createElement("listOfModifiers");

		Modifier modifier = reaction.getModifier();
		SpecieReference specieReference = modifier.getSpecieReference();
		Element modifierSpeciesReferenceElement = 
		makeModifierSpecieReferenceElement(doc,inModel,specieReference);
		listOfModifiersElement.appendChild(modifierSpeciesReferenceElement);
		reactionElement.appendChild(listOfModifiersElement);
	}

	/**
	 * Turns the numeric species ID back into the species name through the Model, then fills a new
	 * speciesReference element through the overload below.
	 */
	private Element makeSpecieReferenceElement(Document doc,Model inModel,SpecieReference specieReference) {
		Specie relationSpecie = inModel.getSpecieBySpecieID(specieReference.getSpecieID());

		Element speciesReferenceElement = doc.createElement("speciesReference");
		return makeSpecieReferenceElement(doc,inModel,specieReference,speciesReferenceElement,relationSpecie);
	}
	private Element makeSpecieReferenceElement(Document doc,Model inModel,SpecieReference specieReference,Element speciesReferenceElement,Specie relationSpecie) {

		speciesReferenceElement.setAttribute("species",relationSpecie.getName());
		// Stoichiometry "1" is left out because it is the default on both load and the DTD; for
		// example "2" is written while "1" or null is omitted.
		if(specieReference.getStoichiometry()!=null&&!specieReference.getStoichiometry().equals("1")) {
		speciesReferenceElement.setAttribute("stoichiometry",specieReference.getStoichiometry());
		}
		return speciesReferenceElement;
	}
	/**
	 * Same name lookup and stoichiometry rule as makeSpecieReferenceElement, but producing a
	 * modifierSpeciesReference element.
	 */
	private Element makeModifierSpecieReferenceElement(Document doc,Model inModel,SpecieReference specieReference) {
		Specie relationSpecie = inModel.getSpecieBySpecieID(specieReference.getSpecieID());
		Element modifierSpeciesReferenceElement = doc.createElement("modifierSpeciesReference");
		modifierSpeciesReferenceElement.setAttribute("species",relationSpecie.getName());
		if(specieReference.getStoichiometry()!=null&&!specieReference.getStoichiometry().equals("1")) {
		modifierSpeciesReferenceElement.setAttribute("stoichiometry",specieReference.getStoichiometry());
		}	
		return modifierSpeciesReferenceElement;
	}

	
	/**
	 * Shared by load and store: XML output in SJIS encoding, indented, not standalone, with a
	 * DOCTYPE whose public id is "sbml" and whose system id is the DTD file name.
	 */
	private Transformer getTransformer(DomManager dom ) throws IOException, TransformerException {
		Transformer trans = dom.getTransformer();

		trans.setOutputProperty(OutputKeys.METHOD,      "xml");
		trans.setOutputProperty(OutputKeys.ENCODING,    "SJIS");
		trans.setOutputProperty(OutputKeys.STANDALONE,  "no");
		trans.setOutputProperty(OutputKeys.INDENT,      "yes");
		trans.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC,           "sbml");
		trans.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,           SbmlDTD.DTD_FILE);
		return	trans;
	}
	/**
	 * Returns "true" for the five listed reactionType values and "false" for every other one, such
	 * as "irreversible_conversion"; reactionType must not be null because equals is called on it.
	 */
	public String isReversible(String reactionType){
		if(reactionType.equals("binding")||
		   reactionType.equals("homo_association_or_modification")||
		   reactionType.equals("elimination")||
		   reactionType.equals("reversible_conversion")||
		   reactionType.equals("reversible_conversion_regarding_multicomponent")){
			return "true";
		}
		else{
			return "false";
		}
	}
}
