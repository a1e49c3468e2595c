package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * Reactant entry that refers to another reaction by ID, held in a reaction's reactant list next to
 * species references.
 */
public class ReactionReference implements ReferenceIF {
    private int reactionID = 0;
    private String reactionName = null;

    /**
     * @return Returns the reactionID.
     */
    public int getReactionID() {
        return reactionID;
    }

    /**
     * @return Returns the reactionName.
     */
    public String getReactionName() {
        return reactionName;
    }

    /**
     * @param reactionID The reactionID to set.
     */
    public void setReactionID(int reactionID) {
        this.reactionID = reactionID;
    }

    /**
     * @param reactionName The reactionName to set.
     */
    public void setReactionName(String reactionName) {
        this.reactionName = reactionName;
    }


    /**
     * Always REACTION_TYPE, which lets readers of a mixed reactant list identify this kind.
     */
    public int getReferenceType() {
        return ReferenceIF.REACTION_TYPE;
    }

}
