package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static jp.co.melrodex.bio.cadlive.swing.ProgramDriver.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.ImagePanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConversionLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog.SmallMoleculeDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A small-molecule option and a text option on a conversion from (100,100) to (300,100).
 * Needs a display (xvfb in CI): the modal SmallMoleculeDialog is shown and answered by a timer.
 * MainPanel(null) and NetworkConstructor() print a NullPointerException while building their
 * windows; only their ID counter and overridden methods are used here.
 */
public class OptionSymbolTest {

	private MainPanel mainPanel;
	private shapeCtrl ctl;
	private ConversionLine reaction;
	private Vector registered = new Vector();
	private Vector updated = new Vector();

	@BeforeClass
	public static void tables() {
		// as GNetBuilder does at start-up; the label position uses them
		trigonometricTables();
	}

	@Before
	public void setUp() {
		mainPanel = new MainPanel(new JFrame());
		// after MainPanel, which loads the option file into this field
		MainPanel.optionSymbolPlayerNameMGR = new OptionSymbolPlayerNameMGR();
		MainPanel.optionSymbolPlayerNameMGR.setSmallMoleculePlayerNames(
				list("ATP", "GTP"), list("ADP", "GDP"), list("P", "P"), list("0", "0"));

		ctl = new shapeCtrl();
		ctl.NC = new NetworkConstructor() {
			public MainPanel getMainPanel() {
				return mainPanel;
			}
			public void addVirtualSymbol(SymbolIf symbol) {
				registered.add(symbol);
			}
			public void updateVirtualSymbolforTextOption(ReactionIf r) {
				updated.add(r);
			}
		};
		SymbolIf.imagePanel = new ImagePanel(ctl);

		reaction = new ConversionLine();
		reaction.setID("re1");
		reaction.getEdgePoint(0).setPoint(100, 100);
		reaction.getEdgePoint(1).setPoint(300, 100);
	}

	@Test
	public void smallMoleculeSquaresShowTheChosenPair() throws Exception {
		SmallMoleculeOption option = new SmallMoleculeOption(reaction);
		option.setID("pl7");
		SmallMoleculeSquare pre = option.getPreSmallMoleculeSquare();
		SmallMoleculeSquare after = option.getAfterSmallMoleculeSquare();

		answerSmallMoleculeDialog("GTP");
		assertEquals(0, pre.updateSmallMoleculeOption());
		assertEquals("GTP", pre.getPlayerName());
		assertEquals("GDP", after.getPlayerName());

		// reactant left and product right of the reaction's midpoint
		assertTrue(pre.isExist(new java.awt.Point(170, pre.getCY())));
		assertTrue(after.isExist(new java.awt.Point(230, after.getCY())));

		BufferedImage image = paint(option);
		assertTrue(hasInk(image, pre));
		assertTrue(hasInk(image, after));

		// each square's line starts on the square's outline, the other end lies on the reaction
		EdgePoint squareEnd = pre.getAttachmentReaction().getEdgePoint(0);
		assertEquals("pl9107", squareEnd.getConnectID());
		assertTrue(squareEnd.getY2() == pre.getCY() + pre.getHeight() / 2
				|| Math.abs(squareEnd.getX2() - pre.getCX()) == pre.getWidth() / 2);
		assertEquals(100, after.getAttachmentReaction().getEdgePoint(0).getY());
	}

	@Test
	public void textOptionSetThroughItsDialogShowsItsPlayer() {
		TextOption textOption = new TextOption(reaction);
		reaction.setTextOption(textOption);
		TextOptionDialog dialog = textOption.getTextOptionDialog();
		dialog.setPreCombo("2");
		dialog.setSignCombo("+");
		dialog.setNumberCombo("3");
		dialog.setPlayerText("H2O");
		dialog.okButton_actionPerformed(null);

		assertEquals("2", textOption.getPreCombo());
		assertEquals("+", textOption.getSignCombo());
		assertEquals("3", textOption.getNumberCombo());
		assertEquals("H2O", textOption.getPlayerText());
		assertTrue(textOption.getAvailable());

		TextOptionPlayer player = textOption.getTextOptionPlayer();
		assertNotNull(player);
		assertEquals("pl1", player.getID());
		assertTrue(ctl.getVector().contains(player));
		assertSame(player, registered.firstElement());
		assertSame(reaction, updated.firstElement());

		// the label "+ 3 H2O" is drawn beside the reaction's midpoint
		BufferedImage image = paint(player);
		assertEquals(200, player.getCX());
		assertEquals(100, player.getCY());
		assertTrue(hasInk(image, 170, 80, 60, 40));
	}

	private static Vector list(String a, String b) {
		Vector v = new Vector();
		v.add(a);
		v.add(b);
		return v;
	}

	private BufferedImage paint(shapeIf symbol) {
		BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 400, 200);
		g.setColor(Color.black);
		symbol.draw(g, ctl);
		g.dispose();
		return image;
	}

	private static boolean hasInk(BufferedImage image, shapeIf s) {
		// inside the frame of the box
		return hasInk(image, s.getCX() - s.getWidth() / 2 + 1, s.getCY() - s.getHeight() / 2 + 1,
				s.getWidth() - 1, s.getHeight() - 1);
	}

	private static boolean hasInk(BufferedImage image, int x, int y, int w, int h) {
		for (int i = x; i < x + w; i++) {
			for (int j = y; j < y + h; j++) {
				if ((image.getRGB(i, j) & 0xffffff) != 0xffffff) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Once the modal dialog shows, selects the row whose reactant is pre and presses OK.
	 */
	private static void answerSmallMoleculeDialog(final String pre) {
		answerDialogs(100, new Answer() {
			public boolean answer(JDialog dialog) {
				if (!(dialog instanceof SmallMoleculeDialog)) {
					return false;
				}
				JTable table = (JTable) find(dialog, JTable.class);
				for (int row = 0; row < table.getRowCount(); row++) {
					if (pre.equals(table.getValueAt(row, 0))) {
						table.setRowSelectionInterval(row, row);
					}
				}
				button(dialog, "O K").doClick();
				return true;
			}
		});
	}
}
