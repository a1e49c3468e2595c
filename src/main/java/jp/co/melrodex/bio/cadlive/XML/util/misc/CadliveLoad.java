package jp.co.melrodex.bio.cadlive.XML.util.misc;

/**
 * Loads the index file, building it when it does not exist.
 */
public class CadliveLoad extends CadliveIOControl {
  /**
   * Builds the index file if it does not exist.
   */
  public void submitLoad() throws Exception {
    if (indexFile == null || indexFile.length() < 5) {
      System.out.println("submitLoad():CadliveLoad"
                         + "    IndexFileName is " + indexFile);
      System.out.println("                         submitLoad()"
                         + " task stopped.");
      // Unlike BuildIndex, a bad index path is reported to the caller as an exception.
      throw new Exception();
    }
    // An existing index is neither rebuilt nor loaded here; the build runs only when the file is
    // missing.
    if (!isExistFile(indexFile)) {
      try {
        BuildIndex buildIndex = new BuildIndex();
        buildIndex.submitBuildIndex();
      }catch(Exception e) {
        throw e;
      }
    }

  }
}
