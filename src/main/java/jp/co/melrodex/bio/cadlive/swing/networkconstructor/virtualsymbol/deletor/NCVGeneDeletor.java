/*
 * Removes a gene player and the transcription and translation data tied to it from the
 * virtual-symbol tables. The tables are reached through NCVirtualSymbolReader, and its vectors are
 * edited in place. The usual entry point is removeVGenePlayer. It finds the player by ID, removes
 * its gene reactions, blanks or deletes the joints that refer to the symbol's reaction, and
 * removes the player itself. After that it rebuilds player names and equations and reloads the
 * view. Each player stores its joints as five parallel vectors indexed together, and every joint
 * edit keeps them the same length.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolReader;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;

public class NCVGeneDeletor {
	/**
	 * Used only to reach the player deletor, which removes junctions of the deleted player. The
	 * no-argument constructor leaves both fields null, so callers need the two-argument
	 * constructor.
	 */
	private NCVirtualSymbolDeletor	m_ncVirtualSymbolDeletor;
	/**
	 * Supplies the live player, reaction and regulator vectors that these methods modify.
	 */
	private NCVirtualSymbolReader	m_ncVirtualSymbolReader;
	
	
	public NCVGeneDeletor(){
		super();
	}
	
	public NCVGeneDeletor(NCVirtualSymbolDeletor	ncVSDeletor,
						   NCVirtualSymbolReader 	ncVSReader){
		this();
		this.m_ncVirtualSymbolDeletor = ncVSDeletor;
		this.m_ncVirtualSymbolReader = ncVSReader;
	}
	
	
	/**
	 * 指定したReactionが転写、翻訳に関するものであるかをチェック、Geneで
	 * あれば、それに関する転写、翻訳Reactionを削除します。
	 * @param vecVReaction_id
	 * @param vecVRegulator_id
	 */
	public void removeGeneReaction(Vector vecVReaction_id, Vector vecVRegulator_id){
		boolean flg = true;
		// パラメータが空の場合はそのまま未処理終了する
		if (vecVReaction_id == null || vecVRegulator_id == null) return;
		
		for (int i = 0; i < vecVReaction_id.size(); i++){
			if (!flg) break;
			String reaction_id = (String)vecVReaction_id.get(i);
			String regulator_id = (String)vecVRegulator_id.get(i);	
			// Only joints with no regulator ID are examined; these are joints bound to a reaction
			// rather than to a regulator.
			if ("".equals(regulator_id) || regulator_id == null){
				Vector vecVReaction = m_ncVirtualSymbolReader.getVReaction();
				for (int n = 0; n < vecVReaction.size(); n++){
					if (flg == false) break;
					VReaction vre = (VReaction)vecVReaction.get(n);
					if (reaction_id.equals(vre.getReaction_id())){
						// The inner scan does not stop at a match, so a reaction ID listed twice
						// with attribute "14" triggers the single-ID overload twice.
						if ("14".equals(vre.getReactionAttribute_no())){
							// Gene関連Reactionであるのでこれを削除する
							removeGeneReaction(reaction_id);
						}
					}
				}
			}
		}
		return;
	}
	
	/**
	 * 指定したReactionが転写、翻訳に関するものであるかをチェック、Geneで
	 * あれば、それに関する転写、翻訳Reactionを削除します。
	 * @param reaction_id
	 */
	public void removeGeneReaction(String reaction_id){
		boolean flg = true;
		
		// パラメータが空の場合はそのまま未処理終了する
		if (reaction_id == null) return;
		// Finds the first player with material "114" that lists reaction_id; the flag and break
		// end both loops once it has been processed.
		Vector vecVPlayer = m_ncVirtualSymbolReader.getVPlayer();
		for (int k = 0; k < vecVPlayer.size(); k++){
			if (!flg) break;
			VPlayer vp = (VPlayer)vecVPlayer.get(k);
			Vector vp_re = vp.getReaction_id();
			for (int j = 0; j < vp_re.size() && flg; j++){
				String reactionID = (String)vp_re.get(j);
				if (!reaction_id.equals(reactionID) ||
					!"114".equals(vp.getMaterial_no())){
					continue;
				} else {
					// Gene関連Playerであるのでこれを削除する
					this.delGenePlayerRegulator(vp.getTranscriptionalReaction_id());
					// The RNA player is removed before delGeneReaction runs. delGeneReaction
					// strips the translational ID from the players' joint lists, and after that
					// the RNA player could no longer be found by that ID.
					this.delGeneRNAPlayer(vp.getTranslationalReaction_id());
					this.delGeneReaction(vp.getTranscriptionalReaction_id());
					this.delGeneReaction(vp.getTranslationalReaction_id());
					flg = false;
					break;
				}
			}
		}
	}
	
	/**
	 * 指定したreaction_idがGenePlayerのtranscriptionalで
	 * あれば、そのPlayerからregulatorを削除します。
	 * @param reaction_id	Gene関連のtranscriptionalReaction_id
	 */
	void delGenePlayerRegulator(String reaction_id){
		if (reaction_id == null) return;
		Vector vecVRegulator = m_ncVirtualSymbolReader.getVRegulator();
		for (int i = 0; i < vecVRegulator.size() && vecVRegulator != null; i++){
			VRegulator vrg = (VRegulator)vecVRegulator.get(i);
			if (vrg != null && 
				vrg.getReaction_id() != null &&
				reaction_id.equals(vrg.getReaction_id())){
				// Removing element i shifts later indices, so the method restarts the scan from
				// the beginning by recursion. This repeats until no regulator of this reaction
				// remains, so the recursion depth equals the number of matches.
				this.deleteJointFromPlayerWithRegulator(vrg.getRegulator_id(), "remove");
				vecVRegulator.removeElementAt(i);
				this.delGenePlayerRegulator(reaction_id);
				break;
			}
		} 
	}
	
	/**
	 * regulatorIDが所属しているPlayerを取得し、そこからそのDataを
	 * mode: "remove" Joint列のデータを削除.
	 * mode: "(他)"    Joint列にupdate.
	 * @param regulator_id	削除の必要のあるRegulator_id
	 */
	void deleteJointFromPlayerWithRegulator(String regulator_id, String mode){
		if (regulator_id == null) return;
		Vector vecVPlayer = m_ncVirtualSymbolReader.getVPlayer();
		
		for (int k = 0; k < vecVPlayer.size(); k++){
			VPlayer vp = (VPlayer)vecVPlayer.get(k);
			Vector vp_re = vp.getReaction_id();
			Vector vp_tp = vp.getTopTag();
			Vector vp_rg = vp.getRegulator_id();	//RegulatorID
			Vector vecOpt_1 = vp.getOptionTextString_PreNumber();
			Vector vecOpt_2 = vp.getOptionTextString_AfterNumber();
			// A player whose five vectors differ in length is skipped untouched, because a removal
			// by index would misalign them.
			if (vp_re.size() != vp_tp.size() ||
				vp_re.size() != vp_rg.size() ||
				vp_re.size() != vecOpt_1.size() ||
				vp_re.size() != vecOpt_2.size()){
				this.printErrorMessage("deleteJointFromPlayerWithReaction: Playerの所持Vectorサイズが不正です");
				this.printErrorMessage("re_sz:tg_sz:rg_sz=" + vp_re.size() + ":" + vp_tp.size() + ":" + vp_rg.size());
				this.printErrorMessage("Opt_1:Opt_2:Opt_3:Opt_4:Opt_5=" + vecOpt_1.size() + ":" + vecOpt_2.size());
			} else {
			for (int j = 0; vp_rg != null && j < vp_rg.size(); j++ ){
				String rg_id = (String)vp_rg.get(j);
				// Only the first matching slot of each player is handled, but every player is
				// scanned. "remove" drops the slot from all five vectors. Any other mode blanks
				// only the reaction and top-tag entries and keeps the regulator and option texts.
				if (regulator_id.equals(rg_id) && mode.equals("remove")){
					vp_re.removeElementAt(j);
					vp_tp.removeElementAt(j);
					vp_rg.removeElementAt(j);
					vecOpt_1.removeElementAt(j);
					vecOpt_2.removeElementAt(j);
					break;
				} else if (regulator_id.equals(rg_id)){
					vp_re.setElementAt("", j);
					vp_tp.setElementAt("", j);
					break;
				}
			}	
			}
		}
	}
	
	/**
	 * reactionIDが所属しているPlayerを取得し、そこからそのDataを
	 * mode: "remove" Joint列のデータを削除.
	 * mode: "(他)"    Joint列にupdate.
	 * @param reaction_id	削除の必要のあるReaction_id
	 */
	void deleteJointFromPlayerWithReaction(String reaction_id, String mode){
		// This works like the regulator version but matches on the reaction vector. For example,
		// reactions ["R1","R2"] with ("R2","") become ["R1",""] with a blank tag at index 1. With
		// "remove", every vector shrinks to length 1.
		if (reaction_id == null) return;
		Vector vecVPlayer = m_ncVirtualSymbolReader.getVPlayer();
		
		for (int k = 0; k < vecVPlayer.size(); k++){
			VPlayer vp = (VPlayer)vecVPlayer.elementAt(k);
			Vector vp_re = vp.getReaction_id();
			Vector vp_tp = vp.getTopTag();
			Vector vp_rg = vp.getRegulator_id();	//RegulatorID
			Vector vecOpt_1 = vp.getOptionTextString_PreNumber();
			Vector vecOpt_2 = vp.getOptionTextString_AfterNumber();
			if (vp_re.size() != vp_tp.size() ||
					vp_re.size() != vp_rg.size() ||
					vp_re.size() != vecOpt_1.size() ||
					vp_re.size() != vecOpt_2.size()){
				this.printErrorMessage("deleteJointFromPlayerWithReaction: Playerの所持Vectorサイズが不正です");
				this.printErrorMessage("re_sz:tg_sz:rg_sz=" + vp_re.size() + ":" + vp_tp.size() + ":" + vp_rg.size());
				this.printErrorMessage("Opt_1:Opt_2:Opt_3:Opt_4:Opt_5=" + vecOpt_1.size() + ":" + vecOpt_2.size());			
			} else {
			for (int n = 0; n < vp_re.size(); n++){
				String reactionID = (String)vp_re.elementAt(n);
				if (reaction_id.equals(reactionID) && mode.equals("remove")){
					vp_re.removeElementAt(n);
					vp_tp.removeElementAt(n);
					vp_rg.removeElementAt(n);
					vecOpt_1.removeElementAt(n);
					vecOpt_2.removeElementAt(n);
					break;
				} else if (reaction_id.equals(reactionID)){
					vp_re.setElementAt("", n);
					vp_tp.setElementAt("", n);
					break;
				}
			}
			}
		}
	}
	
	/**
	 * reaction_idに一致するregulatorのJoint-Dataを空にします。
	 * 
	 * @param reaction_id		この引数で削除の必要のあるReactionを指定
	 */
	void deleteJointFromRegulatorWithReaction(String reaction_id){
		if (reaction_id == null) return;
		Vector vecVRegulator = m_ncVirtualSymbolReader.getVRegulator();
		for (int n = 0; n < vecVRegulator.size(); n++){
			VRegulator vrg = (VRegulator)vecVRegulator.elementAt(n);
			// Matching regulators stay in the vector; only their reaction link is cleared, and
			// every match is cleared.
			if (reaction_id.equals(vrg.getReaction_id())){
				vrg.setReaction_id("");
			}
		}
	}
	
	/**
	 * 指定したPlayerの持つReaction_idを取得し、Playerを削除する
	 * @param symbol		指定したPlayerのSymbol
	 */
	public void removeVGenePlayer(geneIf symbol){
		// symbol and its ID must be non-null, because equals is called on the ID.
		String symbolID = symbol.getID();
		String symbolReactionID = symbol.getReactionID();
		Vector vecVPlayer = m_ncVirtualSymbolReader.getVPlayer();
		for (int i = 0; i < vecVPlayer.size(); i++){
			VPlayer vp = (VPlayer)vecVPlayer.elementAt(i);
			// matchするPlayerが存在した場合は以下の処理を実行
			if (symbolID.equals(vp.getPlayer_id())){
				AvailableData availableData = new AvailableData(this.m_ncVirtualSymbolReader.getMainPanel());
				try {
					// This runs on the player's reaction list before any gene reaction is removed,
					// and a failure is printed without stopping the deletion.
					availableData.setRegulatorComplex(vp.getReaction_id());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Geneに関するReactionを削除する
				this.removeGeneReaction(vp.getReaction_id(), vp.getRegulator_id());
				break;
			}
		}
		
		// The "" mode blanks the matching slot in each player. When delGeneReaction then runs its
		// "remove" pass, the blanked slots no longer match, so they stay as empty entries.
		this.deleteJointFromPlayerWithReaction(symbolReactionID, "");
		this.deleteJointFromRegulatorWithReaction(symbolReactionID);
		this.delGeneReaction(symbolReactionID);
		VPlayer targetVPlayer = null;
		// The player is searched for again instead of reusing the earlier index, because
		// removeGeneReaction may have removed players and shifted positions.
		for (int i = 0; i < vecVPlayer.size(); i++){
			VPlayer vp = (VPlayer)vecVPlayer.elementAt(i);
			if (symbolID.equals(vp.getPlayer_id())){
				targetVPlayer = vp;
				// 該当するPlayerを削除する
				vecVPlayer.removeElementAt(i);
				break;
			}
		}
		if (targetVPlayer != null) {
			m_ncVirtualSymbolDeletor.getNCVPlayerDeletor().removeJunctionPlayer(targetVPlayer);	
		}
		
		// Player名と反応式を再設定する
		AvailableData availableData = new AvailableData(this.m_ncVirtualSymbolReader.getMainPanel());
		availableData.setPlayerNames();
		EquationMGR equationMGR = new EquationMGR(this.m_ncVirtualSymbolReader.getMainPanel());
		equationMGR.GenerateEquation(equationMGR.AvailableReaction());
		this.m_ncVirtualSymbolReader.getMainPanel();
		MainPanel.NC.reloadDE();
	}

	/**
	 * 指定したReactionIDをすべてのVRecationSetから削除します。
	 * @param reaction_id
	 */
	void delGeneReaction(String reaction_id){
	  
		if (reaction_id == null) return;
		// VReactionから削除する
		Vector vecVReaction = m_ncVirtualSymbolReader.getVReaction();
		// Only the first VReaction with this ID is removed.
		for (int i = 0; i < vecVReaction.size(); i++){
			VReaction vre = (VReaction)vecVReaction.get(i);
			if (vre != null && reaction_id.equals(vre.getReaction_id())){
				vecVReaction.removeElementAt(i);
				break;
			}
		}
		// VPlayerReactionSetから削除する
		this.deleteJointFromPlayerWithReaction(reaction_id, "remove");
		// The reaction ID is also purged from four static MainPanel collections through each
		// class's static delete.
		VChemicalEquation.delete(MainPanel.commCEquation, reaction_id);
		VLineStatus.delete(MainPanel.commLStatus, reaction_id);
		VRegulator.delete(MainPanel.commRegulator, reaction_id);
		VReactionEquation.delete(MainPanel.commREquation, reaction_id);
	}
	
	/**
	 * 指定したreaction_idがtranslationalである場合にその反応に関しての
	 * データを削除します.
	 * @param reaction_id
	 */
	void delGeneRNAPlayer(String reaction_id){
		boolean flg = true;
		if (reaction_id == null) return;
		Vector vecVPlayer = m_ncVirtualSymbolReader.getVPlayer();
		for (int k = 0; k < vecVPlayer.size(); k++){
			if (!flg) break;
			VPlayer vp = (VPlayer)vecVPlayer.get(k);
			// Only players with material "2" are considered, and the first one whose joints list
			// the translational ID is removed. removeDecomposition receives the player while it is
			// still in the vector.
			if ("2".equals(vp.getMaterial_no())){
				Vector vg_re = vp.getReaction_id();
				for (int j = 0; vg_re != null && j < vg_re.size(); j++){
					if (!flg) break;
					String re_id = (String)vg_re.get(j);
					if (reaction_id.equals(re_id)){
						// 関連するReactionを削除する
						AvailableData availableData = new AvailableData(this.m_ncVirtualSymbolReader.getMainPanel());
						availableData.removeDecomposition(vp);
						vecVPlayer.removeElementAt(k);
						flg = false;
						break;
					}
				}
			}
		}
	}
	
	private void printMessage(Object msg) {
	}

	private void printErrorMessage(Object msg) {
	}
}
