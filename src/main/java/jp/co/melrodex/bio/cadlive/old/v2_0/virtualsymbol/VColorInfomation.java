/*
 * Holds one entry of six text fields, each behind a plain setter and getter: species ID,
 * biological process ID, the PlayerColor number and its R, G and B values. Nothing is parsed or
 * range-checked, so the R, G and B values are whatever strings the caller stores.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol;

public class VColorInfomation {

    private String m_Species_ID;
    private String m_BiologicalProcess_ID;
    private String m_PlayerColor_no;
    private String m_PlayerColor_R;
    private String m_PlayerColor_G;
    private String m_PlayerColor_B;

    /**
     * Every field starts as null, so code reading a value must have called the matching setter
     * first or must handle null.
     */
    public VColorInfomation () {
	m_Species_ID = null;
	m_BiologicalProcess_ID = null;
	m_PlayerColor_no = null;
	m_PlayerColor_R = null;
	m_PlayerColor_G = null;
	m_PlayerColor_B = null;
    }

/* ===== Species_ID ===== */
    public void setSpecies_ID(String Species_ID) {
	m_Species_ID = Species_ID;
    }
    public String getSpecies_ID() {
	return m_Species_ID;
    }


/* ===== BiologicalProcess_ID ===== */
    public void setBiologicalProcess_ID(String BiologicalProcess_ID) {
	m_BiologicalProcess_ID = BiologicalProcess_ID;
    }
    public String getBiologicalProcess_ID() {
	return m_BiologicalProcess_ID;
    }


/* ===== PlayerColor_no ===== */
    public void setPlayerColor_no(String PlayerColor_no) {
	m_PlayerColor_no = PlayerColor_no;
    }
    public String getPlayerColor_no() {
	return m_PlayerColor_no;
    }


/* ===== PlayerColor_R ===== */
    public void setPlayerColor_R(String PlayerColor_R) {
	m_PlayerColor_R = PlayerColor_R;
    }
    public String getPlayerColor_R() {
	return m_PlayerColor_R;
    }


/* ===== PlayerColor_G ===== */
    public void setPlayerColor_G(String PlayerColor_G) {
	m_PlayerColor_G = PlayerColor_G;
    }
    public String getPlayerColor_G() {
	return m_PlayerColor_G;
    }


/* ===== PlayerColor_B ===== */
    public void setPlayerColor_B(String PlayerColor_B) {
	m_PlayerColor_B = PlayerColor_B;
    }
    public String getPlayerColor_B() {
	return m_PlayerColor_B;
    }


/* ===== main ===== */
    public static void main(String[] argv) {}
}
