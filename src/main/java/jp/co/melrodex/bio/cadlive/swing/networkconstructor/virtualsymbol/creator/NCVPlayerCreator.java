/*
 * Turns drawn diagram symbols into VPlayer records, and for genes also a VReaction, filling in
 * species and process IDs from MainPanel, material name and number, default mass balance,
 * decomposition, change and class, the cellular component and coordinates. createVPlayer(shapeIf),
 * addVPlayerByJunctionPlayer and createVPlayerOfTextOption append to the vector given to the
 * constructor, while the gene and small-molecule methods return a new Vector for the caller to
 * store. Each link of a player adds one entry to its reaction-id, regulator-id, top-tag and
 * option-text lists, so matching positions describe the same link. Junction players find their
 * links by scanning every line in a shapeCtrl. Regulator lookups go through the
 * NCVirtualSymbolCreator, which only the three-argument constructor sets.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.SmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOptionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.BlackBoxSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.JunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.util.misc.StringTool;

public class NCVPlayerCreator
{

	/**
	 * Shared output list for the methods that return void. It stays null with the no-argument
	 * constructor, so those methods would then fail when they append.
	 */
	private Vector m_vecVPlayer;
	
	/**
	 * Gives searchVRegulator access to the VRegulator records already read. It is set only by the
	 * three-argument constructor.
	 */
	private NCVirtualSymbolCreator m_ncVirtualSymbolCreator;
	
	/**
	 * Compared with line.isType() to tell a reaction line from a regulator line when linking
	 * junction players.
	 */
	private final String TYPE_REACTION = "Reaction";
	
	private final String TYPE_REGULATOR = "Regulator";
	
	/**
	 * Top tag for a link where the player enters a reaction. It is chosen when an edge point's
	 * direction is 0.
	 */
	private final String TOP_TAG_PRE_REACTION = "PreReaction";
	
	/**
	 * Top tag for a link where the player leaves a reaction. It is chosen for direction 1, and
	 * always for a junction player's attachment reaction.
	 */
	private final String TOP_TAG_AFTER_REACTION = "AfterReaction";
	
	/**
	 * Top tag for a player attached at direction 0 of a regulator line.
	 */
	private final String TOP_TAG_REGULATOR = "Modifier";
	
	private final String TOP_TAG_COREGULATOR = "Co-Regulator";


	
	public NCVPlayerCreator()
	{
		
	}
	
	public NCVPlayerCreator(Vector vecVP)
	{
		this();
		m_vecVPlayer = vecVP;
	}
	
	public NCVPlayerCreator(NCVirtualSymbolCreator ncVirtualSymbolCreator, Vector vecVP)
	{
		this(vecVP);
		
		m_ncVirtualSymbolCreator = ncVirtualSymbolCreator;
	}
	
	/**
	 * Builds one player from a generic shape and appends it to m_vecVPlayer. The material number
	 * picks the material name, and the name is built from the ID without its first two characters.
	 * The player is added only after every step succeeds, so a failure or the early return for
	 * material 309 leaves the list unchanged.
	 */
	public void createVPlayer(shapeIf symbol) throws Exception
	{
		VPlayer vp = null;
		
		try
		{
			vp = new VPlayer();
			
			// A material number that is not numeric throws NumberFormatException here. It is
			// printed and rethrown before anything is stored.
			int material = Integer.parseInt(symbol.getMaterialNo());
			// Material 309 produces no player at all.
			if(material == 309)
			{
				return ;
			}
			
			vp.setSpecies_ID(MainPanel.SPECIES_ID);
			vp.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);
			
			vp.setPlayer_id(symbol.getID());
			
			String name = symbol.getID();
			// For example, ID "SP12" gives "Specie12", or "BlackBox12" for a BlackBoxSymbol. An ID
			// of two characters or fewer gives plain "Specie".
			if( name != null && name.length() > 2)
			{
				if(symbol instanceof BlackBoxSymbol)
					vp.setPlayerName("BlackBox".concat(String.valueOf(name.substring(2, name.length()))));	
				else
					vp.setPlayerName("Specie".concat(String.valueOf(name.substring(2, name.length()))));
			}
			else
			{
				vp.setPlayerName("Specie");
			}

			// Writes the generated name back to the symbol, so the symbol and the player carry the
			// same name.
			symbol.setPlayerName(vp.getPlayerName());
			
			String materialName = "";
			// Numbers with no branch here, such as 1, 13 or 14, leave the material name empty. The
			// number itself is still stored below.
			if(material == 2)
			{
				materialName = "RNA";
			}
			else if(material == 3)
			{
				materialName = "protein";
			}
			else if(material == 4)
			{
				materialName = "metabolite";
			}
			else if(material == 5)
			{
				materialName = "environmental_factor";
			}
			else if(material == 6)
			{
				materialName = "ion_signal";
			}
			else if(material == 7)
			{
				materialName = "complex";
			}
			else if(material == 8)
			{
				materialName = "modified";
			}
			else if(material == 9)
			{
				materialName = "small_molecule";
			}
			else if(material == 10)
			{
				materialName = "text_option";
			}
			else if(material == 11)
			{
				materialName = "others";
			}
			else if(material == 12)
			{
				materialName = "TransitionState";
			}
			else if(material == 15)
			{
				materialName = "modifier_complex";
			}
			
			else if(material == 16)
			{
				materialName = "black_box";
			}
			
			vp.setMaterial(materialName);
			vp.setMaterial_no(String.valueOf(material));
		
			vp.setMaterial_classification(vp.getDefaultMaterialClass());
			
			vp.setPlayer_massBalance(vp.getDefaultMassBalance());	
			
			// The decomposition depends on the material number, and the change on the
			// decomposition that was just set. These two lines must keep this order.
			vp.setPlayer_decomposition(vp.getDefaultDecomposition(Integer.toString(material)));	

			vp.setPlayer_change(vp.getDefaultChange(vp.getPlayer_decomposition()));

			vp.setCellularComponent(new String(symbol.getCellularComponent()));
			vp.setCellularComponent_no(new String(symbol.getCellularComponentNo()));
			
			vp.setLocation_x(String.valueOf(symbol.getCX()));
			vp.setLocation_y(String.valueOf(symbol.getCY()));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		// Reached only on success. An exception is rethrown above, and material 309 returns before
		// this line.
		m_vecVPlayer.add(vp);
	}
	
	/**
	 * Adds a player for a junction. Its first link is always its attachment reaction, tagged
	 * AfterReaction. Further links come from scanning the lines in sctl. A junction with a null or
	 * empty player name adds nothing.
	 */
	public void addVPlayerByJunctionPlayer(JunctionPlayer symbol, shapeCtrl sctl) throws Exception
	{
		if(symbol.getPlayerName()== null ||symbol.getPlayerName().length() == 0 )
			return ;
			
		VPlayer vp = null;
		
		try
		{
			vp = new VPlayer();
			
			vp.setSpecies_ID(MainPanel.SPECIES_ID);
			vp.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);
			vp.addReaction_id(symbol.getAttachmentReactionID());
			vp.addRegulator_id("");
			vp.addTopTag(TOP_TAG_AFTER_REACTION);
			vp.addOptionTextAll("");
			

			vp.setPlayer_id(symbol.getID());
				
			vp.setPlayerName(symbol.getPlayerName());

			// Only "7" and "15" keep their own material. Every other number is stored as modified
			// with number "8".
			if( symbol.getMaterialNo().equals("7"))
			{
				vp.setMaterial("complex");
				vp.setMaterial_no("7");
			}
			else if(symbol.getMaterialNo().equals("15"))
			{
				vp.setMaterial("modifier_complex");
				vp.setMaterial_no("15");
			}
			else
			{
				vp.setMaterial("modified");
				vp.setMaterial_no("8");
			}			
			
			
			vp.setPlayer_massBalance(vp.getDefaultMassBalance());	
			
			vp.setPlayer_decomposition(vp.getDefaultDecomposition());	

			vp.setPlayer_change(vp.getDefaultChange());
			
			vp.setMaterial_classification(vp.getDefaultMaterialClass());
			
			vp.setCellularComponent(new String(symbol.getCellularComponent()));
			vp.setCellularComponent_no(new String(symbol.getCellularComponentNo()));
			
			vp.setLocation_x(String.valueOf(symbol.getCX()));
			vp.setLocation_y(String.valueOf(symbol.getCY()));	

			// The player is stored before its links are scanned. If the scan throws, the player
			// stays in the list with only its first link.
			m_vecVPlayer.add(vp);

			setConnectDateForBindingOval(vp, sctl); 
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}
	
	
	/**
	 * Walks every symbol in sctl and, for each line, checks its first two edge points for a
	 * connection to this player's ID. A matching end of a reaction line adds that reaction, tagged
	 * by direction. A matching end of a regulator line at direction 0 makes the player a Modifier
	 * of that regulator. At direction 1 it makes the player a product of the reaction the
	 * regulator belongs to.
	 */
	private void setConnectDateForBindingOval(VPlayer vPlayer,shapeCtrl sctl)
	{
		
		
		Vector vecSymbols = sctl.getVector();
		SymbolIf symbol;
		LineIf line;
		EdgePoint ep;
		Vector vecEdgePoints;
		
		for(int i=0; i<vecSymbols.size(); i++)
		{
			symbol = (SymbolIf) vecSymbols.elementAt(i);
			if(symbol.isLine())
			{ 
				line = (LineIf) symbol;
				vecEdgePoints = line.getEdgePoints();
			
				// Only edge points 0 and 1 are examined, so every line is assumed to have at least
				// two.
				for(int n=0;n<2;n++)
				{
					ep = (EdgePoint)vecEdgePoints.elementAt(n);

					// If both ends of one line connect to the player, two links are added.
					if(vPlayer.getPlayer_id().equals(ep.getConnectID()))
					{
						if(line.isType().equals(TYPE_REACTION))
						{
							vPlayer.addReaction_id(ep.getBelongType());
							vPlayer.addRegulator_id("");
							vPlayer.addOptionTextAll("");

							if(ep.getDirect()==0)
								vPlayer.addTopTag(TOP_TAG_PRE_REACTION);
							else if(ep.getDirect()==1)
								vPlayer.addTopTag(TOP_TAG_AFTER_REACTION);
						}
						else if(line.isType().equals(TYPE_REGULATOR))
						{
							if (ep.getDirect()==0)
							{
								vPlayer.addRegulator_id(ep.getBelongType());
								vPlayer.addReaction_id("");
								vPlayer.addOptionTextAll("");
								vPlayer.addTopTag(TOP_TAG_REGULATOR);
							}
							else if(ep.getDirect()==1)
							{
								// The regulator record supplies the reaction ID. If no record
								// matches, this end adds no link.
								VRegulator vRegulator = searchVRegulator(ep.getBelongType());
								if (vRegulator != null)
								{
									vPlayer.addReaction_id(StringTool.parseString(vRegulator.getReaction_id()));
									vPlayer.addRegulator_id("");
									vPlayer.addOptionTextAll("");
									vPlayer.addTopTag(TOP_TAG_AFTER_REACTION);
								}
							}
						}
					
						
						
					}
				}
			}
		}
	}
	
	/**
	 * Returns the first VRegulator whose regulator ID equals the argument, or null if none does.
	 * It needs m_ncVirtualSymbolCreator to be set.
	 */
	private VRegulator searchVRegulator(String regulator_id)
	{
		Vector m_VRegulator = m_ncVirtualSymbolCreator.getNCVirtualSymbolReader().getVRegulator();
		VRegulator vRegulator;
		for(int k = 0; k < m_VRegulator.size(); k++)
		{
			vRegulator = (VRegulator)m_VRegulator.elementAt(k);
				
			if(regulator_id.equals(vRegulator.getRegulator_id()))
				return vRegulator;
		}
		
		return null;
	}
	

	/**
	 * Returns a Vector holding a DNA player for the gene and, unless the gene's type is "116", a
	 * VReaction whose line runs from the gene's end point to its reaction's after edge point.
	 * Nothing is added to m_vecVPlayer.
	 */
	public Vector createVPlayer(geneIf symbol) throws Exception
	{
		Vector createSymbol = new Vector();
		
		VPlayer vp = null;
		VReaction vr = null;
		
		try
		{
			vp = new VPlayer();
			// The parsed value is discarded. The call only makes a non-numeric material number
			// throw before anything is built.
			Integer.parseInt(symbol.getMaterialNo());
			
			vp.setSpecies_ID(MainPanel.SPECIES_ID);
			vp.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);
			
			vp.addReaction_id(symbol.getReactionID());
			// Material number "116" gets an empty top tag, while every other gene is tagged
			// PreReaction. The VReaction below is skipped by checking the type, not the material
			// number.
			if("116".equals(symbol.getMaterialNo()))
			{
				vp.addTopTag("");
			}
			else
			{
				vp.addTopTag(TOP_TAG_PRE_REACTION);
			}
			vp.addOptionTextAll("");
			vp.addRegulator_id("");
			
			vp.setPlayer_id(symbol.getID());
			
			String name = symbol.getID();
			if( name != null && name.length() > 2)
			{
				// For example, ID "GN7" gives "Gene7".
				vp.setPlayerName("Gene".concat(String.valueOf(name.substring(2, name.length()))));
			}
			else
			{
				vp.setPlayerName("Gene");
			}			

			symbol.setPlayerName(vp.getPlayerName());
			
			vp.setMaterial("DNA");
			vp.setMaterial_no(symbol.getMaterialNo());
		
			
			vp.setPlayer_massBalance(vp.getDefaultMassBalance());	
			
			vp.setPlayer_decomposition(vp.getDefaultDecomposition());	

			vp.setPlayer_change(vp.getDefaultChange());

			vp.setMaterial_classification(vp.getDefaultMaterialClass());
			
			// Unlike the other methods, the cellular component comes from NetworkConstructor's
			// static values, not from the symbol.
			vp.setCellularComponent(new String(NetworkConstructor.cellularComponent));
			vp.setCellularComponent_no(new String(NetworkConstructor.cellularComponentNo));
			
			vp.setLocation_x(String.valueOf(symbol.getCX()));
			vp.setLocation_y(String.valueOf(symbol.getCY()));	
			
			createSymbol.addElement(vp);	
			if( symbol != null && !symbol.getType().equals("116"))
			{
				vr = new VReaction();
				

				vr.setSpecies_ID(MainPanel.SPECIES_ID);
				vr.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);

				
				vr.setReaction_id(symbol.getReactionID());
				
				// Type "112" gives transcription (attribute 12) and "114" gives protein_synthesis
				// (attribute 14). Any other type leaves the attribute unset.
				if(symbol.getType() != null && symbol.getType().equals("112"))
				{
					vr.setReactionAttribute_no("12");
					vr.setReactionAttribute("transcription");
				}
				else if(symbol.getType() != null && symbol.getType().equals("114"))
				{
					vr.setReactionAttribute_no("14");
					vr.setReactionAttribute("protein_synthesis");
				}
				
				vr.setReaction_layer(vr.getDefaultLayer());
				vr.setLineLocation_x1(String.valueOf(symbol.getEndX()));
				vr.setLineLocation_y1(String.valueOf(symbol.getEndY()));
				EdgePoint ep = symbol.getReaction().getAfterEdgePoint();
				vr.setLineLocation_x2(String.valueOf(ep.getX()));
				vr.setLineLocation_y2(String.valueOf(ep.getY()));
				
				createSymbol.addElement(vr);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		return createSymbol;
	}
	
	/**
	 * Returns two players for one small-molecule option: the pre square as a substrate
	 * (PreReaction) and the after square as a product (AfterReaction), both linked to the option's
	 * attachment reaction. They share the material, the cellular component and the option's
	 * centre. Neither is added to m_vecVPlayer.
	 */
	public Vector createVPlayerOfSmallMolecule(SmallMoleculeOption symbol) throws Exception
	{
		Vector createSymbol = new Vector();

		VPlayer preVPlayer = null;
		VPlayer afterVPlayer = null;
		try
		{
			preVPlayer = new VPlayer();
			afterVPlayer = new VPlayer();
			
			// Used only to make a non-numeric material number throw.
			Integer.parseInt(symbol.getMaterialNo());
			

			preVPlayer.setSpecies_ID(MainPanel.SPECIES_ID);
			afterVPlayer.setSpecies_ID(MainPanel.SPECIES_ID);
			
			preVPlayer.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);
			afterVPlayer.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);
			
			preVPlayer.addReaction_id(symbol.getAttachmentReaction().getID());
			afterVPlayer.addReaction_id(symbol.getAttachmentReaction().getID());
			
			preVPlayer.addTopTag(TOP_TAG_PRE_REACTION);
			afterVPlayer.addTopTag(TOP_TAG_AFTER_REACTION);

			preVPlayer.addOptionTextAll("");
			afterVPlayer.addOptionTextAll("");
			
			preVPlayer.addRegulator_id("");
			afterVPlayer.addRegulator_id("");

			preVPlayer.setPlayer_id(symbol.getPreSmallMoleculeSquare().getID());
			afterVPlayer.setPlayer_id(symbol.getAfterSmallMoleculeSquare().getID());
						
			preVPlayer.setPlayerName(symbol.getPreSmallMoleculeSquare().getPlayerName());
			afterVPlayer.setPlayerName(symbol.getAfterSmallMoleculeSquare().getPlayerName());
			
			preVPlayer.setMaterial("small_molecule");
			afterVPlayer.setMaterial("small_molecule");
			
			preVPlayer.setMaterial_no(symbol.getMaterialNo());
			afterVPlayer.setMaterial_no(symbol.getMaterialNo());
		
			preVPlayer.setPlayer_massBalance(preVPlayer.getDefaultMassBalance());	

			afterVPlayer.setPlayer_massBalance(afterVPlayer.getDefaultMassBalance());	
			
			preVPlayer.setPlayer_decomposition(preVPlayer.getDefaultDecomposition());	
			afterVPlayer.setPlayer_decomposition(afterVPlayer.getDefaultDecomposition());	

			preVPlayer.setPlayer_change(preVPlayer.getDefaultChange());
			afterVPlayer.setPlayer_change(afterVPlayer.getDefaultChange());

			preVPlayer.setMaterial_classification(preVPlayer.getDefaultMaterialClass());
			afterVPlayer.setMaterial_classification(afterVPlayer.getDefaultMaterialClass());
			
			preVPlayer.setCellularComponent(new String(symbol.getCellularComponent()));
			afterVPlayer.setCellularComponent(new String(symbol.getCellularComponent()));
			
			preVPlayer.setCellularComponent_no(new String(symbol.getCellularComponentNo()));
			afterVPlayer.setCellularComponent_no(new String(symbol.getCellularComponentNo()));
			
			preVPlayer.setLocation_x(String.valueOf(symbol.getCX()));
			afterVPlayer.setLocation_x(String.valueOf(symbol.getCX()));
			
			preVPlayer.setLocation_y(String.valueOf(symbol.getCY()));
			afterVPlayer.setLocation_y(String.valueOf(symbol.getCY()));
			
			// Line coordinates come from each square's own attachment reaction. Edge point 0 gives
			// x1/y1 and edge point 1 gives x2/y2, both taken from getX2/getY2.
			EdgePoint ep1 = symbol.getPreSmallMoleculeSquare().getAttachmentReaction().getEdgePoint(0);
			preVPlayer.setLineLocation_x1(String.valueOf(ep1.getX2()));
			preVPlayer.setLineLocation_y1(String.valueOf(ep1.getY2()));
			ep1 = symbol.getAfterSmallMoleculeSquare().getAttachmentReaction().getEdgePoint(0);
			afterVPlayer.setLineLocation_x1(String.valueOf(ep1.getX2()));
			afterVPlayer.setLineLocation_y1(String.valueOf(ep1.getY2()));
			
			EdgePoint ep2 = symbol.getPreSmallMoleculeSquare().getAttachmentReaction().getEdgePoint(1);
			preVPlayer.setLineLocation_x2(String.valueOf(ep2.getX2()));
			preVPlayer.setLineLocation_y2(String.valueOf(ep2.getY2()));
			ep2 = symbol.getAfterSmallMoleculeSquare().getAttachmentReaction().getEdgePoint(1);
			afterVPlayer.setLineLocation_x2(String.valueOf(ep2.getX2()));
			afterVPlayer.setLineLocation_y2(String.valueOf(ep2.getY2()));
			
			createSymbol.addElement(preVPlayer);
			createSymbol.addElement(afterVPlayer);
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		return createSymbol;
	}
	
	/**
	 * Adds a player for a text option, but only when the material number is "10". Otherwise it
	 * returns before anything is added. The sign picks the side of the reaction and which number
	 * slot gets the number.
	 */
	public void createVPlayerOfTextOption(TextOptionPlayer symbol) throws Exception
	{
		VPlayer vp = null;
		TextOption to = null;
		
		try
		{
			vp = new VPlayer();
			
			if(!"10".equals(symbol.getMaterialNo()))
			{
				return ;
			}
			
			to = symbol.getTextOption();

			vp.setSpecies_ID(MainPanel.SPECIES_ID);
			vp.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);

			vp.addReaction_id(to.getReactionIf().getID());
			// "+" puts the number in the pre slot with PreReaction, and "-" puts it in the after
			// slot with AfterReaction. Any other sign leaves the tag and both numbers empty.
			if("+".equals(to.getSignCombo()))
			{				
				vp.addTopTag(TOP_TAG_PRE_REACTION);
				vp.addOptionTextString_PreNumber(to.getNumberCombo());
				vp.addOptionTextString_AfterNumber("");
			}
			else if("-".equals(to.getSignCombo()))
			{
				vp.addTopTag(TOP_TAG_AFTER_REACTION);
				vp.addOptionTextString_PreNumber("");
				vp.addOptionTextString_AfterNumber(to.getNumberCombo());
			}
			else
			{
				vp.addTopTag("");
				vp.addOptionTextString_PreNumber("");
				vp.addOptionTextString_AfterNumber("");				
			}
			vp.addRegulator_id("");

			vp.setPlayer_id(symbol.getID());
			
			vp.setPlayerName(to.getPlayerText());

			symbol.setPlayerName(vp.getPlayerName());
			
			vp.setMaterial("text_option");
			vp.setMaterial_no(symbol.getMaterialNo());
		
			
			vp.setPlayer_massBalance(vp.getDefaultMassBalance());	
			
			vp.setPlayer_decomposition(vp.getDefaultDecomposition());	

			vp.setPlayer_change(vp.getDefaultChange());

			vp.setMaterial_classification(vp.getDefaultMaterialClass());
			
			vp.setCellularComponent(new String(symbol.getCellularComponent()));
			vp.setCellularComponent_no(new String(symbol.getCellularComponentNo()));
			
			// The location is fixed at "-1" rather than taken from the symbol's centre.
			vp.setLocation_x("-1");
			vp.setLocation_y("-1");	

			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		m_vecVPlayer.add(vp);
	}
	
	private void printMessge(Object msg)
	{
	}
	private void prinErrorMessge(Object msg)
	{
	}
	
	
	
}
