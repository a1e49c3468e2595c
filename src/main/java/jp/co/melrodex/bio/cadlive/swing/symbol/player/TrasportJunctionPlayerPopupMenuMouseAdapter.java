package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * <p>This class is listener for mouse operating in popup menu .</p>
 *
 */
class TrasportJunctionPlayerPopupMenuMouseAdapter extends MouseAdapter
{
	/**
 	 * <p>To declare variable the instance
 	 * of "TrasportJunctionPlayer".</p>
 	 */
 	private TrasportJunctionPlayer juncton;

	/**
 	 * <p>To create the instance.</p>
 	 *
	 * @param juncton The junction player
	 */
	public TrasportJunctionPlayerPopupMenuMouseAdapter(TrasportJunctionPlayer juncton)
	{
		 this.juncton = juncton;
	}

	/**
	 * Acts on release. Each release toggles the junction's option transport between set and
	 * deleted.
	 */
	public void mouseReleased(MouseEvent e)
	{
		juncton.fireOptionTransport();
	}

}
