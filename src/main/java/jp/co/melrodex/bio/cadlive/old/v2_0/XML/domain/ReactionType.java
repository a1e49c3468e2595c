/*
 * Defines the string values a reaction's type may hold. The groups are conversion-type reactions,
 * synthesis steps, degradation, and the four modifier-reaction kinds.
 * Reaction.getReactionByReactionType and getUpdateReactionList compare types with equals, so
 * stored types must match these strings exactly, case included. Several base values have a "_CHEM"
 * partner whose string adds the suffix "_with_stoichiometric_changes".
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

public class ReactionType {
	//追加反応
	public static final String BINDING                 = "binding";                                                     // 結合 
	public static final String BINDING_CHEM            = "binding_with_stoichiometric_changes";                         // 結合(化学量論付き) 
	public static final String ASSOCIATION             = "homo_association_or_modification";                            // 会合・修飾
	public static final String ASSOCIATION_CHEM        = "homo_association_or_modification_with_stoichiometric_changes";// 会合・修飾(化学量論付き）
	public static final String ELIMINAION              = "elimination";                                                 // 消失
	public static final String ELIMINAION_CHEM         = "elimination_with_stoichiometric_changes";                     // 消失(化学量論付き)
	public static final String REV_CONVERSION          = "reversible_conversion";                                       // 可逆反応
	public static final String IREV_CONVERSION         = "irreversible_conversion";                                     // 不可逆反応
	public static final String REV_CONVERSION_MULTI    = "reversible_conversion_regarding_multicomponent";              // 可逆反応（多成分）
	public static final String IREV_CONVERSION_MULTI   = "irreversible_conversion_regarding_multicomponent";            // 不可逆反応（多成分）
	public static final String TRANSPORT               = "transport";                                                   // 輸送
	/**
	 * OPTION_TRANSPORT is a separate value from TRANSPORT, so a filter on one does not return
	 * reactions of the other.
	 */
	public static final String OPTION_TRANSPORT        = "option_transport";
	 
	//追加反応
	public static final String TRANSCRIPTION           = "transcription";                                               // 転写
	public static final String TRANSLATION             = "translation";                                                 // 翻訳
	public static final String PROTEIN_SYNTHESIS       = "protein_synthesis";                                           // リボヌクレオチド->蛋白質
	   
	public static final String DEGRADATION             = "degradation";                                                 // 分解

	
	//Modifier Reaction生成
	public static final String INHIBITION_OF_SPECIE    = "inhibition_of_specie";
	/**
	 * The modifier-reaction values pair inhibition and activation, applied either to a species or
	 * to a modifier.
	 */
	public static final String ACTIVATION_OF_SPECIE    = "activation_of_specie";
	public static final String INHIBITION_OF_MODIFIER  = "inhibition_of_modifier";
	public static final String ACTIVATION_OF_MODIFIER  = "activation_of_modifier";
}
