/*
 * Draws and edits a binding-with-stoichiometric-changes junction, type "302". It combines a
 * JunctionPlayer that is drawn and hit-tested with a vector of BindingChemLine lines that start at
 * the symbol centre. createBindingSymbol builds one line to the right and one to the left, and
 * resetBindingLine re-aligns those first two entries after a move. The constructor builds the base
 * popup menu and then adapts it, wiring new items to BindingChemPopupMenuMouseAdapter.
 * createVPlayer exports the player as a VPlayer tied to this symbol's ID.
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

public class BindingChemSymbol extends optionIf {
    public static final int WIDTH = 16;
    public static final int HEIGHT = 16;
    public static final Color DEFAULT_COLOR = Color.black;
    public static final String TYPE = "302";
    public static final int LINE_LENGTH = 30;
    public static final Color LINE_COLOR = Color.black;
    public static final Color SELECTED_COLOR = Color.black;
    private static final String VPLAYER_TOP_TAG = "AfterReaction";
    /**
     * Static and non-final, so one value is shared by every instance.
     */
    static Color color = DEFAULT_COLOR;
    private final String CLASSIFICATION = "binding_with_stoichiometric_changes";
    /**
     * Always a JunctionPlayer, created in the constructor; setCX/setCY forward to it and
     * getComplexOrModified returns it.
     */
    private shapeIf player;
    /**
     * Stays null until createVPlayer is called.
     */
    private VPlayer vplayer = null;
    private JMenuItem bindingChem;
    private JMenuItem polygonalLine;
    private JMenuItem straightLine;
    private JMenuItem innerLink;
    private JMenuItem showName;
    private JMenuItem hideName;
    int[] x = new int[4];
    int[] y = new int[4];
    Point p1 = new Point();
    Point p2 = new Point();

    public void setShowFlg(boolean flg) {
        ((JunctionPlayer) player).setShowFlg(flg);
    }


    /**
     * Keeps exactly one of the two items visible: true hides "Show Name" and shows "Hide Name",
     * false does the reverse. Both items exist only after setBindingChemPopupMenu has run.
     */
    public void setShowNamePopUp(boolean flg) {
        if (flg) {
            showName.setVisible(false);
            hideName.setVisible(flg);
        } else {
            showName.setVisible(true);
            hideName.setVisible(flg);
        }
    }

    public shapeIf getComplexOrModified() {
        return player;
    }

    public void setPlayerID(String value) {
        player.setID(value);
    }

    public VPlayer getPlayer() {
        return vplayer;
    }

    /**
     * Keeps the symbol's and player's centres in step; the lines are not moved here, which is what
     * resetBindingLine does.
     */
    public void setCX(int cx) {
        this.cx = cx;
        player.setCX(cx);
    }

    public void setCY(int cy) {
        this.cy = cy;
        player.setCY(cy);
    }

    /**
     * The player gets the name too whenever it exists.
     */
    public void setPlayerName(String playerName) {
        super.setPlayerName(playerName);
        if (this.getComplexOrModified() != null) {
            this.getComplexOrModified().setPlayerName(playerName);
        }
    }

    /**
     * Order matters: setPopupMenu must build the base menu before setBindingChemPopupMenu fetches
     * it and inserts at fixed indices.
     */
    public BindingChemSymbol() {
        isUpperCompression = false;
        setWidth(BindingChemSymbol.WIDTH);
        setHeight(BindingChemSymbol.HEIGHT);
        this.attribute = BindingChemSymbol.TYPE;
        this.materialNo = BindingChemSymbol.TYPE;
        setType(TYPE);
        this.setClassification(CLASSIFICATION);

        player = new JunctionPlayer(this);

        this.setPopupMenu();

        this.setBindingChemPopupMenu();
    }

    /**
     * Needs at least two OptionReactionIf entries in the vector, as createBindingSymbol makes.
     * Entry 0 points right and entry 1 left, with the left end clamped: cx 20 gives 20-30<0, so
     * x=5, while cx 40 gives 10. The image-panel lookup on the next line is discarded.
     */
    public void resetBindingLine() {
        MainPanel.NC.getImagePanel();
        Vector vLine = getVector();
        OptionReactionIf oReaction = (OptionReactionIf) vLine.get(0);
        oReaction.getEdgePoint(0).setX(this.getCX());
        oReaction.getEdgePoint(0).setY(this.getCY());
        oReaction.getEdgePoint(1).setX(this.getCX() + LINE_LENGTH);
        oReaction.getEdgePoint(1).setY(this.getCY());
        oReaction = (OptionReactionIf) vLine.get(1);
        oReaction.getEdgePoint(0).setX(this.getCX());
        oReaction.getEdgePoint(0).setY(this.getCY());
        oReaction.getEdgePoint(1).setX(this.getCX() - LINE_LENGTH < 0 ? 5 : this
                .getCX()
                - LINE_LENGTH);
        oReaction.getEdgePoint(1).setY(this.getCY());
    }

    /**
     * Each call appends two more lines, so repeated calls leave extra entries after the two
     * resetBindingLine uses.
     */
    public void createBindingSymbol() {
        BindingChemLine bcl = new BindingChemLine();
        bcl.getEdgePoint(0).setX(this.getCX());
        bcl.getEdgePoint(0).setY(this.getCY());
        bcl.getEdgePoint(1).setX(this.getCX() + LINE_LENGTH);
        bcl.getEdgePoint(1).setY(this.getCY());
        this.getVector().add(bcl);
        bcl = new BindingChemLine();
        bcl.getEdgePoint(0).setX(this.getCX());
        bcl.getEdgePoint(0).setY(this.getCY());
        bcl.getEdgePoint(1).setX(getCX() - LINE_LENGTH < 0 ? 5 : this.getCX()
                - LINE_LENGTH);
        bcl.getEdgePoint(1).setY(this.getCY());
        this.getVector().add(bcl);

    }

    /**
     * Paints the player first, then every line, then repositions any small-molecule attachment and
     * draws any text. Every vector entry must be a BindingChemLine or the cast fails.
     */
    public void draw(Graphics g, SymbolCtrl ctl) {

        player.draw(g, ctl);

        Vector vre = getVector();
        for (int i = 0; vre != null && i < vre.size(); i++) {
            BindingChemLine vRe = (BindingChemLine) vre.elementAt(i);
            vRe.draw(g, ctl);
        }
        if (this.smallMoleculeOption != null) {
            this.smallMoleculeOption.setAttachmentPlayerPoint();
        }
        if (textOption != null) {
            textOption.draw(g, ctl);
        }
    }

    /**
     * Hit-tests the player only; the lines are tested by isExistPoint and isExistLine.
     */
    public boolean isExist(Point p) {
        return player.isExist(p);
    }

    /**
     * True as soon as any line contains the point; an empty vector gives false.
     */
    public boolean isExistPoint(Point p) {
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
            if (vRe.isExistLine(p, mouse))
                return true;
        }
        return false;
    }

    /**
     * The try block sets initial defaults and only prints an exception before continuing. Several
     * of these values are then overwritten: the material becomes "modified"/"8", and mass balance,
     * decomposition and change come from the VPlayer's default getters. The location stays at
     * -1,-1.
     */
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

            vplayer.setCellularComponent(new String(player
                    .getCellularComponent()));
            vplayer.setCellularComponent_no(new String(player
                    .getCellularComponentNo()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        vplayer.setPlayer_id(this.getComplexOrModified().getID());

        vplayer.setMaterial("modified");
        vplayer.setMaterial_no("8");
        vplayer.setMaterial_classification(vplayer
                .getDefaultMaterialClass());
        vplayer.setPlayer_massBalance(vplayer.getDefaultMassBalance());
        vplayer.setPlayer_decomposition(vplayer.getDefaultDecomposition());
        vplayer.setPlayer_change(vplayer.getDefaultChange());

        vplayer.addReaction_id(this.getID());

        vplayer.addTopTag(VPLAYER_TOP_TAG);
        vplayer.addRegulator_id("");
        vplayer.addOptionTextAll("");
        vplayer.setLocation_x("-1");
        vplayer.setLocation_y("-1");

        return vplayer;
    }

    /**
     * Marks the player selected when the press lands on it; the result still comes from the
     * superclass.
     */
    public boolean mousePressed(MouseEvent e, SymbolCtrl ctl) {
        boolean flag = super.mousePressed(e, ctl);
        if (player.isExist(e.getPoint())) {
            player.setStatus(true);
        }
        return flag;
    }

    /**
     * The insert indices 6, 9, 10 and 11 assume the item layout built by setPopupMenu, and each
     * insert shifts later items.
     */
    public void setBindingChemPopupMenu() {

        JPopupMenu pop = null;

        pop = this.getPopupMenu();
        bindingChem = new JMenuItem("Set BindingWithStoichiometricChanges");
        innerLink = new JMenuItem("Set InnerLink");
        showName = new JMenuItem("Show Name");
        hideName = new JMenuItem("Hide Name");
        // Only "Show Name" is visible at first; setShowNamePopUp swaps them later.
        hideName.setVisible(false);


        bindingChem.addMouseListener(new BindingChemPopupMenuMouseAdapter(
                this, "Set BindingWithStoichiometricChanges"));
        innerLink.addMouseListener(new BindingChemPopupMenuMouseAdapter(
                this, "Set InnerLink"));
        showName.addMouseListener(new BindingChemPopupMenuMouseAdapter(this,
                "Show Name"));
        hideName.addMouseListener(new BindingChemPopupMenuMouseAdapter(this,
                "Hide Name"));

        pop.insert(bindingChem, 6);
        pop.insert(new JSeparator(), 9);
        pop.insert(showName, 10);
        pop.insert(hideName, 11);

        // Removes the line-style and option items by label; i is decremented after a removal so
        // the item that slides into that slot is still checked.
        for (int i = 0; i < pop.getComponentCount(); i++) {
            Component com = pop.getComponent(i);
            if (com instanceof JMenuItem) {
                JMenuItem item = (JMenuItem) com;
                if (item.getText().equals("PolygonalLine")
                        || item.getText().equals("StraightLine")
                        || item.getText().equals("Set SmallMoleculeOption")
                        || item.getText().equals("Delete TextOption")
                        || item.getText().equals("Edit TextOption")
                        || item.getText().equals("Set TextOption")
                        || item.getText().equals("Delete SmallMoleculeOption")) {
                    pop.remove(i);
                    i--;
                }
            }
        }

    }

}
