/*
 * Builds a small white tile with a lowered bevel border that shows a scaled-down drawing of one
 * symbol, for use inside a symbol button panel. The constructor picks the tile and preview sizes
 * from the symbol's kind, builds binding shapes for the binding symbol types, and then lets jbInit
 * place the preview and set the tooltip. The symbol is fixed at construction, while the shape
 * control can be swapped through its setter. changeBackGround toggles the highlight of the tile
 * and of its preview together.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.TranslationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;

/*
* 各シンボルボタン（+α）を作成する
* 
* 各ボタン（を表す）パネルに add されるパネルとして
* 特に元となるシンボルを所有する
*/

public class SymbolIconPanel extends JPanel {
	/**
	 * シンボル
	 */
	private final SymbolIf symbol;
	/**
	 * シンボル制御
	 */
	shapeCtrl sctl;
	/**
	 * Preview of the symbol, placed by absolute bounds because jbInit turns the layout manager
	 * off, so the bounds set in the constructor decide where it appears.
	 */
	ScaleDownPanel scaleDownPanel;

	/**
	 * シンボル元を取得します。
	 * 
	 * @return シンボル
	 */
	public SymbolIf getSymbol() {
		return symbol;
	}

	/**
	 * シンボル制御を取得します。
	 * 
	 * @return シンボル制御
	 */
	public shapeCtrl getShapeCtrl() {
		return this.sctl;
	}

	/**
	 * シンボル制御を設定します。
	 * 
	 * @param s
	 *            シンボル制御
	 */
	public void setShapeCtrl(shapeCtrl s) {
		this.sctl = s;
	}

	/**
	 * Tile size for node-like symbols; line-like symbols use SIZE_FOR_LINE, which is wider and
	 * lower.
	 */
	static final Dimension SIZE = new Dimension(65, 30);
	static final Dimension SIZE_FOR_LINE = new Dimension(70, 20);

	/**
	 * Creates new form SymbolIconPanel
	 */
	public SymbolIconPanel(SymbolIf symbol) {
		this.symbol = symbol;
		scaleDownPanel = new ScaleDownPanel(symbol);

		setBorder(BorderFactory.createLoweredBevelBorder());

		// 形状とかによって大きさが違うね・・・
		if ((symbol instanceof ReactionIf) || (symbol instanceof RegulatorIf)
				|| (symbol instanceof InnerLink)) {
			// Reactions, regulators and inner links are drawn as lines and get the 70x20 tile;
			// setting maximum, minimum and preferred sizes keeps a parent layout from stretching
			// or shrinking it.
			this.setMaximumSize(SIZE_FOR_LINE);
			this.setMinimumSize(SIZE_FOR_LINE);
			this.setPreferredSize(SIZE_FOR_LINE);
			scaleDownPanel.setBounds(new Rectangle(8, 3, 80, 20));
		} else {
			this.setMaximumSize(SIZE);
			this.setMinimumSize(SIZE);
			this.setPreferredSize(SIZE);

			// OtherPlus uses the same 65x35 preview as other nodes, but shifted 2 pixels left and
			// 1 pixel down.
			if (symbol instanceof jp.co.melrodex.bio.cadlive.swing.symbol.gene.OtherPlus) {
				scaleDownPanel.setBounds(new Rectangle(8, 5, 65, 35));
			} else {
				scaleDownPanel.setBounds(new Rectangle(10, 4, 65, 35));
			}
		}
		//
		// 結合シンボルは表示前に結合形状を作成しておく
		//
		if (this.getSymbol() instanceof jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol) {
			((jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol) this
					.getSymbol()).createBindingSymbol();
		}
		// Each check is independent, so a symbol matching more than one binding type has
		// createBindingSymbol called for each; all of them run before jbInit adds the preview.
		if (this.getSymbol() instanceof jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol) {
			((jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol) this
					.getSymbol()).createBindingSymbol();
		}
		if (this.getSymbol() instanceof jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol) {
			((jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol) this
					.getSymbol()).createBindingSymbol();
		}
		if (this.getSymbol() instanceof jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemSymbol) {
			((jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemSymbol) this
					.getSymbol()).createBindingSymbol();
		}

		// A failure in jbInit is only printed, and the panel is still returned, possibly without
		// its preview or tooltip.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setBackground(java.awt.Color.white);

		// With no layout manager, the preview keeps exactly the bounds chosen in the constructor.
		this.setLayout(null);
		this.add(scaleDownPanel);

		// ToolTipTextは名前でなく種類
		this.setToolTipText(symbol.getClassification());
	}

	/**
	 * ボタンを示す背景色を変更する。
	 */
	public void changeBackGround() {
		// Switches between white and light gray; any other background is left unchanged, but the
		// preview is toggled in every case.
		if (this.getBackground().equals(Color.lightGray)) {
			this.setBackground(Color.white);
		} else if (this.getBackground().equals(Color.white)) {
			this.setBackground(Color.lightGray);
		}
		scaleDownPanel.changeBackGround();
	}

	//
	// 以降テスト用
	//
	public static void main(String[] args) {
		// Manual check that opens a 100x100 frame holding one tile for a translation line.
		JPanel p = new JPanel();
		JFrame f = new JFrame("Test Frame");
		SymbolIf s = new TranslationLine();
		SymbolIconPanel me = new SymbolIconPanel(s);

		p.add(new JLabel("Oops!"));
		p.setBackground(java.awt.Color.white);

		f.getContentPane().add(me);
		p = (JPanel) f.getContentPane();
		p.setToolTipText("Oops!");
		f.setSize(100, 100);
		f.show();
	}
}
