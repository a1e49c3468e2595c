/*
 * Rebuilds the species index from the XML files under dataPath while holding the ./.lock file
 * lock. submitBuildIndex runs the steps in a fixed order: it loads any existing index, collects
 * candidate XML files, reads each into an IndexSchema, validates the IDs, merges, and finally
 * stores a fresh GNetHolderIndex. The new index starts empty and is filled only from the files
 * just scanned. Entries from the existing index only pass their author, date, IP and file name on
 * to scanned entries with the same path. Any validation error throws before store is reached, so
 * nothing is written.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.index;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import jp.co.melrodex.bio.util.misc.CommonACCY;
import jp.co.melrodex.bio.util.misc.FileAccy;
import jp.co.melrodex.bio.util.misc.FileLock;

/**
 * ・IndexFileが存否しなくても良い、１件でも良い<br>
 */

public class BuildIndex extends GNetIOControl{
    /** 警告情報 */
    private static final String WARNING_DUPLICATE    = "Species id or BiologicalProcess id is duplication.";
    /**
     * Logged when a speciesID does not start with lower-case "sp" or a biologicalProcessID does
     * not start with lower-case "bp"; the test is case-sensitive.
     */
    private static final String WARNING_ID_HEADER    = "Identifier of Species id or BiologicalProcess id is mismatched.";
    /**
     * Logged when the text after the two-letter prefix does not convert to a number above zero.
     */
    private static final String WARNING_ID_NUMBER    = "Species id or BiologicalProcess id is not number.";
    
    /** 指定フォルダ配下のXMLファイルを読み込むときのオブジェクト */
    GNetHolderReader holderReader = new GNetHolderReader();
    
    
    /** 
     * BuildIndexのメイン処理を行う。
     * XMLの読み込み、インデックスの出力までを行う。<br>
     * インデックスファイルが存在しない場合には新規に作成される。<br>
     */
    public void submitBuildIndex() throws Exception{
        /*  インデックスファイル名を確認  */
        if(this.indexFile == null || this.indexFile.length() < 5){
            // A null name or one shorter than five characters ends the run with this console
            // message and a normal return, not an exception.
            System.out.println("submitLoad():BuildIndex    IndexFileName is " + this.indexFile);
            System.out.println("                           submitLoad() task stopped.");
            return;
        }
         
        try{
            // The lock path is relative, so it resolves against the working directory; two runs
            // share this lock only if they start in the same directory.
            FileLock fLock = new FileLock("./.lock");                       //GNet用排他ファイル
            // The wait is given in milliseconds: 120 * 1000 is 120 seconds.
            fLock.lock(120* 1000);                                          //GNet用排他ファイル 120秒まつ
            try{
                /*      IndexFileを読み込む。                                  */
                if(isExistFile(this.indexFile)){
                    // The inherited gnetHolderIndexInfo passed to addShelterData below is the
                    // existing index data; when it is null or empty, no metadata is carried over.
                    loadIndexFile();
                }
        
                /*      指定されたフォルダ(XMLFolder)    以下の全てのXMLファイルを走査する。*/
                Vector vXMLFiles = selectXMLFiles(this.dataPath);
               
                /*      XMLファイルを全て走査してindexFileを作成する。          */
                gnetHolderIndex = new GNetHolderIndex(false);
                // Passing false keeps the new GNetHolderIndex from reading the stored file, so the
                // index written below holds only what this scan produces.
                Vector gnetHolderIndexInfoShelter = scanGNetData(vXMLFiles);
               
                /*      作成したIndexFileを元に追加チェックをする。             */
                if(!checkIndexInfo(gnetHolderIndexInfoShelter)){
                    // The exception carries no message because checkIndexInfo has already printed
                    // every problem; the finally block still releases the lock.
                    throw new Exception();
                }
               
                /*      既存のIndexFile情報と追加データを結合する。             */
                addShelterData(gnetHolderIndex, gnetHolderIndexInfoShelter, this.gnetHolderIndexInfo);
                
               
                
                /*      インデックスデータを出力する。                         */
                gnetHolderIndex.store();
            }catch(Exception exception){
                throw exception;
            }finally{
                // Runs both on success and on any exception after lock(), so a failed build does
                // not keep the lock.
                fLock.releaseLock();                                        //GNet用排他ファイル
            }
        }catch(Exception exception){
            throw exception;
        }
    }
    
    /*************************
     *  指定されたパスから配下のXMLファイルを全て取得する。<br>
     *  Vector内はXMLFileオブジェクト。<br>
     */
    private Vector selectXMLFiles(String dataPath){
        
        /* 「saveData」フォルダ配下のXMLファイルを全て取得する。*/
        Vector vXmlFiles = FileAccy.scanDirectoryAllEX(dataPath);
        
        /* 「module」フォルダ配下はDTDであるため、削除する。*/
        Iterator iXmlFiles = vXmlFiles.iterator();
        // Files are removed through the Iterator so the Vector can shrink while it is walked; each
        // file is dropped by the first rule it fails.
        while(iXmlFiles.hasNext()){
            File file = (File)iXmlFiles.next();

            /* 「saveData」フォルダのことは無視する。（XMLファイルのフォルダ分類だけ）*/
            if(file.isFile() == false){
                iXmlFiles.remove();
                continue;
            }
            
            /* 親フォルダ名が"sp"で始まらないものは無視する。*/
            String parentName = file.getParentFile().getName();
            // This check ignores case: a parent named "Sp1" or "SP1" passes and "module" does not,
            // although checkIndexInfo later requires a lower-case "sp" inside the speciesID
            // itself.
            if(parentName.toUpperCase().startsWith("sp".toUpperCase()) == false){
                iXmlFiles.remove();
                continue;
            }            

            /* ".dtd"ファイルは無視する。*/
            if(checkExtension(file.getAbsolutePath(), "XML") == false){
                // Keeps only files whose last extension is xml in any case, so .dtd files and
                // every other type drop out.
                iXmlFiles.remove();
                continue;
            }
            /*      dataPath直下のファイルは無視する。    */
            if(dataPath.equals(file.getParent())){
                // This compares path strings, not files, so it matches only when dataPath is
                // spelled the way File.getParent returns it, for example without a trailing
                // separator.
                iXmlFiles.remove();
            }
        }
        // Returns the same Vector FileAccy produced, now holding only .xml files inside sp-named
        // folders.
        return vXmlFiles;
    }
    
    /********************************
     *  引数のXMLファイルをパスから読み込み、情報を取得する。<br>
     *  Vector内はXMLFileObjectオブジェクト。<br>
     */
    private Vector scanGNetData(Vector vXMLFiles){
        Vector vIndexInfo = new Vector();
        
        /* フォルダ配下の全てのXMLファイルを1つずつ読み込む。*/
        for(int k =0; k < vXMLFiles.size(); k++){
            File file = (File) vXMLFiles.elementAt(k);
            
            /* GNetHolderReaderの前回保存情報をクリアする。*/
            holderReader.clearFlag();
            
            // The one shared reader is reset before each file so values from the previous file are
            // not kept; a file for which readFile returns null is skipped without a message.
            IndexSchema schema = holderReader.readFile(file, this.dataPath);
            if(schema != null){
                vIndexInfo.add(schema);
            }
        }
        // Keeps the order of vXMLFiles, minus the skipped files.
        return vIndexInfo;
    }
    
    /*****************************
     * 引数のIndexFile情報をチェックする。<br>
     * 主にSpeciesID, BiologicalProcessID
     */
    private boolean checkIndexInfo(Vector vIndexInfo){
        IndexSchema schema;
        IndexSchema setSchema;
        // An empty or null list passes.
        boolean noErrorFlg = true;
        
        // Compares every ordered pair, so a duplicate is logged from both sides, and three copies
        // of one ID pair give six messages; both IDs must be equal, so sp1/bp1 and sp1/bp2 do not
        // clash.
        for(int k=0; vIndexInfo!=null && k<vIndexInfo.size(); k++){
            schema=(IndexSchema) vIndexInfo.elementAt(k);
            for(int h=0; vIndexInfo!=null && h<vIndexInfo.size(); h++){
                setSchema=(IndexSchema) vIndexInfo.elementAt(h);
                if(h!=k && 
                    schema.speciesID.equals(setSchema.speciesID) && 
                    schema.biologicalProcessID.equals(setSchema.biologicalProcessID)){
                    
                    /* 情報を出力する。*/
                    outErrorLog(BuildIndex.WARNING_DUPLICATE, schema, setSchema);
                    noErrorFlg = false;
                }
            }
        }
        
        // The second pass checks each schema's own IDs; the else-if chain reports only its first
        // problem, in the order species prefix, process prefix, species number, process number.
        for(int k=0; vIndexInfo!=null && k<vIndexInfo.size(); k++){
            schema=(IndexSchema) vIndexInfo.elementAt(k);
            
            //SpeciesIDのチェック
            if(schema.speciesID.startsWith("sp") == false){
                outErrorLog(BuildIndex.WARNING_ID_HEADER, schema, schema.speciesID);
                noErrorFlg = false;
            }else if(schema.biologicalProcessID.startsWith("bp") == false){
            //BIOLOGICAL_PROCESS_IDのチェック        
                outErrorLog(BuildIndex.WARNING_ID_HEADER, schema, schema.biologicalProcessID);
                noErrorFlg = false;
            }else{
                // substring(2) removes the prefix: "sp12" leaves "12", which gives 12 and passes,
                // while "sp0" gives 0 and is rejected.
                String id = schema.speciesID.substring(2);
                int id_number = CommonACCY.changeStringToInt(id);
                if(id_number <= 0){
                    outErrorLog(BuildIndex.WARNING_ID_NUMBER, schema, schema.speciesID);
                    noErrorFlg = false;
                }else{
                    id = schema.biologicalProcessID.substring(2);
                    id_number = CommonACCY.changeStringToInt(id);
                    if(id_number <= 0){
                        outErrorLog(BuildIndex.WARNING_ID_NUMBER, schema, schema.biologicalProcessID);
                        noErrorFlg = false;
                    }
                }
            }
        }
        // All schemas are checked before returning, so one run lists every problem instead of
        // stopping at the first.
        return noErrorFlg;
    }
    
    /* エラー発生時の表示 */
    private void outErrorLog(String errorCategory, IndexSchema schema, IndexSchema setSchema){
        // Prints both schemas of a duplicate pair, each with its IDs, names and source file.
        System.out.println(
            "BuidIndex::" + errorCategory + "\n" +
            "\t" + schema.speciesID + " " + schema.speciesName + ":" + schema.biologicalProcessID + " " + schema.biologicalProcessName + "\n" +
            "\t" + "filename=" + schema.xmlFileName);
        System.out.println(
            "\t"    + setSchema.speciesID + " " + setSchema.speciesName + ":" + setSchema.biologicalProcessID + " " + setSchema.biologicalProcessName + "\n" +
            "\t"    + "filename=" + setSchema.xmlFileName + "\n");
    }
    
    /* エラー発生時の表示 */
    private void outErrorLog(String errorCategory, IndexSchema schema, String id){
        // Prints one schema followed by the ID that failed.
        System.out.println(
            "BuidIndex::" + errorCategory + "\n" +
            "\t" + schema.speciesID + " " + schema.speciesName + ":" + schema.biologicalProcessID + " " + schema.biologicalProcessName + "\n" +
            "\t" + "filename=" + schema.xmlFileName);
        System.out.println(
            "\tError point --> " + id + "\n");
    }
    
    /** 
     * 読み込んだXMLファイルから収集した情報を元に、既存のIndexFileに整合性を保ちながら追記する。
     */
    private void addShelterData(GNetHolderIndex gnetHolderIndex, Vector vIndexInfo, Vector vShelter){
        //既存のIndexFileオブジェクトから着目オブジェクトを一個選択
        for(int k=0; vShelter != null && k<vShelter.size(); k++){
            // First pass: each existing-index entry copies its author, date, IP and file name into
            // the scanned schema with the same absolute path, so this metadata survives a rebuild.
            IndexSchema schema   = (IndexSchema) vShelter.elementAt(k);
                        
            //XMLから読み込んだオブジェクトの情報を補完する
            matchingDetail(schema, schema.xmlFileName, vIndexInfo);
        }
        
        // The second pass creates the overviews and must finish before the third, because a detail
        // can only be attached to an overview that is already present.
        for(int k=0; vIndexInfo != null && k<vIndexInfo.size(); k++){
            IndexSchema schema   = (IndexSchema) vIndexInfo.elementAt(k);

            /* 値が全て設定され、有効なものに対してのみ追加を行う。*/
            if(    schema.speciesName          != null
                && schema.biologicalProcessName != null
                && schema.xmlFileName           != null
                && schema.speciesName.length()          >= 1
                && schema.biologicalProcessName.length() >= 1
                && schema.xmlFileName.length()           >= 1){

                // isNewOverview stays true while no overview exists for this speciesID. Each
                // species therefore gets one overview, and the first schema read sets its name and
                // directory.
                boolean isNewOverview = true;
                Vector vOverView = gnetHolderIndex.getGNetHolderIndexInfo();
                for(int h=0; h<vOverView.size(); h++){
                    IndexOverView index = (IndexOverView) vOverView.elementAt(h);
                    if(schema.speciesID.equals(index.getSpeciesID())){
                        isNewOverview=false;
                        break;
                    }
                }
                if(isNewOverview){
                    //indexFileオブジェクトの場合、種名しか登録しないので詳細情報（実習情報）の追加はしない
                    IndexOverView setOverview = new IndexOverView();
                    setOverview.setSpeciesID(schema.speciesID);
                    setOverview.setSpeciesName(schema.speciesName);
                    setOverview.setDirectory(schema.directry);
                    gnetHolderIndex.getGNetHolderIndexInfo().add(setOverview);
                }
            }
        }
        
        for(int k=0; vIndexInfo != null && k<vIndexInfo.size(); k++){
            // The third pass applies the same completeness filter as the second, so each schema
            // that created or found an overview there now gets exactly one detail.
            IndexSchema schema   = (IndexSchema) vIndexInfo.elementAt(k);
                        
            /* 値が全て設定され、有効なものに対してのみ追加を行う。*/
            if(    schema.speciesName          != null
                && schema.biologicalProcessName != null
                && schema.xmlFileName           != null
                && schema.speciesName.length()          >= 1
                && schema.biologicalProcessName.length() >= 1
                && schema.xmlFileName.length()           >= 1){
                
                Vector vOverView = gnetHolderIndex.getGNetHolderIndexInfo();
                for(int h=0; h<vOverView.size(); h++){
                    IndexOverView index = (IndexOverView) vOverView.elementAt(h);
                    if(schema.speciesID.equals(index.getSpeciesID())){
            
                        IndexDetail setDetail = new IndexDetail();
                        setDetail.setSpeciesID(schema.speciesID);
                        setDetail.setBiologicalProcessID(schema.biologicalProcessID);
                        setDetail.setBiologicalProcessName(schema.biologicalProcessName);
                        setDetail.setAnnotation(schema.annotation);
                        // Only the bare file name is stored; getXMLFiles and getXMLFile rebuild
                        // the full path from the root path and the overview's directory.
                        setDetail.setXMLFile(new File(schema.xmlFileName).getName());
                        setDetail.setAuthor(schema.author);
                        setDetail.setIP(schema.ipAddress);
                        setDetail.setDate(schema.date);
                        
                        // Stops at the one overview for this speciesID, which the second pass has
                        // already put in place.
                        index.addDetail(setDetail);
                        break;
                    }
                }
            }
        }
    }
    
    
    /**************************
     *  XMLファイルパスが一致するvIndexInfo内のIndexSchemaオブジェクトを、引数のIndexSchemaオブジェクトの情報で補完する。<br>
     */
    private void matchingDetail(IndexSchema schema, String xmlPath, Vector vIndexInfo){
        // A null existing entry or a null list leaves everything unchanged.
        if(schema == null || vIndexInfo == null){
            return;
        }
        
        for(int k=0; k<vIndexInfo.size(); k++){
            IndexSchema matchData = (IndexSchema) vIndexInfo.elementAt(k);        
            File file = new File(xmlPath);            
            // xmlPath is resolved against the working directory first, so an old entry matches
            // only when the scanned xmlFileName equals that absolute path.
            if(matchData.xmlFileName.equals(file.getAbsolutePath())){
                matchData.author 		 = schema.author ;
                matchData.date  		 = schema.date   ;
                matchData.ipAddress     = schema.ipAddress;
                // The old name may be relative, but only its file-name part is stored later, so
                // the folder part does not matter.
                matchData.xmlFileName   = schema.xmlFileName;
                
                // Only the first scanned schema with that path is updated.
                break;
            }
        }
    }
    
    /* 拡張子が合致するか否かのチェック。*/
    private boolean checkExtension(String filename, String extension){
        if(filename == null || extension == null || filename.length() < 1 || extension.length() < 1){
            return false;
        }
        
        /* 引数のfilenameから最後に登場する単語を取得する。*/
        int offset = filename.length()-1;
        // Walks back to the last '.'; for "/d/sp1/a.XML" the scan stops before "XML", which
        // matches "xml" when case is ignored.
        while(offset >= 0 && filename.charAt(offset) != '.'){
            offset--;
        }

        // No dot at all (offset -1), or a dot only at position 0, counts as having no extension.
        if(offset <= 0){
            return false;
        }
        
        String lastWord = filename.substring(offset+1);
        if(extension.toUpperCase().equals(lastWord.toUpperCase())){
            return true;
        }
        return false;
    }
    
    /*********************************
     * このプログラム用のtest<br>
     * BuildIndex専用<br>
     */
    public static void main(String[] args){
        try{
            System.out.println("BuildIndex    start...");
            System.out.println("              creating IndexFile");
            /* BuildIndex 本体処理*/
            BuildIndex bi = new BuildIndex();
            // Nothing is set on bi before the call, so indexFile and dataPath are whatever
            // GNetIOControl sets up.
            bi.submitBuildIndex();
            System.out.println("BuildIndex     create IndexFile Completed.");
        
            /* 終了*/
            Thread.sleep(1000);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
