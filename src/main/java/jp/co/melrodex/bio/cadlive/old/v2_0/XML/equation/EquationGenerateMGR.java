/*
 * Drives equation building for a whole model, choosing a generator for each reaction by its
 * reaction-type string. makeEquation() walks the reaction list, gathers every reaction that shares
 * a group ID, clears the convertible flag on group members that fail the group check, then hands
 * each reaction to its generator, which writes the equations onto the Reaction. The 3D entry
 * points skip grouping and forward name lists straight to the generator for the given type. The
 * static table maps type strings to shared generator instances and is filled once when the class
 * loads.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Equation;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;

public class EquationGenerateMGR {
	
	/**
	 * Public and static, so every manager shares it; a type string absent from it makes get return
	 * null, and the call made on that result throws NullPointerException. "transport" and
	 * "option_transport" map to the same generator.
	 */
	public static Hashtable generatorTable = new Hashtable();
	
	static {
		generatorTable.put( "binding",                                       BindingEquation.instance() );
		generatorTable.put( "binding_with_stoichiometric_changes",           BindingChemEquation.instance() );
		generatorTable.put( "homo_association_or_modification",              AssociationEquation.instance() );
		generatorTable.put( "homo_association_or_modification_with_stoichiometric_changes", AssociationChemEquation.instance() );
		generatorTable.put( "elimination",                                   EliminationEquation.instance() );
		generatorTable.put( "elimination_with_stoichiometric_changes",       EliminationChemEquation.instance() );
		generatorTable.put( "reversible_conversion",                         RevConversionEquation.instance() );
		generatorTable.put( "irreversible_conversion",                       IrevConversionEquation.instance() );
		generatorTable.put( "reversible_conversion_regarding_multicomponent",   RevConversionMultiEquation.instance() );
		generatorTable.put( "irreversible_conversion_regarding_multicomponent", IrevConversionMultiEquation.instance() );
		generatorTable.put( "transport",                                     TransportEquation.instance() );
		generatorTable.put( "option_transport",                              TransportEquation.instance() );
		generatorTable.put( "transcription",                                 TranscriptionEquation.instance() );
		generatorTable.put( "translation",                                   TranslationEquation.instance() );
		generatorTable.put( "degradation",                                   DegradationEquation.instance() );
		generatorTable.put( "inhibition_of_specie",                          InhibitionOfSpecieEquation.instance() );
		generatorTable.put( "activation_of_specie",                          ActivationOfSpecieEquation.instance() );
		generatorTable.put( "inhibition_of_modifier",                        InhibitionOfModifierEquation.instance() );
		generatorTable.put( "activation_of_modifier",                        ActivationOfModifierEquation.instance() );
	}
	
	
	/**
	 * Full model lists: the species list turns IDs into names, and the reaction list lets
	 * generators look up referenced reactions by ID.
	 */
	private Vector reactionList;
	private Vector specieList;

	public EquationGenerateMGR( Vector reactionList, Vector specieList ) {
		this.reactionList = reactionList;
		this.specieList   = specieList;
	}

	public void makeEquation() {
		// Records the group IDs already handled, so each group is processed once however many of
		// its reactions appear in the list.
		Vector processedGroupIDList = new Vector( reactionList.size() );
		for( int i = 0; i < reactionList.size(); i ++ ) {
			Reaction reaction = (Reaction)reactionList.get( i );
			if( !isDuplication( processedGroupIDList, reaction ) ) {
				// E.g. with group IDs [1, 2, 1], index 0 handles both group-1 reactions, index 1
				// handles group 2, and index 2 is skipped as a duplicate.
				Vector reactionListByGroup = Reaction.getReactionByGroupID( reactionList, reaction.getGroupID() );
				makeEquation( reactionListByGroup );
				// The ID is recorded after the group is built, so later members of the same group
				// are skipped by isDuplication.
				processedGroupIDList.add( Integer.valueOf( reaction.getGroupID() ) );
			}
		}
	}

	/**
	 * Linear search of the processed IDs, compared as int values.
	 */
	private boolean isDuplication( Vector groupIDList, Reaction reaction ) {
		for( int i = 0; i < groupIDList.size(); i ++ ) {
			Integer groupID = (Integer)groupIDList.get( i );
			if( groupID.intValue() == reaction.getGroupID() ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Decides whether the reaction at index may be converted, using the group's main reaction,
	 * which is the last member that is neither inhibition_of_modifier nor activation_of_modifier.
	 */
	private boolean isConvertibleByGroup( int index, Vector reactionListByGroup ) {
		Reaction targetReaction     = (Reaction)reactionListByGroup.get( index );
		Reaction mainReaction       = null;
		boolean  hasModifierOfModifier = false;
		
		if( targetReaction.getReactionType().equals( "inhibition_of_specie" ) || targetReaction.getReactionType().equals( "activation_of_specie" ) ) {
			// inhibition_of_specie / activation_of_specie はfalse
			return false;
		}

		// Scans the whole group: any modifier-of-modifier reaction sets the flag, and each other
		// reaction overwrites mainReaction, so the last such one wins.
		for( int i = 0; i < reactionListByGroup.size(); i ++ ) {
			Reaction reaction = (Reaction)reactionListByGroup.get( i );
			if( reaction.getReactionType().equals( "inhibition_of_modifier" ) || reaction.getReactionType().equals( "activation_of_modifier" ) ) {
				hasModifierOfModifier = true;
			} else {
				mainReaction = reaction;
			}
		}
		// For transcription, translation and protein_synthesis the answer depends only on the
		// group: false if it holds any modifier-of-modifier reaction, otherwise true for every
		// member that reaches here.
		if( mainReaction.getReactionType().equals( "transcription" ) || mainReaction.getReactionType().equals( "translation" ) || mainReaction.getReactionType().equals( "protein_synthesis" ) ) {
			if( hasModifierOfModifier ) {
				return false;
			} else {
				return true;
			}
		} else {
			// For any other main type, the group's modifier-of-modifier reactions are not
			// convertible.
			if( targetReaction.getReactionType().equals( "inhibition_of_modifier" ) || targetReaction.getReactionType().equals( "activation_of_modifier" ) ) {
				return false;
			} else {
				// A modifier complex makes the reaction convertible even when a modifier species
				// is also present, because this check comes first; a modifier with a species
				// reference and no complex makes it not convertible.
				if( targetReaction.getModifierComplex() != null ) {
					return true;
				} else if( targetReaction.getModifier() != null && targetReaction.getModifier().getSpecieReference() != null ) {
					return false;
				} else {
					return true;
				}
			}
		}
	}

	/**
	 * Only clears the convertible flag; a reaction judged convertible keeps whatever flag it
	 * already had. Generators receive this.reactionList, the whole model rather than the group, so
	 * lookups of referenced reactions by ID search every reaction.
	 */
	private void makeEquation( Vector reactionList ) {
		for( int i = 0; i < reactionList.size(); i ++ ) {
			Reaction  reaction = (Reaction)reactionList.get( i );
			if( !isConvertibleByGroup( i, reactionList ) ) {
				reaction.setIsConvertible( false );
			}
			// Each reaction's equations come from the generator registered for its own type, not
			// the group's main type.
			EquationGenerator equationGenerator = (EquationGenerator)generatorTable.get( reaction.getReactionType() );
			equationGenerator.makeEquation( reaction, specieList, this.reactionList );
		}
	}


	public Equation makeEquation( 
								String reactionType, 
								String modifierSpecieName,
								String modifierType, 
								String modifierComplexName, 
								Vector reactantNameList, 
								Vector productNameList,
								boolean isChemicalEquationWith ) {
		// The 3D path ignores groups and convertibility and only selects the generator by type.
		EquationGenerator equationGenerator = (EquationGenerator)generatorTable.get( reactionType );

		return equationGenerator.makeEquation( reactionType,
										modifierSpecieName,
										modifierType,
										modifierComplexName,
										reactantNameList,
										productNameList,
										isChemicalEquationWith );
	}

	public String makeModifierReactionEquation( String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList ) {
		// The generator chosen by type decides the arrow and the layout.
		EquationGenerator equationGenerator = (EquationGenerator)generatorTable.get( reactionType );
		return equationGenerator.makeModifierReactionEquation( reactionType,
										modifierSpecieName,
										modifierType,
										modifierComplexName,
										reactantNameList,
										productNameList );
	}

	public String makeChemicalEquation( String reactionType, String modifierSpecieName, String modifierType,
								 String modifierComplexName, Vector reactantNameList, Vector productNameList, boolean isChemicalEquationWith ) {
		// Returns the chemical equation string alone, without wrapping it in an Equation.
		EquationGenerator equationGenerator = (EquationGenerator)generatorTable.get( reactionType );
		return equationGenerator.makeChemicalEquation(	reactionType,
										modifierSpecieName,
										modifierType,
										modifierComplexName,
										reactantNameList,
										productNameList );
	}

}
