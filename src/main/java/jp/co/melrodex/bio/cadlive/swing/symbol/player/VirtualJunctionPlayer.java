package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * <p>This class is a representation of virtual junction player.</p>
 *
 */
public class VirtualJunctionPlayer extends JunctionPlayer
{
	/**
	 * <p>This variable is a width of virtual junction.</p>
	 */
	private static final int WIDTH = 16;

	/**
	 * <p>This variable is a height of virtual junction.</p>
	 */
	private static final int HEIGHT = 16;

 	/**
 	 * <p>This variable is a default color of virtual junction.</p>
 	 */
	private static final Color DEFAULT_COLOR = Color.white;

 	/**
 	 * <p>This variable is the color of virtual junction
 	 * which is selected.</p>
 	 */
	public static final Color SELECTED_COLOR = Color.gray;

	/**
	 * <p>
	 * This String for the NameShow
	 * PopUp
	 * </p>
	 */
	public static final String SHOW_NAME = "Show Name";

	/**
	 * <p>
	 * This String for the NameHide
	 * PopUp
	 * </p>
	 */
	public static final String HIDE_NAME = "Hide Name";

	/**
	 * <p>
	 * This Flag which have Name Show Flag.
	 * </p>
	 */
	private boolean showFlg;

	/**
	 * <p>
	 * This Menu Item for the name show.
	 * </p>
	 */
	private JMenuItem showName;

	/**
	 * <p>
	 * This Menu Item for the name hide.
	 * </p>
	 */
	private JMenuItem hideName;

	/**
	 * <p>
	 * The method set PopUp (ShowName Or HideName)
	 * </p>
	 * 
	 * @param showFlg This flag for show logic
	 */
	public void setShowNamePopUp(boolean showFlg)
	{
		// Exactly one of the two items is visible. Both items exist only for the homo association
		// reaction types, and are null otherwise.
		if(showFlg)
		{
			showName.setVisible(false);
			hideName.setVisible(showFlg);
		}
		else
		{
			showName.setVisible(true);
			hideName.setVisible(showFlg);
		}
	}

	/**
	 * <p>
	 * The method changer Logic and PopUp
	 * </p>
	 * 
	 * @param name The name for the logic
	 */
	public void setShowName(String name)
	{
		// Any other name leaves the flag unchanged but still repaints. A null name throws.
		if(name.equals(SHOW_NAME))
		{
			//Set Show Flag "True"
			setShowFlg(true);
			setShowNamePopUp(true);
		}
		else if(name.equals(HIDE_NAME))
		{
			//Set Show Flag "False"
			setShowFlg(false);
			setShowNamePopUp(false);
		}
		SymbolIf.imagePanel.repaint();
	}

	/**
	 * <p>
	 * This method for setting ShowFlag
	 * </p>
	 * @param showFlg This showFlag for show logic.
	 */
	public void setShowFlg(boolean showFlg)
	{
		this.showFlg = showFlg;
		setShowFlg();
	}

	/**
	 * <p>
	 * The private method for setting ShowFlag.
	 * </p>
	 */
	private void setShowFlg()
	{
		// Mirrors the flag into the VBFWReaction with this reaction ID. If the model has no such
		// reaction, only the local flag changes.
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel = vmodelMGR.getVModel();
		VBFWReaction reaction = vmodel.getTableOfVBFWReactions(m_reactionID);

		if(reaction != null)
		{
			reaction.setShowFlag(showFlg);
		}
	}

	public String isType()
	{
		return "";
	}

	public VirtualJunctionPlayer()
	{
		super();
		setWidth(WIDTH);
		setHeight(HEIGHT);
	}

	public VirtualJunctionPlayer(String reaction_id, String reaction_Type,
								 String material_no)
	{
		// Sets the 16x16 size before the reaction fields are assigned.
		this();
		m_reactionID = reaction_id;
		m_reactionType = reaction_Type;
		materialNo = material_no;
		setType(materialNo);
	}

	public VirtualJunctionPlayer(String reaction_id, String reaction_Type)
	{
		this();
		m_reactionID = reaction_id;
		m_reactionType = reaction_Type;

		// Maps the reaction type to a material. Other or null types keep materialNo as it was
		// before setType.
		if (reaction_Type != null)
		{
			if (reaction_Type.equals("virtual_binding") ||
				reaction_Type.equals("virtual_homo_association_or_modification") ||
				reaction_Type.equals("virtual_elimination"))
			{
				materialNo = "virtual_complex";
			}
			else if (reaction_Type.equals("virtual_binding_with_stoichiometric_changes") ||
					 reaction_Type.equals("virtual_homo_association_or_modification_with_stoichiometric_changes") ||
					 reaction_Type.equals("virtual_elimination_with_stoichiometric_changes"))
			{
				materialNo = "virtual_modified";
			}
		}

		setType(materialNo);
		
		//初期処理
		if("virtual_homo_association_or_modification".equals(m_reactionType) || 
				"virtual_homo_association_or_modification_with_stoichiometric_changes".equals(m_reactionType))
		{
			// Homo association types only: the default first item is hidden and the show/hide pair
			// is appended, with "Show Name" offered first.
			JPopupMenu popup = getPopupMenu();
			//hide the first default menu item
			popup.getComponent(0).setVisible(false);

			//Item
			showName = new JMenuItem(SHOW_NAME);
			hideName = new JMenuItem(HIDE_NAME);
			//Listener
			showName.addMouseListener(new MouseAdapter()
			{
				public void mouseReleased(MouseEvent e)
				{
					setShowName(SHOW_NAME);
				}
			});
			hideName.addMouseListener(new MouseAdapter()
			{
				public void mouseReleased(MouseEvent e)
				{
					setShowName(HIDE_NAME);
				}
			});
			//Set PopUp
			showName.setVisible(true);
			hideName.setVisible(false);
			//Add PopUp
			popup.add(showName);
			popup.add(hideName);
			
			
		}

	}

	/**
	 * <p>This constructor can symbol correspond to Reaction.</p>
	 *
	 * @param attachmentReaction
	 */
	public VirtualJunctionPlayer(ReactionIf attachmentReaction)
	{
		// attachmentReaction must be non-null, since its ID and type are read before anything
		// else.
		this(attachmentReaction.getID(), attachmentReaction.getType());
		m_attachmentReaction = attachmentReaction;
	}

	public void draw(Graphics g, SymbolCtrl ctl)
	{
		if(getIsUpperCompression())
		{
			//Over Traverse. Return.
			return;
		}

		g.setColor(DEFAULT_COLOR);
		// The oval is centred on (cx,cy), e.g. a centre of (100,50) puts the top-left corner at
		// (92,42).
		g.fillOval(getCX() - WIDTH / 2, getCY() - HEIGHT / 2, WIDTH, HEIGHT);

		g.setColor(this.getFrameColor());

		Graphics2D g2 = (Graphics2D) g;
		g2.setStroke(SingletonBasicStroke.instance(this.getFrameLineWidth()));
		g.drawOval(getCX() - WIDTH / 2, getCY() - HEIGHT / 2, WIDTH, HEIGHT);
		// Restores a 1.0 stroke so later drawing does not inherit the frame width.
		g2.setStroke(SingletonBasicStroke.instance(1.0f));

		if (getStatus())
		{
			g.setColor(VirtualJunctionPlayer.SELECTED_COLOR);

			// Four 3x3 handles at the top, bottom, left and right of the bounds. The -1 centres
			// each square on its point.
			g.fillRect(getCX() - 1, getCY() - getHeight() / 2 - 1, 3, 3);
			g.fillRect(getCX() - 1, getCY() + getHeight() / 2 - 1, 3, 3);
			g.fillRect(getCX() - getWidth() / 2 - 1, getCY() - 1, 3, 3);
			g.fillRect(getCX() + getWidth() / 2 - 1, getCY() - 1, 3, 3);
		}

		g.setColor(Color.black);
		
		if(showFlg)
		{
			FontMetrics fm = g.getFontMetrics();
			// The name is centred horizontally, with its baseline one font height below the
			// circle's bottom edge.
			g.drawString(playername, getCX() - fm.stringWidth(playername) / 2, getCY() + getHeight() / 2 + fm.getHeight());
		}
	}

}
