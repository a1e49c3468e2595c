/*
 * Modal text-entry dialog that returns the typed text, or null when the user does not confirm.
 * showDialog builds the dialog, fills in the title, prompt and default text, centres it on the
 * screen and then blocks in setVisible until the window closes. The OK and Cancel handlers both
 * dispose the window and record resultStatus, and showDialog reads that flag afterwards to choose
 * its return value. jbInit places the prompt label, text field and both buttons at fixed pixel
 * positions on a 310 by 135 window.
 */
package jp.co.melrodex.bio.cadlive.swing.util.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TextDialog extends JDialog {
    BorderLayout borderLayout = new BorderLayout();
    JPanel panel = new JPanel();
    JTextField textField = new JTextField();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JLabel label = new JLabel();
    boolean resultStatus = false;

    public TextDialog() {
        this(null, "", false);
    }
    public TextDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    void setTextField(String text){
        textField.setText(text);
    }
    public String getTextField(){
        return textField.getText();
    }
    /**
     * Sets the prompt shown in the label above the text field.
     */
    void setLavel(String message){
        label.setText(message);
    }
    void jbInit() throws Exception {
        getContentPane().setLayout(borderLayout);
        // With no layout manager, the setBounds rectangles below are used exactly as given, so
        // moving a component means editing its rectangle.
        panel.setLayout(null);
        textField.setText("");
        textField.setBounds(new Rectangle(20, 40, 265, 25));
        okButton.setBounds(new Rectangle(110, 77, 85, 25));
        okButton.setText("O K");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButton_actionPerformed(e);
            }
        });
        cancelButton.setBounds(new Rectangle(200, 77, 85, 25));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButton_actionPerformed(e);
            }
        });
        label.setText("");
        label.setBounds(new Rectangle(20, 10, 265, 25));
        this.getContentPane().add(panel);
        panel.add(okButton, null);
        panel.add(cancelButton, null);
        panel.add(textField, null);
        panel.add(label, null);
        // Forces modality even when a constructor passed false, which the no-argument constructor
        // does; showDialog depends on this so that setVisible blocks until the user closes the
        // window.
        this.setModal(true);
        this.setResizable(false);
        this.getContentPane().add(panel, BorderLayout.CENTER);
        this.setSize(310, 135);

    }
    void okButton_actionPerformed(ActionEvent e) {
        this.dispose();
        // The flag is set inside the same button handler that closes the window, before showDialog
        // goes on to read it.
        resultStatus = true;
    }
    void cancelButton_actionPerformed(ActionEvent e) {
        this.dispose();
        resultStatus = false;
    }
// This ensure that resultStatus will only become TRUE when user closes dialog
// with OK and not when right-upper "X" button is used to dispose this
// dialog.
    public static String showDialog(String defaultText, String dialogTitle, String message){
        TextDialog textDialog = null;
        textDialog = new TextDialog();
        textDialog.setTitle(dialogTitle);
        textDialog.setTextField(defaultText);
        textDialog.setLavel(message);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = textDialog.getSize();
        // Centres on the primary screen, for example a 1920 by 1080 screen and a 310 by 135 dialog
        // gives (805, 472), with integer division dropping the half pixel.
        textDialog.setLocation((screenSize.width-dialogSize.width)/2, (screenSize.height-dialogSize.height)/2);
        textDialog.setVisible(true);

        // OK with an empty field returns an empty string, not null, so callers can tell a blank
        // entry from a cancel.
        if(textDialog.resultStatus){
            return textDialog.getTextField();
        }else{
            return null;
        }
    }

}
