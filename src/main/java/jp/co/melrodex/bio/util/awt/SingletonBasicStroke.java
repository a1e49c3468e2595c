package jp.co.melrodex.bio.util.awt;

import java.awt.BasicStroke;
import java.util.Hashtable;

/*------------------------------------------------------------------------*/
/*
 * CLASS NAME : SingletonBasicStroke
 * USABLE     : create unique BasicStroke
 *
 */
/*------------------------------------------------------------------------*/
public class SingletonBasicStroke extends BasicStroke
{
    /*- class variable -*/
    private static Hashtable basicStrokeTable = new Hashtable();

    /*
     *
     * PURPOSE    : constructor
     *
     * ARGUMENTS  : *lineWidth
     *
     * NOTE       : define constructor defined by super class
     *
     **/
    private SingletonBasicStroke(float lineWidth)
    {
        super(lineWidth);
    }

    /*
     *
     * PURPOSE    : return BasicStroke instance
     *
     * ARGUMENTS  : *lineWidth
     *
     * NOTE       : create instance from BasicStroke if not exits
     *              return already instance if once created
     *              this constructor is called once in the same parameter
     *
     **/
    public static synchronized BasicStroke instance(float lineWidth)
    {
        // Strokes are cached by the string form of the width, so 1.0f is looked up as "1.0" and
        // every call with the same width returns the same object.
        BasicStroke basicStroke = (BasicStroke)basicStrokeTable.get(Float.toString(lineWidth));
        if (basicStroke==null)
        {
            // The cached object is a plain BasicStroke. Because the method is synchronized, two
            // threads cannot both create a stroke for the same width.
            basicStroke = new BasicStroke(lineWidth);
            basicStrokeTable.put(Float.toString(basicStroke.getLineWidth()), basicStroke);
        }
        return basicStroke;
    }
}
