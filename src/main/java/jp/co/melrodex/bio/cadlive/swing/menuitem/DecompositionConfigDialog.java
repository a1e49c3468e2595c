package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;

/**
 * 全分解条件設定ダイアログ
 */
public class DecompositionConfigDialog extends JDialog
{
    private final static Font FONT = new Font("Dialog", Font.PLAIN, 12);
    private JPanel panel;
    private JLabel dataEditorLabel;
    private JLabel decompositionMsgLabel;
    private JRadioButton visibleRadio;
    private JRadioButton invisibleRadio;
    private JButton okButton;
    private JButton cancelButton;
    /**
     * Kept so the OK handler can call reloadDE; the no-argument constructor leaves it null.
     */
    private MainPanel mainPanel;

    public DecompositionConfigDialog(final MainPanel mainPanel, final JFrame frame)
    {
        // Modal with the given frame as owner, so the caller blocks in setVisible(true) until OK
        // or Cancel hides the dialog.
        super(frame, "CADLIVE", true);
        try
        {
            this.mainPanel = mainPanel;

            // Components must exist before jbInit runs, because jbInit only configures and adds
            // them.
            panel = new JPanel();            
            dataEditorLabel = new JLabel();
            decompositionMsgLabel = new JLabel();
            visibleRadio = new JRadioButton();
            invisibleRadio = new JRadioButton();
            okButton = new JButton();
            cancelButton = new JButton();

            jbInit();
        }
        catch (Exception ex)
        {
            // A layout failure is only printed; the dialog is still returned, possibly half-built.
            ex.printStackTrace();
        }
    }

    public DecompositionConfigDialog()
    {
        this(null, null);
    }

    private void jbInit() throws Exception
    {
        setSize(new Dimension(370, 210));
        // ダイアログの中央に表示
        setLocationRelativeTo(getRootPane());

        // Null layout: every component is placed by the setBounds rectangles below, which fit the
        // 370 by 210 size set above.
        panel.setLayout(null);

        dataEditorLabel.setText("DataEditor");
        dataEditorLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        dataEditorLabel.setBounds(new Rectangle(20, 20, 150, 20));

        decompositionMsgLabel.setText("・Auto generated decomposition reaction");
        decompositionMsgLabel.setBounds(new Rectangle(35, 45, 230, 20));

        // 可視ラジオボタン
        visibleRadio.setText("Visible");
        visibleRadio.setBounds(new Rectangle(70, 75, 80, 20));
        // The two radio buttons share no ButtonGroup, so these listeners keep them mutually
        // exclusive by hand.
        visibleRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                visibleRadio_actionPerformed(e);
            }
        });

        // インビジブルラジオボタン
        invisibleRadio.setText("Invisible");
        invisibleRadio.setBounds(new Rectangle(70, 105, 80, 20));
        invisibleRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                invisibleRadio_actionPerformed(e);
            }
        });
        // 前回選択状態を保持
        if (1 == DataEditor.desplayAutoDecomposition)
        {
            // Stored value 1 selects Visible and 2 selects Invisible; any other value leaves both
            // buttons unselected.
            visibleRadio.setSelected(true);
            invisibleRadio.setSelected(false);
        }
        else if (2 == DataEditor.desplayAutoDecomposition)
        {
            visibleRadio.setSelected(false);
            invisibleRadio.setSelected(true);
        }

        // OKボタン
        okButton.setBounds(new Rectangle(200, 150, 75, 25));
        okButton.setFont(FONT);
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                okButton_actionPerformed(e);
            }
        });
        // Cancelボタン
        cancelButton.setBounds(new Rectangle(280, 150, 75, 25));
        cancelButton.setFont(FONT);
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancelButton_actionPerformed(e);
            }
        });

        getContentPane().add(panel);
        panel.add(dataEditorLabel, null);
        panel.add(decompositionMsgLabel, null);
        panel.add(visibleRadio, null);
        panel.add(invisibleRadio, null);
        panel.add(okButton, null);
        panel.add(cancelButton, null);
    }

    /**
     * Selecting one button clears the other; clicking an already selected button keeps it
     * selected.
     */
    void visibleRadio_actionPerformed(ActionEvent e)
    {
        visibleRadio.setSelected(true);
        invisibleRadio.setSelected(false);
    }

    void invisibleRadio_actionPerformed(ActionEvent e)
    {
        visibleRadio.setSelected(false);
        invisibleRadio.setSelected(true);
    }

    void okButton_actionPerformed(ActionEvent e)
    {
        // 選択状態を保持(セッション単位)
        if (visibleRadio.isSelected())
        {
            // Only 1 or 2 is written; if neither button is selected the stored value is left as it
            // was. The value sits in a static field, so it lasts for the session and is read again
            // the next time this dialog is built.
            DataEditor.desplayAutoDecomposition = 1;
        }
        else if (invisibleRadio.isSelected())
        {
            DataEditor.desplayAutoDecomposition = 2;
        }

        // The editor is reloaded only when one is open, so the new visibility takes effect on it
        // immediately.
        if (null != MainPanel.DE)
        {
            mainPanel.reloadDE();
        }

        // Hiding returns control to the caller blocked in setVisible(true); dispose then frees the
        // native window resources.
        setVisible(false);
        this.dispose();
    }

    void cancelButton_actionPerformed(ActionEvent e)
    {
        // Cancel leaves desplayAutoDecomposition untouched.
        setVisible(false);
        this.dispose();
    }
}
