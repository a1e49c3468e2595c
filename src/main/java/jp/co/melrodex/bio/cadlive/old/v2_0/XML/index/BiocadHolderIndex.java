/*
 * Keeps an in-memory list of IndexOverView entries, each naming a model and its XML file. A lazily
 * created BiocadHolderIndexPersister fills this list from the index file or writes it back.
 * Entries are only appended or replaced in the shared Vector, which the persister reads back
 * through the getter when storing. Path lookups join the configured GNetData root with each
 * entry's stored file name. The load flag records whether a load has run in this instance.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.index;

import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.old.v2_0.util.BiocadIni;

/**
 *  XMLFile 履歴用 覧表 Manager Class
 */
public class BiocadHolderIndex {

    private static BiocadHolderIndex bcadHolderIndex  = null;
    /**
     * Live list shared with the persister; every element is expected to be an IndexOverView, since
     * the getters and the persister cast each one.
     */
    private Vector                   bcadHolderIndexInfo;
    private BiocadHolderIndexPersister persister;
    private boolean loadFlag;

    /**
     * Loads at once, so a failure to write the DTD or to read the index comes out of this
     * constructor as a TransformerException.
     */
    public BiocadHolderIndex() throws TransformerException {
        init();
        load();
    }

    public BiocadHolderIndex( boolean loadFlag ) throws TransformerException {
        init();
        // With false the list starts empty, and isLoad stays false until load is called.
        if ( loadFlag ){
            load();
        }
        this.loadFlag = loadFlag;
    }

    protected void init(){
        bcadHolderIndexInfo = new Vector();
        persister = null;
        loadFlag = false;
    }

    /**
     *  bcadHolderIndexInfoヲ返シマス
     * @return bcadHolderIndexInfo
     */
    public Vector getBiocadHolderIndexInfo() {
        return bcadHolderIndexInfo;
    }

    /**
     *  指定されたIndex番号の IndexOverView を返す。
     * @param index
     * @return IndexOverView
     */
    public IndexOverView getBiocadHolderIndexInfo( int index ) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1.
        return (IndexOverView)bcadHolderIndexInfo.elementAt( index );
    }

    /**
     *  bcadHolderIndexInfo を設定します。
     * @param bcadHolderIndexInfo The bcadHolderIndexInfo to set.
     */
    public void setBiocadHolderIndexInfo(Vector bcadHolderIndexInfo) {
        // Replaces the list outright, so later adds, lookups and store all work on the given
        // Vector.
        this.bcadHolderIndexInfo = bcadHolderIndexInfo;
    }

    /**
     *  指定された番号のindexに対してIndexOverviewをセットする
     * @param indexOverView
     * @param index
     */
    public void setBiocadHolderIndexInfo( IndexOverView indexOverView , int index ){
        bcadHolderIndexInfo.setElementAt( indexOverView , index );
    }

    /**
     *  IndexOverViewを追加する
     * @param indexOverView
     */
    public void addBiocadHolderIndexInfo( IndexOverView indexOverView ){
        bcadHolderIndexInfo.addElement( indexOverView );
    }

    /**
     * @return Returns the load.
     */
    public boolean isLoad() {
        return loadFlag;
    }


    /**
     *  保存されているXMLFIleのPathをVector型で取得
     * @return XMLFile
     */
    public Vector getXMLFiles(){
        Vector xmlFileList = new Vector();
        // The root is joined with no separator: a root of data/ and a stored name a.xml give
        // data/a.xml, so the root must carry its own trailing separator.
        String rootPath = BiocadIni.getFilePath( "GNetData" , "path" );
        IndexOverView indexOverView;
        for ( int i = 0 ; i < bcadHolderIndexInfo.size() ; i++ ){
            indexOverView = (IndexOverView)bcadHolderIndexInfo.elementAt( i );
            StringBuffer pathBuff = new StringBuffer( rootPath );
            pathBuff.append ( indexOverView.getXMLFile () );
            xmlFileList.addElement( pathBuff.toString() );
        }
        return xmlFileList;
    }

    /**
     *  指定したModel名称のXMLFIleのPathを取得（見つからない場合は null）
     * @param modelName
     * @return XMLFile
     */
    public String getXMLFile( String modelName ){
        String rootPath = BiocadIni.getFilePath( "GNetData" , "path" );
        IndexOverView indexOverView;
        for ( int i = 0 ; i < bcadHolderIndexInfo.size() ; i++ ){
            indexOverView = (IndexOverView)bcadHolderIndexInfo.elementAt( i );
            // The first entry whose name matches wins; modelName must not be null, since equals is
            // called on it.
            if ( modelName.equals(indexOverView.getModelName()) ){
                 StringBuffer pathBuff = new StringBuffer( rootPath );
                 pathBuff.append ( indexOverView.getXMLFile () );
                 return pathBuff.toString();
            }
        }
        return null;
    }

    /** 
     * BiocadIni.getFilePath( "index" , "path" ); に記述されている
     * 「 index.xml 」ファイルを読み込み、「 BiocadHolderIndex classの
     * BiocadHolderIndexInfo 」 Vector Class内にIndexOverViewとして設定します。
     * @throws TransformerException XMLの読み込みに失敗した場合に送出
     */
    public void load() throws TransformerException {
        if ( this.persister == null ){
            this.persister = new BiocadHolderIndexPersister();
        }
        // The persister appends to the current list without clearing it, so a second load adds the
        // index entries again after the existing ones.
        this.persister.load( this );
        this.loadFlag = true;
    }


    /**
     *  BiocadHolderIndexInfo（Vector）に格納されているModelNameのObjectを 
     * 「 BiocadIni.getFilePath( "index" , "path" ); 」に指定された ファイル（ index.xml ） に出力する。
     * 
     * @throws ParserConfigurationException:ＤＯＭ外部インターフェースの処理に係わるエラー時に送出
     * @throws TransformerException : Throws a variety of ConfigurationException, if necessary.
     */
    public void store() throws ParserConfigurationException, 
                                      TransformerException{
        if ( this.persister == null ){
            this.persister = new BiocadHolderIndexPersister();
        }
        // Writes the current list as it stands, so entries removed from the Vector drop out of the
        // file.
        this.persister.store( this );
    }









}
