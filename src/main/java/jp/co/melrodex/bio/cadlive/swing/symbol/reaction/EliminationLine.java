/*
 * Models a line hanging off a parent AssociationLine. It draws a base line plus an open arrowhead
 * between two computed end points. It adds a popup item that hands deletion back to the parent,
 * and on delete it removes itself and its links from the shared shape list. A mouse release
 * reaches the superclass only when it is a popup trigger on the line, or when it lands on a shape
 * whose ID equals the connection ID of the parent's pre edge point. The fields p1 and p2 are
 * scratch points rewritten by every draw call.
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

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * <p>タイトル: EliminationLine</p>
 * <p>説明: 出力線を表すクラス</p>
 */

public class EliminationLine extends ReactionIfPlus {
  //属性番号
  private final static String ATTRIBUTE="305";
  //空間(pixel)
  private static final int DIFFERENCE=8;
  //バーチャルG(Player)のtop名
  private static final String VPLAYER_TOP_TAG="PreReaction";
  //種別
  private final static String CLASSIFICATION = "elimination";

  /***********************************************************************
   *ポップアップメニューアイテム
   ***********************************************************************/
  private static final String LABEL_SET_ELIMINATION   = "Set Elimination";
  private static final String LABEL_DEL_ELIMINATION   = "Delete Elimination";
  //リアクションライン
  AssociationLine parent;

  //リアクションライン
  Point p1 = new Point();
  /**
   * Together with p1 these are scratch points that draw and drawIcon overwrite before each arrow
   * call, so they hold only the last drawn positions.
   */
  Point p2 = new Point();

  /**
   * EliminationLineのgetter
   * @return EliminationLine
   */

  public EliminationLine getEliminationLine(){
		return null;
  }

  /**
   * EliminationChemLineのgetter
   * @return EliminationChemLine
   */

  public EliminationChemLine getEliminationChemLine(){
		return null;
	  }

  /***********************************************************************
   * コンストラクタ
   ***********************************************************************/
  public EliminationLine(AssociationLine parent) {
    // The attribute number goes to the superclass first, then the classification is set, and the
    // parent is kept for the delete menu item and for checkJointRule.
    super(ATTRIBUTE);
    setClassification(CLASSIFICATION);
    this.parent = parent;
  }

  /**
   * リアクションラインのgetter
   * @return AssociationLine
   */
  public AssociationLine getAssociation(){
		return parent;
  }

/**
 * ＩＤ設定
 * @param id ＩＤ
 */
  public void setPlayerID(String id) {
    super.setPlayerID(id);
    //リアクションラインＩＤ設定
    EdgePoint ep1 = getEdgePoint(0);
    // After the superclass stores the ID, the first edge point is marked as connected to this
    // symbol's player. draw relies on that non-empty connect ID to take the first end from
    // getX2/getY2 instead of getX/getY.
    ep1.setConnectID(player.getID());
  }

/**
 * 頂点取得と設定
 * @param i 頂点の番号
 * @param ep 頂点
 */
  public void setEdgePointAt(int i, EdgePoint ep){
    super.setEdgePointAt(i, ep);
  }
  /***********************************************************************
   * 出力線設定処理
   **********************************************************************/
    public void draw(Graphics g, SymbolCtrl ctl) {
      // A null controller means icon rendering, which uses plain edge point coordinates and also
      // positions and draws the player.
      if(ctl == null){
        drawIcon(g);
        return;
      }
      g.setColor(this.frameColor);
      Graphics2D g2 = (Graphics2D)g;
      g2.setStroke(SingletonBasicStroke.instance(this.getFrameLineWidth()));

      EdgePoint ep1 = getEdgePoint(0);
      EdgePoint ep2 = getEdgePoint(1);
      int x1 = 0;
      int y1 = 0;
      int x2 = 0;
      int y2 = 0;

      // With more than two edge points, the arrow base is the last one; for example, with three
      // points it is the third point whatever its connection. Otherwise the base is the first edge
      // point, using its second coordinate pair only when it has a connect ID.
      if (getEdgePoints().size() > 2) {
          // 新入録の場合、直前の座標データを基となる頂点座標とする
          x1 = ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size() - 1)).getX();
          y1 = ((EdgePoint)getEdgePoints().elementAt(getEdgePoints().size() - 1)).getY();
      } else if (!"".equals(ep1.getConnectID())) {
          // Playerと結合する前のリアクションライン
          x1 = ep1.getX2();
          y1 = ep1.getY2();
      } else {
          x1 = ep1.getX();
          y1 = ep1.getY();
      }

      // The second end follows the same rule: a connected second edge point contributes
      // getX2/getY2, an unconnected one getX/getY.
      if (!"".equals(ep2.getConnectID())) {
          // Playerと結合したリアクションライン
          x2 = ep2.getX2();
          y2 = ep2.getY2();
      } else {
          x2 = ep2.getX();
          y2 = ep2.getY();
      }

      // The superclass draws the line body with the frame-width stroke set above. The stroke then
      // drops to 1.0 so a wide frame does not thicken the arrowhead.
      super.draw(g, ctl);

      // 矢印設定
      g2.setStroke(SingletonBasicStroke.instance(1.0f));
      g.setColor(frameColor);
      this.p1.setLocation(x1, y1);
      this.p2.setLocation(x2, y2);
      // The arrow call receives the second end first and the base point second.
      ARROW_LINE.drawArrow(g, this.p2, this.p1);
      // Color is reset to black so later drawing with the same Graphics does not inherit the frame
      // color.
      g.setColor(Color.black);
  }

  public void drawIcon(Graphics g) {
      EdgePoint ep1 = getEdgePoint(0);
      EdgePoint ep2 = getEdgePoint(1);
      // Clearing the first edge point's connect ID changes the symbol's state, so a later draw
      // with a controller takes the first end from getX/getY until an ID is set again.
      ep1.setConnectID("");
      int bpx = ep1.getX();
      int bpy = ep1.getY();
      // The player is centered on the first edge point and drawn last, on top of the line and
      // arrow.
      this.player.setCX(bpx);
      this.player.setCY(bpy);
      this.p2.setLocation(ep2.getX(), ep2.getY());
      this.p1.setLocation(bpx, bpy);
      super.draw(g, null);
      ARROW_LINE.drawArrow(g, this.p2, this.p1);
      player.draw(g,null);
  }

  /***********************************************************************
   * リアクションラインPlayer接続関係削除処理
   * @param p ポイント
   **********************************************************************/
  public boolean symbolDel(Point p) {
    return symbolDel(p,true);
  }
/**
 * リアクションライン関係解除
 * @param p ポイント
 * @param removeFlag 削除に関して
 * @return リアクションライン関係解除の結果
 */
  public boolean symbolDel(Point p, boolean removeFlag) {
    // Delegates to the superclass's single-argument symbolDel and returns its result.
    return super.symbolDel(p);
  }

  /***********************************************************************
   * 出力線設定時のプリリアクション名作成処理
   ***********************************************************************/
  private void createPreReactionName() {
    EdgePoint ep1 = this.getEdgePoint(0);

    StringBuffer name = new StringBuffer();
    // The player's name is copied from the name of the player the first edge point connects to; a
    // null name would be appended as the text null.
    name.append(ep1.getConnectPlayerName());

    this.player.setPlayerName(name.toString());
  }

  /***********************************************************************
   *バーチャルG作成処理。常にnullを返す。
   *@return VPlayer null
   ***********************************************************************/
  public VPlayer createVPlayer() throws IOException, ClassNotFoundException {
	  return null;
  }

  public void setPopupMenu(){
    // The superclass menu is built first, so the new item and separator land above its entries at
    // indexes 0 and 1.
    super.setPopupMenu();

    //出力線削除メニューの作成
    JMenuItem delEliminationSymbol = new JMenuItem(LABEL_DEL_ELIMINATION);
    delEliminationSymbol.addMouseListener(new MouseAdapter(){
      public void mouseReleased(MouseEvent e){
        // The event point is relative to the menu item, not to the drawing panel, and is passed
        // unchanged to the parent's delete handler.
        parent.deleteEliminationLineSymbol(e.getPoint());
      }
    });
    delEliminationSymbol.setVisible(true);
    JPopupMenu popup = getPopupMenu();
    int i = 0;
    popup.insert(delEliminationSymbol,i++);
    
    popup.insert(new JSeparator(),i++);

    //"DeleteItem"と"セパレータ"所有コンポーネントの取得
    int j = 0;
    // Scanning from the bottom hides every item whose text is exactly Delete, which leaves Delete
    // Elimination visible. The counter j limits hiding to the single lowest separator.
    for (int i1 = popup.getComponentCount() - 1; i1 >= 0; i1--) {
      Component com =  popup.getComponent(i1);
    if(com instanceof JMenuItem){
        JMenuItem item = (JMenuItem) com;
      if(item.getText().equals("Delete"))item.setVisible(false);
    }else if(com instanceof JSeparator){
        JSeparator separator = (JSeparator) com;
        if (j == 0) {
          separator.setVisible(false);
          j++;
        }
      }
    }
  }

	/**
	 * delメソッド
	 */
    public void delete(){
    //線を削除
    java.util.Iterator ite = SymbolIf.imagePanel.getShapeCtrl().getVector().iterator();
    // The first pass removes this exact instance, matched by identity, from the shared symbol
    // list. It unregisters the instance from NC before the iterator removal and stops at the first
    // match.
    while(ite.hasNext()){
      Object obj = ite.next();
      if(obj == this){
          SymbolIf.imagePanel.getShapeCtrl().NC.removeVirtualSymbol(this);
          ite.remove();
        break;
      }
    }

    //接続関係を削除
    ite = SymbolIf.imagePanel.getShapeCtrl().getVector().iterator();
    // The second pass runs over the list without this symbol and hands its ID to every line's
    // symbolRelation to drop connections to it. Each entry is cast to SymbolIf, so the list must
    // hold only symbols.
    while(ite.hasNext()){
      SymbolIf symbol = (SymbolIf)ite.next();
      if(symbol.isLine()){
        LineIf line = (LineIf)symbol;
        line.symbolRelation(this.getID());
      }
    }
  }

  /**************************************************
  *<p>機能=マウス離しイベント処理</p>
  *<p>引数=マウスイベント、シンボル群</p>
  *<p>戻り値=true(切り取られた)/false(引き続き)</p>
  ***************************************************/
  public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
    // ポップアップ(プロパティーメニュー)の表示判定の処理
    if (e.isPopupTrigger() && isExistLine(e.getPoint(), "Released")) {
      // A popup trigger over the line goes straight to the superclass so the property menu can
      // open without the joint check.
      return super.mouseReleased(e, ctl);
    }
    // Any other release is completed by the superclass only when checkJointRule succeeds;
    // otherwise false is returned and the superclass never sees the event.
    if(checkJointRule(e,ctl)) return super.mouseReleased(e, ctl);
    return false;
}
  /**
   * <p>機能=接続ルールの確認</p>
   * <p>引数=マウスイベント、シンボル群</p>
   * <p>戻り値=接続可(true)／接続不可(false)</p>
   */
  public boolean checkJointRule(MouseEvent e ,SymbolCtrl ctl){
    // The drop target is the first shapeIf in list order whose hit test contains the release
    // point, so with overlapping shapes the earlier entry wins.
    boolean isJoint = false;
    shapeIf afterShapeIf =  null;
    Vector symbolList = ctl.getVector();
    for(int i=0; i < symbolList.size(); i++){
      SymbolIf symbol = (SymbolIf)symbolList.get(i);
      if(symbol instanceof shapeIf){
        shapeIf shape = (shapeIf)symbol;
        if(shape.isExist(e.getPoint())){
          afterShapeIf = shape;
          break;
        }
      }
    }
    // A joint needs a parent, a drop target, a non-null pre edge point on the parent, and two
    // non-empty IDs that are equal. For example, a pre edge point connected to ID A accepts a
    // release over shape A and rejects one over shape B or over empty space.
    if(this.parent != null && afterShapeIf != null){
      EdgePoint preEdgePoint = this.parent.getPreEdgePoint();
	  if(preEdgePoint == null) return false;
      if(preEdgePoint != null){
        if(preEdgePoint.getConnectID() != null && preEdgePoint.getConnectID().length() != 0 &&
        afterShapeIf.getID() != null && afterShapeIf.getID().length() != 0){
            if(preEdgePoint.getConnectID().equals(afterShapeIf.getID())){
            isJoint = true;
          }
        }
      }
    }
    return isJoint;
  }
}
