/*
 * Draws the layer viewer's picture in a scrollable panel. On each repaint it sizes itself from the
 * panel information's expand value times the viewer's magnification, scales the graphics, and
 * paints the cellular layout shapes, then the virtual symbols. Painting goes from paintComponent
 * to update(Graphics2D), which draws the cells from the inherited vCL list. It then rebuilds the
 * shared shape controller from the layer viewer's virtual symbol reader and draws it. The
 * magnification is kept by the LayerViewer and is reset to 1 when this panel is built.
 */
package jp.co.melrodex.bio.cadlive.swing.layerviewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JScrollPane;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.ImagePanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolReader;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.util.misc.CommonACCY;

/**
 * レイヤービューワーイメージ描画用
 */
public class ViewerPanel extends ImagePanel{
	/**レイヤービュワーインスタンス*/
	private LayerViewer layerViewer = null;
	
	/**ネットワークコンストラクタ・仮想シンボル表示用*/
	private NCVirtualSymbolReader lvVReader = null;
	
	/**
	 * コンストラクタ
	 */
	public ViewerPanel(LayerViewer lv, shapeCtrl c){
		super();
		this.layerViewer = lv;
		this.setSize(ImagePanel.MINIMUM_SIZE);
		this.setBackground(Color.white);
		// Resets the viewer's magnification so a new panel starts unscaled; paintComponent reads
		// it back on every repaint.
		this.layerViewer.setMagnification(1);
		try{
			jbInit(c);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 初期化処理
	 * @throws Exception
	 */
	private void jbInit(shapeCtrl c)throws Exception{
		ctl = c;
		// The reader comes from the layer viewer, so the viewer must already be able to supply it
		// when this panel is built.
		lvVReader = layerViewer.getNCVirtualSymbolReader();
		
		// Both scroll bars always show; this panel is the viewport's view, so the size set in
		// paintComponent sets the scroll range.
		scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPane.getViewport().add(this, null);
		scrollPane.setSize(600, 500);

	// 横、縦ScrollBar の最大値設定
		scrollPane.getHorizontalScrollBar().setMaximumSize(ImagePanel.DEFAULT_MAXIMUM_SIZE);
		scrollPane.getVerticalScrollBar().setMaximumSize(ImagePanel.DEFAULT_MAXIMUM_SIZE);
	}

	/**
	 * イメージ描画処理をオーバーライド
	 */
    public void paintComponent(Graphics g){

    	callPaintComponent(g);
    	
		Graphics2D g2 = (Graphics2D)g;
		// Only the first element of the shared panel information list is used; firstElement throws
		// if that list is empty.
		VPanelInformation vpanelInfo = (VPanelInformation)MainPanel.commPanelInfo.firstElement();
		int panelSize = CommonACCY.changeStringToInt(vpanelInfo.getExpand());
		// Example: expand "1000" with magnification 0.5 gives a 500×500 panel and a 0.5 drawing
		// scale.
		panelSize = (int)(panelSize * this.layerViewer.getMagnificationSize());
		double panelScale = this.layerViewer.getMagnificationSize();
		// A scale outside the range (0, 4] is drawn at 1.
		if(panelScale <= 0 || 4 < panelScale){
			panelScale = 1;
		}
		g2.scale(panelScale, panelScale);
		Dimension dimension = new Dimension(panelSize, panelSize);
		this.setSize(dimension);
		this.setPreferredSize(dimension);
		// The argument is typed Graphics2D, so this calls the update(Graphics2D) overload below,
		// not the empty update(Graphics).
		update(g2);
    }

    /**
     * 描画処理
     */
    public void update(Graphics g){
    	//Nothing...
    }
    
    /**
     * 描画処理
     */
    public void update(Graphics2D g){
		g.setColor(Color.black);
		// def_color is the black just set, and it is restored after the cell shapes are drawn.
		Color def_color = g.getColor();

		/**********************************
		セル画像処理：セル輪郭の描画
		***********************************/
		{
		int k;
		if(vCL != null){
			for(k = 0; k < vCL.size(); k++){
				VCellularLayout cl = (VCellularLayout)vCL.elementAt(k);
				int currCX = CommonACCY.changeStringToInt(cl.getCellularLayout_cx());
				int currCY = CommonACCY.changeStringToInt(cl.getCellularLayout_cy());
				int currLn = CommonACCY.changeStringToInt(cl.getCellularLayout_l());
				int currH = CommonACCY.changeStringToInt(cl.getCellularLayout_h());
				int currW = CommonACCY.changeStringToInt(cl.getCellularLayout_w());

				int R = CommonACCY.changeStringToInt(cl.getCellularLayout_R());
				int G = CommonACCY.changeStringToInt(cl.getCellularLayout_G());
				int B = CommonACCY.changeStringToInt(cl.getCellularLayout_B());

				// Each shape is a light gray fill with the layout color painted 2 pixels inside
				// it, leaving a gray rim. For example, cx=100, cy=100, l=50 gives an outer disc at
				// (50,50) sized 100 and an inner one at (52,52) sized 96. Other categories draw
				// nothing.
				if(cl.getCellularLayout_cat().equals("Circle")){
					g.setColor(new Color(240, 240, 240));
					g.fillOval(currCX-currLn, currCY-currLn , 2*currLn, 2*currLn);
					g.setColor(new Color( R, G, B));
					g.fillOval(currCX-currLn+2, currCY-currLn+2 , 2*(currLn-2), 2*(currLn-2));
				}
				else if(cl.getCellularLayout_cat().equals("Square")){
					g.setColor(new Color(240, 240, 240));
					// The rectangle is centered on (cx, cy); w=80, h=40 around (100,100) fills
					// from (60,80), and the inner fill runs from (62,82) sized 76×36.
					g.fillRect(currCX-currW/2, currCY-currH/2, currW, currH);
					g.setColor(new Color( R, G, B));
					g.fillRect(currCX-currW/2+2, currCY-currH/2+2, currW-4, currH-4);
				}
			}
			g.setColor(def_color);
		}
		else System.out.println("ViewerPanel: CellularLayout Information not found. (is null)");
		}
		/***********************
		シンボル処理
		************************/
    	try{
    		// When the layer viewer returns false, no symbols are drawn and only the cell shapes
    		// remain.
    		if(!this.layerViewer.setPaintSymbol()) return;

    		// The controller is emptied before it is rebuilt, so shapes from the previous repaint
    		// are not drawn again.
    		ctl.clearVector();

    		lvVReader.setVirtualSymbolforLayerViewer();

    		lvVReader.createNewShapeCtrlforLayerView(ctl);

    		ctl.draw(g, ctl);
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
    }
}
