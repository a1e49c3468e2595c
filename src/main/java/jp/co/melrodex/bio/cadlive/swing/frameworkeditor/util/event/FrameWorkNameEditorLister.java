/*
 * Checks every name in the framework editor's current tab each time a table cell edit stops, and
 * writes names back only when all pass. editingStopped calls event, which downloads the selected
 * tab's rows from the editor and reads the name column for that tab type. Each name goes to
 * AvailableData.isAllowedPlayerName. The first rejected name brings up a warning dialog and
 * reloads the editor through its main panel, with no upload. If none is rejected, uploadName runs.
 * Cancelled edits do nothing.
 */
package jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.event;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.FrameWorkEditorMGR;
import jp.co.melrodex.bio.util.misc.StringTool;

public class FrameWorkNameEditorLister implements CellEditorListener
{

    private FrameWorkEditorMGR editor;
    /**
     * Rebuilt from editor.mainPanel at the start of every event call, so it is null until the
     * first edit stops.
     */
    protected AvailableData    availableData;


    public FrameWorkNameEditorLister(FrameWorkEditorMGR editor)
    {
        this.editor = editor;
    }

    /*
     * Validates the names of the selected tab; uploads them if all are
     * allowed, otherwise warns and reloads the editor.
     */
    public void event()
    {
        this.availableData = new AvailableData(editor.mainPanel);

        // Tab types 0, 1 and 2 pick the domain, specie and virtual node tables; any other type
        // leaves data empty, so the loop is skipped and uploadName runs with no name checked.
        int type = this.editor.getSelectedTabType();
        Vector data = new Vector();

        switch (type)
        {
            case 0:
                data = this.editor.downloadDomainElementTable();
                break;
            case 1:
                data = this.editor.downloadSpecieTable();
                break;
            case 2:
                data = this.editor.downloadVirtualNodeTable();
                break;
            default:
                break;
        }

        for (int i = 0; i < data.size(); i++)
        {

            Vector row = (Vector) data.elementAt(i);
            String name = "";

            // The name column differs per table: index 3 for domain rows, 2 for specie rows, 1 for
            // virtual node rows, passed through StringTool.parseString before the check.
            switch (type)
            {
                case 0:
                    name = StringTool.parseString((String) row.elementAt(3));
                    break;
                case 1:
                    name = StringTool.parseString((String) row.elementAt(2));
                    break;
                case 2:
                    name = StringTool.parseString((String) row.elementAt(1));
                    break;
                default:
                    break;
            }

            // Checking stops at the first rejected name; rows after it are not examined.
            if (!this.availableData.isAllowedPlayerName(name))
            {
                String msg = "";

                switch (type)
                {
                    case 0:
                        msg = "Please input suitable DomainName.";
                        break;
                    case 1:
                        msg = "Please input suitable FrameWorkName.";
                        break;
                    case 2:
                        msg = "Please input suitable VirtualNodeName.";
                        break;

                }

                Object[] options =
                { "OK" };
                JOptionPane.showOptionDialog(null, msg, "CADLIVE", JOptionPane.DEFAULT_OPTION,
                        JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                // showOptionDialog is modal, so the reload runs only after the user dismisses the
                // warning; the return then skips uploadName so nothing from this edit is written
                // back.
                this.editor.mainPanel.reloadFWE();
                return;
            }
        }

        this.editor.uploadName();
    }

    public void editingStopped(ChangeEvent e)
    {
        event();
    }

    /**
     * A cancelled edit leaves the data unchanged, so there is nothing to validate or upload.
     */
    public void editingCanceled(ChangeEvent e)
    {
    }

}
