/*
 * Internal frame that draws the reactions of one layer, together with their players and
 * regulators, above a row of zoom controls. The layer constructor builds an NCVirtualSymbolReader
 * and a ViewerPanel that share one shapeCtrl, then jbInit lays out the frame and shows it.
 * setPaintSymbol copies reactions whose layer equals currentLayer from the MainPanel lists into
 * static vectors shared by every LayerViewer. It also copies each player or regulator tied to one
 * of those reactions, without duplicates. magnificationCount indexes
 * NCConfiguration.MAGNIFICATIONS, and the zoom adapters move it within bounds, update the label
 * and repaint.
 */
package jp.co.melrodex.bio.cadlive.swing.layerviewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolReader;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolScanner;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;

/**
 * ダイアグラムベースのLayerViewerクラス
 */
public class LayerViewer extends JInternalFrame {
	/** 現在の表示倍率のインデックス */
	private int magnificationCount = 1;

	/**
	 * Created only by the layer constructor, so it stays null when the no-argument constructor is
	 * used.
	 */
	private NCVirtualSymbolReader lvVReader = null;
	private ViewerPanel jViewerPanel;
	
	/** 現在のレイヤー */
	private String currentLayer = "";
	
	/** レイヤービュア表示用反応 */
	private static Vector viewReaction = null;
	
	/** レイヤービュア表示用レギュレータ */
	private static Vector viewRegulator= null;
	
	/** レイヤービュア表示用プレイヤー */
	private static Vector viewPlayer = null;
	
	/** Viewer画面大きさ(Swing/AWTで利用) */
	private final Dimension SIZE = new Dimension(400, 220);

	private final Dimension CELL_POSITION_LABEL_SIZE = new Dimension(100, 20);

	public ViewerPanel getViewerPanel() {
		return jViewerPanel;
	}

	public NCVirtualSymbolReader getNCVirtualSymbolReader() {
		return lvVReader;
	}

	/**
	 * These vectors are static: null until any viewer calls setPaintSymbol, and replaced for every
	 * viewer on each later call.
	 */
	public Vector getViewReaction() {
		return viewReaction;
	}

	public Vector getViewRegulator() {
		return viewRegulator;
	}

	public Vector getViewPlayer() {
		return viewPlayer;
	}
	
	/**
	 * Uses currentLayer, which is an empty string when the no-argument constructor is used.
	 */
	public void setWindowTitle() {
		setTitle("LayerViewer - " + currentLayer);
	}

	public void setWindowTitle(String title) {
		setTitle("LayerViewer - " + title);
	}
	
	/**
	 * コンストラクタ
	 */
	public LayerViewer() {
		// Field initializers such as ctl = null run before the constructor body even though they
		// are declared below it, so this assignment is kept.
		ctl = new shapeCtrl();
		jViewerPanel = new ViewerPanel(this, ctl);
		try {
			jbInit();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * コンストラクタ
	 */
	public LayerViewer(MainPanel MP, String layer) {
		this.MP = MP;
		currentLayer = layer;
		ctl = new shapeCtrl();

		// The reader gets the same shapeCtrl as the ViewerPanel built next.
		lvVReader = new NCVirtualSymbolReader(this, MP, ctl);
		lvVReader.setVirtualSymbolforLayerViewer();
		jViewerPanel = new ViewerPanel(this, ctl);
		jViewerPanel.setCellularLayout(MainPanel.commCLayout);
		jViewerPanel.setMainPanel(MP);
		
		try {
			jbInit();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** shapeCtrl */
	private shapeCtrl ctl = null;

	/** メインパネルオブジェクト */
	private MainPanel MP = null;
	
	/** WindowのCENTERエリアの表示パネル */
	private JPanel lvPanelCenter = new JPanel();

	/** ズームインボタン */
	public JButton zoomIn = new JButton();
	
	/** ズームアウトボタン */
	public JButton zoomOut = new JButton();
	
	/** ズームボタンパネル */
	private JPanel panelZoom = new JPanel();
	
	/** ズームボタン該当倍率を表すラベル */
	public JLabel zoomMagnification = new JLabel();
	
	private JLabel zoomInLabel = new JLabel();
	private JLabel zoomOutLabel = new JLabel();
	
	/**
	 * コンポーネント初期化
	 */
	private void jbInit() throws Exception {
		final Dimension buttonSize = new Dimension(90, 20);
		lvPanelCenter.setBorder(BorderFactory.createCompoundBorder(
							BorderFactory.createEtchedBorder(Color.white,new Color(148,145,140)),
																BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		lvPanelCenter.setLayout(new BorderLayout());
		// Temporary title; setWindowTitle() at the end of jbInit replaces it with the layer title.
		setTitle("Layer Viewer");
		Image image = null;
		try {
			image = GNetBuilder.getGNetIconImage();
			if (image != null) setFrameIcon(new ImageIcon(image));
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		setMinimumSize(SIZE);

		// Viewer
		jViewerPanel.getScrollPane().getViewport().getView().setSize(800,800);
		
		zoomIn.setAlignmentX(0.5f);
		zoomIn.setBorder(BorderFactory.createRaisedBevelBorder());
		zoomIn.setMaximumSize(buttonSize);
		zoomIn.setMinimumSize(buttonSize);
		zoomIn.setPreferredSize(buttonSize);
		zoomIn.setText("Zoom In (\uff0b)");
		zoomIn.setEnabled(true);
		zoomIn.addActionListener(new LayerViewer_zoomIn_actionAdapter(this));
		
		
		Border labelBorder = new EtchedBorder(EtchedBorder.RAISED,Color.black,new Color(134, 134, 134));
		zoomMagnification.setAlignmentX(0.5f);
		zoomMagnification.setBorder(labelBorder);
		zoomMagnification.setMaximumSize(buttonSize);
		zoomMagnification.setMinimumSize(buttonSize);
		zoomMagnification.setPreferredSize(buttonSize);
		// The index starts at 1, so the label first shows the second MAGNIFICATIONS entry.
		zoomMagnification.setText(NCConfiguration.MAGNIFICATIONS[getMagnification()] + "%");
		zoomMagnification.setHorizontalAlignment(SwingConstants.CENTER);
		zoomMagnification.setBackground(Color.white);

		zoomOut.setAlignmentX(0.5f);
		zoomOut.setBorder(BorderFactory.createRaisedBevelBorder());
		zoomOut.setMaximumSize(buttonSize);
		zoomOut.setMinimumSize(buttonSize);
		zoomOut.setPreferredSize(buttonSize);
		zoomOut.setMnemonic('0');
		zoomOut.setText("Zoom Out (\uff0d)");
		zoomOut.setEnabled(true);
		zoomOut.addActionListener(new LayerViewer_zoomOut_actionAdapter(this));
		
		zoomInLabel.setBackground(new Color(255, 255, 200));
		zoomInLabel.setAlignmentX(0.5f);
		zoomInLabel.setOpaque(true);
		zoomInLabel.setText("In");

		zoomOutLabel.setBackground(new Color(255, 255, 200));
		zoomOutLabel.setOpaque(true);
		zoomOutLabel.setText("Out");

		panelZoom.setMaximumSize(new Dimension(100, 230));
		panelZoom.setBackground(Color.lightGray);
		//GridBagLayout を使う
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 0.0;
		c.gridwidth = GridBagConstraints.REMAINDER;

		jViewerPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

		// Components appear left to right in add order: Zoom Out, the percentage label, then Zoom
		// In.
		panelZoom.add(zoomOut,c);
		panelZoom.add(zoomMagnification,null);
		panelZoom.add(zoomIn,c);

		// 最後から2番目
		c.gridwidth = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(zoomInLabel, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(zoomOutLabel, c);

		c.gridwidth = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(zoomIn, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(zoomOut, c);

		// The content pane uses BorderLayout, so the zoom row sits below the viewer panel placed
		// in CENTER.
		getContentPane().add(panelZoom,BorderLayout.SOUTH); 
		
		lvPanelCenter.add(getViewerPanel().getScrollPane());
		getContentPane().add(lvPanelCenter,BorderLayout.CENTER); 
		getViewerPanel().setDefaultSize();
		// The same 400 by 220 as the minimum set earlier, so the frame opens at its smallest
		// allowed size.
		setSize(SIZE);
		setIconifiable(true); // 最小表示
		setResizable(true); // リサイズ可能
		setVisible(true); // 表示
		setWindowTitle(); // ウィンドウタイトル変更
	}
	
	/**
	 * Cellularlayoutを設定する。
	 * @param vCL VectorCellularLayout 設定するコンポーネント
	 */
	public void setCellularLayout(Vector vCL) {
		jViewerPanel.setCellularLayout(vCL);
	}

	/**
	 * 表示するシンボルを設定する。
	 * @return 表示する反応が存在する場合はtrue
	 */
	public boolean setPaintSymbol() {
		// Fresh vectors are made on each call, with initial capacity 300 and growth by 10.
		// Assigning them to the static fields changes what the getters of every viewer return.
		viewReaction = new Vector(300,10);
		viewRegulator = new Vector(300,10);
		viewPlayer = new Vector(300,10);

		// 反応
		for (int k=0; k<MainPanel.commReaction.size(); k++) {
			VReaction vReaction = (VReaction)MainPanel.commReaction.elementAt(k);
			// A missing layer is written back as an empty string on the shared VReaction, so such
			// reactions match a viewer whose currentLayer is empty.
			if (vReaction.getReaction_layer() == null) vReaction.setReaction_layer("");
			
			// レイヤーIDの一致した反応のみ表示する。
			if (vReaction.getReaction_layer().equals(currentLayer)) {
				viewReaction.add(vReaction);

				// 参照するレギュレータ・プレイヤーをセットする
				setSelectedPlayer(vReaction.getReaction_id());
				// Both helpers run once per matching reaction and skip symbols already collected,
				// so a player shared by two shown reactions is added only once.
				setSelectedRegulator(vReaction.getReaction_id());
			}
		}	

		// もし何も含まれていない場合は開くことを許可しない
		if (viewReaction.size() < 1) return false;
		else return true;
	}
	
	/**
	 * プレイヤーを保持する。
	 * @param reaction_id 反応ID
	 */
	private void setSelectedPlayer(String reaction_id) {
		for (int k=0; k<MainPanel.commPlayer.size(); k++) {
			VPlayer vPlayer = (VPlayer)MainPanel.commPlayer.elementAt(k);
			Vector vReactionID = vPlayer.getReaction_id();
			// A player can list several reaction IDs, and a null list is skipped by the loop test.
			for (int h=0;vReactionID!=null && h<vReactionID.size();h++) {
				String reactionID = (String)vReactionID.elementAt(h);
				if (reaction_id.equals(reactionID)) {	
					// Adds the player only when searchPlayer returns null for its ID among those
					// already collected.
					if (NCVirtualSymbolScanner.searchPlayer(viewPlayer, vPlayer.getPlayer_id()) == null)
						viewPlayer.add(vPlayer);
					// One matching ID is enough, so the rest of this player's list is skipped.
					break;
				}
			}
		}
	}
	
	/**
	 * レギュレータを保持する。
	 * @param reaction_id 反応ID
	 */
	private void setSelectedRegulator(String reaction_id) {
		for (int k=0; k<MainPanel.commRegulator.size(); k++) {
			VRegulator vRegulator = (VRegulator)MainPanel.commRegulator.elementAt(k);
			// Each regulator carries a single reaction ID, and a null ID simply fails the equals
			// test.
			if (reaction_id.equals(vRegulator.getReaction_id())) {
				// Same duplicate check as for players, keyed on the regulator ID.
				if (NCVirtualSymbolScanner.searchRegulator(viewRegulator, vRegulator.getRegulator_id()) == null)
					viewRegulator.add(vRegulator);
			}
		}
	}
	
	/**
	 * <p>倍率を下げる。
	 */
	public void setMagnificationZoomOut() {
		magnificationCount--;
		// Held at 0, so zooming out from index 0 leaves it at 0.
		if (magnificationCount < 0) magnificationCount = 0;
	}
	
	/**
	 * <p>倍率を上げる。
	 */
	public void setMagnificationZoomIn() {
		magnificationCount++;
		// Held at the last index, MAGNIFICATIONS.length - 1.
		if (magnificationCount > NCConfiguration.MAGNIFICATIONS.length - 1) {
			magnificationCount = NCConfiguration.MAGNIFICATIONS.length - 1;
		}
	}

	/**
	 * <p>倍率を設定する。
	 * @param magnification 倍率のインデックス
	 */
	public void setMagnification(int magnification) { 
		// No bounds check here; the caller must pass a value from 0 to MAGNIFICATIONS.length - 1,
		// or getMagnificationSize throws ArrayIndexOutOfBoundsException.
		magnificationCount = magnification;
	}
	
	/**
	 * <p>現在の表示倍率のインデックスを取得する。
	 * @return 現在の表示倍率のインデックス
	 */
	public int getMagnification() { 
		return magnificationCount;
	}

	/**
	 * <p>現在の表示倍率の値を取得する。
	 * @return 現在の表示倍率の値
	 */
	public double getMagnificationSize() { 
		// Turns a percent entry into a scale factor; the double cast keeps fractions, so an entry
		// of 150 gives 1.5 rather than 1.
		return (double) NCConfiguration.MAGNIFICATIONS[magnificationCount] / 100.0;
	}
	
	/**
	 * <p>レイヤビュアを更新する
	 */
	public void panelUpdate() {
		jViewerPanel.repaint();
	}
	
	/**
	 * main()
	 * @param args 引数
	 */
	public static void main(String[] args) {
	}
	
}
