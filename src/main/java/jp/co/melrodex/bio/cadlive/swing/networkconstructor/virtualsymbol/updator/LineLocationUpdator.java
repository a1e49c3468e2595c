/*
 * Copies the current geometry of a drawn line into its LineLocation record. The stored data covers
 * the pre and after edge points as (x1, y1) and (x2, y2), the connected segment point, an index,
 * and a list of segment statuses rebuilt from the line's interior edge points. The single-argument
 * overload stores index 0. One lazily created instance is handed out through the synchronized
 * instance().
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.XML.domain.SegmentStatus;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;

public class LineLocationUpdator {

	private static LineLocationUpdator thisObject;

	private LineLocationUpdator() {
	}

	protected static synchronized LineLocationUpdator instance() {
		if (thisObject == null) {
			thisObject = new LineLocationUpdator();
		}
		return thisObject;
	}

	protected void updateLineLocation(LineLocation lineLocation, LineIf line) {

		updateLineLocation(0, lineLocation, line);
	}

	/**
	 * The index is stored as given, with no range check. The segment statuses are rebuilt last,
	 * after the endpoints and the segment point.
	 */
	protected void updateLineLocation(int index, LineLocation lineLocation,
			LineIf line) {

		EdgePoint edgeReactant = line.getPreEdgePoint();
		lineLocation.setX1(edgeReactant.getX());
		lineLocation.setY1(edgeReactant.getY());

		EdgePoint edgeProduct = line.getAfterEdgePoint();
		lineLocation.setX2(edgeProduct.getX());
		lineLocation.setY2(edgeProduct.getY());

		lineLocation.setConnectSegmentPoint(line.getSegment());

		lineLocation.setIndex(index);

		updateSegmentStatus(lineLocation, line);

	}

	private void updateSegmentStatus(LineLocation lineLocation, LineIf line) {

		int segmentSize = lineLocation.getSegmentStatusList().size();
		// Empties the list by removing from the last index down, so each remove(i - 1) stays
		// within the shrinking list.
		for (int i = segmentSize; i > 0; i--) {
			lineLocation.getSegmentStatusList().remove(i - 1);
		}

		// edge points 2..5 are stored as segment statuses
		EdgePoint ep;
		Vector edgePoints = line.getEdgePoints();
		for (int i = 2; i < edgePoints.size() && i < 6; i++) {
			ep = (EdgePoint) edgePoints.elementAt(i);
			if (lineLocation.getSegmentStatusList().size() > i - 2) {
				lineLocation.getSegmentStatusList(i - 2).setX(ep.getX());
				lineLocation.getSegmentStatusList(i - 2).setY(ep.getY());
			} else {
				SegmentStatus segment = new SegmentStatus();
				// The counter is the edge-point position minus one. For a line with 7 edge points,
				// points 2 to 5 get counters 1 to 4, and point 6 is not stored. A line with 3
				// points gets one status, with counter 1.
				segment.setCounter(i - 1);
				segment.setX(ep.getX());
				segment.setY(ep.getY());
				lineLocation.addSegmentStatusList(segment);
			}
		}
	}
}
