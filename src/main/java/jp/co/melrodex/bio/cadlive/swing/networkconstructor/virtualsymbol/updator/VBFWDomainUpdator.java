/*
 * Keeps the building-framework domains in the virtual model in step with their domain symbols. One
 * shared instance looks up each VBFWDomain by a number taken from the symbol ID and copies the
 * symbol's index, name, compartment and centre into it, plus a line location. That location
 * averages the two end points of the symbol's lines. The shape overload finds the domains of an
 * RNA or protein symbol and updates each one the same way.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.RNASymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.util.misc.StringTool;

public class VBFWDomainUpdator {

	/**
	 * Created lazily by the synchronized instance(), so every caller shares one updator.
	 */
	private static VBFWDomainUpdator thisObject;

	private VBFWDomainUpdator(){
	}

	protected static synchronized VBFWDomainUpdator instance(){
		if(thisObject == null){
			thisObject = new VBFWDomainUpdator();
		}
		return thisObject;
	}

	//_________________________________________________________________________
	// VBFWDomain

	protected void updateVBFWDomain(DomainSymbol domainSymbol)
	 throws Exception {
		if(domainSymbol == null){
	    	return;
		}

		try{
			// 更新対象のドメインをModel内から取得
			VModelMGR vmodelMGR = VModelMGR.instance();
			VModel vmodel = vmodelMGR.getVModel();
			// The ID with its "dm" text removed must parse as an int, e.g. dm12 gives 12; a value
			// that does not parse throws NumberFormatException, which is printed and rethrown.
			int domainID = Integer.parseInt(StringTool.replaceString(domainSymbol.getID() ,"dm",""));
			// If the model has no domain with this number, the setters below throw, and the
			// exception is printed and passed to the caller.
			VBFWDomain vbfwDomain = vmodel.getVBFWDomain(domainID);
			vbfwDomain.setIndex(domainSymbol.getIndex());
			vbfwDomain.setName(domainSymbol.getPlayerName());
			vbfwDomain.setCompartment(domainSymbol.getCellularComponent());
			vbfwDomain.setCX(domainSymbol.getCX());
			vbfwDomain.setCY(domainSymbol.getCY());
			// The location index is always 0 here.
			vbfwDomain.setLineLocation(createLineLocation(domainSymbol.getLine(), 0));		

		} catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	protected void updateVBFWDomain(shapeIf shape)
	 throws Exception {
		if(shape == null){
			return;
		}

		try{
			// Returns null for any shape other than RNASymbol or ProteinSymbol, and those shapes
			// are left alone.
			Vector domainList = getDomainSymbolList(shape);
			// RNA、Protein以外はドメインを持たない
			if(domainList == null){
				return;
			}
			// A failure on one domain stops the loop, so later domains of the same shape are not
			// updated.
			for(int i=0; i<domainList.size(); i++){
				DomainSymbol domainSymbol = (DomainSymbol)domainList.get(i);
				// domain更新	
				updateVBFWDomain(domainSymbol);			
			}

		} catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	private Vector getDomainSymbolList(shapeIf shape){
		if(shape instanceof RNASymbol){
			RNASymbol rna = (RNASymbol)shape;
			return rna.getDomain();
		}else if(shape instanceof ProteinSymbol){
			ProteinSymbol protein = (ProteinSymbol)shape;
			return protein.getDomain();
		}
		return null;
	}

	//_________________________________________________________________________
	// line location

	private LineLocation createLineLocation(Vector lineList, int index){
		// Pre-edge coordinates sum into x1/y1 and after-edge coordinates into x2/y2, then each sum
		// is divided by the line count. For example, pre X values 10 and 31 give x1 = 41 / 2 = 20,
		// since integer division truncates.
		int x1 = 0;
		int y1 = 0;
		int x2 = 0;
		int y2 = 0;
		for(int i=0; i<lineList.size(); i++){
			LineIf line = (LineIf)lineList.get(i);
			EdgePoint edgeReactant = line.getPreEdgePoint();
			x1 += edgeReactant.getX();
			y1 += edgeReactant.getY();
			EdgePoint edgeProduct = line.getAfterEdgePoint();
			x2 += edgeProduct.getX();
			y2 += edgeProduct.getY();
		}

		// A zero sum is never divided, so an empty line list yields a location of all zeros
		// instead of a division by zero.
		if(x1 != 0){
			x1 = x1 / lineList.size();
		}
		if(y1 != 0){
			y1 = y1 / lineList.size();
		}
		if(x2 != 0){
			x2 = x2 / lineList.size();		
		}						
		if(y2 != 0){
			y2 = y2 / lineList.size();
		}

		LineLocation lineLocation = new LineLocation();
		lineLocation.setIndex(index);
		lineLocation.setX1(x1);
		lineLocation.setY1(y1);
		lineLocation.setX2(x2);
		lineLocation.setY2(y2);
		return lineLocation;
	}
}
