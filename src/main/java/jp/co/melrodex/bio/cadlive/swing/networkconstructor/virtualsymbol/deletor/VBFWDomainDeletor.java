/*
 * Deletes the virtual domain behind a domain symbol from the shared VModel, and can delete every
 * domain of a protein or RNA symbol. The domain is taken out of its parent divided species, its
 * reaction connections are removed through VBFWReactionUpdator, and the species entry is dropped
 * once it has no domains left. Exceptions are printed and rethrown to the caller. A single lazily
 * created instance is used.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator.VBFWReactionUpdator;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.RNASymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDividedSpecie;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.util.misc.StringTool;

public class VBFWDomainDeletor {
	private static VBFWDomainDeletor thisObject = null;

	private VBFWDomainDeletor() {

	}
	protected static synchronized VBFWDomainDeletor instance() {
		if(VBFWDomainDeletor.thisObject == null) {
			VBFWDomainDeletor.thisObject = new VBFWDomainDeletor();
		}
		return VBFWDomainDeletor.thisObject;
	}
	
	protected void deleteVBFWDomain(DomainSymbol domainSymbol) throws Exception {
		if(domainSymbol==null) {
			return;
		}
		try {
			VModelMGR vmodelMGR = VModelMGR.instance();
			VModel vmodel = vmodelMGR.getVModel();
			
			// Get the domain object from domainID
			int domainID = Integer.parseInt(StringTool.replaceString(domainSymbol.getID(), "dm", ""));
			VBFWDomain vbfwDomain = vmodel.getVBFWDomain(domainID);
			
			// Get the specie object from specieID
			VBFWDividedSpecie dividedSpecie = vmodel.getTableOfVBFWSpecies(vbfwDomain.getParentSpecieID());
			
			// Remove the target domain object from the specie object
			if(dividedSpecie.getListOfBFWDomains().remove(vbfwDomain)) {
				VBFWReactionUpdator vbfwReactionUpdator=VBFWReactionUpdator.instance();

				vbfwReactionUpdator.disconnectDomain(domainSymbol);

				// Delete virtual species object
				if(dividedSpecie.getListOfBFWDomains()==null || dividedSpecie.getListOfBFWDomains().size()==0) {
					// The species is removed by its additional species id, not by the domain's
					// parent species id.
					vmodel.removeTableOfVBFWSpecies(dividedSpecie.getAdditionalSpecieID());
				}
			} else {
				return;
			}
	
		} 
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	protected void deleteVBFWDomain(shapeIf shape) throws Exception {
		if(shape==null) {
			return;
		}
		try {
			// Shapes other than protein or RNA are ignored.
			if(shape instanceof ProteinSymbol || shape instanceof RNASymbol) {
				// Get all domainsymbol on the specie
				Vector domainList = this.getDomainSymbolList(shape);
				if(domainList!=null) {
					for(int i=0; i<domainList.size(); i++) {
						DomainSymbol domainSymbol = (DomainSymbol) domainList.get(i);
						// Each domain goes through the single-domain path, so an exception on one
						// stops the loop and is rethrown.
						this.deleteVBFWDomain(domainSymbol);
					}
				}
			}	
		} catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Get all domainsymbol on the specie
	 * @param shape
	 * @return
	 */
	private Vector getDomainSymbolList(shapeIf shape) {
		
		if(shape instanceof RNASymbol) {
			RNASymbol rna = (RNASymbol) shape;
			return rna.getDomain();
		} 
		else if(shape instanceof ProteinSymbol) {
			ProteinSymbol protein = (ProteinSymbol) shape;
			return protein.getDomain();
		}
		// Null for any other shape, which the caller checks before looping.
		return null;
	}
	
	
}
