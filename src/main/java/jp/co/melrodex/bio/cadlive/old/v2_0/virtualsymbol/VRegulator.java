/*
 * Holds one regulator of a virtual symbol, keeping IDs, the attribute code, line end points, a
 * segment count and four control points as strings, so callers parse numbers themselves. Each
 * accessor stores or returns its field as given with no checks, and every string field is null
 * until set. Two static helpers work on a Vector of these records: one finds the first record with
 * a given regulator ID, and the other removes, in place, every record with a given reaction ID.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol;

import java.util.Vector;

import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * 仮想シンボル情報の制御因子情報（制御因子）を保有するVOクラスです。<br>
 * ただしメンバ変数は完全制御フラグを除き型が全てStringになっています。値を取得したい場合は
 * 自分で変換して下さい。<br>
 */
public class VRegulator {
	/**生物種ID。*/
	private String m_Species_ID = null;
	/**生物機能ID。*/
	private String m_BiologicalProcess_ID = null;
	/**反応のID。*/
	private String m_Reaction_id = null;
	/**親制御因子ID。*/
	private String m_Parent_Regulator_id = null;
	/**制御因子ID。*/
	private String m_Regulator_id = null;
	/**
	 * 制御因子属性。
	 * 
	 * CAT：カタリスト
	 * INH：インヒビター
	 * DRE：ダウンリレーション
	 */
	private String m_Regulator_attribute = null;
	/**制御因子複合体ID。*/
	private String m_RegulatorComplex_id = null;
	/**完全制御、不完全制御。*/	
	private boolean m_IsTotal = true;	
	/** 線情報 */
	private String m_LineLocation_x1 = null;
	/**
	 * With x1 above, these give the drawn line's two end points as (x1,y1) and (x2,y2), still as
	 * unparsed strings.
	 */
	private String m_LineLocation_y1 = null;
	private String m_LineLocation_x2 = null;
	private String m_LineLocation_y2 = null;
	/** 線分数 */
	private String m_LineLocation_segment = null;
	/** 制御線ベクタ用バッファ */
	private String m_SegmentStatus_cx1 = null;
	/**
	 * The four control points are stored as cx/cy pairs numbered 1 to 4 and are set and read
	 * separately from the segment count.
	 */
	private String m_SegmentStatus_cy1 = null;
	private String m_SegmentStatus_cx2 = null;
	private String m_SegmentStatus_cy2 = null;
	private String m_SegmentStatus_cx3 = null;
	private String m_SegmentStatus_cy3 = null;
	private String m_SegmentStatus_cx4 = null;
	private String m_SegmentStatus_cy4 = null;
	//get set .......................................
	public void setSpecies_ID(String aSpecies_ID){
			this.m_Species_ID = aSpecies_ID;	}
	public String getSpecies_ID(){ return m_Species_ID; }
	//----------------------------------------------
	public void setBiologicalProcess_ID(String aBiologicalProcess_ID){
			this.m_BiologicalProcess_ID = aBiologicalProcess_ID;	}
	public String getBiologicalProcess_ID(){ return m_BiologicalProcess_ID; }
	//----------------------------------------------
	public void setReaction_id(String aReaction_id){
			this.m_Reaction_id = aReaction_id;	}
	public String getReaction_id(){ return m_Reaction_id; }
	//----------------------------------------------
	public void setParent_Regulator_id(String aParent_Regulator_id){
			this.m_Parent_Regulator_id = aParent_Regulator_id;	}
	public String getParent_Regulator_id(){ return m_Parent_Regulator_id; }
	//----------------------------------------------
	public void setRegulator_id(String aRegulator_id){
			this.m_Regulator_id = aRegulator_id;	}
	public String getRegulator_id(){ return m_Regulator_id; }
	//----------------------------------------------
	public void setRegulator_attribute(String aRegulator_attribute){
			this.m_Regulator_attribute = aRegulator_attribute;	}
	public String getRegulator_attribute(){ return m_Regulator_attribute; }
	//----------------------------------------------
	public void setRegulatorComplex_id(String aRegulatorComplex_id){
			this.m_RegulatorComplex_id = aRegulatorComplex_id;	}
	public String getRegulatorComplex_id(){ return m_RegulatorComplex_id; }
	//----------------------------------------------
	public void setIsTotal(boolean aIsTotal){
			this.m_IsTotal = aIsTotal;	}
	public boolean getIsTotal(){ return m_IsTotal; }
	//----------------------------------------------
	public void setLineLocation_x1(String aLineLocation_x1){
			this.m_LineLocation_x1 = aLineLocation_x1;	}
	public String getLineLocation_x1(){ return m_LineLocation_x1; }
	//----------------------------------------------
	public void setLineLocation_y1(String aLineLocation_y1){
			this.m_LineLocation_y1 = aLineLocation_y1;	}
	public String getLineLocation_y1(){ return m_LineLocation_y1; }
	//----------------------------------------------
	public void setLineLocation_x2(String aLineLocation_x2){
			this.m_LineLocation_x2 = aLineLocation_x2;	}
	public String getLineLocation_x2(){ return m_LineLocation_x2; }
	//----------------------------------------------
	public void setLineLocation_y2(String aLineLocation_y2){
			this.m_LineLocation_y2 = aLineLocation_y2;	}
	public String getLineLocation_y2(){ return m_LineLocation_y2; }
	//----------------------------------------------
	/** 線分数 */
	public void setLineLocation_segment(String aSegment){
				this.m_LineLocation_segment = aSegment;	}
	public String getLineLocation_segment(){		return m_LineLocation_segment;	}
	//----------------------------------------------
	/** 制御線ベクタ用バッファ */
	/** コントロール位置１**/
	public void setSegmentStatus_cx1(String aValue){
		this.m_SegmentStatus_cx1 = aValue;	}
	public String getSegmentStatus_cx1(){ return m_SegmentStatus_cx1; }
	
	/** コントロール位置１**/
	public void setSegmentStatus_cy1(String aValue){
		this.m_SegmentStatus_cy1 = aValue;	}
	public String getSegmentStatus_cy1(){ return m_SegmentStatus_cy1; }
	/** コントロール位置２**/
	public void setSegmentStatus_cx2(String aValue){
		this.m_SegmentStatus_cx2 = aValue;	}
	public String getSegmentStatus_cx2(){ return m_SegmentStatus_cx2; }
	/** コントロール位置２**/
	public void setSegmentStatus_cy2(String aValue){
		this.m_SegmentStatus_cy2 = aValue;	}
	public String getSegmentStatus_cy2(){ return m_SegmentStatus_cy2; }
	/** コントロール位置３**/
	public void setSegmentStatus_cx3(String aValue){
		this.m_SegmentStatus_cx3 = aValue;	}
	public String getSegmentStatus_cx3(){ return m_SegmentStatus_cx3; }
	/** コントロール位置３**/
	public void setSegmentStatus_cy3(String aValue){
		this.m_SegmentStatus_cy3 = aValue;	}
	public String getSegmentStatus_cy3(){ return m_SegmentStatus_cy3; }
	/** コントロール位置４**/
	public void setSegmentStatus_cx4(String aValue){
		this.m_SegmentStatus_cx4 = aValue;	}
	public String getSegmentStatus_cx4(){ return m_SegmentStatus_cx4; }
	/** コントロール位置４**/
	public void setSegmentStatus_cy4(String aValue){
		this.m_SegmentStatus_cy4 = aValue;	}
	public String getSegmentStatus_cy4(){ return m_SegmentStatus_cy4; }
	
	//制御因子一覧を受け取り、その中から一つを選んで返す。
	//制御因子IDをキーに検索する。
	public static VRegulator getVRegulator(Vector v, String aRegulatorID){
		// Scans in index order and returns the first match, so with duplicate IDs a later record
		// is never returned; null comes back when the Vector is empty or nothing matches.
		for(int i=0;i<v.size();i++){
			// Every element is cast to VRegulator, so the Vector must hold only these records or a
			// ClassCastException is thrown.
			VRegulator v2 = (VRegulator)v.get(i);
			// The stored ID is the receiver of equals, so each record checked before a match needs
			// a non-null regulator ID.
			if(v2.getRegulator_id().equals(aRegulatorID)){
				return v2;
			}
		}
		return null;
	}
	/**
	 * 該当反応IDをもつ制御因子を削除します。
	 * @param v
	 * @param aReactionID
	 */
	public static void delete(Vector v, String aReactionID){
		// Deletes while walking forward, stepping the index back after each removal so the element
		// that slid into the freed slot is also checked. Example: reaction IDs [R1, R1, R2] with
		// key R1: i=0 removes the first R1, i returns to 0, the second R1 is removed, and only R2
		// remains.
		for(int i=0;i<v.size();i++){
			VRegulator v2 = (VRegulator)v.elementAt(i);
			// StringTool.parseString is applied to the stored reaction ID before the comparison,
			// while the key is compared as given.
			if(StringTool.parseString(v2.getReaction_id()).equals(aReactionID)){
				v.removeElementAt(i);
				i--;
			}
		}
	}

	public static void main(String[] args){
		
	}
	
}
