/*
 * Main window of the CADLIVE network editor: the constructor shows a splash image, loads models
 * and settings, builds the MainPanel and the menu bar, and then starts collecting search
 * information in the background. Menu handlers read and replace static shared state held in
 * MainPanel (DE, NC, WB, FWE, commSpecies, commBProcess) and the pathway viewer manager kept in
 * PVM. Most handlers return at once unless both DE and NC exist. Saving and opening the pathway
 * viewer run the same preparation sequence and duplicate and layer checks before they write
 * anything. Closing the window or choosing Exit asks for confirmation before the JVM exits.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jp.co.melrodex.bio.cadlive.XML.index.CadliveHolderIndex;
import jp.co.melrodex.bio.cadlive.XML.util.misc.CadliveLoad;
import jp.co.melrodex.bio.cadlive.XML.util.misc.CadliveSave;
import jp.co.melrodex.bio.cadlive.XML.util.misc.CadliveTempSave;
import jp.co.melrodex.bio.cadlive.swing.menuitem.CustomizeDialog;
import jp.co.melrodex.bio.cadlive.swing.menuitem.ExportSelection;
import jp.co.melrodex.bio.cadlive.swing.menuitem.ImportSelectionDialog;
import jp.co.melrodex.bio.cadlive.swing.menuitem.search.DataViewerDialog;
import jp.co.melrodex.bio.cadlive.swing.menuitem.search.SeachInfoMGR;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog.SmallMoleculeConfigDialog;
import jp.co.melrodex.bio.cadlive.swing.util.trigonometric.IntTrigonometric;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.PathwayViewerMGR;
import jp.co.melrodex.bio.cadlive.util.CadliveIni;
import jp.co.melrodex.bio.cadlive.util.ImageLoader;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * GNetBuilderのメインウィンドウのクラス
 */
public class GNetBuilder extends JFrame {

	/** GNetBuilder version*/
	public static final String GNETBUILDER_VERSION_INFORMATION = "2.15";
	/**
	 * Status codes passed to saveAction; they choose the confirmation text and decide whether the
	 * naming SecondDialog is shown first.
	 */
	public static final int AUTO_STATUS = 0;
	public static final int NEW = 1;
	public static final int UPDATE = 2;
	public static final int SAVE_AS = 3;
	//XMLファイルの検索情報を集計する
	public static SeachInfoMGR searchInfo = null;

	/**
	 * Assigned in jbInit from the frame's own content pane, so it is null until jbInit runs.
	 */
	JPanel contentPane;
	BorderLayout borderLayout1 = new BorderLayout();

	///各メニュー
	JMenuBar MainMenu = new JMenuBar();
	JMenu jMenuFile = new JMenu();
	JMenu jMenuEdit = new JMenu();
	JMenu jMenuWindow = new JMenu();
	JMenu jMenuConfig = new JMenu();
	JMenu jMenuHelp = new JMenu();

	///ファイルメニューの中身
	JMenuItem New = new JMenuItem();
	JMenuItem Open = new JMenuItem();
	JMenuItem Save = new JMenuItem();
	JMenuItem SaveAs = new JMenuItem();
	JMenuItem Import = new JMenuItem();
	JMenuItem Export = new JMenuItem();
	JMenuItem Print = new JMenuItem();
	JMenuItem Search = new JMenuItem();
	JMenuItem Exit = new JMenuItem();

	///編集メニューの中身
	JMenuItem CellularLayout = new JMenuItem();

	///Configメニューの中身
	JMenuItem SmallMoleculeConfig = new JMenuItem();
	JMenuItem SymbolColorConfig = new JMenuItem();  //色合いのカスタマイズ

	JMenuItem Help = new JMenuItem();

	private JMenu jMenuView = new JMenu();

	/**
	 * Public so other classes can read or set the View check states.
	 */
	public JCheckBoxMenuItem jCheckBoxMenuItemStandard = new JCheckBoxMenuItem();
	public JCheckBoxMenuItem jCheckBoxMenuItemDomain = new JCheckBoxMenuItem();

	//各コンポーネント呼び出し先のMainPanel
	MainPanel MP;

	///ウィンドウメニューの中身
	JCheckBoxMenuItem jCheckBoxMenuItem1 = new JCheckBoxMenuItem();
	JCheckBoxMenuItem jCheckBoxMenuItem2 = new JCheckBoxMenuItem();
	JCheckBoxMenuItem jCheckBoxMenuItem3 = new JCheckBoxMenuItem();
	JCheckBoxMenuItem jCheckBoxMenuItem4 = new JCheckBoxMenuItem();
	JCheckBoxMenuItem jCheckBoxMenuItem5 = new JCheckBoxMenuItem();
	JCheckBoxMenuItem jCheckBoxMenuItem6 = new JCheckBoxMenuItem();
	JCheckBoxMenuItem jCheckBoxMenuItem7 = new JCheckBoxMenuItem();
	/**
	 * Kept in step with PVM: each place that drops the viewer also unchecks this item, and
	 * setPVVisible sets it from outside.
	 */
	JCheckBoxMenuItem jCheckBoxMenuItemPathway = new JCheckBoxMenuItem();
	/**
	 * Null while no pathway viewer is open; created only by the pathway item handler, and hidden
	 * and cleared by New, Open, Import and unchecking the item.
	 */
	private PathwayViewerMGR PVM;
	public PathwayViewerMGR getPVM() {
		return PVM;
	}

	public void setPVM(PathwayViewerMGR pvm) {
		PVM = pvm;
	}

	/**
	 * setSelected fires an ItemEvent when the state actually changes, so this also runs
	 * jCheckBoxMenuItemPathway_itemStateChanged; passing false while a viewer is open can
	 * therefore hide it and redraw NC.
	 */
	public void setPVVisible(boolean status){
		//Pathway表示メニューをセット
		jCheckBoxMenuItemPathway.setSelected(status);
	}

	/**
	 * Never set to true in this class, so setThisSize always calls validate rather than pack.
	 */
	private boolean packFrame = false;
	/**
	 * Built near the end of the constructor and rebuilt after each successful save so that search
	 * results include the newly written file.
	 */
	private DataViewerDialog dataViewer;
	/**
	 * Remembered so that the next Symbol Color request can hide and dispose the previous dialog
	 * before it builds a new one.
	 */
	private CustomizeDialog customizeDialog = null;

	/**
	 * Set on the first Ctrl press and cleared on the matching release, so auto-repeated Ctrl
	 * presses are forwarded to NC only once.
	 */
	private boolean isPressedCtrlKey;

//コンストラクタ ここで初期化すべて行う
	public GNetBuilder() {
		// The steps are ordered: size and icon, then splash, then loading, then MainPanel, and
		// then jbInit, which adds MP to the content pane and so needs it to be non-null. Any
		// exception is only printed, which can leave the frame partly built.
		try {

			this.isPressedCtrlKey = false;

			// Sets the size and centres the frame before it is made visible at the end of jbInit.
			this.setThisSize();

			Image iconImage = null;
			try {
				iconImage = GNetBuilder.getGNetIconImage();
				if (iconImage != null) {
					setIconImage(iconImage);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// The splash image is read from the image folder configured in CadliveIni under the
			// "image"/"path" entry.
			GNetSplashWindow win = new GNetSplashWindow(this, CadliveIni.getFilePath("image", "path") + "splash.png");
			win.doSplash();

			Cursor orgCursor = win.getCursor();
			win.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			// Blocks the calling thread for 3000 ms; main calls the constructor on the main
			// thread, not the event thread.
			Thread.sleep(3000); //スプラッシュウインドウ表示用

			//モデル、設定の読み込み
			CadliveLoad load = new CadliveLoad();
			try {
				// A load failure is printed and startup continues, so the editor still opens.
				load.submitLoad();

			} catch (Exception e) {
				e.printStackTrace();
			}
			MP = new MainPanel(this);

			// Enabling window events lets processWindowEvent see WINDOW_CLOSING even though no
			// WindowListener is registered.
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			try {
				// jbInit ends by calling setVisible(true), so the main frame appears before the
				// splash is stopped.
				jbInit();
			} catch (Exception e) {
				e.printStackTrace();
			}

			win.setCursor(orgCursor);
			win.stopSplash();

                        // The first dialog is shown and given focus only after the splash window
                        // has gone.
                        MP.getFirstDialog().setVisible(true);
                        MP.setFocusFirstDialog();
                        dataViewer = new DataViewerDialog(this);
                	dataViewer.setVisible(false);
                	//検索情報の集計をバックグラウンドで開始する
                	searchInfo = new SeachInfoMGR(dataViewer);
                	searchInfo.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	///各種GUIの構築
	private void jbInit() throws Exception {
		///三角関数の値を設定する

		IntTrigonometric.setPI();
		// The five IntTrigonometric set calls run before any panel is attached or shown.
		IntTrigonometric.setSqrt();
		IntTrigonometric.setCos();
		IntTrigonometric.setSin();
		IntTrigonometric.setTan();

		// The cast holds because JFrame's default content pane is a JPanel.
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(borderLayout1);
		setTitle("CADLIVE");
		// The frame itself seldom holds the focus (a button of an inner frame does), so the key
		// events of the whole program are handed to the adapter.
		final GNetBuilderKeyAdapter keyAdapter = new GNetBuilderKeyAdapter(this);
		// A listener on the default Toolkit receives key events from every window of the program;
		// only KEY_PRESSED and KEY_RELEASED are passed on, and KEY_TYPED is dropped. It is never
		// removed.
		Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
			public void eventDispatched(AWTEvent e) {
				if (e.getID() == KeyEvent.KEY_PRESSED) keyAdapter.keyPressed((KeyEvent) e);
				else if (e.getID() == KeyEvent.KEY_RELEASED) keyAdapter.keyReleased((KeyEvent) e);
			}
		}, AWTEvent.KEY_EVENT_MASK);

		///メニューバーを作成する

		///Fileメニュー
		jMenuFile.setText("File");
		///Editメニュー
		jMenuEdit.setText("Edit");

		///Windowメニュー
		jMenuWindow.setText("Window");
		///Configメニュー
		jMenuConfig.setText("Config");
		///Helpメニュー
		jMenuHelp.setText("Help");

		///fileメニューの要素を作成する
		New.setText("New");
		// Each menu item only forwards to its own handler method further down.
		New.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				New_actionPerformed(e);
			}
		});
		Open.setText("Open");
		Open.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Open_actionPerformed(e);
			}
		});
		Save.setText("Save");
		Save.setEnabled(true);
		Save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Save_actionPerformed(e);
			}
		});

		SaveAs.setText("Save As");
		SaveAs.setEnabled(true);
		SaveAs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SaveAs_actionPerformed(e);
			}
		});

		Import.setText("Import");
		Import.setEnabled(true);
		Import.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Import_actionPerformed(e);
			}
		});
		Export.setText("Export");
		Export.setEnabled(true);
		Export.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Export_actionPerformed(e);
			}
		});
		Print.setText("Print");
		Print.setEnabled(true);
		// Print, SmallMolecule, Symbol Color and Help react to a mouse release on the item rather
		// than to an action event, so opening them from the keyboard through the menu does not run
		// their handlers.
		Print.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				Print_mouseReleased(e);
			}
		});
		Search.setText("Search");
		Search.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Search_actionPerformed(e);
			}
		});

		Exit.setText("Exit");
		Exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Exit_actionPerformed(e);
			}
		});

		///editメニューの要素を作成する
		CellularLayout.setText("Edit Compartment");
		CellularLayout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CellularLayout_actionPerformed(e);
			}
		});

		///Configメニューの要素を作成する
		SmallMoleculeConfig.setText("SmallMolecule");
		SmallMoleculeConfig.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				// The handler runs only while the item is enabled.
				if(SmallMoleculeConfig.isEnabled()){
					SmallMoleculeConfig_mouseReleased(e);
				}
			}
		});
		SymbolColorConfig.setText("Symbol Color");
		SymbolColorConfig.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				if(SymbolColorConfig.isEnabled()){
					SymbolColorConfig_mouseReleased(e);
				}
			}
		});

		///Helpメニューの要素を作成する
		Help.setText("About CADLIVE");
		Help.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				Help_mouseReleased(e);
			}
		});

		///windowメニューに表示するチェックボックス 項目をつくる
		jCheckBoxMenuItem1.setSelected(false);
		jCheckBoxMenuItem1.setText("DataEditor");//データエディタ
		// The listener is attached after the initial state is set, so startup does not run the
		// handler; the same order holds for every check item below.
		jCheckBoxMenuItem1.setState(true);
		jCheckBoxMenuItem1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				jCheckBoxMenuItem1_itemStateChanged(e);
			}
		});
		jCheckBoxMenuItem2.setText("NetworkConstructor");//ネットワークコンストラクタ
		jCheckBoxMenuItem2.setState(true);
		jCheckBoxMenuItem2.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				jCheckBoxMenuItem2_itemStateChanged(e);
			}
		});
		jCheckBoxMenuItem3.setText("MetabolicViewer");//代謝経路ビュワー
		jCheckBoxMenuItem3.setState(true);
		jCheckBoxMenuItem3.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				jCheckBoxMenuItem3_itemStateChanged(e);
			}
		});
		jCheckBoxMenuItem4.setText("ProteinInteractionViewer");
		jCheckBoxMenuItem4.setState(true);
		jCheckBoxMenuItem4.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				jCheckBoxMenuItem4_itemStateChanged(e);
			}
		});
		jCheckBoxMenuItem5.setText("GeneExpressionViewer");
		jCheckBoxMenuItem5.setState(true);
		jCheckBoxMenuItem5.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				jCheckBoxMenuItem5_itemStateChanged(e);
			}
		});
		jCheckBoxMenuItem6.setText("WhiteBoxTreeWindow");
		// WhiteBoxTree and FrameWorkEditor start unchecked, unlike the viewer items above.
		jCheckBoxMenuItem6.setState(false);
		jCheckBoxMenuItem6.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				jCheckBoxMenuItem6_itemStateChanged(e);
			}
		});



		jCheckBoxMenuItem7.setText("FrameWorkEditor");
		jCheckBoxMenuItem7.setState(false);
		jCheckBoxMenuItem7.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				jCheckBoxMenuItem7_itemStateChanged(e);
			}
		});

		//Pathwayチェックボックス
		jCheckBoxMenuItemPathway.setText("PathwayViewer");
		// Starts unchecked because PVM is null at startup.
		jCheckBoxMenuItemPathway.setState(false);
		jCheckBoxMenuItemPathway.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				jCheckBoxMenuItemPathway_itemStateChanged(e);
			}
		});

		jMenuView.setText("View");


		jCheckBoxMenuItemStandard.setText("Standard");
		jCheckBoxMenuItemStandard.setState(true);
		// Standard and Domain use action listeners and always pass true, whatever the item's check
		// state.
		jCheckBoxMenuItemStandard.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jCheckBoxMenuItemStandard_actionPerformed(e);
			}
		});
		jCheckBoxMenuItemDomain.setText("Domain");
		jCheckBoxMenuItemDomain.setState(false);
		jCheckBoxMenuItemDomain.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jCheckBoxMenuItemDomain_actionPerformed(e);
			}
		});

		///fileメニューと編集メニューを貼り付ける
		MainMenu.add(jMenuFile);
		// The menus appear on the bar in the order they are added here.
		MainMenu.add(jMenuEdit);
		MainMenu.add(jMenuWindow);
		//設定メニューを貼り付け

		MainMenu.add(jMenuConfig);
		//ヘルプメニューを貼り付け
		MainMenu.add(jMenuHelp);

		///filemenuに内容を貼り付け
		jMenuFile.add(New);
		jMenuFile.add(Open);
		jMenuFile.add(Save);
		jMenuFile.add(SaveAs);
		jMenuFile.addSeparator();
		jMenuFile.add(Import);
		jMenuFile.add(Export);
		jMenuFile.add(Print);
		jMenuFile.addSeparator();
		jMenuFile.add(Search);
		jMenuFile.addSeparator();
		jMenuFile.add(Exit);

		///editメニューに内容を貼り付け
		jMenuEdit.add(CellularLayout);

		///Windowメニューに内容を貼り付け
		jMenuWindow.add(jCheckBoxMenuItem1);
		jMenuWindow.add(jCheckBoxMenuItem2);

		///Configメニューに内容を貼り付け
		jMenuConfig.add(SmallMoleculeConfig);
		jMenuConfig.add(SymbolColorConfig);
		//Viewメニューに内容を貼り付け
		jMenuView.add(jCheckBoxMenuItemStandard);
		jMenuView.add(jCheckBoxMenuItemDomain);
		//Helpメニューに内容を貼り付け
		jMenuHelp.add(Help);

		///mainmenuバーをフレームに貼り付け
		setJMenuBar(MainMenu);

		//子ウィンドウ
		contentPane.add(MP, BorderLayout.CENTER);

		//ウィンドウを閉じた時の動作を何もしない（Exitするまで閉じないように）に設定。
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		// With DO_NOTHING_ON_CLOSE, the window closes only through the System.exit calls in
		// processWindowEvent and Exit_actionPerformed.
		this.setVisible(true);

	}

    ///フレームのサイズと位置を設定する
	private void setThisSize() {
		// With a 1024x768 screen the frame is placed at ((1024-1007)/2, (768-710)/2) = (8, 29).
		this.setSize(1007,710);

		if (packFrame) {
			this.pack();
		} else {
			this.validate();
		}
		//中央に配置する
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();

		// getSize returns a copy, so this clamping changes only the position: on an 800x600 screen
		// the location becomes (0, 0) while the frame stays 1007x710.
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

	///ウィンドウを閉じようとした時の挙動を確認
	protected void processWindowEvent(WindowEvent e) {
		// The superclass call comes first so that registered window listeners still get every
		// event.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			String YES = "YES";
			String NO = "NO";
			Object[] options = {YES, NO};

			// Index 0 is YES; closing the dialog returns CLOSED_OPTION (-1), and so does not exit.
			int ansExit = JOptionPane.showOptionDialog(this, "Do you want to Exit ?",
			"CADLIVE", JOptionPane.DEFAULT_OPTION,
			JOptionPane.QUESTION_MESSAGE, null,
			options, options[0]);

			if (ansExit == 0) {///YESを選択されたらソフトを終了
				System.exit(0);
			}
		}
	}

	///Search XMLファイル検索 のメニューが押された時の操作
	void Search_actionPerformed(ActionEvent e) {
                        // dataViewer is created in the constructor, so this check matters only if
                        // the constructor failed before reaching that step.
                        if (dataViewer != null){
				dataViewer.setVisible(true);
                        }

	}

	///プログラムを終了するか選択
	void Exit_actionPerformed(ActionEvent e) {
		// Same YES/NO confirmation as the window close button; only option 0 exits.
		String YES = "YES";///YESという文字

		String NO = "NO";///NOという文字
		Object[] options = {YES, NO};///ボタン

		///答えを求めるダイアログを生成
		int ansExit = JOptionPane.showOptionDialog(this,
				"Do you want to Exit ?", "CADLIVE",
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null,
				options, options[0]);

		 //YESを選択したらプログラム終了
		if (ansExit == 0) {
			System.exit(0);
		}

	}

   ///新規に始める時の動作
	void New_actionPerformed(ActionEvent e) {

		//現状のモデルを保存しないで新しいモデルを作るのを選んだ時に、それぞれの画面を初期化する
		String message="Are you sure that the data under edit is not saved?";
		// Confirmation is asked only when both DE and NC exist; otherwise the reset goes ahead
		// without asking.
		if(MainPanel.DE != null && MainPanel.NC != null){
			if(isOK(message)){

			}
			else {
				return;
			}
		}

		// Each child window is disposed only if present, but its static reference is always
		// cleared.
		if(MainPanel.NC != null)
			MainPanel.NC.dispose();////NCインスタンス破棄
		MainPanel.NC = null;
		if(MainPanel.DE != null){
			MainPanel.DE.dispose();///DEインスタンスを破棄
		}
		MainPanel.DE = null;
		if(MainPanel.WB != null){
			MainPanel.WB.dispose();///WB
		}
		MainPanel.WB = null;
		if(MainPanel.FWE != null){
			MainPanel.FWE.getFWE().dispose(); ///FWE
		}
		MainPanel.FWE = null;
		if(PVM != null){
			// At this point DE and NC are already null, so the ItemEvent fired by the setSelected
			// call below stops at the pathway handler's first check.
			PVM.setWindowVisible(false);
			//Pathway表示メニューをクリアしておく
			jCheckBoxMenuItemPathway.setSelected(false);
			PVM = null;
		}
		//MPの状態を初期化
		MP.initMaxID();
		MP.resetVirtualSymbol();
		MP.getOpeningDialog().setNetworkClear();
		MP.getOpeningDialog().setDefaultImage();

		// New ends with only the OpeningDialog visible.
		MP.setVisibleSecondDialog(false, false);//SecondDialog
		MP.setVisibleOpeningDialog(true, false);//OpeningDialog
		MP.setVisibleOpenNetwork(false, false);//OpenNetworkDialog
		MP.setVisibleFirstDialog(false);//FirstDialog

	}

   ///もうあるモデルを開くときの動作
	void Open_actionPerformed(ActionEvent e) {

		///現状のモデルを保存しないで別のモデルを開くのを選んだ時に、それぞれの画面を初期化する
		String message="Are you sure that the data under edit is not saved?";
		// Same rule as New: the discard prompt appears only when both DE and NC exist.
		if(MainPanel.DE != null && MainPanel.NC != null){
			if(isOK(message)){

			}
			else {
				return;
			}
		}

		if(MainPanel.NC != null)
			MainPanel.NC.dispose();///NCを終了
		MainPanel.NC = null;
		if(MainPanel.DE != null)
			MainPanel.DE.dispose();///DEを終了
		MainPanel.DE = null;
		if(MainPanel.WB != null)
			MainPanel.WB.dispose();
		MainPanel.WB = null;
		if(MainPanel.FWE != null){
			MainPanel.FWE.getFWE().dispose();
		}
		MainPanel.FWE = null;
		if(PVM != null){
			PVM.setWindowVisible(false);
			PVM = null;
			//Pathway表示メニューもクリアしておく
			jCheckBoxMenuItemPathway.setSelected(false);
		}
		///MPのPanel初期化
		MP.initMaxID();
		MP.resetVirtualSymbol();
		MP.getOpeningDialog().setNetworkClear();

		// Open ends with only the OpenNetwork dialog visible.
		MP.setVisibleOpenNetwork(true, false);///OpenNetworkを開く
		MP.setVisibleOpeningDialog(false);///OpeningDialogを閉じる
		MP.setVisibleFirstDialog(false);///FirstDialogを閉じる
		MP.setVisibleSecondDialog(false, false);///SecondDialogを閉じる
		if(PVM != null){
			PVM.setWindowVisible(false);
			PVM = null;
		}

	}

	///判断用ダイアログ
	private boolean isOK(String message){
		String YES = "YES";
		String NO = "NO";
		Object[] options = {YES, NO};

		int ansSave = JOptionPane.showOptionDialog(
				this, message,"CADLIVE",
				JOptionPane.DEFAULT_OPTION,JOptionPane.QUESTION_MESSAGE,
				null, options, options[0]);

	   ///選択された時にYESならTrue、NOならFalseを返す
		if(ansSave == 0)///YES
		return true;
		else///NO
		return false;

	}

  ///Save
	void Save_actionPerformed(ActionEvent e) {

		 // AUTO_STATUS lets saveAction pick an overwrite or save prompt, depending on whether an
		 // XML file already exists for the process name.
		 saveAction(AUTO_STATUS);
	}

	///SaveAs
	void SaveAs_actionPerformed(ActionEvent e) {
		// SAVE_AS always shows the naming SecondDialog after the user confirms.
		saveAction(SAVE_AS);
	}

	void Import_actionPerformed(ActionEvent e) {
		try {
			// Import failures are only printed, and the pathway viewer is closed afterwards either
			// way.
			ImportSelectionDialog importDialog = new ImportSelectionDialog(MP, this);
			importDialog.setVisible(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The setSelected call below fires the pathway handler; if DE, NC and both lists are
		// present, that handler itself hides the viewer, redraws NC and clears PVM.
		if(PVM != null){//Pathwayを閉じる
			PVM.setWindowVisible(false);
			//Pathway表示メニューもクリアしておく
			jCheckBoxMenuItemPathway.setSelected(false);
			PVM = null;
		}
	}

	void Export_actionPerformed(ActionEvent e) {
		// Export needs an open model; otherwise nothing happens.
		if(MainPanel.DE == null || MainPanel.NC == null)return;

		ExportSelection export = new ExportSelection(this);
		//中央に配置する
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = export.getSize();
		// Centred on the screen: x = (screen width - dialog width) / 2, and the same for y.
		export.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
		export.setVisible(true);

            //表題を変更
            VBiologicalProcess vbiologicalProcess = (VBiologicalProcess)MainPanel.commBProcess.get(0);
            // Reads the first element of commBProcess, so that list must be non-empty here.
            MP.setTitle(vbiologicalProcess.getBiologicalProcessName());
	}

	void CellularLayout_actionPerformed(ActionEvent e) {
		if(MainPanel.DE == null || MainPanel.NC == null)return;

		// firstElement throws NoSuchElementException on an empty Vector; the guard above checks
		// only DE and NC.
		VSpecies vSpecies = (VSpecies)MainPanel.commSpecies.firstElement();
		VBiologicalProcess vBiologicalProcess = (VBiologicalProcess)MainPanel.commBProcess.firstElement();

		// The OpeningDialog is switched to compartment editing and filled with the current species
		// and process before it is shown.
		MP.getOpeningDialog().setCellularLayout();
		MP.getOpeningDialog().setSpeciesID(vSpecies.getSpecies_ID());
		MP.getOpeningDialog().setSpeciesName(vSpecies.getSpeciesName());
		MP.getOpeningDialog().setBiologicalprocessID(vBiologicalProcess.getBiologicalProcess_ID());
		MP.getOpeningDialog().setBiologicalprocessName(vBiologicalProcess.getBiologicalProcessName());

		MP.setVisibleOpeningDialog(true, false);///開く
	}

	///SmallMoleculeを設定する
	void SmallMoleculeConfig_mouseReleased(MouseEvent e) {
		SmallMoleculeConfigDialog addMolecule;
		// Built with a null owner; this handler does not check for an open model.
		addMolecule = new SmallMoleculeConfigDialog(null,true);
		addMolecule.setVisible(true);
	}

	/**
	 * Needs an open model; each request replaces any earlier CustomizeDialog.
	 */
	void SymbolColorConfig_mouseReleased(MouseEvent e) {
		if(MainPanel.DE == null || MainPanel.NC == null)return;
		if (customizeDialog != null) {
			customizeDialog.setVisible(false);
			customizeDialog.dispose();
		}
		customizeDialog = new CustomizeDialog(MP, this);
	}

    ///Aboutダイアログを表示する
	void Help_mouseReleased(MouseEvent e) {
			// Centred on the screen the same way as the Export and Print dialogs.
			AboutGNetBuilder ANECO = new AboutGNetBuilder(this);

			///全体Dimensionを生成
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension anecoSize = ANECO.getSize();
			ANECO.setLocation((screenSize.width - anecoSize.width) / 2, (screenSize.height - anecoSize.height) / 2);
			ANECO.setVisible(true);
	}

	///SaveとSaveasの実装
	public void saveAction(int status){

		// Nothing is saved or checked unless both DE and NC exist.
		if(MainPanel.DE == null || MainPanel.NC == null)return;

		//VSelectedObjectDataを更新する。
		MainPanel.NC.updateVirtualSymbol();

		//モデルを保存する前に色々な属性情報（位相、分解、反応式で使う値を設定しておく）
		AvailableData availableData = new AvailableData(MP);
		availableData.setRegulatorComplexCellularLayout();	///位相の追加
		availableData.DecompositionSet();	///分解セットを作成
		availableData.setBFWLineLocationFromConnectInfo();	///BFWLの位置を設定

		// 反応式の表示に必要な値を設定する
		EquationMGR equationMGR = new EquationMGR();
		equationMGR.GenerateEquation(null);

		///重要！！！VirtualSymbolをDataEditorFrameのProcessTableおよびGeometryObjectItemにセットしなおす
		MainPanel.NC.reloadDE();
		//Viewerの更新
		MP.updateViewer();

		//SpecieNameの重複があった場合にエラーダイアログを表示
		Vector warningPlayerData = null;
		// A non-empty result opens a warning; select flag 2 cancels the save, and any other flag
		// continues.
		warningPlayerData = MainPanel.DE.getDuplicationSpecieData();
		if(warningPlayerData.size() != 0){
			//ダイアログを開く
			WarningPlayerDialog dialog = new WarningPlayerDialog(this, warningPlayerData, "Warning!", "SpecieNames duplicate. Please check the following.");
			dialog.setVisible(true);
			//キャンセルが選択された場合は、保存処理を中止
			if(dialog.getSelectFlag() == 2){
				return;
			}
		}
		//ReactionのLayerが矛盾していた場合にエラーダイアログを表示
			Vector warningReactionData = null;
			// The same rule applies to reactions with unsuitable layers: flag 2 aborts, anything
			// else continues.
			warningReactionData = MainPanel.DE.getMistakenLayerReaction();
			if(warningReactionData.size() != 0){
				//ダイアログを開く
				WarningReactionDialog dialog = new WarningReactionDialog(this, warningReactionData, "Warning!", "Layer of Reactions are not suitable. Please check the following.");
				dialog.setVisible(true);
				//キャンセルが選択された場合は、保存処理を中止
				if(dialog.getSelectFlag() == 2){
					return;
				}
			}

		// The process name comes from the first element of commBProcess and is used to look up an
		// existing XML file.
		String biologicalProcessName = ((VBiologicalProcess)MainPanel.commBProcess.firstElement()).getBiologicalProcessName();

		CadliveHolderIndex cadliveIndex = null;
		String xmlFile = null;

		// A failure in the index lookup is ignored, leaving xmlFile null.
		try{
			//CADLIVEフォルダのxmlファイル名を取得する
			cadliveIndex = new CadliveHolderIndex();
			xmlFile = cadliveIndex.getXMLFile(biologicalProcessName);
		} catch(Exception e){}

		String massage = null;

		// AUTO_STATUS asks "Save?" when parseString(xmlFile) gives an empty string and asks to
		// overwrite otherwise. NEW asks to save, UPDATE asks to overwrite and SAVE_AS asks to
		// SaveAs; any other status leaves the message null.
		if(status == AUTO_STATUS){
			if(StringTool.parseString(xmlFile).length() == 0)
				massage = "Do you want to Save?";
			else
				massage = "Are you sure to overwrite the existing file?";

		} else if(status == NEW){
			massage = "Do you want to Save?";
		} else if(status == UPDATE){
			massage = "Are you sure to overwrite the existing file?";
		} else if(status == SAVE_AS){
			massage = "Do you want to SaveAs?";
		}

		String YES = "YES";///YESという文字

		String NO = "NO";///NOという文字
		Object[] options = {YES, NO};///ボタン

		// As in the other confirmations, only option 0 goes on to save.
		int ansSave = JOptionPane.showOptionDialog(
				this, massage,"CADLIVE",
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options,
				options[0]);

		try{
			if(ansSave == 0){
			   ///もし名前が決まってなかったり、New、SaveAsから来た時はダイアログを表示する
				if(StringTool.parseString(biologicalProcessName).length() == 0 || status == NEW || status == SAVE_AS){
					SecondDialog secondDialog = new SecondDialog(MP,this,true);
					secondDialog.setVisible(true);
					if(secondDialog.getSelectedButtonFlag() == 0){
						return;
					}
				}

				//保存処理
				CadliveSave cadliveSave = new CadliveSave(MP);

				// A false result ends the save silently, without rebuilding the search data or
				// reloading the dialog.
				if(!cadliveSave.submitSave()){
					return;
				}
				//検索情報を作り直す
                                if(dataViewer != null){
                                        // The old viewer is disposed and a fresh one and a new
                                        // SeachInfoMGR are started, so search covers the file just
                                        // written.
                                        dataViewer.dispose();
                                }
                                dataViewer = new DataViewerDialog(this);
                                dataViewer.setVisible(false);
                                searchInfo = new SeachInfoMGR(dataViewer);
                                searchInfo.start();

				///タイトルを更新する
				MP.reloadDialog();
			}
		} catch(Exception ce){

			// Any exception after the YES answer, from the dialog, the save or the rebuild, ends
			// here and shows one generic error dialog.
			ce.printStackTrace();

			Object[] optionsXML = {"OK"};
			JOptionPane.showOptionDialog(
					this, "Renewal of an XML file went wrong.",
					"CADLIVE", JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE, null, optionsXML, optionsXML[0]);

		}
	}

	/**
	 * setState fires item events for items 3 to 5, whose handlers only run their guards.
	 */
	public void setAllChildWindowStatus(boolean status) {
		jCheckBoxMenuItem3.setState(status);
		jCheckBoxMenuItem4.setState(status);
		jCheckBoxMenuItem5.setState(status);
	}

	///CheckBoxMenuのDataEditorをON、OFF
	void jCheckBoxMenuItem1_itemStateChanged(ItemEvent e) {

		// Each window toggle needs DE, NC and at least one species and one process; otherwise the
		// click changes only the check mark.
		if(MainPanel.DE==null || MainPanel.NC==null){
			return;
		}

		if(MainPanel.commSpecies.size()==0||MainPanel.commBProcess.size()==0){
			return;
		}

		// Passes the new check state, so checking shows DataEditor and unchecking hides it.
		MP.WindowCtrlDE(jCheckBoxMenuItem1.getState());

	}

	///CheckBoxMenuNetworkConstructorをON、OFF
	void jCheckBoxMenuItem2_itemStateChanged(ItemEvent e) {

		if(MainPanel.DE == null || MainPanel.NC == null )return;

		if(MainPanel.commSpecies.size()==0||MainPanel.commBProcess.size()==0){
			return;
		}

		// Same guards as DataEditor; the new check state is passed on to WindowCtrlNC.
		MP.WindowCtrlNC(jCheckBoxMenuItem2.getState());
	}

	//CheckBoxMenuMetabolicPathwayViewerをON、OFF
	void jCheckBoxMenuItem3_itemStateChanged(ItemEvent e) {
		if(MainPanel.DE==null || MainPanel.NC==null){
			return;
		}

		if(MainPanel.commSpecies.size()==0||MainPanel.commBProcess.size()==0){
			return;
		}
	}

	//CheckBoxMenuProteinInteractionNetworkViewerをON、OFF
	void jCheckBoxMenuItem4_itemStateChanged(ItemEvent e) {
		if(MainPanel.DE==null || MainPanel.NC==null){
			return;
		}

		if(MainPanel.commSpecies.size()==0||MainPanel.commBProcess.size()==0){
			return;
		}
	}

	//CheckBoxMenuGeneExpressionViewerをON、OFF
	void jCheckBoxMenuItem5_itemStateChanged(ItemEvent e) {

		if(MainPanel.DE==null || MainPanel.NC==null){
			return;
		}

		if(MainPanel.commSpecies.size()==0||MainPanel.commBProcess.size()==0){
			return;
		}
	}

	///WhiteBoxTree
	void jCheckBoxMenuItem6_itemStateChanged(ItemEvent e) {
		if(MainPanel.DE == null || MainPanel.NC == null )return;

		if(MainPanel.commSpecies.size()==0||MainPanel.commBProcess.size()==0){
			return;
		}

		// Reached only when the same guards pass; the check state goes to WindowCtrlWB.
		MP.WindowCtrlWB(jCheckBoxMenuItem6.getState());
	}

	///FrameWorkEditorをON、OFF
	void jCheckBoxMenuItem7_itemStateChanged(ItemEvent e) {
		if(MainPanel.DE == null || MainPanel.NC == null )return;
		if(MainPanel.commSpecies.size()==0||MainPanel.commBProcess.size()==0){
			return;
		}
		// The check state goes to WindowCtrlFWE.
		MP.WindowCtrlFWE(jCheckBoxMenuItem7.getState());
	}

	///PathwayViewerをON、OFF
	void jCheckBoxMenuItemPathway_itemStateChanged(ItemEvent e) {

		// Guards on DE, NC and both lists, the same as the other window toggles.
		if(MainPanel.DE == null || MainPanel.NC == null )return;

		if(MainPanel.commSpecies.size()==0||MainPanel.commBProcess.size()==0){
			return;
		}

		// On uncheck, an open viewer is hidden, NC is redrawn and PVM cleared; with no viewer open
		// it just returns.
		if(!jCheckBoxMenuItemPathway.isSelected()){
			if(PVM != null){
				PVM.setWindowVisible(false);
				///地色を元に戻すために再描画
				MP.reloadNC();
				PVM = null;
			}
			return;
		} else {
			///PathwayViewerの時にNetworkConstructorと同じ処理をする
			MainPanel.NC.updateVirtualSymbol(); //最新情報に更新

			///色々な属性情報（位相、分解、反応式で使う値を設定しておく）
			AvailableData availableData = new AvailableData(MP);
			availableData.setRegulatorComplexCellularLayout();		///位相データ追加
			availableData.DecompositionSet();		///分解セット作成
			availableData.setBFWLineLocationFromConnectInfo(); ///BFWLについての処理

			///反応式の表示に必要な値を設定する
			EquationMGR equationMGR = new EquationMGR();
			equationMGR.GenerateEquation(null);

			///VirtualSymbolをDataEditorFrameのProcessTableおよびGeometryObjectItemにセットしなおす
			MainPanel.NC.reloadDE();

			MP.updateViewer();
			//SpecieNameの重複があった場合にエラーダイアログを表示
			Vector warningPlayerData = null;
			warningPlayerData = MainPanel.DE.getDuplicationSpecieData();
			if(warningPlayerData.size() != 0){
				//ダイアログを開く
				WarningPlayerDialog dialog = new WarningPlayerDialog(this, warningPlayerData, "Warning!", "SpecieNames duplicate. Please check the following.");
				dialog.setVisible(true);
				//キャンセルが選択された場合は、表示処理を中止
				if(dialog.getSelectFlag() == 2){
					// On cancel the item is unchecked again; since PVM may be null at this point,
					// the nested handler call returns without effect.
					jCheckBoxMenuItemPathway.setSelected(false);
					return;
				}
			}
			//ReactionのLayerが矛盾していた場合にエラーダイアログを表示
			Vector warningReactionData = null;
			warningReactionData = MainPanel.DE.getMistakenLayerReaction();
			if(warningReactionData.size() != 0){
				//ダイアログを開く
				WarningReactionDialog dialog = new WarningReactionDialog(this, warningReactionData, "Warning!", "Layer of Reactions are not suitable. Please check the following.");
				dialog.setVisible(true);
				//キャンセルが選択された場合は、表示処理を中止
				if(dialog.getSelectFlag() == 2){
					jCheckBoxMenuItemPathway.setSelected(false);
					return;
				}
			}

			// Read before the list is replaced below; as in saveAction, an index lookup failure is
			// ignored.
			String biologicalProcessName = ((VBiologicalProcess)MainPanel.commBProcess.firstElement()).getBiologicalProcessName();

			CadliveHolderIndex cadliveIndex = null;
			String xmlFile = null;

			try{
				//CADLIVEフォルダのxmlファイル名を取得する
				cadliveIndex = new CadliveHolderIndex();
				xmlFile = cadliveIndex.getXMLFile(biologicalProcessName);
			} catch(Exception e1){}

			String massage = null;
			// Records whether "NewModel" was set only as a temporary name, so it can be cleared at
			// the end.
			boolean newModelFlg = false;

			// The process list is replaced by a one-element Vector holding the previous first
			// element, so its ID and annotation are kept.
			try{
				VSpecies vspecies = (VSpecies)MainPanel.commSpecies.firstElement();
				VBiologicalProcess vbiological = (VBiologicalProcess)MainPanel.commBProcess.firstElement();
				vbiological.setBiologicalProcessName(biologicalProcessName);
				// A null or empty name becomes "NewModel" so the temporary save has a name; for
				// example, an unnamed model is saved as "NewModel" and renamed back to "" after
				// the viewer is built.
				if(biologicalProcessName == null || biologicalProcessName.equals("")){
					vbiological.setBiologicalProcessName("NewModel");
					newModelFlg = true;
				}
				Vector vsVBiological = new Vector();
				vsVBiological.addElement(vbiological);
				MainPanel.commBProcess = vsVBiological;
				
				CadliveTempSave cadliveSave = new CadliveTempSave(MP);
				// If the temporary save reports failure, the handler returns without creating a
				// viewer.
				if(!cadliveSave.submitSave()){
					return;
				}

			} catch(Exception ce){

				// An exception is reported, but the code then continues and still builds the
				// viewer.
				ce.printStackTrace();

				Object[] optionsXML = {"OK"};
				JOptionPane.showOptionDialog(
						this, "Renewal of an XML file went wrong.",
						"CADLIVE", JOptionPane.DEFAULT_OPTION,
						JOptionPane.ERROR_MESSAGE, null, optionsXML, optionsXML[0]);

			}

			// Any earlier viewer is hidden before it is replaced, so only one PathwayViewerMGR is
			// kept in PVM.
			if(PVM != null){
				PVM.setWindowVisible(false);
				PVM = null;
			}
			PVM = new PathwayViewerMGR(MP);

			//一時的に付けた名前を元に戻す
			if(newModelFlg == true){
				((VBiologicalProcess)MainPanel.commBProcess.firstElement()).setBiologicalProcessName("");
			}
		}
	}
	/**
	 * Always asks MainPanel for the Standard view, whatever the check state.
	 */
	void jCheckBoxMenuItemStandard_actionPerformed(ActionEvent e) {
		MP.WindowCtrlStandard(true);

	}

	/**
	 * Always asks MainPanel for the Domain view.
	 */
	void jCheckBoxMenuItemDomain_actionPerformed(ActionEvent e) {

		MP.WindowCtrlDomain(true);
	}

	//印刷

	void Print_mouseReleased(MouseEvent e) {

		// Printing needs an open model.
		if(MainPanel.DE==null || MainPanel.NC==null){
			return;
		}

		// A SelectDialog with an empty title, centred on the screen before it is shown.
		SelectDialog selectdlg = new SelectDialog(this,"",true);
		///全体Dimensionを生成
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension selectSize = selectdlg.getSize();
		selectdlg.setLocation((screenSize.width - selectSize.width) / 2,
			(screenSize.height - selectSize.height) / 2);
		selectdlg.setVisible(true);

	}

	/**
	 * These four setters call setSelected, which fires the item's handler when the state changes,
	 * so syncing a check mark also calls the matching MainPanel WindowCtrl method.
	 */
	public void setWBStatus(boolean windowFlg) {
		jCheckBoxMenuItem6.setSelected(windowFlg);
	}

	public void setNCStatus(boolean windowFlg) {
		jCheckBoxMenuItem2.setSelected(windowFlg);
	}

	public void setDEStatus(boolean windowFlg) {
		jCheckBoxMenuItem1.setSelected(windowFlg);
	}

	public void setFWEStatus(boolean windowFlg) {
		jCheckBoxMenuItem7.setSelected(windowFlg);
	}

	/**
	 * Can return null; the constructor sets the frame icon only when an image comes back.
	 */
	public static Image getGNetIconImage() {
		ImageLoader loader = new ImageLoader();
		return loader.getImage(CadliveIni.getFilePath("image", "path") + "icon.png");
	}

	/**
	 * Only the first Ctrl press, while the flag is false, is forwarded to NC; repeated presses
	 * from key auto-repeat are ignored until the release.
	 */
	public void keyPressed(KeyEvent e) {
		//Ctrlが押された
		if(e.getKeyCode() == KeyEvent.VK_CONTROL && this.isPressedCtrlKey == false) {
			this.isPressedCtrlKey = true;
			if(MP != null && MainPanel.NC != null) MainPanel.NC.keyPressed(e);
		}
	}

	/**
	 * Forwarded only when a press was recorded; this check tests NC but not MP.
	 */
	public void keyReleased(KeyEvent e) {
                //Ctrlが離れる
                if(e.getKeyCode() == KeyEvent.VK_CONTROL && this.isPressedCtrlKey == true){
			this.isPressedCtrlKey = false;
			if(MainPanel.NC != null) MainPanel.NC.keyReleased(e);
		}
	}

	/**
	 * 現状のバージョンでロード可能なバージョンかどうかを判定する
	 * @param targetVersion
	 * @return boolean true=ロード可能 | false=ロード不可能
	 */
	public static boolean isLoadableVersion(String targetVersion) {
		// Plain string equality: null gives false, and any text other than these exact strings,
		// even with extra spaces, is refused.
		if(targetVersion == null) return false;
		if(targetVersion.equals(GNETBUILDER_VERSION_INFORMATION)
		|| targetVersion.equals("2.10")
		|| targetVersion.equals("2.11")
		|| targetVersion.equals("2.12")
		|| targetVersion.equals("2.13")
		|| targetVersion.equals("2.14")
		|| targetVersion.equals("2.15"))
			return true;

		return false;
	}

	public static void checkVmVersion() {
		// A warning dialog appears whenever the VM version string does not begin with "1.3"; the
		// program still starts.
		String vmVersion = System.getProperty("java.vm.version");
		if(!vmVersion.startsWith("1.3")) {
			String errorMessage = new StringBuffer("This program might not work properly on current version of Java VM [").append(vmVersion).append("]").toString();
			MessageDialog.warning(null, errorMessage);
		}
	}

	//メイン Javaの起動時に呼ばれるAPI
	public static void main(String[] args) {
		// The look and feel is set before any component exists; if this fails it is printed and
		// the default look and feel is kept.
		try {
			//システムのLook&Feelを設定する
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		} catch(Exception e) {
			e.printStackTrace();
		}

		checkVmVersion();
		// All startup work happens inside the constructor, on the main thread.
		new GNetBuilder();

	}
}
