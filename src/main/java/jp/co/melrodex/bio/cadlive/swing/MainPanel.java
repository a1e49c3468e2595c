/*
 * Runs a model session on a desktop pane. It builds the startup dialogs, creates the NC, DE, WB
 * and FWE components once, and moves model data between an XML Model and a set of static lists of
 * virtual objects plus the VModelMGR singleton. Loading goes through getFromGNetComm, where
 * VSConverter fills the lists and the VModel. ReturnDialog then creates or reuses the components,
 * places, shows and reloads them. Saving goes back through setToGNetComm, which recomputes layouts
 * and equations and feeds the same lists to VSTranslator; SaveXML or SaveTempXML then stores the
 * result under a folder read from the ini file. The lists, components and dialogs are static, so
 * every MainPanel instance and every static caller, such as hasReactionEquation, shares them.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.BorderLayout;
import java.awt.Point;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.FrameWorkEditorMGR;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.OptionSymbolPlayerNameMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDividedSpecie;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VColorInfomation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.cadlive.swing.whitebox.WhiteBoxWindow;
import jp.co.melrodex.bio.cadlive.util.CadliveIni;
import jp.co.melrodex.bio.cadlive.util.VSConverter;
import jp.co.melrodex.bio.cadlive.util.VSTranslator;
import jp.co.melrodex.bio.util.misc.ExtendedHashtable;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * CadliveのMainPanel.</br> GNetBuilderのメインパネル(JDesktopPaneを継承).<br>
 * 各ウィンドウとダイアログの生成・表示をコントロールする.
 */
public class MainPanel extends JDesktopPane {

    /**
     * Resolved once, when the class is initialized, from CadliveIni.getFilePath(); the save
     * methods here build their paths from their own ini lookups.
     */
    private static final String OUTPUT_FILE_NAME = CadliveIni.getFilePath();

    // 共通仮想オブジェクトクラスのカウント用変数（VPlayer, VRegulator）
    private int player_id = 0;
    /**
     * The regulator and reaction accessors both read and write this one field, and the player and
     * gene accessors both use player_id, so setting either ID of a pair changes what the other
     * getter returns; initMaxID zeroes both.
     */
    private int reaction_id = 0;

    // 領域・機能編集分野拡張　仮想オブジェクトクラスのカウント用変数（VBFWNode）
    int bfw_reaction_id = 0;
    /**
     * These package-private counters are exposed through the BFW getters and setters and are all
     * reset to 0 by initMaxID.
     */
    int bfw_node_id = 0;
    int bfw_domain_id = 0;
    int bfw_element_id = 0;
    int bfw_innerlink_id = 0;

    // 交換パラメータ
    public static String SPECIES_ID = new String("0");
    /**
     * ReturnDialog copies these static IDs from the first entries of commSpecies and commBProcess;
     * setVirtualSymbolID overwrites them and stamps them onto every list entry.
     */
    public static String BIO_LOGICAL_PROCESS_ID = new String("0");
    /**
     * The lists stay null until resetVirtualSymbol, run from the constructor, gives each an empty
     * typed Vector. getFromGNetComm then swaps in the converter's lists, and setToGNetComm passes
     * these same references to VSTranslator, so whatever other code puts into them is what gets
     * saved.
     */
    public static Vector commSpecies = null;
    public static Vector commBProcess = null;
    public static Vector commReaction = null;
    public static Vector commRegulator = null;
    public static Vector commPlayer = null;
    public static Vector commREquation = null;
    public static Vector commCEquation = null;
    public static Vector commCLayout = null;
    public static Vector commCInformation = null;
    public static Vector commLStatus = null;
    public static Vector commPanelInfo = null;
    /**
     * Replaced and reloaded by each constructor call, so the most recently built panel's instance
     * is the one all classes see.
     */
    public static OptionSymbolPlayerNameMGR optionSymbolPlayerNameMGR;

    // GUI用変数
    private BorderLayout borderLayout1 = new BorderLayout();

    /**
     * Each is created lazily, only the first time ReturnDialog finds it null, and then reused for
     * every later model. The WindowCtrl and reload methods use these without null checks, so they
     * must not run before the first ReturnDialog.
     */
    public static NetworkConstructor NC = null;
    public static DataEditor DE = null;
    public static WhiteBoxWindow WB = null;
    public static FrameWorkEditorMGR FWE = null; // 領域・機能編集分野における各viewの管理を行うクラス

    /**
     * False after WindowCtrlStandard and true after WindowCtrlDomain, whatever argument either
     * receives; read through getBFWViewFlg.
     */
    private boolean bfwViewFlg = false;

    // ダイアログ用変数
    private static OpeningDialog OD = null; // 「新規／開く」選択画面
    /**
     * Built in jbInit and rebuilt by reloadDialog; the setVisible helpers use them without null
     * checks.
     */
    private static OpenNetwork ON = null; // 「開くダイアログ」ファイル選択画面
    private static FirstDialog FD = null; // 「ローディングダイアログ」
    private static SecondDialog SD = null; // 「ガイドパネル」
    private JFrame frame;

    public JFrame getFrame() {
        return frame;
    }

    /**
     * @return Returns the player_id.
     */
    public int getPlayerID() {
        return player_id;
    }

    /**
     * @return Returns the reaction_id.
     */
    public int getRegulatorID() {
        // Returns the same field as getReactionID.
        return reaction_id;
    }
    /**
     * @return Returns the reaction_id.
     */
    public int getReactionID() {
        return reaction_id;
    }

    /**
     * @return Returns the player_id.
     */
    public int getGeneID() {
        // Returns the same field as getPlayerID.
        return player_id;
    }

    /**
     * @return Returns the bfw_node_id .
     */
    public int getBFWNodeID() {
        return bfw_node_id;
    }

    /**
     * @return Returns the bfw_reaction_id.
     */
    public int getBFWReactionID() {
        return bfw_reaction_id;
    }

    /**
     * @return Returns the bfw_domain_id .
     */
    public int getBFWDomainID() {
        return bfw_domain_id;
    }

    /**
     * @return Returns the bfw_element_id .
     */
    public int getBFWElementID() {
        return bfw_element_id;
    }

    /**
     * @return Returns the bfw_innerlink_id .
     */
    public int getBFWInnerLinkID() {
        return bfw_innerlink_id;
    }

    /**
     * @return Returns the FirstDialog
     */
    public FirstDialog getFirstDialog() {
        return FD;
    }
    /**
     * @return Returns the OpeningDialog
     */
    public OpeningDialog getOpeningDialog() {
        return OD;
    }
    /**
     * @return Returns the OpenNetwork
     */
    public OpenNetwork getOpenNetwork() {
        return ON;
    }
    /**
     * @param p_id The player_id to set.
     */
    public void setPlayerID(int p_id) {
        player_id = p_id;
    }
    /**
     * @param r_id The reaction_id to set.
     */
    public void setRegulatorID(int r_id) {
       // Writes reaction_id, the field that getReactionID also returns.
       reaction_id = r_id;
    }
    /**
     * @param r_id The reaction_id to set.
     */
    public void setReactionID(int r_id) {
       reaction_id = r_id;
    }
    /**
     * @param g_id The player_id to set.
     */
    public void setGeneID(int g_id) {
        // Writes player_id, the field shared with setPlayerID.
        player_id = g_id;
    }
    /**
     * @param r_id The bfw_reaction_id to set.
     */
    public void setBFWReactionID(int r_id) {
        bfw_reaction_id = r_id;
    }
    /**
     * @param n_id The bfw_node_id to set.
     */
    public void setBFWNodeID(int n_id) {
        bfw_node_id = n_id;
    }
    /**
     * @param d_id The bfw_domain_id to set.
     */
    public void setBFWDomainID(int d_id) {
        bfw_domain_id = d_id;
    }
    /**
     * @param e_id The bfw_element_id to set.
     */
    public void setBFWElementID(int e_id) {
        bfw_element_id = e_id;
    }
    /**
     * @param l_id The bfw_innerlink_id to set.
     */
    public void setBFWInnerLinkID(int l_id) {
        bfw_innerlink_id = l_id;
    }
    /**
     * @param OD The OpeningDialog to set.
     */
    public void setOpeningDialog(OpeningDialog OD) {
        // Assigns the static field, so the dialog is replaced for every MainPanel instance, not
        // only this one.
        MainPanel.OD = OD;
    }
    /**
     * @param ON The OpenNetwork to set.
     */
    public void setOpenNetwork(OpenNetwork ON) {
        MainPanel.ON = ON;
    }

    public WhiteBoxWindow getWB() {
        return WB;
    }

    /**
    * Construct the frame
    */
    public MainPanel(JFrame f) {
        // Any failure while loading the option names or building the dialogs is printed and
        // rethrown, so no panel is constructed with null dialog fields.
        try {
            // Stored first because jbInit reads frame for dialog owners and placement.
            this.frame = f;
            // The option manager is loaded before jbInit, so a load failure reaches the catch
            // below before any dialog exists.
            optionSymbolPlayerNameMGR = new OptionSymbolPlayerNameMGR();
            optionSymbolPlayerNameMGR.load();
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /**
     * Component initialization
     *
     * @throws java.lang.Exception
     */
    void jbInit() throws Exception {
        //仮想オブジェクト
        resetVirtualSymbol();

        // By this point every static list has a fresh empty Vector and the VModelMGR model is
        // cleared. Each dialog below is built with this panel, the frame and true, where
        // reloadDialog passes false.
        Point thisPoint = frame.getLocation();

        // セカンドダイアログ生成
        SD = new SecondDialog(this, frame, true);

        // オープンネットワークダイアログ生成
        ON = new OpenNetwork(this, frame, true);
        ON.setLocationRelativeTo(frame);
        // オーデオオダイアログ生成
        OD = new OpeningDialog(this, frame, true);
        OD.setLocationRelativeTo(frame);

        // ローディングダイアログ生成
        FD = new FirstDialog(this, frame, "CADLIVE", true);
        // setLocationRelativeTo centres the dialog over the frame, or on the screen if the frame
        // is not showing yet.
        FD.setLocationRelativeTo(frame);
    }

    public void initMaxID() {

        // resetVirtualSymbol leaves these counters alone, so clearing the data and clearing the
        // counters are separate calls.
        player_id = 0;
        reaction_id = 0;

// 領域・機能編集分野拡張
        bfw_reaction_id = 0;
        bfw_node_id = 0;
        bfw_domain_id = 0;
        bfw_element_id = 0;
        bfw_innerlink_id = 0;
    }

   /**
    * FIRST DIALOGから帰ってきたとき、内部モデルの実体化
    * @param isRead  initialMode時にはFalse
    * 　　　　　　　　read時にはtrueとし、初めてReadする時、NC、DE、WB生成
    * @param model   読み込み時のModelオブジェクトデータ
    */
    public void ReturnDialog(boolean isRead, Model model){

        // When false, the static lists are used as they stand; when true, they are first replaced
        // by the lists converted from the given Model.
        if (isRead == true) {
            //setFromGNetCommで取得したCommVector内容をVSpeciesに展開する
            getFromGNetComm(model);

        }
        // Both lists must hold at least one entry: Vector.get(0) on an empty list throws
        // ArrayIndexOutOfBoundsException, and a null list throws NullPointerException. Only these
        // first entries set the panel-wide species and process IDs.
        VSpecies vs = (VSpecies) commSpecies.get(0);
        VBiologicalProcess vbp = (VBiologicalProcess) commBProcess.get(0);

        MainPanel.SPECIES_ID = vs.getSpecies_ID();
        MainPanel.BIO_LOGICAL_PROCESS_ID = vbp.getBiologicalProcess_ID();


        // Placement origin is this pane's location within its parent; the location is read again
        // further down, just before WB is placed.
        Point thisPoint = this.getLocation();

        // ネットワークコンストラクターのクラスインスタンスの生成
        if(NC == null){
            // Each component is added to this desktop pane only when it is created, so a model
            // loaded later reuses it and no duplicate is added.
            NC = new NetworkConstructor(this);
            this.add(NC);
        }
        // データエデイタのクラスインスタンスの生成
        if(DE == null ){
            DE = new DataEditor(this);
            this.add(DE);
        }
        // ホワイトウィンドウのクラスインスタンスの生成
        if(WB == null){
            WB = new WhiteBoxWindow(this);
            this.add(WB);
        }
        // 領域・機能編集分野における各viewの管理のクラスインスタンスの生成
        if(FWE == null){
            FWE = new FrameWorkEditorMGR(this); // 領域・機能編集分野における各viewの管理のクラスインスタンスの生成
            // The manager itself is not added to the pane; the component returned by getFWE() is.
            this.add(FWE.getFWE());
        }

        // NCのcellularレイアウトの値をcommCLayoutから設定します。
        NC.setCellularLayout(MainPanel.commCLayout);
        //VObject→DataEditor
        this.setTitle(vbp.getBiologicalProcessName());

        // ネットワーク・コンストラクターに仮想オブジェクト・セット
        NC.setVirtualSymbol();

        // Offsets from the pane origin: NC goes 50 pixels down, DE sits at the origin, the FWE
        // view 25 down and WB 820 right and 50 down. For example, an origin of (0,0) puts NC at
        // (0,50) and WB at (820,50).
        int x,y;
        //位置指定
        x = (int)thisPoint.getX() + 0;
        y = (int)thisPoint.getY() + 50;
        // NCサア位置移動
        NC.setLocation(x,y);

        x = (int)thisPoint.getX() + 600;
        y = (int)thisPoint.getY() + 0;
        x = (int)thisPoint.getX() + 600;
        y = (int)thisPoint.getY() + 220;
        x = (int)thisPoint.getX() + 600;
        y = (int)thisPoint.getY() + 440;
        // DEサア位置移動
        DE.setLocation(thisPoint);
        // DE is reloaded here, after NC has received the virtual symbols, and reloaded again at
        // the end, after the equations are regenerated.
        this.reloadDE();

        // Starting state is NC and DE shown, WB and the FWE view hidden. The GNetBuilder status
        // flags set below mirror these four states, and their cast requires the frame to be a
        // GNetBuilder.
        WB.setVisible(false);
        DE.setVisible(true);
        NC.setVisible(true);
        FWE.getFWE().setVisible(false); // 領域・機能編集分野の情報を反映したFWEの表示部分をコントロール
        // Hides the FWE view while its data is uploaded and NC's image panel is repainted;
        // reloadFWE, after the view is moved, uploads once more.
        WindowCtrlFWE(false); // FWEを非表示にして再読込する
        y = (int)thisPoint.getY() + 25;
        // FWEサシの位置移動
        FWE.getFWE().setLocation((int)thisPoint.getX(),(int)thisPoint.getY() + 25 );
        this.reloadFWE(); //FWEの再読込

        ((GNetBuilder)frame).setWBStatus(false);
        ((GNetBuilder)frame).setFWEStatus(false);
        ((GNetBuilder)frame).setDEStatus(true);
        ((GNetBuilder)frame).setNCStatus(true);
        // Selection runs DE, then the FWE view, then NC, so NC is selected last when all succeed.
        // An exception skips the remaining calls and is printed, and the method carries on.
        try {
            DE.setSelected(true);
            FWE.getFWE().setSelected(true);
            NC.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after NC holds the virtual symbols; a fresh AvailableData is built on this panel
        // for the call.
        AvailableData ad = new AvailableData(this);	//availableData;
        ad.setRegulatorComplexCellularLayout();

    	thisPoint = this.getLocation();
        x = (int)thisPoint.getX() + 820;
        y = (int)thisPoint.getY() + 50;
        // GNetサシの位置移動
        WB.setLocation(x,y);
        this.reloadWhiteBoxWindow(); //White Boxツリーの再設定
        VModel vm = VModelMGR.instance().getVModel();
       // WB is shown, and its status flag set, only when the model has at least one whitebox;
       // otherwise it stays hidden as set above.
       if(vm.getListOfVWhiteboxes().size()>0){
           WB.setVisible(true);
           ((GNetBuilder)frame).setWBStatus(true);
       }

        // Equations are regenerated with a null argument before the final repaint, and DE and the
        // FWE view are reloaded after that, so both are refreshed after regeneration.
        EquationMGR eqMgr = new EquationMGR();
        eqMgr.GenerateEquation(null);

        // ボックスを描画し、ラベルを表示する
		NC.repaint();

        // データエディタ、領域編集画面への反映
        reloadDE();	// データエディタ画面
        reloadFWE();	// 領域・機能編集分野の情報を反映したFWEの画面
    }

    /**
    * ネットワークコンストラクタを表示するかのコントロールとステファス反映
    * @param sts 現在の選択状態
    */
    void WindowCtrlNC(boolean sts){
        // ネットワークコンストラクタ表示
        NC.setVisible(sts);
    }

    /**
    * データエディタを表示するかのコントロールとステファス反映
    * @param sts 現在の選択状態
    */
    void WindowCtrlDE(boolean sts){
        // データエディタ表示
        DE.setVisible(sts);
    }

    /**
    * モデル一覧を表示のコントロールとステファス反映
    * @param sts 現在の選択状態
    */
    void WindowCtrlMV(boolean sts){
    }

    /**
    * Genes一覧を表示のコントロールとステファス反映
    * @param sts 現在の選択状態
    */
    void WindowCtrlGV(boolean sts){
    }
    /**
     * Proteins一覧を表示するかのコントロールとステファス反映
     *
     * @param sts
     *            現在の選択状態
     */
    void WindowCtrlPV(boolean sts) {
    }

    public void updateViewer(){

    }

    /**
    * ホワイトボックスウィンドウ表示するかのコントロールとステファス反映
    * @param sts 現在の選択状態
    */
    void WindowCtrlWB(boolean sts){
        // ホワイトボックスウィンドウ表示
        WB.setVisible(sts);
    }

    /**
     * 領域・機能一覧を表示するかのコントロールとステータス反映
     *
     * @param sts 現在の選択状態
     */
    public void WindowCtrlFWE(boolean sts) {
        // upload runs whether sts shows or hides the view, so hiding also refreshes its data; NC's
        // image panel is repainted afterwards.
        FWE.getFWE().setVisible(sts);
        FWE.upload();
    	NC.getImagePanel().repaint();
    }

    /**
     * 標準モードの表示のコントロールとステータス反映
     *
     * @param sts 現在の選択状態
     */
    public void WindowCtrlStandard(boolean sts) {
        // The flag changes even when sts is false. The menu check boxes are updated only when sts
        // is true, which sets Standard on and Domain off together.
        bfwViewFlg = false;
        if(sts){
	        getGNetBuilder().jCheckBoxMenuItemStandard.setState(true);
	        getGNetBuilder().jCheckBoxMenuItemDomain.setState(false);
        }
    	NC.getImagePanel().repaint();
    }

    /**
     * 領域・機能編集モードの表示のコントロールとステータス反映
     *
     * @param sts 現在の選択状態
     */
    public void WindowCtrlDomain(boolean sts) {
        // As in WindowCtrlStandard, the flag is set regardless of sts. On true, three menu items
        // are set and DE, the FWE view and NC are selected in that order; a failed selection
        // silently skips the rest.
        bfwViewFlg = true;
        if(sts){
	        getGNetBuilder().jCheckBoxMenuItemStandard.setState(false);
	        getGNetBuilder().jCheckBoxMenuItemDomain.setState(true);
	        getGNetBuilder().jCheckBoxMenuItem7.setState(true);

	        try {
	            DE.setSelected(true);
	            FWE.getFWE().setSelected(true);
	            NC.setSelected(true);
	        } catch (Exception e) {
	            // 選択できない場合は無視する
	        }
        }
    	NC.getImagePanel().repaint();
    }

    public boolean getBFWViewFlg(){
        return bfwViewFlg;
    }

    /**
    * ModelをVSConverterで変換し、各仮想オブジェクトを取得する
    */
    void getFromGNetComm(Model model) {
    	// Any exception is printed and rethrown. Static lists assigned before the failure keep
    	// their new values, and the rest keep the previous model's.
    	try {

    		// The converter runs once, and every getter below reads from that single conversion.
    		VSConverter comm = new VSConverter(model);
			comm.convert();
//-----------------------------------------------------------------------------------------------
    		//変換されたデータを取り出して、このクラスの各Vectorにセットする。
    		MainPanel.commSpecies = comm.getVSpeciesList();

    		MainPanel.commBProcess = comm.getVBiologicalProcessList();

    		MainPanel.commReaction = comm.getVReactionList();

    		MainPanel.commRegulator = comm.getVRegulatorList();

    		MainPanel.commPlayer = comm.getVPlayerList();

    		MainPanel.commREquation = comm.getVReactionEquationList();

    		MainPanel.commCEquation = comm.getVChemicalEquationList();

    		MainPanel.commCLayout = comm.getVCellularLayoutList();

    		MainPanel.commCInformation = comm.getVColorInfomationList();

    		MainPanel.commLStatus = comm.getVLineStatusList();

    		MainPanel.commPanelInfo = comm.getVPanelInformationList();

            // Whiteboxes and the BFW objects go into the VModelMGR singleton, not into static
            // fields. Entries are added to whatever that model already holds; resetVirtualSymbol
            // is what clears it.
            Vector wbCom = comm.getVWhiteboxList();
            AvailableData ad = new AvailableData(this);	//availableData;

            new ExtendedHashtable();
            // 初期設定されたVModelMGRから取得する。
            VModel vm = VModelMGR.instance().getVModel();

            // The null check allows a converter with no whitebox list. The two passes put every
            // whitebox into the table before any compression value is applied, and the maximum
            // whitebox ID is set only after both passes.
            for(int i=0; wbCom != null && i<wbCom.size(); i++){
                VWhitebox wb = (VWhitebox)wbCom.get(i);
                vm.putTableOfVWhiteboxes(wb.getWhiteboxID(), wb);
            }

            // 各VWhiteBoxのisCompression値を取得して、そのTreeへ反映する
            for(int i=0; wbCom != null && i<wbCom.size(); i++){
                VWhitebox wb = (VWhitebox)wbCom.get(i);
                ad.setCompressionForDirectWhitebox(wb,wb.getIsCompression());
            }
            // VModel内のWhiteboxIDカウンタの設定
            vm.setMaxWhiteboxID();

            //取得されたCommVectorに存在する 領域・機能編集用のXMLデータをVBFWDividedSpecieにセットする
            Vector divspCom = comm.getVBFWDividedSpecieList();
            // Unlike the whitebox list, the four BFW lists are not null-checked, so a null list
            // from the converter fails the whole call.
            for(int i=0; i<divspCom.size(); i++){
            	VBFWDividedSpecie divsp = (VBFWDividedSpecie)divspCom.get(i);
                vm.putTableOfVBFWDividedSpecies(divsp.getAdditionalSpecieID(), divsp);
            }
            //取得されたCommVectorに存在する 領域・機能編集用のXMLデータをVBFWNodeにセットする
            Vector wdnodeCom = comm.getVBFWNodeList();
            for(int i=0; i<wdnodeCom.size(); i++){
            	VBFWNode dnode = (VBFWNode)wdnodeCom.get(i);
                vm.putTableOfVBFWNodes(dnode.getAdditionalNodeID(), dnode);
            }
            //取得されたCommVectorに存在する 領域・機能編集用のXMLデータをVBFWReactionにセットする
            Vector wdrectionCom = comm.getVBFWReactionList();
            for(int i=0; i<wdrectionCom.size(); i++){
            	VBFWReaction wdrection = (VBFWReaction)wdrectionCom.get(i);
                vm.putTableOfVBFWReactions(wdrection.getAdditionalReactionID(), wdrection);
            }
            //取得されたCommVectorに存在する 領域・機能編集用のXMLデータをVBFWInnerLinkにセットする
            Vector innerlinkCom = comm.getVBFWInnerLinkList();
            for(int i=0; i<innerlinkCom.size(); i++){
            	VBFWInnerLink innerlink = (VBFWInnerLink)innerlinkCom.get(i);
                // Inner links are keyed by getAdditionalSpecieID(), the same kind of key used for
                // the divided species above.
                vm.putTableOfVBFWInnerLinks(innerlink.getAdditionalSpecieID(), innerlink);
            }

            return;
    	} catch (Exception e) {
    		e.printStackTrace();
    		throw new RuntimeException(e);

    	}
    }

    /**
     * Recomputes regulator complex layouts and equations first, so the exported model includes
     * them. It then gathers whiteboxes and BFW objects from VModelMGR and hands them, with the
     * static lists, to VSTranslator. Whiteboxes and nodes are sorted by ID with the flag true; the
     * other BFW lists go in the order the VModel returns them. Exceptions from any step propagate
     * to the caller.
     */
    public Model setToGNetComm() throws Exception {

    	Model model = null;

    	AvailableData ad = new AvailableData(this);

    	ad.setRegulatorComplexCellularLayout();

		// モデルの自動計算
        EquationMGR eqMgr = new EquationMGR();
		eqMgr.GenerateEquation(null);

		// 設定
        VModelMGR vmm = VModelMGR.instance();
    	Vector wbWorkCom = vmm.getVModel().getListOfVWhiteboxes();
    	Vector wbCom = VWhitebox.sortByVWhiteboxID(wbWorkCom, true);
    	Vector diviedSpecieCom = vmm.getVModel().getListOfVBFWSpecies();
    	Vector nodeCom = vmm.getVModel().getListOfVBFWNodes();
    	Vector reactionCom = vmm.getVModel().getListOfVBFWReactions();
    	Vector separatelineCom = vmm.getVModel().getListOfVBFWInnerLinks();

        //オブジェクトID順にソートする
        nodeCom = VBFWNode.sortByVBFWNodeID(nodeCom, true);

        // The sixteen arguments are positional and all are Vectors, so a swapped pair still
        // compiles; keep them in the order setReferenceToVS declares.
        VSTranslator trans = new VSTranslator(null);

        // 各要素のVectorをTranslatorに設定する
        trans.setReferenceToVS(
        commSpecies,
        commBProcess,
        commReaction,
        commPlayer,
        commRegulator,
        commREquation,
        commCEquation,
        commCLayout,
        commCInformation,
        commLStatus,
        commPanelInfo,
        wbCom,
        diviedSpecieCom,
        nodeCom,
        reactionCom,
        separatelineCom
        );

        // xmlデータ(Model)を取得する
        model = trans.convert();

        return model;
    }
    /**
     * 通常終了系と"SaveAs"保存系
     *
     * @param fname
     * @param model
     * @throws FileLockException
     * @throws InterruptedException
     * @throws IOException
     * @throws ParserConfigurationException
     * @throws TransformerException
     */
    public void SaveXML(String fname, Model model) throws FileLockException,  InterruptedException, IOException, ParserConfigurationException, TransformerException{
    	//iniファイルからの設定
        String outputFilePath = CadliveIni.getFilePath("GNetData", "path");
        // The ini path is joined to fname with no separator, so the configured value must end with
        // one. The target path is passed to FileTool.fileBackUp before the model is pointed at it
        // and stored.
        FileTool.fileBackUp(outputFilePath+fname);
        model.setXML(outputFilePath+fname);
        // The same frame name and frame info strings are written into every model saved here and
        // by SaveTempXML.
        model.setFrame("CADLIVE");
        model.setFrameInfo("2.15");
        model.store();

    }
/**
 *
 * テンポラリーMODELをセーブする。
 * @param fname
 * @param model
 * @throws FileLockException
 * @throws InterruptedException
 * @throws IOException
 * @throws ParserConfigurationException
 * @throws TransformerException
 */
    public void SaveTempXML(String fname, Model model) throws FileLockException,  InterruptedException, IOException, ParserConfigurationException, TransformerException{
    	//iniファイルからの設定
        String outputFilePath = CadliveIni.getFilePath("GNetTemp", "path");
    	// Same steps as SaveXML, but the folder comes from the GNetTemp ini section.
    	FileTool.fileBackUp(outputFilePath+fname);
        model.setXML(outputFilePath+fname);
        model.setFrame("CADLIVE");
        model.setFrameInfo("2.15");
        model.store();
    }

    public void reloadDE(){
        DE.reload();
    }
    /**
     * Reloads NC, repaints it, then resets line colors through its shape controller.
     */
    public void reloadNC(){
        NC.reload();
        NC.repaint();
    	NC.getShapeCtrl().resetLineColor();
    }
    public void reloadWhiteBoxWindow(){
        WB.setVWhiteBoxTree();
    }
    public void reloadFWE(){
        FWE.upload();
    }
    /**
     * 「オーデオオダイアログ」表示設定
     * @param sts
     */
    public void setVisibleOpeningDialog(boolean sts){
          // Leaves OD's background setting as the two-argument overload last set it.
          OD.setVisible(sts);
    }
    /**
     * 「オーデオオダイアログ」表示設定
     * @param isBackDisplay true:背景あり false:背景なし
     */
    public void setVisibleOpeningDialog(boolean sts, boolean isBackDisplay){
        // The background mode is set before visibility changes, so the dialog appears with the
        // chosen mode.
        if(isBackDisplay){
            OD.setEffectiveBack();
        }else{
            OD.setInvalidBack();
        }
        OD.setVisible(sts);
    }
    /**
     * 「ローディングダイアログ」表示設定
     * @param sts 表示状況
     */
    public void setVisibleFirstDialog(boolean sts){
        FD.setVisible(sts);
    }
    /**
     * 「ガイドポップアップ表示」の表示制御
     * @param isBackDisplay true:背景あり false:背景なし
     */
    public void setVisibleSecondDialog(boolean sts, boolean isBackDisplay) {
        if(isBackDisplay){
            SD.setEffectiveBack();
        }else{
            SD.setInvalidBack();
        }
        SD.setVisible(sts);
    }
    /**
     * Keeps SD's current background setting.
     */
    public void setVisibleSecondDialog(boolean sts) {
        SD.setVisible(sts);
    }
    public SecondDialog getSecondDialog() {
        return SD;
    }

    /**
     * 「開くダイアログ表示」
     * @param sts
     * @param isBackDisplay
     */
    public void setVisibleOpenNetwork(boolean sts, boolean isBackDisplay){
        // Recentred on this panel only when showing, which replaces the frame-relative placement
        // from jbInit or reloadDialog.
        if(sts){
            ON.setLocationRelativeTo(this);
        }

        if(isBackDisplay){
            ON.setEffectiveBack();
        }else{
            ON.setInvalidBack();
        }
        ON.setVisible(sts);

    }

    public void setFocusFirstDialog(){
        FD.requestFocus();
    }

    /**
     * Replaces all four static dialogs with new instances built with false rather than jbInit's
     * true. FD gets the title Opening Dialog and is explicitly hidden.
     */
    public void reloadDialog(){
        Point thisPoint = frame.getLocation();

        // セカンドダイアログ生成
        SD = new SecondDialog(this, frame, false);
        SD.setLocationRelativeTo(frame);

        // オープンネットワークダイアログ生成
        ON = new OpenNetwork(this, frame, false);
        ON.setLocationRelativeTo(frame);

        // オープニングダイアログ生成
        OD = new OpeningDialog(this, frame, false);
        OD.setLocationRelativeTo(frame);

        // ローディングダイアログ生成
        FD = new FirstDialog(this, frame, "Opening Dialog", false);
        FD.setVisible(false);
        FD.setLocationRelativeTo(frame);
    }

    /**
    * フレームのタイトルセットを行う
    * @param biologicalProcessName Title文字列
    */
    public void setTitle(String biologicalProcessName){

	    // Example: a null name gives Network Constructor - NewModel and Data Editor - NewModel.
	    // The null checks below let this run before ReturnDialog has created NC and DE.
	    String title = "";
    	if(biologicalProcessName==null){
    		title+="NewModel";
    	}else{
    		title+=biologicalProcessName;
    	}

    	if(NC!=null){
    	  NC.setTitle("Network Constructor - "+title);
    	}
    	if(DE!=null){
    	  DE.setTitle("Data Editor - "+title);
    	}
    }
    /**
     * 仮想オブジェクト初期化
     *
     */
    public void resetVirtualSymbol() {
        // Each list becomes a new empty Vector instead of being cleared, so references held
        // elsewhere to the old lists keep their contents. The ID counters, SPECIES_ID and
        // BIO_LOGICAL_PROCESS_ID are left unchanged.
        MainPanel.commSpecies = new Vector<VSpecies>();
        MainPanel.commBProcess = new Vector<VBiologicalProcess>();
        MainPanel.commReaction = new Vector<VReaction>();
        MainPanel.commRegulator = new Vector<VRegulator>();

        MainPanel.commPlayer = new Vector<VPlayer>();

        MainPanel.commREquation =  new Vector<VReactionEquation>();

        MainPanel.commCEquation = new Vector<VChemicalEquation>();

        MainPanel.commCLayout = new Vector<VCellularLayout>();

        MainPanel.commCInformation = new Vector<VColorInfomation>();

        MainPanel.commLStatus = new Vector<VLineStatus>();

        MainPanel.commPanelInfo = new Vector<VPanelInformation>();

        // Clears the singleton model that holds the whiteboxes and BFW objects.
        VModelMGR vmm = VModelMGR.instance();
        vmm.clear();
    }

    /**
     * GNetBuilderを取得
     * @return GNetBuilder
     */
    public GNetBuilder getGNetBuilder(){
        // Throws ClassCastException if the frame passed to the constructor is not a GNetBuilder.
        return (GNetBuilder)frame;
    }

    /**
     * 仮想オブジェクト　IDの設定
     * @param species_id
     * @param biologicalProcess_id
     */
    public void setVirtualSymbolID(String species_id, String biologicalProcess_id){

        // The statics are set first, then every entry of the eleven lists is stamped. Species
        // entries receive only the species ID, and all others receive both IDs. Whiteboxes and BFW
        // objects in VModelMGR are not touched.
        MainPanel.SPECIES_ID = species_id;
        MainPanel.BIO_LOGICAL_PROCESS_ID = biologicalProcess_id;

        for (int i = 0; i < commSpecies.size(); i++) {
            VSpecies object = (VSpecies)commSpecies.elementAt(i);
            object.setSpecies_ID(species_id);
        }

        for (int i = 0; i < commBProcess.size(); i++) {
            VBiologicalProcess object = (VBiologicalProcess) commBProcess.elementAt(i);
            object.setSpecies_ID(species_id);
            object.setBiologicalProcess_ID(biologicalProcess_id);
        }

        for (int i = 0; i < commReaction.size(); i++) {
            VReaction object = (VReaction) commReaction.elementAt(i);
            object.setSpecies_ID(species_id);
            object.setBiologicalProcess_ID(biologicalProcess_id);
        }

        for (int i = 0; i < commRegulator.size(); i++) {
            VRegulator object = (VRegulator) commRegulator.elementAt(i);
            object.setSpecies_ID(species_id);
            object.setBiologicalProcess_ID(biologicalProcess_id);
        }

        for (int i = 0; i < commPlayer.size(); i++) {
            VPlayer object = (VPlayer) commPlayer.elementAt(i);
            object.setSpecies_ID(species_id);
            object.setBiologicalProcess_ID(biologicalProcess_id);
        }

        for (int i = 0; i < commREquation.size(); i++) {
            VReactionEquation object = (VReactionEquation) commREquation.elementAt(i);
            object.setSpecies_ID(species_id);
            object.setBiologicalProcess_ID(biologicalProcess_id);
        }

        for (int i = 0; i < commCEquation.size(); i++) {
            VChemicalEquation object = (VChemicalEquation) commCEquation.elementAt(i);
            object.setSpecies_ID(species_id);
            object.setBiologicalProcess_ID(biologicalProcess_id);
        }

        for (int i = 0; i < commCLayout.size(); i++) {
            VCellularLayout object = (VCellularLayout) commCLayout.elementAt(i);
            object.setSpecies_ID(species_id);
            object.setBiologicalProcess_ID(biologicalProcess_id);
        }

        for (int i = 0; i < commCInformation.size(); i++) {
            VColorInfomation object = (VColorInfomation) commCInformation.elementAt(i);
            object.setSpecies_ID(species_id);
            object.setBiologicalProcess_ID(biologicalProcess_id);
        }

        for (int i = 0; i < commLStatus.size(); i++) {
            VLineStatus object = (VLineStatus) commLStatus.elementAt(i);
            object.setSpecies_ID(species_id);
            object.setBiologicalProcess_ID(biologicalProcess_id);
        }

        for (int i = 0; i < commPanelInfo.size(); i++) {
            VPanelInformation object = (VPanelInformation) commPanelInfo.elementAt(i);
            object.setSpecies_ID(species_id);
            object.setBiologicalProcess_ID(biologicalProcess_id);
        }
    }

    /**
     * 補足事項）反応式は指定リアクションのidに対する値がEmptyでない事を条件にしている。
     * @param reactionID
     * @return リアクションに対応する反応式が存在する場合はtrue存在しない場合はfalse
     */
    public static boolean hasReactionEquation(String reactionID){
    	StringBuffer status = new StringBuffer("");
    	boolean hitReactionEquation = false;
        // Scans the equations in order and stops at the first whose reaction ID matches and whose
        // text, after StringTool.parseString, is non-empty. Example: an entry for R1 with no text
        // followed by an R1 entry with text gives true; if only matches with no text exist, the
        // result is false. commREquation must be non-null, which holds once any MainPanel has been
        // constructed.
        for (int i = 0; i < commREquation.size(); i++) {
            VReactionEquation rEquation = (VReactionEquation) commREquation.elementAt(i);
            if(rEquation.getReaction_id().equals(reactionID)){
            	if(StringTool.parseString(rEquation.getReactionEquation()).length()!=0){
            		hitReactionEquation=true;
            		break;
            	}
            }
        }
    	return hitReactionEquation;

    }
}
