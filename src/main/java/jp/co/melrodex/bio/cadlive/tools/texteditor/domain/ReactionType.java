package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

/**
 * 反応タイプクラス
 * 
 * 
 */
public class ReactionType {
	
	
    /** 定数：Binding */
    public static final String BINDING = "binding";
	/** 定数：サブタイプがついている場合 */
    public static final String BINDING_CHEM = "binding_with_stoichiometric_changes";

	/** 定数：Homo AssociationOr Modification */
    public static final String ASSOCIATION = "homo_association_or_modification";
	/** 定数：サブタイプがついている場合 */
    public static final String ASSOCIATION_CHEM = "homo_association_or_modification_with_stoichiometric_changes";

	/** 定数：Elimination */
    public static final String ELIMINAION = "elimination";
	/** 定数：サブタイプがついている場合 */
    public static final String ELIMINAION_CHEM = "elimination_with_stoichiometric_changes";

	/** 定数：ReversibleConversion */
    public static final String REV_CONVERSION = "reversible_conversion";
	/** 定数：IReversibleConversion */
    public static final String IREV_CONVERSION = "irreversible_conversion";

	/** 定数：Reversible Conversion RegardingMulti Component */
    public static final String REV_CONVERSION_MULTI = "reversible_conversion_regarding_multicomponent";
	/** 定数：IReversible Conversion RegardingMulti Component */
    public static final String IREV_CONVERSION_MULTI = "irreversible_conversion_regarding_multicomponent";

	/** 定数：Transport */
    public static final String TRANSPORT = "transport";
    /** 定数：Trascription */
    public static final String TRANSCRIPTION = "transcription";
    /** 定数：Translation */
    public static final String TRANSLATION = "translation";
    /** 定数：ProteinSynthesis */
    public static final String PROTEIN_SYNTHESIS = "protein_synthesis";
    /** 定数：Degradation */
    public static final String DEGRADATION = "degradation";

	/** 定数：Inhibition Of Specie */
    public static final String INHIBITION_OF_SPECIE = "inhibition_of_specie";
	/** 定数：Activation Of Specie */
    public static final String ACTIVATION_OF_SPECIE = "activation_of_specie";

	/** 定数：Inhibition Of Modifire */
    public static final String INHIBITION_OF_MODIFIER = "inhibition_of_modifier";
	/** 定数：Activation Of Modifier */
    public static final String ACTIVATION_OF_MODIFIER = "activation_of_modifier";
    
	

	/**
	 * コンストラクタです。
	 */
	public ReactionType() {

	}

}
