/*
 * Represents one species on a pathway: its ID, name, compartment, class and an integer sign, plus
 * static helpers that find species by ID. Lookups call equals on each stored species ID, so every
 * listed species needs a non-null ID. Pathway multiplies the signs into a path sign and prints
 * them in the path text.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node;

import java.util.Vector;

public class PVSpecie {
	/**
	 * SpecieID
	 */
	private String specieID = null;
	/**
	 * 名前
	 */
	private String specieName = null;
	/**
	 * コンパートメント
	 */
	private String compartment = null;
	/**
	 * 種別
	 */
	private String specieclass = null;
	/**
	 * 符号
	 */
	private int sign = 0;
	/**
	 * 順番に入っている。
	 */
	private Vector beforeSpecies = new Vector();
	/**
	 * getter
	 */
	public String getSpecieID(){
		return this.specieID;
	}
	public String getSpecieName(){
		return this.specieName;
	}
	public String getCompartment(){
		return this.compartment;
	}
	public String getSpecieclass(){
		return this.specieclass;	
	}
	/**
	 * Defaults to 0; Pathway.setSignpathBySpecies multiplies these values along a path, and
	 * getPathway prints each in parentheses.
	 */
	public int getSign(){
		return this.sign;	
	}
	public Vector getBeforeSpecies(){
		return this.beforeSpecies;
	}
	
	/**
	 * setter
	 */
	public void setSpecieID(String str){
		this.specieID = str;
	}
	public void setSpecieName(String str){
		this.specieName = str;
	}
	public void setCompartment(String str){
		this.compartment = str;
	}
	public void setSpecieclass(String str){
		this.specieclass = str;	
	}
	public void setSign(int signNum){
		this.sign = signNum;	
	}
	public void setBeforeSpecies(Vector vec){
		this.beforeSpecies = vec;
	}
	
	public void addBeforeSpecies(PVSpecie spe){
		this.beforeSpecies.addElement(spe);
	}
	
	/**
	 * 該当するIDを持つSpecieを、リストから抽出
	 * @param pathway
	 * @param id
	 * @return 該当するIDを持つSpecie インスタンスまたはnull
	 */
	public static PVSpecie getPVSpecie(Pathway pathway,String id){
		// Scans the pathway's species in order and returns the first with the given ID, or null
		// when there is none.
		for(int i = 0; i < pathway.getPVSpecies().size(); i++){
			PVSpecie pvSpecie = (PVSpecie)pathway.getPVSpecies().get(i);
			if(pvSpecie.getSpecieID().equals(id))
				return pvSpecie;
		}
		return null;
	}

	/**
	 * 該当するIDを持つSpecieを、リストから抽出
	 * @param listOfSpecies
	 * @param id
	 * @return 該当するIDを持つSpecie インスタンスまたはnull
	 */
	public static PVSpecie getPVSpecie(Vector listOfSpecies,String id){
		for(int i = 0; i < listOfSpecies.size(); i++){
			PVSpecie pvSpecie = (PVSpecie)listOfSpecies.get(i);
			if(pvSpecie.getSpecieID().equals(id))
				return pvSpecie;
		}
		return null;
	}
	
	/**
	 * ｉｄに該当するSPECIEの次ステップのインスタンスを返す。
	 * @param pathway
	 * @param id
	 * @return　該当するIDを持つSpecie インスタンスまたはnull　終点の場合も
	 */
	public static PVSpecie getNextPVSpecie(Pathway pathway,String id){
		// Returns the species right after the first occurrence of id that is not the last element;
		// for A,B,C, id B gives C, while id C or an absent id gives null.
		for(int i=0; i < pathway.getPVSpecies().size(); i++){
			PVSpecie pvSpecie = (PVSpecie)pathway.getPVSpecies().get(i);
			if(pvSpecie.getSpecieID().equals(id)){
				if(i+1 < pathway.getPVSpecies().size())
					return (PVSpecie)pathway.getPVSpecies().get(i+1);
			}
		}
		return null;
	}

	
	/**
	 * 指定されたSpecieが無視すべきSpecieかどうかを判定
	 * @param specie
	 * @param listOfIgnoreSpecie
	 * @return
	 */
	public static boolean isIgnoreSpecie(PVSpecie specie,
			Vector listOfIgnoreSpecie) {
		// A null ignore list ignores nothing; otherwise matching is by species ID, so a different
		// object with the same ID also counts as ignored.
		if(listOfIgnoreSpecie == null)
			return false;
		for(int i=0; i < listOfIgnoreSpecie.size(); i++){
			PVSpecie ignorePVSpecie = (PVSpecie)listOfIgnoreSpecie.get(i);
			if(ignorePVSpecie.getSpecieID().equals(specie.getSpecieID()))
				return true;
		}
		return false;
	}

	
}
