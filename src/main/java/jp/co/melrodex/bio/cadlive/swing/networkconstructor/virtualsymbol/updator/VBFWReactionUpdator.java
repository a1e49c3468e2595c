/*
 * Keeps the VBFW reaction records held in the current VModel in step with the virtual reaction
 * symbols drawn on screen. Drawing updates copy line locations and edge coordinates from a symbol
 * into the reaction's references. Connect events turn an edge point's connect ID into a node,
 * specie or domain reference, and refuse a node link that would close a loop. Delete events
 * replace or drop the references that point at a removed shape. After each structural change the
 * reaction's IsValid flag and its nodes' flags are recomputed, and checkIsValid carries the change
 * on to reactions that consume those nodes.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.XML.domain.MultiArmsReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.AttachmentVBFWNodeCreator;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualTextOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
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
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomainReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VDummyReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecieReference;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * Holds no model data of its own: every method reads and writes the VModel returned by VModelMGR
 * at the time of the call, so callers only need the shared instance.
 */
public class VBFWReactionUpdator {

	/**
	 * Side flags passed to the reference helpers. The disconnect methods pass the literals 0 and
	 * 1, and the option-based updateVBFWNodeReference tests flag == 0, so these values must stay 0
	 * and 1.
	 */
	private static final int REACTANT = 0; 
	private static final int PRODUCT = 1; 
	
	
	/**
	 * Created on the first call to instance() and reused after that.
	 */
	private static VBFWReactionUpdator thisObject;

	private VBFWReactionUpdator() { }

	/**
	 * Synchronized so that two threads making the first call at the same time still end up sharing
	 * one instance.
	 */
	public static synchronized VBFWReactionUpdator instance() {
	if (thisObject == null) {
		thisObject = new VBFWReactionUpdator();
	}
	return thisObject;
	}

	/*
	* reactionIf の情報に応じて 
	* LineLocation/cx,cy も含めて、Reaction を tableVBFWReactions に更新する
	* 引数: reactionIf はVirtual BFW の Reaction の上位クラス
	*/
	protected void updateVBFWReaction(ReactionIf reaction) throws Exception {

		// A null symbol is ignored and nothing is looked up.
		if (reaction == null) { return; }

		try {
			String reactionID = reaction.getID();
			// The model entry is found by the symbol's ID, so the symbol and its VBFWReaction must
			// share that ID.
			VBFWReaction vbfwReaction = this.getVBFWReaction(reactionID);

			/*
			 * 反応記号の種類に応じて VBFWReaction を更新する
			 */
			if (reaction instanceof ReactionIfPlus) {
			// ReactionIfPlus is tested before optionIf, so a symbol that implements both is
			// handled only as a line with pre and after edge points.
			ReactionIfPlus reactionPlus = (ReactionIfPlus)reaction;
			this.updateVBFWReactionIfPlus(reactionPlus, vbfwReaction);

			} else if (reaction instanceof optionIf) {
			optionIf option = (optionIf)reaction;
			// Binding symbols carry several arms, and each arm's line is matched to a reference by
			// its index.
			this.updateVBFWBinding(option, vbfwReaction);

			}

			return;
	
		} catch(Exception e) {
			// The trace is printed and the same exception is rethrown, so the caller still sees
			// the failure.
			e.printStackTrace();
			throw e;
		}
	}

	/*
	* + のついた仮想反応記号の場合は 
	* LineLocation/cx,cy も含めて、Reaction を tableVBFWReactions に更新する
	* 引数: reactionPlus はCX,CYを持つ反応記号 
	*/
	private void updateVBFWReactionIfPlus(ReactionIfPlus reactionPlus, VBFWReaction vbfwReaction) throws Exception {

		if (reactionPlus == null) { return; }

		try { 
			/*
			 * vbfwReaction の LineLocation を更新する
			 */
			LineLocation lineLocation = vbfwReaction.getLineLocation();
			// The reaction-level LineLocation is refreshed from the symbol's geometry and stored
			// back before any reference is touched.
			LineLocationUpdator lineLocationUpdator = LineLocationUpdator.instance();
			lineLocationUpdator.updateLineLocation(lineLocation, reactionPlus);
			vbfwReaction.setLineLocation(lineLocation);
		
			int i,sizeNum;

			/*
			 * reactants数分繰り返す。
			 */
			sizeNum = vbfwReaction.getListOfReactants().size();
			// In this loop only VBFWNodeReference entries change. Domain, specie and dummy
			// references keep the coordinates they already have.
			for(i = 0; i < sizeNum; i++) {
			ReferenceIF reference = vbfwReaction.getListOfReactants(i);

			if (reference instanceof VBFWDomainReference) {
				VBFWDomainReference reference1 = (VBFWDomainReference)reference;
	
			} else if (reference instanceof VBFWNodeReference) {
				VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
				// For a reactant, the node reference takes the symbol's pre edge point as its
				// CX/CY.
				this.updateVBFWNodeReference(vNodeRef, reactionPlus, this.REACTANT);

			} else if (reference instanceof VSpecieReference) {
				VSpecieReference reference1 = 
				(VSpecieReference)reference;
	
			} else if (reference instanceof VDummyReference) {
				VDummyReference reference1 = (VDummyReference)reference;
			}
		
			}

			/*
			 * products数分繰り返す。
			 */
			sizeNum = vbfwReaction.getListOfProducts().size();
			for(i = 0; i < sizeNum; i++) {
			ReferenceIF reference = vbfwReaction.getListOfProducts(i);

			if (reference instanceof VBFWDomainReference) {
				VBFWDomainReference reference1 = (VBFWDomainReference)reference;
	
			} else if (reference instanceof VBFWNodeReference) {
				VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
				// For a product, the node reference takes the symbol's after edge point instead.
				this.updateVBFWNodeReference(vNodeRef, reactionPlus, this.PRODUCT);

			} else if (reference instanceof VSpecieReference) {
				VSpecieReference reference1 = 
				(VSpecieReference)reference;
	
			} else if (reference instanceof VDummyReference) {
				VDummyReference reference1 = (VDummyReference)reference;
			}
		
			}

			return;
	
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	private void updateVBFWBinding(optionIf option, VBFWReaction vbfwReaction) throws Exception {

		if (option == null) { return; }

		try { 
			/*
			 * VBFWReaction/MultiArmsReaction の変更情報
			 */
			MultiArmsReaction multi = vbfwReaction.getMultiArmsReaction();
			// The binding symbol's own CX/CY go into the MultiArmsReaction. The per-arm positions
			// are set below on each reference.
			multi.setCX(option.getCX());
			multi.setCY(option.getCY());

			/*
			 * Reactants 情報
			 */
			int i,sizeNum;

			/*
			 * reactants数分繰り返す。
			 */
			sizeNum = vbfwReaction.getListOfReactants().size();
			// Unlike the plus-symbol path, every reference type gets its LineLocation refreshed
			// here, each one from the arm line whose index equals the reference's LineLocation
			// index.
			for(i = 0; i < sizeNum; i++) {
			ReferenceIF reference = vbfwReaction.getListOfReactants(i);

			if (reference instanceof VBFWDomainReference) {
				VBFWDomainReference vDomainRef = (VBFWDomainReference)reference;
				this.updateVBFWDomainReference(vDomainRef, option);

			} else if (reference instanceof VBFWNodeReference) {
				VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
				this.updateVBFWNodeReference(vNodeRef, option, this.REACTANT);

			} else if (reference instanceof VSpecieReference) {
				VSpecieReference vSpecieRef =
						(VSpecieReference)reference;
				this.updateVSpecieReference(vSpecieRef, option);

			} else if (reference instanceof VDummyReference) {
				VDummyReference vDummyRef =
						(VDummyReference)reference;
				this.updateVDummyReference(vDummyRef, option);
			}
		
			}

			/*
			 * Products 情報
			 */
			sizeNum = vbfwReaction.getListOfProducts().size();
			for(i = 0; i < sizeNum; i++) {
			ReferenceIF reference = vbfwReaction.getListOfProducts(i);

			if (reference instanceof VBFWDomainReference) {
				VBFWDomainReference vDomainRef = (VBFWDomainReference)reference;
				this.updateVBFWDomainReference(vDomainRef, option);

			} else if (reference instanceof VBFWNodeReference) {
				VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
				// A product node reference is placed at the option's CX/CY, not at an arm's edge
				// point.
				this.updateVBFWNodeReference(vNodeRef, option, this.PRODUCT);

			} else if (reference instanceof VSpecieReference) {
				VSpecieReference vSpecieRef = (VSpecieReference)reference;
				this.updateVSpecieReference(vSpecieRef, option);

			} else if (reference instanceof VDummyReference) {
				VDummyReference vDummyRef = (VDummyReference)reference;
				this.updateVDummyReference(vDummyRef, option);
			}
		
			}

			return;
	
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	// LineLocation を更新する
	private void updateVBFWDomainReference(VBFWDomainReference vDomainRef, optionIf option) {

		// The reference's own LineLocation index selects which arm line of the option to copy
		// from.
		LineLocation lineLocation = vDomainRef.getLineLocation();
		LineLocationUpdator lineLocationUpdator =
				LineLocationUpdator.instance();

		Vector lines = option.getVector();
		// The loop stops at the first line whose index matches. For example, a LineLocation with
		// index 2 is updated from the line whose getIndex() is 2. If no line matches, the
		// unchanged LineLocation is written back.
		for( int i=0; i<lines.size(); i++ ){
		// The cast used for each element depends on the option's class. An option that is neither
		// binding class leaves the loop doing nothing.
		if (option instanceof VirtualBindingSymbol) {
			VirtualBindingLine line = (VirtualBindingLine)lines.elementAt(i);
			if( line.getIndex() == lineLocation.getIndex() ){
				lineLocationUpdator.
				updateLineLocation(lineLocation.getIndex(), lineLocation, line);
				break;
			}
		} else if (option instanceof VirtualBindingChemSymbol) {
			VirtualBindingChemLine line = (VirtualBindingChemLine)lines.elementAt(i);
			if( line.getIndex() == lineLocation.getIndex() ){
				lineLocationUpdator.
				updateLineLocation(lineLocation.getIndex(), lineLocation, line);
				break;
			}
		}
		}

		vDomainRef.setLineLocation(lineLocation);

		return;
	}

	// CX,CY,LineLocation を更新する
	private void updateVBFWNodeReference(VBFWNodeReference vNodeRef,
			optionIf option, int flag) {

		// flag 0 is REACTANT. Only reactant node references follow an arm line; products take the
		// else branch.
		if (flag == 0) {

		LineLocation lineLocation = vNodeRef.getLineLocation();
		int index = lineLocation.getIndex();
		Vector lines = option.getVector();

		for( int i=0; i<lines.size(); i++ ){
		if (option instanceof VirtualBindingSymbol) {
			VirtualBindingLine line = (VirtualBindingLine)lines.elementAt(i);
			if( line.getIndex() == index ){
				LineLocationUpdator lineLocationUpdator =
						LineLocationUpdator.instance();
				lineLocationUpdator.
					updateLineLocation(index, lineLocation, line);

				// A reactant node is positioned at the after edge point of its matched arm line.
				vNodeRef.setCX(line.getAfterEdgePoint().getX());
				vNodeRef.setCY(line.getAfterEdgePoint().getY());

				break;
			}
		} else if (option instanceof VirtualBindingChemSymbol) {
			VirtualBindingChemLine line = (VirtualBindingChemLine)lines.elementAt(i);
				if( line.getIndex() == index ){
				LineLocationUpdator lineLocationUpdator =
						LineLocationUpdator.instance();
				lineLocationUpdator.
					updateLineLocation(index, lineLocation, line);

				vNodeRef.setCX(line.getAfterEdgePoint().getX());
				vNodeRef.setCY(line.getAfterEdgePoint().getY());

				break;
			}
		}

		vNodeRef.setLineLocation(lineLocation);

		}
		} else {
			// On the product side only the coordinates change, and the reference's LineLocation is
			// left as stored.
			vNodeRef.setCX(option.getCX());
			vNodeRef.setCY(option.getCY());
		}

		return;
	}

	// CX,CY,LineLocation を更新する
	private void updateVBFWNodeReference(VBFWNodeReference vNodeRef,
			ReactionIfPlus reactionPlus, int flag) {

		LineLocation lineLocation = vNodeRef.getLineLocation();
		// A node reference without a LineLocation still gets its coordinates updated below.
		if (lineLocation != null) {
			LineLocationUpdator lineLocationUpdator = 
					LineLocationUpdator.instance();
			lineLocationUpdator.
					updateLineLocation(lineLocation, reactionPlus);
		
		}

		// Reactants sit at the line's pre edge point and products at its after edge point. A node
		// that is a reactant moves with the start of the line.
		if (flag == this.REACTANT) {
			vNodeRef.setCX(reactionPlus.getPreEdgePoint().getX());
			vNodeRef.setCY(reactionPlus.getPreEdgePoint().getY());
		} else {
			vNodeRef.setCX(reactionPlus.getAfterEdgePoint().getX());
			vNodeRef.setCY(reactionPlus.getAfterEdgePoint().getY());
		}

		return;
	}

	// LineLocation を更新する
	private void updateVSpecieReference(VSpecieReference vSpecieRef,
			optionIf option) {

		LineLocation lineLocation = vSpecieRef.getLineLocation();
		LineLocationUpdator lineLocationUpdator = LineLocationUpdator.instance();

		Vector lines = option.getVector();
		for( int i=0; i<lines.size(); i++ ){
		if (option instanceof VirtualBindingSymbol) {
			VirtualBindingLine line = (VirtualBindingLine)lines.elementAt(i);
			if( line.getIndex() == lineLocation.getIndex() ){
				lineLocationUpdator.updateLineLocation(lineLocation.getIndex(),
						lineLocation, line);
				break;
			}
		} else if (option instanceof VirtualBindingChemSymbol) {
			VirtualBindingChemLine line = (VirtualBindingChemLine)lines.elementAt(i);
				if( line.getIndex() == lineLocation.getIndex() ){
				lineLocationUpdator.updateLineLocation(lineLocation.getIndex(),
						lineLocation, line);
				break;
			}
		}
		}

		vSpecieRef.setLineLocation(lineLocation);

		return;
	}

	// LineLocation を更新する
	private void updateVDummyReference(VDummyReference vDummyRef, optionIf option) {

		Vector lines = option.getVector();

		// The dummy's LineLocation is replaced only when an arm line with the same index exists.
		// Otherwise the dummy is left untouched.
		for( int i=0; i<lines.size(); i++ ){
		LineLocation lineLocation = vDummyRef.getLineLocation();	
		int index = lineLocation.getIndex();
		if (option instanceof VirtualBindingSymbol) {
			VirtualBindingLine line = (VirtualBindingLine)lines.elementAt(i);
			if( line.getIndex() == index ){
				LineLocationUpdator lineLocationUpdator =
						LineLocationUpdator.instance();
				lineLocationUpdator.
						updateLineLocation(index, lineLocation, line);

				vDummyRef.setLineLocation(lineLocation);

				break;	
			}
		} else if (option instanceof VirtualBindingChemSymbol) {
			VirtualBindingChemLine line = (VirtualBindingChemLine)lines.elementAt(i);
			if( line.getIndex() == index ){
				LineLocationUpdator lineLocationUpdator =
						LineLocationUpdator.instance();
				lineLocationUpdator.
						updateLineLocation(index, lineLocation, line);

				vDummyRef.setLineLocation(lineLocation);

				break;	
			}
		}
		}

		return;
	}

	/**
	 * Handles a connect event with the same dispatch as updateVBFWReaction, but with no null check
	 * and no exception wrapping. The reaction must already be in the model table.
	 */
	protected void updateVirtualSymbolforConnect(ReactionIf reaction){
		String reactionID = reaction.getID();
		VBFWReaction vbfwReaction = this.getVBFWReaction(reactionID);

		if (reaction instanceof ReactionIfPlus) {
			ReactionIfPlus reactionPlus = (ReactionIfPlus)reaction;
			this.updateVBFWReactionIfPlusForConnect(reactionPlus, vbfwReaction);

		} else if (reaction instanceof optionIf) {
			optionIf option = (optionIf)reaction;	
			this.updateVBFWBindingForConnect(option,vbfwReaction);

		}
	}

	/**
	 * Adds one reference for the shape that the line's edge point was just connected to.
	 * Association lines add to reactants and elimination lines add to products, and both reuse the
	 * reaction's own LineLocation.
	 */
	private void updateVBFWReactionIfPlusForConnect(ReactionIfPlus reactionPlus, VBFWReaction vbfwReaction){
		/*
		 *VBFWReaction/LineLocation の変更情報
		 */
		LineLocation lineLocation = vbfwReaction.getLineLocation();
		EdgePoint ep;
		String connectID;

		// For an association, the pre edge point is the end that connects to the new reactant.
		if( (reactionPlus instanceof VirtualAssociationLine) || (reactionPlus instanceof VirtualAssociationChemLine) ) {
		//VirtualAssociation の場合
			ep = reactionPlus.getPreEdgePoint();
			connectID = ep.getConnectIDNotWhitebox();
		
			// If a reactant already carries the same connect ID, the method returns at once. No
			// duplicate is added and validity is not recomputed.
			if(vbfwReaction.getListOfReactants() != null){
			for(int i = 0 ;i < vbfwReaction.getListOfReactants().size();i++){
				ReferenceIF reference = vbfwReaction.getListOfReactants(i);
				if (reference instanceof VBFWNodeReference) {
					VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
					if(vNodeRef.getAdditionalNodeID().equals(connectID)){
						//既にReactantsに接続情報を付加していたらreturn
						return;
					}

				} else if (reference instanceof VSpecieReference) {
					VSpecieReference vSpecieRef = (VSpecieReference)reference;
					if(vSpecieRef.getAdditionalSpecieID().equals(connectID)){
						//既にReactantsに接続情報を付加していたらreturn
						return;
					}
				} else if (reference instanceof VBFWDomainReference) {
					VBFWDomainReference vDomainRef = (VBFWDomainReference)reference;
					if(vDomainRef.getAdditionalDomainID().equals(connectID)){
						//既にReactantsに接続情報を付加していたらreturn
						return;
					}
				}
			}
			}

			// The connect ID prefix picks the reference type: "nd" makes a node reference, "pl" a
			// specie reference and "dm" a domain reference. Any other prefix adds nothing.
			if(connectID.startsWith("nd")){
				//ConnectedPointの接続情報はnodeID
				EdgePoint anotherEp = ep.getAnother();
				// Example: an existing reaction has reactant nd7 and product nd4. A new line whose
				// pre end is on nd4 and after end is on nd7 calls
				// searchRootRecursive("nd7","nd4"), which finds nd7 among the reactants of nd4's
				// producer and returns true.
				if(this.searchRootRecursive(anotherEp.getConnectIDNotWhitebox(), connectID)){
					//無限ループになる場合は接続を解除する
					ep.setConnectIDNotWhitebox("");
					ep.setConnectPlayerName("");
					ep.setX2(-1);
					ep.setY2(-1);
					MessageDialog.error(MainPanel.NC,
							"This line cannot be connected with the symbol, \nsince infinite loop may be generated.");
					return;
				}
				// The new node reference shares the reaction-level LineLocation object rather than
				// having its own.
				vbfwReaction.addListOfReactants(this.createNodeReference(ep, lineLocation));
			}else if(connectID.startsWith("pl")){
				//ConnectedPointの接続情報はspecieID
				vbfwReaction.addListOfReactants(this.createSpecieReference(ep, lineLocation));
			}else if(connectID.startsWith("dm")){
				//ConnectedPointの接続情報はdomainID
				vbfwReaction.addListOfReactants(this.createDomainReference(ep, lineLocation));
			}

		}else if( (reactionPlus instanceof VirtualEliminationLine) || (reactionPlus instanceof VirtualEliminationChemLine) ) {
		//VirtualElimination の場合
			ep = reactionPlus.getAfterEdgePoint();
			// For an elimination, the after edge point gives the product. Only node links on the
			// association side are checked for loops.
			connectID = ep.getConnectIDNotWhitebox();
		
			if(vbfwReaction.getListOfProducts() != null){
			for(int i = 0 ;i < vbfwReaction.getListOfProducts().size();i++){
				ReferenceIF reference = vbfwReaction.getListOfProducts(i);
		
				if (reference instanceof VBFWNodeReference) {
					VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
					if(vNodeRef.getAdditionalNodeID().equals(connectID)){
						//既にProductsに接続情報を付加していたらreturn
						return;
					}

				} else if (reference instanceof VSpecieReference) {
					VSpecieReference vSpecieRef = (VSpecieReference)reference;
					if(vSpecieRef.getAdditionalSpecieID().equals(connectID)){
						//既にProductsに接続情報を付加していたらreturn
						return;
					}

				} else if (reference instanceof VBFWDomainReference) {
					VBFWDomainReference vDomainRef = (VBFWDomainReference)reference;
					if(vDomainRef.getAdditionalDomainID().equals(connectID)){
						//既にProductsに接続情報を付加していたらreturn
						return;
					}
				}
			}
			}

			if(connectID.startsWith("nd")){
				//ConnectedPointの接続情報はnodeID
				vbfwReaction.addListOfProducts(this.createNodeReference(ep, lineLocation));
			}else if(connectID.startsWith("pl")){
				//ConnectedPointの接続情報はSpecieID
				vbfwReaction.addListOfProducts(this.createSpecieReference(ep, lineLocation));
			}else if(connectID.startsWith("dm")){
				//ConnectedPointの接続情報はDomainID
				vbfwReaction.addListOfProducts(this.createDomainReference(ep, lineLocation));
			}
		}

		//vbfwReaction IsValid を変化させる
		if(this.isValidOfAssociation(vbfwReaction)){
			// The reaction is only ever switched to valid here. An invalid result leaves the
			// existing flags as they are.
			vbfwReaction.setIsValid(true);
			//Node のIsValide を変化させる
			this.setIsValidOfNode(vbfwReaction,true);
		}
	}

	private void updateVBFWBindingForConnect(optionIf option, VBFWReaction vbfwReaction){
		// Dispatches by the symbol class. The call below resolves at compile time to the
		// VirtualBindingSymbol overload, so it is not a recursive call.
		if (option instanceof VirtualBindingSymbol) {	
			VirtualBindingSymbol vBinding = (VirtualBindingSymbol)option;
			this.updateVBFWBindingForConnect(vBinding,vbfwReaction);

		} else if (option instanceof VirtualBindingChemSymbol) {	
			VirtualBindingChemSymbol vBindingChem = (VirtualBindingChemSymbol)option;
			this.updateVBFWBindingChemForConnect(vBindingChem,vbfwReaction);

		}
	}

	/**
	 * For each arm whose pre edge point has a connect ID, the dummy reactant at that arm's index
	 * is replaced by a concrete reference that reuses the dummy's LineLocation.
	 */
	private void updateVBFWBindingForConnect(VirtualBindingSymbol vBinding, VBFWReaction vbfwReaction){
		Vector lines = vBinding.getVector();
		VirtualBindingLine vBindingLine;
		String connectID;
		EdgePoint ep;

		for(int i = 0;i < lines.size();i++){
			vBindingLine = (VirtualBindingLine)lines.elementAt(i);
			ep = vBindingLine.getPreEdgePoint();
			// Arms that are not connected, with a null or empty ID, are skipped.
			if(ep.getConnectIDNotWhitebox() == null || ep.getConnectIDNotWhitebox().equals(""))continue;
			//接続IDを取得する
			connectID = ep.getConnectIDNotWhitebox();

			// Only VDummyReference slots are replaced. An arm whose reactant is already concrete
			// finds no dummy and stays as it is.
			for(int j = 0;j < vbfwReaction.getListOfReactants().size();j++){
				ReferenceIF reference = vbfwReaction.getListOfReactants(j);
				if (reference instanceof VDummyReference) {
					VDummyReference vDummyRef = (VDummyReference)reference;
					if(vBindingLine.getIndex() == vDummyRef.getLineLocation().getIndex()){
						//Pre Line の情報のみ
						LineLocation lineLocation = vDummyRef.getLineLocation();

						if(connectID.startsWith("nd")){
							//ConnectedPointの接続情報はnodeID
							EdgePoint anotherEp = ep.getAnother();
							if(this.searchRootRecursive(anotherEp.getConnectIDNotWhitebox(), connectID)){
								//無限ループになる場合は接続を解除する
								ep.setConnectIDNotWhitebox("");
								ep.setConnectPlayerName("");
								ep.setX2(-1);
								ep.setY2(-1);
								MessageDialog.error(MainPanel.NC,
										"This line cannot be connected with the symbol, \nsince infinite loop may be generated.");
								return;
							}
							// The add comes before remove(j). Index j still points at the dummy
							// only if the add places the new reference after position j. Example:
							// [ref, dummy] with j=1 becomes [ref, dummy, new] and then [ref, new].
							vbfwReaction.addListOfReactants(this.createNodeReference(ep,lineLocation));
							vbfwReaction.getListOfReactants().remove(j);
							// The inner loop stops, so each arm replaces at most one dummy.
							break;
						}else if(connectID.startsWith("pl")){
							//ConnectedPointの接続情報はspecieID
							vbfwReaction.addListOfReactants(this.createSpecieReference(ep,lineLocation));
							vbfwReaction.getListOfReactants().remove(j);
							break;
						}else if(connectID.startsWith("dm")){
							//ConnectedPointの接続情報はdomainID
							vbfwReaction.addListOfReactants(this.createDomainReference(ep,lineLocation));
							vbfwReaction.getListOfReactants().remove(j);
							break;
						}
					}
				}
			}
		}
		//vbfwReaction IsValid を変化させる
		if(this.isValidOfBinding(vbfwReaction)){
			// Validity needs at least two resolvable reactants (see isValidOfBinding). When that
			// holds, the first product node is switched to valid as well.
			vbfwReaction.setIsValid(true);
			//product のnode のisValid を変更する
			this.setIsValidOfProduct(vbfwReaction,true);
		}
	}

	/**
	 * Same procedure as the VirtualBindingSymbol overload, applied to VirtualBindingChemLine arms.
	 */
	private void updateVBFWBindingChemForConnect(VirtualBindingChemSymbol vBindingChem, VBFWReaction vbfwReaction){

		Vector lines = vBindingChem.getVector();
		VirtualBindingChemLine vBindingChemLine;
		String connectID;
		EdgePoint ep;

		for(int i = 0;i < lines.size();i++){
			vBindingChemLine = (VirtualBindingChemLine)lines.elementAt(i);
			ep = vBindingChemLine.getPreEdgePoint();
			if(ep.getConnectIDNotWhitebox() == null || ep.getConnectIDNotWhitebox().equals(""))continue;
			//接続IDを取得する
			connectID = ep.getConnectIDNotWhitebox();
			for(int j = 0;j < vbfwReaction.getListOfReactants().size();j++){
				ReferenceIF reference = vbfwReaction.getListOfReactants(j);
				if (reference instanceof VDummyReference) {
					VDummyReference vDummyRef = (VDummyReference)reference;
					// The arm is matched to a dummy by comparing its index with the dummy's
					// LineLocation index.
					if(vBindingChemLine.getIndex() == vDummyRef.getLineLocation().getIndex()){
						//Pre Line の情報のみ
						LineLocation lineLocation = vDummyRef.getLineLocation();

						if(connectID.startsWith("nd")){
							//ConnectedPointの接続情報はnodeID
							EdgePoint anotherEp = ep.getAnother();
							if(this.searchRootRecursive(anotherEp.getConnectIDNotWhitebox(), connectID)){
								//無限ループになる場合は接続を解除する
								ep.setConnectIDNotWhitebox("");
								ep.setConnectPlayerName("");
								ep.setX2(-1);
								ep.setY2(-1);
								MessageDialog.error(MainPanel.NC,
										"This line cannot be connected with the symbol, \nsince infinite loop may be generated.");
								return;
							}
							vbfwReaction.addListOfReactants(this.createNodeReference(ep,lineLocation));
							vbfwReaction.getListOfReactants().remove(j);
							break;
						}else if(connectID.startsWith("pl")){
							// ConnectedPointの接続情報はspecieID
							vbfwReaction.addListOfReactants(this.createSpecieReference(ep,lineLocation));
							vbfwReaction.getListOfReactants().remove(j);
							break;
						}else if(connectID.startsWith("dm")){
							// ConnectedPointの接続情報はdomainID
							vbfwReaction.addListOfReactants(this.createDomainReference(ep,lineLocation));
							vbfwReaction.getListOfReactants().remove(j);
							break;
						}
					}
				}
			}
		}

		// vbfwReaction IsValid を変化させる
		if(this.isValidOfBinding(vbfwReaction)){
			vbfwReaction.setIsValid(true);
			//product のnode のisValid を変更する
			this.setIsValidOfProduct(vbfwReaction,true);
		}
	}

	/**
	 * Builds a node reference from an explicit connect ID, stoichiometry "1", and a position taken
	 * from the line's after edge point.
	 */
	private VBFWNodeReference createNodeReference(ReactionIfPlus reactionPlus, 
		LineLocation lineLocation ,String connectID){
		VBFWNodeReference vNodeRef = new VBFWNodeReference();
		vNodeRef.setNodeID(Integer.parseInt(StringTool.replaceString(connectID,"nd","")));
		vNodeRef.setAdditionalNodeID(connectID);
		//Stoichiometry
		vNodeRef.setStoichiometry("1");
		vNodeRef.setCX(reactionPlus.getAfterEdgePoint().getX());
		vNodeRef.setCY(reactionPlus.getAfterEdgePoint().getY());
		vNodeRef.setLineLocation(lineLocation);

		return vNodeRef;
	}

	/**
	 * Builds a node reference from an edge point, using the point's own X/Y as CX/CY and
	 * stoichiometry "1".
	 */
	private VBFWNodeReference createNodeReference(EdgePoint ep, 
		LineLocation lineLocation){
		VBFWNodeReference vNodeRef = new VBFWNodeReference();
		// The numeric node ID is parsed from the connect ID with "nd" replaced, so "nd12" gives
		// 12. Anything that is not numeric after the replacement makes Integer.parseInt throw
		// NumberFormatException.
		vNodeRef.setNodeID(Integer.parseInt(StringTool.replaceString(ep.getConnectIDNotWhitebox(),"nd","")));
		vNodeRef.setAdditionalNodeID(ep.getConnectIDNotWhitebox());
		//Stoichiometry
		vNodeRef.setStoichiometry("1");
		vNodeRef.setCX(ep.getX());
		vNodeRef.setCY(ep.getY());
		vNodeRef.setLineLocation(lineLocation);

		return vNodeRef;
	}

	/**
	 * Specie counterpart: the numeric ID is parsed after "pl" is replaced, and the full string is
	 * kept as the additional ID.
	 */
	private VSpecieReference createSpecieReference(EdgePoint ep, LineLocation lineLocation){
		VSpecieReference vSpecieRef = new VSpecieReference();
		vSpecieRef.setSpecieID(Integer.parseInt(StringTool.replaceString(ep.getConnectIDNotWhitebox(),"pl","")));
		vSpecieRef.setAdditionalSpecieID(ep.getConnectIDNotWhitebox());
		//Stoichiometry
		vSpecieRef.setStoichiometry("1");
		vSpecieRef.setCX(ep.getX());
		vSpecieRef.setCY(ep.getY());
		
		vSpecieRef.setLineLocation(lineLocation);
		
		return vSpecieRef;
	}

	private VBFWDomainReference createDomainReference(EdgePoint ep, LineLocation lineLocation){
		VBFWDomainReference vDomainRef = new VBFWDomainReference();
		// Domain counterpart: the numeric ID is parsed after "dm" is replaced, and it is the ID
		// that getVBFWDomain later uses for lookups.
		vDomainRef.setDomainID(Integer.parseInt(StringTool.replaceString(ep.getConnectIDNotWhitebox(),"dm","")));
		vDomainRef.setAdditionalDomainID(ep.getConnectIDNotWhitebox());
		// Stoichiometry
		vDomainRef.setStoichiometry("1");
		vDomainRef.setCX(ep.getX());
		vDomainRef.setCY(ep.getY());

		vDomainRef.setLineLocation(lineLocation);

		return vDomainRef;
	}

	/**
	 * Scans every reaction in the model for specie references whose additional ID equals the
	 * removed shape's ID. Products are processed first, then reactants.
	 */
	public void disconnectSpecie(shapeIf specie){
		/*specie を削除した場合
		 * 1　VBFWReaction の全リストを取得
		 * 2　特定のspecieを含む反応のListOfProducts,ListOfReactantsの中を検索し、接続ID情報を削除する
		 */
		Vector listOfVBFWReactions = this.getListOfVBFWReactions();
		if(listOfVBFWReactions != null){
		for(int i = 0;i<listOfVBFWReactions.size();i++){
			VBFWReaction vbfwReaction = (VBFWReaction)listOfVBFWReactions.elementAt(i);
			//products に含まれるreference を調べる
			for(int j = 0;j<vbfwReaction.getListOfProducts().size();j++){
				ReferenceIF reference = vbfwReaction.getListOfProducts(j);
				if (reference instanceof VSpecieReference) {
					VSpecieReference vSpecieRef = (VSpecieReference)reference;
					if(specie.getID().equals(vSpecieRef.getAdditionalSpecieID())){
						LineLocation lineLocation = vSpecieRef.getLineLocation();
						// Binding reactions keep a dummy in the freed slot, holding the old
						// LineLocation, so that a later connect on the same arm index can fill it
						// again. Other reaction types drop the reference.
						if(vbfwReaction.getReactionType().equals("virtual_binding") || vbfwReaction.getReactionType().equals("virtual_binding_with_stoichiometric_changes")){
							//DummyReferenceをセットする
							this.setDummyReference(vbfwReaction, lineLocation, j, 1);
							// The element at j has been removed, so stepping j back makes the loop
							// visit the element that shifted into position j. An appended dummy is
							// skipped later because it is not a specie reference.
							j--;
						}else{
							//Referenceを削除する
							this.removeReference(vbfwReaction,lineLocation, j, 1);
							j--;
						}
					}
				}
			}
			//reactants に含まれるreference を調べる
			for(int j = 0;j<vbfwReaction.getListOfReactants().size();j++){
				ReferenceIF reference = vbfwReaction.getListOfReactants(j);
				if (reference instanceof VSpecieReference) {
					VSpecieReference vSpecieRef = (VSpecieReference)reference;
					if(specie.getID().equals(vSpecieRef.getAdditionalSpecieID())){
						LineLocation lineLocation = vSpecieRef.getLineLocation();
						if(vbfwReaction.getReactionType().equals("virtual_binding") || vbfwReaction.getReactionType().equals("virtual_binding_with_stoichiometric_changes")){
							//DummyReferenceをセットする
							this.setDummyReference(vbfwReaction, lineLocation, j, 0);
							j--;
						}else{
							//Referenceを削除する
							this.removeReference(vbfwReaction, lineLocation, j, 0);
							j--;
						}
					}
				}
			}
		}
		}
	}

	/**
	 * Same procedure as disconnectSpecie, applied to VBFWNodeReference entries that match by
	 * additional node ID.
	 */
	public void disconnectNode(shapeIf node){
		/*node を削除した場合
		 * 1　VBFWReaction の全リストを取得
		 * 2　特定のnodeを含む反応のListOfProducts,ListOfReactantsの中を検索し、接続ID情報を削除する
		 */
		Vector listOfVBFWReactions = this.getListOfVBFWReactions();
		if(listOfVBFWReactions != null){
		for(int i = 0;i<listOfVBFWReactions.size();i++){
			VBFWReaction vbfwReaction = (VBFWReaction)listOfVBFWReactions.elementAt(i);
			//products に含まれるreference を調べる
			for(int j = 0;j<vbfwReaction.getListOfProducts().size();j++){
				ReferenceIF reference = vbfwReaction.getListOfProducts(j);
				if (reference instanceof VBFWNodeReference) {
					VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
					if(node.getID().equals(vNodeRef.getAdditionalNodeID())){
						LineLocation lineLocation = vNodeRef.getLineLocation();
						if(vbfwReaction.getReactionType().equals("virtual_binding") || vbfwReaction.getReactionType().equals("virtual_binding_with_stoichiometric_changes")){
							//DummyReferenceをセットする
							this.setDummyReference(vbfwReaction, lineLocation, j, 1);
							j--;
						}else{
							//Referenceを削除する
							this.removeReference(vbfwReaction, lineLocation, j, 1);
							j--;
						}
					}
				}
			}
			//reactants に含まれるreference を調べる
			for(int j = 0;j<vbfwReaction.getListOfReactants().size();j++){
				ReferenceIF reference = vbfwReaction.getListOfReactants(j);
				if (reference instanceof VBFWNodeReference) {
					VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
					if(node.getID().equals(vNodeRef.getAdditionalNodeID())){
						LineLocation lineLocation = vNodeRef.getLineLocation();
						if(vbfwReaction.getReactionType().equals("virtual_binding") || vbfwReaction.getReactionType().equals("virtual_binding_with_stoichiometric_changes")){
							//DummyReferenceをセットする
							this.setDummyReference(vbfwReaction, lineLocation, j, 0);
							j--;
						}else{
							//Referenceを削除する
							this.removeReference(vbfwReaction, lineLocation, j, 0);
							j--;
						}
					}
				}
			}
		}
		}
	}

	/**
	 * Same procedure again for VBFWDomainReference entries, matched by the domain's ID string
	 * against the additional domain ID.
	 */
	public void disconnectDomain(DomainSymbol domain){
		/*domain を削除した場合
		 * 1　VBFWReaction の全リストを取得
		 * 2　特定のdomainを含む反応のListOfProducts,ListOfReactantsの中を検索し、接続ID情報を削除する
		 */
		Vector listOfVBFWReactions = this.getListOfVBFWReactions();
		if(listOfVBFWReactions != null){
		for(int i = 0;i<listOfVBFWReactions.size();i++){
			VBFWReaction vbfwReaction = (VBFWReaction)listOfVBFWReactions.elementAt(i);
			//products に含まれるreference を調べる
			for(int j = 0;j<vbfwReaction.getListOfProducts().size();j++){
				ReferenceIF reference = vbfwReaction.getListOfProducts(j);
				if (reference instanceof VBFWDomainReference) {
					VBFWDomainReference vDomainRef = (VBFWDomainReference)reference;
					if(domain.getID().equals(vDomainRef.getAdditionalDomainID())){
						LineLocation lineLocation = vDomainRef.getLineLocation();
						if(vbfwReaction.getReactionType().equals("virtual_binding") || vbfwReaction.getReactionType().equals("virtual_binding_with_stoichiometric_changes")){
							//DummyReferenceをセットする
							this.setDummyReference(vbfwReaction, lineLocation, j, 1);
							j--;
						}else{
							//Referenceを削除する
							this.removeReference(vbfwReaction, lineLocation, j, 1);
							j--;
						}
					}
				}
			}
			//reactants に含まれるreference を調べる
			for(int j = 0;j<vbfwReaction.getListOfReactants().size();j++){
				ReferenceIF reference = vbfwReaction.getListOfReactants(j);
				if (reference instanceof VBFWDomainReference) {
					VBFWDomainReference vDomainRef = (VBFWDomainReference)reference;
					if(domain.getID().equals(vDomainRef.getAdditionalDomainID())){
						LineLocation lineLocation = vDomainRef.getLineLocation();
						if(vbfwReaction.getReactionType().equals("virtual_binding") || vbfwReaction.getReactionType().equals("virtual_binding_with_stoichiometric_changes")){
							//DummyReferenceをセットする
							this.setDummyReference(vbfwReaction, lineLocation, j, 0);
							j--;
						}else{
							//Referenceを削除する
							this.removeReference(vbfwReaction, lineLocation, j, 0);
							j--;
						}
					}
				}
			}
		}
		}
	}

	/**
	 * Swaps the reference at the given index for a VDummyReference that keeps its LineLocation,
	 * then re-checks the binding.
	 */
	private void setDummyReference(VBFWReaction vbfwReaction, LineLocation lineLocation, int index, int flag){
		VDummyReference vDummyRef = new VDummyReference();
		vDummyRef.setLineLocation(lineLocation);
		if(flag == this.REACTANT){
			// The dummy goes back through addListOfReactants, so it can end up in a different
			// position from the reference it replaces.
			vbfwReaction.getListOfReactants().remove(index);
			vbfwReaction.addListOfReactants(vDummyRef);
			//product のnode のIsValid を変更する
			if(this.isValidOfBinding(vbfwReaction) == false){
				this.setIsValidOfProduct(vbfwReaction,false);
			}
		}else if(flag == this.PRODUCT){
			vbfwReaction.getListOfProducts().remove(index);
			vbfwReaction.addListOfProducts(vDummyRef);
			
		}
		// This only ever clears IsValid. A binding that still passes the check keeps its current
		// flag.
		if(this.isValidOfBinding(vbfwReaction) == false){
			vbfwReaction.setIsValid(false);
		}
		return;
	}

	/**
	 * Drops the reference at the index. If the association check then fails, the reaction and all
	 * of its node references are marked invalid.
	 */
	private void removeReference(VBFWReaction vbfwReaction, LineLocation lineLocation, int index, int flag){
		if(flag == this.REACTANT){
			vbfwReaction.getListOfReactants().remove(index);

			if(!vbfwReaction.getReactionType().
				equals("virtual_homo_association_or_modification") &&
				vbfwReaction.getReactionType().
				equals("virtual_homo_association_or_modification_with_stoichiometric_changes")){
			}

		}else if(flag == this.PRODUCT){
			vbfwReaction.getListOfProducts().remove(index);
		}
		//IsValidをchackする
		if(this.isValidOfAssociation(vbfwReaction) == false){
			// The association check looks only at reactants, so removing a product alone does not
			// change its outcome.
			vbfwReaction.setIsValid(false);
			this.setIsValidOfNode(vbfwReaction,false);
		}

		return;
	}

	/**
	 * Applies a text option's sign, number and combo values to a reaction's references. A text
	 * option node is created, renamed or deleted as the sign requires. Nothing happens when the
	 * symbol has no text option.
	 */
	public void updateVirtualSymbolforTextOption(ReactionIf reaction) throws Exception{
		VirtualTextOption textOption = reaction.getVTextOption();
		if(textOption == null) return;

		VBFWReaction vbfwReaction = this.getVBFWReaction(reaction.getID());
		VSpecieReference vSpecieRef;
		VBFWDomainReference vDomainRef;
	
		// Association lines act on reactants with the "+" sign. Elimination lines act on products
		// with the "-" sign.
		if( (reaction instanceof VirtualAssociationLine) || (reaction instanceof VirtualAssociationChemLine) ) {
			//VirtualAssociation の場合
			boolean textExist = false;
			for(int i = 0 ;i < vbfwReaction.getListOfReactants().size();i++){
	
				ReferenceIF reference = vbfwReaction.getListOfReactants(i);	
				if (reference instanceof VBFWNodeReference) {
					VBFWNodeReference nodeRef = (VBFWNodeReference)reference;
					VBFWNode node = this.getVBFWNode(nodeRef.getAdditionalNodeID());
					// A node whose class is "virtual_text_option" is the text option's own node.
					// Every other reference only has its stoichiometry set from the pre combo.
					if(node.getNodeClass().equals("virtual_text_option")){
						
						// An empty sign deletes the text option node from the model table and from
						// the reactants. i-- makes the loop revisit the element that shifts into
						// position i.
						if(textOption.getSignCombo().equals("")){
							//virtual_text_option削除

							VModelMGR vmodelMGR = VModelMGR.instance();
							VModel vmodel = vmodelMGR.getVModel();
							vmodel.removeTableOfVBFWNodes(nodeRef.getAdditionalNodeID());
							vbfwReaction.getListOfReactants().removeElementAt(i);
							i--;
						}else if(textOption.getSignCombo().equals("+")){
							//stoichiometry の変更
							if(textOption.getNumberCombo().equals("")){
								// An empty number combo falls back to stoichiometry "1".
								nodeRef.setStoichiometry("1");
							}else{
								nodeRef.setStoichiometry(textOption.getNumberCombo());
							}
							// The node's name follows the player text, and textExist records that
							// no new node is needed.
							node.setName(textOption.getPlayerText());
							textExist = true;
						}
					}else{
						//stoichiometry の変更
						if(textOption.getPreCombo().equals("")){
							// Non-text nodes, species and domains take the pre combo value, or "1"
							// when it is empty.
							nodeRef.setStoichiometry("1");
						}else{
							nodeRef.setStoichiometry(textOption.getPreCombo());
						}
					}
				}else if (reference instanceof VSpecieReference) {
					vSpecieRef = (VSpecieReference)reference;
					//stoichiometry の変更
					if(textOption.getPreCombo().equals("")){
						vSpecieRef.setStoichiometry("1");
					}else{
						vSpecieRef.setStoichiometry(textOption.getPreCombo());
					}
	
				}else if (reference instanceof VBFWDomainReference) {
					vDomainRef = (VBFWDomainReference)reference;
					//stoichiometry の変更
					if(textOption.getPreCombo().equals("")){
						vDomainRef.setStoichiometry("1");
					}else{
						vDomainRef.setStoichiometry(textOption.getPreCombo());
					}

				}
			}
			// A "+" sign with no existing text option node creates one and appends it to the
			// reactants.
			if(textExist == false && textOption.getSignCombo().equals("+")){
				//virtualnode を作成し、reactantsに追加する
				this.createNodeReference(vbfwReaction, textOption, this.REACTANT);
			}

		}else if( (reaction instanceof VirtualEliminationLine) || (reaction instanceof VirtualEliminationChemLine) ) {
			//VirtualElimination の場合
			boolean textExist = false;
			// Mirrors the association branch on products, using the "-" sign and the after combo.
			for(int i = 0 ;i < vbfwReaction.getListOfProducts().size();i++){
	
				ReferenceIF reference = vbfwReaction.getListOfProducts(i);	
				if (reference instanceof VBFWNodeReference) {
					VBFWNodeReference nodeRef = (VBFWNodeReference)reference;
					VBFWNode node = this.getVBFWNode(nodeRef.getAdditionalNodeID());
					if(node.getNodeClass().equals("virtual_text_option")){
						
						if(textOption.getSignCombo().equals("")){
							//virtual_text_option削除

							VModelMGR vmodelMGR = VModelMGR.instance();
							VModel vmodel = vmodelMGR.getVModel();
							vmodel.removeTableOfVBFWNodes(nodeRef.getAdditionalNodeID());
							vbfwReaction.getListOfProducts().removeElementAt(i);
							i--;
	
						}else if(textOption.getSignCombo().equals("-")){
							//stoichiometry の変更
							if(textOption.getNumberCombo().equals("")){
								nodeRef.setStoichiometry("1");
							}else{
								nodeRef.setStoichiometry(textOption.getNumberCombo());
							}
							node.setName(textOption.getPlayerText());
							textExist = true;
						}
					}else{
						//stoichiometry の変更
						if(textOption.getAfterCombo().equals("")){
							nodeRef.setStoichiometry("1");
						}else{
							nodeRef.setStoichiometry(textOption.getAfterCombo());
						}
	
					}
				}else if (reference instanceof VSpecieReference) {
					vSpecieRef = (VSpecieReference)reference;
					//stoichiometry の変更
					if(textOption.getAfterCombo().equals("")){
						vSpecieRef.setStoichiometry("1");
					}else{
						vSpecieRef.setStoichiometry(textOption.getAfterCombo());
					}
	
				}else if (reference instanceof VBFWDomainReference) {
					vDomainRef = (VBFWDomainReference)reference;
					//stoichiometry の変更
					if(textOption.getAfterCombo().equals("")){
						vDomainRef.setStoichiometry("1");
					}else{
						vDomainRef.setStoichiometry(textOption.getAfterCombo());
					}
	
				}
			}
			if(textExist == false && textOption.getSignCombo().equals("-")){
				//virtualnode を作成し、productsに追加する
				this.createNodeReference(vbfwReaction, textOption, this.PRODUCT);
			}
		}
	}

	/**
	 * Creates a VBFWNode for the text option through AttachmentVBFWNodeCreator and sets the
	 * stoichiometry of the returned reference. The reference is then appended to reactants or
	 * products as the flag says.
	 */
	private void createNodeReference(VBFWReaction vbfwReaction, VirtualTextOption virtualTextOption, int flag) throws Exception{
		/*AttachmentVBFWNodeCreatorを使用してTextOption情報のVBFWNodeReferenceを取得する
		 */
		AttachmentVBFWNodeCreator attachmentNodeCreator = AttachmentVBFWNodeCreator.instance();
		VBFWNodeReference vNodeRef = attachmentNodeCreator.addOptionVBFWNode(virtualTextOption);

		if(virtualTextOption.getNumberCombo().equals("")){
			//stoichiometry の変更
			vNodeRef.setStoichiometry("1");
		}else{
			vNodeRef.setStoichiometry(virtualTextOption.getNumberCombo());
		}
		// A flag other than REACTANT or PRODUCT creates the node but attaches it to neither list.
		if(flag == this.REACTANT){
			vbfwReaction.addListOfReactants(vNodeRef);
		}else if(flag == this.PRODUCT){
			vbfwReaction.addListOfProducts(vNodeRef);
		}
	}

	//Stoichiometory を 1 に戻す
	public void resetStoichiometory(ReactionIf reaction){

		// Resets the stoichiometry of every reference on the reaction's pre side (association) or
		// after side (elimination) to "1". Other symbol classes change nothing.
		VBFWReaction vbfwReaction = this.getVBFWReaction(reaction.getID());
		VBFWNodeReference vNodeRef;
		VBFWNode node;
		VSpecieReference vSpecieRef;
		VBFWDomainReference vDomainRef;	
		if( (reaction instanceof VirtualAssociationLine) || (reaction instanceof VirtualAssociationChemLine) ) {
			//VirtualAssociation の場合
			for(int i = 0 ;i < vbfwReaction.getListOfReactants().size();i++){
	
				ReferenceIF reference = vbfwReaction.getListOfReactants(i);	
				if (reference instanceof VBFWNodeReference) {
					vNodeRef = (VBFWNodeReference)reference;
					node = this.getVBFWNode(vNodeRef.getAdditionalNodeID());
					// Text option nodes keep their stoichiometry, since that value comes from the
					// number combo.
					if(node.getNodeClass().equals("virtual_text_option")){
						continue;
					}else{
						//stoichiometry の変更
						vNodeRef.setStoichiometry("1");
					}
				}else if (reference instanceof VSpecieReference) {
					vSpecieRef = (VSpecieReference)reference;
					//stoichiometry の変更
					vSpecieRef.setStoichiometry("1");
				}else if (reference instanceof VBFWDomainReference) {
					vDomainRef = (VBFWDomainReference)reference;
					//stoichiometry の変更
					vDomainRef.setStoichiometry("1");
				}
			}
			
		}else if( (reaction instanceof VirtualEliminationLine) || (reaction instanceof VirtualEliminationChemLine) ) {
			//VirtualElimination の場合
			for(int i = 0 ;i < vbfwReaction.getListOfProducts().size();i++){
	
				ReferenceIF reference = vbfwReaction.getListOfProducts(i);	
				if (reference instanceof VBFWNodeReference) {
					vNodeRef = (VBFWNodeReference)reference;
					node = this.getVBFWNode(vNodeRef.getAdditionalNodeID());
					if(node.getNodeClass().equals("virtual_text_option")){
						continue;
					}else{
						//stoichiometry の変更
						vNodeRef.setStoichiometry("1");
					}
				}else if (reference instanceof VSpecieReference) {
					vSpecieRef = (VSpecieReference)reference;
					//stoichiometry の変更
					vSpecieRef.setStoichiometry("1");
				}else if (reference instanceof VBFWDomainReference) {
					vDomainRef = (VBFWDomainReference)reference;
					//stoichiometry の変更
					vDomainRef.setStoichiometry("1");
				}
			}
		}
	}

	//指定したVBFWReactionのIsValid を判断して返す
	private boolean isValidOfBinding(VBFWReaction vbfwReaction){
		// Counts the reactants that resolve to a live object: a specie with a VPlayer, an existing
		// valid node, or an existing valid domain. Dummies and other references are not counted.
		int connect = 0;
			
		VModelMGR vmodelMGR = VModelMGR.instance();
		vmodelMGR.getVModel();
 
		for(int i = 0;i<vbfwReaction.getListOfReactants().size();i++){
			ReferenceIF reference = vbfwReaction.getListOfReactants(i);
		
			if(reference instanceof VSpecieReference){
				VSpecieReference vSpecieRef = (VSpecieReference)reference;
				String specieID = vSpecieRef.getAdditionalSpecieID();
				//VPlayer　originalPlayer/VPlayerを使う
				VPlayer player = VPlayer.getVPlayer(specieID, MainPanel.commPlayer);
				// instanceof is false for null, so a specie ID without a VPlayer is skipped rather
				// than counted.
				if(!(player instanceof VPlayer)){
					continue;
				}else{
					connect++;
				}
			}else if(reference instanceof VBFWNodeReference){
				VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
				VBFWNode node = this.getVBFWNode(vNodeRef.getAdditionalNodeID());
				if(!(node instanceof VBFWNode)){
					continue;
				}else if(!node.getIsValid()){
					continue;
				}else{
					connect++;
				}
			}else if(reference instanceof VBFWDomainReference){
				VBFWDomainReference vDomainRef = (VBFWDomainReference)reference;
				VBFWDomain domain = this.getVBFWDomain(vDomainRef.getDomainID());
				if(!(domain instanceof VBFWDomain)){
					continue;
				}else if(!domain.getIsValid()){
					continue;
				}else{
					connect++;
				}
			}else{
				continue;
			}
		}
		// A binding needs two or more resolved reactants. For example, two resolvable species give
		// 2 and return true, while one specie plus one dummy gives 1 and returns false.
		if(connect < 2){
			return false;
		}else {
			return true;
		}
	}

	//指定したVBFWReactionのIsValid を判断して返す
	private boolean isValidOfAssociation(VBFWReaction vbfwReaction){

		// Returns true at the first reactant that resolves: a specie with a VPlayer, a valid node
		// that is neither a text option nor a small molecule, or a valid domain. Returns false
		// when none does, including when the list is empty.
		for(int j = 0;j<vbfwReaction.getListOfReactants().size();j++){
			ReferenceIF reference = vbfwReaction.getListOfReactants(j);
		
			if(reference instanceof VSpecieReference){
				VSpecieReference vSpecieRef = (VSpecieReference)reference;
				String specieID = vSpecieRef.getAdditionalSpecieID();
				//VPlayer　originalPlayer/VPlayerを使う
				VPlayer player = VPlayer.getVPlayer(specieID, MainPanel.commPlayer);
				if(!(player instanceof VPlayer)){
					continue;
				}else{
					return true;
				}
			}else if(reference instanceof VBFWNodeReference){
				VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
				VBFWNode node = this.getVBFWNode(vNodeRef.getAdditionalNodeID());

				// Text option and small molecule nodes never make an association valid on their
				// own.
				if(node.getNodeClass().equals("virtual_text_option") || node.getNodeClass().equals("virtual_small_molecule")){
					continue;
				}else if(node.getIsValid()){
					return true;
				}else{
					continue;
				}
			}else if(reference instanceof VBFWDomainReference){
				VBFWDomainReference vDomainRef = (VBFWDomainReference)reference;
				VBFWDomain domain = this.getVBFWDomain(vDomainRef.getDomainID());
				if(domain.getIsValid()){
					return true;
				}else{
					continue;
				}
			}else{
				continue;
			}
		}
		return false;
	}

	//指定したVBFWReactionのProductのIsValidを判断して返す
	private boolean isValidOfProducts(VBFWReaction vbfwReaction){

		// Every product must resolve. A dummy, a missing VPlayer, an invalid node or an invalid
		// domain returns false, and an empty list returns true.
		for(int j = 0;j<vbfwReaction.getListOfProducts().size();j++){
			ReferenceIF reference = vbfwReaction.getListOfProducts(j);
			if(reference instanceof VDummyReference){
				return false;
			}else if(reference instanceof VSpecieReference){
				VSpecieReference vSpecieRef = (VSpecieReference)reference;
				String specieID = vSpecieRef.getAdditionalSpecieID();
				//VPlayer　originalPlayer/VPlayerを使う
				VPlayer player = VPlayer.getVPlayer(specieID, MainPanel.commPlayer);
				if(!(player instanceof VPlayer)){
					return false;
				}else{
					continue;
				}
			}else if(reference instanceof VBFWNodeReference){
				VBFWNodeReference vNodeRef = (VBFWNodeReference)reference;
				VBFWNode node = this.getVBFWNode(vNodeRef.getAdditionalNodeID());

				if(!node.getIsValid()){
					return false;
				}else{
					continue;
				}
			}else if(reference instanceof VBFWDomainReference){
				VBFWDomainReference vDomainRef = (VBFWDomainReference)reference;
				VBFWDomain domain = this.getVBFWDomain(vDomainRef.getDomainID());
				if(!domain.getIsValid()){
					return false;
				}else{
					continue;
				}
			}else{
				continue;
			}
		}
		return true;
	}

	/**
	 * Sets the first product node's flag and then re-checks every other reaction that uses that
	 * node as a reactant.
	 */
	private void setIsValidOfProduct(VBFWReaction vbfwReaction, boolean bool){

		VBFWNodeReference vNodeRef;
		VBFWNode node;

		//product のnode のIsValid を変更する
		if((vbfwReaction.getListOfProducts()==null)
			|| (vbfwReaction.getListOfProducts().size() == 0)) {return ;}
			// Only the first product is changed, and only when it is a VBFWNodeReference. A dummy
			// or specie there leaves the method with no change.
			if(!(vbfwReaction.getListOfProducts(0) instanceof VBFWNodeReference)) {return ;}
			vNodeRef = (VBFWNodeReference)vbfwReaction.getListOfProducts(0);
			node = this.getVBFWNode(vNodeRef.getAdditionalNodeID());
			node.setIsValid(bool);
			// The change is propagated so that reactions downstream of this product are recomputed
			// too.
			this.setIsValidOfConnectedReaction(vbfwReaction,node);
	}

	//node のIsValid を変更する
	private void setIsValidOfNode(VBFWReaction vbfwReaction, boolean bool){

		// Sets every node reference on both sides to the given flag. Species and domains are not
		// changed.
		VBFWNodeReference vNodeRef;
		VBFWNode node;

		if(vbfwReaction.getListOfReactants()!=null){
		for(int i = 0;i<vbfwReaction.getListOfReactants().size();i++){
			ReferenceIF reference = vbfwReaction.getListOfReactants(i);
			if (reference instanceof VBFWNodeReference) {
				vNodeRef = (VBFWNodeReference)reference;
				node = this.getVBFWNode(vNodeRef.getAdditionalNodeID());
				node.setIsValid(bool);
			}
		}
		}

		if(vbfwReaction.getListOfProducts()!=null){
		for(int j = 0;j<vbfwReaction.getListOfProducts().size();j++){
			ReferenceIF reference = vbfwReaction.getListOfProducts(j);
			if (reference instanceof VBFWNodeReference) {
				vNodeRef = (VBFWNodeReference)reference;
				node = this.getVBFWNode(vNodeRef.getAdditionalNodeID());
				node.setIsValid(bool);
				// Only homo association or modification reactions pass their product node's new
				// state on to the reactions that consume it.
				if(vbfwReaction.getReactionType().equals("virtual_homo_association_or_modification") ||
				vbfwReaction.getReactionType().equals("virtual_homo_association_or_modification_with_stoichiometric_changes")){
					this.setIsValidOfConnectedReaction(vbfwReaction,node);
				}
			}
		}
		}
	}

	//指定したVBFWReactionのIsValid を判断して再登録する
	public void checkIsValid(VBFWReaction vbfwReaction){

	    	// Binding types use the two-reactant rule, and association, modification and
	    	// elimination types use the any-reactant rule. Any other reaction type is left as it
	    	// is.
	    	if(vbfwReaction.getReactionType().equals("virtual_binding") || vbfwReaction.getReactionType().equals("virtual_binding_with_stoichiometric_changes")){
			// isValidOfBinding is evaluated twice, once for the reaction and once for its first
			// product node.
			vbfwReaction.setIsValid(isValidOfBinding(vbfwReaction));	
			this.setIsValidOfProduct(vbfwReaction,isValidOfBinding(vbfwReaction));
		
		}else if(vbfwReaction.getReactionType().equals("virtual_homo_association_or_modification") ||
	                     vbfwReaction.getReactionType().equals("virtual_homo_association_or_modification_with_stoichiometric_changes") ||
			     vbfwReaction.getReactionType().equals("virtual_elimination") || 
			     vbfwReaction.getReactionType().equals("virtual_elimination_with_stoichiometric_changes")){
			// The association result is applied to the reaction and to every node reference on it.
			vbfwReaction.setIsValid(isValidOfAssociation(vbfwReaction));
			this.setIsValidOfNode(vbfwReaction,isValidOfAssociation(vbfwReaction));
		}

		return;
	}

	//指定したnodeが親niode　の仮想反応記号の先にあるかを調べる。そうであった場合変更する
	private void setIsValidOfConnectedReaction(VBFWReaction vbfwReaction, VBFWNode node){
			
		// Finds every other reaction that has this node as a reactant and re-runs checkIsValid on
		// it. Through setIsValidOfProduct and setIsValidOfNode this repeats along each chain of
		// reactions.
		Vector reactions = this.getListOfVBFWReactions();
		VBFWReaction reaction;
		VBFWNodeReference vNodeRef;
		
		if(reactions != null){
		for(int i = 0;i<reactions.size();i++){
			reaction = (VBFWReaction)reactions.get(i);
			// The reaction being updated is skipped by comparing additional reaction IDs.
			if(vbfwReaction.getAdditionalReactionID().equals(reaction.getAdditionalReactionID()))
				continue;
			if(reaction.getListOfReactants() == null)
				continue;
			for(int j = 0;j<reaction.getListOfReactants().size();j++){
				ReferenceIF reference = reaction.getListOfReactants(j);
				if (reference instanceof VBFWNodeReference) {
					vNodeRef = (VBFWNodeReference)reference;
					if(vNodeRef.getAdditionalNodeID().equals(node.getAdditionalNodeID())){
						// checkIsValid runs once for each matching reactant entry, so a node
						// listed twice triggers two checks.
						this.checkIsValid(reaction);	
					}
				}
			}
		}
		}

		return;	
	}

	//指定したNodeIDがrootのNodeIDに接続しているか調べる
	//nodeIDをproductsに持つ反応記号をtableVBFWReactionsから探し、
	//そのreactantsにrootのnodeIDがある場合無限ループを生成する。
	private boolean searchRootRecursive(String initialNodeID, String nodeID){

		// Walks backwards from nodeID through the reactions that produce it and returns true when
		// initialNodeID turns up among the ancestor reactants.
		Vector reactions = this.getListOfVBFWReactions();
		VBFWReaction reaction;
		VBFWNodeReference vNodeRef, vNodeRef2;

		if(reactions != null){
		for(int i = 0;i<reactions.size();i++){
			reaction = (VBFWReaction)reactions.get(i);
			// Elimination reactions are not followed. Their products do not count as a path back
			// to the root.
			if(reaction.getReactionType().equals("virtual_elimination") || reaction.getReactionType().equals("virtual_elimination_with_stoichiometric_changes"))
				continue;
			if(reaction.getListOfProducts() == null)
				continue;
			for(int j = 0;j<reaction.getListOfProducts().size();j++){
				ReferenceIF reference = reaction.getListOfProducts(j);

				if (reference instanceof VBFWNodeReference) {
					vNodeRef = (VBFWNodeReference)reference;
					if(vNodeRef.getAdditionalNodeID().equals(nodeID)){
						if(reaction.getListOfReactants() == null)
							continue;
						for(int k = 0;k<reaction.getListOfReactants().size();k++){
							ReferenceIF reference2 = reaction.getListOfReactants(k);
							if (reference2 instanceof VBFWNodeReference) {
								vNodeRef2 = (VBFWNodeReference)reference2;
								// A direct hit: the root node already feeds the reaction that
								// produces nodeID, so the new link would close a loop.
								if(vNodeRef2.getAdditionalNodeID().equals(initialNodeID)){
									//無限ループを生成する
									return true;
								}
								// Otherwise the search recurses through each reactant node, one
								// level further back per call.
								if(this.searchRootRecursive(initialNodeID,vNodeRef2.getAdditionalNodeID()) == true) return true;
							}
						}
					}
				}
			}
		}
		}
		// No path back to the root was found, so the connection may proceed.
		return false;
	}

	/**
	 * Each lookup asks VModelMGR for the current VModel, so nothing is cached here and a newly
	 * loaded model is seen at once.
	 */
	private VBFWReaction getVBFWReaction(String reactionID){
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		return vmodel.
				getTableOfVBFWReactions(reactionID);
	}

	private Vector getListOfVBFWReactions(){
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		return vmodel.getListOfVBFWReactions();
	}
	
	private VBFWNode getVBFWNode(String nodeID){
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		return vmodel.getTableOfVBFWNodes(nodeID);
	}
	
	/**
	 * Domains are looked up by their numeric ID, unlike nodes, which are looked up by their
	 * additional ID string.
	 */
	private VBFWDomain getVBFWDomain(int domainID){
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		return vmodel.getVBFWDomain(domainID);
	}
}
