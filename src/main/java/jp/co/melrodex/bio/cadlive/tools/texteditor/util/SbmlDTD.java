/*
 * Holds the SBML DTD text and writes it to a file, so that SBML documents can point at it through
 * a relative system id. makeDTD is the entry point used by the persister; main writes the same
 * file into the current directory.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.io.IOException;

import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;

public class SbmlDTD {

	public static final String DTD_FILE = "sbml.dtd";

	/**
	 * DTD text written verbatim; its default stoichiometry of "1" matches the value that the
	 * persister leaves out when writing.
	 */
	private	static	final	String		DTD				= 
		  "<!ELEMENT sbml (model)>\n"
		+ "<!ATTLIST sbml xmlns CDATA #REQUIRED>\n"
		+ "<!ATTLIST sbml level CDATA #REQUIRED>\n"
		+ "<!ELEMENT model (listOfCompartments, listOfSpecies, listOfReactions+ )>\n"
		+ "<!ATTLIST model id CDATA #REQUIRED>\n"
		+ "<!ELEMENT listOfCompartments (compartment+)>\n"
		+ "<!ELEMENT compartment EMPTY>\n"
		+ "<!ATTLIST compartment id CDATA #REQUIRED>\n"
		+ "<!ATTLIST compartment volume CDATA #IMPLIED>\n"
		+ "<!ELEMENT listOfSpecies (Specie+)>\n"
		+ "<!ELEMENT species EMPTY>\n"
		+ "<!ATTLIST species id CDATA #REQUIRED>\n"
		+ "<!ATTLIST species name CDATA #REQUIRED>\n"
		+ "<!ATTLIST species compartment CDATA #REQUIRED>\n"
		+ "<!ELEMENT listOfReactions (Reaction+)>\n"
		+ "<!ELEMENT reaction (listOfReactants, listOfProducts?, listOfModifiers?)>\n"
		+ "<!ATTLIST reaction id CDATA #REQUIRED>\n"
		+ "<!ATTLIST reaction name CDATA #REQUIRED>\n"
		+ "<!ELEMENT listOfReactants (speciesReference*)>\n"
		+ "<!ELEMENT speciesReference EMPTY>\n"
		+ "<!ATTLIST speciesReference species CDATA #REQUIRED>\n"
		+ "<!ATTLIST speciesReference stoichiometry CDATA \"1\">\n" 
		+ "<!ELEMENT listOfProducts (speciesReference+)>\n"
		+ "<!ELEMENT listOfModifiers (modifierSpeciesReference)>\n"
		+ "<!ELEMENT modifierSpeciesReference EMPTY>\n"
		+ "<!ATTLIST modifierSpeciesReference species CDATA #REQUIRED>\n"
		+ "<!ATTLIST modifierSpeciesReference stoichiometry CDATA \"1\">\n";

	/**
	 * Creates a new SbmlDTD object.
	 */
	public SbmlDTD() {
	}

	/**
	 * Writes the SBML DTD to the given file.
	 *
	 * @param	dtdFile	path of the DTD file
	 */
	public	static	void	makeDTD(String dtdFile)
			throws	FileLockException, InterruptedException, IOException {

		// Each call writes the whole DTD text to the given path through FileTool.
		FileTool.write(dtdFile, DTD);
	}

	public	static	void		main(String[] argvs) {
		try {
			// Any failure is only printed as a stack trace and is not passed on to the caller.
			SbmlDTD.makeDTD("./"+SbmlDTD.DTD_FILE);
		} 
		catch (Exception	ex) {
			ex.printStackTrace();
		}
	}

}
