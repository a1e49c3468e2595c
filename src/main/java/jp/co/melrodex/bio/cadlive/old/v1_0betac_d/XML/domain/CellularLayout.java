/*
 * Holds one cellular-layout record from the legacy XML as fourteen string fields. Each field is
 * null until its setter is called, and values are stored without parsing or checks, so
 * numeric-looking values stay text. Two of the fields tie the record to a species and a biological
 * process by ID. The static getAll passes the file name to CellularLayoutPersister.getAll and
 * returns its Vector. main is a console check that loads a fixed file and prints every field of
 * each record.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.util.Vector;

/*
 * Is a Domain Object.
 */
public class CellularLayout{
	
	/**
	 * These two IDs carry the same names as the fields in BiologicalProcess, so a layout can be
	 * matched to its process record by comparing both values as strings.
	 */
	private String m_Species_ID = null;
	private String m_BiologicalProcess_ID = null;
	private String m_CellularLayout = null;
	private String m_CellularLayout_id = null;
	private String m_CellularLayout_no = null;
	private String m_CellularLayout_cat = null;
	/**
	 * Like every field here this is a String; a caller that needs a number must parse it itself
	 * and handle null or non-numeric text.
	 */
	private String m_CellularLayout_cx = null;
	private String m_CellularLayout_cy = null;
	private String m_CellularLayout_l = null;
	private String m_CellularLayout_h = null;
	private String m_CellularLayout_w = null;
	private String m_CellularLayout_R = null;
	private String m_CellularLayout_G = null;
	private String m_CellularLayout_B = null;

	private CellularLayoutPersister m_CellularLayoutPersister = new CellularLayoutPersister();
	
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

	public void setCellularLayout(String value){
		m_CellularLayout = value;
	}
	
	public String getCellularLayout(){
		return (m_CellularLayout);
	}

	public void setCellularLayout_id(String value){
		m_CellularLayout_id = value;
	}
	
	public String getCellularLayout_id(){
		return (m_CellularLayout_id);
	}

	public void setCellularLayout_no(String value){
		m_CellularLayout_no = value;
	}
	
	public String getCellularLayout_no(){
		return (m_CellularLayout_no);
	}

	public void setCellularLayout_cat(String value){
		m_CellularLayout_cat = value;
	}
	
	public String getCellularLayout_cat(){
		return (m_CellularLayout_cat);
	}

	public void setCellularLayout_cx(String value){
		m_CellularLayout_cx = value;
	}
	
	public String getCellularLayout_cx(){
		return (m_CellularLayout_cx);
	}

	public void setCellularLayout_cy(String value){
		m_CellularLayout_cy = value;
	}
	
	public String getCellularLayout_cy(){
		return (m_CellularLayout_cy);
	}

	public void setCellularLayout_l(String value){
		m_CellularLayout_l = value;
	}
	
	public String getCellularLayout_l(){
		return (m_CellularLayout_l);
	}

	public void setCellularLayout_h(String value){
		m_CellularLayout_h = value;
	}
	
	public String getCellularLayout_h(){
		return (m_CellularLayout_h);
	}

	public void setCellularLayout_w(String value){
		m_CellularLayout_w = value;
	}
	
	public String getCellularLayout_w(){
		return (m_CellularLayout_w);
	}

	public void setCellularLayout_R(String value){
		m_CellularLayout_R = value;
	}
	
	public String getCellularLayout_R(){
		return (m_CellularLayout_R);
	}

	public void setCellularLayout_G(String value){
		m_CellularLayout_G = value;
	}
	
	public String getCellularLayout_G(){
		return (m_CellularLayout_G);
	}

	public void setCellularLayout_B(String value){
		m_CellularLayout_B = value;
	}
	
	public String getCellularLayout_B(){
		return (m_CellularLayout_B);
	}
	/**
	 * Static pass-through with no caching: each call reads the file again through
	 * CellularLayoutPersister, and that method's checked exceptions propagate unchanged.
	 */
	public static Vector getAll(String ifile)	throws 
																	InterruptedException,
																	java.io.IOException,
																	javax.xml.transform.TransformerException
	{
		return CellularLayoutPersister.getAll(ifile);
	}/*	getAll()	end.	*/

	/**
	* main関数
	*/
	public static void main(String[] argv)
	{
		try{
			CellularLayout obj_cl = new CellularLayout();
			Vector				vCL;
//			ダミーのXMLファイル名を指定
			vCL = obj_cl.getAll("./test.xml");

			// Walks the returned Vector by index and casts each element to CellularLayout, so the
			// Vector must hold only this type; any other element ends the loop through the catch
			// below.
			for( int i = 0; i < vCL.size(); i++ ){
					obj_cl = (CellularLayout)vCL.elementAt(i);
					// String.valueOf prints the text "null" for any field that was never set, so a
					// missing value shows up in the output instead of throwing.
					System.out.println( "Species_ID:"+String.valueOf(obj_cl.getSpecies_ID()) );
					System.out.println( "BiologicalProcess_ID:"+String.valueOf(obj_cl.getBiologicalProcess_ID()) );
					System.out.println( "CellularLayout:"+String.valueOf(obj_cl.getCellularLayout()) );
					System.out.println( "CellularLayout_id:"+String.valueOf(obj_cl.getCellularLayout_id()) );
					System.out.println( "CellularLayout_no:"+String.valueOf(obj_cl.getCellularLayout_no()) );
					System.out.println( "CellularLayout_cat:"+String.valueOf(obj_cl.getCellularLayout_cat()) );
					System.out.println( "CellularLayout_cx:"+String.valueOf(obj_cl.getCellularLayout_cx()) );
					System.out.println( "CellularLayout_cy:"+String.valueOf(obj_cl.getCellularLayout_cy()) );
					System.out.println( "CellularLayout_l:"+String.valueOf(obj_cl.getCellularLayout_l()) );
					System.out.println( "CellularLayout_h:"+String.valueOf(obj_cl.getCellularLayout_h()) );
					System.out.println( "CellularLayout_w:"+String.valueOf(obj_cl.getCellularLayout_w()) );
					System.out.println( "CellularLayout_R:"+String.valueOf(obj_cl.getCellularLayout_R()) );
					System.out.println( "CellularLayout_G:"+String.valueOf(obj_cl.getCellularLayout_G()) );
					System.out.println( "CellularLayout_B:"+String.valueOf(obj_cl.getCellularLayout_B()) );

			}/*	for( i	)	end.	*/
		}/*	try		end.	*/	
		catch(  Exception e  )
		{
			// Any Exception, whether from loading, casting or printing, ends the run with this
			// single line, and main then returns normally.
			System.out.println( "main : "+String.valueOf(e.toString()) );
		}/*	catch	end.	*/		
		return;

	}/*	main関数　end.	*/

}
