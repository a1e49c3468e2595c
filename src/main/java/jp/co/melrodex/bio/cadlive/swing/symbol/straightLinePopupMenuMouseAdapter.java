/*
 * Mouse listener for a line's popup menu that acts only on mouse release: it passes the event to
 * the line's setStraightLine, then updates virtual symbols and repaints the image panel.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;

class straightLinePopupMenuMouseAdapter extends MouseAdapter{
	private LineIf line;

	public straightLinePopupMenuMouseAdapter(LineIf line){
		this.line = line;
	}

    public void mouseClicked(MouseEvent e){
	}

	public void mousePressed(MouseEvent e){
    }

	public void mouseReleased( MouseEvent e ){
		line.setStraightLine(e);
		MainPanel.NC.updateVirtualSymbol();
		MainPanel.NC.getImagePanel().repaint();
	}
}
