package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * <p>This class is a menu for TrasportJunctionPlayer.</p>
 *
 */
class TrasportJunctionPlayerPopupMenu extends JPopupMenu
{
	/**
 	 * <p>This variable is an instance of "JMenuItem".</p>
 	 */
 	public JMenuItem optionTransportItem;

 	/**
 	 * <p>This variable decides whether Option Transport is set or not.</p>
 	 */
 	public boolean isSetOptionTransport;

	/**
	 * <p>To create the instance.</p>
	 *
	 * @param juncton The junction player
	 * @param isSetOptionTransport The option transport exists
	 */
	public TrasportJunctionPlayerPopupMenu(TrasportJunctionPlayer juncton, boolean isSetOptionTransport)
	{
		// Recorded so the owner can detect that this menu no longer matches the current state.
		this.isSetOptionTransport = isSetOptionTransport;

		if (isSetOptionTransport)
			optionTransportItem = new JMenuItem("Delete OptionTransport");
		else
			optionTransportItem = new JMenuItem("Set OptionTransport");

		// Single item whose label follows the flag. Releasing it toggles the option transport.
		optionTransportItem.addMouseListener(new TrasportJunctionPlayerPopupMenuMouseAdapter(juncton));

		add(optionTransportItem);
	}

}
