/*
 * Holds one reference to a species by integer ID, used inside reactions and in a species' element
 * list, with a stoichiometry string, a cx/cy position and an optional line location; it is a
 * mutable holder with plain getters and setters.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;

/**********************************************************************
 * 
 * Class to express specie reference in reaction.
 * 
 **********************************************************************/
public class SpecieReference implements ReferenceIF {

    // attribute
    private int         specieID        = 0;
    /**
     * Kept as text and left null unless set; the DTD gives this attribute the default "1".
     */
    private String      stoichiometry   = null;
    private int         cx              = 0;
    private int         cy              = 0;

    // element
    private LineLocation lineLocation   = null;

    public int getSpecieID()        { return specieID; }

    public String getStoichiometry()    { return stoichiometry; }

    public int getCX()              { return cx; }
    public int getCY()              { return cy; }

    public LineLocation getLineLocation()   { return lineLocation; }

    public void setSpecieID(int specieID) { this.specieID = specieID; }

    public void setStoichiometry(String stoichiometry) {
        this.stoichiometry = stoichiometry;
    }

    public void setCX(int cx) { this.cx = cx; }
    public void setCY(int cy) { this.cy = cy; }

    public void setLineLocation(LineLocation lineLocation) {
        this.lineLocation = lineLocation;
    }

    /**
     * Always returns the fixed value 2, whatever the fields hold.
     */
    public int getReferenceType() {
        return 2;
    }

}

/******************************* EOF **********************************/
