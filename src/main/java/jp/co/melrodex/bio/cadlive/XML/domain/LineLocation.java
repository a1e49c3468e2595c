package jp.co.melrodex.bio.cadlive.XML.domain;

import java.util.Vector;

/**
 * Location of a line: its start and end edge points, the segment of the
 * line it is connected to, and its bend points (SegmentStatus).
 */
public class LineLocation {

	/** which line of an element with several lines (0 for the first) */
	private int index = 0;
	/** start edge point */
	private int x1 = 0;
	private int y1 = 0;
	/** end edge point */
	private int x2 = 0;
	private int y2 = 0;
	/** segment of the line this line is connected to */
	private int connectSegmentPoint = 0;
	/**
	 * Bend points in the order they were added. Starts empty, and the getter
	 * hands out this Vector itself, so callers may remove from it.
	 */
	private Vector segmentStatusList = new Vector();

	public int getIndex() {
		return index;
	}
	public int getX1() {
		return x1;
	}
	public int getY1() {
		return y1;
	}
	public int getX2() {
		return x2;
	}
	public int getY2() {
		return y2;
	}
	public int getConnectSegmentPoint() {
		return connectSegmentPoint;
	}
	/** the bend points */
	public Vector getSegmentStatusList() {
		return segmentStatusList;
	}
	/** bend point at index */
	public SegmentStatus getSegmentStatusList(int index) {
		return (SegmentStatus)segmentStatusList.get(index);
	}

	public void setIndex(int index) {
		this.index = index;
	}
	public void setX1(int x1) {
		this.x1 = x1;
	}
	public void setY1(int y1) {
		this.y1 = y1;
	}
	public void setX2(int x2) {
		this.x2 = x2;
	}
	public void setY2(int y2) {
		this.y2 = y2;
	}
	public void setConnectSegmentPoint(int connectSegmentPoint) {
		this.connectSegmentPoint = connectSegmentPoint;
	}
	/** appends a bend point */
	public void addSegmentStatusList(SegmentStatus segmentStatus) {
		segmentStatusList.addElement(segmentStatus);
	}
}
