package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * Centre point of a reaction with several arms (binding or concentration
 * point), where the arms meet.
 */
public class MultiArmsReaction {

	private int cx = 0;
	private int cy = 0;

	public int getCX() {
		return cx;
	}
	public int getCY() {
		return cy;
	}

	public void setCX(int cx) {
		this.cx = cx;
	}
	public void setCY(int cy) {
		this.cy = cy;
	}
}
