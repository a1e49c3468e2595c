/*
 * Adds a string node ID to StoredBFWNode. setNodeID stores the integer in the superclass and
 * derives the string by prefixing "nd", so 3 becomes "nd3". setAdditionalNodeID can overwrite that
 * string directly, and it is null until either setter runs.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import jp.co.melrodex.bio.cadlive.XML.domain.StoredBFWNode;

/**
 * StoredVBFWNode.java
 *
 * BFWのXMLデータに保存するデータ
 */

public class StoredVBFWNode extends StoredBFWNode{

	private String additionalNodeID = null;		//BFWデータに依存しない追加分
	
	/**
	 * ノードIdのゲッタ
	 * @return
	 */
	public int getNodeID(){
	    return super.getNodeID();
	}

	/**
	 * ノードIdのゲッタ
	 * @return
	 */
	public String getAdditionalNodeID(){
		return additionalNodeID;
	}

	/**
	 * ノードIdのセッタ
	 * @param nodeID
	 */
	public void setNodeID(int nodeID){
        super.setNodeID(nodeID);
		setAdditionalNodeID("nd"+Integer.toString(nodeID));
	}

	/**
	 * ノードIdのセッタ
	 * @param additionalNodeID
	 */
	public void setAdditionalNodeID(String additionalNodeID){
		this.additionalNodeID = additionalNodeID;
	}

}
