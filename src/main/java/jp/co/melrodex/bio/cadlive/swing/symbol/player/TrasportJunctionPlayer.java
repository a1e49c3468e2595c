/*
 * Adds an optional transport symbol to a transport junction and removes it again, driven by a
 * one-item popup menu. showPopup rebuilds the menu when the set/unset state changes, and the
 * menu's mouse release calls fireOptionTransport. That method toggles between makeOptionTransport
 * and deleteOptionTransport and updates isSetOptionTransport. Each link between a junction and its
 * option transport is found again by matching edge point 0's connect ID with the junction's ID on
 * the shared image panel.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.OptionTransport;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.Transport;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * <p>This class is a representation of transport junction player.</p>
 *
 */
public class TrasportJunctionPlayer extends JunctionPlayer
{
	/**
	 * <p>This variable decides whether Option Transport is set or not.</p>
	 */
	protected boolean isSetOptionTransport;

	/**
	 * <p>This variable is a instance of "TrasportJunctionPlayerPopupMenu".</p>
	 */
	protected TrasportJunctionPlayerPopupMenu popup;

	/**
	 * The object of transport.
	 */
	protected OptionTransport optionTransport;

	public TrasportJunctionPlayer()
	{
		super();
		commonInit();
	}

	public TrasportJunctionPlayer(String reaction_id, String reaction_Type, String material_no)
	{
		super(reaction_id, reaction_Type, material_no);
		commonInit();
	}

	public TrasportJunctionPlayer(String reaction_id, String reaction_Type)
	{
		super(reaction_id, reaction_Type);
		commonInit();
	}

	public TrasportJunctionPlayer(ReactionIf attachmentReaction)
	{
		super(attachmentReaction);
		commonInit();
	}

	/**
	 * Every constructor ends here, so each junction starts with no known option transport and
	 * builds its popup lazily on the first showPopup.
	 */
	private void commonInit()
	{
		optionTransport = null;
		isSetOptionTransport = false;
		popup = null;
	}

	/**
	 * <p>To set information on Option Transport.</p>
	 */
	private void setOptionTransportInfo()
	{
		// The first OptionTransport on the panel whose edge point 0 connects to this junction's ID
		// wins; later matches are ignored.
		if (SymbolIf.imagePanel != null && SymbolIf.imagePanel.getShapeCtrl() != null && SymbolIf.imagePanel.getShapeCtrl().getVector() != null)
		{
			Vector symbolList = SymbolIf.imagePanel.getShapeCtrl().getVector();
			for (int i = 0; i < symbolList.size(); ++i)
			{
				SymbolIf symbol = (SymbolIf) symbolList.get(i);
				if (symbol instanceof OptionTransport)
				{
					OptionTransport optionTransport = (OptionTransport) symbol;
					EdgePoint edgePoint = optionTransport.getEdgePoint(0);
					String connectID = StringTool.parseString(edgePoint.getConnectID());
					if (connectID.equals(getID()))
					{
						this.optionTransport = optionTransport;
						isSetOptionTransport = true;

						return;
					}
				}
			}
		}

		// Reached when the panel, shape control or symbol vector is null, or no symbol matched.
		optionTransport = null;
		isSetOptionTransport = false;
	}

	public void showPopup(MouseEvent e)
	{
		Transport transport = (Transport) getAttachmentReaction();
		if (getStatus())
		{
			// Before the menu is built, the panel is scanned again so the label follows the canvas
			// and not only the stored flag.
			if (popup == null || popup.isSetOptionTransport != isSetOptionTransport)
			{
				setOptionTransportInfo();
				popup = new TrasportJunctionPlayerPopupMenu(this, isSetOptionTransport);
			}

			Point mousePoint = NCConfiguration.getRightMousePoint(e.getPoint());

			// translatePoint adds the returned point's coordinates to the event position as an
			// offset.
			e.translatePoint((int) mousePoint.getX(), (int) mousePoint.getY());
			popup.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	public void fireOptionTransport()
	{
		boolean reloadFlg = false;

		// When a Pathway Viewer exists, the user is asked to confirm first; declining returns
		// before any symbol changes.
		if(((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM() != null)
		{
			//警告
			if(!MessageDialog.confirm(null, "Are you sure that the Pathway Viewer will close?"))
			{
				return;
			}
			reloadFlg = true;
		}

		if (isSetOptionTransport)
		{
			deleteOptionTransport();
		}
		else
		{
			makeOptionTransport();
		}

		// Trace: when the flag was set, delete runs and the flag becomes false. When it was unset,
		// make assigns optionTransport, so the flag becomes true.
		isSetOptionTransport = optionTransport != null && !isSetOptionTransport;

		if(reloadFlg)
		{
			((GNetBuilder)(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame())).getPVM().setWindowVisible(false);
			((GNetBuilder)(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame())).setPVVisible(false);
			((GNetBuilder)(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame())).setPVM(null);
		}
	}

	public void makeOptionTransport()
	{
		optionTransport = new OptionTransport();

		EdgePoint preEdgePoint = optionTransport.getEdgePoint(0);
		EdgePoint afterEdgePoint = optionTransport.getEdgePoint(1);

		// Edge point 0 sits on the junction centre and edge point 1 sits 30 pixels to its right; a
		// centre of (100,50) gives (130,50).
		preEdgePoint.setPoint(getCX(), getCY());
		afterEdgePoint.setPoint(getCX() + 30, getCY());
		preEdgePoint.setAnother(afterEdgePoint);
		afterEdgePoint.setAnother(preEdgePoint);
		// This connect ID is the key that setOptionTransportInfo matches later.
		preEdgePoint.setConnectID(getID());
		preEdgePoint.setConnectPlayerName(getPlayerName());

		preEdgePoint.setDirect(0);
		afterEdgePoint.setDirect(1);

		// set Reaction ID
		int id = SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getReactionID();
		// The shared reaction counter is advanced before use, so a counter of 7 yields the ID
		// "re8".
		id++;
		SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setReactionID(id);
		optionTransport.setID(new StringBuffer("re").append(id).toString());

		try
		{
			// Only the first VPlayer with this junction's ID is updated. One entry is appended to
			// each of its lists so they stay the same length.
			for (int i = 0; i < MainPanel.commPlayer.size(); i++)
			{
				VPlayer vplayer = (VPlayer) MainPanel.commPlayer.get(i);
				if (vplayer.getPlayer_id().equals(getID()))
				{
					vplayer.addReaction_id(optionTransport.getID());
					vplayer.addTopTag("PreReaction");
					vplayer.addRegulator_id("");
					vplayer.addOptionTextString_PreNumber("");
					vplayer.addOptionTextString_AfterNumber("");
					break;
				}
			}

			SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(optionTransport);
			SymbolIf.imagePanel.getShapeCtrl().add(optionTransport);
		}
		catch (Exception ex)
		{
			// On failure optionTransport stays assigned and the repaint still runs.
			ex.printStackTrace();
		}
		SymbolIf.imagePanel.repaint();
	}

	public void deleteOptionTransport()
	{
		// Cleared first so that, when the scan finds nothing, the field stays null and nothing is
		// deleted.
		optionTransport = null;
		setOptionTransportInfo();
		if (optionTransport != null)
		{
			optionTransport.delete();
			SymbolIf.imagePanel.repaint();
		}
	}

}
