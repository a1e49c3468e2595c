/*
 * Converts model XML files written in the 1.0β b–e format into the 2.0 format. The no-argument
 * convert rebuilds the old index and converts each XML file it lists, then builds a 2.0 index. For
 * each file, the version tag is checked and the document is loaded into a DomainMGR.
 * VirtualSymbolMGR turns it into virtual-symbol lists, which are then edited in place:
 * coordinate-less auto-decomposition reactions are removed and regulator and gene IDs are
 * renumbered. The lists are assigned to MainPanel static fields and player names are set before
 * equations are generated, and VSTranslator then builds the Model stored under a name taken from
 * the first biological process.
 */
package jp.co.melrodex.bio.cadlive.tools.converter.version.v1_0betac_d_to_v2_0;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.DomainMGR;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.index.BuildIndex;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.index.GNetHolderIndex;
import jp.co.melrodex.bio.cadlive.old.v2_0.AvailableData;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.old.v2_0.equation.GeneratorMGR;
import jp.co.melrodex.bio.cadlive.old.v2_0.util.BiocadIni;
import jp.co.melrodex.bio.cadlive.old.v2_0.util.VSTranslator;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.OptionSymbolPlayerNameMGR;
import jp.co.melrodex.bio.cadlive.tools.converter.version.ConverterIf;
import jp.co.melrodex.bio.cadlive.tools.converter.version.v1_0betac_d_to_v2_0.virtualsymbol.VirtualSymbolMGR;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.StringTool;

import org.apache.oro.text.perl.Perl5Util;

public class Converter implements ConverterIf {

  /**
   * Batch mode: the old index is submitted first, then every file listed by GNetHolderIndex goes
   * through convert(String), whose null result for non-target files is ignored. An exception from
   * any file ends the loop, so the remaining files are not converted and the new index is not
   * built.
   */
  public void convert() throws Exception, FileLockException, ParserConfigurationException, InterruptedException, IOException, TransformerException {
    System.out.println("The conversion is started.....");
    BuildIndex oldBuildIndex = new BuildIndex();
    oldBuildIndex.submitBuildIndex();

    GNetHolderIndex gnetHolderIndex = new GNetHolderIndex();
    Vector xmlFileList = gnetHolderIndex.getXMLFiles();
    for (int i = 0; i < xmlFileList.size(); i++) {
      this.convert((String)xmlFileList.get(i));
    }
    System.out.println("A new index file is created.....");
    jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.misc.BuildIndex buildIndex = new jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.misc.BuildIndex();
    buildIndex.submitBuildIndex();
    System.out.println("The conversion was completed.");
  }

  /**
   * Returns the path of the written 2.0 file, or null when isTargetVersion rejects the file before
   * anything is loaded.
   */
  public String convert(String xml) throws Exception, FileLockException, ParserConfigurationException, InterruptedException, IOException, TransformerException {
    System.out.println(new StringBuffer("\nThe conversion of [").append(xml).append("] is started.....").toString());

    if (!this.isTargetVersion(xml)) {
      System.out.println(String.valueOf(xml).concat(" is not convertible."));
      return null;
    }

    DomainMGR domainMGR = new DomainMGR();
    domainMGR.load(xml);
    VirtualSymbolMGR virtualSymbolMGR = new VirtualSymbolMGR();
    virtualSymbolMGR.convert(domainMGR);
    // Auto-decomposition removal runs before getMaxReactionID, so the regulator numbering on the
    // next line starts after the largest surviving reaction number, not any removed one.
    this.removeAutoDecomposition(virtualSymbolMGR.getVReactionList(), virtualSymbolMGR.getVPlayerList());
    // Regulators are numbered after the reactions; for example, with surviving reactions re1 to
    // re7, three regulators become rg8, rg9 and rg10, and player references are rewritten to
    // match.
    this.allocateRegulatorID(this.getMaxReactionID(virtualSymbolMGR.getVReactionList()), virtualSymbolMGR.getVRegulatorList(), virtualSymbolMGR.getVPlayerList());
    // Gene players are numbered after the largest numeric player ID; for example, if the highest
    // is pl12, two gene players become ge13 and ge14.
    this.allocateGeneID(this.getMaxPlayerIDOutOfGeneID(virtualSymbolMGR.getVPlayerList()), virtualSymbolMGR.getVPlayerList());

    // These are static fields, so each file converted in the same run replaces the lists left by
    // the previous file.
    MainPanel.commPlayer = virtualSymbolMGR.getVPlayerList();
    MainPanel.commReaction = virtualSymbolMGR.getVReactionList();
    MainPanel.commRegulator = virtualSymbolMGR.getVRegulatorList();
    MainPanel.optionSymbolPlayerNameMGR = new OptionSymbolPlayerNameMGR();
    MainPanel.optionSymbolPlayerNameMGR.load();
    AvailableData availableData = new AvailableData(null);
    availableData.setPlayerNames();
    this.generateEquarion(virtualSymbolMGR);
    // The old-format reaction list from domainMGR is passed here, and its reaction IDs are used to
    // find the generated equations.
    this.setIsConvertible(virtualSymbolMGR, domainMGR.getReactionList());

    //以下、1.0β共通処理
    VSTranslator translator = new VSTranslator(null);
    translator.setReferenceToVS(virtualSymbolMGR.getVSpeciesList(),
                                virtualSymbolMGR.getVBiologicalProcessList(),
                                virtualSymbolMGR.getVReactionList(),
                                virtualSymbolMGR.getVPlayerList(),
                                virtualSymbolMGR.getVRegulatorList(),
                                virtualSymbolMGR.getVReactionEquationList(),
                                virtualSymbolMGR.getVChemicalEquationList(),
                                virtualSymbolMGR.getVCellularLayoutList(),
                                virtualSymbolMGR.getVColorInformationList(),
                                virtualSymbolMGR.getVLineStatusList(),
                                virtualSymbolMGR.getVPanelInformationList());
    Model model = translator.convert();
    // Only the first biological process names the output file; an empty list makes Vector.get
    // throw ArrayIndexOutOfBoundsException.
    VBiologicalProcess vbiologicalProcess = (VBiologicalProcess)virtualSymbolMGR.getVBiologicalProcessList().get(0);
    String xmlForModel = this.makeXMLFileName(vbiologicalProcess.getBiologicalProcessName());
    model.setXML(xmlForModel);
    // The model is written to the path set on the line above.
    model.store();

    System.out.println(new StringBuffer("The conversion of [").append(xml).append("] was completed.").toString());
    System.out.println(new StringBuffer("A new file name is [").append(xmlForModel).append("].\n").toString());
    return xmlForModel;
  }

  /**
   * Removes the reactions first, then uses the returned IDs to strip every player reference to
   * them.
   */
  private void removeAutoDecomposition(Vector vreactionList, Vector vplayerList) {
    Vector removedReactionID = this.removeAutoDecomposition(vreactionList);
    this.removeAutoDecompositionVPlayer(vplayerList, removedReactionID);
  }

  /**
   * Only reactions with attribute number "15" that have no usable line coordinate are removed. The
   * returned IDs keep the order of removal.
   */
  private Vector removeAutoDecomposition(Vector vreactionList) {
    Vector removedReactionID = new Vector(vreactionList.size());
    for (int i = 0; i < vreactionList.size(); i++) {
      VReaction vreaction = (VReaction)vreactionList.get(i);
      if (vreaction.getReactionAttribute_no().equals("15")) {   //自動分解
        if (!this.isCoordinate(vreaction)) {
          removedReactionID.addElement(vreaction.getReaction_id());
          vreactionList.removeElementAt(i);
          // Stepping back keeps the loop on the element that removeElementAt shifted into slot i;
          // without it, that element would be skipped.
          i--;
        }
      }
    }
    return removedReactionID;
  }

  /**
   * Each player holds five vectors indexed in parallel by j, so the same index is removed from all
   * of them to keep them aligned. This assumes the five vectors have the same length.
   */
  private void removeAutoDecompositionVPlayer(Vector vplayerList, Vector removedReactionID) {
    for (int i = 0; i < vplayerList.size(); i++) {
      VPlayer vplayer = (VPlayer)vplayerList.get(i);
      for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
        String reactionID = (String)vplayer.getReaction_id().get(j);
        if (this.isDuplication(reactionID, removedReactionID)) {
          vplayer.getReaction_id().removeElementAt(j);
          vplayer.getTopTag().removeElementAt(j);
          vplayer.getRegulator_id().removeElementAt(j);
          vplayer.getOptionTextString_PreNumber().removeElementAt(j);
          vplayer.getOptionTextString_AfterNumber().removeElementAt(j);
          // As in the reaction loop, stepping back rechecks the entry that moved into index j.
          j--;
        }
      }
      // A decompositional reaction that was removed is cleared to null rather than left dangling.
      if (this.isDuplication(vplayer.getDecompositionalReaction_id(), removedReactionID)) {
        vplayer.setDecompositionalReaction_id(null);
      }
    }
  }

  /**
   * Linear scan with String.equals. A null reactionID, such as an unset decompositional reaction,
   * matches nothing because equals(null) is false.
   */
  private boolean isDuplication(String reactionID, Vector reactionIDList) {
    for (int i = 0; i < reactionIDList.size(); i++) {
      String reactionID2 = (String)reactionIDList.get(i);
      if (reactionID2.equals(reactionID)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true if any one of the four endpoints is a valid coordinate. For example, x1 "", y1
   * "-1", x2 "30" gives true because of x2.
   */
  private static boolean isCoordinate(VReaction vreaction) {
    if (Converter.isCoordinate(vreaction.getLineLocation_x1()) ||
        Converter.isCoordinate(vreaction.getLineLocation_y1()) ||
        Converter.isCoordinate(vreaction.getLineLocation_x2()) ||
        Converter.isCoordinate(vreaction.getLineLocation_y2())) {
      return true;
    }
    return false;
  }

  /**
   * A value counts as a coordinate when it is non-empty after StringTool.parseString and
   * StringTool.getInt reads it as zero or more. For example, "-1" gives false and "0" gives true.
   */
  private static boolean isCoordinate(String coordinate) {
    String editedCoordinate = StringTool.parseString(coordinate);
    if (editedCoordinate.length() == 0) {
      return false;
    }
    if (StringTool.getInt(editedCoordinate) < 0) {
      return false;
    }
    return true;
  }

  /**
   * regulatorIDを"rg" + 連番で振り直し、playerの参照も置き換える。
   */
  private void allocateRegulatorID(int maxReactionID, Vector vregulatorList, Vector vplayerList) {
    Hashtable replaceRegulatorIDTable = this.allocateRegulatorID(maxReactionID, vregulatorList);
    this.allocateRegulatorID(replaceRegulatorIDTable, vplayerList);
  }

  /**
   * Uses two passes so the old-to-new table is complete before parent IDs are looked up, which
   * lets a parent listed after its child still resolve. A parent missing from the table is set to
   * null and logged. If two regulators share an old ID, Hashtable.put keeps the later new ID.
   */
  private Hashtable allocateRegulatorID(int maxReactionID, Vector vregulatorList) {
    Hashtable replaceRegulatorIDTable = new Hashtable();
    for (int i = 0; i < vregulatorList.size(); i++) {
      VRegulator vregulator = (VRegulator)vregulatorList.get(i);
      String oldRegulatorID = vregulator.getRegulator_id();
      // The increment happens before use, so the first regulator gets maxReactionID + 1.
      maxReactionID++;
      vregulator.setRegulator_id((new StringBuffer("rg").append(maxReactionID)).toString());
      replaceRegulatorIDTable.put(oldRegulatorID, vregulator.getRegulator_id());
    }
    for (int i = 0; i < vregulatorList.size(); i++) {
      VRegulator vregulator = (VRegulator)vregulatorList.get(i);
      if (StringTool.parseString(vregulator.getParent_Regulator_id()).length() != 0) {
        String oldParentRegulatorID = vregulator.getParent_Regulator_id();
        vregulator.setParent_Regulator_id((String)replaceRegulatorIDTable.get(oldParentRegulatorID));
        if (vregulator.getParent_Regulator_id() == null) {
          System.out.println(new StringBuffer("不明な親RegulatorIDが見つかりました！！代わりにnullをセットしています:").append(oldParentRegulatorID).append(":allocateRegulatorID(int maxReactionID, Vector vregulatorList)").toString());
        }
      }
    }
    return replaceRegulatorIDTable;
  }

  /**
   * Blank regulator slots in a player are left as they are. Any other ID is replaced through the
   * table, and an ID not in the table is replaced by what parseString returns for null and is then
   * logged.
   */
  private void allocateRegulatorID(Hashtable replaceRegulatorIDTable, Vector vplayerList) {
    for (int i = 0; i < vplayerList.size(); i++) {
      VPlayer vplayer = (VPlayer)vplayerList.get(i);
      for (int j = 0; j < vplayer.getRegulator_id().size(); j++) {
        String oldRegulatorID = StringTool.parseString((String)vplayer.getRegulator_id().get(j));
        if (oldRegulatorID.length() != 0) {
          vplayer.getRegulator_id().setElementAt(StringTool.parseString((String)replaceRegulatorIDTable.get(oldRegulatorID)), j);
          if (replaceRegulatorIDTable.get(oldRegulatorID) == null) {
            System.out.println(new StringBuffer("不明なRegulatorIDが見つかりました！！代わりに\"\"をセットしています:").append(oldRegulatorID).append(":allocateRegulatorID(Hashtable replaceRegulatorIDTable, ").append("Vector vplayerList)").toString());
          }
        }
      }
    }
  }

  /**
   * Geneの時のplayerIDはge + "ID"にする
   */
  private void allocateGeneID(int maxPlayerIDOutOfGeneID, Vector vplayerList) {
    for (int i = 0; i < vplayerList.size(); i++) {
      VPlayer vplayer = (VPlayer)vplayerList.get(i);
      if (vplayer.getMaterial_no().equals("112") ||
          vplayer.getMaterial_no().equals("114") ||
          vplayer.getMaterial_no().equals("116")) {
        maxPlayerIDOutOfGeneID++;
        vplayer.setPlayer_id("ge".concat(String.valueOf(maxPlayerIDOutOfGeneID)));
      }
    }
  }

  /**
   * The generator works on the current lists, and its output replaces the reaction-equation and
   * chemical-equation lists held by virtualSymbolMGR.
   */
  private void generateEquarion(VirtualSymbolMGR virtualSymbolMGR) {
    GeneratorMGR generatorMGR = new GeneratorMGR(virtualSymbolMGR.getVReactionList(),
                                                 virtualSymbolMGR.getVRegulatorList(),
                                                 virtualSymbolMGR.getVPlayerList(),
                                                 virtualSymbolMGR.getVReactionEquationList(),
                                                 virtualSymbolMGR.getVChemicalEquationList());
    generatorMGR.GenerateEquation();
    virtualSymbolMGR.setVReactionEquationList(generatorMGR.getReactionEquationList());
    virtualSymbolMGR.setVChemicalEquationList(generatorMGR.getChemicalEquationList());
  }

  /**
   * Only "semantic" reactions change anything: all their reaction and chemical equations, matched
   * by reaction ID, are marked not convertible. Reactions that are "mechanistic", or of any other
   * type, leave their equations untouched.
   */
  private void setIsConvertible(VirtualSymbolMGR virtualSymbolMGR, Vector reactionList) {
    for (int i = 0; i < reactionList.size(); i++) {
      Reaction reaction = (Reaction)reactionList.get(i);
      boolean isConvertible = true;
      if (reaction.getReaction_type().equals("mechanistic")) {
        isConvertible = true;
      } else if (reaction.getReaction_type().equals("semantic")) {
        isConvertible = false;
      }
      if (!isConvertible) {
        //反応式
        Vector vreactionEquationList = VReactionEquation.getVReactionEquationList(virtualSymbolMGR.getVReactionEquationList(), reaction.getReaction_id());
        for (int j = 0; j < vreactionEquationList.size(); j++) {
          VReactionEquation vreactionEquation = (VReactionEquation)vreactionEquationList.get(j);
          vreactionEquation.setIsConvertible(isConvertible);
        }
        //化学反応式
        Vector vchemicalEquationList = VChemicalEquation.getVChemicalEquationList(virtualSymbolMGR.getVChemicalEquationList(), reaction.getReaction_id());
        for (int j = 0; j < vchemicalEquationList.size(); j++) {
          VChemicalEquation vchemicalEquation = (VChemicalEquation)vchemicalEquationList.get(j);
          vchemicalEquation.setIsConvertible(isConvertible);
        }
      }
    }
  }

  private int getMaxRegulatorID(Vector vregulatorList) {
    int maxRegulatorID = 0;
    for (int i = 0; i < vregulatorList.size(); i++) {
      VRegulator vregulator = (VRegulator)vregulatorList.get(i);
      int regulatorID = Integer.parseInt(StringTool.replaceString(vregulator.getRegulator_id(), "rg", ""));
      if (maxRegulatorID < regulatorID) {
        maxRegulatorID = regulatorID;
      }
    }
    return maxRegulatorID;
  }

  /**
   * Strips "re" and parses the rest. An ID that is still not numeric throws NumberFormatException,
   * which ends convert. An empty list gives 0.
   */
  private int getMaxReactionID(Vector vreactionList) {
    int maxReactionID = 0;
    for (int i = 0; i < vreactionList.size(); i++) {
      VReaction vreaction = (VReaction)vreactionList.get(i);
      int reactionID = Integer.parseInt(StringTool.replaceString(vreaction.getReaction_id(), "re", ""));
      if (maxReactionID < reactionID) {
        maxReactionID = reactionID;
      }
    }
    return maxReactionID;
  }

  /**
   * The longer prefixes are removed before "pl", so an ID such as pl91012 is read as 12, not
   * 91012. IDs that still fail to parse count as 0, so they never raise the maximum.
   */
  private int getMaxPlayerIDOutOfGeneID(Vector vplayerList) {
    int maxMaxPlayerIDOutOfGeneID = 0;
    for (int i = 0; i < vplayerList.size(); i++) {
      VPlayer vplayer = (VPlayer)vplayerList.get(i);
      int playerID = 0;
      try {
        String strPlayerID = vplayer.getPlayer_id();
        strPlayerID = StringTool.replaceString(strPlayerID, "pl910", "");
        strPlayerID = StringTool.replaceString(strPlayerID, "pl920", "");
        strPlayerID = StringTool.replaceString(strPlayerID, "pl", "");
        playerID = Integer.parseInt(strPlayerID);
      } catch (NumberFormatException e) {
      }
      if (maxMaxPlayerIDOutOfGeneID < playerID) {
        maxMaxPlayerIDOutOfGeneID = playerID;
      }
    }
    return maxMaxPlayerIDOutOfGeneID;
  }

  /**
   * 変換後のXMLファイル名を作成します
   * @param modelName String
   * @return String
   */
  private String makeXMLFileName(String modelName) {
    // Uses the platform file separator and replaces spaces with underscores, e.g. "My Model"
    // becomes "<GNetData path>/My_Model.xml".
    String xml = String.valueOf(BiocadIni.getFilePath("GNetData", "path")).concat(BiocadIni.FILE_SEPARATOR);
    xml += StringTool.replaceString(modelName, " ", "_");
    xml += ".xml";
    return xml;
  }

  /**
   * With at least one argument, only args[0] is converted and any further arguments are ignored.
   * With none, every indexed file is converted. Exceptions are printed, not rethrown.
   */
  public static void main(String[] args) {
    try {
      String xml = null;
      if (args.length >= 1) {
        System.out.println("XMLの指定がありました。");
        xml = args[0];
      }
      Converter converter = new Converter();
      if (xml != null) {
        converter.convert(xml);
      } else {
        converter.convert();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Reads the whole file and tests each line. It returns true at the first GNetBuilder tag whose
   * version is 1.0β b, c, d or e. A tag with any other version does not stop the scan.
   */
  private boolean isTargetVersion(String xml) throws IOException {
    Vector lineList = FileTool.read(xml);
    Perl5Util perl = new Perl5Util();
    for (int i = 0; i < lineList.size(); i++) {
      String line = (String)lineList.elementAt(i);
      // The greedy group captures everything up to the last `">` on the line. A tag with
      // attributes after version therefore yields a longer value that matches none of the accepted
      // versions.
      if (perl.match("/<GNetBuilder\\s+version=\"([\\w\\W]*)\">/", line)) {
        String version = perl.group(1);
        if (version.equals("1.0\u03b2b") ||
            version.equals("1.0\u03b2c") ||
            version.equals("1.0\u03b2d") ||
            version.equals("1.0\u03b2e")) {
          return true;
        }
      }
    }
    return false;
  }

}
