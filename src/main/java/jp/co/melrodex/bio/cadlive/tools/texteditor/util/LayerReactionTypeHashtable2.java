/*
 * Builds a fixed table recording, for each pair of layer name and reaction-type name, whether that
 * reaction type exists on that layer, stored through the three-argument put of Hashtable2. There
 * are five layer names (gene, gene0, gene1, protein, metabolic), and putData fills the same 22
 * reaction types for each of them, 110 entries in all, every value Boolean.TRUE or Boolean.FALSE.
 * The table is filled once, when instance() first builds the shared object, and later calls reuse
 * that same object.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import jp.co.melrodex.bio.util.misc.Hashtable2;

/** レイヤに存在する反応タイプの有無を示すハッシュ表。
 */
public class LayerReactionTypeHashtable2 extends Hashtable2 {
  /**
   * Stays null until instance() is first called, then keeps the one shared table.
   */
  protected static LayerReactionTypeHashtable2 thisInstance = null;


  /** コンストラクタ。
    */
  protected LayerReactionTypeHashtable2() {
    super();
    // putData runs inside the constructor, so an override in a subclass runs before that
    // subclass's field initializers.
    putData();
  }

  
  /** レイヤに存在する。反応タイプの有無を設定する。
    */
  protected void putData() {
    // ここにキーを設定してください。

    // 遺伝子レイヤ
    put("gene",  "binding", Boolean.FALSE);
    // gene0 and gene1 repeat the value given to gene, and they do so in every block below, so a
    // new reaction type needs the same value written for all three gene-layer names.
    put("gene0", "binding", Boolean.FALSE);
    put("gene1", "binding", Boolean.FALSE);
    // タンパク質レイヤには存在
    put("protein",  "binding", Boolean.TRUE);
    // 代謝物レイヤには存在しない
    put("metabolic", "binding", Boolean.FALSE);

    // 遺伝子レイヤ
    put("gene",  "binding_with_stoichiometric_changes", Boolean.FALSE);
    // Unlike plain binding, which is FALSE on the metabolic layer, this stoichiometric variant is
    // TRUE there; the protein layer has both.
    put("gene0", "binding_with_stoichiometric_changes", Boolean.FALSE);
    put("gene1", "binding_with_stoichiometric_changes", Boolean.FALSE);
    // タンパク質レイヤには存在
    put("protein",  "binding_with_stoichiometric_changes", Boolean.TRUE);
    // 代謝物レイヤにも存在
    put("metabolic", "binding_with_stoichiometric_changes", Boolean.TRUE);

    // 遺伝子レイヤ
    put("gene",  "homo_association_or_modification", Boolean.FALSE);
    // Follows the binding pattern: TRUE only on protein, while the stoichiometric variant below
    // also adds metabolic.
    put("gene0", "homo_association_or_modification", Boolean.FALSE);
    put("gene1", "homo_association_or_modification", Boolean.FALSE);
    // タンパク質レイヤには存在
    put("protein",  "homo_association_or_modification", Boolean.TRUE);
    // 代謝物レイヤには存在しない
    put("metabolic", "homo_association_or_modification", Boolean.FALSE);

    // 遺伝子レイヤ
    put("gene",  "homo_association_or_modification_with_stoichiometric_changes", Boolean.FALSE);
    put("gene0", "homo_association_or_modification_with_stoichiometric_changes", Boolean.FALSE);
    put("gene1", "homo_association_or_modification_with_stoichiometric_changes", Boolean.FALSE);
    // タンパク質レイヤには存在
    put("protein",  "homo_association_or_modification_with_stoichiometric_changes", Boolean.TRUE);
    // 代謝物レイヤにも存在
    put("metabolic", "homo_association_or_modification_with_stoichiometric_changes", Boolean.TRUE);

    // 遺伝子レイヤ
    put("gene",  "elimination", Boolean.FALSE);
    // Same pattern again for elimination: protein only, with metabolic added for the
    // stoichiometric variant in the next block.
    put("gene0", "elimination", Boolean.FALSE);
    put("gene1", "elimination", Boolean.FALSE);
    // タンパク質レイヤには存在
    put("protein",  "elimination", Boolean.TRUE);
    // 代謝物レイヤには存在しない
    put("metabolic", "elimination", Boolean.FALSE);

    // 遺伝子レイヤ
    put("gene",  "elimination_with_stoichiometric_changes", Boolean.FALSE);
    put("gene0", "elimination_with_stoichiometric_changes", Boolean.FALSE);
    put("gene1", "elimination_with_stoichiometric_changes", Boolean.FALSE);
    // タンパク質レイヤには存在
    put("protein",  "elimination_with_stoichiometric_changes", Boolean.TRUE);
    // 代謝物レイヤにも存在
    put("metabolic", "elimination_with_stoichiometric_changes", Boolean.TRUE);

    // 遺伝子レイヤ
    put("gene",  "reversible_conversion", Boolean.FALSE);
    put("gene0", "reversible_conversion", Boolean.FALSE);
    put("gene1", "reversible_conversion", Boolean.FALSE);
    // タンパク質レイヤには存在
    put("protein",  "reversible_conversion", Boolean.TRUE);
    // The metabolic layer is TRUE here as well; the two plain conversions, the two multicomponent
    // conversions and both transport types are present on protein and metabolic but not on any
    // gene-layer name.
    put("metabolic", "reversible_conversion", Boolean.TRUE);

    // 遺伝子レイヤ
    put("gene",  "irreversible_conversion", Boolean.FALSE);
    put("gene0", "irreversible_conversion", Boolean.FALSE);
    put("gene1", "irreversible_conversion", Boolean.FALSE);
    // タンパク質レイヤには存在
    put("protein", "irreversible_conversion", Boolean.TRUE);
    put("metabolic", "irreversible_conversion", Boolean.TRUE);

    // 遺伝子レイヤ
    put("gene",  "reversible_conversion_regarding_multicomponent", Boolean.FALSE);
    put("gene0", "reversible_conversion_regarding_multicomponent", Boolean.FALSE);
    put("gene1", "reversible_conversion_regarding_multicomponent", Boolean.FALSE);
    // タンパク質レイヤには存在
    put("protein", "reversible_conversion_regarding_multicomponent", Boolean.TRUE);
    put("metabolic", "reversible_conversion_regarding_multicomponent", Boolean.TRUE);

    // 遺伝子レイヤ
    put("gene",  "irreversible_conversion_regarding_multicomponent", Boolean.FALSE);
    put("gene0", "irreversible_conversion_regarding_multicomponent", Boolean.FALSE);
    put("gene1", "irreversible_conversion_regarding_multicomponent", Boolean.FALSE);
    // タンパク質レイヤには存在
    put("protein", "irreversible_conversion_regarding_multicomponent", Boolean.TRUE);
    put("metabolic", "irreversible_conversion_regarding_multicomponent", Boolean.TRUE);

    // 遺伝子レイヤ
    put("gene",  "transport", Boolean.FALSE);
    // Transport keeps the conversion pattern: FALSE on the three gene-layer names, TRUE on protein
    // and metabolic.
    put("gene0", "transport", Boolean.FALSE);
    put("gene1", "transport", Boolean.FALSE);
    // タンパク質レイヤには存在
    put("protein", "transport", Boolean.TRUE);
    put("metabolic", "transport", Boolean.TRUE);

    // 遺伝子レイヤ
    put("gene",  "option_transport", Boolean.FALSE);
    put("gene0", "option_transport", Boolean.FALSE);
    put("gene1", "option_transport", Boolean.FALSE);
    // タンパク質レイヤには存在
    put("protein", "option_transport", Boolean.TRUE);
    put("metabolic", "option_transport", Boolean.TRUE);

    // 転写反応
    // 遺伝子レイヤには存在
    put("gene",  "transcription", Boolean.TRUE);
    // Transcription and translation are the only reaction types that are TRUE on the gene-layer
    // names and FALSE on both protein and metabolic.
    put("gene0", "transcription", Boolean.TRUE);
    put("gene1", "transcription", Boolean.TRUE);
    // タンパク質レイヤと代謝物レイヤには存在しない
    put("protein", "transcription", Boolean.FALSE);
    put("metabolic", "transcription", Boolean.FALSE);

    // 翻訳反応
    // 遺伝子レイヤには存在
    put("gene",  "translation", Boolean.TRUE);
    // Same values as transcription: TRUE for gene, gene0 and gene1, FALSE elsewhere.
    put("gene0", "translation", Boolean.TRUE);
    put("gene1", "translation", Boolean.TRUE);
    // タンパク質レイヤと代謝物レイヤには存在しない
    put("protein", "translation", Boolean.FALSE);
    put("metabolic", "translation", Boolean.FALSE);

    // 分解反応
    // 遺伝子レイヤには存在しない
    put("gene",  "degradation", Boolean.FALSE);
    // Degradation reverses the transcription pattern, being absent from the gene-layer names and
    // present on protein and metabolic.
    put("gene0", "degradation", Boolean.FALSE);
    put("gene1", "degradation", Boolean.FALSE);
    // タンパク質レイヤと代謝物レイヤには存在
    put("protein", "degradation", Boolean.TRUE);
    put("metabolic", "degradation", Boolean.TRUE);

    // 種への抑制の修飾反応
    // 遺伝子レイヤには存在しない
    put("gene",  "inhibition_of_specie", Boolean.FALSE);
    // Both modifiers of a species follow the degradation pattern, FALSE for the gene-layer names
    // and TRUE for protein and metabolic.
    put("gene0", "inhibition_of_specie", Boolean.FALSE);
    put("gene1", "inhibition_of_specie", Boolean.FALSE);
    // タンパク質レイヤと代謝物レイヤには存在
    put("protein", "inhibition_of_specie", Boolean.TRUE);
    put("metabolic", "inhibition_of_specie", Boolean.TRUE);

    // 種への活性化の修飾反応
    // 遺伝子レイヤには存在しない
    put("gene",  "activation_of_specie", Boolean.FALSE);
    put("gene0", "activation_of_specie", Boolean.FALSE);
    put("gene1", "activation_of_specie", Boolean.FALSE);
    // タンパク質レイヤと代謝物レイヤには存在
    put("protein", "activation_of_specie", Boolean.TRUE);
    put("metabolic", "activation_of_specie", Boolean.TRUE);

    // 修飾反応への修飾反応
    // 遺伝子レイヤには存在
    put("gene",  "inhibition_of_modifier", Boolean.TRUE);
    // Modifiers of a modifier are TRUE on all five layer names, so a lookup never excludes them by
    // layer.
    put("gene0", "inhibition_of_modifier", Boolean.TRUE);
    put("gene1", "inhibition_of_modifier", Boolean.TRUE);
    // タンパク質レイヤと代謝物レイヤにも存在
    put("protein", "inhibition_of_modifier", Boolean.TRUE);
    put("metabolic", "inhibition_of_modifier", Boolean.TRUE);

    // 修飾反応への修飾反応
    // 遺伝子レイヤには存在
    put("gene",  "activation_of_modifier", Boolean.TRUE);
    put("gene0", "activation_of_modifier", Boolean.TRUE);
    put("gene1", "activation_of_modifier", Boolean.TRUE);
    // タンパク質レイヤと代謝物レイヤにも存在
    put("protein", "activation_of_modifier", Boolean.TRUE);
    put("metabolic", "activation_of_modifier", Boolean.TRUE);

    // 不明。反応。
    put("gene",  "unknown_reaction", Boolean.TRUE);
    // The three unknown types are likewise TRUE on every layer name; unlike the other 19 types,
    // none of them has an entry in HasReactantsHashtable.
    put("gene0", "unknown_reaction", Boolean.TRUE);
    put("gene1", "unknown_reaction", Boolean.TRUE);
    // タンパク質レイヤと代謝物レイヤにも存在
    put("protein", "unknown_reaction", Boolean.TRUE);
    put("metabolic", "unknown_reaction", Boolean.TRUE);

    // 不明。修飾反応の修飾反応
    put("gene",  "unknown_modification_of_modifier", Boolean.TRUE);
    put("gene0", "unknown_modification_of_modifier", Boolean.TRUE);
    put("gene1", "unknown_modification_of_modifier", Boolean.TRUE);
    // タンパク質レイヤと代謝物レイヤにも存在
    put("protein", "unknown_modification_of_modifier", Boolean.TRUE);
    put("metabolic", "unknown_modification_of_modifier", Boolean.TRUE);

    // 不明。種への修飾反応
    put("gene", "unknown_modifier_of_specie", Boolean.TRUE);
    // Last block: like the other unknown types, TRUE for all five layer names.
    put("gene0", "unknown_modifier_of_specie", Boolean.TRUE);
    put("gene1", "unknown_modifier_of_specie", Boolean.TRUE);
    // タンパク質レイヤと代謝物レイヤにも存在
    put("protein", "unknown_modifier_of_specie", Boolean.TRUE);
    put("metabolic", "unknown_modifier_of_specie", Boolean.TRUE);
  }


  /** 本クラスのインスタンスを返す。
    * @return 本クラスのインスタンス
    */
  public static LayerReactionTypeHashtable2 instance() {
    // Built lazily on the first call; each later call returns that same table.
    if (thisInstance == null)
      thisInstance = new LayerReactionTypeHashtable2();
    return thisInstance;
  }
}
