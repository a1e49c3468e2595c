/*
 * Drives one live Network Constructor with the ProgramDriver helpers (place, placeBetween, drag,
 * mouse, press, nextRow, equation) and checks three things: the canvas symbols, the virtual
 * symbols held in MainPanel's static vectors, and the generated equations. Each drawing test
 * starts from nextRow() and places species, lines and modifiers at fixed offsets from that row. It
 * then drags the line ends onto their targets. The save test replaces the shared nc with the
 * window that File > Open brings up. The last test skips the window: it fills GeneratorMGR's
 * vectors by hand.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static jp.co.melrodex.bio.cadlive.swing.ProgramDriver.*;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jp.co.melrodex.bio.cadlive.swing.equation.GeneratorMGR;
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
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.ProgramDriver;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.MetaboliteSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConversionLine;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * More drawing on a real Network Constructor, reached as NetworkConstructorDrawingTest does:
 * the other reaction kinds, modifiers, a transition state, selecting and moving, straightening a
 * line, and File > Save then File > Open of a drawing. Needs a display (xvfb in CI). The files
 * the start-up and the save write in the home folder are put back or removed afterwards.
 */
public class NetworkConstructorEditingTest {

	/**
	 * Shared by every test and reassigned in saveThenOpenGivesTheSameDrawing, so any test run
	 * after that one draws on the reopened window.
	 */
	private static NetworkConstructor nc;

	/** name of the model the save test writes */
	private static final String MODEL = "EditingTestModel";

	/**
	 * Runs once for the class, so symbols left by one test stay on the canvas and show up in the
	 * later drawing() snapshot of the save test.
	 */
	@BeforeClass
	public static void openNetworkConstructor() throws Exception {
		// the save writes these too
		nc = ProgramDriver.openNetworkConstructor("data/" + MODEL + ".XML", "data/" + MODEL + ".BAK", "data/sanac.dtd");
	}

	@AfterClass
	public static void restoreHome() throws Exception {
		ProgramDriver.restoreHome();
	}

	/** a popup item of the symbol, chosen as the user's mouse does (its listeners get the release) */
	private static void popup(final SymbolIf s, final String text) throws Exception {
		// Runs on the event thread and waits, so the line an item adds exists before the caller's
		// next drag.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JPopupMenu pop = s.getPopupMenu();
				for (int i = 0; i < pop.getComponentCount(); i++) {
					// Only JMenuItem children whose text matches exactly are taken; separators and
					// other components are skipped.
					if (pop.getComponent(i) instanceof JMenuItem && text.equals(((JMenuItem) pop.getComponent(i)).getText())) {
						JMenuItem item = (JMenuItem) pop.getComponent(i);
						MouseListener[] ls = item.getMouseListeners();
						for (int k = 0; k < ls.length; k++) {
							// The mouse listeners get a synthetic one-click BUTTON1 release;
							// doClick would reach only the item's ActionListeners, not these.
							ls[k].mouseReleased(new MouseEvent(item, MouseEvent.MOUSE_RELEASED, 0L, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
						}
						return;
					}
				}
				// Thrown inside the Runnable, so invokeAndWait hands it back wrapped in an
				// InvocationTargetException and the test fails with it.
				throw new AssertionError("no item " + text);
			}
		});
	}

	/** the first shown component of this class in a shown window (waits for it) */
	private static Component shown(Class cls) throws Exception {
		// Polls up to 100 times, 100 ms apart (about 10 s), because the dialog is opened by an
		// invokeLater and may not be up yet.
		for (int n = 0; n < 100; n++) {
			Window[] ws = Window.getWindows();
			for (int i = 0; i < ws.length; i++) {
				Vector found = new Vector();
				all(ws[i], cls, found);
				// Window.getWindows also lists hidden windows such as closed dialogs, so a window
				// is searched only while it is showing.
				for (int k = 0; ws[i].isShowing() && k < found.size(); k++) {
					if (((Component) found.get(k)).isShowing()) {
						return (Component) found.get(k);
					}
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + cls.getName());
	}

	/** File menu item of the main window */
	private static void fileMenu(final String text) {
		// invokeLater, not invokeAndWait: Save and Open show modal dialogs that block inside the
		// click until they are answered, and the test thread answers them only after this returns.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JMenu file = nc.getMainPanel().getFrame().getJMenuBar().getMenu(0);
				for (int i = 0; i < file.getItemCount(); i++) {
					// JMenu.getItem gives null for a separator, hence the check; getMenu(0) is
					// taken as the File menu.
					if (file.getItem(i) != null && text.equals(file.getItem(i).getText())) {
						file.getItem(i).doClick();
					}
				}
			}
		});
	}

	/** each symbol of the canvas with its position and each line with its ends, sorted */
	private static Vector drawing() {
		// One string per canvas symbol and one per reaction, sorted, so two snapshots can be
		// compared even if a reopened canvas lists its symbols in another order.
		Vector out = new Vector();
		Vector v = nc.getShapeCtrl().getVector();
		for (int i = 0; i < v.size(); i++) {
			SymbolIf s = (SymbolIf) v.get(i);
			String text = s.getClass().getName() + " " + s.getID() + " " + s.getPlayerName();
			if (s instanceof shapeIf) {
				text += " " + ((shapeIf) s).getCX() + "," + ((shapeIf) s).getCY();
			}
			Vector lines = new Vector();
			// An optionIf (the transition state, for one) holds its own lines, so their end points
			// and connections are written under it.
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
		// Reactions are read from MainPanel's shared commReaction, so a changed equation also
		// makes two snapshots differ.
		Vector r = MainPanel.commReaction;
		for (int i = 0; i < r.size(); i++) {
			String id = ((VReaction) r.get(i)).getReaction_id();
			out.add(id + " " + equation(id));
		}
		Collections.sort(out);
		return out;
	}

	@Test
	public void complexAndProductKindsGiveTheirEquations() throws Exception {
		int y = nextRow();
		SymbolIf a = place(new MetaboliteSymbol(), 100, y);
		SymbolIf b = place(new ProteinSymbol(), 300, y);
		BindingChemSymbol bc = (BindingChemSymbol) place(new BindingChemSymbol(), 200, y + 80);
		// The binding symbol sits at (200, y+80) and the drags start 30 px either side of it, at x
		// 170 and 230, pulling its two ends onto a at (100, y) and b at (300, y).
		drag(170, y + 80, 100, y);
		drag(230, y + 80, 300, y);
		// The complex player is looked up by id in commPlayer; its name is expected to be the two
		// species' names joined by "-".
		String complex = VPlayer.getVPlayer(bc.getComplexOrModified().getID(), MainPanel.commPlayer).getPlayerName();
		assertEquals(a.getPlayerName() + "-" + b.getPlayerName(), complex);
		assertEquals(a.getPlayerName() + " + " + b.getPlayerName() + " > " + complex, equation(bc.getID()));

		// association and transport: the product player sits on the line's end
		y = nextRow();
		a = place(new MetaboliteSymbol(), 100, y);
		LineIf ac = (LineIf) place(new AssociationChemLine(), 200, y + 80);
		// The start, 25 px left of the line's centre at x 200, goes onto a; only that end is
		// connected, so the same name stands on both sides.
		drag(175, y + 80, 100, y);
		assertEquals(a.getPlayerName() + " > " + a.getPlayerName(), equation(ac.getID()));
		a = place(new ProteinSymbol(), 300, y);
		LineIf tr = (LineIf) place(new Transport(), 400, y + 80);
		drag(375, y + 80, 300, y);
		// The transport's expected equation has the species' name with "(environment)" on both
		// sides.
		String p = a.getPlayerName() + "(environment)";
		assertEquals(p + " -> " + p, equation(tr.getID()));

		y = nextRow();
		a = place(new RNASymbol(), 100, y);
		b = place(new ProteinSymbol(), 300, y);
		LineIf tl = placeBetween(new TranslationLine(), y);
		assertEquals(a.getPlayerName() + " -> " + b.getPlayerName(), equation(tl.getID()));
	}

	@Test
	public void inhibitorAndEnzymeGoFromASpeciesOntoAReaction() throws Exception {
		// Indexed together with sign: i = 0 is the Inhibitor with " -|| ", i = 1 the Enzyme with "
		// -() ".
		String[] type = {"inhibitor", "enzyme"};
		String[] sign = {" -|| ", " -() "};
		for (int i = 0; i < 2; i++) {
			int y = nextRow();
			SymbolIf a = place(new MetaboliteSymbol(), 100, y);
			SymbolIf b = place(new MetaboliteSymbol(), 300, y);
			LineIf re = placeBetween(new IrevConversionLine(), y);
			SymbolIf c = place(new ProteinSymbol(), 200, y + 130);
			// The cast gives the conditional one type, since Inhibitor and Enzyme differ.
			LineIf rg = (LineIf) place(i == 0 ? (SymbolIf) new Inhibitor() : new Enzyme(), 100, y + 130);
			// The modifier is centred at (100, y+130); its start at x 75 goes onto c at (200,
			// y+130), and its end at x 125 goes to (150, y), on the reaction between the species
			// at x 100 and x 300.
			drag(75, y + 130, 200, y + 130);
			drag(125, y + 130, 150, y);

			assertEquals(re.getID(), rg.getAfterEdgePoint().getConnectID());
			assertEquals(type[i], VRegulator.getVRegulator(MainPanel.commRegulator, rg.getID()).getRegulator_attribute());
			// With names C, A and B this is "C -|| A > B" for the inhibitor and "C -() A > B" for
			// the enzyme.
			assertEquals(c.getPlayerName() + sign[i] + a.getPlayerName() + " > " + b.getPlayerName(), equation(re.getID()));
		}
	}

	@Test
	public void enzymeIsRefusedOnAReversibleConversion() throws Exception {
		int y = nextRow();
		place(new MetaboliteSymbol(), 100, y);
		place(new MetaboliteSymbol(), 300, y);
		LineIf re = placeBetween(new ConversionLine(), y);
		SymbolIf c = place(new ProteinSymbol(), 200, y + 130);
		LineIf en = (LineIf) place(new Enzyme(), 300, y + 130);
		drag(275, y + 130, 200, y + 130);
		drag(325, y + 130, 250, y);

		assertEquals(c.getID(), en.getPreEdgePoint().getConnectID());
		assertEquals("", en.getAfterEdgePoint().getConnectID());
		// The regulator is still registered in commRegulator, only without a reaction.
		assertEquals(null, VRegulator.getVRegulator(MainPanel.commRegulator, en.getID()).getReaction_id());
		// the free modifier goes, so that it does not reach the saved drawing
		mouse(MouseEvent.MOUSE_PRESSED, 5, 5);
		mouse(MouseEvent.MOUSE_RELEASED, 5, 5);
		EdgePoint free = en.getAfterEdgePoint();
		// Midpoint of the modifier, from its start on c at (200, y+130) to its free end; integer
		// division rounds down, and the press lands on the line rather than on an end.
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
		// The free end is at (200, y+60), 40 px above the state's centre at y+100, and is dragged
		// onto a.
		drag(200, y + 60, 100, y);
		// With only the input line there is no equation for the state yet.
		assertNull(equation(ts.getID()));
		popup(ts, "irreversible_conversion out");
		drag(200, y + 60, 300, y);

		// The lines are kept in the order they were added: index 0 is the input line, index 1 the
		// output line.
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
		LineIf re = placeBetween(new ConversionLine(), y);

		// real key and mouse events: the Ctrl key goes to whatever holds the focus
		final Point o = new Point();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				nc.getImagePanel().scrollRectToVisible(new Rectangle(0, 0, 10, 10));
				o.setLocation(nc.getImagePanel().getLocationOnScreen());
			}
		});
		// The 50 ms auto-delay spaces the events so each one reaches the canvas before the next.
		Robot robot = new Robot();
		robot.setAutoDelay(50);
		robot.mouseMove(o.x + 100, o.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Ctrl is held only around the second click: the first click selects a, and the Ctrl-click
		// adds b.
		robot.keyPress(KeyEvent.VK_CONTROL);
		robot.mouseMove(o.x + 300, o.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.keyRelease(KeyEvent.VK_CONTROL);
		// waitForIdle lets the queued key and mouse events be handled before the asserts read the
		// selection.
		robot.waitForIdle();
		assertTrue(a.getStatus());
		assertTrue(b.getStatus());
		// The key release reaches shapeCtrl as well and clears its Ctrl flag.
		assertFalse(nc.getShapeCtrl().getIsPressedCtrlKey());

		// a drag on a moves a alone (a press without Ctrl selects it only); the line follows
		drag(100, y + 5, 150, y + 25);
		assertEquals(150, a.getCX());
		assertEquals(y + 20, a.getCY());
		assertEquals(300, b.getCX());
		assertEquals(150, re.getPreEdgePoint().getX());
		assertEquals(y + 20, re.getPreEdgePoint().getY());
		// The virtual player holds the new x as the string "150".
		VPlayer va = VPlayer.getVPlayer(a.getID(), MainPanel.commPlayer);
		assertEquals("150", va.getLocation_x());
		assertEquals(a.getPlayerName() + " <> " + b.getPlayerName(), equation(re.getID()));
	}

	@Test
	public void straightLineFromThePopupRemovesTheBends() throws Exception {
		int y = nextRow();
		place(new MetaboliteSymbol(), 100, y);
		place(new MetaboliteSymbol(), 300, y);
		LineIf re = placeBetween(new ConversionLine(), y);
		// A press and release at (250, y), on the line between the species at x 100 and x 300,
		// selects the line.
		mouse(MouseEvent.MOUSE_PRESSED, 250, y);
		mouse(MouseEvent.MOUSE_RELEASED, 250, y);
		popup(re, "PolygonalLine");
		// Pulling the new bend from (250, y) up to (250, y-30) gives three edge points: the two
		// ends plus the bend.
		drag(250, y, 250, y - 30);
		assertEquals(3, re.getEdgePoints().size());
		// Called directly so the virtual reaction's segment fields take the bend's x, 250.
		nc.updateVirtualSymbol();
		assertEquals("250", VReaction.getVReaction(MainPanel.commReaction, re.getID()).getSegmentStatus_cx1());

		popup(re, "StraightLine");
		assertEquals(2, re.getEdgePoints().size());
		// After StraightLine the virtual reaction no longer carries the bend's x.
		assertEquals("", StringTool.parseString(VReaction.getVReaction(MainPanel.commReaction, re.getID()).getSegmentStatus_cx1()));
	}

	@Test
	public void saveThenOpenGivesTheSameDrawing() throws Exception {
		// Builds one drawing with several kinds: a bent irreversible conversion with an inhibitor,
		// a transport, and a transition state with reversible lines in and out.
		int y = nextRow();
		place(new MetaboliteSymbol(), 100, y);
		place(new ProteinSymbol(), 300, y);
		LineIf re = placeBetween(new IrevConversionLine(), y);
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
		// Waits up to 100 × 100 ms for the saved XML to appear, since the save runs after the
		// dialogs close.
		for (int i = 0; i < 100 && !new File("data/" + MODEL + ".XML").exists(); i++) {
			Thread.sleep(100);
		}
		assertTrue(new File("data/" + MODEL + ".XML").exists());

		fileMenu("Open");
		press("YES");
		// The Open dialog lists the models in a table; the row whose first column is MODEL is
		// selected.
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
		// Open replaces the window, so this waits up to 200 × 100 ms for MainPanel.NC to be a
		// different constructor that is showing.
		for (int i = 0; i < 200 && (MainPanel.NC == null || MainPanel.NC == nc || !MainPanel.NC.isShowing()); i++) {
			Thread.sleep(100);
		}
		nc = MainPanel.NC;
		// This empty call returns only after the events queued before it have run, so the reopened
		// canvas is read after those have been handled.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		// Equal sorted lists mean the same classes, ids, names, positions, line ends and equations
		// before and after.
		assertEquals(before, drawing());
	}

	/** a species of one role in reaction re1, for the generator alone */
	private static VPlayer player(String id, String name, String topTag, String regulatorID) {
		// Builds a player in reaction re1 in one role (topTag), with a material number and
		// pre/after numbers of 1; regulatorID is "" for a reactant or product.
		VPlayer p = new VPlayer();
		p.setPlayer_id(id);
		p.setPlayerName(name);
		p.setMaterial_no("1");
		p.getReaction_id().add("re1");
		p.getTopTag().add(topTag);
		p.getRegulator_id().add(regulatorID);
		p.getOptionTextString_PreNumber().add("1");
		p.getOptionTextString_AfterNumber().add("1");
		return p;
	}

	@Test
	public void anEnzymeOnAModifierDoesNotStopTheEquations() {
		VReaction re = new VReaction();
		re.setReaction_id("re1");
		re.setReactionAttribute("irreversible_conversion");
		re.setReactionAttribute_no("8");
		VRegulator activator = new VRegulator();
		activator.setReaction_id("re1");
		activator.setRegulator_id("rg2");
		activator.setRegulator_attribute("activator");
		// an Enzyme drawn onto the activator's line: a child regulator of type "enzyme"
		VRegulator enzyme = new VRegulator();
		enzyme.setReaction_id("re1");
		enzyme.setRegulator_id("rg3");
		// The parent id rg2 ties the enzyme to the activator's line rather than to the reaction.
		enzyme.setParent_Regulator_id("rg2");
		enzyme.setRegulator_attribute("enzyme");
		Vector reactions = new Vector();
		reactions.add(re);
		Vector regulators = new Vector();
		regulators.add(activator);
		regulators.add(enzyme);
		Vector players = new Vector();
		players.add(player("pl1", "A", "PreReaction", ""));
		players.add(player("pl2", "B", "AfterReaction", ""));
		players.add(player("pl3", "C", "Modifier", "rg2"));
		players.add(player("pl4", "D", "Modifier", "rg3"));

		// The three trailing vectors are passed empty; only reactions, regulators and players are
		// filled.
		GeneratorMGR mgr = new GeneratorMGR(reactions, regulators, players, new Vector(), new Vector(), new Vector());
		mgr.GenerateEquation();

		assertEquals(1, mgr.getReactionEquationList().size());
		// Only C's activator (shown as "->>") appears; D's enzyme on the activator adds nothing,
		// and the generation still yields the one equation.
		assertEquals("C ->> A > B", ((VReactionEquation) mgr.getReactionEquationList().get(0)).getReactionEquation());
	}
}
