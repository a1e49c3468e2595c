/*
 * Merges the symbols stored in another model XML file into the model held in MainPanel's shared
 * static vectors. addSymbol first calls readXML, which loads and converts the file into the
 * additional* lists. It then records the highest reaction/regulator, player and cellular-layout
 * numbers already present and shifts every incoming ID and reference by those amounts so the two
 * sets do not collide. Next it stamps the current species and biological-process IDs on the
 * incoming symbols and appends them to the shared vectors. Finally it adjusts the panel expand
 * value and rebuilds the derived data and equations. The steps must run in that order, because the
 * offsets are measured before anything is appended.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.cadlive.util.VSConverter;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class SymbolAdder {
  /**
   * species.
   */
  private VSpecies vspecies;
    
  /**
   * biologicalProcess.
   */
  private VBiologicalProcess vbiologicalProcess;
  
  /**
   * Symbols converted from the incoming file. They stay null until readXML succeeds, and every
   * later step dereferences them, so readXML must run first.
   */
  private Vector additionalReaction;
  private Vector additionalRegulator;
  private Vector additionalPlayer;
  private Vector additionalChemicalEquation;
  private Vector additionalReactionEquation;
  private Vector additionalLineStatus;
  private Vector additionalCellularLayout;
  private Vector additionalPanelInformation;
  
  private String xml;
  
  /**
   * A single offset shared by reaction ("re") and regulator ("rg") numbers. For example, existing
   * re5 and rg8 give 8, so incoming re1 becomes re9 and rg2 becomes rg10.
   */
  private int maxReactionAndRegulatorID;
  private int maxReactionID;
  private int maxRegulatorID;
  /**
   * Offset applied to every player-style ID: "pl", "pl910", "pl920" and "ge" numbers all shift by
   * this one value.
   */
  private int maxPlayerID;
  private int maxGeneID;
  /**
   * Offset added to the plain numeric cellular layout IDs.
   */
  private int maxCellularLayoutID;
  
  private MainPanel mainPanel;

  /**
   * @param xml The xml file to add symbols.
   */
  public SymbolAdder(String xml, MainPanel mainPanel) {
    this.xml = xml;
    this.mainPanel = mainPanel;
    // Both shared vectors must already hold at least one element here, or get(0) throws.
    this.vspecies = (VSpecies)MainPanel.commSpecies.get(0);
    this.vbiologicalProcess = (VBiologicalProcess)MainPanel.commBProcess.get(0);
    additionalReaction = null;
    additionalRegulator = null;
    additionalPlayer = null;
    additionalChemicalEquation = null;
    additionalReactionEquation = null;
    additionalLineStatus = null;
    additionalCellularLayout = null;
    additionalPanelInformation = null;
    
    maxReactionAndRegulatorID = 0;
    maxReactionID = 0;
    maxRegulatorID = 0;
    maxPlayerID = 0;
    maxGeneID = 0;
    maxCellularLayoutID = 0;
  }

  /**
   * Add a symbol.
   * @throws ParserConfigurationException
   * @throws IOException
   * @throws FileLockException
   * @throws InterruptedException
   * @throws TransformerException
   */
  public boolean addSymbol() throws Exception, ParserConfigurationException, FileLockException, InterruptedException, IOException, TransformerException {
    // A file whose version is rejected stops the merge before any shared vector is touched.
    if (!readXML()) {
      return false;
    }
    // Offsets are read from the shared vectors before add() appends to them, so they reflect only
    // the existing model.
    setMaxID();
    distributeID();
    setHeaderID(this.vspecies.getSpecies_ID(), this.vbiologicalProcess.getBiologicalProcess_ID());
    add();
    setPanelInformation();
    
    // Once the new symbols are in the shared vectors, names and layouts are refreshed and
    // equations are regenerated from the merged model.
    AvailableData availableData = new AvailableData(this.mainPanel);
    availableData.setRegulatorComplexCellularLayout();
    availableData.setPlayerNames();
    EquationMGR equationMGR = new EquationMGR();
    equationMGR.GenerateEquation(null);
    
    return true;
  }

  /**
   * Keeps the larger of the two expand values. For example, an incoming "3" against a current "2"
   * sets "3", while an incoming "1" leaves "2". Both values must parse as integers, and both lists
   * need at least one entry.
   */
  private void setPanelInformation() {
    // Set Expand
    VPanelInformation additonalVPanelInformation = (VPanelInformation)additionalPanelInformation.get(0);
    VPanelInformation vpanelInformation = (VPanelInformation)MainPanel.commPanelInfo.get(0);
    
    int expand = Integer.parseInt(additonalVPanelInformation.getExpand());
    int vexpand = Integer.parseInt(vpanelInformation.getExpand());
    if(expand > vexpand){
      vpanelInformation.setExpand(Integer.toString(expand));
    }
  }

  /**
   * Appends the already renumbered symbols in list order to the matching shared vector, without
   * checking for duplicates. Panel information is not appended; it is merged only through
   * setPanelInformation.
   */
  private void add() {
    for (int i = 0; i < additionalReaction.size(); i++) {
      MainPanel.commReaction.addElement(additionalReaction.get(i));
    }
    for (int i = 0; i < additionalRegulator.size(); i++) {
      MainPanel.commRegulator.addElement(additionalRegulator.get(i));
    }
    for (int i = 0; i < additionalPlayer.size(); i++) {
      MainPanel.commPlayer.addElement(additionalPlayer.get(i));
    }
    for (int i = 0; i < additionalChemicalEquation.size(); i++) {
      MainPanel.commCEquation.addElement(additionalChemicalEquation.get(i));
    }
    for (int i = 0; i < additionalReactionEquation.size(); i++) {
      MainPanel.commREquation.addElement(additionalReactionEquation.get(i));
    }
    for (int i = 0; i < additionalLineStatus.size(); i++) {
      MainPanel.commLStatus.addElement(additionalLineStatus.get(i));
    }
    for (int i = 0; i < additionalCellularLayout.size(); i++) {
      MainPanel.commCLayout.addElement(additionalCellularLayout.get(i));
    }
  }

  /**
   * Reads an specified XML.
   * @return true:Success False:Not Success
   * @throws Exception The XML was not saved by BIOCAD or CADLIVE.
   * @throws IOException
   * @throws FileLockException 
   * @throws InterruptedException 
   * @throws TransformerException 
   */
  public boolean readXML() throws Exception, FileLockException, InterruptedException, IOException, TransformerException {
    // Loads the file named by xml into a Model before its frame and version are checked.
    Model model = new Model(this.xml);
    model.load();
    
    // An empty frame, "BIOCAD" or "CADLIVE" is accepted. Any other frame shows an error dialog and
    // then throws, so callers get an exception rather than false.
    if (StringTool.parseString(model.getFrame()).length() != 0 &&
        !model.getFrame().equals("BIOCAD") &&
        !model.getFrame().equals("CADLIVE")) {
      String errorMessage = "The XML file saved by other systems cannot be loaded.\n";
      errorMessage += "[" + model.getFrame() + "]";
      MessageDialog.error(this.mainPanel.getGNetBuilder(), errorMessage);
      throw new Exception(errorMessage);
    }

    // A version that GNetBuilder rejects makes readXML return false, with no exception.
    if (! GNetBuilder.isLoadableVersion(model.getFrameInfo())) {
      return false;
    }

    // The converter turns the loaded model into the V* symbol lists that the rest of this class
    // renumbers and merges.
    VSConverter converter = new VSConverter(model);
    converter.convert();

    additionalReaction = converter.getVReactionList();
    additionalRegulator = converter.getVRegulatorList();
    additionalPlayer = converter.getVPlayerList();
    additionalReactionEquation = converter.getVReactionEquationList();
    additionalChemicalEquation = converter.getVChemicalEquationList();
    additionalCellularLayout = converter.getVCellularLayoutList();
    additionalLineStatus = converter.getVLineStatusList();
    additionalPanelInformation = converter.getVPanelInformationList();
     
    // Vcellularlayout:1(PM)が紛れ込む事により位置がずれるためここでtrimCellularlayoutする必要がある
    trimCellularLayout(additionalCellularLayout);
    
    return true;
  }
  
  /**
   * PM(Plasmamembrane)が紛れ込む事によりcellular_layout_idがずれるため
   * ここでPMデータをtrimするするメソッド
   * @param cellularLayoutList cellular layouts to trim
   * @return the same list without PM
   */
  private Vector trimCellularLayout(Vector cellularLayoutList) {
    
    // Removes every layout whose ID is "1", working in place. Decrementing i after a removal
    // re-examines the element that slid into slot i, so two adjacent matches are both removed. The
    // call runs before distributeID, so it compares the file's original IDs. The caller ignores
    // the return value and relies on the in-place change.
    for(int i = 0; i < cellularLayoutList.size(); i++){
      
      VCellularLayout vcellularLayout = (VCellularLayout)cellularLayoutList.get(i);
      
      if(vcellularLayout.getCellularLayout_id().equals("1")){
        
        // PM削除
        cellularLayoutList.removeElementAt(i);
        
        // removeElementAtするとcellularLayoutList.size()の大きさが変わる
        i--;
      }
    }
    
    return cellularLayoutList;
  }
  
  /**
   * Overwrites the species and process IDs on the merged symbols so they belong to the current
   * model's header rather than the file's. Panel information is not stamped.
   */
  private void setHeaderID(String speciesID, String biologicalProcessID) {
    for (int i = 0; i < additionalReaction.size(); i++) {
      VReaction obj = (VReaction)additionalReaction.get(i);
      obj.setSpecies_ID(speciesID);
      obj.setBiologicalProcess_ID(biologicalProcessID);
    }
    for (int i = 0; i < additionalRegulator.size(); i++) {
      VRegulator obj = (VRegulator)additionalRegulator.get(i);
      obj.setSpecies_ID(speciesID);
      obj.setBiologicalProcess_ID(biologicalProcessID);
    }
    for (int i = 0; i < additionalPlayer.size(); i++) {
      VPlayer obj = (VPlayer)additionalPlayer.get(i);
      obj.setSpecies_ID(speciesID);
      obj.setBiologicalProcess_ID(biologicalProcessID);
    }
    for (int i = 0; i < additionalChemicalEquation.size(); i++) {
      VChemicalEquation obj = (VChemicalEquation)additionalChemicalEquation.get(i);
      obj.setSpecies_ID(speciesID);
      obj.setBiologicalProcess_ID(biologicalProcessID);
    }
    for (int i = 0; i < additionalReactionEquation.size(); i++) {
      VReactionEquation obj = (VReactionEquation)additionalReactionEquation.get(i);
      obj.setSpecies_ID(speciesID);
      obj.setBiologicalProcess_ID(biologicalProcessID);
    }
    for (int i = 0; i < additionalLineStatus.size(); i++) {
      VLineStatus obj = (VLineStatus)additionalLineStatus.get(i);
      obj.setSpecies_ID(speciesID);
      obj.setBiologicalProcess_ID(biologicalProcessID);
    }
    for (int i = 0; i < additionalCellularLayout.size(); i++) {
      VCellularLayout obj = (VCellularLayout)additionalCellularLayout.get(i);
      obj.setSpecies_ID(speciesID);
      obj.setBiologicalProcess_ID(biologicalProcessID);
    }
  }

  /**
   * Only the reaction/regulator, player and cellular-layout offsets are set here; the other max
   * fields keep their initial 0.
   */
  private void setMaxID() {
    this.maxReactionAndRegulatorID = getMaxReactionAndRegulatorID();
    this.maxPlayerID = getMaxPlayerID();
    this.maxCellularLayoutID = getMaxCellularLayoutID();
  }
  
  /**
   * Takes the maximum number across both reactions and regulators, so one offset keeps both ID
   * spaces clear of collisions. With both lists empty the result is 0, and incoming IDs then keep
   * their numbers.
   */
  private int getMaxReactionAndRegulatorID() {
    int max = 0;
    int id;
    for (int i = 0; i < MainPanel.commReaction.size(); i++) {
      VReaction reaction = (VReaction)MainPanel.commReaction.get(i);
      id = getNumID(reaction.getReaction_id(), "re");
      if (max < id) {
        max = id;
      }
    }
    for (int i = 0; i < MainPanel.commRegulator.size(); i++) {
      VRegulator regulator = (VRegulator)MainPanel.commRegulator.get(i);
      id = getNumID(regulator.getRegulator_id(), "rg");
      if (max < id) {
        max = id;
      }
    }
    return max;
  }

  /**
   * Computes the highest reaction number alone by the same header stripping.
   */
  private int getMaxReactionID() {
    int max = 0;
    int id;
    for (int i = 0; i < MainPanel.commReaction.size(); i++) {
      VReaction reaction = (VReaction)MainPanel.commReaction.get(i);
      id = getNumID(reaction.getReaction_id(), "re");
      if (max < id) {
        max = id;
      }
    }
    return max;
  }

  /**
   * Computes the highest regulator number alone by the same header stripping.
   */
  private int getMaxRegulatorID() {
    int max = 0;
    int id;
    for (int i = 0; i < MainPanel.commRegulator.size(); i++) {
      VRegulator regulator = (VRegulator)MainPanel.commRegulator.get(i);
      id = getNumID(regulator.getRegulator_id(), "rg");
      if (max < id) {
        max = id;
      }
    }
    return max;
  }

  /**
   * Player IDs containing neither "pl" nor "ge" are skipped. For material "9", the number follows
   * "pl910" or "pl920" depending on the first top tag, so "pl9103" yields 3. A material-9 player
   * without either tag contributes 0. Gene and ordinary player numbers share one maximum.
   */
  private int getMaxPlayerID() {
    int max = 0;
    int id;
    boolean isGene;
    for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
      VPlayer player = (VPlayer)MainPanel.commPlayer.get(i);
      isGene = false;
      if (player.getPlayer_id().indexOf("pl") != -1) {
        isGene = false;
      } else if (player.getPlayer_id().indexOf("ge") != -1) {
        isGene = true;
      } else {
        continue;
      }
      id = 0;
      
      if(player.getMaterial_no().equals("9")){
        
        if(player.getTopTag().size() > 0 && player.getTopTag().get(0).equals("PreReaction")){
          
          // 小分子の参照処理
          id = getNumID(player.getPlayer_id(), "pl910");
          
        }else if(player.getTopTag().size() > 0 && player.getTopTag().get(0).equals("AfterReaction")){
          
          // 小分子の参照処理
          id = getNumID(player.getPlayer_id(), "pl920");
        }
        
      }else if(isGene){
        
        id = getNumID(player.getPlayer_id(), "ge");
        
      }else{
        
        id = getNumID(player.getPlayer_id(), "pl");
      }
      
      if (max < id) {
        max = id;
      }
    }
    return max;
  }

  /**
   * Computes the highest number after "ge" among player IDs containing "ge".
   */
  private int getMaxGeneID() {
    int max = 0;
    int id;
    for (int i = 0; i < MainPanel.commPlayer.size(); i++) {
      VPlayer player = (VPlayer)MainPanel.commPlayer.get(i);
      if (player.getPlayer_id().indexOf("ge") != -1) {
        id = getNumID(player.getPlayer_id(), "ge");
        if (max < id) {
          max = id;
        }
      }
    }
    
    return max;
  }

  private int getMaxCellularLayoutID() {
    int max = 0;
    int id;
    for (int i = 0; i < MainPanel.commCLayout.size(); i++) {
      VCellularLayout cellularLayout = (VCellularLayout)MainPanel.commCLayout.get(i);
      // Cellular layout IDs are bare integers, so they are parsed directly without a header.
      id = Integer.parseInt(cellularLayout.getCellularLayout_id());
      if (max < id) {
        max = id;
      }
    }
    return max;
  }
  
  /**
   * Drops as many leading characters as the header has, without checking that they match it, and
   * parses the rest. For example, ("re12", "re") gives 12. A non-numeric remainder throws
   * NumberFormatException.
   */
  private static int getNumID(String id, String header) {
    String numID = id.substring(header.length());
    return Integer.parseInt(numID);
  }
  
  /**
   * A blank ID passes through unchanged, so optional references stay empty. Otherwise the header
   * is re-attached to the shifted number: ("pl4", "pl", 10) gives "pl14".
   */
  private String plusNumID(String id, String header, int max) {
    if (StringTool.parseString(id).length() == 0) {
      return id;
    }
    return header + (getNumID(id, header) + max);
  }

  private String plusNumReactionID(String id) {
    return plusNumID(id, "re", this.maxReactionAndRegulatorID);
  }

  private String plusNumRegulatorID(String id) {
    return plusNumID(id, "rg", this.maxReactionAndRegulatorID);
  }

  private String plusNumPlayerID(String id) {
    return plusNumID(id, "pl", this.maxPlayerID);
  }

  /**
   * The "pl910" prefix is kept and only the trailing number shifts. With an offset of 10, "pl9102"
   * becomes "pl91012".
   */
  private String plusNumSmallMoleculeOptionPlayerIDPre(String id) {
    return plusNumID(id, "pl910", this.maxPlayerID);
  }

  private String plusNumSmallMoleculeOptionPlayerIDAfter(String id) {
    return plusNumID(id, "pl920", this.maxPlayerID);
  }

  private String plusNumGeneID(String id) {
    return plusNumID(id, "ge", this.maxPlayerID);
  }

  /**
   * An empty header shifts the whole ID as a number. With an offset of 5, "3" becomes "8".
   */
  private String plusNumCellularLayoutID(String id) {
    return plusNumID(id, "", this.maxCellularLayoutID);
  }
  
  /**
   * Shifts both the symbols' own IDs and their references to each other by the same offsets, so
   * links among the incoming symbols still match after renumbering.
   */
  private void distributeID() {
    distributeReaction();
    distributeRegulator();
    distributePlayer();
    distributeChemicalEquation();
    distributeReactionEquation();
    distributeLineStatus();
    distributeCellularLayout();
  }
  
  private void distributeReaction() {    
    for (int i = 0; i < additionalReaction.size(); i++) {
      VReaction vreaction = (VReaction)additionalReaction.get(i);
      vreaction.setReaction_id(plusNumReactionID(vreaction.getReaction_id()));
    }
  }
  
  private void distributeRegulator() {
    for (int i = 0; i < additionalRegulator.size(); i++) {
      VRegulator vregulator = (VRegulator)additionalRegulator.get(i);
      // The regulator's reaction reference and its parent regulator reference are shifted, along
      // with its own ID.
      vregulator.setReaction_id(plusNumReactionID(vregulator.getReaction_id()));
      vregulator.setParent_Regulator_id(plusNumRegulatorID(vregulator.getParent_Regulator_id()));
      vregulator.setRegulator_id(plusNumRegulatorID(vregulator.getRegulator_id()));
      // A complex ID containing "ge" is shifted as a gene ID; any other non-blank one is shifted
      // as a player ID.
      if (StringTool.parseString(vregulator.getRegulatorComplex_id()).length() != 0) {
        if (vregulator.getRegulatorComplex_id().indexOf("ge") != -1) {
          vregulator.setRegulatorComplex_id(plusNumGeneID(vregulator.getRegulatorComplex_id()));
        } else {
          vregulator.setRegulatorComplex_id(plusNumPlayerID(vregulator.getRegulatorComplex_id()));
        }
      }
    }
  }
  
  private void distributePlayer() {
    for (int i = 0; i < additionalPlayer.size(); i++) {
      VPlayer vplayer = (VPlayer)additionalPlayer.get(i);
      // Reaction and regulator references are walked with the same index, so the regulator vector
      // must be at least as long as the reaction vector.
      for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
        vplayer.getReaction_id().setElementAt(plusNumReactionID((String)vplayer.getReaction_id().get(j)), j);
        vplayer.getRegulator_id().setElementAt(plusNumRegulatorID((String)vplayer.getRegulator_id().get(j)), j);
      }
      // The gene check comes before the material check. A material-9 player with neither a
      // PreReaction nor an AfterReaction first tag keeps its ID unchanged.
      if (vplayer.getPlayer_id().indexOf("ge") != -1) {
        vplayer.setPlayer_id(plusNumGeneID(vplayer.getPlayer_id()));
      } else if(vplayer.getMaterial_no().equals("9")){
        if(vplayer.getTopTag().size() > 0 && vplayer.getTopTag().get(0).equals("PreReaction")){
          vplayer.setPlayer_id(plusNumSmallMoleculeOptionPlayerIDPre(vplayer.getPlayer_id()));
        }else if(vplayer.getTopTag().size() > 0 && vplayer.getTopTag().get(0).equals("AfterReaction")){
          vplayer.setPlayer_id(plusNumSmallMoleculeOptionPlayerIDAfter(vplayer.getPlayer_id()));
        }
      }else {
        vplayer.setPlayer_id(plusNumPlayerID(vplayer.getPlayer_id()));
      }
      // Transcription and translation reaction references go through the same shift, and blank
      // ones stay blank.
      vplayer.setTranscriptionalReaction_id(plusNumReactionID(vplayer.getTranscriptionalReaction_id()));
      vplayer.setTranslationalReaction_id(plusNumReactionID(vplayer.getTranslationalReaction_id()));
    }
  }
  
  private void distributeChemicalEquation() {
    for (int i = 0; i < additionalChemicalEquation.size(); i++) {
      VChemicalEquation vchemicalEquation = (VChemicalEquation)additionalChemicalEquation.get(i);
      vchemicalEquation.setReaction_id(plusNumReactionID(vchemicalEquation.getReaction_id()));
      vchemicalEquation.setRegulator_id(plusNumRegulatorID(vchemicalEquation.getRegulator_id()));

      // The displayed reaction name comes from the shifted ID, preferring the regulator: rg10
      // gives "#10". When the regulator is blank, re9 gives "#9".
      if (StringTool.parseString(vchemicalEquation.getRegulator_id()).length() != 0) {
        vchemicalEquation.setReaction_name(
            StringTool.replaceString(vchemicalEquation.getRegulator_id(), "rg", "#"));
      } else {
        vchemicalEquation.setReaction_name(
            StringTool.replaceString(vchemicalEquation.getReaction_id(), "re", "#"));
      }
    }
  }
  
  private void distributeReactionEquation() {
    for (int i = 0; i < additionalReactionEquation.size(); i++) {
      VReactionEquation vreactionEquation = (VReactionEquation)additionalReactionEquation.get(i);
      vreactionEquation.setReaction_id(plusNumReactionID(vreactionEquation.getReaction_id()));
      vreactionEquation.setRegulator_id(plusNumRegulatorID(vreactionEquation.getRegulator_id()));

      // Uses the same naming rule as chemical equations, applied after the IDs are shifted.
      if (StringTool.parseString(vreactionEquation.getRegulator_id()).length() != 0) {
        vreactionEquation.setReaction_name(
            StringTool.replaceString(vreactionEquation.getRegulator_id(), "rg", "#"));
      } else {
        vreactionEquation.setReaction_name(
            StringTool.replaceString(vreactionEquation.getReaction_id(), "re", "#"));
      }
    }
  }
  
  private void distributeLineStatus() {
    for (int i = 0; i < additionalLineStatus.size(); i++) {
      VLineStatus vlineStatus = (VLineStatus)additionalLineStatus.get(i);
      vlineStatus.setReaction_id(plusNumReactionID(vlineStatus.getReaction_id()));
      // A player reference containing "ge" is shifted with the gene header; any other is shifted
      // with the "pl" header.
      if(vlineStatus.getLineStatus_playerid().indexOf("ge") != -1){
        vlineStatus.setLineStatus_playerid(plusNumGeneID(vlineStatus.getLineStatus_playerid()));
      }else{
        vlineStatus.setLineStatus_playerid(plusNumPlayerID(vlineStatus.getLineStatus_playerid()));
      }
    }
  }
  
  /**
   * Runs after trimCellularLayout, so only the layouts that remain are shifted by the existing
   * maximum.
   */
  private void distributeCellularLayout() {
    for (int i = 0; i < additionalCellularLayout.size(); i++) {
      VCellularLayout vcellularLayout = (VCellularLayout)additionalCellularLayout.get(i);
      vcellularLayout.setCellularLayout_id(plusNumCellularLayoutID(vcellularLayout.getCellularLayout_id()));
    }
  }

  /**
   * Runs a merge from the command line, using the first argument as the file or "test.xml" by
   * default. It passes no MainPanel and prints any exception.
   */
  public static void main(String[] args) {
    try {
      String xml = "test.xml";
      if (args.length != 0) {
        xml = args[0];
      }
      SymbolAdder adder = new SymbolAdder(xml, null);
      adder.addSymbol();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
