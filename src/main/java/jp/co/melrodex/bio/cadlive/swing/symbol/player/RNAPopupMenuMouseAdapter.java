/*
 * Handles the "Devide Domain" and "Delete Domain" popup actions for an RNA symbol, choosing which
 * one by the label string passed at construction. Both actions first check whether the symbol's ID
 * is stored in any whitebox of the current VModel, and refuse with an error dialog if so. Divide
 * opens a domain dialog and refreshes the menu. Delete removes every attached domain from the
 * drawing and the VModel, detaches any virtual reaction line ends that were connected to those
 * domains, and updates the whitebox and its window. Both actions end by calling the RNA symbol's
 * setMenu and repainting the image panel.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog.DomainDialogMGR;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationLine;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * The symboltype label selects the action in mouseReleased and must equal one of the two strings
 * tested there exactly.
 */
class RNAPopupMenuMouseAdapter extends MouseAdapter {
    private RNASymbol rnaSymbol = null;
    String symboltype = "";

    public RNAPopupMenuMouseAdapter(RNASymbol rnaSymbol,String symboltype) {
        this.rnaSymbol = rnaSymbol;
        this.symboltype = symboltype;
    }

	/**
	 * Walks every whitebox in the current VModel and every stored player in each one, returning
	 * true at the first stored player whose VPlayer ID equals this RNA symbol's ID.
	 */
	public boolean isStoredWhitebox() {
		boolean ret = false;
		VModel vModel = VModelMGR.instance().getVModel();

		Vector<VWhitebox> whiteboxs = vModel.getListOfVWhiteboxes();
		for(int i = 0 ; i < whiteboxs.size(); i++){
			VWhitebox whitebox = whiteboxs.get(i);
			Vector<StoredVPlayer> players = whitebox.getListOfStoredVPlayers();

	  		for(int k = 0; k < players.size(); k++){
	  			StoredVPlayer player = players.get(k);
	  			if(player.getVPlayerID().equals(rnaSymbol.getID())){
	  				return true;
	  			}

	  		}
		}

		return ret;
	}

    /**
     * Press and click do nothing; the action runs only on release.
     */
    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    /**
     * Any label other than the two handled strings makes a release do nothing.
     */
    public void mouseReleased(MouseEvent e) {
    	if (this.symboltype.equals("Devide Domain")) {
        	if(isStoredWhitebox()){
        		MessageDialog.error(null, "The symbols stored in Whitebox cannot be devided.");
        		return ;
        	}

        	// After the domain dialog, setMenu re-evaluates whether "Delete Domain" should be
        	// visible given the possibly new domains.
        	new DomainDialogMGR(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel(),this.rnaSymbol);
        	rnaSymbol.setMenu();
            SymbolIf.imagePanel.repaint();
    	}else if(this.symboltype.equals("Delete Domain")) {
        	if(isStoredWhitebox()){
        		MessageDialog.error(null, "The symbols stored in Whitebox cannot be deleted.");
        		return ;
        	}
            // This is the symbol's own live list, so clearing it further down empties the RNA
            // symbol's domains directly.
            Vector<DomainSymbol> domains = rnaSymbol.getDomain();
        	Vector v = (SymbolIf.imagePanel.getShapeCtrl().getVector());
            // Each domain is removed from the shape vector before that vector is scanned, so the
            // domain itself is never examined as a connected symbol.
            for (int i = 0; i < domains.size(); i++) {
                v.remove(domains.get(i));
                String id = domains.get(i).getID();
                for (int j = 0; j < v.size(); j++) {
                    SymbolIf symbol = (SymbolIf)v.get(j);
                    // Only these six virtual reaction line types are checked directly; other line
                    // kinds keep any connection to the domain.
                    if (symbol instanceof VirtualAssociationLine ||
                       symbol instanceof VirtualAssociationChemLine ||
                       symbol instanceof VirtualBindingLine ||
                       symbol instanceof VirtualBindingChemLine ||
                       symbol instanceof VirtualEliminationLine ||
                       symbol instanceof VirtualEliminationChemLine) {
                        LineIf line = (LineIf)symbol;
                        EdgePoint edgePoint = line.getPreEdgePoint();
                        // A line end attached to the removed domain is detached: it moves to its
                        // stored second point, that point is reset to -1, the connect ID and
                        // player name are cleared, and its status is set to false.
                        if (id.equals(edgePoint.getConnectID())) {
                            edgePoint.setX(edgePoint.getX2());
                            edgePoint.setY(edgePoint.getY2());
                            edgePoint.setX2(-1);
                            edgePoint.setY2(-1);
                            edgePoint.setConnectID("");
                            edgePoint.setConnectPlayerName("");
                            edgePoint.setStatus(false);
                        }
                        edgePoint = line.getAfterEdgePoint();
                        if (id.equals(edgePoint.getConnectID())) {
                            edgePoint.setX(edgePoint.getX2());
                            edgePoint.setY(edgePoint.getY2());
                            edgePoint.setX2(-1);
                            edgePoint.setY2(-1);
                            edgePoint.setConnectID("");
                            edgePoint.setConnectPlayerName("");
                            edgePoint.setStatus(false);
                        }
                    }
                    // Virtual binding symbols own their lines in a separate vector rather than the
                    // shape vector, so their line ends are checked and detached the same way here.
                    if  (symbol instanceof VirtualBindingSymbol ||
                        symbol instanceof VirtualBindingChemSymbol) {
                        optionIf op = (optionIf)symbol;
                        Vector lines = op.getVector();
                        for (int k = 0; k < lines.size(); k++) {
                            LineIf li = (LineIf)lines.get(k);
                            EdgePoint edgePoint = li.getPreEdgePoint();
                            if (id.equals(edgePoint.getConnectID())) {
                                edgePoint.setX(edgePoint.getX2());
                                edgePoint.setY(edgePoint.getY2());
                                edgePoint.setX2(-1);
                                edgePoint.setY2(-1);
                                edgePoint.setConnectID("");
                                edgePoint.setConnectPlayerName("");
                                edgePoint.setStatus(false);
                            }
                            edgePoint = li.getAfterEdgePoint();
                            if (id.equals(edgePoint.getConnectID())) {
                                edgePoint.setX(edgePoint.getX2());
                                edgePoint.setY(edgePoint.getY2());
                                edgePoint.setX2(-1);
                                edgePoint.setY2(-1);
                                edgePoint.setConnectID("");
                                edgePoint.setConnectPlayerName("");
                                edgePoint.setStatus(false);
                            }
                        }
                    }
                }
        		// ★★★ VModelから削除する ★★★
        		SymbolIf.imagePanel.getShapeCtrl().NC.removeVirtualSymbol(domains.get(i));
            }
     		// Looks for the whitebox whose stored-player table has an entry for this RNA symbol's
     		// ID and takes the first one found.
     		VModel vmodel = VModelMGR.instance().getVModel();

     		Vector<VWhitebox> whiteboxs = vmodel.getListOfVWhiteboxes();

     		// If no whitebox matches, this freshly constructed VWhitebox is what gets passed to
     		// updateVWhitebox.
     		VWhitebox vWhitebox = new VWhitebox();
            for(int i = 0 ; i < whiteboxs.size(); i++){
            	VWhitebox white = whiteboxs.get(i);
           		StoredVPlayer p = white.getTableOfStoredVPlayers(rnaSymbol.getID());

           		if(p!= null){
           			vWhitebox = white;
           			break;
           		}
            }
     		SymbolIf.imagePanel.getShapeCtrl().NC.updateVWhitebox(vWhitebox);

            // Cleared only after the loop above, because that loop indexes into this same list.
            domains.removeAllElements();
            // With the list now empty, setMenu hides "Delete Domain" on the next popup.
            rnaSymbol.setMenu();
            SymbolIf.imagePanel.repaint();

            SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadWhiteBoxWindow();
        }
    }

}
