/*
 * Forwards Cancel clicks to WarningPlayerDialog.cancelButton_actionPerformed, which records CANCEL
 * and disposes of the dialog.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WarningPlayerDialog_cancelButton_actionAdapter implements ActionListener {
  WarningPlayerDialog adaptee;

  WarningPlayerDialog_cancelButton_actionAdapter(WarningPlayerDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
