/*
 * Holds a species id and name as plain strings, both null until set, with no checks in the
 * accessors.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

public class VSpecies {
	private String		m_Species_ID = null;
	private String		m_SpeciesName = null;

	public void setSpecies_ID(String Species_ID){
	  this.m_Species_ID = Species_ID;
	}

	public String getSpecies_ID(){
	  return m_Species_ID;		
	}

	public void setSpeciesName(String SpeciesName){
	this.m_SpeciesName = SpeciesName;
	}

	public String getSpeciesName(){
	return m_SpeciesName;		
	}
	
	public static void main(String[] argv) {
	 
	}
}
