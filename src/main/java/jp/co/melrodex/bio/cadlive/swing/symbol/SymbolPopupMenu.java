/*
 * Builds the context menu for one symbol, titled by the caller. Its single added item, Delete,
 * acts on mouse release through SymbolPopupMenuMouseAdapter.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class SymbolPopupMenu extends JPopupMenu{

  private JMenuItem visible = new JMenuItem("Visible");
  private JMenuItem hide  = new JMenuItem("Hide");
  private JMenuItem delete = new JMenuItem("Delete");

  public SymbolPopupMenu(String title ,SymbolIf symbol){
    super(title);

    // A mouse listener rather than an action listener, so deletion fires on mouse release over the
    // item.
    delete.addMouseListener(new  SymbolPopupMenuMouseAdapter (symbol));

    this.add(delete);

  }
}
