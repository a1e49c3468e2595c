package jp.co.melrodex.bio.cadlive.XML.util.misc;

import java.io.File;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.index.CadliveHolderIndex;
import jp.co.melrodex.bio.cadlive.XML.index.IndexOverView;
import jp.co.melrodex.bio.cadlive.util.CadliveIni;

/**
 * Cadlive file Controller.
 */
public abstract class CadliveIOControl {

  protected static final String AUTHOR_ANONYMOUS = "anonymous";
  protected static final String AUTHOR_IPADDRESS = "UnknownHost";
  protected static final String XML_EXTENSION = "XML";

  /**
   *  Index file.
   */
  protected String indexFile = CadliveIni.getFilePath("index", "path");

  /**
   *  Data folder.
   */
  protected String dataPath =
      CadliveIni.getFilePath("GNetData", "path");


  /**
   *  Temp folder.
   */
  protected String tempPath =
      CadliveIni.getFilePath("GNetTemp", "path");

  /**
   *  Index of the Cadlive holder.
   */
  protected CadliveHolderIndex cadliveHolderIndex;

  /**
   * Cadlive IndexFile info.
   */
  protected Vector cadliveHolderIndexInfo = new Vector();



  /** getCadliveHolderIndex().
   */
  public CadliveHolderIndex getCadliveHolderIndex() {
    return cadliveHolderIndex;
  }

  /** isExistFile(String fileName).
   *  Checks whether the file exists.
   */
  protected boolean isExistFile(String fileName) {
    File checkFile =  new File(fileName);
    return checkFile.exists();
  }

  /** isExistDirectry(String pathName).
   *  Checks whether the directory exists.
   */
  protected boolean isExistDirectry(String pathName) {
    File checkPath = new File(pathName + "/.");
    return checkPath.exists();
  }

  /** makeDirectry(String directry).
   *  Creates the directory.
   */
  protected boolean makeDirectry(String directry) {
    File file = new File(directry);
    file.mkdirs();
    return true;
  }

  /** loadIndexFile().
   *  Loads the index file and copies its entries to cadliveHolderIndexInfo.
   */
  protected void loadIndexFile() {
    try {
      // If the constructor throws, no entries are added and cadliveHolderIndex keeps its previous
      // value.
      cadliveHolderIndex = new CadliveHolderIndex();
    }catch(Exception e) {
      System.out.println("IndexFile read error.");
      return;
    }
    Vector vIndex = cadliveHolderIndex.getCadliveHolderIndexInfo();
    cadliveHolderIndexInfo.clear();
    // A null entry list is treated as empty.
    for(int k = 0; vIndex != null && k < vIndex.size(); ++k) {
      IndexOverView index = (IndexOverView)vIndex.elementAt(k);
      if(index != null) {
        IndexSchema schema = new IndexSchema();
        schema.modelName = index.getModelName();
        schema.modelInfo = index.getModelInfo();
        schema.xmlFile = index.getXMLFile();
        schema.author = index.getAuthor();
        schema.ip = index.getIP();
        schema.date = index.getDate();
        // Entries replace those of any earlier load on the same object.
        cadliveHolderIndexInfo.add(schema);
      }
    }
  }


}
