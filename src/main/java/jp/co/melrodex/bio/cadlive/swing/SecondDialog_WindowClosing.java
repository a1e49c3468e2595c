/*
 * Makes a title-bar close of SecondDialog act like Cancel: it records CANCEL, hides the dialog and
 * clears its message label through package-visible fields.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.WindowEvent;

/**
 * タイトル      : <b>CAD-LIVE</b> <br>
 * 説明文        : 操作パネル<br>
 */
class SecondDialog_WindowClosing extends java.awt.event.WindowAdapter {
SecondDialog adaptee;

    SecondDialog_WindowClosing(SecondDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
        // Runs even while setInvalidBack has disabled Cancel.
        adaptee.selectedButtonFlag = SecondDialog.CANCEL;
        adaptee.setVisible(false);
        adaptee.jLabel1.setText("");
    }
}
