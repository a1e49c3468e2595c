package jp.co.melrodex.bio.cadlive.XML.domain;

/** <pre>
 * 反応タイプ
 * </pre>
 */
public class ReactionType {

    /** 結合・脱離反応 */
    public static final String BINDING = "binding";
    /** 結合・脱離反応(変動回数有) */
    public static final String BINDING_CHEM = "binding_with_stoichiometric_changes";

    /** ホモ結合(修飾付加・脱離を含む)反応 */
    public static final String ASSOCIATION = "homo_association_or_modification";
    /** ホモ結合(修飾付加・脱離を含む)反応(変動回数有) */
    public static final String ASSOCIATION_CHEM = "homo_association_or_modification_with_stoichiometric_changes";

    /** 消失・分解反応 */
    public static final String ELIMINAION = "elimination";
    /** 消失・分解反応(変動回数有) */
    public static final String ELIMINAION_CHEM = "elimination_with_stoichiometric_changes";

    /** 第一変換反応 */
    public static final String REV_CONVERSION = "reversible_conversion";
    /** 第二変換反応 */
    public static final String IREV_CONVERSION = "irreversible_conversion";
    /** 第一変換反応（複合体） */
    public static final String REV_CONVERSION_MULTI = "reversible_conversion_regarding_multicomponent";
    /** 第二変換反応（複合体） */
    public static final String IREV_CONVERSION_MULTI = "irreversible_conversion_regarding_multicomponent";

    /** トランスポート反応 */
    public static final String TRANSPORT = "transport";
    /** オプション付きトランスポート反応 */
    public static final String OPTION_TRANSPORT = "option_transport";

    /** 転写反応 */
    public static final String TRANSCRIPTION = "transcription";
    /** 翻訳反応 */
    public static final String TRANSLATION = "translation";
    /** タンパク合成反応 */
    public static final String PROTEIN_SYNTHESIS = "protein_synthesis";
    /** 分解 */
    public static final String DEGRADATION = "degradation";

    /** 種の阻害 */
    public static final String INHIBITION_OF_SPECIE = "inhibition_of_specie";
    /** 種の活性化 */
    public static final String ACTIVATION_OF_SPECIE = "activation_of_specie";
    /** 修飾反応の阻害 */
    public static final String INHIBITION_OF_MODIFIER = "inhibition_of_modifier";
    /** 修飾反応の活性化 */
    public static final String ACTIVATION_OF_MODIFIER = "activation_of_modifier";

    /** 不明な反応 */
    public static final String UNKNOWN_REACTION = "unknown_reaction";

    /** 不明な修飾反応 種の阻害を含む*/
    public static final String UNKNOWN_MODIFIER_OF_SPECIE = "unknown_modifier_of_specie";
    /** 修飾反応の不明な修飾反応 修飾反応の阻害を含む*/
    public static final String UNKNOWN_MODIFIER_OF_MODIFIER = "unknown_modification_of_modifier";
}
