/*
 * Holds one node's ID, name, compartment and class, with static helpers that search a list of
 * nodes in order. getBFWNode returns the first node with a given ID. The name, compartment and
 * class filters return a new Vector of all matches, which is empty if none match. getMaxNodeID
 * finds the largest ID, trimming small-molecule IDs first; makeBFWNodeReference builds a reference
 * that points back at a node by its ID.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

import java.util.Vector;

/**
 * 細胞内オブジェクトを表すNodeの属性情報を保持するクラス
 * 
 */

public class BFWNode {

    /** NodeのID */
    private int nodeID = 0;

    /** Nodeの名称 */
    private String name = null;

    /** Nodeの区画 */
    private String compartment = null;

    /** NodeのClass */
    private String nodeClass = null;

    public BFWNode() {
    }

    public int getNodeID() {
        return nodeID;
    }

    public String getName() {
        return name;
    }

    public String getCompartment() {
        return compartment;
    }

    public String getNodeClass() {
        return nodeClass;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompartment(String compartment) {
        this.compartment = compartment;
    }

    public void setNodeClass(String nodeClass) {
        this.nodeClass = nodeClass;
    }

    /** 自NodeのNodeReferenceを生成する */
    public BFWNodeReference makeBFWNodeReference() {
        // Only the node ID is copied; stoichiometry, coordinates and line location keep their
        // defaults of null and 0.
        BFWNodeReference nodeReference = new BFWNodeReference();
        nodeReference.setNodeID(this.getNodeID());
        return nodeReference;
    }

    /** BFWNodeのNodeIDより対応するBFWNodeを抽出する */
    public static BFWNode getBFWNode(Vector nodeList, int nodeID) {
        // Returns null when no ID matches or the list is empty; among duplicates the earliest
        // wins.
        for (int i = 0; i < nodeList.size(); i++) {
            BFWNode node = (BFWNode) nodeList.get(i);
            if (nodeID == node.getNodeID()) {
                return node;
            }
        }
        return null;
    }

    /** BFWNodeの名称より対応するBFWNodeを抽出する */
    public static Vector getBFWNodeByName(Vector nodeList, String name) {
        Vector findBFWNodeList = new Vector(nodeList.size());
        for (int i = 0; i < nodeList.size(); i++) {
            BFWNode node = (BFWNode) nodeList.get(i);
            // equals is called on the argument, so the name passed in must not be null; a node
            // whose own name is null simply fails to match.
            if (name.equals(node.getName())) {
                findBFWNodeList.addElement(node);
            }
        }
        return findBFWNodeList;
    }

    /** BFWNodeの区画より対応するBFWNodeを抽出する */
    public static Vector getBFWNodeByCompatment(Vector nodeList, String compatment) {
        Vector findBFWNodeList = new Vector(nodeList.size());
        for (int i = 0; i < nodeList.size(); i++) {
            BFWNode node = (BFWNode) nodeList.get(i);
            // As with names, the compartment passed in must not be null, while nodes with a null
            // compartment are skipped.
            if (compatment.equals(node.getCompartment())) {
                findBFWNodeList.addElement(node);
            }
        }
        return findBFWNodeList;
    }

    /** BFWNodeの名称、区画より対応するBFWNodeを抽出する */
    public static Vector getBFWNodeByNameAndCompatment(Vector nodeList, String name, String compatment) {
        Vector findBFWNodeList = new Vector(nodeList.size());
        for (int i = 0; i < nodeList.size(); i++) {
            BFWNode node = (BFWNode) nodeList.get(i);
            // Both must match, so a node with the right name in another compartment is left out.
            if (name.equals(node.getName()) && compatment.equals(node.getCompartment())) {
                findBFWNodeList.addElement(node);
            }
        }
        return findBFWNodeList;
    }

    /** BFWNodeのNodeClassより対応するBFWNodeを抽出する */
    public static Vector getBFWNodeByBFWNodeClass(Vector nodeList, String nodeClass) {
        Vector findBFWNodeList = new Vector(nodeList.size());
        for (int i = 0; i < nodeList.size(); i++) {
            BFWNode node = (BFWNode) nodeList.get(i);
            if (nodeClass.equals(node.getNodeClass())) {
                findBFWNodeList.addElement(node);
            }
        }
        return findBFWNodeList;
    }

    /** 存在するBFWNodeの最大IDを取得 */
    public static int getMaxNodeID(Vector nodeList) {
        int max = 0;
        for (int i = 0; i < nodeList.size(); i++) {
            BFWNode node = (BFWNode) nodeList.get(i);
            int nodeID = node.getNodeID();
            // Each node's class must be non-null, because equals is called on it.
            if (node.getNodeClass().equals(BFWNodeClass.SMALL_MOLECULE)) {
                // 先頭3桁を除いた部分をIDとして扱う
                String strNodeID = Integer.toString(nodeID);
                // Small-molecule IDs must have at least four digits: 1234567 becomes 4567. A
                // three-digit ID leaves an empty string, which parseInt rejects with
                // NumberFormatException.
                strNodeID = strNodeID.substring(3);
                nodeID = Integer.parseInt(strNodeID);
            }
            // Trimmed small-molecule IDs are compared with the full IDs of other nodes, and the
            // maximum starts from 0, so an empty list gives 0.
            if (max < nodeID) {
                max = nodeID;
            }
        }
        return max;
    }

}
