/*
 * A dashed connector symbol that draws through the inherited line drawing and snaps its ends onto
 * the symbols they connect to. setPlayerAttachment scans the controller's symbol list and matches
 * each symbol's ID against the connect IDs of this line's edge points. Each match goes to a helper
 * for its kind: gene, shape or domain, or option. The helper works out how many lines share the
 * same pair of ends and asks the target for attachment points aimed at a neighbouring point. It
 * then writes the target's centre and the chosen point into the edge point.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;

/**
* Title: 等価ライン
* 
* 説明: 等価ライン シンボルクラス
*/
public class EquivalenceLine extends LineIf {
	

	// ストローク
	public static final Stroke LINE_STROKE
		= new BasicStroke(2.0f, 
				BasicStroke.CAP_BUTT, 
				BasicStroke.JOIN_MITER, 
				10.0f, 
				new float[] {4.0f, 2.0f}, 
				0.0f);

	// ID
	private String id = "";
	/**
	 * Scratch points shared by the attachment helpers. centerPoint holds the target's centre and
	 * anotherPoint the point the attachment is aimed toward; each call overwrites both.
	 */
	private Point centerPoint;
	private Point anotherPoint;
	
	/** コンストラクタ */
	public EquivalenceLine(String				type) {
		super();
		centerPoint = new Point();
		anotherPoint = new Point();
		isUpperCompression = false;
		setType(type);
		this.attribute = type;
	}
	/** タイプ */
	public String isType() {
		// Returns an empty string, so this symbol never equals the "Gene", "Shape" or "Option"
		// values tested in setPlayerAttachment.
		return "";
	}
	/** ポップアップ表示*/
	public void showPopup(MouseEvent e) {
		
	}
	
	/**
	* 描画処理
	*/
	public void draw(Graphics g, SymbolCtrl symbolCtrl){ 
		// 破線
		Graphics2D g2 = (Graphics2D)g;
		// The caller's stroke is saved and put back after the inherited draw, so the dash pattern
		// (2 wide, 4 on, 2 off) applies only to this line. Antialiasing is switched off afterwards
		// rather than restored to its earlier value.
		Stroke	backStroke = g2.getStroke();	
		g2.setStroke(LINE_STROKE);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	              RenderingHints.VALUE_ANTIALIAS_ON);		
		super.draw(g, symbolCtrl);
		g2.setStroke(backStroke);	
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        			RenderingHints.VALUE_ANTIALIAS_OFF);		
	}
	/**********************
	 * 添付　プレイヤー
	 **********************/
	public void setPlayerAttachment(SymbolCtrl symbolCtrl) {	
		// Without a controller or a symbol list there is nothing to attach to.
		if(symbolCtrl == null || symbolCtrl.getVector() == null)	return;
		
		Vector v = symbolCtrl.getVector();		
		int cnt = 0;
		for(int i=0;i<v.size();i++) {
			SymbolIf s = (SymbolIf)v.elementAt(i);
			if(s.isLine()) {
				LineIf n = (LineIf)s;
				// Matches go to setPlayerAttachmentToLine, whose body is empty, so ends joined to
				// other lines keep their coordinates but still count toward the two matches.
				if(n.getID().equals(getPreEdgePoint().getConnectID())) {
					this.setPlayerAttachmentToLine(n,getPreEdgePoint());
					cnt += 1;
				} else if(n.getID().equals(getAfterEdgePoint().getConnectID())) {
					this.setPlayerAttachmentToLine(n,getAfterEdgePoint());
					cnt += 1;
				}
			} else if(!s.isLine()) {
				// A gene can match the first end, getPreEdgePoint(1) or the last end. The else-if
				// chain lets one symbol claim at most one end.
				if("Gene".equals(s.isType())) {
					geneIf g = (geneIf)s;
					if(g.getID().equals(getPreEdgePoint().getConnectID())){
						this.setPlayerAttachmentToGene(g,getPreEdgePoint(),symbolCtrl);
						cnt += 1;
					} else if(g.getID().equals(getPreEdgePoint(1).getConnectID())){
						this.setPlayerAttachmentToGene(g,getPreEdgePoint(1),symbolCtrl);
						cnt += 1;
					} else if(g.getID().equals(getAfterEdgePoint().getConnectID())){
						this.setPlayerAttachmentToGene(g,getAfterEdgePoint(),symbolCtrl);
						cnt += 1;
					}
				} else if("Shape".equals(s.isType()) || s.getType().equals("r_domain") || s.getType().equals("p_domain")) {
					shapeIf p = (shapeIf)s;
					if(p.getID().equals(getPreEdgePoint().getConnectID())){
						this.setPlayerAttachmentToPlayer(p,getPreEdgePoint(),symbolCtrl);
						cnt += 1;
					} else if(getEdgePoint(1) != null && p.getID().equals(getEdgePoint(1).getConnectID())){
						this.setPlayerAttachmentToPlayer(p,getEdgePoint(1),symbolCtrl);
						cnt += 1;
					} else if(getAfterEdgePoint() != null && p.getID().equals(getAfterEdgePoint().getConnectID())){
						this.setPlayerAttachmentToPlayer(p,getAfterEdgePoint(),symbolCtrl);
						cnt += 1;
					}
				} else if("Option".equals(s.isType())) {
					optionIf option = (optionIf)s;
					if(option.getID().equals(getPreEdgePoint().getConnectID())){
						this.setPlayerAttachmentToOption(option, getPreEdgePoint(),symbolCtrl);
						cnt += 1;
					} else if(option.getID().equals(getAfterEdgePoint().getConnectID())){
						this.setPlayerAttachmentToOption(option, getAfterEdgePoint(),symbolCtrl);
						cnt += 1;
					}					
				}
			}
			// Scanning stops once two ends have been attached; with fewer matches the whole list
			// is read.
			if(cnt == 2) break;
		}
	}
	/**
	 * プレイヤーへの添付
	 * @param player
	 * @param pt1
	 */
	private void setPlayerAttachmentToPlayer(shapeIf player, EdgePoint pt1,SymbolCtrl symbolCtrl) {
		
		int dup=0;
		int dupno=0;
		SymbolIf s = null;
		// If no symbol's ID equals the edge point's belong type, s is left as the last symbol
		// scanned, or null when the list is empty.
		Vector v = symbolCtrl.getVector();		
		for(int i=0; i < v.size(); i++) {
			s = (SymbolIf)v.elementAt(i);
			if(s.getID().equals(pt1.getBelongType())) {
				break;
			}
		}
		
		// Count and slot are fixed at 1, so one attachment point is requested and the return below
		// never fires.
		dup = 1;
		dupno = 1;
		if(dup <= 0 && dupno <= 0)	return;
		
		pt1.setDuplicate(dupno);
		centerPoint.setLocation(player.getCX(),player.getCY());
		// The aim point is this line's third edge point when pt1 is the first end of its owning
		// line. It is the last edge point when pt1 is that line's second end or runs in direction
		// 1, and the far end otherwise. The bends are used only when the line has more than two
		// edge points.
		if(s instanceof LineIf && pt1.getDirect() == 0 && ((LineIf)s).getEdgePoint(0) == pt1 && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(2)).getX(),((EdgePoint)this.getEdgePoints().elementAt(2)).getY());
		} else if(s instanceof LineIf && pt1.getDirect() == 0 && ((LineIf)s).getEdgePoint(1) == pt1 && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size()-1)).getX(),((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size()-1)).getY());
		} else if(pt1.getDirect() == 1 && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size()-1)).getX(),((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size()-1)).getY());
		} else {
			anotherPoint.setLocation(pt1.getAnother().getX(),pt1.getAnother().getY());
		}
		// dup tells the target how many slots to lay out; the returned points are indexed by slot
		// below.
		Vector v1 = player.PlayerAttachment(centerPoint,anotherPoint,player.getWidth(),player.getHeight(),player.getType(),dup);
		
		Point pt=null;
		// Slots are counted from the front when this end's connect ID sorts before the far end's,
		// and from the back otherwise, so the two ends index mirror-image slots. With dup 3 and
		// dupno 1 that is index 0 at one end and 2 at the other; here both counts are 1, so either
		// branch picks index 0.
		if(pt1.getConnectID().compareTo(pt1.getAnother().getConnectID()) < 0) {
			if(dupno-1 < v1.size() && dupno-1 >= 0)	pt = (Point)v1.elementAt(dupno-1);
		} else {
			if(dup-dupno < v1.size() && dup-dupno >= 0)	pt = (Point)v1.elementAt(dup-dupno);
		}

		// The end's main position becomes the symbol's centre and X2/Y2 get the attachment point.
		// If no index was in range, X2/Y2 keep their previous values.
		pt1.setX(player.getCX());
		pt1.setY(player.getCY());		
		if(pt != null) {
			pt1.setX2(pt.x);
			pt1.setY2(pt.y);
		}

	}
	/**
	 * 制御への添付
	 * @param option
	 * @param pt1
	 */
	private void setPlayerAttachmentToOption(optionIf option, EdgePoint pt1,SymbolCtrl symbolCtrl) {	
		int dup=0;
		int dupno=0;
				
		//他の線がすでに参照しているかチェックする		
		dup = option.DuplicateChk(pt1,pt1.getAnother());
		// This line is not one of the option's own lines, so it takes slot 1 among them, or a
		// single slot when none of them joins these ends; the return below never fires.
		dupno = 1;
		if(dup == 0)	dup = 1;
		if(dup <= 0 && dupno <= 0)	return;
		
		pt1.setDuplicate(dupno);
		centerPoint.setLocation(option.getCX(),option.getCY());
		// Unlike the other helpers, the owning line is not looked up, so direction 0 always aims
		// at this line's third edge point when there are bends.
		if(pt1.getDirect() == 0 && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(2)).getX(),((EdgePoint)this.getEdgePoints().elementAt(2)).getY());
		} else if(pt1.getDirect() == 1 && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size()-1)).getX(),((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size()-1)).getY());
		} else {
			anotherPoint.setLocation(pt1.getAnother().getX(),pt1.getAnother().getY());
		}
		Vector v1 = option.PlayerAttachment(centerPoint,anotherPoint,option.getWidth(),option.getHeight(),option.getType(),dup);
		Point pt=null;
		// With dupno 1, the smaller-ID end takes the first slot and the other end takes the last,
		// index dup-1; for example, dup 2 gives index 1.
		if(pt1.getConnectID().compareTo(pt1.getAnother().getConnectID()) < 0) {
			if(dupno-1 < v1.size() && dupno-1 >= 0)	pt = (Point)v1.elementAt(dupno-1);
		} else {
			if(dup-dupno < v1.size() && dup-dupno >= 0)	pt = (Point)v1.elementAt(dup-dupno);
		}
				
		pt1.setX(option.getCX());
		pt1.setY(option.getCY());
		if(pt != null) {
			pt1.setX2(pt.x);
			pt1.setY2(pt.y);
		}
	}
	/**
	 * 生物線への添付
	 * @param line
	 * @param pt1
	 */
	private void setPlayerAttachmentToLine(LineIf line, EdgePoint pt1) {
	}
	/**
	 * 遺伝子への添付
	 * @param gene
	 * @param pt1
	 */
	private void setPlayerAttachmentToGene(geneIf gene, EdgePoint pt1,SymbolCtrl symbolCtrl) {
		int dup=0;
		int dupno=0;
		SymbolIf s = null;
		Vector v = symbolCtrl.getVector();		
		// Same lookup as the shape helper: s ends as the last symbol, or null, when nothing
		// matches.
		for(int i=0; i < v.size(); i++) {
			s = (SymbolIf)v.elementAt(i);
			if(s.getID().equals(pt1.getBelongType())) {
				break;
			}
		}
		//TransitionState/binding/binding_with_stoichiometric_changesの場合、所属する制御の反応から重複を求める
		if("TransitionState".equals(pt1.getBelongLineType()) || "binding".equals(pt1.getBelongLineType()) || "binding_with_stoichiometric_changes".equals(pt1.getBelongLineType())) {
			// For these line types the found symbol is taken to be an option. Its reaction list is
			// searched for the reaction whose two edge points are pt1 and its far end, in either
			// order.
			if(s != null) {
				optionIf option = (optionIf)s;			
				Vector vre = option.getVector();
				for(int j=0; j < vre.size(); j++) {				
					ReactionIf reaction = (ReactionIf)vre.elementAt(j);
					EdgePoint pt2 = reaction.getEdgePoint(0);
					EdgePoint pt3 = reaction.getEdgePoint(1);
					if((pt2 == pt1 && pt3 == pt1.getAnother()) || (pt3 == pt1 && pt2 == pt1.getAnother())) {
						dup = option.DuplicateChk(pt1,pt1.getAnother());
						dupno = option.DuplicateNo(pt1,pt1.getAnother(),reaction);
						// s becomes the matching reaction, so the aim-point test below checks pt1
						// against that reaction's ends.
						s = reaction;
						break;	
					}
				}			
			}	
			// When no reaction matched, dup stays 0 and both counts fall back to 1.
			if(dup == 0) {
				dup = 1;
				dupno = 1;
			}
		} else {	
			// Other line types count duplicates across every symbol in the controller and look up
			// the slot number by this line's ID.
			dup = symbolCtrl.DuplicateChk(pt1,pt1.getAnother());
			dupno = symbolCtrl.DuplicateNo(pt1,pt1.getAnother(),getID());		
		}	
		
		centerPoint.setLocation(gene.getCX(),gene.getCY());
		// s is cast to LineIf here only when the symbol found above is a line.
		if(s instanceof LineIf && pt1.getDirect() == 0 && ((LineIf)s).getEdgePoint(0) == pt1 && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(2)).getX(),((EdgePoint)this.getEdgePoints().elementAt(2)).getY());
		} else if(s instanceof LineIf && pt1.getDirect() == 0 && ((LineIf)s).getEdgePoint(1) == pt1 && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size()-1)).getX(),((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size()-1)).getY());
		} else if(pt1.getDirect() == 1 && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size()-1)).getX(),((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size()-1)).getY());
			
		} else {
			anotherPoint.setLocation(pt1.getAnother().getX(),pt1.getAnother().getY());
		}
		Vector v1 = gene.PlayerAttachment(centerPoint,anotherPoint,gene.getWidth(),gene.getHeight(),gene.getType(),dup);
	
		Point pt=null;
		// Slot index is chosen as in the shape helper; an out-of-range index leaves pt null, so
		// X2/Y2 are left unchanged.
		if(pt1.getConnectID().compareTo(pt1.getAnother().getConnectID()) < 0) {
			if(dupno-1 < v1.size() && dupno-1 >= 0)	pt = (Point)v1.elementAt(dupno-1);
		} else {
			if(dup-dupno < v1.size() && dup-dupno >= 0)	pt = (Point)v1.elementAt(dup-dupno);
		}

		pt1.setX(gene.getCX());
		pt1.setY(gene.getCY());
		if(pt != null) {
			pt1.setX2(pt.x);
			pt1.setY2(pt.y);
		}
	}
}
