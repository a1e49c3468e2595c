/*
 * Tests VSConverter three ways: its main run in a child JVM on a stored model, an in-memory
 * conversion of BFW reactions, and HtmlTool reading a Shift_JIS template. The dump test stores a
 * model with two species and one whitebox into data/, runs the converter with that folder's parent
 * as working directory, then checks the index links and two of the generated pages.
 */
package jp.co.melrodex.bio.cadlive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Compartment;
import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Panel;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieClass;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.XML.domain.Whitebox;
import jp.co.melrodex.bio.util.misc.HtmlTool;

/**
 * "java util.VSConverter model.xml" writes its HTML dump into ./data. It is run
 * here in a JVM of its own whose working folder is a temporary one, so the pages
 * go to that folder's data/ and nothing is left behind.
 */
public class VSConverterTest {

	/**
	 * A fresh folder for each test, which also serves as the child JVM's working directory.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void dumpHasAnIndexOfEveryPageAndTheSpeciesAndWhiteboxPages() throws Exception {
		File home = folder.getRoot();
		File data = new File(home, "data");
		// data/ must exist before store writes the model into it.
		data.mkdir();

		Model model = new Model(new File(data, "model.xml").getPath());
		model.setName("dump");
		for (int i = 1; i <= 2; i++) {
			Specie s = new Specie();
			s.setSpecieID(i);
			s.setName("Protein" + i);
			s.setCompartment(Compartment.CYTOPLASM);
			s.setSpecieClass(SpecieClass.RNA);
			model.addListOfSpecies(s);
		}
		Whitebox wb = new Whitebox();
		wb.setWhiteboxID(7);
		wb.setName("box7");
		wb.setCX(120);
		wb.setCY(130);
		model.addListOfWhiteboxes(wb);
		model.store();

		// The child runs on the same Java installation as this test.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Headless mode keeps the child from needing a display, and the class path is made
		// absolute because the child's working directory differs from this JVM's.
		ProcessBuilder pb = new ProcessBuilder(java, "-Djava.awt.headless=true",
				"-cp", absoluteClassPath(),
				VSConverter.class.getName(), "data/model.xml");
		pb.directory(home);
		// stderr is merged into stdout, so a printed stack trace shows up in the output that must
		// stay empty.
		pb.redirectErrorStream(true);
		Process p = pb.start();
		// Output is read to its end before waiting, so the child cannot block on a full pipe.
		String out = readAll(p.getInputStream());
		// waitFor returns false if the child is still running after two minutes.
		assertTrue("VSConverter did not end", p.waitFor(120, TimeUnit.SECONDS));
		// main catches and prints every exception, so its output must stay empty
		assertEquals("", out.trim());

		String index = read(new File(data, "VSViewerIndex.html"));
		File[] pages = data.listFiles();
		int viewers = 0;
		for (int i = 0; i < pages.length; i++) {
			String name = pages[i].getName();
			// VSViewer.html is excluded; every other Viewer page must be linked from the index
			// with target "list", and exactly 26 of them must exist.
			if (name.endsWith("Viewer.html") && !name.equals("VSViewer.html")) {
				viewers++;
				assertTrue("no link to " + name,
						index.indexOf("<a href=\"" + name + "\" target=\"list\">") >= 0);
			}
		}
		assertEquals(26, viewers);

		// VSConverter makes one VSpecies (the model's species entry, id "sp1")
		String species = read(new File(data, "VSpeciesViewer.html"));
		// Whitespace is removed so the match ignores how the page is laid out.
		assertTrue(species, species.replaceAll("\\s+", "").indexOf("<tr><td>sp1</td>") >= 0);

		String whiteboxes = read(new File(data, "VWhiteboxViewer.html")).replaceAll("\\s+", "");
		// Whitebox id 7 appears as wb7, followed by its name, false, then CX 120 and CY 130.
		assertTrue(whiteboxes, whiteboxes.indexOf(
				"<tr><td>wb7</td><td>box7</td><td>false</td><td>120</td><td>130</td></tr>") >= 0);
	}

	/** the class path of this JVM, with each entry made absolute for the other folder */
	private static String absoluteClassPath() {
		// A relative entry such as a classes folder is resolved against this JVM's working
		// directory, before the child moves into the temporary one.
		String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
		StringBuffer cp = new StringBuffer();
		for (int i = 0; i < entries.length; i++) {
			if (i > 0) {
				cp.append(File.pathSeparator);
			}
			cp.append(new File(entries[i]).getAbsolutePath());
		}
		return cp.toString();
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	private static String readAll(InputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// Reads in 4 KB chunks until read returns -1 at end of stream.
		for (int n; (n = in.read(b)) != -1; ) {
			buf.write(b, 0, n);
		}
		return buf.toString();
	}

	@Test
	public void twoBFWReactionsOfOneGroupGiveTwoVBFWReactions() throws Exception {
		Model model = new Model(new File(folder.getRoot(), "bfw.xml").getPath());
		Panel panel = new Panel();
		panel.setSize(1600);
		panel.setMagnification(100);
		model.setPanel(panel);
		// Both BFW reactions share group 1 and the same reactant and product.
		for (int i = 1; i <= 2; i++) {
			Specie s = new Specie();
			s.setSpecieID(i);
			s.setName("Protein" + i);
			s.setCompartment(Compartment.CYTOPLASM);
			s.setSpecieClass(SpecieClass.PROTEIN);
			model.addListOfSpecies(s);
		}
		for (int i = 1; i <= 2; i++) {
			BFWReaction r = new BFWReaction();
			r.setReactionID(i);
			r.setGroupID(1);
			r.setReactionType("virtual_binding");
			SpecieReference reactant = new SpecieReference();
			reactant.setSpecieID(1);
			reactant.setStoichiometry("1");
			SpecieReference product = new SpecieReference();
			product.setSpecieID(2);
			product.setStoichiometry("1");
			r.addListOfReactants(reactant);
			r.addListOfProducts(product);
			model.addListOfBFWReactions(r);
		}
		VSConverter converter = new VSConverter(model);
		converter.convert();
		// Two results from two reactions in one group show that one VBFW reaction is made per
		// reaction, not per group.
		assertEquals(2, converter.getVBFWReactionList().size());
	}

	@Test
	public void aTemplateReadFromFileKeepsACharacterAcrossTheReadBuffer() throws Exception {
		StringBuffer html = new StringBuffer();
		// 8191 single-byte characters come first, so the first multibyte character that follows
		// starts on the last byte before the 8192 mark and ends on the byte after it.
		for (int i = 0; i < 8191; i++) {
			html.append('a');
		}
		html.append("\u65e5\u672c\u8a9e</HTML>\n");
		File template = folder.newFile("template.html");
		Files.write(template.toPath(), html.toString().getBytes("Shift_JIS"));
		// The text read back must equal the written text exactly, trailing newline included.
		assertEquals(html.toString(), new HtmlTool(template.getPath()).getHTML());
	}
}
