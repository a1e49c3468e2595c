/*
 * Writes small model files into the data folder the program uses, runs BuildIndex over it, then
 * reads the index back through CadliveHolderIndex to check each model's name, info and file. It
 * also checks that two models of one name stop the build with no index left behind. Both tests
 * share that folder and index path, so clean removes the two model files and the index after each
 * test. The count of two in the first test holds only while the folder has no other models in it.
 */
package jp.co.melrodex.bio.cadlive.XML.util.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import jp.co.melrodex.bio.cadlive.XML.index.CadliveHolderIndex;
import jp.co.melrodex.bio.cadlive.XML.index.IndexOverView;
import jp.co.melrodex.bio.cadlive.util.CadliveIni;

import org.junit.After;
import org.junit.Test;

/**
 * The index builder over the data folder of the test home.
 */
public class BuildIndexTest {

	/**
	 * Both paths come from CadliveIni, so every test writes into the folder the program itself
	 * reads, not a temporary one.
	 */
	private File data = new File(CadliveIni.getFilePath("GNetData", "path"));
	private File index = new File(CadliveIni.getFilePath("index", "path"));

	/**
	 * Writes a minimal sanac document with one model whose modelInfo is "about " plus the name;
	 * for example Alpha gives "about Alpha", which the first test checks.
	 */
	private File model(String file, String name) throws Exception {
		File f = new File(data, file);
		// in SJIS, as the program writes its models
		Writer w = new OutputStreamWriter(new FileOutputStream(f), "SJIS");
		w.write("<?xml version=\"1.0\"?>\n<sanac frame=\"CADLIVE\" frameInfo=\"2.15\">\n"
				+ "<model name=\"" + name + "\" modelInfo=\"about " + name + "\">\n</model>\n</sanac>\n");
		// The writer must be closed before BuildIndex reads the file, or text still in its buffer
		// would be missing.
		w.close();
		return f;
	}

	@After
	public void clean() {
		// Runs even when a test fails, so a leftover pair of models with one name cannot break the
		// other test.
		new File(data, "A.XML").delete();
		new File(data, "B.XML").delete();
		index.delete();
	}

	@Test
	public void writesTheIndexThatIsReadBack() throws Exception {
		model("A.XML", "Alpha");
		// A name outside ASCII checks that the SJIS file is read back with the same characters.
		model("B.XML", "解糖系");
		new BuildIndex().submitBuildIndex();

		CadliveHolderIndex read = new CadliveHolderIndex();
		assertEquals(2, read.getCadliveHolderIndexInfo().size());
		IndexOverView first = read.getCadliveHolderIndexInfo(0);
		IndexOverView second = read.getCadliveHolderIndexInfo(1);
		// The test does not rely on the order of index entries, so the pair is swapped to put
		// Alpha first.
		if (first.getModelName().equals("解糖系")) {
			IndexOverView t = first; first = second; second = t;
		}
		assertEquals("Alpha", first.getModelName());
		assertEquals("about Alpha", first.getModelInfo());
		assertEquals("A.XML", first.getXMLFile());
		assertEquals("解糖系", second.getModelName());
		assertEquals("about 解糖系", second.getModelInfo());
	}

	@Test
	public void refusesTwoModelsOfOneName() throws Exception {
		model("A.XML", "Same");
		model("B.XML", "Same");
		try {
			new BuildIndex().submitBuildIndex();
			fail("a duplicate model name must stop the build");
		} catch (Exception expected) {
		}
		// A build stopped by the duplicate name must not leave an index file.
		assertFalse(index.exists());
	}
}
