/*
 * Builds virtual divided-species records from RNA or protein symbols and registers them in the
 * shared VModel obtained through VModelMGR. addVBFWDividedSpecie checks the symbol type first.
 * createVBFWDividedSpecie then turns each domain symbol the player owns into a VBFWDomain, using
 * the domain's position in the list as its index. addVBFWDomain instead appends one domain to a
 * specie the model already holds under the shape's ID, so that entry must exist before it is
 * called.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.RNASymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDividedSpecie;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * Domainを登録するためのクラス
 *
 */
public class VBFWDomainCreator {
	/**
	 * Lazily created single instance, set only inside the synchronized instance().
	 */
	private static VBFWDomainCreator thisObject;
	
	private VBFWDomainCreator() {
	}
	
	/**
	 * @return instance
	 */
	public synchronized static VBFWDomainCreator instance() {
		if (thisObject == null) {
			thisObject = new VBFWDomainCreator();
		}
		return thisObject;
	}
	
	/**
	 * 分割化学種の追加
	 * @param shape
	 * @throws Exception
	 */
	public void addVBFWDividedSpecie(shapeIf shape) throws Exception {
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
	
		VBFWDividedSpecie vbfwDividedSpecie = null;
		// Only RNA and protein symbols have domain lists. Any other shape raises an Exception
		// before anything is put into the model, so the model is left unchanged.
		if ((shape instanceof RNASymbol) == true || 
			(shape instanceof ProteinSymbol) == true) {
			vbfwDividedSpecie = createVBFWDividedSpecie(shape);
		} else {
			String errorMessage = "Unknown divided specie class was found.";
			throw new Exception(errorMessage);
		}
		// The specie is keyed by its additional specie ID, not by the numeric specie ID set during
		// creation.
		vmodel.putTableOfVBFWDividedSpecies(vbfwDividedSpecie.getAdditionalSpecieID(), vbfwDividedSpecie);
	}
	/**
	 * 分割化学種の作成
	 * 分割化学種にDomainを追加する。
	 * @param shape 分割化学種
	 * @return vbfwDividedSpecie
	 */
	private VBFWDividedSpecie createVBFWDividedSpecie(shapeIf shape) throws Exception {
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
	
		VBFWDividedSpecie vbfwDividedSpecie = new VBFWDividedSpecie();
		//specieIDは接頭の文字を取り除いた数字を使用する。
		int specieID = Integer.parseInt(StringTool.replaceString(shape.getID(), "pl", ""));
		// A shape ID such as "pl12" yields 12. An ID that still holds non-digit characters once
		// "pl" is removed makes parseInt throw NumberFormatException.
		vbfwDividedSpecie.setSpecieID(specieID);
		
		//Domainの追加
		Vector domainList = getDomainSymbolList(shape);
		// The loop counter becomes each domain's index, so domains keep the order of the player's
		// domain list.
		for (int i = 0; i < domainList.size(); i++) {
			DomainSymbol domainSymbol = (DomainSymbol)domainList.get(i);
			VBFWDomain vbfwDomain = createVBFWDomain(domainSymbol, shape, i);
			vbfwDividedSpecie.addListOfBFWDomains(vbfwDomain);
		}
		return vbfwDividedSpecie;
	}
	/**
	 * ドメインの作成
	 * @param domainSymbol
	 * @return vbfwDomain
	 */
	public VBFWDomain createVBFWDomain(DomainSymbol domainSymbol, shapeIf shape, int index) {
		
		VBFWDomain vbfwDomain = new VBFWDomain();
		
		vbfwDomain.setIndex(index);
		// "dm7" becomes 7, while the parent specie ID below keeps the full string form of the
		// shape ID.
		int domainID = Integer.parseInt(StringTool.replaceString(domainSymbol.getID(), "dm", ""));
		vbfwDomain.setDomainID(domainID);
		vbfwDomain.setParentSpecieID(shape.getID());
		vbfwDomain.setIndex(index);
		vbfwDomain.setName(domainSymbol.getPlayerName());
		// The class follows the owner's type: "r_domain" for RNA and "p_domain" for protein.
		vbfwDomain.setDomainClass(getDomainClass(shape));
		
		vbfwDomain.setCompartment(domainSymbol.getCellularComponent());
		vbfwDomain.setCX(domainSymbol.getCX());
		vbfwDomain.setCY(domainSymbol.getCY());
		
		// Placement is derived from the domain's line data, and the location index is always 0.
		vbfwDomain.setLineLocation(createLineLocation(domainSymbol.getLine(), 0)); 
		
		return vbfwDomain;
	}
	/**
	 * Builds a domain the same way as during specie creation. It then fetches the specie stored
	 * under the shape's string ID and appends the domain to it.
	 */
	public void addVBFWDomain(DomainSymbol domainSymbol, shapeIf shape, int index) {
	
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
	
		VBFWDomain vbfwDomain = createVBFWDomain(domainSymbol, shape, index);
		VBFWDividedSpecie vbfwDividedSpecie = vmodel.getTableOfVBFWSpecies(shape.getID()); 
		vbfwDividedSpecie.addListOfBFWDomains(vbfwDomain);
	}
	
	/**
	 * Playerが所有するDomainの一覧を取得する。
	 * @param shape
	 * @return
	 */
	private Vector getDomainSymbolList(shapeIf shape) {
		
		// Other shape types yield null. createVBFWDividedSpecie is reached only after the
		// RNA/protein check, so it never receives that null.
		if ((shape instanceof RNASymbol) == true) {
			RNASymbol rna = (RNASymbol)shape;
			return rna.getDomain();
		}
		else if ((shape instanceof ProteinSymbol) == true) {
			ProteinSymbol protein = (ProteinSymbol)shape;
			return protein.getDomain();
		}
		return null;
	}
	
	/**
	 * @param shape
	 * @return domain class
	 */
	private String getDomainClass(shapeIf shape) {
		if ((shape instanceof RNASymbol) == true) {
			return "r_domain";
		}
		else if ((shape instanceof ProteinSymbol) == true) {
			return "p_domain";
		}
		return null;
	}

	/**
	 * 配置座標の作成(Line配列を参照して作成)
	 * @param lineList
	 * @return lineLocation
	 */
	private LineLocation createLineLocation(Vector lineList, int index) {
		
		int x1 = 0, y1 = 0, x2 = 0, y2 = 0;
		// Sums start and end points over all lines, then averages them with integer division. For
		// example, two lines starting at x 10 and 15 give x1 = 25 / 2 = 12.
		for(int i= 0; i < lineList.size(); i++) {
			LineIf line = (LineIf) lineList.get(i);
			EdgePoint edgeReactant = line.getPreEdgePoint();
			x1 += edgeReactant.getX();
			y1 += edgeReactant.getY();
			EdgePoint edgeProduct = line.getAfterEdgePoint();
			x2 += edgeProduct.getX();
			y2 += edgeProduct.getY();
		}
		// A zero sum skips the division. This also keeps an empty list from dividing by zero and
		// leaves every coordinate at 0.
		if(x1 != 0){ x1 = x1 / lineList.size(); }
		if(y1 != 0){ y1 = y1 / lineList.size(); }
		if(x2 != 0){ x2 = x2 / lineList.size(); }
		if(y2 != 0){ y2 = y2 / lineList.size(); }
		
		LineLocation lineLocation = new LineLocation();
		lineLocation.setIndex(index);
		lineLocation.setX1(x1);
		lineLocation.setY1(y1);
		lineLocation.setX2(x2);
		lineLocation.setY2(y2);
		return lineLocation;
	}
	/**
	 * 配置座標の作成(Lineを参照して作成)
	 * @param line
	 * @return lineLocation
	 */
	private LineLocation createLineLocation(LineIf line, int index) {
		
		// Copies the line's start point to x1/y1 and its end point to x2/y2 without averaging.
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

}
