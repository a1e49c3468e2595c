/*
 * Extends BFWDomain with a string domain ID, derived as "dm" plus the integer ID, along with the
 * string ID of its parent species and two compression flags. isValid starts true and
 * isUpperCompression starts false. The static helpers scan a list for the largest integer domain
 * ID and build a display name. That display name is the parent player's name, a backslash and then
 * the domain name, with the player looked up in MainPanel.commPlayer.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWDomain;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;

/**
 * VBFWDomain.java
 *
 * ドメインのデータ
 */
public class VBFWDomain extends BFWDomain{

	private String parentSpecieID = null;		// 親の物質ID
	private String additionalDomainID = null;	// BFWデータに依存しない追加情報
	private boolean isValid = true;				// trueはドメインは圧縮されている
	private boolean isUpperCompression = false;	//圧縮されたドメインの上位ドメイン

	/**
	 * ドメインIdのゲッタ
	 * @return
	 */
	public int getDomainID(){
	    return super.getDomainID();
	}

	/**
	 * 拡張ドメインIdのゲッタ
	 * @return
	 */
	public String getAdditionalDomainID(){
		return additionalDomainID;
	}

	/**
	 * 親の物質IDのゲッタ
	 * @return
	 */
	public String getParentSpecieID(){
		return parentSpecieID;
	}

	/**
	 * is_validのゲッタ
	 * @return
	 */
	public boolean getIsValid(){
        return isValid;
	}

	/**
	 * is_upper_compressionのゲッタ
	 * @return
	 */
	public boolean getIsUpperCompression(){
        return isUpperCompression;
	}

	/**
	 * ドメインIdのセッタ
	 * @param domainID
	 */
	public void setDomainID(int domainID){
        super.setDomainID(domainID);
		// Keeps the string ID in step with the integer, so 4 gives "dm4"; a later
		// setAdditionalDomainID call can still override it.
		setAdditionalDomainID("dm"+Integer.toString(domainID));
	}

	/**
	 * 拡張ドメインIdのセッタ
	 * @param additionalDomainID
	 */
	public void setAdditionalDomainID(String additionalDomainID){
		this.additionalDomainID = additionalDomainID;
	}

	/**
	 * 親の物質IDのセッタ
	 * @param parentSpecieID
	 */
	public void setParentSpecieID(String parentSpecieID){
        this.parentSpecieID = parentSpecieID;
	}

	/**
	 * is_validのセッタ
	 * @param isValid
	 */
	public void setIsValid(boolean isValid){
        this.isValid = isValid;
	}

	/**
	 * is_upper_compressionのセッタ
	 * @param isUpperCompression
	 */
	public void setIsUpperCompression(boolean isUpperCompression){
        this.isUpperCompression = isUpperCompression;
	}

    /**
     * listOfVBFWDomains内で最大の DOMAIN_ID を計算する。
     *
     * [Description]
     *     listOfVBFWDomains = 静的モデル内の仮想ドメインリスト
     *     つまり、物質が持つ分割物質リスト上の全ドメインの集合。
     *
     * @param  Vector listOfVBFWDomains
     * @return int DOMAIN_ID
     */
    public static int getMaxBFWDomainID(Vector listOfVBFWDomains){
    	// Starting at 0 means an empty list, or a list with only non-positive IDs, returns 0.
    	// Example: IDs 3, 9 and 5 return 9. Every element must be a VBFWDomain, or the cast throws
    	// ClassCastException.
    	int maxDomainID = 0;
    	for(int i=0; i<listOfVBFWDomains.size(); i++){
    		VBFWDomain vDomain = (VBFWDomain) listOfVBFWDomains.get(i);
    		int domainID = vDomain.getDomainID();
    		if(maxDomainID < domainID){
    			maxDomainID = domainID;
    		}
    	}
    	return maxDomainID;
    }

    /**
     * 親の物質名を含むドメインのフルネームを取得
     * @return
     */
    public String getDomainFullName(){
    	// Uses parentSpecieID as the key when looking up the player, so this domain's name is
    	// shown with its parent's prefix.
    	return getDomainFullName(parentSpecieID, getName());
    }
    
    /**
     * 名前からドメインのフルネームを取得
     * @param id
     * @param domainName
     * @return
     */
    public static String getDomainFullName(String id, String domainName){
        VPlayer vPlayer = VPlayer.getVPlayer(id, MainPanel.commPlayer);
        // When no player matches the ID, the result is an empty string rather than a partial name.
        if(vPlayer==null){
            return "";
        }
        // Example: player "A" and domain "d1" give "A\d1"; String.valueOf turns a null player name
        // into the text "null".
        return new StringBuffer(String.valueOf(vPlayer.getPlayerName()))
            .append("\\")
            .append(domainName)
            .toString();
    }

}
