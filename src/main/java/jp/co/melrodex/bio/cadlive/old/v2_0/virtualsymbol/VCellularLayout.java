/*
 * Carries one layout record as fifteen text fields, each behind a plain setter and getter: the
 * species and biological process IDs, the layout id, name, number and category, the cx, cy, l, h
 * and w values, the R, G and B values and a volume. No field is parsed or validated, so
 * numeric-looking values stay as whatever strings callers store, and all start as null. The static
 * sortByCellularLayoutID returns a reordered copy of a list of these records using
 * VCellularLayoutIDComparator and leaves the order of the input list untouched.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.util.VCellularLayoutIDComparator;

public class VCellularLayout {

    private String m_Species_ID;
    private String m_BiologicalProcess_ID;
    private String m_CellularLayout_id;
    private String m_CellularLayout;
    private String m_CellularLayout_no;
    private String m_CellularLayout_cat;
    private String m_CellularLayout_cx;
    private String m_CellularLayout_cy;
    private String m_CellularLayout_l;
    private String m_CellularLayout_h;
    private String m_CellularLayout_w;
    private String m_CellularLayout_R;
    private String m_CellularLayout_G;
    private String m_CellularLayout_B;
    private String m_volume;

    /**
     * Nulls every field explicitly, so a getter called before its matching setter returns null;
     * code that builds a layout must set each value it later reads.
     */
    public VCellularLayout() {
				
	m_Species_ID = null;
	m_BiologicalProcess_ID = null;
	m_CellularLayout_id = null;
	m_CellularLayout = null;
	m_CellularLayout_no = null;
	m_CellularLayout_cat = null;
	m_CellularLayout_cx = null;
	m_CellularLayout_cy = null;
	m_CellularLayout_l = null;
	m_CellularLayout_h = null;
	m_CellularLayout_w = null;
	m_CellularLayout_R = null;
	m_CellularLayout_G = null;
	m_CellularLayout_B = null;
	m_volume = null;
    }

/* ===== Species_ID ===== */
    public void setSpecies_ID(String Species_ID) {
	m_Species_ID = Species_ID;
    }
    public String getSpecies_ID() {
	return m_Species_ID;
    }


/* ===== BiologicalProcess_ID ===== */
    public void setBiologicalProcess_ID(String BiologicalProcess_ID) {
	m_BiologicalProcess_ID = BiologicalProcess_ID;
    }
    public String getBiologicalProcess_ID() {
	return m_BiologicalProcess_ID;
    }


/* ===== CellularLayout_id ===== */
    public void setCellularLayout_id(String CellularLayout_id) {
	m_CellularLayout_id = CellularLayout_id;
    }
    public String getCellularLayout_id() {
	return m_CellularLayout_id;
    }


/* ===== CellularLayout ===== */
    public void setCellularLayout(String CellularLayout) {
	m_CellularLayout = CellularLayout;
    }
    public String getCellularLayout() {
	return m_CellularLayout;
    }


/* ===== CellularLayout_no ===== */
    public void setCellularLayout_no(String CellularLayout_no) {
	m_CellularLayout_no = CellularLayout_no;
    }
    public String getCellularLayout_no() {
	return m_CellularLayout_no;
    }


/* ===== CellularLayout_cat ===== */
    public void setCellularLayout_cat(String CellularLayout_cat) {
	m_CellularLayout_cat = CellularLayout_cat;
    }
    public String getCellularLayout_cat() {
	return m_CellularLayout_cat;
    }


/* ===== CellularLayout_cx ===== */
    public void setCellularLayout_cx(String CellularLayout_cx) {
	m_CellularLayout_cx = CellularLayout_cx;
    }
    public String getCellularLayout_cx() {
	return m_CellularLayout_cx;
    }


/* ===== CellularLayout_cy ===== */
    public void setCellularLayout_cy(String CellularLayout_cy) {
	m_CellularLayout_cy = CellularLayout_cy;
    }
    public String getCellularLayout_cy() {
	return m_CellularLayout_cy;
    }


/* ===== CellularLayout_l ===== */
    public void setCellularLayout_l(String CellularLayout_l) {
	m_CellularLayout_l = CellularLayout_l;
    }
    public String getCellularLayout_l() {
	return m_CellularLayout_l;
    }


/* ===== CellularLayout_h ===== */
    public void setCellularLayout_h(String CellularLayout_h) {
	m_CellularLayout_h = CellularLayout_h;
    }
    public String getCellularLayout_h() {
	return m_CellularLayout_h;
    }


/* ===== CellularLayout_w ===== */
    public void setCellularLayout_w(String CellularLayout_w) {
	m_CellularLayout_w = CellularLayout_w;
    }
    public String getCellularLayout_w() {
	return m_CellularLayout_w;
    }


/* ===== CellularLayout_R ===== */
    public void setCellularLayout_R(String CellularLayout_R) {
	m_CellularLayout_R = CellularLayout_R;
    }
    public String getCellularLayout_R() {
	return m_CellularLayout_R;
    }


/* ===== CellularLayout_G ===== */
    public void setCellularLayout_G(String CellularLayout_G) {
	m_CellularLayout_G = CellularLayout_G;
    }
    public String getCellularLayout_G() {
	return m_CellularLayout_G;
    }


/* ===== CellularLayout_B ===== */
    public void setCellularLayout_B(String CellularLayout_B) {
	m_CellularLayout_B = CellularLayout_B;
    }
    public String getCellularLayout_B() {
	return m_CellularLayout_B;
    }

/* ===== getVolume ===== */
public void setVolume(String volume) {
	// Volume is stored like the other fields, as an unparsed string, and null is accepted.
	this.m_volume = volume;
}
public String getVolume() {
	return this.m_volume;
}


    /**
     * Sorts a copy rather than the argument: toArray gives a fresh array, Arrays.sort orders it
     * with a comparator configured by isAsc, and the result is copied into a new Vector. Every
     * element must be acceptable to that comparator, since Arrays.sort hands it pairs of elements.
     * An empty list yields an empty Vector, and a null list throws NullPointerException at
     * toArray.
     */
    public static Vector sortByCellularLayoutID(Vector vcellularLayoutList, boolean isAsc) {
        VCellularLayoutIDComparator comparator = new VCellularLayoutIDComparator(isAsc);
        Object[] sortedArrays = vcellularLayoutList.toArray();
        // Arrays.sort on objects is stable, so records the comparator treats as equal keep their
        // relative order; for example, two records with equal ids at positions 0 and 2 stay in
        // that order.
        Arrays.sort(sortedArrays, comparator);
        // Capacity is set to the exact element count, so filling the Vector never grows it.
        Vector sortedVCellularLayoutList = new Vector(sortedArrays.length);
        for (int i = 0; i < sortedArrays.length; i++) {
            sortedVCellularLayoutList.addElement(sortedArrays[i]);
        }
        return sortedVCellularLayoutList;
    }


/* ===== main ===== */
    public static void main(String[] argv) {
	// Constructs one record and drops it; any exception is printed to standard output prefixed
	// with "main : ".
	try {
	    VCellularLayout vcellularlayout = new VCellularLayout();
	}
	catch (Exception e) {
	    System.out.println("main : " + e.toString());
	}
    }
}
