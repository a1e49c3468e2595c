/*
 * Sort-on-click mouse listener bound to either a player selection table or a reaction selection
 * table. On each click it cancels any edit in progress on the table, lets the inherited handler do
 * the sort, then copies the inherited lastColumn and lastAscending values into the table. The
 * field is typed as JTable, so each of the two steps casts to the concrete table class before
 * calling its editCancel or sort setters.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.event;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table.SelectedPlayerTable;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.util.table.SelectedReactionTable;
import jp.co.melrodex.bio.util.swing.table.DoSortedMouseListener;
import jp.co.melrodex.bio.util.swing.table.SortedTableModel;

public class GNetDoSortedMouseListener extends DoSortedMouseListener {
    /**
     * Set only by the two constructors, so it holds one of those two table types; a null would
     * skip both branches.
     */
    private JTable table;
    
    public GNetDoSortedMouseListener(SortedTableModel s, SelectedPlayerTable table) {
        super(s);
        this.table = table;
    }
    
    public GNetDoSortedMouseListener(SortedTableModel s, SelectedReactionTable table) {
        super(s);
        this.table = table;
    }
    
    /**
     * Invoked when the mouse has been clicked on a component.
     * ソート実行中、編集のキャンセルを行う<br>
     * テーブル毎にキャンセルメソットが異なる為、振り分ける<br>
     * ソート後、ソートカラムの再セットを行う<br>
     * テーブル毎にセットする為、振り分ける<br>
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        // The edit is cancelled before the sort runs, so no cell editor stays open while the rows
        // are reordered.
        if (table instanceof SelectedPlayerTable) {
            SelectedPlayerTable table = (SelectedPlayerTable)this.table;
            ChangeEvent ce = new ChangeEvent(table);
            table.editCancel(ce);
        } else if (table instanceof SelectedReactionTable) {
            SelectedReactionTable table = (SelectedReactionTable)this.table;
            ChangeEvent ce = new ChangeEvent(table);
            table.editCancel(ce);
        }
        // The inherited handler performs the actual sort and updates lastColumn and lastAscending.
        super.mouseClicked(e);
        // These values are read only after super.mouseClicked, so the table gets the column and
        // direction that this click's sort left behind.
        if (table instanceof SelectedPlayerTable) {
            SelectedPlayerTable table = (SelectedPlayerTable)this.table; 
            table.setSortedColmn(lastColumn);
            table.setAscending(lastAscending);
        } else if (table instanceof SelectedReactionTable){
            SelectedReactionTable table = (SelectedReactionTable)this.table;
            table.setSortedColmn(lastColumn);
            table.setAscending(lastAscending);
        }
    }
    
}
