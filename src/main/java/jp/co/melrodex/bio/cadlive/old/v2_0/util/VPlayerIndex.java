/*
 * Pairs a VPlayer with a position in that player's regulator ID list, and offers linear lookups
 * over a Vector of these pairs. Each lookup returns the first matching entry in Vector order, or
 * null when nothing matches or the Vector is empty.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.util;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VPlayer;

/**
 * VPlayerIndexを定義したクラス
 */
public class VPlayerIndex {

    /**
     * VPlayerのレギュレータIDリスト内のインデックス
     */
    private int idIndex;

    /**
     * VPlayer
     */
    private VPlayer vplayer;

    /**
     * vplayer is left null here, so setVPlayer must be called before either lookup reaches this
     * entry; otherwise the lookup throws NullPointerException.
     */
    public VPlayerIndex() {
        this.idIndex = 0;
        this.vplayer = null;
    }

    public VPlayerIndex(int idIndex, VPlayer vplayer) {
        this.idIndex = idIndex;
        this.vplayer = vplayer;
    }


    /** idIndexを取得します。
     * @return idIndex
     */
    public int getIDIndex() {
        return idIndex;
    }

    /** vplayerを取得します。
     * @return vplayer
     */
    public VPlayer getVPlayer() {
        return vplayer;
    }

    /** idIndexを設定します。
     * @param idIndex idIndex
     */
    public void setIDIndex(int idIndex) {
        this.idIndex = idIndex;
    }

    /** vplayerを設定します。
     * @param vplayer vplayer
     */
    public void setVPlayer(VPlayer vplayer) {
        this.vplayer = vplayer;
    }

    /**
     * Vectorの中にあるVPlayerIndexが持つVPlayerのプレーヤーIDが
     * パラメータと同じかチェックする。
     * @param list VPlayerIndexが入っているVector
     * @param playerID プレーヤーID
     */
    public static VPlayerIndex getVPlayerIndexByPlayerID(
        Vector list, String playerID) {

        for (int i = 0; i < list.size(); i++) {
            // Every element must be a VPlayerIndex; any other element throws ClassCastException.
            VPlayerIndex vplayerIndex = (VPlayerIndex)list.get(i);

            if (vplayerIndex.getVPlayer().getPlayer_id().equals(playerID)) {
                return vplayerIndex;
            }
        }
        return null;
    }

    /**
     * Vectorの中にあるVPlayerIndexが持つVPlayerのレギュレータIDが
     * パラメータと同じかチェックする。
     * @param list VPlayerIndexが入っているVector
     * @param regulatorID レギュレータID
     */
    public static VPlayerIndex getVPlayerIndexByRegulatorID(
        Vector list, String regulatorID) {

        for (int i = 0; i < list.size(); i++) {
            VPlayerIndex vplayerIndex = (VPlayerIndex)list.get(i);
            VPlayer vplayer = vplayerIndex.getVPlayer();

            // Each entry is checked only at its own idIndex, e.g. idIndex 1 compares the second
            // regulator ID, so the same ID at another position of that list is not found.
            if (vplayer.getRegulator_id().get(vplayerIndex.getIDIndex()).equals(regulatorID)) {
                return vplayerIndex;
            }
        }
        return null;
    }
}
