package jp.co.melrodex.bio.cadlive.XML.domain;

/**
 * A bend point of a line. The counter is 1-based: the first bend point
 * of the line has counter 1.
 */
public class SegmentStatus {

	private int counter = 0;
	private int x = 0;
	private int y = 0;

	public int getCounter() {
		return counter;
	}
	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}
	public void setX(int x) {
		this.x = x;
	}
	public void setY(int y) {
		this.y = y;
	}
}
