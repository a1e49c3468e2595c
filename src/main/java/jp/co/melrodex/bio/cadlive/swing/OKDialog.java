/*
 * Shows a modal message box with one OK button, sized from the message length as in MessageDialog
 * but without widening short messages. jbInit builds everything on a null-layout panel. Pressing
 * OK only disposes the dialog, so no result is reported to the caller.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OKDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JButton jbtnOK = new JButton();
  JLabel jlblMassage = new JLabel();

  /**
   * コンポーネントデザインまでをするためのＢｏｒｄｅｒＬａｙｏｕｔ
   */
  BorderLayout borderLayout1 = new BorderLayout();

  ButtonGroup buttonGroup1 = new ButtonGroup();

  /**
   *
   * @param massage ダイアログに表示したいメッセージ
   * @param frame 親フレームオブジェクト
   * @param title ダイアログキャプション
   * @param modal モーダルかどうか
   */
  public OKDialog(String massage, Frame frame, String title, boolean modal) {
    // jbInit then forces the title to CADLIVE and the dialog to modal, replacing these arguments.
    super(frame, title, modal);
    try {
      jbInit(massage);
    }
    catch(Exception ex) {
      // A null message fails in jbInit and is only printed, leaving the dialog partly built.
      ex.printStackTrace();
    }

  }

  public OKDialog() {
    this("", null, "", false);
  }

  /**
   *
   * @param strMassage ダイアログを表示するためのメッセージ
   */
  public OKDialog(String strMassage) {
    this(strMassage, null, "", false);
  }
  /**
   * ＧＵＩデザインの始まりをあらわすメソッド
   * @param Massage ダイアログに表示させるメッセージを取得
   * @throws Exception
   */
  void jbInit(String Massage) throws Exception {
    // Six pixels per character plus 20, so a 30-character message gives a width of 200; the height
    // stays fixed at 155.
    int intWidth=Massage.length()*6+20;
    panel1.setLayout(null);
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("CADLIVE");
    this.setSize(new Dimension(intWidth,155));
    this.getContentPane().setLayout(borderLayout1);
    // These size hints have no effect under the null layout; setBounds places the button.
    jbtnOK.setAlignmentX(10.0F);
    jbtnOK.setMaximumSize(new Dimension(20, 20));
    jbtnOK.setMinimumSize(new Dimension(1, 1));
    jbtnOK.setPreferredSize(new Dimension(10, 10));
    jbtnOK.setVisible(true);
    jbtnOK.setMnemonic('O');
    jbtnOK.setText("OK");
    jbtnOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jbtnOKactionPerformed(e);
      }
    });
    panel1.setToolTipText("");
    jbtnOK.setText("OK");
    // At width 200 the 81-pixel button starts at x 50.
    jbtnOK.setBounds(new Rectangle((intWidth-20)/2-40, 80, 81, 32));
    jbtnOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jbtnOKactionPerformed(e);
      }

    });
    jlblMassage.setText(Massage);
    // Always equals 20, since intWidth is the estimated text width plus 20.
    int intLabelX=intWidth-Massage.length()*6;
    jlblMassage.setBounds(new Rectangle(intLabelX, 25, intWidth-20, 25));
    panel1.add(jlblMassage, null);
    panel1.add(jbtnOK, null);
    this.getContentPane().add(panel1, BorderLayout.CENTER);
  }


  void jbtnOKactionPerformed(ActionEvent e) {
    this.dispose();
  }
}
