/*
 * Shows a modal dialog for choosing what to export: the network image as PNG (the whole image
 * panel or only its visible viewport), or the data editor content as XML or CSV. The radio buttons
 * are not in a ButtonGroup, so each handler sets the selections by hand and enables only the
 * format options that belong to the chosen target. The Export button checks the data first when
 * data is chosen, hands the export to ExportPNG, ExportXML or ExportCSV, and then closes the
 * dialog. Cancel, and each completed export, both hide and dispose the dialog.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jp.co.melrodex.bio.cadlive.swing.ImportInputNameDialog;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.WarningPlayerDialog;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.util.misc.StringTool;

//-------------------------------------------------------------------------
//	Select the target window and form for export.
//-------------------------------------------------------------------------
public class ExportSelection extends JDialog
{
	/**
	 * The panel gets a null layout in jbInit, so each child is placed only by its setBounds
	 * rectangle; moving or resizing a control means editing those coordinates.
	 */
	JPanel paneSelectDlg = new JPanel();
	private JButton buttonCancel = new JButton();
	private JButton buttonExport = new JButton();
	/**
	 * The dialog opens with the image target, the Full view and the XML format selected, so
	 * pressing Export straight away exports the whole network image.
	 */
	private JRadioButton radioImage = new JRadioButton("Network Constractor", true);
	private JRadioButton radioData = new JRadioButton("Data Editor", false);
	private JRadioButton radioImageAll = new JRadioButton("Full", true);
	private JRadioButton radioImageView = new JRadioButton("View", false);
	private JRadioButton radioDataXML = new JRadioButton("XML Form", true);
	private JRadioButton radioDataCSV = new JRadioButton("CSV Form", false);
	private JLabel imageMsgLabel = new JLabel();
	private JLabel messageLabel = new JLabel();
	private BorderLayout borderLayout1 = new BorderLayout();
	

	/**
	 * The dialog is modal on the given owner frame. An exception during jbInit is only printed, so
	 * the dialog may still appear with only some of its controls.
	 */
	public ExportSelection(Frame frame) {
	    super(frame, "CADLIVE", true);
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	

    /**
     * The fixed, non-resizable 400x260 size has to match the absolute coordinates below; for
     * example, the buttons at y=200 with height 25 end at 225, inside the window height.
     */
    private void jbInit() throws Exception
    {
    	paneSelectDlg.setLayout(null);

        setSize(new Dimension(400, 260));
        setResizable(false);
        getContentPane().setLayout(borderLayout1);
       
        buttonCancel.setText("Cancel");
        buttonCancel.setBounds(new Rectangle(300, 200, 80, 25));
        buttonCancel.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
                buttonCancel_actionPerformed(e);
        	}
        });

        buttonExport.setText("Export");
        buttonExport.setBounds(new Rectangle(220, 200, 80, 25));
        buttonExport.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
                buttonExport_actionPerformed(e);
        	}
        });

        radioImage.setBounds(new Rectangle(50, 50, 220, 20));
        radioImage.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
                radioImage_actionPerformed(e);
        	}
        });

        radioImageAll.setBounds(new Rectangle(80, 95, 50, 20));
        radioImageAll.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		radioImageAll_actionPerformed(e);
        	}
        });

        radioImageView.setBounds(new Rectangle(150, 95, 70, 20));
        radioImageView.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
                radioImageView_actionPerformed(e);
        	}
        });

        radioData.setBounds(new Rectangle(50, 120, 240, 20));
        radioData.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
                radioData_actionPerformed(e);
        	}
        });

        radioDataXML.setBounds(new Rectangle(80, 145, 80, 20));
        // Both data formats start disabled because the image target is selected first;
        // radioData_actionPerformed enables them.
        radioDataXML.setEnabled(false);
        radioDataXML.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
                radioDataXML_actionPerformed(e);
        	}
        });

        radioDataCSV.setBounds(new Rectangle(80, 170, 80, 20));
        radioDataCSV.setEnabled(false);
        radioDataCSV.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
                radioDataCSV_actionPerformed(e);
        	}
        });

        messageLabel.setText("Please select the target window and form for export.");
        messageLabel.setBounds(new Rectangle(20, 20, 350, 22));

        imageMsgLabel.setText("PNG Form");
        imageMsgLabel.setBounds(new Rectangle(80, 70, 80, 20));

        paneSelectDlg.add(messageLabel, null);
        paneSelectDlg.add(imageMsgLabel, null);
        paneSelectDlg.add(radioImage, null);
        paneSelectDlg.add(radioImageAll, null);
        paneSelectDlg.add(radioImageView, null);
        paneSelectDlg.add(radioData, null);
        paneSelectDlg.add(radioDataXML, null);
        paneSelectDlg.add(radioDataCSV, null);
        paneSelectDlg.add(buttonExport, null);
        paneSelectDlg.add(buttonCancel, null);
        getContentPane().add(paneSelectDlg,BorderLayout.CENTER);
    }
	

    /**
     * Nothing is exported; the dialog is hidden and its window resources released.
     */
    protected void buttonCancel_actionPerformed(ActionEvent e)
    {
    	setVisible(false);
    	dispose();
    }
	

    /**
     * Both targets are read from radio selection state, not from the event, so the result depends
     * only on what is checked when Export is pressed.
     */
    protected void buttonExport_actionPerformed(ActionEvent e)
    {
        if(radioImage.isSelected())
        {
        	if(radioImageAll.isSelected())
        	{
        		// Full passes the whole image panel, so the PNG covers the entire network,
        		// including parts scrolled out of sight.
        		new ExportPNG(MainPanel.NC.getImagePanel());
        	}
        	else if(radioImageView.isSelected())
        	{
        		// View passes the scroll pane's viewport, so only the area visible on screen is
        		// captured.
        		new ExportPNG(MainPanel.NC.getImagePanel().getScrollPane().getViewport());
        	}
        }
        else if(radioData.isSelected())
        {
        	// A non-empty vector means the data editor holds mismatching species. The warning
        	// dialog is modal, so the code waits for it, and a select flag of 2 returns without
        	// closing this dialog, so the user can choose again.
        	Vector data = MainPanel.DE.getDuplicationSpecieData();
        	if(data.size() != 0)
        	{
        		WarningPlayerDialog warningDialog = new WarningPlayerDialog((JFrame)getOwner(), data, "Warning!", "Mismatching Specie.");
        		warningDialog.setVisible(true);
        		if(warningDialog.getSelectFlag() == 2)
        		{
        			return;
        		}
        	}
        	
		    VSpecies vspecies = (VSpecies) MainPanel.commSpecies.firstElement();
		    VBiologicalProcess vbiologicalProcess = (VBiologicalProcess) MainPanel.commBProcess.firstElement();
		    // A biological process name that is blank after parseString opens the name input
		    // dialog; a button flag of 0 returns early and this dialog stays open.
		    if (StringTool.parseString(vbiologicalProcess.getBiologicalProcessName()).length() == 0)
		    {
		    	ImportInputNameDialog dialog = new ImportInputNameDialog(null, (JFrame) getOwner(), true);
		    	dialog.setVisible(true);
		    	if (dialog.getSelectedButtonFlag() == 0)
		    	{
		    		return;
		    	}
		    }

        	// ExportXML and ExportCSV do all their work, including asking for a file name, inside
        	// their constructors.
        	if(radioDataXML.isSelected())
        	{
        		new ExportXML();
        	}
        	else if(radioDataCSV.isSelected())
        	{
        		new ExportCSV();
        	}
        }
    	// Reached after any branch that did not return early, so the dialog closes even when no
    	// format was selected.
    	setVisible(false);
    	dispose();
    }
	

    /**
     * Selects the image target and clears the data target. The format options of both targets keep
     * their own selected state, so a format chosen earlier is still in effect when the user
     * switches back.
     */
    protected void radioImage_actionPerformed(ActionEvent e)
    {
    	radioData.setSelected(false);
    	radioImage.setSelected(true);
    	radioDataXML.setEnabled(false);
    	radioDataCSV.setEnabled(false);
    	radioImageAll.setEnabled(true);
    	radioImageView.setEnabled(true);
    }
	

    /**
     * Mirror of radioImage_actionPerformed: data formats become usable and the image options are
     * disabled.
     */
    protected void radioData_actionPerformed(ActionEvent e)
    {
    	radioImage.setSelected(false);
    	radioData.setSelected(true);
    	radioImageAll.setEnabled(false);
    	radioImageView.setEnabled(false);
    	radioDataXML.setEnabled(true);
    	radioDataCSV.setEnabled(true);
    }
	

    /**
     * The enabled check keeps a disabled option from changing the pair's selection.
     */
    protected void radioImageAll_actionPerformed(ActionEvent e)
    {
    	if(radioImageAll.isEnabled())
    	{
        	radioImageView.setSelected(false);
        	radioImageAll.setSelected(true);
    	}
    }
	

    protected void radioImageView_actionPerformed(ActionEvent e)
    {
    	if(radioImageView.isEnabled())
    	{
        	radioImageAll.setSelected(false);
        	radioImageView.setSelected(true);
    	}
    }
	

    /**
     * Keeps exactly one of XML and CSV selected, because the two buttons share no group.
     */
    protected void radioDataXML_actionPerformed(ActionEvent e)
    {
    	if(radioDataXML.isEnabled())
    	{
        	radioDataCSV.setSelected(false);
        	radioDataXML.setSelected(true);
    	}
    }
	

    protected void radioDataCSV_actionPerformed(ActionEvent e)
    {
    	if(radioDataCSV.isEnabled())
    	{
        	radioDataXML.setSelected(false);
        	radioDataCSV.setSelected(true);
    	}
    }
	
	
	/**
	 * Builds the dialog with no owner and leaves it hidden, so it only checks that construction
	 * succeeds.
	 */
	public static void main(String args[])
	{
		try
		{
			ExportSelection dialog = new ExportSelection(null);
			dialog.setVisible(false);
		}
	    catch (Exception ex)
	    {
	    	ex.printStackTrace();
	    }
	}

}
