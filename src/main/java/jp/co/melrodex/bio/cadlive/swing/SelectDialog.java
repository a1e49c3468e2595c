/*
 * A modal print dialog that prints either the network image or the data editor contents. Both
 * pairs of radio buttons are kept exclusive by their own handlers, and the image extent choice
 * (full or visible area) is enabled only while the image target is chosen. Print asks for
 * confirmation, takes a page format from the page dialog, then builds either a multi-page Book of
 * PrintData or a single PrintImage job; shared static counters and the print date string are set
 * around the data print. The dialog is disposed after either print path.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jp.co.melrodex.bio.cadlive.swing.menuitem.PageCnt;
import jp.co.melrodex.bio.cadlive.swing.menuitem.PrintData;
import jp.co.melrodex.bio.cadlive.swing.menuitem.PrintImage;

public class SelectDialog extends JDialog {
   JPanel paneSelectDlg = new JPanel();
   private JButton buttonCancel = new JButton();
   private JButton buttonPrint = new JButton();

   public static final int REACTION = 0;
   public static final int PLAYER = 1;
   public static final int PLAYER_TITLE = 2;

   /**
    * The number of pages in the data printout, where 0 means not yet computed; it is set from the
    * page format at the first data print and reset to 0 only after a successful one.
    */
   private long mPrintCnt = 0;

   /**
    * These static counters are shared across instances and reset to zero after each successful
    * data print, together with int_print_status.
    */
   public static int pReactionCount = 0;        /** ページ数カウント変数（Reaction）*/
   public static int pPlayerCount    = 0;        /** ページ数カウント変数（Player）*/
   public static int int_print_status;           /** 何のSheetを印刷しているか判断 */

   /**
    * Set by getPrintDate on each confirmed print before the page dialog appears; it is public and
    * static, so it can be read without a dialog instance.
    */
   public static String str_print_date = "";

   /**
    * radioImage and radioData choose the print target, and radioImageAll and radioImageView choose
    * the image extent; in each pair the first starts selected.
    */
   JRadioButton radioImage = new JRadioButton("Network Constractor", true);
   JRadioButton radioData = new JRadioButton("Data Editer", false);
   JRadioButton radioImageAll = new JRadioButton("Full", true);
   JRadioButton radioImageView = new JRadioButton("View", false);
   JLabel messageLabel = new JLabel();
   BorderLayout borderLayout1 = new BorderLayout();
   ButtonGroup buttonGroup1 = new ButtonGroup();

    public SelectDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public SelectDialog() {
        this(null, "", false);
    }

    public void jbInit() throws Exception {
        // With a null layout every component is placed by setBounds inside the 400 by 200 window,
        // so moving or resizing one means editing its Rectangle.
        paneSelectDlg.setLayout(null);
        // Forces modal mode whatever flag the constructor got, including the false passed by the
        // no-argument constructor.
        setModal(true);
        setResizable(false);
        setTitle("CADLIVE");
        this.setSize(new Dimension(400, 200));
        this.getContentPane().setLayout(borderLayout1);
        buttonCancel.setText("Cancel");
        buttonCancel.setBounds(new Rectangle(300, 140, 80, 25));
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonCancel_actionPerformed(e);
            }
        });
        buttonPrint.setText("Print");
        buttonPrint.setBounds(new Rectangle(220, 140, 80, 25));
        buttonPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonPrint_actionPerformed(e);
            }
        });

        radioImage.setBounds(new Rectangle(60, 51, 220, 20));
        radioImage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioImage_actionPerformed(e);
            }
        });
        radioImageAll.setBounds(new Rectangle(80, 75, 70, 20));
        radioImageAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioImageAll_actionPerformed(e);
            }
        });
        radioImageView.setBounds(new Rectangle(150, 75, 70, 20));
        radioImageView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioImageView_actionPerformed(e);
            }
        });

        radioData.setBounds(new Rectangle(60, 100, 220, 20));
        radioData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioData_actionPerformed(e);
            }
        });
        messageLabel.setText("Please select the target window for print.");
        messageLabel.setBounds(new Rectangle(20, 20, 250, 20));
        paneSelectDlg.add(messageLabel, null);
        paneSelectDlg.add(radioImage, null);
        paneSelectDlg.add(radioImageAll, null);
        paneSelectDlg.add(radioImageView, null);
        paneSelectDlg.add(buttonPrint, null);
        paneSelectDlg.add(buttonCancel, null);
        paneSelectDlg.add(radioData, null);
        this.getContentPane().add(paneSelectDlg, BorderLayout.CENTER);
    }

    public void buttonCancel_mouseReleased(MouseEvent e) {
        this.dispose();
    }

    public void buttonCancel_actionPerformed(ActionEvent e) {
        setVisible(false);
        this.dispose();
    }

    public void buttonPrint_actionPerformed(ActionEvent e) {
        Object[] printOptions = { "YES", "NO" };
        // showOptionDialog returns the chosen index. YES is index 0, which equals YES_OPTION (0).
        // NO gives 1 and closing the box gives CLOSED_OPTION (-1), and both skip printing.
        int ans = JOptionPane
                .showOptionDialog(this,
                        "Are you sure that you cannot cancel this operation?",
                        "CADLIVE", JOptionPane.DEFAULT_OPTION,
                        JOptionPane.WARNING_MESSAGE, null, printOptions,
                        printOptions[0]);
        if (ans == JOptionPane.YES_OPTION) {

                PrinterJob job = PrinterJob.getPrinterJob();

                str_print_date = getPrintDate();

            // If the user cancels the page dialog, PrinterJob returns the default page unchanged
            // and printing goes on with it.
            PageFormat fmt = job.pageDialog(job.defaultPage());

            // Any state other than radioImage selected takes the data path.
            if (!radioImage.isSelected()) {
                  PrintData cls_printdata = new PrintData();
                  PageCnt clsPageCnt = new PageCnt();

                  // The page count is worked out from the paper size and imageable area only while
                  // mPrintCnt is 0; otherwise the earlier count is reused.
                  if (mPrintCnt == 0) {
                      mPrintCnt = clsPageCnt.getPageCnt(
                          fmt.getWidth(),
                          fmt.getHeight(),
                          fmt.getImageableX(),
                          fmt.getImageableY(),
                          fmt.getImageableWidth(),
                          fmt.getImageableHeight());
                  }

                  Book book_print = new Book();

                  // The same PrintData printable is appended once per page with the chosen format.
                  // For mPrintCnt 3 the Book holds three entries, all rendered by one object and
                  // told apart by the page index it receives.
                  for (int int_print_cnt = 0; int_print_cnt < mPrintCnt;
                       int_print_cnt++) {
                      book_print.append(cls_printdata, fmt);
                  }

                  job.setPageable(book_print);
                  try {
                      // The counters are reset only when print returns normally; on
                      // PrinterException they keep their values and an error box is shown.
                      job.print();

                      SelectDialog.pReactionCount = 0;
                      SelectDialog.pPlayerCount   = 0;
                      mPrintCnt = 0;
                      SelectDialog.int_print_status = 0;

                  } catch (PrinterException pe) {
                      System.out.println("DataPrint Error : " + pe);
                      JOptionPane.showMessageDialog(this, "Printing failed: " + pe.getMessage(),
                              "CADLIVE", JOptionPane.ERROR_MESSAGE);
                  }
                  this.dispose();
                }else{

                  // Full uses print type 0 with the default PrintImage. View passes the width and
                  // height of the network constructor's scroll-pane viewport, meaning the
                  // currently visible area, and uses type 1.
                  if (radioImageAll.isSelected()) {
                      PrintImage PrintImage1 = new PrintImage();
                      PrintImage1.setPrintType(0);
                      job.setPrintable(PrintImage1, fmt);
                      try {
                                    job.print();
                      } catch (PrinterException pe) {
                                    System.out.println(pe);
                                    JOptionPane.showMessageDialog(this, "Printing failed: " + pe.getMessage(),
                                            "CADLIVE", JOptionPane.ERROR_MESSAGE);
                      }
                  } else {
                      PrintImage PrintImage1 = new PrintImage(
                              jp.co.melrodex.bio.cadlive.swing.MainPanel.NC.getImagePanel().getScrollPane().
                                      getViewport().getSize().getWidth(),
                              jp.co.melrodex.bio.cadlive.swing.MainPanel.NC.getImagePanel().getScrollPane().
                                      getViewport().getSize().getHeight()
                      );
                      PrintImage1.setPrintType(1);
                      job.setPrintable(PrintImage1, fmt);
                      try {
                                    job.print();
                      } catch (PrinterException pe) {
                                    System.out.println(pe);
                                    JOptionPane.showMessageDialog(this, "Printing failed: " + pe.getMessage(),
                                            "CADLIVE", JOptionPane.ERROR_MESSAGE);
                      }
                  }
                  this.dispose();
           }
        }
    }

//個別ネットワーク
    protected void radioImage_actionPerformed(ActionEvent e) {
        // Selecting the image target clears radioData by hand and re-enables the extent choices.
        radioData.setSelected(false);
        radioImage.setSelected(true);
        radioImageAll.setEnabled(true);
        radioImageView.setEnabled(true);
    }

//データエディタ
    protected void radioData_actionPerformed(ActionEvent e) {
        radioImage.setSelected(false);
        radioData.setSelected(true);
        // The extent choices are disabled for data printing; their selection is kept for when the
        // image target is picked again.
        radioImageAll.setEnabled(false);
        radioImageView.setEnabled(false);
    }

//全画像
    protected void radioImageAll_actionPerformed(ActionEvent e) {
        // Ignored while disabled; otherwise keeps Full and View exclusive.
        if(radioImageAll.isEnabled()){
            radioImageView.setSelected(false);
            radioImageAll.setSelected(true);
        }
    }

//見えている分だけ
    protected void radioImageView_actionPerformed(ActionEvent e) {
        if(radioImageView.isEnabled()){
            radioImageAll.setSelected(false);
            radioImageView.setSelected(true);
        }
    }

/**
     * 現在日時を印刷用の文字列（yyyy/MM/dd HH:mm）で作成
     */
    public String getPrintDate(){
        // Uses the default calendar. MONTH is zero-based, so 1 is added: a MONTH value of 2
        // becomes 3 and is padded to "03". Day, hour (0 to 23) and minute get the same
        // single-digit padding, so 9 becomes "09".
        Calendar clnNow = Calendar.getInstance();
        String strDate = String.valueOf(clnNow.get(Calendar.YEAR)) + "/";

        if(clnNow.get(Calendar.MONTH) + 1 < 10) strDate = (strDate + "0");
        strDate = (new StringBuffer(String.valueOf(String.valueOf(strDate)))).append(clnNow.get(Calendar.MONTH) + 1).append("/").toString();

        if(clnNow.get(Calendar.DATE) < 10) strDate += "0";
        strDate = (new StringBuffer(String.valueOf(String.valueOf(strDate)))).append(clnNow.get(Calendar.DATE)).append(" ").toString();

        if(clnNow.get(Calendar.HOUR_OF_DAY) < 10) strDate += "0";
        strDate = (new StringBuffer(String.valueOf(String.valueOf(strDate)))).append(clnNow.get(Calendar.HOUR_OF_DAY)).append(":").toString();
        if(clnNow.get(Calendar.MINUTE) < 10) strDate += "0";
        strDate = (strDate + String.valueOf(clnNow.get(Calendar.MINUTE)));

        return strDate;
    }

    /**
     * Builds the dialog without showing it.
     */
    public static void main(String[] args) {
        try {
            SelectDialog dialog = new SelectDialog();
            dialog.setVisible(false);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
