/*
 * Holds reaction rows and decides editability from the row's own cells alone. ReactionName,
 * ModifierReactionEquation, ReactionType and ChemicalEquation are read-only. isConvertible needs a
 * non-empty ChemicalEquation and isTotal a non-empty RegulatorID; every other column is editable.
 * The column indices come from SelectedReactionTable.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * JTableのデフォルトデータモデル
 */
public class SelectedReactionTableModel extends DefaultTableModel {

    protected DataEditor dataEditor;

    public SelectedReactionTableModel() {
    }

    /**
     * @param editor
     */
    public SelectedReactionTableModel( DataEditor editor ) {
        this.dataEditor = editor;
    }

    /**
     * @param data
     * @param names
     */
    public SelectedReactionTableModel( Vector data, Vector names ) {
        super( data, names );
    }

    /**
     * @param editor
     * @param data
     * @param names
     */
    public SelectedReactionTableModel( DataEditor editor,
                                       Vector data, Vector names ) {
        super( data, names );
        this.dataEditor = editor;
    }

    public SelectedReactionTableModel( Object[][] data, Object[] names ) {
        super( data, names );
    }

    public SelectedReactionTableModel( DataEditor editor, Object[][] data, Object[] names ) {
        super( data, names );
        this.dataEditor = editor;
    }

    /**
     * col番目のカラムに表示するデータの型を返します。
     * 
     * @param col 表示するデータのカラムインデクス
     * @return データの型
     */
    public Class getColumnClass( int col ) {
        // Reports the class of the first row's value; a null value falls back to Object.class,
        // which is cached in objectClass.
        Object value = getValueAt( 0, col );
        if ( value != null ) {
            return value.getClass();
        } else {
            return objectClass == null ? (objectClass = classForName( "java.lang.Object" ))
                    : objectClass;
        }
    }

    /**
     * 指定したセルが編集可能なセルかどうか
     * 
     * @param row
     *            セルの行インデクス
     * @param column
     *            セルの列インデクス
     */
    public boolean isCellEditable( int row, int column ) {

        if ( column == SelectedReactionTable.REACTION_TYPE ) {
            return false;
        }

        if ( column == SelectedReactionTable.CHEMICAL_EQUATION ) {
            return false;
        }

        if ( column == SelectedReactionTable.REACTION_EQUATION ) {
            return false;
        }

        if ( column == SelectedReactionTable.REACTION_NAME ) {
            return false;
        }

        if ( column == SelectedReactionTable.ISCONVERTIBLE ) {
            return isChangeIsConvertible( row );
        }

        if ( column == SelectedReactionTable.ISTOTAL ) {
            // RegulatorID is normalised with StringTool.parseString. An empty result locks isTotal
            // for that row.
            String regulatorID = StringTool.parseString( (String)getValueAt( row,
                    SelectedReactionTable.REGULATOR_ID ) );
            if ( regulatorID.length() == 0 ) {
                return false;
            }
        }

        return true;
    }

    // isConvertible is editable only when the row has a chemical equation
    private boolean isChangeIsConvertible( int row ) {
        // The same check on ChemicalEquation: an empty result means the row's isConvertible combo
        // cannot be edited.
        String chemicalEquation = StringTool.parseString( (String)getValueAt( row,
                SelectedReactionTable.CHEMICAL_EQUATION ) );

        if ( chemicalEquation.length() == 0 ) {
            return false;
        }
        return true;
    }

    public static void main( String[] args ) {
        new SelectedReactionTableModel();
    }

    static Class objectClass;

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so getColumnClass can call
     * this without a throws clause.
     */
    static Class classForName( String className ) {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
