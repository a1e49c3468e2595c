/*
 * Shows species search results in a JTable whose model is a SearchedPlayerTableModel wrapped in a
 * SortedTableModel, so clicks on the header sort through DoSortedMouseListener. Every constructor,
 * and setModel(Vector, Vector), builds a fresh wrapped model and then runs jbInit. jbInit installs
 * the model, turns auto-resize off, rebinds the sort listener to the current model and sets
 * preferred column widths. The nine COL_NAMES entries and the index constants describe the same
 * column order, and cellInit needs at least nine columns.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

import jp.co.melrodex.bio.util.misc.Converter;
import jp.co.melrodex.bio.util.swing.table.DoSortedMouseListener;
import jp.co.melrodex.bio.util.swing.table.SortedTableModel;

/**
 * 検索結果プレイヤーテーブルクラス。
 */
public class SearchedPlayerTable extends JTable{

    /* ******************** 定数 ******************** */
    /** テーブルに表示するカラム名定数 */
    public final static Object[] COL_NAMES = {
        "SpecieName", "SpecieClass", "MaterialClass", "Compartment",
        "MassBalance", "TotalAmount", "Decomposition", "InitialAmount",
        "ModelName" };

    /** テーブルに表示するカラム数定数 */
    protected final static Object[] COL_LIST = {
        new JTextField(), new JTextField(), new JTextField(), new JTextField(),
                new JTextField(), new JTextField(), new JTextField(),
                new JTextField(), new JTextField() };

    /** ArrayPosition 名称 */
    public static final int PLAYER_NAME = 0;
    /** ArrayPosition 物質 */
    public static final int MATERIAL = 1;
    /** ArrayPosition 物質種類 */
    public static final int MATERIAL_CLASS = 2;
    /** ArrayPosition 細胞コンポーネント */
    public static final int CELLULAR_COMPONENT = 3;
    /** ArrayPosition 物質保存則 */
    public static final int MASS_BALANCE = 4;
    /** ArrayPosition 変化項 */
    public static final int CHANGE = 5;
    /** ArrayPosition 分解項 */
    public static final int DECOMPOSITON = 6;
    /** ArrayPosition 定常状態 */
    public static final int STEDY_STATE = 7;
    /** ArrayPosition 生物学的プロセス */
    public static final int BIOLOGICAL_PROCESS_NAME = 8;




    /* ******************** メンバ ******************** */
    /** 検索結果プレイヤーテーブルデータモデル。 */
    protected SortedTableModel tableModel;
    /** データビューア画面クラス。 */
    protected DataViewerDialog dataViewer;
    /** ヘッダに登録中のソート用マウスリスナ。 */
    private DoSortedMouseListener sortListener;

    /**
     * コンストラクタ。
     */
    public SearchedPlayerTable(){
        // The table starts with zero rows and the nine named columns, and this model constructor
        // leaves the model's dataViewer null.
        tableModel = new SortedTableModel(new SearchedPlayerTableModel(new Object[0][0],
                COL_NAMES));
        jbInit();
    }

    /**
     * コンストラクタ。
     * @param viewer データビューア画面クラス
     */
    public SearchedPlayerTable(DataViewerDialog viewer){
        dataViewer = viewer;
        tableModel = new SortedTableModel(new SearchedPlayerTableModel(dataViewer,
                new Object[0][0], COL_NAMES));
        jbInit();
    }

    /**
     * コンストラクタ。
     * @param data 表示する検索結果プレイヤーデータ
     */
    public SearchedPlayerTable(Vector data){
        // COL_NAMES is turned into a Vector so the Vector-based model constructor can pair it with
        // the row data.
        tableModel = new SortedTableModel(new SearchedPlayerTableModel(data, 
                Converter.convertArrayToVector(COL_NAMES)));
        jbInit();
    }

    /**
     * コンストラクタ。
     * @param viewer データビューア画面クラス
     * @param data 表示する検索結果プレイヤーデータ
     */
    public SearchedPlayerTable(DataViewerDialog viewer, Vector data){
        dataViewer = viewer;
        tableModel = new SortedTableModel(new SearchedPlayerTableModel(dataViewer,
                data, Converter.convertArrayToVector(COL_NAMES)));
        jbInit();
    }

    /**
     * 検索結果プレイヤーテーブル初期化メソッド。
     */
    void jbInit(){
        // テーブルモデル設定
        setModel(tableModel);
        // カラムの自動リサイズモード設定
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // テーブルヘッダ設定
        tableHeaderInit();
        // セル設定
        cellInit();
    }

    /**
     * 検索結果プレイヤーテーブルヘッダ初期化メソッド。
     */
    void tableHeaderInit(){
        // ヘッダ設定
        JTableHeader tabHead = getTableHeader();
        // カラムの順序入れ替えの可否設定
        tabHead.setReorderingAllowed(false);
        // テーブルソートのヘッダ入力設定
        if(sortListener != null){
            // Removing the old listener first keeps repeated jbInit calls from leaving listeners
            // bound to replaced models on the header.
            tabHead.removeMouseListener(sortListener);
        }
        // The listener is built around the current tableModel, so it has to be recreated whenever
        // tableModel is replaced.
        sortListener = new DoSortedMouseListener(tableModel);
        tabHead.addMouseListener(sortListener);
    }

    /**
     * テーブルセル幅を設定するメソッド。
     */
    void cellInit(){
        int defaultWidth = 150;

        // COL_LIST is used only for its length, nine, so the current model must have at least nine
        // columns or getColumn fails.
        for(int i = 0; i < COL_LIST.length; i ++){
            switch(i){
            // Columns 0, 1, 3 and 8 get 150 and columns 2, 4, 5, 6 and 7 get 100, for a preferred
            // total of 4 x 150 + 5 x 100 = 1100.
            case PLAYER_NAME:
            case MATERIAL:
            case CELLULAR_COMPONENT:
            case BIOLOGICAL_PROCESS_NAME:
                // 名称，材料，細胞コンポーネント，生物学的プロセス
                getColumnModel().getColumn(i).setPreferredWidth(defaultWidth);
                break;
            case MATERIAL_CLASS:
            case MASS_BALANCE:
            case CHANGE:
            case DECOMPOSITON:
            case STEDY_STATE:
                // 物質種類，物質保存則，変化項，分解項，定常状態
                getColumnModel().getColumn(i).setPreferredWidth(100);
                break;
            default:
                break;
            }
        }
    }

    /**
     * データをテーブルに設定するメソッド。
     * @param data 表示する検索結果プレイヤーデータ
     * @param column 検索結果プレイヤーカラム
     */
    public void setModel(Vector data, Vector column){
        // The given column Vector is used as is, and the viewer is carried into the new model.
        tableModel = new SortedTableModel(new SearchedPlayerTableModel(dataViewer,
                data, column));
        setModel(tableModel);
        // jbInit reapplies the model, rebinds the sort listener, and restores the widths that
        // JTable resets when it recreates columns for a new model.
        jbInit();
    }

    /**
     * 検索結果プレイヤーテーブルに行を追加するメソッド。
     * @param addRow 追加する行のデータ
     */
    void addRow(Vector addRow){
        // Rows go into the wrapper held in tableModel, which each setModel call replaces, so they
        // reach the model currently shown.
        tableModel.addRow(addRow);
    }



}
