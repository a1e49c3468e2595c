/*
 * Builds pathway-viewer nodes from a Model. convert copies the model's species and reaction lists,
 * turns each species into a PVSpecie keyed "pl" plus its ID, then turns each reaction into a
 * PVReaction keyed "re" plus its ID. Reactions find their reactants, products, regulator and
 * degraded species by rebuilding those "pl" keys, so species must be converted first, as convert
 * does. Both tables start empty in the constructor and are filled only by these conversions.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.util;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReactionReference;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.PVReaction;
import jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node.PVSpecie;
import jp.co.melrodex.bio.util.misc.ExtendedHashtable;

public class PVConverter {
	private Model model;
	private ExtendedHashtable hashConvertSpecies;
	private ExtendedHashtable hashConvertReactions;
	private Hashtable unrelatedTable;
	private int maxID;
	
	public ExtendedHashtable  getConvertSpeciesTable() {

		return hashConvertSpecies;
	}
	public ExtendedHashtable  getConvertReactionsTable() {

		return hashConvertReactions;
	}
	/**
	 * Read these after convert; the tables stay empty before it and after a model with no
	 * reactions.
	 */
	public Vector getConvertSpecies() {

		return hashConvertSpecies.getVector();
	}
	public Vector getConvertReactions() {

		return hashConvertReactions.getVector();
	}
	public PVConverter(Model model) {
		this.model = model;
		hashConvertSpecies = new ExtendedHashtable();
		hashConvertReactions = new ExtendedHashtable();
		unrelatedTable = new Hashtable();
		putData();
	}
	/**
	 * Each name is stored as its own key and value, so the table acts as a name set and a repeated
	 * call changes nothing.
	 */
	public void putData() {
		// unrelated species
		unrelatedTable.put("ATP","ATP");
		unrelatedTable.put("UTP","UTP");
		unrelatedTable.put("P","P");
		unrelatedTable.put("UMP","UMP");
		unrelatedTable.put("GTP","GTP");
		unrelatedTable.put("AMP","AMP");
		unrelatedTable.put("PP","PP");
		unrelatedTable.put("ADP","ADP");
		unrelatedTable.put("Ub","Ub");
		unrelatedTable.put("cdc28","cdc28");
	}
	/**
	 * The copies are taken before the empty check, so with zero reactions not even species are
	 * converted.
	 */
	public void convert() {
		Vector listOfSpecies = (Vector) model.getListOfSpecies().clone();
		Vector listOfReactions = (Vector) model.getListOfReactions().clone();
		if (listOfReactions == null || listOfReactions.size() == 0 ) {
			return;
		}
		convertSpecie(listOfSpecies);
		convertReaction(listOfReactions);
	}
	
	public void convertSpecie(Vector listOfSpecies) {
		maxID = Specie.getMaxSpecieID(listOfSpecies);
		for (int i = 0; i < listOfSpecies.size(); i++) {
			Specie specie = (Specie) listOfSpecies.get(i);
			// Species of class modifier_complex get no PVSpecie, so later references to them
			// resolve to nothing and are dropped.
			if (specie.getSpecieClass().equals("modifier_complex")) {
				continue;
			}
			if (unrelatedTable.get(specie.getName()) != null) {
			}
			if (specie.getSpecieClass().equals("text_option")) {
			}
			PVSpecie pvSpecie = new PVSpecie();
			// Specie ID 7 becomes key "pl7", the same key convertReaction rebuilds to find it.
			pvSpecie.setSpecieID("pl".concat(String.valueOf(specie.getSpecieID())));
			pvSpecie.setSpecieName(specie.getName());
			pvSpecie.setSpecieclass(specie.getSpecieClass());
			pvSpecie.setCompartment(specie.getCompartment());
			hashConvertSpecies.put(pvSpecie.getSpecieID(),pvSpecie);
		}
	}
	/**
	 * Needs the species table filled first. Every species reference without a PVSpecie is skipped
	 * rather than raising an error.
	 */
	public void convertReaction(Vector listOfReactions) {
		//削除対象のspecie
		Vector deleteSpecie = new Vector();
		for (int i = 0; i < listOfReactions.size(); i++) {
			Reaction reaction = (Reaction) listOfReactions.get(i);
			PVReaction pvReaction = new PVReaction();
			pvReaction.setReactionID("re".concat(String.valueOf(reaction.getReactionID())));
			pvReaction.setReactionType(reaction.getReactionType());
			// reference type 2: specie, 1: reaction
			Vector reactants = reaction.getListOfReactants();
			for (int k = 0; k < reactants.size(); k++) {
				ReferenceIF reference = (ReferenceIF) reactants.get(k);
				// A species reference adds a reactant; a reaction reference instead names the
				// regulated reaction by its "re" key.
				if (reference.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
					SpecieReference specieRef = (SpecieReference) reference;
					PVSpecie specie = (PVSpecie) hashConvertSpecies.get("pl".concat(String.valueOf(specieRef.getSpecieID())));
					if (specie != null) {
						pvReaction.addPVReactants(specie);
					}
				} else if (reference.getReferenceType() == ReferenceIF.REACTION_TYPE) {
					ReactionReference reactionRef = (ReactionReference) reference;
					pvReaction.setRegulatedReactionID("re".concat(String.valueOf(reactionRef.getReactionID())));
				}
			}
			// Products are read after reactants, so a reaction reference here sets the regulated
			// ID after any set from reactants.
			Vector products = reaction.getListOfProducts();
			for (int k = 0; k < products.size(); k++) {
				ReferenceIF reference = (ReferenceIF) products.get(k);
				if (reference.getReferenceType() == ReferenceIF.SPECIE_TYPE) {
					SpecieReference specieRef = (SpecieReference) reference;
					PVSpecie specie = (PVSpecie) hashConvertSpecies.get("pl".concat(String.valueOf(specieRef.getSpecieID())));
					if (specie != null) {
						pvReaction.addPVProducts(specie);
					}
				} else if (reference.getReferenceType() == ReferenceIF.REACTION_TYPE) {
					ReactionReference reactionRef = (ReactionReference) reference;
					pvReaction.setRegulatedReactionID("re".concat(String.valueOf(reactionRef.getReactionID())));
				}
			}
			Modifier modifier = reaction.getModifier();
			// Regulator specie and type are set together, only when the modifier's species was
			// converted.
			if (modifier != null) {
				if (modifier.getSpecieReference() != null) {
					PVSpecie specie = (PVSpecie) hashConvertSpecies.get("pl".concat(String.valueOf(modifier.getSpecieReference().getSpecieID())));
					if (specie != null) {
						pvReaction.setRegulatorSpecie(specie);
						pvReaction.setRegulatorType(modifier.getModifierType());
					}
				}
			}
			// For irreversible conversions, parts of a compound reactant name can be recorded as
			// degraded. After the last product is checked, a part matched by no product is added
			// once. With products "A" then "B", the reactant "A:B" adds nothing.
			if (pvReaction.getReactionType().equals("irreversible_conversion")) {
				for (int j = 0; j < pvReaction.getPVReactants().size(); j++) {
					PVSpecie specie = (PVSpecie) pvReaction.getPVReactants().get(j);
				
					// Dashes become colons so reactant names split on either, while product names
					// below split on colons only. A reactant name with one token is skipped.
					String replaced = specie.getSpecieName().replace('-',':');
					StringTokenizer st = new StringTokenizer(replaced,":");
					if (st.countTokens() > 1) {
						while (st.hasMoreTokens()) {
							// Reset for each token; becomes 1 once any product matches the token
							// whole or by one colon-separated part.
							int check = 0;
							String s = st.nextToken();
							for (int k = 0; k < pvReaction.getPVProducts().size(); k++) {
								PVSpecie specie2 = (PVSpecie) pvReaction.getPVProducts().get(k);
								if (specie2.getSpecieName().equals(s)) {
									check = 1;
								}

								StringTokenizer st2 = new StringTokenizer(specie2.getSpecieName(),":");
								while (st2.hasMoreTokens()) {
										String s2 = st2.nextToken();
										if (s2.equals(s)) {
											check = 1;
										}
								}
								// A token is known unmatched only at the last product, so an empty
								// product list adds nothing. Example: reactant "A-C", products "A"
								// and "B:D": C matches neither, so at k = 1 the species C is
								// sought.
								if (check == 0 && k == pvReaction.getPVProducts().size() - 1) {
									// degradedに追加
									Vector listOfSpecies = (Vector) model.getListOfSpecies().clone();
									// The first species with that name in the reactant's
									// compartment is taken and mapped to its PVSpecie by "pl" key.
									Vector vec = Specie.getSpecieByNameAndCompatment(listOfSpecies, s, specie.getCompartment());
									if (vec == null || vec.size() == 0) {
										continue;
									}
									PVSpecie degradedSpecie = (PVSpecie) hashConvertSpecies.get("pl".concat(String.valueOf(
										((Specie) vec.firstElement()).getSpecieID()
									)));
									if (degradedSpecie != null) {
										pvReaction.addPVDegraded(degradedSpecie);
									}
								}
							}
						}
					}
				}
			}
		
			// Every reaction is stored, even one whose references all failed to resolve.
			hashConvertReactions.put(pvReaction.getReactionID(),pvReaction);
		}
		for (int i = 0; i < deleteSpecie.size(); i++) {
			PVSpecie specie = (PVSpecie) deleteSpecie.get(i);
			hashConvertSpecies.remove(specie.getSpecieID());
		}
	}
}
