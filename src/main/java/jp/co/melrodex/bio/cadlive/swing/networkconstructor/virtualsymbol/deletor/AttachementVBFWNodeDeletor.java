/*
 * Deletes a VBFW node from the shared virtual model and cuts its links. Callers get the single
 * instance through instance() and then call deleteVBFWNode. The node's ID entry is dropped from
 * the VModel held by VModelMGR. Then the node is handed to the inner-link updator and the reaction
 * updator singletons so that each can disconnect it.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator.VBFWInnerLinkUpdator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator.VBFWReactionUpdator;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;

public class AttachementVBFWNodeDeletor {

  /**
   * This is created lazily on the first instance() call, and the same object is returned
   * afterwards.
   */
  static private AttachementVBFWNodeDeletor thisObject = null;

	/**
	 * コンストラクタ
	 *
	 */
	private AttachementVBFWNodeDeletor() {
		super();
	}

	/**
	 * 唯一のインスタンスを取得する
	 *
	 * @return 唯一のインスタンス
	 */
	static synchronized protected AttachementVBFWNodeDeletor instance() {
		// The method is synchronized, so concurrent first calls cannot create two instances.
		if (thisObject == null) {
			thisObject = new AttachementVBFWNodeDeletor();
		}
		return thisObject;
	}

	/**
	 * VBFWノードを削除し、その入出力接続を切り離します。
	 * 
	 * @param node
	 */
	protected void deleteVBFWNode(shapeIf node) {
		VModelMGR vmodelMGR = VModelMGR.instance();
    VModel vmodel = vmodelMGR.getVModel();
    // VBFW(virtual奥行挿入用)ノードを削除します。
    String nodeID = node.getID();
    // The table entry is removed by ID before the links are disconnected, and both updators
    // receive the node object itself.
    vmodel.removeTableOfVBFWNodes(nodeID);
    // VBFW(virtual奥行挿入用)ノードの入出力接続を削除します。
    VBFWInnerLinkUpdator vbfwInnerLinkUpdator = VBFWInnerLinkUpdator.instance();
    vbfwInnerLinkUpdator.disconnectNode(node);
    VBFWReactionUpdator vbfwReactionUpdator = VBFWReactionUpdator.instance();
    vbfwReactionUpdator.disconnectNode(node);
	}

}
