/*
 * Prints the main image panel as a single page through the Printable callback. The page shows a
 * scaled copy of either the whole panel or only its scrolled viewport, chosen by setPrintType.
 * Above it sits a grey header box with the model name, annotation and a timestamp, and below it a
 * footer label. getNCData supplies the header text from the first biological process in
 * MainPanel's shared list, and getPrintDate supplies the timestamp.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Calendar;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.util.misc.StringTool;

public class PrintImage implements Printable {
	/**
	 * Panel size in panel pixels. print divides the page size by these values to get the scale, so
	 * a zero size gives an infinite scale.
	 */
	private double mPanelWidth = 0;
	private double mPanelHeight = 0;

	public static final int PRINT_TYPE_ALL = 0;
	public static final int PRINT_TYPE_VIEW = 1;

	private int mPrintType = PRINT_TYPE_ALL;
	

	/**
	 * Captures the live panel size once, so a later resize is not seen by print.
	 */
	public PrintImage() {
		mPanelWidth = MainPanel.NC.getImagePanel().getWidth();
		mPanelHeight = MainPanel.NC.getImagePanel().getHeight();
	}

	public PrintImage(double panelWidth, double panelHeight) {
		mPanelWidth = panelWidth;
		mPanelHeight = panelHeight;
	}


	/**
	 * Only page index 0 exists. For example, a 540x720 imageable page and a 900x600 panel give
	 * scaleX 0.6 and scaleY 720/720 = 1.0, so the scale is 0.6. The 1.2 on the height leaves room
	 * for the header and footer.
	 */
	public int print(Graphics g, PageFormat pf, int index) {

		if (index == 0) {
			g.translate((int)pf.getImageableX(),(int)pf.getImageableY());

			//Graphics2D作成
			Graphics2D g2d = (Graphics2D)g;

			double pointX = pf.getImageableX();//用紙左上から印字開始位置ポイント
			double pointY = pf.getImageableY();//用紙左上から印字開始位置ポイント
			double pageWidth = pf.getImageableWidth();//用紙印字可能幅
			double pageHeight = pf.getImageableHeight();//用紙印字可能高さ
			
			double dblprintwidth = pointX + 10;
			double dblprintheigth = pointY;

			double scaleX = pageWidth / (mPanelWidth);
			double scaleY = pageHeight / (mPanelHeight * 1.2d);
			double scaleFactor = Math.min(scaleX, scaleY);

			// The offset is applied before scaling, so it stays in page points. The header is then
			// drawn at negative panel y values divided by the scale; at 0.6, 59/0.6 ≈ 98 panel
			// units maps back to 59 points above the image.
			g2d.translate(2,60);
			g2d.scale(scaleFactor, scaleFactor);

			if (mPrintType == PRINT_TYPE_ALL) {
				MainPanel.NC.getImagePanel().paint(g2d);
			} else {
				MainPanel.NC.getImagePanel().getScrollPane().getViewport().paint(g2d);
			}
			Vector vctHeader = getNCData();

			g2d.setColor(new Color(240, 240, 240));
			// Dividing by the scale keeps the printed text near 7 points at any zoom.
			g2d.setFont(new Font("MS Gothic", Font.PLAIN, (int)(7/scaleFactor)));
			dblprintheigth = (-1)*(40/scaleFactor);
			g2d.fillRect(1,(int)((-1)*(59/scaleFactor)),(int)(mPanelWidth-2/scaleFactor),(int)(59/scaleFactor));
			g2d.setColor(Color.black);
			Rectangle2D rectHeader = new Rectangle2D.Double(1,(int)((-1)*(59/scaleFactor)),(int)(mPanelWidth-2/scaleFactor),(int)(59/scaleFactor));
			g2d.draw(rectHeader);

			// Header lines are stacked 7/scale apart. The date is drawn once, right-aligned on the
			// first line's baseline.
			for(int intcnt = 0; intcnt < vctHeader.size();intcnt++)
			{
				if(intcnt == 0){
					g2d.drawString(getPrintDate(),(int)(mPanelWidth - (int)(100/scaleFactor)),(int)dblprintheigth);
				}
				//印字
				String strncdata = (String)vctHeader.elementAt(intcnt);
				g2d.drawString(strncdata,10,(int)dblprintheigth);
				dblprintheigth+=(7/scaleFactor);
			}
			Rectangle2D rectImage = new Rectangle2D.Double(0,0,(int)(mPanelWidth-2/scaleFactor),(int)mPanelHeight);
			g2d.draw(rectImage);


			// These white fills come after the panel paint so they mask whatever it drew below its
			// height and beside its edges. The footer label must be drawn after them.
			g2d.setColor(Color.white);
			g2d.fillRect(-20,(int)(mPanelHeight),(int)(mPanelWidth+100),(int)(mPanelHeight));

			g2d.fillRect((int)((-1)*(2/scaleFactor)),(int)((-1)*(60/scaleFactor)),(int)(2/scaleFactor),(int)(pageHeight/scaleFactor));
			g2d.fillRect((int)(mPanelWidth),(int)((-1)*(60/scaleFactor)),(int)(1000/scaleFactor),(int)(pageHeight/scaleFactor));

			g2d.setColor(Color.black);
			g2d.drawString("CADLIVE",(int)(mPanelWidth/2-(40/scaleFactor)),(int)(mPanelHeight+(10/scaleFactor)));

					 

			return PAGE_EXISTS;

		} else {
			return NO_SUCH_PAGE;
		}

	}

	/**
	 * print tests only for PRINT_TYPE_ALL, so any other value prints the viewport.
	 */
	public void setPrintType(int printType) {
		mPrintType = printType;
	}

	/**
	 * The order of the three strings is the order they print.
	 */
	public Vector getNCData()
	{
		Vector vctncdata = new Vector();
		
		// The process list must be non-empty, or get(0) throws.
		VSpecies vs = MainPanel.commSpecies.size() > 0 ? (VSpecies)MainPanel.commSpecies.get(0) : null;
		VBiologicalProcess vbp = (VBiologicalProcess)MainPanel.commBProcess.get(0);

		vctncdata.addElement("CADLIVE");
		//モデル名
		vctncdata.addElement("Model Name:" + 
								StringTool.parseString(vbp.getBiologicalProcessName()));
		//説明
		vctncdata.addElement("Model Info:" + 
								StringTool.parseString(vbp.getAnnotation()));

		return vctncdata;
	}

	/**
	 * Pads each field by hand to give year/MM/dd HH:mm; Calendar months start at 0, so month 2
	 * prints as 03.
	 */
	public String getPrintDate()
	{
		Calendar clnNow = Calendar.getInstance();

		String strDate = "";
		
		strDate += clnNow.get(Calendar.YEAR) + "/";
		
		if(clnNow.get(Calendar.MONTH) + 1 < 10){
			strDate += "0";
		}
		
		strDate += (new Integer(clnNow.get(Calendar.MONTH) + 1)) + "/";
		
		if(clnNow.get(Calendar.DATE) < 10){
			strDate += "0";
		}
		
		strDate += (new Integer(clnNow.get(Calendar.DATE))) + " ";
		
		if(clnNow.get(Calendar.HOUR_OF_DAY) < 10){
			strDate += "0";
		}
		
		strDate += (new Integer(clnNow.get(Calendar.HOUR_OF_DAY))) + ":";
		
		if(clnNow.get(Calendar.MINUTE) < 10){
			strDate += "0";
		}
		
		strDate += (new Integer(clnNow.get(Calendar.MINUTE)));

		return strDate;
	}

}
