/*
 * Keeps a Vector of layout shapes and paints them all, in order, over a white background.
 * drawImage builds a Circle2 or Square2 at a point, normalizes the location string to a leading
 * "N." form, takes its colour from a ten-entry palette, and gives it the next ID. The shape's
 * volume is copied from an existing element with the same location before the shape is appended
 * and the panel repainted. Any shape name other than "Circle" or "Square" adds nothing and leaves
 * the counter unchanged.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;

import jp.co.melrodex.bio.cadlive.swing.symbol.Circle2;
import jp.co.melrodex.bio.cadlive.swing.symbol.Square2;
import jp.co.melrodex.bio.util.misc.CommonACCY;

class JImagePanel extends JComponent {

    /** RGBカラー数値列（R） */
    static int[] R = { 255, 224, 224, 255, 192, 192, 255, 240, 240, 255 };
    /** RGBカラー数値列（G） */
    static int[] G = { 255, 224, 255, 224, 192, 255, 192, 240, 255, 240 };
    /** RGBカラー数値列（B） */
    static int[] B = { 255, 255, 224, 224, 255, 192, 192, 255, 240, 240 };

    /** 図形要素 */
    Vector CL = null;
    /**
     * This is the next shape ID, and a value of 0 also selects the Square2(false) constructor.
     */
    int number=0;

    public JImagePanel(Vector CL) {
        this.CL = CL;
        setVisible(true);
    }
    void add(CellularLayoutIf cl) {
        CL.add(cl);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.white);
        g.fillRect(0,0,1000, 1000);
        for( int i=0 ; i < CL.size() ; i++ ){
            CellularLayoutIf cl = (CellularLayoutIf)CL.get(i);
            cl.draw(g);
        }
    }
    public void drawImage(MouseEvent e, String shape, String locate, int color) {
        Point p = e.getPoint();
        drawImage(p, shape, locate, color);
    }
    public void drawImage(Point p, String shape, String locate, int color) {
        
        int x = (int)p.getX();
        int y = (int)p.getY();
        if( locate.indexOf(".")!= -1 ) {
            int no = CommonACCY.changeStringToInt(locate.substring(0,locate.indexOf(".")));
            // A location whose prefix before the dot is outside 1–9 gets "9." added in front, as
            // does one with no dot; "3.a" is kept, while "12.x" becomes "9.12.x" and "cyto"
            // becomes "9.cyto".
            if( no <= 0 || 10 <= no) {
                locate = "9."+locate;
            }
        } else {
            locate = "9."+locate;
        }
        
        if( shape.equals("Circle") ){
            CellularLayoutIf cl = new Circle2();
            cl.setNo(locate);
            cl.setCat(shape);// type: cat
            cl.setCX(x);
            cl.setCY(y);
            cl.setID(number++);
            // Circles are sized by Ln with H and W set to −1, while squares below do the reverse
            // with an 80×80 size.
            cl.setLn(40);
            cl.setH(-1);
            cl.setW(-1);
            cl.setRGB(R[color], G[color], B[color]);
            // The lookup runs before the new shape is added, so it can only match shapes that were
            // already there.
            cl.setVolume(searchVolume(locate));
            add(cl);
            repaint();
        } else if( shape.equals("Square") ){
            CellularLayoutIf cl = null;
            // Only the shape created while the counter is still 0 uses the false-argument
            // constructor.
            if( number == 0 ) cl = new Square2(false);
            else cl = new Square2();
            cl.setNo(locate);
            cl.setCat(shape);// type: cat
            cl.setCX(x);
            cl.setCY(y);
            cl.setID(number++);
            cl.setLn(-1);
            cl.setH(80);
            cl.setW(80);
            cl.setRGB(R[color], G[color], B[color]);
            cl.setVolume(searchVolume(locate));
            add(cl);
            repaint();
        }
    }
    
    private String searchVolume(String locate) {
        if( CL == null) return "";
        for( int k=0; k < CL.size(); k++) {
            CellularLayoutIf cellularLayoutIf = (CellularLayoutIf)CL.get(k);
            // The first element with an equal number supplies the volume; when no element matches,
            // or the list is null, the result is "".
            if( cellularLayoutIf.getNo().equals(locate) ) 
                return cellularLayoutIf.getVolume();
        }
        return "";
    }
    private int getRGBNumber(int num) {
        if (num < 9) return num;
        num -= 9;
        while (num > 9) {
            num -= 9;
        }
        return num;
    }

}
