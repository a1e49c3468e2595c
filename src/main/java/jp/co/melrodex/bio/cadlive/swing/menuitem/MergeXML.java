/*
 * Adds the symbols from an XML file the user picks into the open model, keeping what is already
 * loaded. The constructor runs doMerge at once. doMerge picks a file and lets a SymbolAdder read
 * it. On success it adds the symbols and calls MP.reloadNC and MP.reloadDE. When reading fails,
 * the file is offered for conversion to CADLIVE 2.15. During the conversion the MainPanel.comm*
 * vectors are swapped out, and doMerge then calls itself on the converted file, where it only
 * reports the new path.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.tools.converter.version.ConverterIf;
import jp.co.melrodex.bio.cadlive.tools.converter.version.XMVersionConverter;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class MergeXML {
	public MergeXML(MainPanel MP) throws Exception, ParserConfigurationException, FileLockException, InterruptedException, IOException, TransformerException {
		this.doMerge(MP, (String)null, (File)null, false);
	}

	private void doMerge(MainPanel MP, String currentDirectoryPath, File selectedFile, boolean wasConverted) throws Exception, ParserConfigurationException, FileLockException, InterruptedException, IOException, TransformerException {
		// 再選択、または初回の処理
		String fileName = null;
		// With no file given the user picks one; cancelling returns with nothing changed, since
		// unlike ImportXML nothing is disposed beforehand.
		if (selectedFile == null) {
			ImportDialog importDialog = null;
			if (currentDirectoryPath == null) {
				importDialog = new ImportDialog();
			} else {
				importDialog = new ImportDialog(currentDirectoryPath);
			}
			importDialog.setSelectedFile(selectedFile);
			if (importDialog.showDialog(MP.getGNetBuilder()) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			fileName = importDialog.getSelectedFile().getAbsolutePath();
		} else {
			fileName = selectedFile.getAbsolutePath();
		}
		SymbolAdder adder = new SymbolAdder(fileName, MP);
		// A false result from readXML is treated as a file whose version cannot be loaded.
		if (!adder.readXML()) {
			String errorMessage = "The XML file on this version cannot be loaded.\n";
			errorMessage += "Are you sure to convert the XML file?";
			// Confirmation is asked only on the first pass; on the converted pass a failed read
			// leads straight to another conversion.
			if (!wasConverted &&
					!MessageDialog.confirm(MP.getGNetBuilder(), errorMessage)) {
				return;
			}
			// 変換処理用にVectorを退避
			Vector commSpecies = MainPanel.commSpecies;
			// All eleven shared vectors are saved and replaced with empty ones, so during the
			// conversion MainPanel.comm* name empty vectors rather than the open model's data.
			Vector commBProcess = MainPanel.commBProcess;
			Vector commReaction = MainPanel.commReaction;
			Vector commRegulator = MainPanel.commRegulator;
			Vector commPlayer = MainPanel.commPlayer;
			Vector commREquation = MainPanel.commREquation;
			Vector commCEquation = MainPanel.commCEquation;
			Vector commCLayout = MainPanel.commCLayout;
			Vector commCInformation = MainPanel.commCInformation;
			Vector commLStatus = MainPanel.commLStatus;
			Vector commPanelInfo = MainPanel.commPanelInfo;
			MainPanel.commSpecies = new Vector();
			MainPanel.commBProcess = new Vector();
			MainPanel.commReaction = new Vector();
			MainPanel.commRegulator = new Vector();
			MainPanel.commPlayer = new Vector();
			MainPanel.commREquation = new Vector();
			MainPanel.commCEquation = new Vector();
			MainPanel.commCLayout = new Vector();
			MainPanel.commCInformation = new Vector();
			MainPanel.commLStatus = new Vector();
			MainPanel.commPanelInfo = new Vector();
			String newXMLFileName;
			try {
				// VersionからXMLフォーマットの変換に必要な読み取り用フォーマットを決定
				ConverterIf converter = XMVersionConverter.getConverter(fileName, "CADLIVE", "2.15", true, MP.getGNetBuilder());
				newXMLFileName = converter.convert(fileName);
			} finally {
				// 変換後のVectorから退避したコピーに戻す
				MainPanel.commSpecies = commSpecies;
				// Restored in finally so the open model's vectors come back even when getConverter
				// or convert throws; whatever was put into the temporary vectors is dropped.
				MainPanel.commBProcess = commBProcess;
				MainPanel.commReaction = commReaction;
				MainPanel.commRegulator = commRegulator;
				MainPanel.commPlayer = commPlayer;
				MainPanel.commREquation = commREquation;
				MainPanel.commCEquation = commCEquation;
				MainPanel.commCLayout = commCLayout;
				MainPanel.commCInformation = commCInformation;
				MainPanel.commLStatus = commLStatus;
				MainPanel.commPanelInfo = commPanelInfo;
			}
		    File newXML = new File(newXMLFileName);
		    // The converted file is passed directly, so the recursive call skips the chooser.
		    doMerge(MP, newXML.getParent(), newXML, true);
		    return;
		} else {
			// A converted file that reads correctly is not merged; the user is only shown its path
			// and must merge it again.
			if (wasConverted) {
				String convertedMessage = "The XML file path after a conversion is \n[" + fileName + "].";
				MessageDialog.message(MP.getGNetBuilder(), convertedMessage);
				return;
			} else {
				// Symbols are added only for a file that needed no conversion, and both reloads
				// run after addSymbol has finished.
				adder.addSymbol();
				MP.reloadNC();
				MP.reloadDE();
			}
		}
	}
}
