package jp.co.melrodex.bio.cadlive.old.v1_0betac_d;

/**
 * バージョン1.0β-c迄のXML
 */
public class OldGNetDefinition {
	
	/* 種のID接頭語 */
	public final static String SPECIES_ID_HEADER = "sp";
	
	/* 生物学的プロセスのID接頭語 */
	public final static String BIOLOGICAL_ID_HEADER = "bp";
	
	/* 反応のID接頭語 */
	public final static String REACTION_ID_HEADER = "re";

	/* 材料のID接頭語 */
	public final static String PLAYER_ID_HEADER = "pl";	

	/* 制御のID接頭語 */
	public final static String REGULATOR_ID_HEADER = "rg";	
	
	/* 遺伝子のID接頭語 */
	public final static String GENE_ID_HEADER = "ge";

	/* 形状の分類(丸)*/
	public final static String CAT_CIRCLE	= "0";
	
	/* 形状の分類(四角)*/
	public final static String CAT_SQUARE	= "1";
		
	/* 環境(仮想コンパートメント1番) */
	public final static String ENVIRONMENT_NO = "1";

	/* 細胞質(2番)*/
	public final static String CYTOPLASM_NO = "2";
	
	/* 核(3番)*/
	public final static String NUCLEOPLASM_NO = "3";
		
	/* 小胞体(4番)*/
	public final static String ER_NO = "4";
	
	/* ミトコンドリア */
	public final static String MITOCHONDRIA_NO = "5";

	/* ゴルジ体(6番)*/
	public final static String GOLGI_NO = "6";
	
	/* 葉緑体(7番)*/
	public final static String CHLOROPLAST_NO = "7";

	/* 外膜(8番)*/
	public final static String MEMBRANE_NO = "8";
	
	/* その他のコンパートメント(9番) */
	public final static String CELLULAR_COMPONENT_OTHERS_NO = "9";
	
	/* 環境 */
	public final static String ENVIRONMENT = "Environment";

	/* 細胞質 */
	public final static String CYTOPLASM = "Cytoplasm";
	
	/* 核 */
	public final static String NUCLEOPLASM = "Nucleoplasm";
		
	/* 小胞体 */
	public final static String ER = "ER";
	
	/* ミトコンドリア */
	public final static String MITOCHONDRIA = "Mitochondria";

	/* ゴルジ体 */
	public final static String GOLGI = "Golgi";
	
	/* 葉緑体 */
	public final static String CHLOROPLAST = "Chloroplast";

	/* 外膜 */
	public final static String MEMBRANE = "Membrane";
	
	/* その他のコンパートメント */
	public final static String CELLULAR_COMPONENT_OTHERS = "Others";
	
	/* 不明(0番) */
	public final static String NONE_NO = "0";

	/* 結合(1番) */
	public final static String BINDING_NO = "1";
	
	/* 化学反応を伴う結合(2番) */
	public final static String BINDING_CHEM_NO = "2";

	/* 会合(3番) */
	public final static String ASSOCIATION_NO = "3";
	
	/* 化学反応を伴う会合(4番) */
	public final static String ASSOCIATION_CHEM_NO = "4";

	/* 解離(5番) */
	public final static String ELIMINAION_NO = "5";
	
	/* 化学反応を伴う解離(6番) */
	public final static String ELIMINAION_CHEM_NO = "6";
	
	/* 平衡反応(7番) */
	public final static String CONVERSION_NO = "7";

	/* 非平衡反応 (8番)*/
	public final static String IREV_CONVERSION_NO = "8";
	
	/* 多数対多数化学反応の左辺(9番) */
	public final static String L_MULTI_CONVERSION_NO = "9";

	/* 多数対多数化学反応の右辺(10番) */
	public final static String R_MULTI_CONVERSION_NO = "10";
	
	/* 輸送(11番) */
	public final static String TRANSPORT_NO = "11";

	/* 転写(12番) */
	public final static String TRANSCRIPTION_NO = "12";
	
	/* 翻訳 */
	public final static String TRANSLATION_NO = "13";

	/* タンパク質合成 */
	public final static String PROTEIN_SYNTHESIS_NO = "14";
	
	/* 分解(15番) */
	public final static String DECOMPOSITION_NO = "15";
	
	/* その他(16番) */
	public final static String REACTION_OTHER_NO = "16";

	/* 活性化(317番) */
	public final static String REACTION_ACTIVATION_NO = "317";
	
	/* 抑制(318番) */
	public final static String REACTION_INHIBITION_NO = "318";
	
	/* その他制御(19番) */
	public final static String OPTION_TRANSPORT_NO = "19";

	/* 不明 */
	public final static String NONE = "None";
			
	/* 結合 */
	public final static String BINDING = "Binding";
	
	/* 化学反応を伴う結合 */
	public final static String BINDING_CHEM = "BindingChem";

	/* 会合 */
	public final static String ASSOCIATION = "HomoAssociation";
	
	/* 化学反応を伴う会合 */
	public final static String ASSOCIATION_CHEM = "HomoAssociationWithChemOrModification";

	/* 解離 */
	public final static String ELIMINAION = "Elimination";
	
	/* 化学反応を伴う解離 */
	public final static String ELIMINAION_CHEM = "EliminationChem";
	
	/* 平衡反応 */
	public final static String CONVERSION = "Conversion";
	
	/* 非平衡反応 */
	public final static String IREV_CONVERSION = "IrevConversion";
	
	/* 多数対多数化学反応の左辺 */
	public final static String L_MULTI_CONVERSION = "RevMultiConversion";

	/* 多数対多数化学反応の右辺 */
	public final static String R_MULTI_CONVERSION = "IrrMultiConversion";
	
	/* 輸送 */
	public final static String TRANSPORT = "Transport";

	/* 転写 */
	public final static String TRANSCRIPTION = "Transcription";
	
	/* 翻訳 */
	public final static String TRANSLATION = "Translation";

	/* タンパク質合成 */
	public final static String PROTEIN_SYNTHESIS = "ProteinSynthesis";
	
	/* 分解 */
	public final static String DECOMPOSITION = "Decomposition";
	
	/* その他 */
	public final static String REACTION_OTHER = "Other";

	/* 活性化 */
	public final static String REACTION_ACTIVATION = "ActivationOfPlayer";
	
	/* 抑制 */
	public final static String REACTION_INHIBITION = "InhibitionOfPlayer";
	
	/* その他制御(19番) */
	public final static String OPTION_TRANSPORT = "Transport";
	
	/* 反応の前段を表すタグ */
	public final static String TAG_PRE_REACTION = "PreReaction";

	/* 反応の後段を表すタグ */
	public final static String TAG_AFTER_REACTION = "AfterReaction";

	/* 制御を表すタグ */
	public final static String TAG_REGULATOR = "Regulator";
	
	/* 複合体を表すタグ */
	public final static String TAG_REGULATOR_COMPLEX = "RegulatorComplex";
	
	/* 転写(112番) */
	public final static String DNA_TRANSCRIPTION_NO = "112";
		
	/* タンパク質合成(114番) */
	public final static String DNA_PROTEIN_SYNTHESIS_NO = "114";

	/* その他(116番) */
	public final static String DNA_OTHER_NO = "116";
	
	/* RNA(2番) */
	public final static String RNA_NO = "2";

	/* タンパク質(3番) */
	public final static String PROTEIN_NO = "3";
		
	/* 代謝物質(4番) */
	public final static String METABOLITE_NO = "4";
		
	/* 環境因子(5番) */
	public final static String ENVIRONMENTAL_FACTOR_NO = "5";
		
	/* イオンシグナル(6番) */
	public final static String ION_SIGNAL_NO = "6";
		
	/* 複合体(7番) */
	public final static String COMPLEX_NO = "7";
		
	/* 修飾体(8番) */
	public final static String MODIFIED_NO = "8";
		
	/* 低分子化合物(9番) */
	public final static String SMALL_MOLECULE_NO = "9";
		
	/* 説明文(10番) */
	public final static String OPTION_TEXT_NO = "10";
		
	/* その他(11番) */
	public final static String MATERIAL_OTHERS_NO = "11";
		
	/* 濃度(12番) */
	public final static String MATERIAL_CONCENTRATION_NO = "12";
		
	/* 輸送(14番) */
	public final static String MATERIAL_TRANSPORT_NO = "14";
		
	/* DNA(1番) */
	public final static String DNA = "DNA";
	
	/* RNA(2番) */
	public final static String RNA = "RNA";
	
	/* タンパク質(3番) */
	public final static String PROTEIN = "Protein";
	
	/* 代謝物質(4番) */
	public final static String METABOLITE = "Metabolite";
	
	/*  環境因子(5番) */
	public final static String ENVIRONMENTAL_FACTOR = "EnvironmentalFactor";
	
	/* イオンシグナル(6番) */
	public final static String ION_SIGNAL = "IonSignal";
	
	/* 複合体(7番) */
	public final static String COMPLEX = "Complex";
	
	/* 修飾体(8番) */
	public final static String MODIFIED = "Modified";

	/* 低分子化合物(9番) */
	public final static String SMALL_MOLECULE = "SmallCompound";
	
	/* 説明文(10番) */
	public final static String OPTION_TEXT = "SmallCompound";

	/* その他(11番) */
	public final static String MATERIAL_OTHERS = "Other";
	
	/* 濃度(12番) */
	public final static String MATERIAL_CONCENTRATION = "TransitionState";

	/* 輸送(14番) */
	public final static String MATERIAL_TRANSPORT = "Transport";

	/* 化学反応のEnzymeロールIDに使うETC */
	public final static String ENZYME = "Enzyme";
	
	/* 制御のActivatorロールIDに使うETC */
	public final static String ACTIVATOR = "Activator";

	/* 制御のInhibitorロールIDに使うETC */
	public final static String INHIBITOR = "Inhibitor";

	/* レイヤ "遺伝子発現" */
	public final static String LAYER_GENE_EXPRESSION = "gene_expression";

	/* レイヤ "タンパク質相互作用" */
	public final static String LAYER_PROTEIN_INTERACTRION = "protein_interaction";

	/* レイヤ "代謝" */
	public final static String LAYER_METABOLIC = "metabolic";

}
