/*
 * A JTree of whiteboxes and players that listens to its own selection, expansion and model events
 * and pushes each change into the shared VModel from VModelMGR and into the MainPanel views.
 * Selecting a row stores its node in editItem, and the rename and removal handlers act on that
 * node rather than on the event's nodes. Collapsing a whitebox row compresses it and expanding it
 * decompresses it through AvailableData, after which the network view is reloaded. The collapse,
 * expand, rename and removal handlers dereference mainPanel, so setMainPanel must be called before
 * the tree reacts to the user.
 */
package jp.co.melrodex.bio.cadlive.swing.whitebox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVWhitebox;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;

public class WhiteBoxTree extends JTree  implements TreeSelectionListener, TreeExpansionListener, TreeModelListener  {
	private MainPanel mainPanel;
	/**
	 * Refers to this same component; init sets it before adding the mouse listener, whose
	 * anonymous class reaches the tree through it.
	 */
	JTree tree;
	/**
	 * Last selected node, set by valueChanged and left unchanged when the selection is cleared.
	 */
	private NodeWhiteBox editItem;
	/**
	 * Gates the model work in treeExpanded: while it is false, an expansion such as one made by
	 * refresh only updates the window state and leaves compression as it is.
	 */
	private boolean expandedFlag = false;
	public void setExpandedFlag(boolean expandedFlag) { this.expandedFlag = expandedFlag; }
	public boolean getExpandedFlag() { return expandedFlag; }

	public JTree getTree() { return tree; }
	public void setMainPanel(MainPanel mainPanel) { this.mainPanel = mainPanel; }
	
    public WhiteBoxTree() {
        // The root id "wb00" marks the list root: isPathEditable refuses it, and the collapse and
        // expand handlers return at once for it.
        super(new NodeWhiteBox("List of WhiteBox", "wb00"));
        init();
    }

    private void init() {
    	tree = this;
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent event) {
                // With several rows selected, a press leaves the selection alone, so a
                // multi-selection is not replaced by the clicked row.
                if (tree.getSelectionCount() > 1) return;
                int selRow = tree.getRowForLocation(event.getX(), event.getY());
                tree.setSelectionRow(selRow);
                // Only a right-button press on a node whose id starts with "wb" opens the Delete
                // menu; player rows get no menu.
                if ((event.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
                    if (tree.getSelectionCount() > 0 && tree.getSelectionPath().getLastPathComponent() instanceof NodeWhiteBox) {
                    	NodeWhiteBox nWhiteBox = (NodeWhiteBox)tree.getSelectionPath().getLastPathComponent();
                        if (nWhiteBox.getID().substring(0,2).equals("wb")) showMenu(event.getX(), event.getY());
                    }
                }
            }
        });

        putClientProperty("JTree.lineStyle", "Angled");
        // Committing an edit makes DefaultTreeModel store the typed text as the node's user object
        // and fire treeNodesChanged, which carries the new name into the model.
        setCellEditor(new DefaultCellEditor(new JTextField()));
        setEditable(true);
        addTreeSelectionListener(this);
        addTreeExpansionListener(this);
        // The listener is attached to the current model only; a model installed later with
        // setModel would not notify this tree.
        getModel().addTreeModelListener(this);
    }
    
    /**
     * Only whitebox rows other than the root are editable: "wb03" gives true, while "wb00" and
     * "pl01" give false.
     */
    public boolean isPathEditable(TreePath treePath) {
        Object comp = treePath.getLastPathComponent();
        if (comp instanceof NodeWhiteBox && ((NodeWhiteBox)comp).getID().substring(0,2).equals("wb")) {
            if (((NodeWhiteBox)comp).getID().equals("wb00")) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Expands the root row only when the root has children, then re-creates the UI delegate so the
     * rows are painted again.
     */
    public void refresh() {
        int child = this.getModel().getChildCount(this.getModel().getRoot());
        if (child > 0) {
            this.expandRow(0);
        }
        this.updateUI();
    }

    /**
     * Walks rows by index, and expanding a row inserts its children as the next rows, so later
     * indices can reach those children. For example, expanding row 0 makes row 1 the root's first
     * child, which is then expanded or collapsed according to its own flag.
     */
    public void refresh(int createNodeCount) {
        for (int i = 0; i < createNodeCount; i++) {
            TreePath tPath = getPathForRow(i);
            if (tPath != null) {
            	NodeWhiteBox nWB = (NodeWhiteBox)tPath.getLastPathComponent();
            	if (!nWB.getIsUpperCompression()) 
            		this.expandRow(i);
            	else
            		this.collapseRow(i);
            }
        }
    }

    /**
     * The single Delete item is disabled on the root; when chosen, it deletes every selected path,
     * not only the clicked one.
     */
    public void showMenu(int x, int y) {
        JPopupMenu popupMenu = new JPopupMenu();
        JMenuItem mi = new JMenuItem("Delete");

        TreePath path = this.getSelectionPath();
        Object node   = path.getLastPathComponent();
        if (node == this.getModel().getRoot()) {
            mi.setEnabled(false);
        }
        popupMenu.add(mi);
        mi.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { deleteSelectedItems(); }});
        popupMenu.show(this, x, y);
    }

    /**
     * Each removeNodeFromParent call fires treeNodesRemoved, which works from editItem rather than
     * from the removed node.
     */
    public void deleteSelectedItems() {
        DefaultTreeModel model = (DefaultTreeModel) this.getModel();
        TreePath[] paths = this.getSelectionPaths();
        for (int k = 0; k < paths.length; k++) {
        	DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[k].getLastPathComponent();
            model.removeNodeFromParent(node);
        }
    }
    
    /**
     * A cleared selection gives null and leaves editItem as it was; any selected node is assumed
     * to be a NodeWhiteBox.
     */
    public void valueChanged(TreeSelectionEvent e) {
        JTree tree =(JTree)e.getSource();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        if (node != null) {
        	editItem = (NodeWhiteBox)node;
        }
    }
    
    /**
     * Collapsing a whitebox row compresses it: the virtual symbols are refreshed first, then the
     * whitebox is marked compressed, then connect points are reset and the network view is
     * reloaded.
     */
    public void treeCollapsed(TreeExpansionEvent event) {
    	Object path = event.getPath().getLastPathComponent();
    	NodeWhiteBox node = (NodeWhiteBox)path;
    	if (node.getID().equals("wb00")) return;
    	
        // The view flag is read before the reload so that the window-layout choice at the end uses
        // the state from before this change.
        boolean flg = mainPanel.getBFWViewFlg();

    	VModel vModel  = VModelMGR.instance().getVModel();
		VWhitebox vWhiteBox = vModel.getTableOfVWhiteboxes(String.valueOf(node.getID()));
		
		MainPanel.NC.updateVirtualSymbol();
		AvailableData availableData = new AvailableData(mainPanel);
		availableData.setCompression(vWhiteBox,true);

    	MainPanel.NC.setOriginalConnectPoint();
   		mainPanel.reloadNC();
   		
        if(!flg) mainPanel.WindowCtrlStandard(true);
        
        // Any exception from selecting the whitebox window is swallowed, so the event handling
        // still finishes.
        try{
            MainPanel.WB.setSelected(true);
            }catch(Exception ex){}
    }

    /**
     * Decompresses the whitebox only while expandedFlag is true, placing lines from the stored
     * connect info before reloading and recolouring, and then opens its child rows.
     */
    public void treeExpanded(TreeExpansionEvent event) {
    	Object path = event.getPath().getLastPathComponent();
    	NodeWhiteBox node = (NodeWhiteBox)path;
    	if (node.getID().equals("wb00")) return;
    	
        boolean flg = mainPanel.getBFWViewFlg();

    	VModel vModel  = VModelMGR.instance().getVModel();
		VWhitebox vWhiteBox = vModel.getTableOfVWhiteboxes(String.valueOf(node.getID()));
		
    	if(expandedFlag){
    		AvailableData availableData = new AvailableData(mainPanel);
    		availableData.setCompression(vWhiteBox, false);
    		availableData.setLineLocationFromConnectInfo();

    		MainPanel.NC.setOriginalConnectPoint();
    		mainPanel.reloadNC();
    		MainPanel.NC.setDeCompressColor();
    		expandAllNodeChild(node);
    	}
    	if(!flg) mainPanel.WindowCtrlStandard(true);
    	
        try{
            MainPanel.WB.setSelected(true);
            }catch(Exception ex){}
    }

    /**
     * Forcing each child collapsed first means expandPath changes its state and fires treeExpanded
     * for it, unless it is a leaf. While expandedFlag is true, that call decompresses the child
     * and recurses into its own children.
     */
    public void expandAllNodeChild(NodeWhiteBox node){
        for (int i = 0; i < node.getChildCount(); i++) {
			NodeWhiteBox nWB = (NodeWhiteBox)node.getChildAt(i);
			TreePath path = new TreePath(nWB.getPath());
			setExpandedState(path, false);
			expandPath(path);
		}
    }
    
    // ノードの子の変化
	public void treeNodesChanged(TreeModelEvent e) {
        boolean flg = mainPanel.getBFWViewFlg();
        
    	VModel vModel  = VModelMGR.instance().getVModel();
		
    	// 名前の変更をWindow、VSに
        if (editItem.getID().substring(0,2).equals("pl")) {
    		VPlayer vPlayer = VPlayer.getVPlayer(editItem.getID(), MainPanel.commPlayer);
    		vPlayer.setPlayerName(editItem.toString());
        } else if (editItem.getID().substring(0,2).equals("wb")) {
    		VWhitebox vWhiteBox = vModel.getTableOfVWhiteboxes(String.valueOf(editItem.getID()));
    		vWhiteBox.setName(editItem.toString());
    		mainPanel.reloadNC();
        }
        
		if(!flg) mainPanel.WindowCtrlStandard(true);
    	
        try{
            MainPanel.WB.setSelected(true);
            }catch(Exception ex){}
	}
	
	/**
	 * Insertions need no model update here.
	 */
	public void treeNodesInserted(TreeModelEvent e) {
	}
	
	// ノードが削除された
	public void treeNodesRemoved(TreeModelEvent e) {
        boolean flg = mainPanel.getBFWViewFlg();
        
    	VModel vModel  = VModelMGR.instance().getVModel();
		
    	// プレイヤーを削除
        if (editItem.getID().substring(0,2).equals("pl")) {
    		VPlayer vPlayer = VPlayer.getVPlayer(editItem.getID(), MainPanel.commPlayer);
    		Vector vecVWhiteBox = vModel.getListOfVWhiteboxes();
    		for (int i = 0; vecVWhiteBox.size() > i; i++) {
    			VWhitebox vWhitebox = (VWhitebox)vecVWhiteBox.get(i);
    			Vector vecSVPlayer = vWhitebox.getListOfStoredVPlayers();
    			for (int k = 0; vecSVPlayer.size() > k; k++) {
    				StoredVPlayer sVPlayer = (StoredVPlayer)vecSVPlayer.get(k);
    				// Players are matched by id, so each whitebox holding that player loses its
    				// entry.
    				if (sVPlayer.getVPlayerID().equals(vPlayer.getPlayer_id())) {
    					vWhitebox.getTableOfStoredVPlayers().remove(sVPlayer.getVPlayerID());
    				}
    			}
    		}
        } else if (editItem.getID().substring(0,2).equals("wb")) {
    		VWhitebox vWhiteBox = vModel.getTableOfVWhiteboxes(editItem.getID());
    		AvailableData availableData = new AvailableData(mainPanel);
    		availableData.setCompression(vWhiteBox, false);
    		availableData.setLineLocationFromConnectInfo();
    		MainPanel.NC.setOriginalConnectPoint();
    		removeVWhitebox(vWhiteBox);
    		mainPanel.reloadNC();
    		mainPanel.reloadWhiteBoxWindow();
        }
        
		if(!flg) mainPanel.WindowCtrlStandard(true);
    	
        try{
            MainPanel.WB.setSelected(true);
            }catch(Exception ex){}
	}

	/**
	 * Removes whitebox W from the table, then finds a whitebox P whose stored list holds W. P is
	 * replaced by a rebuilt copy in which W's contents move up into P. For example, if P stores
	 * {W, X} and W stores {Y}, the new P stores {X, Y} plus W's players, reactions, regulators and
	 * BFW items.
	 */
	public void removeVWhitebox(VWhitebox vWhiteBox) {

		VModel vModel  = VModelMGR.instance().getVModel();
		vModel.getTableOfVWhiteboxes().remove(vWhiteBox.getWhiteboxID());
		// 同じものを削除
		Vector vecWhiteBox = vModel.getTableOfVWhiteboxes().getVector();
		for (int i = 0; i < vecWhiteBox.size(); i++) {
			VWhitebox vvWhitebox = (VWhitebox)vecWhiteBox.get(i);
			Vector vecSVWhiteBoxs = vvWhitebox.getListOfStoredVWhiteboxes();
			for (int k  = 0; vecSVWhiteBoxs.size() > k; k++) {
				StoredVWhitebox sVWhitebox = (StoredVWhitebox)vecSVWhiteBoxs.get(k);
				if (sVWhitebox.getWhiteboxID().equals(vWhiteBox.getWhiteboxID())) {
					// Taking W out of this list first makes the loop below give newWB every
					// stored whitebox except W.
					vecSVWhiteBoxs.removeElement(sVWhitebox);
					// P's entry is taken out here and put back under the same id once newWB is
					// complete, so the table ends up holding the rebuilt P.
					vModel.getTableOfVWhiteboxes().remove(vvWhitebox.getWhiteboxID());
					// StoredVWhiteboxをVWhitebox(親)に戻す
					VWhitebox newWB = new VWhitebox();
					newWB.setWhiteboxID(vvWhitebox.getWhiteboxID());
					newWB.setName(vvWhitebox.getName());
					newWB.setIsCompression(vvWhitebox.getIsCompression());
					newWB.setCX(vvWhitebox.getCX());
					newWB.setCY(vvWhitebox.getCY());
					
					// Starts from P's own stored tables; the loops below add W's entries to them,
					// each keyed by its own id.
					newWB.setTableOfStoredVPlayers(vvWhitebox.getTableOfStoredVPlayers());
					newWB.setTableOfStoredVReactions(vvWhitebox.getTableOfStoredVReactions());
					newWB.setTableOfStoredVRegulators(vvWhitebox.getTableOfStoredVRegulators());
					newWB.setTableOfStoredVBFWReactions(vvWhitebox.getTableOfStoredVBFWReactions());
					newWB.setTableOfStoredVBFWNodes(vvWhitebox.getTableOfStoredVBFWNodes());
					newWB.setTableOfStoredVBFWDomains(vvWhitebox.getTableOfStoredVBFWDomains());
					newWB.setTableOfStoredVBFWInnerLinks(vvWhitebox.getTableOfStoredVBFWInnerLinks());
						
					
					// Adds P's remaining stored whiteboxes.
					for (int l = 0; l < vecSVWhiteBoxs.size(); l++) {
						StoredVWhitebox sVW = (StoredVWhitebox)vecSVWhiteBoxs.get(l);
						newWB.putTableOfStoredVWhiteboxes(sVW.getWhiteboxID(), sVW);
					}			

					// W's nested whiteboxes become direct children of P.
					Vector vecSWB = vWhiteBox.getListOfStoredVWhiteboxes();
					for (int l = 0; l < vecSWB.size(); l++) {
						StoredVWhitebox sVW = (StoredVWhitebox)vecSWB.get(l);
						newWB.putTableOfStoredVWhiteboxes(sVW.getWhiteboxID(), sVW);
					}

					Vector vecSVP = vWhiteBox.getListOfStoredVPlayers();
					for (int l = 0; l < vecSVP.size(); l++) {
						StoredVPlayer sVP = (StoredVPlayer)vecSVP.get(l);
						newWB.putTableOfStoredVPlayers(sVP.getVPlayerID(), sVP);
					}

					Vector vecSVR = vWhiteBox.getListOfStoredVReactions();
					for (int l = 0; l < vecSVR.size(); l++) {
						StoredVReaction sVR = (StoredVReaction)vecSVR.get(l);
						newWB.putTableOfStoredVReactions(sVR.getVReactionID(), sVR);
					}
					
					Vector vecSVRg = vWhiteBox.getListOfStoredVRegulators();
					for (int l = 0; l < vecSVRg.size(); l++) {
						StoredVRegulator sVRg = (StoredVRegulator)vecSVRg.get(l);
						newWB.putTableOfStoredVRegulators(sVRg.getVRegulatorID(), sVRg);
					}

					Vector vecReaction = vWhiteBox.getListOfStoredVBFWReactions();
					for (int l = 0; l < vecReaction.size(); l++) {
						StoredVBFWReaction reaction = (StoredVBFWReaction)vecReaction.get(l);
						newWB.putTableOfStoredVBFWReactions(reaction.getAdditionalReactionID(), reaction);
					}

					Vector vecNode = vWhiteBox.getListOfStoredVBFWNodes();
					for (int l = 0; l < vecNode.size(); l++) {
						StoredVBFWNode node = (StoredVBFWNode)vecNode.get(l);
						newWB.putTableOfStoredVBFWNodes(node.getAdditionalNodeID(), node);
					}

					Vector vecDomain = vWhiteBox.getListOfStoredVBFWDomains();
					for (int l = 0; l < vecDomain.size(); l++) {
						StoredVBFWDomain domain = (StoredVBFWDomain)vecDomain.get(l);
						newWB.putTableOfStoredVBFWDomains(domain.getAdditionalDomainID(), domain);
					}

					Vector vecInnerLink = vWhiteBox.getListOfStoredVBFWInnerLinks();
					for (int l = 0; l < vecInnerLink.size(); l++) {
						StoredVBFWInnerLink innerLink = (StoredVBFWInnerLink)vecInnerLink.get(l);
						newWB.putTableOfStoredVBFWInnerLinks(innerLink.getAdditionalLinkerID(), innerLink);
					}

					vModel.getTableOfVWhiteboxes().put(newWB.getWhiteboxID(), newWB);
					// Ends the scan of this parent's list; the outer loop goes on to the next
					// whitebox in vecWhiteBox.
					break;
				}
			}
		}
	}
	
	/**
	 * Structure changes need no model update here.
	 */
	public void treeStructureChanged(TreeModelEvent e) {}
}
