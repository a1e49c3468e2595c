/*
 * A modal dialog that lists species rows in a WarningPlayerTable under a message, optionally with
 * an ErrorWarningLabel counter, and records in selectFlag whether Submit, Cancel or Ignore ended
 * it. Submit first checks the name in column 6 of each row, skipping rows whose kind in column 7
 * is a complex or modified form. It then converts the rows, updates AvailableData, regenerates
 * equations and reloads the MainPanel views. Finally it closes and asks DataEditor for duplicate
 * species, showing them in a new dialog of the same kind. The counter constructors write the
 * number of duplicates into the caller's count array.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.misc.DataEditorConverter;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table.WarningPlayerTable;

/**
 * <ul>
 *  <li>メッセージをコンストラクタの引数から与える  <br>
 *  <li>カウンタ表示の有無を選択可能  <br>
 * </ul>
 */
public class WarningPlayerDialog
    extends JDialog {
  /**
   * Values for selectFlag, which is 0 until a button or the window close sets it.
   */
  public static final int SUBMIT = 1;
  public static final int CANCEL = 2;
  public static final int IGNORE = 3;

  private static final String DEFAULT_TITLE = "Warning";

  /**
   * Used to place the three buttons from the right edge leftward, each 80 pixels apart including
   * the 5-pixel gap.
   */
  private static final int BUTTON_WHIDTH = 75;
  private static final int BUTTON_HEIGHT = 20;

  private int selectFlag;
  /**
   * Shared with the caller. Only count[countIndex] is written, in okButton_actionPerformed.
   */
  private int[] count;
  private int countIndex;

  private String  message;
  private JPanel basePanel;
  private JScrollPane playerScrollPane;
  private WarningPlayerTable playerTable;

  private JButton okButton;
  private JButton cancelButton;
  private JButton ignoreButton;

  private JLabel messageLabel;
  private ErrorWarningLabel errorWarningLabel;
  /**
   * Decides the layout and whether the counter label is added. Only the four-argument constructor
   * sets it to false, before jbInit reads it.
   */
  private boolean hasCounter = true;

  /**
   * Fills the table from getTestData instead of caller rows, and is the only constructor that
   * calls playerTable.reload.
   */
  public WarningPlayerDialog(Frame frame, String title, String message, int[] count, int countIndex) {
    super(frame, title, true);

    try {
      this.message = message;
      this.count = count;
      this.countIndex = countIndex;
      selectFlag = 0;
      basePanel = new JPanel();
      playerScrollPane = new JScrollPane();
      playerTable = new WarningPlayerTable( MainPanel.DE, getTestData());
      okButton = new JButton();
      cancelButton = new JButton();
      ignoreButton = new JButton();
      messageLabel = new JLabel();
      errorWarningLabel = new ErrorWarningLabel(countIndex, count);

      jbInit();
      playerTable.reload();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * Shows the caller's rows with a counter; it is used for the duplicate-species follow-up.
   */
  public WarningPlayerDialog(Frame frame, Vector data, String title, String message, int[] count, int countIndex) {
    super(frame, title, true);

    try {
      this.message = message;
      this.count = count;
      this.countIndex = countIndex;
      selectFlag = 0;
      basePanel = new JPanel();
      playerScrollPane = new JScrollPane();
      playerTable = new WarningPlayerTable( MainPanel.DE, data);
      okButton = new JButton();
      cancelButton = new JButton();
      ignoreButton = new JButton();
      messageLabel = new JLabel();
       errorWarningLabel = new ErrorWarningLabel(countIndex, count);

      jbInit();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Has no counter. count and countIndex are assigned from themselves and stay null and 0, and
   * errorWarningLabel is never created, which jbInit tolerates because it only uses that label
   * when hasCounter is true.
   */
  public WarningPlayerDialog(Frame frame, Vector data, String title, String message) {
    super(frame, title, true);

    try {
      this.hasCounter = false;
      this.message = message;
      this.count = count;
      this.countIndex = countIndex;
      selectFlag = 0;
      basePanel = new JPanel();
      playerScrollPane = new JScrollPane();
      playerTable = new WarningPlayerTable( MainPanel.DE, data);
      okButton = new JButton();
      cancelButton = new JButton();
      ignoreButton = new JButton();
      messageLabel = new JLabel();

      jbInit();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  private void jbInit() throws Exception {

    // All bounds below are derived from this 460x450 size. The panel's preferred size is set to it
    // as well, so the later pack keeps the content area at that size.
    setSize(460, 450);
    setLocationRelativeTo(getRootPane());
    toFront(); // 前面へ
    setResizable(false);

    // Closing the window is treated as Cancel, so selectFlag never stays 0 after a title-bar
    // close.
    addWindowListener(new WarningPlayerDialog_WindowClosing(this));

    basePanel.setLayout(null);
    basePanel.setSize(getSize());
    basePanel.setPreferredSize(getSize());

    playerScrollPane.getViewport().add(playerTable, null);
    // With a counter the table starts at y=70 and is 450x330; without one it starts at y=35 and is
    // 450x375, taking the space the counter would use.
    if(hasCounter)
      playerScrollPane.setBounds(new Rectangle(5, 70, getWidth() - 10,
                                             getHeight() - 120));
    else
          playerScrollPane.setBounds(new Rectangle(5, 35, getWidth() - 10,
                                                 getHeight() - 75));

    // At 460x450 the buttons sit at y=425, with Submit at x=380, Cancel at x=300 and Ignore at
    // x=220.
    okButton.setBounds(new Rectangle(getWidth() - BUTTON_WHIDTH - 5,
                                     getHeight() - BUTTON_HEIGHT - 5,
                                     BUTTON_WHIDTH, BUTTON_HEIGHT));

    okButton.setText("Submit");
    okButton.addActionListener(new WarningPlayerDialog_okButton_actionAdapter(this));

    cancelButton.setBounds(new Rectangle(getWidth() - (BUTTON_WHIDTH + 5) * 2,
                                         getHeight() - BUTTON_HEIGHT - 5,
                                         BUTTON_WHIDTH, BUTTON_HEIGHT));

    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new WarningPlayerDialog_cancelButton_actionAdapter(this));


    ignoreButton.setBounds(new Rectangle(getWidth() - (BUTTON_WHIDTH + 5) * 3,
                                         getHeight() - BUTTON_HEIGHT - 5,
                                         BUTTON_WHIDTH, BUTTON_HEIGHT));
    ignoreButton.setText("Ignore");
    ignoreButton.addActionListener(new WarningPlayerDialog_ignoreButton_actionAdapter(this));

    messageLabel.setText(message);
    messageLabel.setFont(new java.awt.Font("Dialog", 1, 12));
    // With a counter, the message sits 10 pixels below the counter label's height; otherwise it is
    // at the top.
    if(hasCounter)
      messageLabel.setBounds(5, errorWarningLabel.getHeight() + 10, getWidth() - 5, 20);
    else
            messageLabel.setBounds(5, 10, getWidth() - 5, 20);

    this.getContentPane().add(basePanel);
    basePanel.add(playerScrollPane, null);
    basePanel.add(okButton, null);
    basePanel.add(cancelButton, null);
    basePanel.add(ignoreButton, null);

    if(hasCounter)
    basePanel.add(errorWarningLabel, null);

    basePanel.add(messageLabel, null);

  }

  /**
   * Meaningful after setVisible(true) returns; it returns 0 if nothing has set it.
   */
  public int getSelectFlag() {
    return selectFlag;
  }


  void okButton_actionPerformed(ActionEvent e) {

    // Set before validation, so a failed name check leaves SUBMIT recorded while the dialog stays
    // open.
    selectFlag = SUBMIT;

    AvailableData availableData = new AvailableData( MainPanel.DE.getMainPanel() );
    Vector data = playerTable.getData();
    for (int i = 0; i < data.size(); i++) {
      Vector row = (Vector) data.elementAt(i);

      // 種別
      String material = jp.co.melrodex.bio.util.misc.StringTool.parseString((String)row.elementAt(7));

      // 複合体・修飾体は名前チェックの対象外
      if(material.equals("complex") || material.equals("modifier_complex") || material.equals("modified"))
      	continue;

      // 名前の妥当性チェック
      String name = jp.co.melrodex.bio.util.misc.StringTool.parseString((String) row.elementAt(6));
      // Stops at the first disallowed name; nothing is converted or reloaded, and the dialog stays
      // open for editing.
      if( availableData.isAllowedPlayerName( name ) == false ){
        String msg = "Please input suitable SpecieName.";
        Object [] options = {"OK"};
        JOptionPane.showOptionDialog(this, msg, "CADLIVE", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
        return;
      }
    }

    // virtual symbol に変換
    DataEditorConverter.setToVirtualSymbolPlayer(data);

    // Reached only when every checked row has a name that isAllowedPlayerName accepts, and after
    // the rows have been converted.
    availableData.setPlayerNames();
    availableData.DecompositionSet();

    // equation add
    EquationMGR equationMGR = new EquationMGR();
    equationMGR.GenerateEquation(null);

    // reload 処理
    MainPanel mainPanel = MainPanel.DE.getMainPanel();
    mainPanel.reloadNC();
    mainPanel.reloadDE();
    mainPanel.reloadWhiteBoxWindow();

    // This dialog is closed before the duplicate check, so any follow-up dialog appears on its
    // own.
    setVisible(false);
    dispose();


    //************************************************************
    // 重複種チェック
    //************************************************************
    try {
      // 重複種チェック
      DataEditor de = MainPanel.DE;
      // Fetched after the reloads, so it reflects the data just submitted.
      Vector duplicationData = de.getDuplicationSpecieData();

      if(hasCounter)
        count[countIndex] = duplicationData.size();

      if (duplicationData.size() != 0) {
        WarningPlayerDialog dialog = null;
        if(hasCounter)
          dialog = new WarningPlayerDialog(null, duplicationData, getTitle(),message, count, countIndex);
        else
                  dialog = new WarningPlayerDialog(null, duplicationData, getTitle(),message);
        dialog.setVisible(true);

        // Only CANCEL is passed back; Ignore or Submit in the nested dialog leaves this dialog's
        // flag at SUBMIT.
        if (dialog.getSelectFlag() == CANCEL) {
          selectFlag = CANCEL;
          return;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void cancelButton_actionPerformed(ActionEvent e) {

  	selectFlag = CANCEL;
    setVisible(false);
    dispose();
  }

  /**
   * Shows an explanatory warning first, then records IGNORE and closes without converting or
   * reloading anything.
   */
  void ignoreButton_actionPerformed(ActionEvent e) {

      String msg = "If you ignore this warning, some problems may occur during simulation execution.";
      Object [] options = {"OK"};
      JOptionPane.showOptionDialog(this, msg, "CADLIVE", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);

      selectFlag = IGNORE;
      setVisible(false);
      dispose();
  }

  /**
   * Demo in which each click opens a counter dialog over test rows, writing into index 0 of a
   * three-element count array.
   */
  public static void main(String[] args) {
    try {
      // システムの Look&Feel に変える
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

      JFrame frame = new JFrame();
      JButton button = new JButton(" Click Here ");
      button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          int[] count = {0,0, 0,};
          WarningPlayerDialog me = new WarningPlayerDialog( null, getTestData(), DEFAULT_TITLE, "Test", count, 0 );
          me.show();
        }
      });

      frame.getContentPane().add(button);
      frame.setSize(300, 300);
      frame.show();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds 10 rows of 18 strings "0" to "17", so in each row the name column holds "6" and the
   * kind column holds "7".
   */
  public static Vector getTestData() {
    Vector data = new Vector();

    for (int i = 0; i < 10; i++) {
        Vector data2 = new Vector();
        data2.addElement("0");
        data2.addElement("1");
        data2.addElement("2");
        data2.addElement("3");
        data2.addElement("4");
        data2.addElement("5");
        data2.addElement("6");
        data2.addElement("7");
        data2.addElement("8");
        data2.addElement("9");
        data2.addElement("10");
        data2.addElement("11");
        data2.addElement("12");
        data2.addElement("13");
        data2.addElement("14");
        data2.addElement("15");
        data2.addElement("16");
        data2.addElement("17");
        data.addElement(data2);
      }

      return data;
    }

}
