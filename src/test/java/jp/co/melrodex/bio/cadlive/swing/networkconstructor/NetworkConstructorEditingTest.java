package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.Collections;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.RNASymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.AssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.IrevConversionLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.TranslationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.Transport;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.Enzyme;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.Inhibitor;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.MetaboliteSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConversionLine;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * More drawing on a real Network Constructor, reached as NetworkConstructorDrawingTest does:
 * the other reaction kinds, modifiers, a transition state, selecting and moving, straightening a
 * line, and File > Save then File > Open of a drawing. Needs a display (xvfb in CI). The files
 * the start-up and the save write in the home folder are put back or removed afterwards.
 */
public class NetworkConstructorEditingTest {

	private static NetworkConstructor nc;

	/** name of the model the save test writes */
	private static final String MODEL = "EditingTestModel";

	/** next free area of the canvas, so the tests do not draw over each other */
	private static int row = 60;

	/** files the start-up writes (index, option names), and their contents before (null: none) */
	private static final File[] WRITTEN = {new File("data/index.xml"), new File("data/index.dtd"),
		new File("conf/option.xml"), new File("conf/OptionSymbolPlayerName.dtd"),
		new File("data/" + MODEL + ".XML"), new File("data/" + MODEL + ".BAK"), new File("data/sanac.dtd")};
	private static byte[][] before = new byte[WRITTEN.length][];

	@BeforeClass
	public static void openNetworkConstructor() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		for (int i = 0; i < WRITTEN.length; i++) {
			before[i] = WRITTEN[i].exists() ? Files.readAllBytes(WRITTEN[i].toPath()) : null;
		}
		Thread t = new Thread() {
			public void run() {
				new GNetBuilder();
			}
		};
		t.setDaemon(true);
		t.start();
		press("Next >");
		press("O K");
		for (int i = 0; i < 200 && (MainPanel.NC == null || !MainPanel.NC.isShowing()); i++) {
			Thread.sleep(100);
		}
		nc = MainPanel.NC;
		assertNotNull(nc);
	}

	@AfterClass
	public static void restoreHome() throws Exception {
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
				final AbstractButton b = windows[k].isShowing() ? find(windows[k], text) : null;
				if (b != null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							b.doClick();
						}
					});
					Thread.sleep(300);
					return;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no button " + text);
	}

	private static AbstractButton find(Container c, String text) {
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof AbstractButton && cs[i].isShowing()
					&& text.equals(((AbstractButton) cs[i]).getText().trim())) {
				return (AbstractButton) cs[i];
			}
			if (cs[i] instanceof Container) {
				AbstractButton b = find((Container) cs[i], text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	private static void mouse(final int id, final int x, final int y) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ImagePanel panel = nc.getImagePanel();
				int mod = id == MouseEvent.MOUSE_CLICKED || id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
				panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), mod, x, y, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** palette icon, then a click on the canvas; returns the new symbol (added after its product) */
	private static SymbolIf place(SymbolIf paletteSymbol, int x, int y) throws Exception {
		nc.setSelectedIcon(new SymbolIconPanel(paletteSymbol));
		mouse(MouseEvent.MOUSE_CLICKED, x, y);
		return (SymbolIf) nc.getShapeCtrl().getVector().lastElement();
	}

	/** a popup item of the symbol, chosen as the user's mouse does (its listeners get the release) */
	private static void popup(final SymbolIf s, final String text) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JPopupMenu pop = s.getPopupMenu();
				for (int i = 0; i < pop.getComponentCount(); i++) {
					if (pop.getComponent(i) instanceof JMenuItem && text.equals(((JMenuItem) pop.getComponent(i)).getText())) {
						JMenuItem item = (JMenuItem) pop.getComponent(i);
						MouseListener[] ls = item.getMouseListeners();
						for (int k = 0; k < ls.length; k++) {
							ls[k].mouseReleased(new MouseEvent(item, MouseEvent.MOUSE_RELEASED, 0L, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
						}
						return;
					}
				}
				throw new AssertionError("no item " + text);
			}
		});
	}

	/** the first shown component of this class */
	private static Component shown(Class cls) throws Exception {
		for (int n = 0; n < 100; n++) {
			Window[] ws = Window.getWindows();
			for (int i = 0; i < ws.length; i++) {
				Component c = ws[i].isShowing() ? find(ws[i], cls) : null;
				if (c != null) {
					return c;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + cls.getName());
	}

	private static Component find(Container c, Class cls) {
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cls.isInstance(cs[i]) && cs[i].isShowing()) {
				return cs[i];
			}
			if (cs[i] instanceof Container) {
				Component f = find((Container) cs[i], cls);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** File menu item of the main window */
	private static void fileMenu(final String text) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JMenu file = nc.getMainPanel().getFrame().getJMenuBar().getMenu(0);
				for (int i = 0; i < file.getItemCount(); i++) {
					if (file.getItem(i) != null && text.equals(file.getItem(i).getText())) {
						file.getItem(i).doClick();
					}
				}
			}
		});
	}

	/** each symbol of the canvas with its position and each line with its ends, sorted */
	private static Vector drawing() {
		Vector out = new Vector();
		Vector v = nc.getShapeCtrl().getVector();
		for (int i = 0; i < v.size(); i++) {
			SymbolIf s = (SymbolIf) v.get(i);
			String text = s.getClass().getName() + " " + s.getID() + " " + s.getPlayerName();
			if (s instanceof shapeIf) {
				text += " " + ((shapeIf) s).getCX() + "," + ((shapeIf) s).getCY();
			}
			Vector lines = new Vector();
			if (s instanceof optionIf) {
				text += " " + ((optionIf) s).getCX() + "," + ((optionIf) s).getCY();
				lines.addAll(((optionIf) s).getVector());
			} else if (s instanceof LineIf) {
				lines.add(s);
			}
			for (int j = 0; j < lines.size(); j++) {
				Vector eps = ((LineIf) lines.get(j)).getEdgePoints();
				for (int k = 0; k < eps.size(); k++) {
					EdgePoint ep = (EdgePoint) eps.get(k);
					text += " [" + ep.getX() + "," + ep.getY() + " " + ep.getConnectID() + "]";
				}
			}
			out.add(text);
		}
		Vector r = MainPanel.commReaction;
		for (int i = 0; i < r.size(); i++) {
			String id = ((VReaction) r.get(i)).getReaction_id();
			out.add(id + " " + equation(id));
		}
		Collections.sort(out);
		return out;
	}

	/** a click on empty canvas (clears the selection), then press, drag and release */
	private static void drag(int x1, int y1, int x2, int y2) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, 5, 5);
		mouse(MouseEvent.MOUSE_RELEASED, 5, 5);
		mouse(MouseEvent.MOUSE_PRESSED, x1, y1);
		mouse(MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2);
		mouse(MouseEvent.MOUSE_DRAGGED, x2, y2);
		mouse(MouseEvent.MOUSE_RELEASED, x2, y2);
	}

	private static String equation(String reactionID) {
		Vector list = VReactionEquation.getVReactionEquationList(MainPanel.commREquation, reactionID);
		return list.size() == 0 ? null : ((VReactionEquation) list.get(0)).getReactionEquation();
	}

	private static int nextRow() {
		row += 150;
		return row - 150;
	}

	@Test
	public void complexAndProductKindsGiveTheirEquations() throws Exception {
		int y = nextRow();
		SymbolIf a = place(new MetaboliteSymbol(), 100, y);
		SymbolIf b = place(new ProteinSymbol(), 300, y);
		BindingChemSymbol bc = (BindingChemSymbol) place(new BindingChemSymbol(), 200, y + 80);
		drag(170, y + 80, 100, y);
		drag(230, y + 80, 300, y);
		String complex = VPlayer.getVPlayer(bc.getComplexOrModified().getID(), MainPanel.commPlayer).getPlayerName();
		assertEquals(a.getPlayerName() + "-" + b.getPlayerName(), complex);
		assertEquals(a.getPlayerName() + " + " + b.getPlayerName() + " > " + complex, equation(bc.getID()));

		// association and transport: the product player sits on the line's end
		y = nextRow();
		a = place(new MetaboliteSymbol(), 100, y);
		LineIf ac = (LineIf) place(new AssociationChemLine(), 200, y + 80);
		drag(175, y + 80, 100, y);
		assertEquals(a.getPlayerName() + " > " + a.getPlayerName(), equation(ac.getID()));
		a = place(new ProteinSymbol(), 300, y);
		LineIf tr = (LineIf) place(new Transport(), 400, y + 80);
		drag(375, y + 80, 300, y);
		String p = a.getPlayerName() + "(environment)";
		assertEquals(p + " -> " + p, equation(tr.getID()));

		y = nextRow();
		a = place(new RNASymbol(), 100, y);
		b = place(new ProteinSymbol(), 300, y);
		LineIf tl = (LineIf) place(new TranslationLine(), 200, y + 80);
		drag(175, y + 80, 100, y);
		drag(225, y + 80, 300, y);
		assertEquals(a.getPlayerName() + " -> " + b.getPlayerName(), equation(tl.getID()));
	}

	@Test
	public void inhibitorAndEnzymeGoFromASpeciesOntoAReaction() throws Exception {
		String[] type = {"inhibitor", "enzyme"};
		String[] sign = {" -|| ", " -() "};
		for (int i = 0; i < 2; i++) {
			int y = nextRow();
			SymbolIf a = place(new MetaboliteSymbol(), 100, y);
			SymbolIf b = place(new MetaboliteSymbol(), 300, y);
			LineIf re = (LineIf) place(new IrevConversionLine(), 200, y + 80);
			drag(175, y + 80, 100, y);
			drag(225, y + 80, 300, y);
			SymbolIf c = place(new ProteinSymbol(), 200, y + 130);
			LineIf rg = (LineIf) place(i == 0 ? (SymbolIf) new Inhibitor() : new Enzyme(), 100, y + 130);
			drag(75, y + 130, 200, y + 130);
			drag(125, y + 130, 150, y);

			assertEquals(re.getID(), rg.getAfterEdgePoint().getConnectID());
			assertEquals(type[i], VRegulator.getVRegulator(MainPanel.commRegulator, rg.getID()).getRegulator_attribute());
			assertEquals(c.getPlayerName() + sign[i] + a.getPlayerName() + " > " + b.getPlayerName(), equation(re.getID()));
		}
	}

	@Test
	public void enzymeIsRefusedOnAReversibleConversion() throws Exception {
		int y = nextRow();
		place(new MetaboliteSymbol(), 100, y);
		place(new MetaboliteSymbol(), 300, y);
		LineIf re = (LineIf) place(new ConversionLine(), 200, y + 80);
		drag(175, y + 80, 100, y);
		drag(225, y + 80, 300, y);
		SymbolIf c = place(new ProteinSymbol(), 200, y + 130);
		LineIf en = (LineIf) place(new Enzyme(), 300, y + 130);
		drag(275, y + 130, 200, y + 130);
		drag(325, y + 130, 250, y);

		assertEquals(c.getID(), en.getPreEdgePoint().getConnectID());
		assertEquals("", en.getAfterEdgePoint().getConnectID());
		assertEquals(null, VRegulator.getVRegulator(MainPanel.commRegulator, en.getID()).getReaction_id());
		// the free modifier goes, so that it does not reach the saved drawing
		mouse(MouseEvent.MOUSE_PRESSED, 5, 5);
		mouse(MouseEvent.MOUSE_RELEASED, 5, 5);
		EdgePoint free = en.getAfterEdgePoint();
		mouse(MouseEvent.MOUSE_PRESSED, (200 + free.getX()) / 2, (y + 130 + free.getY()) / 2);
		mouse(MouseEvent.MOUSE_RELEASED, (200 + free.getX()) / 2, (y + 130 + free.getY()) / 2);
		nc.getShapeCtrl().symbolDel();
		assertFalse(nc.getShapeCtrl().getVector().contains(en));
	}

	@Test
	public void transitionStateTakesAConversionInAndOut() throws Exception {
		int y = nextRow();
		SymbolIf a = place(new MetaboliteSymbol(), 100, y);
		SymbolIf b = place(new ProteinSymbol(), 300, y);
		ConcentrationSymbol ts = (ConcentrationSymbol) place(new ConcentrationSymbol(), 200, y + 100);
		// each popup item puts a line from the state's centre to a free end 40 px above it
		popup(ts, "irreversible_conversion in");
		drag(200, y + 60, 100, y);
		assertNull(equation(ts.getID()));
		popup(ts, "irreversible_conversion out");
		drag(200, y + 60, 300, y);

		assertEquals(2, ts.getVector().size());
		assertEquals(a.getID(), ((LineIf) ts.getVector().get(0)).getPreEdgePoint().getConnectID());
		assertEquals(b.getID(), ((LineIf) ts.getVector().get(1)).getAfterEdgePoint().getConnectID());
		assertEquals(a.getPlayerName() + " > " + b.getPlayerName(), equation(ts.getID()));
	}

	@Test
	public void ctrlClickAddsToTheSelectionAndADraggedSpeciesTakesItsLines() throws Exception {
		int y = nextRow();
		shapeIf a = (shapeIf) place(new MetaboliteSymbol(), 100, y);
		shapeIf b = (shapeIf) place(new ProteinSymbol(), 300, y);
		LineIf re = (LineIf) place(new ConversionLine(), 200, y + 80);
		drag(175, y + 80, 100, y);
		drag(225, y + 80, 300, y);

		// real key and mouse events: the Ctrl key goes to whatever holds the focus
		final Point o = new Point();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				nc.getImagePanel().scrollRectToVisible(new Rectangle(0, 0, 10, 10));
				o.setLocation(nc.getImagePanel().getLocationOnScreen());
			}
		});
		Robot robot = new Robot();
		robot.setAutoDelay(50);
		robot.mouseMove(o.x + 100, o.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.keyPress(KeyEvent.VK_CONTROL);
		robot.mouseMove(o.x + 300, o.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.keyRelease(KeyEvent.VK_CONTROL);
		robot.waitForIdle();
		assertTrue(a.getStatus());
		assertTrue(b.getStatus());
		assertFalse(nc.getShapeCtrl().getIsPressedCtrlKey());

		// a drag on a moves a alone (a press without Ctrl selects it only); the line follows
		drag(100, y + 5, 150, y + 25);
		assertEquals(150, a.getCX());
		assertEquals(y + 20, a.getCY());
		assertEquals(300, b.getCX());
		assertEquals(150, re.getPreEdgePoint().getX());
		assertEquals(y + 20, re.getPreEdgePoint().getY());
		VPlayer va = VPlayer.getVPlayer(a.getID(), MainPanel.commPlayer);
		assertEquals("150", va.getLocation_x());
		assertEquals(a.getPlayerName() + " <> " + b.getPlayerName(), equation(re.getID()));
	}

	@Test
	public void straightLineFromThePopupRemovesTheBends() throws Exception {
		int y = nextRow();
		place(new MetaboliteSymbol(), 100, y);
		place(new MetaboliteSymbol(), 300, y);
		LineIf re = (LineIf) place(new ConversionLine(), 200, y + 80);
		drag(175, y + 80, 100, y);
		drag(225, y + 80, 300, y);
		mouse(MouseEvent.MOUSE_PRESSED, 250, y);
		mouse(MouseEvent.MOUSE_RELEASED, 250, y);
		popup(re, "PolygonalLine");
		drag(250, y, 250, y - 30);
		assertEquals(3, re.getEdgePoints().size());
		nc.updateVirtualSymbol();
		assertEquals("250", VReaction.getVReaction(MainPanel.commReaction, re.getID()).getSegmentStatus_cx1());

		popup(re, "StraightLine");
		assertEquals(2, re.getEdgePoints().size());
		assertEquals("", StringTool.parseString(VReaction.getVReaction(MainPanel.commReaction, re.getID()).getSegmentStatus_cx1()));
	}

	@Test
	public void saveThenOpenGivesTheSameDrawing() throws Exception {
		int y = nextRow();
		place(new MetaboliteSymbol(), 100, y);
		place(new ProteinSymbol(), 300, y);
		LineIf re = (LineIf) place(new IrevConversionLine(), 200, y + 80);
		drag(175, y + 80, 100, y);
		drag(225, y + 80, 300, y);
		place(new ProteinSymbol(), 200, y + 130);
		place(new Inhibitor(), 100, y + 130);
		drag(75, y + 130, 200, y + 130);
		drag(125, y + 130, 150, y);
		mouse(MouseEvent.MOUSE_PRESSED, 250, y);
		mouse(MouseEvent.MOUSE_RELEASED, 250, y);
		popup(re, "PolygonalLine");
		drag(250, y, 250, y - 30);
		place(new ProteinSymbol(), 400, y);
		place(new Transport(), 500, y + 80);
		drag(475, y + 80, 400, y);
		y = nextRow();
		place(new MetaboliteSymbol(), 100, y);
		place(new ProteinSymbol(), 300, y);
		ConcentrationSymbol ts = (ConcentrationSymbol) place(new ConcentrationSymbol(), 200, y + 100);
		popup(ts, "reversible_conversion in");
		drag(200, y + 60, 100, y);
		popup(ts, "reversible_conversion out");
		drag(200, y + 60, 300, y);
		Vector before = drawing();

		// a new model: Save asks, then a name dialog appears
		fileMenu("Save");
		press("YES");
		final JTextField name = (JTextField) shown(JTextField.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				name.setText(MODEL);
			}
		});
		press("OK");
		for (int i = 0; i < 100 && !new File("data/" + MODEL + ".XML").exists(); i++) {
			Thread.sleep(100);
		}
		assertTrue(new File("data/" + MODEL + ".XML").exists());

		fileMenu("Open");
		press("YES");
		final JTable models = (JTable) shown(JTable.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (int r = 0; r < models.getRowCount(); r++) {
					if (MODEL.equals(models.getValueAt(r, 0))) {
						models.setRowSelectionInterval(r, r);
					}
				}
			}
		});
		press("O K");
		for (int i = 0; i < 200 && (MainPanel.NC == null || MainPanel.NC == nc || !MainPanel.NC.isShowing()); i++) {
			Thread.sleep(100);
		}
		nc = MainPanel.NC;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertEquals(before, drawing());
	}
}
