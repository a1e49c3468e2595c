/*
 * Shows three check counters as a grid of bordered labels inside one label component, three
 * columns by two rows, each column a caption above its count. The column whose index equals
 * effectiveLabel gets a white background, and the others light grey. All text and colours are set
 * once in init from the constructor, so later changes to the count array or the chosen index are
 * not shown.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class ErrorWarningLabel extends javax.swing.JLabel {

	/**
	 * Column indexes 0 to 2, compared with effectiveLabel to pick the highlighted column.
	 */
	public static final int ERROR_LABEL_1   = 0;
	public static final int ERROR_LABEL_2   = 1;
	public static final int ERROR_LABEL_3   = 2;
	
	/**
	 * The overall 240x30 size fits three 80-wide columns of two 15-high rows.
	 */
	private static final int WIDTH  = 240;
	private static final int HEIGHT = 30;
	private static final int CO_WIDTH  = 80;
	private static final int CO_HEIGHT = 15;
	
	private JLabel  errorLabel1;
	private JLabel  errorLabel2;
	private JLabel  warningLabel1;
	private JLabel  errorLabel1_2;
	private JLabel  errorLabel2_2;
	private JLabel  warningLabel1_2;
	private Border  labelBorder;
	private int     effectiveLabel;
	/**
	 * The caller's array is stored by reference; only elements 0 to 2 are read, and a shorter
	 * array throws ArrayIndexOutOfBoundsException in init.
	 */
	private int     count[];

	public ErrorWarningLabel(int effectiveLabel, int[] count){
		super();
		
		this.effectiveLabel = effectiveLabel;
		this.count          = count;
		
		this.errorLabel1   = new JLabel("", JLabel.RIGHT);
		this.errorLabel2   = new JLabel("", JLabel.RIGHT);
		this.warningLabel1 = new JLabel("", JLabel.RIGHT);
		this.errorLabel1_2   = new JLabel("", JLabel.RIGHT);
		this.errorLabel2_2   = new JLabel("", JLabel.RIGHT);
		this.warningLabel1_2 = new JLabel("", JLabel.RIGHT);
		this.labelBorder = new LineBorder(Color.black);
		
		this.init();
	}

	private void init(){

		// A JLabel has no layout manager by default, so the setBounds calls on the child labels
		// decide their placement.
		this.setSize(WIDTH, HEIGHT);
		
		this.errorLabel1.setBounds(0, 0, CO_WIDTH, CO_HEIGHT);
		this.errorLabel1.setText("Check1 ");
		this.errorLabel1.setBorder(this.labelBorder);
		this.errorLabel1.setBackground(this.getBackgroundColor(ERROR_LABEL_1));
		this.errorLabel1.setOpaque(true);
		
		// The count row starts at y=CO_HEIGHT, and the trailing space keeps the right-aligned
		// number off the border.
		this.errorLabel1_2.setBounds(0, CO_HEIGHT, CO_WIDTH, CO_HEIGHT);
		this.errorLabel1_2.setText(Integer.toString(this.count[0]) + " ");
		this.errorLabel1_2.setBorder(this.labelBorder);
		this.errorLabel1_2.setBackground(this.getBackgroundColor(ERROR_LABEL_1));
		this.errorLabel1_2.setOpaque(true);

		this.errorLabel2.setBounds(CO_WIDTH, 0, CO_WIDTH, CO_HEIGHT);
		this.errorLabel2.setText("Check2 ");
		this.errorLabel2.setBorder(this.labelBorder);
		this.errorLabel2.setBackground(this.getBackgroundColor(ERROR_LABEL_2));
		this.errorLabel2.setOpaque(true);

		this.errorLabel2_2.setBounds(CO_WIDTH, CO_HEIGHT, CO_WIDTH, CO_HEIGHT);
		this.errorLabel2_2.setText(Integer.toString(this.count[1]) + " ");
		this.errorLabel2_2.setBorder(this.labelBorder);
		this.errorLabel2_2.setBackground(this.getBackgroundColor(ERROR_LABEL_2));
		this.errorLabel2_2.setOpaque(true);
		
		// The third column starts at x=160, that is CO_WIDTH*2.
		this.warningLabel1.setBounds(CO_WIDTH*2, 0, CO_WIDTH, CO_HEIGHT);
		this.warningLabel1.setText("Check3 ");
		this.warningLabel1.setBorder(this.labelBorder);
		this.warningLabel1.setBackground(this.getBackgroundColor(ERROR_LABEL_3));
		this.warningLabel1.setOpaque(true);

		this.warningLabel1_2.setBounds(CO_WIDTH*2, CO_HEIGHT, CO_WIDTH, CO_HEIGHT);
		this.warningLabel1_2.setText(Integer.toString(this.count[2]) + " ");
		this.warningLabel1_2.setBorder(this.labelBorder);
		this.warningLabel1_2.setBackground(this.getBackgroundColor(ERROR_LABEL_3));
		this.warningLabel1_2.setOpaque(true);

		this.add(errorLabel1);
		this.add(errorLabel1_2);
		this.add(errorLabel2);
		this.add(errorLabel2_2);
		this.add(warningLabel1);
		this.add(warningLabel1_2);
	}
	
	//背景色の着色
	private Color getBackgroundColor(int label){

		// Example: effectiveLabel=1 makes only the Check2 caption and its count white.
		Color color = null;
		if(this.effectiveLabel == label)
			color = Color.white;
		else
			color = Color.lightGray;
		return color;
	}
	
	/**
	 * Demo that highlights the first column with counts 111, 222 and 333 in a frame whose null
	 * layout lets setLocation place the component.
	 */
	public static void main(String[] args) {
    	try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			JFrame frame = new JFrame();
			int count[] = new int[3];
			count[0] = 111;
			count[1] = 222;
			count[2] = 333;
			ErrorWarningLabel ewLabel = new ErrorWarningLabel(ErrorWarningLabel.ERROR_LABEL_1, count);
			ewLabel.setLocation(0, 0);
			ewLabel.setBackground(Color.blue);
			frame.getContentPane().setLayout(null);
			frame.getContentPane().add(ewLabel);
			frame.setSize(450, 300);
			frame.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
