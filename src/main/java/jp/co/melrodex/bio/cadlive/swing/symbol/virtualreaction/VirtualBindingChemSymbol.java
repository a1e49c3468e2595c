/*
 * Represents a virtual binding-with-stoichiometric-changes reaction as a VirtualJunctionPlayer,
 * created in the constructor and held in player, plus a Vector of VirtualBindingChemLine arms. The
 * constructor builds the popup menu. It wires the "Set BindingWithStoichiometricChanges", "Show
 * Name" and "Hide Name" items to VirtualBindingChemPopupMenuMouseAdapter, then strips inherited
 * line and option items. createBindingSymbol adds two arms at indices 0 and 1, one running right
 * and one left of the centre. resetBindingLine later repositions those first two arms, so it needs
 * at least two entries in the vector. Centre, name and junction hit tests are forwarded to the
 * player, and createVPlayer describes that player as a VPlayer record.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.VirtualJunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.OptionReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;

/**
 * バインディングを表すクラス
 * BindingLineとVirtualBindingChemSymbolは継承していないので注意
 */
public class VirtualBindingChemSymbol extends optionIf {

    public static final int WIDTH = 16;
    public static final int HEIGHT = 16;
    public static final Color DEFAULT_COLOR = Color.black;
    public static final String TYPE = "virtual_binding_with_stoichiometric_changes";
    public static final int LINE_LENGTH = 30;
    public static final int CIRCLE_LENGTH = 7;
    public static final Color LINE_COLOR=Color.black;
    public static final Color SELECTED_COLOR=Color.black;
    static Color color = DEFAULT_COLOR;

    //仮保持用のプレイヤー
    private shapeIf player;
    private VPlayer vplayer = null;
    private JMenuItem bindingChem;
    private JMenuItem polygonalLine;
    private JMenuItem straightLine;
    private int[] x = new int[4];
    private int[] y = new int[4];
    private Point p1 = new Point();
    private Point p2 = new Point();
    private JMenuItem showName;
    private JMenuItem hideName;

    /**
     * The cast holds because the constructor is the only place player is assigned, and it always
     * assigns a VirtualJunctionPlayer.
     */
    public void setShowFlg(boolean showFlg){
    	((VirtualJunctionPlayer)player).setShowFlg(showFlg);
    }

	public void setShowNamePopUp(boolean showFlg){
		/* 名前の表示状態に合わせて「Show Name」「Hide Name」の
		 * どちらか一方だけをポップアップに表示する**/
		if(showFlg){
			 showName.setVisible(false);
			 // showFlg is true on this branch and false on the other, so exactly one of Show Name
			 // and Hide Name stays visible.
			 hideName.setVisible(showFlg);
		}else{
			showName.setVisible(true);
			hideName.setVisible(showFlg);
		}
    }

    /**
     * An empty string means checkJointRule in VirtualBindingLine never takes its "Shape" branch
     * for this symbol through isType.
     */
    public String isType() {
        return "";
    }

    /**
     * Popup adapters use this player's ID as the connect target for the complex end of each new
     * arm.
     */
    public shapeIf getComplexOrModified() {
        return player;
    }

    public void setPlayerID(String id) {
    	player.setID(id);
    }

    //virtualplayer方式化
    public VPlayer getPlayer() {
        // Always null; a VPlayer for this symbol comes from createVPlayer instead.
        return null;//virtualplayer方式化
    }
    /**
     * Keeps the symbol centre and the player centre in step, so the junction drawn and hit-tested
     * through player moves with the symbol.
     */
    public void setCX(int cx){
    	this.cx = cx;
    	player.setCX(cx);
    }
    public void setCY(int cy){
    	this.cy = cy;
    	player.setCY(cy);
    }
    public void setPlayerName(String playerName){
    	super.setPlayerName(playerName);
    	// The null check lets the name be set even when no player exists.
    	if(getComplexOrModified() != null){
    		getComplexOrModified().setPlayerName(playerName);
    	}
    }
    /**
     * The custom items are added before the cleanup loop, which removes only items whose text
     * matches the listed inherited entries, so the new items survive it.
     */
    public VirtualBindingChemSymbol() {
        isUpperCompression = false;
        setWidth(WIDTH);
        setHeight(HEIGHT);
        this.attribute = TYPE;
        this.materialNo = TYPE;
        setType(TYPE);
        this.setClassification(TYPE);

        player = new VirtualJunctionPlayer(this);
        setPopupMenu();
        /* ポップアップ*/
        bindingChem = new JMenuItem("Set BindingWithStoichiometricChanges");
        bindingChem.addMouseListener(new VirtualBindingChemPopupMenuMouseAdapter(this, "Set BindingWithStoichiometricChanges"));
        JPopupMenu pop = null;
        pop = this.getPopupMenu();
        pop.add(bindingChem);
        pop.addSeparator();
        //Hide NameもしくはShow Nameのポップアップの表示追加
        showName = new JMenuItem("Show Name");
        showName.addMouseListener(new VirtualBindingChemPopupMenuMouseAdapter(this, "Show Name"));
        hideName = new JMenuItem("Hide Name");
        hideName.addMouseListener(new VirtualBindingChemPopupMenuMouseAdapter(this, "Hide Name"));

        pop = this.getPopupMenu();
        pop.add(showName);
        pop.add(hideName);
        // Hide Name starts hidden, which is the same state setShowNamePopUp(false) produces.
        hideName.setVisible(false);
        //不要なポップアップ項目を削除
        for(int i=0; i<pop.getComponentCount(); i++){
        	Component com = pop.getComponent(i);
        	if(com instanceof JMenuItem){
        		JMenuItem item = (JMenuItem)com;
        		if(item.getText().equals("PolygonalLine")
        				|| item.getText().equals("StraightLine")
        				|| item.getText().equals("Delete TextOption")
        				|| item.getText().equals("Edit TextOption")
        				|| item.getText().equals("Set TextOption")
        				|| item.getText().equals("Set SmallMoleculeOption")
        				|| item.getText().equals("Delete SmallMoleculeOption")){
        			// Removing slot i shifts the later components down by one, so the decrement
        			// makes the next pass re-check slot i; without it, two adjacent matches would
        			// leave the second in place. Separators are not JMenuItem and are kept.
        			pop.remove(i);
        			i--;
        		}
        	}
        }
    }

    public void resetBindingLine(){
    	MainPanel.NC.getImagePanel();
        Vector vLine = getVector();
        // Assumes the vector holds at least two OptionReactionIf arms, as createBindingSymbol
        // leaves it. The first arm runs from cx+7 to cx+30.
        OptionReactionIf oReaction = (OptionReactionIf) vLine.get(0);
        oReaction.getEdgePoint(0).setX(getCX() + CIRCLE_LENGTH);
        oReaction.getEdgePoint(0).setY(getCY());
        oReaction.getEdgePoint(1).setX(getCX() + LINE_LENGTH);
        oReaction.getEdgePoint(1).setY(getCY());

        oReaction = (OptionReactionIf) vLine.get(1);
        // The second arm mirrors the first to the left, with any negative x clamped to 5; e.g.
        // cx=20 puts point 0 at 13 and point 1 at 5 instead of -10.
        oReaction.getEdgePoint(0).setX(getCX() - CIRCLE_LENGTH < 0 ? 5:getCX() - CIRCLE_LENGTH);
        oReaction.getEdgePoint(0).setY(getCY());
        oReaction.getEdgePoint(1).setX(getCX() - LINE_LENGTH < 0 ? 5:getCX() - LINE_LENGTH);
        oReaction.getEdgePoint(1).setY(getCY());
    }

    /**
     * バインディングシンボルを作成
     */
    public void createBindingSymbol() {
    	// Unlike resetBindingLine, point 0 of both arms sits exactly on the centre rather than
    	// CIRCLE_LENGTH away from it.
    	VirtualBindingChemLine vbcl = new VirtualBindingChemLine();
    	// ラインインデックスの作成
    	vbcl.setIndex(0);

        vbcl.getEdgePoint(0).setX(getCX());
        vbcl.getEdgePoint(0).setY(getCY());
        vbcl.getEdgePoint(1).setX(getCX() + LINE_LENGTH);
        vbcl.getEdgePoint(1).setY(getCY());
        getVector().add(vbcl);

        vbcl = new VirtualBindingChemLine();
        // ラインインデックスの作成
        vbcl.setIndex(1);

        vbcl.getEdgePoint(0).setX(getCX());
        vbcl.getEdgePoint(0).setY(getCY());
        // Same clamp as resetBindingLine: cx=10 would give -20, so the left arm ends at x=5.
        vbcl.getEdgePoint(1).setX(getCX() - LINE_LENGTH < 0 ? 5:getCX() - LINE_LENGTH);
        vbcl.getEdgePoint(1).setY(getCY());
        getVector().add(vbcl);
    }

    /**
     * イメージパネル上に表示
     * @param g グラフィックス
     * @param ctl コントローラ
     */
    public void draw(Graphics g, SymbolCtrl ctl) {
        Graphics2D g2 = (Graphics2D) g;
        Stroke defaultStroke = g2.getStroke();
        // The junction is drawn first and the arms after it, so the arms paint over the junction.
        player.draw(g,ctl);

        Vector vre = this.getVector();
        for (int i = 0; vre != null && i < vre.size(); i++) {
            VirtualBindingChemLine vRe = (VirtualBindingChemLine) vre.elementAt(i);
            vRe.draw(g, ctl);
        }

        //smallMolecule ポップアップサポート
        if (smallMoleculeOption != null) {
            // The small-molecule option is only repositioned here, not drawn.
            smallMoleculeOption.setAttachmentPlayerPoint();
        }

        if(textOption != null){
        	textOption.draw(g,ctl);
        }
        // Restoring the stroke and switching antialiasing off leaves later drawing with default
        // settings.
        g2.setStroke(defaultStroke);
        //アンチエイリアス OFF
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_OFF);

    }

    public boolean isExist(Point p) {
   	    // Tests only the junction; hits on the arms go through isExistPoint and isExistLine.
   	    return player.isExist(p);

    }
    public boolean isExistPoint(Point p) {
        // Unlike draw, this loop does not check for a null vector.
        Vector vre = getVector();
        for (int i = 0; i < vre.size(); i++) {
            ReactionIf vRe = (ReactionIf) vre.elementAt(i);
            if (vRe.isExist(p)) {
                return true;
            }
        }
        return false;
    }

    public boolean isExistLine(Point p, String mouse) {
        Vector vre = getVector();
        for (int i = 0; i < vre.size(); i++) {
            ReactionIf vRe = (ReactionIf) vre.elementAt(i);
            if (vRe.isExistLine(p, mouse)) {
                return true;
            }
        }
        return false;
    }

    //virtualplayer処理
    public VPlayer createVPlayer() {
        try {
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
        // The defaults set in the try block are partly overwritten below: material becomes
        // "modified"/"8", and mass balance, decomposition and change take the VPlayer defaults.
        // The reaction ID is this symbol's ID.
        vplayer.setPlayer_id(getComplexOrModified().getID());
        vplayer.setMaterial("modified");
        vplayer.setMaterial_no("8");
        vplayer.setMaterial_classification(vplayer.getDefaultMaterialClass());
        vplayer.setPlayer_massBalance(vplayer.getDefaultMassBalance());
        vplayer.setPlayer_decomposition(vplayer.getDefaultDecomposition());
        vplayer.setPlayer_change(vplayer.getDefaultChange());
        vplayer.addReaction_id(getID());
        vplayer.addRegulator_id("");
        vplayer.addOptionTextAll("");
        // A location of "-1","-1" is stored for both coordinates.
        vplayer.setLocation_x("-1");
        vplayer.setLocation_y("-1");
        return vplayer;
    }

	public boolean mousePressed(MouseEvent e,SymbolCtrl ctl) {
		// The superclass result is returned unchanged; a press on the junction additionally sets
		// the player's status to true.
		boolean flag = super.mousePressed(e,ctl);
		if(player.isExist(e.getPoint())){
			player.setStatus(true);
		}
		return flag;
	}
}
