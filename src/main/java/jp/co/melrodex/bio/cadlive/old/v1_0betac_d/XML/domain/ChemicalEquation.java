/*
 * Holds one chemical-equation record read from XML as plain strings: species ID, process ID,
 * reaction ID, the equation text and its "attribute" value. ChemicalEquationPersister creates and
 * fills these objects, and the static getAll simply forwards to it; main reads ./test.xml and
 * prints each record's fields.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;

/**
 * このオブジェクトは、XMLのChemicalEquationノードを管理するサービスを提供する。
 *
 * ChemicalEquationPersisterクラスをインタンスする。<br>
 *
 */
public class ChemicalEquation
{

  /**
   * Every field starts null and stays null until its setter is called, so a getter returns null
   * for any value the XML did not supply.
   */
  private String m_Species_ID                 = null;
  private String m_BiologicalProcess_ID       = null;
  private String m_Reaction_id                = null;
  private String m_ChemicalEquation           = null;
  private String m_ChemicalEquation_attribute = null;

  private ChemicalEquationPersister m_ChemicalEquationPersister = new ChemicalEquationPersister();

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
   *化学反応ID（Reaction_id）
   */
  public void setReaction_id( String m_Reaction_id ){ this.m_Reaction_id = m_Reaction_id;}
  public String getReaction_id(){ return m_Reaction_id;}

  /**
   *化学反応式（ChemicalEquation）
   */
  public void setChemicalEquation( String m_ChemicalEquation ){ this.m_ChemicalEquation = m_ChemicalEquation;}
  public String getChemicalEquation(){ return m_ChemicalEquation;}

  /**
   *分子へのアクセスパス（ChemicalEquation_attribute）
   */
  public void setChemicalEquation_attribute( String m_ChemicalEquation_attribute ){ this.m_ChemicalEquation_attribute = m_ChemicalEquation_attribute;}
  public String getChemicalEquation_attribute(){ return m_ChemicalEquation_attribute;}

  public static Vector getAll( String xml )
    throws InterruptedException, IOException, TransformerException
  {
    // Returns the persister's raw Vector, whose elements are ChemicalEquation objects; the path is
    // handed to DomManager unchanged.
    return ChemicalEquationPersister.getAll( xml );
  }

  /**
   * ChemicalEquationクラスからのテスト<br>
   */
  public static void main( String[] argv ) {

    try
    {
      ChemicalEquation cle = new ChemicalEquation();

      // ジェネリクス対応
      Vector<ChemicalEquation> vCE = getAll("./test.xml");

      ChemicalEquation obj_ce = null;

      // Each record prints five labelled lines; a null field is printed as the text null by string
      // concatenation.
      for (int i = 0; i < vCE.size(); i++) {
        obj_ce = vCE.elementAt(i);
        System.out.println("Species_ID:"+obj_ce.getSpecies_ID());
        System.out.println("BiologicalProcess_ID:"+obj_ce.getBiologicalProcess_ID());
        System.out.println("Reaction_id:"+obj_ce.getReaction_id());
        System.out.println("ChemicalEquation:"+obj_ce.getChemicalEquation());
        System.out.println("ChemicalEquation_attribute:"+obj_ce.getChemicalEquation_attribute());
      }
     }
    catch (Exception e){
      // Any exception, such as an unreadable ./test.xml, is caught and printed with a "main : "
      // prefix, so main returns normally instead of propagating it.
      System.out.println("main : "+e.toString());
    }

  }
}
