/*
 * Holds the drawing panel's size and magnification, which start at the default constants and
 * change only through the plain setters.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

//  =============================================================
/**
 * Size and magnification of the drawing panel.
 * 
 */
public class Panel 
{
	/**
	 * A new Panel starts at size 1600 and magnification 100.
	 */
	static public final int DEFAULT_SIZE  =           1600;
	static public final int DEFAULT_MAGNIFICATION  =  100;
	static public final int EXPAND_SIZE            =   400;

	//  =============================================================
	private int size                  = DEFAULT_SIZE;
	private int magnification         = DEFAULT_MAGNIFICATION;

	//  =============================================================
	public int getSize()             { return size;            }
    public int getMagnification()    { return magnification;   }

	/**
	 * No range check is made, so zero or negative values are stored as given.
	 */
	public void setSize(int size)                     { this.size = size; }
	public void setMagnification(int magnification)     { this.magnification = magnification; }

	//  =============================================================
}
