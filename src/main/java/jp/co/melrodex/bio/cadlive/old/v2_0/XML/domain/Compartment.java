/*
 * Plain data holder for one compartment of a model: its name, a volume kept as a string, an RGB
 * colour and a list of sub-compartments, each read and replaced through simple getters and
 * setters.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.SubCompartment;

/**
 *
 *  Model情報を<listOfCompartments>
 */
public class Compartment {
  /**
   * Compartment names a model can refer to; they are string constants only, and nothing in this
   * class checks the name field against them.
   */
  public static final String ENVIRONMENT = "environment";
  public static final String CYTOPLASM = "cytoplasm";
  public static final String NUCLEOPLASM = "nucleoplasm";
  public static final String ER = "ER";
  public static final String MITOCHONDRIA = "mitochondria";
  public static final String GOLGI = "golgi";
  public static final String CHLOROPLAST = "chloroplast";
  public static final String MEMBRANE = "membrane";
  public static final String OTHERS = "others";

  private String name = null;
  private String volume = null;
  /**
   * Colour components start at 0, and the setters store any int without a range check.
   */
  private int r = 0;
  private int g = 0;
  private int b = 0;
  /**
   * Holds SubCompartment objects, since the indexed getter casts each element to that type.
   */
  private Vector subCompartment = new Vector();

  // AccessMethod
  public String getName() {return name;}
  public String getVolume() {return volume;}
  public int getR(){return r;}
  public int getG(){return g;}
  public int getB(){return b;}
  public Vector getSubCompartment() {return subCompartment;}
  public SubCompartment getSubCompartment(int index) {
    return (SubCompartment) subCompartment.get(index);
  }

  // ModifyMethod
  public void setName(String name) {this.name = name;}
  public void setVolume(String volume) {this.volume = volume;}
  public void setR(int r){this.r = r;}
  public void setG(int g){this.g = g;}
  public void setB(int b){this.b = b;}

  public void setSubCompartment(Vector subCompartment) {this.subCompartment = subCompartment;}
  /**
   * Appends to whichever Vector setSubCompartment last installed, so after setSubCompartment(null)
   * this call throws NullPointerException.
   */
  public void addSubCompartment(SubCompartment subCompartment) {this.subCompartment.addElement(subCompartment);}

}
