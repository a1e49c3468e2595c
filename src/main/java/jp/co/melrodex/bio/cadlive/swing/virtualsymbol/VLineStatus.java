/*
 * Holds one line's status as plain strings: the species, biological process and reaction it
 * belongs to, its cat, direction and playerid values, and four cx/cy pairs. Every value is null
 * until it is set. The getters return values exactly as they were stored, with no parsing or
 * checks. The static delete method works on a Vector of these objects and removes every entry
 * whose reaction id matches, so a caller can drop all lines tied to one reaction with one call.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import java.util.Vector;

/**
 * <p>Title: VLineStatus</p>
 */
public class VLineStatus {

	private String m_Species_ID = null;

	private String m_BiologicalProcess_ID = null;

	private String m_Reaction_id = null;

	private String m_LineStatus_cat = null;

	private String m_LineStatus_direction = null;

	private String m_LineStatus_playerid = null;

	/**
	 * The four cx/cy pairs are kept as the strings given. Callers that need numbers must parse
	 * them, and a null from a getter means the value was never set.
	 */
	private String m_SegmentStatus_cx1 = null;

	private String m_SegmentStatus_cy1 = null;

	private String m_SegmentStatus_cx2 = null;

	private String m_SegmentStatus_cy2 = null;

	private String m_SegmentStatus_cx3 = null;

	private String m_SegmentStatus_cy3 = null;

	private String m_SegmentStatus_cx4 = null;

	private String m_SegmentStatus_cy4 = null;

	public VLineStatus() {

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

	public void setReaction_id(String reaction_id) {
		m_Reaction_id = reaction_id;
	}

	public String getReaction_id() {
		return m_Reaction_id;
	}

	public void setLineStatus_cat(String lineStatus_cat) {
		m_LineStatus_cat = lineStatus_cat;
	}

	public String getLineStatus_cat() {
		return m_LineStatus_cat;
	}

	public void setLineStatus_direction(String lineStatus_direction) {
		m_LineStatus_direction = lineStatus_direction;
	}

	public String getLineStatus_direction() {
		return m_LineStatus_direction;
	}

	public void setLineStatus_playerid(String lineStatus_playerid) {
		m_LineStatus_playerid = lineStatus_playerid;
	}

	public String getLineStatus_playerid() {
		return m_LineStatus_playerid;
	}

	public void setSegmentStatus_cx1(String segmentStatus_cx1) {
		m_SegmentStatus_cx1 = segmentStatus_cx1;
	}

	public String getSegmentStatus_cx1() {
		return m_SegmentStatus_cx1;
	}

	public void setSegmentStatus_cy1(String segmentStatus_cy1) {
		m_SegmentStatus_cy1 = segmentStatus_cy1;
	}

	public String getSegmentStatus_cy1() {
		return m_SegmentStatus_cy1;
	}

	public void setSegmentStatus_cx2(String segmentStatus_cx2) {
		m_SegmentStatus_cx2 = segmentStatus_cx2;
	}

	public String getSegmentStatus_cx2() {
		return m_SegmentStatus_cx2;
	}

	public void setSegmentStatus_cy2(String segmentStatus_cy2) {
		m_SegmentStatus_cy2 = segmentStatus_cy2;
	}

	public String getSegmentStatus_cy2() {
		return m_SegmentStatus_cy2;
	}

	public void setSegmentStatus_cx3(String segmentStatus_cx3) {
		m_SegmentStatus_cx3 = segmentStatus_cx3;
	}

	public String getSegmentStatus_cx3() {
		return m_SegmentStatus_cx3;
	}

	public void setSegmentStatus_cy3(String segmentStatus_cy3) {
		m_SegmentStatus_cy3 = segmentStatus_cy3;
	}

	public String getSegmentStatus_cy3() {
		return m_SegmentStatus_cy3;
	}

	public void setSegmentStatus_cx4(String segmentStatus_cx4) {
		m_SegmentStatus_cx4 = segmentStatus_cx4;
	}

	public String getSegmentStatus_cx4() {
		return m_SegmentStatus_cx4;
	}

	public void setSegmentStatus_cy4(String segmentStatus_cy4) {
		m_SegmentStatus_cy4 = segmentStatus_cy4;
	}

	public String getSegmentStatus_cy4() {
		return m_SegmentStatus_cy4;
	}

	/**
	 * 指定したReactionのIDを持つVLineStatusをすべてリストから削除する。
	 * @param allVLineStatus VLineStatusのリスト
	 * @param reactionID 削除対象のReactionのID
	 */
	public static void delete(Vector allVLineStatus, String reactionID) {
		// The loop reads size() on every pass because removals shrink the Vector in place.
		for (int i = 0; i < allVLineStatus.size(); i++) {
			VLineStatus vlineStatus = (VLineStatus)allVLineStatus.elementAt(i);
			// Each element must be a VLineStatus with a non-null reaction id, or the cast or the
			// equals call throws. A null reactionID matches nothing, since equals(null) is false.
			if (vlineStatus.getReaction_id().equals(reactionID)) {
				allVLineStatus.removeElementAt(i);
				// Stepping i back makes the loop recheck the same slot, because later elements
				// shift left by one after a removal. Example: with reaction ids [r1, r1, r2] and
				// reactionID r1, i=0 removes the first entry and i goes to -1 then 0. The second
				// r1 is now at 0 and is removed too, and r2 at 0 is kept. Without this step the
				// second r1 would be skipped.
				i--;
			}
		}
	}

	public static void main(String[] argv) {
	}

}
