/*
 * Mouse listener behind a popup Delete item. On release it asks the shared image panel's shape
 * controller to delete and then repaints the panel; clicks and presses are ignored.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SymbolPopupMenuMouseAdapter extends MouseAdapter {
  private SymbolIf symbol;

  public SymbolPopupMenuMouseAdapter(SymbolIf symbol) {
    this.symbol = symbol;
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
    // Uses the static SymbolIf.imagePanel instead of the stored symbol, so the no-argument
    // symbolDel call decides what is deleted; the panel must be non-null.
    SymbolIf.imagePanel.getShapeCtrl().symbolDel();
    SymbolIf.imagePanel.repaint();
  }
}
