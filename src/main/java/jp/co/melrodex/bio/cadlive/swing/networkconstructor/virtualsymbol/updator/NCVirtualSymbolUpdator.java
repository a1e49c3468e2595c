/*
 * Copies changes made to view symbols into the virtual model and rebuilds chemical equations when
 * connections become final. The constructor gives the player and option updators the shared static
 * vectors held on MainPanel, creates the reaction and regulator updators with this object, and
 * takes AVAILABLE_DATA and EQUATION_MGR from MainPanel.NC. updateVirtualSymbol(shapeCtrl) first
 * sets the line-to-player attachment for selected symbols. It then routes each symbol by its
 * getType or isType value to the player, reaction, regulator or option updator, or to a singleton
 * building-framework or whitebox updator. The connect methods do the same routing for newly joined
 * lines and genes; some paths end in createChemicalEquation.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.NCVOptionCreator;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.ProteinSynthesis;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.SmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOptionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualSmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualTextOptionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.whitebox.WhiteBoxSymbol;

/**
 * パーソナルＤｉｅｇｒａｍ　Ｓｙｓｔｅｍ
 * 修飾状態などビューデータ以外の属性及びＲｅａｃｔｉｏｎｓの生成（化学式の生成）
 *
 */
public class NCVirtualSymbolUpdator {

//// シンボル材質番号						(ビジュアルモデル)
	public final String Player_DNA						= "DNA";
	public final String Player_RNA						= "RNA";
	public final String Player_Protein					= "protein";
	public final String Player_Metabolite				= "metabolite";
	public final String Player_IonSignal				= "ion_signal";
	public final String Player_EnvironmentalFactor		= "environmental_factor";
	public final String Player_Other					= "others";
	public final String Player_Concentration			= "TransitionState";
	public final String Player_SmallMoleculeOption		= "small_molecule";
	public final String Player_TextOption				= "text_option";


	public final String Player_Complex					= "complex";
    public final String Player_ModifierComplex			= "modifier_complex";
	public final String Player_Modified					= "modified";
	public final String Player_Binding					= "Binding";

	// 修飾状態VModelName
	public final String Regulator_Activator				= "activator";
	public final String Regulator_Inhibitor				= "inhibitor";
	public final String Regulator_Enzyme				= "enzyme";
	public final String Regulator_Unknown				= "unknown_modifier";


//// Ｒｅａｃｔｉｏｎ材質番号						(ビジュアルモデル)
	// 単一からの反応
	// 直接修飾（状態の変化）
	public final String Reaction_Binding						= "binding";	// 結合
	public final String Reaction_BindingChem					= "binding_with_stoichiometric_changes";
	public final String Reaction_Association					= "homo_association_or_modification";	//	均一多量体化
	public final String Reaction_AssociationChem				= "homo_association_or_modification_with_stoichiometric_changes";
	public final String Reaction_Elimination					= "elimination";	//解離
	public final String Reaction_EliminationChem				= "elimination_with_stoichiometric_changes";
	public final String Reaction_Conversion						= "reversible_conversion";	//	一対一反応（可逆反応）
	public final String Reaction_IrevConversion					= "irreversible_conversion";	//	一対一反応（不可逆反応）
	public final String Reaction_Decomposition					= "degradation";	//	分解
	public final String Reaction_Transport						= "transport";

	//	二つ以上の物質からの反応
	public final String Reaction_LmultiConversion				= "reversible_conversion_regarding_multicomponent";
	public final String Reaction_RmultiConversion				= "irreversible_conversion_regarding_multicomponent";

	// 0個からの反応（物質生成）
	public final String Reaction_Translation					= "translation";	//	翻訳
	public final String Reaction_Transcription					= "transcription";	//	転写
	public final String Reaction_ProteinSynthesis				= "protein_synthesis";	//蛋白合成

//// 修飾状態
	// 上記以外の不分明反応。レギュレータが未選択時に使用
	public final String Reaction_Other							= "Other";
	// 活性化
	public final String Reaction_ActivationOfPlayer				= "activation_of_specie";
	// 阻害化
	public final String Reaction_InhibitionOfPlayer				= "inhibition_of_specie";
	////  Indirect Regulation（間接修飾）
	// ブラックボックス
	public final String Reaction_BlackBox						= "unknown_modifier_of_specie";
	// 不分明修飾
	public final String Reaction_UnknownModifierOfPlayer		= "unknown_modifier_of_specie";


	// 仮想物質モデルの生成
	private final NCVPlayerUpdator			VPLAYER_UPDATOR			   = new NCVPlayerUpdator();
	/**
	 * Not final because these two updators are built in the constructor, which passes them this
	 * object, and only when a MainPanel is given.
	 */
	private       NCVReactionUpdator		VREACTION_UPDATOR;
	private       NCVRegulatorUpdator		VREGULATOR_UPDATOR;
	private final NCVOptionUpdator			VOPTION_UPDATOR			   = new NCVOptionUpdator();
	private final NCVOptionCreator			VOPTION_CREATER			   = new NCVOptionCreator();

	// ＧＵＩへのアクセス用
	private MainPanel	            		m_mainPanel  = null;

	// Protected Method
	protected MainPanel getMainPanel() { return m_mainPanel; }
	protected NCVPlayerUpdator getNCVPlayerUpdator() 	{ return VPLAYER_UPDATOR; }
	protected NCVReactionUpdator getNCVReactionUpdator(){ return VREACTION_UPDATOR; }
	protected NCVRegulatorUpdator getNCVRegulatorUpdator(){ return VREGULATOR_UPDATOR; }
	protected NCVOptionUpdator getNCVOptionUpdator()	{ return VOPTION_UPDATOR; }
	protected NCVOptionCreator getNCVOptionCreator()	{ return VOPTION_CREATER; }


	// 利用領域イメージ
	public AvailableData AVAILABLE_DATA;

	// 利用領域イメージ
	public EquationMGR EQUATION_MGR;


	/**
	 * Constructor
	 * @param 	   MainPanel mainPanel
	 */
	public NCVirtualSymbolUpdator(MainPanel mainPanel) {
		// With a null panel only the three eagerly created updators exist, and VREACTION_UPDATOR,
		// VREGULATOR_UPDATOR, AVAILABLE_DATA and EQUATION_MGR stay null, so getNCVReactionUpdator
		// and getNCVRegulatorUpdator return null.
		if( mainPanel != null){
			// mainPanel
			m_mainPanel = mainPanel;
			// VPlayerUpdator
			VPLAYER_UPDATOR.setVectorVPlayer(MainPanel.commPlayer);//VPlayer用のVectorを渡す。
			// The player updator gets the static player, reaction and regulator vectors from
			// MainPanel plus a back reference to this object.
			VPLAYER_UPDATOR.setVectorVReaction(MainPanel.commReaction);//VReaction用のVectorを渡す。
			VPLAYER_UPDATOR.setVectorVRegulator(MainPanel.commRegulator); //VRegulatorベクターを渡す。
			VPLAYER_UPDATOR.setVectorNCVirtualSymbolUpdator(this);
			// VReactionUpdator
			VREACTION_UPDATOR = new NCVReactionUpdator(this);
			// VRegulatorUpdator
			VREGULATOR_UPDATOR = new NCVRegulatorUpdator(this);
			// VOptionUpdator
			VOPTION_UPDATOR.setMainPanel(mainPanel);

			// The option updator is given the same static MainPanel.commReaction vector that was
			// passed to the player updator above.
			VOPTION_UPDATOR.setVectorVReaction(MainPanel.commReaction);//VReaction用のVectorを渡す。

			VOPTION_UPDATOR.setVectorVLineStatus(MainPanel.commLStatus); //VLineStatus用のVectorを渡す。
			// The option updator and the option creator are both handed MainPanel.commLStatus.
			VOPTION_CREATER.setVectorVLineStatus(MainPanel.commLStatus); //VLineStatus用のVectorを渡す。

			VOPTION_UPDATOR.setVectorNCVirtualSymbolUpdator(this);
			// 利用領域、EquationMGR
			AVAILABLE_DATA = MainPanel.NC.AVAILABLE_DATA;
			EQUATION_MGR   = MainPanel.NC.EQUATION_MGR;

		}
	}//Constructor


	/**
	 * 仮想シンボルを更新します
	 * シンボルコントローラ内の各シンボルを種類ごとに振り分けて更新します。
	 * @param 		shapeCtrl symbols
	 */
	public void updateVirtualSymbol(shapeCtrl symbols ) {
		// The loop sits inside this try, so an exception from one symbol is only logged and every
		// later symbol in the vector is left un-updated on that call.
		try{
			//EdgePointが接出しているLinesymbolを取得し、コネクトポイント変数に登録
			setConnectLineCoordinate(symbols);

			if( symbols != null ){
				// ベクターをシンボルコントローラより取得
				Vector vecShape = symbols.getVector();
				if( vecShape != null ){
					for(int i=0; i<vecShape.size(); i++){
						// ベクターからシンボル取得
						SymbolIf symbol = (SymbolIf)vecShape.elementAt(i);
						// コピーで追加されたシンボルでないか→コピー後のテキストオプションがModelに残ってしまうことがあるので必要
						if( !symbol.getIsUpperCompression() ){
							// Type "17" is tested before the isType categories, so a whitebox goes
							// to the whitebox updator whatever isType reports; the getType
							// branches further down are reached only when isType matched none of
							// Shape, Gene, Reaction, Regulator or Option.
							if(symbol.getType().equals("17")){
								// ホワイトボックスの時
								updateVirtualSymbol( (WhiteBoxSymbol)symbol, symbols);
							}else if(symbol.isType().equals("Shape")){
								// 図形系
								updateVirtualSymbol((shapeIf)symbol);
							}else if(symbol.isType().equals("Gene")){
								// 遺伝子系
								updateVirtualSymbol((geneIf)symbol);
							}else if(symbol.isType().equals("Reaction")){
								// Reaction系
								updateVirtualSymbol((ReactionIf)symbol);
							}else if(symbol.isType().equals("Regulator")){
								// Regulation系
								updateVirtualSymbol((RegulatorIf)symbol);
							}else if(symbol.isType().equals("Option")){
								// OPTION系
								updateVirtualSymbol((optionIf)symbol);

							// BFW start
							}else if ( symbol.getType().equals("p_domain") ||
									   symbol.getType().equals("r_domain") ){
								// Domain symbols of either type go to the shared VBFWDomainUpdator
								// singleton, which writes the domain's index, name, compartment,
								// centre and averaged line location into the model.
								VBFWDomainUpdator vbfwDomainUpdator = VBFWDomainUpdator.instance();
								vbfwDomainUpdator.updateVBFWDomain((DomainSymbol)symbol);

							}else if ( symbol.getType().equals("inner_link") ){
								VBFWInnerLinkUpdator vbfwInnerLinkUpdator = VBFWInnerLinkUpdator.instance();
								vbfwInnerLinkUpdator.updateVBFWInnerLink((InnerLink)symbol);

							}else if ( symbol.getType().equals("virtual_binding") ||
									   symbol.getType().equals("virtual_binding_with_stoichiometric_changes") ||
									   symbol.getType().equals("virtual_homo_association_or_modification") ||
									   symbol.getType().equals("virtual_homo_association_or_modification_with_stoichiometric_changes") ||
									   symbol.getType().equals("virtual_elimination") ||
									   symbol.getType().equals("virtual_elimination_with_stoichiometric_changes")){
								// The six virtual reaction type strings here are the same set that
								// updateVirtualSymbolforConnect tests; a type added to one list
								// needs adding to the other.
								VBFWReactionUpdator vbfwReactionUpdator = VBFWReactionUpdator.instance();
								vbfwReactionUpdator.updateVBFWReaction((ReactionIf)symbol);
							// BFW end

							}
							else if ( symbol.getType().equals("virtual_complex") ||
									   symbol.getType().equals("virtual_modified") ||
									   symbol.getType().equals("virtual_text_option") ||
									   symbol.getType().equals("virtual_small_molecule") ){

								// A virtual small molecule is updated through its two squares, the
								// pre and the after one, each as its own node; the other virtual
								// node types are updated directly as shapes.
								if (symbol instanceof VirtualSmallMoleculeOption) {
									VirtualSmallMoleculeOption vnode = (VirtualSmallMoleculeOption)symbol;
									AttachementVBFWNodeUpdator attachementVBFWNodeUpdator = AttachementVBFWNodeUpdator.instance();
									attachementVBFWNodeUpdator.updateVBFWNode(vnode.getPreSmallMoleculeSquare());
									attachementVBFWNodeUpdator.updateVBFWNode(vnode.getAfterSmallMoleculeSquare());
								} else {

									AttachementVBFWNodeUpdator attachementVBFWNodeUpdator = AttachementVBFWNodeUpdator.instance();
									attachementVBFWNodeUpdator.updateVBFWNode((shapeIf)symbol);
								}
							}
							else {
								// A symbol that matches no branch is only reported; no exception
								// is raised and the loop moves on.
								printErrorMessge("Virtual Symbol \u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002:"+String.valueOf(symbol.isType()));
							}
						}// if !symbol.getIsUpperCompression()
					}// for
				}// if
			}// if
		}catch(Exception e){
			printErrorMessge("Exception :Virtual Symbol \u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002:"+String.valueOf(e.getMessage()));
			e.printStackTrace();
		}
	}//updateVirtualSymbol

	//----------------------------------------------------------------------
	/**
	 * ホワイトボックス用の更新メソッド。
	 * @param 	   WhiteBoxSymbol(HasVirtualSymbol)
	 */
	public void updateVirtualSymbol(WhiteBoxSymbol whiteBoxSymbol, shapeCtrl symbols)
	{
		// Receives the whole controller as well as the whitebox, unlike the other overloads that
		// get only the symbol.
		VWhiteboxUpdator.instance().update(whiteBoxSymbol, symbols);
	}//updateVirtualSymbol(HasVirtualSymbol)


	/**
	 * 仮想シンボルを更新します（if 図形系 \）
	 * 低分子オプション、テキストオプションは専用の処理で更新します。
	 * 仮想シンボル自体は更新しません。
	 * @param 		shapeIf symbol (全てのレイヤ)
	 */
	public void updateVirtualSymbol(shapeIf symbol) throws Exception {
		// Material "9" marks small molecule options and "10" text options; their virtual variants
		// hit the empty branches and are skipped. Any other material, or a non-virtual option that
		// fails the cast, goes through updateVPlayer or throws to the caller.
		if( symbol.getMaterialNo().equals( "9" )){
			if( symbol instanceof VirtualSmallMoleculeOption ) {
			}else{
				VPLAYER_UPDATOR.updateVPlayerForSmallMolecule((SmallMoleculeOption)symbol);
			}
		}else if( symbol.getMaterialNo().equals( "10" )){
			if( symbol instanceof VirtualTextOptionPlayer ) {
			}else{
				VPLAYER_UPDATOR.updateVPlayerForTextOption((TextOptionPlayer)symbol);
			}
		}else{
			VPLAYER_UPDATOR.updateVPlayer(symbol);
		}
	}//updateVirtualSymbol(shapeif)

	/**
	 * 仮想シンボルを更新します（if 遺伝子系 \）
	 * @param		geneIf
	 * @exception	java.lang.Exception
	 */
	public void updateVirtualSymbol(geneIf symbol)  throws Exception{
		// Genes share the generic player update path with ordinary shapes.
		VPLAYER_UPDATOR.updateVPlayer(symbol);
	}//updateVirtualSymbol(geneIf)

	/**
	 * 仮想シンボルを更新します（if Reaction系 \）
	 * @param	ReactionIf
	 * @exception	java.lang.Exception
	 */
	public void updateVirtualSymbol(ReactionIf symbol) throws Exception {
		// Exceptions from the reaction updator are not caught here and propagate to the caller.
		VREACTION_UPDATOR.updateVReaction(symbol);
	}//updateVirtualSymbol(ReationIf)

	/**
	 * 仮想シンボルを更新します（if Regulation系 \）
	 * @param	RegulationIf
	 */
	public void updateVirtualSymbol(RegulatorIf symbol) throws Exception {
		VREGULATOR_UPDATOR.updateVRegulator(symbol);
	}//updateVirtualSymbol(RegulationIf)

	//--------------------------------------------------------------------
	//コネクト系／モデルとの繋がりを通知
	/**
	 * Symbol View上での線の結合を仮想シンボルに反映します。
	 * 線の種類に応じて各Updatorへ振り分けます。
	 * @param		LineIf symbol
	 */
	public void updateVirtualSymbolforConnect(LineIf symbol){

		// isType is checked before getType, so a line reported as Reaction or Regulator never
		// reaches the inner-link or virtual reaction branches. Only the virtual reaction branch
		// regenerates equations here, and a line matching no branch is ignored.
		if( symbol.isType().equals("Reaction") ){
			// Reaction系
			VREACTION_UPDATOR.updateVirtualSymbolforConnect((ReactionIf)symbol);
		}else if( symbol.isType().equals("Regulator") ){
			// Regulation系
			VREGULATOR_UPDATOR.updateVirtualSymbolforConnect((RegulatorIf)symbol);
		}
		else if ( symbol.getType().equals("inner_link") ){
			VBFWInnerLinkUpdator vbfwInnerLinkUpdator = VBFWInnerLinkUpdator.instance();
			vbfwInnerLinkUpdator.updateVirtualSymbolforConnect((InnerLink)symbol);

		}
		// BFW Reaction
		else if ( symbol.getType().equals("virtual_binding") ||
				  symbol.getType().equals("virtual_binding_with_stoichiometric_changes") ||
				  symbol.getType().equals("virtual_homo_association_or_modification") ||
				  symbol.getType().equals("virtual_homo_association_or_modification_with_stoichiometric_changes") ||
				  symbol.getType().equals("virtual_elimination") ||
				  symbol.getType().equals("virtual_elimination_with_stoichiometric_changes")){
			VBFWReactionUpdator vbfwReactionUpdator = VBFWReactionUpdator.instance();
			vbfwReactionUpdator.updateVirtualSymbolforConnect((ReactionIf)symbol);

			createChemicalEquation();
		}
	}//updateVirtualSymbolforConnect(LineIf)


	/**
	 * =>遺伝子系のConnect
	 * ビジュアルデータの属性を反映します。
	 * 接続先が確定している場合は化学式も再生成します。<br>
	 * @param		geneIf
	 */
	public void updateVirtualSymbolforConnect(geneIf symbol)
	{
		// 翻訳(116)はこの処理の対象外
		if("116".equals(symbol.getType())){ return; }

		// The product-side edge of the gene's reaction decides whether the gene is connected;
		// getReaction() must not return null.
		EdgePoint edge = symbol.getReaction().getAfterEdgePoint();//自分の子接出しエッジを取り出し

		// 接続有の場合
		boolean isConnectedNow = edge.isConnectedNow();
		// Nothing is updated and no equation is built until the edge reports a live connection.
		if(isConnectedNow==true){
			if( symbol.isType().equals("Gene") ){
				// 遺伝子系
				VPLAYER_UPDATOR.updateVirtualSymbolToPlayerConnect(symbol,edge,m_mainPanel);
			}
			//化学式の生成
			if(!("".equals(edge.getConnectIDNotWhitebox()))){
				// The gene's reaction IDs are registered before createChemicalEquation, so they
				// are already in AVAILABLE_DATA when the equations are regenerated; this is
				// skipped when getConnectIDNotWhitebox() returns an empty string.
				printMessge("\tGene \u306e Reaction \u306e\u78ba\u7acb - \u5316\u5b66\u5f0f\u306e\u751f\u6210\u3092\u884c\u3044\u307e\u3059\u3002");
				//geneをAvailableDataにセット
				setRegulatorComplexForGene(symbol);
				createChemicalEquation();//ここで化学式も
			}
		}
	}//updateVirtualSymbolforConnect(geneIf)


	/**
	 * Gene（他にもあるけど.hpu出力しないからreationIDなし）を　AvailableDataにセットします。<br>
	 * .hpuを出力するために　今ある全化合物を本変数（コレクション）に入れておきます。
	 * @param		geneIf symbol
	 */
	private void setRegulatorComplexForGene(geneIf gene) {
		// A null gene is only logged; nothing is registered.
		if( gene == null ){
			printErrorMessge("#setRegulatorComplexForGene");
			printErrorMessge(new StringBuffer(" param gene is <").append(gene).append(">"));
			return;
		}
		// Failures such as a type "114" symbol that is not a ProteinSynthesis are caught and
		// printed, so no registration error reaches updateVirtualSymbolforConnect.
		try{
			// Type "112" registers one ID, the gene's own reaction ID; type "114" registers three:
			// getTensha_id, getHonyaku_id and its own reaction ID. Any other type is only
			// reported.
			if( gene.getType().equals("112") ){
				// 転写
				AVAILABLE_DATA.setRegulatorComplex(gene.getReactionID());
			}else if( gene.getType().equals("114") ){
				// 蛋白合成
				AVAILABLE_DATA.setRegulatorComplex(((ProteinSynthesis)gene).getTensha_id());
				AVAILABLE_DATA.setRegulatorComplex(((ProteinSynthesis)gene).getHonyaku_id());
				AVAILABLE_DATA.setRegulatorComplex(((ProteinSynthesis)gene).getReactionID());
			}else{
				printErrorMessge(new StringBuffer(" unknown symbol type <").append(gene.getType()).append(">"));
			}
		}catch(Exception e){
			printErrorMessge("#setRegulatorComplexForGene");
			e.printStackTrace();
		}
	}//setRegulatorComplexForGene

	/**
	 * Option系のConnect
	 * 引数にはconnectされたOptionIfが渡されます<br>
	 * @param		optionIf
	 */
	public void updateVirtualSymbolforConnect(optionIf symbol) {
		// Connection handling for options is done entirely by the option updator, which was given
		// the reaction and line-status vectors in the constructor.
		VOPTION_UPDATOR.updateVirtualSymbolforConnect(symbol);
	}// updateVirtualSymbolforConnect(optionIf)


	/**
	 * Option系の更新
	 * ＧＵＩから送られてきたOptionIfのコピーを
	 * 更新します。
	 * @param	optionIf symbol（コピー）
	 * @exception java.lang.Exception
	 */
	public void updateVirtualSymbol(optionIf symbol) throws Exception {
		// The argument is the copy sent from the GUI; this class adds no logic of its own before
		// delegating.
		VOPTION_UPDATOR.updateVirtualSymbol(symbol);

	}//updateVirtualSymbol(optionIf)

	/**
	 * ＧＵＩから送られてきたAssociationの仮想シンボルを更新します。
	 * @param			ReactionIf reaction
	 */
	public void updateVirtualSymbolwithAssociation(ReactionIf reaction){
		// Delegates to the reaction updator, which updates the players involved in the
		// association.
		VREACTION_UPDATOR.updateVPlayerwithAssociation(reaction);
	}//updateVirtualSymbolwithAssociation

	/**
	 * ＧＵＩから送られてきたテキストオプションの仮想シンボルを更新します。
	 * @param			ReactionIf reaction
	 */
	public void updateVirtualSymbolforTextOption(ReactionIf reaction){
		VREACTION_UPDATOR.updateVirtualSymbolforTextOption(reaction);
	}//updateVirtualSymbolforTextOption

	/**
	 * 色情報を反映します。
	 * @param			shapeIf option
	 */
	public void synchronousOption(shapeIf option){
		VPLAYER_UPDATOR.synchronousOption(option);
	}

	/**
	 * 化学式を生成します
	 * @param		なし
	 *
	 */
	protected void createChemicalEquation(){
		// Equations are built from whatever AvailableReaction() returns at this moment, then the
		// static MainPanel.NC reloads its view; EQUATION_MGR must be set, which the constructor
		// does only for a non-null panel.
		EQUATION_MGR.GenerateEquation(EQUATION_MGR.AvailableReaction());
		MainPanel.NC.reloadDE();
	}//createChemicalEquation


	/**
	 * ViewのGroup操作を反映します。
	 *
	 * @param		ctrl
	 */
	public void updateCellularComponent(shapeCtrl ctrl){
		// Genes and non-whitebox shapes get their cellular component refreshed; lines and other
		// symbol kinds are skipped, and a null controller or vector does nothing.
		SymbolIf sym = null;
		// ﾍﾞｸﾀｼﾝﾎﾞﾙ数分ﾙｰﾌﾟ
		if( ctrl != null && ctrl.getVector() != null ){
			Vector symbolList = ctrl.getVector();
			for(int i=0;i<symbolList.size();i++){
				sym = (SymbolIf)symbolList.get(i);

				if(sym instanceof geneIf ||
					(sym instanceof shapeIf && !(sym instanceof WhiteBoxSymbol) ) ){
					// 細胞内構成素更新
					VPLAYER_UPDATOR.updateCellularComponent(sym);
				}
			}
		}

	}

    //---------------------------------------------------------------------
	/**
	 * 選択状態のシンボルに繋がっている線に、物質との接続情報を設定します。
	 * @param	shapeCtrl shapeCtrl
	 */
	private void setConnectLineCoordinate(shapeCtrl ctrl){
		// Only symbols whose getStatus() is true are handled; for each one every line touching it
		// is scanned, so a line joining two selected symbols gets setPlayerAttachment called
		// twice.
		Vector symbols = ctrl.getVector();
		for ( int i = 0; i < symbols.size(); i++ ) {
			SymbolIf symIf = (SymbolIf)symbols.elementAt(i);
			if ( symIf.getStatus() == true ) {
				//このsymIfと繋がっているLineを取得

				Vector lineList = this.getConnectedLineList(ctrl,symIf);
				for ( int j = 0; j < lineList.size(); j++) {
					LineIf line = (LineIf)lineList.get(j);

					//線と物質の接続情報
	    			line.setPlayerAttachment(ctrl);

				}//for j
			}
		}
	}


	/**
	 * 始点または終点がplayerSymbolに接続している線の一覧を返します。
	 * @param		shapeCtrl symbols,SymbolIf playerSymbol
	 */
	private Vector getConnectedLineList(shapeCtrl symbols, SymbolIf playerSymbol){
		// The controller's full vector is scanned for each player; the else-if adds a line at most
		// once, so a line with both its pre and after edge on the player appears once in the list.
		Vector lineList = new Vector();

		//パラメータの調査
		if ( symbols != null && playerSymbol != null ) {
			Vector symbol = symbols.getVector();
			for ( int i = 0; i < symbol.size(); i++ ) {
				Object obj = symbol.get(i);

				if ( obj instanceof LineIf ) {
					LineIf lineIf = (LineIf)obj;
					if ( this.isConnected(lineIf.getPreEdgePoint(),playerSymbol) ) {
						//接続されている
						lineList.addElement(lineIf);
					}
					else if ( this.isConnected(lineIf.getAfterEdgePoint(),playerSymbol) ) {
						lineList.addElement(lineIf);
					}
				}
			}
		}
		// An empty vector, never null, is returned when either argument is null or nothing is
		// connected.
		return lineList;
	}

	/**
	 * Edgeがplayerにつながっているか否を返す。
	 */
	private boolean isConnected(EdgePoint edge,SymbolIf player) {
		// A null edge, null player or null connect ID means not connected; otherwise the player's
		// ID must equal the edge's connect ID via equals.
		if ( edge != null && player != null && edge.getConnectIDNotWhitebox() != null ) {
			if ( player.getID().equals(edge.getConnectIDNotWhitebox()) ) { return true; }
			else {	return false; }
		}
		return false;
	}

	//----------------------------------------------------------------------------------
	/**
	 * ログ表示用（現在は何も出力しません）。
	 * @param	Object msg
	 */
	private void printErrorMessge(Object msg) {
	}//printErrorMessge

	/**
	 * ログ表示用（現在は何も出力しません）。
	 * @param	Object msg
	 */
	private void printMessge(Object msg){
	}//printMessge

}//class
