/*
 * Drives a Network Constructor opened through ProgramDriver, using its statically imported helpers
 * to place symbols, drag line ends onto them and read reaction equations. Popup items are chosen
 * by sending a mouse release to the item on the event thread, and the results are checked on the
 * shape list, in the reaction tables and in a saved and reloaded model file. The frame in nc is
 * shared by every test in the class. The loaded-file test swaps it for the frame that the import
 * opens, so any test running after it works on that new frame. Model files go into a temporary
 * folder that the class teardown empties and removes.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static jp.co.melrodex.bio.cadlive.swing.ProgramDriver.*;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWDividedSpecie;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWNodeReference;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.ProgramDriver;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.BlackBoxSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.TrasportJunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.AssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.EliminationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.OptionTransport;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.Transport;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.DividePlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecieReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Popups on drawn symbols (binding, elimination, option transport) and a loaded file
 * with a black box, a virtual binding and domains, on a real Network Constructor started
 * as the user does. The popup items act on mouse release, so the release is sent to the item.
 * Needs a display (xvfb in CI). Files the start-up writes are put back; the model files live in a
 * temporary folder.
 */
public class NCPopupAndLoadedFileTest {

	/** a protein with two domains (one in a virtual binding), a black box and a conversion */
	private static final String MODEL =
		"<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>" +
		"<!DOCTYPE sanac PUBLIC \"sanac\" \"sanac.dtd\">" +
		"<sanac frame=\"CADLIVE\" frameInfo=\"2.15\">" +
		"<model name=\"loaded\">" +
		"<panel magnification=\"100\" size=\"1600\"/>" +
		"<listOfCompartments numberOfCompartments=\"1\">" +
		"<compartment B=\"255\" G=\"255\" R=\"255\" name=\"environment\" volume=\"\">" +
		"<subCompartment cat=\"Square\" cx=\"-100\" cy=\"-100\" h=\"80\" id=\"1\" l=\"-1\" w=\"80\"/>" +
		"</compartment>" +
		"</listOfCompartments>" +
		"<listOfSpecies numberOfSpecies=\"4\">" +
		"<Specie compartment=\"environment\" name=\"Specie1\" specieID=\"1\">" +
		"<specieAttribute decomposition=\"on\" isVisible=\"true\" massBalance=\"on\" specieClass=\"protein\" totalAmount=\"variable\"/>" +
		"</Specie>" +
		"<Specie compartment=\"environment\" name=\"Specie2\" specieID=\"2\">" +
		"<specieAttribute decomposition=\"on\" isVisible=\"true\" massBalance=\"on\" specieClass=\"protein\" totalAmount=\"variable\"/>" +
		"</Specie>" +
		"<Specie compartment=\"environment\" name=\"Specie3\" specieID=\"3\">" +
		"<specieAttribute decomposition=\"on\" isVisible=\"true\" massBalance=\"on\" specieClass=\"protein\" totalAmount=\"variable\"/>" +
		"</Specie>" +
		"<Specie compartment=\"environment\" name=\"BlackBox4\" specieID=\"4\">" +
		"<specieAttribute decomposition=\"on\" isVisible=\"true\" massBalance=\"on\" specieClass=\"black_box\" totalAmount=\"variable\"/>" +
		"</Specie>" +
		"</listOfSpecies>" +
		"<listOfReactions layer=\"protein\" numberOfReactions=\"2\">" +
		"<Reaction groupID=\"1\" isConvertible=\"true\" isVisible=\"true\" modifierReactionEquation=\"Specie1 &lt;&gt; Specie3\" reactionID=\"1\" reactionName=\"#1\" reactionType=\"reversible_conversion\">" +
		"<listOfReactants numberOfReactants=\"1\">" +
		"<specieReference compartment=\"environment\" cx=\"150\" cy=\"100\" name=\"Specie1\" specieID=\"1\" stoichiometry=\"1\"/>" +
		"</listOfReactants>" +
		"<listOfProducts numberOfProducts=\"1\">" +
		"<specieReference compartment=\"environment\" cx=\"150\" cy=\"400\" name=\"Specie3\" specieID=\"3\" stoichiometry=\"1\"/>" +
		"</listOfProducts>" +
		"<lineLocation connectSegmentPoint=\"0\" index=\"0\" x1=\"150\" x2=\"150\" y1=\"100\" y2=\"400\"/>" +
		"</Reaction>" +
		"<Reaction groupID=\"2\" isConvertible=\"false\" isVisible=\"true\" modifierReactionEquation=\"BlackBox4 ?&gt; Specie2\" reactionID=\"2\" reactionName=\"#2\" reactionType=\"unknown_reaction\">" +
		"<listOfReactants numberOfReactants=\"1\">" +
		"<specieReference compartment=\"environment\" cx=\"550\" cy=\"300\" name=\"BlackBox4\" specieID=\"4\" stoichiometry=\"1\"/>" +
		"</listOfReactants>" +
		"<listOfProducts numberOfProducts=\"1\">" +
		"<specieReference compartment=\"environment\" cx=\"400\" cy=\"100\" name=\"Specie2\" specieID=\"2\" stoichiometry=\"1\"/>" +
		"</listOfProducts>" +
		"<lineLocation connectSegmentPoint=\"0\" index=\"0\" x1=\"550\" x2=\"400\" y1=\"300\" y2=\"100\"/>" +
		"</Reaction>" +
		"</listOfReactions>" +
		"<buildingFrameWork>" +
		"<listOfBFWNodes numberOfBFWNodes=\"1\">" +
		"<BFWNode compartment=\"environment\" name=\"node1\" nodeClass=\"virtual_complex\" nodeID=\"1\"/>" +
		"</listOfBFWNodes>" +
		"<listOfBFWDividedSpecies numberOfBFWDividedSpecies=\"1\">" +
		"<BFWDividedSpecie numberOfDomains=\"2\" specieID=\"1\">" +
		"<BFWDomain compartment=\"\" cx=\"220\" cy=\"100\" domainClass=\"p_domain\" domainID=\"1\" index=\"0\" name=\"domain1\">" +
		"<lineLocation connectSegmentPoint=\"0\" index=\"0\" x1=\"220\" x2=\"150\" y1=\"100\" y2=\"100\"/>" +
		"</BFWDomain>" +
		"<BFWDomain compartment=\"\" cx=\"290\" cy=\"100\" domainClass=\"p_domain\" domainID=\"2\" index=\"1\" name=\"domain2\">" +
		"<lineLocation connectSegmentPoint=\"0\" index=\"0\" x1=\"290\" x2=\"220\" y1=\"100\" y2=\"100\"/>" +
		"</BFWDomain>" +
		"</BFWDividedSpecie>" +
		"</listOfBFWDividedSpecies>" +
		"<listOfBFWReactions numberOfBFWReactions=\"1\">" +
		"<BFWReaction groupID=\"1\" modifierReactionEquation=\"Specie2 + domain2 &lt;-&gt; node1\" reactionID=\"1\" reactionName=\"#1\" reactionType=\"virtual_binding\">" +
		"<listOfReactants numberOfReactants=\"2\">" +
		"<specieReference cx=\"400\" cy=\"100\" specieID=\"2\" stoichiometry=\"1\">" +
		"<lineLocation connectSegmentPoint=\"0\" index=\"0\" x1=\"400\" x2=\"300\" y1=\"100\" y2=\"250\"/>" +
		"</specieReference>" +
		"<domainReference cx=\"290\" cy=\"100\" domainID=\"2\" stoichiometry=\"1\">" +
		"<lineLocation connectSegmentPoint=\"0\" index=\"1\" x1=\"290\" x2=\"300\" y1=\"100\" y2=\"250\"/>" +
		"</domainReference>" +
		"</listOfReactants>" +
		"<listOfProducts numberOfProducts=\"1\">" +
		"<nodeReference cx=\"300\" cy=\"250\" nodeID=\"1\" stoichiometry=\"1\"/>" +
		"</listOfProducts>" +
		"<multiArmsReaction cx=\"300\" cy=\"250\"/>" +
		"</BFWReaction>" +
		"</listOfBFWReactions>" +
		"</buildingFrameWork>" +
		"</model>" +
		"</sanac>";

	/**
	 * Shared by all tests; reassigned when the import opens a new frame.
	 */
	private static NetworkConstructor nc;

	/**
	 * Temporary folder for loaded.xml and saved.xml.
	 */
	private static File dir;

	@BeforeClass
	public static void openNetworkConstructor() throws Exception {
		// Started as the user starts it, so MainPanel statics such as NC and commReaction are
		// filled in.
		nc = ProgramDriver.openNetworkConstructor();
		dir = Files.createTempDirectory("ncload").toFile();
	}

	@AfterClass
	public static void restoreHome() throws Exception {
		ProgramDriver.restoreHome();
		if (dir != null) {
			File[] fs = dir.listFiles();
			// listFiles returns null when the folder cannot be read; the loop then deletes
			// nothing.
			for (int i = 0; fs != null && i < fs.length; i++) {
				fs[i].delete();
			}
			dir.delete();
		}
	}

	/** the popup item with this label, released as the user's mouse does */
	private static void choose(JPopupMenu popup, String label) throws Exception {
		// A missing label raises an AssertionError naming it, instead of a NullPointerException
		// inside the dispatch.
		final JMenuItem item = item(popup, label);
		if (item == null) {
			throw new AssertionError("no item " + label);
		}
		// invokeAndWait runs the release on the event thread and blocks, so everything the item's
		// handler does has finished when choose returns. The event is a single BUTTON1 release at
		// (1,1) inside the item.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/**
	 * Returns the first symbol on the shape list whose runtime class equals c exactly, so
	 * subclasses do not match; a null id accepts any ID. Returns null when nothing matches.
	 */
	private static SymbolIf onCanvas(Class c, String id) {
		Vector v = nc.getShapeCtrl().getVector();
		for (int i = 0; i < v.size(); i++) {
			SymbolIf s = (SymbolIf) v.get(i);
			if (s.getClass() == c && (id == null || id.equals(s.getID()))) {
				return s;
			}
		}
		return null;
	}

	@Test
	public void setBindingAddsAnArmWhoseSpeciesJoinsTheComplexAndNamesCanBeShown() throws Exception {
		// Every position below is an offset from y, the row this test takes from nextRow.
		int y = nextRow();
		SymbolIf a = place(new ProteinSymbol(), 100, y);
		SymbolIf b = place(new ProteinSymbol(), 300, y);
		SymbolIf c = place(new ProteinSymbol(), 200, y + 100);
		BindingSymbol binding = (BindingSymbol) place(new BindingSymbol(), 200, y + 50);
		// The two drags start 30 to the left and right of the binding's centre and end on a and b.
		drag(170, y + 50, 100, y);
		drag(230, y + 50, 300, y);

		choose(binding.getPopupMenu(), "Set Binding");
		// Set Binding appends a third arm at index 2, whose first end is already on the complex.
		// Dragging its other end onto c at (200, y+100) makes c a third reactant. The expected
		// equation joins the three names with " + " on the left and with ":" in the complex name
		// on the right.
		LineIf arm = (LineIf) binding.getVector().get(2);
		assertEquals(binding.getComplexOrModified().getID(), arm.getEdgePoint(0).getConnectID());
		drag(arm.getEdgePoint(1).getX(), arm.getEdgePoint(1).getY(), 200, y + 100);
		String complex = a.getPlayerName() + ":" + b.getPlayerName() + ":" + c.getPlayerName();
		assertEquals(a.getPlayerName() + " + " + b.getPlayerName() + " + " + c.getPlayerName() + " <-> " + complex,
				equation(binding.getID()));

		// Choosing Show Name hides that item, and Hide Name makes it visible again, so the menu
		// offers only one of the two at a time.
		choose(binding.getPopupMenu(), "Show Name");
		assertFalse(item(binding.getPopupMenu(), "Show Name").isVisible());
		choose(binding.getPopupMenu(), "Hide Name");
		assertTrue(item(binding.getPopupMenu(), "Show Name").isVisible());
	}

	/**
	 * Only direct children of the popup are searched, matching the exact item text; null when none
	 * matches.
	 */
	private static JMenuItem item(JPopupMenu popup, String label) {
		for (int i = 0; i < popup.getComponentCount(); i++) {
			if (popup.getComponent(i) instanceof JMenuItem && label.equals(((JMenuItem) popup.getComponent(i)).getText())) {
				return (JMenuItem) popup.getComponent(i);
			}
		}
		return null;
	}

	@Test
	public void setEliminationAddsTheReverseLineAndDeleteRemovesItsReaction() throws Exception {
		int y = nextRow();
		SymbolIf a = place(new ProteinSymbol(), 100, y);
		// The association's first edge point is dragged onto a, so a becomes its reactant and the
		// association's complex is the other end.
		AssociationLine association = (AssociationLine) place(new AssociationLine(), 250, y);
		EdgePoint start = association.getEdgePoint(0);
		drag(start.getX(), start.getY(), 100, y);

		// Set Elimination adds a line from the complex (edge 0) back to a (edge 1), puts it on the
		// shape list and registers a reaction under the line's ID in MainPanel.commReaction.
		// Delete Elimination removes all three.
		choose(association.getPopupMenu(), "Set Elimination");
		EliminationLine elimination = association.getEliminationLine();
		assertNotNull(elimination);
		assertTrue(nc.getShapeCtrl().getVector().contains(elimination));
		assertEquals(association.getComplexOrModified().getID(), elimination.getEdgePoint(0).getConnectID());
		assertEquals(a.getID(), elimination.getEdgePoint(1).getConnectID());
		assertNotNull(VReaction.getVReaction(MainPanel.commReaction, elimination.getID()));

		choose(association.getPopupMenu(), "Delete Elimination");
		assertNull(association.getEliminationLine());
		assertFalse(nc.getShapeCtrl().getVector().contains(elimination));
		assertNull(VReaction.getVReaction(MainPanel.commReaction, elimination.getID()));
	}

	@Test
	public void optionTransportRunsBackToTheTransportedSpecies() throws Exception {
		int y = nextRow();
		SymbolIf a = place(new ProteinSymbol(), 100, y);
		Transport transport = (Transport) place(new Transport(), 250, y);
		drag(transport.getEdgePoint(0).getX(), transport.getEdgePoint(0).getY(), 100, y);
		// The transport's junction is the player its complex-or-modified end points to; the option
		// line hangs on it.
		TrasportJunctionPlayer junction = (TrasportJunctionPlayer) transport.getComplexOrModified();

		// what the junction's "Set OptionTransport" item runs
		junction.fireOptionTransport();
		OptionTransport option = (OptionTransport) onCanvas(OptionTransport.class, null);
		assertEquals(junction.getID(), option.getEdgePoint(0).getConnectID());
		// only the species the transport starts from is accepted at the other end
		drag(option.getEdgePoint(1).getX(), option.getEdgePoint(1).getY(), 100, y);
		assertEquals(a.getID(), option.getEdgePoint(1).getConnectID());
		assertEquals(equation(transport.getID()), equation(option.getID()));

		junction.fireOptionTransport();
		assertNull(onCanvas(OptionTransport.class, null));
	}

	@Test
	public void loadedBlackBoxVirtualBindingAndDomainsAreDrawnWorkAndSaveBack() throws Exception {
		File file = new File(dir, "loaded.xml");
		// The model file is written as UTF-8 bytes, matching its XML declaration.
		Files.write(file.toPath(), MODEL.getBytes("UTF-8"));
		// File > Import after the chooser: load, reset, hand over
		final Model model = new Model(file.getAbsolutePath());
		model.load();
		final MainPanel mp = nc.getMainPanel();
		// The reset and the hand-over run on the event thread in this order, as the import does
		// once the chooser closes.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				mp.resetVirtualSymbol();
				mp.ReturnDialog(true, model);
			}
		});
		// Waits up to 100 × 100 ms, that is 10 seconds, for MainPanel.NC to become a different
		// frame that is showing. nc is then taken from MainPanel.NC either way.
		for (int i = 0; i < 100 && (MainPanel.NC == nc || !MainPanel.NC.isShowing()); i++) {
			Thread.sleep(100);
		}
		nc = MainPanel.NC;

		// the domains hang on their protein
		ProteinSymbol protein = (ProteinSymbol) onCanvas(ProteinSymbol.class, "pl1");
		assertEquals(2, protein.getDomain().size());
		DomainSymbol domain = (DomainSymbol) onCanvas(DomainSymbol.class, "dm2");
		assertEquals("domain2", domain.getPlayerName());
		// domain2 keeps the cx of 290 given in the file.
		assertEquals(290, domain.getCX());
		// the virtual binding with its two arms
		VirtualBindingSymbol binding = (VirtualBindingSymbol) onCanvas(VirtualBindingSymbol.class, "br1");
		// The two arms are the loaded reactants Specie2 and domain2.
		assertEquals(2, binding.getVector().size());
		// the black box gets a "reaction in" line, drawn to a species
		BlackBoxSymbol blackBox = (BlackBoxSymbol) onCanvas(BlackBoxSymbol.class, "pl4");
		Vector v = nc.getShapeCtrl().getVector();
		// reaction in adds its line as the last shape, with edge 1 on the black box. Edge 0 is
		// dragged to (150,400), where Specie3 was loaded, giving the unknown reaction "Specie3 ?>
		// BlackBox4".
		choose(blackBox.getPopupMenu(), "reaction in");
		LineIf in = (LineIf) v.get(v.size() - 1);
		assertEquals(blackBox.getID(), in.getEdgePoint(1).getConnectID());
		drag(in.getEdgePoint(0).getX(), in.getEdgePoint(0).getY(), 150, 400);
		assertEquals("Specie3 ?> BlackBox4", equation(in.getID()));
		// "Set Binding" on the loaded virtual binding; the new arm's free end dragged onto
		// Specie3 makes Specie3 a reactant, the node stays the product
		choose(binding.getPopupMenu(), "Set Binding");
		LineIf arm = (LineIf) binding.getVector().get(2);
		// (330,250) is 30 to the right of the binding's centre at (300,250), where the new arm's
		// free end starts. Dropping it at (150,400) adds Specie3 (pl3) as the third reactant of
		// br1, while node nd1 stays the only product.
		drag(330, 250, 150, 400);
		assertEquals("pl3", arm.getPreEdgePoint().getConnectID());
		VBFWReaction vbfw = VModelMGR.instance().getVModel().getTableOfVBFWReactions("br1");
		assertEquals(3, vbfw.getListOfReactants().size());
		assertEquals("pl3", ((VSpecieReference) vbfw.getListOfReactants().get(2)).getAdditionalSpecieID());
		assertEquals("nd1", ((VBFWNodeReference) vbfw.getListOfProducts().get(0)).getAdditionalNodeID());

		// setToGNetComm builds a Model from the canvas, which is stored as saved.xml and then
		// loaded again. The reload must show three reactions (the two loaded ones plus reaction
		// in), one binding with Specie3 (ID 3) as its third reactant and node 1 as its product,
		// the extended equation, and both domains of the divided species.
		Model saved = mp.setToGNetComm();
		saved.setXML(new File(dir, "saved.xml").getAbsolutePath());
		saved.setName("saved");
		saved.store();
		Model back = new Model(new File(dir, "saved.xml").getAbsolutePath());
		back.load();
		assertEquals(3, back.getListOfReactions().size());
		assertEquals(1, back.getListOfBFWReactions().size());
		BFWReaction bfw = (BFWReaction) back.getListOfBFWReactions().get(0);
		assertEquals(3, bfw.getListOfReactants().size());
		assertEquals(3, ((SpecieReference) bfw.getListOfReactants().get(2)).getSpecieID());
		assertEquals(1, ((BFWNodeReference) bfw.getListOfProducts().get(0)).getNodeID());
		assertEquals("Specie2 + domain2 + Specie3 <-> node1", bfw.getModifierReactionEquation());
		assertEquals(2, ((BFWDividedSpecie) back.getListOfBFWDividedSpecies().get(0)).getListOfBFWDomainsSize());
	}

	@Test
	public void domainsLaidOutUpwardGoUpOnTheCanvas() {
		// the canvas's y grows downward: up is a smaller y, down a larger one
		Vector up = DividePlayer.dividePoint(new Point(250, 150), 2, DividePlayer.UP);
		assertEquals(new Point(250, 80), up.get(0));
		assertEquals(new Point(250, 10), up.get(1));
		assertEquals(new Point(250, 220), DividePlayer.dividePoint(new Point(250, 150), 1, DividePlayer.DOWN).get(0));
	}

	@Test
	public void optionTransportCanBeSetAgainAfterItWasRemovedFromTheCanvas() throws Exception {
		// Same transport set-up as the earlier test, on a fresh row.
		int y = nextRow();
		place(new ProteinSymbol(), 100, y);
		Transport transport = (Transport) place(new Transport(), 250, y);
		drag(transport.getEdgePoint(0).getX(), transport.getEdgePoint(0).getY(), 100, y);
		TrasportJunctionPlayer junction = (TrasportJunctionPlayer) transport.getComplexOrModified();

		// This sets the option line. After the canvas delete, the next call still acts as Delete,
		// finds no line and adds none. The call after that sets a new line.
		junction.fireOptionTransport();
		// the option line is deleted on the canvas, not through the junction's menu
		((OptionTransport) onCanvas(OptionTransport.class, null)).delete();
		// "Delete OptionTransport" finds nothing to delete
		junction.fireOptionTransport();
		assertNull(onCanvas(OptionTransport.class, null));
		// the next choice sets a new one
		junction.fireOptionTransport();
		OptionTransport option = (OptionTransport) onCanvas(OptionTransport.class, null);
		assertNotNull(option);
		assertEquals(junction.getID(), option.getEdgePoint(0).getConnectID());
		// This fourth call removes the new line again, as the earlier test's second call did.
		// Otherwise a test running later would find this line first through
		// onCanvas(OptionTransport.class, null).
		junction.fireOptionTransport();
	}
}
