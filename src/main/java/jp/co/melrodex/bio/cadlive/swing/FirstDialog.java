/*
 * Start-up dialog that asks whether to build a new network or open an existing one, then hands
 * control to MainPanel. itemStateChanged records the chosen option in radioValue as 1 or 2.
 * actionPerformed hides the dialog and, unless Cancel was pressed, asks MainPanel to open the
 * dialog for that choice.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class FirstDialog extends JDialog implements ActionListener,ItemListener{

	static final String cancel   = "Cancel";
	static final String nextStr  = "Next >";
	/**
	 * 1 selects new construction and 2 an existing network; it starts at 1 to match the checkbox
	 * that is preselected.
	 */
	public  int radioValue = 1;
	private MainPanel mainPanel;

	public FirstDialog(MainPanel pane, Frame f, String s, boolean bln){
		super(f,s,bln);
		this.setSize(300,150);
		this.setResizable(false);
		this.setLocationRelativeTo(f);
		this.mainPanel = pane;

		CheckboxGroup g = new CheckboxGroup();
		Checkbox radio1 = new Checkbox("Network Construction",true,g);
		Checkbox radio2 = new Checkbox("Existing Network", false,g);
		radio1.addItemListener(this);
		radio2.addItemListener(this);

		JButton back = new JButton();
		back.setText(cancel);
		JButton next = new JButton();
		next.setText(nextStr);
		back.addActionListener(this);
		next.addActionListener(this);

		JPanel radioPanel = new JPanel(new GridLayout(2,1));
		radioPanel.add(radio1);
		radioPanel.add(radio2);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(back);
		buttonPanel.add(next);

		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add("Center",radioPanel);
		this.getContentPane().add("South" ,buttonPanel);
	}

	public void actionPerformed(ActionEvent e){

		// Buttons are told apart by their text, since a JButton's action command defaults to its
		// label.
		if(e.getActionCommand().equals(cancel)){
			super.setVisible(false);

		}else{
			super.setVisible(false);
			if(this.radioValue == 1){
				//新規作成をクリックすると、空のインスペクタが開く。
				this.mainPanel.setVisibleOpeningDialog(true, true);
			}else{
				//既存ネットワークを開くクリックすると、ファイルを選択するダイアログが開く。
				this.mainPanel.setVisibleOpenNetwork(true, true);
			}
		}

	}

	public void itemStateChanged(ItemEvent e){

		// Only the first letter of the label is tested: Network Construction starts with N and
		// gives 1, and Existing Network gives 2, so renaming a label can swap the choice.
		if(((Checkbox)e.getItemSelectable()).getLabel().charAt(0) == 'N')
			this.radioValue = 1;
		 else
			this.radioValue = 2;
	}
}
