/*
 * Builds the equation strings for degradation reactions, with " --> " in the chemical equation and
 * " -> " in the modifier reaction equation. The Reaction-based methods look up species names in
 * the specie list and store the result on the reaction. The public name-based methods assemble the
 * same shapes from plain strings and return them. The chemical equation writes the modifier
 * species on both sides and, when a complex is given, puts the complex after the reactants. The
 * modifier reaction ends in an ampersand when there are no products.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * 分解反応の生成クラス.
 */
public class  DegradationEquation extends EquationGenerator {
  /**
   * The two arrows differ here, unlike in the binding and elimination generators, so the two
   * equation kinds are written with different separators.
   */
  protected final static String CHEMMICAL_EQUATION_ARROW = " --> ";
  protected final static String MODIFIER_REACTION_EQUATION_ARROW = " -> ";
  
  /**
   * Written in place of the product list when a modifier reaction has no products, so the right
   * side of the arrow is never blank.
   */
  protected final static String AMPERSAND = "&";
  /**
   * Shared object, created on the first instance() call.
   */
  protected static DegradationEquation equationGenerator;

  protected DegradationEquation() {
    // シングルトンにするために実装
  }

  /** シングルトンパターン */
  public static DegradationEquation instance() {
    // The first call creates the object; every later call returns that same one.
    if (equationGenerator == null) {
      equationGenerator = new DegradationEquation();
    }
    return equationGenerator;
  }
  
  /* ##### 組成式の生成 ##### */
  protected void makeChemicalEquation( Reaction reaction, Vector specieList ) {
    
    // This is the reverse of the binding and elimination generators: the chemical equation is
    // built only when a modifier complex exists, and is the empty string otherwise.
    if ( reaction.getModifierComplex() != null ) {
      // 分解反応の組成式は特異系でありスペシーとダミーを左辺に持っていく
      StringBuffer chemicalEquationBuff = new StringBuffer( "" );
      
      // 修飾分子のスペシー（左辺）
      Specie specie = Specie.getSpecie( specieList, reaction.getModifier().getSpecieReference().getSpecieID() );
      // The modifier species is found by the ID in its species reference, and its name is written
      // first, followed by PLUS before the reactants.
      chemicalEquationBuff.append( specie.getName() );
      chemicalEquationBuff.append( PLUS );
      
      // リアクタント
      this.appendSpecie( chemicalEquationBuff , reaction.getListOfReactants(), specieList );
      
      if ( reaction.getModifierComplex() != null ) {
        // 可逆反応の記号を追加
        chemicalEquationBuff.append( MODIFIER_COMPLEX_ARROW );
        
        // 可逆反応のダミー分子
        Specie modifierComplex = Specie.getSpecie( specieList, reaction.getModifierComplex().getSpecieID() );
        // The complex name follows the complex arrow and stays on the left of the main arrow.
        chemicalEquationBuff.append( modifierComplex.getName() );
      }
      
      // 生成反応なので矢印記号を加える
      chemicalEquationBuff.append( CHEMMICAL_EQUATION_ARROW );
      
      // 修飾分子のスペシー（右辺）
      if ( reaction.getModifier() != null && reaction.getModifier().getSpecieReference() != null ) {
        // The same modifier species is repeated on the right side. PLUS follows it only when the
        // product list is non-null and non-empty, so having no products leaves no trailing plus.
        Specie specie2 = Specie.getSpecie( specieList, reaction.getModifier().getSpecieReference().getSpecieID() );
        chemicalEquationBuff.append( specie2.getName() );
        
        if ( reaction.getListOfProducts() != null && reaction.getListOfProducts().size() != 0 ) {
          // プロダクトが存在するときだけ「＋」の記号を追加
          chemicalEquationBuff.append( PLUS );
        }
      }
      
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
    // Built in every case, with no modifier-complex check, unlike the chemical equation above.
    StringBuffer modifierReactionEquationBuff = new StringBuffer( "" );
    
    // 修飾分子のスペシーにキーワードを追加する
    this.appendModifier( modifierReactionEquationBuff , reaction.getModifier(), specieList );
    
    // リアクタント
    this.appendSpecie( modifierReactionEquationBuff , reaction.getListOfReactants(), specieList );
    
    // 生成反応なので矢印記号を加える
    modifierReactionEquationBuff.append( MODIFIER_REACTION_EQUATION_ARROW );
    
    // プロダクト
    if ( reaction.getListOfProducts() != null && reaction.getListOfProducts().size() != 0 ) {
      this.appendSpecie( modifierReactionEquationBuff , reaction.getListOfProducts(), specieList );
    } else {
      // When the product list is null or empty, the ampersand stands in for the products.
      modifierReactionEquationBuff.append( AMPERSAND );
    }
    
    reaction.setModifierReactionEquation( modifierReactionEquationBuff.toString() );
  }

  protected void makeModifierReactionEquation( BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList ) {
  }
  
  public String makeModifierReactionEquation(
      String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName,
      Vector reactantNameList, Vector productNameList ) {
    // Name-based form of the modifier reaction; modifierComplexName plays no part. For example,
    // modifier E of type t, reactants [A, B] and no products give E, the conjunction stored for t,
    // A, PLUS, B, " -> ", then &.
    StringBuffer equationBuff = new StringBuffer( "" );
    
    // 修飾分子のスペシーにキーワード
    if ( StringTool.parseString( modifierSpecieName ).length() != 0 ) {
      equationBuff.append( modifierSpecieName );
      // The conjunction is looked up in the inherited modifierConjunctionTable by modifierType. It
      // and the modifier name are written only when StringTool.parseString turns the name into a
      // non-empty string.
      equationBuff.append( modifierConjunctionTable.get( modifierType ) );
    }
    
    // リアクタント
    for ( int i = 0; i < reactantNameList.size(); i++ ) {
      // PLUS goes before every name except the first, so [A, B, C] yields A PLUS B PLUS C and an
      // empty list adds nothing; each element is cast to String.
      if ( i != 0 ) {
        equationBuff.append( PLUS );
      }
      equationBuff.append( (String)reactantNameList.get( i ) );
    }
    
    // 生成反応なので矢印記号を加える
    equationBuff.append( MODIFIER_REACTION_EQUATION_ARROW );
    
    // プロダクト
    for ( int i = 0; i < productNameList.size(); i++ ) {
      if ( i != 0 ) {
        equationBuff.append( PLUS );
      }
      equationBuff.append( (String)productNameList.get( i ) );
    }
    
    // プロダクトが存在しない場合はアンパサンドの記号を付加
    if ( productNameList.size() == 0 ) {
      // Checked after the loop, so & is written only when the loop added nothing.
      equationBuff.append( AMPERSAND );
    }
    
    return( equationBuff.toString() );
  }
  
  public String makeChemicalEquation(
      String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList ) {
    // For example, modifier E, reactants [S], complex ES and no products give E, PLUS, S, the
    // complex arrow, ES, " --> ", E, with no plus after the final E.
    StringBuffer equationBuff = new StringBuffer( "" );
    
    if ( StringTool.parseString( modifierSpecieName ).length() != 0 ) {
      // 修飾分子のスペシーが存在する場合
      equationBuff.append( modifierSpecieName );
      // The modifier name and the PLUS after it are skipped when the name parses to an empty
      // string, so then the reactants start the equation.
      equationBuff.append( PLUS );
    }
    
    // リアクタント
    for ( int i = 0; i < reactantNameList.size(); i++ ) {
      if ( i != 0 ) {
        equationBuff.append( PLUS );
      }
      equationBuff.append( (String)reactantNameList.get( i ) );
    }
    
    // 修飾分子のnameが存在する場合
    if ( StringTool.parseString( modifierComplexName ).length() != 0 ) {
      // 可逆反応のダミー分子
      equationBuff.append( MODIFIER_COMPLEX_ARROW );
      // The complex arrow and name are added only for a non-empty complex name, and they come
      // before the main arrow.
      equationBuff.append( modifierComplexName );
    }
    
    // 生成反応なので矢印記号を加える
    equationBuff.append( CHEMMICAL_EQUATION_ARROW );
    
    // プロダクト
    // 修飾分子のスペシーが存在する場合
    if ( StringTool.parseString( modifierSpecieName ).length() != 0 ) {
      // The modifier is repeated on the right. It gets a following PLUS only if products exist, so
      // a product list [P] gives E PLUS P on that side.
      equationBuff.append( modifierSpecieName );
      // プロダクトが存在する場合は＋の記号
      if ( productNameList.size() != 0 ) {
        equationBuff.append( PLUS );
      }
    }
    // プロダクト
    for ( int i = 0; i < productNameList.size(); i++ ) {
      if ( i != 0 ) {
        equationBuff.append( PLUS );
      }
      equationBuff.append( (String)productNameList.get( i ) );
    }
    
    return( equationBuff.toString() );
  }
}
