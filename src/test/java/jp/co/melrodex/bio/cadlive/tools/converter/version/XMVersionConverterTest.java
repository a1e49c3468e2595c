/*
 * Checks the version converters end to end. Each test writes an old-format file into a temporary
 * folder and asks XMVersionConverter.getConverter for the converter that takes it. It then
 * converts and loads the result as a Model to compare species names and reactions. The 1.0beta
 * step writes into the data folder of the test home, so its result path is kept in converted and
 * deleted after the test. The static block must run before any old ini class loads; the menu test
 * swaps the standard streams and restores them. The last test checks that a failed DTD write makes
 * the old index constructor throw.
 */
package jp.co.melrodex.bio.cadlive.tools.converter.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;

import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.index.BiocadHolderIndex;
import jp.co.melrodex.bio.cadlive.old.v2_0.util.BiocadIni;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The version converters: 1.0beta to 2.00, 2.00 to the current format, and the console menu.
 */
public class XMVersionConverterTest {

	static {
		// The old ini classes read their home once, when they load; the test home holds all inis.
		String home = System.getProperty("cadlive_home");
		// Copies cadlive_home into the other two homes only when they are unset, so a home given
		// on the command line still wins.
		if (System.getProperty("biocad_home") == null) System.setProperty("biocad_home", home);
		if (System.getProperty("gnet_home") == null) System.setProperty("gnet_home", home);
	}

	/** 1.0beta: species A and B, reaction re1 turns A into B */
	private static final String V1 = "<?xml version=\"1.0\" encoding=\"Shift_JIS\"?>\n"
		+ "<GNetBuilder version=\"1.0\u03b2d\">\n"
		+ "<Species id=\"sp1\"><SpeciesName>E. coli</SpeciesName>\n"
		+ "<BiologicalProcess id=\"bp1\">\n"
		+ "<BiologicalProcessName>Converter test</BiologicalProcessName><Annotation>A to B</Annotation>\n"
		+ "<CellularLayout id=\"cl1\" no=\"2\" cat=\"1\" cx=\"20\" cy=\"20\" l=\"0\" h=\"300\" w=\"400\" R=\"255\" G=\"255\" B=\"204\">cytoplasm</CellularLayout>\n"
		+ "<Reaction id=\"re1\" type=\"mechanistic\">\n"
		+ "<ReactionAttribute no=\"8\">Irreversible conversion</ReactionAttribute>\n"
		+ "<LineLocation x1=\"100\" y1=\"100\" x2=\"200\" y2=\"100\" segment=\"1\"/>\n"
		+ "<PreReaction><Player id=\"pl1\"><PlayerName>A</PlayerName><Material no=\"3\">protein</Material>"
		+ "<CellularComponent no=\"2\">cytoplasm</CellularComponent><Location x=\"60\" y=\"90\"/><OptionTextString/></Player></PreReaction>\n"
		+ "<AfterReaction><Player id=\"pl2\"><PlayerName>B</PlayerName><Material no=\"3\">protein</Material>"
		+ "<CellularComponent no=\"2\">cytoplasm</CellularComponent><Location x=\"220\" y=\"90\"/><OptionTextString/></Player></AfterReaction>\n"
		+ "<ChemicalEquation attribute=\"Protein\">A -&gt; B</ChemicalEquation>\n"
		+ "</Reaction>\n</BiologicalProcess>\n</Species>\n</GNetBuilder>\n";

	/** 2.00: a bare sanac root, one reaction on the old gene0 layer and one on protein */
	private static final String V2_0 = "<?xml version=\"1.0\" encoding=\"Shift_JIS\"?>\n"
		+ "<sanac>\n<model name=\"Old model\" modelInfo=\"g gives A, A to B\">\n"
		+ "<listOfCompartments><compartment name=\"cytoplasm\" R=\"255\" G=\"255\" B=\"204\" volume=\"\"/></listOfCompartments>\n"
		+ "<listOfSpecies>\n"
		+ "<Specie specieID=\"1\" name=\"A\" compartment=\"cytoplasm\"><specieAttribute specieClass=\"protein\" massBalance=\"on\"/></Specie>\n"
		+ "<Specie specieID=\"2\" name=\"B\" compartment=\"cytoplasm\"><specieAttribute specieClass=\"protein\" massBalance=\"on\"/></Specie>\n"
		+ "<Specie specieID=\"3\" name=\"g\" compartment=\"cytoplasm\"><specieAttribute specieClass=\"DNA_gene\" massBalance=\"on\"/></Specie>\n"
		+ "</listOfSpecies>\n"
		+ "<listOfReactions layer=\"gene0\">\n"
		+ "<Reaction reactionID=\"2\" groupID=\"2\" reactionType=\"transcription\" isConvertible=\"true\">\n"
		+ "<listOfReactants><specieReference specieID=\"3\" name=\"g\" compartment=\"cytoplasm\" stoichiometry=\"1\"/></listOfReactants>\n"
		+ "<listOfProducts><specieReference specieID=\"1\" name=\"A\" compartment=\"cytoplasm\" stoichiometry=\"1\"/></listOfProducts>\n"
		+ "</Reaction>\n</listOfReactions>\n"
		+ "<listOfReactions layer=\"protein\">\n"
		+ "<Reaction reactionID=\"1\" groupID=\"1\" reactionType=\"irreversible_conversion\" isConvertible=\"true\">\n"
		+ "<listOfReactants><specieReference specieID=\"1\" name=\"A\" compartment=\"cytoplasm\" stoichiometry=\"1\"/></listOfReactants>\n"
		+ "<listOfProducts><specieReference specieID=\"2\" name=\"B\" compartment=\"cytoplasm\" stoichiometry=\"1\"/></listOfProducts>\n"
		+ "</Reaction>\n</listOfReactions>\n"
		+ "</model>\n</sanac>\n";

	/**
	 * A fresh folder for each test, removed by JUnit afterwards.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * JUnit builds a new instance for each test, so this starts null and stays null where no
	 * 1.0beta result is made, and clean() then skips it.
	 */
	private String converted;

	/**
	 * Writes the text in Shift_JIS, the encoding every fixture declares, and returns the file's
	 * path for the converters.
	 */
	private String write(String name, String text) throws Exception {
		File f = new File(dir.getRoot(), name);
		Writer w = new OutputStreamWriter(new FileOutputStream(f), "SJIS");
		w.write(text);
		w.close();
		return f.getPath();
	}

	@After
	public void clean() {
		// the 1.0beta converter writes into the data folder of the test home
		if (converted != null) new File(converted).delete();
	}

	/**
	 * Species names in model order, joined by single spaces: A and B give "A B"; trim drops the
	 * trailing space, and a model without species gives an empty string.
	 */
	private static String names(Model model) {
		String s = "";
		for (int i = 0; i < model.getListOfSpecies().size(); i++) {
			s += model.getListOfSpecies(i).getName() + " ";
		}
		return s.trim();
	}

	@Test
	public void convertsA1_0betaFileIntoA2_00FileTheNextStepReads() throws Exception {
		String v1 = write("v1.xml", V1);
		// The last two arguments reappear in the converted model as its frame and frame info, as
		// the next test checks.
		ConverterIf first = XMVersionConverter.getConverter(v1, "CADLIVE", "2.15");
		assertTrue(first instanceof jp.co.melrodex.bio.cadlive.tools.converter.version.v1_0betac_d_to_v2_0.Converter);
		converted = first.convert(v1);
		// The output is named after the biological process, its space turned into an underscore:
		// "Converter test" gives Converter_test.xml.
		assertTrue(new File(converted).getName().equals("Converter_test.xml"));

		// the 2.00 result is picked up by the next step and converted in place
		ConverterIf second = XMVersionConverter.getConverter(converted, "CADLIVE", "2.15");
		assertTrue(second instanceof jp.co.melrodex.bio.cadlive.tools.converter.version.v2_0_to_v2_1.Converter);
		// The 2.00 step converts in place and returns the path it was given.
		assertEquals(converted, second.convert(converted));

		Model model = new Model(converted);
		model.load();
		assertEquals("Converter test", model.getName());
		assertEquals("A B", names(model));
		assertEquals(1, model.getListOfReactions().size());
		Reaction reaction = model.getListOfReactions(0);
		assertEquals("irreversible_conversion", reaction.getReactionType());
		assertEquals(1, reaction.getListOfReactants().size());
		assertEquals(1, reaction.getListOfProducts().size());

		// neither step takes a file of another version
		assertNull(first.convert(converted));
		// Once both steps have run, no converter applies.
		assertNull(XMVersionConverter.getConverter(converted, "CADLIVE", "2.15"));
	}

	@Test
	public void convertsA2_00FileInPlaceIntoTheCurrentFormat() throws Exception {
		String xml = write("old.xml", V2_0);
		ConverterIf converter = XMVersionConverter.getConverter(xml, "CADLIVE", "2.15");
		assertTrue(converter instanceof jp.co.melrodex.bio.cadlive.tools.converter.version.v2_0_to_v2_1.Converter);
		assertEquals(xml, converter.convert(xml));

		Model model = new Model(xml);
		model.load();
		assertEquals("CADLIVE", model.getFrame());
		assertEquals("2.15", model.getFrameInfo());
		// g, the gene species of the old gene0 layer, is kept after A and B.
		assertEquals("A B g", names(model));
		assertEquals(2, model.getListOfReactions().size());
		String layers = "";
		for (int i = 0; i < model.getListOfReactions().size(); i++) {
			layers += model.getListOfReactions(i).getLayer() + " ";
		}
		// The trailing space in each search makes "gene " match only a layer named exactly gene,
		// so a layer left as gene0 fails; the string is also the failure message.
		assertTrue(layers, layers.contains("gene ") && layers.contains("protein "));

		// a file already in the current version is refused
		assertNull(converter.convert(xml));
	}

	@Test
	public void theMenuCancelsOnNo() throws Exception {
		// The real streams are saved so the finally can put them back whatever main does.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// The menu reads 2 as its choice and then no at the confirmation prompt.
			System.setIn(new ByteArrayInputStream("2\nno\n".getBytes()));
			// Auto-flush, so everything printed is in the buffer when main returns.
			System.setOut(new PrintStream(printed, true));
			XMVersionConverter.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text, text.contains("Do you want to convert?(yes/no)"));
		assertTrue(text, text.contains("The conversion was canceled."));
	}

	@Test
	public void aHiddenRegulatorWithoutAPartnerIsConvertedFrom1_0beta() throws Exception {
		// activator E of re1 has its line hidden (all ends negative) and no paired protein synthesis
		String regulator = "<Regulator id=\"rg1\" attribute=\"Activator\">"
			+ "<LineLocation x1=\"-1\" y1=\"-1\" x2=\"-1\" y2=\"-1\" segment=\"1\"/>"
			+ "<Player id=\"pl3\"><PlayerName>E</PlayerName><Material no=\"3\">protein</Material>"
			+ "<CellularComponent no=\"2\">cytoplasm</CellularComponent><Location x=\"150\" y=\"40\"/><OptionTextString/></Player>"
			+ "</Regulator>\n";
		// The regulator goes in just before re1's PreReaction.
		String v1 = write("v1.xml", V1.replace("<PreReaction>", regulator + "<PreReaction>"));
		converted = XMVersionConverter.getConverter(v1, "CADLIVE", "2.15").convert(v1);

		Model model = new Model(converted);
		model.load();
		// The hidden regulator's player is kept as a species, listed before A and B.
		assertEquals("E A B", names(model));
		// The regulator adds no reaction of its own.
		assertEquals(1, model.getListOfReactions().size());
	}

	@Test
	public void convertsA1_0betaFileWithAnEmptyAnnotation() throws Exception {
		// Only the annotation is emptied; the file name, model name and species must come out as
		// for the plain file.
		String v1 = write("v1.xml", V1.replace("<Annotation>A to B</Annotation>", "<Annotation></Annotation>"));
		converted = XMVersionConverter.getConverter(v1, "CADLIVE", "2.15").convert(v1);
		assertTrue(new File(converted).getName().equals("Converter_test.xml"));
		Model model = new Model(converted);
		model.load();
		assertEquals("Converter test", model.getName());
		assertEquals("A B", names(model));
	}

	/**
	 * One player element with the given id, name and material number; compartment and location are
	 * the same for all.
	 */
	private static String player(String id, String name, String material) {
		return "<Player id=\"" + id + "\"><PlayerName>" + name + "</PlayerName><Material no=\"" + material + "\">m</Material>"
			+ "<CellularComponent no=\"2\">cytoplasm</CellularComponent><Location x=\"60\" y=\"90\"/><OptionTextString/></Player>";
	}

	@Test
	public void everyPlayerOfACoRegulatorIsConvertedFrom1_0beta() throws Exception {
		// activator E of re1 has a co-regulator made of F and G
		String regulator = "<Regulator id=\"rg1\" attribute=\"Activator\">"
			+ "<LineLocation x1=\"-1\" y1=\"-1\" x2=\"-1\" y2=\"-1\" segment=\"1\"/>" + player("pl3", "E", "3")
			+ "<Co-Regulator id=\"rg2\" attribute=\"Activator\">"
			+ "<LineLocation x1=\"-1\" y1=\"-1\" x2=\"-1\" y2=\"-1\" segment=\"1\"/>"
			+ player("pl4", "F", "3") + player("pl5", "G", "3") + "</Co-Regulator></Regulator>\n";
		// E, F and G all come from one Regulator element, F and G through its Co-Regulator.
		String v1 = write("v1.xml", V1.replace("<PreReaction>", regulator + "<PreReaction>"));
		converted = XMVersionConverter.getConverter(v1, "CADLIVE", "2.15").convert(v1);

		Model model = new Model(converted);
		model.load();
		// Every player of the co-regulator is kept, in the order they appear, after E and before A
		// and B.
		assertEquals("E F G A B", names(model));
	}

	@Test
	public void aComplexIsNamedFromTheSmallMoleculesOfItsOwnReaction() throws Exception {
		// ADP is a pre-material of re0 and the after small molecule of the binding re1: A + B + ATP -> A:B + ADP
		String re0 = "<Reaction id=\"re0\" type=\"mechanistic\"><ReactionAttribute no=\"8\">a</ReactionAttribute>"
			+ "<LineLocation x1=\"100\" y1=\"50\" x2=\"200\" y2=\"50\" segment=\"1\"/>"
			+ "<PreReaction>" + player("pl7", "ADP", "9") + "</PreReaction><AfterReaction>" + player("pl8", "C", "3") + "</AfterReaction>"
			+ "<ChemicalEquation attribute=\"Protein\">ADP -&gt; C</ChemicalEquation></Reaction>\n";
		// Turns re1 into a binding. re0 goes in before it, and the attribute becomes Binding with
		// number 1. The product B becomes the complex A:B with material 7, B and ATP join A as
		// reactants, and ADP joins the products.
		String v1 = write("v1.xml", V1.replace("<Reaction id=\"re1\"", re0 + "<Reaction id=\"re1\"")
			.replace(">Irreversible conversion<", ">Binding<").replace("no=\"8\">Binding", "no=\"1\">Binding")
			.replace("<PlayerName>B</PlayerName><Material no=\"3\">", "<PlayerName>A:B</PlayerName><Material no=\"7\">")
			.replace("</Player></PreReaction>", "</Player>" + player("pl9", "B", "3") + player("pl6", "ATP", "9") + "</PreReaction>")
			.replace("</Player></AfterReaction>\n<Chem", "</Player>" + player("pl7", "ADP", "9") + "</AfterReaction>\n<Chem"));
		converted = XMVersionConverter.getConverter(v1, "CADLIVE", "2.15").convert(v1);

		Model model = new Model(converted);
		model.load();
		// The list includes re0's ADP and C, and the complex is the last entry.
		assertEquals("ADP B ATP C A B:A:P", names(model));

		// two pre small molecules and no after one: the complex takes the last pre name
		String two = write("two.xml", V1.replace(">Irreversible conversion<", ">Binding<").replace("no=\"8\">Binding", "no=\"1\">Binding")
			.replace("<PlayerName>B</PlayerName><Material no=\"3\">", "<PlayerName>A:B</PlayerName><Material no=\"7\">")
			.replace("</Player></PreReaction>", "</Player>" + player("pl9", "B", "3") + player("pl6", "ATP", "9")
				+ player("pl10", "GTP", "9") + "</PreReaction>"));
		// The first result is removed here because converted is about to be overwritten and
		// clean() deletes only the last one.
		new File(converted).delete();
		converted = XMVersionConverter.getConverter(two, "CADLIVE", "2.15").convert(two);
		model = new Model(converted);
		model.load();
		// GTP, the later of the two pre small molecules ATP and GTP, ends the complex's name.
		assertEquals("A B ATP GTP A:B:GTP", names(model));
	}

	@Test
	public void a2_00IndexWhoseDtdCannotBeWrittenIsNotTakenAsLoaded() throws Exception {
		// index.dtd is written next to index.xml before every read; a folder of that name makes it fail
		File dtd = new File(new File(BiocadIni.getFilePath("index", "path")).getAbsoluteFile().getParent(), "index.dtd");
		// A leftover index.dtd file is removed first, so a folder can take its name.
		dtd.delete();
		// With a folder in its place, writing index.dtd fails.
		assertTrue(dtd.mkdir());
		try {
			// Reading the index must end in a TransformerException; returning normally fails the
			// test.
			new BiocadHolderIndex();
			fail("the index was taken as loaded without being read");
		} catch (TransformerException e) {
			// expected
		} finally {
			// Removes the empty folder again, so later reads can write the file.
			dtd.delete();
		}
	}
}
