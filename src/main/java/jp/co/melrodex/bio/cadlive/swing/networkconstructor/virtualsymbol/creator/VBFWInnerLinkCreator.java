/*
 * Records inner links under their owning shape in the shared VModel. The public addVBFWInnerLink
 * finds the shape whose ID matches the link's start-edge connect ID. The private overload then
 * fetches or creates the one VBFWInnerLink for that shape and appends a dummy reference holding
 * the link's numeric ID and endpoints. A newly created VBFWInnerLink starts marked not valid, and
 * later links for the same shape are appended to it.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedDummyReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * InnerLinkを登録するためのクラス
 *
 */
public class VBFWInnerLinkCreator {
	/**
	 * Lazily created single instance, set only inside the synchronized instance().
	 */
	private static VBFWInnerLinkCreator thisObject;
	
	private VBFWInnerLinkCreator() {
	}
	
	/**
	 * @return instance
	 */
	public synchronized static VBFWInnerLinkCreator instance() {
		if (thisObject == null) {
			thisObject = new VBFWInnerLinkCreator();
		}
		return thisObject;
	}
	
	/**
	 * inner link登録する
	 * @param innerLink
	 * @param shapeCTRL
	 * @throws Exception
	 */
	public void addVBFWInnerLink(InnerLink innerLink, shapeCtrl shapeCTRL) throws Exception {
		
		shapeIf shape = null;

		EdgePoint reactantEdge = innerLink.getPreEdgePoint();
		
		Vector symbolList = shapeCTRL.getVector();
		// Only shapeIf symbols are compared, and the first matching one wins. If none matches, an
		// Exception is thrown and nothing is stored.
		for(int i=0; i < symbolList.size(); i++) {
			SymbolIf symbol = (SymbolIf)symbolList.get(i);
			if ((symbol instanceof shapeIf) == true) {
				if (reactantEdge.getConnectID().equals(symbol.getID()) == true) {
					shape = (shapeIf)symbol;
					break;
				}
			}
		}
		if (shape != null) {
			addVBFWInnerLink(shape, innerLink);
		}
		else {
			String errorMessage = "Shape is null.";
			throw new Exception(errorMessage);
		}
		
	}
	/**
	 * inner link登録する
	 * @param shape
	 * @param innerLink
	 * @throws Exception
	 */
	private void addVBFWInnerLink(shapeIf shape, InnerLink innerLink) throws Exception {
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
	
		// The lookup uses the shape's string ID. A null result means no inner-link record exists
		// yet for this shape.
		VBFWInnerLink vbfwInnerLink = getVBFWInnerLink(shape.getID());
		if (shape != null && innerLink != null) {
			//各shapeに対してVBFWInnerLinkインスタンスは１つのみ
			if (vbfwInnerLink == null) {
				vbfwInnerLink = createVBFWInnerLink(shape);
				// The record is stored under its additional specie ID, and only when it is first
				// created.
				vmodel.putTableOfVBFWInnerLinks(vbfwInnerLink.getAdditionalSpecieID(), vbfwInnerLink);
				vbfwInnerLink.setIsValid(false);
			}
			
			// Each call appends exactly one reference, so a shape reached by n inner links
			// collects n references.
			VBFWLinkedDummyReference reference = createLinkedDummyReference(innerLink);
			vbfwInnerLink.addLinkedReference(reference);
		}
		else {
			String errorMessage = "Parameter is null.";
			throw new Exception(errorMessage);
		}
		
	}
	/**
	 * @param shape
	 * @return vbfw inner link
	 * @throws Exception
	 */
	private VBFWInnerLink createVBFWInnerLink(shapeIf shape) throws Exception {
		VBFWInnerLink vbfwInnerLink = new VBFWInnerLink();
		//specieIDは接頭の文字を取り除いた数字を使用する。
		int specieID = Integer.parseInt(StringTool.replaceString(shape.getID(), "pl", ""));
		// The prefix is stripped as in the domain creator, so "pl3" gives 3; other non-digit IDs
		// make parseInt throw NumberFormatException.
		vbfwInnerLink.setSpecieID(specieID);
		// The record takes the shape's centre as its position.
		vbfwInnerLink.setCX(shape.getCX());
		vbfwInnerLink.setCY(shape.getCY());
		vbfwInnerLink.setIsValid(false);
		return vbfwInnerLink;
	}

	/**
	 * create vbfw linked refernece
	 * @param innerLink
	 * @return linked dummy reference
	 */
	private VBFWLinkedDummyReference createLinkedDummyReference(InnerLink innerLink) {

		VBFWLinkedDummyReference linkedDummyReference = new VBFWLinkedDummyReference();
		int linkerID = Integer.parseInt(StringTool.replaceString(innerLink.getID(), "ln", ""));
		// "ln5" gives linker ID 5.
		linkedDummyReference.setLinkerID(linkerID);
		// The reference's location comes from the inner link's own endpoints, always with index 0.
		linkedDummyReference.setLineLocation(createLineLocation(innerLink, 0));
		return linkedDummyReference;
	}
	/**
	 * create line location by LineIf
	 * @param line
	 * @param index
	 * @return line location
	 */
	private LineLocation createLineLocation(LineIf line, int index) {
		// Copies the start point to x1/y1 and the end point to x2/y2 unchanged.
		LineLocation lineLocation = new LineLocation();
		lineLocation.setIndex(index);
		EdgePoint edgeReactant = line.getPreEdgePoint();
		lineLocation.setX1(edgeReactant.getX());
		lineLocation.setY1(edgeReactant.getY());
		EdgePoint edgeProduct = line.getAfterEdgePoint();
		lineLocation.setX2(edgeProduct.getX());
		lineLocation.setY2(edgeProduct.getY());
		
		return lineLocation;
	}
	/**
	 * get vbfw inner link
	 * @param specieID
	 * @return vbfw inner link
	 */
	private VBFWInnerLink getVBFWInnerLink(String specieID) {
		
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		
		// Returns whatever the model holds under this ID. The caller treats null as "create a new
		// record".
		return vmodel.getTableOfVBFWInnerLinks(specieID);
	}
}
