/*
 * Handles clicks on the popup menu items of a BindingChemSymbol, choosing what to do by the exact
 * menu label it was built with. "Set BindingWithStoichiometricChanges" first asks before closing
 * an open pathway viewer. It then appends a new BindingChemLine to the symbol and clears the
 * symbol's stored reactions from every whitebox. "Set InnerLink" numbers a new InnerLink and
 * registers it with the network and shape controllers, while Show and Hide Name toggle the name
 * display. Any line or link created is then laid out horizontally from the symbol's centre, and
 * the image panel is repainted.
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

class BindingChemPopupMenuMouseAdapter extends MouseAdapter {

	/**
	 * Owning symbol; its centre, ID, player and line vector are read or changed on each release.
	 */
	private BindingChemSymbol bindingChemSymbol;

	/**
	 * Compared exactly against four menu labels; any other label only causes a repaint.
	 */
	String symboltype;

	public BindingChemPopupMenuMouseAdapter(BindingChemSymbol bindingChemSymbol, String symboltype) {
		this.bindingChemSymbol = bindingChemSymbol;
		this.symboltype = symboltype;
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	/**
	 * All work happens on release; click and press are no-ops.
	 */
	public void mouseReleased(MouseEvent e) {

		EdgePoint ep1 = null;
		EdgePoint ep2 = null;

		// ep1 sits at the symbol centre and ep2 LINE_LENGTH (30) pixels to its right on the same
		// row; e.g. centre (100,50) gives (100,50) to (130,50).
		int epx1 = bindingChemSymbol.getCX();
		int epy1 = bindingChemSymbol.getCY();
		int epx2 = bindingChemSymbol.getCX() + BindingChemSymbol.LINE_LENGTH;
		int epy2 = bindingChemSymbol.getCY();

		if (symboltype.equals("Set BindingWithStoichiometricChanges")) {
			// If a pathway viewer is open, the user must confirm closing it; declining returns
			// before any line is added, and accepting hides and clears it and reloads the network.
			if (((GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM() != null) {
				if (!MessageDialog.confirm(null, "Are you sure that the Pathway Viewer will close?")) {
					return;
				}
				((GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM().setWindowVisible(false);
				((GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVVisible(false);
				((GNetBuilder) SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVM(null);

				SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadNC();
			}

			BindingChemLine line = new BindingChemLine();
			ep1 = line.getEdgePoint(0);
			ep2 = line.getEdgePoint(1);
			if (ep1 != null && ep2 != null) {

				ep1.setConnectPlayerName("binding_with_stoichiometric_changes");
				ep1.setBelongLineType("binding_with_stoichiometric_changes");
				ep2.setBelongLineType("binding_with_stoichiometric_changes");

				// The first point gets direction 1 and the second 0, as in the BindingLine
				// constructor.
				ep1.setDirect(1);
				ep2.setDirect(0);
			}

			// The line joins the symbol's vector, which draw iterates and resetBindingLine reads
			// by index.
			bindingChemSymbol.getVector().add(line);

			VModel vmodel = VModelMGR.instance().getVModel();
			Vector listOfWB = vmodel.getListOfVWhiteboxes();
			// Drops the symbol's ID from each whitebox's stored-reaction table; the list fetched
			// on the next line is discarded.
			for (int j = 0; j < listOfWB.size(); j++) {
				VWhitebox wb = (VWhitebox) listOfWB.get(j);
				wb.getListOfStoredVReactions();
				wb.removeTableOfStoredVReactions(bindingChemSymbol.getID());
			}

		} else if (symboltype.equals("Set InnerLink")) {

			InnerLink link = new InnerLink();
			ep1 = link.getEdgePoint(0);
			ep2 = link.getEdgePoint(1);
			if (ep1 != null && ep2 != null) {

				// The counter is incremented before use, so a counter of 4 yields the ID "ln5".
				SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setBFWInnerLinkID(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWInnerLinkID() + 1);
				link.setID("ln".concat(String.valueOf(
						String.valueOf(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWInnerLinkID()))));

				ep1.setX(epx1);
				ep1.setY(epy1);
				ep2.setX(epx2);
				ep2.setY(epy2);

				ep1.setConnectID(bindingChemSymbol.getComplexOrModified().getID());
				ep1.setConnectPlayerName("virtual_binding_with_stoichiometric_changes");
				ep1.setBelongLineType("virtual_binding_with_stoichiometric_changes");
				ep2.setBelongLineType("virtual_binding_with_stoichiometric_changes");
				ep1.setBelongType(bindingChemSymbol.getID());
				ep2.setBelongType(bindingChemSymbol.getID());

				ep1.setAnother(ep2);
				ep2.setAnother(ep1);

			}
			// An exception from either registration is ignored and the method continues.
			try {
				SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(link);
				SymbolIf.imagePanel.getShapeCtrl().add(link);
			} catch (Exception e1) {
			}

			// Calls WindowCtrlDomain(true) when the building-framework view flag is off, then
			// refreshes virtual symbols.
			if (!SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWViewFlg()) {
				SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().WindowCtrlDomain(true);
			}
			MainPanel.NC.updateVirtualSymbol();
		} else if (symboltype.equals("Show Name")) {
			// Sets the player's show flag and swaps which of the Show/Hide menu items is visible.
			bindingChemSymbol.setShowFlg(true);
			bindingChemSymbol.setShowNamePopUp(true);
		} else if (symboltype.equals("Hide Name")) {
			bindingChemSymbol.setShowFlg(false);
			bindingChemSymbol.setShowNamePopUp(false);
		}

		// Runs only when a line or link was created; for Show/Hide and unknown labels both points
		// stay null. ep1 connects to the symbol's player, and ep2 is left unconnected with an
		// empty ID and player name.
		if (ep1 != null && ep2 != null) {

			ep1.setX(epx1);
			ep1.setY(epy1);
			ep2.setX(epx2);
			ep2.setY(epy2);

			ep1.setConnectID(bindingChemSymbol.getComplexOrModified().getID());
			ep1.setBelongType(bindingChemSymbol.getID());

			ep2.setConnectID("");
			ep2.setConnectPlayerName("");
			ep2.setBelongType(bindingChemSymbol.getID());

			ep1.setAnother(ep2);
			ep2.setAnother(ep1);
		}
		// Reached on every branch except a declined confirmation.
		SymbolIf.imagePanel.repaint();
	}
}
