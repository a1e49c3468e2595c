/*
 * Collects a model name and model info in a modal dialog and hands them to TextEditorManager. The
 * constructor stores the manager and the new-model flag before jbInit, because jbInit reads that
 * flag to decide whether to fill the fields from the current model. The constructor then shows the
 * dialog itself, and since it is modal this blocks until the dialog closes. OK checks that the
 * name is not empty, calls setModelInfomation when a manager exists, and closes. Cancel closes
 * without changing anything.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class EntryModelDialog extends JDialog {

    private static final String TITLE = "EntryModel";
    private static final boolean MODAL = true;


    private TextEditorManager textEditorManager;
    private boolean isNewModel;

    private JPanel rootPanel = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel statusPanel = new JPanel();
    private BorderLayout borderLayout2 = new BorderLayout();
    private JPanel inputPanel = new JPanel();
    private JPanel controlPanel = new JPanel();
    private JLabel errorLabel = new JLabel();
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private JLabel messageLabel = new JLabel();

    private JLabel modelNameLabel = new JLabel();
    private JLabel modelInfoLabel = new JLabel();
    private JTextField modelNameText = new JTextField();
    private JTextField modelInfoText = new JTextField();


    /**
     * Callers need not call setVisible; construction returns only after the user has closed the
     * dialog.
     */
    public EntryModelDialog(JFrame parent, TextEditorManager manager, boolean isNewModel) {
        super(parent, TITLE, MODAL);
        try  {

            this.textEditorManager = manager;
            this.isNewModel = isNewModel;

            jbInit();
            setVisible(true);

        } catch(Exception e) {
            // Setup failures are shown to the user in an error message and the dialog is then
            // closed, so no half-built dialog stays open.
            String message = "Starting of a dialog went wrong.\n" + String.valueOf(e);
            MessageDialog.error(this, message);

            e.printStackTrace();
            closeDialog();
        }
    }


    /**
     * With no manager and new-model mode, the fields start empty and OK only validates the name
     * and closes.
     */
    public EntryModelDialog() {
        this(null, null, true);
    }


    private void jbInit() throws Exception  {
        setSize(400, 250);
        rootPanel.setLayout(borderLayout1);
        // BorderLayout honours only the preferred height of a SOUTH component and only the
        // preferred width of an EAST one, so the strip is 40 pixels tall and the button area 180
        // pixels wide.
        statusPanel.setPreferredSize(new Dimension(10, 40));
        statusPanel.setLayout(borderLayout2);
        errorLabel.setText("");
        controlPanel.setPreferredSize(new Dimension(180, 10));
        controlPanel.setLayout(null);
        okButton.setBounds(new Rectangle(5, 5, 75, 30));
        okButton.setText("OK");
        okButton.addActionListener(new EntryModelDialog_okButton_actionAdapter(this));

        cancelButton.setBounds(new Rectangle(95, 5, 75, 30));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new EntryModelDialog_cancelButton_actionAdapter(this));
        inputPanel.setLayout(null);

        messageLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        messageLabel.setText("Please input model information.");
        messageLabel.setBounds(new Rectangle(10, 10, 370, 25));
        modelNameLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        modelNameLabel.setText("ModelName");
        modelNameLabel.setBounds(new Rectangle(15, 45, 370, 25));
        modelNameText.setBounds(new Rectangle(15, 75, 250, 25));
        // When an existing model is edited, both fields start with the current model's values.
        if (!isNewModel) {
            modelNameText.setText(TextEditorManager.getModel().getName());
        }
        modelInfoLabel.setBounds(new Rectangle(15, 110, 370, 25));
        modelInfoLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        modelInfoLabel.setText("ModelInfo");
        modelInfoText.setBounds(new Rectangle(15, 140, 370, 25));
        if (!isNewModel) {
            modelInfoText.setText(TextEditorManager.getModel().getModelInfo());
        }
        inputPanel.add(modelInfoLabel, null);
        inputPanel.add(modelNameText, null);
        inputPanel.add(messageLabel, null);
        inputPanel.add(modelNameLabel, null);
        inputPanel.add(modelInfoText, null);
        statusPanel.add(controlPanel, BorderLayout.EAST);
        statusPanel.add(errorLabel, BorderLayout.CENTER);
        controlPanel.add(cancelButton, null);
        controlPanel.add(okButton, null);
        rootPanel.add(statusPanel, BorderLayout.SOUTH);
        rootPanel.add(inputPanel, BorderLayout.CENTER);
        getContentPane().add(rootPanel);
    }


    private void closeDialog() {
        setVisible(false);
        dispose();
    }


    void okButton_actionPerformed(ActionEvent ae) {
        // A name counts as missing when StringTool.parseString of the text has length zero; the
        // dialog then stays open and shows the error in the status strip.
        if (StringTool.parseString(modelNameText.getText()).length() == 0) {
            errorLabel.setText("Please input ModelName.");
            return;
        }
        if (textEditorManager != null) {
            // The raw field texts are passed, not the parsed name, along with the flag telling the
            // manager whether this is a new model.
            textEditorManager.setModelInfomation(modelNameText.getText(), modelInfoText.getText(), isNewModel);
        }
        errorLabel.setText("");
        closeDialog();
    }


    void cancelButton_actionPerformed(ActionEvent ae) {
        closeDialog();
    }


    /**
     * Starts the dialog on its own, with no parent frame and no manager.
     */
    public static void main(String args[]) {
        try {
            EntryModelDialog dialog = new EntryModelDialog();
            dialog.setVisible(true);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
