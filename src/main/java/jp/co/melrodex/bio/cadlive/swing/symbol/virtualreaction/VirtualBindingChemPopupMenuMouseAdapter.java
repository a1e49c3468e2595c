package jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;

/**
 * BindingWithStoichiometricChanges(Virtual)のポップアップ処理
 */
class VirtualBindingChemPopupMenuMouseAdapter extends MouseAdapter {

    private VirtualBindingChemSymbol vbindingChemSymbol;
    String symboltype;

    public VirtualBindingChemPopupMenuMouseAdapter(VirtualBindingChemSymbol vbindingChemSymbol, String symboltype) {
        this.vbindingChemSymbol = vbindingChemSymbol;
        this.symboltype = symboltype;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    /**
     * Runs on release over the menu item. "Show Name" and "Hide Name" only toggle the name and
     * return; any other label appends a new line.
     */
    public void mouseReleased(MouseEvent e) {
        EdgePoint ep1 = null;
        EdgePoint ep2 = null;
        int epx1 = vbindingChemSymbol.getCX();
        int epy1 = vbindingChemSymbol.getCY();
        // The free end sits LINE_LENGTH to the right of the centre, e.g. a centre x of 100 gives
        // 130.
        int epx2 = vbindingChemSymbol.getCX()+VirtualBindingChemSymbol.LINE_LENGTH;
        int epy2 = vbindingChemSymbol.getCY();
        if(symboltype.equals("Show Name")){
        	vbindingChemSymbol.setShowFlg(true);
        	vbindingChemSymbol.setShowNamePopUp(true);
        	SymbolIf.imagePanel.repaint();
        	return;
        }else if(symboltype.equals("Hide Name")){
        	vbindingChemSymbol.setShowFlg(false);
        	vbindingChemSymbol.setShowNamePopUp(false);
        	SymbolIf.imagePanel.repaint();
        	return;
        }
        VirtualBindingChemLine line = new VirtualBindingChemLine();
        // ラインインデックスの作成
        line.setIndex(getMaxIndex());
        // As on a loaded arm, point 1 is the complex end and point 0 the free species end,
        // which the BFW reaction reads as the pre end.
        ep1 = line.getEdgePoint(1);
        ep2 = line.getEdgePoint(0);
        if(ep1 != null && ep2 != null){
        	ep1.setConnectPlayerName("binding_with_stoichiometric_changes");
            ep1.setBelongLineType("binding_with_stoichiometric_changes");
            ep2.setBelongLineType("binding_with_stoichiometric_changes");
            ep1.setDirect(1);
            ep2.setDirect(0);
            ep1.setX(epx1);
            ep1.setY(epy1);
            ep2.setX(epx2);
            ep2.setY(epy2);
            // The complex end is attached to the symbol's own player; the other end stays
            // unconnected.
            ep1.setConnectID(vbindingChemSymbol.getComplexOrModified().getID());
            ep1.setBelongType(vbindingChemSymbol.getID());
            ep2.setConnectID("");
            ep2.setConnectPlayerName("");
            ep2.setBelongType(vbindingChemSymbol.getID());
            //相互ポインタセット
            ep1.setAnother(ep2);
            ep2.setAnother(ep1);
        }
        // The line stays in the vector even if the registration below throws; the exception is
        // only printed.
        vbindingChemSymbol.getVector().add(line);
        try {
            SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(vbindingChemSymbol, line);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SymbolIf.imagePanel.repaint();

    }

    /**
     * ラインインデックスの最大値取得
     */
    private int getMaxIndex() {
    	// Returns one past the highest index, e.g. indices 0 and 1 give 2, but 0 when the vector
    	// is null, empty or holds only negative indices. Every element must be a
    	// VirtualBindingChemLine or the cast fails.
    	Vector listOfLines = vbindingChemSymbol.getVector();
    	int maxIndex = -1;
    	if (listOfLines != null) {
    		for (int i = 0; i < listOfLines.size(); i++) {
    			VirtualBindingChemLine line = (VirtualBindingChemLine)listOfLines.elementAt(i);
    			int index = line.getIndex();
    			if (index > maxIndex) {
    				maxIndex = index;
    			}
    		}
    	}
    	if (maxIndex < 0) {
    		maxIndex = 0;
    	} else {
    		maxIndex++;
    	}
    	return maxIndex;
    }
}
