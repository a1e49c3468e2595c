/*
 * Removes a regulator's virtual-symbol records and the links that point at it, then rebuilds the
 * derived data. The constructor that takes a reader stores the reader's own player, reaction and
 * regulator vectors, so every removal here changes the reader's data in place; the no-argument
 * constructor leaves them null. removeVRegulator takes the regulator out of the regulator vector,
 * clears its rows in each player, can drop the reaction and player links, and can delete attached
 * regulators along a parent chain. It then resets the regulator complex, regenerates equations and
 * reloads the display.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor;

import java.util.Iterator;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolReader;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolScanner;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;

public class NCVRegulatorDeletor {

	// VirtualSymbolsへの参照(通常のVirtualSymbol版)
	//  極力つかわないようにしたい。

	private Vector m_vecVPlayer=null;		// VPlayerのVector

	private Vector m_vecVReaction=null;		// VReactionのVector

	private Vector m_vecVRegulator=null;		// VRegulatorのVector

	private NCVirtualSymbolDeletor m_ncVirtualSymbolDeletor;	// 親

	private NCVirtualSymbolReader m_ncVirtualSymbolReader;	// VSの読み込み


	public NCVRegulatorDeletor() {
	}

	
	/**
	 * Needs a non-null reader, because the three vectors are read from it here.
	 */
	public NCVRegulatorDeletor(NCVirtualSymbolDeletor ncVSDeletor, NCVirtualSymbolReader ncVSReader) {
		this();
		m_ncVirtualSymbolDeletor=ncVSDeletor;
		m_ncVirtualSymbolReader=ncVSReader;
		m_vecVPlayer=m_ncVirtualSymbolReader.getVPlayer();
		m_vecVReaction=m_ncVirtualSymbolReader.getVReaction();
		m_vecVRegulator=m_ncVirtualSymbolReader.getVRegulator();

	}

	//IDが"rg"で始まるシェイプのVSを削除する
	public void removeVRegulator(RegulatorIf symbol){
		// IDs of length two or less are skipped, so "rg" alone is ignored and the substring below
		// always has two characters to read.
		if(symbol==null || symbol.getID()==null || symbol.getID().length()<=2) return; //Nullは処理しない
		//シェイプからID取得
		String symbolID=symbol.getID();

		if(symbolID.substring(0,2).equals("rg")){
			//VirtualSymbolsの削除
			removeVRegulator(symbolID,symbol);
		}
	}
	//rgをVRegulatorとコンプレックスVRegulatorから探して削除する
	public void removeVRegulator(String symbolID,RegulatorIf symbol){
		EdgePoint ep=null;
		// conID starts empty, so the "pl" test after a match fails when there is no symbol or no
		// edge point 1.
		String conID="";
		if(symbol!=null){
			ep=symbol.getEdgePoint(1);
			if(ep!=null)
				conID=ep.getConnectIDNotWhitebox();
		}
		if(m_vecVRegulator!=null){
			for(int vsIndex=0;vsIndex<m_vecVRegulator.size();vsIndex++){
				VRegulator vrg=(VRegulator)m_vecVRegulator.elementAt(vsIndex);
				if(symbolID.equals(vrg.getRegulator_id())){
					// The reaction id is read before the record leaves the vector. It is needed
					// later to drop the reaction and player links (only when edge point 1 connects
					// to an id starting with "pl") and to reset the regulator complex.
					String reactionID=vrg.getReaction_id();

					//下流が無ければ、NULLのはずだからチェックしない
					//プレイヤーまでのリレーションをけす
					if(conID.length()>2 && conID.substring(0,2).equals("pl")){

						//VReactionから削除してあげる
						removeVReaction(vrg.getReaction_id());
				
						//VPlayerとVReactionのリレーションを削除する
						removeVPlayerRelation(vrg.getReaction_id());
					}
					
					

					//Modifier Complexつなぎの処理
					//添付regulatorのIDを探す
					if("14".equals( NCVirtualSymbolScanner.checkReactionAttribute( m_vecVReaction , NCVirtualSymbolScanner.searchReactionID( m_vecVRegulator , symbolID))))
						deleteAdditionalRegulatorRecursive( NCVirtualSymbolScanner.searchAdditionalRegulatorID( m_vecVReaction , m_vecVPlayer , m_vecVRegulator , symbolID ) );

					//ベクターから削除
					m_vecVRegulator.removeElementAt(vsIndex);

					// Runs after the regulator record is gone, and clears this regulator's rows
					// from every player except ModifierComplex rows.
					deleteJointWithRegulator(symbolID);

					//再チェックすべきreactionIDを取得
					setRegulatorComplex(reactionID);

					// Stops at the first match, so the index shift from removeElementAt never
					// affects the loop.
					break;
				}
			}
		}
		//必要な再計算を行う
		AvailableData availableData=new AvailableData(m_ncVirtualSymbolReader.getMainPanel());
		// The recalculation below runs even when no regulator matched or the vector is null.
		availableData.setPlayerNames();
		EquationMGR equationMGR=new EquationMGR(m_ncVirtualSymbolReader.getMainPanel());
		equationMGR.GenerateEquation(equationMGR.AvailableReaction());
		m_ncVirtualSymbolReader.getMainPanel();
		// The reload goes through the static MainPanel.NC field, not through the panel returned by
		// the reader.
		MainPanel.NC.reloadDE();
	}
	
	//子moverから延びる線を削除
	//regulatorから延びるすべてのリレーションを削除する
	void deleteJointWithRegulator(String regulator_id){

		// Each player keeps parallel vectors (reaction id, top tag, regulator id, pre and after
		// option text), where index n in each describes the same relation.
		for(int i=0;i<m_vecVPlayer.size();i++){
			VPlayer vp=(VPlayer)m_vecVPlayer.elementAt(i);

			//regulatorを開放
			Vector vecRegulator_ID=vp.getRegulator_id();

			for( int n=0;n<vecRegulator_ID.size();n++){
				//該当するregulatorを処理する
				String regulatorID=(String)vecRegulator_ID.elementAt(n);

				if(regulator_id.equals(regulatorID)){
					String toptag=(String)vp.getTopTag().elementAt(n);
					// ModifierComplex rows are kept, and only the other rows for this regulator
					// are removed.
					if(toptag.equals("ModifierComplex")) continue; //modifiercomplex「以外」を削除するから
					//開放されたemlementを一気に削除

					vp.getReaction_id().removeElementAt(n);
					vp.getTopTag().removeElementAt(n);
					vecRegulator_ID.removeElementAt(n);
					vp.getOptionTextString_PreNumber().removeElementAt(n);
					vp.getOptionTextString_AfterNumber().removeElementAt(n);
					// All five vectors lose index n together so they stay aligned, and n steps
					// back so the element shifted into n is checked. Example: ids [rg1, rg1, rg2]
					// give n=0 removed, n becomes -1 then 0, and the second rg1 is removed.
					n--; //削除たから1つ戻す
				}
			}
		}
	}
	//下流にすでに何もない、接続済のAdditionalRegulaterの再帰的な削除
	void deleteAdditionalRegulatorRecursive(String regulator_id){
		String nextRegulator_id=null; //中継されているIDがあるならIDを返す
		// Ends the recursion: ids shorter than two characters or not starting with "rg" stop here.
		if( regulator_id.length() < 2 || !"rg".equals(regulator_id.substring(0,2)) ) return;

		//ベクター全体スキャン
		Iterator ite = m_vecVRegulator.iterator();
		while ( ite.hasNext() ){
			VRegulator vRegulator = (VRegulator) ite.next();
			//regulator_idを検出したら、直前の該当がatatchしているregulatorを削除
			if ( regulator_id.equals( vRegulator.getRegulator_id() ) ){
				// Removal goes through the iterator, and deleteJointWithRegulator only touches
				// player vectors, so this scan of the regulator vector stays valid.
				ite.remove();
				//ロケーションが接続済削除
				deleteJointWithRegulator(regulator_id);
			}
			// Remembers a regulator whose parent is the one being deleted. If several match, the
			// last one wins, and the recursion follows only that child.
			if ( regulator_id.equals( vRegulator.getParent_Regulator_id() ) )
				nextRegulator_id = vRegulator.getRegulator_id();
		}
		if(nextRegulator_id!=null) deleteAdditionalRegulatorRecursive(nextRegulator_id);
		return;
	}	
	public void setRegulatorComplex(VRegulator vRegulator){
		if(vRegulator!=null && vRegulator.getReaction_id()!=null)
			setRegulatorComplex( vRegulator.getReaction_id() );
	}
	/**
	 * An empty or null id is ignored, so regulators whose reaction id was cleared to "" by
	 * removeAttachmentRegulatorInfo never get here with a usable id.
	 */
	public void setRegulatorComplex(String reactionID){
		//TODOattatchなときの処理
		if(reactionID==null || reactionID.length()==0) return;
		try{
			m_ncVirtualSymbolReader.AVAILABLE_DATA.setRegulatorComplex(reactionID);
		}catch(Exception e){
			// printErrorMessage has an empty body, so only the stack trace below reports the
			// failure.
			printErrorMessage("RegulatorComplex のセットに失敗しました。".concat(String.valueOf(String.valueOf(e.getMessage()))));
			e.printStackTrace();
		}
	}
	//reaction_idを指定して、VReactionから削除
	public void removeVReaction(String reactionID){
		Iterator list = m_vecVReaction.iterator();
		VReaction vr;
		if(reactionID!=null && m_vecVReaction!=null ){
			while(list.hasNext()){
				vr=(VReaction)list.next();
				//VReactionのVectorを探す
				if(reactionID.equals(vr.getReaction_id())){
					//変換元で紐づくVReactionを削除
					list.remove();
					// Only the first reaction with this id is removed.
					break;
				}
			}
		}
	}
	//reaction_idを指定して、VPlayerとのリレーションを削除
	public void removeVPlayerRelation(String reaction_id){
		//VPlayer内からVReactionとリレーションしている部分を削除
		for(int k=0;k<m_vecVPlayer.size();k++){
			VPlayer vPlayer=(VPlayer)m_vecVPlayer.elementAt(k);

			Vector vPlayerRe=vPlayer.getReaction_id();
			Vector vPlayerRg	 = vPlayer.getRegulator_id();
			Vector vPlayerTp     = vPlayer.getTopTag();
			Vector vPlayerPr    = vPlayer.getOptionTextString_PreNumber();
			Vector vPlayerAf   = vPlayer.getOptionTextString_AfterNumber();
			
			Iterator iPlayerRe=vPlayerRe.iterator();
			Iterator iPlayerRg=vPlayerRg.iterator();
			Iterator iPlayerTp=vPlayerTp.iterator();
			Iterator iPlayerPr=vPlayerPr.iterator();
			Iterator iPlayerAf=vPlayerAf.iterator();

			// The five vectors are walked in lockstep, and the loop ends when the shortest runs
			// out.
			while(iPlayerRe.hasNext() && iPlayerRg.hasNext() && iPlayerTp.hasNext() && iPlayerPr.hasNext() && iPlayerAf.hasNext()){
				String reactionID =(String)iPlayerRe.next();
				iPlayerRg.next();
				iPlayerTp.next();
				iPlayerPr.next();
				iPlayerAf.next();
				//該当するreaction_idの部分を削除
				if(reaction_id.equals(reactionID)){
					// All five entries are removed together to keep the rows aligned. Unlike
					// removeVReaction, every row with this reaction id is removed, not just the
					// first.
					iPlayerRe.remove();
					iPlayerRg.remove();
					iPlayerTp.remove();
					iPlayerPr.remove();
					iPlayerAf.remove();
				}
			}
		}
	}
	
	//Reactionが無いRegulatorの関係を削除
	public void removeAttachmentRegulatorInfo(String reactionID) {
		Iterator ite = m_vecVRegulator.iterator();
		while ( ite.hasNext() ) {
			VRegulator vRegulator = (VRegulator) ite.next();
			if ( reactionID.equals(vRegulator.getReaction_id()) ) {
				// The regulator record stays in place and only loses its reaction link, set to the
				// empty string.
				vRegulator.setReaction_id("");
			}
		}
	}
	/**
	 * Both message helpers discard their argument.
	 */
	private void printErrorMessage(Object msg){
	}
	private void printMessage(Object msg){
	}
}
