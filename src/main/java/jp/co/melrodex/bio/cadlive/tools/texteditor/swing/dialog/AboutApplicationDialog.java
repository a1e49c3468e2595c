package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.dialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutApplicationDialog extends JDialog {
    private static final String TITLE  = "About TextEditor";
    private static final boolean MODAL = true;
    private static final String VERSION_HEADER = "Ver.";

    private static final String SINCE_HEADER   = "since ";

    private JPanel rootPanel = new JPanel();

    private JLabel appNameLabel = new JLabel();
    private JLabel versionLabel = new JLabel();
    private JLabel copyrightLabel = new JLabel();
    private JLabel sinceLabel = new JLabel();
    private JLabel companyLabel = new JLabel();
    private JButton okButton = new JButton();


    /**
     * Any exception from layout is only printed, so the dialog can still be returned partly built.
     */
    public AboutApplicationDialog(JFrame parent) {
        super(parent, TITLE, MODAL);
        try {
            rootPanel = new JPanel();
            appNameLabel = new JLabel();
            versionLabel = new JLabel();
            copyrightLabel = new JLabel();
            sinceLabel = new JLabel();
            companyLabel = new JLabel();
            okButton = new JButton();

            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the dialog with no owner frame.
     */
    public AboutApplicationDialog() {
        this(null);
    }


    /**
     * With the null layout every component is placed by its own rectangle; the name at x 80 and
     * the version at x 210 both sit within the 375-pixel width.
     */
    private void jbInit() throws Exception {
        setSize(new Dimension(375, 180));
        setResizable(false);
        rootPanel.setLayout(null);

        appNameLabel.setFont(new Font("Dialog", Font.BOLD, 24));
        appNameLabel.setForeground(Color.black);
        appNameLabel.setText("TextEditor");
        appNameLabel.setBounds(new Rectangle(80, 20, 125, 30));
        versionLabel.setFont(new Font("Dialog", Font.BOLD, 24));
        versionLabel.setForeground(Color.black);
        versionLabel.setText(VERSION_HEADER + "2.15");
        versionLabel.setBounds(new Rectangle(210, 20, 120, 30));

        okButton.setBounds(new Rectangle(220, 100, 75, 25));
        okButton.setText("OK");
        okButton.addActionListener(new AboutApplicationDialog_okButton_actionAdapter(this));

        rootPanel.add(appNameLabel, null);
        rootPanel.add(companyLabel, null);
        rootPanel.add(copyrightLabel, null);
        rootPanel.add(sinceLabel, null);
        rootPanel.add(okButton, null);
        rootPanel.add(versionLabel, null);

        getContentPane().add(rootPanel);
    }


    /**
     * Hiding first and then disposing releases the window's native resources, so the dialog must
     * be rebuilt to show it again.
     */
    private void closeDialog() {
        setVisible(false);
        dispose();
    }


    void okButton_actionPerformed(ActionEvent ae) {
        closeDialog();
    }
}
