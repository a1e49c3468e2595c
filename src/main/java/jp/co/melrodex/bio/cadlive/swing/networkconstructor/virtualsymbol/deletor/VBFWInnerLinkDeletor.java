/*
 * Maintains the VModel table of virtual inner links, which is keyed by species id, through one
 * shared instance. The species id is taken from the link's pre edge point connection or from a
 * shape's own id, and either key can remove a whole entry. deleteLinkedReference instead removes
 * the single linked reference that carries the link's id, and then sets the link valid again once
 * no dummy reference remains in it.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor;

import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedDummyReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedSpecieReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;

public class VBFWInnerLinkDeletor {
	private static VBFWInnerLinkDeletor thisObject = null;
	
	private VBFWInnerLinkDeletor() {
		
	}
	public synchronized static VBFWInnerLinkDeletor instance() {
		if(VBFWInnerLinkDeletor.thisObject == null) {
			VBFWInnerLinkDeletor.thisObject = new VBFWInnerLinkDeletor();
		}
		return VBFWInnerLinkDeletor.thisObject;
	}
	protected void deleteVBFWInnerLink(InnerLink innerLink) {
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		// The key is the id connected at the link's pre edge point, not the link's own id.
		String specieID = innerLink.getPreEdgePoint().getConnectIDNotWhitebox();
		vmodel.removeTableOfVBFWInnerLinks(specieID);
	}
	public void deleteLinkedReference(InnerLink innerLink) {
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		String linkerID = innerLink.getID();
		String specieID = innerLink.getPreEdgePoint().getConnectIDNotWhitebox();
		VBFWInnerLink vbfwInnerLink = vmodel.getTableOfVBFWInnerLinks(specieID);
		int size = vbfwInnerLink.getLinkedReferenceSize();
		// Node, species and dummy references are matched on their additional linker id, and any
		// other reference kind is skipped. The break means at most one reference is removed, so
		// the shift in indices after removal never matters.
		for(int i=0; i<size; i++) {
			ReferenceIF reference = vbfwInnerLink.getLinkedReference(i);
			if(reference instanceof VBFWLinkedNodeReference) {
				VBFWLinkedNodeReference vNodeRef = (VBFWLinkedNodeReference) reference;
				if(linkerID.equals(vNodeRef.getAdditionalLinkerID())) {
					vbfwInnerLink.removeLinkedReference(i);
					break;
				}
			}
			else if(reference instanceof VBFWLinkedSpecieReference) {
				VBFWLinkedSpecieReference vSpecieRef = (VBFWLinkedSpecieReference) reference;
				if(linkerID.equals(vSpecieRef.getAdditionalLinkerID())) {
					vbfwInnerLink.removeLinkedReference(i);
					break;
				}
			}
			else if(reference instanceof VBFWLinkedDummyReference) {
				VBFWLinkedDummyReference vDummyRef = (VBFWLinkedDummyReference) reference;
				if(linkerID.equals(vDummyRef.getAdditionalLinkerID())) {
					vbfwInnerLink.removeLinkedReference(i);
					break;
				}
			}
		}
		// A link that is already valid is left as it is.
		if(!vbfwInnerLink.getIsValid()) {
			size = vbfwInnerLink.getLinkedReferenceSize();
			int dummyCount = 0;
			for(int i=0; i<size; i++) {
				ReferenceIF reference = vbfwInnerLink.getLinkedReference(i);
				if(reference instanceof VBFWLinkedDummyReference) {
					dummyCount++;
					// Only the presence of a dummy reference matters, so the scan stops at the
					// first one.
					break;
				}
			}
			if(dummyCount == 0) {
				// With no dummy reference left, the link is set valid. As long as one remains, an
				// invalid link stays invalid.
				vbfwInnerLink.setIsValid(true);
			}
		}
	}
	protected void deleteVBFWInnerLink(shapeIf shape) {
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		// Here the key is the shape's own id.
		String specieID = shape.getID();
		vmodel.removeTableOfVBFWInnerLinks(specieID);
	}
}
