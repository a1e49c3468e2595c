/*
 * Holds one player color record read from XML: species ID, process ID, the color's "no" value and
 * its R, G and B values, all kept as strings. ColorInfomationPersister creates and fills these
 * objects, and the static getAll only forwards to it. main reads ./test.xml and prints every
 * record.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;

/**
 * このオブジェクトは、XMLのColorInfomationノードを管理するサービスを提供する。
 *
 * ColorInfomationPersisterクラスをインタンスする。<br>
 *
 */
public class ColorInfomation
{
    /**
     * All fields start null. A PlayerColor element lacking an attribute leaves the matching field
     * null, since the persister calls a setter only for attributes that are present.
     */
    private String                     m_Species_ID           = null;
    private String                     m_BiologicalProcess_ID = null;
    private String                     m_PlayerColor_no       = null;
    private String                     m_PlayerColor_R        = null;
    private String                     m_PlayerColor_G        = null;
    private String                     m_PlayerColor_B        = null;

    private ColorInfomationPersister m_ColorInfomationPersister = new ColorInfomationPersister();

  /**
   *システムID（Species_ID）
   */
  public void setSpecies_ID( String m_Species_ID ){ this.m_Species_ID = m_Species_ID;}
  public String getSpecies_ID(){ return m_Species_ID; }

  /**
   *生物学的プロセスID（BiologicalProcess_ID）
   */
  public void setBiologicalProcess_ID( String m_BiologicalProcess_ID ) { this.m_BiologicalProcess_ID = m_BiologicalProcess_ID;}
  public String getBiologicalProcess_ID(){ return m_BiologicalProcess_ID;}

  /**
   *色定義の通し番号（PlayerColor_no）
   */
  public void setPlayerColor_no( String m_PlayerColor_no ){ this.m_PlayerColor_no = m_PlayerColor_no;}
  public String getPlayerColor_no(){ return m_PlayerColor_no;}

  /**
   *RGBカラーのRの値（PlayerColor_R）
   */
  public void setPlayerColor_R( String m_PlayerColor_R ){ this.m_PlayerColor_R = m_PlayerColor_R;}
  public String getPlayerColor_R(){ return m_PlayerColor_R;}

  /**
   *RGBカラーのGの値（PlayerColor_G）
   */
  public void setPlayerColor_G( String m_PlayerColor_G ){ this.m_PlayerColor_G = m_PlayerColor_G;}
  public String getPlayerColor_G(){ return m_PlayerColor_G;}

  /**
   *RGBカラーのBの値（PlayerColor_B）
   */
  public void setPlayerColor_B( String m_PlayerColor_B ){ this.m_PlayerColor_B = m_PlayerColor_B;}
  public String getPlayerColor_B(){ return m_PlayerColor_B;}

  public static Vector getAll( String xml )
    throws InterruptedException, IOException, TransformerException
  {
    // Returns the persister's raw Vector of ColorInfomation objects, one per PlayerColor element
    // collected.
    return ColorInfomationPersister.getAll( xml );
  }

  /**
   * ColorInfomationクラス用のテストメソッド
   */
  public static void main( String[] argv ) {

    try
    {
      ColorInfomation cli = new ColorInfomation();

      // ジェネリクス対応
      Vector<ColorInfomation> vCI = getAll("./test.xml");

      ColorInfomation obj_ci = null;

      // Prints six labelled lines per record; null fields appear as the text null through string
      // concatenation.
      for (int i = 0; i < vCI.size(); i++) {
        obj_ci = vCI.elementAt(i);
        System.out.println("Species_ID:"+obj_ci.getSpecies_ID());
        System.out.println("BiologicalProcess_ID:"+obj_ci.getBiologicalProcess_ID());
        System.out.println("PlayerColor_no:"+obj_ci.getPlayerColor_no());
        System.out.println("PlayerColor_R:"+obj_ci.getPlayerColor_R());
        System.out.println("PlayerColor_G:"+obj_ci.getPlayerColor_G());
        System.out.println("PlayerColor_B:"+obj_ci.getPlayerColor_B());
      }
     }
    catch (Exception e){
      // Any exception, such as a missing ./test.xml, is caught and printed, so main returns
      // normally.
      System.out.println("main : "+e.toString());
    }

  }
}
