/*
 * Keeps the model's VBFWInnerLink entries in step with drawn inner links. It moves a virtual
 * link's center and recalculates the route of its matching linked reference. When the link's end
 * attaches to an ID starting with "nd" or "pl", it turns the matching dummy reference into a node
 * or specie reference, and it turns node or specie references back into dummies when that node or
 * specie is disconnected. Virtual links are looked up by the connect ID of the drawn link's start
 * point, and references inside them are matched by the drawn link's ID, stored as the additional
 * linker ID. After each conversion the link's validity flag is recomputed from its references, and
 * all route recalculation goes through LineLocationUpdator.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor.VBFWInnerLinkDeletor;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedDummyReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedSpecieReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * Holds no state besides the shared instance; callers obtain it through instance().
 */
public class VBFWInnerLinkUpdator
{
    /**
     * Created lazily on the first instance() call and reused afterwards.
     */
    private static VBFWInnerLinkUpdator thisObject;


    /**
     * Private so that instance() is the only way to obtain an object.
     */
    private
    VBFWInnerLinkUpdator()
    {

    }


    /**
     * Synchronized so that concurrent first calls cannot create two objects; every later call
     * returns the same one.
     */
    public static
    synchronized
    VBFWInnerLinkUpdator instance()
    {

        if( VBFWInnerLinkUpdator.thisObject == null )
        {
            VBFWInnerLinkUpdator.thisObject = new VBFWInnerLinkUpdator();
        }

        return VBFWInnerLinkUpdator.thisObject;
    }


    /**
     * Refreshes the virtual link keyed by the start point's connect ID. It copies the start
     * point's position as the link's center, then recalculates the route of the first reference,
     * of any of the three kinds, whose additional linker ID equals the drawn link's ID; other
     * references are left as they are. A null link does nothing.
     */
    protected
    void updateVBFWInnerLink( InnerLink innerLink ) throws Exception
    {

        if( innerLink == null )
        {
            return;
        }

        try
        {
            
            VModelMGR   vmodelMGR = VModelMGR.instance();
            VModel        vmodel    = vmodelMGR.getVModel();

            String   linkerID  = innerLink.getID();

            String          specieID = innerLink.getPreEdgePoint().getConnectIDNotWhitebox();
            VBFWInnerLink   vbfwInnerLink = vmodel.getTableOfVBFWInnerLinks( specieID );

            vbfwInnerLink.setCX( innerLink.getPreEdgePoint().getX() );
            vbfwInnerLink.setCY( innerLink.getPreEdgePoint().getY() );

            
            // Size is read once, which is sound because this loop neither adds nor removes
            // references.
            int   size = vbfwInnerLink.getLinkedReferenceSize();

            for( int index = 0; index < size; index++ )
            {
                ReferenceIF  reference = vbfwInnerLink.getLinkedReference( index );

                if( reference instanceof VBFWLinkedNodeReference )
                {

                    VBFWLinkedNodeReference   vNodeRef = (VBFWLinkedNodeReference)reference;

                    // Only the first reference carrying this drawn link's ID is updated, because
                    // the loop breaks on the first match.
                    if( linkerID.equals( vNodeRef.getAdditionalLinkerID() ) )
                    {
                        this.updateVBFWLinkedNodeReference( innerLink, vNodeRef );
                        break;
                    }
                }
                else if( reference instanceof VBFWLinkedSpecieReference )
                {

                    VBFWLinkedSpecieReference   vSpecieRef = (VBFWLinkedSpecieReference)reference;

                    if( linkerID.equals( vSpecieRef.getAdditionalLinkerID() ) )
                    {
                        this.updateVBFWLinkedSpecieReference( innerLink, vSpecieRef );
                        break;
                    }
                }
                else if( reference instanceof VBFWLinkedDummyReference )
                {

                    VBFWLinkedDummyReference   vDummyRef = (VBFWLinkedDummyReference)reference;

                    if( linkerID.equals( vDummyRef.getAdditionalLinkerID() ) )
                    {
                        this.updateVBFWLinkedDummyReference( innerLink, vDummyRef );

                        LineLocation     lineLocation = vDummyRef.getLineLocation();

                        if( lineLocation.getSegmentStatusList().size() > 0 )
                        {
                            break;
                        }
                        break;
                    }
                }
            }

        }
        catch( Exception exceptionObj ){
            // The exception is printed and still rethrown, so the caller must handle the failure
            // as well.
            exceptionObj.printStackTrace();
            throw exceptionObj;
        }
    }


    /**
     * LineLocationUpdator recalculates the reference's existing route object in place from the
     * drawn link's geometry, and the result is set back on the reference.
     */
    private
    void updateVBFWLinkedNodeReference( InnerLink                  innerLink,
                                        VBFWLinkedNodeReference     vNodeRef )
    {

        LineLocation          lineLocation = vNodeRef.getLineLocation();
        LineLocationUpdator   lineLocationUpdator = LineLocationUpdator.instance();

        lineLocationUpdator.updateLineLocation( lineLocation, innerLink );

        vNodeRef.setLineLocation( lineLocation );
    }


    /**
     * Same steps as the node variant, applied to a specie reference.
     */
    private
    void updateVBFWLinkedSpecieReference( InnerLink                     innerLink,
                                          VBFWLinkedSpecieReference     vSpecieRef )
    {

        LineLocation          lineLocation = vSpecieRef.getLineLocation();
        LineLocationUpdator   lineLocationUpdator = LineLocationUpdator.instance();

        lineLocationUpdator.updateLineLocation( lineLocation, innerLink );

        vSpecieRef.setLineLocation( lineLocation );
    }


    /**
     * Same steps as the node variant, applied to a dummy reference.
     */
    private
    void updateVBFWLinkedDummyReference( InnerLink                     innerLink,
                                         VBFWLinkedDummyReference     vDummyRef )
    {

        LineLocation          lineLocation = vDummyRef.getLineLocation();
        LineLocationUpdator   lineLocationUpdator = LineLocationUpdator.instance();

        lineLocationUpdator.updateLineLocation( lineLocation, innerLink );

        vDummyRef.setLineLocation( lineLocation );
    }


    /**
     * Runs when the drawn link's end point attaches to something, and the prefix of the end's
     * connect ID picks the new reference kind: "nd" gives a node and "pl" gives a specie. Any
     * other prefix only moves the virtual link's center. The dummy reference carrying this drawn
     * link's ID is removed through VBFWInnerLinkDeletor, a fully built reference is appended in
     * its place, and validity is recomputed.
     */
    protected
    void updateVirtualSymbolforConnect( InnerLink innerLink )
    {

        VModelMGR   vmodelMGR = VModelMGR.instance();
        VModel        vmodel    = vmodelMGR.getVModel();

        String   addLinkerID = innerLink.getID();

        String   specieID = innerLink.getPreEdgePoint().getConnectIDNotWhitebox();
        String   connectID   = innerLink.getAfterEdgePoint().getConnectIDNotWhitebox();

        VBFWInnerLink   vbfwInnerLink = vmodel.getTableOfVBFWInnerLinks( specieID );

        vbfwInnerLink.setCX( innerLink.getPreEdgePoint().getX() );
        vbfwInnerLink.setCY( innerLink.getPreEdgePoint().getY() );


        // If no dummy reference matches, nothing is replaced, but validity is still recomputed
        // below.
        if( connectID.startsWith( "nd" ) )
        {

            int   size = vbfwInnerLink.getLinkedReferenceSize();

            for(int index = 0; index < size; index++ )
            {
                ReferenceIF  reference = vbfwInnerLink.getLinkedReference( index );

                if( reference instanceof VBFWLinkedDummyReference )
                {

                    VBFWLinkedDummyReference   vDummyRef = (VBFWLinkedDummyReference)reference;

                    if( addLinkerID.equals( vDummyRef.getAdditionalLinkerID() ) )
                    {
                        // Deletion happens before the new reference is appended, and the loop
                        // breaks right after, so the shifted indices and the stale size are never
                        // used again.
                        VBFWInnerLinkDeletor.instance().deleteLinkedReference( innerLink );

                        VBFWLinkedNodeReference   vNodeRef = new VBFWLinkedNodeReference();

                        vNodeRef.setAdditionalLinkerID( addLinkerID );
                        // Numeric IDs come from removing the prefix: link "ln12" gives linker ID
                        // 12 and node "nd3" gives node ID 3. If anything non-numeric remains,
                        // parseInt throws NumberFormatException, which this method does not catch.
                        vNodeRef.setLinkerID( Integer.parseInt( StringTool.replaceString( innerLink.getID(), "ln", "" ) ) );
                        vNodeRef.setAdditionalNodeID( connectID );
                        vNodeRef.setNodeID( Integer.parseInt( StringTool.replaceString( connectID, "nd", "" ) ) );
                        // The new reference takes the drawn link's end point as its center, while
                        // the virtual link itself keeps the start point.
                        vNodeRef.setCX( innerLink.getAfterEdgePoint().getX() );
                        vNodeRef.setCY( innerLink.getAfterEdgePoint().getY() );

                        // A fresh route object is built here instead of reusing the dummy's route,
                        // and it is filled from the drawn link's current geometry.
                        LineLocation   lineLocation = new LineLocation();
                        LineLocationUpdator   lineLocationUpdator = LineLocationUpdator.instance();
                        lineLocationUpdator.updateLineLocation( lineLocation, innerLink );
                        vNodeRef.setLineLocation( lineLocation );

                        vbfwInnerLink.addLinkedReference( vNodeRef );

                        break;
                    }
                }
            }

            vbfwInnerLink.setIsValid( this.isValid( vbfwInnerLink ) );
        }
        else if( connectID.startsWith( "pl" ) )
        {

            int   size = vbfwInnerLink.getLinkedReferenceSize();

            for( int index = 0, dummyCount = 0; index < size; index++ )
            {
                ReferenceIF   reference = vbfwInnerLink.getLinkedReference( index );

                if( reference instanceof VBFWLinkedDummyReference )
                {

                    VBFWLinkedDummyReference   vDummyRef = (VBFWLinkedDummyReference)reference;

                    if( addLinkerID.equals( vDummyRef.getAdditionalLinkerID() ) )
                    {
                        VBFWInnerLinkDeletor.instance().deleteLinkedReference( innerLink );

                        VBFWLinkedSpecieReference   vSpecieRef = new VBFWLinkedSpecieReference();
                        vSpecieRef.setAdditionalLinkerID( addLinkerID );
                        vSpecieRef.setLinkerID( Integer.parseInt( StringTool.replaceString( innerLink.getID(), "ln", "" ) ) );
                        vSpecieRef.setAdditionalSpecieID( connectID );
                        // Same derivation as the node case: "pl7" gives specie ID 7.
                        vSpecieRef.setSpecieID( Integer.parseInt( StringTool.replaceString( connectID, "pl", "" ) ) );
                        vSpecieRef.setCX( innerLink.getAfterEdgePoint().getX() );
                        vSpecieRef.setCY( innerLink.getAfterEdgePoint().getY() );

                        LineLocation         lineLocation = new LineLocation();
                        LineLocationUpdator  lineLocationUpdator = LineLocationUpdator.instance();
                        lineLocationUpdator.updateLineLocation( lineLocation, innerLink );
                        vSpecieRef.setLineLocation( lineLocation );

                        vbfwInnerLink.addLinkedReference( vSpecieRef );

                        break;
                    }
                }
            }

            vbfwInnerLink.setIsValid( this.isValid( vbfwInnerLink ) );

        }
    }

    /**
     * Scans every virtual link in the model and replaces each node reference pointing at this
     * node's ID with a dummy reference carrying the same linker IDs. A null list in the model does
     * nothing.
     */
    public
    void disconnectNode( shapeIf node )
    {

        VModelMGR  vmodelMGR = VModelMGR.instance();
        VModel       vmodel    = vmodelMGR.getVModel();

        Vector   listOfInnerLinks = vmodel.getListOfVBFWInnerLinks();

        if( listOfInnerLinks != null )
        {
            for( int counter = 0; counter < listOfInnerLinks.size(); counter++ )
            {
                VBFWInnerLink  vbfwInnerLink = (VBFWInnerLink)listOfInnerLinks.elementAt( counter );

                int   size = vbfwInnerLink.getLinkedReferenceSize();

                for( int loop = 0; loop < size; loop++ )
                {
                    ReferenceIF  reference = vbfwInnerLink.getLinkedReference( loop );
                    if( reference instanceof VBFWLinkedNodeReference )
                    {
                        VBFWLinkedNodeReference   vNodeRef = (VBFWLinkedNodeReference)reference;

                        if( node.getID().equals( vNodeRef.getAdditionalNodeID() ) )
                        {
                            // The post-decrement passes the current index and then steps back, so
                            // after the removal shifts later references down, the loop re-reads
                            // the same slot. Each removal also appends a dummy, so the count is
                            // unchanged and the size read before the loop remains the right bound.
                            this.disconnectNode( vbfwInnerLink, vNodeRef, loop-- );
                        }
                    }
                }
            }
        }
    }


    /**
     * The dummy keeps the reference's linker IDs, compression flag and route object, so a later
     * connect can find it by the drawn link's ID. It is appended at the end instead of being put
     * back at the index, so the order of references changes.
     */
    private
    void disconnectNode( VBFWInnerLink         vbfwInnerLink,
                         VBFWLinkedNodeReference  vNodeRef,
                         int                      index )
    {

        VBFWLinkedDummyReference   vDummyRef = new VBFWLinkedDummyReference();

        vDummyRef.setLinkerID( vNodeRef.getLinkerID() );
        vDummyRef.setAdditionalLinkerID( vNodeRef.getAdditionalLinkerID() );
        vDummyRef.setIsUpperCompression( vNodeRef.getIsUpperCompression() );
        vDummyRef.setLineLocation( vNodeRef.getLineLocation() );

        // The index must point at vNodeRef itself, since removal goes by position only.
        vbfwInnerLink.removeLinkedReference( index );
        vbfwInnerLink.addLinkedReference( vDummyRef );
        vbfwInnerLink.setIsValid( this.isValid( vbfwInnerLink ) );
    }


    /**
     * Same scan as disconnectNode, matching specie references against the specie's ID.
     */
    public
    void disconnectSpecie( shapeIf specie )
    {

        VModelMGR    vmodelMGR = VModelMGR.instance();
        VModel         vmodel    = vmodelMGR.getVModel();

        Vector   listOfInnerLinks = vmodel.getListOfVBFWInnerLinks();

        if( listOfInnerLinks != null )
        {
            for( int counter = 0; counter < listOfInnerLinks.size(); counter++ )
            {

                VBFWInnerLink     vbfwInnerLink = (VBFWInnerLink) listOfInnerLinks.elementAt( counter );

                int   size = vbfwInnerLink.getLinkedReferenceSize();

                for( int loop = 0; loop < size; loop++ )
                {
                    ReferenceIF  reference = vbfwInnerLink.getLinkedReference( loop );

                    if( reference instanceof VBFWLinkedSpecieReference )
                    {
                        VBFWLinkedSpecieReference  vSpecieRef = (VBFWLinkedSpecieReference)reference;

                        if( specie.getID().equals( vSpecieRef.getAdditionalSpecieID() ) )
                        {
                            // Same post-decrement revisit as in disconnectNode, for the same
                            // reason.
                            this.disconnectSpecie( vbfwInnerLink, vSpecieRef, loop-- );
                        }
                    }
                }
            }
        }
    }


    /**
     * Mirrors the node variant: the specie reference becomes a dummy with the same linker IDs,
     * compression flag and route, appended at the end, and validity is recomputed.
     */
    private
    void disconnectSpecie( VBFWInnerLink             vbfwInnerLink,
                           VBFWLinkedSpecieReference     vSpecieRef,
                           int                           index )
    {

        VBFWLinkedDummyReference   vDummyRef = new VBFWLinkedDummyReference();

        vDummyRef.setLinkerID( vSpecieRef.getLinkerID() );
        vDummyRef.setAdditionalLinkerID( vSpecieRef.getAdditionalLinkerID() );
        vDummyRef.setIsUpperCompression( vSpecieRef.getIsUpperCompression() );
        vDummyRef.setLineLocation( vSpecieRef.getLineLocation() );

        vbfwInnerLink.removeLinkedReference( index );
        vbfwInnerLink.addLinkedReference( vDummyRef );
        vbfwInnerLink.setIsValid( this.isValid( vbfwInnerLink ) );
    }


    // An inner link is valid when at least one linked node is valid or one linked specie exists
    private
    boolean isValid( VBFWInnerLink   vbfwInnerLink )
    {

        VModelMGR   vmodelMGR = VModelMGR.instance();
        VModel        vmodel    = vmodelMGR.getVModel();

        // Returns at the first reference that qualifies, so a link with no references, or only
        // dummy references, comes out false.
        for( int index = 0; index < vbfwInnerLink.getLinkedReferenceSize(); index++ )
        {

            ReferenceIF  reference = vbfwInnerLink.getLinkedReference( index );

            if( reference instanceof VBFWLinkedDummyReference )
            {
                continue;
            }
            else if( reference instanceof VBFWLinkedNodeReference )
            {
                VBFWLinkedNodeReference  vNodeRef = (VBFWLinkedNodeReference)reference;
                // Reads the node's own validity flag from the model table, so the node's flag must
                // already be current for this result to be right.
                VBFWNode  node    = vmodel.getTableOfVBFWNodes( vNodeRef.getAdditionalNodeID() );

                if( node.getIsValid() )
                {
                    return true;
                }
            }
            else if( reference instanceof VBFWLinkedSpecieReference )
            {
                VBFWLinkedSpecieReference  vSpecieRef = (VBFWLinkedSpecieReference)reference;
                String               specieID = vSpecieRef.getAdditionalSpecieID();

                // A specie counts as present when VPlayer finds a player with that ID among
                // MainPanel.commPlayer.
                VPlayer   vplayer = VPlayer.getVPlayer( specieID, MainPanel.commPlayer );

                if( vplayer != null )
                {
                    return true;
                }
            }
        }

        return false;
    }
}
