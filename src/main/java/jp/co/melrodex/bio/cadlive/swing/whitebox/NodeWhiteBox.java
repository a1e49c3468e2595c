/*
 * A Swing tree node that carries a string id and a compression flag along with its user object.
 * WhiteBoxTree reads the id's first two characters to tell whitebox rows ("wb") from player rows
 * ("pl"), and reads the flag to decide whether a row is collapsed.
 */
package jp.co.melrodex.bio.cadlive.swing.whitebox;

import javax.swing.tree.DefaultMutableTreeNode;

public class NodeWhiteBox extends DefaultMutableTreeNode {
    private int whiteboxId;
    private String id;
    /**
     * Read by WhiteBoxTree.refresh(int): true collapses this node's row, false expands it.
     */
    private boolean isUpperCompression;
    
    /**
     * Returns the whitebox, player, domain or node id, which only the String-id constructors set;
     * with any other constructor it is null.
     */
    public String getID() { return id; }
	public void setIsUpperCompression(boolean isUpperCompression) { this.isUpperCompression = isUpperCompression; }
	public boolean getIsUpperCompression() { return isUpperCompression; };
	
    public NodeWhiteBox() {
        super();
    }
    
    public NodeWhiteBox(Object userObject) {
        super(userObject);
    }
    
    public NodeWhiteBox(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }
    
    public NodeWhiteBox(Object userObject, int whiteboxId) {
        super(userObject);
        this.whiteboxId = whiteboxId;
    }
    
    public NodeWhiteBox(Object userObject, String id) {
        super(userObject);
        this.id = id;
    }
    
    /**
     * Sets the id and the compression flag together; every other constructor leaves the flag
     * false.
     */
    public NodeWhiteBox(Object userObject, String id, boolean isUpperCompression) {
        super(userObject);
        this.id = id;
        this.isUpperCompression = isUpperCompression;
    }
    
}
