/*
 * Draws and manages a reaction line whose end point (edge point 1) carries a JunctionPlayer
 * standing for the product, with two arrow strokes drawn toward the start side. An optional
 * reverse EliminationChemLine can be created or removed from this line's popup menu. Creating it
 * copies this line's endpoints and connections swapped, gives it the next reaction ID, registers
 * it and records it in the shared virtual player. The Set/Delete menu items are toggled so that
 * only the one matching the current state is visible. createVPlayer fills the virtual player
 * record for this reaction and any elimination line, and setInnerLink adds an inner link that
 * starts at the player's junction point.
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

public class AssociationChemLine extends ReactionIfPlus {

  /**
   * Passed to the superclass constructor as this symbol's attribute code.
   */
  private static final String ATTRIBUTE = "304";
  /**
   * Pixel gap between the two arrow strokes, used through arrowPoints in draw and as a horizontal
   * offset in drawIcon.
   */
  private static final int DIFFERENCE = 8;
  /**
   * Top tag for this reaction's entry in the virtual player; the elimination line's entry is
   * tagged "PreReaction" instead.
   */
  private static final String VPLAYER_TOP_TAG = "AfterReaction";
  private static final String CLASSIFICATION =
      "homo_association_or_modification_with_stoichiometric_changes";
  /**
   * Menu items are found again by exact text match against these two labels in setMenu and in the
   * create and delete handlers, so the labels tie those loops to setPopupMenu.
   */
  private static final String LABEL_SET_ELIMINATION = "Set EliminationWithStoichiometricChanges";
  private static final String LABEL_DEL_ELIMINATION = "Delete EliminationWithStoichiometricChanges";

  /* 描画一時使用変数定義 */
  Point p1 = new Point();
  /**
   * Per-instance scratch points: draw overwrites p1 and p2 and uses a local p3 from arrowPoints,
   * while drawIcon sets all three fields.
   */
  Point p2 = new Point();
  Point p3 = new Point();

  /** {@link EliminationChemLine} 用変数定義 */
  private EliminationChemLine eliminationchem = null;

  /** {@link EliminationLine} ゲッター */
  @Override
  public EliminationLine getEliminationLine() {
    // Always null; this line's companion is held as an EliminationChemLine instead.
    return null;
  }

  /** {@link EliminationChemLine} ゲッター */
  @Override
  public EliminationChemLine getEliminationChemLine() {
    // Null until set through the menu or setEliminationChemToAssociationChem, and reset to null
    // when the elimination line is deleted.
    return eliminationchem;
  }

  /** コンストラクタ */
  public AssociationChemLine() {
    super(ATTRIBUTE);
    this.setClassification(CLASSIFICATION);
    EdgePoint ep1 = this.getEdgePoint(0);
    EdgePoint ep2 = this.getEdgePoint(1);
    // Start point gets direct 0 and end point direct 1; the elimination line's points get the same
    // values when it is created.
    ep1.setDirect(0);
    ep2.setDirect(1);
    // The junction player belongs to this line; setEdgePointAt, draw and drawIcon keep it on edge
    // point 1.
    this.player = new JunctionPlayer(this);
    this.vplayer = this.createNewVPlayer();
  }


  @Override
  public void setEdgePointAt(int i, EdgePoint ep) {
    super.setEdgePointAt(i, ep);
    // Only moving the end point (index 1) moves the player, so the junction stays at the line's
    // end.
    if (i == 1) {
      player.setCX(ep.getX());
      player.setCY(ep.getY());
    }
  }

  @Override
  public void setID(String id) {
    // Keeps the player's attachment reaction ID equal to this line's ID whenever the ID changes.
    super.setID(id);
    ((JunctionPlayer)this.player).setAttachmentReactionID(id);
  }

  @Override
  public shapeIf getComplexOrModified() {
    // The product shape is the junction player itself, which createVPlayer, the menu handlers and
    // setInnerLink rely on.
    return this.player;
  }

  @Override
  public void draw(Graphics g, SymbolCtrl ctl) {

    g.setColor(frameColor);

    Graphics2D g2 = (Graphics2D) g;
    g2.setStroke(SingletonBasicStroke.instance(this.getFrameLineWidth()));

    // アイコン描画チェック
    if (ctl == null) {
      this.drawIcon(g);
      return;
    }

    int x1, y1, x2, y2;

    EdgePoint ep1 = this.getEdgePoint(0);
    EdgePoint ep2 = this.getEdgePoint(1);
    // Vectorがある場合は接続状態に応じた座標を使う
    if (ctl != null) {
      // With a controller vector, an edge point that has a connect ID uses its final coordinates
      // (getX2/getY2) and not its raw ones.
      if (ctl.getVector() != null) {
        // EdgePointの数が2より大きい時
        if (getEdgePoints().size() > 2) {
          // 一番後ろのEdgePointの座標
          x1 = ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX();
          y1 = ((EdgePoint) getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY();
        } else {
          // An empty connect ID marks an unconnected point, which keeps its raw coordinates.
          if (!"".equals(ep1.getConnectID())) {// EdgePointにConnectIDがある時(どこかのObjectに接続している)
            // 最終座標の設定
            x1 = ep1.getX2();
            y1 = ep1.getY2();
          } else {
            x1 = ep1.getX();
            y1 = ep1.getY();
          }
        }
        if (!"".equals(ep2.getConnectID())) {// EdgePointにConnectIDがある時(どこかのObjectに接続している)
          // 最終座標の設定
          x2 = ep2.getX2();
          y2 = ep2.getY2();
        } else {
          x2 = ep2.getX();
          y2 = ep2.getY();
        }
      } else {
        x1 = ep1.getX();
        y1 = ep1.getY();
        x2 = ep2.getX();
        y2 = ep2.getY();
      }
    } else {
      x1 = ep1.getX();
      y1 = ep1.getY();
      x2 = ep2.getX();
      y2 = ep2.getY();
    }

    // 線の描画
    super.draw(g, ctl);

    // The arrows always use width 1 whatever the frame width is, and the colour is set again after
    // super.draw.
    g2.setStroke(SingletonBasicStroke.instance(1f));
    g.setColor(frameColor);

    // 矢印の描画
    p1.setLocation(x1, y1);
    p2.setLocation(x2, y2);
    // The first point from arrowPoints sits DIFFERENCE (8) pixels from p2; strokes from p2 and
    // from that point to p1 form the double arrow.
    Vector vec = arrowPoints(0, AssociationChemLine.DIFFERENCE, p2, p1);
    Point p3 = (Point) vec.get(0);
    ARROW_LINE.drawArrow(g, p2, p1);
    ARROW_LINE.drawArrow(g, p3, p1);

    // Player接点の設定
    player.setCX(ep2.getX());
    player.setCY(ep2.getY());

    // Playerの描画
    player.draw(g, ctl);

    // EliminationChemLineがある場合描画する
    if (eliminationchem !=null) {
      eliminationchem.draw(g, ctl);
    }

    // Leaves the colour black for whatever paints next.
    g.setColor(Color.black);
  }

  /**
   * アイコン描画
   */
  @Override
  public void drawIcon(Graphics g) {
    EdgePoint ep1 = this.getEdgePoint(0);
    EdgePoint ep2 = this.getEdgePoint(1);

    // 接点ＩＤ初期化
    ep2.setConnectID("");

    int bpx = ep2.getX();
    int bpy = ep2.getY();

    // 接点をセットする
    player.setCX(bpx);
    player.setCY(bpy);

    // 矢印の先端
    int x = bpx - player.getWidth() / 2;

    int y = bpy;

    p1.setLocation(ep1.getX(), ep1.getY());
    p2.setLocation(x, y);
    p3.setLocation(x - AssociationChemLine.DIFFERENCE, y);

    // 線を描画
    super.draw(g, null);

    // Arrow図形の描画
    ARROW_LINE.drawArrow(g, p2, p1);
    ARROW_LINE.drawArrow(g, p3, p1);

    // Playerの描画
    player.draw(g, null);
  }

  @Override
  public boolean symbolDel(Point p) {
    // Deleting by point marks the player's status true by default.
    return this.symbolDel(p, true);
  }

  public boolean symbolDel(Point p, boolean flag) {
    // The player's status changes only when the superclass deletion succeeded and flag is true.
    boolean result = super.symbolDel(p);
    if (result) {
      if (flag) {
        player.setStatus(true);
      }
    }
    return result;
  }

  @Override
  public VPlayer createVPlayer() throws IOException, ClassNotFoundException {
    // Reaction, regulator, top-tag and option-text entries are appended together, so this reaction
    // takes the first set of entries and any elimination line the second.
    vplayer.setPlayer_id(this.getComplexOrModified().getID());
    vplayer.setMaterial("modified");
    vplayer.setMaterial_no("8");
    vplayer.addOptionTextAll("");
    vplayer.setMaterial_classification(vplayer.getDefaultMaterialClass());
    vplayer.setPlayer_massBalance(vplayer.getDefaultMassBalance());
    vplayer.setPlayer_decomposition(vplayer.getDefaultDecomposition());
    vplayer.setPlayer_change(vplayer.getDefaultChange());
    vplayer.addReaction_id(this.getID());
    vplayer.addTopTag(VPLAYER_TOP_TAG);
    vplayer.addRegulator_id("");
    // An existing elimination line adds a second entry, tagged "PreReaction", with an empty
    // regulator.
    if (this.eliminationchem!=null) {
      vplayer.addReaction_id(this.eliminationchem.getID());
      vplayer.addRegulator_id("");
      vplayer.addTopTag("PreReaction");
      vplayer.addOptionTextAll("");
    }
    // Both location fields are set to "-1".
    vplayer.setLocation_x("-1");
    vplayer.setLocation_y("-1");
    return vplayer;
  }

  @Override
  public void setMenu(boolean elimination) {
    // ライン上のポップアップメニュー項目の可視非可視を設定
    JPopupMenu popup = this.getPopupMenu();
    // Visibility follows the argument: when elimination is true Delete is shown and Set hidden,
    // and when false the reverse.
    for (int k = 0; k < popup.getComponentCount(); k++) {
      Component com = popup.getComponent(k);
      if (com instanceof JMenuItem) {
        JMenuItem item = (JMenuItem) com;
        if (item.getText().equals(AssociationChemLine.LABEL_SET_ELIMINATION)) {
          if (elimination) {
            item.setVisible(false);
          } else {
            item.setVisible(true);
          }
        } else if (item.getText().equals(AssociationChemLine.LABEL_DEL_ELIMINATION)) {
          if (elimination) {
            item.setVisible(true);
          } else {
            item.setVisible(false);
          }
        }
      }
    }
  }


  @Override
  public void setPopupMenu() {
    super.setPopupMenu();

    // The superclass menu is built first; these two items and a separator are then inserted at
    // positions 0 to 2, so they appear above it.
    final JMenuItem setEliminationSymbol = new JMenuItem(AssociationChemLine.LABEL_SET_ELIMINATION);
    final JMenuItem delEliminationSymbol = new JMenuItem(AssociationChemLine.LABEL_DEL_ELIMINATION);

    // EliminationChemLineを生成する
    setEliminationSymbol.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        createEliminationChemLineSymbol(e);
      }
    });
    // EliminationChemLineを削除する
    delEliminationSymbol.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        deleteEliminationChemLineSymbol(e.getPoint());
      }
    });
    // 表示・非表示
    setEliminationSymbol.setVisible(true);
    // Starts in the no-elimination state: Set shown, Delete hidden.
    delEliminationSymbol.setVisible(false);
    // メニューに追加
    JPopupMenu popup = this.getPopupMenu();
    int i = 0;
    popup.insert(setEliminationSymbol, i++);
    popup.insert(delEliminationSymbol, i++);
    popup.insert(new JSeparator(), i++);
  }


  /**
   * EliminationChemLineを設定する
   * @param eliminationchem 設定するEliminationChemLine
   */
  public void setEliminationChemToAssociationChem(EliminationChemLine eliminationchem) {
    this.eliminationchem = eliminationchem;
  }

  /* ======================================================================== */
  /*
   * ポップアップメニュー関連処理
   * ======================================================================== */
  final void createEliminationChemLineSymbol(MouseEvent e) {

    // Nothing is done without a virtual player, since the new reaction must be recorded in it.
    if (vplayer == null) {
      return;
    }

    // Playerが上位圧縮状態の場合はエラー表示して処理中断
    if (this.getComplexOrModified().getIsUpperCompression()) {
      String errorMessage = "Please decompress Whitebox which ";
      errorMessage += "elimination_with_stoichiometric_changes";
      errorMessage += " connect with.";
      MessageDialog.error(null, errorMessage);
      return;
    }

    // PathwayViewerが開いている場合は確認後に閉じる
    if (((GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel()
        .getFrame()).getPVM() != null) {
      if (!MessageDialog.confirm(null,
          "Are you sure that the Pathway Viewer will close?")) {
        return;
      }
      ((GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel()
          .getFrame()).getPVM().setWindowVisible(false);
      ((GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel()
          .getFrame()).setPVVisible(false);
      ((GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel()
          .getFrame()).setPVM(null);
      SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadNC();
    }

    // Built before the Whitebox check, so that check must reset the field to null when it fails.
    eliminationchem = new EliminationChemLine(this);

    // 製造元
    EdgePoint aep1 = this.getEdgePoint(0);
    EdgePoint aep2 = this.getEdgePoint(1);

    // Whiteboxに接続している場合はエラー
    if (aep1.getConnectID().indexOf("wb") != -1) {
      eliminationchem = null;
      String errorMessage = "Please decompress Whitebox which ";
      errorMessage += "elimination_with_stoichiometric_changes";
      errorMessage += " connect with.";
      MessageDialog.error(null, errorMessage);
      return;
    }

    // 製造先
    EdgePoint eep1 = eliminationchem.getEdgePoint(0);
    EdgePoint eep2 = eliminationchem.getEdgePoint(1);

    // 製造元とは逆向きに配置する
    eep1.setPoint(aep2.getX(), aep2.getY());
    eep2.setPoint(aep1.getX(), aep1.getY());

    // 反応先の接続設定
    eep1.setAnother(eep2);
    eep2.setAnother(eep1);
    eep1.setConnectID(aep2.getConnectID());
    eep2.setConnectID(aep1.getConnectID());
    eep1.setConnectPlayerName(aep2.getConnectPlayerName());
    eep2.setConnectPlayerName(aep1.getConnectPlayerName());

    eep1.setDirect(0);
    eep2.setDirect(1);

    // 反応IDを加算していく
    int id = SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getReactionID();
    ++id;
    SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setReactionID(id);

    // リアクションIDを要素に set
    eliminationchem.setID("re" + id);

    // Adds the same four parallel entries that createVPlayer writes for an existing elimination
    // line.
    vplayer.addReaction_id(eliminationchem.getID());
    vplayer.addRegulator_id("");
    vplayer.addTopTag("PreReaction");
    vplayer.addOptionTextAll("");

    // Symbol個別のListに追加
    try {
      // Registration errors are only printed; the repaint and menu update still run.
      SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(eliminationchem);
      SymbolIf.imagePanel.getShapeCtrl().add(eliminationchem);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // 変更反映
    SymbolIf.imagePanel.repaint();

    // ポップアップメニューの生成・削除項目の表示・非表示を変更
    JPopupMenu popup = this.getPopupMenu();
    // Same toggle as setMenu(true): hide Set, show Delete.
    for (int i = 0; i < popup.getComponentCount(); i++) {
      Component com = popup.getComponent(i);
      if (com instanceof JMenuItem) {
        JMenuItem item = (JMenuItem) com;
        String text = item.getText();
        if (text.equals(AssociationChemLine.LABEL_SET_ELIMINATION)) {
          item.setVisible(false);
        } else if (text.equals(AssociationChemLine.LABEL_DEL_ELIMINATION)) {
          item.setVisible(true);
        }
      }
    }
  }

  /**
   * EliminationChemLineを削除する
   * @param p 削除する位置
   */
  public void deleteEliminationChemLineSymbol(Point p) {

    // VModelのGet
    VModel vModel = VModelMGR.instance().getVModel();
    // VWhitebox Vector
    Vector vec = vModel.getListOfVWhiteboxes();
    // このReactionがWhiteboxに格納されていないかの確認
    for (int i = 0; i < vec.size(); i++) {
      // Deletion is refused if any Whitebox stores this reaction or its product player; the loop
      // returns on the first match.
      VWhitebox vWhitebox = (VWhitebox) vec.get(i);
      if (vWhitebox.getTableOfStoredVReactions(this.getID()) != null) {
        String errorMessage = "The symbols stored in Whitebox cannot be deleted.";
        MessageDialog.error(MainPanel.NC, errorMessage);
        return;
      }

      // 生成物のPlayerがWhiteboxに格納されていないかの確認
      if (vWhitebox.getTableOfStoredVPlayers(this.getComplexOrModified().getID()) != null) {
        String errorMessage = "This symbol cannot be deleted, since "
         + "related Products are stored in the Whitebox.";
        MessageDialog.error(MainPanel.NC, errorMessage);
        return;
      }
    }

    // 連動するPathwayViewer確認用フラグ
    boolean reloadFlg = false;

    // PathwayViewerが開いている場合は確認する
    if (((GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel()
        .getFrame()).getPVM() != null) {
      // Cancelling aborts before any change; confirming only sets a flag, and the viewer is closed
      // after the deletion.
      if (!MessageDialog.confirm(null,
          "Are you sure that the Pathway Viewer will close?")) {
        return;
      }
      reloadFlg = true;
    }

    // 削除対象のStatusをtrueにする
    eliminationchem.setStatusEP(true);
    // Pin情報のdelete時に必要
    eliminationchem.symbolDel(p);

    // Table,listから削除
    eliminationchem.delete();

    // Once cleared, draw and createVPlayer no longer include the elimination line, and creating
    // one again becomes possible.
    eliminationchem = null;

    // 変更を反映
    SymbolIf.imagePanel.repaint();

    // ポップアップメニューの生成・削除項目の表示・非表示を変更
    JPopupMenu popup = this.getPopupMenu();
    // Same toggle as setMenu(false): show Set, hide Delete.
    for (int i = 0; i < popup.getComponentCount(); i++) {
      Component com = popup.getComponent(i);
      if (com instanceof JMenuItem) {
        JMenuItem item = (JMenuItem) com;
        String text = item.getText();
        if (text.equals(AssociationChemLine.LABEL_SET_ELIMINATION)) {
          item.setVisible(true);
        } else if (text.equals(AssociationChemLine.LABEL_DEL_ELIMINATION)) {
          item.setVisible(false);
        }
      }
    }

    // PathwayViewerが起動していた場合は閉じる
    if (reloadFlg) {
      ((GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel()
          .getFrame()).getPVM().setWindowVisible(false);
      ((GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel()
          .getFrame()).setPVVisible(false);
      ((GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel()
          .getFrame()).setPVM(null);
    }
  }


  @Override
  public void setInnerLink(Point p) {
    // Builds an inner link from the player's junction point to a point 50 pixels to its right, for
    // example (200,80) to (250,80).
    InnerLink link = new InnerLink();
    // getComplexOrModified returns player, so this assignment leaves player unchanged.
    player = this.getComplexOrModified();

    EdgePoint ep1 = null;
    EdgePoint ep2 = null;

    // 始点はplayerの接点
    int epx1 = player.getCX();
    int epy1 = player.getCY();
    // 終点はplayerの接点から右に50離れた座標
    int epx2 = player.getCX() + 50;
    int epy2 = player.getCY();

    ep1 = link.getEdgePoint(0);
    ep2 = link.getEdgePoint(1);

    // 2本のEdgePointがある場合のみ設定
    if (ep1 != null && ep2 != null) {
      // InnerLinkIDは新InnerLinkを登録する毎に加算していく
      SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel()
          .setBFWInnerLinkID((SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel()
              .getBFWInnerLinkID())
              + 1);

      // リンクIDの設定
      link.setID(
          "ln" + SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWInnerLinkID());

      // InnerLinkの座標設定
      ep1.setX(epx1);
      ep1.setY(epy1);
      ep2.setX(epx2);
      ep2.setY(epy2);

      // InnerLink始点ConnectIDに始点側が接続しているplayerのID
      ep1.setConnectID(player.getID());
      // InnerLink始点ConnectPlayerNameに接続しているPlayerの種類名
      ep1.setConnectPlayerName(
          "virtual_homo_association_or_modification_with_stoichiometric_changes");

      ep1.setBelongLineType(
          "virtual_homo_association_or_modification_with_stoichiometric_changes");
      ep2.setBelongLineType(
          "virtual_homo_association_or_modification_with_stoichiometric_changes");

      // 所属先にPlayerのIDを設定
      ep1.setBelongType(player.getID());
      ep2.setBelongType(player.getID());

      // InnerLink終点のconnectID
      ep2.setConnectID("");
      ep2.setConnectPlayerName("");

      // 始点，終点それぞれ相方のEdgePointを教えておく
      ep1.setAnother(ep2);
      ep2.setAnother(ep1);
    }
    // シンボル一覧にInnerLinkを追加する
    try {
      // Registration exceptions are ignored, and the view update still follows.
      SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(link);
      SymbolIf.imagePanel.getShapeCtrl().add(link);
    } catch (Exception ee) {

    }

    // InnerLink作成時にはInnerLinkの表示状態とする
    if (!SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWViewFlg()) {
      // Turns on the inner-link view if it was off, so the new link is visible.
      SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().WindowCtrlDomain(true);
    }

    // Window情報の更新
    MainPanel.NC.updateVirtualSymbol();
    // 再描画
    SymbolIf.imagePanel.repaint();
  }

  @Override
  public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
    // After normal handling, a dragged point that ended connected to a symbol whose ID starts with
    // "dm", "do" or "nd" is detached, and false is returned.
    boolean flg = super.mouseReleased(e, ctl);
    // dm/do/ndのシンボルへの接続は解除する
    if (this.getPreEdgePoint().isConnectedNow(false)
        && (this.getPreEdgePoint().getConnectID().substring(0, 2).equals("dm")
            || this.getPreEdgePoint().getConnectID().substring(0, 2).equals("do")
            || this.getPreEdgePoint().getConnectID().substring(0, 2).equals("nd"))) {
      this.getPreEdgePoint().setConnectID("");
      this.getPreEdgePoint().setConnectPlayerName("");
      this.getPreEdgePoint().setConnectedNow(false);
      flg = false;
    }
    return flg;
  }

}
