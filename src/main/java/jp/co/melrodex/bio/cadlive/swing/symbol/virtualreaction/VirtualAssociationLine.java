/*
 * Draws a virtual association or modification reaction as a line whose second edge point carries a
 * VirtualJunctionPlayer junction symbol, and optionally pairs it with a VirtualEliminationLine
 * running the opposite way. The constructor creates the player, and setEdgePointAt, setID and draw
 * keep the player centred on the second edge point and tagged with this reaction's ID. A popup
 * menu offers "Set Elimination" and "Delete Elimination"; the create and delete methods add or
 * remove the shared velimination field and swap which of the two items is visible. After a mouse
 * release, checkJointRule checks the symbol the first edge point attached to and detaches it when
 * that symbol is not allowed.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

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

public class VirtualAssociationLine extends ReactionIfPlus {

  private final static int DIFFERENCE = 7;
  
  private Point p1 = new Point();
  private Point p2 = new Point();

  /**
   * Set by createEliminationLineSymbol or setEliminationToAssociation and cleared by
   * deleteEliminationLineSymbol; draw paints it only while it is non-null.
   */
  private VirtualEliminationLine velimination = null;

  public VirtualAssociationLine() {
    super("virtual_homo_association_or_modification");
    setClassification("virtual_homo_association_or_modification");

    EdgePoint ep1 = getEdgePoint(0);
    EdgePoint ep2 = getEdgePoint(1);
    ep1.setDirect(0);
    ep2.setDirect(1);
    player = new VirtualJunctionPlayer(this);
  }

  public EliminationLine getEliminationLine(){
    return null;
  }
  public EliminationChemLine getEliminationChemLine(){
    return null;
  }
  public VirtualEliminationLine getVEliminationLine(){
    return velimination;
  }
  public VirtualEliminationChemLine getVEliminationChemLine(){
    return null;
  }
  
  public String isType() {
    return "";
  }

  public VPlayer getPlayer(){
    return null;
  }

  /**
   * Moving the second edge point also moves the junction player, so the player stays at the line's
   * head.
   */
  public void setEdgePointAt(int i, EdgePoint ep) {
    super.setEdgePointAt(i,ep);
    if(i == 1){
      player.setCX(ep.getX());
      player.setCY(ep.getY());
    }
  }

  /**
   * The player records the reaction ID too, so the junction stays tied to this reaction when the
   * ID changes.
   */
  public void setID(String id) {
    super.setID(id);
    ((VirtualJunctionPlayer)player).setAttachmentReactionID(id);
  }

  /**
   * Gives the junction player through the shapeIf interface; the elimination code below uses it
   * for its compression check and its ID.
   */
  public shapeIf getComplexOrModified() {
    return player;
  }
  
  /**
   * With no SymbolCtrl the icon is drawn instead. Otherwise it draws the line and arrow, centres
   * and paints the player at the second edge point, and then paints the elimination line if there
   * is one.
   */
  public void draw(Graphics g, SymbolCtrl ctl) {
    Graphics2D g2 = (Graphics2D) g;
    Stroke stroke  = g2.getStroke();

    if(ctl == null){
      drawIcon(g);
      return;
    }
    
    EdgePoint ep1 = getEdgePoint(0);
    EdgePoint ep2 = getEdgePoint(1);

    int x1  , y1 , x2 , y2;

    if((ctl!=null)&&(ctl.getVector()!=null)){

      // When bend points exist, the arrow starts at the last edge point in the list rather than at
      // the first endpoint.
      if(getEdgePoints().size() > 2){
        x1 = ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size()-1)).getX();
        y1 = ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size()-1)).getY();
      }else{
        // A connected endpoint (non-empty connect ID) uses its X2/Y2 coordinates; a free endpoint
        // uses X/Y.
        if(!"".equals(ep1.getConnectID())){
          x1 = ep1.getX2();
          y1 = ep1.getY2();
        }else{
          x1 = ep1.getX();
          y1 = ep1.getY();
        }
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

    drawDashedLine(g);
    super.draw(g,ctl);

    p1.setLocation(x1,y1);
    p2.setLocation(x2,y2);

    // The dash array {10, 0} leaves no gap, so the arrow is stroked solid; the caller's stroke is
    // restored right after.
    g2.setStroke(new BasicStroke(1f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10f,new float[]{10f,0f},0f));
    ARROW_LINE.drawArrow(g,p2,p1);
    g2.setStroke(stroke);

    // Antialiasing is switched off before the player is painted and is not restored here.
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
    player.setCX(ep2.getX());
    player.setCY(ep2.getY());
    player.draw(g,ctl);

    if(velimination != null){
      velimination.draw(g,ctl);
    }
  }

  /**
   * Draws the symbol for a palette-style icon. It clears the second edge point's connection,
   * centres the player there and ends the arrow half a player width to the left. Example: with the
   * point at (100, 50) and a player width of 40, the arrow ends at (80, 50).
   */
  public void drawIcon(Graphics g) {
    EdgePoint ep1 = getEdgePoint(0);
    EdgePoint ep2 = getEdgePoint(1);
    ep2.setConnectID("");

    int bpx = ep2.getX();
    int bpy = ep2.getY();
    player.setCX(bpx);
    player.setCY(bpy);

    int x = bpx - player.getWidth()/2;
    int y = bpy;
    p1.setLocation(ep1.getX(),ep1.getY());
    p2.setLocation(x,y);

    drawDashedLine(g);
    super.draw(g,null);
    Graphics2D g2 = (Graphics2D) g;
    Stroke stroke  = g2.getStroke();
    g2.setStroke(new BasicStroke(1f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10f,new float[]{10f,0f},0f));

    ARROW_LINE.drawArrow(g,p2,p1);
    player.draw(g,null);
    g2.setStroke(stroke);
  }

  public boolean symbolDel(Point p) {
    return symbolDel(p,true);
  }

  /**
   * The delete flag decides whether a successful removal also sets the player's status to true;
   * the one-argument overload always passes true.
   */
  public boolean symbolDel(Point p,boolean delete) {
    boolean b = super.symbolDel(p);
    if(b && delete){
      player.setStatus(true);
    }
    return b;
  }

  /**
   * Shows exactly one of the two elimination items, chosen by the flag and matched by menu text,
   * so these strings must stay equal to those in setPopupMenu.
   */
  public void setMenu(boolean velimination) {
    JPopupMenu popup = getPopupMenu();
    for(int k = 0; k < popup.getComponentCount(); k++){
      Component com = popup.getComponent(k);
      if(com instanceof JMenuItem){
        JMenuItem item = (JMenuItem) com;
        if(item.getText().equals("Set Elimination")){
          if(velimination){
            item.setVisible(false);
          }else{
            item.setVisible(true);
          }
        }else if(item.getText().equals("Delete Elimination")){
          if(velimination){
            item.setVisible(true);
          }else{
            item.setVisible(false);
          }
        }
      }
    }
  }

  /**
   * Builds the base menu first, then puts the two elimination items and a separator at positions 0
   * to 2. At the start only "Set Elimination" is visible. The items react to mouse release, not to
   * action events.
   */
  public void setPopupMenu() {
    super.setPopupMenu();
    JMenuItem setEliminationSymbol = new JMenuItem("Set Elimination");
    JMenuItem delEliminationSymbol = new JMenuItem("Delete Elimination");

    setEliminationSymbol.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        createEliminationLineSymbol(e);
      }
    });

    delEliminationSymbol.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        deleteEliminationLineSymbol(e.getPoint());
      }
    });

    setEliminationSymbol.setVisible(true);
    delEliminationSymbol.setVisible(false);

    JPopupMenu popup = getPopupMenu();
    int i=0;
    popup.insert(setEliminationSymbol,i++);
    popup.insert(delEliminationSymbol,i++);
    popup.insert(new JSeparator(),i++);
  }

  public void setEliminationToAssociation(VirtualEliminationLine velimination) {
    this.velimination = velimination;
  }

  /**
   * Creates an elimination line running the opposite way to this reaction, registers it and
   * switches the menu to offer deletion.
   */
  void createEliminationLineSymbol(MouseEvent e) {
  	if(vplayer == null){}
    
    // The elimination is refused while the junction player is compressed, and also when the first
    // endpoint is connected to an ID containing "wb".
    if(getComplexOrModified().getIsUpperCompression()){
      String errorMessage = "Please decompress Whitebox which ";
      errorMessage += "elimination";
      errorMessage += " connect with.";
      MessageDialog.error(null,errorMessage);
      return;
    }
    
    velimination = new VirtualEliminationLine(this);

    EdgePoint aep1 = getEdgePoint(0);
    EdgePoint aep2 = getEdgePoint(1);

    if(aep1.getConnectID().indexOf("wb") != -1){
      // The new line was assigned before this check, so it is cleared again to leave no
      // elimination behind.
      velimination = null;
      String errorMessage = "Please decompress Whitebox which ";
      errorMessage += "elimination";
      errorMessage += " connect with.";
      MessageDialog.error(null,errorMessage);
      return;
    }

    EdgePoint eep1 = velimination.getEdgePoint(0);
    EdgePoint eep2 = velimination.getEdgePoint(1);

    // The endpoints are swapped: the elimination's first point copies this line's second point,
    // including its position, connect ID and player name, and its second point copies this line's
    // first point.
    eep1.setPoint(aep2.getX(),aep2.getY());
    eep2.setPoint(aep1.getX(),aep1.getY());

    eep1.setAnother(eep2);
    eep2.setAnother(eep1);

    eep1.setConnectID(aep2.getConnectID());
    eep2.setConnectID(aep1.getConnectID());
    eep1.setConnectPlayerName(aep2.getConnectPlayerName());
    eep2.setConnectPlayerName(aep1.getConnectPlayerName());
    eep1.setDirect(0);
    eep2.setDirect(1);

    // The shared reaction counter on the main panel is incremented and stored back before its use.
    // Example: a counter of 4 gives the ID "br5".
    int id = SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWReactionID();
    id++;
    SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setBFWReactionID(id);
    velimination.setID("br"+id);

    try{
      SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(velimination);
      SymbolIf.imagePanel.getShapeCtrl().add(velimination);

      SymbolIf.imagePanel.getShapeCtrl().NC.AVAILABLE_DATA.addCompressionVElimination(getID(),getComplexOrModified().getIsUpperCompression(),velimination.getID());
    }catch (Exception ex){
      ex.printStackTrace();
    }

    SymbolIf.imagePanel.repaint();

    //setElimination
    JPopupMenu popup = getPopupMenu();
    for(int i = 0; i < popup.getComponentCount(); i++){
      Component com = popup.getComponent(i);
      if(com instanceof JMenuItem){
        JMenuItem item = (JMenuItem) com;
        String text = item.getText();
        if(text.equals("Set Elimination")){
          item.setVisible(false);
        }else if(text.equals("Delete Elimination")){
          item.setVisible(true);
        }
      }
    }
  }

  /**
   * Does nothing except show an error when any whitebox stores this reaction's ID or the junction
   * player's ID. Otherwise it deletes and clears velimination, which must be non-null at that
   * point, and switches the menu back to "Set Elimination".
   */
  public void deleteEliminationLineSymbol(Point point) {
    VModel vModel = VModelMGR.instance().getVModel();
    Vector vWhiteboxes = vModel.getListOfVWhiteboxes();
    for(int j=0;j<vWhiteboxes.size();j++){
      VWhitebox vWhitebox = (VWhitebox)vWhiteboxes.get(j);
      if(vWhitebox.getTableOfStoredVBFWReactions(getID()) != null){
        String errorMessage = "The symbols stored in Whitebox cannot be deleted."; 
        MessageDialog.error(MainPanel.NC,errorMessage);
        return;
      } else if(vWhitebox.getTableOfStoredVBFWNodes(getComplexOrModified().getID()) != null){
        String errorMessage = "This symbol cannot be deleted, since related Products are stored in the Whitebox."; 
        MessageDialog.error(MainPanel.NC,errorMessage);
        return;
      }
    }
    velimination.setStatusEP(true);
    velimination.symbolDel(point);
    velimination.delete();
    velimination =null;
    SymbolIf.imagePanel.repaint();

    JPopupMenu popup = getPopupMenu();
    for(int i = 0; i < popup.getComponentCount(); i++){
      Component com = popup.getComponent(i);
      if(com instanceof JMenuItem){
        JMenuItem item = (JMenuItem) com;
        String text = item.getText();
        if(text.equals("Set Elimination")){
          item.setVisible(true);
        }else if(text.equals("Delete Elimination")){
          item.setVisible(false);
        }
      }
    }
  }

	/**
	 * A popup trigger on the line itself only gets the base handling. Any other release that the
	 * base accepts must also pass checkJointRule.
	 */
	public boolean mouseReleased(MouseEvent e,SymbolCtrl ctl) {
    boolean flg = false;

    if(e.isPopupTrigger()){
      if(isExistLine(e.getPoint(),"Released")){
        return super.mouseReleased(e,ctl);
      }
    }
    flg = super.mouseReleased(e,ctl);

    if(flg == true){
      flg = checkJointRule(e,ctl);
    }
    return flg;
  }

  /**
   * Stops at the first symbol whose ID equals the first edge point's connect ID. A "Shape" symbol
   * of another type is accepted only with material number 2, 3, 7 or 8, while the five listed
   * types are always accepted. Any other matching symbol is rejected. On rejection the edge point
   * is disconnected and false is returned; if nothing matches, true is returned.
   */
  public boolean checkJointRule(MouseEvent e, SymbolCtrl ctl) {
    Vector vec = ctl.getVector();
    for (int i = 0; i < vec.size(); i++) {
      SymbolIf symbol = (SymbolIf) vec.get(i);
      if(symbol.isType().equals("Shape") || symbol.getType().equals("17") || symbol.getType().equals("virtual_complex") 
          || symbol.getType().equals("virtual_modified") || symbol.getType().equals("p_domain") || symbol.getType().equals("r_domain")) {
        shapeIf player = (shapeIf) symbol;
        if (this.getPreEdgePoint().getConnectID().equals(player.getID())) {
          if(player.getMaterialNo().equals("2") || player.getMaterialNo().equals("3") || player.getMaterialNo().equals("7") 
              || player.getMaterialNo().equals("8") || symbol.getType().equals("virtual_complex") || symbol.getType().equals("virtual_modified") 
              || symbol.getType().equals("p_domain") || symbol.getType().equals("r_domain") || symbol.getType().equals("17")){
            return true;
          }else{
            this.getPreEdgePoint().setConnectID("");
            this.getPreEdgePoint().setConnectPlayerName("");
            this.getPreEdgePoint().setConnectedNow(false);
            return false;
          }
        }
      } else if(this.getPreEdgePoint().getConnectID().equals(symbol.getID())){
        this.getPreEdgePoint().setConnectID("");
        this.getPreEdgePoint().setConnectPlayerName("");
        this.getPreEdgePoint().setConnectedNow(false);
        return false;
      } 
    } return true;
  }
  
  public VPlayer createVPlayer() throws IOException, ClassNotFoundException {return null;}
  public VPlayer createNewVPlayer() {return null;}
}
