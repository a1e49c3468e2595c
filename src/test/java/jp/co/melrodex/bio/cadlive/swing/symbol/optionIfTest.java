/*
 * Checks a ConcentrationSymbol used as an option. It checks where PlayerAttachment puts line ends
 * on its edge and how DuplicateChk and DuplicateNo count and rank lines between the same two ends.
 * It also checks where an EquivalenceLine end attached to it lands, and that dragging it while
 * zoomed moves it by even steps. Symbols come from symbol() and lines from line(), whose connect
 * IDs name the symbol's ID re1. The magnification is static state, so the drag test always
 * restores the default.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.junit.Test;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.EquivalenceLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationIrrevConversion;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationRevConversion;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;

/**
 * optionIf through ConcentrationSymbol (a 20 x 30 box): attachment points on the box's edge and
 * the counting of its own lines.
 */
public class optionIfTest {

	/**
	 * The ID re1 is the one the test lines name as an end, so the symbol's counting can match them
	 * against it.
	 */
	private ConcentrationSymbol symbol(int cx, int cy) {
		ConcentrationSymbol cs = new ConcentrationSymbol();
		cs.setID("re1");
		cs.setCX(cx);
		cs.setCY(cy);
		return cs;
	}

	@Test
	public void attachmentPointsLieOnTheFacingSide() {
		ConcentrationSymbol cs = symbol(100, 50);
		Point center = new Point(100, 50);

		// two lines towards the right: the right side x = 110, y strictly between 35 and 65
		Vector v = cs.PlayerAttachment(center, new Point(200, 55), cs.getWidth(), cs.getHeight(), cs.getType(), 2);
		// The target (200, 55) lies to the right of the centre, so both points fall on the right
		// side: 100 + 20 / 2 = 110, with y inside 50 ± 30 / 2.
		assertEquals(2, v.size());
		for (int i = 0; i < 2; i++) {
			Point p = (Point)v.elementAt(i);
			assertEquals(110, p.x);
			assertTrue(p.y > 35 && p.y < 65);
		}
		assertNotEquals(((Point)v.elementAt(0)).y, ((Point)v.elementAt(1)).y);

		// three lines towards the bottom: the bottom side y = 65, x strictly between 90 and 110
		v = cs.PlayerAttachment(center, new Point(95, 300), cs.getWidth(), cs.getHeight(), cs.getType(), 3);
		// The target (95, 300) lies below, so the points fall on the bottom side, y = 50 + 30 / 2
		// = 65, with x inside 100 ± 20 / 2.
		assertEquals(3, v.size());
		for (int i = 0; i < 3; i++) {
			Point p = (Point)v.elementAt(i);
			assertEquals(65, p.y);
			assertTrue(p.x > 90 && p.x < 110);
		}
		assertTrue(((Point)v.elementAt(0)).x != ((Point)v.elementAt(1)).x
			&& ((Point)v.elementAt(1)).x != ((Point)v.elementAt(2)).x);
	}

	/**
	 * Connects end 0 to from and end 1 to to, and links the two ends to each other through
	 * setAnother; the argument order sets the line's direction.
	 */
	private ReactionIf line(ReactionIf r, String from, String to) {
		r.getEdgePoint(0).setConnectID(from);
		r.getEdgePoint(1).setConnectID(to);
		r.getEdgePoint(0).setAnother(r.getEdgePoint(1));
		r.getEdgePoint(1).setAnother(r.getEdgePoint(0));
		return r;
	}

	@Test
	public void duplicatesCountOnlyTheOptionsLinesBetweenTheSameEnds() {
		ConcentrationSymbol cs = symbol(100, 50);
		// out and in join re1 and pl1 in opposite directions; other joins re1 to pl2, so it is not
		// a duplicate of them.
		ReactionIf out = line(new ConcentrationRevConversion(), "re1", "pl1");
		ReactionIf other = line(new ConcentrationIrrevConversion(), "re1", "pl2");
		ReactionIf in = line(new ConcentrationRevConversion(), "pl1", "re1");
		cs.getVector().add(out);
		cs.getVector().add(other);
		cs.getVector().add(in);

		EdgePoint a = in.getEdgePoint(0);
		EdgePoint b = in.getEdgePoint(1);
		// The count is the same in both orders of the ends, so direction does not matter: out and
		// in give 2.
		assertEquals(2, cs.DuplicateChk(a, b));
		assertEquals(2, cs.DuplicateChk(b, a));
		// The rank follows the order in which the lines were added: out, added first, is 1, and in
		// is 2.
		assertEquals(1, cs.DuplicateNo(a, b, out));
		assertEquals(2, cs.DuplicateNo(b, a, in));
		// a line joining other ends has no rank among them
		assertEquals(0, cs.DuplicateNo(a, b, other));
		// Nothing else joins re1 and pl2, so other is alone between its ends.
		assertEquals(1, cs.DuplicateChk(other.getEdgePoint(0), other.getEdgePoint(1)));
	}

	@Test
	public void anEquivalenceLineEndOnAnOptionTakesAPointOnTheFacingSide() {
		ConcentrationSymbol cs = symbol(100, 50);
		cs.getVector().add(line(new ConcentrationRevConversion(), "re1", "pl1"));
		Square sp = new Square();
		sp.setID("pl1");
		sp.setCX(300);
		sp.setCY(50);
		// setPlayerAttachment is handed this controller, which holds both symbols the line's ends
		// name.
		shapeCtrl ctl = new shapeCtrl();
		ctl.add(cs);
		ctl.add(sp);
		EquivalenceLine l = new EquivalenceLine("p_domain");
		EdgePoint a = l.getEdgePoint(0);
		EdgePoint b = l.getEdgePoint(1);
		// Both ends start at the centres of their symbols; pl1 lies to the right, level with the
		// option.
		a.setPoint(100, 50);
		b.setPoint(300, 50);
		a.setConnectID("re1");
		b.setConnectID("pl1");
		a.setAnother(b);
		b.setAnother(a);

		l.setPlayerAttachment(ctl);
		// the option's right side, x = 110, level with its centre
		assertEquals(new Point(110, 50), a.getLocation());
	}

	private static MouseEvent mouse(int id, int x, int y) {
		return new MouseEvent(new javax.swing.JPanel(), id, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1);
	}

	@Test
	public void aDraggedOptionDoesNotJumpAtTheFirstStepWhenZoomed() {
		ConcentrationSymbol cs = symbol(100, 50);
		Rectangle rect = new Rectangle(2000, 2000);
		// Static setting seen by every other test, hence the finally.
		NCConfiguration.setMagnification(5);	// 200%
		try {
			// points as the canvas hands them on: already turned into picture coordinates
			cs.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 100, 50), null);
			assertTrue(cs.getStatus());
			cs.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 105, 50), null, rect);
			// Each drag moves the pointer 5 further in picture coordinates; the test asks only
			// that the first step moves the option as far as the second, not for a given distance.
			int first = cs.getCX() - 100;
			cs.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 110, 50), null, rect);
			int second = cs.getCX() - 100 - first;
			assertEquals(second, first);
			assertEquals(50, cs.getCY());
		} finally {
			NCConfiguration.setMagnification(NCConfiguration.DEFAULT_MAGNIFICATION);
		}
	}
}
