/*
 * Shows a modal dialog that asks whether to import an XML network as a new network or to merge it
 * into the current one. OK hands the stored MainPanel to ImportXML or MergeXML, whose constructors
 * do the import. Merging is disabled unless both MainPanel.NC and MainPanel.DE exist. The two
 * radio buttons share no ButtonGroup, so their handlers keep exactly one selected. After OK the
 * dialog always closes; a failure is first reported in an error dialog.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;

//-------------------------------------------------------------------------
//	Import a new network or merge one into the current network.
//-------------------------------------------------------------------------
public class ImportSelectionDialog extends JDialog
{
	private JPanel panel = new JPanel();
	private JLabel messageLabel = new JLabel();
	private JRadioButton newRadio = new JRadioButton();
	private JRadioButton mergeRadio = new JRadioButton();
	private JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	/**
	 * This panel is passed on to ImportXML or MergeXML and is null when the no-argument
	 * constructor is used.
	 */
	private MainPanel mainPanel;
	
    /**
     * コンストラクタ
     */
    public ImportSelectionDialog()
    {
        // Builds the dialog with no main panel and no owner frame.
        this(null,null);
    }
	

    /**
     * コンストラクタ
     */
    public ImportSelectionDialog(MainPanel mainPanel, JFrame frame)
    {
        // The mainPanel field is set before jbInit; an exception during setup is only printed.
        super(frame, "CADLIVE", true);
		try
		{
			this.mainPanel = mainPanel;
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
    }
	

    private void jbInit() throws Exception
    {
        setSize(new Dimension(360, 200));
        setResizable(false);

        setLocationRelativeTo(getRootPane());

        messageLabel.setText("Please select the method of import.");
        messageLabel.setBounds(new Rectangle(20, 20, 250, 20));

        newRadio.setText("Import a new network.");
        newRadio.setBounds(new Rectangle(50, 50, 320, 20));
        newRadio.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
                newRadio_actionPerformed(e);
        	}
        });
        newRadio.setEnabled(true);
        newRadio.setSelected(true);

        mergeRadio.setText("Marge another network to the current network.");
        mergeRadio.setBounds(new Rectangle(50, 80, 320, 20));
        mergeRadio.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
                mergeRadio_actionPerformed(e);
        	}
        });
		// A merge needs both existing windows, so without either one the user can only import a
		// new network.
		if((MainPanel.NC == null) || (MainPanel.DE == null))
		{
			mergeRadio.setEnabled(false);
		}
        mergeRadio.setSelected(false);

        okButton.setBounds(new Rectangle(170, 130, 80, 25));
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
                okButton_actionPerformed(e);
        	}
        });

        cancelButton.setBounds(new Rectangle(250, 130, 80, 25));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
                cancelButton_actionPerformed(e);
        	}
        });

        panel.add(messageLabel, null);
        panel.add(newRadio, null);
        panel.add(mergeRadio, null);
        panel.add(okButton, null);
        panel.add(cancelButton, null);
        // The null layout means each child keeps the rectangle from its setBounds call; it is set
        // here after the children are added, and the placement takes effect when the panel is laid
        // out on display.
        panel.setLayout(null);
        getContentPane().add(panel, BorderLayout.CENTER);
    }
	

    /**
     * The enabled check keeps a disabled option from changing the selection.
     */
    void newRadio_actionPerformed(ActionEvent e)
    {
    	if(newRadio.isEnabled())
    	{
    		newRadio.setSelected(true);
    		mergeRadio.setSelected(false);
    	}
    }
	

    void mergeRadio_actionPerformed(ActionEvent e)
    {
    	if(mergeRadio.isEnabled())
    	{
    		newRadio.setSelected(false);
    		mergeRadio.setSelected(true);
        }
    }
	

    /**
     * Exactly one of the two options is selected, because the handlers keep them exclusive and new
     * import is the default.
     */
    void okButton_actionPerformed(ActionEvent e)
    {
    	try
    	{
    		if(newRadio.isSelected())
    		{
	    		new ImportXML(mainPanel);
    		}
    		else if(mergeRadio.isSelected())
    		{
	    		new MergeXML(mainPanel);
    		}
    	}
	    catch (Exception ex)
	    {
			// Any exception from ImportXML or MergeXML ends up here; the message is shown before
			// the stack trace is printed, and the dialog closes afterwards in either case.
			Object[] options = {"OK"};
    		JOptionPane.showOptionDialog(this, "Import went wrong.", "Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
	    	ex.printStackTrace();
	    }
    	setVisible(false);
    	dispose();
    }
	

    /**
     * Closes the dialog without importing anything.
     */
    void cancelButton_actionPerformed(ActionEvent e)
    {
    	setVisible(false);
    	dispose();
    }
	
}
