/*
 * Builds a small modal dialog with a fixed layout, where two radio buttons choose between
 * exporting all pathways and only the selected one. Each radio button sits beside a 3×3 grid of
 * bordered labels whose shading differs between the two choices. All four constructors create the
 * same components and call jbInit; they differ only in owner window and in whether a
 * PathwayViewerMGR is kept. jbInit places everything with absolute bounds, centers the dialog on
 * the screen, and disables the Selected radio unless the manager reports a selected pathway. The
 * button and window-close handlers record whether Export was pressed and hide the dialog, which
 * ends the modal wait so the caller can read the flags.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.PathwayViewerMGR;

/**
 * Modal dialog asking whether to export all pathways or only the selected one. After it hides,
 * getExportedFlg is true only if Export was pressed. getExportAllFlg is true for "All" and false for
 * "Selected".
 */
public class ExportTypeSelectDialog extends JDialog {
	/**
	 * Read only in jbInit, to decide whether the Selected option is enabled. It is null after the
	 * no-argument constructor, which leaves that option disabled.
	 */
	private PathwayViewerMGR pathwayViewerMGR;
	private Border labelBborder;

	/**
	 * Starts true in every constructor to match the All radio, which starts selected. Only the
	 * radio handlers change it.
	 */
	private boolean exportAll ;
	/**
	 * Defaults to false, so reading it before any button press reports no export.
	 */
	private boolean exported;

	public boolean getExportAllFlg(  ) {
		return exportAll;
	}

	public boolean getExportedFlg(  ) {
		return exported;
	}

	/**
	 * All nine cells of this grid are painted light grey in jbInit.
	 */
	private JLabel allLabel1;
	private JLabel allLabel2;
	private JLabel allLabel3;
	private JLabel allLabel4;
	private JLabel allLabel5;
	private JLabel allLabel6;
	private JLabel allLabel7;
	private JLabel allLabel8;
	private JLabel allLabel9;

	private JLabel selectedLabel1;
	private JLabel selectedLabel2;
	private JLabel selectedLabel3;
	private JLabel selectedLabel4;
	private JLabel selectedLabel5;
	private JLabel selectedLabel6;
	private JLabel selectedLabel7;
	private JLabel selectedLabel8;
	private JLabel selectedLabel9;

	private JButton exportButton;
	private JButton closeButton;

	/**
	 * selectRadio1 is the All choice and selectRadio2 the Selected choice. They are not in a
	 * ButtonGroup, so the handlers keep them mutually exclusive by hand.
	 */
	private JRadioButton selectRadio1;
	private JRadioButton selectRadio2;

	/** コンストラクタ */
	public ExportTypeSelectDialog() {
		// Every component must exist before jbInit, which configures and adds them. An exception
		// there is only printed, leaving the dialog partly built.
		this.exportAll = true;
		allLabel1 = new JLabel();
		allLabel2 = new JLabel();
		allLabel3 = new JLabel();
		allLabel4 = new JLabel();
		allLabel5 = new JLabel();
		allLabel6 = new JLabel();
		allLabel7 = new JLabel();
		allLabel8 = new JLabel();
		allLabel9 = new JLabel();
		selectedLabel1 = new JLabel();
		selectedLabel2 = new JLabel();
		selectedLabel3 = new JLabel();
		selectedLabel4 = new JLabel();
		selectedLabel5 = new JLabel();
		selectedLabel6 = new JLabel();
		selectedLabel7 = new JLabel();
		selectedLabel8 = new JLabel();
		selectedLabel9 = new JLabel();
		exportButton = new JButton();
		closeButton = new JButton();
		selectRadio1 = new JRadioButton();
		selectRadio2 = new JRadioButton();
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/** コンストラクタ */
	public ExportTypeSelectDialog(PathwayViewerMGR pathwayViewerMGR) {
		this.exportAll = true;
		allLabel1 = new JLabel();
		allLabel2 = new JLabel();
		allLabel3 = new JLabel();
		allLabel4 = new JLabel();
		allLabel5 = new JLabel();
		allLabel6 = new JLabel();
		allLabel7 = new JLabel();
		allLabel8 = new JLabel();
		allLabel9 = new JLabel();
		selectedLabel1 = new JLabel();
		selectedLabel2 = new JLabel();
		selectedLabel3 = new JLabel();
		selectedLabel4 = new JLabel();
		selectedLabel5 = new JLabel();
		selectedLabel6 = new JLabel();
		selectedLabel7 = new JLabel();
		selectedLabel8 = new JLabel();
		selectedLabel9 = new JLabel();
		exportButton = new JButton();
		closeButton = new JButton();
		selectRadio1 = new JRadioButton();
		selectRadio2 = new JRadioButton();
		// The manager must be assigned before jbInit, because jbInit reads it to enable or disable
		// the Selected radio.
		this.pathwayViewerMGR = pathwayViewerMGR;
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** コンストラクタ */
	public ExportTypeSelectDialog(PathwayViewerMGR pathwayViewerMGR, Frame owner) {
		// Passing the owner to JDialog ties the dialog to that frame. Otherwise this constructor
		// matches the manager-only one.
		super(owner);
		this.exportAll = true;
		allLabel1 = new JLabel();
		allLabel2 = new JLabel();
		allLabel3 = new JLabel();
		allLabel4 = new JLabel();
		allLabel5 = new JLabel();
		allLabel6 = new JLabel();
		allLabel7 = new JLabel();
		allLabel8 = new JLabel();
		allLabel9 = new JLabel();
		selectedLabel1 = new JLabel();
		selectedLabel2 = new JLabel();
		selectedLabel3 = new JLabel();
		selectedLabel4 = new JLabel();
		selectedLabel5 = new JLabel();
		selectedLabel6 = new JLabel();
		selectedLabel7 = new JLabel();
		selectedLabel8 = new JLabel();
		selectedLabel9 = new JLabel();
		exportButton = new JButton();
		closeButton = new JButton();
		selectRadio1 = new JRadioButton();
		selectRadio2 = new JRadioButton();
		this.pathwayViewerMGR= pathwayViewerMGR;
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** コンストラクタ */
	public ExportTypeSelectDialog(PathwayViewerMGR pathwayViewerMGR, Dialog owner) {
		// Same as the Frame variant, but owned by a Dialog.
		super(owner);
		this.exportAll = true;
		allLabel1 = new JLabel();
		allLabel2 = new JLabel();
		allLabel3 = new JLabel();
		allLabel4 = new JLabel();
		allLabel5 = new JLabel();
		allLabel6 = new JLabel();
		allLabel7 = new JLabel();
		allLabel8 = new JLabel();
		allLabel9 = new JLabel();
		selectedLabel1 = new JLabel();
		selectedLabel2 = new JLabel();
		selectedLabel3 = new JLabel();
		selectedLabel4 = new JLabel();
		selectedLabel5 = new JLabel();
		selectedLabel6 = new JLabel();
		selectedLabel7 = new JLabel();
		selectedLabel8 = new JLabel();
		selectedLabel9 = new JLabel();
		exportButton = new JButton();
		closeButton = new JButton();
		selectRadio1 = new JRadioButton();
		selectRadio2 = new JRadioButton();
		this.pathwayViewerMGR= pathwayViewerMGR;
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//パネル作成
	private void jbInit() throws Exception {
		//ダイアログパラメータ
		this.setSize(240, 160);
		// With a null layout, each setBounds call below fixes a component's final position and
		// size. Resizing is disabled so these fixed coordinates stay valid.
		this.getContentPane().setLayout(null);
		// Modality makes setVisible(true) block the caller until a handler hides the dialog, after
		// which the flags can be read.
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("CADLIVE");
		// Centering uses the size set just above, so setSize must come first.
		setCenterLocation();
		labelBborder = new EtchedBorder(EtchedBorder.RAISED, Color.black,new Color(134, 134, 134));
		allLabel1.setOpaque(true);
		allLabel1.setBackground(Color.lightGray);
		allLabel1.setBorder(labelBborder);
		// Columns sit at x 40, 58 and 76 and rows at y 30, 43 and 56, so each 20×15 cell overlaps
		// its neighbours by 2 pixels in each direction.
		allLabel1.setBounds(new Rectangle(40, 30, 20, 15));
		allLabel2.setOpaque(true);
		allLabel2.setBackground(Color.lightGray);
		allLabel2.setBorder(labelBborder);
		allLabel2.setBounds(new Rectangle(58, 30, 20, 15));
		allLabel3.setOpaque(true);
		allLabel3.setBackground(Color.lightGray);
		allLabel3.setBorder(labelBborder);
		allLabel3.setBounds(new Rectangle(76, 30, 20, 15));
		allLabel4.setOpaque(true);
		allLabel4.setBackground(Color.lightGray);
		allLabel4.setBorder(labelBborder);
		allLabel4.setBounds(new Rectangle(40, 43, 20, 15));
		allLabel5.setOpaque(true);
		allLabel5.setBackground(Color.lightGray);
		allLabel5.setBorder(labelBborder);
		allLabel5.setBounds(new Rectangle(58, 43, 20, 15));
		allLabel6.setOpaque(true);
		allLabel6.setBackground(Color.lightGray);
		allLabel6.setBorder(labelBborder);
		allLabel6.setBounds(new Rectangle(76, 43, 20, 15));
		allLabel7.setOpaque(true);
		allLabel7.setBackground(Color.lightGray);
		allLabel7.setBorder(labelBborder);
		allLabel7.setBounds(new Rectangle(40, 56, 20, 15));
		allLabel8.setOpaque(true);
		allLabel8.setBackground(Color.lightGray);
		allLabel8.setBorder(labelBborder);
		allLabel8.setBounds(new Rectangle(58, 56, 20, 15));
		allLabel9.setOpaque(true);
		allLabel9.setBackground(Color.lightGray);
		allLabel9.setBorder(labelBborder);
		allLabel9.setBounds(new Rectangle(76, 56, 20, 15));
		// The Selected grid repeats the same spacing shifted 100 pixels to the right, starting at
		// x 140.
		selectedLabel1.setBounds(new Rectangle(140, 30, 20, 15));
		selectedLabel1.setBorder(labelBborder);
		selectedLabel1.setOpaque(true);
		selectedLabel1.setBackground(Color.white);
		selectedLabel2.setBounds(new Rectangle(158, 30, 20, 15));
		selectedLabel2.setBorder(labelBborder);
		selectedLabel2.setOpaque(true);
		selectedLabel2.setBackground(Color.white);
		selectedLabel3.setBounds(new Rectangle(176, 30, 20, 15));
		selectedLabel3.setBorder(labelBborder);
		selectedLabel3.setOpaque(true);
		selectedLabel3.setBackground(Color.white);
		selectedLabel4.setBounds(new Rectangle(140, 43, 20, 15));
		selectedLabel4.setBorder(labelBborder);
		selectedLabel4.setOpaque(true);
		// In this grid only the middle row (cells 4 to 6) is grey; the other six cells are white.
		selectedLabel4.setBackground(Color.lightGray);
		selectedLabel5.setBounds(new Rectangle(158, 43, 20, 15));
		selectedLabel5.setBorder(labelBborder);
		selectedLabel5.setOpaque(true);
		selectedLabel5.setBackground(Color.lightGray);
		selectedLabel6.setBounds(new Rectangle(176, 43, 20, 15));
		selectedLabel6.setBorder(labelBborder);
		selectedLabel6.setOpaque(true);
		selectedLabel6.setBackground(Color.lightGray);
		selectedLabel7.setBounds(new Rectangle(140, 56, 20, 15));
		selectedLabel7.setBorder(labelBborder);
		selectedLabel7.setOpaque(true);
		selectedLabel7.setBackground(Color.white);
		selectedLabel8.setBounds(new Rectangle(158, 56, 20, 15));
		selectedLabel8.setBorder(labelBborder);
		selectedLabel8.setOpaque(true);
		selectedLabel8.setBackground(Color.white);
		selectedLabel9.setBounds(new Rectangle(176, 56, 20, 15));
		selectedLabel9.setBorder(labelBborder);
		selectedLabel9.setOpaque(true);
		selectedLabel9.setBackground(Color.white);
		exportButton.setText("Export");
		exportButton.setBounds(new Rectangle(30, 110, 75, 20));
		exportButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exportButton_actionPerformed(e);
			}
		});
		closeButton.setText("Close");
		closeButton.setBounds(new Rectangle(127, 110, 75, 20));
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeButton_actionPerformed(e);
			}
		});
		selectRadio1.setBounds(new Rectangle(20, 40, 20, 20));
		// All starts selected, matching the exportAll value set in the constructor.
		selectRadio1.setSelected(true);
		selectRadio1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectRadio1_actionPerformed(e);
			}
		});
		selectRadio2.setBounds(new Rectangle(120, 40, 20, 20));
		selectRadio2.setSelected(false);
		selectRadio2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectRadio2_actionPerformed(e);
			}
		});
		JLabel labelAll = new JLabel("All");
		JLabel labelSelected = new JLabel("Selected");
		labelAll.setBounds(new Rectangle(60, 70, 40, 20));
		labelSelected.setBounds(new Rectangle(145, 70, 50, 20));


		//ダイアログ部品配置
		this.getContentPane().add(labelAll, null);
		this.getContentPane().add(labelSelected, null);
		this.getContentPane().add(allLabel1, null);
		this.getContentPane().add(allLabel2, null);
		this.getContentPane().add(allLabel3, null);
		this.getContentPane().add(allLabel4, null);
		this.getContentPane().add(allLabel5, null);
		this.getContentPane().add(allLabel6, null);
		this.getContentPane().add(allLabel7, null);
		this.getContentPane().add(allLabel8, null);
		this.getContentPane().add(allLabel9, null);
		this.getContentPane().add(selectedLabel1, null);
		this.getContentPane().add(selectedLabel2, null);
		this.getContentPane().add(selectedLabel3, null);
		this.getContentPane().add(selectedLabel4, null);
		this.getContentPane().add(selectedLabel5, null);
		this.getContentPane().add(selectedLabel6, null);
		this.getContentPane().add(selectedLabel7, null);
		this.getContentPane().add(selectedLabel8, null);
		this.getContentPane().add(selectedLabel9, null);
		this.getContentPane().add(selectRadio1, null);
		this.getContentPane().add(selectRadio2, null);
		this.getContentPane().add(closeButton, null);
		this.getContentPane().add(exportButton , null);

		//パス選択されてない時、Disable
		if(pathwayViewerMGR == null || !pathwayViewerMGR.hasSelectedPathway()){
			// With no manager, as in the no-argument constructor, the Selected option can never be
			// chosen, so exportAll stays true.
			selectRadio2.setEnabled(false);
		}

	}

	//センタリング
	private void setCenterLocation() {
		// Clamps the dialog size to the screen before halving the difference, so the origin never
		// goes negative; e.g. a 240×160 dialog on a 1280×1024 screen lands at (520, 432).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension thisSize = getSize();

		if (thisSize.height > screenSize.height) {
			thisSize.height = screenSize.height;
		}
		if (thisSize.width > screenSize.width) {
			thisSize.width = screenSize.width;
		}
		setLocation((screenSize.width - thisSize.width) / 2,(screenSize.height - thisSize.height) / 2);
	}

	/** actionPerformedイベント */
	public void selectRadio1_actionPerformed(ActionEvent e) {
		// Both buttons are set explicitly because clicking the already selected radio outside a
		// group would otherwise clear it.
		this.selectRadio1.setSelected(true);
		this.selectRadio2 .setSelected(false);
		exportAll = true;
	}

	/** actionPerformedイベント */
	public void selectRadio2_actionPerformed(ActionEvent e) {
		// Mirror of the All handler, reachable only when jbInit left the Selected radio enabled.
		this.selectRadio1.setSelected(false);
		this.selectRadio2.setSelected(true);
		exportAll = false;
	}

	/** EXPORT ボタン */
	public void exportButton_actionPerformed(ActionEvent e) {
		// exported is true for Export and false for Close.
		exported = true;
		// Hiding a modal dialog returns control to the code that showed it. The dialog is not
		// disposed, so it can be shown again with its last choice kept.
		this.setVisible(false);
	}

	/** CLOSE ボタン */
	public void closeButton_actionPerformed(ActionEvent e) {
		// Close leaves exportAll as chosen, so callers must check getExportedFlg before acting on
		// it.
		exported = false;
		this.setVisible(false);
	}

	/** windowClosingイベント */
	protected void processWindowEvent(WindowEvent e) {
		// JDialog handles the event first and keeps its default close behaviour; the title-bar
		// close is then treated exactly like the Close button.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			exported = false;
			this.setVisible(false);
		}
	}
}
