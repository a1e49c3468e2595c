/*
 * Holds one reaction equation's strings and a convertible flag. Static helpers work on a Vector of
 * equations to delete, fetch one or collect all equations for a reaction id. Several equations may
 * share a reaction id, and the single-item lookup tells them apart by regulator id. Each helper
 * calls equals on every scanned element's reaction id, so those ids must be non-null.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import java.util.Vector;

import jp.co.melrodex.bio.util.misc.StringTool;

public class VReactionEquation {
    private String m_Species_ID = null;
    private String m_BiologicalProcess_ID = null;
    private String m_Reaction_id = null;
    private String m_ReactionEquation = null;
    private String m_Regulator_id = null;
    private String m_Equation_attribute = null;
    private String m_Reaction_name = null;
    /**
     * Starts true, unlike the boolean flags in VPlayer and VReaction, which start false.
     */
    private boolean m_isConvertible = true;

    public VReactionEquation() {
        super();
    }

    public void setSpecies_ID(String m_Species_ID) {
        this.m_Species_ID = m_Species_ID;
    }

    public String getSpecies_ID() {
        return m_Species_ID;
    }

    public void setBiologicalProcess_ID(String m_BiologicalProcess_ID) {
        this.m_BiologicalProcess_ID = m_BiologicalProcess_ID;
    }

    public String getBiologicalProcess_ID() {
        return m_BiologicalProcess_ID;
    }

    public void setReaction_id(String m_Reaction_id) {
        this.m_Reaction_id = m_Reaction_id;
    }

    public String getReaction_id() {
        return m_Reaction_id;
    }

    public void setReactionEquation(String m_ReactionEquation) {
        this.m_ReactionEquation = m_ReactionEquation;
    }

    public String getReactionEquation() {
        return m_ReactionEquation;
    }

    public void setRegulator_id(String m_Regulator_id) {
        this.m_Regulator_id = m_Regulator_id;
    }

    public String getRegulator_id() {
        return m_Regulator_id;
    }

    public void setEquation_attribute(String m_Equation_attribute) {
        this.m_Equation_attribute = m_Equation_attribute;
    }

    public String getEquation_attribute() {
        return m_Equation_attribute;
    }

    public void setReaction_name(String m_Reaction_name) {
        this.m_Reaction_name = m_Reaction_name;
    }

    public String getReaction_name() {
        return m_Reaction_name;
    }

    public void setIsConvertible(boolean m_IsConvertible) {
        this.m_isConvertible = m_IsConvertible;
    }

    public boolean getIsConvertible() {
        return m_isConvertible;
    }

    /**
     * Removes, in place, every equation with this reaction id from the caller's Vector; an absent
     * id leaves the list unchanged.
     */
    public static void delete(Vector allVReactionEquation, String reactionID) {
        VReactionEquation vreactionEquation;
        for (int i = 0; i < allVReactionEquation.size(); i++) {
            vreactionEquation = (VReactionEquation) allVReactionEquation.elementAt(i);
            if (vreactionEquation.getReaction_id().equals(reactionID)) {
                allVReactionEquation.removeElementAt(i);
                // Stepping back makes the loop re-check index i, which now holds the element that
                // shifted down. Without it, if matches sit at indexes 2 and 3, the second moves to
                // 2 after the first is removed and is skipped.
                i--;
            }
        }
    }

    /**
     * Returns the first equation whose reaction id matches and whose regulator id equals
     * regulatorID once both have been passed through StringTool.parseString, or null if none does.
     * List order decides which equation wins when several qualify.
     */
    public static VReactionEquation getVReactionEquation(Vector list, String reactionID, String regulatorID) {
        VReactionEquation vreactionEquation;
        for (int i = 0; i < list.size(); i++) {
            vreactionEquation = (VReactionEquation) list.get(i);
            if (vreactionEquation.getReaction_id().equals(reactionID)) {
                if (StringTool.parseString(vreactionEquation.getRegulator_id()).equals(StringTool.parseString(regulatorID))) {
                    return vreactionEquation;
                }
            }
        }
        return null;
    }

    /**
     * Returns a new Vector of the matching equations in list order, or an empty Vector when none
     * match; the input list is not changed. Its capacity is the whole list's size, the most that
     * can ever match.
     */
    public static Vector getVReactionEquationList(Vector list, String reactionID) {
        Vector selectedList = new Vector(list.size());
        VReactionEquation vreactionEquation;
        for (int i = 0; i < list.size(); i++) {
            vreactionEquation = (VReactionEquation) list.get(i);
            if (vreactionEquation.getReaction_id().equals(reactionID)) {
                selectedList.addElement(vreactionEquation);
            }
        }
        return selectedList;
    }

    public static void main(String[] argv) {
    }
}
