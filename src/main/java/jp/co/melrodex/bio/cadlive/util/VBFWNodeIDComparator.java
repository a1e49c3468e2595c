/*
 * Orders VBFWNode objects by numeric node ID, ascending or descending as set at construction.
 * Nodes of class virtual_small_molecule are compared on their ID with the first three decimal
 * digits removed, and the full IDs break ties. Pairs that are not both VBFWNodes compare as equal.
 */
package jp.co.melrodex.bio.cadlive.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;

public class VBFWNodeIDComparator implements Comparator {
    private boolean isAsc = true;

    public VBFWNodeIDComparator(boolean isAsc) {
        this.isAsc = isAsc;
    }

    /* node1 < node2 の場合-1 */
    /* node1 = node2 の場合0 */
    /* node1 > node2 の場合1 */
    public int compare(Object o1, Object o2) {
        if (o1 instanceof VBFWNode && o2 instanceof VBFWNode) {
            VBFWNode node1 = (VBFWNode) o1;
            VBFWNode node2 = (VBFWNode) o2;

            // 仮想低分子は先頭3桁を除いたIDで比較する
            int nodeID1 = 0;
            // For example ID 910005 becomes "910005", then "005", then 5. An ID of exactly three
            // digits leaves an empty string and parseInt throws NumberFormatException, and a
            // shorter ID makes substring throw.
            if(node1.getNodeClass().equals("virtual_small_molecule")) {
            	nodeID1 = Integer.parseInt(Integer.toString(node1.getNodeID()).substring(3));
            } else {
            	nodeID1 = node1.getNodeID();            	
            }
            
            int nodeID2 = 0;
            // Same trimming as for node1; the two nodes are trimmed independently, so a virtual
            // and a plain node can be compared on the same scale.
            if(node2.getNodeClass().equals("virtual_small_molecule")) {
            	nodeID2 = Integer.parseInt(Integer.toString(node2.getNodeID()).substring(3));            	
            } else {
                nodeID2 = node2.getNodeID();            	            	
            }
            
            int res = 0;
            if (nodeID1 < nodeID2) {
                res = -1;
            } else if (nodeID1 > nodeID2) {
                res = 1;
            } else if (nodeID1 == nodeID2) {
                // Equal trimmed IDs fall back to the untrimmed IDs: plain node 5 against virtual
                // node 910005 both trim to 5, then 5 < 910005 gives -1.
                nodeID1 = node1.getNodeID();
                nodeID2 = node2.getNodeID();
                if (nodeID1 < nodeID2) {
                    res = -1;
                } else if (nodeID1 > nodeID2) {
                    res = 1;
                } else {
                    res = 0;
                }
            }
    
            // 降順の場合
            if (!this.isAsc && res != 0) {
                // Descending inverts both the main comparison and the tie-break.
                if (res == 1) {
                    res = -1;
                } else if (res == -1) {
                    res = 1;
                }
            }
    
            return res;
		}
		// Reached only when either argument is not a VBFWNode.
		return 0;
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
