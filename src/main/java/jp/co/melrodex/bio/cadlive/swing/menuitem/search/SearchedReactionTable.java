/*
 * Shows reaction search results in a JTable built like the species table. A
 * SearchedReactionTableModel is wrapped in a SortedTableModel, a header mouse listener handles
 * sorting, and fixed preferred widths apply with auto-resize off. The seven COL_NAMES entries and
 * the index constants give the column order, and cellInit needs at least seven columns. The
 * constructors and setModel(Vector, Vector) each create a new wrapped model and run jbInit to
 * install it.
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
 * 検索結果反応式テーブルクラス。
 */
public class SearchedReactionTable extends JTable{

    /* ******************** 定数 ******************** */
    /** テーブルに表示するカラム名定数 */
    public final static Object[] COL_NAMES = {
        "ReactionName", "ModifierReactionEquation", "Layer", "ReactionType",
                "isConvertible", "isTotal", "ModelName" };

    /** テーブルに表示するカラム数定数 */
    protected final static Object[] COL_LIST = {
        new JTextField(), new JTextField(), new JTextField(), new JTextField(),
                new JTextField(), new JTextField(), new JTextField() };

    /** ArrayPosition 反応式名称 */
    public static final int REACTION_NAME = 0;
    /** ArrayPosition 反応式 */
    public static final int REACTION_EQUATION = 1;
    /** ArrayPosition 反応式レイヤー */
    public static final int REACTION_LAYER = 2;
    /** ArrayPosition 反応式種類 */
    public static final int REACTION_TYPE = 3;
    /** ArrayPosition 可逆反応 */
    public static final int ISCONVERTIBLE = 4;
    /** ArrayPosition 全体反応式 */
    public static final int ISTOTAL = 5;
    /** ArrayPosition 生物学的プロセス */
    public static final int BIOLOGICAL_PROCESS_NAME = 6;




    /* ******************** メンバ ******************** */
    /** 検索結果反応式テーブルデータモデル。 */
    protected SortedTableModel tableModel;
    /** データビューア画面クラス。 */
    protected DataViewerDialog dataViewer;
    /** ヘッダに登録したソート用マウスリスナ。 */
    private DoSortedMouseListener sortListener;


    public SearchedReactionTable(){
        // The table starts with no rows and the seven named columns, and this model constructor
        // leaves the viewer null.
        tableModel = new SortedTableModel(new SearchedReactionTableModel(new Object[0][0],
                COL_NAMES));
        jbInit();
    }

    /**
     * コンストラクタ。
     * @param viewer データビューア画面クラス
     */
    public SearchedReactionTable(DataViewerDialog viewer){
        dataViewer = viewer;
        tableModel = new SortedTableModel(new SearchedReactionTableModel(dataViewer,
                new Object[0][0], COL_NAMES));
        jbInit();
    }

    /**
     * コンストラクタ。
     * @param data 表示する検索結果反応式データ
     */
    public SearchedReactionTable(Vector data){
        // COL_NAMES becomes a Vector to match the Vector-based model constructor.
        tableModel = new SortedTableModel(new SearchedReactionTableModel(data, 
                Converter.convertArrayToVector(COL_NAMES)));
        jbInit();
    }

    /**
     * コンストラクタ。
     * @param viewer データビューア画面クラス
     * @param data 表示する検索結果反応式データ
     */
    public SearchedReactionTable(DataViewerDialog viewer, Vector data){
        dataViewer = viewer;
        tableModel = new SortedTableModel(new SearchedReactionTableModel(dataViewer,
                data, Converter.convertArrayToVector(COL_NAMES)));
        jbInit();
    }

    /**
     * 検索結果反応式テーブル初期化メソッド。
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
     * 検索結果反応式テーブルヘッダ初期化メソッド。
     */
    void tableHeaderInit(){
        // ヘッダ設定
        JTableHeader tabHead = getTableHeader();
        // カラムの順序入れ替えの可否設定
        tabHead.setReorderingAllowed(false);
        // テーブルソートのヘッダ入力設定
        if(sortListener != null){
            // Dropping the listener bound to the previous model leaves only one header listener
            // after repeated jbInit calls.
            tabHead.removeMouseListener(sortListener);
        }
        // A new listener is built for the current tableModel, because each listener works on the
        // model it was given.
        sortListener = new DoSortedMouseListener(tableModel);
        tabHead.addMouseListener(sortListener);
    }

    /**
     * テーブルセル幅を設定するメソッド。
     */
    void cellInit(){
        int defaultWidth = 150;

        // The loop runs over seven columns, the length of COL_LIST, so the model needs at least
        // seven columns.
        for(int i = 0; i < COL_LIST.length; i ++){

            // Every column first gets 150, and the switch then widens REACTION_EQUATION, column 1,
            // to 300, for a total of 6 x 150 + 300 = 1200.
            getColumnModel().getColumn(i).setPreferredWidth(defaultWidth);

            switch(i){
            case REACTION_EQUATION:
                getColumnModel().getColumn(i).setPreferredWidth(300);
                break;
            default:
                break;
            }
        }
    }

    /**
     * データをテーブルに設定するメソッド。
     * @param data 表示する検索結果反応式データ
     * @param column 検索結果反応式カラム
     */
    public void setModel(Vector data, Vector column){
        // The given column Vector is used as is, so it needs at least seven entries for cellInit.
        tableModel = new SortedTableModel(new SearchedReactionTableModel(data,
                column));
        setModel(tableModel);
        // jbInit reapplies the model, rebinds the sort listener, and restores the widths that
        // JTable resets when it rebuilds columns for a new model.
        jbInit();
    }

    /**
     * 検索結果反応式テーブルに行を追加するメソッド。
     * @param addRow 追加する行のデータ
     */
    public void addRow(Vector addRow){
        // Rows are appended through the current wrapper in tableModel, which setModel replaces, so
        // they reach the model on screen.
        tableModel.addRow(addRow);
    }

}
