package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.SubCompartment;

/**
 * コンパートメントクラス
 * 
 * 
 */
public class Compartment {


	/** 定数：environment */
  public static final String ENVIRONMENT = "environment";
	/** 定数：cytoplasm */
  public static final String CYTOPLASM = "cytoplasm";
	/** 定数：nucleoplasm */
  public static final String NUCLEOPLASM = "nucleoplasm";
	/** 定数：ER */
  public static final String ER = "ER";
	/** 定数：mitochondria */
  public static final String MITOCHONDRIA = "mitochondria";
	/** 定数：golgi */
  public static final String GOLGI = "golgi";
	/** 定数：chloroplast */
  public static final String CHLOROPLAST = "chloroplast";
	/** 定数：membrane */
  public static final String MEMBRANE = "membrane";
	/** 定数：others */
  public static final String OTHERS = "others";


	/** コンパートメント名称 */
	private String name = null;

	/** 体積(mL) 例：＠１．０００Ｅ５ */
	private String volume = null;

	/** R値 */
	private int r = 0;

	/** G値 */
	private int g = 0;

	/** B値 */
	private int b = 0;

	/** サブコンパートメントのリスト */
	private Vector subCompartment = new Vector();

	/**
	 * コンストラクタです。
	 */
	public Compartment() {
	}

	/** コンパートメント名称取得 */
	public String getName(){ return this.name; }
	/** 体積(mL) 例：＠１．０００Ｅ５ 取得 */
	public String getVolume(){ return this.volume; }
	/** R値取得 */
	public int getR(){ return this.r; }
	/** G値取得 */
	public int getG(){ return this.g; }
	/** B値取得 */
	public int getB(){ return this.b; }
	/** サブコンパートメントのリスト取得 */
	public Vector getSubCompartment(){ return this.subCompartment; }
	/** サブコンパートメントのリスト取得 */
	public SubCompartment getSubCompartment(int index){ return (SubCompartment)this.subCompartment.get(index); }

	/** コンパートメント名称設定 */
	public void setName(String s){ this.name = s; }
	/** 体積(mL) 例：＠１．０００Ｅ５ 設定 */
	public void setVolume(String s){ this.volume = s; }
	/** R値設定 */
	public void setR(int i){ this.r = i; }
	/** G値設定 */
	public void setG(int i){ this.g = i; }
	/** B値設定 */
	public void setB(int i){ this.b = i; }
	/** サブコンパートメントのリスト設定 */
	public void setSubCompartment(Vector list){ this.subCompartment = list; }
	/** サブコンパートメントのリスト設定 */
	public void addSubCompartment(SubCompartment elm){ this.subCompartment.addElement(elm); }


}
