/*
 * Opens a model with one whitebox through ProgramDriver.openModel, then drives the WhiteBox tree
 * and the canvas on the event thread and checks the virtual model and the canvas symbols. All
 * tests share one running program, one tree and one dialog timer started in the class setup; that
 * timer records each option pane's message in answered and clicks its first button, so a test
 * reads what a dialog said from that list. The tests run in name order, and the delete test
 * removes the whitebox, so it has to stay last.
 */
package jp.co.melrodex.bio.cadlive.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static jp.co.melrodex.bio.cadlive.swing.ProgramDriver.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.whitebox.WhiteBoxSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.cadlive.swing.whitebox.NodeWhiteBox;
import jp.co.melrodex.bio.cadlive.swing.whitebox.WhiteBoxTree;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The WhiteBox tree and the whitebox rule of shapeCtrl.symbolDel, on a model with one whitebox (species A and B
 * and their conversion) opened as File > Open hands it on (MainPanel.ReturnDialog). The tree is
 * driven as the user drives it: collapse, expand, in-place edit, popup Delete. Needs a display.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WhiteBoxJobsTest {

	/**
	 * Two species, one irreversible conversion from species 1 to species 2, and one uncompressed
	 * whitebox WB1 storing both species and the reaction; the tests look these up on the canvas as
	 * pl1, pl2, re1 and, once compressed, wb1.
	 */
	private static final String MODEL = "<?xml version=\"1.0\" encoding=\"SHIFT_JIS\" standalone=\"no\"?>\n"
		+ "<sanac frame=\"CADLIVE\" frameInfo=\"2.15\"><model modelInfo=\"\" name=\"wbtest\">"
		+ "<panel magnification=\"100\" size=\"1600\"/>"
		+ "<listOfCompartments numberOfCompartments=\"1\"><compartment B=\"255\" G=\"255\" R=\"255\" name=\"environment\" volume=\"\">"
		+ "<subCompartment cat=\"Square\" cx=\"-100\" cy=\"-100\" h=\"80\" id=\"1\" l=\"-1\" w=\"80\"/></compartment></listOfCompartments>"
		+ "<listOfSpecies numberOfSpecies=\"2\">"
		+ specie("1", "A") + specie("2", "B") + "</listOfSpecies>"
		+ "<listOfReactions layer=\"protein\"><Reaction reactionID=\"1\" groupID=\"1\" reactionType=\"irreversible_conversion\" isConvertible=\"true\" reactionName=\"\" isVisible=\"true\">"
		+ "<listOfReactants><specieReference specieID=\"1\" stoichiometry=\"1\" cx=\"120\" cy=\"100\"/></listOfReactants>"
		+ "<listOfProducts><specieReference specieID=\"2\" stoichiometry=\"1\" cx=\"320\" cy=\"100\"/></listOfProducts>"
		+ "<lineLocation index=\"0\" x1=\"120\" y1=\"100\" x2=\"320\" y2=\"100\" connectSegmentPoint=\"0\"/></Reaction></listOfReactions>"
		+ "<listOfWhiteboxes numberOfWhiteboxes=\"1\"><Whitebox whiteboxID=\"1\" isCompression=\"false\" name=\"WB1\" cx=\"220\" cy=\"250\">"
		+ "<storedSpecie specieID=\"1\" reactionID=\"1\"/><storedSpecie specieID=\"2\" reactionID=\"1\"/><storedReaction reactionID=\"1\"/>"
		+ "</Whitebox></listOfWhiteboxes></model></sanac>\n";

	/**
	 * Only the ID and name vary; every species is a protein in compartment environment.
	 */
	private static String specie(String id, String name) {
		return "<Specie specieID=\"" + id + "\" name=\"" + name + "\" compartment=\"environment\"><specieAttribute specieClass=\"protein\""
			+ " massBalance=\"on\" totalAmount=\"variable\" decomposition=\"on\" initialAmount=\"\" isVisible=\"true\"/></Specie>";
	}

	/**
	 * Found once under MainPanel.WB; every helper below reads its rows.
	 */
	private static WhiteBoxTree tree;
	/** messages of the dialogs the timer answered */
	private static Vector answered = new Vector();

	/**
	 * The answering timer always returns false, so it never stops and serves every test of the
	 * class; a dialog without a JOptionPane is left open.
	 */
	@BeforeClass
	public static void openWhiteboxModel() throws Exception {
		ProgramDriver.openModel("wbtest", MODEL);
		tree = (WhiteBoxTree) find(MainPanel.WB, WhiteBoxTree.class);
		// any dialog met by a test is recorded and closed with OK
		answerDialogs(200, new Answer() {
			public boolean answer(JDialog dialog) {
				JOptionPane pane = (JOptionPane) find(dialog, JOptionPane.class);
				if (pane != null) {
					answered.add(String.valueOf(pane.getMessage()));
					((AbstractButton) find(pane, AbstractButton.class)).doClick();
				}
				return false;
			}
		});
	}

	/**
	 * Puts back the home files openModel kept, among them data/sanac.dtd and data/wbtest.XML.
	 */
	@AfterClass
	public static void restoreHome() throws Exception {
		ProgramDriver.restoreHome();
	}

	/** the symbol with this ID on the canvas, or null */
	private static SymbolIf symbol(String id) {
		// The first symbol whose ID equals this one wins; calling equals on the argument means a
		// symbol with a null ID never matches.
		Vector v = MainPanel.NC.getShapeCtrl().getVector();
		for (int i = 0; i < v.size(); i++) {
			if (id.equals(((SymbolIf) v.get(i)).getID())) {
				return (SymbolIf) v.get(i);
			}
		}
		return null;
	}

	/**
	 * invokeAndWait returns when the runnable ends; the extra 300 ms is longer than the 200 ms
	 * period of the dialog timer, so a dialog the runnable left shown is answered and recorded
	 * before the test asserts.
	 */
	private static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
		Thread.sleep(300);
	}

	/** the path of the whitebox node of this model (row 1, under the root) */
	private static TreePath whitebox() {
		// Row 0 is the root; this model has a single whitebox, so its node is row 1 until the
		// delete test removes it.
		return tree.getPathForRow(1);
	}

	private static VWhitebox vwhitebox() {
		// Maps the node's ID to the whitebox of the current virtual model, so the tests check the
		// model data and not only the tree label.
		return VModelMGR.instance().getVModel().getTableOfVWhiteboxes(((NodeWhiteBox) whitebox().getLastPathComponent()).getID());
	}

	private static void mouse(final Component c, final int id, final int x, final int y, final int button) throws Exception {
		edt(new Runnable() {
			public void run() {
				// A right-button event carries both the BUTTON3 and META masks; any other button
				// is sent with the left-button mask, releases included.
				int mod = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK | InputEvent.META_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mod, x, y, 1, false, button));
			}
		});
	}

	/** the user edits the whitebox node in place and presses Enter */
	private static void rename(final String name) throws Exception {
		// Taken before the runnable, so the node of row 1 at call time is the one edited.
		final TreePath wb = whitebox();
		edt(new Runnable() {
			public void run() {
				tree.setSelectionPath(wb);
				// setText replaces the editor's text, and stopEditing commits it as Enter would;
				// the casts need the tree's editor to be a DefaultCellEditor around a JTextField.
				tree.startEditingAtPath(wb);
				((JTextField) ((DefaultCellEditor) tree.getCellEditor()).getComponent()).setText(name);
				tree.stopEditing();
			}
		});
	}

	@Test
	public void collapsingTheWhiteboxNodeCompressesItAndExpandingRestoresIt() throws Exception {
		// Collapsing must compress the whitebox: its three members get upper compression and a
		// WhiteBoxSymbol wb1 appears; expanding undoes both and removes wb1.
		final TreePath wb = whitebox();
		assertEquals("WB1", wb.getLastPathComponent().toString());
		edt(new Runnable() {
			public void run() {
				tree.collapsePath(wb);
			}
		});
		assertTrue(vwhitebox().getIsCompression());
		assertTrue(symbol("pl1").getIsUpperCompression());
		assertTrue(symbol("pl2").getIsUpperCompression());
		assertTrue(symbol("re1").getIsUpperCompression());
		assertTrue(symbol("wb1") instanceof WhiteBoxSymbol);

		edt(new Runnable() {
			public void run() {
				tree.expandPath(wb);
			}
		});
		assertFalse(vwhitebox().getIsCompression());
		assertFalse(symbol("pl1").getIsUpperCompression());
		assertFalse(symbol("re1").getIsUpperCompression());
		assertNull(symbol("wb1"));
	}

	@Test
	public void inPlaceEditRenamesTheWhitebox() throws Exception {
		// The new name must reach both the node label and the VWhitebox; the last rename puts the
		// original name back.
		rename("Box2");
		assertEquals("Box2", whitebox().getLastPathComponent().toString());
		assertEquals("Box2", vwhitebox().getName());
		rename("WB1");
	}

	@Test
	public void aSymbolStoredInTheWhiteboxIsNotDeleted() throws Exception {
		// A left press and release on the centre of A selects it (getStatus true); symbolDel is
		// then called directly. n is the count of recorded messages before the delete, so
		// answered.get(n) is the first message it raised, and get throws if none came.
		shapeIf a = (shapeIf) symbol("pl1");
		Component panel = MainPanel.NC.getImagePanel();
		mouse(panel, MouseEvent.MOUSE_PRESSED, a.getCX(), a.getCY(), MouseEvent.BUTTON1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, a.getCX(), a.getCY(), MouseEvent.BUTTON1);
		assertTrue(a.getStatus());
		int n = answered.size();
		edt(new Runnable() {
			public void run() {
				MainPanel.NC.getShapeCtrl().symbolDel();
			}
		});
		assertEquals("The symbols stored in Whitebox cannot be deleted.[A]", answered.get(n));
		assertTrue(MainPanel.NC.getShapeCtrl().getVector().contains(a));
		assertNotNull(VPlayer.getVPlayer("pl1", MainPanel.commPlayer));
	}

	/** runs last (by name): the popup Delete removes the whitebox and frees its members */
	@Test
	public void zPopupDeleteRemovesTheWhitebox() throws Exception {
		// A right press 5 px inside the node's bounds brings up the tree's popup; pressAndWait
		// clicks its Delete and waits for the action. Afterwards no whitebox is left, only the
		// root row remains, and pl1 is neither compressed nor counted as stored.
		Rectangle r = tree.getPathBounds(whitebox());
		mouse(tree, MouseEvent.MOUSE_PRESSED, r.x + 5, r.y + 5, MouseEvent.BUTTON3);
		pressAndWait("Delete");
		Thread.sleep(300);
		assertEquals(0, VModelMGR.instance().getVModel().getListOfVWhiteboxes().size());
		assertEquals(1, tree.getRowCount());
		assertFalse(symbol("pl1").getIsUpperCompression());
		assertFalse(MainPanel.NC.getShapeCtrl().hasSymbolByWhitebox(symbol("pl1")));
	}
}
