/*
 * Builds the editor's top-level frame, with a tabbed area in the center and a south strip holding
 * one fixed-position button above File, View and Help menus, and routes each menu item to a
 * protected handler. The handlers pass the real work to the TextEditorManager given at
 * construction. After New, Open or Merge, Save and Save As are re-enabled only when
 * TextEditorManager.getModel() returns a model. Errors from the file handlers are caught and shown
 * with MessageDialog.error instead of being thrown on. Subclasses fill the tabs through addTab,
 * label the south button with setButtonName and override GoToSomewhere_actionPerformed, which does
 * nothing here.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * <p>Title: TextEditorウィンドウ</p>
 * <p>Description: 最上位ウィンドウ </p>
 */
public abstract class MainWindow extends JFrame {

	/**
	 * Base window title; setTitle() appends " - " and the model name to it when a named model
	 * exists.
	 */
	private final static String TITLE = "TextEditor";
	
	/**
	 * Manager that the handlers delegate to; it stays null when the no-argument constructor is
	 * used, until setTextEditorManager is called.
	 */
	private TextEditorManager textEditorManager;
	
	protected JTabbedPane tabPane = new JTabbedPane();

	protected JMenu file = new JMenu("File");
	protected JMenuBar menuBar = new JMenuBar();

	protected JMenuItem newItem = new JMenuItem("New");
	protected JMenuItem openItem = new JMenuItem("Open");
	protected JMenuItem saveItem = new JMenuItem("Save");
	protected JMenuItem saveAsItem = new JMenuItem("Save As");
	protected JMenuItem exitItem = new JMenuItem("Exit");
	protected JMenuItem mergeItem = new JMenuItem("Merge");

	protected JMenu sbmlMenu = new JMenu("SBML");
	protected JMenuItem exportItem = new JMenuItem("Export");
	protected JMenuItem importItem = new JMenuItem("Import");
	
	
	protected JMenu view = new JMenu("View");
	/**
	 * allItem and trueItem act as a two-state mode switch; setIsConvertibleMode keeps exactly one
	 * of them checked.
	 */
	protected JCheckBoxMenuItem allItem = new JCheckBoxMenuItem();	
	protected JCheckBoxMenuItem trueItem = new JCheckBoxMenuItem();
	
	protected JMenu help = new JMenu("Help");
	protected JMenuItem aboutItem = new JMenuItem("About TextEditor");

	/**
	 * jPanel uses a null layout, so its button keeps the fixed bounds set in jbInit, and a
	 * preferred height of 50 reserves that strip in the SOUTH region.
	 */
	protected JPanel jPanel = new JPanel();
	protected JButton GoToSomewhere = new JButton();

	/**
	 * デフォルトコンストラクタ
	 */
	public MainWindow() {
		// Delegates with a null manager, so the handlers have nothing to call until
		// setTextEditorManager supplies one.
		this(null);
	}

	/**
	 * コンストラクタ
	 */
	public MainWindow(TextEditorManager textEditorManager) {
		super(TITLE);
		
		// Any exception from jbInit is printed and swallowed, so construction still completes even
		// if the menus or layout are only partly built.
		try {
			this.textEditorManager = textEditorManager;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
	

	//Component initialization
	private void jbInit() throws Exception {
		this.setJMenuBar(menuBar);
		// Absolute bounds: x 649 plus width 150 puts the right edge at 799, inside the 820-pixel
		// frame width. This only takes effect because jPanel's layout is set to null below.
		GoToSomewhere.setBounds(new Rectangle(649, 9, 150, 33));
		GoToSomewhere.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				GoToSomewhere_actionPerformed(e);
			}
		});
		jPanel.setLayout(null);
		jPanel.setPreferredSize(new Dimension(10, 50));
		menuBar.add(file);
		file.add(newItem);
		file.add(openItem);
		file.add(mergeItem);
		file.add(sbmlMenu);
		file.add(saveItem);
		file.add(saveAsItem);
		file.add(exitItem);
		sbmlMenu.add(importItem);
		sbmlMenu.add(exportItem);
		menuBar.add(view);
		view.add(allItem);
		view.add(trueItem);
		menuBar.add(help);
		help.add(aboutItem);
		allItem.setSelected(true);
		allItem.setText("All");
		allItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				allItem_actionPerformed(e);
			}
		});
		
		trueItem.setText("Convertible");
		trueItem.setState(false);
		trueItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				trueItem_actionPerformed(e);
			}
		});

		newItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newItem_actionPerformed(e);
			}
		});

		
		openItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openItem_actionPerformed(e);
			}
		});
		
		// Merge は Open と同じハンドラでアクションコマンドにより分岐
		mergeItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openItem_actionPerformed(e);
			}
		});
		
		// Save starts enabled only if a model already exists when the frame is built; the same
		// model check is repeated after every New, Open or Merge.
		if (TextEditorManager.getModel() == null) {
			saveItem.setEnabled(false);
		} else {
			saveItem.setEnabled(true);
		}
		saveItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveItem_actionPerformed(e);
			}
		});
		
		
		
		if (TextEditorManager.getModel() == null) {
			saveAsItem.setEnabled(false);
		} else {
			saveAsItem.setEnabled(true);
		}
		saveAsItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveAsItem_actionPerformed(e);
			}
		});
		
		
		exitItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exitItem_actionPerformed(e);
			}
		});
		aboutItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aboutItem_actionPerformed(e);
			}
		});
		importItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				importItem_actionPerformed(e);
			}
		});
		exportItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exportItem_actionPerformed(e);
			}
		});

		
		
		this.setSize(820, 550);
		this.setResizable(true);
		// Swing neither hides nor disposes the frame on close; processWindowEvent handles
		// WINDOW_CLOSING itself and asks for confirmation, so a declined exit leaves the window
		// open.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(tabPane, BorderLayout.CENTER);
		this.getContentPane().add(jPanel, BorderLayout.SOUTH);
		jPanel.add(GoToSomewhere, null);
	}

	// **
	//	   View | All action performed			
	// **
	protected void allItem_actionPerformed(ActionEvent e) {
		// All turns convertible mode off and Convertible turns it on. Unlike the file handlers,
		// these two are not wrapped in try/catch.
		textEditorManager.setIsConvertibleMode(false);
	}
	
	// **
	//	   View | Convertible action performed			
	// **
	protected void trueItem_actionPerformed(ActionEvent e) {
		textEditorManager.setIsConvertibleMode(true);
	}
	
	
	
	/**
	 * 
	 * @param textEditorManager
	 */
	public void setTextEditorManager(TextEditorManager textEditorManager) {
		this.textEditorManager = textEditorManager;
	}

	
	/**
	 * 変換可モード変更
	 */
	public void setIsConvertibleMode(boolean isConvertible) {
		// Keeps the two check items mutually exclusive: passing true checks Convertible and clears
		// All, and false does the reverse.
		allItem.setState(!isConvertible);
		trueItem.setState(isConvertible);
	}
	
	/**
	 * Window名設定
	 */
	public void setTitle() {
		StringBuffer titleBuff = new StringBuffer(TITLE);
		// The name is appended only when the manager is set, a model exists and
		// StringTool.parseString of its name is non-empty; a model named "abc" gives "TextEditor -
		// abc", and anything else leaves plain "TextEditor".
		if(textEditorManager!=null && TextEditorManager.getModel()!=null && StringTool.parseString(TextEditorManager.getModel().getName()).length()!=0) {
			titleBuff.append(" - ");
			titleBuff.append(TextEditorManager.getModel().getName());
		}
		// Calls JFrame's setTitle(String) overload, not this no-argument method.
		this.setTitle(titleBuff.toString());
	}
	/**
	 * 別ウィンドウ表示ボタンの名前設定
	 * @param buttonName
	 */
	public void setButtonName(String buttonName) {
		GoToSomewhere.setText(buttonName);
	}
	/**
	 * 
	 * @param tabName
	 * @param tabPanel
	 */
	public void addTab(String tabName, JPanel tabPanel) {
		tabPane.addTab(tabName, tabPanel);
	}
	
	/**
	 * Overridden so we can exit on System Close
	 * @param e
	 */
	protected void processWindowEvent(WindowEvent e) {
		// The superclass runs first so registered window listeners still get the event; only
		// WINDOW_CLOSING then goes on to the confirm-and-exit path.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			exit();
		}
	}
	/**
	 * 別ウィンドウ表示
	 */
	protected void GoToSomewhere_actionPerformed(ActionEvent e) {
	}

	private void exit() {
		// The process ends with status 0 only when the user confirms; otherwise the method returns
		// and the frame stays up.
		if (MessageDialog.confirm(this, "Do you want to Exit?")) {
			System.exit(0);
		}
	}

	// **
	//	   File | New action performed			
	// **
	protected void newItem_actionPerformed(ActionEvent e) {
		try {
			// The isEnabled guard ignores the event while New is disabled, whatever the source of
			// the call.
			if (newItem.isEnabled()) {
				this.textEditorManager.newModel(this);
				if (TextEditorManager.getModel() == null) {
					saveItem.setEnabled(false);
				} else {
					saveItem.setEnabled(true);
				}
				if (TextEditorManager.getModel() == null) {
					saveAsItem.setEnabled(false);
				} else {
					saveAsItem.setEnabled(true);
				}
			}
		} catch (Exception ex) {
			// The dialog text is "Processing went wrong." followed by a line break and the
			// exception's toString().
			String message = "Processing went wrong.\n" + ex;
			MessageDialog.error(this, message);
			ex.printStackTrace();
		}

	}
	

	
	// **
	//	   File | Open / Merge action performed			
	// **
	protected void openItem_actionPerformed(ActionEvent e) {
		try {
			if (openItem.isEnabled()) {
				// A JMenuItem's action command defaults to its label, so openItem sends "Open" and
				// goes to open, while mergeItem sends "Merge" and falls through to merge.
				if(e.getActionCommand().equals("Open")) {
					this.textEditorManager.open(this);
				} else {
					this.textEditorManager.merge(this);
				}
				if (TextEditorManager.getModel() == null) {
					saveItem.setEnabled(false);
				} else {
					saveItem.setEnabled(true);
				}
				if (TextEditorManager.getModel() == null) {
					saveAsItem.setEnabled(false);
				} else {
					saveAsItem.setEnabled(true);
				}
			}
		} catch (Exception ex) {
			String message = "Processing went wrong.\n" + ex;
			MessageDialog.error(this, message);
			ex.printStackTrace();
		}

	}
	
	
	// **
	//	   File | Save action performed			
	// **
	protected void saveItem_actionPerformed(ActionEvent e) {
		try {
			// Save runs only while the item is enabled, which the model checks after New, Open and
			// Merge control.
			if (saveItem.isEnabled()) {
				this.textEditorManager.save(this);
			}
		} catch (Exception ex) {
			String message = "Processing went wrong.\n" + ex;
			MessageDialog.error(this, message);
			ex.printStackTrace();
		}

	}
	
	
	// **
	//	   File | Save As action performed			
	// **
	protected void saveAsItem_actionPerformed(ActionEvent e) {
		try {
			if (saveAsItem.isEnabled()) {
				this.textEditorManager.saveAs(this);
			}
		} catch (Exception ex) {
			String message = "Processing went wrong.\n" + ex;
			MessageDialog.error(this, message);
			ex.printStackTrace();
		}

	}
	
	// **
	//	   File | Exit action performed			
	// **
	protected void exitItem_actionPerformed(ActionEvent e) {
		if (aboutItem.isEnabled()) {
			exit();
		}
	}

	// **
	//	   Help | About action performed			
	// **
	protected void aboutItem_actionPerformed(ActionEvent e) {
		if (aboutItem.isEnabled()) {
			this.textEditorManager.showAboutApplicationDialog(true, this);
		}
	}
	
	// **
	//	   File | SBML | Import action performed			
	// **
	protected void importItem_actionPerformed(ActionEvent e) {
		try {
			// Import and export have no enabled guard, and they leave the Save and Save As enabled
			// state unchanged.
			this.textEditorManager.importSBML(this);
		} catch (Exception ex) {
			String message = "Processing went wrong.\n" + ex;
			MessageDialog.error(this, message);
			ex.printStackTrace();
		}
	}
	
	// **
	//	   File | SBML | Export action performed			
	// **
	protected void exportItem_actionPerformed(ActionEvent e) {
		try {
			this.textEditorManager.export(this);
		} catch (Exception ex) {
			String message = "Processing went wrong.\n" + ex;
			MessageDialog.error(this, message);
			ex.printStackTrace();
		}
	}
}
