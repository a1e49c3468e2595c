/*
 * Shows a fixed-height message box whose width grows with the message text. It offers either a
 * single OK button or YES and NO buttons. The constructor runs jbInit first, which computes the
 * width and places the label on a null-layout panel. It then adds the button set for the chosen
 * dialog type at that width. Each button disposes the dialog and records a status in
 * intButtonStatus, which showMessage returns after centring the dialog on screen and showing it.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MessageDialog extends JDialog {
    /**
     * OKボタン、YesNoボタンを出力するための定数
     */
    public final static int OK_DIALOG=0, YES_NO_DIALOG=1;
    /**
     * どのボタンがクリックされたかを可視していするためのフラグ
     */
    public final static int CLICK=-1, OK_CLICK=0,YES_CLICK=0,NO_CLICK=1;

    /**
     * DIALOG_TYPE_OK_ONLY is the only value showMessage compares against; any other string, null
     * included, gives the YES/NO dialog.
     */
    public final static String DIALOG_TYPE_OK_ONLY="OK Dialog";
    public final static String DIALOG_TYPE_YES_NO="YesNo Dialog";
    /**
     * メッセージパネルとＯＫボタン、ＹＥＳボタン、ＮＯボタン
     *
     */
    public JPanel panelMessage = new JPanel();
    /**
     * All three buttons exist on every instance, but only those added by OkDialog or YesNoDialog
     * appear on the panel.
     */
    public JButton jbtnOK = new JButton();
    public JButton jbtnYes = new JButton();
    public JButton jbtnNo = new JButton();
    /**
     * ダイアログを表示させるメッセージのための変数
     */
    public JLabel jlblMessage = new JLabel();
    /**
     * このダイアログの長さを表す変数
     */
    private int mintWidth;
    /**
     * 押されたボタントのステイタス
     */
    public int intButtonStatus=CLICK;
    /**
     * コンポーネントデザインまでをするためのＢｏｒｄｅｒＬａｙｏｕｔ
     */
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonGroup buttonGroup1 = new ButtonGroup();

    /**
     * ＯＫのみとＹＥＳとＮＯがあるため
     * 押されたボタンをＳなたスを変数に格納し、その値を返却する
     * ダイアログを表示させるためのメッセージとボタンを出力するダイアログから取得する
     * このコンストラクターを選択する際は設定したほうが望ましい
     * @param message ダイアログに出す予定文字列
     * @param dialog ダイアログの種類 (OK_DIALOG / YES_NO_DIALOG)
     * @param frame 親ダイアログのControl
     * @param title ダイアログのタイトル
     * @param modal 親ダイアログとの間のModal状態
     */
    public MessageDialog(String message,int dialog,Frame frame,String title, boolean modal) {
        // jbInit later calls setModal(true) and setTitle("CADLIVE"), so the title and modal
        // arguments passed here are replaced.
        super(frame,title,modal);
        try {
            // jbInit must run before the button methods: it computes mintWidth, which positions
            // the buttons, and switches the panel to a null layout so their setBounds calls take
            // effect.
            jbInit(message,dialog);
            // A dialog value other than OK_DIALOG or YES_NO_DIALOG matches no case, so the dialog
            // shows only the message, sized with the YES/NO padding.
            switch(dialog){
                case OK_DIALOG:
                    OkDialog(mintWidth);
                    break;
                case YES_NO_DIALOG:
                    YesNoDialog(mintWidth);
                break;
            }
        }
        catch(Exception ex) {
            // Any exception, such as a null message failing on length() in jbInit, is only
            // printed; the dialog stays partly built and the constructor still returns.
            ex.printStackTrace();
        }

    }

    /**
     * Builds nothing: no label, buttons or size are set.
     */
    public MessageDialog() {
    }

    /**
     * ＯＫのみとＹＥＳとＮＯがあるため
     * 押されたボタンをＳなたスを変数に格納し、その値を返却する
     * ダイアログを表示させるためのメッセージとボタンを出力するダイアログから取得する
     * @param strMessage ダイアログをを表示するためのメッセージ
     * @param intDialog ダイアログの種類 (OK_DIALOG / YES_NO_DIALOG)
     */
    public MessageDialog(String strMessage, int intDialog) {
        // Passes no parent frame; the empty title is later replaced by jbInit.
        this(strMessage,intDialog,null,"",false);
    }

    public MessageDialog(String strMessage,String strTitle, int intDialog) {
        this(strMessage,intDialog,null,strTitle,false);
    }
    /**
     * ＧＵＩデザインの始まりをあらわすメソッド
     * ＯＫ，ＹＥＳ，ＮＯのタイプに関しては別のメソッドを呼び出す
     * @param message ダイアログに出す予定文字列
     * @param dialog ダイアログの種類
     */
    void jbInit(String message, int dialog) throws Exception {
        // Estimates 6 pixels per character plus a 20-pixel margin, so a 30-character message gives
        // 200.
        mintWidth=message.length()*6+20;
        int intMessageWidth=0;
        // Short messages are widened so the buttons fit: an OK dialog under 140 gains 40, and a
        // YES/NO dialog under 190 gains 90. intMessageWidth shifts the label back left by half the
        // added width. With 10 characters, 80 becomes 120 or 170.
        if(dialog==OK_DIALOG){
            if(mintWidth<140){
                mintWidth = mintWidth+40;
                intMessageWidth=20;
            }
        }else{
            if(mintWidth<190){
                mintWidth = mintWidth+90;
                intMessageWidth=45;
            }
        }
        // With a null layout every child is placed only by its setBounds rectangle.
        panelMessage.setLayout(null);
        this.setModal(true);
        this.setResizable(false);
        this.setTitle("CADLIVE");
        // Height is fixed at 155 whatever the message length; only the width varies.
        this.setSize(new Dimension(mintWidth,155));
        this.getContentPane().setLayout(borderLayout1);
        panelMessage.setToolTipText("");
        jlblMessage.setText(message);
        // Unpadded, this is always 20. With 10 characters it is 120-60-20 = 40
        // for OK and 170-60-45 = 65 for YES/NO.
        int intLabelX=mintWidth-message.length()*6-intMessageWidth;
        // The label spans the dialog width less 20, enough for the text at the estimated 6 pixels
        // per character.
        jlblMessage.setBounds(new Rectangle(intLabelX, 25, mintWidth-20, 25));
        panelMessage.add(jlblMessage, null);
        this.getContentPane().add(panelMessage, BorderLayout.CENTER);
    }
    /**
     * ＧＵＩデザイン
     * ＯＫのみのタイプをデザインするメソッド
     * @param mintWidth ダイアログの幅
     */
    void OkDialog(int mintWidth){
        // Under the null layout these size and alignment hints are ignored; the setBounds call
        // below alone places the button.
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
        // Centres an 81-pixel button in the width less 20; at width 200 it starts at x 50.
        jbtnOK.setBounds(new Rectangle((mintWidth-20)/2-40, 80, 81, 32));
        panelMessage.add(jbtnOK, null);
    }
    /**
     * ＧＵＩデザイン
     * ＹＥＳ・ＮＯのタイプをデザインするためのメソッド
     * @param mintWidth ダイアログの幅
     */
    void YesNoDialog(int mintWidth){
        jbtnYes.setAlignmentX(10.0F);
        jbtnYes.setMaximumSize(new Dimension(20, 20));
        jbtnYes.setMinimumSize(new Dimension(1, 1));
        jbtnYes.setPreferredSize(new Dimension(10, 10));
        jbtnYes.setVisible(true);
        jbtnYes.setMnemonic('0');
        jbtnYes.setText("YES");
        jbtnNo.setAlignmentX(10.0F);
        jbtnNo.setMaximumSize(new Dimension(20, 20));
        jbtnNo.setMinimumSize(new Dimension(1, 1));
        jbtnNo.setPreferredSize(new Dimension(10, 10));
        jbtnNo.setVisible(true);
        jbtnNo.setMnemonic('0');
        jbtnNo.setText("NO");
        jbtnYes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnYesactionPerformed(e);
            }

        });
        // YES starts 80 pixels left of centre and NO 20 pixels right of it, leaving a 19-pixel
        // gap; at width 200 they start at x 10 and x 110.
        jbtnYes.setBounds(new Rectangle((mintWidth-20)/2-80, 80, 81, 32));
        jbtnNo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jbtnNoactionPerformed(e);
            }
        });
        jbtnNo.setBounds(new Rectangle((mintWidth-20)/2+20, 80, 81, 32));
        panelMessage.add(jbtnYes, null);
        panelMessage.add(jbtnNo, null);
    }
    /**
     * このクラスの機能を記述しているメソッド
     * 押されたボタンを取得しそのステイタスを返却する
     * @return 押されたボタンの値を返却する
     */
    public int getButtonStatus(){
        // Returns CLICK (-1) until a button is pressed; OK and YES both give 0, so the dialog type
        // is needed to tell them apart.
        return intButtonStatus;
    }

    void jbtnYesactionPerformed(ActionEvent e) {
        this.dispose();
        intButtonStatus = YES_CLICK;
    }

    /**
     * NO is the only button that records 1.
     */
    void jbtnNoactionPerformed(ActionEvent e) {
        this.dispose();
        intButtonStatus = NO_CLICK;
    }

    void jbtnOKactionPerformed(ActionEvent e) {
        this.dispose();
        intButtonStatus = OK_CLICK;
    }

    /**
     * Builds an OK-only or YES/NO dialog from the type string, centres it on the screen, shows it
     * and returns the recorded button status.
     */
    public static int showMessage(String message, String messageType){
        MessageDialog clsmassageDialog = null;
        if(DIALOG_TYPE_OK_ONLY.equals(messageType)){
            clsmassageDialog= new MessageDialog(message,OK_DIALOG);
        }else{
            clsmassageDialog=new MessageDialog(message,YES_NO_DIALOG);
        }
        // Centres using the size set by jbInit; on a 1920x1080 screen a 200x155 dialog lands at
        // (860, 462).
        Dimension screenSize =Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize=clsmassageDialog.getSize();
        clsmassageDialog.setLocation((screenSize.width - dialogSize.width)/2,(screenSize.height - dialogSize.height)/2);
        // jbInit made the dialog modal, so this call blocks until a button disposes it or the user
        // closes the window.
        clsmassageDialog.setVisible(true);
        // Closing the window without pressing a button runs no handler and leaves the initial
        // CLICK value of -1.
        return clsmassageDialog.intButtonStatus;
    }
}
