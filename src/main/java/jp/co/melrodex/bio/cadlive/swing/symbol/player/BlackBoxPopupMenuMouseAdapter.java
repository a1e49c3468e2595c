/*
 * Builds a new reaction or regulator line attached to a black-box symbol when one of its popup
 * menu items is released. If a pathway viewer is open, the user must first confirm closing it, and
 * declining aborts. The symboltype string chosen at construction picks the line class and which
 * edge point is tied to the box. The new line gets a counter-based ID from the main panel, is
 * registered with NC and appended to the shape controller's symbol vector, and then its two ends
 * are placed and connections, virtual symbols and the view are refreshed.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BlackBoxReactionLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.BlackBoxRegulatorLine;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 *  ブラックボックスのポップアップメニューに登録するマウスアダプタ
 *
 */
class BlackBoxPopupMenuMouseAdapter extends MouseAdapter {
  /**
   * Box the new line is attached to; its centre gives the anchored end and its ID becomes that
   * end's connect ID.
   */
  private BlackBoxSymbol blackBoxSymbol;
  /**
   * Must equal one of the four menu texts exactly, because mouseReleased compares it with equals
   * to pick a branch.
   */
  String symboltype;
  /**
   * ブラックボックスのシンボルを用いてコンストラクションする
   *
   * @param blackBoxSymbol ブラックボックスのシンボル
   * @param symboltype 接続する線の種類
   */
  public BlackBoxPopupMenuMouseAdapter (BlackBoxSymbol blackBoxSymbol, String symboltype) {
    this.blackBoxSymbol = blackBoxSymbol;
    this.symboltype = symboltype;
  }

  /**
   * マウスクリック時の処理を行うメソッド
   *
   * @param e マウスイベント
   */
  public void mouseClicked (MouseEvent e) {
  }

  /**
   * マウスプレス時の処理を行うメソッド
   *
   * @param e マウスイベント
   */
  public void mousePressed (MouseEvent e) {
  }

  /**
   * マウスリリース時の処理を行うメソッド
   *
   * @param e マウスイベント
   */
  public void mouseReleased (MouseEvent e) {
    // PathwayViewerを閉じる
    if (
      ( (GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).
      getPVM() != null) {
      // With a viewer present, cancelling here returns before any ID counter changes or any line
      // is created.
      if (!MessageDialog.confirm(null,
                                 "Are you sure that the Pathway Viewer will close?")) {
        return;
      }
      ( (GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).
          getPVM().setWindowVisible(false);
      ( (GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).
          setPVVisible(false);
      ( (GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).
          setPVM(null);
      // The viewer is hidden and its reference cleared on the frame before the network is
      // reloaded, so the new line is added to the reloaded state.
      SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadNC();
    }

    int epx1, epy1, epx2, epy2;

    EdgePoint ep1 = null, ep2 = null;
    epx1 = blackBoxSymbol.getCX();
    epy1 = blackBoxSymbol.getCY();
    epx2 = blackBoxSymbol.getCX();
    // The free end sits 40 px above the centre, clamped at 0 so it never goes negative: centre y
    // 100 gives 60, and centre y 25 gives 0.
    epy2 = blackBoxSymbol.getCY() - 40 < 0 ? 0 : blackBoxSymbol.getCY() - 40;
    Vector symbolList = SymbolIf.imagePanel.getShapeCtrl().getVector();
    SymbolIf.imagePanel.getShapeCtrl().getVector();
    LineIf connectLine = null;
    try {
      // Any other string leaves ep1 and ep2 null, so the finally block skips placement and no line
      // is added.
      if (symboltype.equals("reaction out")) {
        BlackBoxReactionLine lines = new BlackBoxReactionLine();
        connectLine = lines;
        ep1 = lines.getEdgePoint(0);
        ep2 = lines.getEdgePoint(1);
        // The counter is incremented before it is read, so a counter of 7 yields the ID "re8".
        SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setReactionID(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getReactionID() + 1);
        lines.setID("re" +
                    (SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getReactionID()));
        ep1.setBelongType(lines.getID());
        ep2.setBelongType(lines.getID());
        ep1.setConnectID(blackBoxSymbol.getID());
        ep1.setConnectedNow(true);
        // A registration failure is only printed; the line is still added to symbolList below.
        try {
          SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(lines);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        symbolList.add(lines);
      }
      else if (symboltype.equals("reaction in")) {
        BlackBoxReactionLine lines = new BlackBoxReactionLine();
        connectLine = lines;
        // The "in" variants swap roles: edge point 1 is anchored to the box and edge point 0
        // becomes the free end.
        ep1 = lines.getEdgePoint(1);
        ep2 = lines.getEdgePoint(0);
        SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setReactionID(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getReactionID() + 1);
        lines.setID("re" +
                    (SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getReactionID()));
        ep1.setBelongType(lines.getID());
        ep2.setBelongType(lines.getID());
        ep1.setConnectID(blackBoxSymbol.getID());
        ep1.setConnectedNow(true);
        try {
          SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(lines);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        symbolList.add(lines);
      }
      else if (symboltype.equals("modifier out")) {
        BlackBoxRegulatorLine lines = new BlackBoxRegulatorLine();
        connectLine = lines;
        ep1 = lines.getEdgePoint(0);
        ep2 = lines.getEdgePoint(1);
        SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setRegulatorID(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getRegulatorID() + 1);
        lines.setID("rg" +
                    (SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getRegulatorID()));
        ep1.setBelongType(lines.getID());
        ep2.setBelongType(lines.getID());
        ep1.setConnectID(blackBoxSymbol.getID());
        ep1.setConnectedNow(true);
        try {
          SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(lines);
          // Only the regulator branches also recompute connections inside this try, right after
          // registration.
          SymbolIf.imagePanel.getShapeCtrl().NC.updateSymbolForConnect(lines);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        symbolList.add(lines);
      }
      else if (symboltype.equals("modifier in")) {
        BlackBoxRegulatorLine lines = new BlackBoxRegulatorLine();
        connectLine = lines;
        // Only the "modifier in" branch sets this flag on the line.
        lines.setConnectPlayer(true);
        ep1 = lines.getEdgePoint(1);
        ep2 = lines.getEdgePoint(0);
        SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setRegulatorID(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getRegulatorID() + 1);
        lines.setID("rg" +
                    (SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getRegulatorID()));
        ep1.setBelongType(lines.getID());
        ep2.setBelongType(lines.getID());
        ep1.setConnectID(blackBoxSymbol.getID());
        ep1.setConnectedNow(true);
        try {
          SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(lines);
          SymbolIf.imagePanel.getShapeCtrl().NC.updateSymbolForConnect(lines);
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        symbolList.add(lines);
      }
    }
    finally {
      // Runs even if a branch throws. It puts ep1 on the box centre and ep2 40 px above, marks ep1
      // as connected to this box with player name "black_box", leaves ep2 unconnected, and links
      // each end to the other.
      if (ep1 != null && ep2 != null) {
        ep1.setX(epx1);
        ep1.setY(epy1);
        ep2.setX(epx2);
        ep2.setY(epy2);
        ep1.setConnectID(blackBoxSymbol.getID());
        ep1.setConnectPlayerName("black_box");
        ep2.setConnectID("");
        ep2.setConnectPlayerName("");
        ep1.setAnother(ep2);
        ep2.setAnother(ep1);
      }
    }
    // Placed after the finally block so that connections are recomputed from the final end
    // positions, before virtual symbols are updated and the panel repainted.
    MainPanel.NC.updateSymbolForConnect(connectLine);
    MainPanel.NC.updateVirtualSymbol();
    SymbolIf.imagePanel.repaint();
  }
}
