package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

/**
 * 修飾反応クラス
 * 
 * 
 */
public class Modifier {

	/** 定数：enzyme */
  public static final String ENZYME = "enzyme";
	/** 定数：activator */
  public static final String ACTIVATOR = "activator";
	/** 定数：inhibitor */
  public static final String INHIBITOR = "inhibitor";


	/** 修飾因子のID */
	private int modifierID = 0;

	/** 修飾反応のタイプ */
	private String modifierType = null;

	/** 修飾因子種への参照 */
	private SpecieReference specieReference = null;

	/** 酵素基質の反応に量が変えない場合はfalseを指定 */
	private boolean isTotal = true;


	/**
	 * コンストラクタです。
	 */
	public Modifier() {
	}

	/** 修飾因子のID */
	public int getModifierID(){ return this.modifierID; }
	/** 修飾反応のタイプ */
	public String getModifierType(){ return this.modifierType; }
	/** 修飾因子種への参照 */
	public SpecieReference getSpecieReference(){ return this.specieReference; }
	/** 酵素基質の反応に量が変えない場合はfalseを指定 */
	public boolean getIsTotal(){ return this.isTotal; }

	/** 修飾因子のID */
	public void setModifierID(int i){ this.modifierID = i; }
	/** 修飾反応のタイプ */
	public void setModifierType(String s){ this.modifierType = s; }
	/** 修飾因子種への参照 */
	public void setSpecieReference(SpecieReference specieReference){ this.specieReference = specieReference; }
	/** 酵素基質の反応に量が変えない場合はfalseを指定 */
	public void setIsTotal(boolean s){ this.isTotal = s; }

}
