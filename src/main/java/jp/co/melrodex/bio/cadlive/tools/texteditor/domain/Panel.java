/*
 * Holds a panel size and magnification, each starting at its default; a Model gets one from
 * makeDefaultData when none was loaded.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

/**
 * パネルクラス
 *
 *
 */
public class Panel {


  /** 定数：default size */
  public static final int DEFAULT_SIZE = 1600;
  /** 定数：default magnification */
  public static final int DEFAULT_MAGNIFICATION = 100;
  /** 定数：expand size */
  public static final int EXPAND_SIZE = 400;

	/** size */
	private int size = DEFAULT_SIZE;

   /** magnification */
	private int magnification = DEFAULT_MAGNIFICATION;


	/**
	 * コンストラクタです。
	 */
	public Panel() {
		// Repeats the field initializers, so every new Panel has size 1600 and magnification 100
		// until they are set.
		this.size = DEFAULT_SIZE;
		this.magnification = DEFAULT_MAGNIFICATION;
	}


    /** size取得 */
	public int getSize(){ return this.size; }
	/** magnification取得 */
	public int getMagnification(){ return this.magnification; }


    /** size設定 */
	public void setSize(int i){ this.size = i; }
	/** magnification設定 */
	public void setMagnification(int i){ this.magnification = i; }


}
