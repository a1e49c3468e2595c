/*
 * Holds fixed rules on whether a modifier of a given kind may connect to each reaction type, kept
 * in static Hashtables that map a reaction-type string to a Boolean. The static block fills the
 * tables once when the class is initialized, and nothing in the class writes to them afterwards,
 * so each query is a plain lookup. The private constructor leaves the static methods as the only
 * entry points. isConnectedModifier combines the enzyme, activator and inhibitor tables, while
 * each of the other three methods reads a single table.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Hashtable;

/**
 * @commentary <b>コネクトルール定義クラス</b>
 *
 */
public class ConnectRule {


    /**
     * No instance is ever made. Class initialization runs the static block before the first static
     * method call, so the tables are always filled when queried.
     */
    private ConnectRule(){}

    /**
     * Enzyme rules for 22 reaction types. Each plain binding, homo-association or elimination type
     * is false and its with-stoichiometric-changes variant is true; likewise each reversible
     * conversion is false and its irreversible counterpart is true. Transport, option_transport,
     * degradation and the three unknown types are also true, giving 11 true entries.
     * Transcription, translation and the four activation and inhibition types are false.
     */
    private static Hashtable isConnectedEnzymeTable             = new Hashtable();
    /**
     * Activator rules for the same 22 types. Only transcription, the four activation and
     * inhibition types and the three unknown types are true, 8 in all; every conversion, binding,
     * transport, translation and degradation type is false.
     */
    private static Hashtable isConnectedActivatorTable          = new Hashtable();
    /**
     * Inhibitor rules: the static block gives this table the same 22 keys and the same value for
     * each key as the activator table, so isConnectedInhibitor and isConnectedActivator answer
     * alike for every listed type.
     */
    private static Hashtable isConnectedInhibitorTable          = new Hashtable();
    private static Hashtable isConnectedUknownModifierTable     = new Hashtable();
    static{
        // 2.1.Enzyme
        // Binding
        isConnectedEnzymeTable.put("binding"
                                  ,Boolean.FALSE);
        // Binding with Stoichiometric Changes
        isConnectedEnzymeTable.put("binding_with_stoichiometric_changes"
                                  ,Boolean.TRUE);
        // Homo-Association or Modification
        isConnectedEnzymeTable.put("homo_association_or_modification"
                                  ,Boolean.FALSE);
        // Homo-Association or Modification with Stoichiometric Changes
        isConnectedEnzymeTable.put("homo_association_or_modification_with_stoichiometric_changes"
                                  ,Boolean.TRUE);
        // Elimination
        isConnectedEnzymeTable.put("elimination"
                                  ,Boolean.FALSE);
        // Elimination with Stoichiometric Changes
        isConnectedEnzymeTable.put("elimination_with_stoichiometric_changes"
                                  ,Boolean.TRUE);
        // Reversible Conversion
        isConnectedEnzymeTable.put("reversible_conversion"
                                  ,Boolean.FALSE);
        // Irreversible Conversion
        isConnectedEnzymeTable.put("irreversible_conversion"
                                  ,Boolean.TRUE);
        // Reversible Conversion regarding Multicomponent
        isConnectedEnzymeTable.put("reversible_conversion_regarding_multicomponent"
                                  ,Boolean.FALSE);
        // Irreversible Conversion regarding Multicomponent
        isConnectedEnzymeTable.put("irreversible_conversion_regarding_multicomponent"
                                  ,Boolean.TRUE);
        // Transport
        isConnectedEnzymeTable.put("transport"
                                  ,Boolean.TRUE);
        // Option Transport
        isConnectedEnzymeTable.put("option_transport"
                                  ,Boolean.TRUE);
        // 2.2.Activator or Inhibitor
        // Transcription
        isConnectedEnzymeTable.put("transcription"
                                  ,Boolean.FALSE);
        // Translation
        isConnectedEnzymeTable.put("translation"
                                  ,Boolean.FALSE);
        // Degradation
        isConnectedEnzymeTable.put("degradation"
                                  ,Boolean.TRUE);
        // Activation of Modifier
        isConnectedEnzymeTable.put("activation_of_modifier"
                                  ,Boolean.FALSE);
        // Activation of Specie
        isConnectedEnzymeTable.put("activation_of_specie"
                                  ,Boolean.FALSE);
        // Inhibition of Modifier
        isConnectedEnzymeTable.put("inhibition_of_modifier"
                                  ,Boolean.FALSE);
        // Inhibition of Specie
        isConnectedEnzymeTable.put("inhibition_of_specie"
                                  ,Boolean.FALSE);
        // 2.3.Unknown
        // Unknown Reaction
        isConnectedEnzymeTable.put("unknown_reaction"
                                  ,Boolean.TRUE);
        // Unknown Molecular effect of Modifier
        isConnectedEnzymeTable.put("unknown_modification_of_modifier"
                                  ,Boolean.TRUE);
        // Unknown Modifier of Specie
        isConnectedEnzymeTable.put("unknown_modifier_of_specie"
                                  ,Boolean.TRUE);


        // 2.1.Enzyme
        // Binding
        isConnectedActivatorTable.put("binding"
                                  ,Boolean.FALSE);
        // Binding with Stoichiometric Changes
        isConnectedActivatorTable.put("binding_with_stoichiometric_changes"
                                  ,Boolean.FALSE);
        // Homo-Association or Modification
        isConnectedActivatorTable.put("homo_association_or_modification"
                                  ,Boolean.FALSE);
        // Homo-Association or Modification with Stoichiometric Changes
        isConnectedActivatorTable.put("homo_association_or_modification_with_stoichiometric_changes"
                                  ,Boolean.FALSE);
        // Elimination
        isConnectedActivatorTable.put("elimination"
                                  ,Boolean.FALSE);
        // Elimination with Stoichiometric Changes
        isConnectedActivatorTable.put("elimination_with_stoichiometric_changes"
                                  ,Boolean.FALSE);
        // Reversible Conversion
        isConnectedActivatorTable.put("reversible_conversion"
                                  ,Boolean.FALSE);
        // Irreversible Conversion
        isConnectedActivatorTable.put("irreversible_conversion"
                                  ,Boolean.FALSE);
        // Reversible Conversion regarding Multicomponent
        isConnectedActivatorTable.put("reversible_conversion_regarding_multicomponent"
                                  ,Boolean.FALSE);
        // Irreversible Conversion regarding Multicomponent
        isConnectedActivatorTable.put("irreversible_conversion_regarding_multicomponent"
                                  ,Boolean.FALSE);
        // Transport
        isConnectedActivatorTable.put("transport"
                                  ,Boolean.FALSE);
        // Option Transport
        isConnectedActivatorTable.put("option_transport"
                                  ,Boolean.FALSE);
        // 2.2.Activator or Inhibitor
        // Transcription
        isConnectedActivatorTable.put("transcription"
                                  ,Boolean.TRUE);
        // Translation
        isConnectedActivatorTable.put("translation"
                                  ,Boolean.FALSE);
        // Degradation
        isConnectedActivatorTable.put("degradation"
                                  ,Boolean.FALSE);
        // Activation of Modifier
        isConnectedActivatorTable.put("activation_of_modifier"
                                  ,Boolean.TRUE);
        // Activation of Specie
        isConnectedActivatorTable.put("activation_of_specie"
                                  ,Boolean.TRUE);
        // Inhibition of Modifier
        isConnectedActivatorTable.put("inhibition_of_modifier"
                                  ,Boolean.TRUE);
        // Inhibition of Specie
        isConnectedActivatorTable.put("inhibition_of_specie"
                                  ,Boolean.TRUE);
        // 2.3.Unknown
        // Unknown Reaction
        isConnectedActivatorTable.put("unknown_reaction"
                                  ,Boolean.TRUE);
        // Unknown Molecular effect of Modifier
        isConnectedActivatorTable.put("unknown_modification_of_modifier"
                                  ,Boolean.TRUE);
        // Unknown Modifier of Specie
        isConnectedActivatorTable.put("unknown_modifier_of_specie"
                                  ,Boolean.TRUE);

        // 2.1.Enzyme
        // Binding
        isConnectedInhibitorTable.put("binding"
                                  ,Boolean.FALSE);
        // Binding with Stoichiometric Changes
        isConnectedInhibitorTable.put("binding_with_stoichiometric_changes"
                                  ,Boolean.FALSE);
        // Homo-Association or Modification
        isConnectedInhibitorTable.put("homo_association_or_modification"
                                  ,Boolean.FALSE);
        // Homo-Association or Modification with Stoichiometric Changes
        isConnectedInhibitorTable.put("homo_association_or_modification_with_stoichiometric_changes"
                                  ,Boolean.FALSE);
        // Elimination
        isConnectedInhibitorTable.put("elimination"
                                  ,Boolean.FALSE);
        // Elimination with Stoichiometric Changes
        isConnectedInhibitorTable.put("elimination_with_stoichiometric_changes"
                                  ,Boolean.FALSE);
        // Reversible Conversion
        isConnectedInhibitorTable.put("reversible_conversion"
                                  ,Boolean.FALSE);
        // Irreversible Conversion
        isConnectedInhibitorTable.put("irreversible_conversion"
                                  ,Boolean.FALSE);
        // Reversible Conversion regarding Multicomponent
        isConnectedInhibitorTable.put("reversible_conversion_regarding_multicomponent"
                                  ,Boolean.FALSE);
        // Irreversible Conversion regarding Multicomponent
        isConnectedInhibitorTable.put("irreversible_conversion_regarding_multicomponent"
                                  ,Boolean.FALSE);
        // Transport
        isConnectedInhibitorTable.put("transport"
                                  ,Boolean.FALSE);
        // Option Transport
        isConnectedInhibitorTable.put("option_transport"
                                  ,Boolean.FALSE);
        // 2.2.Activator or Inhibitor
        // Transcription
        isConnectedInhibitorTable.put("transcription"
                                  ,Boolean.TRUE);
        // Translation
        isConnectedInhibitorTable.put("translation"
                                  ,Boolean.FALSE);
        // Degradation
        isConnectedInhibitorTable.put("degradation"
                                  ,Boolean.FALSE);
        // Activation of Modifier
        isConnectedInhibitorTable.put("activation_of_modifier"
                                  ,Boolean.TRUE);
        // Activation of Specie
        isConnectedInhibitorTable.put("activation_of_specie"
                                  ,Boolean.TRUE);
        // Inhibition of Modifier
        isConnectedInhibitorTable.put("inhibition_of_modifier"
                                  ,Boolean.TRUE);
        // Inhibition of Specie
        isConnectedInhibitorTable.put("inhibition_of_specie"
                                  ,Boolean.TRUE);
        // 2.3.Unknown
        // Unknown Reaction
        isConnectedInhibitorTable.put("unknown_reaction"
                                  ,Boolean.TRUE);
        // Unknown Molecular effect of Modifier
        isConnectedInhibitorTable.put("unknown_modification_of_modifier"
                                  ,Boolean.TRUE);
        // Unknown Modifier of Specie
        isConnectedInhibitorTable.put("unknown_modifier_of_specie"
                                  ,Boolean.TRUE);

        // 2.1.Enzyme
        // Binding
        isConnectedUknownModifierTable.put("binding"
                                  ,Boolean.FALSE);
        // Binding with Stoichiometric Changes
        isConnectedUknownModifierTable.put("binding_with_stoichiometric_changes"
                                  ,Boolean.TRUE);
        // Homo-Association or Modification
        isConnectedUknownModifierTable.put("homo_association_or_modification"
                                  ,Boolean.FALSE);
        // Homo-Association or Modification with Stoichiometric Changes
        isConnectedUknownModifierTable.put("homo_association_or_modification_with_stoichiometric_changes"
                                  ,Boolean.TRUE);
        // Elimination
        isConnectedUknownModifierTable.put("elimination"
                                  ,Boolean.FALSE);
        // Elimination with Stoichiometric Changes
        isConnectedUknownModifierTable.put("elimination_with_stoichiometric_changes"
                                  ,Boolean.TRUE);
        // Reversible Conversion
        isConnectedUknownModifierTable.put("reversible_conversion"
                                  ,Boolean.FALSE);
        // Irreversible Conversion
        isConnectedUknownModifierTable.put("irreversible_conversion"
                                  ,Boolean.TRUE);
        // Reversible Conversion regarding Multicomponent
        isConnectedUknownModifierTable.put("reversible_conversion_regarding_multicomponent"
                                  ,Boolean.FALSE);
        // Irreversible Conversion regarding Multicomponent
        isConnectedUknownModifierTable.put("irreversible_conversion_regarding_multicomponent"
                                  ,Boolean.TRUE);
        // Transport
        isConnectedUknownModifierTable.put("transport"
                                  ,Boolean.TRUE);
        // Option Transport
        isConnectedUknownModifierTable.put("option_transport"
                                  ,Boolean.TRUE);
        // 2.2.Activator or Inhibitor
        // Transcription
        isConnectedUknownModifierTable.put("transcription"
                                  ,Boolean.FALSE);
        // Translation
        isConnectedUknownModifierTable.put("translation"
                                  ,Boolean.FALSE);
        // Degradation
        isConnectedUknownModifierTable.put("degradation"
                                  ,Boolean.TRUE);
        // Activation of Modifier
        isConnectedUknownModifierTable.put("activation_of_modifier"
                                  ,Boolean.FALSE);
        // Activation of Specie
        isConnectedUknownModifierTable.put("activation_of_specie"
                                  ,Boolean.FALSE);
        // Inhibition of Modifier
        isConnectedUknownModifierTable.put("inhibition_of_modifier"
                                  ,Boolean.FALSE);
        // Inhibition of Specie
        isConnectedUknownModifierTable.put("inhibition_of_specie"
                                  ,Boolean.FALSE);

    }

    /**
     * True when at least one of the enzyme, activator or inhibitor tables allows the type.
     * Example: transcription gives false, true, true, so true; degradation gives true, false,
     * false, so true; translation is false in all three, so false. Of the 22 listed types, only
     * binding, homo_association_or_modification, elimination, reversible_conversion,
     * reversible_conversion_regarding_multicomponent and translation return false.
     */
    public static boolean isConnectedModifier( String reactionType ){
        // A type missing from a table makes get return null, and booleanValue() then throws
        // NullPointerException; a null reactionType makes Hashtable.get itself throw. All 22
        // listed types are present in each of the three tables read here.
        boolean enzyme      = ((Boolean) isConnectedEnzymeTable.get(reactionType)).booleanValue();
        boolean activator   = ((Boolean) isConnectedActivatorTable.get(reactionType)).booleanValue();
        boolean inhibitor   = ((Boolean) isConnectedInhibitorTable.get(reactionType)).booleanValue();
        // The non-short-circuit | leaves the result unchanged, because all three lookups have
        // already run above and each must succeed before this line is reached.
        return enzyme|activator|inhibitor;
    }

    /**
     * Reads only the enzyme table; for example, irreversible_conversion gives true and
     * reversible_conversion gives false.
     */
    public static boolean isConnectedEnzyme( String reactionType ){
        // The value is unboxed directly, so an unlisted or null type throws NullPointerException,
        // as in isConnectedModifier.
        return ((Boolean) isConnectedEnzymeTable.get(reactionType)).booleanValue();
    }

    /**
     * Reads only the activator table; for example, activation_of_specie gives true and transport
     * gives false.
     */
    public static boolean isConnectedActivator( String reactionType ){
        // The same unboxing rule applies: only the 22 listed types return without an exception.
        return ((Boolean) isConnectedActivatorTable.get(reactionType)).booleanValue();
    }

    /**
     * Reads only the inhibitor table, whose values match the activator table key for key; for
     * example, inhibition_of_modifier gives true and degradation gives false.
     */
    public static boolean isConnectedInhibitor( String reactionType ){
        return ((Boolean) isConnectedInhibitorTable.get(reactionType)).booleanValue();
    }


}
