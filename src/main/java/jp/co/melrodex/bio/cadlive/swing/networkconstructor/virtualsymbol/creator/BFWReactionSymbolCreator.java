/*
 * Turns the model's virtual reactions into drawable symbols and adds each one to the given shape
 * controller. The first pass builds binding and homo-association symbols. Elimination reactions
 * are held back until that pass ends, because each one must attach to an association symbol built
 * there. An elimination is matched to an association whose product node ID equals the
 * elimination's complex or modified reactant's node ID. Each builder finds the virtual_complex or
 * virtual_modified node, fills a junction player and edge points from node, domain or species
 * references, and adds bend points from the line location. An unknown reaction type or a missing
 * complex or modified node throws an Exception.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.awt.Component;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.XML.domain.MultiArmsReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.SegmentStatus;
import jp.co.melrodex.bio.cadlive.XML.util.sort.SegmentStatusCounterComparator;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.VirtualJunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIfPlus;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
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

/**
 * A stateless builder reached through instance(); every call reads the shared model from VModelMGR
 * and the player list from MainPanel.commPlayer.
 */
public class BFWReactionSymbolCreator {

	/**
	 * Message thrown by the builders' fallback branches when a reaction type does not match the
	 * symbol class being built.
	 */
	private static final String UNKNOWN_REACTION_MESSAGE = "Unknown reaction type was found.";
	/**
	 * Created lazily on the first instance() call and reused after that.
	 */
	private static BFWReactionSymbolCreator thisObject = null;

	// privateコンストラクタ
	private BFWReactionSymbolCreator() {
	}

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized BFWReactionSymbolCreator instance() {
		if (thisObject == null) {
			thisObject = new BFWReactionSymbolCreator();
		}
		return thisObject;
	}

	/**
	 * Two passes over the model's reaction list. An exception thrown partway leaves every symbol
	 * added before it in ctrl.
	 */
	public void createBFWReactionSymbol(shapeCtrl ctrl)
			throws Exception {
		// Keyed by symbol ID. createVirtualAssociation sets that ID from getAdditionalReactionID,
		// so the lookup in the second pass, which also uses getAdditionalReactionID, finds the
		// symbol built for that reaction.
		Hashtable tmpVirtualAssociationSymbolTable = new Hashtable(); // 仮想結合のリアクションシンボル一時保存用テーブル
		// Holds the association reaction models rather than their symbols, in list order; the
		// second pass scans their products to find the one an elimination belongs to.
		Vector tmpVirtualAssociationSymbolList = new Vector(); // 仮想結合のリアクションシンボル一時保存用リスト
		// Eliminations are deferred because createVirtualElimination needs the association symbol,
		// which may appear later in the reaction list.
		Vector tmpVVirtualEliminationList = new Vector(); // 仮想解離のリアクションシンボル一時保存用リスト

		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();

		Vector vbfwReactionList = vmodel.getListOfVBFWReactions();
		VBFWReaction vbfwReaction = null;
		SymbolIf symbol = null; // リアクションシンボル
		for (int i = 0; i < vbfwReactionList.size(); i++) {
			vbfwReaction = (VBFWReaction) vbfwReactionList.get(i);
			// Both elimination kinds are set aside here, so createBFWReactionSymbol only ever sees
			// binding and association types.
			if (vbfwReaction.getReactionType().equals("virtual_elimination")
					|| vbfwReaction.getReactionType().equals(
							"virtual_elimination_with_stoichiometric_changes")) {
				// 仮想解離（ChemPot）
				tmpVVirtualEliminationList.addElement(vbfwReaction);
			} else {
				// 仮想結合（ChemPot）
				symbol = createBFWReactionSymbol(
						vbfwReaction, ctrl);
				// The symbol is added to ctrl for every non-elimination type. Only association
				// symbols are recorded below; binding symbols are never elimination targets.
				ctrl.add(symbol);
				if (symbol != null
						&& (vbfwReaction.getReactionType().equals(
								"virtual_homo_association_or_modification") || vbfwReaction
								.getReactionType()
								.equals(
										"virtual_homo_association_or_modification_with_stoichiometric_changes"))) {
					tmpVirtualAssociationSymbolTable.put(symbol.getID(),
							symbol);
					tmpVirtualAssociationSymbolList.addElement(vbfwReaction);
				}
			}
		}

		// 仮想解離（ChemPot）
		VBFWReaction vbfwElimination = null;
		VBFWNode vbfwEliminationReactant = null;
		// Second pass: each deferred elimination is attached to at most one association.
		for (int i = 0; i < tmpVVirtualEliminationList.size(); i++) {
			vbfwElimination = (VBFWReaction) tmpVVirtualEliminationList
					.get(i);
			// Reactant(VBFWNode)がComplexのものを取得
			vbfwEliminationReactant = null;
			ReferenceIF reference = null;
			// Takes the first reactant that is a node reference with class virtual_complex or
			// virtual_modified. A node of any other class resets the candidate to null. Domain and
			// species references are skipped.
			for (int j = 0; j < vbfwElimination.getListOfReactants().size(); j++) {
				reference = vbfwElimination
						.getListOfReactants(j);
				if (reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
					// vbfwNode
					vbfwEliminationReactant = getVBFWNode(((VBFWNodeReference) reference)
							.getAdditionalNodeID());
					if (vbfwEliminationReactant != null
							&& (vbfwEliminationReactant.getNodeClass().equals(
									"virtual_complex") || vbfwEliminationReactant
									.getNodeClass().equals(
											"virtual_modified"))) {
						// complex or modifiedのみ
						break;
					} else {
						// nodeClassがcomplex、modifiedと違う時
						// virtual_complex virtual_modifiedの両方とも
						// 無い場合はエラーになる
						vbfwEliminationReactant = null;
					}
				}
			}

			// With no complex or modified reactant, the elimination is skipped without error,
			// unlike createVirtualElimination, which throws in that case.
			if (vbfwEliminationReactant != null) {
				// Reactantが見つかた場合のみ実行する
				for (int j = 0; j < tmpVirtualAssociationSymbolList.size(); j++) {
					vbfwReaction = (VBFWReaction) tmpVirtualAssociationSymbolList
							.get(j);
					// Reactant==Products reactions
					boolean isBreak = false;
					for (int k = 0; k < vbfwReaction.getListOfProducts()
							.size(); k++) {
						VBFWNodeReference product = null;
						reference = vbfwReaction
								.getListOfProducts(k);
						if (reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
							// vbfwNode
							product = (VBFWNodeReference) reference;// ProductsのnodeID
							// Example: the elimination's reactant is a virtual_complex node with
							// ID 7, and an association lists a node product with ID 7. That
							// association's symbol, fetched by its reaction ID, becomes the
							// elimination's partner.
							if (vbfwEliminationReactant.getNodeID() == product
									.getNodeID()) {
								// ReactantとProductのnodeIDが一致する場合
								ReactionIfPlus association = (ReactionIfPlus) tmpVirtualAssociationSymbolTable
										.get(vbfwReaction
												.getAdditionalReactionID()); // additionalReactionIDでアクセス
								SymbolIf symbolA = createVirtualElimination(
										vbfwElimination, association, ctrl);
								// Only the elimination line is added here. Its partner association
								// was already added in the first pass and is modified in place,
								// through its popup menu and its back reference.
								ctrl.add(symbolA);
								isBreak = true;
								break;
							}
						}
					}
					if (isBreak) {
						break;
					}
				}
			}
		}
	}

	/**
	 * リアクションタイプのhashCodeで振り分けてシンボルを作成する
	 *
	 * @param vbfwReaction
	 * @param ctrl
	 * @return
	 * @throws Exception
	 */
	private SymbolIf createBFWReactionSymbol(
			VBFWReaction vbfwReaction, shapeCtrl ctrl) throws Exception {
		SymbolIf symbol = null;
		int bfwReactionTypeHashcode = vbfwReaction.getReactionType().hashCode();
		if (bfwReactionTypeHashcode == "virtual_binding".hashCode()
				|| bfwReactionTypeHashcode == "virtual_binding_with_stoichiometric_changes"
						.hashCode()) {
			// binding & binding_with_stoichiometric_changes
			symbol = createVirtualBinding(vbfwReaction, ctrl);
		} else if (bfwReactionTypeHashcode == "virtual_homo_association_or_modification"
				.hashCode()
				|| bfwReactionTypeHashcode == "virtual_homo_association_or_modification_with_stoichiometric_changes"
						.hashCode()) {
			// association_or_modification &
			// association_or_modification_with_stoichiometric_changes
			symbol = createVirtualAssociation(vbfwReaction, ctrl);
		} else {
			// Any type other than the two binding and two association types ends the whole build
			// with this message, which includes the offending type.
			String errorMessage = "Unknown reaction type was found.[";
			errorMessage += vbfwReaction.getReactionType();
			errorMessage += "]";
			throw new Exception(errorMessage);
		}
		return symbol;
	}

	/**
	 * 仮想結合
	 *
	 * @param vbfwReaction
	 * @param ctrl
	 * @return
	 * @throws Exception
	 */
	private SymbolIf createVirtualBinding(
			VBFWReaction vbfwReaction, shapeCtrl ctrl) throws Exception {
		// create symbol class instance
		optionIf virtualBindingSymbol = null;
		// The junction player belongs to the new symbol and is fetched from it, not created here;
		// it stands for the complex or modified product.
		VirtualJunctionPlayer complexOrModified = null;
		if (vbfwReaction.getReactionType().equals("virtual_binding")) {
			virtualBindingSymbol = new VirtualBindingSymbol();
			complexOrModified = (VirtualJunctionPlayer) ((VirtualBindingSymbol) virtualBindingSymbol)
					.getComplexOrModified();
			// Show flags are copied only when true, so a false flag leaves the symbol's defaults
			// unchanged.
			if (vbfwReaction.getShowFlag() == true) {
				((VirtualBindingSymbol) virtualBindingSymbol)
						.setShowNamePopUp(vbfwReaction.getShowFlag());
				((VirtualBindingSymbol) virtualBindingSymbol)
						.setShowFlg(vbfwReaction.getShowFlag());
			}
		} else if (vbfwReaction.getReactionType().equals(
				"virtual_binding_with_stoichiometric_changes")) {
			virtualBindingSymbol = new VirtualBindingChemSymbol();
			complexOrModified = (VirtualJunctionPlayer) ((VirtualBindingChemSymbol) virtualBindingSymbol)
					.getComplexOrModified();
			if (vbfwReaction.getShowFlag() == true) {
				((VirtualBindingChemSymbol) virtualBindingSymbol)
						.setShowNamePopUp(vbfwReaction.getShowFlag());
				((VirtualBindingChemSymbol) virtualBindingSymbol)
						.setShowFlg(vbfwReaction.getShowFlag());
			}
		} else {
			String errorMessage = "Unknown reaction type was found.[";
			errorMessage += vbfwReaction.getReactionType();
			errorMessage += "]";
			throw new Exception(errorMessage);
		}

		// create Symbol
		virtualBindingSymbol.setID(vbfwReaction.getAdditionalReactionID());
		virtualBindingSymbol.setIsUpperCompression(vbfwReaction
				.getIsUpperCompression());
		MultiArmsReaction multiArmsReaction = vbfwReaction
				.getMultiArmsReaction();
		// The symbol's centre comes from the multi-arms layout, and every reactant line ends at
		// this point.
		virtualBindingSymbol.setCX(multiArmsReaction.getCX());
		virtualBindingSymbol.setCY(multiArmsReaction.getCY());
		// complexOrModifiedと線を結ぶ
		VBFWNodeReference vbfwNodeReferenceProduct = null;
		VBFWNode vbfwNodeProduct = null;
		// Every product is cast to VBFWNodeReference, so this method expects node references only
		// in the product list.
		for (int i = 0; i < vbfwReaction.getListOfProducts().size(); i++) {
			vbfwNodeReferenceProduct = (VBFWNodeReference) vbfwReaction
					.getListOfProducts(i);
			vbfwNodeProduct = getVBFWNode(vbfwNodeReferenceProduct
					.getAdditionalNodeID());
			// Keeps the first product whose node class is virtual_complex or virtual_modified. The
			// reference supplies the coordinates, and the node supplies the ID and name.
			if (vbfwNodeProduct != null
					&& (vbfwNodeProduct.getNodeClass()
							.equals("virtual_complex") || vbfwNodeProduct
							.getNodeClass().equals("virtual_modified"))) {
				// complex or modifiedのみ
				break;
			} else {
				vbfwNodeReferenceProduct = null;
				vbfwNodeProduct = null;
			}
		}
		// Without such a product, no lines are built and the else branch throws.
		if (vbfwNodeProduct != null) {
			// Productが見つかった場合のみ実行する
			complexOrModified.setID(vbfwNodeProduct.getAdditionalNodeID());
			complexOrModified.setIsUpperCompression(vbfwNodeProduct
					.getIsUpperCompression());
			complexOrModified.setPlayerName(vbfwNodeProduct.getName());
			complexOrModified.setCX(vbfwNodeReferenceProduct.getCX());
			complexOrModified.setCY(vbfwNodeReferenceProduct.getCY());
			complexOrModified.setIsUpperCompression(vbfwNodeProduct
					.getIsUpperCompression());
			// The type strings follow the symbol class, not the class of the node found: the plain
			// symbol gives virtual_complex and the chem symbol gives virtual_modified.
			if (virtualBindingSymbol instanceof VirtualBindingSymbol) {
				complexOrModified.setType("virtual_complex");
				complexOrModified.setMaterialNo("virtual_complex");
				complexOrModified.setClassification("virtual_complex");
			} else if (virtualBindingSymbol instanceof VirtualBindingChemSymbol) {
				complexOrModified.setType("virtual_modified");
				complexOrModified.setMaterialNo("virtual_modified");
				complexOrModified.setClassification("virtual_modified");
			}
			// Links the junction player back to its reaction through the reaction's ID.
			complexOrModified.setAttachmentReactionID(virtualBindingSymbol
					.getID());

			// The junction player is added to ctrl here, before the caller adds the binding symbol
			// itself.
			ctrl.add(complexOrModified);

			// 各プレイヤーと結ぶ線を作成する
			ReferenceIF reference = null;
			// One line per reactant; all of them end on the junction at the symbol centre.
			for (int i = 0; i < vbfwReaction.getListOfReactants().size(); i++) {
				reference = vbfwReaction
						.getListOfReactants(i);
				// The line class follows the symbol class: plain symbols get VirtualBindingLine
				// and chem symbols get VirtualBindingChemLine.
				ReactionIf reactionIf = null;
				if (virtualBindingSymbol instanceof VirtualBindingSymbol) {
					reactionIf = new VirtualBindingLine();
				} else if (virtualBindingSymbol instanceof VirtualBindingChemSymbol) {
					reactionIf = new VirtualBindingChemLine();
				} else {
					throw new Exception(UNKNOWN_REACTION_MESSAGE);
				}
				// A null reference still produces a line with an end point, but with no start
				// connection and no bend points.
				if (reference != null) {
					// 先頭の始点と接触点を完成させる
					EdgePoint preEdgePoint = reactionIf
							.getPreEdgePoint();
					LineLocation lineLocation = null;
					// Node and domain reactants take their start coordinates from the reference.
					// Species reactants take them from the matching VPlayer, whose location
					// strings are parsed with Integer.parseInt and must be numeric.
					if (reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
						VBFWNodeReference vbfwNodeReference = (VBFWNodeReference) reference;
						lineLocation = vbfwNodeReference.getLineLocation();
						// ReactantのvbfwNodeを取得
						VBFWNode vbfwNodeReactant = getVBFWNode(vbfwNodeReference
								.getAdditionalNodeID());
						preEdgePoint.setBelongType(virtualBindingSymbol
								.getID());
						preEdgePoint.setConnectID(vbfwNodeReactant
								.getAdditionalNodeID());
						preEdgePoint.setOriginalConnectID(vbfwNodeReactant
								.getAdditionalNodeID());
						preEdgePoint.setConnectPlayerName(vbfwNodeReactant
								.getName());
						preEdgePoint.setX(vbfwNodeReference.getCX());
						preEdgePoint.setY(vbfwNodeReference.getCY());
					} else if (reference.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE) {
						VBFWDomainReference vbfwDomainReference = (VBFWDomainReference) reference;
						lineLocation = vbfwDomainReference.getLineLocation();
						// ReactantのvbfwDomainを取得
						VBFWDomain vbfwDomainReactant = getVBFWDomain(vbfwDomainReference
								.getDomainID());
						preEdgePoint.setBelongType(virtualBindingSymbol
								.getID());
						preEdgePoint.setConnectID(vbfwDomainReactant
								.getAdditionalDomainID());
						preEdgePoint.setOriginalConnectID(vbfwDomainReactant
								.getAdditionalDomainID());
						preEdgePoint.setConnectPlayerName(vbfwDomainReactant
								.getName());
						preEdgePoint.setX(vbfwDomainReference.getCX());
						preEdgePoint.setY(vbfwDomainReference.getCY());
					} else if (reference.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
						VSpecieReference vspecieReference = (VSpecieReference) reference;
						lineLocation = vspecieReference.getLineLocation();
						// ReactantのvPlayerを取得
						VPlayer vPlayer = getVPlayer(vspecieReference
								.getAdditionalSpecieID());
						preEdgePoint.setBelongType(virtualBindingSymbol
								.getID());
						preEdgePoint.setConnectID(vspecieReference
								.getAdditionalSpecieID());
						preEdgePoint.setOriginalConnectID(vspecieReference
								.getAdditionalSpecieID());
						preEdgePoint
								.setConnectPlayerName(vPlayer.getPlayerName());
						preEdgePoint.setX(Integer.parseInt(vPlayer
								.getLocation_x()));
						preEdgePoint.setY(Integer.parseInt(vPlayer
								.getLocation_y()));
					} else if (reference instanceof VDummyReference) {
						VDummyReference vdr = (VDummyReference) reference;
						lineLocation = vdr.getLineLocation();
						preEdgePoint.setBelongType(virtualBindingSymbol
								.getID());
						preEdgePoint.setX(lineLocation.getX1());
						preEdgePoint.setY(lineLocation.getY1());
					}
					// The index attribute from the line location is copied onto whichever line
					// class was built.
					if (lineLocation != null && reactionIf instanceof VirtualBindingLine) {
						((VirtualBindingLine) reactionIf).setIndex(lineLocation
								.getIndex()); // index属性設定
					} else if (lineLocation != null && reactionIf instanceof VirtualBindingChemLine) {
						((VirtualBindingChemLine) reactionIf)
								.setIndex(lineLocation.getIndex()); // index属性設定
					}

					// セグメントの情報を作成
					if (lineLocation != null) {
						// Adds the saved bend points of this reactant's line.
						createSegmentStatus(reactionIf, lineLocation);
					}
				}
				// 線の終点を作成
				EdgePoint afterEdgePoint = reactionIf
						.getAfterEdgePoint();
				// The end point sits at the symbol centre in both coordinate pairs and connects to
				// the junction player, so every reactant line meets there.
				afterEdgePoint.setX(virtualBindingSymbol.getCX());
				afterEdgePoint.setY(virtualBindingSymbol.getCY());
				afterEdgePoint.setX2(virtualBindingSymbol.getCX());
				afterEdgePoint.setY2(virtualBindingSymbol.getCY());
				afterEdgePoint
						.setConnectPlayerName(complexOrModified.getPlayerName());
				afterEdgePoint.setConnectID(complexOrModified.getID());
				afterEdgePoint.setOriginalConnectID(complexOrModified.getID());
				afterEdgePoint.setBelongType(virtualBindingSymbol.getID());
				// Lines are appended in reactant-list order.
				virtualBindingSymbol.getVector().addElement(reactionIf);
			}
		} else {
			// Reached when no product is virtual_complex or virtual_modified. The message names
			// the node class the symbol type needed.
			String errorMessage = "virtual_binding did not have ";
			if (virtualBindingSymbol instanceof VirtualBindingSymbol) {
				errorMessage += "virtual_complex.";
			} else {
				errorMessage += "virtual_modified.";
			}
			throw new Exception(errorMessage);
		}

		return virtualBindingSymbol;
	}

	/**
	 * 仮想結合
	 *
	 * @param vbfwReaction
	 * @param ctrl
	 * @return
	 * @throws Exception
	 */
	private SymbolIf createVirtualAssociation(
			VBFWReaction vbfwReaction, shapeCtrl ctrl) throws Exception {
		// create symbol class instance
		ReactionIfPlus virtualAssociationLine = null;
		// Here the association line is itself the symbol. It runs from one reactant to the complex
		// or modified product, and its junction player is attached at the product end.
		if (vbfwReaction.getReactionType().equals(
				"virtual_homo_association_or_modification")) {
			virtualAssociationLine = new VirtualAssociationLine();
		} else if (vbfwReaction
				.getReactionType()
				.equals(
						"virtual_homo_association_or_modification_with_stoichiometric_changes")) {
			virtualAssociationLine = new VirtualAssociationChemLine();
		} else {
			throw new Exception(UNKNOWN_REACTION_MESSAGE);
		}

		// create Symbol
		virtualAssociationLine.setID(vbfwReaction.getAdditionalReactionID());
		virtualAssociationLine.setIsUpperCompression(vbfwReaction
				.getIsUpperCompression());

		// The junction player belongs to the line and is fetched from it.
		VirtualJunctionPlayer complexOrModified = (VirtualJunctionPlayer) virtualAssociationLine
				.getComplexOrModified();

		// complexOrModifiedと線を結ぶ
		VBFWNodeReference vbfwNodeReferenceProduct = null;
		VBFWNode vbfwNodeProduct = null;
		// Same product search as for bindings, except that non-node products are skipped rather
		// than cast.
		for (int i = 0; i < vbfwReaction.getListOfProducts().size(); i++) {
			ReferenceIF reference = vbfwReaction
					.getListOfProducts(i);
			if (reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
				// vbfwNode
				vbfwNodeReferenceProduct = (VBFWNodeReference) reference;
				vbfwNodeProduct = getVBFWNode(vbfwNodeReferenceProduct
						.getAdditionalNodeID());
				if (vbfwNodeProduct != null
						&& (vbfwNodeProduct.getNodeClass().equals(
								"virtual_complex") || vbfwNodeProduct
								.getNodeClass().equals("virtual_modified"))) {
					// complex or modifiedのみ
					break;
				} else {
					// nodeClassがcomplex、modifiedと違う場合
					// virtual_complex virtual_modifiedの両方とも
					// 無い場合はエラーになる
					vbfwNodeReferenceProduct = null;
					vbfwNodeProduct = null;
				}
			}
		}

		// virtual_complex virtual_modifiedは存在しないので終了
		if (vbfwNodeProduct == null || vbfwNodeReferenceProduct == null) {
			throwNotHaveException(virtualAssociationLine);
		}

		complexOrModified.setID(vbfwNodeProduct.getAdditionalNodeID());
		complexOrModified.setIsUpperCompression(vbfwNodeProduct
				.getIsUpperCompression());
		complexOrModified.setPlayerName(vbfwNodeProduct.getName());
		complexOrModified.setCX(vbfwNodeReferenceProduct.getCX());
		complexOrModified.setCY(vbfwNodeReferenceProduct.getCY());
		complexOrModified.setIsUpperCompression(vbfwNodeProduct
				.getIsUpperCompression());
		// Unlike bindings, the show flags go onto the junction player rather than the symbol, and
		// only when true.
		if (vbfwReaction.getShowFlag() == true) {
			complexOrModified.setShowNamePopUp(vbfwReaction.getShowFlag());
			complexOrModified.setShowFlg(vbfwReaction.getShowFlag());
		}
		// As with bindings, the type strings follow the line class, not the class of the product
		// node found.
		if (virtualAssociationLine instanceof VirtualAssociationLine) {
			complexOrModified.setType("virtual_complex");
			complexOrModified.setMaterialNo("virtual_complex");
			complexOrModified.setClassification("virtual_complex");
		} else if (virtualAssociationLine instanceof VirtualAssociationChemLine) {
			complexOrModified.setType("virtual_modified");
			complexOrModified.setMaterialNo("virtual_modified");
			complexOrModified.setClassification("virtual_modified");
		}
		complexOrModified.setAttachmentReactionID(virtualAssociationLine
				.getID());
		ctrl.add(complexOrModified);

		// preEdgePointを作成する(Reactantsのvirtual_text_optionと
		// virtual_small_molecule以外の座標を入れる)
		EdgePoint preEdgePoint = virtualAssociationLine
				.getPreEdgePoint();
		// Each qualifying reactant overwrites the start point, so the last one in the list wins.
		// Text option and small molecule nodes never qualify. Example: a domain reactant followed
		// by a small molecule node leaves the start on the domain.
		if (vbfwReaction.getListOfReactants().size() != 0) {
			for (int i = 0; i < vbfwReaction.getListOfReactants().size(); i++) {
				ReferenceIF reference = vbfwReaction
						.getListOfReactants(i);
				if (reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
					// vbfwNode
					VBFWNodeReference vbfwNodeReferenceReactant = (VBFWNodeReference) reference;
					VBFWNode vbfwNodeReactant = getVBFWNode(vbfwNodeReferenceReactant
							.getAdditionalNodeID());
					if (vbfwNodeReactant != null
							&& !vbfwNodeReactant.getNodeClass().equals(
									"virtual_text_option")
							&& !vbfwNodeReactant.getNodeClass().equals(
									"virtual_small_molecule")) {
						preEdgePoint
								.setBelongType(virtualAssociationLine.getID());
						preEdgePoint.setX(vbfwNodeReferenceReactant.getCX());
						preEdgePoint.setY(vbfwNodeReferenceReactant.getCY());
						preEdgePoint.setX2(vbfwNodeReferenceReactant.getCX());
						preEdgePoint.setY2(vbfwNodeReferenceReactant.getCY());
						preEdgePoint.setConnectID(vbfwNodeReactant
								.getAdditionalNodeID());
						preEdgePoint.setOriginalConnectID(vbfwNodeReactant
								.getAdditionalNodeID());
						preEdgePoint.setConnectPlayerName(vbfwNodeReactant
								.getName());
					}
				} else if (reference.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE) {
					// vbfwDomain
					VBFWDomainReference vbfwDomainReferenceReactant = (VBFWDomainReference) reference;
					VBFWDomain vbfwDomainReactant = getVBFWDomain(vbfwDomainReferenceReactant
							.getDomainID());
					// A domain or species reactant that cannot be looked up is skipped, leaving
					// any earlier start point in place.
					if (vbfwDomainReactant != null) {
						preEdgePoint
								.setBelongType(virtualAssociationLine.getID());
						preEdgePoint.setX(vbfwDomainReferenceReactant.getCX());
						preEdgePoint.setY(vbfwDomainReferenceReactant.getCY());
						preEdgePoint.setX2(vbfwDomainReferenceReactant.getCX());
						preEdgePoint.setY2(vbfwDomainReferenceReactant.getCY());
						preEdgePoint.setConnectID(vbfwDomainReactant
								.getAdditionalDomainID());
						preEdgePoint.setOriginalConnectID(vbfwDomainReactant
								.getAdditionalDomainID());
						preEdgePoint.setConnectPlayerName(vbfwDomainReactant
								.getName());
					}
				} else if (reference.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
					// vSpecie
					VSpecieReference vspecieReference = (VSpecieReference) reference;
					VPlayer vPlayer = getVPlayer(vspecieReference
							.getAdditionalSpecieID());
					if (vPlayer != null) {
						preEdgePoint
								.setBelongType(virtualAssociationLine.getID());
						preEdgePoint.setConnectID(vspecieReference
								.getAdditionalSpecieID());
						preEdgePoint.setOriginalConnectID(vspecieReference
								.getAdditionalSpecieID());
						preEdgePoint
								.setConnectPlayerName(vPlayer.getPlayerName());
						preEdgePoint.setX(Integer.parseInt(vPlayer
								.getLocation_x()));
						preEdgePoint.setY(Integer.parseInt(vPlayer
								.getLocation_y()));
					}
				}
			}
		}
		// If no reactant set a connection ID (null or blank), the start falls back to the
		// reaction's line location X1 and Y1 with no connection.
		if (preEdgePoint.getConnectID() == null
				|| preEdgePoint.getConnectID().trim().length() == 0) {
			// preEdgePointが接続なしの場合線の始点の座標を入れる
			LineLocation lineLocation = vbfwReaction.getLineLocation();
			preEdgePoint.setBelongType(virtualAssociationLine.getID());
			preEdgePoint.setX(lineLocation.getX1());
			preEdgePoint.setY(lineLocation.getY1());
		}

		// afterEdgePointを作成する
		EdgePoint afterEdgePoint = virtualAssociationLine
				.getAfterEdgePoint();
		afterEdgePoint.setBelongType(virtualAssociationLine.getID());
		afterEdgePoint.setX(vbfwNodeReferenceProduct.getCX());
		afterEdgePoint.setY(vbfwNodeReferenceProduct.getCY());
		afterEdgePoint.setX2(vbfwNodeReferenceProduct.getCX());
		afterEdgePoint.setY2(vbfwNodeReferenceProduct.getCY());
		afterEdgePoint.setConnectID(vbfwNodeProduct.getAdditionalNodeID());
		afterEdgePoint.setOriginalConnectID(vbfwNodeProduct
				.getAdditionalNodeID());
		afterEdgePoint
				.setConnectPlayerName(vbfwNodeProduct.getName());

		// segmentList設定
		LineLocation lineLocation = vbfwReaction.getLineLocation();
		createSegmentStatus(virtualAssociationLine, lineLocation);

		// 接続しているTextOptionsを作成する
		AttachmentBFWNodeSymbolCreator cr = AttachmentBFWNodeSymbolCreator.instance();
		cr.createOptionNodeSymbol(vbfwReaction,
				virtualAssociationLine, ctrl);

		return virtualAssociationLine;
	}

	/**
	 * 仮想解離
	 */
	private SymbolIf createVirtualElimination(
			VBFWReaction vbfwReaction, ReactionIfPlus symbol, shapeCtrl ctrl)
			throws Exception {

		// リアクションシンボルの作成
		ReactionIf virtualEliminationLine = null;
		// Creates the elimination line and links both ways: the line gets the association, and the
		// association gets the line. The plain type needs a VirtualAssociationLine partner and the
		// chem type needs a VirtualAssociationChemLine partner, or the cast fails.
		if (vbfwReaction.getReactionType().equals("virtual_elimination")) {
			virtualEliminationLine = new VirtualEliminationLine(
					(VirtualAssociationLine) symbol);
			// 仮想結合シンボルに仮想解離シンボルを関連付ける
			((VirtualAssociationLine) symbol)
					.setEliminationToAssociation((VirtualEliminationLine) virtualEliminationLine);
		} else if (vbfwReaction.getReactionType().equals(
				"virtual_elimination_with_stoichiometric_changes")) {
			virtualEliminationLine = new VirtualEliminationChemLine(
					(VirtualAssociationChemLine) symbol);
			((VirtualAssociationChemLine) symbol)
					.setEliminationChemToAssociationChem((VirtualEliminationChemLine) virtualEliminationLine);
		} else {
			throw new Exception(UNKNOWN_REACTION_MESSAGE);
		}

		// 基本属性設定
		virtualEliminationLine.setID(vbfwReaction.getAdditionalReactionID());
		virtualEliminationLine.setIsUpperCompression(vbfwReaction
				.getIsUpperCompression());

		// Switches the partner association's menu so it offers only deleting its elimination.
		setPopUpMenu(symbol);

		// Reactants（complex）を線用のコネクション情報に登録
		VBFWNodeReference vbfwNodeReferenceReactant = null;
		VBFWNode vbfwNodeReactant = null;
		// Requires a virtual_complex or virtual_modified reactant node, using the same first-match
		// rule as the association's product search; otherwise it throws.
		for (int i = 0; i < vbfwReaction.getListOfReactants().size(); i++) {
			ReferenceIF reference = vbfwReaction
					.getListOfReactants(i);
			if (reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
				// vbfwNode
				vbfwNodeReferenceReactant = (VBFWNodeReference) reference;
				vbfwNodeReactant = getVBFWNode(vbfwNodeReferenceReactant
						.getAdditionalNodeID());
				if (vbfwNodeReactant != null
						&& (vbfwNodeReactant.getNodeClass().equals(
								"virtual_complex") || vbfwNodeReactant
								.getNodeClass().equals("virtual_modified"))) {
					// complex or modifiedのみ
					break;
				} else {
					// nodeClassがcomplex、modifiedと違う場合
					// virtual_complex virtual_modifiedの両方とも
					// 無い場合はエラーになる
					vbfwNodeReferenceReactant = null;
					vbfwNodeReactant = null;
				}
			}
		}
		if (vbfwNodeReactant == null || vbfwNodeReferenceReactant == null) {
			// virtual_complex virtual_modifiedは存在しないので終了
			throwNotHaveException(virtualEliminationLine);
		}

		// AfterEdgePoint（コネクション）を線用のコネクション情報に登録
		EdgePoint afterEdgePoint = virtualEliminationLine
				.getAfterEdgePoint();
		VBFWNode vbfwNodeProduct = null;
		// Each qualifying product overwrites the end point, so the last one wins. Text option and
		// small molecule nodes are skipped, as in the association's reactant scan.
		if (vbfwReaction.getListOfProducts().size() != 0) {
			for (int i = 0; i < vbfwReaction.getListOfProducts().size(); i++) {
				ReferenceIF reference = vbfwReaction
						.getListOfProducts(i);
				if (reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
					// vbfwNode
					VBFWNodeReference vbfwNodeReferenceProduct = (VBFWNodeReference) reference;
					vbfwNodeProduct = getVBFWNode(vbfwNodeReferenceProduct
							.getAdditionalNodeID());
					if (vbfwNodeProduct != null
							&& !vbfwNodeProduct.getNodeClass().equals(
									"virtual_text_option")
							&& !vbfwNodeProduct.getNodeClass().equals(
									"virtual_small_molecule")) {
						afterEdgePoint.setBelongType(virtualEliminationLine
								.getID());
						afterEdgePoint.setX(vbfwNodeReferenceProduct.getCX());
						afterEdgePoint.setY(vbfwNodeReferenceProduct.getCY());
						afterEdgePoint.setX2(vbfwNodeReferenceProduct.getCX());
						afterEdgePoint.setY2(vbfwNodeReferenceProduct.getCY());
						afterEdgePoint.setConnectID(vbfwNodeProduct
								.getAdditionalNodeID());
						afterEdgePoint.setOriginalConnectID(vbfwNodeProduct
								.getAdditionalNodeID());
						afterEdgePoint.setConnectPlayerName(vbfwNodeProduct
								.getName());
					}
				} else if (reference.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE) {
					// vbfwDomain
					VBFWDomainReference vbfwDomainReferenceProduct = (VBFWDomainReference) reference;
					VBFWDomain vbfwDomainProduct = getVBFWDomain(vbfwDomainReferenceProduct
							.getDomainID());
					if (vbfwDomainProduct != null) {
						afterEdgePoint.setBelongType(virtualEliminationLine
								.getID());
						afterEdgePoint
								.setX(vbfwDomainReferenceProduct.getCX());
						afterEdgePoint
								.setY(vbfwDomainReferenceProduct.getCY());
						afterEdgePoint
								.setX2(vbfwDomainReferenceProduct.getCX());
						afterEdgePoint
								.setY2(vbfwDomainReferenceProduct.getCY());
						afterEdgePoint.setConnectID(vbfwDomainProduct
								.getAdditionalDomainID());
						afterEdgePoint.setOriginalConnectID(vbfwDomainProduct
								.getAdditionalDomainID());
						afterEdgePoint.setConnectPlayerName(vbfwDomainProduct
								.getName());
					}
				} else if (reference.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
					// vSpecie
					VSpecieReference vspecieReference = (VSpecieReference) reference;
					VPlayer vPlayer = getVPlayer(vspecieReference
							.getAdditionalSpecieID());
					if (vPlayer != null) {
						afterEdgePoint.setBelongType(virtualEliminationLine
								.getID());
						afterEdgePoint.setConnectID(vspecieReference
								.getAdditionalSpecieID());
						afterEdgePoint.setOriginalConnectID(vspecieReference
								.getAdditionalSpecieID());
						afterEdgePoint
								.setConnectPlayerName(vPlayer.getPlayerName());
						afterEdgePoint.setX(Integer.parseInt(vPlayer
								.getLocation_x()));
						afterEdgePoint.setY(Integer.parseInt(vPlayer
								.getLocation_y()));
					}
				}
			}
		}
		// With no connected product, the end point falls back to the line location's X1 and Y1,
		// the same pair the association uses for its start.
		if (afterEdgePoint.getConnectID() == null
				|| afterEdgePoint.getConnectID().trim().length() == 0) {
			// afterEdgePointが接続なしの場合線の始点の座標を入れる
			LineLocation lineLocation = vbfwReaction.getLineLocation();
			afterEdgePoint.setBelongType(virtualEliminationLine.getID());
			afterEdgePoint.setX(lineLocation.getX1());
			afterEdgePoint.setY(lineLocation.getY1());
		}

		// ReactantsのvbfwNodeとvirtualEliminationLineとを繋ぐ線を作成する
		EdgePoint preEdgePoint = virtualEliminationLine
				.getPreEdgePoint();
		preEdgePoint.setBelongType(virtualEliminationLine.getID());
		preEdgePoint.setX(vbfwNodeReferenceReactant.getCX());
		preEdgePoint.setY(vbfwNodeReferenceReactant.getCY());
		preEdgePoint.setX2(vbfwNodeReferenceReactant.getCX());
		preEdgePoint.setY2(vbfwNodeReferenceReactant.getCY());
		preEdgePoint.setConnectID(vbfwNodeReactant.getAdditionalNodeID());
		preEdgePoint.setOriginalConnectID(vbfwNodeReactant
				.getAdditionalNodeID());
		preEdgePoint.setConnectPlayerName(vbfwNodeReactant.getName());

		// segmentList設定
		LineLocation lineLocation = vbfwReaction.getLineLocation();
		// Bend points come from this reaction's line location.
		createSegmentStatus(virtualEliminationLine, lineLocation);

		// 接続しているTextOptionsを作成する
		AttachmentBFWNodeSymbolCreator cr = AttachmentBFWNodeSymbolCreator.instance();
		cr.createOptionNodeSymbol(vbfwReaction,
				virtualEliminationLine, ctrl);

		return virtualEliminationLine;
	}

	/**
	 * リアクションのセグメント情報を設定する
	 *
	 * @param symbol
	 * @param lineLocation
	 */
	private void createSegmentStatus(LineIf symbol,
			LineLocation lineLocation) {
		// Sorts the saved segment statuses with the counter comparator built with true, then turns
		// each one into a bend edge point placed at index counter + 1 after resizing to counter +
		// 2. Example: counter 0 gives size 2 and index 1; counter 3 gives size 5 and index 4.
		// Since the size is set again for every status, the sort order decides the final size.
		Vector segmentStatusVector = lineLocation.getSegmentStatusList();
		Object[] segmentStatusObject = segmentStatusVector.toArray();
		SegmentStatusCounterComparator cpe = new SegmentStatusCounterComparator(
				true);
		Arrays.sort(segmentStatusObject, cpe);
		for (int ids = 0; ids < segmentStatusObject.length; ids++) {
			SegmentStatus ss = (SegmentStatus) segmentStatusObject[ids];
			EdgePoint eg = new EdgePoint(ss.getX(), ss.getY(), 2);
			eg.setDirect(2);
			eg.setBelongType(symbol.getID());
			int addNumber = ss.getCounter() + 2;
			symbol.setEdgePointsSize(addNumber); // 範囲設定
			symbol.setEdgePointAt(addNumber - 1, eg);
		}
	}

	/**
	 * ThrowNotHaveException
	 *
	 * @param symbol
	 * @throws Exception
	 */
	private void throwNotHaveException(SymbolIf symbol) throws Exception {
		// Always throws. The message is chosen by the symbol's class; a class not listed gives an
		// empty message.
		String errorMessage = "";
		if (symbol instanceof VirtualAssociationLine) {
			errorMessage = "virtual_homo_association_or_modification did not have virtual_complex.";
		} else if (symbol instanceof VirtualAssociationChemLine) {
			errorMessage = "virtual_homo_association_or_modification_with_stoichiometric_changes did not have virtual_modified.";
		} else if (symbol instanceof VirtualBindingSymbol) {
			errorMessage = "virtual_binding did not have virtual_complex.";
		} else if (symbol instanceof VirtualBindingChemSymbol) {
			errorMessage = "virtual_binding_with_stoichiometric_changes did not have virtual_modified.";
		} else if (symbol instanceof VirtualEliminationLine) {
			errorMessage = "virtual_elimination did not have virtual_complex.";
		} else if (symbol instanceof VirtualEliminationChemLine) {
			errorMessage = "virtual_elimination_with_stoichiometric_changes did not have virtual_modified.";
		}
		throw new Exception(errorMessage);
	}

	/**
	 * VBFW_Nodeをmodelから取得
	 *
	 * @param nodeID
	 * @return
	 */
	private VBFWNode getVBFWNode(String nodeID) {
		// Looks the node up in the model's node table by its string ID. Callers treat a null
		// result as not found.
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		return vmodel.getTableOfVBFWNodes(nodeID);
	}

	/**
	 * VBFW_domainをmodelから取得
	 *
	 * @param domainID
	 * @return
	 */
	private VBFWDomain getVBFWDomain(int domainID) {
		// Looks the domain up in the model by its integer domain ID; the association and
		// elimination builders skip a null result.
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		return vmodel.getVBFWDomain(domainID);
	}

	/**
	 * VPlayerを取得
	 *
	 * @param specieID
	 * @return
	 */
	private VPlayer getVPlayer(String specieID) {
		// VPlayerをmodelよりSpecieIDと一致するものを取得する
		VPlayer vPlayer = null;
		// Linear scan of the panel's shared player list for the first player whose player ID
		// equals specieID. It returns null when nothing matches or the list is empty.
		for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
			vPlayer = (VPlayer) MainPanel.commPlayer.get(i);
			if (vPlayer.getPlayer_id().equals(specieID)) {
				// 一致する場合
				break;
			} else {
				vPlayer = null; // 要素を見つからない場合null
			}
		}
		return vPlayer;
	}

	/**
	 * Once an elimination is attached, hides both "Set" elimination items and shows both "Delete"
	 * ones, matching exact item texts. Components other than JMenuItem are ignored.
	 */
	public void setPopUpMenu(ReactionIfPlus symbol) {
		JPopupMenu menu = symbol.getPopupMenu();
		for (int k = 0; k < menu.getComponentCount(); k++) {
			Component com = menu.getComponent(k);
			if (com instanceof JMenuItem) {
				JMenuItem menuItem = (JMenuItem) com;
				if (menuItem.getText().equals("Set Elimination")) {
					menuItem.setVisible(false);
				} else if (menuItem.getText().equals("Delete Elimination")) {
					menuItem.setVisible(true);
				} else if (menuItem.getText().equals(
						"Set EliminationWithStoichiometricChanges")) {
					menuItem.setVisible(false);
				} else if (menuItem.getText().equals(
						"Delete EliminationWithStoichiometricChanges")) {
					menuItem.setVisible(true);
				}
			}
		}

	}
}
