package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * Equation
 */

public class Equation {

	/** 化学反応式 */
	private String chemicalEquation = "";
	/**　修飾反応式 */
	private String modifierReactionEquation = "";
	/** BINDING 反応式 cf.
		A + B <-> A:B */
	public static final String EQ_BINDING = "cf.\nA + B <-> A:B";
	/** BINDING_CHEM　反応式 cf.
		A + B > A-B
		E -() A + B > A-B */
	public static final String EQ_BINDING_CHEM = "cf.\nA + B > A-B\nE -() A + B > A-B";
	/** ASSOCIATION 反応式 cf.
		2A <-> A:A or A + X <-> A:X */
	public static final String EQ_ASSOCIATION = "cf.\n2A <-> A:A or A + X <-> A:X";
	/** ASSOCIATION_CHEM 反応式 cf.
		2A > A-A or A + X > A-X
		E -() 2A > A - A or E -() A + X > A - X */
	public static final String EQ_ASSOCIATION_CHEM = "cf.\n2A > A-A or A + X > A-X\nE -() 2A > A - A or E -() A + X > A - X";
	/** ELIMINATION 反応式 cf.
		A:A <-> 2A or A:X <->A + X */
	public static final String EQ_ELIMINAION = "cf.\nA:A <-> 2A or A:X <->A + X";
	/** ELIMINATION_CHEM 反応式 cf.
		A-A > 2A or A-X > A + X
		E -() A-A > 2A or E -() A + X > A + X */
	public static final String EQ_ELIMINAION_CHEM = "cf.\nA-A > 2A or A-X > A + X\nE -() A-A > 2A or E -() A + X > A + X";

	//Arrowの種類毎の反応式
	/** 逆行反応 反応式 cf.
		A <> B */
	public static final String EQ_REV_CONVERSION = "cf.\nA <> B";
	/** 不可逆反応 反応式 cf.
		A > B
		E -() A > B */
	public static final String EQ_IREV_CONVERSION = "cf.\nA > B\nE -() A > B";
	/** 複数の反応物から複数の生成物 逆行反応 反応式 cf.
		A + B <> C + D */
	public static final String EQ_REV_CONVERSION_MULTI = "cf.\nA + B <> C + D";
	/** 複数の反応物から複数の生成物 不可逆反応 反応式 cf.
		A + B > C + D
		E -() A + B > C + D */
	public static final String EQ_IREV_CONVERSION_MULTI = "cf.\nA + B > C + D\nE -() A + B > C + D";
	/** 輸送反応 反応式 cf.
		A(cytoplasm) -> A(nucleoplasm)
		E -() A(cytoplasm) -> A(nucleoplasm)*/
	public static final String EQ_TRANSPORT = "cf.\nA(cytoplasm) -> A(nucleoplasm)\nE -() A(cytoplasm) -> A(nucleoplasm)";
	/** 輸送反応(オプション) 反応式 cf.
		A(cytoplasm) -> A(nucleoplasm)
		E -() A(cytoplasm) -> A(nucleoplasm)*/
	public static final String EQ_OPTION_TRANSPORT = "cf.\nA(cytoplasm) -> A(nucleoplasm)\nE -() A(cytoplasm) -> A(nucleoplasm)";
	/** 遺伝子転写 反応式 cf.
		gene(A) -> mRNA(A)
		Promoter(A):Repressor-||gene(A) -> mRNA(A)
		Enhancer(A):Acivator ->> gene(A) -> mRNA(A)*/
	public static final String EQ_TRANSCRIPTION = "cf.\ngene(A) -> mRNA(A)\nPromoter(A):Repressor-||gene(A) -> mRNA(A)\nEnhancer(A):Acivator ->> gene(A) -> mRNA(A)";
	/** 翻訳 反応式　cf.
		mRNA(A) -> A */
	public static final String EQ_TRANSLATION = "cf.\nmRNA(A) -> A";
	/** たんぱく質合成 反応式 cf.
		gene(A) -> A
		Promoter(A):Repressor-||gene(A) -> A
		Enhancer(A):Acivator ->> gene(A) -> A */
	public static final String EQ_PROTEIN_SYNTHESIS = "cf.\ngene(A) -> A\nPromoter(A):Repressor-||gene(A) -> A\nEnhancer(A):Acivator ->> gene(A) -> A";
	/** 分解_構成物か複合体 反応式 cf.
		A ->&  A:B -> A
		E -() A ->&  E -() A:B -> A */
	public static final String EQ_DEGRADATION = "cf.\nA ->&  A:B -> A\nE -() A ->&  E -() A:B -> A";
	/** 阻害反応_構成物に対して 反応式 cf.
		E -|| A */
	public static final String EQ_INHIBITION_OF_SPECIE = "cf.\nE -|| A";
	/** 活性化反応_構成物に対して 反応式 cf.
		E ->> A */
	public static final String EQ_ACTIVATION_OF_SPECIE = "cf.\nE ->> A";
	/** 阻害反応_反応に対して(Modifier) 反応式 cf.
		E -|| #1 */
	public static final String EQ_INHIBITION_OF_MODIFIER = "cf.\nE -|| #1";
	/** 活性化反応_反応に対して(Modifier) 反応式 cf.
		E ->> #1 */
	public static final String EQ_ACTIVATION_OF_MODIFIER = "cf.\nE ->> #1";
	/** 未知の修飾(反応＞構成物) 反応式 cf.
		E ?>> #1 */
	public static final String EQ_UNKNOWN_MODIFIER_OF_SPECIE = "cf.\nE ?>> #1";
	/** 未知の修飾(＞Modifier or 構成物) 反応式 cf.
		E ?>> A */
	public static final String EQ_UNKNOWN_MODIFIER_OF_MODIFIER = "cf.\nE ?>> A";
	/** 未知の反応 反応式 cf.
		E ?> A
		E ->> A ?> B */
	public static final String EQ_UNKNOWN_REACTION = "cf.\nE ?> A\nE ->> A ?> B";
	
	/** 化学反応式取得 */
	public String getChemicalEquation() {
		// Starts as the empty string rather than null, so callers can use it before any set. That
		// lasts until a setter stores null.
		return chemicalEquation;
	}
	/** 修飾反応式取得 */
	public String getModifierReactionEquation() {
		// Starts as the empty string. BFWReaction.getModifierReactionEquation reads its value
		// through this getter.
		return modifierReactionEquation;
	}

	/** 化学反応式セット */
	public void setChemicalEquation(String chemicalEquation) {
		// The value is stored as given, with no check of its syntax against the EQ_ example forms
		// above, and null is accepted.
		this.chemicalEquation = chemicalEquation;
	}
	/** 修飾反応式セット */
	public void setModifierReactionEquation(String modifierReactionEquation) {
		// BFWReaction.setModifierReactionEquation writes through here. Every reaction holding this
		// same Equation object therefore reports the new value.
		this.modifierReactionEquation = modifierReactionEquation;
	}
}
