/*
 * Builds and shows an internal frame holding a tree of whiteboxes read from the shared virtual
 * model. setVWhiteBoxTree() clears the root node and keeps only the whiteboxes that no whitebox
 * lists as a stored child. It sorts them and passes each to the recursive overload, which adds one
 * node per whitebox, then sorted player, domain and BFW-node leaves, then its child whiteboxes.
 * createNodeCount goes up once for every node made, and refresh() hands it to the tree after the
 * model refresh.
 */
package jp.co.melrodex.bio.cadlive.swing.whitebox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import jp.co.melrodex.bio.cadlive.XML.util.sort.BFWDomainIDComparator;
import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVWhitebox;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.cadlive.util.SVPlayerIDComparator;
import jp.co.melrodex.bio.cadlive.util.SVWhiteboxIDComparator;
import jp.co.melrodex.bio.cadlive.util.VBFWNodeNameComparator;
import jp.co.melrodex.bio.cadlive.util.VWhiteboxIDComparator;

/**
 * <p>
 * Title: WhiteBoxWindow.java
 * </p>
 * <p>
 * Description:WhiteBoxツリー作成、表示。<br>
 * WhiteBoxツリー用のJInternalFrameを継承したクラス
 * </p>
 */

@SuppressWarnings("serial")
public class WhiteBoxWindow extends JInternalFrame {
	/**
	 * Set only by the one-argument constructor, so it stays null when the frame is made with the
	 * no-argument constructor.
	 */
	private MainPanel mainPanel;
	/**
	 * Used as the frame's minimum size, 180 wide by 200 high.
	 */
	public static final Dimension SIZE = new Dimension(180, 200);

//	 Treeの作成
	private WhiteBoxTree whiteBoxTree = new WhiteBoxTree();
	
	/**
	 * Captured once during field initialisation, which runs after whiteBoxTree is created; every
	 * node built by this class is added under this reference.
	 */
	private DefaultMutableTreeNode root = (DefaultMutableTreeNode) whiteBoxTree.getModel().getRoot();

	/** フレームタイトル文字列 */
	public static final String WHITEBOX_TITLE = "List of WhiteBox";
	/**
	 * Counts the root plus every node created in the last build; stays 0 until setVWhiteBoxTree()
	 * runs.
	 */
	public int createNodeCount;

	public DefaultMutableTreeNode getRoot() {
		return root;
	}
	public int getNodeCount() {
		return createNodeCount;
	}
	
	/**
	 * コンストラクタ
	 * 
	 */
	public WhiteBoxWindow() {

		super();

		// スクロールペインの生成
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setView(whiteBoxTree);
		scrollPane.setPreferredSize(new Dimension(180,150));
		
//	ツリーペイン
		JPanel panel = new JPanel();
		panel.setLayout( new BorderLayout() );
		panel.add( scrollPane, BorderLayout.CENTER );
		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add( panel, BorderLayout.CENTER );
//		サイズ等の設定
		setMinimumSize(SIZE);
		// The size must be set before setFrameLocate(), because centring reads getSize().
		setSize(180, 600);
		// タイトルの設定
		setTitle( WHITEBOX_TITLE );
		// フレームの配置をセット
		setFrameLocate();
		// アイコン化可・不可
		setIconifiable( true );
		// サイズリサイズ可・不可
		setResizable( true );
		// 表示
		setVisible( true );

	}

	public WhiteBoxWindow(MainPanel mainPanel) {
		// this() runs the whole base setup, including setVisible(true), before mainPanel is stored
		// or passed to the tree.
		this();
		this.mainPanel		 = mainPanel;
		whiteBoxTree.setMainPanel(mainPanel);
		Image icon = null;
		
		// If loading the icon throws, the stack trace is printed and the frame keeps its default
		// icon.
		try{
			icon = GNetBuilder.getGNetIconImage();
	//		アイコン画像をフレームに設定
			if(icon != null)setFrameIcon(new ImageIcon(icon));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Treeのリフレッシュ
	 * 
	 */
	public void refresh() {
		
		// Both tree refresh calls run with the expanded flag cleared, and it is set again only
		// after they finish.
		whiteBoxTree.setExpandedFlag(false);
		// ツリーモデルのリフレッシュ
		whiteBoxTree.refresh();
		// Passes the count from the last build; the value is 0 if no build has happened yet.
		whiteBoxTree.refresh(createNodeCount);
		whiteBoxTree.setExpandedFlag(true);
		
	}

	/**
	 * フレーム位置設定
	 */
	private void setFrameLocate(int x, int y) {
		setLocation(x, y);
	}

	/**
	 * フレーム位置設定
	 */
	private void setFrameLocate() {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getSize();
		// Centres on the screen; for example, a 1920x1080 screen and the 180x600 frame give the
		// location (870, 240).
		setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
	}

	/**
	 * WhiteBoxツリーを生成
	 */
	public void setVWhiteBoxTree() {
		
		// Starts at 1 so that the root node is counted along with the nodes added below it.
		createNodeCount = 1;
//	 ノードの除去
		root.removeAllChildren(); 
		
//	 モデルの取得　	
		VModel vModel = VModelMGR.instance().getVModel();
		
//		VWhiteboxの Vector を取得
		Vector vecWhitebox = vModel.getListOfVWhiteboxes();
		
//		VWhiteboxの 親たちを 取得
		Vector vecTree = getParentVWhiteboxList(vecWhitebox);
		
//		VWhiteboxの 親たちを ソート
		Vector ascTree = sortVWhiteboxList(vecTree);

//		以下再帰的にノードを作って現状のWHITEBOXツリーを構成する。
		for (int i = 0; i < ascTree.size(); i++) {
			
			VWhitebox vWhitebox = (VWhitebox) ascTree.get(i);
			// The root is cast to NodeWhiteBox so that the recursive overload can add top-level
			// whiteboxes directly to it.
			setVWhiteBoxTree(vWhitebox, (NodeWhiteBox)root);
		
		}
		
//		リフレッシュ
		refresh();
		
	}

	/**
	 * 他のWhiteBoxに含まれていないVWhiteboxを取得
	 * 
	 * @param vecWhitebox
	 *            VWhiteboxの一覧
	 * @return VWhitebox
	 */
	public Vector getParentVWhiteboxList(Vector vecWhitebox) {

		// A whitebox is kept only if no whitebox in the list, itself included, stores its ID. For
		// example, if A stores B and B stores C, only A is returned; if A and B store each other,
		// neither is returned.
		Vector vecTree = new Vector();
		
		for (int i = 0 ; i < vecWhitebox.size() ; i++ ) {
			
			VWhitebox vWhitebox = (VWhitebox)vecWhitebox.get(i);
			boolean flg = false;
			
			for (int k = 0 ; k < vecWhitebox.size() ; k++) {
				
				VWhitebox vvWhitebox = (VWhitebox)vecWhitebox.get(k);
				Vector vecSVWhitebox = vvWhitebox.getListOfStoredVWhiteboxes();
				
				for (int l = 0 ; l < vecSVWhitebox.size() ; l++) {
					
					StoredVWhitebox sVWhitebox = (StoredVWhitebox)vecSVWhitebox.get(l);
					
					// IDs are compared with equals(), so they must be equal objects, not just the
					// same reference.
					if (sVWhitebox.getWhiteboxID().equals(vWhitebox.getWhiteboxID())){
						flg = true;
						break;
					}
				}
				
				// Once some container is found, the outer scan stops early for this candidate.
				if (flg){
					break;
				}
	
			}
			
			if (!flg) {
				vecTree.addElement(vWhitebox);
			}
		}
		
		return vecTree;
	}
	
	/**
	 * VWhiteboxをID順にソート
	 * 
	 * @param vecTree
	 *            VWhiteboxの一覧
	 * @return VWhitebox
	 */
	public Vector sortVWhiteboxList(Vector vecTree) {
	
		VWhiteboxIDComparator vIDComp = new VWhiteboxIDComparator(true);
		// Arrays.sort on objects is stable, so elements the comparator treats as equal keep their
		// input order.
		Object[] sortedArrays = vecTree.toArray();
		Arrays.sort(sortedArrays, vIDComp);
		
		// A new Vector is returned, and the input Vector is left unchanged.
		Vector sortedVWhitebox = new Vector(sortedArrays.length);
		
		for (int i=0; sortedArrays.length>i; i++) {
			
			sortedVWhitebox.addElement(sortedArrays[i]);
		
		}
		
		return sortedVWhitebox;
	
	}
	
	/**
	 * 子WhiteBoxをID順にソート
	 * 
	 * @param vecSVWhiteboxs
	 *            子WhiteBoxの一覧
	 * @return ソート済みの一覧
	 */
	public Vector sortSVWhiteboxList(Vector vecSVWhiteboxs) {
	
		// At the call in setVWhiteBoxTree, the elements are VWhitebox objects resolved from stored
		// IDs, not stored entries.
		SVWhiteboxIDComparator vIDComp = new SVWhiteboxIDComparator(true);
		Object[] sortedArrays = vecSVWhiteboxs.toArray();
		Arrays.sort(sortedArrays, vIDComp);
		
		Vector sortedSVWhitebox = new Vector(sortedArrays.length);
		
		for (int i=0; sortedArrays.length>i; i++) {
			
			sortedSVWhitebox.addElement(sortedArrays[i]);
		
		}
		
		return sortedSVWhitebox;
	
	}
	
	/**
	 * VPlayerをID順にソート
	 * 
	 * @param sortSVP
	 *            VPlayerの一覧
	 * @return VPlayer
	 */
	public Vector sortSVPlayerList(Vector sortSVP) {
	
		// At its call site, the list holds VPlayer objects looked up from stored player IDs.
		SVPlayerIDComparator vIDComp = new SVPlayerIDComparator(true);
		Object[] sortedArrays = sortSVP.toArray();
		Arrays.sort(sortedArrays, vIDComp);
		
		Vector sortedSVPlayer = new Vector(sortedArrays.length);
		
		for (int i=0; sortedArrays.length>i; i++) {
			
			sortedSVPlayer.addElement(sortedArrays[i]);
		
		}
		
		return sortedSVPlayer;
	
	}
	
	
	public Vector sortSVDomainList(Vector sortSVD) {
	
		// Receives VBFWDomain objects resolved from stored domain IDs.
		BFWDomainIDComparator vIDComp = new BFWDomainIDComparator(true);
		Object[] sortedArrays = sortSVD.toArray();
		Arrays.sort(sortedArrays, vIDComp);
		
		Vector sortedSVDomain = new Vector(sortedArrays.length);
		
		for (int i=0; sortedArrays.length>i; i++) {
			
			sortedSVDomain.addElement(sortedArrays[i]);
		
		}
		
		return sortedSVDomain;
	
	}
	
	
	public Vector sortSVNodeList(Vector sortSVN) {
	
		// Unlike the other helpers, which compare IDs, this one orders BFW nodes by name.
		VBFWNodeNameComparator vNameComp = new VBFWNodeNameComparator(true);
		Object[] sortedArrays = sortSVN.toArray();
		Arrays.sort(sortedArrays, vNameComp);
		
		Vector sortedSVNode = new Vector(sortedArrays.length);
		
		for (int i=0; sortedArrays.length>i; i++) {
			
			sortedSVNode.addElement(sortedArrays[i]);
		
		}
		
		return sortedSVNode;
	
	}
	
	/**
	 * WhiteBoxのノードを生成し、親ノードに追加する（子WhiteBoxは再帰的に追加）
	 * 
	 * @param vWhiteBox
	 *            追加するWhiteBox
	 * @param previousWhitebox
	 *            親ノード
	 */
	public void setVWhiteBoxTree(VWhitebox vWhiteBox, NodeWhiteBox previousWhitebox) {
		
		// The model is fetched again on every call, including each recursive call.
		VModel vModel = VModelMGR.instance().getVModel();
//			WHITEBOX生成
		NodeWhiteBox whiteBox = new NodeWhiteBox(vWhiteBox.getName(), vWhiteBox.getWhiteboxID(), vWhiteBox.getIsCompression());
		createNodeCount++;

//		まずは PLAYERデータ
		Vector	 vecSVPlayer = vWhiteBox.getListOfStoredVPlayers();
		
		Vector sortSVP = new Vector();
		
//		player ID からPLAYER状態のデータを取得
		for (int i = 0 ; vecSVPlayer.size() > i ; i++) {
			
			StoredVPlayer sPlayer = (StoredVPlayer)vecSVPlayer.get(i);
			// IDs that resolve to null are skipped, so they get no node and add nothing to
			// createNodeCount.
			VPlayer vPlayer = VPlayer.getVPlayer(sPlayer.getVPlayerID(),MainPanel.commPlayer);
			
			if (vPlayer != null) {
				sortSVP.add(vPlayer);
			}
		
		}
		
	
//		PLAYERデータのソート
		vecSVPlayer = sortSVPlayerList(sortSVP);
		
		for (int i = 0 ; vecSVPlayer.size() > i ; i++) {
		
			VPlayer vPlayer = (VPlayer)vecSVPlayer.get(i);
		
			// Player leaves come first among the children, followed by domains, BFW nodes and then
			// child whiteboxes.
			whiteBox.add(new NodeWhiteBox(vPlayer.getPlayerName(), vPlayer.getPlayer_id(), vPlayer.getIsUpperCompression()));
			createNodeCount++;
		}
		
//		domain ID からBFWDomain状態のデータを取得
		Vector sortSVD = new Vector();
		
		Vector domains = vWhiteBox.getListOfStoredVBFWDomains();
		for (int i = 0 ; i < domains.size() ; i++) {
			
			StoredVBFWDomain domain = ((StoredVBFWDomain) domains.get(i));
			// Domains that are not found in the model are dropped without notice.
			VBFWDomain vDomain = (vModel.getVBFWDomain(domain.getDomainID()));
			if ( vDomain != null ) {
				sortSVD.add(vDomain);
			}
		}
		sortSVD = sortSVDomainList(sortSVD);
		
		for (int i = 0 ; i < sortSVD.size() ; i++) {
			
			VBFWDomain domain = (VBFWDomain)sortSVD.get(i);
			
			
			// The node ID comes from getAdditionalDomainID(), not from the stored domain ID used
			// for the lookup.
			whiteBox.add(new NodeWhiteBox(domain.getName(),domain.getAdditionalDomainID(),domain.getIsUpperCompression()));
			createNodeCount++;
		}
		
		
//		node ID からBFWNode状態のデータを取得
		Vector sortSVN = new Vector();
		Vector nodes = vWhiteBox.getListOfStoredVBFWNodes();
		for (int i = 0 ; i < nodes.size() ; i++) {
			
			StoredVBFWNode node = ((StoredVBFWNode) nodes.get(i));
			// The lookup key and the ID later given to the tree node are the same additional node
			// ID.
			VBFWNode vNode = (vModel.getTableOfVBFWNodes(node.getAdditionalNodeID()));
			if ( vNode != null ) {
				sortSVN.add(vNode);
			}
		}
		sortSVN = sortSVNodeList(sortSVN);
		
		for (int i = 0 ; i < sortSVN.size() ; i++) {
			
			VBFWNode node = (VBFWNode)sortSVN.get(i);
			
			
			whiteBox.add(new NodeWhiteBox(node.getName(),node.getAdditionalNodeID(),node.getIsUpperCompression()));
			createNodeCount++;
		}
		
//		親ノードへ追加
		if (previousWhitebox != null) {
			// The node is attached to its parent only after all of its leaves are added; a null
			// parent falls back to the root.
			previousWhitebox.add(whiteBox);
		} else {
			root.add(whiteBox);
		}
		
//		以下再帰的に設定
		Vector vecSVWhiteboxs = vWhiteBox.getListOfStoredVWhiteboxes();

//		StoredVWhiteboxを入れ替え 
		Vector sortSVW = new Vector();
		for (int i = 0 ; vecSVWhiteboxs.size() > i ; i++) {
			StoredVWhitebox sVWhitebox = (StoredVWhitebox)vecSVWhiteboxs.get(i);
			// The stored ID is turned into a String to use as the lookup key in the whitebox
			// table.
			VWhitebox vWhiteBox1 = vModel.getTableOfVWhiteboxes(String.valueOf(sVWhitebox.getWhiteboxID()));
			if (vWhiteBox1 != null) {
				sortSVW.add(vWhiteBox1);
			}
		
		}
		vecSVWhiteboxs = sortSVWhiteboxList(sortSVW);

		for (int i = 0 ; vecSVWhiteboxs.size() > i ; i++) {
			
		
			VWhitebox 
				vWhiteBox1 = (VWhitebox)vecSVWhiteboxs.get(i);
		
			// Recurses depth-first, so a whitebox stored under several parents is built again
			// under each one.
			setVWhiteBoxTree(vWhiteBox1, whiteBox);
				
		}
	}
	
	public void init(DefaultMutableTreeNode root){
	}

	/**
	 * main
	 */
	public static void main(String[] args) {
		try {
			// If setting the system look and feel fails, the trace is printed and the default look
			// and feel stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}

		WhiteBoxWindow whiteBoxWindow = new WhiteBoxWindow();
		
		whiteBoxWindow.init(whiteBoxWindow.getRoot());

		// This refreshes an empty root; createNodeCount is still 0 because setVWhiteBoxTree() is
		// never called here.
		whiteBoxWindow.refresh();
	}
}
