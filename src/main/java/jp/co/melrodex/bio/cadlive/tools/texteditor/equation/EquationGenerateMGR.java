/*
 * Drives equation generation for a whole model. makeEquation walks the reaction list, fetches each
 * reaction's group with Reaction.getReactionByGroupID, and sends that group down one of two paths.
 * A group holding both a transcription and a translation has its translations generated and
 * removed first, and the rest then take the normal path. The normal path computes one convertible
 * flag for the group, sets it on every member, and calls the generator registered for each
 * reaction's type.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;

public class EquationGenerateMGR {
	// 反応のtypeとEquationGenerator
	public static Hashtable generatorTable;
	static {
		// Maps each reaction-type string to the shared generator from that class's instance() and
		// is filled once when the class is initialized. Every reaction type that reaches
		// makeEquation needs an entry here, because the lookup result is cast and called directly.
		generatorTable = new Hashtable();
		generatorTable.put("activation_of_modifier", ActivationOfModifierEquation.instance());
		generatorTable.put("activation_of_specie", ActivationOfSpecieEquation.instance());
		generatorTable.put("binding", BindingEquation.instance());
		generatorTable.put("binding_with_stoichiometric_changes", BindingChemEquation.instance());
		generatorTable.put("homo_association_or_modification", AssociationEquation.instance());
		generatorTable.put("homo_association_or_modification_with_stoichiometric_changes", AssociationChemEquation.instance());
		generatorTable.put("degradation", DegradationEquation.instance());
		generatorTable.put("elimination", EliminationEquation.instance());
		generatorTable.put("elimination_with_stoichiometric_changes", EliminationChemEquation.instance());
		generatorTable.put("inhibition_of_modifier", InhibitionOfModifierEquation.instance());
		generatorTable.put("inhibition_of_specie", InhibitionOfSpecieEquation.instance());
		generatorTable.put("reversible_conversion", RevConversionEquation.instance());
		generatorTable.put("irreversible_conversion", IrevConversionEquation.instance());
		generatorTable.put("reversible_conversion_regarding_multicomponent", RevConversionMultiEquation.instance());
		generatorTable.put("irreversible_conversion_regarding_multicomponent", IrevConversionMultiEquation.instance());
		generatorTable.put("transport", TransportEquation.instance());
		generatorTable.put("transcription", TranscriptionEquation.instance());
		generatorTable.put("translation", TranslationEquation.instance());
	}
	/**
	 * These are the full lists given at construction. Each generator receives specieList to look
	 * up species names and this full reactionList to resolve references by reaction ID.
	 */
	private Vector reactionList;
	private Vector specieList;
	
	public EquationGenerateMGR(Vector reactionList, Vector specieList) {
		this.reactionList = reactionList;
		this.specieList = specieList;
	}
	
	public void makeEquation() {
		boolean isConvertibleByGroup = false;
		Vector processedGroupIDList = new Vector(reactionList.size());
		
		for (int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			
			if (isDuplication(processedGroupIDList, reaction)) {
				// 既に処理した群IDの可能性あり
				
			} else {
				// まだ処理していない群ID
				// 群ごとの反応リストの取得
				Vector reactionListByGroup = Reaction.getReactionByGroupID(reactionList, reaction.getGroupID());
				
				if (isProteinSynthesis(reactionListByGroup)) {
					// グループリストで、タンパク質合成に関係しているものがある
					makeEquationByProteinSynthesis(reactionListByGroup);
				} else {
					// 通常のグループ
					makeEquation(reactionListByGroup);
				}
			}
		}
	}
	
	/**
	 * Compares the reaction's group ID by value with each Integer in the list; an empty list gives
	 * false.
	 */
	private boolean isDuplication(Vector groupIDList, Reaction reaction) {
		for (int i = 0; i < groupIDList.size(); i++) {
			Integer groupID = (Integer)groupIDList.get(i);
			if (groupID.intValue() == reaction.getGroupID()) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 同一グループに転写とタンパク質合成反応が含まれる場合trueを返す
	 */
	private boolean isProteinSynthesis(Vector reactionListByGroup) {
		// The two flags are kept separately, so the order does not matter. For [translation,
		// binding, transcription] the scan returns true at the third reaction, while a group with
		// only transcriptions returns false.
		boolean hasTranscription = false;
		boolean hasTranslation = false;
		
		for (int i = 0; i < reactionListByGroup.size(); i++) {
			Reaction reaction = (Reaction)reactionListByGroup.get(i);
			if (reaction.getReactionType().equals("transcription")) {
				hasTranscription = true;
				if (hasTranslation) {
					return true;
				}				
			} else if (reaction.getReactionType().equals("translation")) {
				hasTranslation = true;
				if (hasTranscription) {
					return true;
					
				}
			}
		}
		
		return false;
	}
	
	/**
	 * The main reaction is the last reaction whose type is neither inhibition_of_modifier nor
	 * activation_of_modifier. The flag is decided from that type, from the count of
	 * modifier-of-modifier reactions, from the count of reactions whose modifier has a species
	 * reference, and from whether any reaction has a complex.
	 */
	private boolean isConvertibleByGroup(Vector reactionListByGroup) {
		Reaction mainReaction = null;
		
		// 修飾を持つ反応の数
		int modifierOfReactionCount = 0;
		// 修飾に対する修飾反応の数
		int modifierOfModeifierCount = 0;
		// 補完体があるとき
		boolean hasModifierComplex = false;
		for (int i = 0; i < reactionListByGroup.size(); i++) {
			Reaction reaction = (Reaction)reactionListByGroup.get(i);
			if (reaction.getReactionType().equals("inhibition_of_modifier") 
					|| reaction.getReactionType().equals("activation_of_modifier")) {
				modifierOfModeifierCount += 1;
			} else {
				mainReaction = reaction;
			}
			
			if (reaction.getModifier() != null && reaction.getModifier().getSpecieReference() != null) {
				modifierOfReactionCount += 1;
			}
			
			if (reaction.getModifierComplex() != null) {
				hasModifierComplex = true;
			}
			
		}

		// A group with no modifiers is convertible when the main reaction is one of the listed
		// types. Example: a lone binding reaction with no modifier gives counts 0 and 0 and
		// returns true.
		if (modifierOfReactionCount == 0 && modifierOfModeifierCount == 0) {
			// 修飾無し
			if (mainReaction.getReactionType().equals("binding")
					|| mainReaction.getReactionType().equals("homo_association_or_modification")
					|| mainReaction.getReactionType().equals("elimination")
					|| mainReaction.getReactionType().equals("reversible_conversion")
					|| mainReaction.getReactionType().equals("reversible_conversion_regarding_multicomponent")
					|| mainReaction.getReactionType().equals("translation")
					|| mainReaction.getReactionType().equals("inhibition_of_specie")
					|| mainReaction.getReactionType().equals("activation_of_specie")
					|| mainReaction.getReactionType().equals("inhibition_of_modifier")
					|| mainReaction.getReactionType().equals("activation_of_modifier")
					|| mainReaction.getReactionType().equals("protein_synthesis")) {
				return true;
			}
		} else if (modifierOfReactionCount >= 1 && modifierOfModeifierCount <= 1) {
				if (mainReaction.getReactionType().equals("binding_with_stoichiometric_changes")
						|| mainReaction.getReactionType().equals("homo_association_or_modification_with_stoichiometric_changes")
						|| mainReaction.getReactionType().equals("elimination_with_stoichiometric_changes")
						|| mainReaction.getReactionType().equals("irreversible_conversion")
						|| mainReaction.getReactionType().equals("irreversible_conversion_regarding_multicomponent")
						|| mainReaction.getReactionType().equals("transport")
						|| mainReaction.getReactionType().equals("degradation")) {
					// These types also need a modifier complex somewhere in the group. Example: a
					// degradation with an enzyme modifier and no complex gives counts 1 and 0 but
					// returns false.
					if (hasModifierComplex) {
						return true;
					}
				} else if (mainReaction.getReactionType().equals("transcription")) {
					// A modified transcription is convertible with or without a complex.
					return true;
				}
		}
		
		return false;
	}
	
	
	
	/**
	 * The parameter here is one group, while this.reactionList, the full list, is what the
	 * generators receive.
	 */
	private void makeEquation(Vector reactionList) {
		boolean isConvertible = isConvertibleByGroup(reactionList);
		for (int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			// The flag must be set before the generator runs, because the chemical-equation
			// builders read getIsConvertible.
			reaction.setIsConvertible(isConvertible);
			EquationGenerator equationGenerator = (EquationGenerator)generatorTable.get(reaction.getReactionType());
			equationGenerator.makeEquation(reaction, specieList, this.reactionList);
		}
	}
	
	/**
	 * Translations are generated before this method sets any flag, so their chemical equation
	 * depends on whatever getIsConvertible already returns.
	 */
	private void makeEquationByProteinSynthesis(Vector reactionList) {
		for (int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			if (reaction.getReactionType().equals("translation")) {
				EquationGenerator equationGenerator = (EquationGenerator)generatorTable.get(reaction.getReactionType());
				equationGenerator.makeEquation(reaction, specieList, this.reactionList);
				// Removing the translation keeps it out of the later makeEquation call. The
				// decrement keeps i on the element that slid into the freed slot, so in
				// [translation, translation, transcription] both translations are handled.
				reactionList.removeElementAt(i);
				i--;
			}
		}
		
		// The remaining reactions, transcription included, get a flag computed without the
		// translations.
		makeEquation(reactionList);
	}
	
}
