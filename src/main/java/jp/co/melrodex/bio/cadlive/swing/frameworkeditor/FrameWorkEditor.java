/*
 * Shows an internal frame for viewing and editing model data in four tables, all built around one
 * manager. The Domain, Specie and VirtualNode tables sit in tabs in the top half of a vertical
 * split, and the VirtualReaction table is always visible in the bottom half. Each tab switch
 * passes the new tab index to the manager, which reloads the tables. The manager reads and
 * replaces the tables' contents through the protected table fields.
 */
package jp.co.melrodex.bio.cadlive.swing.frameworkeditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.DomainElementTable;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.SpecieTable;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.VirtualNodeTable;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.VirtualReactionTable;

public class FrameWorkEditor extends JInternalFrame {
  private FrameWorkEditorMGR frameWorkEditorMGR;
  /**
   * Holds the Domain, Specie and VirtualNode tabs only; the virtual reaction table is placed
   * outside it, so this pane never reports index 3.
   */
  protected JTabbedPane tabPane = new JTabbedPane();

  public final static String FWE_TITLE = "Frame Work Editor";

  /**
   * Used as the caption label above the virtual reaction table, not as a tab title, so its
   * surrounding spaces show in the label.
   */
  public final static String LIST_OF_VIRTUAL_REACTION_TABNAME = " VirtualReaction ";
  public final static String DOMAIN_ELEMENT_TABNAME = "Domain";
  public final static String SPECIE_TABNAME = "Specie";
  public final static String VIRTUAL_NODE_TABNAME = "VirtualNode";

  private MainPanel mainPanel;
  private JPanel rootPanel;
  private JSplitPane dataPanel;
  private JPanel domainElementPanel;
  private JPanel speciePanel;
  private JPanel virtualNodePanel;
  private JPanel virtualReactionPanel;

  protected DomainElementTable domainElementTable;
  protected SpecieTable specieTable;
  protected VirtualNodeTable virtualNodeTable;
  protected VirtualReactionTable virtualReactionTable;

  private JScrollPane domainElementScrollPane;
  private JScrollPane specieScrollPane;
  private JScrollPane virtualNodeScrollPane;
  private JScrollPane virtualReactionScrollPane;

  /**
   * With no manager, the tables are given null and tab changes are ignored by the null check in
   * tab_stateChanged.
   */
  public FrameWorkEditor() {
    this(null);
  }

  public FrameWorkEditor(FrameWorkEditorMGR frameWorkEditorMGR) {
    super();
    try {
      this.frameWorkEditorMGR = frameWorkEditorMGR;

      // The listener is registered before jbInit adds the tabs, so adding the first tab, which
      // also selects it, already reaches tab_stateChanged while the manager may still be building
      // this editor.
      tabPane.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
          tab_stateChanged(e);
        }
      });

      domainElementPanel = new JPanel();
      domainElementPanel.setLayout(new BorderLayout());
      speciePanel = new JPanel();
      speciePanel.setLayout(new BorderLayout());
      virtualNodePanel = new JPanel();
      virtualNodePanel.setLayout(new BorderLayout());
      virtualReactionPanel = new JPanel();
      virtualReactionPanel.setLayout(new BorderLayout());

      domainElementScrollPane = new JScrollPane();
      specieScrollPane = new JScrollPane();
      virtualNodeScrollPane = new JScrollPane();
      virtualReactionScrollPane = new JScrollPane();

      // Each table gets the same manager, which may be null when the no-argument constructor is
      // used.
      domainElementTable = new DomainElementTable(frameWorkEditorMGR);
      specieTable = new SpecieTable(frameWorkEditorMGR);
      virtualNodeTable = new VirtualNodeTable(frameWorkEditorMGR);
      virtualReactionTable = new VirtualReactionTable(frameWorkEditorMGR);

      rootPanel = new JPanel();
      // The split is made here, before jbInit sets its divider, because jbInit only configures the
      // components created in this constructor.
      dataPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, false, tabPane, virtualReactionPanel);

      jbInit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() {
    // The size must be set before the divider is placed, because the divider position is worked
    // out from getHeight().
    setSize(new Dimension(800, 600));
    setTitle(FWE_TITLE);
    setIconifiable(true);
    setResizable(true);
    setMaximizable(true);

    Image iconImage = null;
    try {
      iconImage = GNetBuilder.getGNetIconImage();
      if ( iconImage != null ) setFrameIcon(new javax.swing.ImageIcon(iconImage));
    } catch (Exception e) {
      e.printStackTrace();
    }

    rootPanel.setLayout(new BorderLayout());

    dataPanel.setDividerSize(5);
    // With the 600-pixel height set above, 600 / 2 - 30 puts the divider at 270 pixels.
    int dividerLocation = getHeight() / 2 - 30;
    dataPanel. setDividerLocation(dividerLocation);

    domainElementScrollPane.getViewport().add(domainElementTable, null);
    specieScrollPane.getViewport().add(specieTable, null);
    virtualNodeScrollPane.getViewport().add(virtualNodeTable, null);
    virtualReactionScrollPane.getViewport().add(virtualReactionTable, null);

    domainElementPanel.add(domainElementScrollPane, BorderLayout.CENTER);
    speciePanel.add(specieScrollPane, BorderLayout.CENTER);
    virtualNodePanel.add(virtualNodeScrollPane, BorderLayout.CENTER);
    virtualReactionPanel.add(virtualReactionScrollPane, BorderLayout.CENTER);
    JLabel titleLabel = new JLabel();
    titleLabel.setPreferredSize(new Dimension(100, 25));
    titleLabel.setText(LIST_OF_VIRTUAL_REACTION_TABNAME);
    // Style 1 is bold in java.awt.Font; the tab pane uses the same font below.
    titleLabel.setFont(new java.awt.Font("Dialog", 1, 12));
    virtualReactionPanel.add(titleLabel, BorderLayout.NORTH);

    tabPane.setFont(new java.awt.Font("Dialog", 1, 12));
    // The order in which tabs are added fixes their indices (Domain 0, Specie 1, VirtualNode 2),
    // and these must match the DOMAIN_ELEMENT, SPECIE and VIRTUAL_NODE constants in the manager.
    tabPane.add(DOMAIN_ELEMENT_TABNAME, domainElementPanel);
    tabPane.add(SPECIE_TABNAME, speciePanel);
    tabPane.add(VIRTUAL_NODE_TABNAME, virtualNodePanel);

    rootPanel.add(dataPanel, BorderLayout.CENTER);
    getContentPane().add(rootPanel, BorderLayout.CENTER);
  }

  /**
   * Forwards the index of the selected tab to the manager. The index is -1 when no tab is
   * selected, and the manager then handles it in its default branch.
   */
  void tab_stateChanged(ChangeEvent e) {
    //CAST
    JTabbedPane tab = (JTabbedPane) e.getSource();
    //get Selected Tab
    int selectedTabType = tab.getSelectedIndex();
    //no manager when created without one
    if (frameWorkEditorMGR == null) return;
    //update selected Tab
    frameWorkEditorMGR.updateSelectedTab(selectedTabType);
  }

}
