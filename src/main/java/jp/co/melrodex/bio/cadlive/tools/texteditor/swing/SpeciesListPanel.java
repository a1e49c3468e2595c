/*
 * Panel for one compartment, showing its name and volume as labels, its species in a table inside
 * a scroll pane, and an Add Specie button. The three-argument constructor lays the parts out in
 * jbInit, then sets the name, the owning window and the volume. updateListOfSpecies hands new rows
 * to the table. updateSpecie and the button ask the window's TextEditorManager to show the species
 * entry window, or only raise it when the static visibleEntrySpecie flag says it is already open.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.ListOfSpecieTableSS;

/**
 * Speciesリスト用パネル
 */
public class SpeciesListPanel extends JPanel 
{
	/**
	 * Set only by the three-argument constructor; updateSpecie and the button handler dereference
	 * it, so a panel built with the no-argument constructor cannot use them.
	 */
	private SpeciesListWindow speciesListWindow;

	private JLabel labelCompartmentName = new JLabel();
	private JLabel labelCompartmentVolume = new JLabel();
	private JLabel compartmentVolume = new JLabel();
	private JButton buttonAddSpecie = new JButton();
	private JLabel compartmentName = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	ListOfSpecieTableSS listOfSpecieTableSS;

	public SpeciesListPanel() 
	{//public
	}

	/**
	 * コンストラクタ
	 * @param speciesListWindow SpeciesListWindow
	 * @param compartment String
	 */
	public SpeciesListPanel(SpeciesListWindow speciesListWindow, String compartment, String volume) 
	{//public
		// Runs the empty no-argument constructor; the field initialisers have already created the
		// labels, button and scroll pane.
		this();
		// A failure in jbInit is only printed, and construction still goes on to set the name,
		// window and volume.
		try {
			jbInit(compartment);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		// Sets the name label again with the same value jbInit gave it.
		setCompartmentName(compartment);
		this.speciesListWindow = speciesListWindow;
		compartmentVolume.setText(volume);
	}
	//Component initialization.
	private void jbInit(String compartment) throws Exception 
	{
		// With no layout manager every child keeps the pixel rectangle given by setBounds, so
		// resizing the panel does not move or stretch them.
		this.setLayout(null);

		// These bounds are replaced further down by the 800 by 250 rectangle before the pane is
		// added.
		jScrollPane1.setBounds(new Rectangle(100, 100, 101, 24));
		labelCompartmentName.setMaximumSize(new Dimension(156, 17));
		labelCompartmentName.setText("Compartment ");
		labelCompartmentName.setBounds(new Rectangle(17, 23, 101, 24));

		labelCompartmentVolume.setText("Volume");
		labelCompartmentVolume.setBounds(new Rectangle(17, 60, 100, 24));

		compartmentVolume.setText("");
		compartmentVolume.setBounds(new Rectangle(118, 60, 100, 24));

		buttonAddSpecie.setBounds(new Rectangle(338, 369, 101, 30));
		buttonAddSpecie.setText("Add Specie");
		buttonAddSpecie.addActionListener(new java.awt.event.ActionListener() 
		{//actionPerformed
			public void actionPerformed(ActionEvent e) {
				buttonAddSpecie_actionPerformed(e);
			}//actionPerformed
		});//new java.awt.event.ActionListener()

		compartmentName.setText(compartment);
		compartmentName.setBounds(new Rectangle(122, 28, 128, 17));

		jScrollPane1.setBounds(new Rectangle(5, 108, 800, 250));
		// The table starts with an empty Vector and receives its rows later through
		// updateListOfSpecies; it is given this panel and the compartment name.
		listOfSpecieTableSS = new ListOfSpecieTableSS(this, new Vector(), compartment);
		listOfSpecieTableSS.setEnabled(true);

		this.setMaximumSize(new Dimension(100, 100));
		this.add(labelCompartmentName, null);
		this.add(compartmentName, null);
		this.add(labelCompartmentVolume, null);
		this.add(compartmentVolume, null);
		this.add(jScrollPane1, null);
		this.add(buttonAddSpecie, null);

		// The table becomes the scroll pane's view, so it scrolls inside the 800 by 250 area.
		jScrollPane1.getViewport().add(listOfSpecieTableSS, null);
	}

	public void setCompartmentName(String compartmentName) 
	{//public
		this.compartmentName.setText(compartmentName);
	}//setCompartmentName(String compartmentName)

	public String getCompartmentName() 
	{//public
		// Read back from the label, so it is whatever setCompartmentName or the constructor last
		// set; SpeciesListWindow compares it to find an existing tab for a compartment.
		return ( compartmentName.getText() );
	}//getCompartmentName()

	/**
	 * Despite the name, this sets the volume value label, which getCompartmentVolume reads back.
	 */
	public void setCompartmentVolumeName(String compartmentVolume) 
	{//public
		this.compartmentVolume.setText(compartmentVolume);
	}//setCompartmentVolumeName(String compartmentVolume)
	
	public String getCompartmentVolume()
	{//public
		return ( compartmentVolume.getText() );
	}//getCompartmentVolume()

	/**
	 * テーブルをSetし表示する
	 * @param vTable Vector
	 */
	public void updateListOfSpecies(Vector vTable) 
	{//public
		// The Vector passes straight to the table's reModelingTable; this panel keeps no copy of
		// the rows.
		listOfSpecieTableSS.reModelingTable(vTable);
	}//updateListOfSpecies(Vector vTable)

	/**
	 * Specieをupdateする
	 * @param specieID String
	 */
	public void updateSpecie(String specieID) 
	{//public
		// When the entry window is already flagged visible it is only brought forward and specieID
		// is not sent; otherwise it is shown and then sent the ID with this panel's compartment
		// name.
		if ( TextEditorManager.visibleEntrySpecie ) 
		{//true
			TextEditorManager textEditorManager = speciesListWindow.getTextEditorManager();
			textEditorManager.getEntrySpecies().toFront();
		}//true
		else 
		{//false
			TextEditorManager textEditorManager = speciesListWindow.getTextEditorManager();
			textEditorManager.showEntrySpecies(true);
			textEditorManager.sendMessageToEntrySpecies(specieID, compartmentName.getText());
		}//else
	}//updateSpecie()

	final void buttonAddSpecie_actionPerformed(ActionEvent e) 
	{//actionPerformed
		if ( TextEditorManager.visibleEntrySpecie ) 
		{//true
			TextEditorManager textEditorManager = speciesListWindow.getTextEditorManager();
			textEditorManager.getEntrySpecies().toFront();
		}//true
		else 
		{//false
			// Passes a null ID, so the entry window opens and receives null together with the
			// compartment name.
			updateSpecie(null);
		}//else
	}//buttonAddSpecie_actionPerformed(ActionEvent e)

	public static void main(String args[]) {
	}
}
