/*
 * Holds one cellular compartment: its name, a volume kept as a string, red, green and blue color
 * components as ints, and a Vector of SubCompartment entries. The String constants give fixed
 * compartment names such as cytoplasm, membrane and others. Each field is read and written through
 * its own getter and setter, and sub-compartments can be replaced as a whole Vector or appended
 * one at a time.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

import java.util.Vector;

/**
 * Simple Object(Compartment)
 */

public class Compartment {

	/** 環境 */
	public static final String ENVIRONMENT = "environment";
	/** 細胞質 */
	public static final String CYTOPLASM = "cytoplasm";
	/** 核 */
	public static final String NUCLEOPLASM = "nucleoplasm";
	/** 小胞体 */
	public static final String ER = "ER";
	/** ミトコンドリア */
	public static final String MITOCHONDRIA = "mitochondria";
	/** ゴルジ体　*/
	public static final String GOLGI = "golgi";
	/** 葉緑体 */
	public static final String CHLOROPLAST = "chloroplast";
	/** 膜 */
	public static final String MEMBRANE = "membrane";
	/** その他 */
	public static final String OTHERS = "others";

	/** 区画名 */
	private String name = null;
	/** 容量 */
	private String volume = null;
	/** R */
	private int r = 0;
	/** G */
	private int g = 0;
	/** B */
	private int b = 0;
	/**
	 * Elements are expected to be SubCompartment, since the indexed getter casts each one; a
	 * different type there throws ClassCastException on that read.
	 */
	private Vector subCompartment = new Vector();
	
	/** 区画名の取得 */
	public String getName() {
		return name;
	}
	/** 容量の取得 */
	public String getVolume() {
		return volume;
	}
	/** R取得 */
	public int getR() {
		return r;
	}
	/** G取得 */
	public int getG() {
		return g;
	}
	/** B取得 */
	public int getB() {
		return b;
	}
	/** SubCompartmentの取得 */
	public Vector getSubCompartment() {
		// Returns the live Vector, so changes made through it change this compartment.
		return subCompartment;
	}
	/** SubCompartmentの取得 */
	public SubCompartment getSubCompartment(int index) {
		// An index outside 0..size-1 makes Vector.get throw ArrayIndexOutOfBoundsException.
		return (SubCompartment)subCompartment.get(index);
	}

	/** 区画名のセット */
	public void setName(String name) {
		this.name = name;
	}
	/** 容量のセット */
	public void setVolume(String volume) {
		this.volume = volume;
	}
	/** R設定 */
	public void setR(int r) {
		// Any int is stored as given, with no clamping to a 0 to 255 range, and the same holds for
		// G and B.
		this.r = r;
	}
	/** G設定 */
	public void setG(int g) {
		this.g = g;
	}
	/** B設定 */
	public void setB(int b) {
		this.b = b;
	}
	/** SubCompartmentをセット */
	public void setSubCompartment(Vector subCompartment) {
		// Keeps the caller's Vector itself, so addSubCompartment then appends to that same object;
		// passing null makes it throw NullPointerException.
		this.subCompartment = subCompartment;
	}
	/** SubCompartmentを追加 */
	public void addSubCompartment(SubCompartment subCompartment) {
		this.subCompartment.addElement(subCompartment);
	}
}
