/*
 * Writes a debugging frameset page and a cover page, then has one viewer per table write its own
 * HTML file from the lists passed in. All the work happens in the constructor. write() first
 * stores the frameset and the cover under data/, then the index viewer and the table viewers are
 * called one after another. Each viewer is obtained through its instance() method and given one
 * list; several take the same list, and every Stored viewer takes the whitebox list. The frameset
 * shows the index page on the left and the cover in the right frame named list.
 */
package jp.co.melrodex.bio.cadlive.util.debug;

import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;

/**
 * 以下のようなViewerの画面を基本画面として出力をするクラスです。
 * +=============================
 * | VSViewerIndex | VSCover
 * |               |
 * |               |
 * |               |
 * |               |
 * |               |
 * |               |
 * |               |
 * |               |
 * +-----------------------------
 * VSViewerIndex、VSCoverは基本画面を出力する中で生成される。
 *
 */
public class VSViewer {
  /* -------------------------------------
   * Fields.
   * ------------------------------------- */
  /** 出力先ファイル */
  public static final String FILE = "VSViewer.html";
  /** 出力先ファイル */
  public static final String COVER_FILE = "VSCover.html";


  /**
   * Two-column frameset giving 20% to the index page and 80% to the right pane, which starts on
   * the cover; the src values are relative, so they resolve against the frameset's own folder,
   * data/, where write() stores it and the cover.
   */
  private static final String TEMPLATE =
  "<html>                                                    \n" +
  "  <frameset cols=20%,80%>                                 \n" +
  "    <frame name=\"index\" src=VSViewerIndex.html> \n" +
  "    <frame name=\"list\" src=" + COVER_FILE + ">  \n" +
  "  </frameset>                                             \n" +
  "</html>                                                   \n";

  /**
   * Starting page for the right pane, asking the user to choose a viewer from the index.
   */
  private static final String COVER_TEMPLATE =
  "<html>                                               \n" +
  "  <body>                                             \n" +
  "  <center>表示するViewerを選択してください。</center>\n" +
  "  </body>                                            \n" +
  "</html>                                              \n";

  /** インスタンス */
  protected static VSViewer viewer;

  /** コンストラクタ
   * @param vspeciesList VSpecies
   * @param vbiologicalProcessList VBiologicalProcess
   * @param vcellularLayoutList VCellularLayout
   * @param vpanelInformationList VPanelInformation
   * @param vcolorInfomationList VColorInfomation
   * @param vreactionList VReaction
   * @param vregulatorList VRegulator
   * @param vplayerList VPlayer
   * @param vreactionEquationList VReactionEquation
   * @param vchemicalEquationList VChemicalEquation
   * @param vlineStatusList VLineStatus
   * @param vwhiteboxList VWhitebox
   */
  public VSViewer(
      Vector vspeciesList, Vector vbiologicalProcessList, Vector vcellularLayoutList,
      Vector vpanelInformationList, Vector vcolorInfomationList, Vector vreactionList,
      Vector vregulatorList, Vector vplayerList, Vector vreactionEquationList,
      Vector vchemicalEquationList, Vector vlineStatusList, Vector vwhiteboxList,
      Vector vBFWNodeList, Vector vBFWDividedProteinList, Vector vBFWReactionList, Vector vBFWInnerLinkList)
      throws InterruptedException, FileLockException, IOException {
    // 基本画面を出力
    write();

    // Index画面を作成
    VSViewerIndex vsViewerIndex = VSViewerIndex.instance();  
    // The frameset and cover are written before any viewer runs; since every call here can throw,
    // a failure part way leaves the files written so far in place and skips the rest.
    vsViewerIndex.write();

    // VSpecies テーブルのデータを出力
    VSpeciesViewer vspeciesViewer = VSpeciesViewer.instance();
    vspeciesViewer.write(vspeciesList);

    // VBiologicalProcess テーブルのデータを出力
    VBiologicalProcessViewer vbiologicalProcessViewer = VBiologicalProcessViewer.instance();
    vbiologicalProcessViewer.write(vbiologicalProcessList);

    // VCellularLayout テーブルのデータを出力
    VCellularLayoutViewer vcellularLayoutViewer = VCellularLayoutViewer.instance();
    vcellularLayoutViewer.write(vcellularLayoutList);

    // VPanelInformation テーブルのデータを出力
    VPanelInformationViewer vpanelInformationViewer = VPanelInformationViewer.instance();
    vpanelInformationViewer.write(vpanelInformationList);

    // VColorInfomation テーブルのデータを出力
    VColorInfomationViewer vcolorInfomationViewer = VColorInfomationViewer.instance();
    vcolorInfomationViewer.write(vcolorInfomationList);

    // VPlayer テーブルのデータを出力
    VPlayerViewer vplayerViewer = VPlayerViewer.instance();
    vplayerViewer.write(vplayerList);

    // VReaction テーブルのデータを出力
    VReactionViewer vreactionViewer = VReactionViewer.instance();
    vreactionViewer.write(vreactionList);

    // VRegulator テーブルのデータを出力
    VRegulatorViewer vregulatorViewer = VRegulatorViewer.instance();
    // The VRegulator list becomes data/VRegulatorViewer.html through VRegulatorViewer, which
    // builds the whole table in memory before writing.
    vregulatorViewer.write(vregulatorList);

    // VReactionEquation テーブルのデータを出力
    VReactionEquationViewer vreactionEquationViewer = VReactionEquationViewer.instance();
    vreactionEquationViewer.write(vreactionEquationList);

    // VChemicalEquation テーブルのデータを出力
    VChemicalEquationViewer vchemicalEquationViewer = VChemicalEquationViewer.instance();
    vchemicalEquationViewer.write(vchemicalEquationList);

    // VLineStatus テーブルのデータを出力
    VLineStatusViewer vlineStatusViewer = VLineStatusViewer.instance();
    vlineStatusViewer.write(vlineStatusList);

    // VWhitebox テーブルのデータを出力
    VWhiteboxViewer vwhiteboxViewer = VWhiteboxViewer.instance();
    vwhiteboxViewer.write(vwhiteboxList);


    // VBFWDomain テーブルのデータを出力
    VBFWDomainViewer vBFWDomainViewer = VBFWDomainViewer.instance();
    // The domain viewer is given the divided-protein list, the same Vector later passed to
    // VBFWDividedProteinViewer, so both tables are built from one list.
    vBFWDomainViewer.write(vBFWDividedProteinList);

    VBFWNodeViewer vBFWNodeViewer = VBFWNodeViewer.instance();
    // This is the only place vBFWNodeList is used.
    vBFWNodeViewer.write(vBFWNodeList);


    // VBFWDividedProtein テーブルのデータを出力
    VBFWDividedProteinViewer vBFWDividedProteinViewer = VBFWDividedProteinViewer.instance();
    vBFWDividedProteinViewer.write(vBFWDividedProteinList);

    // VBFWReaction テーブルのデータを出力
    VBFWReactionViewer vBFWReactionViewer = VBFWReactionViewer.instance();
    vBFWReactionViewer.write(vBFWReactionList);

    // VBFWReactionReference テーブルのデータを出力
    VBFWReactionReferenceViewer vBFWReactionReferenceViewer = VBFWReactionReferenceViewer.instance();
    // The reaction-reference viewer also takes vBFWReactionList, so the reaction and reference
    // tables come from the same list.
    vBFWReactionReferenceViewer.write(vBFWReactionList);

    // VBFWInnerLink テーブルのデータを出力
    VBFWInnerLinkViewer vBFWInnerLinkViewer = VBFWInnerLinkViewer.instance();
    vBFWInnerLinkViewer.write(vBFWInnerLinkList);


    // 以下、データ展開用Viewer に　vwhiteboxList を渡す


    // StoredVBFWNode テーブルのデータを出力
    StoredVBFWNodeViewer storedVBFWNodeViewer = StoredVBFWNodeViewer.instance();
    // From here on each Stored viewer receives vwhiteboxList rather than a list of its own type;
    // it is the same Vector already given to VWhiteboxViewer above.
    storedVBFWNodeViewer.write(vwhiteboxList);

    StoredVBFWDomainViewer storedVBFWDomainViewer = StoredVBFWDomainViewer.instance();
    storedVBFWDomainViewer.write(vwhiteboxList);

    StoredVBFWReactionViewer storedVBFWReactionViewer = StoredVBFWReactionViewer.instance();
    storedVBFWReactionViewer.write(vwhiteboxList);
    
    StoredVBFWInnerLinkViewer storedVBFWInnerLinkViewer = StoredVBFWInnerLinkViewer.instance();
    storedVBFWInnerLinkViewer.write(vwhiteboxList);

    StoredVWhiteboxViewer storedVWhiteboxViewer = StoredVWhiteboxViewer.instance();
    storedVWhiteboxViewer.write(vwhiteboxList);




    // StoredVPlayer テーブルのデータを出力
    StoredVPlayerViewer storedVPlayerViewer = StoredVPlayerViewer.instance();
    // The Stored player, reaction and regulator viewers likewise get vwhiteboxList, not
    // vplayerList, vreactionList or vregulatorList.
    storedVPlayerViewer.write(vwhiteboxList);

    // StoredVReaction テーブルのデータを出力
    StoredVReactionViewer storedVReactionViewer = StoredVReactionViewer.instance();
    storedVReactionViewer.write(vwhiteboxList);

    // StoredVRegulator テーブルのデータを出力
    StoredVRegulatorViewer storedVRegulatorViewer = StoredVRegulatorViewer.instance();
    storedVRegulatorViewer.write(vwhiteboxList);

  }

  /**
   * 基本画面を出力します。
   * @throws InterruptedException スレッドの割込みが発生しました。
   * @throws FileLockException ロックが取得できなかった場合発生します。
   * @throws IOException ファイルが無い等の理由により存在しない場合。
   * @see jp.co.melrodex.bio.util.misc.FileLockException
   */
  private void write() throws InterruptedException, FileLockException, IOException
  {
    // Both files go under data/, the folder VRegulatorViewer also writes to, so the frameset's
    // relative src values point at files in the same place; each call writes a fixed string, so
    // both files have identical content on every run.
    FileTool.write("data/" + FILE, TEMPLATE);
    FileTool.write("data/" + COVER_FILE, COVER_TEMPLATE);
  }
}
