/*
 * Holds one reaction for the pathway viewer: its ID and type, Vectors of reactant, product and
 * degraded species, an optional regulator species, a regulated reaction ID and the ID of a paired
 * reaction (bidiRectionID). Static methods do linear searches over a Vector of these reactions,
 * matching by reaction ID or by PVSpecie.getSpecieID. getNextSpecieIncludeReaction combines these
 * searches to list the reactions reachable from a species while skipping the step just taken. The
 * species Vectors are live: getters return the field and setters store the caller's Vector, so
 * changes through either reference are seen by both sides.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node;

import java.util.Vector;

public class PVReaction {
	/**
	 * 反応ID
	 */
	private String reactionID = null;
	/**
	 * 反応種別
	 */
	private String reactionType = null;
	/**
	 * Specie
	 */
	private PVSpecie regulatorSpecie = null;
	/**
	 * 種別
	 */
	private String regulatorType = null;
	/**
	 * 反応物（Specie)
	 */
	private Vector pvReactants = new Vector();
	/**
	 * 生成物
	 */
	private Vector pvProducts = new Vector();
	/**
	 * 消滅物
	 */
	private Vector pvDegraded = new Vector();
	/**
	 * 調節される反応ID
	 */
	private String regulatedReactionID = null;
	/**
	 * 対REactionID
	 */
	private String bidiRectionID = null;
	/**
	 * getter
	 */
	public String getReactionID(){
		return this.reactionID;
	}
	public String getReactionType(){
		return this.reactionType;
	}
	public PVSpecie getRegulatorSpecie(){
		return this.regulatorSpecie;
	}
	public String getRegulatorType(){
		return this.regulatorType;
	}
	public Vector getPVReactants(){
		return this.pvReactants;
	}
	public Vector getPVProducts(){
		return this.pvProducts;
	}
	public Vector getPVDegraded(){
		return this.pvDegraded;
	}
	public String getRegulatedReactionID(){
		return this.regulatedReactionID;
	}
	/**
	 * getNextSpecieIncludeReaction reads this ID, so that stepping away from a reaction also
	 * excludes its partner.
	 */
	public String getBidiRectionID(){
		return this.bidiRectionID;
	}
	
	
	/**
	 * setter
	 */
	public void setReactionID(String str){
		this.reactionID = str;
	}
	public void setReactionType(String str){
		this.reactionType = str;
	}
	public void setRegulatorSpecie(PVSpecie spe){
		this.regulatorSpecie = spe;
	}
	public void setRegulatorType(String str){
		this.regulatorType = str;
	}
	public void setPVReactants(Vector vec){
		this.pvReactants = vec;
	}
	public void setPVProducts(Vector vec){
		this.pvProducts = vec;
	}
	public void setPVDegraded(Vector vec){
		this.pvDegraded = vec;
	}
	public void setRegulatedReactionID(String str){
		this.regulatedReactionID = str;
	}
	public void setBidiRectionID(String str){
		this.bidiRectionID = str;
	}
	
	/**
	 * add method
	 */
	public void addPVReactants(PVSpecie spe){
		// Appends to whatever Vector is current, including one handed in through setPVReactants,
		// so the caller's Vector grows as well.
		this.pvReactants.addElement(spe);
	}
	public void addPVProducts(PVSpecie spe){
		this.pvProducts.addElement(spe);
	}
	public void addPVDegraded(PVSpecie spe){
		this.pvDegraded.addElement(spe);
	}
	
	/**
	 * 反応IDから該当するPVReactionを取得({@link PVReaction}オブジェクトが格納されているVectorから取り出す)
	 * @param listOfPVReaction {@link PVReaction}オブジェクトが格納されているVector
	 * @param reactionID 反応ID
	 * @return
	 */
	public static PVReaction getPVReaction(Vector listOfPVReaction,String reactionID){
		// Returns the first reaction whose ID equals reactionID, or null when the list is null or
		// nothing matches; equals is called on each stored ID, so every stored reaction needs a
		// non-null ID.
		if(listOfPVReaction == null)
			return null;
		for(int i = 0; i < listOfPVReaction.size(); i++){
			PVReaction pvReaction = (PVReaction)listOfPVReaction.get(i);
			if(pvReaction.getReactionID().equals(reactionID))
				return pvReaction;
		}
		return null;
	}

	/**
	 * 指定した位置に格納されている反応情報を取得する
	 * @param listOfPVReaction
	 * @param index
	 * @return
	 */
	public static PVReaction getPVReaction(Vector listOfPVReaction,int index){
		// The -1 guard pairs with getPVReactionIndex, so its miss value can be passed straight in;
		// any other index outside the list makes Vector.get throw ArrayIndexOutOfBoundsException.
		if(listOfPVReaction == null || index == -1)
			return null;
		return (PVReaction)listOfPVReaction.get(index);
	}
	
	/**
	 * PVReactionの格納されたリストから反応IDに該当する反応の位置を取得する
	 * @param listOfPVReaction リスト
	 * @param reactionID 反応ID
	 * @return　指定した反応IDに該当する反応の位置(listOfPVReaction)
	 */
	public static int getPVReactionIndex(Vector listOfPVReaction,String reactionID) {
		// Same scan as getPVReaction by ID, but it yields the position instead: 2 for a match in
		// the third element, or -1 when the ID is absent or the list is null.
		if(listOfPVReaction == null)
			return -1;
		for(int i = 0; i < listOfPVReaction.size(); i++){
			PVReaction pvReaction = (PVReaction)listOfPVReaction.get(i);
			if(pvReaction.getReactionID().equals(reactionID))
				return i;
		}
		return -1;

	}

	/**
	 * 指定したSpecieを反応物として持つ反応を取得する
	 * @param listOfPVReaction
	 * @param specieID
	 * @return
	 */
	public static Vector getPVReactionReactants(Vector listOfPVReaction,
			String specieID) {
		// Collects, in list order, each reaction that has a reactant with the given species ID;
		// the break adds a reaction only once even if the species is listed twice among its
		// reactants. A null list gives null and no match gives an empty Vector.
		if(listOfPVReaction == null)
			return null;
		Vector listOfPVReactants = new Vector();
		 for(int i = 0; i < listOfPVReaction.size(); i++){
			PVReaction pathwayReaction = (PVReaction)listOfPVReaction.get(i);
			Vector listOfPVSpecies = pathwayReaction.getPVReactants();
			for(int j = 0; j < listOfPVSpecies.size(); j++){
				PVSpecie pvSpecie = (PVSpecie)listOfPVSpecies.get(j);
				if(pvSpecie.getSpecieID().equals(specieID)){
					listOfPVReactants.addElement(pathwayReaction);
				break;	
				}
			}
		}
		return listOfPVReactants;
	}
	

	/**
	 * 指定したSpecieを生成物として持つ反応を取得する
	 * @param listOfPVReaction
	 * @param specieID
	 * @return
	 */
	public static Vector getPVReactionProducts(Vector listOfPVReaction,
			String specieID) {
		// Same scan as getPVReactionReactants, run over each reaction's product list.
		if(listOfPVReaction == null)
			return null;
		Vector listOfPVReactants = new Vector();
		 for(int i = 0; i < listOfPVReaction.size(); i++){
			PVReaction pathwayReaction = (PVReaction)listOfPVReaction.get(i);
			Vector listOfPVSpecies = pathwayReaction.getPVProducts();
			for(int j = 0; j < listOfPVSpecies.size(); j++){
				PVSpecie pvSpecie = (PVSpecie)listOfPVSpecies.get(j);
				if(pvSpecie.getSpecieID().equals(specieID)){
					listOfPVReactants.addElement(pathwayReaction);
					break;	
				}
			}
		}
		return listOfPVReactants;
	}


	/**
	 * 指定されたSpecieの次ステップに該当する反応を取得する
	 * @param listOfPVReaction
	 * @param boforeReaction 直前の反応(対象から除く)
	 * @param pvSpecie
	 * @return
	 */
	public static Vector getNextSpecieIncludeReaction(Vector listOfPVReaction,PVReaction boforeReaction, PVSpecie pvSpecie) {
		// Collects candidate next steps in two passes over the list, each skipping the previous
		// reaction and, if set, its paired reaction. The first pass adds reactions using the
		// species as a reactant; the second adds those using it as regulator or product. A
		// reaction matching in both passes, such as one with the species among both its reactants
		// and products, appears twice. A null list or species gives null.
		if(listOfPVReaction == null || pvSpecie == null)
			return null;
		Vector listOfPVReaction2 = new Vector();
		String specieID = pvSpecie.getSpecieID();
		for(int i = 0; i < listOfPVReaction.size(); i++){
			PVReaction pathwayReaction = (PVReaction)listOfPVReaction.get(i);
			if(boforeReaction != null){
				if(boforeReaction.getReactionID().equals(pathwayReaction.getReactionID()))
					continue;
				if(boforeReaction.getBidiRectionID() != null){
					if(boforeReaction.getBidiRectionID().equals(pathwayReaction.getReactionID()))
						continue;
				}		
			}
			Vector listOfPVSpecies = pathwayReaction.getPVReactants();
			for(int j = 0; j < listOfPVSpecies.size(); j++){
				PVSpecie pvSpecie2 = (PVSpecie)listOfPVSpecies.get(j);
				if(pvSpecie2.getSpecieID().equals(specieID)){
					listOfPVReaction2.addElement(pathwayReaction);
					break;	
				}
			}
		}
		for(int i = 0; i < listOfPVReaction.size(); i++){
			PVReaction pathwayReaction = (PVReaction)listOfPVReaction.get(i);
			if(boforeReaction != null){
				if(boforeReaction.getReactionID().equals(pathwayReaction.getReactionID()))
					continue;	
				if(boforeReaction.getBidiRectionID() != null){
					if(boforeReaction.getBidiRectionID().equals(pathwayReaction.getReactionID()))
						continue;
				}		
			}
			
			// The null check covers reactions without a regulator; continue skips this reaction's
			// product scan, so a regulator match is not added a second time below.
			if(pathwayReaction.getRegulatorSpecie() != null)
				if(pathwayReaction.getRegulatorSpecie().getSpecieID().equals(specieID)){
					listOfPVReaction2.addElement(pathwayReaction);
					continue;
				}
			
			Vector listOfPVSpecies = pathwayReaction.getPVProducts();
			for(int j = 0; j < listOfPVSpecies.size(); j++){
				PVSpecie pvSpecie2 = (PVSpecie)listOfPVSpecies.get(j);
				if(pvSpecie2.getSpecieID().equals(specieID)){
					listOfPVReaction2.addElement(pathwayReaction);
					break;	
				}
			}
		}
		return listOfPVReaction2;
	}
}
