/*
 * Read-only JTable that lists the reactions of one layer through a ListOfReactionsTable and turns
 * user actions into calls on the owning ReactionsListPanel. A double click passes the ID of the
 * reaction at the selected row to updateReaction. rightClickAction offers "clone" for a single
 * selection and "grouping" for several. Selected row indices are used directly as vTable indices.
 * Grouping writes the new group ID into both vTable and the editor's reactions list, then asks the
 * editor manager to rebuild its reaction data.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.ReactionsListPanel;

public class ListOfReactionTableSS extends JTable {
	private ReactionsListPanel reactionsListPanel;
	private ListOfReactionsTable listOfReactionsTable;
	private String layer;
	private Vector vTable;
	/**
	 * Menu item and popup created by the most recent rightClickAction.
	 */
	JMenuItem mi;
	JPopupMenu popupMenu;
	/**
	 * @return
	 */
	public ListOfReactionsTable getListOfReactionsTable() {
		return listOfReactionsTable;
	}

	/**
	 * Leaves the table without a model; the other constructor calls this first and then builds
	 * one.
	 */
	public ListOfReactionTableSS() {
	}

	/**
	 * @param reactionsListPanel
	 */
	public ListOfReactionTableSS(ReactionsListPanel reactionsListPanel,Vector vTable,String layerName) {
		this();
		this.reactionsListPanel = reactionsListPanel;
		this.vTable = vTable;
		layer = layerName;
		reModelingTable( vTable );
	}
	
	public boolean isCellEditable(int row, int column) {
		return false;
	}
	
	/**
	 * @param vTable
	 */
	public void reModelingTable( Vector vTable ) {
		// Each call makes a fresh model from vTable and layer, so layer must be set first; the
		// constructor does that before calling here.
		this.vTable = vTable;
		listOfReactionsTable = new ListOfReactionsTable(vTable, layer);
		setModel(listOfReactionsTable);
		// A new listener is added on every call, so several listeners may receive the same click.
		// ee records the last event handled, so only the first listener acts on it.
		addMouseListener(new MouseAdapter() {
		      public void mouseClicked(MouseEvent e) {
		      	if(ee == e) return;
		      	ee = e;
		      	if(getSelectedRow()!=-1 && 	getSelectedRows().length ==1){
		      	}
		      	if (e.getClickCount() == 2) {
						doubleClickAction();
						return;
					}
				if ( (e.getModifiers() & InputEvent.META_MASK) ==0 && e.getClickCount() == 1 && mi==null && popupMenu==null ) {
				}
		      }
		    });
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setShowGrid(true);
		
		// 各列の幅
		TableColumnModel tableModel = getColumnModel();
		TableColumn tableColumn = tableModel.getColumn(0); // group ID
		tableColumn.setPreferredWidth( 70 );
		tableColumn = tableModel.getColumn(1); // Reaction name
		tableColumn.setPreferredWidth( 100 );
		tableColumn = tableModel.getColumn(2); // Reaction equation
		tableColumn.setPreferredWidth( 512 );
		tableColumn = tableModel.getColumn(3); // IsConvertible
		tableColumn.setPreferredWidth( 100 );
		
		// 行の高さの設定
		setRowHeight(20);
	}

	/**
	 * The last MouseEvent handled by any listener added in reModelingTable.
	 */
	MouseEvent ee;

	public void doubleClickAction() {
		// With no selection, or with a row beyond the end of vTable, the panel gets an empty ID
		// string.
		if(getSelectedRow() >=0&&vTable.size() > getSelectedRow() ){
			Reaction reaction = (Reaction)vTable.get(getSelectedRow());
			reactionsListPanel.updateReaction(Integer.toString(reaction.getReactionID()));
		}
		else reactionsListPanel.updateReaction("");
	}
	
	/**
	 * @param x
	 * @param y
	 */
	public void rightClickAction(int x, int y) {
		final int[] selectedReaction = getSelectedRows();
		mi = new JMenuItem();
		popupMenu = new JPopupMenu();
		if(selectedReaction.length == 1){
			mi = new JMenuItem("clone");
			popupMenu.add(mi);
			mi.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					selectedClone();
				}
			});
		}else if(selectedReaction.length > 1){
			mi = new JMenuItem("grouping");
			popupMenu.add(mi);
			mi.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					selectedGrouping();
				}
			});
		} else{
			// No selection means no menu is shown.
			return;
		}
		popupMenu.show(this , x, y);
	}
	
	public void selectedClone() {
		// getSelectedRow gives the lowest selected index, which is the only selected row when the
		// menu offers clone.
		Reaction reaction = (Reaction)vTable.get(getSelectedRow());
		reactionsListPanel.cloneReaction(Integer.toString(reaction.getReactionID()));
	}

	public void selectedGrouping() {
			final int[] selectedReaction = getSelectedRows();
			int beforeGroupID = 0;
			int afterGroupID = 0;
			reactionsListPanel.getReactionsListWindow().getTextEditorManager();
			Vector reactionsList =  TextEditorManager.getModel().getListOfReactions();
			// 選択されたものの中、最小のnumberを求める
			for( int i=0; selectedReaction.length>i ; i++ ){
				Reaction reaction = (Reaction)vTable.get(selectedReaction[i]);
				// A zero ID counts as unset only while nothing has been set yet. Groups 0, 5, 3
				// give 3, but groups 4, 0 give 0, because 0 is below 4.
				beforeGroupID = reaction.getGroupID();
				if( afterGroupID == 0)	afterGroupID = beforeGroupID;
				else if( beforeGroupID < afterGroupID ) 
					afterGroupID = beforeGroupID;
			}
			// GroupIDをvTableとreactionsListに設定
			for( int i=0; selectedReaction.length>i ; i++ ){
				Reaction reaction = (Reaction)vTable.get(selectedReaction[i]);
				reaction.setGroupID(afterGroupID);
				// Each entry in the editor's list with the same reaction ID is replaced by the
				// updated object.
				for(int k = 0; reactionsList.size() > k; k++){
					Reaction reactions = (Reaction)reactionsList.get(k);
					if(reactions.getReactionID() == reaction.getReactionID())	reactionsList.setElementAt(reaction, k);
				}
			}
			reactionsListPanel.getReactionsListWindow().getTextEditorManager();
			// The static flag picks which setListOfReactionsData overload rebuilds the data.
			if (TextEditorManager.isConvertibleTrue ) {
				reactionsListPanel.getReactionsListWindow().getTextEditorManager().setListOfReactionsData(true);
			} else {
				reactionsListPanel.getReactionsListWindow().getTextEditorManager().setListOfReactionsData();
			}
	}

}
