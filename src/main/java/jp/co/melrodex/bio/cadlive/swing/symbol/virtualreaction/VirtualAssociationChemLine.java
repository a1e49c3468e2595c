/*
 * Draws and manages a virtual reaction line between two edge points, ending in a doubled
 * arrowhead, with a junction player attached at its second edge point. The constructor fixes the
 * edge point directions and creates the player. setEdgePointAt, setID and draw keep the player's
 * centre and attachment ID in step with the line. The line can own one paired elimination line,
 * which is created from the popup menu in the reverse direction and drawn after this line; the
 * menu's Set and Delete items are toggled so that only the usable one shows. On mouse release a
 * joint check disconnects the moved edge point from symbols it may not join.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.VirtualJunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.EliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.EliminationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIfPlus;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class VirtualAssociationChemLine extends ReactionIfPlus{
	/**
	 * Scratch points reused on every paint for the arrow ends. draw declares its own local p3, so
	 * only drawIcon uses the field p3.
	 */
	Point p1 =new Point() ,p2 =new Point() ,p3 =new Point() ;
	// distance between the two arrow heads
	private static final int DIFFERENCE =8;

	/**
	 * The paired elimination line, or null when there is none. It is set by
	 * createEliminationChemLineSymbol or setEliminationChemToAssociationChem and cleared by
	 * deleteEliminationChemLineSymbol.
	 */
	private VirtualEliminationChemLine veliminationchem =null;

	public VirtualAssociationChemLine(){
		super("virtual_homo_association_or_modification_with_stoichiometric_changes");
		setClassification("virtual_homo_association_or_modification_with_stoichiometric_changes");
		EdgePoint ep1=getEdgePoint(0);
		EdgePoint ep2=getEdgePoint(1);
		// Edge point 0 gets direction 0 and edge point 1 gets direction 1;
		// createEliminationChemLineSymbol applies the same convention to the elimination line.
		ep1.setDirect(0);
		ep2.setDirect(1);
		// setID casts player to VirtualJunctionPlayer, so that cast depends on this assignment.
		player = new VirtualJunctionPlayer(this);

	}

	public EliminationLine getEliminationLine() {
		return null;
	}

	public EliminationChemLine getEliminationChemLine() {
		return null;
	}

	public VirtualEliminationLine getVEliminationLine() {
		return null;
	}

	public VirtualEliminationChemLine getVEliminationChemLine() {
		return veliminationchem;
	}

	public void setEliminationChemToAssociationChem(
			VirtualEliminationChemLine veliminationchem) {
		this.veliminationchem = veliminationchem;
	}



	public String isType() {
		return "";
	}

	/**
	 * The junction player is reached through getComplexOrModified, not through this method.
	 */
	public VPlayer getPlayer() {
		return null;
	}

	// keeps the junction player on the second edge point
	public void setEdgePointAt(int index, EdgePoint e) {
		super.setEdgePointAt(index, e);
		if (index==1){
			player.setCX(e.getX());
			player.setCY(e.getY());
		}
	}

	public void setID(String s) {
		// The same ID is also handed to the junction player as its attachment reaction ID.
		super.setID(s);
		((VirtualJunctionPlayer)player).setAttachmentReactionID(s);
	}

	public shapeIf getComplexOrModified(){
		return player;
	}

	public void draw(Graphics g,SymbolCtrl ctl){
		Graphics2D g2 = (Graphics2D)g;
		int x1,y1;
		int x2,y2;

		Stroke backup = g2.getStroke();

		// With no controller, the fixed icon layout is drawn instead, and the method returns
		// before any connection data is read.
		if(ctl == null){
			drawIcon(g);
			return;
		}

		EdgePoint ep1=getEdgePoint(0);
		EdgePoint ep2=getEdgePoint(1);

		if(ctl != null && ctl.getVector() != null){
			// With more than two edge points, the first end is taken from the last entry of the
			// edge point list rather than from edge point 0. Connected ends use getX2/getY2
			// instead of getX/getY.
			if(getEdgePoints().size() > 2){
				x1 = ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size()-1)).getX();
				y1 = ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size()-1)).getY();
			}else if(!"".equals(ep1.getConnectID())){
				x1 = ep1.getX2();
				y1 = ep1.getY2();
			}else{
				x1 = ep1.getX();
				y1 = ep1.getY();
			}
			if(!"".equals(ep2.getConnectID())){
				x2 = ep2.getX2();
				y2 = ep2.getY2();
			}else{
				x2 = ep2.getX();
				y2 = ep2.getY();
			}
		}else{
			x1 = ep1.getX();
			y1 = ep1.getY();
			x2 = ep2.getX();
			y2 = ep2.getY();
		}

		// The dashed line and the base drawing are painted before the arrowheads, so the heads sit
		// on top.
		drawDashedLine(g);
		super.draw(g,ctl);

		p1.setLocation(x1,y1);
		p2.setLocation(x2,y2);

		// The first element returned by arrowPoints is the tip of the second arrowhead, set
		// DIFFERENCE pixels away from p2 along the p1 to p2 direction.
		Vector vec=arrowPoints(0,DIFFERENCE,p2,p1);
		Point p3=(Point)vec.get(0);

		// A dash of 10 with a gap of 0 draws a solid line, so the arrowheads are not dashed.
		g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER, 10.0f, new float[] { 10f, 0f }, 0f));
		ARROW_LINE.drawArrow(g,p2,p1);
		ARROW_LINE.drawArrow(g,p3,p1);
		g2.setStroke(backup);
		// Antialiasing is switched off here and not restored to its earlier value.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

		// The player is re-centred on edge point 1's raw position on every paint, not on its
		// connected position.
		player.setCX(ep2.getX());
		player.setCY(ep2.getY());
		player.draw(g,ctl);

		// The elimination line is drawn last so that it appears over this symbol.
		if(veliminationchem != null){
			veliminationchem.draw(g,ctl);
		}
	}

	public void drawIcon(Graphics g) {
		EdgePoint ep1=getEdgePoint(0);
		EdgePoint ep2=getEdgePoint(1);
		// Drawing the icon clears edge point 1's connection as a side effect.
		ep2.setConnectID("");
		int bpx = ep2.getX() ;
		int bpy = ep2.getY() ;
		player.setCX(bpx);
		player.setCY(bpy);

		// The arrow tip lands on the player's left edge. For example, with bpx 100 and width 40
		// the tip is at x 80 and the second head at x 72.
		int x = bpx -player.getWidth()/2 ;
		int y = bpy  ;

		p1.setLocation(ep1.getX(),ep1.getY());
		p2.setLocation(x, y);
		p3.setLocation(( x-DIFFERENCE),y);

		drawDashedLine(g);
		super.draw(g,null);

		Graphics2D g2=(Graphics2D)g;
		Stroke backup = g2.getStroke();
		g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER, 10.0f, new float[] { 10f, 0f }, 0f));
		ARROW_LINE.drawArrow(g,p2,p1);
		ARROW_LINE.drawArrow(g,p3,p1);
		player.draw(g,null);
		g2.setStroke(backup);
	}

	public boolean symbolDel(Point p){
		return symbolDel(p,true);
	}

	/**
	 * When setEPFlg is false the symbol is removed without changing the player's status.
	 */
	public boolean symbolDel(Point p,boolean setEPFlg){
		boolean ret = super.symbolDel(p);
		if(ret && setEPFlg)player.setStatus(true);
		return ret;
	}

	/**
	 * Items are matched by their exact text, so these strings must equal the labels created in
	 * setPopupMenu.
	 */
	public  void setMenu(boolean velimination){
		JPopupMenu pop =getPopupMenu();
		for(int k=0;k<pop.getComponentCount();k++){
			Component com = pop.getComponent(k);
			if(com instanceof JMenuItem){
				JMenuItem item =(JMenuItem)com;

				if(item.getText().equals("Set EliminationWithStoichiometricChanges")){
					if (velimination)item.setVisible(false);
					else item.setVisible(true);
				} else if(item.getText().equals("Delete EliminationWithStoichiometricChanges")){
					if (velimination)item.setVisible(true);
					else item.setVisible(false);
				}
			}
		}
	}

	public  void setPopupMenu(){
		super.setPopupMenu();
		JMenuItem setEliminationSymbol=new JMenuItem("Set EliminationWithStoichiometricChanges");
		JMenuItem delEliminationSymbol=new JMenuItem("Delete EliminationWithStoichiometricChanges");
		setEliminationSymbol.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(java.awt.event.MouseEvent e) {
				createEliminationChemLineSymbol(e);
			}
		});
		delEliminationSymbol.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(java.awt.event.MouseEvent e) {
				deleteEliminationChemLineSymbol(e.getPoint());
			}
		});
		// Delete starts hidden because no elimination line exists yet.
		setEliminationSymbol.setVisible(true);
		delEliminationSymbol.setVisible(false);
		// The two items and a separator are inserted at indexes 0 to 2, placing them above the
		// base menu entries.
		int i=0;
		JPopupMenu pop = getPopupMenu();
		pop.insert(setEliminationSymbol,i++);
		pop.insert(delEliminationSymbol,i++);
		pop.insert(new javax.swing.JSeparator(),i++);
	}

	final void createEliminationChemLineSymbol(MouseEvent e){

		if (vplayer==null){
			vplayer=new VPlayer();
		}

		// Refuses to create the elimination line while the player is compressed inside an upper
		// whitebox.
		if(getComplexOrModified().getIsUpperCompression()){
			String errorMessage = "Please decompress Whitebox which ";
			errorMessage = errorMessage.concat("elimination_with_stoichiometric_changes");
			errorMessage = errorMessage.concat(" connect with.");
			MessageDialog.error(null, errorMessage);
			return;
		}

		veliminationchem = new VirtualEliminationChemLine(this);

		EdgePoint aep1 = this.getEdgePoint(0);
		EdgePoint aep2 = this.getEdgePoint(1);

		// The new line is discarded if edge point 0 is connected to an ID containing "wb". It was
		// built before this check, so the field is reset to null here.
		if(aep1.getConnectID().indexOf("wb") != -1){
			veliminationchem = null;
			String errorMessage = "Please decompress Whitebox which ";
			errorMessage = errorMessage.concat("elimination_with_stoichiometric_changes");
			errorMessage = errorMessage.concat(" connect with.");
			MessageDialog.error(null, errorMessage);
			return;
		}
		// the elimination line runs in the opposite direction of this line
		EdgePoint eep1 = veliminationchem.getEdgePoint(0);
		EdgePoint eep2 = veliminationchem.getEdgePoint(1);

		// The endpoints, connection IDs and player names are swapped, so the elimination line runs
		// from this line's end back to its start.
		eep1.setPoint(aep2.getX(), aep2.getY());
		eep2.setPoint(aep1.getX(), aep1.getY());
		eep1.setAnother(eep2);
		eep2.setAnother(eep1);
		eep1.setConnectID(aep2.getConnectID());
		eep2.setConnectID(aep1.getConnectID());
		eep1.setConnectPlayerName(aep2.getConnectPlayerName());
		eep2.setConnectPlayerName(aep1.getConnectPlayerName());
		eep1.setDirect(0);
		eep2.setDirect(1);

		// The shared reaction counter is read, incremented and stored back before use. For
		// example, a counter of 41 gives the ID "br42".
		int id = SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWReactionID();
		id =id + 1;
		SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setBFWReactionID(id);
		veliminationchem.setID("br" + id);

		// One reaction ID entry is added, with an empty regulator and empty option text alongside
		// it.
		vplayer.addReaction_id(veliminationchem.getID());
		vplayer.addRegulator_id("");
		vplayer.addOptionTextAll("");

		// Registration failures are only printed; the repaint and the menu toggle still happen
		// afterwards.
		try {
			SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(veliminationchem);
			SymbolIf.imagePanel.getShapeCtrl().add(veliminationchem);
			SymbolIf.imagePanel.getShapeCtrl().NC.AVAILABLE_DATA.addCompressionVElimination(this.getID(), this.getComplexOrModified().getIsUpperCompression(),veliminationchem.getID());
		}catch(Exception ex){
			ex.printStackTrace();
		}
		SymbolIf.imagePanel.repaint();

		JPopupMenu pop =getPopupMenu();
		for(int k=0;k<pop.getComponentCount();k++){
			Component com = pop.getComponent(k);
			if(com instanceof JMenuItem){
				JMenuItem item =(JMenuItem)com;
				String text=item.getText();

				if(text.equals("Set EliminationWithStoichiometricChanges")){
					item.setVisible(false);
				} else if(text.equals("Delete EliminationWithStoichiometricChanges")){
					item.setVisible(true);
				}
			}
		}
	}

	public void deleteEliminationChemLineSymbol(Point p){
		// symbols stored in a whitebox must not be deleted
		VModel vModel=VModelMGR.instance().getVModel();
		Vector vec=vModel.getListOfVWhiteboxes();
		// Each whitebox is checked in turn, and the first one storing this reaction or its
		// player's node stops the deletion before anything changes.
		for(int i=0; i<vec.size(); i++){
			VWhitebox vWhitebox=(VWhitebox)vec.get(i);
			if(vWhitebox.getTableOfStoredVBFWReactions(this.getID())!=null){
				String s="The symbols stored in Whitebox cannot be deleted.";
				MessageDialog.error(MainPanel.NC,s);
				return;
			} else if (vWhitebox.getTableOfStoredVBFWNodes(this.getComplexOrModified().getID())!=null){
				String s="This symbol cannot be deleted, since related Products are stored in the Whitebox.";
				MessageDialog.error(MainPanel.NC,s);
				return;
			}
		}

		// The status flag is set before symbolDel and delete run. The field is then nulled so that
		// draw and the menu no longer see the removed line.
		veliminationchem.setStatusEP(true);
		veliminationchem.symbolDel(p);
		veliminationchem.delete();
		veliminationchem = null;

		SymbolIf.imagePanel.repaint();

		JPopupMenu pop =getPopupMenu();
		for(int k=0;k<pop.getComponentCount();k++){
			Component com = pop.getComponent(k);
			if(com instanceof JMenuItem){
				JMenuItem item =(JMenuItem)com;
				String text=item.getText();

				// Restores the menu to its initial state, in which only Set is visible.
				if(text.equals("Set EliminationWithStoichiometricChanges")){
					item.setVisible(true);
				} else if(text.equals("Delete EliminationWithStoichiometricChanges")){
					item.setVisible(false);
				}
			}
		}
	}

	public boolean mouseReleased(MouseEvent e ,SymbolCtrl ctl){
		boolean flg =false;

		// A popup trigger on the line goes straight to the base handler and skips the joint check.
		if(e.isPopupTrigger()&&isExistLine(e.getPoint(),"Released"))return super.mouseReleased(e,ctl);

		flg = super.mouseReleased(e,ctl);
		if (flg){
			// The joint check runs only when the base handler reports true.
			flg = checkJointRule(e, ctl);
		}
		return flg;
	}

	// disconnects the edge point if it was joined to a symbol that is not allowed
	public boolean checkJointRule(MouseEvent e, SymbolCtrl ctl) {
		Vector vec = ctl.getVector();
		for(int i=0;i<vec.size();i++){
			SymbolIf symbol=(SymbolIf)vec.get(i);
			// Shape symbols and the listed types are allowed only with material number 2, 3, 7 or
			// 8, or when the type itself is one of the listed ones. Any other symbol whose ID
			// matches the connection is disconnected. If no symbol matches the connection ID, the
			// result is true.
			if(symbol.isType().equals("Shape") || symbol.getType().equals("17") || symbol.getType().equals("virtual_complex") || symbol.getType().equals("virtual_modified") || symbol.getType().equals("p_domain") || symbol.getType().equals("r_domain")){
				shapeIf player = (shapeIf)symbol;
				if(getPreEdgePoint().getConnectID().equals(player.getID())){
					if(player.getMaterialNo().equals("2") || player.getMaterialNo().equals("3") || player.getMaterialNo().equals("7") || player.getMaterialNo().equals("8") || symbol.getType().equals("virtual_complex") || symbol.getType().equals("virtual_modified") || symbol.getType().equals("p_domain") || symbol.getType().equals("r_domain") || symbol.getType().equals("17")){
						return true;
					}else{
						getPreEdgePoint().setConnectID("");
						getPreEdgePoint().setConnectPlayerName("");
						getPreEdgePoint().setConnectedNow(false);
						return false;
					}
				}
			}else{
				if(getPreEdgePoint().getConnectID().equals(symbol.getID())){
					getPreEdgePoint().setConnectID("");
					getPreEdgePoint().setConnectPlayerName("");
					getPreEdgePoint().setConnectedNow(false);
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Both VPlayer factories return null.
	 */
	public VPlayer createVPlayer() throws IOException,ClassNotFoundException{return null;}
	public VPlayer createNewVPlayer(){return null;}
}
