/*
 * Holds one reaction equation tied to a reaction id and optionally a regulator id, with plain
 * setters and getters, plus static helpers that delete, find and filter such equations in a Vector
 * by reaction id. Several equations may share one reaction id and be told apart by regulator id.
 * For that reason lookup takes both ids, while filtering and deletion use the reaction id alone.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol;

import java.util.Vector;

import jp.co.melrodex.bio.util.misc.StringTool;

public class VReactionEquation {
  private String m_Species_ID=null;
  private String m_BiologicalProcess_ID=null;
  private String m_Reaction_id=null;
  private String m_ReactionEquation=null;
  private String m_Regulator_id=null;
  private String m_Equation_attribute=null;
  private String m_Reaction_name=null;
  /**
   * Defaults to true, unlike the other fields, which start null.
   */
  private boolean m_isConvertible=true;
    
  //getter setter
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

    public void setReaction_id(String m_Reaction_id) {
      this.m_Reaction_id=m_Reaction_id;
    }
    public String getReaction_id() {
      return m_Reaction_id;
    }

    public void setReactionEquation(String m_ReactionEquation) {
      this.m_ReactionEquation=m_ReactionEquation;
    }
    public String getReactionEquation() {
      return m_ReactionEquation;
    }

    public void setRegulator_id(String m_Regulator_id) {
      this.m_Regulator_id=m_Regulator_id;
    }
    public String getRegulator_id() {
      return m_Regulator_id;
    }

    public void setEquation_attribute(String m_Equation_attribute) {
      this.m_Equation_attribute=m_Equation_attribute;
    }
    public String getEquation_attribute() {
      return m_Equation_attribute;
    }

    public void setReaction_name(String m_Reaction_name) {
      this.m_Reaction_name=m_Reaction_name;
    }
    public String getReaction_name() {
      return m_Reaction_name;
    }

	public void setIsConvertible(boolean m_isConvertible) {
	  this.m_isConvertible=m_isConvertible;
	}
	public boolean getIsConvertible() {
	  return m_isConvertible;
	}

  //end of getter setter

    /** コンストラクタ */
    public VReactionEquation() {
    }
  

  public static void main(String[] argv) {
  }

    public static void delete(Vector allVReactionEquation,String reactionID){
      VReactionEquation vreactionEquation = null;
      // After element i is removed, the next element shifts into index i, so i-- makes the loop
      // check that slot again. Without it, adjacent matches would be skipped. Example: ids [A, A,
      // B] with reactionID A lose both A entries and leave [B]. The Vector passed in is changed in
      // place.
      for(int i = 0; i < allVReactionEquation.size(); i++){
        vreactionEquation = (VReactionEquation)allVReactionEquation.elementAt(i);
        if(vreactionEquation.getReaction_id().equals(reactionID)) {
            allVReactionEquation.removeElementAt(i);
            i--;
        }
      }
    }
    
	//VReactionEquationリストから、該当するReactionEquationを取得します。
  public static VReactionEquation getVReactionEquation(Vector list,String reactionID,String regulatorID){
    // The first entry matching both ids is returned. Regulator ids are compared after both pass
    // through StringTool.parseString, while the reaction id is compared directly and must be
    // non-null on each element.
    for(int i=0;i<list.size();i++){
      VReactionEquation vreactionEquation=(VReactionEquation)list.get(i);
		if(vreactionEquation.getReaction_id().equals(reactionID)&&StringTool.parseString(vreactionEquation.getRegulator_id()).equals(StringTool.parseString(regulatorID))){
        return vreactionEquation;
      }
    }
    return null;
  }

  //VReactionEquationリストから、指定したReactionのVReactionEquationのリストを取得します。
  public static Vector getVReactionEquationList(Vector list,String reactionID){
    // Capacity is the full list size, so adding never regrows. The result keeps input order and
    // holds the same objects, not copies.
    Vector selectedList=new Vector(list.size());
    for(int i=0;i<list.size();i++){
      VReactionEquation vreactionEquation=(VReactionEquation)list.get(i);
	if(vreactionEquation.getReaction_id().equals(reactionID)){
	selectedList.addElement(vreactionEquation);
      }
    }
    return selectedList;
  }
}
