package jp.co.melrodex.bio.cadlive.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.whitebox.WhiteBoxSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.cadlive.swing.whitebox.NodeWhiteBox;
import jp.co.melrodex.bio.cadlive.swing.whitebox.WhiteBoxTree;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * J21 and the whitebox rule of shapeCtrl.symbolDel, on a model with one whitebox (species A and B
 * and their conversion) opened as File > Open hands it on (MainPanel.ReturnDialog). The tree is
 * driven as the user drives it: collapse, expand, in-place edit, popup Delete. Needs a display.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WhiteBoxJobsTest {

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

	private static String specie(String id, String name) {
		return "<Specie specieID=\"" + id + "\" name=\"" + name + "\" compartment=\"environment\"><specieAttribute specieClass=\"protein\""
			+ " massBalance=\"on\" totalAmount=\"variable\" decomposition=\"on\" initialAmount=\"\" isVisible=\"true\"/></Specie>";
	}

	private static final File MODEL_FILE = new File("data", "wbtest.XML");
	/** files the start-up writes, and their contents before (null: none) */
	private static final File[] WRITTEN = {new File("data/index.xml"), new File("data/index.dtd"),
		new File("data/sanac.dtd"), new File("conf/option.xml"), new File("conf/OptionSymbolPlayerName.dtd")};
	private static byte[][] before = new byte[WRITTEN.length][];

	private static MainPanel mp;
	private static WhiteBoxTree tree;
	/** messages of the dialogs the timer answered */
	private static Vector answered = new Vector();

	@BeforeClass
	public static void openWhiteboxModel() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		for (int i = 0; i < WRITTEN.length; i++) {
			before[i] = WRITTEN[i].exists() ? Files.readAllBytes(WRITTEN[i].toPath()) : null;
		}
		Files.write(MODEL_FILE.toPath(), MODEL.getBytes("SHIFT_JIS"));
		Thread t = new Thread() {
			public void run() {
				new GNetBuilder();
			}
		};
		t.setDaemon(true);
		t.start();
		press("Cancel");
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			if (frames[i] instanceof GNetBuilder) {
				mp = ((GNetBuilder) frames[i]).MP;
			}
		}
		final Model model = new Model(MODEL_FILE.getAbsolutePath());
		model.load();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				mp.ReturnDialog(true, model);
			}
		});
		tree = (WhiteBoxTree) find(MainPanel.WB, WhiteBoxTree.class);
		// any dialog met by a test is recorded and closed with OK
		new Timer(200, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					JOptionPane pane = windows[i] instanceof JDialog && windows[i].isShowing()
						? (JOptionPane) find((Container) windows[i], JOptionPane.class) : null;
					if (pane != null) {
						answered.add(String.valueOf(pane.getMessage()));
						((AbstractButton) find(pane, AbstractButton.class)).doClick();
					}
				}
			}
		}).start();
	}

	@AfterClass
	public static void restoreHome() throws Exception {
		MODEL_FILE.delete();
		for (int i = 0; i < WRITTEN.length; i++) {
			if (before[i] == null) {
				WRITTEN[i].delete();
			} else {
				Files.write(WRITTEN[i].toPath(), before[i]);
			}
		}
	}

	/** clicks the shown button with this text (waits for its window) */
	private static void press(String text) throws Exception {
		for (int i = 0; i < 300; i++) {
			Window[] windows = Window.getWindows();
			for (int k = 0; k < windows.length; k++) {
				final AbstractButton b = windows[k].isShowing() ? button(windows[k], text) : null;
				if (b != null) {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							b.doClick();
						}
					});
					return;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no button " + text);
	}

	private static AbstractButton button(Container c, String text) {
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof AbstractButton && cs[i].isShowing()
					&& text.equals(((AbstractButton) cs[i]).getText())) {
				return (AbstractButton) cs[i];
			}
			if (cs[i] instanceof Container) {
				AbstractButton b = button((Container) cs[i], text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** the first component of this class under c */
	private static Component find(Container c, Class type) {
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (type.isInstance(cs[i])) {
				return cs[i];
			}
			if (cs[i] instanceof Container) {
				Component found = find((Container) cs[i], type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** the symbol with this ID on the canvas, or null */
	private static SymbolIf symbol(String id) {
		Vector v = MainPanel.NC.getShapeCtrl().getVector();
		for (int i = 0; i < v.size(); i++) {
			if (id.equals(((SymbolIf) v.get(i)).getID())) {
				return (SymbolIf) v.get(i);
			}
		}
		return null;
	}

	private static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
		Thread.sleep(300);
	}

	/** the path of the whitebox node of this model (row 1, under the root) */
	private static TreePath whitebox() {
		return tree.getPathForRow(1);
	}

	private static VWhitebox vwhitebox() {
		return VModelMGR.instance().getVModel().getTableOfVWhiteboxes(((NodeWhiteBox) whitebox().getLastPathComponent()).getID());
	}

	private static void mouse(final Component c, final int id, final int x, final int y, final int button) throws Exception {
		edt(new Runnable() {
			public void run() {
				int mod = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK | InputEvent.META_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mod, x, y, 1, false, button));
			}
		});
	}

	/** the user edits the whitebox node in place and presses Enter */
	private static void rename(final String name) throws Exception {
		final TreePath wb = whitebox();
		edt(new Runnable() {
			public void run() {
				tree.setSelectionPath(wb);
				tree.startEditingAtPath(wb);
				((JTextField) ((DefaultCellEditor) tree.getCellEditor()).getComponent()).setText(name);
				tree.stopEditing();
			}
		});
	}

	@Test
	public void collapsingTheWhiteboxNodeCompressesItAndExpandingRestoresIt() throws Exception {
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
		rename("Box2");
		assertEquals("Box2", whitebox().getLastPathComponent().toString());
		assertEquals("Box2", vwhitebox().getName());
		rename("WB1");
	}

	@Test
	public void aSymbolStoredInTheWhiteboxIsNotDeleted() throws Exception {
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
		Rectangle r = tree.getPathBounds(whitebox());
		mouse(tree, MouseEvent.MOUSE_PRESSED, r.x + 5, r.y + 5, MouseEvent.BUTTON3);
		press("Delete");
		Thread.sleep(300);
		assertEquals(0, VModelMGR.instance().getVModel().getListOfVWhiteboxes().size());
		assertEquals(1, tree.getRowCount());
		assertFalse(symbol("pl1").getIsUpperCompression());
		assertFalse(MainPanel.NC.getShapeCtrl().hasSymbolByWhitebox(symbol("pl1")));
	}
}
