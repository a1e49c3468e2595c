/*
 * Holds two equation texts for a reaction, a chemical equation and a modifier reaction equation,
 * and offers constant example texts that show the notation for each kind of reaction.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;


public class Equation {

  /**
   * Both texts start as empty strings, so the getters return "" rather than null before any setter
   * runs.
   */
  private String chemicalEquation = "";
  private String modifierReactionEquation = "";



/**
 * Each example begins with "cf." and then gives newline-separated sample notations; most _CHEM
 * variants add a second form with an "E -()" prefix beside the plain one.
 */
public static final String EQ_BINDING = "cf.\nA + B <-> A:B";
public static final String EQ_BINDING_CHEM = "cf.\nA + B > A-B\nE -() A + B > A-B";
public static final String EQ_ASSOCIATION = "cf.\n2A <-> A:A or A + X <-> A:X";
public static final String EQ_ASSOCIATION_CHEM = "cf.\n2A > A-A or A + X > A-X\nE -() 2A > A - A or E -() A + X > A - X";
public static final String EQ_ELIMINAION = "cf.\nA:A <-> 2A or A:X <->A + X";
public static final String EQ_ELIMINAION_CHEM = "cf.\nA-A > 2A or A-X > A + X\nE -() A-A > 2A or E -() A + X > A + X";
public static final String EQ_REV_CONVERSION = "cf.\nA <> B";
public static final String EQ_IREV_CONVERSION = "cf.\nA > B\nE -() A > B";
public static final String EQ_REV_CONVERSION_MULTI = "cf.\nA + B <> C + D";
public static final String EQ_IREV_CONVERSION_MULTI = "cf.\nA + B > C + D\nE -() A + B > C + D";
public static final String EQ_TRANSPORT = "cf.\nA(cytoplasm) -> A(nucleoplasm)\nE -() A(cytoplasm) -> A(nucleoplasm)";
/**
 * Holds exactly the same text as EQ_TRANSPORT.
 */
public static final String EQ_OPTION_TRANSPORT = "cf.\nA(cytoplasm) -> A(nucleoplasm)\nE -() A(cytoplasm) -> A(nucleoplasm)";
public static final String EQ_TRANSCRIPTION = "cf.\ngene(A) -> mRNA(A)\n" + "Promoter(A):Repressor-||gene(A) -> mRNA(A)\n" + "Enhancer(A):Acivator ->> gene(A) -> mRNA(A)";
public static final String EQ_TRANSLATION = "cf.\nmRNA(A) -> A";
public static final String EQ_PROTEIN_SYNTHESIS = "cf.\ngene(A) -> A\n" + "Promoter(A):Repressor-||gene(A) -> A\n" + "Enhancer(A):Acivator ->> gene(A) -> A";
public static final String EQ_DEGRADATION = "cf.\nA ->&  A:B -> A\nE -() A ->&  E -() A:B -> A";
public static final String EQ_INHIBITION_OF_SPECIE = "cf.\nE -|| A";
public static final String EQ_ACTIVATION_OF_SPECIE = "cf.\nE ->> A";
/**
 * The two modifier examples use "#1" as their target, where the species examples use a name such
 * as A.
 */
public static final String EQ_INHIBITION_OF_MODIFIER = "cf.\nE -|| #1";
public static final String EQ_ACTIVATION_OF_MODIFIER = "cf.\nE ->> #1";


  // AccessMethod
  public String getChemicalEquation() {return chemicalEquation;}

  public String getModifierReactionEquation() {return modifierReactionEquation;}

  // ModifyMethod
  public void setChemicalEquation(String chemicalEquation) {this.chemicalEquation = chemicalEquation;}
  public void setModifierReactionEquation(String modifierReactionEquation) {this.modifierReactionEquation = modifierReactionEquation;}

}
