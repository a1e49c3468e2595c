/*
 * Holds the document type definition for sanac model files as one Java string and writes it to a
 * file on request. The text is fixed when the class loads. makeDTD passes it, with a path the
 * caller chooses, to FileTool.write, and any file-lock, interruption or I/O exception goes
 * straight back to the caller. main is a small driver that writes the definition into the working
 * directory and only prints a failure.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

import java.io.IOException;

import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;

/**
 * The root element sanac holds exactly one model, whose children must come in the declared order:
 * an optional panel, compartments, optional specie classes, species, one or more reaction lists,
 * and optional white boxes. A document that reorders them fails validation against this
 * definition.
 */
public class SanacDTD {

	/**
	 * This is a bare file name with no directory part, so a caller that uses it gets a path
	 * relative to the process working directory; main spells out its own relative path instead of
	 * reading this constant.
	 */
	public static final String DTD_FILE = "sanac.dtd";
	/**
	 * Each declaration sits on its own line because every piece after the first starts with a
	 * newline, except the second half of the Reaction content model, which continues the same
	 * line; the text ends in a newline. Counts such as numberOfSpecies are plain CDATA with
	 * defaults like "1", so a validator never checks them against the real number of children. The
	 * on/off and variable/constant choices on specieAttribute match Specie's ON, OFF, VARIABLE and
	 * CONSTANT, while specieClass is free CDATA, so the SpecieClass names are not enforced here.
	 */
	private static final String DTD =
			(
					"<!ELEMENT sanac (model)>"
					+"\n<!ATTLIST sanac frame CDATA #REQUIRED>"			// 必須
					+"\n<!ATTLIST sanac frameInfo CDATA #REQUIRED>"		// 必須

					+"\n<!ELEMENT model (panel?, listOfCompartments, listOfSpecieClasses?, listOfSpecies, listOfReactions+, listOfWhiteBoxes?)>"
					+"\n<!ATTLIST model name CDATA #REQUIRED>"			// 必須
					+"\n<!ATTLIST model modelInfo CDATA #IMPLIED>"		// 任意

					+"\n<!ELEMENT panel EMPTY>"
					+"\n<!ATTLIST panel size CDATA #IMPLIED>"
					+"\n<!ATTLIST panel magnification CDATA #IMPLIED>"

					+"\n<!ELEMENT listOfCompartments (compartment+)>"
					+"\n<!ATTLIST listOfCompartments numberOfCompartments CDATA \"1\">"

					+"\n<!ELEMENT compartment (subCompartment+)>"
					+"\n<!ATTLIST compartment name CDATA #REQUIRED>"	// 必須
					+"\n<!ATTLIST compartment volume CDATA #IMPLIED>"	// 任意
					+"\n<!ATTLIST compartment R CDATA #IMPLIED>"		// 任意
					+"\n<!ATTLIST compartment G CDATA #IMPLIED>"		// 任意
					+"\n<!ATTLIST compartment B CDATA #IMPLIED>"		// 任意

					+"\n<!ELEMENT subCompartment EMPTY>"
					+"\n<!ATTLIST subCompartment id CDATA #REQUIRED>"	// 必須
					+"\n<!ATTLIST subCompartment cat CDATA #IMPLIED>"	// 任意
					+"\n<!ATTLIST subCompartment cx CDATA #IMPLIED>"	// 任意
					+"\n<!ATTLIST subCompartment cy CDATA #IMPLIED>"	// 任意
					+"\n<!ATTLIST subCompartment l CDATA #IMPLIED>"		// 任意
					+"\n<!ATTLIST subCompartment h CDATA #IMPLIED>"		// 任意
					+"\n<!ATTLIST subCompartment w CDATA #IMPLIED>"		// 任意

					+"\n<!ELEMENT listOfSpecieClasses (specieClass+)>"
					+"\n<!ELEMENT specieClass EMPTY>"
					+"\n<!ATTLIST specieClass R CDATA #IMPLIED>"        // 任意
					+"\n<!ATTLIST specieClass G CDATA #IMPLIED>"        // 任意
					+"\n<!ATTLIST specieClass B CDATA #IMPLIED>"        // 任意

					+"\n<!ELEMENT listOfSpecies (Specie+)>"
					+"\n<!ATTLIST listOfSpecies numberOfSpecies CDATA \"1\">"

					+"\n<!ELEMENT Specie (specieAttribute, listOfElements?)>"
					+"\n<!ATTLIST Specie specieID CDATA #REQUIRED>"		// 必須
					+"\n<!ATTLIST Specie name CDATA #REQUIRED>"			// 必須
					+"\n<!ATTLIST Specie compartment CDATA #REQUIRED>" // 必須

					+"\n<!ELEMENT specieAttribute EMPTY>"
					+"\n<!ATTLIST specieAttribute specieClass CDATA #REQUIRED>"		// 必須
					+"\n<!ATTLIST specieAttribute massBalance (on|off) \"on\">"
					+"\n<!ATTLIST specieAttribute totalAmount (variable|constant) \"variable\">"
					+"\n<!ATTLIST specieAttribute decomposition (on|off) \"on\">"
					+"\n<!ATTLIST specieAttribute initialAmount CDATA #IMPLIED>"	// 任意
					+"\n<!ATTLIST specieAttribute isVisible (true|false) \"true\">"

					+"\n<!ELEMENT listOfElements (specieReference+)>"		// 要素 specieReference
					+"\n<!ATTLIST listOfElements numberOfElements CDATA \"2\">"	// 要素数 既定値2

					+"\n<!ELEMENT specieReference (lineLocation?)>"
					+"\n<!ATTLIST specieReference specieID CDATA #REQUIRED>" 		// Specie idも兼ねる、Specie.getSpecieID()でえられる
					+"\n<!ATTLIST specieReference name CDATA #REQUIRED>"			// Specie名も兼ねる、Specie.getNameでえられる
					+"\n<!ATTLIST specieReference compartment CDATA #REQUIRED>" 	// Specie Compartmentも兼ねる、Specie.getCompartmentでえられる
					+"\n<!ATTLIST specieReference stoichiometry CDATA \"1\">"		// 化学量論係数
					+"\n<!ATTLIST specieReference cx CDATA #IMPLIED>"		// 任意 x 座標
					+"\n<!ATTLIST specieReference cy CDATA #IMPLIED>"		// 任意 y 座標

					+"\n<!ELEMENT lineLocation (segmentStatus*)>"	// 要素数0以上の segmentStatus
					+"\n<!ATTLIST lineLocation x1 CDATA #IMPLIED>"	// 任意 始点 x 座標
					+"\n<!ATTLIST lineLocation x2 CDATA #IMPLIED>"	// 任意 終点 x 座標
					+"\n<!ATTLIST lineLocation y1 CDATA #IMPLIED>"	// 任意 始点 y 座標
					+"\n<!ATTLIST lineLocation y2 CDATA #IMPLIED>"	// 任意 終点 y 座標
					+"\n<!ATTLIST lineLocation connectSegmentPoint CDATA #IMPLIED>"

					+"\n<!ELEMENT segmentStatus EMPTY>"
					+"\n<!ATTLIST segmentStatus counter CDATA #IMPLIED>"
					+"\n<!ATTLIST segmentStatus x CDATA #IMPLIED>"
					+"\n<!ATTLIST segmentStatus y CDATA #IMPLIED>"

					+"\n<!ELEMENT listOfReactions (Reaction+)>"
					+"\n<!ATTLIST listOfReactions layer (gene0|gene1|gene_other|protein|metabolic) \"gene0\">"
					+"\n<!ATTLIST listOfReactions numberOfReactions CDATA \"1\">"

					+"\n<!ELEMENT Reaction (listOfReactants, listOfProducts?, listOfModifiers?,"
					+" modifierComplex?, lineLocation?, multiArmsReaction?)>"
					+"\n<!ATTLIST Reaction reactionID CDATA #REQUIRED>"		// 必須 ID
					+"\n<!ATTLIST Reaction groupID CDATA #REQUIRED>"
					+"\n<!ATTLIST Reaction reactionType CDATA #REQUIRED>"	// 必須
					+"\n<!ATTLIST Reaction isConvertible (true|false) \"true\">"
					+"\n<!ATTLIST Reaction reactionName CDATA #REQUIRED>"
					+"\n<!ATTLIST Reaction isVisible (true|false) \"true\">"
					+"\n<!ATTLIST Reaction modifierReactionEquation CDATA #REQUIRED>"

					+"\n<!ELEMENT listOfReactants (specieReference*, reactionReference?)>"
					+"\n<!ATTLIST listOfReactants numberOfReactants CDATA \"1\">"

					+"\n<!ELEMENT reactionReference EMPTY>"
					+"\n<!ATTLIST reactionReference reactionID CDATA #REQUIRED>"
					+"\n<!ATTLIST reactionReference reactionName CDATA #REQUIRED>"

					+"\n<!ELEMENT listOfProducts (specieReference+)>"
					+"\n<!ATTLIST listOfProducts numberOfProducts CDATA \"1\">"

					+"\n<!ELEMENT listOfModifiers (modifierSpecieReference)>"
					+"\n<!ATTLIST listOfModifiers numberOfModifiers CDATA \"1\">"

					+"\n<!ELEMENT modifierSpecieReference (lineLocation?)>"
					+"\n<!ATTLIST modifierSpecieReference specieID CDATA #REQUIRED>"		// Specie ID
					+"\n<!ATTLIST modifierSpecieReference name CDATA #REQUIRED>"			// Specie 名
					+"\n<!ATTLIST modifierSpecieReference compartment CDATA #REQUIRED>" 	// Specie Compartment
					+"\n<!ATTLIST modifierSpecieReference stoichiometry CDATA \"1\">" 		// 化学量論係数
					+"\n<!ATTLIST modifierSpecieReference modifierType (enzyme|activator|inhibitor) #REQUIRED>"
					+"\n<!ATTLIST modifierSpecieReference isTotal CDATA #REQUIRED>"			// モディファイア総量
					+"\n<!ATTLIST modifierSpecieReference cx CDATA #IMPLIED>"				// 任意 x 座標
					+"\n<!ATTLIST modifierSpecieReference cy CDATA #IMPLIED>"				// 任意 y 座標

					+"\n<!ELEMENT modifierComplex (specieReference)>"

					+"\n<!ELEMENT multiArmsReaction EMPTY>"
					+"\n<!ATTLIST multiArmsReaction cx CDATA #IMPLIED>" 	// 任意 x 座標
					+"\n<!ATTLIST multiArmsReaction cy CDATA #IMPLIED>"		// 任意 y 座標

					+"\n<!ELEMENT listOfWhiteBoxes (whitebox+)>"
					+"\n<!ATTLIST listOfWhiteBoxes numberOfWhiteBoxes CDATA #REQUIRED>"
					+"\n<!ELEMENT whiteboxes (storedSpecie*, storedReaction*, storedModifier*, storedWhitebox*)>"
					+"\n<!ATTLIST whiteboxes whiteboxID CDATA #REQUIRED>"
					+"\n<!ATTLIST whiteboxes isCompression (true|false) \"true\">"

					+"\n<!ELEMENT storedSpecie EMPTY>"
					+"\n<!ATTLIST storedSpecie specieID CDATA #REQUIRED>"
					+"\n<!ATTLIST storedSpecie reactionID CDATA #REQUIRED>"

					+"\n<!ELEMENT storedReaction EMPTY>"
					+"\n<!ATTLIST storedReaction reactionID CDATA #REQUIRED>"

					+"\n<!ELEMENT storedModifier EMPTY>"
					+"\n<!ATTLIST storedModifier reactionID CDATA #REQUIRED>"

					+"\n<!ELEMENT storedWhitebox EMPTY>"
					+"\n<!ATTLIST storedWhitebox whiteboxID CDATA #REQUIRED>"

					+"\n"
					);

	/**
	 * Every member is static, so an instance carries no state and is not needed to write the
	 * definition.
	 */
	public SanacDTD() {}

	// Document Type Definitionを指定ファイルに書き出す
	public static void makeDTD(String dtdFile)
	throws FileLockException, InterruptedException, IOException {
		// Document Type: sanac
		FileTool.write(dtdFile, DTD);
	}

	// Test
	public static void main(String[] args) {
		// Catching Exception covers all three checked exceptions that makeDTD declares as well as
		// any runtime failure.
		try {
			// The leading ./ resolves against the working directory, so running the program from
			// another folder writes the file there.
			makeDTD("./sanac.dtd");
		} catch(Exception ex) {
			// The failure is only printed to standard error, and main still returns normally.
			ex.printStackTrace();
		}
	}
}
