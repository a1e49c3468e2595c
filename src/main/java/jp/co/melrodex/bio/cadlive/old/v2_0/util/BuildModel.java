/*
 * Builds a Model from vectors of virtual-symbol records: process name and annotation, panel size,
 * symbol colours, compartments with sub-compartments, species, and reactions with their modifiers
 * and line geometry. The only state is the model field, which the public set methods fill in place
 * and getModel hands out. The file-name constructor must run first, since every set method writes
 * into that model. setSpecies has to run before setReactions, because duplicate checks and ID
 * remapping scan the species already added. Links between records are read from parallel vectors
 * on each VPlayer, where index h of the reaction-ID, top-tag, regulator-ID and number vectors
 * together describe one connection.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.util;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Compartment;
import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.MultiArmsReaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Panel;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.ReactionReference;
import jp.co.melrodex.bio.cadlive.XML.domain.SegmentStatus;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.XML.domain.SubCompartment;
import jp.co.melrodex.bio.cadlive.XML.domain.Symbol;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VColorInfomation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.util.misc.CommonACCY;
import jp.co.melrodex.bio.util.misc.NumericTool;

/**
 * Each public set method handles one kind of input record and appends its results to the shared
 * model, while the private helpers look records up by ID and tag and build references and line
 * locations from them.
 */
public class BuildModel {
  // ========================================================================================
  // =====================================
  // = global variable
  // =====================================
  private Model model;

  // ****************************************************************************************
  // **************************
  // ** Method Area
  // **************************
  // ****************************************************************************************
  public Model getModel() {
    // Hands back the same model object the builder keeps filling, so later set calls still change
    // what the caller holds.
    return this.model;
  }

  /**
   * Leaves the model null, so setModel throws and the other set methods have no model to write
   * into; building needs the file-name constructor.
   */
  public BuildModel() {}

  /**
   * Creates the model that all set methods fill; the file name is passed straight to the Model
   * constructor.
   */
  public BuildModel(String xmlFileName) {
    this();
    model = new Model(xmlFileName);
  }

  /**
   * Parses every reaction ID and every regulator ID with changeStringToInt and keeps the largest.
   * The running maximum starts at 0, so empty vectors, or IDs that all parse to zero or below,
   * give 0. Example: reactions parsing to 3 and 7 and a regulator parsing to 5 give 7. Both
   * vectors must be non-null.
   */
  public int getMaxReactionNumber(Vector commReaction, Vector commRegulator) {
    int id = 0;
    int maxID = 0;
    VReaction vReaction = null;
    VRegulator vRegulator = null;

    for (int k = 0; k < commReaction.size(); k++) {
      vReaction = (VReaction) commReaction.get(k);
      id = CommonACCY.changeStringToInt(vReaction.getReaction_id());
      if (maxID < id) {
        maxID = id;
      }
    }
    for (int k = 0; k < commRegulator.size(); k++) {
      vRegulator = (VRegulator) commRegulator.get(k);
      id = CommonACCY.changeStringToInt(vRegulator.getRegulator_id());
      if (maxID < id) {
        maxID = id;
      }
    }
    return maxID;
  }

  // =============================================================================================
  // = methods for info
  // =============================================================================================
  public void setModel(VBiologicalProcess biologicalProcess) throws Exception {
    // Both the model and the process record are checked up front and reported with an Exception;
    // only the process name and its annotation are copied into the model.
    if (this.model == null)
      throw new Exception("model is null");
    if (biologicalProcess == null)
      throw new Exception("VBiologicalProcess is null");
    model.setName(biologicalProcess.getBiologicalProcessName());
    model.setModelInfo(biologicalProcess.getAnnotation());
  }

  // =============================================================================================
  // = methods for panel
  // =============================================================================================
  public void setPanel(VPanelInformation panelInformation) throws Exception {
    // A null record is skipped quietly, leaving the model without a panel; otherwise the expand
    // value becomes the panel size and the magnification is parsed to an int.
    if (panelInformation == null)
      return;
    Panel panel = new Panel();
    panel.setSize(CommonACCY.changeStringToInt(panelInformation.getExpand()));
    panel.setMagnification(CommonACCY.changeStringToInt(panelInformation.getMagnification()));
    model.setPanel(panel);
  }

  // =============================================================================================
  // = methods for symbols
  // =============================================================================================
  public void setSymbols(Vector commCInformation) throws Exception {
    // A null vector adds nothing. Player colour number "1" yields four symbols, DNA_gene,
    // DNA_enhancer, DNA_promoter and DNA_others, all with the same RGB; any other number yields
    // one symbol whose class comes from VSTranslator with an empty classification. Symbols are
    // appended, so a second call adds them again.
    if (commCInformation == null)
      return;
    for (int k = 0; k < commCInformation.size(); k++) {
      Symbol symbol = null;
      VColorInfomation vColorInfomation = (VColorInfomation) commCInformation.get(k);
      if ("1".equals(vColorInfomation.getPlayerColor_no())) {
        // dna group added.
        symbol = new Symbol();
        symbol.setSpecieClass("DNA_gene");
        symbol.setR(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_R()));
        symbol.setG(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_G()));
        symbol.setB(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_B()));
        model.addListOfSymbols(symbol);
        // dna_enhancer
        symbol = new Symbol();
        symbol.setSpecieClass("DNA_enhancer");
        symbol.setR(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_R()));
        symbol.setG(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_G()));
        symbol.setB(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_B()));
        model.addListOfSymbols(symbol);
        // dna_promoter
        symbol = new Symbol();
        symbol.setSpecieClass("DNA_promoter");
        symbol.setR(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_R()));
        symbol.setG(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_G()));
        symbol.setB(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_B()));
        model.addListOfSymbols(symbol);
        // dna_others
        symbol = new Symbol();
        symbol.setSpecieClass("DNA_others");
        symbol.setR(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_R()));
        symbol.setG(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_G()));
        symbol.setB(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_B()));
        model.addListOfSymbols(symbol);
      } else {
        symbol = new Symbol();
        symbol.setSpecieClass(VSTranslator.getSpecieClass(vColorInfomation.getPlayerColor_no(), ""));
        symbol.setR(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_R()));
        symbol.setG(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_G()));
        symbol.setB(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_B()));
        model.addListOfSymbols(symbol);
      }
    }
  }

  // =============================================================================================
  // = methods for compartments
  // =============================================================================================
  public void setCompartments(Vector commCLayout) throws Exception {
    // Unlike setPanel and setSymbols, a null vector throws here. Layouts that resolve to the same
    // compartment name are merged: each becomes a sub-compartment under one Compartment,
    // identified by its 1-based position in the input. Example: layouts [cytoplasm, nucleoplasm,
    // cytoplasm] give two compartments, cytoplasm holding sub-compartments 1 and 3 and nucleoplasm
    // holding 2.
    if (commCLayout == null)
      throw new Exception("commCLayout is null");

    for (int k = 0; k < commCLayout.size(); k++) {
      VCellularLayout vCellularLayout = (VCellularLayout) commCLayout.get(k);
      Compartment comp = null;
      // The list is read again for every layout, so a compartment created for an earlier layout is
      // found by later layouts with the same name.
      Vector vCompartment = this.model.getListOfCompartments();
      boolean match = false;
      // search the Compartment having same name as CellLayout
      for (int h = 0; h < vCompartment.size(); h++) {
        comp = (Compartment) vCompartment.get(h);
        // Names are compared exactly, so names differing only in case end up as separate
        // compartments.
        if (getCompartmentName(vCellularLayout).equals(comp.getName())) {
          addSubCompartment(vCellularLayout, comp, k + 1);
          match = true;
          break;
        }
      }
      // in case of Compartment that has same name is not found
      if (!match) {
        Compartment compartment = new Compartment();
        // Name, volume and colour come only from the first layout with this name; later layouts
        // with the same name contribute geometry only.
        addCompartment(vCellularLayout, compartment);
        addSubCompartment(vCellularLayout, compartment, k + 1);
        this.model.addListOfCompartments(compartment);
      }
    }
  }

  /**
   * A volume that NumericTool does not accept as a double is stored as an empty string rather than
   * rejected, so "abc" becomes "" while "1.5" is kept as text.
   */
  private void addCompartment(VCellularLayout vCellularLayout, Compartment compartment) throws Exception {
    compartment.setName(getCompartmentName(vCellularLayout));
    if (!NumericTool.isDouble(vCellularLayout.getVolume())) {
      compartment.setVolume("");
    } else {
      compartment.setVolume(vCellularLayout.getVolume());
    }
    compartment.setR(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_R()));
    compartment.setG(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_G()));
    compartment.setB(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_B()));

  }

  /**
   * Resolves a layout to a compartment name. Layout numbers 1 to 8 map to fixed names; number 9
   * takes the layout text after its first dot, so "cell.vacuole" becomes "vacuole"; any other
   * number, or 9 without a dot, uses the full layout text.
   */
  private String getCompartmentName(VCellularLayout vCellularLayout) {
    if (getCompartmentName(vCellularLayout.getCellularLayout_no()) == null) {
      String name = vCellularLayout.getCellularLayout();
      // Only the first dot splits the text, so "a.b.c" gives "b.c".
      for (int k = 0; k < name.length(); k++) {
        if (name.charAt(k) == '.') {
          return name.substring(k + 1);
        }
      }
      return vCellularLayout.getCellularLayout();
    } else {
      String layoutNo = vCellularLayout.getCellularLayout_no();
      if (layoutNo.equals("1")) {
        return "environment";
      } else if (layoutNo.equals("2")) {
        return "cytoplasm";
      } else if (layoutNo.equals("3")) {
        return "nucleoplasm";
      } else if (layoutNo.equals("4")) {
        return "ER";
      } else if (layoutNo.equals("5")) {
        return "mitochondria";
      } else if (layoutNo.equals("6")) {
        return "golgi";
      } else if (layoutNo.equals("7")) {
        return "chloroplast";
      } else if (layoutNo.equals("8")) {
        return "membrane";
      } else if (layoutNo.equals("9")) {
        String name = vCellularLayout.getCellularLayout();
        for (int k = 0; k < name.length(); k++) {
          if (name.charAt(k) == '.') {
            return name.substring(k + 1);
          }
        }
      }
      return vCellularLayout.getCellularLayout();
    }
  }

  /**
   * Fixed table for layout numbers 1 to 8; every other number, 9 included, gives an empty string
   * rather than null. It names sub-compartments and supplies the compartment used when a player is
   * compared with registered species. layoutNo must not be null.
   */
  private String getCompartmentName(String layoutNo) {
    if (layoutNo.equals("1")) {
      return "environment";
    } else if (layoutNo.equals("2")) {
      return "cytoplasm";
    } else if (layoutNo.equals("3")) {
      return "nucleoplasm";
    } else if (layoutNo.equals("4")) {
      return "ER";
    } else if (layoutNo.equals("5")) {
      return "mitochondria";
    } else if (layoutNo.equals("6")) {
      return "golgi";
    } else if (layoutNo.equals("7")) {
      return "chloroplast";
    } else if (layoutNo.equals("8")) {
      return "membrane";
    }
    return "";
  }

  /**
   * cnt is the caller's 1-based layout position and becomes the sub-compartment ID. The name comes
   * from the numeric table only, so a layout numbered outside 1 to 8 gets an empty sub-compartment
   * name even though its compartment carries the text name.
   */
  private void addSubCompartment(VCellularLayout vCellularLayout, Compartment compartment, int cnt) throws Exception {
    SubCompartment subCompartment = new SubCompartment();
    subCompartment.setID(cnt);
    subCompartment.setCat(vCellularLayout.getCellularLayout_cat());
    subCompartment.setCX(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_cx()));
    subCompartment.setCY(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_cy()));
    subCompartment.setH(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_h()));
    subCompartment.setL(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_l()));
    subCompartment.setW(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_w()));
    subCompartment.setName(getCompartmentName(vCellularLayout.getCellularLayout_no()));
    compartment.addSubCompartment(subCompartment);
  }

  // =============================================================================================
  // = methods for species
  // =============================================================================================
  public void setSpecies(Vector commPlayer, Vector commReaction, Vector commRegulator, Vector commREquation) throws Exception {
    // Adds one Specie per player that has at least one equation and is not a repeated small
    // molecule. Two passes run over the same vector: plain players first, then complex and
    // modifier_complex players. The order matters because a complex's element references are
    // redirected by isRecorded against species already in the model, so its parts must be
    // registered before it. Input order is kept within each pass.
    if (commPlayer == null)
      throw new Exception("commPlayer is null");

    // regist not complex(modifier_complex) player
    for (int k = 0; k < commPlayer.size(); k++) {
      VPlayer player = (VPlayer) commPlayer.get(k);
      // Complex kinds are deferred to the second pass.
      if (player.getMaterial().equals("complex") || player.getMaterial().equals("modifier_complex"))
        continue;
      // A small molecule already registered with the same name, class and compartment is left out
      // so it appears once; references to it are linked later by isRecorded.
      if (isExistSpecie(commReaction, player))
        continue;
      // Players with no reaction equation on any of their connections are not added to the model
      // at all.
      if (!isExistEquation(commREquation, player))
        continue;

      Specie specie = new Specie();
      addSpecie(commPlayer, commRegulator, player, specie);
      this.model.addListOfSpecies(specie);
    }

    // regist complex(modifier_complex) player
    for (int k = 0; k < commPlayer.size(); k++) {
      VPlayer player = (VPlayer) commPlayer.get(k);
      if (!player.getMaterial().equals("complex") && !player.getMaterial().equals("modifier_complex"))
        continue;
      if (isExistSpecie(commReaction, player))
        continue;
      if (!isExistEquation(commREquation, player))
        continue;

      Specie specie = new Specie();
      addSpecie(commPlayer, commRegulator, player, specie);
      this.model.addListOfSpecies(specie);
    }
  }

  /**
   * Returns true only for a small_molecule or text_option player that is not marked automatic, is
   * not a reactant of a transport or option_transport reaction, and matches an added specie by
   * name, raw material and compartment, the last compared ignoring case. Example: once an "ATP"
   * small_molecule in cytoplasm is registered, a second one there returns true and is skipped,
   * while one in mitochondria returns false.
   */
  private boolean isExistSpecie(Vector commReaction, VPlayer vPlayer) {
    if (!vPlayer.getMaterial().equals("small_molecule") && !vPlayer.getMaterial().equals("text_option"))
      return false;
    if ("true".equals(vPlayer.getMaterial_auto()))
      return false;

    Vector vPlayerReaction = vPlayer.getReaction_id();
    Vector vPlayerToptag = vPlayer.getTopTag();
    String reactionID = "", toptag = "";
    for (int k = 0; k < vPlayerReaction.size(); k++) {
      reactionID = (String) vPlayerReaction.get(k);
      toptag = (String) vPlayerToptag.get(k);
      // A reactant of a transport reaction always gets its own specie, even when an identical one
      // is already registered.
      if (toptag.equals("PreReaction")) {
        String attribute = checkReactionAttribute(commReaction, reactionID);
        if (attribute.equals("transport") || attribute.equals("option_transport"))
          return false;
      }
    }

    // The player's compartment comes from the numeric table, so a player numbered outside 1 to 8
    // compares as an empty name.
    String compartment = getCompartmentName(vPlayer.getCellularComponent_no());
    Vector vSpecie = model.getListOfSpecies();
    String comp1 = "", comp2 = "";
    for (int k = 0; k < vSpecie.size(); k++) {
      Specie specie = (Specie) vSpecie.get(k);
      comp1 = compartment.toUpperCase();
      // Both sides are upper-cased, so "Cytoplasm" and "CYTOPLASM" count as the same compartment.
      comp2 = specie.getCompartment().toUpperCase();
      if (specie.getName().equals(vPlayer.getPlayerName()) && specie.getSpecieClass().equals(vPlayer.getMaterial())
          && comp1.equals(comp2))
        return true;
    }
    return false;
  }

  /**
   * Returns true at the first connection backed by an equation. PreReaction, AfterReaction and
   * ModifierComplex connections need any equation for the reaction; every other tag, such as
   * Modifier, needs one keyed by both the reaction and that connection's regulator ID. A null
   * player, or one with no connections, gives false.
   */
  private boolean isExistEquation(Vector commREquation, VPlayer vPlayer) {
    if (vPlayer == null)
      return false;
    Vector vPlayerReaction = vPlayer.getReaction_id();
    Vector vPlayerToptag = vPlayer.getTopTag();
    Vector vPlayerRegulator = vPlayer.getRegulator_id();
    String reaction_id = "", regulator_id = "", toptag = "";
    for (int k = 0; k < vPlayerReaction.size(); k++) {
      reaction_id = (String) vPlayerReaction.get(k);
      regulator_id = (String) vPlayerRegulator.get(k);
      toptag = (String) vPlayerToptag.get(k);
      if ("PreReaction".equals(toptag) || "AfterReaction".equals(toptag) || "ModifierComplex".equals(toptag)) {
        Vector vRe = VReactionEquation.getVReactionEquationList(commREquation, reaction_id);
        if (vRe != null && vRe.size() > 0)
          return true;
      } else {
        VReactionEquation vRe = VReactionEquation.getVReactionEquation(commREquation, reaction_id, regulator_id);
        if (vRe != null)
          return true;
      }
    }
    return false;
  }

  /**
   * The specie ID is the whole player ID parsed to an int. text_option players are always visible;
   * others are hidden only when both x and y parse negative, so a location of (-1, 20) stays
   * visible. The class comes from VSTranslator using the material number and classification, and
   * only a translated class of complex triggers element collection.
   */
  private void addSpecie(Vector commPlayer, Vector commRegulator, VPlayer vPlayer, Specie specie) throws Exception {
    specie.setSpecieID(CommonACCY.changeStringToInt(vPlayer.getPlayer_id()));
    specie.setCompartment(vPlayer.getCellularComponent());
    specie.setDecomposition(vPlayer.getPlayer_decomposition());
    specie.setInitialAmount(vPlayer.getPlayer_stedystate());
    if (vPlayer.getMaterial().equals("text_option")) {
      specie.setIsVisible(true);
    } else if (CommonACCY.changeStringToInt(vPlayer.getLocation_x()) < 0 && CommonACCY.changeStringToInt(vPlayer.getLocation_y()) < 0) {
      specie.setIsVisible(false);
    } else {
      specie.setIsVisible(true);
    }
    specie.setMassBalance(vPlayer.getPlayer_massBalance());
    specie.setName(vPlayer.getPlayerName());
    specie.setSpecieClass(VSTranslator.getSpecieClass(vPlayer.getMaterial_no(), vPlayer.getMaterial_classification()));
    specie.setTotalAmount(vPlayer.getPlayer_change());

    if (specie.getSpecieClass().equals("complex"))
      setListOfElements(commPlayer, commRegulator, vPlayer, specie);
  }

  /**
   * Walks the complex's connections in order and stops at the first that decides its elements. At
   * an AfterReaction entry the elements are all players entering that reaction as reactants. At a
   * ModifierComplex entry they are that reaction's reactants plus the Modifier player of the first
   * regulator on the reaction whose complex ID is this player. Other tags are skipped, so with
   * neither tag the complex gets no elements.
   */
  private void setListOfElements(Vector commPlayer, Vector commRegulator, VPlayer vPlayer, Specie specie) throws Exception {
    Vector vConnectReactions = vPlayer.getReaction_id();
    Vector vConnectToptags = vPlayer.getTopTag();

    String reaction_id = "", toptag = "";
    for (int k = 0; k < vConnectReactions.size(); k++) {
      reaction_id = (String) vConnectReactions.get(k);
      toptag = (String) vConnectToptags.get(k);

      if (toptag.equals("AfterReaction")) {
        // in case of "complex": its elements are the reactants of the reaction producing it
        Vector playerList = getPreConnectPlayer(commPlayer, reaction_id);
        for (int h = 0; playerList != null && h < playerList.size(); h++) {
          VPlayer player = (VPlayer) playerList.get(h);
          SpecieReference specieReference = new SpecieReference();
          specieReference.setSpecieID(CommonACCY.changeStringToInt(player.getPlayer_id()));
          // Each part's stoichiometry is its own prefix number for this reaction, defaulting to
          // "1".
          specieReference.setStoichiometry(getStoichiometry(player, reaction_id));
          specieReference.setCX(CommonACCY.changeStringToInt(player.getLocation_x()));
          specieReference.setCY(CommonACCY.changeStringToInt(player.getLocation_y()));
          // Element IDs start as the whole player ID and are redirected to an equal registered
          // specie when no specie has that ID.
          isRecorded(specieReference, player);
          specie.addListOfElements(specieReference);
        } // for h
        // Only the first producing reaction defines the complex; later AfterReaction entries are
        // not read.
        break;
      }
      if (!toptag.equals("ModifierComplex"))
        continue;

      // in case of "modifier_complex"
      Vector playerList = getPreConnectPlayer(commPlayer, reaction_id);
      VPlayer player = null;
      for (int h = 0; playerList != null && h < playerList.size(); h++) {
        player = (VPlayer) playerList.get(h);
        SpecieReference specieReference = new SpecieReference();
        specieReference.setSpecieID(CommonACCY.changeStringToInt(player.getPlayer_id()));
        specieReference.setStoichiometry(getStoichiometry(player, reaction_id));
        specieReference.setCX(CommonACCY.changeStringToInt(player.getLocation_x()));
        specieReference.setCY(CommonACCY.changeStringToInt(player.getLocation_y()));
        isRecorded(specieReference, player);
        specie.addListOfElements(specieReference);
      } // for h
      // Only the first regulator matching both this reaction and this complex is used; the method
      // returns after it whether or not its modifier player was found.
      for (int h = 0; h < commRegulator.size(); h++) {
        VRegulator vRegulator = (VRegulator) commRegulator.get(h);
        if (!reaction_id.equals(vRegulator.getReaction_id()))
          continue;
        if (!vPlayer.getPlayer_id().equals(vRegulator.getRegulatorComplex_id()))
          continue;

        player = getVPlayerForModifier(commPlayer, vRegulator.getRegulator_id());
        if (player != null) {
          SpecieReference specieReference = new SpecieReference();
          specieReference.setSpecieID(CommonACCY.changeStringToInt(player.getPlayer_id()));
          specieReference.setStoichiometry(getStoichiometry(player, reaction_id));
          specieReference.setCX(CommonACCY.changeStringToInt(player.getLocation_x()));
          specieReference.setCY(CommonACCY.changeStringToInt(player.getLocation_y()));
          isRecorded(specieReference, player);
          specie.addListOfElements(specieReference);
        } // if
        return;
      } // for h
      // A ModifierComplex entry with no matching regulator also ends the scan, so later
      // connections are never examined.
      return;
    } // for k
  }

  /**
   * Collects players tagged PreReaction on the given reaction, in input order. A player listed
   * twice as reactant of the same reaction appears twice. An empty vector, not null, means no
   * reactants.
   */
  private Vector getPreConnectPlayer(Vector commPlayer, String reaction_id) throws Exception {
    Vector playerList = new Vector();
    for (int k = 0; k < commPlayer.size(); k++) {
      VPlayer vPlayer = (VPlayer) commPlayer.get(k);
      Vector vConnectReactions = vPlayer.getReaction_id();
      Vector vConnectToptags = vPlayer.getTopTag();
      String reactionID = "", toptag = "";
      for (int h = 0; h < vConnectReactions.size(); h++) {
        reactionID = (String) vConnectReactions.get(h);
        toptag = (String) vConnectToptags.get(h);
        if (reaction_id.equals(reactionID) && toptag.equals("PreReaction")) {
          playerList.add(vPlayer);
        }
      }
    }
    return playerList;
  }

  /**
   * Returns the first player whose connection with this regulator ID carries the Modifier tag, or
   * null when there is none.
   */
  private VPlayer getVPlayerForModifier(Vector commPlayer, String regulator_id) {
    for (int k = 0; k < commPlayer.size(); k++) {
      VPlayer vPlayer = (VPlayer) commPlayer.get(k);
      Vector vConnectRegulators = vPlayer.getRegulator_id();
      Vector vConnectToptags = vPlayer.getTopTag();
      String regulatorID = "", toptag = "";
      for (int h = 0; h < vConnectRegulators.size(); h++) {
        regulatorID = (String) vConnectRegulators.get(h);
        toptag = (String) vConnectToptags.get(h);
        if (regulator_id.equals(regulatorID) && toptag.equals("Modifier")) {
          return vPlayer;
        }
      }
    }
    return null;
  }

  /**
   * Returns the prefix number from the player's first connection to the reaction, treating an
   * empty string as "1"; a player not connected to the reaction also gives "1". Example: a prefix
   * of "2" gives "2" and "" gives "1".
   */
  private String getStoichiometry(VPlayer vPlayer, String reaction_id) throws Exception {
    Vector vConnectReactions = vPlayer.getReaction_id();
    Vector vConnectPreNumbers = vPlayer.getOptionTextString_PreNumber();

    String reactionID = "", preNumber = "";
    for (int h = 0; h < vConnectReactions.size(); h++) {
      reactionID = (String) vConnectReactions.get(h);
      preNumber = (String) vConnectPreNumbers.get(h);

      if (reaction_id.equals(reactionID)) {
        return preNumber.equals("") ? "1" : preNumber;
      }
    }
    return "1";
  }

  // =============================================================================================
  // = methods for reactions
  // =============================================================================================
  public void setReactions(Vector commReaction, Vector commRegulator, Vector commPlayer, Vector commREquation, Vector commLStatus)
      throws Exception {
    // Only the reaction and regulator vectors are checked; the player, equation and line-status
    // vectors must also be non-null. protein_synthesis reactions are never added themselves; their
    // geometry is only borrowed for transcription lines. Reactions without any equation are
    // skipped, and each remaining one may add several Reaction entries through addReaction.
    if (commReaction == null || commRegulator == null)
      throw new Exception("Vector of the arguments is null");

    for (int k = 0; k < commReaction.size(); k++) {
      VReaction vReaction = (VReaction) commReaction.get(k);
      if (vReaction.getReactionAttribute().equals("protein_synthesis"))
        continue;

      Vector vRe = VReactionEquation.getVReactionEquationList(commREquation, vReaction.getReaction_id());
      if (vRe == null || vRe.size() < 1)
        continue;

      addReaction(commReaction, commPlayer, commRegulator, commREquation, commLStatus, vReaction);
    }
  }

  /**
   * Without top-level modifiers, name and equation come from the reaction's first equation. With
   * them, the first modifier is attached to this reaction and its regulator ID replaces the
   * reaction ID, and each further one produces a sibling sharing group and layout. Entries enter
   * the model in this order: child reactions of the first modifier, then for each further modifier
   * its children followed by the sibling, and this reaction last.
   */
  private void addReaction(Vector commReaction, Vector commPlayer, Vector commRegulator, Vector commREquation, Vector commLStatus,
      VReaction vReaction) throws Exception {
    Reaction reaction = new Reaction();
    reaction.setReactionID(CommonACCY.changeStringToInt(vReaction.getReaction_id()));

    // Hidden only when all four line coordinates parse negative; any one non-negative coordinate
    // keeps the reaction visible.
    if (CommonACCY.changeStringToInt(vReaction.getLineLocation_x1()) < 0 && CommonACCY.changeStringToInt(vReaction.getLineLocation_x2()) < 0
        && CommonACCY.changeStringToInt(vReaction.getLineLocation_y1()) < 0 && CommonACCY.changeStringToInt(vReaction.getLineLocation_y2()) < 0) {
      reaction.setIsVisible(false);
    } else {
      reaction.setIsVisible(true);
    }

    // The group ID is the reaction ID after its two-character prefix, so "re12" gives "12" before
    // parsing; setModifierRecursive rebuilds "re12" from it, so that round trip has to hold.
    reaction.setGroupID(CommonACCY.changeStringToInt(vReaction.getReaction_id().substring("re".length())));
    reaction.setReactionType(vReaction.getReactionAttribute());
    reaction.setLayer(vReaction.getReaction_layer());
    reaction.setIsConvertible(getIsConvertible(commREquation, vReaction.getReaction_id()));

    // Provisional value; whichever modifier branch runs below replaces it with the equation chosen
    // there.
    reaction.setModifierReactionEquation(getReactionEquation(commREquation, vReaction.getReaction_id()));
    setListOfReactants(reaction, commPlayer, commLStatus, vReaction);
    setListOfProducts(reaction, commPlayer, commLStatus, vReaction);

    // Multicomponent conversions anchor at the concentration point and bindings at the binding
    // point; every other type gets a plain line, which is null for a transcription that has no
    // paired protein synthesis.
    if (vReaction.getReactionAttribute().equals("reversible_conversion_regarding_multicomponent")
        || vReaction.getReactionAttribute().equals("irreversible_conversion_regarding_multicomponent")) {
      MultiArmsReaction multiArmsReaction = new MultiArmsReaction();
      multiArmsReaction.setCX((CommonACCY.changeStringToInt(vReaction.getConcentration_x())));
      multiArmsReaction.setCY((CommonACCY.changeStringToInt(vReaction.getConcentration_y())));
      reaction.setMultiArmsReaction(multiArmsReaction);

    } else if (vReaction.getReactionAttribute().equals("binding") || vReaction.getReactionAttribute().equals("binding_with_stoichiometric_changes")) {
      MultiArmsReaction multiArmsReaction = new MultiArmsReaction();
      multiArmsReaction.setCX((CommonACCY.changeStringToInt(vReaction.getBinding_x())));
      multiArmsReaction.setCY((CommonACCY.changeStringToInt(vReaction.getBinding_y())));
      reaction.setMultiArmsReaction(multiArmsReaction);
    } else {
      LineLocation lineLocation = addLineLocation(commReaction, commPlayer, vReaction);
      reaction.setLineLocation(lineLocation);
    }

    // A null regulator ID asks for top-level regulators only, those with no parent regulator.
    Vector vModifier = nextModifier(commPlayer, commRegulator, vReaction.getReaction_id(), null);
    if (vModifier.size() == 0) {
      // setReactions skips reactions without an equation list, so at least one entry exists here.
      VReactionEquation re = (VReactionEquation) VReactionEquation.getVReactionEquationList(commREquation, vReaction.getReaction_id()).firstElement();
      reaction.setModifierReactionEquation(re.getReactionEquation());
      reaction.setReactionName(re.getReaction_name());
    } else if (vModifier.size() > 0) {
      VRegulator vRegulator = (VRegulator) vModifier.get(0);
      // The modifier must be attached before its ID is read to replace the reaction ID below.
      addModifier(commReaction, commPlayer, commRegulator, reaction, vRegulator);

      // reactionName,reactionEquation setting
      VReactionEquation re = VReactionEquation.getVReactionEquation(commREquation, vReaction.getReaction_id(), vRegulator.getRegulator_id());
      reaction.setModifierReactionEquation(re.getReactionEquation());
      reaction.setReactionName(re.getReaction_name());

      setModifierComplex(commPlayer, reaction, vRegulator);
      // Must happen before the recursion, because each child reaction records this ID as its
      // reactant reference.
      reaction.setReactionID(reaction.getModifier().getModifierID());
      setModifierRecursive(commReaction, commRegulator, commPlayer, commREquation, reaction, vRegulator);
    }

    if (vModifier.size() > 1) {
      for (int k = 1; k < vModifier.size(); k++) {
        VRegulator vRegulator = (VRegulator) vModifier.get(k);

        // Siblings copy layout, reactants and products from the first reaction but get their own
        // modifier, equation, name and ID below.
        Reaction sameReaction = addSameClassReaction(commREquation, reaction, vRegulator);
        addModifier(commReaction, commPlayer, commRegulator, sameReaction, vRegulator);
        setModifierComplex(commPlayer, sameReaction, vRegulator);
        VReactionEquation re = VReactionEquation.getVReactionEquation(commREquation, vReaction.getReaction_id(), vRegulator.getRegulator_id());
        sameReaction.setModifierReactionEquation(re.getReactionEquation());
        sameReaction.setReactionName(re.getReaction_name());
        sameReaction.setReactionID(sameReaction.getModifier().getModifierID());
        setModifierRecursive(commReaction, commRegulator, commPlayer, commREquation, sameReaction, vRegulator);
        this.model.addListOfReactions(sameReaction);
      }
    }

    model.addListOfReactions(reaction);
  }

  /**
   * Takes the flag from the first equation entry for the reaction; false when the reaction has
   * none.
   */
  private boolean getIsConvertible(Vector commREquation, String reaction_id) {
    for (int k = 0; k < commREquation.size(); k++) {
      VReactionEquation vReactionEquation = (VReactionEquation) commREquation.get(k);
      if (reaction_id.equals(vReactionEquation.getReaction_id()))
        return vReactionEquation.getIsConvertible();
    }
    return false;
  }

  /**
   * Adds one reactant reference per PreReaction connection to this reaction, walking players in
   * input order. A null or empty prefix number counts as "1", and a player connected twice as
   * reactant is added twice.
   */
  private void setListOfReactants(Reaction reaction, Vector commPlayer, Vector commLStatus, VReaction vReaction) {
    String reactionID = vReaction.getReaction_id();
    for (int k = 0; k < commPlayer.size(); k++) {
      VPlayer vPlayer = (VPlayer) commPlayer.get(k);
      Vector vPlayerReactions = vPlayer.getReaction_id();
      Vector vPlayerToptags = vPlayer.getTopTag();
      Vector vPlayerPreNumber = vPlayer.getOptionTextString_PreNumber();
      String reaction_id = "";
      String toptag = "";
      String preNumber = "";
      for (int h = 0; h < vPlayerReactions.size(); h++) {
        reaction_id = (String) vPlayerReactions.get(h);
        toptag = (String) vPlayerToptags.get(h);
        preNumber = (String) vPlayerPreNumber.get(h);
        preNumber = (preNumber != null && preNumber.length() >= 1) ? preNumber : "1";
        if (reaction_id.equals(reactionID) && toptag.equals("PreReaction")) {
          SpecieReference specieReference = getSpecieReference(commLStatus, vPlayer, preNumber, vReaction);
          isRecorded(specieReference, vPlayer);
          reaction.addListOfReactants(specieReference);
        }

      }
    }
  }

  /**
   * Mirrors setListOfReactants for products, using AfterReaction connections and the suffix
   * number, again defaulting to "1".
   */
  private void setListOfProducts(Reaction reaction, Vector commPlayer, Vector commLStatus, VReaction vReaction) {
    String reactionID = vReaction.getReaction_id();
    for (int k = 0; k < commPlayer.size(); k++) {
      VPlayer vPlayer = (VPlayer) commPlayer.get(k);
      Vector vPlayerReactions = vPlayer.getReaction_id();
      Vector vPlayerToptags = vPlayer.getTopTag();
      Vector vPlayerAfterNumber = vPlayer.getOptionTextString_AfterNumber();
      String reaction_id = "";
      String toptag = "";
      String afterNumber = "";
      for (int h = 0; h < vPlayerReactions.size(); h++) {
        reaction_id = (String) vPlayerReactions.get(h);
        toptag = (String) vPlayerToptags.get(h);
        afterNumber = (String) vPlayerAfterNumber.get(h);
        afterNumber = (afterNumber != null && afterNumber.length() >= 1) ? afterNumber : "1";
        if (reaction_id.equals(reactionID) && toptag.equals("AfterReaction")) {
          // after reaction
          SpecieReference specieReference = getSpecieReference(commLStatus, vPlayer, afterNumber, vReaction);
          isRecorded(specieReference, vPlayer);
          reaction.addListOfProducts(specieReference);
        }
      }
    }
  }

  /**
   * The specie ID is the player ID after its two-character prefix, so "pl5" gives "5". text_option
   * and small_molecule players carry their own stored line; other players get a computed line only
   * for multicomponent or binding reactions, and no line otherwise. Returns null when either the
   * player or the reaction is null.
   */
  private SpecieReference getSpecieReference(Vector commLStatus, VPlayer vPlayer, String stoichiometry, VReaction vReaction) {
    if (vPlayer == null || vReaction == null)
      return null;
    SpecieReference specieReference = new SpecieReference();
    specieReference.setSpecieID(CommonACCY.changeStringToInt(vPlayer.getPlayer_id().substring("pl".length())));
    specieReference.setStoichiometry(stoichiometry);
    specieReference.setCX(CommonACCY.changeStringToInt(vPlayer.getLocation_x()));
    specieReference.setCY(CommonACCY.changeStringToInt(vPlayer.getLocation_y()));

    if (vPlayer.getMaterial().equals("text_option") || vPlayer.getMaterial().equals("small_molecule")) {
      LineLocation lineLocation = generateLineLocation(vPlayer);
      specieReference.setLineLocation(lineLocation);
    } else if (vReaction.getReactionAttribute().equals("reversible_conversion_regarding_multicomponent")
        || vReaction.getReactionAttribute().equals("irreversible_conversion_regarding_multicomponent")
        || vReaction.getReactionAttribute().equals("binding") || vReaction.getReactionAttribute().equals("binding_with_stoichiometric_changes")) {
      LineLocation lineLocation = generateLineLocation(vPlayer, vReaction, commLStatus);
      specieReference.setLineLocation(lineLocation);
    }
    return specieReference;
  }

  /**
   * Keeps the reference's ID when a specie with that ID exists; otherwise redirects it to the
   * first specie matching the player's name, translated class and compartment, and leaves it
   * unchanged if none matches. Example: a reference to 12 with no specie 12, for an "ATP" small
   * molecule in cytoplasm where specie 3 is that molecule, becomes 3. This is what links the
   * repeats that setSpecies left out.
   */
  private void isRecorded(SpecieReference specieReference, VPlayer vPlayer) {
    Vector vSpecie = model.getListOfSpecies();
    boolean hit = false;
    Specie specie = null;

    for (int k = 0; k < vSpecie.size(); k++) {
      specie = (Specie) vSpecie.get(k);
      if (specieReference.getSpecieID() == specie.getSpecieID()) {
        hit = true;
        break;
      }
    }
    if (hit)
      return;

    // not registered under its own ID: point to an existing specie with the same name, class and compartment
    String compartment = getCompartmentName(vPlayer.getCellularComponent_no());
    String comp1 = "", comp2 = "";
    int id = -1;
    for (int k = 0; k < vSpecie.size(); k++) {
      specie = (Specie) vSpecie.get(k);
      comp1 = compartment.toUpperCase();
      comp2 = specie.getCompartment().toUpperCase();
      if (vPlayer.getPlayerName().equals(specie.getName())
          && specie.getSpecieClass().equals(VSTranslator.getSpecieClass(vPlayer.getMaterial_no(), vPlayer.getMaterial_classification()))
          && comp1.equals(comp2)) {
        id = specie.getSpecieID();
        specieReference.setSpecieID(id);
        return;
      }
    }
  }

  /**
   * Modifier reference: the whole player ID is parsed, stoichiometry is the given value, and the
   * line comes from the regulator, borrowed from a partner regulator when its own is hidden.
   * Returns null when the player or regulator is null.
   */
  private SpecieReference getSpecieReference(Vector commReaction, Vector commPlayer, Vector commRegulator, VPlayer vPlayer, String stoichiometry,
      VRegulator vRegulator) {
    if (vPlayer == null || vRegulator == null)
      return null;
    SpecieReference specieReference = new SpecieReference();
    specieReference.setSpecieID(CommonACCY.changeStringToInt(vPlayer.getPlayer_id()));
    specieReference.setStoichiometry(stoichiometry);
    specieReference.setCX(CommonACCY.changeStringToInt(vPlayer.getLocation_x()));
    specieReference.setCY(CommonACCY.changeStringToInt(vPlayer.getLocation_y()));
    LineLocation lineLocation = generateLineLocation(commReaction, commPlayer, commRegulator, vRegulator);
    specieReference.setLineLocation(lineLocation);
    return specieReference;
  }

  /**
   * Equation text of the first entry for the reaction, or an empty string when there is none.
   */
  private String getReactionEquation(Vector commREquation, String reaction_id) {
    VReactionEquation vRE = null;
    for (int k = 0; k < commREquation.size(); k++) {
      vRE = (VReactionEquation) commREquation.get(k);
      if (vRE.getReaction_id().equals(reaction_id))
        return vRE.getReactionEquation();
    }
    return "";
  }

  /**
   * A null complex ID leaves the reaction without a modifier complex. Only the first player with
   * that ID is used, its stoichiometry is fixed at "1", and its ID is redirected like any other
   * reference.
   */
  private void setModifierComplex(Vector commPlayer, Reaction reaction, VRegulator vRegulator) {
    if (vRegulator.getRegulatorComplex_id() == null)
      return;
    for (int k = 0; k < commPlayer.size(); k++) {
      VPlayer vPlayer = (VPlayer) commPlayer.get(k);
      if (vRegulator.getRegulatorComplex_id().equals(vPlayer.getPlayer_id())) {
        SpecieReference specieReference = new SpecieReference();
        specieReference.setSpecieID(CommonACCY.changeStringToInt(vPlayer.getPlayer_id()));
        specieReference.setStoichiometry("1");
        specieReference.setCX(CommonACCY.changeStringToInt(vPlayer.getLocation_x()));
        specieReference.setCY(CommonACCY.changeStringToInt(vPlayer.getLocation_y()));
        isRecorded(specieReference, vPlayer);
        reaction.setModifierComplex(specieReference);
        break;
      }
    }
  }

  /**
   * First status matching both the reaction and the player, or null; the comparison needs both IDs
   * on each status to be non-null.
   */
  private VLineStatus getVLineStatus(Vector commLStatus, String player_id, String reaction_id) {
    VLineStatus vLineStatus = null;
    for (int k = 0; k < commLStatus.size(); k++) {
      vLineStatus = (VLineStatus) commLStatus.get(k);
      if (vLineStatus.getReaction_id().equals(reaction_id) && vLineStatus.getLineStatus_playerid().equals(player_id))
        return vLineStatus;
    }
    return null;
  }

  /**
   * Copies group, convertibility, visibility, layer, line, multi-arm point, reactants, products
   * and both types from the given reaction. Modifier, equation, name and reaction ID are left for
   * the caller, which sets them per modifier.
   */
  private Reaction addSameClassReaction(Vector commREquation, Reaction reaction, VRegulator vRegulator) {
    Reaction sameReaction = new Reaction();
    sameReaction.setGroupID(reaction.getGroupID());
    sameReaction.setIsConvertible(reaction.getIsConvertible());
    sameReaction.setIsVisible(reaction.getIsVisible());
    sameReaction.setLayer(reaction.getLayer());
    sameReaction.setLineLocation(reaction.getLineLocation());
    sameReaction.setListOfProducts(reaction.getListOfProducts());
    sameReaction.setListOfReactants(reaction.getListOfReactants());
    sameReaction.setMultiArmsReaction(reaction.getMultiArmsReaction());
    sameReaction.setReactionSubType(reaction.getReactionSubType());
    sameReaction.setReactionType(reaction.getReactionType());
    return sameReaction;
  }

  /**
   * With regulator_id null, returns regulators on the reaction that have no parent; otherwise
   * those whose parent is regulator_id. Either way a regulator is kept only if some player is
   * tagged Modifier on it, so regulators without a drawn modifier are dropped. Order follows the
   * regulator vector.
   */
  private Vector nextModifier(Vector commPlayer, Vector commRegulator, String reaction_id, String regulator_id) {
    Vector vModifier = new Vector();
    VRegulator vRegulator = null;
    for (int k = 0; k < commRegulator.size(); k++) {
      vRegulator = (VRegulator) commRegulator.get(k);
      if (regulator_id == null) {
        if (reaction_id.equals(vRegulator.getReaction_id()) && vRegulator.getParent_Regulator_id() == null
            && isConnectedSpecie(commPlayer, vRegulator.getRegulator_id())) {
          vModifier.add(vRegulator);
        }
      } else {
        if (reaction_id.equals(vRegulator.getReaction_id()) && regulator_id.equals(vRegulator.getParent_Regulator_id())
            && isConnectedSpecie(commPlayer, vRegulator.getRegulator_id())) {
          vModifier.add(vRegulator);
        }
      }
    }
    return vModifier;
  }

  /**
   * True when any player connection pairs this regulator ID with the Modifier tag; null regulator
   * entries on a player are passed over.
   */
  private boolean isConnectedSpecie(Vector commPlayer, String regulator_id) {
    for (int k = 0; k < commPlayer.size(); k++) {
      VPlayer vPlayer = (VPlayer) commPlayer.get(k);
      Vector vPlayerRegulator = vPlayer.getRegulator_id();
      Vector vPlayerToptag = vPlayer.getTopTag();
      String regulatorID = "", toptag = "";
      for (int h = 0; h < vPlayerRegulator.size(); h++) {
        regulatorID = (String) vPlayerRegulator.get(h);
        toptag = (String) vPlayerToptag.get(h);
        if (regulatorID != null && regulatorID.equals(regulator_id) && toptag.equals("Modifier")) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Builds the modifier from the regulator's total flag, ID and attribute, then attaches it only
   * when a player is tagged Modifier on the same reaction and regulator; the first such player
   * wins. With no such player the reaction gets no modifier.
   */
  private void addModifier(Vector commReaction, Vector commPlayer, Vector commRegulator, Reaction reaction, VRegulator vRegulator) {
    Modifier modifier = new Modifier();
    modifier.setIsTotal(vRegulator.getIsTotal());
    modifier.setModifierID(CommonACCY.changeStringToInt(vRegulator.getRegulator_id()));
    modifier.setModifierType(vRegulator.getRegulator_attribute());

    String reactionID = "";
    String toptag = "";
    String regulatorID = "";
    for (int k = 0; k < commPlayer.size(); k++) {
      VPlayer vPlayer = (VPlayer) commPlayer.get(k);
      Vector vPlayerReactions = vPlayer.getReaction_id();
      Vector vPlayerToptags = vPlayer.getTopTag();
      Vector vPlayerRegulator = vPlayer.getRegulator_id();
      for (int h = 0; h < vPlayerReactions.size(); h++) {
        reactionID = (String) vPlayerReactions.get(h);
        toptag = (String) vPlayerToptags.get(h);
        regulatorID = (String) vPlayerRegulator.get(h);
        if (vRegulator.getReaction_id().equals(reactionID) && toptag.equals("Modifier")
            && vRegulator.getRegulator_id().equals(regulatorID)) {
          SpecieReference specieReference = getSpecieReference(commReaction, commPlayer, commRegulator, vPlayer, "1", vRegulator);
          isRecorded(specieReference, vPlayer);
          modifier.setSpecieReference(specieReference);
          reaction.setModifier(modifier);
          return;
        }
      }
    }
    return;
  }

  /**
   * For each child regulator, adds a reaction whose only reactant refers to the parent reaction by
   * ID and name, and whose ID is the child regulator ID after its two-character prefix, so "rg7"
   * gives "7". Activators become activation_of_modifier, inhibitors inhibition_of_modifier, and
   * any other attribute throws. Recursion goes depth first and ends at regulators with no
   * children.
   */
  private void setModifierRecursive(Vector commReaction, Vector commRegulator, Vector commPlayer, Vector commREquation, Reaction reaction,
      VRegulator vRegulator) throws Exception {
    // The original reaction ID is rebuilt from the group ID because the parent's own ID now holds
    // a modifier ID; group 12 gives "re12".
    String reaction_id = "re".concat(String.valueOf(String.valueOf(reaction.getGroupID())));
    Vector vChildModifier = nextModifier(commPlayer, commRegulator, reaction_id, vRegulator.getRegulator_id());

    for (int k = 0; k < vChildModifier.size(); k++) {
      VRegulator vChildRegulator = (VRegulator) vChildModifier.get(k);

      Reaction friendReaction = new Reaction();
      friendReaction.setGroupID(reaction.getGroupID());
      friendReaction.setIsVisible(reaction.getIsVisible());
      friendReaction.setLayer(reaction.getLayer());
      friendReaction.setLineLocation(reaction.getLineLocation());
      ReactionReference reactionReference = new ReactionReference();
      reactionReference.setReactionID(reaction.getReactionID());
      reactionReference.setReactionName(reaction.getReactionName());
      friendReaction.addListOfReactants(reactionReference);
      String regulatorID = vChildRegulator.getRegulator_id().substring("rg".length());
      friendReaction.setReactionID(CommonACCY.changeStringToInt(regulatorID));
      if ("activator".equals(vChildRegulator.getRegulator_attribute())) {
        friendReaction.setReactionSubType("activation_of_modifier");
        friendReaction.setReactionType("activation_of_modifier");
      } else if ("inhibitor".equals(vChildRegulator.getRegulator_attribute())) {
        friendReaction.setReactionSubType("inhibition_of_modifier");
        friendReaction.setReactionType("inhibition_of_modifier");
      } else {
        throw new Exception("Specified RegulatorType not found.");
      }

      addModifier(commReaction, commPlayer, commRegulator, friendReaction, vChildRegulator);
      String reactionID = "re".concat(String.valueOf(String.valueOf(reaction.getGroupID())));
      VReactionEquation re = VReactionEquation.getVReactionEquation(commREquation, reactionID, vChildRegulator.getRegulator_id());
      friendReaction.setModifierReactionEquation(re.getReactionEquation());
      friendReaction.setIsConvertible(re.getIsConvertible());
      friendReaction.setReactionName(re.getReaction_name());
      model.addListOfReactions(friendReaction);

      setModifierRecursive(commReaction, commRegulator, commPlayer, commREquation, friendReaction, vChildRegulator);
    }
  }

  /**
   * Finds the first DNA player that enters the reaction as a reactant, then returns that player's
   * first other reaction with attribute protein_synthesis. Only that first DNA player is examined;
   * if it has no such reaction, the result is null.
   */
  private VReaction getPairProteinSynthesis(Vector commReaction, Vector commPlayer, String reaction_id) {
    boolean hit = false;
    for (int k = 0; k < commPlayer.size() && !hit; k++) {
      VPlayer vPlayer = (VPlayer) commPlayer.get(k);
      if (!vPlayer.getMaterial().equals("DNA"))
        continue;
      Vector vPlayerReaction = vPlayer.getReaction_id();
      Vector vPlayerToptag = vPlayer.getTopTag();
      String reactionID = "";
      String toptag = "";
      for (int h = 0; h < vPlayerReaction.size(); h++) {
        reactionID = (String) vPlayerReaction.get(h);
        toptag = (String) vPlayerToptag.get(h);
        if (reactionID.equals(reaction_id) && toptag.equals("PreReaction")) {
          hit = true;
          break;
        }
      }
      if (hit) {
        for (int h = 0; h < vPlayerReaction.size(); h++) {
          reactionID = (String) vPlayerReaction.get(h);
          if (reactionID.equals(reaction_id))
            continue;
          for (int j = 0; j < commReaction.size(); j++) {
            VReaction vReaction = (VReaction) commReaction.get(j);
            if (reactionID.equals(vReaction.getReaction_id()) && vReaction.getReactionAttribute().equals("protein_synthesis")) {
              return vReaction;
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * A transcription whose start point parses negative on both axes is drawn with the geometry of
   * the paired protein_synthesis reaction, and with no pair the result is null. Up to four bend
   * points follow, numbered 1 to 4.
   */
  private LineLocation addLineLocation(Vector commReaction, Vector commPlayer, VReaction vReaction) {
    LineLocation lineLocation = new LineLocation();
    // in case of transcription reaction
    if (vReaction.getReactionAttribute().equals("transcription") && CommonACCY.changeStringToInt(vReaction.getLineLocation_x1()) < 0
        && CommonACCY.changeStringToInt(vReaction.getLineLocation_y1()) < 0) {
      VReaction vProteinSynthesis = getPairProteinSynthesis(commReaction, commPlayer, vReaction.getReaction_id());
      if (vProteinSynthesis == null)
        return null;
      vReaction = vProteinSynthesis;
    }

    lineLocation.setX1(CommonACCY.changeStringToInt(vReaction.getLineLocation_x1()));
    lineLocation.setY1(CommonACCY.changeStringToInt(vReaction.getLineLocation_y1()));
    lineLocation.setX2(CommonACCY.changeStringToInt(vReaction.getLineLocation_x2()));
    lineLocation.setY2(CommonACCY.changeStringToInt(vReaction.getLineLocation_y2()));
    lineLocation.setConnectSegmentPoint(CommonACCY.changeStringToInt(vReaction.getLineLocation_segment()));
    // Bend points are read in order and the first missing coordinate pair ends the list, so a
    // third point without a second is never read.
    if (vReaction.getSegmentStatus_cx1() == null || vReaction.getSegmentStatus_cy1() == null)
      return lineLocation;
    SegmentStatus segmentStatus = new SegmentStatus();
    segmentStatus.setCounter(1);
    segmentStatus.setX(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cx1()));
    segmentStatus.setY(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cy1()));
    lineLocation.addSegmentStatusList(segmentStatus);

    if (vReaction.getSegmentStatus_cx2() == null || vReaction.getSegmentStatus_cy2() == null)
      return lineLocation;
    segmentStatus = new SegmentStatus();
    segmentStatus.setCounter(2);
    segmentStatus.setX(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cx2()));
    segmentStatus.setY(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cy2()));
    lineLocation.addSegmentStatusList(segmentStatus);

    if (vReaction.getSegmentStatus_cx3() == null || vReaction.getSegmentStatus_cy3() == null)
      return lineLocation;
    segmentStatus = new SegmentStatus();
    segmentStatus.setCounter(3);
    segmentStatus.setX(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cx3()));
    segmentStatus.setY(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cy3()));
    lineLocation.addSegmentStatusList(segmentStatus);

    if (vReaction.getSegmentStatus_cx4() == null || vReaction.getSegmentStatus_cy4() == null)
      return lineLocation;
    segmentStatus = new SegmentStatus();
    segmentStatus.setCounter(4);
    segmentStatus.setX(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cx4()));
    segmentStatus.setY(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cy4()));
    lineLocation.addSegmentStatusList(segmentStatus);

    return lineLocation;
  }

  /**
   * Takes the player's stored line as it is, except that a negative segment index is raised to 0,
   * so -1 becomes 0.
   */
  private LineLocation generateLineLocation(VPlayer vPlayer) {
    LineLocation lineLocation = new LineLocation();
    int x1 = CommonACCY.changeStringToInt(vPlayer.getLineLocation_x1());
    int x2 = CommonACCY.changeStringToInt(vPlayer.getLineLocation_x2());
    int y1 = CommonACCY.changeStringToInt(vPlayer.getLineLocation_y1());
    int y2 = CommonACCY.changeStringToInt(vPlayer.getLineLocation_y2());
    int seg = CommonACCY.changeStringToInt(vPlayer.getLineLocation_segment());
    lineLocation.setX1(x1);
    lineLocation.setY1(y1);
    lineLocation.setX2(x2);
    lineLocation.setY2(y2);
    lineLocation.setConnectSegmentPoint(seg < 0 ? 0 : seg);
    return lineLocation;
  }

  /**
   * A regulator whose four line coordinates all parse negative borrows the whole geometry, bend
   * points included, of the partner found by searchAdditionalRegulatorID. Bend points follow the
   * same stop-at-first-gap rule as addLineLocation.
   */
  private LineLocation generateLineLocation(Vector commReaction, Vector commPlayer, Vector commRegulator, VRegulator vregulator) {
    VRegulator vRegulator = vregulator;
    LineLocation lineLocation = new LineLocation();

    if (CommonACCY.changeStringToInt(vRegulator.getLineLocation_x1()) < 0 && CommonACCY.changeStringToInt(vRegulator.getLineLocation_y1()) < 0
        && CommonACCY.changeStringToInt(vRegulator.getLineLocation_x2()) < 0
        && CommonACCY.changeStringToInt(vRegulator.getLineLocation_y2()) < 0) {
      // An empty result matches no regulator, so the hidden regulator's own geometry is kept.
      String regulatorID = searchAdditionalRegulatorID(commReaction, commPlayer, commRegulator, vRegulator.getRegulator_id());
      VRegulator partner = getVRegulator(commRegulator, regulatorID);
      if (partner != null)
        vRegulator = partner;
    }

    lineLocation.setX1(CommonACCY.changeStringToInt(vRegulator.getLineLocation_x1()));
    lineLocation.setY1(CommonACCY.changeStringToInt(vRegulator.getLineLocation_y1()));
    lineLocation.setX2(CommonACCY.changeStringToInt(vRegulator.getLineLocation_x2()));
    lineLocation.setY2(CommonACCY.changeStringToInt(vRegulator.getLineLocation_y2()));
    lineLocation.setConnectSegmentPoint(CommonACCY.changeStringToInt(vRegulator.getLineLocation_segment()));
    if (vRegulator.getSegmentStatus_cx1() == null || vRegulator.getSegmentStatus_cy1() == null)
      return lineLocation;
    SegmentStatus segmentStatus = new SegmentStatus();
    segmentStatus.setCounter(1);
    segmentStatus.setX(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cx1()));
    segmentStatus.setY(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cy1()));
    lineLocation.addSegmentStatusList(segmentStatus);

    if (vRegulator.getSegmentStatus_cx2() == null || vRegulator.getSegmentStatus_cy2() == null)
      return lineLocation;
    segmentStatus = new SegmentStatus();
    segmentStatus.setCounter(2);
    segmentStatus.setX(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cx2()));
    segmentStatus.setY(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cy2()));
    lineLocation.addSegmentStatusList(segmentStatus);

    if (vRegulator.getSegmentStatus_cx3() == null || vRegulator.getSegmentStatus_cy3() == null)
      return lineLocation;
    segmentStatus = new SegmentStatus();
    segmentStatus.setCounter(3);
    segmentStatus.setX(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cx3()));
    segmentStatus.setY(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cy3()));
    lineLocation.addSegmentStatusList(segmentStatus);

    if (vRegulator.getSegmentStatus_cx4() == null || vRegulator.getSegmentStatus_cy4() == null)
      return lineLocation;
    segmentStatus = new SegmentStatus();
    segmentStatus.setCounter(4);
    segmentStatus.setX(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cx4()));
    segmentStatus.setY(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cy4()));
    lineLocation.addSegmentStatusList(segmentStatus);

    return lineLocation;
  }

  /**
   * Runs from the reaction's concentration or binding point to the player's location, with segment
   * index 0. Without a line status, a zero-length line gives null and any other line is returned
   * without bend points; with one, up to four bend points are added. Example: hub (10,10) and
   * player (10,10) with no status give null.
   */
  private LineLocation generateLineLocation(VPlayer vPlayer, VReaction vReaction, Vector commLStatus) {
    LineLocation lineLocation = new LineLocation();
    VLineStatus vLineStatus = null;
    if (vReaction.getReactionAttribute().equals("reversible_conversion_regarding_multicomponent")
        || vReaction.getReactionAttribute().equals("irreversible_conversion_regarding_multicomponent")) {
      vLineStatus = getVLineStatus(commLStatus, vPlayer.getPlayer_id(), vReaction.getReaction_id());
      lineLocation.setX1(CommonACCY.changeStringToInt(vReaction.getConcentration_x()));
      lineLocation.setY1(CommonACCY.changeStringToInt(vReaction.getConcentration_y()));
      lineLocation.setX2(CommonACCY.changeStringToInt(vPlayer.getLocation_x()));
      lineLocation.setY2(CommonACCY.changeStringToInt(vPlayer.getLocation_y()));
    } else if (vReaction.getReactionAttribute().equals("binding") || vReaction.getReactionAttribute().equals("binding_with_stoichiometric_changes")) {
      vLineStatus = getVLineStatus(commLStatus, vPlayer.getPlayer_id(), vReaction.getReaction_id());
      lineLocation.setX1(CommonACCY.changeStringToInt(vReaction.getBinding_x()));
      lineLocation.setY1(CommonACCY.changeStringToInt(vReaction.getBinding_y()));
      lineLocation.setX2(CommonACCY.changeStringToInt(vPlayer.getLocation_x()));
      lineLocation.setY2(CommonACCY.changeStringToInt(vPlayer.getLocation_y()));
    }

    lineLocation.setConnectSegmentPoint(0);
    vLineStatus = getVLineStatus(commLStatus, vPlayer.getPlayer_id(), vReaction.getReaction_id());
    if (vLineStatus == null) {
      if (lineLocation.getX1() == lineLocation.getX2() && lineLocation.getY1() == lineLocation.getY2()) {
        return null;
      } else {
        return lineLocation;
      }
    }

    if (vLineStatus.getSegmentStatus_cx1() == null || vLineStatus.getSegmentStatus_cy1() == null)
      return lineLocation;
    SegmentStatus segmentStatus = new SegmentStatus();
    segmentStatus.setCounter(1);
    segmentStatus.setX(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cx1()));
    segmentStatus.setY(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cy1()));
    lineLocation.addSegmentStatusList(segmentStatus);

    if (vLineStatus.getSegmentStatus_cx2() == null || vLineStatus.getSegmentStatus_cy2() == null)
      return lineLocation;
    segmentStatus = new SegmentStatus();
    segmentStatus.setCounter(2);
    segmentStatus.setX(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cx2()));
    segmentStatus.setY(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cy2()));
    lineLocation.addSegmentStatusList(segmentStatus);

    if (vLineStatus.getSegmentStatus_cx3() == null || vLineStatus.getSegmentStatus_cy3() == null)
      return lineLocation;
    segmentStatus = new SegmentStatus();
    segmentStatus.setCounter(3);
    segmentStatus.setX(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cx3()));
    segmentStatus.setY(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cy3()));
    lineLocation.addSegmentStatusList(segmentStatus);

    if (vLineStatus.getSegmentStatus_cx4() == null || vLineStatus.getSegmentStatus_cy4() == null)
      return lineLocation;
    segmentStatus = new SegmentStatus();
    segmentStatus.setCounter(4);
    segmentStatus.setX(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cx4()));
    segmentStatus.setY(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cy4()));
    lineLocation.addSegmentStatusList(segmentStatus);

    return lineLocation;
  }

  // finds another regulator of the same type on the same player, attached to the gene's protein_synthesis reaction
  private String searchAdditionalRegulatorID(Vector commReaction, Vector commPlayer, Vector commRegulator, String regulator_id) {
    // Resolves the regulator's reaction first; searchReactionID gives an empty string for a null
    // ID, so this runs safely before the null check.
    String reaction_id = searchReactionID(commRegulator, regulator_id);

    if (regulator_id == null)
      return "";
    if (regulator_id.length() < "rg".length())
      return "";
    // An ID whose first two characters are "re" is returned unchanged, so "re4" stays "re4".
    if ("re".equals(regulator_id.substring(0, "rg".length())))
      return regulator_id;

    VRegulator vRegulator = getVRegulator(commRegulator, regulator_id);
    if (vRegulator == null)
      return "";
    VPlayer vPlayer = null;
    VPlayer vGene = null;

    // regulator_id is converted into vPlayer(the other vRegulators connected to
    // following are used.)
    for (int j = 0; j < commPlayer.size(); j++) {
      VPlayer vpl = (VPlayer) commPlayer.get(j);
      Vector vpl_re = vpl.getReaction_id();
      Vector vpl_rg = vpl.getRegulator_id();
      String regulatorID = "", reactionID = "";
      for (int h = 0; vpl_rg != null && h < vpl_rg.size(); h++) {
        reactionID = (String) vpl_re.get(h);
        regulatorID = (String) vpl_rg.get(h);
        // searching a regulator
        if (regulatorID.equals(regulator_id) && reactionID.equals(reaction_id))
          vPlayer = vpl;

        // Any player with a "ge" ID prefix on the regulator's reaction is taken as the gene; the
        // scan ends once both it and the regulator's player are found.
        if (reactionID.equals(reaction_id) && "ge".equals(vpl.getPlayer_id().substring(0, "ge".length()))) {
          vGene = vpl;
        }
      }
      if (vPlayer != null && vGene != null)
        break;
    }
    if (vPlayer == null)
      return "";

    Vector vpl_rg = vPlayer.getRegulator_id();
    VRegulator vregulator = null;
    for (int k = 0; vpl_rg != null && k < vpl_rg.size(); k++) {
      String regulatorID = (String) vpl_rg.get(k);
      // Entries shorter than two characters, and the regulator itself, are skipped.
      if (regulatorID == null || regulatorID.length() < 2)
        continue;
      if (regulatorID.equals(regulator_id))
        continue;

      vregulator = getVRegulator(commRegulator, regulatorID);
      // A candidate must share the attribute, belong to a protein_synthesis reaction, and that
      // reaction's gene must be the gene found above.
      if (vRegulator.getRegulator_attribute().equals(vregulator.getRegulator_attribute())) {
        String reactionID = searchReactionID(commRegulator, regulatorID);
        String attribute = checkReactionAttribute(commReaction, reactionID);
        if (!"protein_synthesis".equals(attribute))
          continue;
        if (vGene != null && vGene.getPlayer_id().equals(searchGeneID(commPlayer, reactionID))) {
          return regulatorID;
        }
      }
    }

    // The message goes to standard output, and the empty result makes the caller keep the
    // regulator's own geometry.
    System.out.println("searchAdditionalRegulatorID:NCVRegulatorUpdator  appropriate regulator not found.");
    return "";
  }

  /**
   * Attribute of the first reaction with this ID, or an empty string when none matches, so callers
   * compare it with known attributes without a null check.
   */
  private String checkReactionAttribute(Vector commReaction, String reaction_id) {
    VReaction vReaction = null;
    for (int k = 0; k < commReaction.size(); k++) {
      vReaction = (VReaction) commReaction.get(k);
      if (reaction_id.equals(vReaction.getReaction_id()))
        return vReaction.getReactionAttribute();
    }
    return "";
  }

  /**
   * Reaction ID of the first regulator with this ID; an empty string for a null ID or no match.
   */
  private String searchReactionID(Vector commRegulator, String regulatorID) {
    if (regulatorID == null)
      return "";
    VRegulator vRegulator = null;
    for (int n = 0; n < commRegulator.size(); n++) {
      vRegulator = (VRegulator) commRegulator.get(n);
      if (regulatorID.equals(vRegulator.getRegulator_id())) {
        return vRegulator.getReaction_id();
      }
    }
    return "";
  }

  /**
   * ID of the first player with a "ge" prefix connected to the reaction, so a gene "ge3" linked to
   * "re5" gives "ge3"; null when there is none.
   */
  private String searchGeneID(Vector commPlayer, String reaction_id) {
    VPlayer vPlayer = null;
    for (int j = 0; j < commPlayer.size(); j++) {
      vPlayer = (VPlayer) commPlayer.get(j);
      if (!"ge".equals(vPlayer.getPlayer_id().substring(0, "ge".length())))
        continue;
      Vector vPlayerReaction = vPlayer.getReaction_id();
      String reactionID = "";
      for (int h = 0; vPlayerReaction != null && h < vPlayerReaction.size(); h++) {
        reactionID = (String) vPlayerReaction.get(h);
        if (reactionID.equals(reaction_id)) {
          return vPlayer.getPlayer_id();
        }
      }
    }
    return null;
  }

  /**
   * First regulator with this ID, or null when none matches; callers that follow the result must
   * check for null.
   */
  private VRegulator getVRegulator(Vector commRegulator, String regulatorID) {
    VRegulator vRegulator = null;
    for (int k = 0; k < commRegulator.size(); k++) {
      vRegulator = (VRegulator) commRegulator.get(k);
      if (vRegulator.getRegulator_id().equals(regulatorID)) {
        return vRegulator;
      }
    }
    return null;
  }
}
