/*
 * Shows a borderless window centred on the screen with an image read from a file path, plus a
 * white version label in its lower-right corner, while any given main window is hidden. The image
 * is loaded synchronously, so its size is known before the window bounds are set, and the label
 * position is then derived from those bounds. With doSplash the window stays up until stopSplash
 * shows the main window again and disposes the splash. With doSplashAutoStop a SwitchingThread
 * sleeps for the given time and then does the same steps through the shared mainWindow field.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 *	起動時のスプラッシュ・ウィンドウを表す
 */
public class GNetSplashWindow
extends JWindow{

    /** ラベル幅 */
    private static final int LABEL_WHIDTH  = 150;
    /** ラベル高さ */
    private static final int LABEL_HEIGHT = 20;

    /** メインウィンドウ */
    private Component mainWindow;

    /** バージョン表示ラベル */
    private JLabel versionLabel;

    /** イメージ表示ラベル */
    private JLabel imageLabel;

    /** 表示イメージ */
    private Image image;

    /** イメージ幅、高さ */
    private Dimension imageSize = new Dimension();

    /** ボーダー */
    private Border border;

    /**
     *	コンストラクタ
     *	@param mainWindow	メインウィンドウ
     *	@param imageFileName	表示イメージファイル
     */
    public GNetSplashWindow(Component mainWindow, String imageFileName){
        init(mainWindow, imageFileName);
    }

    /**
     *	初期化処理
     */
    protected void init(Component mainWindow, String imageFileName){

        // レイアウト
        getContentPane().setLayout(null);

        // 現在の画面の大きさを取得
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // イメージ・ロード用トラッカ
        final MediaTracker mt = new MediaTracker(this);

        // メインウィンドウを保持
        this.mainWindow = mainWindow;

        // イメージ読み込み
        ImageIcon imageIcon = new ImageIcon(imageFileName);
        image = imageIcon.getImage();
        // The image is registered under tracker ID 0 so that waitForAll blocks until it has
        // finished loading or has failed.
        mt.addImage(image, 0);
        try {
            //イメージ読み込み完了を待つ
            mt.waitForAll();
        } catch (InterruptedException ex) {
            // An interrupt only prints the trace and setup continues, so the image may not be
            // fully loaded when its size is read below.
            ex.printStackTrace();
        }
        // Image.getWidth and getHeight return -1 while the size is still unknown, and the window
        // bounds are taken directly from these values.
        imageSize.width = image.getWidth(this);
        imageSize.height = image.getHeight(this);

        // サイズ設定
        setBounds((screenSize.width - imageSize.width) / 2, (screenSize.height - imageSize.height) / 2, imageSize.width, imageSize.height);

        // ボーダー設定
        border = new EtchedBorder(EtchedBorder.RAISED, new Color(240, 240, 240), new Color(200, 200, 200));

        // イメージ・ラベル
        imageLabel = new JLabel(imageIcon);
        // The image label fills the whole window from its origin, so the etched border traces the
        // window edge.
        imageLabel.setBounds(0, 0, imageSize.width, imageSize.height);
        imageLabel.setBorder(border);
        
        // バージョン・ラベル
        versionLabel = new JLabel();
        versionLabel.setText("Version 2.15");
        versionLabel.setFont(new Font("DialogInput", Font.BOLD, 18));
        // This has to run after setBounds, because the position is computed from getBounds; with a
        // 400×300 image the label lands at (245, 275), 150×20.
        versionLabel.setBounds(getVersionLabelPosition());
        versionLabel.setForeground(Color.white);

        // コンポーネント配置
        getContentPane().add(versionLabel);
        // The version label is added first, so it has the lower index and Swing paints it above
        // the image under the null layout.
        getContentPane().add(imageLabel);
    }

    /**
     *	スプラッシュ画面を表示する
     *	引数で指定された時間が経過したらスプラッシュ画面は閉じられる
     */
    public void doSplashAutoStop(int dispTime){

        // スイッチングスレッド生成
        final SwitchingThread switchingThread = new SwitchingThread(this, dispTime);

        // 各ウィンドウ表示切り替え
        if(mainWindow != null){
            // The main window is hidden while the splash is shown, and it becomes visible again
            // only when the splash closes.
            mainWindow.setVisible(false);
        }
        setVisible(true);

        // 時間管理スレッド起動
        switchingThread.start();
    }

    /**
     * Shows the splash with no time limit, so it stays on screen until stopSplash is called.
     */
    public void doSplash(){
    	
        // 各ウィンドウ表示切り替え
        if(mainWindow != null){
            mainWindow.setVisible(false);
        }
        setVisible(true);
    }
    
    /**
     *	スプラッシュ画面を閉じる
     */
    public void stopSplash(){

        // 各ウィンドウ表示切り替え
        if(mainWindow != null){
            mainWindow.setVisible(true);
        }
        setVisible(false);
        // Disposing releases the window's native resources once it has been hidden.
        dispose();	// 破棄
    }

    @Override
    public void paint(Graphics g){
        super.paint(g);
    }

    /**
     *	バージョン・ラベルの位置を返す
     */
    private Rectangle getVersionLabelPosition(){
        Rectangle thisSize = getBounds();
        // The label is inset 5 pixels from the right and bottom edges; a 500×400 window gives x =
        // 500 − 150 − 5 = 345 and y = 400 − 20 − 5 = 375.
        return new Rectangle((int)(thisSize.getWidth() - LABEL_WHIDTH - 5), (int)(thisSize.getHeight() - LABEL_HEIGHT - 5), LABEL_WHIDTH, LABEL_HEIGHT);
    }

    /**
     *	テストのためのメインメソッド
     */
    public static void main(String args[]){

        // メインウィンドウを作成
        final JFrame frame = new JFrame();
        // The image path is resolved against the working directory, and because nothing here calls
        // stopSplash, the frame stays hidden.
        final GNetSplashWindow splashWindow = new GNetSplashWindow(frame, "./image.jpg");

        // ウィンドウ・クローズアダプタ
        frame.addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent event){
                // Closing the frame ends the JVM.
                System.exit(0);
            }
        });

        // リサイズ無効
        frame.setResizable(false);

        // スプラッシュ画面表示
        splashWindow.doSplash();
    }

    /**
     *	スプラッシュ/メインウィンドウ切り替えスレッドクラス
     */
    private static class SwitchingThread
    extends Thread{

        /** スプラッシュ・ウィンドウ */
        private final GNetSplashWindow splashWindow;

        /** 時間制限 */
        private int limitedTime;

        /**
         *	コンストラクタ
         */
        public SwitchingThread(GNetSplashWindow splashWindow, int limit){
            this.splashWindow = splashWindow;
            // The limit is in milliseconds, because it is passed straight to Thread.sleep.
            this.limitedTime = limit;
        }

        /**
         *	スレッド開始ハンドル
         */
        @Override
        public void run(){

            // 指定時間待ち
            try {
                Thread.sleep(limitedTime);	// 時間待ち
            } catch (InterruptedException ex) {
                // If the thread is interrupted, the wait ends early and the window switch still
                // takes place.
                ex.printStackTrace();
            }

            // メインウィンドウを表示
            if(splashWindow.mainWindow != null){
                // These are the same steps as stopSplash, run from this background thread once the
                // sleep has finished.
                splashWindow.mainWindow.setVisible(true);
            }

            // スプラッシュ・ウィンドウを非表示
            splashWindow.setVisible(false);

            splashWindow.dispose();	// 破棄
        }
    }
}
