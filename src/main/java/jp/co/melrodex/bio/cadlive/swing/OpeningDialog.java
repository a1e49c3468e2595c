/*
 * Lets the user lay out cell compartments as circles and squares on a 400 by 400 drawing panel,
 * with a legend list beside it. Both the image panel and the legend panel are built over the same
 * vector CL of CellularLayoutIf shapes, so changes to CL appear in both once they are repainted. A
 * mouse press selects a shape and moves keyboard focus to jPanel1, so the arrow keys can move it
 * and Delete can remove it. A mouse click asks the image panel to draw the chosen shape kind under
 * the combo box name. setCellularLayout refills CL from MainPanel's shared layout data, scaled to
 * the panel width.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import jp.co.melrodex.bio.cadlive.swing.symbol.Circle2;
import jp.co.melrodex.bio.cadlive.swing.symbol.Square2;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.util.misc.CommonACCY;

//ステップ1(細胞の構築)
public class OpeningDialog extends JDialog implements ActionListener, KeyListener {

	/**
	 * Handed to the OK and Back button actions so they can reach the main panel.
	 */
	MainPanel MP = null;

	public static final int panelWidth  = 400;
	public static final int panelHeight = 400;
	public static final int DEFAULT_BASIC_SIZE = 1600;
	public static final int HANREI_WIDTH = 200;

	public static int basicSize = 1600;
	
	private String speciesID = "";
	private String biologicalprocessID = "";
	private String speciesName = null;
	private String biologicalprocessName = null;
	
	/**
	 * Shape order matters: selectIndex is an index into this vector, and when several shapes
	 * overlap the press handler picks the last one that matches.
	 */
	Vector CL = new Vector();	// just on the Dialog

	int number = 0;
	/**
	 * True only while a shape is selected; keyPressed and the popup rely on it before using
	 * selectIndex.
	 */
	boolean active = false;
	/**
	 * Set and cleared by the Shift key handlers; it picks 1-pixel steps instead of 10-pixel steps
	 * for the arrow keys.
	 */
	boolean shift = false;
	int selectIndex = 0;
	
	private String title = "CADLIVE";

	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	/**
	 * The position of each entry is the colorIndex passed to drawImage; index 8 is also used as
	 * the fallback for text typed into the editable combo box.
	 */
	String[] ComboList = {"1.environment",
                          "2.cytoplasm",
                          "3.nucleoplasm",
						  "4.ER",
						  "5.mitochondria",
						  "6.golgi",
                          "7.chloroplast",
				          "8.membrane",
				          "9.others"};
    JComboBox jComboBox1 = new JComboBox(ComboList);
	JCirclePanel  jcirclepanel  = new JCirclePanel();
	JSquarePanel  jsquarepanel  = new JSquarePanel();
	JImagePanel   jPanelImage   = null;
	JHanreiPanel  jhanreipanel  = null;
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JPopupMenu popup = new JPopupMenu();

	JMenuItem menuItem3 = new JMenuItem("Volume");
	JMenuItem menuItem  = new JMenuItem("Delete");
	JMenuItem menuItem2 = new JMenuItem("Cancel");

	LineBorder lineBorder = (LineBorder)LineBorder.createGrayLineBorder();
	
	public void setSpeciesID(String id){
		this.speciesID = id;
	}

	public void setSpeciesName(String name){
		this.speciesName = name;
	}
	
	public void setBiologicalprocessID(String id){
		this.biologicalprocessID = id;
	}

	public void setBiologicalprocessName(String name){
		this.biologicalprocessName = name;
	}

	public String getSpeciesID(){
		return speciesID;
	}
	
	public String getSpeciesName(){
		return speciesName;
	}
	
	public String getBiologicalprocessID(){
		return biologicalprocessID;
	}

	public String getBiologicalprocessName(){
		return biologicalprocessName;
	}

	/**
	 * Empties the shape list and resets the identifiers without repainting, so callers must
	 * repaint if the dialog is on screen.
	 */
	public void setNetworkClear(){
		CL.clear();
		speciesID = "";
		biologicalprocessID = "";
		speciesName = null;
		biologicalprocessName = null;
	}
	
	public OpeningDialog(MainPanel MP, JFrame frame, boolean modal) {
		super(frame, "", modal);
		try {
			setTitle(title);
			setLocationRelativeTo(frame);
			setResizable(false);
			
			this.MP = MP;
			// Creates the shared static vectors if they are missing, so that other code reading
			// them never finds null.
			if(MainPanel.commSpecies == null){
				MainPanel.commSpecies = new Vector();
			}
			if(MainPanel.commBProcess == null){
				MainPanel.commBProcess = new Vector();
			}
			// Any exception here is only printed, and the constructor still goes on to attach the
			// listeners below.
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		menuItem.addActionListener(this);
		menuItem3.addActionListener(this);

		jButton1.addActionListener(new NetworkConstructor_NextAction(this ,MP));
		jButton2.addActionListener(new NetworkConstructor_PrevAction(this ,MP));
		popup.add(menuItem3);
		popup.add(new JSeparator());
		popup.add(menuItem);
		popup.add(menuItem2);
		jPanel1.add(popup);
	}

	public void keyTyped(KeyEvent e){
	}

	/**
	 * Acts only while a shape is selected. For example, with CY at 50, Up moves it to 40, or to 49
	 * while Shift is held. Keys other than Delete, Shift and the arrows move nothing but still
	 * trigger a repaint.
	 */
	public void keyPressed(KeyEvent e){
		if(!active)return;
		
		int code = e.getKeyCode();
		int point = 0;

		if(code==KeyEvent.VK_DELETE){
			CL.remove(selectIndex);
			// Clearing the selection keeps the now stale selectIndex from being used on the next
			// key press.
			active = false;
			jhanreipanel.repaint();
		}else if(code == KeyEvent.VK_SHIFT){
			shift = true;
			// Returns early, so pressing Shift alone does not repaint.
			return;
		}else{

			if(shift){
				point = 1;
			}else{
				point = 10;
			}
		
			CellularLayoutIf cl = (CellularLayoutIf)CL.get(selectIndex);
			if(code==KeyEvent.VK_UP){  //上
				cl.setCY(cl.getCY()-point);
			}else if(code==KeyEvent.VK_DOWN){	// 下
				cl.setCY(cl.getCY()+point);
			}else if(code==KeyEvent.VK_LEFT){	// 左
				cl.setCX(cl.getCX()-point);
			}else if(code==KeyEvent.VK_RIGHT){	// 右
				cl.setCX(cl.getCX()+point);
			}
		}

		jPanelImage.repaint();
		return;
	}

	public void keyReleased(KeyEvent e){
		if(e.getKeyCode() == KeyEvent.VK_SHIFT){
			shift=false;
		}
	}
	
	//Component initialization
	private void jbInit() throws Exception  {
	
		jPanelImage  = new JImagePanel(CL);
		jhanreipanel = new JHanreiPanel(CL);

		this.getContentPane().setLayout(borderLayout1);
		jPanel3.setLayout(null);

		jComboBox1.setEditable(true);
		jComboBox1.setBounds(new Rectangle(15, 10, 160, 20));
		jPanel3.setMinimumSize(new Dimension(220, 100));
		jPanel3.setPreferredSize(new Dimension(220, 1));
		jPanel2.setPreferredSize(new Dimension(1, 30));
		jPanel2.setLayout(null);
		jcirclepanel.setBounds(new Rectangle(15, 40, 50, 50));
		jcirclepanel.setBorder(lineBorder);
		jsquarepanel.setBounds(new Rectangle(85, 40, 50, 50));
		jsquarepanel.setBorder(lineBorder);
		jhanreipanel.setBackground(Color.white);
		jhanreipanel.getScrollPane().setBounds(new Rectangle(10, 120, HANREI_WIDTH, 260));

		jhanreipanel.getScrollPane().setPreferredSize(new Dimension(HANREI_WIDTH, 260));
		jhanreipanel.getScrollPane().setMaximumSize(new Dimension(HANREI_WIDTH, 1000));

		jhanreipanel.getScrollPane().setBorder(lineBorder);

		// The legend view gets a fixed height of 1000 so the scroll pane has room to scroll past
		// the visible 260 pixels.
		jhanreipanel.getScrollPane().getViewport().getView().setSize(200, 1000);

		jLabel1.setText("Explanatory Note");
		jLabel1.setBounds(new Rectangle(10, 100, 100, 20));
		jLabel2.setBounds(new Rectangle(10, 5, 300, 20));
		jButton1.setBounds(new Rectangle(510, 5, 80, 20));
		jButton1.setText("  O K  ");
		jButton2.setBounds(new Rectangle(420, 5, 80, 20));
		jButton2.setText("< Back");
		jPanel1.setLayout(null);

		jPanelImage.setMaximumSize(new Dimension(panelWidth, panelHeight));
		jPanel1.setMaximumSize(new Dimension(400, 400));

		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		this.getContentPane().add(jPanel2, BorderLayout.SOUTH);

		jPanelImage.setBounds(new Rectangle(10, 10, panelWidth, panelHeight));
		jPanelImage.setBorder(lineBorder);

		jPanel1.add(jPanelImage, null);
		jPanel2.add(jLabel2, null);
		jPanel2.add(jButton1, null);
		jPanel2.add(jButton2, null);

		this.getContentPane().add(jPanel3, BorderLayout.EAST);
		jPanel3.add(jComboBox1, null);
		jPanel3.add(jsquarepanel, null);
		jPanel3.add(jcirclepanel, null);
		jPanel3.add( jhanreipanel.getScrollPane(), null);
		jPanel3.add(jLabel1, null);

		// Keys are heard on jPanel1, which is why the press handler requests focus for it.
		jPanel1.addKeyListener(this);

		jPanelImage.addMouseListener(new MouseAdapter() {

			public void mousePressed(MouseEvent e) {
				jPanelImage_mousePressed(e);
			}
			public void mouseReleased(MouseEvent e) {
				jPanelImage_mouseReleased(e);
			}
			public void mouseClicked(MouseEvent e) {
				jPanelImage_mouseClicked(e);
			}
		});
		jPanelImage.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				jPanelImage_mouseDragged(e);
			}
		});
		jcirclepanel.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
			}
			public void mouseReleased(MouseEvent e) {
			}
			public void mouseClicked(MouseEvent e) {
				jcirclepanel_mouseClicked(e);
			}
		});
		jsquarepanel.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
			}
			public void mouseReleased(MouseEvent e) {
			}
			public void mouseClicked(MouseEvent e) {
				jsquarepanel_mouseClicked(e);
			}
		});

		// Places the default square at (-100, -100), outside the visible panel, using the first
		// combo entry and colour index 0.
		setDefaultImage();
		
		this.setSize(650,500);
	}

	/**
	 * Rebuilds CL from MainPanel.commCLayout. commPanelInfo must not be empty, because
	 * firstElement throws on an empty vector.
	 */
	public void setCellularLayout(){
		setNetworkClear();

		Vector vsCLayout = MainPanel.commCLayout;
		CellularLayoutIf clIF = null;		// 構造オブジェクト
		VPanelInformation vPanelInformation = (VPanelInformation)MainPanel.commPanelInfo.firstElement();
		// Scale from stored coordinates to panel pixels. For example, an expand value of "800"
		// gives 400/800 = 0.5, so a stored cx of 300 becomes 150.
		double magnification = panelWidth/CommonACCY.changeStringToDouble(vPanelInformation.getExpand());

		for(int i = 0; i < vsCLayout.size(); i++){
			VCellularLayout vCL = (VCellularLayout)vsCLayout.elementAt(i);
			if("Circle".equals(vCL.getCellularLayout_cat())){
				clIF = new Circle2();
			}else if("Square".equals(vCL.getCellularLayout_cat())){
				clIF = new Square2();
			}else{
				// Records whose category is neither Circle nor Square are skipped, but they still
				// advance i.
				continue;
			}
			clIF.setNo(vCL.getCellularLayout());
			clIF.setCat(vCL.getCellularLayout_cat());
			int cx = (int)(CommonACCY.changeStringToInt(vCL.getCellularLayout_cx())*magnification);
			int cy = (int)(CommonACCY.changeStringToInt(vCL.getCellularLayout_cy())*magnification);
			int l = (int)(CommonACCY.changeStringToInt(vCL.getCellularLayout_l())*magnification);
			int h = (int)(CommonACCY.changeStringToInt(vCL.getCellularLayout_h())*magnification);
			// The casts to int truncate, so scaled values lose their fractions.
			int w = (int)(CommonACCY.changeStringToInt(vCL.getCellularLayout_w())*magnification);
			
			//外枠とみなす範囲を設定した場合
			if((cx < 0 && i == 0)){
				clIF.setCX(-100);
				clIF.setCY(-100);
				clIF.setLn(-1);
				clIF.setH(80);
				clIF.setW(80);
			}else{
				clIF.setCX(cx);
				clIF.setCY(cy);
				clIF.setLn(l);
				clIF.setH(h);
				clIF.setW(w);
			}

			// Colour components are copied unscaled.
			clIF.setR(CommonACCY.changeStringToInt(vCL.getCellularLayout_R()));
			clIF.setG(CommonACCY.changeStringToInt(vCL.getCellularLayout_G()));
			clIF.setB(CommonACCY.changeStringToInt(vCL.getCellularLayout_B()));

			clIF.setVolume(vCL.getVolume());
			CL.add(clIF);
		}
	}

	public void setDefaultImage(){

		jPanelImage.drawImage(new Point(-100, -100), "Square", ComboList[0], 0);
	}

	/**
	 * Every shape's status is reset. The last shape in CL that contains the point becomes the
	 * selection: if shapes 1 and 3 both match, selectIndex is 3. Pressing on empty space clears
	 * active.
	 */
	void jPanelImage_mousePressed(MouseEvent e) {
		boolean flg = false;
		int maxi = -1;
		for(int i = 0; i < CL.size(); i++){
			CellularLayoutIf cl = (CellularLayoutIf)CL.get(i);
			if(cl.isExist(e.getPoint())){

				maxi = i;
				flg  = true;
				active = true;
				selectIndex = i;
				jPanel1.requestFocus();//キーイベントの受付を可能に
			}
			cl.setStatus(false);
		}
		if(flg){
			CellularLayoutIf cl = (CellularLayoutIf)CL.get(maxi);
			cl.mousePressed(e);
			jLabel2.setText("");
		}else{
			active = false;
		}
		jPanelImage.repaint();
	}

	/**
	 * Every shape receives the drag event, and the panel repaints only if at least one shape
	 * reports a change.
	 */
	void jPanelImage_mouseDragged(MouseEvent e) {
		boolean flg = false;
		for(int i = 0; i < CL.size(); i++){
			CellularLayoutIf cl = (CellularLayoutIf)CL.get(i);
			if(cl.mouseDragged(e)){
				flg = true;
			}
		}
		if(flg)jPanelImage.repaint();
	}

	void jPanelImage_mouseReleased(MouseEvent e) {
		boolean flg = false;
		for(int i = 0; i < CL.size(); i++){
			CellularLayoutIf cl = (CellularLayoutIf)CL.get(i);
			if(cl.mouseReleased(e)){
				flg = true;
			}
		}
		if(flg)jPanelImage.repaint();
	}

	/**
	 * getSelectedIndex is -1 when the text was typed in rather than picked, so the colour falls
	 * back to index 8.
	 */
	void jPanelImage_mouseClicked(MouseEvent e) {

		int colorIndex = jComboBox1.getSelectedIndex();
		if(colorIndex < 0){
			colorIndex = 8;
		}
		if(((String)jComboBox1.getSelectedItem()).length() > 0){

			if(jcirclepanel.getSelect()){
				jPanelImage.drawImage(e, "Circle", (String)jComboBox1.getSelectedItem(), colorIndex);
			}
			else if(jsquarepanel.getSelect()){
				jPanelImage.drawImage(e, "Square", (String)jComboBox1.getSelectedItem(), colorIndex);
			}
			// Both tool selections are cleared, so each tool pick places at most one shape.
			jcirclepanel.setSelect(false);
			jsquarepanel.setSelect(false);
			jLabel2.setText("");

			// The menu appears only if a shape is active, which the press handler sets just before
			// the click.
			if(SwingUtilities.isRightMouseButton(e)&&active){
				popup.show(jPanel1, e.getX(), e.getY());	// 右クリックメニュー
			}
			jhanreipanel.repaint();
		}else{
			// An empty name is an error only when a tool is picked and the click hits no existing
			// shape. Otherwise the click is ignored.
			if(jcirclepanel.getSelect()||jsquarepanel.getSelect()){

				boolean matFlg = false;
				for(int i = 0; i < CL.size(); i++){
					CellularLayoutIf cl = (CellularLayoutIf)CL.get(i);
					if(cl.isExist(e.getPoint())){
						matFlg  = true;
						break;
					}
				}
				if(!matFlg){
					jLabel2.setText("Error : Selected item is  null");
				}
			}
			else{
				return;
			}
		}
	}

	/**
	 * Selecting one tool deselects the other, so the click handler sees at most one tool picked.
	 */
	void jcirclepanel_mouseClicked(MouseEvent e) {

		jcirclepanel.setSelect(true);
		jsquarepanel.setSelect(false);
		jLabel2.setText("");
	}

	void jsquarepanel_mouseClicked(MouseEvent e) {
		jcirclepanel.setSelect(false);
		jsquarepanel.setSelect(true);
		jLabel2.setText("");
	}

	/**
	 * Delete removes the shape at selectIndex. Volume opens a VolumeDialog for that shape, and an
	 * action of 1 accepts the result.
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == menuItem){
			CL.remove(selectIndex);
			active = false;
			jPanelImage.repaint();
			jhanreipanel.repaint();
		}else if(e.getSource() == menuItem3){	// 右クリックメニューからVolumeをクリック時
			CellularLayoutIf cellularLayoutIf = (CellularLayoutIf)CL.get(selectIndex);
			VolumeDialog volumeDialog = new VolumeDialog(this);
			volumeDialog.setVisible(true, cellularLayoutIf.getNo(), cellularLayoutIf.getVolume());
			if(volumeDialog.getAction() == 1){
				cellularLayoutIf.setVolume(volumeDialog.getVolume());
				CellularLayoutIf cl = null;
				for(int k = 0; k < CL.size(); k++){
					// The accepted volume is also copied to every other shape whose number equals
					// the compartment returned by the dialog, so shapes of the same compartment
					// share one volume.
					if(k!=selectIndex){
						cl = (CellularLayoutIf)CL.get(k);
						if(volumeDialog.getCompartment().equals(cl.getNo())){
							cl.setVolume(volumeDialog.getVolume());
						}
					}
				}
				jhanreipanel.repaint();
			}
		}
	}

	/**
	 * Enables the Back button; setInvalidBack below disables it.
	 */
	public void setEffectiveBack(){
		jButton2.setEnabled(true);
	}

	public void setInvalidBack(){
		jButton2.setEnabled(false);
	}

}
