/*
 * Draws a square, double-buffered canvas that sits inside its own always-scrolling JScrollPane.
 * The canvas side is the first panel-information record's expand value times the shared
 * NCConfiguration zoom factor. Each paint scales the graphics by that factor, draws every cellular
 * layout entry as a two-tone circle or rectangle, then lets the shape controller draw its symbols
 * on top. The main panel must be set, and its panel-info vector must be non-empty, before painting
 * or expanding. The expand methods only edit the stored expand value, and the next paint turns it
 * into the new size.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.util.misc.CommonACCY;

public class ImagePanel extends JPanel{
	protected BorderLayout borderLayout1 = new BorderLayout();
	protected shapeCtrl ctl = null;
	protected JScrollPane scrollPane;

    public static final int DEFAULT_EXPAND_SIZE = 400;
	/**
	 * Initial size set by the shape-controller constructor; 400 is also the amount the no-argument
	 * expand methods add.
	 */
	protected static final Dimension MINIMUM_SIZE = new Dimension(DEFAULT_EXPAND_SIZE, DEFAULT_EXPAND_SIZE);
	/**
	 * Size applied by setDefaultSize and used as the maximum size of both scroll bars.
	 */
	public static final Dimension DEFAULT_MAXIMUM_SIZE = new Dimension(1600, 1600);
	public JScrollPane getScrollPane() {return scrollPane;}
	public shapeCtrl getShapeCtrl() { return ctl;}
	public void setScrollPane (JScrollPane pane){scrollPane = pane;}
	public void setShapeCtrl ( shapeCtrl ctl){this.ctl = ctl;}

	protected Border border = BorderFactory.createEmptyBorder(5, 5, 5, 5);

	/**
	 * Cellular layout entries, each cast to VCellularLayout when painted; while null, the layout
	 * drawing step is skipped.
	 */
	protected Vector vCL = null;
	public void setCellularLayout( Vector vCL) {this.vCL = vCL;}

	protected MainPanel MP = null;
	public void setMainPanel(MainPanel MP){this.MP = MP;}
	
	////////////////////////////////////////////////////////////////////////////////
	//　コンストラクタ
	////////////////////////////////////////////////////////////////////////////////
	public ImagePanel() {
		// A null layout manager means children keep whatever bounds they are given; true turns on
		// double buffering.
		super(null,true);
	}
	public ImagePanel(shapeCtrl ctl) {
		this();

		setSize(MINIMUM_SIZE);
		setBackground(Color.white);

		// Resets the static zoom index held in NCConfiguration to 3 (100%), which every other
		// reader of that index also sees.
		NCConfiguration.setMagnification(NCConfiguration.DEFAULT_MAGNIFICATION);
		
		try {
			// Failures are only printed, so construction still completes.
			jbInit(ctl);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit(shapeCtrl ctl) throws Exception {
		this.ctl = ctl;

		scrollPane = new JScrollPane(
							JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
							JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );


		// The panel becomes the scroll pane's view, so a container should hold getScrollPane(),
		// not this panel directly.
		scrollPane.getViewport().add(this, null);
		scrollPane.setSize(600,500);

		scrollPane.getHorizontalScrollBar().setMaximumSize(DEFAULT_MAXIMUM_SIZE);
		scrollPane.getVerticalScrollBar().setMaximumSize(DEFAULT_MAXIMUM_SIZE);
	}

	public void setDefaultSize() {
		setSize( DEFAULT_MAXIMUM_SIZE );
		setPreferredSize( DEFAULT_MAXIMUM_SIZE );
	}

	/**
	 * Runs only JPanel's own background painting, without the layout and symbol drawing done by
	 * the override below.
	 */
	public void callPaintComponent( Graphics g ) {
		super.paintComponent(g);
	}
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		VPanelInformation vpanelInfo = (VPanelInformation)MP.commPanelInfo.firstElement();
		// Example: expand "800" at zoom index 4 (150%) gives a 1200×1200 panel drawn at scale 1.5.
		int panelSize = CommonACCY.changeStringToInt(vpanelInfo.getExpand());
		panelSize = (int)(panelSize * NCConfiguration.getMagnificationSize());
		double panelScale = NCConfiguration.getMagnificationSize();
		// fall back to 100% when the scale is out of range
		if(panelScale<=0||4<panelScale){
			panelScale=1;
		}
		g2.scale(panelScale, panelScale);
		Dimension dimension = new Dimension(panelSize, panelSize);
		setSize(dimension);
		setPreferredSize(dimension);
		// g2 is typed Graphics2D, so this binds to update(Graphics2D), not the empty
		// update(Graphics) below.
		update(g2);
	}


	/**
	 * Does nothing; all drawing goes through the Graphics2D overload that paintComponent calls.
	 */
	public void update(Graphics g){
	}

	public void update(Graphics2D g){

		g.setColor(Color.black);

		int Width = (int) DEFAULT_MAXIMUM_SIZE.getWidth();
		int Height = (int) DEFAULT_MAXIMUM_SIZE.getHeight();

		VPanelInformation vPanelInformation = (VPanelInformation)MP.commPanelInfo.firstElement();

		// Holds the black set above, so it can be restored after the layout colours.
		Color def_color=g.getColor();

		if(vCL!=null){
			for(int k=0;k<vCL.size();k++){
				VCellularLayout cl = (VCellularLayout)(vCL.elementAt(k));

				int currCX = CommonACCY.changeStringToInt(cl.getCellularLayout_cx());
				int currCY = CommonACCY.changeStringToInt(cl.getCellularLayout_cy());
				int currLn = CommonACCY.changeStringToInt(cl.getCellularLayout_l());
				int currH = CommonACCY.changeStringToInt(cl.getCellularLayout_h());
				int currW = CommonACCY.changeStringToInt(cl.getCellularLayout_w());
				// new Color below throws IllegalArgumentException unless each of R, G and B lies
				// within 0–255.
				int  R = CommonACCY.changeStringToInt(cl.getCellularLayout_R());
				int  G = CommonACCY.changeStringToInt(cl.getCellularLayout_G());
				int  B = CommonACCY.changeStringToInt(cl.getCellularLayout_B());
				// Circle: a 240-grey disc of radius l around (cx, cy), then an RGB disc inset by 2
				// px, leaving a 2 px grey rim; e.g. cx=cy=100 and l=50 fill (50,50,100,100) and
				// then (52,52,96,96).
				if(cl.getCellularLayout_cat().equals("Circle")){
					g.setColor(new Color(240,240,240));
					g.fillOval(currCX-currLn,currCY-currLn,2*currLn,2*currLn);
					g.setColor(new Color(R,G,B));
					g.fillOval(currCX-currLn+2,currCY-currLn+2,2*(currLn-2),2*(currLn-2));
				}else{
					// Square: a w×h grey rectangle centred on (cx, cy), then the RGB fill inset 2
					// px per side; any other category draws nothing.
					if(cl.getCellularLayout_cat().equals("Square")){
						g.setColor(new Color(240,240,240));
						g.fillRect(currCX-currW/2,currCY-currH/2,currW,currH);
						g.setColor(new Color(R,G,B));
						g.fillRect(currCX-currW/2+2,currCY-currH/2+2,currW-4,currH-4);
					}
				}
			}
			g.setColor(def_color);
		}

		// Symbols are drawn last, so they sit above the cellular layouts.
		ctl.draw( g ,ctl);
	}

	/**
	 * Also registers on the scroll pane, which must already exist: call this only after the
	 * shape-controller constructor or setScrollPane.
	 */
	public void addMouseListener(MouseListener listener){
		super.addMouseListener( listener);
		scrollPane.addMouseListener( listener );
	}


	public void expandToTop(){
		expandToTop(DEFAULT_EXPAND_SIZE, DEFAULT_EXPAND_SIZE);
	}
	public void expandToBottom(){
		expandToBottom(DEFAULT_EXPAND_SIZE, DEFAULT_EXPAND_SIZE);
	}
	/**
	 * Adds plusHeight to the stored expand value (with the defaults "400" becomes "800") and
	 * passes (plusWidth, plusHeight) to the shape controller's symbolTranslator; plusWidth never
	 * changes the size, because one value sets both sides.
	 */
	public void expandToTop(int plusHeight, int plusWidth){
		VPanelInformation vpanelInfo = (VPanelInformation)MP.commPanelInfo.firstElement();
		int expandSize = CommonACCY.changeStringToInt(vpanelInfo.getExpand());
		expandSize += plusHeight;
		vpanelInfo.setExpand(Integer.toString(expandSize));
		getShapeCtrl().symbolTranslator(plusWidth, plusHeight);
	}
	/**
	 * Makes the same size change as expandToTop but leaves symbols in place; plusWidth is not
	 * used.
	 */
	public void expandToBottom(int plusHeight, int plusWidth){
		VPanelInformation vpanelInfo = (VPanelInformation)MP.commPanelInfo.firstElement();
		int expandSize = CommonACCY.changeStringToInt(vpanelInfo.getExpand());
		expandSize += plusHeight;
		vpanelInfo.setExpand(Integer.toString(expandSize));
	}
}
