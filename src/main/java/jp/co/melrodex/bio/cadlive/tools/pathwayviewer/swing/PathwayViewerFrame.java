/*
 * Builds and runs the PathwayViewer window, where a user searches for paths between a START and an
 * END species and views the results. The constructor creates every component and then calls
 * jbInit, which only configures and places them. The PathwayViewerMGR holds the model, the species
 * and ignore lists and the search results, and each button handler forwards to it.
 * updateSearchPanel refills the species combo boxes and uploadPathwayTable rebuilds the results
 * table, both from the manager's current data. Zoom level lives in static NCConfiguration state
 * that the drawing panel shares.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.PathwayViewerMGR;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.PVSpecie;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.Pathway;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.swing.table.PathwayTable;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util.HiddenItem;
import jp.co.melrodex.bio.util.misc.NumericTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * Main window of the pathway viewer, split into a left viewer area (results table above the drawn
 * pathway, zoom bar below) and a right search column (search form, ROOT text, BrowseNC and Close).
 */
public class PathwayViewerFrame extends JFrame {


    /**
     * Holds all search data and actions for this window; every handler below reads or calls it.
     */
    private PathwayViewerMGR pathwayViewerMGR;

    /**
     * Delegates to the manager; makeSpecieCombobox reads this list to keep ignored species out of
     * the START and END boxes.
     */
    public Vector getListOfIgnoreSpecie() {
        return pathwayViewerMGR.getListOfIgnoreSpecie();
    }

    public void setListOfIgnoreSpecie(Vector listOfIgnoreSpecie) {
        pathwayViewerMGR.setListOfIgnoreSpecie(listOfIgnoreSpecie);
    }

    public PathwayViewerMGR getPathwayViewerMGR() {
        return pathwayViewerMGR;
    }

    public PathwayViewerPanel getPathwayViewerPanel() {
        return treePaintPanel;
    }

    /**
     * Enables or disables the BrowseNC button.
     */
    public void setIsSelectNCButton(boolean b) {
        browseNCButton.setEnabled(b);
    }

    /**
     * Enables or disables the Set IgnoreMolecule button.
     */
    public void setIgnoreSpecieButton(boolean b) {
        ignoreMoleculeButton.setEnabled(b);
    }

    //components
    private JPanel leftPanel;
    private JPanel rightPanel;
    private JPanel viewerControlPanel;
    private JSplitPane viewerPanel;
    private JPanel pathListPanel;
    private JPanel treePanel;
    private BorderLayout borderLayout;
    private BorderLayout borderLayout1;
    private BorderLayout borderLayout2;
    private BorderLayout borderLayout3;
    private BorderLayout borderLayout4;
    private JScrollPane pathListScroll;

    private JScrollPane treeScroll;
    private PathwayViewerPanel treePaintPanel;

    private JButton zoomOutButton;
    private JTextField scaleText;
    private JButton zoomInButton;
    private JButton exportButton;
    private JPanel searchPanel;
    private JPanel rootPathPanel;
    private JPanel controlPanel;
    private JButton browseNCButton;
    private JButton closeButton;
    private JTextField textModel;
    private JLabel labelModel;
    private JButton selectButton;

    private JComboBox comboStart;
    private JLabel labelStart;

    private JComboBox comboEnd;
    private JLabel labelEnd;

    /**
     * Preset maximum path lengths 2 to 15; comboLength is made editable, so other values can be
     * typed and are then checked by checkComboValue.
     */
    String[] length = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
    DefaultComboBoxModel maxLengthModel = new DefaultComboBoxModel(length);
    private JComboBox comboLength;
    private JLabel labelMaximum;
    private JLabel labelLength;
    private JButton searchButton;
    private JButton ignoreMoleculeButton;

    private JLabel labelROOT;
    private JTextArea rootArea;
    private JScrollPane rootAreaScroll;
    private PathwayTable pathwayTable;

    /**
     * The two radio buttons are not in a ButtonGroup; radioVisible_actionPerformed keeps them
     * exclusive itself.
     */
    private JRadioButton radioVisible = new JRadioButton("Include Loop");
    private JRadioButton radioInVisible = new JRadioButton("Pathway Only");


    /**
     * Every field must be created before jbInit, because jbInit only sets up and places them. Any
     * exception is printed and the constructor returns normally.
     */
    public PathwayViewerFrame(PathwayViewerMGR pathwayViewerMGR) {

        super();

        this.pathwayViewerMGR = pathwayViewerMGR;

        try {
            leftPanel = new JPanel();
            rightPanel = new JPanel();
            viewerControlPanel = new JPanel();
            pathListPanel = new JPanel();
            treePanel = new JPanel();
            // Top pane holds the results table and bottom pane the drawn pathway; false turns off
            // continuous relayout while the divider is dragged.
            viewerPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, false, pathListPanel, treePanel);
            borderLayout = new BorderLayout();
            borderLayout2 = new BorderLayout();
            pathListScroll = new JScrollPane();
            borderLayout3 = new BorderLayout();
            borderLayout4 = new BorderLayout();
            treeScroll = new JScrollPane();
            treePaintPanel = new PathwayViewerPanel();
            zoomOutButton = new JButton();
            scaleText = new JTextField();
            zoomInButton = new JButton();
            exportButton = new JButton();
            borderLayout1 = new BorderLayout();
            searchPanel = new JPanel();
            rootPathPanel = new JPanel();
            controlPanel = new JPanel();
            browseNCButton = new JButton();
            closeButton = new JButton();
            textModel = new JTextField();
            labelModel = new JLabel("Model");
            selectButton = new JButton("Select");
            comboStart = new JComboBox();
            labelStart = new JLabel("START");
            comboEnd = new JComboBox();
            labelEnd = new JLabel("END");
            comboLength = new JComboBox(maxLengthModel);
            labelMaximum = new JLabel("MAXIMUM");
            labelLength = new JLabel("LENGTH");
            searchButton = new JButton("Search");
            ignoreMoleculeButton = new JButton("Set IgnoreMolecule");
            labelROOT = new JLabel("ROOT");
            rootArea = new JTextArea();
            rootAreaScroll = new JScrollPane();
            pathwayTable = new PathwayTable();
            jbInit();

            // The window icon is set only when GNetBuilder supplies an image.
            Image iconImage = null;
            iconImage = GNetBuilder.getGNetIconImage ();
            if (iconImage != null ) {
                this.setIconImage (iconImage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception {

        setTitle("PathwayViewer");
        this.setSize(900, 600);

        this.getContentPane().setLayout(borderLayout);
        rightPanel.setPreferredSize(new Dimension(250, 10));
        rightPanel.setLayout(borderLayout1);
        leftPanel.setLayout(borderLayout2);
        viewerControlPanel.setPreferredSize(new Dimension(10, 35));
        viewerPanel.setDividerSize(5);
        // Computed after setSize, so with a height of 600 the divider starts at 600 / 4 = 150, the
        // same position uploadPathwayTable sets later.
        int dividerLocation = this.getHeight() / 4;

        viewerPanel.setDividerLocation(dividerLocation);
        pathListPanel.setLayout(borderLayout3);
        treePanel.setLayout(borderLayout4);
        treePanel.setBackground(Color.white);
        treePaintPanel.setBackground(Color.white);
        // The drawing panel is registered as its own mouse and motion listener.
        treePaintPanel.addMouseListener(treePaintPanel);
        treePaintPanel.addMouseMotionListener(treePaintPanel);
        exportButton.setPreferredSize(new Dimension(90, 25));
        exportButton.setToolTipText("");
        exportButton.setText("Export");
        exportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exportButton_actionPerformed(e);
            }
        });
        zoomOutButton.setPreferredSize(new Dimension(90, 25));
        zoomOutButton.setToolTipText("");
        zoomOutButton.setText("ZoomOut");
        zoomOutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                zoomOutButton_actionPerformed(e);
            }
        });
        scaleText.setPreferredSize(new Dimension(60, 20));
        // Label shown until the first zoom; the zoom handlers rewrite it from the magnification
        // index.
        scaleText.setText("100%");
        scaleText.setToolTipText(scaleText.getText());
        // Read-only, so the scale can change only through the zoom buttons.
        scaleText.setEditable(false);
        scaleText.setHorizontalAlignment(SwingConstants.CENTER);
        zoomInButton.setPreferredSize(new Dimension(90, 25));
        zoomInButton.setText("ZoomIn");
        zoomInButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                zoomInButton_actionPerformed(e);
            }
        });
        controlPanel.setPreferredSize(new Dimension(10, 35));
        searchPanel.setPreferredSize(new Dimension(10, 270));
        browseNCButton.setPreferredSize(new Dimension(95, 25));
        browseNCButton.setText("BrowseNC");
        browseNCButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browseNCButton_actionPerformed(e);
            }
        });
        closeButton.setPreferredSize(new Dimension(90, 25));
        closeButton.setText("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeButton_actionPerformed(e);
            }
        });


        this.getContentPane().add(rightPanel, BorderLayout.EAST);
        this.getContentPane().add(leftPanel, BorderLayout.CENTER);
        leftPanel.add(viewerControlPanel, BorderLayout.SOUTH);
        viewerControlPanel.add(exportButton, null);
        viewerControlPanel.add(zoomOutButton, null);
        viewerControlPanel.add(scaleText, null);
        viewerControlPanel.add(zoomInButton, null);

        /*   drawing the pathwaytree */
        leftPanel.add(viewerPanel, BorderLayout.CENTER);
        pathListPanel.add(pathListScroll, BorderLayout.CENTER);
        pathListScroll.getViewport().add(pathwayTable, null);
        treePanel.add(treeScroll, BorderLayout.CENTER);
        treeScroll.getViewport().add(treePaintPanel, null);
        // Both scroll bars are capped at the drawing panel's default maximum size.
        treeScroll.getHorizontalScrollBar().setMaximumSize(PathwayViewerPanel.DEFAULT_MAXIMUM_SIZE);
        treeScroll.getVerticalScrollBar().setMaximumSize(PathwayViewerPanel.DEFAULT_MAXIMUM_SIZE);
        // Null layout, so every child of the search form is placed only by its explicit setBounds
        // below.
        searchPanel.setLayout(null);

        labelModel.setBounds(new Rectangle(10, 0, 80, 20));

        textModel.setBounds(new Rectangle(50, 0, 180, 20));
        textModel.setEditable(false);

        selectButton.setBounds(new Rectangle(160, 20, 70, 20));
        selectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectButton_actionPerformed(e);
            }
        });

        ignoreMoleculeButton.setBounds(new Rectangle(50, 50, 180, 20));
        ignoreMoleculeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ignoreMoleculeButton_actionPerformed(e);
            }

        });

        labelStart.setBounds(new Rectangle(10, 85, 80, 20));

        comboStart.setBounds(new Rectangle(50, 85, 180, 20));
        comboStart.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                comboStart_itemStateChanged(e);
            }
        });

        labelEnd.setBounds(new Rectangle(15, 120, 80, 20));

        comboEnd.setBounds(new Rectangle(50, 120, 180, 20));
        labelMaximum.setBounds(new Rectangle(10, 160, 80, 20));
        labelLength.setBounds(new Rectangle(12, 170, 80, 20));

        comboLength.setBounds(new Rectangle(80, 165, 150, 20));
        // Editable, so getSelectedItem may return typed text; search and validation cast it to
        // String and parse it.
        comboLength.setEditable(true);

        radioVisible.setBounds(new Rectangle(20, 195, 100, 20));
        radioVisible.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioVisible_actionPerformed(e);
            }
        });
        // Starts with Include Loop selected; the manager's flag is changed only once a radio
        // button is clicked.
        radioVisible.setSelected(true);

        radioInVisible.setBounds(new Rectangle(130, 195, 100, 20));
        // Both buttons share one handler, which tells them apart by their text.
        radioInVisible.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioVisible_actionPerformed(e);
            }
        });

        searchButton.setBounds(new Rectangle(80, 225, 90, 20));
        searchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                searchButton_actionPerformed(e);
            }
        });

        labelROOT.setBounds(new Rectangle(105, 253, 90, 20));

        searchPanel.add(labelModel, null);
        searchPanel.add(textModel, null);
        searchPanel.add(selectButton, null);
        searchPanel.add(ignoreMoleculeButton, null);
        searchPanel.add(labelStart, null);
        searchPanel.add(comboStart, null);
        searchPanel.add(labelEnd, null);
        searchPanel.add(comboEnd, null);
        searchPanel.add(labelMaximum, null);
        searchPanel.add(labelLength, null);
        searchPanel.add(comboLength, null);
        searchPanel.add(searchButton, null);
        searchPanel.add(labelROOT, null);
        searchPanel.add(radioVisible, null);
        searchPanel.add(radioInVisible, null);

        rootPathPanel.setLayout(new BorderLayout());

        // The ROOT area only displays the pathway built in pathwayTable_mouseReleased.
        rootArea.setEditable(false);
        rootAreaScroll.getViewport().add(rootArea, null);
        rootPathPanel.add(rootAreaScroll, BorderLayout.CENTER);
        rightPanel.add(searchPanel, BorderLayout.NORTH);
        rightPanel.add(rootPathPanel, BorderLayout.CENTER);
        rightPanel.add(controlPanel, BorderLayout.SOUTH);
        controlPanel.add(browseNCButton, null);
        controlPanel.add(closeButton, null);
    }

    //overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e) {
        // Runs the default window handling first, then decides what closing means.
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // When the manager's start flag is set, closing the window ends the program; otherwise
            // the main frame is told the viewer is hidden and reloads its network.
            if (pathwayViewerMGR.getStartFlg2()) {
                exit();
            } else {
                if (pathwayViewerMGR.getMainPanel() != null) {
                    ((GNetBuilder)pathwayViewerMGR.getMainPanel().getFrame()).setPVVisible(false);
                    pathwayViewerMGR.getMainPanel().reloadNC();
                }
            }
        }
    }


    private void exit() {
        // Ends the whole JVM, not just this window.
        System.exit(0);
    }


    /**
     * Rebuilds the model name and the START and END choices from the manager after the model or
     * ignore list changes. The current selections are saved before the boxes are emptied and then
     * restored.
     */
    public void updateSearchPanel() {

        rightPanel.remove(searchPanel);
        searchPanel.remove(textModel);
        searchPanel.remove(comboStart);
        searchPanel.remove(comboEnd);
        // Must be read before removeAllItems, which clears the selection.
        Object oStart = comboStart.getSelectedItem();
        Object oEnd = comboEnd.getSelectedItem();
        comboStart.removeAllItems();
        comboEnd.removeAllItems();

        textModel.setBounds(new Rectangle(50, 0, 180, 20));
        // The model is fetched through a static accessor on PathwayViewerMGR.
        textModel.setText(PathwayViewerMGR.getModel().getName());
        textModel.setEditable(false);

        comboStart.setBounds(new Rectangle(50, 85, 180, 20));
        comboEnd.setBounds(new Rectangle(50, 120, 180, 20));
        // Both boxes get the same filtered list, so any species offered as START can also be
        // chosen as END.
        makeSpecieCombobox(comboStart, pathwayViewerMGR.getListOfPVSpeices());
        makeSpecieCombobox(comboEnd, pathwayViewerMGR.getListOfPVSpeices());
        // Restoring works only if the old item matches a new entry under HiddenItem's equality;
        // otherwise the box keeps the selection made as items were added.
        comboStart.setSelectedItem(oStart);
        comboEnd.setSelectedItem(oEnd);

        searchPanel.add(textModel, null);
        searchPanel.add(comboStart, null);
        searchPanel.add(comboEnd, null);
        rightPanel.add(searchPanel, BorderLayout.NORTH);
    }


    /**
     * Replaces the results table with a new PathwayTable built from the manager's data and clears
     * the ROOT text, so no stale pathway stays shown.
     */
    public void uploadPathwayTable() {

        viewerPanel.remove(pathListPanel);
        pathListPanel.remove(pathListScroll);
        pathListScroll.remove(pathwayTable);

        pathwayTable = new PathwayTable(pathwayViewerMGR.getData());
        // The listener goes on the new table each time, since the old table is discarded.
        pathwayTable.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                pathwayTable_mouseReleased(e);
            }
        });

        pathListScroll.getViewport().add(pathwayTable, null);
        pathListPanel.add(pathListScroll, BorderLayout.CENTER);
        // Re-added into the split pane slot left empty by the removal above, so the table returns
        // to the top pane.
        viewerPanel.add(pathListPanel, 0);
        viewerPanel.setDividerLocation(150);

        rightPanel.remove(rootPathPanel);
        rootPathPanel.remove(rootAreaScroll);
        rootArea.setText("");
        rootPathPanel.add(rootAreaScroll, BorderLayout.CENTER);
        // No BorderLayout constraint is given, so the panel goes to CENTER, where it was before.
        rightPanel.add(rootPathPanel, 1);
        rightPanel.repaint();
    }

    /**
     * Shows the clicked row's pathway. The selected row index is used directly as an index into
     * the manager's reached-pathway list, so table rows must follow that list's order.
     */
    void pathwayTable_mouseReleased(MouseEvent e) {

        // Returns when no row is selected, e.g. a click below the last row.
        if (pathwayTable.getSelectedRow() < 0) {
            return;
        }
        Vector vPathway = pathwayViewerMGR.getListOfReachedPathway();
        // Clears every selected flag first so only the clicked pathway ends up marked.
        for (int k = 0; k < vPathway.size(); k++) {
            Pathway pathway = (Pathway) vPathway.get(k);
            pathway.setSelected(false);
        }

        Pathway pathway = (Pathway) vPathway.get(pathwayTable.getSelectedRow());
        pathwayViewerMGR.setSelectedPathway(pathway);
        pathway.setSelected(true);

        // Collects the pathways related to the clicked one; createSymbolList below builds the
        // drawing data from them.
        Vector pathways = Pathway.getBelongPathway(pathwayViewerMGR.getListOfPathway(), pathway);

        // Build the root path text shown in the ROOT area
        String path = "";
        try {
            for (int i = 0; i < pathway.getPVSpecies().size(); i++) {
                PVSpecie specie = (PVSpecie) pathway.getPVSpecies().get(i);
                // Each species becomes one line of name and sign, e.g. a species named ATP with
                // sign 1 adds "ATP(1)" and a newline.
                path = path + (specie.getSpecieName() + "(" + specie.getSign() + ")" + "\n");
            }
            pathwayViewerMGR.createSymbolList(pathways);
        } catch (java.lang.Error er) {
            // On OutOfMemoryError the user is told and the method returns, leaving the ROOT area
            // and scroll position unchanged. Any other Error is caught without a message and the
            // update below still runs.
            if(er instanceof OutOfMemoryError){
            MessageDialog.message(null, "Drawing process was suspended by out of memory error.");
            return;
            }
        }

        rightPanel.remove(rootPathPanel);
        rootPathPanel.remove(rootAreaScroll);
        // Scrolls back to the top-left so the newly drawn pathway starts in view.
        treeScroll.getHorizontalScrollBar().setValue(0);
        treeScroll.getVerticalScrollBar().setValue(0);
        treePanel.repaint();
        rootArea.setText(path);
        rootPathPanel.add(rootAreaScroll, BorderLayout.CENTER);
        rightPanel.add(rootPathPanel, 1);
        rightPanel.repaint();
    }


    /**
     * Fills a combo box with the species not on the ignore list. Each entry shows
     * "name<compartment>" and carries the number after the first two characters of the species ID.
     * For example, ID "pl12" gives hidden value 12, which searchButton_actionPerformed turns back
     * into "pl12".
     */
    public void makeSpecieCombobox(JComboBox combobox, Vector pvSpecieList) {
        Vector hiddenList = new Vector();
        Vector textOptionList = new Vector();
        for (int i = 0; i < pvSpecieList.size(); i++) {
            PVSpecie specie = (PVSpecie) pvSpecieList.get(i);
            if (!PVSpecie.isIgnoreSpecie(specie, getListOfIgnoreSpecie())) {
                if (specie.getSpecieclass().equals("text_option")) {
                    // isNewTextOptionSpecie returns false when an entry with the same class,
                    // compartment and name is already listed. So only the first "text_option"
                    // species per name and compartment reaches the combo box, while other classes
                    // are never de-duplicated.
                    if (!isNewTextOptionSpecie(textOptionList, specie)) {
                        continue;
                    }
                    textOptionList.addElement(specie);
                }
                String id = specie.getSpecieID();
                // substring(2) assumes the ID has at least two characters followed by digits;
                // otherwise substring or the Integer constructor throws.
                hiddenList.addElement(new HiddenItem(specie.getSpecieName() + "<" + specie.getCompartment() + ">"
                        , new Integer(id.substring(2, id.length()))));
            }
        }
        // Items are added only after filtering is done, in the order of the manager's list.
        for (int i = 0; i < hiddenList.size(); i++) {
            combobox.addItem(hiddenList.get(i));
        }
    }

    /**
     * Returns true when textOption is new to textOptionList and false when a match is already
     * there.
     */
    public boolean isNewTextOptionSpecie(Vector textOptionList, PVSpecie textOption) {
        for (int k = 0; k < textOptionList.size(); k++) {
            PVSpecie text = (PVSpecie) textOptionList.get(k);
            // All three of class, compartment and name must be equal for a match, compared with
            // String.equals, so the match is case sensitive.
            if (textOption.getSpecieclass().equals(text.getSpecieclass())
                    && textOption.getCompartment().equals(text.getCompartment())
                    && textOption.getSpecieName().equals(text.getSpecieName())) {
                return false;
            }
        }
        return true;
    }


    public void selectButton_actionPerformed(ActionEvent e) {
        try {
            // Passes this frame so the manager can open its model chooser over it and update this
            // window afterwards.
            pathwayViewerMGR.open(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs a search from the chosen START and END species up to the chosen maximum length, but
     * only after checkComboValue accepts all three inputs.
     */
    public void searchButton_actionPerformed(ActionEvent e) {
        if (!checkComboValue())
            return;
        HiddenItem startItem = (HiddenItem) comboStart.getSelectedItem();
        HiddenItem endItem = (HiddenItem) comboEnd.getSelectedItem();
        // Rebuilds the species ID by adding the "pl" prefix back onto the hidden number, e.g. 12
        // becomes "pl12", and looks the species up in the manager.
        pathwayViewerMGR.search(pathwayViewerMGR.getPVSpecie("pl" + ((Integer) startItem.getHidden()).toString())
                , pathwayViewerMGR.getPVSpecie("pl" + ((Integer) endItem.getHidden()).toString())
                , Integer.parseInt((String) comboLength.getSelectedItem()));
    }

    public void ignoreMoleculeButton_actionPerformed(ActionEvent e) {
        // The dialog gets this frame so it can work on the ignore list through it.
        SelectIgnoreMoleculeDialog selectIgnoreMoleculeDialog = new SelectIgnoreMoleculeDialog(this);
        selectIgnoreMoleculeDialog.setVisible(true);
    }


    /**
     * Checks run in order START, END, then length. The length must be non-empty whole-number text of
     * at most 3 characters and not below 2. For example, "15" passes and "1000" is
     * rejected for its length.
     */
    public boolean checkComboValue() {
        if (comboStart.getSelectedItem() == null) {
            MessageDialog.warning(null, "Please select the Specie in the START area.");
            return false;
        } else if (comboEnd.getSelectedItem() == null) {
            MessageDialog.warning(null, "Please select the Specie in the END area.");
            return false;
        } else if (comboLength.getSelectedItem() == null || ((String) comboLength.getSelectedItem()).equals("")) {
            MessageDialog.warning(null, "Please select the Length in the MAXIMUMLENGTH area.");
            return false;
        } else {
            // Numeric text is checked before whole-number text, so "abc" gets the not-numeric
            // warning while "2.5" passes the first check and fails the second.
            if (!NumericTool.isDouble((String) comboLength.getSelectedItem())) {
                MessageDialog.warning(this, "MAXIMUMLENGTH is not numeric.");
                return false;
            } else if (!isWholeNumber((String) comboLength.getSelectedItem())) {
                MessageDialog.warning(this, "MAXIMUMLENGTH is not a whole number.");
                return false;
            } else if (((String) comboLength.getSelectedItem()).length() > 3) {
                MessageDialog.warning(null, "Please input under 999 in the MAXIMUMLENGTH area.");
                return false;
            } else if (Integer.parseInt((String) comboLength.getSelectedItem()) < 2) {
                MessageDialog.warning(null, "Please input over 1 in the MAXIMUMLENGTH area.");
                return false;
            }
        }
        return true;
    }

    /**
     * True only when Integer.parseInt accepts the text, so a signed value such as "+7" or "-3"
     * counts as whole and is left to the range checks.
     */
    private boolean isWholeNumber(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Raises the shared magnification index, updates the label and buttons, then redraws. The
     * label uses the index as follows: 3 shows 100%, below 3 shows MAGNIFICATIONS[index - 1],
     * above 3 shows MAGNIFICATIONS[index]. For example, index 2 reads MAGNIFICATIONS[1] and index
     * 4 reads MAGNIFICATIONS[4].
     */
    public void zoomInButton_actionPerformed(ActionEvent e) {
        // zoom in the chart
        NCConfiguration.setMagnificationZoomIn2();

        if (NCConfiguration.getMagnification2() == 3) {
            scaleText.setText("100%");
        } else if (NCConfiguration.getMagnification2() < 3) {
            scaleText.setText(NCConfiguration.MAGNIFICATIONS[NCConfiguration.getMagnification2() - 1] + "%");
        } else {
            scaleText.setText(NCConfiguration.MAGNIFICATIONS[NCConfiguration.getMagnification2()] + "%");
        }

        // Index 6 disables ZoomIn; any other index re-enables both buttons.
        if (NCConfiguration.getMagnification2() == 6) {
            zoomInButton.setEnabled(false);
        } else {
            zoomOutButton.setEnabled(true);
            zoomInButton.setEnabled(true);
        }

        //reDrawiing pathway panel
        treePaintPanel.repaint();
    }

    /**
     * Lowers the shared magnification index; the label rules are the same as in
     * zoomInButton_actionPerformed.
     */
    public void zoomOutButton_actionPerformed(ActionEvent e) {
        // zoom out the chart
        NCConfiguration.setMagnificationZoomOut2();

        if (NCConfiguration.getMagnification2() == 3) {
            scaleText.setText("100%");
        } else if (NCConfiguration.getMagnification2() < 3) {
            scaleText.setText(NCConfiguration.MAGNIFICATIONS[NCConfiguration.getMagnification2() - 1] + "%");
        } else {
            scaleText.setText(NCConfiguration.MAGNIFICATIONS[NCConfiguration.getMagnification2()] + "%");
        }

        // Index 1 disables ZoomOut; any other index re-enables both buttons.
        if (NCConfiguration.getMagnification2() == 1) {
            zoomOutButton.setEnabled(false);
        } else {
            zoomOutButton.setEnabled(true);
            zoomInButton.setEnabled(true);
        }
        //reDrawiing pathway panel
        treePaintPanel.repaint();
    }


    public void exportButton_actionPerformed(ActionEvent e) {
        try {
            // Any exception from the manager's export is printed and the window stays as it is.
            pathwayViewerMGR.export();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void browseNCButton_actionPerformed(ActionEvent e) {
        // Delegates to the manager.
        pathwayViewerMGR.browseNC();
    }

    public void comboStart_itemStateChanged(ItemEvent e) {
        HiddenItem item = (HiddenItem) e.getItem();
    }

    /**
     * Tells the buttons apart by their visible text, so relabelling "Include Loop" would send
     * every click to the Pathway Only branch. Include Loop sets the manager's visible flag to
     * true; Pathway Only sets it to false.
     */
    void radioVisible_actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o instanceof JRadioButton) {
            if ("Include Loop".equals(((JRadioButton) o).getText())) {
                radioVisible.setSelected(true);
                radioInVisible.setSelected(false);
                pathwayViewerMGR.setVisibleFlg(true);
            } else {
                radioVisible.setSelected(false);
                radioInVisible.setSelected(true);
                pathwayViewerMGR.setVisibleFlg(false);
            }
        }
    }

    /**
     * Hides and disposes the window before notifying the main panel. That notification runs before
     * any exit, so the main frame is updated even when the program then ends.
     */
    public void closeButton_actionPerformed(ActionEvent e) {

        this.setVisible(false);
        this.dispose();

        if (pathwayViewerMGR.getMainPanel() != null) {
            ((GNetBuilder)pathwayViewerMGR.getMainPanel().getFrame()).setPVVisible(false);
            pathwayViewerMGR.getMainPanel().reloadNC();
        }
        if (pathwayViewerMGR.getStartFlg2()) {
            exit();
        }
    }

}
