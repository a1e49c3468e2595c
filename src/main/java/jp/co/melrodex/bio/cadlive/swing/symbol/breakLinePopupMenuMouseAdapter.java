/*
 * Mouse listener for a line's popup item. On release it hands the event to the line's setBreakLine
 * and repaints the image panel reached through MainPanel.NC; clicks and presses do nothing.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;

class breakLinePopupMenuMouseAdapter extends MouseAdapter {
  private LineIf line;

  public breakLinePopupMenuMouseAdapter(LineIf line) {
    this.line = line;
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
    // Repainting comes after setBreakLine, so the panel draws the line's updated state.
    line.setBreakLine(e);
    MainPanel.NC.getImagePanel().repaint();  }
}
