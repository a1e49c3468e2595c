/*
 * Builds two text forms of one biochemical reaction, a reaction equation and a chemical equation,
 * from player lists, an optional regulator and optional complex player. Callers fill the state
 * through the setters, call generate or generate2, then read getReactionEquation and
 * getChemicalEquation. Subclasses choose the arrow and the validity rule through the abstract
 * hooks. The protected helpers format player lists with coefficients and stamp the id fields. A
 * second set of VBFW helpers builds the same outputs from a VBFWReaction's reactant and product
 * references instead of the player lists.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomainReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedSpecieReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecieReference;
import jp.co.melrodex.bio.cadlive.util.VPlayerIndex;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * Subclasses supply isValidPlayers and both abstract equation builders. Most of them delegate to
 * the arrow-taking overloads here.
 */
public abstract class EquationGenerator {

	/**
	 * Every connector carries its own surrounding spaces, so builders concatenate them directly
	 * with player names.
	 */
	protected static final String PLUS = " + ";
	protected static final String ENZYME = " -() ";
	protected static final String ACTIVATOR = " ->> ";
	protected static final String INHIBITOR = " -|| ";
	protected static final String UNKNOWN_MODIFIER = " ?>> ";
	protected static final String MODIFIER_COMPLEX_ARROW = " <-> ";

	/**
	 * Maps a regulator attribute to the connector placed between the regulator name and the rest
	 * of the equation. It holds four keys. A lookup of any other attribute returns null, which
	 * StringBuffer.append writes as the text "null".
	 */
	protected static Hashtable regulatorConjunctionTable = new Hashtable(); //Regulator生成時にREとRGを結合する際に使用
	static {
       regulatorConjunctionTable.put("enzyme", ENZYME);
       regulatorConjunctionTable.put("activator", ACTIVATOR);
       regulatorConjunctionTable.put("inhibitor", INHIBITOR);
       regulatorConjunctionTable.put("unknown_modifier", UNKNOWN_MODIFIER);
    }
    /**
     * A coefficient or stoichiometry equal to this string is not written, so "1A" appears as "A".
     */
    protected static final String IGNORE_COEFFICIENT = "1";
	//-------------------------------------------------------------
	//variables
	protected VReaction vreaction;
	/**
	 * Read only by the VBFW builders and their default-setting helpers. The other builders use
	 * vreaction and vregulator instead.
	 */
	protected VBFWReaction vBFWreaction;
	protected VRegulator vregulator;
	/**
	 * Both lists hold VPlayerIndex entries, which addPlayer casts on each read.
	 */
	protected Vector prePlayerList;
	protected Vector afterPlayerList;
	protected VPlayerIndex regulatorPlayer;
	/**
	 * When set alongside regulatorPlayer, the chemical equation is written as a two-step binding
	 * through this complex.
	 */
	protected VPlayerIndex regulatorComplexPlayer;

	/**
	 * These output objects are reused: a builder fills the existing object rather than creating a
	 * new one. A caller that keeps a reference from an earlier run sees it overwritten by the next
	 * run.
	 */
	protected VReactionEquation reactionEquation;
	protected VChemicalEquation chemicalEquation;

	//-------------------------------------------------------------
	//constructor
	public EquationGenerator(){

	}

	public VReaction getReaction(){
		return this.vreaction;
	}

	public void setReaction(VReaction vreaction){
		this.vreaction = vreaction;
	}

	public void setBFWReaction(VBFWReaction vBFWreaction){
		this.vBFWreaction = vBFWreaction;
	}

	public VRegulator getRegulator(){
		return this.vregulator;
	}

	public void setRegulator(VRegulator vregulator){
		this.vregulator = vregulator;
	}

	public Vector getPrePlayer(){
		return this.prePlayerList;
	}

	public void setPrePlayer(Vector prePlayerList){
		this.prePlayerList = prePlayerList;
	}

	public Vector getAfterPlayer(){
		return this.afterPlayerList;
	}

	public void setAfterPlayer(Vector afterPlayerList){
		this.afterPlayerList = afterPlayerList;
	}

	public VPlayerIndex getRegulatorPlayer(){
		return this.regulatorPlayer;
	}

	public void setRegulatorPlayer(VPlayerIndex regulatorPlayer){
		this.regulatorPlayer = regulatorPlayer;
	}

	public VPlayerIndex getRegulatorComplexPlayer(){
		return this.regulatorComplexPlayer;
	}

	public void setRegulatorComplexPlayer(VPlayerIndex regulatorComplexPlayer){
		this.regulatorComplexPlayer = regulatorComplexPlayer;
	}

	public VReactionEquation getReactionEquation(){
		return this.reactionEquation;
	}

	public void setReactionEquation(VReactionEquation reactionEquation){
		this.reactionEquation = reactionEquation;
	}

	public VChemicalEquation getChemicalEquation(){
		return this.chemicalEquation;
	}

	public void setChemicalEquation(VChemicalEquation chemicalEquation){
		this.chemicalEquation = chemicalEquation;
	}

	//-------------------------------------------------------------
	//method
	public boolean generate(){
		// The reaction equation is built before the chemical one. On failure both outputs are
		// nulled, so a stale result from an earlier call cannot be read back.
		if(isValidPlayers()){
			generateReactionEquation();
			generateChemicalEquation();
			return true;
		}
		else{
			//player が揃わない場合には、インスタンス変数の初期化を行い、falseを返す。
			this.reactionEquation = null;
			this.chemicalEquation = null;
			return false;
		}
	}

	/**
	 * Same as generate but uses generateChemicalEquation2. In this class that hook does nothing,
	 * so chemicalEquation keeps whatever it held unless a subclass overrides the hook.
	 */
	public boolean generate2(){
		if(isValidPlayers()){
			generateReactionEquation();
			generateChemicalEquation2();
			return true;
		}
		else{
			//player が揃わない場合には、インスタンス変数の初期化を行い、falseを返す。
			this.reactionEquation = null;
			this.chemicalEquation = null;
			return false;
		}
	}

	protected abstract void generateReactionEquation();

	/**
	 * Writes the optional regulator prefix, then the pre players, the arrow and the after players.
	 * For example, regulator E with attribute "enzyme", pre A, after B and arrow " > " gives "E
	 * -() A > B".
	 */
	protected void generateReactionEquation(String arrow){
		StringBuffer equationBuff = new StringBuffer("");

		if(regulatorPlayer != null){
			equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
			// Requires vregulator to be set whenever regulatorPlayer is set.
			equationBuff.append((String)regulatorConjunctionTable.get(vregulator.getRegulator_attribute()));
		}

		addPlayer(equationBuff, prePlayerList);
		equationBuff.append(arrow);
		addPlayer(equationBuff, afterPlayerList);

		if(reactionEquation == null) reactionEquation = new VReactionEquation();
		// The id fields are set before the attribute and text, and are overwritten on every run.
		setDefaultVReactionEquation(reactionEquation);
		reactionEquation.setEquation_attribute(vreaction.getReactionAttribute());
		reactionEquation.setReactionEquation(equationBuff.toString());

	}

	/**
	 * Builds "reactants arrow products" from the VBFW reaction's reference lists. It uses no
	 * regulator prefix, and the attribute comes from the reaction type.
	 */
	protected void generateVBFWReactionEquation(String arrow){
		StringBuffer equationBuff = new StringBuffer("");

		addBFWPlayer(equationBuff, vBFWreaction.getListOfReactants());
		equationBuff.append(arrow);
		addBFWPlayer(equationBuff, vBFWreaction.getListOfProducts());

		if(reactionEquation == null) reactionEquation = new VReactionEquation();
		setDefaultVBFWReactionEquation(reactionEquation);
		reactionEquation.setEquation_attribute(vBFWreaction.getReactionType());
		reactionEquation.setReactionEquation(equationBuff.toString());
	}

	protected abstract void generateChemicalEquation();

	/**
	 * Three cases. With no regulator player the text is "pre arrow after". With both a regulator
	 * and a complex player it is "E + A <-> EA > E + B" for enzyme E, pre A, complex EA, after B
	 * and arrow " > ". With a regulator but no complex player the text stays empty.
	 */
	protected void generateChemicalEquation(String arrow){
		StringBuffer equationBuff = new StringBuffer("");

		if(regulatorPlayer == null){
			addPlayer(equationBuff, prePlayerList);
			equationBuff.append(arrow);
			addPlayer(equationBuff, afterPlayerList);
		}else{
			if(regulatorComplexPlayer != null){
				equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
				equationBuff.append(PLUS);
				addPlayer(equationBuff, prePlayerList);
				equationBuff.append(MODIFIER_COMPLEX_ARROW);
				equationBuff.append(regulatorComplexPlayer.getVPlayer().getPlayerName());
				equationBuff.append(arrow);
				equationBuff.append(regulatorPlayer.getVPlayer().getPlayerName());
				equationBuff.append(PLUS);
				addPlayer(equationBuff, afterPlayerList);
			}
		}

		if(chemicalEquation == null) chemicalEquation = new VChemicalEquation();
		setDefaultVChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute(vreaction.getReactionAttribute());
		chemicalEquation.setChemicalEquation(equationBuff.toString());

	}

	protected void generateVBFWChemicalEquation(String arrow){
		StringBuffer equationBuff = new StringBuffer("");

		addBFWPlayer(equationBuff, vBFWreaction.getListOfReactants());
		equationBuff.append(arrow);
		addBFWPlayer(equationBuff, vBFWreaction.getListOfProducts());

		if(chemicalEquation == null) chemicalEquation = new VChemicalEquation();
		setDefaultVBFWChemicalEquation(chemicalEquation);
		chemicalEquation.setEquation_attribute(vBFWreaction.getReactionType());
		chemicalEquation.setChemicalEquation(equationBuff.toString());
	}

	/**
	 * Default hook for generate2, left empty so only subclasses that need it produce a chemical
	 * equation there.
	 */
	protected void generateChemicalEquation2(){}

	/**
	 * Joins players with " + ", each optionally prefixed by its coefficient with no space. Players
	 * A with coefficient "2" and B with "1" give "2A + B". A null list adds nothing.
	 */
	protected void addPlayer(StringBuffer equationBuff, Vector playerIndexList){

		if(playerIndexList == null) return;

		for(int i = 0; i < playerIndexList.size(); i++){

			if(i != 0) equationBuff.append(PLUS);

			VPlayerIndex vplayerIndex = (VPlayerIndex)playerIndexList.get(i);
			VPlayer vplayer = vplayerIndex.getVPlayer();
			String coefficient = "";
			// The player's tag at this index decides whether the coefficient comes from the
			// pre-reaction or after-reaction number list. Any other tag leaves the coefficient
			// empty.
			String topTag = (String)vplayer.getTopTag().get(vplayerIndex.getIDIndex());
			if(topTag.equals("PreReaction")){
				coefficient = (String)vplayer.getOptionTextString_PreNumber().get(vplayerIndex.getIDIndex());
			}else if(topTag.equals("AfterReaction")){
				coefficient = (String)vplayer.getOptionTextString_AfterNumber().get(vplayerIndex.getIDIndex());
			}
			if(!coefficient.equals(IGNORE_COEFFICIENT)) equationBuff.append(coefficient);

			equationBuff.append(vplayer.getPlayerName());
		}
	}

	/**
	 * Joins VBFW references with " + ", resolving each to a display name through the player table
	 * or the current VModel. A reference whose target cannot be found is skipped entirely and adds
	 * no separator.
	 */
	protected void addBFWPlayer(StringBuffer equationBuff, Vector vecReference){

		if(vecReference == null) return;

		VModel vModel = VModelMGR.instance().getVModel();
		boolean added = false;

		for(int i = 0; i < vecReference.size(); i++){

			// The position is recorded before the stoichiometry is appended, so the separator
			// inserted later lands before the coefficient. Reactants "2A" and "B" therefore give
			// "2A + B", not "2A + B" with the sign after the 2.
			int mark = equationBuff.length();
			String name = "";

			ReferenceIF reference = (ReferenceIF)vecReference.get(i);
			if(reference.getReferenceType() == ReferenceIF.SPECIE_TYPE){
				VSpecieReference sp = (VSpecieReference)reference;
				VPlayer specie = VPlayer.getVPlayer(sp.getAdditionalSpecieID(), MainPanel.commPlayer);
				// The continue comes before the added flag is set, so a missing first entry does
				// not produce a leading " + ".
				if(specie == null) continue;
				name = specie.getPlayerName();
				if(sp.getStoichiometry() != null && !sp.getStoichiometry().equals(IGNORE_COEFFICIENT)) equationBuff.append(sp.getStoichiometry());
			}else if(reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE){
				VBFWNodeReference node = (VBFWNodeReference)reference;
				VBFWNode vNode = vModel.getTableOfVBFWNodes(node.getAdditionalNodeID());
				if(vNode == null) continue;
				name = vNode.getName();
				if(node.getStoichiometry() != null && !node.getStoichiometry().equals(IGNORE_COEFFICIENT)) equationBuff.append(node.getStoichiometry());
			}else if(reference.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE){
				VBFWDomainReference domain = (VBFWDomainReference)reference;
				VBFWDomain vDomain = vModel.getVBFWDomain(domain.getDomainID());
				if(vDomain == null) continue;
				name = vDomain.getName();
				if(domain.getStoichiometry() != null && !domain.getStoichiometry().equals(IGNORE_COEFFICIENT)) equationBuff.append(domain.getStoichiometry());
			}else if(reference.getReferenceType() == ReferenceIF.BFW_LINKED_NODE_TYPE){
				VBFWLinkedNodeReference node = (VBFWLinkedNodeReference)reference;
				VBFWNode vNode = vModel.getTableOfVBFWNodes(node.getAdditionalNodeID());
				if(vNode == null) continue;
				name = vNode.getName();
				if(node.getStoichiometry() != null && !node.getStoichiometry().equals(IGNORE_COEFFICIENT)) equationBuff.append(node.getStoichiometry());
			}else if(reference.getReferenceType() == ReferenceIF.BFW_LINKED_SPECIE_TYPE){
				VBFWLinkedSpecieReference sp = (VBFWLinkedSpecieReference)reference;
				VPlayer specie = VPlayer.getVPlayer(sp.getAdditionalSpecieID(), MainPanel.commPlayer);
				if(specie == null) continue;
				name = specie.getPlayerName();
				if(sp.getStoichiometry() != null && !sp.getStoichiometry().equals(IGNORE_COEFFICIENT)) equationBuff.append(sp.getStoichiometry());
			}

			// The separator is inserted only from the second written entry on. The inserted
			// separator goes in front of the coefficient already appended for this entry.
			if(added) equationBuff.insert(mark, PLUS);
			added = true;
			equationBuff.append(name);
		}
	}


	/**
	 * Unlike the generate path, this returns a fresh object each call.
	 */
	protected VReactionEquation makeDefaultVReactionEquation(){
		VReactionEquation vreactionEquation = new VReactionEquation();
		setDefaultVReactionEquation(vreactionEquation);
		return vreactionEquation;
	}

	/**
	 * Species and biological process ids are fixed at "sp1" and "bp1". The reaction id comes from
	 * vreaction, or from vregulator when vreaction is null. The reaction name is derived from the
	 * regulator id when one exists, otherwise from the reaction id.
	 */
	protected void setDefaultVReactionEquation(VReactionEquation vreactionEquation){
		vreactionEquation.setSpecies_ID("sp1");
		vreactionEquation.setBiologicalProcess_ID("bp1");
		// At least one of vreaction and vregulator must be set here.
		if(vreaction == null){
			vreactionEquation.setReaction_id(vregulator.getReaction_id());
		}else{
			vreactionEquation.setReaction_id(vreaction.getReaction_id());
		}

		if(vregulator != null){
			vreactionEquation.setRegulator_id(vregulator.getRegulator_id());
		}else{
			vreactionEquation.setRegulator_id(null);
		}

		if(vreactionEquation.getRegulator_id() != null){
			// The regulator id is passed to StringTool.replaceString with "rg" and "#" to form the
			// name.
			vreactionEquation.setReaction_name(StringTool.replaceString(vreactionEquation.getRegulator_id(), "rg", "#"));
		}else{
			vreactionEquation.setReaction_name(StringTool.replaceString(vreactionEquation.getReaction_id(), "re", "#"));
		}
	}

	/**
	 * VBFW reactions carry no regulator, so the regulator id is always null here. The name is
	 * derived from the reaction's additional id through StringTool.replaceString with "re" and
	 * "#".
	 */
	protected void setDefaultVBFWReactionEquation(VReactionEquation vreactionEquation){
		vreactionEquation.setSpecies_ID("sp1");
		vreactionEquation.setBiologicalProcess_ID("bp1");
		vreactionEquation.setReaction_id(vBFWreaction.getAdditionalReactionID());
		vreactionEquation.setRegulator_id(null);
		vreactionEquation.setReaction_name(StringTool.replaceString(vreactionEquation.getReaction_id(), "re", "#"));
	}

	protected VChemicalEquation makeDefaultVChemicalEquation(){
		VChemicalEquation vchemicalEquation = new VChemicalEquation();
		setDefaultVChemicalEquation(vchemicalEquation);
		return vchemicalEquation;
	}

	/**
	 * Mirrors setDefaultVReactionEquation field for field for the chemical equation object.
	 */
	protected void setDefaultVChemicalEquation(VChemicalEquation vchemicalEquation){
		vchemicalEquation.setSpecies_ID("sp1");
		vchemicalEquation.setBiologicalProcess_ID("bp1");

		if(vreaction == null){
			vchemicalEquation.setReaction_id(vregulator.getReaction_id());
		}else{
			vchemicalEquation.setReaction_id(vreaction.getReaction_id());
		}

		if(vregulator != null){
			vchemicalEquation.setRegulator_id(vregulator.getRegulator_id());
		}else{
			vchemicalEquation.setRegulator_id(null);
		}

		if(vchemicalEquation.getRegulator_id() != null){
			vchemicalEquation.setReaction_name(StringTool.replaceString(vchemicalEquation.getRegulator_id(), "rg", "#"));
		}else{
			vchemicalEquation.setReaction_name(StringTool.replaceString(vchemicalEquation.getReaction_id(), "re", "#"));
		}
	}

	/**
	 * Mirrors setDefaultVBFWReactionEquation for the chemical equation object.
	 */
	protected void setDefaultVBFWChemicalEquation(VChemicalEquation vchemicalEquation){
		vchemicalEquation.setSpecies_ID("sp1");
		vchemicalEquation.setBiologicalProcess_ID("bp1");
		vchemicalEquation.setReaction_id(vBFWreaction.getAdditionalReactionID());
		vchemicalEquation.setRegulator_id(null);
		vchemicalEquation.setReaction_name(StringTool.replaceString(vchemicalEquation.getReaction_id(), "re", "#"));
	}

	/**
	 * Decides whether generate builds the equations or nulls both outputs and returns false.
	 */
	protected abstract boolean isValidPlayers();

}
