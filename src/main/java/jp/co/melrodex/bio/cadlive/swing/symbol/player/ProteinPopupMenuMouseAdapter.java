/*
 * Handles the "Devide Domain" and "Delete Domain" popup items of a protein symbol, acting only on
 * mouse release; the operation string given at construction picks the branch. Both are refused
 * with an error dialog when the protein's ID is held by any whitebox in the current VModel.
 * Splitting opens the domain dialog. Deleting removes each domain symbol from the canvas, detaches
 * every virtual reaction line end connected to it, removes its virtual symbol, updates the
 * protein's whitebox and clears the domain list. Each path that changes anything then refreshes
 * the protein's menu and repaints.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog.DomainDialogMGR;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationLine;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * Protein Symbolのポップアップメニューイベントを処理するクラスです。
 */
class ProteinPopupMenuMouseAdapter
    extends MouseAdapter {

	/** 対象となるタンパク記号*/
	private ProteinSymbol proteinSymbol;
	/** 実行する操作 */
  String symboltype;

	/**
	 * コンストラクタです。
	 *
	 * @param proteinSymbol 対象となるタンパク記号
	 * @param symboltype 実行する操作
   */
  public ProteinPopupMenuMouseAdapter(ProteinSymbol proteinSymbol, String symboltype) {
    this.proteinSymbol = proteinSymbol;
    this.symboltype = symboltype;
  }

  /**
   * タンパク記号がWhiteboxに存在するか否かを確認します。
   *
   * @return タンパク記号がWhiteboxに存在する場合はtrue。それ以外はfalse
   */
  public boolean isStoredWhitebox(){
    // Checks every stored player of every whitebox in the current model and returns true on the
    // first whose player ID equals the protein symbol's ID; with no whiteboxes or no match the
    // result is false.
    VModel vModel = VModelMGR.instance().getVModel();     // VModelを取得
    Vector whiteboxs = vModel.getListOfVWhiteboxes();     // ホワイトボックスを取得し
    for(int i=0;i<whiteboxs.size();i++){                  // they take out one by one.
      VWhitebox whitebox = (VWhitebox)whiteboxs.get(i);
      Vector players = whitebox.getListOfStoredVPlayers();
      for(int k=0;k<players.size();k++){                  // 格納されているプレイヤーを取り出す
        StoredVPlayer player = (StoredVPlayer)players.get(k);
        if(player.getVPlayerID().equals(proteinSymbol.getID())){
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Clicks and presses do nothing; all work happens on release.
   */
  public void mouseClicked(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {

    // Compared as exact, case-sensitive labels, so any other string makes a release do nothing.
    if (symboltype.equals("Devide Domain")) {
      // ポップアップメニューで選択された項目名が「Devide Domain」の場合
      if(isStoredWhitebox()){
        // 当該タンパク記号がWhiteboxに存在する場合
        MessageDialog.error(null,"The symbols stored in Whitebox cannot be devided.");
        return;
      }else{
        // 当該タンパク記号がWhiteboxに存在しない場合
        //ドメイン名編集ダイアログを生成
        new DomainDialogMGR(SymbolIf.imagePanel.getShapeCtrl().NC.
                            getMainPanel(), proteinSymbol);
        // ドメイン数に応じてポップアップメニューを表示/非表示するか決定
        proteinSymbol.setMenu();
        // Runs after the dialog call and setMenu, so the canvas shows what the dialog changed.
        SymbolIf.imagePanel.repaint();
      }
    }
    else if (symboltype.equals("Delete Domain")) {
      // ポップアップメニューで選択された項目名が「Delete Domain」の場合
      if(isStoredWhitebox()){
        // 当該タンパク記号がWhiteboxに存在する場合
        MessageDialog.error(null,"The symbols stored in Whitebox cannot be deleted.");
        return;
      }else{
        // 当該タンパク記号がWhiteboxに存在しない場合
        Vector domains = proteinSymbol.getDomain();    // ドメインベクタ
        // This is the canvas's live symbol list, so removing a domain from it takes the domain off
        // the canvas.
        Vector v = SymbolIf.imagePanel.getShapeCtrl().getVector();
        for (int i = 0; i < domains.size(); i++) {     // it takes out domains one by one.
          // The domain is removed before the inner scan, so the scan visits only other symbols;
          // the domains vector itself is left unchanged during the loop, which keeps its indexes
          // valid.
          v.remove(domains.get(i));
          String id = ( (DomainSymbol) domains.get(i)).getID();
          for (int j = 0; j < v.size(); j++) { // LintLine更新
            SymbolIf symbol = (SymbolIf) v.get(j);
            // Only these six virtual line classes are handled as single lines, and both of their
            // ends are checked.
            if (symbol instanceof VirtualAssociationLine ||
                symbol instanceof VirtualAssociationChemLine ||
                symbol instanceof VirtualBindingLine ||
                symbol instanceof VirtualBindingChemLine ||
                symbol instanceof VirtualEliminationLine ||
                symbol instanceof VirtualEliminationChemLine) {
              LineIf line = (LineIf) symbol;
              EdgePoint edgePoint = line.getPreEdgePoint();
              // An end connected to the removed domain is detached: it moves to its stored second
              // coordinate, the second coordinate becomes -1, the connection ID and player name
              // are emptied and its status is turned off.
              if (id.equals(edgePoint.getConnectID()) ) {
                edgePoint.setX(edgePoint.getX2());
                edgePoint.setY(edgePoint.getY2());
                edgePoint.setX2(-1);
                edgePoint.setY2(-1);
                edgePoint.setConnectID("");
                edgePoint.setConnectPlayerName("");
                edgePoint.setStatus(false);
              }
              edgePoint = line.getAfterEdgePoint();
              if (id.equals(edgePoint.getConnectID()) ) {
                edgePoint.setX(edgePoint.getX2());
                edgePoint.setY(edgePoint.getY2());
                edgePoint.setX2(-1);
                edgePoint.setY2(-1);
                edgePoint.setConnectID("");
                edgePoint.setConnectPlayerName("");
                edgePoint.setStatus(false);
              }
            }
            // Virtual binding symbols hold their own list of lines, and each end of those lines is
            // detached the same way.
            if (symbol instanceof VirtualBindingSymbol ||
                symbol instanceof VirtualBindingChemSymbol) {
              optionIf op = (optionIf) symbol;
              Vector lines = op.getVector();
              for (int k = 0; k < lines.size(); k++) {
                LineIf li = (LineIf) lines.get(k);
                EdgePoint edgePoint = li.getPreEdgePoint();
                if (id.equals(edgePoint.getConnectID()) ) {
                  edgePoint.setX(edgePoint.getX2());
                  edgePoint.setY(edgePoint.getY2());
                  edgePoint.setX2(-1);
                  edgePoint.setY2(-1);
                  edgePoint.setConnectID("");
                  edgePoint.setConnectPlayerName("");
                  edgePoint.setStatus(false);
                }
                edgePoint = li.getAfterEdgePoint();
                if (id.equals(edgePoint.getConnectID()) ) {
                  edgePoint.setX(edgePoint.getX2());
                  edgePoint.setY(edgePoint.getY2());
                  edgePoint.setX2(-1);
                  edgePoint.setY2(-1);
                  edgePoint.setConnectID("");
                  edgePoint.setConnectPlayerName("");
                  edgePoint.setStatus(false);
                }
              }
            }
          }
          // StoredPlayer削除
          SymbolIf.imagePanel.getShapeCtrl().NC.removeVirtualSymbol( (DomainSymbol)
            domains.get(i));
        }

        // Finds the first whitebox that has a stored player for the protein's ID; if none has one,
        // the freshly built VWhitebox is what goes to updateVWhitebox.
        VModel vmodel = VModelMGR.instance().getVModel(); // VModel
        Vector whiteboxs = vmodel.getListOfVWhiteboxes(); // VWhitebox
        VWhitebox vWhitebox = new VWhitebox();
        for (int i = 0; i < whiteboxs.size(); i++) {
          VWhitebox white = (VWhitebox) whiteboxs.get(i);
          StoredVPlayer p = white.getTableOfStoredVPlayers(proteinSymbol.getID()); // p=所属しているBoxを取得
          if (p != null) {
            vWhitebox = white;
            break;
          }
        }

        SymbolIf.imagePanel.getShapeCtrl().NC.updateVWhitebox(vWhitebox);
        // Cleared only after the loop has finished with the domains, and before setMenu, so
        // setMenu sees an empty domain list.
        domains.removeAllElements();
        // ドメイン数に応じてポップアップメニューを表示/非表示するか決定
        proteinSymbol.setMenu();
        SymbolIf.imagePanel.repaint();

        // Reloads the whitebox window after the whitebox update.
        SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadWhiteBoxWindow();

      }
    }
  }
}
