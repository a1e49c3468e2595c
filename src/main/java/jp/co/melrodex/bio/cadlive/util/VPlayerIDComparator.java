package jp.co.melrodex.bio.cadlive.util;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * Orders VPlayer objects by a number taken from the player ID, ascending or descending as set at
 * construction. Material 9 players with a pl910 or pl920 prefix have that prefix removed, and
 * other materials have pl and ge removed, before the rest is parsed. On equal numbers, pl910
 * players come before pl920 players.
 */
public class VPlayerIDComparator implements Comparator {
	/**
	 * Type tags used only as the tie-break between pl910 and pl920 players with the same number.
	 */
	private static final int PRE_SMALL_MOLECULE = 1;
	private static final int AFTER_SMALL_MOLECULE = 2;
	private static final int OTHER = 3;
    private boolean isAsc = true;

    public VPlayerIDComparator(boolean isAsc) {
        this.isAsc = isAsc;
    }

    public int compare(Object o1, Object o2) {
        if (o1 instanceof VPlayer && o2 instanceof VPlayer) {
            VPlayer vplayer1 = (VPlayer) o1;
            VPlayer vplayer2 = (VPlayer) o2;

            // OTHER stays for players outside material 9 and for material 9 IDs with neither
            // prefix.
            int vplayerType1 = OTHER;
            int vplayerType2 = OTHER;
            
            String strPlayerID1 = vplayer1.getPlayer_id();
            String strPlayerID2 = vplayer2.getPlayer_id();

            // pl910 is checked first; for example pl910012 and pl920012 both reduce to 12 and
            // differ only in their type tag.
            if(vplayer1.getMaterial_no().equals("9")) {
            	if(strPlayerID1.startsWith("pl910")) {
                	strPlayerID1 = StringTool.replaceString(strPlayerID1, "pl910", "");
                	vplayerType1 = PRE_SMALL_MOLECULE;
            	} else if(strPlayerID1.startsWith("pl920")) {
                	strPlayerID1 = StringTool.replaceString(strPlayerID1, "pl920", "");
                	vplayerType1 = AFTER_SMALL_MOLECULE;
            	}
            } else {
                // Non-material-9 IDs have pl and ge replaced with empty strings, so a gene and a
                // player ID with the same digits reach the same number.
                strPlayerID1 = StringTool.replaceString(strPlayerID1, "pl", "");
                strPlayerID1 = StringTool.replaceString(strPlayerID1, "ge", "");
            }
            
            if(vplayer2.getMaterial_no().equals("9")) {
            	if(strPlayerID2.startsWith("pl910")) {
                	strPlayerID2 = StringTool.replaceString(strPlayerID2, "pl910", "");
                	vplayerType2 = PRE_SMALL_MOLECULE;
            	} else if(strPlayerID2.startsWith("pl920")) {
                	strPlayerID2 = StringTool.replaceString(strPlayerID2, "pl920", "");
                	vplayerType2 = AFTER_SMALL_MOLECULE;
            	}
            } else {
                strPlayerID2 = StringTool.replaceString(strPlayerID2, "pl", "");
                strPlayerID2 = StringTool.replaceString(strPlayerID2, "ge", "");
            }
            
            // Whatever remains must parse as a decimal integer, otherwise NumberFormatException
            // escapes compare; a material 9 ID without either prefix is parsed unchanged.
            int playerID1 = Integer.parseInt(strPlayerID1);
            int playerID2 = Integer.parseInt(strPlayerID2);
            
            int res = 0;
            if (playerID1 < playerID2) {
                res = -1;
            } else if (playerID1 > playerID2) {
                res = 1;
            } else if (vplayerType1 == PRE_SMALL_MOLECULE && vplayerType2 == AFTER_SMALL_MOLECULE) {
            	res = -1;
            } else if (vplayerType1 == AFTER_SMALL_MOLECULE && vplayerType2 == PRE_SMALL_MOLECULE) {
            	res = 1;
            }
        
            // 降順の場合
            if (!this.isAsc && res != 0) {
                // Descending reverses the tie-break too, so pl920012 then comes before pl910012.
                if (res == 1) {
                   res = -1;
                } else if (res == -1) {
                   res = 1;
                }
            }
        
            return res;
		}
			
		// Returned when either argument is not a VPlayer.
		return 0;
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
