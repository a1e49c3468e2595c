/*
 * Base class for the per-type generators. makeEquation fills a Reaction's chemical equation and
 * then its modifier-reaction equation through two methods that each subclass supplies, while the
 * helpers here build the text. A formula is the modifier's name plus its conjunction, then the
 * reactant terms, the subclass's arrow, and the product terms, with terms joined by " + ".
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.equation;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Modifier;
import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Reaction;
import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.Specie;
import jp.co.melrodex.bio.cadlive.tools.texteditor.domain.SpecieReference;

public abstract class EquationGenerator {
	protected static final String PLUS = " + ";
	protected static final String ENZYME = " -() ";
	protected static final String ACTIVATOR = " ->> ";
	protected static final String INHIBITOR = " -|| ";
	
	/**
	 * Maps a modifier type to its conjunction. It is filled by the static block at the end of the
	 * class, which runs before any generator can be built.
	 */
	protected static Hashtable modifierConjunctionTable;
	
	protected EquationGenerator() {
	}
	
	/**
	 * This base version passes only specieList on; InhibitionOfModifierEquation overrides it so
	 * that it can use reactionList.
	 */
	public void makeEquation(Reaction reaction, Vector specieList, Vector reactionList) {
		makeChemicalEquation(reaction, specieList);
		makeModifierReactionEquation(reaction, specieList);
	}
	
	protected abstract void makeChemicalEquation(Reaction reaction, Vector specieList);
	
	protected abstract void makeModifierReactionEquation(Reaction reaction, Vector specieList);
	
	/**
	 * A null modifier adds nothing. Otherwise the species is looked up by ID in specieList, so an
	 * activator X gives "X ->> ".
	 */
	protected void appendModifier(StringBuffer equation, Modifier modifier, Vector specieList) {
		if (modifier != null) {
			String conjunction = (String)modifierConjunctionTable.get(modifier.getModifierType());
			Specie specie = Specie.getSpecie(specieList, modifier.getSpecieReference().getSpecieID());
			equation.append(specie.getName()).append(conjunction);
		}
	}
	
	/**
	 * A null list adds nothing, and " + " precedes every term but the first.
	 */
	protected void appendSpecie(StringBuffer equation, Vector specieReferenceList, Vector specieList) {
		if (specieReferenceList != null) {
			for (int i = 0; i < specieReferenceList.size(); i++) {
				SpecieReference specieReference = (SpecieReference)specieReferenceList.get(i);
				Specie specie = Specie.getSpecie(specieList, specieReference.getSpecieID());
				if (i != 0) {
					equation.append(PLUS);
				}
				equation.append(getStoichiometry(specieReference));
				equation.append(specie.getName());
			}			
		}
	}
	
	/**
	 * A stoichiometry of "1" is dropped, and any other string is written as it is with no space,
	 * so "2" and species B give "2B".
	 */
	protected String getStoichiometry(SpecieReference specieReference) {
		if (specieReference.getStoichiometry().equals("1")) {
			return "";
		}
		return specieReference.getStoichiometry();
	}
	
	static {
		modifierConjunctionTable = new Hashtable();
		modifierConjunctionTable.put("enzyme", ENZYME);
		modifierConjunctionTable.put("activator", ACTIVATOR);
		modifierConjunctionTable.put("inhibitor", INHIBITOR);
	}
}
