package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * Display colour of the symbols of one specie class.
 */
public class Symbol {

	/** specie class (SpecieClass constants) */
	private String specieClass = null;
	/** R */
	private int r = 0;
	/** G */
	private int g = 0;
	/** B */
	private int b = 0;

	public String getSpecieClass() {
		return specieClass;
	}
	public int getR() {
		return r;
	}
	public int getG() {
		return g;
	}
	public int getB() {
		return b;
	}

	public void setSpecieClass(String specieClass) {
		this.specieClass = specieClass;
	}
	public void setR(int r) {
		this.r = r;
	}
	public void setG(int g) {
		this.g = g;
	}
	public void setB(int b) {
		this.b = b;
	}
}
