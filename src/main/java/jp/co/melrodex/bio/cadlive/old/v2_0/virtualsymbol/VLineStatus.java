/*
 * Holds one line record for a reaction as fourteen text fields: the species and biological process
 * IDs, a reaction id, the LineStatus category, direction and player id, and four SegmentStatus
 * cx/cy pairs numbered 1 to 4. Values are stored as unparsed strings behind plain setters and
 * getters. The static delete removes, in place, every record in a Vector whose reaction id equals
 * a given id, the same way VChemicalEquation.delete does for equations.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol;

import java.util.Vector;

public class VLineStatus {

    private String m_Species_ID;
    private String m_BiologicalProcess_ID;
    private String m_Reaction_id;
    private String m_LineStatus_cat;
    private String m_LineStatus_direction;
    private String m_LineStatus_playerid;
    /**
     * Segment values come in cx/cy pairs indexed 1 to 4, and each of the eight is set and read on
     * its own, so nothing keeps a pair complete.
     */
    private String m_SegmentStatus_cx1;
    private String m_SegmentStatus_cy1;
    private String m_SegmentStatus_cx2;
    private String m_SegmentStatus_cy2;
    private String m_SegmentStatus_cx3;
    private String m_SegmentStatus_cy3;
    private String m_SegmentStatus_cx4;
    private String m_SegmentStatus_cy4;

    /**
     * All fourteen fields start as null, so a segment pair whose setters are never called reads
     * back as two nulls.
     */
    public VLineStatus () {
	m_Species_ID = null;
	m_BiologicalProcess_ID = null;
	m_Reaction_id = null;
	m_LineStatus_cat = null;
	m_LineStatus_direction = null;
	m_LineStatus_playerid = null;
	m_SegmentStatus_cx1 = null;
	m_SegmentStatus_cy1 = null;
	m_SegmentStatus_cx2 = null;
	m_SegmentStatus_cy2 = null;
	m_SegmentStatus_cx3 = null;
	m_SegmentStatus_cy3 = null;
	m_SegmentStatus_cx4 = null;
	m_SegmentStatus_cy4 = null;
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


/* ===== Reaction_id ===== */
    public void setReaction_id(String Reaction_id) {
	m_Reaction_id = Reaction_id;
    }
    public String getReaction_id() {
	return m_Reaction_id;
    }


/* ===== LineStatus_cat ===== */
    public void setLineStatus_cat(String LineStatus_cat) {
	m_LineStatus_cat = LineStatus_cat;
    }
    public String getLineStatus_cat() {
	return m_LineStatus_cat;
    }


/* ===== LineStatus_direction ===== */
    public void setLineStatus_direction(String LineStatus_direction) {
	m_LineStatus_direction = LineStatus_direction;
    }
    public String getLineStatus_direction() {
	return m_LineStatus_direction;
    }


/* ===== LineStatus_playerid ===== */
    public void setLineStatus_playerid(String LineStatus_playerid) {
	m_LineStatus_playerid = LineStatus_playerid;
    }
    public String getLineStatus_playerid() {
	return m_LineStatus_playerid;
    }


/* ===== SegmentStatus_cx1 ===== */
    public void setSegmentStatus_cx1(String SegmentStatus_cx1) {
	m_SegmentStatus_cx1 = SegmentStatus_cx1;
    }
    public String getSegmentStatus_cx1() {
	return m_SegmentStatus_cx1;
    }


/* ===== SegmentStatus_cy1 ===== */
    public void setSegmentStatus_cy1(String SegmentStatus_cy1) {
	m_SegmentStatus_cy1 = SegmentStatus_cy1;
    }
    public String getSegmentStatus_cy1() {
	return m_SegmentStatus_cy1;
    }


/* ===== SegmentStatus_cx2 ===== */
    public void setSegmentStatus_cx2(String SegmentStatus_cx2) {
	m_SegmentStatus_cx2 = SegmentStatus_cx2;
    }
    public String getSegmentStatus_cx2() {
	return m_SegmentStatus_cx2;
    }


/* ===== SegmentStatus_cy2 ===== */
    public void setSegmentStatus_cy2(String SegmentStatus_cy2) {
	m_SegmentStatus_cy2 = SegmentStatus_cy2;
    }
    public String getSegmentStatus_cy2() {
	return m_SegmentStatus_cy2;
    }


/* ===== SegmentStatus_cx3 ===== */
    public void setSegmentStatus_cx3(String SegmentStatus_cx3) {
	m_SegmentStatus_cx3 = SegmentStatus_cx3;
    }
    public String getSegmentStatus_cx3() {
	return m_SegmentStatus_cx3;
    }


/* ===== SegmentStatus_cy3 ===== */
    public void setSegmentStatus_cy3(String SegmentStatus_cy3) {
	m_SegmentStatus_cy3 = SegmentStatus_cy3;
    }
    public String getSegmentStatus_cy3() {
	return m_SegmentStatus_cy3;
    }


/* ===== SegmentStatus_cx4 ===== */
    public void setSegmentStatus_cx4(String SegmentStatus_cx4) {
	m_SegmentStatus_cx4 = SegmentStatus_cx4;
    }
    public String getSegmentStatus_cx4() {
	return m_SegmentStatus_cx4;
    }


/* ===== SegmentStatus_cy4 ===== */
    public void setSegmentStatus_cy4(String SegmentStatus_cy4) {
	m_SegmentStatus_cy4 = SegmentStatus_cy4;
    }
    public String getSegmentStatus_cy4() {
	return m_SegmentStatus_cy4;
    }

/*===== delete ====*/
    public static void delete(Vector allVLineStatus, String reactionID) {
	// The loop re-reads size() on each pass because removal shrinks the Vector. The i-- after
	// removeElementAt stops the element that slides into slot i from being skipped; for example,
	// ids [R1, R1, R2] with reactionID R1 leave just [R2].
	for (int i=0; i<allVLineStatus.size(); i++) {
	    VLineStatus vlineStatus = (VLineStatus)allVLineStatus.elementAt(i);
	    // Each element must be a VLineStatus with a non-null reaction id, since equals is called
	    // on it; a null reactionID matches nothing.
	    if (vlineStatus.getReaction_id().equals(reactionID)) {
		// Removal happens in the caller's Vector, so every other holder of that same Vector sees
		// the shorter list.
		allVLineStatus.removeElementAt(i);
		i--;
	    }
	}
    }

/* ===== main ===== */
    public static void main(String[] argv) {}
}
