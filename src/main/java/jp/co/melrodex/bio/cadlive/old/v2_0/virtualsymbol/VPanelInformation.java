/*
 * Holds panel settings for a species and biological process as four strings; expand and
 * magnification start at the defaults "1600" and "100" rather than null.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol;

public class VPanelInformation {

    /**
     * The defaults are strings, not numbers, to match the getter types, and they are applied both
     * in the field initializers and again in the constructor.
     */
    private static final String DEFAULT_EXPAND        = "1600";
    private static final String DEFAULT_MAGNIFICATION = "100";

    private String m_Species_ID;
    private String m_BiologicalProcess_ID;
    private String m_expand        = DEFAULT_EXPAND;
    private String m_magnification = DEFAULT_MAGNIFICATION;

    public VPanelInformation () {		
	m_Species_ID = null;
	m_BiologicalProcess_ID = null;
	m_expand = DEFAULT_EXPAND;
	m_magnification = DEFAULT_MAGNIFICATION;
    }

    /* ===== Species_ID ===== */
    public void setSpecies_ID(String species_ID) {
	    this.m_Species_ID = species_ID;
    }
    public String getSpecies_ID() {
	    return this.m_Species_ID;
    }

    /* ===== BiologicalProcess_ID ===== */
    public void setBiologicalProcess_ID(String biologicalProcess_ID) {
	    this.m_BiologicalProcess_ID = biologicalProcess_ID;
    }
    public String getBiologicalProcess_ID() {
	    return this.m_BiologicalProcess_ID;
    }

    /* ===== expand ===== */
    public void setExpand(String expand) {
	    // Any string, including null, replaces the default, and nothing checks that it is numeric.
	    this.m_expand = expand;
    }
    public String getExpand() {
	    return this.m_expand;
    }

    /* ===== magnification ===== */
    public void setMagnification(String magnification) {
	    this.m_magnification = magnification;
    }
    public String getMagnification() {
	    return this.m_magnification;
    }

    /* ===== main ===== */
    public static void main(String[] argv) {}
}
