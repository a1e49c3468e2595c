/*
 * Runs the small-molecule configuration dialog against the real conf/option.xml and checks that
 * Entry and Delete reach the file. open() loads a fresh OptionSymbolPlayerNameMGR into the static
 * MainPanel field before building the dialog, then gathers its text fields. close() writes the
 * saved bytes of option.xml back and deletes each file that appeared in conf, so every test starts
 * from the same file. Confirmation prompts are answered by pressLater, armed before the click that
 * raises them.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static jp.co.melrodex.bio.cadlive.swing.ProgramDriver.*;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.OptionSymbolPlayerNameMGR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Config > SmallMolecule: the dialog as GNetBuilder opens it, on the option file loaded as
 * MainPanel loads it; Entry and Delete rewrite conf/option.xml, which a new start reads again. Needs a display
 * (xvfb in CI): the YES prompts are answered by a timer.
 */
public class SmallMoleculeConfigJobTest {

	/**
	 * Names in conf before the test; any other name found afterwards, such as option.BAK, is
	 * deleted in close().
	 */
	private String[] confBefore;
	private byte[] option;
	private SmallMoleculeConfigDialog dialog;
	/**
	 * Text fields in the order all() finds them; type() takes the first three as pre name, after
	 * name and junction key.
	 */
	private Vector fields = new Vector();

	@Before
	public void open() throws Exception {
		confBefore = new File("conf").list();
		option = java.nio.file.Files.readAllBytes(new File("conf", "option.xml").toPath());
		// as the MainPanel constructor loads it at start
		MainPanel.optionSymbolPlayerNameMGR = new OptionSymbolPlayerNameMGR();
		MainPanel.optionSymbolPlayerNameMGR.load();
		dialog = new SmallMoleculeConfigDialog(null, true);
		all(dialog.getContentPane(), JTextField.class, fields);
	}

	@After
	public void close() throws Exception {
		dialog.dispose();
		java.nio.file.Files.write(new File("conf", "option.xml").toPath(), option);
		String[] now = new File("conf").list();
		for (int i = 0; i < now.length; i++) {
			if (!Arrays.asList(confBefore).contains(now[i])) {
				new File("conf", now[i]).delete();
			}
		}
	}

	@Test
	public void entryAndDeleteAreWrittenAndReadAgainAtTheNextStart() throws Exception {
		JTable table = (JTable) find(dialog.getContentPane(), JTable.class);
		// The three rows come from conf/option.xml, so every count below depends on that file.
		assertEquals(3, table.getRowCount());

		type("CTP", "CDP", "P");
		pressLater("YES");
		button("Entry").doClick();
		// One row more, and Entry left a backup of the previous file.
		assertEquals(4, table.getRowCount());
		assertTrue(new File("conf", "option.BAK").isFile());

		// the row of GTP/GDP, as the table sorts them
		int row = -1;
		// The table sorts its rows, so the GTP row is searched for; if it is missing, row stays -1
		// and the selection call fails.
		for (int i = 0; i < table.getRowCount(); i++) {
			if ("GTP".equals(table.getValueAt(i, 0))) {
				row = i;
			}
		}
		table.setRowSelectionInterval(row, row);
		pressLater("YES");
		button("Delete").doClick();
		assertEquals(3, table.getRowCount());

		// the next start
		OptionSymbolPlayerNameMGR next = new OptionSymbolPlayerNameMGR();
		next.load();
		int ctp = next.indexOfSmallMolecule("CTP", "CDP");
		assertEquals("P", next.getSmallMoleculeJunctionKeyPlayerNames(ctp));
		assertEquals(OptionSymbolPlayerNameMGR.EXISTS, next.getSmallMoleculeDeleteFlags(ctp));
		int gtp = next.indexOfSmallMolecule("GTP", "GDP");
		// A deleted pair stays in the file, flagged DELETED rather than removed.
		assertEquals(OptionSymbolPlayerNameMGR.DELETED, next.getSmallMoleculeDeleteFlags(gtp));

		// entering a deleted pair again brings back the same entry
		MainPanel.optionSymbolPlayerNameMGR = next;
		type("GTP", "GDP", "P");
		pressLater("YES");
		button("Entry").doClick();
		next = new OptionSymbolPlayerNameMGR();
		next.load();
		// Three rows plus CTP make 4; entering GTP/GDP again reuses its entry, so no fifth
		// appears.
		assertEquals(4, next.getSmallMoleculePrePlayerNames().size());
		assertEquals(OptionSymbolPlayerNameMGR.EXISTS, next.getSmallMoleculeDeleteFlags(next.indexOfSmallMolecule("GTP", "GDP")));
	}

	@Test
	public void entryAndDeleteRefuseWhatTheyCannotDo() throws Exception {
		// Compared at the end to show that neither the refusals nor the declined entry wrote the
		// file.
		long written = new File("conf", "option.xml").lastModified();
		type("", "ADP", "P");
		button("Entry").doClick();
		assertEquals("Please input SpecieName.", message());
		type("ATP", "ADP", "");
		button("Entry").doClick();
		assertEquals("Please input JunctionKey.", message());
		type("ATP", "ADP", "P");
		button("Entry").doClick();
		assertEquals("This combination already exists.", message());
		// Delete with no row selected.
		button("Delete").doClick();
		assertEquals("Please choose data.", message());
		// NO at the prompt writes nothing
		type("CTP", "CDP", "P");
		pressLater("NO");
		button("Entry").doClick();
		assertEquals(-1, MainPanel.optionSymbolPlayerNameMGR.indexOfSmallMolecule("CTP", "CDP"));
		assertEquals(written, new File("conf", "option.xml").lastModified());
	}

	private void type(String pre, String after, String key) {
		((JTextField) fields.get(0)).setText(pre);
		((JTextField) fields.get(1)).setText(after);
		((JTextField) fields.get(2)).setText(key);
	}

	private AbstractButton button(String text) {
		Vector buttons = new Vector();
		all(dialog.getContentPane(), AbstractButton.class, buttons);
		for (int i = 0; i < buttons.size(); i++) {
			if (text.equals(((AbstractButton) buttons.get(i)).getText())) {
				return (AbstractButton) buttons.get(i);
			}
		}
		// null when no button has that text, so a renamed button fails at doClick.
		return null;
	}

	/**
	 * Gives the first label starting with Please or This, which is where the dialog shows its
	 * refusals, or an empty string when there is none.
	 */
	private String message() {
		Vector labels = new Vector();
		all(dialog.getContentPane(), JLabel.class, labels);
		for (int i = 0; i < labels.size(); i++) {
			String text = ((JLabel) labels.get(i)).getText();
			if (text.startsWith("Please") || text.startsWith("This")) {
				return text;
			}
		}
		return "";
	}
}
