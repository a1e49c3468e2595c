/*
 * Defines an RNA node in the network diagram, drawn as a green parallelogram whose top edge is
 * shifted right and bottom edge shifted left by a fixed offset. draw and isExist rebuild the same
 * four corners into shared x and y arrays, so the drawn shape and the hit area match. Like the
 * protein symbol, it keeps a list of DomainSymbol objects. setMenu uses that list to show or hide
 * "Delete Domain" and to open the domain windows when the BFW view flag is false. The popup
 * actions are handled by RNAPopupMenuMouseAdapter.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.symbol.Square;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

public class RNASymbol extends Square {
    public static final int WIDTH = 50;
    public static final int HEIGHT = 20;
    public static final int DIFFERENCE = 10;

    public static final Color DEFAULT_COLOR = Color.green;
    public static final Color DEFAULT_FRAME_COLOR = Color.black;
    public static final Color SELECTED_COLOR = Color.black;
    public static final String TYPE = "2";

    /**
     * The slant offset is static, so it is shared by every RNASymbol.
     */
    static int difference = DIFFERENCE;

    private final String CLASSIFICATION = "RNA";

    private JMenuItem devide = null;
    private JMenuItem delete = null;

    /**
     * Corner buffers are overwritten by every call to draw and isExist; they hold no lasting state
     * between calls.
     */
    int[] x = new int[4];
    int[] y = new int[4];

    private Vector<DomainSymbol> domains = new Vector<DomainSymbol>();

    public void addDomain(DomainSymbol domain) {
        domains.addElement(domain);
    }

    public Vector getDomain() {
        return domains;
    }

    public RNASymbol() {
        super();
        color = DEFAULT_COLOR;
        frameColor = DEFAULT_FRAME_COLOR;
        setWidth(WIDTH);
        setHeight(HEIGHT);
        materialNo = TYPE;
        setType(TYPE);
        setClassification(CLASSIFICATION);
        devide = new JMenuItem("Devide Domain");
        devide.addMouseListener(new RNAPopupMenuMouseAdapter(this,"Devide Domain"));
        delete = new JMenuItem("Delete Domain");
        delete.addMouseListener(new RNAPopupMenuMouseAdapter(this,"Delete Domain"));
        JPopupMenu pop = new JPopupMenu();
        pop = getPopupMenu();
    }

  /**
   * Finds the item labelled exactly "Delete Domain" and makes it visible only while this symbol
   * has at least one domain.
   */
  public void setMenu() {
      JPopupMenu popup = getPopupMenu();
      for (int k = 0; k < popup.getComponentCount(); k++) {
          Component com = popup.getComponent(k);
          if (com instanceof JMenuItem) {
              JMenuItem item = (JMenuItem)com;
              if (item.getText().equals("Delete Domain")) {
                  if (domains != null && domains.size() > 0)  {
                      item.setVisible(true);
                      // Opens and selects the domain windows only when the BFW view flag is false;
                      // an exception from any setSelected call is swallowed and the later calls
                      // are skipped.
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

    public void draw(Graphics g, SymbolCtrl ctl) {
        // corners of the slanted (parallelogram) shape
        int cx = getCX();
        int cy = getCY();
        // With the defaults (50 by 20, offset 10) at cx 100, cy 50, the corners come out as
        // (85,40), (125,40), (115,60) and (75,60), clockwise from top left.
        x[0] = cx - getWidth() / 2 + difference;
        y[0] = cy - getHeight() / 2;
        x[1] = cx + getWidth() / 2;
        y[1] = y[0];
        x[2] = cx + getWidth() / 2 - difference;
        y[2] = cy + getHeight() / 2;
        x[3] = cx - getWidth() / 2;
        y[3] = y[2];
        g.setColor(color);
        g.fillPolygon(x, y, 4);
        g.setColor(getFrameColor());
        Graphics2D g2 = (Graphics2D)g;
        // The frame uses the configured line width, then the stroke returns to 1.0 so it does not
        // leak into later drawing on the same Graphics.
        g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
        g.drawPolygon(x, y, 4);
        g2.setStroke(SingletonBasicStroke.instance(1.0F));
        g.setColor(Color.black);
        FontMetrics fm = g.getFontMetrics();
        // The name is centred on cx with its baseline one font height below the top edge.
        g.drawString(playername, cx - fm.stringWidth(playername) / 2, cy - getHeight() / 2 + fm.getHeight());
        // Selection handles are 3 by 3 squares covering each of the four slanted corners, not the
        // bounding box corners.
        if (getStatus() == true) {
            g.setColor(SELECTED_COLOR);
            g.fillRect(x[0] - 1, y[0] - 1, 3, 3);
            g.fillRect(x[1] - 1, y[1] - 1, 3, 3);
            g.fillRect(x[2] - 1, y[2] - 1, 3, 3);
            g.fillRect(x[3] - 1, y[3] - 1, 3, 3);
        }
    }

    /**
     * Repeats draw's corner computation so the hit test follows the slanted outline.
     */
    public boolean isExist(Point p) {
        int cx = getCX();
        int cy = getCY();
        x[0] = cx - getWidth() / 2 + difference;
        y[0] = cy - getHeight() / 2;
        x[1] = cx + getWidth() / 2;
        y[1] = y[0];
        x[2] = cx + getWidth() / 2 - difference;
        y[2] = cy + getHeight() / 2;
        x[3] = cx - getWidth() / 2;
        y[3] = y[2];
        // With the default example, point (77,41) lies inside the bounding box but left of the
        // slanted top-left side, so contains returns false.
        Polygon polygon = new Polygon(x, y, 4);
        return polygon.contains(p);
    }
}
