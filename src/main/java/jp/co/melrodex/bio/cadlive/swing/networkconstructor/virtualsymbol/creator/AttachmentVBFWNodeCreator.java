/*
 * Builds VBFWNode records from drawn shapes and registers them in the shared VModel obtained from
 * VModelMGR. Each public add method creates a node, stores it in the model's node table, and
 * returns a VBFWNodeReference holding the node's numeric ID and the shape's centre coordinates.
 * For a reaction-attached node, the node class is picked from the reaction's type and the node is
 * marked not valid. For an option node, the class is picked from the shape's type and the node is
 * marked valid. One shared instance is handed out by instance().
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualSmallMoleculeSquare;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualTextOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualTextOptionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.util.misc.StringTool;

public class AttachmentVBFWNodeCreator {
    private static AttachmentVBFWNodeCreator thisObject = null;
    private AttachmentVBFWNodeCreator(){
    }
    /**
     * Synchronized lazy creation, so concurrent first calls still end up sharing one instance.
     */
    public static synchronized AttachmentVBFWNodeCreator instance(){
        if(thisObject == null){
            thisObject = new AttachmentVBFWNodeCreator();
        }
        return thisObject;
    }
    public VBFWNodeReference addVBFWNode(shapeIf shape, ReactionIf reaction) throws Exception {
        VModelMGR vmodelMGR = VModelMGR.instance();
        VModel vmodel = vmodelMGR.getVModel();
        VBFWNode vbfwNode = createVBFWNode(shape, reaction);
        // The table key is getAdditionalNodeID(), not the numeric node ID that the builder parses
        // from the shape's ID.
        vmodel.putTableOfVBFWNodes(vbfwNode.getAdditionalNodeID(), vbfwNode);
        return createVBFWNodeReference(vbfwNode, shape);
    }
    public VBFWNodeReference addOptionVBFWNode(shapeIf shape) throws Exception {
        VModelMGR vmodelMGR = VModelMGR.instance();
        VModel vmodel = vmodelMGR.getVModel();
        VBFWNode vbfwNode = createOptionVBFWNode(shape);
        vmodel.putTableOfVBFWNodes(vbfwNode.getAdditionalNodeID(), vbfwNode);
        return createVBFWNodeReference(vbfwNode, shape);
    }
    public VBFWNode createVBFWNode(shapeIf shape, ReactionIf reaction) throws Exception {
        VModelMGR vmodelMGR = VModelMGR.instance();
        vmodelMGR.getVModel();
        String nodeClass = null;
        // Binding symbols and association lines give "virtual_complex", and their chem
        // counterparts give "virtual_modified". Any other reaction type throws, including a null
        // reaction, because instanceof is false for null.
        if(reaction instanceof VirtualBindingSymbol || reaction instanceof VirtualAssociationLine){
            nodeClass = "virtual_complex";
        }else if(reaction instanceof VirtualBindingChemSymbol || reaction instanceof VirtualAssociationChemLine){
            nodeClass = "virtual_modified";
        }else{
            String errorMessage = "Unknown reaction type was found.";
            throw new Exception(errorMessage);
        }
        // Reaction-attached nodes are always created with isValid set to false.
        return createVBFWNode(shape, nodeClass, false);
    }
    public VBFWNode createOptionVBFWNode(shapeIf shape) throws Exception {
        VModelMGR vmodelMGR = VModelMGR.instance();
        vmodelMGR.getVModel();
        VBFWNode vbfwNode = null;
        // The type checks run in this order, and the first match decides the node class. A shape
        // of none of these types throws.
        if(shape instanceof VirtualSmallMoleculeSquare){
            vbfwNode = createVBFWNode(shape, "virtual_small_molecule", true);
        }else if(shape instanceof VirtualTextOptionPlayer){
            vbfwNode = createVBFWNode(shape, "virtual_text_option", true);
        }else if(shape instanceof VirtualTextOption){
            VirtualTextOption virtualTextOption = (VirtualTextOption)shape;
            // The node is built from the player shape, so its ID and compartment come from the
            // player while the name is overwritten with the player text. addOptionVBFWNode still
            // passes the original text option to createVBFWNodeReference, so the reference's
            // coordinates come from the text option itself.
            vbfwNode = createVBFWNode(virtualTextOption.getTextOptionPlayer(), "virtual_text_option", true);
            vbfwNode.setName(virtualTextOption.getPlayerText());
        }else{
            String errorMessage = "Unknown node class was found.";
            throw new Exception(errorMessage);
        }
        return vbfwNode;
    }
    private VBFWNode createVBFWNode(shapeIf shape, String nodeClass, boolean isValid) throws Exception {
        VBFWNode vbfwNode = new VBFWNode();
        vbfwNode.setIsValid(isValid);
        vbfwNode.setNodeClass(nodeClass);
        vbfwNode.setCompartment(shape.getCellularComponent());
        // shape IDs have the form "nd<number>"
        int nodeID = Integer.parseInt(StringTool.replaceString(shape.getID(), "nd", ""));
        vbfwNode.setNodeID(nodeID);
        // A null or empty player name falls back to a generated name such as "node12".
        if(shape.getPlayerName() != null && !shape.getPlayerName().equals("")){
            vbfwNode.setName(shape.getPlayerName());
        }else{
            vbfwNode.setName("node" + String.valueOf(nodeID));
        }
        return vbfwNode;
    }
    /**
     * The reference carries only the node ID and the shape's centre, not the node itself.
     */
    private VBFWNodeReference createVBFWNodeReference(VBFWNode bfwNode, shapeIf shape) {
        VBFWNodeReference bfwNodeReference = new VBFWNodeReference();
        bfwNodeReference.setNodeID(bfwNode.getNodeID());
        bfwNodeReference.setCX(shape.getCX());
        bfwNodeReference.setCY(shape.getCY());
        return bfwNodeReference;
    }
}
