/*
 * Exercises the text editor's jobs, namely file filter, species table, save and reopen, SBML round
 * trip, merge, convertibility and the manager's open and compartment update, on model files
 * written into a per-test temporary folder. modelFile builds species X, Y and the complex XY
 * joined by a binding reaction, and smallMoleculeFile builds one metabolic reaction with two
 * reactants and two products; both go through write. names and reactants flatten a model into
 * strings so that whole lists can be compared in one assertion. Tests that start TextEditorManager
 * read its static model, need a display, are skipped when headless and dispose the species list
 * window.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import jp.co.melrodex.bio.cadlive.XML.domain.Compartment;
import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.XML.equation.EquationGenerateMGR;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.SpeciesListPanel;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.filechooser.XMLFilter;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.ListOfSpecieTableSS;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.MergeModel;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.SBMLPersister;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the TextEditor program, through its own classes.
 */
public class TextEditorJobsTest {

	/**
	 * A fresh folder for each test, so files written by different tests never meet.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** a model file with species X, Y and XY (binding X + Y) in one compartment */
	private String modelFile(String name, String sanacAttrs, String comp, String x, String y) throws Exception {
		// sanacAttrs is pasted straight after "<sanac", so it must be empty or start with a space;
		// an empty value gives a file with no frame attributes. The complex's name is x and y
		// joined, so "A" and "B" give "AB".
		String xml = "<?xml version=\"1.0\" encoding=\"Shift_JIS\"?>\n<sanac" + sanacAttrs + ">"
			+ "<model name=\"" + name + "\" modelInfo=\"info\"><listOfCompartments>"
			+ "<compartment name=\"" + comp + "\" volume=\"1.0\" R=\"0\" G=\"0\" B=\"0\"/></listOfCompartments><listOfSpecies>"
			+ specie(1, x, "protein", comp) + specie(2, y, "protein", comp) + specie(3, x + y, "complex", comp)
			+ "</listOfSpecies><listOfReactions layer=\"protein\">"
			+ "<Reaction reactionID=\"1\" groupID=\"1\" reactionType=\"binding\" isConvertible=\"true\" reactionName=\"r1\" isVisible=\"true\">"
			+ "<listOfReactants><specieReference specieID=\"1\" stoichiometry=\"1\"/><specieReference specieID=\"2\" stoichiometry=\"1\"/></listOfReactants>"
			+ "<listOfProducts><specieReference specieID=\"3\" stoichiometry=\"1\"/></listOfProducts></Reaction>"
			+ "</listOfReactions></model></sanac>\n";
		return write(name, xml);
	}

	/**
	 * The file is named name + ".xml", so a second file with the same name replaces the first. The
	 * bytes are Shift_JIS to match the declaration, and the absolute path is returned for Model.
	 */
	private String write(String name, String xml) throws Exception {
		File f = new File(tmp.getRoot(), name + ".xml");
		FileOutputStream out = new FileOutputStream(f);
		out.write(xml.getBytes("Shift_JIS"));
		out.close();
		return f.getAbsolutePath();
	}

	private String specie(int id, String name, String cls, String comp) {
		return "<Specie specieID=\"" + id + "\" name=\"" + name + "\" compartment=\"" + comp + "\">"
			+ "<specieAttribute specieClass=\"" + cls + "\" massBalance=\"on\" totalAmount=\"variable\" decomposition=\"on\" initialAmount=\"1\" isVisible=\"true\"/></Specie>";
	}

	private Model load(String path) throws Exception {
		Model model = new Model(path);
		model.load();
		return model;
	}

	/**
	 * Each species becomes name@compartment, joined by spaces in list order, for example
	 * "A@cytoplasm B@cytoplasm AB@cytoplasm"; trim drops the trailing space, and an empty list
	 * gives "".
	 */
	private String names(Vector species) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < species.size(); i++) {
			Specie s = (Specie) species.get(i);
			sb.append(s.getName()).append('@').append(s.getCompartment()).append(' ');
		}
		return sb.toString().trim();
	}

	/**
	 * Each reactant is cast to SpecieReference and its name looked up by id, so only reactions
	 * whose reactants are all species may be passed.
	 */
	private String reactants(Model model, Reaction reaction) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < reaction.getListOfReactants().size(); i++) {
			SpecieReference ref = (SpecieReference) reaction.getListOfReactants().get(i);
			sb.append(model.getSpecieBySpecieID(ref.getSpecieID()).getName()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void openDialogShowsFoldersAndXmlFilesOnly() throws Exception {
		XMLFilter filter = new XMLFilter();
		// Folders are accepted so the user can browse, the extension check ignores case (A.XML),
		// other extensions are refused, and the description must not be empty.
		assertTrue(filter.accept(tmp.getRoot()));
		assertTrue(filter.accept(new File(tmp.getRoot(), "A.XML")));
		assertFalse(filter.accept(new File(tmp.getRoot(), "a.csv")));
		assertTrue(filter.getDescription().length() > 0);
	}

	@Test
	public void speciesTabListsItsSpeciesReadOnly() throws Exception {
		Model model = load(modelFile("m", "", "cytoplasm", "A", "B"));
		// The table starts from an empty Vector and is filled by reModelingTable from the loaded
		// species.
		ListOfSpecieTableSS table = new ListOfSpecieTableSS(new SpeciesListPanel(null, "cytoplasm", "1.0"), new Vector(), "cytoplasm");
		table.reModelingTable(model.getListOfSpecies());
		TableModel rows = table.getModel();
		// The three rows follow file order, column 1 holds the name and column 2 the class, so row
		// 2 is the complex AB.
		assertEquals(3, rows.getRowCount());
		assertEquals("SpecieName", rows.getColumnName(1));
		assertEquals("AB", rows.getValueAt(2, 1));
		assertEquals("complex", rows.getValueAt(2, 2));
		// The table refuses edits, yet the model's setValueAt below still writes the row.
		assertFalse(table.isCellEditable(0, 1));
		// an edit reaches the row and is announced to the table
		final int[] events = {0};
		rows.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) { events[0]++; }
		});
		rows.setValueAt("A2", 0, 1);
		assertEquals("A2", rows.getValueAt(0, 1));
		// One setValueAt fires exactly one table event.
		assertEquals(1, events[0]);
	}

	@Test
	public void enteredSpecieIsSavedAndOpenedAgain() throws Exception {
		Model model = load(modelFile("m", " frame=\"CADLIVE\" frameInfo=\"2.15\"", "cytoplasm", "A", "B"));
		// Id 4 follows the file's ids 1 to 3, so the new species does not clash with them.
		Specie c = new Specie();
		c.setSpecieID(4);
		c.setName("C");
		c.setCompartment("cytoplasm");
		c.setSpecieClass("metabolite");
		model.addListOfSpecies(c);
		// what Save As does
		model.setXML(new File(tmp.getRoot(), "saved.xml").getAbsolutePath());
		model.setFrame(TextEditorManager.APPLICATION_NAME);
		model.setFrameInfo(TextEditorManager.VERSION);
		model.store();

		Model opened = load(model.getXML());
		// The reopened file carries the editor's frame and a version that the editor itself
		// accepts as loadable.
		assertTrue(TextEditorManager.isLoadableVersion(opened.getFrameInfo()));
		assertEquals("TextEditor", opened.getFrame());
		assertEquals("A@cytoplasm B@cytoplasm AB@cytoplasm C@cytoplasm", names(opened.getListOfSpecies()));
		// The new species is appended last, and the binding reaction still names A and B after the
		// round trip.
		assertEquals("A B", reactants(opened, opened.getListOfReactions(0)));
	}

	@Test
	public void sbmlExportThenImportKeepsSpeciesAndReactions() throws Exception {
		Model model = load(modelFile("m", "", "cytoplasm", "A", "B"));
		String sbml = new File(tmp.getRoot(), "m.sbml.xml").getAbsolutePath();
		// Export and import use separate SBMLPersister objects on the same path, and the import
		// fills a fresh Model.
		new SBMLPersister(sbml).store(model);

		Model imported = new Model(sbml);
		new SBMLPersister(sbml).load(imported);
		assertEquals("m", imported.getName());
		assertEquals("A@cytoplasm B@cytoplasm AB@cytoplasm", names(imported.getListOfSpecies()));
		assertEquals(1, imported.getListOfReactions().size());
		assertEquals("A B", reactants(imported, imported.getListOfReactions(0)));
	}

	@Test
	public void mergeAddsTheOtherModel() throws Exception {
		Model model = load(modelFile("m", " frame=\"TextEditor\" frameInfo=\"2.15\"", "cytoplasm", "A", "B"));
		// Both files use specieIDs 1 to 3 and reaction id 1, yet all six species and both
		// reactions end up in the target model.
		MergeModel merge = new MergeModel(modelFile("n", " frame=\"TextEditor\" frameInfo=\"2.15\"", "nucleus", "C", "D"), model, null);
		merge.merge();
		assertTrue(merge.getReadSuccess());
		// Merged species keep their own compartment (nucleus) and follow the target's species.
		assertEquals("A@cytoplasm B@cytoplasm AB@cytoplasm C@nucleus D@nucleus CD@nucleus", names(model.getListOfSpecies()));
		assertEquals(2, model.getListOfReactions().size());
		// The other file's reaction is appended at index 1 and still names its own reactants C and
		// D.
		assertEquals("C D", reactants(model, model.getListOfReactions(1)));
	}

	/** a file in the cytoplasm with the given species and one metabolic reaction s + pre > p + after */
	private String smallMoleculeFile(String name, String species, int s, int pre, int p, int after) throws Exception {
		// specieIDs s, pre, p and after must be ids present in the species fragment, since the
		// reaction refers to them by id.
		String xml = "<?xml version=\"1.0\" encoding=\"Shift_JIS\"?>\n<sanac frame=\"TextEditor\" frameInfo=\"2.15\">"
			+ "<model name=\"" + name + "\" modelInfo=\"info\"><listOfCompartments>"
			+ "<compartment name=\"cytoplasm\" volume=\"1.0\" R=\"0\" G=\"0\" B=\"0\"/></listOfCompartments><listOfSpecies>"
			+ species + "</listOfSpecies><listOfReactions layer=\"metabolic\">"
			+ "<Reaction reactionID=\"1\" groupID=\"1\" reactionType=\"irreversible_conversion\" isConvertible=\"true\" reactionName=\"r1\" isVisible=\"true\">"
			+ "<listOfReactants><specieReference specieID=\"" + s + "\" stoichiometry=\"1\"/><specieReference specieID=\"" + pre + "\" stoichiometry=\"1\"/></listOfReactants>"
			+ "<listOfProducts><specieReference specieID=\"" + p + "\" stoichiometry=\"1\"/><specieReference specieID=\"" + after + "\" stoichiometry=\"1\"/></listOfProducts></Reaction>"
			+ "</listOfReactions></model></sanac>\n";
		return write(name, xml);
	}

	@Test
	public void mergeKeepsItsSmallMoleculesApartFromTheModels() throws Exception {
		// the model has two Pre/After pairs of small molecules, the merged file one
		Model model = load(smallMoleculeFile("m", specie(1, "A", "protein", "cytoplasm") + specie(2, "B", "protein", "cytoplasm")
			+ specie(910001, "ATP", "small_molecule", "cytoplasm") + specie(920001, "ADP", "small_molecule", "cytoplasm")
			+ specie(910002, "GTP", "small_molecule", "cytoplasm") + specie(920002, "GDP", "small_molecule", "cytoplasm"), 1, 910001, 2, 920001));
		new MergeModel(smallMoleculeFile("n", specie(1, "S", "metabolite", "cytoplasm") + specie(2, "P", "metabolite", "cytoplasm")
			+ specie(910001, "ATP", "small_molecule", "cytoplasm") + specie(920001, "ADP", "small_molecule", "cytoplasm"), 1, 910001, 2, 920001), model, null).merge();
		// After the merge, the added reaction's second reactant is still named ATP.
		assertEquals("S ATP", reactants(model, model.getListOfReactions(1)));
	}

	@Test
	public void viewConvertibleHidesGroupsWithAnInconvertibleReaction() throws Exception {
		Model model = load(modelFile("m", "", "cytoplasm", "A", "B"));
		Vector reactions = model.getListOfReactions();
		// The single binding reaction forms one convertible protein group; once that reaction is
		// marked inconvertible, the group is no longer returned.
		assertEquals(1, TextEditorManager.getReactionGroupByIsConvertible(reactions, true, "protein").size());
		((Reaction) reactions.get(0)).setIsConvertible(false);
		assertEquals(0, TextEditorManager.getReactionGroupByIsConvertible(reactions, true, "protein").size());
	}

	/** Needs a display (the manager opens its windows); CI runs under xvfb. */
	@Test
	public void openOfAnOldFileConvertsAndShowsIt() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		String old = modelFile("old", "", "cytoplasm", "A", "B");
		TextEditorManager manager = new TextEditorManager();
		// The file has no frame attributes, and opening it updates the shared static model's
		// frameInfo to the editor's VERSION.
		manager.open(null, old, true);
		Model model = TextEditorManager.getModel();
		assertEquals("old", model.getName());
		assertEquals(TextEditorManager.VERSION, model.getFrameInfo());
		assertEquals(3, model.getListOfSpecies().size());
		manager.getSpeciesListWindow().dispose();
	}

	@Test
	public void aTranslationWithAModifierOfItsModifierIsNotConvertible() throws Exception {
		// Group 1 holds translation reaction 1 and reaction 2, whose reactant is reaction 1 itself
		// and whose modifier is E.
		String xml = "<?xml version=\"1.0\" encoding=\"Shift_JIS\"?>\n<sanac>"
			+ "<model name=\"t\" modelInfo=\"info\"><listOfCompartments>"
			+ "<compartment name=\"cytoplasm\" volume=\"1.0\" R=\"0\" G=\"0\" B=\"0\"/></listOfCompartments><listOfSpecies>"
			+ specie(1, "mRNA(A)", "RNA", "cytoplasm") + specie(2, "A", "protein", "cytoplasm") + specie(3, "E", "protein", "cytoplasm")
			+ "</listOfSpecies><listOfReactions layer=\"gene\">"
			+ "<Reaction reactionID=\"1\" groupID=\"1\" reactionType=\"translation\" isConvertible=\"true\" reactionName=\"r1\" isVisible=\"true\">"
			+ "<listOfReactants><specieReference specieID=\"1\" stoichiometry=\"1\"/></listOfReactants>"
			+ "<listOfProducts><specieReference specieID=\"2\" stoichiometry=\"1\"/></listOfProducts></Reaction>"
			+ "<Reaction reactionID=\"2\" groupID=\"1\" reactionType=\"activation_of_modifier\" isConvertible=\"true\" reactionName=\"r2\" isVisible=\"true\">"
			+ "<listOfReactants><reactionReference reactionID=\"1\"/></listOfReactants>"
			+ "<listOfModifiers numberOfModifiers=\"1\"><modifierSpecieReference specieID=\"3\" stoichiometry=\"1\" modifierType=\"activation\"/></listOfModifiers></Reaction>"
			+ "</listOfReactions></model></sanac>\n";
		File f = new File(tmp.getRoot(), "t.xml");
		FileOutputStream out = new FileOutputStream(f);
		out.write(xml.getBytes("Shift_JIS"));
		out.close();
		Model model = load(f.getAbsolutePath());
		// as on open: the equations are made, and rule 2-1 keeps the group out of conversion
		new EquationGenerateMGR(model.getListOfReactions(), model.getListOfSpecies()).makeEquation();
		// Only makeEquation has run since loading, and it has turned off isConvertible on the
		// translation.
		assertFalse(((Reaction) model.getListOfReactions().get(0)).getIsConvertible());
	}

	/** Needs a display (the manager opens its windows); CI runs under xvfb. */
	@Test
	public void updatingACompartmentVolumeKeepsItsOtherAttributes() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		String path = modelFile("vol", "", "cytoplasm", "A", "B");
		TextEditorManager manager = new TextEditorManager();
		manager.open(null, path, true);
		Compartment before = (Compartment) TextEditorManager.getModel().getListOfCompartments().get(0);
		// R is changed first so the test can see whether the volume update keeps the other
		// attributes.
		before.setR(10);
		manager.getSpeciesListWindow().setAddCompartmentTab(TextEditorManager.getModel());
		Vector combos = new Vector(), fields = new Vector(), buttons = new Vector();
		// collect walks components depth first, so the indexes below depend on the tab's layout:
		// the second combo and the second text field.
		collect(manager.getSpeciesListWindow().getContentPane(), combos, fields, buttons);
		// the right-hand (Update) half of the Add tab
		((JComboBox) combos.get(1)).setSelectedItem("cytoplasm");
		((JTextField) fields.get(1)).setText("2.0");
		// Every button labelled Update is clicked, so a second such button would fire as well.
		for (int i = 0; i < buttons.size(); i++) {
			if ("Update".equals(((JButton) buttons.get(i)).getText())) ((JButton) buttons.get(i)).doClick();
		}
		Compartment after = (Compartment) TextEditorManager.getModel().getListOfCompartments().get(0);
		assertEquals("2.0", after.getVolume());
		// The volume has changed and the earlier R of 10 survives the update.
		assertEquals(10, after.getR());
		manager.getSpeciesListWindow().dispose();
	}

	/**
	 * Components are gathered in preorder. Combo boxes are not entered, so their own arrow button
	 * and editor field stay out of the lists and the indexes stay stable.
	 */
	private void collect(Container c, Vector combos, Vector fields, Vector buttons) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component k = c.getComponent(i);
			if (k instanceof JComboBox) combos.add(k);
			else if (k instanceof JTextField) fields.add(k);
			else if (k instanceof JButton) buttons.add(k);
			if (k instanceof Container && !(k instanceof JComboBox)) collect((Container) k, combos, fields, buttons);
		}
	}
}
