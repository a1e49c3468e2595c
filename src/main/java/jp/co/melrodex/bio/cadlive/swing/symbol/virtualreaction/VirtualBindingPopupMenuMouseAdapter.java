/*
 * Handles one popup item of a VirtualBindingSymbol; symboltype ties each instance to its item
 * text. On "Set Binding" it creates a VirtualBindingLine with the next free index. It attaches
 * point 1 at the symbol centre to the symbol's player and leaves point 0 free 30 pixels to the
 * right. It then stores the line in the symbol's vector and registers it through
 * NC.addVirtualSymbol. "Show Name" and "Hide Name" set the name flag and swap which of those two
 * items is visible. Every release, whatever its text, ends in a repaint.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;

/**
 * Binding(Virtual)のポップアップ処理
 */
class VirtualBindingPopupMenuMouseAdapter extends MouseAdapter {

    private VirtualBindingSymbol vBindingSymbol;
    String symboltype;

    public VirtualBindingPopupMenuMouseAdapter(VirtualBindingSymbol vBindingSymbol, String symboltype) {
        this.vBindingSymbol = vBindingSymbol;
        this.symboltype = symboltype;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
        EdgePoint ep1 = null;
        EdgePoint ep2 = null;
        int epx1 = vBindingSymbol.getCX();
        int epy1 = vBindingSymbol.getCY();
        int epx2 = vBindingSymbol.getCX()+30;
        int epy2 = vBindingSymbol.getCY();

        if(symboltype.equals("Set Binding")){
	        VirtualBindingLine line = new VirtualBindingLine();
	        // ラインインデックスの作成
	        line.setIndex(getMaxIndex());
	        // As on a loaded arm, point 1 is the complex end and point 0 the free species end,
	        // which the BFW reaction reads as the pre end.
	        ep1 = line.getEdgePoint(1);
	        // Point 1 gets direction 1 and point 0 gets direction 0, the reverse of what the
	        // VirtualBindingLine constructor assigned.
	        ep2 = line.getEdgePoint(0);
	        if(ep1 != null && ep2 != null){
	            ep1.setConnectPlayerName("binding");
	            ep1.setBelongLineType("binding");
	            ep2.setBelongLineType("binding");
	            ep1.setDirect(1);
	            ep2.setDirect(0);
	            ep1.setX(epx1);
	            ep1.setY(epy1);
	            ep2.setX(epx2);
	            ep2.setY(epy2);
	            // Only the complex end is connected; point 0 keeps an empty connect ID and name so
	            // it can be dragged onto another symbol.
	            ep1.setConnectID(vBindingSymbol.getComplexOrModified().getID());
	            ep1.setBelongType(vBindingSymbol.getID());
	            ep2.setConnectID("");
	            ep2.setConnectPlayerName("");
	            ep2.setBelongType(vBindingSymbol.getID());
	            //相互ポインタセット
	            ep1.setAnother(ep2);
	            ep2.setAnother(ep1);
	        }
	        vBindingSymbol.getVector().add(line);
	        try {
	            // A failure here is only printed; the line has already been added to the vector
	            // and stays there.
	            SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(vBindingSymbol, line);
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }
        }else if(symboltype.equals("Show Name")){
        	vBindingSymbol.setShowFlg(true);
        	vBindingSymbol.setShowNamePopUp(true);
        }else if(symboltype.equals("Hide Name")){
        	vBindingSymbol.setShowFlg(false);
        	vBindingSymbol.setShowNamePopUp(false);
        }
        SymbolIf.imagePanel.repaint();
    }

    /**
     * ラインインデックスの最大値取得
     */
    private int getMaxIndex() {
    	// Returns the highest index plus one, or 0 when there are no lines or only negative
    	// indices. Every element must be a VirtualBindingLine.
    	Vector listOfLines = vBindingSymbol.getVector();
    	// An arm still at the constructor's -1 is ignored, e.g. indices -1 and 1 give 2; gaps are
    	// not reused, so 0 and 2 give 3.
    	int maxIndex = -1;
    	if (listOfLines != null) {
    		for (int i = 0; i < listOfLines.size(); i++) {
    			VirtualBindingLine line = (VirtualBindingLine)listOfLines.elementAt(i);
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
