/*
 * Non-resizable frame that hosts an EntrySpeciesPanel for entering one species and keeps a link to
 * the TextEditorManager. Its title can show the current model's name. Because the default close
 * action is disabled, every window-close request is sent to the panel's cancel handler instead.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.util.misc.StringTool;


public class EntrySpecies
extends JFrame {
	
	
	private static final String TITLE = "TextEditor";

	TextEditorManager textEditorManager;
	
	/**
	 * Created in the field initializer, before either constructor body runs, so it exists by the
	 * time jbInit adds it to the content pane.
	 */
	EntrySpeciesPanel entrySpeciesPanel = new EntrySpeciesPanel(this);
	
	
	public EntrySpeciesPanel getEntrySpeciesPanel() {
		return entrySpeciesPanel;
	}



	
	public TextEditorManager getTextEditorManager() {
		return textEditorManager;
	}



    public EntrySpecies() {
		try {
            jbInit();
            
        }
		catch (Exception e) {
			e.printStackTrace();
        }
        
	}


	/**
	 * this() runs jbInit before the manager is assigned, so textEditorManager is still null during
	 * layout setup.
	 */
	public EntrySpecies(TextEditorManager textEditorManager) {
		this();
		this.textEditorManager = textEditorManager;
		
	}


	/**
	 * Sets the fixed 600x540 size, turns off the default close action, and asks for the frame to
	 * be brought to the front.
	 */
	private void jbInit() throws Exception {

		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(entrySpeciesPanel, java.awt.BorderLayout.CENTER);		
		
		setSize(600,540);
		
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		toFront();

    }

	/**
	 * The title is "TextEditor", plus " - " and the model name when a manager and model exist and
	 * the name is non-empty after StringTool.parseString.
	 */
	public void setTitle() {
		StringBuffer titleBuff = new StringBuffer(TITLE);
		if ((textEditorManager != null)
		&& (textEditorManager.getModel() != null)
   	   && (StringTool.parseString(textEditorManager.getModel().getName()).length() != 0)) {
			titleBuff.append(" - ");
			titleBuff.append(textEditorManager.getModel().getName());
		}
		setTitle(titleBuff.toString());
	}

	
	/**
	 * Every closing request runs the panel's cancel handler, whatever mode the panel is in.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			entrySpeciesPanel.buttonCancel_actionPerformed(new ActionEvent(new Object(), 0, ""));
		}
	}

	/**
	 * Opens the frame without a manager and fills each panel field with sample values: ID "25", an
	 * RNA species in "environment", and initial amount "-1".
	 */
	public static void main(String[] args) {
    
        EntrySpecies entrySpecies = new EntrySpecies();

        entrySpecies.setVisible(true);
        
        entrySpecies.entrySpeciesPanel.setSpecieID("25");
        
        entrySpecies.entrySpeciesPanel.setSpecieName("TestSpecie");

        entrySpecies.entrySpeciesPanel.setSubClass("RNA");
        

        entrySpecies.entrySpeciesPanel.setCompartment("environment");

        entrySpecies.entrySpeciesPanel.setTotalAmount("variable");

        entrySpecies.entrySpeciesPanel.setMassBalance("off");
        
        entrySpecies.entrySpeciesPanel.setDecomposition("off");

        entrySpecies.entrySpeciesPanel.setInitialAmount("-1");
        
    };

};
