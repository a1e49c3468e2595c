/*
 * Holds the values read for one Reaction element of an XML document, all kept as strings, together
 * with the ids of the BiologicalProcess element that contains it and of that element's parent
 * node. ReactionPersister.getAll walks the document and fills a new Reaction through the setters
 * for each Reaction child it finds. The static getAll here only forwards to it. Every field starts
 * null and stays null when the matching attribute or child element is absent, so callers must test
 * for null as well as for "". main is a console check that loads ./test.xml and prints each
 * record.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;

public class Reaction{

	/**
	 * ReactionPersister sets this to the id attribute of the BiologicalProcess element's parent
	 * node, and sets the next field to the BiologicalProcess's own id. Both become "" rather than
	 * null when the id attribute is missing.
	 */
	private String m_Species_ID				  			= null;
	private String m_BiologicalProcess_ID  				= null;
	
	/**
	 * Copied from the id, type, path and layer attributes of the Reaction element. Any of these
	 * attributes that is not present leaves its field null.
	 */
	private String m_Reaction_id       					= null;
	private String m_Reaction_type      				= null;
	private String m_Reaction_path         				= null;
	private String m_Reaction_layer         			= null;

	/**
	 * The first three hold the value of the first child node of the ReactionAttribute,
	 * Verification and Comment elements, or "" when that element has no children.
	 * ReactionAttribute_no is taken from the no attribute only when ReactionAttribute has a child.
	 * If an element appears twice, the later one overwrites the earlier.
	 */
	private String m_ReactionAttribute          		= null;
	private String m_ReactionAttribute_no  				= null;
	private String m_Verification          				= null;
	private String m_Comment          					= null;

	/**
	 * Hold the x1, y1, x2 and y2 attributes of the LineLocation element exactly as written; any
	 * numeric parsing is left to the caller.
	 */
	private String m_LineLocation_x1  					= null;
	private String m_LineLocation_y1  					= null;

	private String m_LineLocation_x2  					= null;
	private String m_LineLocation_y2  					= null;

	/**
	 * Holds the segment attribute of the same LineLocation element.
	 */
	private String m_LineLocation_segment  				= null;

	/**
	 * Hold the cx1 to cy4 attributes of SegmentStatus. Each one is copied only if present, so a
	 * partial set leaves the others null.
	 */
	private String m_SegmentStatus_cx1          		= null;
	private String m_SegmentStatus_cy1          		= null;
	private String m_SegmentStatus_cx2          		= null;
	private String m_SegmentStatus_cy2          		= null;
	private String m_SegmentStatus_cx3          		= null;
	private String m_SegmentStatus_cy3          		= null;
	private String m_SegmentStatus_cx4          		= null;
	private String m_SegmentStatus_cy4          		= null;

	/**
	 * Hold the x and y attributes of the Concentration element.
	 */
	private String m_Concentration_x           			= null;
	private String m_Concentration_y           			= null;

	/**
	 * Hold the x and y of the Binding element. The attribute names match Concentration's, but the
	 * persister checks the element name first, so the two pairs never mix.
	 */
	private String m_Binding_x           	     		= null;
	private String m_Binding_y           	     		= null;

	private ReactionPersister m_ReactionPersister = new ReactionPersister();

	/**
	 * The accessors store and return the reference as given, with no parsing or null check. A
	 * later setter call replaces whatever the persister wrote.
	 */
	public void setSpecies_ID(String Species_ID){
		m_Species_ID = Species_ID;
	}
	public String getSpecies_ID(){
		return m_Species_ID;
	}
	
	public void setBiologicalProcess_ID(String BiologicalProcess_ID){
		m_BiologicalProcess_ID = BiologicalProcess_ID;
	}
	public String getBiologicalProcess_ID(){
		return m_BiologicalProcess_ID;
	}

	public void setReaction_id(String v){
		m_Reaction_id = v;
	}
	public String getReaction_id(){
		return m_Reaction_id;
	}
	
	public void setReaction_type(String v){
		m_Reaction_type = v;
	}
	public String getReaction_type(){
		return m_Reaction_type;
	}
	
	public void setReaction_path(String v){
		m_Reaction_path = v;
	}
	public String getReaction_path(){
		return m_Reaction_path;
	}
	
	public void setReaction_layer(String v){
		m_Reaction_layer = v;
	}
	public String getReaction_layer(){
		return m_Reaction_layer;
	}
	
	
	public void setReactionAttribute(String v){
		m_ReactionAttribute = v;
	}
	public String getReactionAttribute(){
		return m_ReactionAttribute;
	}
	
	public void setReactionAttribute_no(String v){
		m_ReactionAttribute_no = v;
	}
	public String getReactionAttribute_no(){
		return m_ReactionAttribute_no;
	}
	
	public void setVerification(String v){
		m_Verification = v;
	}
	public String getVerification(){
		return m_Verification;
	}
	
	public void setComment(String v){
		m_Comment = v;
	}
	public String getComment(){
		return m_Comment;
	}

	public void setLineLocation_x1(String v){
		m_LineLocation_x1 = v;
	}
	public String getLineLocation_x1(){
		return m_LineLocation_x1;
	}
	
	public void setLineLocation_y1(String v){
		m_LineLocation_y1 = v;
	}
	public String getLineLocation_y1(){
		return m_LineLocation_y1;
	}
	
	public void setLineLocation_x2(String v){
		m_LineLocation_x2 = v;
	}
	public String getLineLocation_x2(){
		return m_LineLocation_x2;
	}
	
	public void setLineLocation_y2(String v){
		m_LineLocation_y2 = v;
	}
	public String getLineLocation_y2(){
		return m_LineLocation_y2;
	}
	

	public void setLineLocation_segment(String v){
		m_LineLocation_segment = v;
	}
	public String getLineLocation_segment(){
		return m_LineLocation_segment;
	}
	
	public void setSegmentStatus_cx1(String v){
		m_SegmentStatus_cx1 = v;
	}
	public String getSegmentStatus_cx1(){
		return m_SegmentStatus_cx1;
	}
	
	public void setSegmentStatus_cy1(String v){
		m_SegmentStatus_cy1 = v;
	}
	public String getSegmentStatus_cy1(){
		return m_SegmentStatus_cy1;
	}
	
	public void setSegmentStatus_cx2(String v){
		m_SegmentStatus_cx2 = v;
	}
	public String getSegmentStatus_cx2(){
		return m_SegmentStatus_cx2;
	}
		
	public void setSegmentStatus_cy2(String v){
		m_SegmentStatus_cy2 = v;
	}
	public String getSegmentStatus_cy2(){
		return m_SegmentStatus_cy2;
	}
	
	public void setSegmentStatus_cx3(String v){
		m_SegmentStatus_cx3 = v;
	}
	public String getSegmentStatus_cx3(){
		return m_SegmentStatus_cx3;
	}
	
	public void setSegmentStatus_cy3(String v){
		m_SegmentStatus_cy3 = v;
	}
	public String getSegmentStatus_cy3(){
		return m_SegmentStatus_cy3;
	}
	
	public void setSegmentStatus_cx4(String v){
		m_SegmentStatus_cx4 = v;
	}
	public String getSegmentStatus_cx4(){
		return m_SegmentStatus_cx4;
	}
	
	public void setSegmentStatus_cy4(String v){
		m_SegmentStatus_cy4 = v;
	}
	public String getSegmentStatus_cy4(){
		return m_SegmentStatus_cy4;
	}


	public void setConcentration_x(String v){
		m_Concentration_x = v;
	}
	public String getConcentration_x(){
		return m_Concentration_x;
	}
		
	public void setConcentration_y(String v){
		m_Concentration_y = v;
	}
	public String getConcentration_y(){
		return m_Concentration_y;
	}
	

	public void setBinding_x(String v){
		m_Binding_x = v;
	}
	public String getBinding_x(){
		return m_Binding_x;
	}
		
	public void setBinding_y(String v){
		m_Binding_y = v;
	}
	public String getBinding_y(){
		return m_Binding_y;
	}

	/**
	 * Parses the named file again on every call. Returns a raw Vector whose elements are all
	 * Reaction objects, in document order: BiologicalProcess elements in the order
	 * getElementsByTagName yields them, then their Reaction children in sibling order. Read and
	 * transform exceptions propagate unchanged.
	 */
	public static Vector getAll(String xml) throws InterruptedException, IOException, TransformerException{
		return ReactionPersister.getAll(xml);
	}

	/**
	 * Reads ./test.xml relative to the working directory and prints the fields of each record.
	 * Null values print as "null" through string concatenation. Any exception is caught and
	 * printed with toString, so main always returns normally.
	 */
	public static void main(String[] argv){
		try{
			Reaction obj_r = new Reaction();
			Vector vR = Reaction.getAll("./test.xml");
			for (int i=0; i<vR.size(); i++){
				// The cast holds because ReactionPersister adds only Reaction objects. The
				// instance created above is replaced on the first pass, and an empty Vector prints
				// nothing.
				obj_r = (Reaction)vR.elementAt(i);
				System.out.println("Species_ID:"+obj_r.getSpecies_ID());
				System.out.println("BiologicalProcess_ID:"+obj_r.getBiologicalProcess_ID());
				System.out.println("Reaction_id:"+obj_r.getReaction_id());
				System.out.println("Reaction_type:"+obj_r.getReaction_type());
				System.out.println("Reaction_path:"+obj_r.getReaction_path());
				System.out.println("Reaction_layer:"+obj_r.getReaction_layer());
				System.out.println("ReactionAttribute:"+obj_r.getReactionAttribute());
				System.out.println("ReactionAttribute_no:"+obj_r.getReactionAttribute_no());
				System.out.println("Verification:"+obj_r.getVerification());
				System.out.println("Comment:"+obj_r.getComment());
				System.out.println("LineLocation_x1:"+obj_r.getLineLocation_x1());
				System.out.println("LineLocation_y1:"+obj_r.getLineLocation_y1());
				System.out.println("LineLocation_x2:"+obj_r.getLineLocation_x2());
				System.out.println("LineLocation_y2:"+obj_r.getLineLocation_y2());
				System.out.println("SegmentStatus_cx1:"+obj_r.getSegmentStatus_cx1());
				System.out.println("SegmentStatus_cy1:"+obj_r.getSegmentStatus_cy1());
				System.out.println("SegmentStatus_cx2:"+obj_r.getSegmentStatus_cx2());
				System.out.println("SegmentStatus_cy2:"+obj_r.getSegmentStatus_cy2());
				System.out.println("SegmentStatus_cx3:"+obj_r.getSegmentStatus_cx3());
				System.out.println("SegmentStatus_cy3:"+obj_r.getSegmentStatus_cy3());
				System.out.println("SegmentStatus_cx4:"+obj_r.getSegmentStatus_cx4());
				System.out.println("SegmentStatus_cy4:"+obj_r.getSegmentStatus_cy4());
				System.out.println("Concentration_x:"+obj_r.getConcentration_x());
				System.out.println("Concentration_y:"+obj_r.getConcentration_y());
			}
		}catch(Exception e){
			System.out.println("main : "+e.toString());
		}
	}

}
