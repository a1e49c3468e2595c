/*
 * Deletes virtual reaction data from the shared VModel through one lazily created instance.
 * deleteVBFWReaction drops the whole reaction entry by the reaction symbol's id.
 * removeVBFWBindingLine removes the reactant entries whose line location index equals the index of
 * a binding line or binding chemistry line, and then has VBFWReactionUpdator recheck the
 * reaction's validity.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator.VBFWReactionUpdator;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.OptionReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingLine;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomainReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VDummyReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecieReference;

public class VBFWReactionDeletor {
	private static VBFWReactionDeletor thisObject = null;
	
	private VBFWReactionDeletor() {
		
	}
	public static synchronized VBFWReactionDeletor instance() {
		if(VBFWReactionDeletor.thisObject==null) {
			VBFWReactionDeletor.thisObject = new VBFWReactionDeletor();
		}
		return VBFWReactionDeletor.thisObject;
	}
	// Delete the virtual pathway object
	protected void deleteVBFWReaction(ReactionIf reaction) {
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		String reactionID = reaction.getID();
		vmodel.removeTableOfVBFWReactions(reactionID);
	}
	/**
	 * Delete the bindingline's information on reaction object
	 * @param reaction
	 * @param optionReaction
	 */
	public void removeVBFWBindingLine(ReactionIf reaction, OptionReactionIf optionReaction) {
		// Stays -1 for option reactions of any other type, and the check further down then blocks
		// every removal.
		int index = -1;
		if(optionReaction instanceof VirtualBindingLine) {
			VirtualBindingLine bindingLine = (VirtualBindingLine) optionReaction;
			index = bindingLine.getIndex();
		}
		else if(optionReaction instanceof VirtualBindingChemLine) {
			VirtualBindingChemLine bindingChemLine = (VirtualBindingChemLine) optionReaction;
			index = bindingChemLine.getIndex();
		}
		
		
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		String reactionID = reaction.getID();
		VBFWReaction vbfwReaction = vmodel.getTableOfVBFWReactions(reactionID);
		
		// Remove the target bindingline information's from list on 
		// virtual reaction instance
		Vector list = vbfwReaction.getListOfReactants();
		LineLocation lineLocation = null;
		if(list!=null) {
			for(int i=0; i<list.size(); i++) {
				// Node, domain, species and dummy references each carry a line location, and any
				// other reference kind leaves lineLocation unchanged.
				ReferenceIF reference = vbfwReaction.getListOfReactants(i);
				if(reference instanceof VBFWNodeReference) {
					lineLocation = ((VBFWNodeReference) reference).getLineLocation();
				}
				else if(reference instanceof VBFWDomainReference) {
					lineLocation = ((VBFWDomainReference) reference).getLineLocation();
				}
				else if(reference instanceof VSpecieReference) {
					lineLocation = ((VSpecieReference) reference).getLineLocation();
				}
				else if(reference instanceof VDummyReference) {
					lineLocation = ((VDummyReference) reference).getLineLocation();
				}
				// Example: for a binding line with index 3, a reactant whose line location index
				// is 3 is removed from the list.
				if(lineLocation!=null && index == lineLocation.getIndex()) {
					if(index!=-1) {
						list.remove(i);
					}
				}
			}
			// Validity is rechecked only when the reaction has a reactant list.
			VBFWReactionUpdator updater = VBFWReactionUpdator.instance();
			updater.checkIsValid(vbfwReaction);
		}
		
	}
}
