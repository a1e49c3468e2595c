package jp.co.melrodex.bio.util.misc;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/*------------------------------------------------------------------------*/
/*
 * CLASS NAME : ExtendedHashtable
 * USABLE     : Add extend methods to Hashtable
 *
 */
/*------------------------------------------------------------------------*/
public class ExtendedHashtable extends Hashtable
{

    public ExtendedHashtable() { super() ;}
    public ExtendedHashtable( int initialCapacity ) { super(initialCapacity) ;}
    public ExtendedHashtable( int initialCapacity, float loadFactor ) {super(initialCapacity, loadFactor) ;}
    public ExtendedHashtable( Map t ) { super(t) ;}

    /*
     *
     * PURPOSE    : convert values of Hashtable to a Vector
     *
     * ARGUMENTS  :
     *
     * RETURN     : values of Hashtable
     *
     **/
    public Vector getVector()
    {
        // Returns a new Vector, so later changes to the table do not show in it. Order follows the
        // Hashtable's iteration order.
        return new Vector(this.values());
    }

}
