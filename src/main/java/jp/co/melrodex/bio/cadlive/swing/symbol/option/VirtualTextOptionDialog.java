/*
 * Modal dialog for editing the reactant and product counts, sign, number and species name held by
 * a VirtualTextOption on a reaction. The constructor picks which choices each combo box offers,
 * and which combos are disabled, from the reaction's concrete type; jbInit then places every
 * control at fixed pixel positions. Callers fill in current values through the setters before
 * showing it. The OK handler validates the entries and copies them back into the
 * VirtualTextOption. It then adds or removes the text-option player and refreshes the virtual
 * symbol, the drawing, the equations and the FWE view, while Cancel hides the dialog and clears
 * the new-option flag of an option not yet made available.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator.VBFWReactionUpdator;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationIrrevConversion;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationRevConversion;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationLine;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class VirtualTextOptionDialog extends JDialog {
  JPanel jPanel1 = new JPanel();
  JLabel preLavel = new JLabel();
  JLabel afterLavel = new JLabel();
  JLabel playerLavel = new JLabel();
  JLabel errorLavel = new JLabel();
  JTextField playerText = new JTextField();
  JButton cancelButton = new JButton();
  JButton okButton = new JButton();

  /**
   * Number choices starting with "1" instead of a blank; numberCombo uses this list for every
   * reaction type.
   */
  String[] numComboList2 = {"1", "2", "3", "4", "5", "6", "7",
  "8", "9", "10", "poly", "hyper", "hypo"};

  /**
   * Reactant/product count choices where the blank first entry means no value; OK treats a blank
   * selection as not entered.
   */
  String[] numComboList = {"", "2", "3", "4", "5", "6", "7",
  "8", "9", "10", "poly", "hyper", "hypo"};

  /**
   * Single blank entry for a side the reaction type does not allow, always paired with a disabled
   * combo.
   */
  String[] numComboListNull = {""};

  String[] signComboList = {"", "+", "-"};

  /**
   * Sign lists limited to the direction of association (+) and elimination (-) lines.
   */
  String[] signComboListPlus = {"", "+"};
  String[] signComboListMinus = {"", "-"};

  /**
   * The four combos stay null until the constructor builds them, so the setters below work only
   * after construction.
   */
  JComboBox preCombo = null;

  JComboBox afterCombo = null;

  JComboBox signCombo = null;

  JComboBox numberCombo = null;

  BorderLayout borderLayout1 = new BorderLayout();

  VirtualTextOption virtualTextOption = null;
  private String title = "CADLIVE";

  /**
   * On these non-editable combos, a value that is not in the list leaves the current selection
   * unchanged.
   */
  public void setPreCombo(String preCombo) {
    this.preCombo.setSelectedItem(preCombo);
  }

  public void setAfterCombo(String afterCombo) {
    this.afterCombo.setSelectedItem(afterCombo);
  }

  public void setSignCombo(String signCombo) {
    this.signCombo.setSelectedItem(signCombo);
  }

  public void setNumberCombo(String numberCombo) {
    this.numberCombo.setSelectedItem(numberCombo);
  }

  public void setPlayerText(String playerText) {
    this.playerText.setText(playerText);
  }

  public VirtualTextOptionDialog(VirtualTextOption virtualTextOption,
				 ReactionIf reaction) {
    try {
      // Only the other three combos depend on the reaction type.
      numberCombo = new JComboBox(numComboList2);

      // Association lines: only the reactant count is editable and the sign is limited to blank or
      // +.
      if (reaction instanceof VirtualAssociationLine ||
          reaction instanceof VirtualAssociationChemLine) {
        preCombo = new JComboBox(numComboList);
        afterCombo = new JComboBox(numComboListNull);
        afterCombo.setEnabled(false);
        signCombo = new JComboBox(signComboListPlus);

      } else if (reaction instanceof VirtualEliminationLine ||
               reaction instanceof VirtualEliminationChemLine) {
        // Elimination lines mirror this: only the product count is editable and the sign is
        // limited to blank or -.
        preCombo = new JComboBox(numComboListNull);
        preCombo.setEnabled(false);
        afterCombo = new JComboBox(numComboList);
        signCombo = new JComboBox(signComboListMinus);
      } else if (reaction instanceof ConcentrationRevConversion ||
               // リバーシブルconcentration変換、不可逆のconcentration変換
               reaction instanceof
               ConcentrationIrrevConversion) {
        // Only the first two edge points are checked, so the reaction must have at least two; the
        // first one whose belong type differs from its connect ID decides the layout, with
        // direction 0 meaning the reactant side and 1 the product side.
        Vector vEp = reaction.getEdgePoints();
        for (int k = 0; k < 2; k++) { // left and right edge of reaction dir.
          EdgePoint ep = (EdgePoint) vEp.elementAt(k);
          // reactant side
          if (!ep.getBelongType().equals(ep.getConnectID()) &&
	      ep.getDirect() == 0) {
          // Reactant side: only the reactant count stays editable, sign and number are disabled
          // and the species field is made non-opaque.
          preCombo = new JComboBox(numComboList);
          afterCombo = new JComboBox(numComboListNull);
          afterCombo.setEnabled(false);
          signCombo = new JComboBox(signComboList);
          signCombo.setEnabled(false);
          numberCombo.setEnabled(false);
          playerText.setOpaque(false);

          break;
          // product side
          } else if (!ep.getBelongType().equals(ep.getConnectID()) &&
	  	     ep.getDirect() == 1) {
	    preCombo = new JComboBox(numComboListNull);
	    preCombo.setEnabled(false);
	    afterCombo = new JComboBox(numComboList);
	    signCombo = new JComboBox(signComboList);
	    signCombo.setEnabled(false);
	    numberCombo.setEnabled(false);
	    playerText.setOpaque(false);

	    break;
	  }
        }
        // A still-null preCombo means neither edge point matched, so both counts stay editable
        // while sign and number remain disabled.
        if (preCombo == null) {
          preCombo = new JComboBox(numComboList);
          afterCombo = new JComboBox(numComboList);
          signCombo = new JComboBox(signComboList);
          signCombo.setEnabled(false);
          numberCombo.setEnabled(false);
        }

      } else if (reaction instanceof ConcentrationSymbol) {
        // Concentration symbols get no editable count; only sign, number and species can be set.
        preCombo = new JComboBox(numComboList);
        preCombo.setEnabled(false);
        afterCombo = new JComboBox(numComboListNull);
        afterCombo.setEnabled(false);
        signCombo = new JComboBox(signComboList);

      } else {
        preCombo = new JComboBox(numComboList);
        afterCombo = new JComboBox(numComboList);
        signCombo = new JComboBox(signComboList);

      }
      jbInit(virtualTextOption);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit(VirtualTextOption virtualTextOption) throws Exception {
    this.virtualTextOption = virtualTextOption;
    // With a null layout every control is positioned only by the absolute bounds below, so moving
    // one means editing its Rectangle by hand.
    jPanel1.setLayout(null);
    preLavel.setText("Reactant");
    preLavel.setBounds(new Rectangle(20, 16, 60, 17));
    afterLavel.setText("Product");
    afterLavel.setBounds(new Rectangle(19, 44, 60, 17));
    preCombo.setBounds(new Rectangle(80, 13, 60, 21));
    afterCombo.setBounds(new Rectangle(80, 44, 60, 21));
    playerLavel.setText("Specie");
    playerLavel.setBounds(new Rectangle(15, 79, 60, 17));
    errorLavel.setText("");
    errorLavel.setBounds(new Rectangle(5, 135, 250, 17));
    signCombo.setBounds(new Rectangle(80, 76, 35, 21)); // combo-space start
    numberCombo.setBounds(new Rectangle(126, 76, 60, 21));
    playerText.setBounds(new Rectangle(20, 105, 220, 21)); // combo-space end
    cancelButton.setBounds(new Rectangle(80, 160, 79, 20));
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelButton_actionPerformed(e);
      }
    });
    okButton.setBounds(new Rectangle(170, 160, 79, 20));
    okButton.setText("OK");
    okButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okButton_actionPerformed(e);
      }
    });
    this.getContentPane().setLayout(borderLayout1);
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(preLavel, null);
    jPanel1.add(preCombo, null);
    jPanel1.add(afterLavel, null);
    jPanel1.add(afterCombo, null);
    jPanel1.add(playerLavel, null);
    jPanel1.add(errorLavel, null);

    jPanel1.add(signCombo, null);
    jPanel1.add(playerText, null);
    jPanel1.add(cancelButton, null);
    jPanel1.add(okButton, null);
    jPanel1.add(this.numberCombo, null);
    this.setTitle(title);
    // The size must be set before setDialogLocate, which centres the dialog using getSize().
    this.setSize(new Dimension(260, 210));
    this.setResizable(false);
    // Because the dialog is modal, setVisible(true) blocks the caller until OK or Cancel hides it.
    this.setModal(true);
    setDialogLocate();
  }

  void setDialogLocate(int x, int y) {
    this.setLocation(x, y);
  }

  void setDialogLocate() {

    // Centres the dialog on the screen; for example, a 1920x1080 screen and the 260x210 size give
    // the location (830, 435).
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension virtualTextOptionDialogSize = this.getSize();

    this.setLocation((screenSize.width - virtualTextOptionDialogSize.width) / 2,
                     (screenSize.height -
                      virtualTextOptionDialogSize.height) / 2);

  }

  void cancelButton_actionPerformed(ActionEvent e) {
    // An option that was never made available is being abandoned, so the reaction's new-option
    // flag is cleared.
    if(!virtualTextOption.getAvailable()){
      virtualTextOption.reaction.setNewVTextOption(false);
    }

    setVisible(false);
  }

  void okButton_actionPerformed(ActionEvent e) {
    // flg scores the input: each filled count adds 1, and the sign and the species name add 10
    // each. For example, reactant "2", sign "+" and species "ATP" give 1+10+10 = 21.
    int flg = 0;
    if (!"".equals( ( (String) preCombo.getSelectedItem())) &&
        preCombo.getSelectedItem() != null) {
      flg++;
    }
    if (!"".equals( ( (String) afterCombo.getSelectedItem())) &&
        afterCombo.getSelectedItem() != null) {
      flg++;
    }
    if (!"".equals( ( (String) signCombo.getSelectedItem())) &&
        signCombo.getSelectedItem() != null) {
      flg += 10;
    }
    if (!"".equals(playerText.getText()) && playerText.getText() != null) {
      flg += 10;
    }
    if (flg == 0) {
      errorLavel.setText("Please input/select data into several column.");
      return;
    }

    // sign と specie name の片方だけが入力されている場合はエラー
    if (10 <= flg &&
	flg < 20) {
      // flg from 10 to 19 means exactly one of sign or species was given without the other.
      errorLavel.setText("both sign and speciename must be input.");
      return;
    }

      // Every submission that gets this far has its species text checked, including one whose
      // species field is empty.
      AvailableData availableData = new AvailableData(null);
      if(!availableData.isAllowedPlayerName(playerText.getText()) ){
          String msg = "Please input suitable SpecieName.";
          errorLavel.setText(msg);
          return;
      }

    // Without both sign and species, an existing player would be deleted below; if a Whitebox
    // still holds a symbol for that player, the deletion is refused and the dialog stays open for
    // re-editing.
    if( (flg < 20 || flg == 100) && this.virtualTextOption.getTextOptionPlayer() != null ){
	VirtualTextOptionPlayer virtualTextOptionPlayer = this.virtualTextOption.getTextOptionPlayer();
	// Whitebox内にプロパティの格納されている項目があるかないか検索
	if( SymbolIf.imagePanel.getShapeCtrl().hasSymbolByWhitebox(virtualTextOptionPlayer) ){
		// Whitebox内のオブジェクトと連想
		String errorMessage = "The symbols stored in Whitebox cannot be deleted.";
		if(virtualTextOptionPlayer.getPlayerName().length()!=0)
			errorMessage += "[" + virtualTextOptionPlayer.getPlayerName() + "]";

		MessageDialog.error(MainPanel.NC, errorMessage);
		//ダイアログを閉じずに再編集を許可
		return;
	}
    }


    // Values are copied only after every check has passed; spaces in the species name become
    // underscores, so "AT P" is stored as "AT_P".
    this.virtualTextOption.setPreCombo( (String) preCombo.getSelectedItem());
    this.virtualTextOption.setAfterCombo( (String) afterCombo.getSelectedItem());
    this.virtualTextOption.setSignCombo( (String) signCombo.getSelectedItem());
    this.virtualTextOption.setNumberCombo( (String) numberCombo.getSelectedItem());
    this.virtualTextOption.setPlayerText(StringTool.replaceString(playerText.
        getText(), " ", "_"));
    errorLavel.setText("");
    setVisible(false);

    // Giving both sign and species (flg of at least 20) creates the text-option player; otherwise
    // an existing player is removed from the reaction.
    if( 20 <= flg
        && flg != 100 ){
      this.virtualTextOption.addTextOptionPlayer();
    }
    if( (flg < 20 || flg == 100)
	&& this.virtualTextOption.getTextOptionPlayer() != null ){
      // テキストオプション表示プレイヤーの削除
      this.virtualTextOption.reaction.vtextOptionPlayerDel();
    }
    // The first successful OK on a new option marks it available and tells the reaction it now has
    // a new text option.
    if(!this.virtualTextOption.getAvailable()){
      this.virtualTextOption.setAvailable(true);
      this.virtualTextOption.reaction.setNewVTextOption(true);
    }

    try{
      // The virtual symbol is updated from the option's reaction; a failure is printed and the
      // refresh below still runs.
      updateTextOption( this.virtualTextOption.getReactionIf() );
    }catch(Exception ex){
      ex.printStackTrace();
    }

    virtualTextOption.imagePanel.repaint();
    EquationMGR EQUATION_MGR =
      virtualTextOption.imagePanel.getShapeCtrl().NC.EQUATION_MGR;
    // Equations are regenerated after the repaint, and the FWE view is reloaded last through the
    // main panel.
    EQUATION_MGR.GenerateEquation(null);
    virtualTextOption.imagePanel.getShapeCtrl().NC.getMainPanel().reloadFWE();
  }

  /**
   * このメソッドは、ReactionオブジェクトからVirtualReactionオブジェクトを生成できるReactionIfクラスのオブジェクトを引数として、
   * VirtualSymbol名を変更する。このとき、textOptionPlayerに関する情報を反映する
   * @param reaction ReactionIf
   */
  public void updateTextOption(ReactionIf reaction) throws Exception {
      VBFWReactionUpdator updator = VBFWReactionUpdator.instance();
      updator.updateVirtualSymbolforTextOption(reaction);
  }

  /**
   * VBFWのTextOptionPlayerに対応するノードの名前を変更する
   */
    public void updateTextOption(String playerText) {
        // Does nothing when there is no name, no option or no player yet.
        if(playerText == null || this.virtualTextOption == null || this.virtualTextOption.getTextOptionPlayer() == null)
            return;
        VModelMGR vmodelMGR = VModelMGR.instance();
        VModel vmodel = vmodelMGR.getVModel();
        // The VBFW node is looked up in the current VModel by the player's ID; an unknown ID
        // leaves everything unchanged.
        VBFWNode node = vmodel.getTableOfVBFWNodes(this.virtualTextOption.getTextOptionPlayer().getID());
        if(node == null) return;
        node.setName(playerText);
    }

}
