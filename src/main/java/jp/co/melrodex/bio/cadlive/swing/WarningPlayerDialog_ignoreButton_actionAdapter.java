/*
 * Forwards Ignore clicks to WarningPlayerDialog.ignoreButton_actionPerformed, which warns the
 * user, records IGNORE and disposes of the dialog.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WarningPlayerDialog_ignoreButton_actionAdapter implements ActionListener {
  WarningPlayerDialog adaptee;

  WarningPlayerDialog_ignoreButton_actionAdapter(WarningPlayerDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.ignoreButton_actionPerformed(e);
  }
}
