/*
 * A modal dialog that shows a two-column domain table above a row of Add, Delete, OK and Close
 * buttons. The constructor stores the DomainDialogMGR, creates the buttons and scroll pane, and
 * then calls jbInit, which lays them out and fills the table. Each button handler forwards to the
 * manager without a null check, so a manager must be supplied before any button is pressed. The
 * no-argument constructor passes null.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jp.co.melrodex.bio.cadlive.swing.symbol.util.table.ListOfDomainTable;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.table.ListOfDomainTableModel;

public class DomainDialog extends JDialog {
    
    /**
     * Receives every button action. It is set once in the constructor and is null when the
     * no-argument constructor is used.
     */
    private DomainDialogMGR domainDialogMGR;

    /**
     * Choices for the division-count combo box. The first entry is an empty string, so the box can
     * show no selection.
     */
    String[] numberCombo = {"", "1", "2", "3", "4", "5"};
    DefaultComboBoxModel comboModel = new DefaultComboBoxModel(numberCombo);

    //分割数のコンボボックス
    protected JComboBox comboDivision   = new JComboBox(comboModel);
    

    private JLabel labelCombo;

    // send button
    private JButton buttonOK;
    
    // cancel button
    private JButton buttonCancel;
    
    // add button
    private JButton buttonAdd;
    
    // delete button
    private JButton buttonDel;
    
    //　リストオプによるスクロールペイン
    protected JScrollPane listOfDomainScroll;
    
    // list of domains table
    protected ListOfDomainTable listOfDomainTable;
    
    
    

    public DomainDialog(){
        this( null );
    }
    
    
    public DomainDialog(DomainDialogMGR domainDialogMGR) {
	// The dialog is modal, and its owner is a new, unshown JFrame.
	super( new JFrame(), true );
        try {
            this.domainDialogMGR = domainDialogMGR;
                 
            labelCombo = new JLabel();
            buttonOK = new JButton();
            buttonCancel = new JButton();
            buttonAdd = new JButton();
            buttonDel = new JButton();
            
            //リストオブジェクトによるスクロールペイン
            listOfDomainScroll = new JScrollPane();
            
            //レイアウト設定
    	    jbInit();

	}

	catch(Exception e) {
	    // An exception here is only printed, so the caller still gets a dialog, possibly half laid
	    // out.
	    e.printStackTrace();

	}
    }
    /**
     * This depends on the constructor having created the buttons and scroll pane first, because it
     * only configures and places them.
     */
    private void jbInit() throws Exception {

        this.setTitle("Domain Dialog");
        this.setSize(new Dimension(300, 250));
        this.getContentPane().setLayout(new BorderLayout());
        setLocationRelativeTo(this.getRootPane());
        setResizable(false);
        
         
        JPanel panelButton = new JPanel();
        JPanel panelTable = new JPanel();

        panelTable.setLayout(new BorderLayout());

        
        
        buttonOK.setText(" OK ");
        buttonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonOK_actionPerformed(e);
            }
        });
        buttonCancel.setText("Close");
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonCancel_actionPerformed(e);
            }
        });
        
        
        buttonAdd.setText(" Add ");
        buttonAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonAdd_actionPerformed(e);
            }
        });

        
        buttonDel.setText("Delete");
        buttonDel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonDel_actionPerformed(e);
            }
        });
        
        panelButton.add(buttonAdd);
        panelButton.add(buttonDel);
        panelButton.add(buttonOK);
        panelButton.add(buttonCancel);

        getContentPane().add(panelButton, BorderLayout.SOUTH);
        // A null constraint under BorderLayout puts the table panel in the center, so it takes the
        // space left above the buttons.
        getContentPane().add(panelTable, null);
        
        
        //リストオプションによるスクロールペイン
        panelTable.add(listOfDomainScroll,BorderLayout.CENTER);
        // The table starts with zero rows of two columns. Its model is replaced a few lines below
        // by one that also holds a reference back to the table.
        listOfDomainTable = new ListOfDomainTable( new Object[ 0 ][ 2 ] );
               
        listOfDomainScroll.setBounds( new Rectangle( 22, 10, 250, 180 ) );
        listOfDomainScroll.getViewport().add( listOfDomainTable, null );        
        listOfDomainTable.setModel( new ListOfDomainTableModel( new Object[][]{},listOfDomainTable));

    }

    

    //send button_actionPerformed
    void buttonOK_actionPerformed(ActionEvent e) {
        
        // OK only notifies the manager and leaves the dialog open. Close is the only handler here
        // that hides it.
        domainDialogMGR.ok();
	
    }
    
    //cancel button_actionPerformed
    void buttonCancel_actionPerformed(ActionEvent e) {
        // The manager is told to close before the dialog is hidden.
        domainDialogMGR.close();
        setVisible( false );
    }

    //add button add_actionPerformed
    void buttonAdd_actionPerformed(ActionEvent e){        
        domainDialogMGR.add();
        
	
    }

    //delete button del_actionPerformed
    void buttonDel_actionPerformed(ActionEvent e){
        // getSelectedRow returns -1 when nothing is selected, so Delete does nothing unless a row
        // is chosen.
        if ( listOfDomainTable.getSelectedRow() < 0 ) {
            return;
        }
        domainDialogMGR.delete();
                            
    }

    
}
