/*
 * Forwards each mouse release on its popup item to the reaction's setBindingTextOption with the
 * event; clicks and presses are ignored.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BindingTextOptionPopupMenuMouseAdapter extends MouseAdapter {
    private ReactionIf reaction;
    public BindingTextOptionPopupMenuMouseAdapter(ReactionIf reaction) {
        this.reaction = reaction;
    }
    public void mouseClicked(MouseEvent e) {
    }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
      reaction.setBindingTextOption(e);
  }
}
