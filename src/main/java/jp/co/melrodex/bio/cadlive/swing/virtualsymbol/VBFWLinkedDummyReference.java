/*
 * Extends VDummyReference with an integer linker ID held in this class, starting at 0, and a
 * string form made by prefixing "ln", so 4 becomes "ln4". It also carries an isUpperCompression
 * flag that starts false. The string ID stays null until setLinkerID or setAdditionalLinkerID
 * runs. setAdditionalLinkerID changes only the string and leaves the integer as it was.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

public class VBFWLinkedDummyReference extends VDummyReference {

	private int linkerID = 0;						// BFWのリンクID
	private String additionalLinkerID = null;		// BFWデータに依存しない追加情報
	private boolean isUpperCompression = false;		// trueは内側のドメインは圧縮されている

	public VBFWLinkedDummyReference() {
	}

	/**
	 * リンカIDのゲッタ
	 * @return
	 */
	public int getLinkerID(){
        return linkerID;
	}

	/**
	 * LinkerIDのゲッタ
	 * @return
	 */
	public String getAdditionalLinkerID(){
		return additionalLinkerID;
	}

	/**
	 * is_upper_compressionのゲッタ
	 * @return
	 */
	public boolean getIsUpperCompression(){
        return isUpperCompression;
	}

	/**
	 * リンカIDのセッタ
	 * @param linkerID
	 */
	public void setLinkerID(int linkerID){
        this.linkerID = linkerID;
		// Sets the integer and derives its string form together, so the two match unless
		// setAdditionalLinkerID is called afterwards.
		setAdditionalLinkerID("ln"+Integer.toString(linkerID));
	}

	/**
	 * LinkerIDのセッタ
	 * @param additionalLinkerID
	 */
	public void setAdditionalLinkerID(String additionalLinkerID){
		this.additionalLinkerID = additionalLinkerID;
	}

	/**
	 * is_upper_compressionのセッタ
	 * @param isUpperCompression
	 */
	public void setIsUpperCompression(boolean isUpperCompression){
        this.isUpperCompression = isUpperCompression;
	}

}
