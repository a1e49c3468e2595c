package jp.co.melrodex.bio.cadlive.XML.util.misc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/** Cadlive.XMLData read.
 *  Reads the name and modelInfo attributes of the &lt;model&gt; tag.
 */
public class CadliveHolderReader {


  private static final String MODEL = "model";
  private static final String MODEL_NAME = "name";
  private static final String MODEL_INFO = "modelInfo";

  // maximum number of characters read for a tag.
  private static final int BUFFER_MAX = 128;

  // flags for the tags already read.
  private boolean tagModelName = false;
  private boolean tagModelInfo = false;

  // attribute values read.
  private String modelNameBuff = "";
  private String modelInfoBuff = "";


  /** getModelNameBuff().
   */
  public String getModelNameBuff() {
    return modelNameBuff;    
  }
  public String getModelInfoBuff() {
    return modelInfoBuff;    
  }
  // clears the tag flags and the values read from the previous file.
  public void clearFlag() {
    tagModelName = false;
    tagModelInfo = false;
    modelNameBuff = "";
    modelInfoBuff = "";
  }

  /** readFile(File file, String dataPath).
   *  Reads the &lt;model&gt; tag of the file.
   */
  public IndexSchema readFile(File file, String dataPath) {
    // tagOn is true between a '<' and the following '>'.
    boolean tagOn = false;
    InputStreamReader fr = null;
    try {
      fr = new InputStreamReader(new FileInputStream(file), "SJIS");
      LineNumberReader lnr = new LineNumberReader(fr);
      StringBuffer tag = new StringBuffer();
      int ch = lnr.read();
      // read() returns -1 at end of file. A NUL character (0) also ends the scan.
      while(ch > 0) {
        // Newlines and spaces are dropped everywhere, so "< model" reads as "model". Tabs and '\r'
        // are kept.
        if(ch == '\n' || ch == ' ') {
          ch = lnr.read();
          continue;
        }
        if(ch == '<') {
          tag.setLength(0);
          tagOn = true;
        }else if(ch == '>') {
          tag.setLength(0);
          tagOn = false;
        }else {
          if (tagOn) {
            tag.append((char)ch);
            // The tag name is tested after every character. Any name that starts with "model",
            // ignoring case, matches as soon as its fifth character is read. getModelAttribute
            // then consumes the rest of the tag.
            if(getTagInfo(lnr, tag)) {
              tagOn = false;
            }
          }
          if (tagModelName && tagModelInfo) {
            break;
          }
        }
        ch = lnr.read();
      }
      lnr.close();
      fr.close();
    }catch(Exception e) {
      e.printStackTrace();
    }finally {
      if(fr != null) {
        try {
          fr.close();
        }catch(IOException e) {
          e.printStackTrace();
        }
      }
    }
    if(modelNameBuff == null) {
      return null;
    }
    IndexSchema schema = new IndexSchema();
    schema.modelName = modelNameBuff;
    schema.modelInfo = modelInfoBuff;
    // Only the file name is kept; dataPath is not used here.
    schema.xmlFile = file.getName();
    return schema;
  }

  /** getTagInfo(LineNumberReader lnr, StringBuffer tag).
   *  Reads the attributes when the tag is &lt;model&gt;.
   */
  private boolean getTagInfo(LineNumberReader lnr, StringBuffer tag) {
    if(tag.length() < 1) {
      return false;
    }
    String tagName = tag.toString().toUpperCase();
    // Once one <model> tag has been read in a file, later ones are ignored until clearFlag().
    if(!tagModelName && tagName.equals(MODEL.toUpperCase())) {
      getModelAttribute(lnr);
        return true;
    }
    return false;

  }

  /** getModelAttribute(LineNumberReader lnr).
   *  Reads the attributes of the &lt;model&gt; tag up to '&gt;'.
   */
  private boolean getModelAttribute(LineNumberReader lnr) {

    // Attribute names must equal "name" or "modelInfo" exactly, case-sensitive. The buffer is
    // reset after a value has been read into it and at each space.
    StringBuffer attribute = new StringBuffer();

    tagModelName = true;
    try {
      int ch = lnr.read();
      int buffcount = 0; 
      // At most BUFFER_MAX (128) characters are read, and skipped whitespace counts toward that
      // limit.
      while(ch > 0 && buffcount < BUFFER_MAX) { 
        if(ch == '\n' || ch == ' ') {
          attribute.setLength(0);
          ch = lnr.read();
          buffcount++; 
          continue;
        }
        // A '>' ends the tag, and readFile resumes from the next character.
        if(ch == '>') {
          return false;
        }
        attribute.append((char)ch);
        if(attribute.length() >= 1 && MODEL_NAME.equals(attribute.toString())) {
          if(getAttribute(lnr, MODEL_NAME)) {
            attribute = new StringBuffer();
          }
        }else if(attribute.length() >= 1
                 && MODEL_INFO.equals(attribute.toString())) {
          if(getAttribute(lnr, MODEL_INFO))
            attribute = new StringBuffer();
        }
        ch = lnr.read();
        buffcount++;
      }
    }catch(Exception e) {
      e.printStackTrace();
    }
    // fault.
    return false;
  }

  /** getAttribute(LineNumberReader lnr,String tagHeader).
   *  Reads the quoted value of one attribute of the &lt;model&gt; tag.
   */
  private boolean getAttribute(LineNumberReader lnr, String tagHeader) {

    // <model name="value">
    StringBuffer attribute = new StringBuffer();
    // checkOn turns on at '='. readOn turns on at the opening quote after it, and the loop ends at
    // the closing quote.
    boolean readOn = false;
    boolean checkOn = false;
    try {
      int ch = lnr.read();
      int buffcount = 0;
      // stops at the closing quote.
      while(ch > 0 && buffcount < BUFFER_MAX && (ch != '"' || !readOn)) {
        if(ch == '\n' || (!readOn && ch == ' ')) {
          ch = lnr.read();
          buffcount++;
          continue;
        }
        if(!readOn && (ch == '<' || ch == '>')) {
          return false;
        }
        if(ch == '=') {
          checkOn = true;
        }else {
          // Any character other than '=', a space or a newline before the '=' abandons the
          // attribute.
          if(!readOn && !checkOn) {
            return false;
          }
          if(ch == '"' && checkOn) {
            readOn = true;
          }else if(checkOn && readOn) {
            attribute.append((char)ch);
          }
        }
        ch = lnr.read();
        buffcount++;
      }
    }catch(Exception e) {
      e.printStackTrace();
    }
    // An empty value such as name="" leaves the stored value unchanged and returns false. Inside a
    // value, spaces are kept and newlines dropped, so ' = "E coli"' gives "E coli".
    if(attribute != null && attribute.length() > 0) {
      if(tagHeader.equals(MODEL_NAME)) {
        modelNameBuff = attribute.toString();
      }else {
        if(tagHeader.equals(MODEL_INFO)) {
          modelInfoBuff = attribute.toString();
        }else {
          return false;
        }
      }
      return true;
    }
    // no attribute value read.
    return false;
  }


}
