/*
 * Collects a model name and free-text info, checks that the name is non-empty and not already
 * listed in the CadliveHolderIndex, and on success publishes one new VBiologicalProcess as
 * MainPanel.commBProcess. Callers show the dialog and, once it is hidden, read
 * getSelectedButtonFlag to learn whether the OK path completed. Validation messages appear in
 * jLabel1 beside the buttons. The index is re-read each time the dialog is shown, and
 * setInvalidBack can disable Cancel so that only OK or the window close remain.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.util.Vector;

import javax.swing.UIManager;

import jp.co.melrodex.bio.cadlive.XML.index.CadliveHolderIndex;
import jp.co.melrodex.bio.cadlive.XML.index.IndexOverView;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * タイトル      : <b>CAD-LIVE</b> <br>
 * 説明文        : 操作パネル<br>
 */
public class SecondDialog extends javax.swing.JDialog {
    /**
     * Values of selectedButtonFlag: CANCEL is the starting value and the result of Cancel or a
     * window close, while OK is set only after a name passes both checks.
     */
    public static final int CANCEL = 0;  
    public static final int OK = 1; 

    private String title = "CADLIVE";

    private MainPanel mainPanel;
    private String selectedSpeciesID;
    
    OpeningDialog OD;
    private Vector CL = new Vector(); 
    
    /** 全体のPanel */
    private javax.swing.JPanel jPanel1;

    /** Blankエリア */
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel10; /*blank*/
    private javax.swing.JPanel jPanel11; /*blank*/

    /** 選択したもののPanel */
    private javax.swing.JPanel jPanel6;
    
    /** 選択したもののラベルPanel */
    private javax.swing.JPanel jPanel2;
    
    /** 選択したもののラベルEntry */
    private javax.swing.JLabel biologicalNameLabel;
    
    /** 選択したもののEntryPanel */
    private javax.swing.JPanel jPanel3;
    
    /** 選択したもののEntryText */
    private javax.swing.JTextField biologicalNameText;

    /** 注釈Panel */
    private javax.swing.JPanel jPanel7;

    /** 注釈ラベルPanel */
    private javax.swing.JPanel jPanel4;
    
    /** 注釈のラベルEntry */
    private javax.swing.JLabel annotationLabel;

    /** 注釈のEntryPanel */
    private javax.swing.JPanel jPanel9;

    /** 注釈のEntryText */
    private javax.swing.JTextField annotationText;

    /** ボタンのPanel */
    protected javax.swing.JPanel jPanel8;

    /** ボタンのPanelのラベル */
    protected javax.swing.JLabel jLabel1;

    /** Cancelボタン */
    protected javax.swing.JButton cancelButton;
    
    /** Okボタン */
    protected javax.swing.JButton okButton;

    /**
     * Existing models consulted by isDuplication; built in the constructor and rebuilt on each
     * show. If the first build throws it stays null, and the OK handler's catch then only prints
     * the resulting exception.
     */
    private CadliveHolderIndex cadliveIndex;

    /**
     * Written by both buttons and by SecondDialog_WindowClosing, which reaches it directly within
     * the package.
     */
    protected int selectedButtonFlag = CANCEL;

    /** コンストラクタ */
    public SecondDialog(MainPanel pane, javax.swing. JFrame parent, boolean modal) {
        super(parent, modal);

	    // The field has no initializer, so it is null here and the index is loaded once; a failure
	    // is printed and construction carries on.
	    if(cadliveIndex == null){
	        try{
		    cadliveIndex = new CadliveHolderIndex();
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            setTitle(title); 
            setLocationRelativeTo(parent); 
            setResizable(false); 
            // A title-bar close goes to SecondDialog_WindowClosing, which records CANCEL; the
            // second listener added below also runs and disposes the dialog through closeDialog.
            addWindowListener(new SecondDialog_WindowClosing(this)); 
            
            mainPanel = pane;

            // start GUIBUILDER code
            jPanel1 = new javax.swing.JPanel();
            jPanel5 = new javax.swing.JPanel();
            jPanel10 = new javax.swing.JPanel();
            jPanel11 = new javax.swing.JPanel();
            jPanel6 = new javax.swing.JPanel();
            jPanel2 = new javax.swing.JPanel();
            biologicalNameLabel = new javax.swing.JLabel();
            jPanel3 = new javax.swing.JPanel();
            biologicalNameText = new javax.swing.JTextField();
            jPanel7 = new javax.swing.JPanel();
            jPanel4 = new javax.swing.JPanel();
            annotationLabel = new javax.swing.JLabel();
            jPanel9 = new javax.swing.JPanel();
            annotationText = new javax.swing.JTextField();
            jPanel8 = new javax.swing.JPanel();
            jLabel1 = new javax.swing.JLabel();
            cancelButton = new javax.swing.JButton();
            okButton = new javax.swing.JButton();

            try{
                // Sets the look and feel for the whole application, not only this dialog; a
                // failure is printed and the current one stays.
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception ex){
                ex.printStackTrace();
            }

            addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent evt) {
                    closeDialog(evt);
                }
            });

            // jPanel1 stacks a blank spacer row, the name block, the info block and the button
            // row; each block is a label row over a left-aligned 32-column text field.
            jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));
            jPanel5.add(jPanel10);
            jPanel5.add(jPanel11);

            jPanel1.add(jPanel5);

            jPanel6.setLayout(new javax.swing.BoxLayout(jPanel6, javax.swing.BoxLayout.Y_AXIS));

            jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 15, 5));


            biologicalNameLabel.setText("ModelName");
            jPanel2.add(biologicalNameLabel);

            jPanel6.add(jPanel2);

            jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 15, 5));

            biologicalNameText.setColumns(32);
            jPanel3.add(biologicalNameText);

            jPanel6.add(jPanel3);

            jPanel1.add(jPanel6);

            jPanel7.setLayout(new javax.swing.BoxLayout(jPanel7, javax.swing.BoxLayout.Y_AXIS));

            jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 15, 5));

            annotationLabel.setText("ModelInfo");
            jPanel4.add(annotationLabel);

            jPanel7.add(jPanel4);

            jPanel9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 15, 5));

            annotationText.setColumns(32);
            jPanel9.add(annotationText);

            jPanel7.add(jPanel9);

            jPanel1.add(jPanel7);

            jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));


            jPanel8.add(jLabel1);

            okButton.setText("  OK ");
            okButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        
                        try{
                            // The empty check uses the parseString result, the duplicate check
                            // compares the raw text trimmed of surrounding whitespace, and the
                            // stored name uses parseString again.
                            String str_name = StringTool.parseString(getBiologicalProcess());
                            if(str_name.equals("")){
                                jLabel1.setText("Please input ModelName.");
                            }else{
                                boolean dupliFlag = isDuplication(getBiologicalProcess().trim());
                                if(dupliFlag){
                                    jLabel1.setText("This ModelName already exists.");
                                }else{
                                    // The flag is set before the remaining steps run, so if any of
                                    // them throws, it stays OK while the catch only prints and the
                                    // dialog stays open.
                                    selectedButtonFlag = OK;

                                    VSpecies vspecies;

                                    // firstElement throws when MainPanel.commSpecies is empty;
                                    // that exception lands in the catch below.
                                    vspecies = (VSpecies)MainPanel.commSpecies.firstElement();

                                    VBiologicalProcess vbiological;
                                    vbiological = new VBiologicalProcess();
                                    vbiological.setBiologicalProcessName(StringTool.parseString(getBiologicalProcess()));
                                    vbiological.setAnnotation(StringTool.parseString(getAnnotation()));
                                    Vector vsVBiological = new Vector();
                                    vsVBiological.addElement(vbiological);
                                    // Replaces the shared reference with a new one-element Vector
                                    // holding only this process, rather than adding to the
                                    // previous one.
                                    MainPanel.commBProcess = vsVBiological;

                                    jLabel1.setText("");
                                    // Only hides, through the overridden setVisible, so the same
                                    // instance can be shown again.
                                    setVisible(false);
                                }
                            }
                        } catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
            jPanel8.add(okButton);

            cancelButton.setText("Cancel");
            jPanel8.add(cancelButton);
            cancelButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        try{
                            // Makes Cancel do nothing while setInvalidBack has disabled it.
                            if(cancelButton.isEnabled()){
                                selectedButtonFlag = CANCEL;
                                setVisible(false);
                                jLabel1.setText("");
                            }
                        } catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
            jPanel8.add(cancelButton);

            jPanel1.add(jPanel8);

            getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
            pack();
        // end GUIBUILDER code
    }

    /** WindowとDialogのClose */
    final void closeDialog(java.awt.event.WindowEvent evt) { 
        // Hides the dialog, then releases its native window resources.
        setVisible(false); 
        dispose(); 
    }

    /** CancelボタンをEffectiveにする */
    public void setEffectiveBack() { 
        cancelButton.setEnabled(true); 
    }
    
    /** Cancelボタンをinvalidにする */
    public void setInvalidBack() {
        // While disabled, the user can leave only through OK or the window close control.
        cancelButton.setEnabled(false); 
    }
    
    /** 3. なんのボタンが押されたのかを判断するためのフラグ */
    public int getSelectedButtonFlag() {
        return selectedButtonFlag; 
    }

    /**
     * メソッド名称 : isDuplication<br>
     * 処理概要 : 同じModelNameが既に存在するかを判定<br>
     * @return 存在すればtrue
     */
    final boolean isDuplication(String biologicalName) throws Exception {
        // A linear scan over every IndexOverView with an exact, case-sensitive match, so "Model"
        // and "model" count as different names; an empty index gives false.
        for (int i = 0; i < cadliveIndex.getCadliveHolderIndexInfo().size(); i++) {
            IndexOverView overview = cadliveIndex.getCadliveHolderIndexInfo(i);
            String str_BName = overview.getModelName();
            if(str_BName.equals(biologicalName)){
                return true;
            }
        }
        return false;
    }

    /** Entryした生命機能名取得 */
    public String getBiologicalProcess() {
        return biologicalNameText.getText(); 
    }

    /** Entryした注釈取得 */
    public String getAnnotation() {
        return annotationText.getText(); 
    }

    /**
     * Each show re-reads CadliveHolderIndex so the duplicate check sees the models currently
     * stored; if the rebuild fails, it is printed and the previous index is kept.
     */
    public void setVisible(boolean flag) {
        super.setVisible(flag); 
        try{
            if (flag) {
                cadliveIndex = new CadliveHolderIndex(); 
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
