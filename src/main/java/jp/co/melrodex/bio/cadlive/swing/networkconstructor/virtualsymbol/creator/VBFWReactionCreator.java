/*
 * Builds virtual reaction records from drawn reaction symbols and keeps them in the shared VModel
 * table. The single shared instance is reached through instance(). addVBFWReaction turns a
 * multi-arm binding symbol or a two-ended association or elimination line into a VBFWReaction,
 * with line geometry and reactant and product references, and registers it. Afterwards, addOption
 * and addVBFWReactionLine look that record up again by the reaction's ID and add stoichiometry,
 * option nodes or extra dummy arms to it. So a reaction must be added first, before either of
 * those two calls will find it.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.XML.domain.MultiArmsReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator.VBFWReactionUpdator;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualSmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualTextOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.OptionReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIfPlus;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationLine;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomainReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VDummyReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecieReference;
import jp.co.melrodex.bio.util.misc.NumericTool;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * The class which creates and manages VBFW reactions
 * in a virtual model.
 */
public class VBFWReactionCreator {
	/**
	 * Shared instance, created lazily on the first call to instance() and reused after that.
	 */
	private static VBFWReactionCreator thisObject;
	
	private VBFWReactionCreator() {
	}
	
	/**
	 * Synchronized, so threads calling this for the first time at once still get one shared
	 * object.
	 */
	public static synchronized VBFWReactionCreator instance() {
		if (thisObject == null)
			thisObject = new VBFWReactionCreator();
			
		return thisObject;
	}

	/**
	 * Adds a new VBFWReaction which was created from the specified reaction
	 * to VModel.
	 * 
	 * @param reaction the specified reaction
	 * @throws Exception if any unexpected thing was thrown.
	 */
	public void addVBFWReaction(ReactionIf reaction) throws Exception {
		// The record is stored in the VModel held by the shared VModelMGR, so every caller works
		// on the same table.
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		
		VBFWReaction vbfwReaction = null;
		
		// optionIf is tested before ReactionIfPlus, so an object that is both goes to the
		// multi-arm branch; a reaction that is neither throws before anything is stored.
		if (reaction instanceof optionIf) {
			vbfwReaction = createVBFWReaction((optionIf)reaction);
			
		} else if (reaction instanceof ReactionIfPlus) {
			vbfwReaction = createVBFWReaction((ReactionIfPlus)reaction);
			
		} else {
			String errorMessage = "Unknown reaction type was found.";
			throw new Exception(errorMessage);
			
		}
		
		// The table key comes from the new record's getAdditionalReactionID, while later lookups
		// through getVBFWReaction pass the symbol's getID string.
		vmodel.putTableOfVBFWReactions(vbfwReaction.getAdditionalReactionID(),
									   vbfwReaction);
	}
	
	/**
	 * Builds the record for a two-ended line: its geometry uses index 0, the reaction type string
	 * depends on the line's class, and an unknown class throws. The numeric ID is taken from the
	 * symbol ID, and the group ID is set equal to it.
	 */
	private VBFWReaction createVBFWReaction(ReactionIfPlus reaction)
													throws Exception {
		VModelMGR vmodelMGR = VModelMGR.instance();
		vmodelMGR.getVModel();

		VBFWReaction vbfwReaction = new VBFWReaction();
		// The record starts out invalid; only the elimination branch below runs a validity check
		// on it.
		vbfwReaction.setIsValid(false);

		vbfwReaction.setLineLocation(createLineLocation(reaction, 0));
		
		if (reaction instanceof VirtualAssociationLine) {
			vbfwReaction.setReactionType("virtual_homo_association_or_modification");
			VirtualAssociationLine association = (VirtualAssociationLine)reaction;
			
			// An association has no reactant references; its only product is the node attached at
			// the complex or modified junction.
			vbfwReaction.setListOfReactants(new Vector());
			vbfwReaction.setListOfProducts(createProductList(association.getComplexOrModified(),
															 association));
			
		} else if (reaction instanceof VirtualAssociationChemLine) {
			vbfwReaction.setReactionType("virtual_homo_association_or_modification_with_stoichiometric_changes");
			VirtualAssociationChemLine associationChem = (VirtualAssociationChemLine)reaction;
			
			vbfwReaction.setListOfReactants(new Vector());
			vbfwReaction.setListOfProducts(createProductList(associationChem.getComplexOrModified(),
															 associationChem));

		} else if (reaction instanceof VirtualEliminationLine ||
				   reaction instanceof VirtualEliminationChemLine) {
				   
			if (reaction instanceof VirtualEliminationLine)
				vbfwReaction.setReactionType("virtual_elimination");
			else
				vbfwReaction.setReactionType("virtual_elimination_with_stoichiometric_changes");
			
			// The pre edge point gives the reactant and the after edge point gives the product; an
			// end that connects to nothing adds no reference.
			addReferenceList(vbfwReaction, reaction, true);
			addReferenceList(vbfwReaction, reaction, false);
			
			VBFWReactionUpdator updater = VBFWReactionUpdator.instance();
			// The updater decides validity only after both ends have been added, so this call must
			// stay after the two addReferenceList calls.
			updater.checkIsValid(vbfwReaction);
				
		} else {
			String errorMessage = "Unknown reaction type was found.";
			throw new Exception(errorMessage);
		}
		
		// Removes every "br" from the symbol ID and parses what is left: for example, "br12" gives
		// 12. Any other leftover text throws NumberFormatException, and nothing gets registered.
		int reactionID = Integer.parseInt(StringTool.replaceString(reaction.getID(), "br", ""));
		vbfwReaction.setReactionID(reactionID);
		vbfwReaction.setGroupID(vbfwReaction.getReactionID());

		return vbfwReaction;
	}
	
	/**
	 * Builds the record for a multi-arm binding symbol: it holds the symbol's centre point, one
	 * dummy reactant per arm, and one product node at the junction. A symbol class other than the
	 * two binding kinds throws.
	 */
	private VBFWReaction createVBFWReaction(optionIf option)
													throws Exception {
		VModelMGR vmodelMGR = VModelMGR.instance();
		vmodelMGR.getVModel();

		VBFWReaction vbfwReaction = new VBFWReaction();
		vbfwReaction.setIsValid(false);
		
		vbfwReaction.setMultiArmsReaction(createMultiArmsReaction(option));
		// The arm list is taken from option.getVector(); each element must be a ReactionIf or the
		// cast in createDummyReactantList fails.
		vbfwReaction.setListOfReactants(createDummyReactantList(option.getVector()));
		
		if (option instanceof VirtualBindingSymbol) {
			vbfwReaction.setReactionType("virtual_binding");
			VirtualBindingSymbol binding = (VirtualBindingSymbol)option;
			
			vbfwReaction.setListOfProducts(createProductList(binding.getComplexOrModified(),
															 binding));
			
		} else if (option instanceof VirtualBindingChemSymbol) {
			vbfwReaction.setReactionType("virtual_binding_with_stoichiometric_changes");
			VirtualBindingChemSymbol bindingChem = (VirtualBindingChemSymbol)option;
			
			vbfwReaction.setListOfProducts(createProductList(bindingChem.getComplexOrModified(),
															 bindingChem));
												
		} else {
			String errorMessage = "Unknown reaction type was found.";
			throw new Exception(errorMessage);
		}
		
		// Same ID rule as for lines: "br" is stripped, then the rest is parsed as an int.
		int reactionID = Integer.parseInt(StringTool.replaceString(option.getID(), "br", ""));
		vbfwReaction.setReactionID(reactionID);
		vbfwReaction.setGroupID(vbfwReaction.getReactionID());
		vbfwReaction.setIsValid(false);
		
		return vbfwReaction;
	}

	/**
	 * The list keeps the order of the arms, and each arm's position is passed on as its default
	 * index: the first arm gets 0, the second 1, and so on.
	 */
	private Vector createDummyReactantList(Vector reactionList) {
		Vector dummyReferenceList = new Vector(reactionList.size());
		for (int i=0; i<reactionList.size(); i++) {
			dummyReferenceList.addElement(createVDummyReference((ReactionIf)reactionList.get(i), i));
		}
		
		return dummyReferenceList;
	}
	
	/**
	 * Wraps one arm's geometry in a dummy reactant reference.
	 */
	private VDummyReference createVDummyReference(ReactionIf reaction, int index) {
		VDummyReference dummyReference = new VDummyReference();

		// For binding lines, the index the line stores replaces the index passed in, so the
		// position argument only counts for other line types.
		if (reaction instanceof VirtualBindingLine)
			index = ((VirtualBindingLine)reaction).getIndex();
		else if (reaction instanceof VirtualBindingChemLine)
			index = ((VirtualBindingChemLine)reaction).getIndex();
		
		LineLocation lineLocation = createLineLocation(reaction, index);
		dummyReference.setLineLocation(lineLocation);
		
		return dummyReference;
	}
	
	/**
	 * Always returns a one-element list holding the node that AttachmentVBFWNodeCreator registers
	 * for the junction.
	 */
	private Vector createProductList(shapeIf junction, ReactionIf reaction)
													throws Exception {
		Vector productList = new Vector();		
		
		AttachmentVBFWNodeCreator attachmentNodeCreator = AttachmentVBFWNodeCreator.instance();
		VBFWNodeReference vbfwNodeReference = attachmentNodeCreator.addVBFWNode(junction, reaction);
		productList.addElement(vbfwNodeReference);
		
		return productList;
	}
	
	/**
	 * Adds at most one reference for the chosen end of the line, picking its kind from the text of
	 * that end's connect ID.
	 */
	private void addReferenceList(VBFWReaction vbfwReaction,
								  ReactionIf reaction,
								  boolean isReactant) {
		EdgePoint edgePoint = null;
		if (isReactant)
			edgePoint = reaction.getPreEdgePoint();
		else
			edgePoint = reaction.getAfterEdgePoint();
			
		ReferenceIF reference = null;
			
		// A connect ID that is empty after parseString leaves reference null, so nothing is added
		// for that end.
		if (StringTool.parseString(edgePoint.getConnectID()).length() == 0) {
			
		} else if (edgePoint.getConnectID().indexOf("nd") != -1) {
			reference = createVBFWNodeReference(edgePoint);
			
		} else if (edgePoint.getConnectID().indexOf("dm") != -1) {
			reference = createVBFWDomainReference(edgePoint);
			
		} else if (edgePoint.getConnectID().indexOf("pl") != -1) {
			reference = createVSpecieReference(edgePoint);
			
		}
		
		if (reference != null) {
			if (isReactant)
				vbfwReaction.addListOfReactants(reference);
			else
				vbfwReaction.addListOfProducts(reference);
		}
	}
	
	/**
	 * The pre edge point becomes (X1, Y1) and the after edge point becomes (X2, Y2), so the stored
	 * line keeps the symbol's direction.
	 */
	private LineLocation createLineLocation(LineIf line, int index) {
		LineLocation lineLocation = new LineLocation();
		lineLocation.setIndex(index);

		EdgePoint edgeReactant = line.getPreEdgePoint();
		lineLocation.setX1(edgeReactant.getX());
		lineLocation.setY1(edgeReactant.getY());

		EdgePoint edgeProduct = line.getAfterEdgePoint();
		lineLocation.setX2(edgeProduct.getX());
		lineLocation.setY2(edgeProduct.getY());
		
		return lineLocation;
	}
	
	/**
	 * Only the centre coordinates of the multi-arm symbol are copied.
	 */
	private MultiArmsReaction createMultiArmsReaction(optionIf option) {
		MultiArmsReaction multiArmsBFWReaction = new MultiArmsReaction();
		
		multiArmsBFWReaction.setCX(option.getCX());
		multiArmsBFWReaction.setCY(option.getCY());
		
		return multiArmsBFWReaction;
	}
	
	private VBFWNodeReference createVBFWNodeReference(EdgePoint edgePoint) {
		VBFWNodeReference vbfwNodeReference = new VBFWNodeReference();
		
		// Every "nd" is removed before parsing, so "nd7" gives node ID 7; the end point's
		// coordinates become the reference's centre.
		int nodeID = Integer.parseInt(StringTool.replaceString(edgePoint.getConnectID(), "nd", ""));
		vbfwNodeReference.setNodeID(nodeID);
		
		vbfwNodeReference.setCX(edgePoint.getX());
		vbfwNodeReference.setCY(edgePoint.getY());
		
		return vbfwNodeReference;
	}
	
	private VBFWDomainReference createVBFWDomainReference(EdgePoint edgePoint) {
		VBFWDomainReference vbfwDomainReference = new VBFWDomainReference();
		
		// Same pattern with "dm": "dm3" gives domain ID 3.
		int domainID = Integer.parseInt(StringTool.replaceString(edgePoint.getConnectID(), "dm", ""));
		vbfwDomainReference.setDomainID(domainID);
		
		vbfwDomainReference.setCX(edgePoint.getX());
		vbfwDomainReference.setCY(edgePoint.getY());
		
		return vbfwDomainReference;
	}
	
	private VSpecieReference createVSpecieReference(EdgePoint edgePoint) {
		VSpecieReference vspecieReference = new VSpecieReference();
		
		// Same pattern with "pl": "pl5" gives specie ID 5.
		int specieID = Integer.parseInt(StringTool.replaceString(edgePoint.getConnectID(), "pl", ""));
		vspecieReference.setSpecieID(specieID);
		
		vspecieReference.setCX(edgePoint.getX());
		vspecieReference.setCY(edgePoint.getY());
		
		return vspecieReference;
	}
	
	/**
	 * Adds the option attached to an already registered reaction and throws if no record is found.
	 * A text option is handled first; a small-molecule option is used only when there is no text
	 * option.
	 */
	public void addOption(ReactionIf reaction) throws Exception {
		VBFWReaction vbfwReaction = getVBFWReaction(reaction.getID());

		if (vbfwReaction == null) {
			String errorMessage = "VBFWReaction was not found.";
			throw new Exception(errorMessage);
		}
		
		AttachmentVBFWNodeCreator attachmentNodeCreator = AttachmentVBFWNodeCreator.instance();
		
		if (reaction.getVTextOption() != null) {
			VirtualTextOption virtualTextOption = reaction.getVTextOption();

			// Only one side is changed: an integer pre value sets the matching reactant's
			// stoichiometry, and the after value is looked at only when the pre value is missing
			// or not an integer.
			if (virtualTextOption.getPreCombo() != null && NumericTool.isInteger(virtualTextOption.getPreCombo())) {
				setStoichiometry(vbfwReaction.getListOfReactants(),
								 virtualTextOption.getPreCombo(),
								 reaction.getPreEdgePoint().getConnectID());

			} else if (virtualTextOption.getAfterCombo() != null && NumericTool.isInteger(virtualTextOption.getAfterCombo())) {
				setStoichiometry(vbfwReaction.getListOfProducts(),
								 virtualTextOption.getAfterCombo(),
								 reaction.getAfterEdgePoint().getConnectID());
			}
			
			if (virtualTextOption.getTextOptionPlayer() != null) {
				// The option node is created by addOptionVBFWNode before its sign is checked, so
				// an unknown sign throws after that call has already run.
				VBFWNodeReference vbfwNodeReference = attachmentNodeCreator.addOptionVBFWNode(virtualTextOption);
				
				if (virtualTextOption.getNumberCombo() != null && NumericTool.isInteger(virtualTextOption.getNumberCombo())) {
					// The stoichiometry is stored as the combo's string, and only when it is an
					// integer.
					vbfwNodeReference.setStoichiometry(virtualTextOption.getNumberCombo());
				}
				
				// A "+" sign makes the option node a reactant and a "-" sign makes it a product; a
				// null sign or any other sign throws.
				if (virtualTextOption.getSignCombo() != null && virtualTextOption.getSignCombo().equals("+")) {
					vbfwReaction.addListOfReactants(vbfwNodeReference);
					
				} else if (virtualTextOption.getSignCombo() != null && virtualTextOption.getSignCombo().equals("-")) {
					vbfwReaction.addListOfProducts(vbfwNodeReference);
					
				} else {
					String errorMessage = "Unknown virtual_text_option was found.";
					throw new Exception(errorMessage);
				}
			}
			
		} else if (reaction.getVSmallMoleculeOption() != null) {
			VBFWNodeReference vbfwNodeReference = null;
			
			VirtualSmallMoleculeOption virtualSmallMoleculeOption = reaction.getVSmallMoleculeOption();
			
			// The pre square becomes a reactant and the after square becomes a product, each
			// carrying the geometry of the line it is attached to, at index 0.
			vbfwNodeReference = attachmentNodeCreator.addOptionVBFWNode(virtualSmallMoleculeOption.getPreSmallMoleculeSquare());
			vbfwNodeReference.setLineLocation(createLineLocation(virtualSmallMoleculeOption.getPreSmallMoleculeSquare().getAttachmentReaction(), 0));
			vbfwReaction.addListOfReactants(vbfwNodeReference);
			
			vbfwNodeReference = attachmentNodeCreator.addOptionVBFWNode(virtualSmallMoleculeOption.getAfterSmallMoleculeSquare());
			vbfwNodeReference.setLineLocation(createLineLocation(virtualSmallMoleculeOption.getAfterSmallMoleculeSquare().getAttachmentReaction(), 0));
			vbfwReaction.addListOfProducts(vbfwNodeReference);
			
		}
	}
	
	/**
	 * Sets the stoichiometry on the first reference whose additional ID equals the given connect
	 * ID, then stops. If nothing matches, or the list is empty, nothing changes.
	 */
	private void setStoichiometry(Vector referenceList,
								  String stoichiometry,
								  String id) {
		for (int i=0; i<referenceList.size(); i++) {
			ReferenceIF reference = (ReferenceIF)referenceList.get(i);

			// reference types: 3 = node, 4 = domain, 2 = specie
			if (reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
				VBFWNodeReference vbfwNodeReference = (VBFWNodeReference)reference;
				if (vbfwNodeReference.getAdditionalNodeID().equals(id)) {
					vbfwNodeReference.setStoichiometry(stoichiometry);
					break;
				}
				
			} else if (reference.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE) {
				VBFWDomainReference vbfwDomainReference = (VBFWDomainReference)reference;
				if (vbfwDomainReference.getAdditionalDomainID().equals(id)) {
					vbfwDomainReference.setStoichiometry(stoichiometry);
					break;
				}
				
			} else if (reference.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
				VSpecieReference vspecieReference = (VSpecieReference)reference;
				if (vspecieReference.getAdditionalSpecieID().equals(id)) {
					vspecieReference.setStoichiometry(stoichiometry);
					break;
				}
				
			}

		}
	}
	
	/**
	 * Appends one more dummy arm to an already registered reaction. The reaction must have been
	 * added through addVBFWReaction first.
	 */
	public void addVBFWReactionLine(ReactionIf reaction, OptionReactionIf optionReaction) {
		VBFWReaction vbfwReaction = getVBFWReaction(reaction.getID());
		
		// -1 is kept only when the option line is neither kind of binding line; for those two
		// kinds createVDummyReference reads the same stored index again.
		int index = -1;
		
		if (optionReaction instanceof VirtualBindingLine)
			index = ((VirtualBindingLine)optionReaction).getIndex();
		else if (optionReaction instanceof VirtualBindingChemLine)
			index = ((VirtualBindingChemLine)optionReaction).getIndex();
		
		VDummyReference dummyReference = createVDummyReference(optionReaction, index);
		vbfwReaction.addListOfReactants(dummyReference);
	}
	
	/**
	 * Returns whatever the shared VModel table holds for this ID; addOption treats a null result
	 * as an error.
	 */
	private VBFWReaction getVBFWReaction(String reactionID) {
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		
		return vmodel.getTableOfVBFWReactions(reactionID);
	}
}
