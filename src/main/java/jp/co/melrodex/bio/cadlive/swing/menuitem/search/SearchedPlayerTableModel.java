package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * 検索結果プレイヤーテーブルデータモデルクラス。
 */
public class SearchedPlayerTableModel extends DefaultTableModel{
    /* ******************** メンバ ******************** */
    /** データビューアクラス。 */
    protected DataViewerDialog dataViewer;

    /**
     * Creates a model with no rows and no columns, and dataViewer stays null.
     */
    public SearchedPlayerTableModel(){}

    /**
     * コンストラクタ。
     * @param viewer データビューアクラス
     */
    public SearchedPlayerTableModel(DataViewerDialog viewer){
        dataViewer = viewer;
    }

    /**
     * コンストラクタ。
     * @param data 表示する検索結果プレイヤーデータ
     * @param names 検索結果プレイヤーカラム
     */
    public SearchedPlayerTableModel(Vector data, Vector names){
        // Rows are Vectors of cell values in column order. dataViewer stays null with this
        // constructor.
        super(data, names);
    }

    /**
     * コンストラクタ。
     * @param viewer データビューアクラス
     * @param data 表示する検索結果プレイヤーデータ
     * @param names 検索結果プレイヤーカラム
     */
    public SearchedPlayerTableModel(DataViewerDialog viewer, Vector data, Vector names){
        super(data, names);
        dataViewer = viewer;
    }

    /**
     * コンストラクタ。
     * @param data 表示する検索結果プレイヤーデータ
     * @param names 検索結果プレイヤーカラム
     */
    public SearchedPlayerTableModel(Object[][] data, Object[] names){
        // Called with an empty Object[0][0], this gives the nine named columns and no rows.
        super(data, names);
    }

    /**
     * コンストラクタ。
     * @param viewer データビューアクラス
     * @param data 表示する検索結果プレイヤーデータ
     * @param names 検索結果プレイヤーカラム
     */
    public SearchedPlayerTableModel(DataViewerDialog viewer, Object[][] data, Object[] names){
        super(data, names);
        dataViewer = viewer;
    }

    /**
     * セルの編集可否設定メソッド。
     * @param row 対象の行インデックス
     * @param column 対象のカラムインデックス
     * @return boolean 編集可否設定
     */
    public boolean isCellEditable(int row, int column){
        // Every cell of every row reports editable, so JTable opens an editor on any cell, and
        // typed values are stored in this model.
        return true;
    }

    public static void main(String[] args){
        new SearchedPlayerTableModel();
    }

}
