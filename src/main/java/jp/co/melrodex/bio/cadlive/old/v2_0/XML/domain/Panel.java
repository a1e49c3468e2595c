/*
 * Holds the drawing-area size and the magnification as a percentage, both starting at the defaults
 * below.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

public class Panel {

  public static final int DEFAULT_SIZE = 1600;
  public static final int DEFAULT_MAGNIFICATION = 100; // 100 %
  public static final int EXPAND_SIZE = 400;

  private int size = DEFAULT_SIZE;
  private int magnification = DEFAULT_MAGNIFICATION;

  // AccessMethod
  public int getSize() { return size;}
  public int getMagnification() { return magnification;}

  // ModifyMethod
  public void setSize(int siz) { this.size = siz;}
  public void setMagnification(int magnification) { this.magnification = magnification;}

}
