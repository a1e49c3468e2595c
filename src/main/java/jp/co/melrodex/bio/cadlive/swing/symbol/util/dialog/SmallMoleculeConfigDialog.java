/*
 * A dialog that lists reactant, product and junction-key triples for small molecules and lets the
 * user add or delete them. Its data comes from an OptionSymbolPlayerNameMGR picked by execStatus.
 * In EMBEDDED mode that is the shared MainPanel instance. In AZAD mode a new instance is created
 * and loaded each time data is needed. Every constructor runs memberInit, jbInit and dataInit in
 * that order, because each step uses fields the previous one created. After Entry or Delete
 * changes the manager, the table is rebuilt through dataInit.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.OptionSymbolPlayerNameMGR;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.table.SmallMoleculeTable;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.table.SmallMoleculeTableModel;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * 低分子のペア情報化
 */
public class SmallMoleculeConfigDialog extends JDialog {

	/**
	 * 呼び出し元の定数
	 */
	private static final int EMBEDDED = 0;
	/**
	 * Selects a freshly loaded manager instead of the shared MainPanel one. main uses this value
	 * to run the dialog on its own.
	 */
	private static final int AZAD = 1;
	
	/**
	 * 呼び出し元
	 */
	private int execStatus;


	/**
	 * Scroll pane holding the table of triples. It is placed at an absolute position in jbInit.
	 */
	private JScrollPane tabelScrollPane;
	private SmallMoleculeTable smallMoleculeTable;

	/**
	 * 低分子のペア情報化の処理
	 * Reactant
	 */
	private JTextField preText;
	/**
	 * 低分子のペア情報化の処理
	 * After
	 */
	private JTextField afterText;
	/**
	 * 低分子のペア情報化の処理
	 * JunctionKey
	 */
	private JTextField junctionText;
	/**
	 * 低分子のペア情報化の処理
	 * Reactant
	 */
	private JLabel preLabel;
	/**
	 * 低分子のペア情報化の処理
	 * After
	 */
	private JLabel afterLabel;
	/**
	 * 低分子のペア情報化の処理
	 * JunctionKey
	 */
	private JLabel junctionLabel;
	/**
	 * エラーメッセージ用のラベル
	 */
	private JLabel messageLabel;
	/**
	 * 低分子のペア情報化の実行に使用
	 */
	private JButton entryButton;
	/**
	 * 低分子のペア情報化の実行に使用
	 */
	private JButton deleteButton;
	/**
	 * 低分子のペア情報化の実行に使用
	 */
	private JButton closeButton;

	/**
	 * Without an owner frame, the dialog reads from the shared MainPanel manager (EMBEDDED).
	 */
	public SmallMoleculeConfigDialog() {
		try {
			// 起動元をセット
			execStatus = EMBEDDED;
			memberInit();
			jbInit();
			dataInit();

		} catch (Exception e) {
			// An exception in any init step is only printed, and the remaining steps are skipped.
			e.printStackTrace();

		}
	}

	/**
	 * コンストラクタ
	 */
	public SmallMoleculeConfigDialog(JFrame frame, boolean flag) {
		super(frame, flag);

		try {
			// 起動元をセット
			execStatus = EMBEDDED;
			memberInit();
			jbInit();
			dataInit();

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * コンストラクタ
	 */
	public SmallMoleculeConfigDialog(JFrame frame, boolean flag, int execStatus) {
		super(frame, flag);

		try {
			// 起動元をセット
			this.execStatus = execStatus;
			memberInit();
			jbInit();
			dataInit();

		} catch (Exception e) {
			e.printStackTrace();

		}
	}


	/**
	 * Creates every component before jbInit configures them. The table starts with zero rows.
	 */
	private void memberInit() {
		tabelScrollPane = new JScrollPane();
		smallMoleculeTable = new SmallMoleculeTable( new Object[0][1] );
		preText = new JTextField();
		afterText = new JTextField();
		junctionText = new JTextField();
		preLabel = new JLabel();
		afterLabel = new JLabel();
		junctionLabel = new JLabel();
		messageLabel = new JLabel();
		entryButton = new JButton();
		deleteButton = new JButton();
		closeButton = new JButton();
	}

	/**
	 * GUIの設定
	 * @throws Exception
	 */
	private void jbInit() throws Exception {

		this.setTitle("CADLIVE");
		this.setSize(new Dimension(490, 200));
		// With a null layout, each setBounds call below is the component's fixed pixel position
		// and size inside the content pane.
		getContentPane().setLayout(null);
		setLocationRelativeTo(getRootPane());
		setResizable(false);

		tabelScrollPane.setBounds(new Rectangle(5, 5, 260, 150));

		preText.setText("");
		preText.setBounds(new Rectangle(350, 15, 50, 20));

		afterText.setText("");
		afterText.setBounds(new Rectangle(350, 40, 50, 20));

		junctionText.setText("");
		junctionText.setBounds(new Rectangle(350, 65, 50, 20));

		preLabel.setText("Reactant");
		preLabel.setBounds(new Rectangle(280, 15, 80, 20));

		afterLabel.setText("Product");
		afterLabel.setBounds(new Rectangle(280, 40, 80, 20));

		junctionLabel.setText("JunctionKey");
		junctionLabel.setBounds(new Rectangle(280, 65, 80, 20));

		messageLabel.setText("");
		messageLabel.setBounds(new Rectangle(275, 85, 200, 20));
		
		entryButton.setText("Entry");
		entryButton.setBounds(new Rectangle(295, 110, 70, 20));
		entryButton.addActionListener(new SmallMoleculeConfigDialog_entryButton_actionAdapter(this));

		deleteButton.setText("Delete");
		deleteButton.setBounds(new Rectangle(380, 110, 70, 20));
		deleteButton.addActionListener(new SmallMoleculeConfigDialog_deleteButton_actionAdapter(this));

		closeButton.setText("Close");
		closeButton.setBounds(new Rectangle(380, 140, 70, 20));
		closeButton.addActionListener(new SmallMoleculeConfigDialog_closeButton_actionAdapter(this));

		tabelScrollPane.getViewport().add(smallMoleculeTable, null);
		getContentPane().add(tabelScrollPane, null);
		getContentPane().add(preText, null);
		getContentPane().add(afterText, null);
		getContentPane().add(junctionText, null);
		getContentPane().add(preLabel, null);
		getContentPane().add(afterLabel, null);
		getContentPane().add(junctionLabel, null);
		getContentPane().add(entryButton, null);
		getContentPane().add(deleteButton, null);
		getContentPane().add(closeButton, null);
		getContentPane().add(messageLabel, null);

	}

	private void dataInit() {
		// A new model is built from the manager's current data on every call. This is how Entry
		// and Delete refresh the table.
		smallMoleculeTable.setModel(new SmallMoleculeTableModel(getSmallMoleculeData()), 0, true);

	}

	/**
	 * DataBaseからArrayにデータをセット
	 * @return Object
	 */
	private Object[][] getSmallMoleculeData () {

		// Only entries whose delete flag is "0" become rows, so entries with any other flag are
		// hidden. Each row holds the reactant, product and junction key, in that order.
		Vector data = new Vector();
		OptionSymbolPlayerNameMGR optionSymbolPlayerNameMGR = null;
		if (execStatus == AZAD) {
			try {
				optionSymbolPlayerNameMGR = new OptionSymbolPlayerNameMGR();
				optionSymbolPlayerNameMGR.load();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (execStatus == EMBEDDED) {
			optionSymbolPlayerNameMGR = MainPanel.optionSymbolPlayerNameMGR;
		}

		// 低分子のペア情報をセット
		for (int i = 0; i < optionSymbolPlayerNameMGR.getSmallMoleculePrePlayerNames().size(); i++) {
			if (optionSymbolPlayerNameMGR.getSmallMoleculeDeleteFlags(i).equals("0")) {
				Vector rowData = new Vector();
				rowData.addElement(optionSymbolPlayerNameMGR.getSmallMoleculePrePlayerNames(i));
				rowData.addElement(optionSymbolPlayerNameMGR.getSmallMoleculeAfterPlayerNames(i));
				rowData.addElement(optionSymbolPlayerNameMGR.getSmallMoleculeJunctionKeyPlayerNames(i));
				data.addElement(rowData);
			}
		}

		// The inner length 2 is overwritten by rowData.toArray(), so each row ends up with three
		// elements. For example, two live entries give a 2×3 array.
		Object[][] arrayData = new Object[data.size()] [2];
		for (int i = 0; i < data.size(); i++) {
			Vector rowData = ((Vector) data.elementAt(i));
			arrayData[i] = rowData.toArray();
		}

		return arrayData;
	}


    /**
     * メインメソッド
     * @param args
     */
    public static void main( String[] args ) {
    	
    	// Launches the dialog standalone in AZAD mode, so it loads its own manager instead of
    	// reading MainPanel's.
    	try {
    		UIManager.setLookAndFeel(
    				UIManager.getSystemLookAndFeelClassName());

    		SmallMoleculeConfigDialog me =
    			new SmallMoleculeConfigDialog(null, true, AZAD);
    		me.show();

    	} catch (Exception ex) {
    		ex.printStackTrace();

    	}

    }

    /**
     * 処理実行の確認をとる
     * @param messeage メッセージ
     * @param pre 変更前
     * @param after 変更後
     * @return boolean
     */
    private boolean isOK(String messeage, String pre, String after) {
        Object[] optionsSubmit = {"YES", "NO"};

    	int ans = JOptionPane.showOptionDialog(this,
    			messeage, "CADLIVE", JOptionPane.DEFAULT_OPTION,
    			JOptionPane.QUESTION_MESSAGE, null,
    			optionsSubmit, optionsSubmit[0]);

    	// Returns true only for the first option, YES, whose index 0 equals YES_OPTION. Choosing
    	// NO, or closing the window (-1), returns false.
    	if (ans == JOptionPane.YES_OPTION) {
    		// Yesの処理
    		return true;

    	} else {
    		// Noの処理
    		return false;

    	}

    }

	/**
	 * 低分子のペア情報追加・編集実行処理
	 * @param e ActionEvent
	 */
	void entryButton_actionPerformed(ActionEvent e) {

		try {
    		// Used here only to check which characters names may contain.
    		AvailableData availableData = new AvailableData(null);
    		// 入力チェック
    		if (StringTool.parseString(preText.getText()).length() == 0 ||
    				StringTool.parseString(afterText.getText()).length() == 0) {
    			messageLabel.setText("Please input SpecieName.");
    			return;

    		}

    		// Checks run in a fixed order: both species names present, junction key present,
    		// species name characters, then junction-key characters. Only the first failure is
    		// reported in messageLabel.
    		if (StringTool.parseString(junctionText.getText()).length() == 0) {
    			messageLabel.setText("Please input JunctionKey.");
    			return;

    		}

    		// 使用不可文字チェック
    		if (!availableData.isAllowedPlayerName(
    				preText.getText()) ||
    			!availableData.isAllowedPlayerName(afterText.getText())) {
    			messageLabel.setText("Please input suitable SpecieName.");
    			return;

    		}

    		// 使用不可文字チェック
    		if (!availableData.isAllowedPlayerName(
    				junctionText.getText())) {
    			messageLabel.setText("Please input suitable JunctionKey.");
    			return;

    		}

			// データベースより、低分子のペア情報を取得
			OptionSymbolPlayerNameMGR optionSymbolPlayerNameMGR = null;
			if (execStatus == AZAD) {
				try {
					optionSymbolPlayerNameMGR = new OptionSymbolPlayerNameMGR();
					optionSymbolPlayerNameMGR.load();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (execStatus == EMBEDDED) {
				optionSymbolPlayerNameMGR = MainPanel.optionSymbolPlayerNameMGR;
			}
			
			// データベースより、低分子のペア情報を取得
			int index = optionSymbolPlayerNameMGR.indexOfSmallMolecule(
					StringTool.replaceString(preText.getText(), " ", "_"),
					StringTool.replaceString(afterText.getText(), " ", "_"));

			// A matching pair is rejected only while its delete flag is "0". A pair found with
			// another flag continues on to be added.
			if (index != -1 &&
					optionSymbolPlayerNameMGR.getSmallMoleculeDeleteFlags(index).equals("0")) {
				messageLabel.setText("This combination already exists.");
				return;

			}

			String messeage = 
					"Do you want to Entry? \n" +
					" Reactant   : " + preText.getText() + "\n" +
					" Product    : " + afterText.getText() + "\n" +
					" JunctionKey : " + junctionText.getText();

			// 処理確認作業
			if (!isOK(messeage, preText.getText(), afterText.getText())) {
				return;

			}

			// Adds the triple, with spaces turned into underscores, and then store() saves the
			// manager's data.
			optionSymbolPlayerNameMGR.addDifferenceSmallMolecule(
					StringTool.replaceString(preText.getText(), " ", "_"),
						StringTool.replaceString(afterText.getText(), " ", "_"),
						StringTool.replaceString(junctionText.getText(), " ", "_"));

			// データベースに更新
			optionSymbolPlayerNameMGR.store();
			// A successful entry clears any earlier error text.
			messageLabel.setText("");

			// リフレッシュ実行
			dataInit();

		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	/**
	 * 文字列の最後の文字を取得する
	 * @param org 文字列
	 * @return 最後の一文字
	 */
	private String getLastString(String org) {

		return org.substring(org.length() - 1);
	}

	/**
	 * 低分子のペア情報削除実行処理
	 * @param e ActionEvent
	 */
	void deleteButton_actionPerformed(ActionEvent e) {

		try {
			// 入力チェック
			if (smallMoleculeTable.getSelectedRowCount() == 0) {
				messageLabel.setText("Please choose data.");
				return;

			}

			if (smallMoleculeTable.getSelectedRowCount() > 1) {
				messageLabel.setText("Please choose one data.");
				return;

			}

			// Actionを実行する行の情報を取得
			Vector rowData = smallMoleculeTable.getRowData(smallMoleculeTable.getSelectedRow());

			// The confirmation text shows the selected row's values exactly as they appear in the
			// table.
			String messeage = 
					"Do you want to Delete? \n" +
					" Reactant   : " + (String) rowData.elementAt(0) + "\n" +
					" Product    : " + (String) rowData.elementAt(1) + "\n" +
					" JunctionKey : " + (String) rowData.elementAt(2);

			// 処理確認作業
			if (!isOK(messeage, preText.getText(), afterText.getText())) {
				return;

			}

			// データベースより、低分子のペア情報を取得
			OptionSymbolPlayerNameMGR optionSymbolPlayerNameMGR = null;
			if (execStatus == AZAD) {
				try {
					optionSymbolPlayerNameMGR = new OptionSymbolPlayerNameMGR();
					optionSymbolPlayerNameMGR.load();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (execStatus == EMBEDDED) {
				optionSymbolPlayerNameMGR = MainPanel.optionSymbolPlayerNameMGR;
			}

			// Matches on the reactant and product from the selected row only. The junction key
			// plays no part in the removal.
			optionSymbolPlayerNameMGR.removeSmallMolecule((String) rowData.elementAt(0),
					(String) rowData.elementAt(1));

			messageLabel.setText("");

			// リフレッシュ実行
			dataInit();

		} catch (Exception ex) {
			// Any failure during deletion is printed, and the table is left unrefreshed.
			ex.printStackTrace();

		}

	}

	/**
	 * Clears the message and hides the dialog without disposing it, so reopening it keeps the same
	 * components and table.
	 */
	void closeButton_actionPerformed(ActionEvent e) {
		messageLabel.setText("");
		this.setVisible(false);

	}

}
