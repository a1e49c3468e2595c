/*
 * Supplies the player table's rows and decides which cells can be edited. For several columns the
 * decision looks up the row's PlayerID (column 5) in the shared MainPanel.commPlayer list and
 * tests that player's material number. For the name column it also checks MainPanel.commReaction
 * and MainPanel.optionSymbolPlayerNameMGR. The column indices come from SelectedPlayerTable, so
 * the two classes must agree on column order.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;

public class SelectedPlayerTableModel extends DefaultTableModel {

    protected DataEditor dataEditor;

    public SelectedPlayerTableModel() {
    }

    public SelectedPlayerTableModel( DataEditor editor ) {
        this.dataEditor = editor;
    }

    public SelectedPlayerTableModel( Vector data, Vector names ) {
        super( data, names );
    }

    public SelectedPlayerTableModel( DataEditor editor, Vector data, Vector names ) {
        super( data, names );
        this.dataEditor = editor;
    }

    public SelectedPlayerTableModel( Object[][] data, Object[] names ) {
        super( data, names );
    }

    public SelectedPlayerTableModel( DataEditor editor, Object[][] data, Object[] names ) {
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
        // The row-count guard means an empty model, or a null value in the first row, falls back
        // to Object.class.
        Object value = getRowCount() > 0 ? getValueAt( 0, col ) : null;
        if ( value != null ) {
            return value.getClass();
        } else {
            // Object.class is resolved once and cached in the static objectClass.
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

        // The checks run in order and the first match decides. For example, a player with material
        // "16" can edit its name, but MassBalance, TotalAmount, Decomposition and InitialAmount
        // are locked for it by isBlackbox.
        if ( column == SelectedPlayerTable.CELLULAR_COMPONENT ) {
            return false;
        }

        // The name is locked for transport products and complexes. For option players it is
        // editable only when isEditableOption allows. All other players fall through to the final
        // true.
        if ( column == SelectedPlayerTable.PLAYER_NAME ) {

            if ( isTransportAfterPlayer( (String) getValueAt( row,
                    SelectedPlayerTable.PLAYER_ID ) ) ) {
                return false;
            }

            // complex and modified complex
            if ( isComplexOrModified( (String) getValueAt( row,
                    SelectedPlayerTable.PLAYER_ID ) ) ) {
                return false;
            }

            if ( isOption( (String) getValueAt( row,
                    SelectedPlayerTable.PLAYER_ID ) ) ) {
                return isEditableOption( (String) getValueAt( row,
                        SelectedPlayerTable.PLAYER_NAME ) );
            }
        }

        // The SpecieClass column is never editable.
        if ( column == SelectedPlayerTable.MATERIAL ) {
            return false;
        }

        // The MaterialClass combo is editable only for players whose material number is "116".
        if ( column == SelectedPlayerTable.MATERIAL_CLASS ) {
            return isDNAOtherMaterial( (String) getValueAt( row,
                    SelectedPlayerTable.PLAYER_ID ) );
        }

        // These four quantity columns are locked only for players with material "16".
        if ( column == SelectedPlayerTable.MASS_BALANCE
                || column == SelectedPlayerTable.CHANGE
                || column == SelectedPlayerTable.DECOMPOSITON
                || column == SelectedPlayerTable.STEDY_STATE ) {

            return !isBlackbox( (String) getValueAt( row,
                    SelectedPlayerTable.PLAYER_ID ) );
        }

        // Every other column is editable, including the hidden ID columns.
        return true;
    }

    // Whether the player is the product of a reaction with attribute "11"
    private boolean isTransportAfterPlayer( String playerID ) {

        // vplayer keeps the last element scanned. After the loop it holds either the match or
        // simply the last player, which is why the ID is checked again below.
        VPlayer vplayer = null;

        // Hit vplayer object
        for ( int i = 0; i < MainPanel.commPlayer.size(); i++ ) {

            vplayer = (VPlayer) MainPanel.commPlayer.elementAt( i );

            if ( vplayer.getPlayer_id().equals( playerID ) ) {
                break;
            }
        }

        // No matching player, return false
        if ( vplayer == null || !vplayer.getPlayer_id().equals( playerID ) ) {
            return false;
        }

        // this player has no relation of the reaction, return false
        if ( vplayer.getReaction_id() == null
                || vplayer.getReaction_id().size() == 0 ) {
            return false;
        }

        // Check top tag if the top tag include "AfterReaction"
        for ( int i = 0; i < vplayer.getTopTag().size(); i++ ) {

            String topTag = (String) vplayer.getTopTag().elementAt( i );

            if ( topTag.equals( "AfterReaction" ) ) {

                String reactionID = (String) vplayer.getReaction_id().elementAt(
                        i );

                for ( int j = 0; j < MainPanel.commReaction.size(); j++ ) {

                    VReaction vreaction = (VReaction) MainPanel.commReaction.elementAt( j );

                    // The first reaction with this ID decides. The break ends the reaction scan
                    // even when the attribute is not "11", and the outer loop then moves on to the
                    // next tag.
                    if ( vreaction.getReaction_id().equals( reactionID ) ) {
                        if ( vreaction.getReactionAttribute_no().equals( "11" ) ) {
                            return true;
                        }
                        break;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Finds the first player with this ID and reports true for material numbers "7", "15" or "8".
     * A missing player gives false.
     */
    private boolean isComplexOrModified( String playerID ) {

        for ( int i = 0; i < MainPanel.commPlayer.size(); i++ ) {
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.elementAt( i );

            if ( vplayer.getPlayer_id().equals( playerID ) ) {
                if ( vplayer.getMaterial_no().equals( "7" )
                        || vplayer.getMaterial_no().equals( "15" )
                        || vplayer.getMaterial_no().equals( "8" ) ) {
                    return true;
                } else {
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Reports true for the first matching player with material "9" or "10", and false when no
     * player matches.
     */
    private boolean isOption( String playerID ) {

        for ( int i = 0; i < MainPanel.commPlayer.size(); i++ ) {
            VPlayer vplayer = (VPlayer) MainPanel.commPlayer.elementAt( i );

            if ( vplayer.getPlayer_id().equals( playerID ) ) {
                if ( vplayer.getMaterial_no().equals( "9" )
                        || vplayer.getMaterial_no().equals( "10" ) ) {
                    return true;
                } else {
                    break;
                }
            }
        }
        return false;
    }

    /**
     * An option name is editable unless the option-symbol manager lists it as a small-molecule
     * player.
     */
    public boolean isEditableOption( String playerName ) {

        if ( MainPanel.optionSymbolPlayerNameMGR.hasSmallMoleculePlayer( playerName ) ) {
            return false;
        }

        return true;
    }

    /**
     * True only for material "116"; any other material or a missing player gives false.
     */
    public boolean isDNAOtherMaterial( String playerID ) {
        for ( int i = 0; i < MainPanel.commPlayer.size(); i++ ) {
            VPlayer p = (VPlayer) MainPanel.commPlayer.elementAt( i );
            if ( p.getPlayer_id().equals( playerID ) ) {
                String materialNo = p.getMaterial_no();

                if ( materialNo
                        .equals( "116" ) )
                    return true;
                break;
            }
        }
        return false;
    }

    /**
     * True only for material "16"; the search stops at the first player with a matching ID.
     */
    public boolean isBlackbox( String playerID ) {
        for ( int i = 0; i < MainPanel.commPlayer.size(); i++ ) {
            VPlayer p = (VPlayer) MainPanel.commPlayer.elementAt( i );
            if ( p.getPlayer_id().equals( playerID ) ) {
                String materialNo = p.getMaterial_no();

                if ( materialNo
                        .equals( "16" ) ) {
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * The result is inverted from the lookups above: it gives true when no player matches or when
     * the material is outside the 13 listed codes.
     */
    public boolean isOtherMaterial( String playerID ) {
        for ( int i = 0; i < MainPanel.commPlayer.size(); i++ ) {
            VPlayer p = (VPlayer) MainPanel.commPlayer.elementAt( i );
            if ( p.getPlayer_id().equals( playerID ) ) {
                String materialNo = p.getMaterial_no();

                if ( materialNo.equals( "112" ) || materialNo.equals( "114" )
                        || materialNo.equals( "116" ) || materialNo.equals( "2" )
                        || materialNo.equals( "3" ) || materialNo.equals( "4" )
                        || materialNo.equals( "5" ) || materialNo.equals( "6" )
                        || materialNo.equals( "7" ) || materialNo.equals( "15" )
                        || materialNo.equals( "8" ) || materialNo.equals( "9" )
                        || materialNo.equals( "10" ) )
                    return false;
                break;
            }
        }
        return true;
    }

    public static void main( String[] args ) {
        new SelectedPlayerTableModel();
    }

    static Class objectClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so getColumnClass needs
     * no throws clause.
     */
    static Class classForName( String className ) {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
