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

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.Transcription;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.MetaboliteSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConversionLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.Activator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drawing on a real Network Constructor, reached as a user does (FirstDialog "Next >", then
 * "O K"): a palette symbol is chosen and the canvas gets the mouse events the user's mouse gives,
 * so shapeCtrl, the symbols and the virtual-symbol updators run as in the program.
 * Needs a display (xvfb in CI). Nothing is saved; the files the start-up writes in the home
 * folder are put back afterwards.
 */
public class NetworkConstructorDrawingTest {

	private static NetworkConstructor nc;

	/** next free area of the canvas, so the tests do not draw over each other */
	private static int row = 60;

	/** files the start-up writes (index, option names), and their contents before (null: none) */
	private static final File[] WRITTEN = {new File("data/index.xml"), new File("data/index.dtd"),
		new File("conf/option.xml"), new File("conf/OptionSymbolPlayerName.dtd")};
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

	/** palette icon, then a click on the canvas; returns the new symbol */
	private static SymbolIf place(SymbolIf paletteSymbol, int x, int y) throws Exception {
		nc.setSelectedIcon(new SymbolIconPanel(paletteSymbol));
		Vector v = nc.getShapeCtrl().getVector();
		int n = v.size();
		mouse(MouseEvent.MOUSE_CLICKED, x, y);
		return (SymbolIf) v.get(n);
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
	public void conversionDrawnBetweenTwoSpeciesGivesTheirEquation() throws Exception {
		int y = nextRow();
		SymbolIf a = place(new MetaboliteSymbol(), 100, y);
		SymbolIf b = place(new ProteinSymbol(), 300, y);
		LineIf re = (LineIf) place(new ConversionLine(), 200, y + 80);
		drag(175, y + 80, 100, y);
		drag(225, y + 80, 300, y);

		assertEquals(a.getID(), re.getPreEdgePoint().getConnectID());
		assertEquals(b.getID(), re.getAfterEdgePoint().getConnectID());
		assertNotNull(VReaction.getVReaction(MainPanel.commReaction, re.getID()));
		assertEquals(a.getPlayerName() + " <> " + b.getPlayerName(), equation(re.getID()));
	}

	@Test
	public void transcriptionArrowIsRefusedByANonRNASpecies() throws Exception {
		int y = nextRow();
		SymbolIf protein = place(new ProteinSymbol(), 300, y);
		Transcription gene = (Transcription) place(new Transcription(), 100, y + 80);
		EdgePoint arrow = gene.getReaction().getAfterEdgePoint();
		drag(arrow.getX(), arrow.getY(), 300, y);

		assertEquals("", arrow.getConnectID());
		assertNull(equation(gene.getReactionID()));
		assertTrue(protein.getID().startsWith("pl"));
	}

	@Test
	public void modifierStartIsRefusedOnAReactionAndDeleteRemovesIt() throws Exception {
		int y = nextRow();
		place(new MetaboliteSymbol(), 100, y);
		place(new MetaboliteSymbol(), 300, y);
		LineIf re = (LineIf) place(new ConversionLine(), 200, y + 80);
		drag(175, y + 80, 100, y);
		drag(225, y + 80, 300, y);
		LineIf rg = (LineIf) place(new Activator(), 200, y + 120);

		// the start of a modifier goes only onto a species
		drag(175, y + 120, 200, y);
		assertEquals("", rg.getPreEdgePoint().getConnectID());
		// its end goes onto the reaction
		drag(225, y + 120, 200, y);
		assertEquals(re.getID(), rg.getAfterEdgePoint().getConnectID());

		// right click > Delete on the selected reaction
		mouse(MouseEvent.MOUSE_PRESSED, 250, y);
		mouse(MouseEvent.MOUSE_RELEASED, 250, y);
		nc.getShapeCtrl().symbolDel();
		assertFalse(nc.getShapeCtrl().getVector().contains(re));
		assertNull(VReaction.getVReaction(MainPanel.commReaction, re.getID()));
		assertNull(equation(re.getID()));
		assertEquals("", rg.getAfterEdgePoint().getConnectID());
	}
}
