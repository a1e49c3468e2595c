/*
 * Holds the shared string constants of the network model: two-letter prefixes for element IDs,
 * numeric code strings for compartments, reaction kinds and component kinds, the text label that
 * goes with each code, tag names, layer names and the separator for inner-link IDs. Every value is
 * a String, numeric codes included, so they must be compared with equals rather than as numbers.
 * The same text can appear under several names.
 */
package jp.co.melrodex.bio.cadlive;

/**
 * GNET関連の定数定義クラス
 * 
 */

public class GNetDefinition {

    /**
     * Each prefix is exactly two lowercase letters, and all twelve differ, so the first two
     * characters of an ID built on one of them are enough to tell the prefixes apart.
     */
    public static final String SPECIES_ID_HEADER = "sp";
    public static final String BIOLOGICAL_ID_HEADER = "bp";
    public static final String REACTION_ID_HEADER = "re";
    public static final String PLAYER_ID_HEADER = "pl";
    public static final String REGULATOR_ID_HEADER = "rg";
    public static final String GENE_ID_HEADER = "ge";
    public static final String WHITEBOX_ID_HEADER = "wb";
    public static final String NODE_ID_HEADER = "nd";
    public static final String DOMAIN_ID_HEADER = "dm";
    public static final String ELEMENT_ID_HEADER = "el";
    public static final String LINKER_ID_HEADER = "ln";
    public static final String BFW_REACTION_ID_HEADER = "br";

    /**
     * These fixed IDs are their prefixes with 1 appended: SPECIES_ID_HEADER plus 1 gives sp1, and
     * BIOLOGICAL_ID_HEADER plus 1 gives bp1.
     */
    public static final String SPECIES_ID = "sp1";
    public static final String BIOLOGICAL_PROCESS_ID = "bp1";

    /** ノード形状 */
    public static final String CAT_CIRCLE = "0";
    public static final String CAT_SQUARE = "1";

    /** ブロマティックスタイルの分子の区画に対するID */
    public static final String ENVIRONMENT_NO = "1";
    /**
     * Compartment codes run 1 to 9 without gaps, and each pairs with the label of the same stem
     * below, for example CYTOPLASM_NO 2 with cytoplasm. Other groups reuse the same digits (RNA_NO
     * is also 2), so a code only has meaning together with its group.
     */
    public static final String CYTOPLASM_NO = "2";
    public static final String NUCLEOPLASM_NO = "3";
    public static final String ER_NO = "4";
    public static final String MITOCHONDRIA_NO = "5";
    public static final String GOLGI_NO = "6";
    public static final String CHLOROPLAST_NO = "7";
    public static final String MEMBRANE_NO = "8";
    public static final String CELLULAR_COMPONENT_OTHERS_NO = "9";

    /** 区画文字列表示 */
    public static final String ENVIRONMENT = "environment";
    /**
     * ER is the only upper-case label here, and equals is case-sensitive.
     * CELLULAR_COMPONENT_OTHERS has the same text as MATERIAL_OTHERS, so the text alone does not
     * tell a compartment from a component kind.
     */
    public static final String CYTOPLASM = "cytoplasm";
    public static final String NUCLEOPLASM = "nucleoplasm";
    public static final String ER = "ER";
    public static final String MITOCHONDRIA = "mitochondria";
    public static final String GOLGI = "golgi";
    public static final String CHLOROPLAST = "chloroplast";
    public static final String MEMBRANE = "membrane";
    public static final String CELLULAR_COMPONENT_OTHERS = "others";

    /** ブロマティックスタイルの反応定義ID */
    public static final String NONE_NO = "0";
    /**
     * Reaction codes are not one dense range: they run 0 to 16, then 317, 318, 19, 20 and 321.
     * They cannot be treated as array indexes or found by counting up. Each pairs with the label
     * of the same stem below.
     */
    public static final String BINDING_NO = "1";
    public static final String BINDING_CHEM_NO = "2";
    public static final String ASSOCIATION_NO = "3";
    public static final String ASSOCIATION_CHEM_NO = "4";
    public static final String ELIMINAION_NO = "5";
    public static final String ELIMINAION_CHEM_NO = "6";
    public static final String CONVERSION_NO = "7";
    public static final String IREV_CONVERSION_NO = "8";
    public static final String L_MULTI_CONVERSION_NO = "9";
    public static final String R_MULTI_CONVERSION_NO = "10";
    public static final String TRANSPORT_NO = "11";
    public static final String TRANSCRIPTION_NO = "12";
    public static final String TRANSLATION_NO = "13";
    public static final String PROTEIN_SYNTHESIS_NO = "14";
    public static final String DECOMPOSITION_NO = "15";
    public static final String REACTION_OTHER_NO = "16";
    public static final String REACTION_ACTIVATION_NO = "317";
    public static final String REACTION_INHIBITION_NO = "318";
    public static final String OPTION_TRANSPORT_NO = "19";
    public static final String UNKNOWN_REACTION_NO = "20";
    public static final String REACTION_UNKNOWN_MODIFIER_NO = "321";

    /** 反応定義文字列 */
    public static final String NONE = "None";
    /**
     * Three labels have no matching code above: ACTIVATION_OF_MODIFIER, INHIBITION_OF_MODIFIER and
     * UNKNOWN_MODIFIER_OF_MODIFIER. None and Other start with a capital, while the rest are
     * lower-case.
     */
    public static final String BINDING = "binding";
    public static final String BINDING_CHEM = "binding_with_stoichiometric_changes";
    public static final String ASSOCIATION = "homo_association_or_modification";
    public static final String ASSOCIATION_CHEM = "homo_association_or_modification_with_stoichiometric_changes";
    public static final String ELIMINAION = "elimination";
    public static final String ELIMINAION_CHEM = "elimination_with_stoichiometric_changes";
    public static final String CONVERSION = "reversible_conversion";
    public static final String IREV_CONVERSION = "irreversible_conversion";
    public static final String L_MULTI_CONVERSION = "reversible_conversion_regarding_multicomponent";
    public static final String R_MULTI_CONVERSION = "irreversible_conversion_regarding_multicomponent";
    public static final String TRANSPORT = "transport";
    public static final String TRANSCRIPTION = "transcription";
    public static final String TRANSLATION = "translation";
    public static final String PROTEIN_SYNTHESIS = "protein_synthesis";
    public static final String DECOMPOSITION = "degradation";
    public static final String REACTION_OTHER = "Other";
    public static final String REACTION_ACTIVATION = "activation_of_specie";
    public static final String REACTION_INHIBITION = "inhibition_of_specie";
    public static final String OPTION_TRANSPORT = "option_transport";
    public static final String ACTIVATION_OF_MODIFIER = "activation_of_modifier";
    public static final String INHIBITION_OF_MODIFIER = "inhibition_of_modifier";
    public static final String UNKNOWN_REACTION = "unknown_reaction";
    public static final String REACTION_UNKNOWN_MODIFIER = "unknown_modifier_of_specie";
    public static final String UNKNOWN_MODIFIER_OF_MODIFIER = "unknown_modification_of_modifier";

    /** 仮想分子関連文字列 **/
    public static final String VIRTUAL_BINDING = "virtual_binding";
    /**
     * Each virtual label is virtual_ followed by the matching reaction label above; for example,
     * VIRTUAL_BINDING is virtual_ plus the text of BINDING.
     */
    public static final String VIRTUAL_BINDING_CHEM = "virtual_binding_with_stoichiometric_changes";
    public static final String VIRTUAL_ASSOCIATION = "virtual_homo_association_or_modification";
    public static final String VIRTUAL_ASSOCIATION_CHEM = "virtual_homo_association_or_modification_with_stoichiometric_changes";
    public static final String VIRTUAL_ELIMINATION = "virtual_elimination";
    public static final String VIRTUAL_ELIMINATION_CHEM = "virtual_elimination_with_stoichiometric_changes";

    /**
     * TAG_REGULATOR's text is Modifier, not Regulator, so lookups must use the constant rather
     * than a name spelled from the field.
     */
    public static final String TAG_PRE_REACTION = "PreReaction";
    public static final String TAG_AFTER_REACTION = "AfterReaction";
    public static final String TAG_REGULATOR = "Modifier";
    public static final String TAG_REGULATOR_COMPLEX = "ModifierComplex";

    /** ブロマティックスタイルの核酸とアミノ酸反応成分に対するID */
    public static final String DNA_TRANSCRIPTION_NO = "112";
    public static final String DNA_PROTEIN_SYNTHESIS_NO = "114";
    public static final String DNA_OTHER_NO = "116";

    /** ブロマティックスタイルの反応成分の種類に対するID */
    public static final String RNA_NO = "2";
    /**
     * Component kind codes skip 1 and 13, and WHITE_BOX_NO continues the run at 17 further down.
     * Each pairs with the label of the same stem below, while DNA has a label but no code in this
     * group.
     */
    public static final String PROTEIN_NO = "3";
    public static final String METABOLITE_NO = "4";
    public static final String ENVIRONMENTAL_FACTOR_NO = "5";
    public static final String ION_SIGNAL_NO = "6";
    public static final String COMPLEX_NO = "7";
    public static final String MODIFIED_NO = "8";
    public static final String SMALL_MOLECULE_NO = "9";
    public static final String OPTION_TEXT_NO = "10";
    public static final String MATERIAL_OTHERS_NO = "11";
    public static final String MATERIAL_CONCENTRATION_NO = "12";
    public static final String MATERIAL_TRANSPORT_NO = "14";
    public static final String MODIFIER_COMPLEX_NO = "15";
    public static final String BLACK_BOX_NO = "16";

    /** 核酸とアミノ酸反応成分の種類に対するID文字列 */
    public static final String DNA = "DNA";
    /**
     * MATERIAL_CONCENTRATION's text is TransitionState, so label text does not follow the constant
     * name. MATERIAL_TRANSPORT's Transport differs only in case from the reaction label transport.
     */
    public static final String RNA = "RNA";
    public static final String PROTEIN = "protein";
    public static final String METABOLITE = "metabolite";
    public static final String ENVIRONMENTAL_FACTOR = "environmental_factor";
    public static final String ION_SIGNAL = "ion_signal";
    public static final String COMPLEX = "complex";
    public static final String MODIFIED = "modified";
    public static final String SMALL_MOLECULE = "small_molecule";
    public static final String OPTION_TEXT = "text_option";
    public static final String MATERIAL_OTHERS = "others";
    public static final String MATERIAL_CONCENTRATION = "TransitionState";
    public static final String MATERIAL_TRANSPORT = "Transport";
    public static final String MODIFIER_COMPLEX = "modifier_complex";
    public static final String BLACK_BOX = "black_box";

    /** ブロマティックスタイルの反応成分の種類に対するID */
    public static final String WHITE_BOX_NO = "17";

    public static final String WHITE_BOX = "Whitebox";

    /*** 修飾酵素名称 **/
    public static final String ENZYME = "enzyme";
    /**
     * UNKNOWN_MODIFIER is unknown_modifier, which is distinct from the reaction label
     * unknown_modifier_of_specie.
     */
    public static final String ACTIVATOR = "activator";
    public static final String INHIBITOR = "inhibitor";
    public static final String UNKNOWN_MODIFIER = "unknown_modifier";

    /** TS & mGeneのレイヤー **/
    public static final String LAYER_OF_GENE = "gene";
    /**
     * LAYER_OF_PROTEIN has the same text as PROTEIN, so equals cannot tell the two apart.
     */
    public static final String LAYER_OF_PROTEIN = "protein";
    public static final String LAYER_OF_METABOLIC = "metabolic";

    /** MECHANISTIC_SEMANTIC */
    public static final String MECHANISTIC = Boolean.TRUE.toString();
    /**
     * Boolean.TRUE.toString() and Boolean.FALSE.toString() give true and false, so a flag stored
     * as text can be compared with these directly.
     */
    public static final String SEMANTIC = Boolean.FALSE.toString();

    /** Domainか？Element */
    public static final String DOMAIN_CLASS = "Domain";
    /**
     * MODIFIED_CLASS and COMPLEX_CLASS hold the same text as MODIFIED and COMPLEX, while the first
     * two are capitalised.
     */
    public static final String ELEMENT_CLASS = "Element";
    public static final String MODIFIED_CLASS = "modified";
    public static final String COMPLEX_CLASS = "complex";

    /*
     * XML内でのinner_linkを表示する際にIDを繋ぐ区切り文字列
     */
    public static final String INNERLINK_SLASH = "  //  ";

    /**
     * Every member is static, so an instance carries nothing; the constructor only calls Object's.
     */
    public GNetDefinition() {
        super();
    }

}
