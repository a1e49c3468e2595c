/*
 * Adds a conversion reaction to a concentration symbol when one of the symbol's popup items is
 * released. The item's fixed label picks the kind of reaction. If a Pathway Viewer is open,
 * mouseReleased first asks the user to confirm that it will close, and stops if they decline.
 * Otherwise it creates the reaction and appends it to the symbol's vector. It then drops each
 * whitebox's stored reactions under the symbol's ID and anchors one end of the reaction on the
 * symbol. Finally it closes the viewer if the user agreed and repaints.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.swing.MessageDialog;

class ConcentPopupMenuMouseAdapter extends MouseAdapter {
	private ConcentrationSymbol concentrationSymbol;
	/**
	 * Must equal one of the four labels tested below; any other text leaves both edge points null,
	 * so nothing is added, but whitebox cleanup and repaint still run.
	 */
	String symboltype;

	public ConcentPopupMenuMouseAdapter(ConcentrationSymbol concentrationSymbol,String symboltype) {
		this.concentrationSymbol = concentrationSymbol;
		this.symboltype = symboltype;
	}
	/**
	 * Clicks and presses are ignored; the action happens only on release.
	 */
	public void mouseClicked(MouseEvent e) {
	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
		// Records the user's consent, so the viewer is closed only after the reaction has been
		// attached.
		boolean reloadFlg = false;
		if (((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM()!=null){
			if(!MessageDialog.confirm(null,"Are you sure that the Pathway Viewer will close?")){
				return;
			}else{
				reloadFlg = true;
			}
		}

		EdgePoint ep1 = null;
		EdgePoint ep2 = null;
		int epx1 = concentrationSymbol.getCX();
		int epy1 = concentrationSymbol.getCY();
		int epx2 = concentrationSymbol.getCX();
		// The free end starts 40 pixels above the symbol centre, clamped at 0: CY 100 gives 60, CY
		// 25 gives 0.
		int epy2 = concentrationSymbol.getCY() - 40 < 0? 0 : concentrationSymbol.getCY() - 40;

		try {
			// "out" labels anchor edge point 0 on the symbol and "in" labels anchor edge point 1,
			// so the same reaction class is used in either direction.
			if (symboltype.equals("reversible_conversion out")) {
				ConcentrationRevConversion rev = new ConcentrationRevConversion();
				ep1= rev.getEdgePoint(0);
				ep2= rev.getEdgePoint(1);
				concentrationSymbol.getVector().add(rev);
			}else if(symboltype.equals("reversible_conversion in")){
				ConcentrationRevConversion rev = new ConcentrationRevConversion();
				ep1= rev.getEdgePoint(1);
				ep2= rev.getEdgePoint(0);
				concentrationSymbol.getVector().add(rev);
			}
			else if(symboltype.equals("irreversible_conversion out")){
				ConcentrationIrrevConversion irrev = new ConcentrationIrrevConversion();
				ep1= irrev.getEdgePoint(0);
				ep2= irrev.getEdgePoint(1);
				concentrationSymbol.getVector().add(irrev);
			}
			else if(symboltype.equals("irreversible_conversion in")){
				ConcentrationIrrevConversion irrev = new ConcentrationIrrevConversion();
				ep1= irrev.getEdgePoint(1);
				ep2= irrev.getEdgePoint(0);
				concentrationSymbol.getVector().add(irrev);
			}

			// Every whitebox is told to remove its stored reactions keyed by this symbol's ID,
			// after the new reaction is in the vector.
			VModel vmodel = VModelMGR.instance().getVModel();
			Vector listOfWB = vmodel.getListOfVWhiteboxes();
			for (int j=0; j < listOfWB.size(); j++) {
				VWhitebox wb = (VWhitebox) listOfWB.get(j);
				wb.getListOfStoredVReactions();
				wb.removeTableOfStoredVReactions(concentrationSymbol.getID());
			}
		}finally{
			// Being in finally, the endpoints are placed whenever both were obtained, even if the
			// whitebox loop throws.
			if(ep1!=null && ep2!=null){
				ep1.setX(epx1);
				ep1.setY(epy1);
				ep2.setX(epx2);
				ep2.setY(epy2);
				ep1.setConnectID(concentrationSymbol.getID());
				ep1.setConnectPlayerName("TransitionState");
				ep1.setBelongType(concentrationSymbol.getID());
				ep1.setBelongLineType("TransitionState");
				// The second end is left unconnected, but both ends belong to the symbol as
				// TransitionState lines.
				ep2.setConnectID("");
				ep2.setConnectPlayerName("");
				ep2.setBelongType(concentrationSymbol.getID());
				ep2.setBelongLineType("TransitionState");
				// The two ends reference each other.
				ep1.setAnother(ep2);
				ep2.setAnother(ep1);
			}
		}

		//PathwayViewerが開いていた場合は閉じる。
		if (reloadFlg){
			((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM().setWindowVisible(false);
			((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVVisible(false);
			((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVM(null);

	    }
		// Reached on every path except a declined confirmation.
		SymbolIf.imagePanel.repaint();
	}
}
