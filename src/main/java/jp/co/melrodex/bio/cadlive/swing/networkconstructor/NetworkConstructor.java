/*
 * Builds the network-drawing window: an internal frame with icon palettes east and west, the image
 * panel in the centre, and synchronize, compartment, expand and zoom controls below. The drawing
 * lives in the shapeCtrl sctl, and the shared virtual-symbol model lives in static vectors of
 * MainPanel. Edits reach that model through a reader, creator, deletor and updator built by
 * setVirtualSymbol, which must run before any method using them; most edits then reload two
 * main-panel views. Compartments come from hit tests of coordinates against the cellular layout
 * vector, both for the pointer (shown in a label and two static fields) and for every symbol when
 * positions are synchronised.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolReader;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.NCVirtualSymbolCreator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.VBFWReactionCreator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.VWhiteboxCreator;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor.NCVirtualSymbolDeletor;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor.VBFWReactionDeletor;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor.VWhiteboxDeletor;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator.NCVirtualSymbolUpdator;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.Other;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.ProteinSynthesis;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.Transcription;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.SmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOptionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.BlackBoxSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.EnvironmentalFactorSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.IonSignalSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.MetaboliteSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.OthersSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.RNASymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.AssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.AssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConversionLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.Decomposition;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.IrevConversionLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.OptionReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.TranslationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.Transport;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.Activator;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.Enzyme;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.Inhibitor;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.whitebox.WhiteBoxSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVWhitebox;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VColorInfomation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.misc.CommonACCY;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * ＜ネットワーク・コンストラクタ＞
 * 
 */
public class NetworkConstructor extends JInternalFrame {

    // ＜インスタンス変数＞ --------------------------------------------------

    private shapeCtrl sctl = new shapeCtrl();

    /**
     * Shape held only for callers of getSymbol and setSymbol; the local variables named symbol in
     * the methods below shadow it rather than use it.
     */
    private shapeIf symbol;

    /**
     * East column: the compartment label followed by the species and gene icon panels, stacked top
     * to bottom by the BoxLayout set in jbInit.
     */
    private JPanel ncPanelEast = new JPanel();

    /**
     * West column: modifier, reaction, transition-state and inner-link captions with their icon
     * panels, also a vertical BoxLayout from jbInit.
     */
    private JPanel ncPanelWest = new JPanel();

    /**
     * Centre area holding the image panel's scroll pane, given an etched border and a BorderLayout
     * in jbInit.
     */
    private JPanel ncPanelCenter = new JPanel();

    /**
     * Drawing surface built on sctl in each constructor; setCellularLayout, setImagePanelSize and
     * the layout code in jbInit dereference it, so it has to exist before any of them runs.
     */
    private ImagePanel jImagePanel;

    /** パネル・サイズ変更ダイアログ */
    private PanelExpandDialog expandDialog;

    /** サイズ定数＜初期サイズ＞<br> */
    public static final Dimension SIZE = new Dimension(820, 600);

    /** 細胞位置ラベル・サイズ定数<br> */
    private final Dimension CELL_POSITION_LABEL_SIZE = new Dimension(100, 20);

    /** 細胞位置 */
    Vector vCL = null;

    /** メインパネル */
    MainPanel MP = null;

    /** 選択されている細胞位置名 */
    public static String cellularComponent = "";

    /** 選択されている細胞位置番号 */
    public static String cellularComponentNo = "0";

    /** PlayerInformation管理 */
    public AvailableData AVAILABLE_DATA;

    /** EquationMGR */
    public EquationMGR EQUATION_MGR;

    FlowLayout flowLayout1 = new FlowLayout();

    /**
     * Caption labels placed above groups of icon panels; the ones created without text receive
     * their text, font and alignment in jbInit.
     */
    JLabel labelConcentrationSymbolIcon = new JLabel();

    JLabel labelRNASymbolIcon = new JLabel();

    JLabel labelPriteinSymbolIcon = new JLabel();

    JLabel labelMetaboliteSymbolIcon = new JLabel();

    JLabel labelEnvironemntalFactorSymbolIcon = new JLabel();

    JLabel labelIonSignalSymbolIcon = new JLabel();

    JLabel labelOthersSymbolIcon = new JLabel();

    JLabel labelDNASymbolIcon = new JLabel("DNA");

    JLabel labelReactionIcon = new JLabel("Reaction");

    JLabel labelRegulatorIcon = new JLabel("Modifier");

    JLabel labelWhiteBoxSymbolIcon = new JLabel("WhiteBox");

    JLabel labelBlackBoxSymbolIcon = new JLabel("BlackBox");

    JLabel labelVirtualReactionIcon = new JLabel("VirtualReaction");

    JLabel labelInnerLinkIcon = new JLabel("InnerLink");

    /** RNAシンボル<br> */
    private SymbolIf panelRNASymbol = new RNASymbol();

    /** タンパク質シンボル<br> */
    private SymbolIf panelProteinSymbol = new ProteinSymbol();

    /** 代謝物質シンボル<br> */
    private SymbolIf panelMetaboliteSymbol = new MetaboliteSymbol();

    /**
     * Palette symbol instances that are also handed to the icon panels below;
     * changePanelSymbolColor recolours these very objects and then repaints the icon panel built
     * on each one.
     */
    private SymbolIf panelEnvironmentalFactorSymbol = new EnvironmentalFactorSymbol();

    private SymbolIf panelIonSignalSymbol = new IonSignalSymbol();

    private SymbolIf panelOthersSymbol = new OthersSymbol();

    /** 転写 */
    private SymbolIf panelTranscription = new Transcription();

    /** タンパク合成 */
    private SymbolIf panelProteinSynthesis = new ProteinSynthesis();

    /** その他 */
    private SymbolIf panelOther = new Other();

    private SymbolIf panelWhiteBoxSymbol = new WhiteBoxSymbol();

    private SymbolIf panelBlackBoxSymbol = new BlackBoxSymbol();

    /** RNAアイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelRNA = new SymbolIconPanel(panelRNASymbol);

    /** タンパク質アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelProtein = new SymbolIconPanel(panelProteinSymbol);

    /** 代謝物質アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelMetabolite = new SymbolIconPanel(panelMetaboliteSymbol);

    /** 環境要因アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelEnvironmentalFactor = new SymbolIconPanel(
            panelEnvironmentalFactorSymbol);

    /** イオン・シグナルアイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelIonSignal = new SymbolIconPanel(panelIonSignalSymbol);

    /** その他アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelOthers = new SymbolIconPanel(panelOthersSymbol);

    /** 遷移状態シンボルアイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelConcentration = new SymbolIconPanel(
            new ConcentrationSymbol());

    /** 転写アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelTranscrioption = new SymbolIconPanel(panelTranscription);

    /** タンパク合成アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelProteinSynthesis = new SymbolIconPanel(
            panelProteinSynthesis);

    /** その他アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelOther = new SymbolIconPanel(panelOther);

    /**
     * Targets of the colour codes "17" and "16" in changePanelSymbolColor, which repaints them
     * after recolouring their symbols.
     */
    private SymbolIconPanel symbolIconPanelWhiteBox = new SymbolIconPanel(panelWhiteBoxSymbol);

    private SymbolIconPanel symbolIconPanelBlackBox = new SymbolIconPanel(panelBlackBoxSymbol);

    /** 結合アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelBinding = new SymbolIconPanel(new BindingSymbol());

    /** 結合アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelBindingChem = new SymbolIconPanel(new BindingChemSymbol());

    /** 会合アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelAssociation = new SymbolIconPanel(new AssociationLine());

    /** 会合アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelAssociationChem = new SymbolIconPanel(
            new AssociationChemLine());

    /** 変換アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelConversion = new SymbolIconPanel(new ConversionLine());

    /** 変換アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelIrevConversion = new SymbolIconPanel(
        new IrevConversionLine());

    /** 分解アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelDecomposition = new SymbolIconPanel(new Decomposition());

    /** 翻訳アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelTranslation = new SymbolIconPanel(new TranslationLine());

    /** 転送アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelTransport = new SymbolIconPanel(new Transport());

    /** 活性化物質アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelActivator = new SymbolIconPanel(new Activator());

    /** 不活性化物質アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelInhibitor = new SymbolIconPanel(new Inhibitor());

    /** 酵素アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelEnzyme = new SymbolIconPanel(new Enzyme());
    
    /** 結合アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelVBinding = new SymbolIconPanel(new VirtualBindingSymbol());

    /** 結合アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelVBindingChem =
        new SymbolIconPanel(new VirtualBindingChemSymbol());

    /** 会合アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelVAssociation =
        new SymbolIconPanel(new VirtualAssociationLine());

    /** 会合アイコンパネル<br> */
    private SymbolIconPanel symbolIconPanelVAssociationChem =
        new SymbolIconPanel(new VirtualAssociationChemLine());

    /**
     * Inner-link icon panel; jbInit adds it to the west column with its caption and then sets both
     * invisible.
     */
    private SymbolIconPanel symbolIconPanelInnerLink = new SymbolIconPanel(new InnerLink());

    /**
     * Palette entry recorded through setSelectedIcon; null until something sets it.
     */
    private SymbolIconPanel selectedIcon = null;

    /**
     * Synchronize, Edit Compartment and Expand buttons; jbInit gives each its own action adapter
     * bound to this frame.
     */
    private JButton submitButton = new JButton();

    private JButton cellularButton = new JButton();

    private JButton expandButton = new JButton();

    /**
     * The zoom buttons and the magnification readout are public, so other classes can reach them
     * directly; the readout's first text comes from NCConfiguration.MAGNIFICATIONS at the current
     * magnification index.
     */
    public JButton zoomIn = new JButton();

    public JButton zoomOut = new JButton();

    private JPanel panelZoom = new JPanel();

    public JLabel zoomMagnification = new JLabel();

    private JLabel zoomInLabel = new JLabel();

    private JLabel zoomOutLabel = new JLabel();

    /**
     * Shows the raw location string found under the pointer by setCelluler(MouseEvent), held at a
     * fixed 100 by 20 size.
     */
    private JLabel cellPositionLabel = new JLabel("");

    /**
     * Menu bar placed in the north of the content pane by jbInit.
     */
    private JMenuBar networkConstructorMenuBer = new JMenuBar();

    /** 仮想記号リーダ */
    private NCVirtualSymbolReader ncVReader;

    /** 仮想記号作成 */
    private NCVirtualSymbolCreator ncVCreator;

    /** 仮想記号消去 */
    private NCVirtualSymbolDeletor ncVDeletor;

    /** 仮想記号更新 */
    private NCVirtualSymbolUpdator ncVUpdator;

    // ＜制御系メソッド＞ --------------------------------------------------

    /**
     * 図形制御モジュールを返す。<br>
     */
    public shapeCtrl getShapeCtrl() {
        return this.sctl;
    }

    /**
     * シンボルモジュールを返す。<br>
     */
    public shapeIf getSymbol() {
        return this.symbol;
    } // end of getSymbol()

    /**
     * イメージパネルを取得します。<br>
     */
    public ImagePanel getImagePanel() {
        return this.jImagePanel;
    }

    /**
     * 選択アイコンを返す。<br>
     */
    public SymbolIconPanel getSelectedIcon() {
        return selectedIcon;
    }

    /**
     * 細胞位置ベクタを返す。<br>
     */
    public Vector getCellularLayout() {
        return vCL;
    }

    /**
     * 共通情報のPlayerベクタを返す。<br>
     */
    public Vector getVPlayer() {
        // The player, reaction and regulator vectors live in static fields of MainPanel. These
        // getters and the matching setters therefore read and replace data shared with every other
        // user of those fields, not state held by this frame.
        return MainPanel.commPlayer;
    }

    /**
     * 共通情報のReactionベクタを返す。<br>
     */
    public Vector getVReaction() {
        return MainPanel.commReaction;
    }

    /**
     * 共通情報のRegulatorベクタを返す。<br>
     */
    public Vector getVRegulator() {
        return MainPanel.commRegulator;
    }

    /**
     * 選択されている細胞位置を返します。<br>
     */
    public String getCellularComponent() {
        // cellularComponent and cellularComponentNo are static. Whatever setCelluler(MouseEvent)
        // last wrote in any instance is what every instance reports.
        return cellularComponent;
    }

    /**
     * 選択されている細胞位置番号を返します。<br>
     */
    public String getCellularComponentNo() {
        return cellularComponentNo;
    }

    /**
     * メインパネルを取得します。<br>
     */
    public MainPanel getMainPanel() {
        return MP;
    }

    /**
     * 仮想記号リーダを取得します。<br>
     */
    public NCVirtualSymbolReader getNCVirtualSymbolReader() {
        // Null until setVirtualSymbol has run.
        return ncVReader;
    }

    /**
     * shapeCtrlを設定します。<br>
     * 
     * @param s 設定したい図形制御モジュール。<br>
     */
    public void setShapeCtrl(shapeCtrl s) {
        // Only this field changes; nothing here passes the new control to the image panel or sets
        // its NC back-reference.
        this.sctl = s;
    }

    /**
     * shapeIfを設定します。<br>
     * 
     * @param s 設定したい図形モジュール。<br>
     */
    public void setSymbol(shapeIf s) {
        this.symbol = s;
    }

    /**
     * イメージパネルを設定します。<br>
     * 
     * @param imagePanel 設定したいイメージパネル。<br>
     */
    public void setImagePanel(ImagePanel imagePanel) {
        this.jImagePanel = imagePanel;
    }

    /**
     * 選択アイコンパネルを設定します。<br>
     * 
     * @param panel 設定したいアイコンパネル。<br>
     */
    public void setSelectedIcon(SymbolIconPanel panel) {
        this.selectedIcon = panel;
    }

    /**
     * 細胞位置ベクタを設定します。<br>
     */
    public void setCellularLayout(Vector vCL) {
        this.vCL = vCL;
        // The same vector is handed to the image panel and is what setCelluler(int, int) scans for
        // hit tests. jImagePanel must already exist, which both constructors ensure.
        this.jImagePanel.setCellularLayout(vCL);
    }

    /**
     * メインパネルを設定します。<br>
     */
    public void setMainPanel(MainPanel MP) {
        this.MP = MP;
    }

    /**
     * Playerベクタを設定します。<br>
     */
    public void setVPlayer(Vector vplayer) {
        MainPanel.commPlayer = vplayer;
    }

    /**
     * Reactionベクタを設定します。<br>
     */
    public void setVReaction(Vector vreaction) {
        MainPanel.commReaction = vreaction;
    }

    /**
     * Regulatorベクタを設定します。<br>
     */
    public void setVRegulator(Vector vregulator) {
        MainPanel.commRegulator = vregulator;
    }

    /**
     * 共通情報の色情報をシンボルの色として設定する。<br>
     */
    public void changePanelSymbolColor() {
        // 色をデフォルトに戻す
        panelTranscription.setSymbolColor(Other.DEFAULT_COLOR); // 転写
        // Every palette symbol first goes back to its class default, so a code missing from the
        // shared colour list ends with the default rather than a colour left from an earlier call.
        panelProteinSynthesis.setSymbolColor(Other.DEFAULT_COLOR); // タンパク合成
        panelOther.setSymbolColor(Other.DEFAULT_COLOR); // その他
        panelRNASymbol.setSymbolColor(RNASymbol.DEFAULT_COLOR); // RNAシンボル
        panelProteinSymbol.setSymbolColor(ProteinSymbol.DEFAULT_COLOR); // タンパク質シンボル
        panelMetaboliteSymbol.setSymbolColor(MetaboliteSymbol.DEFAULT_COLOR); // 代謝物質シンボル
        panelWhiteBoxSymbol.setSymbolColor(WhiteBoxSymbol.DEFAULT_COLOR); // ホワイトボックス
        panelBlackBoxSymbol.setSymbolColor(BlackBoxSymbol.DEFAULT_COLOR); // ブラックボックス
        // 環境要因
        panelEnvironmentalFactorSymbol.setSymbolColor(EnvironmentalFactorSymbol.DEFAULT_COLOR);
        panelIonSignalSymbol.setSymbolColor(IonSignalSymbol.DEFAULT_COLOR); // イオン・シグナル
        panelOthersSymbol.setSymbolColor(OthersSymbol.DEFAULT_COLOR); // その他

        // Shared colour entries from MainPanel.commCInformation; a null vector ends the loop at
        // once and the palette keeps the defaults just set.
        Vector vColorInfomation = MainPanel.commCInformation;
        // for文で全Playerの色情報から各配置のアイコンを再描画
        for (int k = 0; vColorInfomation != null && k < vColorInfomation.size(); k++) {
            VColorInfomation colorInfomation = (VColorInfomation) vColorInfomation.elementAt(k);
            // The R, G and B strings go through CommonACCY.changeStringToInt. java.awt.Color
            // rejects any component outside 0 to 255 with IllegalArgumentException, which would
            // leave the loop part way through.
            Color color =
                new Color(CommonACCY.changeStringToInt(colorInfomation.getPlayerColor_R())
                        , CommonACCY.changeStringToInt(colorInfomation.getPlayerColor_G())
                        , CommonACCY.changeStringToInt(colorInfomation.getPlayerColor_B()));
            // 配置と色設定されてあるものはここのデータだけ色の変更
            if ("1".equals(colorInfomation.getPlayerColor_no())) {
                // Code "1" recolours the three gene symbols together, and each other listed code
                // maps to one palette symbol; codes not listed are ignored. When two entries share
                // a code, the later one wins because each pass overwrites the colour.
                panelTranscription.setSymbolColor(color); // 転写
                panelProteinSynthesis.setSymbolColor(color); // タンパク合成
                panelOther.setSymbolColor(color); // その他
                // Only the icon panels built on the recoloured symbols are repainted; the rest
                // keep their last drawing.
                symbolIconPanelTranscrioption.repaint();
                symbolIconPanelProteinSynthesis.repaint();
                symbolIconPanelOther.repaint();
            }
            else if ("2".equals(colorInfomation.getPlayerColor_no())) {
                panelRNASymbol.setSymbolColor(color);
                symbolIconPanelRNA.repaint();
            }
            else if ("3".equals(colorInfomation.getPlayerColor_no())) {
                panelProteinSymbol.setSymbolColor(color);
                symbolIconPanelProtein.repaint();
            }
            else if ("4".equals(colorInfomation.getPlayerColor_no())) {
                panelMetaboliteSymbol.setSymbolColor(color);
                symbolIconPanelMetabolite.repaint();
            }
            else if ("5".equals(colorInfomation.getPlayerColor_no())) {
                panelEnvironmentalFactorSymbol.setSymbolColor(color);
                symbolIconPanelEnvironmentalFactor.repaint();
            }
            else if ("6".equals(colorInfomation.getPlayerColor_no())) {
                panelIonSignalSymbol.setSymbolColor(color);
                symbolIconPanelIonSignal.repaint();
            }
            else if ("11".equals(colorInfomation.getPlayerColor_no())) {
                panelOthersSymbol.setSymbolColor(color);
                symbolIconPanelOthers.repaint();
            }
            else if ("16".equals(colorInfomation.getPlayerColor_no())) {
                panelBlackBoxSymbol.setSymbolColor(color);
                symbolIconPanelBlackBox.repaint();
            }
            else if ("17".equals(colorInfomation.getPlayerColor_no())) {
                panelWhiteBoxSymbol.setSymbolColor(color);
                symbolIconPanelWhiteBox.repaint();
            }
        }
    } // end of changePanelSymbolColor()

    /**
     * 共通情報に仮想記号を追加します。<br>
     */
    public void addVirtualSymbol(SymbolIf symbol) throws Exception {
        // The creator records the symbol before the association check, so the updator below runs
        // only after the add has succeeded. An exception from addSymbol propagates and skips both
        // the update and the view reloads.
        this.ncVCreator.addSymbol(symbol);
        // 会合点と会合線の場合
        if ("re".equals(symbol.getID().substring(0, 2)) && symbol.isLine()) {
            // The cast happens only when the ID starts with "re" and isLine is true. An ID shorter
            // than two characters makes substring throw StringIndexOutOfBoundsException before the
            // test.
            ReactionIf reIf = (ReactionIf) symbol;
            // Attributes "305" and "306" get an extra association pass through the updator; any
            // other line attribute is stored without it.
            if ("305".equals(reIf.getAttribute())
                || "306".equals(reIf.getAttribute())) {
                this.ncVUpdator.updateVirtualSymbolwithAssociation(reIf);
            }
        }

        // reloadDE then reloadFWE refresh the main panel's views. This pair follows most model
        // edits in this class, and reloadDE() wraps it for outside callers.
        MP.reloadDE();
        MP.reloadFWE();
    }

    /**
     * 共通情報に仮想反応シンボルを追加します。<br>
     */
    public void addVirtualSymbol(ReactionIf reaction, OptionReactionIf optionReaction)
            throws Exception {

        // 仮想記号を作成する
        VBFWReactionCreator ncVBfwBindingCreator = null;
        // The reaction creator comes from its static instance() accessor, not from ncVCreator, so
        // this overload does not depend on setVirtualSymbol having created the helper fields.
        ncVBfwBindingCreator = VBFWReactionCreator.instance();
        // The reaction and its option reaction are added together; an exception propagates to the
        // caller and skips the view reloads.
        ncVBfwBindingCreator.addVBFWReactionLine(reaction, optionReaction);

        // ﾊﾟﾈﾙの更新
        MP.reloadDE();
        MP.reloadFWE();
    } // end of addVirtualSymbol()

    /**
     * 共通情報に仮想結合／会合線ﾊﾟﾈﾙを追加します。<br>
     */
    public boolean addOptionVirtualSymbol(ReactionIf reaction) {
        // Unlike the overloads above, failure shows only in the return value: the stack trace is
        // printed, false is returned, and no views are reloaded in either case.
        boolean isSuccess = true;
        try {
            // 仮想記号を作成する
            VBFWReactionCreator ncVBfwBindingCreator = null;
            ncVBfwBindingCreator = VBFWReactionCreator.instance();
            ncVBfwBindingCreator.addOption(reaction);

        }
        catch (Exception ex) {
            ex.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    } // end of addOptionVirtualSymbol()

    /**
     * 共通情報にホワイトボックスを追加します。<br>
     */
    public boolean addVWhitebox() {
        boolean isSuccess = true;
        // The view flag is read before any update, so the decision at the end reflects whether the
        // editing panel was open when the call began.
        boolean flg = MP.getBFWViewFlg();
        try {
            // 仮想記号の更新処理を行う
            this.updateVirtualSymbol();
            this.ncVCreator.addVWhitebox(sctl);

        }
        catch (Exception ex) {
            // The error is shown to the user, but the shelter copy, tree refresh, panel reload and
            // selection below still run.
            MessageDialog.error(this, ex.getMessage());
            isSuccess = false;
        }
        // 仮想記号を取得します。
        ncVReader.setVShapeCtrlShelter(new Vector<>());
        // A new empty shelter vector is installed on the line above, and the copy of sctl's vector
        // goes into that new vector.
        this.ncVReader.copyShapeCtrlShelter(sctl.getVector(), ncVReader.getVShapeCtrlShelter());
        // ホワイトボックスツリーの更新
        MP.getWB().setVWhiteBoxTree();
        // reloadNC runs after the whitebox tree is rebuilt. The editing panel is opened only if
        // the flag read at entry was false.
        MP.reloadNC();
        // 編集パネルが閉じていた場合は、編集パネルを開きます。
        if (!flg) {
            MP.WindowCtrlStandard(true);
        }
        // ホワイトボックスを選択します
        try {
            // Any exception from selecting the whitebox frame is swallowed, so the method still
            // returns the result of the creation step.
            MainPanel.WB.setSelected(true);
        }
        catch (Exception ex1) {
        }

        return isSuccess;
    } // end of addVWhitebox()

    /**
     * 共通情報のホワイトボックスに対し物質を選択済み状態にします。<br>
     */
    public void updateVWhitebox(SymbolIf symbol, VWhitebox vWhitebox) {

        // 反応点を消す
        VWhiteboxDeletor deletor = VWhiteboxDeletor.instance();
        // The deletor runs before the creator, so the creator adds to a whitebox whose stored
        // domains have just been removed.
        deletor.removeStoredDomain(vWhitebox);

        // 反応点を作成する
        VWhiteboxCreator creator = VWhiteboxCreator.instance();
        creator.addStoredDomains(symbol, vWhitebox);

    } // end of updateVWhitebox()

    /**
     * 共通情報のホワイトボックスに格納されている反応点を消去します。<br>
     */
    public void updateVWhitebox(VWhitebox vWhitebox) {

        // 反応点を消す
        VWhiteboxDeletor deletor = VWhiteboxDeletor.instance();
        // Same removal as the two-argument form, with nothing added back and no views reloaded.
        deletor.removeStoredDomain(vWhitebox);

    } // end of updateVWhitebox()

    /**
     * 共通情報のPlayerベクタに仮想記号を追加します。<br>
     */
    public void addVirtualSymbol(VPlayer vplayer) throws Exception {
        // Needs setVirtualSymbol to have created ncVCreator; otherwise this line throws
        // NullPointerException.
        this.ncVCreator.addVPlayer(vplayer);
        MP.reloadDE();
        MP.reloadFWE();
    } // end of addVirtualSymbol()

    /**
     * ﾊﾟﾈﾙ内容の更新を行います。<br>
     */
    public void reloadDE() {
        // Public wrapper that lets callers refresh both main-panel views without reaching MP
        // themselves.
        MP.reloadDE();
        MP.reloadFWE();
    } // end of reloadDE()

    /**
     * 共通情報より仮想記号を削除します。<br>
     */
    public void removeVirtualSymbol(SymbolIf symbol) {
        // 仮想記号を削除する
        this.ncVDeletor.removeSymbol(symbol);
        // The views are refreshed only after the deletor, which was built on ncVReader, has
        // removed the symbol.
        MP.reloadDE();
        MP.reloadFWE();
        // ホワイトボックスの場合は編集ﾊﾟﾈﾙを最新化します。
        if (symbol instanceof WhiteBoxSymbol) {
            // Only whitebox deletions refresh the editing panel as well.
            MP.reloadNC();
        }
    } // end of removeVirtualSymbol()

    /**
     * 共通情報より仮想記号  に追加されているﾗｲﾝｵﾌﾟｼｮﾝを削除します。<br>
     */
    public void removeVirtualSymbolOption(SymbolIf symbol, ReactionIf reaction) {
        // 仮想記号を削除する
        this.ncVDeletor.removeVOptionEp((optionIf) symbol, reaction);
        // The symbol is cast to optionIf, so a symbol of any other type throws ClassCastException
        // before anything is removed.
        MP.reloadDE();
        MP.reloadFWE();
    } // end of removeVirtualSymbolOption()

    /**
     * 共通情報より仮想記号  に追加されている結合線を削除します。<br>
     */
    public void removeVBFWSymbolOption(SymbolIf symbol, ReactionIf reaction) {
        // 仮想記号を削除する
        VBFWReactionDeletor vbfwReactionDeletor = null;
        vbfwReactionDeletor = VBFWReactionDeletor.instance();
        // Both casts happen here: symbol must be a ReactionIf and reaction an OptionReactionIf, or
        // ClassCastException is thrown and nothing is removed.
        vbfwReactionDeletor.removeVBFWBindingLine((ReactionIf) symbol, (OptionReactionIf) reaction);
        MP.reloadDE();
        MP.reloadFWE();
    } // end of removeVBFWSymbolOption()

    /**
     * 共通情報の仮想記号の画面位置を更新します。<br>
     */
    public void updateVirtualSymbol(shapeCtrl symbols) {
        // 画面位置情報をリセットする
        resetCellularInformation();
        // 重なっている籍をチェックする
        updateCellularComponent();
        // 仮想記号を更新する
        this.ncVUpdator.updateVirtualSymbol(symbols);
    } // end of updateVirtualSymbol

    /**
     * 共通情報の仮想記号の画面位置を更新します。<br>
     */
    public void updateVirtualSymbol() {
        // Delegates to updateVirtualSymbol(shapeCtrl). That method resets each symbol's
        // compartment from its coordinates, checks overlapping compartments, and only then hands
        // the control to the updator. Its reset step always reads the image panel's control, not
        // the argument.
        updateVirtualSymbol(sctl);
    } // end of updateVirtualSymbol()

    /**
     * 共通情報の仮想記号の重なっている籍をチェックする。<br>
     */
    private void updateCellularComponent() {
        // Overlap checking always uses sctl, whatever control was passed to updateVirtualSymbol.
        this.ncVUpdator.updateCellularComponent(sctl);
    }

    /**
     * シンボルの座標から細胞配置、細胞位置番号を設定し直します。<br>
     */
    private void resetCellularInformation() {
        // Makes two passes over the image panel's symbols. The first places ordinary shapes and
        // genes by their own centre. The second places text options (type "10") and small-molecule
        // options from their attached reaction or neighbouring player, and it can copy
        // compartments the first pass just set.
        Vector symbols = getImagePanel().getShapeCtrl().getVector();
        for (int k = 0; k < symbols.size(); k++) {
            SymbolIf symbol = (SymbolIf) symbols.elementAt(k);
            int cx, cy;
            // Shapes other than type "10" and all genes supply their own centre; every other
            // symbol is skipped in this pass.
            if ("Shape".equals(symbol.isType()) && !"10".equals(symbol.getType())) {
                cx = ((shapeIf) symbol).getCX();
                cy = ((shapeIf) symbol).getCY();
            }
            else if ("Gene".equals(symbol.isType())) {
                cx = ((geneIf) symbol).getCX();
                cy = ((geneIf) symbol).getCY();
            }
            else {
                continue;
            }
            // setCelluler(int, int) returns null only when no cellular layout is set. A null or
            // one-character result leaves the symbol's compartment unchanged.
            String locate = this.setCelluler(cx, cy);
            if (locate != null && locate.length() > 1) {
                String cellularNo, cellular;
                // A location such as "1.environment" splits at the first dot into number "1" and
                // name "environment". The number is kept only when it converts to 1 through 9; a
                // prefix of 12, a missing dot or a dot at index 0 all give number "9" with the
                // whole string as the name.
                if (locate.indexOf(".") > 0) {
                    cellularNo = locate.substring(0, locate.indexOf("."));
                    if (CommonACCY.changeStringToInt(cellularNo) > 0
                        && CommonACCY.changeStringToInt(cellularNo) < 10) {
                        cellular = locate.substring(locate.indexOf(".") + 1, locate.length());
                    }
                    else {
                        cellularNo = "9";
                        cellular = locate;
                    }
                }
                else {
                    cellularNo = "9";
                    cellular = locate;
                }
                // Shapes and genes expose the same setters through different interfaces, so the
                // cast follows the type string checked above.
                if ("Shape".equals(symbol.isType())) {
                    ((shapeIf) symbol).setCellularComponent(cellular);
                    ((shapeIf) symbol).setCellularComponentNo(cellularNo);
                }
                else if ("Gene".equals(symbol.isType())) {
                    ((geneIf) symbol).setCellularComponent(cellular);
                    ((geneIf) symbol).setCellularComponentNo(cellularNo);
                }
            }
        }
        // This second pass relies on the first: the "+" and "-" branches copy the compartment
        // already stored on the connected player.
        for (int k = 0; k < symbols.size(); k++) {
            SymbolIf symbol = (SymbolIf) symbols.elementAt(k);
            // Only type "10" shapes that are TextOptionPlayer instances take this branch; other
            // symbols fall to the SmallMoleculeOption test and are otherwise skipped.
            if ("Shape".equals(symbol.isType()) && "10".equals(symbol.getType())
                && symbol instanceof TextOptionPlayer) {
                ReactionIf reactionIf = ((TextOptionPlayer) symbol).getTextOption().getReactionIf();
                // A text option on a transition-state symbol is placed by that symbol's own
                // centre, split with the same number and name rule as the first pass.
                if (reactionIf instanceof ConcentrationSymbol) {
                    ConcentrationSymbol concent = (ConcentrationSymbol) reactionIf;
                    String locate = this.setCelluler(concent.getCX(), concent.getCY());
                    if (locate != null && locate.length() > 1) {
                        String cellularNo, cellular;
                        if (locate.indexOf(".") > 0) {
                            cellularNo = locate.substring(0, locate.indexOf("."));
                            if (CommonACCY.changeStringToInt(cellularNo) > 0
                                && CommonACCY.changeStringToInt(cellularNo) < 10) {
                                cellular = locate.substring(locate.indexOf(".") + 1, locate.length());
                            }
                            else {
                                cellularNo = "9";
                                cellular = locate;
                            }
                        }
                        else {
                            cellularNo = "9";
                            cellular = locate;
                        }

                        ((shapeIf) symbol).setCellularComponent(cellular);
                        ((shapeIf) symbol).setCellularComponentNo(cellularNo);
                    }
                }
                else {
                    // Otherwise the sign picks the neighbour: "+" takes the reaction's input
                    // player, "-" its output player, and any other sign leaves player null.
                    String sign = ((TextOptionPlayer) symbol).getTextOption().getSignCombo();
                    ReactionIf reaction = ((TextOptionPlayer) symbol).getTextOption().getReactionIf();
                    SymbolIf player = null;
                    if ("+".equals(sign)) {
                        player = searchPrePlayer(reaction);
                    }
                    else if ("-".equals(sign)) {
                        player = searchAfterPlayer(reaction);
                    }
                    String cellular, cellularNo;
                    // The compartment is copied from the player when its ID starts with "pl" (read
                    // as shapeIf) or "ge" (read as geneIf). A missing player or any other prefix
                    // clears both values to empty strings.
                    if (player != null && "pl".equals(player.getID().substring(0, 2))) {
                        cellular = ((shapeIf) player).getCellularComponent();
                        cellularNo = ((shapeIf) player).getCellularComponentNo();
                    }
                    else if (player != null && "ge".equals(player.getID().substring(0, 2))) {
                        cellular = ((geneIf) player).getCellularComponent();
                        cellularNo = ((geneIf) player).getCellularComponentNo();
                    }
                    else {
                        cellular = "";
                        cellularNo = "";
                    }
                    ((shapeIf) symbol).setCellularComponent(cellular);
                    ((shapeIf) symbol).setCellularComponentNo(cellularNo);
                }
            }
            else if (symbol instanceof SmallMoleculeOption) {
                // Small-molecule options follow the same scheme, using their attachment reaction
                // instead of a text option.
                ReactionIf reactionIf = ((SmallMoleculeOption) symbol).getAttachmentReaction();
                if (reactionIf instanceof ConcentrationSymbol) {
                    ConcentrationSymbol concent = (ConcentrationSymbol) reactionIf;
                    String locate = this.setCelluler(concent.getCX(), concent.getCY());
                    if (locate != null && locate.length() > 1) {
                        String cellularNo, cellular;
                        int dotIndex = locate.indexOf(".");
                        if (dotIndex > 0) {
                            cellularNo = locate.substring(0, dotIndex);
                            int intCellularNo = CommonACCY.changeStringToInt(cellularNo);
                            if (intCellularNo > 0 && intCellularNo < 10) {
                                cellular = locate.substring(dotIndex + 1, locate.length());
                            }
                            else {
                                cellularNo = "9";
                                cellular = locate;
                            }
                        }
                        else {
                            cellularNo = "9";
                            cellular = locate;
                        }
                        ((shapeIf) symbol).setCellularComponent(cellular);
                        ((shapeIf) symbol).setCellularComponentNo(cellularNo);
                    }
                }
                else {
                    // Without a transition state, the connect ID of the first edge point names the
                    // neighbour. An ID containing "wb" is swapped for the edge point's original
                    // connect ID before the lookup.
                    EdgePoint edgePoint = reactionIf.getEdgePoint(0);
                    String connectID = edgePoint.getConnectID();
                    if (connectID.indexOf("wb") != -1) {
                        connectID = edgePoint.getOriginalConnectID();
                    }
                    // The neighbour is looked up in sctl; the option is updated only when it is
                    // found and is a shapeIf, and is otherwise left as it was.
                    SymbolIf preSymbol = getShapeCtrl().getSymbol(connectID);
                    if (preSymbol != null && preSymbol instanceof shapeIf) {
                        String locate = "1.environment";
                        if (preSymbol instanceof shapeIf) {
                            locate =
                                this.setCelluler(((shapeIf) preSymbol).getCX(), ((shapeIf) preSymbol)
                                        .getCY());
                        }
                        else if (preSymbol instanceof geneIf) {
                            locate =
                                this.setCelluler(((geneIf) preSymbol).getCX(), ((geneIf) preSymbol)
                                        .getCY());
                        }
                        else if (preSymbol instanceof ConcentrationSymbol) {
                            locate =
                                this.setCelluler(((ConcentrationSymbol) preSymbol).getCX(),
                                    ((ConcentrationSymbol) preSymbol).getCY());
                        }
                        // Split into number and name by the same rule as above before storing on
                        // the option.
                        if (locate != null && locate.length() > 1) {
                            String cellularNo, cellular;
                            int dotIndex = locate.indexOf(".");
                            if (dotIndex > 0) {
                                cellularNo = locate.substring(0, dotIndex);
                                int intCellularNo = CommonACCY.changeStringToInt(cellularNo);
                                if (intCellularNo > 0 && intCellularNo < 10) {
                                    cellular = locate.substring(dotIndex + 1, locate.length());
                                }
                                else {
                                    cellularNo = "9";
                                    cellular = locate;
                                }
                            }
                            else {
                                cellularNo = "9";
                                cellular = locate;
                            }
                            ((shapeIf) symbol).setCellularComponent(cellular);
                            ((shapeIf) symbol).setCellularComponentNo(cellularNo);
                        }
                    }
                }
            }
        }
    }

    /**
     * 指定した反応への入力物質を取得します。<br>
     */
    private SymbolIf searchPrePlayer(ReactionIf reaction) {
        // Runs two linear scans. The first finds the reaction by ID (which must also start with
        // "re") and reads the connect ID of its pre edge point. The second returns the symbol with
        // that ID. The result is null if either scan finds nothing.
        String playerID = null;
        Vector symbols = getImagePanel().getShapeCtrl().getVector();
        for (int k = 0; k < symbols.size(); k++) {
            SymbolIf symbol = (SymbolIf) symbols.elementAt(k);
            if (reaction.getID().equals(symbol.getID()) && "re".equals(symbol.getID().substring(0, 2))) {
                playerID = ((ReactionIf) symbol).getPreEdgePoint().getConnectID();
                break;
            }
        }
        for (int k = 0; playerID != null && k < symbols.size(); k++) {
            SymbolIf symbol = (SymbolIf) symbols.elementAt(k);
            if (playerID.equals(symbol.getID())) {
                return symbol;
            }
        }
        return null;
    }

    /**
     * 指定した反応からの出力物質を取得します。<br>
     */
    private SymbolIf searchAfterPlayer(ReactionIf reaction) {
        // Mirror of searchPrePlayer using the after edge point, so it yields the symbol on the
        // reaction's output side.
        String playerID = null;
        Vector symbols = getImagePanel().getShapeCtrl().getVector();
        for (int k = 0; k < symbols.size(); k++) {
            SymbolIf symbol = (SymbolIf) symbols.elementAt(k);
            if (reaction.getID().equals(symbol.getID()) && "re".equals(symbol.getID().substring(0, 2))) {
                playerID = ((ReactionIf) symbol).getAfterEdgePoint().getConnectID();
                break;
            }
        }
        for (int k = 0; playerID != null && k < symbols.size(); k++) {
            SymbolIf symbol = (SymbolIf) symbols.elementAt(k);
            if (playerID.equals(symbol.getID())) {
                return symbol;
            }
        }
        return null;
    }

    /**
     * 接続の変更を仮想記号に反映します。<br>
     */
    public void updateSymbolForConnect(LineIf symbol) {
        // 仮想記号の更新
        this.ncVUpdator.updateVirtualSymbolforConnect(symbol);
        // The three updateSymbolForConnect overloads differ only in the argument type passed to
        // the updator; each refreshes both views afterwards.
        MP.reloadDE();
        MP.reloadFWE();
    }

    /**
     * 接続の変更を仮想記号に反映します。<br>
     */
    public void updateSymbolForConnect(optionIf symbol) {
        // 仮想記号の更新
        this.ncVUpdator.updateVirtualSymbolforConnect(symbol);
        MP.reloadDE();
        MP.reloadFWE();
    }

    /**
     * 接続の変更を仮想記号に反映します。<br>
     */
    public void updateSymbolForConnect(geneIf symbol) {
        // 仮想記号の更新
        this.ncVUpdator.updateVirtualSymbolforConnect(symbol);
        MP.reloadDE();
        MP.reloadFWE();
    }

    /**
     * テキストオプションを仮想化したシンボルに配置・色・アトリビュートの変更を反映させます。<br>
     */
    public void updateVirtualSymbolforTextOption(ReactionIf reaction) {
        // 仮想記号の更新
        this.ncVUpdator.updateVirtualSymbolforTextOption(reaction);
    }

    /**
     * 仮想化したテキストオプションを更新時の物質シンボルのオリジナルＩＤを元通りにします。<br>
     */
    public void synchronousOption(shapeIf option) {
        // Passes straight to the updator; no views are reloaded here.
        this.ncVUpdator.synchronousOption(option);
    }

    /**
     * ネットワークコンストラクタを読み込みます。<br>
     */
    public void reload() {
        // Compartments are recomputed from coordinates and overlaps checked before the reader
        // loads virtual symbols, and the panel is resized last. Any exception, including a
        // NullPointerException when setVirtualSymbol has not run, is printed and the remaining
        // steps are skipped.
        try {
            // 画面位置情報をリセットする
            this.resetCellularInformation();
            // 重なっている籍をチェックする
            this.updateCellularComponent();
            // 仮想記号を読み込む
            this.ncVReader.load();

            this.setImagePanelSize();

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setImagePanelSize() throws Exception {
        // パネル拡大率情報
        VPanelInformation vpanelInfo =
            (VPanelInformation) MainPanel.commPanelInfo.firstElement();
        
        // MainPanel.commPanelInfo must hold at least one entry, because firstElement throws on an
        // empty vector. The panel is square: an expand value of 1600 gives 1600 by 1600, with a
        // minimum of 400 and a maximum of 6400 per side; integer division means 1601 also gives a
        // minimum of 400.
        int size = StringTool.getInt(StringTool.parseString(vpanelInfo.getExpand()));
        Dimension panelSize = new Dimension(size, size);
        Dimension panelSizeMin = new Dimension(size / 4, size / 4);
        Dimension panelSizeMax = new Dimension(size * 4, size * 4);
        
        // Preferred, minimum and maximum sizes are set along with the current size, so a layout
        // manager or the enclosing scroll pane picks up the new extent.
        jImagePanel.setSize(panelSize);
        jImagePanel.setPreferredSize(panelSize);
        jImagePanel.setMinimumSize(panelSizeMin);
        jImagePanel.setMaximumSize(panelSizeMax);
        
    }

    /**
     * パネル編集ダイアログを開く。<br>
     */
    public void openPanelExpandDialog() {
        // ダイアログを開く。
        this.expandDialog = new PanelExpandDialog(this.jImagePanel, (Frame) null);
        // A new dialog is created on every call, with no owner frame, and is given the image
        // panel.
        this.expandDialog.setVisible(true);
    }

    /**
     * パネル編集ダイアログを閉じる。<br>
     */
    public void closePanelExpandDialog() {
        // ダイアログを閉じる。
        this.expandDialog = null;
    }

    // ＜NetworkConstructor＞ --------------------------------------------------

    /**
     * コンストラクタ（デフォルト）<br>
     * 
     */
    public NetworkConstructor() {
        // The default constructor leaves MP, AVAILABLE_DATA and EQUATION_MGR null and skips
        // changePanelSymbolColor; main uses it to show the frame on its own. sctl gets its
        // back-reference before the image panel is built on it.
        sctl.NC = this;
        this.jImagePanel = new ImagePanel(sctl);
        try {
            jbInit();

        }
        catch (Exception e) {
            // GUI build errors are printed, and the partly built frame is kept.
            e.printStackTrace();
        }
    }

    /**
     * コンストラクタ<br>
     * 
     */
    public NetworkConstructor(MainPanel MP) {

        // メインパネル
        this.MP = MP;

        // Data helpers are built from the main panel before the GUI, so they exist once
        // construction reaches jbInit.
        AVAILABLE_DATA = new AvailableData(MP);

        EQUATION_MGR = new EquationMGR(MP);

        sctl.NC = this; // ShapCtrlからｺﾝｽﾄﾗｸﾀしたNCへのパスを作成
        this.expandDialog = null;

        // イメージパネル
        this.jImagePanel = new ImagePanel(sctl);
        // The image panel receives the main panel directly here; the default constructor does not
        // do this.
        this.jImagePanel.setMainPanel(MP);
        
        try {
            jbInit();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Palette colours are taken from MainPanel.commCInformation after the GUI is built. This
        // runs even when jbInit failed, because that exception was caught above.
        changePanelSymbolColor();
    }

    /**
     * GUIを構築します。<br>
     * 
     */
    private void jbInit() throws Exception {

        JMenu editMenu = new JMenu("Edit");
        JMenu copyMenu = new JMenu("Copy");
        JMenu pasteMenu = new JMenu("Paste");
        JMenu deleteMenu = new JMenu("Delete");
        JMenu selectAllMenu = new JMenu("Select All");
        JMenu panelExpandMenu = new JMenu("Panel Expand");
        JMenu aboveMenu = new JMenu("Above");
        JMenu belowMenu = new JMenu("Below");
        JMenu rightMenu = new JMenu("Right");
        JMenu leftMenu = new JMenu("Left");

        // レイアウト設定
        this.ncPanelCenter.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEtchedBorder(Color.white, new Color(148, 145, 140)), BorderFactory
                .createEmptyBorder(5, 5, 5, 5)));

        ncPanelCenter.setLayout(new BorderLayout());

        editMenu.add(copyMenu);
        editMenu.add(pasteMenu);
        editMenu.add(deleteMenu);
        editMenu.add(selectAllMenu);
        panelExpandMenu.add(aboveMenu);
        panelExpandMenu.add(belowMenu);
        panelExpandMenu.add(rightMenu);
        panelExpandMenu.add(leftMenu);

        this.getContentPane().add(networkConstructorMenuBer, BorderLayout.NORTH);

        this.setTitle("Network Constructor");
        this.setMinimumSize(SIZE);
        // ScrollPane内の画面サイズを設定します。
        this.jImagePanel.getScrollPane().getViewport().getView().setSize(1600, 1600);
        // 左側ﾊﾟﾈﾙの作成
        ncPanelWest.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEtchedBorder(Color.white, new Color(134, 134, 134)), BorderFactory
                .createEmptyBorder(5, 5, 5, 5)));
        // The west column gets a preferred width of 98 and the east column 100. BoxLayout.Y_AXIS
        // stacks their labels and icon panels top to bottom in the order they are added.
        ncPanelWest.setPreferredSize(new Dimension(98, 60));
        ncPanelWest.setLayout(new BoxLayout(ncPanelWest, BoxLayout.Y_AXIS));

        ncPanelEast.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEtchedBorder(Color.white, new Color(134, 134, 134)), BorderFactory
                .createEmptyBorder(5, 5, 5, 5)));
        ncPanelEast.setPreferredSize(new Dimension(100, 50));
        ncPanelEast.setLayout(new BoxLayout(ncPanelEast, BoxLayout.Y_AXIS));

        // イベント・リスナの登録（イメージー・パネル)
        jImagePanel.addMouseListener(new NetworkConstructor_jImagePanel_mouseAdapter(this, MP));
        // Motion events go to jImagePanel_mouseDragged and jImagePanel_mouseMoved. The click
        // adapter registered just above received MP as it stood when jbInit ran, which is null
        // under the default constructor.
        jImagePanel.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {

            // Each motion event is forwarded to the handlers, which shift it by the point from
            // NCConfiguration.getLeftMousePoint.
            public void mouseDragged(MouseEvent e) {
                jImagePanel_mouseDragged(e);
            }

            public void mouseMoved(MouseEvent e) {
                jImagePanel_mouseMoved(e);
            }
        });

        // One 11-point bold Dialog font is shared by the caption labels; alignmentX 0.5 centres
        // each label within the vertical BoxLayout columns.
        Font fontSymbolIconLabel = new Font("Dialog", Font.BOLD, 11);

        labelConcentrationSymbolIcon.setFont(fontSymbolIconLabel);
        labelConcentrationSymbolIcon.setAlignmentX((float) 0.5);
        labelConcentrationSymbolIcon.setHorizontalAlignment(SwingConstants.CENTER);
        labelConcentrationSymbolIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        labelConcentrationSymbolIcon.setText("TransitionState");

        labelRNASymbolIcon.setFont(fontSymbolIconLabel);
        labelRNASymbolIcon.setAlignmentX((float) 0.5);
        labelRNASymbolIcon.setHorizontalAlignment(SwingConstants.CENTER);
        labelRNASymbolIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        labelRNASymbolIcon.setText("Specie");

        labelPriteinSymbolIcon.setFont(fontSymbolIconLabel);

        labelPriteinSymbolIcon.setAlignmentX((float) 0.5);
        labelPriteinSymbolIcon.setHorizontalAlignment(SwingConstants.CENTER);
        labelPriteinSymbolIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        labelPriteinSymbolIcon.setText("Protein");

        labelMetaboliteSymbolIcon.setText("Metabolite");

        labelMetaboliteSymbolIcon.setFont(fontSymbolIconLabel);
        labelMetaboliteSymbolIcon.setAlignmentX((float) 0.5);
        labelMetaboliteSymbolIcon.setHorizontalAlignment(SwingConstants.CENTER);
        labelMetaboliteSymbolIcon.setHorizontalTextPosition(SwingConstants.CENTER);

        labelWhiteBoxSymbolIcon.setText("WhiteBox");
        labelWhiteBoxSymbolIcon.setFont(fontSymbolIconLabel);
        labelWhiteBoxSymbolIcon.setAlignmentX((float) 0.5);
        labelWhiteBoxSymbolIcon.setHorizontalAlignment(SwingConstants.CENTER);
        labelWhiteBoxSymbolIcon.setHorizontalTextPosition(SwingConstants.CENTER);

        labelBlackBoxSymbolIcon.setText("BlackBox");
        labelBlackBoxSymbolIcon.setFont(fontSymbolIconLabel);
        labelBlackBoxSymbolIcon.setAlignmentX((float) 0.5);
        labelBlackBoxSymbolIcon.setHorizontalAlignment(SwingConstants.CENTER);
        labelBlackBoxSymbolIcon.setHorizontalTextPosition(SwingConstants.CENTER);

        labelEnvironemntalFactorSymbolIcon.setText("Environmental Factor");
        labelEnvironemntalFactorSymbolIcon.setFont(new java.awt.Font("Dialog", 1, 12));
        labelEnvironemntalFactorSymbolIcon.setFont(fontSymbolIconLabel);
        labelEnvironemntalFactorSymbolIcon.setAlignmentX((float) 0.5);
        labelEnvironemntalFactorSymbolIcon.setHorizontalAlignment(SwingConstants.LEFT);
        labelEnvironemntalFactorSymbolIcon.setHorizontalTextPosition(SwingConstants.CENTER);

        labelIonSignalSymbolIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        labelIonSignalSymbolIcon.setFont(fontSymbolIconLabel);
        labelIonSignalSymbolIcon.setAlignmentX((float) 0.5);
        labelIonSignalSymbolIcon.setHorizontalAlignment(SwingConstants.LEFT);
        labelIonSignalSymbolIcon.setText("Ion Signal");

        labelOthersSymbolIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        labelOthersSymbolIcon.setFont(fontSymbolIconLabel);
        labelOthersSymbolIcon.setAlignmentX((float) 0.5);
        labelOthersSymbolIcon.setHorizontalAlignment(SwingConstants.LEFT);
        labelOthersSymbolIcon.setText("Others");

        labelDNASymbolIcon.setFont(fontSymbolIconLabel);
        labelDNASymbolIcon.setAlignmentX((float) 0.5);
        labelDNASymbolIcon.setHorizontalAlignment(SwingConstants.LEFT);

        // イベント・リスナに登録（アイコンパンル)
        symbolIconPanelRNA.addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        // Each icon panel gets its own NetworkConstructor_symbolIconPanel_mouseAdapter bound to
        // this frame; the activator's adapter is added further down, next to the zoom panel setup.
        symbolIconPanelProtein.addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(
            this));
        symbolIconPanelMetabolite.addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(
            this));
        symbolIconPanelEnvironmentalFactor
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelIonSignal.addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(
            this));
        symbolIconPanelOthers.addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(
            this));
        symbolIconPanelInhibitor.addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(
            this));
        symbolIconPanelEnzyme.addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(
            this));
        symbolIconPanelBinding.addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(
            this));
        symbolIconPanelBindingChem
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelAssociation
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelAssociationChem
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelConversion
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelIrevConversion
            .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelDecomposition
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelTranslation
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelTransport.addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(
            this));
        symbolIconPanelConcentration
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelTranscrioption
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelProteinSynthesis
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelOther.addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(
            this));
        symbolIconPanelVBinding
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelVBindingChem
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelVAssociation
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelVAssociationChem
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        symbolIconPanelInnerLink
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));
        
        symbolIconPanelWhiteBox.addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(
          this));
        symbolIconPanelBlackBox.addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(
          this));
        
        // イベント・リスナの登録（ボタン）
        Dimension buttonSize = new Dimension(90, 20);

        // Each control button shares the 90 by 20 size as maximum and minimum; every one except
        // the cellular button also takes it as preferred size.
        submitButton.setAlignmentX((float) 0.5);
        submitButton.setBorder(BorderFactory.createRaisedBevelBorder());
        submitButton.setMaximumSize(buttonSize);
        submitButton.setMinimumSize(buttonSize);
        submitButton.setPreferredSize(buttonSize);
        submitButton.setActionCommand("submitButton");
        submitButton.setText("Synchronize");
        // Each button carries an action command naming it and is wired to its own adapter class,
        // which forwards to this frame.
        submitButton.addActionListener(new NetworkConstructor_submitButton_actionAdapter(this));

        cellularButton.setAlignmentX((float) 0.5);
        cellularButton.setBorder(BorderFactory.createRaisedBevelBorder());
        cellularButton.setMaximumSize(buttonSize);
        cellularButton.setMinimumSize(buttonSize);
        cellularButton.setToolTipText("");
        cellularButton.setActionCommand("cellularButton");
        cellularButton.setText(" Edit Compartment ");
        cellularButton.addActionListener(new NetworkConstructor_cellularButton_actionAdapter(this));

        expandButton.setAlignmentX((float) 0.5);
        expandButton.setBorder(BorderFactory.createRaisedBevelBorder());
        expandButton.setMaximumSize(buttonSize);
        expandButton.setMinimumSize(buttonSize);
        expandButton.setPreferredSize(buttonSize);
        expandButton.setToolTipText("");
        expandButton.setActionCommand("expandButton");
        expandButton.setText("  Expand  ");
        expandButton.setEnabled(true);
        expandButton.addActionListener(new NetworkConstructor_expandButton_actionAdapter(this));

        zoomIn.setAlignmentX((float) 0.5);
        zoomIn.setBorder(BorderFactory.createRaisedBevelBorder());
        zoomIn.setMaximumSize(buttonSize);
        zoomIn.setMinimumSize(buttonSize);
        zoomIn.setPreferredSize(buttonSize);
        zoomIn.setText("Zoom In (＋)");
        zoomIn.setEnabled(true);
        zoomIn.addActionListener(new NetworkConstructor_zoomIn_actionAdapter(this));
        Border labelBorder =
                new javax.swing.border.EtchedBorder(EtchedBorder.RAISED, Color.black, new Color(
                        134, 134, 134));

        zoomMagnification.setAlignmentX((float) 0.5);
        zoomMagnification.setBorder(labelBorder);
        zoomMagnification.setMaximumSize(buttonSize);
        zoomMagnification.setMinimumSize(buttonSize);
        zoomMagnification.setPreferredSize(buttonSize);
        // The readout shows the entry of NCConfiguration.MAGNIFICATIONS at the current
        // magnification index, followed by a percent sign.
        zoomMagnification
                .setText(NCConfiguration.MAGNIFICATIONS[NCConfiguration.getMagnification()] + "%");
        zoomMagnification.setHorizontalAlignment(SwingConstants.CENTER);
        zoomMagnification.setBackground(Color.white);

        zoomOut.setAlignmentX((float) 0.5);
        zoomOut.setBorder(BorderFactory.createRaisedBevelBorder());
        zoomOut.setMaximumSize(buttonSize);
        zoomOut.setMinimumSize(buttonSize);
        zoomOut.setPreferredSize(buttonSize);
        zoomOut.setMnemonic('0');
        zoomOut.setText("Zoom Out (－)");
        zoomOut.setEnabled(true);
        zoomOut.addActionListener(new NetworkConstructor_zoomOut_actionAdapter(this));
        zoomInLabel.setBackground(new Color(255, 255, 200));
        zoomInLabel.setAlignmentX((float) 0.5);
        zoomInLabel.setOpaque(true);
        zoomInLabel.setText("In");
        zoomOutLabel.setBackground(new Color(255, 255, 200));
        zoomOutLabel.setOpaque(true);
        zoomOutLabel.setText("Out");
        panelZoom.setMaximumSize(new Dimension(100, 230));
        panelZoom.setBackground(Color.lightGray);

        // ズームパネルに配置する
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.0;
        c.gridwidth = GridBagConstraints.REMAINDER; // end row
        jImagePanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

        symbolIconPanelActivator
                .addMouseListener(new NetworkConstructor_symbolIconPanel_mouseAdapter(this));

        // Buttons and the readout are added in this order: Synchronize, Edit Compartment, Expand,
        // Zoom Out, magnification, Zoom In.
        panelZoom.add(submitButton, null);
        panelZoom.add(cellularButton, null);
        panelZoom.add(expandButton, null);
        panelZoom.add(zoomOut, c);
        panelZoom.add(zoomMagnification, null);
        panelZoom.add(zoomIn, c);
        c.gridwidth = GridBagConstraints.RELATIVE;
        gridbag.setConstraints(zoomInLabel, c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(zoomOutLabel, c);
        c.gridwidth = GridBagConstraints.RELATIVE;
        gridbag.setConstraints(zoomIn, c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(zoomOut, c);

        // The zoom panel goes south and the menu bar north; the centre, west and east panels are
        // added further down.
        this.getContentPane().add(panelZoom, BorderLayout.SOUTH);

        cellPositionLabel.setOpaque(true);
        cellPositionLabel.setBackground(Color.white);
        cellPositionLabel.setAlignmentX((float) 0.5);
        cellPositionLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(178,
                        178, 178), new Color(124, 124, 124)), BorderFactory.createEmptyBorder(5, 0,
                5, 0)));
        // Minimum, maximum and preferred sizes are all CELL_POSITION_LABEL_SIZE, so BoxLayout
        // keeps the label at 100 by 20 whatever text it shows.
        cellPositionLabel.setMaximumSize(CELL_POSITION_LABEL_SIZE);
        cellPositionLabel.setMinimumSize(CELL_POSITION_LABEL_SIZE);
        cellPositionLabel.setPreferredSize(CELL_POSITION_LABEL_SIZE);
        cellPositionLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        // East column order: compartment label, species caption, six species icon panels, DNA
        // caption, then three gene icon panels.
        ncPanelEast.add(cellPositionLabel, null);
        ncPanelEast.add(labelRNASymbolIcon, null);
        ncPanelEast.add(symbolIconPanelRNA, null);
        ncPanelEast.add(symbolIconPanelProtein, null);
        ncPanelEast.add(symbolIconPanelMetabolite, null);
        ncPanelEast.add(symbolIconPanelEnvironmentalFactor, null);
        ncPanelEast.add(symbolIconPanelIonSignal, null);
        ncPanelEast.add(symbolIconPanelOthers, null);
        ncPanelEast.add(labelDNASymbolIcon, null);
        ncPanelEast.add(symbolIconPanelTranscrioption, null);
        ncPanelEast.add(symbolIconPanelProteinSynthesis, null);
        ncPanelEast.add(symbolIconPanelOther, null);
        // The image panel is added through its scroll pane, so scrolling is handled by that pane
        // inside the centre panel.
        ncPanelCenter.add(this.getImagePanel().getScrollPane());
        panelZoom.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent e) {

            }
        });
        this.getContentPane().add(ncPanelCenter, BorderLayout.CENTER);
        this.getContentPane().add(ncPanelWest, BorderLayout.WEST);
        this.getContentPane().add(ncPanelEast, BorderLayout.EAST);

        labelRegulatorIcon.setFont(fontSymbolIconLabel);
        labelRegulatorIcon.setAlignmentX((float) 0.5);

        labelRegulatorIcon.setHorizontalAlignment(SwingConstants.CENTER);
        labelRegulatorIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        // West column order: modifier caption with activator, inhibitor and enzyme; reaction
        // caption with nine reaction icon panels; transition-state caption and panel; then the
        // hidden inner-link pair.
        ncPanelWest.add(labelRegulatorIcon, null);

        ncPanelWest.add(symbolIconPanelActivator, null);

        ncPanelWest.add(symbolIconPanelInhibitor, null);

        ncPanelWest.add(symbolIconPanelEnzyme, null);

        labelReactionIcon.setFont(fontSymbolIconLabel);
        labelReactionIcon.setAlignmentX((float) 0.5);
        labelReactionIcon.setHorizontalAlignment(SwingConstants.CENTER);
        labelReactionIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        ncPanelWest.add(labelReactionIcon, null);
        ncPanelWest.add(symbolIconPanelBinding, null);
        ncPanelWest.add(symbolIconPanelBindingChem, null);
        ncPanelWest.add(symbolIconPanelAssociation, null);
        ncPanelWest.add(symbolIconPanelAssociationChem, null);
        ncPanelWest.add(symbolIconPanelConversion, null);
        ncPanelWest.add(symbolIconPanelIrevConversion, null);
        ncPanelWest.add(symbolIconPanelDecomposition, null);
        ncPanelWest.add(symbolIconPanelTranslation, null);
        ncPanelWest.add(symbolIconPanelTransport, null);

        ncPanelWest.add(labelConcentrationSymbolIcon, null);
        ncPanelWest.add(symbolIconPanelConcentration, null);

        labelVirtualReactionIcon.setFont(fontSymbolIconLabel);
        labelVirtualReactionIcon.setAlignmentX((float) 0.5);
        labelVirtualReactionIcon.setHorizontalAlignment(SwingConstants.CENTER);
        labelVirtualReactionIcon.setHorizontalTextPosition(SwingConstants.CENTER);

        labelInnerLinkIcon.setFont(fontSymbolIconLabel);
        labelInnerLinkIcon.setAlignmentX((float) 0.5);
        labelInnerLinkIcon.setHorizontalAlignment(SwingConstants.CENTER);
        labelInnerLinkIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        ncPanelWest.add(labelInnerLinkIcon, null);

        ncPanelWest.add(symbolIconPanelInnerLink, null);
        
        // インナーリンク線のアイコンを非表示に設定します。
        symbolIconPanelInnerLink.setVisible(false);
        labelInnerLinkIcon.setVisible(false);

        // イメージパネルを既定サイズにする
        this.getImagePanel().setDefaultSize();
        // デフォルト画面サイズの設定
        this.setSize(SIZE);
        // フレームのアイコンを設定します。
        Image image = null;
        // A null icon image leaves the default frame icon. An exception while loading it is
        // printed and does not stop construction.
        try {
            image = GNetBuilder.getGNetIconImage();
            if (image != null) {
                setFrameIcon(new ImageIcon(image));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // アイコン化・最大化・サイズ変更を可能にする
        this.setIconifiable(true);
        this.setMaximizable(true);
        this.setResizable(true);
        // The frame becomes visible at the end of jbInit itself, so it is already showing when the
        // constructor with a main panel applies the palette colours.
        this.setVisible(true);
    }

    /**
     * シンボルアイコンの表示制御（処理なし）<br>
     */
    public void setBFWSymbolIcon(boolean view) {
    }

    /**
     * 仮想記号の読込・作成・削除・更新モジュールを準備し、仮想記号を読み込みます。<br>
     */
    public void setVirtualSymbol() {
        // 仮想記号リーダの準備
        ncVReader = new NCVirtualSymbolReader(MP, sctl);
        // The deletor is built on the reader, so the reader is created first. Every method that
        // uses the four helper fields needs this call beforehand.
        ncVCreator = new NCVirtualSymbolCreator(MP);
        ncVDeletor = new NCVirtualSymbolDeletor(ncVReader);
        ncVUpdator = new NCVirtualSymbolUpdator(MP);
        try {
            // 仮想記号を取得します。
            sctl = this.ncVReader.loadAndGet();
            this.setImagePanelSize();
            
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * イメージ・パネルのイベント（マウスドラッグ）をアダプタします。<br>
     * 
     * @param e マウスイベント。<br>
     */
    void jImagePanel_mouseDragged(MouseEvent e) {
        // パネル拡大率情報
        VPanelInformation vpanelInfo =
            (VPanelInformation) MainPanel.commPanelInfo.firstElement();
        // The drag bound is a rectangle at the origin whose width and height both equal the expand
        // value, for example 1600 by 1600.
        Rectangle rect =
            new Rectangle(CommonACCY.changeStringToInt(vpanelInfo.getExpand()),
                CommonACCY.changeStringToInt(vpanelInfo.getExpand()));
        // マウスポイントを絵面上のポイントに変換します。
        Point mousePoint =
            NCConfiguration.getLeftMousePoint(e.getPoint());
        // translatePoint adds the offset to the event's own coordinates, so setCelluler and the
        // shape control below both see the shifted point.
        e.translatePoint((int) mousePoint.getX(), (int) mousePoint.getY());
        setCelluler(e);
        // The panel is repainted and the virtual model updated only when the shape control reports
        // a change, so a drag that changes nothing does not rerun the compartment pass.
        if (getShapeCtrl().mouseDragged(e, getShapeCtrl(), rect)) {
            jImagePanel.repaint();
            updateVirtualSymbol(getShapeCtrl());
        }
    } // end of jImagePanel_mouseDragged()

    /**
     * イメージ・パネルのイベント（マウスムーブ）をアダプタします。<br>
     * 
     * @param e マウスイベント。<br>
     */
    void jImagePanel_mouseMoved(MouseEvent e) {
        // マウスポイントを絵面上のポイントに変換します。
        Point mousePoint =
            NCConfiguration.getLeftMousePoint(e.getPoint());
        e.translatePoint((int) mousePoint.getX(), (int) mousePoint.getY());
        // Moving only updates the compartment label and the shared compartment fields; no shape is
        // touched.
        setCelluler(e);

    } // end of jImagePanel_mouseMoved()

    /**
     * シンボル・コントロール（キー押下）を制御します。<br>
     */
    public void keyPressed(KeyEvent e) {
        // Only the Control key is forwarded to the shape control; every other key is ignored here,
        // as in keyReleased.
        if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
            sctl.keyPressed(e);
        }
    } // end of keyPressed()

    /**
     * シンボル・コントロール（キー解放）を制御します。<br>
     */
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
            sctl.keyReleased(e);
        }
    } // end of keyReleased()

    /**
     * 現在選択されている細胞位置を表示する、ラベルをセットします。<br>
     */
    public void setCelluler(java.awt.event.MouseEvent e) {
        // Coordinates are scaled by NCConfiguration.getMagnificationSize() and truncated to int
        // before the hit test: at a factor of 2.0, pointer (50, 30) is tested at (100, 60).
        String locate =
            this
                    .setCelluler(
                        (int) (e.getX() * NCConfiguration.getMagnificationSize()),
                        (int) (e.getY() * NCConfiguration.getMagnificationSize()));
        // A null or one-character result leaves both static fields as they were, though the label
        // below is still set to it.
        if (locate != null && locate.length() > 1) {
            if (locate.indexOf(".") > 0) {
                // Without a dot, the whole string becomes the number, so the range check below
                // passes only if it converts to a value from 1 to 9.
                cellularComponentNo = locate.substring(0, locate.indexOf("."));
            }
            else {
                cellularComponentNo = locate;
            }
            if (CommonACCY.changeStringToInt(cellularComponentNo) > 0
                && CommonACCY.changeStringToInt(cellularComponentNo) < 10) {
                // In the accepted case, indexOf(".") + 1 skips past the dot, so "1.environment"
                // yields component "environment" with number "1". Out-of-range numbers become "9",
                // with the whole string as the component.
                cellularComponent = locate.substring(locate.indexOf(".") + 1, locate.length());
            }
            else {
                cellularComponentNo = "9";
                cellularComponent = locate;
            }
        }
        cellPositionLabel.setText(locate);
    }

    /**
     * 指定した座標にある細胞位置を返します。<br>
     * 細胞位置が未設定の場合はnullを返します。
     */
    public String setCelluler(int X, int Y) {
        // The result is a layout name from the matching entry, "1.environment" when no layout
        // contains the point, or null when vCL is unset.
        String locate = "";
        int select = -1;
        // パネル拡大率情報
        VPanelInformation vPanelInformation =
            (VPanelInformation) MainPanel.commPanelInfo.firstElement();
        // MainPanel.commPanelInfo.firstElement() is read just above, before this test, so even the
        // null return needs a non-empty panel information vector.
        if (this.vCL == null) {
            return null;
        }
        // Every layout is tested, and a later match overwrites an earlier one, so where layouts
        // overlap the one latest in vCL wins.
        for (int i = 0; i < vCL.size(); i++) {
            VCellularLayout cl = (VCellularLayout) vCL.elementAt(i);
            int currCX = CommonACCY.changeStringToInt(cl.getCellularLayout_cx());
            int currCY = CommonACCY.changeStringToInt(cl.getCellularLayout_cy());
            int currLn = CommonACCY.changeStringToInt(cl.getCellularLayout_l());
            int currH = CommonACCY.changeStringToInt(cl.getCellularLayout_h());
            int currW = CommonACCY.changeStringToInt(cl.getCellularLayout_w());

            if (cl.getCellularLayout_cat().equals("Circle")) {
                // Circles compare squared distance with squared radius: centre (100, 100) with
                // radius 50 contains (130, 140), since 30*30 + 40*40 = 2500 is not above 2500.
                if (((currCX - X) * (currCX - X) + (currCY - Y) * (currCY - Y)) <= (currLn * currLn)) {
                    select = i;
                }
            }
            else if (cl.getCellularLayout_cat().equals("Square")
                && ((currCX - currW / 2) <= X && X <= (currCX + currW / 2))
                && ((currCY - currH / 2) <= Y && Y <= (currCY + currH / 2))) {
                // Squares test both axes against the centre plus or minus half the size, halved
                // with integer division: width 51 around x 100 spans 75 through 125, with both
                // edges included.
                select = i;
            }
        }
        if (select < 0) {
            locate = "1.environment";
        }
        else {
            VCellularLayout cl = (VCellularLayout) vCL.elementAt(select);
            locate = cl.getCellularLayout();
        }

        return locate;
    }

    /**
     * 線の色を非圧縮状態に設定します。<br>
     */
    public void setDeCompressColor() {
        // The reset runs before the shape control's decompress colouring; calling
        // sctl.setDeCompressColor alone would skip it.
        resetLineColor();
        sctl.setDeCompressColor();
    }

    /**
     * 線の色を初期化します。<br>
     */
    public void resetLineColor() {
        sctl.resetLineColor();
    }

    /**
     * ホワイトボックス内の反応を非圧縮状態に設定します。<br>
     * 
     * @param vwhitebox 解除対象のホワイトボックス。<br>
     */
    public void setDeCompressColor(VWhitebox vwhitebox) {
        // Unlike the no-argument form, this overload does no reset first.
        sctl.setDeCompressColor(vwhitebox);
    }

    /**
     * オプションをコピーしたデータを実際に用いるようにします。<br>
     */
    public void setOriginalConnectPoint() {
        this.sctl.setOriginalConnectPoint();
    }

    /**
     * オプションをコピーしたデータを実際に用いるようにします。<br>
     */
    public void setOriginalConnectPoint(String whiteboxID) {
        
        // Works on the whitebox found in the current VModel; an unknown ID does nothing.
        VModel vmodel = VModelMGR.instance().getVModel();
        VWhitebox vwhitebox = vmodel.getTableOfVWhiteboxes(whiteboxID);
        if (vwhitebox != null) {
            // The whitebox's own entry is converted first, then each stored reaction and
            // regulator, looked up in sctl by its ID.
            this.sctl.setOriginalConnectPoint(whiteboxID);
            // 反応の接続点を変換
            Vector storedVReactions = vwhitebox.getListOfStoredVReactions();
            for (int i=0; i< storedVReactions.size(); i++) {
                StoredVReaction storedVReaction = (StoredVReaction) storedVReactions.get(i);
                this.sctl.setOriginalConnectPoint(this.sctl.getSymbol(storedVReaction.getVReactionID()));
            }

            // 調節子の接続点を変換
            Vector storedVRegulators = vwhitebox.getListOfStoredVRegulators();
            for (int i=0; i< storedVRegulators.size(); i++) {
                StoredVRegulator storedVRegulator = (StoredVRegulator) storedVRegulators.get(i);
                this.sctl.setOriginalConnectPoint(this.sctl.getSymbol(storedVRegulator.getVRegulatorID()));
            }

            // ホワイトボックス下のホワイトボックス
            Vector storedVWhiteboxes = vwhitebox.getListOfStoredVWhiteboxes();
            for (int i=0; i< storedVWhiteboxes.size(); i++) {
                StoredVWhitebox storedVWhitebox = (StoredVWhitebox) storedVWhiteboxes.get(i);
                // Nested whiteboxes are handled by recursion, depth first, each through the same
                // lookup in the current VModel.
                this.setOriginalConnectPoint(storedVWhitebox.getWhiteboxID());
            }
        }
    }

    /**
     * 
     * マウスイベントの内容を出力します。<br>
     * 
     */
    public void printMouseEvent(String mouseEventMSG) {
        // Messages are prefixed and handed to print, whose body is empty, so nothing is written
        // unless a subclass overrides print.
        print("[NCMouseEvent]-" + mouseEventMSG);
    } // end of printMouseEvent()

    /**
     * 
     * 例外処理はプリントに出力します。<br>
     * 
     */
    public void printException(String exceptionMSG) {
        print("NCException:" + exceptionMSG);
    } // end of printException()

    /**
     * 
     * 出力処理（処理なし）<br>
     * 
     */
    public void print(String message) {
    } // end of print()

    // ＜メイン処理＞ --------------------------------------------------

    /**
     * ＜メイン処理＞<br>
     * 
     * @param args 引数
     */

    public static void main(String[] args) {

        try {
            // The system look and feel is tried first; on failure the exception is printed and the
            // default look and feel stays in effect.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // A stand-alone launch uses the constructor without a main panel and places the internal
        // frame directly into an 800 by 600 JFrame.
        NetworkConstructor me = new NetworkConstructor();
        JFrame frame = new JFrame();
        frame.getContentPane().add(me);
        frame.setSize(800, 600);
        frame.show();
    }

}
