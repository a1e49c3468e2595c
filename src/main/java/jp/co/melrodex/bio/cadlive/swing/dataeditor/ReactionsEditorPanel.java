/*
 * Panel showing the reaction rows in a titled, scrolling SelectedReactionTable, with three ways to
 * read them back. getData walks the wrapped original model, so rows come in model order, while
 * getSortedData reads through the SortedTableModel, so rows come in displayed order.
 * getMistakenLayerReaction scans the displayed rows and returns those whose reaction type in
 * column 7 conflicts with the layer in column 6.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table.SelectedReactionTable;
import jp.co.melrodex.bio.util.misc.Converter;
import jp.co.melrodex.bio.util.swing.table.SortedTableModel;

/**
 * List panel of reactions for the constraint.
 * 
 */
public class ReactionsEditorPanel
    extends JPanel {

    // LOCAL CONSTANTS  
    protected final static BorderLayout LAYOUT = new BorderLayout();
    protected final static String TITLE = "  ListOfReactions";
    protected final static Dimension TITLE_SIZE = new Dimension (100, 25);
    private final static Font FONT = new Font ("Dialog", Font.BOLD, 12);
    
    // Instance
    private DataEditor dataEditor = null;
    protected JLabel titleLabel;
    protected JScrollPane scrollPane;
    protected SelectedReactionTable table;
    
    /** constructor */
    public ReactionsEditorPanel (DataEditor dataEditor) {
        super();
        this.dataEditor = dataEditor;
        titleLabel = new JLabel();
        scrollPane = new JScrollPane();
        table = new SelectedReactionTable (dataEditor);
        
        jbInit();
    }
    
    /** inatiate label, panel and set FONT */
    protected void jbInit() {
        this.setLayout (LAYOUT);
        titleLabel.setPreferredSize (TITLE_SIZE);
        titleLabel.setText (TITLE);
        titleLabel.setFont (FONT);
        scrollPane.getViewport().add (table, null);
        this.add (titleLabel, BorderLayout.NORTH);
        this.add (scrollPane, BorderLayout.CENTER);
    }
    
    
    /** get Table */
    public SelectedReactionTable getTable() {
        return table;
    }
    
    /** reload tabel */
    public void reload (Vector data) {
        // Replaces the whole model with one built from the given rows, using
        // SelectedReactionTable.COL_NAMES as headers.
        table.setModel (data, Converter.convertArrayToVector (SelectedReactionTable.COL_NAMES));
    }
    
    /** get Data */
    public Vector getData() {
    
    	// The table's model must be a SortedTableModel, because the cast below throws
    	// ClassCastException otherwise.
    	int rowCount = table.getModel().getRowCount();
	    Vector rowList = new Vector (rowCount);
	
    	for (int i = 0; i < rowCount; i++) {
    
	    	int colCount = table.getModel().getColumnCount();
	    	Vector row = new Vector (colCount);
    	
    		for (int j = 0; j < colCount; j++) {
    		
    			// Reads the unsorted model, so row i here is the i-th row as loaded, not as
    			// displayed.
    			Object value = ((SortedTableModel)table.getModel()).getOriginalModel().getValueAt (i, j);	
    			row.addElement (value);          
	    	}
		    rowList.addElement (row);
	    }
    	return rowList;
    }  
 
    /** get sorted data (by column for display) */
    public Vector getSortedData() {
    
    	int rowCount = table.getModel().getRowCount();
	    Vector rowList = new Vector (rowCount);
    
    	for (int i = 0; i < rowCount; i++) {
    
	    	int colCount = table.getModel().getColumnCount();
    		Vector row = new Vector (colCount);
    	
	    	for (int j = 0; j < colCount; j++) {
	    		
	    		// Reads through the sorting layer, so the row order matches what the user sees.
	    		Object value = ((SortedTableModel)table.getModel()).getValueAt (i, j);
    			row.addElement (value);          
    		}
	    	rowList.addElement (row);
	    }
    	return rowList;
    } 

    /** get reactions placed in a wrong layer from sorted data */
    public Vector getMistakenLayerReaction() {
    
    	// Builds on getSortedData, so the result keeps display order and each row is a new Vector
    	// of the table's values.
    	Vector data = getSortedData();
    	Vector mistakenData = new Vector (data.size()); 

	    // For example, transcription in layer "protein" is flagged, binding in "protein" passes,
	    // and any type not listed here is flagged only when its layer is "gene".
	    for (int i=0 ; i < data.size() ; i++) {
		    
		    Vector row = (Vector)data.get (i);
		    // Both cells are cast to String and compared with equals, so each must be a non-null
		    // String.
		    String reactionType = 
		    	    (String) row.get (7);
		    String layer = 
			        (String) row.get (6);
		    
		    // transcription-type reactions must be in the "gene" layer
		    if (reactionType.equals ("transcription") || 
		    	    reactionType.equals ("translation") || 
		        	reactionType.equals ("protein_synthesis")) 
		    {
		    	if ( ! layer.equals ("gene")) {
                mistakenData.addElement (row);
            }
		    }

		// binding-type reactions must be in the "protein" layer
		else if (reactionType.equals ("binding") || 
	    	     reactionType.equals ("homo_association_or_modification") || 
		         reactionType.equals ("elimination")) 
		    {
		if ( ! layer.equals ("protein")) {
		    mistakenData.addElement (row);
		}
	    }
		// modifier reactions are accepted in any layer
		else if (reactionType.equals("activation_of_modifier") ||
			 reactionType.equals("inhibition_of_modifier") ||
			 reactionType.equals("unknown_modification_of_modifier")) 
		{
	    	}
		// other reactions must not be in the "gene" layer
		else if (layer.equals ("gene")) {
		    mistakenData.addElement (row);
		}
	    }

	    return mistakenData;
    }  
}
