/*
 * Paints a legend for a shared Vector of layout elements, giving each element from index 1 onward
 * one row with a colour swatch, its number and its volume text. The panel places itself inside its
 * own scroll pane, which scrolls only vertically and is returned by getScrollPane. Each paint
 * resets the panel height from the element count so that the pane has a matching range to scroll
 * through.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

class JHanreiPanel extends JComponent {

    /** 大きさパラメータ */
    public static final Dimension DEFAULT_MAXIMUM_SIZE = new Dimension(200, 1000);

    /** 図形要素 */
    Vector CL = null;

    /** スクロールペイン */
    private JScrollPane scrollPane;

    public JHanreiPanel(Vector CL) {
        this.CL = CL;
        
        // Vectorを表示するスクロールペイン
        scrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // The panel becomes the viewport's view, so callers add the scroll pane to their layout
        // rather than the panel itself.
        scrollPane.getViewport().add(this, null);
        scrollPane.setSize(200, 260);
        scrollPane.getHorizontalScrollBar().setMaximumSize(DEFAULT_MAXIMUM_SIZE);
        scrollPane.getVerticalScrollBar().setMaximumSize(DEFAULT_MAXIMUM_SIZE);
        scrollPane.getViewport().getView().setSize(200, 260);

        setVisible(true);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.white);
        g.fillRect(0,0,200,1000);
        int j =0;
        // Index 0 is skipped and element i is drawn in row i − 1, so element 1 occupies the top
        // row.
        for(int i=1 ; i < CL.size() ; i++ ){
            CellularLayoutIf cl = (CellularLayoutIf)CL.get(i);
            FontMetrics fm =  g.getFontMetrics();
            j = i-1;
            g.setColor(cl.getRGB());
            // The row pitch is the font height; with a height of 15, row 2 has its swatch at y =
            // 33, 12 wide and 12 tall (15 × 0.8).
            g.fillRect(3, fm.getHeight()*j+3, 12, (int)(fm.getHeight()*0.8));
            g.setColor(new Color(200,200,200));
            g.drawRect(3, fm.getHeight()*j+3, 12, (int)(fm.getHeight()*0.8));
            g.setColor(Color.black);
            g.drawString(cl.getNo(),
                         15, (int)(fm.getHeight()*j+fm.getHeight()*0.6+3));
            g.drawString(cl.getVolume(),
                         135, (int)(fm.getHeight()*j+fm.getHeight()*0.6+3));
        }
        if( CL.size() > 15 ) {
            // Beyond 15 elements the height grows by 17 pixels per element over 14; 20 elements
            // give 260 + 6 × 17 = 362.
            int row = 260 + (CL.size()-14)*17;
            this.setSize(200,row);
        } else  this.setSize(200,260);
    }

    /**
     *	スクロールペインを返す
     */
    public JScrollPane getScrollPane() {
        return scrollPane;
    }
}
