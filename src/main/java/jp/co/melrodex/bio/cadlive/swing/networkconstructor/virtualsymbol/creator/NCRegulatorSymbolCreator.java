/*
 * Rebuilds regulator line symbols from parsed VRegulator records and adds them to a shapeCtrl.
 * createNewRegulator walks the records and calls creatRegulator, which checks the four end
 * coordinates and picks one of four type creators by the attribute string. Each creator reuses a
 * shelter symbol with the same ID and class, or builds a new one through setNewSymbolParam. That
 * method sets the ID, both end points, the segment value and up to four bend points. Player and
 * regulator lists stored by createNewRegulator are read while resolving what each end connects to,
 * so it must run before the helpers, and the reader must be set before any type creator.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolReader;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolScanner;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.Activator;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.BlackBoxRegulatorLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.Enzyme;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.Inhibitor;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.util.misc.CommonACCY;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * Holds the player and regulator lists of the current run and the largest numeric regulator ID
 * seen so far.
 */
public class NCRegulatorSymbolCreator {

    /**
     * Regulator 情報から、
     * 各タイプの新規 Regulator シンボルを作成します。
     *
     */

    private NCVirtualSymbolCreator m_ncVirtualSymbolCreator;
    /**
     * Supplies the shelter vector that the four type creators search for symbols to reuse; it must
     * be set before any of them runs.
     */
    private NCVirtualSymbolReader m_ncVirtualSymbolReader;
    /**
     * Starts at 0 and is only ever raised; it is not reset between createNewRegulator calls, so it
     * holds the maximum over all runs.
     */
    private int m_maxRegulatorID = 0;

    /**
     * Set by createNewRegulator and scanned by setPreConnectID and getAfterConnectID to resolve
     * end-point connections.
     */
    private Vector m_vecVPlayer;
    /**
     * Set by createNewRegulator; getAfterConnectID searches it by regulator ID to find the
     * record's parent regulator or reaction.
     */
    private Vector m_vecVRegulator;

    private MainPanel m_mainPanel;



    /**
     * 読み込んだ Regulator ID のうち、最大の値を返します。
     * createNewRegulator() の実行時にセットされます。
     * @return 読み込んだ Regulator ID のうち、最大の値
     */
    public int getMaxRegulatorID() {
        return m_maxRegulatorID;
    }

    public void setNCVirtualSymbolCreator(NCVirtualSymbolCreator vsc) {
        m_ncVirtualSymbolCreator = vsc;
    }

    public void setNCVirtualSymbolReader(NCVirtualSymbolReader reader) {
        m_ncVirtualSymbolReader = reader;
    }

    public void setMainPanel(MainPanel mp) {
        m_mainPanel = mp;
    }



    /**
     * コンストラクタです。
     */
    public NCRegulatorSymbolCreator() {
        super();
    }

    public NCRegulatorSymbolCreator(NCVirtualSymbolCreator nc) {
        this();
        m_ncVirtualSymbolCreator = nc;
    }


    /**
     * Regulator シンボルの記録を読み込んで、
     * 新たにシンボルを編集空間上に配置します。
     * 
     * ＜＜＜＜＜ function >>>>>
     * createNewRegulator()
     * creatRegulator()
     * createEnzymeRegulator()
     * createActivatorRegulator()
     * createInhibitorRegulator()
     * createBlackBoxRegulator()
     * setNewSymbolParam()
     * setPreEdgePoint()
     * setAfterEdgePoint()
     * getSegmentEdgePoint()
     * setPreConnectID()
     * getAfterConnectID()
     * 
     * @param vecRegulator
     * @param vecPlayer
     * @param sctl
     */
    public void createNewRegulator(Vector vecRegulator, Vector vecPlayer, shapeCtrl sctl) {
        // A null list returns before the fields are touched, so the lists from an earlier run stay
        // in place.
        if (vecRegulator == null) return;
        if (vecPlayer == null) return;

        // Stored before the loop because the connect-ID helpers reached through creatRegulator
        // read these fields, not parameters.
        m_vecVPlayer = vecPlayer;
        m_vecVRegulator = vecRegulator;
        
        SymbolIf symbol = null;

        for (int vrgIndex = 0; vrgIndex < vecRegulator.size(); vrgIndex++) {
            VRegulator vRegulator = (VRegulator) vecRegulator.elementAt(vrgIndex);
            
            // Null entries are skipped entirely and do not count toward the maximum ID.
            if (vRegulator == null) continue;
            
            // Null comes back for negative or unparseable coordinates or an unrecognised
            // attribute; such records are not added, but their ID still counts toward the maximum
            // below.
            symbol = creatRegulator(vRegulator);
 
            // The cast assumes every returned symbol implements LineIf; attaching players after
            // add lets the line link to the players already in sctl.
            if (symbol != null) {
                //作成したシンボルを shapeCtrl に加える
                sctl.add(symbol);
                ((LineIf)symbol).setPlayerAttachment(sctl);
            }
            
            //Regulator ID の最大値を取得します
            //ID が設定されているものに限って、最大値を取得します。
            if (vRegulator.getRegulator_id() == null 
              || vRegulator.getRegulator_id().length() <= 2) continue;
            
            // IDs of two characters or fewer were skipped above, so the substring is never empty;
            // the first two characters are dropped as a prefix.
            String getID = vRegulator.getRegulator_id();
            // Example: "rg12" becomes "12", which parses to 12 and raises the maximum if 12 is
            // larger.
            getID = getID.substring(2, getID.length());
 
            // parseInt is not guarded here, so a non-numeric remainder throws
            // NumberFormatException out of the loop and the remaining records are not processed.
            if (Integer.parseInt(getID) > m_maxRegulatorID) {
                m_maxRegulatorID = Integer.parseInt(getID);
            }
        }
    }

    /**
     * 特定の Regulator の属性情報を元に、
     * 属性情報とベクトル図形情報とが一致する Regulator シンボルを作成します。
     * @param vRegulator
     */
    public SymbolIf creatRegulator(VRegulator vRegulator) {
        
        //編集空間上にシンボルを配置するための、ベクトル図形情報に関しての
        //妥当性チェック
        //数値変換のチェックと、負の数に関しては除く
        try {
            // These values are only checked, not kept; setPreEdgePoint and setAfterEdgePoint parse
            // the same strings again with Integer.parseInt.
            int x1 = CommonACCY.changeStringToInt(vRegulator.getLineLocation_x1());
            int y1 = CommonACCY.changeStringToInt(vRegulator.getLineLocation_y1());
            int x2 = CommonACCY.changeStringToInt(vRegulator.getLineLocation_x2());
            int y2 = CommonACCY.changeStringToInt(vRegulator.getLineLocation_y2());
 
            // A single negative coordinate rejects the whole record, so nothing is placed for it.
            if (x1 < 0 || y1 < 0 || x2 < 0 || y2 < 0) {
                //負の値の場合
                return null;
            }
 
        } catch (NumberFormatException ne) {
            // printError has an empty body, so the stack trace is the only output of the failure.
            printError(ne.getMessage());
            ne.printStackTrace();
            return null;
        }

        SymbolIf symbol = null;
 
        // Stays empty when the record's attribute is empty, so no branch matches and symbol stays
        // null.
        String attribute = "";
 
        if (!"".equals(vRegulator.getRegulator_attribute())) {
            //Regulator の属性の分岐
            attribute = vRegulator.getRegulator_attribute();
            // Matching is exact and case-sensitive; any value other than the four listed leaves
            // symbol null.
            if (attribute.equals("enzyme")) {
                //属性が Enzyme の場合
                symbol = createEnzymeRegulator(vRegulator);
            } else if (attribute.equals("activator")) {
                //属性が Activator の場合
                symbol = createActivatorRegulator(vRegulator);
            } else if (attribute.equals("inhibitor")) {
                //属性が Inhibitor の場合
                symbol = createInhibitorRegulator(vRegulator);
            } else if (attribute.equals("unknown_modifier")) {
                //属性が Black Box の場合
                symbol = createBlackBoxRegulator(vRegulator);
            }
        }
 
        if (symbol != null) {
            // Sets the static image panel shared by every SymbolIf, only when a symbol was
            // actually produced.
            SymbolIf.imagePanel = MainPanel.NC.getImagePanel();
            symbol.setIsUpperCompression(vRegulator.getIsUpperCompression());
        }
 
        return symbol;
    }


    /**
     * 属性情報が Enzyme Regulator タイプとの指定があった時に、
     * Enzyme タイプのシンボルを作成します。
     * EnzymeRegulator に関しての詳細は、Enzyme クラスを参照してください。
     * @param vRegulator
     */
    public SymbolIf createEnzymeRegulator(VRegulator vRegulator) {
 
        // The flag stays true until a reusable symbol is found, and decides whether a new one must
        // be built.
        Enzyme symbol = null;
        boolean flg = true;
 
        Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
        // A null shelter skips the search, so a new symbol is always created in that case.
        for (int k = 0; vShapeCtrlShelter != null && k < vShapeCtrlShelter.size(); k++) {
            SymbolIf symbolIf = (SymbolIf) vShapeCtrlShelter.elementAt(k);
            // Both the ID and the concrete class must match; a shelter symbol with the same ID but
            // another regulator type is not reused.
            if (symbolIf.getID().equals(vRegulator.getRegulator_id()) 
             && symbolIf instanceof Enzyme) {
                // A reused symbol is returned as it is: setNewSymbolParam is not called, so its
                // existing coordinates and connections stay.
                symbol = (Enzyme) symbolIf;
                flg = false;
                break;
            }
        }
        // Only a freshly created symbol gets its parameters from the record.
        if (flg) {
            //一致する symbol が無い場合は、新規 symbol を作成して、
            //必要な属性を一通りセットします
            symbol = new Enzyme();
            setNewSymbolParam(symbol, vRegulator);
        }
        return symbol;
    }


    /**
     * 属性情報が Activator Regulator タイプとの指定があった時に、
     * Activator タイプのシンボルを作成します。
     * ActivatorRegulator に関しての詳細は、Activator クラスを参照してください。
     * @param vRegulator
     */
    public SymbolIf createActivatorRegulator(VRegulator vRegulator) {
 
        // Follows the same reuse-or-create steps as createEnzymeRegulator, matching on Activator.
        Activator symbol = null;
        boolean flg = true;
 
        Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
        // The first shelter entry with the same ID that is an Activator wins; later matches are
        // ignored.
        for (int k = 0; vShapeCtrlShelter != null && k < vShapeCtrlShelter.size(); k++) {
            SymbolIf symbolIf = (SymbolIf) vShapeCtrlShelter.elementAt(k);
            if (symbolIf.getID().equals(vRegulator.getRegulator_id()) 
             && symbolIf instanceof Activator) {
                symbol = (Activator) symbolIf;
                flg = false;
                break;
            }
        }
        // A new Activator is filled from the record; a reused one keeps its own state.
        if (flg) {
            symbol = new Activator();
            setNewSymbolParam(symbol, vRegulator);
        }
        return symbol;
    }


    /**
     * 属性情報が Inhibitor Regulator タイプとの指定があった時に、
     * Inhibitor タイプのシンボルを作成します。
     * InhibitorRegulator に関しての詳細は、Inhibitor クラスを参照してください。
     * @param vRegulator
     */
    public SymbolIf createInhibitorRegulator(VRegulator vRegulator) {
 
        // Same reuse-or-create steps, matching on Inhibitor.
        Inhibitor symbol = null;
        boolean flg = true;
 
        Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
        // A null shelter leaves the loop immediately, so a new Inhibitor is made.
        for (int k = 0; vShapeCtrlShelter != null && k < vShapeCtrlShelter.size(); k++) {
            SymbolIf symbolIf = (SymbolIf) vShapeCtrlShelter.elementAt(k);
            if (symbolIf.getID().equals(vRegulator.getRegulator_id()) 
             && symbolIf instanceof Inhibitor) {
                symbol = (Inhibitor) symbolIf;
                flg = false;
                break;
            }
        }
        // Without a match a new Inhibitor is created and populated from vRegulator.
        if (flg) {
            symbol = new Inhibitor();
            setNewSymbolParam(symbol, vRegulator);
        }
        return symbol;
    }

    /**
     * 属性情報が Black Box Regulator タイプとの指定があった時に、
     * BlackBox タイプのシンボルを作成します。
     * BlackBoxRegulator に関しての詳細は、BlackBoxRegulatorLine クラスを参照してください。
     * @param vRegulator
     */

    public SymbolIf createBlackBoxRegulator(VRegulator vRegulator) {
 
        // Same reuse-or-create steps, matching on BlackBoxRegulatorLine.
        BlackBoxRegulatorLine symbol = null;
        boolean flg = true;
 
        Vector vShapeCtrlShelter = m_ncVirtualSymbolReader.getVShapeCtrlShelter();
        // Searches the shelter for a BlackBoxRegulatorLine with the record's ID.
        for (int k = 0; vShapeCtrlShelter != null && k < vShapeCtrlShelter.size(); k++) {
            SymbolIf symbolIf = (SymbolIf)vShapeCtrlShelter.elementAt(k);
            if (symbolIf.getID().equals(vRegulator.getRegulator_id())
             && symbolIf instanceof BlackBoxRegulatorLine) {
                symbol = (BlackBoxRegulatorLine) symbolIf;
                flg = false;
                break;
            }
        }
        // A fresh BlackBoxRegulatorLine is populated; a reused one is returned unchanged.
        if (flg) {
            symbol = new BlackBoxRegulatorLine();
            setNewSymbolParam(symbol, vRegulator);
        }
        return symbol;
    }



    /**
     * symbol に、その種別内で共通である属性を設定します。
     * 
     * after-edge の connectID が "pl" から始まる場合は、
     * Player に接続しているものとして設定します。
     * 
     * @param symbol
     * @param vrg
     */
    private void setNewSymbolParam(RegulatorIf symbol, VRegulator vrg) {
        
        //共通部分です
 
        //単位 Regulator の ID
        symbol.setID(vrg.getRegulator_id());

        //pre-edge. edge-point(0) を設定
        setPreEdgePoint(vrg, symbol.getPreEdgePoint());
        
        //after-edge. edge-point(1) を設定
        setAfterEdgePoint(vrg, symbol.getAfterEdgePoint());

        //両端の edge-point を互いに関連付ける
        symbol.getEdgePoint(0).setAnother(symbol.getEdgePoint(1));
        // The link runs both ways so each end can reach the other; the two edge points must be set
        // before this step.
        symbol.getEdgePoint(1).setAnother(symbol.getEdgePoint(0));

        //シンボル自身の区分値
        symbol.setSegment(CommonACCY.changeStringToInt
                (vrg.getLineLocation_segment()));

        //各区間の分割点がきちんと記録されていれば、さらに設定しておく
        if (vrg.getSegmentStatus_cx1() != null 
          && vrg.getSegmentStatus_cy1() != null 
          && CommonACCY.changeStringToInt(vrg.getSegmentStatus_cx1()) >= 0 
          && CommonACCY.changeStringToInt(vrg.getSegmentStatus_cy1()) >= 0) {

            // The four bend blocks run in order and each sets a larger size, so the final size
            // comes from the highest bend present; for example bends 1 and 2 recorded gives size
            // 4, with points at indices 2 and 3.
            symbol.setEdgePointsSize(3);
            //ラインセグメント既述 1
            symbol.setEdgePointAt(2, getSegmentEdgePoint(vrg, 1));
        }
 
        if (vrg.getSegmentStatus_cx2() != null 
          && vrg.getSegmentStatus_cy2() != null 
          && CommonACCY.changeStringToInt(vrg.getSegmentStatus_cx2()) >= 0 
          && CommonACCY.changeStringToInt(vrg.getSegmentStatus_cy2()) >= 0) {

            //ラインセグメント既述 2 があった場合...
            symbol.setEdgePointsSize(4);
            // Bend 2 goes at index 3, after the two end points and bend 1.
            symbol.setEdgePointAt(3, getSegmentEdgePoint(vrg, 2));
        }
 
        if (vrg.getSegmentStatus_cx3() != null 
          && vrg.getSegmentStatus_cy3() != null 
          && CommonACCY.changeStringToInt(vrg.getSegmentStatus_cx3()) >= 0 
          && CommonACCY.changeStringToInt(vrg.getSegmentStatus_cy3()) >= 0) {

            //ラインセグメント既述 3 があった場合...
            symbol.setEdgePointsSize(5);
            // Bend 3 goes at index 4; its size of 5 replaces any smaller size set above.
            symbol.setEdgePointAt(4, getSegmentEdgePoint(vrg, 3));
        }
 
        if (vrg.getSegmentStatus_cx4() != null 
          && vrg.getSegmentStatus_cy4() != null 
          && CommonACCY.changeStringToInt(vrg.getSegmentStatus_cx4()) >= 0 
          && CommonACCY.changeStringToInt(vrg.getSegmentStatus_cy4()) >= 0) {

            //ラインセグメント既述 4 があった場合...
            symbol.setEdgePointsSize(6);
            // Bend 4 goes at index 5, the last slot a regulator can have here.
            symbol.setEdgePointAt(5, getSegmentEdgePoint(vrg, 4));
        }

        //Regulator symbol の edge-point(1) に Player が接続している場合..
        EdgePoint ep = symbol.getAfterEdgePoint();
        //Player
        if (StringTool.parseString(ep.getConnectID()).length() != 0 
         && ep.getConnectID().substring(0, 2).equals("pl")) {

            // Only the after end is checked; a connect ID starting with "pl" marks the symbol as
            // ending on a player, and an empty ID skips the check by its length test.
            symbol.setConnectPlayer(true);
        }
    }
 
 
    /*
     * setNewSymbolParam() から呼び出されます。
     */
    private void setPreEdgePoint(VRegulator vrg, EdgePoint ep) {
 
        //edge point の座標
        int x = 0, y = 0;

        // If x fails to parse, y is never read and both stay 0; if only y fails, x keeps its
        // parsed value.
        try {
            x = Integer.parseInt(vrg.getLineLocation_x1());
            y = Integer.parseInt(vrg.getLineLocation_y1());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
 
        // The point is placed even after a parse failure, so bad input yields 0 rather than an
        // error.
        ep.setX(x);
        ep.setY(y);
 
        //接続先 ID
        //pre Point が接続する Player ID をセットします
        setPreConnectID(vrg.getRegulator_id(), ep);

        //belongType (この場合は辺の ID) の設定
        ep.setBelongType(vrg.getRegulator_id());
    }

 
    /*
     * 同上
     */
    private void setAfterEdgePoint(VRegulator vrg, EdgePoint ep) {
        //edge point の座標
        int x = 0, y = 0;

        try {
            // Same parse rules as setPreEdgePoint, but using the second end coordinates.
            x = Integer.parseInt(vrg.getLineLocation_x2());
            y = Integer.parseInt(vrg.getLineLocation_y2());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
 
        ep.setX(x);
        ep.setY(y);
 
        //接続先 ID
        String connect_id = getAfterConnectID(vrg.getRegulator_id());

        // Only the result "1" triggers a search of the editing space for a symbol with connect_id;
        // any other result uses the ID as it is.
        String attr = NCVirtualSymbolScanner.checkReactionAttribute
            (MainPanel.commReaction, connect_id);

        SymbolIf symbol = null;

        if ("1".equals(attr)) {

            //connect_id が Reaction の場合、
            //編集空間上から該当するシンボルを探す

            Vector vShape = MainPanel.NC.getImagePanel().getShapeCtrl().getVector();

            // The first shape with the same ID is taken; if none matches, symbol stays null and
            // the final else branch keeps connect_id.
            for (int k = 0; k < vShape.size(); k++) {
                SymbolIf shapeSymbol = (SymbolIf)vShape.get(k);

                if (shapeSymbol.getID().equals(connect_id)) {
                    symbol = shapeSymbol;
                    break;
                }
            }

            // For binding symbols, the end attaches to the shape returned by getComplexOrModified
            // rather than to the reaction itself.
            if (symbol instanceof BindingSymbol) {
    
                BindingSymbol bindingSymbol = (BindingSymbol)symbol;
                shapeIf shape = bindingSymbol.getComplexOrModified();
                ep.setConnectID(shape.getID());

            } else if (symbol instanceof BindingChemSymbol) {

                // Handled the same way as BindingSymbol, through getComplexOrModified.
                BindingChemSymbol bindingChemSymbol = (BindingChemSymbol)symbol;
                shapeIf shape = bindingChemSymbol.getComplexOrModified();
                ep.setConnectID(shape.getID());

            } else {
                // A matched symbol that is neither binding type keeps the reaction ID.
                ep.setConnectID(connect_id);
            }

        } else {
            // Parent regulator IDs, player IDs and empty strings all arrive here unchanged.
            ep.setConnectID(connect_id);
        }

        ep.setBelongType(vrg.getRegulator_id());
    }


    /**
     * Regulator シンボルに cx/cy 値が記録されていた場合に、
     * 各区間の segment edge point を取得します。
     * @param vrg
     * @param number
     * @return vrg に記録されていた、number に対応する
     * segment edge point。number が 1 から 4 以外の場合は null。
     */
    private EdgePoint getSegmentEdgePoint(VRegulator vrg, int number) {
 
        // Stays null only for a number outside 1 to 4, which returns early from the default case.
        EdgePoint ep = null;
        int x = 0, y = 0;
 
        // Each case reads the matching pair of cx and cy strings; setNewSymbolParam passes only 1
        // to 4, after checking that both strings are present and non-negative.
        switch (number) {
 
            case 1:
                x = CommonACCY.changeStringToInt(vrg.getSegmentStatus_cx1());
                y = CommonACCY.changeStringToInt(vrg.getSegmentStatus_cy1());
                break;
            case 2:
                x = CommonACCY.changeStringToInt(vrg.getSegmentStatus_cx2());
                y = CommonACCY.changeStringToInt(vrg.getSegmentStatus_cy2());
                break;
            case 3:
                x = CommonACCY.changeStringToInt(vrg.getSegmentStatus_cx3());
                y = CommonACCY.changeStringToInt(vrg.getSegmentStatus_cy3());
                break;
            case 4:
                x = CommonACCY.changeStringToInt(vrg.getSegmentStatus_cx4());
                y = CommonACCY.changeStringToInt(vrg.getSegmentStatus_cy4());
                break;
            default:
                //no valid case.
                return null;
        }
 
        // Every bend point is built the same way from the chosen pair of values.
        ep = new EdgePoint(x, y, 2);
        // Tagged with the regulator ID, like both end points.
        ep.setBelongType(vrg.getRegulator_id());
 
        return ep;
    }


    /**
     * Regulator の入力側。
     * 
     * Regulator ID から参照して、
     * それが接続している Player ID をセットします。
     * 見つからない場合は空文字列をセットします。
     * 
     * @param regulatorID
     * @param ep
     */
    private void setPreConnectID(String regulatorID, EdgePoint ep) {
        if (regulatorID == null || m_vecVPlayer == null) {
            try {
                new Exception("Regulator シンボルの作成に失敗しました。Regulator ID が取得できません。");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String id = null;
        // Players are scanned in list order, and the first whose regulator ID list contains
        // regulatorID supplies the connect ID.
        for (int i = 0; i < m_vecVPlayer.size(); i++) {
            VPlayer vp = (VPlayer) m_vecVPlayer.elementAt(i);
            Vector vpRegulatorID = vp.getRegulator_id();
            for (int n = 0; n < vpRegulatorID.size(); n++) {
                id = (String) vpRegulatorID.elementAt(n);
                // The null check skips empty entries in a player's regulator ID list.
                if (id != null && id.equals(regulatorID)) {
                    //レギュレータID が一致した場合
                    ep.setConnectID(vp.getPlayer_id());
                    return;
                }
            }
        }
 
        //該当する Regulator が見つからなかった場合...
        ep.setConnectID("");
    }
 
 
    /**
     * Regulator の出口側。
     * 
     * 他の Regulator に接続している場合は、その Parent Regulator ID を返します。
     * そうでない場合、Binding, Modify の Reaction の下流に Player が
     * 接続していればその Player ID を、それ以外は Reaction ID を返します。
     * 
     * @param regulatorID
     * @return 接続先の Regulator, Reaction または Player ID
     */
    private String getAfterConnectID(String regulatorID) {
        if (regulatorID == null) {
            try {
                new Exception("Regulator シンボルの作成に失敗しました。Regulator ID が取得できません。");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
 
        VRegulator vrg;
        // A null ID yields an empty connect ID.
        if (regulatorID == null) return "";

        // Only the first record with a matching ID is used; every path inside the loop returns.
        for (int n = 0; n < m_vecVRegulator.size(); n++) {
            vrg = (VRegulator) m_vecVRegulator.elementAt(n);
            if (!regulatorID.equals(vrg.getRegulator_id())) continue;
            
            // A parent regulator takes priority over any reaction link.
            if (vrg.getParent_Regulator_id() != null) {
                //この Regulator が、他の Regulator に接続しているとき、
                //Parent Regulator ID を示す String  を return します
                return vrg.getParent_Regulator_id();
            }

            Vector vecVReaction = MainPanel.commReaction;

            // The loop runs only when the record names a reaction.
            for (int i = 0; vrg.getReaction_id() != null && i < vecVReaction.size(); i++) {
                VReaction vr = (VReaction) vecVReaction.elementAt(i);
                String reactionAttr = vr.getReactionAttribute_no();
                // Only reactions whose attribute number is one of the three listed, and whose ID
                // equals the record's reaction ID, lead to a player search.
                if (reactionAttr != null
                  && (reactionAttr.equals("317")
                   || reactionAttr.equals("318")
                   || reactionAttr.equals("321"))
                  && vrg.getReaction_id().equals(vr.getReaction_id())) {

                    //下流側の Player が結合しているかを検索
                    for (int len = 0; len < m_vecVPlayer.size(); len++) {
                        VPlayer vp = (VPlayer) m_vecVPlayer.elementAt(len);
                        Vector vecReactionID = vp.getReaction_id();
                        for (int m = 0; m < vecReactionID.size(); m++) {
                            String reactionID = (String) vecReactionID.elementAt(m);
                            // The top-tag vector is read at the same index as the reaction ID
                            // vector, so the two lists must line up entry by entry.
                            String topTag = (String) vp.getTopTag().elementAt(m);
                            // A player counts only when it lists this reaction under the
                            // "AfterReaction" tag; the first such player's ID is returned.
                            if (reactionID.equals(vrg.getReaction_id())
                              && topTag.equals("AfterReaction")) {

                                //今の Reaction がある Player に接続されている場合
                                return vp.getPlayer_id();
                            }
                        }
                    }
                }
            }

            //未接続の場合
            if (vrg.getReaction_id() == null) return "";

            // When no downstream player matched, the end connects to the reaction itself.
            return vrg.getReaction_id();
        }
        
        //ここにきた場合、rg の VRegulator データがない
        printError("#getAfterConnectID rg[" + regulatorID + "]のVRegulatorが見つかりません。");
        // Reached only when no record has this ID; the empty result leaves the end unconnected.
        return "";
    }

    /**
     * Empty body: messages passed here are discarded.
     */
    private void print(Object msg) {
    }
    
    /**
     * Empty body, so error messages are dropped as well; only printed stack traces appear.
     */
    private void printError(Object msg) {
    }
}
