/*
 * Draws a concentration symbol of type "12" in a 20 by 30 box, and owns the conversion reactions
 * attached to it. The constructor appends four conversion items after a separator to the inherited
 * popup menu. Each item gets a ConcentPopupMenuMouseAdapter keyed by the item's own label, and the
 * line-style items are hidden. draw paints the symbol, its selection handles, its attached
 * reactions and its text option. isExist tests the symbol's box. isExistPoint and isExistLine ask
 * each attached reaction in turn.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;

public class ConcentrationSymbol extends optionIf{

	public static final int WIDTH = 20;
	public static final int HEIGHT = 30;
	public static final Color DEFAULT_COLOR = Color.black;
	public static final String TYPE = "12";
	public static final Color LINE_COLOR = Color.black;
	public static final Color SELECTED_COLOR = Color.black;
	static Color color = DEFAULT_COLOR;
	private final String CLASSIFICATION = "transitionstate";

	private JMenuItem revconversion_r;
	private JMenuItem revconversion_l;
	private JMenuItem irrconversion_r;
	private JMenuItem irrconversion_l;
	private JMenuItem polygonalLine;
	private JMenuItem straightLine;

	int[] x = new int[4];
    int[] y = new int[4];
    Point p1 = new Point();
    Point p2 = new Point();

	public ConcentrationSymbol() {
		super();
		isUpperCompression = false;
		setWidth(WIDTH);
		setHeight(HEIGHT);
		attribute = TYPE;
		materialNo = TYPE;
		setType(TYPE);
		setClassification(CLASSIFICATION);
		// Each label is also passed as the adapter's key, so both strings must stay equal to the
		// ones the adapter tests.
		revconversion_r = new JMenuItem("reversible_conversion out");
		revconversion_l = new JMenuItem("reversible_conversion in");
		irrconversion_r = new JMenuItem("irreversible_conversion out");
		irrconversion_l = new JMenuItem("irreversible_conversion in");

		revconversion_r.addMouseListener(new ConcentPopupMenuMouseAdapter(this,"reversible_conversion out"));
		revconversion_l.addMouseListener(new ConcentPopupMenuMouseAdapter(this,"reversible_conversion in"));
		irrconversion_r.addMouseListener(new ConcentPopupMenuMouseAdapter(this,"irreversible_conversion out"));
		irrconversion_l.addMouseListener(new ConcentPopupMenuMouseAdapter(this,"irreversible_conversion in"));
		JPopupMenu pop = new JPopupMenu();
		// The items are appended to the menu returned by getPopupMenu.
		pop = getPopupMenu();
		pop.addSeparator();
		pop.add(revconversion_r);
		pop.add(revconversion_l);
		pop.add(irrconversion_r);
		pop.add(irrconversion_l);

		// Hides items only by exact text; any other item keeps its visibility.
		for (int i = 0; i < pop.getComponentCount(); i++) {
		        Component com = pop.getComponent(i);

		        if (com instanceof JMenuItem) {
		          final JMenuItem item = (JMenuItem) com;
		          if(item.getText().equals("PolygonalLine")){
		        	  item.setVisible(false);
		          }else if (item.getText().equals("StraightLine")){
		        	  item.setVisible(false);
		          }
		        }
		}

		setPopupMenu();
	}

	public void draw(Graphics g, SymbolCtrl ctl) {

		g.setColor(frameColor);
		// Example with CX 100, CY 50: x1 90, x2 110, y1 35, y2 65. The vertical line runs from y
		// 35 to 65, and the bars are at y 47 and 53.
		int x1 = getCX() - getWidth() / 2;
		int x2 = getCX() + getWidth() / 2;
		int y1 = getCY() - getHeight() / 2;
		int y2 = getCY() + getHeight() / 2;
		g.drawLine(getCX(), y1, getCX(), y2);
		g.drawLine(x1, getCY() - 3, x2, getCY() - 3);
		g.drawLine(x1, getCY() + 3, x2, getCY() + 3);

		// When selected, 3 by 3 squares are centred on the four corners.
		if (getStatus() == true) {
			g.fillRect(x1 - 1, y1 - 1, 3, 3);
			g.fillRect(x1 - 1, y2 - 1, 3, 3);
			g.fillRect(x2 - 1, y1 - 1, 3, 3);
			g.fillRect(x2 - 1, y2 - 1, 3, 3);
		}
		g.setColor(Color.black);
		// Reactions are drawn only with a controller whose vector is non-null; draw(g, null)
		// paints just the symbol.
		if(ctl!=null){
			if(ctl.getVector()!=null){
				Vector vre = getVector();
				Vector vs = ctl.getVector();
				for (int i = 0; (vs !=null)&&(vre != null)&&(i < vre.size()); i++) {//反応記号描画
					ReactionIf vRe = (ReactionIf)vre.elementAt(i);
					vRe.draw(g, ctl);
				}
			}
		}
		// The small-molecule option is only repositioned here, not drawn.
		if(smallMoleculeOption != null){
			smallMoleculeOption.setAttachmentPlayerPoint();
		}
		if(textOption != null){
			textOption.draw(g, ctl);
		}
	}

	public boolean isExist(Point p) {
		int xx = (int)p.getX();
		int yy = (int)p.getY();

		// Bounds are inclusive; in the example above, x 90 to 110 and y 35 to 65 all hit.
		if ((getCX() - getWidth() / 2 <= xx) && (xx <= getCX() + getWidth() / 2) &&
			(getCY() - getHeight() / 2 <= yy) &&
			(yy <= getCY() + getHeight() / 2)) {
			return true;
		}
		return false;
	}
	/**
	 * True as soon as any attached reaction contains the point; with no reactions the result is
	 * false.
	 */
	public boolean isExistPoint(Point p) {
		Vector vre = getVector();
		for (int i = 0; i < vre.size(); i++) {
			ReactionIf vRe = (ReactionIf)vre.elementAt(i);
			if(vRe.isExist(p)){
				return true;
			}
		}
			return false;
	}

	/**
	 * Same as isExistPoint, with the mouse string passed to each reaction's line test.
	 */
	public boolean isExistLine(Point p,String mouse) {
		Vector vre = getVector();
		for (int i = 0; i < vre.size(); i++) {
			ReactionIf vRe = (ReactionIf)vre.elementAt(i);
			if(vRe.isExistLine(p,mouse)){
				return true;
			}
		}
			return false;
	}
}
