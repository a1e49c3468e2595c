package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWDomain;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.util.misc.ExtendedHashtable;

/**
 * <p>Title: VModel</p>
 */
public class VModel {
	private int maxWhiteboxID = 0;
	private String name = null;
	private String modelInfo = null;
	private ExtendedHashtable tableOfVWhiteboxes = new ExtendedHashtable();

	private boolean isVisibleBWF = false;
	private ExtendedHashtable tableOfVBFWSpecies = new ExtendedHashtable();
	private ExtendedHashtable tableOfVBFWNodes = new ExtendedHashtable();
	private ExtendedHashtable tableOfVBFWReactions = new ExtendedHashtable();
	private ExtendedHashtable tableOfVBFWInnerLinks = new ExtendedHashtable();

	/**
	 *	新しいwhiteboxIDを作成して返す。
	 */
	public synchronized String createNewWhiteboxID() {
		// The counter is raised before use, so a fresh model hands out "wb1" first. After
		// setMaxWhiteboxID sets it to 5, the next ID is "wb6".
		maxWhiteboxID ++;
		return "wb" + maxWhiteboxID;
	}
	/**
		Modelの名前を取得する。
		@return
		Modelの名前
	*/
	public String getName() {
		return name;
	}

	/**
		Modelについての情報を格納した文字列を取得する。
		@return
		情報を格納した文字列
	*/
	public String getModelInfo() {
		return modelInfo;
	}
	/**
		複数存在するWhiteboxを表すVWhiteboxの連想配列を取得する。
		@return
		VWhiteboxのテーブル
	*/
	public ExtendedHashtable getTableOfVWhiteboxes() {
		// The live table is returned, so puts and removes through it change this model.
		return tableOfVWhiteboxes;
	}

	/**
		複数存在するWhiteboxを表すVWhiteboxの連想配列からキーを指定してVWhiteboxを取得する。
		@return
		VWhitebox
	*/
	public VWhitebox getTableOfVWhiteboxes(String whiteboxID) {
		return (VWhitebox)tableOfVWhiteboxes.get(whiteboxID);
	}

	/**
		複数存在するWhiteboxを表すVWhiteboxの連想配列をListに変換したのち返す。
		@return
		VWhiteboxのリスト
	*/
	public Vector getListOfVWhiteboxes() {
		return tableOfVWhiteboxes.getVector();
	}

	/**
	 *	Whiteboxに含まれる部位Dividedspeciesの連想配列を取得する。
	 *	@return Whiteboxに含まれる部位Dividedspeciesの連想配列
	 */
	public ExtendedHashtable getTableOfVBFWSpecies() {
		return tableOfVBFWSpecies;
	}

	/**
	 *	全Dividedspeciesから指定したIDのDomainを探して返す。
	 */
	public VBFWDomain getVBFWDomain(int domainID){
		// Returns the first species' domain that matches, following the order of
		// getListOfVBFWSpecies. Returns null when no species holds the ID.
		Vector vec_species = getListOfVBFWSpecies();
		for(int i=0;i<vec_species.size();i++){
			VBFWDividedSpecie species = (VBFWDividedSpecie)vec_species.get(i);
			VBFWDomain dom =
				(VBFWDomain)BFWDomain.getBFWDomain(species.getListOfBFWDomains(), domainID);
			if (null!=dom) return dom;
		}
		return null;
	}

	/**
	 *	Whiteboxに含まれる部位Dividedspeciesの連想配列からキーを指定してDividedspeciesを取得する。
	 */
	public VBFWDividedSpecie getTableOfVBFWSpecies(String key) {
		return (VBFWDividedSpecie)tableOfVBFWSpecies.get(key);
	}

	/**
	 *	Whiteboxに含まれる部位Dividedspeciesの連想配列をListに変換する。
	 *	@return Whiteboxに含まれる部位Dividedspeciesのリスト
	 */
	public Vector getListOfVBFWSpecies() {
		return tableOfVBFWSpecies.getVector();
	}

	/**
	 *	Whiteboxに含まれるNodeの連想配列を取得する。
	 *	@return Whiteboxに含まれるNodeの連想配列
	 */
	public ExtendedHashtable getTableOfVBFWNodes() {
		return tableOfVBFWNodes;
	}

	/**
	 *	Whiteboxに含まれるNodeの連想配列からキーを指定してNodeを取得する。
	 */
	public VBFWNode getTableOfVBFWNodes(String key) {
		return (VBFWNode)tableOfVBFWNodes.get(key);
	}

	/**
	 *	Whiteboxに含まれるNodeの連想配列をListに変換する。
	 *	@return Whiteboxに含まれるNodeのリスト
	 */
	public Vector getListOfVBFWNodes() {
		return tableOfVBFWNodes.getVector();
	}
	/**
	 *	Whiteboxに含まれる反応の連想配列を取得する。
	 *	@return Whiteboxに含まれる反応の連想配列
	 */
	public ExtendedHashtable getTableOfVBFWReactions() {
		return tableOfVBFWReactions;
	}

	/**
	 *	Whiteboxに含まれる反応の連想配列からキーを指定して反応を取得する。
	 */
	public VBFWReaction getTableOfVBFWReactions(String key) {
		return (VBFWReaction)tableOfVBFWReactions.get(key);
	}

	/**
	 *	Whiteboxに含まれる反応の連想配列をListに変換する。
	 *	@return Whiteboxに含まれる反応のリスト
	 */
	public Vector getListOfVBFWReactions() {
		return tableOfVBFWReactions.getVector();
	}

	/**
	 *	Whiteboxに含まれる内部リンクの連想配列を取得する。
	 *	@return Whiteboxに含まれる内部リンクの連想配列
	 */
	public ExtendedHashtable getTableOfVBFWInnerLinks() {
		return tableOfVBFWInnerLinks;
	}

	/**
	 *	Whiteboxに含まれる内部リンクの連想配列からキーを指定して内部リンクを取得する。
	 */
	public VBFWInnerLink getTableOfVBFWInnerLinks(String key) {
		return (VBFWInnerLink)tableOfVBFWInnerLinks.get(key);
	}

	/**
	 *	指定したLinkerIDを持つ参照を全内部リンクから探して返す。
	 */
	public ReferenceIF getVLinkedReference(int ID){
		//全InnerLinksを見渡して
		Vector v_innerLinks = getListOfVBFWInnerLinks();
		for(int i=0;i<v_innerLinks.size();i++){
			VBFWInnerLink link = (VBFWInnerLink)v_innerLinks.get(i);
			//各参照のLinkerIDを調べる
			for(int j=0;j<link.getLinkedReferenceSize();j++){
				ReferenceIF ref = link.getLinkedReference(j);
				// Type 6 and 7 references are cast directly, so a reference reporting one of these
				// types must be that class or a ClassCastException follows. Other types are
				// matched only if they are VBFWLinkedDummyReference and are otherwise skipped.
				if(ref.getReferenceType() == ReferenceIF.BFW_LINKED_NODE_TYPE){
					//Nodeへの参照
					VBFWLinkedNodeReference nref = (VBFWLinkedNodeReference)ref;
					if (nref.getLinkerID() == ID) return nref;
				}else if(ref.getReferenceType() == ReferenceIF.BFW_LINKED_SPECIE_TYPE){
					//Speciesへの参照
					VBFWLinkedSpecieReference sref = (VBFWLinkedSpecieReference)ref;
					if (sref.getLinkerID() == ID) return sref;
				}else if(ref instanceof VBFWLinkedDummyReference){
					VBFWLinkedDummyReference dref = (VBFWLinkedDummyReference)ref;
					if (dref.getLinkerID() == ID) return dref;
				}
			}
		}
		// No reference in any inner link has this LinkerID.
		return null;
	}

	/**
	 *	Whiteboxに含まれる内部リンクの連想配列をListに変換する。
	 *	@return Whiteboxに含まれる内部リンクのリスト
	 */
	public Vector getListOfVBFWInnerLinks() {
		return tableOfVBFWInnerLinks.getVector();
	}

	/**
	 *	もっとも大きなwhiteboxIDを設定する。
	 */
	public synchronized void setMaxWhiteboxID() {
		// This shares the lock with createNewWhiteboxID, so a reset cannot interleave with ID
		// creation. The next created ID is one more than the value returned for the whiteboxes now
		// in the table.
		maxWhiteboxID = VWhitebox.getMaxWhiteboxID( getTableOfVWhiteboxes().getVector() );
	}
	/**
		Modelの名前を設定する。
		@param newName
		設定する名前
	*/
	public void setName(String newName) {
		name = newName;
	}

	/**
		Modelに関する情報を設定する。
		@param newModelInfo
		設定するModel info
	*/
	public void setModelInfo(String newModelInfo) {
		modelInfo = newModelInfo;
	}

	/**
		Table of Whiteboxを変更する。
		@param newTableOfVWhiteboxes
		設定する Table of Whiteboxes
	*/
	public void setTableOfVWhiteboxes(ExtendedHashtable newTableOfVWhiteboxes) {
		// The given table is stored as is, and later changes to it show up in the model. A null
		// table makes every later lookup on it throw.
		tableOfVWhiteboxes = newTableOfVWhiteboxes;
	}

	/**
		Table of Whiteboxに新たにwhiteboxを追加する。
		@param whiteboxID
		追加するwhiteboxのID
		@param vwhitebox
		追加するwhitebox
	*/
	public void putTableOfVWhiteboxes(String whiteboxID, VWhitebox vwhitebox) {
		tableOfVWhiteboxes.put(whiteboxID, vwhitebox);
	}

	/**
		Table of Dividedspeciesを変更する。
		@param newTableOfVBFWSpecies
		設定する Table of species
	*/
	public void setTableOfVBFWDividedSpecies(ExtendedHashtable newTableOfVBFWSpecies) {
		tableOfVBFWSpecies= newTableOfVBFWSpecies;
	}

	/**
		Table of species に新たにspeciesを追加する。
		@param speciesID
		追加するspeciesのID
		@param vBFWSpecies
		追加するspecies
	*/
	public void putTableOfVBFWDividedSpecies(String speciesID, VBFWDividedSpecie vBFWSpecies) {
		tableOfVBFWSpecies.put(speciesID, vBFWSpecies);
	}

	/**
		Table of Nodesを変更する。
		@param newTableOfVBFWNodes
		設定する Table of Nodes
	*/
	public void setTableOfVBFWNodes(ExtendedHashtable newTableOfVBFWNodes) {
		tableOfVBFWNodes= newTableOfVBFWNodes;
	}

	/**
		Table of Nodes に新たにNodeを追加する。
		@param nodeID
		追加するNodeのID
		@param vBFWNode
		追加するNode
	*/
	public void putTableOfVBFWNodes(String nodeID, VBFWNode vBFWNode) {
		tableOfVBFWNodes.put(nodeID, vBFWNode);
	}

	/**
		Table of reactionを変更する。
		@param newTableOfVBFWReactions
		設定する Table of Reactions
	*/
	public void setTableOfVBFWReactions(ExtendedHashtable newTableOfVBFWReactions) {
		tableOfVBFWReactions = newTableOfVBFWReactions;
	}

	/**
		Table of reactionsに新たにreactionを追加する。
		@param reactionID
		追加するreactionのID
		@param vBFWReaction
		追加するreaction
	*/
	public void putTableOfVBFWReactions(String reactionID, VBFWReaction vBFWReaction) {
		tableOfVBFWReactions.put(reactionID, vBFWReaction);
	}

	/**
		Table of InnerLinksを変更する。
		@param newTableOfVBFWInnerLinks
		設定する Table of InnerLinks
	*/
	public void setTableOfVBFWInnerLinks(ExtendedHashtable newTableOfVBFWInnerLinks) {
		tableOfVBFWInnerLinks = newTableOfVBFWInnerLinks;
	}

	/**
		Table of InnerLinksに新たにinnerLinkを追加する。
		@param innerLinkID
		追加するinnerLinkのID
		@param vBFWInnerLink
		追加するinnerLink
	*/
	public void putTableOfVBFWInnerLinks(String innerLinkID, VBFWInnerLink vBFWInnerLink) {
		tableOfVBFWInnerLinks.put(innerLinkID, vBFWInnerLink);
	}

	/**
		新しいIDを持つwhiteboxを作成する。
		@return
		作成したwhitebox
	*/
	public VWhitebox createVWhitebox() {
		// The new whitebox is not added to tableOfVWhiteboxes. The caller must put it there, or
		// setMaxWhiteboxID will not count it.
		VWhitebox vwhitebox = new VWhitebox();
		vwhitebox.setWhiteboxID(createNewWhiteboxID());
		return vwhitebox;
	}

	/**
		Modelに含まれるwhiteboxを削除する。
		@param whiteboxID
		削除するwhiteboxのID
		@return
		削除するwhitebox
	*/
	public VWhitebox removeTableOfVWhiteboxes(String whiteboxID) {
		return (VWhitebox)tableOfVWhiteboxes.remove(whiteboxID);
	}

	/**
		Table of Speciesに含まれるSpeciesを削除する。
		@param dividedspeciesID
		削除するSpeciesのID
		@return
		削除するspecies
	*/
	public VBFWDividedSpecie removeTableOfVBFWSpecies(String dividedspeciesID) {
		return (VBFWDividedSpecie)tableOfVBFWSpecies.remove(dividedspeciesID);
	}

	/**
		Table of NodeSpeciesに含まれるNodeSpeciesを削除する。
		@param BFWNodeID
		削除するNodeSpeciesのID
		@return
		削除するNodeSpecies
	*/
	public VBFWNode removeTableOfVBFWNodes(String BFWNodeID) {
		return (VBFWNode)tableOfVBFWNodes.remove(BFWNodeID);
	}

	/**
		Modelに含まれるReactionを削除する。
		@param BFWReactionID
		削除するReactionのID
		@return
		削除するReaction
	*/
	public VBFWReaction removeTableOfVBFWReactions(String BFWReactionID) {
		return (VBFWReaction)tableOfVBFWReactions.remove(BFWReactionID);
	}

	/**
		Modelに含まれるinnerLinkを削除する。
		@param innerLinkID
		削除するinnerLinkのID
		@return
		削除するinnerLink
	*/
	public VBFWInnerLink removeTableOfVBFWInnerLinks(String innerLinkID) {
		return (VBFWInnerLink)tableOfVBFWInnerLinks.remove(innerLinkID);
	}
}
