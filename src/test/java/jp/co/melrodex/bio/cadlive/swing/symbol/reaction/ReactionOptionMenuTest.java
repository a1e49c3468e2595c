/*
 * Drives the Set and Delete SmallMoleculeOption entries of a reaction's popup. item() finds an
 * entry by its text, click() turns it into a release event, and setSmallMolecule acts on that
 * event. Before each test, setUp builds a fresh main panel, controller and ConversionLine with one
 * open end. The NetworkConstructor it installs records each symbol added to or removed from the
 * common information in registered and removed. SymbolIf.imagePanel is static and is replaced for
 * every test.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static jp.co.melrodex.bio.cadlive.swing.ProgramDriver.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.ImagePanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.SmallMoleculeOption;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The reaction popup items "Set SmallMoleculeOption" / "Delete SmallMoleculeOption" on a
 * conversion from pl1 (100,100) to pl2 (300,100). Needs a display (xvfb in CI). MainPanel(null)
 * and NetworkConstructor() print caught exceptions while building their windows; the common
 * information calls are recorded by the overrides below.
 */
public class ReactionOptionMenuTest {

	private MainPanel mainPanel;
	private shapeCtrl ctl;
	private ConversionLine reaction;
	/**
	 * Filled in call order by the NetworkConstructor overrides; the asserts on firstElement and
	 * get(0), get(1) rely on that order.
	 */
	private Vector registered = new Vector();
	private Vector removed = new Vector();

	@BeforeClass
	public static void tables() {
		trigonometricTables();
	}

	@Before
	public void setUp() {
		// getMainPanel below returns this panel, so the test can read the player ID the new
		// option's ID follows.
		mainPanel = new MainPanel(new JFrame());
		ctl = new shapeCtrl();
		ctl.NC = new NetworkConstructor() {
			public MainPanel getMainPanel() {
				return mainPanel;
			}
			public void addVirtualSymbol(SymbolIf symbol) {
				registered.add(symbol);
			}
			public void removeVirtualSymbol(SymbolIf symbol) {
				removed.add(symbol);
			}
		};
		SymbolIf.imagePanel = new ImagePanel(ctl);

		// Only end 0 is connected; end 1 is left open, which is the case the refusal test checks
		// and the other test completes.
		reaction = new ConversionLine();
		reaction.setID("re1");
		EdgePoint ep0 = reaction.getEdgePoint(0);
		EdgePoint ep1 = reaction.getEdgePoint(1);
		ep0.setPoint(100, 100);
		ep1.setPoint(300, 100);
		ep0.setConnectID("pl1");
		ep0.setConnectPlayerName("A");
		ctl.add(reaction);
	}

	@Test
	public void setThenDeleteSmallMoleculeOptionFromThePopup() {
		reaction.getEdgePoint(1).setConnectID("pl2");
		reaction.getEdgePoint(1).setConnectPlayerName("B");
		// The option takes the next player ID: if before is 4, its ID is pl5.
		int before = mainPanel.getPlayerID();

		reaction.setSmallMolecule(click(item("Set SmallMoleculeOption")));

		SmallMoleculeOption option = reaction.getSmallMoleculeOption();
		assertNotNull(option);
		assertEquals("pl" + (before + 1), option.getID());
		assertTrue(ctl.getVector().contains(option));
		// The option itself is the first symbol handed to addVirtualSymbol.
		assertSame(option, registered.firstElement());
		// a conversion gets the squares with their placeholder names; the pair is chosen later
		// through each square's own popup
		assertEquals("Reactant", option.getPreSmallMoleculeSquare().getPlayerName());
		assertEquals("Product", option.getAfterSmallMoleculeSquare().getPlayerName());
		// the popup now offers deletion only
		assertFalse(item("Set SmallMoleculeOption").isVisible());
		assertFalse(item("Set TextOption").isVisible());
		assertTrue(item("Delete SmallMoleculeOption").isVisible());

		reaction.setSmallMolecule(click(item("Delete SmallMoleculeOption")));
		assertNull(reaction.getSmallMoleculeOption());
		assertFalse(ctl.getVector().contains(option));
		// Deletion hands both squares to removeVirtualSymbol, the pre square before the after
		// square.
		assertSame(option.getPreSmallMoleculeSquare(), removed.get(0));
		assertSame(option.getAfterSmallMoleculeSquare(), removed.get(1));
		assertTrue(item("Set SmallMoleculeOption").isVisible());
		assertTrue(item("Set TextOption").isVisible());
		assertFalse(item("Delete SmallMoleculeOption").isVisible());
	}

	@Test
	public void aReactionWithAnOpenEndIsRefused() {
		// A one-element array, so the anonymous answer can hand the message back to the test.
		final String[] message = new String[1];
		// Armed before the click whose refusal shows the dialog.
		answerOptionPane(message);

		reaction.setSmallMolecule(click(item("Set SmallMoleculeOption")));

		assertTrue(message[0].startsWith("This line cannot be connected with the symbol"));
		assertNull(reaction.getSmallMoleculeOption());
		// The controller still holds only the reaction added in setUp.
		assertEquals(1, ctl.getVector().size());
		assertTrue(item("Set SmallMoleculeOption").isVisible());
		assertTrue(registered.isEmpty());
	}

	/**
	 * Searches only the popup's own components, by exact text; an absent entry fails the test
	 * instead of giving null.
	 */
	private JMenuItem item(String text) {
		Component[] items = reaction.getPopupMenu().getComponents();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof JMenuItem && text.equals(((JMenuItem) items[i]).getText())) {
				return (JMenuItem) items[i];
			}
		}
		throw new AssertionError("no item " + text);
	}

	/**
	 * The Set and Delete clicks differ only in their source item, which is all setSmallMolecule is
	 * given to tell them apart.
	 */
	private static MouseEvent click(JMenuItem item) {
		return new MouseEvent(item, MouseEvent.MOUSE_RELEASED, 0L, 0, 1, 1, 1, false, MouseEvent.BUTTON1);
	}

	/** Once the error dialog shows, keeps its message and presses its button. */
	private static void answerOptionPane(final String[] message) {
		answerDialogs(100, new Answer() {
			public boolean answer(JDialog dialog) {
				JOptionPane pane = (JOptionPane) find(dialog, JOptionPane.class);
				// Gives false for a dialog without an option pane, and true once one has been
				// answered.
				if (pane == null) {
					return false;
				}
				message[0] = String.valueOf(pane.getMessage());
				// Setting a value on the pane closes the dialog that shows it.
				pane.setValue("OK");
				return true;
			}
		});
	}
}
