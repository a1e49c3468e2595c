/*
 * Models a binding symbol: a 16 by 16 option symbol of type "301" and classification "binding"
 * that wraps a JunctionPlayer and draws, positions and hit-tests through it. Its vector holds
 * binding lines. createBindingSymbol adds two that run LINE_LENGTH right and left of the centre,
 * and resetBindingLine moves them back into place. draw paints these lines over the player, and
 * the popup adapters can append more. createVPlayer describes the player as a complex for the
 * virtual pathway model and keeps the result for getPlayer.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.JunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;

public class BindingSymbol extends optionIf{
     
	/**
	 * 幅
	 */
	public static final int WIDTH = 16;

	  /**
     * 高さ
     */
    public static final int HEIGHT = 16;
    
    // 背景色
    public static final java.awt.Color DEFAULT_COLOR = Color.black;
    public static final String TYPE = "301";
    public static final int LINE_LENGTH = 30;
    public static final Color LINE_COLOR = Color.black;
    public static final Color SELECTED_COLOR = Color.black;
    
    /* ---------- VPathway関連 ---------- */
    private static final String VPLAYER_TOP_TAG = "AfterReaction";
    
    static Color color = DEFAULT_COLOR;
    private final String CLASSIFICATION = "binding";
    
    /**
     * The junction player this symbol is drawn around; created in the constructor and cast to
     * JunctionPlayer by setShowFlg, so it has to stay a JunctionPlayer.
     */
    private shapeIf player;
    
    /* ---------- VPathway関連 ---------- */
    /**
     * Bindingに対応するVPlayer
     */
    private VPlayer vplayer = null;
    
    private JMenuItem binding;
    private JMenuItem polygonalLine;
    private JMenuItem straightLine;
    
    private JMenuItem innerLink;
    
    private JMenuItem showName;
    private JMenuItem hideName;
    /* ---------- End ---------- */
    
    
    // 頂点の座標を保持する配列
    int[] x = new int[4];
    int[] y = new int[4];
    
    Point p1 = new Point();
    Point p2 = new Point();
    
    public void setShowFlg(boolean showFlg) {
        ((JunctionPlayer)player).setShowFlg(showFlg);
    }

    public void setShowNamePopUp(boolean showFlg) {
        // Exactly one of the two name items ends up visible: true shows only "Hide Name", false
        // shows only "Show Name".
        if (showFlg) {
            showName.setVisible(false);
            hideName.setVisible(showFlg);
        } else {
            showName.setVisible(true);
            hideName.setVisible(showFlg);
        }
    }
    
    public shapeIf getComplexOrModified() {
        return player;
    }
    
    public void setPlayerID(String id) {
        player.setID(id);
    }
    
    //return vplayer
    public VPlayer getPlayer() {
        return vplayer;
    }
    
    public void setCX(int cx) {
        // The player's centre follows the symbol's, so moving the symbol moves the drawn junction
        // too.
        this.cx = cx;
        player.setCX(cx);
    }
    
    public void setCY(int cy) {
        this.cy = cy;
        player.setCY(cy);
    }
    
    public void setPlayerName(String playerName) {
        
        super.setPlayerName(playerName);
        
        if (getComplexOrModified() != null) {
            getComplexOrModified().setPlayerName(playerName);
        }
    }
    
    /**
     * コンストラクタ
     */
    public BindingSymbol(){
        
        // 描画矩形での圧縮無し
        this.isUpperCompression = false;
        
        //幅設定
        this.setWidth(WIDTH);
        //高さ設定
        this.setHeight(HEIGHT);
        //属性設定
        this.attribute = TYPE;
        
        // 素材属性
        this.materialNo = this.TYPE;
        
        this.setType(TYPE);
        
        this.setClassification(this.CLASSIFICATION);
        
        player = new JunctionPlayer(this);
        
        // setPopupMenu runs first because setBindingPopupMenu edits the menu from getPopupMenu(),
        // inserting at fixed indexes and removing inherited items, so the base menu has to exist
        // already.
        setPopupMenu();
        setBindingPopupMenu();
    }
    
    // 接続されているPlayerが移動したとき、接続されているBindigLineも動かす
    public void resetBindingLine(){
        // Needs at least two lines in the vector, as createBindingSymbol adds them; the first is
        // laid out to the right of the centre and the second to the left, and any further lines
        // are not moved.
        Vector vLine = getVector();
        OptionReactionIf oReaction = (OptionReactionIf)vLine.get(0);
        oReaction.getEdgePoint(0).setX(this.getCX());
        oReaction.getEdgePoint(0).setY(this.getCY());
        oReaction.getEdgePoint(1).setX(this.getCX() + LINE_LENGTH);
        oReaction.getEdgePoint(1).setY(this.getCY());
        
        oReaction = (OptionReactionIf)vLine.get(1);
        oReaction.getEdgePoint(0).setX(this.getCX());
        oReaction.getEdgePoint(0).setY(this.getCY());
        // The left end is clamped: if cx - 30 is negative the end goes to x 5, so cx 20 gives 5
        // while cx 40 gives 10.
        oReaction.getEdgePoint(1).setX(this.getCX() - LINE_LENGTH < 0 ? 5 : this.getCX() - LINE_LENGTH);
        oReaction.getEdgePoint(1).setY(this.getCY());
    }
    
    /**
     * Appends two fresh lines on each call, so a second call leaves four; the geometry matches
     * resetBindingLine.
     */
    public void createBindingSymbol() {
        BindingLine bl = new BindingLine();
        bl.getEdgePoint(0).setX(this.getCX());
        bl.getEdgePoint(0).setY(this.getCY());
        bl.getEdgePoint(1).setX(this.getCX() + LINE_LENGTH);
        bl.getEdgePoint(1).setY(this.getCY());
        getVector().add(bl);
        
        bl = new BindingLine();
        bl.getEdgePoint(0).setX(this.getCX());
        bl.getEdgePoint(0).setY(this.getCY());
        bl.getEdgePoint(1).setX(this.getCX() - LINE_LENGTH < 0 ? 5 : this.getCX() - LINE_LENGTH);
        bl.getEdgePoint(1).setY(this.getCY());
        getVector().add(bl);
    }
    
    public void draw(Graphics g, SymbolCtrl ctl){
        // 接続されているPlayerの描画
        player.draw(g, ctl);
        
        // 生成されているBindingLineの描画
        Vector vre = getVector();
        
        // Lines are painted after the player, so they appear on top; every entry is cast to
        // BindingLine.
        int i = 0;
        for ( i = 0; (vre != null) && (i < vre.size()); i++){
            BindingLine vRe = (BindingLine)vre.elementAt(i);
            vRe.draw(g, ctl);
        }
        
        // 小分子属性関連
        if (smallMoleculeOption != null) {
            // The small-molecule option is only re-anchored to the player here, not drawn, while
            // the text option is drawn last.
            smallMoleculeOption.setAttachmentPlayerPoint();
        }
        
        // テキストオプション関連
        if (textOption != null) {
            textOption.draw(g, ctl);
        }
    }
    
    
    //=========================== VIEW PART ===========================//
    /**
     * SYMBOLカバーエリアの領域を決める
     * @param p クリック位置
     */
    public boolean isExist(Point p){
        // 四角の背景領域は無視する
        return player.isExist(p);
    }
    
    /**
     * True as soon as any line in the vector reports a hit; unlike isExist, the player itself is
     * not tested.
     */
    public boolean isExistPoint(Point p){
        Vector vre = getVector();
        
        for ( int i = 0; i < vre.size() ; i++){
            ReactionIf vRe = (ReactionIf)vre.elementAt(i);
            if( vRe.isExist(p) ){
                return true;
            }
            
        }
        return false;
    }
    /**
     * Same search as isExistPoint, but uses each line's isExistLine and passes the mouse phase
     * string through.
     */
    public boolean isExistLine(Point p, String mouse) {
        Vector vre = getVector();
        for ( int i = 0; i < vre.size() ; i++){
            ReactionIf vRe = (ReactionIf)vre.elementAt(i);
            if( vRe.isExistLine(p, mouse) ){
                return true;
            }
        }
        return false;
    }
    
    /**
     * 反応情報からVPlayerを作成し、保持する。<br>
     *
     */
    public VPlayer createVPlayer() {
        
        // If anything in the default setup throws, the trace is printed and the method goes on to
        // the assignments below.
        try {
            /* 内部変数の初期化 */
            vplayer = new VPlayer();
            vplayer.setSpecies_ID(MainPanel.SPECIES_ID);
            vplayer.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);
            vplayer.setPlayer_massBalance("on");
            vplayer.setPlayer_change("variable");
            vplayer.setPlayer_decomposition("off");
            vplayer.setMaterial("");
            vplayer.setMaterial_no("");
            vplayer.setCellularComponent(new String(player.getCellularComponent()));
            vplayer.setCellularComponent_no(new String(player.getCellularComponentNo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 内部変数のセット
        vplayer.setPlayer_id(this.getComplexOrModified().getID());
        vplayer.setMaterial("complex");
        vplayer.setMaterial_no("7");
        vplayer.setMaterial_classification(vplayer.getDefaultMaterialClass());
        vplayer.setPlayer_massBalance(vplayer.getDefaultMassBalance());
        vplayer.setPlayer_decomposition(vplayer.getDefaultDecomposition());
        vplayer.setPlayer_change(vplayer.getDefaultChange());
        
        // The player is tied to this symbol's ID as its reaction and tagged as the after-reaction
        // end; regulator and option text each get one empty entry.
        vplayer.addReaction_id(this.getID());
        vplayer.addTopTag(VPLAYER_TOP_TAG); // VPlayerを結合端として設定。
        
        vplayer.addRegulator_id("");
        vplayer.addOptionTextAll("");
        
        // Both coordinates are "-1"; the result is also kept in vplayer for getPlayer.
        vplayer.setLocation_x("-1");
        vplayer.setLocation_y("-1");
        
        return vplayer;
    }
    
    public boolean mousePressed(MouseEvent e, SymbolCtrl ctl) {
        // The inherited handling runs first and its result is returned unchanged; a press that
        // lands on the player also sets the player's status to true.
        boolean flag = super.mousePressed(e, ctl);
        if (player.isExist(e.getPoint())) {
            player.setStatus(true);
        }
        return flag;
    }
    
    public void setBindingPopupMenu() {
        JPopupMenu pop = null;
        pop = this.getPopupMenu();
        binding       = new JMenuItem("Set Binding");
        
        innerLink     = new JMenuItem("Set InnerLink");
        
        showName      = new JMenuItem("Show Name");
        hideName      = new JMenuItem("Hide Name");
        // Hidden at first, so only "Show Name" is offered until the name is shown.
        hideName.setVisible(false);
        
        // Each listener carries the same label as its item, and BindingPopupMenuMouseAdapter
        // matches that label to pick the action.
        binding.addMouseListener(new BindingPopupMenuMouseAdapter(this, "Set Binding"));
        
        innerLink.addMouseListener(new BindingPopupMenuMouseAdapter(this, "Set InnerLink"));
        
        showName.addMouseListener(new BindingPopupMenuMouseAdapter(this, "Show Name"));
        hideName.addMouseListener(new BindingPopupMenuMouseAdapter(this, "Hide Name"));
        
        // The fixed indexes place the items among the inherited entries and depend on the layout
        // that setPopupMenu produced.
        pop.insert(binding, 6);
        
        pop.insert(new JSeparator(), 9);
        pop.insert(showName, 10);
        pop.insert(hideName, 11);
        
        //デフォルトメニュー('ReactionIf'に記述)に直線、曲線、オプションが加わっているので削除する。
        for (int i = 0 ; i < pop.getComponentCount(); i++) {
            Component com = pop.getComponent(i);
            if (com instanceof JMenuItem) {
                JMenuItem item = (JMenuItem) com;
                if (item.getText().equals("PolygonalLine") ||
                    item.getText().equals("StraightLine") ||
                    item.getText().equals("Set SmallMoleculeOption") ||
                    item.getText().equals("Delete TextOption") ||
                    item.getText().equals("Edit TextOption") ||
                    item.getText().equals("Set TextOption") ||
                    item.getText().equals("Delete SmallMoleculeOption")) {
                
                    // Stepping i back after a removal re-checks the index the next component has
                    // shifted into, so adjacent matches are all removed; separators fail the
                    // instanceof test and stay.
                    pop.remove(i);
                    i--;
                }
            }
        }
        
    }
}
