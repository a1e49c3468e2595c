/*
 * Holds one index entry's fields as strings, and can compare its date and copy itself. The date is
 * kept as text: setDate(long) renders epoch milliseconds through StringTool with DATE_FORMAT, and
 * both isSameDate overloads parse the stored text back with that same pattern. A stored date
 * therefore has to follow the DATE_FORMAT layout, as in "2002.07.11 13:45:20", before isSameDate
 * is called. copy builds a new instance field by field, and main runs the setters, the date
 * comparison and copy, printing the results.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.index;

import java.util.Date;

import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * INDEX文書ドキュメント情報 保持VO
 */
public class IndexDetail {

  // 日付形式
  private final static String DATE_FORMAT = "yyyy.MM.dd kk:mm:ss";
  
  // フィールド
  private String speciesID               = null;
  /**
   * Every field starts as null, and each getter returns null until its matching setter has run.
   */
  private String biologicalProcessID     = null;
  private String biologicalProcessName   = null;
  private String annotation              = null;
  private String xmlFile                 = null;
  private String author                  = null;
  private String ip                      = null;
  private String date                    = null;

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
   * biologicalProcessID を取得します。
   * @return biologicalProcessID
   */
  public String getBiologicalProcessID(){
    return this.biologicalProcessID;
  }

  /**
   * biologicalProcessName を取得します。
   * @return biologicalProcessName
   */
  public String getBiologicalProcessName(){
    return this.biologicalProcessName;
  }

  /**
   * annotation を取得します。
   * @return annotation
   */
  public String getAnnotation(){
    return this.annotation;
  }

  /**
   * xmlFile を取得します。
   * @return xmlFile
   */
  public String getXMLFile(){
    return this.xmlFile;
  }

  /**
   * author を取得します。
   * @return author
   */
  public String getAuthor(){
    return this.author;
  }

  /**
   * ip を取得します。
   * @return ip
   */
  public String getIP(){
    return this.ip;
  }

  /**
   * date を取得します。
   * @return date
   */
  public String getDate(){
    return this.date;
  }

  /**
   * speciesID をセットします。
   * @param speciesID
   */
  public void setSpeciesID(String speciesID){
    this.speciesID = speciesID;
  }

  /**
   * biologicalProcessID をセットします。
   * @param biologicalProcessID
   */
  public void setBiologicalProcessID(String biologicalProcessID){
    this.biologicalProcessID = biologicalProcessID;
  }

  /**
   * biologicalProcessName をセットします。
   * @param biologicalProcessName
   */
  public void setBiologicalProcessName(String biologicalProcessName){
    this.biologicalProcessName = biologicalProcessName;
  }

  /**
   * annotation をセットします。
   * @param annotation
   */
  public void setAnnotation(String annotation){
    this.annotation = annotation;
  }

  /**
   * xmlFile をセットします。
   * @param xmlFile
   */
  public void setXMLFile(String xmlFile){
    this.xmlFile = xmlFile;
  }

  /**
   * author をセットします。
   * @param author
   */
  public void setAuthor(String author){
    this.author = author;
  }

  /**
   * ip をセットします。
   * @param ip
   */
  public void setIP(String ip){
    this.ip = ip;
  }

  /**
   * date をセットします。
   * @param date
   */
  public void setDate(String date){
    this.date = date;
  }

  /**
   * date を Sting 型でセットします。
   * @param date
   */
  public void setDate(long date){
    // Both setDate overloads write the same field, so the last call wins; this one stores the text
    // StringTool makes from the milliseconds, not the number itself.
    this.date = StringTool.parseDateTimeFormat(DATE_FORMAT, date);
  }


  /****************************************************************************
   *  Method
   ***************************************************************************/

  /**
   * 保持している Date が引数の Date と等しいかを調べます。
   * @param date String型
   * @return ture 等しい
   *         false 等しくない
   */
  public boolean isSameDate(String date){

    // The argument is parsed with DATE_FORMAT and its millisecond value is passed on to
    // isSameDate(long), so the caller's text and the stored text go through the same pattern.
    Date dateObj = StringTool.parseDate(
                                      DATE_FORMAT, date
                                    );

    return (isSameDate( dateObj.getTime() ));
  }

  /**
   * 保持している Date が引数の Date と等しいかを調べます。
   * @param date long型
   * @return ture 等しい
   *         false 等しくない
   */
  public boolean isSameDate(long date){

    // this.date is parsed here with DATE_FORMAT, so a date stored through setDate(String) must
    // already be in that layout for the comparison to mean anything.
    Date thisDateObj = StringTool.parseDate(
                                        DATE_FORMAT, this.date
                                      );
    // Equality is exact to the millisecond, while DATE_FORMAT stops at seconds, so a caller's long
    // that carries a nonzero millisecond part is compared against a time parsed from text with no
    // fraction of a second.
    return (thisDateObj.getTime() == date);
  }

  /**
   * この IndexDetail の複製を返します。
   * @return この IndexDetailの複製
   */
  public IndexDetail copy(){
    // The copy receives the same String references; Strings are immutable, so a later setter call
    // on either object leaves the other unchanged.
    IndexDetail overview = new IndexDetail();

    overview.setSpeciesID             ( this.getSpeciesID           () );
    overview.setBiologicalProcessID   ( this.getBiologicalProcessID () );
    overview.setBiologicalProcessName ( this.getBiologicalProcessName() );
    overview.setAnnotation            ( this.getAnnotation          () );
    overview.setXMLFile               ( this.getXMLFile             () );
    overview.setAuthor                ( this.getAuthor              () );
    overview.setIP                    ( this.getIP                  () );
    // The date moves across as text through setDate(String), so no format-and-parse round trip
    // happens during copying.
    overview.setDate                  ( this.getDate                () );

    return overview;
  }


  /****************************************************************************
   *  TEST Method
   ***************************************************************************/

  public static void main (String args[]){

    System.out.println("-----------------------------------");
    System.out.println("IndexDetail Test");
    System.out.println("-----------------------------------");

    try{

      // Fixture with fixed values for every field, so the later checks run on a fully populated
      // entry.
      IndexDetail detail = new IndexDetail();
      detail.setSpeciesID             ( "sp1" );
      detail.setBiologicalProcessID   ( "bp1" );
      detail.setBiologicalProcessName ( "BiologicalProcessForTest" );
      detail.setAnnotation            ( "AnnotationForTest" );
      detail.setXMLFile               ( "/XMLForTest.xml" );
      detail.setAuthor                ( "A.Tester" );
      detail.setIP                    ( "000.00.00.000" );

      System.out.println("detail.setDate(\"2002/07/11 13:45:20\")");
      detail.setDate                  ( "2002.07.11 13:45:20" );

      System.out.println("isSameDate(String date) Test");
      System.out.print("detail.isSameDate(\"2002.07.11 13:45:20\") : ");
      // Both sides parse the identical text with DATE_FORMAT.
      System.out.println(""+ detail.isSameDate("2002.07.11 13:45:20"));

      System.out.println("isSameDate(long date) Test");
      System.out.print("detail.isSameDate((new Date()).getTime()) : ");
      // Compares against the current clock time, so the printed result depends on when the test
      // runs.
      System.out.println(""+ detail.isSameDate((new Date()).getTime()));

      System.out.println("copy Test");
      System.out.println("detail            : "+ detail);
      System.out.println("detail.copy() : "+ detail.copy());
      // IndexDetail does not override equals, so this compares object identity and prints false
      // even though every field matches.
      System.out.println("detail.copy().equals(detail) : "+ detail.copy().equals(detail));


    }catch (Exception ex){
      // Any exception thrown during the test, including one from StringTool parsing, is printed
      // here rather than rethrown.
      ex.printStackTrace();
    }
  }
}
