/*
 * Builds two text forms of a reaction, a reaction equation and a chemical equation, from a
 * reaction, an optional regulator and lists of player indexes that callers pass in through the
 * setters. generate() first asks the subclass check isValidPlayers(); on success the subclass
 * fills both results, typically through the arrow-taking helpers here, and on failure both results
 * are set to null and false is returned. Both helpers join players through addPlayer and refill
 * ids and names through the setDefault methods. The helpers read the fields directly, so every
 * input must be set before generate is called.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.util.VPlayerIndex;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.util.misc.StringTool;

public abstract class EquationGenerator
{
	/* 固定文字列 */
	protected static final String PLUS = " + ";
	protected static final String ENZYME = " -() ";
	protected static final String ACTIVATOR = " ->> ";
	protected static final String INHIBITOR = " -|| ";
	protected static final String MODIFIER_COMPLEX_ARROW = " <-> ";
	/**
	 * Maps a regulator attribute to the connector written after the regulator name in the reaction
	 * equation; an attribute missing from the table yields null, which StringBuffer.append writes
	 * as the text "null".
	 */
	protected static Hashtable regulatorConjunctionTable = new Hashtable();
	static
	{
		regulatorConjunctionTable.put("enzyme", ENZYME);
		regulatorConjunctionTable.put("activator", ACTIVATOR);
		regulatorConjunctionTable.put("inhibitor", INHIBITOR);
	}
	/**
	 * number=空欄または１の場合では、数値を補完しない
	 */
	protected static final String IGNORE_COEFFICIENT = "1";
	
	/* これら変数へはsetterでセットされる */
	protected VReaction vreaction;
	protected VRegulator vregulator;
	/**
	 * Holds VPlayerIndex elements (addPlayer casts them); a null list contributes nothing to
	 * either equation.
	 */
	protected Vector prePlayerList;
	protected Vector afterPlayerList;
	/**
	 * Whether this is null chooses between the plain and the regulated forms in both equation
	 * builders.
	 */
	protected VPlayerIndex regulatorPlayer;
	protected VPlayerIndex regulatorComplexPlayer;
	
	/* これら変数の実体がgenerate()以降に生成される */
	protected VReactionEquation reactionEquation;
	protected VChemicalEquation chemicalEquation;
	
	
	public VReaction getReaction(){ return vreaction; }
	public void setReaction(VReaction _vreaction) { vreaction = _vreaction; }
	public VRegulator getRegulator(){ return vregulator; }
	public void setRegulator(VRegulator _vregulator){ vregulator = _vregulator; }
	public Vector getPrePlayer(){ return prePlayerList; }
	public void setPrePlayer(Vector _prePlayerList){ prePlayerList = _prePlayerList; }
	public Vector getAfterPlayer(){ return afterPlayerList; }
	public void setAfterPlayer(Vector _afterPlayerList){ afterPlayerList = _afterPlayerList; }
	public VPlayerIndex getRegulatorPlayer(){ return regulatorPlayer; }
	public void setRegulatorPlayer(VPlayerIndex _regulatorPlayer){ regulatorPlayer = _regulatorPlayer; }
	public VPlayerIndex getRegulatorComplexPlayer(){ return regulatorComplexPlayer; }
	public void setRegulatorComplexPlayer(VPlayerIndex _regulatorComplexPlayer){ regulatorComplexPlayer = _regulatorComplexPlayer; }
	public VReactionEquation getReactionEquation(){ return reactionEquation; }
	public void setReactionEquation(VReactionEquation _reactionEquation){ reactionEquation = _reactionEquation; }
	public VChemicalEquation getChemicalEquation(){ return chemicalEquation; }
	public void setChemicalEquation(VChemicalEquation _chemicalEquation){ chemicalEquation = _chemicalEquation; }
	
	
	public boolean generate()
	{
		if ( isValidPlayers() )
		{
			generateReactionEquation();
			generateChemicalEquation();
		}
		else
		{
			reactionEquation = null;
			chemicalEquation = null;
			return false;
		}
		
		return true;
	}
	
	/**
	 * Same gate as generate(), but the chemical side goes through generateChemicalEquation2, which
	 * does nothing in this class, so chemicalEquation keeps its previous value unless a subclass
	 * overrides it.
	 */
	public boolean generate2()
	{
		if ( isValidPlayers() )
		{
			generateReactionEquation();
			generateChemicalEquation2();
		}
		else
		{
			reactionEquation = null;
			chemicalEquation = null;
			return false;
		}
		
		return true;
	}
	
	protected abstract void generateReactionEquation();
	
	/**
	 * Example with regulator "E" of attribute "enzyme", pre list A and B, an arrow of " => " and
	 * after list C: the result is "E -() A + B => C"; a set regulatorPlayer needs vregulator set
	 * too, and vreaction must be set for the attribute.
	 */
	protected void generateReactionEquation(String arrow)
	{
		StringBuffer equationBuff = new StringBuffer("");
		
		// regulator
		if ( regulatorPlayer != null )
		{
			equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
			equationBuff.append(regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		}
		// before
		addPlayer(equationBuff, prePlayerList);
		// process
		equationBuff.append(arrow);
		// after
		addPlayer(equationBuff, afterPlayerList);
		
		// Reuses an existing result object instead of replacing it, so the ids, name, attribute
		// and text are all overwritten in place.
		if (reactionEquation == null)
		{
			reactionEquation = new VReactionEquation();
		}
		setDefaultVReactionEquation(reactionEquation);
		reactionEquation.setEquation_attribute(vreaction.getReactionAttribute());
		reactionEquation.setReactionEquation(equationBuff.toString());
	}
	
	protected abstract void generateChemicalEquation();
	
	protected void generateChemicalEquation(String arrow)
	{
		StringBuffer equationBuff = new StringBuffer("");
		
		// With a regulator but no complex player, neither branch appends anything, so the chemical
		// equation text becomes an empty string.
		if( regulatorPlayer == null )
		{
			// before
			addPlayer(equationBuff, prePlayerList);
			// process
			equationBuff.append(arrow);
			// after
			addPlayer(equationBuff, afterPlayerList);
		}
		else
		{
			// Example with regulator E, pre S, complex ES, arrow " => " and after P: the result is
			// "E + S <-> ES => E + P", with the regulator shown binding and then being released.
			if ( regulatorComplexPlayer != null )
			{
				// regulator
				equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
				equationBuff.append(PLUS);
				// before
				addPlayer(equationBuff, prePlayerList);
				// complex arrow
				equationBuff.append(MODIFIER_COMPLEX_ARROW);
				// complex
				equationBuff.append(regulatorComplexPlayer.getVPlayer().getPlayerName());
				// process
				equationBuff.append(arrow);
				// regulator
				equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
				equationBuff.append(PLUS);
				// after
				addPlayer(equationBuff, afterPlayerList);
			}
		}
		
		if (chemicalEquation == null)
		{
			chemicalEquation = new VChemicalEquation();
		}
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute(vreaction.getReactionAttribute());
		chemicalEquation.setChemicalEquation(equationBuff.toString());
	}
	
	protected void generateChemicalEquation2()
	{
	}
	
	/**
	 * Each index selects, by getIDIndex, one entry of the player's top tag list; a "PreReaction"
	 * tag takes the coefficient from the pre number list, an "AfterReaction" tag from the after
	 * number list, and any other tag gets no coefficient. A coefficient of "1" is dropped, while
	 * others are written with no space, so "2" and H2O give "2H2O".
	 */
	protected void addPlayer(StringBuffer equationBuff, Vector playerIndexList)
	{
		if ( playerIndexList == null )
		{
			return;
		}
		
		for (int i=0; i<playerIndexList.size(); i++)
		{
			if ( i != 0 )
			{
				equationBuff.append(PLUS);
			}
			
			VPlayerIndex vplayerIndex = (VPlayerIndex)playerIndexList.get(i);
			VPlayer vplayer = vplayerIndex.getVPlayer();
			
			String coefficient = "";
			String topTag = (String)vplayer.getTopTag().get(vplayerIndex.getIDIndex());
			if (topTag.equals("PreReaction"))
			{
				coefficient = (String)vplayer.getOptionTextString_PreNumber().get(vplayerIndex.getIDIndex());
			}
			else if (topTag.equals("AfterReaction"))
			{
				coefficient = (String)vplayer.getOptionTextString_AfterNumber().get(vplayerIndex.getIDIndex());
			}
			if ( !coefficient.equals(IGNORE_COEFFICIENT) )
			{
				equationBuff.append(coefficient);
			}
			
			equationBuff.append(vplayer.getPlayerName());
		}
	}
	
	/**
	 * Returns a fresh object carrying only the default ids and name, with no equation text.
	 */
	protected VReactionEquation makeDefaultVReactionEquation()
	{
		VReactionEquation vreactionEquation = new VReactionEquation();
		setDefaultVReactionEquation(vreactionEquation);
		return vreactionEquation;
	}
	/**
	 * Species and process ids are fixed as "sp1" and "bp1". The reaction id comes from vreaction,
	 * or from the regulator when there is no reaction, so at least one of them must be set. The
	 * name is built by StringTool.replaceString, using the regulator id with "rg" and "#" when a
	 * regulator id exists, and otherwise the reaction id with "re" and "#".
	 */
	protected void setDefaultVReactionEquation(VReactionEquation vreactionEquation)
	{
		vreactionEquation.setSpecies_ID("sp1");
		vreactionEquation.setBiologicalProcess_ID("bp1");
		
		if (vreaction == null)
		{
			vreactionEquation.setReaction_id(vregulator.getReaction_id());
		}
		else
		{
			vreactionEquation.setReaction_id(vreaction.getReaction_id());
		}
		if(vregulator!=null)
		{
			vreactionEquation.setRegulator_id(vregulator.getRegulator_id());
		}
		else
		{
			vreactionEquation.setRegulator_id(null);
		}
		
		if(vreactionEquation.getRegulator_id()!=null)
		{
			vreactionEquation.setReaction_name(StringTool.replaceString(vreactionEquation.getRegulator_id(), "rg", "#"));
		}
		else
		{
			vreactionEquation.setReaction_name(StringTool.replaceString(vreactionEquation.getReaction_id(), "re", "#"));
		
		}
	}
	
	protected VChemicalEquation makeDefaultVChemicalEquation()
	{
		VChemicalEquation vchemicalEquation = new VChemicalEquation();
		setDefaultVChemicalEquation(vchemicalEquation);
		return vchemicalEquation;
	}
	
	/**
	 * Fills the chemical equation with the same defaults and the same reaction id, regulator id
	 * and name rules as setDefaultVReactionEquation.
	 */
	protected void setDefaultVChemicalEquation(VChemicalEquation vchemicalEquation)
	{
		vchemicalEquation.setSpecies_ID("sp1");
		vchemicalEquation.setBiologicalProcess_ID("bp1");
		
		if (vreaction == null)
		{
			vchemicalEquation.setReaction_id(vregulator.getReaction_id());
		}
		else
		{
			vchemicalEquation.setReaction_id(vreaction.getReaction_id());
		}
		if(vregulator!=null)
		{
			vchemicalEquation.setRegulator_id(vregulator.getRegulator_id());
		}
		else
		{
			vchemicalEquation.setRegulator_id(null);
		}
		if(vchemicalEquation.getRegulator_id()!=null)
		{
			vchemicalEquation.setReaction_name(StringTool.replaceString(vchemicalEquation.getRegulator_id(), "rg", "#"));
		}
		else
		{
			vchemicalEquation.setReaction_name(StringTool.replaceString(vchemicalEquation.getReaction_id(), "re", "#"));
		
		}
	}
	
	
	/**
	 * Gate used by generate() and generate2(); when it returns false, neither equation builder
	 * runs.
	 */
	protected abstract boolean isValidPlayers();
}
