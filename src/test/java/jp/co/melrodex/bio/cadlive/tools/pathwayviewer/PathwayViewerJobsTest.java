/*
 * Checks the pathway viewer end to end on tiny CADLIVE model files that the helpers write into a
 * per-test temporary folder and load as Model. The specie and reaction helpers emit XML fragments,
 * model wraps them in a document and loads it, and chain builds the usual A to B to C case.
 * reached converts the model and runs a PathwaySearch with no window, and viewer builds a full
 * PathwayViewerMGR, which needs a display. Searches name species by the ids pl1, pl2 and pl3,
 * which the assertions tie to specieIDs 1, 2 and 3. Window tests are skipped when headless and
 * dispose their frame in a finally block.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.PVSpecie;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.Pathway;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.PathwaySearch;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.CSVFileChooser;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.CSVFilter;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.ExportCSV;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.PVConverter;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The PathwayViewer program: a model file, a search between two species, the CSV export.
 */
public class PathwayViewerJobsTest {

	/**
	 * A fresh folder for each test, deleted afterwards, so the model files and CSV exports never
	 * collide between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** a chain model A -> B -> C (species 1, 2, 3) of two conversions of the given type */
	private Model chain(String type) throws Exception {
		// Reaction 1 turns species 1 into 2 and reaction 2 turns 2 into 3; the type decides
		// whether a search may also walk the chain from C back to A.
		return model("chain", specie(1, "A") + specie(2, "B") + specie(3, "C"),
			reaction(1, type, 1, 2) + reaction(2, type, 2, 3));
	}

	/** a model of these species and reactions in the cytoplasm, written to name.xml and loaded */
	private Model model(String name, String species, String reactions) throws Exception {
		// Names and fragments go into the XML unescaped, so they must not hold quotes, angle
		// brackets or ampersands. The declared Shift_JIS encoding must match the bytes written
		// below.
		String xml = "<?xml version=\"1.0\" encoding=\"Shift_JIS\"?>\n<sanac frame=\"CADLIVE\" frameInfo=\"2.15\">"
			+ "<model name=\"" + name + "\" modelInfo=\"info\"><listOfCompartments>"
			+ "<compartment name=\"cytoplasm\" volume=\"1.0\" R=\"0\" G=\"0\" B=\"0\"/></listOfCompartments><listOfSpecies>"
			+ species
			+ "</listOfSpecies><listOfReactions layer=\"metabolic\">"
			+ reactions
			+ "</listOfReactions></model></sanac>\n";
		// The file is named after the model, so two models with one name in the same test would
		// overwrite each other.
		File f = new File(tmp.getRoot(), name + ".xml");
		FileOutputStream out = new FileOutputStream(f);
		out.write(xml.getBytes("Shift_JIS"));
		// The stream is closed before Model reads the path, so every byte is on disk when load
		// parses it.
		out.close();
		Model model = new Model(f.getAbsolutePath());
		model.load();
		return model;
	}

	/**
	 * Every species made here is a visible cytoplasm metabolite, so only its id and name differ
	 * between species.
	 */
	private String specie(int id, String name) {
		return "<Specie specieID=\"" + id + "\" name=\"" + name + "\" compartment=\"cytoplasm\">"
			+ "<specieAttribute specieClass=\"metabolite\" massBalance=\"on\" totalAmount=\"variable\" decomposition=\"on\" initialAmount=\"1\" isVisible=\"true\"/></Specie>";
	}

	/**
	 * One reactant and one product, each with stoichiometry 1; groupID equals reactionID, so every
	 * reaction is its own group.
	 */
	private String reaction(int id, String type, int from, int to) {
		return "<Reaction reactionID=\"" + id + "\" groupID=\"" + id + "\" reactionType=\"" + type
			+ "\" isConvertible=\"true\" reactionName=\"r" + id + "\" isVisible=\"true\">"
			+ "<listOfReactants><specieReference specieID=\"" + from + "\" stoichiometry=\"1\"/></listOfReactants>"
			+ "<listOfProducts><specieReference specieID=\"" + to + "\" stoichiometry=\"1\"/></listOfProducts></Reaction>";
	}

	/** the viewer, with the model put in as Select (PathwayViewerMGR.open) does */
	private PathwayViewerMGR viewer(Model model) {
		PathwayViewerMGR mgr = new PathwayViewerMGR();
		mgr.setModel(model);
		mgr.convert(model);
		// Called after convert, so the search panel is refreshed from the converted model; the
		// caller owns the frame and must dispose it.
		mgr.getPathwayViewerFrame().updateSearchPanel();
		return mgr;
	}

	/** the reached pathways of a search by PathwaySearch on the converted model */
	private Vector reached(Model model, String start, String end, int length, Vector ignore) {
		// A new conversion on every call, so a search shares no state with the viewer or with an
		// earlier search.
		PVConverter converter = new PVConverter(model);
		converter.convert();
		Vector species = converter.getConvertSpecies();
		PathwaySearch search = new PathwaySearch(true);
		// length caps the number of species in a path, ends included; the start and end are looked
		// up by id in this conversion's species.
		search.search(species, converter.getConvertReactions(), ignore,
				PVSpecie.getPVSpecie(species, start), PVSpecie.getPVSpecie(species, end), length);
		// Only pathways that reached the end are kept; an empty Vector means none did.
		return Pathway.getReachedPathway(search.getListOfPathway());
	}

	private List lines(File f) throws Exception {
		// Read as UTF-8 by Files.readAllLines, which holds because every exported value here is
		// ASCII.
		return Files.readAllLines(f.toPath());
	}

	@Test
	public void searchFindsTheChainAndExportAllWritesIt() throws Exception {
		// The manager opens a frame, so the test is skipped rather than failed when no display
		// exists.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		PathwayViewerMGR mgr = viewer(chain("irreversible_conversion"));
		mgr.search(mgr.getPVSpecie("pl1"), mgr.getPVSpecie("pl3"), 3);
		try {
			Vector found = mgr.getListOfReachedPathway();
			// Exactly one path: each species is written as name(sign) and joined by '/', depth 3
			// counts species, and the path sign is 1.
			assertEquals(1, found.size());
			Pathway p = (Pathway) found.get(0);
			assertEquals("A(1)/B(1)/C(1)", p.getPathway());
			assertEquals(3, p.getDepth());
			assertEquals(1, p.getSignpath());
			// the table shows it
			assertEquals("A(1)/B(1)/C(1)", mgr.getData()[0][0]);

			File csv = new File(tmp.getRoot(), "all.csv");
			// With a Vector of pathways, ExportCSV writes a header line, a column line and one row
			// per pathway; the model name comes from the manager's static model set by setModel.
			new ExportCSV(PathwayViewerMGR.getModel().getName(), "A", "C", 3, csv.getPath(), found);
			List l = lines(csv);
			assertEquals("Model,chain,START,A,END,C,MAXIMUMLENGTH,3", l.get(0));
			assertEquals("PATHWAY,LENGTH,SIGN_PATH", l.get(1));
			assertEquals("A(1)/B(1)/C(1),3,1", l.get(2));
			// Three lines only, so no blank or extra row follows the single pathway.
			assertEquals(3, l.size());
		}
		finally {
			// Disposed even when an assertion fails, so no window stays open for the later tests.
			mgr.getPathwayViewerFrame().dispose();
		}
	}

	@Test
	public void exportOfTheSelectedPathwayListsItsSpecies() throws Exception {
		// The chain has exactly one reached pathway, so get(0) is it.
		Pathway p = (Pathway) reached(chain("irreversible_conversion"), "pl1", "pl3", 3, new Vector()).get(0);
		File csv = new File(tmp.getRoot(), "sel.csv");
		// Given a single Pathway rather than a Vector, ExportCSV writes sign and length lines,
		// then one name,sign row per species in path order.
		new ExportCSV("chain", "A", "C", 3, csv.getPath(), p);
		List l = lines(csv);
		assertEquals("Model,chain,START,A,END,C,MAXIMUMLENGTH,3", l.get(0));
		assertEquals("SIGN_PATH,1", l.get(1));
		assertEquals("LENGTH,3", l.get(2));
		assertEquals("PATHWAY", l.get(3));
		assertEquals("A,1", l.get(4));
		assertEquals("B,1", l.get(5));
		assertEquals("C,1", l.get(6));
		assertEquals(7, l.size());
	}

	@Test
	public void maximumLengthCountsSpeciesAndIsInclusive() throws Exception {
		Model model = chain("irreversible_conversion");
		// Worked: A/B/C holds 3 species, so a limit of 2 finds nothing and a limit of 3 finds the
		// path, which shows that the limit counts species and includes the ends.
		assertEquals(0, reached(model, "pl1", "pl3", 2, new Vector()).size());
		assertEquals(1, reached(model, "pl1", "pl3", 3, new Vector()).size());
	}

	@Test
	public void anIgnoredSpeciesCutsThePath() throws Exception {
		Model model = chain("irreversible_conversion");
		PVConverter converter = new PVConverter(model);
		converter.convert();
		Vector ignore = new Vector();
		// The ignored species comes from a second conversion of the same model, not from the one
		// that reached runs.
		ignore.add(PVSpecie.getPVSpecie(converter.getConvertSpecies(), "pl2"));
		// With B ignored, the only route from A to C is gone.
		assertEquals(0, reached(model, "pl1", "pl3", 3, ignore).size());
	}

	@Test
	public void onlyReversibleConversionsAreWalkedBackwards() throws Exception {
		// From C to A, the irreversible chain yields no path, while the reversible chain yields C,
		// B, A, with C at index 0 and A at index 2.
		assertEquals(0, reached(chain("irreversible_conversion"), "pl3", "pl1", 3, new Vector()).size());
		Vector back = reached(chain("reversible_conversion"), "pl3", "pl1", 3, new Vector());
		assertEquals(1, back.size());
		assertEquals("C", ((PVSpecie) ((Pathway) back.get(0)).getPVSpecies().get(0)).getSpecieName());
		assertEquals("A", ((PVSpecie) ((Pathway) back.get(0)).getPVSpecies().get(2)).getSpecieName());
	}

	@Test
	public void exportChooserShowsFoldersAndCsvAndAddsTheExtension() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		CSVFilter filter = new CSVFilter();
		// Directories pass so the user can browse, the extension check ignores case (OUT.CSV), and
		// other extensions are refused.
		assertTrue(filter.accept(tmp.getRoot()));
		assertTrue(filter.accept(new File(tmp.getRoot(), "OUT.CSV")));
		assertFalse(filter.accept(new File(tmp.getRoot(), "out.xml")));

		CSVFileChooser chooser = new CSVFileChooser(tmp.getRoot().getPath());
		// A name without an extension comes back with .csv added.
		chooser.setSelectedFile(new File(tmp.getRoot(), "out"));
		assertEquals(new File(tmp.getRoot(), "out.csv").getAbsolutePath(), chooser.getSelectedAbsolutePath());
	}

	@Test
	public void aSpeciesReachedWithTwoSignsKeepsEachSign() throws Exception {
		// r1: A + D -> B gives the co-reactant D the sign -1, r2: A -> D gives D the sign 1
		Model model = model("two", specie(1, "A") + specie(2, "B") + specie(3, "D"),
			"<Reaction reactionID=\"1\" groupID=\"1\" reactionType=\"irreversible_conversion\" isConvertible=\"true\" reactionName=\"r1\" isVisible=\"true\">"
			+ "<listOfReactants><specieReference specieID=\"1\" stoichiometry=\"1\"/><specieReference specieID=\"3\" stoichiometry=\"1\"/></listOfReactants>"
			+ "<listOfProducts><specieReference specieID=\"2\" stoichiometry=\"1\"/></listOfProducts></Reaction>"
			+ reaction(2, "irreversible_conversion", 1, 3));
		// Both paths have 2 species, within the limit of 3. The direct r2 path keeps sign 1, while
		// reaching D as r1's co-reactant gives -1, and the positive path is listed first.
		Vector found = reached(model, "pl1", "pl3", 3, new Vector());
		assertEquals(2, found.size());
		assertEquals("A(1)/D(1)", ((Pathway) found.get(0)).getPathway());
		assertEquals(1, ((Pathway) found.get(0)).getSignpath());
		assertEquals("A(1)/D(-1)", ((Pathway) found.get(1)).getPathway());
		assertEquals(-1, ((Pathway) found.get(1)).getSignpath());
	}

	@Test
	public void aComplexSplitIntoBothItsPartsDegradesNeither() throws Exception {
		// r1: A:B -> A + B; B is a product of the split, not a part lost from the complex
		Model model = model("split", specie(1, "A") + specie(2, "B") + specie(3, "A:B"),
			"<Reaction reactionID=\"1\" groupID=\"1\" reactionType=\"irreversible_conversion\" isConvertible=\"true\" reactionName=\"r1\" isVisible=\"true\">"
			+ "<listOfReactants><specieReference specieID=\"3\" stoichiometry=\"1\"/></listOfReactants>"
			+ "<listOfProducts><specieReference specieID=\"1\" stoichiometry=\"1\"/><specieReference specieID=\"2\" stoichiometry=\"1\"/></listOfProducts></Reaction>");
		// Worked: from A:B to B within 2 species there is exactly one path, and B keeps sign 1.
		Vector found = reached(model, "pl3", "pl2", 2, new Vector());
		assertEquals(1, found.size());
		assertEquals("A:B(1)/B(1)", ((Pathway) found.get(0)).getPathway());
	}
}
