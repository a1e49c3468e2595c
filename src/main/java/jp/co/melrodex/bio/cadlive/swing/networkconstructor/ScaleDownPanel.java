/*
 * Panel that draws one symbol as a shrunken preview on a white background, with a larger size for
 * line-type symbols. paintComponent scales the graphics by 0.7 and picks a drawing path from the
 * symbol's type strings. Before asking the symbol to draw itself, it moves the symbol's own center
 * or end points in place, so painting changes the symbol object it was given. changeBackGround
 * flips the background between white and light gray.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol;

class ScaleDownPanel extends JPanel {
    /**
     * This symbol's position is overwritten on every paint, so any position set on this object
     * elsewhere does not survive a repaint.
     */
    private final SymbolIf symbol;

    public ScaleDownPanel(SymbolIf symbol) {
        super();
        this.symbol = symbol;
        setBackground(Color.white);
        // Reaction, regulator and inner-link symbols take SymbolIconPanel.SIZE_FOR_LINE, and all
        // others take SymbolIconPanel.SIZE. The size is fixed by setting max, min and preferred to
        // the same value.
        if (symbol instanceof ReactionIf || symbol instanceof RegulatorIf || symbol instanceof InnerLink) { /* 線オブジェクトだったら */
            setMaximumSize(SymbolIconPanel.SIZE_FOR_LINE);
            setMinimumSize(SymbolIconPanel.SIZE_FOR_LINE);
            setPreferredSize(SymbolIconPanel.SIZE_FOR_LINE);
        } else {
            setMaximumSize(SymbolIconPanel.SIZE);
            setMinimumSize(SymbolIconPanel.SIZE);
            setPreferredSize(SymbolIconPanel.SIZE);
        }
    }

    /* シンボルを縮小して描画する */
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // Scaling before any drawing multiplies every coordinate below by 0.7 on screen. For
        // example, a center set to 50 lands at 35 pixels.
        g2.scale(0.7, 0.7);
        super.paintComponent(g);
        if (symbol != null) {
            // isType() chooses among shape, gene, option, reaction and regulator, while some
            // branches test getType() instead. A symbol that matches none of the branches leaves
            // only the background.
            if (symbol.isType().equals("Shape")
                    || symbol.isType().equals("SmallMoleculeSquare")
                    || symbol.isType().equals("17")) {
                ((shapeIf) symbol).setCX(getWidth() / 2);
                ((shapeIf) symbol).setCY(getHeight() / 2);
                ((shapeIf) symbol).draw(g, null);
            } else if (symbol.isType().equals("Gene")) {
                ((geneIf) symbol).setCX(getWidth() / 2);
                ((geneIf) symbol).setCY(getHeight() / 2);
                ((geneIf) symbol).draw(g, null);
            } else if (symbol.isType().equals("Option")
                    || symbol.getType().equals("virtual_binding")
                    || symbol.getType().equals("virtual_binding_with_stoichiometric_changes")) {
                // Binding variants call resetBindingLine after the center moves and before draw,
                // so it runs against the new center. Any other option is drawn through optionIf.
                if (symbol instanceof BindingSymbol) {
                    ((BindingSymbol) symbol).setCX(getWidth() / 2);
                    ((BindingSymbol) symbol).setCY(getHeight() / 2);
                    ((BindingSymbol) symbol).resetBindingLine();
                    ((BindingSymbol) symbol).draw(g, null);
                } else if (symbol instanceof BindingChemSymbol) {
                    ((BindingChemSymbol) symbol).setCX(getWidth() / 2);
                    ((BindingChemSymbol) symbol).setCY(getHeight() / 2);
                    ((BindingChemSymbol) symbol).resetBindingLine();
                    ((BindingChemSymbol) symbol).draw(g, null);
                } else if (symbol instanceof VirtualBindingSymbol) {
                    ((VirtualBindingSymbol) symbol).setCX(getWidth() / 2);
                    ((VirtualBindingSymbol) symbol).setCY(getHeight() / 2);
                    ((VirtualBindingSymbol) symbol).resetBindingLine();
                    ((VirtualBindingSymbol) symbol).draw(g, null);
                } else if (symbol instanceof VirtualBindingChemSymbol) {
                    ((VirtualBindingChemSymbol) symbol).setCX(getWidth() / 2);
                    ((VirtualBindingChemSymbol) symbol).setCY(getHeight() / 2);
                    ((VirtualBindingChemSymbol) symbol).resetBindingLine();
                    ((VirtualBindingChemSymbol) symbol).draw(g, null);
                } else {
                    ((optionIf) symbol).setCX(getWidth() / 2);
                    ((optionIf) symbol).setCY(getHeight() / 2);
                    ((optionIf) symbol).draw(g, null);
                }
            } else if (symbol.isType().equals("Reaction")) {
                // Lays the line horizontally across the middle, from one fifth of the width to
                // four fifths. For example, width 100 and height 40 give end points (20, 20) and
                // (80, 20).
                EdgePoint ep1 = ((LineIf) symbol).getEdgePoint(0);
                EdgePoint ep2 = ((LineIf) symbol).getEdgePoint(1);
                ep1.setPoint((getWidth() / 5), (getHeight() / 2));
                ep2.setPoint((getWidth() - getWidth() / 5), (getHeight() / 2));
                ((LineIf) symbol).draw(g, null);
            } else if (symbol.isType().equals("Regulator")) {
                EdgePoint ep1 = ((LineIf) symbol).getEdgePoint(0);
                EdgePoint ep2 = ((LineIf) symbol).getEdgePoint(1);
                ep1.setPoint((getWidth() / 5), (getHeight() / 2));
                ep2.setPoint((getWidth() - getWidth() / 5), (getHeight() / 2));
                ((LineIf) symbol).draw(g, null);
            } else if (symbol.getType().equals("inner_link")
                    || symbol.getType().equals("virtual_homo_association_or_modification")
                    || symbol.getType().equals("virtual_homo_association_or_modification_with_stoichiometric_changes")) {
                // Uses getEdgePoint(0) and getEdgePoint(1), so any LineIf that reaches these
                // branches needs at least two edge points.
                EdgePoint ep1 = ((LineIf) symbol).getEdgePoint(0);
                EdgePoint ep2 = ((LineIf) symbol).getEdgePoint(1);
                ep1.setPoint((getWidth() / 5), (getHeight() / 2));
                ep2.setPoint((getWidth() - getWidth() / 5), (getHeight() / 2));
                ((LineIf) symbol).draw(g, null);
            }
        } else {
            // A null symbol shows a text placeholder instead of a drawing.
            g.drawString("Unknown Symbol", getWidth() / 5, getHeight() / 2);
        }
    }

    /**
     * Toggles only between white and light gray; any other background color is left as it is.
     */
    public void changeBackGround() {
        if (getBackground().equals(Color.lightGray)) {
            setBackground(Color.white);
        } else if (getBackground().equals(Color.white)) {
            setBackground(Color.lightGray);
        }
    }
}
