/*
 * Supplies the default decomposition setting, "on" or "off", for each specie class, as one lazily
 * created shared table that AvailableData reads.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Hashtable;

public class DefaultDecompositionHashtable extends Hashtable {

    /**
     * The table is filled in the constructor, so any instance holds its entries before the caller
     * uses it.
     */
    protected DefaultDecompositionHashtable(){
        putData();
    }

    /**
     * Sixteen classes are listed. RNA, protein, complex, modifier_complex, modified and black_box
     * are "on", and the rest are "off"; an unlisted class makes get return null.
     */
    protected void putData(){
        put("DNA_gene"             , "off"    );
        put("DNA_promoter"         , "off"    );
        put("DNA_enhancer"         , "off"    );
        put("DNA_others"           , "off"    );
        put("RNA"                  , "on"     );
        put("protein"              , "on"     );
        put("metabolite"           , "off"    );
        put("environmental_factor" , "off"    );
        put("ion_signal"           , "off"    );
        put("complex"              , "on"     );
        put("modifier_complex"     , "on"     );
        put("modified"             , "on"     );
        put("small_molecule"       , "off"    );
        put("text_option"          , "off"    );
        put("others"               , "off"    );
        put("black_box"            , "on"     );
    }

    protected static DefaultDecompositionHashtable thisInstance;
    /**
     * Builds the table on the first call and returns the same filled instance on every later call.
     */
    public static DefaultDecompositionHashtable instance(){
        if(thisInstance == null){
            thisInstance = new DefaultDecompositionHashtable();
        }
        return thisInstance;
    }



}
