/*
 * Turns parsed player records (VPlayer) into drawable symbols on the network canvas, and attaches
 * text and small-molecule options to reaction symbols. createNewPlayer and
 * createNewPlayerforLayerViewer walk a vector of records and dispatch each one on its numeric
 * material number to a per-kind factory. They colour each result through the NCVirtualSymbolReader
 * and add it to the given shapeCtrl. Gene symbols also read reaction geometry from the static
 * MainPanel.commReaction and product links from MainPanel.commPlayer. Along the way the creator
 * keeps the largest numeric player and gene ID suffixes it has seen, which callers read back
 * through getMaxPlayerID and getMaxGeneID.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolReader;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolScanner;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.Other;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.ProteinSynthesis;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.Transcription;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.SmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOptionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.BlackBoxSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.EnvironmentalFactorSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.IonSignalSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.JunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.MetaboliteSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.OthersSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.RNASymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.util.misc.CommonACCY;

public class NCPlayerSymbolCreator {
	/**
	 * Material numbers matched against VPlayer.getMaterial_no() after integer conversion. The gene
	 * kinds 112, 114 and 116 are also compared as raw strings in createNewPlayer and
	 * createGenePlayer, so both forms must change together if a value changes.
	 */
	private static final int DNA_TRANSCRIPTION_NO_NUM = Integer.parseInt("112");
	private static final int DNA_PROTEIN_SYNTHESIS_NO_NUM = Integer.parseInt("114");
	private static final int DNA_OTHER_NO_NUM = Integer.parseInt("116");
	private static final int RNA_NO_NUM = Integer.parseInt("2");
	private static final int PROTEIN_NO_NUM = Integer.parseInt("3");
	private static final int METABOLITE_NO_NUM = Integer.parseInt("4");
	private static final int ENVIRONMENTAL_FACTOR_NO_NUM = Integer.parseInt("5");
	private static final int ION_SIGNAL_NO_NUM = Integer.parseInt("6");
	private static final int COMPLEX_NO_NUM = Integer.parseInt("7");
	private static final int MODIFIER_COMPLEX_NO_NUM = Integer.parseInt("15");
	private static final int MODIFIED_NO_NUM = Integer.parseInt("8");
	private static final int SMALL_MOLECULE_NO_NUM = Integer.parseInt("9");
	private static final int OPTION_TEXT_NO_NUM = Integer.parseInt("10");
	private static final int MATERIAL_OTHERS_NO_NUM = Integer.parseInt("11");
	private static final int MATERIAL_CONCENTRATION_NO_NUM = Integer.parseInt("12");
	private static final int MATERIAL_TRANSPORT_NO_NUM = Integer.parseInt("14");
	private static final int BLACK_BOX_NO_NUM = Integer.parseInt("16");

	/**
	 * Supplies symbol colouring and the shelter of existing symbols that createGenePlayer
	 * searches. No constructor sets it, so setNCVirtualSymbolReader has to run before any creation
	 * call.
	 */
	private NCVirtualSymbolReader m_ncVirtualSymbolReader;
	private NCVirtualSymbolCreator m_ncVirtualSymbolCreator;
	/**
	 * Used to reach the NC canvas shape list when text-option players are added and when
	 * searchTextOptionPreAfter looks up connected symbols.
	 */
	private MainPanel m_mainPanel;
	/**
	 * Largest numeric suffix seen among player IDs, raised by createNewPlayer and by the option
	 * builders. It starts at 0 and only grows, so repeated loads keep the maximum over all of
	 * them.
	 */
	private int m_maxPlayerID = 0;
	/**
	 * Largest numeric suffix among gene records (material 112, 114 or 116), raised only by
	 * createNewPlayer.
	 */
	private int m_maxGeneID = 0;

	public int getMaxPlayerID() {
		return m_maxPlayerID;
	}

	public int getMaxGeneID() {
		return m_maxGeneID;
	}

	public void setNCVirtualSymbolReader(NCVirtualSymbolReader ncVirtualSymbolReader) {
		m_ncVirtualSymbolReader = ncVirtualSymbolReader;
	}

	public void setNCVirtualSymbolCreator(NCVirtualSymbolCreator ncVirtualSymbolCreator) {
		m_ncVirtualSymbolCreator = ncVirtualSymbolCreator;
	}

	public void setMainPanel(MainPanel mainPanel) {
		m_mainPanel = mainPanel;
	}

	/**
	 * Leaves reader, creator and main panel null; they must be supplied through the setters before
	 * use.
	 */
	public NCPlayerSymbolCreator(){};

	/**
	 * Sets only the main panel; the reader still has to be set before symbols are created.
	 */
	public NCPlayerSymbolCreator(MainPanel mainPanel){
		this();
		m_mainPanel = mainPanel;
	}

	/**
	 * Chains through the main-panel constructor, so both references are set, but the reader is
	 * still null.
	 */
	public NCPlayerSymbolCreator(NCVirtualSymbolCreator ncVirtualSymbolCreator,MainPanel mainPanel){
		this(mainPanel);
		m_ncVirtualSymbolCreator = ncVirtualSymbolCreator;
	}

	/**
	 * Builds a symbol for each non-null record, colours it and adds it to sctl in vector order.
	 * Records for which createPlayer returns null are not drawn but still feed the ID maxima
	 * below. A null vector is ignored, and an exception from the reader or from sctl propagates to
	 * the caller.
	 */
	public void createNewPlayer(Vector vecPlayer, shapeCtrl sctl) throws Exception{
		if(vecPlayer == null){
			return;
		}
		SymbolIf symbol = null;
		for(int vpIndex=0; vpIndex < vecPlayer.size(); vpIndex++ ){
			VPlayer vPlayer = (VPlayer)vecPlayer.elementAt(vpIndex);
			if(vPlayer != null){
				symbol = createPlayer(vPlayer);
				if(symbol != null){
					m_ncVirtualSymbolReader.setSymbolColor(symbol);
					sctl.add(symbol);
				}
				// track the highest numeric part of the player IDs (prefix is two characters)
				if((vPlayer.getPlayer_id() != null)&&(vPlayer.getPlayer_id().length()>2)&&(!"1".equals(vPlayer.getMaterial_no()))){
					// Records of material "9" leave getID at "0", which never exceeds the maximum,
					// so they do not move it. Records of material "1" are excluded by the
					// condition above. Otherwise the first two characters are dropped: an ID
					// "pl123" gives "123" and raises the maximum to 123 if it was lower.
					String getID="0";
					if(!"9".equals(vPlayer.getMaterial_no())){
					 getID=vPlayer.getPlayer_id();
					 getID=getID.substring(2,getID.length());
					}
					// The converted suffix is compared and then converted again for the
					// assignment, so both calls must see the same string.
					if(CommonACCY.changeStringToInt(getID) > m_maxPlayerID){
						m_maxPlayerID = CommonACCY.changeStringToInt(getID);
					}
				}

				// Gene records feed both maxima: the block above already counted them as players,
				// and here the same two-character-stripped suffix updates m_maxGeneID.
				if((vPlayer.getPlayer_id() != null)&&(vPlayer.getPlayer_id().length()>2)&&("112".equals(vPlayer.getMaterial_no()) || "114".equals(vPlayer.getMaterial_no()) || "116".equals(vPlayer.getMaterial_no()))){
					String getID=vPlayer.getPlayer_id();
					getID=getID.substring(2,getID.length());
					if(CommonACCY.changeStringToInt(getID) > m_maxGeneID){
						m_maxGeneID = CommonACCY.changeStringToInt(getID);
					}
				}
			}
		}
	}


	/**
	 * Same loop as createNewPlayer, but it builds through createPlayerforLayerViewer and never
	 * touches the ID maxima. Loading into the layer viewer therefore leaves getMaxPlayerID and
	 * getMaxGeneID unchanged.
	 */
	public void createNewPlayerforLayerViewer(Vector vecPlayer, shapeCtrl sctl) throws Exception{
		if(vecPlayer == null){
			return;
		}
		SymbolIf symbol = null;
		for(int vpIndex=0; vpIndex < vecPlayer.size(); vpIndex++ ){
			VPlayer vPlayer = (VPlayer)vecPlayer.elementAt(vpIndex);
			if(vPlayer != null){
				symbol = createPlayerforLayerViewer(vPlayer);
				if(symbol != null){
					m_ncVirtualSymbolReader.setSymbolColor(symbol);
					sctl.add(symbol);
				}
			}
		}
	}

	/**
	 * Returns null, so the record is not drawn, in several cases: its coordinates are negative or
	 * fail to convert, material_auto is "true", or the material number is missing or unknown. It
	 * also returns null for the matched kinds whose branch is empty (complex, modified, small
	 * molecule, text option, concentration, transport). MODIFIER_COMPLEX_NO_NUM is not tested here
	 * and falls to the final else.
	 */
	public SymbolIf createPlayer(VPlayer vPlayer){

		SymbolIf symbol = null;

		try{

			int x = CommonACCY.changeStringToInt(vPlayer.getLocation_x());
			int y = CommonACCY.changeStringToInt(vPlayer.getLocation_y());

			// A record with a negative x or y is rejected before any symbol is built.
			if(x < 0 || y < 0){
				return null;
			}
		}catch(NumberFormatException ne ){
			printError(ne.getMessage());
			ne.printStackTrace();
			return null;
		}
		// Records with material_auto "true" produce no symbol here, while
		// createPlayerforLayerViewer turns the same records into junctions.
		if("true".equals(vPlayer.getMaterial_auto())){
			return null;
		}

		// A null material number leaves 0, which matches no constant and ends in the final else.
		int material_no = 0;
		if(vPlayer.getMaterial_no() != null){
			material_no = CommonACCY.changeStringToInt(vPlayer.getMaterial_no());
		}

		if(material_no == DNA_TRANSCRIPTION_NO_NUM){
			symbol =  createGenePlayer(vPlayer);
		}else if(material_no == DNA_PROTEIN_SYNTHESIS_NO_NUM){
			symbol =  createGenePlayer(vPlayer);
		}else if(material_no == DNA_OTHER_NO_NUM){
			symbol =  createGenePlayer(vPlayer);
		}else if(material_no == RNA_NO_NUM){
			symbol =  createRNAPlayer(vPlayer);
		}else if(material_no == PROTEIN_NO_NUM){
			symbol =  createProteinPlayer(vPlayer);
		}else if(material_no == METABOLITE_NO_NUM){
			symbol =  createMetabolitePlayer(vPlayer);
		}else if(material_no == ENVIRONMENTAL_FACTOR_NO_NUM){
			symbol =  createEnvironmentaiFactorPlayer(vPlayer);
		}else if(material_no == ION_SIGNAL_NO_NUM){
			symbol =  createIonSignalPlayer(vPlayer);
		}
		else if(material_no == BLACK_BOX_NO_NUM){
			symbol = createBlackboxPlayer(vPlayer);
		}else if(material_no == COMPLEX_NO_NUM) {
		}else if(material_no == MODIFIED_NO_NUM) {
		}else if(material_no == SMALL_MOLECULE_NO_NUM) {
		}else if(material_no == OPTION_TEXT_NO_NUM) {
		}else if(material_no == MATERIAL_OTHERS_NO_NUM) {
			symbol =  createOthersPlayer(vPlayer);
		}else if(material_no == MATERIAL_CONCENTRATION_NO_NUM) {
		}else if(material_no == MATERIAL_TRANSPORT_NO_NUM) {
		}else{
			return null;
		}


		// imagePanel is a static field on SymbolIf, so this assignment is shared by every symbol,
		// not only this one. The upper-compression flag is copied only onto symbols that were
		// actually built.
		if(symbol != null){
			SymbolIf.imagePanel = MainPanel.NC.getImagePanel();
			symbol.setIsUpperCompression(vPlayer.getIsUpperCompression());
		}

		return symbol;
	}



	/**
	 * Layer-viewer variant of createPlayer. material_auto records and complexes (including
	 * MODIFIER_COMPLEX_NO_NUM and MODIFIED_NO_NUM) become JunctionPlayer symbols. Small molecules,
	 * text options, concentrations and transports return null. Junctions return before the image
	 * panel is assigned, and this method never copies the upper-compression flag.
	 */
	public SymbolIf createPlayerforLayerViewer(VPlayer vPlayer){

		SymbolIf symbol = null;

		try{

			int x = CommonACCY.changeStringToInt(vPlayer.getLocation_x());
			int y = CommonACCY.changeStringToInt(vPlayer.getLocation_y());

			if(x < 0 || y < 0){
				return null;
			}
		}catch(NumberFormatException ne ){
			printError(ne.getMessage());
			ne.printStackTrace();
			return null;
		}

		if("true".equals(vPlayer.getMaterial_auto())){
			return createJunctionPlayer(vPlayer);
		}

		int material_no = 0;
		if(vPlayer.getMaterial_no() != null){
			material_no = CommonACCY.changeStringToInt(vPlayer.getMaterial_no());
		}

		if(material_no == DNA_TRANSCRIPTION_NO_NUM){
			symbol =  createGenePlayer(vPlayer);
		}else if(material_no == DNA_PROTEIN_SYNTHESIS_NO_NUM){
			symbol =  createGenePlayer(vPlayer);
		}else if(material_no == DNA_OTHER_NO_NUM){
			symbol =  createGenePlayer(vPlayer);
		}else if(material_no == RNA_NO_NUM){
			symbol =  createRNAPlayer(vPlayer);
		}else if(material_no == PROTEIN_NO_NUM){
			symbol =  createProteinPlayer(vPlayer);
		}else if(material_no == METABOLITE_NO_NUM){
			symbol =  createMetabolitePlayer(vPlayer);
		}else if(material_no == ENVIRONMENTAL_FACTOR_NO_NUM){
			symbol =  createEnvironmentaiFactorPlayer(vPlayer);
		}else if(material_no == ION_SIGNAL_NO_NUM){
			symbol =  createIonSignalPlayer(vPlayer);
		}
		else if(material_no == BLACK_BOX_NO_NUM){
			symbol = createBlackboxPlayer(vPlayer);
		}
		else if(material_no == SMALL_MOLECULE_NO_NUM) {
			return null;
		}else if(material_no == OPTION_TEXT_NO_NUM) {
			return null;
		}else if(material_no == MATERIAL_OTHERS_NO_NUM) {
			symbol =  createOthersPlayer(vPlayer);
		}else if(material_no == MATERIAL_CONCENTRATION_NO_NUM) {
			return null;
		}else if(material_no == MATERIAL_TRANSPORT_NO_NUM) {
			return null;
		}else if(
				material_no == COMPLEX_NO_NUM   ||
				material_no == MODIFIER_COMPLEX_NO_NUM    ||
				material_no == MODIFIED_NO_NUM
		) {
			// complexes are shown as junction points in the layer viewer
			return createJunctionPlayer(vPlayer);
		}
		else{
			return null;
		}



		if(symbol != null){
			SymbolIf.imagePanel = MainPanel.NC.getImagePanel();
		}

		return symbol;
	}


	public SymbolIf createGenePlayer(VPlayer vPlayer){
		if(vPlayer == null){
			return null;
		}
		// reuse an already existing gene symbol with the same ID
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
		// Only a shelter entry whose ID equals the record's and starts with "ge" is reused. Its
		// name is refreshed and it is returned with its existing geometry, so the reaction lookup
		// below runs only for genes not yet built.
		for(int k=0;k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null;k++){
			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if(symbolIf.getID().equals(vPlayer.getPlayer_id())&&"ge".equals((symbolIf.getID()).substring(0,2))){
				geneIf symbol = (geneIf)symbolIf;
				symbol.setPlayerName(vPlayer.getPlayerName());
				return symbol;
			}
		}
		String reactionID = null;
		geneIf symbol = null;
		int centerX = 0;
		int centerY = 0;
		String getEndX = null;
		String getEndY = null;
		String getEdgeX = null;
		String getEdgeY = null;
		int endX = 0;
		int endY = 0;
		int edgeX = 0;
		int edgeY = 0;
		// Reaction records are read straight from the static MainPanel.commReaction, so they must
		// be loaded before genes are built for the geometry to be found.
		Vector vecReaction = MainPanel.commReaction;
		EdgePoint edgePoint = null;

		// Each gene material number selects its own symbol class; any other non-null number yields
		// null.
		if(vPlayer.getMaterial_no() != null){
			if(vPlayer.getMaterial_no().equals("112")){
				symbol = new Transcription();
			}
			else if(vPlayer.getMaterial_no().equals("114")){
				symbol = new ProteinSynthesis();
			}else if(vPlayer.getMaterial_no().equals("116")){
				symbol = new Other();
			}else{
				return null;
			}
		}



		String location_x = vPlayer.getLocation_x();
		String location_y = vPlayer.getLocation_y();
		// When either coordinate is null the centre stays at 0,0.
		if(location_x != null && location_y != null){
			centerX = CommonACCY.changeStringToInt(location_x);
			centerY = CommonACCY.changeStringToInt(location_y);
		}

		// Genes of material 116 skip the reaction lookup and keep end point 0,0 with no added edge
		// points. The other two kinds take their geometry from the first reaction they belong to.
		if(!"116".equals(vPlayer.getMaterial_no())){

			// Only the first reaction ID is used. getReaction_id() must be non-empty here, or
			// firstElement throws NoSuchElementException.
			reactionID = (String)vPlayer.getReaction_id().firstElement();

			// The first VReaction with the same ID is used: its first line endpoint becomes the
			// gene's end point, and its second endpoint becomes the after edge point. If none
			// matches, both stay at 0,0.
			for(int i = 0; i < vecReaction.size(); i++){
				VReaction vr = (VReaction)vecReaction.elementAt(i);
				if(!(vr.getReaction_id() == null && reactionID == null) && reactionID.equals(vr.getReaction_id())){
					getEndX = vr.getLineLocation_x1();
					getEndY = vr.getLineLocation_y1();
					getEdgeX = vr.getLineLocation_x2();
					getEdgeY = vr.getLineLocation_y2();

					if(getEndX != null && getEndY != null){
						endX = CommonACCY.changeStringToInt(getEndX);
						endY = CommonACCY.changeStringToInt(getEndY);
					}
					if(getEdgeX != null && getEdgeY != null){
						edgeX = CommonACCY.changeStringToInt(getEdgeX);
						edgeY = CommonACCY.changeStringToInt(getEdgeY);
					}

					// Up to four intermediate corners are appended in order 1 to 4, each only when
					// its x text is non-empty; the y text is converted without its own check.
					// Every corner gets direct 2, which is neither 0 nor 1, so
					// searchTextOptionPreAfter never picks a corner.
					if(vr.getSegmentStatus_cx1() != null && !"".equals(vr.getSegmentStatus_cx1())){
						edgePoint = new EdgePoint(0, 0);
						edgePoint.setX(CommonACCY.changeStringToInt(vr.getSegmentStatus_cx1()));
						edgePoint.setY(CommonACCY.changeStringToInt(vr.getSegmentStatus_cy1()));
						edgePoint.setDirect(2);
						symbol.getReaction().getEdgePoints().add(edgePoint);
					}
					if(vr.getSegmentStatus_cx2() != null && !"".equals(vr.getSegmentStatus_cx2())){
						edgePoint = new EdgePoint(0, 0);
						edgePoint.setX(CommonACCY.changeStringToInt(vr.getSegmentStatus_cx2()));
						edgePoint.setY(CommonACCY.changeStringToInt(vr.getSegmentStatus_cy2()));
						edgePoint.setDirect(2);
						symbol.getReaction().getEdgePoints().add(edgePoint);
					}
					if(vr.getSegmentStatus_cx3() != null && !"".equals(vr.getSegmentStatus_cx3())){
						edgePoint = new EdgePoint(0, 0);
						edgePoint.setX(CommonACCY.changeStringToInt(vr.getSegmentStatus_cx3()));
						edgePoint.setY(CommonACCY.changeStringToInt(vr.getSegmentStatus_cy3()));
						edgePoint.setDirect(2);
						symbol.getReaction().getEdgePoints().add(edgePoint);
					}
					if(vr.getSegmentStatus_cx4() != null && !"".equals(vr.getSegmentStatus_cx4())){
						edgePoint = new EdgePoint(0, 0);
						edgePoint.setX(CommonACCY.changeStringToInt(vr.getSegmentStatus_cx4()));
						edgePoint.setY(CommonACCY.changeStringToInt(vr.getSegmentStatus_cy4()));
						edgePoint.setDirect(2);
						symbol.getReaction().getEdgePoints().add(edgePoint);
					}
					// Stops at the first matching reaction, so a later record with the same ID
					// cannot add more corners.
					break;
				}
			}

			// The reaction's existing after edge point is updated in place. It gets direct 1, the
			// coordinates of the second line endpoint, and the gene's player ID as its belong
			// type.
			edgePoint = symbol.getReaction().getAfterEdgePoint();
			edgePoint.setDirect(1);
			edgePoint.setX(edgeX);
			edgePoint.setY(edgeY);
			edgePoint.setBelongType(vPlayer.getPlayer_id());
			// connect the after edge to the player that is the product of this reaction
			Vector vecPlayer = MainPanel.commPlayer;
			// Each player that lists this reaction with the parallel top tag "AfterReaction" is
			// set as the connect target. There is no break, so the last such player in
			// MainPanel.commPlayer wins. getReaction_id and getTopTag are read with the same
			// index, so the tag vector must be at least as long as the reaction vector.
			for(int i=0; i<vecPlayer.size(); i++) {
				VPlayer vp = (VPlayer)vecPlayer.elementAt(i);
				Vector vp_re = vp.getReaction_id();
				Vector vp_tp = vp.getTopTag();
				for(int k=0; k<vp_re.size(); k++) {
					String pl_reactionID = (String)vp_re.elementAt(k);
					String pl_toptag = (String)vp_tp.elementAt(k);
					if(reactionID.equals(pl_reactionID)&&"AfterReaction".equals(pl_toptag)) {
						edgePoint.setConnectID(vp.getPlayer_id());
					}
				}
			}

			// These two gene kinds take both the player ID and the first reaction ID; the 116
			// branch below sets the player ID alone.
			symbol.setID(vPlayer.getPlayer_id(), (String)vPlayer.getReaction_id().firstElement());
		}else{
			symbol.setID(vPlayer.getPlayer_id());
		}

		// Common fields are set last for both branches. End coordinates stay 0 unless a matching
		// reaction supplied them.
		symbol.setPlayerName(vPlayer.getPlayerName());
		symbol.setCX(centerX);
		symbol.setCY(centerY);
		symbol.setEndX(endX);
		symbol.setEndY(endY);
		symbol.setCellularComponent(vPlayer.getCellularComponent());
		symbol.setCellularComponentNo(vPlayer.getCellularComponent_no());



		return symbol;
	}

	/**
	 * Plain player factories like this one copy ID, name, centre and cellular component. getCX and
	 * getCY turn an unconvertible coordinate into 0 instead of failing.
	 */
	public SymbolIf createRNAPlayer(VPlayer vPlayer){
		RNASymbol symbol = new RNASymbol();

		symbol.setID(vPlayer.getPlayer_id());
		symbol.setPlayerName(vPlayer.getPlayerName());
		symbol.setCX(getCX(vPlayer));
		symbol.setCY(getCY(vPlayer));
		symbol.setCellularComponent(vPlayer.getCellularComponent());
		symbol.setCellularComponentNo(vPlayer.getCellularComponent_no());

		return symbol;
	}

	/**
	 * Same field copy as createRNAPlayer, producing a ProteinSymbol.
	 */
	public SymbolIf createProteinPlayer(VPlayer vPlayer){
		ProteinSymbol symbol = new ProteinSymbol();

		symbol.setID(vPlayer.getPlayer_id());
		symbol.setPlayerName(vPlayer.getPlayerName());
		symbol.setCX(getCX(vPlayer));
		symbol.setCY(getCY(vPlayer));
		symbol.setCellularComponent(vPlayer.getCellularComponent());
		symbol.setCellularComponentNo(vPlayer.getCellularComponent_no());

		return symbol;
	}

	/**
	 * Same field copy as createRNAPlayer, producing a MetaboliteSymbol.
	 */
	public SymbolIf createMetabolitePlayer(VPlayer vPlayer){
		MetaboliteSymbol symbol = new MetaboliteSymbol();

		symbol.setID(vPlayer.getPlayer_id());
		symbol.setPlayerName(vPlayer.getPlayerName());
		symbol.setCX(getCX(vPlayer));
		symbol.setCY(getCY(vPlayer));
		symbol.setCellularComponent(vPlayer.getCellularComponent());
		symbol.setCellularComponentNo(vPlayer.getCellularComponent_no());

		return symbol;
	}

	/**
	 * Same field copy as createRNAPlayer, producing an EnvironmentalFactorSymbol.
	 */
	public SymbolIf createEnvironmentaiFactorPlayer(VPlayer vPlayer){
		EnvironmentalFactorSymbol symbol = new EnvironmentalFactorSymbol();

		symbol.setID(vPlayer.getPlayer_id());
		symbol.setPlayerName(vPlayer.getPlayerName());
		symbol.setCX(getCX(vPlayer));
		symbol.setCY(getCY(vPlayer));
		symbol.setCellularComponent(vPlayer.getCellularComponent());
		symbol.setCellularComponentNo(vPlayer.getCellularComponent_no());

		return symbol;
	}

	/**
	 * Same field copy as createRNAPlayer, producing an IonSignalSymbol.
	 */
	public SymbolIf createIonSignalPlayer(VPlayer vPlayer){
		IonSignalSymbol symbol = new IonSignalSymbol();

		symbol.setID(vPlayer.getPlayer_id());
		symbol.setPlayerName(vPlayer.getPlayerName());
		symbol.setCX(getCX(vPlayer));
		symbol.setCY(getCY(vPlayer));
		symbol.setCellularComponent(vPlayer.getCellularComponent());
		symbol.setCellularComponentNo(vPlayer.getCellularComponent_no());

		return symbol;
	}

	/**
	 * Same field copy as createRNAPlayer, producing a BlackBoxSymbol.
	 */
	public SymbolIf createBlackboxPlayer(VPlayer vPlayer){
		BlackBoxSymbol symbol = new BlackBoxSymbol();

		symbol.setID(vPlayer.getPlayer_id());
		symbol.setPlayerName(vPlayer.getPlayerName());
		symbol.setCX(getCX(vPlayer));
		symbol.setCY(getCY(vPlayer));
		symbol.setCellularComponent(vPlayer.getCellularComponent());
		symbol.setCellularComponentNo(vPlayer.getCellularComponent_no());

		return symbol;
	}
	/**
	 * Builds a reaction's small-molecule option from the pre and after player records, registers
	 * it on the reaction, and switches the reaction's popup menu from the "Set" entry to the
	 * "Delete" entry for that option. vPrePlayer supplies the ID, cellular component and segment;
	 * vAfterPlayer supplies only the after square's name.
	 */
	public SymbolIf createSmallMoleculeOption(VPlayer vPrePlayer, VPlayer vAfterPlayer, ReactionIf reaction) {

		SmallMoleculeOption symbol = null;
		try{
			symbol = new SmallMoleculeOption(reaction);
		}catch(Exception e){
		}

		String getID = vPrePlayer.getPlayer_id();

		// drop characters 2..4 of the ID, keeping the two-character prefix
		if(vPrePlayer.getPlayer_id() != null && vPrePlayer.getPlayer_id().length()>5){
			// For an ID "ab123456" the key is "ab" and the suffix from index 5 is "456". The
			// maximum may rise to 456, and the stored ID becomes "ab456". IDs of five characters
			// or fewer are stored unchanged and do not affect the maximum.
			String getIDKey = getID.substring(0,2);
			getID=getID.substring(5,getID.length());
			if(CommonACCY.changeStringToInt(getID) > m_maxPlayerID){
				m_maxPlayerID = CommonACCY.changeStringToInt(getID);
			}
			getID = getIDKey + getID ;
		}
		symbol.setID(getID);

		String preCComponent = vPrePlayer.getCellularComponent();
		String aftCComponent = vAfterPlayer.getCellularComponent();
		if(preCComponent.equals(aftCComponent)){
			symbol.setCellularComponent(vPrePlayer.getCellularComponent());
		}else{
			symbol.setCellularComponent(vPrePlayer.getCellularComponent());
		}
		String preCComponentNo = vPrePlayer.getCellularComponent_no();
		String aftCComponentNo = vAfterPlayer.getCellularComponent_no();
		if(preCComponentNo.equals(aftCComponent)){
			symbol.setCellularComponentNo(vPrePlayer.getCellularComponent_no());
		}else{
			symbol.setCellularComponentNo(vPrePlayer.getCellularComponent_no());
		}

		symbol.getPreSmallMoleculeSquare().setPlayerName(vPrePlayer.getPlayerName());
		symbol.getAfterSmallMoleculeSquare().setPlayerName(vAfterPlayer.getPlayerName());
		// The segment index comes from the pre record's line location, converted by CommonACCY.
		symbol.setSegment( CommonACCY.changeStringToInt( vPrePlayer.getLineLocation_segment() ) );


		// The option is registered on the reaction before the menu is adjusted, so the menu
		// matches an option that is already attached.
		reaction.setSmallMoleculeOption(symbol);


		// Menu items are matched by their exact visible text, so renaming a label where the menu
		// is built stops this toggling without any error.
		JPopupMenu popup = reaction.getPopupMenu();
		for(int i = popup.getComponentCount() - 1; i >= 0; i--){

			Component com = popup.getComponent(i);
			if(com instanceof JMenuItem){
				JMenuItem item = (JMenuItem)com;
				if(item.getText().equals("Set SmallMoleculeOption")){
					item.setVisible(false);
				} else if(item.getText().equals("Delete SmallMoleculeOption")){
					item.setVisible(true);
				} else if(item.getText().equals("Set TextOption")){
					item.setVisible(false);
				}
			}
		}
		if(vPrePlayer != null){
			symbol.setIsUpperCompression(vPrePlayer.getIsUpperCompression());
		}else if(vAfterPlayer != null){
			symbol.setIsUpperCompression(vAfterPlayer.getIsUpperCompression());
		}


		return symbol;
	}

	/**
	 * Attaches or refreshes a reaction's text option. The pre and after combos come from the
	 * players its edge points connect to. If a text-option player record for the reaction ID
	 * exists in MainPanel.commPlayer, it fills the text, sign and number and places a
	 * TextOptionPlayer on the canvas. The popup menu is then adjusted and the option marked
	 * available.
	 */
	public void createTextOption(ReactionIf reaction) {
		boolean flg = false;

		TextOption textOption = reaction.getTextOption();
		TextOptionPlayer textOptionPlayer = null;
		VPlayer vPlayer = NCVirtualSymbolScanner.searchTextOptionPlayer(MainPanel.commPlayer 	,reaction.getID());

		// flg records that the reaction already had an option, so the option is not set on the
		// reaction a second time.
		if(textOption == null) {
			textOption = new TextOption(reaction);
			textOption.getTextOptionDialog().setVisible(false);
		} else {
			flg = true;
		}

		// Either combo is "" when no connected player or matching reaction entry is found.
		String preCombo = searchTextOptionPreAfter(reaction, 0 );
		String afterCombo = searchTextOptionPreAfter(reaction, 1 );
		textOption.setPreCombo(preCombo);
		textOption.getTextOptionDialog().setPreCombo(preCombo);
		textOption.setAfterCombo(afterCombo);
		textOption.getTextOptionDialog().setAfterCombo(afterCombo);

		if(flg == false) {
			reaction.setTextOption(textOption);
		}

		if(vPlayer != null) {

			// flg is reused here: it now marks whether the option already owned a
			// TextOptionPlayer, which decides below whether the player is added to the canvas
			// list.
			flg = false;

			textOptionPlayer = textOption.getTextOptionPlayer();
			if(textOptionPlayer == null) {
				textOptionPlayer = new TextOptionPlayer(textOption);
			} else {
				flg = true;
			}
			String getID = vPlayer.getPlayer_id();
			// Same trimming as in createSmallMoleculeOption: the two-character key plus everything
			// from index 5, with the suffix raising m_maxPlayerID.
			if(getID != null && getID.length() > 5){
				String getIDKey = getID.substring(0,2);
				getID=getID.substring(5,getID.length());
				if(CommonACCY.changeStringToInt(getID) > m_maxPlayerID){
					m_maxPlayerID = CommonACCY.changeStringToInt(getID);
				}
				getID = getIDKey + getID ;
			}
			textOptionPlayer.setID(getID);
			textOption.setTextOptionPlayer(textOptionPlayer);

			textOption.setPlayerText(vPlayer.getPlayerName());

			textOption.getTextOptionDialog().setPlayerText(vPlayer.getPlayerName());

			// A non-empty first pre number gives sign "+" with that number; otherwise a non-empty
			// first after number gives "-". With neither, sign and number are cleared on the
			// option object. Both vectors need at least one element, or firstElement throws.
			if(!"".equals(vPlayer.getOptionTextString_PreNumber().firstElement())
			&& vPlayer.getOptionTextString_PreNumber().firstElement() != null) {
				textOption.setSignCombo("+");
				textOption.getTextOptionDialog().setSignCombo("+");
				textOption.setNumberCombo((String)vPlayer.getOptionTextString_PreNumber().firstElement());
				textOption.getTextOptionDialog().setNumberCombo((String)vPlayer.getOptionTextString_PreNumber().firstElement());
			} else if(!"".equals(vPlayer.getOptionTextString_AfterNumber().firstElement())
			&& vPlayer.getOptionTextString_AfterNumber().firstElement() != null) {
				textOption.setSignCombo("-");
				textOption.getTextOptionDialog().setSignCombo("-");
				textOption.setNumberCombo((String)vPlayer.getOptionTextString_AfterNumber().firstElement());
				textOption.getTextOptionDialog().setNumberCombo((String)vPlayer.getOptionTextString_AfterNumber().firstElement());
			} else {
				textOption.setSignCombo("");
				textOption.setNumberCombo("");
			}
			textOptionPlayer.setSegment( CommonACCY.changeStringToInt( vPlayer.getLineLocation_segment() ) );
			// Only a newly created TextOptionPlayer is added, so reloading does not put the same
			// player on the canvas twice.
			if(flg == false) {
				m_mainPanel.NC.getShapeCtrl().getVector().add(textOptionPlayer);
			}
			textOption.setIsUpperCompression(vPlayer.getIsUpperCompression());
		}else if(vPlayer == null && reaction instanceof ConcentrationSymbol){
			return;
		}
		// Walks the menu backwards and never touches the four elimination entries. It hides the
		// option-setting entries, the line-style entries for concentration reactions, and "Delete"
		// for reaction types "305" and "306". Every other item is shown.
		JPopupMenu popup = reaction.getPopupMenu();
		for(int i = popup.getComponentCount() - 1; i >= 0; i--){

			Component com = popup.getComponent(i);
			if(com instanceof JMenuItem){
				JMenuItem item = (JMenuItem)com;
				if(!item.getText().equals("Set Elimination")&&!item.getText().equals("Delete Elimination")&&!item.getText().equals("Set EliminationWithStoichiometricChanges")&&!item.getText().equals("Delete EliminationWithStoichiometricChanges")){
					if(item.getText().equals("Set SmallMoleculeOption")){
						item.setVisible(false);
					} else if(item.getText().equals("Delete SmallMoleculeOption")){
						item.setVisible(false);
					} else if(item.getText().equals("Set TextOption")){
						item.setVisible(false);
					} else if(item.getText().equals("PolygonalLine") && reaction instanceof ConcentrationSymbol){
						item.setVisible(false);
					} else if(item.getText().equals("StraightLine") && reaction instanceof ConcentrationSymbol){
						item.setVisible(false);
					}else if((reaction.getType().equals("305")||reaction.getType().equals("306"))&&item.getText().equals("Delete")){
						item.setVisible(false);
					}else{
						item.setVisible(true);
					}
				}
			}
		}


		textOption.setAvailable(true);
	}

	/**
	 * Runs the text-option setup for each reaction inside a ConcentrationSymbol; reactionIf must
	 * be one, or the cast throws. Every child gets a TextOption attached. Only children with a
	 * non-empty pre or after combo get their menu adjusted and the option made available, and no
	 * TextOptionPlayer is created here.
	 */
	public void createTextOptionForConcentration(ReactionIf reactionIf){

		boolean flg = false;

		Vector vReactionIf = ((ConcentrationSymbol)( reactionIf )).getVector();

		for (int count = 0; count < vReactionIf.size() ; count++){
			ReactionIf reaction = (ReactionIf)(vReactionIf.elementAt(count));

			TextOption textOption = reaction.getTextOption();
			if (textOption == null)
			{
				textOption = new TextOption(reaction);
				textOption.getTextOptionDialog().setVisible(false);
				reaction.setTextOption(textOption);
			}
			String preCombo = searchTextOptionPreAfter(reaction, 0 );
			String afterCombo = searchTextOptionPreAfter(reaction, 1 );
			textOption.setPreCombo(preCombo);
			textOption.getTextOptionDialog().setPreCombo(preCombo);
			textOption.setAfterCombo(afterCombo);
			textOption.getTextOptionDialog().setAfterCombo(afterCombo);

			// With both combos empty the child keeps its option unavailable and its menu
			// unchanged; nulling the local only skips the block below.
			if ("".equals(preCombo) && "".equals(afterCombo))
			{
				textOption = null ;
			}else
			{

				JPopupMenu popup = reaction.getPopupMenu();
				for (int i = popup.getComponentCount() - 1; i >= 0; i--)
				{
					Component com = popup.getComponent(i);
					if (com instanceof JMenuItem)
					{
						JMenuItem item = (JMenuItem)com;
						if(!item.getText().equals("Set Elimination")&&!item.getText().equals("Delete Elimination")&&!item.getText().equals("Set EliminationWithStoichiometricChanges")&&!item.getText().equals("Delete EliminationWithStoichiometricChanges")){
							if (item.getText().equals("Set SmallMoleculeOption")){
								item.setVisible(false);
							}
							else
							if (item.getText().equals("Delete SmallMoleculeOption"))
							{
								item.setVisible(false);
							}
							else
							if (item.getText().equals("Set TextOption"))
							{
								item.setVisible(false);
							}
							else
							{
								item.setVisible(true);
							}
						}
					}
				}

				textOption.setAvailable(true);
			}

		}
	}


	/**
	 * Fills a binding line's text option from player records. Each record whose ID equals the
	 * connect ID of the line's pre edge point is checked. The entry at the position of reactionID
	 * in that record's reaction list supplies the pre and after numbers. reaction must be a
	 * BindingLine, or the cast throws ClassCastException.
	 */
	public void createBindingTextOption(ReactionIf reaction, Vector m_vecPlayer , String reactionID) {

		boolean SetPopFlg  = false;

		boolean flg = false;

		TextOption textOption = reaction.getTextOption();
		TextOptionPlayer textOptionPlayer = null;

		if(textOption == null) {
			textOption = new TextOption(reaction);
			textOption.getTextOptionDialog().setVisible(false);
		} else {
			flg = true;
		}

		for (int i = 0; i < m_vecPlayer.size(); i++)
		{
			VPlayer vp = (VPlayer)m_vecPlayer.get(i);
			VPlayer vPlayer = null;

			EdgePoint ep1 = null;
			EdgePoint ep2 = null;
			BindingLine line = null;
			line = (BindingLine)reaction;

			EdgePoint eg1 = line.getAfterEdgePoint();
			EdgePoint eg2 = line.getPreEdgePoint();
			// The pre edge point's connect ID must be non-null, or equals throws; only that end of
			// the line is compared.
			if ( eg2.getConnectID().equals(vp.getPlayer_id()) ){
				Vector vp_re   = vp.getReaction_id();
				Vector vp_opt1 = vp.getOptionTextString_PreNumber();
				Vector vp_opt2 = vp.getOptionTextString_AfterNumber();
				String material = vp.getMaterial();
				// The reaction, pre-number and after-number vectors are read with the same index,
				// so cnt picks the numbers for one reaction. If reactionID appears more than once,
				// the last entry's numbers remain in the combos.
				for (int cnt = 0 ; cnt < vp_re.size() ; cnt++ ){
					String id   = (String)vp.getReaction_id().get(cnt);
					String opt1 = (String)vp_opt1.get(cnt);
					String opt2 = (String)vp_opt2.get(cnt);

					if ( id.equals(reactionID) )
					{
						String preCombo = opt1;
						String afterCombo = opt2;

						// SetPopFlg becomes true only when at least one number is non-empty. It is
						// not reset per record, so an earlier match keeps the menu update enabled
						// for later records.
						if ( "".equals(opt1) && "".equals(opt2) )
						{
							SetPopFlg = false;
						}else
						{
							SetPopFlg = true;
						}

						textOption.setPreCombo(preCombo);
						textOption.getTextOptionDialog().setPreCombo(preCombo);
						textOption.setAfterCombo(afterCombo);
						textOption.getTextOptionDialog().setAfterCombo(afterCombo);

						if(flg == false) {
							line.setTextOption(textOption);
						}

						if(vPlayer != null) {

							flg = false;

							textOptionPlayer = textOption.getTextOptionPlayer();
							if(textOptionPlayer == null) {
								textOptionPlayer = new TextOptionPlayer(textOption);
							} else {
								flg = true;
							}
							String getID = vPlayer.getPlayer_id();
							if(getID != null && getID.length() > 5){
								String getIDKey = getID.substring(0,2);
								getID=getID.substring(5,getID.length());
								if(CommonACCY.changeStringToInt(getID) > m_maxPlayerID){
									m_maxPlayerID = CommonACCY.changeStringToInt(getID);
								}
								getID = getIDKey + getID ;
							}
							textOptionPlayer.setID(getID);
							textOption.setTextOptionPlayer(textOptionPlayer);

							textOption.setPlayerText(vPlayer.getPlayerName());

							textOption.getTextOptionDialog().setPlayerText(vPlayer.getPlayerName());

							if(!"".equals(vPlayer.getOptionTextString_PreNumber().firstElement())
									&& vPlayer.getOptionTextString_PreNumber().firstElement() != null) {
								textOption.setSignCombo("+");
								textOption.getTextOptionDialog().setSignCombo("+");
								textOption.setNumberCombo((String)vPlayer.getOptionTextString_PreNumber().firstElement());
								textOption.getTextOptionDialog().setNumberCombo((String)vPlayer.getOptionTextString_PreNumber().firstElement());
							} else if(!"".equals(vPlayer.getOptionTextString_AfterNumber().firstElement())
									&& vPlayer.getOptionTextString_AfterNumber().firstElement() != null) {
								textOption.setSignCombo("-");
								textOption.getTextOptionDialog().setSignCombo("-");
								textOption.setNumberCombo((String)vPlayer.getOptionTextString_AfterNumber().firstElement());
								textOption.getTextOptionDialog().setNumberCombo((String)vPlayer.getOptionTextString_AfterNumber().firstElement());
							} else {
								textOption.setSignCombo("");
								textOption.setNumberCombo("");
							}

							textOptionPlayer.setSegment( CommonACCY.changeStringToInt( vPlayer.getLineLocation_segment() ) );
							if(flg == false) {
								m_mainPanel.NC.getShapeCtrl().getVector().add(textOptionPlayer);
							}
							textOption.setIsUpperCompression(vPlayer.getIsUpperCompression());
						}else if(vPlayer == null && reaction instanceof ConcentrationSymbol){
							return;
						}
					}
				}

				// Menu rules match createTextOption and apply only once a matched entry carried a
				// number; the option then becomes available.
				if (SetPopFlg)
				{
					JPopupMenu popup = line.getPopupMenu();
					for(int k = popup.getComponentCount() - 1; k >= 0; k--){

						Component com = popup.getComponent(k);
						if(com instanceof JMenuItem){
							JMenuItem item = (JMenuItem)com;
							if(!item.getText().equals("Set Elimination")&&!item.getText().equals("Delete Elimination")&&!item.getText().equals("Set EliminationWithStoichiometricChanges")&&!item.getText().equals("Delete EliminationWithStoichiometricChanges")){
								if(item.getText().equals("Set SmallMoleculeOption")){
									item.setVisible(false);
								} else if(item.getText().equals("Delete SmallMoleculeOption")){
									item.setVisible(false);
								} else if(item.getText().equals("Set TextOption")){
									item.setVisible(false);
								} else if(item.getText().equals("PolygonalLine") && reaction instanceof ConcentrationSymbol){
									item.setVisible(false);
								} else if(item.getText().equals("StraightLine") && reaction instanceof ConcentrationSymbol){
									item.setVisible(false);
								}else if((reaction.getType().equals("305")||reaction.getType().equals("306"))&&item.getText().equals("Delete")){
									item.setVisible(false);
								}else{
									item.setVisible(true);
								}
							}
						}
					}

					textOption.setAvailable(true);
				}
			}
		}
	}

	/**
	 * Same procedure as createBindingTextOption, applied to a BindingChemLine; reaction must be of
	 * that class, or the cast throws.
	 */
	public void createBindingChemTextOption(ReactionIf reaction, Vector m_vecPlayer , String reactionID) {

		boolean flg = false;
		boolean SetPopFlg  = false;

		TextOption textOption = reaction.getTextOption();
		TextOptionPlayer textOptionPlayer = null;

		if(textOption == null) {
			textOption = new TextOption(reaction);
			textOption.getTextOptionDialog().setVisible(false);
		} else {
			flg = true;
		}

		for (int i = 0; i < m_vecPlayer.size(); i++)
		{
			VPlayer vp = (VPlayer)m_vecPlayer.get(i);
			VPlayer vPlayer = null;

			EdgePoint ep1 = null;
			EdgePoint ep2 = null;
			BindingChemLine line = null;
			line = (BindingChemLine)reaction;

			EdgePoint eg1 = line.getAfterEdgePoint();
			EdgePoint eg2 = line.getPreEdgePoint();
			// Only the pre edge point's connect ID is compared, and it must be non-null.
			if ( eg2.getConnectID().equals(vp.getPlayer_id()) ){
				Vector vp_re   = vp.getReaction_id();
				Vector vp_opt1 = vp.getOptionTextString_PreNumber();
				Vector vp_opt2 = vp.getOptionTextString_AfterNumber();
				String material = vp.getMaterial();
				for (int cnt = 0 ; cnt < vp_re.size() ; cnt++ ){
					String id   = (String)vp.getReaction_id().get(cnt);
					String opt1 = (String)vp_opt1.get(cnt);
					String opt2 = (String)vp_opt2.get(cnt);

					if ( id.equals(reactionID) )
					{

						// Here the flag is decided before the combos are set; the resulting state
						// is the same as in createBindingTextOption.
						if ( "".equals(opt1) && "".equals(opt2) )
						{
							SetPopFlg = false;
						}else
						{
							SetPopFlg = true;
						}

						String preCombo = opt1;
						String afterCombo = opt2;
						textOption.setPreCombo(preCombo);
						textOption.getTextOptionDialog().setPreCombo(preCombo);
						textOption.setAfterCombo(afterCombo);
						textOption.getTextOptionDialog().setAfterCombo(afterCombo);

						if(flg == false) {
							line.setTextOption(textOption);
						}

						if(vPlayer != null) {

							flg = false;

							textOptionPlayer = textOption.getTextOptionPlayer();
							if(textOptionPlayer == null) {
								textOptionPlayer = new TextOptionPlayer(textOption);
							} else {
								flg = true;
							}
							String getID = vPlayer.getPlayer_id();
							if(getID != null && getID.length() > 5){
								String getIDKey = getID.substring(0,2);
								getID=getID.substring(5,getID.length());
								if(CommonACCY.changeStringToInt(getID) > m_maxPlayerID){
									m_maxPlayerID = CommonACCY.changeStringToInt(getID);
								}
								getID = getIDKey + getID ;
							}
							textOptionPlayer.setID(getID);
							textOption.setTextOptionPlayer(textOptionPlayer);

							textOption.setPlayerText(vPlayer.getPlayerName());

							textOption.getTextOptionDialog().setPlayerText(vPlayer.getPlayerName());

							if(!"".equals(vPlayer.getOptionTextString_PreNumber().firstElement())
									&& vPlayer.getOptionTextString_PreNumber().firstElement() != null) {
								textOption.setSignCombo("+");
								textOption.getTextOptionDialog().setSignCombo("+");
								textOption.setNumberCombo((String)vPlayer.getOptionTextString_PreNumber().firstElement());
								textOption.getTextOptionDialog().setNumberCombo((String)vPlayer.getOptionTextString_PreNumber().firstElement());
							} else if(!"".equals(vPlayer.getOptionTextString_AfterNumber().firstElement())
									&& vPlayer.getOptionTextString_AfterNumber().firstElement() != null) {
								textOption.setSignCombo("-");
								textOption.getTextOptionDialog().setSignCombo("-");
								textOption.setNumberCombo((String)vPlayer.getOptionTextString_AfterNumber().firstElement());
								textOption.getTextOptionDialog().setNumberCombo((String)vPlayer.getOptionTextString_AfterNumber().firstElement());
							} else {
								textOption.setSignCombo("");
								textOption.setNumberCombo("");
							}

							textOptionPlayer.setSegment( CommonACCY.changeStringToInt( vPlayer.getLineLocation_segment() ) );
							if(flg == false) {
								m_mainPanel.NC.getShapeCtrl().getVector().add(textOptionPlayer);
							}
							textOption.setIsUpperCompression(vPlayer.getIsUpperCompression());
						}else if(vPlayer == null && reaction instanceof ConcentrationSymbol){
							return;
						}
					}
				}

				// Menu and availability follow the same rules as the other text-option builders,
				// applied only when a matched entry carried a number.
				if (SetPopFlg)
				{
					JPopupMenu popup = line.getPopupMenu();
					for(int k = popup.getComponentCount() - 1; k >= 0; k--){

						Component com = popup.getComponent(k);
						if(com instanceof JMenuItem){
							JMenuItem item = (JMenuItem)com;
							if(!item.getText().equals("Set Elimination")&&!item.getText().equals("Delete Elimination")&&!item.getText().equals("Set EliminationWithStoichiometricChanges")&&!item.getText().equals("Delete EliminationWithStoichiometricChanges")){
								if(item.getText().equals("Set SmallMoleculeOption")){
									item.setVisible(false);
								} else if(item.getText().equals("Delete SmallMoleculeOption")){
									item.setVisible(false);
								} else if(item.getText().equals("Set TextOption")){
									item.setVisible(false);
								} else if(item.getText().equals("PolygonalLine") && reaction instanceof ConcentrationSymbol){
									item.setVisible(false);
								} else if(item.getText().equals("StraightLine") && reaction instanceof ConcentrationSymbol){
									item.setVisible(false);
								}else if((reaction.getType().equals("305")||reaction.getType().equals("306"))&&item.getText().equals("Delete")){
									item.setVisible(false);
								}else{
									item.setVisible(true);
								}
							}
						}
					}

					textOption.setAvailable(true);
				}
			}
		}
	}



	// direct: 0 returns the pre number, 1 the after number of the connected player
	private String searchTextOptionPreAfter(ReactionIf reaction, int direct) {
		// Finds the number the connected player holds for this reaction. For example, say the
		// first edge point with the requested direct and a non-empty connect ID points to a canvas
		// symbol. If that symbol's record lists reactions ["r2","r5"] with pre numbers ["","3"],
		// then for reaction ID "r5" the loop stops at index 1 and returns "3". Every failed step
		// returns "".
		Vector symbols = m_mainPanel.NC.getShapeCtrl().getVector();
		Vector vEp = reaction.getEdgePoints();
		String connectID = null;
		VPlayer vPlayer = null;
		String reaction_id = null;

		if(vEp.size() <= 0){
			return "";
		}
		EdgePoint ep0 = (EdgePoint)vEp.elementAt(0);
		// Edge points of a "TransitionState" line carry the reaction ID as their belong type. The
		// first edge point therefore decides which ID is matched against the player's reaction
		// list.
		if("TransitionState".equals(ep0.getBelongLineType())) {
			reaction_id = ep0.getBelongType();
		} else {
			reaction_id = reaction.getID();
		}
		if(reaction_id == null) {
			return "";
		}

		for(int k=0; k<vEp.size(); k++ ){
			EdgePoint ep = (EdgePoint)vEp.elementAt(k);
			// Edge points with an empty connect ID are skipped; the first remaining one with the
			// requested direct is used.
			if("".equals(ep.getConnectID()))continue;
			if(ep.getDirect() == direct){
				connectID = ep.getConnectID();
				break;
			}
		}

		if(connectID == null){
			return "";
		}

		// The connect ID must also belong to a symbol on the canvas whose ID starts with "pl" or
		// "ge"; only then is the record fetched from MainPanel.commPlayer. Every canvas symbol ID
		// must be at least two characters long for the prefix check.
		for(int k=0; k<symbols.size(); k++ ){
			SymbolIf symbol = (SymbolIf)symbols.elementAt(k);
			if("pl".equals(symbol.getID().substring(0,2)) && connectID.equals(symbol.getID())) {
				vPlayer = NCVirtualSymbolScanner.searchPlayer(MainPanel.commPlayer,connectID);
				break;
			} else if("ge".equals(symbol.getID().substring(0,2)) && connectID.equals(symbol.getID())) {
				vPlayer = NCVirtualSymbolScanner.searchPlayer(MainPanel.commPlayer,connectID);
				break;
			}
		}

		if(vPlayer == null){
			return "";
		}

		Vector vPlayerReaction = vPlayer.getReaction_id();
		int machcount;
		for(machcount=0; machcount<vPlayerReaction.size(); machcount++ ){
			String reactionID = (String)vPlayerReaction.elementAt(machcount);
			if(reaction_id.equals(reactionID)){
				break;
			}
		}

		// machcount reaching the list size means the player does not list this reaction.
		if(machcount >= vPlayerReaction.size()){
			return "";
		}

		// The number vectors are indexed in parallel with the reaction list, so machcount selects
		// this reaction's entry.
		if(direct == 0){
			return (String)vPlayer.getOptionTextString_PreNumber().elementAt(machcount);
		} else if(direct == 1){
			return (String)vPlayer.getOptionTextString_AfterNumber().elementAt(machcount);
		} else {
			return "";
		}
	}

	/**
	 * Same field copy as createRNAPlayer, producing an OthersSymbol.
	 */
	public SymbolIf createOthersPlayer(VPlayer vPlayer){
		OthersSymbol symbol = new OthersSymbol();

		symbol.setID(vPlayer.getPlayer_id());
		symbol.setPlayerName(vPlayer.getPlayerName());
		symbol.setCX(getCX(vPlayer));
		symbol.setCY(getCY(vPlayer));
		symbol.setCellularComponent(vPlayer.getCellularComponent());
		symbol .setCellularComponentNo(vPlayer.getCellularComponent_no());

		return symbol;
	}

	/**
	 * Builds a JunctionPlayer, which the layer viewer uses for material_auto records and
	 * complexes. Its type is set to the string "5" before the common fields are copied.
	 */
	public SymbolIf createJunctionPlayer(VPlayer vPlayer){

		JunctionPlayer symbol = new JunctionPlayer();
		symbol.setType("5");
		symbol.setID(vPlayer.getPlayer_id());
		symbol.setPlayerName(vPlayer.getPlayerName());
		symbol.setCX(getCX(vPlayer));
		symbol.setCY(getCY(vPlayer));
		symbol.setCellularComponent(vPlayer.getCellularComponent());
		symbol .setCellularComponentNo(vPlayer.getCellularComponent_no());

		return symbol;
	}

	/**
	 * Returns 0 when converting the x text throws NumberFormatException, so the symbol is placed
	 * at x 0 instead of the build failing.
	 */
	public int getCX(VPlayer vp){
		int x = 0;
		try{
			x =  CommonACCY.changeStringToInt(vp.getLocation_x());

		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		return x;
	}

	/**
	 * Returns 0 when converting the y text throws NumberFormatException, as getCX does for x.
	 */
	public int getCY(VPlayer vp){
		int y = 0;
		try{
			y =  CommonACCY.changeStringToInt(vp.getLocation_y());
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		return y;
	}

	private void printError(Object msg){
	}

	private void print(Object msg){
	}

}
