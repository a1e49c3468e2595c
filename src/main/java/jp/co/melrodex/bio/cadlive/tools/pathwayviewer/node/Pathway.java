/*
 * Models one path through species: an ordered species Vector, the reactions taken, a depth that
 * grows with each added species, a reached flag, a sign, a selection flag and a branch point.
 * Static helpers number a list of paths from 1, derive each path's sign from its species, copy a
 * path, and filter reached paths. They also find the unreached paths that end on a species of a
 * new path and record where those paths diverge from it. getPathway renders the species as text.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node;

import java.util.Vector;

public class Pathway {
	private int index;
	/**
	 * Counts the species added through addPVSpecies; setDepth and getNewPathway can also set it
	 * directly, and getBelongPathway returns null for a new path whose depth is 2.
	 */
	private int depth;
	private boolean isReaches;
	private Vector pvSpecies;
	private Vector pvReactions;
	private int signPath;
	private boolean selected = false;
	/**
	 * Set by getBelongPathway to the first position where this path differs from the new path; it
	 * stays 0 until set there.
	 */
	private int branchPoint;
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}


	public Pathway(){
		this.index = 0;
		this.depth = 0;
		this.isReaches = false;
		this.pvSpecies = new Vector();
		this.pvReactions = new Vector();
		this.signPath = 0;
		this.branchPoint = 0;
	}

	/**
	 * getter
	 */
	public int getIndex(){
		return this.index;
	}
	public int getDepth(){
		return this.depth;
	}
	public boolean getIsReaches(){
		return this.isReaches;
	}
	public Vector getPVSpecies(){
		return this.pvSpecies;
	}
	public Vector getPVReactions(){
		return this.pvReactions;
	}
	public int getSignpath(){
		return this.signPath;
	}
	public int getBranchPoint(){
		return this.branchPoint;
	}
	/**
	 * setter
	 */
	public void setIndex(int i){
		this.index = i;
	}
	public void setDepth(int i){
		this.depth = i;
	}
	public void setIsReaches(boolean b){
		this.isReaches = b;;
	}
	public void setPVSpecies(Vector vec){
		this.pvSpecies = vec;
	}
	public void setPVReactions(Vector vec){
		this.pvReactions = vec;
	}
	public void setSignpath(int b){
		this.signPath = b;
	}
	public void setBranchPoint(int i){
		this.branchPoint = i;
	}
	

   
	/**
	 * add method
	 */
	public void addPVSpecies(PVSpecie spe){
		this.pvSpecies.addElement(spe);
		this.depth++;
	}
	public void addPVReactions(PVReaction rec){
		this.pvReactions.addElement(rec);
	}
	
	/**
	 * 経路上のSpecieの符号を掛け合わせ、経路の符号を設定する
	 * @param pathway
	 */
	public static void setSignpathBySpecies(Pathway pathway) {
		// The sign starts at 0; the first species' sign is taken as it is and later signs are
		// multiplied in, but whenever the running value is 0 the next species' sign restarts it.
		// Signs 1,-1,-1 give -1 then 1; signs 1,0,-1 give 0 then -1. An empty path gets 0.
		Vector listOfSpecies = pathway.getPVSpecies();
		int sign = 0;
		for(int n = 0; n < listOfSpecies.size(); n++) {
			PVSpecie pvSpecie = (PVSpecie)listOfSpecies.get(n);
			if (sign==0) {
				sign = pvSpecie.getSign();
			} else {
				sign*=pvSpecie.getSign();
			}
			
		}
		pathway.setSignpath(sign);
	}
	
	/**
	 * 各経路のindexと経路の符号を設定する
	 * @param listOfPathway
	 */
	public static void setIndexAndSignpath(Vector listOfPathway){
		// Numbers the paths from 1 in list order and recomputes each one's sign; setIndex does
		// only the numbering.
		for(int i = 0; i < listOfPathway.size(); i++){
			Pathway pathway = (Pathway)listOfPathway.get(i);
			pathway.setIndex(i + 1);
			setSignpathBySpecies(pathway);
		}
	}
	
	/**
	 * Joins each species name with its sign in parentheses, separated by slashes: A with 1 and B
	 * with -1 give "A(1)/B(-1)". A null or empty species list gives "".
	 */
	public String getPathway() {
		String pathwayName = "";		
		if (pvSpecies==null || pvSpecies.size()==0)
			return pathwayName;
		
	    for(int i = 0; i < this.pvSpecies.size(); i++) {
	    	PVSpecie pvSpecie = (PVSpecie)this.pvSpecies.get(i);
	    	pathwayName+=pvSpecie.getSpecieName();
	    	String sign = "("+pvSpecie.getSign()+")";
	    	pathwayName+=(sign);
	    	if(i<this.pvSpecies.size()-1) {
	    		pathwayName+=("/");
	    	}
	    }
		return pathwayName;
	}
	
	/**
	 * 現在のルートを複製する。
	 * deep copy
	 * @return 新しい経路
	 */
	public static Pathway getNewPathway(Pathway oldPathway){
		// Builds fresh PVSpecie objects copying ID, class, name, compartment and sign, but not
		// beforeSpecies. The reactions Vector is cloned, which copies the Vector but shares the
		// PVReaction objects inside it. Index, reached flag, sign, selection and branch point keep
		// their constructor defaults. Returns null when the old path has no species Vector.
		Vector pathwaySpecies = oldPathway.getPVSpecies();
		if (pathwaySpecies == null)
			return null;
		Pathway pathway = new Pathway();
		for(int i = 0; i < pathwaySpecies.size(); i++){
			PVSpecie oldSpecie = (PVSpecie)pathwaySpecies.get(i);

			PVSpecie newSpecie = new PVSpecie();
			newSpecie.setSpecieID(oldSpecie.getSpecieID());
			newSpecie.setSpecieclass(oldSpecie.getSpecieclass());
			newSpecie.setSpecieName(oldSpecie.getSpecieName());
			newSpecie.setCompartment(oldSpecie.getCompartment());
			newSpecie.setSign(oldSpecie.getSign());
			pathway.addPVSpecies(newSpecie);
		}
		pathway.setPVReactions((Vector)oldPathway.getPVReactions().clone());
		pathway.setDepth(oldPathway.getPVSpecies().size());
		return pathway;
	}
	
	/**
	 * 到達したpathwayを取り出す。
	 * @param 
	 * @return 到達したPathwayのVector
	 */
	public static Vector getReachedPathway(Vector listOfPathways){
		Vector reachedPathways = new Vector();
		for(int i = 0; i < listOfPathways.size(); i++){
			Pathway pathway = (Pathway)listOfPathways.get(i);
			if(pathway.getIsReaches())
				reachedPathways.addElement(pathway);
		}
		return reachedPathways;
	}
	
	/**
	 * （本人の速度負担となる）ルートを取り出す。
	 * @param listOfPathways 対象となるルートリスト
	 * @return belongPathways 本人の速度負担となるルートリスト
	 */
	public static Vector getBelongPathway(Vector listOfPathways,Pathway newPathway){
		// Collects each unreached path whose last species is not the new path's first species but
		// occurs later in the new path, provided both paths share the same second species. For old
		// A,B,C and new A,B,D,C: C differs from A, B matches at position 1, and C is found at
		// position 3, so the old path is collected.
		if(newPathway.getDepth() == 2)
			return null;
		Vector belongPathways = new Vector();
		for(int i = 0; i < listOfPathways.size(); i++){
			Pathway pathway = (Pathway)listOfPathways.get(i);
			if(!pathway.getIsReaches()){
				PVSpecie loopSpecie = (PVSpecie)pathway.getPVSpecies().get(pathway.getPVSpecies().size()-1);
				if(!loopSpecie.getSpecieID().equals(((PVSpecie)newPathway.getPVSpecies().firstElement()).getSpecieID())){
					for(int j = 0; j < newPathway.getPVSpecies().size(); j++){
						PVSpecie newSpecie = (PVSpecie)newPathway.getPVSpecies().get(j);
						if(j == 1){
							PVSpecie pathSpecie = (PVSpecie)pathway.getPVSpecies().get(j);
							if(!pathSpecie.getSpecieID().equals(newSpecie.getSpecieID()))
								break;
						}
						if(loopSpecie.getSpecieID().equals(newSpecie.getSpecieID())){
							belongPathways.addElement(pathway);
							break;
						}
					}
				}
			}
		}
		
		//branch point の設定
	    for(int i = 0; i < belongPathways.size(); i++) {
			Pathway branchPathway = (Pathway)belongPathways.get(i);
			for(int j = 0; j < branchPathway.getPVSpecies().size() && j < newPathway.getPVSpecies().size(); j++) {
				PVSpecie branchSpecie = (PVSpecie)branchPathway.getPVSpecies().get(j);
				PVSpecie newSpecie = (PVSpecie)newPathway.getPVSpecies().get(j);
				if(!branchSpecie.getSpecieID().equals(newSpecie.getSpecieID())){
					branchPathway.setBranchPoint(j);
					break;
				}
			}
		}
		return belongPathways;
	}
	

	
	/**
	 * indexの設定
	 * @param listOfPathways
	 */
	public static void setIndex(Vector listOfPathways){
		for(int i = 0; i < listOfPathways.size(); i++){
			Pathway pathway = (Pathway)listOfPathways.get(i);
			pathway.setIndex(i+1);
		}
	}

	public Vector getBranchPointByPathway(Vector listOfPathway,int branchPoint){
		// Filters the given list rather than this path, keeping each path whose branch point
		// equals branchPoint, in list order.
		Vector newPathways = new Vector();
		for(int i = 0; i < listOfPathway.size(); i++){
			Pathway pathway = (Pathway)listOfPathway.get(i);
			if(pathway.getBranchPoint() == branchPoint)
				newPathways.addElement(pathway);
		}
		return newPathways;
	}
	
	/**
	 * 経路の最大の深さを取得する。
	 * @param listOfPathways
	 * @return
	 */
	public static int getMaxDepth(Vector listOfPathways){
		// Returns the largest depth in the list, or 0 for an empty list.
		int depthMax = 0;
		for(int i = 0; i < listOfPathways.size(); i++){
			Pathway pathway = (Pathway)listOfPathways.get(i);
			if(depthMax < pathway.getDepth())
				depthMax = pathway.getDepth();
		}
		return depthMax;
	}
}
