/*
 * Replaces the open model with one read from an XML file the user picks. The constructor runs the
 * whole import at once. doImport may ask for confirmation, then disposes and clears MainPanel.NC,
 * DE and WB. It loads the chosen file into a Model and checks its frame name and version before
 * handing it to MP.ReturnDialog. A file of an unloadable version can be converted to CADLIVE 2.15;
 * doImport then calls itself on the converted file with wasConverted set, and that second pass
 * only reports the new path.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.tools.converter.version.ConverterIf;
import jp.co.melrodex.bio.cadlive.tools.converter.version.XMVersionConverter;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class ImportXML {
	public ImportXML(MainPanel MP) throws Exception, ParserConfigurationException, FileLockException, InterruptedException, IOException, TransformerException {

		this.doImport(MP, (String)null, (File)null, false);

	}

	private void doImport(MainPanel MP, String currentDirectoryPath, File selectedFile, boolean wasConverted) throws Exception, ParserConfigurationException, FileLockException, InterruptedException, IOException, TransformerException {
		// 再選択、または初回の処理
	    String message = "Are you sure that the data under edit is not saved?";
	    // The prompt appears only when both are set; answering NO or closing the prompt returns
	    // with nothing changed.
	    if(MainPanel.DE != null && MainPanel.NC != null){
	      if (!this.isOK(message)) {
	        return;
	      }
	    }
		// These are disposed before the file chooser opens, so cancelling the chooser or failing a
		// later check still leaves all three cleared; on the recursive pass they are already null,
		// so no second prompt appears.
		if (MainPanel.NC != null) {
		    MainPanel.NC.dispose();
		    MainPanel.NC = null;
		}
		if (MainPanel.DE != null) {
		    MainPanel.DE.dispose();
		    MainPanel.DE = null;
		}
		if (MainPanel.WB != null) {
			MainPanel.WB.dispose();
			MainPanel.WB = null;
		}
		String fileName = null;
		if (selectedFile == null) {
			ImportDialog importDialog = null;
			// A null path opens the chooser in its default directory; the recursive pass never
			// gets here because it always passes a file.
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
		Model model = new Model(fileName);
		model.load();
		MP.resetVirtualSymbol();
		// An empty frame name is accepted, as are BIOCAD and CADLIVE; any other frame shows an
		// error and ends the import with an exception rather than a plain return.
		if (StringTool.parseString(model.getFrame()).length() != 0 &&
				!model.getFrame().equals("BIOCAD") &&
				!model.getFrame().equals("CADLIVE")){
			String errorMessage = "The XML file saved by other systems cannot be loaded.\n";
			errorMessage += "[" + model.getFrame() + "]";
			MessageDialog.error(MP.getGNetBuilder(), errorMessage);
			throw new Exception(errorMessage);
		}
		if (!GNetBuilder.isLoadableVersion(model.getFrameInfo())) {
			String errorMessage = "The XML file on this version cannot be loaded.\n";
			errorMessage += "Are you sure to convert the XML file?";
			// The question is asked only on the first pass; a converted file that is still not
			// loadable is converted again without asking.
			if (!wasConverted &&
					!MessageDialog.confirm(MP.getGNetBuilder(), errorMessage)) {
				return;
			}
			// VersionからXMLフォーマットの変換に必要な読み取り用フォーマットを決定
			ConverterIf converter = XMVersionConverter.getConverter(fileName, "CADLIVE", "2.15", true, MP.getGNetBuilder());
			String newXMLFileName = converter.convert(fileName);
		    File newXML = new File(newXMLFileName);
		    // The converted file is passed directly, so the recursive call skips the chooser.
		    doImport(MP, newXML.getParent(), newXML, true);
		    return;
		} else {
			// A converted file that now passes the checks is not loaded here; the user is only
			// shown its path and must import it again.
			if (wasConverted) {
				String convertedMessage = "The XML file path after a conversion is \n[" + fileName + "].";
				MessageDialog.message(MP.getGNetBuilder(), convertedMessage);
				return;
			}
		}
		// Only a file that was loadable without conversion reaches this point.
		MP.ReturnDialog(true, model);
	}
	// Yes or No
	private boolean isOK(String message){
	    // showOptionDialog returns the index of the chosen option, or CLOSED_OPTION (-1) when the
	    // dialog is closed, so only YES yields true.
	    Object[] options = { "YES", "NO" };

	    int ansSave = JOptionPane.showOptionDialog(
	      MainPanel.DE,
	      message,
	      "CADLIVE",
	      JOptionPane.DEFAULT_OPTION,
	      JOptionPane.QUESTION_MESSAGE,
	      null, options, options[0]);
	    if(ansSave == 0){
	      return true;
	    }
	    return false;
	  }
}
