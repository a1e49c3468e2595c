/*
 * Shows the reaction table under a bold title, with the table placed inside a scroll pane. reload
 * swaps in a new model built from converter rows and the column names in
 * SearchedReactionTable.COL_NAMES.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jp.co.melrodex.bio.util.misc.Converter;

public class ReactionsViewerPanel extends JPanel {

	/**
	 * This layout instance is static; each panel sets its own new BorderLayout in jbInit.
	 */
	protected final static BorderLayout LAYOUT=new BorderLayout();

	protected final static String TITLE="  ListOfReactions";

	protected final static Dimension TITLE_SIZE=new Dimension(100,25);

	private static final Font FONT = new Font("Dialog", Font.BOLD, 12);

	private DataViewerDialog dataViewer;
	protected JLabel titleLabel;

	protected JScrollPane scrollPane;
	protected SearchedReactionTable table;


	public ReactionsViewerPanel(DataViewerDialog dataViewer){
		this.dataViewer = dataViewer;

		titleLabel=new JLabel();
		scrollPane=new JScrollPane();
		table=new SearchedReactionTable(dataViewer);
		jbInit();
	}

	protected void jbInit(){
		this.setLayout(new BorderLayout());
		titleLabel.setPreferredSize(TITLE_SIZE);
		titleLabel.setText(TITLE);
		titleLabel.setFont(FONT);
		// Adding the table to the viewport makes it the scroll pane's view, so it scrolls inside
		// the panel's center area.
		scrollPane.getViewport().add(table,null);
		this.add(titleLabel,BorderLayout.NORTH);
		this.add(scrollPane,BorderLayout.CENTER);
	}

	public SearchedReactionTable getTable(){
		return table;
	}

	/**
	 * data must hold rows as produced by DataViewerConverter.toSearchedReactionData, sized to the
	 * same column list. It replaces whatever the table showed before.
	 */
	public void reload(Vector data){
		table.setModel(data,Converter.convertArrayToVector(SearchedReactionTable.COL_NAMES));
	}

}
