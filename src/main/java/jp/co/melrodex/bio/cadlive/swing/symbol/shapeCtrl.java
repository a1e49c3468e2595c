package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.PVReaction;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.Pathway;
import jp.co.melrodex.bio.util.misc.CommonACCY;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * <p>タイトル: シンボル制御クラス</p>
 * <p>説明: 画面上の全シンボルを保持し、描画・マウス・キーの処理を各シンボルへ振り分ける。</p>
 * Symbols stored in a compressed whitebox (getIsUpperCompression) stay in the list but are
 * neither drawn nor given mouse events.
 */
public class shapeCtrl implements SymbolCtrl {

	/**
	 * The frame that owns this controller. NetworkConstructor sets it; it stays null for the
	 * LayerViewer and reader controllers.
	 */
	public NetworkConstructor NC;

	/**
	 * 全シンボル
	 */
	private Vector v = new Vector();

	/**
	 * Ctrlキーが押されているか
	 */
	private boolean isPressedCtrlKey = false;

	/**
	 * 最後にマウスが押された座標（削除処理で各シンボルへ渡す）
	 */
	private Point pressedPoint = new Point();

	/**
	 * コンストラクタ（シンボルなし）
	 */
	public shapeCtrl() {
	}

	/**
	 * 全シンボルのベクタ（そのまま返すので、呼び出し側で追加・削除できる）
	 * @return Vector
	 */
	public Vector getVector() {
		return v;
	}

	/**
	 * シンボルを追加する
	 * @param symbol
	 */
	public void add(SymbolIf symbol) {
		v.addElement(symbol);
	}

	/**
	 * 全シンボルを削除する
	 */
	public void clearVector() {
		v.removeAllElements();
	}

	/**
	 * IDでシンボルを取得する
	 * @param id
	 * @return 最初に一致したシンボル、なければ null
	 */
	public SymbolIf getSymbol(String id) {
		for (int i = 0; i < v.size(); i++) {
			SymbolIf symbol = (SymbolIf) v.elementAt(i);
			if (symbol.getID().equals(id)) {
				return symbol;
			}
		}
		return null;
	}

	/**
	 * 同じ二つの接続先を結ぶ線の数
	 * @param tmpStart 接続点
	 * @param tmpEnd もう片方の接続点
	 * @return 線の数
	 */
	public int DuplicateChk(EdgePoint tmpStart, EdgePoint tmpEnd) {
		int count = 0;
		for (int i = 0; i < v.size(); i++) {
			SymbolIf symbol = (SymbolIf) v.elementAt(i);
			if (symbol.isLine() && isDuplicate((LineIf) symbol, tmpStart, tmpEnd)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 同じ二つの接続先を結ぶ線の中での、指定した線の順番（1から、リストの順）
	 * @param tmpStart 接続点
	 * @param tmpEnd もう片方の接続点
	 * @param lineID 線のID
	 * @return 順番、見つからない場合は 0
	 */
	public int DuplicateNo(EdgePoint tmpStart, EdgePoint tmpEnd, String lineID) {
		int count = 0;
		for (int i = 0; i < v.size(); i++) {
			SymbolIf symbol = (SymbolIf) v.elementAt(i);
			if (symbol.isLine() && isDuplicate((LineIf) symbol, tmpStart, tmpEnd)) {
				count++;
				if (symbol.getID().equals(lineID)) {
					return count;
				}
			}
		}
		return 0;
	}

	/**
	 * The start and end of the line connect to the same two IDs, in either order.
	 */
	private boolean isDuplicate(LineIf line, EdgePoint tmpStart, EdgePoint tmpEnd) {
		EdgePoint ep1 = line.getEdgePoint(0);
		EdgePoint ep2 = line.getEdgePoint(1);
		if (ep1 == null || ep2 == null) {
			return false;
		}
		String start = tmpStart.getConnectID();
		String end = tmpEnd.getConnectID();
		return (start.equals(ep1.getConnectID()) && end.equals(ep2.getConnectID()))
			|| (start.equals(ep2.getConnectID()) && end.equals(ep1.getConnectID()));
	}

	/**
	 * 全シンボルを描画する
	 * @param g Graphics
	 * @param ctl SymbolCtrl（各シンボルへ渡す）
	 */
	public void draw(Graphics g, SymbolCtrl ctl) {
		for (int i = 0; i < v.size(); i++) {
			SymbolIf symbol = (SymbolIf) v.elementAt(i);
			if (symbol.getIsUpperCompression()) {
				continue;
			}
			symbol.draw(g, ctl);
		}
	}

	/**
	 * マウスが押された時の処理。各シンボルが自分の選択状態を決める
	 * （シンボル外を押した場合、Ctrlキーが押されていなければ選択解除）。
	 * @return 再描画が必要な場合 true
	 */
	public boolean mousePressed(MouseEvent e, SymbolCtrl ctl) {
		pressedPoint = e.getPoint();
		boolean flg = false;
		for (int i = 0; i < v.size(); i++) {
			SymbolIf symbol = (SymbolIf) v.elementAt(i);
			if (symbol.getIsUpperCompression()) {
				continue;
			}
			if (symbol.mousePressed(e, ctl)) {
				flg = true;
			}
		}
		return flg;
	}

	/**
	 * マウスがドラッグされた時の処理。選択されているシンボルが rect 内で移動する。
	 * @return 再描画が必要な場合 true
	 */
	public boolean mouseDragged(MouseEvent e, SymbolCtrl ctl, Rectangle rect) {
		boolean flg = false;
		for (int i = 0; i < v.size(); i++) {
			SymbolIf symbol = (SymbolIf) v.elementAt(i);
			if (symbol.getIsUpperCompression()) {
				continue;
			}
			if (symbol.mouseDragged(e, ctl, rect)) {
				flg = true;
			}
		}
		return flg;
	}

	/**
	 * マウスが離された時の処理（線の接続、ポップアップ）。
	 * A symbol that got connected is handed to NC.updateSymbolForConnect.
	 * @return 再描画が必要な場合 true
	 */
	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
		boolean flg = false;
		for (int i = 0; i < v.size(); i++) {
			SymbolIf symbol = (SymbolIf) v.elementAt(i);
			if (symbol.getIsUpperCompression()) {
				continue;
			}
			if (symbol.mouseReleased(e, ctl)) {
				flg = true;
				if (NC != null) {
					updateSymbolForConnect(symbol);
				}
			}
		}
		return flg;
	}

	/**
	 * 接続を仮想記号に反映する（オプション、遺伝子、線の順に判定）
	 * Options are told by isType() "Option"; the virtual bindings report "" and go as lines.
	 */
	private void updateSymbolForConnect(SymbolIf symbol) {
		if ("Option".equals(symbol.isType())) {
			NC.updateSymbolForConnect((optionIf) symbol);
		} else if (symbol instanceof geneIf) {
			NC.updateSymbolForConnect((geneIf) symbol);
		} else if (symbol instanceof LineIf) {
			NC.updateSymbolForConnect((LineIf) symbol);
		}
	}

	/**
	 * キーが押された時の処理（Ctrlキーのみ）
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
			isPressedCtrlKey = true;
		}
	}

	/**
	 * キーが離された時の処理（Ctrlキーのみ）
	 */
	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
			isPressedCtrlKey = false;
		}
	}

	/**
	 * Ctrlキーが押されているか（押されている間は他の選択を保持する）
	 */
	public boolean getIsPressedCtrlKey() {
		return isPressedCtrlKey;
	}

	/**
	 * 選択されているシンボルを削除する。
	 * Each symbol decides through symbolDel(Point). A symbol stored in a whitebox is refused with
	 * an error and the deletion stops there. A deleted symbol is removed from the common
	 * information (NC.removeVirtualSymbol) and the remaining lines drop their relations to it.
	 */
	public void symbolDel() {
		// A copy is walked, because the symbols' own symbolDel may also remove entries
		// (an option's text player, for example).
		Vector symbols = new Vector(v);
		for (int i = 0; i < symbols.size(); i++) {
			SymbolIf symbol = (SymbolIf) symbols.elementAt(i);
			if (!v.contains(symbol) || symbol.getIsUpperCompression()) {
				continue;
			}
			if (!symbol.symbolDel(pressedPoint)) {
				continue;
			}
			if (hasSymbolByWhitebox(symbol)) {
				String errorMessage = "The symbols stored in Whitebox cannot be deleted.";
				if (symbol.getPlayerName() != null && symbol.getPlayerName().length() != 0) {
					errorMessage += "[" + symbol.getPlayerName() + "]";
				}
				MessageDialog.error(NC, errorMessage);
				return;
			}

			NC.removeVirtualSymbol(symbol);
			v.removeElement(symbol);

			// 接続関係を削除
			for (int k = 0; k < v.size(); k++) {
				SymbolIf other = (SymbolIf) v.elementAt(k);
				if (other.isLine()) {
					((LineIf) other).symbolRelation(symbol.getID());
				}
			}
		}
	}

	/**
	 * シンボルがホワイトボックスに格納されているか
	 * (any VWhitebox of the model has the symbol's ID in one of its stored tables)
	 * @param symbol
	 * @return true 格納されている
	 */
	public boolean hasSymbolByWhitebox(SymbolIf symbol) {
		String id = symbol.getID();
		VModel vmodel = VModelMGR.instance().getVModel();
		Vector vwhiteboxList = vmodel.getListOfVWhiteboxes();
		for (int i = 0; i < vwhiteboxList.size(); i++) {
			VWhitebox vwhitebox = (VWhitebox) vwhiteboxList.get(i);
			if (vwhitebox.getTableOfStoredVPlayers(id) != null
				|| vwhitebox.getTableOfStoredVReactions(id) != null
				|| vwhitebox.getTableOfStoredVRegulators(id) != null
				|| vwhitebox.getTableOfStoredVWhiteboxes(id) != null
				|| vwhitebox.getTableOfStoredVBFWDomains(id) != null
				|| vwhitebox.getTableOfStoredVBFWNodes(id) != null
				|| vwhitebox.getTableOfStoredVBFWReactions(id) != null
				|| vwhitebox.getTableOfStoredVBFWInnerLinks(id) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 全シンボルと細胞位置（MainPanel.commCLayout）を dx, dy だけ平行移動する
	 */
	public void symbolTranslator(int dx, int dy) {
		for (int i = 0; i < v.size(); i++) {
			((SymbolIf) v.elementAt(i)).symbolTranslator(dx, dy);
		}
		for (int i = 0; i < MainPanel.commCLayout.size(); i++) {
			VCellularLayout cl = (VCellularLayout) MainPanel.commCLayout.elementAt(i);
			int cx = CommonACCY.changeStringToInt(cl.getCellularLayout_cx());
			// the outer frame (first layout, cx < 0) stays out of the drawing
			if (cx < 0 && i == 0) continue;
			cl.setCellularLayout_cx(Integer.toString(cx + dx));
			cl.setCellularLayout_cy(Integer.toString(CommonACCY.changeStringToInt(cl.getCellularLayout_cy()) + dy));
		}
	}

	//************ 線の色 ****************************************************

	/**
	 * 全ての線の色を黒に戻す
	 */
	public void resetLineColor() {
		for (int i = 0; i < v.size(); i++) {
			SymbolIf symbol = (SymbolIf) v.elementAt(i);
			if (symbol instanceof LineIf) {
				setLineColor((LineIf) symbol, Color.black);
			}
		}
	}

	/**
	 * 展開されている全てのホワイトボックスの線を赤にする
	 */
	public void setDeCompressColor() {
		VModel vmodel = VModelMGR.instance().getVModel();
		Vector vwhiteboxList = vmodel.getListOfVWhiteboxes();
		for (int i = 0; i < vwhiteboxList.size(); i++) {
			VWhitebox vwhitebox = (VWhitebox) vwhiteboxList.get(i);
			if (!vwhitebox.getIsCompression()) {
				setDeCompressColor(vwhitebox);
			}
		}
	}

	/**
	 * ホワイトボックスに格納されている反応・制御・BFW反応・内部リンクの線を赤にする
	 * @param vwhitebox
	 */
	public void setDeCompressColor(VWhitebox vwhitebox) {
		for (int i = 0; i < v.size(); i++) {
			SymbolIf symbol = (SymbolIf) v.elementAt(i);
			if (!(symbol instanceof LineIf)) {
				continue;
			}
			String id = symbol.getID();
			if (vwhitebox.getTableOfStoredVReactions(id) != null
				|| vwhitebox.getTableOfStoredVRegulators(id) != null
				|| vwhitebox.getTableOfStoredVBFWReactions(id) != null
				|| vwhitebox.getTableOfStoredVBFWInnerLinks(id) != null) {
				setLineColor((LineIf) symbol, Color.red);
			}
		}
	}

	/**
	 * パスウェイの反応の線を赤にする
	 * @param pathway
	 */
	public void setDeCompressColor(Pathway pathway) {
		Vector reactions = pathway.getPVReactions();
		for (int j = 0; j < reactions.size(); j++) {
			String reactionID = ((PVReaction) reactions.get(j)).getReactionID();
			for (int i = 0; i < v.size(); i++) {
				SymbolIf symbol = (SymbolIf) v.elementAt(i);
				if (symbol instanceof LineIf && symbol.getID().equals(reactionID)) {
					setLineColor((LineIf) symbol, Color.red);
				}
			}
		}
	}

	/**
	 * 線の色を設定する（オプションの場合は自身の線も）
	 */
	private void setLineColor(LineIf line, Color color) {
		line.frameColor = color;
		if (line instanceof optionIf) {
			Vector lines = ((optionIf) line).getVector();
			for (int i = 0; i < lines.size(); i++) {
				((LineIf) lines.elementAt(i)).frameColor = color;
			}
		}
	}

	//************ 元の接続先 ****************************************************

	/**
	 * ホワイトボックスに付け替えた全ての接続点を元の接続先に戻す
	 */
	public void setOriginalConnectPoint() {
		for (int i = 0; i < v.size(); i++) {
			setOriginalConnectPoint((SymbolIf) v.elementAt(i), null);
		}
	}

	/**
	 * 指定したホワイトボックスに付け替えた接続点を元の接続先に戻す
	 * @param whiteboxID
	 */
	public void setOriginalConnectPoint(String whiteboxID) {
		for (int i = 0; i < v.size(); i++) {
			setOriginalConnectPoint((SymbolIf) v.elementAt(i), whiteboxID);
		}
	}

	/**
	 * 指定したシンボルの、ホワイトボックスに付け替えた接続点を元の接続先に戻す
	 * @param symbol null の場合は何もしない
	 */
	public void setOriginalConnectPoint(SymbolIf symbol) {
		if (symbol == null) {
			return;
		}
		setOriginalConnectPoint(symbol, null);
	}

	/**
	 * Options are handled through their own lines and genes through their reaction, as when the
	 * edge points were switched to the whitebox (WhiteboxSymbolCreator).
	 * @param whiteboxID null means any whitebox
	 */
	private void setOriginalConnectPoint(SymbolIf symbol, String whiteboxID) {
		if (symbol instanceof optionIf) {
			Vector lines = ((optionIf) symbol).getVector();
			for (int i = 0; i < lines.size(); i++) {
				setOriginalConnectPoint((LineIf) lines.elementAt(i), whiteboxID);
			}
		} else if (symbol instanceof geneIf) {
			if (((geneIf) symbol).getReaction() != null) {
				setOriginalConnectPoint(((geneIf) symbol).getReaction(), whiteboxID);
			}
		} else if (symbol instanceof LineIf) {
			setOriginalConnectPoint((LineIf) symbol, whiteboxID);
		}
	}

	/**
	 * 線の接続点のうち、接続先がホワイトボックスで元の接続先を持つものを元に戻す
	 */
	private void setOriginalConnectPoint(LineIf line, String whiteboxID) {
		Vector edgePoints = line.getEdgePoints();
		for (int i = 0; i < edgePoints.size(); i++) {
			EdgePoint ep = (EdgePoint) edgePoints.elementAt(i);
			if (ep == null || ep.getConnectID() == null || ep.getOriginalConnectID() == null) {
				continue;
			}
			if (ep.getConnectID().indexOf("wb") == -1) {
				continue;
			}
			if (whiteboxID != null && !whiteboxID.equals(ep.getConnectID())) {
				continue;
			}
			ep.setConnectID(ep.getOriginalConnectID());
			SymbolIf original = getSymbol(ep.getOriginalConnectID());
			if (original != null) {
				ep.setConnectPlayerName(original.getPlayerName());
			}
		}
	}
}
