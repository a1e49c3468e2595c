/*
 * Builds one shared lookup table that maps each of 19 reaction-type strings, combined with one of
 * the three roles "enzyme", "activator" or "inhibitor", to a Boolean for a metabolite modifier.
 * The constructor writes every entry through putData. instance() creates the table on its first
 * call and hands back that same object on every later call. Reaction types or roles not written in
 * putData get no entry from this class.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import jp.co.melrodex.bio.util.misc.Hashtable2;

/**
 * METABOLITE の修飾の具体的な対応を表します。<br>
 *
 */
public class MetaboliteModifierRuleHashtable2 extends Hashtable2 {

    /**
     * Stays null until the first call to instance(), then holds the only table that instance()
     * returns.
     */
    protected static MetaboliteModifierRuleHashtable2 thisInstance = null;

    protected MetaboliteModifierRuleHashtable2() {
        super();
        // putData runs inside the constructor, so a subclass that overrides it executes before
        // that subclass's own field initializers have run.
        putData();
    }

    /**
     * Each reaction type gets a row of three calls, keyed first by reaction type and second by
     * role. For a metabolite, the plain binding, homo_association_or_modification and elimination
     * rows are FALSE for all three roles. Each matching _with_stoichiometric_changes row is TRUE
     * for all three.
     */
    protected void putData() {
        put("binding", "enzyme", Boolean.FALSE);
        put("binding", "activator", Boolean.FALSE);
        put("binding", "inhibitor", Boolean.FALSE);

        put("binding_with_stoichiometric_changes", "enzyme", Boolean.TRUE);
        put("binding_with_stoichiometric_changes", "activator", Boolean.TRUE);
        put("binding_with_stoichiometric_changes", "inhibitor", Boolean.TRUE);

        put("homo_association_or_modification", "enzyme", Boolean.FALSE);
        put("homo_association_or_modification", "activator", Boolean.FALSE);
        put("homo_association_or_modification", "inhibitor", Boolean.FALSE);

        put("homo_association_or_modification_with_stoichiometric_changes", "enzyme", Boolean.TRUE);
        put("homo_association_or_modification_with_stoichiometric_changes", "activator", Boolean.TRUE);
        put("homo_association_or_modification_with_stoichiometric_changes", "inhibitor", Boolean.TRUE);

        put("elimination", "enzyme", Boolean.FALSE);
        put("elimination", "activator", Boolean.FALSE);
        put("elimination", "inhibitor", Boolean.FALSE);

        put("elimination_with_stoichiometric_changes", "enzyme", Boolean.TRUE);
        put("elimination_with_stoichiometric_changes", "activator", Boolean.TRUE);
        put("elimination_with_stoichiometric_changes", "inhibitor", Boolean.TRUE);

        // Reversible conversions are FALSE for the enzyme role but TRUE for activator and
        // inhibitor. The irreversible rows that follow are TRUE for every role, and the
        // _regarding_multicomponent pair repeats the same split.
        put("reversible_conversion", "enzyme", Boolean.FALSE);
        put("reversible_conversion", "activator", Boolean.TRUE);
        put("reversible_conversion", "inhibitor", Boolean.TRUE);

        put("irreversible_conversion", "enzyme", Boolean.TRUE);
        put("irreversible_conversion", "activator", Boolean.TRUE);
        put("irreversible_conversion", "inhibitor", Boolean.TRUE);

        put("reversible_conversion_regarding_multicomponent", "enzyme", Boolean.FALSE);
        put("reversible_conversion_regarding_multicomponent", "activator", Boolean.TRUE);
        put("reversible_conversion_regarding_multicomponent", "inhibitor", Boolean.TRUE);

        put("irreversible_conversion_regarding_multicomponent", "enzyme", Boolean.TRUE);
        put("irreversible_conversion_regarding_multicomponent", "activator", Boolean.TRUE);
        put("irreversible_conversion_regarding_multicomponent", "inhibitor", Boolean.TRUE);

        // Transport, option_transport and degradation are TRUE for every role.
        put("transport", "enzyme", Boolean.TRUE);
        put("transport", "activator", Boolean.TRUE);
        put("transport", "inhibitor", Boolean.TRUE);

        put("option_transport", "enzyme", Boolean.TRUE);
        put("option_transport", "activator", Boolean.TRUE);
        put("option_transport", "inhibitor", Boolean.TRUE);

        // Transcription and translation are FALSE for every role.
        put("transcription", "enzyme", Boolean.FALSE);
        put("transcription", "activator", Boolean.FALSE);
        put("transcription", "inhibitor", Boolean.FALSE);

        put("translation", "enzyme", Boolean.FALSE);
        put("translation", "activator", Boolean.FALSE);
        put("translation", "inhibitor", Boolean.FALSE);

        put("degradation", "enzyme", Boolean.TRUE);
        put("degradation", "activator", Boolean.TRUE);
        put("degradation", "inhibitor", Boolean.TRUE);

        // Each of the four activation/inhibition rows is TRUE for exactly one role: activation_*
        // rows only for activator, inhibition_* rows only for inhibitor.
        put("activation_of_modifier", "enzyme", Boolean.FALSE);
        put("activation_of_modifier", "activator", Boolean.TRUE);
        put("activation_of_modifier", "inhibitor", Boolean.FALSE);

        put("inhibition_of_modifier", "enzyme", Boolean.FALSE);
        put("inhibition_of_modifier", "activator", Boolean.FALSE);
        put("inhibition_of_modifier", "inhibitor", Boolean.TRUE);

        put("activation_of_specie", "enzyme", Boolean.FALSE);
        put("activation_of_specie", "activator", Boolean.TRUE);
        put("activation_of_specie", "inhibitor", Boolean.FALSE);

        put("inhibition_of_specie", "enzyme", Boolean.FALSE);
        put("inhibition_of_specie", "activator", Boolean.FALSE);
        put("inhibition_of_specie", "inhibitor", Boolean.TRUE);
    }

    /**
     * The table is built lazily: the null check means the first caller pays for writing all 57
     * entries, and every later call reuses them.
     */
    public static MetaboliteModifierRuleHashtable2 instance() {
        if (thisInstance == null) {
            thisInstance = new MetaboliteModifierRuleHashtable2();
        }
        return thisInstance;
    }

}
