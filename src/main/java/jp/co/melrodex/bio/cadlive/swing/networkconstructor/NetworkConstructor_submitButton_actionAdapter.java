/*
 * Handles the submit button by first opening a VSViewer over the MainPanel shared lists and the
 * current VModel's whitebox and BFW lists. A failure there is printed and does not stop what
 * follows. Next, the constructor's virtual symbols are converted into design data. AvailableData
 * then sets up regulator complexes and decomposition, and EquationMGR generates equations for the
 * reactions it reports as available. Finally, the DE view and the main viewer are reloaded.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.event.ActionEvent;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.util.debug.VSViewer;

/**
 * <p>Description:NetworkConstructor用の送信ボタンのアクションリスナ </p>
 */
class NetworkConstructor_submitButton_actionAdapter
    extends NCButtonActionListener {
  public NetworkConstructor_submitButton_actionAdapter(NetworkConstructor
      adaptee) {
    super(adaptee);
  }

  public void actionPerformed(ActionEvent e) {
    try {
      VModel vmodel = VModelMGR.instance().getVModel();
      new VSViewer(MainPanel.commSpecies,
                   MainPanel.commBProcess,
                   MainPanel.commCLayout,
                   MainPanel.commPanelInfo,
                   MainPanel.commCInformation,
                   MainPanel.commReaction,
                   MainPanel.commRegulator,
                   MainPanel.commPlayer,
                   MainPanel.commREquation,
                   MainPanel.commCEquation,
                   MainPanel.commLStatus,
                   vmodel.getListOfVWhiteboxes(),
                   vmodel.getListOfVBFWNodes(),
                   vmodel.getListOfVBFWSpecies(),
                   vmodel.getListOfVBFWReactions(),
                   vmodel.getListOfVBFWInnerLinks());
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    /** 仮想コントロールデータ（VCD）をネットワーク設計データ（NDD）へ変換*/
    getNetworkConstructor().updateVirtualSymbol();
    // Built only after updateVirtualSymbol has run, from the same MainPanel the conversion wrote
    // to.
    AvailableData availableData = new AvailableData(getNetworkConstructor().
        getMainPanel());
    availableData.setRegulatorComplexCellularLayout();
    availableData.DecompositionSet();
    EquationMGR equationMGR = new EquationMGR(getNetworkConstructor().
                                              getMainPanel());
    // The reaction set returned by AvailableReaction is the input that GenerateEquation works
    // from.
    equationMGR.GenerateEquation(equationMGR.AvailableReaction());
    getNetworkConstructor().reloadDE();
    getNetworkConstructor().MP.updateViewer();
  }

}
