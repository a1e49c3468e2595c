/*
 * Fills a fixed 100×100 area in red when selected or white otherwise, and draws a black 30×20
 * rectangle outline at (10, 15).
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

class JSquarePanel extends JComponent{
public JSquarePanel() {
setVisible(true);
}

public void setSelect(boolean b) {
select = b;
// The selection state sets the fill colour, and the repaint shows the change right away.
if (select) setcSquare(Color.red);
else setcSquare(Color.white);
repaint();
}
public boolean  getSelect() {
return select;
}

void setcSquare(Color cSquare) {
this.cSquare = cSquare;
}
Color getcSquare() {
return this.cSquare;
}

public void paintComponent(Graphics g) {
super.paintComponent(g);
g.setColor(cSquare);
g.fillRect(0,0,100,100);
g.setColor(Color.black);
g.drawRect(10,15,30,20);
}
/**
	色
	*/
Color cSquare = Color.white;
/**
	選択フラグ
	*/
boolean select = false;
}
