/*
 * Turns the option nodes in a virtual reaction's reactant and product references into option
 * symbols: a text option or a small-molecule option attached to the reaction symbol.
 * createOptionNodeSymbol drives the flow: newOptionNodeSymbol picks the kind of option, the
 * matching setOptionNodeSymbol overload fills it from reactants and then products, setMenu toggles
 * the reaction's popup entries, and the filled symbol is added to the controller. When no option
 * node exists, setPreTextOption or setAftTextOption may still attach a text option, but only to
 * show a stoichiometry other than "1". Node classes and names are looked up in the model held by
 * VModelMGR.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualSmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualSmallMoleculeSquare;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualTextOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualTextOptionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationLine;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomainReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecieReference;
import jp.co.melrodex.bio.util.misc.StringTool;

public class AttachmentBFWNodeSymbolCreator {
	/**
	 * The single shared creator, created on the first call to instance().
	 */
	private static AttachmentBFWNodeSymbolCreator thisObject;
	
	private AttachmentBFWNodeSymbolCreator(){
	}
	
	/**
	 * Synchronized so that two first calls at the same time cannot each create an instance. The
	 * creator keeps no per-call state, so every caller can share it.
	 */
	public static synchronized AttachmentBFWNodeSymbolCreator instance(){
		if(thisObject == null){
			thisObject = new AttachmentBFWNodeSymbolCreator();
		}
		return thisObject;
	}
	
	/**
		オプションノードのgenerateSymbolの処理を行います。<BR>
		@param		vbfwReaction		生成する部品データ
		@param		reactionSymbol		生成しようとするシンボル
		@param		ctrl				コントローラクラス
	*/
	public void createOptionNodeSymbol( VBFWReaction vbfwReaction, ReactionIf reactionSymbol, shapeCtrl ctrl ) throws Exception{
		try {
			// オプションシンボルを生成します。
			shapeIf optionNodeSymbol = null;
			// Reactants are searched before products. The result is a new, still empty symbol for
			// the first node reference whose model node is a text option or a small molecule.
			optionNodeSymbol = newOptionNodeSymbol( vbfwReaction, reactionSymbol );
			// オプションシンボルがnullなら、ノードを持っていないことを示します。
			// 反応タイプにより、前後のどちらにテキストオプションが付加されるか変わります。
			if( optionNodeSymbol == null ){
				// The branch is chosen by reaction type. For example, "virtual_elimination" goes
				// to setAftTextOption, which checks products at the after edge. The homo
				// association types check reactants at the pre edge. Any other type gets no
				// option.
				if( vbfwReaction.getReactionType().equals("virtual_homo_association_or_modification") ||
						vbfwReaction.getReactionType().equals("virtual_homo_association_or_modification_with_stoichiometric_changes") ){
					setPreTextOption(vbfwReaction, reactionSymbol);
				}
				else if( vbfwReaction.getReactionType().equals("virtual_elimination") ||
						vbfwReaction.getReactionType().equals("virtual_elimination_with_stoichiometric_changes") ){
					setAftTextOption( vbfwReaction, reactionSymbol );
				}
				// Returning here skips ctrl.add, so in this case no symbol is registered with the
				// controller. The pre and after helpers only attach a text option to the reaction
				// symbol.
				return;
			}
			// オプションノードを設定します。
			if( optionNodeSymbol instanceof VirtualTextOption ){
				// The cast selects the text-option overload. Passing false to setMenu shows the
				// text-option entries.
				setOptionNodeSymbol(vbfwReaction, reactionSymbol, (VirtualTextOption)optionNodeSymbol, ctrl );
				setMenu(reactionSymbol,false);
			}else if( optionNodeSymbol instanceof VirtualSmallMoleculeOption ){
				setOptionNodeSymbol(vbfwReaction, reactionSymbol, (VirtualSmallMoleculeOption)optionNodeSymbol, ctrl );
				setMenu(reactionSymbol,true);
			}else{
				// newOptionNodeSymbol returns only the two option types or null, so with the shown
				// code this branch is not taken.
				String errorMessage = "Unknown node was found.";
				throw new Exception( errorMessage );
			}
			// The symbol is added only after it has been filled and attached to the reaction
			// symbol.
			ctrl.add( optionNodeSymbol );
		}
		catch(Exception e){
			// Rethrows the same exception unchanged, so callers see every failure from the steps
			// above.
			throw e;
		}
	}
	
	/**
	 * Chooses the popup by the symbol's type string and casts to the matching line class. The type
	 * string must agree with the concrete class, or the cast throws ClassCastException. Items are
	 * matched by their exact text. Components that are not JMenuItem, and items with any other
	 * text, keep their current visibility.
	 */
	public void setMenu(ReactionIf reactionSymbol,boolean smallMolecule){
		JPopupMenu popup = null;
		if( reactionSymbol.getType().equals("virtual_homo_association_or_modification") ){
			VirtualAssociationLine v = (VirtualAssociationLine)reactionSymbol;
			popup = v.getPopupMenu();
		}
		else if( reactionSymbol.getType().equals("virtual_homo_association_or_modification_with_stoichiometric_changes") ){
			VirtualAssociationChemLine v = (VirtualAssociationChemLine)reactionSymbol;
			popup = v.getPopupMenu();
		}
			else if( reactionSymbol.getType().equals("virtual_elimination") ){
			VirtualEliminationLine v = (VirtualEliminationLine)reactionSymbol;
			popup = v.getPopupMenu();
		}
			else if( reactionSymbol.getType().equals("virtual_elimination_with_stoichiometric_changes") ){
			VirtualEliminationChemLine v = (VirtualEliminationChemLine)reactionSymbol;
			popup = v.getPopupMenu();
		}
		
		for( int i=0; i<popup.getComponentCount(); i++ ){
			Component com = popup.getComponent(i);
			// Small molecule: hides "Set SmallMoleculeOption" and "Set TextOption" and shows
			// "Delete SmallMoleculeOption". The Edit and Delete TextOption entries are left
			// unchanged.
			if( smallMolecule ){//Small
				if( com instanceof JMenuItem ){
					JMenuItem item = (JMenuItem)com;
					if( item.getText().equals("Set SmallMoleculeOption") ){
						item.setVisible(false);
					}
					else if( item.getText().equals("Delete SmallMoleculeOption") ){
						item.setVisible(true);
					}
					else if( item.getText().equals("Set TextOption") ){
						item.setVisible(false);
					}
				}
			}
			else{//Text
				// Text option: hides both Set entries and shows Edit and Delete TextOption.
				// "Delete SmallMoleculeOption" is left unchanged.
				if( com instanceof JMenuItem ){
					JMenuItem item = (JMenuItem)com;
					if( item.getText().equals("Set TextOption") ){
						item.setVisible(false);
					}
					else if( item.getText().equals("Edit TextOption") ){
						item.setVisible(true);
					}
					else if( item.getText().equals("Delete TextOption") ){
						item.setVisible(true);
					}
					else if( item.getText().equals("Set SmallMoleculeOption") ){
						item.setVisible(false);
					}
				}
			}
		}
	}
	
	
	/**
		テキストオプションノードのgenerateの処理を行います。<BR>
		@param		vbfwReaction		生成する部品データ
		@param		reactionSymbol		生成しようとするシンボル
		@param		virtualTextOption		生成しようとするテキストオプションのシンボル
		@param		ctrl		コントローラクラス
	*/
	private void setOptionNodeSymbol( VBFWReaction vbfwReaction, ReactionIf reactionSymbol, VirtualTextOption virtualTextOption, shapeCtrl ctrl ) throws Exception{
		// The found flag is carried from the reactant scan into the product scan. Only the first
		// text-option node across both lists fills the player.
		boolean isFoundTextOption = false;
		// reactantからそのシンボルノードを探します。
		boolean isReactant = true;
		// Reactants are compared with the pre edge's connect ID and products with the after
		// edge's, so each side fills its own combo.
		isFoundTextOption = setTextOptionNodeSymbol( virtualTextOption, vbfwReaction.getListOfReactants(), reactionSymbol.getPreEdgePoint().getConnectID(), isReactant, isFoundTextOption );
		// productからそのシンボルノードを探します。
		isReactant = false;
		isFoundTextOption = setTextOptionNodeSymbol( virtualTextOption, vbfwReaction.getListOfProducts(), reactionSymbol.getAfterEdgePoint().getConnectID(), isReactant, isFoundTextOption );
		
		
		
		// Attached only after both scans, so the option carries the values from both sides.
		reactionSymbol.setVTextOption(virtualTextOption);
	}
	
	/**
		テキストオプションノードのsetTextOptionNodeSymbolを行います。<BR>
		@param		virtualTextOption		生成する仮想テキストオプションのシンボル
		@param		referenceList			対象となる参照リスト
		@param		connectID				対象ノードの接続ID
		@param		isReactant				このreferenceListが前部品を保持するかどうか
		@param		isFoundTextOption		オプションノードを既に見つけている場合にtrue
	*/
	private boolean setTextOptionNodeSymbol( VirtualTextOption virtualTextOption, Vector referenceList, String connectID, boolean isReactant, boolean isFoundTextOption ) throws Exception{
		connectID = StringTool.parseString(connectID);
		// Each reference is handled by its type: node, domain or species. References of any other
		// type are skipped.
		for( int i=0; i<referenceList.size(); i++ ){
			ReferenceIF reference = (ReferenceIF)referenceList.get(i);
			if( reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE ){
				VBFWNodeReference vbfwNodeReference = (VBFWNodeReference)reference;
				// 接続リストの中に自分の接続リストがあるかどうか、ID検索をしていきます。
				if( vbfwNodeReference.getAdditionalNodeID().equals(connectID) ){
					// 接続IDが一致した場合に、係数を設定します。
					if( isReactant ){
						if( vbfwNodeReference.getStoichiometry() != null ){
							virtualTextOption.setPreCombo(vbfwNodeReference.getStoichiometry());
							virtualTextOption.getTextOptionDialog().setPreCombo(vbfwNodeReference.getStoichiometry());
						}
					} else{
						if( vbfwNodeReference.getStoichiometry() != null ){
							virtualTextOption.setAfterCombo(vbfwNodeReference.getStoichiometry());
							virtualTextOption.getTextOptionDialog().setAfterCombo(vbfwNodeReference.getStoichiometry());
						}
					}
				}
				else if( isFoundTextOption == false ){
					VBFWNode vbfwNode = this.getVBFWNode( vbfwNodeReference.getAdditionalNodeID() );
					if( vbfwNode != null ){
						if( vbfwNode.getNodeClass().equals("virtual_text_option") ){
							VirtualTextOptionPlayer virtualTextOptionPlayer =  virtualTextOption.getTextOptionPlayer();
							// An existing player on the option is reused. Otherwise a new one is
							// created, bound to this option.
							if( virtualTextOptionPlayer == null ){
								virtualTextOptionPlayer = new VirtualTextOptionPlayer( virtualTextOption );
							}
							// The player and the option receive the same ID and name from the
							// model node, and the same coordinates from the reference.
							virtualTextOptionPlayer.setID(vbfwNode.getAdditionalNodeID());
							virtualTextOptionPlayer.setPlayerName(vbfwNode.getName());
							virtualTextOptionPlayer.setCX(vbfwNodeReference.getCX());
							virtualTextOptionPlayer.setCY(vbfwNodeReference.getCY());
							
							virtualTextOption.setID(vbfwNode.getAdditionalNodeID());
							virtualTextOption.setPlayerName(vbfwNode.getName());
							virtualTextOption.setCX(vbfwNodeReference.getCX());
							virtualTextOption.setCY(vbfwNodeReference.getCY());
							virtualTextOption.setTextOptionPlayer(virtualTextOptionPlayer);
							virtualTextOption.setPlayerText(vbfwNode.getName());
							// The sign records the side the option node was found on. For example,
							// an option node in the product list gives "-".
							if( isReactant ){
								virtualTextOption.setSignCombo("+");
								virtualTextOption.getTextOptionDialog().setSignCombo("+");
							}else{
								virtualTextOption.setSignCombo("-");
								virtualTextOption.getTextOptionDialog().setSignCombo("-");
							}
							// Unlike the pre and after combos, this stoichiometry is passed on
							// without a null check.
							virtualTextOption.setNumberCombo(vbfwNodeReference.getStoichiometry());
							virtualTextOption.getTextOptionDialog().setNumberCombo(vbfwNodeReference.getStoichiometry());
							virtualTextOption.getTextOptionDialog().setPlayerText(vbfwNode.getName());
							virtualTextOption.setAvailable(true);
							virtualTextOption.setIsUpperCompression(vbfwNode.getIsUpperCompression());
							// Returned to the caller, so the product scan skips any further
							// text-option nodes.
							isFoundTextOption = true;
						}
					}
				}
			}
			else if( reference.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE ){
				VBFWDomainReference vbfwDomainReference = (VBFWDomainReference)reference;
				// 接続リストの中に自分の接続リストがあるかどうか、ID検索をしていきます。
				if( vbfwDomainReference.getAdditionalDomainID().equals(connectID) ){
					// 接続IDが一致した場合に、係数を設定します。
					if( isReactant ){
						if( vbfwDomainReference.getStoichiometry() != null ){
							virtualTextOption.setPreCombo(vbfwDomainReference.getStoichiometry());
							virtualTextOption.getTextOptionDialog().setPreCombo(vbfwDomainReference.getStoichiometry());
						}
					} else{
						if( vbfwDomainReference.getStoichiometry() != null ){
							virtualTextOption.setAfterCombo(vbfwDomainReference.getStoichiometry());
							virtualTextOption.getTextOptionDialog().setAfterCombo(vbfwDomainReference.getStoichiometry());
						}
					}
				}
			}
			else if( reference.getReferenceType() == ReferenceIF.SPECIE_TYPE ){
				VSpecieReference vspecieReference = (VSpecieReference)reference;
				// 接続リストの中に自分の接続リストがあるかどうか、ID検索をしていきます。
				if( vspecieReference.getAdditionalSpecieID().equals(connectID) ){
					// 接続IDが一致した場合に、係数を設定します。
					if( isReactant ){
						if( vspecieReference.getStoichiometry() != null ){
							if( !vspecieReference.getStoichiometry().equals("1") ){
								virtualTextOption.setPreCombo(vspecieReference.getStoichiometry());
								virtualTextOption.getTextOptionDialog().setPreCombo(vspecieReference.getStoichiometry());
							}
						}
					} else{
						if( vspecieReference.getStoichiometry() != null ){
							virtualTextOption.setAfterCombo(vspecieReference.getStoichiometry());
							virtualTextOption.getTextOptionDialog().setAfterCombo(vspecieReference.getStoichiometry());
						}
					}
				}
			}
		}
		return isFoundTextOption;
	}
	
	/**
		低分子オプションノードのgenerateの処理を行います。<BR>
		@param		vbfwReaction		生成する部品データ
		@param		reactionSymbol		生成しようとするシンボル
		@param		virtualSmallMoleculeOption		生成しようとする図形データ
		@param		ctrl		コントローラクラス
	*/
	private void setOptionNodeSymbol( VBFWReaction vbfwReaction, ReactionIf reactionSymbol, VirtualSmallMoleculeOption virtualSmallMoleculeOption, shapeCtrl ctrl ) throws Exception{
		// reactantからそのシンボルノードを探します。
		boolean isReactant = true;
		// The reactant pass fills the pre square and the product pass fills the after square of
		// the same option.
		setSmallMoleculeOptionNodeSymbol( virtualSmallMoleculeOption, vbfwReaction.getListOfReactants(), isReactant );
		// productからそのシンボルノードを探します。
		isReactant = false;
		setSmallMoleculeOptionNodeSymbol( virtualSmallMoleculeOption, vbfwReaction.getListOfProducts(), isReactant );
		
		
		reactionSymbol.setVSmallMoleculeOption(virtualSmallMoleculeOption);
	}
	
	/**
		スモールモレキュリノードのgenerateの処理を行います。<BR>
		@param		virtualSmallMoleculeOption		生成しようとするシンボルのパラメータ
		@param		referenceList		対象となる参照リスト
		@param		isReactant		このreferenceListが前部品を保持するかどうか
	*/
	private void setSmallMoleculeOptionNodeSymbol( VirtualSmallMoleculeOption virtualSmallMoleculeOption, Vector referenceList, boolean isReactant ) throws Exception{
		// Nothing is matched against a connect ID here. Every node reference whose model node is
		// virtual_small_molecule writes its values, so the last one in the list decides.
		for( int i=0; i<referenceList.size(); i++ ){
			ReferenceIF reference = (ReferenceIF)referenceList.get(i);
			if( reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE ){
				VBFWNodeReference vbfwNodeReference = (VBFWNodeReference)reference;
				VBFWNode vbfwNode = this.getVBFWNode( vbfwNodeReference.getAdditionalNodeID() );
				if( vbfwNode != null ){
					if( vbfwNode.getNodeClass().equals("virtual_small_molecule") ){
						// 低分子ノードが存在した場合の処理です。
						VirtualSmallMoleculeSquare virtualSmallMoleculeSquare = null;
						// The square comes from the option itself and must not be null for the
						// writes below.
						if( isReactant == true ){
							virtualSmallMoleculeSquare = virtualSmallMoleculeOption.getPreSmallMoleculeSquare();
						}
						else{
							virtualSmallMoleculeSquare = virtualSmallMoleculeOption.getAfterSmallMoleculeSquare();
						}
						// The ID is "nd" followed by the model node's ID from its sixth character
						// on. For example, an eight-character ID keeps its last three characters.
						// An ID shorter than five characters makes substring throw
						// StringIndexOutOfBoundsException.
						virtualSmallMoleculeSquare.setID( "nd".concat(String.valueOf(vbfwNode.getAdditionalNodeID().substring(5,vbfwNode.getAdditionalNodeID().length()))) );
						virtualSmallMoleculeSquare.setPlayerName( vbfwNode.getName() );
						virtualSmallMoleculeSquare.setCX( vbfwNodeReference.getCX() );
						virtualSmallMoleculeSquare.setCY( vbfwNodeReference.getCY() );
						// The option shares the square's ID, name and coordinates. When both sides
						// hold a small-molecule node, the product pass runs last and its values
						// replace the reactant ones on the option.
						virtualSmallMoleculeOption.setID( "nd".concat(String.valueOf(vbfwNode.getAdditionalNodeID().substring(5,vbfwNode.getAdditionalNodeID().length()))) );
						virtualSmallMoleculeOption.setPlayerName( vbfwNode.getName() );
						virtualSmallMoleculeOption.setCX( vbfwNodeReference.getCX() );
						virtualSmallMoleculeOption.setCY( vbfwNodeReference.getCY() );
						virtualSmallMoleculeOption.setIsUpperCompression(vbfwNode.getIsUpperCompression());
					}
				}
			}
		}
	}
	
	/**
		オプションノードのシンボル生成の処理を行います。<BR>
		@param		vbfwReaction		生成する部品データ
		@param		reactionSymbol		生成しようとするシンボル
	*/
	private shapeIf newOptionNodeSymbol( VBFWReaction vbfwReaction, ReactionIf reactionSymbol ) throws Exception{
		shapeIf optionNodeSymbol = null;
		// reactants からオプションノードを検索します。
		Vector referenceList = vbfwReaction.getListOfReactants();
		// A reactant option node takes priority. Products are searched only when the reactants
		// have none.
		optionNodeSymbol = newOptionNodeSymbol( referenceList, reactionSymbol );
		// productsから検索します。
		if( optionNodeSymbol == null ){
			referenceList = vbfwReaction.getListOfProducts();
			optionNodeSymbol = newOptionNodeSymbol( referenceList, reactionSymbol );
		}
		return optionNodeSymbol;
	}
	
	/**
		オプションノードのシンボル生成の処理を行います。<BR>
		@param		referenceList		対象となる参照リスト
		@param		reactionSymbol		対象となるシンボル
	*/
	private shapeIf newOptionNodeSymbol( Vector referenceList, ReactionIf reactionSymbol ) throws Exception{
		// Scans in list order and returns on the first node reference whose model node is a text
		// option or a small molecule. Missing nodes, other node classes and non-node references
		// are skipped.
		for( int i=0; i<referenceList.size() ; i++ ){
			ReferenceIF reference = (ReferenceIF)referenceList.get(i);
			if( reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE ){
				VBFWNode vbfwNode = this.getVBFWNode( ((VBFWNodeReference)reference).getAdditionalNodeID() );
				if( vbfwNode != null ){
					if( vbfwNode.getNodeClass().equals("virtual_text_option") ){
						return new VirtualTextOption( reactionSymbol );
					}
					else if( vbfwNode.getNodeClass().equals("virtual_small_molecule") ){
						return new VirtualSmallMoleculeOption( reactionSymbol );
					}
				}
				continue;
			}
		}
		// Null tells the caller that this list has no option node.
		return null;
	}
	/**
		テキストオプションをセットします。<BR>
		@param		vbfwReaction		画像化するデータ
		@param		reactionSymbol		対象となるシンボル
	*/
	public void setPreTextOption( VBFWReaction vbfwReaction, ReactionIf reactionSymbol){
		// Looks among the reactants for the species or node reference whose ID equals the pre
		// edge's connect ID. A text option is created only when its stoichiometry is non-null,
		// non-empty and not "1". Domain references are ignored here.
		String connectID = reactionSymbol.getPreEdgePoint().getConnectID();
		Vector reactants = vbfwReaction.getListOfReactants();
		for( int i=0; i<reactants.size(); i++ ){
			ReferenceIF reference = (ReferenceIF)reactants.get(i);
			if( reference.getReferenceType() == ReferenceIF.SPECIE_TYPE ){
				VSpecieReference re = (VSpecieReference)reference;
				if( re.getAdditionalSpecieID().equals(connectID) ){
					// For example, "2" attaches an option with pre combo "2". A value of "1"
					// attaches nothing, and the loop goes on to later references.
					if( re.getStoichiometry() != null && !re.getStoichiometry().equals("") && !re.getStoichiometry().equals("1")){
						VirtualTextOption vt = new VirtualTextOption(reactionSymbol);
						vt.setPreCombo(re.getStoichiometry());
						vt.getTextOptionDialog().setPreCombo(re.getStoichiometry());
						setMenu(reactionSymbol,false);
						reactionSymbol.setVTextOption(vt);
						// The first option attached ends the search, so at most one text option is
						// set.
						return;
					}
				}
			}else if( reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE ){
				VBFWNodeReference re = (VBFWNodeReference)reference;
				if( re.getAdditionalNodeID().equals(connectID) ){
					if( re.getStoichiometry() != null && !re.getStoichiometry().equals("") && !re.getStoichiometry().equals("1")){
						VirtualTextOption vt = new VirtualTextOption(reactionSymbol);
						vt.setPreCombo(re.getStoichiometry());
						vt.getTextOptionDialog().setPreCombo(re.getStoichiometry());
						setMenu(reactionSymbol,false);
						reactionSymbol.setVTextOption(vt);
						return;
					}
				}
			}
		}
	}
	
	/**
		テキストオプションをセットします。<BR>
		@param		vbfwReaction		画像化するデータ
		@param		reactionSymbol		対象となるシンボル
	*/
	public void setAftTextOption( VBFWReaction vbfwReaction, ReactionIf reactionSymbol ){
		// Mirrors setPreTextOption on the products, using the after edge's connect ID and the
		// after combo.
		String connectID = reactionSymbol.getAfterEdgePoint().getConnectID();
		Vector products = vbfwReaction.getListOfProducts();
		for( int i=0; i<products.size(); i++ ){
			ReferenceIF reference = (ReferenceIF)products.get(i);
			if( reference.getReferenceType() == ReferenceIF.SPECIE_TYPE ){
				VSpecieReference re = (VSpecieReference)reference;
				if( re.getAdditionalSpecieID().equals(connectID) ){
					if( re.getStoichiometry() != null && !re.getStoichiometry().equals("") && !re.getStoichiometry().equals("1")){
						VirtualTextOption vt = new VirtualTextOption(reactionSymbol);
						vt.setAfterCombo(re.getStoichiometry());
						vt.getTextOptionDialog().setAfterCombo(re.getStoichiometry());
						setMenu(reactionSymbol,false);
						reactionSymbol.setVTextOption(vt);
						return;
					}
				}
			}else if( reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE ){
				VBFWNodeReference re = (VBFWNodeReference)reference;
				if( re.getAdditionalNodeID().equals(connectID) ){
					// The same filter as in the species branch: null, empty and "1" attach
					// nothing.
					if( re.getStoichiometry() != null && !re.getStoichiometry().equals("") && !re.getStoichiometry().equals("1")){
						VirtualTextOption vt = new VirtualTextOption(reactionSymbol);
						vt.setAfterCombo(re.getStoichiometry());
						vt.getTextOptionDialog().setAfterCombo(re.getStoichiometry());
						setMenu(reactionSymbol,false);
						reactionSymbol.setVTextOption(vt);
						return;
					}
				}
			}
		}
	}
	
	/**
		nodeIDに対応するVBFWNodeを返します。<BR>
		@param		nodeID		検索するノードID
	*/
	private VBFWNode getVBFWNode( String nodeID ){
		// Looks the ID up in the table of the model held by VModelMGR. Callers treat a null result
		// as "no such node".
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		return vmodel.getTableOfVBFWNodes( nodeID );
	}
	
	
	
	
	/**
		VBFWNodeの検索方法にnodeIDとnodeClassを使用します。<BR>
		@param		nodeID		検索するノードID
		@param		nodeClass		検索するノードクラス
	*/
	private VBFWNode getVBFWNode( int nodeID, String nodeClass ){
		// Scans the model's node list in order and returns the first node whose numeric ID and
		// class both match, or null when none does.
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		Vector nodeList = vmodel.getListOfVBFWNodes();
		for( int i=0; i<nodeList.size(); i++ ){
			VBFWNode vbfwNode = (VBFWNode)nodeList.get(i);
			if( vbfwNode.getNodeID() == nodeID ){
				if( vbfwNode.getNodeClass().equals(nodeClass) ){
					return vbfwNode;
				}
			}
		}
		return null;
	}
}
