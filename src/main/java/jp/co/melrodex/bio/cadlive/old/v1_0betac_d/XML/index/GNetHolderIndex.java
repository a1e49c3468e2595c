/*
 * Holds the species index in memory as a Vector of IndexOverView objects, each carrying a Vector
 * of IndexDetail entries. Reading and writing are handed to a GNetHolderIndexPersister that is
 * created on the first load or store. Lookups match overviews by species name and details by
 * biological process name, while the set methods match by species ID and biological process ID.
 * getXMLFiles and getXMLFile build full paths by joining the configured GNetData root path, the
 * overview's directory and the detail's file name. The name-based getters return new objects built
 * with copy(), but the set methods store the objects passed in.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.index;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.util.GNetIni;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.StringTool;

/********************
 * 実体データを保持するIndexオブジェクトクラス<br>
 */
public class GNetHolderIndex {
    private static GNetHolderIndex gnetHolderIndex;
    
    /**
     * Elements are IndexOverView; setGNetHolderIndexInfo(Vector) can swap out the whole list
     * object.
     */
    private Vector gnetHolderIndexInfo;
    
    private GNetHolderIndexPersister persister;
    /**
     * True only after load() has returned normally; store() does not change it.
     */
    private boolean loadFlag;
        
    /**
     * Reads the stored index at once, and any persister exception reaches the caller.
     */
    public GNetHolderIndex() throws InterruptedException , IOException , TransformerException{
        init();
        load();
    }
    
    /**
     * With false the index starts empty and nothing is read; BuildIndex relies on this to write an
     * index built only from scanned files.
     */
    public GNetHolderIndex(boolean loadFlag) throws InterruptedException , IOException , TransformerException {
        init();
        if(loadFlag){
            load();
        }
    }
    
    /**
     * Resets to an empty list and drops the persister, so the next load or store creates a new
     * one.
     */
    protected void init(){
        gnetHolderIndexInfo = new Vector();
        
        persister = null;
        loadFlag = false;
    }
    
    public Vector getGNetHolderIndexInfo() {
        return gnetHolderIndexInfo;
    }

    public IndexOverView getGNetHolderIndexInfo(int index) {
        // Throws ArrayIndexOutOfBoundsException for an index outside the list, and
        // ClassCastException if the element is not an IndexOverView.
        return (IndexOverView)gnetHolderIndexInfo.elementAt(index);
    }

    public void setGNetHolderIndexInfo(Vector vector) {
        gnetHolderIndexInfo = vector;
    }

    public void setGNetHolderIndexInfo(IndexOverView indexOverView, int index) {
        // Replaces an element in place, so the position must already exist.
        gnetHolderIndexInfo.setElementAt(indexOverView , index);
    }

    public void addGNetHolderIndexInfo(IndexOverView indexOverView) {
        gnetHolderIndexInfo.addElement(indexOverView);
    }

    public boolean isLoad() {
        return loadFlag;
    }
    
    public Vector getXMLFiles(){
        Vector xmlFileList = new Vector();

        // The root path is read from the GNetData entry of the ini settings and joined by plain
        // concatenation, so each part must carry its own separators: "/data/" + "sp1/" + "a.xml"
        // gives "/data/sp1/a.xml".
        String rootPath = GNetIni.getFilePath("GNetData","path");
        
        /*  全ての種の情報をチェックする */
        for(int i=0; i<gnetHolderIndexInfo.size(); i++){
            IndexOverView indexOverView = (IndexOverView) gnetHolderIndexInfo.elementAt(i);
            
            /*  全ての詳細情報をチェックする   */
            for(int j=0; j<indexOverView.getDetail().size(); j++){
                IndexDetail indexDetail = (IndexDetail) indexOverView.getDetail().elementAt(j);
                if(StringTool.parseString(indexDetail.getXMLFile()).length() == 0){
                    /*  XMLファイルが登録されていない場合、パスが無いのでリストに加えない  */
                    continue;
                }
                
                StringBuffer pathBuff = new StringBuffer(rootPath);
                pathBuff.append(indexOverView.getDirectory());
                pathBuff.append(indexDetail.getXMLFile());
                
                xmlFileList.addElement(pathBuff.toString());
            }
        }
        
        return xmlFileList;
    }
    
    public String getXMLFile(String speciesName, String biologicalProcessName){
        String rootPath = GNetIni.getFilePath("GNetData","path");
        
        /*  全ての種の情報をチェックする */
        for(int i=0; i<gnetHolderIndexInfo.size(); i++){
            IndexOverView indexOverView = (IndexOverView) gnetHolderIndexInfo.elementAt(i);
            // A species whose name matches but that has no matching process does not end the
            // search; later overviews with the same name are still checked.
            if(indexOverView.getSpeciesName().equals(speciesName) == false){
                /*  着目する種と情報が異なる場合は無視  */
                continue;
            }
            
            /*  全ての詳細情報をチェックする   */
            for(int j=0; j<indexOverView.getDetail().size(); j++){
                IndexDetail indexDetail = (IndexDetail) indexOverView.getDetail().elementAt(j);
                if(indexDetail.getBiologicalProcessName().equals(biologicalProcessName) == false)
                {
                    /*  着目する生物学的プロセスと情報が異なる場合は無視  */
                    continue;
                }
                if(StringTool.parseString(indexDetail.getXMLFile()).length() == 0){
                    /*  XMLファイルが登録されていない場合、パスが無いのでリストに加えない  */
                    continue;
                }
                
                StringBuffer pathBuff = new StringBuffer(rootPath);
                pathBuff.append(indexOverView.getDirectory());
                pathBuff.append(indexDetail.getXMLFile());
                
                return pathBuff.toString();
            }
        }
        
        /*  該当するXMLファイルが存在しない場合はnullが返る    */
        return null;
    }
    
    
    /**************************
     *  インデックス情報を読み込む
     */
    public void load() throws InterruptedException , IOException , TransformerException{
        // The persister is created once and then reused by every later load and store.
        if(persister==null){ 
            persister = new GNetHolderIndexPersister();
        }
        
        // The persister fills this object, and loadFlag is set only if that returns without an
        // exception.
        persister.load(this);
        
        loadFlag=true;
    }
    
    /*************************
     *  インデックス情報を出力する
     */
    public void store() throws  FileLockException , InterruptedException , IOException , ParserConfigurationException , TransformerException{
        if(persister==null){ 
            persister = new GNetHolderIndexPersister();
        }
        
        // Writes the current list as it stands; store does not require load to have run first.
        persister.store(this);
    }
    
    /**    引数の種名のIndexOverViewを検索して返す  */
    public IndexOverView getGNetHolderIndexInfo(String speciesName){
		// Returns the first overview with this species name, or null if there is none.
		for(int i=0; i<getGNetHolderIndexInfo().size();i++){
		    IndexOverView indexOverView = getGNetHolderIndexInfo(i);
			if(indexOverView.getSpeciesName().equals(speciesName)){
				/*	目的の詳細情報だけを別mastarにして加える アドレスが異なるように新しい値に加えなおす	*/
                Vector detailList = new Vector();
				for(int j=0; j<indexOverView.getDetail().size(); j++){
				    IndexDetail indexDetail = (IndexDetail) indexOverView.getDetail().elementAt(j);
					detailList.addElement(indexDetail.copy());
				}
				// The result comes from copy() and gets a new detail Vector of copied details, so
				// adding or removing details on it does not change this index's list.
				IndexOverView returnIndexOverView = indexOverView.copy();
				returnIndexOverView.setDetail(detailList);
				return returnIndexOverView;	
			}
		}
		return null;
    }
    
    /**    引数の種名、生物学的プロセス名に該当するIndexDetailを持つIndexOverViewを検索して返す  */
    public IndexOverView getGNetHolderIndexInfo(String speciesName,String biologicalProcessName){
		for(int i=0; i<getGNetHolderIndexInfo().size();i++){
		    IndexOverView indexOverView = getGNetHolderIndexInfo(i);
			// The first overview whose name matches is returned even if no detail matches; its
			// detail list is then empty, and null is returned only for an unknown species name.
			if(indexOverView.getSpeciesName().equals(speciesName)){
				/*	目的の詳細情報だけを別mastarにして加える	*/
				Vector detailList = new Vector();
				for(int j=0; j<indexOverView.getDetail().size(); j++){
				    IndexDetail indexDetail = (IndexDetail) indexOverView.getDetail().elementAt(j);
					if(indexDetail.getBiologicalProcessName().equals(biologicalProcessName)){
						detailList.addElement(indexDetail.copy());
					}
				}
				IndexOverView returnIndexOverView = indexOverView.copy();
				returnIndexOverView.setDetail(detailList);
				return returnIndexOverView;		
			}
		}
		return null;
    }
    
    /**    引数のIndexOverViewを設定もしくは差し替える */
    public boolean setGNetHolderIndexInfo(IndexOverView overview){
		// An overview without details is refused with false; in every other case the method
		// returns true.
		if(overview.getDetail() ==null || overview.getDetail().size()==0){return false;}
		
		for(int i=0; i<getGNetHolderIndexInfo().size(); i++){
		    IndexOverView master = getGNetHolderIndexInfo(i);
			// Matches by species ID, not by name; the passed object itself replaces the stored one
			// at the same position, so the list order is kept.
			if(master.getSpeciesID().equals(overview.getSpeciesID())){
				setGNetHolderIndexInfo(overview, i);
				return true;	
			}
		}
		// When no overview has that species ID, the new one is appended at the end.
		addGNetHolderIndexInfo(overview);
		return true;
    }
    
    /**    引数のIndexDetailを設定もしくは差し替える */
    public boolean setGNetHolderIndexInfo(IndexDetail detail){
		for(int i=0; i<getGNetHolderIndexInfo().size(); i++){
		    IndexOverView master = getGNetHolderIndexInfo(i);
			// Inside the overview for the detail's species ID, a detail with the same biological
			// process ID is replaced; otherwise the new detail is appended there.
			if(master.getSpeciesID().equals(detail.getSpeciesID())){
				for(int j=0;j<master.getDetail().size(); j++){
				    IndexDetail masterDetail = master.getDetail(j);
					if(masterDetail.getBiologicalProcessID().equals(detail.getBiologicalProcessID())){
						master.setDetail(detail, j);
						return true;	
					}
				}
				master.addDetail(detail);
				return true;	
			}
		}
		// false means no overview has that species ID, and the detail is not stored.
		return false;
    }
    
    /* 一時テスト用のメイン	*/
    public static void main(String[] args){
		System.out.println("-----------------------------------");
		System.out.println("GNetHolderIndex Test");
		System.out.println("-----------------------------------");
		try{
		    // The no-argument constructor reads the stored index first, so the test works on real
		    // data.
		    GNetHolderIndex index = new GNetHolderIndex();
            
			/*	add test					*/
			System.out.println("setGNetHolderIndexInfo Test");
			IndexOverView setTestOverview = new IndexOverView();
			setTestOverview.setSpeciesID("sp3");
			setTestOverview.setSpeciesName("AA");
			setTestOverview.setDirectory("AA");
			
			IndexDetail setTestDetail = new IndexDetail();
			setTestDetail.setSpeciesID("sp3");
			setTestDetail.setBiologicalProcessID("bp9");
			setTestDetail.setBiologicalProcessName("AA");
			setTestDetail.setAnnotation("AA");
			setTestDetail.setXMLFile("AA");
			setTestDetail.setAuthor("AA");
			setTestDetail.setIP("AA");
			setTestDetail.setDate("2002.01.01 11:11:11");
			setTestOverview.addDetail(setTestDetail);
			
			IndexDetail setTestDetail2 = new IndexDetail();
			setTestDetail2.setSpeciesID("sp3");
			setTestDetail2.setBiologicalProcessID("bp10");
			setTestDetail2.setBiologicalProcessName("AA");
			setTestDetail2.setAnnotation("AA");
			setTestDetail2.setXMLFile("AA");
			setTestDetail2.setAuthor("AA");
			setTestDetail2.setIP("AA");
			setTestDetail2.setDate("2002.01.01 11:11:11");
			setTestOverview.addDetail(setTestDetail2);
			
			// Adds the sp3 overview with its two test details, or replaces an existing sp3
			// overview with it.
			boolean flag = index.setGNetHolderIndexInfo(setTestOverview);
			System.out.println("index.setGNetHolderIndexInfo(setTestOverview) : " + flag);
			
			
			System.out.println("index.getGNetHolderIndexInfo().size() : " + index.getGNetHolderIndexInfo().size());
			for(int i=0; i<index.getGNetHolderIndexInfo().size(); i++){
				System.out.println("i : " + i);
			    IndexOverView overview = index.getGNetHolderIndexInfo(i);
				System.out.println("overview.getSpeciesID()   : " + overview.getSpeciesID());
				System.out.println("overview.getSpeciesName() : " + overview.getSpeciesName());
				System.out.println("overview.getDirectory()   : " + overview.getDirectory());
				System.out.println("overview.getDetail()      : " + overview.getDetail());
                	
				for(int j=0; j<overview.getDetail().size(); j++){
					System.out.println("j : " + j);
					IndexDetail detail = overview.getDetail(j);
					System.out.println("detail.getSpeciesID()             : " + detail.getSpeciesID());
					System.out.println("detail.getBiologicalProcessID()   : " + detail.getBiologicalProcessID());
					System.out.println("detail.getBiologicalProcessName() : " + detail.getBiologicalProcessName());
					System.out.println("detail.getAnnotation()            : " + detail.getAnnotation());
					System.out.println("detail.getXMLFile()               : " + detail.getXMLFile());
					System.out.println("detail.getAuthor()                : " + detail.getAuthor());
					System.out.println("detail.getIP()                    : " + detail.getIP());
					System.out.println("detail.getDate()                  : " + detail.getDate());
				}
			}
			
			System.out.println("getXMLFiles Test");
			System.out.println("index.getXMLFiles() : " + index.getXMLFiles());	
            // Writes the test data, including the sp3 entry, through the persister.
            index.store();
        }catch(Exception ex){
            
            ex.printStackTrace();
        }
    }
}
