/*
 * Supplies a ReferenceIF whose only state is a LineLocation, which stays null until
 * setLineLocation is called.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;

/**
 * 仮想細胞図用のダミーReference
 */
public class VDummyReference implements ReferenceIF {

    /**
     * LineLocation
     */
    private LineLocation lineLocation = null;

    /**
     * LineLocationを返すゲッター
     *
     * @return LineLocation
     */
    public LineLocation getLineLocation(){
        return lineLocation;
    }

    /**
     * LineLocationをセットするセッター
     *
     * @param lineLocation LineLocation
     */
    public void setLineLocation(LineLocation lineLocation){
        this.lineLocation = lineLocation;
    }

    /**
     * ReferenceTypeを返す
     *
     * @return int ReferenceType
     */
    public int getReferenceType(){
        // Returns the fixed value -1 whatever location is stored.
        return -1;
    }
}
