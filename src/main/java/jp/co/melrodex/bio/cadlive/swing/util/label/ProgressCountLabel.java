/*
 * Shows loading progress as two child labels: a left status phrase and a right "done / total"
 * count. setText stores both counts and sorts them into three cases: any negative count means
 * loading has not started, so it shows INITIALIZING1 and clears the count. A done count below the
 * total shows INITIALIZING2 and returns false, and a done count at or above the total shows the
 * completed phrase and returns true. Both constructors create the children and then call init,
 * which sizes the component to 200 by 25 and splits that width 70 to 30 between the two labels.
 */
package jp.co.melrodex.bio.cadlive.swing.util.label;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * ProgressCountLabel.java
 *
 * プログレスバーそばのファイルの読み込み個数表示
 */

public class ProgressCountLabel extends JLabel{

	/** モデル読み込み状態 */
    public static final String INITIALIZING1 = "Initializing...";
	public static final String INITIALIZING2 = "Initializing...  Complete";
	public static final String INITIALIZE_COMPLETED = "Initialize       Completed";
	
	/** 読み込みファイルの個数 */
	private JLabel countLabel;
	/** 読み込み状態 */
    private JLabel statusLabel;
	
	/** 総ファイル数 */
	private int allCount = 0;
	/** 現在の読み込みファイル数 */
	private int endCount = 0;

	/**
	 * コンストラクタ（初期化のみ）
	 */
	public ProgressCountLabel(){
        countLabel = new JLabel("", SwingConstants.RIGHT);
        statusLabel = new JLabel("", SwingConstants.LEFT);
		// init sets text on both child labels, so it must run only after they are created.
		init();
	}
	
	/**
	 * コンストラクタ
	 * @param allCount
	 * @param endCount
	 */
	public ProgressCountLabel(int allCount, int endCount){
		this.allCount = allCount;
        this.endCount = endCount;
        countLabel = new JLabel("", SwingConstants.RIGHT);
        statusLabel = new JLabel("", SwingConstants.LEFT);
		init();
	}

	/**
	 * 初期化
	 *
	 */
	private void init(){
        this.setSize(200, 25);

        // With a width of 200, the status part is 140 pixels wide and the count label starts at x
        // 140 with a width of 60.
        statusLabel.setBounds(0, 0, (int)(this.getWidth()*0.7), this.getHeight());
        statusLabel.setFont(new java.awt.Font("Dialog", 1, 12));
        countLabel.setBounds(statusLabel.getWidth(), 0, (int)(this.getWidth()*0.3), this.getHeight());
		countLabel.setFont(new java.awt.Font("Dialog", 1, 12));

        // With the default constructor both counts are 0, and 0 >= 0 puts the label straight into
        // the completed state showing "0 / 0".
        setText(allCount, endCount);
		
		this.add(statusLabel);
		this.add(countLabel);
	}
	
    /**
     * テキストの設定
     */
    public boolean setText(int endCount){
        // Keeps the stored total and changes only the done count, so it suits repeated updates
        // during a single load.
        return setText(allCount, endCount);
    }

	/**
	 * テキストの設定
	 * @param allCount
	 * @param endCount
	 */
	public boolean setText(int allCount, int endCount){
		this.allCount = allCount;
        this.endCount = endCount;
		// Example: setText(120, 100) passes this check, fails 100 >= 120, shows INITIALIZING2 with
		// "100 / 120" and returns false.
		if(0<=this.endCount && 0<=this.allCount){
			if (this.endCount>=this.allCount){
				statusLabel.setText(INITIALIZE_COMPLETED);
                setCountLabelText();
				return true;
			}else{
				statusLabel.setText(INITIALIZING2);
                setCountLabelText();
				return false;
			}			
		}
		// Reached when either count is negative, for example a total of -1 while the file count is
		// still unknown.
		statusLabel.setText(INITIALIZING1);
		countLabel.setText("");
		return false;		
	}

    private void setCountLabelText(){
		countLabel.setText(Integer.toString(endCount)+" / "+Integer.toString(allCount));
    }

//	TESTCODE
	public static void main(String[] args){
        try {
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
			JFrame frame = new JFrame();
			// Manual check: the window should show INITIALIZING2 and "100 / 120".
			ProgressCountLabel pcl = new ProgressCountLabel(120, 100);
			pcl.setLocation(0, 0);
            pcl.setBackground(Color.blue);
			frame.getContentPane().setLayout(null);
			frame.getContentPane().add(pcl);
			frame.setSize(450,300);
			frame.show();
		}catch (Exception e){
            e.printStackTrace();
		}
	}

}
