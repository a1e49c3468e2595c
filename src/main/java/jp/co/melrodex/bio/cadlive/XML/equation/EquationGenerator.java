/*
 * Base class for the per-reaction-type generators that write two text forms of a reaction. The
 * model-style form puts a modifier symbol before the inputs; the chemical form joins the modifier
 * to the inputs and may pass through a complex. Subclasses supply the abstract per-type methods
 * and the arrow. The helpers here append modifiers, species with coefficients and virtual-compound
 * references into a StringBuffer, and assemble name-based equations. For reaction objects the
 * chemical form is built before the modifier form; on the name-based path the modifier form comes
 * first and the chemical form is optional.
 */
package jp.co.melrodex.bio.cadlive.XML.equation;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Equation;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomainReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedSpecieReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecieReference;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * 化学反応式の文字列を、生成します。
 * 
 * 「モデルを表す化学反応式」
 * {修飾子}{修飾の種類の記号}{入力}{矢印}{出力}
 * 「（化学反応として）正確な化学反応式」
 * {修飾子} + {入力} <-> {修飾子（を含んだ）複合体}{矢印}{出力}
 */
public abstract class EquationGenerator {
	
	/**
	 * Each separator carries its own surrounding spaces, so callers append it directly between
	 * names.
	 */
	protected static final String PLUS = " + ";
	protected static final String ENZYME = " -() ";
	protected static final String ACTIVATOR = " ->> ";
	protected static final String INHIBITOR = " -|| ";
	protected static final String UNKNOWN_MODIFIER = " ?>> ";
	protected static final String MODIFIER_COMPLEX_ARROW = " <-> ";
	
	/**
	 * Maps a modifier type to the symbol written between the modifier name and the inputs. Both
	 * the empty type and unknown_modifier map to the unknown-modifier symbol.
	 */
	protected static Hashtable modifierConjunctionTable = new Hashtable();
	static {
		modifierConjunctionTable.put("enzyme", ENZYME);
		modifierConjunctionTable.put("activator", ACTIVATOR);
		modifierConjunctionTable.put("inhibitor", INHIBITOR);
		modifierConjunctionTable.put("unknown_modifier", UNKNOWN_MODIFIER);
		modifierConjunctionTable.put("", UNKNOWN_MODIFIER);
		
	}
	
	protected EquationGenerator() {
		
	}
	
	/**
	 * Calls the subclass hooks in a fixed order: the chemical form first, then the modifier form.
	 */
	public void makeEquation(Reaction reaction, Vector specieList, Vector reactionList) {
		makeChemicalEquation(reaction, specieList);
		makeModifierReactionEquation(reaction, specieList);
	}
	
	public void makeEquation(BFWReaction reaction, Vector specieList, Vector bfwReactionList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
		makeChemicalEquation(reaction, specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
		makeModifierReactionEquation(reaction, specieList, dividedSpecieList, bfwNodelist, bfwInnerLinkList);
	}
	
	protected abstract void makeChemicalEquation(Reaction reaction, Vector specieList);
	
	protected abstract void makeChemicalEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList);
	
	protected abstract void makeModifierReactionEquation(Reaction reaction, Vector specieList);
	
	protected abstract void makeModifierReactionEquation(BFWReaction reaction, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList);
	
	/**
	 * Writes nothing when there is no modifier or it has no specie reference. Example: an enzyme
	 * modifier on specie E appends "E -() ", and since the symbol ends with a space the inputs can
	 * follow directly.
	 */
	protected void appendModifier(StringBuffer equation, Modifier modifier, Vector specieList) {	
		if(modifier != null && modifier.getSpecieReference() != null) {
			String conjunction = (String)modifierConjunctionTable.get(modifier.getModifierType());
			Specie specie = Specie.getSpecie(specieList, modifier.getSpecieReference().getSpecieID());
			equation.append(specie.getName()).append(conjunction);
		}
	}
	
	protected void appendSpecie(StringBuffer equation, Vector specieReferenceList, Vector specieList) {
		
		if(specieReferenceList == null) {
			return;
		}
		
		// Example: references to A with coefficient 1 and B with coefficient 2 produce "A + 2B".
		// The separator goes before every entry except the first, and each specie ID is expected
		// to resolve in specieList.
		for(int i=0; i < specieReferenceList.size(); i++) {
			SpecieReference specieReference = (SpecieReference)specieReferenceList.get(i);
			
			Specie specie = Specie.getSpecie(specieList, specieReference.getSpecieID());
			
			if(i != 0) {
				equation.append(PLUS);
			}
			
			equation.append(getStoichiometry(specieReference));
			equation.append(specie.getName());
		}
		
	}
	
	protected void appendBFWSpecie(StringBuffer equationBuff, Vector vecReference, Vector specieList, Vector dividedSpecieList, Vector bfwNodelist, Vector bfwInnerLinkList) {
		if(vecReference == null) {
			return;
		}
		
		/* VModel取得 */
		VModel vModel = VModelMGR.instance().getVModel();
		
		// Coefficients are compared as strings, so only the exact text 1 is hidden. A value such
		// as 1.0 is written out.
		final String IGNORE_COEFFICIENT = "1";
		
		// The separator is added before the type is checked, so a reference matching none of the
		// branches still adds " + " followed by an empty name.
		for(int i = 0; i < vecReference.size(); i++) {
			if(i != 0) {
				equationBuff.append(PLUS);
			}
			
			String name = "";
			ReferenceIF reference = (ReferenceIF)vecReference.get(i);
			if(reference.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
				VSpecieReference sp = (VSpecieReference)reference;
				Specie specie = Specie.getSpecie(specieList, sp.getSpecieID());
				name = specie.getName();
				// Unlike the other four branches, this one has no null test, so a specie reference
				// here must carry a coefficient.
				if(sp.getStoichiometry().equals(IGNORE_COEFFICIENT) == true) {
					/* 係数が1の場合、表示しない */
				} else {
					equationBuff.append(sp.getStoichiometry());
				}
			
			} else if(reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE) {
				
				VBFWNodeReference node = (VBFWNodeReference)reference;
				VBFWNode vNode = vModel.getTableOfVBFWNodes(node.getAdditionalNodeID());
				name = vNode.getName();
				if(node.getStoichiometry() == null || node.getStoichiometry().equals(IGNORE_COEFFICIENT) == true) {
					/* 係数が無いか、1の場合、表示しない */
				} else {
					equationBuff.append(node.getStoichiometry());
				}
			} else if(reference.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE) {
				VBFWDomainReference domain = (VBFWDomainReference)reference;
				VBFWDomain vDomain = vModel.getVBFWDomain(domain.getDomainID());
				name = vDomain.getName();
				if(domain.getStoichiometry() == null || domain.getStoichiometry().equals(IGNORE_COEFFICIENT) == true) {
					/* 係数が無いか、1の場合、表示しない */
				} else {
					equationBuff.append(domain.getStoichiometry());
				}
			} else if(reference.getReferenceType() == ReferenceIF.BFW_LINKED_NODE_TYPE) {
				VBFWLinkedNodeReference node = (VBFWLinkedNodeReference)reference;
				VBFWNode vNode = vModel.getTableOfVBFWNodes(node.getAdditionalNodeID());
				name = vNode.getName();
				if(node.getStoichiometry() == null || node.getStoichiometry().equals(IGNORE_COEFFICIENT) == true) {
					/* 係数が無いか、1の場合、表示しない */
				} else {
					equationBuff.append(node.getStoichiometry());
				}
			} else if(reference.getReferenceType() == ReferenceIF.BFW_LINKED_SPECIE_TYPE) {
				VBFWLinkedSpecieReference sp = (VBFWLinkedSpecieReference)reference;
				Specie specie = Specie.getSpecie(specieList, sp.getSpecieID());
				name = specie.getName();
				if(sp.getStoichiometry() == null || sp.getStoichiometry().equals(IGNORE_COEFFICIENT) == true) {
					/* 係数が無いか、1の場合、表示しない */
				} else {
					equationBuff.append(sp.getStoichiometry());
				}
			}
			
			equationBuff.append(name);
		}
	}
	
	/**
	 * Returns the empty string for a coefficient of exactly "1" and the text unchanged otherwise,
	 * so coefficient 3 with specie X reads "3X". The coefficient must not be null.
	 */
	protected String getStoichiometry(SpecieReference specieReference) {
		if(specieReference.getStoichiometry().equals("1")) {
			return "";
		} else {
			return specieReference.getStoichiometry();
		}
	}
	
	/**
	 * 現在のデータ構造によらない処理です。
	 */
	public Equation makeEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList) {
		// Convenience form that always includes the chemical form.
		return makeEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList, true);
	}
	
	public Equation makeEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList, boolean isChemicalEquationWith) {
		// The modifier form is always built. The chemical form stays the empty string unless the
		// flag is true.
		String modifierReactionEquation = makeModifierReactionEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList);
		String chemicalEquation = "";	
		if(isChemicalEquationWith == true) {
			chemicalEquation = makeChemicalEquation(reactionType, modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList);
		}
		
		Equation equation = new Equation();
		equation.setModifierReactionEquation(modifierReactionEquation);
		equation.setChemicalEquation(chemicalEquation);
		
		return equation;
	}
	
	public abstract String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList);
	
	/**
	 * Shared assembly that uses an arrow chosen by the subclass. Example: modifier E of type
	 * activator, reactants A and B and product C give "E ->> A + B", then the arrow, then "C". The
	 * modifier part is written only when StringTool.parseString yields a non-empty name.
	 */
	public String makeModifierReactionEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList, String arrow) {
		StringBuffer equationBuff = new StringBuffer("");
		
		/* modifier生成 */
		if(StringTool.parseString(modifierSpecieName).length() != 0) {
			equationBuff.append(modifierSpecieName);
			equationBuff.append((String)modifierConjunctionTable.get(modifierType));
		}
		
		/* 入力リスト取得 */
		for(int i=0; i < reactantNameList.size(); i++) {
			if(i != 0) {
				equationBuff.append(PLUS);
			}
			equationBuff.append((String)reactantNameList.get(i));
		}
		
		/* 矢印 */
		equationBuff.append(arrow);
		
		/* 出力リスト取得 */
		for(int i=0; i < productNameList.size(); i++) {
			if(i != 0) {
				equationBuff.append(PLUS);
			}
			equationBuff.append((String)productNameList.get(i));
		}
		return equationBuff.toString();
	}
	
	public abstract String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList);
	
	/**
	 * In the chemical form the modifier becomes a plain input joined by " + ", and a non-empty
	 * complex name inserts " <-> " and the complex before the arrow. Example: modifier E, reactant
	 * S, complex ES and product P give "E + S <-> ES", then the arrow, then "P". With an empty
	 * complex name the complex part is left out.
	 */
	public String makeChemicalEquation(String reactionType, String modifierSpecieName, String modifierType, String modifierComplexName, Vector reactantNameList, Vector productNameList, String arrow) {
		StringBuffer equationBuff = new StringBuffer("");
		
		if(StringTool.parseString(modifierSpecieName).length() != 0) {
			equationBuff.append(modifierSpecieName);
			equationBuff.append(PLUS);
		}
		
		/* 入力リスト取得 */
		for(int i=0; i < reactantNameList.size(); i++) {
			if(i != 0) {
				equationBuff.append(PLUS);
			}
			equationBuff.append((String)reactantNameList.get(i));
		}
		
		if(StringTool.parseString(modifierComplexName).length() != 0) {
			equationBuff.append(MODIFIER_COMPLEX_ARROW);
			equationBuff.append(modifierComplexName);
		}
		
		equationBuff.append(arrow);
		
		/* 出力リスト取得 */
		for(int i=0; i < productNameList.size(); i++) {
			if(i != 0) {
				equationBuff.append(PLUS);
			}
			
			equationBuff.append((String)productNameList.get(i));
		}

		return equationBuff.toString();
	}
	
}
