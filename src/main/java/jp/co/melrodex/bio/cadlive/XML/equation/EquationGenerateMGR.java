/*
 * Generates equation text for a model's reactions by mapping each reaction type string to a shared
 * generator instance held in a static table. makeEquation walks the reaction list and collects the
 * reactions that share a group ID. For each member it decides whether the group allows conversion,
 * then asks the matching generator to build that reaction's equations. It then runs the same pass
 * over the virtual-compound (BFW) reactions, which skip the convertibility check. The string-based
 * methods at the end bypass reaction objects and go straight to the generator for a type, and
 * every call reads the lists the constructor stored.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Equation;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;

public class EquationGenerateMGR {
	
	/**
	 * Keys are reaction type strings as stored on reactions, and every lookup casts the value to
	 * EquationGenerator. A type absent from the table gives null from Hashtable.get. The transport
	 * and option_transport keys map to the same generator instance, so both types are handled by
	 * one object.
	 */
	public static Hashtable generatorTable = new Hashtable();
	static {
		generatorTable.put("binding", BindingEquation.instance());
		generatorTable.put("binding_with_stoichiometric_changes", BindingChemEquation.instance());
		generatorTable.put("homo_association_or_modification", AssociationEquation.instance());
		generatorTable.put("homo_association_or_modification_with_stoichiometric_changes", AssociationChemEquation.instance());
		generatorTable.put("elimination", EliminationEquation.instance());
		generatorTable.put("elimination_with_stoichiometric_changes", EliminationChemEquation.instance());
		generatorTable.put("reversible_conversion", RevConversionEquation.instance());
		generatorTable.put("irreversible_conversion", IrevConversionEquation.instance());
		generatorTable.put("reversible_conversion_regarding_multicomponent", RevConversionMultiEquation.instance());
		generatorTable.put("irreversible_conversion_regarding_multicomponent", IrevConversionMultiEquation.instance());
		generatorTable.put("transport", TransportEquation.instance());
		generatorTable.put("option_transport", TransportEquation.instance());
		generatorTable.put("transcription", TranscriptionEquation.instance());
		generatorTable.put("translation", TranslationEquation.instance());
		generatorTable.put("degradation", DegradationEquation.instance());
		generatorTable.put("unknown_reaction", UnknownReactionEquation.instance());
		generatorTable.put("inhibition_of_specie", InhibitionOfSpecieEquation.instance());
		generatorTable.put("activation_of_specie", ActivationOfSpecieEquation.instance());
		generatorTable.put("inhibition_of_modifier", InhibitionOfModifierEquation.instance());
		generatorTable.put("activation_of_modifier", ActivationOfModifierEquation.instance());
		generatorTable.put("unknown_modifier_of_specie", UnknownModifierOfSpecieEquation.instance());
		generatorTable.put("unknown_modification_of_modifier", UnknownModifierOfModifierEquation.instance());
		generatorTable.put("virtual_binding", VirtualBindingEquation.instance());
		generatorTable.put("virtual_binding_with_stoichiometric_changes", VirtualBindingChemEquation.instance());
		generatorTable.put("virtual_homo_association_or_modification", VirtualAssociationEquation.instance());
		generatorTable.put("virtual_homo_association_or_modification_with_stoichiometric_changes", VirtualAssociationChemEquation.instance());
		generatorTable.put("virtual_elimination", VirtualEliminationEquation.instance());
		generatorTable.put("virtual_elimination_with_stoichiometric_changes", VirtualEliminationChemEquation.instance());
	}
	
	/**
	 * The species list is what generators and the black_box check resolve specie IDs against.
	 */
	private Vector reactionList;
	private Vector specieList;
	
	/**
	 * These stay null when the two-argument constructor is used, in which case makeBFWEquation
	 * returns at once.
	 */
	private Vector bfwReactionList;
	private Vector dividedSpecieList;
	private Vector bfwNodelist;
	private Vector bfwInnerLinkList;
	
	public EquationGenerateMGR(Vector reactionList, Vector specieList) {
		this.reactionList = reactionList;
		this.specieList = specieList;
	}
	
	public EquationGenerateMGR(Vector reactionList, Vector specieList,
			Vector bfwReactionList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
		this.reactionList = reactionList;
		this.specieList = specieList;
		
		this.bfwReactionList = bfwReactionList;
		this.dividedSpecieList = dividedSpecieList;
		this.bfwNodelist = bfwNodelist;
		this.bfwInnerLinkList = bfwInnerLinkList;
	}
	
	/**
	 * 化学反応式を、生成します。
	 */
	public void makeEquation() {
		
		Vector processedGroupIDList = new Vector(this.reactionList.size());
		
		for(int i=0; i < this.reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			
			if(isDuplication(processedGroupIDList, reaction) == true) {
				continue;
			}
			
			// Gathers the whole group so that the convertibility check below can look at all of
			// the group's members together.
			Vector reactionListByGroup = Reaction.getReactionByGroupID(this.reactionList, reaction.getGroupID());
			
			makeEquation(reactionListByGroup);
			
		}
		
		// Runs after the model reactions are done, so one makeEquation call covers both passes.
		// makeBFWEquation is also public and can be called on its own.
		makeBFWEquation();
	}
	
	/**
	 * 仮想化合物の化学反応式を、生成します。
	 */
	public void makeBFWEquation() {
		// Covers the two-argument constructor, where the BFW list stays null, and also an empty
		// list.
		if(this.bfwReactionList == null || this.bfwReactionList.size() < 1) {
			return;
		}
		
		Vector processedGroupIDList = new Vector(this.bfwReactionList.size());
		
		for(int i = 0; i < this.bfwReactionList.size(); i++) {
			BFWReaction reaction = (BFWReaction)this.bfwReactionList.get(i);
			
			if(isDuplication(processedGroupIDList, reaction) == true) {
				continue;
			}
			
			Vector reactionListByGroup = BFWReaction.getBFWReactionByGroupID(this.bfwReactionList, reaction.getGroupID());		
			
			makeBFWEquation(reactionListByGroup);
		}
	}
	
	/**
	 * 処理済の群ＩＤリストに、反応の群ＩＤが含まれるか否かを返します。
	 */
	private boolean isDuplication(Vector groupIDList, Reaction reaction) {
		for(int i=0; i < groupIDList.size(); i++) {
			Integer groupID = (Integer)groupIDList.get(i);
			if(groupID.intValue() == reaction.getGroupID()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same scan as the Reaction overload, applied to virtual-compound reactions.
	 */
	private boolean isDuplication(Vector groupIDList, BFWReaction reaction) {
		for(int i=0; i < groupIDList.size(); i++) {
			Integer groupID = (Integer)groupIDList.get(i);
			if(groupID.intValue() == reaction.getGroupID()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 群関係にある反応単位で、反応が変換可能(=true)か否かを判断します。
	 */
	private boolean isConvertibleByGroup(int groupIndex, Vector reactionListByGroup) {
		/* 化学反応式を変換できるか否かの判断基準
		 * 
		 * 0．種に対する修飾の場合
		 *    0-1 反応Ａが、種の阻害、活性化または、unknownの修飾の場合は、変換しない。
		 * 
		 * 1．unknown の反応が、含まれている場合
		 *    1-1 反応Ａと同じ反応群に、unknownの反応または、unknownの修飾子の修飾がある場合、変換しない。
		 * 
		 * 2．修飾の修飾が、存在する場合
		 *    2-1 転写・タンパク質合成反応の場合は、修飾の修飾があれば、変換しない。
		 *    2-2 反応Ａが、修飾子の阻害または、活性化の場合は、変換しない。
		 * 
		 * 3．基準，ロールが、black_boxの場合
		 *    3-1 任意のリンク対象の種が、black_boxの場合は、変換しない。
		 */
		Reaction targetReaction = (Reaction)reactionListByGroup.get(groupIndex);
		// Ends up as the last group member that is not a modifier-of-modifier reaction. Its type
		// decides the transcription/translation rule after the loop.
		Reaction mainReaction = null;
		boolean hasModifierOfModifier = false;
		
		// 0-1 反応Ａが、種の阻害、活性化または、unknownの修飾の場合は、変換しない。
		if(targetReaction.getReactionType().equals("inhibition_of_specie") == true || 
		   targetReaction.getReactionType().equals("activation_of_specie") == true || 
		   targetReaction.getReactionType().equals("unknown_modifier_of_specie") == true) {
			return false;
		}
		
		// Any member can veto the whole group. An unknown reaction or unknown modification
		// anywhere returns false for every target index. So does a black_box specie among any
		// member's reactants, products or modifier.
		for(int i=0; i < reactionListByGroup.size(); i++) {
			Reaction reaction = (Reaction)reactionListByGroup.get(i);
			// 1-1 変換しない。
			if(reaction.getReactionType().equals("unknown_reaction") == true || 
			   reaction.getReactionType().equals("unknown_modification_of_modifier") == true) {
				return false;
			}
			
			if(reaction.getReactionType().equals("inhibition_of_modifier") == true || 
			   reaction.getReactionType().equals("activation_of_modifier") == true) {
				
				hasModifierOfModifier = true;
				
			} else {
				mainReaction = reaction;
			}
			
			// 3-1 black_box を含む場合は、変換しない。
			for(int j=0; j < reaction.getListOfReactants().size(); j++) {
				if(this.isBlackbox(reaction.getListOfReactants(j)) == true) {
					return false;
				}
			}
			for(int j=0; j < reaction.getListOfProducts().size(); j++) {
				if(this.isBlackbox(reaction.getListOfProducts(j)) == true) {
					return false;
				}
			}
			if(reaction.getModifier() != null && reaction.getModifier().getSpecieReference() != null) {
				if(this.isBlackbox(reaction.getModifier().getSpecieReference()) == true) {
					return false;
				}
			}
			
		}
		
		// 2-1 転写・タンパク質合成反応の場合は、修飾の修飾があれば、変換しない。
		if(mainReaction.getReactionType().equals("transcription") == true || 
		   mainReaction.getReactionType().equals("translation") == true) {
			// For transcription and translation groups the result is decided here. The 2-2
			// check and the modifier checks below do not apply to them.
			if(hasModifierOfModifier == true) {
				return false;
			} else {
				return true;
			}
		}
		
		// Reached only for groups that are not transcription or translation, so a
		// modifier-of-modifier reaction as the target is never convertible here.
		if(targetReaction.getReactionType().equals("inhibition_of_modifier") == true || 
		   targetReaction.getReactionType().equals("activation_of_modifier") == true) {
			return false;
		}
		
		// The complex is checked first, so it makes the reaction convertible even when a single
		// modifier is also set. Example: a binding reaction with modifier E and a complex returns
		// true here. The same reaction with modifier E and no complex returns false on the next
		// check, and with no modifier at all it returns true.
		if(targetReaction.getModifierComplex() != null) {
			return true; // 複合体
		}
		
		if(targetReaction.getModifier() != null && targetReaction.getModifier().getSpecieReference() != null) {
			return false; // 単体
		}
		
		return true;
	}
	
	private boolean isBlackbox(ReferenceIF reference) {
		// 種の参照の場合のみ判定する
		if(reference.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
			SpecieReference specieReference = (SpecieReference)reference;
			// A specie ID not found in specieList gives null here and counts as not black_box.
			Specie specie = Specie.getSpecie(this.specieList, specieReference.getSpecieID());
			if(specie != null && specie.getSpecieClass().equals("black_box") == true) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 反応から、化学反応式特性を、設定します。
	 * 同じ群ＩＤの反応は、同時に変換可能か否か思考します。
	 */
	private void makeEquation(Vector reactionListByGroup) {
		
		for(int i=0; i < reactionListByGroup.size(); i++) {
			Reaction reaction = (Reaction)reactionListByGroup.get(i);
			// The check takes this reaction as the target but reads the whole group, so members of
			// one group can get different results. Only a false result is written; a true one
			// leaves whatever flag the reaction already holds.
			boolean convertiblePolicy = this.isConvertibleByGroup(i, reactionListByGroup);
			if(convertiblePolicy == false) {
				reaction.setIsConvertible(false);
			}
			
			// The generator is chosen by the reaction's own type and receives the full reaction
			// list, not just the group. The type must be a key of generatorTable.
			EquationGenerator equationGenerator  = (EquationGenerator)generatorTable.get(reaction.getReactionType());
			equationGenerator.makeEquation(reaction, this.specieList, this.reactionList);
			
		}
		
	}
	
	/**
	 * 仮想化合物の反応から、化学反応式を、設定します。
	 */
	private void makeBFWEquation(Vector reactionListByGroup) {
		// No convertibility check is made on this path. Every member goes straight to its
		// generator together with all the BFW lists.
		if(reactionListByGroup == null) {
			return;
		}
		
		for(int i = 0; i < reactionListByGroup.size(); i++) {
			BFWReaction reaction = (BFWReaction)reactionListByGroup.get(i);
			EquationGenerator equationGenerator = (EquationGenerator)generatorTable.get(reaction.getReactionType());
			equationGenerator.makeEquation(reaction, this.specieList, this.bfwReactionList, this.dividedSpecieList, this.bfwNodelist, this.bfwInnerLinkList);
		}
	}
	
	/**
	 * 現在のデータ構造によらない処理です。
	 */
	public Equation makeEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList, boolean isChemicalEquationWith) {
		// Works from names alone, so callers can build equation text without Reaction or Specie
		// objects. reactionType must be a key of generatorTable.
		EquationGenerator equationGenerator  = (EquationGenerator)generatorTable.get(reactionType);		
		return equationGenerator.makeEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, isChemicalEquationWith);
	}
	
	public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// Returns only the modifier-style line as a String, without building an Equation object.
		EquationGenerator equationGenerator  = (EquationGenerator)generatorTable.get(reactionType);		
		return equationGenerator.makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList);
	}
	
	public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList, boolean isChemicalEquationWith) {
		EquationGenerator equationGenerator  = (EquationGenerator)generatorTable.get(reactionType);
		return equationGenerator.makeChemicalEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList);
	}
	
}
