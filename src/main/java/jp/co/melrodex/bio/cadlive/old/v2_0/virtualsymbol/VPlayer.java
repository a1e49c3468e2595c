/*
 * Holds one player's data as plain strings and string lists, with setters and getters that store
 * and return values as given, plus helpers that derive default attribute values and that search or
 * sort lists of players. getVPlayer reads the reaction-id and top-tag lists as parallel lists, so
 * entry j of one pairs with entry j of the other. Defaults flow one way: the stored material
 * number decides the default mass balance, decomposition and material class, and the stored
 * decomposition decides the default change. Setters keep no copies, so a Vector passed in or
 * returned stays shared with the caller.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.util.VPlayerIDComparator;

public class VPlayer {
  private String m_Species_ID=null;
  private String m_BiologicalProcess_ID=null;
  /**
   * Reaction ids this player takes part in. getVPlayer pairs index j here with index j of
   * m_TopTag, so entries for one link must go into both lists in the same order.
   */
  private Vector m_Reaction_id=new Vector();
  private Vector m_TopTag=new Vector();
  /**
   * Starts empty rather than null, but setRegulator_id may replace it with null, which
   * addRegulator_id then repairs.
   */
  private Vector m_Regulator_id=new Vector();
  private String m_Player_id=null;
  private String m_Player_change=null;
  private String m_Player_decomposition=null;
  private String m_Player_stedystate=null;
  private String m_PlayerName=null;
  private String m_Player_massBalance=null;
  private String m_Material=null;
  private String m_Material_no=null;
  private String m_Material_classification=null;
  private String m_Material_auto=null;
  private String m_CellularComponent=null;
  private String m_CellularComponent_no=null;
  private String m_TranscriptionalReaction_id=null;
  private String m_TranslationalReaction_id=null;
  private String m_DecompositionalReaction_id=null;
  /**
   * Positions are kept as strings, and nothing in this class parses or checks them.
   */
  private String m_Location_x=null;
  private String m_Location_y=null;
  /**
   * Pre and after option texts are separate lists. addOptionTextAll appends to both so that they
   * can grow in step.
   */
  private Vector m_OptionTextString_PreNumber=new Vector();
  private Vector m_OptionTextString_AfterNumber=new Vector();
  private String m_LineLocation_x1=null;
  private String m_LineLocation_y1=null;
  private String m_LineLocation_x2=null;
  private String m_LineLocation_y2=null;
  private String m_LineLocation_segment=null;
  
    /** コンストラクタ */
    public VPlayer() {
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
     * Stores the caller's Vector itself, so later changes on either side are seen by both. Passing
     * null is allowed because addReaction_id recreates the list.
     */
    public void setReaction_id(Vector m_Reaction_id) {
      this.m_Reaction_id=m_Reaction_id;
    }
    public void addReaction_id(String m_Reaction_id) {
      // Recreate the list if a setter stored null, so adding does not throw for that reason.
      if (this.m_Reaction_id==null) this.m_Reaction_id=new Vector();
      this.m_Reaction_id.addElement(m_Reaction_id);
    }
    /**
     * Returns the live list, not a copy, and getVPlayer iterates it directly.
     */
    public Vector getReaction_id() {
      return m_Reaction_id;
    }

    public void setTopTag(Vector m_TopTag) {
      this.m_TopTag=m_TopTag;
    }
    public void addTopTag(String m_TopTag) {
      if (this.m_TopTag==null) this.m_TopTag=new Vector();
      this.m_TopTag.addElement(m_TopTag);
    }
    public Vector getTopTag() {
      return m_TopTag;
    }

    public void setRegulator_id(Vector m_Regulator_id) {
      this.m_Regulator_id=m_Regulator_id;
    }
    public void addRegulator_id(String m_Regulator_id) {
      if (this.m_Regulator_id==null) this.m_Regulator_id=new Vector();
      this.m_Regulator_id.addElement(m_Regulator_id);
    }
    public Vector getRegulator_id() {
      return m_Regulator_id;
    }
  
    public void setPlayer_id(String m_Player_id) {
      this.m_Player_id=m_Player_id;
    }
    public String getPlayer_id() {
      return m_Player_id;
    }
  
    public void setPlayer_change(String m_Player_change) {
      this.m_Player_change=m_Player_change;
    }
    public String getPlayer_change() {
      return m_Player_change;
    }
  
    public void setPlayer_decomposition(String m_Player_decomposition) {
      this.m_Player_decomposition=m_Player_decomposition;
    }
    public String getPlayer_decomposition() {
      return m_Player_decomposition;
    }
  
    public void setPlayer_stedystate(String m_Player_stedystate) {
      this.m_Player_stedystate=m_Player_stedystate;
    }
    public String getPlayer_stedystate() {
      return m_Player_stedystate;
    }
  
    public void setPlayerName(String m_PlayerName) {
      this.m_PlayerName=m_PlayerName;
    }
    public String getPlayerName() {
      return m_PlayerName;
    }
  
    public void setPlayer_massBalance(String m_Player_massBalance) {
      this.m_Player_massBalance=m_Player_massBalance;
    }
    public String getPlayer_massBalance() {
      return m_Player_massBalance;
    }
  
    public void setMaterial(String m_Material) {
      this.m_Material=m_Material;
    }
    public String getMaterial() {
      return m_Material;
    }
  
    public void setMaterial_no(String m_Material_no) {
      this.m_Material_no=m_Material_no;
    }
    public String getMaterial_no() {
      return m_Material_no;
    }
  
    public void setMaterial_classification(String m_Material_classification) {
      this.m_Material_classification=m_Material_classification;
    }
    public String getMaterial_classification() {
      return m_Material_classification;
    }
  
    public void setMaterial_auto(String m_Material_auto) {
      this.m_Material_auto=m_Material_auto;
    }
    public String getMaterial_auto() {
      return m_Material_auto;
    }
  
    public void setCellularComponent(String m_CellularComponent) {
      this.m_CellularComponent=m_CellularComponent;
    }
    public String getCellularComponent() {
      return m_CellularComponent;
    }
  
    public void setCellularComponent_no(String m_CellularComponent_no) {
      this.m_CellularComponent_no=m_CellularComponent_no;
    }
    public String getCellularComponent_no() {
      return m_CellularComponent_no;
    }
  
    public void setTranscriptionalReaction_id(String m_TranscriptionalReaction_id) {
      this.m_TranscriptionalReaction_id=m_TranscriptionalReaction_id;
    }
    public String getTranscriptionalReaction_id() {
      return m_TranscriptionalReaction_id;
    }
  
    public void setTranslationalReaction_id(String m_TranslationalReaction_id) {
      this.m_TranslationalReaction_id=m_TranslationalReaction_id;
    }
    public String getTranslationalReaction_id() {
      return m_TranslationalReaction_id;
    }

    public void setDecompositionalReaction_id(String m_DecompositionalReaction_id) {
      this.m_DecompositionalReaction_id=m_DecompositionalReaction_id;
    }
    public String getDecompositionalReaction_id() {
      return m_DecompositionalReaction_id;
    }

    public void setLocation_x(String m_Location_x) {
      this.m_Location_x=m_Location_x;
    }
    public String getLocation_x() {
      return m_Location_x;
    }
  
    public void setLocation_y(String m_Location_y) {
      this.m_Location_y=m_Location_y;
    }
    public String getLocation_y() {
      return m_Location_y;
    }
  
    public void setOptionTextString_PreNumber(Vector m_OptionTextString_PreNumber) {
      this.m_OptionTextString_PreNumber=m_OptionTextString_PreNumber;
    }
    public void addOptionTextString_PreNumber(String m_OptionTextString_PreNumber) {
      if (this.m_OptionTextString_PreNumber==null) this.m_OptionTextString_PreNumber=new Vector();
      this.m_OptionTextString_PreNumber.addElement(m_OptionTextString_PreNumber);
    }
    public Vector getOptionTextString_PreNumber() {
      return m_OptionTextString_PreNumber;
    }

    public void setOptionTextString_AfterNumber(Vector m_OptionTextString_AfterNumber) {
      this.m_OptionTextString_AfterNumber=m_OptionTextString_AfterNumber;
    }
    public void addOptionTextString_AfterNumber(String m_OptionTextString_AfterNumber) {
      if (this.m_OptionTextString_AfterNumber==null) this.m_OptionTextString_AfterNumber=new Vector();
      this.m_OptionTextString_AfterNumber.addElement(m_OptionTextString_AfterNumber);
    }
    public Vector getOptionTextString_AfterNumber() {
      return m_OptionTextString_AfterNumber;
    }
    /**
     * PreNumberとAfterNumberに、同じオプション専用テキストをセットします。
     * @param m_OptionTextAll
     */ 
    public void addOptionTextAll(String m_OptionTextAll) {
      // Each list is created on its own, since either may have been set to null without the other.
      if (this.m_OptionTextString_PreNumber==null) this.m_OptionTextString_PreNumber=new Vector();
      if (this.m_OptionTextString_AfterNumber==null) this.m_OptionTextString_AfterNumber=new Vector();
      // The text lands at the same index in both lists only if they had equal length beforehand.
      this.m_OptionTextString_PreNumber.addElement(m_OptionTextAll);
      this.m_OptionTextString_AfterNumber.addElement(m_OptionTextAll);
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
  /**
   * このSpeciesのMaterial属性に基づいて、MbAutoの初期値を取得します。
   */
  public String getDefaultMassBalance(){
  	// Reads the stored material number, which is null until setMaterial_no is called, and a null
  	// number gives a null default.
  	return getDefaultMassBalance(getMaterial_no());
  }
  /**
   * このSpeciesのMaterial属性に基づいて、Decompositionの初期値を取得します。
   */
  public String getDefaultDecomposition(){
  	return getDefaultDecomposition(getMaterial_no());
  }
  /**
   * このSpeciesのDecomposition属性に基づいて、Changeの初期値を取得します。
   */
  public String getDefaultChange(){
  	// Uses the stored decomposition, not getDefaultDecomposition(), so a decomposition must be
  	// stored through setPlayer_decomposition first. Example: material number "4" gives default
  	// decomposition "off", and once that is stored this returns "constant".
  	return getDefaultChange(getPlayer_decomposition());
  }  
  /**
   * このSpeciesのMaterial属性に基づいて、MaterialClassの初期値を取得します。
   */
  public String getDefaultMaterialClass(){
  	return getDefaultMaterialClass(getMaterial_no());
  }

  /**
   * Materialに基づいて、MbAutoの初期値を取得します。
   */
  public String getDefaultMassBalance(String materialNo){
  	// Null input gives null. Any other string not in the list below, including an unknown one,
  	// gives "on". Example: "112" gives "off" and "116" gives "on".
  	String value=null;
  	if (materialNo!=null){
  		if (materialNo.equals("112")||
  				materialNo.equals("114")||
  				materialNo.equals("2")||
  				materialNo.equals("4")||
  				materialNo.equals("5")||
  				materialNo.equals("6")||
  				materialNo.equals("7")||
  				materialNo.equals("9")||
  				materialNo.equals("10")){
  			value="off";
  		}
  		else
  			value="on";
  	}
  	return value;
  }
  /**
   * Materialに基づいて、Decompositionの初期値を取得します。
   */
  public String getDefaultDecomposition(String materialNo){
  	String value=null;
  	if (materialNo!=null){
  		// This list overlaps the mass-balance list but differs from it. "116" and "11" appear only
  		// here, and "2" and "7" appear only there, so "7" gives mass balance "off" but
  		// decomposition "on".
  		if (materialNo.equals("4")||
  				materialNo.equals("5")||
  				materialNo.equals("6")||
  				materialNo.equals("9")||
  				materialNo.equals("10")||
  				materialNo.equals("112")||
  				materialNo.equals("114")||
  				materialNo.equals("116")||
  				materialNo.equals("11")){
  			value="off";
  		}
  		else
  			value="on";
  	}
  	return value;
  }
  /**
   * Decompositionに基づいて、Changeの初期値を取得します。
   */
  public String getDefaultChange(String decomposition){
  	String value=null;
  	if (decomposition!=null){
  		// Only the exact string "off" yields "constant". "on", any other text, or a different case
  		// such as "OFF" yields "variable".
  		if (decomposition.equals("off")){
  			value="constant";
  		}
  		else
  			value="variable";
  	}
  	return value;
  }
  /**
   * Materialに基づいて、MaterialClassの初期値を取得します。
   */
  public String getDefaultMaterialClass(String materialNo){
  	String value=null;
  	if (materialNo!=null){
  		// Only "116" maps to "other". Every other non-null number yields the empty string, and
  		// null yields null.
  		if (materialNo.equals("116")){
  			value="other";
  		}
  		else
  			value="";
  	}
  	return value;
  }

    public static void main(String[] argv) {
    }
    
    /**
     * Player_idの順の昇順/降順に従って、VPlayerのVectorをソートします。
     * @param vplayerList ソート対象のVPlayerのVector
     * @param isAsc 昇順ならtrue、降順ならfalse
     * @return ソートされたVector
     */
    public static Vector sortVPlayerByPlayerID(Vector vplayerList, boolean isAsc){
        // Sorts a copy. toArray gives a new array, so the input Vector keeps its order and a new
        // Vector is returned. Arrays.sort on objects is stable, so players the comparator ranks
        // equal keep their input order.
        VPlayerIDComparator comparator = new VPlayerIDComparator(isAsc);
        Object[] sortedArrays = vplayerList.toArray();
        Arrays.sort(sortedArrays, comparator);
        // Sized to the element count so the additions below need no regrowth.
        Vector sortedVPlayerList = new Vector(sortedArrays.length);
        for(int i = 0; i < sortedArrays.length; i++)
          sortedVPlayerList.addElement(sortedArrays[i]);
        return sortedVPlayerList;
    }

    public static VPlayer getVPlayer(String reactionID, String topTag, Vector vplayerList){
    	// Linear search over every player and each of its reaction ids. The first player whose
    	// reaction id and top tag at the same index both match is returned. reactionID and topTag
    	// must be non-null, since equals is called on them. Each player's top-tag list must also
    	// reach every index where its reaction id matches.
    	for(int i=0;i<vplayerList.size();i++){
    		VPlayer vplayer=(VPlayer)vplayerList.get(i);
            for(int j = 0; j < vplayer.getReaction_id().size(); j++){
            	if(reactionID.equals((String)vplayer.getReaction_id().get(j))){
                	// A reaction-id match with a different top tag does not stop the search, and
                	// later indexes are still checked. Example: ids [r1, r1] with tags [a, b] and
                	// topTag b match at j=1.
                	if(topTag.equals((String)vplayer.getTopTag().get(j)))
                		return vplayer;
            	}            	
            }
    	}
    	// Reached when no player has that pairing, including for an empty list, so callers must
    	// handle null.
    	return null;
    }
}
