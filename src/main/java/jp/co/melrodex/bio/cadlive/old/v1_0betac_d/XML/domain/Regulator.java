/*
 * Holds one regulator record as a set of string fields: the ids placing it under a species,
 * biological process and reaction, its own and parent regulator ids, an attribute, a complex id,
 * and line and segment geometry. Loading is done by the static getAll, which returns whatever
 * Vector RegulatorPersister builds from the given XML source. main is a manual check that reads
 * ./test.xml and prints most fields of each record.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.util.Vector;

/**
 * Every field starts as null and is set only through its setter, with no parsing or checks, so a
 * field that a loader never sets reads back as null.
 */
public class Regulator {
	private String m_Species_ID = null;
	private String m_BiologicalProcess_ID = null;
	private String m_Reaction_id = null;
	/**
	 * The parent regulator id is kept separate from the regulator's own id, and nothing here
	 * checks that the two differ or that the parent exists.
	 */
	private String m_Parent_Regulator_id = null;
	private String m_Regulator_id = null;
	private String m_Regulator_attribute = null;
	private String m_RegulatorComplex_id = null;
	/**
	 * Line coordinates and the segment value are kept as text; any caller needing numbers must
	 * convert them and handle null or non-numeric strings itself.
	 */
	private String m_LineLocation_x1 = null;
	private String m_LineLocation_y1 = null;
	private String m_LineLocation_x2 = null;
	private String m_LineLocation_y2 = null;
	private String m_LineLocation_segment = null;
	/**
	 * The eight SegmentStatus values form four cx/cy pairs numbered 1 to 4, each stored
	 * independently, so a record may have some pairs set and others left null.
	 */
	private String m_SegmentStatus_cx1 = null;
	private String m_SegmentStatus_cy1 = null;
	private String m_SegmentStatus_cx2 = null;
	private String m_SegmentStatus_cy2 = null;
	private String m_SegmentStatus_cx3 = null;
	private String m_SegmentStatus_cy3 = null;
	private String m_SegmentStatus_cx4 = null;
	private String m_SegmentStatus_cy4 = null;
	private RegulatorPersister m_RegulatorPersister = new RegulatorPersister();

	/**
	 * Each setter stores the given string as is, null included, and the matching getter returns
	 * that same value until it is set again.
	 */
	public void setSpecies_ID(String par_Species_ID) {
		m_Species_ID = par_Species_ID;
	}

	public java.lang.String getSpecies_ID() {
		return m_Species_ID;
	}

	public void setBiologicalProcess_ID(String par_BiologicalProcess_ID) {
		m_BiologicalProcess_ID = par_BiologicalProcess_ID;
	}

	public java.lang.String getBiologicalProcess_ID() {
		return m_BiologicalProcess_ID;
	}

	public void setReaction_id(String par_Reaction_id) {
		m_Reaction_id = par_Reaction_id;
	}

	public java.lang.String getReaction_id() {
		return m_Reaction_id;
	}

	public void setParent_Regulator_id(String par_Parent_Regulator_id) {
		m_Parent_Regulator_id = par_Parent_Regulator_id;
	}

	public java.lang.String getParent_Regulator_id() {
		return m_Parent_Regulator_id;
	}

	public void setRegulator_id(String par_Regulator_id) {
		m_Regulator_id = par_Regulator_id;
	}

	public java.lang.String getRegulator_id() {
		return m_Regulator_id;
	}

	public void setRegulator_attribute(String par_Regulator_attribute) {
		m_Regulator_attribute = par_Regulator_attribute;
	}

	public java.lang.String getRegulator_attribute() {
		return m_Regulator_attribute;
	}

	public void setRegulatorComplex_id(String par_RegulatorComplex_id) {
		m_RegulatorComplex_id = par_RegulatorComplex_id;
	}

	public java.lang.String getRegulatorComplex_id() {
		return m_RegulatorComplex_id;
	}

	/**
	 * Any string is accepted here, for example "" or "abc", since no numeric check happens at this
	 * point.
	 */
	public void setLineLocation_x1(String par_LineLocation_x1) {
		m_LineLocation_x1 = par_LineLocation_x1;
	}

	public java.lang.String getLineLocation_x1() {
		return m_LineLocation_x1;
	}

	public void setLineLocation_y1(String par_LineLocation_y1) {
		m_LineLocation_y1 = par_LineLocation_y1;
	}

	public java.lang.String getLineLocation_y1() {
		return m_LineLocation_y1;
	}

	public void setLineLocation_x2(String par_LineLocation_x2) {
		m_LineLocation_x2 = par_LineLocation_x2;
	}

	public java.lang.String getLineLocation_x2() {
		return m_LineLocation_x2;
	}

	public void setLineLocation_y2(String par_LineLocation_y2) {
		m_LineLocation_y2 = par_LineLocation_y2;
	}

	public java.lang.String getLineLocation_y2() {
		return m_LineLocation_y2;
	}

	/**
	 * The segment value is stored next to the line coordinates but is not compared with how many
	 * SegmentStatus pairs are filled.
	 */
	public void setLineLocation_segment(String par_LineLocation_segment) {
		m_LineLocation_segment = par_LineLocation_segment;
	}

	public java.lang.String getLineLocation_segment() {
		return m_LineLocation_segment;
	}

	public void setSegmentStatus_cx1(String par_SegmentStatus_cx1) {
		m_SegmentStatus_cx1 = par_SegmentStatus_cx1;
	}

	public java.lang.String getSegmentStatus_cx1() {
		return m_SegmentStatus_cx1;
	}

	public void setSegmentStatus_cy1(String par_SegmentStatus_cy1) {
		m_SegmentStatus_cy1 = par_SegmentStatus_cy1;
	}

	public java.lang.String getSegmentStatus_cy1() {
		return m_SegmentStatus_cy1;
	}

	public void setSegmentStatus_cx2(String par_SegmentStatus_cx2) {
		m_SegmentStatus_cx2 = par_SegmentStatus_cx2;
	}

	public java.lang.String getSegmentStatus_cx2() {
		return m_SegmentStatus_cx2;
	}

	public void setSegmentStatus_cy2(String par_SegmentStatus_cy2) {
		m_SegmentStatus_cy2 = par_SegmentStatus_cy2;
	}

	public java.lang.String getSegmentStatus_cy2() {
		return m_SegmentStatus_cy2;
	}

	public void setSegmentStatus_cx3(String par_SegmentStatus_cx3) {
		m_SegmentStatus_cx3 = par_SegmentStatus_cx3;
	}

	public java.lang.String getSegmentStatus_cx3() {
		return m_SegmentStatus_cx3;
	}

	public void setSegmentStatus_cy3(String par_SegmentStatus_cy3) {
		m_SegmentStatus_cy3 = par_SegmentStatus_cy3;
	}

	public java.lang.String getSegmentStatus_cy3() {
		return m_SegmentStatus_cy3;
	}

	public void setSegmentStatus_cx4(String par_SegmentStatus_cx4) {
		m_SegmentStatus_cx4 = par_SegmentStatus_cx4;
	}

	public java.lang.String getSegmentStatus_cx4() {
		return m_SegmentStatus_cx4;
	}

	public void setSegmentStatus_cy4(String par_SegmentStatus_cy4) {
		m_SegmentStatus_cy4 = par_SegmentStatus_cy4;
	}

	public java.lang.String getSegmentStatus_cy4() {
		return m_SegmentStatus_cy4;
	}

	// Regulator 配列
	public static Vector getAll(String xml) throws java.lang.InterruptedException, java.io.IOException, javax.xml.transform.TransformerException {
		// Loading is delegated entirely to RegulatorPersister and the argument is passed on
		// unchanged. main passes an XML file path.
		return RegulatorPersister.getAll(xml);
	}

	//単体テスト用
	public static void main(String[] argv){
		// The whole check sits in one try, so the first exception stops all output and only its
		// message is printed.
		try{
			Regulator obj_r = new Regulator();
			// The relative path resolves against the working directory of the JVM.
			Vector vR = getAll("./test.xml");
			Regulator s = null;

			for(int i=0 ; i < vR.size() ; i++){
				// The raw Vector gives back Object, so each element is cast to Regulator before
				// its getters are used.
				s = (Regulator)vR.elementAt(i);
				// String concatenation turns a null field into the text "null", so an unset
				// species id prints as "Species_ID:null".
				System.out.println("Species_ID:" + s.getSpecies_ID() );
				System.out.println("BiologicalProcess_ID:" + s.getBiologicalProcess_ID() );
				System.out.println("Reaction_id:" + s.getReaction_id() );
				System.out.println("Parent_Regulator_id:" + s.getParent_Regulator_id() );
				System.out.println("Regulator_id:" + s.getRegulator_id() );
				System.out.println("Regulator_attribute:" + s.getRegulator_attribute() );
				// RegulatorComplex_id and LineLocation_segment are not printed, so this output
				// cannot confirm that those two were loaded.
				System.out.println("LineLocation_x1:" + s.getLineLocation_x1() );
				System.out.println("LineLocation_y1:" + s.getLineLocation_y1() );
				System.out.println("LineLocation_x2:" + s.getLineLocation_x2() );
				System.out.println("LineLocation_y2:" + s.getLineLocation_y2() );
				System.out.println("SegmentStatus_cx1:" + s.getSegmentStatus_cx1() );
				System.out.println("SegmentStatus_cy1:" + s.getSegmentStatus_cy1() );
				System.out.println("SegmentStatus_cx2:" + s.getSegmentStatus_cx2() );
				System.out.println("SegmentStatus_cy2:" + s.getSegmentStatus_cy2() );
				System.out.println("SegmentStatus_cx3:" + s.getSegmentStatus_cx3() );
				System.out.println("SegmentStatus_cy3:" + s.getSegmentStatus_cy3() );
				System.out.println("SegmentStatus_cx4:" + s.getSegmentStatus_cx4() );
				System.out.println("SegmentStatus_cy4:" + s.getSegmentStatus_cy4() );
			}
		}catch(Exception e){
			// After printing the exception, main returns normally instead of rethrowing it.
			System.out.println("main : " + e.toString() );
		}
	}

}
