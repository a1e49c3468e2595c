/*
 * Presents a dialog for choosing one small-molecule name pair from the shared option manager in
 * MainPanel. Construction creates the widgets, positions them in init, then loads rows in dataInit
 * via getSmallMoleculeData, which orders the columns by reaction type. Pressing OK with exactly
 * one row selected copies that row's first two columns into selectedPre and selectedAfter and
 * hides the dialog, after which callers read them through the getters. With the cancel flag false,
 * the cancel button is disabled and the window's close control is ignored, leaving OK as the only
 * exit.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.OptionSymbolPlayerNameMGR;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.table.SmallMoleculeTable;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.table.SmallMoleculeTableModel;

public class VirtualSmallMoleculeDialog extends JDialog {
    /**
     * Codes for the type argument; they pick the column order of each row and the setModel index.
     * Other values leave the table empty.
     */
    public static final int ASSOCIATION_WITH_CHEM = 1;
    public static final int ELIMINATION_WITH_CHEM = 2;


    private JLabel messageLabel;
    private JButton okButton;
    private JButton cancelButton;
    private JScrollPane tabelScrollPane;

    private SmallMoleculeTable smallMoleculeTable;

    private int reactionType;

    /**
     * Set only by a successful OK from columns 0 and 1 of the chosen row; null before that, and
     * cancel keeps any earlier values.
     */
    private String selectedPre;
    private String selectedAfter;

    /**
     * When false, the close control does nothing and the cancel button is disabled.
     */
    private boolean closable;

    public VirtualSmallMoleculeDialog( JFrame frame, boolean flag,
                                int type ) {
        // Same as the four-argument form with cancelling allowed.
        this( frame, flag, type, true );
    }
    
    public VirtualSmallMoleculeDialog( JFrame frame, boolean flag,
                                int type, boolean cancelFlag ) {
        // flag is the JDialog modal flag; when true, showing the dialog blocks until OK or cancel
        // hides it.
        super( frame, "CADLIVE", flag );
        // Exceptions during setup, such as from reading the shared option manager, are printed and
        // dropped, so a dialog is still returned, possibly with no rows.
        try {
            reactionType = type;
            closable     = cancelFlag;

            selectedPre   = null;
            selectedAfter = null;

            // Empty until dataInit installs a model built from the manager's data.
            smallMoleculeTable = new SmallMoleculeTable(new Object[0][1]);
            messageLabel = new JLabel();
            okButton     = new JButton();
            cancelButton = new JButton();
            tabelScrollPane = new JScrollPane();
            // init configures and adds the components created above, so it must follow their
            // creation.
            init();
            dataInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // Set before any bounds, since each position getter reads getSize: at 280 x 250 the label
        // is at y 170 with width 270, OK at x 90, Cancel at x 180, both at y 200, and the table
        // pane 260 x 160.
        this.setSize(new Dimension(280, 250));
        // With a null layout only these explicit bounds place components; disabling resizing keeps
        // them matching the window.
        this.getContentPane().setLayout( null );
        this.setLocationRelativeTo( this.getRootPane() );
        this.setResizable( false );
        if( closable ) {
            this.setDefaultCloseOperation(HIDE_ON_CLOSE);
        }
        else {
            this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        }

        messageLabel.setBounds(new Rectangle(5, getMessageLabelY(), getMessageLabelWidth(), 30));
        messageLabel.setText("");
        okButton.setText("O K");
        okButton.addActionListener(new VirtualSmallMoleculeDialog_okButton_actionAdapter(this));
        okButton.setBounds(new Rectangle(getOKButtonX(), getCommonButtonY(), 85, 20));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new VirtualSmallMoleculeDialog_cancelButton_actionAdapter(this));
        cancelButton.setBounds(new Rectangle(getCancelButtonX(), getCommonButtonY(), 85, 20));
        // A disabled button sends no action event; the handler also rechecks isEnabled.
        cancelButton.setEnabled(closable);
        tabelScrollPane.setBounds(new Rectangle(5, 5, getTabelScrollPaneWidth(), getTabelScrollPaneHeight()));

        tabelScrollPane.getViewport().add(smallMoleculeTable, null);
        this.getContentPane().add(messageLabel, null);
        this.getContentPane().add(cancelButton, null);
        this.getContentPane().add(okButton, null);
        this.getContentPane().add(tabelScrollPane, null);
    }


    /**
     * Installs a model for the two supported types, passing 0 for association and 1 for
     * elimination as the second setModel argument.
     */
    private void dataInit() {
        if( reactionType == ASSOCIATION_WITH_CHEM ) {
            smallMoleculeTable.setModel(new SmallMoleculeTableModel(getSmallMoleculeData()),
                                        0, true);
        }
        else if( reactionType == ELIMINATION_WITH_CHEM ) {
            smallMoleculeTable.setModel( new SmallMoleculeTableModel(getSmallMoleculeData()), 
                                         1, true );
        }

    }

    /**
     * Column 0 of the row last accepted by OK, or null; for elimination it is the manager's after
     * name.
     */
    public String getSelectededPre() {
        return selectedPre;
    }

    /**
     * Column 1 of the accepted row; for elimination it is the manager's pre name.
     */
    public String getSelectededAfter() {
        return selectedAfter;
    }

    /**
     * Delegates to the table to preselect a row matching both names; only meaningful after
     * construction has set the model.
     */
    public void setSelectionRow( String pre, String after ) {
        smallMoleculeTable.setSelectionRow( pre, after );
    }

    /**
     * Offsets from the bottom and right edges of the fixed size chosen in init.
     */
    private int getMessageLabelY() {
        return (int)(this.getSize().getHeight() - 80);
    }
    private int getMessageLabelWidth() {
        return (int)(this.getSize().getWidth() - 10);
    }
    private int getOKButtonX() {
        return (int)(this.getSize().getWidth() - 190);
    }
    private int getCancelButtonX() {
        return (int)(this.getSize().getWidth() - 100);
    }
    private int getCommonButtonY() {
        return (int)(this.getSize().getHeight() - 50);
    }
    private int getTabelScrollPaneWidth() {
        return (int)(this.getSize().getWidth() - 20);
    }
    private int getTabelScrollPaneHeight() {
        return (int)(this.getSize().getHeight() - 90);
    }


    /**
     * Emits a row for each manager entry whose delete flag is "0", so table rows can be fewer than
     * manager entries. Association order is pre, after, junction key; elimination puts after
     * before pre. Example: flags "1", "0", "0" yield two rows, from entries 1 and 2.
     */
    private Object[][] getSmallMoleculeData() {
        Vector data = new Vector();

        OptionSymbolPlayerNameMGR optionSymbolPlayerNameMGR = null;
        optionSymbolPlayerNameMGR =
            MainPanel.optionSymbolPlayerNameMGR;


        // The loop runs to the pre-name list's length, so the other three lists must hold at least
        // as many entries.
        for( int i=0; i < optionSymbolPlayerNameMGR.getSmallMoleculePrePlayerNames().size(); i++ ) {
            if( optionSymbolPlayerNameMGR.getSmallMoleculeDeleteFlags(i).equals("0") ) {
                Vector rowData = new Vector();
                if( reactionType == ASSOCIATION_WITH_CHEM ) {
                    rowData.addElement( optionSymbolPlayerNameMGR.getSmallMoleculePrePlayerNames(i) );
                    rowData.addElement( optionSymbolPlayerNameMGR.getSmallMoleculeAfterPlayerNames(i) );
                    rowData.addElement( optionSymbolPlayerNameMGR.getSmallMoleculeJunctionKeyPlayerNames(i) );
                }
                else if( reactionType == ELIMINATION_WITH_CHEM ) {
                    rowData.addElement( optionSymbolPlayerNameMGR.getSmallMoleculeAfterPlayerNames(i) );
                    rowData.addElement( optionSymbolPlayerNameMGR.getSmallMoleculePrePlayerNames(i) );
                    rowData.addElement( optionSymbolPlayerNameMGR.getSmallMoleculeJunctionKeyPlayerNames(i) );
                }
                data.addElement( rowData );
            }
        }


        // Every row slot is overwritten with the three-element array from its row vector, so the
        // second dimension given here does not limit row width.
        Object[][] arrayData = new Object[data.size()][2];
        for( int i=0; i<data.size(); i++ ) {
            Vector rowData = (Vector)data.elementAt(i);
            arrayData[i] = rowData.toArray();
        }

        return arrayData;
    }


    /**
     * Proceeds only with a single selected row; none or several leave the dialog open with a
     * prompt.
     */
    protected void okButton_actionPerformed(ActionEvent e) {
        if( smallMoleculeTable.getSelectedRowCount() == 0 ) {
            messageLabel.setText("Please choose data.");
            return;
        }
        else if( smallMoleculeTable.getSelectedRowCount() > 1 ) {
            messageLabel.setText("Please choose one data.");
            return;
        }

        messageLabel.setText("");

        // Columns 0 and 1 follow the order getSmallMoleculeData chose for the reaction type.
        Vector rowData = smallMoleculeTable.getRowData(smallMoleculeTable.getSelectedRow());
        selectedPre   = (String)rowData.elementAt(0);
        selectedAfter = (String)rowData.elementAt(1);

        // Hidden, not disposed, so the selection remains readable; a modal caller resumes here.
        VirtualSmallMoleculeDialog.this.setVisible(false);
    }

    /**
     * Leaves selectedPre and selectedAfter unchanged, so callers see null or an earlier choice.
     */
    protected void cancelButton_actionPerformed(ActionEvent e) {
        if( cancelButton.isEnabled() ) {
            messageLabel.setText("");
            VirtualSmallMoleculeDialog.this.setVisible(false);
        }
    }

    /**
     * Demo frame whose button opens a modal, non-cancelable elimination dialog with a pair
     * preselected.
     */
    public static void main( String[] args ) {
        JFrame frame = new JFrame();
        JButton button = new JButton(" Click Here ");
        button.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                VirtualSmallMoleculeDialog me = new VirtualSmallMoleculeDialog( null, true,
                                                                  VirtualSmallMoleculeDialog.ELIMINATION_WITH_CHEM,
                                                                   false );
                me.setSelectionRow("AAA", "ADP");
                me.show();
            }
        });

        frame.getContentPane().add(button);
        frame.setSize(300, 300);
        frame.show();
    }

}
