/*
 * Turns the domains stored on each divided species in the shared VModel into DomainSymbols on the
 * canvas. For each VBFWDividedSpecie it finds the symbol with the matching ID in the shapeCtrl's
 * list and sorts the species' domains with BFWDomainIndexComparator. It then creates one
 * DomainSymbol per domain, adding each to the controller and to the owning RNA or protein symbol.
 * The domains form a chain: each new domain's lines point back at the previously created symbol,
 * and the chain starts at the species symbol, so the sort order fixes the links. A domain with
 * index 0 gets an equivalence line, and every other domain gets a pair of connect lines. Any
 * failure throws Exception, and symbols added before it stay in the controller.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.util.sort.BFWDomainIndexComparator;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainConnectLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.EquivalenceLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.RNASymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDividedSpecie;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;

public class BFWDomainSymbolCreator {
    private static BFWDomainSymbolCreator thisObject = null;
    private BFWDomainSymbolCreator(){
    }
    public static synchronized BFWDomainSymbolCreator instance(){
        if(thisObject == null){
            thisObject = new BFWDomainSymbolCreator();
        }
        return thisObject;
    }
    /**
     * Processes species in list order. The first exception stops the loop, and symbols already
     * created for earlier species remain added.
     */
    public void createBFWDomainSymbol(shapeCtrl ctrl) throws Exception {
        VModelMGR vmodelMGR = VModelMGR.instance();
        VModel vmodel = vmodelMGR.getVModel();
        Vector vbfwDividedSpecieList = vmodel.getListOfVBFWSpecies();
        for(int i=0;i<vbfwDividedSpecieList.size();i++){
            VBFWDividedSpecie vbfwDividedSpecie = (VBFWDividedSpecie)vbfwDividedSpecieList.get(i);
            createBFWDomainSymbol(vbfwDividedSpecie, ctrl);
        }
    }
    private void createBFWDomainSymbol(VBFWDividedSpecie vbfwDividedSpecie, shapeCtrl ctrl) throws Exception {
        SymbolIf dividedSpecieSymbol = null;
        Vector symbolist = ctrl.getVector();
        // Linear scan by ID. The variable is reset to null after every non-matching entry, so it
        // is still null after the loop when nothing matched, including when the list is empty.
        for(int i=0;i<symbolist.size();i++){
            dividedSpecieSymbol = (SymbolIf)symbolist.get(i);
            if(vbfwDividedSpecie.getAdditionalSpecieID().equals(dividedSpecieSymbol.getID())) break;
            dividedSpecieSymbol = null;
        }
        if(dividedSpecieSymbol == null){
            String errorMessage = "Divided specie was not found.";
            throw new Exception(errorMessage);
        }
        Vector vbfwDomainList = vbfwDividedSpecie.getListOfBFWDomains();
        // Sorting a copy from toArray leaves the order of the species' own domain list unchanged.
        Object[] sortedVBFWDomainArrays = vbfwDomainList.toArray();
        BFWDomainIndexComparator comparator = new BFWDomainIndexComparator(true);
        Arrays.sort(sortedVBFWDomainArrays, comparator);
        // The first domain links to the species symbol, and each later one links to the domain
        // created just before it.
        SymbolIf lastSymbol = dividedSpecieSymbol;
        for(int i=0;i<sortedVBFWDomainArrays.length;i++){
            VBFWDomain vbfwDomain = (VBFWDomain)sortedVBFWDomainArrays[i];
            SymbolIf symbol = createBFWDomainSymbol(vbfwDomain, lastSymbol);
            // The symbol is added to the controller before the species type is checked. For an
            // unknown species type, the first domain is therefore already on the controller when
            // the exception is thrown.
            ctrl.add(symbol);
            if(dividedSpecieSymbol instanceof RNASymbol){
                ((RNASymbol)dividedSpecieSymbol).addDomain((DomainSymbol)symbol);
                ((RNASymbol)dividedSpecieSymbol).setMenu();
            }else if(dividedSpecieSymbol instanceof ProteinSymbol){
                ((ProteinSymbol)dividedSpecieSymbol).addDomain((DomainSymbol)symbol);
                ((ProteinSymbol)dividedSpecieSymbol).setMenu();
            }else{
                String errorMessage = "Unknown divided specie class type was found.";
                throw new Exception(errorMessage);
            }
            // Advance the chain so the next domain connects to this one.
            lastSymbol = symbol;
        }
    }
    private SymbolIf createBFWDomainSymbol(VBFWDomain vbfwDomain, SymbolIf lastSymbol){
        // The stored centre is copied into both the centre fields and the X/Y fields.
        DomainSymbol domain = new DomainSymbol(vbfwDomain.getDomainClass());
        domain.setID(vbfwDomain.getAdditionalDomainID());
        domain.setPlayerName(vbfwDomain.getName());
        domain.setIndex(vbfwDomain.getIndex());
        domain.setIsUpperCompression(vbfwDomain.getIsUpperCompression());
        domain.setCY(vbfwDomain.getCY());
        domain.setY(vbfwDomain.getCY());
        domain.setCX(vbfwDomain.getCX());
        domain.setX(vbfwDomain.getCX());
        // Index 0 expects lastSymbol to be the species symbol, so the equivalence line joins the
        // first domain to the RNA or protein it belongs to.
        if(vbfwDomain.getIndex() == 0){
            EquivalenceLine equivalenceLine = new EquivalenceLine(vbfwDomain.getDomainClass());
            equivalenceLine.setID(vbfwDomain.getAdditionalDomainID());
            EdgePoint reactantEdge = equivalenceLine.getPreEdgePoint();
            EdgePoint productEdge = equivalenceLine.getAfterEdgePoint();
            reactantEdge.setConnectID(vbfwDomain.getAdditionalDomainID());
            reactantEdge.setConnectPlayerName(vbfwDomain.getName());
            reactantEdge.setAnother(productEdge);
            reactantEdge.setBelongType(vbfwDomain.getAdditionalDomainID());
            reactantEdge.setX(vbfwDomain.getCX());
            reactantEdge.setY(vbfwDomain.getCY());
            // The far end's coordinates are set only for protein or RNA symbols. For any other
            // symbol the product edge keeps whatever coordinates the line gave it.
            if(lastSymbol instanceof ProteinSymbol){
                productEdge.setX(((ProteinSymbol)lastSymbol).getCX());
                productEdge.setY(((ProteinSymbol)lastSymbol).getCY());
            }else if(lastSymbol instanceof RNASymbol){
                productEdge.setX(((RNASymbol)lastSymbol).getCX());
                productEdge.setY(((RNASymbol)lastSymbol).getCY());
            }
            // The two edge points refer to each other through setAnother, and both are tagged with
            // this domain's ID as their belonging type.
            productEdge.setConnectID(lastSymbol.getID());
            productEdge.setConnectPlayerName(lastSymbol.getPlayerName());
            productEdge.setAnother(reactantEdge);
            productEdge.setBelongType(vbfwDomain.getAdditionalDomainID());
            domain.addLine(equivalenceLine);
        }else{
            // Non-zero index domains get two connect lines to the previous domain that differ only
            // in line position (true, then false). The casts to DomainSymbol below throw
            // ClassCastException if such a domain comes first in the sort, when lastSymbol is
            // still the species symbol.
            DomainConnectLine connectLine1 = new DomainConnectLine(vbfwDomain.getDomainClass());
            DomainConnectLine connectLine2 = new DomainConnectLine(vbfwDomain.getDomainClass());
            connectLine1.setID(vbfwDomain.getAdditionalDomainID());
            connectLine1.setLinePosition(true);
            EdgePoint reactantEdge1 = connectLine1.getPreEdgePoint();
            EdgePoint productEdge1 = connectLine1.getAfterEdgePoint();
            reactantEdge1.setConnectID(vbfwDomain.getAdditionalDomainID());
            reactantEdge1.setConnectPlayerName(vbfwDomain.getName());
            reactantEdge1.setAnother(productEdge1);
            reactantEdge1.setBelongType(vbfwDomain.getAdditionalDomainID());
            productEdge1.setConnectID(lastSymbol.getID());
            productEdge1.setConnectPlayerName(lastSymbol.getPlayerName());
            productEdge1.setAnother(reactantEdge1);
            productEdge1.setBelongType(vbfwDomain.getAdditionalDomainID());
            reactantEdge1.setX(vbfwDomain.getCX());
            reactantEdge1.setY(vbfwDomain.getCY());
            productEdge1.setX(((DomainSymbol)lastSymbol).getCX());
            productEdge1.setY(((DomainSymbol)lastSymbol).getCY());
            domain.addLine(connectLine1);
            // The second line repeats the wiring of the first, with line position false.
            connectLine2.setID(vbfwDomain.getAdditionalDomainID());
            connectLine2.setLinePosition(false);
            EdgePoint reactantEdge2 = connectLine2.getPreEdgePoint();
            EdgePoint productEdge2 = connectLine2.getAfterEdgePoint();
            reactantEdge2.setConnectID(vbfwDomain.getAdditionalDomainID());
            reactantEdge2.setConnectPlayerName(vbfwDomain.getName());
            reactantEdge2.setAnother(productEdge2);
            reactantEdge2.setBelongType(vbfwDomain.getAdditionalDomainID());
            productEdge2.setConnectID(lastSymbol.getID());
            productEdge2.setConnectPlayerName(lastSymbol.getPlayerName());
            productEdge2.setAnother(reactantEdge2);
            productEdge2.setBelongType(vbfwDomain.getAdditionalDomainID());
            reactantEdge2.setX(vbfwDomain.getCX());
            reactantEdge2.setY(vbfwDomain.getCY());
            productEdge2.setX(((DomainSymbol)lastSymbol).getCX());
            productEdge2.setY(((DomainSymbol)lastSymbol).getCY());
            domain.addLine(connectLine2);
        }
        // The domain is returned with its lines attached, and the caller adds it to the controller
        // and the owning species.
        return domain;
    }
}
