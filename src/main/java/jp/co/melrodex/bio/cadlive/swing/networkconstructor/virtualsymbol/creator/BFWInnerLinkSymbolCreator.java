package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.SegmentStatus;
import jp.co.melrodex.bio.cadlive.XML.util.sort.SegmentStatusCounterComparator;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedDummyReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedSpecieReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;

/**
 * This class creates the InnerLink symbols.
 */
public class BFWInnerLinkSymbolCreator {
    
    /** The object of this class. */
    private static BFWInnerLinkSymbolCreator thisObject;
    
    /**
     * This constructor is private for singleton model.
     */
    private BFWInnerLinkSymbolCreator() {
    } // 引数無しのデフォルトコンストラクタ
    
    
    /**
     * This method is singleton, and returns the object of this class.
     * @return The object of this class.
     */
    public static synchronized BFWInnerLinkSymbolCreator instance() {
        
        // instance() is synchronized, so concurrent first calls cannot create two objects.
        if(thisObject == null) thisObject = new BFWInnerLinkSymbolCreator();
        
        return thisObject;
    }
    
    
    /**
     * This method creates InnerLink symbols for all BFWInnerLinks of the VModel.
     * @param ctrl The object of the shapeCtrl class.
     */
    public void createBFWInnerLinkSymbol(shapeCtrl ctrl) throws Exception {
        
        VModelMGR vmodelMGR = VModelMGR.instance();
        VModel vmodel = vmodelMGR.getVModel();
        
        Vector vbfwInnerLinkList = vmodel.getListOfVBFWInnerLinks();
        
        // Links are handled in list order. The first one that throws stops the loop, and symbols
        // already added to ctrl stay there.
        for(int i = 0; i < vbfwInnerLinkList.size(); i++){
            VBFWInnerLink vbfwInnerLink = (VBFWInnerLink)vbfwInnerLinkList.get(i);
            
            createBFWInnerLinkSymbol(vbfwInnerLink, ctrl);
        }
        
    }
    
    /**
     * This method creates BFWInnerLink symbols by the ctrl for DriverMapper.
     * @param ctrl The object of the shapeCtrl class.
     */
    private void createBFWInnerLinkSymbol(VBFWInnerLink vbfwInnerLink, shapeCtrl ctrl) throws Exception {
        
        // Searches the VPlayer for the connection float.
        VPlayer vplayer = getVPlayer(vbfwInnerLink.getAdditionalSpecieID());
        shapeIf shape = null;
        
        // Is the VPlayer found?
        if(vplayer == null){
            shape = getShape(vbfwInnerLink.getAdditionalSpecieID(), ctrl);
            
            // Is the Specie found?
            if(shape == null){
                // The Specie was not found.
                String errorMessage = "Specie was not found.";
                // The starting Specie must exist either as a VPlayer or as a shape in ctrl, or no
                // links can be drawn for this InnerLink.
                throw new Exception(errorMessage);
            }
            
            // This VPlayer is built only to carry the Specie's ID, name and centre for the edge
            // points below. It is not added to MainPanel.commPlayer.
            vplayer = new VPlayer();
            vplayer.setPlayer_id(shape.getID());
            vplayer.setPlayerName(shape.getPlayerName());
            // VPlayer keeps its location as text, so the shape's integer centre is converted to
            // strings.
            vplayer.setLocation_x(Integer.toString(shape.getCX()));
            vplayer.setLocation_y(Integer.toString(shape.getCY()));
            
        }
        
        // Creates InnerLink symbols using all parents nodes and all children nodes of the BFWInnerLink.
        for(int i = 0; i < vbfwInnerLink.getLinkedReferenceSize(); i++){
            ReferenceIF reference = vbfwInnerLink.getLinkedReference(i);
            
            // Each reference type ends at a different kind of target. A reference of any other
            // type is skipped and produces no symbol.
            if(reference instanceof VBFWLinkedNodeReference){
                createBFWInnerLinkSymbol((VBFWLinkedNodeReference)reference, vplayer, ctrl);
            } else if(reference instanceof VBFWLinkedSpecieReference){
                createBFWInnerLinkSymbol((VBFWLinkedSpecieReference)reference, vplayer, ctrl);
            } else if(reference instanceof VBFWLinkedDummyReference){
                createBFWInnerLinkSymbol((VBFWLinkedDummyReference)reference, vplayer, ctrl);
            }
            
        }
        
    }
    
    
    private void createBFWInnerLinkSymbol(VBFWLinkedNodeReference linkedNodeReference, VPlayer vplayer, shapeCtrl ctrl) throws Exception {
        
        // Gets the LineLocation.
        LineLocation lineLocation = linkedNodeReference.getLineLocation();
        
        // Looks up the linked Node.
        VBFWNode vbfwNode = getVBFWNode(linkedNodeReference.getAdditionalNodeID());
        
        // Is the Node found?
        if(vbfwNode == null){
            // The Node was not found.
            String errorMessage = "Node was not found.";
            // A Node reference that cannot be resolved stops the whole creation run.
            throw new Exception(errorMessage);
        }
        
        // Creates the InnerLink.
        InnerLink innerLink = new InnerLink();
        
        // Sets the IDs and the other data for edge points.
        EdgePoint reactantEdge = innerLink.getPreEdgePoint();
        EdgePoint productEdge = innerLink.getAfterEdgePoint();
        // If either edge point is missing, the InnerLink is still given its ID and segment points
        // and added, but it has no connections.
        if(reactantEdge != null && productEdge != null){
            reactantEdge.setConnectID(vplayer.getPlayer_id());
            reactantEdge.setConnectPlayerName(vplayer.getPlayerName());
            reactantEdge.setBelongLineType("inner_link");
            reactantEdge.setBelongType(linkedNodeReference.getAdditionalLinkerID());
            reactantEdge.setX(lineLocation.getX1());
            reactantEdge.setY(lineLocation.getY1());
            
            // Adds the control point.
            reactantEdge.setX2(lineLocation.getX1());
            reactantEdge.setY2(lineLocation.getY1());
            
            // The product end connects to the Node, using the Node's ID and name.
            productEdge.setConnectID(vbfwNode.getAdditionalNodeID());
            productEdge.setConnectPlayerName(vbfwNode.getName());
            productEdge.setBelongLineType("inner_link");
            productEdge.setBelongType(linkedNodeReference.getAdditionalLinkerID());
            productEdge.setX(lineLocation.getX2());
            productEdge.setY(lineLocation.getY2());
        }
        
        // The InnerLink's ID and both edge points' belong type use the same linker ID.
        innerLink.setID(linkedNodeReference.getAdditionalLinkerID());
        innerLink.setIsUpperCompression(linkedNodeReference.getIsUpperCompression());
        
        // Displays segment points.
        createSegmentStatus(innerLink, lineLocation);
        
        // Registers the Symbol to the ctrl for DriverMapper.
        ctrl.add(innerLink);
    }
    
    
    private void createBFWInnerLinkSymbol(VBFWLinkedSpecieReference linkedSpecieReference, VPlayer vplayer, shapeCtrl ctrl) throws Exception {
        
        // Gets the LineLocation.
        LineLocation lineLocation = linkedSpecieReference.getLineLocation();
        
        // Is the Specie connected?
        VPlayer linkedVPlayer = getVPlayer(linkedSpecieReference.getAdditionalSpecieID());
        // The shape is looked up only when no VPlayer matches, and is used only as the fallback.
        shapeIf linkedShape = null;
        
        // Is the linked Specie found?
        if(linkedVPlayer == null) {
            linkedShape = getShape(linkedSpecieReference.getAdditionalSpecieID(), ctrl);
            
            // Is the Specie found?
            if(linkedShape == null){
                // The Specie was not found.
                String errorMessage = "Specie was not found.";
                throw new Exception(errorMessage);
            }
        }
        
        // Creates the InnerLink.
        InnerLink innerLink = new InnerLink();
        
        // Sets the IDs and the other data for edge points.
        EdgePoint reactantEdge = innerLink.getPreEdgePoint();
        EdgePoint productEdge = innerLink.getAfterEdgePoint();
        if(reactantEdge != null && productEdge != null){
            reactantEdge.setConnectID(vplayer.getPlayer_id());
            reactantEdge.setConnectPlayerName(vplayer.getPlayerName());
            reactantEdge.setBelongLineType("inner_link");
            reactantEdge.setBelongType(linkedSpecieReference.getAdditionalLinkerID());
            reactantEdge.setX(lineLocation.getX1());
            reactantEdge.setY(lineLocation.getY1());
            
            // Adds the control point.
            reactantEdge.setX2(lineLocation.getX1());
            reactantEdge.setY2(lineLocation.getY1());
            
            // A VPlayer in MainPanel.commPlayer takes precedence over a shape symbol with the same
            // ID. linkedShape is non-null in the else branch, because a missing shape has already
            // thrown.
            if(linkedVPlayer != null){
                productEdge.setConnectID(linkedVPlayer.getPlayer_id());
                productEdge.setConnectPlayerName(linkedVPlayer.getPlayerName());
            } else {
                productEdge.setConnectID(linkedShape.getID());
                productEdge.setConnectPlayerName(linkedShape.getPlayerName());
            }
            productEdge.setBelongLineType("inner_link");
            productEdge.setBelongType(linkedSpecieReference.getAdditionalLinkerID());
            productEdge.setX(lineLocation.getX2());
            productEdge.setY(lineLocation.getY2());
        }
        
        // The InnerLink's ID and both edge points' belong type use the same linker ID.
        innerLink.setID(linkedSpecieReference.getAdditionalLinkerID());
        innerLink.setIsUpperCompression(linkedSpecieReference.getIsUpperCompression());
        
        // Displays segment points.
        createSegmentStatus(innerLink, lineLocation);
        
        // Registers the Symbol to the ctrl for DriverMapper.
        ctrl.add(innerLink);
    }
    
    
    private void createBFWInnerLinkSymbol(VBFWLinkedDummyReference linkedDummyReference, VPlayer vplayer, shapeCtrl ctrl) throws Exception {
        
        // Gets the LineLocation.
        LineLocation lineLocation = linkedDummyReference.getLineLocation();
        
        // Creates the InnerLink.
        InnerLink innerLink = new InnerLink();
        
        // Sets the IDs and the other data for edge points.
        EdgePoint reactantEdge = innerLink.getPreEdgePoint();
        EdgePoint productEdge = innerLink.getAfterEdgePoint();
        if(reactantEdge != null && productEdge != null){
            reactantEdge.setConnectID(vplayer.getPlayer_id());
            reactantEdge.setConnectPlayerName(vplayer.getPlayerName());
            reactantEdge.setBelongLineType("inner_link");
            reactantEdge.setBelongType(linkedDummyReference.getAdditionalLinkerID());
            reactantEdge.setX(lineLocation.getX1());
            reactantEdge.setY(lineLocation.getY1());
            
            // Adds the control point.
            reactantEdge.setX2(lineLocation.getX1());
            reactantEdge.setY2(lineLocation.getY1());
            
            // Does not set a floating connection, here.
            productEdge.setBelongLineType("inner_link");
            productEdge.setBelongType(linkedDummyReference.getAdditionalLinkerID());
            productEdge.setX(lineLocation.getX2());
            productEdge.setY(lineLocation.getY2());
        }
        
        // Unlike Node and Specie links, no upper-compression flag is copied for a dummy link.
        innerLink.setID(linkedDummyReference.getAdditionalLinkerID());
        
        // Displays segment points.
        createSegmentStatus(innerLink, lineLocation);
        
        // Registers the Symbol to the ctrl for DriverMapper.
        ctrl.add(innerLink);
    }
    
    
    private void createSegmentStatus(LineIf line, LineLocation lineLocation){
        Vector segmentStatusList = lineLocation.getSegmentStatusList();
        Object[] sortedArrays = segmentStatusList.toArray();
        SegmentStatusCounterComparator comparator = new SegmentStatusCounterComparator(true);
        Arrays.sort(sortedArrays, comparator);
        
        for(int i = 0; i < sortedArrays.length; i++){
            SegmentStatus segmentStatus = (SegmentStatus)sortedArrays[i];
            // Segment points are sorted by counter first, so they are placed in counter order
            // whatever order the list stores them in.
            EdgePoint segmentEdge = new EdgePoint(segmentStatus.getX(), segmentStatus.getY(), 2);
            segmentEdge.setDirect(2);
            // This reads the line's ID, so callers must call setID before createSegmentStatus, or
            // the segment points get the wrong owner.
            segmentEdge.setBelongType(line.getID());
            
            // A segment's slot is counter + 1, and the size is set to counter + 2 so that slot
            // exists before it is written. For example, counter 3 gives size 5 and slot 4.
            int symbolSegmentIndex = segmentStatus.getCounter() + 2;
            
            line.setEdgePointsSize(symbolSegmentIndex);
            
            // Adds the segment status to the symbol.
            line.setEdgePointAt(symbolSegmentIndex - 1, segmentEdge);
        }
    }
    
    
    /**
     * This method gets the VBFWNode object.
     * @param nodeID The ID of VBFWNode.
     */
    private VBFWNode getVBFWNode(String nodeID){
        
        VModelMGR vmodelMGR = VModelMGR.instance();
        VModel vmodel = vmodelMGR.getVModel();
        
        // Looks up the VBFWNode by its ID.
        return vmodel.getTableOfVBFWNodes(nodeID);
    }
    
    
    /**
     * This method finds and returns the VPlayer object.
     * @param specieID The ID of specie which is connected with float symbol.
     * @return The VPlayer object for the float.
     */
    private VPlayer getVPlayer(String specieID){
        
        for(int i = 0; i < MainPanel.commPlayer.size(); i++) {
            VPlayer vplayer = (VPlayer)MainPanel.commPlayer.get(i);
            
            // The first VPlayer whose ID equals specieID wins. Null is returned when none matches,
            // and callers then search the shapes.
            if(vplayer.getPlayer_id().equals(specieID)) {
                return vplayer;
            }
        }
        
        return null;
    }
    
    
    /**
     * This method gets the specie shape symbol for a line point.
     * Currently, we search by the ID of specie which is connected with float symbol.
     */
    private shapeIf getShape(String specieID, shapeCtrl ctrl) {
        
        Vector symbolList = ctrl.getVector();
        
        // Is the Specie found?
        for (int i = 0; i < symbolList.size(); i++) {
            SymbolIf symbol = (SymbolIf)symbolList.get(i);

            // Only shapeIf symbols are compared, so lines and other symbols with the same ID are
            // never returned.
            if(symbol instanceof shapeIf){
                if(symbol.getID().equals(specieID)){
                    return (shapeIf)symbol;
                }
            }
        }

        // Null means no shape has this ID, and every caller turns it into an exception.
        return null;
    }
    
}
