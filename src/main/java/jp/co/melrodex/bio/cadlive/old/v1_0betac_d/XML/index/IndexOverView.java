/*
 * Groups the IndexDetail entries of one species with its ID, name and directory, and turns a
 * biological process name into an XML file path. The entries live in a Vector: addDetail appends
 * to it, and setDetail(IndexDetail, int) overwrites a slot in place. getXMLFilePath scans that
 * list in order and joins the GNetData root path, the directory and the entry's file name. copy
 * hands the same Vector to the new object, so the original and its copy share one detail list.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.index;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.util.GNetIni;

/**
 * INDEX文書概要情報保持VO
 */
public class IndexOverView {

  // フィールド
  private String      speciesID     = null;
  private String      speciesName   = null;
  private String      directory     = null; 
  /**
   * Starts as an empty Vector, so getXMLFilePath returns null until a detail is added;
   * setDetail(Vector) replaces this reference, and passing null there makes the size() call in
   * getXMLFilePath throw.
   */
  private Vector      detail        = new Vector();

  /****************************************************************************
   *  Getter/Setter
   ***************************************************************************/

  /**
   * speciesID を取得します。
   * @return speciesID
   */
  public String getSpeciesID(){
    return this.speciesID;
  }

  /**
   * speciesName を取得します。
   * @return speciesName
   */
  public String getSpeciesName(){
    return this.speciesName;
  }

  /**
   * directory を取得します。
   * @return directory
   */
  public String getDirectory(){
    return this.directory;
  }


  /**
   * detail全 を取得します。
   * @return detail
   */
  public Vector getDetail(){
    // Returns the live Vector, not a copy, so a caller that adds to it changes this object's list.
    return this.detail;
  }

  /**
   * detailの特定ノードを取得します。
   * @return detail
   */
  public IndexDetail getDetail(int i){
    // Vector throws ArrayIndexOutOfBoundsException for an index outside 0..size()-1, and the cast
    // throws ClassCastException if the element is not an IndexDetail.
    return (IndexDetail)this.detail.elementAt(i);
  }

  /**
   * speciesID をセットします。
   * @param speciesID
   */
  public void setSpeciesID(String speciesID){
    this.speciesID = speciesID;
  }

  /**
   * speciesName をセットします。
   * @param speciesName
   */
  public void setSpeciesName(String speciesName){
    this.speciesName = speciesName;
  }


  /**
   * directory をセットします。
   * @param directory
   */
  public void setDirectory(String directory){
    this.directory = directory;
  }


  /**
   * detail全 をセットします。
   * @param detail
   */
  public void setDetail(Vector detail){
    this.detail = detail;
  }

  /**
   * detailの特定ノードをセットします。
   * @param 特定detail
   * @param ノード番号
   */
  public void setDetail(IndexDetail detail, int i){
    // Replaces the element at i rather than inserting; i must already be below size(), or Vector
    // throws ArrayIndexOutOfBoundsException.
    this.detail.setElementAt(detail, i);
  }

  /**
   * detailの特定ノードを挿入します。
   * @param 特定detail
   */
  public void addDetail(IndexDetail detail){
    // Appends at the end, so entries keep insertion order and getXMLFilePath finds them in that
    // order.
    this.detail.addElement(detail);
  }

  /**
   * 指定 BiologicalProcessName の XML file の path を返します。<br>
   * 指定の BiologicalProcess が無い場合は null を返します。
   * @param 処理名(BiologicalProcessName)
   * @return 該当 XML パス(String)
   */
  public String getXMLFilePath(String biologicalProcessName){

    // working
    IndexDetail detail;

    // XML root Path を取得する。
    String rootPath = GNetIni.getFilePath("GNetData", "path");

    // 該当の処理を検索する。
    for(int i = 0; i < this.getDetail().size(); i++) {

      // equals is called on the stored name, so every detail must have a non-null biological
      // process name; the first match in list order wins.
      detail = this.getDetail(i);

      // 該当の処理を発見
      if (detail.getBiologicalProcessName().equals(biologicalProcessName)){

        // 該当 XML のパスを返す
        StringBuffer pathBuff = new StringBuffer(rootPath);

        // Directory
        pathBuff.append(this.getDirectory());

        // XMLFile
        pathBuff.append(detail.getXMLFile());

        // The parts are joined with no separator, so the directory and the file name carry their
        // own slashes: root R, directory "/SpeciesDir" and file "/XMLForTest.xml" give R +
        // "/SpeciesDir/XMLForTest.xml". A null directory is appended as the text "null".
        return pathBuff.toString();
      }
    }

    return null;
  }


  /****************************************************************************
   *  Method
   ***************************************************************************/
  public IndexOverView copy(){
    IndexOverView overview = new IndexOverView();

    overview.setSpeciesID   ( this.getSpeciesID  () );
    overview.setSpeciesName ( this.getSpeciesName() );
    overview.setDirectory   ( this.getDirectory  () );
    // Only the Vector reference is passed, so a detail added through either object shows up in
    // both.
    overview.setDetail      ( this.getDetail     () );

    return overview;
  }


  /****************************************************************************
   *  TEST Method
   ***************************************************************************/

  public static void main (String args[]){

    System.out.println("-----------------------------------");
    System.out.println("IndexOverView Test");
    System.out.println("-----------------------------------");

    try{

      IndexOverView overview = new IndexOverView();
      overview.setSpeciesID   ( "sp1" );
      overview.setSpeciesName ( "SpeciesNameForTest" );
      overview.setDirectory   ( "/SpeciesDir" );
      overview.setDetail      ( new Vector() );

      System.out.println("copy Test");
      System.out.println("overview        : "+ overview);
      System.out.println("overview.copy() : "+ overview.copy());
      // IndexOverView does not override equals, so this prints false even though the copy holds
      // the same values.
      System.out.println("overview.copy().equals(overview) : "+ overview.copy().equals(overview));

      System.out.println("Getter Test");
      System.out.println("overview.getSpeciesID()   : "+ overview.getSpeciesID  ());
      System.out.println("overview.getSpeciesName() : "+ overview.getSpeciesName());
      System.out.println("overview.getDirectory()   : "+ overview.getDirectory  ());
      System.out.println("overview.getDetail()      : "+ overview.getDetail     ());


    }catch (Exception ex){
      // Exceptions from the test are printed, not rethrown.
      ex.printStackTrace();
    }
  }
}
