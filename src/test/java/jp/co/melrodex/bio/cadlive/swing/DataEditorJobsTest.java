/*
 * Drives the Data Editor's species and reaction tables of one opened model on the Swing event
 * thread, typing into cells and pressing File > Save, then checks both the model objects (VPlayer,
 * VReaction) and the dialogs that appeared. One answer routine, set up once in openModel, records
 * each dialog's class and texts into the static answered list and closes it. Each test reads its
 * warnings from that list, which clearAnswered empties first. All tests share the one opened
 * model, so a test that changes a value sets it back at its end. Two tests build their own
 * SelectedPlayerTable to check table events and sorting without the window.
 */
package jp.co.melrodex.bio.cadlive.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static jp.co.melrodex.bio.cadlive.swing.ProgramDriver.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table.SelectedPlayerTable;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table.SelectedReactionTable;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.util.swing.table.SortedTableModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Data Editor tables and the warnings File > Save gives before it saves, on
 * a model of species A and B (B with InitialAmount 1) and their conversion, opened as File > Open
 * hands it on (MainPanel.ReturnDialog). Cells are edited as the user types into them. Every
 * dialog is answered by a timer: a warning with Cancel, a question with NO, so nothing is saved.
 * Needs a display.
 */
public class DataEditorJobsTest {

	/**
	 * One compartment, species A (pl1) and B (pl2, InitialAmount 1), and one irreversible
	 * conversion from A to B on the protein layer; every test leaves the model in this state
	 * again.
	 */
	private static final String MODEL = "<?xml version=\"1.0\" encoding=\"SHIFT_JIS\" standalone=\"no\"?>\n"
		+ "<sanac frame=\"CADLIVE\" frameInfo=\"2.15\"><model modelInfo=\"\" name=\"detest\">"
		+ "<panel magnification=\"100\" size=\"1600\"/>"
		+ "<listOfCompartments numberOfCompartments=\"1\"><compartment B=\"255\" G=\"255\" R=\"255\" name=\"environment\" volume=\"\">"
		+ "<subCompartment cat=\"Square\" cx=\"-100\" cy=\"-100\" h=\"80\" id=\"1\" l=\"-1\" w=\"80\"/></compartment></listOfCompartments>"
		+ "<listOfSpecies numberOfSpecies=\"2\">"
		+ specie("1", "A", "") + specie("2", "B", "1") + "</listOfSpecies>"
		+ "<listOfReactions layer=\"protein\"><Reaction reactionID=\"1\" groupID=\"1\" reactionType=\"irreversible_conversion\" isConvertible=\"true\" reactionName=\"\" isVisible=\"true\">"
		+ "<listOfReactants><specieReference specieID=\"1\" stoichiometry=\"1\" cx=\"120\" cy=\"100\"/></listOfReactants>"
		+ "<listOfProducts><specieReference specieID=\"2\" stoichiometry=\"1\" cx=\"320\" cy=\"100\"/></listOfProducts>"
		+ "<lineLocation index=\"0\" x1=\"120\" y1=\"100\" x2=\"320\" y2=\"100\" connectSegmentPoint=\"0\"/></Reaction></listOfReactions>"
		+ "</model></sanac>\n";

	/**
	 * Builds a Specie with a protein specieAttribute; amount goes into initialAmount as given, so
	 * "" leaves it empty, as for A.
	 */
	private static String specie(String id, String name, String amount) {
		return "<Specie specieID=\"" + id + "\" name=\"" + name + "\" compartment=\"environment\"><specieAttribute specieClass=\"protein\""
			+ " massBalance=\"on\" totalAmount=\"variable\" decomposition=\"on\" initialAmount=\"" + amount + "\" isVisible=\"true\"/></Specie>";
	}

	private static GNetBuilder gnb;
	private static JTable species;
	private static JTable reactions;
	/** the dialogs the timer answered: class name and the texts shown */
	private static Vector answered = new Vector();

	@BeforeClass
	public static void openModel() throws Exception {
		// gnb is kept so that save can press its Save button; the two tables are then found by
		// class inside the Data Editor.
		gnb = ProgramDriver.openModel("detest", MODEL);
		species = (JTable) find(MainPanel.DE, SelectedPlayerTable.class);
		reactions = (JTable) find(MainPanel.DE, SelectedReactionTable.class);
		// records each dialog, then presses Cancel (warnings), NO (questions) or OK
		answerDialogs(200, new Answer() {
			public boolean answer(JDialog dialog) {
				JOptionPane pane = (JOptionPane) find(dialog, JOptionPane.class);
				// Each record starts with the dialog's class name, such as "WarningPlayerDialog:",
				// which the save tests match with startsWith.
				String text = dialog.getClass().getSimpleName() + ":";
				if (pane != null) {
					text += " " + pane.getMessage();
				}
				// Label texts are added as well, so a message shown in a JLabel rather than a
				// JOptionPane is still recorded.
				Vector labels = new Vector();
				all(dialog, JLabel.class, labels);
				for (int i = 0; i < labels.size(); i++) {
					text += " " + ((JLabel) labels.get(i)).getText();
				}
				// The buttons are tried in this order and only the first one found is pressed, so
				// a dialog with both Cancel and OK is cancelled and nothing gets saved.
				String[] buttons = {"Cancel", "NO", "OK"};
				for (int i = 0; i < buttons.length; i++) {
					AbstractButton b = button(dialog, buttons[i]);
					if (b != null) {
						// Only a dialog that has one of these buttons is recorded; any other
						// dialog is not counted in answered.
						answered.add(text);
						b.doClick();
						break;
					}
				}
				return false;
			}
		});
	}

	@AfterClass
	public static void restoreHome() throws Exception {
		ProgramDriver.restoreHome();
	}

	@Before
	public void clearAnswered() {
		// answered is static and shared by all tests, so each test starts counting dialogs from
		// zero.
		answered.clear();
	}

	/** the row of the species table of this player (A is pl1, B pl2) */
	private static int row(String playerID) {
		// The row is looked up by player ID on every call, because sorting or renaming can move a
		// species to another row.
		for (int i = 0; i < species.getRowCount(); i++) {
			if (playerID.equals(species.getValueAt(i, SelectedPlayerTable.PLAYER_ID))) {
				return i;
			}
		}
		throw new AssertionError("no species " + playerID);
	}

	/** the user types text into a cell of the species table and presses Enter */
	private static void type(final int row, final int column, final String text) throws Exception {
		// Waits until the edit has run on the event thread, the only thread that may touch the
		// table.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				species.editCellAt(row, column);
				JTextField field = (JTextField) species.getEditorComponent();
				field.selectAll();
				field.replaceSelection(text);
				// postActionEvent acts as Enter, so the edit is committed through the table's
				// editor just as a user's would be.
				field.postActionEvent();
			}
		});
		// The pause gives the timer time to answer any dialog the edit raised before the test
		// reads answered.
		Thread.sleep(300);
	}

	/** the user picks a layer for the reaction in the reaction table */
	private static void layer(final String layer) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Column 6 of the first row is the layer of the one reaction, re1, and it is
				// edited by picking an item in its combo box.
				reactions.editCellAt(0, 6);
				((JComboBox) reactions.getEditorComponent()).setSelectedItem(layer);
			}
		});
		Thread.sleep(300);
	}

	private static void save() throws Exception {
		// invokeAndWait returns only once the Save click has returned; a modal dialog shown by
		// Save holds the click until the timer has closed that dialog.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gnb.Save.doClick();
			}
		});
	}

	@Test
	public void initialAmountTypedIntoTheSpeciesTableMustBeNumeric() throws Exception {
		type(row("pl1"), SelectedPlayerTable.STEDY_STATE, "abc");
		// Typing abc gives exactly one warning, and both the cell and the player keep their empty
		// value; 2.5 is then taken with no new dialog, so the count stays 1.
		assertEquals(1, answered.size());
		assertTrue(String.valueOf(answered.get(0)), String.valueOf(answered.get(0)).indexOf("InitialAmount is not numeric.") >= 0);
		assertEquals("", species.getValueAt(row("pl1"), SelectedPlayerTable.STEDY_STATE));
		assertEquals("", VPlayer.getVPlayer("pl1", MainPanel.commPlayer).getPlayer_stedystate());

		type(row("pl1"), SelectedPlayerTable.STEDY_STATE, "2.5");
		assertEquals(1, answered.size());
		assertEquals("2.5", species.getValueAt(row("pl1"), SelectedPlayerTable.STEDY_STATE));
		assertEquals("2.5", VPlayer.getVPlayer("pl1", MainPanel.commPlayer).getPlayer_stedystate());
		// Sets the amount back to empty for the tests that follow.
		type(row("pl1"), SelectedPlayerTable.STEDY_STATE, "");
	}

	@Test
	public void saveStopsAtTheWarningForOneNameWithDifferentData() throws Exception {
		// Renaming B to A gives two species of one name with different data (only B has
		// InitialAmount 1), and Save must stop there.
		type(row("pl2"), SelectedPlayerTable.PLAYER_NAME, "A");
		assertEquals("A", VPlayer.getVPlayer("pl2", MainPanel.commPlayer).getPlayerName());
		save();
		// If the count is wrong, the failure message shows every dialog that was recorded.
		assertEquals(String.valueOf(answered), 1, answered.size());
		String warning = String.valueOf(answered.get(0));
		assertTrue(warning, warning.startsWith("WarningPlayerDialog:"));
		assertTrue(warning, warning.indexOf("SpecieNames duplicate.") >= 0);

		// once the names differ again, Save gets to its question (answered NO): the opened model
		// is in the index, so it asks to overwrite it
		type(row("pl2"), SelectedPlayerTable.PLAYER_NAME, "B");
		answered.clear();
		save();
		assertEquals(String.valueOf(answered), 1, answered.size());
		assertTrue(String.valueOf(answered.get(0)), String.valueOf(answered.get(0)).indexOf("overwrite the existing file?") >= 0);
	}

	@Test
	public void saveWarnsOfAConversionOnTheGeneLayer() throws Exception {
		// A conversion placed on the gene layer must give the layer warning when the model is
		// saved.
		layer("gene");
		assertEquals("gene", VReaction.getVReaction(MainPanel.commReaction, "re1").getReaction_layer());
		save();
		assertEquals(String.valueOf(answered), 1, answered.size());
		String warning = String.valueOf(answered.get(0));
		assertTrue(warning, warning.startsWith("WarningReactionDialog:"));
		assertTrue(warning, warning.indexOf("Layer of Reactions are not suitable.") >= 0);
		// Puts the layer back to protein so the other tests see the model as it was.
		layer("protein");
	}

	/** a species row of the Data Editor table with this name and player ID */
	private static Vector speciesRow(String name, String playerID) {
		Vector row = new Vector();
		// The row is sized to all columns; every cell except the name and the player ID stays
		// null.
		row.setSize(SelectedPlayerTable.COL_NAMES.length);
		row.set(SelectedPlayerTable.PLAYER_NAME, name);
		row.set(SelectedPlayerTable.PLAYER_ID, playerID);
		return row;
	}

	/** records the first row of every event the table model passes on */
	private static Vector rowsOfEvents(JTable table) {
		final Vector rows = new Vector();
		table.getModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				rows.add(Integer.valueOf(e.getFirstRow()));
			}
		});
		return rows;
	}

	@Test
	public void speciesTablePassesEachChangeOnOnceAfterRowsAreAdded() throws Exception {
		SelectedPlayerTable table = new SelectedPlayerTable();
		table.addRow(speciesRow("A", "pl1"));
		table.addRow(speciesRow("B", "pl2"));
		// The listener is added after both rows, so the events from addRow are not counted.
		Vector rows = rowsOfEvents(table);
		table.setValueAt("C", 1, SelectedPlayerTable.PLAYER_NAME);
		// Setting one cell must give exactly one event, not one for each row added earlier.
		assertEquals(1, rows.size());
	}

	@Test
	public void speciesTableInsertsAtTheShownRowOfASortedTable() throws Exception {
		SelectedPlayerTable table = new SelectedPlayerTable();
		table.addRow(speciesRow("B", "pl1"));
		table.addRow(speciesRow("A", "pl2"));
		SortedTableModel model = (SortedTableModel) table.getModel();
		// Sorted by name ascending, the shown rows are A and B; inserting at shown row 1 puts C
		// between them (ACB), and inserting at row 3 appends D (ACBD).
		model.sortByColumn(SelectedPlayerTable.PLAYER_NAME, true);
		model.insertRow(1, speciesRow("C", "pl3"));
		assertEquals("ACB", names(table));
		model.insertRow(3, speciesRow("D", "pl4"));
		assertEquals("ACBD", names(table));
	}

	private static String names(JTable table) {
		String shown = "";
		for (int i = 0; i < table.getRowCount(); i++) {
			shown += table.getValueAt(i, SelectedPlayerTable.PLAYER_NAME);
		}
		return shown;
	}

	@Test
	public void anEditInTheSortedSpeciesTableRepaintsTheRowShown() throws Exception {
		// Sorting by name descending shows B before A, so pl1, named A, appears on shown row 1.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((SortedTableModel) species.getModel()).sortByColumn(SelectedPlayerTable.PLAYER_NAME, false);
			}
		});
		Vector rows = rowsOfEvents(species);
		int shown = row("pl1");
		assertEquals(1, shown);
		type(shown, SelectedPlayerTable.STEDY_STATE, "3");
		assertEquals("3", VPlayer.getVPlayer("pl1", MainPanel.commPlayer).getPlayer_stedystate());
		// The first event must name shown row 1, so the row the user edited is the one repainted.
		assertEquals(Integer.valueOf(shown), rows.get(0));
		type(row("pl1"), SelectedPlayerTable.STEDY_STATE, "");
	}

	/** a reactant or product of the binding below, with its line */
	private static String reference(String id, int cx, int cy) {
		// Each reference draws its own line from its point to (200,200), the point
		// multiArmsReaction gives for the binding.
		return "<specieReference specieID=\"" + id + "\" stoichiometry=\"1\" cx=\"" + cx + "\" cy=\"" + cy + "\"><lineLocation index=\"0\" x1=\""
			+ cx + "\" y1=\"" + cy + "\" x2=\"200\" y2=\"200\" connectSegmentPoint=\"0\"/></specieReference>";
	}

	/** opens the model of this file as File > Import hands it on */
	private static void open(File file) throws Exception {
		// The file is loaded outside the event thread; on the event thread the virtual symbols are
		// reset first, then ReturnDialog takes the loaded model.
		final Model model = new Model(file.getAbsolutePath());
		model.load();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				gnb.MP.resetVirtualSymbol();
				gnb.MP.ReturnDialog(true, model);
			}
		});
	}

	@Test
	public void aComplexWhoseSmallMoleculesAreBothReactantsIsRenamedWithTheLastOne() throws Exception {
		// A + B + ATP + GTP <-> A:B:GTP (pl3), a binding as the 1.0beta converter writes it
		String binding = MODEL.substring(0, MODEL.indexOf("<listOfSpecies")) + "<listOfSpecies numberOfSpecies=\"5\">"
			+ specie("1", "A", "") + specie("2", "B", "") + specie("3", "A:B:GTP", "").replace("protein", "complex")
			+ specie("4", "ATP", "").replace("protein", "small_molecule") + specie("5", "GTP", "").replace("protein", "small_molecule")
			+ "</listOfSpecies><listOfReactions layer=\"protein\"><Reaction reactionID=\"1\" groupID=\"1\" reactionType=\"binding\""
			+ " isConvertible=\"true\" reactionName=\"\" isVisible=\"true\"><listOfReactants>" + reference("1", 100, 100) + reference("2", 300, 100)
			+ reference("4", 180, 150) + reference("5", 220, 150) + "</listOfReactants><listOfProducts>" + reference("3", 200, 300)
			+ "</listOfProducts><multiArmsReaction cx=\"200\" cy=\"200\"/></Reaction></listOfReactions></model></sanac>\n";
		// The binding model is written in SHIFT_JIS, the encoding its header declares.
		File file = File.createTempFile("smtest", ".XML");
		Files.write(file.toPath(), binding.getBytes("SHIFT_JIS"));
		try {
			open(file);
			// Renaming A to C must give the complex C:B:GTP, keeping GTP, the last small molecule
			// among the reactants, in the name.
			type(row("pl1"), SelectedPlayerTable.PLAYER_NAME, "C");
			assertEquals("C:B:GTP", VPlayer.getVPlayer("pl3", MainPanel.commPlayer).getPlayerName());
		} finally {
			file.delete();
			// Reopens detest from the data folder so the tests after this one find the model they
			// expect.
			open(new File("data", "detest.XML"));
		}
	}
}
