/*
 * Pairs a VPlayer with a position in that player's regulator ID list, and offers linear lookups
 * over a Vector of such pairs. Both lookups return the first match in list order, or null when
 * nothing matches.
 */
package jp.co.melrodex.bio.cadlive.util;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;

public class VPlayerIndex {
    /**
     * Position within the player's getRegulator_id() list checked by getVPlayerIndexByRegulatorID.
     */
    private int idIndex;
    private VPlayer vplayer;

    /**
     * Leaves vplayer null; such an entry in a list passed to either lookup would be dereferenced.
     */
    public VPlayerIndex() {
        this.idIndex = 0;
        this.vplayer = null;
    }
    public VPlayerIndex(int idIndex, VPlayer vplayer) {
        this.idIndex = idIndex;
        this.vplayer = vplayer;
    }
    
    public int getIDIndex() {
        return idIndex;
    }
    public VPlayer getVPlayer() {
        return vplayer;
    }
    
    public void setIDIndex(int idIndex) {
        this.idIndex = idIndex;
    }
    public void setVPlayer(VPlayer vplayer) {
        this.vplayer = vplayer;
    }
    

	/**
	 * Every element must be a VPlayerIndex, otherwise the cast throws ClassCastException; with
	 * duplicate player IDs only the earliest entry is returned.
	 */
	public static VPlayerIndex getVPlayerIndexByPlayerID(Vector list, String playerID) {
        for (int i = 0; i < list.size(); i++) {
            VPlayerIndex vplayerIndex = (VPlayerIndex) list.get(i);
            if(vplayerIndex.getVPlayer().getPlayer_id().equals(playerID)) {
            	return vplayerIndex;
            }
        }
        
		return null;
	}
	/**
	 * idIndex selects which regulator ID of the player is matched, so the same player can appear
	 * in several entries with different indexes, each matching a different regulator ID.
	 */
	public static VPlayerIndex getVPlayerIndexByRegulatorID(Vector list, String regulatorID) {
        for (int i = 0; i < list.size(); i++) {
            VPlayerIndex vplayerIndex = (VPlayerIndex) list.get(i);
            VPlayer vplayer = vplayerIndex.getVPlayer();
            // idIndex must be a valid position in the player's regulator list, otherwise get
            // throws.
            if(vplayer.getRegulator_id().get(vplayerIndex.getIDIndex()).equals(regulatorID)) {
            	return vplayerIndex;
            }
        }
        
		return null;
	}

}
