package jp.co.melrodex.bio.cadlive.XML.util.misc;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.index.CadliveHolderIndex;
import jp.co.melrodex.bio.cadlive.XML.index.IndexOverView;
import jp.co.melrodex.bio.util.misc.FileAccy;
import jp.co.melrodex.bio.util.misc.FileLock;

/**
 * Builds the index file from the &lt;model&gt; tags of the XML files
 * in the data folder or the temp folder.
 */
public class BuildIndex extends CadliveIOControl {

  /**
   *  Duplicate model name warning.
   */
  private static final String WARNING_DUPLICATE = "Model name is duplication.";

  /**
   *  Reader for the &lt;model&gt; tag of Cadlive files.
   */
  CadliveHolderReader holderReader = new CadliveHolderReader();

  /** submitBuildIndex().
   *  Builds the index file from the XML files of the data folder
   *  while holding the file lock.
   */
  public void submitBuildIndex() throws Exception {
    // An index path that is null or shorter than five characters stops the build here without an
    // exception. For example, "a.xm" (four characters) is rejected.
    if (indexFile == null || indexFile.length() < 5) {
      System.out.println("submitLoad():BuildIndex"
                         + "    IndexFileName is " + indexFile);
      System.out.println("                           submitLoad()"
                         + " task stopped.");
      return;
    }
    try {
      // Both build methods lock the same "./.lock" file in the working directory, so a data build
      // and a temp build never rewrite the index at the same time.
      FileLock fLock = new FileLock("./.lock");
      // The argument is 2*60*1000 = 120000 ms, that is, two minutes.
      fLock.lock(2*60*1000L);
      try {
        // Loading fills cadliveHolderIndexInfo with the old entries, so their author, ip and date
        // can be copied onto the rescanned files. Without an index file, that list stays empty and
        // scanned files get no such details.
        if(isExistFile(indexFile)) {
          loadIndexFile();  //load IndexFile
        }
        Vector vXMLFiles = selectXMLFiles(dataPath);
        // This replaces the index object set by loadIndexFile, so the old entries survive only in
        // cadliveHolderIndexInfo.
        cadliveHolderIndex = new CadliveHolderIndex(false);
        //check model name multi.
        Vector cadliveHolderIndexInfoShelter = scanCadliveData(vXMLFiles);
        // On a duplicate name the build aborts before store(), leaving the index file on disk
        // unchanged. The details are printed by checkIndexInfo, not carried in the exception.
        if (checkIndexInfo(cadliveHolderIndexInfoShelter) == false) {
          //duplicate exists
          throw new Exception();
        }
        // merge the previously loaded index entries into the new index.
        addShelterData(cadliveHolderIndex, cadliveHolderIndexInfoShelter,
                       cadliveHolderIndexInfo);
        cadliveHolderIndex.store();    // save index file
        System.out.println("cadliveHolderIndex.store()");
      }catch(Exception e) {
        throw e;
      }finally {
        // The lock is released even when the scan, the check or store() throws.
        fLock.releaseLock();
      }
    }catch(Exception e) {
      throw e;
    }
  }

  /** selectXMLFiles().
   *  Selects the XML files under the given folder, except the index file.
   */
  private Vector selectXMLFiles(String dataPath) {
    // Absolute paths are compared, so a relative indexFile still matches its scanned file and is
    // excluded.
    File index = new File(indexFile);
    Vector vXmlFiles = FileAccy.scanDirectoryEX(dataPath);
    Iterator iXmlFiles = vXmlFiles.iterator();
    while(iXmlFiles.hasNext()) {
      File file = (File)iXmlFiles.next();
      // Entries are removed through the iterator, which is the only way to drop elements from the
      // Vector during this loop.
      if(!file.isFile()) {
        // not a file.
        iXmlFiles.remove();
      }else if(file.getAbsolutePath().equals(index.getAbsolutePath())) {
        // the index file itself.
        iXmlFiles.remove();
      }else if(!checkExtension(file.getAbsolutePath(),XML_EXTENSION)) {
        // no XML extension.
        iXmlFiles.remove();
      }
    }
    return vXmlFiles;
  }

  /** scanCadliveData().
   *  Reads the &lt;model&gt; tag of each file in the data folder.
   */
  private Vector scanCadliveData(Vector vXMLFiles) {
    Vector vIndexInfo = new Vector();    //index infomation.
    for(int k = 0; k < vXMLFiles.size(); ++k) {
      File file = (File)vXMLFiles.elementAt(k);
      // The tag flags are per file. Without this reset, a <model> tag seen in an earlier file
      // would stop later files from being read.
      holderReader.clearFlag();
      IndexSchema schema = holderReader.readFile(file, dataPath);
      if(schema != null) {
        vIndexInfo.add(schema);
      }
    }
    return vIndexInfo;
  }

  /** create from <model name=""modelinfo=""> tag.
   */
  public void submitBuildIndexTemp() throws Exception {
    if (indexFile == null || indexFile.length() < 5) {
      System.out.println("submitLoad():BuildIndex"
                         + "    IndexFileName is " + indexFile);
      System.out.println("                           submitLoad()"
                         + " task stopped.");
      return;
    }
    try {
      FileLock fLock = new FileLock("./.lock");
      fLock.lock(2*60*1000L);
      try {
        if(isExistFile(indexFile)) {
          loadIndexFile();  //load IndexFile
        }
        Vector vXMLFiles = selectXMLFiles(tempPath);
        System.out.println("submitBuildIndexTemp@tempPath = " + tempPath);
        cadliveHolderIndex = new CadliveHolderIndex(false);
        //check model name multi.
        Vector cadliveHolderIndexInfoShelter = scanCadliveTemp(vXMLFiles);
        if (checkIndexInfo(cadliveHolderIndexInfoShelter) == false) {
          //duplicate exists
          throw new Exception();
        }
        // merge the previously loaded index entries into the new index.
        addShelterData(cadliveHolderIndex, cadliveHolderIndexInfoShelter,
                       cadliveHolderIndexInfo);

        cadliveHolderIndex.store();    // save index file
      }catch(Exception e) {
        throw e;
      }finally {
        fLock.releaseLock();
      }
    }catch(Exception e) {
      throw e;
    }
  }

  /** scanCadliveTemp().
   *  Reads the &lt;model&gt; tag of each file in the temp folder.
   */
  private Vector scanCadliveTemp(Vector vXMLFiles) {
    Vector vIndexInfo = new Vector();    //index infomation.
    for(int k = 0; k < vXMLFiles.size(); ++k) {
      File file = (File)vXMLFiles.elementAt(k);
      holderReader.clearFlag();
      IndexSchema schema = holderReader.readFile(file, tempPath);
      if(schema != null) {
        vIndexInfo.add(schema);
      }
    }
    return vIndexInfo;
  }

  /** checkIndexInfo().
   *  Logs every duplicate model name; returns false if any was found.
   */
  private boolean checkIndexInfo(Vector vIndexInfo) {
    // A null or empty list counts as having no duplicates.
    boolean errorFlg = true;
    // Every ordered pair is compared, so each duplicate pair is logged twice. Three files named
    // "A" log six pairs. Empty names are never treated as duplicates.
    for(int k = 0; vIndexInfo != null && k < vIndexInfo.size(); ++k) {
      IndexSchema schema = (IndexSchema)vIndexInfo.elementAt(k);
      for(int h = 0; vIndexInfo != null && h < vIndexInfo.size(); ++h) {
        IndexSchema schema2 = (IndexSchema)vIndexInfo.elementAt(h);
        if(h != k && schema.modelName.equals(schema2.modelName)
           && schema.modelName.length() > 0) {
          //duplicate.
          outErrorLog(WARNING_DUPLICATE, schema, schema2);
          errorFlg = false;
        }
      }
    }
    return errorFlg;
  }

  private void outErrorLog(String errorCategory, IndexSchema schema,
                         IndexSchema schema2) {
     System.out.println("BuildIndex::" + errorCategory + "\n"
                        + "\t" + schema.modelName + " " + schema.modelInfo
                        + "\n"
                        + "\t" + "filename=" + schema.xmlFile);
     System.out.println("\t" + schema2.modelName + " " + schema2.modelInfo
                        + "\n"
                        + "\t" + "filename=" + schema2.xmlFile + "\n");

  }



  private void outErrorLog(String errorCategory, IndexSchema schema,
                           String id) {
    System.out.println("BuildIndex::" + errorCategory + "\n"
                       + "\t" + schema.modelName + " " + schema.modelInfo + "\n"
                       + "\t" + "filename=" + schema.xmlFile);
    System.out.println("\t" + "Error point --> " + id + "\n");
  }


  // Copies the details of the loaded index entries onto the scanned entries
  // and adds every model not yet in the index.
  private void addShelterData(CadliveHolderIndex cadliveHolderIndex,
                              Vector vIndexInfo, Vector vShelter) {
    // The old index wins for modelInfo, author, ip and date on any file it already knew. Only
    // modelName comes from the fresh scan.
    for(int k = 0; vShelter != null && k < vShelter.size(); k++) {
      IndexSchema schema = (IndexSchema)vShelter.get(k);
      matchingDetail(schema,schema.xmlFile, vIndexInfo);
    }
    for(int k = 0; vIndexInfo != null && k < vIndexInfo.size(); k++) {
      IndexSchema schema = (IndexSchema)vIndexInfo.get(k);

      // Entries with no model name or no file name are left out of the index.
      if(schema.modelName == null || schema.xmlFile == null
         || schema.modelName.length() < 1 || schema.xmlFile.length() < 1) {
        continue;
      }

      boolean roop = true;
      Vector vOverView = cadliveHolderIndex.getCadliveHolderIndexInfo();
      // A name already present is not added again, so the first entry with a given name is the one
      // kept.
      for(int h = 0; h < vOverView.size(); ++h) {
        IndexOverView index = (IndexOverView)vOverView.get(h);
        if(schema.modelName.equals(index.getModelName())) {
          roop = false;
          break;
        }
      }

      if(roop) {
        IndexOverView setOverview = new IndexOverView();
        setOverview.setModelName(schema.modelName);
        setOverview.setModelInfo(schema.modelInfo);
        // Only the bare file name is stored; the folder is not recorded.
        setOverview.setXMLFile(new File(schema.xmlFile).getName());
        setOverview.setAuthor(schema.author);
        setOverview.setIP(schema.ip);
        setOverview.setDate(schema.date);
        cadliveHolderIndex.getCadliveHolderIndexInfo().add(setOverview);
      }
    }
  }

  // Copies the details of schema onto the first entry with the same xml file.
  private void matchingDetail(IndexSchema schema, String xmlPath,
                                  Vector vIndexInfo) {
    // null.
    if ( (schema == null) || (vIndexInfo == null) || (xmlPath == null) ) {
      return;
    }

    // Both sides hold bare file names: readFile stores getName() and addShelterData writes
    // getName(). Only the first matching entry is updated.
    for(int k = 0; k < vIndexInfo.size(); ++k) {
      IndexSchema schema2 = (IndexSchema)vIndexInfo.elementAt(k);
      if(!schema2.xmlFile.equals(xmlPath)) {
        continue;
      }
      schema2.modelInfo = schema.modelInfo;
      schema2.xmlFile = schema.xmlFile;
      schema2.author = schema.author;
      schema2.ip = schema.ip;
      schema2.date = schema.date;

      break;
    }
  }

  /** checkExtension() .
   * Checks the file extension, ignoring case.
   */
  private boolean checkExtension(String filename, String extension) {
    if (filename == null || extension == null
        || filename.length() < 1 || extension.length() < 1) {
      return false;
    }
    // find the last '.'.
    int offset;
    // The loop leaves offset at the last '.', or at -1 if there is none.
    for (offset = filename.length()-1;
        offset >=0 && filename.charAt(offset) != '.';
        offset--) {
    }

    // A dot at position 0 is not taken as an extension. For "/d/a.XmL", lastWord is "XmL", which
    // matches "XML" ignoring case.
    if (offset > 0) {
      String lastWord = filename.substring(offset+1);
      if (extension.toUpperCase().equals(lastWord.toUpperCase())) {
        return true;
      }
    }
    return false;
  }


  public static void main(String[] args) {

    try {
      System.out.println("BuildIndex    start...");
      System.out.println("              creating IndexFile");
      BuildIndex bi = new BuildIndex();
      bi.submitBuildIndex();
      System.out.println("BuildIndex     create IndexFile Completed.");
      Thread.sleep(1000);
    }catch(Exception e) {
      e.printStackTrace();
    }
  }
}
