/*
 * Shows reaction rows in a sortable 11-column table, set up the same way as the player table. Each
 * constructor builds the editor list, wraps a SelectedReactionTableModel in a SortedTableModel and
 * calls jbInit. jbInit sets the model, disables auto resizing, attaches a new header sort listener
 * and configures each column. Unlike the player table, cellInit reads the static COL_LIST
 * directly, which is why setModel rebuilds that list before calling jbInit.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table;

import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox.IsConvertibleComb;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox.IsTotalComb;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox.LayerComb;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.event.GNetDoSortedMouseListener;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.text.ReactionText;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.text.SuperText;
import jp.co.melrodex.bio.util.misc.Converter;
import jp.co.melrodex.bio.util.swing.table.SortedTableModel;
import jp.co.melrodex.bio.util.swing.table.TableTool;

public class SelectedReactionTable extends JTable {

    /**
     * Header names in model order; their positions match the index constants below.
     */
    public static final Object[] COL_NAMES
            = new Object[] { "SpeciesID", "BiologicalProcessID", "ReactionID", "RegulatorID", "ReactionName", "ModifierReactionEquation", "Layer", "ReactionType", "isConvertible", "isTotal", "ChemicalEquation" };

    public static Object[] COL_LIST;

    /**
     * Returns one editor per column, bound to dataEditor, which is null in the constructors that
     * take no editor. LayerComb, IsConvertibleComb and IsTotalComb sit at indices 6, 8 and 9.
     */
    protected Object[] makeColList() {

        return new Object[] { new ReactionText( dataEditor ), new ReactionText( dataEditor ), new ReactionText( dataEditor ), new ReactionText( dataEditor ), new ReactionText( dataEditor ), new ReactionText( dataEditor ), new LayerComb( dataEditor ), new ReactionText( dataEditor ), new IsConvertibleComb( dataEditor ), new IsTotalComb( dataEditor ), new ReactionText( dataEditor ) };
    }

    /**
     * Column indices shared with SelectedReactionTableModel. REACTION_EQUATION (5) is the
     * "ModifierReactionEquation" column.
     */
    public static final int SPECIES_ID = 0;

    public static final int BIOLOGICAL_PROCESS_ID = 1;

    public static final int REACTION_ID = 2;

    public static final int REGULATOR_ID = 3;

    public static final int REACTION_NAME = 4;

    public static final int REACTION_EQUATION = 5;

    public static final int REACTION_LAYER = 6;

    public static final int REACTION_TYPE = 7;

    public static final int ISCONVERTIBLE = 8;

    public static final int ISTOTAL = 9;

    public static final int CHEMICAL_EQUATION = 10;

    protected SortedTableModel tableModel;

    protected DataEditor dataEditor;

    /**
     * Kept so that a rebuilt header does not keep the sort listener of an earlier model.
     */
    private GNetDoSortedMouseListener headerSortListener;

    protected int sortedColmn = REACTION_NAME;

    protected boolean sortedAscending = true;

    public SelectedReactionTable() {
        COL_LIST = makeColList();
        // Zero rows; the 11 columns come from COL_NAMES, not from the inner array size.
        tableModel = new SortedTableModel( new SelectedReactionTableModel( new Object[ 0 ][ 1 ],
                COL_NAMES ) );
        jbInit();

    }

    /**
     * @param editor
     */
    public SelectedReactionTable( DataEditor editor ) {
        dataEditor = editor;
        COL_LIST = makeColList();
        tableModel = new SortedTableModel( new SelectedReactionTableModel( dataEditor,
                new Object[ 0 ][ 1 ], COL_NAMES ) );
        jbInit();
    }

    /**
     * @param data
     */
    public SelectedReactionTable( Vector data ) {
        COL_LIST = makeColList();
        // Converter turns the header array into the Vector form that the Vector-based model
        // constructor expects.
        tableModel = new SortedTableModel( new SelectedReactionTableModel( data,
                Converter.convertArrayToVector( COL_NAMES ) ) );
        jbInit();

    }

    /**
     * @param editor
     * @param data
     */
    public SelectedReactionTable( DataEditor editor, Vector data ) {
        dataEditor = editor;
        COL_LIST = makeColList();
        tableModel = new SortedTableModel( new SelectedReactionTableModel( dataEditor, data,
                Converter.convertArrayToVector( COL_NAMES ) ) );
        jbInit();
    }

    /**
     * @param sortedColmn
     */
    public void setSortedColmn( int sortedColmn ) {
        this.sortedColmn = sortedColmn;
    }

    /**
     * @param sortedAscending
     */
    public void setAscending( boolean sortedAscending ) {
        this.sortedAscending = sortedAscending;
    }

    /**
     * 画面の作成
     */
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
        tabHead.setReorderingAllowed( false );
        if ( headerSortListener != null ) {
            tabHead.removeMouseListener( headerSortListener );
        }
        headerSortListener = new GNetDoSortedMouseListener( tableModel, this );
        tabHead.addMouseListener( headerSortListener );
    }

    protected void cellInit( boolean isSetDefaultSize ) {
        int defaultWidth = 150;

        // The loop bound is the length of the static COL_LIST (11), so the current model must have
        // at least 11 columns.
        for ( int i = 0; i < COL_LIST.length; i++ ) {

            if ( isSetDefaultSize ) {
                getColumnModel().getColumn( i ).setPreferredWidth( defaultWidth );
            }

            switch ( i ) {
            case SPECIES_ID:
            case BIOLOGICAL_PROCESS_ID:
            case REACTION_ID:
            case REGULATOR_ID:
                // The four ID columns are hidden but still get a text editor.
                TableTool.hidden( getColumnModel().getColumn( i ) );
                setUpSportColumn( getColumnModel().getColumn( i ),
                        (SuperText)COL_LIST[ i ], i );
                break;
            // Reaction names are narrowed to 100 pixels, then fall through to the plain text
            // setup.
            case REACTION_NAME:
                if ( isSetDefaultSize ) {
                    getColumnModel().getColumn( i ).setPreferredWidth( 100 );
                } // no break
            case REACTION_TYPE:
                setUpSportColumn( getColumnModel().getColumn( i ),
                        (SuperText)COL_LIST[ i ], i );
                break;
            // Both equation columns are widened to 300 pixels because they hold long formulas.
            case REACTION_EQUATION:
            case CHEMICAL_EQUATION:
                if ( isSetDefaultSize ) {
                    getColumnModel().getColumn( i ).setPreferredWidth( 300 );
                }
                setUpSportColumn( getColumnModel().getColumn( i ),
                        (SuperText)COL_LIST[ i ], i );
                break;

            // The combo columns are cast to JComboBox and use the two-argument overload.
            case REACTION_LAYER:
            case ISCONVERTIBLE:
            case ISTOTAL:
                if ( isSetDefaultSize ) {
                    getColumnModel().getColumn( i ).setPreferredWidth( 100 );
                }
                setUpSportColumn( getColumnModel().getColumn( i ),
                        (JComboBox)COL_LIST[ i ] );
                break;

            default:
                break;
            }
        }
    }

    /**
     * @param sportColumn
     * @param comb
     */
    public void setUpSportColumn( TableColumn sportColumn, JComboBox comb ) {
        sportColumn.setCellEditor( new DefaultCellEditor( comb ) );
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        sportColumn.setCellRenderer( renderer );
    }

    /**
     * Same setup for text columns; the index argument does not affect the result.
     */
    public void setUpSportColumn( TableColumn sportColumn, SuperText text, int index ) {
        sportColumn.setCellEditor( new DefaultCellEditor( text ) );
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        sportColumn.setCellRenderer( renderer );
    }

    /**
     * @param data
     * @param column
     */
    public void setModel( Vector data, Vector column ) {
        tableModel = new SortedTableModel( new SelectedReactionTableModel( dataEditor, data,
                column ) );
        // Rebuilt here because cellInit reads the static list, which another table's constructor
        // may have replaced with editors bound to a different DataEditor.
        COL_LIST = makeColList();
        this.setModel( tableModel );
        jbInit( true );
    }

    /*
     * @param data 追加する行のデータ
     */
    public void addRow( java.util.Vector data ) {
        tableModel.addRow( data );
    }

    /**
     * Delegates to JTable.editingCanceled, which drops the active editor without storing its
     * value.
     */
    public void editCancel( ChangeEvent e ) {
        editingCanceled( e );
    }

}
