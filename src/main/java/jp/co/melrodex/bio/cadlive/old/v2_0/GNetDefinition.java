/*
 * Defines String constants for ID headers, default IDs, node shapes, material, compartment and
 * reaction categories, regulator and modifier kinds, tag names, analysis flags and layer names.
 * Numeric codes are stored as Strings, and each _NO constant sits beside a word constant with a
 * matching name. The class holds no table linking the two, though. The same codes recur across
 * groups, so a value only has meaning together with the group it is read for.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0;

/**
 *  このクラスには G-Net の文書で使用している値の意味を val で与えています。
 */
public class GNetDefinition {

    // ID Header
    public final static String SPECIES_ID_HEADER            = "sp";
    /**
     * Literal static final Strings are compile-time constants that the compiler copies into the
     * classes that use them, so a changed value reaches those classes only after they are
     * recompiled.
     */
    public final static String BIOLOGICAL_ID_HEADER         = "bp";
    public final static String REACTION_ID_HEADER           = "re";
    public final static String PLAYER_ID_HEADER             = "pl";
    public final static String REGULATOR_ID_HEADER          = "rg";
    public final static String GENE_ID_HEADER               = "ge";

    // ID Default
    public final static String SPECIES_ID                   = "sp1";
    /**
     * The defaults are a header followed by a number: SPECIES_ID "sp1" is SPECIES_ID_HEADER "sp"
     * plus "1", and BIOLOGICAL_PROCESS_ID "bp1" is BIOLOGICAL_ID_HEADER "bp" plus "1".
     */
    public final static String BIOLOGICAL_PROCESS_ID        = "bp1";

    // ノード形状
    public final static String CAT_CIRCLE                   = "0";
    /**
     * CAT_CIRCLE shares the text "0" with NONE_NO, so a shape value cannot be told apart from that
     * code by its text alone.
     */
    public final static String CAT_SQUARE                   = "1";

    // 物質区分
    public final static String MATERIAL_OTHERS_NO           = "11";
    /**
     * Codes differ in length and are not in numeric order ("11", "112", "2"), so they must be
     * compared as whole strings with equals; neither prefix matching nor numeric sorting groups
     * them.
     */
    public final static String DNA_TRANSCRIPTION_NO         = "112";
    public final static String DNA_PROTEIN_SYNTHESIS_NO     = "114";
    public final static String DNA_OTHER_NO                 = "116";
    public final static String RNA_NO                       = "2";
    public final static String PROTEIN_NO                   = "3";
    public final static String METABOLITE_NO                = "4";
    public final static String ENVIRONMENTAL_FACTOR_NO      = "5";
    public final static String ION_SIGNAL_NO                = "6";
    public final static String COMPLEX_NO                   = "7";
    public final static String MODIFIED_NO                  = "8";
    public final static String SMALL_MOLECULE_NO            = "9";
    public final static String OPTION_TEXT_NO               = "10";
    public final static String MATERIAL_CONCENTRATION_NO    = "12";
    public final static String MATERIAL_TRANSPORT_NO        = "14";
    public final static String MODIFIER_COMPLEX_NO          = "15";

    // 物質種別
    public final static String MATERIAL_OTHERS              = "others";
    /**
     * None of the three DNA_..._NO codes above has a word constant with a matching name; DNA
     * stands alone as "DNA".
     */
    public final static String DNA                          = "DNA";
    public final static String RNA                          = "RNA";
    public final static String PROTEIN                      = "protein";
    public final static String METABOLITE                   = "metabolite";
    public final static String ENVIRONMENTAL_FACTOR         = "environmental_factor";
    public final static String ION_SIGNAL                   = "ion_signal";
    public final static String COMPLEX                      = "complex";
    public final static String MODIFIED                     = "modified";
    public final static String SMALL_MOLECULE               = "small_molecule";
    public final static String OPTION_TEXT                  = "text_option";
    /**
     * These two values are capitalised words, while most other word values are lower case with
     * underscores, so comparisons are case-sensitive in both styles.
     */
    public final static String MATERIAL_CONCENTRATION       = "TransitionState";
    public final static String MATERIAL_TRANSPORT           = "Transport";
    public final static String MODIFIER_COMPLEX             = "modifier_complex";
    /**
     * ENZYME has no matching _NO code in this class.
     */
    public final static String ENZYME                       = "enzyme";



    // 制御物質種別
    public final static String ACTIVATOR                    = "activator";
    /**
     * Regulator kinds; REACTION_ACTIVATION, REACTION_INHIBITION and the _OF_MODIFIER constants
     * below all use different text, so none of these strings compares equal to another.
     */
    public final static String INHIBITOR                    = "inhibitor";

    // 細胞内区画
    public final static String ENVIRONMENT_NO = "1";
    /**
     * Compartment codes run from "1" to "9" and overlap other groups, for example ENVIRONMENT_NO
     * "1" and BINDING_NO "1".
     */
    public final static String CYTOPLASM_NO = "2";
    public final static String NUCLEOPLASM_NO = "3";
    public final static String ER_NO = "4";
    public final static String MITOCHONDRIA_NO = "5";
    public final static String GOLGI_NO = "6";
    public final static String CHLOROPLAST_NO = "7";
    public final static String MEMBRANE_NO = "8";
    public final static String CELLULAR_COMPONENT_OTHERS_NO = "9";

    public final static String ENVIRONMENT = "environment";
    public final static String CYTOPLASM = "cytoplasm";
    public final static String NUCLEOPLASM = "nucleoplasm";
    public final static String ER = "ER";
    public final static String MITOCHONDRIA = "mitochondria";
    public final static String GOLGI = "golgi";
    public final static String CHLOROPLAST = "chloroplast";
    public final static String MEMBRANE = "membrane";
    /**
     * Same text "others" as MATERIAL_OTHERS, so the string alone does not say which category it
     * came from.
     */
    public final static String CELLULAR_COMPONENT_OTHERS = "others";

    /**
     * NONE_NO is "0", while NONE below is "None" with a capital N.
     */
    public final static String NONE_NO = "0";

    // 化学反応のタイプ番号
    public final static String BINDING_NO = "1";
    public final static String BINDING_CHEM_NO = "2";
    public final static String ASSOCIATION_NO = "3";
    public final static String ASSOCIATION_CHEM_NO = "4";
    public final static String ELIMINAION_NO = "5";
    public final static String ELIMINAION_CHEM_NO = "6";
    public final static String CONVERSION_NO = "7";
    public final static String IREV_CONVERSION_NO = "8";
    public final static String L_MULTI_CONVERSION_NO = "9";
    public final static String R_MULTI_CONVERSION_NO = "10";
    /**
     * TRANSPORT_NO "11" equals MATERIAL_OTHERS_NO, another overlap between groups.
     */
    public final static String TRANSPORT_NO = "11";
    public final static String TRANSCRIPTION_NO = "12";
    public final static String TRANSLATION_NO = "13";
    public final static String PROTEIN_SYNTHESIS_NO = "14";
    public final static String DECOMPOSITION_NO = "15";
    public final static String REACTION_OTHER_NO = "16";
    /**
     * These two reaction codes are three digits long while their neighbours stay below 20, so they
     * too must be matched as written text.
     */
    public final static String REACTION_ACTIVATION_NO = "317";
    public final static String REACTION_INHIBITION_NO = "318";
    /**
     * No constant here uses "17" or "18" as a reaction code; the listed reaction codes jump from
     * "16" to "19" apart from the two three-digit ones.
     */
    public final static String OPTION_TRANSPORT_NO = "19";

    // 化学反応のタイプ
    public final static String NONE                 = "None";
    /**
     * Names such as ELIMINAION are spelled this way in the code, and callers must use them exactly
     * so.
     */
    public final static String BINDING              = "binding";
    public final static String BINDING_CHEM         = "binding_with_stoichiometric_changes";
    public final static String ASSOCIATION          = "homo_association_or_modification";
    public final static String ASSOCIATION_CHEM     = "homo_association_or_modification_with_stoichiometric_changes";
    public final static String ELIMINAION           = "elimination";
    public final static String ELIMINAION_CHEM      = "elimination_with_stoichiometric_changes";
    public final static String CONVERSION           = "reversible_conversion";
    public final static String IREV_CONVERSION      = "irreversible_conversion";
    public final static String L_MULTI_CONVERSION   = "reversible_conversion_regarding_multicomponent";
    public final static String R_MULTI_CONVERSION   = "irreversible_conversion_regarding_multicomponent";
    public final static String TRANSPORT            = "transport";
    public final static String TRANSCRIPTION        = "transcription";
    public final static String TRANSLATION          = "translation";
    public final static String PROTEIN_SYNTHESIS    = "protein_synthesis";
    public final static String DECOMPOSITION        = "degradation";
    /**
     * REACTION_OTHER is "Other", which is distinct from the lower-case "others" used for materials
     * and compartments.
     */
    public final static String REACTION_OTHER       = "Other";

    // 化学反応のタイプ [Modifer Balloon Reaction]-[L]
    public final static String REACTION_ACTIVATION  = "activation_of_specie";
    public final static String REACTION_INHIBITION  = "inhibition_of_specie";

    // 化学反応のタイプ[Pathway Modification Option Control]-[L]
    public final static String OPTION_TRANSPORT  = "option_transport";

    // 制御子のタイプ
    public final static String ACTIVATION_OF_MODIFIER = "activation_of_modifier";
    /**
     * These modifier types differ in text from ACTIVATOR, INHIBITOR and the reaction types
     * REACTION_ACTIVATION and REACTION_INHIBITION.
     */
    public final static String INHIBITION_OF_MODIFIER = "inhibition_of_modifier";

    // 反応前<PreReaction>, 反応後<AfterReaction>, 制御子<Modifier>
    public final static String TAG_PRE_REACTION = "PreReaction";
    public final static String TAG_AFTER_REACTION = "AfterReaction";
    /**
     * TAG_REGULATOR's text is "Modifier", so the constant name and the written tag differ.
     */
    public final static String TAG_REGULATOR = "Modifier";
    public final static String TAG_REGULATOR_COMPLEX = "ModifierComplex";

    // 解析対象
    public final static String MECHANISTIC   = Boolean.TRUE.toString();
    /**
     * Built with Boolean.toString, giving "true" and "false"; these are not compile-time
     * constants, so other classes read them at run time instead of having the values copied in.
     */
    public final static String SEMANTIC      = Boolean.FALSE.toString();

    //Layer表示用
    public final static String LAYER_OF_GENE0          = "gene0";
    public final static String LAYER_OF_GENE1          = "gene1";
    public final static String LAYER_OF_GENE_OTHER     = "gene_other";
    /**
     * LAYER_OF_PROTEIN has the same text "protein" as PROTEIN.
     */
    public final static String LAYER_OF_PROTEIN        = "protein";
    public final static String LAYER_OF_METABOLIC      = "metabolic";
}
