/*
 * Builds the symbols of a shapeCtrl from imported virtual-model vectors (players, reactions,
 * regulators, line status, color info). These vectors come from the static vectors on MainPanel
 * or, for layer views, from a LayerViewer. A build first screens the controller's previous symbols
 * into a shelter and clears it. It then runs the player, reaction, regulator and option creators
 * in that order, followed by paired and text options, BFW symbols, line-to-player attachment and
 * whiteboxes. Along the way MainPanel's ID counters are raised to at least the largest IDs
 * produced. The four per-reader creators receive this reader, the main panel and the symbol
 * creator through setters called from the constructors.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol;

import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWDomain;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWInnerLink;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWNode;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.layerviewer.LayerViewer;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.BFWDomainSymbolCreator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.BFWInnerLinkSymbolCreator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.BFWReactionSymbolCreator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.NCOptionSymbolCreator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.NCPlayerSymbolCreator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.NCReactionSymbolCreator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.NCRegulatorSymbolCreator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.NCVirtualSymbolCreator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.WhiteboxSymbolCreator;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIfPlus;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VColorInfomation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.util.misc.CommonACCY;

/**
 * One reader fills one shapeCtrl at a time. Its vector fields hold references to the bound vectors
 * rather than copies, so setVirtualSymbol makes them the very vectors stored in MainPanel's static
 * fields.
 */
public class NCVirtualSymbolReader {

    /**
     * Set either by setNCVirtualSymbolCreator, which also hands it to the four creators, or by the
     * four-argument constructor, which stores it here only.
     */
    private NCVirtualSymbolCreator m_ncVirtualSymbolCreator;

    private shapeCtrl m_shapeCtrl;
    /**
     * Receives the previous symbols of m_shapeCtrl that copyShapeCtrlShelter judged not to fit the
     * incoming model. It is replaced by a new Vector on every overwrite, and left as it was when
     * the controller had no vector.
     */
    private Vector m_vShapeCtrl_Shelter;					 	 // 温めプール

    private Vector m_vecSpecies;									// 種
    private Vector m_vecBProcess;									// 生命現象
    private Vector m_vecReaction;									// ReactionSymbol
    private Vector m_vecRegulator;									// RegulatorSymbol
    private Vector m_vecPlayer;									    // PlayerSymbol
    private Vector m_vecREquation;									// ReactionEquationSymbol
    private Vector m_vecCEquation;									// ChemicalEquationSymbol
    private Vector m_vecCLayout;									// CellularLayoutSymbol
    private Vector m_vecCInformation;								// ColorInfomationSymbol
    private Vector m_vecLStatus;								    // LineStatus

    /**
     * Each reader owns its own four creators. setNCVirtualSymbolCreator, setMainPanel and the
     * MainPanel-taking constructors push the shared context into every one of them.
     */
    private final NCPlayerSymbolCreator PLAYER_SYMBOL_CREATOR = new NCPlayerSymbolCreator();						// プレイヤーの処理
    private final NCReactionSymbolCreator REACTION_SYMBOL_CREATOR = new NCReactionSymbolCreator();					// リアクションの処理
    private final NCRegulatorSymbolCreator REGULATOR_SYMBOL_CREATOR = new NCRegulatorSymbolCreator();				// レグレータの処理
    private final NCOptionSymbolCreator OPTION_SYMBOL_CREATOR = new NCOptionSymbolCreator();					// オプションの処理

    private MainPanel m_mainPanel;
    private LayerViewer m_layerViewer = null;

    /**
     * Copied from MainPanel.NC only by the constructors that receive a non-null main panel; in
     * every other case it stays null.
     */
    public AvailableData AVAILABLE_DATA;
	public EquationMGR EQUATION_MGR;

    /**
     * Returns null until createNewShapeCtrl overwrites a controller that has a vector,
     * createNewShapeCtrlforLayerView runs, or setVShapeCtrlShelter is called.
     */
    public Vector getVShapeCtrlShelter() {
        return m_vShapeCtrl_Shelter;
    }

    public shapeCtrl getShapeCtrl() {
        return m_shapeCtrl;
    }

    /**
     * As with every vector getter below, a null field yields a fresh empty Vector that is not
     * stored, so elements added to it are lost; once the field is set, the bound vector itself is
     * returned.
     */
    public Vector getVSpecies() {
        if ( m_vecSpecies == null ) {
            return new Vector();
        }
        return m_vecSpecies;
    }

    public Vector getVBiologicalProcess() {
        if ( m_vecBProcess == null ) {
            return new Vector();
        }
        return m_vecBProcess;
    }

    public Vector getVReaction() {
        if ( m_vecReaction == null ) {
            return new Vector();
        }
        return m_vecReaction;
    }

    public Vector getVRegulator() {
        if ( m_vecRegulator == null ) {
            return new Vector();
        }
        return m_vecRegulator;
    }

    public Vector getVPlayer() {
        if ( m_vecPlayer == null ) {
            return new Vector();
        }
        return m_vecPlayer;
    }

    public Vector getVReactionEquation() {
        if ( m_vecREquation == null ) {
            return new Vector();
        }
        return m_vecREquation;
    }

    public Vector getVChemicalEquation() {
        if ( m_vecCEquation == null ) {
            return new Vector();
        }
        return m_vecCEquation;
    }

    public Vector getVCellularLayout() {
        if ( m_vecCLayout == null ) {
            return new Vector();
        }
        return m_vecCLayout;
    }

    public Vector getVColorInfomation() {
        if ( m_vecCInformation == null ) {
            return new Vector();
        }
        return m_vecCInformation;
    }

    public Vector getVLineStatus() {
        if ( m_vecLStatus == null ) {
            return new Vector();
        }
        return m_vecLStatus;
    }

    public MainPanel getMainPanel() {
        return m_mainPanel;
    }

    /**
     * Keeps the creator here and forwards it to the four per-reader creators, so all of them share
     * the same instance.
     */
    public void setNCVirtualSymbolCreator( NCVirtualSymbolCreator virtualSymbolCreator ) {
        m_ncVirtualSymbolCreator = virtualSymbolCreator;

        // 各処理ごとへ設定
        PLAYER_SYMBOL_CREATOR.setNCVirtualSymbolCreator( virtualSymbolCreator );
        REACTION_SYMBOL_CREATOR.setNCVirtualSymbolCreator( virtualSymbolCreator );
        REGULATOR_SYMBOL_CREATOR.setNCVirtualSymbolCreator( virtualSymbolCreator );
        OPTION_SYMBOL_CREATOR.setNCVirtualSymbolCreator( virtualSymbolCreator );
    }

    public void setVShapeCtrlShelter( Vector v ) {
        m_vShapeCtrl_Shelter = v;
    }

    public void setShapeCtrl( shapeCtrl sctl ) {
        m_shapeCtrl = sctl;
    }

    public void setVSpecies( Vector vecSpecies ) {
        m_vecSpecies = vecSpecies;
    }

    public void setVBiologicalProcess( Vector vecBProcess ) {
        m_vecBProcess = vecBProcess;
    }

    public void setVReaction( Vector vecReaction ) {
        m_vecReaction = vecReaction;
    }

    public void setVRegulator( Vector vecRegulator ) {
        m_vecRegulator = vecRegulator;
    }

    public void setVPlayer( Vector vecPlayer ) {
        m_vecPlayer = vecPlayer;
    }

    public void setVReactionEquation( Vector vecREquation ) {
        m_vecREquation = vecREquation;
    }

    public void setVChemicalEquation( Vector vecCRquation ) {
        m_vecCEquation = vecCRquation;
    }

    public void setVCellularLayout( Vector vecCellularLayout ) {
        m_vecCLayout = vecCellularLayout;
    }

    public void setVColorInfomation( Vector vecColorInfomation ) {
        m_vecCInformation = vecColorInfomation;
    }

    public void setVLineStatus( Vector vecLineStatus ) {
        m_vecLStatus = vecLineStatus;
    }

    public void setMainPanel( MainPanel panel ) {
        m_mainPanel = panel;
    }

    /**
     * Starts with an empty shapeCtrl, no vectors and no panel, and does not link the creators to
     * this reader. createNewShapeCtrl reads m_mainPanel's ID counters, so a panel has to be set
     * before it runs.
     */
    public NCVirtualSymbolReader() {
        m_shapeCtrl = new shapeCtrl();
        m_vecSpecies = null;
        m_vecBProcess = null;
        m_vecReaction = null;
        m_vecRegulator = null;
        m_vecPlayer = null;
        m_vecREquation = null;
        m_vecCEquation = null;
        m_vecCLayout = null;
        m_vecCInformation = null;
        m_vecLStatus = null;
        m_mainPanel = null;
    }

    /**
     * Uses the given controller as the build target; the vectors stay null, so the getters return
     * empty vectors until they are set.
     */
    public NCVirtualSymbolReader( shapeCtrl sctl ) {
        this();
        m_shapeCtrl = sctl;
    }

    /**
     * With a non-null panel it binds MainPanel's static vectors and copies the shared data and
     * equation managers from MainPanel.NC. The creators are linked to this reader even when main
     * is null.
     */
    public NCVirtualSymbolReader( MainPanel main ) {
        this();
        if ( main != null ) {
            m_mainPanel = main;
            setVirtualSymbol();

            AVAILABLE_DATA = MainPanel.NC.AVAILABLE_DATA;
            EQUATION_MGR = MainPanel.NC.EQUATION_MGR;
        }

        // 各処理ごとへ設定
        REACTION_SYMBOL_CREATOR.setNCVirtualSymbolReader( this );
        OPTION_SYMBOL_CREATOR.setNCVirtualSymbolReader( this );
        PLAYER_SYMBOL_CREATOR.setNCVirtualSymbolReader( this );
        REGULATOR_SYMBOL_CREATOR.setNCVirtualSymbolReader( this );
    }

    /**
     * Replaces the empty controller made by the chained constructors with sctl and gives main to
     * each creator; main is passed on even when it is null.
     */
    public NCVirtualSymbolReader( MainPanel main, shapeCtrl sctl ) {
        this( main );
        m_shapeCtrl = sctl;

        // 各処理ごとへ設定
        PLAYER_SYMBOL_CREATOR.setMainPanel( main );
        REACTION_SYMBOL_CREATOR.setMainPanel( main );
        REGULATOR_SYMBOL_CREATOR.setMainPanel( main );
        OPTION_SYMBOL_CREATOR.setMainPanel( main );
    }

    /**
     * The viewer is stored only here; without it setVirtualSymbolforLayerViewer does nothing.
     */
    public NCVirtualSymbolReader( LayerViewer view, MainPanel main, shapeCtrl sctl ) {
        this( main, sctl );
        m_layerViewer = view;
    }


    /**
     * <code>setVirtualSymbol</code> MainPanelからVectorを取り出し、処理対象にする
     *
     */
    public void setVirtualSymbol() {
        // 種
        m_vecSpecies = MainPanel.commSpecies;

        // 生命現象
        m_vecBProcess = MainPanel.commBProcess;

        // ReactionSymbol
        m_vecReaction = MainPanel.commReaction;

        // RegulatorSymbol
        m_vecRegulator = MainPanel.commRegulator;

        // PlayerSymbol
        m_vecPlayer = MainPanel.commPlayer;

        // ReactionEquationSymbol
        m_vecREquation = MainPanel.commREquation;

        // ChemicalEquationSymbol
        m_vecCEquation = MainPanel.commCEquation;

        // CellularLayoutSymbol
        m_vecCLayout = MainPanel.commCLayout;

        // ColorInfomationSymbol
        m_vecCInformation = MainPanel.commCInformation;

        // LineStatus
        m_vecLStatus = MainPanel.commLStatus;
    }

    /**
     * <code>setVirtualSymbolforLayerViewer</code> MainPanelには影響なく、LayerViewer の持つベクタをセットする
     *
     */
    public void setVirtualSymbolforLayerViewer() {
        // Only the reaction, regulator and player vectors switch to the viewer's. Species, line
        // status, color information and the rest keep whatever setVirtualSymbol bound.
        if(m_layerViewer == null){return;}
        // ReactionSymbol
        m_vecReaction = m_layerViewer.getViewReaction();

        // RegulatorSymbol
        m_vecRegulator = m_layerViewer.getViewRegulator();

        // PlayerSymbol
        m_vecPlayer = m_layerViewer.getViewPlayer();
    }

    /**
     * Stores the creator in the field only; unlike setNCVirtualSymbolCreator, it does not pass it
     * on to the four creators.
     */
    public NCVirtualSymbolReader( NCVirtualSymbolCreator ncVirtualSymbolCreator, MainPanel main, shapeCtrl sctl ) {
        this( main, sctl );
        m_ncVirtualSymbolCreator = ncVirtualSymbolCreator;
    }

    /**
     * Builds into the current m_shapeCtrl, or into a new one if it is null.
     */
    public void load() throws Exception {
        createNewShapeCtrl();
    }

    public shapeCtrl loadAndGet() throws Exception {
        load();
        return m_shapeCtrl;
    }

    /**
     * Makes sctl the target before the build, so its existing symbols go through the shelter
     * screening and are then cleared.
     */
    public shapeCtrl createNewShapeCtrl( shapeCtrl sctl ) throws Exception {
        m_shapeCtrl = sctl;
        createNewShapeCtrl();
        return m_shapeCtrl;
    }

    /**
     * <code>createNewShapeCtrl</code> インポート処理後の shapeCtrl を作成する。
     * VReaction, VPlayer, VRegulator などから、シンボルの作成を行う。
     * ・プレイヤーシンボルを作成する (VPlayer で行う)
     * ・反応を作成する (VReaction で行う)
     * ・レグレータを作成する (VRegulator で行う)
     * ・オプションシンボルを作成する (VPlayer で行う)
     * ・以前のシンボルを在処理に保存する
     *
     * @exception Exception
     */
    public void createNewShapeCtrl() throws Exception {
        // A missing controller is created empty. An existing one with a vector has its old symbols
        // screened into a new shelter and then removed, so the creators below start from an
        // emptied vector.
        if ( m_shapeCtrl == null ) {
            m_shapeCtrl = new shapeCtrl();
        } else if ( m_shapeCtrl.getVector() != null ) {	// 上書きの場合に以前の形状を在処理に避難する。
            m_vShapeCtrl_Shelter = new Vector();
            // The screening runs against m_vecPlayer, which already holds the incoming players, so
            // old symbols are judged against the model about to be built.
            copyShapeCtrlShelter( m_shapeCtrl.getVector(), m_vShapeCtrl_Shelter );
            m_shapeCtrl.getVector().removeAllElements();
        }

        // PlayerSymbol
        if ( m_vecPlayer != null ) {
        }
        // Players are placed first; every later creator is passed m_vecPlayer together with the
        // controller that now holds them.
        PLAYER_SYMBOL_CREATOR.createNewPlayer( m_vecPlayer, m_shapeCtrl );

        // ReactionSymbol
        if ( m_vecReaction != null ) {
        }
        REACTION_SYMBOL_CREATOR.createNewReaction( m_vecReaction, m_vecPlayer, m_shapeCtrl );

        // ReactionID を最大値に設定する
        if ( m_mainPanel.getReactionID() < REACTION_SYMBOL_CREATOR.getMaxReactionID() ) {
            m_mainPanel.setReactionID( REACTION_SYMBOL_CREATOR.getMaxReactionID() );
        }

        // RegulatorSymbol
        if ( m_vecRegulator != null ) {
        }
        REGULATOR_SYMBOL_CREATOR.createNewRegulator( m_vecRegulator, m_vecPlayer, m_shapeCtrl );

        // RegulatorID を最大値に設定する
        if ( m_mainPanel.getRegulatorID() < REGULATOR_SYMBOL_CREATOR.getMaxRegulatorID() ) {
            m_mainPanel.setRegulatorID( REGULATOR_SYMBOL_CREATOR.getMaxRegulatorID() );
        }

        // LineStatus と Reaction を利用してオプション情報を追加
        OPTION_SYMBOL_CREATOR.createNewReaction( m_vecReaction, m_vecPlayer, m_vecLStatus, m_shapeCtrl );
        if ( m_mainPanel.getReactionID() < OPTION_SYMBOL_CREATOR.getMaxReactionID() ) {
            m_mainPanel.setReactionID( OPTION_SYMBOL_CREATOR.getMaxReactionID() );
        }

        // GeneID を最大値に設定
        if ( m_mainPanel.getGeneID() < PLAYER_SYMBOL_CREATOR.getMaxGeneID() ) {
            m_mainPanel.setGeneID( PLAYER_SYMBOL_CREATOR.getMaxGeneID() );
        }

        // Paired and text options look up reaction symbols by ID in m_shapeCtrl, so this call has
        // to follow reaction and regulator creation.
        createOptionSymbols();

        //	PlayerID を最大値に設定
        if ( m_mainPanel.getPlayerID() < PLAYER_SYMBOL_CREATOR.getMaxPlayerID() ) {
            m_mainPanel.setPlayerID( PLAYER_SYMBOL_CREATOR.getMaxPlayerID() );
        }

        // CaDLive から OMom 上のIDに設定
        setSymbolMaxCount();

        // BFW シンボルの作成
        BFWReactionSymbolCreator bfwReactionSymbolCreator = BFWReactionSymbolCreator.instance();
        // The BFW creators are obtained through static instance() and work on the controller only
        // after all other symbols exist. setBFWSymbolMaxCount then reads the BFW lists from the
        // shared VModel.
        bfwReactionSymbolCreator.createBFWReactionSymbol( m_shapeCtrl );
        BFWDomainSymbolCreator bfwDomainSymbolCreator = BFWDomainSymbolCreator.instance();
        bfwDomainSymbolCreator.createBFWDomainSymbol( m_shapeCtrl );
        BFWInnerLinkSymbolCreator bfwInnerLinkSymbolCreator = BFWInnerLinkSymbolCreator.instance();
        bfwInnerLinkSymbolCreator.createBFWInnerLinkSymbol( m_shapeCtrl );
        // BFW のシンボルIDを設定
        setBFWSymbolMaxCount();

        if ( m_shapeCtrl != null && m_shapeCtrl.getVector() != null ) {
            printMessge( "作成した shapeCtrl の数 ".concat( String.valueOf( String.valueOf( m_shapeCtrl.getVector().size() ) ) ) );
        } else {
            printMessge( "作成しようとした shapeCtrl :".concat( String.valueOf( String.valueOf( m_shapeCtrl ) ) ) );
            printMessge( "         shapeCtrl vector  :".concat( String.valueOf( String.valueOf( m_shapeCtrl.getVector() ) ) ) );
        }

        // ラインにプレイヤーへのアタッチ情報を設定する。
        for ( Iterator it = m_shapeCtrl.getVector().iterator() ; it.hasNext() ; ) {
            // Attachment is set last on every LineIf, including lines added by the option and BFW
            // steps, so each line is resolved against the complete symbol set.
            SymbolIf s = (SymbolIf)it.next();
            if ( s instanceof LineIf )
            {
                ( (LineIf)s ).setPlayerAttachment( m_shapeCtrl );
            }
        }

        // ホワイトボックスの作成
        WhiteboxSymbolCreator whiteboxSymbolCreator = WhiteboxSymbolCreator.instance();
        // The image panel is read from the static MainPanel.NC, not from m_mainPanel.
        whiteboxSymbolCreator.createNewWhitebox( m_shapeCtrl, MainPanel.NC.getImagePanel() );
    }


    /**
     * LayerViewer 用の ShapeCtrl を作成する。
     */
    public void createNewShapeCtrlforLayerView( shapeCtrl sctl ) throws Exception {
        // Unlike createNewShapeCtrl, the existing symbols of sctl are neither screened nor
        // cleared, and the shelter is simply reset to empty. No ID counters, BFW symbols or
        // whiteboxes are produced here.
        m_shapeCtrl = sctl;
        m_vShapeCtrl_Shelter = new Vector();

        // PlayerSymbol
        PLAYER_SYMBOL_CREATOR.createNewPlayerforLayerViewer( m_vecPlayer, m_shapeCtrl );

        // ReactionSymbol
        REACTION_SYMBOL_CREATOR.createNewReaction( m_vecReaction, m_vecPlayer, m_shapeCtrl );

        // RegulatorSymbol
        REGULATOR_SYMBOL_CREATOR.createNewRegulator( m_vecRegulator, m_vecPlayer, m_shapeCtrl );

        // LineStatus と Reaction を利用してオプション情報を追加
        OPTION_SYMBOL_CREATOR.createNewReaction( m_vecReaction, m_vecPlayer, m_vecLStatus, m_shapeCtrl );

        // オプションの作成
        createOptionSymbols();

        // 反応とレグレータにプレイヤーへのアタッチ情報を設定する。
        for ( Iterator it = m_shapeCtrl.getVector().iterator() ; it.hasNext() ; ) {
            SymbolIf s = (SymbolIf)it.next();
            // Attachment here covers only symbols whose isType() is Reaction or Regulator, whereas
            // the full build handles every LineIf; the cast requires those two types to implement
            // LineIf.
            if ( "Reaction".equals( s.isType() ) || "Regulator".equals( s.isType() ) )
            {
                ( (LineIf)s ).setPlayerAttachment( m_shapeCtrl );
            }
        }

    }

    /**
     * <code>setSymbolColor</code> シンボルの色をVectorから設定。
     *
     * @param symbol SymbolIf
     */
    public void setSymbolColor( SymbolIf symbol ) {

        getMainPanel();
        // Colors come from the static MainPanel.commCInformation, not from m_vecCInformation, so a
        // reader bound to a LayerViewer still uses the panel's color table.
        Vector vColorInfo = MainPanel.commCInformation;

        // ラインの場合は処理しない
        if ( symbol.isLine() ) {
            return;
        }

        // Lines keep their color. The symbol's type string is the key matched against each entry's
        // player color number.
        String material_no = symbol.getType();

        // 112, 114, 116 は 1 の色を使う
        if ("112".equals(material_no) || "114".equals(material_no) || "116".equals(material_no)){
            material_no = "1";
        }

        Color c = null;

        // Every entry is scanned without breaking, so when several entries share a number the last
        // one decides. With no match, or a null table, the symbol keeps its current color. Color
        // rejects components outside 0 to 255 with IllegalArgumentException.
        for ( int zz = 0 ; vColorInfo != null && zz < vColorInfo.size() ; zz++ ) {

            VColorInfomation vcolor = (VColorInfomation)vColorInfo.get( zz );

            if ( material_no.equals( vcolor.getPlayerColor_no() ) ) {
                c = new Color( CommonACCY.changeStringToInt( vcolor.getPlayerColor_R() ),
                        CommonACCY.changeStringToInt( vcolor.getPlayerColor_G() ),
                        CommonACCY.changeStringToInt( vcolor.getPlayerColor_B() ) );
                symbol.setSymbolColor( c );
            }
        }
    }

    /**
     * setSymbolMaxCount() <br>
     * new OMomなシンボル作成時にシンボルの最大値をメインパネルのIDにセットするためのメソッド。
     *
     */
    private void setSymbolMaxCount() {
        // Each running maximum starts from the panel's counter, so the value written back can only
        // be equal or higher.
        int pl = m_mainPanel.getPlayerID();
        int ge = m_mainPanel.getGeneID();
        int re = m_mainPanel.getReactionID();
        int rg = m_mainPanel.getRegulatorID();

        Vector symbolVec = m_shapeCtrl.getVector();
        for ( int i = 0 ; i < symbolVec.size() ; i++ ) {

            SymbolIf symbol = (SymbolIf)symbolVec.get( i );
            String s = symbol.getID();

            // IDs shorter than two characters are skipped. The text after the two-letter prefix is
            // converted to a number: re12 gives 12, which replaces re when it was 10 and is
            // ignored when it was 15.
            if ( s.length() >= 2 ) {
                if ( "re".equals( s.substring( 0, "re".length() ) ) ) {

                    int num = CommonACCY.changeStringToInt( s.substring( "re".length() ) );
                    if ( re >= num ) {
                        continue;
                    } else {
                        re = num;
                    }

                } else if ( "rg".equals( s.substring( 0, "rg".length() ) ) ) {

                    int num = CommonACCY.changeStringToInt( s.substring( "rg".length() ) );
                    if ( rg >= num ) {
                        continue;
                    } else {
                        rg = num;
                    }

                } else if ( "ge".equals( s.substring( 0, "ge".length() ) ) ) {

                    int num = CommonACCY.changeStringToInt( s.substring( "ge".length() ) );
                    if ( ge >= num ) {
                        continue;
                    } else {
                        ge = num;
                    }

                } else if ( "pl".equals( s.substring( 0, "pl".length() ) ) ) {

                    int num = CommonACCY.changeStringToInt( s.substring( "pl".length() ) );
                    if ( pl >= num ) {
                        continue;
                    } else {
                        pl = num;
                    }

                }
            }
        }

        // Counters are written back only when a larger value was found; the continue statements
        // above merely skip the assignment.
        if ( m_mainPanel.getGeneID() < ge ) {
            m_mainPanel.setGeneID( ge );
        }
        if ( m_mainPanel.getRegulatorID() < rg ) {
            m_mainPanel.setRegulatorID( rg );
        }
        if ( m_mainPanel.getReactionID() < re ) {
            m_mainPanel.setReactionID( re );
        }
        if ( m_mainPanel.getPlayerID() < pl ) {
            m_mainPanel.setPlayerID( pl );
        }
    }


    /**
     * setBFWSymbolMaxCount() <br>
     * new OMomなシンボル作成時にシンボルの最大値をメインパネルのIDにセットするためのメソッド。
     *
     */
    private void setBFWSymbolMaxCount() {
        // Unlike setSymbolMaxCount, these four counters are set directly from the maxima of the
        // shared VModel's BFW lists. There is no comparison with the panel's current values, so
        // they can go down as well as up.
        VModelMGR vMoMGR = VModelMGR.instance();
        VModel vModel = vMoMGR.getVModel();

        m_mainPanel.setBFWReactionID( BFWReaction.getMaxBFWReactionID( vModel.getListOfVBFWReactions() ) );
        m_mainPanel.setBFWDomainID( BFWDomain.getMaxDomainID( vModel.getListOfVBFWSpecies() ) );
        m_mainPanel.setBFWNodeID( BFWNode.getMaxNodeID( vModel.getListOfVBFWNodes() ) );
        m_mainPanel.setBFWInnerLinkID( BFWInnerLink.getMaxInnerLinkID( vModel.getListOfVBFWInnerLinks() ) );
    }

    /**
     * オプションシンボルを作成する。
     */
    public void createOptionSymbols() {

        // Pairs players into options and collects the distinct reaction IDs that carry text
        // options. The size of m_vecPlayer is read directly, so it must not be null.
        Vector vTextOptionReaction = new Vector();
        for ( int i = 0 ; i < m_vecPlayer.size() ; i++ ) {

            VPlayer vp = (VPlayer)m_vecPlayer.get( i );
            String IDKey = vp.getPlayer_id();
            String afterIDKey = IDKey;

            // For IDs longer than five characters, characters 2 to 4 form the key and the partner
            // ID replaces them with 920: pl910005 gives key 910 and partner pl920005. Shorter IDs
            // are compared whole.
            if ( IDKey != null && IDKey.length() > 5 ) {
                afterIDKey = String.valueOf( String.valueOf( new StringBuffer( String.valueOf( String.valueOf( IDKey.substring( 0, 2 ) ) ) ).append( "920" ).append( IDKey.substring( 5 ) ) ) );
                IDKey = IDKey.substring( 2, 5 );
            }

            // A material 9 player keyed 910 is paired only if its first reaction ID names a symbol
            // already in the controller. It is then paired with every material 9 player whose ID
            // equals the partner ID.
            if ( vp.getMaterial_no().equals( "9" ) && IDKey.equals( "910" ) ) {
                //スモールモレキュールのIDで始まる
                // 該当する反応IDの反応シンボルがあるかどうかを判定する。
                String attachmentReactionID = (String)vp.getReaction_id().firstElement();

                for ( int n = 0 ; n < m_shapeCtrl.getVector().size() ; n++ ) {
                    SymbolIf searchSymbol = (SymbolIf)m_shapeCtrl.getVector().get( n );
                    if ( searchSymbol.getID().equals( attachmentReactionID ) ) {
                        //反応ID あった。
                        // こんどは同じIDの後方が920で始まるプレイヤーを探し出す。
                        for ( int len = 0 ; len < m_vecPlayer.size() ; len++ ) {
                            VPlayer afterVp = (VPlayer)m_vecPlayer.get( len );
                            if ( afterVp.getMaterial_no().equals( "9" ) && afterVp.getPlayer_id().equals( afterIDKey ) ) {
                                // IDを元にプレイヤーを取得した。
                                // このプレイヤーを元にスモールモレキュールのオプションシンボルを生成する。
                                SymbolIf smallMolecule = PLAYER_SYMBOL_CREATOR.createSmallMoleculeOption( vp, afterVp, (ReactionIf)searchSymbol );
                                if ( smallMolecule != null ) {
                                    m_shapeCtrl.add( smallMolecule );
                                } else {
                                    // A null result is only reported as a printed stack trace and
                                    // the loop carries on; nothing reaches the caller.
                                    try {
                                        throw new Exception( "SmallMoleculeOption の生成に失敗しました。" );
                                    } catch ( Exception e ) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 補助テキストオプションの作成
            Vector vp_re = vp.getReaction_id();
            // Both text vectors are read at the same index as the reaction IDs, so each must be at
            // least as long as vp.getReaction_id().
            Vector vp_opt1 = vp.getOptionTextString_PreNumber();
            Vector vp_opt2 = vp.getOptionTextString_AfterNumber();

            for ( int h = 0 ; h < vp_re.size() ; h++ ) {
                String reactionID = (String)vp_re.get( h );
                String opt1 = (String)vp_opt1.get( h );
                String opt2 = (String)vp_opt2.get( h );
                // A reaction counts when either text is non-empty. The inner scan keeps
                // vTextOptionReaction free of duplicates, so two players both tagging re5 add it
                // once.
                if ( "".equals( opt1 ) == false || "".equals( opt2 ) == false ) {
                    // テキストオプションを持っている反応IDを持っていることが判明した。
                    boolean flg = false;
                    for ( int j = 0 ; j < vTextOptionReaction.size() ; j++ ) {
                        String id = (String)vTextOptionReaction.get( j );
                        if ( reactionID.equals( id ) ) {
                            flg = true;
                            break;
                        }
                    }
                    if ( !flg ) {
                        vTextOptionReaction.add(reactionID);
                    }
                }
            }
        }

        // For each collected ID, the controller's symbols whose ID starts with re are scanned.
        // Such IDs need at least two characters, and these symbols are cast to ReactionIf.
        for ( int k = 0 ; k < vTextOptionReaction.size() ; k++ ) {
            String reactionID = (String)vTextOptionReaction.get( k );
            Vector symbols = m_shapeCtrl.getVector();
            for ( int h = 0 ; h < symbols.size() ; h++ ) {
                SymbolIf symbol = (SymbolIf)symbols.get( h );
                if ( "re".equals( symbol.getID().substring( 0, 2 ) ) ) {
                    ReactionIf reaction = (ReactionIf)symbol;
                    // Binding and binding-chemical symbols are not compared with reactionID. Each
                    // of their lines is passed to the creator on every pass of the outer loop,
                    // together with the player list and the symbol's own ID.
                    if ( reaction instanceof BindingSymbol ) {
                        BindingSymbol bindingSymbol = (BindingSymbol)reaction;
                        for ( int v = 0 ; v < bindingSymbol.getVector().size() ; v++ ) {
                            BindingLine line = (BindingLine)bindingSymbol.getVector().get( v );
                            PLAYER_SYMBOL_CREATOR.createBindingTextOption( line, m_vecPlayer, reaction.getID() );;
                        }
                    } else if ( reaction instanceof BindingChemSymbol ) {
                        BindingChemSymbol bindingChemSymbol = (BindingChemSymbol)reaction;
                        for ( int v = 0 ; v < bindingChemSymbol.getVector().size() ; v++ ) {
                            BindingChemLine line = (BindingChemLine)bindingChemSymbol.getVector().get( v );
                            PLAYER_SYMBOL_CREATOR.createBindingChemTextOption( line, m_vecPlayer, reaction.getID() );;
                        }
                    } else {
                        // Other reactions get a text option only when the ID matches, and
                        // concentration symbols get the concentration-specific option first. The
                        // break ends the scan at the first match, so symbols later in the vector
                        // are not visited for this ID.
                        if ( reactionID.equals( reaction.getID() ) && !( reaction instanceof ConcentrationSymbol ) ) {
                            // TextOption の作成
                            PLAYER_SYMBOL_CREATOR.createTextOption( reaction );
                            break;
                        } else if ( reactionID.equals( reaction.getID() ) && reaction instanceof ConcentrationSymbol ) {
                            PLAYER_SYMBOL_CREATOR.createTextOptionForConcentration( reaction );
                            // TextOption の作成
                            PLAYER_SYMBOL_CREATOR.createTextOption( reaction );
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * <code>copyShapeCtrlShelter</code> 在処理を作成する。
     *
     * @param m_vShapeCtrl Vector
     * @param m_vShapeCtrlShelter Vector
     */
    public void copyShapeCtrlShelter( Vector m_vShapeCtrl, Vector m_vShapeCtrlShelter ) {
        // A null source vector adds nothing. Each old symbol goes into the shelter only when the
        // rule for its type finds it no longer fits the incoming players; symbols of any other
        // type are left out.
        for ( int k = 0 ; m_vShapeCtrl != null && k < m_vShapeCtrl.size() ; k++ ) {
            SymbolIf symbol = (SymbolIf)m_vShapeCtrl.get( k );
            // Types 112 and 114 are cast to geneIf and sheltered when their reaction's after edge
            // point has a null or empty connect ID.
            if ( "112".equals( symbol.getType() ) || "114".equals( symbol.getType() ) ) {
                // 反応シンボルの後方がアタッチされていなければ在処理に追加。
                EdgePoint afterEP = ( (geneIf)symbol ).getReaction().getAfterEdgePoint();
                if ( afterEP.getConnectID() == null || "".equals( afterEP.getConnectID() ) ) {
                    m_vShapeCtrlShelter.addElement( symbol );
                }
            } else if ( "12".equals( symbol.getType() ) ) {
                // オプションの反応の接続先を確認する。
                Vector vre = ( (optionIf)symbol ).getVector();
                // A type 12 option is marked when one of its reactions that has two or more edge
                // points has an unconnected end among its first two. It is also marked when such
                // an end names a non-re ID for which NCVirtualSymbolScanner.searchPlayer finds
                // nothing in m_vecPlayer. Reactions with fewer than two edge points are not
                // checked.
                boolean flg = false;
                for ( int h = 0 ; vre != null && h < vre.size() ; h++ ) {

                    ReactionIf vRe = (ReactionIf)vre.get( h );
                    if ( vRe.getEdgePoints().size() >= 2 ) {
                        EdgePoint ep1 = vRe.getEdgePoint( 0 );
                        EdgePoint ep2 = vRe.getEdgePoint( 1 );
                        if ( ep1.getConnectID() == null || ep2.getConnectID() == null
                                || "".equals( ep1.getConnectID() ) || "".equals( ep2.getConnectID() ) ) {
                            flg = true;
                            break;
                        } else {
                            if ( !ep1.getConnectID().startsWith( "re" ) ) {
                                if ( NCVirtualSymbolScanner.searchPlayer( m_vecPlayer, ep1.getConnectID() ) == null ) {
                                    flg = true;
                                    break;
                                }
                            }
                            if ( !ep2.getConnectID().startsWith( "re" ) ) {
                                if ( NCVirtualSymbolScanner.searchPlayer( m_vecPlayer, ep2.getConnectID() ) == null ) {
                                    flg = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // The option stays out only if it has at least one reaction and none was marked; a
                // null or empty reaction list also puts it in the shelter.
                if ( flg == false && vre != null && vre.size() >= 1 ) {
                    continue;
                }
                m_vShapeCtrlShelter.addElement( symbol );
            } else if ( "301".equals( symbol.getType() ) || "302".equals( symbol.getType() ) ) {
                // Types 301 and 302 are sheltered unconditionally.
                m_vShapeCtrlShelter.addElement( symbol );
            } else if ( "303".equals( symbol.getType() ) || "304".equals( symbol.getType() ) || "311".equals( symbol.getType() ) ) {
                // シンボルの持つプレイヤーが存在しているか確認
                shapeIf player = ( (ReactionIfPlus)symbol ).getComplexOrModified();
                if ( player != null ) {
                    if ( NCVirtualSymbolScanner.searchPlayer( m_vecPlayer, player.getID() ) == null ) {
                        m_vShapeCtrlShelter.addElement( symbol );
                    }
                }
            } else if ( symbol.isLine() ) {
                // ラインであるとき、ライン情報の不整合を調べる。
                Vector vEp = ( (LineIf)symbol ).getEdgePoints();
                boolean flg = false;
                // Only the first two edge points are checked. Unconnected ends are accepted, but a
                // connected end for which searchPlayer finds no incoming player puts the line in
                // the shelter.
                for ( int h = 0 ; vEp != null && h < vEp.size() && h < 2 ; h++ ) {
                    EdgePoint ep = (EdgePoint)vEp.get( h );
                    if ( ep.getConnectID() != null && !"".equals( ep.getConnectID() ) ) {
                        if ( NCVirtualSymbolScanner.searchPlayer( m_vecPlayer, ep.getConnectID() ) == null ) {
                            // 接続されているプレイヤーがない。
                            flg = true;
                            break;
                        }
                    }
                }
                if ( flg ) {
                    m_vShapeCtrlShelter.addElement( symbol );
                }
            }
        }
    }

    private void printErrorMessge( Object error ) {
    }

    private void printMessge( Object msg ) {
    }
}
