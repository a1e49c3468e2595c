/*
 * Holds the text of one ReactionEquation element, together with the Reaction, BiologicalProcess
 * and parent-node ids it was found under. ReactionEquationPersister.getAll creates one of these
 * per ReactionEquation element and fills it through the setters. The static getAll here forwards
 * to it, and main prints the results read from ./test.xml.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;

public class ReactionEquation{

	private String m_Species_ID				  			= null;
	private String m_BiologicalProcess_ID  				= null;
	
	private String m_Reaction_id       					= null;
	/**
	 * Holds the value of the element's first child node, or "" when the element is empty. It stays
	 * null only for objects not built by the persister.
	 */
	private String m_ReactionEquation      				= null;
	
	private ReactionEquationPersister m_ReactionEquationPersister = new ReactionEquationPersister();

	public void setSpecies_ID(String Species_ID){
		m_Species_ID = Species_ID;
	}
	public String getSpecies_ID(){
		return m_Species_ID;
	}
	
	public void setBiologicalProcess_ID(String BiologicalProcess_ID){
		m_BiologicalProcess_ID = BiologicalProcess_ID;
	}
	public String getBiologicalProcess_ID(){
		return m_BiologicalProcess_ID;
	}

	public void setReaction_id(String v){
		m_Reaction_id = v;
	}
	public String getReaction_id(){
		return m_Reaction_id;
	}
	
	public void setReactionEquation(String v){
		m_ReactionEquation = v;
	}
	public String getReactionEquation(){
		return m_ReactionEquation;
	}

	/**
	 * Returns a new Vector on each call. Each element is a ReactionEquation, in document order.
	 */
	public static Vector getAll(String xml) throws InterruptedException, IOException, TransformerException{
		return ReactionEquationPersister.getAll(xml);
	}

	public static void main(String[] argv){
		try{
			ReactionEquation obj_re = new ReactionEquation();
			Vector vRE = ReactionEquation.getAll("./test.xml");
			for (int i=0; i<vRE.size(); i++){
				obj_re = (ReactionEquation)vRE.elementAt(i);
				System.out.println("Species_ID:"+obj_re.getSpecies_ID());
				System.out.println("BiologicalProcess_ID:"+obj_re.getBiologicalProcess_ID());
				System.out.println("Reaction_id:"+obj_re.getReaction_id());
				System.out.println("Reference:"+obj_re.getReactionEquation());
			}
		}catch(Exception e){
			System.out.println("main : "+e.toString());
		}
	}

}
