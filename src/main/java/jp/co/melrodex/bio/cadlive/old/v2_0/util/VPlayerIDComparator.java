/*
 * Orders VPlayer objects by the number inside their player ID, ascending or descending according
 * to the constructor flag. Each ID is first stripped of its letter prefix according to the
 * player's material number. Both results are then parsed as integers and compared, and when the
 * numbers are equal the small-molecule prefix or suffix kind decides the order. A pair in which
 * either object is not a VPlayer compares as equal.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * VPlayerのソートを行う。
 */
public class VPlayerIDComparator implements Comparator {

    /** 接頭辞：SM */
    private static final int PRE_SMALL_MOLECULE   = 1;

    /** 接尾辞：SM */
    private static final int AFTER_SMALL_MOLECULE   = 2;

    /** その他 */
    private static final int OTHER = 3;

    // 昇順フラグ。trueの場合、ソートは昇順(デフォルト)。
    private boolean isAsc = true;

    public VPlayerIDComparator(boolean isAsc) {
        this.isAsc = isAsc;
    }

    /**
     * VPlayerをIDでソートする。
     * ＜補足＞
     *   VPlayerは引数の１つ目よりも２つ目が大きい場合、-1を返す。
     *    ２つ目より大きい場合、1を返す。同一の場合、0を返す。
     *
     * @param o1 VPlayer
     * @param o2 VPlayer
     * @return
     * Playerが低分子(material no=9)以外の場合、以下の文字列を取り除く。
     *    ①pl：プレーヤーID
     *    ②ge：ジェノタイプ
     * 低分子(material no=9)の場合、以下の文字列を取り除く。
     *    ①pl910：接頭辞(SM)
     *    ②pl920：接尾辞(SM)
     */
    public int compare(Object o1, Object o2) {
        if (o1 instanceof VPlayer && o2 instanceof VPlayer) {

            VPlayer vplayer1 = (VPlayer)o1;
            VPlayer vplayer2 = (VPlayer)o2;
            // These stay OTHER unless a small-molecule ID starts with pl910 or pl920, and an OTHER
            // entry never wins a tie.
            int vplayerType1 = OTHER;
            int vplayerType2 = OTHER;

            String strPlayerID1 = vplayer1.getPlayer_id();
            String strPlayerID2 = vplayer2.getPlayer_id();
            // Playerが低分子(material no=9)の場合
            if (vplayer1.getMaterial_no().equals("9")) {
                // For material number "9", pl910 marks a prefix entry and pl920 a suffix entry; an
                // ID that starts with neither is left unchanged and must already be an integer.
                if (strPlayerID1.startsWith("pl910")) {
                    strPlayerID1 = StringTool.replaceString(strPlayerID1, "pl910", "");
                    vplayerType1 = PRE_SMALL_MOLECULE;
                } else if (strPlayerID1.startsWith("pl920")) {
                    strPlayerID1 = StringTool.replaceString(strPlayerID1, "pl920", "");
                    vplayerType1 = AFTER_SMALL_MOLECULE;
                }
            // 低分子(material no=9)以外の場合
            } else {
                // Other materials have "pl" and "ge" removed through StringTool, e.g. "pl0012"
                // becomes "0012" and is parsed as 12.
                strPlayerID1 = StringTool.replaceString(strPlayerID1, "pl", "");
                strPlayerID1 = StringTool.replaceString(strPlayerID1, "ge", "");
            }
            if (vplayer2.getMaterial_no().equals("9")) {
                if (strPlayerID2.startsWith("pl910")) {
                    strPlayerID2 = StringTool.replaceString(strPlayerID2, "pl910", "");
                    vplayerType2 = PRE_SMALL_MOLECULE;
                } else if (strPlayerID2.startsWith("pl920")) {
                    strPlayerID2 = StringTool.replaceString(strPlayerID2, "pl920", "");
                    vplayerType2 = AFTER_SMALL_MOLECULE;
                }
            } else {
                strPlayerID2 = StringTool.replaceString(strPlayerID2, "pl", "");
                strPlayerID2 = StringTool.replaceString(strPlayerID2, "ge", "");
            }

            // Leading zeros are dropped here, so pl910005 and pl920005 both give 5; any text left
            // over that is not an integer throws NumberFormatException.
            int playerID1 = Integer.parseInt(strPlayerID1);
            int playerID2 = Integer.parseInt(strPlayerID2);

            int res = 0;
            if (playerID1 < playerID2) {
                res = -1;
            } else if(playerID1 > playerID2) {
                res = 1;
            // IDが同じ場合
            } else if (vplayerType1 == PRE_SMALL_MOLECULE && vplayerType2 == AFTER_SMALL_MOLECULE) {
                // On equal numbers a prefix entry sorts before a suffix entry: 5/PRE against
                // 5/AFTER gives -1, while any pair involving OTHER stays 0.
                res = -1;
            } else if (vplayerType1 == AFTER_SMALL_MOLECULE && vplayerType2 == PRE_SMALL_MOLECULE) {
                res = 1;
            }

            // 昇順でなければ、降順にする。
            if (!this.isAsc) {
                // The flip also reverses the tie-break, so in descending order suffix entries come
                // before prefix entries.
                if (res != 0) {
                    if (res == 1) {
                        res = -1;
                    } else if (res == -1) {
                        res = 1;
                    }
                }
            }

            return res;

        } else {
            return 0;
        }
    }

    /**
     * Uses Object identity, so two comparators with the same flag are not equal.
     */
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
