/*
 * Passed to symbol drawing and mouse handlers; it exposes a Vector of items and duplicate checks
 * keyed on a start and end EdgePoint.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.util.Vector;

public interface SymbolCtrl {

	Vector getVector();
	int DuplicateChk(EdgePoint tmpStart, EdgePoint tmpEnd);
	int DuplicateNo(EdgePoint tmpStart, EdgePoint tmpEnd, String lineID);
}
