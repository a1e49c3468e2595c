/*
 * Draws and manages a dashed reaction line that belongs to a VirtualAssociationLine parent and
 * ends in an arrow. With a controller, draw picks each end from the edge points and their
 * connection state; without one it falls back to drawIcon. The parent decides whether a drop onto
 * a shape is allowed and carries out the popup's elimination delete. Deletion removes this symbol
 * from the shape controller's list, then passes its ID to every line symbol.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.EliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.EliminationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIfPlus;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;

public class VirtualEliminationLine extends ReactionIfPlus{

	private static final int DIFFERENCE = 8;
	private static final String LABEL_SET_ELIMINATION = "Set Elimination";
	private static final String LABEL_DEL_ELIMINATION = "Delete Elimination";

	/**
	 * Owning association: checkJointRule reads its pre edge point, and the added popup item
	 * delegates deletion to it.
	 */
	VirtualAssociationLine parent;
	/**
	 * Arrow end points reused on every draw; p2 is passed first to drawArrow and p1 second.
	 */
	Point p1 = new Point();
	Point p2 = new Point();

	@Override
	public EliminationLine getEliminationLine(){return null;}
	@Override
	public EliminationChemLine getEliminationChemLine(){return null;}
	@Override
	public VirtualEliminationLine getVEliminationLine(){return null;}
	@Override
	public VirtualEliminationChemLine getVEliminationChemLine(){return null;}
	@Override
	public String isType(){return "";}

	public VirtualEliminationLine(VirtualAssociationLine parent){
		super("virtual_elimination");
		setClassification("virtual_elimination");
		this.parent = parent;
	}

	public VirtualAssociationLine getAssociation(){
		return parent;
	}
	@Override
	public void setPlayerID(String id) {
		super.setPlayerID(id);
	    // After the superclass stores the ID, edge point 0 takes the player's ID as its connect
	    // ID, which binds the line's start to its own player.
	    EdgePoint ep1 = getEdgePoint(0);
	    ep1.setConnectID(player.getID());
	}
	@Override
	public void setEdgePointAt(int i, EdgePoint ep){
		super.setEdgePointAt(i, ep);
	}

	public void draw(Graphics g,SymbolCtrl ctl){
		Graphics2D g2 = (Graphics2D)g;
		Stroke defaultStroke = g2.getStroke();
		if(ctl==null) {
			drawIcon(g);
			return;
		}
		EdgePoint ep1 = getEdgePoint(0);
		EdgePoint ep2 = getEdgePoint(1);
	    int x1=0,y1=0;
	    int x2=0,y2=0;
	    // Start point: with more than two edge points the last one is used, so three points with
	    // the last at (40,25) give (40,25); otherwise edge point 0's second coordinates if it has
	    // a connect ID, else its plain ones.
	    if(getEdgePoints().size()>2){
	    	x1 = ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size()-1)).getX();
	    	y1 = ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size()-1)).getY();
	    } else if(!"".equals(ep1.getConnectID())){
	    	x1 = ep1.getX2();
	    	y1 = ep1.getY2();
	    } else {
	    	x1 = ep1.getX();
	    	y1 = ep1.getY();
	    }
	    // The end follows the same connected or unconnected choice for edge point 1, with no
	    // multi-point case.
	    if(!"".equals(ep2.getConnectID())){
	    	x2 = ep2.getX2();
	    	y2 = ep2.getY2();
	    }
	    else{
	    	x2 = ep2.getX();
	    	y2 = ep2.getY();
	    }
		// Dashed line first, then the superclass drawing, then the arrow on top; afterwards the
		// stroke saved at entry is restored and antialiasing is switched off.
		drawDashedLine(g);
		super.draw(g, ctl);
		p1.setLocation(x1, y1);
		p2.setLocation(x2, y2);
		ARROW_LINE.drawArrow(g, p2, p1);
		g2.setStroke(defaultStroke);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
	}
	/**
	 * Drops edge point 0's connection and centres the player on it. The arrow runs from edge
	 * point 1 to it.
	 */
	public void drawIcon(Graphics g){
		EdgePoint ep1 = getEdgePoint(0);
		EdgePoint ep2 = getEdgePoint(1);
		// With the connect ID cleared, later controller draws with two edge points also use edge
		// point 0's plain coordinates.
		ep1.setConnectID("");
		int bpx = ep1.getX();
		int bpy = ep1.getY();
		// The player is centred on edge point 0 and drawn last, so it sits over the arrow.
		player.setCX(bpx);
		player.setCY(bpy);
	    p2.setLocation(ep2.getX(),ep2.getY());
		p1.setLocation(bpx, bpy);
		super.draw(g, null);
		ARROW_LINE.drawArrow(g, p2, p1);
		player.draw(g, null);
	}
	@Override
	public boolean symbolDel(Point p){
		return symbolDel(p, true);
	}
	@Override
	public boolean symbolDel(Point p,boolean auditFlag){
		return super.symbolDel(p);
	}
	private void createPreReactionName(){
		EdgePoint ep1 = getEdgePoint(0);
		StringBuffer name = new StringBuffer();
		name.append(ep1.getConnectPlayerName());
		player.setPlayerName(name.toString());
	}
	@Override
	public VPlayer createVPlayer() throws IOException,ClassNotFoundException{
		return null;
	}

	@Override
	public void setPopupMenu(){
		super.setPopupMenu();
		JMenuItem delEliminationSymbol = new JMenuItem(LABEL_DEL_ELIMINATION);
		delEliminationSymbol.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e){
				// Sends the release point, in the menu item's coordinates, to the parent, which
				// does the deletion.
				parent.deleteEliminationLineSymbol(e.getPoint());
			}
		});
		delEliminationSymbol.setVisible(true);
		JPopupMenu popup = getPopupMenu();
		// The new item and a separator take positions 0 and 1, above the superclass items.
		int i = 0;
		popup.insert(delEliminationSymbol, i++);
    	popup.insert(new JSeparator(), i++);
		// hide the plain "Delete" items and the last separator
		int j = 0;
		// Walking from the bottom, j lets only the first separator met be hidden; if the
		// superclass adds none, that is the one inserted at position 1.
		for(int i1=popup.getComponentCount()-1;i1>=0;i1--){
			Component com = popup.getComponent(i1);
			if(com instanceof JMenuItem){
				JMenuItem item = (JMenuItem)com;
				if(item.getText().equals("Delete")){
					item.setVisible(false);
				}
			}else if(com instanceof JSeparator){
				JSeparator separator = (JSeparator)com;
				if(j == 0){
					separator.setVisible(false);
					j++;
				}
			}
		}
	}

	@Override
	public void delete(){
		// Removes only the first entry identical to this object and unregisters it from NC; the
		// iterator's remove keeps the walk valid.
		Iterator ite = imagePanel.getShapeCtrl().getVector().iterator();
		while(ite.hasNext()){
			Object obj = ite.next();
			if(obj == this){
				imagePanel.getShapeCtrl().NC.removeVirtualSymbol(this);
				ite.remove();
				break;
			}
		}
		// Runs after removal, so this symbol is not visited; each line symbol is given this ID
		// through symbolRelation.
		ite = imagePanel.getShapeCtrl().getVector().iterator();
		while(ite.hasNext()){
			SymbolIf symbol = (SymbolIf)ite.next();
			if(symbol.isLine() == true){
				LineIf line = (LineIf)symbol;
				line.symbolRelation(getID());
			}
		}
	}
	@Override
	public boolean mouseReleased(MouseEvent e,SymbolCtrl ctl)
	{
		// A popup trigger on the line goes straight to the superclass; any other release does so
		// only when checkJointRule allows the drop, otherwise false is returned.
		if(e.isPopupTrigger() && isExistLine(e.getPoint(), "Released")){
			return super.mouseReleased(e, ctl);
		}
		if(checkJointRule(e,ctl)){
			return super.mouseReleased(e, ctl);
		}
		return false;
	}
	public boolean checkJointRule(MouseEvent e,SymbolCtrl ctl){
		boolean isJoint = false;
		shapeIf afterShapeIf = null;
		Vector symbolList = ctl.getVector();
		// Takes the first shape in list order that contains the point; non-shape symbols are
		// skipped.
		for(int i=0;i<symbolList.size();i++){
			SymbolIf symbol = (SymbolIf)symbolList.get(i);
			if(symbol instanceof shapeIf){
				shapeIf shape = (shapeIf)symbol;
				if(shape.isExist(e.getPoint())){
					afterShapeIf = shape;
					break;
				}
    		}
		}
		// joinable only onto the shape the parent's pre edge point is connected to
		if(parent!= null && afterShapeIf != null){
			EdgePoint preEdgePoint = parent.getPreEdgePoint();
			// Both IDs must be non-empty and equal: with the pre edge point connected to "S3", a
			// release over "S3" joins and one over "S5" does not; over empty canvas afterShapeIf
			// stays null and the result is false.
			if(preEdgePoint != null && preEdgePoint.getConnectID()!=null &&preEdgePoint.getConnectID().length()!=0
				&& afterShapeIf.getID()!=null && afterShapeIf.getID().length()!=0
				&& preEdgePoint.getConnectID().equals(afterShapeIf.getID())){
				isJoint = true;
			}
		}
		return isJoint;
	}
}
