/*
 * Hosts the search results window: species rows above reaction rows in a vertical split, with a
 * progress label and Search and Close buttons below. The constructor builds every component,
 * including a SearchDialog owned by this window, and then jbInit lays them out and hides the
 * search dialog. Callers push data in with reload. Background progress updates reach the label and
 * the Search button through getProgress and getSearchButton.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import jp.co.melrodex.bio.cadlive.swing.util.label.ProgressCountLabel;

public class DataViewerDialog extends JDialog {

	public static final int VISIBLE = 1;
	public static final int INVISIBLE = 2;
	private static final Font BUTTON_FONT = new Font("Dialog", Font.PLAIN, 11);

	public static final int SPECIE = 1;
	public static final int REACTION = 2;
	
	private JPanel rootPanel;
	private BorderLayout borderLayout1;
	private JSplitPane dataPanel;
	private JPanel controlPanel;
	private BorderLayout borderLayout2;
	private JPanel buttonPanel;
	private ProgressCountLabel messageLabel;
	
	private SpeciesViewerPanel speciePanel;
	private ReactionsViewerPanel reactionPanel;
	
	private JButton searchButton;
	private JButton closeButton;
	
	private SearchDialog searchDialog;
	
	public static int desplayAutoDecomposition=INVISIBLE;
	
	
	public DataViewerDialog(){
		this(null);
	}
	
	public DataViewerDialog(Frame owner){
		super(owner);
		// Any exception during construction is only printed, so a partly built dialog can result;
		// this is why setVisibleSearchDialog checks searchDialog for null.
		try {
			speciePanel	= new SpeciesViewerPanel(this);
			reactionPanel = new ReactionsViewerPanel(this);
			rootPanel = new JPanel();
			borderLayout1 = new BorderLayout();
			dataPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, false, speciePanel, reactionPanel);
			controlPanel = new JPanel();
			borderLayout2 = new BorderLayout();
			buttonPanel = new JPanel();
			messageLabel = new ProgressCountLabel();
	        searchButton = new JButton();
	        closeButton = new JButton();
	        searchDialog = new SearchDialog(this, null, true);
			jbInit();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
		
	private void jbInit(){
		this.setSize(new Dimension(600, 400));
		this.setTitle("Search Data Viewer");
		this.setResizable(true);
		this.setLocationRelativeTo(getOwner());
		rootPanel.setLayout(borderLayout1);
		controlPanel.setPreferredSize(new Dimension(10, 30));
		controlPanel.setLayout(borderLayout2);
		messageLabel.setLayout(null);
		// The button panel has no layout manager, so the buttons keep their absolute bounds.
		// Search spans x 20 to 90 and Close spans 100 to 170, inside the 180 pixel preferred
		// width.
		buttonPanel.setPreferredSize(new Dimension(180, 30));
		buttonPanel.setLayout(null);
		searchButton.setFont(BUTTON_FONT);
		searchButton.setBounds(new Rectangle(20, 5, 70, 20));
		searchButton.setText("Search");
		searchButton.addActionListener(new DataViewerDialog_searchButton_actionAdapter(this));
		closeButton.setFont(BUTTON_FONT);
		closeButton.setBounds(new Rectangle(100, 5, 70, 20));
		closeButton.setText("Close");
		closeButton.addActionListener(new DataViewerDialog_closeButton_actionAdapter(this));
		dataPanel.setDividerSize(5);
		// Read after setSize, so with the 600 by 400 size the divider starts at 400/2-30 = 170
		// pixels.
		int dividerLocation=this.getHeight()/2-30;
		dataPanel.setDividerLocation(dividerLocation);
		buttonPanel.add(searchButton, null);
		buttonPanel.add(closeButton, null);
		controlPanel.add(buttonPanel, BorderLayout.EAST);
		controlPanel.add(messageLabel, BorderLayout.CENTER);
		rootPanel.add(dataPanel, BorderLayout.CENTER);
		rootPanel.add(controlPanel, BorderLayout.SOUTH);
		this.getContentPane().add(rootPanel, BorderLayout.CENTER);
		this.setVisibleSearchDialog(false);
	}
	


	

	
	/**
	 * Converts the lists with a fresh DataViewerConverter and replaces both table models; the
	 * model name is written into every row.
	 */
	public void reload(String modelName,Vector specieList,Vector reactionList){
		DataViewerConverter converter = new DataViewerConverter();
		converter.convert(modelName, specieList, reactionList);

		reactionPanel.reload(converter.getReactionData());
		speciePanel.reload(converter.getPlayerData());
	}

	public ProgressCountLabel getProgress(){
		return messageLabel;
	}
	public JButton getSearchButton(){
		return searchButton;
	}

	void searchButton_actionPerformed(ActionEvent e) {
		// The isEnabled check keeps the search dialog closed while a progress update has the
		// button disabled.
		if(searchButton.isEnabled()){
			this.setVisibleSearchDialog(true);
		}
	}

	void closeButton_actionPerformed(ActionEvent e) {
		if(closeButton.isEnabled()){
			this.setVisible(false);
		}
	}
		
	
	public void setVisibleSearchDialog(boolean flag){
		if(searchDialog != null) {
			searchDialog.setVisible(flag);
		}
	}


	
	public static void main(String[] args){
		DataViewerDialog dataViewer = new DataViewerDialog(null);
		dataViewer.setVisible(true);
	}

	
}
