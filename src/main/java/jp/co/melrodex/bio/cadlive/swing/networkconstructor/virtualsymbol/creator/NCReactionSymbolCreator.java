/*
 * Turns a list of VReaction records into reaction line symbols and registers them with a
 * shapeCtrl. createNewReaction walks the list, and createReaction sends each record, by its
 * numeric attribute, to one create method per line type. Each create method first tries to reuse a
 * symbol with the same ID and class from the reader's shelter, and builds a new one only when none
 * is found. A new symbol takes its end and segment points from the record's coordinates, and its
 * ends are joined to VPlayer entries whose reaction IDs and locations match. The reader must be
 * set beforehand, and createNewReaction stores the player and reaction lists in fields that
 * helpers such as setConnectID, setKuromaruPlayerID and searchAssociation then read.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolReader;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.JunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.AssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.AssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BlackBoxReactionLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConversionLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.Decomposition;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.EliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.EliminationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.IrevConversionLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.OptionTransport;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIfPlus;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.TranslationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.Transport;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.util.misc.CommonACCY;

public class NCReactionSymbolCreator {

	/** DTD 上の定数 */
	private static final int NONE_NO_NUM
	  = Integer.parseInt("0");
	private static final int BINDING_NO_NUM
			= Integer.parseInt("1");
	private static final int BINDING_CHEM_NO_NUM
			= Integer.parseInt("2");
	private static final int ASSOCIATION_NO_NUM
			= Integer.parseInt("3");
	private static final int ASSOCIATION_CHEM_NO_NUM
			= Integer.parseInt("4");
	private static final int ELIMINAION_NO_NUM
			= Integer.parseInt("5");
	private static final int ELIMINAION_CHEM_NO_NUM
			= Integer.parseInt("6");
	private static final int CONVERSION_NO_NUM
			= Integer.parseInt("7");
	private static final int IREV_CONVERSION_NO_NUM
			= Integer.parseInt("8");
	private static final int L_MULTI_CONVERSION_NO_NUM
			= Integer.parseInt("9");
	private static final int R_MULTI_CONVERSION_NO_NUM
			= Integer.parseInt("10");
	private static final int TRANSPORT_NO_NUM
			= Integer.parseInt("11");
	private static final int OPTION_TRANSPORT_NO_NUM
			= Integer.parseInt("19");
	private static final int TRANSCRIPTION_NO_NUM
			= Integer.parseInt("12");
	private static final int TRANSLATION_NO_NUM
			= Integer.parseInt("13");
	private static final int PROTEIN_SYNTHESIS_NO_NUM
			= Integer.parseInt("14");
	private static final int DECOMPOSITION_NO_NUM
			= Integer.parseInt("15");
	private static final int REACTION_OTHER_NO_NUM
			= Integer.parseInt("16");
	/**
	 * REACTION_ACTIVATION, REACTION_INHIBITION and REACTION_UNKNOWN_MODIFIER, like codes 0, 9, 10
	 * and 16, have no branch of their own in createReaction. Their codes fall through to the
	 * shelter lookup in createConcentrationReactionFromShelter.
	 */
	private static final int REACTION_ACTIVATION_NO_NUM
			= Integer.parseInt("317");
	private static final int REACTION_INHIBITION_NO_NUM
			= Integer.parseInt("318");
	private static final int UNKNOWN_REACTION_NO_NUM
			= Integer.parseInt("20");
	private static final int REACTION_UNKNOWN_MODIFIER_NO_NUM
			= Integer.parseInt("321");

	/** VReactionのリーダ */
	private NCVirtualSymbolReader m_ncVirtualSymbolReader;

	/** VReactionからLineObjectを作る遷移をコントロールするクラス */	
	private NCVirtualSymbolCreator m_ncVirtualSymbolCreator;

	/** Reactionを登録したら、<br> 
	    このReactionのMaxのIDにセットしる。
	 */
	private int m_maxReactionID;
	
	/** VPlayerのベクター */
	private Vector m_vecVPlayer;
	
	/**
	 * Reaction list from the latest createNewReaction call. searchAssociation and
	 * searchAssociationChem scan it for the association that an elimination pairs with.
	 */
	private Vector m_vecVReaction;

	/** MainPanel */
	private MainPanel m_mainPanel;

	/**
	 * MaxのIDを取得する。<br>
	 * @return 自己が保持するReactionの最大のIDを返す.
	 */
	public int getMaxReactionID() {
		// createNewReaction never resets this, so after several calls it holds the largest ID seen
		// across all of them. It stays 0 until the numeric part of some ID exceeds it.
		return m_maxReactionID;
	}
	

	/**
	 * NCVirtualSymbolReaderのセッター
	 * @param m_ncVirtualSymbolReader
	 */
	public void setNCVirtualSymbolReader(NCVirtualSymbolReader m_ncVirtualSymbolReader) {
		this.m_ncVirtualSymbolReader = m_ncVirtualSymbolReader;
	}

	/**
	 * NCVirtualSymbolCreatorのセッター
	 * @param m_ncVirtualSymbolCreator
	 */
	public void setNCVirtualSymbolCreator(NCVirtualSymbolCreator m_ncVirtualSymbolCreator) {
		this.m_ncVirtualSymbolCreator = m_ncVirtualSymbolCreator;
	}

	/**
	 * MainPanelのセッター
	 * @param mainPanel
	 */
	public void setMainPanel(MainPanel mainPanel) {
		m_mainPanel = mainPanel;
	}

	/**
	 * Starts the ID maximum at 0. The reader must still be supplied through
	 * setNCVirtualSymbolReader before createNewReaction, because every create method except
	 * createLRmultiConversionReaction reads its shelter.
	 */
	public NCReactionSymbolCreator() {
		super();
		
		m_maxReactionID = 0;
	}

	/**
	 * Chains to the no-argument constructor so the ID maximum is initialised; the reader still has
	 * to be set separately.
	 */
	public NCReactionSymbolCreator(NCVirtualSymbolCreator m_ncVirtualSymbolCreator) {
		this();

		this.m_ncVirtualSymbolCreator = m_ncVirtualSymbolCreator;
	}



	/**
	 *  VReactionから<br>
	 *  SymbolIfに変換する作業をコントロールする
	 *  
	 * @param vecReaction
	 * @param vecPlayer
	 * @param sctl
	 * @throws Exception
	 */
	public void createNewReaction(Vector vecReaction,Vector vecPlayer,shapeCtrl sctl) throws Exception {

		// A null list makes the call return at once, before the fields are replaced, so helpers
		// would still see the lists from the previous call.
		if (vecReaction == null) {
			printError("VReaction は null です");
			return;
		}

		if (vecPlayer == null) {
			printError("VPlayer は null です");
			return;
		}

		
		// Stored before the loop because setConnectID, setKuromaruPlayerID and searchAssociation
		// read these fields rather than taking the lists as arguments.
		m_vecVPlayer = vecPlayer;
		m_vecVReaction = vecReaction;

		SymbolIf symbol = null;
		// VReactionのVectorからVReactionを探す。
		for (int vrIndex=0; vrIndex<vecReaction.size(); vrIndex++) {
			// A null element is skipped, and the continue also skips the ID update below for that
			// index.
			VReaction vReaction = (VReaction)vecReaction.elementAt(vrIndex);
			int attribute_no = 0;
			if (vReaction == null) {
				printError("createNewReaction:VReaction は null です。index " + String.valueOf(vrIndex));
				continue;
			} else {
				symbol = createReaction(vReaction);
				if (symbol != null) {
					sctl.add(symbol);
					// Line symbols are attached to the players in sctl. For attributes 303, 304
					// and 311, the shape from getComplexOrModified is also added to sctl as a
					// separate shape, which relies on those symbols implementing ReactionIfPlus.
					if (symbol.isLine()) {
						((LineIf)symbol).setPlayerAttachment(sctl);
						if (((ReactionIf)symbol).getAttribute().equals("303") || ((ReactionIf)symbol).getAttribute().equals("304") || ((ReactionIf)symbol).getAttribute().equals("311")) {
							sctl.add(((ReactionIfPlus)symbol).getComplexOrModified());
						}
					}
				}
			}

			// The maximum is updated even when createReaction returned null, for example because
			// of a negative coordinate. The first two characters are dropped before conversion: an
			// ID of "AB17" gives "17" and then 17, which raises the maximum if it was below 17.
			// IDs of two characters or fewer are ignored.
			if (vReaction.getReaction_id() != null && vReaction.getReaction_id().length() > 2) {
				String getID = vReaction.getReaction_id();
				getID = getID.substring(2,getID.length());
				if (CommonACCY.changeStringToInt(getID) > m_maxReactionID) {
					m_maxReactionID = CommonACCY.changeStringToInt(getID);
				}
			}
		}


		return;
	}
	
	public SymbolIf createReaction(VReaction vReaction) {
		
		// 座標が負のものは表示しない
		try {
			// Any negative end coordinate, such as x1 = -5, hides the reaction: null is returned
			// and createNewReaction adds nothing. A NumberFormatException from the conversion also
			// returns null.
			int x1 = CommonACCY.changeStringToInt(vReaction.getLineLocation_x1());
			int y1 = CommonACCY.changeStringToInt(vReaction.getLineLocation_y1());
			int x2 = CommonACCY.changeStringToInt(vReaction.getLineLocation_x2());
			int y2 = CommonACCY.changeStringToInt(vReaction.getLineLocation_y2());
			if (x1<0 || y1<0 || x2<0 || y2<0) return null;
			
		} catch(NumberFormatException ne) {
			printError(ne.getMessage());
			ne.printStackTrace();
			return null;
		}

		SymbolIf symbol = null;

		int attribute_no = 0;
		// A missing attribute leaves attribute_no at 0. No branch below tests 0, so such a record
		// goes to the shelter lookup in the final else.
		if (vReaction.getReactionAttribute_no() != null) {
			attribute_no = CommonACCY.changeStringToInt(vReaction.getReactionAttribute_no());
		}

		// Codes 1, 2, 12 and 14 return null directly, so those reactions are never drawn and skip
		// the setup at the end of this method.
		if (attribute_no == BINDING_NO_NUM) {
			return null;
		} else if (attribute_no == BINDING_CHEM_NO_NUM) {

			return null;
		} else if (attribute_no == ASSOCIATION_NO_NUM) {

			symbol = createAssociationReaction(vReaction);
		} else if (attribute_no == ASSOCIATION_CHEM_NO_NUM) {

			symbol = createAssociationChemReaction(vReaction);
		} else if (attribute_no == ELIMINAION_NO_NUM) {

			symbol= createEliminationReaction(vReaction);
		} else if (attribute_no == ELIMINAION_CHEM_NO_NUM) {

			symbol = createEliminationChemReaction(vReaction);
		} else if (attribute_no == CONVERSION_NO_NUM) {
			symbol = createConversionReaction(vReaction);
		} else if (attribute_no == IREV_CONVERSION_NO_NUM) {
			symbol = createIrevConversionChemReaction(vReaction);
		} else if (attribute_no == TRANSPORT_NO_NUM) {
			symbol = createTranportReaction(vReaction);
		} else if (attribute_no == OPTION_TRANSPORT_NO_NUM) {
			symbol = createOptionTranportReaction(vReaction);
		} else if (attribute_no == TRANSCRIPTION_NO_NUM) {
			return null;
		} else if (attribute_no == TRANSLATION_NO_NUM) {
			symbol = createTranslationReaction(vReaction);
		} else if (attribute_no == PROTEIN_SYNTHESIS_NO_NUM) {
			return null;
		} else if (attribute_no == DECOMPOSITION_NO_NUM) {
			symbol = createDecompositionReaction(vReaction);
		} else if (attribute_no == UNKNOWN_REACTION_NO_NUM) {
			symbol = createBlackBoxReaction(vReaction);
		} else {
			// それ以外は Shelter の中の ConcentrationSymbol から取ってくる
			symbol = createConcentrationReactionFromShelter(vReaction);
			// An error is reported only when the shelter holds no usable ConcentrationSymbol for
			// this ID. An unknown code that has a matching shelter entry passes without any
			// report.
			if (symbol == null) {
				printError("VReaction の読み込みに失敗しました。");
				printError("Attribute Type が不明です。<" + attribute_no + ">");
			}
		}

		if (symbol != null) {
			// imagePanel is a static field shared by every SymbolIf and is reassigned on each
			// successful creation. The compression flag is copied from the record, even for a
			// symbol reused from the shelter.
			SymbolIf.imagePanel = MainPanel.NC.getImagePanel();
			symbol.setIsUpperCompression(vReaction.getIsUpperCompression());
		}

		return symbol;
		
	}

	public SymbolIf createAssociationReaction(VReaction vReaction) {

		AssociationLine symbol = null;

		// これはすでにつくられていないか確認する
		boolean flg = true;
		// A shelter match needs both the same ID and the same class; an entry with the same ID but
		// another type is passed over and a new line is built. A reused symbol skips
		// setNewSymbolParam, so its points and connections stay as they were in the shelter.
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
		for (int k=0; k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null; k++) {

			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if (symbolIf.getID().equals(vReaction.getReaction_id()) && symbolIf instanceof AssociationLine) {
				symbol = (AssociationLine) symbolIf;
				flg = false;
				break;
			}

		}

		if (flg) {
			symbol = new AssociationLine();
			setNewSymbolParam(symbol,vReaction);
			// Association, elimination and Transport lines set only end 1, to direct 1. The other
			// new line types also set end 0 to direct 0.
			symbol.getEdgePoint(1).setDirect(1);
	
			// Must follow setNewSymbolParam, because it matches players against the ID set there.
			// It overwrites end 1's connection with the first player tagged AfterReaction.
			setKuromaruPlayerID(symbol);
		}

		// Runs for reused and new symbols alike, and casts the complex-or-modified shape to
		// JunctionPlayer.
		if (vReaction.getShowFlag()) {
			((JunctionPlayer)symbol.getComplexOrModified()).setShowNamePopUp(vReaction.getShowFlag());
			((JunctionPlayer)symbol.getComplexOrModified()).setShowFlg(vReaction.getShowFlag());
		}

		return symbol;
	}

	public SymbolIf createAssociationChemReaction(VReaction vReaction) {

		// Same steps as createAssociationReaction, but for AssociationChemLine, so both shelter
		// matches and new symbols use that class.
		AssociationChemLine symbol = null;
		
		// これはすでにつくられていないか確認する
		boolean flg = true;
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
		for (int k=0; k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null; k++) {

			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if (symbolIf.getID().equals(vReaction.getReaction_id()) && symbolIf instanceof AssociationChemLine) {
				symbol = (AssociationChemLine) symbolIf;
				flg = false;
				break;
			}

		}

		if (flg) {
			symbol = new AssociationChemLine();
			setNewSymbolParam(symbol,vReaction);
			symbol.getEdgePoint(1).setDirect(1);

			setKuromaruPlayerID(symbol);
		}

		if (vReaction.getShowFlag()) {
			((JunctionPlayer)symbol.getComplexOrModified()).setShowNamePopUp(vReaction.getShowFlag());
			((JunctionPlayer)symbol.getComplexOrModified()).setShowFlg(vReaction.getShowFlag());
		}

		return symbol;
	}

	public SymbolIf createEliminationReaction(VReaction vReaction) {

		EliminationLine symbol = null;
		
		// これはすでにつくられていないか確認する
		boolean flg = true;
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
		for (int k=0; k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null; k++) {

			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if (symbolIf.getID().equals(vReaction.getReaction_id()) && symbolIf instanceof EliminationLine) {
				symbol = (EliminationLine) symbolIf;
				flg = false;
				break;
			}

		}

		if (flg) {
			// Only a newly built elimination looks up its association; one reused from the shelter
			// keeps whatever association it already had. Without a match, null is returned and no
			// elimination is created.
			AssociationLine association = searchAssociation(m_vecVReaction, vReaction);
			if (association == null) {
				printError("createEliminationReaction:対応する Association が見つかりません。" + vReaction.getReaction_id());
				return null;
			}
			// The association is flagged with setMenu(true). After the elimination is set up, it
			// is linked back to the association, so both lines refer to each other.
			association.setMenu(true);
			symbol = new EliminationLine(association);
			setNewSymbolParam(symbol,vReaction);
			symbol.getEdgePoint(1).setDirect(1);

			symbol.getAssociation().setEliminationToAssociation(symbol);
		}

		return symbol;
	}

	public SymbolIf createEliminationChemReaction(VReaction vReaction) {

		EliminationChemLine symbol = null;

		// これはすでにつくられていないか確認する
		boolean flg = true;
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
		for (int k=0; k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null; k++) {

			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if (symbolIf.getID().equals(vReaction.getReaction_id()) && symbolIf instanceof EliminationChemLine) {
				symbol = (EliminationChemLine) symbolIf;
				flg = false;
				break;
			}

		}

		if (flg) {
			// Uses searchAssociationChem, which requires attribute "4" on the paired record
			// instead of "3".
			AssociationChemLine association = searchAssociationChem(m_vecVReaction, vReaction);
			if (association == null) {
				printError("createEliminationChemReaction:対応する AssociationChem が見つかりません。" + vReaction.getReaction_id());
				return null;
			}
			association.setMenu(true);
			symbol = new EliminationChemLine(association);

			setNewSymbolParam(symbol,vReaction);
			symbol.getEdgePoint(1).setDirect(1);

			symbol.getAssociation().setEliminationChemToAssociationChem(symbol);
		}

		return symbol;
	}

	public SymbolIf createConversionReaction(VReaction vReaction) {

		ConversionLine symbol = null;

		// これはすでにつくられていないか確認する
		boolean flg = true;
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
		for (int k=0; k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null; k++) {

			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if (symbolIf.getID().equals(vReaction.getReaction_id()) && symbolIf instanceof ConversionLine) {
				symbol = (ConversionLine) symbolIf;
				flg = false;
				break;
			}

		}

		if (flg) {
			symbol = new ConversionLine();
			setNewSymbolParam(symbol,vReaction);
			symbol.getEdgePoint(0).setDirect(0);
			symbol.getEdgePoint(1).setDirect(1);
		}

		return symbol;
	}

	public SymbolIf createIrevConversionChemReaction(VReaction vReaction) {

		IrevConversionLine symbol = null;

		// これはすでにつくられていないか確認する
		boolean flg = true;
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
		for (int k=0; k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null; k++) {

			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if (symbolIf.getID().equals(vReaction.getReaction_id()) && symbolIf instanceof IrevConversionLine) {
				symbol = (IrevConversionLine) symbolIf;
				flg = false;
				break;
			}

		}

		if (flg) {
			symbol = new IrevConversionLine();
			setNewSymbolParam(symbol,vReaction);
			symbol.getEdgePoint(0).setDirect(0);
			symbol.getEdgePoint(1).setDirect(1);
		}

		return symbol;
	}

	/**
	 * Always returns null after reporting. createReaction sends codes 9 and 10 to the shelter path
	 * rather than here.
	 */
	public SymbolIf createLRmultiConversionReaction(VReaction vReaction) {

		SymbolIf symbol = null;


		printError("LRmultiConversionが読み込まれましたが Symbol を作成することはできません。");

		return symbol;
	}

	public SymbolIf createTranportReaction(VReaction vReaction) {

		Transport symbol = null;

		// これはすでにつくられていないか確認する
		boolean flg = true;
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
		for (int k=0; k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null; k++) {

			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if (symbolIf.getID().equals(vReaction.getReaction_id()) && symbolIf instanceof Transport) {
				symbol = (Transport) symbolIf;
				flg = false;
				break;
			}

		}

		if (flg) {
			symbol = new Transport();
			setNewSymbolParam(symbol,vReaction);
			symbol.getEdgePoint(1).setDirect(1);

			// Like the association lines, a new Transport has its end 1 and its
			// complex-or-modified shape bound to the AfterReaction player. OptionTransport below
			// does not do this.
			setKuromaruPlayerID(symbol);
		}


		return symbol;
	}

	public SymbolIf createOptionTranportReaction(VReaction vReaction) {

		OptionTransport symbol = null;

		// これはすでにつくられていないか確認する
		boolean flg = true;
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
		for (int k=0; k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null; k++) {

			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if (symbolIf.getID().equals(vReaction.getReaction_id()) && symbolIf instanceof OptionTransport) {
				symbol = (OptionTransport) symbolIf;
				flg = false;
				break;
			}

		}

		if (flg) {
			symbol = new OptionTransport();
			setNewSymbolParam(symbol,vReaction);
			symbol.getEdgePoint(0).setDirect(0);
			symbol.getEdgePoint(1).setDirect(1);
		}


		return symbol;
	}

	public SymbolIf createTranslationReaction(VReaction vReaction) {

		TranslationLine symbol = null;

		// これはすでにつくられていないか確認する
		boolean flg = true;
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
		for (int k=0; k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null; k++) {

			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if (symbolIf.getID().equals(vReaction.getReaction_id()) && symbolIf instanceof TranslationLine) {
				symbol = (TranslationLine) symbolIf;
				flg = false;
				break;
			}

		}

		if (flg) {
			symbol = new TranslationLine();
			setNewSymbolParam(symbol,vReaction);
			symbol.getEdgePoint(0).setDirect(0);
			symbol.getEdgePoint(1).setDirect(1);
		}


		return symbol;

	}

	public SymbolIf createDecompositionReaction(VReaction vReaction) {

		Decomposition symbol = null;

		// これはすでにつくられていないか確認する
		boolean flg = true;
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
		for (int k=0; k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null; k++) {

			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if (symbolIf.getID().equals(vReaction.getReaction_id()) && symbolIf instanceof Decomposition) {
				symbol = (Decomposition) symbolIf;
				flg = false;
				break;
			}

		}

		if (flg) {
			symbol = new Decomposition();
			setNewSymbolParam(symbol,vReaction);
			symbol.getEdgePoint(0).setDirect(0);
			symbol.getEdgePoint(1).setDirect(1);
		}

		return symbol;

	}

	/**
	 * Unlike the other create methods, this never builds a symbol: it returns the shelter's
	 * ConcentrationSymbol with this ID, or null.
	 */
	public SymbolIf createConcentrationReactionFromShelter(VReaction vReaction) {

		ConcentrationSymbol symbol = null;
		// Shelter に入っている ConcentrationSymbol から取ってくる
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
		for (int k=0; k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null; k++) {

			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if (symbolIf.getID().equals(vReaction.getReaction_id()) && symbolIf instanceof ConcentrationSymbol) {
				// これが求めている反応
				
				optionIf ol = (optionIf)symbolIf;
				// 反応を探す
				Vector vre = ol.getVector();

				boolean flg = false;
				// 反応の両端のどちらかが接続IDを持っていない場合はこれをセットする
				for (int h=0; h<vre.size(); h++) {

					ReactionIf reaction = (ReactionIf)vre.elementAt(h);
					// Only the first two edge points, the line ends, are checked. The size guard
					// covers a reaction that holds fewer than two points.
					for (int j=0; j<2 && j<reaction.getEdgePoints().size(); j++) {
						EdgePoint ep = reaction.getEdgePoint(j);
						// One end whose connect ID equals the empty string is enough to accept the
						// symbol; the break leaves only this inner loop.
						if ("".equals(ep.getConnectID())) {
							flg = true;
							break;
						}
					}
				}

				// The symbol is accepted when any reaction has an unconnected end or when there
				// are no reactions. Example: two reactions with all four ends connected give flg
				// false and size 2, so null is returned.
				if (flg || vre.size() < 1) {

					symbol = (ConcentrationSymbol)symbolIf;
				}

				// The search stops at the first entry with this ID and class, whether or not that
				// entry was accepted.
				break;
			}
		}


		return symbol;
	}

	public SymbolIf createBlackBoxReaction(VReaction vReaction) {

		// Same reuse-or-build pattern as the conversion lines, here for BlackBoxReactionLine (code
		// 20).
		BlackBoxReactionLine symbol = null;
		boolean flg = true;
		Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();		
		for (int k=0; k<vShapeCtrlShelter.size() && vShapeCtrlShelter != null; k++) {

			SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
			if (symbolIf.getID().equals(vReaction.getReaction_id()) && symbolIf instanceof BlackBoxReactionLine) {
				symbol = (BlackBoxReactionLine) symbolIf;
				flg = false;
				break;
			}

		}

		if (flg) {
			symbol = new BlackBoxReactionLine();
			setNewSymbolParam(symbol,vReaction);
			symbol.getEdgePoint(0).setDirect(0);
			symbol.getEdgePoint(1).setDirect(1);
		}


		return symbol;
	}

	/**
	 * 各 Symbol に値をセットする。
	 * @param symbol
	 * @param vr
	 */
	private void setNewSymbolParam(ReactionIf symbol, VReaction vr) {

		// The ID is set first because setConnectID at the end matches players against
		// symbol.getID(). Points 0 and 1 are the start and end, taken from x1,y1 and x2,y2.
		symbol.setID(vr.getReaction_id());
		symbol.setEdgePointAt(0, getPreEdgePoint(vr));
		symbol.setEdgePointAt(1, getAfterEdgePoint(vr));
		// The two ends are linked to each other in both directions; the segment points added below
		// are not linked.
		symbol.getEdgePoint(0).setAnother(symbol.getEdgePoint(1));
		symbol.getEdgePoint(1).setAnother(symbol.getEdgePoint(0));
		symbol.setSegment(CommonACCY.changeStringToInt(vr.getLineLocation_segment()));

		// セグメントがあったら
		// 1
		if ( (vr.getSegmentStatus_cx1()!=null && vr.getSegmentStatus_cy1()!=null) && (CommonACCY.changeStringToInt(vr.getSegmentStatus_cx1()) >= 0 && CommonACCY.changeStringToInt(vr.getSegmentStatus_cy1()) >= 0)) {
			// Each segment control point is used only if both of its coordinates are present and
			// non-negative. The point count grows with each slot: slot 1 gives 3 points with the
			// new one at index 2, and slot 4 gives 6 points with the new one at index 5.
			symbol.setEdgePointsSize(3);
			symbol.setEdgePointAt(2,getSegmentEdgePoint(vr,1));
		}
		// 2
		if ( (vr.getSegmentStatus_cx2()!=null && vr.getSegmentStatus_cy2()!=null) && (CommonACCY.changeStringToInt(vr.getSegmentStatus_cx2()) >= 0 && CommonACCY.changeStringToInt(vr.getSegmentStatus_cy2()) >= 0)) {
			symbol.setEdgePointsSize(4);
			symbol.setEdgePointAt(3,getSegmentEdgePoint(vr,2));
		}
		// 3
		if ( (vr.getSegmentStatus_cx3()!=null && vr.getSegmentStatus_cy3()!=null) && (CommonACCY.changeStringToInt(vr.getSegmentStatus_cx3()) >= 0 && CommonACCY.changeStringToInt(vr.getSegmentStatus_cy3()) >= 0)) {
			symbol.setEdgePointsSize(5);
			symbol.setEdgePointAt(4,getSegmentEdgePoint(vr,3));
		}
		// 4
		if ( (vr.getSegmentStatus_cx4()!=null && vr.getSegmentStatus_cy4()!=null) && (CommonACCY.changeStringToInt(vr.getSegmentStatus_cx4()) >= 0 && CommonACCY.changeStringToInt(vr.getSegmentStatus_cy4()) >= 0)) {
			symbol.setEdgePointsSize(6);
			symbol.setEdgePointAt(5,getSegmentEdgePoint(vr,4));
		}

		// connectIDを各symbolがもってるEdgePointにセットする
		setConnectID(symbol);
	}
	
	/**
	 * 反応が持っているセグメント付の座標を持つ EdgePoint を返します。
	 * @param vr VReaction
	 * @param number Segment の番号
	 * @return 対象の EdgePoint
	 */
	private EdgePoint getSegmentEdgePoint(VReaction vr,int number) {
		int x = 0;
		int y = 0;
		
		switch (number) {
		case 1:
			x = CommonACCY.changeStringToInt(vr.getSegmentStatus_cx1());
			y = CommonACCY.changeStringToInt(vr.getSegmentStatus_cy1());
			break;
		case 2:
			x = CommonACCY.changeStringToInt(vr.getSegmentStatus_cx2());
			y = CommonACCY.changeStringToInt(vr.getSegmentStatus_cy2());
			break;
		case 3:
			x = CommonACCY.changeStringToInt(vr.getSegmentStatus_cx3());
			y = CommonACCY.changeStringToInt(vr.getSegmentStatus_cy3());
			break;
		case 4:
			x = CommonACCY.changeStringToInt(vr.getSegmentStatus_cx4());
			y = CommonACCY.changeStringToInt(vr.getSegmentStatus_cy4());
			break;
		default: 
			// Numbers outside 1 to 4 give null; setNewSymbolParam passes only 1 to 4.
			return null;
		}
		
		// Segment points are built with type 2 and direct 2. The ends, built by getPreEdgePoint
		// and getAfterEdgePoint, use type 0.
		EdgePoint		ep = new EdgePoint(x,y,2);
		ep.setDirect(2);
		ep.setBelongType(vr.getReaction_id());
		
		
		return ep;
	}

	/**
	 * XMLのAttributeから EdgePoint に変換するメソッド
	 * @param vr
	 * @return
	 */
	private EdgePoint getPreEdgePoint(VReaction vr) {
		int x = 0;
		int y = 0;
		// A failed conversion leaves the remaining coordinate at 0 and still returns a point. If
		// x1 converts to 5 but y1 throws, the point is (5, 0).
		try {
			x = CommonACCY.changeStringToInt(vr.getLineLocation_x1());
			y = CommonACCY.changeStringToInt(vr.getLineLocation_y1());
		} catch(NumberFormatException e) {
			e.printStackTrace();
		}
		
		EdgePoint ep = new EdgePoint(x,y,0);
		ep.setBelongType(vr.getReaction_id());

		return ep;
	}
	
	/**
	 * XMLのAttributeから EdgePoint に変換するメソッド
	 * @param vr
	 * @return
	 */
	private EdgePoint getAfterEdgePoint(VReaction vr) {
		int x = 0;
		int y = 0;
		try {
			x = CommonACCY.changeStringToInt(vr.getLineLocation_x2());
			y = CommonACCY.changeStringToInt(vr.getLineLocation_y2());
		} catch(NumberFormatException e) {
			e.printStackTrace();
		}
		
		EdgePoint ep = new EdgePoint(x,y,0);
		ep.setBelongType(vr.getReaction_id());

		return ep;
	}
	
	/**
	 * 指定のSymbolの両端のEdgePointに、座標が一致するPlayerの接続IDと名前を設定する
	 * @param symbol
	 */
	private void setConnectID(LineIf symbol) {
			

		if (m_vecVPlayer == null) {
			printError("can't set connetID VPlayer is null");
			return;
		}

		if (symbol == null) {
			printError("can't set connetID symbol is null");
			return;
		}

		
		//ベクターからEdgePointの順番に合うものを探して
		//ベクターからパレットのIDを探してセットする
		Vector vecEdge = symbol.getEdgePoints();
		// Only indices 0 and 1, the line ends, get connections; segment points at index 2 and
		// above never do.
		for (int i=0;i<2;i++) {
			EdgePoint ep = (EdgePoint)vecEdge.elementAt(i);
			int epX = ep.getX();
			int epY = ep.getY();
			
			Vector vecVPlayer = m_vecVPlayer;
			// Every player is checked. A player matches when one of its reaction IDs equals this
			// symbol's ID and its location equals the end's coordinates exactly. The break leaves
			// only the reaction-ID loop, so if two players match the same end, the later one in
			// the list overwrites the first.
			for (int n=0;n<m_vecVPlayer.size();n++) {	
				VPlayer vp = (VPlayer)m_vecVPlayer.elementAt(n);
				Vector vpReID = vp.getReaction_id();
				for (int len=0;len<vpReID.size();len++) {
					String reID = (String)vpReID.elementAt(len);
					if (symbol.getID().equals(reID)) {
						int CX = CommonACCY.changeStringToInt(vp.getLocation_x());
						int CY = CommonACCY.changeStringToInt(vp.getLocation_y());
						if (epX == CX && epY == CY) {
							ep.setConnectID(vp.getPlayer_id());
							ep.setConnectPlayerName(vp.getPlayerName());
							break;
						}
					}
				}
			}
		}
	}
			

	/**
	 * BindingOvalの結合先に、AfterReactionとして登録されたPlayerの値をセットする
	 * @param symbol
	 */
	private void setBindingOvalID(ReactionIf symbol) {
		

		// For symbols with attribute 301 or 302 only, copies the AfterReaction player's ID, name,
		// location and segment into the complex-or-modified shape.
		Vector vecVPlayer = m_vecVPlayer;
		for (int n=0;n<m_vecVPlayer.size();n++) {	
			VPlayer vp = (VPlayer)m_vecVPlayer.elementAt(n);
			Vector vpReID = vp.getReaction_id();

			for (int len=0;len<vpReID.size();len++) {
				String reID = (String)vpReID.elementAt(len);
				if ((symbol.getAttribute().equals("301") || symbol.getAttribute().equals("302")) && symbol.getID().equals(reID)) {
					// getTopTag is read at the same index as getReaction_id, so the two vectors
					// are treated as parallel. The loop does not stop at a match, so the last
					// matching player wins.
					if (((String)vp.getTopTag().elementAt(len)).equals("AfterReaction")) {
						((ReactionIfPlus)symbol).getComplexOrModified().setID(vp.getPlayer_id());
						((ReactionIfPlus)symbol).getComplexOrModified().setPlayerName(vp.getPlayerName());
						((ReactionIfPlus)symbol).getComplexOrModified().setCX(CommonACCY.changeStringToInt(vp.getLocation_x()));
						((ReactionIfPlus)symbol).getComplexOrModified().setCY(CommonACCY.changeStringToInt(vp.getLocation_y()));
						((ReactionIfPlus)symbol).getComplexOrModified().setSegment(CommonACCY.changeStringToInt(vp.getLineLocation_segment()));				
					}
				}
			}
		}
		
	}
	
	/**
	 * 黒丸にプレイヤーをセットする
	 * @param symbol
	 */
	private void setKuromaruPlayerID(ReactionIf symbol) {
		// flg ends both loops at the first player whose reaction ID at index len equals the
		// symbol's ID and whose top tag at that same index is AfterReaction. The first such player
		// in the list therefore wins.
		boolean flg = true;
		
		Vector vecVPlayer = m_vecVPlayer;
		for (int n=0;n<m_vecVPlayer.size() && flg;n++) {
			VPlayer vp = (VPlayer)m_vecVPlayer.elementAt(n);
			Vector vpReID = vp.getReaction_id();

			for (int len=0;len<vpReID.size() && flg;len++) {
				String reID = (String)vpReID.elementAt(len);
				if (symbol.getID().equals(reID) && ((String)vp.getTopTag().elementAt(len)).equals("AfterReaction")) {
						((ReactionIfPlus)symbol).getComplexOrModified().setID(vp.getPlayer_id());
						// 座標と接続先の設定
						EdgePoint ep = (EdgePoint)(symbol.getEdgePoints().elementAt(1));
						((ReactionIfPlus)symbol).getComplexOrModified().setCX(CommonACCY.changeStringToInt(vp.getLocation_x()));
						((ReactionIfPlus)symbol).getComplexOrModified().setCY(CommonACCY.changeStringToInt(vp.getLocation_y()));
						// End 1 is connected to this player, replacing any connection that
						// setConnectID made there by coordinates.
						ep.setConnectID(vp.getPlayer_id());
						ep.setConnectPlayerName(vp.getPlayerName());
						shapeIf kuromaru = ((ReactionIfPlus)symbol).getComplexOrModified();
						if (kuromaru != null) {
							kuromaru.setPlayerName(vp.getPlayerName());
							kuromaru.setMaterialNo(vp.getMaterial_no());
							kuromaru.setCellularComponentNo(vp.getCellularComponent_no());
							kuromaru.setCellularComponent(vp.getCellularComponent());
							kuromaru.setIsUpperCompression(vp.getIsUpperCompression());
						}
					flg = false;
					break;
				}
			}
		}
		
	}
	
	AssociationLine searchAssociation(Vector vecVReaction, VReaction vReaction) {
		
		// The symbol is looked up in the image panel's shape-control vector, so the association
		// must already be in that vector when the elimination is built.
		Vector vShapeCtrl = MainPanel.NC.getImagePanel().getShapeCtrl().getVector();
		
		// 矢印の向きが逆なので始点と終点を入れ替えて調べる
		for (int k=0; k<vecVReaction.size(); k++) {
			VReaction reaction = (VReaction)vecVReaction.get(k);
			String x1 = reaction.getLineLocation_x1();
			String y1 = reaction.getLineLocation_y1();
			String x2 = reaction.getLineLocation_x2();
			String y2 = reaction.getLineLocation_y2();
								
			// Coordinates are compared as strings, so "10" and "010" do not match. Example: an
			// association record from (10,20) to (50,60) pairs with an elimination from (50,60) to
			// (10,20). Only the first such record with attribute "3" is used.
			if (x1.equals(vReaction.getLineLocation_x2()) 
				&& y1.equals(vReaction.getLineLocation_y2())
				&& x2.equals(vReaction.getLineLocation_x1())
				&& y2.equals(vReaction.getLineLocation_y1())
				&& "3".equals(reaction.getReactionAttribute_no())) {
				// 反応に対応するシンボルを探す
				return (AssociationLine)searchReactionSymbol(vShapeCtrl,reaction);
			}
		}
		
		return null;
	}

	AssociationChemLine searchAssociationChem(Vector vecVReaction, VReaction vReaction) {
		
		// Same reversed-end search as searchAssociation, restricted to records with attribute "4".
		Vector vShapeCtrl = MainPanel.NC.getImagePanel().getShapeCtrl().getVector();
		
		// 矢印の向きが逆なので始点と終点を入れ替えて調べる
		for (int k=0; k<vecVReaction.size(); k++) {
			VReaction reaction = (VReaction)vecVReaction.get(k);
			String x1 = reaction.getLineLocation_x1();
			String y1 = reaction.getLineLocation_y1();
			String x2 = reaction.getLineLocation_x2();
			String y2 = reaction.getLineLocation_y2();
								
			if (x1.equals(vReaction.getLineLocation_x2()) 
				&& y1.equals(vReaction.getLineLocation_y2())
				&& x2.equals(vReaction.getLineLocation_x1())
				&& y2.equals(vReaction.getLineLocation_y1())
				&& "4".equals(reaction.getReactionAttribute_no())) {
				// 反応に対応するシンボルを探す
				return (AssociationChemLine)searchReactionSymbol(vShapeCtrl,reaction);
			}
		}
		
		return null;
	}
	
	ReactionIf searchReactionSymbol(Vector vShapeCtrl, VReaction reaction) {
		
		// Returns the first symbol with the record's ID, whatever its class; callers cast the
		// result to the association type they expect.
		for (int k=0; k<vShapeCtrl.size(); k++) {
			SymbolIf symbol = (SymbolIf)vShapeCtrl.get(k);
			if (reaction.getReaction_id().equals(symbol.getID())) {
				return (ReactionIf)symbol;
			}
		}
		
		return null;
	}

	private void printError(Object msg) {
	}

	private void print(Object msg) {
	}
}
