/*
 * Modal dialog that lists reactions flagged as sitting in the wrong layer and lets the user
 * Submit, Cancel or Ignore, recording the choice in selectFlag for the caller to read after
 * setVisible(true) returns. Each constructor builds the components, and jbInit lays them out at
 * absolute positions derived from the fixed 460x450 size, adding a counter label row only when a
 * count array was given. Submit hands the table rows to DataEditorConverter, regenerates
 * equations, reloads the main views and re-queries the editor for reactions still misplaced. If
 * any remain, it opens a fresh dialog of the same kind, so repeated submits form a chain that ends
 * when none remain or the user cancels or ignores. The optional int array is shared with the
 * caller, and its countIndex slot is overwritten with the remaining count.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.misc.DataEditorConverter;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table.WarningReactionTable;

/**
 * Reaction Warning Dialog
 */
public class WarningReactionDialog
    extends JDialog {

    // ***************************************************************
    // Constants
    // ***************************************************************
    public final static int SUBMIT = 1;
    public final static int CANCEL = 2;
    public final static int IGNORE = 3;

    private final static String DEFAULT_TITLE = "Warning";

    /**
     * Every button is BUTTON_WHIDTH by BUTTON_HEIGHT, and jbInit right-aligns them with 5 px gaps,
     * so button k from the right (k = 1 to 3) starts at x = width - 75k - 5k, giving 380, 300 and
     * 220 for a 460 px dialog.
     */
    private final static int BUTTON_WHIDTH = 75;
    private final static int BUTTON_HEIGHT = 20;

    // ***************************************************************
    // Fields
    // ***************************************************************
    private int selectFlag;

    /**
     * Array owned by the caller; after a Submit, count[countIndex] receives the number of
     * misplaced reactions still left, and the caller sees this in its own array. It is only read
     * or written when hasCounter is true.
     */
    private int[] count;
    private int countIndex;

    private String message;

    private JPanel basePanel;
    private JScrollPane reactionScrollPane;
    private WarningReactionTable reactionTable;
    private JButton okButton;
    private JButton cancelButton;
    private JButton ignoreButton;
    private JLabel messageLabel;

    /**
     * Built from index and count only by the two counter constructors; the counter-less
     * constructor leaves it null, which is why jbInit touches it only under hasCounter.
     */
    private ErrorWarningLabel errorWarningLabel;

    /**
     * True for the two constructors that take a count array; it selects the taller layout with the
     * counter label, and it decides which constructor a follow-up dialog uses.
     */
    private boolean hasCounter;

    /**
     * Constructor
     *
     *@param owner   owned frame
     *@param title   title
     *@param message message text
     *@param count   error warning count
     *@param index   index of count
     */
    public WarningReactionDialog (Frame owner, String title,
                                  String message,
                                  int[] count, int index) {
        // Modal (third argument true), so a caller's setVisible(true) blocks until one of the
        // handlers hides the dialog, after which getSelectFlag() reports the choice.
        super(owner, title, true);

        try {
            hasCounter = true;
            this.message = message;
            this.count = count;
            this.countIndex = index;
            // 0 matches none of SUBMIT, CANCEL or IGNORE, so it marks that no button has been
            // handled yet.
            selectFlag = 0;
            basePanel = new JPanel();
            reactionScrollPane = new JScrollPane();
            // Rows come straight from the editor's current misplaced-layer query rather than from
            // a Vector supplied by the caller.
            reactionTable = new WarningReactionTable (MainPanel.DE , MainPanel.DE.getMistakenLayerReaction());
            okButton = new JButton();
            cancelButton = new JButton();
            ignoreButton = new JButton();
            messageLabel = new JLabel();
            errorWarningLabel = new ErrorWarningLabel (index, count);

            jbInit();
            // Only this constructor calls reactionTable.reload(); the other two pass their rows in
            // directly.
            reactionTable.reload();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Constructor
     *
     *@param owner   owned frame
     *@param title   title
     *@param message message text
     *@param count   error warning count
     *@param index   index of count
     */
    public WarningReactionDialog (Frame owner, Vector data, String title,
                                  String message,
                                  int[] count, int index) {
        super(owner, title, true);

	    try {
            hasCounter = true;
		    this.message = message;
            this.count = count;
            this.countIndex = index;
		    selectFlag = 0;
		    basePanel = new JPanel();
		    reactionScrollPane = new JScrollPane();
		    // Used for follow-up dialogs, with the remaining misplaced rows passed in by the
		    // Submit handler.
		    reactionTable = new WarningReactionTable (MainPanel.DE, data);
		    okButton = new JButton();
		    cancelButton = new JButton();
		    ignoreButton = new JButton();
		    messageLabel = new JLabel();
            errorWarningLabel = new ErrorWarningLabel (index, count);

		    jbInit();
		    pack();
	    }
	    catch (Exception ex) {
		    ex.printStackTrace();
	    }
    }


    /**
     * Constructor
     *
     *@param owner   owned frame
     *@param title   title
     *@param message message text
     */
    public WarningReactionDialog (Frame owner, Vector data, String title,
                                  String message) {
        super(owner, title, true);

        try {
            // Counter-less variant: no ErrorWarningLabel is created, and jbInit uses the shorter
            // layout.
            hasCounter = false;
            this.message = message;
            WarningReactionDialog.this.count = count;
            WarningReactionDialog.this.countIndex = countIndex;
            selectFlag = 0;
            basePanel = new JPanel();
            reactionScrollPane = new JScrollPane();
            reactionTable = new WarningReactionTable (MainPanel.DE, data);
            okButton = new JButton();
            cancelButton = new JButton();
            ignoreButton = new JButton();
            messageLabel = new JLabel();

            jbInit();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Component initialization
     *
     *@exception Exception
     */
    private void jbInit() throws Exception {
        // The size is set first because every bound below is computed from getWidth() and
        // getHeight(), that is 460 and 450.
        this.setSize (460, 450);
        this.setLocationRelativeTo (this.getRootPane());
        this.toFront();
        this.setResizable (false);
        this.addWindowListener (new WarningReactionDialog_WindowClosing(this));

        // Null layout: each child is placed with setBounds, and the explicit preferred size gives
        // pack() a fixed target.
        basePanel.setLayout (null);
        basePanel.setSize (this.getSize());
        basePanel.setPreferredSize (this.getSize());

        reactionScrollPane.getViewport().add (reactionTable, null);
        // With the counter the table starts lower, at y=70 with height 450-120=330, versus y=35
        // and height 375 without it, leaving 50 or 40 px below it for the button row at y=425.
        if (hasCounter) {
            reactionScrollPane.setBounds (new Rectangle (5, 70,
                                          this.getWidth() - 10, this.getHeight() - 120));
        }
        else {
            reactionScrollPane.setBounds (new Rectangle (5, 35,
                                          this.getWidth() - 10, this.getHeight() - 75));
        }

        // Submit sits rightmost, at x=460-75-5=380 and y=450-20-5=425.
        okButton.setBounds (new Rectangle (this.getWidth() - BUTTON_WHIDTH - 5,
                                           this.getHeight() - BUTTON_HEIGHT - 5,
                                           BUTTON_WHIDTH, BUTTON_HEIGHT));
        okButton.setText ("Submit");
        okButton.addActionListener (new WarningReactionDialog_okButton_actionAdapter(this));

        // Cancel is placed at x=460-150-10=300, one button width plus 5 px to the left of Submit.
        cancelButton.setBounds (new Rectangle (this.getWidth() -
                                               BUTTON_WHIDTH * 2 - 10,
                                               this.getHeight() - BUTTON_HEIGHT -
                                               5, BUTTON_WHIDTH, BUTTON_HEIGHT));
        cancelButton.setText ("Cancel");
        cancelButton.addActionListener (new WarningReactionDialog_cancelButton_actionAdapter(this));

        // Ignore is placed at x=220, the leftmost of the three.
        ignoreButton.setBounds (new Rectangle (this.getWidth() -
                                               BUTTON_WHIDTH * 3 - 15,
                                               this.getHeight() - BUTTON_HEIGHT -
                                               5, BUTTON_WHIDTH, BUTTON_HEIGHT));
        ignoreButton.setText ("Ignore");
        ignoreButton.addActionListener (new WarningReactionDialog_ignoreButton_actionAdapter(this));

        messageLabel.setText (message);
        messageLabel.setFont (new Font ("Dialog", Font.BOLD, 12));
        // With the counter, the label is offset by the counter label's height plus 10 px; without
        // it, the label sits at y=10.
        if (hasCounter) {
            messageLabel.setBounds (5, errorWarningLabel.getHeight()+10, this.getWidth()-5, 20);
        }
        else {
            messageLabel.setBounds (5, 10, this.getWidth()-5, 20);
        }

        this.getContentPane().add (basePanel);
        basePanel.add (reactionScrollPane, null);
        basePanel.add (okButton, null);
        basePanel.add (cancelButton, null);
        basePanel.add (ignoreButton, null);
        // errorWarningLabel is null in the counter-less constructor, so this guard is required.
        if (hasCounter) {
            basePanel.add (errorWarningLabel, null);
        }
        basePanel.add (messageLabel, null);
    }

    
    // ***************************************************************
    // GETTERs, SETTERs
    // ***************************************************************
    /** Get selected flag*/
    public int getSelectFlag() {
        // Returns 0 if no handler ran, otherwise SUBMIT, CANCEL or IGNORE. After a Submit it
        // becomes CANCEL if a follow-up dialog was cancelled.
        return selectFlag;
    }

    // ***************************************************************
    // Listener processes
    // ***************************************************************
    /** Submit Button */
    void okButton_actionPerformed (ActionEvent e) {
        // Set before the work below, so the result stays SUBMIT unless a follow-up is cancelled;
        // an IGNORE in a follow-up still leaves SUBMIT here.
        selectFlag = SUBMIT;

	    // update selected species and reactions
        new AvailableData (MainPanel.DE.getMainPanel());
        // The table's current rows are passed to DataEditorConverter before the equations are
        // regenerated.
        Vector data = reactionTable.getData();
        DataEditorConverter.setToVirtualSymbolReaction (data);
	    // check consistency of symbol definition
	    EquationMGR em = new EquationMGR();
	    em.GenerateEquation (null);

	    // reload data again
	    MainPanel main = MainPanel.DE.getMainPanel();
	    main.reloadNC();
	    main.reloadDE();
	    main.reloadWhiteBoxWindow();

        // close this form
        this.setVisible (false);
        // Closed before the re-check, so any follow-up dialog is shown on its own rather than over
        // this one.
        this.dispose();

	    // get mistaken layer reaction again
        try {
	        DataEditor dataEditor = MainPanel.DE;
		    Vector reaction = dataEditor.getMistakenLayerReaction();
		    if (hasCounter) {
			    // Writes into the caller's array, so the caller sees the remaining count even
			    // after this dialog is disposed; for example, if 2 reactions are still misplaced,
			    // count[countIndex] becomes 2.
			    count[countIndex] = reaction.size();
		    }
		    // if some reaction info. remained,
		    if (reaction.size() != 0) {
			    // The follow-up gets a null owner, the same title and message, and only the
			    // remaining rows. Being modal, its setVisible(true) blocks here until it closes,
			    // and its own Submit can open yet another follow-up.
			    WarningReactionDialog dialog = null;
			    if (hasCounter) {
				    dialog = new WarningReactionDialog (null, reaction, getTitle(),
						    message, count, countIndex);
			    }
			    else {
				    dialog = new WarningReactionDialog (null, reaction, getTitle(), message);
			    }
			    dialog.setVisible (true);
			    // check canceled
			    if (dialog.getSelectFlag() == CANCEL) {
				    // A cancel anywhere down the chain propagates back up, because each level
				    // copies CANCEL from its follow-up.
				    selectFlag = CANCEL;
				    return;
			    }
		    }
        }
        catch (Exception ex) {
            // On failure the trace is printed and selectFlag stays SUBMIT.
            ex.printStackTrace();
        }
    }

    /** Cancel Button */
    void cancelButton_actionPerformed (ActionEvent e) {
        // Also reached from the window-closing adapter with a null event, so closing the window
        // counts as Cancel; e is not read.
        selectFlag = CANCEL;

        this.setVisible (false);
        this.dispose();
    }

    /** Ignore Button */
    void ignoreButton_actionPerformed (ActionEvent e) {
        String msg = "If you ignore this warning, some problems may occur " +
                     "during simulation execution and loading this model by TextEditor.";
        Object[] options = {"OK"};
        // Modal one-button notice whose return value is discarded, so the flag becomes IGNORE
        // however the notice is dismissed.
        JOptionPane.showOptionDialog (this, msg, "CADLIVE", JOptionPane.DEFAULT_OPTION,
                                      JOptionPane.WARNING_MESSAGE, null, options, options[0]);

	    selectFlag = IGNORE;

        this.setVisible (false);
        this.dispose();
    }

    // ***************************************************************
    // Public Main method
    // ***************************************************************
    public static void main (String[] args) {

        try {
            UIManager.setLookAndFeel (UIManager.getSystemLookAndFeelClassName());

            JFrame frame = new JFrame();
            JButton button = new JButton (" Click Here ");

            button.addActionListener (new ActionListener() {
                public void actionPerformed (ActionEvent e) {
                    int[] count = { 0, 0, 0 };
                    // Manual test harness: each click opens a counter dialog over getTestData()
                    // with a fresh {0,0,0} array and watches slot 0.
                    WarningReactionDialog me = new WarningReactionDialog (null, getTestData(),
                            DEFAULT_TITLE, "Test", count, 0);
                    me.show();
                }
            });

            frame.getContentPane().add (button);
            frame.setSize (300, 300);
            frame.show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds ten identical rows of 18 cells, where each cell is the string of its own column
     * index, "0" to "17".
     */
    public static Vector getTestData() {
        Vector data = new Vector();
        for (int i = 0 ; i < 10 ; i ++) {
            Vector sub = new Vector();
            sub.addElement ("0"); sub.addElement ("1"); sub.addElement ("2"); sub.addElement ("3");
            sub.addElement ("4"); sub.addElement ("5"); sub.addElement ("6"); sub.addElement ("7");
            sub.addElement ("8"); sub.addElement ("9"); sub.addElement ("10"); sub.addElement ("11");
            sub.addElement ("12"); sub.addElement ("13"); sub.addElement ("14"); sub.addElement ("15");
            sub.addElement ("16"); sub.addElement ("17");
            data.addElement (sub);
        }
        return data;
    }

}
