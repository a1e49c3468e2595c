/*
 * Holds a panel's species and biological process ids plus its expand and magnification values, all
 * as strings with no parsing or checks.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

/**
 * <p>Title: VPanelInformation</p>
 */
public class VPanelInformation {
	
	private static final String DEFAULT_EXPAND		= "1600";
	private static final String DEFAULT_MAGNIFICATION	= "100";

	private String m_Species_ID = null;

	private String m_BiologicalProcess_ID = null;

	/**
	 * expand and magnification start at DEFAULT_EXPAND and DEFAULT_MAGNIFICATION and keep them
	 * until a setter runs. Passing null replaces the default with null instead of restoring it.
	 */
	private String m_expand = DEFAULT_EXPAND;

	private String m_magnification = DEFAULT_MAGNIFICATION;

	public VPanelInformation() {

	}

	public void setSpecies_ID(String species_ID) {
		m_Species_ID = species_ID;
	}

	public String getSpecies_ID() {
		return m_Species_ID;
	}

	public void setBiologicalProcess_ID(String biologicalProcess_ID) {
		m_BiologicalProcess_ID = biologicalProcess_ID;
	}

	public String getBiologicalProcess_ID() {
		return m_BiologicalProcess_ID;
	}

	public void setExpand(String expand) {
		m_expand = expand;
	}

	public String getExpand() {
		return m_expand;
	}

	public void setMagnification(String magnification) {
		m_magnification = magnification;
	}

	public String getMagnification() {
		return m_magnification;
	}


	public static void main(String[] argv) {
	}

}
