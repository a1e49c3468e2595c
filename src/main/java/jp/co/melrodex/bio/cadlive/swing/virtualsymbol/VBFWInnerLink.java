package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWInnerLink;

/**
 * VBFWInnerLink.java
 *
 * 2つの同一内物質の分割物質間を別腔物質に対して同一性で結合する BFW リンク
 */
public class VBFWInnerLink extends BFWInnerLink{

    private String additionalSpecieID = null;  // BFWデータに依存しない追加情報
	private boolean isValid = true;			// trueは分割物質は圧縮されている

	/**
	 * 物質IDのゲッタ
	 * @return
	 */
	public int getSpecieID(){
	    return super.getSpecieID();
	}

	/**
	 * 拡張物質IDのゲッタ
	 * @return
	 */
	public String getAdditionalSpecieID(){
		return additionalSpecieID;
	}

	/**
	 * is_validのゲッタ
	 * @return
	 */
	public boolean getIsValid(){
        return isValid;
	}

	/**
	 * 物質IDのセッタ
	 * @param specieID
	 */
	public void setSpecieID(int specieID){
        super.setSpecieID(specieID);
		// Keeps the string id in step with the int id: specie 7 becomes "pl7". Setting the string
		// directly leaves the int unchanged.
		setAdditionalSpecieID("pl"+Integer.toString(specieID));
	}

	/**
	 * 拡張物質IDのセッタ
	 * @param additionalSpecieID
	 */
	public void setAdditionalSpecieID(String additionalSpecieID){
		this.additionalSpecieID = additionalSpecieID;
	}

	/**
	 * is_validのセッタ
	 * @param isValid
	 */
	public void setIsValid(boolean isValid){
        this.isValid = isValid;
	}

    /**
   	 * VBFWInnerLink list から specie_id に一致する VBFWInnerLink を返す。
   	 *
   	 * @param  Vector innerLinkList
   	 * @param  String specieID
   	 * @return VBFWInnerLink
   	 */
   	public static VBFWInnerLink getVBFWInnerLink(Vector innerLinkList, String specieID){
   		Vector conns = new Vector(innerLinkList.size());
   		
   		for(int i=0; i<innerLinkList.size(); i++){
   			VBFWInnerLink innerLink = (VBFWInnerLink) innerLinkList.get(i);
   			// Matches on the string id ("pl" plus number), not the int, and returns the first
   			// match or null. specieID must not be null.
   			if(specieID.equals((innerLink).getAdditionalSpecieID()) == true){
   				return innerLink;
   			}
   		}
   		return null;
   	}

}
