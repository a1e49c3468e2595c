package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static jp.co.melrodex.bio.cadlive.swing.ProgramDriver.*;

import java.awt.event.MouseEvent;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.ProgramDriver;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.Transcription;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.MetaboliteSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConversionLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.Activator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;

import org.junit.AfterClass;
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

	@BeforeClass
	public static void openNetworkConstructor() throws Exception {
		nc = ProgramDriver.openNetworkConstructor();
	}

	@AfterClass
	public static void restoreHome() throws Exception {
		ProgramDriver.restoreHome();
	}

	@Test
	public void conversionDrawnBetweenTwoSpeciesGivesTheirEquation() throws Exception {
		int y = nextRow();
		SymbolIf a = place(new MetaboliteSymbol(), 100, y);
		SymbolIf b = place(new ProteinSymbol(), 300, y);
		LineIf re = placeBetween(new ConversionLine(), y);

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
		LineIf re = placeBetween(new ConversionLine(), y);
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
