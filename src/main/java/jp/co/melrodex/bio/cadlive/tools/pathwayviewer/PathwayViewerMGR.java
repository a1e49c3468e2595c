/*
 * Loads an XML model, converts it into viewer species and reactions, searches for pathways between
 * two species, and turns the results into table rows, drawn symbols and CSV exports. open and
 * openTemp load a Model and check its frame value, then call convert; the static model and the
 * pathway lists are replaced only after convert succeeds, and then the frame is refreshed. search
 * stores its start species, end species and length for export, and runs PathwaySearch with the
 * ignore list. It keeps both the full pathway list and the reached subset, which getData and
 * export read. createSymbolList(Vector) draws the selected pathway in column 0 and each other
 * pathway in its own column to the right. It shares the nodeID counter with addSymbols and
 * addBelongSymbols, so each line can name its end nodes by "pl" ID before or after they are added.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.PVSpecie;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.Pathway;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.PathwaySearch;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.PathwayViewerFrame;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.PathwayViewerPanel;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.symbol.NodeLine;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.symbol.NodeSpecie;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.BranchPointComparator;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.CSVFileChooser;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.ExportCSV;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.ExportTypeSelectDialog;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.PVConverter;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.PVSpecieNameComparator;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.filechooser.XMLFileChooser;
import jp.co.melrodex.bio.cadlive.util.CadliveIni;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * Model is held in a static field, so every instance and the static getModel share one Model. The
 * no-argument constructor, setModel and any successful open or openTemp replace it.
 */
public class PathwayViewerMGR {

    // バージョン
    public static final String VERSION = "2.31";
    // スタートチェック
    private boolean startFlg;
    /**
     * Both start flags are only stored and returned here. The no-argument constructor sets them to
     * false and true, the MainPanel constructor sets them to true and false, and open clears
     * startFlg.
     */
    private boolean startFlg2;
    // ウィンドウが可視化されているか
    private boolean visible;
    /**
     * Null when built with the no-argument constructor. browseNC casts this panel's frame to
     * GNetBuilder, so that method needs it set.
     */
    private MainPanel mainPanel;
    // 経路のリスト
    private Vector listOfPathway;
    // 到達経路のみのリスト
    private Vector listOfReachedPathway;
    // PathwayVeiwer用に変換したPVSpecieのリスト
    private Vector listOfPVSpeices;
    // PathwayVeiwer用に変換したPVReactionのリスト
    private Vector listOfPVReactions;
    // 無視する種のリスト
    private Vector listOfIgnoreSpecie;
    // メインのフレーム
    private PathwayViewerFrame pathwayViewerFrame;
    // Modelクラスのインスタンス
    private static Model model;
    // 選択された経路のインスタンス
    private Pathway selectedPathway;
    // シンボルのID
    private int nodeID;
    // 検索に使った最大長
    private int maximumLength;
    // 検索に使った開始Specie
    private PVSpecie startSpecie;
    // 検索に使った終了Specie
    private PVSpecie endSpecie;

    public MainPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * Changes only the flag that search passes to PathwaySearch and that gates the side columns in
     * createSymbolList(Vector). The frame itself is shown or hidden by setWindowVisible.
     */
    public void setVisibleFlg(boolean visible) {
        this.visible = visible;
    }

    public void setStartFlg(boolean startFlg) {
        this.startFlg = startFlg;
    }

    public void setStartFlg2(boolean startFlg2) {
        this.startFlg2 = startFlg2;
    }

    /**
     * Shows or hides the frame without touching the visible flag.
     */
    public void setWindowVisible(boolean visible) {

        pathwayViewerFrame.setVisible(visible);
    }

    public PathwayViewerFrame getPathwayViewerFrame() {

        return pathwayViewerFrame;
    }

    public void setSelectedPathway(Pathway selectedPathway) {

        this.selectedPathway = selectedPathway;
    }

    public boolean hasSelectedPathway() {
        if (selectedPathway == null) {
            return false;
        }
        else {
            return true;
        }
    }

    public boolean getVisibleFlg() {

        return visible;
    }

    public boolean getStartFlg() {

        return startFlg;
    }

    public boolean getStartFlg2() {

        return startFlg2;
    }

    public static Model getModel() {

        return model;
    }

    /**
     * An instance method writing the static field, so the new model is seen by every instance and
     * by getModel.
     */
    public void setModel(Model model) {
        PathwayViewerMGR.model = model;
    }

    /**
     * Null until a search finishes or a file is loaded. Both of those replace it, and open and
     * openTemp set it to an empty Vector.
     */
    public Vector getListOfReachedPathway() {

        return listOfReachedPathway;
    }

    public Vector getListOfPathway() {

        return listOfPathway;
    }

    /**
     * Replaces the full list only; listOfReachedPathway is not recomputed, so getData and export
     * keep showing the earlier reached pathways.
     */
    public void setListOfPathway(Vector listOfPathway) {

        this.listOfPathway = listOfPathway;
    }

    public Vector getListOfPVSpeices() {

        return listOfPVSpeices;
    }

    /**
     * Stores the Vector as given. Unlike convert it does not sort by name, so getPVSpecie(int)
     * follows the caller's order.
     */
    public void setListOfPVSpeices(Vector listOfPVSpeices) {

        this.listOfPVSpeices = listOfPVSpeices;
    }

    public Vector getListOfPVReactions() {
        return listOfPVReactions;
    }

    public void setListOfPVReactions(Vector listOfPVReactions) {

        this.listOfPVReactions = listOfPVReactions;
    }

    /**
     * The index counts into the name-sorted list that convert leaves. Vector.get throws for an
     * index outside 0 to size - 1, and the call fails while the list is still null before a file
     * is loaded.
     */
    public PVSpecie getPVSpecie(int index) {

        return (PVSpecie) listOfPVSpeices.get(index);
    }

    /**
     * Lookup by species ID is handed to the static PVSpecie.getPVSpecie over the current species
     * list.
     */
    public PVSpecie getPVSpecie(String id) {

        return PVSpecie.getPVSpecie(listOfPVSpeices, id);
    }

    public Vector getListOfIgnoreSpecie() {

        return listOfIgnoreSpecie;
    }

    public void setListOfIgnoreSpecie(Vector listOfIgnoreSpecie) {

        this.listOfIgnoreSpecie = listOfIgnoreSpecie;
    }

    /**
     * コンストラクタ 初期 ファイルをロードしていない状態での立ち上げへ対応する
     *
     */
    public PathwayViewerMGR() {
        // Standalone start used by main: an empty Model and no MainPanel. The frame is built but
        // not shown, and the NC and ignore-species buttons are disabled until open enables the
        // latter. The species and reaction lists stay null until a file is opened.
        super();
        model = new Model(null);
        pathwayViewerFrame = new PathwayViewerFrame(this);
        startFlg = false;
        startFlg2 = true;
        selectedPathway = null;
        nodeID = 0;

        pathwayViewerFrame.setIsSelectNCButton(false);
        pathwayViewerFrame.setIgnoreSpecieButton(false);
        visible = true;
        listOfIgnoreSpecie = new Vector();
    }

    /**
     * コンストラクタ
     *
     * @param mainPanel
     */
    public PathwayViewerMGR(MainPanel mainPanel) {
        // Loads the temporary model file at once and shows the frame. openTemp reports its own
        // load and conversion errors in a dialog and returns normally, so the frame is still shown
        // after such a failure. If openTemp throws instead, the trace is printed and the
        // constructor stops, leaving the frame hidden, both start flags false and the ignore list
        // null.
        super();
        this.mainPanel = mainPanel;
        pathwayViewerFrame = new PathwayViewerFrame(this);

        try {
            openTemp(null);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        pathwayViewerFrame.setVisible(true);

        startFlg = true;
        startFlg2 = false;
        selectedPathway = null;
        visible = true;
        listOfIgnoreSpecie = new Vector();
    }

    /**
     * 初期化
     */
    public void convert(Model model) {
        // Exceptions from the converter reach the caller; open and openTemp catch them, show an
        // error and keep the previous model.
        PVConverter pvConverter = new PVConverter(model);
        pvConverter.convert();
        listOfPVSpeices = pvConverter.getConvertSpecies();
        listOfPVReactions = pvConverter.getConvertReactions();
        // The species must be stored in the field before this call, because pvSpecieNameComparator
        // sorts the field rather than an argument.
        listOfPVSpeices = pvSpecieNameComparator();
    }

    /**
     * PVSpecieを名前順にソートを行う
     */
    public Vector pvSpecieNameComparator() {
        // Sorts a copy: the field becomes an array, is sorted, and is copied into a new Vector
        // sized to fit. The field itself stays unchanged until the caller assigns the result.
        // Arrays.sort on objects is stable, so species the comparator ties keep their converted
        // order.
        PVSpecieNameComparator comparator = new PVSpecieNameComparator(true);
        Object[] sortedArrays = listOfPVSpeices.toArray();
        Arrays.sort(sortedArrays, comparator);
        Vector sortedPVSpecies = new Vector(sortedArrays.length);
        for (int i = 0; sortedArrays.length > i; i++) {
            sortedPVSpecies.addElement(sortedArrays[i]);
        }
        return sortedPVSpecies;
    }

    /**
     * Pathwayにを分岐点順にソートを行う
     */
    public Vector branchPointComparator(Vector pathways) {
        // Same copy, sort and copy steps as pvSpecieNameComparator. The passed Vector keeps its
        // order and a new sorted Vector is returned, with ties left in their incoming order.
        BranchPointComparator comparator = new BranchPointComparator(false);
        Object[] sortedArrays = pathways.toArray();
        Arrays.sort(sortedArrays, comparator);
        Vector sortedPathways = new Vector(sortedArrays.length);
        for (int i = 0; sortedArrays.length > i; i++) {
            sortedPathways.addElement(sortedArrays[i]);
        }
        return sortedPathways;
    }

    /**
     * Search実行
     *
     * @param startSpecie
     *            PVSpecie
     * @param endSpecie
     *            PVSpecie
     * @param maximumLength
     *            経路の最大の長さ
     */
    public void search(PVSpecie startSpecie, PVSpecie endSpecie,
            int maximumLength) {

        // Kept in fields because export passes these three values to ExportCSV together with the
        // pathways.
        this.startSpecie = startSpecie;
        this.endSpecie = endSpecie;
        this.maximumLength = maximumLength;
        // With the selection and pathway list cleared, createSymbolList gives the panel an empty
        // symbol list before the search runs.
        selectedPathway = null;
        listOfPathway = null;
        createSymbolList();
        try {
            // The visible flag goes to the searcher, so a search run while the flag is false uses
            // false.
            PathwaySearch searcher = new PathwaySearch(visible);
            searcher.search(listOfPVSpeices, listOfPVReactions,
                    listOfIgnoreSpecie, startSpecie, endSpecie, maximumLength);

            listOfPathway = searcher.getListOfPathway();
            listOfReachedPathway = Pathway.getReachedPathway(listOfPathway);
        }
        catch (Error e) {

            // On out of memory the table is not refreshed and the message is the only feedback.
            // Any other Error is rethrown.
            if (e instanceof OutOfMemoryError) {
                MessageDialog.message(null, "Search process was suspended by out of memory error.");
                return;
            }
            throw e;
        }

        // The table is refreshed even when nothing was reached, so it then shows no rows.
        if (listOfReachedPathway.size() == 0) {
            MessageDialog.message(null, "There is no pathway searched.");
        }

        pathwayViewerFrame.uploadPathwayTable();
    }

    /**
     * Symbolの生成
     *
     * @param pathways
     *            Vector
     */
    public void createSymbolList(Vector pathways) {

        // Restarting the counter at 0 makes the first node of the selected pathway pl1 on every
        // redraw. selectedPathway must be set: its species are drawn first, and the else branch
        // reads its depth.
        nodeID = 0;
        Vector symbolList = new Vector();

        PathwayViewerPanel pathwayViewerPanel = pathwayViewerFrame
                .getPathwayViewerPanel();

        // The selected pathway is added first. getSymbol returns the first match, so when other
        // columns link back to a species the selected pathway holds, it finds that species'
        // column-0 node.
        addSymbols(selectedPathway, symbolList);

        if ((pathways != null) && (visible)) {
            pathwayViewerFrame.getPathwayViewerPanel().setPathwayDepth(
                    Pathway.getMaxDepth(pathways));
            pathwayViewerFrame.getPathwayViewerPanel().setPathwaySize(
                    pathways.size());
            // The loop below works on this sorted copy and compares each pathway with the one just
            // before it in that order.
            pathways = branchPointComparator(pathways);
            int branchPoint = 0;
            for (int k = 0; k < pathways.size(); k++) {
                Pathway pathway = (Pathway) pathways.get(k);
                // Columns start at index 2. addBelongSymbols places x at 80 + 80 * index, so k = 0
                // gives 240 and each later pathway sits 80 further right. This keeps clear of the
                // selected column at x 160, which index 1 would overlap.
                pathway.setIndex(k + 2);
                // 選択したPathwayではないので、ノードを消し、線を描く
                // 選択したPathwayの経路種と、今対象となるPathwayの経路種が一致しない場合
                if (branchPoint != pathway.getBranchPoint()) {
                    branchPoint = pathway.getBranchPoint();

                    addBelongSymbols(pathway, symbolList, k + 2);
                }
                // 選択したPathwayの経路種と、今対象となるPathwayの経路種が一致した場合
                else if (branchPoint == pathway.getBranchPoint()) {
                    // When the branch point repeats, the species at that position is compared with
                    // the previous pathway's. If they are equal, this column links to the previous
                    // pathway's nodes; otherwise it links to the selected pathway's.
                    Pathway beforePathway = (Pathway) pathways.get(k - 1);
                    PVSpecie specie1 = (PVSpecie) pathway.getPVSpecies().get(
                            branchPoint);
                    PVSpecie specie2 = (PVSpecie) beforePathway.getPVSpecies()
                            .get(branchPoint);
                    if (specie1.getSpecieID().equals(specie2.getSpecieID())) {
                        addBelongSymbols(pathway, beforePathway, symbolList,
                                k + 2);
                    }
                    else {
                        addBelongSymbols(pathway, symbolList, k + 2);
                    }
                }
            }
            pathwayViewerPanel.setSymbolList(symbolList);
        }
        else {
            // Without a pathway list, or with the visible flag false, only the selected pathway is
            // drawn and the depth comes from it alone.
            pathwayViewerPanel.setSymbolList(symbolList);
            pathwayViewerFrame.getPathwayViewerPanel().setPathwayDepth(
                    selectedPathway.getDepth());
        }
    }

    /**
     * Symbolの生成 Index 0の列だけ生成
     */
    public void createSymbolList() {

        // Draws every pathway of listOfPathway in column 0, one after another. nodeID is not reset
        // here, so IDs continue from the previous drawing. A null or empty list gives the panel an
        // empty symbol list.
        Vector symbolList = new Vector();
        PathwayViewerPanel pathwayViewerPanel = pathwayViewerFrame
                .getPathwayViewerPanel();
        if ((listOfPathway != null) && (listOfPathway.size() >= 1)) {
            for (int k = 0; k < listOfPathway.size(); k++) {
                Pathway pathway = (Pathway) listOfPathway.get(k);
                addSymbols(pathway, symbolList);
            }
            pathwayViewerPanel.setSymbolList(symbolList);
        }
        else {
            pathwayViewerPanel.setSymbolList(symbolList);
        }
    }

    /**
     * Pathway に含まれる要素からシンボルを生成する（Index 0、 選択したPathway）
     *
     * @param pathway
     *            Pathway
     * @param symbolList
     *            Vector
     */
    private void addSymbols(Pathway pathway, Vector symbolList) {
        // Each species becomes a node at x 160 and y 80 + 80 * k, so positions 0, 1 and 2 land at
        // y 80, 160 and 240. Elements that are not a PVSpecie are skipped but still keep their y
        // slot.
        Vector pvSpecies = pathway.getPVSpecies();
        for (int k = 0; k < pvSpecies.size(); k++) {
            if (pvSpecies.get(k) instanceof PVSpecie) {
                PVSpecie pvSpecie = (PVSpecie) pvSpecies.get(k);
                NodeSpecie nodeSpecie = new NodeSpecie();
                // nodeID is the counter shared with addBelongSymbols; each node takes the next
                // value as its "pl" ID.
                nodeID = nodeID + 1;
                nodeSpecie.setID("pl"
                        + String.valueOf(String.valueOf(nodeID)));
                nodeSpecie.setSpecieID(pvSpecie.getSpecieID());
                nodeSpecie.setIndex("In0");
                nodeSpecie.setCX(160);
                nodeSpecie.setCY(80 + 80 * k);
                nodeSpecie.setPlayerName(pvSpecie.getSpecieName());
                nodeSpecie.setSpecieClass(pvSpecie.getSpecieclass());
                nodeSpecie.setPathSelected(pathway.isSelected());
                symbolList.add(nodeSpecie);
                // ノード間の接続線の生成
                if ((k + 1) < pvSpecies.size()) {
                    NodeLine nodeLine = new NodeLine();
                    nodeLine.getPreEdgePoint().setConnectID(
                            "pl" + String.valueOf((String.valueOf(nodeID))));
                    nodeLine.getAfterEdgePoint().setConnectID(
                            "pl" + (String.valueOf((new StringBuffer()).append(
                                    nodeID + 1))));
                    symbolList.add(nodeLine);
                    nodeLine.setPathSelected(true);
                }
            }
        }
    }

    /**
     * Pathway に含まれる要素からシンボルを生成する(branch point index)
     *
     * @param pathway
     *            Pathway
     * @param symbolList
     *            Vector
     * @param index
     *            記述するIndexの番号
     */
    private void addBelongSymbols(Pathway pathway, Vector symbolList, int index) {
        // Draws in column index only the part of pathway that departs from selectedPathway,
        // compared position by position, plus its last species. point gets k - 1 at the first
        // drawn species, the last shared position, and flg asks for one link from that shared
        // node. flg2 then forces every later species to be drawn.
        Vector pvSpecies = pathway.getPVSpecies();
        int point = 0;
        boolean flg = false;
        boolean flg2 = false;
        // シンボルの生成
        for (int k = 0; k < pvSpecies.size(); k++) {
            if (pvSpecies.get(k) instanceof PVSpecie) {
                PVSpecie pvSpecie = (PVSpecie) pvSpecies.get(k);
                // 分岐以降の次のシンボル
                // 最終のシンボル
                // 選択Pathwayと重複しないシンボル
                if ((flg2 == true) || ((k + 1) >= pvSpecies.size())
                        || isDifferentFromSelectedPathway(pvSpecie.getSpecieID(), k)) {

                    if (point == 0) {
                        point = k - 1;
                        flg = true;
                        flg2 = true;
                    }

                    NodeSpecie nodeSpecie = new NodeSpecie();
                    // The last species gets an empty species ID, so getSymbol and getNearSymbol
                    // never return it for a non-empty ID; its name and class are still shown.
                    if ((k + 1) == pvSpecies.size()) {
                        nodeID = nodeID + 1;
                        nodeSpecie.setID("pl"
                                + String.valueOf(String.valueOf(nodeID)));
                        nodeSpecie.setSpecieID("");
                        nodeSpecie.setIndex("In"
                                + String.valueOf(String.valueOf(index)));
                        // With index 2 and k 2 the node sits at x 240 and y 240, beside the
                        // selected pathway's species at the same position.
                        nodeSpecie.setCX(80 + 80 * index);
                        nodeSpecie.setCY(80 + 80 * k);
                        nodeSpecie.setPlayerName(pvSpecie.getSpecieName());
                        nodeSpecie.setSpecieClass(pvSpecie.getSpecieclass());
                        symbolList.add(nodeSpecie);
                    }
                    else {
                        nodeID = nodeID + 1;
                        nodeSpecie.setID("pl"
                                + String.valueOf(String.valueOf(nodeID)));
                        nodeSpecie.setSpecieID(pvSpecie.getSpecieID());
                        nodeSpecie.setIndex("In"
                                + String.valueOf(String.valueOf(index)));
                        nodeSpecie.setCX(80 + 80 * index);
                        nodeSpecie.setCY(80 + 80 * k);
                        nodeSpecie.setPlayerName(pvSpecie.getSpecieName());
                        nodeSpecie.setSpecieClass(pvSpecie.getSpecieclass());
                        symbolList.add(nodeSpecie);
                    }
                    // ノード間の接続線の生成
                    // 最終ノード
                    if ((k + 1) == pvSpecies.size()) {
                        // A closing line is drawn only when point is size - 2, meaning the last
                        // species is the only one drawn. It runs from the new end node to the
                        // shared node at point: for A,B,C,Z, point 2 equals 4 - 2, so Z links to
                        // C. For A,B,X,Y, point 1 is not 2, and Y is already reached by X's
                        // forward line.
                        if (point == (pvSpecies.size() - 2)) {
                            NodeLine nodeLine = new NodeLine();
                            nodeLine.getPreEdgePoint().setConnectID(
                                    "pl"
                                            + String.valueOf((String
                                                    .valueOf(nodeID))));
                            // getSymbol gives the first matching node in the list. Since
                            // createSymbolList(Vector) adds the selected pathway first, that is
                            // its column-0 node whenever the selected pathway holds this species.
                            NodeSpecie hitSymbol = getSymbol(symbolList,
                                    ((PVSpecie) pvSpecies.get(point))
                                            .getSpecieID());
                            nodeLine.getAfterEdgePoint().setConnectID(
                                    hitSymbol.getID());
                            symbolList.add(nodeLine);
                        }
                    }
                    // 最終ノードでは無い
                    else if ((k + 1) < pvSpecies.size()) {
                        // 最初のノード
                        if (flg == true) {
                            NodeLine nodeLine = new NodeLine();
                            NodeSpecie hitSymbol = getSymbol(symbolList,
                                    ((PVSpecie) pvSpecies.get(point))
                                            .getSpecieID());
                            nodeLine.getPreEdgePoint().setConnectID(
                                    hitSymbol.getID());
                            nodeLine.getAfterEdgePoint().setConnectID(
                                    "pl"
                                            + String.valueOf((String
                                                    .valueOf(nodeID))));
                            symbolList.add(nodeLine);
                            flg = false;
                        }
                        // Forward line to pl(nodeID + 1), the ID the next species will take,
                        // because every species after the first drawn one is drawn too.
                        NodeLine nodeLine = new NodeLine();
                        nodeLine.getPreEdgePoint().setConnectID(
                                "pl" + String.valueOf((String.valueOf(nodeID))));
                        nodeLine.getAfterEdgePoint().setConnectID(
                                "pl"
                                        + (String
                                                .valueOf((new StringBuffer())
                                                        .append(nodeID + 1))));
                        symbolList.add(nodeLine);
                    }
                }
            }
        }
    }

    /**
     * 選択されたPathwayの後の列
     *
     * @param pathway
     *            Pathway
     * @param beforePathway
     *            Pathway
     * @param symbolList
     *            Vector
     */
    private void addBelongSymbols(Pathway pathway, Pathway beforePathway,
            Vector symbolList, int index) {
        // Same placement and line rules as the other addBelongSymbols, but the departure is
        // measured against beforePathway, the previous pathway in branch-point order, and shared
        // nodes are found with getNearSymbol.
        Vector pvSpecies = pathway.getPVSpecies();
        int point = 0;
        boolean flg = false;
        boolean flg2 = false;
        // シンボルの生成
        for (int k = 0; k < pvSpecies.size(); k++) {
            if (pvSpecies.get(k) instanceof PVSpecie) {
                PVSpecie pvSpecie = (PVSpecie) pvSpecies.get(k);
                // 分岐以降の次のシンボル
                // 最終のシンボル
                // ひとつ前のPathwayのシンボルと一致しないシンボル
                if (((flg2 == true)
                        || ((k + 1) >= pvSpecies.size()) || isDifferentFromBeforePathway(
                        beforePathway, pvSpecie.getSpecieID(), k))) {
                    if (point == 0) {
                        point = k - 1;
                        flg = true;
                        flg2 = true;
                    }
                    NodeSpecie nodeSpecie = new NodeSpecie();
                    if ((k + 1) == pvSpecies.size()) {
                        nodeID = nodeID + 1;
                        nodeSpecie.setID("pl"
                                + String.valueOf(String.valueOf(nodeID)));
                        nodeSpecie.setSpecieID("");
                        nodeSpecie.setIndex("In"
                                + String.valueOf(String.valueOf(index)));
                        nodeSpecie.setCX(80 + 80 * index);
                        nodeSpecie.setCY(80 + 80 * k);
                        nodeSpecie.setPlayerName(pvSpecie.getSpecieName());
                        nodeSpecie.setSpecieClass(pvSpecie.getSpecieclass());
                        symbolList.add(nodeSpecie);
                    }
                    else {
                        nodeID = nodeID + 1;
                        nodeSpecie.setID("pl"
                                + String.valueOf(String.valueOf(nodeID)));
                        nodeSpecie.setSpecieID(pvSpecie.getSpecieID());
                        nodeSpecie.setIndex("In"
                                + String.valueOf(String.valueOf(index)));
                        nodeSpecie.setCX(80 + 80 * index);
                        nodeSpecie.setCY(80 + 80 * k);
                        nodeSpecie.setPlayerName(pvSpecie.getSpecieName());
                        nodeSpecie.setSpecieClass(pvSpecie.getSpecieclass());
                        symbolList.add(nodeSpecie);
                    }
                    // ノード間の接続線の生成
                    // 最終ノード
                    if ((k + 1) == pvSpecies.size()) {
                        if (point == (pvSpecies.size() - 2)) {
                            NodeLine nodeLine = new NodeLine();
                            nodeLine.getPreEdgePoint().setConnectID(
                                    "pl"
                                            + String.valueOf((String
                                                    .valueOf(nodeID))));
                            // getNearSymbol picks the matching node with the highest In number.
                            // The link therefore goes to the right-most column drawn so far that
                            // holds this species, or to column 0 when only the selected pathway
                            // has it.
                            NodeSpecie hitSymbol = getNearSymbol(symbolList,
                                    ((PVSpecie) pvSpecies.get(point))
                                            .getSpecieID());
                            nodeLine.getAfterEdgePoint().setConnectID(
                                    hitSymbol.getID());
                            symbolList.add(nodeLine);
                        }
                    }
                    // 最終ノードでは無い
                    else if ((k + 1) < pvSpecies
                            .size()) {
                        // 最初のノード
                        if (flg == true) {
                            NodeLine nodeLine = new NodeLine();
                            NodeSpecie hitSymbol = getNearSymbol(symbolList,
                                    ((PVSpecie) pvSpecies.get(point))
                                            .getSpecieID());
                            nodeLine.getPreEdgePoint().setConnectID(
                                    hitSymbol.getID());
                            nodeLine.getAfterEdgePoint().setConnectID(
                                    "pl"
                                            + String.valueOf((String
                                                    .valueOf(nodeID))));
                            symbolList.add(nodeLine);
                            flg = false;
                        }
                        NodeLine nodeLine = new NodeLine();
                        nodeLine.getPreEdgePoint().setConnectID(
                                "pl" + String.valueOf((String.valueOf(nodeID))));
                        nodeLine.getAfterEdgePoint().setConnectID(
                                "pl"
                                        + (String
                                                .valueOf((new StringBuffer())
                                                        .append(nodeID + 1))));
                        symbolList.add(nodeLine);
                    }
                }
            }
        }
    }

    /**
     * True when no node in the list carries specieID; line symbols are ignored. End nodes carry an
     * empty ID, so they count only for an empty specieID.
     */
    public boolean isNotExistSymbol(Vector symbolList, String specieID) {
        for (int i = 0; i < symbolList.size(); i++) {
            if (symbolList.get(i) instanceof NodeSpecie) {
                NodeSpecie node = (NodeSpecie) symbolList.get(i);
                if (node.getSpecieID().equals(specieID)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares by position: element index of the caller's pathway against element index of the
     * selected pathway. index must be below the selected pathway's species count, or Vector.get
     * throws.
     */
    public boolean isDifferentFromSelectedPathway(String specieID, int index) {
        PVSpecie specie = (PVSpecie) selectedPathway.getPVSpecies().get(index);

        if (specie.getSpecieID().equals(specieID)) {
            return false;
        }
        return true;
    }

    /**
     * Same rule as isDifferentFromSelectedPathway, checked against the given pathway instead of the
     * selected one.
     */
    public boolean isDifferentFromBeforePathway(Pathway pathway, String specieID,
            int index) {
        // index must be below this pathway's species count, or Vector.get throws.
        PVSpecie specie = (PVSpecie) pathway.getPVSpecies().get(index);
        if (specie.getSpecieID().equals(specieID)) {
            return false;
        }
        return true;
    }

    /**
     * 同じ化学種を探し、返す
     */
    public NodeSpecie getSymbol(Vector symbolList, String specieID) {
        // A linear scan that returns the earliest node with this species ID, or null. The callers
        // here use the result at once, so they depend on that species having been drawn already.
        for (int i = 0; i < symbolList.size(); i++) {
            if (symbolList.get(i) instanceof NodeSpecie) {
                NodeSpecie node = (NodeSpecie) symbolList.get(i);
                if (node.getSpecieID().equals(specieID)) {
                    return node;
                }
            }
        }
        return null;
    }

    /**
     * 同じ化学種で最も大きいインデックスのものを探し返す
     */
    public NodeSpecie getNearSymbol(Vector symbolList, String specieID) {
        // Three passes: gather the nodes with this species ID, read the column number after the
        // two-letter In prefix (In5 gives 5), then return the first node whose index equals the
        // largest number found. maxIndex starts at 0, so when every match is in column 0 the
        // column-0 node comes back; with no match the result is null.
        Vector symbols = new Vector();
        int maxIndex = 0;

        for (int i = 0; i < symbolList.size(); i++) {
            if (symbolList.get(i) instanceof NodeSpecie) {
                NodeSpecie node = (NodeSpecie) symbolList.get(i);
                if (node.getSpecieID().equals(specieID)) {
                    symbols.addElement(node);
                }
            }
        }
        for (int i = 0; i < symbols.size(); i++) {
            NodeSpecie node = (NodeSpecie) symbols.get(i);
            int index = Integer.parseInt(node.getIndex().substring(2,
                    node.getIndex().length()));

            if (maxIndex < index) {
                maxIndex = index;
            }
        }

        for (int i = 0; i < symbolList.size(); i++) {
            if (symbolList.get(i) instanceof NodeSpecie) {
                NodeSpecie node = (NodeSpecie) symbolList.get(i);
                if (node.getSpecieID().equals(specieID)
                        && node.getIndex().equals(
                                "In" + String.valueOf((String.valueOf(maxIndex))))) {
                    return node;
                }
            }
        }
        return null;
    }

    /**
     * 到達経路のテーブルデータを返す
     *
     * @return Object[][]
     */
    public Object[][] getData() {
        // One row per reached pathway whose getIsReaches is true, holding the pathway text, its
        // depth and its signpath as Integers. A prior search or file load is needed, as
        // listOfReachedPathway is null before either.
        Vector newData = new Vector();
        for (int i = 0; i < listOfReachedPathway.size(); i++) {
            Pathway pathway = (Pathway) listOfReachedPathway.get(i);
            if (pathway.getIsReaches()) {
                Vector data = new Vector();
                data.addElement(pathway.getPathway());
                data.addElement(new Integer(pathway.getDepth()));
                data.addElement(new Integer(pathway.getSignpath()));

                newData.addElement(data);
            }
        }
        // The second dimension of 1 is only a placeholder: each row is replaced by the row
        // Vector's toArray, three cells long.
        Object[][] arrayData = new Object[newData.size()][1];
        for (int i = 0; i < newData.size(); i++) {
            Vector data = (Vector) newData.elementAt(i);
            arrayData[i] = data.toArray();
        }
        return arrayData;
    }

    /**
     * NCの選択されたPathwayを描画する
     */
    public void browseNC() {
        // Needs a selection and a MainPanel. The shared MainPanel.NC view is reloaded and its line
        // colors reset before the selected pathway is colored, then the main panel's frame, cast
        // to GNetBuilder, is brought to the front.
        if (selectedPathway == null) {
            MessageDialog.message(null, "Please select the pathway for browsing.");
            return;
        }
        MainPanel.NC.reload();
        MainPanel.NC.getShapeCtrl().resetLineColor();
        MainPanel.NC.getShapeCtrl().setDeCompressColor(selectedPathway);

        ((GNetBuilder) mainPanel.getFrame()).toFront();
    }

    /**
     * ファイルの読み込みを行う
     *
     * @param parent
     *            JFrame
     */
    public void open(JFrame parent) throws FileLockException,
            InterruptedException, IOException, TransformerException {

        XMLFileChooser xmlFileChooser = new XMLFileChooser(".");
        // Only a status of 1 stops here; every other status goes on to read the selected path.
        int stat = xmlFileChooser.showOpenDialog(parent);
        // キャンセルされた場合
        if (stat == 1) {
            return;
        }

        String xmlFile = xmlFileChooser.getSelectedAbsolutePath();
        // The new model is loaded and converted before the field is replaced, so a failed load or
        // conversion leaves the current model in place. Both failures are shown in a dialog and
        // the method returns normally.
        Model newModel = new Model(xmlFile);
        try {
            newModel.load();
        }
        catch (Exception e) {
            MessageDialog.error(null, "The file cannot be loaded.");
            return;
        }
        // 新規モデル作成時
        if ((StringTool.parseString(newModel.getFrame()).length() == 0)) {}
        // BioCADで保存されたもの
        else if (newModel.getFrame().equals("BIOCAD")) {}
        // CADLIVEで保存されたもの
        else if (newModel.getFrame().equals("CADLIVE")) {}
        // 他のシステムで保存されたもの
        else {
            String errorMessage = "The XML file saved by other systems cannot be loaded.\n";
            errorMessage = errorMessage
                    + String
                            .valueOf(String.valueOf(String
                                    .valueOf(String.valueOf((new StringBuffer())
                                            .append("[")
                                            .append(newModel.getFrame())
                                            .append("]")))));
            MessageDialog.error(null, errorMessage);
            return;
        }
        try {
            convert(newModel);
        }
        catch (Exception e) {
            MessageDialog.error(null, "The file cannot be loaded.");
            return;
        }
        // 新しいモデルに置換
        model = newModel;
        // Both pathway lists become empty rather than null, so getData and export see zero rows
        // until the next search. The ignore list is kept across files.
        listOfPathway = new Vector();
        listOfReachedPathway = new Vector();
        // 表示の更新をする
        pathwayViewerFrame.updateSearchPanel();
        pathwayViewerFrame.uploadPathwayTable();
        // listOfPathway was just emptied, so the panel gets an empty symbol list.
        createSymbolList();
        // Unlike openTemp, open also clears startFlg and the selection, disables the NC button and
        // enables the ignore-species button.
        startFlg = false;
        selectedPathway = null;

        pathwayViewerFrame.setIsSelectNCButton(false);
        pathwayViewerFrame.setIgnoreSpecieButton(true);
    }

    /**
     * ファイルの読み込みを行う
     *
     * @param parent
     *            JFrame
     */
    public void openTemp(JFrame parent) throws FileLockException,
            InterruptedException, IOException, TransformerException {

        // The file name is appended straight to the configured GNetTemp path, so that path must
        // end with a separator. Loading then follows the same checks as open.
        String xmlFile = String
                .valueOf(String.valueOf(CadliveIni.getFilePath("GNetTemp",
                        "path")))
                + "Temp.XML";

        Model newModel = new Model(xmlFile);
        try {
            newModel.load();
        }
        catch (Exception e) {
            MessageDialog.error(null, "The file cannot be loaded.");
            return;
        }
        // 新規モデル作成時
        if ((StringTool.parseString(newModel.getFrame()).length() == 0)) {}
        // BioCADで保存されたもの
        else if (newModel.getFrame().equals("BIOCAD")) {}
        // CADLIVEで保存されたもの
        else if (newModel.getFrame().equals("CADLIVE")) {}
        // 他のシステムで保存されたもの
        else {
            String errorMessage = "The XML file saved by other systems cannot be loaded.\n";
            errorMessage = errorMessage
                    + String
                            .valueOf(String.valueOf(String
                                    .valueOf(String.valueOf((new StringBuffer())
                                            .append("[")
                                            .append(newModel.getFrame())
                                            .append("]")))));
            MessageDialog.error(null, errorMessage);
            return;
        }
        try {
            convert(newModel);
        }
        catch (Exception e) {
            MessageDialog.error(null, "The file cannot be loaded.");
            return;
        }
        // 新しいモデルに置換
        model = newModel;
        listOfPathway = new Vector();
        listOfReachedPathway = new Vector();

        // 表示の更新をする
        pathwayViewerFrame.updateSearchPanel();
        pathwayViewerFrame.uploadPathwayTable();
        // No flag, selection or button changes here, so callers keep the state they set.
        createSymbolList();
    }

    /**
     * CSVファイルへ保存する。
     */
    public void export() throws FileLockException, InterruptedException,
            IOException, TransformerException, ParserConfigurationException {

        // Reached pathways exist only after a search on the current file. open and openTemp empty
        // this list, so a newly loaded file needs a new search before export.
        if ((listOfReachedPathway == null) || (listOfReachedPathway.size() == 0)) {
            MessageDialog.message(null, "There is no pathway searched.");
            return;
        }
        // ダイアログを出す
        ExportTypeSelectDialog exportTypeSelectDialog = new ExportTypeSelectDialog(
                this);
        // The flags are read as soon as setVisible returns, so they reflect the user's choice only
        // if the dialog blocks until it is closed.
        exportTypeSelectDialog.setVisible(true);
        // A false exported flag means the dialog was dismissed without choosing, so nothing is
        // exported.
        if (!exportTypeSelectDialog.getExportedFlg()) {
            return;
        }
        // Exporting all reached pathways needs no selection; exporting one does.
        if (exportTypeSelectDialog.getExportAllFlg()) {}
        else if ((!exportTypeSelectDialog.getExportAllFlg())
                && (selectedPathway == null)) {
            MessageDialog.message(null, "Please select the pathway for exporting.");
            return;
        }
        CSVFileChooser csvFileChooser = new CSVFileChooser(".");
        // Only a status of 1 stops here, as in open. The chooser's parent is a new JFrame that is
        // never shown.
        int stat = csvFileChooser.showSaveDialog(new JFrame());
        // キャンセルされた場合
        if (stat == 1) {
            return;
        }
        // The species names and maximum length come from the fields stored by the last search
        // call, not from the search panel's current state.
        ExportCSV exportCSV = null;
        // A true export-all flag exports every reached pathway. Otherwise only selectedPathway is
        // exported.
        if (exportTypeSelectDialog.getExportAllFlg()) {
            exportCSV = new ExportCSV(model.getName(), startSpecie
                    .getSpecieName(), endSpecie.getSpecieName(), maximumLength,
                    csvFileChooser.getSelectedAbsolutePath(),
                    listOfReachedPathway);
        }
        else {

            exportCSV = new ExportCSV(model.getName(), startSpecie
                    .getSpecieName(), endSpecie.getSpecieName(), maximumLength,
                    csvFileChooser.getSelectedAbsolutePath(), selectedPathway);
        }
    }

    public static void main(String[] args) {
        // ルック・アンド・フィールを設定します
        try {
            // A failure to set the system look and feel is printed, and startup continues with the
            // default one.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // メインのフレームを立ち上げる
        try {
            // The no-argument constructor leaves the frame hidden, so it is shown here.
            PathwayViewerMGR pathwayViewerMGR = new PathwayViewerMGR();
            pathwayViewerMGR.pathwayViewerFrame.setVisible(true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
