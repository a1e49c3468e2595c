/*
 * Draws an association line as an arrow that ends in a JunctionPlayer, and manages an optional
 * EliminationLine laid over it in the opposite direction. The junction player is kept centred on
 * edge point 1: setEdgePointAt, draw and drawIcon all recentre it there. The popup menu gains
 * Set/Delete Elimination items, and their visibility is switched by label text so that only one of
 * them shows. Creating an elimination takes the next reaction ID from the main panel, appends
 * entries to the virtual player and registers the line with the shape controller; deleting it
 * removes the line and swaps the menu back. After a mouse release, the start point is disconnected
 * when its connect ID begins with dm, do or nd.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.JunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class AssociationLine extends ReactionIfPlus {
	/**
	 * 属性名
	 */
	private final static String ATTRIBUTE = "303";
	/** 距離間数(px) */
	private static final int DIFFERENCE = 7;

	/** TableOfTopTag "after reaction" */
	private static final String VPLAYER_TOP_TAG = "AfterReaction";

	/**
	 * 分類名
	 */
	private final static String CLASSIFICATION = "homo_association_or_modification";

	/**
	 * Reused for every draw and drawIcon call instead of allocating new points, so the values held
	 * here are only those from the latest drawing.
	 */
	Point p1 = new Point();

	Point p2 = new Point();

	// Elimination設定時、EliminationLineが入る
	private EliminationLine elimination = null;

	// Elimination取得
	public EliminationLine getEliminationLine() {
		// Null until the Set Elimination menu or setEliminationToAssociation assigns a line, and
		// null again after deleteEliminationLineSymbol.
		return elimination;
	}

	/**
	 * Always null for this line type; only getEliminationLine can return an elimination here.
	 */
	public EliminationChemLine getEliminationChemLine() {
		return null;
	}

	// Elimination設定メニューのラベル
	private static final String LABEL_SET_ELIMINATION = "Set Elimination";

	// Elimination削除メニューのラベル
	private static final String LABEL_DEL_ELIMINATION = "Delete Elimination";

	/**
	 * 生成
	 *
	 */
	public AssociationLine() {
		super(ATTRIBUTE);

		setClassification(CLASSIFICATION);
		EdgePoint ep1 = this.getEdgePoint(0);
		EdgePoint ep2 = this.getEdgePoint(1);

		ep1.setDirect(0);
		ep2.setDirect(1);

		// The junction player is bound to this line and later recentred on edge point 1 whenever
		// that point is set or drawn.
		player = new JunctionPlayer(this);

		// Virtualプレイヤー設定
		vplayer = createNewVPlayer();
	}

	/**
	 * EdgePoint設定
	 *
	 * @param index
	 *            index
	 * @param ep
	 *            EdgePoint
	 */
	public void setEdgePointAt(int index, EdgePoint ep) {

		super.setEdgePointAt(index, ep);

		// Only the end point (index 1) moves the junction player, so it stays centred on the
		// line's end; replacing edge point 0 leaves it where it is.
		if (index == 1) {
			player.setCX(ep.getX());
			player.setCY(ep.getY());
		}
	}

	/**
	 * ID設定
	 *
	 * @param ID
	 *            ID
	 */
	public void setID(String ID) {
		// Casts player to JunctionPlayer, so this relies on player still being the instance built
		// in the constructor.
		super.setID(ID);
		((JunctionPlayer) player).setAttachmentReactionID(ID);
	}

	/**
	 * Returns the same object as the player field, so changes through either reference affect the
	 * drawn junction.
	 */
	public shapeIf getComplexOrModified() {
		return player;
	}

	/**
	 * 描画
	 *
	 */
	public void draw(Graphics g, SymbolCtrl ctl) {
		g.setColor(this.frameColor);
		Graphics2D g2 = (Graphics2D) g;
		g2.setStroke(SingletonBasicStroke.instance(this.getFrameLineWidth()));

		int x1 = 0;
		int y1 = 0;
		int x2 = 0;
		int y2 = 0;

		// Without a controller only the icon form is drawn, and the connection state of the edge
		// points is never read.
		if (ctl == null) {
			this.drawIcon(g);
			return;
		}

		EdgePoint ep1 = this.getEdgePoint(0);
		EdgePoint ep2 = this.getEdgePoint(1);

		// With bends (more than two edge points), the arrow starts at the last edge point;
		// otherwise a connected start uses X2/Y2 and a free one uses X/Y. For example, with three
		// edge points the start is taken from index 2.
		if (ctl != null && ctl.getVector() != null) {
			if (this.getEdgePoints().size() > 2) {
				x1 = ((EdgePoint) this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getX();
				y1 = ((EdgePoint) this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getY();
			} else if (!"".equals(ep1.getConnectID())) {
				x1 = ep1.getX2();
				y1 = ep1.getY2();
			} else {
				x1 = ep1.getX();
				y1 = ep1.getY();
	      	}

			if (!"".equals(ep2.getConnectID())) {
				x2 = ep2.getX2();
				y2 = ep2.getY2();
			} else {
				x2 = ep2.getX();
				y2 = ep2.getY();
			}
		} else {
			// Without a controller vector, both ends use their plain X/Y coordinates whatever
			// their connection state.
			x1 = ep1.getX();
			y1 = ep1.getY();
			x2 = ep2.getX();
			y2 = ep2.getY();
		}

		// The base line is drawn with the frame width; the stroke is then reset to 1px so that the
		// arrow is drawn thin.
		super.draw(g, ctl);

		g2.setStroke(SingletonBasicStroke.instance(1.0f));
		g.setColor(this.frameColor);
		this.p1.setLocation(x1, y1);
		this.p2.setLocation(x2, y2);
		// The end point p2 is passed first and the start point p1 second.
		ARROW_LINE.drawArrow(g, this.p2, this.p1);
		// Complexの描写
		player.setCX(ep2.getX());
		player.setCY(ep2.getY());
		player.draw(g, ctl);

		if (this.elimination != null) {
			// 取り消し線の描写
			this.elimination.draw(g, ctl);
		}

		// Leaves the shared Graphics black so that later drawing does not inherit the frame
		// colour.
		g.setColor(Color.black);
	}

	/**
	 * 设于tiling时的Graphic
	 *
	 * @param g
	 */
	public void drawIcon(Graphics g) {
		EdgePoint ep1 = this.getEdgePoint(0);
		EdgePoint ep2 = this.getEdgePoint(1);
		// Clears the end point's connection ID on the symbol itself, so drawing the icon also
		// disconnects edge point 1.
		ep2.setConnectID("");
		int bpx = ep2.getX();
		int bpy = ep2.getY();

		player.setCX(bpx);
		player.setCY(bpy);

		// Shifts the arrow end left by half the player width so it meets the player's left side;
		// for example, end X 100 and width 40 give 80.
		int x = bpx - player.getWidth() / 2;
		int y = bpy;

		this.p1.setLocation(ep1.getX(), ep1.getY());
		this.p2.setLocation(x, y);
		super.draw(g, null);
		ARROW_LINE.drawArrow(g, this.p2, this.p1);
		player.draw(g, null);
	}

	/**
	 * 削除処理
	 *
	 * @param p
	 *            クリック座標
	 * @return 削除処理結果
	 */
	public boolean symbolDel(Point p) {
		// Uses renew true, so a successful delete also sets the junction player's status.
		return this.symbolDel(p, true);
	}

	/**
	 * 削除処理
	 *
	 * @param p
	 *            クリック座標
	 * @return 削除処理結果
	 */
	public boolean symbolDel(Point p, boolean renew) {
		boolean result = false;
		result = super.symbolDel(p);
		// With renew false, or when the base delete fails, the junction player's status is left
		// unchanged.
		if (result && renew) {
			player.setStatus(true);
		}
		return result;
	}

	/**
	 * Virtualプレイヤー生成
	 *
	 * @return VPlayer
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public VPlayer createVPlayer() throws IOException, ClassNotFoundException {
		// The reaction, regulator, top-tag and option-text entries are appended as parallel lists:
		// entry 0 is this reaction tagged AfterReaction, and an existing elimination adds a second
		// entry tagged PreReaction.
		JPopupMenu popup = getPopupMenu();
		// Expects a JMenuItem at index 3. setPopupMenu inserts the two elimination items and a
		// separator at 0 to 2, so index 3 holds the component that was first before those
		// insertions.
		JMenuItem item = (JMenuItem) popup.getComponent(3);
		item.setVisible(true);

		// PlayerID
		vplayer.setPlayer_id(getComplexOrModified().getID());

		// Material : complex
		vplayer.setMaterial("complex");

		// MaterialNo
		vplayer.setMaterial_no("7");

		// PlayerNote:nullとする
		vplayer.addOptionTextAll("");

		// Material分類
		vplayer.setMaterial_classification(vplayer.getDefaultMaterialClass());

		// MassBalance
		vplayer.setPlayer_massBalance(vplayer.getDefaultMassBalance());

		// Decomposition
		vplayer.setPlayer_decomposition(vplayer.getDefaultDecomposition());

		// Change
		vplayer.setPlayer_change(vplayer.getDefaultChange());

		// Reaction
		vplayer.addReaction_id(this.getID());

		//TopTag "after reaction"
		vplayer.addTopTag(VPLAYER_TOP_TAG);

		// Regulator:null
		vplayer.addRegulator_id("");

		// 消し線がnull以外の場合
		if (this.elimination != null) {
			// 消し線ID
			vplayer.addReaction_id(this.elimination.getID());
			// 消し線
			vplayer.addRegulator_id("");

			//TopTag "prereaction"
			vplayer.addTopTag("PreReaction");

			// コメント
			vplayer.addOptionTextAll("");
		}

		// Location is stored as the string "-1" for both coordinates.
		vplayer.setLocation_x("-1");
		vplayer.setLocation_y("-1");

		return vplayer;
	}

	/**
	 * true hides Set and shows Delete, and false does the reverse. Items are matched by label
	 * text, so changing a label constant also changes what this finds.
	 */
	public void setMenu(boolean flg) {
		JPopupMenu popup = getPopupMenu();
		for (int k = 0; k < popup.getComponentCount(); k++) {
			Component com = popup.getComponent(k);
			if (com instanceof JMenuItem) {
				JMenuItem item = (JMenuItem) com;
				if (item.getText().equals(LABEL_SET_ELIMINATION)) {
					if (flg) {
						item.setVisible(false);
					} else {
						item.setVisible(true);
					}
				} else if (item.getText().equals(LABEL_DEL_ELIMINATION)) {
					if (flg) {
						item.setVisible(true);
					} else {
						item.setVisible(false);
					}
				}
			}
		}
	}

	/**
	 * PopupMenuを設定する
	 *
	 */
	public void setPopupMenu() {
		// The base menu must exist first; the three new entries are then inserted above the
		// inherited items.
		super.setPopupMenu();

		// 消し線シンボル設定メニュー
		JMenuItem setEliminationSymbol = new JMenuItem(LABEL_SET_ELIMINATION);
		// 消し線シンボル削除メニュー
		JMenuItem delEliminationSymbol = new JMenuItem(LABEL_DEL_ELIMINATION);

		// リスナーを設定
		setEliminationSymbol.addMouseListener(new MouseAdapter() {
			// Acts on mouse release over the item. The event point is in the menu item's own
			// coordinates, and that point is what the delete handler receives.
			public void mouseReleased(MouseEvent e) {
				// 消し線シンボル作成
				createEliminationLineSymbol(e);
			}
		});
		delEliminationSymbol.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				// 消し線シンボル削除
				deleteEliminationLineSymbol(e.getPoint());
			}
		});

		// No elimination exists yet, so only Set is offered at first.
		setEliminationSymbol.setVisible(true);
		delEliminationSymbol.setVisible(false);

		JPopupMenu popup = getPopupMenu();
		int i = 0;
		// Post-increment inserts at positions 0, 1 and 2, giving Set, Delete, separator in that
		// order.
		popup.insert(setEliminationSymbol, i++);
		popup.insert(delEliminationSymbol, i++);
		popup.insert(new JSeparator(), i++);
	}

	/**
	 * Only stores the line; the menu items stay as they are until setMenu is called.
	 */
	public void setEliminationToAssociation(EliminationLine eli) {
		this.elimination = eli;
	}

	/**
	 * 消し線生成(Menuを押下時)
	 *
	 * @param e
	 *            MouseEvent
	 */
	void createEliminationLineSymbol(MouseEvent e) {

		// Without a virtual player there is nowhere to record the elimination's entries, so
		// nothing is created.
		if(vplayer == null){
			return;
		}

		// compress中のWhiteboxに繋がっている場合はエラーを表示して終了
		if (getComplexOrModified().getIsUpperCompression()) {

		    String errorMessage = "Please decompress Whitebox which ";
		    errorMessage += "elimination";
		    errorMessage += " connect with.";
			MessageDialog.error(null, errorMessage);

			return;
		}

		// An open Pathway Viewer must be closed first. Cancelling aborts with nothing changed;
		// confirming hides and clears it and reloads NC before the line is built.
		if(((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM() != null){

			boolean flg = MessageDialog.confirm(null, "Are you sure that the Pathway Viewer will close?");
			if (!flg) {
				return;
			}else{
				((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM().setWindowVisible(false);
				((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVVisible(false);
				((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVM(null);
				SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadNC();
			}
		}

		// Created before the Whitebox check below, which sets it back to null when rejecting so
		// the field never keeps a rejected line.
		this.elimination = new EliminationLine(this);

		// association側のedgepoint
		EdgePoint aep1 = this.getEdgePoint(0);
		EdgePoint aep2 = this.getEdgePoint(1);

		// Whiteboxに繋がっている場合は消し線を設定しない
		if (aep1.getConnectID().indexOf("wb") != -1) {

			// Rejects when the association's start connect ID contains "wb" anywhere in the
			// string.
			this.elimination = null;

		    String errorMessage = "Please decompress Whitebox which ";
		    errorMessage += "elimination";
		    errorMessage += " connect with.";
			MessageDialog.error(null, errorMessage);

			return;
		}

		// Elimination側のedgepoint
		EdgePoint eep1 = this.elimination.getEdgePoint(0);
		EdgePoint eep2 = this.elimination.getEdgePoint(1);


		// The elimination runs backwards: its start sits on the association's end and its end on
		// the association's start, and connection IDs and names are swapped the same way.
		eep1.setPoint(aep2.getX(), aep2.getY());
		eep2.setPoint(aep1.getX(), aep1.getY());

		// Links the two ends to each other so each can find its partner.
		eep1.setAnother(eep2);
		eep2.setAnother(eep1);

		// association側と逆向きに接続情報を設定
		eep1.setConnectID(aep2.getConnectID());
		eep2.setConnectID(aep1.getConnectID());
		eep1.setConnectPlayerName(aep2.getConnectPlayerName());
		eep2.setConnectPlayerName(aep1.getConnectPlayerName());

		// Directional
		eep1.setDirect(0);
		eep2.setDirect(1);

		//ID
	    int id = SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getReactionID();
		// The shared counter is incremented before use; a counter of 12 gives the ID "re13" and
		// stores 13, so the next reaction does not reuse it.
		id++;
	    SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setReactionID(id);
		this.elimination.setID("re" + id);

		// Appends the same four parallel entries that createVPlayer adds for an existing
		// elimination.
		vplayer.addReaction_id(this.elimination.getID());
		vplayer.addRegulator_id("");

		//TopTag "prereaction"
		vplayer.addTopTag("PreReaction");

		vplayer.addOptionTextAll("");

		try {
			// A failure only prints the stack trace; the field, counter and virtual-player entries
			// set above stay as they are.
			SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(this.elimination);
			SymbolIf.imagePanel.getShapeCtrl().add(this.elimination);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		SymbolIf.imagePanel.repaint();
		// メニュー表示を変換
		// Setメニューを非表示へ
		// Deleteメニューを表示へ

		JPopupMenu popup = getPopupMenu();
		// Same switch as setMenu(true): Set is hidden and Delete shown.
		for (int i = 0; i < popup.getComponentCount(); i++) {
			Component com = popup.getComponent(i);
			if (com instanceof JMenuItem) {
				JMenuItem item = (JMenuItem) com;
				String text = item.getText();
				if (text.equals(LABEL_SET_ELIMINATION)) {
					item.setVisible(false);
				} else if (text.equals(LABEL_DEL_ELIMINATION)) {
					item.setVisible(true);
				}
			}
		}
	}

	/**
	 * 消し線削除(Menuを押下時)
	 *
	 * @param p
	 *            削除判定用のクリック座標
	 */
    public void deleteEliminationLineSymbol(Point p) {

		// Each whitebox is checked in order and the first match stops the delete: this reaction
		// stored in it, or the junction player stored in it.
		VModel vModel = VModelMGR.instance().getVModel();
		Vector vec = vModel.getListOfVWhiteboxes();
		for (int i = 0; i < vec.size(); i++) {
			VWhitebox vWhitebox = (VWhitebox) vec.get(i);
			if (vWhitebox.getTableOfStoredVReactions(this.getID()) != null) {
				String errorMessage = "The symbols stored in Whitebox cannot be deleted.";
				MessageDialog.error(MainPanel.NC, errorMessage);
				return;
			}
			if (vWhitebox.getTableOfStoredVPlayers(getComplexOrModified().getID()) != null) {
				String errorMessage = "This symbol cannot be deleted, since related Products are stored in the Whitebox.";
				MessageDialog.error(MainPanel.NC, errorMessage);
				return;
			}
		}

		boolean reloadFlg = false;
    	// Unlike creation, confirming here closes the viewer only after the elimination is
    	// removed, and NC is not reloaded.
    	if(((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM() != null){

    		boolean flg = MessageDialog.confirm(null, "Are you sure that the Pathway Viewer will close?");
    		if (flg) {
    			reloadFlg = true;
    		} else {
    			return;
    		}
    	}

    	// Requires an existing elimination; the Delete item is shown only after one is set. Its
    	// edge status is set before its own symbolDel and delete run, and then the field is
    	// cleared.
    	this.elimination.setStatusEP(true);
    	this.elimination.symbolDel(p);
    	this.elimination.delete();
    	this.elimination = null;

		SymbolIf.imagePanel.repaint();
		JPopupMenu popup = getPopupMenu();
		for (int i = 0; i < popup.getComponentCount(); i++) {
			Component com = popup.getComponent(i);
			if (com instanceof JMenuItem) {
				JMenuItem item = (JMenuItem) com;
				String text = item.getText();
				if (text.equals(LABEL_SET_ELIMINATION)) {
					item.setVisible(true);
				} else if (text.equals(LABEL_DEL_ELIMINATION)) {
					item.setVisible(false);
				}
			}
		}
		// Closing the viewer is deferred until here, after the menu items have been swapped back.
		if (reloadFlg) {
    		((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM().setWindowVisible(false);
    		((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVVisible(false);
    		((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVM(null);
		}
    }
	/**
	 * Builds an InnerLink from the junction centre to a point 50px to its right; for example,
	 * centre X 200 gives an end X of 250. Its ID comes from the building-framework inner-link
	 * counter, which is incremented first.
	 */
	public void setInnerLink(Point p) {
		InnerLink link = new InnerLink();
		player=this.getComplexOrModified();

		EdgePoint ep1 = null, ep2 = null;

		int epx1 = player.getCX();
		int epy1 = player.getCY();
		int epx2 = player.getCX()+50;
		int epy2 = player.getCY();

		ep1 = link.getEdgePoint(0);
		ep2 = link.getEdgePoint(1);
		// If either edge point is missing, the link is still added below, but with no ID,
		// coordinates or connection.
		if (ep1 == null || ep2 == null) {
		} else {
			SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setBFWInnerLinkID(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWInnerLinkID() + 1);
			link.setID("ln" + SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWInnerLinkID());
			// 始点
			ep1.setX(epx1);
			ep1.setY(epy1);
			// 終点
			ep2.setX(epx2);
			ep2.setY(epy2);

			ep1.setConnectID(player.getID());
			ep1.setConnectPlayerName("virtual_homo_association_or_modification");
			ep1.setBelongLineType("virtual_homo_association_or_modification");
			ep2.setBelongLineType("virtual_homo_association_or_modification");
			ep1.setBelongType(player.getID());
			ep2.setBelongType(player.getID());

			ep2.setConnectID("");
			ep2.setConnectPlayerName("");

			ep1.setAnother(ep2);
			ep2.setAnother(ep1);
		}

		// Registration failures are swallowed with no message.
		try {
			SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(link);
			SymbolIf.imagePanel.getShapeCtrl().add(link);
		} catch (Exception ex) {
		}
		// WindowCtrlDomain(true) is called only when the building-framework view flag is false.
		if (!SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWViewFlg())
			SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().WindowCtrlDomain(true);

		MainPanel.NC.updateVirtualSymbol();
		SymbolIf.imagePanel.repaint();
	}
	/**
	 * マウスリリースイベント
	 *
	 * @param e
	 *            MouseEvent
	 */
	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {

		// The base handler connects the point first; the check below can then undo a connection
		// that it made.
		boolean flg = super.mouseReleased(e,ctl);

		// 始点が dm / do / nd に接続された場合は接続を解除する
		if (getPreEdgePoint().isConnectedNow(false) && (getPreEdgePoint().getConnectID().substring(0, 2).equals("dm") || getPreEdgePoint().getConnectID().substring(0, 2).equals("do") || getPreEdgePoint().getConnectID().substring(0, 2).equals("nd"))) {
			// substring(0, 2) needs a connect ID of at least two characters whenever the point
			// reports a connection. An ID such as "dm3" is cleared here, and the method then
			// returns false.
			getPreEdgePoint().setConnectID("");
			getPreEdgePoint().setConnectPlayerName("");
			getPreEdgePoint().setConnectedNow(false);

			flg = false;
		}
		return flg;
	}
}
