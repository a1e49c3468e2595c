/*
 * Internal frame that shows the model's selected species above its reactions in a vertical split,
 * with a Save button in a bottom control strip. reload pulls fresh species and reaction rows from
 * DataEditorConverter and reorders them so that rows already on screen keep their displayed order,
 * with new rows appended after them. Other code reads rows back through getData and the checking
 * queries, which delegate to the two editor panels. The MainPanel passed in supplies the builder
 * used for saving and is exposed through getMainPanel.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.misc.DataEditorConverter;

public class DataEditor
    extends JInternalFrame {
    
    // LOCAL CONSTANTS
    public final static int VISIBLE = 1;
    public final static int INVISIBLE = 2;
    
    private final static Font BUTTON_FONT = new Font ("Dialog", Font.PLAIN, 11);
    
    // data types for getData
    public final static int SPECIE = 1;
    public final static int REACTION = 2;
    
    // Instance
    private MainPanel mainPanel;
    
    private JPanel rootPanel;
    private BorderLayout borderLayout1;
    private JSplitPane dataPanel;
    private JPanel controlPanel;
    private BorderLayout borderLayout2;
    private JPanel buttonPanel;
    private JPanel messagePanel;
    private SpeciesEditorPanel speciePanel;
    private ReactionsEditorPanel reactionPanel;
    private JButton saveButton;
    
    /**
     * Holds VISIBLE or INVISIBLE and starts as INVISIBLE; being static, it is shared by every
     * instance.
     */
    public static int desplayAutoDecomposition = INVISIBLE;
    
    /** Constractor */
    public DataEditor() {
        // No-arg form used by main, so mainPanel stays null.
        this (null);
    }
    
    /** Constractor */
    public DataEditor (MainPanel mainPanel) {
        try {
            this.mainPanel = mainPanel;
            // The panels must exist before the split pane a few lines below is built around them.
            speciePanel = new SpeciesEditorPanel (this);
            reactionPanel = new ReactionsEditorPanel (this);
            rootPanel = new JPanel();
            borderLayout1 = new BorderLayout();
            dataPanel = new JSplitPane (JSplitPane.VERTICAL_SPLIT,false,speciePanel, reactionPanel);
            controlPanel = new JPanel();
            borderLayout2 = new BorderLayout();
            buttonPanel = new JPanel();
            messagePanel = new JPanel();
            saveButton = new JButton();
            
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /** Component initialization */
    private void jbInit() {
        // The size is set first, since the divider position below is derived from getHeight().
        this.setSize (new Dimension (978, 580));
        this.setTitle ("DATA EDITOR");
        this.setIconifiable (true);
        this.setResizable (true);
        this.setMaximizable (true);
        
        Image img = null;
        try {
            img = GNetBuilder.getGNetIconImage();
            if (img != null) {this.setFrameIcon (new ImageIcon(img));}
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        
        rootPanel.setLayout (borderLayout1);
        // As the SOUTH child only the 30 px height is used; the width stretches with the frame.
        controlPanel.setPreferredSize (new Dimension(10, 30));
        controlPanel.setLayout (borderLayout2);
        // buttonPanel
        messagePanel.setLayout (null);
        messagePanel.setBackground (Color.lightGray);
        // As the EAST child only the 120 px width is used; the height follows the control strip.
        buttonPanel.setPreferredSize (new Dimension (120, 10));
        buttonPanel.setLayout (null);
        buttonPanel.setBackground (Color.lightGray);
        // saveButton
        saveButton.setFont (BUTTON_FONT);
        saveButton.setBounds (new Rectangle (20, 5, 70, 20));
        saveButton.setText ("Save");
        saveButton.addActionListener (new DataEditor_saveButton_actionAdapter(this));
        // dataPanel
        dataPanel.setDividerSize (5);
        // Half the frame height less 30: with the 580 px height set above, divY = 290 - 30 = 260.
        int divY = this.getHeight() / 2 - 30;
        dataPanel.setDividerLocation (divY);
        
        buttonPanel.add (saveButton, null);
        controlPanel.add (buttonPanel, BorderLayout.EAST);
        controlPanel.add (messagePanel, BorderLayout.CENTER);
        rootPanel.add (dataPanel, BorderLayout.CENTER);
        rootPanel.add (controlPanel, BorderLayout.SOUTH); 
        
        this.getContentPane().add (rootPanel, BorderLayout.CENTER);
    }
    
    /** Reload all data in controls */
    public void reload() {
    	Vector reactionList = DataEditorConverter.getToSelectedReactionData();
    

	    // keep the ordering of modeled reactions
	    Vector newReactionList = sortedReactionData (reactionList,
		    				                            reactionPanel.getSortedData());
	    // getSortedData was read before this reload replaces the table model, so the old on-screen
	    // order survives; species follow the same order of steps.
	    reactionPanel.reload (newReactionList);
    
	    Vector specieList = DataEditorConverter.getToSelectedPlayerData();

	    // keep the ordering of modeled species
	    Vector newSpecieList = sortedSpecieData (specieList,
		    				                         speciePanel.getSortedData());
	    speciePanel.reload (newSpecieList);
    }
    
    /** Get main panel */
    public MainPanel getMainPanel() {
        return mainPanel;
    }
    
    /** Get Vector data from any Data Panel */
    public Vector getData (int dataType) {
        // An unknown dataType gives an empty Vector rather than null.
        if (dataType == SPECIE) {
            return speciePanel.getSortedData();
        }
        if (dataType == REACTION) {
            return reactionPanel.getSortedData();
        }
        return new Vector();
    }
    
    /** Get Defected(shortage or duplicated item of) specie data from data panel */
    public Vector getDuplicationSpecieData() {
        return speciePanel.getDuplicationData();
    }
    
    /** Get absenced(shortage item of) reaction data from data panel*/
    public Vector getAbsentItemReaction() {
        // Returns an empty Vector regardless of the panels' contents.
        return new Vector();
    }
    
    /** Get mistakenly inserted layer reaction data from data panel */
    public Vector getMistakenLayerReaction() {
        // Delegates to the reactions panel, which checks the displayed rows for layer mismatches.
        return reactionPanel.getMistakenLayerReaction();
    }
    
    /** Save Action */
    void saveButton_actionPerformed (ActionEvent e) {
        // Delegates to the main panel's builder, passing 0 to saveAction.
        mainPanel.getGNetBuilder().saveAction (0);
    }
    
    /** sorting reaction data: rows keep their previous order, new rows are appended */
    private Vector sortedReactionData (Vector originalReactionList, Vector oldReactionList) {
	    // The fresh list is shallow-cloned, so matched rows can be removed from the copy without
	    // changing the caller's Vector. Whatever is left after the first loop are the rows not
	    // shown before.
	    Vector reactionList = (Vector) originalReactionList.clone();
	    Vector newData = new Vector (reactionList.size());
	    for (int i = 0; i < oldReactionList.size(); i++) {
		    Vector oldRow = (Vector) oldReactionList.get(i);
		    // A row matches when columns 2 and 3 both equal the old row's. The first match is
		    // taken and removed, so duplicates pair off one for one; for example, old [B, A] and
		    // fresh [A, B, C] give [B, A, C].
		    Object oldReactionID = oldRow.get(2);
		    Object oldRegulatorID = oldRow.get(3);
		    for (int j = 0; j < reactionList.size(); j++) {
			    Vector row = (Vector) reactionList.get(j);
			    Object reactionID = row.get(2);
			    Object regulatorID = row.get(3);
			    if ((oldReactionID.equals(reactionID)) &&
	    			(oldRegulatorID.equals(regulatorID))) {
				    newData.addElement(row);
				    reactionList.remove(j);
				    break;
			    }
		    }
	    }
        
	    // Unmatched fresh rows keep their converter order after the matched ones, and old rows
	    // absent from the fresh list are dropped.
	    for (int i = 0; i < reactionList.size(); i++) {
		    Vector row = (Vector) reactionList.get(i);
		    newData.addElement(row);
	    }
	    return newData;
    }

    /** sorting specie data: rows keep their previous order, new rows are appended */
    private Vector sortedSpecieData (Vector originalSpecieList, Vector oldSpecieList) {
	    Vector specieList = (Vector) originalSpecieList.clone();
	    Vector newData = new Vector (specieList.size());
	    for (int i = 0; i < oldSpecieList.size(); i++) {
		    Vector oldRow = (Vector) oldSpecieList.get(i);
		    // Same scheme, keyed on column 5 alone: old order [y, x] and fresh [x, y, z] give [y,
		    // x, z].
		    Object oldSpecieID = oldRow.get(5);
		    for (int j = 0; j < specieList.size(); j++) {
			    Vector row = (Vector) specieList.get(j);
			    Object specieID = row.get(5);
			    if (oldSpecieID.equals(specieID)) {
				    newData.addElement(row);
				    specieList.remove(j);
				    break;
			    }
		    }
	    }
        
	    for (int i = 0; i < specieList.size(); i++) {
		    Vector row = (Vector) specieList.get(i);
		    newData.addElement(row);
	    }
	    return newData;
    }

    /** main method */
    public static void main (String[] args) {
        // Standalone preview without a MainPanel.
        DataEditor dataEditor = new DataEditor();
        dataEditor.setVisible (true);
    }
    
}
