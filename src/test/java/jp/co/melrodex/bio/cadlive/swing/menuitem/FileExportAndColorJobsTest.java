/*
 * Checks export to PNG, XML and CSV through ExportSelection, symbol colour through CustomizeDialog
 * and saving with CadliveSave, plus IniFile writing, all against one GNetBuilder built at class
 * start. Before each test the same two-species model is written to a temporary file and loaded as
 * File > Import does; after each test the chooser timer is stopped and data files added by the
 * test are removed. Dialogs that block the test thread, such as the file chooser and the overwrite
 * prompt, are answered by ProgramDriver timers, which must be started before the call that opens
 * them. The data and conf listings and the bytes of conf/option.xml are taken at class start and
 * restored at class end.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static jp.co.melrodex.bio.cadlive.swing.ProgramDriver.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.Timer;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.Symbol;
import jp.co.melrodex.bio.cadlive.XML.util.misc.CadliveSave;
import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.util.misc.IniFile;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File > Export (PNG, XML, CSV) through ExportSelection, and Config > Symbol Color
 * through CustomizeDialog and File > Save (CadliveSave). The model is opened as File >
 * Import does it (Model.load, resetVirtualSymbol, ReturnDialog) in a GNetBuilder whose first
 * dialog is cancelled. Needs a display (xvfb in CI): the modal dialogs, file chooser and prompts
 * are answered by a timer.
 */
public class FileExportAndColorJobsTest {

	/**
	 * A fresh folder per test, removed after it; export targets and the ini file are put there.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static GNetBuilder frame;
	private static MainPanel mp;
	/**
	 * dataBefore and confBefore list the folders before the program ran, dataStarted the data
	 * folder after start-up, so tearDown removes only what a test added while stop also removes
	 * what start-up added; timer is the current test's chooser timer.
	 */
	private static String[] dataBefore;
	private static String[] confBefore;
	private static byte[] option;
	private static String[] dataStarted;
	private Timer timer;

	@BeforeClass
	public static void start() throws Exception {
		dataBefore = new File("data").list();
		confBefore = new File("conf").list();
		// readAllBytes throws when conf/option.xml is missing, so the class needs that file
		// present.
		option = java.nio.file.Files.readAllBytes(new File("conf", "option.xml").toPath());
		// the main window as main() builds it; its first dialog is closed with Cancel
		Timer cancel = pressLater("Cancel");
		frame = new GNetBuilder();
		cancel.stop();
		dataStarted = new File("data").list();
		// Only direct children of the content pane are searched; without a MainPanel there, mp
		// stays null and every test's setup fails.
		Component[] cs = frame.getContentPane().getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] instanceof MainPanel) {
				mp = (MainPanel) cs[i];
			}
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		frame.dispose();
		removeNew("data", dataBefore);
		removeNew("conf", confBefore);
		java.nio.file.Files.write(new File("conf", "option.xml").toPath(), option);
	}

	@Before
	public void open() throws Exception {
		// Hexokinase (protein) sits at (200, 200) and Glucose (metabolite) at (450, 200), joined
		// by one irreversible conversion in layer metabolic; the bytes are Shift_JIS as the
		// declaration says.
		File f = tmp.newFile("Glyco.xml");
		String xml = "<?xml version=\"1.0\" encoding=\"SHIFT_JIS\"?>\n"
			+ "<sanac frame=\"CADLIVE\" frameInfo=\"2.15\"><model name=\"Glyco\" modelInfo=\"hand written\">"
			+ "<panel size=\"1600\" magnification=\"100\"/>"
			+ "<listOfCompartments><compartment name=\"environment\" volume=\"\" R=\"255\" G=\"255\" B=\"255\">"
			+ "<subCompartment id=\"1\" cat=\"Square\" cx=\"-100\" cy=\"-100\" l=\"-1\" h=\"80\" w=\"80\"/></compartment></listOfCompartments>"
			+ "<listOfSpecies>" + specie(1, "Hexokinase", "protein") + specie(2, "Glucose", "metabolite") + "</listOfSpecies>"
			+ "<listOfReactions layer=\"metabolic\"><Reaction reactionID=\"1\" groupID=\"1\" reactionType=\"irreversible_conversion\" isConvertible=\"true\" reactionName=\"re1\" isVisible=\"true\">"
			+ "<listOfReactants><specieReference specieID=\"1\" stoichiometry=\"1\" cx=\"200\" cy=\"200\"/></listOfReactants>"
			+ "<listOfProducts><specieReference specieID=\"2\" stoichiometry=\"1\" cx=\"450\" cy=\"200\"/></listOfProducts>"
			+ "<lineLocation index=\"0\" x1=\"200\" y1=\"200\" x2=\"450\" y2=\"200\" connectSegmentPoint=\"0\"/>"
			+ "</Reaction></listOfReactions></model></sanac>\n";
		FileOutputStream out = new FileOutputStream(f);
		out.write(xml.getBytes("Shift_JIS"));
		out.close();
		// what File > Import does with the chosen file
		Model model = new Model(f.getAbsolutePath());
		model.load();
		// resetVirtualSymbol runs before ReturnDialog as Import does, so each test starts from
		// this model.
		mp.resetVirtualSymbol();
		mp.ReturnDialog(true, model);
	}

	@After
	public void tearDown() {
		if (timer != null) {
			timer.stop();
		}
		// Removes data files added during the test, such as the Glyco.XML a save writes.
		removeNew("data", dataStarted);
	}

	@Test
	public void exportPngFullWritesTheDrawing() throws Exception {
		File target = new File(tmp.getRoot(), "net");
		// The export opens the chooser and blocks this thread until it closes, so the timer has to
		// be running first; it stops after one chooser.
		answerChooser(target);
		ExportSelection export = new ExportSelection(frame);
		// The radio handlers are called directly with null events to pick the full image before
		// the export.
		export.radioImageAll_actionPerformed(null);
		export.buttonExport_actionPerformed(null);

		// ".png" is added to the chosen name
		BufferedImage image = ImageIO.read(new File(tmp.getRoot(), "net.png"));
		assertNotNull(image);
		// 1600 is the panel size given in the model.
		assertEquals(1600, image.getWidth());
		// the protein symbol is painted in its colour at its place
		assertTrue(hasColor(image, ProteinSymbol.DEFAULT_COLOR, 170, 190, 230, 210));
	}

	@Test
	public void exportXmlWritesTheModelAndItsDtd() throws Exception {
		File target = new File(tmp.getRoot(), "exported");
		// Read before the export, as ISO-8859-1 so every byte maps to one char and the later
		// comparison is exact.
		String index = read(new File("data", "index.xml"));
		answerChooser(target);
		ExportSelection export = new ExportSelection(frame);
		export.radioData_actionPerformed(null);
		export.buttonExport_actionPerformed(null);

		assertTrue(new File(tmp.getRoot(), "sanac.dtd").isFile());
		Model model = new Model(new File(tmp.getRoot(), "exported.xml").getAbsolutePath());
		model.load();
		assertEquals("CADLIVE", model.getFrame());
		assertEquals("2.15", model.getFrameInfo());
		assertEquals("Glyco", model.getName());
		assertEquals(2, model.getListOfSpecies().size());
		Reaction reaction = (Reaction) model.getListOfReactions().get(0);
		// Species 1 converting to species 2 gives the equation "Hexokinase > Glucose".
		assertEquals("Hexokinase > Glucose", reaction.getModifierReactionEquation());
		// the holder is not touched
		assertEquals(index, read(new File("data", "index.xml")));
		assertFalse(new File("data", "exported.XML").exists());
	}

	@Test
	public void exportCsvWritesHeaderReactionAndSpecieBlocks() throws Exception {
		File target = new File(tmp.getRoot(), "table");
		answerChooser(target);
		ExportSelection export = new ExportSelection(frame);
		export.radioData_actionPerformed(null);
		export.radioDataCSV_actionPerformed(null);
		export.buttonExport_actionPerformed(null);

		File csv = new File(tmp.getRoot(), "table.csv");
		// Lines are split on \n only; the expected layout is CADLIVE, a DATE: line, the model
		// name, then a <Reaction> block and later a <Specie> block, each with its first data row
		// two lines below the marker and the species in ID order.
		String text = new String(java.nio.file.Files.readAllBytes(csv.toPath()), "ISO-2022-JP");
		String[] lines = text.split("\n");
		assertEquals("CADLIVE", lines[0]);
		assertTrue(lines[1].startsWith("DATE:"));
		assertEquals("Model Name:,Glyco", lines[2]);
		int reaction = Arrays.asList(lines).indexOf("<Reaction>");
		int specie = Arrays.asList(lines).indexOf("<Specie>");
		assertTrue(reaction > 0 && specie > reaction);
		assertTrue(lines[reaction + 2].indexOf("\"Hexokinase > Glucose\",\"metabolic\",\"irreversible_conversion\"") > 0);
		assertTrue(lines[specie + 2].startsWith("\"Hexokinase\",\"protein\""));
		assertTrue(lines[specie + 3].startsWith("\"Glucose\",\"metabolite\""));

		// a second export to the same file asks first; NO leaves the file as it was
		long length = csv.length();
		// A time of 0 marks the file; had the second export written it, both the time and possibly
		// the length would change. pressLater answers the overwrite prompt with No, while the
		// chooser timer ignores dialogs without a chooser.
		csv.setLastModified(0);
		answerChooser(target);
		pressLater("No");
		export = new ExportSelection(frame);
		export.radioData_actionPerformed(null);
		export.radioDataCSV_actionPerformed(null);
		export.buttonExport_actionPerformed(null);
		assertEquals(0, csv.lastModified());
		assertEquals(length, csv.length());
	}

	@Test
	public void symbolColourIsDrawnAndSavedWithTheModel() throws Exception {
		// OK must apply the green to the protein class and show it on the Hexokinase box; the
		// second dialog picks red but Cancel must leave green drawn.
		Color green = new Color(0, 255, 102);
		CustomizeDialog dialog = new CustomizeDialog(mp, frame);
		dialog.dialog_actionPerformed(null, "protein");
		dialog.setSelectedColor(green);
		dialog.buttonOK_actionPerformed(null);
		assertTrue(hasColor(drawing(), green, 170, 190, 230, 210));

		// Cancel drops what was chosen
		dialog = new CustomizeDialog(mp, frame);
		dialog.dialog_actionPerformed(null, "protein");
		dialog.setSelectedColor(Color.RED);
		dialog.buttonCancel_actionPerformed(null);
		assertTrue(hasColor(drawing(), green, 170, 190, 230, 210));

		// File > Save
		assertTrue(new CadliveSave(mp).submitSave());
		Model saved = new Model(new File("data", "Glyco.XML").getPath());
		saved.load();
		Symbol protein = null;
		for (int i = 0; i < saved.getListOfSymbols().size(); i++) {
			Symbol s = (Symbol) saved.getListOfSymbols().get(i);
			if ("protein".equals(s.getSpecieClass())) {
				protein = s;
			}
		}
		assertNotNull(protein);
		assertEquals(0, protein.getR());
		assertEquals(255, protein.getG());
		assertEquals(102, protein.getB());

		// opening it again brings the colour back
		mp.resetVirtualSymbol();
		mp.ReturnDialog(true, saved);
		assertTrue(hasColor(drawing(), green, 170, 190, 230, 210));
	}

	@Test
	public void settingAnIniValueKeepsTheFilesJapaneseEncoding() throws Exception {
		File ini = tmp.newFile("Cadlive.ini");
		// The xml path holds non-ASCII characters in Shift_JIS; changing the image section must
		// leave that value readable after a fresh IniFile reads the file again.
		java.nio.file.Files.write(ini.toPath(), "[xml]\npath=data/\u65e5\u672c\u8a9e.xml\n[image]\npath=image/\n".getBytes("Shift_JIS"));
		assertTrue(new IniFile(ini.getPath()).setIniValue("image", "path", "picture/"));
		IniFile read = new IniFile(ini.getPath());
		assertEquals("data/\u65e5\u672c\u8a9e.xml", read.getIniValue("xml", "path"));
		assertEquals("picture/", read.getIniValue("image", "path"));
	}

	private BufferedImage drawing() {
		// At least 600 by 600 so the checked box is inside even for a smaller panel; the white
		// fill keeps blank pixels from matching, and paint draws off screen.
		java.awt.Dimension d = MainPanel.NC.getImagePanel().getPreferredSize();
		BufferedImage image = new BufferedImage(Math.max(d.width, 600), Math.max(d.height, 600), BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		MainPanel.NC.getImagePanel().paint(g);
		g.dispose();
		return image;
	}

	private static boolean hasColor(BufferedImage image, Color c, int x1, int y1, int x2, int y2) {
		for (int x = x1; x < x2; x++) {
			for (int y = y1; y < y2; y++) {
				// Both sides are masked to RGB, so alpha from Color.getRGB or the image never
				// spoils the match.
				if ((image.getRGB(x, y) & 0xffffff) == (c.getRGB() & 0xffffff)) {
					return true;
				}
			}
		}
		return false;
	}

	private static String read(File f) throws Exception {
		return new String(java.nio.file.Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}

	private static String specie(int id, String name, String cls) {
		return "<Specie specieID=\"" + id + "\" name=\"" + name + "\" compartment=\"environment\">"
			+ "<specieAttribute specieClass=\"" + cls + "\" massBalance=\"on\" totalAmount=\"variable\" decomposition=\"on\" initialAmount=\"\" isVisible=\"true\"/></Specie>";
	}

	/**
	 * Deletes each file in dir whose name is not in before; a folder that cannot be listed deletes
	 * nothing.
	 */
	private static void removeNew(String dir, String[] before) {
		String[] now = new File(dir).list();
		for (int i = 0; now != null && i < now.length; i++) {
			if (!Arrays.asList(before).contains(now[i])) {
				new File(dir, now[i]).delete();
			}
		}
	}

	/** types the file name into the next save chooser and approves it */
	private void answerChooser(final File file) {
		// Returns true only once a chooser was found, so the timer stops after answering one;
		// setSelectedFile and approveSelection close it as typing the name and pressing Save
		// would.
		timer = answerDialogs(200, new Answer() {
			public boolean answer(JDialog dialog) {
				JFileChooser chooser = (JFileChooser) find(dialog, JFileChooser.class);
				if (chooser != null) {
					chooser.setSelectedFile(file);
					chooser.approveSelection();
				}
				return chooser != null;
			}
		});
	}
}
