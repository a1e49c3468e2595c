/*
 * Holds one species as an ID and a name, both strings that start as null and are set and read
 * through plain accessors with no checks.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol;

public class VSpecies {
	/**生物種ID。*/
	private String m_Species_ID = null;
	/**生物種名。*/
	private String m_SpeciesName = null;
	//get set .......................................
	public void setSpecies_ID(String aSpecies_ID){
			this.m_Species_ID = aSpecies_ID;	}
	public String getSpecies_ID(){ return m_Species_ID; }
	//----------------------------------------------
	public void setSpeciesName(String aSpeciesName){
				this.m_SpeciesName = aSpeciesName;	}
	public String getSpeciesName(){ return m_SpeciesName; }
	//----------------------------------------------
	public static void main(String[] args){
		

	}
}
