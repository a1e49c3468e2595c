/*
 * Holds the drawing data for one regulator link as plain strings and flags. The identifiers tie it
 * to a species, a biological process, a reaction, a parent regulator and a complex. It also keeps
 * a two-point line location with a segment value and four numbered control-point pairs. Every
 * field is set and read through its own accessor with no checks or conversions, so coordinates
 * stay text until a caller parses them. Two static helpers work on a Vector of these objects: one
 * finds a regulator by its id, and the other removes in place every regulator tied to a given
 * reaction.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import java.util.Vector;

import jp.co.melrodex.bio.util.misc.StringTool;

public class VRegulator {
	private String		m_Species_ID = null;
	private String		m_BiologicalProcess_ID = null;
	private String		m_Reaction_id = null;
	private String		m_Parent_Regulator_id = null;
	private String		m_Regulator_id = null;
	private String		m_Regulator_attribute = null;
	private String		m_RegulatorComplex_id  = null;
	/**
	 * Starts true while the compression flag starts false; every string field starts null until
	 * its setter is called.
	 */
	private boolean		m_IsTotal = true;
	private boolean		m_isUpperCompression = false;
	/**
	 * Line end points are kept as text, so a caller must parse them before doing arithmetic;
	 * nothing here checks that they hold numbers.
	 */
	private String		m_LineLocation_x1 = null;
	private String		m_LineLocation_y1 = null;
	private String		m_LineLocation_x2 = null;
	private String		m_LineLocation_y2 = null;
	private String		m_LineLocation_segment = null;
	/**
	 * Control points come in four numbered x/y pairs, and each value stays null until its own
	 * setter is called.
	 */
	private String		m_SegmentStatus_cx1 = null;
	private String		m_SegmentStatus_cy1 = null;
	private String		m_SegmentStatus_cx2 = null;
	private String		m_SegmentStatus_cy2 = null;
	private String		m_SegmentStatus_cx3 = null;
	private String		m_SegmentStatus_cy3 = null;
	private String		m_SegmentStatus_cx4 = null;
	private String		m_SegmentStatus_cy4 = null;

	public void setSpecies_ID(String Species_ID){
	  this.m_Species_ID = Species_ID;
	}

	public String getSpecies_ID(){
	  return m_Species_ID;		
	}

	public void setBiologicalProcess_ID(String BiologicalProcess_ID){
	  this.m_BiologicalProcess_ID = BiologicalProcess_ID;
	}

	public String getBiologicalProcess_ID(){
	  return m_BiologicalProcess_ID;		
	}

	public void setReaction_id(String Reaction_id){
	this.m_Reaction_id = Reaction_id;
	}

	public String getReaction_id(){
	return m_Reaction_id;		
	}

	public void setParent_Regulator_id(String Parent_Regulator_id){
	this.m_Parent_Regulator_id = Parent_Regulator_id;
	}

	public String getParent_Regulator_id(){
	return m_Parent_Regulator_id;		
	}

	public void setRegulator_id(String Regulator_id){
	this.m_Regulator_id = Regulator_id;
	}

	public String getRegulator_id(){
	return m_Regulator_id;		
	}

	public void setRegulator_attribute(String Regulator_attribute){
	  this.m_Regulator_attribute = Regulator_attribute;
	}

	public String getRegulator_attribute(){
	return m_Regulator_attribute;		
	}
	
	public void setRegulatorComplex_id(String RegulatorComplex_id){
	  this.m_RegulatorComplex_id = RegulatorComplex_id;
	}

	public String getRegulatorComplex_id(){
	return m_RegulatorComplex_id;		
	}

	public void setIsTotal(boolean IsTotal){
	this.m_IsTotal = IsTotal;
	}

	public boolean getIsTotal(){
	return m_IsTotal;	
	}
	
	public void setIsUpperCompression(boolean isUpperCompression){
		this.m_isUpperCompression = isUpperCompression;
	}
	
	public boolean getIsUpperCompression(){
		return m_isUpperCompression;
	}
	
	
	public void setLineLocation_x1(String LineLocation_x1){
	this.m_LineLocation_x1 = LineLocation_x1;
	}

	public String getLineLocation_x1(){
	return m_LineLocation_x1;		
	}

	public void setLineLocation_y1(String LineLocation_y1){
	this.m_LineLocation_y1 = LineLocation_y1;
	}

	public String getLineLocation_y1(){
	return m_LineLocation_y1;		
	}

	public void setLineLocation_x2(String LineLocation_x2){
	this.m_LineLocation_x2 = LineLocation_x2;
	}

	public String getLineLocation_x2(){
	return m_LineLocation_x2;		
	}

	public void setLineLocation_y2(String LineLocation_y2){
	this.m_LineLocation_y2 = LineLocation_y2;
	}

	public String getLineLocation_y2(){
	return m_LineLocation_y2;		
	}

	public void setLineLocation_segment(String LineLocation_segment){
	this.m_LineLocation_segment = LineLocation_segment;
	}

	public String getLineLocation_segment(){
	return m_LineLocation_segment;		
	}
	
	public void setSegmentStatus_cx1(String SegmentStatus_cx1){
	  this.m_SegmentStatus_cx1 = SegmentStatus_cx1;
	}

	public String getSegmentStatus_cx1(){
	return m_SegmentStatus_cx1;		
	}

	public void setSegmentStatus_cy1(String SegmentStatus_cy1){
	  this.m_SegmentStatus_cy1 = SegmentStatus_cy1;
	}

	public String getSegmentStatus_cy1(){
	return m_SegmentStatus_cy1;		
	}

	public void setSegmentStatus_cx2(String SegmentStatus_cx2){
	  this.m_SegmentStatus_cx2 = SegmentStatus_cx2;
	}

	public String getSegmentStatus_cx2(){
	return m_SegmentStatus_cx2;		
	}

	public void setSegmentStatus_cy2(String SegmentStatus_cy2){
	  this.m_SegmentStatus_cy2 = SegmentStatus_cy2;
	}

	public String getSegmentStatus_cy2(){
	return m_SegmentStatus_cy2;		
	}

	public void setSegmentStatus_cx3(String SegmentStatus_cx3){
	  this.m_SegmentStatus_cx3 = SegmentStatus_cx3;
	}

	public String getSegmentStatus_cx3(){
	return m_SegmentStatus_cx3;		
	}

	public void setSegmentStatus_cy3(String SegmentStatus_cy3){
	  this.m_SegmentStatus_cy3 = SegmentStatus_cy3;
	}

	public String getSegmentStatus_cy3(){
	return m_SegmentStatus_cy3;		
	}

	public void setSegmentStatus_cx4(String SegmentStatus_cx4){
	  this.m_SegmentStatus_cx4 = SegmentStatus_cx4;
	}

	public String getSegmentStatus_cx4(){
	return m_SegmentStatus_cx4;		
	}

	public void setSegmentStatus_cy4(String SegmentStatus_cy4){
	  this.m_SegmentStatus_cy4 = SegmentStatus_cy4;
	}

	public String getSegmentStatus_cy4(){
	  return m_SegmentStatus_cy4;		
	}

	/**
	 * Linear search that returns the first element whose regulator id equals regulatorID, or null
	 * when none matches or the list is empty. Each element visited before a match is cast and has
	 * equals called on its id, so each must be a VRegulator with a non-null regulator id.
	 */
	public static VRegulator getVRegulator(Vector list, String regulatorID) {
		for (int i = 0; i < list.size(); i++) {
			VRegulator vregulator = (VRegulator) list.get(i);
			if ( vregulator.getRegulator_id().equals(regulatorID) ) return vregulator;
		}
		return null;
	}
	
	/**
	 * Removes in place every element whose reaction id, after passing through
	 * StringTool.parseString, equals reactionID; every element must be a VRegulator for the cast
	 * to succeed.
	 */
	public static void delete(Vector allVRegulator, String reactionID) {
		for (int i = 0; i < allVRegulator.size(); i++) {
			VRegulator vregulator = (VRegulator)allVRegulator.elementAt(i);
			if (StringTool.parseString(vregulator.getReaction_id()).equals(reactionID)){
				allVRegulator.removeElementAt(i);
				// Stepping back keeps i on the element that slid into the freed slot. For [A(r1),
				// B(r1), C(r2)] and r1, A is removed at i=0 and i becomes -1 then 0. B, now at
				// index 0, is then removed the same way, and C stays; without this step B would be
				// skipped.
				--i;
			}
		}
	}
	
	
	public static void main(String[] argv) {
	 
	}
}
