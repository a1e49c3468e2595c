/*
 * Removes the virtual model records that stand behind a symbol deleted from the network drawing.
 * removeSymbol picks a handler from the symbol's type code or category string. Some cases go to
 * dedicated deletors (player, gene, reaction, regulator, VBFW domain, inner link, node, reaction),
 * and the rest go to the local option, text option, whitebox and player methods. All methods edit
 * in place the VPlayer, VReaction and VRegulator vectors that the NCVirtualSymbolReader supplies.
 * A VPlayer keeps five parallel vectors (reaction id, regulator id, top tag and two option
 * strings) indexed together, so an entry is either removed from all five at one index or blanked
 * in place. The option methods finish by refreshing player names, regenerating equations and
 * reloading MainPanel.NC.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolReader;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator.VBFWInnerLinkUpdator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator.VBFWReactionUpdator;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.RNASymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.whitebox.WhiteBoxSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;

public class NCVirtualSymbolDeletor {
	/**
	 * Source of the shared VPlayer, VReaction and VRegulator vectors and of the main panel, which
	 * every method reads; it stays null until the one-argument constructor or the setter assigns
	 * it.
	 */
	private NCVirtualSymbolReader m_ncVirtualSymbolReader = null;
	/**
	 * The four sub-deletors are created only by the one-argument constructor, so an instance built
	 * with the no-argument constructor has them all null.
	 */
	private NCVPlayerDeletor m_ncVPlayerDeletor = null;
	private NCVGeneDeletor m_ncVGenerDeletor = null;
	private NCVReactionDeletor m_ncVReactionDeletor = null;
	private NCVRegulatorDeletor m_ncVRegulatorDeletor = null;
	
	public NCVirtualSymbolReader getNCVirtualSymbolReader(){
		return m_ncVirtualSymbolReader;
	}
	public NCVGeneDeletor getNCVGeneDeletor(){
		return m_ncVGenerDeletor;
	}
	public NCVPlayerDeletor getNCVPlayerDeletor(){
		return m_ncVPlayerDeletor;
	}
	public NCVRegulatorDeletor getNCVRegulatorDeletor(){
		return m_ncVRegulatorDeletor;
	}
	public void setNCVirtualSymbolReader(NCVirtualSymbolReader ncVirtualSymbolReader){
		m_ncVirtualSymbolReader = ncVirtualSymbolReader;
	}
	/**
	 * NCReaderよりVirtual Symbolを取得する。
	 * Symbolタイプからそれぞれの専用のDeletorで削除をする。
	 */
	public void removeSymbol(SymbolIf symbol){
		// Any failed cast or exception from a handler lands in the catch below, which reports it
		// and skips the whitebox cleanup at the end.
		try{
			// The type codes "17" and "10" are tested before the category strings, so these
			// symbols take their own handlers even if their category would match a later branch.
			if(symbol.getType().equals("17")){		//	WhiteBox
				removeVWhitebox((WhiteBoxSymbol) symbol);
			}else if(symbol.getType().equals("10")){  // TextOption
				removeVTextOption((shapeIf) symbol);
			}else if(symbol.isType().equals("Shape")){
				removeVPlayer((shapeIf)symbol);
			}else if(symbol.isType().equals("Gene")){	// GeneSymbol
				m_ncVGenerDeletor.removeVGenePlayer((geneIf)symbol);
			}else if(symbol.isType().equals("Reaction")){ // ReactionIf
				m_ncVReactionDeletor.removeVReaction((ReactionIf)symbol);
			}else if(symbol.isType().equals("Regulator")){ // RegulatorIf
				m_ncVRegulatorDeletor.removeVRegulator((RegulatorIf)symbol);
			}else if(symbol.isType().equals("Option")){	// Option Symbol
				removeVOption((optionIf) symbol);
			}else if( symbol.getType().equals("9") ){
				removeVPlayer((shapeIf)symbol);
			}else if( symbol.getType().equals("p_domain") ||
			          symbol.getType().equals("r_domain")){    // DomainSymbol
				VBFWDomainDeletor vbfwDomainDeletor = VBFWDomainDeletor.instance();
				vbfwDomainDeletor.deleteVBFWDomain((DomainSymbol)symbol);
			}else if( symbol.getType().equals("inner_link")  ){    // InnerLink
				VBFWInnerLinkDeletor vbfwInnerLinkDeletor = VBFWInnerLinkDeletor.instance();
				vbfwInnerLinkDeletor.deleteLinkedReference((InnerLink)symbol);
            // attached virtual symbols
			}else if(symbol.getType().equals("virtual_complex") ||
			         symbol.getType().equals("virtual_modified") ||
			         symbol.getType().equals("virtual_text_option") ||
			         symbol.getType().equals("virtual_small_molecule")
					){ // AttachementVBFWNode
				AttachementVBFWNodeDeletor vbfwNodeDeletor = AttachementVBFWNodeDeletor.instance();
				vbfwNodeDeletor.deleteVBFWNode( (shapeIf)symbol );
				
			}else if(symbol.getType().equals("virtual_binding") ||
			         symbol.getType().equals("virtual_binding_with_stoichiometric_changes") ||
			         symbol.getType().equals("virtual_homo_association_or_modification") ||
			         symbol.getType().equals("virtual_homo_association_or_modification_with_stoichiometric_changes") ||
			         symbol.getType().equals("virtual_elimination") ||
			         symbol.getType().equals("virtual_elimination_with_stoichiometric_changes") 
			        ){ // VBFWReaction
				VBFWReactionDeletor vbfwReactionDeletor = VBFWReactionDeletor.instance();
				vbfwReactionDeletor.deleteVBFWReaction((ReactionIf)symbol);
			}else{
				printErrorMessge("Virtual Symbol を削除できませんでした。:\n<" +symbol+">:" + symbol.isType() );
			}
			// virtual_symbolを削除後、AvailableData で不要なwhiteboxを削除する
			AvailableData availableData = new AvailableData(m_ncVirtualSymbolReader.getMainPanel());
			availableData.removeVWhiteboxNonexistentSymbol();
		}catch (Exception e){
			printErrorMessge("Virtual Symbol を削除できませんでした。:\n<" + symbol + ">:" + symbol.isType() );
			e.printStackTrace();
		}
	}
	/**
	 * WhiteBoxSymbolを削除する
	 * 
	 * @param whitebox
	 */
	public void removeVWhitebox(WhiteBoxSymbol whitebox){
		// A null whitebox is ignored without any message.
		if(whitebox!=null){
			VWhiteboxDeletor vwhiteboxDeletor = VWhiteboxDeletor.instance();
			VWhitebox vwhitebox =  vwhiteboxDeletor.remove(whitebox);
			// Compression is reset and line positions are recomputed from connection info only
			// when the deletor returned the removed VWhitebox.
			if( vwhitebox != null ){
				AvailableData availableData = new AvailableData(m_ncVirtualSymbolReader.getMainPanel());
				availableData.setCompression(vwhitebox, false);
				availableData.setLineLocationFromConnectInfo();
			}
		}
	}
	/**
	 * Proteinをネットワークから削除(Contents>>Contentsに含まれるRe_ID,topTag,OpTx1,OpTx2も削除)
	 * 
	 * @param symbol
	 */
	public void removeVPlayer(shapeIf symbol) throws Exception{
		// The id must be longer than two characters, and only ids starting with "pl" are handled.
		// For example, "pl12" passes, while "pl" fails the length test and "ge5" fails the prefix
		// test, so nothing happens for them.
		if(symbol!=null && symbol.getID()!=null && symbol.getID().length() > 2 ){
			String symbolID = symbol.getID();
			if(symbolID.substring(0,2).equals("pl")){
				m_ncVPlayerDeletor.removeVPlayer(symbol);
				// Protein and RNA players also lose their VBFW domains and are disconnected from
				// VBFW reactions.
				if(symbol instanceof ProteinSymbol || 
					symbol instanceof RNASymbol)
				{
					VBFWDomainDeletor vbfwDomainDeletor = VBFWDomainDeletor.instance();
					vbfwDomainDeletor.deleteVBFWDomain(symbol); 
					VBFWReactionUpdator vbfwReactionUpdator = VBFWReactionUpdator.instance();
					vbfwReactionUpdator.disconnectSpecie(symbol); 
				}
				// Type "13" additionally deletes its inner links and is disconnected from both
				// inner links and VBFW reactions.
				if (symbol.getType() == "13") {
					VBFWInnerLinkDeletor vbfwInnerLinkDeletor = VBFWInnerLinkDeletor.instance();
		            vbfwInnerLinkDeletor.deleteVBFWInnerLink(symbol); 
		            VBFWInnerLinkUpdator vbfwInnerLinkUpdator = VBFWInnerLinkUpdator.instance();
		            vbfwInnerLinkUpdator.disconnectSpecie(symbol); 
		            VBFWReactionUpdator vbfwReactionUpdator = VBFWReactionUpdator.instance();
		            vbfwReactionUpdator.disconnectSpecie(symbol);
				}
			}
		}
	}
	/**
	 * Option: <BindingOval> Remove
	 * Player > Top Tag = AfterReaction & PreReaction : ReactionID = BindingOvalと同じ or 
	 * option_ep :: reaction_name = binding , connect_ID = PlayerIDがBindingOvalに繋がっているもの
	 * REPlayer >> the binding but's reaction id
	 * Special Edge point ( coordinate -1 : -1) to null 
	 * 
	 * @param symbol 
	 */
	public void removeVOption(optionIf symbol){
		// The option's own id serves as the reaction id that is matched against each player's
		// reaction_id entries.
		String symbolID = symbol.getID();
		Vector vre = symbol.getVector();					// 削除対象のシンボル
		Vector vecReaction = m_ncVirtualSymbolReader.getVReaction();
		Vector vecPlayer = m_ncVirtualSymbolReader.getVPlayer();
		Vector vecRegulator = m_ncVirtualSymbolReader.getVRegulator();
		boolean flg = true;
		for (int i = 0; i < vre.size(); i++) {
			ReactionIf vRe = (ReactionIf) vre.elementAt(i);		
			Vector vEp = vRe.getEdgePoints();
			for (int h = 0; h < vEp.size(); h++) {
				EdgePoint ep = (EdgePoint) vEp.get(h);
				// Edge points with an empty connect id or the TransitionState marker name no
				// player and are skipped.
				if( ! "".equals(ep.getConnectIDNotWhitebox()) && ! "TransitionState".equals(ep.getConnectIDNotWhitebox())) {//正当な結合アイデンティティ
					for (int k = 0; k < vecPlayer.size() && flg; k++) {
						VPlayer vpl = (VPlayer) vecPlayer.get(k);
						if( vpl.getPlayer_id().equals( ep.getConnectIDNotWhitebox() )) {
							Vector vpl_re = vpl.getReaction_id();
							for (int j = 0; vpl_re != null && j < vpl_re.size() && flg; j++) {						
								String reaction_id = (String) vpl_re.get(j);
								if (reaction_id.equals(symbolID)) {
									Vector vpl_rg = vpl.getRegulator_id();
									Vector vpl_tp = vpl.getTopTag();
									Vector vpl_op1 = vpl.getOptionTextString_PreNumber();
									Vector vpl_op2 = vpl.getOptionTextString_AfterNumber();
									// All five parallel vectors lose index j together to keep them
									// aligned; the break removes at most one entry for this player
									// per edge point.
									vpl_re.remove(j);			// Reaction_ID
									vpl_rg.remove(j);			// Regulator_ID
									vpl_tp.remove(j);			// TopTag
									vpl_op1.remove(j);		// Option1
									vpl_op2.remove(j);		// Option2
									break;
								}
							}
						}
					}
				}
			}
		}
		//Regulatorから関連付けられたVOptionを削除
		if( vecRegulator != null ){
			for(int vsIndex = 0; vsIndex < vecRegulator.size(); vsIndex++){
				VRegulator vrg = (VRegulator) vecRegulator.elementAt(vsIndex);
				if(symbolID.equals(vrg.getReaction_id())){
					
					// PlayerにあるRegulatorIDを削除
					for (int k = 0; k < vecPlayer.size(); k++) {
						VPlayer vpl = (VPlayer) vecPlayer.get(k);
						Vector vpl_rg = vpl.getRegulator_id();
						for(int j = 0; vpl_rg != null && j < vpl_rg.size(); j++ ){
							String regulator_id = (String)vpl_rg.get(j);
							if(regulator_id.equals(vrg.getRegulator_id())){
								Vector vpl_re = vpl.getReaction_id();
								Vector vpl_tp = vpl.getTopTag();
								// Entries are blanked rather than removed, so the regulator id,
								// option strings and later indices keep their positions.
								vpl_re.setElementAt("",j);
								vpl_tp.setElementAt("",j);
								break;
							}	
						}
					}
					vrg.setReaction_id(null);
				}
			}
		}
		// 対象のNCReactionを削除
		if( vecReaction != null ){
			// Only the first VReaction with this id is removed, and the break also stops the loop
			// from running past the shifted elements.
			for(int vsIndex = 0; vsIndex < vecReaction.size(); vsIndex++ ){
				VReaction vreaction = (VReaction)vecReaction.elementAt(vsIndex); 
				if(symbolID.equals(vreaction.getReaction_id())){
					vecReaction.removeElementAt(vsIndex);
					break;
				}
			}
		}
		// BindingなどBindingOvalに関わるPlayer(ComplexとModified)削除
		if (symbol instanceof BindingSymbol) {
			shapeIf shape = ((BindingSymbol) symbol).getComplexOrModified();
			m_ncVPlayerDeletor.removeVPlayer(shape.getID());
		}else if(symbol instanceof BindingChemSymbol) {
			shapeIf shape = ((BindingChemSymbol) symbol).getComplexOrModified();
			m_ncVPlayerDeletor.removeVPlayer(shape.getID());
		}
		// A failure while updating AvailableData is only printed, so equation regeneration and the
		// reload still run.
		try {
			AvailableData availableData = new AvailableData(m_ncVirtualSymbolReader.getMainPanel());
			availableData.setRegulatorComplex(symbol.getID());
			availableData.setPlayerNames();
		} catch (Exception e) {
			e.printStackTrace();
		}

		EquationMGR equationMGR = new EquationMGR(m_ncVirtualSymbolReader.getMainPanel());
		equationMGR.GenerateEquation(equationMGR.AvailableReaction());
		
		m_ncVirtualSymbolReader.getMainPanel();
		MainPanel.NC.reloadDE();
			
	}
	/**
	 * removeOption ではなく choose で基点を選んで削除した場合に 
	 * Option::reaction_ep から関連するPlayer(Option付いてるほう)&yieldsOptionを削除する 
	 * この関数は基本的に removeOption における残留Player & Option削除に準じたもの
	 * 
	 * @param symbol Players
	 * @param reaction ReactionIf Target to eject Options
	 */
	public void removeVOptionEp(optionIf symbol, ReactionIf reaction) {
		// Returns without any change or refresh for a null reaction or one with fewer than two
		// edge points.
		if(reaction == null) return;
		Vector vecPlayer = m_ncVirtualSymbolReader.getVPlayer();

		if(reaction.getEdgePoints().size() < 2) return;	//こんなReactionありえない
		
		EdgePoint connectEdge = null;
		// On binding lines the pre edge point is the player side. Otherwise, the first of the
		// first two edge points whose connect id is longer than two characters and is not a
		// TransitionState or binding point is used.
		if( reaction instanceof BindingLine || reaction instanceof BindingChemLine) {
			connectEdge = reaction.getPreEdgePoint();
		}
		else{
			for(int k=0; k<2 && k<reaction.getEdgePoints().size(); k++){
				EdgePoint ep = reaction.getEdgePoint(k);
				if(	!"TransitionState".equals(ep.getConnectPlayerName()) && !"binding".equals(ep.getConnectPlayerName()) && 
					!"binding_with_stoichiometric_changes".equals(ep.getConnectPlayerName()) && 
					! "".equals(ep.getConnectIDNotWhitebox()) && ep.getConnectIDNotWhitebox().length() > 2 )
				{
					//正当な結合アイデンティティ
					connectEdge = ep;
					break;
				}
			}
		}
		// Without a connected edge point nothing is removed and no refresh happens.
		if(connectEdge == null) return;//EdgePointが見つからないなどトラブル?接続先がないリアクションが存在するか?
		
		for (int k = 0; k < vecPlayer.size(); k++) {
			VPlayer vpl = (VPlayer) vecPlayer.get(k);
			Vector vpl_re = vpl.getReaction_id();
			for (int j = 0; vpl_re != null && j < vpl_re.size(); j++) {						
				String reaction_id = (String) vpl_re.get(j);
				// Only entries for this option's id on the player connected at connectEdge are
				// removed, one per player, across all five parallel vectors.
				if (symbol.getID().equals(reaction_id) && connectEdge.getConnectIDNotWhitebox().equals(vpl.getPlayer_id())) {
					Vector vpl_rg = vpl.getRegulator_id();
					Vector vpl_tp = vpl.getTopTag();
					Vector vpl_op1 = vpl.getOptionTextString_PreNumber();
					Vector vpl_op2 = vpl.getOptionTextString_AfterNumber();
					vpl_re.remove(j);			// Reaction_ID
					vpl_rg.remove(j);			// Regulator_ID
					vpl_tp.remove(j);			// TopTag
					vpl_op1.remove(j);		// Option1
					vpl_op2.remove(j);		// Option2
					break;
				}
			}
		}
		// Counts the PreReaction and AfterReaction entries still pointing at this option in
		// MainPanel.commPlayer after the removal above; these counts choose the cleanup below.
		int pre=0;
		int after=0;
		for(int t=0;t<MainPanel.commPlayer.size();t++){
			VPlayer vplayer = (VPlayer)MainPanel.commPlayer.elementAt(t);
			for(int u=0;u<vplayer.getReaction_id().size();u++){
				String reactionID = (String)vplayer.getReaction_id().elementAt(u);
				String topTag = (String) vplayer.getTopTag().elementAt(u);
				if (reactionID.equals(symbol.getID())){
					if (topTag.equals("PreReaction")){
						pre++;
					} else if (topTag.equals("AfterReaction")){
						after++;
					}
				}
			}
		}
		try {
			AvailableData availableData = new AvailableData(m_ncVirtualSymbolReader.getMainPanel());
			
			//both ChemicalSymbol(or Protein(m_pd)) & ReactionIf associated with Delete
			if(symbol instanceof ConcentrationSymbol && ( pre < 1 || after < 1 ) ) {
				availableData.setRegulatorComplex(symbol.getID());
			//Only binding type ReactionIf associated with Delete
			} else if ( symbol instanceof BindingSymbol && pre < 2) {
				availableData.setRegulatorComplex(symbol.getID());
				shapeIf shape = ((BindingSymbol) symbol).getComplexOrModified();
				m_ncVPlayerDeletor.removeVPlayer(shape.getID());
			}else if (symbol instanceof BindingChemSymbol && pre < 2){
				availableData.setRegulatorComplex(symbol.getID());
				shapeIf shape = ((BindingChemSymbol) symbol).getComplexOrModified();
				m_ncVPlayerDeletor.removeVPlayer(shape.getID());
			} 
			// if it doesn't Good, Only Option is associated with Delete 
			else {
				availableData.setRegulatorComplex(symbol.getID());
			}
			availableData.setPlayerNames();
		} catch (Exception e) {
			e.printStackTrace();
		}

		EquationMGR equationMGR = new EquationMGR(m_ncVirtualSymbolReader.getMainPanel());
		equationMGR.GenerateEquation(equationMGR.AvailableReaction());
		
		m_ncVirtualSymbolReader.getMainPanel();
		MainPanel.NC.reloadDE();
			
	}
	public void removeBindingOval(Vector vecVReaction_id){
	}	
	
	/**
	 * Option: <BindingOval> Remove
	 * 新たに生成された 自動的につくBindingOval のVPlayer を 次の方法で削除する
	 * 　対象のBindingOvalのReaction_IDが自動的につくBindingOval と同じ
	 * @param id ReactionID
	 * @return 削除した場合 true
	 */
	public boolean removeBindingOval(String id){
		// Only players with material number "7", "15" or "8" are scanned. The first one whose
		// reaction ids contain id is removed and true is returned at once, so at most one player
		// goes per call.
		Vector vecVPlayer = m_ncVirtualSymbolReader.getVPlayer();
		for (int n = 0; n < vecVPlayer.size(); n++) {
			VPlayer vp = (VPlayer)vecVPlayer.elementAt(n);
			if (vp.getMaterial_no().equals("7") || vp.getMaterial_no().equals("15") || vp.getMaterial_no().equals("8")) {		//setmaterial_noの値でmaterial_typeを決定する
				Vector vecReID = vp.getReaction_id();
				for (int m = 0; m < vecReID.size(); m++){
					if( vecReID != null && vecReID.size() > 0){
						String reID = (String) vecReID.elementAt(m);
						if(reID != null && reID.equals(id)){
							vecVPlayer.removeElementAt(n);
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 自動生成のReactionを削除
	 */
	public void removeAutomaticGenerateReaction(VPlayer vPlayer){
		// For each reaction id that names an automatically generated reaction and was removed, the
		// entry is dropped from all five parallel vectors. i-- makes the element that shifted into
		// position i get checked next. For example, with [re1, re2] and re1 removed, re2 moves to
		// index 0, and i-- then i++ tests index 0 again.
		Vector vecVReactionID = vPlayer.getReaction_id();
		if(vecVReactionID != null && vecVReactionID.size() >=1 ){
			for(int i=0; i < vecVReactionID.size(); i++ ){
				String reactionID = (String) vecVReactionID.elementAt(i);
				if( reactionID != null && removeAutomaticGenerateReaction(reactionID)){
					vPlayer.getTopTag().removeElementAt(i);
					vPlayer.getReaction_id().removeElementAt(i);
					vPlayer.getRegulator_id().removeElementAt(i);
					vPlayer.getOptionTextString_AfterNumber().removeElementAt(i);
					vPlayer.getOptionTextString_PreNumber().removeElementAt(i);
					i--;
				}
			}
		}
	}
	/**
	 * 自動生成のReactionを削除
	 */
	public boolean removeAutomaticGenerateReaction(String reactionID){
		// Returns true only when a VReaction with this id has attribute number 317, 318 or 321. In
		// that case, regulator and player references are blanked first, then the reaction is
		// removed through the iterator.
		if( reactionID == null ){
		    return false;
		}
		Vector vecVReaction = this.m_ncVirtualSymbolReader.getVReaction();
		Iterator list = vecVReaction.iterator();
		while(list.hasNext()){
		    VReaction vr = (VReaction)list.next();
		    if( vr != null && reactionID.equals(vr.getReaction_id())){
				if(	vr.getReactionAttribute_no().equals("317") ||
					vr.getReactionAttribute_no().equals("318") ||
					vr.getReactionAttribute_no().equals("321") 
				){
					removeReactionIDOfReagulator(vr.getReaction_id());
					removeReactionIDOfPlayer(vr.getReaction_id());
					// Removing through the iterator instead of the vector keeps the ongoing
					// iteration valid.
					list.remove();						// ベクタからReactionを削除
					return true;
                }
			}
		}
		return false;
	}
	
	/**
	 * MATERIAL_TYPEがRegulatorionの中のREIDを空文字にする
	 */
	public void removeReactionIDOfReagulator(String reactionID){
		// A null id is ignored. Every matching regulator gets an empty reaction id rather than
		// being removed from the vector.
		if( reactionID == null ){
		    return;
		}
		Vector vecVRegulator = this.m_ncVirtualSymbolReader.getVRegulator();
		Iterator list = vecVRegulator.iterator();
		while(list.hasNext()){
		    VRegulator vrg = (VRegulator)list.next();
		    if( vrg != null ){
				if( reactionID.equals(vrg.getReaction_id()) ){
					vrg.setReaction_id("");
                }
			}
		}
	}
	
	/**
	 * VPlayerの中のREIDを空文字にする
	 */
	public void removeReactionIDOfPlayer(String reactionID){
		// Matching reaction ids are set to "" instead of removed, so the other parallel vectors of
		// each player keep their positions. Players with a null or empty list are skipped.
		if( reactionID == null ){
		    return;
		}
		Vector vecVPlayer = m_ncVirtualSymbolReader.getVPlayer();
        Iterator list = vecVPlayer.iterator();
        while(list.hasNext()){
         	VPlayer vp = (VPlayer)list.next();
			Vector vecReactionID = vp.getReaction_id();
			if( vecReactionID == null || vecReactionID.size() < 1 ){
				continue;
			}
			for(int i=0; i < vecReactionID.size(); i++ ){
				String reID = (String) vecReactionID.elementAt(i);
				if( reactionID.equals(reID) ){
					vp.getReaction_id().setElementAt("", i);
				}
			}
		}
	}
	
	/**
	 * テキストオプションのVirtual Symbol削除
	 * 1:コンテントベクタを調べる＞　該当テキストオプションのリアクションを調べる。リアクションのタイプによって処理を振り分ける。
	 * 
	 * Oval = 通常シンボル（結合シンボルでないもの）のBindingOvalなどテキストオプション
	 * Binding = BindingSymbol,BindingChemSymbol）のBindingOvalなどテキストオプション
	 * 接続しているPlayerのうちRE_IDが該当するもののoptx1,optx2を空にする
	 */
	public void removeVTextOption(shapeIf symbol){
		String symbolID = null;
		// The reaction id used for matching comes from the first edge point's belong type when
		// that point sits on a TransitionState line, and from the reaction id otherwise. On
		// binding lines it is re-read from each edge point.
		ReactionIf reaction = ((TextOption) symbol).getReactionIf();
		Vector vEp = reaction.getEdgePoints();
		if (vEp.size() > 0 && "TransitionState".equals(reaction.getEdgePoint(0).getBelongLineType())) symbolID = reaction.getEdgePoint(0).getBelongType();
		else symbolID = reaction.getID();

		shapeIf textOptionPlayer = ((TextOption) symbol).getTextOptionPlayer();
		// The text option's own player is removed before the option strings on connected players
		// are cleared.
		if (textOptionPlayer != null) m_ncVPlayerDeletor.removeVPlayer(textOptionPlayer);
		boolean flg = true;
		for (int h = 0; h < vEp.size(); h++) {
			EdgePoint ep = (EdgePoint) vEp.elementAt(h);
			if( reaction instanceof BindingLine || reaction instanceof BindingChemLine) 
				symbolID = ep.getBelongType();
			// Edge points with an empty connect id are skipped, as they name no player.
			if( ! "".equals(ep.getConnectIDNotWhitebox()) )//正当な結合アイデンティティ 
				removeJointWithTextOption(ep.getConnectIDNotWhitebox(), symbolID);	//削除 ノーマルイベント
		}
		AvailableData availableData = new AvailableData(m_ncVirtualSymbolReader.getMainPanel());
		availableData.setPlayerNames();
		EquationMGR equationMGR = new EquationMGR(m_ncVirtualSymbolReader.getMainPanel());
		equationMGR.GenerateEquation(equationMGR.AvailableReaction());
		m_ncVirtualSymbolReader.getMainPanel();
		MainPanel.NC.reloadDE();
	}
	/**
	 * The subroutine 
	 * with removeVTextOption()
	 */
	private void removeJointWithTextOption(String player_id, String reaction_id) {
				// Only ids beginning with "pl" or "ge" are processed; an id shorter than two
				// characters makes substring throw StringIndexOutOfBoundsException.
				if( "pl".equals(player_id.substring(0,2)) || "ge".equals(player_id.substring(0,2)) )//Player or Gene位階
				{
					Vector vecPlayer = m_ncVirtualSymbolReader.getVPlayer();
					for (int k = 0; k < vecPlayer.size(); k++) {
						VPlayer vpl = (VPlayer) vecPlayer.elementAt(k);
						if( player_id.equals(vpl.getPlayer_id()) ){
							Vector vpl_re = vpl.getReaction_id();
							for (int j = 0; vpl_re != null && j < vpl_re.size(); j++) {						
								String reactionID = (String) vpl_re.elementAt(j);
								if ( reaction_id.equals(reactionID) ) 
								{
									Vector vpl_op1 = vpl.getOptionTextString_PreNumber();
									Vector vpl_op2 = vpl.getOptionTextString_AfterNumber();
									// Only the two option strings at the first matching index are
									// blanked; the reaction id, regulator id and top tag entries
									// stay.
									vpl_op1.setElementAt("",j);
									vpl_op2.setElementAt("",j);
									break;
								}
							}
						}
					}
				}
	}
	
	/**
	 * Constructor.
	 */
	public NCVirtualSymbolDeletor() {
		// Leaves the reader and all sub-deletors null; setNCVirtualSymbolReader alone does not
		// create the sub-deletors.
		super();
	}
	/**
	 * Constructor.
	 * 
	 * @param ncVSReader
	 */
	public NCVirtualSymbolDeletor(NCVirtualSymbolReader ncVSReader) {
		// this() assigns no fields, so every null check here succeeds. The gene and regulator
		// deletors receive the reader directly, and the reaction deletor shares the player
		// deletor.
		this();
		if( m_ncVPlayerDeletor == null )
			m_ncVPlayerDeletor = new NCVPlayerDeletor(this);
        	
		if( m_ncVGenerDeletor == null ){
        	m_ncVGenerDeletor = new NCVGeneDeletor(this, ncVSReader);
        }
        if( m_ncVReactionDeletor == null ){
        	m_ncVReactionDeletor = new NCVReactionDeletor(this, m_ncVPlayerDeletor);
        }
        if( m_ncVRegulatorDeletor == null ){
        	m_ncVRegulatorDeletor = new NCVRegulatorDeletor(this, ncVSReader);
        }
    	m_ncVirtualSymbolReader = ncVSReader;
    }
	/**
	 * 指定された ReactionID のVReactionを取得する。
	 * @param reactionID
	 */
	public VReaction getVReaction(String reactionID){
		// Ids shorter than three characters, an empty or null reaction vector, and no match all
		// return null; otherwise the first VReaction with an equal id is returned.
		if( reactionID != null && reactionID.length() >= 3 ){
			if(!reactionID.substring(0,2).equals("re")){
			}
			Vector vecVReaction = m_ncVirtualSymbolReader.getVReaction();
			if(vecVReaction == null || vecVReaction.size() < 1){
				return  null;
			}
			for (Enumeration e = vecVReaction.elements(); e.hasMoreElements();)
			{
				VReaction vr = (VReaction) e.nextElement();
				if (reactionID.equals(vr.getReaction_id())) {
					return vr;
				}
			}
		}
		return null;
	}
	
	private void printErrorMessge(Object msg) {
	}
	private void printMessge(Object msg) {
	}
}
