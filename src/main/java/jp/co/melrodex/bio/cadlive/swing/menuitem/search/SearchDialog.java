/*
 * Builds the search dialog for the data viewer. The user picks a model name from a combo filled
 * from CadliveHolderIndex and a class from MaterialComb, types up to three terms, and chooses AND
 * or OR. On Search, the choices, the non-empty parsed terms and the andOr code go to SearchEngine,
 * and its model name, species list and reaction list go to DataViewerDialog.reload. The inputs are
 * then cleared and the dialog hidden. Cancel clears and hides without searching, and adapter
 * classes route each button event to its handler.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import jp.co.melrodex.bio.cadlive.XML.index.CadliveHolderIndex;
import jp.co.melrodex.bio.cadlive.XML.index.IndexOverView;
import jp.co.melrodex.bio.cadlive.XML.util.misc.SearchEngine;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * 検索画面クラス。
 */
public class SearchDialog extends JDialog{

    /* ******************** メンバ ******************** */
    /** モデル選択コンボボックス。 */
    private JComboBox modelComb;
    /** 材料選択コンボボックス。 */
    private MaterialComb materialComb;
    /** モデルラベル。 */
    private JLabel speciesLabel;
    /** AND選択ラジオボタン。 */
    private JRadioButton andRadio1;
    /** OR選択ラジオボタン。 */
    private JRadioButton orRadio1;
    /** 入力テキストボックス。 */
    private JTextField termText1,termText2,termText3;
    /** 検索ボタン。 */
    private JButton search;
    /** キャンセルボタン。 */
    private JButton reset;
    /** 材料ラベル。 */
    private JLabel materialLabel;
    /** 検索語句ラベル。 */
    private JLabel termLabel;
    /** データビューア画面クラス。 */
    private DataViewerDialog dataViewer;
    /** and/or 条件判定変数。 */
    private int andOr;

    /**
     * コンストラクタ。
     * @param viewer データビューア画面クラス
     * @param owner ダイアログを所有するフレーム
     */
    public SearchDialog(DataViewerDialog viewer, Frame owner){
        super(owner);
        // dataViewer has to be set before jbInit, because jbInit positions the dialog relative to
        // it.
        dataViewer = viewer;
        try {
            // Failures while building the components are printed and swallowed, so this
            // constructor never throws from here.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * コンストラクタ。
     * @param viewer データビューア画面クラス
     * @param owner ダイアログを所有するフレーム
     * @param modal モーダルモードダイアログが true，モードレスモードダイアログが false
     */
    public SearchDialog(DataViewerDialog viewer, Frame owner, boolean modal){
        super(owner, modal);
        try {
            dataViewer = viewer;
            jbInit();
            // The dialog starts hidden, and the caller shows it when a search is wanted.
            setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 画面初期化メソッド。
     */
    private void jbInit() throws Exception {
        // コンポーネント生成
        modelComb = new JComboBox();
        materialComb = new MaterialComb();
        speciesLabel = new JLabel();
        andRadio1 = new JRadioButton();
        orRadio1 = new JRadioButton();
        termText1 = new JTextField();
        termText2 = new JTextField();
        termText3 = new JTextField();
        search = new JButton();
        reset = new JButton();
        materialLabel = new JLabel();
        termLabel = new JLabel();

        // ダイアログ設定
        this.setTitle("CADLIVE");
        this.setSize(360, 200);
        // With a null layout, each component is placed only by its setBounds call inside the
        // fixed, non-resizable 360 x 200 window.
        getContentPane().setLayout(null);
        this.setResizable(false);
        // dataViewer must already be assigned here; with a null value the dialog would be centred
        // on the screen instead.
        this.setLocationRelativeTo(dataViewer);

        // コンポーネント設定
        modelComb.setBounds(new Rectangle(14, 29, 150, 20));
        // The model combo is filled once, at build time, so it reflects the index as it was when
        // the dialog was created.
        setSpeciesCombItem(modelComb);

        materialComb.setBounds(new Rectangle(184, 29, 150, 20));

        speciesLabel.setText("ModelName");
        speciesLabel.setBounds(new Rectangle(15, 10, 150, 20));

        materialLabel.setText("SpecieClass");
        materialLabel.setBounds(new Rectangle(185, 10, 150, 20));

        termLabel.setText("Search Term");
        termLabel.setBounds(new Rectangle(15, 60, 150, 20));

        andRadio1.setText("AND");
        // AND is the default, andOr = 1 mirrors that choice, and inputDataInit restores the same
        // pair.
        andRadio1.setSelected(true);
        andOr = 1;
        andRadio1.setBounds(new Rectangle(180, 80, 70, 20));
        andRadio1.addActionListener(new SearchDialog_andRadio1_actionAdapter(this));

        orRadio1.setText("OR");
        orRadio1.setBounds(new Rectangle(250, 80, 70, 20));
        orRadio1.addActionListener(new SearchDialog_orRadio1_actionAdapter(this));

        termText1.setBounds(new Rectangle(15, 80, 150, 20));

        termText2.setBounds(new Rectangle(15, 110, 150, 20));

        termText3.setBounds(new Rectangle(15, 140, 150, 20));

        search.setText("Search");
        search.setBounds(new Rectangle(180, 140, 80, 20));
        search.addActionListener(new SearchDialog_search_actionAdapter(this));

        reset.setText("Cancel");
        reset.setBounds(new Rectangle(270, 140, 80, 20));
        reset.addActionListener(new SearchDialog_reset_actionAdapter(this));

        // 画面にコンポーネント追加
        this.getContentPane().add(termLabel, null);
        this.getContentPane().add(termText1, null);
        this.getContentPane().add(andRadio1, null);
        this.getContentPane().add(termText2, null);
        this.getContentPane().add(termText3, null);
        this.getContentPane().add(search, null);
        this.getContentPane().add(reset, null);

        this.getContentPane().add(modelComb, null);
        this.getContentPane().add(materialComb, null);
        this.getContentPane().add(materialLabel, null);
        this.getContentPane().add(speciesLabel, null);
        this.getContentPane().add(orRadio1, null);
    }

    /**
     * 画面に設定されている内容を初期化するメソッド。
     */
    public void inputDataInit(){

        // This guards against an empty combo, where setSelectedIndex(0) would throw
        // IllegalArgumentException; on modelComb, index 0 is the select placeholder.
        if(modelComb.getItemCount() != 0) modelComb.setSelectedIndex(0);
        if(materialComb.getItemCount() != 0) materialComb.setSelectedIndex(0);
        andRadio1.setSelected(true);
        orRadio1.setSelected(false);
        andOr = 1;
        termText1.setText("");
        termText2.setText("");
        termText3.setText("");
    }

    /**
     * JComboBoxにSpecies用のアイテムを設定するメソッド。
     */
    private void setSpeciesCombItem(JComboBox modelComb){
        try{
            // The placeholder takes index 0, which search_actionPerformed treats as no model
            // chosen, so model names start at index 1.
            modelComb.addItem("---------- select ----------");
            CadliveHolderIndex index = new CadliveHolderIndex();
            // Each IndexOverView adds its model name in index order; for example, two entries give
            // the items placeholder, first name, second name.
            for(int i = 0; i < index.getCadliveHolderIndexInfo().size(); i ++){
                IndexOverView overview = index.getCadliveHolderIndexInfo(i);
                modelComb.addItem(overview.getModelName());
            }

            if (index.getCadliveHolderIndexInfo().size() != 0) {
                modelComb.setSelectedIndex(0);
            }
        } catch (Exception ex) {
            // If reading the index fails, the combo keeps the placeholder and any names added
            // before the failure.
            ex.printStackTrace();
        }
    }

    /**
     * 検索ボタン押下時のイベント。
     * 明記していない ActionEvent は，各ボタンと同名のメソッドを参照の事。
     * このクラスから呼ばれているメソッドは以下の通り。
     * @see jp.co.melrodex.bio.cadlive.XML.util.misc.SearchEngine#search
     * @see DataViewerDialog#reload
     */
    public void search_actionPerformed(ActionEvent e) {
        try{
            // Index 0 is the placeholder, so a search with no model chosen is refused with a
            // message, and the dialog stays open with its inputs.
            if(modelComb.getSelectedIndex() == 0){
                // モデル名の未選択通知
                MessageDialog.error(dataViewer, "Please select ModelName.");
                return;
            }else{
                SearchEngine engine = new SearchEngine();

                // 入力されたSearchTerm を取得する。
                Vector playerNames = getInputPlayerNames();
                // andOr is passed as 1 for AND or 2 for OR, and playerNames holds at least one
                // entry, which is an empty string when no term was typed.
                engine.search((String)modelComb.getSelectedItem(), 
                        (String)materialComb.getSelectedItem(), 
                        playerNames,
                        andOr);

                // 検索結果を再描画する。
                dataViewer.reload(
                        engine.getModelName(), 
                        engine.getSpecieList(), 
                        engine.getReactionList());
                // Inputs are cleared and the dialog hidden only after reload returns; if search or
                // reload throws, the entered values stay for another try.
                inputDataInit();
                setVisible(false);
            }

        }catch(Exception ex){
            ex.printStackTrace();
            // Any exception from the engine or the viewer ends here, as a printed trace plus a
            // generic error dialog.
            MessageDialog.error(dataViewer, "Search failed.");
        }
    }

    /**
     * 入力された検索語句を取得するメソッド。
     * <BR>この操作は引数を持たない。
     * @return playernames 各入力テキストボックスに入力された検索語句を格納したVector
     * @see jp.co.melrodex.bio.util.misc.StringTool
     */
    private Vector getInputPlayerNames(){
        // Terms are collected in field order 1 to 3, and only those whose parsed form is non-empty
        // are kept; for example, inputs "", "abc", "" give a one-element Vector holding the parsed
        // form of abc.
        Vector playernames = new Vector();
        // termText1 に入力された値の処理
        if(parseString(termText1.getText()).length() != 0){
            playernames.addElement(parseString(termText1.getText()));
        }
        // termText2 に入力された値の処理
        if(parseString(termText2.getText()).length() != 0){
            playernames.addElement(parseString(termText2.getText()));
        }
        // termText3 に入力された値の処理
        if(parseString(termText3.getText()).length() != 0){
            playernames.addElement(parseString(termText3.getText()));
        }

        // SearchTerm が未入力の場合、空の""をSearchTermに設定する。
        if(playernames.size() == 0){
            // With no usable term the Vector gets a single empty string, so the engine always
            // receives at least one element.
            playernames.addElement("");
        }
        return playernames;
    }

    /**
     * 入力された語句を変換するメソッド。
     * @param original 検索語句
     * @return 変換された語句
     * @see jp.co.melrodex.bio.util.misc.StringTool#parseString
     */
    private static String parseString(final String original){
        return StringTool.parseString(original);
    }

    /**
     * キャンセルボタン押下時のイベント。
     * 明記していない ActionEvent は，各ボタンと同名のメソッドを参照の事。
     */
    public void reset_actionPerformed(ActionEvent e) {
        // Cancel discards the inputs and hides the dialog without calling the engine, so the
        // viewer keeps its current results.
        inputDataInit();
        setVisible(false);
    }

    /**
     * AND検索条件を選択時のイベント。
     * 明記していない ActionEvent は，各ボタンと同名のメソッドを参照の事。
     */
    public void andRadio1_actionPerformed(ActionEvent e) {
        // The two radio buttons are not put in a ButtonGroup here, so each handler sets both
        // selection states itself to keep them exclusive.
        andRadio1.setSelected(true);
        orRadio1.setSelected(false);
        andOr = 1;
    }

    /**
     * OR検索条件を選択時のイベント。
     * 明記していない ActionEvent は，各ボタンと同名のメソッドを参照の事。
     */
    public void orRadio1_actionPerformed(ActionEvent e) {
        // OR is stored as andOr = 2, the value search_actionPerformed hands to SearchEngine.
        andRadio1.setSelected(false);
        orRadio1.setSelected(true);
        andOr = 2;
    }




}
