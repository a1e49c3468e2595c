/*
 * Writes a transport reaction's chemical equation with " => " and its modifier reaction equation
 * with " -> " into the Reaction, and offers string-returning forms that take the loose parts. One
 * shared object comes from instance(). The chemical equation goes through the inherited
 * appendSpecie and is blank when a modifier complex exists. The modifier reaction equation instead
 * uses the local appendSpecieByModifierReactionEquation, which follows each specie name with its
 * compartment in parentheses. Both builders append modifier, reactants, arrow and products in that
 * order.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain.SpecieReference;

/**
 * 化学式・反応式を生成するクラス
 */
public class TransportEquation extends EquationGenerator {

  /**
   * The chemical arrow differs from the modifier arrow below, so the two equations for one
   * reaction use different separators.
   */
  protected static final String CHEMMICAL_EQUATION_ARROW        = " => ";
  /**
   * The separator used in the compartment-annotated modifier reaction equation.
   */
  protected static final String MODIFIER_REACTION_EQUATION_ARROW = " -> ";

  protected TransportEquation() {
  } 
  /**
   * Null until instance() first runs, and afterwards the one object it keeps returning.
   */
  protected static TransportEquation equationGenerator = null;
  /**
   * Creates the object only while the field is null, so the first call builds it and later calls
   * reuse it.
   */
  public static TransportEquation instance() {
    if( equationGenerator == null )
      equationGenerator = new TransportEquation();
    return equationGenerator;
  }

  /**
   * Stores "" when getModifierComplex() is non-null. Otherwise it stores modifier, reactants, " =>
   * ", products, with no compartment names.
   */
  protected void makeChemicalEquation(Reaction reaction, Vector listOfSpecie) {
    if (reaction.getModifierComplex() == null) {
      StringBuffer chemicalEquationBuff = new StringBuffer("");

      appendModifier( chemicalEquationBuff, reaction.getModifier(), listOfSpecie );
      appendSpecie( chemicalEquationBuff, reaction.getListOfReactants(), listOfSpecie );

      // The arrow is read through the declared type of equationGenerator, so it resolves to " => "
      // with or without an instance.
      chemicalEquationBuff.append( equationGenerator.CHEMMICAL_EQUATION_ARROW );

      appendSpecie( chemicalEquationBuff, reaction.getListOfProducts(), listOfSpecie );

      reaction.setChemicalEquation(chemicalEquationBuff.toString());
    } else {
      reaction.setChemicalEquation("");
    }
  }
  
  /**
   * Always built, whatever the modifier complex, and it differs from the chemical equation in both
   * its arrow and the compartment suffix on each specie.
   */
  protected void makeModifierReactionEquation(Reaction reaction,Vector listOfSpecie) {
    StringBuffer modifierReactionEquationBuff = new StringBuffer("");

    appendModifier( modifierReactionEquationBuff, reaction.getModifier(), listOfSpecie );
    // Reactants use the compartment-annotated form, so a specie moving between compartments shows
    // where it starts.
    appendSpecieByModifierReactionEquation(
      modifierReactionEquationBuff, reaction.getListOfReactants(), listOfSpecie );

    modifierReactionEquationBuff.append(  equationGenerator.MODIFIER_REACTION_EQUATION_ARROW );

    appendSpecieByModifierReactionEquation(
      modifierReactionEquationBuff, reaction.getListOfProducts(), listOfSpecie );

    reaction.setModifierReactionEquation(modifierReactionEquationBuff.toString());
  }

  // 各物質の後ろに区画名を括弧付きで付ける
  protected void appendSpecieByModifierReactionEquation(
        StringBuffer equation,Vector specieReferenceList,Vector listOfSpecie) {
    // A null list appends nothing, as does an empty one.
    if (specieReferenceList != null) {
      // The index matters only for placing PLUS before every entry except the first.
      for (int i = 0; i < specieReferenceList.size(); i++) {
        // Each element has to be a SpecieReference, or the cast throws ClassCastException.
        SpecieReference specieReference = (SpecieReference)specieReferenceList.get(i);

        // Each reference's ID is expected to resolve in listOfSpecie, because the result is
        // dereferenced without a check.
        Specie specie = Specie.getSpecie( listOfSpecie, specieReference.getSpecieID() );

        if (i != 0)
          equation.append(PLUS);

        // For example, if getStoichiometry returns an empty string, a reactant Glc in compartment
        // out and a product Glc in compartment in give Glc(out) -> Glc(in) after the modifier
        // part.
        equation.append( getStoichiometry( specieReference ) ).append( specie.getName() );
        // The compartment value is placed inside the parentheses exactly as getCompartment()
        // returns it.
        equation.append( "(" ).append( specie.getCompartment() ).append( ")" );
      }
    }
  }
  
  /**
   * Returns the text built by the inherited seven-argument method with " -> ". The species there
   * do not pass through appendSpecieByModifierReactionEquation.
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
   * Returns the inherited seven-argument result using " => ". A modifier complex plays no part on
   * this path.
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
