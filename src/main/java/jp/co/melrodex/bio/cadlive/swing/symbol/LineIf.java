package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationLine;

/**
 * <p>Title: line interface</p>
 * <p>Description: base of all line symbols (reactions, regulators, links)</p>
 *
 * The line is the list of edge points v: index 0 is the start, index 1 the end, and
 * indexes 2 and up are the bends (at most four). It is drawn in the order
 * v0, v2, v3 ... v(n-1), v1, and segment k is the k-th piece of that polyline.
 */
public abstract class LineIf extends SymbolIf {

	/** Shared arrow helper for the arrowheads of the subclasses. */
	public static final ArrowLine ARROW_LINE = new ArrowLine();

	/** Stroke set by drawDashedLine. */
	private static final Stroke DASHED_STROKE
		= new BasicStroke(1.0f,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				10.0f,
				new float[] {5.0f, 5.0f},
				0.0f);

	/** Distance in pixels within which a point hits a segment or an edge point. */
	private static final int HIT_RANGE = 3;

	/** Bends are stored at indexes 2 to 5, so a line holds at most six edge points. */
	private static final int MAX_EDGE_POINTS = 6;

	/** Attribute code ("301", "201", "inner_link" ...), set by the subclasses. */
	protected String attribute = "";

	/** Frame colour; red means the line is highlighted. */
	protected Color frameColor = Color.black;

	/** Scratch points for the subclasses. */
	protected Point p1 = new Point();
	protected Point p2 = new Point();

	/** Edge points: 0 = start, 1 = end, 2.. = bends. EdgePoint reads it directly. */
	protected Vector v = new Vector();

	private String id = "";
	private String type = "";
	private float frameLineWidth = 1.0f;

	/** Point of the last press; a new bend is put there. */
	private Point pressPoint = new Point();

	/** Middle of the segment an option sits on. */
	private Point halfPoint = new Point();

	/** Scratch points for the attachment to a shape. */
	private Point centerPoint = new Point();
	private Point anotherPoint = new Point();

	/**
	 * Creates the start and end points, each linked to the other, and adds the line items to
	 * the popup above its Delete item.
	 */
	public LineIf() {
		EdgePoint ep1 = new EdgePoint(0, 0, EdgePoint.REACTANT);
		EdgePoint ep2 = new EdgePoint(0, 0, EdgePoint.PRODUCT);
		ep1.setAnother(ep2);
		ep2.setAnother(ep1);
		v.addElement(ep1);
		v.addElement(ep2);

		JMenuItem breakLineItem = new JMenuItem("PolygonalLine");
		JMenuItem straightLineItem = new JMenuItem("StraightLine");
		breakLineItem.addMouseListener(new breakLinePopupMenuMouseAdapter(this));
		straightLineItem.addMouseListener(new straightLinePopupMenuMouseAdapter(this));

		JPopupMenu popup = getPopupMenu();
		popup.insert(breakLineItem, 0);
		popup.insert(straightLineItem, 1);
		popup.insert(new JSeparator(), 2);
	}

	//
	// ID, type, attribute
	//

	public String getID() {
		return id;
	}

	/**
	 * Sets the ID. The edge points belong to this line, so their belong type takes the same ID.
	 */
	public void setID(String id) {
		this.id = id;
		for (int i = 0; i < v.size(); i++) {
			EdgePoint ep = (EdgePoint)v.elementAt(i);
			if (ep != null) {
				ep.setBelongType(id);
			}
		}
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAttribute() {
		return attribute;
	}

	public boolean isLine() {
		return true;
	}

	public float getFrameLineWidth() {
		return frameLineWidth;
	}

	//
	// Edge points
	//

	/**
	 * The live list of edge points.
	 */
	public Vector getEdgePoints() {
		return v;
	}

	public EdgePoint getEdgePoint(int i) {
		return (EdgePoint)v.elementAt(i);
	}

	/**
	 * Start point (index 0).
	 */
	public EdgePoint getPreEdgePoint() {
		return (EdgePoint)v.elementAt(0);
	}

	/**
	 * End point (index 1).
	 */
	public EdgePoint getAfterEdgePoint() {
		return (EdgePoint)v.elementAt(1);
	}

	/**
	 * Edge point i, or null when the line has no such point.
	 */
	public EdgePoint getPreEdgePoint(int i) {
		if (i < 0 || i >= v.size()) {
			return null;
		}
		return (EdgePoint)v.elementAt(i);
	}

	public void setEdgePointAt(int i, EdgePoint ep) {
		v.setElementAt(ep, i);
	}

	/**
	 * Grows (or cuts) the list; new slots are null until setEdgePointAt fills them.
	 */
	public void setEdgePointsSize(int n) {
		v.setSize(n);
	}

	/**
	 * Fills x and y with the drawn points in polyline order v0, v2, v3 ... v(n-1), v1 and
	 * returns how many were filled. Empty slots are skipped.
	 */
	public int setBreakPoint(Vector v, int[] x, int[] y) {
		int count = 0;
		EdgePoint ep;
		for (int i = 0; i < v.size(); i++) {
			// the end point (index 1) comes last
			if (i == 1) {
				continue;
			}
			ep = (EdgePoint)v.elementAt(i);
			if (ep == null) {
				continue;
			}
			x[count] = ep.getLocation().x;
			y[count] = ep.getLocation().y;
			count++;
		}
		if (v.size() > 1 && v.elementAt(1) != null) {
			ep = (EdgePoint)v.elementAt(1);
			x[count] = ep.getLocation().x;
			y[count] = ep.getLocation().y;
			count++;
		}
		return count;
	}

	//
	// Geometry
	//

	/**
	 * Corner points of an arrow, as ArrowLine.arrowPoints: sita in degrees, r the length,
	 * ptCenter the tip and ptEnd the direction it points away from.
	 */
	public Vector arrowPoints(double sita, double r, Point ptCenter, Point ptEnd) {
		return ARROW_LINE.arrowPoints(sita, r, ptCenter, ptEnd);
	}

	/**
	 * Returns n evenly spaced points strictly between pt1 and pt2, from the pt2 end toward pt1
	 * (the same division as shapeIf.lineDivide).
	 */
	public Vector lineDivide(Point pt1, Point pt2, int n) {
		Vector vctLineDivide = new Vector();
		for (int k = 0; k < n; k++) {
			Point ptDiv = new Point();
			ptDiv.x = ((k + 1) * pt1.x + (n - k) * pt2.x) / (n + 1);
			ptDiv.y = ((k + 1) * pt1.y + (n - k) * pt2.y) / (n + 1);
			vctLineDivide.add(ptDiv);
		}
		return vctLineDivide;
	}

	/**
	 * Sets a dashed stroke; the caller saves and restores its own stroke.
	 */
	public void drawDashedLine(Graphics g) {
		((Graphics2D)g).setStroke(DASHED_STROKE);
	}

	/**
	 * Records the middle of the segment (sx,sy)-(ex,ey) an option sits on.
	 */
	public void setHalfPoint(int sx, int sy, int ex, int ey) {
		halfPoint.setLocation((sx + ex) / 2, (sy + ey) / 2);
	}

	/**
	 * The segment of this line that an option can use: the stored segment if the line still
	 * has that many points, otherwise 0.
	 */
	public int isAvailableSegment() {
		if (segment < 0 || (segment != 0 && v.size() < segment + 2)) {
			return 0;
		}
		return segment;
	}

	//
	// Hit tests
	//

	/**
	 * True if p is on one of the drawn end or bend points.
	 */
	public boolean isExist(Point point) {
		for (int i = 0; i < v.size(); i++) {
			EdgePoint ep = (EdgePoint)v.elementAt(i);
			if (ep == null) {
				continue;
			}
			Point loc = ep.getLocation();
			if (Math.abs(loc.x - point.x) <= HIT_RANGE && Math.abs(loc.y - point.y) <= HIT_RANGE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True if p lies on the polyline. The mouse state ("Pressed", "Released" or "") does not
	 * change the test.
	 */
	public boolean isExistLine(Point p, String mouse) {
		return isExistLineSegment(p) >= 0;
	}

	/**
	 * Index of the segment p lies on, in drawing order (0 = from the start point), or -1.
	 */
	public int isExistLineSegment(Point p) {
		int[] x = new int[v.size()];
		int[] y = new int[v.size()];
		int count = setBreakPoint(v, x, y);
		for (int i = 0; i < count - 1; i++) {
			if (Line2D.ptSegDist(x[i], y[i], x[i + 1], y[i + 1], p.x, p.y) <= HIT_RANGE) {
				return i;
			}
		}
		return -1;
	}

	//
	// Edit
	//

	/**
	 * Moves every edge point by dx, dy.
	 */
	public void symbolTranslator(int dx, int dy) {
		for (int i = 0; i < v.size(); i++) {
			EdgePoint ep = (EdgePoint)v.elementAt(i);
			if (ep == null) {
				continue;
			}
			ep.setPoint(ep.getX() + dx, ep.getY() + dy);
			ep.setX2(ep.getX2() + dx);
			ep.setY2(ep.getY2() + dy);
		}
	}

	/**
	 * Selects or clears every edge point.
	 */
	public void setStatusEP(boolean status) {
		for (int i = 0; i < v.size(); i++) {
			EdgePoint ep = (EdgePoint)v.elementAt(i);
			if (ep != null) {
				ep.setStatus(status);
			}
		}
	}

	/**
	 * A line with a selected edge point is to be deleted. The point is not used.
	 */
	public boolean symbolDel(Point point) {
		for (int i = 0; i < v.size(); i++) {
			EdgePoint ep = (EdgePoint)v.elementAt(i);
			if (ep != null && ep.getStatus()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The symbol id was deleted: ends connected to it are released where they were drawn.
	 */
	public void symbolRelation(String id) {
		for (int i = 0; i < 2 && i < v.size(); i++) {
			EdgePoint ep = (EdgePoint)v.elementAt(i);
			if (ep != null && id != null && id.equals(ep.getConnectID())) {
				Point loc = ep.getLocation();
				ep.setPoint(loc.x, loc.y);
				ep.setConnectID("");
				ep.setConnectPlayerName("");
				ep.setConnectedNow(false);
			}
		}
	}

	/**
	 * Popup "PolygonalLine": adds a bend where the line was last pressed, inside the segment
	 * that was hit. Nothing happens when the line already has four bends.
	 */
	public void setBreakLine(MouseEvent e) {
		if (v.size() >= MAX_EDGE_POINTS) {
			return;
		}
		int seg = isExistLineSegment(pressPoint);
		if (seg < 0) {
			return;
		}
		EdgePoint ep = new EdgePoint(pressPoint.x, pressPoint.y, EdgePoint.BREAK_POINT);
		ep.setBelongType(getID());
		// segment k runs into v[k+2] (or v[1]), so the bend goes in front of it
		v.insertElementAt(ep, seg + 2);
	}

	/**
	 * Popup "StraightLine": removes all bends.
	 */
	public void setStraightLine(MouseEvent e) {
		v.setSize(2);
	}

	//
	// Attachment
	//

	/**
	 * Puts each connected end on the outline of the shape it is connected to (X/Y = the shape
	 * centre, X2/Y2 = the outline point toward the neighbouring point). Lines that connect to
	 * other kinds of symbols override this.
	 */
	public void setPlayerAttachment(SymbolCtrl ctl) {
		if (ctl == null || ctl.getVector() == null) {
			return;
		}
		Vector symbols = ctl.getVector();
		for (int i = 0; i < 2; i++) {
			EdgePoint ep = getEdgePoint(i);
			if (ep == null || ep.getConnectID() == null || "".equals(ep.getConnectID())) {
				continue;
			}
			for (int k = 0; k < symbols.size(); k++) {
				SymbolIf symbol = (SymbolIf)symbols.elementAt(k);
				if (symbol instanceof shapeIf && ep.getConnectID().equals(symbol.getID())) {
					attachToShape((shapeIf)symbol, ep);
					break;
				}
			}
		}
	}

	private void attachToShape(shapeIf shape, EdgePoint ep) {
		// The outline point faces the next point of the polyline.
		EdgePoint next;
		if (ep == getEdgePoint(0)) {
			next = (v.size() > 2) ? getEdgePoint(2) : getEdgePoint(1);
		} else {
			next = (v.size() > 2) ? getEdgePoint(v.size() - 1) : getEdgePoint(0);
		}
		centerPoint.setLocation(shape.getCX(), shape.getCY());
		anotherPoint.setLocation(next.getX(), next.getY());
		Vector pts = shape.PlayerAttachment(centerPoint, anotherPoint,
				shape.getWidth(), shape.getHeight(), shape.getType(), 1);

		ep.setX(shape.getCX());
		ep.setY(shape.getCY());
		if (pts != null && pts.size() > 0) {
			Point pt = (Point)pts.elementAt(0);
			ep.setX2(pt.x);
			ep.setY2(pt.y);
		} else {
			ep.setX2(shape.getCX());
			ep.setY2(shape.getCY());
		}
	}

	/**
	 * A line offers no attachment points of its own.
	 */
	public Vector PlayerAttachment(Point paintStart, Point paintEnd, double sbxw, double sbyh, String str, int num) {
		return null;
	}

	//
	// Draw
	//

	/**
	 * Draws the polyline and the marks of the selected points. With a controller the
	 * connected ends are placed first, so the subclasses draw their arrowheads from fresh
	 * X2/Y2. ctl may be null (icons).
	 */
	public void draw(Graphics g, SymbolCtrl ctl) {
		if (ctl != null && ctl.getVector() != null) {
			setPlayerAttachment(ctl);
		}

		int[] x = new int[v.size()];
		int[] y = new int[v.size()];
		int count = setBreakPoint(v, x, y);
		g.drawPolyline(x, y, count);

		Color color = g.getColor();
		// start and end: filled box
		for (int i = 0; i < 2 && i < v.size(); i++) {
			EdgePoint ep = (EdgePoint)v.elementAt(i);
			if (ep != null && ep.getStatus()) {
				g.fillRect(ep.getLocation().x - 2, ep.getLocation().y - 2, 5, 5);
			}
		}
		// bends: white box with a black frame
		for (int i = 2; i < v.size(); i++) {
			EdgePoint ep = (EdgePoint)v.elementAt(i);
			if (ep != null && ep.getStatus()) {
				g.setColor(Color.white);
				g.fillRect(ep.getX() - 2, ep.getY() - 2, 5, 5);
				g.setColor(Color.black);
				g.drawRect(ep.getX() - 2, ep.getY() - 2, 5, 5);
			}
		}
		g.setColor(color);
	}

	//
	// Mouse
	//

	/**
	 * Shows the popup of a selected line at the (zoom corrected) mouse point.
	 */
	public void showPopup(MouseEvent e) {
		if (getPopupMenu() != null && getStatus()) {
			Point mousePoint = NCConfiguration.getRightMousePoint(e.getPoint());
			e.translatePoint((int)mousePoint.getX(), (int)mousePoint.getY());
			getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
		}
	}

	public boolean mouseClicked(MouseEvent e, SymbolCtrl ctl, NetworkConstructor nc) {
		if (e.isPopupTrigger() && isExistLine(e.getPoint(), "")) {
			showPopup(e);
		}
		return true;
	}

	/**
	 * A press on an end or bend selects that point alone (EdgePoint.mousePressed; connected
	 * ends cannot be picked). A press on the line selects all its points, so a drag moves the
	 * whole line. A miss clears the selection unless Ctrl is held.
	 */
	public boolean mousePressed(MouseEvent e, SymbolCtrl ctl) {
		pressPoint.setLocation(e.getPoint());
		if (e.isPopupTrigger()) {
			if (isExistLine(e.getPoint(), "Pressed")) {
				showPopup(e);
			}
			return true;
		}

		boolean[] before = new boolean[v.size()];
		boolean hit = false;
		for (int i = 0; i < v.size(); i++) {
			EdgePoint ep = (EdgePoint)v.elementAt(i);
			if (ep == null) {
				continue;
			}
			before[i] = ep.getStatus();
			// also keeps the press point for the drag
			if (ep.mousePressed(e, ctl)) {
				hit = true;
			}
		}

		if (hit) {
			// the hit point alone: a connected end keeps its status in EdgePoint.mousePressed
			for (int i = 0; i < v.size(); i++) {
				EdgePoint ep = (EdgePoint)v.elementAt(i);
				if (ep != null && !"".equals(ep.getConnectID())) {
					ep.setStatus(false);
				}
			}
			setStatus(true);
		} else if (isExistLine(e.getPoint(), "Pressed")) {
			setStatusEP(true);
			setStatus(true);
		} else if (((shapeCtrl)ctl).getIsPressedCtrlKey()) {
			// Ctrl: keep the selection as it was
			for (int i = 0; i < v.size(); i++) {
				EdgePoint ep = (EdgePoint)v.elementAt(i);
				if (ep != null) {
					ep.setStatus(before[i]);
				}
			}
		} else {
			setStatusEP(false);
			setStatus(false);
		}
		return true;
	}

	/**
	 * Moves the selected free points (EdgePoint.mouseDragged). Connected ends stay where their
	 * symbols put them.
	 */
	public boolean mouseDragged(MouseEvent e, SymbolCtrl ctl, Rectangle area) {
		boolean flg = false;
		for (int i = 0; i < v.size(); i++) {
			EdgePoint ep = (EdgePoint)v.elementAt(i);
			if (ep != null && "".equals(ep.getConnectID()) && ep.mouseDragged(e, ctl, area)) {
				flg = true;
			}
		}
		return flg;
	}

	/**
	 * A popup trigger on the line shows the popup. Otherwise an end dragged on its own is
	 * connected to the symbol under the pointer (EdgePoint.mouseReleased); true when an end
	 * got connected. Ends moved with the whole line are not connected.
	 */
	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
		if (e.isPopupTrigger()) {
			if (isExistLine(e.getPoint(), "Released")) {
				showPopup(e);
			}
			return false;
		}

		int selected = 0;
		for (int i = 0; i < v.size(); i++) {
			EdgePoint ep = (EdgePoint)v.elementAt(i);
			if (ep != null && ep.getStatus()) {
				selected++;
			}
		}
		if (selected != 1) {
			return false;
		}

		boolean flg = false;
		for (int i = 0; i < 2; i++) {
			EdgePoint ep = getEdgePoint(i);
			if (ep != null && ep.getStatus() && ep.mouseReleased(e, ctl)) {
				flg = true;
			}
		}
		return flg;
	}

	//
	// Defaults for the overrides of some subclasses
	//

	/** Only association lines have one. */
	public VirtualEliminationLine getVEliminationLine() {
		return null;
	}

	/** Only association lines have one. */
	public VirtualEliminationChemLine getVEliminationChemLine() {
		return null;
	}

	/** Only association and elimination lines use the flag; a plain line is not deleted here. */
	public boolean symbolDel(Point p, boolean flag) {
		return false;
	}

	/** Only lines that remove themselves from the canvas override this. */
	public void delete() {
	}

	/** Only lines shown as a palette icon override this. */
	public void drawIcon(Graphics g) {
	}

	/** Only association lines switch their menu. */
	public void setMenu(boolean flag) {
	}

	/** Only association lines create an inner link. */
	public void setInnerLink(Point p) {
	}
}
