/*
 * Builds the text of a binding reaction's chemical equation and modifier reaction equation, with "
 * > " between the left and right sides. Callers get the shared object from instance(). They then
 * either pass a Reaction, whose species names are taken from the specie list and whose result is
 * stored back through its setters, or pass plain names, which are handed to the inherited
 * seven-argument builders together with this class's arrow.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;

/**
 * 結合反応の生成クラス.
 */
public class  BindingChemEquation extends EquationGenerator {
  /**
   * Both arrows hold the same text, so the chemical equation and the modifier reaction of one
   * reaction use the same separator.
   */
  protected final static String CHEMMICAL_EQUATION_ARROW = " > ";
  protected final static String MODIFIER_REACTION_EQUATION_ARROW = " > ";
  
  /**
   * Shared object, created on the first call to instance() and returned by every later call.
   */
  protected static BindingChemEquation equationGenerator;

  /**
   * Not public, so code outside the package and its subclasses obtains the object through
   * instance().
   */
  protected BindingChemEquation() {
    // シングルトンにするために実装
  }

  /** シングルトンパターン */
  public static BindingChemEquation instance() {
    if (equationGenerator == null) {
      equationGenerator = new BindingChemEquation();
    }
    return equationGenerator;
  }
  
  /* ##### 組成式の生成 ##### */
  protected void makeChemicalEquation( Reaction reaction, Vector specieList ) {
    
    // The chemical equation is built only when the reaction has no modifier complex; with a
    // complex it is set to the empty string.
    if ( reaction.getModifierComplex() == null ) {
      StringBuffer chemicalEquationBuff = new StringBuffer( "" );
      
      // 修飾分子のスペシーにキーワードを追加する
      this.appendModifier( chemicalEquationBuff , reaction.getModifier(), specieList );
      
      // リアクタント
      this.appendSpecie( chemicalEquationBuff , reaction.getListOfReactants(), specieList );
      
      // 結合反応なので結合記号を加える
      chemicalEquationBuff.append( CHEMMICAL_EQUATION_ARROW );
      
      // プロダクト
      this.appendSpecie( chemicalEquationBuff , reaction.getListOfProducts(), specieList );
      
      reaction.setChemicalEquation( chemicalEquationBuff.toString() );
    } else {
      reaction.setChemicalEquation( "" );
    }
  }

  protected void makeChemicalEquation( BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList ) {
  }
  
  /* ##### モディファイア反応の生成 ##### */
  protected void makeModifierReactionEquation( Reaction reaction, Vector specieList ) {
    // Built whatever the modifier complex is, unlike the chemical equation; the order of the parts
    // is modifier, reactants, arrow, then products.
    StringBuffer modifierReactionEquationBuff = new StringBuffer( "" );
    
    // 修飾分子のスペシーにキーワードを追加する
    this.appendModifier( modifierReactionEquationBuff , reaction.getModifier(), specieList );
    
    // リアクタント
    this.appendSpecie( modifierReactionEquationBuff , reaction.getListOfReactants(), specieList );
    
    // 結合反応なので結合記号を加える
    modifierReactionEquationBuff.append( MODIFIER_REACTION_EQUATION_ARROW );
    
    // プロダクト
    this.appendSpecie( modifierReactionEquationBuff , reaction.getListOfProducts(), specieList );
    
    reaction.setModifierReactionEquation( modifierReactionEquationBuff.toString() );
  }

  protected void makeModifierReactionEquation( BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList ) {
  }
  
  public String makeModifierReactionEquation(
      String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName,
      Vector reactantNameList, Vector productNameList ) {
    // Passes this class's arrow to the inherited builder, so the name-based result uses the same
    // separator as the Reaction-based one.
    return makeModifierReactionEquation( reactionType, modifierSpecieName, modifierType, modifierComplexName,
                                         reactantNameList, productNameList, MODIFIER_REACTION_EQUATION_ARROW );
  }
  
  public String makeChemicalEquation(
      String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName,
      Vector reactantNameList, Vector productNameList ) {
    // Same delegation for the chemical equation, again using this class's arrow.
    return makeChemicalEquation( reactionType, modifierSpecieName, modifierType, modifierComplexName,
                                 reactantNameList, productNameList, CHEMMICAL_EQUATION_ARROW );
  }
}
