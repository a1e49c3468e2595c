package jp.co.melrodex.bio.cadlive.swing.symbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConversionLine;

import org.junit.Before;
import org.junit.Test;

/**
 * shapeCtrl on two species (Square pl1, pl2) joined by a reaction (ConversionLine re1).
 * The deletion test builds a NetworkConstructor (a JInternalFrame reading Cadlive.ini through
 * cadlive_home): run under xvfb in CI.
 */
public class shapeCtrlTest {

	private static final JPanel SOURCE = new JPanel();

	private shapeCtrl ctl;
	private Square a;
	private Square b;
	private ConversionLine re1;
	private Vector removed = new Vector();

	@Before
	public void setUp() {
		ctl = new shapeCtrl();
		a = species("pl1", 100, 100);
		b = species("pl2", 300, 100);
		re1 = reaction("re1", a, b);
		ctl.add(a);
		ctl.add(b);
		ctl.add(re1);
	}

	private static Square species(String id, int cx, int cy) {
		Square s = new Square();
		s.setID(id);
		s.setCX(cx);
		s.setCY(cy);
		return s;
	}

	private static ConversionLine reaction(String id, shapeIf from, shapeIf to) {
		ConversionLine line = new ConversionLine();
		line.setID(id);
		EdgePoint ep0 = line.getEdgePoint(0);
		EdgePoint ep1 = line.getEdgePoint(1);
		ep0.setPoint(from.getCX(), from.getCY());
		ep1.setPoint(to.getCX(), to.getCY());
		ep0.setConnectID(from.getID());
		ep1.setConnectID(to.getID());
		ep0.setAnother(ep1);
		ep1.setAnother(ep0);
		return line;
	}

	private static MouseEvent mouse(int id, int x, int y) {
		return new MouseEvent(SOURCE, id, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1);
	}

	private static KeyEvent ctrl(int id) {
		return new KeyEvent(SOURCE, id, 0L, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED);
	}

	@Test
	public void pressSelectsAndDragMovesTheSelection() {
		// presses land inside a species, away from the reaction line (y = 100)
		assertTrue(ctl.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 100, 115), ctl));
		assertTrue(a.getStatus());
		assertFalse(b.getStatus());

		// Ctrl keeps the other selection
		ctl.keyPressed(ctrl(KeyEvent.KEY_PRESSED));
		ctl.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 300, 115), ctl);
		assertTrue(a.getStatus());
		assertTrue(b.getStatus());
		ctl.keyReleased(ctrl(KeyEvent.KEY_RELEASED));
		assertFalse(ctl.getIsPressedCtrlKey());

		// without Ctrl a press on b selects b only
		ctl.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 300, 115), ctl);
		assertFalse(a.getStatus());
		assertTrue(b.getStatus());

		assertTrue(ctl.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 320, 135), ctl, new Rectangle(0, 0, 1000, 1000)));
		assertEquals(320, b.getCX());
		assertEquals(120, b.getCY());
		assertEquals(100, a.getCX());
		assertEquals(100, a.getCY());
		ctl.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, 320, 135), ctl);
	}

	@Test
	public void symbolDelRemovesTheSelectedSpeciesOnly() {
		// records what reaches the common-information deletion (the default constructor
		// prints a caught exception: it has no image panel)
		ctl.NC = new NetworkConstructor() {
			public void removeVirtualSymbol(SymbolIf symbol) {
				removed.add(symbol);
			}
		};
		ctl.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 100, 115), ctl);
		ctl.symbolDel();

		assertEquals(2, ctl.getVector().size());
		assertSame(b, ctl.getVector().get(0));
		assertSame(re1, ctl.getVector().get(1));
		assertEquals(1, removed.size());
		assertSame(a, removed.get(0));
		assertSame(b, ctl.getSymbol("pl2"));
		assertEquals(null, ctl.getSymbol("pl1"));
	}

	@Test
	public void duplicateCountsTheLinesBetweenTheSamePair() {
		// a second reaction drawn the other way round, and one to a third species
		ConversionLine re2 = reaction("re2", b, a);
		Square c = species("pl3", 100, 300);
		ctl.add(re2);
		ctl.add(c);
		ctl.add(reaction("re3", a, c));

		EdgePoint start = re1.getEdgePoint(0);
		EdgePoint end = re1.getEdgePoint(1);
		assertEquals(2, ctl.DuplicateChk(start, end));
		assertEquals(1, ctl.DuplicateNo(start, end, "re1"));
		assertEquals(2, ctl.DuplicateNo(end, start, "re2"));
		assertEquals(0, ctl.DuplicateNo(start, end, "re3"));
	}
}
