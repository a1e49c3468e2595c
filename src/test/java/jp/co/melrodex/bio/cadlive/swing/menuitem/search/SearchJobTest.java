/*
 * Checks that SearchEngine finds a model's species and reactions once a model file has been
 * written into the "data" folder, indexed by BuildIndex and loaded through ModelManager. The class
 * setup writes the Glyco model once through the indexed helper, and two tests write their own
 * models the same way. Every search names the model it expects, because all models share the data
 * folder and the loaded state. The class teardown deletes every name in data that was not there
 * before setup, and the .lock file.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.ModelManager;
import jp.co.melrodex.bio.cadlive.XML.util.misc.BuildIndex;
import jp.co.melrodex.bio.cadlive.XML.util.misc.SearchEngine;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * File > Search: a model in the holder is indexed as at start, all indexed models are loaded
 * as the background SeachInfoMGR does, and the Search button's SearchEngine call finds its species
 * and reactions by name and class.
 */
public class SearchJobTest {

	/**
	 * Names present in data before any test file is written; clean compares against this list so
	 * it deletes only what the tests and the indexing added.
	 */
	private static String[] dataBefore;

	@BeforeClass
	public static void holder() throws Exception {
		// Read before indexed writes Glyco.XML, so the model file and its index files count as
		// new.
		dataBefore = new File("data").list();
		// Glyco holds Hexokinase (protein) and Glucose and ATP (metabolites), with one reaction
		// whose reactant is species 1 and whose product is species 2; ATP takes part in no
		// reaction.
		String xml = "<?xml version=\"1.0\" encoding=\"SHIFT_JIS\"?>\n"
			+ "<sanac frame=\"CADLIVE\" frameInfo=\"2.15\"><model name=\"Glyco\" modelInfo=\"info\">"
			+ "<listOfCompartments><compartment name=\"environment\" volume=\"\" R=\"255\" G=\"255\" B=\"255\"/></listOfCompartments>"
			+ "<listOfSpecies>" + specie(1, "Hexokinase", "protein") + specie(2, "Glucose", "metabolite")
			+ specie(3, "ATP", "metabolite") + "</listOfSpecies>"
			+ "<listOfReactions layer=\"metabolic\"><Reaction reactionID=\"1\" groupID=\"1\" reactionType=\"irreversible_conversion\" isConvertible=\"true\" reactionName=\"re1\" isVisible=\"true\" modifierReactionEquation=\"Hexokinase &gt; Glucose\">"
			+ "<listOfReactants><specieReference specieID=\"1\" stoichiometry=\"1\"/></listOfReactants>"
			+ "<listOfProducts><specieReference specieID=\"2\" stoichiometry=\"1\"/></listOfProducts>"
			+ "</Reaction></listOfReactions></model></sanac>\n";
		indexed("Glyco.XML", xml);
	}

	/** writes the model into the holder, then indexes and loads the holder again */
	private static void indexed(String file, String xml) throws Exception {
		// The bytes are encoded as Shift_JIS to agree with the encoding the XML declaration names.
		FileOutputStream out = new FileOutputStream(new File("data", file));
		out.write(xml.getBytes("Shift_JIS"));
		out.close();
		// start-up builds the missing index, then the background loader reads every indexed model
		new BuildIndex().submitBuildIndex();
		ModelManager.instance(true);
	}

	@AfterClass
	public static void clean() {
		// Each name not in dataBefore is deleted: the three model files and whatever the indexing
		// wrote beside them.
		String[] now = new File("data").list();
		for (int i = 0; i < now.length; i++) {
			if (!Arrays.asList(dataBefore).contains(now[i])) {
				new File("data", now[i]).delete();
			}
		}
		// The .lock file sits in the working directory rather than in data, so it is removed
		// separately.
		new File(".lock").delete();
	}

	@Test
	public void searchFindsSpeciesByNameAndClassAndTheirReactions() throws Exception {
		SearchEngine engine = new SearchEngine();
		// terms ignore case; the reaction of a found species comes with it
		engine.search("Glyco", "", terms("hexo"), SearchEngine.AND);
		assertEquals("Glyco", engine.getModelName());
		assertEquals(1, engine.getSpecieList().size());
		assertEquals(1, engine.getReactionList().size());

		// a class alone
		engine.search("Glyco", "metabolite", terms(""), SearchEngine.AND);
		assertEquals(2, engine.getSpecieList().size());

		// class and name together
		engine.search("Glyco", "metabolite", terms("glu"), SearchEngine.AND);
		assertEquals(1, engine.getSpecieList().size());

		// OR joins the terms, AND needs all of them in one name
		engine.search("Glyco", "", terms("glu", "atp"), SearchEngine.OR);
		assertEquals(2, engine.getSpecieList().size());
		engine.search("Glyco", "", terms("glu", "atp"), SearchEngine.AND);
		assertEquals(0, engine.getSpecieList().size());
	}

	@Test
	public void aModelNameNotInTheHolderFindsNothing() throws Exception {
		SearchEngine engine = new SearchEngine();
		// "Other" was never written or indexed, so the engine reports a null model name and empty
		// lists rather than null ones.
		engine.search("Other", "", terms(""), SearchEngine.AND);
		assertNull(engine.getModelName());
		assertEquals(0, engine.getSpecieList().size());
		assertEquals(0, engine.getReactionList().size());
	}

	/**
	 * The engine takes its terms as a raw Vector of strings, one element per term.
	 */
	private static Vector terms(String a) {
		Vector v = new Vector();
		v.add(a);
		return v;
	}

	private static Vector terms(String a, String b) {
		Vector v = terms(a);
		v.add(b);
		return v;
	}

	/**
	 * Each species is placed in the "environment" compartment, with the given class as its
	 * specieClass.
	 */
	private static String specie(int id, String name, String cls) {
		return "<Specie specieID=\"" + id + "\" name=\"" + name + "\" compartment=\"environment\">"
			+ "<specieAttribute specieClass=\"" + cls + "\" massBalance=\"on\" totalAmount=\"variable\" decomposition=\"on\" initialAmount=\"\" isVisible=\"true\"/></Specie>";
	}

	@Test
	public void aReactionWhoseModifierIsFoundComesWithIt() throws Exception {
		// In Kinase, Hexokinase is neither reactant nor product; it appears only as the catalysis
		// modifier of Glucose to G6P, and the reaction carries no modifierReactionEquation
		// attribute.
		String xml = "<?xml version=\"1.0\" encoding=\"SHIFT_JIS\"?>\n"
			+ "<sanac frame=\"CADLIVE\" frameInfo=\"2.15\"><model name=\"Kinase\" modelInfo=\"info\">"
			+ "<listOfCompartments><compartment name=\"environment\" volume=\"\" R=\"255\" G=\"255\" B=\"255\"/></listOfCompartments>"
			+ "<listOfSpecies>" + specie(1, "Glucose", "metabolite") + specie(2, "G6P", "metabolite")
			+ specie(3, "Hexokinase", "protein") + "</listOfSpecies>"
			+ "<listOfReactions layer=\"metabolic\"><Reaction reactionID=\"1\" groupID=\"1\" reactionType=\"irreversible_conversion\" isConvertible=\"true\" reactionName=\"re1\" isVisible=\"true\">"
			+ "<listOfReactants><specieReference specieID=\"1\" stoichiometry=\"1\"/></listOfReactants>"
			+ "<listOfProducts><specieReference specieID=\"2\" stoichiometry=\"1\"/></listOfProducts>"
			+ "<listOfModifiers numberOfModifiers=\"1\"><modifierSpecieReference specieID=\"3\" stoichiometry=\"1\" modifierType=\"catalysis\"/></listOfModifiers>"
			+ "</Reaction></listOfReactions></model></sanac>\n";
		indexed("Kinase.XML", xml);

		// the enzyme is only the modifier of the conversion, and the conversion is found with it
		SearchEngine engine = new SearchEngine();
		// Searching "hexo" must still return the conversion, counted through the modifier
		// reference alone.
		engine.search("Kinase", "", terms("hexo"), SearchEngine.AND);
		assertEquals(1, engine.getSpecieList().size());
		assertEquals(1, engine.getReactionList().size());
	}

	@Test
	public void theFoundRowsNameThePromoterAndTheEnhancer() throws Exception {
		// Genes holds one species of class DNA_promoter and one of class DNA_enhancer, and has no
		// reactions.
		String xml = "<?xml version=\"1.0\" encoding=\"SHIFT_JIS\"?>\n"
			+ "<sanac frame=\"CADLIVE\" frameInfo=\"2.15\"><model name=\"Genes\" modelInfo=\"info\">"
			+ "<listOfCompartments><compartment name=\"environment\" volume=\"\" R=\"255\" G=\"255\" B=\"255\"/></listOfCompartments>"
			+ "<listOfSpecies>" + specie(1, "P1", "DNA_promoter") + specie(2, "E1", "DNA_enhancer") + "</listOfSpecies>"
			+ "<listOfReactions layer=\"metabolic\"></listOfReactions></model></sanac>\n";
		indexed("Genes.XML", xml);

		// the Search button shows the found species through the converter, as DataViewerDialog.reload does
		SearchEngine engine = new SearchEngine();
		// The class "DNA" returns both species, although neither specieClass is exactly "DNA".
		engine.search("Genes", "DNA", terms(""), SearchEngine.AND);
		DataViewerConverter converter = new DataViewerConverter();
		converter.convert(engine.getModelName(), engine.getSpecieList(), engine.getReactionList());
		// For each row, column 0 holds the name, column 1 holds "DNA" and column 2 holds
		// "promoter" or "enhancer"; the loop checks column 2 against the row's name.
		Vector rows = converter.getPlayerData();
		assertEquals(2, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Vector row = (Vector) rows.get(i);
			assertEquals("DNA", row.get(1));
			assertEquals("P1".equals(row.get(0)) ? "promoter" : "enhancer", row.get(2));
		}
	}
}
