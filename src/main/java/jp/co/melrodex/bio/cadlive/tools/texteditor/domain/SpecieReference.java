package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

/**
 * @description	物質リファレンスクラス 
 */
public class SpecieReference {

    /**
     * Points to a Specie by ID only. Stoichiometry is kept as a string and never parsed here.
     */
    private int specieID;
    private String stoichiometry;
    private boolean isVisible;

    /**
     * コンストラクタ 
     */
    public SpecieReference() {
    	
    	this.specieID = 0;
    	this.stoichiometry = null;
    	// A new reference is visible until setIsVisible(false) is called. Its ID is 0 until it is
    	// set.
    	this.isVisible = true;
    }

    /**
     * getter 
     * @return int specieID
     */
    public int getSpecieID() {
        return specieID;
    }

    /**
     * getter 
     * @return String stoichiometry
     */
    public String getStoichiometry() {
        return stoichiometry;
    }

    /**
     * getter 
     * @return boolean isVisible
     */
    public boolean getIsVisible() {
        return isVisible;
    }

    /**
     * setter 
     * 
     * @param	specieID								specieID
     */
    public void setSpecieID(int specieID) {
        this.specieID = specieID;
    }

    /**
     * setter 
     * 
     * @param	stoichiometry								stoichiometry
     */
    public void setStoichiometry(String stoichiometry) {
        this.stoichiometry = stoichiometry;
    }

    /**
     * setter 
     * 
     * @param	isVisible								isVisible
     */
    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
