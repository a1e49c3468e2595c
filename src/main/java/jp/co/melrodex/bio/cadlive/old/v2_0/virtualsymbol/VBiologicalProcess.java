/*
 * Holds four independent text values for one record: a species ID, a biological process ID, a name
 * and an annotation, each read and written through its own setter and getter with no checking.
 * Every value starts as null, so a getter returns null until its setter runs.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol;

public class VBiologicalProcess {

    private String m_Species_ID;
    private String m_BiologicalProcess_ID;
    private String m_BiologicalProcessName;
    private String m_Annotation;

    public VBiologicalProcess () {
	m_Species_ID = null;
	m_BiologicalProcess_ID = null;
	m_BiologicalProcessName = null;
	m_Annotation = null;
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


/* ===== BiologicalProcessName ===== */
    public void setBiologicalProcessName(String BiologicalProcessName) {
	m_BiologicalProcessName = BiologicalProcessName;
    }
    public String getBiologicalProcessName() {
	return m_BiologicalProcessName;
    }


/* ===== Annotation ===== */
    public void setAnnotation(String Annotation) {
	m_Annotation = Annotation;
    }
    public String getAnnotation() {
	return m_Annotation;
    }


/* ===== main ===== */
    public static void main(String[] argv) {
	// Builds one instance and discards it; any exception is printed to standard output after the
	// prefix "main : ".
	try {
	    VBiologicalProcess vbiologicalpoccess = new VBiologicalProcess();
	}
	catch (Exception e) {
	    System.out.println("main : " + e.toString());
	}
    }
}
