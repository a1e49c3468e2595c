/*
 * Represents a reaction record as seven text fields plus a convertible flag, and offers static
 * helpers that scan a raw Vector of these records by reaction id. delete removes every match in
 * place, getVChemicalEquation returns the first record matching both reaction id and regulator id,
 * and getVChemicalEquationList collects all records for one reaction id into a new Vector. Each
 * helper calls getReaction_id().equals on every element it visits, so those elements must be
 * VChemicalEquation objects with a non-null reaction id.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol;

import java.util.Vector;

import jp.co.melrodex.bio.util.misc.StringTool;

public class VChemicalEquation {

    private String m_Species_ID;
    private String m_BiologicalProcess_ID;
    private String m_Reaction_id;
    private String m_ChemicalEquation;
    private String m_Regulator_id;
    private String m_Equation_attribute;
    private String m_Reaction_name;

    /**
     * Defaults to true in the constructor, unlike the string fields, which default to null; it
     * changes only through setIsConvertible.
     */
    private boolean m_isConvertible;

    public VChemicalEquation () {
	m_Species_ID = null;
	m_BiologicalProcess_ID = null;
	m_Reaction_id = null;
	m_ChemicalEquation = null;
	m_Regulator_id = null;
	m_Equation_attribute = null;
	m_Reaction_name = null;

	m_isConvertible = true;
    }

/* ===== Species_ID ===== */
    public void setSpecies_ID(String Species_ID) {
	m_Species_ID = Species_ID;
    }
    public String getSpecies_ID() {
	return m_Species_ID;
    }


/* ===== BiologicalProcess_ID ===== */
    public void setBiologicalProcess_ID(String BiologicalProcess_ID) {
	m_BiologicalProcess_ID = BiologicalProcess_ID;
    }
    public String getBiologicalProcess_ID() {
	return m_BiologicalProcess_ID;
    }


/* ===== Reaction_id ===== */
    public void setReaction_id(String Reaction_id) {
	m_Reaction_id = Reaction_id;
    }
    public String getReaction_id() {
	return m_Reaction_id;
    }


/* ===== ChemicalEquation ===== */
    public void setChemicalEquation(String ChemicalEquation) {
	m_ChemicalEquation = ChemicalEquation;
    }
    public String getChemicalEquation() {
	return m_ChemicalEquation;
    }


/* ===== Regulator_id ===== */
    public void setRegulator_id(String Regulator_id) {
	m_Regulator_id = Regulator_id;
    }
    public String getRegulator_id() {
	return m_Regulator_id;
    }


/* ===== Equation_attribute ===== */
    public void setEquation_attribute(String Equation_attribute) {
	m_Equation_attribute = Equation_attribute;
    }
    public String getEquation_attribute() {
	return m_Equation_attribute;
    }


/* ===== Reaction_name ===== */
    public void setReaction_name(String Reaction_name) {
	m_Reaction_name = Reaction_name;
    }
    public String getReaction_name() {
	return m_Reaction_name;
    }


/* ===== isConvertible ===== */
    public void setIsConvertible(boolean isConvertible) {
	m_isConvertible = isConvertible;
    }
    public boolean getIsConvertible() {
	return m_isConvertible;
    }


/*===== delete ====*/
    public static void delete(Vector allVChemicalEquation, String reactionID) {
	// After a removal the later elements shift down by one, so i-- makes the next pass recheck the
	// same index. For reaction ids [A, A, B] and reactionID A, index 0 is removed twice and only B
	// remains.
	for (int i=0; i<allVChemicalEquation.size(); i++) {
	    VChemicalEquation vchemicalEquation = (VChemicalEquation)allVChemicalEquation.elementAt(i);
	    if (vchemicalEquation.getReaction_id().equals(reactionID)) {
		allVChemicalEquation.removeElementAt(i);
		i--;
	    }
	}
    }

/*===== getVChemicalEquation ====*/
    public static VChemicalEquation getVChemicalEquation(Vector list, String reactionID, String regulatorID) {
        for (int i=0; i<list.size(); i++) {
            VChemicalEquation vchemicalEquation = (VChemicalEquation)list.get(i);
            // Regulator ids are compared only after both pass through StringTool.parseString,
            // while the reaction id is compared directly. The first record in list order that
            // matches wins, and null is returned when none does.
            if ( vchemicalEquation.getReaction_id().equals(reactionID) && StringTool.parseString(vchemicalEquation.getRegulator_id()).equals(StringTool.parseString(regulatorID)) ) {
                return vchemicalEquation;
            }
        }
        return null;
    }

/*===== getVChemicalEquationList ====*/
    public static Vector getVChemicalEquationList(Vector list, String reactionID) {
        // Matches keep their order from list, and the input Vector is not modified; with no match
        // the result is an empty Vector.
        Vector selectedList = new Vector(list.size());
        for (int i=0; i<list.size(); i++) {
            VChemicalEquation vchemicalEquation = (VChemicalEquation)list.get(i);
            if (vchemicalEquation.getReaction_id().equals(reactionID)) {
                selectedList.addElement(vchemicalEquation);
            }
        }
        return selectedList;
    }

/* ===== main ===== */
    public static void main(String[] argv) {}
}
