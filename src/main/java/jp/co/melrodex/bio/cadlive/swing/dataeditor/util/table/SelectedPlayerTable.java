/*
 * Shows player rows in a sortable 14-column table with one editor per column. Each constructor
 * builds the editor list, wraps a SelectedPlayerTableModel in a SortedTableModel and then calls
 * jbInit. jbInit installs the model, turns off auto resizing, puts a new sort mouse listener on
 * the header and runs cellInit. cellInit walks the editor list by index to hide the ID and tag
 * columns, set widths and give each column a DefaultCellEditor and a plain renderer. The index
 * constants must match the order of COL_NAMES and makeColList, because cellInit casts each list
 * entry by its index.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table;

import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox.ChangeComb;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox.DecompositionComb;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox.MassBalanceComb;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox.MaterialClassComb;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox.SuperComb;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.event.GNetDoSortedMouseListener;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.text.PlayerNameText;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.text.PlayerText;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.text.SuperText;
import jp.co.melrodex.bio.util.misc.Converter;
import jp.co.melrodex.bio.util.swing.table.SortedTableModel;
import jp.co.melrodex.bio.util.swing.table.TableTool;

public class SelectedPlayerTable extends JTable {

    /**
     * Header names in model order; their positions are the index constants below, e.g.
     * "SpecieName" sits at 6, which is PLAYER_NAME.
     */
    public static final Object[] COL_NAMES
            = new Object[] { "SpeciesID", "BiologicalProcessID", "ReactionID", "TopTag", "RegulatorID", "PlayerID", "SpecieName", "SpecieClass", "BindingSite", "Compartment", "MassBalance", "TotalAmount", "Decomposition", "InitialAmount" };

    /**
     * Static, so it is shared by every instance: each constructor overwrites it with the newest
     * table's editors, while cellInit reads the instance copy colList instead.
     */
    public static Object[] COL_LIST;

    /**
     * Returns one editor component per column, in COL_NAMES order, each bound to dataEditor.
     * Constructors that take an editor assign dataEditor before calling this. The no-argument and
     * Vector-only constructors pass a null editor.
     */
    protected Object[] makeColList() {
        return new Object[] { new PlayerText( dataEditor ), new PlayerText( dataEditor ), new PlayerText( dataEditor ), new PlayerText( dataEditor ), new PlayerText( dataEditor ), new PlayerText( dataEditor ), new PlayerNameText( dataEditor ), new PlayerText( dataEditor ), new MaterialClassComb( dataEditor ), new PlayerText( dataEditor ), new MassBalanceComb( dataEditor ), new ChangeComb( dataEditor ), new DecompositionComb( dataEditor ), new PlayerText( dataEditor ) };
    }

    /**
     * Column indices shared by COL_NAMES, colList and SelectedPlayerTableModel. MATERIAL (7) is
     * the "SpecieClass" column and STEDY_STATE (13) is the "InitialAmount" column.
     */
    public static final int SPECIES_ID       = 0;

    public static final int BIOLOGICAL_PROCESS_ID       = 1;

    public static final int REACTION_ID       = 2;

    public static final int TOP_TAG       = 3;

    public static final int REGULATOR_ID = 4;

    public static final int PLAYER_ID = 5;

    public static final int PLAYER_NAME = 6;

    public static final int MATERIAL = 7;

    public static final int MATERIAL_CLASS = 8;

    public static final int CELLULAR_COMPONENT = 9;

    public static final int MASS_BALANCE = 10;

    public static final int CHANGE = 11;

    public static final int DECOMPOSITON = 12;

    public static final int STEDY_STATE = 13;

    /**
     * Sorting wrapper around the row model. setModel replaces it, and tableHeaderInit rebuilds the
     * header listener around each new one.
     */
    protected SortedTableModel tableModel;

    protected DataEditor dataEditor;

    protected int sortedColmn = PLAYER_NAME;

    protected boolean sortedAscending = true;

    private Object[] colList;

    /**
     * Kept so that tableHeaderInit can remove the previous listener before adding a new one;
     * otherwise each setModel call would stack another sort handler on the header.
     */
    private GNetDoSortedMouseListener sortListener;

    public SelectedPlayerTable() {
        // Must run before jbInit, because cellInit walks this table's list for the column count and
        // editors.
        COL_LIST = colList = makeColList();
        // Starts with zero rows. COL_NAMES still yields 14 columns, which cellInit needs because
        // it fetches columns 0 to 13 from the column model.
        tableModel = new SortedTableModel( new SelectedPlayerTableModel( new Object[ 0 ][ 0 ], COL_NAMES ) );
        jbInit();
    }

    public SelectedPlayerTable( DataEditor editor ) {
        dataEditor = editor;
        COL_LIST = colList = makeColList();
        tableModel = new SortedTableModel( new SelectedPlayerTableModel( dataEditor, new Object[ 0 ][ 0 ], COL_NAMES ) );
        jbInit();
    }

    public SelectedPlayerTable( Vector data ) {
        COL_LIST = colList = makeColList();
        // Converter turns the header array into a Vector to match the Vector-based model
        // constructor.
        tableModel = new SortedTableModel( new SelectedPlayerTableModel(
                data, Converter.convertArrayToVector( COL_NAMES ) ) );
        jbInit();
    }

    public SelectedPlayerTable( DataEditor editor, Vector data ) {
        dataEditor = editor;
        COL_LIST = colList = makeColList();
        tableModel = new SortedTableModel( new SelectedPlayerTableModel(
                dataEditor, data, Converter.convertArrayToVector( COL_NAMES ) ) );
        jbInit();
    }

    public void setSortedColmn( int sortedColmn ) {
        this.sortedColmn = sortedColmn;
    }

    public void setAscending( boolean sortedAscending ) {
        this.sortedAscending = sortedAscending;
    }

    /**
     * Replaces both data and headers and keeps the current dataEditor. jbInit(true) then reapplies
     * widths, editors and the header listener to the columns JTable creates for the new model. The
     * column Vector needs at least colList.length entries, or getColumn fails in cellInit.
     */
    public void setModel( Vector data, Vector column ) {
        tableModel = new SortedTableModel( new SelectedPlayerTableModel(
                dataEditor, data, column ) );
        this.setModel( tableModel );
        jbInit( true );
    }

    protected void jbInit() {
        jbInit( true );
    }

    protected void jbInit( boolean isSetDefaultSize ) {
        this.setModel( tableModel );
        this
                .setAutoResizeMode( javax.swing.JTable.AUTO_RESIZE_OFF );
        tableHeaderInit();
        cellInit( isSetDefaultSize );
    }

    protected void tableHeaderInit() {
        JTableHeader tabHead = getTableHeader();
        // With reordering off, view column i stays model column i, which the index-based switch in
        // cellInit relies on.
        tabHead.setReorderingAllowed( false );
        if ( sortListener != null ) {
            tabHead.removeMouseListener( sortListener );
        }
        sortListener = new GNetDoSortedMouseListener( tableModel,
                this );
        tabHead.addMouseListener( sortListener );
    }

    protected void cellInit( boolean isSetDefaultSize ) {
        // Every column first gets 150 pixels; the combo columns and InitialAmount are then
        // narrowed to 100.
        int defaultWidth = 150;

        for ( int i = 0; i < colList.length; i++ ) {

            if ( isSetDefaultSize ) {
                getColumnModel().getColumn( i ).setPreferredWidth(
                        defaultWidth );
            }

            switch ( i ) {
            case SPECIES_ID:
            case BIOLOGICAL_PROCESS_ID:
            case REACTION_ID:
            case TOP_TAG:
            case REGULATOR_ID:
            case PLAYER_ID:
                // The hidden columns still get a text editor and renderer, like the visible ones.
                TableTool.hidden( getColumnModel().getColumn( i ) );
                setUpSportColumn( getColumnModel().getColumn( i ),
                        (SuperText)colList[ i ], i );
                break;

            // InitialAmount is narrowed, then falls through to the plain text setup below.
            case STEDY_STATE:
                if ( isSetDefaultSize ) {
                    getColumnModel().getColumn( i ).setPreferredWidth( 100 );
                } // no break

            case PLAYER_NAME:
            case MATERIAL:
            case CELLULAR_COMPONENT:

                setUpSportColumn( getColumnModel().getColumn( i ),
                        (SuperText)colList[ i ], i );
                break;
            // The combo columns are cast to SuperComb and use the combo overload.
            case MATERIAL_CLASS:
            case MASS_BALANCE:
            case CHANGE:
            case DECOMPOSITON:
                if ( isSetDefaultSize ) {
                    getColumnModel().getColumn( i ).setPreferredWidth( 100 );
                }
                setUpSportColumn( getColumnModel().getColumn( i ),
                        (SuperComb)colList[ i ], i );
                break;
            default:
                break;
            }
        }
    }

    public void setUpSportColumn( TableColumn sportColumn, SuperComb comb, int columnIndex ) {
        sportColumn.setCellEditor( new DefaultCellEditor( comb ) );
        setUpSportColumn( sportColumn, columnIndex );
    }

    public void setUpSportColumn( TableColumn sportColumn, SuperText text, int columnIndex ) {
        sportColumn.setCellEditor( new DefaultCellEditor( text ) );
        setUpSportColumn( sportColumn, columnIndex );
    }

    /**
     * Each column gets its own new DefaultTableCellRenderer, so cells show as plain labels
     * whatever their editor type.
     */
    public void setUpSportColumn( TableColumn sportColumn,
                                  int columnIndex ) {
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        sportColumn.setCellRenderer( renderer );
    }

    public void addRow( java.util.Vector data ) {
        tableModel.addRow( data );
    }

    /**
     * Treats each value in colIndex as a row index and adds that row to the current selection. An
     * index out of range makes addRowSelectionInterval throw IllegalArgumentException.
     */
    public void selectionColumn( int[] colIndex ) throws IllegalArgumentException {

        for ( int i = 0; i < colIndex.length; i++ ) {
            addRowSelectionInterval( colIndex[ i ], colIndex[ i ] );
        }
    }

    /**
     * Delegates to JTable.editingCanceled, which removes the active editor without storing its
     * value.
     */
    public void editCancel( ChangeEvent e ) {
        editingCanceled( e );
    }

}
