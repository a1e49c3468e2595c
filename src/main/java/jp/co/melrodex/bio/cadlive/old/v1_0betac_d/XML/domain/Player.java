/*
 * Holds the attributes of one player as nullable strings: the identifiers that tie it to a
 * species, biological process, reaction and regulator, its qualitative levels, names and GO
 * annotations, material and cellular component data, linked reaction names and ids, and drawing
 * coordinates. Every field starts as null, and each setter stores its argument as given, with no
 * parsing, range check or consistency check between fields. The static getAll hands its string to
 * PlayerPersister.getAll and returns that Vector unchanged. Each instance also creates its own
 * PlayerPersister when it is constructed.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;

/**
 *
 * 生物種としてのルートからインデックスになっている
 * class
 *
 */
public class Player{
  /**
   * These four identifiers locate the player within the species, process and reaction hierarchy;
   * nothing here checks that they refer to each other or that they are set together.
   */
  private String m_Species_ID = null;
  private String m_BiologicalProcess_ID=null;
  private String m_Reaction_id = null;
  private String m_TopTag=null;

  /**
   * The player id and regulator id are separate fields, so callers can set either one alone and
   * the class never derives one from the other.
   */
  private String m_Regulator_id = null;
  private String m_Player_id = null;
  /**
   * The [-,...,+] notes describe the expected text, but the setters accept any string, including
   * null or an empty value, so readers of these five fields must handle values outside that range
   * themselves.
   */
  private String m_Player_duplication = null;//[-,...,+]
  private String m_Player_change = null;//[-,...,+]
  private String m_Player_amount = null;//[-,...,+]
  private String m_Player_decomposition = null;//[-,...,+]
  private String m_Player_stedystate = null;//[-,...,+]

  /**
   * The GO fields are separate from the free-text function name, so a name can be present while
   * its GO term stays null, or the reverse.
   */
  private String m_PlayerName = null;//文字列
  private String m_MolecularFunction = null;//文字列
  private String m_MolecularFunction_GO= null;//文字列

  /**
   * Material and CellularComponent are yes/no flags kept as text next to a numeric count that is
   * also text; the class does not tie the count to the flag, so a count may be set while the flag
   * says no.
   */
  private String m_Material =null;//[yes,no]
  private String m_Material_no =null;//0,1,2,...文字列
  private String m_Material_classification =null;//文字列
  private String m_Material_auto =null;//文字列
  private String m_CellularComponent =null;//yes,no]
  private String m_CellularComponent_no=null;//0,1,2,...文字列
  private String m_CellularComponent_GO=null;//文字列

  /**
   * Each reaction is kept as a name/id pair, and because the two halves have separate setters, one
   * half can be null while the other is set.
   */
  private String m_TranscriptionalReaction=null;//文字列
  private String m_TranscriptionalReaction_id=null;//文字列
  private String m_TranslationalReaction=null;//文字列
  private String m_TranslationalReaction_id=null;//文字列
  private String m_DecompositionalReaction=null;//文字列
  private String m_DecompositionalReaction_id=null;//文字列

  /* PlayerLocation */
  private String m_Location_x=null;  //文字列
  /**
   * Both location coordinates stay strings, so any numeric use must parse them and must allow for
   * null when they were never set.
   */
  private String m_Location_y=null;  //文字列

  /* Player mark */
  private String m_OptionTextString_PreNumber= null;//文字列
  /**
   * The text shown before and after a number on the player mark is kept in two independent fields,
   * and either may be null.
   */
  private String m_OptionTextString_AfterNumber=null;//文字列
  
  /* regulationーLineLocation */
  private String m_LineLocation_x1=null;//文字列
  /**
   * The line endpoints (x1, y1) and (x2, y2) are four independent strings with no check that all
   * four are present together.
   */
  private String m_LineLocation_y1=null;  //文字列
  private String m_LineLocation_x2=null;  //文字列
  private String m_LineLocation_y2=null;  //文字列
  /**
   * The segment value is text, read as 0 or higher according to its note, but the setter does not
   * enforce any lower bound.
   */
  private String m_LineLocation_segment=null;  //文字列0,...

  /**
   * Set only in the constructor; every static call to getAll goes to the class and not to this
   * instance.
   */
  private PlayerPersister m_PlayerPersister = null;


  /**
   * Each new Player allocates its own PlayerPersister, so building many players also builds as
   * many persister objects.
   */
  public Player(){
    this.m_PlayerPersister = new PlayerPersister();
  }

  /**
   * Like every setter in this class, this one keeps the reference it is given, and a null argument
   * simply resets the field to its initial state.
   */
  public void setSpecies_ID(String value){
    this.m_Species_ID = value; 
  }
  public String getSpecies_ID(){
    return this.m_Species_ID; 
  }
  public void setBiologicalProcess_ID(String value){
    this.m_BiologicalProcess_ID = value; 
  }
  public String getBiologicalProcess_ID(){
    return this.m_BiologicalProcess_ID; 
  }
  public void setReaction_id(String value){
    this.m_Reaction_id = value; 
  }
  public String getReaction_id(){
    return this.m_Reaction_id; 
  }
  public void setTopTag(String value){
    this.m_TopTag = value; 
  }
  public String getTopTag(){
    return this.m_TopTag; 
  }

  public void setRegulator_id(String value){
    this.m_Regulator_id = value; 
  }
  public String getRegulator_id(){
    return this.m_Regulator_id; 
  }
  public void setPlayer_id(String value){
    this.m_Player_id = value; 
  }
  public String getPlayer_id(){
    return this.m_Player_id; 
  }
  public void setPlayer_duplication(String value){
    this.m_Player_duplication = value; 
  }
  public String getPlayer_duplication(){
    return this.m_Player_duplication; 
  }
  public void setPlayer_change(String value){
    this.m_Player_change = value; 
  }
  public String getPlayer_change(){
    return this.m_Player_change; 
  }
  public void setPlayer_amount(String value){
    this.m_Player_amount= value; 
  }
  public String getPlayer_amount(){
    return this.m_Player_amount; 
  }
  public void setPlayer_decomposition(String value){
    this.m_Player_decomposition = value; 
  }
  public String getPlayer_decomposition(){
    return this.m_Player_decomposition; 
  }
  public void setPlayer_stedystate(String value){
    this.m_Player_stedystate = value; 
  }
  public String getPlayer_stedystate(){
    return this.m_Player_stedystate; 
  }
  public void setPlayerName(String value){
    this.m_PlayerName = value;
  }
  public String getPlayerName(){
       return this.m_PlayerName;
  }
  public void setMolecularFunction(String value){
    this.m_MolecularFunction = value;
  }
  public String getMolecularFunction(){
       return this.m_MolecularFunction;
  }
  public void setMolecularFunction_GO(String value){
    this.m_MolecularFunction_GO = value;
  }
  public String getMolecularFunction_GO(){
       return this.m_MolecularFunction_GO;
  }
  public void setMaterial(String value){
    this.m_Material =  value;
  }
  public String getMaterial(){
       return this.m_Material ;
  }
  public void setMaterial_no(String value){
    this.m_Material_no = value;
  }
  public String getMaterial_no(){
       return this.m_Material_no ;
  }
  public void setMaterial_classification(String value){
    this.m_Material_classification = value;
  }
  public String getMaterial_classification(){
       return this.m_Material_classification ;
  }
  public void setMaterial_auto(String value){
    this.m_Material_auto = value;
  }
  public String getMaterial_auto(){
       return this.m_Material_auto ;
  }
  public void setCellularComponent(String value){
    this.m_CellularComponent = value;
  }
  public String getCellularComponent(){
       return this.m_CellularComponent ;
  }
  public void setCellularComponent_no(String value){
    this.m_CellularComponent_no =  value;
  }
  public String getCellularComponent_no(){
       return this.m_CellularComponent_no ;
  }
  public void setCellularComponent_GO(String value){
    this.m_CellularComponent_GO = value;
  }
  public String getCellularComponent_GO(){
       return this.m_CellularComponent_GO ;
  }

  public void setTranscriptionalReaction(String value){
    this.m_TranscriptionalReaction = value;
  }
  public String getTranscriptionalReaction(){
       return this.m_TranscriptionalReaction ;
  }
  public void setTranscriptionalReaction_id(String value){
    this.m_TranscriptionalReaction_id = value;
  }
  public String getTranscriptionalReaction_id(){
       return this.m_TranscriptionalReaction_id ;
  }
  public void setTranslationalReaction(String value){
    this.m_TranslationalReaction = value;
  }
  public String getTranslationalReaction(){
       return this.m_TranslationalReaction ;
  }
  public void setTranslationalReaction_id(String value){
    this.m_TranslationalReaction_id = value;
  }
  public String getTranslationalReaction_id(){
       return this.m_TranslationalReaction_id ;
  }
  public void setDecompositionalReaction(String value){
    this.m_DecompositionalReaction = value;
  }
  public String getDecompositionalReaction(){
       return this.m_DecompositionalReaction ;
  }
  public void setDecompositionalReaction_id(String value){
    this.m_DecompositionalReaction_id = value;
  }
  public String getDecompositionalReaction_id(){
       return this.m_DecompositionalReaction_id ;
  }

/* PlayerLocation */
    public void setLocation_x(String x){
       // The position is stored as text exactly as passed, so values such as "12.5" or "12" are
       // kept unchanged and are never normalised.
       this.m_Location_x = x ;
    }
    public String getLocation_x(){
       return this.m_Location_x ;
    }
    public void setLocation_y(String y){
       this.m_Location_y = y ;
    }
    public String getLocation_y(){
       return this.m_Location_y ;
    }

    public void setOptionTextString_PreNumber(String str){
       this.m_OptionTextString_PreNumber = str;
    }
    public String getOptionTextString_PreNumber(){
       return this.m_OptionTextString_PreNumber;
    }
    public void setOptionTextString_AfterNumber(String str){
       this.m_OptionTextString_AfterNumber = str;
    }
    public String getOptionTextString_AfterNumber(){
       return this.m_OptionTextString_AfterNumber;
    }

/* LineLocation */
    public void setLineLocation_x1(String x1){
       // The endpoint coordinates are stored without comparison, so x1 may be greater than x2 and
       // the order of the points is kept as the caller supplied it.
       this.m_LineLocation_x1 = x1;
    }
    public String getLineLocation_x1(){
       return this.m_LineLocation_x1;
    }
    public void setLineLocation_y1(String y1){
       this.m_LineLocation_y1 = y1;
    }
    public String getLineLocation_y1(){
       return this.m_LineLocation_y1;
    }
    public void setLineLocation_x2(String x2){
       this.m_LineLocation_x2 = x2;
    }
    public String getLineLocation_x2(){
       return this.m_LineLocation_x2;
    }
    public void setLineLocation_y2(String y2){
       this.m_LineLocation_y2 = y2;
    }
    public String getLineLocation_y2(){
       return this.m_LineLocation_y2;
    }
    public void setLineLocation_segment(String segment){
       this.m_LineLocation_segment = segment;
    }
    public String getLineLocation_segment(){
       return this.m_LineLocation_segment;
    }

  /**
   * Static entry point: it forwards the input string to PlayerPersister.getAll and returns that
   * raw Vector, so callers must cast its elements. Any InterruptedException, IOException or
   * TransformerException raised there passes straight to the caller.
   */
  public static Vector getAll(String data) throws java.lang.InterruptedException,
                           IOException,
                           TransformerException{
     return PlayerPersister.getAll(data);
    }
 
  public static void main(String[] argv){
  }
}
