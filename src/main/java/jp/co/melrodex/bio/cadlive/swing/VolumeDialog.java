/*
 * A modal dialog that shows a compartment name in bold and lets the user edit a volume as text.
 * The caller opens it with the three-argument setVisible, which blocks until OK or Cancel hides
 * it, and then reads getAction and getVolume. OK accepts an empty entry or one that
 * NumericTool.isDouble accepts, writes the text as returned by StringTool.parseString back into
 * the field, and records OK. Cancel records CANCEL and clears both fields. The two adapter classes
 * route the button clicks to the package-private handlers.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

// Volume入力欄には空文字列を許可する

public class VolumeDialog extends JDialog {
    private static final String TITLE = "Volume";

    /**
     * Because the dialog is modal, setVisible(true) does not return until a handler hides the
     * dialog, and main relies on that to read the results afterwards.
     */
    private static final boolean IS_MODAL = true;

    /**
     * Codes stored in action. No window listener is added, so closing the dialog from its title
     * bar leaves action at UNKNOWN on a first showing, or at the previous code if the dialog is
     * reused.
     */
    public static final int UNKNOWN = 0;
    public static final int OK = 1;
    public static final int CANCEL = 2;

    private JPanel panel;
    private JLabel compartmentLabel;
    private JLabel volumeLabel;
    private JTextField volumeText;
    private JButton okButton;
    private JButton cancelButton;

    /**
     * Set only by the two button handlers and never reset when the dialog is shown again.
     */
    private int action;

    /**
     * Exceptions from jbInit are printed and swallowed, so a partly built dialog can still be
     * returned to the caller.
     */
    public VolumeDialog(Dialog owner) {
        super(owner, TITLE, IS_MODAL);

        try {
            panel = new JPanel();
            compartmentLabel = new JLabel();
            volumeLabel = new JLabel();
            volumeText = new JTextField();
            okButton = new JButton();
            cancelButton = new JButton();
            action = UNKNOWN;

            jbInit();

        } catch(Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds a dialog with no owner, which the constructor's setLocationRelativeTo call then
     * centres on the screen.
     */
    public VolumeDialog() {
        this((Dialog) null);
    }

    /**
     * Uses absolute positioning in a fixed 250x135 dialog, so every component needs explicit
     * bounds; the compartment label is as wide as the dialog itself.
     */
    void jbInit() throws Exception {
        this.setResizable(false);
        this.setSize(250, 135);
        // This runs after setSize, so the dialog is centred using its final size.
        this.setLocationRelativeTo(getOwner());

        panel.setLayout(null);
        compartmentLabel.setFont(new java.awt.Font("Dialog", 1, 12));
        compartmentLabel.setText("");
        compartmentLabel.setBounds(new Rectangle(10, 10, 250, 20));
        volumeLabel.setText("Volume");
        volumeLabel.setBounds(new Rectangle(25, 40, 50, 20));
        volumeText.setText("");
        volumeText.setBounds(new Rectangle(85, 40, 120, 20));
        okButton.setBounds(new Rectangle(70, 80, 75, 20));
        okButton.setText("OK");
        // Clicks go through the adapter classes to the package-private handlers below.
        okButton.addActionListener(new VolumeDialog_okButton_actionAdapter(this));
        cancelButton.setBounds(new Rectangle(150, 80, 75, 20));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new VolumeDialog_cancelButton_actionAdapter(this));
        panel.add(compartmentLabel, null);
        panel.add(volumeLabel, null);
        panel.add(volumeText, null);
        panel.add(okButton, null);
        panel.add(cancelButton, null);

        this.getContentPane().add(panel);
    }

    public String getCompartment() {
        return compartmentLabel.getText();
    }

    public String getVolume() {
        return volumeText.getText();
    }

    public int getAction() {
        return action;
    }

    public void setCompartment(String compartment) {
        compartmentLabel.setText(compartment);
    }

    public void setVolume(String volume) {
        volumeText.setText(volume);
    }

    /**
     * Both fields are filled before super.setVisible, because on a modal dialog that call blocks
     * until the user closes it.
     */
    public void setVisible(boolean isVisible, String compartment, String volume) {
        setCompartment(compartment);
        setVolume(volume);
        super.setVisible(isVisible);
    }

    /**
     * Validates before closing. For example, "" and "1.5" pass, but "abc" shows an error and
     * returns, so the dialog stays open and action is left unchanged.
     */
    void okButton_actionPerformed(ActionEvent e) {

        // もし指定されたデータが空文字列でなく、かつ数値でなければ、
        if(jp.co.melrodex.bio.util.misc.StringTool.parseString(getVolume()).
            length() != 0 && ! jp.co.melrodex.bio.util.misc.NumericTool.isDouble(
            getVolume())) {
            final String message = "Please input a numerical value.";
            jp.co.melrodex.bio.util.swing.MessageDialog.error(this, message);
            return;
        }

        // ok flaggs
        setVolume(jp.co.melrodex.bio.util.misc.StringTool.parseString(getVolume()));
        action = OK;

        // Hiding the dialog releases the caller that is blocked in setVisible(true, ...).
        setVisible(false);
    }

    /**
     * Clears the compartment and the volume through the three-argument setVisible, so after a
     * cancel getVolume returns "" and not the edited text.
     */
    void cancelButton_actionPerformed(ActionEvent e) {
        action = CANCEL;
        setVisible(false, "", "");
    }

    /**
     * Demo that shows the dialog with compartment "A" and volume "12345", then prints the three
     * results once the dialog closes; the owner JDialog is never shown.
     */
    public static void main(String[] args) {
        try {
            // システムの Look&Feel に変える
            UIManager.setLookAndFeel(UIManager.
                                     getSystemLookAndFeelClassName());

            // create
            final VolumeDialog dialog = new VolumeDialog(new JDialog());

            // show ( wait here )
            dialog.setVisible(true, "A", "12345");

            System.out.println("dialog.getAction()      : " +
                               String.valueOf(dialog.getAction()));

            System.out.println("dialog.getCompartment() : " +
                               String.valueOf(dialog.getCompartment()));

            System.out.println("dialog.getVolume()      : " +
                               String.valueOf(dialog.getVolume()));
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

}
