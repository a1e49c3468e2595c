/*
 * Turns symbols from the network editor into virtual symbols for calculation and collects them in
 * an NCVirtualSymbolReader. addSymbol reads each symbol's category or type string and dispatches
 * it to a per-kind creator: players, reactions, regulators and options go to instances held here,
 * while the virtual building-framework kinds go to singletons. Each result is appended to the
 * reader's player, reaction, regulator or line-status vectors. The MainPanel constructor must be
 * used, since it builds both the reader and the creators. Adding a shape also reruns decomposition
 * and equation generation on the reader's AvailableData. addVWhitebox registers a compression in
 * the shared VModel.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolReader;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.SmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOptionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.JunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;

public class NCVirtualSymbolCreator {


	/**Type Define of VPlayer*/  
	/**核酸 */  final public String Player_DNA				= "DNA";
	/**RNA*/	  final public String Player_RNA				= "RNA";
	/**Protein */  final public String Player_Protein			= "protein";
	/**Metabolite */    final public String Player_Metabolite		= "metabolite";
	/**ION */  final public String Player_IonSignal			= "ion_signal";
	/**environment */  final public String Player_EnvironmentalFactor			= "environmental_factor";
	/**Other  */   final public String Player_Other			= "others";
	/**Transstate */   final public String Player_Concentration	= "TransitionState";
	/**small molecule*/   final public String Player_SmallMoleculeOption = "small_molecule";
	/**textoption*/   final public String Player_TextOption	= "text_option";
	/**Complex  */   final public String Player_Complex	= "complex";
	/**modifiercomplex    */   final public String Player_ModifierComplex	= "modifier_complex";
	/**modificationbody   */   final public String Player_Modified	= "modified";
	/**BondID  */    final public String Player_Binding	= "Binding";
	/**MoveID */    final public String Player_Transport	= "Transport";
	/**ブラックボックスバイオロジカによる型数 */  final public String Player_Blackbox	=  "black_box";

	/**制御タイプ */  final public String Regulator_Activator	= "activator";
	/**制御タイプ */  final public String Regulator_Inhibitor	= "inhibitor";
	/**制御タイプ */  final public String Regulator_Enzyme	= "enzyme";
	/**制御タイプ */  final public String Regulator_Unknown	= "unknown_modifier";

	/**反応型数*/  final public String Reaction_Binding	= "binding";
	/**反応型数*/  final public String Reaction_BindingChem	= "binding_with_stoichiometric_changes";
	/**反応型数*/  final public String Reaction_Association	= "homo_association_or_modification";
	/**反応型数*/  final public String Reaction_AssociationChem	= "homo_association_or_modification_with_stoichiometric_changes";
	/**反応型数*/  final public String Reaction_Elimination		= "elimination";
	/**反応型数*/  final public String Reaction_EliminationChem	= "elimination_with_stoichiometric_changes";
	/**反応型数*/  final public String Reaction_Conversion		= "reversible_conversion";
	/**反応型数*/  final public String Reaction_IrevConversion	= "irreversible_conversion";
	/**反応型数*/  final public String Reaction_Decomposition	= "degradation";
	/**反応型数*/  final public String Reaction_Transport		= "transport";
	/**反応型数*/  final public String Player_OptionTransport  = "option_transport";
	/**反応型数*/  final public String Reaction_LmultiConversion	= "reversible_conversion_regarding_multicomponent";
	/**反応型数*/  final public String Reaction_RmultiConversion	= "irreversible_conversion_regarding_multicomponent";
	/**反応型数*/  final public String Reaction_Translation	= "translation";
	/**反応型数*/  final public String Reaction_Transcription		= "transcription";
	/**反応型数*/  final public String Reaction_ProteinSynthesis		= "protein_synthesis";
	/**反応型数*/  final public String Reaction_Other		= "Other";

	/**反応型数*/  final public String Reaction_ActivationOfPlayer		= "activation_of_specie"; 
	/**反応型数*/  final public String Reaction_InhibitionOfPlayer		= "inhibition_of_specie"; 

	/**ブラックボックスバイオロジカルプロセスID*/  final public String Reaction_BlackBox	= "unknown_reaction";  

	/**
	 * Owns the vectors every add method appends to. It is created by the MainPanel constructor, or
	 * supplied later through the setter.
	 */
	private NCVirtualSymbolReader m_ncVirtualSymbolReader;
	private SymbolIf m_symbolIf;

	/**
	 * These four creators are built only by the MainPanel constructor; after the no-arg
	 * constructor they stay null, and addSymbol's calls through them would fail.
	 */
	private NCVPlayerCreator VPLAYER_CREATER;
	private NCVReactionCreator VREACTION_CREATER;
	private NCVRegulatorCreator VREGULATOR_CREATER;
	private NCVOptionCreator VOPTION_CREATER;


	public NCVirtualSymbolReader getNCVirtualSymbolReader(){
		return this.m_ncVirtualSymbolReader;
	}

	public SymbolIf getSymbolIf(){
		return this.m_symbolIf;
	}

	public void setNCVirtualSymbolReader( NCVirtualSymbolReader ncVirtualSymbolReader){
		m_ncVirtualSymbolReader = ncVirtualSymbolReader;
	}

	public void setSymbolIf( SymbolIf symbolIf ){
		m_symbolIf = symbolIf;
	}

	/**
	 * Virtualプレーヤーを追加する。
	 * @param v  プレーヤー
	 */
	public void addVPlayer(VPlayer v)
	{
		// The vector is created on first use, so this overload works even when the reader starts
		// without one.
		if(( m_ncVirtualSymbolReader.getVPlayer()) == null  ){
			m_ncVirtualSymbolReader.setVPlayer( new Vector() );
		}

		( m_ncVirtualSymbolReader.getVPlayer()).addElement( v );
	}

	/**
	 * Virtualリアクションを追加する。
	 * @param v  Virtualリアクション
	 */
	public void addVReaction(VReaction v)
	{	 
		if(( m_ncVirtualSymbolReader.getVReaction()) == null  ){
			m_ncVirtualSymbolReader.setVReaction( new Vector() );
		}
		( m_ncVirtualSymbolReader.getVReaction()).addElement( v );
	}
	/**
	 * Virtualレギュレータを追加する。
	 * @param v  Virtualレギュレータ
	 */
	public void addVRegulator(VRegulator v)
	{
		// The vector is created lazily here, unlike in the RegulatorIf overload below, which needs
		// it to exist already.
		if(( m_ncVirtualSymbolReader.getVRegulator()) == null  ){
			m_ncVirtualSymbolReader.setVRegulator(new Vector());
		}
		( m_ncVirtualSymbolReader.getVRegulator()).addElement(v);
	}


	public NCVirtualSymbolCreator(){
	}

	/**
	 * コンストラクタ
	 * @param mainPanel
	 *
	 */
	public NCVirtualSymbolCreator( MainPanel mainPanel ){
		this();

		// The reader must exist before the creators, because the player creator is handed the
		// reader's player vector on the next line.
		m_ncVirtualSymbolReader = new NCVirtualSymbolReader( mainPanel );

		// This passes the reader's player vector as it is at construction time.
		VPLAYER_CREATER = new NCVPlayerCreator( this, m_ncVirtualSymbolReader.getVPlayer() );
		VREACTION_CREATER = new NCVReactionCreator( this );
		VREGULATOR_CREATER = new NCVRegulatorCreator( this );
		VOPTION_CREATER = new NCVOptionCreator( this );
	}


	/**
	 * コンストラクタ
	 * @param mainPanel
	 * @param symbol
	 *
	 */
	public NCVirtualSymbolCreator( MainPanel mainPanel, SymbolIf symbol ){
		// Delegates to the MainPanel constructor, then records the symbol the setter would
		// otherwise supply.
		this(mainPanel);
		m_symbolIf = symbol;
	}

	/**
	 * VirtualSymbolを登録する
	 * @param symbol
	 */
	public void addSymbol( SymbolIf symbol ){
		// Any exception from a branch is caught here and not rethrown, so a failed symbol does not
		// stop the caller from adding the next one.
		try{

			// The category from isType is checked before the specific getType strings. A symbol
			// whose category is Shape, Gene, Reaction, Regulator or Option therefore never reaches
			// the virtual-type branches.
			if( ((symbol.isType()).equals("Shape")))
			{
				// Casting to shapeIf picks the addVPlayer(shapeIf) overload, not the VPlayer one.
				addVPlayer(( shapeIf )symbol );
				m_ncVirtualSymbolReader.AVAILABLE_DATA.DecompositionSet();
				// 計算機に渡すパラメータファイルのリストをフラッシュする。 ※先に交互分解をして下さいね。
				m_ncVirtualSymbolReader.EQUATION_MGR.GenerateEquation(m_ncVirtualSymbolReader.AVAILABLE_DATA.AvailableReaction());
			}
			else if((symbol.isType()).equals("Gene"))
			{
				// A gene can produce both a player and a reaction; see addVGenePlayer.
				addVGenePlayer( ( geneIf ) symbol );
			}
			else if((symbol.isType()).equals("Reaction"))
			{
				// The cast selects the ReactionIf overload, which converts the symbol through the
				// NCVReactionCreator.
				addVReaction(( ReactionIf )symbol );
			}
			else if((symbol.isType()).equals("Regulator"))
			{
					addVRegulator( ( RegulatorIf )symbol);
			}
			else if( ((symbol.isType()).equals("Option")) ){
				// Options become a reaction plus line statuses, but no player.
				addVOption((optionIf)symbol);
			}
			else if ( symbol.getType().equals("virtual_binding")
					|| symbol.getType().equals("virtual_binding_with_stoichiometric_changes")
					|| symbol.getType().equals("virtual_homo_association_or_modification")
					|| symbol.getType().equals("virtual_homo_association_or_modification_with_stoichiometric_changes")
					|| symbol.getType().equals("virtual_elimination")
					|| symbol.getType().equals("virtual_elimination_with_stoichiometric_changes")
					)
			{
				/* 交互分解用のシンボルを登録します。*/
				VBFWReactionCreator VREACTION_CREATER = VBFWReactionCreator
				.instance();
				// This local variable hides the field of the same name, so here the call goes to
				// the VBFWReactionCreator singleton, not the NCVReactionCreator instance.
				VREACTION_CREATER.addVBFWReaction( ( ReactionIf ) symbol );
				// 計算機に渡すパラメータファイルのリストをフラッシュする。 ※先に交互分解をして下さいね。
				m_ncVirtualSymbolReader.EQUATION_MGR.GenerateEquation(m_ncVirtualSymbolReader.AVAILABLE_DATA.AvailableReaction());
			}else if( ((symbol.getType()).equals("inner_link")) ){ 
				// Inner links are resolved against the editor's current shape controller, reached
				// through the reader's MainPanel.
				VBFWInnerLinkCreator VBFW_INNER_LINK_CREATE = VBFWInnerLinkCreator.instance();
				VBFW_INNER_LINK_CREATE.addVBFWInnerLink( (InnerLink)symbol,
						m_ncVirtualSymbolReader.getMainPanel().NC.getShapeCtrl() );
			}else if ((symbol.getType()).equals("virtual_text_option")
					|| (symbol.getType()).equals("virtual_small_molecule"))
			{
				// Virtual text options and small molecules are handled as attachment nodes by a
				// singleton.
				AttachmentVBFWNodeCreator fxVBFWAttNodeCreator  = AttachmentVBFWNodeCreator.instance();
				fxVBFWAttNodeCreator.addOptionVBFWNode(((shapeIf)symbol));
			}
			else{
				// Symbols whose category and type match no branch end here and are not added.
				printErrorMessge("Virtual Symbol を追加できませんでした。:" + symbol);
			}
		}
		catch(Exception e)
		{
			printErrorMessge("Virtual Symbol を追加できませんでした。:" + symbol);
			e.printStackTrace();
		}
	}

	/**
	 * 選択したシンボルがVirtualGeneシンボルの場合は、VplayerとVreactionを生成する。
	 * それ以外は、Vplayerを生成する。
	 * @param symbol
	 */
	public void addVPlayer( shapeIf symbol ) throws Exception{
		// Material numbers are compared as strings. "7", "15" and "8" go through junction
		// handling, "9" is a small molecule, "10" is a text option, and anything else is a plain
		// player.
		if (symbol.getMaterialNo().equals("7")
			||symbol.getMaterialNo().equals("15")
			||symbol.getMaterialNo().equals("8") ) {
			addVPlayerByJunctionPlayer(symbol);
		}else if( symbol.getMaterialNo().equals("9")){

			// For a small molecule, both players are appended only when exactly two come back; any
			// other count adds nothing.
			Vector vPlayer = VPLAYER_CREATER.createVPlayerOfSmallMolecule( (SmallMoleculeOption)symbol );
			if( vPlayer != null && vPlayer.size() == 2 ){
				m_ncVirtualSymbolReader.getVPlayer().add((VPlayer)vPlayer.elementAt(0));
				m_ncVirtualSymbolReader.getVPlayer().add((VPlayer)vPlayer.elementAt(1));
			}

		}else if( symbol.getMaterialNo().equals("10")){

			//textOption
			VPLAYER_CREATER.createVPlayerOfTextOption( (TextOptionPlayer)symbol );

		}
		else{
			// The returned value is not used here.
			VPLAYER_CREATER.createVPlayer( symbol );
		}
	}

	public void addVPlayerByJunctionPlayer(shapeIf symbol) throws Exception {
		// The cast to JunctionPlayer assumes material numbers 7, 8 and 15 always come from
		// junction players.
		VPLAYER_CREATER.addVPlayerByJunctionPlayer( (JunctionPlayer)symbol ,
				m_ncVirtualSymbolReader.getMainPanel().NC.getShapeCtrl() );
	}
	public void addVGenePlayer( geneIf symbol ) throws Exception{
		// The first element is the gene's player and an optional second element is its reaction. A
		// null or empty result adds nothing.
		Vector v = VPLAYER_CREATER.createVPlayer( symbol );
		if( v == null || v.size() <= 0 ){
			return;
		}
		m_ncVirtualSymbolReader.getVPlayer().add((VPlayer)v.elementAt(0));
		// The reaction is appended only when the creator returned at least two elements.
		if( v.size() >= 2 ){
			m_ncVirtualSymbolReader.getVReaction().add((VReaction)v.elementAt(1));
		}
	}
	public void addVReaction( ReactionIf symbol ) throws Exception{
		// Unlike the VReaction overload, this appends directly, so the reader must already hold a
		// reaction vector.
		m_ncVirtualSymbolReader.getVReaction().add( VREACTION_CREATER.createVReaction( symbol ) );
	}
	public void addVRegulator( RegulatorIf symbol)  throws Exception{
		// The reader must already hold a regulator vector, because this overload does not create
		// one.
		m_ncVirtualSymbolReader.getVRegulator().add( VREGULATOR_CREATER.createVRegulator( symbol ) );
	}

	/**
	 * 選択したOptionシンボルをVReactionとVLineに変換する。
	 * 但し、Playerは生成されない。
	 * @param symbol
	 */
	public void addVOption( optionIf symbol )  throws Exception{
		// The reaction is appended before the line statuses, one per option.
		m_ncVirtualSymbolReader.getVReaction().add( VOPTION_CREATER.createVReaction( symbol ) );

		Vector vep = symbol.getVector();

		// One line status is requested per element of the option's vector, by index; null results
		// are skipped, so the count added can be smaller than the vector size.
		for( int i=0; i < vep.size(); i++ ){
			VLineStatus vLineStatus = VOPTION_CREATER.createVLineStatus( symbol, i );
			if( vLineStatus != null ){
				m_ncVirtualSymbolReader.getVLineStatus().add( vLineStatus );
			}
		}
	}

	/**
	 * コンプレッションを登録する。
	 * @param shapeCtrl
	 */
	public void addVWhitebox( shapeCtrl shapeCtrl ) throws Exception{
		// A fresh AvailableData is built from the reader's MainPanel for each whitebox. It must
		// refresh line locations before the whitebox is created.
		AvailableData VWB_AVA_DATA = new AvailableData( m_ncVirtualSymbolReader.getMainPanel() );
		VWB_AVA_DATA.setLineLocationFromConnectInfo();
		VWhitebox vwhitebox = VWhiteboxCreator.instance().createVWhitebox( shapeCtrl );
		VModel model = VModelMGR.instance().getVModel();
		// Whitebox IDs must be unique in the shared model. A new ID is stored, and only then is it
		// marked as compressed.
		if( !model.getTableOfVWhiteboxes().containsKey(vwhitebox.getWhiteboxID())){
			model.putTableOfVWhiteboxes(vwhitebox.getWhiteboxID(), vwhitebox );
			VWB_AVA_DATA.setCompression(vwhitebox, true );
		}else{
			// On a duplicate ID the model's maximum ID is updated before the exception carrying
			// the ID and name is thrown, and the whitebox is not stored.
			model.setMaxWhiteboxID();
			throw new Exception( "Whitebox which is added is already exist." +
			"["+vwhitebox.getWhiteboxID()+","+vwhitebox.getName()+"]" );
		}
	}

	private void printErrorMessge( String msg ){
	}


	private void printMessge(String msg){
	}

}
