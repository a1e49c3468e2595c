/*
 * Holds one reaction's drawing and attribute data as strings, with setters and getters that store
 * and return values unchanged, plus a lookup by reaction id over a list of reactions. No field is
 * validated or parsed, and the class does not derive one field from another. getDefaultLayer
 * returns a fixed value whatever the state, and getVReaction finds the first entry in a list whose
 * id matches.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol;

import java.util.Vector;

public class VReaction {
  private String m_Species_ID=null;
  private String m_BiologicalProcess_ID=null;
  private String m_Reaction_id=null;
  /**
   * Starts null. getDefaultLayer neither reads nor sets it, so a caller wanting the default must
   * store it explicitly.
   */
  private String m_Reaction_layer=null;
  private String m_ReactionAttribute=null;
  private String m_ReactionAttribute_no=null;
  /**
   * Line end points and the segment value, stored as strings exactly as given.
   */
  private String m_LineLocation_x1=null;
  private String m_LineLocation_y1=null;
  private String m_LineLocation_x2=null;
  private String m_LineLocation_y2=null;
  private String m_LineLocation_segment=null;
  /**
   * Eight values in cx/cy pairs numbered one to four. Like every field here they are neither
   * parsed nor range-checked, and an unset one stays null.
   */
  private String m_SegmentStatus_cx1=null;
  private String m_SegmentStatus_cy1=null;
  private String m_SegmentStatus_cx2=null;
  private String m_SegmentStatus_cy2=null;
  private String m_SegmentStatus_cx3=null;
  private String m_SegmentStatus_cy3=null;
  private String m_SegmentStatus_cx4=null;
  private String m_SegmentStatus_cy4=null;
  /**
   * Concentration and binding positions, also null until set.
   */
  private String m_Concentration_x=null;
  private String m_Concentration_y=null;
  private String m_Binding_x=null;
  private String m_Binding_y=null;

    /** コンストラクタ */
    public VReaction() {
    }

    public void setSpecies_ID(String m_Species_ID) {
      this.m_Species_ID=m_Species_ID;
    }
    public String getSpecies_ID() {
      return m_Species_ID;
    }

    public void setBiologicalProcess_ID(String m_BiologicalProcess_ID) {
      this.m_BiologicalProcess_ID=m_BiologicalProcess_ID;
    }
    public String getBiologicalProcess_ID() {
      return m_BiologicalProcess_ID;
    }

    /**
     * This id is the key getVReaction matches on, so it must be set before the object goes into a
     * searched list.
     */
    public void setReaction_id(String m_Reaction_id) {
      this.m_Reaction_id=m_Reaction_id;
    }
    public String getReaction_id() {
      return m_Reaction_id;
    }

    public void setReaction_layer(String m_Reaction_layer) {
      this.m_Reaction_layer=m_Reaction_layer;
    }
    public String getReaction_layer() {
      return m_Reaction_layer;
    }

    public void setReactionAttribute(String m_ReactionAttribute) {
      this.m_ReactionAttribute=m_ReactionAttribute;
    }
    public String getReactionAttribute() {
      return m_ReactionAttribute;
    }

    public void setReactionAttribute_no(String m_ReactionAttribute_no) {
      this.m_ReactionAttribute_no=m_ReactionAttribute_no;
    }
    public String getReactionAttribute_no() {
      return m_ReactionAttribute_no;
    }

    public void setLineLocation_x1(String m_LineLocation_x1) {
      this.m_LineLocation_x1=m_LineLocation_x1;
    }
    public String getLineLocation_x1() {
      return m_LineLocation_x1;
    }

    public void setLineLocation_y1(String m_LineLocation_y1) {
      this.m_LineLocation_y1=m_LineLocation_y1;
    }
    public String getLineLocation_y1() {
      return m_LineLocation_y1;
    }

    public void setLineLocation_x2(String m_LineLocation_x2) {
      this.m_LineLocation_x2=m_LineLocation_x2;
    }
    public String getLineLocation_x2() {
      return m_LineLocation_x2;
    }

    public void setLineLocation_y2(String m_LineLocation_y2) {
      this.m_LineLocation_y2=m_LineLocation_y2;
    }
    public String getLineLocation_y2() {
      return m_LineLocation_y2;
    }

    public void setLineLocation_segment(String m_LineLocation_segment) {
      this.m_LineLocation_segment=m_LineLocation_segment;
    }
    public String getLineLocation_segment() {
      return m_LineLocation_segment;
    }

    public void setSegmentStatus_cx1(String m_SegmentStatus_cx1) {
      this.m_SegmentStatus_cx1=m_SegmentStatus_cx1;
    }
    public String getSegmentStatus_cx1() {
      return m_SegmentStatus_cx1;
    }

    public void setSegmentStatus_cy1(String m_SegmentStatus_cy1) {
      this.m_SegmentStatus_cy1=m_SegmentStatus_cy1;
    }
    public String getSegmentStatus_cy1() {
      return m_SegmentStatus_cy1;
    }

    public void setSegmentStatus_cx2(String m_SegmentStatus_cx2) {
      this.m_SegmentStatus_cx2=m_SegmentStatus_cx2;
    }
    public String getSegmentStatus_cx2() {
      return m_SegmentStatus_cx2;
    }

    public void setSegmentStatus_cy2(String m_SegmentStatus_cy2) {
      this.m_SegmentStatus_cy2=m_SegmentStatus_cy2;
    }
    public String getSegmentStatus_cy2() {
      return m_SegmentStatus_cy2;
    }

    public void setSegmentStatus_cx3(String m_SegmentStatus_cx3) {
      this.m_SegmentStatus_cx3=m_SegmentStatus_cx3;
    }
    public String getSegmentStatus_cx3() {
      return m_SegmentStatus_cx3;
    }

    public void setSegmentStatus_cy3(String m_SegmentStatus_cy3) {
      this.m_SegmentStatus_cy3=m_SegmentStatus_cy3;
    }
    public String getSegmentStatus_cy3() {
      return m_SegmentStatus_cy3;
    }

    public void setSegmentStatus_cx4(String m_SegmentStatus_cx4) {
      this.m_SegmentStatus_cx4=m_SegmentStatus_cx4;
    }
    public String getSegmentStatus_cx4() {
      return m_SegmentStatus_cx4;
    }

    public void setSegmentStatus_cy4(String m_SegmentStatus_cy4) {
      this.m_SegmentStatus_cy4=m_SegmentStatus_cy4;
    }
    public String getSegmentStatus_cy4() {
      return m_SegmentStatus_cy4;
    }

    public void setConcentration_x(String m_Concentration_x) {
      this.m_Concentration_x=m_Concentration_x;
    }
    public String getConcentration_x() {
      return m_Concentration_x;
    }

    public void setConcentration_y(String m_Concentration_y) {
      this.m_Concentration_y=m_Concentration_y;
    }
    public String getConcentration_y() {
      return m_Concentration_y;
    }

    public void setBinding_x(String m_Binding_x) {
      this.m_Binding_x=m_Binding_x;
    }
    public String getBinding_x() {
      return m_Binding_x;
    }

    public void setBinding_y(String m_Binding_y) {
      this.m_Binding_y=m_Binding_y;
    }
    public String getBinding_y() {
      return m_Binding_y;
    }

    /**
     * Always "protein", whatever the reaction's stored layer or attributes are.
     */
    public String getDefaultLayer(){
    	return "protein";
    }

    //end of getter setter  

  public static void main(String[] argv) {
  }

  public static VReaction getVReaction(Vector list,String reactionID){
    // Linear scan that returns the first match, so with duplicate ids the later entries are never
    // found. Every element must be a VReaction with a non-null id, since the cast and the equals
    // call run on each element before a match. reactionID may be null, in which case nothing
    // matches and null is returned.
    for(int i=0;i<list.size();i++){
      VReaction vreaction=(VReaction)list.get(i);
      if(vreaction.getReaction_id().equals(reactionID)){
        return vreaction;
      }
    }
    // Null signals no match, and an empty list also ends here.
    return null;

  }
}
