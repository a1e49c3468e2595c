/*
 * Copies a shape's centre and cellular component onto the VBFWNode that shares its ID in the model
 * held by VModelMGR. One lazily created instance is handed out through the synchronized
 * instance().
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator;

import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;

public class AttachementVBFWNodeUpdator {

	private static AttachementVBFWNodeUpdator thisObject;

	private AttachementVBFWNodeUpdator() {
	}

	protected static synchronized AttachementVBFWNodeUpdator instance() {
		if (thisObject == null) {
			thisObject = new AttachementVBFWNodeUpdator();
		}
		return thisObject;
	}

	/**
	 * A null node changes nothing. If the ID lookup yields null, setCx throws; that exception,
	 * like any other, is printed and then rethrown to the caller.
	 */
	protected void updateVBFWNode(shapeIf node) throws Exception {
		if (node == null)
			return;
		try {
			VModelMGR vmodelMGR = VModelMGR.instance();
			VModel vmodel = vmodelMGR.getVModel();
			VBFWNode vbfwNode = vmodel.getTableOfVBFWNodes(node.getID());
			vbfwNode.setCx(node.getCX());
			vbfwNode.setCy(node.getCY());
			vbfwNode.setCompartment(node.getCellularComponent());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
