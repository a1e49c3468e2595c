/*
 * Keeps the model's VWhitebox entries in line with drawn whitebox symbols. update() moves the
 * stored center to the symbol's current center, clamped to the panel, and updateIsCompression()
 * copies the compression flag. Entries are looked up by whitebox ID in the shared model from
 * VModelMGR, and IDs without an entry are ignored. Private helpers find a symbol by ID in a
 * control's list and set its center, passing that center on to an attached binding reaction.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.JunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.whitebox.WhiteBoxSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.misc.StringTool;

public class VWhiteboxUpdator
{
    /**
     * Created lazily on the first instance() call and reused afterwards.
     */
    private static VWhiteboxUpdator thisObject;

    private
    VWhiteboxUpdator()
    {
    }

    public static
    VWhiteboxUpdator instance()
    {

        if( VWhiteboxUpdator.thisObject == null )
        {
            VWhiteboxUpdator.thisObject = new VWhiteboxUpdator();
        }

        return VWhiteboxUpdator.thisObject;
    }


    /**
     * The offset is the symbol's center minus the stored center, and adding it back yields the
     * symbol's center. For example, a stored value of 100 and a symbol at 150 give an offset of 50
     * and a new value of 150, subject to the clamping in getNewCoordinate.
     */
    public
    void update( WhiteBoxSymbol  whitebox, shapeCtrl ctrl )
    {

        if( whitebox == null )
        {
            return;
        }

        VModelMGR  vmodelMGR = VModelMGR.instance();
        VModel       vmodel    = vmodelMGR.getVModel();

        VWhitebox    vwhitebox = vmodel.getTableOfVWhiteboxes( whitebox.getID() );

        if( vwhitebox != null )
        {
            int   movedX = whitebox.getCX() - vwhitebox.getCX();
            int   movedY = whitebox.getCY() - vwhitebox.getCY();

            this.updateCoordinate( vwhitebox, movedX, movedY, ctrl );
        }
    }

    private
    void updateCoordinate( VWhitebox  vwhitebox,
                           int        movedX,
                           int        movedY,
                           shapeCtrl  ctrl )
    {

        vwhitebox.setCX( this.getNewCoordinate( vwhitebox.getCX(), movedX ) );
        vwhitebox.setCY( this.getNewCoordinate( vwhitebox.getCY(), movedY ) );

    }


    /**
     * Text that StringTool.parseString leaves empty is returned unchanged; otherwise the text is
     * parsed, shifted and written back. Non-numeric text makes parseInt throw
     * NumberFormatException.
     */
    private
    String getNewCoordinate( String old, int moved )
    {

        if( StringTool.parseString( old ).length() == 0 )
        {
            return old;
        }

        return Integer.toString( this.getNewCoordinate( Integer.parseInt( old ), moved ) );
    }


    // Moves the coordinate and keeps it inside the panel area
    private
    int getNewCoordinate( int old, int moved )
    {

        // A negative stored coordinate is kept as it is, whatever the offset.
        if( old < 0 )
        {
            return old;
        }

        int   newCoordinate = old + moved;

        // Results of zero or below become 1: an old value of 20 moved by -30 gives 1.
        if( newCoordinate <= 0 )
        {
            newCoordinate = 1;
        }
        else
        {
            // The upper bound is the first panel info's expand value, so with 800 a result of 900
            // becomes 799. Results therefore lie between 1 and size minus 1.
            VPanelInformation  vpanel = (VPanelInformation) MainPanel.commPanelInfo.get( 0 );
            int                size   = Integer.parseInt( vpanel.getExpand() );

            if( newCoordinate >= size )
            {
                newCoordinate = ( size - 1 );
            }
        }

        return newCoordinate;
    }


    /**
     * A null ID, or an ID with no virtual whitebox, changes nothing.
     */
    public
    void updateIsCompression( String whiteboxID, boolean isCompression )
    {

        if( whiteboxID == null )
        {
            return;
        }

        VModelMGR  vmodelMGR = VModelMGR.instance();
        VModel       vmodel    = vmodelMGR.getVModel();

        VWhitebox    vwhitebox = vmodel.getTableOfVWhiteboxes( whiteboxID );

        if( vwhitebox != null )
        {
            vwhitebox.setIsCompression( isCompression );
        }
    }


    /**
     * Looks the symbol up by ID in the control's list. Shapes and genes get the new center, and a
     * junction player also passes it on to its attached binding reaction; an unknown ID changes
     * nothing.
     */
    private
    void setPlayerSymbolCoordinate( shapeCtrl ctrl, String playerID, int cx, int cy )
    {
        SymbolIf  symbol = this.getSymbol( ctrl.getVector(), playerID );

        if( symbol != null && symbol instanceof shapeIf )
        {
            shapeIf  shape = (shapeIf)symbol;

            shape.setCX( cx );
            shape.setCY( cy );

            if( symbol instanceof JunctionPlayer )
            {
                this.setBindingXY( (JunctionPlayer)symbol, cx, cy );
            }
        }
        else if( symbol != null && symbol instanceof geneIf )
        {
            geneIf   gene = (geneIf)symbol;

            gene.setCX( cx );
            gene.setCY( cy );
        }
    }


    /**
     * A linear search that returns the first element whose ID equals id, or null if none does.
     * Every element is cast to SymbolIf.
     */
    private
    SymbolIf getSymbol( Vector symbolList, String id )
    {
        SymbolIf  symbol = null;

        for( int index = 0; index < symbolList.size(); index++ )
        {
            symbol = (SymbolIf) symbolList.get( index );

            if( symbol.getID().equals( id ) )
            {
                return symbol;
            }
        }

        return null;
    }


    private
    void setBindingXY( JunctionPlayer  symbol, int cx, int cy )
    {

        // Only BindingSymbol and BindingChemSymbol attachments follow the junction; any other
        // attachment, or none, is left alone.
        SymbolIf  symbolIf = symbol.getAttachmentReaction();

        if( ( symbolIf instanceof BindingSymbol ) || ( symbolIf instanceof BindingChemSymbol ) )
        {
            ( (optionIf)symbolIf ).setCX( cx );
            ( (optionIf)symbolIf ).setCY( cy );
        }
    }


    private
    void printErrorMessage( Object  message)
    {
    }


    private
    void printMessge( Object  message )
    {
    }
}
