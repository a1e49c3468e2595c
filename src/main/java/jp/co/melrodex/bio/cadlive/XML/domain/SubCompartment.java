package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * One shape of a compartment: its category, centre and size.
 * The name is not stored in the file; it is the name of the compartment
 * that holds this shape.
 */
public class SubCompartment {

	/** name, copied from the compartment */
	private String name = null;
	private int id = 0;
	/** category of the shape (circle, ...) */
	private String cat = null;
	/** centre */
	private int cx = 0;
	private int cy = 0;
	/** length */
	private int l = 0;
	/** height */
	private int h = 0;
	/** width */
	private int w = 0;

	public String getName() {
		return name;
	}
	public int getID() {
		return id;
	}
	public String getCat() {
		return cat;
	}
	public int getCX() {
		return cx;
	}
	public int getCY() {
		return cy;
	}
	public int getL() {
		return l;
	}
	public int getH() {
		return h;
	}
	public int getW() {
		return w;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setID(int id) {
		this.id = id;
	}
	public void setCat(String cat) {
		this.cat = cat;
	}
	public void setCX(int cx) {
		this.cx = cx;
	}
	public void setCY(int cy) {
		this.cy = cy;
	}
	public void setL(int l) {
		this.l = l;
	}
	public void setH(int h) {
		this.h = h;
	}
	public void setW(int w) {
		this.w = w;
	}
}
