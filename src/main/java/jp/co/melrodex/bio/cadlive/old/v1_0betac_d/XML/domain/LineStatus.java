/*
 * Holds the data of one LineStatus element: the id of the element that encloses its
 * BiologicalProcess, the BiologicalProcess and Reaction ids, the cat, direction and playerid
 * attributes, and up to four cx/cy coordinate pairs taken from SegmentStatus children. Every value
 * is kept as the raw attribute string and stays null when the XML lacks it. Instances are created
 * and filled by LineStatusPersister, and the static getAll hands the whole parsing job to it.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;

/**
 * GNetデータモデルクラス
 * Reactionタグが持つLineStatus情報
 */
public class LineStatus{
	/**
	 * The three ids are copied from enclosing elements at parse time, not read from the LineStatus
	 * element itself.
	 */
	private String m_Species_ID = null;
	private String m_BiologicalProcess_ID = null;
	private String m_Reaction_id = null;
	private String m_LineStatus_cat = null;
	private String m_LineStatus_direction = null;
	private String m_LineStatus_playerid = null;
	/**
	 * Coordinates are kept as strings; nothing here parses or checks them as numbers.
	 */
	private String m_SegmentStatus_cx1 = null;
	private String m_SegmentStatus_cy1 = null;
	private String m_SegmentStatus_cx2 = null;
	private String m_SegmentStatus_cy2 = null;
	private String m_SegmentStatus_cx3 = null;
	private String m_SegmentStatus_cy3 = null;
	private String m_SegmentStatus_cx4 = null;
	private String m_SegmentStatus_cy4 = null;
	//Mediator for persistence
	private LineStatusPersister m_LineStatusPersister = new LineStatusPersister();
	
	public LineStatus() {
	}

/* -- Setter -- */
	public void setSpecies_ID(String m_Species_ID){
		this.m_Species_ID = m_Species_ID;
	}
	
	public void setBiologicalProcess_ID(String m_BiologicalProcess_ID){
		this.m_BiologicalProcess_ID = m_BiologicalProcess_ID;
	}
	
	public void setReaction_id(String m_Reaction_id){
		this.m_Reaction_id = m_Reaction_id;
	}
	
	public void setLineStatus_cat(String m_LineStatus_cat){
		this.m_LineStatus_cat = m_LineStatus_cat;
	}
	
	public void setLineStatus_direction(String m_LineStatus_direction){
		this.m_LineStatus_direction = m_LineStatus_direction;
	}
	
	public void setLineStatus_playerid(String m_LineStatus_playerid){
		this.m_LineStatus_playerid = m_LineStatus_playerid;
	}
	
	public void setSegmentStatus_cx1(String m_SegmentStatus_cx1){
		this.m_SegmentStatus_cx1 = m_SegmentStatus_cx1;
	}

	public void setSegmentStatus_cy1(String m_SegmentStatus_cy1){
		this.m_SegmentStatus_cy1 = m_SegmentStatus_cy1;
	}
	
	public void setSegmentStatus_cx2(String m_SegmentStatus_cx2){
		this.m_SegmentStatus_cx2 = m_SegmentStatus_cx2;
	}

	public void setSegmentStatus_cy2(String m_SegmentStatus_cy2){
		this.m_SegmentStatus_cy2 = m_SegmentStatus_cy2;
	}

	public void setSegmentStatus_cx3(String m_SegmentStatus_cx3){
		this.m_SegmentStatus_cx3 = m_SegmentStatus_cx3;
	}

	public void setSegmentStatus_cy3(String m_SegmentStatus_cy3){
		this.m_SegmentStatus_cy3 = m_SegmentStatus_cy3;
	}
	
	public void setSegmentStatus_cx4(String m_SegmentStatus_cx4){
		this.m_SegmentStatus_cx4 = m_SegmentStatus_cx4;
	}

	public void setSegmentStatus_cy4(String m_SegmentStatus_cy4){
		this.m_SegmentStatus_cy4 = m_SegmentStatus_cy4;
	}
/* -- Getter -- */
	public String getSpecies_ID(){
		return m_Species_ID;
	}

	public String getBiologicalProcess_ID(){
		return m_BiologicalProcess_ID;
	}

	public String getReaction_id(){
		return m_Reaction_id;
	}

	public String getLineStatus_cat(){
		return m_LineStatus_cat;
	}

	public String getLineStatus_direction(){
		return m_LineStatus_direction;
	}

	public String getLineStatus_playerid(){
		return m_LineStatus_playerid;
	}

	public String getSegmentStatus_cx1(){
		return m_SegmentStatus_cx1;
	}

	public String getSegmentStatus_cy1(){
		return m_SegmentStatus_cy1;
	}

	public String getSegmentStatus_cx2(){
		return m_SegmentStatus_cx2;
	}

	public String getSegmentStatus_cy2(){
		return m_SegmentStatus_cy2;
	}

	public String getSegmentStatus_cx3(){
		return m_SegmentStatus_cx3;
	}
	public String getSegmentStatus_cy3(){
		return m_SegmentStatus_cy3;
	}

	public String getSegmentStatus_cx4(){
		return m_SegmentStatus_cx4;
	}

	public String getSegmentStatus_cy4(){
		return m_SegmentStatus_cy4;
	}

	/**
	 * Parses the file at xml and returns a new Vector of LineStatus objects in document order.
	 * Exceptions from reading or transforming the file pass straight through to the caller.
	 */
	public static Vector getAll(String xml) 
			throws InterruptedException, IOException, TransformerException {
		return LineStatusPersister.getAll(xml);
	}

	public static void main(String [] argv) {
	}

}
