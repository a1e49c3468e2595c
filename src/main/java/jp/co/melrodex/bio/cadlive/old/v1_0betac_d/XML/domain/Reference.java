/*
 * Holds one reference entry as four strings: species id, biological process id, reaction id and
 * reference text. The static getAll hands an XML source to ReferencePersister, which builds a
 * Vector of these objects. main is a manual check that loads ./test.xml and prints the four fields
 * of every entry.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.util.Vector;

public class Reference {
	private String m_Species_ID = null;
	private String m_BiologicalProcess_ID = null;
	private String m_Reaction_id = null;
	private String m_Reference = null;
	private ReferencePersister m_ReferencePersister = new ReferencePersister();

	public void setSpecies_ID(String par_Species_ID) {
		m_Species_ID = par_Species_ID;
	}

	public java.lang.String getSpecies_ID() {
		return m_Species_ID;
	}

	public void setBiologicalProcess_ID(String par_BiologicalProcess_ID) {
		m_BiologicalProcess_ID = par_BiologicalProcess_ID;
	}

	public java.lang.String getBiologicalProcess_ID() {
		return m_BiologicalProcess_ID;
	}

	public void setReaction_id(String par_Reaction_id) {
		m_Reaction_id = par_Reaction_id;
	}

	public java.lang.String getReaction_id() {
		return m_Reaction_id;
	}

	public void setReference(String par_Reference) {
		m_Reference = par_Reference;
	}

	public java.lang.String getReference() {
		return m_Reference;
	}

	// Reference 配列
	public static Vector getAll(String xml) throws java.lang.InterruptedException, java.io.IOException, javax.xml.transform.TransformerException {
		// main passes a file path as the XML source.
		return ReferencePersister.getAll(xml);
	}


	//単体テスト用
	public static void main(String[] argv){
		try{
			Reference obj_r = new Reference();
			// The relative path resolves against the process working directory, so the result
			// depends on where the JVM is started.
			Vector vR = getAll("./test.xml");
			Reference s = null;

			for(int i=0 ; i < vR.size() ; i++){
				// The Vector is raw, so each element is cast back to Reference here.
				s = (Reference)vR.elementAt(i);
				System.out.println("Species_ID:" + s.getSpecies_ID() );
				System.out.println("BiologicalProcess_ID:" + s.getBiologicalProcess_ID() );
				System.out.println("Reaction_id:" + s.getReaction_id() );
				System.out.println("Reference:" + s.getReference() );
			}
		}catch(Exception e){
			// Any failure, such as a missing file or a parse error, is only printed, and main then
			// returns normally.
			System.out.println("main : " + e.toString() );
		}
	}

}
