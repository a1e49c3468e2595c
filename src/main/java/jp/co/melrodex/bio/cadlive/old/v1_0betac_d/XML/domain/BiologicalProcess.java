/*
 * Holds one biological-process record read from the legacy XML as five strings, each null until
 * its setter stores a value without any check. The static getAll passes loading to
 * BiologicalProcessPersister and returns its Vector of these records. main is a console check that
 * loads a file and prints every record.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.util.Vector;

/*
 * Is a Domain Object.
 */
public class BiologicalProcess{
	
	/**
	 * Taken from the element that encloses the process element, not from the process element
	 * itself.
	 */
	private String m_Species_ID = null;
	private String m_BiologicalProcess_ID = null;
	private String m_BiologicalProcess_GO = null;
	private String m_BiologicalProcessName = null;
	private String m_Annotation = null;

	private BiologicalProcessPersister m_BiologicalProcessPersister = new BiologicalProcessPersister();
	
	public void setSpecies_ID(String value){
		m_Species_ID = value;
	}
	
	public String getSpecies_ID(){
		return (m_Species_ID);
	}

	public void setBiologicalProcess_ID(String value){
		m_BiologicalProcess_ID = value;
	}
	
	public String getBiologicalProcess_ID(){
		return (m_BiologicalProcess_ID);
	}

	public void setBiologicalProcess_GO(String value){
		m_BiologicalProcess_GO = value;
	}
	
	public String getBiologicalProcess_GO(){
		return (m_BiologicalProcess_GO);
	}

	public void setBiologicalProcessName(String value){
		m_BiologicalProcessName = value;
	}
	
	public String getBiologicalProcessName(){
		return (m_BiologicalProcessName);
	}

	public void setAnnotation(String value){
		m_Annotation = value;
	}
	
	public String getAnnotation(){
		return (m_Annotation);
	}
	/**
	 * Static pass-through: the file name goes straight to BiologicalProcessPersister.getAll, and
	 * that method's checked exceptions propagate unchanged.
	 */
	public static Vector getAll(String ifile)	throws 
																	InterruptedException,
																	java.io.IOException,
																	javax.xml.transform.TransformerException
	{
		return BiologicalProcessPersister.getAll(ifile);
	}/*	getAll()	end.	*/

	/**
	* main関数
	*/
	public static void main(String[] argv)
	{
		try{
			BiologicalProcess obj_bp = new BiologicalProcess();
			Vector				vBP;
//			ダミーのXMLファイル名を指定
			vBP = obj_bp.getAll("./test.xml");

			for( int i = 0; i < vBP.size(); i++ ){
					obj_bp = (BiologicalProcess)vBP.elementAt(i);
					// String.valueOf turns an unset field into the text "null" instead of failing,
					// so partly filled records still print.
					System.out.println( "Species_ID:"+String.valueOf(obj_bp.getSpecies_ID()) );
					System.out.println( "BiologicalProcess_ID:"+String.valueOf(obj_bp.getBiologicalProcess_ID()) );
					System.out.println( "BiologicalProcess_GO:"+String.valueOf(obj_bp.getBiologicalProcess_GO()) );
					System.out.println( "BiologicalProcessName:"+String.valueOf(obj_bp.getBiologicalProcessName()) );
					System.out.println( "Annotation:"+String.valueOf(obj_bp.getAnnotation()) );

			}/*	for( i	)	end.	*/
		}/*	try		end.	*/	
		catch(  Exception e  )
		{
			// Any Exception, whether from loading or from the loop, is reported as this one line,
			// and main then returns normally.
			System.out.println( "main : "+String.valueOf(e.toString()) );
		}/*	catch	end.	*/		
		return;

	}/*	main関数　end.	*/

}
