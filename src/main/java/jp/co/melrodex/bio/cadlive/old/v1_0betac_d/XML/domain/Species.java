/*
 * Holds a species id and name read from XML. The static getAll hands the input to
 * SpeciesPersister, which builds and fills these objects, and main exercises that path by printing
 * each result.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;

public class Species {
/**
	プロパティの宣言
*/
    private String m_Species_ID = null;
    /**
     * Both fields stay null until set. SpeciesPersister sets the name to an empty string when the
     * element has no content, while the id stays null if the enclosing element has no id.
     */
    private String m_SpeciesName = null;
    private SpeciesPersister m_SpeciesPersister = new SpeciesPersister();

    /**
	Species_IDのセット
    */
    public void setSpecies_ID(String m_Species_ID){
	this.m_Species_ID = m_Species_ID;
    }
    /**
	Species_IDの取得
    */
    public String getSpecies_ID(){
	return this.m_Species_ID;
    }
    /**
	SpeciesNameのセット
    */
    public void setSpeciesName(String m_SpeciesName){
	this.m_SpeciesName = m_SpeciesName;
    }
    /**
	SpeciesNameの取得
    */
    public String getSpeciesName(){
	return this.m_SpeciesName;
    }
    /**
	XMLからの情報の取得
    */
    public static Vector getAll(String xml) 
	throws InterruptedException, IOException, TransformerException{
	return SpeciesPersister.getAll(xml);
    }

    /**
     * テスト用
     */
    public static void main(String[] argv){
	// Passes the relative name ./test.xml to getAll and prints each id and name; any exception is
	// caught and printed after the prefix "main : ".
	try{
	    new Species();

	    // 種テーブルの取得
	    Vector vSpecies = Species.getAll("./test.xml");

	    // vSpeciesテーブルの表示
	    for (int i=0; i<vSpecies.size(); i++){
		Species obj_species = (Species) vSpecies.elementAt(i);
		System.out.println("Species_ID:" + obj_species.getSpecies_ID());
		System.out.println("SpeciesName:" + obj_species.getSpeciesName());
	    }
	}catch(Exception e){
	    System.out.println("main : " + e.toString());
	}
    }
}
