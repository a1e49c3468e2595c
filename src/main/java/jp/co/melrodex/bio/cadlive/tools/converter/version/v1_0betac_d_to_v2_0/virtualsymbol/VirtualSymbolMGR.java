/*
 * Converts an old-format domain model, read through DomainMGR, into lists of virtual symbol
 * objects for the newer format. Each old record list is walked once and copied field by field into
 * new V-objects, while lookup helpers turn numeric codes and old labels into new text names.
 * convert is the single entry point: it resets all eleven lists, fills them in a fixed order, and
 * ends with a pass over the players that needs their top tags already translated. Player rows
 * sharing an id are folded into one VPlayer, and unknown codes print a message to standard output
 * rather than failing. Results are read back through the getters, which hand out the stored Vector
 * itself.
 */
package jp.co.melrodex.bio.cadlive.tools.converter.version.v1_0betac_d_to_v2_0.virtualsymbol;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.BiologicalProcess;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.CellularLayout;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.ChemicalEquation;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.ColorInfomation;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.DomainMGR;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.LineStatus;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.PanelInformation;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.Player;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.Regulator;
import jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain.Species;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VColorInfomation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * Holds one Vector per kind of virtual symbol; each stays null until init, convert or its setter
 * runs, and elements are typed only by the casts done in the converters.
 */
public class VirtualSymbolMGR {
    private Vector vspeciesList = null;
    private Vector vbiologicalProcessList = null;
    private Vector vcellularLayoutList = null;
    private Vector vcolorInformationList = null;
    private Vector vreactionList = null;
    private Vector vplayerList = null;
    private Vector vregulatorList = null;
    /**
     * After convert this holds an empty Vector presized to the source chemical equation count; no
     * converter here adds elements to it, and the same holds for the reaction equation list below.
     */
    private Vector vchemicalEquationList = null;
    private Vector vreactionEquationList = null;
    private Vector vlineStatusList = null;
    private Vector vpanelInformationList = null;

    /**
     * Gives every list a fresh empty Vector so no getter returns null; convert calls it first and
     * then replaces all eleven vectors with its own results.
     */
    protected void init() {
	setVSpeciesList(new Vector());
	setVBiologicalProcessList(new Vector());
	setVCellularLayoutList(new Vector());
	setVColorInformationList(new Vector());
	setVReactionList(new Vector());
	setVPlayerList(new Vector());
	setVRegulatorList(new Vector());
	setVChemicalEquationList(new Vector());
	setVReactionEquationList(new Vector());
	setVLineStatusList(new Vector());
	setVPanelInformationList(new Vector());
    }
    // Start:Accessor
    public void setVSpeciesList(Vector vspeciesList) {
        this.vspeciesList =  vspeciesList;
    }
    public Vector getVSpeciesList() {
        return vspeciesList;
    }
    public void setVBiologicalProcessList(Vector vbiologicalProcessList) {
        this.vbiologicalProcessList =  vbiologicalProcessList;
    }
    public Vector getVBiologicalProcessList() {
        return vbiologicalProcessList;
    }
    public void setVCellularLayoutList(Vector vcellularLayoutList) {
        this.vcellularLayoutList =  vcellularLayoutList;
    }
    public Vector getVCellularLayoutList() {
        return vcellularLayoutList;
    }
    public void setVColorInformationList(Vector vcolorInformationList) {
        this.vcolorInformationList =  vcolorInformationList;
    }
    public Vector getVColorInformationList() {
        return vcolorInformationList;
    }
    public void setVReactionList(Vector vreactionList) {
        this.vreactionList =  vreactionList;
    }
    public Vector getVReactionList() {
        return vreactionList;
    }
    public void setVPlayerList(Vector vplayerList) {
        this.vplayerList =  vplayerList;
    }
    public Vector getVPlayerList() {
        return vplayerList;
    }
    public void setVRegulatorList(Vector vregulatorList) {
        this.vregulatorList =  vregulatorList;
    }
    public Vector getVRegulatorList() {
        return vregulatorList;
    }
    public void setVChemicalEquationList(Vector vchemicalEquationList) {
        this.vchemicalEquationList =  vchemicalEquationList;
    }
    public Vector getVChemicalEquationList() {
        return vchemicalEquationList;
    }
    public void setVReactionEquationList(Vector vreactionEquationList) {
        this.vreactionEquationList =  vreactionEquationList;
    }
    public Vector getVReactionEquationList() {
        return vreactionEquationList;
    }
    public void setVLineStatusList(Vector vlineStatusList) {
        this.vlineStatusList =  vlineStatusList;
    }
    public Vector getVLineStatusList() {
        return vlineStatusList;
    }
    public void setVPanelInformationList(Vector vpanelInformationList) {
        this.vpanelInformationList =  vpanelInformationList;
    }
    public Vector getVPanelInformationList() {
        return vpanelInformationList;
    }
    // End:Accessor

    public void convert(DomainMGR domainMGR) {
	// Running init first means that if a converter throws part way, the lists not yet reached are
	// empty rather than holding results from an earlier call.
	init();
	setVSpeciesList(convertVSpecies(domainMGR.getSpeciesList()));
	setVBiologicalProcessList(convertVBiologicalProcess(domainMGR.getBiologicalProcessList()));
	setVCellularLayoutList(convertVCellularLayout(domainMGR.getCellularLayoutList()));
	setVColorInformationList(convertVColorInfomation(domainMGR.getColorInformationList()));
	setVPanelInformationList(convertVPanelInformation(domainMGR.getPanelInformationList()));
	// Reactions also take the chemical equation list because each reaction's layer comes from the
	// attribute of the chemical equation with the same reaction id.
	setVReactionList(convertVReaction(domainMGR.getReactionList(), domainMGR.getChemicalEquationList()));
	setVPlayerList(convertVPlayer(domainMGR.getPlayerList()));
	setVRegulatorList(convertVRegulator(domainMGR.getRegulatorList()));
	// These two lists are not converted: each gets an empty Vector whose capacity matches the
	// source size, so its size() is 0 whatever the input holds.
	setVReactionEquationList(new Vector(domainMGR.getReactionEquationList().size()));	
	setVChemicalEquationList(new Vector(domainMGR.getChemicalEquationList().size()));
	setVLineStatusList(convertVLineStatus(domainMGR.getLineStatusList()));
	// Must come after convertVPlayer, since it scans the top tags that convertVPlayer translated;
	// run earlier it would see an empty or stale player list.
	setModifierComplex(getVPlayerList());
    }

    /**
     * Copies only the species id into each VSpecies, keeping input order and count; an empty input
     * gives an empty list.
     */
    private Vector convertVSpecies(Vector speciesList) {
	Vector vspeciesList = new Vector(speciesList.size());
	for (int i=0;i<speciesList.size();i++) {
	    Species species = (Species)speciesList.get(i);
	    VSpecies vspecies = new VSpecies();
	    vspecies.setSpecies_ID(species.getSpecies_ID());
	    vspeciesList.addElement(vspecies);
	}
	return vspeciesList;
    }

    /**
     * One-to-one copy of ids, name and annotation, keeping input order.
     */
    private Vector convertVBiologicalProcess(Vector biologicalProcessList) {
	Vector vbiologicalProcessList = new Vector(biologicalProcessList.size());
	for (int i=0;i<biologicalProcessList.size();i++) {
	    BiologicalProcess biologicalProcess = (BiologicalProcess)biologicalProcessList.get(i);
	    VBiologicalProcess vbiologicalProcess = new VBiologicalProcess();
	    vbiologicalProcess.setSpecies_ID(biologicalProcess.getSpecies_ID());
	    vbiologicalProcess.setBiologicalProcess_ID(biologicalProcess.getBiologicalProcess_ID());
	    vbiologicalProcess.setBiologicalProcessName(biologicalProcess.getBiologicalProcessName());
	    vbiologicalProcess.setAnnotation(biologicalProcess.getAnnotation());
	    vbiologicalProcessList.addElement(vbiologicalProcess);
	}
	return vbiologicalProcessList;
    }

    /**
     * One VCellularLayout per input row, with position, size and colour copied and the location
     * name and number normalised.
     */
    private Vector convertVCellularLayout(Vector cellularLayoutList) {
	Vector vcellularLayoutList = new Vector(cellularLayoutList.size());
	for (int i=0;i<cellularLayoutList.size();i++) {
	    CellularLayout cellularLayout = (CellularLayout)cellularLayoutList.get(i);
	    VCellularLayout vcellularLayout = new VCellularLayout();
	    vcellularLayout.setSpecies_ID(cellularLayout.getSpecies_ID());
	    vcellularLayout.setBiologicalProcess_ID(cellularLayout.getBiologicalProcess_ID());
	    vcellularLayout.setCellularLayout_id(cellularLayout.getCellularLayout_id());

// CellularLayout
	    String gettingCellularLayout = getCellularLayout(cellularLayout.getCellularLayout_no());
	    if (gettingCellularLayout != null) {
		vcellularLayout.setCellularLayout(gettingCellularLayout);
	    }
	    else {
	      // Both spellings of the catch-all label collapse to "others"; any other old text passes
	      // through unchanged.
	      if(cellularLayout.getCellularLayout().equals("Others") || cellularLayout.getCellularLayout().equals("9.Others")){
		vcellularLayout.setCellularLayout("others");
	      }
	      else{
		vcellularLayout.setCellularLayout(cellularLayout.getCellularLayout());
	      }
	    }
// CellularLayout_no
	    if (cellularLayout.getCellularLayout_no().length() > 2) {
		int offset = cellularLayout.getCellularLayout_no().indexOf(".");
		if (offset < 0) {
		    vcellularLayout.setCellularLayout_no("9");
		}
		else {
		    vcellularLayout.setCellularLayout_no(cellularLayout.getCellularLayout_no().substring(0, offset));
		}
	    }
	    else {
		vcellularLayout.setCellularLayout_no(cellularLayout.getCellularLayout_no());
	    }
	    vcellularLayout.setCellularLayout_cat(cellularLayout.getCellularLayout_cat());
	    vcellularLayout.setCellularLayout_cx(cellularLayout.getCellularLayout_cx());
	    vcellularLayout.setCellularLayout_cy(cellularLayout.getCellularLayout_cy());
	    vcellularLayout.setCellularLayout_l(cellularLayout.getCellularLayout_l());
	    vcellularLayout.setCellularLayout_h(cellularLayout.getCellularLayout_h());
	    vcellularLayout.setCellularLayout_w(cellularLayout.getCellularLayout_w());
	    vcellularLayout.setCellularLayout_R(cellularLayout.getCellularLayout_R());
	    vcellularLayout.setCellularLayout_G(cellularLayout.getCellularLayout_G());
	    vcellularLayout.setCellularLayout_B(cellularLayout.getCellularLayout_B());
	    
	    vcellularLayoutList.addElement(vcellularLayout);
	}
	return vcellularLayoutList;
    }

    /**
     * Straight copy of the player colour number and its R, G and B values, in input order.
     */
    private Vector convertVColorInfomation(Vector colorInfomationList) {
	Vector vcolorInfomationList = new Vector(colorInfomationList.size());
	for (int i=0;i<colorInfomationList.size();i++) {
	    ColorInfomation colorInfomation = (ColorInfomation)colorInfomationList.get(i);
	    VColorInfomation vcolorInfomation = new VColorInfomation();
	    vcolorInfomation.setSpecies_ID(colorInfomation.getSpecies_ID());
	    vcolorInfomation.setBiologicalProcess_ID(colorInfomation.getBiologicalProcess_ID());
	    vcolorInfomation.setPlayerColor_no(colorInfomation.getPlayerColor_no());
	    vcolorInfomation.setPlayerColor_R(colorInfomation.getPlayerColor_R());
	    vcolorInfomation.setPlayerColor_G(colorInfomation.getPlayerColor_G());
	    vcolorInfomation.setPlayerColor_B(colorInfomation.getPlayerColor_B());
	    vcolorInfomationList.addElement(vcolorInfomation);
	}
	return vcolorInfomationList;
    }

    /**
     * Straight copy of the expand flag and magnification for each panel row.
     */
    private Vector convertVPanelInformation(Vector panelInformationList) {
	Vector vpanelInformationList = new Vector(panelInformationList.size());
	for (int i=0;i<panelInformationList.size();i++) {
	    PanelInformation panelInformation = (PanelInformation)panelInformationList.get(i);
	    VPanelInformation vpanelInformation = new VPanelInformation();
	    vpanelInformation.setSpecies_ID(panelInformation.getSpecies_ID());
	    vpanelInformation.setBiologicalProcess_ID(panelInformation.getBiologicalProcess_ID());
	    vpanelInformation.setExpand(panelInformation.getExpand());
	    vpanelInformation.setMagnification(panelInformation.getMagnification());
	    vpanelInformationList.addElement(vpanelInformation);
	}
	return vpanelInformationList;
    }

    /**
     * The first row for an id creates the VPlayer and fixes its scalar fields; later rows with
     * that id only feed the add calls at the bottom, so their differing scalar values are dropped.
     */
    private Vector convertVPlayer(Vector playerList) {
	Vector vplayerList = new Vector(playerList.size());
	for (int i=0;i<playerList.size();i++) {
	    Player player = (Player)playerList.get(i);

	    // Players sharing an id are merged into a single VPlayer
	    VPlayer vplayer = getVPlayer(player.getPlayer_id(), vplayerList);
	    if (vplayer == null) {
		vplayer = new VPlayer();
		vplayer.setSpecies_ID(player.getSpecies_ID());
		vplayer.setBiologicalProcess_ID(player.getBiologicalProcess_ID());
		vplayer.setPlayer_id(player.getPlayer_id());
		vplayer.setPlayer_change(player.getPlayer_change());
		vplayer.setPlayer_decomposition(player.getPlayer_decomposition());
		vplayer.setPlayer_stedystate(player.getPlayer_stedystate());
		vplayer.setPlayerName(player.getPlayerName());
		// Mass balance is always set to "on" for a new player; nothing in the old row is read for
		// it.
		vplayer.setPlayer_massBalance("on");
// Material
		vplayer.setMaterial_no(player.getMaterial_no());
		// The material name is derived from the number rather than copied; the classification
		// needs the old class as well, since only one number keeps it.
		vplayer.setMaterial(getMaterial(vplayer.getMaterial_no()));
		vplayer.setMaterial_classification(getMaterialClass(vplayer.getMaterial_no(), player.getMaterial_classification()));
		vplayer.setMaterial_auto(player.getMaterial_auto());
// CellularLayout
		vplayer.setCellularComponent_no(player.getCellularComponent_no());
		// Same lookup as for cellular layouts, but here only the exact text "Others" is
		// normalised; "9.Others" would pass through unchanged.
		String gettingCellularLayout = getCellularLayout(vplayer.getCellularComponent_no());
		if (gettingCellularLayout != null) {
		    vplayer.setCellularComponent(gettingCellularLayout);
		}
		else {
   		if (player.getCellularComponent().equals("Others")) {
      		        vplayer.setCellularComponent("others");
   		}
		  else{
		    vplayer.setCellularComponent(player.getCellularComponent());
		  }
		}
		vplayer.setTranscriptionalReaction_id(player.getTranscriptionalReaction_id());
		vplayer.setTranslationalReaction_id(player.getTranslationalReaction_id());
		vplayer.setDecompositionalReaction_id(player.getDecompositionalReaction_id());
		vplayer.setLocation_x(player.getLocation_x());
		vplayer.setLocation_y(player.getLocation_y());
		vplayer.setLineLocation_x1(player.getLineLocation_x1());
		vplayer.setLineLocation_y1(player.getLineLocation_y1());
		vplayer.setLineLocation_x2(player.getLineLocation_x2());
		vplayer.setLineLocation_y2(player.getLineLocation_y2());
		vplayer.setLineLocation_segment(player.getLineLocation_segment());

		vplayerList.addElement(vplayer);
	    }
	    // Runs for every row, including the one that created the VPlayer, so each row contributes
	    // its reaction id, translated top tag, regulator id and option texts.
	    vplayer.addReaction_id(player.getReaction_id());
	    // An unrecognised tag makes getTopTag return null, and that null is what is passed to
	    // addTopTag.
	    vplayer.addTopTag(getTopTag(player.getTopTag()));
	    vplayer.addRegulator_id(StringTool.parseString(player.getRegulator_id()));
	    vplayer.addOptionTextString_PreNumber(StringTool.parseString(player.getOptionTextString_PreNumber()));
	    vplayer.addOptionTextString_AfterNumber(StringTool.parseString(player.getOptionTextString_AfterNumber()));
	}
	return vplayerList;
    }

    /**
     * Builds one VReaction per reaction in input order, copying line, segment, concentration and
     * binding positions and deriving the layer and attribute name.
     */
    private Vector convertVReaction(Vector reactionList, Vector chemicalEquationList) {
	Vector vreactionList = new Vector(reactionList.size());
	for (int i=0;i<reactionList.size();i++) {
	    Reaction reaction = (Reaction)reactionList.get(i);
	    // Starts empty so a reaction with no matching chemical equation gets layer "protein" from
	    // getLayer.
	    String chemicalEquationAttribute = "";
	    // A linear search per reaction, so the cost grows with the number of reactions times the
	    // number of chemical equations.
	    int chemicalEquationIndex = indexOfReactionID(chemicalEquationList, reaction.getReaction_id());
	    if (chemicalEquationIndex != -1) {
		ChemicalEquation chemicalEquation = (ChemicalEquation)chemicalEquationList.get(chemicalEquationIndex);
		chemicalEquationAttribute = chemicalEquation.getChemicalEquation_attribute();
	    }

	    VReaction vreaction = new VReaction();
	    vreaction.setSpecies_ID(reaction.getSpecies_ID());
	    vreaction.setBiologicalProcess_ID(reaction.getBiologicalProcess_ID());
	    vreaction.setReaction_id(reaction.getReaction_id());
	    vreaction.setReaction_layer(getLayer(chemicalEquationAttribute));
// ReactionAttribute
	    vreaction.setReactionAttribute_no(reaction.getReactionAttribute_no());
	    // The name is looked up from the number just copied; an unknown number leaves the name
	    // null while the number is kept.
	    vreaction.setReactionAttribute(getReactionAttribute(vreaction.getReactionAttribute_no()));
	    vreaction.setLineLocation_x1(reaction.getLineLocation_x1());
	    vreaction.setLineLocation_y1(reaction.getLineLocation_y1());
	    vreaction.setLineLocation_x2(reaction.getLineLocation_x2());
	    vreaction.setLineLocation_y2(reaction.getLineLocation_y2());
	    vreaction.setLineLocation_segment(reaction.getLineLocation_segment());
	    vreaction.setSegmentStatus_cx1(reaction.getSegmentStatus_cx1());
	    vreaction.setSegmentStatus_cy1(reaction.getSegmentStatus_cy1());
	    vreaction.setSegmentStatus_cx2(reaction.getSegmentStatus_cx2());
	    vreaction.setSegmentStatus_cy2(reaction.getSegmentStatus_cy2());
	    vreaction.setSegmentStatus_cx3(reaction.getSegmentStatus_cx3());
	    vreaction.setSegmentStatus_cy3(reaction.getSegmentStatus_cy3());
	    vreaction.setSegmentStatus_cx4(reaction.getSegmentStatus_cx4());
	    vreaction.setSegmentStatus_cy4(reaction.getSegmentStatus_cy4());
	    vreaction.setConcentration_x(reaction.getConcentration_x());
	    vreaction.setConcentration_y(reaction.getConcentration_y());
	    vreaction.setBinding_x(reaction.getBinding_x());
	    vreaction.setBinding_y(reaction.getBinding_y());
	    
	    vreactionList.addElement(vreaction);
	}
	return vreactionList;
    }

    /**
     * One VRegulator per input row, copying ids and geometry; the attribute label is translated,
     * giving null when unrecognised.
     */
    private Vector convertVRegulator(Vector regulatorList) {
	Vector vregulatorList = new Vector(regulatorList.size());
	for (int i=0;i<regulatorList.size();i++) {
	    Regulator regulator = (Regulator)regulatorList.get(i);
	    VRegulator vregulator = new VRegulator();
	    vregulator.setSpecies_ID(regulator.getSpecies_ID());
	    vregulator.setBiologicalProcess_ID(regulator.getBiologicalProcess_ID());
	    vregulator.setReaction_id(regulator.getReaction_id());
	    vregulator.setParent_Regulator_id(regulator.getParent_Regulator_id());
	    vregulator.setRegulator_id(regulator.getRegulator_id());
// RegulatorAttribute
	    vregulator.setRegulator_attribute(getRegulatorAttribute(regulator.getRegulator_attribute()));
	    vregulator.setRegulatorComplex_id(regulator.getRegulatorComplex_id());
	    vregulator.setLineLocation_x1(regulator.getLineLocation_x1());
	    vregulator.setLineLocation_y1(regulator.getLineLocation_y1());
	    vregulator.setLineLocation_x2(regulator.getLineLocation_x2());
	    vregulator.setLineLocation_y2(regulator.getLineLocation_y2());
	    vregulator.setLineLocation_segment(regulator.getLineLocation_segment());
	    vregulator.setSegmentStatus_cx1(regulator.getSegmentStatus_cx1());
	    vregulator.setSegmentStatus_cy1(regulator.getSegmentStatus_cy1());
	    vregulator.setSegmentStatus_cx2(regulator.getSegmentStatus_cx2());
	    vregulator.setSegmentStatus_cy2(regulator.getSegmentStatus_cy2());
	    vregulator.setSegmentStatus_cx3(regulator.getSegmentStatus_cx3());
	    vregulator.setSegmentStatus_cy3(regulator.getSegmentStatus_cy3());
	    vregulator.setSegmentStatus_cx4(regulator.getSegmentStatus_cx4());
	    vregulator.setSegmentStatus_cy4(regulator.getSegmentStatus_cy4());
	    
	    vregulatorList.addElement(vregulator);
	}
	return vregulatorList;
    }

    /**
     * One VLineStatus per input row with category, direction, player id and segment points copied
     * unchanged.
     */
    private Vector convertVLineStatus(Vector lineStatusList) {
	Vector vlineStatusList = new Vector(lineStatusList.size());
	for (int i=0;i<lineStatusList.size();i++) {
	    LineStatus lineStatus = (LineStatus)lineStatusList.get(i);
	    VLineStatus vlineStatus = new VLineStatus();
	    vlineStatus.setSpecies_ID(lineStatus.getSpecies_ID());
	    vlineStatus.setBiologicalProcess_ID(lineStatus.getBiologicalProcess_ID());
	    vlineStatus.setReaction_id(lineStatus.getReaction_id());
	    vlineStatus.setLineStatus_cat(lineStatus.getLineStatus_cat());
	    vlineStatus.setLineStatus_direction(lineStatus.getLineStatus_direction());
	    vlineStatus.setLineStatus_playerid(lineStatus.getLineStatus_playerid());
	    vlineStatus.setSegmentStatus_cx1(lineStatus.getSegmentStatus_cx1());
	    vlineStatus.setSegmentStatus_cy1(lineStatus.getSegmentStatus_cy1());
	    vlineStatus.setSegmentStatus_cx2(lineStatus.getSegmentStatus_cx2());
	    vlineStatus.setSegmentStatus_cy2(lineStatus.getSegmentStatus_cy2());
	    vlineStatus.setSegmentStatus_cx3(lineStatus.getSegmentStatus_cx3());
	    vlineStatus.setSegmentStatus_cy3(lineStatus.getSegmentStatus_cy3());
	    vlineStatus.setSegmentStatus_cx4(lineStatus.getSegmentStatus_cx4());
	    vlineStatus.setSegmentStatus_cy4(lineStatus.getSegmentStatus_cy4());
	    
	    vlineStatusList.addElement(vlineStatus);
	}
	return vlineStatusList;
    }

    /**
     * Linear scan returning the first VPlayer with an equal id, or null when none matches;
     * convertVPlayer treats null as the cue to create a new player.
     */
    private VPlayer getVPlayer(String playerID, Vector vplayerList) {
	for (int i=0;i<vplayerList.size();i++) {
	    VPlayer vplayer = (VPlayer)vplayerList.get(i);
	    if (vplayer.getPlayer_id().equals(playerID) == true) {
		return vplayer;
	    }
	}
	return null;
    }

// TopTag
    private String getTopTag(String topTag) {
	// Co-Regulator and Regulator both become Modifier, and RegulatorComplex becomes
	// ModifierComplex, the tag setModifierComplex later looks for; PreReaction and AfterReaction
	// pass through, and other values print a message and return null.
	if(topTag.equals("Co-Regulator")){
	   return "Modifier";
	}
	else if(topTag.equals("Regulator")){
	   return "Modifier";
	}
	else if(topTag.equals("PreReaction")){
	   return "PreReaction";
	}
	else if(topTag.equals("AfterReaction")){
	   return "AfterReaction";
	}
	else if(topTag.equals("RegulatorComplex")){
	   return "ModifierComplex";
	}
	else {
	    System.out.println("Unknown TopTag : " + topTag);
	}
	return null;
    }

// CellularLayout
    private String getCellularLayout(String cellularLayoutNo) {
	// Maps "1" to "8" to fixed names; "9" returns null silently so callers fall back to the old
	// text, while other values print a message before also returning null.
	if (cellularLayoutNo.equals("1")) {
	    return "environment";
	}
	else if (cellularLayoutNo.equals("2")) {
	    return "cytoplasm";
	}
	else if (cellularLayoutNo.equals("3")) {
	    return "nucleoplasm";
	}
	else if (cellularLayoutNo.equals("4")) {
	    return "ER";
	}
	else if (cellularLayoutNo.equals("5")) {
	    return "mitochondria";
	}
	else if (cellularLayoutNo.equals("6")) {
	    return "golgi";
	}
	else if (cellularLayoutNo.equals("7")) {
	    return "chloroplast";
	}
	else if (cellularLayoutNo.equals("8")) {
	    return "membrane";
	}
	else if(cellularLayoutNo.equals("9")){
          return null;
        }
	else {
	    System.out.println("Unknown CellularLayoutNo : " + cellularLayoutNo);
	}
	return null;
    }

// Material_classification
private String getMaterialClass(String materialNo, String oldMaterialClass) {
	
    // Only material "116" carries a classification: "promoter" and "enhancer" are kept and any
    // other old value becomes "other". Every other number returns "" rather than null.
    if (materialNo.equals("116")) {
      if(oldMaterialClass.equals("promoter")){
	return "promoter";
      }
      else if(oldMaterialClass.equals("enhancer")){
	return "enhancer";
      }
      else{
	return "other";
      }
    }

    return "";
  }
  
// Material
    private String getMaterial(String materialNo) {
	// "112", "114" and "116" all map to "DNA", so the name alone no longer tells them apart and
	// convertVPlayer keeps the number beside it; other known codes map one-to-one, and unknown
	// codes print a message and return null.
	if (materialNo.equals("112")) {
	    return "DNA";
	}
	else if (materialNo.equals("114")) {
	    return "DNA";
	}
	else if (materialNo.equals("116")) {
	    return "DNA";
	}
	else if (materialNo.equals("2")) {
	    return "RNA";
	}
	else if (materialNo.equals("3")) {
	    return "protein";
	}
	else if (materialNo.equals("4")) {
	    return "metabolite";
	}
	else if (materialNo.equals("5")) {
	    return "environmental_factor";
	}
	else if (materialNo.equals("6")) {
	    return "ion_signal";
	}
	else if (materialNo.equals("7")) {
	    return "complex";
	}
	else if (materialNo.equals("8")) {
	    return "modified";
	}
	else if (materialNo.equals("9")) {
	    return "small_molecule";
	}
	else if (materialNo.equals("10")) {
	    return "text_option";
	}
	else if (materialNo.equals("11")) {
	    return "others";
	}
	else {
	    System.out.println("Unknown MaterialNo : " + materialNo);
	}
	return null;
    }

// ReactionAttribute
    private String getReactionAttribute(String reactionAttributeNo) {
	// A fixed lookup from attribute number to name; the numbers are not contiguous, so a value
	// such as "16" takes the unknown branch, prints a message and returns null.
	if (reactionAttributeNo.equals("1")) {
	    return "binding";
	}
	else if (reactionAttributeNo.equals("2")) {
	    return "binding_with_stoichiometric_changes";
	}
	else if (reactionAttributeNo.equals("3")) {
	    return "homo_association_or_modification";
	}
	else if (reactionAttributeNo.equals("4")) {
	    return "homo_association_or_modification_with_stoichiometric_changes";
	}
	else if (reactionAttributeNo.equals("5")) {
	    return "elimination";
	}
	else if (reactionAttributeNo.equals("6")) {
	    return "elimination_with_stoichiometric_changes";
	}
	else if (reactionAttributeNo.equals("7")) {
	    return "reversible_conversion";
	}
	else if (reactionAttributeNo.equals("8")) {
	    return "irreversible_conversion";
	}
	else if (reactionAttributeNo.equals("9")) {
	    return "reversible_conversion_regarding_multicomponent";
	}
	else if (reactionAttributeNo.equals("10")) {
	    return "irreversible_conversion_regarding_multicomponent";
	}
	else if (reactionAttributeNo.equals("11")) {
	    return "transport";
	}
	else if (reactionAttributeNo.equals("12")) {
	    return "transcription";
	}
	else if (reactionAttributeNo.equals("13")) {
	    return "translation";
	}
	else if (reactionAttributeNo.equals("14")) {
	    return "protein_synthesis";
	}
	else if (reactionAttributeNo.equals("15")) {
	    return "degradation";
	}
	else if (reactionAttributeNo.equals("317")) {
	    return "activation_of_specie";
	}
	else if (reactionAttributeNo.equals("318")) {
	    return "inhibition_of_specie";
	}
	else if (reactionAttributeNo.equals("19")) {
	    return "option_transport";
	}	
	else {
	    System.out.println("Unknown ReactionAttributeNo : " + reactionAttributeNo);
	}
	return null;
    }

// RegulatorAttribute
    private String getRegulatorAttribute(String oldRegulatorAttribute) {
	// Only the three capitalised labels are recognised, each lowercased; matching is
	// case-sensitive, so a label already in lowercase is reported unknown and gives null.
	if (oldRegulatorAttribute.equals("Enzyme")) {
	    return "enzyme";
	}
	else if (oldRegulatorAttribute.equals("Activator")) {
	    return "activator";
	}
	else if (oldRegulatorAttribute.equals("Inhibitor")) {
	    return "inhibitor";
	}
	else {
	    System.out.println("Unknown RegulatorAttribute :" + oldRegulatorAttribute);
	}
	return null;
    }

    /**
     * Never returns null: an empty attribute and an unrecognised one both give "protein", the
     * latter after two messages, while the four known labels map to lowercase names.
     */
    private String getLayer(String chemicalEquationAttribute) {
	if (StringTool.parseString(chemicalEquationAttribute).length() == 0){
	    return "protein";
	}
	else if (chemicalEquationAttribute.equals("Gene0")) {
	    return "gene0";
	}
	else if (chemicalEquationAttribute.equals("Gene1")) {
	    return "gene1";
	}
	else if (chemicalEquationAttribute.equals("Protein")) {
	    return "protein";
	}
	else if (chemicalEquationAttribute.equals("Metabolic")) {
	    return "metabolic";
	}
	else {
	    System.out.println("Unknown layer :" + chemicalEquationAttribute);
	    System.out.println("protein is set up.");
	    return "protein";
	}
    }

    /**
     * For each player carrying a ModifierComplex tag, overrides the material name and number set
     * in convertVPlayer with "modifier_complex" and "15"; the break stops at the first such tag,
     * so repeats change nothing more.
     */
    private void setModifierComplex(Vector vplayerList) {
	for (int i=0;i<vplayerList.size();i++) {
	    VPlayer vplayer = (VPlayer)vplayerList.get(i);
	    for (int j=0;j<vplayer.getTopTag().size();j++) {
		String topTag = (String)vplayer.getTopTag().get(j);
		if (topTag.equals("ModifierComplex") == true) {
		    vplayer.setMaterial("modifier_complex");
		    vplayer.setMaterial_no("15");
		    break;
		}
	    }
	}
    }

    /**
     * Returns the index of the first chemical equation whose reaction id equals reactionID, or -1;
     * because equals is called on reactionID, a chemical equation with a null id simply fails to
     * match.
     */
    private int indexOfReactionID(Vector chemicalEquationList, String reactionID) {
	for (int i=0;i<chemicalEquationList.size();i++) {
	    ChemicalEquation chemicalEquation = (ChemicalEquation)chemicalEquationList.get(i);
	    if (reactionID.equals(chemicalEquation.getReaction_id()) == true) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * Loads the file named by the first argument, or ./test.xml when none is given, converts it
     * and prints each list's size; any exception is printed and the method returns normally.
     */
    public static void main(String[] args) {
	try {
	    String xml = "./test.xml";
	    if (args.length >= 1) {
		xml = args[0];
	    }

	    DomainMGR domainMGR = new DomainMGR();
	    domainMGR.load(xml);

	    VirtualSymbolMGR mgr = new VirtualSymbolMGR();
	    mgr.convert(domainMGR);
	    
	    // Sizes print in field order; the player count can be lower than the source row count
	    // because of merging, and the two equation lists print 0.
	    System.out.println(mgr.getVSpeciesList().size());
	    System.out.println(mgr.getVBiologicalProcessList().size());
	    System.out.println(mgr.getVCellularLayoutList().size());
	    System.out.println(mgr.getVColorInformationList().size());
	    System.out.println(mgr.getVReactionList().size());
	    System.out.println(mgr.getVPlayerList().size());
	    System.out.println(mgr.getVRegulatorList().size());
	    System.out.println(mgr.getVChemicalEquationList().size());
	    System.out.println(mgr.getVReactionEquationList().size());
	    System.out.println(mgr.getVLineStatusList().size());
	    System.out.println(mgr.getVPanelInformationList().size());
	}
	catch(Exception ex) {
	    ex.printStackTrace();
	}
    }
}
