/*
 * Runs the actions of a binding symbol's popup menu items. Each instance is bound to one
 * BindingSymbol and one menu label, and on mouse release it picks a branch by that label. The line
 * branches build a BindingLine, BindingChemLine or InnerLink and attach it to the symbol. A shared
 * step then places the line's start at the symbol's centre, connected to the symbol's player, and
 * its end LINE_LENGTH to the right, unconnected. "Set Binding" first closes an open Pathway Viewer
 * after a confirmation, and "Show Name"/"Hide Name" only toggle the name display and swap which
 * menu item is visible.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.swing.MessageDialog;

class BindingPopupMenuMouseAdapter extends MouseAdapter {
    
    private BindingSymbol bindingSymbol;
    
    /**
     * Menu label this listener acts on; mouseReleased compares it with exact literals, so a label
     * matching none of them changes nothing but still repaints.
     */
    String symboltype;
    
    public BindingPopupMenuMouseAdapter(BindingSymbol bindingSymbol,
            String symboltype) {
        this.bindingSymbol = bindingSymbol;
        this.symboltype = symboltype;
    }
    
    /**
     * Clicks and presses do nothing; all the work happens in mouseReleased, once per release.
     */
    public void mouseClicked(MouseEvent e) {
    }
    
    public void mousePressed(MouseEvent e) {
    }
    
    public void mouseReleased(MouseEvent e) {
        EdgePoint ep1 = null;
        EdgePoint ep2 = null;
//      入力座標: Binding.
        int epx1 = bindingSymbol.getCX();
        int epy1 = bindingSymbol.getCY();
        // The line end sits LINE_LENGTH (30) pixels right of the symbol centre on the same row,
        // e.g. centre (100, 50) gives end (130, 50).
        int epx2 = bindingSymbol.getCX() + BindingSymbol.LINE_LENGTH;
        int epy2 = bindingSymbol.getCY();
        
        // Only for "Set Binding": if a Pathway Viewer model is open, the user must confirm closing
        // it, and answering No returns before any line is created.
        if ( symboltype.equals("Set Binding") ) {
//          表示中のPathwayViewerを閉じる
            if (((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM() != null) {
//              ダイアログ表示
                if ( !MessageDialog.confirm(null, "Are you sure that the Pathway Viewer will close?") ) {
//                  「NO」ボタン押下時、処理を抜ける
                    return;
                }
//              閉じる
                ((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM().setWindowVisible(false);
//              ツールバーの「PV」ボタンの状態を変更
                ((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVVisible(false);
//              PathwayViewerModelをnullに
                ((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVM(null);
                // reloadNC is called only after the viewer is hidden, the toolbar button updated
                // and the model set to null.
                SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadNC();
            }
        }

        if (symboltype.equals("Set Binding")) {
            
            BindingLine line = new BindingLine();
            ep1 = line.getEdgePoint(0);
            ep2 = line.getEdgePoint(1);
            // The null guard covers lines without two edge points; then the type and direction
            // setup is skipped here, and so is the shared placement step below.
            if (ep1 != null && ep2 != null) {
                ep1.setConnectPlayerName("binding");
                ep1.setBelongLineType("binding");
                ep2.setBelongLineType("binding");
                ep1.setDirect(1);
                ep2.setDirect(0);
            }
            // The new line joins the symbol's vector, which draw, isExistPoint and isExistLine
            // walk.
            bindingSymbol.getVector().add(line);
        
            VModel vmodel = VModelMGR.instance().getVModel();
            Vector listOfWB = vmodel.getListOfVWhiteboxes();
            // Every whitebox in the current virtual model drops the stored reactions kept under
            // this symbol's ID.
            for( int j=0; j<listOfWB.size(); j++){
                VWhitebox wb = (VWhitebox)listOfWB.get(j);
                wb.getListOfStoredVReactions();
                wb.removeTableOfStoredVReactions(bindingSymbol.getID());
            }
            
        } else if (symboltype.equals("Set BindingWithStoichiometricChanges")) {
            
            BindingChemLine line = new BindingChemLine();
            
            ep1 = line.getEdgePoint(0);
            ep2 = line.getEdgePoint(1);
            if (ep1 != null && ep2 != null) {
                ep1.setConnectPlayerName("binding_with_stoichiometric_changes");                
                ep1.setBelongLineType("binding_with_stoichiometric_changes");
                ep2.setBelongLineType("binding_with_stoichiometric_changes");
                ep1.setDirect(1);
                ep2.setDirect(0);
            }
            // Unlike "Set Binding", this branch leaves the whiteboxes' stored reactions untouched.
            bindingSymbol.getVector().add(line);
        } else if (symboltype.equals("Set InnerLink")) {
            InnerLink link = new InnerLink();
            
            ep1 = link.getEdgePoint(0);
            ep2 = link.getEdgePoint(1);
            if (ep1 != null && ep2 != null) {
                // The inner-link counter is raised before use, so its new value names the link: a
                // counter of 4 becomes 5 and the ID "ln5".
                SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setBFWInnerLinkID(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWInnerLinkID() + 1);
                link.setID("ln".concat(String.valueOf(String.valueOf((SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWInnerLinkID())))));
                // These positions and connections are set again by the shared step below, which
                // also empties ep2's connection ID and player name.
                ep1.setX(epx1);
                ep1.setY(epy1);
                ep2.setX(epx2);
                ep2.setY(epy2);
                ep1.setConnectID(bindingSymbol.getComplexOrModified().getID());
                ep1.setConnectPlayerName("virtual_binding");
                ep1.setBelongLineType("virtual_binding");
                ep2.setBelongLineType("virtual_binding");
                ep1.setBelongType(bindingSymbol.getID());
                ep2.setBelongType(bindingSymbol.getID());
                ep1.setAnother(ep2);
                ep2.setAnother(ep1);
            }
            // A failure to register the link is printed and ignored; the view switch and the
            // virtual symbol update still run.
            try {
                SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(link);
                SymbolIf.imagePanel.getShapeCtrl().add(link);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            
            if (SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWViewFlg() == false) {
                SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().WindowCtrlDomain(true);
            }
            MainPanel.NC.updateVirtualSymbol();
        } else if (symboltype.equals("Show Name")) {
            // The player's show flag and the menu are kept in step: showing the name hides "Show
            // Name" and reveals "Hide Name", and hiding does the reverse.
            bindingSymbol.setShowFlg(true);
            bindingSymbol.setShowNamePopUp(true);
        } else if (symboltype.equals("Hide Name")) {
            bindingSymbol.setShowFlg(false);
            bindingSymbol.setShowNamePopUp(false);
        }
        
        // Shared placement for whichever line was built above; for Show/Hide Name and unknown
        // labels both points stay null and this is skipped.
        if (ep1 != null && ep2 != null) {
            ep1.setX(epx1);
            ep1.setY(epy1);
            ep2.setX(epx2);
            ep2.setY(epy2);
            // Only the start point is bound to the symbol's player, while the end is left with an
            // empty connection ID and player name; both points record the symbol's ID as owner and
            // reference each other.
            ep1.setConnectID(bindingSymbol.getComplexOrModified().getID());
            
            ep1.setBelongType(bindingSymbol.getID());
            ep2.setConnectID("");
            ep2.setConnectPlayerName("");
            ep2.setBelongType(bindingSymbol.getID());
            ep1.setAnother(ep2);
            ep2.setAnother(ep1);
        }
        // Repaint runs for every label, including ones that changed nothing.
        SymbolIf.imagePanel.repaint();
    }
}
