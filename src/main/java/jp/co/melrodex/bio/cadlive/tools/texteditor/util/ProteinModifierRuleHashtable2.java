/*
 * Builds the protein counterpart of the metabolite rule table: one shared lookup from a
 * reaction-type string and one of the roles "enzyme", "activator" or "inhibitor" to a Boolean. The
 * constructor calls putData to write all 19 three-entry rows. instance() constructs the table on
 * first use and returns that same object afterwards. The values match the metabolite table except
 * in the binding, homo_association_or_modification and elimination rows, where the activator and
 * inhibitor roles are TRUE instead of FALSE.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import jp.co.melrodex.bio.util.misc.Hashtable2;

/**
 * PROTEIN の修飾の具体的な対応を表します。<br>
 *
 */
public class ProteinModifierRuleHashtable2 extends Hashtable2 {

    /**
     * Stays null until instance() first runs, then holds the only table that instance() ever
     * returns.
     */
    protected static ProteinModifierRuleHashtable2 thisInstance = null;

    protected ProteinModifierRuleHashtable2() {
        super();
        // Because putData is called here, the table is complete as soon as construction finishes.
        putData();
    }

    protected void putData() {
        // Binding without stoichiometric change is TRUE for activator and inhibitor but FALSE for
        // enzyme. The _with_stoichiometric_changes row below it is TRUE for all three roles, and
        // homo-association and elimination repeat this pattern.
        put("binding", "enzyme", Boolean.FALSE);
        put("binding", "activator", Boolean.TRUE);
        put("binding", "inhibitor", Boolean.TRUE);

        put("binding_with_stoichiometric_changes", "enzyme", Boolean.TRUE);
        put("binding_with_stoichiometric_changes", "activator", Boolean.TRUE);
        put("binding_with_stoichiometric_changes", "inhibitor", Boolean.TRUE);

        put("homo_association_or_modification", "enzyme", Boolean.FALSE);
        put("homo_association_or_modification", "activator", Boolean.TRUE);
        put("homo_association_or_modification", "inhibitor", Boolean.TRUE);

        put("homo_association_or_modification_with_stoichiometric_changes", "enzyme", Boolean.TRUE);
        put("homo_association_or_modification_with_stoichiometric_changes", "activator", Boolean.TRUE);
        put("homo_association_or_modification_with_stoichiometric_changes", "inhibitor", Boolean.TRUE);

        put("elimination", "enzyme", Boolean.FALSE);
        put("elimination", "activator", Boolean.TRUE);
        put("elimination", "inhibitor", Boolean.TRUE);

        put("elimination_with_stoichiometric_changes", "enzyme", Boolean.TRUE);
        put("elimination_with_stoichiometric_changes", "activator", Boolean.TRUE);
        put("elimination_with_stoichiometric_changes", "inhibitor", Boolean.TRUE);

        // Conversion rows split on reversibility: reversible ones are FALSE for enzyme, and
        // irreversible ones are TRUE for every role, with or without _regarding_multicomponent.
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

        put("transport", "enzyme", Boolean.TRUE);
        put("transport", "activator", Boolean.TRUE);
        put("transport", "inhibitor", Boolean.TRUE);

        put("option_transport", "enzyme", Boolean.TRUE);
        put("option_transport", "activator", Boolean.TRUE);
        put("option_transport", "inhibitor", Boolean.TRUE);

        // Transcription and translation are FALSE for every role, unlike the transport and
        // degradation rows around them.
        put("transcription", "enzyme", Boolean.FALSE);
        put("transcription", "activator", Boolean.FALSE);
        put("transcription", "inhibitor", Boolean.FALSE);

        put("translation", "enzyme", Boolean.FALSE);
        put("translation", "activator", Boolean.FALSE);
        put("translation", "inhibitor", Boolean.FALSE);

        put("degradation", "enzyme", Boolean.TRUE);
        put("degradation", "activator", Boolean.TRUE);
        put("degradation", "inhibitor", Boolean.TRUE);

        // Each activation_* row is TRUE only for activator and each inhibition_* row only for
        // inhibitor. For example, the pair ("inhibition_of_specie", "activator") gives FALSE.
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
     * Constructs the table only when the stored instance is null; later calls skip construction
     * and return the stored object.
     */
    public static ProteinModifierRuleHashtable2 instance() {

        if (thisInstance == null) {
            thisInstance = new ProteinModifierRuleHashtable2();
        }
        return thisInstance;

    }

}
