/*
 * Adds edit cancelling and sort-state storage to the base sort-on-click listener for four
 * framework editor table types. Each constructor stores its table in one JTable field. On a click,
 * mouseClicked cancels the table's cell edit, lets the base class handle the click on the shared
 * SortedTableModel, then copies the inherited lastColumn and lastAscending into the table. The
 * cancel must come before the base call and the copy after it.
 */
package jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.event;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;

import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.DomainElementTable;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.SpecieTable;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.VirtualNodeTable;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.VirtualReactionTable;
import jp.co.melrodex.bio.util.swing.table.DoSortedMouseListener;
import jp.co.melrodex.bio.util.swing.table.SortedTableModel;

public class FWEDoSortedMouseListener extends DoSortedMouseListener
{

    /**
     * Typed as JTable so one field serves all four constructors; mouseClicked recovers the
     * concrete type with instanceof before casting.
     */
    private JTable                     table;


    public FWEDoSortedMouseListener(SortedTableModel model, DomainElementTable table)
    {
        super(model);
        this.table = table;
    }

    public FWEDoSortedMouseListener(SortedTableModel model, SpecieTable table)
    {
        super(model);
        this.table = table;
    }

    public FWEDoSortedMouseListener(SortedTableModel model, VirtualNodeTable table)
    {
        super(model);
        this.table = table;
    }

    public FWEDoSortedMouseListener(SortedTableModel model, VirtualReactionTable table)
    {
        super(model);
        this.table = table;
    }

    /*
     * Cancels any running cell edit, sorts, then stores the sort state in the
     * table.
     */
    public void mouseClicked(MouseEvent e)
    {

        // The edit in progress is cancelled, not stopped, before the base class reorders rows, so
        // the half-typed value is dropped instead of being committed.
        if (table instanceof DomainElementTable)
        {
            DomainElementTable table2 = (DomainElementTable) table;

            ChangeEvent ce = new ChangeEvent(table2);
            table2.editCancel(ce);
        }
        else if (table instanceof SpecieTable)
        {
            SpecieTable table2 = (SpecieTable) table;

            ChangeEvent ce = new ChangeEvent(table2);
            table2.editCancel(ce);
        }
        else if (table instanceof VirtualNodeTable)
        {
            VirtualNodeTable table2 = (VirtualNodeTable) table;

            ChangeEvent ce = new ChangeEvent(table2);
            table2.editCancel(ce);
        }
        else if (table instanceof VirtualReactionTable)
        {
            VirtualReactionTable table2 = (VirtualReactionTable) table;

            ChangeEvent ce = new ChangeEvent(table2);
            table2.editCancel(ce);
        }
        // Runs for every click, even when the table field is null and neither branch chain
        // matches.
        super.mouseClicked(e);

        // Only read after the base call returns, so the column and direction stored are those the
        // base class leaves behind for this click; with a null table nothing is stored.
        if (table instanceof DomainElementTable)
        {
            DomainElementTable table2 = (DomainElementTable) table;
            table2.setSortedColmn(lastColumn);
            table2.setAscending(lastAscending);
        }
        else if (table instanceof SpecieTable)
        {
            SpecieTable table2 = (SpecieTable) table;
            table2.setSortedColmn(lastColumn);
            table2.setAscending(lastAscending);
        }
        else if (table instanceof VirtualNodeTable)
        {
            VirtualNodeTable table2 = (VirtualNodeTable) table;
            table2.setSortedColmn(lastColumn);
            table2.setAscending(lastAscending);
        }
        else if (table instanceof VirtualReactionTable)
        {
            VirtualReactionTable table2 = (VirtualReactionTable) table;
            table2.setSortedColmn(lastColumn);
            table2.setAscending(lastAscending);
        }
    }

}
