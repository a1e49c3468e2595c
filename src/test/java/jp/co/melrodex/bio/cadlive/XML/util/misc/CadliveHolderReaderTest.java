package jp.co.melrodex.bio.cadlive.XML.util.misc;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The &lt;model&gt; reader as BuildIndex uses it: one reader, clearFlag before each file.
 */
public class CadliveHolderReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File model(String file, String attributes) throws Exception {
		File f = folder.newFile(file);
		FileWriter w = new FileWriter(f);
		w.write("<?xml version=\"1.0\"?>\n<sanac frame=\"CADLIVE\" frameInfo=\"2.15\">\n<model " + attributes + ">\n</model>\n</sanac>\n");
		w.close();
		return f;
	}

	@Test
	public void aModelWithoutInfoDoesNotTakeTheInfoOfTheFileBefore() throws Exception {
		// a model saved after its compartments were edited again has no modelInfo
		File a = model("A.XML", "modelInfo=\"about A\" name=\"Alpha\"");
		File b = model("B.XML", "name=\"Beta\"");
		CadliveHolderReader reader = new CadliveHolderReader();

		reader.clearFlag();
		IndexSchema first = reader.readFile(a, "");
		reader.clearFlag();
		IndexSchema second = reader.readFile(b, "");

		assertEquals("about A", first.modelInfo);
		assertEquals("Beta", second.modelName);
		assertEquals("", second.modelInfo);
		assertEquals("B.XML", second.xmlFile);
	}

	@Test
	public void theNameIsReadAfterAnEmptyInfo() throws Exception {
		// as the program writes a model with no info
		File c = model("C.XML", "modelInfo=\"\" name=\"Gamma\"");
		CadliveHolderReader reader = new CadliveHolderReader();
		reader.clearFlag();
		assertEquals("Gamma", reader.readFile(c, "").modelName);
	}
}
