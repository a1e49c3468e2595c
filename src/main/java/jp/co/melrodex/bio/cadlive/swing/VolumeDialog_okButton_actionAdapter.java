/*
 * Forwards OK button clicks on a VolumeDialog to its package-private okButton_actionPerformed,
 * passing the event unchanged.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VolumeDialog_okButton_actionAdapter implements ActionListener {
    private final VolumeDialog adaptee;

    VolumeDialog_okButton_actionAdapter(VolumeDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.okButton_actionPerformed(e);
    }

}
