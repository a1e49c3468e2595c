/*
 * Collects the virtual-symbol collections of a model through setReferenceToVS and turns them into
 * a Model with BuildModel in convert. setReferenceToVS must run before convert, otherwise every
 * argument passed to BuildModel is null. getSpecieClass is a separate static mapping from material
 * numbers to species class names.
 */
package jp.co.melrodex.bio.cadlive.util;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;

public class VSTranslator {


    /**
     * Passed to BuildModel in convert; it stays null when the no-argument constructor is used.
     */
    String xmlFileName;    


    
    /**
     * Single objects are taken from the first element of their vectors in setReferenceToVS.
     */
    private VSpecies vSpecies = null;
    private VBiologicalProcess vBiologicalProcess = null;
    /**
     * The vectors are held by reference from setReferenceToVS, so later changes to them are seen
     * by convert.
     */
    private Vector commReaction = null;
    private Vector commRegulator = null;
    private Vector commPlayer = null;
    private Vector commNReaction = null;
    private Vector commREquation = null;
    private Vector commCEquation = null;
    private Vector commReference = null;
    private Vector commCLayout = null;
    private Vector commCInformation = null;
    private Vector commLStatus = null;
    private VPanelInformation vPanelInformation = null;
    private Vector commWhitebox = null;
    private Vector commBFWDividedSpecie = null;
    private Vector commBFWNode = null;
    private Vector commBFWReaction = null;
    private Vector commBFWInnerLink = null;

    
    public VSTranslator() {
        super();
    }
    
    /**
     * Only the file name is set here; the symbol data still has to be supplied through
     * setReferenceToVS.
     */
    public VSTranslator(String xmlFileName) {
        this();
        
        this.xmlFileName = xmlFileName;
    }


    /**
     * Each call creates a new BuildModel, passes the stored data in this fixed sequence and
     * returns its model; exceptions from BuildModel propagate to the caller.
     */
    public Model convert() throws Exception {
        // Takes the XML file name stored at construction.
        BuildModel buildModel = new BuildModel(xmlFileName);
        buildModel.setModel(vBiologicalProcess);
        buildModel.setPanel(vPanelInformation);
        buildModel.setSymbols(commCInformation);
        buildModel.setCompartments(commCLayout);
        
        // The same shared player, reaction, regulator and equation vectors are handed to several
        // of the following calls.
        buildModel.setSpecies(commPlayer, commReaction, commRegulator, commREquation);
        buildModel.setReactions(commReaction, commRegulator, commPlayer, commREquation, commLStatus);
        
        // The block-framework calls pass the vectors set by earlier calls again, for example
        // commBFWNode goes to both setBFWReactions and setBFWNodes.
        buildModel.setBFWDividedSpecies(commPlayer, commREquation, commBFWDividedSpecie);
        buildModel.setBFWReactions(commPlayer, commREquation, commBFWReaction, commBFWDividedSpecie, commBFWNode);
        buildModel.setBFWNodes(commBFWNode);
        buildModel.setBFWInnerLinks(commPlayer, commREquation, commBFWInnerLink, commBFWNode, commBFWReaction);
        buildModel.setWhiteboxes(commWhitebox, commPlayer, commReaction, commRegulator);
              
        return buildModel.getModel();
    }

    
    /**
     * Maps a material number to a species class string; the classification only matters for
     * material 116. For example ("116", "promoter") gives DNA_promoter, ("116", null) gives
     * DNA_others, and an unmatched number such as "1" gives null. A null materialNo throws
     * NullPointerException.
     */
    public static String getSpecieClass(String materialNo, String classification) {
        // 2:RNA
        if (materialNo.equals("2")) {
            return "RNA";
        // 3:Protein
        } else if (materialNo.equals("3")) {
            return "protein";
        // 4:Metabolite
        } else if (materialNo.equals("4")) {
            return "metabolite";
        // 5:Environmental factor
        } else if (materialNo.equals("5")) {
            return "environmental_factor";
        // 6:Ion signal
        } else if (materialNo.equals("6")) {
            return "ion_signal";
        // 7:Complex
        } else if (materialNo.equals("7")) {
            return "complex";
        // 15:Modifier Complex
        } else if (materialNo.equals("15")) {
            return "modifier_complex";
        // 8:Modified protein
        } else if (materialNo.equals("8")) {
            return "modified";
        // 9:Small molecule
        } else if (materialNo.equals("9")) {
            return "small_molecule";
        // 10:text option
        } else if (materialNo.equals("10")) {
            return "text_option";
        // 11:others
        } else if (materialNo.equals("11")) {
            return "others";
        // 12:species option
        } else if (materialNo.equals("12")) {
            // Materials 12 and 14 give an empty string rather than null, unlike unmatched numbers.
            return "";
        // 14:Virtual Small Molecule
        } else if (materialNo.equals("14")) {
            return "";
        // 112:DNA gene
        } else if (materialNo.equals("112")) {
            return "DNA_gene";
        // 114:RNA gene
        } else if (materialNo.equals("114")) {
            // Material 114 yields the same class as 112.
            return "DNA_gene";
        // 116:DNA others
        } else if (materialNo.equals("116")) {
        	// The null check comes first because calling equals on a null classification would
        	// throw.
        	if(classification == null) {
        		return "DNA_others";
        	} else if(classification.equals("enhancer")) {
        		return "DNA_enhancer";
        	} else if(classification.equals("promoter")) {
        		return "DNA_promoter";
        	} else {
        		// Any classification other than enhancer or promoter falls back to DNA_others.
        		return "DNA_others";
        	}
        // 16:Black Box
        } else if (materialNo.equals("16")) {
            return "black_box";
        }

        // Reached for every number not listed above.
        return null;
    }


	/**
	 * Stores the collections for convert, replacing anything set before. For species, biological
	 * process and panel information only the first element is kept; a null vector clears the
	 * field, and an empty one makes firstElement throw NoSuchElementException.
	 */
	public void setReferenceToVS(	Vector commSpecie,
									Vector commBProcess,
									Vector commReaction,
									Vector commPlayer,
									Vector commRegulator,
									Vector commREquation,
									Vector commCEquation,
									Vector commCLayout,
									Vector commCInformation,
									Vector commLStatus,
									Vector commPanelInfo,
									Vector commWhitebox,
									Vector commBFWDividedSpecie,
									Vector commBFWNode,
									Vector commBFWReaction,
									Vector commBFWInnerLink) {


		if(commSpecie != null) {
			vSpecies = (VSpecies)commSpecie.firstElement();
		} else {
			vSpecies = null;
		}
		
		if(commBProcess != null) {
			vBiologicalProcess = (VBiologicalProcess)commBProcess.firstElement();
		} else {
			vBiologicalProcess = null;
		}
		
		// These vectors are kept as given, including null, with no copy.
		this.commReaction = commReaction;
		this.commRegulator = commRegulator;
		this.commPlayer = commPlayer;
		this.commREquation = commREquation;
		this.commCEquation = commCEquation;
		this.commCLayout = commCLayout;
		this.commCInformation = commCInformation;
		this.commLStatus = commLStatus;
		
		
		// Panel information follows the same rule as species: only the first element is stored.
		if(commPanelInfo != null) {
			vPanelInformation = (VPanelInformation)commPanelInfo.firstElement();
		} else {
			vPanelInformation = null;
		}
		// The block-framework vectors are assigned last and, like the others, by reference.
		this.commWhitebox = commWhitebox;
		this.commBFWDividedSpecie = commBFWDividedSpecie;
		this.commBFWNode = commBFWNode;
		this.commBFWReaction = commBFWReaction;
		this.commBFWInnerLink = commBFWInnerLink;
	}
	
}
