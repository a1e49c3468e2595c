/*
 * Forwards mouse releases to setSmallMolecule on the reaction given at construction; clicks and
 * presses are ignored.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * @see jp.co.melrodex.bio.cadlive.swing.symbol
 */
class ReactionSmallMoleculePopupMenuMouseAdapter extends MouseAdapter {

  /**
   * Must be non-null before any release arrives.
   */
  private ReactionIf reaction;

  /**
   * コンストラクタ
   */
  public ReactionSmallMoleculePopupMenuMouseAdapter(ReactionIf reaction) {
    this.reaction = reaction;
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
    reaction.setSmallMolecule(e);
  }

}
