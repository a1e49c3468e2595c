/*
 * Modal dialog that lets the user pick one of two expansion directions for an ImagePanel and then
 * calls the matching expand method. The two radio buttons are kept mutually exclusive by their own
 * handlers, not by a ButtonGroup. The adapter classes route each control's event back to the
 * handler methods here. Expand and Close only hide the dialog, so it can be shown again with the
 * last choice still set.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class PanelExpandDialog extends JDialog {

    private JLabel expandLabel1 = new JLabel();
    private JLabel orgLabel1 = new JLabel();
    private JLabel expandLabel2 = new JLabel();
    private JLabel orgLabel2 = new JLabel();
    private JLabel upArrowLabel = new JLabel();
    private JLabel downArrowLabel = new JLabel();
    private JLabel rightArrowLabel = new JLabel();
    private JLabel leftArrowLabel = new JLabel();
    private JButton expandButton = new JButton();
    private JButton closeButton = new JButton();
    private JRadioButton selectRadio1 = new JRadioButton();
    private JRadioButton selectRadio2 = new JRadioButton();
    private Border labelBborder;
    /**
     * This is the target of Expand. Only the constructors that take an ImagePanel set it; the
     * no-argument constructor leaves it null.
     */
    private ImagePanel imagePanel;

    public PanelExpandDialog() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PanelExpandDialog(ImagePanel imagePanel) {
        this.imagePanel = imagePanel;
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PanelExpandDialog(ImagePanel imagePanel, Frame owner) {
        super(owner);
        this.imagePanel = imagePanel;
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PanelExpandDialog(ImagePanel imagePanel, Dialog owner) {
        super(owner);
        this.imagePanel = imagePanel;
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every control is placed with absolute bounds on a null layout. The size must be set before
     * setCenterLocation runs, because that method reads getSize(). The left pair of labels shows a
     * white square in the lower right of a gray one, with up and left arrows, picturing the first
     * choice. The right pair puts the white square in the upper left, with down and right arrows,
     * picturing the second.
     */
    private void jbInit() throws Exception {
        this.setSize(250, 180);
        this.getContentPane().setLayout(null);
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("CADLIVE");
        setCenterLocation();

        labelBborder = new EtchedBorder(EtchedBorder.RAISED, Color.black, new Color(134, 134, 134));
        expandLabel1.setOpaque(true);
        expandLabel1.setBackground(Color.lightGray);
        expandLabel1.setBorder(labelBborder);
        expandLabel1.setBounds(new Rectangle(50, 30, 50, 50));
        orgLabel1.setBorder(labelBborder);
        orgLabel1.setBounds(new Rectangle(65, 45, 35, 35));
        orgLabel1.setOpaque(true);
        orgLabel1.setBackground(Color.white);
        expandLabel2.setBounds(new Rectangle(150, 30, 50, 50));
        expandLabel2.setBorder(labelBborder);
        expandLabel2.setOpaque(true);
        expandLabel2.setBackground(Color.lightGray);
        orgLabel2.setBounds(new Rectangle(150, 30, 35, 35));
        orgLabel2.setBorder(labelBborder);
        orgLabel2.setOpaque(true);
        orgLabel2.setBackground(Color.white);
        upArrowLabel.setBounds(new Rectangle(75, 31, 15, 15));
        upArrowLabel.setBackground(Color.lightGray);
        upArrowLabel.setText("\u2191");
        downArrowLabel.setBounds(new Rectangle(162, 64, 15, 15));
        downArrowLabel.setBackground(Color.lightGray);
        downArrowLabel.setText("\u2193");
        rightArrowLabel.setBounds(new Rectangle(186, 40, 15, 15));
        rightArrowLabel.setBackground(Color.lightGray);
        rightArrowLabel.setText("\u2192");
        leftArrowLabel.setBounds(new Rectangle(53, 55, 15, 15));
        leftArrowLabel.setBackground(Color.lightGray);
        leftArrowLabel.setText("\u2190");
        expandButton.setText("Expand");
        expandButton.setBounds(new Rectangle(25, 120, 75, 20));
        expandButton.addActionListener(new PanelExpandDialog_expandButton_actionAdapter(this));
        closeButton.setText("Close");
        closeButton.setBounds(new Rectangle(130, 120, 75, 20));
        closeButton.addActionListener(new PanelExpandDialog_closeButton_actionAdapter(this));
        selectRadio1.setBounds(new Rectangle(20, 40, 20, 20));
        // Radio 1 starts selected, so pressing Expand with no other input calls expandToTop.
        selectRadio1.setSelected(true);
        selectRadio1.addActionListener(new PanelExpandDialog_selectRadio1_actionAdapter(this));
        selectRadio2.setBounds(new Rectangle(120, 40, 20, 20));
        selectRadio2.setSelected(false);
        selectRadio2.addActionListener(new PanelExpandDialog_selectRadio2_actionAdapter(this));
        // Components added earlier sit higher in the Swing z-order. The arrows and white squares
        // are therefore added before the gray squares they overlap, so they stay visible on top.
        this.getContentPane().add(upArrowLabel, null);
        this.getContentPane().add(leftArrowLabel, null);
        this.getContentPane().add(orgLabel1, null);
        this.getContentPane().add(expandLabel1, null);
        this.getContentPane().add(downArrowLabel, null);
        this.getContentPane().add(rightArrowLabel, null);
        this.getContentPane().add(orgLabel2, null);
        this.getContentPane().add(expandLabel2, null);
        this.getContentPane().add(selectRadio1, null);
        this.getContentPane().add(selectRadio2, null);
        this.getContentPane().add(closeButton, null);
        this.getContentPane().add(expandButton, null);

    }

    /**
     * Centering Frame Location
     */
    private void setCenterLocation() {
        // The dialog size is clamped to the screen before the leftover space is halved. For a
        // 1920x1080 screen and this 250x180 dialog, the location becomes (835, 450).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension thisSize = this.getSize();
        if (thisSize.height > screenSize.height) {
            thisSize.height = screenSize.height;
        }
        if (thisSize.width > screenSize.width) {
            thisSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - thisSize.width) / 2, (screenSize.height - thisSize.height) / 2);
    }

    /**
     * Demo entry point. Because the dialog is modal, setVisible(true) blocks until the dialog is
     * hidden, and only then is its content pane added to the frame.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            JFrame f = new JFrame();
            JPanel p = (JPanel) f.getContentPane();
            PanelExpandDialog dialog = new PanelExpandDialog();
            dialog.setVisible(true);
            p.add(dialog.getContentPane());
            p.setVisible(true);
            f.setVisible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both radio states are set explicitly so exactly one stays selected. Without this, clicking
     * the already selected button would toggle it off, since no ButtonGroup holds them.
     */
    public void selectRadio1_actionPerformed(ActionEvent e) {
        selectRadio1.setSelected(true);
        selectRadio2.setSelected(false);
    }

    public void selectRadio2_actionPerformed(ActionEvent e) {
        selectRadio1.setSelected(false);
        selectRadio2.setSelected(true);
    }

    /**
     * Radio 1 maps to expandToTop and radio 2 to expandToBottom. Hiding the dialog afterward ends
     * the modal wait of whoever showed it.
     */
    public void expandButton_actionPerformed(ActionEvent e) {
        if (selectRadio1.isSelected()) {
            imagePanel.expandToTop();
        } else if (selectRadio2.isSelected()) {
            imagePanel.expandToBottom();
        }

        setVisible(false);
    }

    /**
     * Hides the dialog without touching the image panel.
     */
    public void closeButton_actionPerformed(ActionEvent e) {
        setVisible(false);
    }
}
