/*
 * Lays out a bold ListOfSpecies title above a scroll pane that holds a SearchedPlayerTable tied to
 * the data viewer. reload swaps in new row data while keeping the nine fixed species column names.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem.search;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jp.co.melrodex.bio.util.misc.Converter;

/**
 * 検索結果プレイヤービューア画面クラス。
 */
public class SpeciesViewerPanel extends JPanel{

    /* ******************** 定数 ******************** */
    /** レイアウトマネージャ定数 */
    protected static final BorderLayout LAYOUT = new BorderLayout();

    /** 種ラベルテキスト定数 */
    protected static final String TITLE = "  ListOfSpecies";

    /** 種ラベル幅定数 Dimension(int width, int height) */
    protected static final Dimension TITLE_SIZE = new Dimension(100, 25);

    /** 種ラベルフォント定数 */
    private static final Font FONT = new Font("Dialog", Font.BOLD, 12);

    /* ******************** メンバ ******************** */
    /** データビューア画面クラス */
    private DataViewerDialog dataViewer;

    /** 種ラベル */
    protected JLabel titleLabel;

    /** 種スクロールペイン */
    protected JScrollPane scrollPane;

    /** 検索結果プレイヤーテーブルクラス。 */
    protected SearchedPlayerTable table;

    /**
     * コンストラクタ。
     */
    public SpeciesViewerPanel(DataViewerDialog dataViewer){
        this.dataViewer = dataViewer;
        titleLabel = new JLabel();
        scrollPane = new JScrollPane();
        // Passing the viewer lets the table's models carry it from the start and through later
        // reloads.
        table = new SearchedPlayerTable(dataViewer);
        jbInit();
    }

    /**
     * 種リストパネル初期化メソッド。
     */
    protected void jbInit(){
        // The title goes in NORTH and the scroll pane fills CENTER, so the table takes all the
        // remaining space.
        setLayout(new BorderLayout());
        titleLabel.setPreferredSize(TITLE_SIZE);
        titleLabel.setText(TITLE);
        titleLabel.setFont(FONT);
        // Putting the table in the viewport lets the scroll pane show its header and scroll its
        // columns horizontally, since auto-resize is off.
        scrollPane.getViewport().add(table, null);
        add(titleLabel, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * 種リストテーブルを取得するメソッド。
     * @return table 種リストテーブル
     */
    public SearchedPlayerTable getTable(){
        return table;
    }

    /**
     * 種リストパネルを再描画するメソッド。
     * @param data 表示する検索結果プレイヤーデータ
     * @see jp.co.melrodex.bio.util.misc.Converter#convertArrayToVector
     */
    public void reload(Vector data){
        // SearchedPlayerTable.COL_NAMES is always used, so the table gets the nine columns
        // cellInit expects, and each data row should follow that order.
        table.setModel(data, Converter.convertArrayToVector(SearchedPlayerTable.COL_NAMES));
    }
}
