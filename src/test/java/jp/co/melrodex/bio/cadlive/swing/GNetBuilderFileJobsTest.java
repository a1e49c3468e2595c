/*
 * Starts the whole program once and runs New, Save, Save As, Open, Import, Merge, the close box
 * and Help > About against the shared frame, each test starting from the model the previous one
 * left open. A modal dialog blocks the thread that opened it, so each job first starts a Watcher
 * with a list of Steps, then triggers the job, then joins the watcher and checks done() to prove
 * every expected dialog appeared in order. Drawing is done by dispatching mouse events straight to
 * the components. Files that were not in the data folder at start are deleted in clean.
 */
package jp.co.melrodex.bio.cadlive.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jp.co.melrodex.bio.cadlive.XML.index.CadliveHolderIndex;
import jp.co.melrodex.bio.cadlive.XML.util.misc.BuildIndex;
import jp.co.melrodex.bio.cadlive.swing.menuitem.ImportXML;
import jp.co.melrodex.bio.cadlive.swing.menuitem.MergeXML;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.SymbolIconPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.IrevConversionLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.util.CadliveIni;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * The main window and its File, Edit and Help jobs, driven as a user does: GNetBuilder is
 * built as main builds it, its modal dialogs are answered by a watcher thread, and the
 * network is drawn with mouse events on the Network Constructor. The tests run in name
 * order, since they share the one frame and the static model of MainPanel.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GNetBuilderFileJobsTest {

	private static GNetBuilder gb;
	private static String dataPath = CadliveIni.getFilePath("GNetData", "path");
	private static File data = new File(dataPath);
	/**
	 * The names in the data folder before the program starts; clean deletes only the names that
	 * are not in this set.
	 */
	private static Set before = new HashSet();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception {
		// Filled before the program starts, since starting can write files such as index.xml into
		// the folder.
		before.addAll(Arrays.asList(names(data)));
		ProgramDriver.startGNetBuilder();
		// the constructor stays in the modal FirstDialog
		FirstDialog fd = null;
		// Polls up to 300 times at 100 ms, about 30 s, for the showing FirstDialog; its owner is
		// the main frame.
		for (int i = 0; i < 300 && fd == null; i++) {
			Thread.sleep(100);
			Window[] ws = Window.getWindows();
			for (int k = 0; k < ws.length; k++) {
				if (ws[k] instanceof FirstDialog && ws[k].isShowing()) {
					fd = (FirstDialog)ws[k];
				}
			}
		}
		assertNotNull("no FirstDialog", fd);
		gb = (GNetBuilder)fd.getOwner();
	}

	@AfterClass
	public static void clean() {
		String[] now = names(data);
		for (int i = 0; i < now.length; i++) {
			if (!before.contains(now[i])) {
				new File(data, now[i]).delete();
			}
		}
		// gb stays null if start failed before the FirstDialog was found.
		if (gb != null) {
			gb.dispose();
		}
	}

	private static String[] names(File dir) {
		String[] n = dir.list();
		// File.list gives null for a missing folder; an empty array keeps the callers' loops
		// valid.
		return n == null ? new String[0] : n;
	}

	@Test
	public void t1_startShowsTheFrameAndTheFirstDialogLeadsToAnEmptyNetwork() throws Exception {
		assertEquals("CADLIVE", gb.getTitle());
		assertEquals(1007, gb.getWidth());
		assertEquals(710, gb.getHeight());
		assertTrue(gb.MP.getFirstDialog().isModal());
		// start builds the missing index; New writes nothing more
		Set started = new HashSet(Arrays.asList(names(data)));
		assertTrue(started.contains("index.xml"));

		// "Network Construction" is pre-selected: Next opens the compartment editor
		Watcher w = answer(new Step[] {click("Next >")});
		// join gives up after 20 s; the test then goes on and fails at its own checks if the
		// dialog never came.
		w.join(20000);
		OpeningDialog od = gb.MP.getOpeningDialog();
		waitShowing(od);

		// a circle and a square compartment, and a volume on the circle
		Watcher ok = answer(new Step[] {click("O K")});
		// The compartments are drawn and the volume set on the event thread while the watcher
		// waits for O K to be enabled and shown.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				od.jPanelImage.drawImage(new Point(100, 100), "Circle", "2.cytoplasm", 1);
				od.jPanelImage.drawImage(new Point(300, 300), "Square", "3.nucleoplasm", 2);
				((CellularLayoutIf)od.CL.get(1)).setVolume("2.5");
			}
		});
		ok.join(20000);
		waitFor(new Condition() { public boolean ok() { return MainPanel.NC != null && MainPanel.DE != null; } });

		Vector cl = MainPanel.commCLayout;
		// Index 0 holds a layout that was there before the two drawn shapes, so the circle is at 1
		// and the square at 2.
		assertEquals(3, cl.size());
		VCellularLayout circle = (VCellularLayout)cl.get(1);
		assertEquals("Circle", circle.getCellularLayout_cat());
		assertEquals("2.5", circle.getVolume());
		// the 400 px canvas is stored at the panel size 1600: four times
		assertEquals("400", circle.getCellularLayout_cx());
		assertEquals("Square", ((VCellularLayout)cl.get(2)).getCellularLayout_cat());
		assertEquals("1600", ((VPanelInformation)MainPanel.commPanelInfo.firstElement()).getExpand());
		assertEquals(0, MainPanel.commPlayer.size());
		assertEquals(started, new HashSet(Arrays.asList(names(data))));
	}

	@Test
	public void t2_saveThenOpenGivesTheSameNetwork() throws Exception {
		newNetwork();
		drawTwoSpeciesAndAReaction();
		String drawn = describe();

		save(GNetBuilder.AUTO_STATUS, "Round trip", "two proteins");
		assertTrue(new File(data, "Round_trip.XML").exists());
		// Spaces in the model name become underscores in the file name (Round trip gives
		// Round_trip.XML), and the index maps the name to the full path.
		assertEquals(dataPath + "Round_trip.XML", new CadliveHolderIndex().getXMLFile("Round trip"));

		open("Round trip");
		// describe covers each symbol's ID, type, name, place and line ends, so equal text means
		// the round trip kept the network.
		assertEquals(drawn, describe());
		assertEquals(2, MainPanel.commPlayer.size());
		VPlayer from = (VPlayer)MainPanel.commPlayer.get(0);
		assertEquals("[PreReaction]", from.getTopTag().toString());
	}

	@Test
	public void t3_saveAsRefusesAnIndexedNameAndWritesANewOne() throws Exception {
		// the model of t2 is open; its name is in the index
		int files = names(data).length;
		// YES, then the name already in the index, then OK brings the duplicate-name label; Cancel
		// then leaves Save As, so the folder keeps its count of files.
		Watcher w = answer(new Step[] {click("YES"), fill("Round trip", "again"), click("OK"),
			label("This ModelName already exists."), click("Cancel")});
		gb.saveAction(GNetBuilder.SAVE_AS);
		w.join(20000);
		assertTrue(w.done());
		assertEquals(files, names(data).length);

		// A new name is accepted, and both names remain in the index, each with its own file.
		save(GNetBuilder.SAVE_AS, "Round trip 2", "copy");
		assertTrue(new File(data, "Round_trip_2.XML").exists());
		assertEquals(dataPath + "Round_trip_2.XML", new CadliveHolderIndex().getXMLFile("Round trip 2"));
		assertEquals(dataPath + "Round_trip.XML", new CadliveHolderIndex().getXMLFile("Round trip"));
	}

	@Test
	public void t3b_aSaveThatCannotReadTheIndexLeavesItAlone() throws Exception {
		// the model of t3 is open; the index is cut short, as by a crash while it was written
		File index = new File(CadliveIni.getFilePath("index", "path"));
		// The whole index is kept so that finally puts it back even if the test fails; the cut
		// keeps only the first half of its bytes.
		byte[] whole = Files.readAllBytes(index.toPath());
		byte[] cut = Arrays.copyOf(whole, whole.length / 2);
		Files.write(index.toPath(), cut);
		try {
			Watcher w = answer(new Step[] {click("YES")});
			gb.saveAction(GNetBuilder.AUTO_STATUS);
			w.join(20000);
			assertTrue(w.done());
			// the save stops, so the index is not rewritten with this model alone
			assertTrue(Arrays.equals(cut, Files.readAllBytes(index.toPath())));
		} finally {
			// Restores the index for the tests that follow, which open models by name.
			Files.write(index.toPath(), whole);
		}
	}

	@Test
	public void t4_importReplacesTheNetworkAndMergeAddsToIt() throws Exception {
		File f = folder.newFile("other.xml");
		// A copy of the t2 file in a temporary folder gives Import a model from outside the data
		// folder.
		Files.copy(new File(data, "Round_trip.XML").toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);

		Watcher w = answer(new Step[] {click("YES"), choose(f)});
		new ImportXML(gb.MP);
		w.join(20000);
		assertEquals(2, MainPanel.commPlayer.size());
		// The Network Constructor title is a fixed prefix followed by the name of the model now
		// open.
		assertEquals("Round trip", MainPanel.NC.getTitle().substring("Network Constructor - ".length()));

		w = answer(new Step[] {choose(f)});
		new MergeXML(gb.MP);
		w.join(20000);
		// Merging the same file adds its two species again, giving four.
		assertEquals(4, MainPanel.commPlayer.size());
		Set ids = new HashSet();
		Vector symbols = MainPanel.NC.getShapeCtrl().getVector();
		for (int i = 0; i < symbols.size(); i++) {
			ids.add(((SymbolIf)symbols.get(i)).getID());
		}
		// two species and a reaction each time, the merged ones under new IDs
		assertEquals(6, ids.size());
	}

	@Test
	public void t4b_aFailedMergeOfAFileThatIsNotAModelKeepsTheOpenModel() throws Exception {
		// the model merged in t4 is open
		Vector species = MainPanel.commPlayer;
		// The vectors are held by reference, so assertSame can prove the failed merge did not
		// replace them.
		Vector reactions = MainPanel.commReaction;
		File f = folder.newFile("notes.xml");
		// Well-formed XML, but without the sanac and model elements the program reads.
		Files.write(f.toPath(), "<?xml version=\"1.0\"?>\n<notes/>\n".getBytes());

		// File > Import, merge, the file, Yes to convert it, then OK in the error box
		Watcher w = answer(new Step[] {click("Marge another network to the current network."), click("OK"),
			choose(f), click("Yes"), new Step() {
				public boolean run(Window d) {
					return label("Import went wrong.").run(d) && click("OK").run(d);
				}
			}});
		gb.Import_actionPerformed(null);
		// The longer 30 s join covers the conversion attempt and the error box.
		w.join(30000);
		assertTrue(w.done());
		assertSame(species, MainPanel.commPlayer);
		assertSame(reactions, MainPanel.commReaction);
		assertEquals(4, species.size());
		assertEquals(2, reactions.size());
	}

	@Test
	public void t5_aVersion200FileIsConvertedThenOpened() throws Exception {
		File old = new File(data, "Old200.xml");
		FileWriter fw = new FileWriter(old);
		// The sanac element has no frame attributes, which the check after opening expects the
		// conversion to add.
		fw.write("<?xml version=\"1.0\" encoding=\"Shift_JIS\"?>\n<sanac>\n"
			+ "<model name=\"Old 200\" modelInfo=\"A to B\">\n<panel magnification=\"100\" size=\"1600\"/>\n"
			+ "<listOfSpecies numberOfSpecies=\"2\">\n"
			+ "<Specie compartment=\"cytoplasm\" name=\"A\" specieID=\"1\"><specieAttribute isVisible=\"true\" massBalance=\"on\" specieClass=\"protein\"/></Specie>\n"
			+ "<Specie compartment=\"cytoplasm\" name=\"B\" specieID=\"2\"><specieAttribute isVisible=\"true\" massBalance=\"on\" specieClass=\"protein\"/></Specie>\n"
			+ "</listOfSpecies>\n<listOfReactions layer=\"protein\" numberOfReactions=\"1\">\n"
			+ "<Reaction groupID=\"1\" isConvertible=\"true\" isVisible=\"true\" reactionID=\"1\" reactionName=\"#1\" reactionType=\"irreversible_conversion\">\n"
			+ "<listOfReactants numberOfReactants=\"1\"><specieReference compartment=\"cytoplasm\" cx=\"60\" cy=\"90\" name=\"A\" specieID=\"1\" stoichiometry=\"1\"/></listOfReactants>\n"
			+ "<listOfProducts numberOfProducts=\"1\"><specieReference compartment=\"cytoplasm\" cx=\"220\" cy=\"90\" name=\"B\" specieID=\"2\" stoichiometry=\"1\"/></listOfProducts>\n"
			+ "<lineLocation connectSegmentPoint=\"1\" x1=\"100\" x2=\"200\" y1=\"100\" y2=\"100\"/>\n"
			+ "</Reaction>\n</listOfReactions>\n</model>\n</sanac>\n");
		fw.close();
		// The index is rebuilt and the dialog reloaded so that Open can list Old 200 by name.
		new BuildIndex().submitBuildIndex();
		gb.MP.reloadDialog();

		open("Old 200", new Step[] {click("Yes")});
		String converted = new String(Files.readAllBytes(old.toPath()));
		// The conversion rewrites the file in place, adding the frame attributes to sanac.
		assertTrue(converted, converted.indexOf("frame=\"CADLIVE\" frameInfo=\"2.15\"") > 0);
		assertEquals(2, MainPanel.commPlayer.size());
		assertEquals("A", ((VPlayer)MainPanel.commPlayer.get(0)).getPlayerName());
		assertEquals("B", ((VPlayer)MainPanel.commPlayer.get(1)).getPlayerName());
	}

	@Test
	public void t6_closeBoxAsksAndNoKeepsTheWindowAndAboutShowsTheVersion() throws Exception {
		Watcher w = answer(new Step[] {label("Do you want to Exit ?"), click("NO")});
		// The event the close box sends; answering NO must leave the frame displayable.
		gb.dispatchEvent(new WindowEvent(gb, WindowEvent.WINDOW_CLOSING));
		w.join(20000);
		assertTrue(w.done());
		assertTrue(gb.isDisplayable());

		// Help > About reacts to mouseReleased
		JMenuItem about = null;
		// Searches every menu for the item by its text; getItem gives null for separators, hence
		// the null check.
		for (int i = 0; i < gb.getJMenuBar().getMenuCount(); i++) {
			JMenu m = gb.getJMenuBar().getMenu(i);
			for (int k = 0; k < m.getItemCount(); k++) {
				if (m.getItem(k) != null && "About CADLIVE".equals(m.getItem(k).getText())) {
					about = m.getItem(k);
				}
			}
		}
		w = answer(new Step[] {label("Ver.2.15"), click("OK")});
		about.dispatchEvent(new MouseEvent(about, MouseEvent.MOUSE_RELEASED, 0L, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
		w.join(20000);
		assertTrue(w.done());
	}

	//
	// The user's steps
	//

	/** File > New, accepting to drop the current network, then O K in the compartment editor */
	private static void newNetwork() throws Exception {
		// With no network open yet there is no question about dropping it, so only O K is
		// answered.
		Watcher w = answer(MainPanel.NC == null ? new Step[] {click("O K")}
			: new Step[] {click("YES"), click("O K")});
		gb.New_actionPerformed(null);
		w.join(20000);
		assertTrue(w.done());
		waitFor(new Condition() { public boolean ok() { return MainPanel.NC != null; } });
	}

	private static void save(int status, String name, String info) throws Exception {
		// YES, then the name and info in SecondDialog, then OK.
		Watcher w = answer(new Step[] {click("YES"), fill(name, info), click("OK")});
		gb.saveAction(status);
		w.join(20000);
		assertTrue(w.done());
	}

	private static void open(String name) throws Exception {
		open(name, new Step[0]);
	}

	/** File > Open, the row of the name, O K, then the given answers */
	private static void open(final String name, Step[] more) throws Exception {
		// Three fixed steps come first, then the caller's extra answers are copied after them.
		Step[] steps = new Step[3 + more.length];
		steps[0] = click("YES");
		steps[1] = new Step() {
			public boolean run(Window w) {
				// Returns false while the list is not yet shown, so the watcher tries again on its
				// next pass.
				JTable t = (JTable)find(w, JTable.class, null);
				if (t == null) {
					return false;
				}
				for (int r = 0; r < t.getRowCount(); r++) {
					if (name.equals(t.getValueAt(r, 0))) {
						t.setRowSelectionInterval(r, r);
						return true;
					}
				}
				return false;
			}
		};
		steps[2] = click("O K");
		System.arraycopy(more, 0, steps, 3, more.length);
		Watcher w = answer(steps);
		gb.Open_actionPerformed(null);
		w.join(30000);
		assertTrue(w.done());
		// Waits until the Network Constructor title ends with the name, which shows the opened
		// model is in place.
		waitFor(new Condition() { public boolean ok() {
			return MainPanel.NC != null && MainPanel.NC.getTitle().endsWith(name);
		} });
	}

	/** a protein at (100,100) and one at (100,400), joined by an irreversible conversion */
	private static void drawTwoSpeciesAndAReaction() throws Exception {
		final NetworkConstructor nc = MainPanel.NC;
		// Icons are found by the class of the symbol they place, not by position.
		final Component protein = icon(nc, ProteinSymbol.class);
		final Component conversion = icon(nc, IrevConversionLine.class);
		final Component img = nc.getImagePanel();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Each icon click arms a symbol and the next click on the image panel places it:
				// proteins at (100,100) and (100,400), the conversion at (300,250).
				click(protein, 5, 5);
				click(img, 100, 100);
				click(protein, 5, 5);
				click(img, 100, 400);
				click(conversion, 5, 5);
				click(img, 300, 250);
			}
		});
		// The conversion is the third symbol; its two end points are dragged onto the proteins to
		// connect the line to them.
		LineIf line = (LineIf)nc.getShapeCtrl().getVector().get(2);
		final EdgePoint[] ep = {line.getEdgePoint(0), line.getEdgePoint(1)};
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				drag(img, ep[0].getX(), ep[0].getY(), 100, 100);
				drag(img, ep[1].getX(), ep[1].getY(), 100, 400);
			}
		});
		// pl1 and pl2 are the IDs the two proteins get in the order they were drawn.
		assertEquals("pl1", ep[0].getConnectID());
		assertEquals("pl2", ep[1].getConnectID());
	}

	/** the symbols on the NC: species with name and place, lines with their ends */
	private static String describe() {
		StringBuffer b = new StringBuffer();
		Vector v = MainPanel.NC.getShapeCtrl().getVector();
		for (int i = 0; i < v.size(); i++) {
			SymbolIf s = (SymbolIf)v.get(i);
			b.append(s.getID()).append(' ').append(s.getType());
			// Shapes add their name and centre, lines the IDs their two ends are connected to.
			if (s instanceof shapeIf) {
				b.append(' ').append(s.getPlayerName()).append(' ').append(((shapeIf)s).getCX()).append(',').append(((shapeIf)s).getCY());
			} else if (s instanceof LineIf) {
				b.append(' ').append(((LineIf)s).getEdgePoint(0).getConnectID()).append('>').append(((LineIf)s).getEdgePoint(1).getConnectID());
			}
			b.append('\n');
		}
		return b.toString();
	}

	private static Component icon(Container c, Class symbolClass) {
		Vector icons = new Vector();
		ProgramDriver.all(c, SymbolIconPanel.class, icons);
		for (int i = 0; i < icons.size(); i++) {
			// The class must match exactly, so an icon for a subclass of the symbol is not taken.
			if (((SymbolIconPanel)icons.get(i)).getSymbol().getClass() == symbolClass) {
				return (Component)icons.get(i);
			}
		}
		return null;
	}

	private static void click(Component c, int x, int y) {
		// Pressed, released and clicked in that order, with the button-down mask on the press
		// only.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	private static void drag(Component c, int x0, int y0, int x1, int y1) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_DOWN_MASK, x0, y0, 1, false, MouseEvent.BUTTON1));
		// Ten drag events on the straight path between the points; for example (0,0) to (100,50)
		// passes (10,5), (20,10) up to (100,50), with integer division rounding toward zero.
		for (int i = 1; i <= 10; i++) {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0L, InputEvent.BUTTON1_DOWN_MASK,
				x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0, false, MouseEvent.NOBUTTON));
		}
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0L, 0, x1, y1, 1, false, MouseEvent.BUTTON1));
	}

	//
	// Answering the modal dialogs
	//

	interface Step {
		/** true when the step was done in this showing dialog */
		boolean run(Window w);
	}

	interface Condition {
		boolean ok();
	}

	private static Step click(final String text) {
		return new Step() {
			public boolean run(Window w) {
				// A missing or disabled button returns false, so the watcher tries this step again
				// later.
				final AbstractButton b = (AbstractButton)find(w, AbstractButton.class, text);
				if (b == null || !b.isEnabled()) {
					return false;
				}
				// The click is posted to the event thread, so the watcher does not touch Swing
				// itself and is not held by a modal dialog the click opens.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						b.doClick();
					}
				});
				return true;
			}
		};
	}

	/** waits for a label of this text */
	private static Step label(final String text) {
		return new Step() {
			public boolean run(Window w) {
				// The Component search also matches buttons and text areas through textOf, for
				// messages that are not in a JLabel.
				return find(w, JLabel.class, text) != null || find(w, Component.class, text) != null;
			}
		};
	}

	/** the ModelName and ModelInfo fields of the SecondDialog */
	private static Step fill(final String name, final String info) {
		return new Step() {
			public boolean run(Window w) {
				// Only SecondDialog is filled; its first two text fields are taken as the name and
				// the info, in that order.
				if (!(w instanceof SecondDialog)) {
					return false;
				}
				Vector fields = new Vector();
				ProgramDriver.all(w, JTextField.class, fields);
				((JTextField)fields.get(0)).setText(name);
				((JTextField)fields.get(1)).setText(info);
				return true;
			}
		};
	}

	/** the file chooser of Import */
	private static Step choose(final File f) {
		return new Step() {
			public boolean run(Window w) {
				final JFileChooser fc = (JFileChooser)find(w, JFileChooser.class, null);
				if (fc == null) {
					return false;
				}
				// Posted to the event thread for the same reason as a button click;
				// approveSelection closes the chooser with this file.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						fc.setSelectedFile(f);
						fc.approveSelection();
					}
				});
				return true;
			}
		};
	}

	private static Component find(Container c, Class type, String text) {
		Vector found = new Vector();
		ProgramDriver.all(c, type, found);
		for (int i = 0; i < found.size(); i++) {
			// A null text matches the first component of the type found.
			if (text == null || text.equals(textOf((Component)found.get(i)))) {
				return (Component)found.get(i);
			}
		}
		return null;
	}

	private static String textOf(Component c) {
		String t = null;
		if (c instanceof AbstractButton) {
			t = ((AbstractButton)c).getText();
		} else if (c instanceof JLabel) {
			t = ((JLabel)c).getText();
		} else if (c instanceof javax.swing.JTextArea) {
			t = ((javax.swing.JTextArea)c).getText();
		}
		// Text is trimmed before it is compared, so padded labels and buttons still match.
		return t == null ? null : t.trim();
	}

	/** does the steps one after the other, each in the first showing dialog that takes it */
	static class Watcher extends Thread {
		private Step[] steps;
		/**
		 * Index of the step still to be done; it only moves forward.
		 */
		private int next = 0;

		Watcher(Step[] steps) {
			this.steps = steps;
			// A daemon watcher that is still waiting does not keep the JVM running after the tests
			// end.
			setDaemon(true);
		}

		public void run() {
			// Gives up after 30 s, and done() then reports false.
			long end = System.currentTimeMillis() + 30000;
			while (next < steps.length && System.currentTimeMillis() < end) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					return;
				}
				Window[] ws = Window.getWindows();
				// Each pass tries the next step on every showing dialog in window order and stops
				// at the first dialog that takes it.
				for (int i = 0; i < ws.length && next < steps.length; i++) {
					if (ws[i] instanceof Dialog && ws[i].isShowing() && steps[next].run(ws[i])) {
						next++;
						try {
							// Pauses after a step so that a click posted to the event thread can
							// take effect before the next step looks.
							Thread.sleep(300);
						} catch (InterruptedException e) {
							return;
						}
						break;
					}
				}
			}
		}

		boolean done() {
			return next == steps.length;
		}
	}

	/**
	 * Started before the job is triggered, because the job's modal dialog blocks the calling
	 * thread.
	 */
	private static Watcher answer(Step[] steps) {
		Watcher w = new Watcher(steps);
		w.start();
		return w;
	}

	private static void waitShowing(final Window w) throws Exception {
		waitFor(new Condition() { public boolean ok() { return w.isShowing(); } });
	}

	private static void waitFor(Condition c) throws Exception {
		// Up to 200 checks 100 ms apart, about 20 s, then asserts the condition, so the test fails
		// if it never held.
		for (int i = 0; i < 200 && !c.ok(); i++) {
			Thread.sleep(100);
		}
		assertTrue(c.ok());
	}
}
