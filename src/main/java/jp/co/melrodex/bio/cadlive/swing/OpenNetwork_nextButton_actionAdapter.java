package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button events to OpenNetwork.
 */
class OpenNetwork_nextButton_actionAdapter implements ActionListener {
    OpenNetwork adaptee;

    OpenNetwork_nextButton_actionAdapter(OpenNetwork adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * Event.
     *
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Passes the OK click to the package-private handler in OpenNetwork, with the same event.
        adaptee.nextButton_actionPerformed(e);
    }
}
