package jp.co.melrodex.bio.cadlive.swing;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Fills a fixed 100×100 area in the selection colour, blue when selected and white otherwise, and
 * draws a black circle outline 30 pixels across at (10, 10); setSelect changes the colour and
 * repaints.
 */
class JCirclePanel extends JComponent{
    /** 色 */
    Color cCircle = Color.white;
    /** 選択フラグ */
    boolean select = false;

    void setcCircle(Color cCircle) {
        this.cCircle = cCircle;
    }
    Color getcCircle() {
        return this.cCircle;
    }

    public JCirclePanel() {
        setVisible(true);
    }

    public void setSelect(boolean b) {
        select = b;
        if (select) setcCircle(Color.blue);
        else setcCircle(Color.white);
        repaint();
    }
    public boolean  getSelect() {
        return select;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(cCircle);
        g.fillRect(0,0,100,100);
        g.setColor(Color.black);
        g.drawOval(10,10,30,30);
    }
}
