/*
 * Defines a protein node in the network diagram, drawn as a pink rounded rectangle with its player
 * name near the top edge and small corner handles when selected. It keeps a list of DomainSymbol
 * objects added through addDomain, and setMenu uses that list to show or hide the popup's "Delete
 * Domain" item. When domains exist and the main panel's BFW view flag is false, setMenu also opens
 * and selects the domain-editing windows. The corner rounding lives in a static field, so every
 * ProteinSymbol draws with the value computed most recently by setArc.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.symbol.Square;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

public class ProteinSymbol extends Square {
  public static final int WIDTH = 40;
  public static final int HEIGHT = 20;
  public static final int ARC_SIZE = 5;
  public static final String TYPE = "3";

  public static final Color DEFAULT_COLOR = Color.pink;
  public static final Color DEFAULT_FRAME_COLOR = Color.black;
  public static final Color SELECTED_COLOR = Color.black;
  /**
   * Static, so each call to setArc on any instance changes the corner rounding used by every
   * ProteinSymbol's draw.
   */
  static int arc = ARC_SIZE;

  private final String CLASSIFICATION = "protein";
  
  private JMenuItem devide = null;
  private JMenuItem delete = null;
  
  /**
   * Domains attached to this protein; setMenu reads whether this list is empty to decide whether
   * "Delete Domain" is offered.
   */
  private Vector<DomainSymbol> domains = new Vector<DomainSymbol>();
  
  public void addDomain(DomainSymbol domain) {
      domains.addElement(domain);
  }
  
  public Vector getDomain() {
      return domains;
  }
  
  public ProteinSymbol() {
    super();
    setArc();
    color = DEFAULT_COLOR;
    frameColor = DEFAULT_FRAME_COLOR;
    setWidth(WIDTH);
    setHeight(HEIGHT);
    materialNo = TYPE;
    setType(TYPE);
    setClassification(CLASSIFICATION);
    devide = new JMenuItem("Devide Domain");
    devide.addMouseListener(new ProteinPopupMenuMouseAdapter(this,"Devide Domain"));
    delete = new JMenuItem("Delete Domain");
    delete.addMouseListener(new ProteinPopupMenuMouseAdapter(this,"Delete Domain"));
    JPopupMenu pop = new JPopupMenu();
    pop = getPopupMenu();
  }
  
  /**
   * Scans the popup's components for the item labelled exactly "Delete Domain"; any other item is
   * left unchanged.
   */
  public void setMenu() {
      JPopupMenu popup = getPopupMenu();
      for (int k = 0; k < popup.getComponentCount(); k++) {
          Component com = popup.getComponent(k);
          if (com instanceof JMenuItem) {
              JMenuItem item = (JMenuItem)com;
              // The match is by the visible text, so changing the label string here or where the
              // item is created breaks the lookup.
              if (item.getText().equals("Delete Domain")) {
                  if (domains != null && domains.size() > 0)  {
                      item.setVisible(true);
                      // The domain windows are opened and selected only when the BFW view flag is
                      // false; any exception from the setSelected calls is swallowed and the
                      // remaining calls are skipped.
                      if (!SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWViewFlg()) {
                          SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().WindowCtrlDomain(true);
                          SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().FWE.getFWE().setVisible(true);
                          ((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setFWEStatus(true);
                          try {
                              SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().DE.setSelected(true);
                              SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().FWE.getFWE().setSelected(true);
                              SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().NC.setSelected(true);
                          }catch (Exception e) {}
                      }
                  }
                  else
                      item.setVisible(false);
              }
          }
      }
  }
  
  /**
   * Derives the arc from the shorter side divided by three with integer division; for the default
   * 40 by 20, 20 / 3 = 6.
   */
  private void setArc() {
    int arc;
    if (getWidth() < getHeight()) {
      arc = getWidth() / 3;
    } else {
      arc = getHeight() / 3;
    }
    // Very small symbols would give 0 (for example, a height of 2 gives 2 / 3 = 0), so the arc is
    // clamped to at least 1.
    if (arc < 1)
      arc = 1;
    
    // Writes the class-wide value rather than a per-instance one.
    ProteinSymbol.arc = arc;
  }
  
  public void draw(Graphics g, SymbolCtrl ctl) {
    // Integer division of width and height makes these bounds symmetric only for even sizes; for
    // width 40 and cx 100, x1 = 80 and x2 = 120.
    int x1 = getCX() - getWidth() / 2;
    int y1 = getCY() - getHeight() / 2;
    int x2 = getCX() + getWidth() / 2;
    int y2 = getCY() + getHeight() / 2;
    // rect
    g.setColor(color);
    g.fillRoundRect(x1, y1, getWidth(), getHeight(), arc, arc);
    g.setColor(getFrameColor());
    Graphics2D g2 = (Graphics2D)g;
    // The outline uses the configured frame line width, and the stroke is reset to 1.0 right after
    // so later drawing on the shared Graphics is not thickened.
    g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
    g.drawRoundRect(x1, y1, getWidth(), getHeight(), arc, arc);
    g2.setStroke(SingletonBasicStroke.instance(1.0F));
    // name
    FontMetrics fm = g.getFontMetrics();
    
    g.setColor(Color.black);
    
    // Centres the name horizontally on cx; the baseline sits one font height below the top edge,
    // so the text lies inside the box.
    g.drawString(playername, getCX() - fm.stringWidth(playername) / 2, y1 + fm.getHeight());
    
    // selected
    if (getStatus()== true) {
      // Each handle is a 3 by 3 square starting one pixel before a corner, so it covers the corner
      // point and one pixel on each side.
      g.setColor(SELECTED_COLOR);
      g.fillRect(x1 - 1, y1 - 1, 3, 3);
      g.fillRect(x1 - 1, y2 - 1, 3, 3);
      g.fillRect(x2 - 1, y1 - 1, 3, 3);
      g.fillRect(x2 - 1, y2 - 1, 3, 3);
    }
  }
  
}
