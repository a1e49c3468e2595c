package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Back button events to OpenNetwork.
 */
class OpenNetwork_prevButton_actionAdapter implements ActionListener {
    OpenNetwork adaptee;

    OpenNetwork_prevButton_actionAdapter(OpenNetwork adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * Event.
     *
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Passes the Back click to the package-private handler in OpenNetwork, with the same
        // event.
        adaptee.prevButton_actionPerformed(e);
    }
}
