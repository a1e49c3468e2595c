/*
 * Shows the models listed in a CadliveHolderIndex in a table and, on OK, loads the chosen model's
 * XML file, checks its frame and version, and passes the loaded Model to MainPanel.ReturnDialog.
 * Each call to setVisible(true) rebuilds the index and refills the table, so the list is current
 * every time the dialog opens. Back hides the dialog and shows the main panel's first dialog. If
 * loading throws, it asks BuildIndex to rebuild the index and registers a new dialog of this class
 * on the main panel in place of this one.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.index.CadliveHolderIndex;
import jp.co.melrodex.bio.cadlive.XML.index.IndexOverView;
import jp.co.melrodex.bio.cadlive.XML.util.misc.BuildIndex;
import jp.co.melrodex.bio.cadlive.swing.util.table.OpenNetworkTable;
import jp.co.melrodex.bio.cadlive.tools.converter.version.ConverterIf;
import jp.co.melrodex.bio.cadlive.tools.converter.version.XMVersionConverter;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * This class is load dialog.
 */
public class OpenNetwork extends JDialog {

    private MainPanel mainPanel;
    private JLabel dataLabel;
    private JScrollPane dataScrollPane;
    private OpenNetworkTable dataTable;
    private JButton prevButton;
    private JButton nextButton;
    private JLabel messageLabel;
    /**
     * Replaced on every setVisible(true); nextButton_actionPerformed uses it to turn the model
     * name in column 0 of the selected row into an XML file path.
     */
    protected CadliveHolderIndex cadliveIndex;

    /**
     * Constructor
     *
     * @param pane MainPanel
     * @param frame FrameWindow
     * @param flag flag
     */
    public OpenNetwork(MainPanel pane, JFrame frame,boolean flag) {
        super(frame,flag);
        try {
            mainPanel = pane;
            // The index is built here, but the table stays empty until setVisible(true) calls
            // setDataTableValues.
            cadliveIndex = new CadliveHolderIndex();
            dataLabel = new JLabel();
            dataScrollPane = new JScrollPane();
            dataTable = new OpenNetworkTable();
            prevButton = new JButton();
            nextButton = new JButton();
            messageLabel = new JLabel();
            setLocationRelativeTo(frame);
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize the component.
     *
     */
    private void jbInit() throws Exception {
        // With a null layout, every component is placed by the setBounds calls below, which is why
        // the size is fixed at 350x270 and resizing is turned off.
        getContentPane().setLayout(null);
        this.setTitle("CADLIVE");
        this.setSize(new Dimension(350, 270));
        this.setResizable(false);
        dataLabel.setFont(new Font("Dialog", 1, 12));
        dataLabel.setText("Model");
        dataLabel.setBounds(new Rectangle(15, 10, 185, 20));
        dataScrollPane.setBounds(new Rectangle(15, 40, 320, 160));
        prevButton.setText("< Back");
        prevButton.addActionListener(new OpenNetwork_prevButton_actionAdapter(this));
        prevButton.setBounds(new Rectangle(150, 210, 80, 20));
        nextButton.setText("  O K  ");
        nextButton.setBounds(new Rectangle(250, 210, 80, 20));
        nextButton.addActionListener(new OpenNetwork_nextButton_actionAdapter(this));
        messageLabel.setText("");
        messageLabel.setBounds(new Rectangle(5, 210, 145, 20));
        getContentPane().add(dataLabel, null);
        getContentPane().add(prevButton, null);
        getContentPane().add(nextButton, null);
        getContentPane().add(dataScrollPane, null);
        getContentPane().add(messageLabel, null);
        dataScrollPane.getViewport().add(dataTable,null);
    }

    /**
     * It is an event at the time of OK being pushed.
     *
     * @param e ActionEvent
     */
    void nextButton_actionPerformed(ActionEvent e) {
        try {
            // The guards run in this order and stop at the first failure, so exactly one selected
            // row in a non-empty table is needed; the dialog stays open and the reason shows in
            // messageLabel.
            if (dataTable.getRowCount() == 0) {
                messageLabel.setText("Data does not exist.");
                return;
            }
            if (dataTable.getSelectedRowCount() == 0) {
                messageLabel.setText("Please choose data.");
                return;
            }
            if (dataTable.getSelectedRowCount() > 1) {
                messageLabel.setText("Please choose one data.");
                return;
            }
            // Column 0 holds the model name, as filled by setDataTableValues, and the index maps
            // that name to the file to load.
            Vector rowData = dataTable.getRowData(dataTable.getSelectedRow());
            String xmlFile = cadliveIndex.getXMLFile((String)rowData.elementAt(0));
            Model model = new Model(xmlFile);
            model.load();
            // A frame that is empty after StringTool.parseString, or equal to "BIOCAD" or
            // "CADLIVE", falls through the empty branch and is accepted; any other frame shows an
            // error and leaves the dialog open.
            if (StringTool.parseString(model.getFrame()).length()==0 ||
                model.getFrame().equals("BIOCAD") ||
                model.getFrame().equals("CADLIVE")){
            }else{
                String errorMessage = "The XML file saved by other systems cannot be loaded.\n";
                errorMessage += "[" + model.getFrame() +"]";
                jp.co.melrodex.bio.util.swing.MessageDialog.error(this, errorMessage);
                return;
            }

            // For an unloadable version, the user may convert the file in place, targeting
            // "CADLIVE" and "2.15". The handler then calls itself with the same event, rereads the
            // selection and reloads the converted file. If the result still fails the check, the
            // user is asked again. Declining returns with the dialog still open.
            if(!GNetBuilder.isLoadableVersion(model.getFrameInfo())){
                String errorMessage = "The XML file on this version cannot be loaded.\n";
                errorMessage += "Are you sure to convert the XML file?";
                if(jp.co.melrodex.bio.util.swing.MessageDialog.confirm(this, errorMessage)){
                    ConverterIf converter
                        = XMVersionConverter.getConverter(xmlFile,"CADLIVE","2.15",true,this);
                    converter.convert(xmlFile);
                    this.nextButton_actionPerformed(e);
                }
                return;
            }
            // The model reaches the main panel before the dialog hides; setVisible(false) does not
            // reload the index.
            mainPanel.ReturnDialog(true,model);
            setVisible(false);
            messageLabel.setText("");
        }
        catch (Exception ex) {
            // Any exception from loading or converting ends here. The dialog hides, the index is
            // rebuilt, and a new non-modal dialog owned by the same frame is set on the main panel
            // and shown in its place.
            ex.printStackTrace();
            Object[] options = {
                "OK"
            };
            JOptionPane.showOptionDialog(this,
                                         "Loading XML file went wrong. Data is checked.",
                                         "CADLIVE",
                                         JOptionPane.DEFAULT_OPTION,
                                         JOptionPane.ERROR_MESSAGE,
                                         null,
                                         options,
                                         options[0]);
            setVisible(false);
            BuildIndex bi;
            try {
              bi = new BuildIndex();
              bi.submitBuildIndex();
            }catch(Exception ex2){
              ex2.printStackTrace();
            }

            JFrame owner = (JFrame)(this.getOwner());
            mainPanel.setOpenNetwork(new OpenNetwork(mainPanel,owner,false));
            mainPanel.getOpenNetwork().setLocationRelativeTo(owner);
            mainPanel.getOpenNetwork().setVisible(true);
        }
    }

    /**
     * It is an event at the time of Back being pushed.
     *
     * @param e ActionEvent
     */
    void prevButton_actionPerformed(ActionEvent e) {
        // This tests the dialog's enabled state, not the Back button's; setInvalidBack disables
        // only the button.
        if(isEnabled()){
          setVisible(false);
          mainPanel.setVisibleFirstDialog(true);
          messageLabel.setText("");
        }
    }

    /**
     * Model name and model info of XML data is set to OpenNetworkTable.
     *
     */
    void setDataTableValues() {
        try {
            Vector tableData = new Vector();
            IndexOverView overview;
            Vector row;
            // One row per index entry, holding the model name then the model info, in index order;
            // an empty index gives an empty table.
            for (int i = 0; i < cadliveIndex.getCadliveHolderIndexInfo().size(); i++) {
                overview = cadliveIndex.getCadliveHolderIndexInfo(i);
                row = new Vector();
                row.addElement(overview.getModelName());
                row.addElement(overview.getModelInfo());
                tableData.addElement(row);
            }
            // reload replaces the whole table content, so rows from an earlier opening do not
            // remain.
            dataTable.reload(tableData);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * ActivateBackButton. 
     *
     */
    public void setEffectiveBack(){
      prevButton.setEnabled(true);
    }

    /**
     * InactivateBackButton.
     *
     */
    public void setInvalidBack(){
      prevButton.setEnabled(false);
    }

    /**
     * SetVisible. Reloads the index when shown.
     *
     * @param flag flag
     */
    public void setVisible(boolean flag){
        try{
            if(flag){
                // A fresh index picks up files added since the last opening; a failure here is
                // only printed, and the dialog is shown anyway.
                cadliveIndex = new CadliveHolderIndex();
                setDataTableValues();
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        super.setVisible(flag);
    }

    /**
     * Main
     *
     * @param args Arguments
     */    
    public static void main(String[] args) {
        try {
            // Runs the dialog on its own with no main panel or owner frame; setVisible(true) fills
            // the table from a new index.
            OpenNetwork dialog = new OpenNetwork(null,null,false);
            dialog.setVisible(true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
