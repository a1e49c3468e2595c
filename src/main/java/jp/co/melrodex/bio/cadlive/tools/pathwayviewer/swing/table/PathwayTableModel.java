/*
 * A DefaultTableModel over PathwayTable's column names in which no cell can be edited. It keeps a
 * reference to its table that nothing here reads.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.table;

import javax.swing.table.DefaultTableModel;

public class PathwayTableModel
	extends DefaultTableModel {
    
	private PathwayTable pathwayTable;

	public PathwayTableModel( PathwayTable pathwayTable ) {
		super();
		this.pathwayTable = pathwayTable;
	}

	public PathwayTableModel( Object[][] data,PathwayTable pathwayTable ) {
		super( data,PathwayTable.COL_NAMES );
		this.pathwayTable = pathwayTable;
	}

	public boolean isCellEditable( int row,int column ) {
		return false;
	}

}
