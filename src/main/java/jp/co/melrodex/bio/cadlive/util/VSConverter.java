/*
 * Converts a loaded Model into the flat lists of V-prefixed records used on the VS side. convert()
 * must run first: the constructor leaves each list null, and convert() rebuilds the lists and
 * fills panel, layout, color, reaction, regulator, equation, player and line records, then the BF
 * nodes, reactions, divided species, inner links and lastly whiteboxes. Linked transcription and
 * translation groups are merged into newly numbered protein_synthesis reactions, which are
 * recorded in shared tables that the player and whitebox steps read later. The Model is changed in
 * place: lines of merged transcription reactions become invisible and node IDs stored in
 * whiteboxes are rewritten.
 */
package jp.co.melrodex.bio.cadlive.util;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWDividedSpecie;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWDomain;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWDomainReference;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWInnerLink;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWLinkedNodeReference;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWLinkedSpecieReference;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWNode;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWNodeReference;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Compartment;
import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.MultiArmsReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Panel;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReactionReference;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.SegmentStatus;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredBFWDomain;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredBFWInnerLink;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredBFWNode;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredBFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredModifier;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredSpecie;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredWhitebox;
import jp.co.melrodex.bio.cadlive.XML.domain.SubCompartment;
import jp.co.melrodex.bio.cadlive.XML.domain.Symbol;
import jp.co.melrodex.bio.cadlive.XML.domain.Whitebox;
import jp.co.melrodex.bio.cadlive.swing.equation.GeneratorMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVWhitebox;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDividedSpecie;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomainReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedSpecieReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VColorInfomation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecieReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.cadlive.util.debug.VSViewer;
import jp.co.melrodex.bio.util.misc.CommonACCY;
import jp.co.melrodex.bio.util.misc.Hashtable2;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * <p>このクラスは、<code>jp.co.melrodex.bio.cadlive.XML.domain</code>パッケージ内の
 * 内部データ構造から（VS用の）データ構造へ変換する.
 *
 */

public class VSConverter {
	/**
	 * Set on every species, process, panel, layout, color, reaction, regulator, equation,
	 * line-status and player record, so the output describes one species and one biological
	 * process; the BF node, domain, reaction, link and whitebox records do not carry it.
	 */
	private static final String SPECIES_ID = "sp1";
	private static final String BIOLOGICAL_PROCESS_ID = "bp1";
	/**
	 * Source for every conversion step, and also modified by it:
	 * toVReactionOrVRegulatorFromProteinSynthesis replaces line locations and modifiers on
	 * reactions, and setStoredNodeID rewrites node IDs stored in whiteboxes.
	 */
	private Model model;
	/**
	 * Maps (specie ID, reaction ID) to the per-reaction VPlayer made for a small_molecule or
	 * text_option occurrence; addListOfStoredVPlayers reads it so whitebox entries get the
	 * generated player ID instead of the plain specie ID.
	 */
	private Hashtable2 storedVPlayerTable;
	/**
	 * Maps a reaction ID to the VReaction of its group; every ordinary reaction of a group is put
	 * against the same VReaction object, so a whitebox lookup by any member reaction ID resolves
	 * to the group's "re" record.
	 */
	private Hashtable storedVReactionTable;
	/**
	 * Output lists handed out by the getters; they stay null until convert() runs init().
	 */
	private Vector vspeciesList;
	private Vector vbiologicalProcessList;
	private Vector vpanelInformationList;
	private Vector vcolorInfomationList;
	private Vector vcellularLayoutList;
	private Vector vplayerList;
	private Vector vreactionList;
	private Vector vregulatorList;
	private Vector vreactionEquationList;
	private Vector vchemicalEquationList;
	private Vector vlineStatusList;
	private Vector vWhiteboxList;
	// BF用
	private Vector vBFWDividedSpecieList;
	private Vector vBFWNodeList;
	private Vector vBFWReactionList;
	private Vector vBFWInnerLinkList;
	/**
	 * Virtual small-molecule and virtual text-option BF nodes set aside by toVBFWNode(); they are
	 * not emitted themselves, instead a fresh VBFWNode is made from one of them for each node
	 * reference that names it.
	 */
	private Vector bFWNodeListEva;
	/**
	 * One two-element Vector per node instantiated from bFWNodeListEva: index 0 holds the original
	 * node ID and index 1 the ID given to the new VBFWNode.
	 */
	private Vector bFWNodeListEva2;

	/**
	 * Counter for the IDs of newly built protein_synthesis reactions and their group; it starts at
	 * the largest reaction or group ID in the model and is pre-incremented before each use, so new
	 * IDs never clash with existing ones.
	 */
	private int maxReactionID;
	/**
	 * Counter for generated player numbers of small_molecule and text_option occurrences; it
	 * starts at the largest ID among the other specie classes and is pre-incremented before each
	 * use.
	 */
	private int maxSpecieID;

	// 蛋白合成(DNA → mRNA → 蛋白質)のために新しく作成するReaction
	// ・Vector：新しく作成した蛋白合成グループのReactionのリスト
	// ・Hashtable：元のReaction(グループID、ReactionID)と新しいReactionの対応
	private Vector proteinSynthesisGroupList;
	/**
	 * Original group ID of a merged transcription group mapped to its main protein_synthesis copy;
	 * addListOfStoredVReactions uses it so a whitebox storing the original reaction also stores
	 * the merged group.
	 */
	private Hashtable associateProteinSynthesisByGroup;
	/**
	 * Original reaction ID mapped to the protein_synthesis copy built from it, for main and
	 * non-main reactions alike, so stored modifiers can also register the regulator ID of their
	 * copy.
	 */
	private Hashtable associateProteinSynthesisByID;


	/**
	 * コンストラクタ
	 */
	public VSConverter(Model model) {
		// All list fields start null, so every getter returns null until convert() has been
		// called.
		this.model = model;
		this.vspeciesList = null;
		this.vbiologicalProcessList = null;
		this.vpanelInformationList = null;
		this.vcolorInfomationList = null;
		this.vcellularLayoutList = null;
		this.vplayerList = null;
		this.vreactionList = null;
		this.vregulatorList = null;
		this.vreactionEquationList = null;
		this.vchemicalEquationList = null;
		this.vlineStatusList = null;
		this.vWhiteboxList = null;
		this.maxReactionID = 0;
		this.maxSpecieID = 0;

		proteinSynthesisGroupList = null;
		associateProteinSynthesisByGroup = null;
		associateProteinSynthesisByID = null;

		// BF用
		this.vBFWDividedSpecieList = null;
		this.vBFWNodeList = null;
		this.vBFWReactionList = null;
		this.vBFWInnerLinkList = null;
		this.bFWNodeListEva = null;
		this.bFWNodeListEva2 = null;
	}

	/**
	 * 初期化処理
	 */
	private void init() {
		// Called at the start of every convert(), so a second call discards earlier results;
		// changes already made to the model by the first call are not undone.
		this.vspeciesList = new Vector();
		this.vbiologicalProcessList = new Vector();
		this.vpanelInformationList = new Vector();
		this.vcolorInfomationList = new Vector();
		this.vcellularLayoutList = new Vector();
		this.vplayerList = new Vector();
		this.vreactionList = new Vector();
		this.vregulatorList = new Vector();
		this.vreactionEquationList = new Vector();
		this.vchemicalEquationList = new Vector();
		this.vlineStatusList = new Vector();
		this.vWhiteboxList = new Vector();
		// Both ID counters are recomputed from the model here, before any new reaction or player
		// number is handed out.
		this.maxReactionID = getMaxReactionID();
		this.maxSpecieID = getMaxSpecieID();

		this.proteinSynthesisGroupList = new Vector();
		this.associateProteinSynthesisByGroup = new Hashtable();
		this.associateProteinSynthesisByID = new Hashtable();

		this.storedVPlayerTable = new Hashtable2();
		this.storedVReactionTable = new Hashtable();
		// BF用
		this.vBFWDividedSpecieList = new Vector();
		this.vBFWNodeList = new Vector();
		this.vBFWReactionList = new Vector();
		this.vBFWInnerLinkList = new Vector();
		this.bFWNodeListEva = new Vector();
		this.bFWNodeListEva2 = new Vector();


	}

	//******************************************************************************************
	// 以下メソッド
	//******************************************************************************************
	/**
	 * VSpeciesオブジェクトのリストを返す
	 */
	public Vector getVSpeciesList() {
		return this.vspeciesList;
	}

	/**
	 * VBiologicalProcessオブジェクトのリストを返す
	 */
	public Vector getVBiologicalProcessList() {
		return this.vbiologicalProcessList;
	}

	/**
	 * VPanelInformationオブジェクトのリストを返す
	 */
	public Vector getVPanelInformationList() {
		return this.vpanelInformationList;
	}

	/**
	 * VColorInfomationオブジェクトのリストを返す
	 */
	public Vector getVColorInfomationList() {
		return this.vcolorInfomationList;
	}

	/**
	 * VCellularLayoutオブジェクトのリストを返す
	 */
	public Vector getVCellularLayoutList() {
		return this.vcellularLayoutList;
	}

	/**
	 * VPlayerオブジェクトのリストを返す
	 */
	public Vector getVPlayerList() {
		return this.vplayerList;
	}

	/**
	 * VReactionオブジェクトのリストを返す
	 */
	public Vector getVReactionList() {
		return this.vreactionList;
	}

	/**
	 * VRegulatorオブジェクトのリストを返す
	 */
	public Vector getVRegulatorList() {
		return this.vregulatorList;
	}

	/**
	 * VReactionEquationオブジェクトのリストを返す
	 */
	public Vector getVReactionEquationList() {
		return this.vreactionEquationList;
	}

	/**
	 * VChemicalEquationオブジェクトのリストを返す
	 */
	public Vector getVChemicalEquationList() {
		return this.vchemicalEquationList;
	}

	/**
	 * VLineStatusオブジェクトのリストを返す
	 */
	public Vector getVLineStatusList() {
		return this.vlineStatusList;
	}

	/**
	 * VWhiteboxオブジェクトのリストを返す
	 */
	public Vector getVWhiteboxList() {
		return this.vWhiteboxList;
	}

	/**
	 * VBFWDividedSpecieオブジェクトのリストを返す
	 */
	public Vector getVBFWDividedSpecieList() {
		return this.vBFWDividedSpecieList;
	}

	/**
	 * VBFWNodeオブジェクトのリストを返す
	 */
	public Vector getVBFWNodeList() {
		return this.vBFWNodeList;
	}

	/**
	 * VBFWReactionオブジェクトのリストを返す
	 */
	public Vector getVBFWReactionList() {
		return this.vBFWReactionList;
	}

	/**
	 * VBFWInnerLinkオブジェクトのリストを返す
	 */
	public Vector getVBFWInnerLinkList() {
		return this.vBFWInnerLinkList;
	}

	// 内部データからVSデータ構造へ変換する
	public void convert() {
		// The order is required: addProteinSynthesisConnectInfo needs both
		// proteinSynthesisGroupList and vplayerList, setIDforProteinSynthesis needs the gene
		// players, toVBFWReaction needs the nodes from toVBFWNode, and toVWhitebox comes last
		// because it reads the stored player and reaction tables, the protein-synthesis maps and
		// the BF lists built just before it.
		this.init();
		toVSpecies();
		toVBiologicalProcess();
		toVPanelInformation();
		toVCellularLayout();
		// Layouts are sorted by cellular layout ID right after they are built, passing true to
		// VCellularLayout.sortByCellularLayoutID.
		this.vcellularLayoutList = VCellularLayout.sortByCellularLayoutID(this.vcellularLayoutList, true);
		toVColorInfomation();
		toVReactionOrVRegulator();
		toVPlayer(model.getListOfSpecies(), model.getListOfReactions());
		addProteinSynthesisConnectInfo(proteinSynthesisGroupList);
		setIDforProteinSynthesis();
		// Players are sorted only after the protein-synthesis rows have been prepended and the
		// gene reaction IDs set, so those steps search the list in creation order.
		this.vplayerList = VPlayer.sortVPlayerByPlayerID(vplayerList, true);

		// BF用
		this.toVBFWNode();
		this.toVBFWReaction();
		this.toVBFWDividedSpecie();
		this.toVBFWInnerLink();
		this.toVWhitebox();
	}

	/**
	 * VSpeciesオブジェクトを追加する
	 */
	private void toVSpecies() {
		// Adds the single VSpecies record, whose ID is the fixed SPECIES_ID.
		VSpecies vspecies = new VSpecies();
		vspecies.setSpecies_ID(SPECIES_ID);
		this.vspeciesList.addElement(vspecies);
	}

	/**
	 * VBiologicalProcessオブジェクトを追加する
	 */
	private void toVBiologicalProcess() {
		// Adds one VBiologicalProcess whose name and annotation come from the model's name and
		// model info.
		VBiologicalProcess vbiologicalProcess = new VBiologicalProcess();
		vbiologicalProcess.setSpecies_ID(SPECIES_ID);
		vbiologicalProcess.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
		vbiologicalProcess.setBiologicalProcessName(model.getName());
		vbiologicalProcess.setAnnotation(model.getModelInfo());
		this.vbiologicalProcessList.addElement(vbiologicalProcess);
	}

	/**
	 * VPanelInformationオブジェクトを追加する
	 */
	private void toVPanelInformation() {
		// Adds one VPanelInformation; the panel size becomes the expand value and the
		// magnification is copied, both as decimal strings.
		Panel panel = model.getPanel();

		VPanelInformation vpanelInformation = new VPanelInformation();
		vpanelInformation.setSpecies_ID(SPECIES_ID);
		vpanelInformation.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
		vpanelInformation.setExpand(Integer.toString(panel.getSize()));
		vpanelInformation.setMagnification(Integer.toString(panel.getMagnification()));
		this.vpanelInformationList.addElement(vpanelInformation);
	}

	/**
	 * Compartmentの各SubCompartmentからVCellularLayoutオブジェクトを追加する
	 */
	private void toVCellularLayout() {
		// Builds one VCellularLayout per SubCompartment of each Compartment: position and size
		// come from the SubCompartment, while color and volume come from its parent Compartment,
		// so sibling SubCompartments share them.
		for (int i = 0; i < model.getListOfCompartments().size(); i++) {
			Compartment compartment = model.getListOfCompartments(i);
			for (int j = 0; j < compartment.getSubCompartment().size(); j++) {
				SubCompartment subCompartment = compartment.getSubCompartment(j);
				VCellularLayout vcellularLayout = new VCellularLayout();
				vcellularLayout.setSpecies_ID(SPECIES_ID);
				vcellularLayout.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
				vcellularLayout.setCellularLayout_id(""+subCompartment.getID());
				// The number comes from the SubCompartment name; any name outside the known list
				// gets "9", the same as "others".
				vcellularLayout.setCellularLayout_no(getCellularLayout_no(subCompartment.getName()));
				// For a known name such as "cytoplasm" this gives "2.cytoplasm"; for an unknown
				// name getCellularLayout returns null, so this first yields "9.null", which the
				// next statement replaces with "9." followed by the SubCompartment name, e.g.
				// "9.vacuole".
				vcellularLayout.setCellularLayout(vcellularLayout.getCellularLayout_no()+"."+getCellularLayout(subCompartment.getName()));
				// 既知の細胞構造でなければSubCompartmentの名前を使う
				if (getCellularLayout(subCompartment.getName()) == null) {
					vcellularLayout.setCellularLayout((new StringBuffer().append(vcellularLayout.getCellularLayout_no()).append(".").append(subCompartment.getName()))+"");
				}
				vcellularLayout.setCellularLayout_cat(subCompartment.getCat());
				vcellularLayout.setCellularLayout_cx(Integer.toString(subCompartment.getCX()));
				vcellularLayout.setCellularLayout_cy(Integer.toString(subCompartment.getCY()));
				vcellularLayout.setCellularLayout_l(Integer.toString(subCompartment.getL()));
				vcellularLayout.setCellularLayout_h(Integer.toString(subCompartment.getH()));
				vcellularLayout.setCellularLayout_w(Integer.toString(subCompartment.getW()));
				vcellularLayout.setCellularLayout_R(Integer.toString(compartment.getR()));
				vcellularLayout.setCellularLayout_G(Integer.toString(compartment.getG()));
				vcellularLayout.setCellularLayout_B(Integer.toString(compartment.getB()));
				vcellularLayout.setVolume(compartment.getVolume());
				this.vcellularLayoutList.addElement(vcellularLayout);
			}
		}
	}

	/**
	 * VColorInfomationオブジェクトを追加する（色番号の重複なし）
	 */
	private void toVColorInfomation() {
		// Builds color entries from the model's symbols keyed by material number; the first symbol
		// seen for a number supplies the RGB values and later symbols with the same number are
		// skipped.
		for (int i = 0; i < model.getListOfSymbols().size(); i++) {
			Symbol symbol = model.getListOfSymbols(i);
			VColorInfomation vcolorInfomation = new VColorInfomation();
			vcolorInfomation.setSpecies_ID(SPECIES_ID);
			vcolorInfomation.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
			// Each symbol's specie class must be one that getMaterial_no recognizes, since the
			// result is compared with equals right below.
			String materialNo = getMaterial_no(symbol.getSpecieClass());
			// DNA系(112,114,116)は色番号1にまとめる
			if(materialNo.equals("112") || materialNo.equals("114") || materialNo.equals("116")) {
				materialNo = "1";
			}
			if (!isDuplicationVColorInfomation(this.vcolorInfomationList, materialNo)) {
				vcolorInfomation.setPlayerColor_no(materialNo);
				vcolorInfomation.setPlayerColor_R(Integer.toString(symbol.getR()));
				vcolorInfomation.setPlayerColor_G(Integer.toString(symbol.getG()));
				vcolorInfomation.setPlayerColor_B(Integer.toString(symbol.getB()));
				this.vcolorInfomationList.addElement(vcolorInfomation);
			}
		}
	}

	/**
	 * グループ単位でVReactionオブジェクトまたは、VRegulatorオブジェクトを追加する
	 * 蛋白合成(転写と翻訳のペア)のグループは、蛋白合成のReactionを作成してから変換する
	 */
	private void toVReactionOrVRegulator() {
		// Visits reactions in model order but handles each group ID once; the Vector capacity is
		// just the reaction count.
		Vector processedGroupIDList = new Vector(model.getListOfReactions().size());
		for (int i = 0; i < model.getListOfReactions().size(); i++) {
			Reaction reaction = model.getListOfReactions(i);
			// processedGroupIDList holds the groups already handled, including pair groups
			// consumed by an earlier protein-synthesis merge.
			if (!isDuplication(processedGroupIDList, reaction)) {
				// まず、グループの中にあるreactionを取り出す
				Vector reactionListByGroup = Reaction.getReactionByGroupID(model.getListOfReactions(), reaction.getGroupID());
				// 蛋白合成のペアとなるグループを取得
				Vector proteinSynthesisPairGroup = getProteinSynthesisPairReactionGroup(reactionListByGroup, model.getListOfReactions());
				// A non-empty pair group means this group and the pair are converted together; the
				// pair's group ID is recorded so the loop skips it when it reaches one of its
				// reactions.
				if (proteinSynthesisPairGroup != null && proteinSynthesisPairGroup.size() != 0) {
					toVReactionOrVRegulatorFromProteinSynthesis(reactionListByGroup, proteinSynthesisPairGroup);
					// ペアのグループも処理済みにする
					Reaction proteinSynthesisPair = (Reaction)proteinSynthesisPairGroup.get(0);
					processedGroupIDList.addElement(new Integer(proteinSynthesisPair.getGroupID()));
				} else {
					// 蛋白合成でなければそのまま変換
					toVReactionOrVRegulator(reactionListByGroup);
				}
				processedGroupIDList.addElement(new Integer(reaction.getGroupID()));
			}
		}
	}

	/**
	 * Merges a transcription group and its translation group into a new protein_synthesis group:
	 * each transcription reaction is copied under new IDs, the main copy takes the translation's
	 * products so one reaction runs from the gene to the final product, and then the new,
	 * transcription and translation groups are each emitted as their own VReaction group.
	 */
	private void toVReactionOrVRegulatorFromProteinSynthesis(Vector reactionListByGroup, Vector proteinSynthesisPairGroup) {

		// 転写か翻訳か
		Vector transcriptionGroup = reactionListByGroup;
		// The two groups arrive in either order; the scan below swaps them when the first group
		// contains a translation whose first reactant is a specie.
		Vector translationGroup = proteinSynthesisPairGroup;
		for (int i = 0; i < reactionListByGroup.size(); i++) {
			Reaction reaction = (Reaction)reactionListByGroup.get(i);
			if (reaction.getListOfReactants().size() != 0 && reaction.getListOfReactants(0).getReferenceType() == ReferenceIF.SPECIE_TYPE &&
					reaction.getReactionType().equals("translation")) {
				transcriptionGroup = proteinSynthesisPairGroup;
				translationGroup = reactionListByGroup;
				break;
			}
		}
		// The first reaction of the translation group supplies the products of the main
		// protein_synthesis copy.
		Reaction translation = (Reaction)translationGroup.get(0);

		Vector proteinSynthesisGroup = new Vector(transcriptionGroup.size());
		Hashtable reactionIDTable = new Hashtable();
		// 転写グループのReactionごとに新しいIDを持つ蛋白合成のReactionを作成する
		int groupID = ++maxReactionID;
		for (int i = 0; i < transcriptionGroup.size(); i++) {
			Reaction reaction = (Reaction)transcriptionGroup.get(i);
			Reaction proteinSynthesis = new Reaction();

			// A reaction counts as main here when its first reactant is a specie; non-main
			// reactions start with a ReactionReference, such as modifiers acting on another
			// reaction.
			boolean isMainReaction = false;
			if (reaction.getListOfReactants().size() != 0 && reaction.getListOfReactants(0).getReferenceType() == ReferenceIF.SPECIE_TYPE) {
				isMainReaction = true;
			}

			// グループIDは一定にする
			proteinSynthesis.setGroupID(groupID);
			// メインのReactionには従来のgroupIDを設定する
			// 修飾をともなうメインのReactionの場合は、従来のgroupIDを設定しない
			if (isMainReaction && reaction.getModifier() == null) {
				// A main copy without a modifier reuses the original transcription group ID as its
				// reaction ID, e.g. group 7 gives reaction 7; a main copy with a modifier and
				// every non-main copy take a new number instead. The reaction ID also forms the
				// "rg" regulator ID in toVReactionOrVRegulator and toVEquation.
				proteinSynthesis.setReactionID(reaction.getGroupID());
			} else {
				proteinSynthesis.setReactionID(++maxReactionID);
			}
			// Records old reaction ID to new reaction ID as strings, e.g. "20" to "33", so
			// ReactionReference reactants can be redirected once the whole group has been copied.
			reactionIDTable.put(Integer.toString(reaction.getReactionID()), Integer.toString(proteinSynthesis.getReactionID()));

			// メインのReactionの場合は、Reaction Typeを"protein_synthesis"に変更する
			if (isMainReaction) {
				proteinSynthesis.setReactionType("protein_synthesis");
			} else {
				proteinSynthesis.setReactionType(reaction.getReactionType());
			}
			proteinSynthesis.setIsConvertible(reaction.getIsConvertible());
			proteinSynthesis.setIsVisible(true);
			// The name is "#" plus the new reaction ID, e.g. "#31".
			proteinSynthesis.setReactionName("#"+proteinSynthesis.getReactionID());


			// ListOfReactants
			proteinSynthesis.setIsVisible(true);
			proteinSynthesis.setListOfReactants(reaction.getListOfReactants());

			// ListOfProducts
			if (isMainReaction) {
				// Only the main copy swaps in the translation's products; non-main copies keep
				// their own products.
				proteinSynthesis.setListOfProducts(translation.getListOfProducts());
			} else {
				proteinSynthesis.setListOfProducts(reaction.getListOfProducts());
			}

			proteinSynthesis.setModifier(reaction.getModifier());
			proteinSynthesis.setModifierComplex(reaction.getModifierComplex());
			proteinSynthesis.setEquation(reaction.getEquation());
			proteinSynthesis.setLayer(reaction.getLayer());
			proteinSynthesis.setLineLocation(reaction.getLineLocation());
			proteinSynthesis.setMultiArmsReaction(reaction.getMultiArmsReaction());

			// プロテイン・シンセシスのグループ
			proteinSynthesisGroupList.addElement(proteinSynthesis);

			proteinSynthesisGroup.addElement(proteinSynthesis);

			if (isMainReaction) {
				// メインのReactionを連結関係を保ったまま保管
				associateProteinSynthesisByGroup.put(new Integer(reaction.getGroupID()), proteinSynthesis);
			}

			// ReactionID単位で連結関係を保ったまま保管
			associateProteinSynthesisByID.put(new Integer(reaction.getReactionID()), proteinSynthesis);

			// 元のReactionのラインは透明にする
			reaction.setLineLocation(makeInvisibleLineLocation());

			// 元のReactionのModifierのラインも透明にする
			if (reaction.getModifier() != null) {
				Modifier modifier = new Modifier();

				SpecieReference specieReference = new SpecieReference();
				specieReference.setSpecieID(reaction.getModifier().getSpecieReference().getSpecieID());
				specieReference.setStoichiometry(reaction.getModifier().getSpecieReference().getStoichiometry());
				specieReference.setCX(reaction.getModifier().getSpecieReference().getCX());
				specieReference.setCY(reaction.getModifier().getSpecieReference().getCY());
				specieReference.setLineLocation(makeInvisibleLineLocation());

				modifier.setModifierType(reaction.getModifier().getModifierType());
				modifier.setSpecieReference(specieReference);
				modifier.setIsTotal(reaction.getModifier().getIsTotal());
				reaction.setModifier(modifier);
			}

		}

		// ReactionReferenceを新しいReactionIDに付け替える
		for (int i = 0; i < proteinSynthesisGroup.size(); i++) {
			Reaction proteinSynthesis = (Reaction)proteinSynthesisGroup.get(i);
			if (proteinSynthesis.getListOfReactants() != null && proteinSynthesis.getListOfReactants().size() != 0 && proteinSynthesis.getListOfReactants(0).getReferenceType() == ReferenceIF.REACTION_TYPE) {
				ReactionReference reactionReference = (ReactionReference)proteinSynthesis.getListOfReactants(0);

				// 新しい方に変える
				ReactionReference newReactionReference = new ReactionReference();
				String reactionID = (String)reactionIDTable.get(Integer.toString(reactionReference.getReactionID()));
				newReactionReference.setReactionID(Integer.parseInt(reactionID));
				// Both the target ID and the name are built from the new reaction ID.
				newReactionReference.setReactionName("#"+reactionID);

				Vector newReactionReferenceList = new Vector();
				newReactionReferenceList.addElement(newReactionReference);
				// A fresh one-element list replaces the reactant list rather than the list taken
				// from the original reaction being edited.
				proteinSynthesis.setListOfReactants(newReactionReferenceList);
			}
		}

		// The merged group is emitted first, then the transcription and translation groups, each
		// producing its own VReaction.
		toVReactionOrVRegulator(proteinSynthesisGroup);
		toVReactionOrVRegulator(transcriptionGroup);
		toVReactionOrVRegulator(translationGroup);
	}


	/**
	 * Each call returns a new LineLocation, so no two reactions or modifiers share one object; the
	 * connect segment point of 0 is non-negative and is therefore still written out by
	 * toVReactionOrVRegulator.
	 */
	private LineLocation makeInvisibleLineLocation() {
		// 座標を-1にして画面に表示されないラインにする
		LineLocation lineLocation = new LineLocation();
		lineLocation.setX1(-1);
		lineLocation.setY1(-1);
		lineLocation.setX2(-1);
		lineLocation.setY2(-1);
		lineLocation.setConnectSegmentPoint(0);
		return lineLocation;
	}

	/**
	 * 1グループ分のReactionからVReactionおよびVRegulatorオブジェクトを生成する
	 *
	 */
	private void toVReactionOrVRegulator(Vector reactionListByGroup) {
		// One VReaction stands for the whole group; each ordinary reaction overwrites its ID,
		// layer, attribute and line fields, so the last ordinary reaction's values win.
		// Modifier-type reactions become VRegulators instead, and every reaction of the group gets
		// equation records.
		boolean isProcessedMainReaction = false;	// グループ内でメインのReactionを処理済みかどうか
		VReaction vreaction = new VReaction();
		vreaction.setSpecies_ID(SPECIES_ID);
		vreaction.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
		// The VReaction is listed before it is filled, so a group holding only modifier-type
		// reactions still adds a VReaction carrying just the species and process IDs.
		this.vreactionList.addElement(vreaction);
		for (int i = 0; i < reactionListByGroup.size(); i++) {
			Reaction reaction = (Reaction)reactionListByGroup.get(i);
			// Reactionのreaction_type = Modifier種類の場合は、
			// VRegulatorへ移す。
			if (reaction.getReactionType().equals("inhibition_of_modifier")
					|| reaction.getReactionType().equals("activation_of_modifier")
					|| reaction.getReactionType().equals("unknown_modification_of_modifier")) {
				// A modifier-type reaction must carry a Modifier and a ReactionReference reactant;
				// the first ReactionReference found names the reaction being regulated.
				ReactionReference reactionReference = null;
				for (int j = 0; j < reaction.getListOfReactants().size(); j++) {
					if (reaction.getListOfReactants(j).getReferenceType() == ReferenceIF.REACTION_TYPE) {
						reactionReference = (ReactionReference)reaction.getListOfReactants(j);
						break;
					}
				}
				Modifier modifier = reaction.getModifier();
				SpecieReference specieReference = modifier.getSpecieReference();
				LineLocation lineLocation = specieReference.getLineLocation();
				VRegulator vregulator = new VRegulator();
				vregulator.setSpecies_ID(SPECIES_ID);
				vregulator.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
				// The regulator belongs to its own group's "re" ID, and its parent is the
				// regulator of the referenced reaction, e.g. a reference to reaction 20 gives
				// parent "rg20".
				vregulator.setReaction_id("re" + reaction.getGroupID());

				// 親のRegulatorは参照先のReactionから決める
				vregulator.setParent_Regulator_id("rg" + reactionReference.getReactionID());

				vregulator.setRegulator_id("rg" + reaction.getReactionID());
				vregulator.setRegulator_attribute(modifier.getModifierType());
				vregulator.setIsTotal(modifier.getIsTotal());
				if (lineLocation != null){
					vregulator.setLineLocation_x1(Integer.toString(lineLocation.getX1()));
					vregulator.setLineLocation_y1(Integer.toString(lineLocation.getY1()));
					vregulator.setLineLocation_x2(Integer.toString(lineLocation.getX2()));
					vregulator.setLineLocation_y2(Integer.toString(lineLocation.getY2()));
					vregulator.setLineLocation_segment(Integer.toString(lineLocation.getConnectSegmentPoint()));
					// Segment statuses with counter 1 to 4 fill the matching cx/cy slots; other
					// counters are ignored, and a repeated counter lets the later status overwrite
					// the earlier one.
					for (int j=0;j<lineLocation.getSegmentStatusList().size();j++){
						SegmentStatus segmentStatus = lineLocation.getSegmentStatusList(j);
						if(segmentStatus.getCounter() == 1){
							vregulator.setSegmentStatus_cx1(Integer.toString(segmentStatus.getX()));
							vregulator.setSegmentStatus_cy1(Integer.toString(segmentStatus.getY()));
						}else if(segmentStatus.getCounter() == 2){
							vregulator.setSegmentStatus_cx2(Integer.toString(segmentStatus.getX()));
							vregulator.setSegmentStatus_cy2(Integer.toString(segmentStatus.getY()));
						}else if(segmentStatus.getCounter() == 3){
							vregulator.setSegmentStatus_cx3(Integer.toString(segmentStatus.getX()));
							vregulator.setSegmentStatus_cy3(Integer.toString(segmentStatus.getY()));
						}else if(segmentStatus.getCounter() == 4){
							vregulator.setSegmentStatus_cx4(Integer.toString(segmentStatus.getX()));
							vregulator.setSegmentStatus_cy4(Integer.toString(segmentStatus.getY()));
						}
					}
				}
				vregulatorList.addElement(vregulator);
			} else {
				// The "re" ID uses the group ID, so every ordinary reaction of the group writes
				// the same value, e.g. "re7".
				vreaction.setReaction_id("re"+reaction.getGroupID());
				vreaction.setReaction_layer(reaction.getLayer());
				vreaction.setReactionAttribute(getReactionAttribute(reaction.getReactionType()));
				// Attribute text and number come from the reaction type, with null for a type
				// outside the known lists; the table entry that follows registers this reaction ID
				// against the shared VReaction.
				vreaction.setReactionAttribute_no(getReactionAttribute_no(reaction.getReactionType()));

				// VReactionをテーブルに登録しておく
				storedVReactionTable.put(new Integer(reaction.getReactionID()), vreaction);

				// lineLocationがない場合にはMultiArms Reactionの処理をする
				if(reaction.getLineLocation() != null){
					// x1,y1
					vreaction.setLineLocation_x1(Integer.toString(reaction.getLineLocation().getX1()));
					// Line coordinates are copied as strings whenever the reaction has a
					// LineLocation; the multi-arm branch is taken only when it does not.
					vreaction.setLineLocation_y1(Integer.toString(reaction.getLineLocation().getY1()));
					vreaction.setLineLocation_x2(Integer.toString(reaction.getLineLocation().getX2()));
					vreaction.setLineLocation_y2(Integer.toString(reaction.getLineLocation().getY2()));
					// A negative connect segment point leaves the segment field unset, so -1
					// writes nothing while 0 and above are written.
					if (reaction.getLineLocation().getConnectSegmentPoint() >= 0) {
						vreaction.setLineLocation_segment(Integer.toString(reaction.getLineLocation().getConnectSegmentPoint()));
					}
					for (int j = 0; j < reaction.getLineLocation().getSegmentStatusList().size(); j++) {
						SegmentStatus segmentStatus = reaction.getLineLocation().getSegmentStatusList(j);
						if(segmentStatus.getCounter() == 1){
							vreaction.setSegmentStatus_cx1(Integer.toString(segmentStatus.getX()));
							vreaction.setSegmentStatus_cy1(Integer.toString(segmentStatus.getY()));
						}else if(segmentStatus.getCounter() == 2){
							vreaction.setSegmentStatus_cx2(Integer.toString(segmentStatus.getX()));
							vreaction.setSegmentStatus_cy2(Integer.toString(segmentStatus.getY()));
						}else if(segmentStatus.getCounter() == 3){
							vreaction.setSegmentStatus_cx3(Integer.toString(segmentStatus.getX()));
							vreaction.setSegmentStatus_cy3(Integer.toString(segmentStatus.getY()));
						}else if(segmentStatus.getCounter() == 4){
							vreaction.setSegmentStatus_cx4(Integer.toString(segmentStatus.getX()));
							vreaction.setSegmentStatus_cy4(Integer.toString(segmentStatus.getY()));
						}
					}
				} else if(reaction.getMultiArmsReaction() != null) {
					// Without a LineLocation, the multi-arm center goes to binding_x/y for the two
					// binding types and to concentration_x/y for the two multicomponent
					// conversions; other types store no center, and the line coordinates become
					// empty strings in every case.
					MultiArmsReaction multiArmsReaction = reaction.getMultiArmsReaction();
					if (reaction.getReactionType().equals("binding")
							|| reaction.getReactionType().equals("binding_with_stoichiometric_changes")) {
						vreaction.setBinding_x(Integer.toString(multiArmsReaction.getCX()));
						vreaction.setBinding_y(Integer.toString(multiArmsReaction.getCY()));
					} else if (reaction.getReactionType().equals("reversible_conversion_regarding_multicomponent")
							|| reaction.getReactionType().equals("irreversible_conversion_regarding_multicomponent")) {
						vreaction.setConcentration_x(Integer.toString(multiArmsReaction.getCX()));
						vreaction.setConcentration_y(Integer.toString(multiArmsReaction.getCY()));
					}
					vreaction.setLineLocation_x1("");
					vreaction.setLineLocation_y1("");
					vreaction.setLineLocation_x2("");
					vreaction.setLineLocation_y2("");
				}

				// メインのReactionを処理するまではVLineStatusを生成する
				if (isProcessedMainReaction == false) {
					// Line statuses are built for each ordinary reaction up to and including the
					// first main reaction of the group; ordinary reactions after it add none.
					toVLineStatus(reaction);
				}

				//==================================================================================================
				// ここからModifierなどの変換
				//==================================================================================================
				// ここからVRegulator
				if (reaction.getModifier() != null) {
					// An ordinary reaction with a Modifier also produces a VRegulator in its
					// group, with ID "rg" plus the reaction ID and, when a modifier complex is
					// present, the complex player "pl" plus its specie ID.
					Modifier modifier = reaction.getModifier();
					VRegulator vregulator = new VRegulator();
					vregulator.setSpecies_ID(SPECIES_ID);
					vregulator.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
					vregulator.setReaction_id("re"+reaction.getGroupID());
					vregulator.setRegulator_id("rg"+reaction.getReactionID());
					vregulator.setRegulator_attribute(modifier.getModifierType());
					vregulator.setIsTotal(modifier.getIsTotal());
					if (modifier.getSpecieReference() != null && modifier.getSpecieReference().getLineLocation() != null) {
						SpecieReference specieReference = modifier.getSpecieReference();
						vregulator.setLineLocation_x1(Integer.toString(specieReference.getLineLocation().getX1()));
						vregulator.setLineLocation_y1(Integer.toString(specieReference.getLineLocation().getY1()));
						vregulator.setLineLocation_x2(Integer.toString(specieReference.getLineLocation().getX2()));
						vregulator.setLineLocation_y2(Integer.toString(specieReference.getLineLocation().getY2()));
						vregulator.setLineLocation_segment(Integer.toString(specieReference.getLineLocation().getConnectSegmentPoint()));
						for (int j = 0; j < specieReference.getLineLocation().getSegmentStatusList().size(); j++) {
							SegmentStatus segmentStatus = specieReference.getLineLocation().getSegmentStatusList(j);
							if (segmentStatus.getCounter() == 1) {
								vregulator.setSegmentStatus_cx1(Integer.toString(segmentStatus.getX()));
								vregulator.setSegmentStatus_cy1(Integer.toString(segmentStatus.getY()));
							} else if (segmentStatus.getCounter() == 2) {
								vregulator.setSegmentStatus_cx2(Integer.toString(segmentStatus.getX()));
								vregulator.setSegmentStatus_cy2(Integer.toString(segmentStatus.getY()));
							} else if (segmentStatus.getCounter() == 3) {
								vregulator.setSegmentStatus_cx3(Integer.toString(segmentStatus.getX()));
								vregulator.setSegmentStatus_cy3(Integer.toString(segmentStatus.getY()));
							} else if (segmentStatus.getCounter() == 4) {
								vregulator.setSegmentStatus_cx4(Integer.toString(segmentStatus.getX()));
								vregulator.setSegmentStatus_cy4(Integer.toString(segmentStatus.getY()));
							}
						}
					}
					if (reaction.getModifierComplex() != null) {
						vregulator.setRegulatorComplex_id("pl"+reaction.getModifierComplex().getSpecieID());
					}
					vregulatorList.addElement(vregulator);
				}
			}
			// Equation records are added for every reaction, modifier-type or not.
			toVEquation(reaction);
			// メインのReactionを処理したかどうかの確認
			if (isProcessedMainReaction == false) {
				// Once a main reaction has been handled the flag stays true for the rest of the
				// group.
				if (isMainReaction(reaction)) {
					isProcessedMainReaction = true;
				}
			}
		}
	}

	/**
	 * Adds a VReactionEquation and a VChemicalEquation sharing the same "re" group ID, "rg"
	 * reaction ID, name, convertibility and attribute; the attribute is the reaction type itself
	 * for the three modifier-of-modifier types and getReactionAttribute's result otherwise, which
	 * is null for an unknown type.
	 */
	private void toVEquation(Reaction reaction) {
		String equationAttribute = "";
		// ModifierのReaction_TypeはそのままEquation_Attributeに格納する
		if (reaction.getReactionType().equals("inhibition_of_modifier")) {
			equationAttribute = "inhibition_of_modifier";
		} else if (reaction.getReactionType().equals("activation_of_modifier")) {
			equationAttribute = "activation_of_modifier";
		} else if (reaction.getReactionType().equals("unknown_modification_of_modifier")) {
			equationAttribute = "unknown_modification_of_modifier";
		} else {
			equationAttribute = getReactionAttribute(reaction.getReactionType());
		}
		// VReactionEquation
		VReactionEquation vreactionEquation = new VReactionEquation();
		vreactionEquation.setSpecies_ID(SPECIES_ID);
		vreactionEquation.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
		vreactionEquation.setReaction_id("re"+reaction.getGroupID());
		vreactionEquation.setRegulator_id("rg"+reaction.getReactionID());
		vreactionEquation.setReactionEquation(reaction.getModifierReactionEquation());
		vreactionEquation.setReaction_name(reaction.getReactionName());
		vreactionEquation.setIsConvertible(reaction.getIsConvertible());
		vreactionEquation.setEquation_attribute(equationAttribute);
		this.vreactionEquationList.addElement(vreactionEquation);
		// VChemicalEquation
		VChemicalEquation vchemicalEquation = new VChemicalEquation();
		vchemicalEquation.setSpecies_ID(SPECIES_ID);
		vchemicalEquation.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
		vchemicalEquation.setReaction_id("re"+reaction.getGroupID());
		vchemicalEquation.setRegulator_id("rg"+reaction.getReactionID());
		vchemicalEquation.setChemicalEquation(reaction.getChemicalEquation());
		vchemicalEquation.setReaction_name(reaction.getReactionName());
		vchemicalEquation.setIsConvertible(reaction.getIsConvertible());
		vchemicalEquation.setEquation_attribute(equationAttribute);
		this.vchemicalEquationList.addElement(vchemicalEquation);
	}

	/**
	 * VPlayerオブジェクトを追加する
	 *
	 * @param specieList Specieのリスト
	 * @param reactionList Reactionのリスト
	 */
	private void toVPlayer(Vector specieList, Vector reactionList) {
		// Builds players specie by specie: ordinary species get one VPlayer with ID "ge" or "pl"
		// plus the specie ID, whereas small_molecule and text_option species get a new VPlayer per
		// reaction occurrence. For each reaction the specie appears in, the player's parallel
		// lists gain a reaction ID, a tag, a regulator ID and stoichiometry text.
		// smallMoleculeIDTable spans all species of the call, which lets a reactant and a product
		// of one reaction share a number.
		Hashtable2 smallMoleculeIDTable = new Hashtable2();
		for (int i = 0; i < specieList.size(); i++) {
			Specie specie = (Specie) specieList.get(i);
			// For small molecules and text options vplayer stays null until a reactant or product
			// occurrence creates one, so a modifier or modifier-complex reference to such a specie
			// needs an earlier reactant or product occurrence in the reaction list.
			VPlayer vplayer = null;
			boolean isSmallMolecule = false;
			boolean isTextOption = false;
			if (specie.getSpecieClass().equals("small_molecule")) {
				isSmallMolecule = true;
			} else if (specie.getSpecieClass().equals("text_option")) {
				isTextOption = true;
			}

			// SmallMoleculeとTextOption以外は、ここでVPlayerを作成する
			if (!isSmallMolecule && !isTextOption){
				// Ordinary species get their player before the reaction scan, so the scan only
				// adds rows to this one player.
				vplayer = new VPlayer();
				vplayer.setSpecies_ID(SPECIES_ID);
				vplayer.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
				vplayer.setMaterial(getMaterial(specie.getSpecieClass()));
				vplayer.setMaterial_no(getMaterial_no(specie.getSpecieClass()));
				vplayer.setMaterial_classification(getMaterialClass(specie.getSpecieClass()));
				vplayer.setMaterial_auto(getMaterialAuto(specie.getSpecieClass()));
				vplayer.setPlayer_change(specie.getTotalAmount());
				vplayer.setPlayer_decomposition(specie.getDecomposition());
				vplayer.setPlayer_stedystate(specie.getInitialAmount());
				vplayer.setPlayerName(specie.getName());
				vplayer.setBFWName(specie.getBFWName());
				vplayer.setPlayer_massBalance(specie.getMassBalance());
				vplayer.setCellularComponent(getCellularLayout(specie.getCompartment()));
				vplayer.setCellularComponent_no(getCellularLayout_no(specie.getCompartment()));

				// Material_No=112、114、116 のIDは「ge」からはじめる
				if (vplayer.getMaterial_no().equals("112") || vplayer.getMaterial_no().equals("114") || vplayer.getMaterial_no().equals("116")) {
					// Material numbers 112, 114 and 116 take the "ge" prefix, so DNA_gene specie
					// 12 becomes "ge12"; every other class becomes "pl" plus the specie ID.
					vplayer.setPlayer_id("ge"+specie.getSpecieID());
				} else {
					vplayer.setPlayer_id("pl"+specie.getSpecieID());
				}
				this.vplayerList.addElement(vplayer);
			}
			// SmallMoleculeとTextOptionはReactionごとにVPlayerを作成する
			Vector processedGroupID = new Vector(reactionList.size());
			// processedGroupID is reset per specie; within it the first main reaction of a group
			// counts and later main reactions of the same group are marked duplicate, so their
			// rows are not repeated. Non-main reactions are never marked.
			for (int j = 0; j < reactionList.size(); j++) {
				Reaction reaction = (Reaction) reactionList.get(j);
				boolean isDuplicateReaction = false;
				if (isMainReaction(reaction)) {
					if (isDuplication(processedGroupID, reaction)) {
						isDuplicateReaction = true;
					} else {
						processedGroupID.addElement(new Integer(reaction.getGroupID()));
					}
				}
				// Reactants
				for (int k = 0; k < reaction.getListOfReactants().size(); k++) {
					ReferenceIF reference = reaction.getListOfReactants(k);
					if (reference.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
						SpecieReference specieReference = (SpecieReference) reference;
						if (specieReference.getSpecieID() == specie.getSpecieID()) {
							// New per-reaction players are made only for non-duplicate small
							// molecules and text options; a duplicate occurrence, or any
							// occurrence of an ordinary specie, only moves the current player to
							// the reference's center.
							if (isDuplicateReaction == false && (isSmallMolecule || isTextOption)) {
								vplayer = new VPlayer();
								vplayer.setSpecies_ID(SPECIES_ID);
								vplayer.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
								if (isSmallMolecule) {
									// Reactant and product small molecules of one reaction share a
									// number: with maxSpecieID 10, a reactant in reaction 5 finds
									// nothing under "pl920", takes 11, stores it under "pl910" and
									// becomes "pl91011"; a product of reaction 5 then finds 11
									// under "pl910" and becomes "pl92011".
									Integer smallMoleculeID = (Integer)smallMoleculeIDTable.get(Integer.toString(reaction.getReactionID()), "pl920");
									if (smallMoleculeID == null) {
										smallMoleculeID = new Integer(++maxSpecieID);
										smallMoleculeIDTable.put(Integer.toString(reaction.getReactionID()), "pl910", smallMoleculeID);
									}
									vplayer.setPlayer_id("pl910" + smallMoleculeID.intValue());
								} else {
									// Text options take the next counter value, e.g. maxSpecieID
									// 40 gives "pl41".
									vplayer.setPlayer_id("pl"+ ++maxSpecieID);
								}
								// Registered per (specie ID, reaction ID) so
								// addListOfStoredVPlayers can find the generated player for a
								// stored specie.
								storedVPlayerTable.put(new Integer(specie.getSpecieID()), new Integer(reaction.getReactionID()), vplayer);
								vplayer.setMaterial(getMaterial(specie.getSpecieClass()));
								vplayer.setMaterial_no(getMaterial_no(specie.getSpecieClass()));
								vplayer.setMaterial_classification(getMaterialClass(specie.getSpecieClass()));
								vplayer.setMaterial_auto(getMaterialAuto(specie.getSpecieClass()));
								vplayer.setPlayer_change(specie.getTotalAmount());
								vplayer.setPlayer_decomposition(specie.getDecomposition());
								vplayer.setPlayer_stedystate(specie.getInitialAmount());
								vplayer.setPlayerName(specie.getName());
								vplayer.setBFWName(specie.getBFWName());
								vplayer.setPlayer_massBalance(specie.getMassBalance());
								vplayer.setCellularComponent(getCellularLayout(specie.getCompartment()));
								vplayer.setCellularComponent_no(getCellularLayout_no(specie.getCompartment()));

								// その他
								vplayer.setLineLocation_x1(Integer.toString(specieReference.getLineLocation().getX1()));
								// Per-reaction players take their line from the SpecieReference,
								// which must therefore have a LineLocation.
								vplayer.setLineLocation_y1(Integer.toString(specieReference.getLineLocation().getY1()));
								vplayer.setLineLocation_x2(Integer.toString(specieReference.getLineLocation().getX2()));
								vplayer.setLineLocation_y2(Integer.toString(specieReference.getLineLocation().getY2()));
								vplayer.setLineLocation_segment(Integer.toString(specieReference.getLineLocation().getConnectSegmentPoint()));
								vplayer.setLocation_x(Integer.toString(specieReference.getCX()));
								vplayer.setLocation_y(Integer.toString(specieReference.getCY()));
								vplayerList.addElement(vplayer);
							} else {
								vplayer.setLocation_x(Integer.toString(specieReference.getCX()));
								vplayer.setLocation_y(Integer.toString(specieReference.getCY()));
							}
							// VPlayerの下に設定を追加する
							// Reactionが重複している場合は処理をしない
							if (isDuplicateReaction == false) {
								// Reactant rows carry the stoichiometry text before the player and
								// an empty regulator ID.
								vplayer.addReaction_id("re"+reaction.getGroupID());
								vplayer.addTopTag("PreReaction");
								vplayer.addRegulator_id("");
								vplayer.addOptionTextString_PreNumber(getStoichiometry(specie, specieReference.getStoichiometry()));
								vplayer.addOptionTextString_AfterNumber("");
							}
						}
					}
				}
				// Products
				for (int k = 0; k < reaction.getListOfProducts().size(); k++) {
					SpecieReference specieReference = reaction.getListOfProducts(k);
					if (specieReference.getSpecieID() == specie.getSpecieID()) {
						// Same rule as for reactants: new per-reaction players only for
						// non-duplicate small molecules and text options.
						if (isDuplicateReaction == false && (isSmallMolecule || isTextOption)) {
							vplayer = new VPlayer();
							vplayer.setSpecies_ID(SPECIES_ID);
							vplayer.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
							if (isSmallMolecule) {
								Integer smallMoleculeID = (Integer)smallMoleculeIDTable.get(Integer.toString(reaction.getReactionID()), "pl910");
								if (smallMoleculeID == null) {
									smallMoleculeID = new Integer(++maxSpecieID);
									smallMoleculeIDTable.put(Integer.toString(reaction.getReactionID()), "pl920", smallMoleculeID);
								}
								vplayer.setPlayer_id("pl920" + smallMoleculeID.intValue());
							} else {
								vplayer.setPlayer_id("pl"+ ++maxSpecieID);
							}
							storedVPlayerTable.put(new Integer(specie.getSpecieID()), new Integer(reaction.getReactionID()), vplayer);
							vplayer.setMaterial(getMaterial(specie.getSpecieClass()));
							vplayer.setMaterial_no(getMaterial_no(specie.getSpecieClass()));
							vplayer.setMaterial_classification(getMaterialClass(specie.getSpecieClass()));
							vplayer.setMaterial_auto(getMaterialAuto(specie.getSpecieClass()));
							vplayer.setPlayer_change(specie.getTotalAmount());
							vplayer.setPlayer_decomposition(specie.getDecomposition());
							vplayer.setPlayer_stedystate(specie.getInitialAmount());
							vplayer.setPlayerName(specie.getName());
							vplayer.setBFWName(specie.getBFWName());
							vplayer.setPlayer_massBalance(specie.getMassBalance());
							vplayer.setCellularComponent(getCellularLayout(specie.getCompartment()));
							vplayer.setCellularComponent_no(getCellularLayout_no(specie.getCompartment()));


							// その他
							vplayer.setLineLocation_x1(Integer.toString(specieReference.getLineLocation().getX1()));
							vplayer.setLineLocation_y1(Integer.toString(specieReference.getLineLocation().getY1()));
							vplayer.setLineLocation_x2(Integer.toString(specieReference.getLineLocation().getX2()));
							vplayer.setLineLocation_y2(Integer.toString(specieReference.getLineLocation().getY2()));
							vplayer.setLineLocation_segment(Integer.toString(specieReference.getLineLocation().getConnectSegmentPoint()));
							vplayer.setLocation_x(Integer.toString(specieReference.getCX()));
							vplayer.setLocation_y(Integer.toString(specieReference.getCY()));
							this.vplayerList.addElement(vplayer);
						} else {
							vplayer.setLocation_x(Integer.toString(specieReference.getCX()));
							vplayer.setLocation_y(Integer.toString(specieReference.getCY()));
						}
						// VPlayerの下に設定を追加する
						// Reactionが重複している場合は処理をしない
						if (isDuplicateReaction == false) {
							// Product rows put the stoichiometry text after the player instead of
							// before it.
							vplayer.addReaction_id("re"+reaction.getGroupID());
							vplayer.addTopTag("AfterReaction");
							vplayer.addRegulator_id("");
							vplayer.addOptionTextString_PreNumber("");
							vplayer.addOptionTextString_AfterNumber(getStoichiometry(specie, specieReference.getStoichiometry()));
						}
						// transportの生成物はmaterial_autoを"true"にする
						String materialAuto = getMaterialAutoForProduct(reaction.getReactionType());
						// For transport reactions the product's material_auto becomes "true",
						// overriding the class-based value; this runs for duplicate reactions too.
						if (materialAuto != null) {
							vplayer.setMaterial_auto(materialAuto);
						}
					}
				}
				// ここからModifier_Complex
				if(reaction.getModifierComplex() != null){
					// Modifier-complex rows are added without the duplicate check, with empty
					// regulator and number fields.
					SpecieReference specieReference = reaction.getModifierComplex();
					if (specieReference.getSpecieID() == specie.getSpecieID()) {
						// VPlayerの下に設定を追加する
						vplayer.addReaction_id("re"+reaction.getGroupID());
						vplayer.addTopTag("ModifierComplex");
						vplayer.addRegulator_id("");
						vplayer.addOptionTextString_PreNumber("");
						vplayer.addOptionTextString_AfterNumber("");
						vplayer.setLocation_x(Integer.toString(specieReference.getCX()));
						vplayer.setLocation_y(Integer.toString(specieReference.getCY()));
					}
				}
				// ここからVPlayerのModifier
				if (reaction.getModifier() != null) {
					// Modifier rows carry the regulator ID "rg" plus the reaction ID, tying the
					// player to the VRegulator built for that reaction.
					Modifier modifier = reaction.getModifier();
					SpecieReference specieReference = modifier.getSpecieReference();
					if (specieReference.getSpecieID() == specie.getSpecieID()) {
						// VPlayerの下に設定を追加する
						vplayer.addReaction_id("re"+reaction.getGroupID());
						vplayer.addTopTag("Modifier");
						vplayer.addRegulator_id("rg"+reaction.getReactionID());
						vplayer.addOptionTextString_PreNumber("");
						vplayer.addOptionTextString_AfterNumber("");
						vplayer.setLocation_x(Integer.toString(specieReference.getCX()));
						vplayer.setLocation_y(Integer.toString(specieReference.getCY()));
					}
				}
			}
		}
	}

	/**
	 * Links existing players to the new protein_synthesis reactions: for each player, every
	 * reaction in the given list that mentions its specie adds a row at the front of the player's
	 * parallel lists, and the player's location follows that reference's center.
	 */
	private void addProteinSynthesisConnectInfo(Vector reactionList) {

		// 蛋白合成のReactionとの接続情報を、各VPlayerのリストの先頭に追加する
		for (int i = 0; i < vplayerList.size(); i++) {
			VPlayer vplayer = (VPlayer)vplayerList.get(i);
			// The specie ID is recovered by removing the "pl" and "ge" prefixes: "ge12" gives 12
			// and "pl91011" gives 91011; a null specie lookup skips the player.
			String strSpecieID = StringTool.replaceString(vplayer.getPlayer_id(), "pl", "");
			strSpecieID = StringTool.replaceString(strSpecieID, "ge", "");
			Specie specie = model.getSpecieBySpecieID(Integer.parseInt(strSpecieID));
			if (specie == null) {
				continue;
			}
			// Same duplicate rule as toVPlayer: repeated main reactions of a group add no reactant
			// or product rows.
			Vector processedGroupID = new Vector(reactionList.size());
			for (int j = 0; j < reactionList.size(); j++) {
				Reaction reaction = (Reaction) reactionList.get(j);
				boolean isDuplicateReaction = false;
				if (isMainReaction(reaction)) {
					if (isDuplication(processedGroupID, reaction)) {
						isDuplicateReaction = true;
					} else {
						processedGroupID.addElement(new Integer(reaction.getGroupID()));
					}
				}
				boolean isProteinSynthesis = false;
				if (reaction.getReactionType().equals("protein_synthesis")) {
					isProteinSynthesis = true;
				}
				// Reactants
				for (int k = 0; k < reaction.getListOfReactants().size(); k++) {
					ReferenceIF reference = reaction.getListOfReactants(k);
					if (reference.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
						SpecieReference specieReference = (SpecieReference) reference;
						if (specieReference.getSpecieID() == specie.getSpecieID()) {

							// 座標を合わせ、蛋白質合成の場合はMaterial_noを114にする
							vplayer.setLocation_x(Integer.toString(specieReference.getCX()));
							vplayer.setLocation_y(Integer.toString(specieReference.getCY()));
							if (isProteinSynthesis == true) {
								// A specie consumed by a protein_synthesis reaction gets material
								// number "114".
								vplayer.setMaterial_no("114");
							}
							if (isDuplicateReaction == false) {
								// Rows are prepended one at a time, so later reactions end up
								// ahead: a player with [re7] becomes [re31, re7] and then [re35,
								// re31, re7].
								addFirstElementVPlayer(vplayer, "re"+reaction.getGroupID(), "PreReaction", "", getStoichiometry(specie, specieReference.getStoichiometry()), "");
							}
						}
					}
				}
				// Products
				for (int k = 0; k < reaction.getListOfProducts().size(); k++) {
					SpecieReference specieReference = reaction.getListOfProducts(k);
					if (specieReference.getSpecieID() == specie.getSpecieID()) {
						vplayer.setLocation_x(Integer.toString(specieReference.getCX()));
						vplayer.setLocation_y(Integer.toString(specieReference.getCY()));
						if (isDuplicateReaction == false) {
							addFirstElementVPlayer(vplayer, "re"+reaction.getGroupID(), "AfterReaction", "", "", getStoichiometry(specie, specieReference.getStoichiometry()));
						}
					}
				}
				// ここからModifier_Complex
				if(reaction.getModifierComplex() != null){
					SpecieReference specieReference = reaction.getModifierComplex();
					if (specieReference.getSpecieID() == specie.getSpecieID()) {
						addFirstElementVPlayer(vplayer, "re"+reaction.getGroupID(), "ModifierComplex", "", "", "");
						vplayer.setLocation_x(Integer.toString(specieReference.getCX()));
						vplayer.setLocation_y(Integer.toString(specieReference.getCY()));
					}
				}
				// ここからVPlayerのModifier
				if(reaction.getModifier() != null){
					Modifier modifier = reaction.getModifier();
					SpecieReference specieReference = modifier.getSpecieReference();
					if (specieReference.getSpecieID() == specie.getSpecieID()) {
						vplayer.setLocation_x(Integer.toString(specieReference.getCX()));
						vplayer.setLocation_y(Integer.toString(specieReference.getCY()));
						addFirstElementVPlayer(vplayer, "re"+reaction.getGroupID(), "Modifier", "rg" + reaction.getReactionID(), "", "");
					}
				}
			}
		}
	}

	/**
	 * Prepends one row by rebuilding all five parallel lists with the new values at index 0 and
	 * the old values shifted by one. The reaction ID list's length drives the copy, so the other
	 * four lists must be at least that long.
	 */
	private void addFirstElementVPlayer(VPlayer vplayer, String reactionID, String topTag, String regulatorID, String preNum, String afterNum) {
		// 先頭に要素を追加した新しいListを作成する
		int size = vplayer.getReaction_id().size() + 1;
		Vector additionReactionIDList = new Vector(size);
		Vector additionTopTagList = new Vector(size);
		Vector additionRegulatorIDList = new Vector(size);
		Vector additionPreNumList = new Vector(size);
		Vector additionAfterNumList = new Vector(size);

		additionReactionIDList.addElement(reactionID);
		additionTopTagList.addElement(topTag);
		additionRegulatorIDList.addElement(regulatorID);
		additionPreNumList.addElement(preNum);
		additionAfterNumList.addElement(afterNum);

		// 2番目以降に既存のデータを追加
		for (int i = 0; i < size - 1; i++) {
			additionReactionIDList.addElement(vplayer.getReaction_id().get(i));
			additionTopTagList.addElement(vplayer.getTopTag().get(i));
			additionRegulatorIDList.addElement(vplayer.getRegulator_id().get(i));
			additionPreNumList.addElement(vplayer.getOptionTextString_PreNumber().get(i));
			additionAfterNumList.addElement(vplayer.getOptionTextString_AfterNumber().get(i));
		}

		vplayer.setReaction_id(additionReactionIDList);
		vplayer.setTopTag(additionTopTagList);
		vplayer.setRegulator_id(additionRegulatorIDList);
		vplayer.setOptionTextString_PreNumber(additionPreNumList);
		vplayer.setOptionTextString_AfterNumber(additionAfterNumList);
	}

	private void setIDforProteinSynthesis() {
		// 蛋白合成に関わる遺伝子のVPlayerに転写・翻訳のReaction IDを設定する
		Vector processedGroupIDList = new Vector(model.getListOfReactions().size());
		// Repeats the grouping and pairing walk of toVReactionOrVRegulator over the model's
		// reactions, finding the same pairs the same way.
		for (int i = 0; i < model.getListOfReactions().size(); i++) {
			Reaction reaction = model.getListOfReactions(i);

			if (!isDuplication(processedGroupIDList, reaction)) {
				// まず、グループの中にあるreactionを取り出す
				Vector reactionListByGroup = Reaction.getReactionByGroupID(model.getListOfReactions(), reaction.getGroupID());

				// 蛋白合成のペアとなるグループを取得
				Vector proteinSynthesisPairGroup = getProteinSynthesisPairReactionGroup(reactionListByGroup, model.getListOfReactions());

				if (proteinSynthesisPairGroup != null && proteinSynthesisPairGroup.size() != 0) {
					setIDforProteinSynthesis(reactionListByGroup, proteinSynthesisPairGroup);

					// ペアのグループも処理済みにする
					Reaction proteinSynthesisPair = (Reaction)proteinSynthesisPairGroup.get(0);
					processedGroupIDList.addElement(new Integer(proteinSynthesisPair.getGroupID()));
				}
				processedGroupIDList.addElement(new Integer(reaction.getGroupID()));
			}
		}
	}

	/**
	 * Finds the gene behind a transcription/translation pair and stores both group IDs on its
	 * player, e.g. transcription in group 7 and translation in group 9 give "re7" and "re9". The
	 * transcription group must contain a "transcription" reaction whose first reactant is a
	 * SpecieReference, and a "ge" player with that specie ID must exist.
	 */
	private void setIDforProteinSynthesis(Vector reactionListByGroup, Vector proteinSynthesisPairGroup) {
		Reaction transcription = null;
		Reaction translation = null;
		String preTranscriptionID = null;	// 転写元の遺伝子のID

		// 転写か翻訳か
		Vector transcriptionGroup = reactionListByGroup;
		// Same ordering test as in toVReactionOrVRegulatorFromProteinSynthesis, so both methods
		// agree on which group is the transcription side.
		Vector translationGroup = proteinSynthesisPairGroup;
		for (int i = 0; i < reactionListByGroup.size(); i++) {
			Reaction reaction = (Reaction)reactionListByGroup.get(i);
			if (reaction.getListOfReactants().size() != 0 && reaction.getListOfReactants(0).getReferenceType() == ReferenceIF.SPECIE_TYPE &&
					reaction.getReactionType().equals("translation")) {
				transcriptionGroup = proteinSynthesisPairGroup;
				translationGroup = reactionListByGroup;
				break;
			}
		}
		translation = (Reaction)translationGroup.get(0);

		for (int i = 0; i < transcriptionGroup.size(); i++) {
			Reaction reaction = (Reaction)transcriptionGroup.get(i);
			if (reaction.getReactionType().equals("transcription")) {
				transcription = reaction;
				SpecieReference specieReference = (SpecieReference)reaction.getListOfReactants(0);
				preTranscriptionID = "ge" + specieReference.getSpecieID();
				break;
			}
		}

		VPlayer preTranscriptionVPlayer = getVPlayer(preTranscriptionID, vplayerList);
		preTranscriptionVPlayer.setTranscriptionalReaction_id("re"+transcription.getGroupID());
		preTranscriptionVPlayer.setTranslationalReaction_id("re"+translation.getGroupID());
	}


	/**
	 * Creates one VLineStatus per specie reference that has a LineLocation, direction "0" for
	 * reactants and "1" for products, with the player ID built from getIDHeader and the specie ID.
	 * Small molecules and text options are skipped; their players carry generated IDs rather than
	 * the specie ID.
	 */
	private void toVLineStatus(Reaction reaction) {
		// Reactionの各SpecieReferenceからVLineStatusを生成する
		for (int i = 0; i < reaction.getListOfReactants().size(); i++) {
			ReferenceIF reference = reaction.getListOfReactants(i);
			if (reference.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
				SpecieReference specieReference = (SpecieReference)reference;
				// Every referenced specie ID must exist in the model.
				Specie specie = model.getSpecieBySpecieID(specieReference.getSpecieID());
				// SmallMoleculeとTextOptionは対象外
				if (!(specie.getSpecieClass().equals("small_molecule") ||
						specie.getSpecieClass().equals("text_option")) &&
						specieReference.getLineLocation() != null) {
					VLineStatus vlineStatus = new VLineStatus();
					vlineStatus.setSpecies_ID(SPECIES_ID);
					vlineStatus.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
					vlineStatus.setReaction_id("re"+reaction.getGroupID());
					vlineStatus.setLineStatus_cat(reaction.getReactionType());
					vlineStatus.setLineStatus_direction("0");
					vlineStatus.setLineStatus_playerid(""+this.getIDHeader(specie)+specieReference.getSpecieID());
					LineLocation lineLocation = specieReference.getLineLocation();
					toVLineStatus(lineLocation, vlineStatus);
					this.vlineStatusList.addElement(vlineStatus);
				}
			}
		}
		for (int i = 0; i < reaction.getListOfProducts().size(); i++) {
			SpecieReference specieReference = reaction.getListOfProducts(i);
			Specie specie = model.getSpecieBySpecieID(specieReference.getSpecieID());
			// SmallMoleculeとTextOptionは対象外
			if (!(specie.getSpecieClass().equals("small_molecule") ||
					specie.getSpecieClass().equals("text_option")) &&
					specieReference.getLineLocation() != null) {
				VLineStatus vlineStatus = new VLineStatus();
				vlineStatus.setSpecies_ID(SPECIES_ID);
				vlineStatus.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
				vlineStatus.setReaction_id("re"+reaction.getGroupID());
				vlineStatus.setLineStatus_cat(reaction.getReactionType());
				vlineStatus.setLineStatus_direction("1");
				vlineStatus.setLineStatus_playerid(""+this.getIDHeader(specie)+specieReference.getSpecieID());
				LineLocation lineLocation = specieReference.getLineLocation();
				toVLineStatus(lineLocation, vlineStatus);
				this.vlineStatusList.addElement(vlineStatus);
			}
		}
	}

	/**
	 * Copies segment counters 1 to 4 into the matching slots; other counters are ignored.
	 */
	private void toVLineStatus(LineLocation lineLocation, VLineStatus vlineStatus) {
		for (int i = 0; i < lineLocation.getSegmentStatusList().size(); i++) {
			SegmentStatus segmentStatus = lineLocation.getSegmentStatusList(i);
			if (segmentStatus.getCounter() == 1) {
				vlineStatus.setSegmentStatus_cx1(Integer.toString(segmentStatus.getX()));
				vlineStatus.setSegmentStatus_cy1(Integer.toString(segmentStatus.getY()));
			} else if (segmentStatus.getCounter() == 2) {
				vlineStatus.setSegmentStatus_cx2(Integer.toString(segmentStatus.getX()));
				vlineStatus.setSegmentStatus_cy2(Integer.toString(segmentStatus.getY()));
			} else if (segmentStatus.getCounter() == 3) {
				vlineStatus.setSegmentStatus_cx3(Integer.toString(segmentStatus.getX()));
				vlineStatus.setSegmentStatus_cy3(Integer.toString(segmentStatus.getY()));
			} else if (segmentStatus.getCounter() == 4) {
				vlineStatus.setSegmentStatus_cx4(Integer.toString(segmentStatus.getX()));
				vlineStatus.setSegmentStatus_cy4(Integer.toString(segmentStatus.getY()));
			}
		}
	}

	/**
	 * Linear search returning the first player with the given ID, or null.
	 */
	private VPlayer getVPlayer(String vplayerID, Vector list) {
		for (int i = 0; i < list.size(); i++) {
			VPlayer vplayer = (VPlayer)list.get(i);
			if (vplayer.getPlayer_id().equals(vplayerID)) {
				return vplayer;
			}

		}
		return null;
	}

	//******************************************************************************************
	// 以下ローカルメソッド
	//******************************************************************************************
	/**
	 * Reaction番号とグループ番号の最大値を返す
	 * このメソッドは、蛋白合成反応を追加で作成するために必要
	 *
	 * @return Reaction番号の最大値
	 */
	private int getMaxReactionID() {
		// Takes the largest value among both reaction IDs and group IDs, since new reactions draw
		// both from one counter: reactions (5, group 3) and (8, group 12) give 12.
		int maxReactionID = 0;
		for (int i = 0; i < model.getListOfReactions().size(); i++) {
			Reaction reaction = model.getListOfReactions(i);
			if (maxReactionID < reaction.getReactionID()) {
				maxReactionID = reaction.getReactionID();
			}
			if (maxReactionID < reaction.getGroupID()) {
				maxReactionID = reaction.getGroupID();
			}
		}
		return maxReactionID;
	}

	/**
	 * small_moleculeとtext_optionを除くSpecie番号の最大値を返す
	 * このメソッドは、small_moleculeなどに新しいプレイヤー番号を割り当てるために必要
	 *
	 * @return Specie番号の最大値
	 */
	private int getMaxSpecieID() {
		// small_molecule and text_option IDs are left out: species 1 (protein), 2 (RNA) and 50
		// (small_molecule) give 2, so the first generated number is 3.
		int maxSpecieID = 0;
		for (int i = 0; i < model.getListOfSpecies().size(); i++) {
			Specie specie = model.getListOfSpecies(i);
			int specieID = specie.getSpecieID();
			if (!(specie.getSpecieClass().equals("small_molecule") ||
					specie.getSpecieClass().equals("text_option"))) {
				if (maxSpecieID < specieID) {
					maxSpecieID = specieID;
				}
			}
		}
		return maxSpecieID;
	}

	/**
	 * 内部データ上の細胞構造名からDECAFINでの細胞構造を判別する
	 *
	 * @param compartmentName
	 *                                  内部データ上の細胞構造名
	 * @return DECAFINでの細胞構造名
	 */
	private String getCellularLayout(String compartmentName) {
		// Maps the nine known compartment names to themselves; any other name returns null, which
		// toVCellularLayout replaces and toVPlayer passes on.
		String cellularLayout = null;
		if (compartmentName.equals("environment")) {
			cellularLayout = "environment";
		} else if (compartmentName.equals("cytoplasm")) {
			cellularLayout = "cytoplasm";
		} else if (compartmentName.equals("nucleoplasm")) {
			cellularLayout = "nucleoplasm";
		} else if (compartmentName.equals("ER")) {
			cellularLayout = "ER";
		} else if (compartmentName.equals("mitochondria")) {
			cellularLayout = "mitochondria";
		} else if (compartmentName.equals("golgi")) {
			cellularLayout = "golgi";
		} else if (compartmentName.equals("chloroplast")) {
			cellularLayout = "chloroplast";
		} else if (compartmentName.equals("membrane")) {
			cellularLayout = "membrane";
		} else if (compartmentName.equals("others")) {
			cellularLayout = "others";
		}
		return cellularLayout;
	}

	/**
	 * 内部データ上の細胞構造名からDECAFINでのNo.を判別する
	 *
	 * @param compartmentName
	 *                                  内部データ上の細胞構造名
	 * @return DECAFINでのNo.
	 */
	private String getCellularLayout_no(String compartmentName) {
		// othersと該当しない場合は9にする
		String cellularLayoutNo = null;
		// Known names map to "1" through "9" in list order.
		if (compartmentName.equals("environment")) {
			cellularLayoutNo = "1";
		} else if (compartmentName.equals("cytoplasm")) {
			cellularLayoutNo = "2";
		} else if (compartmentName.equals("nucleoplasm")) {
			cellularLayoutNo = "3";
		} else if (compartmentName.equals("ER")) {
			cellularLayoutNo = "4";
		} else if (compartmentName.equals("mitochondria")) {
			cellularLayoutNo = "5";
		} else if (compartmentName.equals("golgi")) {
			cellularLayoutNo = "6";
		} else if (compartmentName.equals("chloroplast")) {
			cellularLayoutNo = "7";
		} else if (compartmentName.equals("membrane")) {
			cellularLayoutNo = "8";
		} else if (compartmentName.equals("others")) {
			cellularLayoutNo = "9";
		}else{
			cellularLayoutNo = "9";
		}
		return cellularLayoutNo;
	}

	/**
	 * 内部データ上のspecie_typeからDECAFINでのmaterialを判別する
	 *
	 * @param specieClass
	 *                                  内部データ上のspecie_type
	 * @return DECAFINでのmaterialの内容
	 */
	private String getMaterial(String specieClass) {
		// All four DNA classes become "DNA"; other known classes keep their name and unknown
		// classes give null.
		String material = null;
		if (specieClass.equals("DNA_gene")) {
			material = "DNA";
		} else if (specieClass.equals("DNA_promoter")) {
			material = "DNA";
		} else if (specieClass.equals("DNA_enhancer")) {
			material = "DNA";
		} else if (specieClass.equals("DNA_others")) {
			material = "DNA";
		} else if (specieClass.equals("RNA")) {
			material = "RNA";
		} else if (specieClass.equals("protein")) {
			material = "protein";
		} else if (specieClass.equals("metabolite")) {
			material = "metabolite";
		} else if (specieClass.equals("environmental_factor")) {
			material = "environmental_factor";
		} else if (specieClass.equals("ion_signal")) {
			material = "ion_signal";
		} else if (specieClass.equals("complex")) {
			material = "complex";
		} else if (specieClass.equals("modifier_complex")) {
			material = "modifier_complex";
		} else if (specieClass.equals("modified")) {
			material = "modified";
		} else if (specieClass.equals("small_molecule")) {
			material = "small_molecule";
		} else if (specieClass.equals("text_option")) {
			material = "text_option";
		} else if (specieClass.equals("others")) {
			material = "others";
		} else if (specieClass.equals("black_box")) {
			material = "black_box";
		}
		return material;
	}

	/**
	 * 内部データ上のspecie_typeからDECAFINでのmaterial_NOを判別する
	 *
	 * @param specieClass
	 *                                  内部データ上のspecie_type
	 * @return DECAFINでのmaterial_NOの内容
	 */
	private String getMaterial_no(String specieClass) {
		// DNA_gene gives "112" and the other three DNA classes "116"; "114" is not produced here
		// but is set later for protein-synthesis reactants. Unknown classes give null.
		String materialNo = null;
		if (specieClass.equals("DNA_gene")) {
			materialNo = "112";
		} else if (specieClass.equals("DNA_promoter")) {
			materialNo = "116";
		} else if (specieClass.equals("DNA_enhancer")) {
			materialNo = "116";
		} else if (specieClass.equals("DNA_others")) {
			materialNo = "116";
		} else if (specieClass.equals("RNA")) {
			materialNo = "2";
		} else if (specieClass.equals("protein")) {
			materialNo = "3";
		} else if (specieClass.equals("metabolite")) {
			materialNo = "4";
		} else if (specieClass.equals("environmental_factor")) {
			materialNo = "5";
		} else if (specieClass.equals("ion_signal")) {
			materialNo = "6";
		} else if (specieClass.equals("complex")) {
			materialNo = "7";
		} else if (specieClass.equals("modifier_complex")) {
			materialNo = "15";
		} else if (specieClass.equals("modified")) {
			materialNo = "8";
		} else if (specieClass.equals("small_molecule")) {
			materialNo = "9";
		} else if (specieClass.equals("text_option")) {
			materialNo = "10";
		} else if (specieClass.equals("others")) {
			materialNo = "11";
		} else if (specieClass.equals("black_box")) {
			materialNo = "16";
		}
		return materialNo;
	}

	/**
	 * 内部データ上のreaction_typeからDECAFINでのreaction_attributeを判別する
	 *
	 * @param reactionTypeFromModel
	 *                                  内部データ上のreaction_type
	 * @return DECAFINでのreaction_attribute
	 */
	private String getReactionAttribute(String reactionTypeFromModel) {
		// Known reaction types map to the same string; unknown types give null.
		String reactionAttribute = null;
		if (reactionTypeFromModel.equals("binding")) {
			reactionAttribute = "binding";
		} else if (reactionTypeFromModel.equals("binding_with_stoichiometric_changes")) {
			reactionAttribute = "binding_with_stoichiometric_changes";
		} else if (reactionTypeFromModel.equals("homo_association_or_modification")) {
			reactionAttribute = "homo_association_or_modification";
		} else if (reactionTypeFromModel.equals("homo_association_or_modification_with_stoichiometric_changes")) {
			reactionAttribute = "homo_association_or_modification_with_stoichiometric_changes";
		} else if (reactionTypeFromModel.equals("elimination")) {
			reactionAttribute = "elimination";
		} else if (reactionTypeFromModel.equals("elimination_with_stoichiometric_changes")) {
			reactionAttribute = "elimination_with_stoichiometric_changes";
		} else if (reactionTypeFromModel.equals("reversible_conversion")) {
			reactionAttribute = "reversible_conversion";
		} else if (reactionTypeFromModel.equals("irreversible_conversion")) {
			reactionAttribute = "irreversible_conversion";
		} else if (reactionTypeFromModel.equals("reversible_conversion_regarding_multicomponent")) {
			reactionAttribute = "reversible_conversion_regarding_multicomponent";
		} else if (reactionTypeFromModel.equals("irreversible_conversion_regarding_multicomponent")) {
			reactionAttribute = "irreversible_conversion_regarding_multicomponent";
		} else if (reactionTypeFromModel.equals("transport")) {
			reactionAttribute = "transport";
		} else if (reactionTypeFromModel.equals("option_transport")) {
			reactionAttribute = "option_transport";
		} else if (reactionTypeFromModel.equals("transcription")) {
			reactionAttribute = "transcription";
		} else if (reactionTypeFromModel.equals("translation")) {
			reactionAttribute = "translation";
		} else if (reactionTypeFromModel.equals("protein_synthesis")) {
			reactionAttribute = "protein_synthesis";
		} else if (reactionTypeFromModel.equals("degradation")) {
			reactionAttribute = "degradation";
		} else if (reactionTypeFromModel.equals("inhibition_of_modifier")) {
			reactionAttribute = "inhibition_of_modifier";
		} else if (reactionTypeFromModel.equals("activation_of_modifier")) {
			reactionAttribute = "activation_of_modifier";
		} else if (reactionTypeFromModel.equals("unknown_modification_of_modifier")) {
			reactionAttribute = "unknown_modification_of_modifier";
		} else if (reactionTypeFromModel.equals("inhibition_of_specie")) {
			reactionAttribute = "inhibition_of_specie";
		} else if (reactionTypeFromModel.equals("activation_of_specie")) {
			reactionAttribute = "activation_of_specie";
		} else if (reactionTypeFromModel.equals("unknown_reaction")) {
			reactionAttribute = "unknown_reaction";
		} else if (reactionTypeFromModel.equals("unknown_modifier_of_specie")) {
			reactionAttribute = "unknown_modifier_of_specie";
		}
		return reactionAttribute;
	}

	/**
	 * 内部データ上のreaction_typeからDECAFINでのreaction_attribute_noを判別する
	 *
	 * @param reactionTypeFromModel
	 *                                  内部データ上のreaction_type
	 * @return DECAFINでのreaction_attribute_no
	 */
	private String getReactionAttribute_no(String reactionTypeFromModel) {
		// The three modifier-of-modifier types have no number here and return null; those
		// reactions become VRegulators, which do not use this value.
		String reactionAttribute_no = null;
		if (reactionTypeFromModel.equals("binding")) {
			reactionAttribute_no = "1";
		} else if (reactionTypeFromModel.equals("binding_with_stoichiometric_changes")) {
			reactionAttribute_no = "2";
		} else if (reactionTypeFromModel.equals("homo_association_or_modification")) {
			reactionAttribute_no = "3";
		} else if (reactionTypeFromModel.equals("homo_association_or_modification_with_stoichiometric_changes")) {
			reactionAttribute_no = "4";
		} else if (reactionTypeFromModel.equals("elimination")) {
			reactionAttribute_no = "5";
		} else if (reactionTypeFromModel.equals("elimination_with_stoichiometric_changes")) {
			reactionAttribute_no = "6";
		} else if (reactionTypeFromModel.equals("reversible_conversion")) {
			reactionAttribute_no = "7";
		} else if (reactionTypeFromModel.equals("irreversible_conversion")) {
			reactionAttribute_no = "8";
		} else if (reactionTypeFromModel.equals("reversible_conversion_regarding_multicomponent")) {
			reactionAttribute_no = "9";
		} else if (reactionTypeFromModel.equals("irreversible_conversion_regarding_multicomponent")) {
			reactionAttribute_no = "10";
		} else if (reactionTypeFromModel.equals("transport")) {
			reactionAttribute_no = "11";
		} else if (reactionTypeFromModel.equals("option_transport")) {
			reactionAttribute_no = "19";
		} else if (reactionTypeFromModel.equals("transcription")) {
			reactionAttribute_no = "12";
		} else if (reactionTypeFromModel.equals("translation")) {
			reactionAttribute_no = "13";
		} else if (reactionTypeFromModel.equals("protein_synthesis")) {
			reactionAttribute_no = "14";
		} else if (reactionTypeFromModel.equals("degradation")) {
			reactionAttribute_no = "15";
		} else if (reactionTypeFromModel.equals("inhibition_of_specie")) {
			reactionAttribute_no = "318";
		} else if (reactionTypeFromModel.equals("activation_of_specie")) {
			reactionAttribute_no = "317";
		} else if (reactionTypeFromModel.equals("unknown_reaction")) {
			reactionAttribute_no = "20";
		} else if (reactionTypeFromModel.equals("unknown_modifier_of_specie")) {
			reactionAttribute_no = "321";
		}
		return reactionAttribute_no;
	}

	/**
	 * 内部データ上のspecieClassからDECAFINでのmaterial_classificationを判別する
	 *
	 * @param specieClass
	 *                                  内部データ上のspecieClass
	 * @return DECAFINでのmaterial_classification
	 */
	private String getMaterialClass(String specieClass) {
		// Only the three non-gene DNA classes get a classification; every other class returns the
		// empty string rather than null.
		String materialClass = "";
		if (specieClass.equals("DNA_promoter")) {
			materialClass = "promoter";
		} else if (specieClass.equals("DNA_enhancer")) {
			materialClass = "enhancer";
		} else if (specieClass.equals("DNA_others")) {
			materialClass = "other";
		}
		return materialClass;
	}

	/**
	 * 内部データ上のspecieClassからDECAFINでのmaterial_autoを判別する
	 *
	 * @param specieClass
	 *                                  内部データ上のspecieClass
	 * @return DECAFINでのmaterial_auto
	 */
	private String getMaterialAuto(String specieClass) {
		// Returns "true" for complex, modifier_complex and modified, otherwise null.
		String materialAuto = null;
		if (specieClass.equals("complex") ||
				specieClass.equals("modifier_complex") ||
				specieClass.equals("modified")) {
			materialAuto = "true";
		}
		return materialAuto;
	}

	/**
	 * productのmaterialAutoを設定する
	 */
	private String getMaterialAutoForProduct(String reactionType) {
		// Only transport products get "true"; null tells toVPlayer to keep the class-based value.
		String materialAuto = null;
		if (reactionType.equals("transport")) {
			materialAuto = "true";
		}
		return materialAuto;
	}

	/**
	 * 内部データ上のstoichiometryからDECAFINでの係数を判別する
	 *
	 * @param stoichiometry
	 *                                  入力データ（内部データ上の）反応係数
	 * @return DECAFINでの係数（プレーヤの先頭の数字）
	 */
	private String getStoichiometry(Specie specie, String stoichiometry) {
		// A stoichiometry of "1" is shown only for text options, so "1" for a protein yields ""
		// while "2" stays "2".
		if (stoichiometry.equals("1")) {
			// テキストオプションの場合にのみ1を表示し、それ以外は""にする
			if (specie.getSpecieClass().equals("text_option")) {
				return stoichiometry;
			} else {
				return "";
			}
		} else {
			return stoichiometry;
		}
	}

	/**
	 * DNAのSpecieかどうかを判別して、プレイヤーidのヘッダを作成する
	 *
	 * @param specie
	 *                                  Specieモデル
	 * @return ヘッダID
	 */
	private String getIDHeader(Specie specie) {
		// DNA classes get "ge" and every other class "pl", the same split toVPlayer makes through
		// material numbers.
		if (specie.getSpecieClass().equals("DNA_gene") ||
				specie.getSpecieClass().equals("DNA_promoter") ||
				specie.getSpecieClass().equals("DNA_enhancer") ||
				specie.getSpecieClass().equals("DNA_others")) {
			return "ge";
		} else {
			return "pl";
		}
	}

	/**
	 * VColorInfomation内での重複をチェックする。
	 *
	 * @param vcolorInfomationList
	 *                                  チェック対象VColorInfomationオブジェクトのリスト
	 * @param materialNo
	 *                                  materialNo
	 * @return 重複するものが存在したか(重複がある場合はtrue、ない場合にはfalse）
	 */
	private boolean isDuplicationVColorInfomation(Vector vcolorInfomationList, String materialNo) {
		// Compares against each existing entry's color number.
		for (int i = 0; i < vcolorInfomationList.size(); i++) {
			VColorInfomation vcolorInfomation = (VColorInfomation)vcolorInfomationList.get(i);
			if (vcolorInfomation.getPlayerColor_no().equals(materialNo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * ReactionのグループIDがリストに含まれているかをチェックする。
	 *
	 * @param groupIDList
	 *                                  チェック対象のグループIDのリスト
	 * @param reaction
	 *                                  グループIDを調べたいReaction
	 * @return 重複するものが存在したか(重複がある場合はtrue、ない場合にはfalse）
	 */
	private boolean isDuplication(Vector groupIDList, Reaction reaction) {
		// Checks the reaction's group ID against the list.
		return isDuplication(groupIDList, reaction.getGroupID());
	}

	/**
	 * 番号がリストに含まれているかをチェックする。
	 *
	 * @param numList
	 *                                  チェック対象の番号のリスト
	 * @param num
	 *                                  調べたい番号
	 * @return 重複するものが存在したか(重複がある場合はtrue、ない場合にはfalse）
	 */
	private boolean isDuplication(Vector numList, int num) {
		// Linear scan over Integer elements.
		for (int i = 0; i < numList.size(); i++) {
			Integer integer = (Integer)numList.get(i);
			if (integer.intValue() == num) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 転写と翻訳の両方のReactionが含まれているかどうかの判定を行う
	 *
	 * @param reactionListByGroup
	 *                                  Reactionのリスト
	 * @return 蛋白合成に関わる場合true。それ以外の場合にはfalseを返す
	 */
	private boolean isProteinSynthesis(Vector reactionListByGroup) {
		// Returns true as soon as both a transcription and a translation have been seen, in either
		// order; a group with only one of them gives false.
		boolean hasTranscription = false;
		boolean hasTranslation = false;
		for (int i = 0; i < reactionListByGroup.size(); i++) {
			Reaction reaction = (Reaction)reactionListByGroup.get(i);
			if (reaction.getReactionType().equals("transcription")) {
				hasTranscription = true;
				if (hasTranslation == true) {
					return true;
				}
			} else if (reaction.getReactionType().equals("translation")) {
				hasTranslation = true;
				if (hasTranscription == true) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * ProteinSynthesisのグループのペアとなるグループを返す
	 *
	 * @param reactionListByGroup
	 *                                  Reactionのリスト
	 * @return ペアとなるグループのReactionのリスト。ない場合にはnullを返す
	 */
	private Vector getProteinSynthesisPairReactionGroup(Vector reactionListByGroup, Vector reactionList) {
		// Only invisible transcription or translation reactions mark a pair. From a transcription
		// it follows its first product to the first reaction using that specie as a reactant; from
		// a translation it follows its first reactant to the first reaction producing it. The
		// whole group of that partner is returned; null comes back only when no such invisible
		// reaction is in the group, and the partner reaction must exist.
		for (int i = 0; i < reactionListByGroup.size(); i++) {
			Reaction reaction = (Reaction)reactionListByGroup.get(i);
			if (!reaction.getIsVisible() && reaction.getReactionType().equals("transcription")) {
				SpecieReference specieReference = reaction.getListOfProducts(0);
				Reaction pair = getReactionOfReactant(specieReference.getSpecieID(), reactionList);
				return Reaction.getReactionByGroupID(reactionList, pair.getGroupID());
			} else if (!reaction.getIsVisible() && reaction.getReactionType().equals("translation")) {
				SpecieReference specieReference = (SpecieReference)reaction.getListOfReactants(0);
				Reaction pair = getReactionOfProduct(specieReference.getSpecieID(), reactionList);
				return Reaction.getReactionByGroupID(reactionList, pair.getGroupID());
			}
		}
		return null;
	}

	/**
	 * 指定したSpecieを反応物に持つReactionを返す
	 *
	 * @param specieID
	 *                                  SpecieのID
	 * @param reactionList
	 *                                  Reactionのリスト
	 * @return 該当するReaction。ない場合にはnullを返す
	 */
	private Reaction getReactionOfReactant(int specieID, Vector reactionList) {
		// Returns the first reaction, in list order, with the specie as a SpecieReference
		// reactant; ReactionReference reactants are ignored.
		for (int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			for (int j = 0; j < reaction.getListOfReactants().size(); j++) {
				ReferenceIF reference = reaction.getListOfReactants(j);
				if (reference.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
					SpecieReference specieReference = (SpecieReference)reference;
					if (specieReference.getSpecieID() == specieID) {
						return reaction;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 指定したSpecieを生成物に持つReactionを返す
	 *
	 * @param specieID
	 *                                  SpecieのID
	 * @param reactionList
	 *                                  Reactionのリスト
	 * @return 該当するReaction。ない場合にはnullを返す
	 */
	private Reaction getReactionOfProduct(int specieID, Vector reactionList) {
		// Returns the first reaction, in list order, with the specie among its products.
		for (int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			for (int j = 0; j < reaction.getListOfProducts().size(); j++) {
				SpecieReference specieReference = reaction.getListOfProducts(j);
				if (specieReference.getSpecieID() == specieID) {
					return reaction;
				}
			}
		}
		return null;
	}

	/**
	 * A reaction with no reactants counts as main; otherwise it is main unless its first reactant
	 * is a ReactionReference.
	 */
	private boolean isMainReaction(Reaction reaction) {
		if (reaction.getListOfReactants() == null || reaction.getListOfReactants().size() == 0) {
			return true;
		}
		ReferenceIF reference = reaction.getListOfReactants(0);
		if (reference.getReferenceType() == ReferenceIF.REACTION_TYPE) {
			return false;
		}
		return true;
	}

	//******************************************************************************************
	// 以下スタティックメソッド
	//******************************************************************************************
	/**
	 * テスト用のmainメソッド
	 *
	 *
	 */
	public static void main(String[] args) {
		// Test driver: loads a model file, converts it, generates equations and opens a viewer;
		// any exception is printed instead of rethrown.
		try {
			String xml = "data/test6.xml";
			// The first argument, if given, replaces the default file path.
			if (args.length >= 1) {
				xml = args[0];
			}

			// XMLファイルからオブジェクトを構築
			Model model = new Model(xml);
			// モデルを読み込む
			model.load();
			VSConverter converter = new VSConverter(model);
			// 変換処理
			converter.convert();

			// Equations are generated from the converted reaction, regulator, player, equation and
			// BF reaction lists.
			GeneratorMGR generatorMGR = new GeneratorMGR(converter.getVReactionList(), converter.getVRegulatorList(),
					converter.getVPlayerList(), converter.getVReactionEquationList(),
					converter.getVChemicalEquationList(), converter.getVBFWReactionList());
			generatorMGR.GenerateEquation();

			VModelMGR.instance().getVModel();

			// The viewer receives the equation lists produced by GeneratorMGR rather than the
			// converter's own equation lists.
			new VSViewer(converter.getVSpeciesList(), converter.getVBiologicalProcessList(),
					converter.getVCellularLayoutList(), converter.getVPanelInformationList(), converter.getVColorInfomationList(), converter.getVReactionList(),
					converter.getVRegulatorList(), converter.getVPlayerList(), generatorMGR.getReactionEquationList(), generatorMGR.getChemicalEquationList(),
					converter.getVLineStatusList(), converter.getVWhiteboxList(),
					converter.getVBFWNodeList(), converter.getVBFWDividedSpecieList(), converter.getVBFWReactionList(), converter
							.getVBFWInnerLinkList());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * VWhiteboxオブジェクトを追加する
	 */
	private void toVWhitebox() {
		// Builds one VWhitebox per model whitebox with ID "wb" plus its ID and fills its stored
		// tables. It depends on convert() having already built the players, reactions and BF
		// lists, since stored entries are looked up in or flagged on those.
		Vector listOfWhitebox = model.getListOfWhiteboxes();
		for (int k = 0; k < listOfWhitebox.size(); k++) {
			// 繰り返し処理でVWhiteboxリストに各ホワイトボックスを追加
			Whitebox whiteBox = (Whitebox) listOfWhitebox.get(k);

			VWhitebox vWhitebox = new VWhitebox();
			vWhitebox.setWhiteboxID("wb" + whiteBox.getWhiteboxID());
			vWhitebox.setCX(whiteBox.getCX());
			vWhitebox.setCY(whiteBox.getCY());
			vWhitebox.setIsCompression(whiteBox.getIsCompression());
			vWhitebox.setName(whiteBox.getName());
			// Players and reactions go in before regulators and nested whiteboxes; the BF calls
			// below also set compression flags on the converted BF objects.
			this.addListOfStoredVPlayers(vWhitebox, whiteBox.getStoredSpecieList());
			this.addListOfStoredVReactions(vWhitebox, whiteBox.getStoredReactionList());
			this.addListOfStoredVRegulators(vWhitebox, whiteBox);
			this.addListOfStoredVWhiteboxes(vWhitebox, whiteBox.getStoredWhiteboxList());

			// BF用
			this.addListOfStoredVBFWDomains(vWhitebox, whiteBox.getStoredBFWDomainList());
			this.addListOfStoredVBFWReactions(vWhitebox, whiteBox.getStoredBFWReactionList());
			this.addListOfStoredVBFWNodes(vWhitebox, whiteBox.getStoredBFWNodeList());
			this.addListOfStoredVBFWInnerLinks(vWhitebox, whiteBox.getStoredBFWInnerLinkList());
			this.vWhiteboxList.add(vWhitebox);
		}
	}

	/**
	 * Whiteboxに入っている複数のModifierをStoredVRegulatorとして保管する
	 *
	 */
	private void addListOfStoredVRegulators(VWhitebox vwhitebox, Whitebox whiteBox) {
		// Each stored modifier registers "rg" plus its reaction ID; if that reaction was copied
		// for protein synthesis, the copy's regulator is added too, e.g. reaction 20 copied as 33
		// gives "rg20" and "rg33".
		for (int i = 0; i < whiteBox.getStoredModifierList().size(); i++) {
			StoredModifier storedModifier = whiteBox.getStoredModifierList(i);
			StoredVRegulator storedVRegulator = new StoredVRegulator();
			storedVRegulator.setVRegulatorID("rg" + storedModifier.getReactionID());
			vwhitebox.putTableOfStoredVRegulators(storedVRegulator.getVRegulatorID(), storedVRegulator);
			// 蛋白合成も追加しなければならない
			Reaction proteinSynthesisModifier = (Reaction)associateProteinSynthesisByID.get(new Integer(storedModifier.getReactionID()));
			if (proteinSynthesisModifier != null) {
				StoredVRegulator storedProteinSnthesisModifier = new StoredVRegulator();
				storedProteinSnthesisModifier.setVRegulatorID("rg" + proteinSynthesisModifier.getReactionID());
				vwhitebox.putTableOfStoredVRegulators(storedProteinSnthesisModifier.getVRegulatorID(), storedProteinSnthesisModifier);
			}
		}
	}

	/**
	 * Whiteboxに入っているSpecieをStoredVPlayerとして保管する
	 */
	private void addListOfStoredVPlayers(VWhitebox vWhitebox, Vector storedSpecieList) {
		// A stored specie with a per-reaction player takes that player's generated ID and its
		// group's VReaction ID; any other stored specie gets "ge" or "pl" plus its specie ID and
		// an empty reaction ID.
		for (int k = 0; k < storedSpecieList.size(); k++) {
			StoredSpecie storedSpecie = (StoredSpecie) storedSpecieList.get(k);

			StoredVPlayer storedVPlayer = new StoredVPlayer();
			VPlayer vPlayer = (VPlayer)storedVPlayerTable.get(new Integer(storedSpecie.getSpecieID()), new Integer(storedSpecie.getReactionID()));
			if (vPlayer == null) {
				// The stored specie must exist in the model.
				Specie specie = model.getSpecieBySpecieID(storedSpecie.getSpecieID());

				if ("DNA_enhancer".equals(specie.getSpecieClass())
						|| "DNA_gene".equals(specie.getSpecieClass())
						|| "DNA_others".equals(specie.getSpecieClass())
						|| "DNA_promoter".equals(specie.getSpecieClass())) {
					storedVPlayer.setVPlayerID("ge" + storedSpecie.getSpecieID());
				} else {
					storedVPlayer.setVPlayerID("pl" + storedSpecie.getSpecieID());
				}
				storedVPlayer.setVReactionID("");
			} else {
				storedVPlayer.setVPlayerID(vPlayer.getPlayer_id());
				VReaction vReaction = (VReaction)storedVReactionTable.get(new Integer(storedSpecie.getReactionID()));
				// A per-reaction player whose reaction has no registered VReaction is skipped.
				if (vReaction == null) {
					continue;
				}
				// VReactionIDを保持
				// アペンドしているわけではない
				storedVPlayer.setVReactionID(vReaction.getReaction_id());
			}
			// Entries are keyed by player ID.
			vWhitebox.putTableOfStoredVPlayers(storedVPlayer.getVPlayerID(), storedVPlayer);
		}

	}

	/**
	 * Sorts stored reactions into regulator and reaction entries: an ID not found in the model
	 * becomes a regulator, modifier-of-modifier types become regulators plus any protein-synthesis
	 * copy, activation or inhibition of a specie adds both the group's VReaction and a regulator,
	 * and other types use the VReaction registered in storedVReactionTable.
	 */
	private void addListOfStoredVReactions(VWhitebox vWhitebox, Vector storedReactionList) {
		for (int k = 0; k < storedReactionList.size(); k++) {
			StoredReaction storedReaction = (StoredReaction) storedReactionList.get(k);
			Reaction reaction = model.getReactionByReactionID(storedReaction.getReactionID());
			if (reaction == null) {
				StoredVRegulator storedVRegulator = new StoredVRegulator();
				storedVRegulator.setVRegulatorID("rg" + storedReaction.getReactionID());
				vWhitebox.putTableOfStoredVRegulators(storedVRegulator.getVRegulatorID(), storedVRegulator);
			} else {
				// The reaction type must be known, since the null from getReactionAttribute is not
				// checked before equals.
				String reaction_attribute = getReactionAttribute(reaction.getReactionType());
				if (reaction_attribute.equals("activation_of_modifier") || reaction_attribute.equals("inhibition_of_modifier")
						|| reaction_attribute.equals("unknown_modification_of_modifier")) {
					StoredVRegulator storedVRegulator = new StoredVRegulator();
					storedVRegulator.setVRegulatorID("rg" + storedReaction.getReactionID());
					vWhitebox.putTableOfStoredVRegulators(storedVRegulator.getVRegulatorID(), storedVRegulator);
					// 蛋白合成も追加しなければならない
					Reaction proteinSynthesisModifier = (Reaction)associateProteinSynthesisByID.get(new Integer(storedReaction.getReactionID()));
					if (proteinSynthesisModifier != null) {
						StoredVRegulator storedProteinSnthesisModifier = new StoredVRegulator();
						storedProteinSnthesisModifier.setVRegulatorID("rg" + proteinSynthesisModifier.getReactionID());
						vWhitebox.putTableOfStoredVRegulators(storedProteinSnthesisModifier.getVRegulatorID(), storedProteinSnthesisModifier);
					}
				} else if (reaction_attribute.equals("activation_of_specie") || reaction_attribute.equals("inhibition_of_specie")) {
					StoredVReaction storedVReaction = new StoredVReaction();
					storedVReaction.setVReactionID("re" + reaction.getGroupID());
					vWhitebox.putTableOfStoredVReactions(storedVReaction.getVReactionID(), storedVReaction);
					// VRegulatorも加えておかなければならない
					StoredVRegulator storedVRegulator = new StoredVRegulator();
					storedVRegulator.setVRegulatorID("rg" + storedReaction.getReactionID());
					vWhitebox.putTableOfStoredVRegulators(storedVRegulator.getVRegulatorID(), storedVRegulator);
				} else {
					StoredVReaction storedVReaction = new StoredVReaction();
					VReaction vReaction = (VReaction)storedVReactionTable.get(new Integer(storedReaction.getReactionID()));
					if (vReaction != null) {
						storedVReaction.setVReactionID(vReaction.getReaction_id());
						vWhitebox.putTableOfStoredVReactions(storedVReaction.getVReactionID(), storedVReaction);
						// The int that CommonACCY.changeStringToInt gives for the VReaction's ID
						// is looked up as a group key; when the group was merged, the
						// protein_synthesis group is stored as well, e.g. group 7 merged as 31
						// adds "re31".
						Reaction proteinSynthesis = (Reaction)associateProteinSynthesisByGroup.get(new Integer(CommonACCY.changeStringToInt(vReaction.getReaction_id())));
						if (proteinSynthesis != null) {
							StoredVReaction storedProteinSnthesis = new StoredVReaction();
							storedProteinSnthesis.setVReactionID("re"+proteinSynthesis.getGroupID());
							vWhitebox.putTableOfStoredVReactions(storedProteinSnthesis.getVReactionID(), storedProteinSnthesis);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the first stored modifier with the given reaction ID, or null.
	 */
	private StoredModifier getStoredModifier(int reactionID, Vector storedModifierList) {
		for (int i = 0; i < storedModifierList.size(); i++) {
			StoredModifier storedModifier = (StoredModifier)storedModifierList.get(i);
			if (storedModifier.getReactionID() == reactionID) {
				return storedModifier;
			}
		}
		return null;
	}

	/**
	 * Whiteboxに入っているWhiteboxをStoredVWhiteboxとして保管する
	 */
	private void addListOfStoredVWhiteboxes(VWhitebox vWhitebox, Vector storedWhiteboxList) {
		// Nested whiteboxes are recorded by ID only, "wb" plus the stored ID.
		for (int k = 0; k < storedWhiteboxList.size(); k++) {
			StoredWhitebox storedWhitebox = (StoredWhitebox) storedWhiteboxList.get(k);

			StoredVWhitebox storedVWhitebox = new StoredVWhitebox();
			storedVWhitebox.setWhiteboxID("wb"+storedWhitebox.getWhiteboxID());
			vWhitebox.putTableOfStoredVWhiteboxes(storedVWhitebox.getWhiteboxID(), storedVWhitebox);
		}
	}


	// BF用 begin------------------------------------
	/**
	 * StoredVBFWDomainオブジェクトを追加する
	 */
	private void addListOfStoredVBFWDomains(VWhitebox vWhitebox, Vector storedDomainList) {
		// Whiteboxに入っているドメインの個数分ループ
		for (int i = 0; i < storedDomainList.size(); i++) {
			// StoredBFWDomainモデルを取得
			StoredBFWDomain storedBFWDomain = (StoredBFWDomain) storedDomainList.get(i);

			// StoredVBFWDomainモデルを生成
			StoredVBFWDomain storedVBFWDomain = new StoredVBFWDomain();
			// The stored object's additional domain ID, read after its domain ID is set, serves
			// both as the table key and as the value matched against converted domains.
			storedVBFWDomain.setDomainID(storedBFWDomain.getDomainID());

			// Every converted domain with that additional ID takes the whitebox's compression
			// state as its upper-compression flag; this needs toVBFWDividedSpecie to have run
			// first, as convert() ensures.
			setIsCompression(storedVBFWDomain.getAdditionalDomainID(), "VBFWDomain", vWhitebox.getIsCompression()) ;
			vWhitebox.putTableOfStoredVBFWDomains(storedVBFWDomain.getAdditionalDomainID(), storedVBFWDomain);
		}
	}

	/**
	 * DomainIDが一致するVBFWDomainの圧縮状態を設定する
	 *
	 */
	private void setIsCompression(int id, boolean compression) {
		// Sets the upper-compression flag on every domain, across all divided species, whose
		// domain ID equals id.
		Vector v = this.getVBFWDividedSpecieList();
		for(int i=0; i < v.size(); i++) {
			VBFWDividedSpecie vSpecie = (VBFWDividedSpecie)v.get(i);
			Vector domains = vSpecie.getListOfBFWDomains();
			for(int k=0; k < domains.size(); k++) {
				VBFWDomain domain = (VBFWDomain)domains.get(k);
				if(domain.getDomainID()== id) {
					domain.setIsUpperCompression(compression);
				}
			}
		}
	}

	/**
	 * AdditionalNodeIDが一致するVBFWNodeの圧縮状態を設定する
	 *
	 */
	private void setIsCompression(String additionalNodeID, boolean compression) {
		// Sets the flag on every node whose additional node ID matches.
		Vector v = this.getVBFWNodeList();
		for(int i=0; i<v.size(); i++) {
			VBFWNode vNode= (VBFWNode)v.get(i);
			if(vNode.getAdditionalNodeID().equals(additionalNodeID)) {
				vNode.setIsUpperCompression(compression);
			}
		}
	}

	/**
	 * AdditionalReactionIDが一致するVBFWReactionの圧縮状態を設定する
	 *
	 */
	private void setIsCompressions(String id, boolean compression) {
		// Sets the flag on every BF reaction whose additional reaction ID matches.
		Vector v = this.getVBFWReactionList();
		for(int i=0; i<v.size(); i++) {
			VBFWReaction vReaction = (VBFWReaction)v.get(i);
			if(vReaction.getAdditionalReactionID().equals(id)) {
				vReaction.setIsUpperCompression(compression);
			}
		}
	}

	/**
	 * LinkerIDが一致するVBFWInnerLinkのNodeReferenceの圧縮状態を設定する
	 *
	 */
	private void setIsCompressions(int id, boolean compression) {
		// Matches by linker ID on linked node references only; linked specie references are left
		// alone.
		Vector v = this.getVBFWInnerLinkList();

		// InnerLinkリストで繰り返す
		for(int i=0; i<v.size(); i++) {
			VBFWInnerLink vLink = (VBFWInnerLink)v.get(i);
			int size = vLink.getLinkedReferenceSize();

			// 関連するSpecieReference、もしくはNodeReferenceの個数分繰り返す
			for(int j=0; j<size; j++) {
				ReferenceIF re = vLink.getLinkedReference(j);

				// NodeReferenceの場合
				if(re.getReferenceType() == ReferenceIF.BFW_LINKED_NODE_TYPE) {
					VBFWLinkedNodeReference vRe = (VBFWLinkedNodeReference)re;
					if(vRe.getLinkerID()==id) {
						vRe.setIsUpperCompression(compression);
					}

				} else if(re.getReferenceType() == ReferenceIF.BFW_LINKED_SPECIE_TYPE) {
					// SpecieReferenceの場合は何もしない
				}
			}
		}
	}

	/**
	 * 種類ごとに、追加IDが一致するオブジェクトの圧縮状態を設定する。
	 * Storedモデルの追加時に用いる。
	 */
	private void setIsCompression(String id, String type, boolean compression) {
		// BFWDomain
		if(type.equals("VBFWDomain")) {
			// Dispatches on the type name: domains are searched through each divided species,
			// nodes and reactions by additional ID, and inner links through both linked node and
			// linked specie references. An unknown type name changes nothing.
			Vector v = this.getVBFWDividedSpecieList();
			for(int i=0; i < v.size(); i++) {
				VBFWDividedSpecie vSpecie = (VBFWDividedSpecie)v.get(i);
				Vector domains = vSpecie.getListOfBFWDomains();
				for(int k=0; k < domains.size(); k++) {
					VBFWDomain domain = (VBFWDomain)domains.get(k);
					if(domain.getAdditionalDomainID().equals(id)) {
						domain.setIsUpperCompression(compression);
					}
				}
			}

			// BFWNode
		} else if(type.equals("VBFWNode")) {
			Vector v = this.getVBFWNodeList();
			for(int i=0; i<v.size(); i++) {
				VBFWNode vNode= (VBFWNode)v.get(i);
				if(vNode.getAdditionalNodeID().equals(id)) {
					vNode.setIsUpperCompression(compression);
				}
			}

			// BFWReaction
		} else if(type.equals("VBFWReaction")) {
			Vector v = this.getVBFWReactionList();
			for(int i=0; i<v.size(); i++) {
				VBFWReaction vReaction = (VBFWReaction)v.get(i);
				if(vReaction.getAdditionalReactionID().equals(id)) {
					vReaction.setIsUpperCompression(compression);
				}
			}

			// BFWInnerLink
		} else if(type.equals("VBFWInnerLink")) {
			Vector v = this.getVBFWInnerLinkList();
			for(int i=0; i<v.size(); i++) {
				VBFWInnerLink vLink = (VBFWInnerLink)v.get(i);
				int size = vLink.getLinkedReferenceSize();
				for(int j=0; j<size; j++) {
					ReferenceIF re = vLink.getLinkedReference(j);
					if(re.getReferenceType() == ReferenceIF.BFW_LINKED_NODE_TYPE) {
						VBFWLinkedNodeReference vRe = (VBFWLinkedNodeReference)re;
						if(vRe.getAdditionalLinkerID().equals(id)) {
							vRe.setIsUpperCompression(compression);
						}
					} else if(re.getReferenceType() == ReferenceIF.BFW_LINKED_SPECIE_TYPE) {
						VBFWLinkedSpecieReference vRe = (VBFWLinkedSpecieReference)re;
						if(vRe.getAdditionalLinkerID().equals(id)) {
							vRe.setIsUpperCompression(compression);
						}
					}

				}
			}
		}

	}

	/**
	 * StoredVBFWNodeオブジェクトを追加する
	 */
	private void addListOfStoredVBFWNodes(VWhitebox vWhitebox, Vector storedNodeList) {
		// Whiteboxに入っているノードの個数分ループ
		for (int i = 0; i < storedNodeList.size(); i++) {
			// StoredBFWNodeモデルを取得
			StoredBFWNode storedBFWNode = (StoredBFWNode) storedNodeList.get(i);

			// StoredVBFWNodeモデルを生成
			StoredVBFWNode storedVBFWNode = new StoredVBFWNode();
			// The additional node ID keys the table and selects converted nodes to flag; stored
			// node IDs may already have been rewritten by setStoredNodeID to point at instantiated
			// virtual nodes.
			storedVBFWNode.setNodeID(storedBFWNode.getNodeID());

			setIsCompression(storedVBFWNode.getAdditionalNodeID(), "VBFWNode", vWhitebox.getIsCompression()) ;
			vWhitebox.putTableOfStoredVBFWNodes(storedVBFWNode.getAdditionalNodeID(), storedVBFWNode);
		}

	}

	/**
	 * StoredVBFWReactionオブジェクトを追加する
	 */
	private void addListOfStoredVBFWReactions(VWhitebox vWhitebox, Vector storedReactionList) {
		// Whiteboxに入っているリアクションの個数分ループ
		for (int i = 0; i < storedReactionList.size(); i++) {
			// StoredBFWReactionモデルを取得
			StoredBFWReaction storedBFWReaction = (StoredBFWReaction)storedReactionList.get(i);

			// StoredVBFWReactionモデルを生成
			StoredVBFWReaction storedVBFWReaction = new StoredVBFWReaction();
			// The additional reaction ID keys the table and selects converted BF reactions for the
			// compression flag.
			storedVBFWReaction.setReactionID(storedBFWReaction.getReactionID());

			setIsCompression(storedVBFWReaction.getAdditionalReactionID(), "VBFWReaction", vWhitebox.getIsCompression()) ;
			vWhitebox.putTableOfStoredVBFWReactions(storedVBFWReaction.getAdditionalReactionID(), storedVBFWReaction);
		}
	}

	/**
	 * StoredVBFWInnerLinkオブジェクトを追加する
	 */
	private void addListOfStoredVBFWInnerLinks(VWhitebox vWhitebox, Vector storedInnerLinkList) {
		// Whiteboxに入っているInnerLinkの個数分ループ
		for (int i = 0; i < storedInnerLinkList.size(); i++) {
			// StoredBFWInnerLinkモデルを取得
			StoredBFWInnerLink storedBFWInnerLink = (StoredBFWInnerLink)storedInnerLinkList.get(i);

			// StoredVBFWInnerLinkモデルを生成
			StoredVBFWInnerLink storedVBFWInnerLink = new StoredVBFWInnerLink();
			// Linked node and linked specie references with this additional linker ID get the
			// compression flag.
			storedVBFWInnerLink.setLinkerID(storedBFWInnerLink.getLinkerID());

			setIsCompression(storedVBFWInnerLink.getAdditionalLinkerID(), "VBFWInnerLink", vWhitebox.getIsCompression()) ;
			vWhitebox.putTableOfStoredVBFWInnerLinks(storedVBFWInnerLink.getAdditionalLinkerID(), storedVBFWInnerLink);
		}
	}


	/**
	 * VBFWNodeオブジェクトを追加する。
	 *
	 */
	private void toVBFWNode() {
		// Converts ordinary BF nodes directly, marked valid and without coordinates; coordinates
		// are filled later from domain or node references in toVBFWReaction.
		int nodeListSize = this.model.getListOfBFWNodes().size();

		for(int i = 0; i < nodeListSize; i++) {
			BFWNode node  = this.model.getListOfBFWNodes(i);
			// 仮想small_moleculeと仮想text_optionは後でReactionごとに作成する
			if(node.getNodeClass().equals("virtual_small_molecule") ||
					node.getNodeClass().equals("virtual_text_option")) {
				// Virtual nodes are not emitted here; each reference to one later creates its own
				// VBFWNode.
				this.bFWNodeListEva.add(node);
			} else {
				VBFWNode vNode = new VBFWNode();
				vNode.setNodeID(node.getNodeID());
				vNode.setName(node.getName());
				vNode.setIsValid(true);
				vNode.setCompartment(node.getCompartment());
				vNode.setNodeClass(node.getNodeClass());

				this.vBFWNodeList.add(vNode);
			}
		}
	}

	/**
	 * For a domain reference, copies its center to every converted node whose node ID equals the
	 * domain ID; other reference types are ignored.
	 */
	private void toVBFWNode(ReferenceIF re) {
		if(re.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE) {
			BFWDomainReference dRe = (BFWDomainReference)re;

			for(int i=0; i < this.vBFWNodeList.size(); i++) {
				VBFWNode vNode = (VBFWNode)this.vBFWNodeList.get(i);
				if(vNode.getNodeID() == dRe.getDomainID()) {
					vNode.setCx(dRe.getCX());
					vNode.setCy(dRe.getCY());
				}
			}
		}
	}

	/**
	 * If the reference names a deferred virtual node, a new VBFWNode with a fresh ID is made at
	 * the reference's center and the reference is pointed at it; the deferred list is not emptied,
	 * so each such reference creates another node. Otherwise the first converted node with that ID
	 * takes the reference's center.
	 */
	private void toVBFWNode(VBFWNodeReference vNRe, BFWNodeReference nRe) {
		boolean flg = false;
		for(int i = 0; i < this.bFWNodeListEva.size(); i++) {
			BFWNode node = (BFWNode)this.bFWNodeListEva.get(i);

			if(node.getNodeID() == vNRe.getNodeID()) {
				VBFWNode vNode = new VBFWNode();
				// A virtual small molecule's ID joins the first three digits of its original ID
				// with the value BFWNode.getMaxNodeID gives for the converted list: original 91005
				// and maximum 42 give 91042. The original ID needs at least three digits or
				// substring throws.
				if(node.getNodeClass().equals("virtual_small_molecule")) {
					// 元のIDの先頭3桁と現在の最大ノードIDをつなげて新しいIDにする
					int checkID = Integer.parseInt(Integer.toString(node.getNodeID()).substring(0, 3) +
							Integer.toString(BFWNode.getMaxNodeID(this.vBFWNodeList)));
					// 重複しても1回までの再チェックにとどめる
					if(this.exsistCheck(checkID) || this.exsistCheck(Integer.parseInt(Integer.toString(checkID).substring(3)))) {
						// If 91042, or the part after its first three digits (42), is already a
						// node ID, the ID is rebuilt once from the maximum plus one, giving 91043,
						// without checking again.
						checkID = Integer.parseInt(Integer.toString(node.getNodeID()).substring(0, 3) +
								Integer.toString(BFWNode.getMaxNodeID(this.vBFWNodeList) + 1));

						vNode.setNodeID(checkID);
					} else {
						vNode.setNodeID(checkID);
					}
				} else {
					// Virtual text options take the maximum node ID plus one, e.g. 43 when the
					// maximum is 42.
					vNode.setNodeID(BFWNode.getMaxNodeID(this.vBFWNodeList) + 1);
				}

				// Pointing the reference at the new node lets setStoredNodeID, called next by
				// toVBFWReaction, copy the new ID into whitebox storage.
				vNRe.setNodeID(vNode.getNodeID());
				vNode.setName(node.getName());
				vNode.setIsValid(true);
				vNode.setCompartment(node.getCompartment());
				vNode.setNodeClass(node.getNodeClass());
				vNode.setCx(nRe.getCX());
				vNode.setCy(nRe.getCY());

				this.vBFWNodeList.add(vNode);
				vNRe.setStoichiometry(nRe.getStoichiometry());

				// Records the original-to-new ID pair in bFWNodeListEva2.
				Vector nodeId = new Vector();
				// 1番目は元のノードのID
				nodeId.add(0, new Integer(node.getNodeID()));
				// 2番目は新しく作成したノードのID
				nodeId.add(1, new Integer(vNode.getNodeID()));
				this.bFWNodeListEva2.add(nodeId);

				flg = true;
				break;
			}
		}
		if(!flg) {
			// For an ordinary node only the first node with the ID is updated.
			for(int i=0; i < this.vBFWNodeList.size(); i++) {
				VBFWNode vNode = (VBFWNode)this.vBFWNodeList.get(i);
				if(vNode.getNodeID() == vNRe.getNodeID()) {
					vNode.setCx(vNRe.getCX());
					vNode.setCy(vNRe.getCY());
					break;
				}
			}
		}
	}

	/**
	 * True when any converted node has the given node ID.
	 */
	public boolean exsistCheck(int id) {
		for(int i=0; i < this.vBFWNodeList.size(); i++) {
			BFWNode node = (BFWNode)this.vBFWNodeList.get(i);
			if(node.getNodeID() == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * VBFWReactionオブジェクトを追加する
	 *
	 */
	private void toVBFWReaction() {
		// Handles each BF group once, in model order, converting all reactions that share its
		// group ID together.
		int reactionListSize = this.model.getListOfBFWReactions().size();
		Vector processedGroupIDList = new Vector(reactionListSize);
		for(int i=0; i < reactionListSize; i++) {
			BFWReaction reaction  = this.model.getListOfBFWReactions(i);
			if (isDuplication(processedGroupIDList, reaction.getGroupID())) {
				continue;
			}
			processedGroupIDList.addElement(new Integer(reaction.getGroupID()));

			// groupIDが同じreactionをとってくる
			Vector reactionListByGroup = BFWReaction.getBFWReactionByGroupID(this.model.getListOfBFWReactions(), reaction.getGroupID());

			this.toVBFWReaction(reactionListByGroup);
		}
	}

	/**
	 * Unlike ordinary reactions, each BF reaction gets its own VBFWReaction, marked valid, with
	 * line location and multi-arm data passed over as they are, plus equation records.
	 */
	private void toVBFWReaction(Vector reactionListByGroup) {
		for(int i = 0; i < reactionListByGroup.size(); i++) {
			BFWReaction reaction = (BFWReaction)reactionListByGroup.get(i);

			VBFWReaction vReaction = new VBFWReaction();
			vReaction.setReactionID(reaction.getReactionID());
			vReaction.setGroupID(reaction.getGroupID());
			vReaction.setReactionType(reaction.getReactionType());
			vReaction.setReactionName(reaction.getReactionName());
			vReaction.setIsValid(true);
			vReaction.setLineLocation(reaction.getLineLocation());
			if(reaction.getMultiArmsReaction() != null) {
				MultiArmsReaction multiArmsReaction = reaction.getMultiArmsReaction();
				vReaction.setMultiArmsReaction(multiArmsReaction);
			}

			// 反応物と生成物のリファレンスを設定
			this.toVBFWReaction(vReaction, reaction);

			// Equation records use the "br" prefix, keeping them apart from the "re" IDs of
			// ordinary reactions.
			this.toVEquation(reaction);
			vReaction.setEquation(reaction.getEquation());
			this.vBFWReactionList.addElement(vReaction);
		}
	}

	/**
	 * BFWReactionの反応物と生成物のリファレンスをVBFWReactionに設定する
	 *
	 */
	private void toVBFWReaction(VBFWReaction vReaction, BFWReaction reaction) {
		// Reactants側
		for(int k=0; k < reaction.getListOfReactants().size(); k++) {
			// ReferenceIFモデル取得
			ReferenceIF re = reaction.getListOfReactants(k);

			// ドメインリファレンスの場合
			if(re.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE) {
				// Copies reactant then product references: domain, node and specie references each
				// get a V-side copy, and other reference types are dropped. Domain references also
				// move the matching node to the reference's center.
				BFWDomainReference dRe = (BFWDomainReference)re;
				VBFWDomainReference vDRe = new VBFWDomainReference();
				vDRe.setDomainID(dRe.getDomainID());
				vDRe.setStoichiometry(dRe.getStoichiometry());
				vDRe.setLineLocation(dRe.getLineLocation());
				vDRe.setCX(dRe.getCX());
				vDRe.setCY(dRe.getCY());
				this.toVBFWNode(dRe);
				vReaction.addListOfReactants(vDRe);
			}
			// ノードリファレンスの場合
			if(re.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
				// A node reference may instantiate a virtual node, so it is registered before
				// being added, and the whitebox copy of the node ID is updated afterwards.
				BFWNodeReference nRe = (BFWNodeReference)re;
				VBFWNodeReference vNRe = new VBFWNodeReference();
				vNRe.setNodeID(nRe.getNodeID());
				vNRe.setStoichiometry(nRe.getStoichiometry());
				vNRe.setLineLocation(nRe.getLineLocation());
				vNRe.setCX(nRe.getCX());
				vNRe.setCY(nRe.getCY());

				// ノードの登録を行う
				this.toVBFWNode(vNRe, nRe);
				vReaction.addListOfReactants(vNRe);

				// Stored内にnodeIDを設定
				this.setStoredNodeID(vNRe, vReaction, nRe);
			}

			// スペシーリファレンスの場合
			if(re.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
				// Specie references are copied without touching any node.
				SpecieReference sRe = (SpecieReference)re;
				VSpecieReference vSRe = new VSpecieReference();
				vSRe.setSpecieID(sRe.getSpecieID());
				vSRe.setStoichiometry(sRe.getStoichiometry());
				vSRe.setLineLocation(sRe.getLineLocation());
				vSRe.setCX(sRe.getCX());
				vSRe.setCY(sRe.getCY());
				vReaction.addListOfReactants(vSRe);
			}
		}

		// Product側
		for(int k=0; k < reaction.getListOfProducts().size(); k++) {
			// ReferenceIFモデル取得
			ReferenceIF re = reaction.getListOfProducts(k);

			// ドメインリファレンスの場合
			if(re.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE) {
				// The product side repeats the reactant handling, adding to the product list.
				BFWDomainReference dRe = (BFWDomainReference)re;
				VBFWDomainReference vDRe = new VBFWDomainReference();
				vDRe.setDomainID(dRe.getDomainID());
				vDRe.setStoichiometry(dRe.getStoichiometry());
				vDRe.setLineLocation(dRe.getLineLocation());
				vDRe.setCX(dRe.getCX());
				vDRe.setCY(dRe.getCY());
				this.toVBFWNode(dRe);
				vReaction.addListOfProducts(vDRe);
			}
			// ノードリファレンスの場合
			if(re.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
				BFWNodeReference nRe = (BFWNodeReference)re;
				VBFWNodeReference vNRe = new VBFWNodeReference();
				vNRe.setNodeID(nRe.getNodeID());
				vNRe.setStoichiometry(nRe.getStoichiometry());
				vNRe.setLineLocation(nRe.getLineLocation());
				vNRe.setCX(nRe.getCX());
				vNRe.setCY(nRe.getCY());

				// ノードの登録を行う
				this.toVBFWNode(vNRe, nRe);
				vReaction.addListOfProducts(vNRe);

				// Stored内にnodeIDを設定
				this.setStoredNodeID(vNRe, vReaction, nRe);
			}
			// スペシーリファレンスの場合
			if(re.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
				SpecieReference sRe = (SpecieReference)re;
				VSpecieReference vSRe = new VSpecieReference();
				vSRe.setSpecieID(sRe.getSpecieID());
				vSRe.setStoichiometry(sRe.getStoichiometry());
				vSRe.setLineLocation(sRe.getLineLocation());
				vSRe.setCX(sRe.getCX());
				vSRe.setCY(sRe.getCY());
				vReaction.addListOfProducts(vSRe);
			}
		}
	}

	/**
	 * Finds the first whitebox that stores this BF reaction and a node with the reference's
	 * original node ID, rewrites that stored node to the reference's current ID and returns. For
	 * an ordinary node both IDs are equal, so the rewrite changes nothing.
	 */
	private void setStoredNodeID(VBFWNodeReference vNRe, VBFWReaction vReaction, BFWNodeReference nRe) {
		Vector whiteboxs = this.model.getListOfWhiteboxes();

		for(int i=0; i < whiteboxs.size(); i++) {
			Whitebox whitebox = (Whitebox)whiteboxs.get(i);

			// storedReactionsを得る
			Vector reactions = whitebox.getStoredBFWReactionList();

			// storedreactionsの中のreactionIDとvReactionのreactionIDが同じものを得る。
			for(int j=0; j<reactions.size(); j++) {
				StoredBFWReaction reaction = (StoredBFWReaction)reactions.get(j);

				// 値の照合
				if(vReaction.getReactionID() == reaction.getReactionID()) {

					// nodesを得る
					Vector nodes = whitebox.getStoredBFWNodeList();
					for(int k=0; k<nodes.size(); k++) {
						StoredBFWNode node = (StoredBFWNode)nodes.get(k);

						// 値の照合
						if(node.getNodeID() == nRe.getNodeID()) {
							// This changes the model's stored node, so toVWhitebox, which runs
							// later in convert(), reads the new ID.
							node.setNodeID(vNRe.getNodeID());

							// 終了
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * BF equation records are not convertible, take the reaction type as attribute and carry no
	 * chemical equation.
	 */
	private void toVEquation(BFWReaction reaction){
		String equationAttribute = "";

		// VReactionEquation
		VReactionEquation vreactionEquation = new VReactionEquation();
		vreactionEquation.setSpecies_ID(SPECIES_ID);
		vreactionEquation.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
		vreactionEquation.setReaction_id("br"+reaction.getGroupID());
		vreactionEquation.setRegulator_id("rg"+reaction.getReactionID());
		vreactionEquation.setReactionEquation(reaction.getModifierReactionEquation());
		vreactionEquation.setReaction_name(reaction.getReactionName());
		vreactionEquation.setIsConvertible(false);
		vreactionEquation.setEquation_attribute(reaction.getReactionType());
		this.vreactionEquationList.addElement(vreactionEquation);

		// VChemicalEquation
		VChemicalEquation vchemicalEquation = new VChemicalEquation();
		vchemicalEquation.setSpecies_ID(SPECIES_ID);
		vchemicalEquation.setBiologicalProcess_ID(BIOLOGICAL_PROCESS_ID);
		vchemicalEquation.setReaction_id("br"+reaction.getGroupID());
		vchemicalEquation.setRegulator_id("rg"+reaction.getReactionID());
		vchemicalEquation.setChemicalEquation(null);
		vchemicalEquation.setReaction_name(reaction.getReactionName());
		vchemicalEquation.setIsConvertible(false);
		vchemicalEquation.setEquation_attribute(reaction.getReactionType());
		this.vchemicalEquationList.addElement(vchemicalEquation);
	}

	/**
	 * VBFWDividedSpecieオブジェクトを追加する。
	 *
	 */
	private void toVBFWDividedSpecie() {
		// One VBFWDividedSpecie per model divided specie, each with its domains converted
		// underneath.
		int specieListSize = this.model.getListOfBFWDividedSpecies().size();

		for(int i = 0; i < specieListSize; i++) {
			BFWDividedSpecie specie  = this.model.getListOfBFWDividedSpecies(i);
			VBFWDividedSpecie vSpecie = new VBFWDividedSpecie();

			// The specie ID is set before the domains are converted because each domain takes its
			// parent ID from vSpecie.getAdditionalSpecieID().
			vSpecie.setSpecieID(specie.getSpecieID());

			toVBFWDividedSpecie(specie, vSpecie);
			this.vBFWDividedSpecieList.add(vSpecie);
		}
	}

	/**
	 * VBFWDividedSpecieの子であるVBFWDomainを設定する。
	 *
	 * @param specie 変換元のBFWDividedSpecie
	 * @param vSpecie 追加先のVBFWDividedSpecie
	 */
	private void toVBFWDividedSpecie(BFWDividedSpecie specie, VBFWDividedSpecie vSpecie) {

		// Each domain becomes a valid VBFWDomain carrying name, class, index, compartment, center
		// and line location from the source.
		Vector listOfBFWDomains = specie.getListOfBFWDomains();

		for(int i=0; i < listOfBFWDomains.size(); i++) {
			// BFWDomainモデルを得る
			BFWDomain domain = (BFWDomain)listOfBFWDomains.get(i);

			// VBFWDomainを生成
			VBFWDomain vDomain = new VBFWDomain();
			vDomain.setDomainID(domain.getDomainID());
			vDomain.setParentSpecieID(vSpecie.getAdditionalSpecieID());
			vDomain.setName(domain.getName());
			vDomain.setDomainClass(domain.getDomainClass());

			vDomain.setIsValid(true);

			vDomain.setIndex(domain.getIndex());
			vDomain.setCompartment(domain.getCompartment());
			vDomain.setCX(domain.getCX());
			vDomain.setCY(domain.getCY());

			vDomain.setLineLocation(domain.getLineLocation());

			vSpecie.addListOfBFWDomains(vDomain);
		}
	}

	/**
	 * One valid VBFWInnerLink per model inner link, with specie ID and center copied and its
	 * linked references converted.
	 */
	private void toVBFWInnerLink() {
		int innerLinkListSize = this.model.getListOfBFWInnerLinks().size();

		for(int i = 0; i < innerLinkListSize; i++) {
			BFWInnerLink innerLink  = this.model.getListOfBFWInnerLinks(i);
			VBFWInnerLink vInnerLink = new VBFWInnerLink();

			vInnerLink.setSpecieID(innerLink.getSpecieID());
			vInnerLink.setIsValid(true);
			vInnerLink.setCX(innerLink.getCX());
			vInnerLink.setCY(innerLink.getCY());

			toVBFWInnerLink(innerLink, vInnerLink);
			this.vBFWInnerLinkList.add(vInnerLink);
		}
	}

	/**
	 * VBFWInnerLinkにリファレンスを追加する
	 */
	private void toVBFWInnerLink(BFWInnerLink innerLink, VBFWInnerLink vInnerLink) {
		// Linked node and linked specie references are copied with linker ID, center, line and
		// stoichiometry; other reference types are dropped.
		int linkedSize = innerLink.getLinkedReferenceSize();

		// referenceの種類によって分岐する
		for(int i=0; i<linkedSize; i++) {
			// ReferenceIFモデルを得る。
			ReferenceIF re = innerLink.getLinkedReference(i);

			// VBFWLinkedNodeReferenceかVBFWLinkedSpecieReferenceにする
			if(re.getReferenceType() == ReferenceIF.BFW_LINKED_NODE_TYPE) {
				BFWLinkedNodeReference nRe = (BFWLinkedNodeReference) re;

				VBFWLinkedNodeReference vNRe = new VBFWLinkedNodeReference();
				vNRe.setNodeID(nRe.getNodeID());
				vNRe.setLinkerID(nRe.getLinkerID());
				vNRe.setCX(nRe.getCX());
				vNRe.setCY(nRe.getCY());
				vNRe.setLineLocation(nRe.getLineLocation());
				vNRe.setStoichiometry(nRe.getStoichiometry());

				vInnerLink.addLinkedReference(vNRe);
			} else if(re.getReferenceType() == ReferenceIF.BFW_LINKED_SPECIE_TYPE) {
				BFWLinkedSpecieReference sRe = (BFWLinkedSpecieReference) re;

				VBFWLinkedSpecieReference vSRe = new VBFWLinkedSpecieReference();
				vSRe.setSpecieID(sRe.getSpecieID());
				vSRe.setLinkerID(sRe.getLinkerID());
				vSRe.setCX(sRe.getCX());
				vSRe.setCY(sRe.getCY());
				vSRe.setLineLocation(sRe.getLineLocation());
				vSRe.setStoichiometry(sRe.getStoichiometry());

				vInnerLink.addLinkedReference(vSRe);
			}

		}
	}

	/**
	 * 同じ属性を持ち、同じ遺伝子の蛋白合成に関わる別のRegulatorのIDを探す
	 *
	 */
	private String searchAdditionalRegulatorID(Vector commReaction, Vector commPlayer
			,Vector commRegulator,String regulator_id){
		// Looks for another regulator of the same kind acting on a protein_synthesis reaction of
		// the same gene: find the regulator's reaction, the player holding the regulator in that
		// reaction and a "ge" player in the same reaction, then scan that player's other
		// regulators for one with the same attribute whose reaction is protein_synthesis for the
		// same gene. Returns "" when nothing matches.
		String reaction_id = searchReactionID(commRegulator, regulator_id);
		if(regulator_id == null) return "";
		// A null ID or one shorter than two characters gives "".
		if(regulator_id.length() < "rg".length()) return "";
		// An ID starting with "re" is returned unchanged.
		if("re".equals(regulator_id.substring(0,"rg".length()))) return regulator_id;

		// 当該Regulatorを取得する
		VRegulator vRegulator = VRegulator.getVRegulator(commRegulator, regulator_id);
		if (vRegulator == null){
			return "";
		}

		// 当該Regulatorを持つVPlayerと、同じReactionの遺伝子のVPlayerを探す
		VPlayer vPlayer = null;
		VPlayer vGene = null;
		for(int j=0 ; j< commPlayer.size() ; j++){
			VPlayer vpl = (VPlayer)commPlayer.get(j);
			Vector vpl_re = vpl.getReaction_id();
			Vector vpl_rg = vpl.getRegulator_id();
			for (int h=0;(vpl_rg!=null && h<vpl_rg.size());h++){
				String reactionID = (String)vpl_re.get(h);
				String regulatorID = (String)vpl_rg.get(h);
				if(regulatorID.equals(regulator_id) && reactionID.equals(reaction_id)){
					vPlayer = vpl;

				}
				if(reactionID.equals(reaction_id) && "ge".equals(vpl.getPlayer_id().substring(0,"ge".length()))){
					vGene = vpl ;

				}
			}
			// The scan stops once both the regulator's player and a gene player in that reaction
			// are found; otherwise the last matches seen are kept.
			if (vPlayer!=null && vGene!=null)break;
		}
		if(vPlayer==null) return "";
		// Playerの、関連するReaction毎のRegulatorを参照する
		vPlayer.getReaction_id();
		Vector vpl_rg = vPlayer.getRegulator_id();
		for (int k=0;(vpl_rg!=null && k<vpl_rg.size());k++){
			String regulatorID = (String)vpl_rg.get(k);
			// Rows without a regulator, such as the empty IDs of reactant and product rows, are
			// skipped, as is the regulator itself.
			if(regulatorID==null || regulatorID.length()<2) continue;
			if(regulatorID.equals(regulator_id)) continue;
			VRegulator vregulator = VRegulator.getVRegulator(commRegulator,regulatorID);
			if(vRegulator.getRegulator_attribute().equals(vregulator.getRegulator_attribute()) ){
				// 対象のReactionがprotein_synthesisで、同じ遺伝子のものか確認
				String r_ID = searchReactionID(commRegulator,regulatorID);
				String attribute = checkReactionAttribute(commReaction ,r_ID);
				if("protein_synthesis".equals(attribute)){
					String g_ID = searchGeneID(commPlayer,r_ID);
					// For "rg20" in "re7" on a player that also carries "rg33" in
					// protein_synthesis "re31", with gene "ge3" in both reactions, the result is
					// "rg33".
					if(vGene!=null && vGene.getPlayer_id().equals(g_ID)) return regulatorID;
				}
			}
		}
		return "";
	}

	/**
	 * Returns the attribute of the first VReaction with that ID, or "".
	 */
	private String checkReactionAttribute(Vector commReaction ,String r_ID){
		for(int k=0;k<commReaction.size();k++){
			VReaction vReaction = (VReaction)commReaction.get(k);
			if(r_ID.equals(vReaction.getReaction_id())) return vReaction.getReactionAttribute();
		}
		return "";
	}

	/**
	 * Returns the reaction ID of the first regulator with that ID; null and unknown IDs give "".
	 */
	private String searchReactionID(Vector commRegulator, String regulatorID){
		if(regulatorID == null) return "";
		for(int n=0; n<commRegulator.size(); n++){
			VRegulator vRegulator = (VRegulator)commRegulator.get(n);
			if(regulatorID.equals(vRegulator.getRegulator_id())) return vRegulator.getReaction_id();
		}
		return "";
	}

	/**
	 * Returns the ID of the first "ge" player listing the reaction ID, or null.
	 */
	private String searchGeneID(Vector commPlayer,String reaction_id){
		for(int j=0;j<commPlayer.size();j++){
			VPlayer vPlayer = (VPlayer)commPlayer.get(j);
			// 遺伝子のVPlayerのみ対象
			if("ge".equals(vPlayer.getPlayer_id().substring(0,"ge".length()))){
				Vector vPlayerReaction = vPlayer.getReaction_id();
				for(int h=0;(vPlayerReaction!=null && h<vPlayerReaction.size());h++){
					String reactionID = (String)vPlayerReaction.get(h);
					if(reactionID.equals(reaction_id)) return vPlayer.getPlayer_id();
				}
			}
		}
		return null;
	}

	// BF用 end-----------------------------------
}
