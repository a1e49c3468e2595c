/*
 * Builds a reaction's chemical equation and modifier reaction equation as text joined by the
 * one-way " > " arrow, and either stores them on the Reaction or returns them from loose
 * arguments. Callers share one object obtained from instance(). The Reaction-based methods append
 * four parts to a fresh StringBuffer through inherited helpers, in this order: modifier,
 * reactants, arrow, products. The chemical equation is left as an empty string whenever the
 * reaction has a modifier complex. The six-argument methods only pass this class's arrow on to
 * inherited seven-argument forms.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;

/**
 * 化学式・反応式を生成するクラス
 */
public class IrevConversionMultiEquation extends EquationGenerator {

  /**
   * Goes between the reactant text and the product text of the chemical equation. It equals the
   * modifier arrow below, so both equations share one separator.
   */
  protected static final String CHEMMICAL_EQUATION_ARROW        = " > ";
  protected static final String MODIFIER_REACTION_EQUATION_ARROW = " > ";

  /**
   * Protected, so code outside the package or a subclass has to go through instance() to get an
   * object.
   */
  protected IrevConversionMultiEquation() {
  } 
  /**
   * Stays null until the first call to instance(), and afterwards holds the object that every
   * later call returns.
   */
  protected static IrevConversionMultiEquation equationGenerator = null;
  /**
   * Creates the object only while the field is null, so the first call builds it and every later
   * call gets that same object back.
   */
  public static IrevConversionMultiEquation instance() {
    if( equationGenerator == null )
      equationGenerator = new IrevConversionMultiEquation();
    return equationGenerator;
  }

  /**
   * When getModifierComplex() is non-null, the stored chemical equation is the empty string.
   * Otherwise it is the modifier part, then the reactants, then " > ", then the products. For
   * example, reactants A and B with product C yield the modifier text, then the A and B text from
   * appendSpecie, then " > ", then the C text.
   */
  protected void makeChemicalEquation(Reaction reaction, Vector listOfSpecie) {
    if (reaction.getModifierComplex() == null) {
      StringBuffer chemicalEquationBuff = new StringBuffer("");

      appendModifier( chemicalEquationBuff, reaction.getModifier(), listOfSpecie );
      appendSpecie( chemicalEquationBuff, reaction.getListOfReactants(), listOfSpecie );

      // The constant is reached through the static type of equationGenerator, so no instance is
      // needed and the value is this class's " > ", even if the field is still null.
      chemicalEquationBuff.append( equationGenerator.CHEMMICAL_EQUATION_ARROW );

      appendSpecie( chemicalEquationBuff, reaction.getListOfProducts(), listOfSpecie );

      reaction.setChemicalEquation(chemicalEquationBuff.toString());
    } else
      reaction.setChemicalEquation("");
  }

  /**
   * Unlike the chemical equation, this string is always built, whether or not a modifier complex
   * exists. The order is the same: modifier, reactants, arrow, products.
   */
  protected void makeModifierReactionEquation(Reaction reaction, Vector listOfSpecie) {
    StringBuffer modifierReactionEquationBuff = new StringBuffer("");

    appendModifier( modifierReactionEquationBuff, reaction.getModifier(), listOfSpecie );
    appendSpecie( modifierReactionEquationBuff, reaction.getListOfReactants(), listOfSpecie );

    modifierReactionEquationBuff.append( equationGenerator.MODIFIER_REACTION_EQUATION_ARROW );

    appendSpecie( modifierReactionEquationBuff, reaction.getListOfProducts(), listOfSpecie );

    reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
  }
  
  /**
   * Returns the text instead of storing it, by passing the modifier-reaction arrow to the
   * inherited seven-argument form.
   */
  public String makeModifierReactionEquation( String  reactionID,
                                              String  modifierName,
                                              String  modifierType,
                                              String  modifierCompartment,
                                              Vector reactantList,
                                              Vector productList  ) {
    return makeModifierReactionEquation( 
                  reactionID, modifierName, modifierType,
                  modifierCompartment, reactantList, productList, MODIFIER_REACTION_EQUATION_ARROW );
  }

  /**
   * Does the same for the chemical equation with " > ". No modifier complex is examined here,
   * because only the loose parts are supplied.
   */
  public String makeChemicalEquation( String  reactionID,
                                      String  modifierName,
                                      String  modifierType,
                                      String  modifierCompartment,
                                      Vector reactantList,
                                      Vector productList  ) {
    return makeChemicalEquation( 
                  reactionID, modifierName, modifierType,
                  modifierCompartment, reactantList, productList, CHEMMICAL_EQUATION_ARROW );
  }

}
