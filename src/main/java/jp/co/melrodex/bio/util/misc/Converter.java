/*
 * Copies elements between Vectors and Object arrays in index order, and turns a 2-D array into a
 * Vector of Vectors. A null argument throws NullPointerException on its first size or length
 * access.
 */
package jp.co.melrodex.bio.util.misc;

import java.util.Vector;

/*------------------------------------------------------------------------*/
/*
 * CLASS NAME : Converter
 *
 * USABLE     : Convert Object
 *
 */
/*------------------------------------------------------------------------*/
public class Converter
{
    /*
     *
     *
     *  method to convert from Vector to Object-Array.
     *
     * NOTE       :
     *
     *
     **/

    public static Object[] convertVectorToArray(Vector vec)
    {
        Object[] obj = new Object[vec.size()];

        for(int i=0;i<vec.size();i++)
        {
            obj[i] = vec.elementAt(i);
        }

        return obj;

    }

    /*
     *
     *
     *  method to convert from Object-Array to Vector.
     *
     * NOTE       :
     *
     *
     **/
    public static Vector convertArrayToVector(Object[] obj)
    {
        Vector vec = new Vector();

        for(int i=0;i<obj.length;i++)
        {
            vec.addElement(obj[i]);
        }

        return vec;

    }
    /*
     *
     *
     *  method to convert from Object-Array[][]
     *
     * NOTE       :
     *
     *
     **/
    public static Vector convertArrayToVector2(Object[][] obj)
    {
        Vector vec = new Vector();

        for(int i=0;i<obj.length;i++)
        {
            Vector vec2 = new Vector();

            // A null row still produces an empty inner Vector, so the outer Vector always has
            // exactly obj.length entries and row indexes line up with the array.
            for(int j=0;obj[i]!=null && j<obj[i].length;j++)
            {
                vec2.addElement(obj[i][j]);
            }

            vec.addElement(vec2);
        }

        return vec;

    }
    
   

}
