/*
 * Forwards Submit clicks to WarningPlayerDialog.okButton_actionPerformed, which validates, applies
 * and closes the dialog.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WarningPlayerDialog_okButton_actionAdapter  implements ActionListener {
  WarningPlayerDialog adaptee;

  WarningPlayerDialog_okButton_actionAdapter(WarningPlayerDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.okButton_actionPerformed(e);
  }
}
