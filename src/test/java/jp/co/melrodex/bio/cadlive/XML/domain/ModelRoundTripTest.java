/*
 * Builds a model in memory with one coloured symbol, a cytoplasm compartment holding two
 * sub-compartments, a conversion reaction drawn as a line with two bends and a binding reaction
 * with a multi-arm centre. It stores the model to an XML file in a temporary folder, loads that
 * file into a second Model and checks each value. Static helpers fill in sub-compartments, bend
 * segments and reactions from their arguments.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A model's reaction line (with bends), multi-arm reaction centre,
 * sub-compartments and symbol colours survive Model.store and Model.load.
 */
public class ModelRoundTripTest {

	/**
	 * JUnit makes a fresh directory for each test and deletes it afterwards, so no model.xml is
	 * left over from an earlier run.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void storeAndLoadKeepLinesShapesAndColours() throws Exception {
		String xml = new File(folder.getRoot(), "model.xml").getPath();

		Model model = new Model(xml);
		model.setName("roundtrip");

		Symbol symbol = new Symbol();
		symbol.setSpecieClass(SpecieClass.RNA);
		symbol.setR(10);
		symbol.setG(20);
		symbol.setB(30);
		model.addListOfSymbols(symbol);

		Compartment compartment = new Compartment();
		compartment.setName(Compartment.CYTOPLASM);
		compartment.setVolume("1");
		compartment.addSubCompartment(subCompartment(1, "circle", 100, 110, 5, 60, 70));
		compartment.addSubCompartment(subCompartment(2, "square", 300, 310, 6, 80, 90));
		model.addListOfCompartments(compartment);

		// a line with two bends
		LineLocation line = new LineLocation();
		line.setX1(10);
		line.setY1(11);
		line.setX2(50);
		line.setY2(51);
		line.setConnectSegmentPoint(2);
		line.addSegmentStatusList(segment(1, 20, 21));
		line.addSegmentStatusList(segment(2, 30, 31));
		Reaction conversion = reaction(1, ReactionType.IREV_CONVERSION);
		conversion.setLineLocation(line);
		model.addListOfReactions(conversion);

		MultiArmsReaction centre = new MultiArmsReaction();
		centre.setCX(400);
		centre.setCY(410);
		Reaction binding = reaction(2, ReactionType.BINDING);
		binding.setMultiArmsReaction(centre);
		model.addListOfReactions(binding);

		model.store();
		// A second Model on the same path reads the stored file, so the asserts check what the
		// file holds, not the objects built above.
		Model loaded = new Model(xml);
		loaded.load();

		assertEquals(1, loaded.getListOfSymbols().size());
		Symbol s = loaded.getListOfSymbols(0);
		assertEquals(SpecieClass.RNA, s.getSpecieClass());
		assertEquals(10, s.getR());
		assertEquals(20, s.getG());
		assertEquals(30, s.getB());

		Compartment c = loaded.getListOfCompartments(0);
		assertEquals(2, c.getSubCompartment().size());
		// Index 1 must be the second sub-compartment added (ID 2, "square"), so the load has to
		// keep the order in which they were stored.
		SubCompartment sub = c.getSubCompartment(1);
		assertEquals(2, sub.getID());
		assertEquals("square", sub.getCat());
		assertEquals(300, sub.getCX());
		assertEquals(310, sub.getCY());
		assertEquals(6, sub.getL());
		assertEquals(80, sub.getH());
		assertEquals(90, sub.getW());
		// the name is not in the file: it comes from the compartment
		assertEquals(Compartment.CYTOPLASM, c.getSubCompartment(0).getName());
		assertEquals("circle", c.getSubCompartment(0).getCat());

		LineLocation l = loaded.getReactionByReactionID(1).getLineLocation();
		assertNotNull(l);
		assertEquals(10, l.getX1());
		assertEquals(11, l.getY1());
		assertEquals(50, l.getX2());
		assertEquals(51, l.getY2());
		assertEquals(2, l.getConnectSegmentPoint());
		assertEquals(2, l.getSegmentStatusList().size());
		// Segment 0 must be counter 1 at x 20, and segment 1 must end at y 31, so the bends come
		// back in their stored order.
		assertEquals(1, l.getSegmentStatusList(0).getCounter());
		assertEquals(20, l.getSegmentStatusList(0).getX());
		assertEquals(31, l.getSegmentStatusList(1).getY());
		// The conversion was never given a multi-arm centre, so loading must leave it null while
		// reaction 2 keeps its own centre at 400, 410.
		assertNull(loaded.getReactionByReactionID(1).getMultiArmsReaction());

		MultiArmsReaction m = loaded.getReactionByReactionID(2).getMultiArmsReaction();
		assertNotNull(m);
		assertEquals(400, m.getCX());
		assertEquals(410, m.getCY());
	}

	private static SubCompartment subCompartment(int id, String cat, int cx, int cy, int l, int h, int w) {
		SubCompartment s = new SubCompartment();
		s.setID(id);
		s.setCat(cat);
		s.setCX(cx);
		s.setCY(cy);
		s.setL(l);
		s.setH(h);
		s.setW(w);
		return s;
	}

	private static SegmentStatus segment(int counter, int x, int y) {
		SegmentStatus s = new SegmentStatus();
		s.setCounter(counter);
		s.setX(x);
		s.setY(y);
		return s;
	}

	private static Reaction reaction(int id, String type) {
		Reaction r = new Reaction();
		r.setReactionID(id);
		r.setReactionType(type);
		// Names follow the id, for example "r1" and "r2", and each reaction is put on the protein
		// layer.
		r.setReactionName("r" + id);
		r.setLayer(Reaction.LAYER_OF_PROTEIN);
		return r;
	}
}
