package jp.co.melrodex.bio.cadlive.swing.symbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConversionLine;

import org.junit.Before;
import org.junit.Test;

/**
 * Hit test, bends and moving of a line, through a reversible conversion line.
 * Runs headless (no window is shown).
 */
public class LineIfTest {

	private LineIf line;

	/** Only the symbol list is read, and only on a press that misses the line. */
	private SymbolCtrl ctl = new SymbolCtrl() {
		public Vector getVector() { return new Vector(); }
		public int DuplicateChk(EdgePoint a, EdgePoint b) { return 1; }
		public int DuplicateNo(EdgePoint a, EdgePoint b, String no) { return 1; }
	};

	@Before
	public void setUp() {
		line = new ConversionLine();
		line.getEdgePoint(0).setPoint(100, 100);
		line.getEdgePoint(1).setPoint(200, 100);
	}

	private MouseEvent press(int x, int y) {
		return new MouseEvent(new JPanel(), MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1);
	}

	@Test
	public void hitOnAndOffTheSegment() {
		assertTrue(line.isExistLine(new Point(150, 102), ""));
		assertEquals(0, line.isExistLineSegment(new Point(150, 100)));
		assertFalse(line.isExistLine(new Point(150, 120), ""));
		assertEquals(-1, line.isExistLineSegment(new Point(150, 120)));
		assertFalse(line.isExistLine(new Point(260, 100), ""));
	}

	@Test
	public void polygonalLineAddsABendAndStraightLineRemovesIt() {
		MouseEvent e = press(150, 100);
		line.mousePressed(e, ctl);
		line.setBreakLine(e);

		assertEquals(3, line.getEdgePoints().size());
		EdgePoint bend = line.getEdgePoint(2);
		assertEquals(150, bend.getX());
		assertEquals(100, bend.getY());

		// pull the bend up: the line now runs start -> bend -> end
		bend.setPoint(150, 50);
		assertFalse(line.isExistLine(new Point(150, 100), ""));
		assertEquals(0, line.isExistLineSegment(new Point(125, 75)));
		assertEquals(1, line.isExistLineSegment(new Point(175, 75)));

		// a second bend in the second segment goes behind the first one
		line.mousePressed(press(175, 75), ctl);
		line.setBreakLine(press(175, 75));
		assertEquals(4, line.getEdgePoints().size());
		assertEquals(150, line.getEdgePoint(2).getX());
		assertEquals(175, line.getEdgePoint(3).getX());

		line.setStraightLine(e);
		assertEquals(2, line.getEdgePoints().size());
		assertTrue(line.isExistLine(new Point(150, 100), ""));
		assertFalse(line.isExistLine(new Point(125, 75), ""));
	}

	@Test
	public void moveByAnOffset() {
		line.symbolTranslator(10, 20);

		assertEquals(110, line.getPreEdgePoint().getX());
		assertEquals(120, line.getPreEdgePoint().getY());
		assertEquals(210, line.getAfterEdgePoint().getX());
		assertEquals(120, line.getAfterEdgePoint().getY());
		assertTrue(line.isExistLine(new Point(160, 120), ""));
		assertFalse(line.isExistLine(new Point(150, 100), ""));
	}
}
