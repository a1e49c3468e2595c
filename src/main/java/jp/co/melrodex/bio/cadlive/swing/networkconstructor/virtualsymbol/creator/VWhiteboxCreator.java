/*
 * Builds a new VWhitebox in the current VModel from the symbols selected in a shapeCtrl.
 * createVWhitebox makes one pass over the controller's symbol vector and collects a store list.
 * The list holds selected players with their domains, and any reactions, inner links, association
 * lines, elimination lines and options whose ends connect to selected symbols. The list is then
 * checked: junction players must already exist as virtual entities, every stored OtherPlus needs
 * its product stored too, and no symbol may already sit in another whitebox. Finally the whitebox
 * is placed at the centroid of the listed symbols, and each ID is filed into a typed table chosen
 * by getVSTypeByID. All model access goes through the shared VModelMGR instance.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.awt.Point;
import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.OtherPlus;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.SmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualSmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.JunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.RNASymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.VirtualJunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVWhitebox;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.awt.ShapeTool;
import jp.co.melrodex.bio.util.misc.ExtendedHashtable;
import jp.co.melrodex.bio.util.misc.StringTool;

public class VWhiteboxCreator {

    /**
     * Type codes returned by getVSTypeByID; each code picks which stored-entity table of the new
     * whitebox receives a symbol ID.
     */
    private static final int VPLAYER = 0;
    private static final int VREACTION = 1;
    private static final int VREGULATOR = 2;
    private static final int VWHITEBOX = 3;
    private static final int VBFWDOMAIN = 4;
    private static final int VBFWNODE = 5;
    private static final int VBFWREACTION = 6;
    private static final int VBFWINNERLINK = 7;
	
    /**
     * Single shared creator, created lazily by instance().
     */
    private static VWhiteboxCreator thisObject = null;

    /**
     * Creates the creator on the first call; every later call returns that same object.
     */
    public static VWhiteboxCreator instance(){
	if(thisObject == null){
	    thisObject = new VWhiteboxCreator();
	}
	return thisObject;
    }

    /**
     * Returns a new whitebox that is already registered in the VModel, or throws an Exception
     * whose message is meant for the user. It throws when nothing qualifies, when a selected
     * symbol is already compressed or is a bare domain, or when a gene or junction check fails.
     * The only input is the status flag and connections of each symbol in ctrl.getVector(). A
     * symbol may be appended more than once. The later table puts use ID-based keys, so a repeated
     * reaction ID simply overwrites its own entry.
     */
    public VWhitebox createVWhitebox(shapeCtrl ctrl) throws Exception{

	Vector storeSymbolList = new Vector();//Whiteboxに格納するシンボルのリスト

	// Each symbol is judged on its own status plus the status of the symbols its edge points
	// connect to, so a reaction can be stored without being selected itself.
	for(int i = 0; i < ctrl.getVector().size(); i++){
	    SymbolIf symbol = (SymbolIf)ctrl.getVector().get(i);

	    // A selected symbol that is already inside a compressed whitebox aborts the whole
	    // operation before anything is created.
	    if(symbol.getStatus() && symbol.getIsUpperCompression()){
		throw new Exception("The symbols are already stored in another Whitebox.");
	    }
	    
	    // A domain is only stored through its owning Protein or RNA, so selecting a domain alone
	    // is rejected here.
	    if(symbol.getStatus() && (symbol instanceof DomainSymbol)){
		throw new Exception("Domains cannot be stored in Whitebox by themselves.");
	    }

	    // Selected symbols split into two groups. The excluded types, such as reactions,
	    // regulators, options and bindings, are never added just for being selected. Everything
	    // else is added directly.
	    if(symbol.getStatus()){
		//ステータスがON

		//格納対象外
		if((symbol instanceof ReactionIf)
		   ||
		   (symbol instanceof RegulatorIf)
		   ||
		   (symbol instanceof ConcentrationSymbol)
		   ||
		   (symbol instanceof TextOption)
		   ||
		   (symbol instanceof SmallMoleculeOption)
		   ||
		   (symbol instanceof BindingSymbol)
		   ||
		   (symbol instanceof BindingChemSymbol)
		   ||
		   (symbol instanceof VirtualBindingSymbol)
		   ||
		   (symbol instanceof VirtualBindingChemSymbol)
		   ||
		   (symbol instanceof DomainSymbol)
		   ||
		   (symbol instanceof InnerLink)
		   ){

		    // Of the excluded types, only a selected InnerLink can still be stored, and only when
		    // the symbols at both its Pre and After ends are selected too. The same rule is
		    // applied to unselected InnerLinks further down.
		    if(symbol instanceof InnerLink){
			//InnerLinkがつながっているシンボルが選択された場合を対象とする
			InnerLink link = (InnerLink)symbol;

			//Preの接続情報
			EdgePoint ep = link.getPreEdgePoint();

			//PreがつながっているシンボルがステータスONの場合を対象とする
			boolean isPreSelected = false;
			// Linear search of the whole controller vector for the symbol whose ID equals the Pre
			// connect ID. A match counts only if that symbol's status is ON.
			for(int j = 0; j < ctrl.getVector().size(); j++){
			    SymbolIf symbol2 = (SymbolIf)ctrl.getVector().get(j);
			    if(symbol2.getID().equals(ep.getConnectID()) && symbol2.getStatus()){
				isPreSelected = true;
				break;
			    }
			}

			// The After end is checked only after the Pre end has passed, so a link with one
			// unselected end is dropped.
			if(isPreSelected){
			    //PreがつながっているシンボルがステータスONの場合

			    //Afterの接続情報
			    ep = link.getAfterEdgePoint();

			    for(int j = 0; j < ctrl.getVector().size(); j++){
				SymbolIf symbol2 = (SymbolIf)ctrl.getVector().get(j);
				if(symbol2.getID().equals(ep.getConnectID()) && symbol2.getStatus()){
				    //AfterがつながっているシンボルがステータスがONの場合を対象とする
				    storeSymbolList.addElement(symbol);
				    
				    break;
				}
			    }
			}
		    }

		}else{

		    // A selected non-excluded symbol, for example a Protein, RNA, gene or junction player,
		    // joins the list. Its domains are added after the type-specific handling below, at the
		    // end of this branch.
		    storeSymbolList.addElement(symbol);

		    //Compositeの場合は内部のシンボルも格納する
		    Vector domainList = null;
		    // domainList stays null for any type other than ProteinSymbol or RNASymbol, so only
		    // those two bring their domains along.
		    if(symbol instanceof ProteinSymbol){
			//Proteinの場合
			ProteinSymbol protein = (ProteinSymbol)symbol;
			domainList = protein.getDomain();

		    }else if(symbol instanceof RNASymbol){
			//RNAの場合
			RNASymbol rna = (RNASymbol)symbol;
			domainList = rna.getDomain();

		    }else if(symbol instanceof VirtualJunctionPlayer){
			//VirtualJunctionPlayerの場合
			VirtualJunctionPlayer v = (VirtualJunctionPlayer)symbol;
			
			//つながっているReactionもシンボルに加える(ただしVirtualBindingSymbolやVirtualBindingChemSymbolの場合はもちろん加えない)
			if((v.getAttachmentReaction() instanceof VirtualBindingSymbol) || (v.getAttachmentReaction() instanceof VirtualBindingChemSymbol)){

			}else{
			    // The reaction attached to a VirtualJunctionPlayer is pulled in because the
			    // junction cannot be stored without it. Only the reaction's Pre end is checked.
			    // Virtual binding reactions are skipped by the empty branch above.
			    ReactionIf reaction = v.getAttachmentReaction();

			    //Preだけを調べる
			    EdgePoint ep = reaction.getPreEdgePoint();

			    //PreがつながっているシンボルがステータスONの場合を対象とする
			    for(int j = 0; j < ctrl.getVector().size(); j++){
				// The reaction is stored once some selected symbol's ID equals the Pre connect ID.
				// Its option goes with it: a small-molecule option takes precedence over a text
				// option.
				SymbolIf symbol2 = (SymbolIf)ctrl.getVector().get(j);
				// A text option with an empty ID and a player stores only its player. A text
				// option with a non-empty ID stores the option object, and only when a player
				// exists.
				if(symbol2.getID().equals(ep.getConnectID()) && symbol2.getStatus()){
				    storeSymbolList.addElement(reaction);

				    //Option
				    if(reaction.getVSmallMoleculeOption() != null){
					//SmallMoleculeOptionがONの場合

					storeSymbolList.addElement(reaction.getVSmallMoleculeOption());

				    }else if(reaction.getVTextOption() != null){
					//TextOptionがONの場合

					if(reaction.getVTextOption().getID().equals("") && reaction.getVTextOption().getTextOptionPlayer() != null){
					    //TextOptionPlayerのみの場合
					    storeSymbolList.addElement(reaction.getVTextOption().getTextOptionPlayer());

					}else if(reaction.getVTextOption().getTextOptionPlayer() != null){
					    //TextOptionとTextOptionPlayerの両方を含んでいる場合
					    storeSymbolList.addElement(reaction.getVTextOption());
					}
				    }
					
				    // For association lines, the paired elimination line, if any, is stored
				    // together with its own text option or text option player.
				    if(reaction instanceof VirtualAssociationLine){
					//VirtualAssociationLineの場合

					VirtualAssociationLine line = (VirtualAssociationLine)reaction;

					//VEliminationLineがONの場合
					if(line.getVEliminationLine() != null){
					    
					    // In this elimination-line path, the elimination line's small-molecule
					    // option is never consulted. Only its text option is.
					    storeSymbolList.addElement(line.getVEliminationLine());
						
					    //TextOption
					    if(line.getVEliminationLine().getVTextOption() != null){
						//TextOption or TextOptionPlayerがONの場合

						if(line.getVEliminationLine().getVTextOption().getID().equals("") && line.getVEliminationLine().getVTextOption().getTextOptionPlayer() != null){
						    //TextOptionPlayerのみの場合
						    storeSymbolList.addElement(line.getVEliminationLine().getVTextOption().getTextOptionPlayer());
						}else{
						    //TextOptionとTextOptionPlayerの両方を含んでいる場合
						    storeSymbolList.addElement(line.getVEliminationLine().getVTextOption());
						}
					    }
					    
					    // This break leaves the search over the controller vector as soon as an
					    // elimination line has been stored.
					    break;

					}
					
				    }

				    // The chemical variant mirrors the association-line case, except that the
				    // elimination chem line's small-molecule option is checked before its text
				    // option.
				    if(reaction instanceof VirtualAssociationChemLine){
					//VirtualAssociationChemLineの場合

					VirtualAssociationChemLine line = (VirtualAssociationChemLine)reaction;

					//VEliminationChemLineがONの場合
					if(line.getVEliminationChemLine() != null){
					    
					    storeSymbolList.addElement(line.getVEliminationChemLine());
						
					    //Option
					    if(line.getVEliminationChemLine().getVSmallMoleculeOption() != null){
						//SmallMoleculeOptionがONの場合

						storeSymbolList.addElement(line.getVEliminationChemLine().getVSmallMoleculeOption());
						
					    }else if(line.getVEliminationChemLine().getVTextOption() != null){
						//TextOption or TextOptionPlayerがONの場合

						if(line.getVEliminationChemLine().getVTextOption().getID().equals("") && line.getVEliminationChemLine().getVTextOption().getTextOptionPlayer() != null){
						    //TextOptionPlayerのみの場合
						    storeSymbolList.addElement(line.getVEliminationChemLine().getVTextOption().getTextOptionPlayer());
						}else{
						    //TextOptionとTextOptionPlayerの両方を含んでいる場合
						    storeSymbolList.addElement(line.getVEliminationChemLine().getVTextOption());
						}
					    }
					    
					}
				    }
				    
				    // Ends the Pre-end search after the first matching selected symbol, so the
				    // reaction is appended at most once by this loop.
				    break;
				}
			    }

			    //domain
			    if(ep.getConnectID().equals("") == false && (ep.getConnectID().substring(0, "dm".length()).equals("dm"))){
				//DomainがReactionに接続されている場合

				String domainID = ep.getConnectID();
				// When the reaction's Pre end connects to a domain, recognised by a "dm" prefix on
				// the connect ID, the reaction is stored if a selected Protein or RNA owns that
				// domain. This runs even when the loop above already stored the reaction.
				for(int jj = 0; jj < ctrl.getVector().size(); jj++){
				    SymbolIf symbol3 = (SymbolIf)ctrl.getVector().get(jj);

				    // Reset per candidate, so non-Protein, non-RNA symbols pass null and are
				    // rejected by isStoredDomain.
				    Vector domains = null;
				    if(symbol3 instanceof ProteinSymbol){
					//Proteinの場合
					ProteinSymbol protein = (ProteinSymbol)symbol3;
					domains = protein.getDomain();

				    }else if(symbol3 instanceof RNASymbol){
					//RNAの場合
					RNASymbol rna = (RNASymbol)symbol3;
					domains = rna.getDomain();
				    }

				    // isStoredDomain requires the owner symbol3 to be selected; the domain's own
				    // status is not consulted.
				    if(isStoredDomain(symbol3, domains, domainID)){
					//ステータスONのDomain
					storeSymbolList.addElement(reaction);

					//Option
					if(reaction.getVSmallMoleculeOption() != null){
					    //SmallMoleculeOptionがONの場合

					    storeSymbolList.addElement(reaction.getVSmallMoleculeOption());

					}else if(reaction.getVTextOption() != null){
					    //TextOptionがONの場合

					    if(reaction.getVTextOption().getID().equals("") && reaction.getVTextOption().getTextOptionPlayer() != null){
						//TextOptionPlayerのみの場合
						storeSymbolList.addElement(reaction.getVTextOption().getTextOptionPlayer());

					    }else if(reaction.getVTextOption().getTextOptionPlayer() != null){
						//TextOptionとTextOptionPlayerの両方を含んでいる場合
						storeSymbolList.addElement(reaction.getVTextOption());
					    }
					}
					
					// Same elimination-line handling as the Pre-end path above, repeated for the
					// domain-connected case.
					if(reaction instanceof VirtualAssociationLine){
					    //VirtualAssociationLineの場合

					    VirtualAssociationLine line = (VirtualAssociationLine)reaction;

					    //VEliminationLineがONの場合
					    if(line.getVEliminationLine() != null){
						
						// The elimination line's text option is checked here, but not its
						// small-molecule option.
						storeSymbolList.addElement(line.getVEliminationLine());
						
						//TextOption
						if(line.getVEliminationLine().getVTextOption() != null){
						    //TextOption or TextOptionPlayerがONの場合

						    if(line.getVEliminationLine().getVTextOption().getID().equals("") && line.getVEliminationLine().getVTextOption().getTextOptionPlayer() != null){
							//TextOptionPlayerのみの場合
							storeSymbolList.addElement(line.getVEliminationLine().getVTextOption().getTextOptionPlayer());
						    }else{
							//TextOptionとTextOptionPlayerの両方を含んでいる場合
							storeSymbolList.addElement(line.getVEliminationLine().getVTextOption());
						    }
						}
						
						// Stops the scan over owner candidates once the elimination line has been
						// stored.
						break;

					    }
					    
					}

					// Chemical counterpart: the elimination chem line, then its small-molecule
					// option or text option.
					if(reaction instanceof VirtualAssociationChemLine){
					    //VirtualAssociationChemLineの場合

					    VirtualAssociationChemLine line = (VirtualAssociationChemLine)reaction;

					    //VEliminationChemLineがONの場合
					    if(line.getVEliminationChemLine() != null){
						
						storeSymbolList.addElement(line.getVEliminationChemLine());
						
						//Option
						if(line.getVEliminationChemLine().getVSmallMoleculeOption() != null){
						    //SmallMoleculeOptionがONの場合

						    storeSymbolList.addElement(line.getVEliminationChemLine().getVSmallMoleculeOption());

						}else if(line.getVEliminationChemLine().getVTextOption() != null){
						    //TextOption or TextOptionPlayerがONの場合

						    if(line.getVEliminationChemLine().getVTextOption().getID().equals("") && line.getVEliminationChemLine().getVTextOption().getTextOptionPlayer() != null){
							//TextOptionPlayerのみの場合
							storeSymbolList.addElement(line.getVEliminationChemLine().getVTextOption().getTextOptionPlayer());
						    }else{
							//TextOptionとTextOptionPlayerの両方を含んでいる場合
							storeSymbolList.addElement(line.getVEliminationChemLine().getVTextOption());
						    }
						}
					    }
					}
				     
					// One owning Protein or RNA is enough, so the scan stops at the first match.
					break;
				    }
				}
			    }
			}
		    }

		    //domainの格納
		    if(domainList != null){
			// Every domain of a stored Protein or RNA is added regardless of its own status,
			// keeping the composite intact inside the whitebox.
			for(int j = 0; j < domainList.size(); j++){
			    storeSymbolList.addElement(domainList.get(j));
			}
		    }
		}

	    }else{
		//ステータスがOFF

		if(symbol instanceof BindingSymbol){

		    // An unselected BindingSymbol contributes only its complex-or-modified shape. That
		    // shape must exist, be selected, and have a non-empty player name after
		    // StringTool.parseString.
		    BindingSymbol binding = (BindingSymbol)symbol;
		    // The binding itself is never stored; only the resulting shape is.
		    shapeIf shape = binding.getComplexOrModified();
		    if(shape != null && shape.getStatus() && StringTool.parseString(shape.getPlayerName()).length() != 0){
			storeSymbolList.addElement((Object)(binding.getComplexOrModified()));
		    }

		}else if(symbol instanceof BindingChemSymbol){
		    
		    // Same rule as for BindingSymbol, applied to the chemical binding.
		    BindingChemSymbol bindingChem = (BindingChemSymbol)symbol;
		    shapeIf shape = bindingChem.getComplexOrModified();
		    if(shape != null && shape.getStatus() && StringTool.parseString(shape.getPlayerName()).length() != 0){
			storeSymbolList.addElement(bindingChem.getComplexOrModified());
		    }

		}else if(symbol instanceof VirtualAssociationLine){
		    //VirtualAssociationLineがつながっているシンボルが選択された場合を対象とする
		    VirtualAssociationLine line = (VirtualAssociationLine)symbol;

		    // An unselected association line is stored when its ends are covered by the selection.
		    // Pre and After are read once and reused by both strategies below.
		    EdgePoint ep1 = line.getPreEdgePoint();
		    EdgePoint ep2 = line.getAfterEdgePoint();

		    //PreがDomainの場合
		    if(ep1.getConnectID().equals("") == false && (ep1.getConnectID().substring(0, "dm".length()).equals("dm"))){
			// Domain strategy: the Pre end is a domain ("dm" prefix) owned by a selected Protein
			// or RNA.
			String domainID = ep1.getConnectID();
			// Every controller symbol is tried as the owner of that domain.
			for(int jj = 0; jj < ctrl.getVector().size(); jj++){
			    SymbolIf symbol3 = (SymbolIf)ctrl.getVector().get(jj);

			    Vector domains = null;
			    if(symbol3 instanceof ProteinSymbol){
				//Proteinの場合
				ProteinSymbol protein = (ProteinSymbol)symbol3;
				domains = protein.getDomain();
				
			    }else if(symbol3 instanceof RNASymbol){
				//RNAの場合
				RNASymbol rna = (RNASymbol)symbol3;
				domains = rna.getDomain();
			    }

			    // After the owner matches, the After end must connect to a selected symbol whose
			    // ID starts with "wb", that is, to a selected whitebox.
			    if(isStoredDomain(symbol3, domains, domainID)){
				//ステータスONのDomainの場合

				for(int j = 0; j < ctrl.getVector().size(); j++){
				    SymbolIf symbol2 = (SymbolIf)ctrl.getVector().get(j);
				    //AfterがつながっているシンボルがステータスONの場合を対象とする
				    if(symbol2.getID().equals(ep2.getConnectID()) && symbol2.getStatus() && ep2.getConnectID().substring(0, "wb".length()).equals("wb")){
					// Along with the line go its option and its elimination line with that line's
					// option, using the same precedence as for reactions above.
					storeSymbolList.addElement(symbol);
					
					//Option
					if(line.getVSmallMoleculeOption() != null){
					    //SmallMoleculeOptionがONの場合

					    storeSymbolList.addElement(line.getVSmallMoleculeOption());

					}else if(line.getVTextOption() != null){
					    //TextOptionがONの場合

					    if(line.getVTextOption().getID().equals("") && line.getVTextOption().getTextOptionPlayer() != null){
						//TextOptionPlayerのみの場合
						storeSymbolList.addElement(line.getVTextOption().getTextOptionPlayer());

					    }else if(line.getVTextOption().getTextOptionPlayer() != null){
						//TextOptionとTextOptionPlayerの両方を含んでいる場合
						storeSymbolList.addElement(line.getVTextOption());
					    }
					}

					//VEliminationLineがONの場合
					if(line.getVEliminationLine() != null){
					    
					    // Here the elimination line's small-molecule option is checked before its
					    // text option, unlike the selected-junction path.
					    storeSymbolList.addElement(line.getVEliminationLine());
						
					    //Option
					    if(line.getVEliminationLine().getVSmallMoleculeOption() != null){
						//SmallMoleculeOptionがONの場合

						storeSymbolList.addElement(line.getVEliminationLine().getVSmallMoleculeOption());
						
					    }else if(line.getVEliminationLine().getVTextOption() != null){
						//TextOption or TextOptionPlayerがONの場合

						if(line.getVEliminationLine().getVTextOption().getID().equals("") && line.getVEliminationLine().getVTextOption().getTextOptionPlayer() != null){
						    //TextOptionPlayerのみの場合
						    storeSymbolList.addElement(line.getVEliminationLine().getVTextOption().getTextOptionPlayer());
						}else{
						    //TextOptionとTextOptionPlayerの両方を含んでいる場合
						    storeSymbolList.addElement(line.getVEliminationLine().getVTextOption());
						}
					    }
					    
					}

					// Stops the After-end search after the first match.
					break;
				    }
				}
			    }
			}

		    }else{

			// Plain strategy for Pre ends that are not domains: both ends must connect to selected
			// symbols. store marks that the line has already been appended.
			boolean store = false;
			for(int j = 0; j < ctrl.getVector().size(); j++){

			    SymbolIf symbol2 = (SymbolIf)ctrl.getVector().get(j);

			    //PreがつながっているシンボルがステータスONの場合を対象とする
			    if(symbol2.getID().equals(ep1.getConnectID()) && symbol2.getStatus()){
				//PreがつながっているシンボルがステータスがONの場合を対象とする

				for(int jj = 0; jj < ctrl.getVector().size(); jj++){
				    // Inner search for the selected symbol matching the After connect ID, run once
				    // for each match of the Pre connect ID.
				    SymbolIf symbol3 = (SymbolIf)ctrl.getVector().get(jj);
				    if(symbol3.getID().equals(ep2.getConnectID()) && symbol3.getStatus()){
					// The line, its option and its elimination line are appended once both ends
					// are selected.
					storeSymbolList.addElement(symbol);

					store = true;

					//Option
					if(line.getVSmallMoleculeOption() != null){
					    //SmallMoleculeOptionがONの場合

					    storeSymbolList.addElement(line.getVSmallMoleculeOption());

					}else if(line.getVTextOption() != null){
					    //TextOptionがONの場合

					    if(line.getVTextOption().getID().equals("") && line.getVTextOption().getTextOptionPlayer() != null){
						//TextOptionPlayerのみの場合
						storeSymbolList.addElement(line.getVTextOption().getTextOptionPlayer());

					    }else if(line.getVTextOption().getTextOptionPlayer() != null){
						//TextOptionとTextOptionPlayerの両方を含んでいる場合
						storeSymbolList.addElement(line.getVTextOption());
					    }
					}

					//VEliminationLineがONの場合
					if(line.getVEliminationLine() != null){
					    
					    // The elimination line is appended with its small-molecule option or,
					    // failing that, its text option.
					    storeSymbolList.addElement(line.getVEliminationLine());
						
					    //Option
					    if(line.getVEliminationLine().getVSmallMoleculeOption() != null){
						//SmallMoleculeOptionがONの場合

						storeSymbolList.addElement(line.getVEliminationLine().getVSmallMoleculeOption());
						
					    }else if(line.getVEliminationLine().getVTextOption() != null){
						//TextOption or TextOptionPlayerがONの場合

						if(line.getVEliminationLine().getVTextOption().getID().equals("") && line.getVEliminationLine().getVTextOption().getTextOptionPlayer() != null){
						    //TextOptionPlayerのみの場合
						    storeSymbolList.addElement(line.getVEliminationLine().getVTextOption().getTextOptionPlayer());
						}else{
						    //TextOptionとTextOptionPlayerの両方を含んでいる場合
						    storeSymbolList.addElement(line.getVEliminationLine().getVTextOption());
						}
					    }
					}

					// Exits the After-end search after the line is appended.
					break;
				    }

				    // Reached only when the current inner symbol did not match; it reads store
				    // before that search has finished.
				    if(store == true){
					break;
				    }
				}
			    }
			}
		    }

		}else if(symbol instanceof VirtualAssociationChemLine){
		    //VirtualAssociationChemLineがつながっているシンボルが選択された場合を対象とする
		    VirtualAssociationChemLine line = (VirtualAssociationChemLine)symbol;

		    // Chemical association line: the same two strategies as VirtualAssociationLine, with
		    // elimination chem lines in place of elimination lines.
		    EdgePoint ep1 = line.getPreEdgePoint();
		    EdgePoint ep2 = line.getAfterEdgePoint();

		    //Preがdomainとなっている場合
		    if(ep1.getConnectID().equals("") == false && (ep1.getConnectID().substring(0, "dm".length()).equals("dm"))){

			// Domain strategy for the chemical line; the Pre end is a "dm" domain.
			String domainID = ep1.getConnectID();
			for(int jj = 0; jj < ctrl.getVector().size(); jj++){
			    SymbolIf symbol3 = (SymbolIf)ctrl.getVector().get(jj);

			    Vector domains = null;
			    if(symbol3 instanceof ProteinSymbol){
				//Proteinの場合
				ProteinSymbol protein = (ProteinSymbol)symbol3;
				domains = protein.getDomain();
				
			    }else if(symbol3 instanceof RNASymbol){
				//RNAの場合
				RNASymbol rna = (RNASymbol)symbol3;
				domains = rna.getDomain();
			    }

			    // The owner must be a selected Protein or RNA holding that domain ID.
			    if(isStoredDomain(symbol3, domains, domainID)){
				//ステータスONのDomainの場合

				for(int j = 0; j < ctrl.getVector().size(); j++){
				    SymbolIf symbol2 = (SymbolIf)ctrl.getVector().get(j);
				    //AfterがつながっているシンボルがステータスONの場合を対象とする
				    if(symbol2.getID().equals(ep2.getConnectID()) && symbol2.getStatus() && ep2.getConnectID().substring(0, "wb".length()).equals("wb")){
					// The After end must be a selected whitebox, with a "wb" prefix, before the
					// line and its attachments are appended.
					storeSymbolList.addElement(symbol);

					//Option
					if(line.getVSmallMoleculeOption() != null){
					    //SmallMoleculeOptionがONの場合
					    
					    storeSymbolList.addElement(line.getVSmallMoleculeOption());
					    
					}else if(line.getVTextOption() != null){
					    //TextOptionがONの場合
					    
					    if(line.getVTextOption().getID().equals("") && line.getVTextOption().getTextOptionPlayer() != null){
						//TextOptionPlayerのみの場合
						storeSymbolList.addElement(line.getVTextOption().getTextOptionPlayer());
						
					    }else if(line.getVTextOption().getTextOptionPlayer() != null){
						//TextOptionとTextOptionPlayerの両方を含んでいる場合
						storeSymbolList.addElement(line.getVTextOption());
					    }
					}
					
					//VEliminationChemLineがONの場合
					if(line.getVEliminationChemLine() != null){
					    
					    // The elimination chem line follows, with its small-molecule option taking
					    // precedence over its text option.
					    storeSymbolList.addElement(line.getVEliminationChemLine());
					    
					    //Option
					    if(line.getVEliminationChemLine().getVSmallMoleculeOption() != null){
						//SmallMoleculeOptionがONの場合
						
						storeSymbolList.addElement(line.getVEliminationChemLine().getVSmallMoleculeOption());
						
					    }else if(line.getVEliminationChemLine().getVTextOption() != null){
						//TextOption or TextOptionPlayerがONの場合
						
						if(line.getVEliminationChemLine().getVTextOption().getID().equals("") && line.getVEliminationChemLine().getVTextOption().getTextOptionPlayer() != null){
						    //TextOptionPlayerのみの場合
						    storeSymbolList.addElement(line.getVEliminationChemLine().getVTextOption().getTextOptionPlayer());
						}else{
						    //TextOptionとTextOptionPlayerの両方を含んでいる場合
						    storeSymbolList.addElement(line.getVEliminationChemLine().getVTextOption());
						}
					    }
					    
					}

					// One selected whitebox at the After end is enough.
					break;
				    }
				}
			    }
			}
		    }else{

			// Plain strategy: both Pre and After must be selected symbols. store lets the outer
			// search stop once the line is appended.
			boolean store = false;
			for(int j = 0; j < ctrl.getVector().size(); j++){
			    SymbolIf symbol2 = (SymbolIf)ctrl.getVector().get(j);
			    //PreがつながっているシンボルがステータスONの場合を対象とする
			    if(symbol2.getID().equals(ep1.getConnectID()) && symbol2.getStatus()){
				//PreがつながっているシンボルがステータスがONの場合を対象とする

				for(int jj = 0; jj < ctrl.getVector().size(); jj++){
				    SymbolIf symbol3 = (SymbolIf)ctrl.getVector().get(jj);
				    // Matches the After connect ID against selected symbols for each selected Pre
				    // match.
				    if(symbol3.getID().equals(ep2.getConnectID()) && symbol3.getStatus()){
					// Appends the line and sets store so the outer loop ends.
					storeSymbolList.addElement(symbol);

					store = true;

					//Option
					if(line.getVSmallMoleculeOption() != null){
					    //SmallMoleculeOptionがONの場合
					    
					    storeSymbolList.addElement(line.getVSmallMoleculeOption());
					    
					}else if(line.getVTextOption() != null){
					    //TextOptionがONの場合
					    
					    if(line.getVTextOption().getID().equals("") && line.getVTextOption().getTextOptionPlayer() != null){
						//TextOptionPlayerのみの場合
						storeSymbolList.addElement(line.getVTextOption().getTextOptionPlayer());
						
					    }else if(line.getVTextOption().getTextOptionPlayer() != null){
						//TextOptionとTextOptionPlayerの両方を含んでいる場合
						storeSymbolList.addElement(line.getVTextOption());
					    }
					}
					
					//VEliminationChemLineがONの場合
					if(line.getVEliminationChemLine() != null){
					    
					    // Appends the elimination chem line and then its option, the
					    // small-molecule option first.
					    storeSymbolList.addElement(line.getVEliminationChemLine());

					    //Option
					    if(line.getVEliminationChemLine().getVSmallMoleculeOption() != null){
						//SmallMoleculeOptionがONの場合

						storeSymbolList.addElement(line.getVEliminationChemLine().getVSmallMoleculeOption());
						
					    }else if(line.getVEliminationChemLine().getVTextOption() != null){
						//TextOption or TextOptionPlayerがONの場合

						if(line.getVEliminationChemLine().getVTextOption().getID().equals("") && line.getVEliminationChemLine().getVTextOption().getTextOptionPlayer() != null){
						    //TextOptionPlayerのみの場合
						    storeSymbolList.addElement(line.getVEliminationChemLine().getVTextOption().getTextOptionPlayer());
						}else{
						    //TextOptionとTextOptionPlayerの両方を含んでいる場合
						    storeSymbolList.addElement(line.getVEliminationChemLine().getVTextOption());
						}
					    }
					}

					break;
				    }
				}
			    }

			    // Stops the outer Pre-end search once the line has been stored, so it is appended
			    // only once here.
			    if(store == true){
				break;
			    }
			}
		    }

		}else if(symbol instanceof InnerLink){

		    // An unselected InnerLink is stored under the same both-ends-selected rule as a
		    // selected one.
		    InnerLink link = (InnerLink)symbol;

		    //Preの接続情報
		    EdgePoint ep = link.getPreEdgePoint();

		    //PreがつながっているシンボルがステータスONの場合を対象とする
		    boolean isPreSelected = false;
		    // Pre end: any selected symbol with the matching connect ID qualifies.
		    for(int j = 0; j < ctrl.getVector().size(); j++){
			SymbolIf symbol2 = (SymbolIf)ctrl.getVector().get(j);
			if(symbol2.getID().equals(ep.getConnectID()) && symbol2.getStatus()){
			    isPreSelected = true;
			    break;
			}
		    }

		    // Without a selected Pre end, the After end is not examined and the link is skipped.
		    if(isPreSelected){
			//PreがつながっているシンボルがステータスONの場合

			//Afterの接続情報
			ep = link.getAfterEdgePoint();

			// The After end must also connect to a selected symbol before the link is appended.
			for(int j = 0; j < ctrl.getVector().size(); j++){
			    SymbolIf symbol2 = (SymbolIf)ctrl.getVector().get(j);
			    if(symbol2.getID().equals(ep.getConnectID()) && symbol2.getStatus()){
				//AfterがつながっているシンボルがステータスがONの場合を対象とする
				storeSymbolList.addElement(symbol);
				
				break;
			    }
			}
		    }
		}
	    }
	}

	// No selection and no qualifying connections leave the list empty, and that is reported to the
	// user.
	if(storeSymbolList.size() == 0){
	    throw new Exception("Please select symbols to store.");
	}

	//Check
	for(int i = 0; i < storeSymbolList.size(); i++){

	    // Validation pass over everything collected, run before the model is changed.
	    SymbolIf symbol = (SymbolIf)storeSymbolList.get(i);

	    // Virtual junction players must have a valid VBFW node in the current model. Only the
	    // node's validity flag is checked here.
	    if(symbol instanceof VirtualJunctionPlayer){
		
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		// The node is looked up by the symbol's own ID.
		VBFWNode vbfwNode = vmodel.getTableOfVBFWNodes(symbol.getID());

		if(vbfwNode.getIsValid() == false){

		    String errorMessage = "Please connect Reactants, if complex, \nmodified and transport symbol is stored in Whitebox.";
		    
		    throw new Exception(errorMessage);
		}

	    }else if(symbol instanceof JunctionPlayer){

		// Plain junction players must already resolve to a VPlayer through MainPanel.commPlayer. A
		// null result means the junction has not been turned into a virtual player yet.
		VPlayer v = VPlayer.getVPlayer(symbol.getID(), MainPanel.commPlayer);
		if(v == null){
		    String errorMessage = "Please connect Reactants, if complex, \nmodified and transport symbol is stored in Whitebox.";
		    
		    throw new Exception(errorMessage);
		}
	    }
	}

	//選択シンボルのgeneに関するチェック
	checkSelectedSymbolForGene(storeSymbolList);

	//現時点でのVModel
	VModel vmodel = VModelMGR.instance().getVModel();

	//格納されるシンボルに、既にcompressionされたシンボルが全く無いかどうかのチェック
	if(hasAlreadyCompressionSymbol(storeSymbolList, vmodel.getTableOfVWhiteboxes())){
	    // A symbol found in any existing whitebox's stored tables blocks creation. This catches
	    // symbols that the per-symbol flag at the start of the method did not.
	    throw new Exception("The symbols are already stored in another Whitebox.");
	}
       
	//重心を求める
	Point p = ShapeTool.calcGravityPoint(getPoints(storeSymbolList));

	//WhiteBox生成
	VWhitebox vwhitebox = vmodel.createVWhitebox();
	
	//初期値セット
	int intWBID = Integer.parseInt(vwhitebox.getWhiteboxID().substring("wb".length()));
	// The display name comes from the numeric part of the generated ID. For example, "wb12"
	// becomes 12 and then "WhiteBox12"; a leading zero as in "wb007" becomes "WhiteBox7".
	vwhitebox.setName("WhiteBox" + String.valueOf(intWBID));
	// The new whitebox starts compressed.
	vwhitebox.setIsCompression(true);
	// The centre is the centroid of the listed symbols that have coordinates, truncated to int.
	vwhitebox.setCX((int)(p.getX()));
	vwhitebox.setCY((int)(p.getY()));

	// Each listed ID goes into exactly one typed table. The type comes only from substrings of the
	// ID, so the object's class matters only for the small-molecule cases.
	for(int i = 0; i < storeSymbolList.size(); i++){
	    
	    SymbolIf symbol = (SymbolIf)storeSymbolList.get(i);
	    // -1 matches no branch below, so symbols with unrecognised IDs are dropped silently.
	    int type = getVSTypeByID(symbol.getID());

	    // Player and gene IDs both map to VPLAYER.
	    if(type == VPLAYER){
		//VPlayer
		if(symbol instanceof SmallMoleculeOption){
		    //原子型数値VPlayer
		    StoredVPlayer storedVPlayer = new StoredVPlayer();
		    // A SmallMoleculeOption becomes two stored players. Their IDs are made by replacing
		    // "pl" with two different prefixes, so the option's own ID is never stored.
		    storedVPlayer.setVPlayerID(StringTool.replaceString(symbol.getID(), "pl", "pl910")); //VPlayerIDが決定
		    vwhitebox.putTableOfStoredVPlayers(storedVPlayer.getVPlayerID(), storedVPlayer);  //VPlayerリストに追加

		    storedVPlayer = new StoredVPlayer();
		    storedVPlayer.setVPlayerID(StringTool.replaceString(symbol.getID(), "pl", "pl920")); //VPlayerIDが決定
		    vwhitebox.putTableOfStoredVPlayers(storedVPlayer.getVPlayerID(), storedVPlayer);  //VPlayerリストに追加

		}else{
		    //VPlayer
		    StoredVPlayer storedVPlayer = new StoredVPlayer();
		    // An ordinary player or gene is stored under its own ID, which also serves as its
		    // table key.
		    storedVPlayer.setVPlayerID(symbol.getID()); //VPlayerIDが決定
		    vwhitebox.putTableOfStoredVPlayers(storedVPlayer.getVPlayerID(), storedVPlayer);  //VPlayerリストに追加
		}

	    }else if(type == VREACTION){
		//VReaction
		System.out.println("##VREACTION");
		// Reactions are keyed by their own ID, so a reaction appended twice ends up as one entry.
		StoredVReaction storedVReaction = new StoredVReaction();
		storedVReaction.setVReactionID(symbol.getID()); //VReactionIDが決定
		vwhitebox.putTableOfStoredVReactions(storedVReaction.getVReactionID(), storedVReaction);  //VReactionリストに追加

	    }else if(type == VREGULATOR){
		//VRegulator
		StoredVRegulator storedVRegulator = new StoredVRegulator();
		// Regulators are stored the same way, under their own IDs.
		storedVRegulator.setVRegulatorID(symbol.getID()); //VRegulatorIDが決定
		vwhitebox.putTableOfStoredVRegulators(storedVRegulator.getVRegulatorID(), storedVRegulator);  //VRegulatorリストに追加
	    
	    }else if(type == VBFWNODE){
		//VBFWNode
		if(symbol instanceof VirtualSmallMoleculeOption){
		    //原子型数値VBFWNode
		    StoredVBFWNode storedVBFWNode = new StoredVBFWNode();
		    // A VirtualSmallMoleculeOption yields two nodes. Replacing "nd" with two different
		    // prefixes gives two IDs, and removing "nd" from each leaves an integer node ID.
		    String additionalNodeID = StringTool.replaceString(symbol.getID(), "nd", "nd910");  //新たなnodeID
		    // parseInt throws NumberFormatException if anything other than digits remains after
		    // "nd" is removed.
		    int nodeID = Integer.parseInt(StringTool.replaceString(additionalNodeID, "nd", ""));
		    storedVBFWNode.setNodeID(nodeID);
		    // Keyed by getAdditionalNodeID rather than by the raw symbol ID.
		    vwhitebox.putTableOfStoredVBFWNodes(storedVBFWNode.getAdditionalNodeID(), storedVBFWNode);  //VBFWNodeリストに追加
		    
		    storedVBFWNode = new StoredVBFWNode();
		    additionalNodeID = StringTool.replaceString(symbol.getID(), "nd", "nd920");  //新たなnodeID
		    nodeID = Integer.parseInt(StringTool.replaceString(additionalNodeID, "nd", ""));
		    storedVBFWNode.setNodeID(nodeID);
		    vwhitebox.putTableOfStoredVBFWNodes(storedVBFWNode.getAdditionalNodeID(), storedVBFWNode);  //VBFWNodeリストに追加
			
		}else{ 
		    //VBFWNode
		    StoredVBFWNode storedVBFWNode = new StoredVBFWNode();
		    // An ordinary node ID such as "nd15" becomes the integer 15.
		    int nodeID = Integer.parseInt(StringTool.replaceString(symbol.getID(), "nd", ""));
		    storedVBFWNode.setNodeID(nodeID);
		    vwhitebox.putTableOfStoredVBFWNodes(storedVBFWNode.getAdditionalNodeID(), storedVBFWNode);  //VBFWNodeリストに追加
		}

	    }else if(type == VBFWDOMAIN){
		//VBFWDomain
		StoredVBFWDomain storedVBFWDomain = new StoredVBFWDomain();
		// A domain ID such as "dm8" becomes 8, and the domain is keyed by its additional domain
		// ID.
		int domainID = Integer.parseInt(StringTool.replaceString(symbol.getID(), "dm", ""));
		storedVBFWDomain.setDomainID(domainID);
		vwhitebox.putTableOfStoredVBFWDomains(storedVBFWDomain.getAdditionalDomainID(), storedVBFWDomain);  //VBFWDomainリストに追加

	    }else if(type == VBFWREACTION){
		//VBFWReaction
		StoredVBFWReaction storedVBFWReaction = new StoredVBFWReaction();
		// Building-framework reaction IDs lose their "br" prefix before parsing.
		int reactionID = Integer.parseInt(StringTool.replaceString(symbol.getID(), "br", ""));
		storedVBFWReaction.setReactionID(reactionID);
		vwhitebox.putTableOfStoredVBFWReactions(storedVBFWReaction.getAdditionalReactionID(), storedVBFWReaction);  //VBFWReactionリストに追加

	    }else if(type == VBFWINNERLINK){
		//VBFWInnerLink
		StoredVBFWInnerLink storedVBFWInnerLink = new StoredVBFWInnerLink();
		// Inner link IDs lose their "ln" prefix before parsing to the linker ID.
		int linkerID = Integer.parseInt(StringTool.replaceString(symbol.getID(), "ln", ""));
		storedVBFWInnerLink.setLinkerID(linkerID);
		vwhitebox.putTableOfStoredVBFWInnerLinks(storedVBFWInnerLink.getAdditionalLinkerID(), storedVBFWInnerLink);  //VBFWInnerLinkリストに追加

	    }else if(type == VWHITEBOX){
		//VWhitebox
		StoredVWhitebox storedVWhitebox = new StoredVWhitebox();
		// A nested whitebox is stored under its own ID, so whiteboxes can contain whiteboxes.
		storedVWhitebox.setWhiteboxID(symbol.getID()); //VWhiteboxIDが決定
		vwhitebox.putTableOfStoredVWhiteboxes(storedVWhitebox.getWhiteboxID(), storedVWhitebox);  //VWhiteboxリストに追加
	    }
	}
       
	// The whitebox was created in the VModel before its tables were filled, so it is already part
	// of the model when returned.
	return vwhitebox;
    }



    //VBFWDomainを追加する
    public void addStoredDomains(SymbolIf symbol, VWhitebox vWhitebox){

	VModelMGR.instance();

	// Starts as an empty vector, so any symbol other than a Protein or RNA adds nothing.
	Vector domains = new Vector();//格納対象のDomainSymbolリスト

	if(symbol instanceof ProteinSymbol){
	    //Proteinの場合

	    ProteinSymbol protein = (ProteinSymbol)symbol;
	    domains = protein.getDomain();

	}else if(symbol instanceof RNASymbol){
	    //RNAの場合

	    RNASymbol rna = (RNASymbol)symbol;
	    domains = rna.getDomain(); 
	}
	    
	// Each domain ID such as "dm3" is parsed to 3 and filed under its additional domain ID.
	for(int i = 0; i < domains.size(); i++){
	    DomainSymbol domain = (DomainSymbol)domains.get(i);
	    
	    StoredVBFWDomain storedVBFWDomain = new StoredVBFWDomain();
	    int domainID = Integer.parseInt(StringTool.replaceString(domain.getID(), "dm", ""));
	    storedVBFWDomain.setDomainID(domainID);
	    vWhitebox.putTableOfStoredVBFWDomains(storedVBFWDomain.getAdditionalDomainID(), storedVBFWDomain);
	}
    }


    /**
     * Gives the points used for the whitebox centre. A symbol adds a point only if it is a
     * shapeIf, geneIf or optionIf, so other list members do not pull the centroid.
     */
    private Vector getPoints(Vector symbolList){

	Vector pointList = new Vector(symbolList.size());
	for(int i = 0; i < symbolList.size(); i++){
	    SymbolIf symbol = (SymbolIf)symbolList.get(i);

	    // The checks run in order, so a symbol implementing several interfaces contributes a
	    // single point through the first matching one.
	    if(symbol instanceof shapeIf){

		shapeIf shape = (shapeIf)symbol;
		Point p = new Point(shape.getCX(), shape.getCY());
		pointList.addElement(p);

	    }else if(symbol instanceof geneIf){

		geneIf gene = (geneIf)symbol;
		Point p = new Point(gene.getCX(), gene.getCY());
		pointList.addElement(p);

	    }else if(symbol instanceof optionIf){

		optionIf option = (optionIf)symbol;
		Point p = new Point(option.getCX(), option.getCY());
		pointList.addElement(p);
	    }
	}
	
	return pointList;
    
    }

   
    //既存のWhiteboxに格納済みのシンボルが含まれているかどうか
    private boolean hasAlreadyCompressionSymbol(Vector symbolList, ExtendedHashtable tableOfVWhiteboxes){

	boolean flag = false;

	VWhitebox vwhitebox;
	// The existing whiteboxes are read through the model table's vector view.
	Vector listOfVWhiteboxes = tableOfVWhiteboxes.getVector();
	for(int i = 0; i < symbolList.size(); i++){
	    SymbolIf symbol = (SymbolIf)symbolList.get(i);

	    // A break exits only this inner loop; the flag stays true and the outer loop keeps
	    // running, which does not change the result.
	    for(int j = 0; j < listOfVWhiteboxes.size(); j++){

		vwhitebox = (VWhitebox)listOfVWhiteboxes.get(j);
		
		if(vwhitebox.getTableOfStoredVPlayers(symbol.getID()) != null){
		    flag = true;
		    break;
		}

		if(vwhitebox.getTableOfStoredVReactions(symbol.getID()) != null){
		    flag = true;
		    break;
		}

		if(vwhitebox.getTableOfStoredVRegulators(symbol.getID()) != null){
		    flag = true;
		    break;
		}

		if(vwhitebox.getTableOfStoredVWhiteboxes(symbol.getID()) != null){
		    flag = true;
		    break;
		}

		if(vwhitebox.getTableOfStoredVWhiteboxes(symbol.getID()) != null){
		    flag = true;
		    break;
		}

		if(vwhitebox.getTableOfStoredVBFWNodes(symbol.getID()) != null){
		    flag = true;
		    break;
		}

		if(vwhitebox.getTableOfStoredVBFWReactions(symbol.getID()) != null){
		    flag = true;
		    break;
		}

		if(vwhitebox.getTableOfStoredVBFWInnerLinks(symbol.getID()) != null){
		    flag = true;
		    break;
		}
	    }
	}

	return flag;
    }


    //選択シンボルのgeneに関するチェック
    private void checkSelectedSymbolForGene(Vector symbolList) throws Exception{
	
	// Indexes the list by ID for fast product lookup; a duplicate ID just replaces the same entry.
	Hashtable symbolTable = new Hashtable();
	Vector otherPlusList = new Vector();

	// Builds the index and gathers the OtherPlus genes in one pass.
	for(int i = 0; i < symbolList.size(); i++){
	    SymbolIf symbol = (SymbolIf)symbolList.get(i);
	    symbolTable.put(symbol.getID(), symbol);

	    if(symbol instanceof OtherPlus){
		OtherPlus otherPlus = (OtherPlus)symbol;
		otherPlusList.addElement(otherPlus);
	    }
	}

	// Each gene is checked against the full index, so its product may appear anywhere in the list.
	for(int i = 0; i < otherPlusList.size(); i++){

	    OtherPlus otherPlus = (OtherPlus)otherPlusList.get(i);

	    // Only the After (product) end of the gene's reaction is examined.
	    ReactionIf reaction = otherPlus.getReaction();

	    //Productの接続先がついているかどうかだけを調べる
	    EdgePoint ep = reaction.getAfterEdgePoint();

	    // Fails when the After point is missing, has an empty connect ID after
	    // StringTool.parseString, or points to a symbol that is not in the list.
	    if((ep == null) || (StringTool.parseString(ep.getConnectID()).length() == 0) || (symbolTable.get(ep.getConnectID()) == null)){
		//Productの接続先がない場合
		String errorMessage = "Please select Product at once, if DNA_gene is stored in Whitebox.";
		
		// Appends the gene's player name in brackets so the user can tell which gene lacks its
		// product.
		errorMessage += "[" + otherPlus.getPlayerName() + "]";

		throw new Exception(errorMessage);
	    }
	}
    }


    /**
     * Classifies an ID by the first prefix found anywhere in it, in a fixed order. "pl" and "ge"
     * are checked before "re", "rg", "wb", "nd", "dm", "br" and "ln", so an ID containing both
     * "pl" and "re" is a VPLAYER.
     */
    private int getVSTypeByID(String id){

	// indexOf searches the whole ID, not only its start, so a match counts wherever the substring
	// appears.
	if(id.indexOf("pl") != -1){
	    return VPLAYER;

	}else if(id.indexOf("ge") != -1){
	    return VPLAYER;

	}else if(id.indexOf("re") != -1){
	    return VREACTION;
	    
	}else if(id.indexOf("rg") != -1){
	    return VREGULATOR;
	    
	}else if(id.indexOf("wb") != -1){
	    return VWHITEBOX;

	}else if(id.indexOf("nd") != -1){
	    return VBFWNODE;

	}else if(id.indexOf("dm") != -1){
	    return VBFWDOMAIN;

	}else if(id.indexOf("br") != -1){
	    return VBFWREACTION;

	}else if(id.indexOf("ln") != -1){
	    return VBFWINNERLINK;
	}

	// Returned when none of the substrings appear; callers then ignore the symbol.
	return -1;

    }

    /**
     * True only when domains holds a domain with exactly domainID and the owner symbol3 is
     * selected. The domain's own status is not consulted.
     */
    private boolean isStoredDomain(SymbolIf symbol3, Vector domains, String domainID){

	// Callers pass null for owners that are neither Protein nor RNA; that counts as not owning the
	// domain.
	if(domains == null){
	    return false;
	}

	for(int i = 0; i < domains.size(); i++){
	    DomainSymbol domain = (DomainSymbol)domains.get(i);
	    if(domain.getID().equals(domainID) && symbol3.getStatus()){
		return true;
	    }
	}

	return false;
    }


    private void print(Object msg){
    }

    private void printError(Object msg){
    }
}
