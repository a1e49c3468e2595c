package jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework;

import java.awt.Point;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;

/**
* Title: ドメイン接続ライン
* 
* 説明: 隣り合うドメインを結ぶ二本線の一本。
* Two of these, with line position true and false, join a domain to the previous one; they meet
* each domain at the two points of the facing side, so they run on either side of the centre line.
*/
public class DomainConnectLine extends LineIf {

	// 二本線の一本目(true) / 二本目(false)
	private boolean linePosition = true;
	/**
	 * Scratch points reused by every attachment call; each call overwrites them.
	 */
	private Point centerPoint;
	private Point anotherPoint;

	/** コンストラクタ */
	public DomainConnectLine(String type) {
		super();
		centerPoint = new Point();
		anotherPoint = new Point();
		isUpperCompression = false;
		setType(type);
		this.attribute = type;
	}

	/** タイプ */
	public String isType() {
		return "";
	}

	/**
	 * @param linePosition true for the first line of the pair, false for the second
	 */
	public void setLinePosition(boolean linePosition) {
		this.linePosition = linePosition;
	}

	/**********************
	 * 添付　ドメイン
	 **********************/
	public void setPlayerAttachment(SymbolCtrl symbolCtrl) {
		if(symbolCtrl == null || symbolCtrl.getVector() == null)	return;

		DomainSymbol pre = null;
		DomainSymbol after = null;
		Vector v = symbolCtrl.getVector();
		for(int i=0;i<v.size();i++) {
			SymbolIf s = (SymbolIf)v.elementAt(i);
			if(s instanceof DomainSymbol) {
				if(s.getID().equals(getPreEdgePoint().getConnectID())) {
					pre = (DomainSymbol)s;
				} else if(s.getID().equals(getAfterEdgePoint().getConnectID())) {
					after = (DomainSymbol)s;
				}
			}
		}
		// Each end is aimed at the other domain's centre.
		if(pre != null)		setPlayerAttachmentToDomain(pre, getPreEdgePoint(), after);
		if(after != null)	setPlayerAttachmentToDomain(after, getAfterEdgePoint(), pre);
	}

	/**
	 * The pair takes the two slots of the side facing the other domain: dup=2, the first line
	 * dupno=1 and the second dupno=2. As for the other lines, the end whose connect ID sorts lower
	 * counts from the front and the other end from the back, so each line keeps to one side.
	 */
	private void setPlayerAttachmentToDomain(DomainSymbol domain, EdgePoint pt1, DomainSymbol other) {
		int dup = 2;
		int dupno = linePosition ? 1 : 2;

		pt1.setDuplicate(dupno);
		centerPoint.setLocation(domain.getCX(),domain.getCY());
		if(other != null) {
			anotherPoint.setLocation(other.getCX(),other.getCY());
		} else {
			anotherPoint.setLocation(pt1.getAnother().getX(),pt1.getAnother().getY());
		}
		Vector v1 = domain.PlayerAttachment(centerPoint,anotherPoint,domain.getWidth(),domain.getHeight(),domain.getType(),dup);

		Point pt;
		if(pt1.getConnectID().compareTo(pt1.getAnother().getConnectID()) < 0) {
			pt = (Point)v1.elementAt(dupno-1);
		} else {
			pt = (Point)v1.elementAt(dup-dupno);
		}
		// X/Y take the domain's centre, X2/Y2 the point on its side.
		pt1.setX(domain.getCX());
		pt1.setY(domain.getCY());
		pt1.setX2(pt.x);
		pt1.setY2(pt.y);
	}
}
