/*
 * Holds a fixed DTD for the sanac XML format as one final string and writes it to a file on
 * request, either through makeDTD with a path the caller chooses or through main with a relative
 * default. The DTD defines a single model root that holds an optional panel, a required list of
 * compartments, optional species classes, a required species list, one or more reaction lists and
 * optional white boxes. Reactions point at species by ID through specieReference and
 * modifierSpecieReference, and at other reactions through reactionReference, while lineLocation
 * with its segmentStatus points carries drawing geometry. Species flags default to massBalance on,
 * totalAmount variable, decomposition on and isVisible true, the same strings Specie keeps as
 * constants. The text never changes at run time, so every call writes identical content and
 * callers only choose where it goes.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

import java.io.IOException;

import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;

/**********************************************************************
 * 
 * DTD Maker class.
 * 
 **********************************************************************/
public class SanacDTD {
    /**
     * DTD file name.
     */
    public static final String DTD_FILE = "sanac.dtd";

    /**
     * DTD data. do not modify it.
     */    
    
    private static final String DTD = 
		"<!ELEMENT sanac (model)>\n"+
		"<!ELEMENT model (panel?, listOfCompartments, listOfSpecieClasses?, listOfSpecies, listOfReactions+, listOfWhiteBoxes?)>\n"+
		"<!ATTLIST model name CDATA #REQUIRED>\n"+
		"<!ATTLIST model modelInfo CDATA #IMPLIED>\n"+
		"<!ELEMENT panel EMPTY>\n"+
		"<!ATTLIST panel size CDATA #IMPLIED>\n"+
		"<!ATTLIST panel magnification CDATA #IMPLIED>\n"+
		"<!ELEMENT listOfCompartments (compartment+)>\n"+
		"<!ATTLIST listOfCompartments numberOfCompartments CDATA \"1\">\n"+
		"<!ELEMENT compartment (subCompartment+)>\n"+
		"<!ATTLIST compartment name CDATA #REQUIRED>\n"+
		"<!ATTLIST compartment volume CDATA #IMPLIED>\n"+
		"<!ATTLIST compartment R CDATA #IMPLIED>\n"+
		"<!ATTLIST compartment G CDATA #IMPLIED>\n"+
		"<!ATTLIST compartment B CDATA #IMPLIED>\n"+
		"<!ELEMENT subCompartment EMPTY>\n"+
		"<!ATTLIST subCompartment id CDATA #REQUIRED>\n"+
		"<!ATTLIST subCompartment cat CDATA #IMPLIED>\n"+
		"<!ATTLIST subCompartment cx CDATA #IMPLIED>\n"+
		"<!ATTLIST subCompartment cy CDATA #IMPLIED>\n"+
		"<!ATTLIST subCompartment l CDATA #IMPLIED>\n"+
		"<!ATTLIST subCompartment h CDATA #IMPLIED>\n"+
		"<!ATTLIST subCompartment w CDATA #IMPLIED>\n"+
		"<!ELEMENT listOfSpecieClasses (specieClass+)>\n"+
		"<!ELEMENT specieClass EMPTY>\n"+
		"<!ATTLIST specieClass R CDATA #IMPLIED>\n"+
		"<!ATTLIST specieClass G CDATA #IMPLIED>\n"+
		"<!ATTLIST specieClass B CDATA #IMPLIED>\n"+
		"<!ELEMENT listOfSpecies (Specie+)>\n"+
		"<!ATTLIST listOfSpecies numberOfSpecies CDATA \"1\">\n"+
		"<!ELEMENT Specie (specieAttribute, listOfElements?)>\n"+
		"<!ATTLIST Specie specieID CDATA #REQUIRED>\n"+
		"<!ATTLIST Specie name CDATA #REQUIRED>\n"+
		"<!ATTLIST Specie compartment CDATA #REQUIRED>\n"+
		"<!ELEMENT specieAttribute EMPTY>\n"+
		"<!ATTLIST specieAttribute specieClass CDATA #REQUIRED>\n"+
		"<!ATTLIST specieAttribute massBalance (on|off) \"on\">\n"+
		"<!ATTLIST specieAttribute totalAmount (variable|constant) \"variable\">\n"+
		"<!ATTLIST specieAttribute decomposition (on|off) \"on\">\n"+
		"<!ATTLIST specieAttribute initialAmount CDATA #IMPLIED>\n"+
		"<!ATTLIST specieAttribute isVisible (true|false) \"true\">\n"+
		"<!ELEMENT listOfElements (specieReference+)>\n"+
		"<!ATTLIST listOfElements numberOfElements CDATA \"2\">\n"+
		"<!ELEMENT specieReference (lineLocation?)>\n"+
		"<!ATTLIST specieReference specieID CDATA #REQUIRED>\n"+
		"<!ATTLIST specieReference name CDATA #REQUIRED>\n"+
		"<!ATTLIST specieReference compartment CDATA #REQUIRED>\n"+
		"<!ATTLIST specieReference stoichiometry CDATA \"1\">\n"+
		"<!ATTLIST specieReference cx CDATA #IMPLIED>\n"+
		"<!ATTLIST specieReference cy CDATA #IMPLIED>\n"+
		"<!ELEMENT lineLocation (segmentStatus*)>\n"+
		"<!ATTLIST lineLocation x1 CDATA #IMPLIED>\n"+
		"<!ATTLIST lineLocation x2 CDATA #IMPLIED>\n"+
		"<!ATTLIST lineLocation y1 CDATA #IMPLIED>\n"+
		"<!ATTLIST lineLocation y2 CDATA #IMPLIED>\n"+
		"<!ATTLIST lineLocation connectSegmentPoint CDATA #IMPLIED>\n"+
		"<!ELEMENT segmentStatus EMPTY>\n"+
		"<!ATTLIST segmentStatus counter CDATA #IMPLIED>\n"+
		"<!ATTLIST segmentStatus x CDATA #IMPLIED>\n"+
		"<!ATTLIST segmentStatus y CDATA #IMPLIED>\n"+
		"<!ELEMENT listOfReactions (Reaction+)>\n"+
		"<!ATTLIST listOfReactions layer (gene0|gene1|gene_other|protein|metabolic) \"gene0\">\n"+
		"<!ATTLIST listOfReactions numberOfReactions CDATA \"1\">\n"+
		"<!ELEMENT Reaction (listOfReactants, listOfProducts?, listOfModifiers?, modifierComplex?, lineLocation?, multiArmsReaction?)>\n"+
		"<!ATTLIST Reaction reactionID CDATA #REQUIRED>\n"+
		"<!ATTLIST Reaction groupID CDATA #REQUIRED>\n"+
		"<!ATTLIST Reaction reactionType CDATA #REQUIRED>\n"+
		"<!ATTLIST Reaction isConvertible (true|false) \"true\">\n"+
		"<!ATTLIST Reaction reactionName CDATA #REQUIRED>\n"+
		"<!ATTLIST Reaction isVisible (true|false) \"true\">\n"+
		"<!ATTLIST Reaction modifierReactionEquation CDATA #REQUIRED>\n"+
		"<!ELEMENT listOfReactants (specieReference*, reactionReference?)>\n"+
		"<!ATTLIST listOfReactants numberOfReactants CDATA \"1\">\n"+
		"<!ELEMENT reactionReference EMPTY>\n"+
		"<!ATTLIST reactionReference reactionID CDATA #REQUIRED>\n"+
		"<!ATTLIST reactionReference reactionName CDATA #REQUIRED>\n"+
		"<!ELEMENT listOfProducts (specieReference+)>\n"+
		"<!ATTLIST listOfProducts numberOfProducts CDATA \"1\">\n"+
		"<!ELEMENT listOfModifiers (modifierSpecieReference)>\n"+
		"<!ATTLIST listOfModifiers numberOfModifiers CDATA \"1\">\n"+
		"<!ELEMENT modifierSpecieReference (lineLocation?)>\n"+
		"<!ATTLIST modifierSpecieReference specieID CDATA #REQUIRED>\n"+
		"<!ATTLIST modifierSpecieReference name CDATA #REQUIRED>\n"+
		"<!ATTLIST modifierSpecieReference compartment CDATA #REQUIRED>\n"+
		"<!ATTLIST modifierSpecieReference stoichiometry CDATA \"1\">\n"+
		"<!ATTLIST modifierSpecieReference modifierType (enzyme|activator|inhibitor) #REQUIRED>\n"+
		"<!ATTLIST modifierSpecieReference isTotal CDATA #REQUIRED>\n"+
		"<!ATTLIST modifierSpecieReference cx CDATA #IMPLIED>\n"+
		"<!ATTLIST modifierSpecieReference cy CDATA #IMPLIED>\n"+
		"<!ELEMENT modifierComplex (specieReference)>\n"+
		"<!ELEMENT multiArmsReaction EMPTY>\n"+
		"<!ATTLIST multiArmsReaction cx CDATA #IMPLIED>\n"+
		"<!ATTLIST multiArmsReaction cy CDATA #IMPLIED>\n"+
		"<!ELEMENT listOfWhiteBoxes (whitebox+)>\n"+
		"<!ATTLIST listOfWhiteBoxes numberOfWhiteBoxes CDATA #REQUIRED>\n"+
		"<!ELEMENT whiteboxes (storedSpecie*, storedReaction*, storedWhitebox*)>\n"+
		"<!ATTLIST whiteboxes whiteboxID CDATA #REQUIRED>\n"+
		"<!ATTLIST whiteboxes isCompression (true|false) \"true\">\n"+
		"<!ELEMENT storedSpecie EMPTY>\n"+
		"<!ATTLIST storedSpecie specieID CDATA #REQUIRED>\n"+
		"<!ELEMENT storedReaction EMPTY>\n"+
		"<!ATTLIST storedReaction reactionID CDATA #REQUIRED>\n"+
		"<!ATTLIST storedReaction isModifierStored (true|false) \"true\">\n"+
		"<!ELEMENT storedWhitebox EMPTY>\n"+
		"<!ATTLIST storedWhitebox whiteboxID CDATA #REQUIRED>\n";
		
    /**
     * Writes the DTD data to a file.
     * @param dtdFile DTD file name(include path)
     * @throws FileLockException Thrown when file is locked.
     * @throws InterruptedException Thrown when message wait is interrupt.
     * @throws IOException  Thrown when I/O error occurs.
     */
	public static void makeDTD(String dtdFile) throws FileLockException, InterruptedException, IOException {
		// The whole DTD text goes to FileTool in a single call; nothing here catches the declared
		// exceptions, so a locked file, an interrupted wait or an I/O error reaches the caller of
		// makeDTD unchanged and the caller decides how to recover.
		FileTool.write(dtdFile, DTD);
	}

    /**
     * Execute this class of main() will make DTD-file.
     */
    public static void main(String[] args) {
        // Every exception, including the checked ones makeDTD declares, is caught here, so main
        // always returns normally and a failure shows only as a printed stack trace.
        try {
            // The relative path resolves against the process working directory, and its file name
            // matches DTD_FILE, so running this class writes sanac.dtd wherever the JVM was
            // started.
            makeDTD("./sanac.dtd");
        } catch (Exception ex) {
            // printStackTrace writes to standard error; because main returns normally after it,
            // the process exit status does not reflect the failure.
            ex.printStackTrace();
        }
    }
}
