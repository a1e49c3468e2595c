package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JTabbedPane;

import jp.co.melrodex.bio.cadlive.XML.domain.Compartment;
import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * SpeciesListWindow
 */
public class SpeciesListWindow extends MainWindow 
{
	private TextEditorManager textEditorManager;
	private AddCompartmentPanel addCompartmentPane;
	private Vector vTab = new Vector();

	/**
 	* TextEditorManagerを返す
 	* @return TextEditorManager
 	*/
	public TextEditorManager getTextEditorManager() 
	{//public
		 return ( textEditorManager );
	}//getTextEditorManager()

	/**
	 * Compartmentnameタブを作成する
	 * @return boolean
	 * @param compartment String
	 * @param volume String
	 */
	public boolean addTab(String compartment, String volume) 
	{ // public
		// Starts at 1 because index 0 holds the Add Compartment panel; every other tab is cast to
		// SpeciesListPanel. A duplicate name warns, selects the existing tab and returns false.
		for (int k = 1; k < tabPane.getTabCount(); k++) 
		{ //true
			SpeciesListPanel speciesListPanel = (SpeciesListPanel) tabPane.getComponentAt(k);
			if (compartment.equals(speciesListPanel.getCompartmentName())) 
			{ //true
				MessageDialog.warning(this, "Specified compartment has already defined.");
				tabPane.setSelectedComponent(speciesListPanel);
				return (false);
			} //true
		} //for(int k=1;k<tabPane.getTabCount();k++)

		SpeciesListPanel speciesListPanel = new SpeciesListPanel(this, compartment, volume);
		tabPane.addTab(compartment, speciesListPanel);
		tabPane.setSelectedComponent(speciesListPanel);
		return (true);
	} //addTab(String compartment, String volume)

	/**
	 * Volumeの変更をする
	 * @param compartment String
	 * @param volume String
	 */
	public void updateVolume(String compartment, String volume) 
	{ // public
		// The panel is replaced rather than relabelled. The new one has an empty table, so
		// setListOfSpeciesData is called to fill it again.
		for (int k = 1; k < tabPane.getTabCount(); k++) { //true
			SpeciesListPanel speciesListPanel = (SpeciesListPanel) tabPane.getComponentAt(k);
			if (compartment.equals(speciesListPanel.getCompartmentName())) { //true
				SpeciesListPanel updateSpeciesListPanel = new SpeciesListPanel(this, compartment, volume);
				tabPane.setComponentAt(k, updateSpeciesListPanel);
				tabPane.setSelectedComponent(updateSpeciesListPanel);
				compartment = null;
				textEditorManager.setListOfSpeciesData();
				return;
			} //true
		} //for(int k=1;k<tabPane.getTabCount();k++)
	} //updateVolume(String compartment,String volume)

	/**
	 * Leaves textEditorManager null, so methods that use it need the other constructor.
	 */
	public SpeciesListWindow() 
	{
		setButtonName("Reactions List");
	}
	/**
	 * コンストラクタ
	 * @param textEditorManager TextEditorManager
	 */
	public SpeciesListWindow(TextEditorManager textEditorManager) 
	{ //public
		super(textEditorManager);
		this.textEditorManager = textEditorManager;
		setButtonName("Reactions List");
		//Addタブを作成しtabPaneに登録
		AddCompartmentPanel addCompartmentPanel = new AddCompartmentPanel(this);
		// This must be the first tab, since every loop over tabs skips index 0.
		addTab("Add Compartmnet", addCompartmentPanel);
		addCompartmentPane = addCompartmentPanel;
	} //SpeciesListWindow(TextEditorManager textEditorManager)

	/**
 	 * 全てのtabPaneの数だけテーブルの再Modelingをする
 	 * @param model Model
 	 */
	public void updateAllTabPanel(Model model) 
	{//public
		// The first pass adds a tab for each compartment named by a species that has no tab yet.
		// The second pass refills every tab with its compartment's species.
		Vector specieslist = model.getListOfSpecies();
		String compartmentName = "";
		for ( int k=0; k<specieslist.size(); k++ ) 
		{//for
			Specie specie = (Specie)specieslist.get( k );
			boolean hit = false;
			for ( int h=1; h<tabPane.getTabCount(); h++ ) 
			{//for
				SpeciesListPanel speciesListPanel = (SpeciesListPanel)tabPane.getComponent( h );
				if ( speciesListPanel.getCompartmentName().equals( specie.getCompartment() ) ) 
				{//true
					hit = true;
					break;
				}//true
			}//for
			if ( !(hit) ) 
			{//true
				String tabVolume = "";
				// The volume is looked up in the static model from TextEditorManager, not in the
				// argument.
				Vector vCompartment = TextEditorManager.getModel().getListOfCompartments();
				boolean compHit = false;
				for (int h = 0; h < vCompartment.size(); h++)
				{//for
					Compartment comp = (Compartment)vCompartment.get(h);
					if (comp.getName().equals(specie.getCompartment()))
					{//true
						tabVolume = comp.getVolume();
						compHit = true;
						break;
					}//true
				}//for
				if (!(compHit))
				{//true
					// A compartment unknown to the model is added with an empty volume, matching
					// the empty tabVolume used for its tab.
					Compartment compartment = new Compartment();
					compartment.setName(specie.getCompartment());
					compartment.setVolume("");
					TextEditorManager.getModel().addListOfCompartments(compartment);
				}//true
				addTab(specie.getCompartment(), tabVolume);
				// The Add tab's combo is rebuilt after each new tab, so it lists the compartment
				// just added.
				addCompartmentPane.setComboComparment(model);
			}//true
		}//for
		// Runs after all tabs exist, so tabs created above are filled too.
		for ( int k=1; k<tabPane.getTabCount(); k++ ) 
		{//for
			SpeciesListPanel speciesListPanel = (SpeciesListPanel)tabPane.getComponent( k );
			Vector compartmentVec = getCompartmentVec( specieslist, speciesListPanel.getCompartmentName() );
			speciesListPanel.updateListOfSpecies( compartmentVec );
		}//for
	}//updateAllTabPanel()
	//AddCompartmentPanelを白紙に戻す
	/**
	 * AddCompartmentPanelを空にする
	 * @param model Model
	 */
	public void setAddCompartmentTab(Model model) 
	{//public
		tabPane.remove( 0 );
		AddCompartmentPanel addCompartmentPanel = new AddCompartmentPanel(this, model);
		tabPane.insertTab("Add Compartmnet", null, addCompartmentPanel, null, 0);
		addCompartmentPane = addCompartmentPanel;
	}//setAddCompartmentTab(Model model)

	/**
	 * Model内のSpeciesListから該当するcompartmentのSpeciesを
	 * 一覧しVectorで返す
	 * @return Vector
	 * @param speciesList Vector
	 * @param compartment String
	 */
	public Vector getCompartmentVec(Vector speciesList, String compartment) 
	{//public
		// Keeps list order; the result is empty when nothing matches. Each species must have a
		// non-null compartment.
		Vector compartmentVec = new Vector();
		for ( int i=0; i<speciesList.size(); i++ ) 
		{//for
			Specie specie = (Specie)speciesList.get( i );
			if ( specie.getCompartment().equals( compartment ) ) 
			{//comparmentのSpecie
				compartmentVec.add( specie );
			}//comparmentのSpecie
		}//for
		return ( compartmentVec );
	}//getCompartmentVec(Vector specieslist, String compartment)

	/**
	 * tapPane消去
	 */
	public void setAllTabDelete() 
	{//public
		// The whole tabbed pane is replaced, and the Add tab is created again as its first tab.
		getContentPane().remove(tabPane);
		tabPane = new JTabbedPane();
		getContentPane().add(tabPane, BorderLayout.CENTER);
		//Addタブを作成しtabPaneに登録
		AddCompartmentPanel addCompartmentPanel = new AddCompartmentPanel(this);
		addTab("Add Compartmnet", addCompartmentPanel);
		addCompartmentPane = addCompartmentPanel;
	}//setAllTabDelete()

	protected void GoToSomewhere_actionPerformed(ActionEvent e) 
	{//protected
		// While the entry window is open, switching is refused and the entry window is raised.
		// Otherwise the reactions list is shown and this window hidden.
		if ( TextEditorManager.visibleEntrySpecie ) 
		{//true
			textEditorManager.getEntrySpecies().toFront();
		}//true
		else 
		{//false
			textEditorManager.showReactionsListWindow( true );
			textEditorManager.showSpeciesListWindow( false );
			textEditorManager.showEntrySpecies( false );
			this.setVisible( false );
		}//else
	}//GoToSomewhere_actionPerformed(ActionEvent e)

	public static void main(String args[]) {
		new SpeciesListWindow();
	}
}
