/*
 * Tags each reference kind with a distinct integer; ReactionReference returns REACTION_TYPE, so
 * Reaction's reactant list can hold reaction and species references together.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

public interface ReferenceIF {
    public static final int REACTION_TYPE = 1;
    public static final int SPECIE_TYPE = 2;
    public static final int BFW_NODE_TYPE = 3;
    public static final int BFW_DOMAIN_TYPE = 4;
    public static final int BFW_ELEMENT_TYPE = 5;
    public static final int BFW_LINKED_NODE_TYPE = 6;
    public static final int BFW_LINKED_SPECIE_TYPE = 7;


    /**
     * Implementations return one of the constants above.
     */
    public int getReferenceType();
}
