/*
 * A modal dialog edits the reaction-stoichiometry text attached to a reaction symbol: reactant and
 * product coefficients, a sign, a count and a species name. The constructor picks each combo's
 * item list and enabled state from the reaction's concrete type, then jbInit lays out the widgets
 * and centers the window. On OK, the inputs are validated and copied into the TextOption. A
 * species player is then added or deleted, and the image panel is repainted. Cancel and window
 * closing only hide the dialog, and they notify the reaction when the TextOption was never
 * confirmed.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.AssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.AssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationIrrevConversion;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationRevConversion;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.EliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.EliminationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * <p>Title: TextOptionDialog</p>
 * <p>Description: TextOptionを設定するためのダイアログを表す </p>
 */
public class TextOptionDialog extends JDialog {
  JPanel jPanel1 = new JPanel();
  JLabel preLavel = new JLabel();
  JLabel afterLavel = new JLabel();
  JLabel playerLavel = new JLabel();
  JLabel errorLavel = new JLabel();
  JTextField playerText = new JTextField();
  JButton cancelButton = new JButton();
  JButton okButton = new JButton();
  /**
   * Item list for the count combo; it starts at "1" instead of a blank, and TextOptionPlayer omits
   * the count from the drawn label when it is "1".
   */
  String[] numComboList2 = {"1","2","3","4","5","6","7","8","9","10","poly", "hyper","hypo"};
  String[] numComboList = {"","2","3","4","5","6","7","8","9","10","poly", "hyper", "hypo"};
  /**
   * Single blank item, given to a combo that is disabled for the current reaction type.
   */
  String[] numComboListNull = {""};
  String[] signComboList = {"","+","-"};
  String[] signComboListPlus = {"","+"};
  String[] signComboListMinus = {"","-"};
  JComboBox preCombo = null;
  JComboBox afterCombo = null;
  JComboBox signCombo = null;
  JComboBox numberCombo = null;
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Target of the OK button; assigned in jbInit and read by every button and close handler.
   */
  TextOption textOption = null;
  /**
   * 反応物のコンボボックスの値を設定する
   * @param preCombo 反応物のコンボボックスの値
   */
  public void setPreCombo(String preCombo) {
    // On a non-editable JComboBox, a value that is not in the item list leaves the selection
    // unchanged; the combo exists only after the constructor has run.
    this.preCombo.setSelectedItem(preCombo);
  }
  /**
   * 生成物のコンボボックスの値を設定する
   * @param afterCombo 生成物のコンボボックスの値
   */
  public void setAfterCombo(String afterCombo) {
    this.afterCombo.setSelectedItem(afterCombo);
  }
  /**
   * 符号のコンボボックスの値を設定する
   * @param signCombo 符号のコンボボックスの値
   */
  public void setSignCombo(String signCombo) {
    this.signCombo.setSelectedItem(signCombo);
  }
  /**
   * プレーヤーの数のコンボボックスの値を設定する
   * @param numberCombo プレーヤーの数のコンボボックスの値
   */
  public void setNumberCombo(String numberCombo) {
    this.numberCombo.setSelectedItem(numberCombo);
  }
  /**
   * プレーヤーの名前を設定する
   * @param playerText プレーヤーの名前
   */
  public void setPlayerText(String playerText) {
    this.playerText.setText(playerText);
  }
  private String title = "CADLIVE";
  /**
   * コンストラクタ
   * @param textOption textOption
   * @param reaction 反応シンボル
   */
  public TextOptionDialog(TextOption textOption, ReactionIf reaction) {

    try {
      // The count combo always gets the full list; each branch below only decides whether it is
      // enabled.
      numberCombo = new JComboBox(numComboList2);

      // Association types accept only a reactant coefficient and a plus sign; elimination types
      // mirror this with the product side and a minus sign.
      if(reaction instanceof AssociationLine || reaction instanceof AssociationChemLine){
        preCombo = new JComboBox(numComboList);
        afterCombo = new JComboBox(numComboListNull);
        afterCombo.setEnabled(false);
        signCombo = new JComboBox(signComboListPlus);
      }else if(reaction instanceof EliminationLine || reaction instanceof EliminationChemLine){
        preCombo = new JComboBox(numComboListNull);
        preCombo.setEnabled(false);
        afterCombo = new JComboBox(numComboList);
        signCombo = new JComboBox(signComboListMinus);
      }else if(reaction instanceof ConcentrationRevConversion ||
               reaction instanceof ConcentrationIrrevConversion){
        // Checks edge points 0 and 1, so the reaction needs at least two. The first point whose
        // connect ID differs from its belong type decides the side: direction 0 enables the
        // reactant combo and direction 1 the product combo.
        Vector vEp = reaction.getEdgePoints();
        for(int k=0;k<2;k++){
          EdgePoint ep = (EdgePoint)vEp.elementAt(k);
          // 接続先が所属タイプと異なり、向きが0の場合
          if(!ep.getBelongType().equals(ep.getConnectID()) && ep.getDirect() == 0){
            preCombo = new JComboBox(numComboList);
            afterCombo = new JComboBox(numComboListNull);
            afterCombo.setEnabled(false);
            signCombo = new JComboBox(signComboList);
            signCombo.setEnabled(false);
            numberCombo.setEnabled(false);
            // Sign, count and name inputs are turned off for these conversions, leaving only the
            // coefficient editable.
            playerText.setOpaque(false);
            break;
          }
          // 接続先が所属タイプと異なり、向きが1の場合
          else if(!ep.getBelongType().equals(ep.getConnectID()) && ep.getDirect() == 1){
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
      }else if(reaction instanceof ConcentrationSymbol){
        // A concentration symbol takes only a sign, a count and a species name; both coefficient
        // combos stay disabled.
        preCombo = new JComboBox(numComboList);
        preCombo.setEnabled(false);
        afterCombo = new JComboBox(numComboListNull);
        afterCombo.setEnabled(false);
        signCombo = new JComboBox(signComboList);
      }else if(reaction instanceof BindingLine || reaction instanceof BindingChemLine){
        // Binding types allow only the reactant coefficient; the sign, count and product combos
        // are disabled.
        preCombo = new JComboBox(numComboList);
        afterCombo = new JComboBox(numComboList);
        signCombo = new JComboBox(signComboList);
        afterCombo.setEnabled(false);
        signCombo.setEnabled(false);
        numberCombo.setEnabled(false);
        playerText.setOpaque(false);
      }else{
        // Any other reaction type gets every combo enabled with the full lists.
        preCombo = new JComboBox(numComboList);
        afterCombo = new JComboBox(numComboList);
        signCombo = new JComboBox(signComboList);
      }
      // Layout needs the combos, so it must run after the type-specific branch has created them.
      jbInit(textOption);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * コンポーネントの初期化を行う
   * @param textOption textOption
   * @throws Exception  例外
   */
  private void jbInit(TextOption textOption) throws Exception {
    this.textOption = textOption;
    // 座標指定で配置する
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
    signCombo.setBounds(new Rectangle(80, 76, 35, 21));
    numberCombo.setBounds(new Rectangle(126, 76, 60, 21));
    playerText.setBounds(new Rectangle(20, 105, 220, 21));
    cancelButton.setBounds(new Rectangle(80, 160, 79, 20));
    cancelButton.setText("Cancel");
    //CANCELボタンを押した時にcancelButton_actionPerformedを動作させるイベント設定を行う
    cancelButton.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          cancelButton_actionPerformed(e);
        }
      });
    okButton.setBounds(new Rectangle(170, 160, 79, 20));
    okButton.setText("OK");
    //OKボタンを押した時にokButton_actionPerformedを動作させるイベント設定を行う
    okButton.addActionListener(
      new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          okButton_actionPerformed(e);
        }
      });
    getContentPane().setLayout(borderLayout1);
    getContentPane().add(jPanel1, BorderLayout.CENTER);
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
    jPanel1.add(numberCombo, null);
    //Frame title
    setTitle(title);
    setSize(new Dimension(260,210));
    setResizable(false);
    // Modal, so setVisible(true) blocks the caller until one of the handlers hides the dialog.
    setModal(true);
    // Centering reads getSize(), so it must come after setSize.
    setDialogLocate();
  }
  /**
   * このダイアログの位置を設定する
   * @param x 座標
   * @param y 座標
   */
  void setDialogLocate(int x, int y){
    setLocation(x, y);
  }
  /**
   * このダイアログの位置を設定する
   */
  void setDialogLocate(){
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension textOptionDialogSize = getSize();
    // Centers on the screen; for example, a 1920x1080 screen and this 260x210 dialog give (830,
    // 435).
    setLocation((screenSize.width - textOptionDialogSize.width) / 2,
                (screenSize.height - textOptionDialogSize.height) / 2);
  }
  /**
   * ウィンドウイベントの処理を行う
   * @param e イベント
   */
  protected void processWindowEvent(WindowEvent e) {
          // Only closing is acted on; it is treated like Cancel.
          if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                  //ダイアログを閉じるときにTextOptionがまだ未設置ならば、
                  //TextOptionをもつシンボル固有の処理を行う
                  if (!textOption.getAvailable()) {
                          textOption.reaction.setNewTextOption(false);
                   }
                   setVisible(false);
          }
  }
  /**
   * Cancelボタンを押したときの操作
   * @param e イベント
   */
  void cancelButton_actionPerformed(ActionEvent e) {
    //ボタンを押した時、TextOptionがまだ未設置ならば、
    //TextOptionをもつシンボル固有の処理を行う
    if (!textOption.getAvailable()) {
      textOption.reaction.setNewTextOption(false);
    }
    setVisible(false);
  }
  /**
   * OKボタンを押したときの操作
   * @param e イベント
   */
  void okButton_actionPerformed(ActionEvent e) {
    // Encodes the inputs as a score: 1 for each chosen coefficient and 10 each for a sign and a
    // species name. For example, reactant "2" plus sign "+" plus name "A" gives 21, and reactant
    // "2" alone gives 1.
    int flg = 0;
    //数値を選ぶコンボの値が選択されていれば+1
    if(!"".equals((String)preCombo.getSelectedItem()) && preCombo.getSelectedItem() != null){
      flg++;
    }
    //数値を選ぶコンボの値が選択されていれば+1
    if(!"".equals((String)afterCombo.getSelectedItem()) && afterCombo.getSelectedItem() != null){
      flg++;
    }
      //符号のコンボボックスの値が選択されていれば+10
      if(!"".equals((String)signCombo.getSelectedItem()) && signCombo.getSelectedItem() != null){
        flg += 10;
      }
      //プレーヤーの名前が入力されていれば+10
      if(!"".equals(playerText.getText()) && playerText.getText() != null){
        flg += 10;
      }
    //全部未選択であればエラー
    if(flg == 0){
      errorLavel.setText("Please input/select data into several column.");
      return;
    }
    //signとプレーヤー名の片方のみ入力はエラー
    if((10 <= flg) && (flg < 20)){
      errorLavel.setText("both sign and speciename must be input.");
      return;
    }
    String msg = "";
    // プレイヤー名が不正であればエラー
    AvailableData availableData = new AvailableData(null);
    // The name is checked even when it is empty.
    if (!availableData.isAllowedPlayerName(playerText.getText())) {
      msg = "Please input suitable SpecieName.";
      errorLavel.setText(msg);
      return;
    }

    // プレイヤー名、もしくは符号を消去した場合
    if ((flg < 20 || flg == 100) && textOption.getTextOptionPlayer() != null) {
      TextOptionPlayer player = textOption.getTextOptionPlayer();
      if (SymbolIf.imagePanel.getShapeCtrl().hasSymbolByWhitebox(player)) {
        msg = "The symbols stored in Whitebox cannot be deleted.";
        if (player.getPlayerName().length() != 0) {
          msg += "[" + player.getPlayerName() + "]";
        }
        MessageDialog.error(MainPanel.NC, msg);
        return;
      }
    }
    // Stores all values before the player is added or deleted below.
    textOption.setPreCombo((String)preCombo.getSelectedItem());
    textOption.setAfterCombo((String)afterCombo.getSelectedItem());
    textOption.setSignCombo((String)signCombo.getSelectedItem());
    textOption.setNumberCombo((String)numberCombo.getSelectedItem());
    // Spaces in the species name are stored as underscores, so "my gene" becomes "my_gene".
    textOption.setPlayerText(StringTool.replaceString(playerText.getText(), " ", "_"));
    errorLavel.setText("");
    setVisible(false);
    //signとプレーヤー名が入力されていればプレーヤーを追加する
    if(20 <= flg && flg != 100){
      textOption.addTextOptionPlayer();
    }
    //signかプレーヤー名が消去されていればプレーヤーを削除する
    if((flg < 20 || flg == 100) && textOption.getTextOptionPlayer() != null){
      textOption.reaction.textOptionPlayerDel();
    }
    //ダイアログを閉じるときにTextOptionが未設定ならば、
    //TextOptionをもつシンボル固有の処理を行う
    if(! textOption.getAvailable()){
      textOption.setAvailable(true);
      textOption.reaction.setNewTextOption(true);
    }
    // Repaints the shared image panel so the new label and player are drawn.
    textOption.callTextOptionUpdator();
    SymbolIf.imagePanel.repaint();
  }
}
